/*
 * Implemented by BaseModel and by screens; BaseModel calls it for each listener, and a
 * JSONException thrown here is logged there.
 */
package com.braneza.BeeFramework.model;

import com.external.androidquery.callback.AjaxStatus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives a model's answer: the request URL, the whole JSON answer and the HTTP outcome.
 */
public interface BusinessResponse {
    void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException;
}
