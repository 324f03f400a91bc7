/*
 * Shows the knowledge points of one exercise pool, which arrives as the "exerciseList" intent
 * extra. When the network is up the points come from UIHelper; otherwise a background thread reads
 * them from the local Database. Either way mHandler gets a message with what 1, refills the shared
 * list, saves each point as a group row and switches the empty and loading views. Tapping a point
 * that has questions opens a wheel panel for test type and difficulty. Confirming turns the wheel
 * positions into codes and requests questions, and a non-empty reply starts
 * ExerciseDetailsActivity.
 */
package com.green.weclass.mvc.student.activity.home.zxxx.zxxxda;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.learning.bean.ExamQuestionInfo;
import com.android.learning.bean.ExerciseDetailResult;
import com.android.learning.bean.ExerciseGroupDB;
import com.android.learning.bean.ExerciseKnowledgePointDB;
import com.android.learning.bean.ExerciseKnowledgePointListResult;
import com.android.learning.utils.NetworkUtil;
import com.android.learning.utils.Tools;
import com.green.weclass.R;
import com.green.weclass.db.Database;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.adapter.CourseExerciseAdapter;
import com.green.weclass.mvc.student.adapter.WheelAdapter;
import com.green.weclass.other.utils.Preferences;
import com.android.learning.widget.WheelView;
import com.green.weclass.other.widget.Toast;
import com.green.weclass.other.widget.WaitDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 课程里面的知识点
 *各种条件（测试模式）难易程度
 */

@SuppressLint("HandlerLeak")
public class ExerciseKnowledgeActivity extends BaseActivity {

    /**测试模式wheelview画板*/
    private RelativeLayout wheelTypeRelativeLayout;
    private WheelView mTypeWheelView;
    private WheelView mHardWheelView;
    /**
     * Both start at -1, meaning nothing is chosen yet; confirm copies the wheel positions into
     * them. getQuestionList then uses them as indices into the testTypeCode and harderCode arrays,
     * so each code array must match its wheel's string array in order and length.
     */
    private int typeindex=-1;
    private int hardindex=-1;

    /*列表及状态布局*/
    private TextView empty_data_text;
    private LinearLayout load_layout;
    private ListView exercise_konwledge_list;
    private CourseExerciseAdapter adapter;

    /*手机数据库*/
    private Database database;
    private ExerciseGroupDB courseDB;


