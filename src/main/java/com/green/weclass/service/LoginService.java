/*
 * Signs the user in to a chain of campus back ends and records the results in Preferences and in
 * the static address fields of URLUtils. initUrl first fills those addresses from a URLBean
 * according to the package type, and then calls getUrlCallback. A main login then runs loginZhxy →
 * zhxyDLHandler → callBackOfZhxy → loginOther. From there it goes either to setLogResult and
 * loginOA, or through loginGLOA → loginTDOA → loginHQ → loginXG → loginOA → oaHandler →
 * callBackOfOA → getTDLxrList, each reply arriving on its own Handler. The GLOA, TDOA, HQ and XG
 * steps skip their request when their address matches one already used, and copy tokens into
 * shared keys that later steps read. startService separately runs LMS and big-data logins with
 * delayed retries, and a successful LMS login starts syncData.
 */
package com.green.weclass.service;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.net.OKHttpHelper;
import cn.brimetec.chat.kit.net.SimpleCallback;

import com.android.learning.bean.CourseCenterListResult;
import com.android.learning.bean.CourseDB;
import com.android.learning.utils.NetworkUtil;
import com.green.weclass.ApplicationController;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.student.bean.BigDataLoginResult;
import com.green.weclass.mvc.student.bean.LmsLoginResult;
import com.green.weclass.mvc.student.bean.LoginResult;
import com.green.weclass.mvc.student.bean.URLBean;
import com.green.weclass.mvc.student.bean.UserBean;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.utils.XMLUtils;
import com.green.weclass.other.widget.Toast;
import com.green.weclass.other.widget.WaitDialog;
import com.green.weclass.receiver.BootReceiver;
import com.tencent.mm.opensdk.utils.Log;

