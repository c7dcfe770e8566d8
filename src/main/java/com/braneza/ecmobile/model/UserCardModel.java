/*
 * Fetches the member card into usercard and sends recharge requests. Only the card response is
 * parsed here; a recharge answer goes to the base handler untouched.
 */
package com.braneza.ecmobile.model;

import android.content.Context;

import com.braneza.BeeFramework.model.BaseModel;
import com.braneza.ecmobile.protocol.USERCARD;
import com.external.androidquery.callback.AjaxStatus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The member card and its balance; a recharge creates an order to pay.
 */
public class UserCardModel extends BaseModel {

    /**
     * Null until a card response arrives.
     */
    public USERCARD usercard;

    public UserCardModel(Context context) {
        super(context);
    }

    public void getCardInfo() {
        request(ProtocolConst.USERCARD, null);
    }

    public void recharge(String money) {
        Map<String, String> params = new HashMap<String, String>();
        // The amount goes as the caller's text, neither checked nor converted.
        params.put("money", money);
        request(ProtocolConst.ORDER_RECHARGE, params);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
        if (url.endsWith(ProtocolConst.USERCARD)) {
            // Replaced on every card response; a missing data object throws first and leaves the
            // old card.
            usercard = USERCARD.fromJson(jo.getJSONObject("data"));
        }
        super.OnMessageResponse(url, jo, status);
    }
}
