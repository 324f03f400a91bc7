/*
 * Runs an exercise session: questions are paged one per screen, selections are recorded per
 * question id and single-choice and judgment answers move on to the next page. A favourites button
 * adds or removes the current question both locally and through a remote call whose reply arrives
 * on mHandler. Submitting is allowed only when every question has a selection; it saves a history
 * record and opens the answer card for grading. Results from the answer card (request and result
 * code 5) either jump to a question or switch the pager into show-answer mode.
 */
package com.green.weclass.mvc.student.activity.home.zxxx.zxxxda;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.android.learning.bean.CollectionDB;
import com.android.learning.bean.ExamQuestionInfo;
import com.android.learning.bean.ExerciseKnowledgePointDB;
import com.android.learning.bean.ExerciseKnowledgePointHistory;
import com.android.learning.bean.SuccessReslut;
import com.android.learning.utils.StringUtils;
import com.android.learning.utils.Tools;
import com.green.weclass.ApplicationController;
import com.green.weclass.R;
import com.green.weclass.db.Database;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.adapter.ExerciseDetailAdapter;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ExerciseDetailsActivity extends BaseActivity {
	
	private Button exercise_title_collect;//收藏按钮
	private Button exercise_title_see;//查看答案按钮
	
	private TextView exercise_question_index;//当前问题
	private TextView exercise_question_total;//问题总数
	private ViewPager exercise_detail_viewPager;//每一个题目内容viewPager
	
	private List<ExamQuestionInfo> questionInfoList;
	/**
	 * One key per question id, filled with null in initData; a null value means unanswered. Submit
	 * checks and the answer card's count both rely on this.
	 */
	private HashMap<String,HashMap<Integer,String>> answerList = new HashMap<>();
	/**
	 * Read from the intent and used only by submitExercise to fill the history record.
	 */
	private ExerciseKnowledgePointDB knowledgePointDB = null;
	
	private ExerciseDetailAdapter exerciseDetailAdapter;
	/**
	 * Index of the page on screen, kept in step by onPageSelected and by auto-advance after a
	 * single-choice pick.
	 */
	private int currentItem = 0;
	private Database database;
	/**
	 * Becomes true in submitExercise; decides whether Back closes at once and how the answer card
	 * behaves.
	 */
	private Boolean isSubmit = false;
	
	/************************************** 父类方法实现 Begin ***************************************************/
	@Override
	public void baseSetContentView(Bundle savedInstanceState) {
		hideTitlebar();
		setTitle();
		initView();
		initData();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops pending collect/uncollect replies so no toast or adapter refresh runs after the
		// screen is gone.
		mHandler.removeCallbacksAndMessages( null );
	}
	/************************************** 父类方法实现 End ****************************************************/
	
	
	private void setTitle(){
		((ImageButton)findViewById( R.id.exercise_title_left )).setOnClickListener( this );
		
		exercise_title_collect = (Button)findViewById( R.id.exercise_title_collect );
		exercise_title_collect.setOnClickListener( this );
		
		exercise_title_see = (Button)findViewById( R.id.exercise_title_see );
		exercise_title_see.setOnClickListener( this );
		
		((Button)findViewById( R.id.exercise_title_card )).setOnClickListener( this );
	}
	
	private void initView(){
		exercise_question_index = (TextView)findViewById( R.id.exercise_question_index );
		exercise_question_total = (TextView)findViewById( R.id.exercise_question_total );
		exercise_detail_viewPager = (ViewPager)findViewById( R.id.exercise_detail_viewPager );
		
	}
	
	
	private void initData() {
		database = new Database();
		knowledgePointDB = (ExerciseKnowledgePointDB) getIntent().getSerializableExtra("knowledgepoint");
		questionInfoList = (List<ExamQuestionInfo>) getIntent().getSerializableExtra("ExamQuestionInfo");
		// Seeding every id with null means unanswered questions are represented in answerList and
		// block submission.
		for (ExamQuestionInfo info : questionInfoList) {
			answerList.put(info.getQuestionId(), null);
		}
		fillQuestionData();
	}
	
	private void fillQuestionData() {
		// Called with currentItem still 0, which is why the index labels below are fixed to "1".
		ExamQuestionInfo question = questionInfoList.get(currentItem);
		CollectionDB dbQuestion = database.queryCollectDBByPrimaykey(question.getQuestionId() , "question", 
				 Integer.parseInt(Preferences.getUseId(ApplicationController.getInstance())));
		// The favourites button reflects whether a local collection row exists for this question
		// id, type "question" and the current user id.
		if(dbQuestion != null){
			exercise_title_collect.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.question_collect_pressed), null, null);
			exercise_title_collect.setText(R.string.remove_collection);
		}else{
			exercise_title_collect.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.question_collect_normal), null, null);
			exercise_title_collect.setText(R.string.add_collection);
		}
		
		exercise_question_index.setText(getString(R.string.exam_question_index_text, "1"));
		exercise_question_total.setText(getString(R.string.exam_question_total_text, "1", String.valueOf(questionInfoList.size())));
		exerciseDetailAdapter = new ExerciseDetailAdapter(this, questionInfoList, answerList);
		// Answers stay hidden and history mode is off until the user submits or toggles answers.
		exerciseDetailAdapter.isShowAnswer = false;
		exerciseDetailAdapter.isHistory = false;
		exerciseDetailAdapter.setOnLayoutClickListener(new ExerciseDetailAdapter.OnLayoutClickListener() {

			@Override
			public void submitExamClick() {
				// Starts false, so an empty answer map also leads to the not-finished dialog; any
				// null entry stops the loop with false.
				Boolean canSubmit = false;
				for (String questionId : answerList.keySet()) {
					if (null == answerList.get(questionId)) {
						canSubmit = false;
						break;
					}else {
						canSubmit = true;
					}
				}
				if (canSubmit) {
					// Runs before the intent is built so isSubmit is already true and the answer
					// card grades at once.
					submitExercise();
					
					Intent intent = new Intent();
					intent.putExtra("answerList", answerList);
					intent.putExtra("questionList", (Serializable)questionInfoList);
					intent.putExtra("isSubmit", isSubmit);
					intent.setClass(ExerciseDetailsActivity.this, ExerciseAnswerCardActivity.class);
					startActivityForResult(intent, 5);
					// After submission, answers are shown from the first question and the
					// show-answer toggle is hidden.
					exercise_title_see.setVisibility( View.GONE );
					exerciseDetailAdapter.isShowAnswer = true;
					exerciseDetailAdapter.isHistory = true;
					exercise_detail_viewPager.setCurrentItem( 0 );
					exerciseDetailAdapter.notifyDataSetChanged();
				}else {
					nofinishSumitExamDialog();
				}

			}

			@Override
			public void checkBoxClick(ExamQuestionInfo q, int optionIndex, String optionTxt) {
				
				// The first pick for a question creates its map; later picks add or overwrite by
				// option index.
				if (answerList.get(q.getQuestionId()) == null) {
					HashMap<Integer, String> chooseMap = new HashMap<>();
					chooseMap.put(optionIndex, optionTxt);
					answerList.put(q.getQuestionId(), chooseMap);
				} else {
					HashMap<Integer, String> map = answerList.get(q.getQuestionId());
					map.put(optionIndex, optionTxt);
					answerList.put(q.getQuestionId(), map);
				}
				int answerType = Integer.valueOf(Integer.parseInt(q.getAnswerType()));
				// Types 1, 3 and 8 advance one page; on the last question currentItem stays at
				// size - 1 and the pager stays put.
				switch (answerType) {//单选，判断：选中后翻到下一题
				case 1:
				case 3:
				case 8:
					if (currentItem < questionInfoList.size() - 1) {
						currentItem++;
					}
					exercise_detail_viewPager.setCurrentItem( currentItem );
					exerciseDetailAdapter.notifyDataSetChanged();
					break;
				}
			}

			@Override
			public void removeCheckBoxClick(ExamQuestionInfo q, int optionIndex, String optionTxt) {
				
				if (answerList.get(q.getQuestionId()) != null) {
					HashMap<Integer, String> chooseMap = answerList.get(q.getQuestionId());
					if (chooseMap.containsKey(optionIndex)) {
						chooseMap.remove(Integer.valueOf(optionIndex));
					}
					// When the last option is removed the entry goes back to null, so the question
					// is unanswered again for submit and the card.
					if (chooseMap.isEmpty()) {
						answerList.put(q.getQuestionId(), null);
					}
				}
			}
		});
		exercise_detail_viewPager.setAdapter(exerciseDetailAdapter);
		exercise_detail_viewPager.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves the touch event unconsumed, so the pager still swipes
				// normally.
				return false;
			}
		});
		exercise_detail_viewPager.setCurrentItem( currentItem );
		exercise_detail_viewPager.addOnPageChangeListener( new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				Tools.hideInputMethod( self );
				// Keeps currentItem in step with swipes so collect and auto-advance act on the
				// visible question.
				currentItem = position;
				ExamQuestionInfo question = questionInfoList.get(currentItem);
				CollectionDB dbQuestion = database.queryCollectDBByPrimaykey(question.getQuestionId() , "question", 
						 Integer.parseInt(Preferences.getUseId(ApplicationController.getInstance())));
				if(dbQuestion != null){
					exercise_title_collect.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.question_collect_pressed), null, null);
					exercise_title_collect.setText(R.string.remove_collection);
				}else{
					exercise_title_collect.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.question_collect_normal), null, null);
					exercise_title_collect.setText(R.string.add_collection);
				}
				// Labels are 1-based: position 0 shows as question 1.
				exercise_question_index.setText(getString(R.string.exam_question_index_text, String.valueOf( position + 1) ));
				exercise_question_total.setText(getString(R.string.exam_question_total_text, String.valueOf( position + 1), String.valueOf(questionInfoList.size())));

			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		} );
	}
	
	@Override
    public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.exercise_title_left) {//返回按钮
			// After submission Back closes immediately; before it, a confirm dialog is shown, and
			// the selections are not stored anywhere.
			if (isSubmit) {
				finish();
			}else {
				exitExamDialog();
			}
		} else if (id == R.id.exercise_title_see) {//查看答案
			
			// Only toggles the adapter flag and button look; notifyDataSetChanged redraws the
			// pages.
			if (! exerciseDetailAdapter.isShowAnswer) {
				
				exerciseDetailAdapter.isShowAnswer = true;
				exercise_title_see.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.see_answe_close), null, null);
				exercise_title_see.setText(R.string.off_answer);
			}else {
				
				exerciseDetailAdapter.isShowAnswer = false;
				exercise_title_see.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.see_answer_normal), null, null);
				exercise_title_see.setText(R.string.see_answer);
			}
			exerciseDetailAdapter.notifyDataSetChanged();
		} else if (id == R.id.exercise_title_collect) {//点击收藏按钮
			ExamQuestionInfo question = questionInfoList.get(currentItem);
			CollectionDB dbQuestion = database.queryCollectDBByPrimaykey(question.getQuestionId() , "question", 
					Integer.parseInt(Preferences.getUseId(ApplicationController.getInstance())));
			// The button is switched right away from the local row; the remote result only shows a
			// toast through mHandler.
			if(dbQuestion != null) {
				
				HashMap<String,String> datadb = new HashMap<String ,String>();
				datadb.put("item_type", "question");
				datadb.put("item_id", question.getQuestionId());
				UIHelper.removeCollect(0, datadb, mHandler);
				database.deleteCollectDBByItemIdAndType(question.getQuestionId(), "question", String.valueOf(Preferences.getUseId(ApplicationController.getInstance())));
				exercise_title_collect.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.question_collect_normal), null, null);
				exercise_title_collect.setText(R.string.add_collection);
			}else {
				HashMap<String,String> data = new HashMap<String ,String>();
				data.put("item_type", "question");
				data.put("item_id", question.getQuestionId());
				UIHelper.addCollect(data, mHandler);
				CollectionDB db = new CollectionDB();
				db.setCid(question.getQuestionId());
				db.setCtype("question");
				db.setUser_id( Integer.parseInt( Preferences.getUseId( ApplicationController.getInstance())) );
				db.setUser_name(Preferences.getUseName(ApplicationController.getInstance()));
				db.setTitle(question.getQuestionName());
				db.setCtime( Tools.formatDateTimeNow() );
				db.setCstatus(0);
				db.setIscollect(1);
				db.setRef_id(question.getQuestionId());
				database.saveCollectDB(db);
				exercise_title_collect.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.question_collect_pressed), null, null);
				exercise_title_collect.setText(R.string.remove_collection);
			}
		} else if (id == R.id.exercise_title_card) {//答题卡
			Intent cardIntent = new Intent();
			cardIntent.putExtra("answerList", answerList);
			cardIntent.putExtra("questionList", (Serializable)questionInfoList);
			cardIntent.putExtra("isSubmit", isSubmit);
			cardIntent.setClass(ExerciseDetailsActivity.this, ExerciseAnswerCardActivity.class);
			startActivityForResult(cardIntent, 5);
		}
		
    }
	
	/**
	 * Replies with what 1 carry a SuccessReslut in obj and code 1 means success. arg1 16 is the
	 * add-collection reply and 17 the remove reply. what 2 and 3 show the matching failure toast.
	 */
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: {

				switch (msg.arg1) {

				case 16: {
					// 开始收藏
					SuccessReslut bean = (SuccessReslut) msg.obj;
					int code = bean.getCode();
					if (code == 1) {
						Toast.makeText(
								getResources().getString(
										R.string.collection_success)).show();
						exerciseDetailAdapter.notifyDataSetChanged();
					} else {
						Toast.makeText(
								getResources().getString(
										R.string.collection_failure)).show();
					}
				}
					break;

				case 17: {
					// 取消收藏
					SuccessReslut bean1 = (SuccessReslut) msg.obj;
					int code1 = bean1.getCode();
					if (code1 == 1) {
						Toast.makeText(
								getResources().getString(
										R.string.cancel_collection_success))
								.show();
						exerciseDetailAdapter.notifyDataSetChanged();
					} else {
						Toast.makeText(
								getResources().getString(
										R.string.failed_to_cancel)).show();
					}

				}
					break;

				}

			}
				break;
				
			case 2:
			case 3:
				switch (msg.arg1) {
				case 16:
					Toast.makeText(
							getResources().getString(
									R.string.collection_failure)).show();
					break;
				case 17:
					Toast.makeText(
							getResources().getString(
									R.string.failed_to_cancel)).show();
					break;

				}
				break;

			default:
				Tools.hideInputMethod( self );
				break;
			}
		}

	};
	
	private void exitExamDialog(){
		// Confirming closes the activity without saving selections or history.
		new AlertDialog.Builder(this).setTitle(R.string.prompt).setMessage(R.string.exit_exam_dialog_message).setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				dialog.dismiss();
				ExerciseDetailsActivity.this.finish();
			}
		}).setNegativeButton(R.string.cancel,new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				dialog.dismiss();
			}
		}).show();
	}
	
	private void nofinishSumitExamDialog(){
		// Neither choice submits: "yes" only shows a second notice asking to finish all questions
		// first.
		new AlertDialog.Builder(this).setTitle(R.string.prompt).setMessage(R.string.nofinish_exam_dialog_message).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				new AlertDialog.Builder(ExerciseDetailsActivity.this).setTitle("未能将所有题目做完，不能提交").setMessage("请先将题目做完").setPositiveButton("确定", null).show();
			}
		}).setNegativeButton(R.string.no,new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				dialog.dismiss();
			}
		}).show();
	}
	
	private void submitExercise(){
		
		ExerciseKnowledgePointHistory knowledgePointHistory = new ExerciseKnowledgePointHistory();
		knowledgePointHistory.setGroupId( knowledgePointDB.getGroupId() );
		knowledgePointHistory.setGroupName( knowledgePointDB.getGroupName() );
		knowledgePointHistory.setParentGroup( knowledgePointDB.getParentGroup() );
		knowledgePointHistory.setPoolId( knowledgePointDB.getPoolId() );
		knowledgePointHistory.setQuestion_count( knowledgePointDB.getQuestion_count() );
		
		// Ids are joined with a trailing comma that is then cut: "11" and "12" give "11,12," and
		// then "11,12". An empty list stays "".
		String questions = "";
		for (int j = 0; j < questionInfoList.size(); j++) {
			questions += ( questionInfoList.get(j) ).getQuestionId() + ",";
		}
		knowledgePointHistory.setQuestions( StringUtils.isEmpty( questions ) ? "" : questions.substring(0 , questions.length() - 1) );
		
		knowledgePointHistory.setCreateTime( Tools.formatDateTimeNow() );
		database.saveKnowledgePoint( knowledgePointHistory );
		isSubmit = true; 
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Only results from the answer card (request and result code 5) are handled; seeAnswer
		// true records the submission and shows answers, otherwise the pager moves to the returned
		// index.
		if(requestCode == 5 && resultCode == 5){
			 if (Boolean.valueOf( data.getBooleanExtra("seeAnswer",false) )) {
			    submitExercise();
			    exerciseDetailAdapter.isShowAnswer = true;
				exerciseDetailAdapter.isHistory = true;
				exercise_detail_viewPager.setCurrentItem( 0 );
				exercise_title_see.setVisibility( View.GONE );
				exerciseDetailAdapter.notifyDataSetChanged();
			}
			else {
				int index  = data.getIntExtra("index", 0);
				exercise_detail_viewPager.setCurrentItem( index );
			}
		}
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_exercise_details;
	}
	
}
