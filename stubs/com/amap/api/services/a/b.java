// Plain stand-in for the AMap search SDK (a map server, not rebuilt). The base of a search request: its context and
// its query (T), answered with a V; the app's x_2 extends it.
package com.amap.api.services.a;

import android.content.Context;

public abstract class b<T, V> {
    public final Context context;
    public final T query;

    public b(Context context, T query) {
        this.context = context;
        this.query = query;
    }
}
