/*
 * A request outcome parsed from JSON by fromJson.
 */
package com.braneza.ecmobile.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Outcome of one request: succeed is 1 on success; otherwise error_desc tells why.
 */
@Table(name = "STATUS")
public class STATUS extends Model {

    @Column(name = "succeed")
    public int succeed;
    @Column(name = "error_desc")
    public String error_desc;

    public static STATUS fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            // Null input yields null, not a failed status, so callers must tell a missing status
            // apart from a failure.
            return null;
        }

        STATUS item = new STATUS();

        // A missing or non-numeric succeed becomes 0, which reads as failure.
        item.succeed = jsonObject.optInt("succeed");
        item.error_desc = jsonObject.optString("error_desc");

        return item;
    }
}
