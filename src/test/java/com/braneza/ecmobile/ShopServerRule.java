/*
 * A JUnit rule that starts ShopServer on ShopServer.PORT before each test and stops it afterwards,
 * with the instance exposed as server so tests can read member data. signIn and waitFor are
 * static, so tests can call them whether or not they use the rule.
 */
package com.braneza.ecmobile;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.concurrent.Callable;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import shop.ShopServer;

/**
 * Runs the shop server stand-in on the port the settings name for each test, and helps a test sign
 * in as the web login leaves a member and wait for an answer to arrive.
 */
public class ShopServerRule extends ExternalResource {

    /**
     * The values signIn stores. Tests compare server records and model ids against MEMBER.
     */
    public static final String MEMBER = "1001";
    public static final String SID = "1001-7f3a9c";

    public ShopServer server;

    @Override
    protected void before() throws Throwable {
        // Runs before the test body, so every request the body makes has a server to reach.
        server = ShopServer.start(ShopServer.PORT);
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Leaves uid and sid in prefs "userInfo", as the web login does. */
    public static void signIn() {
        // commit writes synchronously, so the values are visible as soon as signIn returns.
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
                .putString("uid", MEMBER).putString("sid", SID).commit();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls up to 200 times with a 50 ms sleep each, which gives about ten seconds of sleep.
        // Each round first idles the main looper so queued callbacks run, then checks the
        // condition. A condition that already holds after the first idle returns without sleeping.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        // An AssertionError, so a timeout fails the test like a failed assertion.
        throw new AssertionError("timed out waiting");
    }
}
