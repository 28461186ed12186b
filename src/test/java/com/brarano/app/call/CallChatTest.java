package com.brarano.app.call;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brarano.app.AppTestBase;
import com.brarano.app.R;
import com.brarano.app.ui.videogame.CallChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CallChatTest extends AppTestBase {
    private static final String HOST = "8002";
    private CallChatActivity a;

    /** The signed-in user opens the host's card the way Navigator.openCall does and presses call. */
    private String call() throws Exception {
        signIn("8001");
        server.state().user("8001");
        server.state().user(HOST).put("nickName", "Host");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallChatActivity.class);
        intent.putExtra("type", "scan");
        intent.putExtra("uid", HOST);
        a = Robolectric.buildActivity(CallChatActivity.class, intent).setup().get();
        waitFor(() -> true);
        a.findViewById(R.id.ivBottomRight).performClick();
        waitFor(() -> server.state().calls.size() == 1);
        return (String) server.state().calls.get(0).get("gameId");
    }

    /** A request of the host's own app: another user's token at the stand-in server. */
    private String asHost(int code, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/api/" + code).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("X-Uid", HOST);
        c.setRequestProperty("X-Token", server.state().newToken(HOST));
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes("UTF-8"));
        }
        try (InputStream in = c.getInputStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** Waits while the app's timers run, a second of main-looper time per round. */
    private void waitTicking(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 30 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            long end = System.currentTimeMillis() + 300;
            waitFor(() -> condition.call() || System.currentTimeMillis() > end);
        }
        assertTrue(condition.call());
    }

    private boolean shown(int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void callingAHostConnectsAndHangingUpShowsTheRating() throws Exception {
        String gid = call();
        assertEquals(HOST, server.state().calls.get(0).get("tid"));
        waitFor(() -> shown(R.id.layout_Calling));
        asHost(95, "{\"gid\":\"" + gid + "\"}");
        asHost(260, "{\"channel\":\"" + gid + "\"}");
        waitTicking(() -> shown(R.id.ui_videogame_chat));
        waitFor(() -> ((java.util.Set<?>) server.state().misc.get("rtc:" + gid)).contains("8001"));
        final TextView timer = a.findViewById(R.id.tvTimeChat);
        final String first = timer.getText().toString();
        waitTicking(() -> !timer.getText().toString().equals(first));
        a.findViewById(R.id.ibCloseChat).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonOK).performClick();
        waitFor(() -> "ended".equals(server.state().calls.get(0).get("state")));
        waitFor(() -> shown(R.id.layoutJudgeMaster));
    }
}
