// Stand-in for the chat app's cn.brimetec.chat.app.login.LoginActivity, the screen that
// LoginActivity_ViewBinding binds. Its server is not part of this build: login() reaches none; the
// button is enabled once both fields hold text.
package cn.brimetec.chat.app.login;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import cn.brimetec.chat.kit.WfcBaseActivity;

public class LoginActivity extends WfcBaseActivity {

    Button loginButton;
    EditText accountEditText;
    EditText passwordEditText;

    void login() {
    }

    void inputAccount(Editable editable) {
        updateLoginButton();
    }

    void inputPassword(Editable editable) {
        updateLoginButton();
    }

    private void updateLoginButton() {
        loginButton.setEnabled(!TextUtils.isEmpty(accountEditText.getText())
                && !TextUtils.isEmpty(passwordEditText.getText()));
    }
}
