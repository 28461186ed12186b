/*
 * Exercises VideoMessageActivity and the Message tab of MainTabActivity against notices the test
 * server pushes, once startPush has opened the push connection. The checks cover filtering by
 * category with the newest notice first, and a row dropping its picture when it next shows a plain
 * notice. They also cover the tab listing one row per category that has notices and opening that
 * category's screen. Finally, a sign-out must leave the next account with neither the notices nor
 * the chat rows of the last one. RecyclerView makes child views only after measure and layout, so
 * tests call layOut before reading rows.
 */
package com.brarano.app.chat;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brarano.app.AppTestBase;
import com.brarano.app.R;
import com.brarano.app.logic.AuthManager;
import com.brarano.app.logic.message.ChatMessage;
import com.brarano.app.logic.videogame.MessageManager;
import com.brarano.app.net.RequestManager;
import com.brarano.app.ui.MainTabActivity;
import com.brarano.app.ui.adapter.notify.NotifyBaseAdapter;
import com.brarano.app.ui.videogame.VideoMessageActivity;
import com.brarano.app.util.AppConfig;
import com.brarano.server.ChatHandlers;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** VideoMessageActivity: notices pushed by the server reach the open list of their category, newest first, and the Message tab lists each category; they and the chat sessions go with a sign-out. */
public class NoticeListTest extends AppTestBase {
    @Test
    public void listsTheNoticesOfItsCategoryOnly() throws Exception {
        signIn("1001");
        // Without the push connection none of the notices sent below would reach the app.
        RequestManager.getInstance().startPush();
        VideoMessageActivity screen = Robolectric.buildActivity(VideoMessageActivity.class, new Intent().putExtra("type", "105")).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_view).getVisibility());

        ChatHandlers.notice(server, "1001", 105, "3001", "followed you");
        // This 108 notice sits between the two 105 notices and must be left out, so the list waits
        // for two rows, not three.
        ChatHandlers.notice(server, "1001", 108, "3003", "missed call");
        ChatHandlers.notice(server, "1001", 105, "3002", "followed you");
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        ChatMessage newest = ((NotifyBaseAdapter<?>) list.getAdapter()).getItem(0);
        // 3002 was sent last, so it is the top row.
        assertEquals("3002", newest.getSender().userId);
        assertEquals(View.GONE, screen.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void aRowThatShowedAPictureShowsNoneForTheNextNoticeAndItsDate() throws Exception {
        signIn("1001");
        RequestManager.getInstance().startPush();
        VideoMessageActivity screen = Robolectric.buildActivity(VideoMessageActivity.class, new Intent().putExtra("type", "106")).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        NotifyBaseAdapter<?> adapter = (NotifyBaseAdapter<?>) list.getAdapter();
        Map<String, Object> sender = new HashMap<>();
        sender.put("userId", "3001");
        Map<String, Object> msg = new HashMap<>();
        // The push is built by hand, not through ChatHandlers.notice, so that it can carry a
        // thumbnailUrl, which is what makes the row show its picture.
        msg.put("type", 5);
        msg.put("content", "nice video");
        msg.put("thumbnailUrl", server.url() + "/files/thumb.jpg");
        msg.put("msgTime", System.currentTimeMillis());
        msg.put("sender", sender);
        Map<String, Object> push = new HashMap<>();
        push.put("code", 270);
        push.put("notice", 106);
        push.put("data", msg);
        server.push("1001", push);
        // Matching the content, not just a count, ensures row 0 holds this picture notice before
        // its views are checked.
        waitFor(() -> adapter.getItemCount() > 0 && "nice video".equals(adapter.getItem(0).getContent()));
        layOut(list);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_image).getVisibility());

        ChatHandlers.notice(server, "1001", 106, "3002", "nice");
        waitFor(() -> "nice".equals(adapter.getItem(0).getContent()));
        layOut(list);
        View plain = list.getChildAt(0); // newest first
        // The top row, which showed the picture, now holds the plain notice: its picture must be
        // hidden and its date shown in tvDate rather than tvDate2.
        assertEquals(View.GONE, plain.findViewById(R.id.iv_image).getVisibility());
        assertEquals(View.VISIBLE, plain.findViewById(R.id.tvDate).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.tvDate2).getVisibility());
    }

    private static void layOut(RecyclerView list) {
        // Exact 1080x1920 specs give the list room to create its first rows, so getChildAt returns
        // views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void anAccountSignedInAfterSignOutSeesNoneOfTheLastOnesNoticesOrChats() throws Exception {
        signIn("1003");
        server.state().user("1003");
        server.state().user("1004");
        server.state().user("2002").put("nickName", "Una");
        server.state().user("2003").put("nickName", "Bert");
        RequestManager.getInstance().startPush();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.tab_message).performClick();
        // The tab's list exists only once the Message tab has been opened.
        waitFor(() -> main.findViewById(R.id.recyclerView) != null);
        ChatHandlers.notice(server, "1003", 110, "3001", "first");
        as("2002", 270, "{\"to\":\"1003\",\"message\":{\"type\":1,\"content\":\"hi\"}}");
        // Waits until both the 110 notice is in the store and 2002's chat row shows in the tab, so
        // both kinds of data exist before the sign-out.
        waitFor(() -> MessageManager.getInstance().getMessages("110").stream().anyMatch(m -> "first".equals(m.getContent()))
                && row(main.findViewById(R.id.recyclerView), "Una") != null);
        AuthManager.getInstance().signOut();
        // The sign-out counts as finished once the login token is cleared.
        waitFor(() -> AppConfig.getLoginToken() == null);
        // pushed for the signed-out account: the poll still open for it brings it back
        ChatHandlers.notice(server, "1003", 110, "3002", "late");
        // A chat for 1004, the account signed in next, sent before that sign-in; the new account's
        // tab must list it.
        as("2003", 270, "{\"to\":\"1004\",\"message\":{\"type\":1,\"content\":\"hello\"}}");
        // A one-second idle gives the late notice time to come back through the poll, so a store
        // that kept it would fail the checks below.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);

        signIn("1004");
        VideoMessageActivity screen = Robolectric.buildActivity(VideoMessageActivity.class, new Intent().putExtra("type", "110")).setup().get();
        // The 110 screen of the new account is empty: neither the first notice nor the late one
        // carried over.
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_view).getVisibility());
        MainTabActivity next = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        RecyclerView[] tab = new RecyclerView[1];
        synchronized (server.state()) { // the server holds its replies: the tab's first draw has only what the app held
            next.findViewById(R.id.tab_message).performClick();
            waitFor(() -> (tab[0] = next.findViewById(R.id.recyclerView)) != null);
            // With the server holding its replies, zero rows means the app kept no chat session of
            // the last account.
            assertEquals(0, tab[0].getAdapter().getItemCount());
        }
        // the next account's Message tab lists its own chat, never the last one's
        waitFor(() -> {
            // Asserting inside the wait fails at once if the old account's row ever appears, while
            // the loop goes on until 2003's row shows.
            assertNull(row(tab[0], "Una"));
            return row(tab[0], "Bert") != null;
        });
    }

    /**
     * Returns the attached row whose user_name text equals title, or null; only rows that are laid
     * out are searched.
     */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.user_name)).getText())) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void theMessageTabListsEachCategoryHoldingNoticesAndOpensItsList() throws Exception {
        signIn("1002");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.tab_message).performClick();
        waitFor(() -> main.findViewById(R.id.recyclerView) != null);
        RecyclerView tab = main.findViewById(R.id.recyclerView);
        ChatHandlers.notice(server, "1002", 110, "3001", "nice video");
        ChatHandlers.notice(server, "1002", 109, "3002", "liked your video");
        String comments = main.getString(R.string.comment);
        // Rows are found by the category titles from string resources, not by notice text.
        waitFor(() -> row(tab, comments) != null && row(tab, main.getString(R.string.like)) != null);

        row(tab, comments).performClick();
        VideoMessageActivity screen = startNext();
        assertEquals(comments, ((TextView) screen.findViewById(R.id.title_text)).getText().toString());
        // Only the single notice of the opened category is listed.
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
