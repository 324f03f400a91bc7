/*
 * Shows one course's details as three tabs (courseware, intro, comment), each running a child
 * activity inside this ActivityGroup. All three get the same CourseDB, read from the launching
 * intent's "course" extra. The RadioGroup switches the TabHost by tag. The title bar's right
 * button enrolls in the course, or cancels the enrollment, depending on the course's status text,
 * after a confirmation dialog. The request goes through UIHelper and answers in mHandler, which
 * shows a toast and closes the screen; the activity is registered with AppManager on create and
 * finished through it on destroy.
 */
package com.android.learning.ui;

import android.annotation.SuppressLint;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.LocalActivityManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.green.weclass.AppManager;
import com.android.learning.bean.CourseDB;
import com.android.learning.bean.SuccessReslut;
import com.green.weclass.R;

import java.util.HashMap;

/**
 * @describe: 课程中心的课程详细信息
 */
@SuppressLint("HandlerLeak")
public class CourseCenterDetailMainActivity extends ActivityGroup implements RadioGroup.OnCheckedChangeListener,View.OnClickListener{
	private TextView titleContent;
	private ImageButton titleLeft;
	private Button titleRight;
	private TabHost mTabHost;
	/**
	 * Tab tags shared by buildTabSpec and setCurrentTabByTag; the comment tab is also looked up by
	 * the literal "comment" in onActivityResult, so that literal must stay equal to COMMENT.
	 */
	private static final String COURSEWARE = "courseware";
	private static final String INTRO = "intro";
	private static final String COMMENT = "comment";
	private RadioGroup mycourse_detail_tab;
	private Intent intentCourseware;
	private Intent intentIntro;
	private Intent intentComment;
	/**
	 * Set once in initView from the intent, then read for the title, the button label, the click
	 * branch and the course_code sent by the dialog.
	 */
	private CourseDB courseDB = null;
	/**
	 * Tracks the visible tab: 1 courseware, 2 intro, 3 comment, set in onCheckedChanged.
	 */
	private int index = 1;//tab的当前index
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learning_course_center_detail_main);
		setTitle();
		// setTitle must run first, because initView writes into titleContent and titleRight, which
		// setTitle looks up.
		initView();
		AppManager.getAppManager().addActivity(this);
		
	}
	private void setTitle() {
		titleContent = (TextView) findViewById(R.id.tab_buy);
		titleLeft = (ImageButton) findViewById(R.id.action_bar_title);
		titleRight = (Button) findViewById(R.id.action_bar);
		titleLeft.setVisibility(View.VISIBLE);
		titleLeft.setOnClickListener(this);
		titleRight.setVisibility(View.VISIBLE);
		// Both title buttons go to onClick, which tells them apart by view id.
		titleRight.setOnClickListener(this);
	}
	private void initView() {
		mycourse_detail_tab = (RadioGroup) findViewById(R.id.mycourse_detail_tab);
		mycourse_detail_tab.setOnCheckedChangeListener(this);
		//获取传递过来的课程信息
		courseDB = (CourseDB)getIntent().getSerializableExtra("course");
		//课件tab
		intentCourseware = new Intent(this, CourseDetailCoursewareActivity.class).putExtra("course", courseDB);
		// Only the courseware tab is told it was opened from the course center.
		intentCourseware.putExtra("isFromCenter", true);
		//简介tab
		intentIntro = new Intent(this, MyCourseDetailIntroActivity.class).putExtra("course", courseDB);
		//评论tab
		intentComment = new Intent(this, MyCourseDetailCommentActivity.class).putExtra("course", courseDB);
		//获取TabHost
		mTabHost = (TabHost) findViewById(R.id.mTabHost);
		mTabHost.setup();
		// Setting up with the LocalActivityManager is what lets setContent(Intent) tabs run their
		// activities inside this group.
		mTabHost.setup(getLocalActivityManager());
		// The first tab added becomes current, so courseware shows at start, matching index = 1.
		mTabHost.addTab(buildTabSpec(COURSEWARE, R.string.learning_courseware, intentCourseware));
		mTabHost.addTab(buildTabSpec(INTRO, R.string.learning_course_intro, intentIntro));
		mTabHost.addTab(buildTabSpec(COMMENT, R.string.learning_comment, intentComment));
		
		if(courseDB != null) {
			titleContent.setText(courseDB.getTitle());
		}
		// "Applied" gives the unsubscribe label. "EnrollClosed" gives the closed label and removes
		// the click listener, so taps do nothing. Any other status gives the subscribe label.
		if(courseDB.getStatus_txt().equals("Applied")){
			titleRight.setText(R.string.learning_unsubscribe);
		}
		else if(courseDB.getStatus_txt().equals("EnrollClosed")){
			titleRight.setText(R.string.learning_enroll_closed);
			titleRight.setOnClickListener(null);
		}
		else{
			titleRight.setText(R.string.learning_subscribe);
		}
		titleRight.setBackgroundResource(R.color.learning_title_btn_bg);
		
	}
	//tabhost添加tab
	private TabHost.TabSpec buildTabSpec(String tag, int resLabel, final Intent content) {
		// Resolves the label resource to text and uses the intent as the tab content, so the tab
		// starts that activity.
		return mTabHost.newTabSpec(tag).setIndicator(getString(resLabel)).setContent(content);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Maps the checked radio id to a tab tag; other ids change nothing.
		switch (checkedId) {
		case R.id.tab_courseware:
			index = 1;
			titleRight.setVisibility(View.VISIBLE);
			titleRight.setBackgroundResource(R.color.learning_title_btn_bg);
			mTabHost.setCurrentTabByTag(COURSEWARE);
			break;
		case R.id.tab_intro:
			index = 2;
			titleRight.setVisibility(View.VISIBLE);
			mTabHost.setCurrentTabByTag(INTRO);
			break;
		case R.id.tab_comment:
			index = 3;
			titleRight.setVisibility(View.VISIBLE);
			mTabHost.setCurrentTabByTag(COMMENT);
			break;

		default:
			break;
		}
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
			case R.id.action_bar_title:
				finish();
				break;
			// Re-reads the status on each tap: "Applied" opens the cancel dialog (type 2),
			// anything else opens the apply dialog (type 1).
			case R.id.action_bar:
				if(courseDB.getStatus_txt().equals("Applied"))
					ApplyCancelDialog("您确定要取消报名吗？",2);
				else 
					ApplyCancelDialog("您确定要报名该课程吗？",1);
				break;
		
			default:
				break;
		}
	}
	/**
	 * type 1 requests enrollment; any other value requests cancellation. Both send only
	 * course_code, and the dialog closes at once while the answer arrives later in mHandler.
	 */
	private void ApplyCancelDialog(String message, final int type){
		new AlertDialog.Builder(this)
        .setMessage(message)
        .setPositiveButton(R.string.learning_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            	HashMap<String, String> map = new HashMap<String, String>();
            	map.put("course_code", courseDB.getCourse_code());
            	if(type == 1)
            		UIHelper.courseApply(map,mHandler);
            	else
            		UIHelper.cancelCourseApply(map,mHandler);	
                dialog.dismiss();
            }
        })
        .setNegativeButton(R.string.learning_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        })
       .create().show();
	}
	/**
	 * Handles only what == 1. arg1 32 carries a SuccessReslut: code 1 shows a fixed toast,
	 * otherwise its message. arg1 33 carries a status string matched against known codes, with
	 * unknown strings shown as they are.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				switch (msg.arg1) {
				case 32:
					if (msg.obj != null) {
						SuccessReslut successReslut = (SuccessReslut) msg.obj;
						if(successReslut.getCode() == 1){
							Toast.makeText(CourseCenterDetailMainActivity.this, "成功取消课程报名", Toast.LENGTH_SHORT).show();
						}else {
							Toast.makeText(CourseCenterDetailMainActivity.this, successReslut.getMessage(), Toast.LENGTH_SHORT).show();
						}
						// Closes the screen whatever the code was, but only when a result object
						// came back.
						finish();
					}
					break;
				case 33:
					if (msg.obj != null) {
						String content = (String) msg.obj;
						if(content.equals("YouArtNotAllowedToSubTheCourse")){
							Toast.makeText(CourseCenterDetailMainActivity.this, "您不允许报名该课程", Toast.LENGTH_SHORT).show();
						}
						else if(content.equals("EnrollToCourseSuccessful")){
							Toast.makeText(CourseCenterDetailMainActivity.this, "审核通过,成功报名(在可视范围内用户)", Toast.LENGTH_SHORT).show();
						}
						else if(content.equals("ErrorContactPlatformAdmin")){
							Toast.makeText(CourseCenterDetailMainActivity.this, "出错, 请联系课程管理员", Toast.LENGTH_SHORT).show();
						}
						else if(content.equals("YouHaveSubmittedApplyBefore")){
							Toast.makeText(CourseCenterDetailMainActivity.this, "您之前提交过报名申请, 不需要重复提交", Toast.LENGTH_SHORT).show();
						}
						else if(content.equals("SubmitedApplySuccess")){
							Toast.makeText(CourseCenterDetailMainActivity.this, "已成功提交报名申请(即已保存这个申请)", Toast.LENGTH_SHORT).show();
						}
						else if(content.equals("EnrollToCourseSuccess")){
							Toast.makeText(CourseCenterDetailMainActivity.this, "审核通过,成功报名(不需要审核)", Toast.LENGTH_SHORT).show();
						}
						else{
							Toast.makeText(CourseCenterDetailMainActivity.this, content, Toast.LENGTH_SHORT).show();
						}
						// As with 32, a null string leaves the screen open and a non-null one
						// always closes it.
						finish();
					}
					break;
				default:
					break;
				}
			}
		}
	};
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with addActivity in onCreate.
		AppManager.getAppManager().finishActivity(this);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	
		// Refreshes the comment tab only when request and result codes are both 1 and
		// "saveComment" is true; it fetches the tab's child activity by tag and calls its refresh
		// method.
		if (1 == requestCode) {
			if (1 == resultCode) {
				boolean refreshView = data.getBooleanExtra("saveComment", false);
				if (refreshView) {
					LocalActivityManager lam = getLocalActivityManager();
					MyCourseDetailCommentActivity lactivity = (MyCourseDetailCommentActivity) lam.getActivity("comment");
					lactivity.onCenterRefershView();
				}
			}
		}
	}
	//定义一个课程中心刷新列表的接口
	public interface OnCenterRefershViewListener{
		/**
		 * Refresh hook; onActivityResult calls a method of this name on the comment tab's activity
		 * after a comment is saved.
		 */
		void onCenterRefershView();
	}
}
