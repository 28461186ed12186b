package com.brarano.app.server;

import com.brarano.app.AppTestBase;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.util.AppConfig;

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
    private final List<VideoGameManager.GameEvent> events = new ArrayList<>();
    private final VideoGameManager manager = VideoGameManager.getInstance();

    @Subscribe
    public void onGameEvent(VideoGameManager.GameEvent event) {
        events.add(event);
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

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    private VideoGameManager.GameEvent awaitEvent(int what) throws Exception {
        waitFor(() -> events.stream().anyMatch(e -> e.getWhat() == what));
        return events.stream().filter(e -> e.getWhat() == what).findFirst().get();
    }

    @Test
    public void replyReachesTheMainThreadAndIsPostedAsGameEvent() throws Exception {
        profileArrives();
        assertEquals(0, awaitEvent(101).getResult());
        assertEquals(7, manager.getVideoInfo().getCardCount());
    }

    @Test
    public void failureResultLeavesTheStateAndPostsTheFailure() throws Exception {
        AppConfig.setLoginToken("expired");
        profileArrives();
        assertNotEquals(0, awaitEvent(101).getResult());
        assertEquals(2, manager.getVideoInfo().getCardCount());
    }
}
