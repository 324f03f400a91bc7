/*
 * Shows a graded exam attempt one question per ViewPager page and lets the user add or remove the
 * current question from favourites and from the wrong-question list. initData sends exam_id and
 * track_id in the score-detail request. mHandler receives the reply under arg1 36, and
 * setQuestionData flattens question types and sub-questions into questionInfoList and answerList
 * before fillQuestionData builds the pager. currentItem, kept in step by the page listener, picks
 * the question that every title button acts on. Favourite changes go through SynCollect and reach
 * the local Database only on success; wrong-question changes are written locally at once, and the
 * server reply only drives a toast.
 */
package com.android.learning.ui;

import android.annotation.SuppressLint;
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
import com.android.learning.bean.ExamQuestionType;
import com.android.learning.bean.ScoreDetailResult;
import com.android.learning.bean.SuccessReslut;
import com.android.learning.collect.net.SynCollect;
import com.android.learning.courseware.Code;
import com.android.learning.db.Database;
import com.android.learning.utils.NetworkUtil;
import com.android.learning.utils.Tools;
import com.green.weclass.R;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("HandlerLeak")
public class MineScoreDetailActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageButton score_title_left;
	private Button score_title_collect;// 收藏
	private TextView mine_score_question_index, mine_score_question_total;
	private ViewPager mine_score_detail_viewPager;
	private ExerciseDetailAdapter exerciseDetailAdapter;

	/**
	 * Flattened questions in pager order: a question with sub-questions is replaced by its
	 * sub-questions, so an index here equals a pager position and currentItem.
	 */
	private ArrayList<ExamQuestionInfo> questionInfoList = new ArrayList<ExamQuestionInfo>();
	/**
	 * Keyed by question id. A value stays null until the user taps an option, then maps option
	 * position to answer text. It is shared with the adapter and sent to the answer card.
	 */
	private HashMap<String, HashMap<Integer, String>> answerList = new HashMap<String, HashMap<Integer, String>>();
	/**
	 * Index of the visible page, changed by onPageSelected and by the single-answer auto-advance;
	 * all title buttons read it.
	 */
	private int currentItem = 0;
	private Database database;
	private Button score_title_error_collect;
	/**
	 * The question the latest title-button click acted on; every such click overwrites it.
	 */
	private ExamQuestionInfo questionInfo;

	/**
	 * Request parameters of the latest wrong-question add or remove.
	 */
	private HashMap<String, String> params;

	/**
	 * Both ids come from the launching intent and are forwarded to the score request and the
	 * answer card.
	 */
	private String track_id;
	private String exam_id;

	private Button score_title_anwser_card;// 查看答题卡

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learning_mine_score_detail);
		// Views must be bound before initData, because the request's reply fills these buttons and
		// the pager.
		setTitle();
		initView();
		initData();
	}

	private void setTitle() {
		score_title_left = (ImageButton) findViewById(R.id.score_title_left);
		score_title_left.setOnClickListener(this);
		score_title_error_collect = (Button) findViewById(R.id.score_title_error_collect);
		score_title_error_collect.setOnClickListener(this);
		score_title_collect = (Button) findViewById(R.id.score_title_continue);
		score_title_collect.setOnClickListener(this);
		score_title_anwser_card = (Button) findViewById(R.id.score_title_right);
		score_title_anwser_card.setOnClickListener(this);
	}

	private void initView() {
		mine_score_question_index = (TextView) findViewById(R.id.mine_score_question_index);
		mine_score_question_total = (TextView) findViewById(R.id.mine_score_question_total);
		mine_score_detail_viewPager = (ViewPager) findViewById(R.id.mine_score_detail_viewPager);
	}

	private void initData() {
		track_id = getIntent().getStringExtra("track_id");
		exam_id = getIntent().getStringExtra("exam_id");
		database = new Database();
		// mHandler dismisses this once any reply arrives.
		progressBar.show();
		// With no network no request is sent, so questionInfoList stays empty and the pager never
		// gets an adapter.
		if (NetworkUtil.isNetworkAvailable(self)) {
			HashMap<String, String> hashMap = new HashMap<String, String>();
			hashMap.put("exam_id", exam_id);
			hashMap.put("track_id", track_id);
			UIHelper.getScoreDetail(hashMap, mHandler);
		}
	}

	/**
	 * Example: a type holding plain question A and question B with sub-questions B1 and B2 yields
	 * [A, B1, B2]; B itself is never added. Each added id gets a null entry in answerList, and a
	 * repeated id overwrites its earlier entry.
	 */
	private void setQuestionData(ScoreDetailResult examPaperResult) {
		if (examPaperResult.getExamQuestionTypes().size() != 0) {
			for (ExamQuestionType examQuestionType : examPaperResult
					.getExamQuestionTypes()) {
				for (ExamQuestionInfo examQuestionInfo : examQuestionType
						.getExamQuestionInfoList()) {
					if (examQuestionInfo.getSubQuestionList().size() != 0) {
						for (ExamQuestionInfo subQuestionInfo : examQuestionInfo
								.getSubQuestionList()) {
							// Prefixes the parent stem and an HTML line break, so B1's name
							// becomes "B<br>B1". This changes the sub-question object itself.
							subQuestionInfo
									.setQuestionName(examQuestionInfo
											.getQuestionName() + "<br>"
											+ subQuestionInfo.getQuestionName());
							questionInfoList.add(subQuestionInfo);
							answerList.put(subQuestionInfo.getQuestionId(),
									null);
						}
					} else {
						questionInfoList.add(examQuestionInfo);
						answerList.put(examQuestionInfo.getQuestionId(), null);
					}
				}
			}
		}
		// An empty result leaves the pager without an adapter; the click handlers check for an
		// empty list before indexing.
		if (!questionInfoList.isEmpty()) {
			fillQuestionData();
		}
	}

	/**
	 * Runs once per score result. It sets both toggle buttons for the question at currentItem from
	 * local Database rows matched by question id, kind ("question" or "wrongquestion") and user
	 * id, then creates the adapter and attaches the pager listeners.
	 */
	private void fillQuestionData() {
		ExamQuestionInfo questionInfo = questionInfoList.get(currentItem);
		CollectionDB collectionDB = database
				.queryCollectDBByPrimaykey(questionInfo.getQuestionId(),
						"question", ExamApplication.getInstance().userId);
		if (collectionDB != null) {
			score_title_collect.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.yishoucang_btn), null,
					null);
			score_title_collect.setText(R.string.learning_remove_collection);
		} else {
			score_title_collect.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(R.drawable.shoucang_btn), null,
					null);
			score_title_collect.setText(R.string.learning_add_collection);
		}
		CollectionDB wrongCollectionDB = database
				.queryCollectDBByPrimaykey(questionInfo.getQuestionId(),
						"wrongquestion", ExamApplication.getInstance().userId);
		if (wrongCollectionDB != null) {
			score_title_error_collect.setCompoundDrawablesWithIntrinsicBounds(
					null, getResources().getDrawable(R.drawable.yishoucang_btn),
					null, null);
			score_title_error_collect.setText(R.string.learning_remove_wrong);
		} else {
			score_title_error_collect.setCompoundDrawablesWithIntrinsicBounds(
					null, getResources().getDrawable(R.drawable.shoucang_btn),
					null, null);
			score_title_error_collect.setText(R.string.learning_add_wrong);
		}
		// Sets the counter for the first page; onPageSelected rewrites it on later page changes.
		mine_score_question_index.setText(getString(R.string.learning_question_index,
				1 + ""));
		mine_score_question_total.setText(getString(
				R.string.learning_question_progress, 1 + "", questionInfoList.size() + ""));
		exerciseDetailAdapter = new ExerciseDetailAdapter(this,
				questionInfoList, answerList);
		// Both flags are set before setAdapter, so the first pages are built with them.
		exerciseDetailAdapter.isShowAnswer = true;
		exerciseDetailAdapter.isHistory = true;
		exerciseDetailAdapter
				.setOnLayoutClickListener(new ExerciseDetailAdapter.OnLayoutClickListener() {

					@SuppressLint("UseSparseArrays")
					@Override
					public void checkBoxClick(ExamQuestionInfo examQuestionInfo,
							int position, String answer) {

						// The first tap on a question creates its inner map and later taps add to
						// it. Because the map is keyed by option position, tapping the same
						// position again keeps only the newest answer.
						if (answerList.get(examQuestionInfo.getQuestionId()) == null) {
							HashMap<Integer, String> hashMap = new HashMap<Integer, String>();
							hashMap.put(position, answer);
							answerList.put(examQuestionInfo.getQuestionId(),
									hashMap);
						} else {
							HashMap<Integer, String> hashMap = answerList
									.get(examQuestionInfo.getQuestionId());
							hashMap.put(position, answer);
							answerList.put(examQuestionInfo.getQuestionId(),
									hashMap);
						}
						// parseInt throws NumberFormatException if the answer type is not numeric
						// text.
						int type = Integer.valueOf(Integer
								.parseInt(examQuestionInfo.getAnswerType()));
						// single-answer question types move on to the next page
						if (type == 1
								|| type == 3
								|| type == 8) {
							// Stops at the last page: with 5 questions and currentItem 4 it stays
							// 4, and setCurrentItem reselects the same page.
							if (currentItem < questionInfoList.size() - 1) {
								currentItem = currentItem + 1;
							}
							mine_score_detail_viewPager
									.setCurrentItem(currentItem);
							exerciseDetailAdapter.notifyDataSetChanged();
						}
					}

					@Override
					public void removeCheckBoxClick(
							ExamQuestionInfo examQuestionInfo, int position,
							String answer) {
						// An id or position with no entry is ignored. A map emptied this way stays
						// in answerList instead of reverting to null.
						if (answerList.get(examQuestionInfo.getQuestionId()) != null) {
							HashMap<Integer, String> hashMap = answerList
									.get(examQuestionInfo.getQuestionId());
							if (hashMap.containsKey(position)) {
								hashMap.remove(position);
							}
						}
					}

					// Left empty because a graded attempt cannot be submitted again.
					@Override
					public void submitExamClick() {

					}
				});
		mine_score_detail_viewPager.setAdapter(exerciseDetailAdapter);
		// Returning false leaves every touch to the ViewPager, so swiping works normally.
		mine_score_detail_viewPager.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				return false;
			}
		});
		// Called before the page listener is registered, so no onPageSelected fires for the
		// initial page; the button setup above covers it.
		mine_score_detail_viewPager.setCurrentItem(currentItem);
		mine_score_detail_viewPager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageSelected(int position) {
						Tools.hideInputMethod(self);
						// Updated first because the title buttons and the lookups below all index
						// by currentItem.
						currentItem = position;

						ExamQuestionInfo questionInfo = questionInfoList
								.get(currentItem);
						// Repeats the lookups from fillQuestionData on every page change, so the
						// button labels follow the visible question.
						CollectionDB collectionDB = database
								.queryCollectDBByPrimaykey(
										questionInfo.getQuestionId(),
										"question",
										ExamApplication.getInstance().userId);
						if (collectionDB != null) {
							score_title_collect
									.setCompoundDrawablesWithIntrinsicBounds(
											null,
											getResources()
													.getDrawable(
															R.drawable.yishoucang_btn),
											null, null);
							score_title_collect
									.setText(R.string.learning_remove_collection);
						} else {
							score_title_collect
									.setCompoundDrawablesWithIntrinsicBounds(
											null,
											getResources()
													.getDrawable(
															R.drawable.shoucang_btn),
											null, null);
							score_title_collect.setText(R.string.learning_add_collection);
						}
						CollectionDB wrongCollectionDB = database
								.queryCollectDBByPrimaykey(
										questionInfo.getQuestionId(),
										"wrongquestion",
										ExamApplication.getInstance().userId);
						if (wrongCollectionDB != null) {
							score_title_error_collect
									.setCompoundDrawablesWithIntrinsicBounds(
											null,
											getResources()
													.getDrawable(
															R.drawable.yishoucang_btn),
											null, null);
							score_title_error_collect
									.setText(R.string.learning_remove_wrong);
						} else {
							score_title_error_collect
									.setCompoundDrawablesWithIntrinsicBounds(
											null,
											getResources()
													.getDrawable(
															R.drawable.shoucang_btn),
											null, null);
							score_title_error_collect
									.setText(R.string.learning_add_wrong);
						}
						// position is zero-based, so page 0 shows as 1.
						mine_score_question_index.setText(getString(
								R.string.learning_question_index, (position + 1) + ""));
						mine_score_question_total.setText(getString(
								R.string.learning_question_progress, (position + 1) + "",
								questionInfoList.size() + ""));

					}

					@Override
					public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					}

					@Override
					public void onPageScrollStateChanged(int state) {
					}
				});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.score_title_left:
			finish();
			break;
		case R.id.score_title_error_collect:
			// Guards the get(currentItem) below against an IndexOutOfBoundsException while no
			// questions are loaded.
			if (questionInfoList.isEmpty()) {
				break;
			}
			questionInfo = questionInfoList.get(currentItem);
			params = new HashMap<String, String>();
			// The local row decides the direction of the toggle. The server call, local row and
			// button all change at once; the reply (arg1 34 or 35) only shows a toast in mHandler.
			CollectionDB wrongCollectionDB = database
					.queryCollectDBByPrimaykey(questionInfo.getQuestionId(),
							"wrongquestion", ExamApplication.getInstance().userId);
			params.put("question_id", questionInfo.getQuestionId());
			params.put("track_id", track_id);
			if (wrongCollectionDB != null) {
				UIHelper.removeWrongQuestion(params, mHandler);
				database.deleteCollectDBByItemIdAndType(
						questionInfo.getQuestionId(), "wrongquestion",
						ExamApplication.getInstance().userId + "");
				score_title_error_collect
						.setCompoundDrawablesWithIntrinsicBounds(
								null,
								getResources().getDrawable(R.drawable.shoucang_btn),
								null, null);
				score_title_error_collect.setText(R.string.learning_add_wrong);
			} else {
				UIHelper.addWrongQuestion(params, mHandler);
				// Stores the question id as both cid and ref_id, with status 0 and iscollect 1,
				// matching the row addQuestion writes for favourites.
				CollectionDB collectionDB = new CollectionDB();
				collectionDB.setCid(questionInfo.getQuestionId());
				collectionDB.setCtype("wrongquestion");
				collectionDB.setUser_id(ExamApplication.getInstance().userId);
				collectionDB.setUser_name(ExamApplication.getInstance().username
						);
				collectionDB.setTitle(questionInfo.getQuestionName());
				collectionDB.setCtime(Tools.formatDateTimeNow());
				collectionDB.setCstatus(0);
				collectionDB.setIscollect(1);
				collectionDB.setRef_id(questionInfo.getQuestionId());
				database.saveCollectDB(collectionDB);
				score_title_error_collect
						.setCompoundDrawablesWithIntrinsicBounds(
								null,
								getResources().getDrawable(R.drawable.yishoucang_btn),
								null, null);
				score_title_error_collect.setText(R.string.learning_remove_wrong);
			}
			break;
		case R.id.score_title_right:
			// Opens the answer card in result mode. If it returns result code 5 with an "index"
			// extra, onActivityResult moves the pager to that page.
			Intent intent2 = new Intent();
			intent2.putExtra("exam_id", exam_id);
			intent2.putExtra("track_id", track_id);
			// Both collections are Serializable, but their elements must be too, or the extras
			// cannot be delivered.
			intent2.putExtra("answerList", answerList);
			intent2.putExtra("questionList", questionInfoList);
			intent2.setClass(this, ExamAnswerCardActivity.class);
			intent2.putExtra("isResult", true);
			startActivityForResult(intent2, 5);
			break;
		case R.id.score_title_continue:
			if (questionInfoList.isEmpty()) {
				break;
			}
			questionInfo = questionInfoList.get(currentItem);
			final String questionItemId = questionInfo.getQuestionId();
			final String questionTitle = questionInfo.getQuestionName();
			CollectionDB collectionDB = database
					.queryCollectDBByPrimaykey(questionItemId, "question",
							ExamApplication.getInstance().userId);
			// Favourites differ from wrong questions: here the local row and button change only
			// after the server confirms.
			if (collectionDB != null) {
				deleteQuestion(questionItemId, questionTitle);
			} else {
				addQuestion(questionItemId, questionTitle);
			}
			break;
		default:
			break;
		}

	}
	
	/**
	 * Calls SynCollect.dealCollect with true to add. The callback Handler is bound to the looper
	 * of the thread that creates it, which is the UI thread when called from onClick. Success
	 * means what 0 with a Code of 1; any other outcome leaves the database and button unchanged
	 * and shows a failure toast.
	 */
	private void addQuestion(final String questionId, final String questionName) {
		SynCollect.dealCollect(new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				// msg.obj is cast to Code only when what is 0.
				if (msg.what == 0) {
					Code code = (Code) msg.obj;
					if (code.getCode() == 1) {
						CollectionDB collectionDB = new CollectionDB();
						collectionDB.setCid(questionId);
						collectionDB.setCtype("question");
						collectionDB
								.setUser_id(ExamApplication.getInstance().userId);
						collectionDB
								.setUser_name(ExamApplication.getInstance().username);
						collectionDB.setTitle(questionName);
						collectionDB.setCtime(Tools.formatDateTimeNow());
						collectionDB.setCstatus(0);
						collectionDB.setIscollect(1);
						collectionDB.setRef_id(questionId);
						database.saveCollectDB(collectionDB);
						score_title_collect
								.setCompoundDrawablesWithIntrinsicBounds(
										null,
										getResources().getDrawable(
												R.drawable.yishoucang_btn),
										null, null);
						score_title_collect.setText(R.string.learning_remove_collection);
						Toast.makeText(self, "收藏成功", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(self, "收藏失败", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(self, "收藏失败", Toast.LENGTH_SHORT).show();
				}
				return true;
			}
		}), "question", questionId, true);
	}

	/**
	 * The removal counterpart of addQuestion: it calls dealCollect with false and deletes the
	 * local "question" row only on a what-0 reply whose Code is 1.
	 */
	private void deleteQuestion(final String questionId, String questionName) {
		SynCollect.dealCollect(new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == 0) {
					Code code = (Code) msg.obj;
					if (code.getCode() == 1) {
						database.deleteCollectDBByItemIdAndType(questionId,
								"question", ExamApplication.getInstance().userId+"");
						score_title_collect
								.setCompoundDrawablesWithIntrinsicBounds(
										null,
										getResources().getDrawable(
												R.drawable.shoucang_btn), null,
										null);
						score_title_collect.setText(R.string.learning_add_collection);
						Toast.makeText(self, "取消收藏成功", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(self, "取消收藏失败", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(self, "取消收藏失败", Toast.LENGTH_SHORT).show();
				}
				return true;
			}
		}), "question", questionId, false);
	}

	/**
	 * Receives the UIHelper replies. Only what 1 is dispatched by arg1, but every message,
	 * successful or not, dismisses the progress bar and hides the keyboard.
	 */
	Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				int objx = msg.arg1;
				switch (objx) {
				case 36: // score detail loaded
					ScoreDetailResult exampaperResult = (ScoreDetailResult) msg.obj;
					setQuestionData(exampaperResult);
					break;

				case 34: // wrong question added
					SuccessReslut result = (SuccessReslut) msg.obj;
					if (result.getCode() == 1) {
						Toast.makeText(self, "错题收藏成功", Toast.LENGTH_SHORT).show();
						// Redraws the pages so they reflect the changed wrong-question state.
						exerciseDetailAdapter.notifyDataSetChanged();
					} else {
						Toast.makeText(self, "错题收藏失败", Toast.LENGTH_SHORT).show();
					}
					break;
				case 35: // wrong question removed
					SuccessReslut result2 = (SuccessReslut) msg.obj;
					if (result2.getCode() == 1) {
						Toast.makeText(self, "删除错题成功", Toast.LENGTH_SHORT)
								.show();
						exerciseDetailAdapter.notifyDataSetChanged();
					} else {
						Toast.makeText(self, "删除错题失败", Toast.LENGTH_SHORT)
								.show();
					}
					break;
				}
			}
			progressBar.dismiss();
			Tools.hideInputMethod(self);
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both the request code and the result code must be 5. A missing "index" extra falls back
		// to page 0. When the page changes, onPageSelected updates currentItem and the buttons.
		if (requestCode == 5 && resultCode == 5) {
			int index = data.getIntExtra("index", 0);
			mine_score_detail_viewPager.setCurrentItem(index);
		}
	};
}
