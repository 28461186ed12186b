/*
 * Drives the video call screen through whole calls against the local server. The app under test
 * plays one side, and the other side is played by requests sent with as(). call and connect sign
 * in as the caller ME and open the screen for HOST through Navigator. ring and accept sign in as
 * HOST and let ME's request ring it. Tests act on views, then wait on both the server's recorded
 * state (calls, messages, misc) and the app's singletons. Screens built through open() are kept so
 * endCall can tear them down and end a call still live, because VideoGameManager keeps its state
 * between tests.
 */
package com.brarano.app.call;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarano.app.AppTestBase;
import com.brarano.app.R;
import com.brarano.app.logic.PurchaseManager;
import com.brarano.app.logic.VipManager;
import com.brarano.app.logic.protocol.msg.SmallGameInfo;
import com.brarano.app.logic.videogame.MatchStateManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.videogame.CallChatActivity;
import com.brarano.app.ui.videogame.VideoGameActivity;

import com.brarano.billing.TestBilling;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The video call screen against the stand-in server and the RTC stand-in; 8001 calls the host 8002. */
public class CallChatTest extends AppTestBase {
    private static final String ME = "8001";
    private static final String HOST = "8002";
    private CallChatActivity a;
    /**
     * Every controller built by open(); endCall pauses, stops and destroys each one so no screen
     * from this test keeps running into the next.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /**
     * Pops the app's next started intent, so each call consumes one; callers that need one
     * particular screen must read on until they find it, as ring does.
     */
    private Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the card of the host (an approved host) through Navigator.openCall (friend list, rank list) and presses call. */
    private void call() throws Exception {
        signIn(ME);
        server.state().user(ME);
        server.state().user(HOST).put("nickName", "Host");
        server.state().user(HOST).put("authState", 1);
        // openCall only asks for the screen to start; the intent is read back with started() and
        // the screen is built from it.
        Navigator.openCall(HOST);
        a = open(CallChatActivity.class, started());
        // The call button is pressed only once VideoGameManager holds ME's own profile, which
        // arrives from worker threads.
        waitFor(() -> signedInAs(ME));
        a.findViewById(R.id.ivBottomRight).performClick();
    }

    /** Calls the host, the host accepts and joins the channel; returns the call's id. */
    private String connect() throws Exception {
        call();
        // Exactly one call record must exist before its gameId is read from index 0.
        waitFor(() -> server.state().calls.size() == 1);
        String gid = (String) server.state().calls.get(0).get("gameId");
        // HOST's app is played by two requests carrying the call id; by the helper's doc they
        // accept the call and then join the channel named by that id.
        as(HOST, 95, "{\"gid\":\"" + gid + "\"}");
        as(HOST, 260, "{\"channel\":\"" + gid + "\"}");
        // waitTicking rather than waitFor, because the chat layer is reached only while the app's
        // timers advance main-looper time.
        waitTicking(() -> shown(R.id.ui_videogame_chat));
        return gid;
    }

    /** Waits while the app's timers run, a second of main-looper time per round. */
    private void waitTicking(Callable<Boolean> condition) throws Exception {
        // At most 30 rounds. Each round advances the main looper by one second so delayed
        // runnables fire, then spends up to 300 ms of real time letting worker-thread replies
        // land. A condition still false after 30 rounds, that is 30 looper seconds, fails at the
        // final assert.
        for (int i = 0; i < 30 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            long end = System.currentTimeMillis() + 300;
            // The inner waitFor returns on the condition or once 300 ms of real time pass; since
            // the lambda is then true, this inner wait never asserts.
            waitFor(() -> condition.call() || System.currentTimeMillis() > end);
        }
        assertTrue(condition.call());
    }

    /** The app has loaded the signed-in user's own profile. */
    private boolean signedInAs(String uid) {
        // Null-checked first, because the profile stays null until it has loaded.
        return VideoGameManager.getInstance().getVideoInfo() != null && uid.equals(VideoGameManager.getInstance().getVideoInfo().getUserId());
    }

