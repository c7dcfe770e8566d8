/*
 * Stand-in for the share SDK's UMImage: an image given by its URL, with a title. Nothing is
 * downloaded.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage implements ShareMediaObject {

    private final String mUrl;
    private String mTitle;

    public UMImage(Context context, String url) {
        mUrl = url;
    }

    public void setTitle(String title) {
        mTitle = title;
    }
}
