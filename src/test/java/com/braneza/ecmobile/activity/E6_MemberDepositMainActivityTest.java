/*
 * Checks that each tile of the deposit offers menu starts the expected screen with the expected
 * tiyan_type extra. tile is shared with the card and trial tests, which start their screens from
 * the very intent a tap here produces.
 */
package com.braneza.ecmobile.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valviza.xiyihuanghou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class E6_MemberDepositMainActivityTest {

    /** J13: each tile opens its screen with the coded tiyan_type. */
    @Test
    public void tilesOpenTheirScreens() {
        check(R.id.cz_tiyanka, E6_MemberDepositTiyanActivity.class, "tiyanka");
        check(R.id.cz_tiyanquan, E6_MemberDepositTiyanActivity.class, "tiyanquan");
        check(R.id.cz_chongzhisong, E6_MemberCardActivity.class, "chongzhiyouhui_fenkai_chongzhisong");
        check(R.id.cz_chuzhika, E6_MemberCardActivity.class, "chongzhiyouhui_fenkai_chuzhika");
        // The card-binding tile carries the same stored-value type string as the stored-value
        // tile, so two tiles send one tiyan_type.
        check(R.id.cz_huiyuankabangding, E5_MemberBindCardActivity.class, "chongzhiyouhui_fenkai_chuzhika");
    }

    private static void check(int tile, Class<?> screen, String type) {
        Intent intent = tile(tile);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getStringExtra("tiyan_type"));
    }

    /** The intent a tap on that tile of the offers menu starts. */
    static Intent tile(int id) {
        // A fresh menu per call keeps an earlier tap's queued intent from being returned for a
        // later tile.
        E6_MemberDepositMainActivity menu = Robolectric.setupActivity(E6_MemberDepositMainActivity.class);
        menu.findViewById(id).performClick();
        // This is the intent the click queued; if a tile started nothing it would be null and
        // check would fail on getComponent.
        return shadowOf(menu).getNextStartedActivity();
    }
}
