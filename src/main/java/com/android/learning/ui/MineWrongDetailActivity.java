/*
 * Shows a pager of wrong-answer questions handed over by intent, starting at a given index with
 * correct answers displayed, and lets the user toggle two per-user marks on the current question:
 * a "question" collection and a "wrongquestion" mark. Both marks are looked up in the local
 * Database by question id, type and userId, and the two title buttons take their icon and text
 * from that lookup when the page is first filled and again on each page change. A wrong-question
 * toggle changes the local row and the button at once and sends a request whose reply lands in
 * mHandler. A collection toggle goes through SynCollect.dealCollect and changes the local row and
 * button only when the callback reports success. currentItem is shared by the pager listener, the
 * answer callback and onClick, so each reads the page the user is on.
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
import com.android.learning.bean.SuccessReslut;
import com.android.learning.collect.net.SynCollect;
import com.android.learning.courseware.Code;
import com.android.learning.db.Database;
import com.android.learning.utils.Tools;
import com.green.weclass.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的错题详情
 * @Description: 我的错题详情
 */
@SuppressLint("HandlerLeak")
public class MineWrongDetailActivity extends BaseActivity implements View.OnClickListener {

	/**问题记录数据等集合**/
	private ArrayList<ExamQuestionInfo> questionInfoList = new ArrayList<ExamQuestionInfo>();
	
	/**存放答案的集合*/
	private HashMap<String,HashMap<Integer,String>>answerList=new HashMap<String,HashMap<Integer,String>>();
	
