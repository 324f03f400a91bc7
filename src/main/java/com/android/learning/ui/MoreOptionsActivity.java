/*
 * Settings screen whose rows toggle a wifi-only preference, force a resync, wipe cached data, open
 * the about and help screens, and hand update checks to UpdateManager. Data wiping runs on a
 * worker thread and reports back through mHandler, which closes the progress dialog. It also holds
 * its own version check: taskofversion's excute calls checkNewVersion, which fills newVersion,
 * newUrl and filesize from the server reply. Its handleMessage then compares those fields with
 * currentVersion and builds a download dialog whose confirm button calls dealWithDownload. The
 * version fields are shared state, so handleMessage only sees what the preceding checkNewVersion
 * stored.
 */
package com.android.learning.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.android.learning.ExamApplication;
import com.android.learning.common.Const;
import com.android.learning.common.HttpManager;
import com.android.learning.common.UpdateManager;
import com.android.learning.db.DatabaseCourseware;
import com.android.learning.db.DatabaseMessage;
import com.android.learning.threads.AsyncWorkHandler;
import com.android.learning.threads.AysncFileLoader;
import com.android.learning.threads.VersionDownCaller;
import com.android.learning.utils.DataCleanManager;
import com.android.learning.utils.Tools;
import com.tb.emoji.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 更多选项界面
 */
@SuppressLint("HandlerLeak")
public class MoreOptionsActivity extends BaseActivity implements View.OnClickListener {
	
	private ToggleButton setup_wifi_togglebtn;
	private TextView set_synchrodata_text;
	private TextView set_cleancache_text;
	private TextView set_about_text;
	private TextView set_help_text;
	private TextView set_check_update;

	/**
	 * Set from the installed version name in initData, sent to the server in checkNewVersion and
	 * compared in hasNewerVersion.
	 */
	private String currentVersion = null;
	private String newVersion;
	private String newUrl;
	/**
	 * Size reported by the server reply, 0 when the key is absent; passed on to VersionDownCaller
	 * as its last argument.
	 */
	private int filesize = 0;
	/**
	 * Mirrors the stored "key_wifi_only" preference, which reads as true when nothing has been
	 * saved yet.
	 */
	private boolean wifiOnly = true;

	//清除数据handler
	Handler mHandler = new Handler() {
		
		// Message 1 is posted only by the cleanup thread once it finishes; handling it here keeps
		// the dialog work on the thread that created this handler.
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				progressBar.setMessage("清理完成");
				progressBar.dismiss();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 设置layout视图
		setContentView(R.layout.learning_more_options);
		
		//设置标题
		setTitle();
		
		//初始化界面控件
		initView();
		
		//初始化数据
		initData();
		
	}

	
	/**
	 * 设置标题
	 */
	private void setTitle() {
		
		setTitleBar(findViewById(R.id.title_bar));
		setTitleText(res.getString(R.string.learning_more_options));
	}

	/**
	 * 初始化视图控件
	 */
	private void initView() {
		
		setup_wifi_togglebtn = (ToggleButton) findViewById(R.id.setup_wifi_togglebtn);
		setup_wifi_togglebtn.setOnClickListener(this);
		
		set_synchrodata_text = (TextView) findViewById(R.id.set_synchrodata_text);
		set_synchrodata_text.setOnClickListener(this);
		
		set_cleancache_text = (TextView) findViewById(R.id.set_cleancache_text);
		set_cleancache_text.setOnClickListener(this);
		
		set_about_text = (TextView) findViewById(R.id.set_about_text);
		set_about_text.setOnClickListener(this);

		set_help_text = (TextView) findViewById(R.id.set_help_text);
		set_help_text.setOnClickListener(this);

		set_check_update = (TextView) findViewById(R.id.set_check_update);
		set_check_update.setOnClickListener(this);
		
		// The stored value is read before the toggle is set, so the button shows the saved state
		// rather than the layout default.
		wifiOnly = getBooleanValue("key_wifi_only", true);
		setup_wifi_togglebtn.setChecked(wifiOnly);
	}

