package com.green.weclass.androidpn;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.util.StringUtils;

/**
 * A push notification read by NotificationIQProvider: its id, the sending client's apiKey, a
 * title, a message and the uri to open.
 */
public class NotificationIQ extends IQ {

    private String id;
    private String apiKey;
    private String title;
    private String message;
    private String uri;

    public void setId(String id) {
        this.id = id;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    /**
     * The notification element that NotificationIQProvider reads back.
     */
    @Override
    public String getChildElementXML() {
        StringBuilder buf = new StringBuilder("<notification>");
        append(buf, "id", id);
        append(buf, "apiKey", apiKey);
        append(buf, "title", title);
        append(buf, "message", message);
        append(buf, "uri", uri);
        return buf.append("</notification>").toString();
    }

    private static void append(StringBuilder buf, String name, String value) {
        if (value != null) {
            buf.append('<').append(name).append('>').append(StringUtils.escapeForXML(value)).append("</").append(name).append('>');
        }
    }
}
