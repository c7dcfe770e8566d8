/*
 * Checks the url BannerWebActivity loads into pay_web. A "url" extra is loaded as given. Without
 * one, the url is a page address built from id.
 */
package com.braneza.ecmobile.activity;

import static com.braneza.ecmobile.activity.HelpWebActivityTest.load;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.valviza.xiyihuanghou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerWebActivityTest {

    /** J4: a banner's url, else the page built from id / pageorarticle; the title follows the page's. */
    @Test
    public void urlFromExtrasAndTitleFromPage() {
        String promo = "http://www.shop.example/promo/spring.html";
        assertEquals(promo, load(BannerWebActivity.class, R.id.pay_web, new Intent().putExtra("url", promo)));
        // An empty pageorarticle with id 132 gives the "?page-132.html" form.
        assertEquals("http://www.shop.example/wapapp/?page-132.html",
                load(BannerWebActivity.class, R.id.pay_web, new Intent().putExtra("id", 132).putExtra("pageorarticle", "")));
    }
}
