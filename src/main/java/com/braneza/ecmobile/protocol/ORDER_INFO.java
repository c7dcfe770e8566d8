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

    @Column(name = "order_id")
    public String order_id;
    @Column(name = "order_sn")
    public String order_sn;
    @Column(name = "subject")
    public String subject;
    @Column(name = "desc")
    public String desc;
    @Column(name = "order_amount")
    public String order_amount;
    @Column(name = "status")
    public String status;
    @Column(name = "time")
    public String time;
    @Column(name = "addr")
    public String addr;
    @Column(name = "fullarea")
    public String fullarea;
    @Column(name = "nums")
    public int nums;

    public static ORDER_INFO fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }

        ORDER_INFO item = new ORDER_INFO();

        item.order_id = jsonObject.optString("order_id");
        item.order_sn = jsonObject.optString("order_sn");
        item.subject = jsonObject.optString("subject");
        item.desc = jsonObject.optString("desc");
        item.order_amount = jsonObject.optString("order_amount");
        item.status = jsonObject.optString("status");
        item.time = jsonObject.optString("time");
        item.addr = jsonObject.optString("addr");
        item.fullarea = jsonObject.optString("fullarea");
        item.nums = jsonObject.optInt("nums");

        return item;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject itemObject = new JSONObject();

        itemObject.put("order_id", order_id);
        itemObject.put("order_sn", order_sn);
        itemObject.put("subject", subject);
        itemObject.put("desc", desc);
        itemObject.put("order_amount", order_amount);
        itemObject.put("status", status);
        itemObject.put("time", time);
        itemObject.put("addr", addr);
        itemObject.put("fullarea", fullarea);
        itemObject.put("nums", nums);

        return itemObject;
    }
}
