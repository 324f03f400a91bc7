/*
 * Serves as a shared base for the app's screens. onCreate fills the public fields that subclasses
 * read: the application singleton, default preferences, resources, a spinner progress dialog, and
 * a flip distance of half the screen size. It then calls the initHandler hook and registers the
 * activity with AppManager, and onDestroy undoes that registration. Subclasses pass their title
 * bar view to setTitleBar before using the title helpers, which do nothing while their widget
 * field is still null. syncData starts a chain of requests in which snycHandler answers each reply
 * by sending the next request, and showPDF checks the network before opening or downloading a PDF.
 */
package com.android.learning.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.green.weclass.AppManager;
import com.android.learning.ExamApplication;
import com.android.learning.adapters.PdfDownloadTask;
import com.android.learning.bean.CourseCenterListResult;
import com.android.learning.bean.CourseDB;
import com.android.learning.db.Database;
import com.android.learning.threads.AsyncWorkHandler;
import com.android.learning.threads.SynchronizedHander;
import com.android.learning.utils.FileUtils;
import com.android.learning.utils.NetworkUtil;
import com.android.learning.utils.StringUtils;
import com.android.learning.utils.Tools;
import com.green.weclass.R;

import java.io.File;
import java.util.HashMap;

@SuppressLint("HandlerLeak")
public class BaseActivity extends Activity implements SynchronizedHander{
	public ExamApplication application = null;
	public SharedPreferences sharePreference = null;
	public  AsyncWorkHandler handler=null;
	public  ProgressDialog progressBar = null;
	public Resources res =null;
	//title bar
	public View titleBar = null;
	public TextView titleContent = null;
	public ImageButton titleLeft = null;
	public Button titleRight =null;
	public RadioGroup titleTab = null;
	public RadioButton titletableft = null;
	public RadioButton titletabright = null;
	//status bar
	public RadioGroup statusBar =null;
	public RadioButton statusLeft = null;
	public RadioButton statusCenter = null;
	public RadioButton statusRight = null;
	public RadioButton statusRight2 = null;
	public Activity self =null;
	/**
	 * Set in onCreate to half of element 0 of application.getScreenSize(); for a value of 1080
	 * there, this is 540.
	 */
	protected int FLIP_DISTANCE ;
	protected String KEY_ACTION="action";
	protected String ACTION_FETCH="fetch";
	protected String ACTION_SUBMIT="submit";
	protected Html.ImageGetter imageGetter =null;
	/**
	 * Each activity instance gets its own Database; the sync chain uses it to clear the course and
	 * collect tables before they are fetched again.
	 */
	private Database database = new Database();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		application = ExamApplication.getInstance();
		sharePreference =PreferenceManager.getDefaultSharedPreferences(this);
		self=this;
		res =getResources();
		// One shared dialog per screen: indeterminate, cancellable with back, and spinner-styled,
		// so a message set through setProgressMessage stays for later show() calls.
		progressBar = new ProgressDialog(this);
		progressBar.setIndeterminate(true);
		progressBar.setCancelable(true);
		progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressBar.setMessage(res.getString(R.string.learning_please_wait));
		Tools.getWindowSize(this);
		FLIP_DISTANCE =application.getScreenSize()[0]/2;
		initHandler(this);
		// Paired with finishActivity in onDestroy, so AppManager tracks this screen from creation
		// until destruction.
		AppManager.getAppManager().addActivity(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppManager.getAppManager().finishActivity(this);
	}
	/**
	 * Empty hook that subclasses may override; it runs after progressBar and FLIP_DISTANCE are
	 * set, so overrides can use them.
	 */
	@Override
	public void initHandler(Activity act){
		
	}

