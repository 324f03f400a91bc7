/*
 * Runs a timed exam: it requests the paper for the exam passed in the launching intent, flattens
 * the returned question groups into one list shown page by page in a ViewPager, records each
 * answer as the adapter reports it, and posts the answers back when the user submits or the
 * countdown ends. Both network replies come back through mHandler, told apart by arg1, and the
 * first reply is what builds the pager and starts the timer. answerQuestionList is the shared
 * answer state: the adapter, the answer card screen and submitExam all read it, keyed by question
 * id.
 */
package com.android.learning.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.android.learning.ExamApplication;
import com.android.learning.adapters.ExamJoinAdapter;
import com.android.learning.bean.ExamInfoDB;
import com.android.learning.bean.ExamJoinResult;
import com.android.learning.bean.ExamQuestionInfo;
import com.android.learning.bean.ExamQuestionType;
import com.android.learning.bean.ExamSaveResult;
import com.android.learning.db.Database;
import com.android.learning.utils.Tools;
import com.android.learning.widgets.PopButtonWindow;
import com.green.weclass.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class ExamJoinActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * 标题
	 */
	private ImageButton exam_title_left;
	private Button exam_title_card;
	private TextView exam_select_type;

	/**
	 * 内容
	 */
	private TextView exam_question_index;// 题目序号
	private TextView exam_time;// 考试剩余时间
	private TextView exam_question_total;
	private ViewPager exam_join_viewPager;// 问题切换器
	private ExamJoinAdapter examJoinAdapter;// 问题adapter
	private PopButtonWindow popButtonWindow;

	/**
	 * Exam record received as the "zhenti" extra; the join reply fills in its quiz, paper, score
	 * and track fields before it is saved, and its max duration in minutes sets the countdown.
	 */
	private ExamInfoDB zhentiGroupDB;
	private Database database;
	/**
	 * Flat list in page order: a question with sub-questions is replaced by its sub-questions, so
	 * pager position n shows examQuestionList index n.
	 */
	private ArrayList<ExamQuestionInfo> examQuestionList = new ArrayList<ExamQuestionInfo>();
	private ArrayList<String> question_types = new ArrayList<String>();// 题目类型列表
	private ArrayList<String> question_typeCodes = new ArrayList<String>();// 题目类型代码
	/**
	 * Maps an answer type code to the pager index of the first question of that type; the type
	 * picker uses it to jump.
	 */
	private HashMap<String, Integer> typeCurrItems = new HashMap<String, Integer>();

	// 保存问题答案的集合
	// <question_id,HashMap<item_id,answer>>
	private HashMap<String, HashMap<Integer, String>> answerQuestionList = new HashMap<String, HashMap<Integer, String>>();

	/**
	 * Pager position, kept in step by onPageSelected; checkBoxClick advances one page from this
	 * value.
	 */
	private int currentItem = 0;
	private TimeCount timeCount = null;

	/**
	 * 初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learning_exam_join);
		// 考试标题设置
		setTitle();
		// 初始化布局
		initView();
		// 请求试卷数据
		initData();
	}

	// 考试标题设置
	private void setTitle() {
		exam_title_left = (ImageButton) findViewById(R.id.exam_title_left);
		exam_title_left.setOnClickListener(this);

		exam_select_type = (TextView) findViewById(R.id.exam_select_type);
		exam_select_type.setOnClickListener(this);

		exam_title_card = (Button) findViewById(R.id.exam_title_card);
		exam_title_card.setOnClickListener(this);
	}

	// 初始化布局
	private void initView() {
		exam_question_index = (TextView) findViewById(R.id.exam_question_index);
		exam_time = (TextView) findViewById(R.id.exam_time);
		exam_question_total = (TextView) findViewById(R.id.exam_question_total);
		exam_join_viewPager = (ViewPager)findViewById(R.id.exam_join_viewPager);
	}

	Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				// arg1 21 is the reply to the join request from initData; 22 is the reply to
				// saveExamPaper from submitExam.
				if (msg.arg1 == 21) {

					// 获取试卷数据 zhentiGroupDB
					if (msg.obj != null) {
						ExamJoinResult obj = (ExamJoinResult) msg.obj;
						zhentiGroupDB.setQuiz_id(obj.getQuiz_id());
						zhentiGroupDB.setPaper_id(obj.getPaper_id());
						// The count and paper score arrive as strings, so Integer.parseInt throws
						// if either is not a plain integer.
						zhentiGroupDB.setQuestion_count(Integer
								.parseInt(obj.getQuestionCount()));
						zhentiGroupDB.setPaper_score(Integer.parseInt(obj
								.getPaper_score()));
						zhentiGroupDB.setPass_score(obj.getPass_score());
						zhentiGroupDB.setTrack_id(obj.getTrack_id());
						database.saveExam(zhentiGroupDB);

						// 获取试题
						setQuestionData(obj);

					}

				} else if (msg.arg1 == 22) {
					ExamSaveResult obj = (ExamSaveResult) msg.obj;
					// A code of 1 shows the success dialog, which finishes the activity; any other
					// code shows the reply message and finishes at once.
					if (obj.getCode() == 1) {// 交卷成功
						submitExamSuccDialog();
					} else {
						Toast.makeText(self, obj.getMessage(), Toast.LENGTH_SHORT).show();
						finish();
					}

				}
			}
			// Runs for every message, whatever its what or arg1, so the progress dialog shown by
			// initData is closed even when the reply is ignored.
			progressBar.dismiss();
			Tools.hideInputMethod(self);
		};

	};

	/**
	 * 填充数据
	 */
	private void initData() {
		database = new Database();

		// The exam record must be in the intent, since its exam id is read right below and later
		// calls use the same object.
		zhentiGroupDB = (ExamInfoDB) getIntent().getSerializableExtra("zhenti");

		progressBar.setMessage(res.getString(R.string.learning_exam_loading));
		progressBar.show();
		HashMap<String, String> props = new HashMap<String, String>();
		props.put("exam_id", zhentiGroupDB.getExam_id());
		props.put("user_id", ExamApplication.getInstance().userId + "");
		props.put("username", getStringValue("username", ""));
		props.put("token", ExamApplication.getInstance().sessionId);
		UIHelper.getExamJoin(props, mHandler);
	}

	/**
	 * Copies the type names and codes for the type picker, then walks each type's questions in
	 * order, building the flat page list and an empty answer slot per question id.
	 */
	private void setQuestionData(ExamJoinResult parseExamJoinResult) {

		question_types.addAll(parseExamJoinResult.getQuiz_qtype());
		question_typeCodes.addAll(parseExamJoinResult.getQuiz_question_type());

		// With no question types the method returns before fillQuestionData, so no adapter is set
		// and the timer never starts.
		if (parseExamJoinResult.getExamQuestionTypes().size() == 0) {
			return;
		}
		int questionIndex = 0;
		for (ExamQuestionType examQuestionType : parseExamJoinResult
				.getExamQuestionTypes()) {
			for (ExamQuestionInfo examQuestionInfo : examQuestionType
					.getExamQuestionInfoList()) {
				// Only the first question of each answer type is recorded, so the picker lands on
				// the start of that type; e.g. a type whose first question has two sub-questions,
				// followed by a plain question, fills indices 0 to 2, and the next type is
				// recorded at 3.
				if (!typeCurrItems.containsKey(examQuestionInfo.getAnswerType())) {
					typeCurrItems.put(examQuestionInfo.getAnswerType(),
							questionIndex);
				}
				if (examQuestionInfo.getSubQuestionList().size() != 0) {
					for (ExamQuestionInfo subQuestion : examQuestionInfo
							.getSubQuestionList()) {
						// Each sub-question's text is prefixed with its parent's text and an HTML
						// line break, so a sub-question page also shows the shared stem.
						subQuestion.setQuestionName(examQuestionInfo
								.getQuestionName() + "<br>"
								+ subQuestion.getQuestionName());
						examQuestionList.add(subQuestion);
						// A null value marks the question as unanswered; submitExamClick and
						// submitExam both test for it. Two questions with the same id would share
						// one slot.
						answerQuestionList.put(subQuestion.getQuestionId(),
								null);
						questionIndex++;
					}
				} else {
					examQuestionList.add(examQuestionInfo);
					answerQuestionList.put(examQuestionInfo.getQuestionId(),
							null);
					questionIndex++;
				}
			}
		}

		fillQuestionData();
	}

	private void fillQuestionData() {
		// Max duration is in minutes and formatExamTime takes seconds, matching onTick, which
		// passes milliseconds divided by 1000.
		exam_time.setText(Tools.formatExamTime(zhentiGroupDB.getMax_duration()
				* 60));
		exam_question_index.setText(getString(R.string.learning_question_index, "1"));
		exam_question_total.setText(getString(R.string.learning_question_progress, "1",
				String.valueOf(zhentiGroupDB.getQuestion_count())));

		examJoinAdapter = new ExamJoinAdapter(this, examQuestionList,
				answerQuestionList);
		examJoinAdapter
				.setOnLayoutClickListener(new ExamJoinAdapter.OnLayoutClickListener() {
					@Override
					public void submitExamClick() {
						Iterator<String> iterator = answerQuestionList
								.keySet().iterator();
						// Starts false, so with no questions at all the exam counts as unfinished;
						// the loop stops at the first null slot, so a single unanswered question
						// sends the user to the confirmation dialog.
						Boolean isFinish = false;
						while (iterator.hasNext()) {
							String key = iterator.next();
							if (answerQuestionList.get(key) == null) {
								isFinish = false;
								break;
							} else {
								isFinish = true;
							}
						}
						if (isFinish) {
							try {
								submitExam();
							} catch (JSONException e) {
								Toast.makeText(self, "提交失败", Toast.LENGTH_SHORT).show();
							}
						} else {
							nofinishSumitExamDialog();
						}
					}

					@Override
					@SuppressLint("UseSparseArrays")
					public void checkBoxClick(ExamQuestionInfo examQuestionInfo,
							int itemId, String contentId) {
						// The first answer for a question creates its map; later ones add to or
						// overwrite entries in the same map, keyed by the option's item id.
						if (answerQuestionList.get(examQuestionInfo
								.getQuestionId()) == null) {
							HashMap<Integer, String> map = new HashMap<Integer, String>();
							map.put(itemId, contentId);
							answerQuestionList.put(
									examQuestionInfo.getQuestionId(), map);
						} else {
							HashMap<Integer, String> map = answerQuestionList
									.get(examQuestionInfo.getQuestionId());
							map.put(itemId, contentId);
							answerQuestionList.put(
									examQuestionInfo.getQuestionId(), map);
						}

						// Types 1, 3 and 8 take a single answer, so picking one moves to the next
						// page; types 2, 5 and 7 and all others stay put so more options can be
						// picked. The fall-through from 8 reaches the break under default.
						switch (Integer.valueOf(Integer
								.parseInt(examQuestionInfo.getAnswerType()))) {
						case 1:
						case 3:
						case 8:
							currentItem += 1;
							exam_join_viewPager.setCurrentItem(currentItem);
							examJoinAdapter.notifyDataSetChanged();
						case 2:
						case 5:
						case 7:

						default:
							break;
						}
					}

					@Override
					public void removeCheckBoxClick(
							ExamQuestionInfo examQuestionInfo, int itemId,
							String contentId) {
						if (answerQuestionList.get(examQuestionInfo
								.getQuestionId()) != null) {
							HashMap<Integer, String> map = answerQuestionList
									.get(examQuestionInfo.getQuestionId());
							// The map stays in place even when emptied, so a question whose
							// options are all cleared still counts as answered in submitExamClick.
							if (map.containsKey(itemId)) {
								map.remove(itemId);
							}
						}
					}
				});

		exam_join_viewPager.setAdapter(examJoinAdapter);
		// Returning false leaves the touch to the pager, so swiping between questions stays
		// enabled.
		exam_join_viewPager.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				return false;
			}
		});
		exam_join_viewPager.setCurrentItem(currentItem);
		exam_join_viewPager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageScrollStateChanged(int arg0) {
					}

					@Override
					public void onPageScrolled(int arg0, float arg1,
							int arg2) {
					}

					@Override
					public void onPageSelected(int position) {
						// Closes the keyboard left open by a text answer, then updates both
						// counters to the 1-based position, e.g. position 4 of 20 shows 5 and
						// 5/20.
						Tools.hideInputMethod(self);
						currentItem = position;
						exam_question_index.setText(getString(R.string.learning_question_index,
								String.valueOf(position + 1)));
						exam_question_total.setText(getString(R.string.learning_question_progress, String
								.valueOf(position + 1), String
								.valueOf(zhentiGroupDB.getQuestion_count())));
					}
				});

		// Converts minutes to milliseconds with one tick per second, e.g. 90 minutes gives
		// 5,400,000 ms and 5,400 ticks.
		timeCount = new TimeCount(zhentiGroupDB.getMax_duration() * 60 * 1000,
				1000);
		timeCount.start();

	}

	/**
	 * 按键事件
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.exam_title_left:// 返回
			exitExamDialog();
			break;

		case R.id.exam_select_type:// 题目类型选择
			selectQuestionTypePop();
			break;
		case R.id.exam_title_card:// 答题卡按钮
			// Sends the current answers and question list to the answer card; request code 5 is
			// matched in onActivityResult to jump to the question chosen there.
			Intent intent = new Intent();
			intent.putExtra("exam_id", zhentiGroupDB.getExam_id());
			intent.putExtra("track_id", zhentiGroupDB.getTrack_id());
			intent.putExtra("answerList", answerQuestionList);
			intent.putExtra("questionList", examQuestionList);
			intent.setClass(ExamJoinActivity.this, ExamAnswerCardActivity.class);
			startActivityForResult(intent, 5);
			break;
		}

	}

	/**
	 * 提交试题
	 * 
	 * @throws JSONException
	 */
	private void submitExam() throws JSONException {
		// Builds one JSON object per question in page order; an unanswered question still adds an
		// empty object, so the array length equals the number of pages.
		JSONArray jsonArray = new JSONArray();
		for (ExamQuestionInfo examQuestionInfo : examQuestionList) {
			JSONObject jsonObject = new JSONObject();
			if (answerQuestionList.get(examQuestionInfo.getQuestionId()) != null) {
				switch (Integer.parseInt(examQuestionInfo.getAnswerType())) {
				case 1:
				case 3:
				case 8:
					// Single-answer types read item id 0 only, so their one answer is expected
					// under key 0.
					jsonObject.put(examQuestionInfo.getQuestionId(),
							Tools.replaceAnswer(answerQuestionList.get(examQuestionInfo.getQuestionId())
									.get(0)));
					break;
				case 2:
				case 5:
				case 7:
					// Multi-answer types become an array of one-key objects, item id to answer
					// text, in the map's iteration order; type 4 below has the same shape but
					// skips Tools.replaceAnswer.
					JSONArray answerJsonArray = new JSONArray();
					HashMap<Integer, String> map = answerQuestionList
							.get(examQuestionInfo.getQuestionId());
					Iterator<Integer> iterator = map.keySet().iterator();
					while (iterator.hasNext()) {
						JSONObject jsonObject1 = new JSONObject();
						Integer key = iterator.next();
						jsonObject1.put(String.valueOf(key),
								Tools.replaceAnswer(map.get(key)));
						answerJsonArray.put(jsonObject1);
					}
					jsonObject.put(examQuestionInfo.getQuestionId(),
							answerJsonArray);
					break;
				case 4:
					JSONArray jsonArray2 = new JSONArray();
					HashMap<Integer, String> map2 = answerQuestionList
							.get(examQuestionInfo.getQuestionId());
					Iterator<Integer> iterator2 = map2.keySet().iterator();
					while (iterator2.hasNext()) {
						JSONObject jsonObject2 = new JSONObject();
						Integer key = iterator2.next();
						jsonObject2.put(String.valueOf(key), map2.get(key));
						jsonArray2.put(jsonObject2);
					}
					jsonObject.put(examQuestionInfo.getQuestionId(),
							jsonArray2);

					break;

				// Type 6 sends the raw text stored under item id 0, without Tools.replaceAnswer.
				case 6:

					jsonObject.put(examQuestionInfo.getQuestionId(),
							answerQuestionList
									.get(examQuestionInfo.getQuestionId())
									.get(0));
					break;

				}
			}
			jsonArray.put(jsonObject);
		}

		// 交卷参数
		HashMap<String, String> props = new HashMap<String, String>();
		// A stored non-zero userId preference is sent as user_id; otherwise the stored username
		// identifies the user.
		if(getIntValue("userId", 0)!=0){
			props.put("user_id", String.valueOf(getIntValue("userId", 0)));
		}else{
			props.put("username", getStringValue("username", ""));
		}
		
		props.put("exam_id", zhentiGroupDB.getExam_id());
		props.put("track_id", zhentiGroupDB.getTrack_id());
		props.put("choice", jsonArray.toString());

		Log.i("syso", "tostring----" + jsonArray.toString());
		// The reply comes back to mHandler with arg1 22, which shows the result and finishes the
		// activity.
		UIHelper.saveExamPaper(props, mHandler);

	}

	/**
	 * 题目类型选择
	 */
	private void selectQuestionTypePop() {
		// Lists every type name plus a trailing cancel entry; the picker matches a tapped entry by
		// view id, so ids below the type count are type positions and the last id is cancel.
		View contentView = getLayoutInflater().inflate(R.layout.learning_exam_join,
				null);
		int[] screenSize = ExamApplication.getInstance().getScreenSize();
		popButtonWindow = new PopButtonWindow(this, contentView, screenSize[0]);
		ArrayList<String> questionTypes = new ArrayList<String>();
		questionTypes.addAll(question_types);
		questionTypes.add(getString(R.string.learning_cancel));
		popButtonWindow.setText(questionTypes);
		popButtonWindow.setTitle(getString(R.string.learning_select_question_type));
		popButtonWindow.setListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v.getId() < question_types.size()) {
					Toast.makeText(self, question_types.get(v.getId()), Toast.LENGTH_SHORT)
							.show();
					// Looks up the tapped type's code in typeCurrItems, so each code in
					// question_typeCodes needs a matching answer type among the questions.
					exam_join_viewPager.setCurrentItem(typeCurrItems
							.get(question_typeCodes.get(v.getId())));
					popButtonWindow.dismiss();

				} else {
					popButtonWindow.dismiss();
				}

			}
		});
		popButtonWindow.setBackground(2130837703);
		popButtonWindow.show(Gravity.BOTTOM, 0, 0);

	}

	/**
	 * 退出考试
	 */
	private void exitExamDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.learning_exit_exercise);
		builder.setCancelable(false);
		builder.setPositiveButton(R.string.learning_ok,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Cancelling the timer here stops onFinish from submitting the paper after
						// the user has left.
						finish();
						if (timeCount != null) {
							timeCount.cancel();
						}
					}
				});
		builder.setNegativeButton(R.string.learning_cancel, null);
		builder.create().show();
	}

	/**
	 * 交卷成功
	 */
	private void submitExamSuccDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.learning_exam_submit_success);
		builder.setCancelable(false);
		builder.setPositiveButton(R.string.learning_ok,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
						if (timeCount != null) {
							timeCount.cancel();
						}
					}
				});
		builder.create().show();
	}

	/**
	 * 交卷没完成dialog
	 */
	private void nofinishSumitExamDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.learning_exam_not_finished);
		builder.setCancelable(false);
		builder.setPositiveButton(R.string.learning_submit_paper,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Submits despite unanswered questions; a JSONException here is dropped
						// without any message.
						try {
							submitExam();
						} catch (JSONException e) {
						}
					}
				});
		builder.setNegativeButton(R.string.learning_continue_answer, null);
		builder.create().show();
	}

	/**
	 * 倒计时计时器
	 */
	private class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		/**
		 * When time runs out the answers are submitted automatically, answered or not.
		 */
		@Override
		public void onFinish() {// 计时完毕时触发
			try {
				submitExam();
			} catch (JSONException e) {
				Toast.makeText(self, "提交失败", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			exam_time.setText(Tools
					.formatExamTime((int) (millisUntilFinished / 1000)));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a result code of 5 from the answer card moves the pager; the index extra defaults
		// to the first question.
		if (requestCode == 5 && resultCode == 5) {
			int index = data.getIntExtra("index", 0);
			exam_join_viewPager.setCurrentItem(index);

		}
	}

	@Override
	protected void onDestroy() {
		// Cancels the countdown so its tick and finish callbacks cannot touch views or submit
		// after the activity is destroyed.
		if (timeCount != null) {
			timeCount.cancel();
		}
		super.onDestroy();
	}

}
