/*
 * Shows the user's exam list and opens an exam's announcement page when a row is tapped. onCreate
 * binds the views, then initData attaches the adapter to examListData. If a network is available
 * it sends a request with user id, username and session token; otherwise it reads locally stored
 * exams on a background thread. The offline path posts an ExamListResult to mHandler with what set
 * to 1, and the network request is handed the same handler. handleMessage refills the shared list
 * on the main thread, toggles the empty-data text and hides the loading layout.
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
import com.android.learning.adapters.ExamListAdapter;
import com.android.learning.bean.ExamInfoDB;
import com.android.learning.bean.ExamListResult;
import com.android.learning.db.Database;
import com.android.learning.utils.NetworkUtil;
import com.android.learning.utils.Tools;
import com.green.weclass.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 考试
 *
 */
@SuppressLint("HandlerLeak")
public class ExamActivity extends BaseActivity {

    private TextView empty_data_text;
    private LinearLayout load_layout;
    private ListView exam_list;
    /**
     * Backing list shared with examAdapter. mHandler refills this same object in place rather than
     * replacing it, so the adapter keeps seeing the list it was given.
     */
    private ArrayList<ExamInfoDB> examListData = new ArrayList<ExamInfoDB>();
    private ExamListAdapter examAdapter;

    private Database database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learning_exam);
        initView();
        initData();
    }

    private void initView() {
        empty_data_text = (TextView) findViewById(R.id.empty_data_text);
        load_layout = (LinearLayout) findViewById(R.id.load_layout);

        exam_list = (ListView) findViewById(R.id.exam_list);
        exam_list.setLayoutAnimation(Tools.getListLayoutAnim());
        exam_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped exam is passed whole as a serializable extra;
                // ExamAnnouncementActivity reads it back under the same "examinfo" key.
                ExamInfoDB zhenti = examListData.get(position);

                Intent examDetail = new Intent(self, ExamAnnouncementActivity.class);
                examDetail.putExtra("examinfo", zhenti);  //ExamInfoDB
                startActivity(examDetail);
            }
        });
    }

    private void initData() {
        database = new Database();
        // The adapter must exist before any message reaches mHandler, because handleMessage calls
        // notifyDataSetChanged on it.
        examAdapter = new ExamListAdapter(this, examListData);
        exam_list.setAdapter(examAdapter);

        if (NetworkUtil.isNetworkAvailable(self)) {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            // userId is turned into a string by appending an empty string; the token is the
            // session id held by ExamApplication.
            hashMap.put("user_id", ExamApplication.getInstance().userId + "");
            hashMap.put("username", getStringValue("username", ""));
            hashMap.put("token", ExamApplication.getInstance().sessionId);

            UIHelper.getExamList(hashMap, mHandler);
        } else {  // 如果无网络，显示本地数据
            // Database reads run off the main thread, and the result is posted back through
            // mHandler so that views are only touched on the main thread.
            new Thread() {
                public void run() {
                    ExamListResult examList=new ExamListResult();
                    examList.setZhentiGroupDBList(database.getExamList("1"));

                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj=examList;
                    mHandler.sendMessage(msg);
                };
            }.start();

        }
    }

    //处理消息队列
    Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Messages with another what value, or with a null obj, skip the refill but still
                // reach the visibility updates below, so the loading layout is hidden on every
                // reply.
                if(msg.obj!=null){
                    ExamListResult examList=(ExamListResult) msg.obj;
                    examListData.clear();
                    examListData.addAll(examList.getZhentiGroupDBList());
                    examAdapter.notifyDataSetChanged();
                }
            }

            // This reflects the list as it stands after the message; a reply that skips the refill
            // after an earlier load keeps the old rows and the hidden text.
            if (examListData.size() == 0) {
                empty_data_text.setVisibility(View.VISIBLE);
            } else {
                empty_data_text.setVisibility(View.GONE);
            }
            // 加载数据完成，隐藏加载进度条
            load_layout.setVisibility(View.GONE);
            Tools.hideInputMethod(self);
        }
    };
}
