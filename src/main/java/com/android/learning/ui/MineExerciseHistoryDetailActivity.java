/*
 * Shows one saved exercise-history record as a pager of questions with their answers revealed, and
 * lets the user add or remove the visible question from their collection. onCreate wires the title
 * buttons and finds the views. It then calls initData, which loads each listed question and its
 * answers from Database on a background thread and hands off to fillQuestionData on the UI thread
 * to build the adapter and listeners. The field currentItem is shared by the page listener, the
 * answer callbacks and onClick, so the collect button acts on the page being shown. A collect
 * toggle updates the local Database and the button at once, and it passes a request to UIHelper
 * with mHandler, whose messages show a result toast.
 */
package com.android.learning.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.android.learning.ExamApplication;
import com.android.learning.adapters.ExerciseDetailAdapter;
import com.android.learning.bean.CollectionDB;
import com.android.learning.bean.ExamQuestionInfo;
import com.android.learning.bean.ExerciseKnowledgePointHistory;
import com.android.learning.bean.SuccessReslut;
import com.android.learning.db.Database;
import com.android.learning.utils.StringUtils;
import com.android.learning.utils.Tools;
import com.green.weclass.R;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("HandlerLeak")
public class MineExerciseHistoryDetailActivity extends BaseActivity implements View.OnClickListener {

	private ImageButton exercise_title_left;
	private Button exercise_title_collect;
	private Button exercise_title_see;
	private Button exercise_title_card;
	private TextView exercise_question_index;
	private TextView exercise_question_total;
	private ViewPager exercise_detail_viewPager;
	private ExerciseDetailAdapter exerciseDetailAdapter;
	/**
	 * Filled on the background thread in the order the ids appear in the history record; the UI
	 * thread reads it only after the loop has finished.
	 */
	private ArrayList<ExamQuestionInfo> questionInfoList;// 题目数据
	/**
	 * Every loaded question id gets a null value first; the first pick replaces it with a map from
	 * option key to answer content.
	 */
	private HashMap<String, HashMap<Integer, String>> answerList;//key-HashMap<下标, 答案>
	private Database database;
	/**
	 * Index of the page being shown; it starts at 0, so fillQuestionData first reads the first
	 * question.
	 */
	private int currentItem = 0;
	private ExerciseKnowledgePointHistory knowledgePointHistory;
	
