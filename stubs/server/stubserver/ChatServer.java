package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * The campus chat server's web socket (/zhxy/echo) in the stand-in (stubs/server, see README), on
 * Java-WebSocket: it knows each connection's user by the xgh that the app's address names, passes
 * a message to a user or group (objType 0 or 1) on to the open connections of its objid and of its
 * sender, and puts a chat message (msgType 0 text, 1 picture) in the history ({@link Store#chat}).
 */
final class ChatServer extends WebSocketServer {

	private final CountDownLatch started = new CountDownLatch(1);

	ChatServer() {
		super(new InetSocketAddress("127.0.0.1", 0));
	}

	/** Starts it and waits until it listens. */
	void startAndWait() throws InterruptedException {
		start();
		started.await();
	}

	@Override
	public void onStart() {
		started.countDown();
	}

	@Override
	public void onOpen(WebSocket conn, ClientHandshake handshake) {
		String address = handshake.getResourceDescriptor();
		Map<String, String> params = new HashMap<>();
		CampusServer.parseForm(address.contains("?") ? address.substring(address.indexOf('?') + 1) : null, params);
		conn.setAttachment(params.get("xgh"));
	}

	@Override
	public void onMessage(WebSocket conn, String message) {
		JsonObject m;
		try {
			m = JsonParser.parseString(message).getAsJsonObject();
		} catch (RuntimeException e) {
			return;
		}
		String objType = m.has("objType") ? m.get("objType").getAsString() : "";
		if (!objType.equals("0") && !objType.equals("1")) {
			return;
		}
		String to = m.has("objid") ? m.get("objid").getAsString() : null;
		for (WebSocket c : getConnections()) {
			Object user = c.getAttachment();
			if (user != null && (user.equals(to) || user.equals(conn.getAttachment())) && c.isOpen()) {
				c.send(message);
			}
		}
		String msgType = m.has("msgType") ? m.get("msgType").getAsString() : "";
		if (msgType.equals("0") || msgType.equals("1")) {
			CampusServer.store().chat(m);
		}
	}

	@Override
	public void onClose(WebSocket conn, int code, String reason, boolean remote) {
	}

	@Override
	public void onError(WebSocket conn, Exception ex) {
		// one that fails to listen (conn null) ends the wait
		started.countDown();
	}
}
