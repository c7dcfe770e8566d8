/*
 * Every model request goes through request. It adds the session id from the "userInfo" preferences
 * to the fields, posts them to the service URL plus the page, and judges the answer on the main
 * thread. A null answer always ends in an error toast, even when allAnswers is set. A status other
 * than succeed 1 also ends there, unless allAnswers is set. Whatever passes reaches
 * OnMessageResponse, which a subclass overrides to parse the answer before calling super to notify
 * the listeners in registration order.
 */
package com.braneza.BeeFramework.model;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;

import com.braneza.BeeFramework.view.ToastView;
import com.braneza.ecmobile.protocol.STATUS;
import com.external.androidquery.callback.AjaxStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the models: sends a page request with the stored session id, lets the subclass read a
 * successful answer, then hands it to every listener. A failure shows its error_desc and reaches
 * no listener, unless the request asked for every answer.
 */
public class BaseModel implements BusinessResponse {

    protected Context mContext;
    protected ArrayList<BusinessResponse> businessResponseArrayList = new ArrayList<BusinessResponse>();

    public BaseModel(Context context) {
        mContext = context;
    }

    public void addResponseListener(BusinessResponse listener) {
        // A second add of the same listener is ignored, so no listener is called twice for one
        // answer.
        if (!businessResponseArrayList.contains(listener)) {
            businessResponseArrayList.add(listener);
        }
    }

    public void removeResponseListener(BusinessResponse listener) {
        businessResponseArrayList.remove(listener);
    }

    protected void request(String page, Map<String, String> params) {
        request(page, params, false);
    }

    /**
     * @param allAnswers true when the listeners read the status themselves and get failures too
     */
    protected void request(String page, Map<String, String> params, final boolean allAnswers) {
        // The caller's map is written to directly, so a "sid" key it already holds is overwritten.
        Map<String, String> fields = params == null ? new HashMap<String, String>() : params;
        // The sid is read on each request, so a sid saved after sign-in applies to the next call
        // without a new model.
        fields.put("sid", mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("sid", ""));
        BeeQuery.post(BeeQuery.serviceUrl() + page, fields, new BeeQuery.Callback() {
            @Override
            public void callback(String url, JSONObject jo, AjaxStatus status) {
                if (jo == null) {
                    showError("网络连接失败");
                    return;
                }
                try {
                    STATUS ret = STATUS.fromJson(jo.optJSONObject("status"));
                    // For example, status {"succeed":0,"error_desc":"X"} toasts "X" when
                    // allAnswers is false and reaches the listeners when it is true. When
                    // STATUS.fromJson gives null, the HTTP status message is shown instead.
                    if ((ret == null || ret.succeed != 1) && !allAnswers) {
                        showError(ret == null ? status.getMessage() : ret.error_desc);
                        return;
                    }
                    OnMessageResponse(url, jo, status);
                } catch (JSONException e) {
                    Log.e("BaseModel", url, e);
                }
            }
        });
    }

    private void showError(String desc) {
        ToastView toast = new ToastView(mContext, desc);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Subclasses read the answer into their fields first, then call this.
     */
    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
        // The loop runs over a copy, so a listener that removes itself while being called does not
        // disturb it.
        for (BusinessResponse listener : new ArrayList<BusinessResponse>(businessResponseArrayList)) {
            listener.OnMessageResponse(url, jo, status);
        }
    }
}
