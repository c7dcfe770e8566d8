/*
 * Stand-in for the share SDK's UMWXHandler: the chat app's handler (for friends, or for Moments
 * with setToCircle(true)). Nothing is registered or sent anywhere.
 */
package com.umeng.socialize.weixin.controller;

import android.content.Context;

public class UMWXHandler {

    public UMWXHandler(Context context, String appId) {
    }

    /** true: 分享到朋友圈 */
    public void setToCircle(boolean toCircle) {
    }

    public void addToSocialSDK() {
    }
}
