/*
 * Stand-in for the share SDK's per-platform share content: text, title, target URL and image.
 * The platform subclasses add nothing; the service tells them apart by their class.
 */
package com.umeng.socialize.media;

public abstract class BaseShareContent implements ShareMediaObject {

    private String mShareContent;
    private String mTitle;
    private String mTargetUrl;
    private UMImage mShareImage;

    public void setShareContent(String text) {
        mShareContent = text;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setTargetUrl(String url) {
        mTargetUrl = url;
    }

    /** null for text only (短信). */
    public void setShareImage(UMImage image) {
        mShareImage = image;
    }

    public String getShareContent() {
        return mShareContent;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getTargetUrl() {
        return mTargetUrl;
    }
}
