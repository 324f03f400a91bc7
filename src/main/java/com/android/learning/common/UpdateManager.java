/*
 * Checks a server for a newer app build, asks the user whether to update, downloads the package to
 * external storage on a worker thread and hands it to the system installer. checkAppUpdate reads
 * the installed version and passes a Handler to UIHelper.getVersionUpdateInfo. When that handler
 * gets a result whose version name differs from the installed one, showNoticeDialog offers the
 * update, and accepting it opens showDownloadDialog, which calls downloadApk. The download thread
 * and the UI share fileLength, currentDownloadSize, progress and interceptFlag, and the thread
 * reports to mHandler with DOWN_UPDATE, DOWN_OVER or DOWN_NOSDCARD messages, which update the
 * views.
 */
package com.android.learning.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.learning.ExamApplication;
import com.android.learning.bean.UpgradeBean;
import com.android.learning.bean.UpgradeBeanResult;
import com.android.learning.ui.UIHelper;
import com.android.learning.utils.StringUtils;
import com.green.weclass.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * @category 版本控制管理
 */

public class UpdateManager {

	/**
	 * Single shared instance, created on the first getUpdateManager call; its fields carry state
	 * from one check to the next.
	 */
	private static UpdateManager updateManager;
	private static final String TAG = "UpdateManager";

	private Context mContext;
	private ProgressDialog mProDialog;
	private ExamApplication appContext;
	private Display display;

	private int curVersionCode;
	private String curVersionName = "";

	// 更新信息
	private String updateMsg = "";
	private String apkUrl = "";

	private Dialog noticeDialog;
	private Dialog downloadDialog;
	private UpgradeBean mUpdate;
	/* 下载包安装路径 */
	private String savePath = "";
	private String apkFilePath = "";
	private String apkName = "";

	private ProgressBar mProgress;
	private TextView downloadSize;
	private Thread downLoadThread; // 下载线程

	private static final int DOWN_UPDATE = 1;
	private static final int DOWN_OVER = 2;
	private static final int DOWN_NOSDCARD = 0;
	private int fileLength = 0;
	private int currentDownloadSize = 0;
	private int progress;

	/**
	 * volatile because the cancel button sets it on the UI thread while the download loop reads it
	 * on the worker thread; downloadApk resets it before each download.
	 */
	private volatile boolean interceptFlag = false; // 用于判断用户是否中止下载

	// 单例模式，返回updateManager对象
	public static UpdateManager getUpdateManager() {
		if (updateManager == null) {
			updateManager = new UpdateManager();
		}
		return updateManager;
	}

	// 检查App更新
	// isShowMsg是否显示提示
	public void checkAppUpdate(Context context, Display display,
			final boolean isShowMsg) {
		// Kept so showDownloadDialog can size the progress dialog to the screen; it stays set for
		// later checks that use the overload without a display.
		this.display = display;
		checkAppUpdate(context, isShowMsg);
	}

