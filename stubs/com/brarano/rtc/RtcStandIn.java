/*
 * joinChannel first leaves any channel, then starts a daemon poller, and its events arrive on that
 * poller thread, not on the caller's. The volatile channel field is the poller's stop signal:
 * leaveChannel clears it and interrupts the poller, and a member list that comes back after the
 * name has changed is dropped unreported. A run of failed requests fires onConnectionLost once.
 * The next good poll reports every current member as joined again. The leave request (261) goes
 * out on its own thread, and its failure is ignored.
 */
package com.brarano.rtc;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the RTC cloud and the camera. It joins a channel at the stand-in server (codes
 * 260 join, 261 leave, 262 members), polls the channel's members every second and reports the
 * other side joining and leaving. No audio or video flows; camera, video and mute are kept as state.
 */
public class RtcStandIn {
    public interface EventHandler {
        void onJoinChannelSuccess(String channel);

        void onUserJoined(String uid);

        void onUserOffline(String uid);

        void onConnectionLost();
    }

    private final String serverUrl;
    private final String uid;
    private final String token;
    private final EventHandler handler;
    private volatile String channel;
    private Thread poller;
    private boolean frontCamera = true;
    private boolean localVideo = true;
    private boolean muted;

    public RtcStandIn(String serverUrl, String uid, String token, EventHandler handler) {
        this.serverUrl = serverUrl;
        this.uid = uid;
        this.token = token;
        this.handler = handler;
    }

    public synchronized void joinChannel(final String name) {
        leaveChannel();
        channel = name;
        poller = new Thread(new Runnable() {
            @Override
            public void run() {
                poll(name);
            }
        }, "rtc-standin");
        poller.setDaemon(true);
        poller.start();
    }

    public synchronized void leaveChannel() {
        final String name = channel;
        channel = null;
        if (poller != null) {
            poller.interrupt();
            poller = null;
        }
        if (name != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        call(261, name);
                    } catch (Exception ignored) {
                    }
                }
            }, "rtc-leave").start();
        }
    }

    public synchronized void switchCamera() {
        frontCamera = !frontCamera;
    }

    public synchronized void enableLocalVideo(boolean enabled) {
        localVideo = enabled;
    }

    public synchronized void muteLocalAudio(boolean mute) {
        muted = mute;
    }

    private void poll(String name) {
        Set<String> remote = new HashSet<>();
        boolean joined = false;
        boolean lost = false;
        while (name.equals(channel)) {
            try {
                if (!joined) {
                    call(260, name);
                    joined = true;
                    handler.onJoinChannelSuccess(name);
                }
                Set<String> now = new HashSet<>();
                for (JsonElement e : call(262, name).getAsJsonArray()) {
                    if (!e.getAsString().equals(uid)) {
                        now.add(e.getAsString());
                    }
                }
                if (!name.equals(channel)) {
                    return;
                }
                for (String u : now) {
                    if (!remote.contains(u) || lost) {
                        handler.onUserJoined(u);
                    }
                }
                for (String u : remote) {
                    if (!now.contains(u)) {
                        handler.onUserOffline(u);
                    }
                }
                remote = now;
                lost = false;
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                if (!lost && name.equals(channel)) {
                    lost = true;
                    handler.onConnectionLost();
                }
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private JsonElement call(int code, String name) throws Exception {
        if (Thread.interrupted()) {
            throw new InterruptedException();
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl + "/api/" + code).openConnection();
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(10000);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/json");
        conn.setRequestProperty("X-Uid", uid == null ? "" : uid);
        conn.setRequestProperty("X-Token", token == null ? "" : token);
        JsonObject body = new JsonObject();
        body.addProperty("channel", name);
        OutputStream out = conn.getOutputStream();
        out.write(body.toString().getBytes("UTF-8"));
        out.close();
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        in.close();
        conn.disconnect();
        JsonObject reply = new JsonParser().parse(buf.toString("UTF-8")).getAsJsonObject();
        if (reply.get("result").getAsInt() != 0) {
            throw new Exception("rtc call " + code + " failed");
        }
        JsonElement data = reply.get("data");
        return data == null ? new JsonArray() : data;
    }
}
