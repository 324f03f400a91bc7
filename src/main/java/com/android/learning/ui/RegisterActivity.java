/*
 * Collects a username, password, confirmation and email, checks them locally and sends a
 * registration request whose reply comes back to mHandler. A successful registration triggers an
 * automatic login with the same credentials through the same handler, which tells the two replies
 * apart by arg1. The username and password fields carry the typed values from regBtnClickHandler
 * to that login step, so they must be set before the request is sent. A successful login stores
 * the session and opens the home screen; a failed one returns the credentials to the caller.
 */
package com.android.learning.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.green.weclass.AppManager;
import com.android.learning.ExamApplication;
import com.android.learning.bean.LoginResult;
import com.android.learning.bean.SuccessReslut;
import com.android.learning.utils.NetworkUtil;
import com.android.learning.utils.Tools;
import com.green.weclass.R;

import java.util.HashMap;

/**
 * 注册活动页面
 * 
 */
@SuppressLint("HandlerLeak")
public class RegisterActivity extends BaseActivity implements OnClickListener {
	private EditText edtUser;
	private EditText edtPass;
	private EditText edtPassConfirm;
	private EditText edtEmail;
	private Button registerbtn;

	/**
	 * Hold the last submitted input; the handler reuses username and password for the login
	 * request and the result intent, and saves username after a successful login.
	 */
	private String username = "";
	private String password = "";
	private String repassword = "";
	private String email = "";

