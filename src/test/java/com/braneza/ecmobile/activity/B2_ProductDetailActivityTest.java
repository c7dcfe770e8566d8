/*
 * Checks that B2_ProductDetailActivity loads, into help_web, the local shop server's goods page
 * with the good_id extra as its goods_id query value.
 */
package com.braneza.ecmobile.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.valviza.xiyihuanghou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class B2_ProductDetailActivityTest {

    /** J9: the goods' page comes from the shop server; the title follows the page's. */
    @Test
    public void loadsTheGoodsPageFromServer() {
        assertEquals("http://127.0.0.1:18080/product-desc.html?goods_id=104", HelpWebActivityTest.load(
                B2_ProductDetailActivity.class, R.id.help_web, new Intent().putExtra("good_id", 104)));
    }
}
