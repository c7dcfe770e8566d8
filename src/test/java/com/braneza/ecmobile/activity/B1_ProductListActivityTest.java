/*
 * Opens B1_ProductListActivity with a category filter as JSON. It waits for that category's two
 * goods from the server, checks the first goods_id, and checks that clicking row 1's view starts
 * B2_ProductDetailActivity with that goods' good_id.
 */
package com.braneza.ecmobile.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.braneza.ecmobile.ShopServerRule;
import com.braneza.ecmobile.protocol.SIMPLEGOODS;
import com.valviza.xiyihuanghou.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class B1_ProductListActivityTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /** J9: a category banner's filter lists that category's goods; a goods row opens its page. */
    @Test
    public void listsGoodsOfTheFilter() throws Exception {
        Activity a = Robolectric.buildActivity(B1_ProductListActivity.class,
                new Intent().putExtra("filter", "{\"category_id\":\"2\"}"))
                .setup().get();
        final ListView list = (ListView) a.findViewById(R.id.b1_product_listview);
        // The count must reach exactly 2. Any other count from the server makes waitFor time out.
        ShopServerRule.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals(103, ((SIMPLEGOODS) list.getAdapter().getItem(0)).goods_id);

        // Clicks the row view itself rather than performItemClick, so the row view must carry its
        // own click listener.
        list.getAdapter().getView(1, null, list).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(B2_ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing good_id fails here.
        assertEquals(104, next.getIntExtra("good_id", 0));
    }
}
