/*
 * Hands out view ids. Below API 17 it counts them itself from a shared atomic counter. From API 17
 * on it defers to the platform's View.generateViewId().
 */
package com.dalnoria.smoothcompoundbutton;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class SmoothViewCompat {

    /**
     * This counter is created only below API 17 and is null otherwise, so only code on that same
     * version branch may touch it.
     */
    public static final AtomicInteger nextId;

    static {
        if (Build.VERSION.SDK_INT < 17) {
            nextId = new AtomicInteger(1);
        } else {
            nextId = null;
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static int generateViewId() {

        if (Build.VERSION.SDK_INT < 17) {
            int result, newValue;
            do {
                result = nextId.get();
                newValue = result + 1;
                // Ids stay in the range 1..0x00FFFFFF. The loop retries when another thread
                // changes the counter first.
                if (newValue > 0x00FFFFFF)
                    newValue = 1; // Roll over to 1, not 0.
            } while (!nextId.compareAndSet(result, newValue));
            // The method returns the value from before the increment. For example, when the
            // counter holds 0x00FFFFFF it returns that value and stores 1.
            return result;
        } else {
            return View.generateViewId();
        }
    }

}
