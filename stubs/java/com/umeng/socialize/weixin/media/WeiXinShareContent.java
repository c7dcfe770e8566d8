/*
 * Stand-in for the share SDK's WeiXinShareContent: the chat app's share content (to one friend).
 */
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class WeiXinShareContent extends BaseShareContent {
}
