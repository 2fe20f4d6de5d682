// Replacement for the app's HTTP backend: the server itself (routes, token check, RC4 + zlib bodies, JDK HttpServer on loopback).
package com.android.shihuo.server;

import com.android.shihuo.util.Rc4Cipher;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * Stand-in for the app's HTTP backend: a small replacement server on the JDK's
 * com.sun.net.httpserver, on loopback. It serves every endpoint the app's *Api classes call
 * (their paths, methods and parameters), reads GET parameters from the
 * query and POST parameters from the RC4 + zlib body the app sends, and answers
 * {"c": code, "msg": text, "data": payload} computed from the request and the in-memory state
 * (ServerState, seeded from stubs/server-seed.json). It also serves solid-colour placeholder PNGs
 * (img/RRGGBB.png) and plain HTML pages for product and exchange links.
 *
 * In-process: ShihuoServer.start(18080) / stop(); alone: java ... ShihuoServer [port] [seed file].
 */
public final class ShihuoServer {

    /** The key the app's RequestSigner encrypts POST bodies with. */
    static final String RC4_KEY = "RC4_KEY_PLACEHOLDER";

    private static HttpServer server;
    private static ServerState state;
    private static int port;

    private ShihuoServer() {
    }

    /** A request as the endpoints see it: path, parameters, and the signed-in user of a protected call. */
    static final class Call {
        String path;
        Map<String, String> params = new HashMap<String, String>();
        ServerState.User user;

        String str(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        int num(String name, int def) {
            try {
                return (int) Double.parseDouble(params.get(name).trim());
            } catch (Exception e) {
                return def;
            }
        }
    }

    /** One endpoint: computes the whole reply. */
    interface Endpoint {
        JsonObject handle(ServerState s, Call call);
    }

    private static final class Route {
        final String method;
        /** 'T' token required, 'O' token optional (personalises), 'P' public. */
        final char auth;
        final Endpoint endpoint;

        Route(String method, char auth, Endpoint endpoint) {
            this.method = method;
            this.auth = auth;
            this.endpoint = endpoint;
        }
    }

    private static final Map<String, Route> routes = new HashMap<String, Route>();

    static void get(String path, char auth, Endpoint e) {
        routes.put(path, new Route("GET", auth, e));
    }

    static void post(String path, char auth, Endpoint e) {
        routes.put(path, new Route("POST", auth, e));
    }

    static {
        UserEndpoints.register();
        ShopEndpoints.register();
    }

    // ---- replies -----------------------------------------------------------------------------

    static JsonObject ok(Object data) {
        return ServerState.o("c", 0, "msg", "ok", "data", data);
    }

    static JsonObject err(int code, String msg) {
        return ServerState.o("c", code, "msg", msg);
    }

    // ---- life cycle and hooks ----------------------------------------------------------------

