// Stand-in for the app's backend, written from the app's callers, for tests and local runs.
// One HTTP server on 127.0.0.1 serves every host's paths (api, region policy, model files, uploads, playback);
// the session WebSocket listens on a second port. Start: StubServer.start(0) in a test, or main() from a shell.
package stubs.server;

import com.google.gson.FieldAttributes;
import com.google.gson.ExclusionStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs a loopback HTTP server whose one root context passes every request to dispatch, which
 * matches the path segment by segment against the routes registered by the three route classes,
 * capturing {name} segments as decoded params; a path that matches only under another method
 * answers 405, and no match answers 404. After the refusal hook, the bearer lookup, the 401 check
 * for api paths and the 426 client-version gate, the handler runs under the store lock. Its result
 * goes out as raw bytes, as 204 when null, or as JSON that skips fields marked Store.Internal; an
 * ApiError becomes an error body, and every exchange is logged for requests(). start registers the
 * routes, starts HTTP, then starts the session socket and routes store events to it. The test
 * hooks and later() change the store under the same lock, and later() runs its steps stepMs apart
 * on one timer thread.
 */
public final class StubServer {
    /** A logged request: method, path with query, answer status, request body (text). */
    public record Logged(String method, String path, int status, String body) {
        @Override public String toString() { return method + " /" + path + " -> " + status; }
    }
    interface Handler { Object handle(Req r) throws Exception; }
    private record Route(String method, String[] parts, Handler handler) { }
    /** An error answer: {error, message[, min_version]}. */
    static final class ApiError extends RuntimeException {
        final int status; final String code; String minVersion;
        ApiError(int status, String code, String message) { super(message); this.status = status; this.code = code; }
    }
    /** A non-JSON answer. */
    record Raw(int status, String contentType, byte[] bytes) { }

