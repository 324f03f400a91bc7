/*
 * Login screen that gathers a user name and password, fills them from saved users and preferences,
 * and hands the login to the LoginService singleton, which reports back through the CallBackOfZhxy
 * methods on this activity. A button tap validates the fields, asks for a permission on Android M
 * and later, and calls loginZhxy whether or not that permission is granted. On success the
 * checkbox choices are saved and the package type and the TokenFailure preference decide which
 * home screen, if any, opens. The fields name, pass and loggingIn are shared by the button
 * handler, the permission callback and the service callbacks, so checkEmpty must fill name and
 * pass before any loginZhxy call.
 */
package com.green.weclass.mvc;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.green.weclass.ApplicationController;
import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.demo.DHomeMainActivity;
import com.green.weclass.mvc.demo.SysSetActivity;
import com.green.weclass.mvc.student.activity.home.SHomeMainActivity;
import com.green.weclass.mvc.student.bean.LoginResult;
import com.green.weclass.mvc.teacher.activity.home.THomeMainActivity;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.PermissionUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.LoginWather;
import com.green.weclass.other.widget.SnackbarMaker;
import com.green.weclass.other.widget.Toast;
import com.green.weclass.receiver.BootReceiver;
import com.green.weclass.service.LoginService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * <p>Description: 登录界面</p>
 */
public class LoginActivity extends BaseActivity implements LoginService.CallBackOfZhxy{

	private boolean loggingIn=false;
	private CheckBox remind_password_cb,auto_login_cb;
	private AutoCompleteTextView mName ;
	private EditText mPass;
	/**
	 * Set only by checkEmpty; the permission callbacks and getUrlCallback reuse the values from
	 * the last button tap.
	 */
	private String name;
	private String pass;
	private ImageView zhxy_ip_img;

	/**
	 * Both outcomes start the login: a grant does so only for request code 2, a denial does so for
	 * any code.
	 */
	private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
		@Override
		public void onPermissionGranted(int requestCode) {
			switch (requestCode) {
				case 2:
					LoginService.getInstance().loginZhxy(mContext,name,pass);
					break;
			}
		}

