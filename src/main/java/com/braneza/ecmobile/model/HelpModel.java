/*
 * Fetches help rows for one article list or page and keeps them in articleList, which
 * G2_InfoAdapter reads directly. The constructor only records which list or page is meant;
 * fetchShopHelp takes its own id and type, so callers pass the stored values back in.
 */
package com.braneza.ecmobile.model;

import android.content.Context;

import com.braneza.BeeFramework.model.BaseModel;
import com.braneza.ecmobile.protocol.ARTICLE;
import com.external.androidquery.callback.AjaxStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Help rows: the articles of an article list ("artlist"), or one page ("page").
 */
public class HelpModel extends BaseModel {

    public String artlistorpage;
    public int artlistorpage_id;
    /**
     * Replaced wholesale on each help response; empty until the first.
     */
    public ArrayList<ARTICLE> articleList = new ArrayList<ARTICLE>();

    public HelpModel(Context context, String artlistorpage, int artlistorpage_id) {
        super(context);
        this.artlistorpage = artlistorpage;
        this.artlistorpage_id = artlistorpage_id;
    }

    public void fetchShopHelp(int id, String artlistorpage) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", String.valueOf(id));
        params.put("type", artlistorpage);
        request(ProtocolConst.SHOPHELP, params);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
        if (url.endsWith(ProtocolConst.SHOPHELP)) {
            JSONArray data = jo.getJSONArray("data");
            // Cleared before filling so a second fetch replaces the rows instead of appending; if
            // getJSONArray throws for a missing data array, the old rows stay.
            articleList.clear();
            for (int i = 0; i < data.length(); i++) {
                articleList.add(ARTICLE.fromJson(data.getJSONObject(i)));
            }
        }
        super.OnMessageResponse(url, jo, status);
    }
}
