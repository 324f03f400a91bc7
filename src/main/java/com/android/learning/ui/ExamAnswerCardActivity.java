/*
 * Shows the answer card for an exam in progress and submits the answers. initData takes the
 * questions and answers from the intent and fills a grid. Tapping a cell returns its position to
 * the caller as result code 5. The submit button checks that every answer entry is non-null and
 * asks for confirmation if one is not. submitExam then builds one JSON object per question and
 * sends the array with exam_id and track_id. The reply arrives in mHandler under arg1 22 and
 * either opens a success dialog, which closes this screen and ExamJoinActivity, or shows the
 * server message and finishes.
 */
package com.android.learning.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Toast;

import com.green.weclass.AppManager;
import com.android.learning.adapters.ExamAnswerCardAdapter;
import com.android.learning.bean.ExamQuestionInfo;
import com.android.learning.bean.ExamSaveResult;
import com.android.learning.utils.Tools;
import com.android.learning.widgets.ScrollViewInGridView;
import com.green.weclass.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 考试答题卡展示页面
 * 
 * 
 */

@SuppressLint("HandlerLeak")
public class ExamAnswerCardActivity extends BaseActivity implements View.OnClickListener {

	private ExamAnswerCardAdapter answerCardAdapter;
	private ScrollViewInGridView exam_answercard_gridview;
	private Button submit_exam_btn;

	private ArrayList<ExamQuestionInfo> questionList = new ArrayList<ExamQuestionInfo>();
	/**
	 * Answers keyed by question id. Each inner map goes from answer slot index to answer text, and
	 * a null inner map counts as unanswered in onClick. initData replaces this with the intent's
	 * "answerList" extra.
	 */
	private HashMap<String, HashMap<Integer, String>> answerQuestionList = new HashMap<String, HashMap<Integer, String>>();

	private String exam_id = "";
	/**
	 * Both ids come from the intent and are sent back unchanged with the submission.
	 */
	private String track_id = "";
	//处理消息队列
		Handler mHandler = new Handler() {

			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					// 22: 提交试卷结果
					if (msg.arg1 == 22) {
						ExamSaveResult result = (ExamSaveResult) msg.obj;
						// Code 1 means success. Any other code shows the server's message and
						// closes only this screen.
						if(result.getCode()==1){
							submitExamSuccDialog();
						}else{
							Toast.makeText(self, result.getMessage(), Toast.LENGTH_SHORT).show();
							finish();
						}
						
					} 
					
				}

