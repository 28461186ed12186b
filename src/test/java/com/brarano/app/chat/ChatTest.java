/*
 * Tests the chat screen as opened from a peer's profile. Before each test, 1001 signs in and a
 * fresh peer is created on the server. UserProfileActivity is built for that peer, and once its
 * profile loads, the chat button is tapped and ChatActivity is built from the intent it started.
 * Tests drive the input, emoji panel, photo and video pickers and message menu, then check the
 * list and what the server stored, read under its lock. close idles the looper, then tears down
 * the chat and the profile under it.
 */
package com.brarano.app.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarano.app.AppTestBase;
import com.brarano.app.R;
import com.brarano.app.ui.ChatActivity;
import com.brarano.app.logic.videogame.MatchStateManager;
import com.brarano.app.logic.videogame.VideoCacheManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.ui.UserProfileActivity;
import com.brarano.app.ui.videogame.CallChatActivity;
import com.brarano.app.util.picker.PhotoPicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.stream.Stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chat screen, opened from a profile's chat button (Navigator.openChat), against the stand-in server. */
public class ChatTest extends AppTestBase {
    private String peer;
    private ChatActivity chat;
    private RecyclerView list;

    private ActivityController<UserProfileActivity> profile;
    private ActivityController<ChatActivity> controller;

    /** Opens the chat from the peer's profile, as the user does (its chat button). */
    @Before
    public void openChat() throws Exception {
        signIn("1001");
        // The id is "20" plus the nanosecond clock mod 100000, so a clock ending in 12345 gives
        // 2012345; each test gets its own peer and starts with no earlier messages.
        peer = "20" + System.nanoTime() % 100000;
        server.state().user(peer);
        profile = Robolectric.buildActivity(UserProfileActivity.class, new Intent().putExtra("uid", peer)).setup();
        // The chat button is tapped only after the peer's profile is loaded.
        waitFor(() -> MatchStateManager.getInstance().getUserInfo(peer) != null);
        tap(profile.get().findViewById(R.id.btn_chat));
        // Built from the intent the profile actually started, so its extras are the app's own.
        controller = Robolectric.buildActivity(ChatActivity.class, shadowOf(profile.get()).getNextStartedActivity()).setup();
        chat = controller.get();
        list = chat.findViewById(R.id.recyclerView);
    }

    @After
    public void close() {
        // Idled first so queued work finishes; the chat is destroyed before the profile it was
        // opened from.
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();
        profile.pause().stop().destroy();
    }