	/**
	 * The collections are created here so they exist before the loader thread starts adding to
	 * them.
	 */
	public MineExerciseHistoryDetailActivity() {
		questionInfoList = new ArrayList<ExamQuestionInfo>();
		answerList = new HashMap<String, HashMap<Integer,String>>();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learning_mine_exercise_history_detail);
		// setTitle and initView must run before initData, because fillQuestionData writes into the
		// buttons and labels they look up.
		setTitle();
        initView();
        initData();
	}
	
	/**
	 * 功能描述：表头
	 */
	private void setTitle() {
		exercise_title_left = (ImageButton) findViewById(R.id.exercise_title_left);
		exercise_title_left.setOnClickListener(this);
		exercise_title_collect = (Button) findViewById(R.id.exercise_title_collect);
		exercise_title_collect.setOnClickListener(this);
		exercise_title_see = (Button) findViewById(R.id.exercise_title_see);
		// The see and card buttons are hidden and get no listener, so only the back and collect
		// buttons reach onClick.
		exercise_title_see.setVisibility(View.GONE);
		exercise_title_card = (Button) findViewById(R.id.exercise_title_card);
		exercise_title_card.setVisibility(View.GONE);
	}

	/**
	 * 功能描述：查找控件
	 */
	private void initView() {
		exercise_question_index = (TextView) findViewById(R.id.exercise_question_index);
		exercise_question_total = (TextView) findViewById(R.id.exercise_question_total);
		exercise_detail_viewPager = (ViewPager) findViewById(R.id.exercise_detail_viewPager);
	}

	/**
	 * 功能描述：加载数据
	 */
	private void initData() {
		database = new Database();
		// The history extra must be present, since the loader thread calls getQuestions on it
		// without a check.
		knowledgePointHistory = (ExerciseKnowledgePointHistory) getIntent().getSerializableExtra("knowledgePointHistory");
		// The dialog is dismissed on both exits of the thread: the empty-ids branch and the UI
		// task after loading.
		progressBar.show();
		new Thread(){
			public void run() {
				String addtional = knowledgePointHistory.getQuestions();
				// With no question ids the thread only posts the dialog dismissal, so
				// fillQuestionData never runs.
				if (StringUtils.isEmpty(addtional)) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							progressBar.dismiss();
						}
					});
					return;
				}
				// For example, "12,15,20" gives three lookups in that order and therefore three
				// pages.
				String[] questions = addtional.split(",");
				for (int i = 0; i < questions.length; i ++) {
					ExamQuestionInfo question = database.getExerciseQuestionInfoById(questions[i]);
					question.setExamAnswerInfoList(database.getExerciseAnswerByQuestionId(question.getQuestionId()));
					questionInfoList.add(question);
					answerList.put(question.getQuestionId(), null);
				}
				// Views can only be touched on the UI thread, so building the pager waits for the
				// whole list to load.
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						fillQuestionData();
						progressBar.dismiss();
					}
				});
			};
		}.start();
		
	}

	private void fillQuestionData() {
		ExamQuestionInfo currentQuestionInfo = questionInfoList.get(currentItem);
		// A non-null row for this question id, type "question" and the current user id means the
		// question is already collected.
		CollectionDB collectionDBQuestion = database.queryCollectDBByPrimaykey(currentQuestionInfo.getQuestionId(), "question", ExamApplication.getInstance().userId);
		if (collectionDBQuestion != null) {
			exercise_title_collect.setCompoundDrawablesWithIntrinsicBounds(
					null, getResources().getDrawable(2130837706), null, null);
			exercise_title_collect.setText(R.string.learning_remove_collection);
		} else {
			exercise_title_collect.setCompoundDrawablesWithIntrinsicBounds(
					null, getResources().getDrawable(2130837705), null, null);
			exercise_title_collect.setText(R.string.learning_add_collection);
		}
		exercise_question_index.setText(this.getString(R.string.learning_question_index, "1"));
		exercise_question_total.setText(this.getString(R.string.learning_question_progress, "1", String.valueOf(questionInfoList.size())));
		exerciseDetailAdapter = new ExerciseDetailAdapter(this, questionInfoList, answerList);
		// These are static fields, so they stay set on the adapter class for any other screen that
		// uses it later; they are set before setAdapter.
		ExerciseDetailAdapter.isShowAnswer = true;
		ExerciseDetailAdapter.isHistory = true;
		exerciseDetailAdapter.setOnLayoutClickListener(new ExerciseDetailAdapter.OnLayoutClickListener() {
			
			@Override
			public void submitExamClick() {
			}
			
			@SuppressLint("UseSparseArrays")
			@Override
			public void checkBoxClick(ExamQuestionInfo questionInfo, int key, String answerContent) {
				// The first pick for a question creates its map; later picks add to the same map,
				// and a repeated key overwrites its earlier content.
				if (answerList.get(questionInfo.getQuestionId()) == null) {
					HashMap<Integer, String> result = new HashMap<Integer, String>();
					result.put(key, answerContent);
					answerList.put(questionInfo.getQuestionId(), result);
				} else {
					HashMap<Integer, String> result = answerList.get(questionInfo.getQuestionId());
					result.put(key, answerContent);
					answerList.put(questionInfo.getQuestionId(), result);
				}
				// After a pick on answer types 1, 3 or 8 the pager moves to the next question, if
				// any; other types stay so more options can be picked.
				int questionType = Integer.valueOf(Integer.parseInt(questionInfo.getAnswerType()));
				switch (questionType) {
					case 1:
					case 3:
					case 8:
						// With 5 questions and currentItem at 4, the index stays 4, and
						// setCurrentItem simply re-selects the last page.
						if (currentItem < questionInfoList.size() - 1) {
							currentItem ++;
						}
						exercise_detail_viewPager.setCurrentItem(currentItem);						
						break;
					default:
						break;
				}
			}

			@Override
			public void removeCheckBoxClick(
					ExamQuestionInfo questionInfo, int key,
					String answerContent) {
				// Removal is a no-op when the question has no map or lacks the key; an emptied map
				// is kept rather than reset to null.
				if (answerList.get(questionInfo.getQuestionId()) != null) {
					HashMap<Integer, String> result = answerList.get(questionInfo.getQuestionId());
					if (result.containsKey(key)) {
						result.remove(key);
					}
				}
			}
		});
		exercise_detail_viewPager.setAdapter(exerciseDetailAdapter);
		// Returning false leaves every touch to the pager, so swiping still works.
		exercise_detail_viewPager.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		// Nothing is listening for page changes yet, so this first selection does not fire
		// onPageSelected; that is why the button and labels were set above by hand.
		exercise_detail_viewPager.setCurrentItem(currentItem);
		exercise_detail_viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// currentItem is updated first so a later collect click acts on the new page; the
				// collected-state lookup repeats the one in fillQuestionData.
				Tools.hideInputMethod(self);
				currentItem = position;
				ExamQuestionInfo questionInfo = questionInfoList.get(currentItem);
				CollectionDB collectionDBQuestion = database.queryCollectDBByPrimaykey(questionInfo.getQuestionId(), "question", ExamApplication.getInstance().userId);
				if (collectionDBQuestion != null) {
					exercise_title_collect.setCompoundDrawablesWithIntrinsicBounds(
							null, getResources().getDrawable(2130837706), null, null);
					exercise_title_collect.setText(R.string.learning_remove_collection);
				} else {
					exercise_title_collect.setCompoundDrawablesWithIntrinsicBounds(
							null, getResources().getDrawable(2130837705), null, null);
					exercise_title_collect.setText(R.string.learning_add_collection);
				}
				// The position is zero-based, so page 0 is shown as "1".
				int index = Integer.valueOf(position + 1);
				exercise_question_index.setText(getString(R.string.learning_question_index, index + ""));
				exercise_question_total.setText(getString(R.string.learning_question_progress, index + "", String.valueOf(questionInfoList.size())));
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
	}
	
	/**
	 * A message with what 1 and arg1 16 or 17 carries a SuccessReslut whose code 1 means success.
	 * Every message, including other what values, dismisses the dialog and hides the keyboard.
	 */
	Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				switch (msg.arg1) {
				case 16:
					SuccessReslut addReslut = (SuccessReslut)msg.obj;
					if (addReslut.getCode() == 1) {
						Toast.makeText(self, "收藏成功", Toast.LENGTH_SHORT).show();
						exerciseDetailAdapter.notifyDataSetChanged();
					}else{
						Toast.makeText(self, "收藏失败", Toast.LENGTH_SHORT).show();
					}
					break;
				case 17:
					SuccessReslut removeReslut = (SuccessReslut)msg.obj;
					if (removeReslut.getCode() == 1) {
						Toast.makeText(self, "取消收藏成功", Toast.LENGTH_SHORT).show();
						exerciseDetailAdapter.notifyDataSetChanged();
					}else{
						Toast.makeText(self, "取消收藏失败", Toast.LENGTH_SHORT).show();
					}
					break;
				}
			}
			progressBar.dismiss();
			Tools.hideInputMethod(self);
		};
	};

	@Override
	public void onClick(View v) {
		HashMap<String, String> params;
		int id = v.getId();
		if (id == R.id.exercise_title_left) {
			finish();
		} else if (id == R.id.exercise_title_collect) {
			// The decision is made from the database row rather than from the button text, so the
			// two cannot drift apart.
			ExamQuestionInfo currentQuestionInfo = questionInfoList.get(currentItem);
			CollectionDB collectionDBQuestion = database.queryCollectDBByPrimaykey(currentQuestionInfo.getQuestionId(), "question", ExamApplication.getInstance().userId);
			if (collectionDBQuestion != null) {
				//已经收藏  则取消收藏
				params = new HashMap<String, String>();
				params.put("item_type", "question");
				params.put("item_id", currentQuestionInfo.getQuestionId());
				// The local row is deleted and the button flipped right away without waiting for
				// the reply; mHandler only reports the outcome.
				UIHelper.removeCollect(0, params, mHandler);
				database.deleteCollectDBByItemIdAndType(currentQuestionInfo.getQuestionId(), 
						"question", (ExamApplication.getInstance().userId + ""));
				exercise_title_collect.setCompoundDrawablesWithIntrinsicBounds(
						null, getResources().getDrawable(2130837705), null, null);
				exercise_title_collect.setText(R.string.learning_add_collection);
				
			} else {
				params = new HashMap<String, String>();
				params.put("item_type", "question");
				params.put("item_id", currentQuestionInfo.getQuestionId());
				UIHelper.addCollect(params, mHandler);
				// The local record uses the question id as both cid and ref_id with type
				// "question", which the collected-state query matches the next time.
				CollectionDB collectionDB = new CollectionDB();
				collectionDB.setCid(currentQuestionInfo.getQuestionId());
        		collectionDB.setCtype("question");
        		collectionDB.setUser_id(ExamApplication.getInstance().userId);
        		collectionDB.setUser_name(ExamApplication.getInstance().username);
        		collectionDB.setTitle(currentQuestionInfo.getQuestionName());
        		collectionDB.setCtime(Tools.formatDateTimeNow());
        		collectionDB.setCstatus(0);
        		collectionDB.setIscollect(1);
        		collectionDB.setRef_id(currentQuestionInfo.getQuestionId());
        		database.saveCollectDB(collectionDB);
				exercise_title_collect.setCompoundDrawablesWithIntrinsicBounds(
						null, getResources().getDrawable(2130837706), null, null);
				exercise_title_collect.setText(R.string.learning_remove_collection);
			}
		}
	}
}
