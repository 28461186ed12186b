package com.brarano.app.game;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarano.app.AppTestBase;
import com.brarano.app.R;
import com.brarano.app.logic.protocol.msg.SmallGameInfo;
import com.brarano.app.logic.videogame.GameSwitcher;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.videogame.VideoGameActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Whole rounds of the in-call games on the host home against a host: the stand-in decides each from both players' moves. */
public class GameRoundTest extends AppTestBase {
    private static final String ME = "1001";
    private static final String HOST = "2001";
    private VideoGameActivity home;

    /** Opens the host home, calls the host on its page and lets the host accept. */
    private void callHost() throws Exception {
        signIn(ME);
        server.state().user(HOST).put("nickName", "Alice");
        server.state().user("2002").put("nickName", "Bella");
        Navigator.toFemaleHome();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        home = Robolectric.buildActivity(VideoGameActivity.class, intent).setup().get();
        waitFor(() -> GameSwitcher.getInstance().getSelectedGame() != null);
        ViewPager pager = home.findViewById(R.id.viewpager);
        while (!HOST.equals(GameSwitcher.getInstance().getSelectedGame().getUserId())) {
            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                pager.computeScroll();
            }
        }
        home.findViewById(R.id.ivBottomRight).performClick();
        waitFor(() -> server.state().calls.size() == 1);
        as(HOST, 95, "{\"gid\":\"" + server.state().calls.get(0).get("gameId") + "\"}");
        waitFor(() -> home.findViewById(R.id.ui_videogame_chat).getVisibility() == View.VISIBLE
                && VideoGameManager.getInstance().getGameInfo() != null);
    }

    /** Picks a game in the choice row, taps its start card and returns the move the app sent (dice sum or morra hand). */
    private int play(int choice, int gameType) throws Exception {
        SmallGameInfo before = VideoGameManager.getInstance().getVgInfo();
        home.findViewById(choice).performClick();
        return playStarted(before, gameType);
    }

    private int playStarted(SmallGameInfo before, int gameType) throws Exception {
        waitFor(() -> VideoGameManager.getInstance().getVgInfo() != before && VideoGameManager.getInstance().getVgInfo().getgT() == gameType
                && home.findViewById(R.id.rlGameStart).getVisibility() == View.VISIBLE);
        String vgId = VideoGameManager.getInstance().getVgInfo().vgId;
        home.findViewById(R.id.ivGameStartImg).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> sentBy(ME, vgId) != null);
        return Integer.parseInt(sentBy(ME, vgId).get("score").toString());
    }

    /** The game extras of the last message uid sent in round vgId. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> sentBy(String uid, String vgId) {
        List<Map<String, Object>> messages = server.state().messages;
        for (int i = messages.size() - 1; i >= 0; i--) {
            Map<String, Object> extras = (Map<String, Object>) messages.get(i).get("extra_params_video_game");
            if (uid.equals(messages.get(i).get("from")) && extras != null && vgId.equals(extras.get("vgId"))) {
                return extras;
            }
        }
        return null;
    }

    /** The host's game action in the current round, sent to me as the app sends one. */
    private void hostAction(String params) throws Exception {
        SmallGameInfo round = VideoGameManager.getInstance().getVgInfo();
        as(HOST, 270, "{\"to\":\"" + ME + "\",\"message\":{\"type\":1,\"extra_params_video_game\":{\"vgId\":\""
                + round.vgId + "\",\"gT\":\"" + round.getgT() + "\"," + params + "}}}");
    }

    /** The host's game action, after which the result image shows (animations held until it is seen). */
    private void hostActionShows(String params, int viewId, int drawable) throws Exception {
        ShadowChoreographer.setPaused(true);
        hostAction(params);
        ImageView view = home.findViewById(viewId);
        waitFor(() -> view.isShown() && view.getDrawable() != null && shadowOf(view.getDrawable()).getCreatedFromResId() == drawable);
        // the held frame also lays out the screen, which lets the queued messages through again
        ShadowChoreographer.setPaused(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void diceRoundsGoToTheHigherSumAndTheNextGameStarts() throws Exception {
        callHost();
        assertTrue(home.findViewById(R.id.layoutGameChoice).isShown());
        int sum = play(R.id.layoutDice, 4);
        hostActionShows("\"action\":\"1\",\"score\":\"" + (sum + 1) + "\",\"vote\":\"0\"", R.id.ivResult, R.drawable.ic_videogame_lose);
        assertTrue(home.findViewById(R.id.layoutGameResult).isShown());

        sum = play(R.id.layoutDice, 4);
        hostActionShows("\"action\":\"1\",\"score\":\"" + (sum - 1) + "\",\"vote\":\"0\"", R.id.ivResult, R.drawable.ic_videogame_win);
    }

    @Test
    public void morraDrawReplaysAndTheBeatingHandWins() throws Exception {
        callHost();
        int hand = play(R.id.layoutMorra, 5);
        SmallGameInfo first = VideoGameManager.getInstance().getVgInfo();
        hostAction("\"action\":\"1\",\"score\":\"" + hand + "\",\"vote\":\"0\"");
        waitFor(() -> home.getString(R.string.game_equal).equals(ShadowToast.getTextOfLatestToast()));

        // Hands 1, 2, 3: each beats the next one round.
        hand = playStarted(first, 5);
        hostActionShows("\"action\":\"1\",\"score\":\"" + (hand % 3 + 1) + "\",\"vote\":\"0\"", R.id.ivResult, R.drawable.ic_videogame_win);
    }

    @Test
    public void boastGuessBeyondTheDiceOnTheTableLosesWhenOpened() throws Exception {
        callHost();
        home.findViewById(R.id.layoutBoast).performClick();
        waitFor(() -> VideoGameManager.getInstance().getVgInfo() != null && VideoGameManager.getInstance().getVgInfo().getgT() == 0);
        String vgId = VideoGameManager.getInstance().getVgInfo().vgId;
        // eleven sixes among ten dice: the app opens at once
        hostActionShows("\"action\":\"1\",\"score\":\"11\",\"vote\":\"6\"", R.id.ivResult, R.drawable.ic_videogame_win);
        assertEquals("2", sentBy(ME, vgId).get("action"));
    }

    @Test
    public void truthRoundShowsTheHostsQuestionAndEndsJudged() throws Exception {
        callHost();
        waitFor(() -> VideoGameManager.getInstance().getTruthItems() != null);
        String gid = VideoGameManager.getInstance().getGameInfo().getGameId();
        // the host starts truth rounds until it wins the start and so asks
        JsonObject start;
        do {
            start = new JsonParser().parse(as(HOST, 87, "{\"gid\":\"" + gid + "\",\"tid\":\"" + ME + "\",\"gameType\":\"1\"}"))
                    .getAsJsonObject().getAsJsonObject("data");
        } while (!start.get("isWin").getAsBoolean());
        String vgId = start.get("vgId").getAsString();
        waitFor(() -> VideoGameManager.getInstance().getVgInfo() != null && vgId.equals(VideoGameManager.getInstance().getVgInfo().vgId));

        hostAction("\"action\":\"4\",\"index\":\"0\",\"text\":\"Sing a song\"");
        TextView question = home.findViewById(R.id.tvQuestionFrom);
        waitFor(() -> question.isShown() && "Sing a song".equals(question.getText().toString()));

        hostActionShows("\"action\":\"1\",\"score\":\"1\",\"vote\":\"1\"", R.id.ivJudgeResultPic, R.drawable.ic_videogame_judge_pic_good);
        assertEquals(View.GONE, home.findViewById(R.id.layoutQuestionFrom).getVisibility());
    }
}
