package com.brarano.app.tabs;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.brarano.app.AppTestBase;
import com.brarano.app.R;
import com.brarano.app.logic.videogame.MatchStateManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.adapter.find.FindAdapter;
import com.brarano.app.ui.main.BaseFindFragment;
import com.brarano.app.ui.main.HotFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Find tab's Hot page refreshed against the stand-in server. */
public class FindListsTest extends AppTestBase {
    private MainTabActivity main;

    private void host(String uid, String name, int diamond) {
        server.state().user(uid).put("nickName", name);
        server.state().user(uid).put("authState", 1);
        server.state().user(uid).put("gender", 0);
        server.state().user(uid).put("diamond", diamond);
    }

    private List<String> names(Class<? extends BaseFindFragment> page) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                FindAdapter adapter = (FindAdapter) ((RecyclerView) f.getView().findViewById(R.id.recycler_view)).getAdapter();
                List<String> names = new ArrayList<>();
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
        waitFor(() -> VideoGameManager.getInstance().getVideoInfo() != null);
        main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.tab_find).performClick();
        waitFor(() -> Arrays.asList("Old rich").equals(names(HotFragment.class)));

        host("2003", "Newest richest", 90);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HotFragment) ((HotFragment) f).onBGARefreshLayoutBeginRefreshing(null);
        }
        waitFor(() -> Arrays.asList("Newest richest", "Old rich").equals(names(HotFragment.class)));
    }
}
