package com.cyterix.horoscope;

import android.os.Looper;

import com.allania.horoscope.model.CurrentUser;
import com.allania.horoscope.net.ApiCenter;
import com.allania.horoscope.net.model.User;
import com.cyterix.horoscope.utils.AppUtils;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server stand-in once and points both API settings at it, before the app's API
 * classes load. Also waits for Retrofit callbacks, which arrive on the main looper.
 */
public final class TestServer {

    private static StubServer server;

    public static synchronized StubServer get() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("horoscope.stars.url", server.starsBase());
            System.setProperty("horoscope.api.url", server.apiBase());
        }
        return server;
    }

    /** Runs the main looper until the condition holds, failing after 10 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the steps while the server drops every request, as with no network, then serves again. */
    public static void offline(Runnable steps) {
        get().setOffline(true);
        try {
            steps.run();
        } finally {
            get().setOffline(false);
        }
    }

    /** Logs in as the WeChat code's user, the way WXEntryActivity stores it. */
    public static CurrentUser login(String code) throws IOException {
        get();
        User user = ApiCenter.init().wxLogin(code).execute().body();
        CurrentUser currentUser = user.getModelUser();
        AppUtils.saveCurrentUser(currentUser);
        AppUtils.getCurrentUser();
        return currentUser;
    }
}
