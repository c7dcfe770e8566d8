/*
 * Empty subclass that takes all its behaviour from Umeng's WeChat callback activity.
 */
package com.valviza.taozhubao.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
