package com.talrator.dialoglibrary;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The app-update download dialog: a status line over a progress bar. The download code drives it:
 * e(max, progress) while bytes arrive, c(status, cancelable) when done, then d(callback) to close
 * it and go on (install).
 */
public class DownloadDialog extends Dialog {

    public interface DownloadAllComplete {
        void a();
    }

    private final TextView status;
    private final ProgressBar progressBar;

    public DownloadDialog(Context context) {
        super(context);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        status = new TextView(context);
        status.setGravity(Gravity.CENTER);
        status.setText("正在下载…");
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        root.addView(status);
        root.addView(progressBar);
        setContentView(root);
        setCancelable(false);
    }

    /**
     * Progress as a part of max, e.g. e(100000, 50000) is half way.
     */
    public void e(int max, int progress) {
        progressBar.setMax(max);
        progressBar.setProgress(progress);
    }

    /**
     * Shows the final status text; cancelable lets the user close it with back.
     */
    public void c(String text, boolean cancelable) {
        status.setText(text);
        progressBar.setProgress(progressBar.getMax());
        setCancelable(cancelable);
    }

    /**
     * Closes the dialog and runs the callback.
     */
    public void d(DownloadAllComplete complete) {
        dismiss();
        complete.a();
    }
}
