/*
 * Hosts two child activities, the formal exam list and the mock exam list, as tabs of a TabHost
 * inside an ActivityGroup. The title bar's radio group replaces the tab strip: checking the left
 * or right button switches to the matching tab by tag. The activity registers itself with
 * AppManager on create and is removed from it on destroy.
 */
package com.android.learning.ui;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.green.weclass.AppManager;
import com.green.weclass.R;

public class ExamMainActivity extends ActivityGroup implements
		RadioGroup.OnCheckedChangeListener, View.OnClickListener {
	/**
	 * 标题
	 */
	public TextView titleContent;
	public ImageButton titleLeft;
	public Button titleRight;
	public RadioGroup titleTab;
	public RadioButton titletableft, titletabright;

	/**
	 * 内容
	 */
	private TabHost mTabHost;
	private static final String EXAM = "exam";
	private static final String MOCK_EXAM = "mock_exam";

	private Intent intentExam;
	private Intent intentMockExam;

	/**
	 * 初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learning_exam_main);
		setTitle();
		initView();
		AppManager.getAppManager().addActivity(this);
	}

	// 考试标题设置
	private void setTitle() {
		titleContent = (TextView) findViewById(R.id.base_title_content_label);
		titleContent.setVisibility(View.INVISIBLE);

		titleLeft = (ImageButton) findViewById(R.id.base_title_top_left_action);
		titleLeft.setVisibility(View.VISIBLE);
		titleLeft.setOnClickListener(this);

		titleRight = (Button) findViewById(R.id.base_title_top_right_action);
		titleRight.setVisibility(View.INVISIBLE);

		titleTab = (RadioGroup) findViewById(R.id.title_tab);
		titleTab.setVisibility(View.VISIBLE);
		titleTab.setOnCheckedChangeListener(this);

		titletableft = (RadioButton) findViewById(R.id.title_tab_left);
		titletableft.setText(R.string.learning_exam_formal);

		titletabright = (RadioButton) findViewById(R.id.title_tab_right);
		titletabright.setText(R.string.learning_exam_mock);

	}

	// 初始化布局
	private void initView() {
		intentExam = new Intent(this, ExamActivity.class);
		intentMockExam = new Intent(this, ExamMockActivity.class);

		mTabHost = (TabHost) findViewById(R.id.mTabHost);
		mTabHost.setup();

		// The overload taking the LocalActivityManager lets tabs use an Intent as content, so each
		// tab runs its own child activity.
		mTabHost.setup(getLocalActivityManager());
		mTabHost.addTab(buildTabSpec(EXAM, R.string.learning_exam_formal, intentExam));
		mTabHost.addTab(buildTabSpec(MOCK_EXAM, R.string.learning_exam_mock,
				intentMockExam));
	}

	/**
	 * Builds a tab with the given tag and label whose content is the activity started from the
	 * given intent; the tag is what onCheckedChanged switches on.
	 */
	private TabHost.TabSpec buildTabSpec(String tag, int resLabel, final Intent intent) {
		return mTabHost.newTabSpec(tag)
				.setIndicator(getString(resLabel)).setContent(intent);
	}

	@Override
	public void onCheckedChanged(RadioGroup arg0, int arg1) {
		// Maps the checked radio button's id to a tab tag; any other id leaves the current tab
		// unchanged.
		switch (arg1) {
		case R.id.title_tab_left:
			mTabHost.setCurrentTabByTag(EXAM);
			break;
		case R.id.title_tab_right:
			mTabHost.setCurrentTabByTag(MOCK_EXAM);
			break;

		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.base_title_top_left_action) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes this activity from AppManager's list after the platform teardown.
		AppManager.getAppManager().finishActivity(this);
	}
}
