// Stand-in for Autobahn|Android's de.tavendo.autobahn.WebSocketConnection: hands the connection
// to the Java-WebSocket client (org.java-websocket) and posts its events to the main thread.
// Text frames arrive through onTextMessage; onRawTextMessage is not used.
package de.tavendo.autobahn;

import android.os.Handler;
import android.os.Looper;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;

public class WebSocketConnection implements WebSocket {

    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile WebSocketClient client;

    @Override
    public void connect(String wsUri, final ConnectionHandler handler) throws WebSocketException {
        if (isConnected()) {
            throw new WebSocketException("already connected");
        }
        URI uri;
        try {
            uri = new URI(wsUri);
        } catch (URISyntaxException e) {
            throw new WebSocketException("invalid WebSocket URI: " + wsUri, e);
        }
        if (!"ws".equals(uri.getScheme()) && !"wss".equals(uri.getScheme())) {
            throw new WebSocketException("unsupported scheme in " + wsUri);
        }
        client = new WebSocketClient(uri) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                main.post(handler::onOpen);
            }

            @Override
            public void onMessage(final String message) {
                main.post(() -> handler.onTextMessage(message));
            }

            @Override
            public void onMessage(ByteBuffer bytes) {
                final byte[] payload = new byte[bytes.remaining()];
                bytes.get(payload);
                main.post(() -> handler.onBinaryMessage(payload));
            }

            @Override
            public void onClose(final int code, final String reason, boolean remote) {
                main.post(() -> handler.onClose(code, reason));
            }

            @Override
            public void onError(Exception ex) {
                // A failed or broken connection is reported through onClose, which follows.
            }
        };
        client.connect();
    }

    @Override
    public void disconnect() {
        WebSocketClient c = client;
        if (c != null) {
            c.close();
        }
    }

    @Override
    public boolean isConnected() {
        WebSocketClient c = client;
        return c != null && c.isOpen();
    }

    @Override
    public void sendTextMessage(String payload) {
        if (isConnected()) {
            client.send(payload);
        }
    }

    @Override
    public void sendBinaryMessage(byte[] payload) {
        if (isConnected()) {
            client.send(payload);
        }
    }
}
