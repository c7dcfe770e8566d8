/*
 * Loads one level of the region tree at a time: fetchRegionInfo asks for the children of a parent
 * id, and the response replaces regions with them.
 */
package com.braneza.ecmobile.model;

import android.content.Context;

import com.braneza.BeeFramework.model.BaseModel;
import com.braneza.ecmobile.protocol.REGION;
import com.external.androidquery.callback.AjaxStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The children of one region ("0" for the countries).
 */
public class RegionModel extends BaseModel {

    /**
     * Only one level at a time; walking down a level discards the previous one.
     */
    public ArrayList<REGION> regions = new ArrayList<REGION>();

    public RegionModel(Context context) {
        super(context);
    }

    public void fetchRegionInfo(String parent_id) {
        Map<String, String> params = new HashMap<String, String>();
        // The id goes as text, the same form REGION.id holds, so a picked region's id can be sent
        // back to fetch its children.
        params.put("parent_id", parent_id);
        request(ProtocolConst.REGION, params);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
        if (url.endsWith(ProtocolConst.REGION)) {
            JSONArray data = jo.getJSONArray("data");
            regions.clear();
            for (int i = 0; i < data.length(); i++) {
                regions.add(REGION.fromJson(data.getJSONObject(i)));
            }
        }
        super.OnMessageResponse(url, jo, status);
    }
}