import java.io.File;
import java.io.FileInputStream;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginService{
	
	/**
	 * Delay in milliseconds (10 × 1000 = 10 s) before a message of what 6 is delivered, used by
	 * the OA polling and the LMS and big-data retries.
	 */
	public static final int reConTime = 1000*10;
	
	/**
	 * Shared instance built on the first getInstance call with the application context; the public
	 * constructors can still make separate instances.
	 */
	private static LoginService loginService;
	
	private Context mContext;
	
	/**
	 * Listener for the current login. Every success path clears it with setCallBackOfZhxy(null),
	 * so later steps of the same chain find it null and report nothing more unless a new listener
	 * is set.
	 */
	private CallBackOfZhxy callBackOfZhxy;
	
	/**
	 * Set directly by loginZhxy(Context, String, String), or reloaded from stored preferences by
	 * loginZhxy(0). The password is later written into the oa_user_password key by the main login
	 * and by the sub-login handlers.
	 */
	private String userName;
	private String password;
	private WaitDialog mWaitDialog;
	/**
	 * Sent as the "dllx" field of every interfaceAuth request. When it equals "2" and FLAG is not
	 * 0, loginOther takes the GLOA chain instead of going straight to XG.
	 */
	private String dllx;
	
	/**
	 * Keeps the field and the persisted copy in step, so later reads through Preferences see the
	 * same value.
	 */
	public void setDllx(String dllx) {
		this.dllx = dllx;
		Preferences.setDllx(dllx);
	}
	
	/**
	 * Binds to the application context instead of an activity, so the instance does not depend on
	 * a screen's lifetime.
	 */
	public LoginService() {
		super();
		this.mContext = ApplicationController.getInstance();
	}
	
	public LoginService(Context mContext){
		this.mContext = mContext;
	}

	/**
	 * Lazily creates the shared instance on the first call and returns the same object afterwards.
	 */
	public static LoginService getInstance(){
		if(loginService == null){
			loginService = new LoginService(ApplicationController.getInstance());
		}
		return loginService;
	}
	
	public void setCallBackOfZhxy(CallBackOfZhxy callBackOfZhxy) {
		this.callBackOfZhxy = callBackOfZhxy;
	}
	
	public CallBackOfZhxy getCallBackOfZhxy() {
		return callBackOfZhxy;
	}

	/**
	 * Exposes the main-login result handler, so other code can deliver a LoginResult message into
	 * the same callBackOfZhxy path.
	 */
	public Handler getHandler() {
		return zhxyDLHandler;
	}

	/**
	 * Does nothing while offline. Otherwise the LMS and big-data logins start side by side, each
	 * driven by its own handler and retry counter.
	 */
	public void startService() {
		if (NetworkUtil.isNetworkAvailable(mContext)) {
			ApplicationController.getInstance().ConnectZhxyWcServer();
			loginLMS();
			loginBigData();
		}
	}
	
	/**
	 * 登录OA系统
	 */
    public void startOAService() {
		loginOA();
	}

	/**
	 * Nulls the field after dismissing, so the next loginZhxy(Context, ...) builds a fresh dialog
	 * bound to its own context.
	 */
	public void dismissDialog(){
		if (mWaitDialog != null && mWaitDialog.isShowing()) {
			mWaitDialog.dismiss();
			mWaitDialog = null;
		}
	}
    
	private HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
		@Override
		public boolean verify(String hostname, SSLSession session) {
			return true;
		}
	};

	private void trustAllHosts() {
		// Create a trust manager that does not validate certificate chains
		TrustManager[] trustAllCerts = new TrustManager[] { new X509TrustManager() {
			public java.security.cert.X509Certificate[] getAcceptedIssuers() {
				return new X509Certificate[0];
			}

			@Override
			public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
			}

			@Override
			public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
			}
		
		} };
		try {
			SSLContext sc = SSLContext.getInstance("TLS");
			sc.init(null, trustAllCerts, new SecureRandom());
			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * A message with what 1 carrying a URLBean configures addresses from that bean. Any other
	 * what, or an obj that fails the cast, falls back to a new empty URLBean, so initUrl still
	 * runs.
	 */
	Handler pzwjHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				try {
					URLBean urlBean = (URLBean) msg.obj;
					initUrl(urlBean);
				} catch (Exception e) {
					initUrl(new URLBean());
				}
			} else {
				initUrl(new URLBean());
			}
		}
	};

	/**
	 * Copies address fields into URLUtils according to MyUtils.getPackageType. Types 10–13 and
	 * 20–23 call getUrlCallback here, types 14 and 24 get it at the end of initDemoUrl, and any
	 * other type only sets the four common fields and calls nothing. The callback is invoked
	 * without a null check, so it must be set before this runs.
	 */
	public void initUrl(URLBean bean){
		
		
		URLUtils.BIGDATA_USER = bean.BIGDATA_USER;
		URLUtils.BIGDATA_PASSWORD = bean.BIGDATA_PASSWORD;
		URLUtils.DEMO_ZHXY_JSZH = bean.DEMO_ZHXY_JSZH;
		URLUtils.DEMO_ZHXY_XSZH = bean.DEMO_ZHXY_XSZH;
		
		
		// Package-type example: 20 falls into this branch and takes only SC_ZHXY_BASE_IP, while 21
		// falls into the next one and also sets the GLOA, TDOA and GLJF addresses.
		if (MyUtils.getPackageType(mContext) == 10 || MyUtils.getPackageType(mContext) == 20) {
			URLUtils.ZHXY_BASE_IP = bean.SC_ZHXY_BASE_IP;
			URLUtils.setBaseconfig();
			callBackOfZhxy.getUrlCallback();
		} else if (MyUtils.getPackageType(mContext) == 11  || MyUtils.getPackageType(mContext) == 21) {
			URLUtils.ZHXY_BASE_IP = bean.ZY_ZHXY_BASE_IP;
			URLUtils.GLOA_BASE_IP = bean.ZY_GLOA_BASE_IP;
			URLUtils.TDOA_BASE_IP = bean.ZY_TDOA_BASE_IP;
			
			URLUtils.GLJF_BASE_IP = bean.ZY_GLJF_BASE_IP;
			
			URLUtils.setBaseconfig();
			callBackOfZhxy.getUrlCallback();
		} else if(MyUtils.getPackageType(mContext) == 12){
			URLUtils.ZHXY_BASE_IP = bean.HN_ZHXY_XS_BASE_IP;
			URLUtils.GLOA_BASE_IP = bean.HN_GLOA_BASE_IP;
			URLUtils.TDOA_BASE_IP = bean.HN_TDOA_BASE_IP;
			URLUtils.GLXG_BASE_IP = bean.HN_GLXG_BASE_IP;
			URLUtils.HQ_BASE_IP = bean.HN_HQ_BASE_IP;
			URLUtils.setBaseconfig();
			callBackOfZhxy.getUrlCallback();
		} else if(MyUtils.getPackageType(mContext) == 22){
			URLUtils.ZHXY_BASE_IP = bean.HN_ZHXY_BASE_IP;
			URLUtils.GLOA_BASE_IP = bean.HN_GLOA_BASE_IP;
			URLUtils.TDOA_BASE_IP = bean.HN_TDOA_BASE_IP;
			URLUtils.GLXG_BASE_IP = bean.HN_GLXG_BASE_IP;
			URLUtils.HQ_BASE_IP = bean.HN_HQ_BASE_IP;
			URLUtils.setBaseconfig();
			callBackOfZhxy.getUrlCallback();
		} else if(MyUtils.getPackageType(mContext) == 13 || MyUtils.getPackageType(mContext) == 23){

			URLUtils.ZHXY_BASE_IP = bean.BY_ZHXY_BASE_IP;
			URLUtils.GLOA_BASE_IP = bean.BY_GLOA_BASE_IP;
			URLUtils.TDOA_BASE_IP = bean.BY_TDOA_BASE_IP;
			URLUtils.GLXG_BASE_IP = bean.BY_GLXG_BASE_IP;
			URLUtils.HQ_BASE_IP = bean.BY_HQ_BASE_IP;

			URLUtils.RS_BASE_IP = bean.BY_RS_BASE_IP;
			URLUtils.ZC_BASE_IP = bean.BY_ZC_BASE_IP;
			URLUtils.JW_BASE_IP = bean.BY_JW_BASE_IP;
			URLUtils.setBaseconfig();
			callBackOfZhxy.getUrlCallback();
		} else if (MyUtils.getPackageType(mContext) == 14 || MyUtils.getPackageType(mContext) == 24) {
			URLUtils.ZHXY_BASE_IP = bean.DEMO_ZHXY_BASE_IP;
			URLUtils.GLOA_BASE_IP = bean.DEMO_GLOA_BASE_IP;
			URLUtils.TDOA_BASE_IP = bean.DEMO_TDOA_BASE_IP;
			
			URLUtils.GLOA_ZHXY_BASE_IP = bean.DEMO_GLOA_ZHXY_BASE_IP; // 演示系统使用
			URLUtils.TDOA_ZHXY_BASE_IP = bean.DEMO_TDOA_ZHXY_BASE_IP; // 演示系统使用
			
			URLUtils.GLXG_BASE_IP = bean.DEMO_GLXG_BASE_IP;
			URLUtils.HQ_BASE_IP = bean.DEMO_HQ_BASE_IP;

			URLUtils.GLKQ_BASE_IP = bean.DEMO_GLKQ_BASE_IP;
			URLUtils.GLKQ_BASE_DSJ_IP = bean.DEMO_GLKQ_BASE_DSJ_IP;

			URLUtils.GLJF_BASE_IP = bean.DEMO_GLJF_BASE_IP;
						
			initDemoUrl();
		}
	}
	
	/**
	 * 初始化演示系统的各种地址
	 */
	private void initDemoUrl(){
		
		// FLAG = 1 marks demo mode; loginOther and loginOA read it to choose their path and token
		// source.
		MyUtils.setWriteInterfaces();
		
		URLUtils.FLAG=1;
		
		// Each address follows the same rule: when nothing is saved under its key, the bean's
		// value is stored; otherwise the saved value replaces the bean's. A saved ZHXY_IP also
		// overwrites the GLKQ, GLKQ DSJ and GLJF addresses.
		if (TextUtils.isEmpty(Preferences.getSharedPreferences(mContext, "ZHXY_IP", ""))) {
			Preferences.setSharedPreferences(mContext, "ZHXY_IP", URLUtils.ZHXY_BASE_IP);
		} else {
			URLUtils.ZHXY_BASE_IP = Preferences.getSharedPreferences(mContext, "ZHXY_IP", "");
			URLUtils.GLKQ_BASE_IP = Preferences.getSharedPreferences(mContext, "ZHXY_IP", "");
			URLUtils.GLKQ_BASE_DSJ_IP = Preferences.getSharedPreferences(mContext, "ZHXY_IP", "");
			URLUtils.GLJF_BASE_IP = Preferences.getSharedPreferences(mContext, "ZHXY_IP", "");
		}
		
		if (TextUtils.isEmpty(Preferences.getSharedPreferences(mContext, "GLOA_ZHXY_IP", ""))) {
			Preferences.setSharedPreferences(mContext, "GLOA_ZHXY_IP", URLUtils.GLOA_ZHXY_BASE_IP);
		} else {
			URLUtils.GLOA_ZHXY_BASE_IP = Preferences.getSharedPreferences(mContext, "GLOA_ZHXY_IP", "");
		}
		
		if (TextUtils.isEmpty(Preferences.getSharedPreferences(mContext, "TDOA_ZHXY_IP", ""))) {
			Preferences.setSharedPreferences(mContext, "TDOA_ZHXY_IP", URLUtils.TDOA_ZHXY_BASE_IP);
		} else {
			URLUtils.TDOA_ZHXY_BASE_IP = Preferences.getSharedPreferences(mContext, "TDOA_ZHXY_IP", "");
		}
		
		if (TextUtils.isEmpty(Preferences.getSharedPreferences(mContext, "GLOA_IP", ""))) {
			Preferences.setSharedPreferences(mContext, "GLOA_IP", URLUtils.GLOA_BASE_IP);
		} else {
			URLUtils.GLOA_BASE_IP = Preferences.getSharedPreferences(mContext, "GLOA_IP", "");
		}
		
		if (TextUtils.isEmpty(Preferences.getSharedPreferences(mContext, "TDOA_IP", ""))) {
			Preferences.setSharedPreferences(mContext, "TDOA_IP", URLUtils.TDOA_BASE_IP);
		} else {
			URLUtils.TDOA_BASE_IP = Preferences.getSharedPreferences(mContext, "TDOA_IP", "");
		}
		
		if (TextUtils.isEmpty(Preferences.getSharedPreferences(mContext, "GLXG_IP", ""))) {
			Preferences.setSharedPreferences(mContext, "GLXG_IP", URLUtils.GLXG_BASE_IP);
		} else {
			URLUtils.GLXG_BASE_IP = Preferences.getSharedPreferences(mContext, "GLXG_IP", "");
		}
		
		if (TextUtils.isEmpty(Preferences.getSharedPreferences(mContext, "HQ_IP", ""))) {
			Preferences.setSharedPreferences(mContext, "HQ_IP", URLUtils.HQ_BASE_IP);
		} else {
			URLUtils.HQ_BASE_IP = Preferences.getSharedPreferences(mContext, "HQ_IP", "");
		}
		
		// Runs only after every override has been applied, so the derived configuration is built
		// from the final addresses.
		URLUtils.setBaseconfig();
		
		// Only when no demo user name is stored yet: the account string is split on '*', with
		// piece 0 as user name and piece 1 as password (for example "a*b" gives "a" and "b"). A
		// string with no '*' leaves a single piece and uNames[1] throws.
		if (TextUtils.isEmpty(Preferences.getSharedPreferences(mContext, "demo_zhxy_user_name", ""))) {
			String[] uNames =null;
			// Package type 24 reads the JSZH account string; type 14, the only other type that
			// reaches here, reads XSZH.
			if(MyUtils.getPackageType(mContext) == 24){
				uNames=URLUtils.DEMO_ZHXY_JSZH.split("\\*");
			}else{
				uNames=URLUtils.DEMO_ZHXY_XSZH.split("\\*");
			}
			Preferences.setSharedPreferences(mContext, "demo_zhxy_user_name", uNames[0]);
			Preferences.setSharedPreferences(mContext, "demo_zhxy_user_password", uNames[1]);
			Preferences.setSharedPreferences(mContext, "gloa_user_name", uNames[0]);
			Preferences.setSharedPreferences(mContext, "gloa_user_password", uNames[1]);
			Preferences.setSharedPreferences(mContext, "tdoa_user_name", uNames[0]);
			Preferences.setSharedPreferences(mContext, "tdoa_user_password", uNames[1]);
			Preferences.setSharedPreferences(mContext, "xg_user_name", uNames[0]);
			Preferences.setSharedPreferences(mContext, "xg_user_password", uNames[1]);
			Preferences.setSharedPreferences(mContext, "hq_user_name", uNames[0]);
			Preferences.setSharedPreferences(mContext, "hq_user_password", uNames[1]);
		}
		
		// Fires only after addresses, overrides and demo accounts are all in place.
		callBackOfZhxy.getUrlCallback();
	}
	
	/**
	 * 登录智慧校园
	 * login
	 */
	public void loginZhxy(int flag) {
		// A flag of 0 reloads the stored credentials; any other value keeps the ones just set in
		// the fields. When offline, no request is sent: fail receives a LoginResult holding the
		// network-error text, and a toast is shown.
		if (flag==0) {
			userName = Preferences.getZhxyUseName(mContext);
			password = Preferences.getZhxyUsePass(mContext);
		}
		if (NetworkUtil.isNetworkAvailable(mContext)) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("username", userName);
			params.put("password", password);
			params.put("device_id", MyUtils.getDeviceID(mContext));
			params.put("os", "Android");
			params.put("dllx", dllx);
			params.put("m", "login/interfaceAuth?");
			// UIHelper parses the reply as the named LoginResult class and delivers it to
			// zhxyDLHandler; a message with what 1 is read as a reply.
			UIHelper.getBeanList(params, zhxyDLHandler, "com.green.weclass.mvc.student.bean.LoginResult");
		} else {
			LoginResult result = new LoginResult();
			result.setMessage(mContext.getResources().getString(R.string.net_error2));
			if(callBackOfZhxy != null) callBackOfZhxy.fail(result);
			Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
		}
	}

	public void loginZhxy(Context context,String userName,String password) {
		
		// Blanks the stored authorization value before the new login; it is rebuilt in
		// callBackOfZhxy only after a successful reply.
		Preferences.setSharedPreferences(context, "authorization", "");

		// Reuses an existing dialog and only shows it again if it is hidden. A new one is made
		// non-cancelable, so it stays up until dismissDialog runs.
		if(mWaitDialog!=null){
			if(!mWaitDialog.isShowing()){
				mWaitDialog.show();
			}
		}else{
			mWaitDialog = new WaitDialog(context);
			mWaitDialog .setMessage(context.getText(R.string.login_wait_dialog_title));
			mWaitDialog.setCancelable(false);
			mWaitDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					dialog.dismiss();
				}
			});
			mWaitDialog.show();
		}
		this.userName = userName;
		this.password = password;
		// Passes 1 so the credentials just stored in the fields are used instead of being reloaded
		// from preferences.
		loginZhxy(1);
	}

    /**处理登陆的结果*/
	private Handler zhxyDLHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A what of 1 with a null obj does nothing, so the dialog stays and the listener is
			// not called. Any other what reports fail(null).
			if (msg.what == 1) {
				if (msg.obj != null) {
					LoginResult result = (LoginResult) msg.obj;
					callBackOfZhxy(result);
				}
			} else {
				if(callBackOfZhxy != null) callBackOfZhxy.fail(null);
			}
		}
	};


	private void callBackOfZhxy(LoginResult result) {
		// Any code other than "1" takes the success path. Code "1" dismisses the dialog and passes
		// the whole result to fail.
		if (!"1".equals(result.getCode())) {
			List<UserBean> beans = result.getResult();
			MyUtils.HOME_SERVICE_LIST = result.getFunctions();
			// Only the first user is used; an empty result list makes get(0) throw.
			UserBean bean = beans.get(0);

			// Stored name, photo, password, authorization and the saved-user list are updated only
			// when a user name has been set. The profile fields and tokens below are written
			// either way.
			if (userName != null) {
				Preferences.setZhxyUseName(mContext, bean.getUserName());

				if(!TextUtils.isEmpty(bean.getPycc())){
					Preferences.setZhxyPycc(mContext,bean.getPycc());
				} else {
					Preferences.setZhxyPycc(mContext,"");
				}

				if(!TextUtils.isEmpty(bean.getHeadPhoto())){
					Preferences.setZhxyHeadPhoto(mContext,bean.getHeadPhoto());
				} else {
					Preferences.setZhxyHeadPhoto(mContext,"");
				}

				Preferences.setZhxyPass(mContext, password);

				// passwordMD5 holds the password value returned by the server, not the one typed
				// in; the authorization value is built from it.
				Preferences.setSharedPreferences(mContext, "passwordMD5", bean.getPassword());

				// The authorization value is "name:passwordMD5", Base64-encoded, with "Basic " in
				// front and trimmed. It reads the name just saved from bean.getUserName().
				String userName_pwd = Preferences.getZhxyUseName(mContext) + ":" + Preferences.getSharedPreferences(mContext, "passwordMD5");

				String mAuthorization = "Basic " + Base64.encodeToString(userName_pwd.getBytes(), 100);

				Preferences.setSharedPreferences(mContext, "authorization", mAuthorization.trim());

				// Adds the name→password pair only when that exact pair is missing. The same name
				// with a new password matches no entry, so put replaces the old password.
				HashMap<String, String> users = Preferences.getUsers();
				boolean isContains=false;
				Set<String> kv= users.keySet();
				for (String k : kv) {
					String v = users.get(k);
					if (k.equals(bean.getUserName()) && v.equals(password)) {
						isContains=true;
						break;
					}
				}
				if (!isContains) {
					users.put(bean.getUserName(), password);
					Preferences.setUsers(users);
				}
			}

			Preferences.setZhxyUserId(mContext, bean.getUserId());
			Preferences.setZhxyRealName(mContext, bean.getRealName());
			Preferences.setZhxyXgh(mContext, bean.getXgh());
			// Sex code "1" is stored as 男, "0" as 女, and any other value, including null, as an
			// empty string.
			if ("1".equals(bean.getSex())) {
				Preferences.setZhxyUserSex(mContext, "男");
			} else if ("0".equals(bean.getSex())) {
				Preferences.setZhxyUserSex(mContext, "女");
			} else {
				Preferences.setZhxyUserSex(mContext, "");
			}

			Preferences.setFirst(false);
			// One token is copied into the XG, TDOA, GLOA and HN token keys, so steps that skip
			// their own login, or whose reply fails, still have a token to send.
			Preferences.setZhxyToken(mContext, result.getToken());

			Preferences.setSharedPreferences(mContext, "xg_token", result.getToken());
			Preferences.setSharedPreferences(mContext, "tdoa_login_token", result.getToken());
			Preferences.setSharedPreferences(mContext, "gloa_login_token", result.getToken());
			Preferences.setSharedPreferences(mContext, "hn_login_token", result.getToken());

			// These oa_user_* values are what loginOA sends. The sub-login handlers may overwrite
			// them with values from their own replies.
			Preferences.setSharedPreferences(mContext, "oa_user_name", bean.getUserName());
			Preferences.setSharedPreferences(mContext, "oa_user_password", password);
			Preferences.setSharedPreferences(mContext, "oa_user_password_md5", bean.getPassword());

			loginOther();
			
		} else {
			dismissDialog();
			if(callBackOfZhxy != null) callBackOfZhxy.fail(result);
		}
	}

	private void loginOther(){
		// FLAG 0 (not demo): package types 13 and 23 also start the instant-chat login, which runs
		// on its own and does not hold up setLogResult.
		if(URLUtils.FLAG == 0){
			if (13 == MyUtils.getPackageType(mContext) || 23 == MyUtils.getPackageType(mContext)) {

				//登录即时交流
				loginJsjl();
			}
			setLogResult();
		} else {
			// Demo mode notifies the listener here right after the chain starts. If the chain
			// reaches loginXG synchronously (all addresses shared), loginXG has already notified
			// and cleared it, and this line finds it null.
			if ("2".equals(dllx)) {
				loginGLOA();
			} else {
				loginXG();
			}
			if(callBackOfZhxy != null) callBackOfZhxy.success();
			setCallBackOfZhxy(null);
		}
	}
	
	/**
	 * 登录结果响应。
	 */
	private void setLogResult() {
		// Types 10–13, 20 and 21 finish at the main login. Any other type, for example 22 or 23,
		// continues with loginOA, which then owns the final success call.
		if (10 == MyUtils.getPackageType(mContext) || 11 == MyUtils.getPackageType(mContext)
				|| 12 == MyUtils.getPackageType(mContext) || 13 == MyUtils.getPackageType(mContext)) {
			if(callBackOfZhxy != null) callBackOfZhxy.success();
			setCallBackOfZhxy(null);
			return;
		} else if (20 == MyUtils.getPackageType(mContext) || 21 == MyUtils.getPackageType(mContext)) {
			if(callBackOfZhxy != null) callBackOfZhxy.success();
			setCallBackOfZhxy(null);
			return;
		}
		
		 loginOA();
	}

    /** 登录即时交流*/
    private void loginJsjl() {
		// The chat login sends the stored Xgh as "mobile", the main token and the chat client id.
		// If reading the client id throws, the method returns without sending.
		Map<String, String> jsParams = new HashMap<>();
		jsParams.put("mobile", Preferences.getZhxyXgh(mContext));
		jsParams.put("code", "");
		jsParams.put("token", Preferences.getZhxyToken(mContext));
		try{
			jsParams.put("clientId", ChatManagerHolder.gChatManager.getClientId());
		}catch (Exception e){
			e.printStackTrace();
			Log.i("获取即时交流clientId异常：",e.toString());
			return;
		}

		// On success the chat connection is opened with the returned user id and token, and both
		// are stored in the "jsjl_config" preferences. A failure is only logged.
		OKHttpHelper.post("http://pay.example/login", jsParams, new SimpleCallback<cn.brimetec.chat.app.login.model.LoginResult>() {

			@Override
			public void onUiSuccess(cn.brimetec.chat.app.login.model.LoginResult loginResult) {
				Log.i("即时交流登录成功：",loginResult.toString());

				//连接即时交流服务器
				ChatManagerHolder.gChatManager.connect(loginResult.getUserId(), loginResult.getToken());
				mContext.getSharedPreferences("jsjl_config", Context.MODE_PRIVATE)
						.edit()
						.putString("jsjl_id", loginResult.getUserId())
						.putString("jsjl_token", loginResult.getToken())
						.apply();
			}


			@Override
			public void onUiFailure(int i, String s) {
				Log.i("即时交流：","登录失败："+i+" "+s);
			}
		});
    }

	/**
	 * 登录OA
	 */
	public void loginGLOA() {

		// GLOA login is skipped when its main-system address equals the main address, because the
		// tokens copied in callBackOfZhxy already cover it.
		if (URLUtils.GLOA_ZHXY_BASE_IP.equals(URLUtils.ZHXY_BASE_IP)) {
			loginTDOA();
		} else {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("username", Preferences.getSharedPreferences(mContext, "gloa_user_name"));
			params.put("password", Preferences.getSharedPreferences(mContext, "gloa_user_password"));
			params.put("device_id", MyUtils.getDeviceID(mContext));
			params.put("os", "Android");
			params.put("dllx", dllx);
			params.put("m", "login/interfaceAuth?");
			params.put("interfaceType", "gloaLogin");
			UIHelper.getBeanList(params, gloaDLHandler, "com.green.weclass.mvc.student.bean.LoginResult");
		}
	}

	private Handler gloaDLHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Reply fields are copied inside a try whose catch is empty, so a reply with no users
			// still moves on. Only a what of 1 continues to TDOA; any other what ends this path.
			if (msg.what == 1) {
				if (msg.obj != null) {
					try {
						LoginResult result = (LoginResult) msg.obj;

						List<UserBean> beans = result.getResult();
						UserBean bean = beans.get(0);

						Preferences.setSharedPreferences(mContext, "oa_user_name", bean.getUserName());
						// The password stored here is the main-login field, not the
						// gloa_user_password value that was sent.
						Preferences.setSharedPreferences(mContext, "oa_user_password", password);
						Preferences.setSharedPreferences(mContext, "oa_user_password_md5", bean.getPassword());
						Preferences.setSharedPreferences(mContext, "hn_login_token", result.getToken());
						Preferences.setSharedPreferences(mContext, "xg_token", result.getToken());
						Preferences.setSharedPreferences(mContext, "gloa_login_token", result.getToken());
						Preferences.setSharedPreferences(mContext, "tdoa_login_token", result.getToken());
					} catch (Exception e) {
					}
				}
				loginTDOA();
			}
		}
	};
	
	/**
	 * 登录TDOA
	 */
	protected void loginTDOA() {
		
		// TDOA login is skipped when its main-system address matches the main address or the GLOA
		// one.
		if (URLUtils.TDOA_ZHXY_BASE_IP.equals(URLUtils.ZHXY_BASE_IP) || URLUtils.TDOA_ZHXY_BASE_IP.equals(URLUtils.GLOA_ZHXY_BASE_IP)) {
			loginHQ();
		} else {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("username", Preferences.getSharedPreferences(mContext, "tdoa_user_name"));
			params.put("password", Preferences.getSharedPreferences(mContext, "tdoa_user_password"));
			params.put("device_id", MyUtils.getDeviceID(mContext));
			params.put("os", "Android");
			params.put("dllx", dllx);
			params.put("m", "login/interfaceAuth?");
			params.put("interfaceType", "tdoaLogin");
			UIHelper.getBeanList(params, tdoaDLHandler, "com.green.weclass.mvc.student.bean.LoginResult");
		}
	
	}
	
	Handler tdoaDLHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Unlike the GLOA handler, this one goes on to loginHQ for every message, whatever its
			// what value.
			if (msg.what == 1) {
				if (msg.obj != null) {
					try {
						LoginResult result = (LoginResult) msg.obj;

						List<UserBean> beans = result.getResult();
						UserBean bean = beans.get(0);

						Preferences.setSharedPreferences(mContext, "oa_user_name", bean.getUserName());
						Preferences.setSharedPreferences(mContext, "oa_user_password", password);
						Preferences.setSharedPreferences(mContext, "oa_user_password_md5", bean.getPassword());
						Preferences.setSharedPreferences(mContext, "hn_login_token", result.getToken());
						Preferences.setSharedPreferences(mContext, "xg_token", result.getToken());
						Preferences.setSharedPreferences(mContext, "tdoa_login_token", result.getToken());
					} catch (Exception e) {
					}
				}
			}
			loginHQ();
		}
	};
	
	/**
	 * 登录HQ
	 */
	public void loginHQ() {
		// HQ login is skipped when its address matches the main, TDOA or GLOA main-system address.
		if (URLUtils.HQ_BASE_IP.equals(URLUtils.ZHXY_BASE_IP) || URLUtils.HQ_BASE_IP.equals(URLUtils.TDOA_ZHXY_BASE_IP) || URLUtils.HQ_BASE_IP.equals(URLUtils.GLOA_ZHXY_BASE_IP)) {
			loginXG();
		} else {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("username", Preferences.getSharedPreferences(mContext, "hq_user_name"));
			params.put("password",  Preferences.getSharedPreferences(mContext, "hq_user_password"));
			params.put("device_id", MyUtils.getDeviceID(mContext));
			params.put("os", "Android");
			params.put("dllx", dllx);
			params.put("m", "login/interfaceAuth?");
			params.put("interfaceType", "hqLogin");
			UIHelper.getBeanList(params, hqHandler, "com.green.weclass.mvc.student.bean.LoginResult");
		}
	}
	
	private Handler hqHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
				// Both branches continue to loginXG, so the chain moves on even after a failed HQ
				// reply.
				if (msg.what == 1) {
					if (msg.obj != null) {
						try {
							LoginResult result = (LoginResult) msg.obj;

							List<UserBean> beans = result.getResult();
							UserBean bean = beans.get(0);

							Preferences.setSharedPreferences(mContext, "oa_user_name", bean.getUserName());
							Preferences.setSharedPreferences(mContext, "oa_user_password", password);
							Preferences.setSharedPreferences(mContext, "oa_user_password_md5", bean.getPassword());
							Preferences.setSharedPreferences(mContext, "hn_login_token", result.getToken());
							Preferences.setSharedPreferences(mContext, "xg_token", result.getToken());
						} catch (Exception e) {
						}
					}
					loginXG();
				} else {
					loginXG();
				}
		}
	};
	/**
	 * 登录XG
	 */
	public void loginXG() {
		// The listener is notified and cleared before the XG request is sent, so the outcomes of
		// XG and OA never reach it.
		if(callBackOfZhxy != null) callBackOfZhxy.success();
		setCallBackOfZhxy(null);
		// XG login is skipped when its address matches any address already used: main, HQ, TDOA or
		// GLOA.
		if (URLUtils.GLXG_BASE_IP.equals(URLUtils.ZHXY_BASE_IP) || URLUtils.GLXG_BASE_IP.equals(URLUtils.HQ_BASE_IP)|| URLUtils.GLXG_BASE_IP.equals(URLUtils.TDOA_ZHXY_BASE_IP) || URLUtils.GLXG_BASE_IP.equals(URLUtils.GLOA_ZHXY_BASE_IP)) {
			loginOA();
		} else {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("username", Preferences.getSharedPreferences(mContext, "xg_user_name"));
			params.put("password",  Preferences.getSharedPreferences(mContext, "xg_user_password"));
			params.put("device_id", MyUtils.getDeviceID(mContext));
			params.put("os", "Android");
			params.put("dllx", dllx);
			params.put("m", "login/interfaceAuth?");
			params.put("interfaceType", "xgLogin");
			UIHelper.getBeanList(params, xgDLHandler, "com.green.weclass.mvc.student.bean.LoginResult");
		}
	}
	
	private Handler xgDLHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every message continues to loginOA, and a reply that fails to parse is ignored by
			// the empty catch.
			if (msg.what == 1) {
				if (msg.obj != null) {
					try {
						LoginResult result = (LoginResult) msg.obj;
						List<UserBean> beans = result.getResult();
						UserBean bean = beans.get(0);

						Preferences.setSharedPreferences(mContext, "oa_user_name", bean.getUserName());
						Preferences.setSharedPreferences(mContext, "oa_user_password", password);
						Preferences.setSharedPreferences(mContext, "oa_user_password_md5", bean.getPassword());
						Preferences.setSharedPreferences(mContext, "xg_token", result.getToken());
					} catch (Exception e) {
					}
				}
				loginOA();
			} else {
				loginOA();
			}
		}
	};
	
	/**
	 * 处理OA登录的结果
	 */
	Handler oaHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// A what of 1 with an obj hands the reply to callBackOfOA. Otherwise success is
			// reported and a what-6 message is scheduled for 10 s later. That message lands in
			// this same else branch and schedules another, so it repeats until removeCallbacks
			// clears it.
			if (msg.what == 1) {
				if (msg.obj != null) {
					callBackOfOA(msg);
				} else{
					if(callBackOfZhxy != null) callBackOfZhxy.success();
					setCallBackOfZhxy(null);
					//设置超时轮询
					sendEmptyMessageDelayed(6, reConTime);
				}
			} else{
				if(callBackOfZhxy != null) callBackOfZhxy.success();
				setCallBackOfZhxy(null);
				//设置超时轮询
				sendEmptyMessageDelayed(6, reConTime);
			}
		}

	};
	/**
	 * When offline, success is reported with no request sent. PASSWORD is included only when the
	 * main stored password is non-empty; its value is the stored OA password, Base64-encoded with
	 * NO_PADDING.
	 */
	public void loginOA() {
		if (NetworkUtil.isNetworkAvailable(mContext)) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("m", "login.php?");
			params.put("interfaceType", "tdoa_mobile");
			params.put("USERNAME", Preferences.getSharedPreferences(mContext, "oa_user_name"));
			String pwd_b64 = Preferences.getSharedPreferences(mContext, "oa_user_password");
			if(!TextUtils.isEmpty(Preferences.getZhxyUsePass(mContext))){
				params.put("PASSWORD", Base64.encodeToString(pwd_b64.getBytes(), Base64.NO_PADDING));
			}
			// P_VER and C_VER carry the app's version code and version name from MyUtils.mAppInfo.
			params.put("P_VER", MyUtils.mAppInfo.getVerCode());
			params.put("C_VER", MyUtils.mAppInfo.getVerName());
			params.put("encode_type", "1");
			params.put("MOBIL_NO", "");
			params.put("DEVICE_NUMBER", MyUtils.getDeviceID(mContext));
			// Outside demo mode the main token is sent; demo mode sends the token saved under
			// tdoa_login_token.
			if(URLUtils.FLAG==0){
				params.put("token", Preferences.getZhxyToken(mContext));
			}else{
				params.put("token", Preferences.getSharedPreferences(mContext, "tdoa_login_token"));
			}
			UIHelper.getBeanList(params, oaHandler);
		} else {
			if(callBackOfZhxy != null) callBackOfZhxy.success();
			setCallBackOfZhxy(null);
		}
	}

	/**
	 * The reply's text is parsed as JSON. Status "YES" stores session_id and uid and starts the
	 * upload service with "GLogin". Any other status, a missing key or a parse error (which also
	 * shows a toast) still reports success.
	 */
	private void callBackOfOA(Message msg){
		try {
			JSONObject json = new JSONObject(msg.obj.toString());
			String status = json.getString("status");
			if ("YES".equals(status)) {
				String session_id = json.getString("session_id");
				String uid = json.getString("uid");
				Preferences.setSharedPreferences(mContext, "session_id", session_id);
				Preferences.setSharedPreferences(mContext, "uid", uid);
				
				BootReceiver.startUploadService(ApplicationController.getInstance(), "GLogin");
				if(callBackOfZhxy != null) callBackOfZhxy.success();
				setCallBackOfZhxy(null);
			} else {
			if(callBackOfZhxy != null) callBackOfZhxy.success();
			setCallBackOfZhxy(null);
			}
		} catch (JSONException e) {
			Toast.makeText(mContext.getResources().getString(R.string.data_jiexi_failed)).show();
			if(callBackOfZhxy != null) callBackOfZhxy.success();
			setCallBackOfZhxy(null);
		} finally {
		    // Runs in every case, even after a JSON error, in which case the session_id used is
		    // whatever was stored before.
		    getTDLxrList();
		}
	}

	/**
	 * A what of 1 parses org.xml from the download directory through XMLUtils; a missing file or
	 * parse error is dropped silently.
	 */
	Handler TDLxrListHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				try {
					String path = MyUtils.getDownloadPath(ApplicationController.getInstance()) + "org.xml";
					FileInputStream fis = new FileInputStream(path);
					XMLUtils.getTDLxrGroupFirst(fis);
					fis.close();
				} catch (Exception e) {
				}
			}
		}
	};
    
	private void getTDLxrList() {
		// For any package type except 24, an existing org.xml is parsed directly and no request is
		// sent; type 24 always downloads it again.
		if(MyUtils.getPackageType(mContext)!=24){
			String path = MyUtils.getDownloadPath(ApplicationController.getInstance()) + "org.xml";
			if (new File(path).exists()) {
				try {
					FileInputStream fis = new FileInputStream(path);
					XMLUtils.getTDLxrGroupFirst(fis);
					fis.close();
				} catch (Exception e) {
				}
				return;
			}
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// The session id saved by callBackOfOA is placed into the request path, so this request
		// depends on the OA login having stored one.
		params.put("m", "/ispirit/org_xml.php?PHPSESSID=" + Preferences.getSharedPreferences(mContext, "session_id"));
		params.put("interfaceType", "tdoa");
		UIHelper.getBeanList(params, TDLxrListHandler);
	}

	protected void loginLMS() {
        // Logs in with the main stored user name and password. The reply is parsed as
        // LmsLoginResult and delivered to LMSHandler.
        HashMap<String, String> params = new HashMap<>();
        params.put("m", "auth");
        params.put("c", "App.Auth");
        params.put("login", Preferences.getZhxyUseName(mContext));
        params.put("password", Preferences.getZhxyUsePass(mContext));
        params.put("device_id", MyUtils.getDeviceID(mContext));
        params.put("os", "Android");
        params.put("device_ip","1.1.1.1");
        params.put("interfaceType", "LmsLoginSSS");
        UIHelper.getBeanList(params, LMSHandler, "com.green.weclass.mvc.student.bean.LmsLoginResult");
	}
	
	Handler LMSHandler = new Handler() {
		// The counter belongs to the handler and is never reset. Each what 6 adds one, and a retry
		// runs only while it is below 3, so retries stop after the 2nd (count 1 and 2 retry, count
		// 3 does not).
		int count = 0;
		@Override
		public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        callBackOfLms(msg);
                    }
                    break;
                // A what of 3 schedules a retry 10 s later.
                case 3:
                    sendEmptyMessageDelayed(6, reConTime);
                    break;
                case 6:
                    count++;
                    if(count<3){
                        loginLMS();	
                    }
                    break;

                default:
                    break;
            }
		}
	};

	/** 处理LMS登录的结果 */
	private void callBackOfLms(Message msg) {
		LmsLoginResult r = (LmsLoginResult) msg.obj;
		// Code 1 stores the user id, keeps the message field as the token, copies the main
		// credentials and starts syncing. Any other code schedules a retry 10 s later.
		if (r.getCode() == 1) {
			Preferences.setUseId(mContext, r.getUser_id());
			Preferences.setToken(mContext, r.getMessage());
			Preferences.setName(mContext, Preferences.getZhxyUseName(mContext));
			Preferences.setPass(mContext, Preferences.getZhxyUsePass(mContext));
			syncData();
		} else {
			LMSHandler.sendEmptyMessageDelayed(6, reConTime);
		}
	}
	
	private void loginBigData() {
        // Uses the big-data account that initUrl copied into URLUtils, so it needs initUrl to have
        // run first.
        HashMap<String, String> params = new HashMap<>();
        params.put("m", "auth/auth?");
        params.put("login", URLUtils.BIGDATA_USER);
        params.put("password", URLUtils.BIGDATA_PASSWORD);
        params.put("device_id", MyUtils.getDeviceID(mContext));
        params.put("os", "Android");
        params.put("interfaceType", "bigDataContextSearch");
        UIHelper.getBeanList(params, BigDateHandler, "com.green.weclass.mvc.student.bean.BigDataLoginResult");
	}
	
	Handler BigDateHandler = new Handler() {
         // Same retry rule as LMSHandler: at most two retries over the handler's lifetime.
         int count = 0;
		@Override
		public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        callBackOfBigData(msg);
                    }
                    break;

                case 3:
                    sendEmptyMessageDelayed(6, reConTime);
                    break;
                case 6:
                    count++;
                    if(count<3){
                        loginBigData();
                    }
                    break;
                default:
                    break;
            }
		}
	};
	
	private void callBackOfBigData(Message msg) {
		BigDataLoginResult r = (BigDataLoginResult) msg.obj;
		// clbz "0" stores the access token. It also clears the shared CallBackOfZhxy listener, so
		// a main-login chain running at the same time will no longer notify it.
		if ("0".equals(r.getClbz())) {
			Preferences.setBigDataToken(mContext, r.getAccess());
			setCallBackOfZhxy(null);
		} else {
			BigDateHandler.sendEmptyMessageDelayed(6, reConTime);
		}
	}

	/**
	 * Holds the number of collected courses from the latest case-18 reply; case 6 of snycHandler
	 * compares it with zero.
	 */
	int courseListSize = 0;

	/**
	 * 同步离线学习记录
	 */
    public void syncData() {
		//清理之前记录的数据
		ApplicationController.getInstance().getDatabase().deleteCollectDB();
        // The local collect table is emptied before the collected-course list is requested again
        // with blank paging fields, so it is rebuilt from the server's reply.
        HashMap<String, String> params = new HashMap<>();
        params.put("item_type", "");
        params.put("offset", "");
        params.put("page_size", "");
        UIHelper.getCollectCourse(params, snycHandler, "", 1);
	}

	/**
	 * 同步离线学习记录回调
	 */
	Handler snycHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		    // Dispatches on arg1, not what. Case 18 sends one courseware request per collected
		    // course, keyed by its course_code, with replies coming back to this handler.
		    switch (msg.arg1) {
                case 18:  //lms获得收藏课程列表回调
                    if (msg.obj != null) {
                        CourseCenterListResult temp = (CourseCenterListResult) msg.obj;
                        courseListSize = temp.getAllCourseDBList().size();
                        for (CourseDB db : temp.getAllCourseDBList()) {
                            HashMap<String, String> coursewareParams = new HashMap<String, String>();
                            coursewareParams.put("course_code", db.getCourse_code());
                            UIHelper.getCoursewareList(coursewareParams, snycHandler, db.getCourse_code());
                        }
                    }
                    break;

                case 6://lms获得每一次课程的所有课件回调
                    // Only when the last course list was empty: shows the completion toast and
                    // asks for the collected list again. That request returns to case 18 with zero
                    // courses, so no further courseware requests follow.
                    if (courseListSize == 0) {
                        Toast.makeText(mContext.getResources().getString(R.string.synchronous_course_completion)).show();
                        HashMap<String, String> collectParams = new HashMap<>();
                        collectParams.put("item_type", "");
                        collectParams.put("offset", "");
                        collectParams.put("page_size", "");
                        UIHelper.getCollectCourse(collectParams, snycHandler, "", 1);
                    }
                    break;

                case 38:
                    Toast.makeText(mContext.getResources().getString(R.string.synchronous_learning_record2)).show();
                    break;

                default:
                    break;
            }
		}
	};

	/**
	 * Drops pending messages on all eleven handlers, including the 10 s OA polling and the LMS and
	 * big-data retries, so none of them fire after the caller is gone.
	 */
	public void removeCallbacks() {
		if(zhxyDLHandler != null) zhxyDLHandler.removeCallbacksAndMessages(null);
		if(oaHandler != null) oaHandler.removeCallbacksAndMessages(null);
		if(TDLxrListHandler != null) TDLxrListHandler.removeCallbacksAndMessages(null);
		if(LMSHandler != null) LMSHandler.removeCallbacksAndMessages(null);
		if(BigDateHandler != null) BigDateHandler.removeCallbacksAndMessages(null);
		if(snycHandler != null) snycHandler.removeCallbacksAndMessages(null);
		if(xgDLHandler != null) xgDLHandler.removeCallbacksAndMessages(null);
		if(gloaDLHandler != null) gloaDLHandler.removeCallbacksAndMessages(null);
		if(tdoaDLHandler != null) tdoaDLHandler.removeCallbacksAndMessages(null);
		if(hqHandler != null) hqHandler.removeCallbacksAndMessages(null);
		if(pzwjHandler != null) pzwjHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * The listener for a login run. fail may receive null from zhxyDLHandler, and getUrlCallback
	 * marks that initUrl has finished setting addresses.
	 */
	public interface CallBackOfZhxy{
		void success();
		void fail(LoginResult result);
		void getUrlCallback();
	}
}