	//title bar
	public void setTitleBar(View v){
		this.titleBar = v;
		titleContent =(TextView) v.findViewById(2131100073);
		titleLeft =(ImageButton) v.findViewById(2131100070);
		titleRight =(Button) v.findViewById(2131100071);
		titleTab =(RadioGroup) v.findViewById(2131100074);
		titletableft =(RadioButton) titleTab.findViewById(2131100075);
		titletabright =(RadioButton) titleTab.findViewById(2131100076);
		
		
		titleLeft.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				BaseActivity.this.finish();
			}
		});
	
	}	
	
	/**
	 * Like the other title helpers below, this does nothing until setTitleBar has filled the
	 * field; postInvalidate only schedules a redraw.
	 */
	public void setTitleTabLeft(String text){
		if (titletableft != null) {
			titletableft.setText(text);
			titletableft.postInvalidate();
		}
	}
	public void setTitleTabRight(String text){
		if (titletabright != null) {
			titletabright.setText(text);
			titletabright.postInvalidate();
		}
	}
	public void setTitleText(String text){
		if(titleContent!=null){
			titleContent.setText(text);
			titleContent.postInvalidate();
		}
	}
	public void setTitleLeft(String text){
		if(titleLeft!=null){
			titleLeft.postInvalidate();
		}
	}
	public void setTitleRight(String text){
		if(titleRight!=null){
			titleRight.setText(text);
			titleRight.postInvalidate();
		}
	}
	public void showTitleTab(){
		if(titleTab!=null){
			titleTab.setVisibility(View.VISIBLE);
			titleTab.postInvalidate();
		}
	}
	public void hideTitleTab(){
		if(titleTab!=null){
			titleTab.setVisibility(View.GONE);
			titleTab.postInvalidate();
		}
	}
	public void showLeft(){
		if(titleLeft!=null){
			titleLeft.setVisibility(View.VISIBLE);
			titleLeft.postInvalidate();	
		}
	}
	public void hideCenter(){
		if(titleContent != null){
			titleContent.setVisibility(View.GONE);
			titleContent.postInvalidate();	
		}
	}
	public void showRight(){
		if(titleRight!=null){
			titleRight.setVisibility(View.VISIBLE);
			titleRight.postInvalidate();	
		}
	}
	/**
	 * INVISIBLE keeps the button's space in the bar, whereas hideTitleTab and hideCenter use GONE
	 * and free that space.
	 */
	public void hideLeft(){
		if(titleLeft!=null){
			titleLeft.setVisibility(View.INVISIBLE);
			titleLeft.postInvalidate();	
		}
	}
	public void hideRight(){
		if(titleRight!=null){
			titleRight.setVisibility(View.INVISIBLE);
			titleRight.postInvalidate();	
		}
	}

	/**
	 * Has no null check, unlike the title helpers, because progressBar is set in onCreate; a call
	 * made before onCreate throws.
	 */
	public void setProgressMessage(String msg){
		progressBar.setMessage(msg);
	}

	/**
	 * The int parameter is a string resource id and shadows the res field, which is why the field
	 * is reached through this.res.
	 */
	public void setProgressMessage(int res){
		progressBar.setMessage(this.res.getString(res));
	}
	/**
	 * commit writes synchronously, and its boolean result is ignored; any exception is caught and
	 * dropped, so a failed save is silent. The string and boolean savers follow the same pattern.
	 */
	public void saveIntValue(String key ,int value ){
		SharedPreferences.Editor editor;
		try{
			editor = sharePreference.edit();
			editor.putInt(key, value);
			editor.commit();
		}catch (Exception e){

		}
	
	}

	/**
	 * Returns def when the key is absent; a value stored under the same key with another type
	 * makes getInt throw ClassCastException.
	 */
	public int getIntValue(String key,int def){
		return sharePreference.getInt(key, def);
	}
	protected void saveStringValue(String key ,String value ){

		SharedPreferences.Editor editor;
		try{
			editor = sharePreference.edit();
			editor.putString(key, value);
			editor.commit();
		}catch (Exception e){

		}
	}
	protected String getStringValue(String key,String def){
		return sharePreference.getString(key, def);
	}
	protected void saveBooleanValue(String key ,boolean value ){
		SharedPreferences.Editor editor;
		try{
			editor = sharePreference.edit();
			editor.putBoolean(key, value);
			editor.commit();
		}catch (Exception e){

		}
	
	}
	public boolean getBooleanValue(String key,boolean def ){		
		return sharePreference.getBoolean(key, def);
	}
	

	//依次同步课程、收藏和学习记录
	Handler snycHandler = new Handler(){
		// Dispatches on msg.arg1, not msg.what. Case 18 expects a CourseCenterListResult and sends
		// one courseware request per course. Each case-6 message counts one down, and reaching
		// zero starts the collect request. Case 37 starts the record request, and case 38 ends the
		// chain.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.arg1) {
			case 18:
				if (msg.obj != null) {
							CourseCenterListResult o = (CourseCenterListResult)msg.obj;
							// The count is set before any request is sent, so the countdown starts
							// from the full number. For example, 3 courses send 3 requests, and
							// the third case-6 message brings it to 0. An empty list sends
							// nothing, so the chain stops here.
							courseListSize = o.getAllCourseDBList().size();
							for (CourseDB course : o.getAllCourseDBList()) {
								HashMap<String, String> param = new HashMap<String, String>();
								param.put("course_code", course.getCourse_code());
								// Passes this handler, so replies posted by the request come back
								// into handleMessage.
								UIHelper.getCoursewareList(
									param, this, course.getCourse_code());
							}
					
				}
				break;
			case 6: {
				// Only the message that brings the count to exactly 0 moves on; the local collect
				// table is cleared before collects are requested again.
				courseListSize--;
				if (courseListSize == 0) {
					Toast.makeText(BaseActivity.this, "同步课程完成", Toast.LENGTH_SHORT).show();
					database.deleteCollectDB();
					Toast.makeText(BaseActivity.this, "正在同步收藏...", Toast.LENGTH_SHORT).show();

					HashMap<String, String> param = new HashMap<String, String>();
					param.put("item_type", "");
					param.put("offset", "");
					param.put("page_size", "");
					UIHelper.getCollectCourse(param, this, "", 1);
				}
				break;
			}
			case 37: {
				Toast.makeText(BaseActivity.this, "同步收藏完成", Toast.LENGTH_SHORT).show();
				Toast.makeText(BaseActivity.this, "正在同步学习记录...", Toast.LENGTH_SHORT).show();
				HashMap<String, String> param = new HashMap<String, String>();
				param.put("pool_id", "");
				param.put("user_id", ExamApplication.getInstance().userId + "");
				param.put("username", getStringValue("username","") );
				param.put("token", ExamApplication.getInstance().sessionId);
				UIHelper.getWrongTopicList(param, this, "", "");
				break;
			}
			case 38:
				Toast.makeText(BaseActivity.this, "同步学习记录完成", Toast.LENGTH_SHORT).show();
				//设置已经同步过数据的标识
				saveBooleanValue("isSync", true);
				// Dismissing the progress dialog is the chain's last step; syncData itself never
				// shows the dialog.
				progressBar.dismiss();
				break;
			default:
				
			}
		};
	};
	
	/**
	 * Written only inside snycHandler, on the thread that owns that handler.
	 */
	int courseListSize = 0;

	/**
	 * Does nothing without a network. Otherwise it clears all local courses, then requests offset
	 * 0 with a page size of 50 and an empty category and keyword; snycHandler drives every later
	 * step.
	 */
	public void syncData() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			// 同步课程
			Toast.makeText(this, "正在同步课程...", Toast.LENGTH_SHORT).show();
			database.deleteCourse("");
			HashMap<String, String> param = new HashMap<String, String>();
			param.put("category_id", "");
			param.put("keyword", "");
			param.put("offset", "0");
			param.put("page_size", "50");
			UIHelper.getCourseCenterList(param,
					snycHandler);
		}
	}
	
	/**
	 * An empty url only shows a notice, and with no network only a toast appears. Network type 1
	 * goes straight to openPdf; any other type shows a mobile-data warning, and only its positive
	 * button continues.
	 */
	public void showPDF(final String url, final String filename) {
		if (!StringUtils.isEmpty(url)) {
			if (!NetworkUtil.isNetworkAvailable(this.self)) {
				Toast.makeText(this.self, R.string.network_unavailable,
						Toast.LENGTH_SHORT).show();
			} else {
				int networkType = NetworkUtil.getNetworkType(this.self);
				if (networkType == 1) {
					openPdf(url, filename);
				} else {
					AlertDialog.Builder aleart = new AlertDialog.Builder(
							this.self);
					aleart.setMessage("您正在使用2G/3G网络，继续观看会产生流量费用，是否继续？");
					aleart.setTitle("提示");
					aleart.setPositiveButton("继续",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									openPdf(url, filename);
									dialog.dismiss();
								}
							});
					aleart.setNegativeButton("取消", null);
					aleart.show();
				}
			}
		} else {
			Toast.makeText(this.self, "敬请期待", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * The file name is resolved under sdpath + "Sample-Media/pdf/". A missing file is downloaded
	 * and not opened in this call.
	 */
	private void openPdf(String url, String filename) {
		//判断pdf文件是存在本地，否则下载
		File pdfFile = new File(FileUtils.sdpath + "Sample-Media/pdf/" + filename);
		if (!pdfFile.exists()) {
			PdfDownloadTask pdfDownloadTask = new PdfDownloadTask(
					this, filename);
			pdfDownloadTask.execute(url);
			return;
		} else {
			
			try {
				// Hands the local file, as a file Uri, to any app registered for application/pdf;
				// FLAG_ACTIVITY_NEW_TASK starts the viewer in its own task.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setDataAndType(Uri.fromFile(pdfFile),
						"application/pdf");
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					pdfFile.deleteOnExit();
					Toast.makeText(this.self, "文件打开失败...",
							Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
			} catch (Exception e) {
				pdfFile.deleteOnExit();
				Toast.makeText(this.self, "文件打开失败...",
						Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
		}

	}
	
	
}
