/*
 * A price band of two text bounds, read by fromJson and written by toJson under the same keys.
 */
package com.braneza.ecmobile.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A price band of a search filter.
 */
@Table(name = "PRICE_RANGE")
public class PRICE_RANGE extends Model {

    /**
     * Bounds stay text as sent; nothing here checks that either is numeric or that min lies below
     * max.
     */
    @Column(name = "price_min")
    public String price_min;
    @Column(name = "price_max")
    public String price_max;

    public static PRICE_RANGE fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }

        PRICE_RANGE item = new PRICE_RANGE();

        item.price_min = jsonObject.optString("price_min");
        item.price_max = jsonObject.optString("price_max");

        return item;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject itemObject = new JSONObject();

        // A null bound drops its key instead of writing a JSON null.
        itemObject.put("price_min", price_min);
        itemObject.put("price_max", price_max);

        return itemObject;
    }
}
