// Stand-in for the store's backend API: a small in-memory HTTP server (core: envelope, parameters, token, routing).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    public static final String EXPIRED = "身份验证失败，请重新登录";

    final State state = new State();
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /** What the last API request carried, and each request's method, path and parameters, for tests. */
    public volatile Headers lastHeaders;
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer http;

    interface Route {
        JsonElement handle(Req r);
    }

    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }

        ApiError(String msg) {
            this(1, msg);
        }
    }

    static class Req {
        final String method, path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, State.Upload> files = new HashMap<>();
        String msg = "操作成功";

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        String p(String k) {
            String v = params.get(k);
            return v == null ? "" : v;
        }

        boolean has(String k) {
            return params.containsKey(k);
        }

        int i(String k) {
            try {
                return Integer.parseInt(p(k).trim());
            } catch (NumberFormatException e) {
                throw new ApiError("参数错误");
            }
        }
    }

    /** Starts on 127.0.0.1 (port 0 = a free port) with the seed loaded. */
    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer();
        StoreRoutes.register(s);
        GoodsRoutes.register(s);
        OrderRoutes.register(s);
        MoneyRoutes.register(s);
        MallRoutes.register(s);
        ToolRoutes.register(s);
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::serve);
        s.reset();
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Base URL with its trailing slash, as the app's HOST wants it. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public State state() {
        return state;
    }

    /** Reloads the seed, dropping every change, code and upload. */
    public void reset() {
        try {
            String seed = new String(Files.readAllBytes(Paths.get(System.getProperty("backend.seed", "stubs/backend/seed.json"))), StandardCharsets.UTF_8);
            requests.clear();
            synchronized (state) {
                state.load(seed, "http://127.0.0.1:" + port());
            }
        } catch (IOException e) {
            throw new IllegalStateException("seed not readable", e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    void on(String method, String path, boolean auth, Route route) {
        routes.put(method + " " + path, route);
        if (!auth) open.add(method + " " + path);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] body = readAll(ex.getRequestBody());
        if (path.startsWith("files/")) {
            State.Upload f;
            synchronized (state) {
                f = state.files.get(path.substring(6));
            }
            if (f == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, f.type, f.data);
            }
            return;
        }
        Req r = new Req(ex.getRequestMethod(), path);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        parse(ex.getRequestURI().getRawQuery(), r.params, false);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), r.params, true);
        } else if (type.startsWith("multipart/form-data")) {
            multipart(find(type, "boundary=\"?([^\";]+)"), body, r);
        }
        lastHeaders = ex.getRequestHeaders();
        requests.add(r.method + " " + path + " " + r.params);
        JsonObject out = new JsonObject();
        JsonElement data = JsonNull.INSTANCE;
        int code = 0;
        synchronized (state) {
            try {
                String key = r.method + " " + path;
                Route route = routes.get(key);
                if (route == null) throw new ApiError(404, "接口不存在");
                if (!open.contains(key) && (r.p("store_token").isEmpty()
                        || !r.p("store_id").equals(State.s(state.store, "store_id"))
                        || !r.p("store_token").equals(State.s(state.store, "store_token")))) {
                    throw new ApiError(401, EXPIRED);
                }
                JsonElement d = route.handle(r);
                if (d != null) data = d;
            } catch (ApiError e) {
                code = e.code;
                r.msg = e.getMessage();
            } catch (RuntimeException e) {
                e.printStackTrace();
                code = 500;
                r.msg = "服务器内部错误";
            }
        }
        out.addProperty("code", code);
        out.addProperty("msg", r.msg);
        out.add("data", data);
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    /** Query strings are percent-decoded only ('+' stays), form bodies the form way. */
    private static void parse(String raw, Map<String, String> into, boolean form) {
        if (raw == null) return;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            into.put(decode(i < 0 ? kv : kv.substring(0, i), form), i < 0 ? "" : decode(kv.substring(i + 1), form));
        }
    }

    private static String decode(String s, boolean form) {
        try {
            return URLDecoder.decode(form ? s : s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static void multipart(String boundary, byte[] body, Req r) {
        if (boundary == null) return;
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : raw.split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = new String(part.substring(0, h).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            byte[] content = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length())
                    .getBytes(StandardCharsets.ISO_8859_1);
            String name = find(head, "name=\"([^\"]*)\""), file = find(head, "filename=\"([^\"]*)\"");
            if (name == null) continue;
            if (file != null) {
                String ctype = find(head, "(?i)content-type:\\s*([^\\r\\n]+)");
                r.files.put(name, new State.Upload(file, ctype == null ? "application/octet-stream" : ctype.trim(), content));
            } else {
                r.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    private static String find(String s, String regex) {
        Matcher m = Pattern.compile(regex).matcher(s);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in running at " + s.url());
    }
}
