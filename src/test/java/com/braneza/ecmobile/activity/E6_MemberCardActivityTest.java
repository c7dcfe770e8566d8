/*
 * Drives the member card screen, opened either from the deposit menu's intent or with no extras,
 * and checks the type heading and tips, the card data from the test shop server, and the recharge
 * flow. recharge types an amount, taps the submit view and waits for a given toast. orders reads
 * the signed-in member's order list back from the rule's server, so a test can see what a recharge
 * stored. Each test signs in first, since the card and orders belong to ShopServerRule.MEMBER.
 */
package com.braneza.ecmobile.activity;

import static com.braneza.ecmobile.activity.E5_MemberInfoActivityTest.set;
import static com.braneza.ecmobile.activity.E5_MemberInfoActivityTest.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.alipay.android.app.sdk.AliPay;
import com.braneza.ecmobile.ShopServerRule;
import com.valviza.xiyihuanghou.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class E6_MemberCardActivityTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /** J14: card and balance shown; a bad amount is refused, a recharge makes an unpaid order and says so. */
    @Test
    public void rechargeCreatesUnpaidOrder() throws Exception {
        ShopServerRule.signIn();
        // Starting from the intent a menu tap produces keeps the tiyan_type extra exactly as the
        // menu sends it.
        E6_MemberCardActivity card = Robolectric.buildActivity(E6_MemberCardActivity.class,
                E6_MemberDepositMainActivityTest.tile(R.id.cz_chongzhisong)).setup().get();
        assertEquals("充值送", text(card, R.id.chongzhi_songorno_name));
        assertEquals(card.getString(R.string.chongzhiyouhui_fenkai_chongzhisong), text(card, R.id.chongzhi_songorno_tips));
        // The type texts come from the intent and are asserted at once, while the card number
        // comes from the server and is waited for before the balance is read.
        ShopServerRule.waitFor(() -> "88001001".equals(text(card, R.id.card_no)));
        assertEquals("150.00", text(card, R.id.card_remain));

        // A zero amount is refused with a toast and adds no order, so the count stays at the one
        // order the member already had.
        recharge(card, "0", "充值金额不正确");
        assertEquals(1, orders().length());

        recharge(card, "50", "支付失败，订单未支付");
        // Index 1 is the order this recharge added after the existing one; the failed payment
        // leaves it stored as await_pay with the typed amount.
        JSONObject order = orders().getJSONObject(1);
        assertEquals("await_pay", order.getString("status"));
        assertEquals("50.00", order.getString("order_amount"));
    }

    /** J14 from the home promotion (no tiyan_type): stored-value texts; a paid answer says paid. */
    @Test
    public void fromHomePromoShowsStoredValueAndPaid() throws Exception {
        ShopServerRule.signIn();
        E6_MemberCardActivity card = Robolectric.setupActivity(E6_MemberCardActivity.class);
        assertEquals("储值卡", text(card, R.id.chongzhi_songorno_name));
        assertEquals(card.getString(R.string.chongzhiyouhui_fenkai_chuzhika), text(card, R.id.chongzhi_songorno_tips));
        // AliPay.setPaid is static state shared across tests, so it is reset in finally even when
        // the expected toast never comes.
        AliPay.setPaid(true);
        try {
            recharge(card, "20", "支付成功");
        } finally {
            AliPay.setPaid(false);
        }
    }

    /**
     * Only views looked up by id are touched, so any Activity with these ids works; the amount
     * goes in as text so values such as "0" reach the screen's own check.
     */
    private static void recharge(Activity card, String money, String toast) throws Exception {
        set(card, R.id.recharge_nums, money);
        card.findViewById(R.id.address_card_change).performClick();
        ShopServerRule.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private JSONArray orders() throws Exception {
        return shop.server.member(ShopServerRule.MEMBER).getJSONArray("orders");
    }
}