    private boolean shown(int id) {
        // Tests only the view's own visibility, so a visible view inside a hidden parent still
        // counts as shown.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The first view of the panel fragment shown in the container. */
    private ViewGroup panel(int container) {
        // Returns null while the container has no child yet, which is why the waits check
        // panel(...) != null before reading into it.
        return (ViewGroup) ((ViewGroup) a.findViewById(container)).getChildAt(0);
    }

    /** The host's game action in the current round, sent as the host's app sends one (a chat message with the game extras). */
    private void hostAction(String params) throws Exception {
        // vgId and gT come from the app's current round so the action matches it. params are raw
        // JSON members appended after them: with vgId v1, gT 0 and params "action":"1", the extras
        // read {"vgId":"v1","gT":"0","action":"1"}.
        SmallGameInfo round = VideoGameManager.getInstance().getVgInfo();
        as(HOST, 270, "{\"to\":\"" + ME + "\",\"message\":{\"type\":1,\"extra_params_video_game\":{\"vgId\":\""
                + round.vgId + "\",\"gT\":\"" + round.getgT() + "\"," + params + "}}}");
    }

    /** The screens and VideoGameManager outlive a test: they are closed and a call left open ends here. */
    @After
    public void endCall() {
        // Each opened screen goes through pause, stop and destroy, in the order the controller's
        // lifecycle expects.
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        // Only a call still in progress and with game info is ended, because the end request takes
        // that info's game id.
        if (VideoGameManager.getInstance().isInCall() && VideoGameManager.getInstance().getGameInfo() != null) {
            VideoGameManager.getInstance().requestEndCallWithStatus(HOST, VideoGameManager.getInstance().getGameInfo().getGameId(), 0);
        }
        // Runs even when no call was open, so the next test starts with no current game.
        VideoGameManager.getInstance().clearCurrentGame();
    }

    /** The host, signed in on the screen opened first, is called by me; the call screen that opens for it. */
    private void ring(Class<? extends Activity> home, Intent intent) throws Exception {
        // Here the app under test belongs to HOST, and ME is played by requests.
        signIn(HOST);
        server.state().user(HOST);
        server.state().user(ME).put("nickName", "Caller");
        open(home, intent);
        // Discards the intent the home screen may have started on opening.
        started();
        // HOST's own profile is loaded and awaited before ME's request, so the incoming call finds
        // a signed-in host.
        MatchStateManager.getInstance().refreshSelfInfo();
        waitFor(() -> signedInAs(HOST));
        // ME's request naming HOST as tid; by the helper's doc, this is ME calling HOST.
        as(ME, 85, "{\"tid\":\"" + HOST + "\"}");
        // A one-element array, because the lambda cannot assign a local; it holds the call
        // screen's intent once found.
        Intent[] next = new Intent[1];
        waitTicking(() -> {
            // Drains started intents until one for CallChatActivity appears; an intent for any
            // other screen is read and dropped. The loop stops at the first match or when no
            // intent is left.
            for (Intent i; next[0] == null && (i = started()) != null; ) {
                next[0] = CallChatActivity.class.getName().equals(i.getComponent().getClassName()) ? i : null;
            }
            return next[0] != null;
        });
        assertEquals("call", next[0].getStringExtra("type"));
        a = open(CallChatActivity.class, next[0]);
        // the screen's room state (184) is answered before the host accepts
        waitFor(() -> VideoGameManager.getInstance().getGameInfo().getUserInfo() != null);
        assertTrue(shown(R.id.calledView));
    }

    /** The host accepts on the call screen. */
    private void accept() throws Exception {
        // The accept control is taken as the last child of calledView, so reordering that view's
        // children breaks this helper.
        ViewGroup called = a.findViewById(R.id.calledView);
        called.getChildAt(called.getChildCount() - 1).performClick();
        waitFor(() -> "accepted".equals(server.state().calls.get(0).get("state")));
        waitTicking(() -> shown(R.id.ui_videogame_chat));
    }

    @Test
    public void anIncomingCallOpensTheCallScreenAndTheHostAccepts() throws Exception {
        // A null intent: the main tab screen is built with no extras.
        ring(MainTabActivity.class, null);
        accept();
        // the host's layer: asking for gifts, no adding time
        assertTrue(shown(R.id.btn_ask_gift));
        assertFalse(shown(R.id.ibTimeAdd));
    }

    @Test
    public void theHostsReportDuringACallWithNoHostChosenKeepsTheCallScreen() throws Exception {
        ring(MainTabActivity.class, null);
        accept();
        // After the report click and one looper run, the chat layer must still be visible, so the
        // call screen was not left.
        a.findViewById(R.id.ivReportChat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(R.id.ui_videogame_chat));
    }

    @Test
    public void callingAHostConnectsAndHangingUpShowsTheRating() throws Exception {
        final String gid = connect();
        // The call record's tid is the called uid.
        assertEquals(HOST, server.state().calls.get(0).get("tid"));
        // misc "rtc:<gid>" is read as the set of uids in the call's channel; ME must have joined
        // it.
        waitFor(() -> ((Set<?>) server.state().misc.get("rtc:" + gid)).contains(ME));
        final TextView timer = a.findViewById(R.id.tvTimeChat);
        // The timer's first text is captured, and the test waits for it to change, which needs the
        // app's timers to run.
        final String first = timer.getText().toString();
        waitTicking(() -> !timer.getText().toString().equals(first));
        a.findViewById(R.id.ibCloseChat).performClick();
        // Closing opens a confirm dialog; only its OK button hangs up.
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonOK).performClick();
        waitFor(() -> "ended".equals(server.state().calls.get(0).get("state")));
        waitFor(() -> shown(R.id.layoutJudgeMaster));
        // Leaving the rating shown, ME must also have dropped out of the channel's set on the
        // server.
        waitFor(() -> !((Set<?>) server.state().misc.get("rtc:" + gid)).contains(ME));
    }

