package com.brarano.app.game;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarano.app.AppTestBase;
import com.brarano.app.R;
import com.brarano.app.logic.videogame.GameSwitcher;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.videogame.VideoGameActivity;
import com.brarano.app.ui.videogame.WndVideoGameUser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The host home (VideoGameActivity) from a host's start, and the in-call games against a host played over the stand-in. */
public class VideoGameTest extends AppTestBase {
    private static final String ME = "1001";
    private static final String HOST = "2001";
    private VideoGameActivity home;

    private VideoGameActivity openHome() throws Exception {
        signIn(ME);
        server.state().user(HOST).put("nickName", "Alice");
        server.state().user("2002").put("nickName", "Bella");
        Navigator.toFemaleHome();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        home = Robolectric.buildActivity(VideoGameActivity.class, intent).setup().get();
        waitFor(() -> GameSwitcher.getInstance().getSelectedGame() != null);
        return home;
    }

    /** Calls the host on the current page; the host's app accepts over the wire. */
    private void callHost() throws Exception {
        openHome();
        while (!HOST.equals(GameSwitcher.getInstance().getSelectedGame().getUserId())) {
            swipe(home.findViewById(R.id.viewpager));
        }
        home.findViewById(R.id.ivBottomRight).performClick();
        waitFor(() -> server.state().calls.size() == 1);
        as(HOST, 95, "{\"gid\":\"" + server.state().calls.get(0).get("gameId") + "\"}");
        waitFor(() -> home.findViewById(R.id.ui_videogame_chat).getVisibility() == View.VISIBLE
                && VideoGameManager.getInstance().getGameInfo() != null);
    }

    private void swipe(ViewPager pager) {
        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        for (int i = 0; i < 20; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            pager.computeScroll();
        }
    }

    /** The host's game action, sent to me as the app sends one (a chat message with the game extras). */
    private void hostAction(String params) throws Exception {
        as(HOST, 270, "{\"to\":\"" + ME + "\",\"message\":{\"type\":1,\"extra_params_video_game\":{" + params + "}}}");
    }

    /** The game extras of the last message I sent. */
    private Map<String, Object> lastSent() throws Exception {
        waitFor(() -> !server.state().messages.isEmpty() && ME.equals(last().get("from")));
        return extras(last());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> extras(Map<String, Object> message) {
        return (Map<String, Object>) message.get("extra_params_video_game");
    }

    private Map<String, Object> last() {
        List<Map<String, Object>> m = server.state().messages;
        return m.get(m.size() - 1);
    }

    @Test
    public void homeShowsHostsAndSwipesToTheNext() throws Exception {
        openHome();
        String first = GameSwitcher.getInstance().getSelectedGame().getUserId();
        assertEquals(home.getString(R.string.btn_video_call), ((TextView) home.findViewById(R.id.tvBttomText)).getText().toString());
        swipe(home.findViewById(R.id.viewpager));
        assertNotEquals(first, GameSwitcher.getInstance().getSelectedGame().getUserId());
    }

    @Test
    public void diceRoundSendsValidGuessesAndRejectsLowerOnes() throws Exception {
        callHost();
        home.findViewById(R.id.layoutBoast).performClick();
        ViewGroup op = home.findViewById(R.id.touziOperateView);
        waitFor(() -> VideoGameManager.getInstance().getVgInfo() != null && VideoGameManager.getInstance().getVgInfo().getgT() == 0);
        op.getChildAt(op.getChildCount() - 1).performClick();
        Map<String, Object> guess = lastSent();
        assertEquals("1", guess.get("action"));
        assertEquals("1", guess.get("score"));

        hostAction("\"action\":\"1\",\"score\":\"3\",\"vote\":\"4\",\"gT\":\"0\"");
        waitFor(() -> VideoGameManager.getInstance().getVgInfo().getgCount() == 3);
        op.getChildAt(op.getChildCount() - 1).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(home.getString(R.string.no_match_rule), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, op.getVisibility());
        ViewGroup countRow = (ViewGroup) op.getChildAt(1);
        for (int i = 0; i < 3; i++) {
            countRow.getChildAt(2).performClick();
        }
        op.getChildAt(op.getChildCount() - 1).performClick();
        waitFor(() -> "4".equals(extras(last()).get("score")));
    }

    @Test
    public void truthQuestionIsPickedAndJudged() throws Exception {
        callHost();
        waitFor(() -> VideoGameManager.getInstance().getTruthItems() != null);
        server.push(ME, new com.google.gson.JsonParser().parse("{\"code\":87,\"result\":0,\"data\":{\"gid\":\""
                + VideoGameManager.getInstance().getGameInfo().getGameId() + "\",\"vgId\":\"v1\",\"gT\":1,\"acT\":0,\"isWin\":true}}"));
        RecyclerView questions = home.findViewById(R.id.rvQuestions);
        waitFor(() -> home.findViewById(R.id.layoutQuestions).getVisibility() == View.VISIBLE);
        questions.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        questions.layout(0, 0, 320, 480);
        questions.getChildAt(0).performClick();
        Map<String, Object> picked = lastSent();
        assertEquals("4", picked.get("action"));
        assertEquals(VideoGameManager.getInstance().getTruthItems()[0].getTitle(), picked.get("text"));

        hostAction("\"action\":\"8\",\"gT\":\"1\"");
        waitFor(() -> home.findViewById(R.id.layoutJudge).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.ivJudgeGood).performClick();
        waitFor(() -> "1".equals(extras(last()).get("vote")));
    }

    @Test
    public void hostPageOpens() {
        signIn(HOST);
        WndVideoGameUser page = Robolectric.buildActivity(WndVideoGameUser.class).setup().get();
        assertTrue(page.findViewById(R.id.ivCall) != null);
    }
}
