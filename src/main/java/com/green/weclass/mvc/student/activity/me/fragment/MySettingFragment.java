/*
 * Builds the settings page. baseInitView wires the layout rows to onClick and shows or hides rows
 * by package type, and baseInit fills in the avatar, name and id. onClick sends each row to an
 * activity, a confirmation dialog or the update service. Logging out goes from a dialog to
 * loginOut, whose handler calls loginOutSuccess to clear stored login state, stop the daemon
 * service and open LoginActivity; an OK result for request 1 takes the same path. The static
 * MyUtils.SETTING_FLUSH_LOCK, set true at logout, makes the next onResume reload the profile once.
 */
package com.green.weclass.mvc.student.activity.me.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.green.weclass.AppManager;
import com.green.weclass.ApplicationController;
import com.green.weclass.R;
import com.green.weclass.mvc.LoginActivity;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseFragment;
import com.green.weclass.mvc.demo.SysSetActivity;
import com.green.weclass.mvc.student.activity.SysByStudentActivity;
import com.green.weclass.mvc.student.activity.WebviewActivity;
import com.green.weclass.mvc.student.activity.dt.DynamicMeActivity;
import com.green.weclass.mvc.student.activity.home.SHomeMainActivity;
import com.green.weclass.mvc.student.activity.home.grfw.szda.PersonInformationActivity;
import com.green.weclass.mvc.student.activity.home.grfw.szda.TPersonInformationActivity;
import com.green.weclass.mvc.student.activity.home.grfw.txl.ContactsActivity;
import com.green.weclass.mvc.student.activity.home.grfw.wdrc.CalenderPersonActivity;
import com.green.weclass.mvc.student.activity.me.AboutMeActivity;
import com.green.weclass.mvc.student.activity.me.DynamicMyInfoActivity;
import com.green.weclass.mvc.student.activity.me.NoticeSettingActivity;
import com.green.weclass.mvc.student.activity.me.QRCodeCardActivity;
import com.green.weclass.mvc.student.activity.me.UpdatePassWordActivity;
import com.green.weclass.mvc.teacher.activity.SysByTeacherActivity;
import com.green.weclass.other.cusView.RoundImageView;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.Toast;
import com.green.weclass.service.DaemonService;
import com.green.weclass.service.LoginService;
import com.green.weclass.service.UpdateApkService;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.HashMap;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * 设置
 */
