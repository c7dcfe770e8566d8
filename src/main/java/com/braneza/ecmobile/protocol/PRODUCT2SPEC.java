/*
 * Holds one product variant's code, price and the list of spec value ids that select it, and
 * converts it to and from JSON. fromJson fills the list from a JSON array, and toJson rebuilds the
 * array in the same order, so the order survives a round trip.
 */
package com.braneza.ecmobile.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "PRODUCT2SPEC")
public class PRODUCT2SPEC extends Model {

    @Column(name = "bn")
    public String bn;
    /**
     * Not declared as a column, unlike bn and price. It starts as an empty list, so parsing can
     * append to it and toJson can iterate over it without null checks.
     */
    public ArrayList<String> spec_private_value_id = new ArrayList<String>();
    @Column(name = "price")
    public String price;

    public static PRODUCT2SPEC fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }

        PRODUCT2SPEC item = new PRODUCT2SPEC();

        item.bn = jsonObject.optString("bn");
        JSONArray tempArray = jsonObject.optJSONArray("spec_private_value_id");
        // A missing key, or one that is not an array, leaves the list empty instead of failing.
        if (tempArray != null) {
            for (int i = 0; i < tempArray.length(); i++) {
                // Each element is stored through toString, so a numeric id such as 12 becomes
                // "12".
                item.spec_private_value_id.add(tempArray.get(i)
                        .toString());
            }
        }
        item.price = jsonObject.optString("price");

        return item;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject itemObject = new JSONObject();
        JSONArray itemJSONArray = new JSONArray();

        itemObject.put("bn", bn);
        // An empty list still produces an empty array under spec_private_value_id rather than
        // dropping the key.
        for (String valueId : spec_private_value_id) {
            itemJSONArray.put(valueId);
        }
        itemObject.put("spec_private_value_id", itemJSONArray);
        itemObject.put("price", price);

        return itemObject;
    }
}
