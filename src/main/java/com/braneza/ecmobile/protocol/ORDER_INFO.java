/*
 * One order parsed from JSON, all four fields kept as text; fromJson builds it and there is no
 * toJson.
 */
package com.braneza.ecmobile.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One order: what a recharge answer and the order list carry.
 */
@Table(name = "ORDER_INFO")
public class ORDER_INFO extends Model {

    @Column(name = "order_sn")
    public String order_sn;
    @Column(name = "subject")
    public String subject;
    @Column(name = "desc")
    public String desc;
    /**
     * The amount stays a string as sent, so any arithmetic needs parsing first.
     */
    @Column(name = "order_amount")
    public String order_amount;

    public static ORDER_INFO fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            // A null object gives null, not an empty order, so callers must check before use.
            return null;
        }

        ORDER_INFO item = new ORDER_INFO();

        item.order_sn = jsonObject.optString("order_sn");
        item.subject = jsonObject.optString("subject");
        item.desc = jsonObject.optString("desc");
        item.order_amount = jsonObject.optString("order_amount");

        return item;
    }
}
