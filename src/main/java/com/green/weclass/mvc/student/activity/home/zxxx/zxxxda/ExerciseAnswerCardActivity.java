/*
 * Shows the answer card for an exercise and, once the exercise is submitted, grades it. The
 * question list, the selections per question and the submit flag all come from the launching
 * intent and go to a grid adapter. Tapping a cell hands the tapped position back with result code
 * 5. Before submission, dealAnswer only decides whether the submit button is shown. After
 * submission it compares every selection with the question's answer text and shows the question
 * count, correct count and percentage.
 */
package com.green.weclass.mvc.student.activity.home.zxxx.zxxxda;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.android.learning.bean.ExamQuestionInfo;
import com.android.learning.widgets.ScrollViewInGridView;
import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.adapter.ExerciseAnswerCardAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ExerciseAnswerCardActivity extends BaseActivity {

    private ScrollViewInGridView exercise_answercard_gridview;
    private TextView exercise_answer_result;
    private Button submit_exercise_btn;

    private ArrayList<ExamQuestionInfo> questionList = new ArrayList<ExamQuestionInfo>();
    /**
     * Question id to selected options keyed by option index; a null value means the question is
     * unanswered. Both collections are replaced by the intent extras in initData.
     */
    private HashMap<String,HashMap<Integer,String>> answerQuestionList = new HashMap<>();
    private Boolean isSubmit = false;

    
    
    /******************************************* 父类方法实现区 Begin*************************************************/

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        hideTitlebar();
        titlebarContent.setText(getString( R.string.my_answer_card) );
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /******************************************* 父类方法实现区End *************************************************/


    private void initView(){
    	
        exercise_answercard_gridview = (ScrollViewInGridView)findViewById( R.id.exercise_answercard_gridview );
        exercise_answer_result = (TextView)findViewById( R.id.exercise_answer_result );
        submit_exercise_btn = (Button)findViewById( R.id.submit_exercise_btn );
        submit_exercise_btn.setOnClickListener( this );
    }

    private void initData(){
    	
    	isSubmit = getIntent().getBooleanExtra("isSubmit", false);
    	questionList = (ArrayList<ExamQuestionInfo>)getIntent().getSerializableExtra("questionList");
    	answerQuestionList = (HashMap<String, HashMap<Integer, String>>)getIntent().getSerializableExtra("answerList");
    	ExerciseAnswerCardAdapter answerCardAdapter = new ExerciseAnswerCardAdapter(this,
    			questionList, answerQuestionList, isSubmit);
    	answerCardAdapter.getLayoutGrid();
    	exercise_answercard_gridview.setAdapter(answerCardAdapter);
    	// A tap returns the grid position as "index" with seeAnswer false, so the caller jumps to
    	// that question instead of showing answers.
    	exercise_answercard_gridview.setOnItemClickListener( new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				Intent intent = new Intent();
				intent.putExtra("index", position);
				intent.putExtra("seeAnswer",false);
				setResult(5, intent);
				ExerciseAnswerCardActivity.this.mAppManager.removeActivity();
			}
		} );
        dealAnswer();
    }
    
    private void dealAnswer(){
    	
    	if (isSubmit) {
    		int wrongCount = 0;
    		for (int i = 0; i < questionList.size(); i++) {
    			ExamQuestionInfo q = questionList.get(i);
    			String questionId = q.getQuestionId();
    			String answerTxt = q.getAnswerTxt();
    			// Questions with no entry, or with an emptied selection map, count as wrong and
    			// are not graded further.
    			if (answerQuestionList.get(questionId) == null || answerQuestionList.get(questionId).size() == 0) {
    				wrongCount++;
    				continue;
    			}
    			// Answer types not listed in the switch leave wrongCount unchanged, so they count
    			// as correct.
    			switch (Integer.parseInt( q.getAnswerType() )) {
				case 1://单选
				case 6:
				case 8:
					// The option at key 0 is read as a number and turned into a capital letter,
					// e.g. "2" gives 67, which is 'C', compared with the answer text.
					int check = Integer.parseInt(answerQuestionList.get(questionId).get(0));
					if (! String.valueOf((char)(check + 65)).equals(answerTxt)) {
						wrongCount++;
					}
					break;
				case 2://多选
				case 5:
				case 7:
					// Values are joined in the map's key iteration order, each followed by "|":
					// selections "A" and "C" give "A|C|", which must equal answerTxt exactly.
					String selectIndex = "";
					HashMap<Integer, String> mutlpleChooseMap = answerQuestionList.get(questionId);
					Iterator<Integer> keys = mutlpleChooseMap.keySet().iterator();  
					while(keys.hasNext()){
						int key = keys.next();
						selectIndex = selectIndex + mutlpleChooseMap.get(key) + "|";
					}
					if(! selectIndex.equals(answerTxt)){
						wrongCount++;
					}
					break;
				case 3://判断
					// The judgment choice at key 0 is mapped A to 对 and B to 错 before it is
					// compared with the answer text.
					String judgmentTxt = answerQuestionList.get(questionId).get(0).replace("A", "对").replace("B", "错");
					if(! judgmentTxt.equals(answerTxt)){
						wrongCount++;
					}
					break;
				case 4:
					String textQuestionAnswer = "";
					HashMap<Integer, String> textChooseMap = answerQuestionList.get(questionId);
					Iterator<Integer> keys_text = textChooseMap.keySet().iterator();  
					while(keys_text.hasNext()){
						int key = keys_text.next();
						textQuestionAnswer = textQuestionAnswer + textChooseMap.get(key) + "|";
					}
					if(! textQuestionAnswer.equals(answerTxt)){
						wrongCount++;
					}
					break;
				}
			}
    		
    		// Integer division truncates the percentage: 7 correct out of 9 gives 700 / 9 = 77,
    		// shown as "77%".
    		int correct = questionList.size() - wrongCount;
    		exercise_answer_result.setText( getString(  R.string.answer_result_text , String.valueOf(questionList.size()) ,
    				String.valueOf(correct) , ((correct * 100 ) / questionList.size()) + "%") );
    		exercise_answer_result.setVisibility( View.VISIBLE );
    		submit_exercise_btn.setVisibility( View.GONE );
		}else{
			exercise_answer_result.setVisibility( View.GONE );
			// The caller puts every question id with a null value, so this count equals the
			// question count only when every question has a selection.
			int count = 0;
			for (String questionId : answerQuestionList.keySet()) {
				if (null != answerQuestionList.get(questionId)) {
					++count;
				}
			}
			if (questionList == null || count != questionList.size()) {
				submit_exercise_btn.setVisibility( View.GONE );
			}else{
				submit_exercise_btn.setVisibility( View.VISIBLE );
			}
		}
    	
    }
    
    @Override
    public void onClick(View v) {
    	super.onClick(v);
    	// isSubmit is set before dealAnswer so the grading branch runs and the submit button is
    	// hidden. The result with seeAnswer true tells the caller to record the submission and
    	// switch to showing answers.
    	if (v.getId() == R.id.submit_exercise_btn) {
			isSubmit = true; 
			dealAnswer();
			Intent intent = new Intent();
			intent.putExtra("seeAnswer",true);
			setResult(5, intent);
		}
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_answercard;
    }

}
