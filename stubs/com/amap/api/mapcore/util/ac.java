// Plain stand-in for the AMap 3D map SDK (a map renderer, not rebuilt). The map's control settings (e: the
// my-location button) and the handler n that would redraw them; nothing is drawn here, so they are only held.
package com.amap.api.mapcore.util;

import android.os.Handler;
import android.os.Looper;

public class ac {
    public boolean e;
    public boolean zoomControls = true;
    public final Handler n = new Handler(Looper.getMainLooper());
}
