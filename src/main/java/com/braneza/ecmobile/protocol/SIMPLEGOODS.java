/*
 * A goods row for lists, parsed from JSON: id, name, price text and picture; there is no toJson.
 */
package com.braneza.ecmobile.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One goods as lists show it.
 */
@Table(name = "SIMPLEGOODS")
public class SIMPLEGOODS extends Model {

    @Column(name = "goods_id")
    public int goods_id;
    @Column(name = "name")
    public String name;
    @Column(name = "shop_price")
    public String shop_price;
    /**
     * No column annotation, so only the JSON route fills it; null when the img key is missing.
     */
    public PHOTO img;

    public static SIMPLEGOODS fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }

        SIMPLEGOODS item = new SIMPLEGOODS();

        // 0 when goods_id is missing or not a number.
        item.goods_id = jsonObject.optInt("goods_id");
        item.name = jsonObject.optString("name");
        item.shop_price = jsonObject.optString("shop_price");
        item.img = PHOTO.fromJson(jsonObject.optJSONObject("img"));

        return item;
    }
}
