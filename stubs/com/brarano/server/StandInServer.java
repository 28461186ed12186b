package com.brarano.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

/**
 * A stand-in for the app's game server: an in-process HTTP server on localhost that answers the
 * app's requests (POST /api/<code>, JSON in and out) from in-memory state, queues pushed messages
 * for each user's long-poll (GET /push?uid=) and keeps uploaded files (POST /upload, GET /files/).
 */
public class StandInServer {
    /** Thrown by a handler to answer with result 1. */
    public static class Fail extends Exception {
        public final String errcode;

        public Fail(String errcode, String message) {
            super(message);
            this.errcode = errcode;
        }
    }

    private static final String[] AREAS = {"AuthHandlers", "UserHandlers", "ChatHandlers", "CallHandlers",
            "GameHandlers", "PayHandlers", "VideoHandlers", "MiscHandlers"};
    private static StandInServer current;

    private final Gson gson = new Gson();
    private final HttpServer http;
    private final int port;
    private final ServerState state = new ServerState();
    private final Map<Integer, Handler> handlers = new HashMap<>();
    private final Map<String, List<Object>> pushQueues = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();

    private StandInServer(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.port = http.getAddress().getPort();
        state.filesUrl = url() + "/files/";
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::serve);
    }

    public static synchronized StandInServer start(int port) {
        try {
            StandInServer s = new StandInServer(port);
            for (String area : AREAS) {
                try {
                    Class<?> c = Class.forName("com.brarano.server." + area);
                    c.getMethod("install", StandInServer.class).invoke(null, s);
                } catch (ClassNotFoundException e) {
                    // area not present
                }
            }
            s.http.start();
            current = s;
            return s;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static synchronized StandInServer get() {
        return current;
    }

    public void stop() {
        // No longer current first, so a waiting long-poll ends now instead of at its timeout.
        synchronized (StandInServer.class) {
            if (current == this) current = null;
        }
        synchronized (pushQueues) {
            pushQueues.notifyAll();
        }
        http.stop(0);
    }

    public String url() {
        return "http://localhost:" + port;
    }

    public ServerState state() {
        return state;
    }

    public synchronized void handle(int code, Handler h) {
        handlers.put(code, h);
    }

    /** Queues messages (objects with an int "code") for uid's long-poll; messages queued together reach it in one reply. */
    public void push(String uid, Object... messages) {
        synchronized (pushQueues) {
            for (Object message : messages) queue(uid).add(message);
            pushQueues.notifyAll();
        }
    }

    private List<Object> queue(String uid) {
        List<Object> q = pushQueues.get(uid);
        if (q == null) {
            q = new ArrayList<>();
            pushQueues.put(uid, q);
        }
        return q;
    }

    private void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            if (path.startsWith("/api/")) {
                reply(ex, 200, "application/json", gson.toJson(api(ex, path)).getBytes("UTF-8"));
            } else if (path.equals("/push")) {
                reply(ex, 200, "application/json", gson.toJson(poll(query.get("uid"))).getBytes("UTF-8"));
            } else if (path.equals("/upload")) {
                String name = System.currentTimeMillis() + "_" + new java.io.File(String.valueOf(query.get("name"))).getName();
                synchronized (files) {
                    files.put(name, readAll(ex.getRequestBody()));
                }
                Map<String, Object> data = new HashMap<>();
                data.put("url", url() + "/files/" + name);
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("result", 0);
                out.put("errcode", "");
                out.put("msg", "");
                out.put("data", data);
                reply(ex, 200, "application/json", gson.toJson(out).getBytes("UTF-8"));
            } else if (path.startsWith("/files/")) {
                byte[] bytes;
                synchronized (files) {
                    bytes = files.get(path.substring("/files/".length()));
                }
                if (bytes == null && path.matches("/files/(banner|avatar)_.*\\.png")) bytes = placeholder(path.contains("banner_") ? 0xFF4081 : 0x3F51B5);
                if (bytes == null) reply(ex, 404, "text/plain", new byte[0]);
                else reply(ex, 200, "application/octet-stream", bytes);
            } else {
                reply(ex, 404, "text/plain", new byte[0]);
            }
        } catch (Exception e) {
            try {
                reply(ex, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
            } catch (Exception ignored) {
                ex.close();
            }
        }
    }

    private Map<String, Object> api(HttpExchange ex, String path) throws Exception {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("result", 0);
        out.put("errcode", "");
        out.put("msg", "");
        int code;
        Handler h;
        try {
            code = Integer.parseInt(path.substring("/api/".length()));
        } catch (NumberFormatException e) {
            code = -1;
        }
        synchronized (this) {
            h = handlers.get(code);
        }
        if (h == null) {
            out.put("result", 1);
            out.put("errcode", "404");
            out.put("msg", "unknown request " + code);
            return out;
        }
        String text = new String(readAll(ex.getRequestBody()), "UTF-8");
        JsonObject body = null;
        if (!text.trim().isEmpty()) {
            JsonElement e = new JsonParser().parse(text);
            if (e.isJsonObject()) body = e.getAsJsonObject();
        }
        String uid = state.uidOf(ex.getRequestHeaders().getFirst("X-Token"));
        try {
            Object data = h.handle(new Call(code, uid, body));
            if (data instanceof Map && ((Map<?, ?>) data).containsKey("__top")) {
                for (Map.Entry<?, ?> en : ((Map<?, ?>) data).entrySet()) {
                    if (!"__top".equals(en.getKey())) out.put(String.valueOf(en.getKey()), en.getValue());
                }
            } else {
                out.put("data", data);
            }
        } catch (Fail f) {
            out.put("result", 1);
            out.put("errcode", f.errcode);
            out.put("msg", f.getMessage());
        }
        return out;
    }

    /** Waits up to 20 s for messages queued for uid. */
    private List<Object> poll(String uid) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        synchronized (pushQueues) {
            while (true) {
                List<Object> q = queue(String.valueOf(uid));
                if (!q.isEmpty()) {
                    List<Object> out = new ArrayList<>(q);
                    q.clear();
                    return out;
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0 || current != this) return new ArrayList<>();
                pushQueues.wait(left);
            }
        }
    }

    private static Map<String, String> query(String raw) throws Exception {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            int i = part.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(part.substring(0, i), "UTF-8"), URLDecoder.decode(part.substring(i + 1), "UTF-8"));
        }
        return q;
    }

    /** A plain image of one colour, served for the banners and default avatars the server lists. */
    private static byte[] placeholder(int rgb) throws Exception {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
        ex.close();
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