				progressBar.dismiss();
				Tools.hideInputMethod(self);
			}
		};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learning_exam_answer_card);
		setTitle();
		initView();
		initData();
	}

	private void setTitle() {
		View titleBar = findViewById(R.id.titleBar);
		setTitleBar(titleBar);
		hideRight();
		showLeft();
		setTitleText(res.getString(R.string.learning_answer_card));
	}

	private void initView() {
		exam_answercard_gridview = (ScrollViewInGridView) findViewById(R.id.exam_answercard_gridview);
		submit_exam_btn = (Button) findViewById(R.id.submit_exam_btn);
		submit_exam_btn.setOnClickListener(this);
	}

	private void initData() {
		// When "isResult" is set the card is for review only, so the submit button is hidden while
		// grid taps still return a position.
		if (getIntent().getBooleanExtra("isResult", false)) {
			submit_exam_btn.setVisibility(View.GONE);
		}
		exam_id = getIntent().getStringExtra("exam_id");
		track_id = getIntent().getStringExtra("track_id");
		questionList = (ArrayList<ExamQuestionInfo>) getIntent().getSerializableExtra("questionList");
		answerQuestionList = (HashMap<String, HashMap<Integer, String>>) getIntent().getSerializableExtra("answerList");
		answerCardAdapter = new ExamAnswerCardAdapter(this, questionList, answerQuestionList);
		answerCardAdapter.getLayoutGrid();
		exam_answercard_gridview.setAdapter(answerCardAdapter);
		exam_answercard_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				intent.putExtra("index", position);
				// Result code 5 carries the tapped grid position in the "index" extra back to the
				// launching activity.
				setResult(5, intent);
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit_exam_btn:
			Iterator key1 = answerQuestionList.keySet().iterator();
			// isFinish ends true only if the map has at least one key and none of them maps to
			// null. Example: q1 maps to {0:"A"} and q2 maps to null, so the loop stops at q2 with
			// false. An empty map also leaves it false and opens the unfinished dialog.
			Boolean isFinish = false;
			while (key1.hasNext()) {
				String key = (String) key1.next();
				if (answerQuestionList.get(key) == null) {
					isFinish = false;
					break;
				}
				isFinish = true;
			}
			if (isFinish) {
				try {
					submitExam();
				} catch (JSONException e) {
					Toast.makeText(self, "提交失败", Toast.LENGTH_SHORT).show();
					return;
				}
			} else {
				nofinishSumitExamDialog();
			}
			break;

		default:
			break;
		}
	}
	
	private void submitExam() throws JSONException {
		JSONArray jsonArray = new JSONArray();
		// One JSON object is added per question, in questionList order. An unanswered question
		// adds an empty object, so array positions match the question list.
		for (ExamQuestionInfo question : questionList) {
			JSONObject jsonObject = new JSONObject();
			if (answerQuestionList.get(question.getQuestionId()) != null) {
				// answerType must be a numeric string; otherwise Integer.parseInt throws
				// NumberFormatException, which the callers' JSONException handlers do not catch.
				switch (Integer.parseInt(question.getAnswerType())) {
				// Single-answer types send only slot 0, passed through Tools.replaceAnswer, as one
				// pair keyed by question id.
				case 1:
				case 3:
				case 8:
					jsonObject.put(question.getQuestionId(), Tools.replaceAnswer(answerQuestionList.get(question.getQuestionId()).get(0)));
					break;
				case 2:
				case 5:
				case 7:
					// Multi-slot types send one object per slot. For example, slots {0:"x",2:"y"}
					// become [{"0":…},{"2":…}] with replaceAnswer applied, ordered by HashMap
					// iteration rather than slot number.
					JSONArray jsonNextArray = new JSONArray();
					HashMap<Integer, String> answerList2 = answerQuestionList.get(question.getQuestionId());
					Iterator key2 = answerList2.keySet().iterator();
					while (key2.hasNext()) {
						JSONObject jsonObject2 = new JSONObject();
						Integer key = (Integer) key2.next();
						jsonObject2.put(String.valueOf(key),Tools.replaceAnswer(answerList2.get(key)));
						jsonNextArray.put(jsonObject2);
					}
					jsonObject.put(question.getQuestionId(), jsonNextArray);
					break;
				case 4:
					// Same shape as the multi-slot case above, but answers are sent as stored,
					// without replaceAnswer.
					JSONArray jsonNextArray2 = new JSONArray();
					HashMap<Integer, String> answerList = answerQuestionList.get(question.getQuestionId());
					Iterator key1 = answerList.keySet().iterator();
					while (key1.hasNext()) {
						JSONObject jsonObject2 = new JSONObject();
						Integer key = (Integer) key1.next();
						jsonObject2.put(String.valueOf(key), answerList.get(key));
						jsonNextArray2.put(jsonObject2);
					}
					jsonObject.put(question.getQuestionId(), jsonNextArray2);
					break;
				case 6:
					// Type 6 sends slot 0 unchanged; any other type leaves the object empty.
					jsonObject.put(question.getQuestionId(), answerQuestionList.get(question.getQuestionId()).get(0));
				default:
					break;
				}
			}
			jsonArray.put(jsonObject);
		}
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("exam_id", exam_id);
		hashMap.put("track_id", track_id);
		hashMap.put("choice", jsonArray.toString());
		// Only exam_id, track_id and the JSON text are sent, and the reply is routed to mHandler
		// under arg1 22.
		UIHelper.saveExamPaper(hashMap, mHandler);
	}
	
	private void submitExamSuccDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(ExamAnswerCardActivity.this);
		builder.setMessage(R.string.learning_exam_submit_success);
		// The dialog is not cancelable, so OK is the only way out. Pressing OK also finishes
		// ExamJoinActivity through AppManager.
		builder.setCancelable(false);
		builder.setPositiveButton(R.string.learning_ok, new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				finish();
				AppManager.getAppManager().finishActivity(ExamJoinActivity.class);
			}
		});
		builder.create().show();
	}
	
	private void nofinishSumitExamDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.learning_exam_not_finished);
		builder.setCancelable(false);
		// Confirming submits the partial answers. A JSONException here produces no toast, unlike
		// the button path, and the negative button only dismisses the dialog so answering
		// continues.
		builder.setPositiveButton(R.string.learning_submit_paper, new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				try {
					submitExam();
				} catch (JSONException e) {
				}
			}
		});
		builder.setNegativeButton(R.string.learning_continue_answer, null);
		builder.create().show();
	}
}
