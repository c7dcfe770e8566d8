/*
 * Exercises the protocol records' fromJson and toJson without Android. Null input gives null,
 * absent keys read as empty strings, written records hold exactly the keys read, FILTER writes
 * price_range only when present, and PRODUCT2SPEC turns spec value ids into text. record builds
 * inputs with a distinct value per key, and assertSameKeys compares two objects key by key through
 * their text form.
 */
package com.braneza.ecmobile.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** J17: the protocol records read and write JSON as their comments say. */
public class ProtocolRecordsTest {

    /** A record with each key set to "<key>1". */
    private static JSONObject record(String... keys) throws Exception {
        JSONObject jo = new JSONObject();
        for (String key : keys) {
            // Each value is its key with 1 appended, so a field read under the wrong key would
            // show up as another key's value.
            jo.put(key, key + "1");
        }
        return jo;
    }

    /** out holds exactly the keys and values of in. */
    private static void assertSameKeys(JSONObject in, JSONObject out) throws Exception {
        // Equal lengths plus every key of in being found in out means out has no extra keys;
        // out.get throws JSONException for a missing one.
        assertEquals(in.length(), out.length());
        for (Iterator<String> keys = in.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // The key is passed as the message, so a failure names the entry that differs.
            assertEquals(key, in.get(key).toString(), out.get(key).toString());
        }
    }

    @Test
    public void nullGivesNullAndMissingKeysBecomeEmpty() throws Exception {
        assertNull(FILTER.fromJson(null));
        assertNull(USERCARD.fromJson(null));
        assertNull(PRODUCT2SPEC.fromJson(null));
        assertNull(USERSETTING.fromJson(null));
        assertNull(USER_DEFRECEIVER.fromJson(null));

        JSONObject empty = new JSONObject();
        FILTER filter = FILTER.fromJson(empty);
        assertEquals("", filter.keywords);
        assertEquals("", filter.cat_name);
        // price_range stays null when absent, unlike the string fields, which default to an empty
        // string.
        assertNull(filter.price_range);
        assertEquals("", USERCARD.fromJson(empty).remainamount);
        assertEquals("", USERSETTING.fromJson(empty).email);
        USER_DEFRECEIVER receiver = USER_DEFRECEIVER.fromJson(empty);
        assertEquals("", receiver.id);
        assertEquals("", receiver.district_name);
        // no field is left null, so every key is written back
        assertEquals(16, receiver.toJson().length());
    }

    @Test
    public void recordsSurviveRoundTrip() throws Exception {
        JSONObject card = record("id", "card", "mobile", "remainamount");
        assertEquals("id1", USERCARD.fromJson(card).id);
        assertSameKeys(card, USERCARD.fromJson(card).toJson());
        JSONObject setting = record("id", "card", "mobile", "realname", "addr", "email");
        assertEquals("id1", USERSETTING.fromJson(setting).id);
        assertSameKeys(setting, USERSETTING.fromJson(setting).toJson());
        JSONObject receiver = record("id", "uname", "ship_name", "ship_mobile", "ship_email", "ship_addr",
                "ship_area", "fullarea", "country", "province", "city", "district", "country_name",
                "province_name", "city_name", "district_name");
        // The receiver round trip covers the same 16 keys the empty record writes back.
        assertSameKeys(receiver, USER_DEFRECEIVER.fromJson(receiver).toJson());
    }

    @Test
    public void filterWritesPriceRangeOnlyWhenPresent() throws Exception {
        JSONObject in = record("keywords", "sort_by", "brand_id", "category_id", "cat_name");
        JSONObject out = FILTER.fromJson(in).toJson();
        // With no price_range in the input, toJson leaves the key out rather than writing null or
        // an empty object.
        assertFalse(out.has("price_range"));
        assertSameKeys(in, out);

        in.put("price_range", record("price_min", "price_max"));
        out = FILTER.fromJson(in).toJson();
        assertSameKeys(in.getJSONObject("price_range"), out.getJSONObject("price_range"));
    }

    @Test
    public void specValueIdsAreTextAndArrayAlwaysWritten() throws Exception {
        JSONObject in = record("bn", "price");
        // The array mixes a number and a string; reading 12 back as "12" shows every id is held as
        // a string.
        in.put("spec_private_value_id", new JSONArray("[12,\"a\"]"));
        PRODUCT2SPEC spec = PRODUCT2SPEC.fromJson(in);
        assertEquals("12", spec.spec_private_value_id.get(0));
        // Written back, the ids form an array of strings, and the other fields such as price
        // survive alongside.
        assertEquals("[\"12\",\"a\"]", spec.toJson().getJSONArray("spec_private_value_id").toString());
        assertEquals("price1", spec.toJson().getString("price"));

        // Even from an empty input, spec_private_value_id is written, as an empty array.
        JSONObject out = PRODUCT2SPEC.fromJson(new JSONObject()).toJson();
        assertEquals(0, out.getJSONArray("spec_private_value_id").length());
    }
}
