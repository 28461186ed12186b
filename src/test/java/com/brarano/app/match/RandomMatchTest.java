/*
 * Drives RandomMatchActivity against the test server, with user 1001 signed in and host 2001
 * seeded. matched seeds both users, opens the screen and waits until the host is previewed. The
 * tests then step main-looper time with seconds and read the first call the server recorded
 * through call. They check that the call turns accepted and opens a chat CallChatActivity, that
 * the balance badge opens the card purchase for the Match scene, and that the back control is held
 * during the preview and later asks before ending the call.
 */
package com.brarano.app.match;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brarano.app.AppTestBase;
import com.brarano.app.R;
import com.brarano.app.ui.videogame.CallChatActivity;
import com.brarano.app.ui.videogame.RandomMatchActivity;
import com.brarano.app.ui.videogame.VideoCardPayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Random match (the Find tab's Match page opens RandomMatchActivity): the user 1001 is matched with the host 2001. */
public class RandomMatchTest extends AppTestBase {
    private static final String ME = "1001";
    private static final String HOST = "2001";
    private RandomMatchActivity match;

    /** Starts matching and waits until the stand-in hands out the host and the screen previews her. */
    private void matched() throws Exception {
        server.state().user(ME);
        // The nickname set here is what the preview must show below.
        server.state().user(HOST).put("gender", 0);
        server.state().user(HOST).put("nickName", "Host");
        signIn(ME);
        match = Robolectric.buildActivity(RandomMatchActivity.class).setup().get();
        // The preview layout becomes visible only once the server has handed out the host.
        waitFor(() -> match.findViewById(R.id.layoutMatchUser).getVisibility() == View.VISIBLE);
        assertEquals("Host", ((TextView) match.findViewById(R.id.tv_nickname)).getText().toString());
    }

    /**
     * Reads the first recorded call; with none recorded, get(0) throws, so it is used only after
     * matched.
     */
    private Map<String, Object> call() {
        return server.state().calls.get(0);
    }

    /** The app's timers run for that many seconds of main-looper time. */
    private void seconds(int n) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(n));
        // waitFor runs once with a condition that already holds, after the clock has moved.
        waitFor(() -> true);
    }

    @Test
    public void aMatchConnectsAfterThePreviewAndOpensTheCall() throws Exception {
        matched();
        assertEquals(HOST, call().get("tid"));
        // Steps up to twelve seconds, one at a time, leaving early once the call is accepted; an
        // acceptance after six seconds stops the loop after six steps.
        for (int i = 0; i < 12 && !"accepted".equals(call().get("state")); i++) {
            seconds(1);
        }
        // This wait still lets the acceptance arrive if twelve steps were not enough.
        waitFor(() -> "accepted".equals(call().get("state")));
        Intent[] started = new Intent[1];
        // A one-element array lets the lambda keep the intent it polled, since a lambda cannot
        // assign a local.
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Intent next = started[0];
        assertEquals(CallChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("chat", next.getStringExtra("type"));
        CallChatActivity callChat = Robolectric.buildActivity(CallChatActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, callChat.findViewById(R.id.ui_videogame_chat).getVisibility());
    }

    @Test
    public void theBalanceBadgeOpensTheCardPurchaseOfTheMatch() throws Exception {
        signIn(ME);
        match = Robolectric.buildActivity(RandomMatchActivity.class).setup().get();
        // The badge works without a match: clicking it starts VideoCardPayActivity with sceneType
        // Match.
        match.findViewById(R.id.layoutCardView).performClick();
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoCardPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("Match", pay.getStringExtra("sceneType"));
    }

    @Test
    public void leavingIsHeldDuringThePreviewThenAsksAndEndsTheMatch() throws Exception {
        matched();
        // One second into the preview the back label reads please_wait and a back press opens no
        // dialog.
        seconds(1);
        assertEquals(match.getString(R.string.please_wait), ((TextView) match.findViewById(R.id.tvBack)).getText().toString());
        match.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
        // Six seconds in all; now the back control opens a dialog, and the screen stays open until
        // its cancel button finishes it and moves the call off ringing.
        seconds(5);
        match.findViewById(R.id.llBack).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertFalse(match.isFinishing());
        ask.findViewById(R.id.buttonCancel).performClick();
        assertTrue(match.isFinishing());
        waitFor(() -> !"ringing".equals(call().get("state")));
    }
}
