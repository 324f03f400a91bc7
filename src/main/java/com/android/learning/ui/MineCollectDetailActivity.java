/*
 * Shows one collected question read-only and lets the user remove it from the collection. onCreate
 * wires the title bar and looks up the content views. initData then loads the question named by
 * the "collectdb" Intent extra: through UIHelper when the network is available, otherwise from the
 * local Database on a background thread. Both paths end in mHandler. For arg1 25 it calls
 * setDetail, which picks the answer area by answer type. For arg1 17 it reports the removal result
 * to the caller with result code 6 and finishes. The collectionDB, database and mInflater fields
 * are set in initData and read by every later step.
 */
package com.android.learning.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.learning.ExamApplication;
import com.android.learning.bean.CollectionDB;
import com.android.learning.bean.ExamAnswerInfo;
import com.android.learning.bean.ExamQuestionInfo;
import com.android.learning.bean.ExamQuestionInfoResult;
import com.android.learning.bean.SuccessReslut;
import com.android.learning.db.Database;
import com.android.learning.utils.NetworkUtil;
import com.android.learning.utils.StringUtils;
import com.android.learning.utils.Tools;
import com.green.weclass.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 收藏题目解析
 * @ClassName: MineCollectDetailActivity 
 */
@SuppressLint("HandlerLeak")
public class MineCollectDetailActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The collected item passed in by the caller; its ref id serves both as the question id to
	 * load and as the item id to remove from the collection.
	 */
	private CollectionDB collectionDB=null;
	
	private ImageButton exercise_title_left;// 左侧返回
	private Button exercise_title_collect;//题目收藏
	private Button exercise_title_see;//题卡查看
	private Button exercise_title_card;//题目数量
	private TextView question_index;//当前位置
	private TextView question_total;//总位置
	private TextView exam_question_name;// 试题题干
	private LinearLayout question_image_layout;// 题干图片
	private LinearLayout exam_answer_layout;// 多选、主观题的作答区域
	private LinearLayout exam_answer_single_layout;// 单选的作答区域
	private LinearLayout answer_fillgap_layout;// 填空题作答区

	private LayoutInflater mInflater;
	private Database database;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initData runs last because it starts the load whose result is rendered into the views
		// found by setTitle and initView.
		setContentView(R.layout.learning_mine_collect_detail);
	    setTitle();
		initView();
		initData();
	}
	
	private void setTitle(){
		exercise_title_left=(ImageButton) findViewById(R.id.exercise_title_left);
		exercise_title_left.setOnClickListener(this);
		
		exercise_title_collect=(Button) findViewById(R.id.exercise_title_collect);
		// The collect button is reused as a remove-collection button; a click starts the removal
		// in onClick rather than toggling a state.
		exercise_title_collect.setText(R.string.learning_remove_collection);
		exercise_title_collect.setCompoundDrawablesWithIntrinsicBounds(null,
				getResources().getDrawable(2130837706), null, null);
		exercise_title_collect.setOnClickListener(this);
		
		exercise_title_see=(Button) findViewById(R.id.exercise_title_see);
		exercise_title_see.setVisibility(View.GONE);
		
		exercise_title_card=(Button) findViewById(R.id.exercise_title_card);
		exercise_title_card.setVisibility(View.GONE);
	}
	
	private void initView(){
	
		question_index=(TextView) findViewById(R.id.question_index);
		// Only one question is ever shown here, so the index is fixed at 1 and the total is
		// hidden.
		question_index.setText(getString(R.string.learning_question_index,"1"));
		
		question_total=(TextView) findViewById(R.id.question_total);
		question_total.setVisibility(View.GONE);
		
		exam_question_name=(TextView) findViewById(R.id.exam_question_name);
		question_image_layout=(LinearLayout) findViewById(R.id.question_image_layout);
		exam_answer_layout=(LinearLayout) findViewById(R.id.exam_answer_layout);
		exam_answer_single_layout=(LinearLayout) findViewById(R.id.exam_answer_single_layout);
		answer_fillgap_layout=(LinearLayout) findViewById(R.id.answer_fillgap_layout);
	}
	
	private void initData(){
		mInflater=LayoutInflater.from(this);
		// Must be present in the Intent: both load paths below and onClick dereference it without
		// a check.
		collectionDB=(CollectionDB) getIntent().getSerializableExtra("collectdb");
		database = new Database();
		// Dismissed at the end of mHandler, so the load result closes it whether it came from the
		// network or from the local database.
		progressBar.show();
		if(NetworkUtil.isNetworkAvailable(self)){
			HashMap<String,String> params=new HashMap<String,String>();
			params.put("question_id",collectionDB.getRef_id());
			UIHelper.getQuestionInfo(params,mHandler);
		}else{
			// 无网络时从本地数据库读取题目
			new Thread(){
				public void run() {
					ExamQuestionInfo questionInfo=database.getExerciseQuestionInfoById(collectionDB.getRef_id());
					// Answers are fetched separately by the loaded question's own id and attached
					// before posting, because the answer layouts iterate getExamAnswerInfoList.
					questionInfo.setExamAnswerInfoList(database.getExerciseAnswerByQuestionId(questionInfo.getQuestionId()));
					Message msg = new Message();
					ExamQuestionInfoResult questionInfoResult=new ExamQuestionInfoResult();
					questionInfoResult.setExamQuestionInfo(questionInfo);
					// what 1 with arg1 25 is the pairing handleMessage treats as question details,
					// so offline data follows the same rendering path.
					msg.what = 1;
					msg.obj = questionInfoResult;
					msg.arg1 = 25;
					mHandler.sendMessage(msg);
				};
			}.start();
		}
	
	}
	
	/**
	 * 按题型显示对应的作答布局
	 * 
	 * @param questionInfo
	 */
	private void setDetail(ExamQuestionInfo questionInfo) {
		// 设置题目信息
		setQuestionNameImage(exam_question_name, question_image_layout,
				questionInfo.getQuestionName());

		// answerType is a numeric string; a non-number throws NumberFormatException here. A value
		// matching no case, such as "9", leaves the three answer areas as they are. Each listed
		// case makes exactly one area visible.
		switch (Integer.valueOf(Integer.parseInt(questionInfo.getAnswerType()))) {
		
		// 单选作答区
		case 1:
		case 3:
		case 8:
			exam_answer_layout.setVisibility(View.GONE);
			exam_answer_single_layout.setVisibility(View.VISIBLE);
			answer_fillgap_layout.setVisibility(View.GONE);
			setSingleExamAnswerLayout(questionInfo, exam_answer_single_layout);
			break;
			
		// 多选、主观题作答区
		case 2:
		case 5:
		case 6:
		case 7:
			exam_answer_layout.setVisibility(View.VISIBLE);
			exam_answer_single_layout.setVisibility(View.GONE);
			answer_fillgap_layout.setVisibility(View.GONE);
			setExamAnswerLayout(questionInfo, exam_answer_layout);
			break;

		case 4:// 填空
			exam_answer_layout.setVisibility(View.GONE);
			exam_answer_single_layout.setVisibility(View.GONE);
			answer_fillgap_layout.setVisibility(View.VISIBLE);
			setFillGapEditView(answer_fillgap_layout, questionInfo);
			break;
		}
	}
	
	/**
	 * 获取题目题干图片，如果有就显示 不存在图片，就是text文本显示
	 * 
	 * @param questionText
	 * @param questionLayout
	 * @param question_name
	 */
	private void setQuestionNameImage(TextView questionText,
			LinearLayout questionLayout, String question_name) {
		// Cleared first so that rendering again does not stack images from an earlier call.
		questionLayout.removeAllViews();

		// Keys are used as HTML text and values as image paths. With several keys, the text and
		// the layout visibility come from the last key iterated, while images from every key are
		// appended.
		HashMap<String, ArrayList<String>> imageMap = StringUtils.extractImageFromSource(question_name);

		 for(String key : imageMap.keySet()){
			questionText.setText(Html.fromHtml(key));
			ArrayList<String> child_image_list=imageMap.get(key);
			if(child_image_list==null||child_image_list.size()==0){
				questionLayout.setVisibility(View.GONE);
			}else{
				questionLayout.setVisibility(View.VISIBLE);
				for(int i = 0;i < child_image_list.size();i++){
					View questionImageView=mInflater.inflate(R.layout.exam_question_image_item, null);
					ImageView questionImage=(ImageView) questionImageView.findViewById(R.id.question_image_item);
					// Each path is concatenated directly onto a fixed host string before being
					// loaded into the inflated ImageView.
					ExamApplication.bitmapManager.loadBitmap("http://learning.example" + child_image_list.get(i), questionImage);
					
					TextView questionIndex=(TextView) questionImageView.findViewById(R.id.question_imageIndex_item);
					// Images are labelled by their position in the list; the third path, at i = 2,
					// is labelled 图3.
					questionIndex.setText("图"+(i+1));
					questionLayout.addView(questionImageView);
				}
			}
		 }	
	}

	/**
	 * 获取单选题作答区 的图文混排
	 * 
	 * @param answerText
	 * @param answerLayout
	 * @param answerInfo
	 */
	private void setRadioAnswerNameImage(RadioButton answerText,
			LinearLayout answerLayout, ExamAnswerInfo answerInfo) {
		
		// 把 answerLayout 的布局 清除
		answerLayout.removeAllViews();

		HashMap<String, ArrayList<String>> imageMap = StringUtils.extractImageFromSource(answerInfo.getAnswer_name());

		for (String key : imageMap.keySet()) {
			// With an order name such as "A", the text is formatted through learning_answer_name
			// with the HTML flattened to plain text; without one, the option shows the rendered
			// HTML alone.
			if(!StringUtils.isEmpty(answerInfo.getOrder_name())){
				answerText.setText(getString(R.string.learning_answer_name,answerInfo.getOrder_name(),Html.fromHtml(key).toString()));
			}else{
				answerText.setText(Html.fromHtml(key));
			}
			ArrayList<String> child_image_list = imageMap.get(key);
			if (child_image_list == null || child_image_list.size() == 0) {
				answerLayout.setVisibility(View.GONE);
			} else {
				answerLayout.setVisibility(View.VISIBLE);
				for (int i = 0; i < child_image_list.size(); i++) {
					View answerImageView = mInflater.inflate(R.layout.exam_question_image_item, null);
					ImageView answerImage = (ImageView) answerImageView.findViewById(R.id.question_image_item);
					ExamApplication.bitmapManager
							.loadBitmap("http://learning.example" + child_image_list.get(i),	answerImage);
					TextView answerIndex=(TextView) answerImageView.findViewById(R.id.question_imageIndex_item);
					answerIndex.setText("图"+(i+1));
					answerLayout.addView(answerImageView);
				}
			}
		}	
	}
	
	/**
	 * 多选作答区
	 */
	private void setExamAnswerLayout(ExamQuestionInfo questionInfo,LinearLayout answerLayout) {
		
		// Cleared first because this area is rebuilt from the answer list on every call.
		answerLayout.removeAllViews();
		ArrayList<ExamAnswerInfo> examAnswerInfoList = questionInfo.getExamAnswerInfoList();
		for (int i = 0; i < examAnswerInfoList.size(); i++) {
			ExamAnswerInfo answerInfo = examAnswerInfoList.get(i);

			View exam_answer_item = mInflater.inflate(R.layout.learning_exam_answer_multi_item, null);
			LinearLayout exam_single_answerLayout = (LinearLayout) exam_answer_item.findViewById(R.id.exam_single_answerLayout);
			CheckBox exam_answer_checkBox = (CheckBox) exam_answer_item.findViewById(R.id.exam_answer_checkBox);
			 
			EditText exam_answer_subjective_edit = (EditText) exam_answer_item
					.findViewById(R.id.exam_answer_subjective_edit);

			// The answer type is switched on again for each option. setDetail routes only types 2,
			// 5, 6 and 7 here, and for types 1, 3, 4 and 8 the item is configured but never added
			// to answerLayout.
			switch (Integer.valueOf(Integer.parseInt(questionInfo.getAnswerType()))) {
			
				case 1:
				case 3:
				case 4:
				case 8:
				exam_single_answerLayout.setVisibility(View.VISIBLE);
				exam_answer_subjective_edit.setVisibility(View.GONE);
				break;
				
			case 2:
			case 5:
			case 7:
				String order_name=answerInfo.getOrder_name();
				String answer_name=answerInfo.getAnswer_name();
				// The order prefix is used only when both the order and the answer name are
				// non-empty; otherwise the checkbox shows the answer HTML alone.
				if(!StringUtils.isEmpty(answer_name)&&!StringUtils.isEmpty(order_name)){
					exam_answer_checkBox.setText(getString(R.string.learning_answer_name,order_name,Html.fromHtml(answer_name).toString()));
				}else{
					exam_answer_checkBox.setText(Html.fromHtml(answer_name));
				}
				exam_single_answerLayout.setVisibility(View.VISIBLE);
				exam_answer_subjective_edit.setVisibility(View.GONE);
				answerLayout.addView(exam_answer_item);
				break;

			// 主观题作答输入框
			case 6:
				// One text box is added per answer record, so a subjective question with two
				// answer records shows two boxes.
				exam_single_answerLayout.setVisibility(View.GONE);
				exam_answer_subjective_edit.setVisibility(View.VISIBLE);
				answerLayout.addView(exam_answer_item);
				break;
			}
		}
	}

	/**
	 * 设置单选题的作答区域
	 * 
	 * @param questionInfo
	 * @param answerLayout
	 */
	private void setSingleExamAnswerLayout(ExamQuestionInfo questionInfo,LinearLayout answerLayout) {
		// Options are built only while the area is still empty, so a later call keeps the options
		// already present.
		if (answerLayout.getChildCount() == 0) {
			answerLayout.removeAllViews();
			ArrayList<ExamAnswerInfo> examAnswerInfoList = questionInfo.getExamAnswerInfoList();
			for (int i = 0; i < examAnswerInfoList.size(); i++) {
				ExamAnswerInfo answerInfo = examAnswerInfoList.get(i);

				LinearLayout exam_answer_item = (LinearLayout) mInflater.inflate(R.layout.learning_exam_answer_radio_item, null);
				RadioButton exam_answer_radio = (RadioButton) exam_answer_item
						.findViewById(R.id.exam_answer_radio);
				LinearLayout single_answerLayout = (LinearLayout) exam_answer_item
						.findViewById(R.id.single_answerLayout);

				// Each radio button gets its own image row, filled from its answer's text by
				// setRadioAnswerNameImage.
				setRadioAnswerNameImage(exam_answer_radio, single_answerLayout,
						answerInfo);

				answerLayout.addView(exam_answer_item);
			}
		} 
	}
	
	/**
	 * 填空题目作答区
	 * @param fillGapLayout
	 * @param questionInfo
	 */
	@SuppressLint("UseSparseArrays")
	private void setFillGapEditView(LinearLayout fillGapLayout,ExamQuestionInfo questionInfo){
		fillGapLayout.removeAllViews();
		// For fill-gap questions, question_attr holds the number of blanks as a numeric string.
		// For example, "3" inflates three empty input fields, "0" leaves the area empty, and a
		// non-number throws.
		Integer size = Integer.parseInt(questionInfo.getQuestion_attr());

		for (int i = 0; i < size; i++) {

			EditText exam_answer_item = (EditText) mInflater.inflate(R.layout.learning_exam_answer_edit, null);
			fillGapLayout.addView(exam_answer_item);
		}
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.exercise_title_collect:
			// Dismissed by mHandler once the removal result arrives.
			progressBar.show();
			HashMap<String,String>params=new HashMap<String,String>();
			params.put("item_type","question");
			params.put("item_id", collectionDB.getRef_id());
			// The remote removal is requested and the local collection row is deleted at once,
			// without waiting for the server reply. The row is keyed by the same ref id, type
			// "question" and the current user id as a string.
			UIHelper.removeCollect(0,params,mHandler);
			database.deleteCollectDBByItemIdAndType(collectionDB.getRef_id(),"question",""+ExamApplication.getInstance().userId);	
			break;
		case R.id.exercise_title_left:
			finish();
			break;
		}
	}

	/**
	 * Every message, whatever its what or arg1, ends by dismissing the progress bar and hiding the
	 * keyboard; messages whose what is not 1 render nothing.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				int what=msg.arg1;
				switch(what){
				//获取题目详情
				case 25:
					// A null result skips rendering but still reaches the dismissal below, leaving
					// the question area empty.
					if (msg.obj != null) {
						ExamQuestionInfoResult res = (ExamQuestionInfoResult) msg.obj;
						ExamQuestionInfo questionInfo = res.getExamQuestionInfo();
						setDetail(questionInfo);
					}
					break;
				//取消收藏
				case 17:
					// Code 1 counts as success. Either way the caller gets result code 6 with an
					// isRemove flag, and this screen closes.
					SuccessReslut removeResult=(SuccessReslut) msg.obj;
					Intent resultIntent=new Intent();
					if(removeResult.getCode()==1){
						Toast.makeText(self, "取消收藏成功",Toast.LENGTH_SHORT).show();
						resultIntent.putExtra("isRemove", true);
					}else{
						Toast.makeText(self, "取消收藏失败",Toast.LENGTH_SHORT).show();
						resultIntent.putExtra("isRemove", false);
					}
					setResult(6, resultIntent);
					finish();
					break;
				}
			}
			progressBar.dismiss();
			Tools.hideInputMethod(self);
		}
	};
	
}
