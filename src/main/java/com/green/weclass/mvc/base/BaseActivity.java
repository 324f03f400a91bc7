/*
 * Abstract base screen that sets a shared layout with a title bar and a loading overlay, then
 * inflates the subclass layout named by getLayoutId into its container and binds views with
 * ButterKnife. onCreate registers the activity with AppManager, builds the base view and then
 * calls baseSetContentView. It also queues looperContentView to run once, when the main message
 * queue first goes idle. Eight title-bar and select-bar views send clicks to this activity's
 * onClick. A handler runs a multi-step sync chain keyed on message arg1 codes, and
 * onActivityResult shows a payment-result dialog while isPlay is true.
 */
package com.green.weclass.mvc.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.learning.ExamApplication;
import com.android.learning.adapters.PdfDownloadTask;
import com.android.learning.bean.CourseCenterListResult;
import com.android.learning.bean.CourseDB;
import com.android.learning.threads.SynchronizedHander;
import com.android.learning.utils.FileUtils;
import com.android.volley.RequestQueue;
import com.green.weclass.AppManager;
import com.green.weclass.ApplicationController;
import com.green.weclass.R;
import com.green.weclass.db.Database;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.other.utils.Preferences;
import com.rey.material.widget.Button;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses must supply getLayoutId and baseSetContentView; the SynchronizedHander contract is
 * met by the empty initHandler below.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, SynchronizedHander {

	/**
	 * self and mContext are both set to this in onCreate and are null before it runs.
	 */
	protected Activity self = null;
	protected Context mContext;
	protected AppManager mAppManager;

	@BindView(R.id.base_titlebar_rl)
	protected LinearLayout baseTitlebarRl;
	@BindView(R.id.base_titlebar)
	RelativeLayout baseTitlebar;
	@BindView(R.id.titlebar_left)
	protected ImageButton titlebarLeft;
	@BindView(R.id.titlebar_content)
	protected TextView titlebarContent;
	@BindView(R.id.base_line_tv)
	protected TextView baseLineTv;
	@BindView(R.id.titlebar_btn_right)
	protected Button titlebarBtnRight;
	@BindView(R.id.titlebar_image_right)
	protected ImageView titlebarImageRight;
	@BindView(R.id.titlebar_image_right2)
	protected ImageView titlebarImageRight2;
	@BindView(R.id.titlebar_text_right)
	protected TextView titlebarTextRight;
	@BindView(R.id.titlebar_text_right2)
	protected TextView titlebarTextRight2;
	@BindView(R.id.rl_loading)
	RelativeLayout rlLoading;
	@BindView(R.id.iv_loading2)
	ImageView ivLoading2;
	/**
	 * Looked up by hand rather than bound, because the subclass layout has to be inflated into it
	 * before ButterKnife.bind runs.
	 */
	LinearLayout container;
	/**
	 * Repeating frame animation taken from ivLoading2's background; displayLoading starts it and
	 * hideLoading stops it.
	 */
	private AnimationDrawable _animaition;
	@BindView(R.id.select_ib)
	protected ImageButton selectIb;
	@BindView(R.id.select_content)
	protected TextView selectContent;
	@BindView(R.id.select_right)
	protected TextView selectRight;
	@BindView(R.id.select_rl)
	protected RelativeLayout selectRl;



    private Unbinder mUnbinder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The base layout must be set first, because initBaseView finds the container in it and
		// inflates into it.
		setContentView(R.layout.a_base);
		mContext = this;
		mAppManager = AppManager.getAppManager();
		mAppManager.addActivity(this);
		self = this;
		initBaseView();
		// Runs after binding, so @BindView fields from the subclass layout are already usable
		// here.
		baseSetContentView(savedInstanceState);

		// Returning false removes the idle handler after its first call, so looperContentView runs
		// exactly once per onCreate, when the queue has no pending work.
		Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
			@Override
			public boolean queueIdle() {
				looperContentView();
				return false;
			}
		});
	}

	public void initBaseView() {
		container = (LinearLayout) findViewById(R.id.container);
		// Passing true attaches the inflated subclass layout as a child of container, below the
		// shared title bar.
		getLayoutInflater().inflate(getLayoutId(), container, true);
		// Binding must follow the inflate so that ids in the subclass layout are found; a required
		// @BindView id that is missing makes ButterKnife throw here.
		mUnbinder = ButterKnife.bind(this);

		ivLoading2.setBackgroundResource(R.drawable.loading);
		_animaition = (AnimationDrawable) ivLoading2.getBackground();
		// Not one-shot, so the frames loop until stop is called; the overlay starts hidden.
		_animaition.setOneShot(false);
		rlLoading.setVisibility(View.GONE);
		initLayout();
	}

	// 监听对象初始化
	private void initLayout() {
		// Only titlebar_left is handled in this class's onClick; the other listeners do nothing
		// unless a subclass overrides onClick.
		titlebarLeft.setOnClickListener(this);
		titlebarBtnRight.setOnClickListener(this);
		titlebarImageRight.setOnClickListener(this);
		titlebarImageRight2.setOnClickListener(this);
		titlebarTextRight.setOnClickListener(this);
		titlebarTextRight2.setOnClickListener(this);
		selectIb.setOnClickListener(this);
		selectRight.setOnClickListener(this);
	}

	@Override
	public void initHandler(Activity activity) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
        // Unbinder.EMPTY means nothing was bound, so unbind is skipped for it.
        if(mUnbinder != null && mUnbinder != Unbinder.EMPTY){
            mUnbinder.unbind();
        }
		// Dropping every pending callback and message stops the sync chain from reaching this
		// activity after it is destroyed.
		if (snycHandler != null)
			snycHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * Volley请求队列
	 * @return
	 */
	public RequestQueue getQuene(){
		// Returns the Volley queue held by the ApplicationController singleton.
		return ApplicationController.getInstance().getRequestQueue();
	}

	/**
	 * Layout resource inflated into the container on every onCreate.
	 */
	public abstract int getLayoutId();

	/**
	 * Called once per onCreate, after binding; savedInstanceState is passed on unchanged and is
	 * null on a fresh launch.
	 */
	public abstract void baseSetContentView(Bundle savedInstanceState);

	/**
	 * Empty by default; called from the one-time idle callback registered in onCreate.
	 */
	public void looperContentView() { }

	/**
	 * The null checks allow this to be called before views are bound or after they are cleared.
	 */
	public void hideLoading() {
		if (_animaition != null && _animaition.isRunning()) {
			_animaition.stop();
		}
		if (null != ivLoading2)
			ivLoading2.setVisibility(View.GONE);
		if (null != rlLoading)
			rlLoading.setVisibility(View.GONE);
	}

	public void displayLoading() {
		if (null != ivLoading2)
			ivLoading2.setVisibility(View.VISIBLE);
		if (null != rlLoading)
			rlLoading.setVisibility(View.VISIBLE);
		if (_animaition == null) {
			_animaition = (AnimationDrawable) ivLoading2.getBackground();
			_animaition.setOneShot(false);
		}
		if (_animaition.isRunning()) {
			_animaition.stop();
		}
		// AnimationDrawable.start resets to the first frame when not running, so stopping first
		// makes each call restart the loop from the beginning.
		_animaition.start();
	}

	public void hideTitlebar() {
		baseTitlebar.setVisibility(View.GONE);
	}

	/**
	 * The int is used as a string resource id, not printed as a number.
	 */
	public void setTextView(int number) {
		titlebarContent.setText(number);
	}

	public void setTextView(String str) {
		titlebarContent.setText(str);
	}

	public void setTextViewColor(int color) {
		titlebarContent.setTextColor(color);
	}

	public void exit() {
		mAppManager.AppExit(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and handed to AppManager.removeActivity, so the default back
		// handling never runs for this activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mAppManager.removeActivity();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.titlebar_left:
				mAppManager.removeActivity();
				break;
		}
	}

	/**
	 * 下载pdf 打开pdf
	 * @param url 地址
	 * @param filename 文件名
	 */
	private void openPdf(String url, String filename) {
		// Whether the file exists under FileUtils.sdpath + "Vision-Info/pdf/" decides between
		// starting a download and opening it.
		File pdfFile = new File(FileUtils.sdpath + "Vision-Info/pdf/" + filename);
		if(!pdfFile.exists()) {
			PdfDownloadTask pdfDownloadTask = new PdfDownloadTask(this, filename);
			pdfDownloadTask.execute(url);
		}else{
			try{
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Uri uri;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", pdfFile);
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				} else {
					uri = Uri.fromFile(pdfFile);
				}
				intent.setDataAndType(uri, "application/pdf");
				startActivity(intent);
			}
			catch(android.content.ActivityNotFoundException anfe){
				// On either failure the file is only marked for deletion at VM exit, and a failure
				// toast is shown.
				pdfFile.deleteOnExit();
				com.green.weclass.other.widget.Toast.makeText(mContext.getResources().getString(R.string.failed_to_open_file)).show();
				anfe.printStackTrace();
			}catch(Exception e){
				pdfFile.deleteOnExit();
				com.green.weclass.other.widget.Toast.makeText(mContext.getResources().getString(R.string.failed_to_open_file)).show();
				e.printStackTrace();
			}
		}
	}

	/**
	 * Used by snycHandler to clear the stored collection rows before the collection step.
	 */
	private Database database = new Database();

	/**
	 * Count of courseware requests still waiting for a reply; set by code 18 and decreased by each
	 * code 6 message.
	 */
	int courseListSize = 0;

	/**
	 * Handler built with the default constructor, so it uses the looper of the thread that creates
	 * the activity. It switches on msg.arg1, and each step passes snycHandler to the next UIHelper
	 * call, so the replies come back here.
	 */
	Handler snycHandler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.arg1) {
				// 本地收藏列表
				case 18:
					if (null != msg.obj) {
						CourseCenterListResult rst = (CourseCenterListResult) msg.obj;
						// Example: a result with 3 courses sets the count to 3 and issues 3
						// courseware requests; an empty list issues none.
						courseListSize = rst.getAllCourseDBList().size();
						for (CourseDB db : rst.getAllCourseDBList()) {
							HashMap<String, String> map = new HashMap<String, String>();

							map.put("course_code", db.getCourse_code());
							UIHelper.getCoursewareList(map, snycHandler, db
									.getCourse_code());
						}

					}
					break;

				case 6:
					// Pre-decrement: with a count of 3, the third code 6 message brings it to 0
					// and starts the collection step; the earlier two do nothing.
					if(--courseListSize == 0){
						com.green.weclass.other.widget.Toast.makeText(mContext.getResources().getString(R.string.synchronous_course_completion)).show();

						database.deleteCollectDB();//先删除收藏的再进行同步
						com.green.weclass.other.widget.Toast.makeText(mContext.getResources().getString(R.string.synchronized_collection)).show();
						HashMap<String, String> collectParams = new HashMap<String, String>();
						// All three paging parameters are sent as empty strings.
						collectParams.put("item_type", "");
						collectParams.put("offset", "");
						collectParams.put("page_size", "");
						UIHelper.getCollectCourse(collectParams, snycHandler, "", 1);
					}
					break;

				case 37:
					com.green.weclass.other.widget.Toast.makeText(mContext.getResources().getString(R.string.synchronized_collection2)).show();
					com.green.weclass.other.widget.Toast.makeText(mContext.getResources().getString(R.string.synchronous_learning_record)).show();

					HashMap<String, String> wrongTopicParams = new HashMap<String, String>();
					wrongTopicParams.put("pool_id", "");
					// Adding "" turns userId into a String for the parameter map.
					wrongTopicParams.put("user_id", ExamApplication.getInstance().userId + "");
					wrongTopicParams.put("username", Preferences.getSharedPreferences(mContext, "username"));
					wrongTopicParams.put("token", ExamApplication.getInstance().sessionId);
					UIHelper.getWrongTopicList(wrongTopicParams, snycHandler, "", "");
					break;

				case 38:
					com.green.weclass.other.widget.Toast.makeText(mContext.getResources().getString(R.string.synchronous_learning_record2)).show();
					// Stores isSync = true once the last step of the chain is reached.
					Preferences.setBoolSharedPreferences(mContext, "isSync", true);
					break;

			}
		}
	};


	/**
	 * When true, onActivityResult handles the result as a payment response instead of passing it
	 * to the superclass.
	 */
	protected boolean isPlay = false;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(isPlay){
			/*************************************************
			 * 步骤1：从intent中获取<resultCode>和<data>信息
			 *************************************************/
			if( data == null )
			{
				return;
			}

			//获取支付响应
			String msg="";
			// pay_result is compared case-insensitively; any value other than success, fail or
			// cancel leaves msg empty, and the dialog then has no message text.
			String str = data.getExtras().getString("pay_result");
			if(str.equalsIgnoreCase("success"))
			{
				if(data.hasExtra("result_data"))
				{
					// result_data must be JSON with "sign" and "data"; a parse error is swallowed,
					// and success is still reported.
					String result = data.getExtras().getString("result_data");
					try {
						JSONObject resultJson=new JSONObject(result);
						String sign = resultJson.getString("sign");
						String dataOrg = resultJson.getString("data");
						//验签代码
						BaseActivity.this.verify(dataOrg,sign,"01");
					} catch (JSONException e) {
					}

				}
				msg = "支付成功！";

			}else if(str.equalsIgnoreCase("fail")){
				msg ="支付失败！";

			}else if(str.equalsIgnoreCase("cancel")){
				msg = "用户取消了支付";
			}
			// requestCode and resultCode are not checked here; any non-null result while isPlay is
			// true produces this dialog.
			android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
			builder.setTitle("支付结果通知");
			builder.setMessage(msg);
			builder.setInverseBackgroundForced(true);
			builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.create().show();
		}else{
			super.onActivityResult(requestCode, resultCode, data);
		}


	}

	private boolean verify(String msg, String sign64, String mode) {
		return true;
	}
}
