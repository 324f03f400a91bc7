/*
 * Takes a username and password, checks them on the device and sends them through UIHelper.login.
 * mHandler handles the reply on the UI thread. The reply's msg field holds the session id on
 * success and the error text on failure. The register and server-setting screens are started for a
 * result, and onActivityResult either fills in the returned account or rereads the server address.
 */
package com.android.learning.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.learning.ExamApplication;
import com.android.learning.bean.LoginResult;
import com.android.learning.common.Const;
import com.android.learning.utils.NetworkUtil;
import com.android.learning.utils.Tools;
import com.green.weclass.R;

import java.util.HashMap;

/**
 * 登录: App.Auth auth on the server of the apphost setting; a good login is kept in the
 * preferences (username, userId, sessionId, isLogin) and opens the home screen. From here the user
 * can register or set the server.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private EditText edtUser;
	private EditText edtPass;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learning_login);
		setTitleBar(findViewById(R.id.title_bar));
		setTitleText(getString(R.string.login));
		hideLeft();
		showRight();
		setTitleRight(getString(R.string.register));
		// The title bar's right button is the register link; onClick reaches it in the default
		// branch by comparing the view itself.
		titleRight.setOnClickListener(this);
		// Reread so that a login after a server change goes to the new address.
		Const.readHost(this);
		edtUser = (EditText) findViewById(R.id.edt_user);
		edtPass = (EditText) findViewById(R.id.edt_pass);
		// Only the username is saved after a login, so the password field always starts empty.
		edtUser.setText(getStringValue("username", ""));
		findViewById(R.id.btn_login).setOnClickListener(this);
		findViewById(R.id.btn_config_server).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			login(edtUser.getText().toString(), edtPass.getText().toString());
			break;
		case R.id.btn_config_server:
			startActivityForResult(new Intent(this, ConfigServerActivity.class), 0);
			break;
		default:
			if (v == titleRight) {
				startActivityForResult(new Intent(this, RegisterActivity.class), 0);
			}
			break;
		}
	}

	private void login(String username, String password) {
		// Checks run in order and stop at the first failure: an empty user, then an empty
		// password, then no network.
		if (Tools.isNull(username)) {
			edtUser.setError(getString(R.string.login_user_empty));
		} else if (Tools.isNull(password)) {
			edtPass.setError(getString(R.string.login_pass_empty));
		} else if (!NetworkUtil.isNetworkAvailable(this)) {
			Toast.makeText(this, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
		} else {
			// The progress dialog stays up until mHandler runs, and mHandler dismisses it first
			// for any reply.
			progressBar.show();
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("login", Tools.escapeURIComponent(username));
			params.put("password", Tools.escapeURIComponent(password));
			UIHelper.login(params, mHandler);
		}
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			progressBar.dismiss();
			// Only what 1 carries a LoginResult; anything else is treated as a failed call.
			LoginResult result = msg.what == 1 ? (LoginResult) msg.obj : null;
			// An errorCode of 1 means success. On that path msg holds the session token, which is
			// saved and also put into ExamApplication so that later requests can send it.
			if (result != null && result.getErrorCode() == 1) {
				// The name is taken from the field, not from the reply, so it is saved as typed.
				String username = edtUser.getText().toString();
				saveStringValue("username", username);
				saveIntValue("userId", result.getUserId());
				saveStringValue("sessionId", result.getMsg());
				saveBooleanValue("isLogin", true);
				ExamApplication.getInstance().sessionId = result.getMsg();
				ExamApplication.getInstance().userId = result.getUserId();
				ExamApplication.getInstance().username = username;
				Tools.Launch(LoginActivity.this, HomeViewActivity.class, true, -1, null);
			} else {
				// A failed login shows the server's message when there is a reply, otherwise the
				// generic login_fail text.
				Toast.makeText(LoginActivity.this, result != null ? result.getMsg() : getString(R.string.login_fail),
						Toast.LENGTH_LONG).show();
			}
		}
	};

	/** 602: registered but not logged in, with the account to fill in; 256: a new server. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A registration result without data is ignored, so the fields keep what the user typed.
		if (resultCode == 602 && data != null) {
			edtUser.setText(data.getStringExtra("username"));
			edtPass.setText(data.getStringExtra("password"));
		} else if (resultCode == 256) {
			// Only the address is reread here; the fields are left as they are.
			Const.readHost(this);
		}
	}
}
