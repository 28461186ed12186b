/*
 * Signs in 1001, opens the chat with 2001 through Navigator, and blocks 2001 from the chat's right
 * button menu and its confirm dialog. It then waits until the server's blocks:1001 set holds 2001.
 * One message each is sent from 2001 and 2002, and the test waits for 2002's to reach
 * MessageManager. By then 2001's message would also have been delivered, so the open chat's list
 * must still be empty.
 */
package com.brarano.app.chat;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.brarano.app.AppTestBase;
import com.brarano.app.R;
import com.brarano.app.logic.videogame.MessageManager;
import com.brarano.app.ui.ChatActivity;
import com.brarano.app.ui.Navigator;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Block from the chat menu: the stand-in delivers none of the blocked user's later messages. */
public class BlockTest extends AppTestBase {
    /**
     * Runs the main looper after the click so the work the click queued is done before the next
     * step.
     */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aBlockedUsersMessagesNoLongerArrive() throws Exception {
        signIn("1001");
        server.state().user("1001");
        server.state().user("2001");
        server.state().user("2002");
        Navigator.openChat("2001");
        ChatActivity chat = startNext();
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        tap(chat.findViewById(R.id.btnRight));
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        // Item 4 of the menu is taken as the block entry, so reordering the menu breaks this test.
        shadowOf(menu).performItemClick(4);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.buttonOK));
        waitFor(() -> server.state().misc.get("blocks:1001") != null && ((Set<?>) server.state().misc.get("blocks:1001")).contains("2001"));

        as("2001", 270, "{\"to\":\"1001\",\"message\":{\"type\":1,\"content\":\"after block\"}}");
        as("2002", 270, "{\"to\":\"1001\",\"message\":{\"type\":1,\"content\":\"not blocked\"}}");
        waitFor(() -> MessageManager.getInstance().getMessages("2002").size() == 1);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
