/*
 * Runs the sign-in screen's web view through its client callbacks. After the login page finishes,
 * the S[MEMBER] cookie is split into uid and sid in the userInfo preferences, and a missing or
 * empty cookie clears both. The test then checks link handling, the back key against the web
 * history, and the default page of HelpWebFromUrlActivity. All steps share one screen, one client
 * and the global CookieManager, so their order matters.
 */
package com.braneza.ecmobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valviza.xiyihuanghou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpWebFromUrlActivityTest {

    /** J5: sign-in loads the login page, whose S[MEMBER] cookie signs in (none or empty: out); links (no phone app: no crash), back; the default page. */
    @Test
    public void signInKeepsMemberFromCookie() {
        String login = "http://www.laundry-shop.example/waptouch/?10000000000?passport-login.html";
        Activity a = Robolectric.setupActivity(A0_SigninActivity.class);
        WebView web = (WebView) a.findViewById(R.id.help_web);
        assertEquals(login, shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        SharedPreferences prefs = a.getSharedPreferences("userInfo", 0);
        CookieManager.getInstance().setCookie(login, "lang=zh");
        // An unrelated lang cookie is set first, so the member value has to be picked out of a
        // cookie string with several entries.
        CookieManager.getInstance().setCookie(login, "S[MEMBER]=1001-7f3a9c");
        client.onPageFinished(web, login);
        // uid is the part before the dash, while sid keeps the whole cookie value.
        assertEquals("1001", prefs.getString("uid", null));
        assertEquals("1001-7f3a9c", prefs.getString("sid", null));
        CookieManager.getInstance().removeAllCookies(null);
        client.onPageFinished(web, login);
        // Joining both values makes one assert cover them: a missing key would add the text null,
        // so an empty result means both were written as empty strings.
        assertEquals("", prefs.getString("uid", null) + prefs.getString("sid", null));
        CookieManager.getInstance().setCookie(login, "S[MEMBER]=");
        client.onPageFinished(web, login);
        assertEquals("", prefs.getString("uid", null) + prefs.getString("sid", null));

        // With checkActivities on, starting an intent that nothing resolves throws, so returning
        // true here shows the tel link is handled without a crash when no phone app exists.
        shadowOf(a.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:4008001234"));
        shadowOf(a.getApplication()).checkActivities(false);
        // A shop link ending in 8 is rewritten to the list page rather than loaded as given.
        client.shouldOverrideUrlLoading(web, "http://www.shop.example/waptouch/8");
        assertEquals("http://www.shop.example/waptouch/?10000000000?page-list1.html", shadowOf(web).getLastLoadedUrl());
        // Two history entries let the first back press go back in the web view and keep the
        // screen; the second press, with no history left, finishes the activity.
        shadowOf(web).pushEntryToHistory(login);
        shadowOf(web).pushEntryToHistory(login + "#2");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(a.isFinishing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(a.isFinishing());

        // Started with no extras, the screen loads its default shop home.
        Activity plain = Robolectric.setupActivity(HelpWebFromUrlActivity.class);
        assertEquals("http://www.shop.example/waptouch/?10000000000",
                shadowOf((WebView) plain.findViewById(R.id.help_web)).getLastLoadedUrl());
    }
}
