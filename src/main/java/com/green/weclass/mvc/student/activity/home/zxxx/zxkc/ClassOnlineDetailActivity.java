/*
 * Shows one online course in a three-page ViewPager (resources, introduction, comments) driven by
 * a bottom CommonTabLayout, using the Course passed in the "course" extra. baseSetContentView
 * reads the course, builds the tabs and pages, then requests the course information. The handler
 * sends a what-1 reply to CallBackSuccess, which hands the CourseDB to the introduction page, and
 * a what-3 reply to CallBackFail. The title-bar right button acts by its current text:
 * unsubscribe, ask a question, or open CommentAddActivity for a result, after which
 * onActivityResult refreshes the comment page.
 */
package com.green.weclass.mvc.student.activity.home.zxxx.zxkc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.learning.bean.CourseDB;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.activity.home.zxxx.fragment.CourseCommentFragment;
import com.green.weclass.mvc.student.activity.home.zxxx.fragment.CourseIntroFragment;
import com.green.weclass.mvc.student.activity.home.zxxx.fragment.CourseResFragment;
import com.green.weclass.mvc.student.adapter.CusFragmentsPageAdapter;
import com.green.weclass.mvc.student.bean.Course;
import com.green.weclass.mvc.student.bean.CourseDetailResult;
import com.green.weclass.other.entity.TabEntity;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 课程详细界面入口<br>
 * <p/>
 * 在线课程详情界面，下方菜单栏分别点击进入课程资源，课程简介，课程评价三个内容界面<br>
 * 包括一个viewpager+CusFragmentsPageAdapter，以及三个对应内容（课程资源CourseResFragment，课程简介 CourseIntroFragment，课程评价 CourseCommentFragment）<br>
 */
public class ClassOnlineDetailActivity extends BaseActivity {

