/*
 * Requests the shop config and, when the answer arrives, publishes the receiving model in the
 * static field that getInstance returns.
 */
package com.braneza.ecmobile.model;

import android.content.Context;

import com.braneza.BeeFramework.model.BaseModel;
import com.external.androidquery.callback.AjaxStatus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The shop's config; the model that received it is kept.
 */
public class ConfigModel extends BaseModel {

    private static ConfigModel instance;

    public ConfigModel(Context context) {
        super(context);
    }

    /**
     * The model holding the config once one has arrived, else null.
     */
    public static ConfigModel getInstance() {
        return instance;
    }

    public void getConfig() {
        request(ProtocolConst.CONFIG, null);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
        // Matched by URL suffix; other responses go straight to the base handler.
        if (url.endsWith(ProtocolConst.CONFIG)) {
            // Set before the response is passed on, so getInstance already returns this model
            // while the base handler runs.
            instance = this;
        }
        super.OnMessageResponse(url, jo, status);
    }
}
