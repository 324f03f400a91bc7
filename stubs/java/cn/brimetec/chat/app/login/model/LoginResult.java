// Stand-in for the chat app's cn.brimetec.chat.app.login.model.LoginResult: what its server
// answers to a login, read from JSON.
package cn.brimetec.chat.app.login.model;

public class LoginResult {

    private String userId;
    private String token;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "LoginResult{userId='" + userId + "', token='" + token + "'}";
    }
}
