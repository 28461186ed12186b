/*
 * Signs in as host 2001 with authState 1 and refreshes self info until VideoGameManager holds
 * video info, before any chat screen is built. The first test pushes a type 3 message with video
 * and thumbnail URLs and taps its media in the chat list. It then builds ChatPrivateVideoActivity
 * from the intent that tap started and saves the video there. It checks the button turns to the
 * saved text and the server stored the URL under "videos:2001". The second test dismisses the
 * private-video offer from the call button, then sends a picked file through the video button. It
 * checks that the single message the server receives has empty content.
 */
package com.brarano.app.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brarano.app.AppTestBase;
import com.brarano.app.R;
import com.brarano.app.logic.videogame.MatchStateManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.ui.ChatActivity;
import com.brarano.app.ui.videogame.ChatPrivateVideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A private video sent in chat to the host 2001: its row opens the private video screen, where the host saves it. */
public class PrivateVideoTest extends AppTestBase {
    private static final String HOST = "2001";
    private static final String SENDER = "1001";

    @Test
    @SuppressWarnings("unchecked")
    public void savingAPrivateVideoFromChatMarksItSaved() throws Exception {
        signIn(HOST);
        server.state().user(HOST).put("authState", 1);
        server.state().user(SENDER);
        MatchStateManager.getInstance().refreshSelfInfo();
        // Building ChatActivity before the refreshed self info arrives would let it read no video
        // info.
        waitFor(() -> VideoGameManager.getInstance().getVideoInfo() != null);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("uid", SENDER)).setup().get();
        Map<String, Object> sender = new HashMap<>();
        sender.put("userId", SENDER);
        Map<String, Object> media = new HashMap<>();
        media.put("videoUrl", server.url() + "/files/private.mp4");
        media.put("thumbnailUrl", server.url() + "/files/private.jpg");
        Map<String, Object> msg = new HashMap<>();
        msg.put("type", 3);
        msg.put("content", "private");
        msg.put("media", media);
        msg.put("sender", sender);
        Map<String, Object> push = new HashMap<>();
        push.put("code", 270);
        // Unlike the as() messages, this push has no "to" field; it goes straight to the host's
        // connection.
        push.put("data", msg);
        server.push(HOST, push);
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The row is created only after measure and layout, so its chat_media view can be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.chat_media).performClick();
        // The click only records the start in the shadow application, so the test reads the intent
        // and builds the activity from it.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatPrivateVideoActivity.class.getName(), open.getComponent().getClassName());

        ChatPrivateVideoActivity video = Robolectric.buildActivity(ChatPrivateVideoActivity.class, open).setup().get();
        TextView save = video.findViewById(R.id.tvSave);
        assertEquals(video.getString(R.string.save_uper), save.getText().toString());
        video.findViewById(R.id.rlSave).performClick();
        // The save button is disabled once the save has gone through, which is when the label and
        // the server state are checked.
        waitFor(() -> !save.isEnabled());
        assertEquals(video.getString(R.string.saved_uper), save.getText().toString());
        // The server keeps each user's saved videos as a list under "videos:" plus the user id;
        // the first entry must carry the pushed URL.
        List<Map<String, Object>> saved = (List<Map<String, Object>>) server.state().misc.get("videos:" + HOST);
        assertEquals(server.url() + "/files/private.mp4", saved.get(0).get("videoUrl"));
    }

    @Test
    public void aVideoPickedAfterADismissedPrivateVideoDialogIsNotPrivate() throws Exception {
        String peer = "1002"; // the other test's chat with SENDER is not to hold this video
        signIn(HOST);
        server.state().user(HOST).put("authState", 1);
        server.state().user(peer);
        MatchStateManager.getInstance().refreshSelfInfo();
        // Game type 0 in self info and loaded video info are both awaited, so the call button
        // behaves as it does for this host.
        waitFor(() -> MatchStateManager.getInstance().getSelfInfo() != null && MatchStateManager.getInstance().getSelfInfo().getGameType() == 0
                && VideoGameManager.getInstance().getVideoInfo() != null);
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("uid", peer)).setup();
        ChatActivity chat = controller.get();
        // the host's call button offers a private video; she closes the offer
        chat.findViewById(R.id.btn_call).performClick();
        // Runs the click's posted work so the dialog exists before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancle).performClick();
        // then sends an ordinary video from the video button
        chat.findViewById(R.id.btn_video).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Position 1 of the chooser starts an activity, whose result is handed back below.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list)).performItemClick(1);
        // A three-byte file in the cache directory gives the picked result a real path.
        File video = new File(chat.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{1, 2, 3});
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(video.getPath());
        // Returns the path under SELECTED_PHOTOS as if the started activity had finished with
        // RESULT_OK.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        waitFor(() -> {
            // The server thread writes the message list, so it is read under the same lock.
            synchronized (server.state()) {
                return server.state().messages.size() == 1;
            }
        });
        // Empty content is what this test takes as a non-private video sent after the dismissed
        // offer.
        assertEquals("", server.state().messages.get(0).get("content"));
        // Ends the chat screen's lifecycle so it does not outlive the test.
        controller.pause().stop().destroy();
    }
}