    final Gson gson = new GsonBuilder().addSerializationExclusionStrategy(new ExclusionStrategy() {
        @Override public boolean shouldSkipField(FieldAttributes f) { return f.getAnnotation(Store.Internal.class) != null; }
        @Override public boolean shouldSkipClass(Class<?> c) { return false; }
    }).create();
    final Store store = new Store(gson);
    final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "stub-timer"));
    final long stepMs = Long.getLong("stubs.stepMs", 250);
    private final List<Route> routes = new ArrayList<>();
    private final List<Logged> log = Collections.synchronizedList(new ArrayList<>());
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> daemon(r, "stub-http"));
    private HttpServer http;
    private SessionSocket socket;
    private volatile String refusingPath;
    private volatile int refusingStatus;

    private StubServer() { }

    /** Starts on 127.0.0.1: HTTP on port (0 = a free one), the WebSocket on port + 1 (or a free one). */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        new AccountRoutes(s).register();
        new MediaRoutes(s).register();
        new ScoringRoutes(s).register();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        s.http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        s.http.createContext("/", s::dispatch);
        s.http.setExecutor(s.pool);
        s.http.start();
        s.socket = new SessionSocket(s.store, new InetSocketAddress(loopback, port == 0 ? 0 : port + 1));
        s.socket.begin();
        s.store.listener = s.socket::deliver;
        return s;
    }

    public int port() { return http.getAddress().getPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }
    public String wsUrl() { return "ws://127.0.0.1:" + socket.getPort() + "/v2/session"; }

    public void stop() {
        http.stop(0);
        try { socket.stop(500); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        timer.shutdownNow();
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
        System.out.println(s.wsUrl());
        Thread.currentThread().join();
    }

    // ---- test hooks (plain methods; nothing on the wire reaches them) ----
    public String lastVerificationCode(String email) { synchronized (store) { Store.User u = store.byEmail(email); return u == null ? null : u.verify_code; } }
    public String lastPasswordResetToken(String email) { synchronized (store) { Store.User u = store.byEmail(email); return u == null ? null : u.reset_token; } }
    /** Every access token issued so far answers 401 from now on; refresh tokens stay valid. */
    public void expireAccessTokens() { synchronized (store) { store.tokenGeneration++; } }
    /** Minimal and latest client versions (null = no gate); below minimal, api calls answer 426. */
    public void setClientVersionPolicy(String minimal, String latest) { synchronized (store) { store.minVersion = minimal; store.latestVersion = latest; } }
    public void pushEvent(String userEmail, String type, String payloadJson) {
        synchronized (store) { store.emit(store.byEmail(userEmail).id, type, JsonParser.parseString(payloadJson).getAsJsonObject()); }
    }
    /** A plan bought on the website (the stand-in has no web checkout), renewing in 30 days: the summary calls it web-managed. */
    public void subscribeOnWeb(String userEmail, String tier) {
        synchronized (store) {
            Store.User u = store.byEmail(userEmail);
            Store.Ent e = new Store.Ent();
            e.product = "syrovio";
            e.plan_code = "syrovio_" + tier;
            e.source = "web";
            u.entitlements.removeIf(x -> "syrovio".equals(x.product));
            u.entitlements.add(e);
            u.subscription = obj("id", store.id("sub"), "status", "active", "price_tier", tier, "payment_gateway", "web",
                "cancel_at_period_end", false, "renews_at", Instant.now().plus(30, ChronoUnit.DAYS).toString(), "_token", "");
            store.emit(u.id, "billing.updated", obj("product", "syrovio", "plan_code", e.plan_code, "source", "web"));
        }
    }
    /** Requests whose path contains pathPart answer status with {error: "stub_refused"}; null clears. */
    public void setRefusing(String pathPart, int status) { refusingPath = pathPart; refusingStatus = status; }
    public List<Logged> requests() { synchronized (log) { return new ArrayList<>(log); } }

    // ---- routing ----
    void route(String method, String pattern, Handler h) { routes.add(new Route(method, pattern.split("/"), h)); }

    private void dispatch(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
        byte[] body = ex.getRequestBody().readAllBytes();
        Req r = new Req(ex, path, body);
        int status;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Object result = handle(r, path);
            if (result instanceof Raw raw) {
                status = raw.status();
                out = raw.bytes();
                type = raw.contentType();
            } else if (result == null) {
                status = 204;
                out = new byte[0];
            } else {
                status = 200;
                out = (result instanceof JsonElement j ? j.toString() : gson.toJson(result)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (ApiError e) {
            status = e.status;
            JsonObject o = new JsonObject();
            o.addProperty("error", e.code);
            o.addProperty("message", e.getMessage());
            if (e.minVersion != null) o.addProperty("min_version", e.minVersion);
            out = o.toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = ("{\"error\":\"internal_error\",\"message\":\"" + e.getClass().getSimpleName() + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        String query = ex.getRequestURI().getRawQuery();
        log.add(new Logged(ex.getRequestMethod(), path + (query == null ? "" : "?" + query), status, new String(body, StandardCharsets.UTF_8)));
        ex.getResponseHeaders().set("Content-Type", type);
        boolean empty = status == 204 || ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, empty ? -1 : out.length);
        if (!empty) try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        ex.close();
    }

    private Object handle(Req r, String path) throws Exception {
        String refusing = refusingPath;
        if (refusing != null && path.contains(refusing)) throw new ApiError(refusingStatus, "stub_refused", "refused by the test");
        String[] parts = path.split("/");
        Route match = null;
        boolean pathKnown = false;
        for (Route route : routes) {
            if (route.parts.length != parts.length) continue;
            Map<String, String> params = new LinkedHashMap<>();
            boolean ok = true;
            for (int i = 0; i < parts.length && ok; i++) {
                String p = route.parts[i];
                if (p.startsWith("{")) params.put(p.substring(1, p.length() - 1), URLDecoder.decode(parts[i], StandardCharsets.UTF_8));
                else ok = p.equals(parts[i]);
            }
            if (!ok) continue;
            pathKnown = true;
            if (route.method.equals(r.method) || (route.method.equals("GET") && r.method.equals("HEAD"))) {
                r.params = params;
                match = route;
                break;
            }
        }
        if (match == null) throw pathKnown ? new ApiError(405, "method_not_allowed", r.method + " /" + path) : new ApiError(404, "not_found", "/" + path);
        synchronized (store) {
            r.user = store.userForAccess(r.bearer());
            // "<service>/v2/api/..." needs a valid bearer token; ".../v2/public/api/..." and the file hosts do not.
            if (path.matches("[a-z]+/v2/api/.*") && r.user == null) throw new ApiError(401, "unauthorized", "missing, invalid or expired access token");
            if (path.matches("[a-z]+/v2/.*") && !path.contains("/client-version/") && store.minVersion != null
                && AccountRoutes.compareVersions(r.clientVersion(), store.minVersion) < 0) {
                ApiError e = new ApiError(426, "client_upgrade_required", "this app version is no longer supported");
                e.minVersion = store.minVersion;
                throw e;
            }
            return match.handler.handle(r);
        }
    }

    /** Runs the steps one after another, stepMs apart, under the store lock. */
    void later(Runnable... steps) {
        for (int i = 0; i < steps.length; i++) {
            Runnable step = steps[i];
            timer.schedule(() -> {
                synchronized (store) {
                    try { step.run(); } catch (RuntimeException e) { e.printStackTrace(); }
                }
            }, (i + 1) * stepMs, TimeUnit.MILLISECONDS);
        }
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    // ---- JSON helpers ----
    /** An object from key/value pairs; null values are left out, as the app's Gson would. */
    JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) if (kv[i + 1] != null) o.add((String) kv[i], gson.toJsonTree(kv[i + 1]));
        return o;
    }
    /** ListResponse: {number_of_elements, content}. */
    JsonObject list(List<?> content) { return obj("number_of_elements", content.size(), "content", content); }
    /** PageResponse: {content, number, totalPages, totalElements}. */
    JsonObject page(List<?> all, int page, int size) {
        int n = Math.max(1, size);
        List<?> slice = all.subList(Math.min(all.size(), page * n), Math.min(all.size(), (page + 1) * n));
        return obj("content", slice, "number", page, "totalPages", (all.size() + n - 1) / n, "totalElements", all.size());
    }
    static ApiError error(int status, String code, String message) { return new ApiError(status, code, message); }
}
