/*
 * Stand-in for the share SDK's UMQQSsoHandler: the chat (QQ) platform handler, given its app id,
 * app key and target URL. It keeps nothing.
 */
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMQQSsoHandler extends SsoHandler {

    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
    }

    public void setTargetUrl(String url) {
    }
}
