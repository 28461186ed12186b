/*
 * Asks VideoGameManager to complete task "1" and waits until the message store holds one notice of
 * category 106. Then it checks that the notice screen for 106 shows it with the signed-in user as
 * sender. newestSender builds that screen and reads its first row, while notices reads
 * MessageManager directly.
 */
package com.brarano.app.chat;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.brarano.app.AppTestBase;
import com.brarano.app.R;
import com.brarano.app.logic.videogame.MessageManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.ui.adapter.notify.NotifyBaseAdapter;
import com.brarano.app.ui.videogame.VideoMessageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** A completed task leaves a reward notice, and the notice screen lists it. */
public class NoticeEventsTest extends AppTestBase {
    /** The sender of the newest row of the notice screen of a category. */
    private static String newestSender(int category) {
        // The screen takes its category as the string extra "type", so the int is turned into text
        // by prefixing "".
        VideoMessageActivity screen = Robolectric.buildActivity(VideoMessageActivity.class, new Intent().putExtra("type", "" + category)).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Row 0 is taken as the newest because notice lists put the newest first, as
        // NoticeListTest checks.
        return ((NotifyBaseAdapter<?>) list.getAdapter()).getItem(0).getSender().userId;
    }

    private static int notices(int category) {
        return MessageManager.getInstance().getMessages("" + category).size();
    }

    @Test
    public void aTaskRewardLeavesANotice() throws Exception {
        signIn("1001");
        server.state().user("1001");
        VideoGameManager.getInstance().requestTaskCompletion("1");
        waitFor(() -> notices(106) == 1);
        assertEquals("1001", newestSender(106));
    }
}
