/*
 * Drives B0_IndexActivity, opened from a custom-scheme deep link. The first test checks that the
 * link's page loads in help_web, that the list header's two banner pagers fill from the server,
 * and that a pull-down gesture refreshes the rows. It also checks that banner and member taps
 * start the right screens with the right extras. The second test feeds link forms to the
 * activity's WebViewClient through assertRoutes, which is public and static so another home
 * screen's test can reuse it. start, pager and tap are the shared helpers.
 */
package com.braneza.ecmobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import java.util.List;

import com.braneza.ecmobile.ShopServerRule;
import com.braneza.ecmobile.adapter.Bee_PageAdapter;
import com.valviza.xiyihuanghou.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class B0_IndexActivityTest {

    static final String W = "http://www.laundry-shop.example/waptouch/";
    /**
     * HOME adds a fixed query to W. Built pages are expected as HOME followed by a page query.
     */
    static final String HOME = W + "?10000000000";

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /** J3: the deep link's page, banners and goods from the server, pull to refresh, banner and top-menu taps. */
    @Test
    public void deepLinkShowsHomeFromServer() throws Exception {
        B0_IndexActivity a = start();
        // The deep link differs from W only in its scheme, so its "?x" query must load over W.
        assertEquals(W + "?x", shadowOf((WebView) a.findViewById(R.id.help_web)).getLastLoadedUrl());
        final ListView list = (ListView) a.findViewById(R.id.home_listview);
        // Five rows and pagers of four and three pages are the counts the server's home data
        // yields. waitFor retries until all three hold.
        ShopServerRule.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5
                && pager(list, R.id.banner_viewpager).getCount() == 4
                && pager(list, R.id.banner_viewpager_tehuixiyi).getCount() == 3);

        // Held by reference: the refresh passes only when a different object takes position 1, not
        // merely the same content.
        final Object first = list.getAdapter().getItem(1);
        // Action 0 is ACTION_DOWN at y 0. Moves follow at 100, 200, 300 and 400, then ACTION_UP at
        // 400, which is a 400 px downward drag that triggers the refresh.
        for (int y = 0; y <= 400; y += 100) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, y == 0 ? 0 : MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 400, 0));
        ShopServerRule.waitFor(() -> list.getAdapter().getItem(1) != first);

        List<View> top = pager(list, R.id.banner_viewpager).mListViews;
        List<View> promo = pager(list, R.id.banner_viewpager_tehuixiyi).mListViews;
        // Pages are taken in adapter order from mListViews, so each index must match the server's
        // banner order.
        tap(a, top.get(0), HelpWebActivity.class, "id", 132, "pageorarticle", "page");
        tap(a, top.get(2), B2_ProductDetailActivity.class, "good_id", 104);
        tap(a, top.get(3), Custom_VideoActivity.class, "videourl", "http://video.shop.example/intro.mp4");
        tap(a, promo.get(0), B1_ProductListActivity.class, "filter", "{\"category_id\":\"2\"}");
        tap(a, promo.get(1), BannerWebActivity.class, "url", "http://www.shop.example/promo/spring.html");
        tap(a, promo.get(2), B2_ProductDetailActivity.class, "good_id", 106);

        // position 0 is the header. Passing a null convertView builds a new header view.
        View header = list.getAdapter().getView(0, null, list);
        // Before signIn the member button opens sign-in, and after it the same button opens the
        // deposit screen, so the button must check the stored login at tap time.
        tap(a, header.findViewById(R.id.topmenu_member), A0_SigninActivity.class);
        ShopServerRule.signIn();
        tap(a, header.findViewById(R.id.topmenu_member), E6_MemberDepositMainActivity.class);
    }

    /** J2: each link form of the activity's WebViewClient. */
    @Test
    public void linksRouteAsCoded() {
        B0_IndexActivity a = start();
        String h = "HelpWebFromUrlActivity";
        // Each row is a link suffix, the simple name of the expected screen, and its "url" extra,
        // or null when the screen gets none.
        assertRoutes(a, (WebView) a.findViewById(R.id.help_web), new String[][] {
                {"1", h, "http://test.order-site.example/ebj/order.html"}, {"2", h, HOME + "?page-about111.html"},
                {"3", h, HOME + "?page-mendian.html"}, {"4", h, HOME + "?page-huodong.html"},
                {"5", h, HOME + "?artlist-130.html"}, {"6", "E6_MemberDepositMainActivity", null},
                {"8", h, HOME + "?page-list1.html"}, {"9", h, HOME + "?artlist-128.html"},
                {"10", "D0_CategoryFragment", null}, {"11", "E0_ProfileActivity", null},
                {"12", h, "http://www.care-guide.example/fanxi.html"}, {"?goods-7.html", h, W + "?goods-7.html"}});
    }

    private static B0_IndexActivity start() {
        // ACTION_VIEW with the custom scheme, as a tapped link would deliver it.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("taozhubao://www.laundry-shop.example/waptouch/?x"));
        return Robolectric.buildActivity(B0_IndexActivity.class, link).setup().get();
    }

    /**
     * Each call builds a new header through getView and returns the Bee_PageAdapter of the pager
     * with the given id.
     */
    private static Bee_PageAdapter pager(ListView list, int id) {
        View header = list.getAdapter().getView(0, null, list);
        return (Bee_PageAdapter) ((ViewPager) header.findViewById(id)).getAdapter();
    }

    /**
     * extras are key and value pairs compared with equals, so types must match. "id", 132 requires
     * an Integer extra of 132, and a String "132" would fail.
     */
    private static void tap(Activity a, View v, Class<?> screen, Object... extras) {
        v.performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        // An odd number of extras makes extras[k + 1] throw ArrayIndexOutOfBoundsException.
        for (int k = 0; k < extras.length; k += 2) {
            assertEquals(extras[k + 1], i.getExtras().get((String) extras[k]));
        }
    }

    /** Link W + r[0] opens screen r[1] with url r[2]; then the forms both home clients share. */
    public static void assertRoutes(Activity a, WebView web, String[][] routes) {
        WebViewClient client = shadowOf(web).getWebViewClient();
        for (String[] r : routes) {
            // Every table link must be taken over by the client, so it must return true.
            assertTrue(client.shouldOverrideUrlLoading(web, W + r[0]));
            Intent i = shadowOf(a).getNextStartedActivity();
            // Matching "." plus the simple name accepts the class in any package but not one whose
            // name only ends with those letters.
            assertTrue(r[0], i.getComponent().getClassName().endsWith("." + r[1]));
            assertEquals(r[0], r[2], i.getStringExtra("url"));
        }
        // HOME is not routed to a screen. It must load in this same WebView.
        client.shouldOverrideUrlLoading(web, HOME);
        assertEquals(HOME, shadowOf(web).getLastLoadedUrl());
        // A tel link must start an activity carrying the same data string.
        client.shouldOverrideUrlLoading(web, "tel:4008001234");
        assertEquals("tel:4008001234", shadowOf(a).getNextStartedActivity().getDataString());
        // With checkActivities(true), starting an intent nothing resolves throws. The geo link
        // must still return true without that throw escaping, and the check is turned off again
        // afterwards.
        shadowOf(a.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(web, "geo:30.27,120.15"));
        shadowOf(a.getApplication()).checkActivities(false);

        // The share page first needs a login: unsigned, it opens the login page as a url extra.
        // Once signed in, it opens a chooser wrapping a SEND intent whose text has HOME + "?rc"
        // followed by the member id.
        client.shouldOverrideUrlLoading(web, W + "?page-share.html");
        assertEquals(HOME + "?passport-login.html", shadowOf(a).getNextStartedActivity().getStringExtra("url"));
        ShopServerRule.signIn();
        client.shouldOverrideUrlLoading(web, W + "?page-share.html");
        Intent board = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, board.getAction());
        Intent send = board.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(HOME + "?rc" + ShopServerRule.MEMBER));
    }
}
