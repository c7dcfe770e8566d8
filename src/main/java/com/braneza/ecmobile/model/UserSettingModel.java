/*
 * Fetches the member's settings into usersetting and sends updates of five fields. Only the read
 * is parsed; the update's answer goes to the base handler untouched.
 */
package com.braneza.ecmobile.model;

import android.content.Context;

import com.braneza.BeeFramework.model.BaseModel;
import com.braneza.ecmobile.protocol.USERSETTING;
import com.external.androidquery.callback.AjaxStatus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The member's settings, read and saved. The save's screens read its status themselves.
 */
public class UserSettingModel extends BaseModel {

    /**
     * Null until the first settings response.
     */
    public USERSETTING usersetting;

    public UserSettingModel(Context context) {
        super(context);
    }

    public void getUserInfo() {
        request(ProtocolConst.USERSETTING, null);
    }

    public void userSettingUpdate(String card, String mobile, String realname, String addr, String email) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("card", card);
        params.put("mobile", mobile);
        params.put("realname", realname);
        params.put("addr", addr);
        params.put("email", email);
        // Every update carries all five fields, each as the caller gave it.
        request(ProtocolConst.USERSETTING_UPDATE, params, true);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
        // Matched by URL suffix; the update's response passes through unparsed only while its URL
        // does not also end with this constant.
        if (url.endsWith(ProtocolConst.USERSETTING)) {
            usersetting = USERSETTING.fromJson(jo.getJSONObject("data"));
        }
        super.OnMessageResponse(url, jo, status);
    }
}
