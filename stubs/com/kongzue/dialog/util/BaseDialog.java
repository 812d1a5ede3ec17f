// Stand-in for Kongzue DialogV3's BaseDialog (com.kongzue.dialog.util), a library no registry serves: the common part
// of the dialog stand-ins, each of which puts its content in a real android Dialog over the given activity.
package com.kongzue.dialog.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDialog {

    protected final Activity context;
    protected Dialog dialog;
    protected boolean cancelable = true;
    protected OnBackClickListener onBackClickListener;

    /** Tip and wait dialogs on screen (TipDialog.dismiss closes them). */
    protected static final List<BaseDialog> tipsShown = new ArrayList<>();

    protected BaseDialog(Activity context) {
        this.context = context;
    }

    /** Shows {@code d} (plain or an AlertDialog already filled), bottom-aligned when asked. */
    protected void showDialog(Dialog d, boolean bottom) {
        dialog = d;
        d.setCancelable(cancelable);
        d.setOnKeyListener((di, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP
                && onBackClickListener != null && onBackClickListener.onBackClick());
        d.show();
        Window window = d.getWindow();
        if (window != null && bottom) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Shows {@code top} above {@code message} in a small dark box that back does not close. */
    protected void showTipBox(View top, String message) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                context.getResources().getDisplayMetrics());
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(pad / 2f);
        box.setBackground(bg);
        box.addView(top);
        if (message != null) box.addView(tipText(message, 14));
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(box);
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
        d.setOnDismissListener(di -> tipsShown.remove(this));
        tipsShown.add(this);
        cancelable = false;
        showDialog(d, false);
    }

    protected TextView tipText(String s, int sp) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    protected void applyCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) dialog.setCancelable(cancelable);
    }

    /** Runs a button's listener on a click and closes the dialog unless the listener answers true. */
    protected void onButton(OnDialogButtonClickListener listener, View v) {
        if (listener == null || !listener.onClick(this, v)) doDismiss();
    }

    public void doDismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
