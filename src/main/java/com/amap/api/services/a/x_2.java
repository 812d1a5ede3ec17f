/*
 * Abstract subclass of b that adds r, which treats null, empty or "[]" strings as empty.
 */
package com.amap.api.services.a;

import android.content.Context;

public abstract class x_2<T, V> extends b<T, V> {
    public x_2(Context context, T t) {
        super(context, t);
    }

    public boolean r(String str) {
        return str == null || str.equals("") || str.equals("[]");
    }
}
