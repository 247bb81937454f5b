// Stand-in for the app's backend, written from the app's callers, for tests and local runs.
// One HTTP request as the route handlers see it: path parameters, query, JSON body, caller, headers.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Req {
    final HttpExchange ex;
    final String method, path;
    final byte[] body;
    Map<String, String> params = Map.of();
    Store.User user;
    private final Map<String, List<String>> query = new LinkedHashMap<>();
    private JsonObject json;

    Req(HttpExchange ex, String path, byte[] body) {
        this.ex = ex;
        this.method = ex.getRequestMethod();
        this.path = path;
        this.body = body;
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            query.computeIfAbsent(k, x -> new ArrayList<>()).add(eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    String p(String name) { return params.get(name); }
    String q(String k) { List<String> v = query.get(k); return v == null || v.isEmpty() || v.get(0).isEmpty() ? null : v.get(0); }
    List<String> qs(String k) { return query.getOrDefault(k, List.of()); }
    int qi(String k, int def) {
        try { return q(k) == null ? def : Integer.parseInt(q(k)); } catch (NumberFormatException e) { throw StubServer.error(400, "invalid_query", k); }
    }

    JsonObject json() {
        if (json == null) {
            try {
                JsonElement e = body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                json = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                throw StubServer.error(400, "invalid_json", "the body is not JSON");
            }
        }
        return json;
    }
    String str(String k) { JsonElement e = json().get(k); return e == null || e.isJsonNull() ? null : e.getAsString(); }
    String need(String k) {
        String v = str(k);
        if (v == null || v.isBlank()) throw StubServer.error(400, "missing_field", k + " is required");
        return v;
    }
    Boolean bool(String k) { JsonElement e = json().get(k); return e == null || e.isJsonNull() ? null : e.getAsBoolean(); }
    Long num(String k) { JsonElement e = json().get(k); return e == null || e.isJsonNull() ? null : e.getAsLong(); }

    String header(String k) { return ex.getRequestHeaders().getFirst(k); }
    void setHeader(String k, String v) { ex.getResponseHeaders().add(k, v); }
    String bearer() {
        String a = header("Authorization");
        return a != null && a.startsWith("Bearer ") ? a.substring(7).trim() : null;
    }
    /** The value of a cookie from the Cookie header (also when the header holds a whole Set-Cookie line). */
    String cookie(String name) {
        String c = header("Cookie");
        if (c == null) return null;
        for (String part : c.split(";")) {
            String t = part.trim();
            if (t.startsWith(name + "=")) return t.substring(name.length() + 1);
        }
        return null;
    }
    /** The base URL the caller reached this server on, for the links the answers carry. */
    String base() { String h = header("Host"); return "http://" + (h == null ? "127.0.0.1" : h) + "/"; }
    /** "1.1.5" from X-SE-Client: android/1.1.5. */
    String clientVersion() { String c = header("X-SE-Client"); return c == null ? null : c.substring(c.indexOf('/') + 1); }
    Store.User user() {
        if (user == null) throw StubServer.error(401, "unauthorized", "sign in first");
        return user;
    }
}
