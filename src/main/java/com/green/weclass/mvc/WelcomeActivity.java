/*
 * Launch screen that decides at startup whether to open the login screen or a home screen.
 * looperContentView resets login-related preferences and session cookies, sets the login type from
 * the package type, registers this activity as LoginService's callback, then calls initUrl.
 * getUrlCallback sends first runs and users with autoLogin "0" to login; otherwise it requests the
 * card balance. Depending on the reply, it either calls LoginService.loginZhxy or moves on to
 * initTokenYx, which opens home or calls loginOA; success opens home and starts services, and fail
 * shows an expired-credentials toast and opens login.
 */
package com.green.weclass.mvc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.ApplicationController;
import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.demo.DHomeMainActivity;
import com.green.weclass.mvc.student.activity.home.SHomeMainActivity;
import com.green.weclass.mvc.student.bean.LoginResult;
import com.green.weclass.mvc.student.bean.URLBean;
import com.green.weclass.mvc.teacher.activity.home.THomeMainActivity;
import com.green.weclass.mvc.teacher.bean.HomeStartBean;
import com.green.weclass.mvc.teacher.bean.HomeStartBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;
import com.green.weclass.receiver.BootReceiver;
import com.green.weclass.service.LoginService;

import java.util.HashMap;

public class WelcomeActivity extends BaseActivity implements
		LoginService.CallBackOfZhxy {

	@Override
	public int getLayoutId() {
		return R.layout.activity_welcome;
	}

	@Override
	public void baseSetContentView(Bundle savedInstanceState) {
		hideTitlebar();
	}

	@Override
	public void looperContentView() {
		// TokenFailure is reset to "0" and session cookies are removed on every launch.
		// CookieSyncManager.createInstance must run before its getInstance call, which otherwise
		// throws.
		super.looperContentView();
		// 初始化设置
		Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
			//创建CookieSyncManager
			CookieSyncManager.createInstance(this);
			//开启同步cookies
			CookieSyncManager.getInstance().startSync();
			//移除会话cookies
			CookieManager.getInstance().removeSessionCookie();
		Preferences.setBoolSharedPreferences(mContext, "LOAD_ACTIVITY",
				MyUtils.getIconActivity(mContext));
		Preferences.setSharedPreferences(mContext, "zhxy_update_contact", "0");
		MyUtils.getAppInfo(this);
		// Package types 20 and above log in with dllx "2", lower types with "1"; the same numbers
		// choose the screen in gotoHome and initTokenYx.
		if (MyUtils.getPackageType(mContext) >= 20) {
			LoginService.getInstance().setDllx("2");
		} else {
			LoginService.getInstance().setDllx("1");
		}
		// The callback is registered before initUrl, the last setup step.
		LoginService.getInstance().setCallBackOfZhxy(this);
		LoginService.getInstance().initUrl(new URLBean());
	}

	@Override
	public void success() {
		gotoHome();
		LoginService.getInstance().startService();
		// The same three steps (open home, start the service, set zhxy_login "1") also appear in
		// the offline path and in initTokenYx.
		Preferences.setSharedPreferences(mContext, "zhxy_login", "1");
		BootReceiver.startUploadService(ApplicationController.getInstance(),
				"GLogin");
	}

	@Override
	public void fail(LoginResult result) {
		Toast.makeText(
				mContext.getResources().getString(
						R.string.username_or_password_has_expired)).show();
		gotoLogin();
	}

	@Override
	public void getUrlCallback() {
		// getFirst returning true, or autoLogin being exactly "0", forces the login screen; any
		// other stored value tries automatic login.
		if (Preferences.getFirst()
				|| "0".equals(Preferences.getSharedPreferences(mContext,
						"autoLogin"))) {
			gotoLogin();
		} else {
			getYktye();
		}
	}

	private void gotoLogin() {
		Intent intent = new Intent();
		intent.setClass(this.mContext, LoginActivity.class);
		startActivity(intent);
		mAppManager.removeActivity();
	}

	private void gotoHome() {
		Intent intent = new Intent();
		// Type 24 opens the demo home, 14 the student home, and 20 to 23 the teacher home; any
		// other type falls back to the student home.
		if (MyUtils.getPackageType(mContext) == 24) {
			intent.setClass(this.mContext, DHomeMainActivity.class);
		} else if (MyUtils.getPackageType(mContext) == 14) {
			intent.setClass(this.mContext, SHomeMainActivity.class);
		} else if (MyUtils.getPackageType(mContext) == 20
				|| MyUtils.getPackageType(mContext) == 21
				|| MyUtils.getPackageType(mContext) == 22
				|| MyUtils.getPackageType(mContext) == 23) {
			intent.setClass(this.mContext, THomeMainActivity.class);
		} else {
			intent.setClass(this.mContext, SHomeMainActivity.class);
		}
		startActivity(intent);
		mAppManager.removeActivity();
	}

	/**
	 * 有网络时请求一卡通余额，否则直接用本地登录结果进入主页
	 */
	private void getYktye() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			// sfykt is "1" while the balance request is pending; the handler sets it back to "0"
			// as soon as any reply arrives.
			Preferences.setSharedPreferences(mContext, "sfykt", "1");
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("m", "zhxyXyfwYktSave/interfaceGetYktye?");
			params.put("token", Preferences.getZhxyToken(this.mContext));
			getYktye(params);
		} else {
			Toast.makeText(
					mContext.getResources().getString(R.string.net_error2))
					.show();
			// Offline, the stored login_result JSON supplies HOME_SERVICE_LIST, and home opens
			// without a balance check.
			String loginResult = Preferences.getSharedPreferences(
					ApplicationController.getInstance(), "login_result");
			LoginResult result = MyUtils.jsonT.fromJson(loginResult,
					LoginResult.class);
			MyUtils.HOME_SERVICE_LIST = result.getFunctions();
			gotoHome();
			LoginService.getInstance().startService();
			Preferences.setSharedPreferences(mContext, "zhxy_login", "1");
			BootReceiver.startUploadService(
					ApplicationController.getInstance(), "GLogin");
		}
	}

	/**
	 * 请求一卡通余额并保存
	 */
	private void getYktye(HashMap<String, String> params) {
		UIHelper.getBeanList(params, new android.os.Handler() {
			@Override
			public void handleMessage(Message msg) {
				Preferences.setSharedPreferences(mContext, "sfykt", "0");
				if (msg.what == 1) {
					if (msg.obj != null) {
						HomeStartBeanResult result = (HomeStartBeanResult) msg.obj;
						// Code "200" calls loginZhxy(0) again instead of reading a balance, "0"
						// saves both balances, and any other code goes straight on to initTokenYx.
						if ("200".equals(result.getCode())) {
							LoginService.getInstance().loginZhxy(0);
							return;
						}

						if ("0".equals(result.getCode())) {
							// The trim calls throw if a balance is null. The empty catch lets the
							// flow reach initTokenYx, and any balance not yet written keeps its
							// earlier stored value.
							try {
								HomeStartBean bean = result.getResult();
								Preferences
										.setSharedPreferences(mContext,
												"yktye", bean
														.getYktye().trim());
								Preferences.setSharedPreferences(mContext,
										"cbyktye", bean.getYktyefk().trim());
							} catch (Exception e) {
							}

						}
					}
					// Reached for every reply with what 1 except code "200", including one with a
					// null obj.
					initTokenYx();
				} else {
					// 收到错误消息
					LoginService.getInstance().loginZhxy(0);
				}
			}
		}, "com.green.weclass.mvc.teacher.bean.HomeStartBeanResult");
	}

	/**
	 * 读取本地登录结果，进入主页或登录OA
	 */
	private void initTokenYx() {
		try {
			String loginResult = Preferences.getSharedPreferences(
					ApplicationController.getInstance(), "login_result");
			LoginResult result = MyUtils.jsonT.fromJson(loginResult,
					LoginResult.class);
			MyUtils.HOME_SERVICE_LIST = result.getFunctions();

			// Types 10 to 13 and 20 open home directly from the stored login result; every other
			// type goes on to loginOA. Any exception, such as stored JSON that cannot be parsed,
			// sends the user to login.
			if (10 == MyUtils.getPackageType(mContext)
					|| 11 == MyUtils.getPackageType(mContext)
					|| 12 == MyUtils.getPackageType(mContext)
					|| 13 == MyUtils.getPackageType(mContext)
					|| 20 == MyUtils.getPackageType(mContext)) {
				gotoHome();
				LoginService.getInstance().startService();
				Preferences.setSharedPreferences(mContext, "zhxy_login", "1");
				BootReceiver.startUploadService(
						ApplicationController.getInstance(), "GLogin");
				return;
			} else {
				LoginService.getInstance().loginOA();
			}
		} catch (Exception e) {
			gotoLogin();
		}
	}
}
