/*
 * Checks VideoGameManager's handling of server replies and pushes by collecting the GameEvents and
 * CallEvents it posts on EventBus. Each test signs in as 1001 with 7 cards stored on the server,
 * then hands the manager a profile holding 2 cards, so the count the manager ends with shows
 * whether the server's reply was applied. The call tests count the CallEvents of one kind to prove
 * that a ring is posted exactly once.
 */
package com.brarano.app.server;

import com.brarano.app.AppTestBase;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.util.AppConfig;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** The request layer through VideoGameManager: request out, reply on the main thread, GameEvent posted. */
public class VideoGameManagerTest extends AppTestBase {
    /**
     * Filled by the two subscriber methods below while this test is registered on the default
     * EventBus.
     */
    private final List<VideoGameManager.GameEvent> events = new ArrayList<>();
    private final List<VideoGameManager.CallEvent> calls = new ArrayList<>();
    private final VideoGameManager manager = VideoGameManager.getInstance();

    @Subscribe
    public void onGameEvent(VideoGameManager.GameEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onCallEvent(VideoGameManager.CallEvent event) {
        calls.add(event);
    }

    /** How many call events of that kind were posted (a screen acts on each one). */
    private long posted(int what) {
        // Counts over every call event collected since registration, not only the newest ones.
        return calls.stream().filter(e -> e.getWhat() == what).count();
    }

    @Before
    public void signedInWithSevenCardsOnTheServer() {
        signIn("1001");
        server.state().user("1001").put("cards", 7);
        EventBus.getDefault().register(this);
    }

    /** The own profile arrives (as MatchStateManager hands it on) holding 2 cards: the card count is asked for. */
    private void profileArrives() {
        GameInfo mine = new GameInfo();
        mine.setUserId("1001");
        mine.setCardCount(2);
        manager.notifyVideoInfoUpdated(mine);
    }

    /** VideoGameManager outlives a test: a call a test left ringing ends here. */
    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
        // Only when a game is still held; the end call names 2001, the caller used by the call
        // tests.
        if (manager.getGameInfo() != null) {
            manager.requestEndCallWithStatus("2001", manager.getGameInfo().getGameId(), 0);
        }
    }

    private VideoGameManager.GameEvent awaitEvent(int what) throws Exception {
        waitFor(() -> events.stream().anyMatch(e -> e.getWhat() == what));
        // Returns the first matching event; later events of the same kind are ignored.
        return events.stream().filter(e -> e.getWhat() == what).findFirst().get();
    }

    @Test
    public void replyReachesTheMainThreadAndIsPostedAsGameEvent() throws Exception {
        profileArrives();
        assertEquals(0, awaitEvent(101).getResult());
        // 7 is the server's count replacing the profile's 2, proving the reply was applied.
        assertEquals(7, manager.getVideoInfo().getCardCount());
    }

    @Test
    public void failureResultLeavesTheStateAndPostsTheFailure() throws Exception {
        // The rejected token makes the card request fail, so the count stays at the profile's 2.
        AppConfig.setLoginToken("expired");
        profileArrives();
        assertNotEquals(0, awaitEvent(101).getResult());
        assertEquals(2, manager.getVideoInfo().getCardCount());
    }

    @Test
    public void aCallToMeRingsOnce() throws Exception {
        profileArrives();
        as("2001", 85, "{\"tid\":\"1001\",\"fid\":\"2001\"}");
        // Waits for the first ring, then requires that it was the only one.
        waitFor(() -> posted(1) > 0);
        assertEquals(1, posted(1));
    }

    @Test
    public void aCallInvitationForMeRingsOnce() throws Exception {
        profileArrives();
        server.push("1001", new JsonParser().parse("{\"code\":131,\"result\":0,\"data\":{\"type\":2,\"gameId\":\"g7\","
                + "\"fromUserId\":\"2001\",\"fromNickName\":\"Alice\",\"toUserId\":\"1001\"}}"));
        waitFor(() -> posted(18) > 0);
        assertEquals(1, posted(18));
    }

    @Test
    public void aMatchAnsweredAfterLeavingTheMatchRingsOnce() throws Exception {
        profileArrives();
        // User 2001 is given gender 0 before the call detail is requested and the match is left.
        server.state().user("2001").put("gender", 0);
        manager.requestCallDetail();
        manager.requestLeaveGame(null);
        waitFor(() -> posted(18) > 0);
        assertEquals(1, posted(18));
    }
}
