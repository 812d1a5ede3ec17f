/*
 * Empty final subclass of JPush's JCommonService that inherits all of its behavior.
 */
package com.ralrilin.auction.push;

import cn.jpush.android.service.JCommonService;

public final class JPushService extends JCommonService {
}
