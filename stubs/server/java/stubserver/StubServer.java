/*
 * Stand-in for the app's servers (the backend and the news, video, weather and suggestion feeds),
 * which can't be had here. This class is the HTTP side: routing, request parsing, request signing
 * and the reply envelope. The state and the answers live in Backend.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * Serves every call of ApiFactory's Api and Service interfaces on 127.0.0.1. Backend calls answer
 * {code, data, msg} (200 success, 300 unknown token, other codes carry a message); the feeds answer
 * in their own shapes.
 */
public class StubServer {
    public static final int DEFAULT_PORT = 8360;
    /** System property that overrides the seed file's path. */
    public static final String DATA_PROPERTY = "stubserver.data";
    public static final String DEFAULT_DATA = "stubs/server/data.json";
    /** The feeds' picture host that the app's adapters name, and the folder they read under it. */
    static final String PICTURE_HOST = "app.www.gov.cn";
    static final String PICTURE_HOST_FOLDER = "govdata/gov/";

    /** Downloads go out in pieces of this many bytes, this many ms apart. */
    private static final int DOWNLOAD_PIECE = 4 * 1024;
    private static final int DOWNLOAD_PAUSE_MS = 40;

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final Map<String, Route> routes = new HashMap<>();
    /** The Content-Type of the last request to each path, null where it had none. */
    private final Map<String, String> contentTypes = new HashMap<>();
    private final Backend backend;
    private final HttpServer http;
    private PictureHostSelector pictureHostSelector;

    private StubServer(Backend backend, int port) throws IOException {
        this.backend = backend;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);

        feed("news/list", r -> backend.newsList(r.query("cid"), r.query("page")));
        feed("news/detail", r -> backend.newsDetail(r.query("id")));
        feed("video/list", r -> backend.videoList(r.query("cid"), r.query("page")));
        feed("video/detail", r -> backend.videoDetail(r.query("id")));
        feed("weather", r -> backend.weather(r.query("citykey")));
        feed("search/suggestions", r -> backend.suggestions(r.query("word")));

        get("init", r -> backend.init());
        get("open", r -> backend.open());
        get("search/hotwords", r -> backend.hotWords());

        post("user/login", r -> backend.login(r.json()));
        post("user/info", r -> backend.userInfo(r.json()));
        post("user/account", r -> backend.account(r.json()));
        post("user/edit", r -> backend.editUser(r.json()));
        post("user/header", r -> backend.uploadHeader(r.query("token"), r.query("id"), r.part("file"), r.host));
        post("user/invite", r -> backend.invite(r.json()));
        post("center/info", r -> backend.centerInfo(r.json()));
        post("center/sign", r -> backend.signIn(r.json()));
        post("budget/list", r -> backend.budgetList(r.json()));
        post("goods/list", r -> backend.goods());
        post("cash/records", r -> backend.cashRecords(r.json()));
        post("friend/list", r -> backend.friends(r.json()));
        post("feedback", r -> backend.feedback(r.json()));

        signed("reward", backend::reward);
        signed("withdraw", backend::withdraw);
        signed("budget/submit", backend::bindAlipay);
        signed("sms/send", backend::sendSms);
        signed("user/mobile", backend::bindMobile);

