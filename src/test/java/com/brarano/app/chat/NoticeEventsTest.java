package com.brarano.app.chat;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.brarano.app.AppTestBase;
import com.brarano.app.R;
import com.brarano.app.logic.videogame.MessageManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.ui.adapter.notify.NotifyBaseAdapter;
import com.brarano.app.ui.videogame.VideoMessageActivity;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The stand-in server leaves a notice on the events that notices tell of, and the notice screens list them. */
public class NoticeEventsTest extends AppTestBase {
    /** The sender of the newest row of the notice screen of a category. */
    private static String newestSender(int category) {
        VideoMessageActivity screen = Robolectric.buildActivity(VideoMessageActivity.class, new Intent().putExtra("type", "" + category)).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        return ((NotifyBaseAdapter<?>) list.getAdapter()).getItem(0).getSender().userId;
    }

    private static int notices(int category) {
        return MessageManager.getInstance().getMessages("" + category).size();
    }

    @Test
    public void aFollowAnUnansweredRingATaskRewardACommentAndALikeEachLeaveANotice() throws Exception {
        signIn("1001");
        server.state().user("1001");
        VideoGameManager.getInstance().requestTaskCompletion("1");
        as("3001", 210, "{\"uid\":\"1001\",\"follow\":true}");
        String ring = as("3002", 85, "{\"tid\":\"1001\"}");
        String gid = new JsonParser().parse(ring).getAsJsonObject().getAsJsonObject("data").get("gameId").getAsString();
        as("3002", 86, "{\"gid\":\"" + gid + "\",\"typeId\":1}");
        as("3003", 221, "{\"videoId\":\"v1\",\"ownerUid\":\"1001\",\"content\":\"nice video\"}");
        as("3004", 310, "{\"uid\":\"1001\",\"score\":\"5\",\"praiseType\":\"1\"}");
        waitFor(() -> notices(105) == 1 && notices(108) == 1 && notices(110) == 1 && notices(106) == 1 && notices(109) == 1);
        assertEquals("3001", newestSender(105));
        assertEquals("3002", newestSender(108));
        assertEquals("3003", newestSender(110));
        assertEquals("1001", newestSender(106));
        assertEquals("3004", newestSender(109));
    }
}
