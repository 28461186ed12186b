/*
 * Signs in as 1001 and checks the host home's paging, the host's call toggle and several in-call
 * games. The test server relays chat messages between the app and host 2001, whose replies the
 * test scripts. callHost swipes until the host is selected, presses the call button and answers as
 * the host with code 95 naming the recorded gameId. Game moves then travel as code 270 chat
 * messages whose extra_params_video_game map carries action, score, vote, vgId and gT. lastSent,
 * sentBy and extras read what the app sent from the server's message log.
 */
package com.brarano.app.game;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarano.app.AppTestBase;
import com.brarano.app.R;
import com.brarano.app.logic.protocol.msg.SmallGameInfo;
import com.brarano.app.logic.videogame.GameSwitcher;
import com.brarano.app.logic.videogame.MatchStateManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.videogame.VideoGameActivity;
import com.brarano.app.ui.videogame.WndVideoGameUser;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The host home (VideoGameActivity) from a host's start, and the in-call games against a host played over the stand-in, which decides each round from both players' moves. */
public class VideoGameTest extends AppTestBase {
    private static final String ME = "1001";
    private static final String HOST = "2001";
    /**
     * Set by openHome or by the find-mode test, and read by closeHome.
     */
    private VideoGameActivity home;
    private ActivityController<VideoGameActivity> homeScreen;

    private VideoGameActivity openHome() throws Exception {
        signIn(ME);
        server.state().user(HOST).put("nickName", "Alice");
        server.state().user("2002").put("nickName", "Bella");
        Navigator.toFemaleHome();
        // Navigator only queues the start, so the home is built from that intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        homeScreen = Robolectric.buildActivity(VideoGameActivity.class, intent).setup();
        home = homeScreen.get();
        // The host list has loaded once a game is selected.
        waitFor(() -> GameSwitcher.getInstance().getSelectedGame() != null);
        return home;
    }

    /** The home screen and VideoGameManager outlive a test: the screen is closed (it stops taking game events) and the call ended here. */
    @After
    public void closeHome() {
        if (homeScreen != null) {
            homeScreen.pause().stop().destroy();
        }
        if (VideoGameManager.getInstance().getGameInfo() != null) {
            // Ends the current game's call with status 0 so the next test starts with no game
            // info.
            VideoGameManager.getInstance().requestEndCallWithStatus(HOST, VideoGameManager.getInstance().getGameInfo().getGameId(), 0);
        }
    }

    /** Calls the host on the current page; the host's app accepts over the wire. */
    private void callHost() throws Exception {
        openHome();
        while (!HOST.equals(GameSwitcher.getInstance().getSelectedGame().getUserId())) {
            swipe(home.findViewById(R.id.viewpager), 1);
        }
        // The server records each call with its gameId in calls, which the host's answer below
        // names.
        home.findViewById(R.id.ivBottomRight).performClick();
        waitFor(() -> server.state().calls.size() == 1);
        as(HOST, 95, "{\"gid\":\"" + server.state().calls.get(0).get("gameId") + "\"}");
        // The call is up when the chat panel shows and the game info is set.
        waitFor(() -> home.findViewById(R.id.ui_videogame_chat).getVisibility() == View.VISIBLE
                && VideoGameManager.getInstance().getGameInfo() != null);
    }

