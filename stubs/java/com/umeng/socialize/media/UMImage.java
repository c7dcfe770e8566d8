/*
 * Stand-in for the share SDK's UMImage: an image given by its URL, with a title. Nothing is
 * downloaded or kept.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage implements ShareMediaObject {

    /**
     * Both arguments are dropped; the SDK's UMImage keeps the URL.
     */
    public UMImage(Context context, String url) {
    }

    public void setTitle(String title) {
    }
}
