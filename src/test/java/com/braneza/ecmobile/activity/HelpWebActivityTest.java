/*
 * Checks how HelpWebActivity builds its URL from the url, id and pageorarticle extras, and that it
 * mirrors the page title into the top bar. load is reusable for any screen with the same web view
 * and title bar ids.
 */
package com.braneza.ecmobile.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.valviza.xiyihuanghou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpWebActivityTest {

    /** J4: the URL from url / id / pageorarticle, and the title following the page's. */
    @Test
    public void urlFromExtrasAndTitleFromPage() {
        // An id of 21 with pageorarticle set to article gives the article form of the help URL.
        assertEquals("http://www.help-site.example/?articleapp-21.html",
                load(HelpWebActivity.class, R.id.help_web, new Intent().putExtra("id", 21).putExtra("pageorarticle", "article")));
        // 洗衣新概念 passes no pageorarticle
        assertEquals("http://www.help-site.example/wapapp/?page-115.html",
                load(HelpWebActivity.class, R.id.help_web, new Intent().putExtra("id", 115)));
        // A url extra wins over id 3 and is loaded unchanged.
        assertEquals("http://www.shop.example/a.html", load(HelpWebActivity.class, R.id.help_web,
                new Intent().putExtra("url", "http://www.shop.example/a.html").putExtra("id", 3)));
    }

    /** Starts the screen, checks the page title reaches the top bar; answers the loaded URL. */
    static String load(Class<? extends Activity> screen, int webId, Intent intent) {
        Activity a = Robolectric.buildActivity(screen, intent).setup().get();
        WebView web = (WebView) a.findViewById(webId);
        // The title is pushed through the WebChromeClient the screen installed, just as a loaded
        // page would report it.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "关于我们");
        assertEquals("关于我们", ((TextView) a.findViewById(R.id.top_view_text)).getText().toString());
        return shadowOf(web).getLastLoadedUrl();
    }
}