    /** One page forward (by 1) or back (by -1), as a swipe moves the pager. */
    private void swipe(ViewPager pager, int by) {
        // A smooth scroll only advances as time passes: twenty 100 ms idles, each followed by
        // computeScroll, let the page change settle and the selected game update.
        pager.setCurrentItem(pager.getCurrentItem() + by, true);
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
        // Waits for the newest logged message to be one the app sent as 1001.
        waitFor(() -> !server.state().messages.isEmpty() && ME.equals(last().get("from")));
        return extras(last());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> extras(Map<String, Object> message) {
        // Returns null for a message with no game extras.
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
        swipe(home.findViewById(R.id.viewpager), 1);
        assertNotEquals(first, GameSwitcher.getInstance().getSelectedGame().getUserId());
    }

    @Test
    public void aHostsHomeStartedForAnotherHostOpensItInFindMode() throws Exception {
        signIn(ME);
        server.state().user(ME).put("authState", 1);
        server.state().user(HOST).put("nickName", "Alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoGameActivity.class).putExtra("type", "init").putExtra("user_id", HOST);
        homeScreen = Robolectric.buildActivity(VideoGameActivity.class, intent).setup();
        ImageView nav = homeScreen.get().findViewById(R.id.ivNav);
        // The start counts as find mode once the video info is master and the nav icon was made
        // from icon_nav_back.
        waitFor(() -> VideoGameManager.getInstance().getVideoInfo() != null && VideoGameManager.getInstance().getVideoInfo().isMaster()
                && shadowOf(nav.getDrawable()).getCreatedFromResId() == R.drawable.icon_nav_back);
    }

    @Test
    public void theHostsCallButtonOpensAndClosesCallsInTurn() throws Exception {
        signIn("1005");
        server.state().user("1005");
        MatchStateManager.getInstance().refreshSelfInfo();
        waitFor(() -> VideoGameManager.getInstance().getVideoInfo() != null && "1005".equals(VideoGameManager.getInstance().getVideoInfo().getUserId()));
        // The same call button toggles liveState from 0 to 1 and back to 0.
        View call = Robolectric.buildActivity(WndVideoGameUser.class).setup().get().findViewById(R.id.ivCall);
        call.performClick();
        waitFor(() -> VideoGameManager.getInstance().getVideoInfo().getLiveState() == 1);
        call.performClick();
        waitFor(() -> VideoGameManager.getInstance().getVideoInfo().getLiveState() == 0);
    }

    @Test
    public void swipingBackPastTheFirstHostWrapsAroundTheList() throws Exception {
        openHome();
        int hosts = GameSwitcher.getInstance().getGames().size();
        // hosts + 1 swipes back from the first page must pass the start of the list, and a host
        // stays selected each time.
        for (int i = 0; i <= hosts; i++) {
            swipe(home.findViewById(R.id.viewpager), -1);
            assertNotNull(GameSwitcher.getInstance().getSelectedGame());
        }
    }

    @Test
    public void diceRoundSendsValidGuessesAndRejectsLowerOnes() throws Exception {
        callHost();
        home.findViewById(R.id.layoutBoast).performClick();
        ViewGroup op = home.findViewById(R.id.touziOperateView);
        waitFor(() -> VideoGameManager.getInstance().getVgInfo() != null && VideoGameManager.getInstance().getVgInfo().getgT() == 0);
        // The operate view's last child sends the guess; untouched, it goes out as action 1 with
        // score 1.
        op.getChildAt(op.getChildCount() - 1).performClick();
        Map<String, Object> guess = lastSent();
        assertEquals("1", guess.get("action"));
        assertEquals("1", guess.get("score"));

        // The host raises to a count of 3 with vote 4, so sending the same guess again must be
        // refused.
        hostAction("\"action\":\"1\",\"score\":\"3\",\"vote\":\"4\",\"gT\":\"0\"");
        waitFor(() -> VideoGameManager.getInstance().getVgInfo().getgCount() == 3);
        op.getChildAt(op.getChildCount() - 1).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The refusal shows the no_match_rule toast and leaves the panel open.
        assertEquals(home.getString(R.string.no_match_rule), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, op.getVisibility());
        ViewGroup countRow = (ViewGroup) op.getChildAt(1);
        for (int i = 0; i < 3; i++) {
            // Three taps on child 2 of the count row make the next send carry score 4, which is
            // accepted.
            countRow.getChildAt(2).performClick();
        }
        op.getChildAt(op.getChildCount() - 1).performClick();
        waitFor(() -> "4".equals(extras(last()).get("score")));
    }

    @Test
    public void truthQuestionIsPickedAndJudged() throws Exception {
        callHost();
        waitFor(() -> VideoGameManager.getInstance().getTruthItems() != null);
        // A code 87 push with gT 1 and isWin true starts a truth round, in which the question list
        // appears.
        server.push(ME, new com.google.gson.JsonParser().parse("{\"code\":87,\"result\":0,\"data\":{\"gid\":\""
                + VideoGameManager.getInstance().getGameInfo().getGameId() + "\",\"vgId\":\"v1\",\"gT\":1,\"acT\":0,\"isWin\":true}}"));
        RecyclerView questions = home.findViewById(R.id.rvQuestions);
        waitFor(() -> home.findViewById(R.id.layoutQuestions).getVisibility() == View.VISIBLE);
        // The question list is laid out so its first row can be clicked.
        questions.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        questions.layout(0, 0, 320, 480);
        questions.getChildAt(0).performClick();
        Map<String, Object> picked = lastSent();
        assertEquals("4", picked.get("action"));
        // Picking a question sends action 4 with the first truth item's title as its text.
        assertEquals(VideoGameManager.getInstance().getTruthItems()[0].getTitle(), picked.get("text"));

        // Host action 8 in the truth round brings up the judge panel, and ivJudgeGood answers with
        // vote 1.
        hostAction("\"action\":\"8\",\"gT\":\"1\"");
        waitFor(() -> home.findViewById(R.id.layoutJudge).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.ivJudgeGood).performClick();
        waitFor(() -> "1".equals(extras(last()).get("vote")));
    }

    /** Picks a game in the choice row, taps its start card and returns the move the app sent (dice sum or morra hand). */
    private int play(int choice, int gameType) throws Exception {
        // The old round object is kept so the wait below can tell that a new round started.
        SmallGameInfo before = VideoGameManager.getInstance().getVgInfo();
        home.findViewById(choice).performClick();
        return playStarted(before, gameType);
    }

    private int playStarted(SmallGameInfo before, int gameType) throws Exception {
        // A new round is recognised by a different SmallGameInfo object with the expected gT and
        // the start card showing.
        waitFor(() -> VideoGameManager.getInstance().getVgInfo() != before && VideoGameManager.getInstance().getVgInfo().getgT() == gameType
                && home.findViewById(R.id.rlGameStart).getVisibility() == View.VISIBLE);
        String vgId = VideoGameManager.getInstance().getVgInfo().vgId;
        home.findViewById(R.id.ivGameStartImg).performClick();
        // Advancing the main looper two seconds runs the delayed work after the tap, which sends
        // the move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> sentBy(ME, vgId) != null);
        // The move's score is an int, a dice sum or a morra hand.
        return Integer.parseInt(sentBy(ME, vgId).get("score").toString());
    }

    /** The game extras of the last message uid sent in round vgId. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> sentBy(String uid, String vgId) {
        List<Map<String, Object>> messages = server.state().messages;
        // Scans from the newest message, so the latest move of that sender in that round wins.
        for (int i = messages.size() - 1; i >= 0; i--) {
            Map<String, Object> extras = (Map<String, Object>) messages.get(i).get("extra_params_video_game");
            if (uid.equals(messages.get(i).get("from")) && extras != null && vgId.equals(extras.get("vgId"))) {
                return extras;
            }
        }
        return null;
    }

    /** The host's game action in the current round (its id and game type filled in). */
    private void roundAction(String params) throws Exception {
        SmallGameInfo round = VideoGameManager.getInstance().getVgInfo();
        // vgId and gT come from the current round, so the app takes the action as part of it.
        as(HOST, 270, "{\"to\":\"" + ME + "\",\"message\":{\"type\":1,\"extra_params_video_game\":{\"vgId\":\""
                + round.vgId + "\",\"gT\":\"" + round.getgT() + "\"," + params + "}}}");
    }

    /** The host's game action, after which the picture shows. */
    private void roundActionShows(String params, int viewId, int drawable) throws Exception {
        roundAction(params);
        waitForPicture(home.findViewById(viewId), drawable);
    }

    @Test
    public void diceRoundsGoToTheHigherSumAndTheNextGameStarts() throws Exception {
        callHost();
        assertTrue(home.findViewById(R.id.layoutGameChoice).isShown());
        int sum = play(R.id.layoutDice, 4);
        // The host answers one above the app's sum, for example 8 against 7, so the result shows
        // the lose picture.
        roundActionShows("\"action\":\"1\",\"score\":\"" + (sum + 1) + "\",\"vote\":\"0\"", R.id.ivResult, R.drawable.ic_videogame_lose);
        assertTrue(home.findViewById(R.id.layoutGameResult).isShown());

        // The choice row stays hidden while the result shows, and ivPlayGameChat brings it back.
        assertTrue(!home.findViewById(R.id.layoutGameChoice).isShown());
        home.findViewById(R.id.ivPlayGameChat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.findViewById(R.id.layoutGameChoice).isShown());
    }

    @Test
    public void morraDrawStartsTheRoundAgain() throws Exception {
        callHost();
        // Morra is game type 5, and the hand is the score the app sent.
        int hand = play(R.id.layoutMorra, 5);
        SmallGameInfo first = VideoGameManager.getInstance().getVgInfo();
        // The host plays the same hand, which is a draw: the game_equal toast shows and a new
        // round must start.
        roundAction("\"action\":\"1\",\"score\":\"" + hand + "\",\"vote\":\"0\"");
        waitFor(() -> home.getString(R.string.game_equal).equals(ShadowToast.getTextOfLatestToast()));
        playStarted(first, 5);
    }

    @Test
    public void boastGuessBeyondTheDiceOnTheTableLosesWhenOpened() throws Exception {
        callHost();
        home.findViewById(R.id.layoutBoast).performClick();
        waitFor(() -> VideoGameManager.getInstance().getVgInfo() != null && VideoGameManager.getInstance().getVgInfo().getgT() == 0);
        String vgId = VideoGameManager.getInstance().getVgInfo().vgId;
        // eleven sixes among ten dice: the app opens at once
        roundActionShows("\"action\":\"1\",\"score\":\"11\",\"vote\":\"6\"", R.id.ivResult, R.drawable.ic_videogame_win);
        // The app's last move in that round is action 2, the opening.
        assertEquals("2", sentBy(ME, vgId).get("action"));
    }

    @Test
    public void truthRoundShowsTheHostsQuestionAndEndsJudged() throws Exception {
        callHost();
        waitFor(() -> VideoGameManager.getInstance().getTruthItems() != null);
        // I ask for the truth round, as a game's loser does, and so answer: the host asks
        SmallGameInfo before = VideoGameManager.getInstance().getVgInfo();
        home.findViewById(R.id.btnZhenxinhua).performClick();
        waitFor(() -> VideoGameManager.getInstance().getVgInfo() != before && VideoGameManager.getInstance().getVgInfo().getgT() == 1);

        // a chat line of the asker (sent as action 4 too) stays chat
        roundAction("\"action\":\"4\",\"index\":\"0\",\"text\":\"Hi there\"");
        waitFor(() -> VideoGameManager.getInstance().getChatMessages().stream()
                .anyMatch(m -> m.extra_params_video_game != null && "Hi there".equals(m.extra_params_video_game.get("text"))));
        // The question area stays hidden after the chat line.
        assertTrue(!home.findViewById(R.id.layoutQuestionFrom).isShown());
        roundAction("\"action\":\"4\",\"index\":\"0\",\"text\":\"Sing a song\"");
        TextView question = home.findViewById(R.id.tvQuestionFrom);
        waitFor(() -> question.isShown() && "Sing a song".equals(question.getText().toString()));

        // Action 1 with vote 1 ends the round with the good judge picture and hides the question
        // area.
        roundActionShows("\"action\":\"1\",\"score\":\"1\",\"vote\":\"1\"", R.id.ivJudgeResultPic, R.drawable.ic_videogame_judge_pic_good);
        assertEquals(View.GONE, home.findViewById(R.id.layoutQuestionFrom).getVisibility());
    }

    @Test
    public void diceLoserChoosesDareOnceTheResultHasShownAndAnswersIt() throws Exception {
        callHost();
        int sum = play(R.id.layoutDice, 4);
        roundActionShows("\"action\":\"1\",\"score\":\"" + (sum + 1) + "\",\"vote\":\"0\"", R.id.ivResult, R.drawable.ic_videogame_lose);
        // The dare and truth choice appears only once the result has shown.
        waitFor(() -> home.findViewById(R.id.layoutZD).isShown());
        SmallGameInfo result = VideoGameManager.getInstance().getVgInfo();
        home.findViewById(R.id.btnDamaoxian).performClick();
        // Choosing dare starts a round of game type 2.
        waitFor(() -> VideoGameManager.getInstance().getVgInfo() != result && VideoGameManager.getInstance().getVgInfo().getgT() == 2);
        // the one who asked for the round answers: the host picks the question
        assertTrue(!VideoGameManager.getInstance().getVgInfo().isWin());
        assertTrue(!home.findViewById(R.id.layoutQuestions).isShown());
    }
}
