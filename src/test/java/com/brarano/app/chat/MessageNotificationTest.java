/*
 * Signs in as 1001, opens the chat with 2001 and starts the app service itself. Then 2001 and 2002
 * each send a text message (code 270). The message in the open chat lands in its list without a
 * notification. The other one raises exactly one notification, whose text is the sender's
 * nickname, a colon and the content.
 */
package com.brarano.app.chat;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.brarano.app.AppTestBase;
import com.brarano.app.R;
import com.brarano.app.service.AppService;
import com.brarano.app.ui.ChatActivity;
import com.brarano.app.ui.Navigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A message for a chat that is not open shows a notification; one for the open chat does not. */
public class MessageNotificationTest extends AppTestBase {
    @Test
    public void aMessageFromAnotherUserThanTheOpenChatsPeerIsNotified() throws Exception {
        signIn("1001");
        server.state().user("1001");
        server.state().user("2001");
        server.state().user("2002").put("nickName", "Bob");
        Navigator.openChat("2001");
        ChatActivity chat = startNext();
        // Robolectric only records the service start, so the test builds and creates the service
        // from the queued intent; without a running service no notification could be posted.
        Robolectric.buildService(AppService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create();
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        NotificationManager nm = (NotificationManager) chat.getSystemService(Context.NOTIFICATION_SERVICE);

        as("2001", 270, "{\"to\":\"1001\",\"message\":{\"type\":1,\"content\":\"hi\"}}");
        // Waiting for 2001's message to be listed means it was handled first, so the one
        // notification awaited next belongs to 2002's message.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        as("2002", 270, "{\"to\":\"1001\",\"message\":{\"type\":1,\"content\":\"hello\"}}");
        waitFor(() -> shadowOf(nm).getAllNotifications().size() == 1);
        // Runs any main-thread work still queued, so a second, late notification would show up in
        // the count asserted below.
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Bob: hello", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
    }
}
