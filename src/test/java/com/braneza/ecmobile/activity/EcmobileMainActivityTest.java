/*
 * Starts the launcher signed in and checks the top bar title, the WAP home URL loaded by the home
 * WebView, and the cart badge count for the member.
 */
package com.braneza.ecmobile.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.braneza.ecmobile.ShopServerRule;
import com.valviza.xiyihuanghou.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EcmobileMainActivityTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /** J1: the start shows the home fragment, its WAP home and the signed-in member's cart count. */
    @Test
    public void startShowsHomeAndCartCount() throws Exception {
        ShopServerRule.signIn();
        final EcmobileMainActivity activity = Robolectric.setupActivity(EcmobileMainActivity.class);

        assertEquals("洗衣皇后", ((TextView) activity.findViewById(R.id.top_view_text)).getText().toString());
        WebView web = (WebView) activity.findViewById(R.id.help_web);
        // The shadow records the last URL passed to the web view, so this is what the home
        // fragment asked to load, not a fetched page.
        assertEquals("http://www.laundry-shop.example/waptouch/", shadowOf(web).getLastLoadedUrl());

        final TextView badge = (TextView) activity.findViewById(R.id.shopping_cart_num);
        // The count is read only once the badge is visible, since it is filled from the server's
        // cart reply; 3 is that member's cart count.
        ShopServerRule.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("3", badge.getText().toString());
    }
}