	public void checkAppUpdate(Context context, final boolean isShowMsg) {
		this.mContext = context;
		appContext = (ExamApplication) mContext.getApplicationContext();
		// Must run before the response arrives, since curVersionName is the value the handler
		// compares against the server's version name.
		getCurrentVersion();
		if (isShowMsg) {
			// 显示提示对话框
			mProDialog = ProgressDialog.show(mContext, null, context
					.getResources().getString(R.string.learning_checking_update), true, true);
		}

		// Receives the result of UIHelper.getVersionUpdateInfo: what 1 with an UpgradeBeanResult
		// means a response arrived, and any other what is handled as a failed check.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				// The checking spinner is closed whatever the outcome, before any other dialog is
				// shown.
				if (isShowMsg && mProDialog != null) {
					mProDialog.dismiss();
				}

				if (msg.what == 1) {
					UpgradeBeanResult obj = (UpgradeBeanResult) msg.obj;
					if (obj != null) {
						// An empty error message means the server answered normally; a non-empty
						// one ends the check with no dialog, even when isShowMsg is true.
						if (StringUtils.isEmpty(obj.getErrMsg())) {

							mUpdate = obj.getUpgradeBean();

							if (mUpdate != null) {
								// 版本名不同即提示更新
								if (!curVersionName.equalsIgnoreCase(mUpdate.getVersionname())) {
									// Names are compared as text without ordering, so installed
									// 2.1 against server 2.0 still prompts an update.
									apkUrl = mUpdate.getDownurl();
									Log.i(TAG,
											"-----  upgrade versionCode= apk url="
													+ apkUrl);
									updateMsg = mUpdate.getDescription();

									// 显示提示对话框
									showNoticeDialog();
								} else if (isShowMsg) {
									// Only a user-requested check reports that the app is current;
									// a silent check shows nothing.
									AlertDialog.Builder builder = new AlertDialog.Builder(
											mContext);
									builder.setTitle(R.string.learning_update_title);
									builder.setMessage(R.string.learning_no_update);
									builder.setPositiveButton(
											android.R.string.ok, null);
									builder.create().show();
								}
							}
						}
					}
				} else {
					// A failed request is reported only when the user asked for the check.
					if (isShowMsg) {
						AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
						builder.setTitle(R.string.learning_update_title);
						builder.setMessage(R.string.learning_update_error);
						builder.setPositiveButton(android.R.string.ok, null);
						builder.create().show();
					}
				}

			}
		};

		// The request completes later on handler, so this method returns before any result dialog
		// appears.
		UIHelper.getVersionUpdateInfo(appContext, handler);
	}

	/**
	 * 获取软件版本信息
	 */
	private void getCurrentVersion() {
		try {
			// Flag 0 asks for no extra package data, as only versionName and versionCode are read;
			// if the lookup fails the earlier values stay, an empty name on first use.
			PackageInfo info = mContext.getPackageManager().getPackageInfo(
					mContext.getPackageName(), 0);
			curVersionName = info.versionName;
			curVersionCode = info.versionCode;

			Log.i(TAG, "------ currentVersionCode=" + curVersionCode);
			Log.i(TAG, "------ currentVersionName=" + curVersionName);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace(System.err);
		}
	}

	// 显示版本更新通知对话框
	private void showNoticeDialog() {
		final AlertDialog alertDialog = new AlertDialog.Builder(mContext)
				.create();
		// The dialog is shown first so its window exists to take the custom
		// learning_update_manager layout.
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.learning_update_manager);

		TextView alertTitle = (TextView) window
				.findViewById(R.id.alertTitle);
		TextView dialogMessage = (TextView) window
				.findViewById(R.id.dialogMessage);
		alertTitle.setText(R.string.learning_downloading_update);
		dialogMessage.setText(updateMsg);

		Button dlgBtnOK = (Button) window
				.findViewById(R.id.dlgBtnOK);
		dlgBtnOK.setText("立即更新");
		dlgBtnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				showDownloadDialog();
			}
		});

		Button dlgBtnCancel = (Button) window
				.findViewById(R.id.dlgBtnCancel);
		dlgBtnCancel.setText("以后再说");
		dlgBtnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});

	}

	// 显示版下载进度框
	private void showDownloadDialog() {

		// The file name embeds the server version name, e.g. version 3.2 gives weike3.2.apk, which
		// the download thread saves under the update folder.
		apkName = "weike" + mUpdate.getVersionname() + ".apk";

		// 构造软件下载对话框
		downloadDialog = new AlertDialog.Builder(mContext).create();
		downloadDialog.show();
		Window window = downloadDialog.getWindow();
		window.setContentView(R.layout.progress_progressbar);

		// Width is the display width minus 60 pixels, e.g. 720 gives 660; without a display the
		// dialog keeps its default width.
		if (display != null) {
			WindowManager.LayoutParams params = downloadDialog.getWindow().getAttributes();

			params.width = display.getWidth() - 60;

			downloadDialog.getWindow().setAttributes(params);
		}

		TextView apkname_view = (TextView) window
				.findViewById(R.id.progress_apkname);
		apkname_view.setText(apkName);
		TextView downloadTextView = (TextView) window
				.findViewById(R.id.progress_downbyte);
		downloadSize = (TextView) window.findViewById(R.id.progress_size);
		mProgress = (ProgressBar) window.findViewById(R.id.progress_bar);

		Button btnOK = (Button) window.findViewById(R.id.progress_ok);
		btnOK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Closing also cancels: the loop checks interceptFlag after each chunk is written
				// and stops without sending DOWN_OVER, so no install follows.
				downloadDialog.dismiss();

				// 设置取消状态
				interceptFlag = true;
			}
		});

		// 下载文件
		downloadApk();
	}

	/**
	 * Runs on downLoadThread: chooses the save path, streams apkUrl into the file in 1024-byte
	 * chunks and posts progress to mHandler after every read.
	 */
	private Runnable mdownApkRunnable = new Runnable() {
		@Override
		public void run() {
			try {

				// The path is built only while external storage is mounted, under Learning/Update/
				// in the storage root.
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					savePath = Environment.getExternalStorageDirectory()
							.getAbsolutePath() + "/Learning/Update/";
					File file = new File(savePath);
					if (!file.exists()) {
						file.mkdirs();
					}
					apkFilePath = savePath + apkName;
				}

				if (apkFilePath == null || apkFilePath == "") {
					// Sends DOWN_NOSDCARD so the UI closes the progress dialog and reports that no
					// storage is available.
					mHandler.sendEmptyMessage(DOWN_NOSDCARD);
					return;
				}

				File ApkFile = new File(apkFilePath);

				if (ApkFile.exists()) {
					ApkFile.deleteOnExit();
				}

				FileOutputStream fos = new FileOutputStream(ApkFile);

				URL url = new URL(apkUrl);

				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();
				conn.connect();
				// Size reported by the server, used as the denominator for both the percentage and
				// the size text.
				fileLength = conn.getContentLength();
				InputStream is = conn.getInputStream();

				currentDownloadSize = 0;

				byte[] buffer = new byte[1024];
				int len;
				// 用户取消下载时退出循环
				do {
					len = is.read(buffer);
					currentDownloadSize += len;
					if (fileLength != 0) {
						// Percentage of bytes read, e.g. 512000 of 2048000 bytes gives 25.
						progress = (int) (((float) currentDownloadSize / fileLength) * 100);
					}
					// 更新进度
					mHandler.sendEmptyMessage(DOWN_UPDATE);

					// 如果下载完毕
					if (len <= 0) {
						// A non-positive read marks the end of the stream; DOWN_OVER closes the
						// dialog and starts the install.
						mHandler.sendEmptyMessage(DOWN_OVER);
						break;
					}

					fos.write(buffer, 0, len);
				} while (!interceptFlag);
				fos.close();
				is.close();

			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	};

	// 下载apk
	private void downloadApk() {
		// Reset so a download started after an earlier cancel is not stopped straight away.
		interceptFlag = false;
		downLoadThread = new Thread(mdownApkRunnable);
		downLoadThread.start();
	}

	/**
	 * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
	 * created this instance; the download thread posts to it to reach the views.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {

			switch (msg.what) {
			case DOWN_UPDATE:
				mProgress.setProgress(progress);
				// Shows bytes read over total size, each formatted by StringUtils.convertStorage.
				downloadSize.setText(StringUtils
						.convertStorage(currentDownloadSize) + "/"
						+ StringUtils.convertStorage(fileLength));
				break;
			case DOWN_OVER:
				downloadDialog.dismiss();
				installApk();
				break;
			case DOWN_NOSDCARD:
				downloadDialog.dismiss();
				Toast.makeText(mContext, R.string.learning_no_sdcard, 3000).show();
				break;
			default:
				break;
			}
		}
	};

	private void installApk() {
		try {
			File apkfile = new File(apkFilePath);
			// Returns quietly when the file is absent; other exceptions, such as no activity
			// handling the intent, are caught and ignored.
			if (!apkfile.exists()) {
				return;
			}

			Intent i = new Intent(Intent.ACTION_VIEW);
			// A file URI with the package-archive MIME type asks the system installer to open the
			// downloaded file.
			i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
					"application/vnd.android.package-archive");

			mContext.startActivity(i);
		} catch (Exception e) {
		}
	}

}