		@Override
		public void onPermissionNoGranted(int requestCode) {
			LoginService.getInstance().loginZhxy(mContext,name,pass);
		}
	};

	@Override
	public void success() {
		// Cleared first so a later tap can start a new login; each checkbox is then stored as "1"
		// or "0".
		loggingIn = false;
		if (remind_password_cb.isChecked()) {
			Preferences.setSharedPreferences(mContext,"remindPassword", "1");
		}else {
			Preferences.setSharedPreferences(mContext, "remindPassword", "0");
		}
		if (auto_login_cb.isChecked()) {
			Preferences.setSharedPreferences(mContext,"autoLogin","1");
		}else {
			Preferences.setSharedPreferences(mContext,"autoLogin","0");
		}
		loginSuccess();
	}

	@Override
	public void fail(LoginResult result) {
		LoginService.getInstance().dismissDialog();
		loggingIn = false;
		// A null result falls back to the generic login_failed text.
		if(result!=null){
			SnackbarMaker.make(findViewById(R.id.container),result.getMessage(),SnackbarMaker.LEVEL_2).show();
		}else{
			SnackbarMaker.make(findViewById(R.id.container),mContext.getResources().getString(R.string.login_failed),SnackbarMaker.LEVEL_2).show();
		}
	}

	@Override
	public void getUrlCallback() {
		// Repeats the login with the name and pass captured at the last button tap.
		LoginService.getInstance().loginZhxy(mContext, name, pass);
	}

	@Override
	public void baseSetContentView(Bundle savedInstanceState) {
		hideTitlebar();
		setTextView(R.string.app_name);
		baseLineTv.setVisibility(View.GONE);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	public void looperContentView() {
		super.looperContentView();
		// With TokenFailure at "1" the user is told to log in again; loginSuccess then sets it to
		// "2" instead of opening a home screen.
		if(("1").equals(Preferences.getSharedPreferences(mContext,"TokenFailure"))){
			Toast.makeText("提供的身份标识已失效,请重新登录获取").show();
		}
			mName= (AutoCompleteTextView) findViewById(R.id.loginusername);
			// The tags tell the shared touch listener which field it serves: clearing the name
			// field ("0") also clears the password.
			mName.setTag("0");
			edieTouchListener(mName);
			// Keys of the saved users map become the name suggestions; their values are looked up
			// as passwords when a suggestion is picked.
			final HashMap map= Preferences.getUsers();
			List<String> list = new ArrayList<>();
			for (String key:(Set<String>) map.keySet()) {
				list.add(key);
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, list);
			mName.setAdapter(adapter);
		    mPass = (EditText) findViewById(R.id.loginpassword);
			mPass.setTag("1");
			edieTouchListener(mPass);
			mName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					MyUtils.closeKeybord(mName,mContext);
					// The trimmed name text is the map key, so surrounding spaces do not stop the
					// password lookup.
					mPass.setText((CharSequence) map.get(mName.getText().toString().trim()));
				}
			});
		    // Unless getFirst is true, the last user name is filled in with the cursor placed at
		    // its end.
		    if(!Preferences.getFirst()){
				mName.setText(Preferences.getZhxyUseName());
				mName.setSelection(Preferences.getZhxyUseName().length());
			}

			remind_password_cb = (CheckBox) findViewById(R.id.remind_password_cb);
			auto_login_cb = (CheckBox) findViewById(R.id.auto_login_cb);
			// Both preferences default to "1", so with nothing stored both boxes start checked and
			// the saved password is filled in.
			if ("0".equals(Preferences.getSharedPreferences(mContext, "remindPassword", "1"))) {
				remind_password_cb.setChecked(false);
			}else {
				remind_password_cb.setChecked(true);
				mPass.setText(Preferences.getZhxyUsePass(mContext));
				mPass.setSelection(Preferences.getZhxyUsePass(mContext).length());
			}
			if ("0".equals(Preferences.getSharedPreferences(mContext,"autoLogin","1"))) {
				auto_login_cb.setChecked(false);
			}else {
				auto_login_cb.setChecked(true);
			}

		LoginService.getInstance().setCallBackOfZhxy(this);
		// The same threshold of 20 is used in loginSuccess: type 24 gives dllx "2" and
		// DHomeMainActivity, type 14 gives "1" and SHomeMainActivity.
		if(MyUtils.getPackageType(mContext) >= 20){
			LoginService.getInstance().setDllx("2");
		}else{
			LoginService.getInstance().setDllx("1");
		}

		findViewById(R.id.loginbtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// loggingIn blocks repeat taps while a login is running. It is cleared again in
				// success(), fail() and here when a field is empty.
				if (!loggingIn) {
					loggingIn = true;
					if(checkEmpty()){
						// On M and later the login waits for the permission result, delivered
						// through mPermissionGrant.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
							readPhoneState();
						}else {
							LoginService.getInstance().loginZhxy(mContext,name,pass);
						}
					}else {
						loggingIn = false;
					}
				}
			}
		});
		// Types 14 and 24 prefill the demo account, and a long press on the image opens
		// SysSetActivity with request code 1, handled in onActivityResult.
		if(MyUtils.getPackageType(mContext)==14||MyUtils.getPackageType(mContext)==24){
			mName.setText(Preferences.getSharedPreferences(mContext, "demo_zhxy_user_name"));
			mPass.setText(Preferences.getSharedPreferences(mContext, "demo_zhxy_user_password"));
			zhxy_ip_img = (ImageView) findViewById(R.id.zhxy_ip_img);
			zhxy_ip_img.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {

					Intent intent = new Intent(LoginActivity.this, SysSetActivity.class);
					startActivityForResult(intent, 1);

					return false;
				}
			});
		}
	}
	
	
