/*
 * Stand-in for the share SDK's QZoneSsoHandler: the web-space platform handler, given its app id
 * and app key. It keeps nothing.
 */
package com.umeng.socialize.sso;

import android.app.Activity;

public class QZoneSsoHandler extends SsoHandler {

    public QZoneSsoHandler(Activity activity, String appId, String appKey) {
    }
}