    @Test
    public void theCallerGetsTheCallersLayer() throws Exception {
        // Set on the server before connect so the app reads it when the call starts; the app
        // reports it back as the string "2".
        server.state().user(HOST).put("price", "2");
        connect();
        assertTrue(shown(R.id.ibTimeAdd));
        assertEquals("2", VideoGameManager.getInstance().getCurrentGame().getPrice());
    }

    @Test
    public void aCallToABusyHostShowsOtherHostsToCall() throws Exception {
        // 8003 is the user expected in the list; 8004 exists so that HOST's own request naming it
        // can make HOST busy before ME calls.
        server.state().user("8003").put("nickName", "Other");
        server.state().user("8004");
        as(HOST, 85, "{\"tid\":\"8004\"}");
        call();
        final ViewGroup list = a.findViewById(R.id.recommend_host_list);
        // The list must settle at exactly one row, 8003's, whose name is checked below.
        waitFor(() -> list.getChildCount() == 1);
        assertTrue(shown(R.id.recommend_host_layout));
        assertEquals("Other", ((TextView) list.getChildAt(0).findViewById(R.id.tvUserName)).getText().toString());
    }

    @Test
    public void aGiftWithoutBalanceOpensTheCardPanel() throws Exception {
        connect();
        // No gift success toast before the gift, so the balance check later cannot be passed by an
        // earlier success.
        assertFalse(ShadowToast.showedToast(a.getString(R.string.send_gift_success)));
        a.findViewById(R.id.ivRoomCardChat).performClick();
        waitFor(() -> panel(R.id.gift_content) != null && panel(R.id.gift_content).getChildCount() > 0);
        ViewGroup rose = (ViewGroup) panel(R.id.gift_content).getChildAt(0);
        // Child 1 of a gift cell holds its name.
        assertEquals("Rose", ((TextView) rose.getChildAt(1)).getText().toString());
        rose.performClick();
        waitFor(() -> shown(R.id.card_content));
        // ME's diamond balance is 0, which is why the card panel opens instead of a gift being
        // sent.
        assertEquals(0, server.state().getInt(ME, "diamond"));
        // The packs sit in child 1 of the card panel's first view; three of them are expected.
        final ViewGroup packs = (ViewGroup) panel(R.id.card_content).getChildAt(1);
        waitFor(() -> packs.getChildCount() == 3);
        assertEquals("10 cards for 0.99", ((TextView) packs.getChildAt(0)).getText().toString());
        // Kept so a new purchase can be told apart by identity.
        final Object before = PurchaseManager.getInstance().getLastVideoPurchase();
        packs.getChildAt(0).performClick();
        waitFor(() -> PurchaseManager.getInstance().getLastVideoPurchase() != before);
        assertEquals("cards_10", PurchaseManager.getInstance().getLastVideoPurchase().productId);
        // The purchase comes back unpaid, so the server credits ME no cards.
        assertFalse(PurchaseManager.getInstance().getLastVideoPurchase().paid);
        assertEquals(0, server.state().getInt(ME, "cards"));
    }

