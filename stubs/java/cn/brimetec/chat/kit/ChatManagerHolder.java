// Stand-in for the chat kit's cn.brimetec.chat.kit.ChatManagerHolder (the kit is served by no
// registry): the shared client of the instant-messaging server, which is not part of this build.
// The client has an id for this process; connecting reaches no server.
package cn.brimetec.chat.kit;

import java.util.UUID;

public class ChatManagerHolder {

    public static final ChatManager gChatManager = new ChatManager();

    public static class ChatManager {

        private final String clientId = UUID.randomUUID().toString();

        public String getClientId() {
            return clientId;
        }

        /** No messaging server here: the login is not used further. */
        public void connect(String userId, String token) {
        }
    }
}
