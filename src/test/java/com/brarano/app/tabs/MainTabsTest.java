/*
 * Drives MainTabActivity's four tabs and the Me tab's rows against the test server. Each test
 * seeds server users, signs in, builds and resumes the activity through start() and clicks a tab,
 * then checks lists, visibility or which activity an interaction started. tap() idles the main
 * looper after each click, and row() scrolls a RecyclerView until the wanted position is bound.
 * opened() pops the next started intent, so every tap that starts a screen is followed by one
 * opened(). The @Before step clears singleton manager fields by reflection so lists from one test
 * do not leak into the next.
 */
package com.brarano.app.tabs;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarano.app.AppTestBase;
import com.brarano.app.R;
import com.brarano.app.logic.videogame.ChatSessionManager;
import com.brarano.app.logic.videogame.GameListManager;
import com.brarano.app.logic.videogame.GameRankManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.adapter.me.DailyEarnItem;
import com.brarano.app.ui.adapter.me.MeAdapter;
import com.brarano.app.ui.main.DynamicFragment;
import com.brarano.app.ui.main.HotFragment;
import com.brarano.app.ui.main.MessageFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main tabs of MainTabActivity (Find, Dynamic, Message, Me) against the stand-in server. */
public class MainTabsTest extends AppTestBase {
    private static final String ME = "1001";
    /**
     * Kept so a test can drive the lifecycle past resume, as the listener test does with pause,
     * stop and destroy.
     */
    private ActivityController<MainTabActivity> controller;
    private MainTabActivity main;

    /** The managers are app-wide singletons: drop the lists and requests an earlier test left in flight. */
    @Before
    public void forgetEarlierTests() throws Exception {
        reset(GameRankManager.getInstance(), "rankLists", null);
        reset(VideoGameManager.getInstance(), "requestingTasks", false);
        reset(VideoGameManager.getInstance(), "myVideoInfo", null);
        reset(VideoGameManager.getInstance(), "tasks", null);
    }

    /**
     * Looks the field up with getDeclaredField on the object's runtime class, so it must be
     * declared there and not inherited; a misspelt or renamed field throws NoSuchFieldException
     * and fails every test at setup.
     */
    private static void reset(Object target, String field, Object value) throws Exception {
        Field f = target.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }

    private void start(int tabId) throws Exception {
        server.state().user(ME);
        signIn(ME);
        // setup() takes the activity through create, start, resume and visible before the tab is
        // clicked.
        controller = Robolectric.buildActivity(MainTabActivity.class).setup();
        main = controller.get();
        main.findViewById(tabId).performClick();
        waitFor(() -> true);
    }

