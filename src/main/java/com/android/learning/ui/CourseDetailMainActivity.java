/*
 * Shows one course in five embedded tab activities (courseware, intro, exercise, answer, comment),
 * and each tab is started with the "course" extra that this activity received. A RadioGroup
 * switches tabs and records the chosen tab in index, and index decides what the title bar's right
 * button and image button do. Unsubscribing asks for confirmation first, then sends a request
 * through UIHelper.cancelCourseApply, and mHandler handles the reply by finishing with result code
 * 1. When the add-comment or add-answer screens return (request codes 1 and 2), the matching
 * embedded tab activity is looked up by its tag and told to refresh its list.
 */
package com.android.learning.ui;

import android.app.ActivityGroup;
import android.app.AlertDialog;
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
import com.android.learning.ExamApplication;
import com.android.learning.bean.CourseDB;
import com.android.learning.bean.SuccessReslut;
import com.green.weclass.R;

import java.util.HashMap;

/**
 * ActivityGroup supplies the local activity manager, so the tab contents can be whole activities
 * and can later be fetched by tag in onActivityResult.
 */
public class CourseDetailMainActivity extends ActivityGroup implements
		RadioGroup.OnCheckedChangeListener, View.OnClickListener {
	private RadioGroup mycourse_detail_tab;
	private TabHost mTabHost;
	private Intent intentCourseware, intentIntro,
			intentExercise, intentAnswer, intentComment;

	private TextView titleContent;
	private ImageButton titleLeft;
	private Button titleRight;
	private ImageButton titlebar_image_right;	
	private CourseDB courseDB=null;
	/**
	 * Holds the selected tab as 1 to 5, in the order the tabs are added. It starts at 1 because
	 * the courseware tab is shown first, which matches the unsubscribe text set in initView.
	 */
	private int index=1;
	
	/**
	 * These tags are used by both addTab and setCurrentTabByTag. onActivityResult also uses
	 * "comment" and "answer" as literals, so those must stay equal to these values.
	 */
	private static final String COURSEWARE = "courseware";
	private static final String INTRO = "intro";
	private static final String EXERCISE = "exercise";
	private static final String ANSWER = "answer";
	private static final String COMMENT = "comment";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.learning_course_detail_main);
		// 标题栏设置
		setTitle();
		initView();

		// 将创建的activity交给AppManager管理
		AppManager.getAppManager().addActivity(this);
	}

	private void setTitle() {
		titleContent = (TextView) findViewById(R.id.title_text);
		titleLeft = (ImageButton) findViewById(R.id.titlebar_image_left);
		titleRight = (Button) findViewById(R.id.titlebar_button_right);
		
		titleLeft.setVisibility(View.VISIBLE);
		titleLeft.setOnClickListener(this);
		titleRight.setVisibility(View.VISIBLE);
		titleRight.setOnClickListener(this);
		titlebar_image_right = (ImageButton) findViewById(R.id.titlebar_image_right);
		titlebar_image_right.setOnClickListener(this);
	}

	private void initView() {
		mycourse_detail_tab = (RadioGroup) findViewById(R.id.mycourse_detail_tab);
		mycourse_detail_tab.setOnCheckedChangeListener(this);
		
		// This is null if the starter gave no "course" extra. In that case every tab intent
		// carries null and the title text is left as it is.
		courseDB=(CourseDB) getIntent().getSerializableExtra("course");
		
		intentCourseware = new Intent(this, CourseDetailCoursewareActivity.class).putExtra("course", courseDB);
		intentIntro = new Intent(this, MyCourseDetailIntroActivity.class).putExtra("course", courseDB);
		intentExercise = new Intent(this, MyCourseDetailExerciseActivity.class).putExtra("course", courseDB);
		intentAnswer = new Intent(this,MyCourseDetailAnswerActivity.class).putExtra("course", courseDB);
		intentComment = new Intent(this, MyCourseDetailCommentActivity.class).putExtra("course", courseDB);

		mTabHost = (TabHost) findViewById(R.id.mTabHost);
		mTabHost.setup();
		// Tabs whose content is an Intent need the LocalActivityManager from this ActivityGroup;
		// the plain setup() call alone does not support them.
		mTabHost.setup(getLocalActivityManager());
		mTabHost.addTab(buildTabSpec(COURSEWARE, R.string.learning_courseware,
				intentCourseware));
		mTabHost.addTab(buildTabSpec(INTRO, R.string.learning_course_intro, intentIntro));
		mTabHost.addTab(buildTabSpec(EXERCISE, R.string.learning_course_exercise, intentExercise));
		mTabHost.addTab(buildTabSpec(ANSWER, R.string.learning_course_answer, intentAnswer));
		mTabHost.addTab(buildTabSpec(COMMENT, R.string.learning_comment, intentComment));

		if(courseDB!=null){
			titleContent.setText(courseDB.getTitle());
		}
		
		// This default matches tab 1 (courseware), the same tab that index starts on.
		titleRight.setText(R.string.learning_unsubscribe);
		titleRight.setBackgroundResource(R.color.learning_title_btn_bg);
	}

	private TabHost.TabSpec buildTabSpec(String tag, int resLabel,
			final Intent content) {

		return mTabHost.newTabSpec(tag).setIndicator(getString(resLabel))
				.setContent(content);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each branch sets index and then shows only the title controls that onClick acts on for
		// that tab. For example, the answer tab hides the text button and shows the image button,
		// which leads to the add-answer screen.
		switch (checkedId) {
		case R.id.tab_courseware:
			index=1;
			titleRight.setVisibility(View.VISIBLE);
			titleRight.setText(R.string.learning_unsubscribe);
			titleRight.setBackgroundResource(R.color.learning_title_btn_bg);
			titlebar_image_right.setVisibility(View.GONE);
			mTabHost.setCurrentTabByTag(COURSEWARE);
			break;

		case R.id.tab_intro:
			index=2;
			titleRight.setVisibility(View.INVISIBLE);
			titlebar_image_right.setVisibility(View.GONE);
			mTabHost.setCurrentTabByTag(INTRO);
			break;

		case R.id.tab_exercise:
			index=3;
			titleRight.setVisibility(View.INVISIBLE);
			titlebar_image_right.setVisibility(View.GONE);
			mTabHost.setCurrentTabByTag(EXERCISE);
			break;

		case R.id.tab_answer:
			index=4;
			titleRight.setVisibility(View.INVISIBLE);
			titlebar_image_right.setVisibility(View.VISIBLE);
			titlebar_image_right.setImageResource(2130837727);
			mTabHost.setCurrentTabByTag(ANSWER);
			break;

		case R.id.tab_comment:
			index=5;
			titleRight.setVisibility(View.VISIBLE);
			titleRight.setText(R.string.learning_comment);
			titleRight.setBackgroundResource(R.color.learning_title_btn_bg);
			titlebar_image_right.setVisibility(View.GONE);
			mTabHost.setCurrentTabByTag(COMMENT);
			break;
		}
	}

	/**
	 * onActivityResult casts the embedded comment and answer activities to their concrete types
	 * and calls this method on them to reload their lists.
	 */
	public interface OnRefershViewListener {
		public void onRefershView();
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch(v.getId()){
		case R.id.titlebar_image_left:
			finish();
			break;
			
		// The text button only does something on tab 1 (unsubscribe dialog) and tab 5 (add
		// comment, request code 1). Tabs 2 to 4 make it invisible.
		case R.id.titlebar_button_right:
			intent.putExtra("course", courseDB);
			if(index==1){			
				cancelDialog();			
			}
			if(index==5){
				intent.setClass(CourseDetailMainActivity.this,MyCourseDetailCommentAddActivity.class);
				startActivityForResult(intent, 1);
			}
			break;
			
		// The image button is made visible only on tab 4, where it opens the add-answer screen
		// with request code 2.
		case R.id.titlebar_image_right:
			intent.putExtra("course", courseDB);
			if(index==4){				
				intent.setClass(CourseDetailMainActivity.this,MyCourseDetailAnswerAddActivity.class);
				startActivityForResult(intent, 2);
			}
			break;
		}
		
	}
	
	
	/**
	 * Only the positive button goes on to send the cancel request. Both buttons dismiss the
	 * dialog.
	 */
	private void cancelDialog(){
		new AlertDialog.Builder(this)
		.setMessage("您确定要取消报名吗")
		.setPositiveButton(R.string.learning_ok, new DialogInterface.OnClickListener() { 
            @Override 
            public void onClick(DialogInterface dialog, int which) { 
            	dialog.dismiss();
               cancelCourseApply(); 
            } 
        }).setNegativeButton(R.string.learning_cancel, new DialogInterface.OnClickListener() { 
            @Override 
            public void onClick(DialogInterface dialog, int which) { 
            dialog.dismiss();
            }
        }).create().show();
	}
	
	private void cancelCourseApply(){
		HashMap<String, String> params=new HashMap<String,String>();
		params.put("course_code", courseDB.getCourse_code());
		// The user id is concatenated with "" to turn it into a string, because all request
		// parameters are strings.
		params.put("user_id", ExamApplication.getInstance().userId+"");
		params.put("username", ExamApplication.getInstance().username);
		params.put("token", ExamApplication.getInstance().sessionId);
		UIHelper.cancelCourseApply(params,mHandler);
	}
	
	/**
	 * Only replies with what == 1 and a non-null obj are handled. Both success and failure finish
	 * with result code 1, and the "saveComment" extra tells the caller which outcome happened.
	 */
	Handler mHandler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			if(msg.what==1&&msg.obj!=null){
				Intent intent=new Intent();
				SuccessReslut successReslut=(SuccessReslut) msg.obj;
				if(successReslut.getCode()==1){
					Toast.makeText(CourseDetailMainActivity.this, "成功取消课程报名", Toast.LENGTH_SHORT).show();
					intent.putExtra("saveComment", true);					
				}else{
					Toast.makeText(CourseDetailMainActivity.this, successReslut.getMessage(), Toast.LENGTH_SHORT).show();
					intent.putExtra("saveComment", false);
				}
				
				setResult(1,intent);
				finish();
			}
		}
		
	};
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes this activity from AppManager, balancing the addActivity call in onCreate.
		AppManager.getAppManager().finishActivity(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 comes from the add-comment screen and request 2 from the add-answer screen. A
		// refresh happens only when the child returned the matching result code and set its
		// boolean extra to true.
		if(requestCode==1&&resultCode==1){
			Boolean isSaveComment=data.getBooleanExtra("saveComment", false);
			if(isSaveComment){
				//更新评论列表
				((MyCourseDetailCommentActivity)getLocalActivityManager()
				.getActivity("comment")).onRefershView();
			}
		}else if(requestCode==2&&resultCode==2){
			Boolean isAnswerChange=data.getBooleanExtra("isAnswerChange", false);
			if(isAnswerChange){
				//更新答疑列表
				((MyCourseDetailAnswerActivity)getLocalActivityManager()
				.getActivity("answer")).onRefershView();
			}
		}
	}
}
