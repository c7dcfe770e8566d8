/*
 * One help row parsed from JSON; fromJson is the only way it is filled, and its columns map it for
 * ActiveAndroid storage.
 */
package com.braneza.ecmobile.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One help row: an article of an article list, or a page.
 */
@Table(name = "ARTICLE")
public class ARTICLE extends Model {

    @Column(name = "id")
    public int id;
    @Column(name = "title")
    public String title;
    @Column(name = "type")
    public String type;

    public static ARTICLE fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }

        ARTICLE item = new ARTICLE();

        // optInt and optString never throw: a missing id becomes 0 and missing text takes
        // optString's fallback instead of null.
        item.id = jsonObject.optInt("id");
        item.title = jsonObject.optString("title");
        item.type = jsonObject.optString("type");

        return item;
    }
}
