/*
 * Stand-in for the share SDK's TencentWBSsoHandler: the weibo (TENCENT) login handler. It holds nothing.
 */
package com.umeng.socialize.sso;

public class TencentWBSsoHandler extends SsoHandler {
}
