/*
 * Lets the user give a course a star rating and a written comment, then posts both to the server
 * and reports the outcome back to the calling screen. The course arrives as a serializable
 * "course" extra in initData. The publish button in the title bar calls saveComment, which builds
 * the request parameters and disables the button. mHandler receives the reply on the main thread,
 * re-enables the button and, when there is a result, sets the activity result and finishes. A live
 * counter under the text box tracks a 256-character budget as the user types.
 */
package com.android.learning.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.learning.ExamApplication;
import com.android.learning.bean.CourseDB;
import com.android.learning.bean.SuccessReslut;
import com.android.learning.utils.StringUtils;
import com.android.learning.utils.Tools;
import com.green.weclass.R;

import java.util.HashMap;

/**
 * 我的课程-点评
 */
@SuppressLint("HandlerLeak")
public class MyCourseDetailCommentAddActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView comment_font_text, comment_text;
	private EditText comment_content;
	private RatingBar comment_ratingbar;

	/**
	 * Character budget used only by the counter display: typing past it switches the counter to
	 * the selected colour and shows how far over the text is, but nothing trims or blocks the
	 * text, and saveComment sends it whatever its length.
	 */
	private int maxfont = 256;
	/**
	 * Set once in initData from the intent, and read by saveComment for the course code, so the
	 * caller must pass a "course" extra.
	 */
	private CourseDB courseDB;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learning_my_course_detail_comment_add);
		setTitle();
		initView();
		initData();
	}

	private void setTitle() {
		setTitleBar(findViewById(R.id.title_bar));
		super.showRight();
		titleContent.setText(R.string.learning_comment);
		titleRight.setText(R.string.learning_publish);
		titleRight
				.setBackgroundResource(R.color.learning_title_btn_bg);
		titleRight.setOnClickListener(this);
	}

	/**
	 * 初始化页面
	 */
	private void initView() {
		comment_ratingbar = (RatingBar) findViewById(R.id.comment_ratingbar);
		comment_text = (TextView) findViewById(R.id.comment_text);
		comment_font_text = (TextView) findViewById(R.id.comment_font_text);

		comment_content = (EditText) findViewById(R.id.comment_content);

		comment_content.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Remaining characters: with maxfont at 256, 250 typed characters give 6, and 260
				// give -4.
				int num = maxfont - s.length();
				// Zero counts as within the limit, so exactly 256 characters still shows the
				// normal hint and a count of 0.
				if (num >= 0) {
					comment_text
							.setTextColor(getResources()
									.getColor(
											R.color.learning_text_normal));
					comment_text.setText(R.string.learning_comment_hint);
					comment_font_text.setText(String.valueOf(num));
					comment_font_text
							.setTextColor(getResources()
									.getColor(
											R.color.learning_text_normal));
				} else {
					comment_text
							.setTextColor(getResources()
									.getColor(
											R.color.learning_text_selected));
					comment_text.setText(R.string.learning_comment_limit);
					// Over the limit the counter shows the overflow as a positive number, so 260
					// characters display 4 next to the limit message.
					comment_font_text.setText(String.valueOf(Math.abs(num)));
					comment_font_text
							.setTextColor(getResources()
									.getColor(
											R.color.learning_text_selected));
				}
			}
		});

		// 半星评分向上取整为整星
		comment_ratingbar
				.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
					@Override
					public void onRatingChanged(RatingBar ratingBar,
							float rating, boolean fromUser) {
						// Exact float comparison works because these half-star values are exactly
						// representable; 2.5 becomes 3.0. The setRating call fires this listener
						// again with a whole number, which matches no case, so it does not loop.
						if (rating == 0.5 || rating == 1.5 || rating == 2.5
								|| rating == 3.5 || rating == 4.5) {
							ratingBar.setRating(rating + 0.5f);
						}
					}
				});

		// Shows the full budget before any text is entered, since afterTextChanged has not fired
		// yet.
		comment_font_text.setText(String.valueOf(maxfont));
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		Intent intent = getIntent();
		courseDB = (CourseDB) intent.getSerializableExtra("course");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left:
			finish();
			break;
		case R.id.title_right:
			saveComment(); //保存评论信息
			break;
		}
	}

	private void saveComment() {
		String content = comment_content.getText().toString();
		// An empty comment stops here with an inline error on the field, so no request is sent and
		// the publish button stays enabled.
		if (StringUtils.isEmpty(content)) {
			comment_content.requestFocus();
			comment_content.setError(Html
					.fromHtml("<font color='red'>请输入评论内容</font>"));
			return;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// The rating is sent as String.valueOf of the float, so three stars become "3.0".
		params.put("rate_score",
				String.valueOf(comment_ratingbar.getRating()));
		params.put("rate_comment", content);

		// Client clock in epoch milliseconds, sent as a decimal string.
		long time = System.currentTimeMillis();
		params.put("time", String.valueOf(time));
		params.put("course_code", courseDB.getCourse_code());
		params.put("user_id",
				ExamApplication.getInstance().userId + "");
		params.put("username", ExamApplication.getInstance().username);
		params.put("token", ExamApplication.getInstance().sessionId);

		UIHelper.saveCourseComment(params, mHandler);
		// The send button stays disabled while a request is out, so a second tap cannot post
		// again. Any reply enables it; only a what == 1 reply with a result finishes this screen.
		titleRight.setEnabled(false);
	}

	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			titleRight.setEnabled(true);
			if (msg.what == 1) {
				if (msg.obj != null) {
					Intent data = new Intent();
					SuccessReslut courseCommentResult = (SuccessReslut) msg.obj;
					if (courseCommentResult != null) {
						// A code of 1 is the only success; any other code still finishes the
						// screen, with saveComment set to false.
						if (courseCommentResult.getCode() == 1) {
							Toast.makeText(MyCourseDetailCommentAddActivity.this,
									"评论成功", Toast.LENGTH_SHORT).show();
							data.putExtra("saveComment", true);
						} else {
							Toast.makeText(MyCourseDetailCommentAddActivity.this,
									"评论失败", Toast.LENGTH_SHORT).show();
							data.putExtra("saveComment", false);
						}
						// In both outcomes the caller receives result code 1 and a boolean
						// "saveComment" extra.
						setResult(1, data);
						finish();
					}
				}
			}
			// Runs for every message, so the keyboard is hidden even when the screen stays open.
			Tools.hideInputMethod(self);
		};
	};
}