    /** A click, then the main looper runs (ButterKnife takes one click per looper turn). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String opened() {
        // Each call consumes one recorded intent; with none recorded getNextStartedActivity gives
        // null and this line throws, so an interaction that opened nothing fails here.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private View row(RecyclerView list, int position) throws Exception {
        // RecyclerView binds only rows near the visible area, so the row is scrolled to and the
        // test waits for its view holder before returning its view.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void hotGridFillsAndPages() throws Exception {
        // Fifteen users with authState 1: the first page is expected to show 10, and loading more
        // to add the remaining 5.
        for (int i = 0; i < 15; i++) server.state().user("h" + i).put("authState", 1);
        start(R.id.tab_find);
        HotFragment hot = page(HotFragment.class);
        RecyclerView grid = hot.getView().findViewById(R.id.recycler_view);
        waitFor(() -> grid.getAdapter().getItemCount() == 10);
        hot.onBGARefreshLayoutBeginLoadingMore(null);
        waitFor(() -> grid.getAdapter().getItemCount() == 15);
    }

    @Test
    public void messageTabListsTheSessionsTheServerHolds() throws Exception {
        Map<String, Object> msg = new HashMap<>();
        // One message from 2002 to ME is enough for a single session, named after 2002's nickname.
        msg.put("from", "2002");
        msg.put("to", ME);
        server.state().user("2002").put("nickName", "Anna");
        server.state().messages.add(msg);
        start(R.id.tab_message);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        View session = row(list, 0);
        assertNotNull(findText(session, "Anna"));
        tap(session);
        assertEquals("com.brarano.app.ui.ChatActivity", opened());
    }

    @Test
    public void meRowsOpenTheirScreens() throws Exception {
        start(R.id.tab_me);
        RecyclerView list = main.findViewById(R.id.rv_list);
        waitFor(() -> VideoGameManager.getInstance().getVideoInfo() != null);
        // Maps Me row item types to the class-name endings the row should open; endsWith keeps the
        // package prefix out of the check.
        Map<Integer, String> screens = new HashMap<>();
        screens.put(100, "videogame.VideoUserProfileActivity");
        screens.put(300, "videogame.CallHistoryActivity");
        screens.put(500, "VIPCenterActivity");
        screens.put(501, "VideoCardPayActivity");
        screens.put(502, "MyFollowsActivity");
        screens.put(503, "ContributionListActivity");
        screens.put(600, "ChatActivity");
        screens.put(205, "ApplyMasterActivity");
        MeAdapter adapter = (MeAdapter) list.getAdapter();
        int opened = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Positions past the adapter's items give null, which ends the walk even if
            // getItemCount counts more rows.
            if (adapter.getItem(i) == null) break;
            String screen = screens.get(adapter.getItem(i).getItemType());
            if (screen == null) continue;
            tap(row(list, i));
            assertTrue(opened().endsWith(screen));
            opened++;
        }
        // The daily earnings row opens the call log (300) too.
        assertEquals(screens.size() + 1, opened);
        // Header buttons sit in row 0, which is fetched anew for each button so the list scrolls
        // back to the top first.
        Map<Integer, String> buttons = new HashMap<>();
        buttons.put(R.id.me_avatar, "ui.UserProfileActivity");
        buttons.put(R.id.me_btn_setting, "VideoOtherSettingActivity");
        buttons.put(R.id.me_call_count, "videogame.CallHistoryActivity");
        buttons.put(R.id.me_btn_wallet, "DailyEarnActivity");
        for (Map.Entry<Integer, String> button : buttons.entrySet()) {
            tap(row(list, 0).findViewById(button.getKey()));
            assertTrue(opened().endsWith(button.getValue()));
        }
        // Withdrawing asks a user who is no host to apply first.
        tap(row(list, 0).findViewById(R.id.me_btn_withdraw));
        // The withdraw tap shows a dialog; its decor view is searched for the text of
        // R.string.withdraw_apply, and tapping that text must open the apply screen.
        tap(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.withdraw_apply)));
        assertTrue(opened().endsWith("ApplyMasterActivity"));
    }

    @Test
    public void aClosedHomesTabsNoLongerListenToTheListManagers() throws Exception {
        // Starting on Dynamic and then tapping Message creates both fragments, so each has
        // registered with its list manager before the activity is torn down.
        start(R.id.tab_dynamic);
        tap(main.findViewById(R.id.tab_message));
        DynamicFragment dynamic = page(DynamicFragment.class);
        MessageFragment message = page(MessageFragment.class);
        assertTrue(listeners(GameListManager.getInstance()).contains(dynamic));
        assertTrue(listeners(ChatSessionManager.getInstance()).contains(message));
        // Runs the rest of the lifecycle in order; after destroy neither fragment may remain in
        // its manager's listeners list.
        controller.pause().stop().destroy();
        assertFalse(listeners(GameListManager.getInstance()).contains(dynamic));
        assertFalse(listeners(ChatSessionManager.getInstance()).contains(message));
    }

    private static List<?> listeners(Object manager) throws Exception {
        // Reads the private listeners field of the manager's own class by reflection.
        Field f = manager.getClass().getDeclaredField("listeners");
        f.setAccessible(true);
        return (List<?>) f.get(manager);
    }

    @Test
    public void aHostGetsHostRowsAndTheRechargeEntry() throws Exception {
        // authState 1 makes ME a host here, unlike the other tests; 2002 is the only other user
        // and so the one the recharge entry is expected to name.
        server.state().user(ME).put("authState", 1);
        server.state().user("2002").put("nickName", "Anna");
        start(R.id.tab_me);
        waitFor(() -> VideoGameManager.getInstance().getVideoInfo() != null);
        RecyclerView list = main.findViewById(R.id.rv_list);
        // Row 1 becomes a DailyEarnItem only once host rows are built, and for a host the withdraw
        // button opens BindPaypalActivity instead of the apply dialog checked in
        // meRowsOpenTheirScreens.
        waitFor(() -> ((MeAdapter) list.getAdapter()).getItem(1) instanceof DailyEarnItem);
        tap(row(list, 0).findViewById(R.id.me_btn_withdraw));
        assertTrue(opened().endsWith("BindPaypalActivity"));
        tap(main.findViewById(R.id.tab_message));
        View recharge = main.findViewById(R.id.recharge_view);
        waitFor(() -> recharge.getVisibility() == View.VISIBLE);
        assertNotNull(findText(recharge, "Anna"));
        tap(recharge);
        assertTrue(opened().endsWith("ChatActivity"));
    }

    @Test
    public void findTitleBarSwitchesPagesAndOpensSearchAndMenu() throws Exception {
        start(R.id.tab_find);
        tap(main.findViewById(R.id.tvNew));
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        tap(main.findViewById(R.id.ib_search));
        assertTrue(opened().endsWith("VideoSearchActivity"));
        tap(main.findViewById(R.id.ib_more));
        // The menu from ib_more is a PopupWindow, read back through the application's shadow as
        // the latest one shown.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(findText(menu.getContentView(), main.getString(R.string.chat_record)));
        assertTrue(opened().endsWith("CallHistoryActivity"));
    }

    @Test
    public void matchPageShowsForAVerifiedUserInMatchMode() throws Exception {
        // matchMode 1 with verified true is what should make the match tab visible; the test
        // starts on Me and waits for that before switching to Find and then to Match.
        server.state().user(ME).put("matchMode", 1);
        server.state().user(ME).put("verified", true);
        start(R.id.tab_me);
        waitFor(() -> main.findViewById(R.id.tab_match).getVisibility() == View.VISIBLE);
        tap(main.findViewById(R.id.tab_find));
        tap(main.findViewById(R.id.tab_match));
        tap(main.findViewById(R.id.h7_match_start));
        assertTrue(opened().endsWith("RandomMatchActivity"));
    }

    @Test
    public void dynamicTabListsTheServersGames() throws Exception {
        // With 2002 as the only other server user, the Dynamic list is expected to hold exactly
        // one game and to hide its empty view.
        server.state().user("2002");
        start(R.id.tab_dynamic);
        View tab = page(DynamicFragment.class).getView();
        RecyclerView list = tab.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, tab.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void emptyListsShowTheEmptyView() throws Exception {
        // No other users exist here, so the Hot grid's row 0 is the empty-list text and Dynamic's
        // empty_view is visible.
        start(R.id.tab_find);
        RecyclerView grid = page(HotFragment.class).getView().findViewById(R.id.recycler_view);
        assertNotNull(findText(row(grid, 0), main.getString(R.string.h7_empty_list)));
        // A bare performClick without idling; the wait below gives the Dynamic fragment time to
        // create its view.
        main.findViewById(R.id.tab_dynamic).performClick();
        waitFor(() -> page(DynamicFragment.class).getView() != null);
        assertEquals(View.VISIBLE, page(DynamicFragment.class).getView().findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void claimingATaskRewardRaisesTheBalance() throws Exception {
        start(R.id.tab_me);
        VideoGameManager games = VideoGameManager.getInstance();
        waitFor(() -> games.getTaskList() != null && games.getVideoInfo() != null);
        RecyclerView list = main.findViewById(R.id.rv_list);
        MeAdapter adapter = (MeAdapter) list.getAdapter();
        // Waits for more than three rows and a last position that getItem maps to null, which is
        // where the task row named in the next comment sits.
        waitFor(() -> adapter.getItemCount() > 3 && adapter.getItem(adapter.getItemCount() - 1) == null);
        // The last row is the last task of the stand-in ("Invite a friend", 20 diamonds, done).
        tap(row(list, adapter.getItemCount() - 1));
        // The claim must show up as 20 diamonds both in the app's video info and in the server's
        // record of ME.
        waitFor(() -> games.getVideoInfo().getDiamond() == 20);
        assertEquals(20, server.state().getInt(ME, "diamond"));
        int cardRow = 0;
        while (adapter.getItem(cardRow).getItemType() != 501) cardRow++;
        assertNotNull(findText(row(list, cardRow), "20"));
    }

    private static TextView findText(View view, String text) {
        // contentEquals compares the CharSequence as it is, styled text included, and only an
        // exact whole match counts.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        // Depth-first over children: the first match in child order wins, and null means no view
        // under this one has the text.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
