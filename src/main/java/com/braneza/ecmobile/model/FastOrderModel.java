/*
 * Sends one quick laundry order as a map of ten string fields; this class reads nothing from the
 * answer.
 */
package com.braneza.ecmobile.model;

import android.content.Context;

import com.braneza.BeeFramework.model.BaseModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates a laundry order; its screen reads the status itself.
 */
public class FastOrderModel extends BaseModel {

    public FastOrderModel(Context context) {
        super(context);
    }

    public void flowDone(String time, String uname, String fullarea, String addr, String addr_finish,
                         String consignee, String tel, String email, String smscode, int nums) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("time", time);
        params.put("uname", uname);
        params.put("fullarea", fullarea);
        params.put("addr", addr);
        params.put("addr_finish", addr_finish);
        params.put("consignee", consignee);
        params.put("tel", tel);
        params.put("email", email);
        params.put("smscode", smscode);
        // The count goes as its decimal text, so 3 becomes "3"; every other value is put exactly
        // as the caller passed it.
        params.put("nums", String.valueOf(nums));
        // Unlike the read requests elsewhere, this one passes a third argument.
        request(ProtocolConst.FASTORDER_SUBMIT, params, true);
    }
}
