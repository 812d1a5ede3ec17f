/*
 * Empty subclass of JPush's JPushMessageReceiver, so every callback keeps the SDK's behavior.
 */
package com.ralrilin.auction.push;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushReceiver extends JPushMessageReceiver {
}
