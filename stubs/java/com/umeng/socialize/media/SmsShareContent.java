/*
 * Stand-in for the share SDK's SmsShareContent: the text message share content.
 */
package com.umeng.socialize.media;

public class SmsShareContent extends BaseShareContent {
}
