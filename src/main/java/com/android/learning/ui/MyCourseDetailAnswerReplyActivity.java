/*
 * Lets the user post a reply to a course question thread. initData takes the course, question_id
 * and post_id from the intent. sendPost checks the title and content fields, sends them with the
 * session fields through UIHelper, and disables submit until mHandler answers. A success result
 * finishes with result code 5 and isAnswerChange true. Back navigation returns the same code with
 * the current flag, and the detail screen uses that flag to decide whether to reload.
 */
package com.android.learning.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.learning.ExamApplication;
import com.android.learning.bean.CourseDB;
import com.android.learning.bean.SuccessReslut;
import com.android.learning.utils.StringUtils;
import com.android.learning.utils.Tools;
import com.green.weclass.R;

import java.util.HashMap;

@SuppressLint("HandlerLeak")
public class MyCourseDetailAnswerReplyActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText answer_add_title_edit, answer_add_content_eidt;
	private String question_id = "";
	private String post_id = "";
	private CourseDB courseDB;
	private String title, content;;
	/**
	 * Becomes true only after a successful submit, and is sent back to the caller on every exit
	 * shown here.
	 */
	private Boolean isAnswerChange = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learning_my_course_detail_answer_reply);
		setTitle();
		initView();
		initData();
	}

	private void setTitle() {
		setTitleBar(findViewById(R.id.title_bar));
		showLeft();
		showRight();
		hideTitleTab();
		setTitleText(getString(R.string.learning_answer_reply));
		setTitleRight(getString(R.string.learning_submit));
		titleLeft.setOnClickListener(this);
		titleRight.setOnClickListener(this);
		titleRight.setBackgroundDrawable(null);
	}

	private void initView() {
		answer_add_title_edit = (EditText) findViewById(R.id.answer_add_title_edit);
		answer_add_content_eidt = (EditText) findViewById(R.id.answer_add_content_eidt);
		Tools.hideInputMethod(self);
	}

	private void initData() {
		courseDB = (CourseDB) getIntent().getSerializableExtra("course");
		question_id = getIntent().getStringExtra("question_id");
		post_id = getIntent().getStringExtra("post_id");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Finishes with result code 5 and the current flag, just as the back key does.
		case 2131100070:
			Intent intent = new Intent();
			intent.putExtra("isAnswerChange", isAnswerChange);
			setResult(5, intent);
			finish();
			break;
		// Submits the reply.
		case 2131100071:
			sendPost();
			break;
		default:
			break;
		}
	}

	private void sendPost() {
		title = answer_add_title_edit.getText().toString();
		content = answer_add_content_eidt.getText().toString();
		// The title is checked before the content, so when both are empty only the title error is
		// shown.
		if (StringUtils.isEmpty(title)) {
			answer_add_title_edit.requestFocus();
			answer_add_title_edit.setError(Html.fromHtml("<font color='red'>"
					+ getString(R.string.learning_answer_title_empty) + "</font>"));
			return;
		}
		if (StringUtils.isEmpty(content)) {
			answer_add_content_eidt.requestFocus();
			answer_add_content_eidt.setError(Html
					.fromHtml("<font color='red'>"
							+ getString(R.string.learning_answer_content_empty) + "</font>"));
			return;
		}
		HashMap<String, String> paraMap = new HashMap<String, String>();
		paraMap.put("post_id", post_id);
		paraMap.put("question_id", question_id);
		paraMap.put("course_code", courseDB.getCourse_code());
		paraMap.put("post_title", title);
		paraMap.put("post_text", content);
		paraMap.put("user_id", "" + ExamApplication.getInstance().userId);
		paraMap.put("username", getStringValue("username", ""));
		paraMap.put("token", ExamApplication.getInstance().sessionId);
		UIHelper.replyCourseAnswer(paraMap, mHandler);
		// Blocks a second submit while the request is pending; mHandler turns it back on.
		titleRight.setEnabled(false);
	}

	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Any message enables submit again; only what == 1 is read. On code other than 1
			// the screen stays open with a toast.
			titleRight.setEnabled(true);
			if (msg.what == 1) {
				SuccessReslut result = (SuccessReslut) msg.obj;
				// Success needs a non-null result whose code is 1.
				if (result != null && result.getCode() == 1) {
					isAnswerChange = true;
					Intent intent = new Intent();
					intent.putExtra("isAnswerChange", isAnswerChange);
					setResult(5, intent);
					finish();
				} else {
					Toast.makeText(MyCourseDetailAnswerReplyActivity.this, "发送失败", Toast.LENGTH_SHORT)
							.show();
				}
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Handles only the first back-key event, not auto-repeats, and finishes with the result
		// instead of the default back behaviour.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			Intent intent = new Intent();
			intent.putExtra("isAnswerChange", isAnswerChange);
			setResult(5, intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
