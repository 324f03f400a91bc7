// Stand-in for Autobahn|Android's de.tavendo.autobahn.WebSocket: a client connection and the
// handler of its events, which are delivered on the main thread.
package de.tavendo.autobahn;

public interface WebSocket {

    interface ConnectionHandler {

        void onOpen();

        void onClose(int code, String reason);

        void onTextMessage(String payload);

        void onRawTextMessage(byte[] payload);

        void onBinaryMessage(byte[] payload);
    }

    void connect(String wsUri, ConnectionHandler handler) throws WebSocketException;

    void disconnect();

    boolean isConnected();

    void sendTextMessage(String payload);

    void sendBinaryMessage(byte[] payload);
}
