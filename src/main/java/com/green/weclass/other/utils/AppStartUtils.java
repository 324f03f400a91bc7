/*
 * Opens another installed app found by its displayed label. If no app has that label, it asks
 * whether to download it, gets the download address from the server, saves the apk in the download
 * directory and starts the installer. initUpdate must run first, because it stores the context,
 * label and apk path on the shared instance that downloadAPP, both handlers and installApp read
 * later. Control goes from the dialog to downloadAPP, to addressHandler when the reply arrives, to
 * a background copy thread, and back through installHandler to installApp.
 */
package com.green.weclass.other.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import androidx.appcompat.app.AlertDialog;

import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.student.bean.UpdateApkBean;
import com.green.weclass.mvc.student.bean.UpdateApkBeanResult;
import com.green.weclass.other.widget.Toast;
import com.green.weclass.service.UpdateApkService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

/**
 * 打开其它应用（按应用名称查找已安装的应用）；没有安装时，从服务器取下载地址，下载并安装
 */
public class AppStartUtils {

	/**
	 * Only one instance exists, so each initUpdate call replaces the context, name and path that a
	 * pending download will use.
	 */
	private static AppStartUtils instance;
	private Context mContext;
	private String appName;
	private String apkFile;

	public static AppStartUtils getInstance() {
		if (instance == null) {
			instance = new AppStartUtils();
		}
		return instance;
	}

	public void initUpdate(Context context, final UpdateApkService.OnGetWritePermissionListener listener, String name) {
		this.mContext = context;
		this.appName = name;
		// The file is named after the label, e.g. label X gives "<download dir>X.apk"; installApp
		// checks and opens this same path.
		this.apkFile = MyUtils.getDownloadPath(context) + name + ".apk";
		Intent launch = getLaunchIntent(context, name);
		if (launch != null) {
			context.startActivity(launch);
			return;
		}
		new AlertDialog.Builder(context).setMessage("尚未安装" + name + "，是否下载安装？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// From Android M on, when a listener is given, only the listener is called
						// and no download starts here; otherwise downloadAPP runs at once.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && listener != null) {
							listener.OnGetWritePermissionApp();
						} else {
							downloadAPP();
						}
					}
				}).setNegativeButton("取消", null).show();
	}

	/**
	 * Compares the label of every installed application with name exactly and returns the launch
	 * intent of the first match; that intent is null when the package has no launcher activity.
	 */
	private static Intent getLaunchIntent(Context context, String name) {
		PackageManager pm = context.getPackageManager();
		List<ApplicationInfo> apps = pm.getInstalledApplications(0);
		for (ApplicationInfo app : apps) {
			if (name.equals(String.valueOf(app.loadLabel(pm)))) {
				return pm.getLaunchIntentForPackage(app.packageName);
			}
		}
		return null;
	}

	/** 向服务器查询该应用的下载地址并下载 */
	public void downloadAPP() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("m", "login/interfaceGetMobileclient?");
		params.put("appname", appName);
		UIHelper.getBeanList(params, addressHandler, UpdateApkBeanResult.class.getName());
	}

	private Handler addressHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Success means what is 1 and the result list is non-empty; only the first record's
			// address is used.
			if (msg.what == 1 && msg.obj != null && !((UpdateApkBeanResult) msg.obj).getResult().isEmpty()) {
				final UpdateApkBean bean = ((UpdateApkBeanResult) msg.obj).getResult().get(0);
				Toast.makeText("正在下载" + appName).show();
				// The copy runs on its own thread and reports back through installHandler: 1 when
				// the file is fully written, 0 on any exception.
				new Thread() {
					@Override
					public void run() {
						try {
							InputStream is = new URL(bean.getUpdateadress()).openStream();
							FileOutputStream fos = new FileOutputStream(apkFile);
							byte[] buffer = new byte[1024];
							for (int n; (n = is.read(buffer)) > 0; ) {
								fos.write(buffer, 0, n);
							}
							fos.close();
							is.close();
							installHandler.sendEmptyMessage(1);
						} catch (Exception e) {
							installHandler.sendEmptyMessage(0);
						}
					}
				}.start();
			} else {
				Toast.makeText(appName + "下载地址获取失败").show();
			}
		}
	};

	private Handler installHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				installApp();
			} else {
				Toast.makeText(appName + "下载失败").show();
			}
		}
	};

	public void installApp() {
		// The package manager must be able to parse the saved file; otherwise it is reported
		// incomplete and is not opened.
		if (MyUtils.getUninatllApkInfo(mContext, apkFile)) {
			mContext.startActivity(MyUtils.openFile(mContext, new File(apkFile)));
		} else {
			Toast.makeText(appName + "安装包不完整").show();
		}
	}
}
