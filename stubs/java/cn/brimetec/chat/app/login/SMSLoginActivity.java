// Stand-in for the chat app's cn.brimetec.chat.app.login.SMSLoginActivity, the screen that
// SMSLoginActivity_ViewBinding binds. Its server is not part of this build: login() and
// requestAuthCode() reach none; the login button is enabled once both fields hold text.
package cn.brimetec.chat.app.login;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import cn.brimetec.chat.kit.WfcBaseActivity;

public class SMSLoginActivity extends WfcBaseActivity {

    Button loginButton;
    EditText phoneNumberEditText;
    EditText authCodeEditText;
    Button requestAuthCodeButton;

    void login() {
    }

    void requestAuthCode() {
    }

    void inputPhoneNumber(Editable editable) {
        updateLoginButton();
    }

    void inputAuthCode(Editable editable) {
        updateLoginButton();
    }

    private void updateLoginButton() {
        loginButton.setEnabled(!TextUtils.isEmpty(phoneNumberEditText.getText())
                && !TextUtils.isEmpty(authCodeEditText.getText()));
    }
}
