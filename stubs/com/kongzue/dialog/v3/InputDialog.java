// Stand-in for Kongzue DialogV3's InputDialog (com.kongzue.dialog.v3), a library no registry serves: an android
// AlertDialog with a text field whose OK button hands the typed text to its listener.
package com.kongzue.dialog.v3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

public class InputDialog extends BaseDialog {

    private OnInputDialogButtonClickListener onOkButtonClickListener;

    private InputDialog(Activity context) {
        super(context);
    }

    public static InputDialog show(Activity context, CharSequence title, CharSequence message,
                                   CharSequence okButton, CharSequence cancelButton) {
        InputDialog id = new InputDialog(context);
        EditText input = new EditText(context);
        input.setSingleLine(true);
        AlertDialog d = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setView(input)
                .setPositiveButton(okButton, null).setNegativeButton(cancelButton, null).create();
        id.showDialog(d, false);
        d.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            OnInputDialogButtonClickListener l = id.onOkButtonClickListener;
            if (l == null || !l.onClick(id, v, input.getText().toString())) id.doDismiss();
        });
        d.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> id.doDismiss());
        return id;
    }

    public InputDialog setOnOkButtonClickListener(OnInputDialogButtonClickListener listener) {
        onOkButtonClickListener = listener;
        return this;
    }
}