    @Test
    public void aPaidVipDuringACallHidesTheVipOffer() throws Exception {
        connect();
        // Billing answers paid only inside this try; finally resets it so later tests get unpaid
        // billing.
        TestBilling.setPaid(true);
        try {
            a.findViewById(R.id.btn_buy_subscribe_vip).performClick();
            // The VIP offers sit in child 2 of the panel; the wait needs at least one before the
            // first is tapped.
            waitFor(() -> panel(R.id.vip_content) != null && ((ViewGroup) panel(R.id.vip_content).getChildAt(2)).getChildCount() > 0);
            ((ViewGroup) panel(R.id.vip_content).getChildAt(2)).getChildAt(0).performClick();
            waitFor(() -> a.findViewById(R.id.btn_buy_subscribe_vip).getVisibility() == View.GONE);
            waitFor(() -> server.state().getInt(ME, "vip") == 1);
        } finally {
            TestBilling.setPaid(false);
        }
    }

    @Test
    public void buyingVipDuringACallIsAnsweredUnpaidAndTheCallGoesOn() throws Exception {
        connect();
        // VipManager outlives a test: a paid VIP of an earlier test in this class stays
        int level = VipManager.getInstance().getVipLevel();
        a.findViewById(R.id.btn_buy_subscribe_vip).performClick();
        waitFor(() -> panel(R.id.vip_content) != null && ((ViewGroup) panel(R.id.vip_content).getChildAt(2)).getChildCount() > 0);
        ((ViewGroup) panel(R.id.vip_content).getChildAt(2)).getChildAt(0).performClick();
        // Waits for VipManager to create its pay helper, so the purchase has started.
        waitFor(() -> VipManager.getInstance().getPayHelper() != null);
        // waitFor with a condition already true runs the main looper once and returns; twenty of
        // these let queued replies be handled before the checks.
        for (int i = 0; i < 20; i++) waitFor(() -> true);
        assertEquals(level, VipManager.getInstance().getVipLevel());
        assertEquals(0, server.state().getInt(ME, "vip"));
        assertTrue(shown(R.id.ui_videogame_chat));
        assertTrue(VideoGameManager.getInstance().isCallAccepted());
    }

    @Test
    public void theCallScreenOpenedForAHostRingsOnlyThatHost() throws Exception {
        // Another user exists on the server, and the asserts below check that only one call record
        // appears and that it names HOST.
        server.state().user("8003").put("gender", 0);
        call();
        assertEquals(a.getString(R.string.btn_video_call), ((TextView) a.findViewById(R.id.tvBttomText)).getText().toString());
        waitFor(() -> !server.state().calls.isEmpty());
        assertEquals(1, server.state().calls.size());
        assertEquals(HOST, server.state().calls.get(0).get("tid"));
    }

