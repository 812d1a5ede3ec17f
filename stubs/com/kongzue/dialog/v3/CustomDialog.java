// Stand-in for Kongzue DialogV3's CustomDialog (com.kongzue.dialog.v3), a library no registry serves: shows the
// caller's layout in an android Dialog and hands the inflated view to OnBindView before it appears.
package com.kongzue.dialog.v3;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import com.kongzue.dialog.util.BaseDialog;

public class CustomDialog extends BaseDialog {

    public enum ALIGN { DEFAULT, BOTTOM }

    public interface OnBindView {
        void onBind(CustomDialog dialog, View v);
    }

    private final int layoutId;
    private final OnBindView onBindView;
    private ALIGN align = ALIGN.DEFAULT;

    private CustomDialog(Activity context, int layoutId, OnBindView onBindView) {
        super(context);
        this.layoutId = layoutId;
        this.onBindView = onBindView;
    }

    /** A dialog for {@code layoutId}, not shown yet. */
    public static CustomDialog build(Activity context, int layoutId, OnBindView onBindView) {
        return new CustomDialog(context, layoutId, onBindView);
    }

    public CustomDialog setAlign(ALIGN align) {
        this.align = align;
        return this;
    }

    public CustomDialog setCancelable(boolean cancelable) {
        applyCancelable(cancelable);
        return this;
    }

    public CustomDialog show() {
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = context.getLayoutInflater().inflate(layoutId, null, false);
        d.setContentView(view);
        Window window = d.getWindow();
        if (window != null) window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (onBindView != null) onBindView.onBind(this, view);
        showDialog(d, align == ALIGN.BOTTOM);
        return this;
    }
}
