/*
 * Covers the orders hub. Signed out, a tap on an order entry starts the sign-in screen. After
 * sign-in and two new orders, each entry starts E4_HistoryActivity with its flag, and list builds
 * that screen and joins the order numbers its rows show. The orders are created through
 * UserCardModel and FastOrderModel directly against the rule's server. orderCount reads the stored
 * list, so each creation is awaited before the next step.
 */
package com.braneza.ecmobile.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.braneza.ecmobile.ShopServerRule;
import com.braneza.ecmobile.model.FastOrderModel;
import com.braneza.ecmobile.model.UserCardModel;
import com.valviza.xiyihuanghou.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class E6_MemberOrdersMainActivityTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /** J16: signed out opens sign-in; back signed in, each flag lists that flag's orders, new ones included. */
    @Test
    public void signInGateThenOrdersByFlag() throws Exception {
        // The controller is kept so the same screen can later be paused and resumed, as when the
        // member returns from sign-in.
        ActivityController<E6_MemberOrdersMainActivity> screen = Robolectric.buildActivity(E6_MemberOrdersMainActivity.class).setup();
        Activity out = screen.get();
        out.findViewById(R.id.profile_head_all).performClick();
        assertEquals(A0_SigninActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        ShopServerRule.signIn();
        // the orders a recharge (J14) and a laundry order (J15) create
        Context app = RuntimeEnvironment.getApplication();
        // The member starts with one order; the recharge makes it two and the laundry order three,
        // each awaited so it is stored before the next is sent.
        new UserCardModel(app).recharge("50");
        ShopServerRule.waitFor(() -> orderCount() == 2);
        new FastOrderModel(app).flowDone("2030-05-10 上午,送衣时间:2030-05-13 上午", "zhangsan", "中国浙江省杭州市西湖区",
                "文三路100号", "", "张三", "13800001001", "zs@mail.example.com", "", 2);
        ShopServerRule.waitFor(() -> orderCount() == 3);

        // back from sign-in on the same screen
        Activity in = screen.pause().resume().get();
        // The all list runs newest first: the laundry order F4, the recharge R3, then the existing
        // F1; each other flag keeps only the order with that status.
        assertEquals("F4,R3,F1", list(in, R.id.profile_head_all, "allorder"));
        assertEquals("R3", list(in, R.id.profile_head_payment, "await_pay"));
        assertEquals("F4", list(in, R.id.profile_head_ship, "await_ship"));
        assertEquals("F1", list(in, R.id.profile_head_history, "finished"));
    }

    /** The order numbers E4_HistoryActivity lists when that entry is tapped. */
    private static String list(Activity orders, int entry, String flag) throws Exception {
        orders.findViewById(entry).performClick();
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals(E4_HistoryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(flag, intent.getStringExtra("flag"));
        Activity history = Robolectric.buildActivity(E4_HistoryActivity.class, intent).setup().get();
        ListView rows = (ListView) history.findViewById(R.id.e4_history_list);
        // Rows come from the server, so the count is awaited; a flag with no orders would never
        // satisfy this wait.
        ShopServerRule.waitFor(() -> rows.getAdapter().getCount() > 0);
        StringBuilder sns = new StringBuilder();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // With a null convertView each index inflates its own row, so the text read is that
            // row's bound order number.
            TextView sn = (TextView) rows.getAdapter().getView(i, null, rows).findViewById(R.id.e4_history_sn);
            sns.append(i > 0 ? "," : "").append(sn.getText());
        }
        return sns.toString();
    }

    private int orderCount() throws Exception {
        return shop.server.member(ShopServerRule.MEMBER).getJSONArray("orders").length();
    }
}
