package com.braneza.ecmobile.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Outcome of one request: succeed is 1 on success; otherwise error_code and error_desc tell why.
 */
@Table(name = "STATUS")
public class STATUS extends Model {

    @Column(name = "succeed")
    public int succeed;
    @Column(name = "error_code")
    public int error_code;
    @Column(name = "error_desc")
    public String error_desc;

    public static STATUS fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }

        STATUS item = new STATUS();

        item.succeed = jsonObject.optInt("succeed");
        item.error_code = jsonObject.optInt("error_code");
        item.error_desc = jsonObject.optString("error_desc");

        return item;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject itemObject = new JSONObject();

        itemObject.put("succeed", succeed);
        itemObject.put("error_code", error_code);
        itemObject.put("error_desc", error_desc);

        return itemObject;
    }
}
