/*
 * Loads the home screen in two requests: the home data fills both banner lists and is kept raw,
 * and the category goods fill simplegoodsList. OnMessageResponse picks the branch by URL suffix,
 * rebuilds the matching lists in place, then hands the response to the base handler.
 */
package com.braneza.ecmobile.model;

import android.content.Context;

import com.braneza.BeeFramework.model.BaseModel;
import com.braneza.ecmobile.protocol.PLAYER;
import com.braneza.ecmobile.protocol.SIMPLEGOODS;
import com.external.androidquery.callback.AjaxStatus;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home screen's data: both banner lists and the home goods list.
 */
public class HomeModel extends BaseModel {

    public ArrayList<PLAYER> playersList = new ArrayList<PLAYER>();
    public ArrayList<PLAYER> playersList_tehuixiyi = new ArrayList<PLAYER>();
    public ArrayList<SIMPLEGOODS> simplegoodsList = new ArrayList<SIMPLEGOODS>();
    /**
     * The raw data object of the last home response, kept whole for homeDataCache.
     */
    private JSONObject homeData;

    public HomeModel(Context context) {
        super(context);
    }

    public void fetchHotSelling() {
        request(ProtocolConst.HOMEDATA, null);
    }

    public void fetchCategoryGoods() {
        request(ProtocolConst.CATEGORYGOODS, null);
    }

    /**
     * The home data last received, null before any.
     */
    public JSONObject homeDataCache() {
        return homeData;
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
        if (url.endsWith(ProtocolConst.HOMEDATA)) {
            // A missing data object throws here, before any list is touched, so both banner lists
            // keep their old contents.
            homeData = jo.getJSONObject("data");
            readPlayers(homeData.optJSONArray("player"), playersList);
            // Either banner key may be absent; readPlayers then just empties that list.
            readPlayers(homeData.optJSONArray("player_tehuixiyi"), playersList_tehuixiyi);
        } else if (url.endsWith(ProtocolConst.CATEGORYGOODS)) {
            JSONArray data = jo.getJSONArray("data");
            simplegoodsList.clear();
            for (int i = 0; i < data.length(); i++) {
                simplegoodsList.add(SIMPLEGOODS.fromJson(data.getJSONObject(i)));
            }
        }
        super.OnMessageResponse(url, jo, status);
    }

    private static void readPlayers(JSONArray array, ArrayList<PLAYER> list) throws JSONException {
        list.clear();
        // A null array leaves the list empty: the null check ends the loop before array.length()
        // is ever called.
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(PLAYER.fromJson(array.getJSONObject(i)));
        }
    }
}
