/*
 * Checks that the Find tab's Hot page picks up a host added on the server after a pull-to-refresh,
 * and that GameRankManager ignores a refresh-list reply whose Bundle carries no request. The first
 * test seeds server users, signs in and builds MainTabActivity. It then opens the Find tab and
 * polls the Hot page's adapter through names() until the nicknames match. The second test pushes
 * hand-built replies straight into GameRankManager's background handler and then looks the games
 * up.
 */
package com.brarano.app.tabs;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.brarano.app.AppTestBase;
import com.brarano.app.R;
import com.brarano.app.logic.protocol.video.RefreshVideoProtocol;
import com.brarano.app.logic.videogame.GameRankManager;
import com.brarano.app.logic.videogame.MatchStateManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.adapter.find.FindAdapter;
import com.brarano.app.ui.main.BaseFindFragment;
import com.brarano.app.ui.main.HotFragment;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The Find tab's Hot page refreshed against the stand-in server. */
public class FindListsTest extends AppTestBase {
    private MainTabActivity main;

    /**
     * Gives a server user the fields a Hot-page host row is built from; the refresh test later
     * expects the 90-diamond host listed above the 50-diamond one.
     */
    private void host(String uid, String name, int diamond) {
        server.state().user(uid).put("nickName", name);
        server.state().user(uid).put("authState", 1);
        server.state().user(uid).put("gender", 0);
        server.state().user(uid).put("diamond", diamond);
    }

    /**
     * Returns null while no fragment of the type is attached, so the Arrays.asList(...).equals
     * checks inside waitFor just stay false instead of throwing.
     */
    private List<String> names(Class<? extends BaseFindFragment> page) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                FindAdapter adapter = (FindAdapter) ((RecyclerView) f.getView().findViewById(R.id.recycler_view)).getAdapter();
                List<String> names = new ArrayList<>();
                // Walks positions until getItem gives null, so it depends on the adapter returning
                // null past its last item rather than throwing.
                for (int i = 0; adapter.getItem(i) != null; i++) names.add(adapter.getItem(i).getNickName());
                return names;
            }
        }
        return null;
    }

    @Test
    public void aRefreshOfHotShowsANewHost() throws Exception {
        server.state().user("1001");
        host("2001", "Old rich", 50);
        signIn("1001");
        MatchStateManager.getInstance().refreshSelfInfo(); // the own profile (a man) is known, as after the Me tab
        // The activity is built only once the own video info has loaded.
        waitFor(() -> VideoGameManager.getInstance().getVideoInfo() != null);
        main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.tab_find).performClick();
        waitFor(() -> Arrays.asList("Old rich").equals(names(HotFragment.class)));

        host("2003", "Newest richest", 90);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Calls the refresh callback directly, with no refresh layout, on each attached Hot
            // page.
            if (f instanceof HotFragment) ((HotFragment) f).onBGARefreshLayoutBeginRefreshing(null);
        }
        waitFor(() -> Arrays.asList("Newest richest", "Old rich").equals(names(HotFragment.class)));
    }

    /** A refresh-list reply (code 134) as the request layer hands it to GameRankManager. */
    private static void refreshListReply(RefreshVideoProtocol.Request req, String json) {
        Bundle data = new Bundle();
        data.putInt("result", 0);
        data.putSerializable("req", req);
        data.putSerializable("resp", new Gson().fromJson(json, RefreshVideoProtocol.Response.class));
        Message reply = Message.obtain();
        reply.what = 134;
        reply.setData(data);
        GameRankManager.getInstance().sendToAsynThread(reply);
    }

    @Test
    public void aRefreshListGameIsFoundBesideTheRankListsAndAReplyWithoutItsRequestIsDropped() throws Exception {
        signIn("1001");
        GameRankManager.getInstance().refreshRank(1); // a rank list that lacks the game
        // A reply with a null request must leave no game behind, so findGame("g8") below is
        // expected to be null.
        refreshListReply(null, "{\"data\":[{\"gameId\":\"g8\"}]}");
        refreshListReply(new RefreshVideoProtocol.Request(), "{\"data\":[{\"gameId\":\"g9\"}]}");
        waitFor(() -> GameRankManager.getInstance().getGames() != null);
        // Only g9, from the reply that carries a request, is expected to be found once the game
        // list exists.
        assertEquals("g9", GameRankManager.getInstance().findGame("g9").getGameId());
        assertNull(GameRankManager.getInstance().findGame("g8"));
    }
}
