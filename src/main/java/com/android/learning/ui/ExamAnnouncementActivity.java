/*
 * Shows one exam's details and checks whether the user may start it. The exam passed in under
 * "examinfo" supplies the exam_id for a details request sent at start. That reply, arg1 20, is
 * stored locally and written into the text views. Pressing the exam button while a network is
 * available sends a join check with the same ids and token. Its reply, arg1 19, either opens
 * ExamJoinActivity with the exam or shows an error toast. Both replies pass through mHandler,
 * which always closes the progress dialog.
 */
package com.android.learning.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.learning.ExamApplication;
import com.android.learning.bean.ExamInfoDB;
import com.android.learning.bean.ExamInfoResult;
import com.android.learning.bean.SuccessReslut;
import com.android.learning.db.Database;
import com.android.learning.utils.NetworkUtil;
import com.android.learning.utils.Tools;
import com.green.weclass.R;

import java.util.HashMap;

/**
 * 考试考试公告
 */
@SuppressLint("HandlerLeak")
public class ExamAnnouncementActivity extends BaseActivity implements View.OnClickListener {

	private TextView exam_code, exam_score,exam_total_question,exam_pass_score,exam_max_times,exam_start_date,exam_end_date;
	private Button exam_btn;

	/**
	 * The exam received from ExamActivity. It supplies exam_id for both requests and user_id for
	 * the stored record, and it is the object handed on to ExamJoinActivity.
	 */
	private ExamInfoDB zhenti;
	private Database database;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learning_exam_announcement);
		setTitle();
		initView();
		initData();
	}

	public void setTitle() {
		setTitleBar(findViewById(R.id.title_bar));
		setTitleText(getString(R.string.learning_exam_announcement));
		hideRight();
		setTitleRight(res.getString(R.string.learning_exam_start));
	}

	private void initView() {
		exam_code = (TextView) findViewById(R.id.exam_code);
		exam_score=(TextView) findViewById(R.id.exam_score);
		exam_total_question=(TextView) findViewById(R.id.exam_total_question);
		exam_pass_score=(TextView) findViewById(R.id.exam_pass_score);
		exam_max_times=(TextView) findViewById(R.id.exam_max_times);
		exam_start_date=(TextView) findViewById(R.id.exam_start_date);
		exam_end_date=(TextView) findViewById(R.id.exam_end_date);
		exam_btn = (Button) findViewById(R.id.exam_btn);
		exam_btn.setOnClickListener(this);
	}

	private void initData() {
		database = new Database();
		// The extra must be present, because the request below and the join check both read
		// exam_id from this object.
		zhenti = (ExamInfoDB) getIntent().getSerializableExtra("examinfo");

		progressBar.setMessage(res.getString(R.string.learning_exam_loading));
		progressBar.show();
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("exam_id", zhenti.getExam_id());
		hashMap.put("user_id", ExamApplication.getInstance().userId + "");
		hashMap.put("username", getStringValue("username", ""));
		hashMap.put("token", ExamApplication.getInstance().sessionId);
		// The details request is sent without checking network availability, unlike the join check
		// in onClick.
		UIHelper.getExamInfo(hashMap, mHandler);
	}

	private void setDetailExam(ExamInfoDB zhenti) {
		if (zhenti != null) {
			exam_code.setText(zhenti.getCode());
			exam_score.setText(zhenti.getPaper_score()+"分");
			exam_total_question.setText(zhenti.getQuestion_count()+"道");
			exam_pass_score.setText(zhenti.getPass_score()+"分");
			// Example: a max attempt of 3 with 1 attempt shows "次数限制3(已参与次数1)". A max of 0
			// switches to the "不限制" text with the same attempt count.
			String max_time="次数限制"+zhenti.getMax_attempt()+"(已参与次数"+zhenti.getAttempt_times()+")";
			if(zhenti.getMax_attempt() == 0)
				max_time="不限制(已参与次数"+zhenti.getAttempt_times()+")";
			exam_max_times.setText(max_time);
			exam_start_date.setText(zhenti.getStart_date());
			exam_end_date.setText(zhenti.getEnd_date());
		}
	}

	// 处理消息队列
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				if (msg.obj != null) {
					// 20: 考试详情, 19: 能否参加考试
					if(msg.arg1==20){
						ExamInfoResult info=(ExamInfoResult) msg.obj;
						// exam_id and user_id are copied from the exam received in the intent onto
						// the fetched record before saving, so the stored row carries them
						// whatever the reply holds.
						ExamInfoDB zhenti=info.getZhentiGroupDB();
						zhenti.setExam_id(ExamAnnouncementActivity.this.zhenti.getExam_id());
						zhenti.setUser_id(ExamAnnouncementActivity.this.zhenti.getUser_id());
						database.saveExam(zhenti);
						setDetailExam(zhenti);
					}else if(msg.arg1==19){
						SuccessReslut result=(SuccessReslut) msg.obj;
						if(result.getCode()==1){
							// Here zhenti is the field taken from the intent, not the refreshed
							// record from the details reply.
							Intent examJoin = new Intent(self, ExamJoinActivity.class);
							examJoin.putExtra("zhenti", zhenti);
							startActivity(examJoin);
						}else{
							// Any code other than 1 indexes a string array resource by the code
							// minus 101; for example, code 103 shows entry 2. The code must
							// therefore be at least 101 and within the array's length.
							String[] error=res.getStringArray(2131034118);
							Toast.makeText(self, error[result.getCode()-101], Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
			// Runs for every message, including unrecognised arg1 values, so the progress dialog
			// opened in initData or onClick is always closed.
			progressBar.dismiss();
			Tools.hideInputMethod(self);
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.exam_btn:
				progressBar.setMessage(res.getString(R.string.learning_exam_loading));
				progressBar.show();
				if (NetworkUtil.isNetworkAvailable(self)) {
					HashMap<String, String> hashMap = new HashMap<String, String>();
					hashMap.put("exam_id", zhenti.getExam_id());
					hashMap.put("user_id", ExamApplication.getInstance().userId + "");
					hashMap.put("username", getStringValue("username", ""));
					hashMap.put("token",ExamApplication.getInstance().sessionId);
					UIHelper.judgeUserJoinExam(hashMap, mHandler);
				} else {
					// When offline the dialog is closed at once and no request is sent.
					progressBar.dismiss();
					Toast.makeText(self, R.string.learning_exam_no_permission, Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.title_left:
				this.finish();
				break;
		}
	}

}
