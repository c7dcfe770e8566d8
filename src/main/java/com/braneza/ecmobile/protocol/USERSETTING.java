/*
 * Holds a user's profile settings (card, mobile, real name, address, email) keyed by user id. It
 * converts them to and from JSON using the same six keys on both sides.
 */
package com.braneza.ecmobile.protocol;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "USERSETTING")
public class USERSETTING extends Model {

    /**
     * The JSON key id maps to the column USER_id, declared unique, rather than to a column named
     * id.
     */
    @Column(name = "USER_id", unique = true)
    public String id;

    @Column(name = "card")
    public String card;

    @Column(name = "mobile")
    public String mobile;

    @Column(name = "realname")
    public String realname;

    @Column(name = "addr")
    public String addr;

    @Column(name = "email")
    public String email;

    /**
     * 解析json
     */
    public static USERSETTING fromJson(JSONObject jsonObject) throws JSONException {
        // A null object yields null rather than an empty setting, so callers must check the result
        // before using it.
        if (jsonObject == null) {
            return null;
        }

        USERSETTING item = new USERSETTING();

        // optString gives an empty string for any absent key. As a result, no field is null after
        // parsing, and a sparse reply still produces a full object.
        item.id = jsonObject.optString("id");
        item.card = jsonObject.optString("card");
        item.mobile = jsonObject.optString("mobile");
        item.realname = jsonObject.optString("realname");
        item.addr = jsonObject.optString("addr");
        item.email = jsonObject.optString("email");

        return item;
    }

    /**
     * 转换为json
     */
    public JSONObject toJson() throws JSONException {
        // Any field that is still null is left out, because JSONObject.put with a null value
        // removes the key instead of storing it. An object that came from fromJson therefore
        // always writes all six keys.
        JSONObject itemObject = new JSONObject();

        itemObject.put("id",id);
        itemObject.put("card",card);
        itemObject.put("mobile",mobile);
        itemObject.put("realname",realname);
        itemObject.put("addr",addr);
        itemObject.put("email",email);

        return itemObject;
    }
}