    /** Starts the server on 127.0.0.1:port with fresh state from the seed file (system property shihuo.seed, default stubs/server-seed.json). */
    public static synchronized void start(int port) throws IOException {
        if (server != null) {
            return;
        }
        ShihuoServer.port = port;
        state = new ServerState(seedFile(), base());
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        s.start();
        server = s;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static synchronized boolean isRunning() {
        return server != null;
    }

    /** Drops all state and loads the seed again (users, tokens, orders, messages, stock). */
    public static synchronized void reset() throws IOException {
        state = new ServerState(seedFile(), base());
    }

    /** Moves the server's clock forward (step deadlines, reviews, check-in days, token expiry). */
    public static synchronized void advanceClock(long seconds) {
        state.clockOffset += seconds * 1000L;
    }

    /** The uid of the phone account, or 0. */
    public static synchronized int uidOfPhone(String phone) {
        ServerState.User u = state.findByPhone(phone);
        return u == null ? 0 : u.uid;
    }

    /** The push registration id the user's app last reported, or "". */
    public static synchronized String pushIdOf(int uid) {
        ServerState.User u = state.users.get(uid);
        return u == null ? "" : u.pushId;
    }

    private static File seedFile() {
        return new File(System.getProperty("shihuo.seed", "stubs/server-seed.json"));
    }

    private static String base() {
        return "http://127.0.0.1:" + port + "/";
    }

    public static void main(String[] args) throws IOException {
        if (args.length > 1) {
            System.setProperty("shihuo.seed", args[1]);
        }
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("replacement server on " + base() + " (seed " + seedFile() + ")");
    }

    // ---- transport ---------------------------------------------------------------------------

    private static void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            if (path.startsWith("img/")) {
                send(ex, "image/png", png(path.substring(4).replace(".png", "")));
                return;
            }
            if (path.startsWith("page/")) {
                String html;
                synchronized (ShihuoServer.class) {
                    html = Pages.page(state, path, query(ex.getRequestURI().getRawQuery()));
                }
                send(ex, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject reply;
            try {
                reply = api(ex, path);
            } catch (Throwable t) {
                reply = err(-1, "服务器出错：" + t);
            }
            send(ex, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static JsonObject api(HttpExchange ex, String path) throws IOException {
        Route route = routes.get(path);
        if (route == null) {
            return err(-1, "没有这个接口：" + path);
        }
        if (!route.method.equals(ex.getRequestMethod())) {
            return err(-1, path + " 只接受 " + route.method);
        }
        Call call = new Call();
        call.path = path;
        call.params.putAll(query(ex.getRequestURI().getRawQuery()));
        if ("POST".equals(route.method)) {
            byte[] body = readAll(ex.getRequestBody());
            if (body.length > 0) {
                JsonObject json;
                try {
                    json = decodeBody(body);
                } catch (Exception e) {
                    return err(-1, "请求内容无法解码");
                }
                for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                    JsonElement v = e.getValue();
                    call.params.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        }
        synchronized (ShihuoServer.class) {
            ServerState s = state;
            if (route.auth != 'P') {
                JsonObject denied = authorize(s, call);
                if (denied != null && route.auth == 'T') {
                    return denied;
                }
            }
            ShopEndpoints.advance(s);
            return route.endpoint.handle(s, call);
        }
    }

    /** Checks uid + token: -1006 missing, unknown or another user's token, -1007 expired, -1200 no such user. */
    private static JsonObject authorize(ServerState s, Call call) {
        ServerState.Token t = s.tokens.get(call.str("token"));
        if (t == null || t.uid != call.num("uid", -1)) {
            return err(-1006, "token无效");
        }
        if (t.expiresAt < s.now()) {
            return err(-1007, "token已过期");
        }
        call.user = s.users.get(t.uid);
        return call.user == null ? err(-1200, "用户不存在") : null;
    }

    /** RC4 with the app's key, then zlib inflate, then the JSON object (the reverse of RequestSigner.encodeBody). */
    static JsonObject decodeBody(byte[] body) throws Exception {
        byte[] deflated = Rc4Cipher.crypt(RC4_KEY.getBytes(StandardCharsets.UTF_8), body);
        Inflater inflater = new Inflater();
        inflater.setInput(deflated);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!inflater.finished()) {
            int n = inflater.inflate(buf);
            if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                throw new IOException("truncated body");
            }
            out.write(buf, 0, n);
        }
        inflater.end();
        return JsonParser.parseString(new String(out.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static Map<String, String> query(String raw) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        if (raw == null) {
            return params;
        }
        for (String pair : raw.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(k, eq < 0 ? null : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        ex.sendResponseHeaders(200, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    // ---- placeholder images ------------------------------------------------------------------

    /** A 64x64 PNG of one colour; the name is RRGGBB (anything else gives grey). */
    static byte[] png(String name) throws IOException {
        int rgb = name.matches("[0-9a-fA-F]{6}") ? Integer.parseInt(name, 16) : 0x999999;
        int w = 64, h = 64;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0; // filter: none
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) {
            z.write(buf, 0, d.deflate(buf));
        }
        d.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] ihdr = {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0}; // 8-bit RGB
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
