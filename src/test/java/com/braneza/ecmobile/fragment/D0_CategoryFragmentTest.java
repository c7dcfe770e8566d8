/*
 * Checks that the category screen builds one tab per server category, each tab starting
 * HomeActivity with a JSON filter extra, that the last tab's list shows its goods, and that the
 * left panel slides. Each tab's intent is read straight from its TabHost spec by name, so no tab
 * switching is needed.
 */
package com.braneza.ecmobile.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;

import com.braneza.ecmobile.ShopServerRule;
import com.braneza.ecmobile.protocol.FILTER;
import com.braneza.ecmobile.protocol.SIMPLEGOODS;
import com.valviza.xiyihuanghou.R;

import net.valnotec.happyshare.home.HomeActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class D0_CategoryFragmentTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /** J8: one tab per server category, each tab's HomeActivity lists its goods; the left panel slides. */
    @Test
    public void tabsFromServerCategories() throws Exception {
        D0_CategoryFragment d0 = Robolectric.setupActivity(D0_CategoryFragment.class);
        TabHost tabs = (TabHost) d0.findViewById(R.id.main_tabhost);
        String[] names = {"水洗", "干洗", "皮具护理"};
        Intent tab = null;
        for (int i = 0; i < names.length; i++) {
            // After the loop, tab holds the last category's intent, which is the one opened below.
            tab = shadowOf(shadowOf(tabs).getSpecByTag(names[i])).getContentAsIntent();
            assertEquals(HomeActivity.class.getName(), tab.getComponent().getClassName());
            // The filter travels as a JSON string and is parsed back with FILTER.fromJson;
            // category ids follow tab order, 1 to 3.
            FILTER filter = FILTER.fromJson(new JSONObject(tab.getStringExtra("filter")));
            assertEquals(String.valueOf(i + 1), filter.category_id);
            assertEquals(names[i], filter.cat_name);
        }

        // Built on its own from the tab intent, HomeActivity has only the filter to go on, so its
        // title shows that category's name.
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class, tab).setup().get();
        assertEquals("皮具护理", home.tvTopTitle.getText().toString());
        final ListView list = (ListView) home.findViewById(R.id.home_activity_listview);
        ShopServerRule.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals(105, ((SIMPLEGOODS) list.getAdapter().getItem(0)).goods_id);

        // The panel counts as open when leftMargin is 0; it is moved out by its own width by hand,
        // and the top-left button of HomeActivity must bring it back to 0.
        final LinearLayout.LayoutParams left = (LinearLayout.LayoutParams) d0.findViewById(R.id.main_left).getLayoutParams();
        ShopServerRule.waitFor(() -> left.leftMargin == 0);
        left.leftMargin = -left.width;
        home.btnTopLeftmost.performClick();
        ShopServerRule.waitFor(() -> left.leftMargin == 0);
    }
}
