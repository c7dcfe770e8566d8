/*
 * Stand-in for the share SDK's QZoneShareContent: the web-space platform's share content.
 */
package com.umeng.socialize.media;

public class QZoneShareContent extends BaseShareContent {
}
