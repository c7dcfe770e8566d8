/*
 * Robolectric test that opens HomeActivity with a category filter extra, then checks through its
 * BaseActivity methods the top bar title and rightmost text, that toasts skip blank text and trim
 * the rest, and that space figures are read from the shadowed StatFs; the ShopServerRule field
 * runs around the test.
 */
package net.valnotec.happyshare.base;

import static org.junit.Assert.assertEquals;

import android.os.Environment;
import android.text.format.Formatter;

import com.braneza.ecmobile.ShopServerRule;
import com.braneza.ecmobile.fragment.D0_CategoryFragment;

import net.valnotec.happyshare.home.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /** J18: through a category tab, the top bar is set up (a rightmost text too), toasts show (blank ones not), space figures come back. */
    @Test
    public void topBarToastsAndSpaceFigures() {
        Robolectric.setupActivity(D0_CategoryFragment.class);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new android.content.Intent()
                .putExtra("filter", "{\"category_id\":\"1\",\"cat_name\":\"水洗\"}")).setup().get();
        assertEquals("水洗", home.tvTopTitle.getText().toString());
        home.initTopLayout(true, -1, -1, -1, "编辑");
        assertEquals("编辑", home.btnTopRightmost.getText().toString());

        // A text of only spaces is expected to show no toast, so the count stays 0.
        home.showToast("  ");
        assertEquals(0, ShadowToast.shownToastCount());
        // The surrounding spaces are expected to be cut from the shown text.
        home.showToast(" 已加入 ");
        assertEquals("已加入", ShadowToast.getTextOfLatestToast());

        // 1,000,000 blocks of 4096 bytes: more than an int holds
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 500000, 250000);
        // true is expected to give the raw total in bytes: 1,000,000 × 4096 = 4,096,000,000, above
        // the int maximum of 2,147,483,647.
        assertEquals("4096000000", home.getSpaceSize4Type(BaseActivity.SPACE_SYS_TOTAL_SIZE, true));
        // 250,000 available blocks × 4096 = 1,024,000,000 bytes; false is expected to give that
        // count as formatFileSize text.
        assertEquals(Formatter.formatFileSize(home, 1024000000L), home.getSpaceSize4Type(BaseActivity.SPACE_SYS_AVAIL_SIZE, false));
    }
}
