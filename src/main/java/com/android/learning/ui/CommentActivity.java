/*
 * Lets the user rate a course and write a comment, then posts both to the server. onCreate reads
 * course_code from the intent and turns the title's right button into the submit action. An empty
 * comment is rejected in place; otherwise doSubmit shows the progress dialog and passes a field
 * map to subtask. excute waits 3.5 seconds and calls submitComment, and handleMessage then reads
 * an Integer from msg.obj: any value but -1 finishes with RESULT_OK, while -1 shows a failure
 * toast.
 */
package com.android.learning.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.learning.ExamApplication;
import com.android.learning.common.Const;
import com.android.learning.common.HttpManager;
import com.android.learning.threads.AsyncWorkHandler;
import com.android.learning.utils.Tools;
import com.green.weclass.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 *提交课程评论
 */
public class CommentActivity extends BaseActivity {
	private RatingBar rating;
	private TextView score;
	private EditText edt;
	private String course_code;
	private AsyncWorkHandler subtask =new AsyncWorkHandler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			progressBar.dismiss();
			// -1 is submitComment's starting value, which it keeps when the reply cannot be parsed
			// as JSON.
			int code =(Integer)msg.obj;
			if(code!=-1){
				setResult(RESULT_OK);
				finish();
			}else{
				Toast.makeText(self, "评论提交失败", Toast.LENGTH_SHORT).show();
			}				
		};
		@Override
		public Object excute(Map<String, String> data) {
			try {
				long wait =3500;
				TimeUnit.MILLISECONDS.sleep(wait);
			} catch (InterruptedException e) {
			}
			return submitComment(data.get("course_code"),data.get("rate_score"),data.get("rate_comment"));
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.learning_comment);
		setTitleBar(this.findViewById(R.id.title_bar));
		setTitleRight(this.res.getString(R.string.learning_submit));
		this.showRight();
		this.progressBar.setMessage(this.res.getString(R.string.learning_comment_submitting));
		course_code =getIntent().getStringExtra("course_code");
		edt =(EditText) this.findViewById(R.id.edt);
		rating =(RatingBar) this.findViewById(R.id.rating);
		score =(TextView) this.findViewById(R.id.score);
		// The initial label is fixed text here; only later rating changes go through the listener.
		score.setText("5.0分");
		rating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener(){
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rateValue,
					boolean fromUser) {
				score.setText(String.valueOf(rateValue)+"分");
			}
		});
		titleRight.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				String content =edt.getText().toString();
				if(Tools.isNull(content)){
					edt.requestFocus();
					edt.setError(res.getString(R.string.learning_comment_empty),res.getDrawable(2130837638));
					return;
				}
				// This local score shadows the TextView field and holds the rating as text, so a
				// rating of 4.5f is sent as "4.5".
				String score =String.valueOf(rating.getRating());
				doSubmit(course_code,score,content);
			}
		});
	}
	public void doSubmit(String courseCode,String score ,String content){
		progressBar.show();
		HashMap<String,String> data =new HashMap<String,String>();
		data.put("course_code", courseCode);
		data.put("rate_score", score);
		data.put("rate_comment", content);
		subtask.doWork(data);
	}
	/**
	 * Creates the shared HttpManager on the application if none exists, then posts the comment
	 * together with the user id, stored username and session token. It returns the reply's code
	 * field, read with -1 as the default given to Tools.jsonInt.
	 */
	public int submitComment(String courseCode,String rateScore,String rateComment){
		ExamApplication application =ExamApplication.getInstance();
		if(application.hm==null){
			application.hm=new HttpManager();
		}
		int code=-1;
		String reply="";
		ArrayList list = new ArrayList<BasicNameValuePair>();
		list.add(new BasicNameValuePair("course_code",courseCode));
		list.add(new BasicNameValuePair("rate_score",rateScore));
		list.add(new BasicNameValuePair("rate_comment", rateComment));
		list.add(new BasicNameValuePair("user_id", ExamApplication.getInstance().userId + ""));
		list.add(new BasicNameValuePair("username", this.getStringValue("username","") ));
		list.add(new BasicNameValuePair("token", ExamApplication.getInstance().sessionId));
		reply = application.hm.sendHttpRequest(
				Const.HOST_URL + "?c=App.Course&m=save_course_comment",
				list, "POST", true);
		Tools.log("reply =>" + reply);
		try {
			JSONObject jsonObject = new JSONObject(reply);
			code =Tools.jsonInt(jsonObject, "code", -1);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return code;
	}
}
