// Stand-in for Kongzue DialogV3's TipDialog (com.kongzue.dialog.v3), a library no registry serves: a small dark box
// with a mark and a message that closes itself; TipDialog.dismiss(..) closes every tip and WaitDialog on screen.
package com.kongzue.dialog.v3;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.kongzue.dialog.util.BaseDialog;

import java.util.ArrayList;

public class TipDialog extends BaseDialog {

    public enum TYPE { SUCCESS, WARNING, ERROR }

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private TipDialog(Activity context) {
        super(context);
    }

    public static TipDialog show(Activity context, String message, TYPE type) {
        TipDialog tip = new TipDialog(context);
        tip.showTipBox(tip.tipText(type == TYPE.SUCCESS ? "✓" : type == TYPE.WARNING ? "!" : "✕", 28), message);
        HANDLER.postDelayed(tip::doDismiss, 1500);
        return tip;
    }

    /** Closes every tip and wait dialog now. */
    public static void dismiss() {
        for (BaseDialog d : new ArrayList<>(tipsShown)) d.doDismiss();
        tipsShown.clear();
    }

    /** Closes every tip and wait dialog after {@code millis}. */
    public static void dismiss(int millis) {
        HANDLER.postDelayed(TipDialog::dismiss, millis);
    }
}
