/*
 * Opens the info list with the extras the home promotion sends (an article list id, the artlist
 * mode and the list name). It checks that the top bar shows that name, that the rows come from the
 * server, and that a tapped row starts HelpWebActivity for its article.
 */
package com.braneza.ecmobile.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.braneza.ecmobile.ShopServerRule;
import com.valviza.xiyihuanghou.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class G2_InfoActivityTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /** J7: the promotions list (as the home promo opens it) shows the server's articles; a row opens its article. */
    @Test
    public void rowsFromServerOpenTheirArticle() throws Exception {
        Activity a = Robolectric.buildActivity(G2_InfoActivity.class, new Intent()
                .putExtra("artlistorpage_id", 101).putExtra("artlistorpage", "artlist").putExtra("artlist_name", "促销活动"))
                .setup().get();
        assertEquals("促销活动", ((TextView) a.findViewById(R.id.top_view_text)).getText().toString());
        final ListView list = (ListView) a.findViewById(R.id.help_listview);
        // The server's list for id 101 is expected to hold two articles, and they arrive after the
        // reply, hence the wait.
        ShopServerRule.waitFor(() -> list.getAdapter().getCount() == 2);

        // Row 1 is the second article; building it with no convertView and clicking it sends the
        // tap through the row's own handler.
        list.getAdapter().getView(1, null, list).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(HelpWebActivity.class.getName(), next.getComponent().getClassName());
        // The default 0 would come back if the id extra were missing, failing against the
        // article's id 204.
        assertEquals(204, next.getIntExtra("id", 0));
        assertEquals("article", next.getStringExtra("pageorarticle"));
        assertEquals("周末干洗八折", next.getStringExtra("title"));
    }
}
