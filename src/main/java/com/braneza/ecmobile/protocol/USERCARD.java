/*
 * Carries a user's card record (card number, mobile and remaining amount) between JSON and a table
 * row. fromJson and toJson mirror each other over the same four keys.
 */
package com.braneza.ecmobile.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "USERCARD")
public class USERCARD extends Model {

    /**
     * The JSON key id is stored in the column USER_id, which is declared unique.
     */
    @Column(name = "USER_id", unique = true)
    public String id;
    @Column(name = "card")
    public String card;
    @Column(name = "mobile")
    public String mobile;
    @Column(name = "remainamount")
    public String remainamount;

    /**
     * A null input gives null. Each absent key becomes an empty string through optString.
     */
    public static USERCARD fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }

        USERCARD item = new USERCARD();

        item.id = jsonObject.optString("id");
        item.card = jsonObject.optString("card");
        item.mobile = jsonObject.optString("mobile");
        // remainamount is kept as text exactly as received. No number parsing happens here, so a
        // caller doing arithmetic with it must parse it first.
        item.remainamount = jsonObject.optString("remainamount");

        return item;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject itemObject = new JSONObject();

        // Null fields are dropped by JSONObject.put rather than written, so an object not built by
        // fromJson may produce JSON that lacks some keys.
        itemObject.put("id", id);
        itemObject.put("card", card);
        itemObject.put("mobile", mobile);
        itemObject.put("remainamount", remainamount);

        return itemObject;
    }
}
