/*
 * Runs a practice session over a question list passed in the launching Intent, showing one
 * question per ViewPager page and recording choices in answerList by question id. The adapter
 * reports each choice or removal through a listener, and answer types 1, 3 and 8 move the pager on
 * by one page. Submitting needs every question to hold a non-null answer map; it then saves a
 * history record, sets isSubmit, and flips the adapter's static flags so answers show. The collect
 * button toggles a local collection record and sends a request whose reply reaches mHandler. The
 * answer-card screen is opened with request code 5, and its result either submits or jumps to a
 * chosen page.
 */
package com.android.learning.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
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
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.android.learning.ExamApplication;
import com.android.learning.adapters.ExerciseDetailAdapter;
import com.android.learning.bean.CollectionDB;
import com.android.learning.bean.ExamQuestionInfo;
import com.android.learning.bean.ExerciseKnowledgePointDB;
import com.android.learning.bean.ExerciseKnowledgePointHistory;
import com.android.learning.bean.SuccessReslut;
import com.android.learning.db.Database;
import com.android.learning.utils.StringUtils;
import com.android.learning.utils.Tools;
import com.green.weclass.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

@SuppressLint("HandlerLeak")
public class ExerciseDetailsActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageButton exercise_title_left;// 返回按钮
	private Button exercise_title_collect;// 收藏按钮
	private Button exercise_title_see;//查看解析按钮
	private Button exercise_title_card;//答题卡按钮
	private TextView exercise_question_index;// 选择序号
	private TextView exercise_question_total;// 总共题数
	private ViewPager exercise_detail_viewPager;// 翻页器
	private ExerciseDetailAdapter exerciseDetailAdapter;
	private List<ExamQuestionInfo> questionInfoList;
	/**
	 * Maps question id to a map of option index to option content; a null value marks an
	 * unanswered question. The same instance is handed to the adapter and to the answer card, so
	 * changes here are seen by both.
	 */
	private HashMap<String, HashMap<Integer, String>> answerList = new HashMap<String, HashMap<Integer, String>>();
	private Database database;
	/**
	 * Read from the Intent in initData and copied field by field into the history record by
	 * submitExercise, so it must be present before a submit.
	 */
	private ExerciseKnowledgePointDB knowledgePointDB = null;
	/**
	 * Zero-based page index, written by onPageSelected and by the auto-advance in checkBoxClick,
	 * and read when toggling collection.
	 */
	private int currentItem = 0;
	/**
	 * Becomes true only in submitExercise; afterwards the back button closes without asking, and
	 * the answer card receives it as an extra.
	 */
	private Boolean isSubmit = false;

	/**
	 * setTitle and initView must run before initData, because fillQuestionData writes to the
	 * collect button and the label views those two look up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learning_mine_exercise_history_detail);
		setTitle();
		initView();
		initData();
	}

	private void setTitle() {
		exercise_title_left = (ImageButton) this
				.findViewById(R.id.exercise_title_left);
		exercise_title_left.setOnClickListener(this);
		exercise_title_collect = (Button) this
				.findViewById(R.id.exercise_title_collect);
		exercise_title_collect.setOnClickListener(this);
		exercise_title_see = (Button)this.findViewById(R.id.exercise_title_see);
		exercise_title_see.setOnClickListener(this);
		exercise_title_card = (Button)this.findViewById(R.id.exercise_title_card);
		exercise_title_card.setOnClickListener(this);
	}

	private void initView() {
		exercise_question_index = (TextView) this
				.findViewById(R.id.exercise_question_index);
		exercise_question_total = (TextView) this
				.findViewById(R.id.exercise_question_total);
		exercise_detail_viewPager = (ViewPager) this
				.findViewById(R.id.exercise_detail_viewPager);
	}

	/**
	 * The question list extra is required, since it is iterated at once. Every id is seeded with a
	 * null answer so the completeness check in submitExamClick can find unanswered questions;
	 * questions sharing an id collapse into one key.
	 */
	private void initData() {
		database = new Database();
		knowledgePointDB = (ExerciseKnowledgePointDB) getIntent()
				.getSerializableExtra("knowledgepoint");
		questionInfoList = (List<ExamQuestionInfo>) getIntent()
				.getSerializableExtra("ExamQuestionInfo");
		for (ExamQuestionInfo info : questionInfoList) {
			answerList.put(info.getQuestionId(), null);
		}
		fillQuestionData();
	}

	/**
	 * Sets the collect button from the local collection record for the current question, looked up
	 * by id, type "question" and user id, where a found record shows the remove label. It then
	 * fills the first-page labels and builds the adapter and pager listeners.
	 */
	private void fillQuestionData() {
		ExamQuestionInfo info = questionInfoList.get(currentItem);
		CollectionDB collectionDB = database.queryCollectDBByPrimaykey(
				info.getQuestionId(), "question", ExamApplication.getInstance().userId);
		if (collectionDB != null) {
			exercise_title_collect.setCompoundDrawablesWithIntrinsicBounds(
					null, getResources().getDrawable(2130837706),
					null, null);
			exercise_title_collect.setText(R.string.learning_remove_collection);
		} else {
			exercise_title_collect.setCompoundDrawablesWithIntrinsicBounds(
					null, getResources().getDrawable(2130837705),
					null, null);
			exercise_title_collect.setText(R.string.learning_add_collection);
		}
		exercise_question_index.setText(getString(R.string.learning_question_index,"1"));
		exercise_question_total.setText(getString(R.string.learning_question_progress,"1", String.valueOf(questionInfoList.size())));

		exerciseDetailAdapter = new ExerciseDetailAdapter(
				ExerciseDetailsActivity.this, questionInfoList, answerList);
		// These flags are static on the adapter, so they are reset here to keep a new session from
		// inheriting answer display or history mode from earlier use.
		ExerciseDetailAdapter.isShowAnswer = false;
		ExerciseDetailAdapter.isHistory = false;
		exerciseDetailAdapter
				.setOnLayoutClickListener(new ExerciseDetailAdapter.OnLayoutClickListener() {

					@Override
					public void submitExamClick() {
						// With three questions and only two answered, the loop meets the null
						// entry, sets false and breaks, so the unfinished dialog shows. An empty
						// list never enters the loop and also stays false.
						Iterator iter = answerList.keySet().iterator();
						Boolean isFinish = false;
						while (iter.hasNext()) {
							String key = (String) iter.next();
							if (answerList.get(key) == null) {
								isFinish = false;
								break;
							}
							isFinish = true;
						}
						if (isFinish) {
							// Runs before the Intent is built, so the answer card receives
							// isSubmit as true.
							submitExercise();
							Intent intent = new Intent();
							intent.putExtra("answerList", answerList);
							intent.putExtra("questionList",
									(Serializable) questionInfoList);
							intent.putExtra("isSubmit", isSubmit);
							intent.setClass(ExerciseDetailsActivity.this, ExerciseAnswerCardActivity.class);
							startActivityForResult(intent,5);
							// After submission the see-answer toggle is hidden, answers are shown
							// in history mode, and the pager returns to the first question for
							// review.
							exercise_title_see.setVisibility(View.GONE);
							ExerciseDetailAdapter.isShowAnswer = true;
							ExerciseDetailAdapter.isHistory = true;
							exercise_detail_viewPager.setCurrentItem(0);
							exerciseDetailAdapter.notifyDataSetChanged();
						} else {
							nofinishSumitExamDialog();
						}
					}

					@SuppressLint("UseSparseArrays")
					@Override
					public void checkBoxClick(ExamQuestionInfo info, int index,
							String content) {
						// 当前问题没有答案
						if (answerList.get(info.getQuestionId()) == null) {
							HashMap<Integer, String> indexs = new HashMap<Integer, String>();
							indexs.put(index, content);
							answerList.put(info.getQuestionId(), indexs);
						} else {
							// 当前问题有答案然后加入新的答案
							HashMap<Integer, String> indexs = answerList.get(info
									.getQuestionId());
							indexs.put(index, content);
							answerList.put(info.getQuestionId(), indexs);
						}
						// The answer type is parsed as an integer, so a non-numeric value throws
						// NumberFormatException here.
						Integer type = Integer.valueOf(Integer.parseInt(info.getAnswerType()));
						// 这些题型作答后自动翻到下一题
						switch (type) {
                        case 1:
                        	// The bound stops at the last page: with 10 questions and currentItem
                        	// at 9, it stays at 9 and the pager is only refreshed.
                        	if (currentItem < questionInfoList.size() - 1) {
                        		currentItem += 1;
                        	}
    						// Changing the page fires onPageSelected, which also updates
    						// currentItem and the collect button and labels.
    						exercise_detail_viewPager
    								.setCurrentItem(currentItem);
    						exerciseDetailAdapter.notifyDataSetChanged();
                        	break;
                        case 3:
                        	if (currentItem < questionInfoList.size() - 1) {
                        		currentItem += 1;
                        	}
    						exercise_detail_viewPager
    								.setCurrentItem(currentItem);
    						exerciseDetailAdapter.notifyDataSetChanged();
                        	break;
                        case 8:
                        	if (currentItem < questionInfoList.size() - 1) {
                        		currentItem += 1;
                        	}
    						exercise_detail_viewPager
    								.setCurrentItem(currentItem);
    						exerciseDetailAdapter.notifyDataSetChanged();
                        	break;
                        default:
                        	break;
						}
					}

					@Override
					public void removeCheckBoxClick(ExamQuestionInfo info,
							int index, String content) {
						// Removes only the given option index. The map stays in answerList even
						// when it becomes empty, so the completeness check in submitExamClick
						// still treats the question as answered.
						if (answerList.get(info.getQuestionId()) != null) {
							HashMap<Integer, String> indexs = answerList.get(info
									.getQuestionId());
							if (indexs.containsKey(index)) {
								indexs.remove(index);
							}
						}
					}
				});
		exercise_detail_viewPager.setAdapter(exerciseDetailAdapter);
		// Returning false leaves the touch unconsumed, so the pager still handles swipes.
		exercise_detail_viewPager.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View arg0, MotionEvent arg1) {
				return false;//false: 允许滑动
			}
		});
		exercise_detail_viewPager.setCurrentItem(currentItem);
		exercise_detail_viewPager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageSelected(int position) {
						// Keeps currentItem in step with swipes and programmatic page changes,
						// then rereads the collection record for the new question. Labels use a
						// 1-based index: position 4 of 20 questions is shown as 5 and as 5 of 20.
						Tools.hideInputMethod(self);
						currentItem = position;
						ExamQuestionInfo info = questionInfoList
								.get(currentItem);
						CollectionDB collectionDB = database
								.queryCollectDBByPrimaykey(
										info.getQuestionId(), "question", ExamApplication.getInstance().userId);
						if (collectionDB != null) {
							exercise_title_collect
									.setCompoundDrawablesWithIntrinsicBounds(
											null,
											getResources()
													.getDrawable(
															2130837706),
											null, null);
							exercise_title_collect.setText(R.string.learning_remove_collection);
						} else {
							exercise_title_collect
									.setCompoundDrawablesWithIntrinsicBounds(
											null,
											getResources()
													.getDrawable(
															2130837705),
											null, null);
							exercise_title_collect.setText(R.string.learning_add_collection);
						}
						exercise_question_index
								.setText(getString(R.string.learning_question_index,String.valueOf(currentItem + 1) ));
						exercise_question_total.setText(getString(R.string.learning_question_progress,
										String.valueOf(currentItem + 1), String.valueOf(questionInfoList
												.size()) ));
					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {

					}

					@Override
					public void onPageScrollStateChanged(int arg0) {

					}
				});
	}

	@Override
	public void onClick(View v) {
		// The card button opens the answer card with request code 5, whose result is handled in
		// onActivityResult. The see button flips the static isShowAnswer and swaps its icon, and
		// the refresh redraws the pages with the new flag.
		switch (v.getId()) {
		case R.id.exercise_title_left:
			if (isSubmit) {
				this.finish();
			} else {
				exitExamDialog();
			}
			break;
		case R.id.exercise_title_card:
			Intent intent = new Intent();
			intent.putExtra("answerList", answerList);
			intent.putExtra("questionList",
					(Serializable) questionInfoList);
			intent.putExtra("isSubmit", isSubmit);
			intent.setClass(this, ExerciseAnswerCardActivity.class);
			startActivityForResult(intent,5);
			break;
		case R.id.exercise_title_see:
			if (!ExerciseDetailAdapter.isShowAnswer) {
				ExerciseDetailAdapter.isShowAnswer = true;
				exercise_title_see
						.setCompoundDrawablesWithIntrinsicBounds(
								null,
								getResources().getDrawable(
										2130837734),
								null, null);
			} else {
				ExerciseDetailAdapter.isShowAnswer = false;
				exercise_title_see
						.setCompoundDrawablesWithIntrinsicBounds(
								null,
								getResources()
										.getDrawable(2130837733),
								null, null);
			}
			exerciseDetailAdapter.notifyDataSetChanged();
			break;
		case R.id.exercise_title_collect:
			// The local record decides the direction of the toggle. The request goes out through
			// UIHelper with mHandler for the reply, while the local database and the button are
			// updated at once without waiting for that reply.
			ExamQuestionInfo info = questionInfoList.get(currentItem);
			CollectionDB collectionDB = database
					.queryCollectDBByPrimaykey(info.getQuestionId(),
							"question", ExamApplication.getInstance().userId);
			if (collectionDB != null) {
				HashMap<String, String> param = new HashMap<String, String>();
				param.put("item_type", "question");
				param.put("item_id", info.getQuestionId());
				UIHelper.removeCollect(0,   param, mHandler);
				database.deleteCollectDBByItemIdAndType(
						info.getQuestionId(), "question", String.valueOf(ExamApplication.getInstance().userId));
				exercise_title_collect
						.setCompoundDrawablesWithIntrinsicBounds(null,
								getResources().getDrawable(
										2130837705),
								null, null);
				exercise_title_collect.setText(R.string.learning_add_collection);
			} else {
				HashMap<String, String> param = new HashMap<String, String>();
				param.put("item_type", "question");
				param.put("item_id", info.getQuestionId());
				UIHelper.addCollect(param,  mHandler);
				// The new record uses the question id both as cid and as ref_id, stamped with the
				// current user and time, with cstatus 0 and iscollect 1.
				CollectionDB db = new CollectionDB();
				db.setCid(info.getQuestionId());
				db.setCtype("question");
				db.setUser_id(ExamApplication.getInstance().userId);
				db.setUser_name(ExamApplication.getInstance().username);
				db.setTitle(info.getQuestionName());
				db.setCtime(Tools.formatDateTimeNow());
				db.setCstatus(0);
				db.setIscollect(1);
				db.setRef_id(info.getQuestionId());
				database.saveCollectDB(db);
				exercise_title_collect
						.setCompoundDrawablesWithIntrinsicBounds(null,
								getResources().getDrawable(
										2130837706),
								null, null);
				exercise_title_collect.setText(R.string.learning_remove_collection);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Not cancelable, so only a button closes it: the positive one finishes the activity, and the
	 * negative one just dismisses, keeping the session.
	 */
	private void exitExamDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.learning_exit_exercise);
		builder.setCancelable(false);
		builder.setPositiveButton(R.string.learning_ok,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ExerciseDetailsActivity.this.finish();
					}
				});
		builder.setNegativeButton(R.string.learning_cancel,
				null);
		builder.create().show();
	}

	/**
	 * Neither button submits. The positive one closes this dialog and opens a second one stating
	 * that every question must be done first, and the negative one returns to answering.
	 */
	private void nofinishSumitExamDialog() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.learning_exam_not_finished);
		builder.setCancelable(false);
		builder.setPositiveButton(R.string.learning_submit_paper,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						new AlertDialog.Builder(ExerciseDetailsActivity.this)
								.setTitle("未能将所有题目做完，不能提交")
								.setMessage("请先将题目做完")
								.setPositiveButton("确定", null)
								.show();
					}
				});
		builder.setNegativeButton(R.string.learning_continue_answer, null);
		builder.create().show();
	}

	/**
	 * Copies the group, pool and count fields from knowledgePointDB, so that extra must not be
	 * null. Question ids are joined with commas and the trailing comma is cut: ids a and b build
	 * "a,b," and become "a,b"; an empty list leaves "".
	 */
	private void submitExercise() {
		ExerciseKnowledgePointHistory bussiness = new ExerciseKnowledgePointHistory();
		bussiness.setGroupId(knowledgePointDB.getGroupId());
		bussiness.setGroupName(knowledgePointDB.getGroupName());
		bussiness.setParentGroup(knowledgePointDB.getParentGroup());
		bussiness.setPoolId(knowledgePointDB.getPoolId());
		bussiness.setQuestion_count(knowledgePointDB.getQuestion_count());
		String questionIds = "";
		for (int i = 0; i < questionInfoList.size(); i++) {
			ExamQuestionInfo info = questionInfoList.get(i);
			questionIds += info.getQuestionId() + ",";

		}
		questionIds = StringUtils.isEmpty(questionIds) ? ""
				: questionIds.substring(0, questionIds.length() - 1);
		bussiness.setQuestions(questionIds);
		bussiness.setCreateTime(Tools.formatDateTimeNow());
		database.saveKnowledgePoint(bussiness);
		// Set only after the record is saved, so a failed save leaves the session unsubmitted.
		isSubmit = true;
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			final Intent data) {
		// Both codes must be 5; any other result, including a plain back press from the card, is
		// ignored. A result of 5 is expected to carry data, which is read without a null check.
		if (requestCode == 5 && resultCode == 5) {
			Boolean seeAnswer = data.getBooleanExtra("seeAnswer", false);
			// Mirrors the submit path in submitExamClick but does not first check that every
			// question has an answer.
			if (seeAnswer) {
				//提交试卷
				submitExercise();
				//显示答案
				ExerciseDetailAdapter.isShowAnswer = true;
				ExerciseDetailAdapter.isHistory = true;
				exercise_detail_viewPager.setCurrentItem(0);
				exercise_title_see.setVisibility(View.GONE);
				exerciseDetailAdapter.notifyDataSetChanged();
			}else {
				//跳转到答题卡中选中的题目
				int index = data.getIntExtra("index", 0);
				exercise_detail_viewPager.setCurrentItem(index);
			}
		}
	}

	/**
	 * Handles replies only when what is 1. An arg1 of 16 is paired with the add-collection
	 * messages and 17 with the removal messages, and a result code of 1 counts as success.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				switch (msg.arg1) {
				case 16:
					SuccessReslut addCollect = (SuccessReslut) msg.obj;
					if (addCollect.getCode() == 1) {
						Toast.makeText(self, "收藏成功",
								Toast.LENGTH_SHORT).show();
						exerciseDetailAdapter.notifyDataSetChanged();
					} else {
						Toast.makeText(self, "收藏失败",
								Toast.LENGTH_SHORT).show();
					}
					break;
				case 17:
					SuccessReslut removeCollect = (SuccessReslut) msg.obj;
					if (removeCollect.getCode() == 1) {
						Toast.makeText(self, "取消收藏成功",
								Toast.LENGTH_SHORT).show();
						exerciseDetailAdapter.notifyDataSetChanged();
					} else {
						Toast.makeText(self, "取消收藏失败",
								Toast.LENGTH_SHORT).show();
					}
					break;

				}
			}
			// Runs for every message, including ones with other what or arg1 values, so the
			// progress bar and keyboard are always dismissed once a reply arrives.
			progressBar.dismiss();
			Tools.hideInputMethod(self);
		}
	};

}
