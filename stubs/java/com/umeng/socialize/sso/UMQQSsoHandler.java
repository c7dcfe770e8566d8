/*
 * Stand-in for the share SDK's UMQQSsoHandler: the chat (QQ) platform handler with its app id,
 * app key and target URL. It keeps them only.
 */
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMQQSsoHandler extends SsoHandler {

    private final String mAppId;
    private final String mAppKey;
    private String mTargetUrl;

    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
        mAppId = appId;
        mAppKey = appKey;
    }

    public void setTargetUrl(String url) {
        mTargetUrl = url;
    }
}
