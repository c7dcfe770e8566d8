/*
 * Runs a goods search: fetchSearch sends the filter as JSON text in one form field, and the
 * response replaces dataList with the matching goods.
 */
package com.braneza.ecmobile.model;

import android.content.Context;

import com.braneza.BeeFramework.model.BaseModel;
import com.braneza.ecmobile.protocol.FILTER;
import com.braneza.ecmobile.protocol.SIMPLEGOODS;
import com.external.androidquery.callback.AjaxStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The goods that match a filter.
 */
public class SearchModel extends BaseModel {

    public ArrayList<SIMPLEGOODS> dataList = new ArrayList<SIMPLEGOODS>();

    public SearchModel(Context context) {
        super(context);
    }

    /**
     * Throws if the filter cannot be turned into JSON, and then no request is sent; a null filter
     * fails here as well.
     */
    public void fetchSearch(FILTER filter) throws JSONException {
        Map<String, String> params = new HashMap<String, String>();
        params.put("filter", filter.toJson().toString());
        request(ProtocolConst.SEARCH, params);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
        if (url.endsWith(ProtocolConst.SEARCH)) {
            JSONArray data = jo.getJSONArray("data");
            // Each search replaces the whole list; there is no paging or appending here.
            dataList.clear();
            for (int i = 0; i < data.length(); i++) {
                dataList.add(SIMPLEGOODS.fromJson(data.getJSONObject(i)));
            }
        }
        super.OnMessageResponse(url, jo, status);
    }
}
