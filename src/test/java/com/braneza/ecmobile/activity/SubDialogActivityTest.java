/*
 * Opens the share dialog with a page URL and title and checks what each tile hands to the system
 * chooser: a share text with the page URL on a new line after it, and the title as subject.
 * assertShared taps one tile, unwraps the send intent from the chooser and compares both extras.
 */
package com.braneza.ecmobile.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valviza.xiyihuanghou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubDialogActivityTest {

    /** J6: each tile hands the coded share text and the page's title to the share sheet. */
    @Test
    public void tilesHandCodedTextToShareSheet() {
        Activity a = Robolectric.buildActivity(SubDialogActivity.class, new Intent()
                .putExtra("url", "http://www.laundry-shop.example/waptouch/?10000000000").putExtra("title", "洗衣皇后"))
                .setup().get();
        String title = "今年过节送什么，转发你的朋友圈，送您朋友一个珠宝店，下载洗衣皇后APP让您成为珠宝店老板。\n1、推荐地址:";
        String link = "http://www.share-site.example/xz";
        String down = " \n2、下载地址:" + link;
        // The first two tiles send identical text with the same recommendation link and show no
        // toast.
        assertShared(a, R.id.llayout01, title + link + down);
        assertShared(a, R.id.llayout02, title + link + down);
        assertEquals(0, ShadowToast.shownToastCount());
        // The third tile puts a different recommendation link in the text and is the only one that
        // shows a toast; the zero count just before proves this tap raised it.
        assertShared(a, R.id.llayout03, title + "http://www.touch-site.example/waptouch/?13800000000" + down);
        assertEquals("微信分享成功", ShadowToast.getTextOfLatestToast());
    }

    private static void assertShared(Activity a, int tile, String text) {
        a.findViewById(tile).performClick();
        Intent sheet = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, sheet.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT, and that is where text and
        // subject are read.
        Intent send = sheet.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(text + "\nhttp://www.laundry-shop.example/waptouch/?10000000000", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("洗衣皇后", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
