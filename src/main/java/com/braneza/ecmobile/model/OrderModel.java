/*
 * Requests the member's orders for one status flag and rebuilds order_list from the answer's data
 * array, in array order.
 */
package com.braneza.ecmobile.model;

import android.content.Context;

import com.braneza.BeeFramework.model.BaseModel;
import com.braneza.ecmobile.protocol.ORDER_INFO;
import com.external.androidquery.callback.AjaxStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The member's orders of one flag: allorder, await_pay, await_ship or finished.
 */
public class OrderModel extends BaseModel {

    /**
     * Holds only the orders of the flag last fetched; each response replaces it.
     */
    public ArrayList<ORDER_INFO> order_list = new ArrayList<ORDER_INFO>();

    public OrderModel(Context context) {
        super(context);
    }

    public void getOrder(String type) {
        Map<String, String> params = new HashMap<String, String>();
        // The flag goes unchecked, exactly as the caller passes it.
        params.put("type", type);
        request(ProtocolConst.ORDER_LIST, params);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
        if (url.endsWith(ProtocolConst.ORDER_LIST)) {
            JSONArray data = jo.getJSONArray("data");
            // If fetches for two flags overlap, the list ends up holding whichever answer arrives
            // last.
            order_list.clear();
            for (int i = 0; i < data.length(); i++) {
                order_list.add(ORDER_INFO.fromJson(data.getJSONObject(i)));
            }
        }
        super.OnMessageResponse(url, jo, status);
    }
}
