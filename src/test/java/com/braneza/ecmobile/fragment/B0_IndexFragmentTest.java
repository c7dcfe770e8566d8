/*
 * Feeds each link form to the home fragment's WebViewClient inside the launcher and checks where
 * it goes, using assertRoutes from B0_IndexActivityTest. Each row pairs a link with the screen it
 * should start and, for the web screen, the URL it should be given; rows for native screens carry
 * null.
 */
package com.braneza.ecmobile.fragment;

import static com.braneza.ecmobile.activity.B0_IndexActivityTest.assertRoutes;

import android.webkit.WebView;

import com.braneza.ecmobile.ShopServerRule;
import com.braneza.ecmobile.activity.EcmobileMainActivity;
import com.valviza.xiyihuanghou.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class B0_IndexFragmentTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /** J2: each link form of the home fragment's WebViewClient, in the launcher. */
    @Test
    public void linksRouteAsCoded() {
        EcmobileMainActivity a = Robolectric.setupActivity(EcmobileMainActivity.class);
        String h = "HelpWebFromUrlActivity";
        String home = "http://www.laundry-shop.example/waptouch/?10000000000";
        // Numbers 2, 3, 4, 5, 9 and 12 all fall back to the shop home, 8 appends the list page, 1
        // goes to the order page, and a goods link is joined onto the WAP root.
        assertRoutes(a, (WebView) a.findViewById(R.id.help_web), new String[][] {
                {"1", h, "http://test.order-demo.example/ebj/order.html"},
                {"2", h, home}, {"3", h, home}, {"4", h, home}, {"5", h, home}, {"9", h, home}, {"12", h, home},
                {"6", "E6_MemberDepositMainActivity", null},
                {"8", h, home + "?page-list1.html"},
                {"10", "D0_CategoryFragment", null},
                {"11", "E0_ProfileActivity", null},
                {"?goods-7.html", h, "http://www.laundry-shop.example/waptouch/?goods-7.html"}});
    }
}
