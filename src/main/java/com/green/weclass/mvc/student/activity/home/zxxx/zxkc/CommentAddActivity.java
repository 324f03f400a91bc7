/*
 * Lets the user rate a course and write a comment, then posts both, together with the course code,
 * to the save_course_comment method. A tap on the title-bar commit button checks the text and
 * sends the request; the handler passes the raw reply to CallBackSuccess, which reads result.code
 * from the JSON. A code of 1 sets RESULT_OK and closes the screen, which is what
 * ClassOnlineDetailActivity waits for before refreshing its comments.
 */
package com.green.weclass.mvc.student.activity.home.zxxx.zxkc;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentAddActivity extends BaseActivity {
	
	private RatingBar ratingbar;
	private EditText editText;
	private String course_code;
	
	private Handler  handler = new Handler() {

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

	@Override
	public void baseSetContentView(Bundle savedInstanceState) {
		
		course_code= getIntent().getStringExtra("course_code");
		initView();
		
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_mycourse_detail_comment_add;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
	}

	private void initView() {
		setTextView(R.string.my_course_comment);
		titlebarTextRight.setVisibility(View.VISIBLE);
		titlebarTextRight.setOnClickListener(this);
		titlebarTextRight.setText(R.string.commit);
		ratingbar = (RatingBar) findViewById(R.id.comment_ratingbar);
		editText = (EditText) findViewById(R.id.comment_content);
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.titlebar_text_right:
			// The float rating becomes text by concatenation: 3.5 stars gives "3.5" and 4 stars
			// gives "4.0".
			String rate_score=ratingbar.getRating()+"";
			String rate_comment=editText.getText().toString();
			// Only an empty comment is rejected; text made only of spaces passes.
			if(rate_comment.equals("")){
				Toast.makeText(mContext.getResources().getString(R.string.comment_content_null)).show();
				return;
			}
			commit(course_code,rate_score,rate_comment);
			break;
		default:
			break;
		}
	}

	public void CallBackFail() {
		Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
	}

	public void CallBackSuccess(Message msg) {
		// The two-argument getBeanList call in commit names no result class, and the reply arrives
		// here as a String that is parsed by hand.
		String result = (String) msg.obj;
		Log.i("Add",result);
		try {
			JSONObject all = new JSONObject(result);
			JSONObject result2 = (JSONObject) all.get("result");
			// optInt returns 0 when "code" is missing or not numeric, and that case is treated as
			// a failed save.
			int code = result2.optInt("code");
			if (code == 1) {
				Toast.makeText(
						mContext.getResources().getString(R.string.comment_commit_ok)).show();
				setResult(RESULT_OK);
				mAppManager.removeActivity();
			} else {
				Toast.makeText(
						mContext.getResources().getString(R.string.comment_commit_wrong)).show();
			}
		} catch (JSONException e) {
			// A reply that is not JSON, or has no "result" entry, closes the screen with
			// RESULT_CANCELED, so the caller does not refresh.
			e.printStackTrace();
			Toast.makeText(mContext.getResources().getString(R.string.failed_to_jiexi)).show();
			setResult(RESULT_CANCELED);
			mAppManager.removeActivity();
		}
	}

	/**
	 * 发表评论
	 * @param course_code
	 * @param rate_score
	 * @param rate_comment
	 */
	private void commit(String course_code, String rate_score,
			String rate_comment) {

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("m", "save_course_comment");
		params.put("c", "App.Course");
		params.put("apiv", "2.0");
		params.put("username", Preferences.getZhxyUseName(mContext));
		params.put("course_code", course_code);
		params.put("rate_score", rate_score);
		params.put("rate_comment", rate_comment);
		params.put("token", Preferences.getToken(mContext));
		params.put("interfaceType", "LmsLoginSSS");
		params.put("post", "post");
		UIHelper.getBeanList(params, handler);
		
	}
}
