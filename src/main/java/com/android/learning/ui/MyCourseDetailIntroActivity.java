/*
 * Shows one of the user's courses: the header is filled at once from the course object passed in
 * the launching intent, then a detail request is sent and its reply fills four description
 * sections. onCreate binds the views, then initData reads the extra before setDetailInfo and
 * getIntroData use it, so that order is required. The reply arrives on mHandler, which replaces
 * courseDB with the server's copy and decides whether the intro section or the empty-data text is
 * shown.
 */
package com.android.learning.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.learning.ExamApplication;
import com.android.learning.bean.CourseDB;
import com.android.learning.bean.CourseDetailResult;
import com.android.learning.utils.NetworkUtil;
import com.android.learning.utils.StringUtils;
import com.android.learning.utils.Tools;
import com.green.weclass.R;

import java.util.HashMap;

@SuppressLint("HandlerLeak")
public class MyCourseDetailIntroActivity extends BaseActivity {

	private ImageView mycourse_cover;
	private TextView mycourse_name;
	private TextView mycourse_categray;
	private TextView mycourse_teacher;
	private TextView mycourse_studyscore;
	private TextView mycourse_study_progress;

	private TextView mycourse_intro;
	private TextView mycourse_trainobject;
	private TextView mycourse_outline;
	private TextView mycourse_target;

	private LinearLayout load_layout;
	private TextView empty_data_text;

	/**
	 * Set from the intent extra "course" in initData and replaced by the reply's course in
	 * mHandler; setDetailInfo and getIntroData dereference it without a null check, so the extra
	 * must be present.
	 */
	private CourseDB courseDB;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycourse_detail);
		initView();
		initData();
	}

	private void initView(){
		mycourse_cover = (ImageView)findViewById(R.id.mycourse_cover);
		mycourse_name = (TextView)findViewById(R.id.mycourse_name);
		mycourse_categray = (TextView)findViewById(R.id.mycourse_categray);
		mycourse_teacher = (TextView)findViewById(R.id.mycourse_teacher);
		mycourse_studyscore = (TextView)findViewById(R.id.mycourse_studyscore);
		mycourse_study_progress = (TextView)findViewById(R.id.mycourse_study_progress);

		mycourse_intro = (TextView)findViewById(R.id.mycourse_intro);
		mycourse_trainobject = (TextView)findViewById(R.id.mycourse_trainobject);
		mycourse_outline = (TextView)findViewById(R.id.mycourse_outline);
		mycourse_target = (TextView)findViewById(R.id.mycourse_target);

		empty_data_text = (TextView)findViewById(R.id.empty_data_text);
		load_layout = (LinearLayout)findViewById(R.id.load_layout);


	}

	private void initData(){

		courseDB = (CourseDB) getIntent().getSerializableExtra("course");
		setDetailInfo();
		getIntroData();
	}

	private void setDetailInfo(){
		// The decoded default picture is the placeholder given to the bitmap manager, and its
		// width and height are passed as the size to load the cover at.
		Bitmap bmp = BitmapFactory.decodeResource(getResources(),
				R.drawable.default_picture);
		// An empty cover path skips the loader and shows the default drawable directly.
		if(StringUtils.isEmpty(courseDB.getCoverpath())){
			mycourse_cover.setImageResource(R.drawable.default_picture);
		}else
		ExamApplication.bitmapManager.loadBitmap(courseDB.getCoverpath(),
				mycourse_cover, bmp, bmp.getWidth(), bmp.getHeight());

		mycourse_name.setText(courseDB.getTitle());
		// Empty category or tutor names fall back to a fixed placeholder text inside the formatted
		// string.
		mycourse_categray.setText(getString(R.string.course_categroy,
				(!StringUtils.isEmpty(courseDB.getCategory_name()))?courseDB.getCategory_name():"暂无"));
		mycourse_teacher.setText(getString(R.string.course_teacher,(!StringUtils.isEmpty(courseDB.getTutor_name()))?courseDB.getTutor_name():"暂无"));
		// The credit shown depends on the required flag: the string "1" selects getCredit, and any
		// other value, including null, selects getCredit0.
		if("1".equals(courseDB.getIs_required_course())){
			mycourse_studyscore.setText(getString(R.string.course_studyscore,
					courseDB.getCredit()));
		}else {
			mycourse_studyscore.setText(getString(R.string.course_studyscore,
					courseDB.getCredit0()));
		}
		mycourse_study_progress.setText(getString(
				R.string.course_study_progress, courseDB.getProgress()));

	}

	private void getIntroData(){
		// Without a network no request is sent, so mHandler never runs and the loading layout and
		// intro section keep their layout state.
		if (NetworkUtil.isNetworkAvailable(self)) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("course_code", courseDB.getCourse_code());
			params.put("user_id",""+ ExamApplication.getInstance().userId);
			params.put("username",getStringValue("username",""));
			params.put("token", ExamApplication.getInstance().sessionId);
			UIHelper.getCourseDetail(params,mHandler);
		}
	}
	
	/**
	 * Created in a field initializer on the main thread, so it is bound to the main looper and can
	 * update views.
	 */
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				if (msg.obj != null) {
					CourseDetailResult result = (CourseDetailResult) msg.obj;
					courseDB = result.getCourseDB();
					// The text fields are filled only if at least one of the four descriptions is
					// non-empty; each empty one then shows the placeholder, so a course with only
					// an outline shows placeholders in the other three sections.
					if(!StringUtils.isEmpty(courseDB.getDescription())||!StringUtils.isEmpty(courseDB.getDescription1())||!StringUtils.isEmpty(courseDB.getDescription2())||!StringUtils.isEmpty(courseDB.getDescription3())){
					mycourse_intro.setText((!StringUtils.isEmpty(courseDB
								.getDescription())) ? courseDB.getDescription()
								: "暂无");
					mycourse_trainobject.setText((!StringUtils
								.isEmpty(courseDB.getDescription1())) ? courseDB
								.getDescription1() : "暂无");
					mycourse_outline.setText((!StringUtils.isEmpty(courseDB
								.getDescription2())) ? courseDB.getDescription2()
								: "暂无");
					mycourse_target.setText((!StringUtils.isEmpty(courseDB
								.getDescription3())) ? courseDB.getDescription3()
								: "暂无");}
				}

			}
			// Runs for every message, whatever its what value: on another code or a null obj,
			// courseDB is still the intent's copy, so its descriptions decide visibility. All four
			// empty shows the empty-data text; otherwise the intro layout is revealed.
			if(StringUtils.isEmpty(courseDB
					.getDescription())&&StringUtils.isEmpty(courseDB.getDescription1())&&StringUtils.isEmpty(courseDB.getDescription2())&&StringUtils.isEmpty(courseDB.getDescription3())){
				empty_data_text.setVisibility(View.VISIBLE);
			}else{
				empty_data_text.setVisibility(View.GONE);
				findViewById(R.id.course_intro_layout).setVisibility(View.VISIBLE);
				
			}
			// The loading layout is hidden after any reply, successful or not.
			load_layout.setVisibility(View.GONE);
			Tools.hideInputMethod(self);
		};
	};
}
