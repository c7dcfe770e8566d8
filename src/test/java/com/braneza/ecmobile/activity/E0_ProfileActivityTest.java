/*
 * Checks that each entry of E0_ProfileActivity starts its member screen, by clicking entries in
 * order and reading the started intents.
 */
package com.braneza.ecmobile.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.valviza.xiyihuanghou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class E0_ProfileActivityTest {

    /** J10: each entry of the hub opens its member screen. */
    @Test
    public void entriesOpenMemberScreens() {
        E0_ProfileActivity hub = Robolectric.setupActivity(E0_ProfileActivity.class);
        // entries and screens are parallel arrays: the same index pairs an entry with its screen,
        // so both must have the same length.
        int[] entries = {R.id.profile_member_info, R.id.profile_orders, R.id.profile_woyaoxiyi, R.id.profile_deposit};
        Class<?>[] screens = {E5_MemberInfoActivity.class, E6_MemberOrdersMainActivity.class,
                E6_MemberWoyaoXiyiMainActivity.class, E6_MemberDepositMainActivity.class};
        for (int i = 0; i < entries.length; i++) {
            hub.findViewById(entries[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click's intent is
            // checked before the next click.
            assertEquals(screens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
