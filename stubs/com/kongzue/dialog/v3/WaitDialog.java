// Stand-in for Kongzue DialogV3's WaitDialog (com.kongzue.dialog.v3), a library no registry serves: a spinning progress
// and a message in a small box, closed by TipDialog.dismiss(..); the back key goes to its OnBackClickListener.
package com.kongzue.dialog.v3;

import android.app.Activity;
import android.widget.ProgressBar;

import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.util.BaseDialog;

public class WaitDialog extends BaseDialog {

    private WaitDialog(Activity context) {
        super(context);
    }

    public static WaitDialog show(Activity context, String message) {
        WaitDialog wait = new WaitDialog(context);
        wait.showTipBox(new ProgressBar(context), message);
        return wait;
    }

    public WaitDialog setCancelable(boolean cancelable) {
        applyCancelable(cancelable);
        return this;
    }

    public WaitDialog setOnBackClickListener(OnBackClickListener listener) {
        onBackClickListener = listener;
        return this;
    }
}
