/*
 * Picture URLs in two sizes, read by fromJson and written by toJson under the same two keys, so a
 * round trip keeps both.
 */
package com.braneza.ecmobile.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Image URLs of one picture in two sizes.
 */
@Table(name = "PHOTO")
public class PHOTO extends Model {

    @Column(name = "thumb")
    public String thumb;
    @Column(name = "small")
    public String small;

    public static PHOTO fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            // Null input gives null, which PLAYER and SIMPLEGOODS store as is when their picture
            // key is missing.
            return null;
        }

        PHOTO item = new PHOTO();

        item.thumb = jsonObject.optString("thumb");
        item.small = jsonObject.optString("small");

        return item;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject itemObject = new JSONObject();

        // A null URL leaves its key out, since JSONObject.put with null removes the key.
        itemObject.put("thumb", thumb);
        itemObject.put("small", small);

        return itemObject;
    }
}