    @Test
    public void theHostLeavingTheCallIsNamed() throws Exception {
        String gid = connect();
        // HOST's request carrying the call id; the app is expected to name the leaver in a toast.
        as(HOST, 183, "{\"gid\":\"" + gid + "\"}");
        // The wait keys on the ending, since other toasts may come first; String.valueOf guards
        // against a null latest toast.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("left"));
        assertEquals("Host left", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addingTimeTakesTheHostsMinutePriceInCards() throws Exception {
        server.state().user(HOST).put("price", "3");
        server.state().user(ME).put("cards", 5);
        connect();
        a.findViewById(R.id.ibTimeAdd).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tvContent);
        // The dialog text is formatted with 1 and 3: one minute at HOST's price of 3.
        assertEquals(a.getString(R.string.h7_add_time_msg, "1", "3"), message.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonOK).performClick();
        // ME's 5 cards minus the price of 3 leave 2.
        waitFor(() -> VideoGameManager.getInstance().getVideoInfo().getCardCount() == 2);
        // HOST's diamond balance rises by the 3 cards spent.
        assertEquals(3, server.state().getInt(HOST, "diamond"));
        // a successful add-time offers no cards
        assertFalse(shown(R.id.card_content));
    }

    @Test
    public void aDiceLoserOnTheCallScreenChoosesTruthAndSeesTheHostsQuestionAndJudgement() throws Exception {
        connect();
        // Opens the game choice, picks dice, then waits for the start control and presses it.
        a.findViewById(R.id.ivPlayGameChat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.layoutDice).performClick();
        waitFor(() -> shown(R.id.rlGameStart));
        a.findViewById(R.id.ivGameStartImg).performClick();
        // ME's roll goes out as a chat message; the first message the server stores holds it.
        waitTicking(() -> !server.state().messages.isEmpty());
        // score in the extras of that first message is ME's dice sum.
        int sum = Integer.parseInt(String.valueOf(((Map<?, ?>) server.state().messages.get(0).get("extra_params_video_game")).get("score")));
        // HOST answers one above ME's sum, so ME loses: a sum of 7 makes HOST's score 8.
        hostAction("\"action\":\"1\",\"score\":\"" + (sum + 1) + "\",\"vote\":\"0\"");
        waitForPicture(a.findViewById(R.id.ivResult), R.drawable.ic_videogame_lose);
        // the game chat lists both players' sums
        String count = a.getString(R.string.touzi_count);
        // Rows come in order: ME's sum, then HOST's, each after the touzi_count text.
        assertEquals(Arrays.asList(count + sum, count + (sum + 1)), gameChat());

        waitFor(() -> a.findViewById(R.id.layoutZD).isShown());
        // The result round is kept so the next round can be told apart by identity after truth is
        // chosen.
        SmallGameInfo result = VideoGameManager.getInstance().getVgInfo();
        a.findViewById(R.id.btnZhenxinhua).performClick();
        waitFor(() -> VideoGameManager.getInstance().getVgInfo() != result && VideoGameManager.getInstance().getVgInfo().getgT() == 1);
        String question = VideoGameManager.getInstance().getTruthItems()[0].getTitle();
        // HOST asks the first truth item, sent both by index 0 and by its title.
        hostAction("\"action\":\"4\",\"index\":\"0\",\"text\":\"" + question + "\"");
        TextView asked = a.findViewById(R.id.tvQuestionFrom);
        waitFor(() -> asked.isShown() && question.equals(asked.getText().toString()));
        // HOST's judgement of the answer, expected to show the good picture.
        hostAction("\"action\":\"1\",\"score\":\"1\",\"vote\":\"1\"");
        waitForPicture(a.findViewById(R.id.ivJudgeResultPic), R.drawable.ic_videogame_judge_pic_good);
    }

    /** My move in the current round, sent as my app sends one. */
    private void myAction(String to, String params) throws Exception {
        SmallGameInfo round = VideoGameManager.getInstance().getVgInfo();
        // Built like hostAction, but sent from ME to the given uid.
        as(ME, 270, "{\"to\":\"" + to + "\",\"message\":{\"type\":1,\"extra_params_video_game\":{\"vgId\":\""
                + round.vgId + "\",\"gT\":\"" + round.getgT() + "\"," + params + "}}}");
    }

    /** The texts of the game chat's rows. */
    private List<String> gameChat() {
        RecyclerView chat = a.findViewById(R.id.rvChat);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < chat.getAdapter().getItemCount(); i++) {
            // Each row is bound into a fresh view holder of view type 0, so no layout is needed;
            // this relies on every row being type 0 with a tvDesc text.
            RecyclerView.ViewHolder row = chat.getAdapter().onCreateViewHolder(chat, 0);
            chat.getAdapter().onBindViewHolder(row, i);
            rows.add(((TextView) row.itemView.findViewById(R.id.tvDesc)).getText().toString());
        }
        return rows;
    }

