/*
 * Checks how answers reach listeners, using the app's real models against ShopServer. A failed
 * request shows its error_desc as a toast and reaches no listener, except userSettingUpdate and
 * flowDone, whose listeners receive the failing status. The stored sid selects the member, and a
 * model's field is set before its listeners run. Every answer the shared listener sees is queued
 * in answers, and nextAnswer drains that queue in arrival order.
 */
package com.braneza.BeeFramework.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.braneza.ecmobile.ShopServerRule;
import com.braneza.ecmobile.model.FastOrderModel;
import com.braneza.ecmobile.model.UserCardModel;
import com.braneza.ecmobile.model.UserSettingModel;
import com.braneza.ecmobile.protocol.USERSETTING;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The API rules every model rests on, through the app's models against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BaseModelTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Filled by the listener on the main looper and drained only through nextAnswer, so the
     * answers of several models keep one order.
     */
    private final List<JSONObject> answers = new ArrayList<JSONObject>();
    private final BusinessResponse listener = (url, jo, status) -> answers.add(jo);

    /**
     * Waits until at least one answer is queued, removes the oldest and returns its "status"
     * object. If none arrives within waitFor's limit, the AssertionError fails the test.
     */
    private JSONObject nextAnswer() throws Exception {
        ShopServerRule.waitFor(() -> !answers.isEmpty());
        return answers.remove(0).getJSONObject("status");
    }

    @Test
    public void failureToastsItsErrorAndSkipsListenersExceptOnSubmitPages() throws Exception {
        UserCardModel card = new UserCardModel(ctx);
        card.addResponseListener(listener);
        // Sent before signIn, so the server refuses it. The test expects the refusal toast, no
        // queued answer and usercard still null.
        card.getCardInfo();
        ShopServerRule.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("未登录", ShadowToast.getTextOfLatestToast());
        assertTrue(answers.isEmpty());
        assertNull(card.usercard);

        ShopServerRule.signIn();
        UserSettingModel setting = new UserSettingModel(ctx);
        setting.addResponseListener(listener);
        // The email has no domain part, so the server answers with succeed 0. Unlike getCardInfo,
        // this refusal still reaches the listener.
        setting.userSettingUpdate("88001001", "13800001001", "张三", "文三路100号", "zhangsan@");
        JSONObject status = nextAnswer();
        assertEquals(0, status.getInt("succeed"));
        assertEquals("邮箱格式不正确", status.getString("error_desc"));

        FastOrderModel order = new FastOrderModel(ctx);
        order.addResponseListener(listener);
        // The order is refused with the count error, and that answer is also delivered to the
        // listener.
        order.flowDone("2024-05-01", "1001", "浙江 杭州", "文三路100号", "", "张三", "13800001001", "", "", 0);
        assertEquals("衣物数量必须是正整数", nextAnswer().getString("error_desc"));
    }

    @Test
    public void storedSidSelectsTheMemberAndFieldIsFilledBeforeListeners() throws Exception {
        ShopServerRule.signIn();
        final UserSettingModel model = new UserSettingModel(ctx);
        final List<USERSETTING> seen = new ArrayList<USERSETTING>();
        // The listener reads model.usersetting at the moment it is called, so a non-null entry
        // proves the field was filled before listeners ran.
        model.addResponseListener((url, jo, status) -> seen.add(model.usersetting));
        model.getUserInfo();
        ShopServerRule.waitFor(() -> !seen.isEmpty());
        assertNotNull(seen.get(0));
        // The id comes from the sid that signIn stored, which shows the server picked member
        // MEMBER from it.
        assertEquals(ShopServerRule.MEMBER, seen.get(0).id);
        assertEquals("13800001001", seen.get(0).mobile);
    }

    @Test
    public void unreachableServerToastsAndCallsNoListener() throws Exception {
        ShopServerRule.signIn();
        // Stopped before the request, so the connection fails instead of the server answering.
        shop.server.stop();
        UserCardModel card = new UserCardModel(ctx);
        card.addResponseListener(listener);
        card.getCardInfo();
        // Only checks that some toast appeared, not its wording.
        ShopServerRule.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(answers.isEmpty());
    }
}