    /**
     * The adapter is built over this same list, and mHandler clears and refills it in place so the
     * adapter sees the new items after notifyDataSetChanged.
     */
    private ArrayList<ExerciseKnowledgePointDB> knowledgePointDBList =new ArrayList<ExerciseKnowledgePointDB>();
    /**
     * Holds the point last tapped in the list; getQuestionList reads its group id and question
     * count, and it is passed to the details screen.
     */
    private ExerciseKnowledgePointDB knowledgePointDB=null;


    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // initView must run first, because initData sets the adapter on the list view that
        // initView looks up.
        initView();
        initData();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_knowledge;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //Activity销毁时移除未处理的消息
        mHandler.removeCallbacksAndMessages(null);
    }


    private void initView(){
        /*列表及状态控件*/
        empty_data_text=(TextView)findViewById(R.id.empty_data_text);
        load_layout=(LinearLayout) findViewById(R.id.load_layout);

        exercise_konwledge_list=(ListView)findViewById(R.id.exercise_konwledge_list);
        exercise_konwledge_list.setOnItemClickListener(new ListView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                knowledgePointDB=knowledgePointDBList.get(position);
                // The question count is kept as text and compared with "0", so an empty point
                // shows a toast instead of the wheel panel.
                if(knowledgePointDB.getQuestion_count().equals("0")){
                    Toast.makeText(getResources().getString(R.string.the_question_bank_did_not_practice_questions)).show();
                }else{
                    showWheelSelect();
                }
            }
        });

        /*wheelview*/
        wheelTypeRelativeLayout = (RelativeLayout) findViewById(R.id.type_wheel_panel);
        Button cancelBtn = (Button) findViewById(R.id.wheel_cancel_btn);
        Button comfirmBtn = (Button) findViewById(R.id.wheel_comfirm_btn);
        cancelBtn.setOnClickListener(this);
        comfirmBtn.setOnClickListener(this);
        mTypeWheelView = (WheelView) findViewById(R.id.pur_wv_type);
        mHardWheelView = (WheelView) findViewById(R.id.pur_wv_hard);
        mTypeWheelView.setVisibleItems(5);//几个显示几个
        mHardWheelView.setVisibleItems(5);


    }
    /*设置数据*/
    private void initData() {
        database=new Database();
        // The pool's number keys both the network request and the local lookup, and its name
        // becomes the title.
        courseDB=(ExerciseGroupDB)getIntent().getSerializableExtra("exerciseList");
        titlebarContent.setText(courseDB.getPoolName());
        adapter=new CourseExerciseAdapter(this,knowledgePointDBList);
        exercise_konwledge_list.setAdapter(adapter);
        // The loading layout stays visible until mHandler hides it, whichever source answers.
        load_layout.setVisibility(View.VISIBLE);
        if(NetworkUtil.isNetworkAvailable(this)){
            HashMap<String,String>map=new HashMap<String,String>();
            map.put("pool_id",courseDB.getPoolNo());
            map.put("user_id",Preferences.getUseId(this));
            map.put("username",Preferences.getUseName(this));
            map.put("token",Preferences.getToken(this));
            // The reply is expected on mHandler as a message with what 1 and an
            // ExerciseKnowledgePointListResult as its object.
            UIHelper.getKnowledgePointList(map,mHandler,courseDB.getPoolNo());

        }else{
            // Offline, the database read runs off the main thread, and its result is wrapped in
            // the same result type with what 1 so that mHandler treats both sources alike.
            new Thread(){
                public void run(){
                    Message m=new Message();
                    ExerciseKnowledgePointListResult r=new ExerciseKnowledgePointListResult();
                    r.setKnowledgePointDBList(database.getKnowledgePointByPoolId(courseDB.getPoolNo()));
                    m.what=1;
                    m.obj=r;
                    mHandler.sendMessage(m);
                }
            }.start();
        }
    }

    /*处理知识点列表结果并保存到本地数据库*/
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // Any other message, or one with no object, leaves the list unchanged but still
            // updates the empty text and hides the loading layout.
            if (msg.what == 1 && msg.obj != null) {
                knowledgePointDBList.clear();
                ExerciseKnowledgePointListResult r = (ExerciseKnowledgePointListResult)msg.obj;
                knowledgePointDBList.addAll(r.getKnowledgePointDBList());
                for(ExerciseKnowledgePointDB knowledgePointDB:knowledgePointDBList){
                    String poolName=knowledgePointDB.getGroupName();
                    // This local courseDB shadows the field, which is reached through
                    // ExerciseKnowledgeActivity.this. Each point is stored as a group row whose id
                    // is the parent pool number and whose pool number is the point's own pool id.
                    ExerciseGroupDB courseDB=new ExerciseGroupDB();
                    courseDB.setId(ExerciseKnowledgeActivity.this.courseDB.getPoolNo());
                    courseDB.setPoolName(knowledgePointDB.getGroupName());
                    courseDB.setPoolNo(knowledgePointDB.getPoolId());
                    database.saveExercise(courseDB);
                }
                adapter.notifyDataSetChanged();
            }
            // For example, if the first reply has a what other than 1, the list is still empty, so
            // the empty text shows.
            if(knowledgePointDBList.size()==0){
                empty_data_text.setVisibility(View.VISIBLE);
            }else{
                empty_data_text.setVisibility(View.GONE);
            }
            load_layout.setVisibility(View.GONE);
            Tools.hideInputMethod(ExerciseKnowledgeActivity.this);
        };

    };

    /**
     *wheelview取消、确定按钮 确定时获取试题
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.wheel_cancel_btn:
                // Cancel only hides the panel with the exit animation; the chosen point and the
                // indices stay as they were.
                wheelTypeRelativeLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.wheel_panel_exit));
                wheelTypeRelativeLayout.setVisibility(View.GONE);
                break;


            case R.id.wheel_comfirm_btn:
                typeindex=mTypeWheelView.getCurrentItem();
                hardindex=mHardWheelView.getCurrentItem();
                // This guards against the -1 starting values, because getQuestionList indexes the
                // code arrays with both indices.
                if(typeindex==-1||hardindex==-1){
                    Toast.makeText(getResources().getString(R.string.you_have_not_selected_or_difficult_questions)).show();
                }else{
                    getQuestionList();
                }

                break;

        }
    }

    /**
     * 展示WheelView滚轮
     */
    private void showWheelSelect(){
        String tempType[];
        String[] tempHard;
        tempType=getResources().getStringArray(R.array.testType);
        tempHard=getResources().getStringArray(R.array.harder);
        // The wheels are rebuilt and reset only while the panel is hidden. A tap on another point
        // while the panel is open changes knowledgePointDB but keeps the current wheel positions.
        if(wheelTypeRelativeLayout.getVisibility()==View.GONE){
            WheelAdapter adpaterType=new WheelAdapter(ExerciseKnowledgeActivity.this,tempType);
            WheelAdapter adpaterIn=new WheelAdapter(ExerciseKnowledgeActivity.this,tempHard);
            mTypeWheelView.setViewAdapter(adpaterType);
            mHardWheelView.setViewAdapter(adpaterIn);
            // Each opening starts both wheels at the first entry, so a confirm right away sends
            // the codes at index 0.
            mTypeWheelView.setCurrentItem(0);
            mHardWheelView.setCurrentItem(0);
            wheelTypeRelativeLayout.setAnimation(AnimationUtils.loadAnimation(ExerciseKnowledgeActivity.this, R.anim.wheel_panel_enter));
            wheelTypeRelativeLayout.setVisibility(View.VISIBLE);
        }

    }

    /*获取试卷*/
    private void getQuestionList(){
        // The dialog stays up until the local handler below receives the reply.
        final WaitDialog mWaitDialog = new WaitDialog(mContext);
        mWaitDialog.setMessage(mContext.getText(R.string.jztm_wait_dialog_title));
        mWaitDialog.show();
        // This local handler serves only this request and shadows the field of the same name. A
        // reply that comes after the user left the screen is dropped; otherwise the wait dialog is
        // dismissed before any branch runs.
        Handler mHandler=new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if(isFinishing()){
                    return true;
                }
                mWaitDialog.dismiss();
                 if(msg.what==1){
                     ExerciseDetailResult r=(ExerciseDetailResult)msg.obj;
                     if(r!=null){
                         ArrayList<ExamQuestionInfo>questionList = r.getExerciseQuestionList();
                         // Only a non-empty list hides the panel and navigates. A null result, an
                         // empty list or a what other than 1 all show the same message and leave
                         // the panel open so the user can choose again.
                         if(questionList!=null&&questionList.size()>0){
                             wheelTypeRelativeLayout.setAnimation(AnimationUtils.loadAnimation(ExerciseKnowledgeActivity.this, R.anim.wheel_panel_exit));
                             wheelTypeRelativeLayout.setVisibility(View.GONE);
                             Intent intent = new Intent(ExerciseKnowledgeActivity.this, ExerciseDetailsActivity.class);
                             intent.putExtra("knowledgepoint",knowledgePointDB);
                             intent.putExtra("ExamQuestionInfo",questionList);
                             // With CLEAR_TOP, if ExerciseDetailsActivity is already in the task,
                             // the activities above it are finished rather than another instance
                             // being stacked on top.
                             intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                             startActivity(intent);
                         }else{
                             new AlertDialog.Builder(ExerciseKnowledgeActivity.this).setMessage("暂无此种类型、难度题目,请重新选择").setPositiveButton("确定",
                                     null).show();
                         }
                     }else{
                         new AlertDialog.Builder(ExerciseKnowledgeActivity.this).setMessage("暂无此种类型、难度题目,请重新选择").setPositiveButton("确定",
                                 new DialogInterface.OnClickListener() {
                                     @Override
                                     public void onClick(DialogInterface dialog, int which) {
                                         dialog.dismiss();
                                     }
                                 }).show();
                     }
                }else{
                     new AlertDialog.Builder(ExerciseKnowledgeActivity.this).setMessage("暂无此种类型、难度题目,请重新选择").setPositiveButton("确定",
                             new DialogInterface.OnClickListener() {
                                 @Override
                                 public void onClick(DialogInterface dialog, int which) {
                                     dialog.dismiss();
                                 }
                             }).show();
                }
                return true;
            }

        });
        // For example, type wheel at 2 and difficulty wheel at 0 send typeCode[2] and hardCode[0]
        // as text in the request.
        int hardCode[]= getResources().getIntArray(R.array.harderCode);
        int typeCode[]= getResources().getIntArray(R.array.testTypeCode);
        HashMap<String,String>map=new HashMap<String,String>();
        map.put("pool_id",courseDB.getPoolNo());
        map.put("kp_id",knowledgePointDB.getGroupId());
        map.put("type",String.valueOf(typeCode[typeindex]));
        map.put("difficulty",String.valueOf(hardCode[hardindex]));
        map.put("question_count",knowledgePointDB.getQuestion_count());
        // The reply goes to the local handler created above, not to the mHandler field that loads
        // the list.
        UIHelper.getExerciseQuestionList(map,mHandler);

    }


}
