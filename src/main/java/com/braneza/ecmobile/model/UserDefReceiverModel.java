/*
 * Fetches the default receiver and stores the parsed data object in userdefreceiver before the
 * base handler runs.
 */
package com.braneza.ecmobile.model;

import android.content.Context;

import com.braneza.BeeFramework.model.BaseModel;
import com.braneza.ecmobile.protocol.USER_DEFRECEIVER;
import com.external.androidquery.callback.AjaxStatus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The member's default receiver, which prefills the laundry order.
 */
public class UserDefReceiverModel extends BaseModel {

    /**
     * Null until the first response; each later response replaces it.
     */
    public USER_DEFRECEIVER userdefreceiver;

    public UserDefReceiverModel(Context context) {
        super(context);
    }

    public void getUserDefReceiver() {
        request(ProtocolConst.USER_DEFRECEIVER, null);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
        if (url.endsWith(ProtocolConst.USER_DEFRECEIVER)) {
            // A missing data object throws before anything is stored, so the old receiver stays.
            userdefreceiver = USER_DEFRECEIVER.fromJson(jo.getJSONObject("data"));
        }
        super.OnMessageResponse(url, jo, status);
    }
}
