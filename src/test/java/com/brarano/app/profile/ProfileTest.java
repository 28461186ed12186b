/*
 * Exercises profile screens opened through Navigator: following, search by id, nickname and age
 * edits, call history, gift rank boards and the form shown when the own avatar is missing. Each
 * test starts signed in as 100001 named Ann, with 100002 named Bob on the server, and edits server
 * state inside blocks synchronized on server.state(). A screen is reached by asking Navigator to
 * open it and then taking the started screen with startNext. Lists are read only after layOut
 * forces a 1080 by 1920 layout, because a RecyclerView has no child views before it is laid out.
 */
package com.brarano.app.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brarano.app.AppTestBase;
import com.brarano.app.R;
import com.brarano.app.logic.videogame.MatchStateManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.videogame.CallHistoryActivity;
import com.brarano.app.ui.videogame.PerfectInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
        // The follow is checked two ways, in the server's follow set of 100001 and in the button's
        // label; the second click must undo both.
        waitFor(() -> server.state().followsOf("100001").contains("100002")
                && profile.getString(R.string.followed).equals(text(profile, R.id.tv_follow)));
        profile.findViewById(R.id.btn_follow).performClick();
        waitFor(() -> !server.state().followsOf("100001").contains("100002")
                && profile.getString(R.string.follow).equals(text(profile, R.id.tv_follow)));
    }

    private static void layOut(View v) {
        // EXACTLY specs give the view a fixed 1080 by 1920 size whatever its layout params say, so
        // the list has room to lay out its rows.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** Presses the number pad's keys: 1-9 and 0, "<" deletes. */
    private static void press(RecyclerView pad, String keys) {
        for (char k : keys.toCharArray()) {
            // Pad positions: digits 1 to 9 are children 0 to 8, 0 is child 10, and delete is child
            // 11, clicked on its icon instead of a number; for example "1003" clicks children 0,
            // 10, 10 and 2.
            pad.getChildAt(k == '<' ? 11 : k == '0' ? 10 : k - '1').findViewById(k == '<' ? R.id.ivIcon : R.id.tvNum).performClick();
        }
    }

    @Test
    public void searchByIdFindsTheUserAndAnEmptyIdKeepsItsHint() throws Exception {
        Navigator.openPage("video_search");
        Activity search = startNext();
        RecyclerView pad = search.findViewById(R.id.rvNums);
        layOut(pad);
        // With the field empty, the search button must start nothing and leave the hint in place.
        search.findViewById(R.id.rlSearch).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the click debounce ends on the next loop
        assertNull(shadowOf(search).getNextStartedActivity());
        assertEquals("", text(search, R.id.etSearch));
        assertEquals("User ID", ((EditText) search.findViewById(R.id.etSearch)).getHint().toString());

        press(pad, "1003");
        assertEquals("1003", text(search, R.id.etSearch));
        search.findViewById(R.id.rlSearch).performClick();
        // 1003 finds no user here, so the no-data view is the expected answer.
        waitFor(() -> search.findViewById(R.id.rlNoData).getVisibility() == View.VISIBLE);

        // Two deletes take "1003" down to "10" and the 2 makes "102"; then two more deletes leave
        // "1" and five digits give "100002", Bob's id.
        press(pad, "<<2");
        assertEquals("102", text(search, R.id.etSearch));
        press(pad, "<<00002");
        assertEquals("100002", text(search, R.id.etSearch));
        search.findViewById(R.id.rlSearch).performClick();
        // A found user closes the search screen and starts the next one with the id as its uid
        // extra.
        waitFor(search::isFinishing);
        assertEquals("100002", shadowOf(search).getNextStartedActivity().getStringExtra("uid"));
    }

    @Test
    public void anEditedNicknameShowsOnMyProfile() throws Exception {
        MatchStateManager.getInstance().refreshSelfInfo(); // as the Me tab does
        // The own profile is opened only after VideoGameManager holds Ann's info, so the screen
        // starts with the name asserted below.
        waitFor(() -> VideoGameManager.getInstance().getVideoInfo() != null
                && "Ann".equals(VideoGameManager.getInstance().getVideoInfo().getNickName()));
        Navigator.openMyProfile();
        Activity profile = startNext();
        assertEquals("Ann", text(profile, R.id.tvNickName));
        profile.findViewById(R.id.layoutNickName).performClick();
        Activity edit = startNext();
        ((EditText) edit.findViewById(R.id.etModifyNickName)).setText("Annie");
        edit.findViewById(R.id.buttonNext).performClick();
        waitFor(edit::isFinishing);

        // The new name must reach the server and also the profile screen that stayed open beneath
        // the edit screen.
        assertEquals("Annie", server.state().user("100001").get("nickName"));
        assertEquals("Annie", text(profile, R.id.tvNickName));
    }

    /** The names in the list of the screen's h7_recycler, once it holds rows (the main clock moves on meanwhile). */
    private static List<String> rows(Activity a, int nameId) throws Exception {
        List<String> names = new ArrayList<>();
        // Each call moves the main clock on by 500 ms, so a wait that calls rows repeatedly lets
        // delayed main-looper work run between reads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView list = a.findViewById(R.id.h7_recycler);
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(nameId)).getText().toString());
        }
        return names;
    }

    @Test
    public void theCallHistoryListsARecordedCall() throws Exception {
        // One call record from 100001 to 100002; Ann's history should then list Bob by name.
        Map<String, Object> call = new HashMap<>();
        call.put("fid", "100001");
        call.put("tid", "100002");
        call.put("fromType", 0);
        call.put("start", 1000L);
        synchronized (server.state()) {
            server.state().calls.add(call);
        }
        Navigator.openChatRecord(0);
        Activity history = startNext();
        waitFor(() -> rows(history, R.id.user_name).equals(Collections.singletonList("Bob")));
    }

    @Test
    public void theCallHistoryRecreatedShowsOneList() throws Exception {
        Navigator.openChatRecord(1);
        // The screen is built from the intent Navigator queued, so recreate can be driven through
        // its controller.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<CallHistoryActivity> history = Robolectric.buildActivity(CallHistoryActivity.class, intent).setup();
        history.recreate();
        ViewGroup content = history.get().findViewById(R.id.fragment_content);
        int shown = 0;
        // After recreate, exactly one child of the fragment container may be visible; two would
        // mean two lists shown over each other.
        for (int i = 0; i < content.getChildCount(); i++) {
            shown += content.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(1, shown);
    }

    @Test
    public void rankBoardsRankTheGiftsOfTheirPeriod() throws Exception {
        synchronized (server.state()) {
            server.state().user("100002").put("diamond", 100);
            server.state().user("100003").put("diamond", 100);
        }
        // 100002 sends 100001 one of gift 3 and 100003 sends 100002 three; both senders were given
        // 100 diamonds first.
        as("100002", 313, "{\"uid\":\"100001\",\"giftId\":\"3\",\"count\":\"1\"}");
        as("100003", 313, "{\"uid\":\"100002\",\"giftId\":\"3\",\"count\":\"3\"}");
        synchronized (server.state()) {
            @SuppressWarnings("unchecked") List<Map<String, Object>> gifts = (List<Map<String, Object>>) server.state().misc.get("gifts");
            gifts.get(1).put("time", System.currentTimeMillis() - 8 * 24 * 3600 * 1000L); // Cid's gifts, 8 days ago
        }
        // Sugar daddies: diamonds spent on gifts.
        Navigator.openContributionList(1);
        Activity rich = startNext();
        // Only Bob ranks: the gifts of 100003 are dated outside the period, so Bob's single gift
        // is the whole board, shown as 20 diamonds.
        waitFor(() -> rows(rich, R.id.tv_nickname).equals(Collections.singletonList("Bob")));
        assertEquals("20", ((TextView) rich.findViewById(R.id.tv_diamond)).getText().toString());
    }

    @Test
    public void aBoardOpenedAgainShowsTheGiftsSentSince() throws Exception {
        synchronized (server.state()) {
            server.state().user("100002").put("diamond", 100);
            server.state().user("100003").put("diamond", 100);
        }
        as("100003", 313, "{\"uid\":\"100002\",\"giftId\":\"3\",\"count\":\"1\"}");
        Navigator.openContributionList(0);
        Activity lover = startNext();
        // The first opening shows only Bob, who received one gift; after Bob sends Ann three, a
        // new opening must rank Ann above Bob.
        waitFor(() -> rows(lover, R.id.tv_nickname).equals(Collections.singletonList("Bob")));
        lover.finish();
        as("100002", 313, "{\"uid\":\"100001\",\"giftId\":\"3\",\"count\":\"3\"}");
        Navigator.openContributionList(0);
        Activity again = startNext();
        waitFor(() -> rows(again, R.id.tv_nickname).equals(Arrays.asList("Ann", "Bob")));
    }

    @Test
    public void theAgeGroupSentShowsOnMyProfile() throws Exception {
        MatchStateManager.getInstance().refreshSelfInfo();
        waitFor(() -> VideoGameManager.getInstance().getVideoInfo() != null);
        Navigator.openMyProfile();
        Activity profile = startNext();
        profile.findViewById(R.id.layoutAge).performClick();
        Activity edit = startNext();
        ((EditText) edit.findViewById(R.id.etModifyAge)).setText("31");
        edit.findViewById(R.id.buttonNext).performClick();
        waitFor(edit::isFinishing);
        // An entered age of 31 is stored as its bracket "25-34", and the open profile shows the
        // bracket too.
        assertEquals("25-34", server.state().user("100001").get("age"));
        waitFor(() -> "25-34".equals(text(profile, R.id.tvAge)));
    }

    @Test
    public void anOwnProfileWithoutAvatarOpensThePerfectInfoForm() throws Exception {
        // The empty avatar is what triggers the form; two home screens are built so that a form
        // opened once per live screen would be counted twice.
        server.state().user("100001").put("avatar", "");
        Activity home = org.robolectric.Robolectric.buildActivity(com.brarano.app.ui.MainTabActivity.class).setup().get();
        org.robolectric.Robolectric.buildActivity(com.brarano.app.ui.MainTabActivity.class).setup(); // a second live screen hears it too
        MatchStateManager.getInstance().refreshSelfInfo();
        List<String> started = new ArrayList<>();
        waitFor(() -> {
            // Drains every queued start into started on each poll, so a start seen in an earlier
            // poll still counts at the end.
            for (android.content.Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; ) started.add(i.getComponent().getClassName());
            return started.contains(PerfectInfoActivity.class.getName());
        });
        // Exactly one form, even with two home screens listening.
        assertEquals(1, Collections.frequency(started, PerfectInfoActivity.class.getName()));
    }
}
