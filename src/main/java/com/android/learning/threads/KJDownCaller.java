/*
 * Downloads one courseware video as a pool task and keeps its record and progress views current.
 * call runs on a pool thread and reports only through numbered messages to its handler. The
 * handler's handleMessage updates and saves the CoursewareDB and changes the views. Extra progress
 * bars and labels can mirror the same percentage. When the stored progress is already 100 or more,
 * the constructor queues a dialog, and call waits for the answer before downloading again or
 * skipping.
 */
package com.android.learning.threads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.learning.bean.CoursewareDB;
import com.android.learning.common.HttpManager;
import com.android.learning.db.DatabaseCourseware;
import com.android.learning.utils.NetworkUtil;
import com.android.learning.utils.Tools;
import com.green.weclass.R;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public class KJDownCaller implements Callable<Integer> {

	/**
	 * These are filled by the add methods. updateProgress pairs otherProgCtrl and otherIndicator
	 * by index, so both lists need the same number of entries.
	 */
	private ArrayList<CoursewareDB> otherWare = null;
	private ArrayList<ProgressBar> otherProgCtrl = null;
	private ArrayList<TextView> otherIndicator = null;

	private CoursewareDB courseware;
	private ProgressBar progressCtrl;
	private TextView progressIndicator;
	private Button playCtrl;
	private View downicon;
	private int progress = 0;
	private Activity activity;
	private Resources res;
	private HttpManager hm;
	/**
	 * This is null until the dialog is answered, then true to download again or false to skip. It
	 * is volatile so the pool thread sees the write made from the dialog.
	 */
	private volatile Boolean reload = null;
	/**
	 * Set through setFuture from another thread; call waits until it is non-null and then passes
	 * it on to the download.
	 */
	private volatile Future<?> future = null;
	/**
	 * Added to the notification id and then incremented, so each completion uses an id one higher
	 * than the last.
	 */
	private int seqNo = 1;
	DatabaseCourseware databaseCourseware = new DatabaseCourseware();
	private AsyncWorkHandler handler;

	public KJDownCaller(Activity activity, Button playCtrl, View downicon, TextView progressIndicator,
			ProgressBar progressCtrl, CoursewareDB courseware) {
		super();
		this.courseware = courseware;
		this.activity = activity;
		this.res = activity.getResources();
		this.playCtrl = playCtrl;
		this.progressCtrl = progressCtrl;
		this.downicon = downicon;
		this.progressIndicator = progressIndicator;
		this.progress = this.courseware.getProgress();
		this.hm = new HttpManager();
		this.handler = new AsyncWorkHandler() {

			public void handleMessage(Message msg) {
				int proc_id = msg.what;
				switch (proc_id) {
				// This message arrives before the 7 sent from finally, so the failed status 4 is
				// what message 7 saves and acts on.
				case 5:
					// 下载出错
					Toast.makeText(KJDownCaller.this.activity, "下载出错啦!",
							Toast.LENGTH_LONG).show();
					KJDownCaller.this.courseware
							.setDownloadstatus(4);
					break;
				case 8:
					// 视频大小
					KJDownCaller.this.courseware.setVideosize(msg.arg1);
					Tools.log("视频大小: " + msg.arg1 + "字节!");
					// When no bytes are stored yet, the download is fresh and gets a creation
					// time; a resumed download gets a modification time instead.
					if (KJDownCaller.this.courseware.getDownloadsize() == 0) {
						KJDownCaller.this.courseware.setCreatetime(Tools
								.formatDateTimeNow());
					} else {
						KJDownCaller.this.courseware.setModifytime(Tools
								.formatDateTimeNow());
					}
					KJDownCaller.this.courseware
							.setDownloadstatus(2);
					break;
				case 9:
					// 已下载大小和进度
					int rate = msg.arg2;
					KJDownCaller.this.courseware.setDownloadsize(msg.arg1);
					// A zero rate with bytes already received falls back to the stored progress.
					// For example, arg1 5000 and arg2 0 with a known size keep the bar at its
					// saved value instead of 0.
					if (rate == 0 && msg.arg1 > 0
							&& KJDownCaller.this.courseware.getVideosize() > 0) {
						rate = KJDownCaller.this.courseware.getProgress();
					}
					KJDownCaller.this.updateProgress(rate);
					break;
				case 4:
					KJDownCaller.this.updateProgress(KJDownCaller.this.progress);
					break;
				// Sent by AysncFileLoader.close after it sets the pause flag, so the record is
				// saved as it stands when paused.
				case 18:
					Log.i("ELearnia", "暂停下载!");
					KJDownCaller.this.databaseCourseware
							.saveCoursewareDB(KJDownCaller.this.courseware);
					break;
				// Sent from call's finally after every run. Once the record saves, status 3 swaps
				// the download views for an enabled play button, and status 4 shows the download
				// icon again.
				case 7:
					Log.i("ELearnia", "更新完成!");
					if (KJDownCaller.this.databaseCourseware
							.saveCoursewareDB(KJDownCaller.this.courseware)) {
						switch (KJDownCaller.this.courseware
								.getDownloadstatus()) {
						case 3:
							KJDownCaller.this.downicon.setVisibility(View.GONE);
							KJDownCaller.this.progressCtrl
									.setVisibility(View.GONE);
							KJDownCaller.this.progressIndicator
									.setVisibility(View.GONE);
							KJDownCaller.this.playCtrl
									.setVisibility(View.VISIBLE);
							KJDownCaller.this.playCtrl.setEnabled(true);
							break;
						case 4:
							KJDownCaller.this.downicon
									.setVisibility(View.VISIBLE);
							break;
						}
					}
					break;
				case 6:
					// 下载完成
					KJDownCaller.this.courseware.setDownloadstatus(3);
					String info = KJDownCaller.this.res.getString(R.string.learning_download_finished, KJDownCaller.this.courseware.getTitle());
					Tools.showSimpleNotification(KJDownCaller.this.activity,
							2130837634,
							"亲！" + info, KJDownCaller.this.res.getString(R.string.learning_download_done), info,
							(KJDownCaller.this.seqNo++) + 2131296345);
					break;
				case 16:
					try {
						String savefile = (String) msg.obj;
						KJDownCaller.this.courseware.setVideosavedir(savefile);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case 17:
					KJDownCaller.this.alertReloadDialog();
					break;
				}
			}
		};
		// Draws the stored percentage at once. A stored value of 100 or more also queues the
		// reload dialog that call waits on.
		this.handler.sendEmptyMessage(4);
		if (this.progress >= 100) {
			// 显示确定框
			this.handler.sendEmptyMessage(17);
		}
	}

	public synchronized void addCourseware(CoursewareDB cw) {
		if (this.otherWare == null) {
			this.otherWare = new ArrayList<CoursewareDB>();
		}
		this.otherWare.add(cw);
	}

	public synchronized void addProgressCtrl(ProgressBar progress) {
		if (this.otherProgCtrl == null) {
			this.otherProgCtrl = new ArrayList<ProgressBar>();
		}
		this.otherProgCtrl.add(progress);
	}

	public synchronized void addProgIndicator(TextView indicator) {
		if (this.otherIndicator == null) {
			this.otherIndicator = new ArrayList<TextView>();
		}
		this.otherIndicator.add(indicator);
	}

	@SuppressLint("DefaultLocale")
	private synchronized void updateProgress(int maxrate) {
		// Right-aligns the percentage in three places; for example, 5 becomes "  5%" and 100
		// becomes "100%".
		String rate = String.format("%1$3d%%", maxrate);
		this.progressCtrl.setProgress(maxrate);
		this.progressIndicator.setText(rate);
		if (this.otherProgCtrl != null) {
			int len = this.otherIndicator.size();
			for (int i = 0; i < len; i++) {
				this.otherProgCtrl.get(i).setProgress(maxrate);
				this.otherIndicator.get(i).setText(rate);
			}
		}
	}

	private void alertReloadDialog() {
		AlertDialog isExit = new AlertDialog.Builder(this.activity).setTitle(
				R.string.learning_tip).setMessage(R.string.learning_exit_confirm)
				.setPositiveButton(R.string.learning_ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								KJDownCaller.this.reload = true;
							}
						})
				.setNegativeButton(R.string.learning_cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								KJDownCaller.this.reload = false;
							}
						}).create();
		// The dialog is not cancelable, so it only closes through a button, and either button sets
		// reload and ends call's wait.
		isExit.setCancelable(false);
		isExit.show();
	}

	public String getDownUrl() {
		return this.courseware.getVideourl();
	}

	@Override
	public Integer call() throws Exception {
		try {
			Log.i("ELearnia", "线程运行");
			// With no network this throws into the catch, which sends 5, and then finally sends 7.
			if (!NetworkUtil.isNetworkAvailable(this.activity)) {
				Log.i("ELearnia", "网络不行啊!");
				throw new Exception("网络没力啊!");
			}

			// Waits for setFuture, which must receive the Future returned when this task was
			// submitted.
			while (this.future == null) {
			}
			// Below 100, the download resumes with false as the third argument. At 100 or more, a
			// confirmed reload passes true, and a declined one skips the download but still
			// reaches finally.
			if (this.progress < 100) {
				this.hm.downloadFile(this.courseware.getVideourl(),
						this.handler, false, this.future, true,
						this.courseware.getVideosize());
			} else {
				// 等待确定框的选择
				while (this.reload == null) {
				}

				if (this.reload) {
					this.hm.downloadFile(this.courseware.getVideourl(),
							this.handler, true, this.future, true,
							this.courseware.getVideosize());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.handler.sendEmptyMessage(5);
		} finally {
			Log.i("ELearnia", "进入finally");
			this.handler.sendEmptyMessage(7);
		}
		// Always returns 0, even after a failure; outcomes are reported only through handler
		// messages.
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