	/**
	 * Replies from UIHelper arrive here: what 1 with a non-null object goes to CallBackSuccess,
	 * what 3 to CallBackFail, and other values are dropped; onDestroy clears any pending messages.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (msg.obj != null) {
					CallBackSuccess(msg);
				}
				break;
			case 3:
				CallBackFail();
				break;
			default:
				break;
			}
		};
	};
	// 底部菜单栏CommonTabLayout
	private CommonTabLayout class_online_detail_bottom_ctl;

	// viewpager
	private ViewPager tabhost;
	// 底部菜单栏图标数组
	private int[] mIconUnselectIds = {
			R.drawable.course_answer_tab_img_normal,
			R.drawable.course_intro_tab_img_normal,
			R.drawable.course_exercise_tab_img_normal };
	/**
	 * Parallel to mIconUnselectIds: index i holds tab i's selected icon in both arrays.
	 */
	private int[] mIconSelectIds = {
			R.drawable.course_answer_tab_img_pressed,
			R.drawable.course_intro_tab_img_pressed,
			R.drawable.course_exercise_tab_img_pressed };
	// 课程资源fragment
	private CourseResFragment courseResFragment;
	// 课程简介fragment
	private CourseIntroFragment courseIntroFragment;
	// 课程评论fragment
	private CourseCommentFragment courseCommentFragment;
	// 底部菜单栏标签数据
	private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<CustomTabEntity>();
	// 传过来的课程参数
	private Course course;
	@Override
	public void baseSetContentView(Bundle savedInstanceState) {
		setTextView(R.string.courseonline);
		// The "course" extra must be present, because the title and course code are read from it
		// below without a null check.
		this.course = (Course) getIntent().getSerializableExtra("course");
		// 右上角按钮
		titlebarTextRight.setVisibility(View.VISIBLE);
		titlebarTextRight.setText(R.string.iapplied);
		titlebarTextRight.setVisibility(View.GONE);
		// 标题
		setTextView(course.getTitle());
		titlebarImageRight.setOnClickListener(this);

		String[] mTitles = getResources().getStringArray(
				R.array.class_online_detail_array);
		// Each title needs an icon pair at the same index, so the string array can hold at most
		// three entries, one for each page built in initTabs.
		for (int i = 0; i < mTitles.length; i++) {
			mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i],
					mIconUnselectIds[i]));
		}

		class_online_detail_bottom_ctl = (CommonTabLayout) this
				.findViewById(R.id.class_online_detail_bottom_ctl);
		class_online_detail_bottom_ctl.setTabData(mTabEntities);
		
		
		tabhost = (ViewPager) this.findViewById(R.id.vp_class_online_detail);
		
		
		// The fragments are created before the request is sent, so courseIntroFragment already
		// exists when CallBackSuccess runs.
		initTabs();
		getCourseInfo(course.getCode());
	}

	private void initTabs() {
		List<Fragment> fragmentList = new ArrayList<Fragment>();
		courseResFragment = new CourseResFragment(course);
		courseIntroFragment=new CourseIntroFragment(course);
		courseCommentFragment=new CourseCommentFragment(course);
		
		fragmentList.add(courseResFragment);
		fragmentList.add(courseIntroFragment);
		fragmentList.add(courseCommentFragment);

		CusFragmentsPageAdapter viewPageAdapter = new CusFragmentsPageAdapter(getSupportFragmentManager(), fragmentList);
		tabhost.setAdapter(viewPageAdapter);
		/*
		 * 对Fragment的滑动进行监听，及滑动到Fragment的内容
		 */
		tabhost.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// 左右滑动栏，对应选中
				class_online_detail_bottom_ctl.setCurrentTab(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		/*
		 * 选择菜单栏对应的监听
		 */
		class_online_detail_bottom_ctl
				.setOnTabSelectListener(new OnTabSelectListener() {
					@Override
					public void onTabSelect(int position) {
						tabhost.setCurrentItem(position);
					}

					@Override
					public void onTabReselect(int position) {
					}
				});
		// 默认显示第一个标签页
		tabhost.setCurrentItem(0);
	}

	/**
	 *  加载课程详情
	 *  
	 * @param code  既定的课程编号
	 */
	private void getCourseInfo(String code) {
		// Asks for the course's information by code; UIHelper parses the reply into
		// CourseDetailResult and posts it to handler.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("apiv", "2.0");
		params.put("m", "get_course_information");
		params.put("c", "App.Course");
		params.put("username", Preferences.getZhxyUseName(this));
		params.put("course_code", code);
		params.put("token", Preferences.getToken(this));
		params.put("interfaceType", "LmsLoginSSS");
		UIHelper.getBeanList(params, handler,
				"com.green.weclass.mvc.student.bean.CourseDetailResult");
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_course_detail_main;
	}

	/**
	 * 数据获取错误
	 */
	public void CallBackFail() {
		// Only logs a tag and a message; the pages keep whatever content they already had.
		Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
	}

	/**
	 * 数据获取成功后，信息显示
	 */
	public void CallBackSuccess(Message msg) {
		CourseDetailResult courseDetailResult = (CourseDetailResult) msg.obj;
		System.out.println(courseDetailResult.getResult().getDescription());
		CourseDB courseDB = courseDetailResult.getResult();
		// the intro page that the pager holds (after a recreation, the restored one), committed at once
		// as the pager commits its own, so a reply before the pager's first layout adds it only once
		((CourseIntroFragment) tabhost.getAdapter().instantiateItem(tabhost, 1)).setCourseDB(courseDB);
		tabhost.getAdapter().finishUpdate(tabhost);
	}

	// 评论提交成功后刷新评论列表
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 matches the startActivityForResult call in onClick, and
		// CommentAddActivity sets RESULT_OK only after a successful save, so the comment list
		// reloads only then.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			courseCommentFragment.refresh();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.titlebar_text_right:
			// Each branch compares the button's current text with a string resource, so the action
			// follows the label shown; a label matching none of the three does nothing.
			if (getResources().getString(R.string.iapplied).equals( 
					titlebarTextRight.getText().toString())) {
				courseResFragment.Unsbuscribe();
			} else if (getResources().getString(R.string.answer_title)
					.equals(titlebarTextRight.getText().toString())) {
				Intent intent = new Intent();
				intent.setClass(this, CourseAddQuestionActivity.class);
				intent.putExtra("course_code", course.getCode());
				startActivity(intent);
			} else if (getResources().getString(R.string.my_course_comment)
					.equals(titlebarTextRight.getText().toString())) {
				Intent intent = new Intent();
				intent.setClass(this, CommentAddActivity.class);
				intent.putExtra("course_code", course.getCode());
				startActivityForResult(intent, 0);
			}
			break;

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops queued replies so none reaches CallBackSuccess after the activity is destroyed.
		handler.removeCallbacksAndMessages(null);
		
	}
	
	
}
