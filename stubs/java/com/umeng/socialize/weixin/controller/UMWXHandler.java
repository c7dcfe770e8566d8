/*
 * Stand-in for the share SDK's UMWXHandler: registers the chat app's id (for friends, or for
 * Moments with setToCircle(true)). addToSocialSDK records the handler in the stand-in's static
 * list, one per app id and target; nothing is sent anywhere.
 */
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UMWXHandler {

    private static final List<UMWXHandler> ADDED = new ArrayList<UMWXHandler>();

    private final String mAppId;
    private boolean mToCircle = false;

    public UMWXHandler(Context context, String appId) {
        mAppId = appId;
    }

    /** true: 分享到朋友圈 */
    public void setToCircle(boolean toCircle) {
        mToCircle = toCircle;
    }

    public void addToSocialSDK() {
        synchronized (ADDED) {
            Iterator<UMWXHandler> it = ADDED.iterator();
            while (it.hasNext()) {
                UMWXHandler h = it.next();
                boolean sameId = h.mAppId == null ? mAppId == null : h.mAppId.equals(mAppId);
                if (sameId && h.mToCircle == mToCircle) {
                    it.remove();
                }
            }
            ADDED.add(this);
        }
    }
}