@SuppressLint("ValidFragment")
public class MySettingFragment extends BaseFragment implements
		View.OnClickListener {

	private TextView name; // 名字
	/**
	 * Filled in baseInit with the stored xgh and sex joined by two spaces, e.g. "2019001  男".
	 */
	private TextView flag; // xgh 、sex
	private RoundImageView user_image; // 头像
	/**
	 * Only looked up and made visible for package types 24 and 14; for other types this field
	 * stays null.
	 */
	private ImageView demo_config_img; // 系统设置

	/**
	 * Handed to initUpdate when the version row is tapped; it stays null if neither the
	 * constructor nor a SHomeMainActivity host supplies one.
	 */
	private UpdateApkService.OnGetWritePermissionListener mOnGetWritePermissionListener;
	private UpdateApkService mUpdateService;

	/**
	 * Used when the system recreates the fragment: the service is the app's one UpdateApkService,
	 * which the hosts pass as well. The listener is taken from a student home host in baseInitView.
	 */
	public MySettingFragment() {
		mUpdateService = UpdateApkService.getInstance();
	}

	/**
	 * The version row calls mUpdateService directly, so it must be non-null.
	 */
	public MySettingFragment(UpdateApkService.OnGetWritePermissionListener onGetWritePermissionListener, UpdateApkService updateService) {
		mOnGetWritePermissionListener = onGetWritePermissionListener;
		mUpdateService = updateService;
	}

	@Override
	protected int getContentLayout() {
		return R.layout.activity_my_setting;
	}

	@Override
	protected void baseInitView() {
		super.baseInitView();
		// Only fills the listener when the constructor left it unset, as the no-arg constructor
		// does; a host that is not SHomeMainActivity leaves it null.
		if (mOnGetWritePermissionListener == null && mContext instanceof SHomeMainActivity) {
			mOnGetWritePermissionListener = ((SHomeMainActivity) mContext).mOnGetWritePermissionListener;
		}
		mRootView.findViewById(R.id.llayout_information).setOnClickListener(this);
		// The row bound here is set_about_text, and its click opens AboutMeActivity in onClick.
		RelativeLayout webLResetPwd = (RelativeLayout) mRootView
				.findViewById(R.id.set_about_text);
		webLResetPwd.setOnClickListener(this);
		Button logout = (Button) mRootView.findViewById(R.id.zhuxiao);
		logout.setOnClickListener(this);
		RelativeLayout cleanCache = (RelativeLayout) mRootView
				.findViewById(R.id.set_cleancache_text);
		cleanCache.setOnClickListener(this);
		name = (TextView) mRootView.findViewById(R.id.mysetting_name);
		flag = (TextView) mRootView.findViewById(R.id.mysetting_flag);
		user_image = (RoundImageView) mRootView.findViewById(R.id.user_image);
		TextView versionTV = (TextView) mRootView.findViewById(R.id.version_tv);
		// Any failure in the package lookup falls back to the text "V1.0"; on success a
		// versionName of "2.3" shows as "V2.3".
		try {
			String pkName = mContext.getPackageName();
			String versionName = mContext.getPackageManager().getPackageInfo(
					pkName, 0).versionName;
			versionTV.setText("V" + versionName);
		} catch (Exception e) {
			versionTV.setText("V1.0");
		}
		mRootView.findViewById(R.id.setting_all).setOnClickListener(this);// 消息提醒
		mRootView.findViewById(R.id.edit_passward).setOnClickListener(this);// 修改密码
		mRootView.findViewById(R.id.contacts).setOnClickListener(this);// 通讯录
		mRootView.findViewById(R.id.calender).setOnClickListener(this); // 我的日程
		mRootView.findViewById(R.id.rela_elc_personinfo).setOnClickListener(this); // 学生档案
		mRootView.findViewById(R.id.rela_mydynamic).setOnClickListener(this); // 我的动态
		mRootView.findViewById(R.id.version_rl).setOnClickListener(this); // 版本更新
		mRootView.findViewById(R.id.qc_card_rl).setOnClickListener(this); // 我的二维码名片
		mRootView.findViewById(R.id.network_accounting_rl).setOnClickListener(this); // 网络计费
		mRootView.findViewById(R.id.sys_rl).setOnClickListener(this); // 系统设置

		// getPackageType is read again for each comparison. A type that matches none of the
		// branches, such as 11, keeps the layout's default rows. Types 22/12, 23/13 and 24/14 all
		// hide contacts, calendar, archive and dynamic rows and show the QR card row.
		if (21 == MyUtils.getPackageType(mContext)) {
			webLResetPwd.setBackgroundColor(MyUtils.getColor(mContext, R.color.bg_home_default));
			mRootView.findViewById(R.id.version_rl).setBackgroundColor(MyUtils.getColor(mContext, R.color.white));
		} else if (22 == MyUtils.getPackageType(mContext)
				|| 12 == MyUtils.getPackageType(mContext)) {
			mRootView.findViewById(R.id.contacts)
					.setVisibility(View.GONE);
			mRootView.findViewById(R.id.calender).setVisibility(View.GONE);
			mRootView.findViewById(R.id.rela_elc_personinfo).setVisibility(
					View.GONE);
			mRootView.findViewById(R.id.rela_mydynamic).setVisibility(View.GONE);
			mRootView.findViewById(R.id.qc_card_rl).setVisibility(
					View.VISIBLE);
		} else if (23 == MyUtils.getPackageType(mContext)
				|| 13 == MyUtils.getPackageType(mContext)) {
			mRootView.findViewById(R.id.contacts)
					.setVisibility(View.GONE);
			mRootView.findViewById(R.id.calender).setVisibility(View.GONE);
			mRootView.findViewById(R.id.rela_elc_personinfo).setVisibility(
					View.GONE);
			mRootView.findViewById(R.id.rela_mydynamic).setVisibility(
					View.GONE);
			mRootView.findViewById(R.id.qc_card_rl).setVisibility(
					View.VISIBLE);
		} else if (24 == MyUtils.getPackageType(mContext)
				|| 14 == MyUtils.getPackageType(mContext)) {
			// The config icon opens SysSetActivity with request code 1; an OK result from it runs
			// loginOutSuccess in onActivityResult.
			demo_config_img = (ImageView) mRootView.findViewById(R.id.demo_config_img);
			demo_config_img.setVisibility(View.VISIBLE);
			demo_config_img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					startActivityForResult(new Intent(mContext, SysSetActivity.class), 1);
				}
			});
			mRootView.findViewById(R.id.contacts)
					.setVisibility(View.GONE);
			mRootView.findViewById(R.id.calender).setVisibility(View.GONE);
			mRootView.findViewById(R.id.rela_elc_personinfo).setVisibility(
					View.GONE);
			mRootView.findViewById(R.id.rela_mydynamic).setVisibility(
					View.GONE);
			mRootView.findViewById(R.id.qc_card_rl).setVisibility(
					View.VISIBLE);
		}
	}

	@Override
	protected void baseInit() {
		super.baseInit();
		// Uses the stored head-photo URL when it is non-empty. Otherwise it builds a picture URL
		// from getPicUrl with the token and xgh appended, the same form onActivityResult uses.
		String url = !"".equals(Preferences.getZhxyHeadPhoto(mContext)) ? Preferences
				.getZhxyHeadPhoto(mContext) : URLUtils.getPicUrl + "&token="
				+ Preferences.getZhxyToken()
				+ "&table_name=zhxy_sys_user_photo&pk_name=xgh&tp_name=gxtx&id="
				+ Preferences.getZhxyXgh();
		ImageLoader.getInstance().displayImage(url, user_image,
				MyUtils.getHeadImageOptions(), MyUtils.getImageListener());
		name.setText(Preferences.getZhxyRealName(mContext));
		flag.setText(Preferences.getZhxyXgh(mContext) + "  "
				+ Preferences.getZhxyUserSex(mContext));
	}

	@Override
	public void onResume() {
		super.onResume();
		// The flag is static and shared; loginOutSuccess sets it true, so the next resume of this
		// page reloads avatar, name and id.
		if (MyUtils.SETTING_FLUSH_LOCK)
			flush();
	}

	private void flush() {
		// Cleared before reloading, so one raised flag causes one refresh, not one on every
		// resume.
		MyUtils.SETTING_FLUSH_LOCK = false;
		baseInit();
	}

	public void onClick(View v) {
		// Dispatches on the view id; a click from an id not listed below does nothing.
		int id = v.getId();
		if (id == R.id.set_about_text) {

			startActivity(new Intent(mContext, AboutMeActivity.class));

		} else if (id == R.id.zhuxiao) {

			// The dialog cannot be dismissed by back or outside touch, so the user must choose;
			// only the positive button starts loginOut.
			AlertDialog.Builder ad1 = new AlertDialog.Builder(mContext);
			ad1.setTitle("系统提示");
			ad1.setCancelable(false);
			ad1.setMessage("是否注销当前用户");
			ad1.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int i) {
					dialog.dismiss();
					loginOut();
				}
			});
			ad1.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int i) {
							dialog.dismiss();
						}
					});
			ad1.show();

		} else if (id == R.id.set_cleancache_text) {

			AlertDialog.Builder builder = new AlertDialog.Builder(
					mContext);
			builder.setMessage("是否清除全部缓存");
			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						@SuppressWarnings("deprecation")
						@Override
						public void onClick(DialogInterface dialog,
											int which) {
							// Clears the WebView session cookies, then resets three preference
							// keys and deletes all contacts from the app database. Finally it
							// deletes the cache directory's files and reports the size
							// RecursionDeleteFileSize returns.
							CookieSyncManager
									.createInstance(mContext);
							CookieSyncManager.getInstance()
									.startSync();
							CookieManager.getInstance()
									.removeSessionCookie();
							Preferences.setSharedPreferences(
									mContext,
									"zhxy_update_contact", "0");// 客户端加载好友
							Preferences.setSharedPreferences(
									mContext, "ZHXY_URLS", "0");
							Preferences.setSharedPreferences(
									mContext, "xg_wsjc_ss", "");

							ApplicationController
									.getInstance()
									.getDatabase()
									.deleteAllContacts();

							long size = MyUtils
									.RecursionDeleteFileSize(new File(
											MyUtils.getCachePath(mContext)));
							// The toast joins "成功清除", the size formatted by getPrintSize, and
							// "缓存".
							Toast.makeText(
									"成功清除"
											+ MyUtils
											.getPrintSize(size)
											+ "缓存")
									.show();
							dialog.dismiss();
						}
					});
			builder.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
											int which) {
							dialog.dismiss();
						}
					});
			builder.show();

		} else if (id == R.id.edit_passward) {
			startActivity(new Intent(mContext,
					UpdatePassWordActivity.class));
		} else if (id == R.id.setting_all) {
			startActivity(new Intent(mContext, NoticeSettingActivity.class));
		} else if (id == R.id.calender) {
			startActivity(new Intent(mContext, CalenderPersonActivity.class));
		} else if (id == R.id.contacts) {
			startActivity(new Intent(mContext, ContactsActivity.class));
		} else if (id == R.id.llayout_information) {//修改头像
			startActivityForResult(new Intent(mContext, DynamicMyInfoActivity.class), 3);
		} else if (id == R.id.rela_mydynamic) {
			startActivity(new Intent(mContext, DynamicMeActivity.class));
		} else if (id == R.id.rela_elc_personinfo) {
			// A login type of exactly "1" opens PersonInformationActivity; any other value,
			// including an empty one, opens TPersonInformationActivity.
			if ("1".equals(Preferences.getDllx())) {
				startActivity(new Intent(mContext,
						PersonInformationActivity.class));
			} else {
				startActivity(new Intent(mContext,
						TPersonInformationActivity.class));
			}
		} else if (id == R.id.version_rl) {
			// Uses the service and listener set by a constructor or baseInitView. A null
			// mUpdateService would throw here; the 0 and the login type are passed straight
			// through.
			mUpdateService.initUpdate(mContext, Preferences.getDllx(), 0, mOnGetWritePermissionListener);
		} else if (id == R.id.network_accounting_rl) {
			// Opens the web view with a URL made from ZHXY_WLJF_URL plus a fixed login path, and
			// passes its title under the "flag" extra.
			startActivity(new Intent(mContext, WebviewActivity.class)
					.putExtra(
							"url",
							URLUtils.ZHXY_WLJF_URL
									+ "/wap_login_success.php?clientid=zhxy")
					.putExtra("flag", "网络计费登录系统"));
		} else if (id == R.id.qc_card_rl) {
			startActivity(new Intent(mContext, QRCodeCardActivity.class));
		} else if (id == R.id.sys_rl) {
			// The same threshold of 20 decides badge removal in loginOutSuccess; any value of 20
			// or more opens the teacher screen.
			if (MyUtils.getPackageType(mContext) >= 20) {// 老师
				startActivity(new Intent(mContext, SysByTeacherActivity.class));
			} else {// 学生
				startActivity(new Intent(mContext, SysByStudentActivity.class));
			}
		}
	}

	private void loginOut() {

		// The "m" entry carries the server method path and the token identifies the session to
		// end.
		HashMap<String, String> params = new HashMap<>();
		params.put("m", "login/logout?");
		params.put("token", Preferences.getZhxyToken(mContext));
		UIHelper.getBeanList(params, new Handler() {

			@Override
			public void handleMessage(Message msg) {
				// handleMessage never looks at msg, so any message the request delivers leads to
				// the toast and the local logout.
				Toast.makeText(mContext.getResources().getString(R.string.write_off_scuess)).show();
				loginOutSuccess();
			}
		});
	}

	private void loginOutSuccess() {
		Intent loginIntent = new Intent();
		// The steps clear state before the new screen starts. They set autoLogin to "0", stop the
		// LoginService callbacks, blank session_id and zhxy_login, reset the contact flag, wipe
		// the jsjl id and token, disconnect, and stop the daemon service.
		Preferences.setSharedPreferences(mContext, "autoLogin", "0");
		loginIntent.setClass(mContext, LoginActivity.class);
		if (MyUtils.getPackageType(mContext) >= 20) {// 教师客户端
			// The badge count is only removed for package types of 20 or more.
			ShortcutBadger.removeCount(mContext);// 移除角标
		}
		LoginService.getInstance().removeCallbacks();
		Preferences.setSharedPreferences(mContext, "session_id", "");
		Preferences.setSharedPreferences(mContext, "zhxy_login", "0");
		Preferences.setSharedPreferences(mContext, "zhxy_update_contact", "0");// 客户端加载好友
		SharedPreferences zrxy_sp = mContext.getSharedPreferences("jsjl_config",
				Context.MODE_PRIVATE);
		// These keys live in the separate jsjl_config file, not in the store Preferences writes
		// to; apply saves them asynchronously.
		zrxy_sp.edit().putString("jsjl_id", "").putString("jsjl_token", "").apply();
		ApplicationController.getInstance().DisconnectZhxyWcServer();
		Intent srv = new Intent(mContext, DaemonService.class);
		srv.putExtra("flag", "GLogin");
		mContext.stopService(srv);
		// Both flags tell this page and the friend list to reload their data once the next user is
		// logged in.
		MyUtils.SETTING_FLUSH_LOCK = true;
		MyUtils.FRIEND_FLUSH_LOCK = true;
		startActivity(loginIntent);
		// The host activity is taken out of AppManager after LoginActivity has been started.
		AppManager.getAppManager().removeActivity(getActivity());
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 comes from the config icon and request 3 from the information row; other codes
		// are ignored.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			loginOutSuccess();
		}else if (requestCode == 3) {//刷新头像
			// The avatar is rebuilt from the picture URL whatever the result code. It does not use
			// the stored head-photo URL, so a changed picture shows on return from
			// DynamicMyInfoActivity.
			String url = URLUtils.getPicUrl
					+ "&token="
					+ Preferences.getZhxyToken()
					+ "&table_name=zhxy_sys_user_photo&pk_name=xgh&tp_name=gxtx&id="
					+ Preferences.getZhxyXgh();
			ImageLoader.getInstance().displayImage(url,
					user_image, MyUtils.getHeadImageOptions(),
					MyUtils.getImageListener());
		}
	}
}
