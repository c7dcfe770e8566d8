/*
 * One node of the region tree read from JSON; only id and name are kept.
 */
package com.braneza.ecmobile.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One region of the region tree (country, province, city or county).
 */
@Table(name = "REGION")
public class REGION extends Model {

    /**
     * Kept as text, the form fetchRegionInfo takes to ask for this region's children.
     */
    @Column(name = "id")
    public String id;
    @Column(name = "name")
    public String name;

    public static REGION fromJson(JSONObject jsonObject) throws JSONException {
        // Null in, null out.
        if (jsonObject == null) {
            return null;
        }

        REGION item = new REGION();

        item.id = jsonObject.optString("id");
        item.name = jsonObject.optString("name");

        return item;
    }
}
