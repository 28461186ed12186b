package com.brarano.app.tabs;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brarano.app.AppTestBase;
import com.brarano.app.R;
import com.brarano.app.logic.videogame.GameRankManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.adapter.me.MeAdapter;
import com.brarano.app.ui.main.HotFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The main tabs of MainTabActivity (Find, Dynamic, Message, Me) against the stand-in server. */
public class MainTabsTest extends AppTestBase {
    private static final String ME = "1001";
    private MainTabActivity main;

    /** The managers are app-wide singletons: drop the lists and requests an earlier test left in flight. */
    @Before
    public void forgetEarlierTests() throws Exception {
        reset(GameRankManager.getInstance(), "rankLists", null);
        reset(VideoGameManager.getInstance(), "requestingTasks", false);
    }

    private static void reset(Object target, String field, Object value) throws Exception {
        Field f = target.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }

    private void start(int tabId) throws Exception {
        server.state().user(ME);
        signIn(ME);
        main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(tabId).performClick();
        waitFor(() -> true);
    }

    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private View row(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void hotGridFillsAndPages() throws Exception {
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
        msg.put("from", "2002");
        msg.put("to", ME);
        server.state().user("2002").put("nickName", "Anna");
        server.state().messages.add(msg);
        start(R.id.tab_message);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        View session = row(list, 0);
        assertNotNull(findText(session, "Anna"));
        session.performClick();
        assertEquals("com.brarano.app.ui.ChatActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void meRowsOpenTheirScreens() throws Exception {
        start(R.id.tab_me);
        RecyclerView list = main.findViewById(R.id.rv_list);
        waitFor(() -> VideoGameManager.getInstance().getVideoInfo() != null);
        Map<Integer, String> screens = new HashMap<>();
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
            String screen = screens.get(adapter.getItem(i).getItemType());
            if (screen == null) continue;
            row(list, i).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertNotNull("row " + adapter.getItem(i).getItemType(), next);
            assertEquals(true, next.getComponent().getClassName().endsWith(screen));
            opened++;
        }
        assertEquals(screens.size(), opened);
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
