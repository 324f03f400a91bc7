/*
 * Downloads an app package as a pool task and shows its percentage in one progress bar and one
 * text view. call reports only through numbered messages to its handler. The handler redraws
 * progress and records the saved file name. On completion it posts a notification and starts the
 * package installer for savedirectory. As with course downloads, a progress of 100 or more opens a
 * dialog, and call waits for the answer.
 */
package com.android.learning.threads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Message;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.learning.common.HttpManager;
import com.android.learning.ui.BaseActivity;
import com.android.learning.utils.NetworkUtil;
import com.android.learning.utils.Tools;
import com.green.weclass.R;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public class VersionDownCaller implements Callable<Integer> {

	private ProgressBar progressCtrl;
	private TextView progressIndicator;
	private int progress = 0;
	private Activity activity;
	private Resources res;
	private HttpManager hm;
	/**
	 * This is null until the dialog is answered. It is volatile so the pool thread sees the write
	 * made from the dialog.
	 */
	private volatile Boolean reload = null;
	/**
	 * Set by setFuture; call waits for it before downloading.
	 */
	private volatile Future<?> future = null;
	private int seqNo = 1;
	private String link = null;
	private String file_name = null;
	private String savedirectory = null;
	private int totalsize = 0;
	private AsyncWorkHandler handler;

	public VersionDownCaller(BaseActivity activity, String link, int progress, String savedirectory,
			TextView progressIndicator, ProgressBar progressCtrl, int totalsize) {
		super();
		this.activity = activity;
		this.res = activity.getResources();
		this.progressCtrl = progressCtrl;
		this.progressIndicator = progressIndicator;
		this.hm = new HttpManager();
		this.link = link;
		this.progress = progress;
		this.savedirectory = savedirectory;
		this.totalsize = totalsize;
		this.handler = new AsyncWorkHandler() {
			public void handleMessage(Message msg) {
				int proc_id = msg.what;
				switch (proc_id) {
				case 5:
					// 下载出错
					Toast.makeText(VersionDownCaller.this.activity, "下载出错啦!", Toast.LENGTH_LONG).show();
					break;
				case 7:
					break;
				// Unlike course downloads, arg2 is shown as it is, so a zero rate draws 0%.
				case 9:
					VersionDownCaller.this.updateProgress(msg.arg2);
					break;
				// Redraws the percentage given to the constructor and does not use the message's
				// size.
				case 8:
					VersionDownCaller.this.updateProgress(VersionDownCaller.this.progress);
					break;
				case 18:
					Log.i("ELearnia", "暂停下载!");
					break;
				// Notification ids grow by one per completion through seqNo.
				case 6:
					// 下载完成
					String info = "企业管理系统的APK包下载完毕！";
					Tools.showSimpleNotification(VersionDownCaller.this.activity, 2130837634, info,
							VersionDownCaller.this.res.getString(R.string.learning_download_done), info,
							(VersionDownCaller.this.seqNo++) + 2131296345);
					// 调用安装提示
					Intent installIntent = new Intent(Intent.ACTION_VIEW);
					// The installer is pointed at savedirectory, not at the name received with
					// message 16, so savedirectory must be the full path of the package file.
					installIntent.setDataAndType(Uri.parse("file://" + VersionDownCaller.this.savedirectory),
							"application/vnd.android.package-archive");
					VersionDownCaller.this.activity.startActivity(installIntent);
					break;
				// getFileName returns null until this message has arrived.
				case 16:
					try {
						String savefile = (String) msg.obj;
						VersionDownCaller.this.file_name = savefile;
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 17:
					VersionDownCaller.this.alertReloadDialog();
					break;
				}
			}
		};
		// No initial progress message is sent here, so the bar keeps its current value until
		// message 8 or 9 arrives.
		if (this.progress >= 100) {
			// 显示确定框
			this.handler.sendEmptyMessage(17);
		}
	}

	@SuppressLint("DefaultLocale")
	private synchronized void updateProgress(int maxrate) {
		this.progressCtrl.setProgress(maxrate);
		String rate = String.format("%1$3d%%", maxrate);
		this.progressIndicator.setText(rate);
	}

	private void alertReloadDialog() {
		AlertDialog isExit = new AlertDialog.Builder(this.activity).setTitle(R.string.learning_tip)
				.setMessage(R.string.learning_exit_confirm)
				.setPositiveButton(R.string.learning_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						VersionDownCaller.this.reload = true;
					}
				}).setNegativeButton(R.string.learning_cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						VersionDownCaller.this.reload = false;
					}
				}).create();
		isExit.setCancelable(false);
		isExit.show();
	}

	public String getFileName() {
		return this.file_name;
	}

	@Override
	public Integer call() throws Exception {
		try {
			Log.i("ELearnia", "线程运行");
			if (!NetworkUtil.isNetworkAvailable(this.activity)) {
				Log.i("ELearnia", "网络不行啊!");
				throw new Exception("网络没力啊!");
			}

			// Waits for setFuture, which must receive the Future returned when this task was
			// submitted.
			while (this.future == null) {
			}
			// Makes the same choice as course downloads, but passes false as the fifth argument
			// and the size given to the constructor.
			if (this.progress < 100) {
				this.hm.downloadFile(this.link, this.handler, false, this.future, false, this.totalsize);
			} else {
				// 等待确定框的选择
				while (this.reload == null) {
				}

				if (this.reload) {
					this.hm.downloadFile(this.link, this.handler, true, this.future, false, this.totalsize);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.handler.sendEmptyMessage(5);
		} finally {
			Log.i("ELearnia", "进入finally");
			// Sent after every run; this handler does nothing with it.
			this.handler.sendEmptyMessage(7);
		}
		// Always returns 0; failures show up only as message 5 and its toast.
		return 0;
	}

	public void setFuture(Future<?> future) {
		this.future = future;
	}

	public HttpManager getHttp() {
		return this.hm;
	}

	public AsyncWorkHandler getHandler() {
		return handler;
	}
}
