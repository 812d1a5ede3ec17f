/* Stand-in for RxLife's RxLife (liujingxing/RxLife, not served by a registry): converters that bind an Observable
 * to a lifecycle or a view, used as observable.as(RxLife.as(owner)). */
package com.rxjava.rxlife;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.ObservableConverter;

public final class RxLife {
    private RxLife() {
    }

    public static <T> ObservableConverter<T, ObservableLife<T>> as(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream, owner, null);
    }

    public static <T> ObservableConverter<T, ObservableLife<T>> as(View view) {
        return upstream -> new ObservableLife<>(upstream, null, view);
    }
}
