/*
 * Represents a delivery receiver record. It holds contact fields, the street address and, for each
 * region level (country, province, city, district), both a display name and a separate value.
 * fromJson reads all sixteen keys as strings, and toJson writes the same sixteen back.
 */
package com.braneza.ecmobile.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "USER_DEFRECEIVER")
public class USER_DEFRECEIVER extends Model {

    /**
     * The JSON key id maps to the column USER_id, which is declared unique.
     */
    @Column(name = "USER_id", unique = true)
    public String id;

    @Column(name = "uname")
    public String uname;

    @Column(name = "ship_addr")
    public String ship_addr;

    /**
     * ship_area and fullarea are kept apart from the per-level fields below. Nothing in this class
     * derives one from the other or keeps them in step.
     */
    @Column(name = "ship_area")
    public String ship_area;

    @Column(name = "ship_email")
    public String ship_email;

    @Column(name = "ship_mobile")
    public String ship_mobile;

    @Column(name = "ship_name")
    public String ship_name;

    @Column(name = "fullarea")
    public String fullarea;

    /**
     * The *_name fields hold each region level's readable name. The matching country, province,
     * city and district fields below hold a separate value for the same level, and both are copied
     * exactly as given.
     */
    @Column(name = "country_name")
    public String country_name;

    @Column(name = "province_name")
    public String province_name;

    @Column(name = "city_name")
    public String city_name;

    @Column(name = "district_name")
    public String district_name;

    /**
     * These are read as strings through optString even when the server sends numbers, so a numeric
     * 110 arrives as "110".
     */
    @Column(name = "country")
    public String country;

    @Column(name = "province")
    public String province;

    @Column(name = "city")
    public String city;

    @Column(name = "district")
    public String district;

    /**
     * A null input yields null. Every absent key yields an empty string, so no field is null after
     * parsing.
     */
    public static USER_DEFRECEIVER fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }

        USER_DEFRECEIVER item = new USER_DEFRECEIVER();

        item.uname = jsonObject.optString("uname");
        item.id = jsonObject.optString("id");
        item.ship_addr = jsonObject.optString("ship_addr");
        item.ship_area = jsonObject.optString("ship_area");
        item.ship_email = jsonObject.optString("ship_email");
        item.ship_mobile = jsonObject.optString("ship_mobile");
        item.ship_name = jsonObject.optString("ship_name");
        item.fullarea = jsonObject.optString("fullarea");
        item.country_name = jsonObject.optString("country_name");
        item.province_name = jsonObject.optString("province_name");
        item.city_name = jsonObject.optString("city_name");
        item.district_name = jsonObject.optString("district_name");
        item.country = jsonObject.optString("country");
        item.province = jsonObject.optString("province");
        item.city = jsonObject.optString("city");
        item.district = jsonObject.optString("district");

        return item;
    }

    /**
     * Null fields are left out, since JSONObject.put drops a key given a null value. Because
     * optString never returns null, an object parsed by fromJson always writes all sixteen keys.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject itemObject = new JSONObject();

        itemObject.put("id",id);
        itemObject.put("uname",uname);
        itemObject.put("ship_addr",ship_addr);
        itemObject.put("ship_area",ship_area);
        itemObject.put("ship_email",ship_email);
        itemObject.put("ship_mobile",ship_mobile);
        itemObject.put("ship_name",ship_name);
        itemObject.put("fullarea",fullarea);
        itemObject.put("country_name",country_name);
        itemObject.put("province_name",province_name);
        // district_name is written before city_name, unlike the read order. JSON object keys carry
        // no order, so this does not change the result.
        itemObject.put("district_name",district_name);
        itemObject.put("city_name",city_name);
        itemObject.put("country",country);
        itemObject.put("province",province);
        itemObject.put("city",city);
        itemObject.put("district",district);

        return itemObject;
    }
}
