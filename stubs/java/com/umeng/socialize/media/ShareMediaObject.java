/*
 * Stand-in for the share SDK's media type: what UMSocialService.setShareMedia takes (an image or
 * a platform's share content).
 */
package com.umeng.socialize.media;

public interface ShareMediaObject {
}
