/*
 * Seeds two videos of type "2" for user 7400 under the misc key the server reads, signs that user
 * in and opens the screen Navigator.openCoverEditor starts. The videos are fetched after the
 * screen opens, so the test waits for the pager to hold four pages from those two videos and then
 * expects the current item to be 1, not 0.
 */
package com.brarano.app.media;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.brarano.app.AppTestBase;
import com.brarano.app.R;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.videogame.ShotVideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ShotVideoTest extends AppTestBase {
    @Test
    public void myVideosFetchedOnOpeningLoopInThePager() throws Exception {
        List<Object> videos = new ArrayList<>();
        for (String id : new String[]{"s1", "s2"}) {
            Map<String, Object> v = new HashMap<>();
            v.put("id", id);
            v.put("owner", "7400");
            v.put("type", "2");
            v.put("videoUrl", "http://localhost/files/" + id + ".mp4");
            videos.add(v);
        }
        // The server lists these two videos for 7400.
        server.state().misc.put("videos:7400", videos);
        server.state().user("7400");
        signIn("7400");
        Navigator.openCoverEditor();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ShotVideoActivity a = Robolectric.buildActivity(ShotVideoActivity.class, open).setup().get();
        final ViewPager pager = a.findViewById(R.id.viewpager);
        // The count is awaited because the fetch ends after setup returns.
        waitFor(() -> pager.getAdapter().getCount() == 4);
        assertEquals(1, pager.getCurrentItem());
    }
}
