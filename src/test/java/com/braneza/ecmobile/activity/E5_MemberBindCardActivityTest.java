/*
 * Clears the member's card through UserSettingModel.userSettingUpdate, then opens
 * E5_MemberBindCardActivity from the intent E6_MemberDepositMainActivityTest.tile builds for the
 * binding tile. It checks that name and mobile are locked while card_no is editable. After a new
 * card is saved, the server's stored setting must hold it with address and email unchanged.
 * setting() reads that stored record each time it is called.
 */
package com.braneza.ecmobile.activity;

import static com.braneza.ecmobile.activity.E5_MemberInfoActivityTest.set;
import static com.braneza.ecmobile.activity.E5_MemberInfoActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.braneza.ecmobile.ShopServerRule;
import com.braneza.ecmobile.model.UserSettingModel;
import com.valviza.xiyihuanghou.R;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class E5_MemberBindCardActivityTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /** J12: a member without a card binds one; name and mobile stay locked, address and email are kept. */
    @Test
    public void bindsCardKeepingAddressAndEmail() throws Exception {
        ShopServerRule.signIn();
        // No listener is attached, so completion is detected by polling the server's record below.
        new UserSettingModel(RuntimeEnvironment.getApplication()).userSettingUpdate("", "13800001001", "张三",
                "杭州市西湖区文三路100号", "zhangsan@mail.example.com");
        // Waits until the server stores an empty card. Otherwise the screen could open while the
        // old card is still set.
        ShopServerRule.waitFor(() -> "".equals(setting().getString("card")));

        E5_MemberBindCardActivity bind = Robolectric.buildActivity(E5_MemberBindCardActivity.class,
                E6_MemberDepositMainActivityTest.tile(R.id.cz_huiyuankabangding)).setup().get();
        // Fields fill asynchronously, so this waits for the name before checking the rest.
        ShopServerRule.waitFor(() -> "张三".equals(text(bind, R.id.realname)));
        assertEquals("13800001001", text(bind, R.id.mobile));
        assertFalse(bind.findViewById(R.id.realname).isFocusable());
        assertFalse(bind.findViewById(R.id.mobile).isFocusable());
        assertTrue(bind.findViewById(R.id.card_no).isFocusable());

        set(bind, R.id.card_no, "88009999");
        bind.findViewById(R.id.address_manage_info_change).performClick();
        // The screen finishing shows the save went through.
        ShopServerRule.waitFor(bind::isFinishing);
        JSONObject s = setting();
        assertEquals("88009999", s.getString("card"));
        assertEquals("杭州市西湖区文三路100号", s.getString("addr"));
        assertEquals("zhangsan@mail.example.com", s.getString("email"));
    }

    private JSONObject setting() throws Exception {
        return shop.server.member(ShopServerRule.MEMBER).getJSONObject("setting");
    }
}