/**
 * Adds the LoginWather text watcher and a touch listener that treats a release over the right-hand
 * drawable as a clear request.
 */
private void edieTouchListener(final EditText et){
	et.addTextChangedListener(new LoginWather(et,mContext));
	et.setOnTouchListener(new View.OnTouchListener(){
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			//点击右侧图标时清空输入,清空用户名时同时清空密码
			Drawable drawable = et.getCompoundDrawables()[2];
			if (drawable == null){
				 return false;
			 }
			 if (event.getAction() != MotionEvent.ACTION_UP) 
			      return false;
			 // Hit test on the right icon, e.g. width 600, right padding 20, icon 48: only x above
			 // 532 clears.
			 if (event.getX() > et.getWidth() - et.getPaddingRight() -  
					 drawable.getIntrinsicWidth()){
				 if(("0").equals(et.getTag())){
					 mPass.setText("");
				 }
				 et.setText("");
			 }
			 // Returning false leaves normal touch handling such as focus and cursor placement in
			 // place.
			 return false;
		}
	});
}
	
	/**
	 * 功能描述:检验用户名和密码是否为空
	 */
	private boolean checkEmpty(){
		// The fields are stored even when validation fails; the name is checked first, so at most
		// one toast shows.
		name = mName.getText().toString();
		pass = mPass.getText().toString();
		if(TextUtils.isEmpty(name)){
			Toast.makeText(mContext.getResources().getString(R.string.nameremind)).show();
			return false;
		}else if(TextUtils.isEmpty(pass)){
			Toast.makeText(mContext.getResources().getString(R.string.passremind)).show();
			return false;
		}
		return true;
	}

	private void loginSuccess() {
		Preferences.setSharedPreferences(mContext, "zhxy_login", "1");
		LoginService.getInstance().startService();
		ApplicationController.getInstance().ConnectZhxyWcServer();
		if(MyUtils.getPackageType(mContext) >= 20) {
			//登录成功时启动上传服务
			BootReceiver.startUploadService(ApplicationController.getInstance(), "GLogin");
			// "0" opens the home screen, "1" becomes "2" with nothing opened, and any other value
			// opens nothing.
			if (("0").equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
				Intent intent;
				if(MyUtils.getPackageType(mContext)==24){
					intent = new Intent(mContext, DHomeMainActivity.class);
				}else {
					intent = new Intent(mContext, THomeMainActivity.class);
				}
				mContext.startActivity(intent);
			} else if (("1").equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
				Preferences.setSharedPreferences(mContext, "TokenFailure", "2");
			}
		}
		else {
			if (("0").equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
				Intent intent = new Intent(mContext, SHomeMainActivity.class);
				mContext.startActivity(intent);
			} else if (("1").equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
				Preferences.setSharedPreferences(mContext, "TokenFailure", "2");
			}
		}
		// Runs on every path, after the service and upload start and any navigation.
		LoginService.getInstance().dismissDialog();
		mAppManager.removeActivity();
	}

	//系统设置页面返回后回填演示账号
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is ignored, so the demo account is reloaded however the settings screen
		// closed.
		if (requestCode == 1) {
			mName.setText(Preferences.getSharedPreferences(mContext, "demo_zhxy_user_name"));
			mPass.setText(Preferences.getSharedPreferences(mContext, "demo_zhxy_user_password"));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// While TokenFailure is "1", back calls exit() and the key event is consumed.
			if (("1").equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
				exit();
				return true;
			}
			return super.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}


	public void readPhoneState() {
		// Request code 2 matches the case handled in mPermissionGrant.onPermissionGranted.
		PermissionUtils.requestPermission(this,2, mPermissionGrant);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Hands the raw result to PermissionUtils, which reports to mPermissionGrant.
		PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, mPermissionGrant);
	}

}