	/** 当前问题集合的当前位置**/
	private int currentItem = 0;
	private TextView exercise_question_index,exercise_question_total;
	private ExerciseDetailAdapter exerciseDetailAdapter;
	private ViewPager exercise_detail_viewPager;
	private ImageButton score_title_left;
	private Button score_title_error_collect,score_title_collect;
	/**
	 * Created in initData before fillQuestionData runs, and then used by every lookup, toggle and
	 * callback below.
	 */
	private Database database;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setTitle and initView must run before initData, because fillQuestionData writes to the
		// buttons and text views they look up.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learning_mine_wrong_detail);
		setTitle();
		initView();
		initData();
	}

	/**头部标题布局*/
	private void setTitle() {
		// The buttons are found by raw numeric ids, and onClick switches on the same numbers, so
		// the two places must change together.
		score_title_left = (ImageButton) findViewById(2131100037);
		score_title_left.setOnClickListener(this);
		score_title_error_collect=(Button)findViewById(2131100038);
		score_title_error_collect.setOnClickListener(this);
		score_title_collect=(Button)findViewById(2131100040);
		score_title_collect.setOnClickListener(this);
	}
	
	/**初始化布局**/
	private void initView() {
		exercise_question_index = (TextView) findViewById(R.id.exercise_question_index);
		exercise_question_total = (TextView) findViewById(R.id.exercise_question_total);
		exercise_detail_viewPager=(ViewPager)findViewById(R.id.exercise_detail_viewPager);
	}

	private void initData() {
		database = new Database();
		// Expects the "questionInfoList" and "currentItem" extras; MineWrongListActivity supplies
		// its whole list and the tapped position, and currentItem falls back to 0.
		questionInfoList = (ArrayList<ExamQuestionInfo>) getIntent().getSerializableExtra("questionInfoList");
		currentItem = getIntent().getIntExtra("currentItem", 0);
		
		// Seeds each question id with a null answer map, so every question starts unanswered;
		// duplicate ids share one entry.
		for (ExamQuestionInfo examQuestionInfo : questionInfoList) {
			answerList.put(examQuestionInfo.getQuestionId(),null);
		}
		fillQuestionData();
		
	}

	/**
	 * 填充显示问题数据
	 */
	private void fillQuestionData() {
		// currentItem must be a valid index into questionInfoList or get throws.
		ExamQuestionInfo questionInfo = questionInfoList.get(currentItem);
		// A non-null row means the question is already collected, so the button shows the marked
		// drawable and the remove text; null shows the other drawable and the add text.
		CollectionDB collect = database.queryCollectDBByPrimaykey(
				questionInfo.getQuestionId(), "question",
				ExamApplication.getInstance().userId);
		if (collect != null) {
			score_title_collect.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(2130837706), null, null);
			score_title_collect.setText(R.string.learning_remove_collection);
		} else {
			score_title_collect.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(2130837705), null, null);
			score_title_collect.setText(R.string.learning_add_collection);
		}
		//判断错题收集
		CollectionDB errcollect = database.queryCollectDBByPrimaykey(
				questionInfo.getQuestionId(), "wrongquestion",
				ExamApplication.getInstance().userId);
		if (errcollect != null) {
			score_title_error_collect.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(2130837706), null, null);
			score_title_error_collect.setText(R.string.learning_remove_wrong);
		} else {
			score_title_error_collect.setCompoundDrawablesWithIntrinsicBounds(null,
					getResources().getDrawable(2130837705), null, null);
			score_title_error_collect.setText(R.string.learning_add_wrong);
		}
		// The position is shown 1-based: currentItem 0 in a list of 12 shows "1" and the progress
		// "1" of "12".
		exercise_question_index.setText(getString(R.string.learning_question_index, String.valueOf(currentItem + 1)));
		exercise_question_total.setText(getString(R.string.learning_question_progress, String.valueOf(currentItem + 1),String.valueOf(questionInfoList.size())));
		
		exerciseDetailAdapter = new ExerciseDetailAdapter(this, questionInfoList,answerList);
		// These flags are static, so setting them here affects every ExerciseDetailAdapter, not
		// only this instance.
		ExerciseDetailAdapter.isShowAnswer=true;//显示正确答案
		ExerciseDetailAdapter.isHistory=true;
		exerciseDetailAdapter.setOnLayoutClickListener(new ExerciseDetailAdapter.OnLayoutClickListener() {
			@Override
			@SuppressLint("UseSparseArrays")
			public void checkBoxClick(ExamQuestionInfo questionInfo,int itemPosition, String answer_nums) {
				// The first pick for a question creates its option-position-to-answer map; later
				// picks add to it or overwrite by position, e.g. picking position 2 as "C" stores
				// {2:"C"}.
				if(answerList.get(questionInfo.getQuestionId())==null){
					HashMap<Integer,String>answerr=new HashMap<Integer,String>();
					answerr.put(itemPosition, answer_nums);
					answerList.put(questionInfo.getQuestionId(), answerr);
				}else{
					HashMap<Integer,String>answerr=answerList.get(questionInfo.getQuestionId());
					answerr.put(itemPosition, answer_nums);
					answerList.put(questionInfo.getQuestionId(), answerr);
				}
				// getAnswerType() must be numeric or parseInt throws. Answer types 1, 3 and 8 move
				// straight to the next page, if there is one, after an answer is picked.
				int answertype = Integer.valueOf(Integer.parseInt(questionInfo.getAnswerType()));
				// For answer types 1, 3 and 8 the pager moves on by one; the bound stops it on the
				// last page, e.g. with 10 questions currentItem 9 stays put.
				if ((answertype == 1 || answertype == 3 || answertype == 8) && currentItem < questionInfoList.size() - 1) {
					 currentItem++;
					 exercise_detail_viewPager.setCurrentItem(currentItem);
					 exerciseDetailAdapter.notifyDataSetChanged();
					 } 
				
			}
			@Override
			public void removeCheckBoxClick(ExamQuestionInfo questionInfo,
					int itemPosition, String answer_nums) {
				// Only drops that option's entry; the question's map stays even when it becomes
				// empty.
				if(answerList.get(questionInfo.getQuestionId())!=null){
					HashMap<Integer,String>answerr=answerList.get(questionInfo.getQuestionId());
					if(answerr.containsKey(itemPosition)){
						answerr.remove(itemPosition);
					}
				}
			}
			@Override
			public void submitExamClick() {
			}
		});
		exercise_detail_viewPager.setAdapter(exerciseDetailAdapter);
		
		exercise_detail_viewPager.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves every touch to the pager, so swiping still works.
				return false;
			}
		});
		// Jumps to the requested question after the adapter is set; the page listener is attached
		// afterwards, so the title state for this first page comes from the code above.
		exercise_detail_viewPager.setCurrentItem(currentItem);
		
		exercise_detail_viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int position) {
				Tools.hideInputMethod(self);
				// Keeps currentItem in step with the visible page, because onClick and the
				// auto-advance in checkBoxClick read it.
				currentItem = position;
				ExamQuestionInfo questionInfo = questionInfoList.get(currentItem);
				
				CollectionDB collect = database.queryCollectDBByPrimaykey(
						questionInfo.getQuestionId(), "question",
						ExamApplication.getInstance().userId);
				if (collect != null) {
					score_title_collect.setCompoundDrawablesWithIntrinsicBounds(
							null,getResources().getDrawable(2130837706), null, null);
					score_title_collect.setText(R.string.learning_remove_collection);
					} else {
					score_title_collect.setCompoundDrawablesWithIntrinsicBounds(null,
							getResources().getDrawable(2130837705), null, null);
					score_title_collect.setText(R.string.learning_add_collection);
					}
				CollectionDB errcollect = database.queryCollectDBByPrimaykey(questionInfo.getQuestionId(), "wrongquestion",
						ExamApplication.getInstance().userId);
				if (errcollect != null) {
					score_title_error_collect.setCompoundDrawablesWithIntrinsicBounds(
							null,getResources().getDrawable(2130837706), null, null);
					score_title_error_collect.setText(R.string.learning_remove_wrong);
					} else {
					score_title_error_collect.setCompoundDrawablesWithIntrinsicBounds(null,
							getResources().getDrawable(2130837705), null, null);
					score_title_error_collect.setText(R.string.learning_add_wrong);
					}
				
				// Same 1-based display as in fillQuestionData.
				exercise_question_index.setText(getString(R.string.learning_question_index, (position + 1) + ""));
				exercise_question_total.setText(getString(R.string.learning_question_progress, (position + 1) + "", String.valueOf(questionInfoList.size())));
			}
		});
	
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Matches the numeric ids wired up in setTitle.
		case 2131100037:
			finish();
			break;
		case 2131100038://错题标签
			ExamQuestionInfo questionInfo = questionInfoList.get(currentItem);
			HashMap<String, String> params = new HashMap<String, String>();
			// The toggle direction comes from the local row, not the server; the local row and
			// button change immediately, and the request result arrives later in mHandler.
			CollectionDB errcollect = database.queryCollectDBByPrimaykey(
					questionInfo.getQuestionId(), "wrongquestion",
					ExamApplication.getInstance().userId);
			params.put("question_id", questionInfo.getQuestionId());
			// Both add and remove requests send the question id with an empty track_id.
			params.put("track_id", "");
			//已标记为错题则取消远程和本地的标记，否则添加
			if(errcollect!=null){
				UIHelper.removeWrongQuestion(params, mHandler);
				//删除本地的数据库
				database.deleteCollectDBByItemIdAndType(questionInfo.getQuestionId(), "wrongquestion", ExamApplication.getInstance().userId+"");
				score_title_error_collect.setCompoundDrawablesWithIntrinsicBounds(
						null,getResources().getDrawable(2130837705), null, null);
				score_title_error_collect.setText(R.string.learning_add_wrong);
			}else{
				UIHelper.addWrongQuestion(params, mHandler);
				//添加本地数据库
				CollectionDB collectionDB = new CollectionDB();
				collectionDB.setCid(questionInfo.getQuestionId());
				collectionDB.setCtype("wrongquestion");
				collectionDB.setUser_id(ExamApplication.getInstance().userId);
				collectionDB.setUser_name(ExamApplication.getInstance().username);
				collectionDB.setTitle(questionInfo.getQuestionName());
				collectionDB.setCtime(Tools.formatDateTimeNow());
				collectionDB.setCstatus(0);
				collectionDB.setIscollect(1);
				collectionDB.setRef_id(questionInfo.getQuestionId());
				database.saveCollectDB(collectionDB);
				score_title_error_collect.setCompoundDrawablesWithIntrinsicBounds(
						null,getResources().getDrawable(2130837706), null, null);
				score_title_error_collect.setText(R.string.learning_remove_wrong);
			}
			break;
		case 2131100040://收藏按钮
			ExamQuestionInfo questionInfo_ = questionInfoList.get(currentItem);
			String questionId = questionInfo_.getQuestionId();
			String questionName = questionInfo_.getQuestionName();
			// Only decides the direction; addQuestion and deleteQuestion change the local row and
			// button only after the server reports success.
			CollectionDB collect = database.queryCollectDBByPrimaykey(questionId,
					"question", ExamApplication.getInstance().userId);
			if (collect != null) {
				deleteQuestion(questionId,questionName);
			} else {
				addQuestion(questionId,questionName);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Receives the wrong-question request results: what 1 with arg1 16 for add and 17 for remove,
	 * where code 1 means success. Case 17 sets result 6 whatever the code, and
	 * MineWrongListActivity reloads when it sees it. The progress bar is dismissed for every
	 * message, including other what values.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				switch (msg.arg1) {
				case 16://添加错题
					SuccessReslut rst =(SuccessReslut) msg.obj;
					if(rst.getCode()==1){
						Toast.makeText(self, "收藏成功",Toast.LENGTH_SHORT).show();
						exerciseDetailAdapter.notifyDataSetChanged();
					}else{
						Toast.makeText(self, "收藏失败",Toast.LENGTH_SHORT).show();
					}
					break;
				case 17://移除错题
					SuccessReslut rst1 =(SuccessReslut) msg.obj;
					if(rst1.getCode()==1){
						Toast.makeText(self, "取消收藏成功",Toast.LENGTH_SHORT).show();
						exerciseDetailAdapter.notifyDataSetChanged();
					}else{
						Toast.makeText(self, "取消收藏失败",Toast.LENGTH_SHORT).show();
					}
					setResult(6);
					break;
					
				}
			}
			progressBar.dismiss();
			Tools.hideInputMethod(self);
		}
	};


	private void addQuestion(final String questionId, final String questionName) {
		 // The Handler is built on the calling main thread, so its callback runs there and may
		 // touch views; the final true requests adding the collection.
		 SynCollect.dealCollect(new Handler(new Handler.Callback() {
	            @Override
	            public boolean handleMessage(Message msg) {
	                /* 根据错误编码更新UI */
	            	if (msg.what == 0) {
	            		Code resultC = (Code) msg.obj;
	            		// Saves the local row and flips the button only when what is 0 and the
	            		// code is 1; any other reply shows the failure toast and leaves local
	            		// state unchanged.
	            		if (resultC.getCode() == 1) {
	            			CollectionDB collectionDB = new CollectionDB();
							collectionDB.setCid(questionId);
							collectionDB.setCtype("question");
							collectionDB.setUser_id(ExamApplication.getInstance().userId);
							collectionDB.setUser_name(ExamApplication.getInstance().username);
						    collectionDB.setTitle(questionName);
						    collectionDB.setCtime(Tools.formatDateTimeNow());
						    collectionDB.setCstatus(0);
						    collectionDB.setIscollect(1);
						    collectionDB.setRef_id(questionId);
							database.saveCollectDB(collectionDB);
							score_title_collect.setCompoundDrawablesWithIntrinsicBounds(
									null,
									getResources().getDrawable(2130837706), null,
									null);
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
	        }),  "question", questionId,true);
	    }

	private void deleteQuestion(final String questionId, String questionName) {
		 // Same flow as addQuestion with false, which requests removal.
		 SynCollect.dealCollect(new Handler(new Handler.Callback() {
	            @Override
	            public boolean handleMessage(Message msg) {
	                /* 根据错误编码更新UI */
	            	if (msg.what == 0) {
	            		Code resultC = (Code) msg.obj;
	            		if (resultC.getCode() == 1) {
							// The local row is deleted only after the server reports success; here
							// userId is passed as a string, while queryCollectDBByPrimaykey takes
							// it directly.
							database.deleteCollectDBByItemIdAndType(questionId, "question", ExamApplication.getInstance().userId+"");
							score_title_collect.setCompoundDrawablesWithIntrinsicBounds(
									null,
									getResources().getDrawable(2130837705), null,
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
	        }),   "question", questionId, false);
	    }
	
}
