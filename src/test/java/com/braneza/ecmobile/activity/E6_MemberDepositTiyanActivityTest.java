/*
 * Opens the trial screen from each trial tile's intent and checks that the heading and tips follow
 * the tiyan_type, while the member's name and mobile come from the shop server. Signing in first
 * is what gives the screen a member to look up.
 */
package com.braneza.ecmobile.activity;

import static com.braneza.ecmobile.activity.E5_MemberInfoActivityTest.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.braneza.ecmobile.ShopServerRule;
import com.valviza.xiyihuanghou.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class E6_MemberDepositTiyanActivityTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /** J13: trial card and voucher texts by type; name and mobile from the server. */
    @Test
    public void textsByTypeAndMemberFromServer() throws Exception {
        ShopServerRule.signIn();
        check(R.id.cz_tiyanka, R.string.tiyanka, R.string.chongzhiyouhui_fenkai_tiyanka);
        check(R.id.cz_tiyanquan, R.string.tiyanquan, R.string.chongzhiyouhui_fenkai_tiyanquan);
    }

    /**
     * name and tips are string resource ids, resolved through the screen itself so the comparison
     * uses the same resources it shows.
     */
    private static void check(int tile, int name, int tips) throws Exception {
        Activity trial = Robolectric.buildActivity(E6_MemberDepositTiyanActivity.class,
                E6_MemberDepositMainActivityTest.tile(tile)).setup().get();
        assertEquals(trial.getString(name), text(trial, R.id.tiyan_name));
        assertEquals(trial.getString(tips), text(trial, R.id.tiyan_tips));
        // The name is waited for because it arrives from the server; once it shows, the mobile
        // from the same reply is asserted directly.
        ShopServerRule.waitFor(() -> "张三".equals(text(trial, R.id.realname)));
        assertEquals("13800001001", text(trial, R.id.mobile));
    }
}
