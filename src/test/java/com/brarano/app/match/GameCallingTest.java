package com.brarano.app.match;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.brarano.app.AppTestBase;
import com.brarano.app.R;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.videogame.GameCallingActivity;
import com.brarano.app.ui.videogame.VideoGameActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The host's incoming game invite: a user calls the signed-in host, and the call opens GameCallingActivity. */
public class GameCallingTest extends AppTestBase {
    private static final String HOST = "2001";
    private static final String CALLER = "1001";

    private GameCallingActivity invited() throws Exception {
        signIn(HOST);
        server.state().user(HOST).put("authState", 1);
        server.state().user(CALLER);
        Navigator.toFemaleHome();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(VideoGameActivity.class, home).setup();
        waitFor(() -> VideoGameManager.getInstance().getVideoInfo() != null);
        asCaller(85, "{\"tid\":\"" + HOST + "\",\"fid\":\"" + CALLER + "\"}");
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && GameCallingActivity.class.getName().equals(next[0].getComponent().getClassName()));
        return Robolectric.buildActivity(GameCallingActivity.class, next[0]).setup().get();
    }

    /** What the caller's app sends: a request signed with the caller's token. */
    private void asCaller(int code, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/api/" + code).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("X-Uid", CALLER);
        c.setRequestProperty("X-Token", server.state().newToken(CALLER));
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes("UTF-8"));
        }
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void inviteClosesWhenTheCallerHangsUp() throws Exception {
        GameCallingActivity calling = invited();
        asCaller(86, "{\"gid\":\"" + server.state().calls.get(0).get("gameId") + "\"}");
        waitFor(calling::isFinishing);
        assertTrue(!VideoGameManager.getInstance().isInCall());
    }

    @Test
    public void acceptedInviteCountsDownThenOpensTheGame() throws Exception {
        GameCallingActivity calling = invited();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(((TextView) calling.findViewById(R.id.tvAcceptTimer)).getText().toString().matches("00:5\\d"));
        calling.findViewById(R.id.ivBottomRightCalling).performClick();
        waitFor(() -> "accepted".equals(server.state().calls.get(0).get("state")) && calling.isFinishing());
        Intent game = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("chat", game.getStringExtra("type"));
    }

    /** VideoGameManager outlives a test: the call a test leaves open ends here. */
    @After
    public void endCall() {
        if (VideoGameManager.getInstance().getGameInfo() != null) {
            VideoGameManager.getInstance().requestEndCallWithStatus(CALLER, VideoGameManager.getInstance().getGameInfo().getGameId(), 0);
        }
    }

    @Test
    public void refusedInviteCloses() throws Exception {
        GameCallingActivity calling = invited();
        calling.findViewById(R.id.get_close_bt).performClick();
        assertTrue(calling.isFinishing());
    }
}
