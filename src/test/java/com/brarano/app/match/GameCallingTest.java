/*
 * Signs in a host, opens the host home and has the caller send message 85 through the test server,
 * then checks what the resulting call opens. The helper invited drives that whole path, drains
 * every screen started on the way into started, and builds the one GameCallingActivity it finds.
 * Each test then acts on that screen: it leaves the ring, the caller hangs up, the host accepts or
 * the host refuses. VideoGameManager is a singleton the waits read, so the After method destroys
 * the home and ends any game still known before the next test.
 */
package com.brarano.app.match;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.brarano.app.AppTestBase;
import com.brarano.app.R;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.videogame.GameCallingActivity;
import com.brarano.app.ui.videogame.VideoGameActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The host's incoming game invite: a user calls the signed-in host, and the call opens GameCallingActivity. */
public class GameCallingTest extends AppTestBase {
    private static final String HOST = "2001";
    private static final String CALLER = "1001";
    /**
     * Set by invited and torn down in endCall; every test calls invited, so endCall always finds
     * it built.
     */
    private ActivityController<VideoGameActivity> homeScreen;
    /** The screens the ring started, newest first (as getNextStartedActivity hands them out). */
    private final List<String> started = new ArrayList<>();

    private GameCallingActivity invited() throws Exception {
        signIn(HOST);
        // Both users get a server record before the home opens, so the call message finds a host
        // marked with authState 1 and a known caller.
        server.state().user(HOST).put("authState", 1);
        server.state().user(CALLER);
        Navigator.toFemaleHome();
        // Navigator.toFemaleHome only queues the start intent; it is taken from the application's
        // started list and built here by hand.
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        homeScreen = Robolectric.buildActivity(VideoGameActivity.class, home).setup();
        // The caller rings only after the home has loaded the host's video info.
        waitFor(() -> VideoGameManager.getInstance().getVideoInfo() != null);
        // Message 85 from the caller carries the host as tid and the caller as fid.
        as(CALLER, 85, "{\"tid\":\"" + HOST + "\",\"fid\":\"" + CALLER + "\"}");
        // The game the manager knows must be the same game the server recorded for the first call,
        // or the later steps would act on another call.
        waitFor(() -> VideoGameManager.getInstance().getGameInfo() != null
                && server.state().calls.get(0).get("gameId").equals(VideoGameManager.getInstance().getGameInfo().getGameId()));
        // the screens open the ringing call a second later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<Intent> invites = new ArrayList<>();
        // getNextStartedActivity returns null once the queue is empty, which ends the loop; every
        // class name is recorded, and only invite screens are kept.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.add(i.getComponent().getClassName());
            if (GameCallingActivity.class.getName().equals(i.getComponent().getClassName())) {
                invites.add(i);
            }
        }
        // A second invite screen for the same ring would fail here, not only a missing one.
        assertEquals("one ringing call opens one invite screen", 1, invites.size());
        return Robolectric.buildActivity(GameCallingActivity.class, invites.get(0)).setup().get();
    }

    @Test
    public void aRingLeavesTheInviteOnTop() throws Exception {
        invited();
        // Exactly two screens, drained in this order: the invite, then MainTabActivity.
        assertEquals(Arrays.asList(GameCallingActivity.class.getName(), MainTabActivity.class.getName()), started);
    }

    @Test
    public void inviteClosesWhenTheCallerHangsUp() throws Exception {
        GameCallingActivity calling = invited();
        // Message 86 from the caller names the game of the first recorded call; the invite must
        // finish and the manager must leave the call.
        as(CALLER, 86, "{\"gid\":\"" + server.state().calls.get(0).get("gameId") + "\"}");
        waitFor(calling::isFinishing);
        assertTrue(!VideoGameManager.getInstance().isInCall());
    }

    @Test
    public void acceptedInviteCountsDownThenOpensTheGame() throws Exception {
        GameCallingActivity calling = invited();
        // After two seconds of main-looper time the timer must read 00:5 plus one digit, for
        // example 00:58.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(((TextView) calling.findViewById(R.id.tvAcceptTimer)).getText().toString().matches("00:5\\d"));
        calling.findViewById(R.id.ivBottomRightCalling).performClick();
        // Both the server's accepted state and the invite finishing are awaited before the next
        // started screen is read; it must carry type chat.
        waitFor(() -> "accepted".equals(server.state().calls.get(0).get("state")) && calling.isFinishing());
        Intent game = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("chat", game.getStringExtra("type"));
    }

    /** VideoGameManager and the host home outlive a test: the home closes and the call a test leaves open ends here. */
    @After
    public void endCall() {
        // The home runs through its closing lifecycle so it does not keep reacting in the next
        // test.
        homeScreen.pause().stop().destroy();
        // Only a game still known is ended, with status 0 for the caller and that game's id.
        if (VideoGameManager.getInstance().getGameInfo() != null) {
            VideoGameManager.getInstance().requestEndCallWithStatus(CALLER, VideoGameManager.getInstance().getGameInfo().getGameId(), 0);
        }
    }

    @Test
    public void refusedInviteCloses() throws Exception {
        GameCallingActivity calling = invited();
        // The close button finishes the screen at once, so no wait is needed, unlike the hang-up.
        calling.findViewById(R.id.get_close_bt).performClick();
        assertTrue(calling.isFinishing());
    }
}
