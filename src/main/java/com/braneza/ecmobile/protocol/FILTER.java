/*
 * Maps a search filter between a JSON object and a table row declared through the @Table and
 * @Column annotations. fromJson copies five string fields and hands the nested price_range object
 * to PRICE_RANGE; toJson writes them back under the same keys. After a round trip, absent strings
 * come back as empty strings rather than missing keys.
 */
package com.braneza.ecmobile.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "FILTER")
public class FILTER extends Model {

    @Column(name = "keywords")
    public String keywords;
    @Column(name = "sort_by")
    public String sort_by;
    @Column(name = "brand_id")
    public String brand_id;
    @Column(name = "category_id")
    public String category_id;
    @Column(name = "cat_name")
    public String cat_name;
    @Column(name = "price_range")
    public PRICE_RANGE price_range;

    /**
     * Returns null for a null input. Otherwise optString turns each absent key into an empty
     * string, so no string field is null after parsing.
     */
    public static FILTER fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }

        FILTER item = new FILTER();

        item.keywords = jsonObject.optString("keywords");
        item.sort_by = jsonObject.optString("sort_by");
        item.brand_id = jsonObject.optString("brand_id");
        item.category_id = jsonObject.optString("category_id");
        item.cat_name = jsonObject.optString("cat_name");

        // optJSONObject yields null when the key is absent or is not an object, and that null is
        // passed on to PRICE_RANGE.fromJson as is.
        item.price_range = PRICE_RANGE.fromJson(jsonObject.optJSONObject("price_range"));

        return item;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject itemObject = new JSONObject();

        // JSONObject.put with a null value removes the key, so string fields left null by hand are
        // omitted rather than written as null.
        itemObject.put("keywords", keywords);
        itemObject.put("sort_by", sort_by);
        itemObject.put("brand_id", brand_id);
        itemObject.put("category_id", category_id);
        itemObject.put("cat_name", cat_name);

        // Only a non-null price_range is written, so a filter built without one produces JSON with
        // no price_range key.
        if(price_range != null) {
            itemObject.put("price_range", price_range.toJson());
        }

        return itemObject;
    }
}