    /** The game actions of the given action that uid sent in chat messages so far. */
    private List<Map<?, ?>> sent(String uid, String action) {
        List<Map<?, ?>> out = new ArrayList<>();
        List<Map<String, Object>> messages;
        synchronized (server.state()) {
            // Copied under the server state's lock, because the server's threads may append while
            // the list is read.
            messages = new ArrayList<>(server.state().messages);
        }
        for (Map<String, Object> m : messages) {
            Map<?, ?> extras = (Map<?, ?>) m.get("extra_params_video_game");
            // Keeps only messages from uid that carry game extras with that action string;
            // messages without extras are skipped.
            if (uid.equals(m.get("from")) && extras != null && action.equals(extras.get("action"))) {
                out.add(extras);
            }
        }
        return out;
    }

    private long rounds() {
        synchronized (server.state()) {
            // One misc key with the prefix round: per round the server recorded.
            return server.state().misc.keySet().stream().filter(k -> k.startsWith("round:")).count();
        }
    }

    @Test
    public void aHostsCallScreenOverHerHomeStartsOneRoundAfterADrawAndOpensABoastOnce() throws Exception {
        // Navigator starts the female home; ring takes its intent from started() and opens
        // VideoGameActivity as HOST's home screen.
        Navigator.toFemaleHome();
        ring(VideoGameActivity.class, started());
        accept();
        String gid = (String) server.state().calls.get(0).get("gameId");
        // ME's request with the call's gid and HOST as tid, here with gameType 5.
        as(ME, 87, "{\"gid\":\"" + gid + "\",\"tid\":\"" + HOST + "\",\"gameType\":5}");
        waitFor(() -> shown(R.id.rlGameStart));
        a.findViewById(R.id.ivGameStartImg).performClick();
        // Waits for HOST's app to send exactly one action 1 move.
        waitTicking(() -> sent(HOST, "1").size() == 1);
        SmallGameInfo drawn = VideoGameManager.getInstance().getVgInfo();
        // ME answers with HOST's own score and vote 0, the draw.
        myAction(HOST, "\"action\":\"1\",\"score\":\"" + sent(HOST, "1").get(0).get("score") + "\",\"vote\":\"0\"");
        // Waits for a second round whose acT is 0 and which is a new object.
        waitFor(() -> rounds() > 1 && VideoGameManager.getInstance().getVgInfo() != drawn && VideoGameManager.getInstance().getVgInfo().getAcT() == 0);
        // One more real second, so that a second round started a second time would show up in the
        // count.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(2, rounds());

        // A second game request, now with gameType 0; the wait checks the app switched its round
        // to that type.
        as(ME, 87, "{\"gid\":\"" + gid + "\",\"tid\":\"" + HOST + "\",\"gameType\":0}");
        waitFor(() -> VideoGameManager.getInstance().getVgInfo().getgT() == 0);
        // eleven sixes among ten dice: the host's app opens at once
        myAction(HOST, "\"action\":\"1\",\"score\":\"11\",\"vote\":\"6\"");
        waitForPicture(a.findViewById(R.id.ivResult), R.drawable.ic_videogame_win);
        // HOST's app sent action 2 exactly once.
        assertEquals(1, sent(HOST, "2").size());
    }
}
