// Stand-in for the app's backend, written from the app's callers, for tests and local runs.
// The session WebSocket (/v2/session?access_token=..&last_event_id=..): 401 at the upgrade for a bad token, then a
// hello frame, the user's events after last_event_id, and each new event as {id, type, payload}. Control pings are
// answered by the library; a text {"type":"ping"} gets {"type":"pong"}.
package stubs.server;

import com.google.gson.JsonObject;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.java_websocket.WebSocket;
import org.java_websocket.WebSocketImpl;
import org.java_websocket.drafts.Draft;
import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.handshake.ServerHandshakeBuilder;
import org.java_websocket.server.WebSocketServer;

final class SessionSocket extends WebSocketServer {
    private final Store store;
    private final Map<WebSocket, String> users = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);

    SessionSocket(Store store, InetSocketAddress address) {
        super(address);
        this.store = store;
        setReuseAddr(true);
        setDaemon(true);
    }

    void begin() throws IOException {
        start();
        try {
            if (!started.await(10, TimeUnit.SECONDS)) throw new IOException("the WebSocket server did not start");
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
    }

    @Override
    public ServerHandshakeBuilder onWebsocketHandshakeReceivedAsServer(WebSocket conn, Draft draft, ClientHandshake request) throws InvalidDataException {
        ServerHandshakeBuilder builder = super.onWebsocketHandshakeReceivedAsServer(conn, draft, request);
        URI uri = URI.create(request.getResourceDescriptor());
        if (!"/v2/session".equals(uri.getPath())) refuse(conn, 404, "Not Found", "not_found");
        synchronized (store) {
            if (store.userForAccess(param(uri, "access_token")) == null) refuse(conn, 401, "Unauthorized", "unauthorized");
        }
        return builder;
    }

    /** The library can only answer 404 to a refused upgrade, so the real status goes out first on the socket. */
    private static void refuse(WebSocket conn, int status, String reason, String code) throws InvalidDataException {
        String body = "{\"error\":\"" + code + "\"}";
        String head = "HTTP/1.1 " + status + " " + reason + "\r\nContent-Type: application/json\r\nContent-Length: " + body.length()
            + "\r\nConnection: close\r\n\r\n";
        try {
            ((WebSocketImpl) conn).getChannel().write(ByteBuffer.wrap((head + body).getBytes(StandardCharsets.US_ASCII)));
        } catch (IOException ignored) {
            // the client is gone already
        }
        throw new InvalidDataException(CloseFrame.POLICY_VALIDATION, reason);
    }

    private static String param(URI uri, String name) {
        String q = uri.getRawQuery();
        if (q == null) return null;
        for (String pair : q.split("&")) if (pair.startsWith(name + "=")) return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
        return null;
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        URI uri = URI.create(handshake.getResourceDescriptor());
        int last;
        try { last = Integer.parseInt(param(uri, "last_event_id")); } catch (RuntimeException e) { last = 0; }
        synchronized (store) {
            Store.User u = store.userForAccess(param(uri, "access_token"));
            if (u == null) { conn.close(CloseFrame.POLICY_VALIDATION, "unauthorized"); return; }
            users.put(conn, u.id);
            JsonObject hello = new JsonObject();
            hello.addProperty("user_id", u.id);
            hello.addProperty("resume_from", last);
            hello.addProperty("server_time", Store.now());
            conn.send(frame(0, "session.hello", hello));
            for (Store.Event e : store.eventsAfter(u.id, last)) conn.send(frame(e.id, e.type, e.payload));
        }
    }

    /** Sends an event to every open socket of its user (called under the store lock). */
    void deliver(Store.Event e) {
        String text = frame(e.id, e.type, e.payload);
        users.forEach((conn, userId) -> { if (userId.equals(e.userId) && conn.isOpen()) conn.send(text); });
    }

    private static String frame(int id, String type, JsonObject payload) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("type", type);
        o.add("payload", payload);
        return o.toString();
    }

    @Override public void onMessage(WebSocket conn, String message) { if (message.contains("\"ping\"")) conn.send("{\"type\":\"pong\"}"); }
    @Override public void onClose(WebSocket conn, int code, String reason, boolean remote) { users.remove(conn); }
    @Override public void onError(WebSocket conn, Exception ex) { if (conn != null) users.remove(conn); }
    @Override public void onStart() { started.countDown(); }
}
