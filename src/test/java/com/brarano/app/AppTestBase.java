package com.brarano.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.brarano.app.util.AppConfig;
import com.brarano.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in server on a free local port for each test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StandInServer server;

    @Before
    public void startServer() {
        server = StandInServer.start(0);
        System.setProperty("brarano.server", server.url());
        // each test is a new process: no activity of an earlier test is on top
        com.brarano.app.ui.Navigator.getInstance().setTopActivity(null);
    }

    @After
    public void stopServer() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        System.clearProperty("brarano.server");
    }

    /** Signs a user in the way a finished sign-in leaves it: the server's token and uid stored in the settings. */
    protected String signIn(String uid) {
        String token = server.state().newToken(uid);
        AppConfig.setUserId(uid);
        AppConfig.setLoginToken(token);
        return token;
    }

    /** A request of another user's app, signed with that user's token at the stand-in server; its reply. */
    protected String as(String uid, int code, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/api/" + code).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("X-Uid", uid);
        c.setRequestProperty("X-Token", server.state().newToken(uid));
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes("UTF-8"));
        }
        assertEquals(200, c.getResponseCode());
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return in.hasNext() ? in.next() : "";
        }
    }

    /** Runs the main looper until the condition holds (the replies come from worker threads). */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("condition not reached in time", condition.call());
    }

    /**
     * Waits until the view shows the picture (a game's result): frames are stepped one at a time,
     * so the animation that hides it again is held, and a frame that lays out the screen lets the
     * messages queued behind it through; then the frames run freely again.
     */
    protected void waitForPicture(ImageView view, int drawable) throws Exception {
        ShadowChoreographer.setPaused(true);
        try {
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
                return view.isShown() && view.getDrawable() != null && shadowOf(view.getDrawable()).getCreatedFromResId() == drawable;
            });
        } finally {
            ShadowChoreographer.setPaused(false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /** Sets up the screen the app asked to start last (e.g. through Navigator) from the intent it sent. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T startNext() throws Exception {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", next);
        Class<T> cls = (Class<T>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }
}
