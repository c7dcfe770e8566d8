/*
 * Reads the WeChat and QQ Zone ids and key from string resources, and registers the WeChat id with
 * the share SDK through UMWXHandler. registerApp takes the application instance as context, so
 * EcmobileApp.onCreate must have run first.
 */
package com.braneza.ecmobile;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.valviza.xiyihuanghou.R;

/**
 * The share platforms' app ids from the settings, and the app's WeChat registration.
 */
public class EcmobileManager {

    public interface RegisterApp {
        void onRegisterResponse(boolean success);
    }

    public static String getWeixinAppId(Context context) {
        return context.getString(R.string.weixin_app_id);
    }

    public static String getQQZoneApp_Id(Context context) {
        return context.getString(R.string.qqzone_app_id);
    }

    public static String getQQZoneApp_Key(Context context) {
        return context.getString(R.string.qqzone_app_key);
    }

    /**
     * Registers the WeChat app id with the share SDK; success when there is an id to register.
     */
    public static void registerApp(RegisterApp callback) {
        Context context = EcmobileApp.getInstance();
        String appId = getWeixinAppId(context);
        // Registration runs even when the id is empty; the callback is called synchronously and
        // then receives false.
        new UMWXHandler(context, appId).addToSocialSDK();
        callback.onRegisterResponse(!TextUtils.isEmpty(appId));
    }
}
