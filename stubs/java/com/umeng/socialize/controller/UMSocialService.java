/*
 * Stand-in for the share SDK's UMSocialService. It keeps the share text and the per-platform
 * content the app sets, and a share hands that text to Android's own share sheet (ACTION_SEND
 * chooser): nothing is sent to any platform and no network is used.
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.ShareMediaObject;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class UMSocialService {

    private static final String TAG = "ShareService";

    /** Code handed to onComplete when the share sheet was shown. */
    private static final int CODE_OK = 200;
    /** Code handed to onComplete when no share sheet could be started. */
    private static final int CODE_FAILED = 40000;

    private final ShareBoardConfig mConfig = new ShareBoardConfig();
    private final Map<SHARE_MEDIA, BaseShareContent> mPlatformContent =
            new EnumMap<SHARE_MEDIA, BaseShareContent>(SHARE_MEDIA.class);
    private String mShareText;
    private UMImage mShareImage;

    UMSocialService() {
    }

    /** 默认分享文字, used by a platform that has no text of its own. */
    public synchronized void setShareContent(String text) {
        mShareText = text;
    }

    /** Keeps a platform's content (by its kind) or, for an image, the image of the share. */
    public synchronized void setShareMedia(ShareMediaObject media) {
        if (media instanceof UMImage) {
            // The image is kept but never put in the share intent, so no image goes out, whereas
            // the SDK sends it with the post.
            mShareImage = (UMImage) media;
        } else if (media instanceof CircleShareContent) {
            mPlatformContent.put(SHARE_MEDIA.WEIXIN_CIRCLE, (BaseShareContent) media);
        } else if (media instanceof WeiXinShareContent) {
            mPlatformContent.put(SHARE_MEDIA.WEIXIN, (BaseShareContent) media);
        } else if (media instanceof QZoneShareContent) {
            mPlatformContent.put(SHARE_MEDIA.QZONE, (BaseShareContent) media);
        } else if (media instanceof SmsShareContent) {
            mPlatformContent.put(SHARE_MEDIA.SMS, (BaseShareContent) media);
        }
    }

    public ShareBoardConfig getConfig() {
        return mConfig;
    }

    /** Shares to one platform through the system share sheet. */
    public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        if (listener != null) {
            listener.onStart();
        }
        String text;
        String title = null;
        String link = null;
        synchronized (this) {
            BaseShareContent content = mPlatformContent.get(platform);
            text = mShareText;
            if (content != null) {
                if (content.getShareContent() != null) {
                    text = content.getShareContent();
                }
                title = content.getTitle();
                link = content.getTargetUrl();
            }
        }
        if (text == null) {
            text = "";
        }
        if (link != null && link.length() > 0 && !text.contains(link)) {
            text = text + "\n" + link;
        }

        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        if (title != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        Intent chooser = Intent.createChooser(send, title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        int code = CODE_OK;
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no share sheet for " + platform, e);
            code = CODE_FAILED;
        }
        if (listener != null) {
            listener.onComplete(platform, code, new SocializeEntity());
        }
    }

    /** Shares to the board's first platform left (WEIXIN when the board is empty). */
    public void openShare(Activity activity, SocializeListeners.SnsPostListener listener) {
        // The SDK's openShare shows its share board so the user picks a platform; here the first
        // platform left on the board is used without asking.
        List<SHARE_MEDIA> board = mConfig.platforms();
        SHARE_MEDIA platform = board.isEmpty() ? SHARE_MEDIA.WEIXIN : board.get(0);
        postShare(activity, platform, listener);
    }
}
