/*
 * One home banner, read from JSON by fromJson and written back by toJson under the same keys, its
 * photo included through PHOTO's own methods.
 */
package com.braneza.ecmobile.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One home banner: what a tap opens (action and action_id, or url) and its picture.
 */
@Table(name = "PLAYER")
public class PLAYER extends Model {

    @Column(name = "action")
    public String action;
    /**
     * 0 when the JSON has no usable action_id, since optInt falls back to zero.
     */
    @Column(name = "action_id")
    public int action_id;
    @Column(name = "url")
    public String url;
    @Column(name = "description")
    public String description;
    /**
     * Has no column annotation, so only the JSON route carries the picture; it may be null.
     */
    public PHOTO photo;

    public static PLAYER fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }

        PLAYER item = new PLAYER();

        item.action = jsonObject.optString("action");
        item.action_id = jsonObject.optInt("action_id");
        item.url = jsonObject.optString("url");
        item.description = jsonObject.optString("description");
        item.photo = PHOTO.fromJson(jsonObject.optJSONObject("photo"));

        return item;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject itemObject = new JSONObject();

        itemObject.put("action", action);
        itemObject.put("action_id", action_id);
        itemObject.put("url", url);
        itemObject.put("description", description);
        // Skipped when null, so toJson of a banner without a picture has no photo key, matching
        // what fromJson read.
        if (photo != null) {
            itemObject.put("photo", photo.toJson());
        }

        return itemObject;
    }
}
