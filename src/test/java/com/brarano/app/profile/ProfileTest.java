package com.brarano.app.profile;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarano.app.AppTestBase;
import com.brarano.app.R;
import com.brarano.app.ui.Navigator;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTestBase {
    @Before
    public void signInAnn() {
        Navigator.getInstance().setTopActivity(null); // a screen of an earlier test may still be on top
        synchronized (server.state()) {
            server.state().user("100001").put("nickName", "Ann");
            server.state().user("100002").put("nickName", "Bob");
        }
        signIn("100001");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void anotherUsersProfileCanBeFollowedAndUnfollowed() throws Exception {
        Navigator.openUserProfile("100002");
        Activity profile = startNext();
        waitFor(() -> "Bob".equals(text(profile, R.id.tv_nickname)));

        profile.findViewById(R.id.btn_follow).performClick();
        waitFor(() -> server.state().followsOf("100001").contains("100002")
                && profile.getString(R.string.followed).equals(text(profile, R.id.tv_follow)));
        profile.findViewById(R.id.btn_follow).performClick();
        waitFor(() -> !server.state().followsOf("100001").contains("100002")
                && profile.getString(R.string.follow).equals(text(profile, R.id.tv_follow)));
    }

    private static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** Presses the number pad's keys: 1-9 and 0, "<" deletes. */
    private static void press(RecyclerView pad, String keys) {
        for (char k : keys.toCharArray()) {
            pad.getChildAt(k == '<' ? 11 : k == '0' ? 10 : k - '1').findViewById(k == '<' ? R.id.ivIcon : R.id.tvNum).performClick();
        }
    }

    @Test
    public void searchByIdOpensTheUserAndAnEmptyIdSendsNothing() throws Exception {
        Navigator.openPage("video_search");
        Activity search = startNext();
        RecyclerView pad = search.findViewById(R.id.rvNums);
        layOut(pad);
        search.findViewById(R.id.rlSearch).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the click debounce ends on the next loop
        assertNull(shadowOf(search).getNextStartedActivity());
        assertEquals("", text(search, R.id.etSearch));
        assertEquals("User ID", ((EditText) search.findViewById(R.id.etSearch)).getHint().toString());

        press(pad, "1003");
        assertEquals("1003", text(search, R.id.etSearch));
        search.findViewById(R.id.rlSearch).performClick();
        try { waitFor(() -> search.findViewById(R.id.rlNoData).getVisibility() == View.VISIBLE); } finally { System.out.println("DBG vis=" + search.findViewById(R.id.rlNoData).getVisibility() + " reg=" + org.greenrobot.eventbus.EventBus.getDefault().isRegistered(search) + " fin=" + search.isFinishing()+ " next=" + shadowOf(search).getNextStartedActivity()); }

        press(pad, "<<2");
        assertEquals("102", text(search, R.id.etSearch));
        press(pad, "<<00002");
        assertEquals("100002", text(search, R.id.etSearch));
        search.findViewById(R.id.rlSearch).performClick();
        waitFor(search::isFinishing);
        assertEquals("100002", shadowOf(search).getNextStartedActivity().getStringExtra("uid"));
    }
}
