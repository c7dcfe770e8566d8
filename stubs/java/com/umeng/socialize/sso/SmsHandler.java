/*
 * Stand-in for the share SDK's SmsHandler: the text message platform handler. It holds nothing.
 */
package com.umeng.socialize.sso;

public class SmsHandler extends SsoHandler {
}
