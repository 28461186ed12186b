package com.brarano.app.game;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.brarano.app.AppTestBase;
import com.brarano.app.R;
import com.brarano.app.logic.videogame.GameSwitcher;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.videogame.VideoGameActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

public class VideoGameTest extends AppTestBase {
    @Test
    public void probe() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        signIn("1001");
        server.state().user("2001").put("authState", 1);
        server.state().user("2002").put("authState", 1);
        Navigator.toFemaleHome();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        VideoGameActivity a = Robolectric.buildActivity(VideoGameActivity.class, intent).setup().get();
        try { waitFor(() -> GameSwitcher.getInstance().getSelectedGame() != null); } catch (Throwable t) {
            System.out.println("PROBE self " + VideoGameManager.getInstance().getVideoInfo() + " games " + GameSwitcher.getInstance().getGames());
            throw t; }
        TextView name = a.findViewById(R.id.tvBttomText);
        System.out.println("PROBE " + GameSwitcher.getInstance().getSelectedGame().getUserId() + " " + name.getText());
        ViewPager vp = a.findViewById(R.id.viewpager);
        System.out.println("PROBE w " + vp.getWidth() + " cur " + vp.getCurrentItem());
        vp.setCurrentItem(2, true);
        for (int i = 0; i < 50; i++) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); vp.computeScroll(); }
        System.out.println("PROBE " + GameSwitcher.getInstance().getSelectedGame().getUserId() + " " + vp.getCurrentItem());
    }
}
