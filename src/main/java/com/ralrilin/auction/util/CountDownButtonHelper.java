/*
 * startCountDown saves the button's label, disables the button and starts a one-second timer that
 * rewrites the label on each tick. restore runs when the timer finishes or on cancelCountDown; it
 * puts the saved label back and enables the button again.
 */
package com.ralrilin.auction.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on a "get code" button: it is disabled and shows the seconds left, then gets its text back.
 */
public class CountDownButtonHelper {
    private final TextView button;
    private final CountDownTimer timer;
    private CharSequence text;

    public CountDownButtonHelper(TextView button, int seconds) {
        this.button = button;
        timer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up so the label does not drop a second early: 59,998 ms left gives
                // (59,998 + 999) / 1000 = 60.
                button.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                restore();
            }
        };
    }

    public void startCountDown() {
        // Saving only when nothing is saved keeps the original label if start is called again
        // mid-count, instead of capturing the countdown text.
        if (text == null) text = button.getText();
        button.setEnabled(false);
        timer.start();
    }

    public void cancelCountDown() {
        timer.cancel();
        restore();
    }

    private void restore() {
        if (text != null) button.setText(text);
        // Clearing the saved label lets the next start capture the button's current text afresh.
        text = null;
        button.setEnabled(true);
    }
}
