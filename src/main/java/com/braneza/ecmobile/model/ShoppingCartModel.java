/*
 * Fetches the cart and keeps only its goods count; the model that received it becomes the static
 * instance TabsFragment reads for the badge.
 */
package com.braneza.ecmobile.model;

import android.content.Context;

import com.braneza.BeeFramework.model.BaseModel;
import com.external.androidquery.callback.AjaxStatus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The member's cart; the model that received the last cart is kept for the cart badge.
 */
public class ShoppingCartModel extends BaseModel {

    private static ShoppingCartModel instance;

    /** Number of goods in the cart. */
    public int goods_num;

    public ShoppingCartModel(Context context) {
        super(context);
    }

    public static ShoppingCartModel getInstance() {
        return instance;
    }

    public void homeCartList() {
        request(ProtocolConst.CARTLIST, null);
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
        if (url.endsWith(ProtocolConst.CARTLIST)) {
            JSONObject total = jo.getJSONObject("data").optJSONObject("total");
            // A missing total counts as zero, as does a missing or non-numeric goods_num through
            // optInt; a missing data object still throws.
            goods_num = total == null ? 0 : total.optInt("goods_num");
            // Set only on a cart response, so getInstance stays null until the first one.
            instance = this;
        }
        super.OnMessageResponse(url, jo, status);
    }
}
