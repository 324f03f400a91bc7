// Stand-in for Autobahn|Android's de.tavendo.autobahn.WebSocketException (served by no registry):
// thrown by WebSocketConnection.connect for a URI it cannot use.
package de.tavendo.autobahn;

public class WebSocketException extends Exception {

    public WebSocketException(String message) {
        super(message);
    }

    public WebSocketException(String message, Throwable cause) {
        super(message, cause);
    }
}