	/*
	 * 重写onCreate方法
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		setTitleBar(findViewById(R.id.title_bar));
		setTitleText(res.getString(R.string.register));
		edtUser = (EditText) findViewById(R.id.edt_user);
		edtPass = (EditText) findViewById(R.id.edt_pass);
		edtPassConfirm = (EditText) findViewById(R.id.edt_pass_confirm);
		edtEmail = (EditText) findViewById(R.id.edt_email);
		registerbtn = (Button) findViewById(R.id.btn_reg);
		registerbtn.setOnClickListener(this);
	}

	/**
	 * what 1 carries a server reply, with arg1 2 for registration and arg1 1 for login; what 3 is
	 * shown as a registration failure.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (msg.arg1 == 2) {
					SuccessReslut sr = (SuccessReslut) msg.obj;
					// Code 1 means registered; any other code shows the server's message and
					// closes the screen without logging in.
					if (sr.getCode() == 1) {
						// 注册成功后自动登录
						HashMap<String, String> params = new HashMap<String, String>();
						// The login values are escaped the same way as the registration values.
						params.put("login", Tools.escapeURIComponent(username));
						params.put("password",
								Tools.escapeURIComponent(password));
						UIHelper.login(params, mHandler);
					} else {
						Toast.makeText(RegisterActivity.this, sr.getMessage(),
								Toast.LENGTH_SHORT).show();
						finish();
					}
				} else if (msg.arg1 == 1) {
					LoginResult result = (LoginResult) msg.obj;
					// Error code 1 counts as a successful login, and the session id is taken from
					// getMsg, both saved to preferences and to the application object.
					if (result != null && result.getErrorCode() == 1) {
						saveStringValue("username", username);
						saveIntValue("userId", result.getUserId());
						saveStringValue("sessionId", result.getMsg());
						saveBooleanValue("isLogin", true);
						ExamApplication.getInstance().sessionId = result
								.getMsg();
						ExamApplication.getInstance().userId = result
								.getUserId();
						// After the home screen is launched, the login screen is closed through
						// AppManager and this one finishes.
						Tools.Launch(RegisterActivity.this, HomeViewActivity.class, true, -1, null);			
						//关闭登录页面
						AppManager.getAppManager().finishActivity(LoginActivity.class);
						finish();
					} else {
						Toast.makeText(RegisterActivity.this,
								result != null ? result.getMsg() : getString(R.string.login_fail),
								Toast.LENGTH_LONG).show();
						Intent mIntent = new Intent();
						mIntent.putExtra("username", username);
						mIntent.putExtra("password", password);
						// Result code 602 hands the typed username and password back to the
						// activity that started this one.
						setResult(602, mIntent);
						finish();
					}
				}
				// Runs after either reply, so the dialog closes when the registration reply
				// arrives even though the login request it just sent is still pending.
				progressBar.dismiss();
				break;
			case 3:
				Toast.makeText(RegisterActivity.this, R.string.reg_fail,
						Toast.LENGTH_LONG).show();
				progressBar.dismiss();
				break;
			}
		}
	};

	/**
	 * Checks run in a fixed order and stop at the first failure, which gets focus and an inline
	 * error: empty username, empty password, password length, mismatch, empty email, email format.
	 * Only when all pass and a network is available is the progress dialog shown and the request
	 * sent; with no network nothing happens.
	 */
	public void regBtnClickHandler() {
		// 用户名、密码、邮箱的获取和验证
		username = edtUser.getText().toString();
		password = edtPass.getText().toString();
		repassword = edtPassConfirm.getText().toString();
		email = edtEmail.getText().toString();

		/*
		 * 注册信息中有字段输入不符合条件时，在对应输入框上提示错误
		 * 其中edt_user没有长度要求，所以不需要验证长度
		 */
		if (Tools.isNull(username)) {// 用户名为空
			edtUser.requestFocus();

			edtUser.setError(Html
					.fromHtml("<font color='red'>用户名不能为空</font>"));
		} else if (Tools.isNull(password)) {// 密码为空
			edtPass.requestFocus();
			edtPass.setError(Html.fromHtml("<font color='red'>密码不能为空</font>"));
		} else if (!verifyLength(password)) {// 密码不符合长度要求
			edtPass.requestFocus();

			edtPass.setError(Html.fromHtml("<font color='red'>密码应在6 ~ 16位之间</font>"));
		} else if (!verifyConfirm(password, repassword)) {// 密码与重复密码不一致
			edtPassConfirm.requestFocus();

			edtPassConfirm.setError(Html.fromHtml("<font color='red'>密码输入不一致</font>"));
			// The mismatched confirmation is cleared so it must be typed again.
			edtPassConfirm.setText("");
		} else if (Tools.isNull(email)) {// 邮箱为空
			edtEmail.requestFocus();

			edtEmail.setError(Html.fromHtml("<font color='red'>邮件地址不能为空</font>"));
		} else if (!verifyEmail(email)) {// 邮箱不符合格式
			edtEmail.requestFocus();

			edtEmail.setError(Html.fromHtml("<font color='red'>邮件地址无效</font>"));
		} else if (NetworkUtil.isNetworkAvailable(this) == true) {
			progressBar.show();
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("login", Tools.escapeURIComponent(username));
			params.put("password", Tools.escapeURIComponent(password));
			// Each value is URI-escaped before being put in the request parameters.
			params.put("email", Tools.escapeURIComponent(email));
			UIHelper.register(params, mHandler);
		}

	}

	// 长度正确返回true
	private boolean verifyLength(String password) {
		// Bounds are inclusive: 5 characters fails, 6 and 16 pass, 17 fails.
		int len = password.length();
		return !(len < 6 || len > 16);
	}

	// 邮箱匹配正确返回true
	private boolean verifyEmail(String email) {
		// String.matches must cover the whole input: word characters with optional -, + or .
		// separated parts, an @, one or more domain labels each ending in a dot, then at least two
		// letters; an input with no dot after the @ fails.
		String pattenString = "\\w+([-+.]\\w+)*@(\\w+([-+.]\\w+)*\\.)+[a-zA-Z]{2,}";
		return email.matches(pattenString);
	}

	// 两次输入密码一致返回true，否则false
	private boolean verifyConfirm(String pass, String confirm) {
		// Exact, case-sensitive comparison; both values come from getText().toString(), so neither
		// is null here.
		return pass.equals(confirm);
	}

	@Override
	public void onClick(View v) {
		// The register button runs validation, and the title_left case closes the screen.
		switch (v.getId()) {
		case R.id.btn_reg:
			regBtnClickHandler();
			break;
		case R.id.title_left:
			finish();
			break;
		}
	}
}