	/**
	 * 初始化视图数据
	 */
	private void initData(){
		currentVersion = Tools.getVersionName(this);
		set_check_update.setText(getString(R.string.learning_current_version,currentVersion));
	}
	
	
	/**
	 * button点击事件
	 */
	@Override
	public void onClick(View v) {
		// One Intent serves both navigation cases; the other cases leave it unused.
		Intent i = new Intent();
		switch (v.getId()) {
		case R.id.setup_wifi_togglebtn : {
			// wifi only
			if (wifiOnly) {
				wifiOnly = false;
				saveBooleanValue("key_wifi_only", wifiOnly);
			} else {
				wifiOnly = true;
				saveBooleanValue("key_wifi_only", wifiOnly);
			}
			// A ToggleButton flips itself when clicked, so re-applying wifiOnly keeps the widget
			// and the saved value in step.
			setup_wifi_togglebtn.setChecked(wifiOnly);
			break;
		}
		//同步数据
		case R.id.set_synchrodata_text:
			// 强制同步数据
			saveBooleanValue("isSync",false);
			// The flag is written before syncData runs, so anything syncData reads from it sees
			// false.
			syncData();
			break;
		
		//清理数据
		case R.id.set_cleancache_text:
			//提示清理
			progressBar.setMessage("正在清理数据");
			progressBar.show();

			// Cleanup touches the file system on this worker thread; only the handler message goes
			// back to the UI.
			new Thread() {
				@Override
				public void run() {
					DataCleanManager.cleanApplicationData(ExamApplication.currentContext, Environment.getExternalStorageDirectory()+File.separator+"Vision-Info/");
					try {
						// Keeps the "正在清理数据" dialog up for at least 800 ms even when cleanup is
						// instant; an interrupt just ends the wait early.
						TimeUnit.MILLISECONDS.sleep(800);
					} catch (InterruptedException e) {
					}
					mHandler.sendEmptyMessage(1);
				}
			}.start();
			break;
			
		//关于我们
		case R.id.set_about_text:
			i.setClass(this, MineAboutActivity.class);
			startActivity(i);
			break;
		//帮助中心
		case R.id.set_help_text:
			i.setClass(this, MineHelpActivity.class);
			startActivity(i);
			break;
		//检测更新
		case R.id.set_check_update:
			Display display = getWindowManager().getDefaultDisplay();
			UpdateManager.getUpdateManager().checkAppUpdate(this, display,
					true);
			break;
		default:
			break;
		}

	}
	/**
	 * 清空数据
	 */
	private void clearDatabase() {
		// Empties the course, exercise, exam, collection and courseware tables through
		// DatabaseCourseware, then the news, notice and remind tables through DatabaseMessage.
		DatabaseCourseware db = new DatabaseCourseware();
		db.deleteCoursewareDB();
		db.deleteCommentDB();
		db.deleteCourse("");
		db.deleteCourseCategoryDB();
		db.deleteExercise();
		db.deleteKnowledgePointDB();
		db.deleteExerciseQuestionInfo();
		db.deleteExerciseAnswerInfo();
		db.deleteExerciseKnowledgePointHistory();
		db.deleteWrongBank();
		db.deleteExam();
		db.deleteCollectDB();
		db.deleteCourseWareFile();
		DatabaseMessage dbm = new DatabaseMessage();
		dbm.deleteNewsDB();
		dbm.deleteNoticeDB();
		dbm.deleteRemindDB();
	}

	/**
	 * versionView and versionDialog are built on the first newer-version result and reused
	 * afterwards, so later checks keep the path and size the buttons captured then.
	 */
	private View versionView = null;
	private AlertDialog versionDialog = null;
	private TextView progressIndicator;
	private ProgressBar progressCtrl;

	//检查新版本
	private void doCheckVersion() {
		// The dialog shown here is dismissed in taskofversion's handleMessage once the check
		// returns.
		progressBar.setMessage("正在检测最新版本..");
		progressBar.show();
		taskofversion.doWork(null);

	}

	/**
	 * 下载保存到内存卡
	 * @param save_path 本地地址
	 * @param filesize 本地已有文件大小
	 */
	private void dealWithDownload(String save_path,int filesize){
		
		// Reveals the progress widgets, gets the shared loader on first use, and queues a
		// VersionDownCaller; the future from put is handed back to the caller.
		progressCtrl.setVisibility(View.VISIBLE);
		progressIndicator.setVisibility(View.VISIBLE);
		
		if(fileLoader==null){
			fileLoader = AysncFileLoader.getInstance();
		}
		VersionDownCaller caller = new VersionDownCaller(this, newUrl, filesize, save_path, progressIndicator, progressCtrl,MoreOptionsActivity.this.filesize);
		caller.setFuture(fileLoader.put(caller));
	}
	
	/**
	 * Any non-empty compareVersion that differs from currentVersion, ignoring case, counts as
	 * newer: "1.2" vs "1.3" gives true, "1.3" vs "1.2" also true, "1.2" vs "1.2" false.
	 */
	private boolean hasNewerVersion(String currentVersion,String compareVersion){
		if(Tools.isNull(compareVersion))return false;
		
		try{
			if(currentVersion.equalsIgnoreCase(compareVersion)) return false;
		}catch(Exception e){
			if(compareVersion.compareToIgnoreCase(currentVersion)!=1) return false;
		}
		return true;
	}

	//访问网络任务，检测新版本
	private com.android.learning.threads.AsyncWorkHandler taskofversion = new AsyncWorkHandler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// If checkNewVersion failed to parse the reply, newVersion and newUrl keep whatever
			// they held before.
			boolean hasNewerVer = hasNewerVersion(currentVersion, newVersion);