    /** A click, then the main looper runs (ButterKnife takes one click per looper turn). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void send(String text) {
        ((EditText) chat.findViewById(R.id.inputmsg)).setText(text);
        tap(chat.findViewById(R.id.sendmsg));
    }

    private int stored() {
        // Locked because the server's threads append to the list.
        synchronized (server.state()) {
            return server.state().messages.size();
        }
    }

    @Test
    public void sendsTextThatTheServerStoresButNotAnEmptyOne() throws Exception {
        // The empty send must store nothing: after "hello", exactly one message exists both on the
        // server and in the list.
        send("");
        send("hello");
        waitFor(() -> stored() == 1 && list.getAdapter().getItemCount() == 1);
        assertEquals("hello", server.state().messages.get(0).get("content"));
        assertEquals(peer, server.state().messages.get(0).get("to"));
    }

    @Test
    public void aUsersChatSendsAGiftFromItsBarAndItsCallButtonCallsThePeer() throws Exception {
        // the own profile loaded (as the Me tab loads it): a user's game type is the caller's
        server.state().user("1001");
        // The wait below needs game type 1 and 1001's video info, so the chat's gift bar and call
        // button act with the caller's state.
        MatchStateManager.getInstance().refreshSelfInfo();
        waitFor(() -> MatchStateManager.getInstance().getSelfInfo() != null && MatchStateManager.getInstance().getSelfInfo().getGameType() == 1
                && VideoGameManager.getInstance().getVideoInfo() != null && "1001".equals(VideoGameManager.getInstance().getVideoInfo().getUserId()));
        send("hello");
        assertEquals(chat.getString(R.string.gift_msg_tips), ((TextView) chat.findViewById(R.id.tv_top_bar)).getText().toString());
        // no call screen came before: the chat's gift panel has the gifts, and a tap sends one
        server.state().user("1001").put("diamond", 10);
        // The gift list must be cached before the panel opens, or the panel would have no cells.
        waitFor(() -> !VideoCacheManager.getInstance().getGiftList().isEmpty());
        tap(chat.findViewById(R.id.btn_top_bar));
        ViewGroup gifts = (ViewGroup) ((ViewGroup) chat.findViewById(R.id.gift_content)).getChildAt(0);
        waitFor(() -> gifts.getChildCount() > 0);
        tap(gifts.getChildAt(0));
        // The peer's gift count on the server goes from 0 to 1.
        waitFor(() -> server.state().getInt(peer, "giftCount") == 1);
        tap(chat.findViewById(R.id.btn_call));
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CallChatActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(peer, call.getStringExtra("uid"));
    }

    @Test
    public void emojiPanelInsertsAndBackspaceRemovesAWholeEmoji() {
        EditText input = chat.findViewById(R.id.inputmsg);
        input.setText("hi");
        // Cursor at the end, so the emoji is inserted after "hi".
        input.setSelection(2);
        tap(chat.findViewById(R.id.btn_exp));
        GridView page = chat.findViewById(R.id.chat_gridView0);
        // The last cell of the grid page is delete; cell 0 inserts [smile].
        int delete = page.getAdapter().getCount() - 1;
        page.performItemClick(null, 0, 0);
        assertEquals("hi[smile]", input.getText().toString());
        // The first delete removes the whole [smile] token, the second only one character, turning
        // "hi" into "h".
        page.performItemClick(null, delete, delete);
        assertEquals("hi", input.getText().toString());
        page.performItemClick(null, delete, delete);
        assertEquals("h", input.getText().toString());
    }

    /** How many of this process's open files are the file (Linux lists them in /proc/self/fd). */
    private static long openFiles(File file) throws Exception {
        // The canonical path is compared with each fd's link target; an fd that cannot be read,
        // for example one closed since the listing, counts as no match. This works only where
        // /proc/self/fd exists.
        String path = file.getCanonicalPath();
        try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
            return fds.filter(fd -> {
                try {
                    return path.equals(Files.readSymbolicLink(fd).toString());
                } catch (Exception e) {
                    return false;
                }
            }).count();
        }
    }

    @Test
    public void pickedPictureIsUploadedAndSentAsItsLink() throws Exception {
        File photo = new File(chat.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 50x50 PNG written to the cache dir is the picture that gets picked.
            Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tap(chat.findViewById(R.id.btn_takePhoto));
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // The picker's result goes straight to the chat, carrying the file path under
        // SELECTED_PHOTOS.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        // Checked right after the result is handled, before waiting for the upload.
        assertEquals("the picture read for its scaled copy is closed", 0, openFiles(photo));
        waitFor(() -> stored() == 1);
        // The stored content is a link under the server's /files/ path.
        assertTrue(String.valueOf(server.state().messages.get(0).get("content")).startsWith(server.url() + "/files/"));
    }

    /**
     * Taps the button, chooses "Record a video" (the dialog's first item) and runs the PhotoPicker
     * that the chat starts; the camera answers with a clip, and the picker's result goes back to the chat.
     */
    private void recordFrom(int button) throws Exception {
        tap(chat.findViewById(button));
        // Item 0 of the dialog is taken as "Record a video".
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list)).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(chat).getNextStartedActivity();
        ActivityController<PhotoPicker> picker = Robolectric.buildActivity(PhotoPicker.class, pick).setup();
        File clip = new File(chat.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[]{1, 2, 3});
        }
        ShadowActivity camera = shadowOf(picker.get());
        // The camera answers with the file URI of a three-byte clip.
        camera.receiveResult(camera.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        // The picker must finish itself; its result code and intent are then handed to the chat as
        // the answer to pick.
        assertTrue(picker.get().isFinishing());
        shadowOf(chat).receiveResult(pick, camera.getResultCode(), camera.getResultIntent());
        picker.destroy();
    }

    @Test
    public void aVideoRecordedFromTheHostsPrivateVideoOfferIsSentPrivateAndOneFromTheVideoButtonIsNot() throws Exception {
        // authState 1 on the server, then a reload of the own profile; the wait expects game type
        // 0 for this signed-in user.
        server.state().user("1001").put("authState", 1);
        MatchStateManager.getInstance().refreshSelfInfo();
        waitFor(() -> MatchStateManager.getInstance().getSelfInfo() != null && MatchStateManager.getInstance().getSelfInfo().getGameType() == 0
                && VideoGameManager.getInstance().getVideoInfo() != null);
        recordFrom(R.id.btn_call);
        waitFor(() -> stored() == 1);
        // A clip recorded through the call button is stored with content "private".
        assertEquals("private", server.state().messages.get(0).get("content"));
        recordFrom(R.id.btn_video);
        waitFor(() -> stored() == 2);
        // A clip recorded from the video button is stored with empty content.
        assertEquals("", server.state().messages.get(1).get("content"));
    }

    @Test
    public void reportingAMessageDeletesItFromTheList() throws Exception {
        send("to delete");
        waitFor(() -> stored() == 1);
        // The list is measured and laid out by hand at 1080x1920, so that child 0 exists and can
        // be long-clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.chat_content).performLongClick();
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        // Item 0 of the long-click menu is taken as report.
        shadowOf(items).performItemClick(0);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
