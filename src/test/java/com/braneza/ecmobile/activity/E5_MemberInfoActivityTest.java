/*
 * Checks that E5_MemberInfoActivity shows the member's fields from the server, with filled ones
 * locked. A bad email keeps the screen open with the server's error toast. A valid save closes it
 * with a success toast, and reopening shows the saved email and address. text and set are
 * package-level helpers other tests reuse.
 */
package com.braneza.ecmobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.braneza.ecmobile.ShopServerRule;
import com.valviza.xiyihuanghou.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class E5_MemberInfoActivityTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /** J11: fields from the server, filled ones locked; a bad email keeps the screen, a good save comes back. */
    @Test
    public void editsMemberInfoOnServer() throws Exception {
        ShopServerRule.signIn();
        // open returns only after the mobile has arrived, so the assertions below see server
        // values.
        E5_MemberInfoActivity info = open();
        assertEquals("张三", text(info, R.id.realname));
        assertEquals("88001001", text(info, R.id.card_no));
        // Filled card, name and mobile must not take focus, while email and addr stay editable.
        assertFalse(info.findViewById(R.id.card_no).isFocusable());
        assertFalse(info.findViewById(R.id.realname).isFocusable());
        assertFalse(info.findViewById(R.id.mobile).isFocusable());
        assertTrue(info.findViewById(R.id.email).isFocusable());
        assertTrue(info.findViewById(R.id.addr).isFocusable());

        set(info, R.id.email, "zhangsan@");
        info.findViewById(R.id.address_manage_info_change).performClick();
        ShopServerRule.waitFor(() -> "邮箱格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        // A refused save must leave the screen open.
        assertFalse(info.isFinishing());

        set(info, R.id.email, "zs@new.example.com");
        set(info, R.id.addr, "滨江区江南大道1号");
        info.findViewById(R.id.address_manage_info_change).performClick();
        ShopServerRule.waitFor(info::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        // A second screen reads the member again from the server, which proves the save was stored
        // and that the locked fields did not change.
        E5_MemberInfoActivity again = open();
        assertEquals("zs@new.example.com", text(again, R.id.email));
        assertEquals("滨江区江南大道1号", text(again, R.id.addr));
        assertEquals("张三", text(again, R.id.realname));
        assertEquals("88001001", text(again, R.id.card_no));
    }

    private static E5_MemberInfoActivity open() throws Exception {
        E5_MemberInfoActivity info = Robolectric.setupActivity(E5_MemberInfoActivity.class);
        // Waits on mobile because it is filled from the server answer. Throws AssertionError after
        // waitFor's limit.
        ShopServerRule.waitFor(() -> "13800001001".equals(text(info, R.id.mobile)));
        return info;
    }

    /**
     * The view must be a TextView or a subclass such as EditText, or the cast throws
     * ClassCastException.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void set(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }
}
