package com.amap.api.mapcore.util;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.model.LatLng;

import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;

import java.io.File;
import java.util.regex.Pattern;

import io.reactivex.Observable;

/**
 * Static helpers the app's code shares under this short name: request lifetimes, sizes, checks and small UI steps.
 */
public final class gm {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    private gm() {
    }

    /** Binds the request to owner's lifecycle: the callbacks stop when it is destroyed. */
    public static <T> ObservableLife<T> X1(Observable<T> observable, LifecycleOwner owner) {
        return observable.as(RxLife.as(owner));
    }

    /** Binds the request to view: the callbacks stop when it leaves the window. */
    public static <T> ObservableLife<T> W1(Observable<T> observable, View view) {
        return observable.as(RxLife.as(view));
    }

    /** A mainland mobile number: 11 digits starting 13 to 19. */
    public static boolean isMobileNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /** A directory for temporary downloads, created on first use. */
    public static String tempDir(Context context) {
        File dir = new File(context.getCacheDir(), "temp");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Logs an error caught in className.method. */
    public static void w(Throwable throwable, String className, String method) {
        Log.e(className, method, throwable);
    }

    /** A camera move to point at zoom. */
    public static CameraUpdate j2(LatLng point, float zoom) {
        return new CameraUpdate(point, zoom);
    }
}
