// Plain stand-in for the AMap search SDK (a map server, not rebuilt). The one background thread (b) the searches
// run on; their answers go to the main thread through com.amap.api.services.a.t.
package com.amap.api.services.dispatch;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class aj {
    private static aj instance;

    public final ExecutorService b = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "amap-search");
        thread.setDaemon(true);
        return thread;
    });

    public static synchronized aj a() {
        if (instance == null) {
            instance = new aj();
        }
        return instance;
    }
}
