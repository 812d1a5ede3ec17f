// Plain stand-in for JPush's JCommonService (cn.jpush.android.service), a push service no registry serves: the
// service the app registers to keep the push connection. No push server exists here, so it binds to nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
