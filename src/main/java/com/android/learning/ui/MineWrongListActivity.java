/*
 * Lists the wrong questions of one bank passed in as a WrongBank extra. With a network it asks the
 * server through UIHelper.getWrongTopicList; mHandler replaces the list and stores the question
 * ids and count on the bank in the local database. Offline, a background thread rebuilds the list
 * from those stored ids and hands it to the UI thread. Tapping a row opens MineWrongDetailActivity
 * with request code 6, and a result of 6 reloads the list.
 */
package com.android.learning.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.learning.ExamApplication;
import com.android.learning.adapters.MineWrongListAdapter;
import com.android.learning.bean.ExamQuestionInfo;
import com.android.learning.bean.WrongBank;
import com.android.learning.bean.WrongQuestionListResult;
import com.android.learning.db.Database;
import com.android.learning.utils.NetworkUtil;
import com.android.learning.utils.StringUtils;
import com.android.learning.utils.Tools;
import com.green.weclass.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @Description: 我的错题列表
 */
@SuppressLint("HandlerLeak")
public class MineWrongListActivity extends BaseActivity{
	private TextView empty_data_text;
	private LinearLayout load_layout;
	private ListView errview =null;
	private MineWrongListAdapter adapter = null;
	private Database database;
	private Intent intentData;
	private WrongBank wrongBank;
	private ArrayList<ExamQuestionInfo> datas = new ArrayList<ExamQuestionInfo>();//结果集
	/**
	 * Stays empty when no bank extra is given, and is sent as pool_id in that case.
	 */
	private String pool_id = "";//题库id
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learning_mine_wrong_list);
		setTitle();
		initView();
		initData();
	}
	
	/**
	 * 头部
	 */
	private void setTitle() {
		setTitleBar(findViewById(R.id.title_bar));
	}
	
	private void initView(){
		empty_data_text=(TextView)findViewById(R.id.empty_data_text);
		load_layout= (LinearLayout) findViewById(R.id.load_layout);
		errview = (ListView) findViewById(R.id.errview);
		errview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent i = new Intent(self,MineWrongDetailActivity.class);
				// Hands over the whole list, not just the tapped question, so the detail pager can
				// swipe through all of them starting at position.
				i.putExtra("questionInfoList", datas);
				i.putExtra("currentItem", position);
				startActivityForResult(i, 6);
			}
		});
	}
	
	private void initData() {
		database = new Database();
		intentData = getIntent();
		wrongBank = (WrongBank) intentData.getSerializableExtra("wrongBank");
		if(wrongBank!=null){
			setTitleText(wrongBank.getPool_name());
			pool_id = wrongBank.getId();
		}
		adapter = new MineWrongListAdapter(this, datas);
		errview.setAdapter(adapter);
		// The loader stays visible until mHandler or the offline thread hides it.
		load_layout.setVisibility(View.VISIBLE);
		getData();
	}
	
	Handler mHandler = new Handler(){
    	@Override
    	public void handleMessage(Message msg) {
    		// Only a non-null result with what 1 replaces the list; otherwise the old list stays,
    		// but the empty text and loader are still updated below.
    		if(msg.what == 1 && msg.obj != null){
    			WrongQuestionListResult wrogQuestion = (WrongQuestionListResult)msg.obj;
    			datas.clear();
    			datas.addAll(wrogQuestion.getExerciseQuestionList());
				adapter.notifyDataSetChanged();
				
				// Builds "id1,id2," and then trims the last comma: ids 5 and 9 give "5,9," and
				// then "5,9"; no ids give "".
				String questions = "";
				for(int i=0;i<datas.size();i++){
					ExamQuestionInfo question = datas.get(i);
					questions = questions + question.getQuestionId()+",";
				}
				
				if(wrongBank!=null){
					wrongBank.setQuestions(StringUtils.isEmpty(questions)?"":questions.substring(0, questions.length()-1));
					wrongBank.setQuestion_count(datas.size()+"");
					database.saveWrongBank(wrongBank);
				}
    		}
    		if (datas.size() == 0) {
				empty_data_text.setVisibility(View.VISIBLE);
			} else {
				empty_data_text.setVisibility(View.GONE);
			}
    		load_layout.setVisibility(View.GONE);
			Tools.hideInputMethod(self);
    	}
    };
    
    
    /**
	 * 获取数据
	 */
	private void getData() {
		if(NetworkUtil.isNetworkAvailable(self)){
			HashMap<String,String> params = new HashMap<String,String>();
			params.put("pool_id", pool_id);
			params.put("user_id", ExamApplication.getInstance().userId+"");
			params.put("username", getStringValue("username", ""));
			params.put("token", ExamApplication.getInstance().sessionId);
			UIHelper.getWrongTopicList(params, mHandler,pool_id,"");
		}else{
			new Thread(){
				@Override
				public void run() {
					ArrayList<ExamQuestionInfo> loaded = null;
					// Rebuilds only when the bank has stored ids; otherwise result stays null and
					// the current list is kept.
					if(wrongBank!=null&&!StringUtils.isEmpty(wrongBank.getQuestions())){
						loaded = new ArrayList<ExamQuestionInfo>();
						String[] questions = wrongBank.getQuestions().split(",");
						for(int i=0;i<questions.length;i++){
							// Each stored id is loaded with its answers on this worker thread;
							// datas is changed only inside runOnUiThread.
							ExamQuestionInfo question = database.getExerciseQuestionInfoById(questions[i]);
							question.setExamAnswerInfoList(database.getExerciseAnswerByQuestionId(question.getQuestionId()));
							loaded.add(question);
						}
					}
					final ArrayList<ExamQuestionInfo> result = loaded;
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							if(result!=null){
								datas.clear();
								datas.addAll(result);
							}
							adapter.notifyDataSetChanged();
							if (datas.size() == 0) {
								empty_data_text.setVisibility(View.VISIBLE);
							} else {
								empty_data_text.setVisibility(View.GONE);
							}
							load_layout.setVisibility(View.GONE);
						}
					});
				}
			}.start();
		}
		
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both codes must be 6; the detail screen sets 6 after a remove-wrong-question reply, so
		// the list is fetched again.
		if(requestCode==6&&resultCode==6){
			getData();
		}
	}
	
}
