/*
 * Stand-in for the share SDK's QZoneSsoHandler: the web-space platform handler with its app id
 * and app key. It keeps them only.
 */
package com.umeng.socialize.sso;

import android.app.Activity;

public class QZoneSsoHandler extends SsoHandler {

    private final String mAppId;
    private final String mAppKey;

    public QZoneSsoHandler(Activity activity, String appId, String appKey) {
        mAppId = appId;
        mAppKey = appKey;
    }
}
