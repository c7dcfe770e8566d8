/*
 * Stand-in for the analytics SDK's MobclickAgent: page starts and ends are only written to the
 * Android log; nothing is collected or sent.
 */
package com.umeng.analytics;

import android.util.Log;

public final class MobclickAgent {

    private static final String TAG = "PageStats";

    private MobclickAgent() {
    }

    public static void onPageStart(String page) {
        Log.d(TAG, "page start: " + page);
    }

    public static void onPageEnd(String page) {
        Log.d(TAG, "page end: " + page);
    }
}
