// Stand-in for hjq ToastUtils (com.hjq.toast), a library no registry serves: shows the text in a plain android Toast.
package com.hjq.toast;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {

    private static Context sContext;
    private static Toast sToast;

    private ToastUtils() {}

    /** Shows {@code text} (null or empty shows nothing), replacing the toast on screen. */
    public static void show(CharSequence text) {
        if (text == null || text.length() == 0) return;
        Runnable r = () -> {
            if (sToast != null) sToast.cancel();
            sToast = Toast.makeText(context(), text, Toast.LENGTH_SHORT);
            sToast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }

    public static void show(Object object) {
        show(object != null ? String.valueOf(object) : null);
    }

    /** The running application, found once (the app never calls an init). */
    @SuppressLint("PrivateApi")
    private static Context context() {
        if (sContext == null) {
            try {
                sContext = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no application for toasts", e);
            }
        }
        return sContext;
    }
}