			progressBar.dismiss();
			
			if(hasNewerVer){ //有最新版本
				
				if(!Tools.isNull(newUrl)){
					if(!Tools.hasSDCard()){
						Toast.makeText(self, "SD卡不存在!",Toast.LENGTH_LONG).show();
						return;
					}
					
					// 47 is the character code of '/', so the file name is everything after the
					// last slash, e.g. ".../app.apk" gives "app.apk".
					int dotdex = newUrl.lastIndexOf(47);
					
					//本地文件名称
					String fileName = newUrl.substring(dotdex+1);
					
					//SD卡路径
					String save_path = Environment.getExternalStorageDirectory().getPath().concat(Const.DOWN_DIRECTORY).concat(fileName);
					File f = new File(save_path);
					
					int bufferSize = f.exists() ? 0 : (int) f.length();
					
					
					//检查文件下载状态
					String bt_text = (bufferSize==0) ? "立即下载" : "继续下载";
					
					if(versionView==null){
						versionView = LayoutInflater.from(self).inflate(2130903159, null);
						TextView tsText = (TextView) versionView.findViewById(R.id.tsText);
						progressIndicator = (TextView)versionView.findViewById(R.id.score);
						progressCtrl = (ProgressBar) versionView.findViewById(2131100080);
						
						tsText.setText(res.getString(R.string.learning_new_version,newVersion));
						progressIndicator.setText(res.getString(R.string.learning_download_percent, 0));
						
						Button okButton = (Button) versionView.findViewById(2131100081);
						Button cancelButton = (Button) versionView.findViewById(2131100082);
						
						cancelButton.setText("暂不更新");
						okButton.setText(bt_text);
						
						
						// Final copies let the listener capture them; they are captured once, when
						// the view is first inflated.
						final String end_path = save_path;
						final int backsize = bufferSize;
						okButton.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								dealWithDownload(end_path, backsize);
							}
						});
						
						cancelButton.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View view) {
								// Closing the shared loader stops a running download; it is null
								// when no download was ever started.
								versionDialog.dismiss();
								if(fileLoader!=null){ //停止下载线程
									fileLoader.close();
								}
							}
						});
						
					}
					
					if(versionDialog==null){
						// The cancel listener covers back-key and outside-touch cancels the same
						// way the cancel button does.
						versionDialog = new AlertDialog.Builder(MoreOptionsActivity.this.self)
						.setTitle("软件更新")
						.setView(versionView)
						.setOnCancelListener(new DialogInterface.OnCancelListener() {
							
							@Override
							public void onCancel(DialogInterface dialog) {
								dialog.dismiss();
								if(fileLoader!=null){ //停止下载线程
									fileLoader.close();
								}
							}
						})
						.create();
						
						versionDialog.setCancelable(true);
					}
					
					versionDialog.show();
				}else{
					Toast.makeText(MoreOptionsActivity.this.self, "检测到下载链接失效导致无法下载!", Toast.LENGTH_LONG).show();
				}
			}else{
				Toast.makeText(self, "您使用的此版本已是最新版本，无需下载!", Toast.LENGTH_LONG).show();
			}
		}
		@Override
		public Object excute(Map<String, String> map) {
			super.excute(map);
			return checkNewVersion();
		}
	};
	
	private AysncFileLoader fileLoader = null;
	//检查新版本
	private int checkNewVersion() {
		
		// Stays 1 unless building the JSONObject or reading its fields throws, which sets 2.
		int tag = 1;
		ExamApplication instance = ExamApplication.getInstance();
		// The HttpManager is created on first need and kept on the application instance for later
		// requests.
		if(instance.hm==null){
			instance.hm = new HttpManager();
		}
		
		ArrayList requestParam = new ArrayList<>();
		requestParam.add(new BasicNameValuePair("c", "App.Auth"));
		requestParam.add(new BasicNameValuePair("m", "get_latest_version"));
		// Both version strings go through Tools.escapeURIComponent before being added to the
		// request.
		requestParam.add(new BasicNameValuePair("current_version",Tools.escapeURIComponent(currentVersion)));
		requestParam.add(new BasicNameValuePair("device_os","Android"));
		requestParam.add(new BasicNameValuePair("os_version",Tools.escapeURIComponent(Tools.getDeviceSDK())));
		String json = instance.hm.sendHttpRequest(Const.HOST_URL, requestParam, "GET", true);
		Tools.log("reply =>" + json);
		
		try {
			JSONObject jsonObject = new JSONObject(json);
			
				newVersion = Tools.jsonString(jsonObject,"version");
				newUrl = Tools.jsonString(jsonObject,"url");
				// Falls back to 0 when the reply has no "filesize".
				filesize = Tools.jsonInt(jsonObject,"filesize",0);
			
		} catch (Exception e) {
			e.printStackTrace();
			tag = 2;
		}
		return tag;
	}
	
	
}
