// Plain stand-in for JPush's JPushMessageReceiver (cn.jpush.android.service), a push service no registry serves:
// the receiver the app registers for push broadcasts. No push server exists here, so it only takes the broadcast.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