        ad("api/ads", r -> backend.ads(r.query("appid"), r.query("secret")));
        ad("api/stats", r -> backend.adStats(r.query));
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. The seed file is read first. */
    public static StubServer start(int port) {
        try {
            Backend backend = Backend.load(Paths.get(System.getProperty(DATA_PROPERTY, DEFAULT_DATA)));
            StubServer server = new StubServer(backend, port);
            backend.resolve("http://127.0.0.1:" + server.port() + "/");
            server.http.start();
            server.servePictureHost();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The feedback received so far, oldest first: userid, content, contact, createtime. */
    public List<Map<String, Object>> feedbacks() {
        synchronized (backend) {
            return backend.feedbacks();
        }
    }

    /** The Content-Type that the last request to this path (e.g. "user/login") carried, or null. */
    public String receivedContentType(String path) {
        synchronized (backend) {
            return contentTypes.get(path);
        }
    }

    public void stop() {
        if (ProxySelector.getDefault() == pictureHostSelector) {
            ProxySelector.setDefault(pictureHostSelector.previous);
        }
        http.stop(0);
    }

    /** The ad stats reports received so far, oldest first, each without its secret. */
    public List<Map<String, String>> adReports() {
        synchronized (backend) {
            return backend.adReports();
        }
    }

    /**
     * The app loads the feeds' thumbnails from a host its code names (PICTURE_HOST, under
     * govdata/gov/). While this server runs, plain HTTP to that host in this JVM comes here as to a
     * proxy, and is answered with a picture of the server's own; other addresses are left alone.
     */
    private void servePictureHost() {
        final Proxy self = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(InetAddress.getLoopbackAddress(), port()));
        pictureHostSelector = new PictureHostSelector(ProxySelector.getDefault(), self);
        ProxySelector.setDefault(pictureHostSelector);
    }

    private static final class PictureHostSelector extends ProxySelector {
        final ProxySelector previous;
        final Proxy self;

        PictureHostSelector(ProxySelector previous, Proxy self) {
            this.previous = previous;
            this.self = self;
        }

        @Override
        public List<Proxy> select(URI uri) {
            if ("http".equalsIgnoreCase(uri.getScheme()) && PICTURE_HOST.equalsIgnoreCase(uri.getHost())) {
                return Collections.singletonList(self);
            }
            return previous != null ? previous.select(uri) : Collections.singletonList(Proxy.NO_PROXY);
        }

        @Override
        public void connectFailed(URI uri, SocketAddress address, IOException e) {
            if (previous != null) {
                previous.connectFailed(uri, address, e);
            }
        }
    }

    /** The bytes served for downloads/name, or null. */
    public byte[] download(String name) {
        synchronized (backend) {
            return backend.download(name);
        }
    }

    /** The last SMS code made for this phone and not yet used, or null. */
    public String smsCode(String phone) {
        synchronized (backend) {
            return backend.smsCode(phone);
        }
    }

    /** Reviews the user's newest cash record under review: 2 paid, 3 refused with the reason. */
    public void reviewCash(String token, int status, String reason) {
        synchronized (backend) {
            backend.review(token, status, reason);
        }
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("[stub] listening on http://127.0.0.1:" + server.port() + "/");
    }

    /**
     * The app's request signature: keys sorted by String.compareTo, "sign" and null or empty
     * values left out, joined as k=v&k=v, MD5 of the UTF-8 bytes in lowercase hex.
     */
    private static String sign(Map<String, String> params) {
        StringBuilder source = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (e.getKey().equals("sign") || e.getValue() == null || e.getValue().isEmpty()) {
                continue;
            }
            if (source.length() > 0) {
                source.append('&');
            }
            source.append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(source.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- routing ----

    interface Handler {
        Object answer(Request request);
    }

    interface BodyHandler {
        Object answer(Map<String, String> body);
    }

    private static final class Route {
        final String method;
        final boolean envelope;
        final Handler handler;

        Route(String method, boolean envelope, Handler handler) {
            this.method = method;
            this.envelope = envelope;
            this.handler = handler;
        }
    }

    /** A feed call: GET, answered in the feed's own shape; a null answer is a 404. */
    private void feed(String path, Handler handler) {
        routes.put(path, new Route("GET", false, handler));
    }

    private void get(String path, Handler handler) {
        routes.put(path, new Route("GET", true, handler));
    }

    private void post(String path, Handler handler) {
        routes.put(path, new Route("POST", true, handler));
    }

    /** A POST whose JSON body must carry a valid sign. */
    private void signed(String path, BodyHandler handler) {
        post(path, r -> {
            Map<String, String> body = r.json();
            String sign = body.get("sign");
            if (sign == null || !sign.equalsIgnoreCase(sign(body))) {
                throw new Refusal(400, "签名错误");
            }
            return handler.answer(body);
        });
    }

    /**
     * A call of the ad server that AdClient names (sdk.ads.example), which reaches this server as
     * its HTTP proxy; the request line then holds the absolute URL, whose path the JDK server routes
     * as usual. GET, answered {code, data, msg}; a refusal also sets the HTTP status, since the
     * client checks only that before it reads.
     */
    private void ad(String path, Handler handler) {
        feed(path, r -> {
            try {
                return envelope(200, handler.answer(r), "成功");
            } catch (Refusal refusal) {
                r.status = refusal.code;
                return envelope(refusal.code, null, refusal.getMessage());
            }
        });
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange);
            if (request.method.equals("GET") && request.path.startsWith("downloads/")) {
                byte[] data;
                synchronized (backend) {
                    data = backend.download(request.path.substring("downloads/".length()));
                }
                if (data != null) {
                    serveDownload(exchange, request.path, data);
                    return;
                }
            }
            int status = 200;
            String type = "application/json; charset=utf-8";
            byte[] out;
            synchronized (backend) {
                contentTypes.put(request.path, request.contentType);
                Route route = routes.get(request.path);
                if (request.method.equals("GET") && request.path.startsWith("files/")) {
                    out = backend.file(request.path.substring("files/".length()));
                    type = contentType(request.path);
                } else if (request.method.equals("GET") && (request.path.startsWith(Backend.PICTURES)
                        || request.path.startsWith(PICTURE_HOST_FOLDER))) {
                    out = backend.picture(request.path);
                    type = "image/png";
                } else if (route == null) {
                    status = 404;
                    out = json(envelope(404, null, "接口不存在"));
                } else if (!route.method.equals(request.method)) {
                    status = 405;
                    out = json(envelope(405, null, "请使用 " + route.method));
                } else {
                    out = answer(route, request);
                    status = request.status;
                }
            }
            if (out == null) {
                status = 404;
                type = "text/plain; charset=utf-8";
                out = "not found".getBytes(StandardCharsets.UTF_8);
            }
            System.out.println("[stub] " + request.method + " /" + request.path + " -> " + status);
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(out);
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    /**
     * A file to download, as a file server sends it: its type, size and name in the headers, and a
     * Range "bytes=from-[to]" answered 206 with that part, so a paused download resumes where it
     * stopped. The body goes out in pieces a little apart, as over a slow line, so a download can
     * be paused halfway; a client that hangs up ends it.
     */
    private static void serveDownload(HttpExchange exchange, String path, byte[] data) throws IOException {
        int from = 0;
        int to = data.length - 1;
        int status = 200;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] ends = range.substring("bytes=".length()).split("-", 2);
            from = Integer.parseInt(ends[0].trim());
            if (ends.length > 1 && !ends[1].trim().isEmpty()) {
                to = Math.min(to, Integer.parseInt(ends[1].trim()));
            }
            status = 206;
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".apk")
                ? "application/vnd.android.package-archive" : "text/plain");
        exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + name + "\"");
        System.out.println("[stub] GET /" + path + " " + (range == null ? "" : range + " ") + "-> " + status);
        exchange.sendResponseHeaders(status, to - from + 1);
        try (OutputStream body = exchange.getResponseBody()) {
            for (int at = from; at <= to; at += DOWNLOAD_PIECE) {
                body.write(data, at, Math.min(DOWNLOAD_PIECE, to + 1 - at));
                body.flush();
                Thread.sleep(DOWNLOAD_PAUSE_MS);
            }
        } catch (IOException | InterruptedException hungUp) {
            System.out.println("[stub] /" + path + " ended early: " + hungUp);
        }
    }

    private byte[] answer(Route route, Request request) {
        if (!route.envelope) {
            Object feed = route.handler.answer(request);
            return feed == null ? null : json(feed);
        }
        try {
            return json(envelope(200, route.handler.answer(request), "成功"));
        } catch (Refusal refusal) {
            return json(envelope(refusal.code, null, refusal.getMessage()));
        }
    }

    private static Map<String, Object> envelope(int code, Object data, String msg) {
        return Backend.map("code", code, "data", data, "msg", msg);
    }

    private static byte[] json(Object value) {
        return GSON.toJson(value).getBytes(StandardCharsets.UTF_8);
    }

    private static String contentType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".gif")) return "image/gif";
        if (lower.endsWith(".webp")) return "image/webp";
        return "image/jpeg";
    }

    /** A backend call refused with a code other than 200; the message is shown by the app. */
    static final class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    // ---- requests ----

    /** One uploaded multipart part. */
    static final class Part {
        final String filename;
        final byte[] data;

        Part(String filename, byte[] data) {
            this.filename = filename;
            this.data = data;
        }
    }

    static final class Request {
        final String method;
        final String path;
        final String host;
        final String contentType;
        final Map<String, String> query = new HashMap<>();
        final byte[] body;
        /** The HTTP status of the answer, where a route sets one other than 200. */
        int status = 200;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod().toUpperCase();
            String rawPath = exchange.getRequestURI().getRawPath();
            path = decode(rawPath.replaceAll("^/+|/+$", ""));
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                    } else if (!pair.isEmpty()) {
                        query.put(decode(pair), "");
                    }
                }
            }
            String hostHeader = exchange.getRequestHeaders().getFirst("Host");
            host = hostHeader != null ? hostHeader : "127.0.0.1:" + exchange.getLocalAddress().getPort();
            contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            body = readAll(exchange.getRequestBody());
        }

        String query(String name) {
            return query.get(name);
        }

        /**
         * The body as a JSON object of strings, whatever the Content-Type. Null values are left
         * out; nested values keep their JSON text.
         */
        Map<String, String> json() {
            Map<String, String> map = new HashMap<>();
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) {
                return map;
            }
            JsonElement parsed;
            try {
                parsed = new JsonParser().parse(text);
            } catch (JsonParseException e) {
                throw new Refusal(400, "请求格式错误");
            }
            if (!parsed.isJsonObject()) {
                throw new Refusal(400, "请求格式错误");
            }
            for (Map.Entry<String, JsonElement> e : ((JsonObject) parsed).entrySet()) {
                JsonElement v = e.getValue();
                if (v.isJsonPrimitive()) {
                    map.put(e.getKey(), v.getAsString());
                } else if (!v.isJsonNull()) {
                    map.put(e.getKey(), v.toString());
                }
            }
            return map;
        }

        /** The named part of a multipart/form-data body, or null. */
        Part part(String name) {
            String boundary = contentType == null ? null : parameter(contentType, "boundary");
            if (boundary == null) {
                return null;
            }
            // ISO-8859-1 keeps one char per byte, so the part's bytes come back unchanged.
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String piece : text.split(Pattern.quote("--" + boundary))) {
                int headersEnd = piece.indexOf("\r\n\r\n");
                if (headersEnd < 0 || !piece.endsWith("\r\n")) {
                    continue;
                }
                for (String header : piece.substring(0, headersEnd).split("\r\n")) {
                    if (header.toLowerCase().startsWith("content-disposition:") && name.equals(parameter(header, "name"))) {
                        String data = piece.substring(headersEnd + 4, piece.length() - 2);
                        String filename = parameter(header, "filename");
                        return new Part(filename == null ? null : new String(filename.getBytes(StandardCharsets.ISO_8859_1),
                                StandardCharsets.UTF_8), data.getBytes(StandardCharsets.ISO_8859_1));
                    }
                }
            }
            return null;
        }

        /** A header parameter such as boundary=... or name="...". */
        private static String parameter(String header, String key) {
            for (String piece : header.split(";")) {
                String p = piece.trim();
                if (p.toLowerCase().startsWith(key + "=")) {
                    String value = p.substring(key.length() + 1).trim();
                    if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                        value = value.substring(1, value.length() - 1);
                    }
                    return value;
                }
            }
            return null;
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                return s;
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
