/*
 * Stand-in for the share SDK's SinaSsoHandler: the weibo (SINA) login handler. It holds nothing.
 */
package com.umeng.socialize.sso;

public class SinaSsoHandler extends SsoHandler {
}
