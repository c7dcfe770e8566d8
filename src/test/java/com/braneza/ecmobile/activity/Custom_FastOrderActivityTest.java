/*
 * Follows a signed-in member from the xy_tiyanka entry of E6_MemberWoyaoXiyiMainActivity through
 * Custom_FastOrderActivity. The first form's date pick yields the intent for a second form, and
 * that second form is prefilled from the server. The region is chosen in F3_RegionPickActivity,
 * whose result is handed back by hand. Submissions are refused until one passes, and then the
 * stored order is read back from the server. submit waits for an exact toast, and position finds a
 * region row by name.
 */
package com.braneza.ecmobile.activity;

import static com.braneza.ecmobile.activity.E5_MemberInfoActivityTest.set;
import static com.braneza.ecmobile.activity.E5_MemberInfoActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.braneza.ecmobile.ShopServerRule;
import com.decarta.calendar.DateWidgetFastOrderTest;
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
public class Custom_FastOrderActivityTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /** J15: prefilled form, date and region picked, bad count and email refused, a refused order sent again, the order reaches the server. */
    @Test
    public void laundryOrderReachesServer() throws Exception {
        ShopServerRule.signIn();
        Activity menu = Robolectric.setupActivity(E6_MemberWoyaoXiyiMainActivity.class);
        menu.findViewById(R.id.xy_tiyanka).performClick();
        // The intent the menu started is reused, so the form gets whatever extras the menu set.
        Activity first = Robolectric.buildActivity(Custom_FastOrderActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        // pick chooses the date on the first form and returns the intent it starts. The second
        // form built from that intent is the one checked from here on.
        Activity form = Robolectric.buildActivity(Custom_FastOrderActivity.class,
                DateWidgetFastOrderTest.pick(first, R.id.checkInBtn, 2030, 4, 10)).setup().get();
        // Prefill arrives asynchronously from the server, so this waits on the ship name before
        // reading the other fields.
        ShopServerRule.waitFor(() -> "张三".equals(text(form, R.id.fastorder_shipname)));
        assertEquals("13800001001", text(form, R.id.fastorder_mobile));
        assertEquals("文三路100号3单元501室", text(form, R.id.fastorder_addr));
        assertEquals("中国 浙江省 杭州市", text(form, R.id.fastorder_address_address));

        form.findViewById(R.id.fastorder_area).performClick();
        Intent request = shadowOf(form).getNextStartedActivity();
        Activity f3 = Robolectric.buildActivity(F3_RegionPickActivity.class, request).setup().get();
        ListView regions = (ListView) f3.findViewById(R.id.f3_region_list);
        // Each level's rows appear only after the previous click's answer, so every click first
        // waits for its row.
        for (String name : new String[] {"中国", "江苏省", "南京市", "鼓楼区"}) {
            ShopServerRule.waitFor(() -> position(regions, name) >= 0);
            regions.performItemClick(null, position(regions, name), 0);
        }
        // The picker must finish on its own after the fourth level is picked.
        assertTrue(f3.isFinishing());
        // Robolectric does not pass results between activities, so the picker's result code and
        // intent are delivered to the form here.
        shadowOf(form).receiveResult(request, shadowOf(f3).getResultCode(), shadowOf(f3).getResultIntent());
        assertEquals("中国 江苏省 南京市 鼓楼区", text(form, R.id.fastorder_address_address));

        set(form, R.id.fastorder_nums, "");
        // An empty count is refused with the local empty-count toast.
        submit(form, R.string.fastorder_nums_empty);
        set(form, R.id.fastorder_nums, "0");
        submit(form, "衣物数量必须是正整数");
        // After the count error the submit button must still be clickable, so the same order can
        // be sent again.
        assertTrue(form.findViewById(R.id.fastorder_submit).isClickable());
        set(form, R.id.fastorder_nums, "4");
        set(form, R.id.fastorder_email, "zhangsan@mail");
        submit(form, R.string.add_correct_email);
        set(form, R.id.fastorder_email, "zhangsan@mail.example.com");
        submit(form, R.string.fastorder_success);
        assertTrue(form.isFinishing());

        // The order just sent is expected to be the last one in the member's orders.
        JSONArray orders = shop.server.member(ShopServerRule.MEMBER).getJSONArray("orders");
        JSONObject order = orders.getJSONObject(orders.length() - 1);
        assertEquals("await_ship", order.getString("status"));
        assertEquals("2030-05-10 上午,送衣时间:2030-05-13 上午", order.getString("time"));
        assertEquals("mainland:中国/江苏省/南京市:1201", order.getString("fullarea"));
        assertEquals(4, order.getInt("nums"));
    }

    /**
     * Resolves the string resource first, so both overloads compare toast text.
     */
    private static void submit(Activity form, int toast) throws Exception {
        submit(form, form.getString(toast));
    }

    private static void submit(Activity form, String toast) throws Exception {
        form.findViewById(R.id.fastorder_submit).performClick();
        // Passes as soon as the latest toast equals the text, failing after waitFor's limit
        // otherwise.
        ShopServerRule.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Returns the first index whose item equals name, or -1 if none. Items must be Strings for
     * equals to match.
     */
    private static int position(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
                return i;
            }
        }
        return -1;
    }
}
