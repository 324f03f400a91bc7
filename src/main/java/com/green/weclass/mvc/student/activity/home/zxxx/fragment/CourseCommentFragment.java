/*
 * Fetches the comment list for one course and shows it in a ListView that falls back to an
 * empty-text view. onActivityCreated calls refresh, which posts a get_course_comment_list request
 * with the course code. The handler then passes the reply to CallBackSuccess, which parses a JSON
 * array of CommentBean, or to CallBackFail, which shows a network-error toast. The course comes
 * from the constructor and is restored from the fragment arguments in onCreate.
 */
package com.green.weclass.mvc.student.activity.home.zxxx.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseFragment;
import com.green.weclass.mvc.student.adapter.CommentListAdapter;
import com.green.weclass.mvc.student.bean.CommentBean;
import com.green.weclass.mvc.student.bean.Course;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class CourseCommentFragment extends BaseFragment {
    private static final String TAG = "CourseCommentActivity";
    private Course mCourse;
    private ListView mComment_lv;
    private CommentListAdapter adapter;

    /**
     * The platform recreates fragments through the no-argument constructor; mCourse is read back
     * from the arguments in onCreate.
     */
    public CourseCommentFragment(){

    }

    @SuppressLint("ValidFragment")
    public CourseCommentFragment(Course course){
        mCourse=course;
        Bundle args = new Bundle();
        args.putSerializable("course", course);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCourse = (Course) getArguments().getSerializable("course");
    }
    @Override
    protected void baseInitView() {
        super.baseInitView();
        mComment_lv = (ListView) mRootView.findViewById(R.id.comment_lv);
        TextView empty_data_text = (TextView) mRootView.findViewById(R.id.empty_data_text);
        // When the list has no rows, the ListView shows empty_data_text instead.
        mComment_lv.setEmptyView(empty_data_text);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending handler messages so a late reply does not reach the views of a destroyed
        // fragment.
        handler.removeCallbacksAndMessages(null);
    }

    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {

            // A what of 1 with a non-null payload is a success and 3 is a failure; other values
            // and a null payload are ignored.
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        CallBackSuccess(msg);
                    }
                    break;
                case 3:
                    CallBackFail();
                    break;
            }
        }

    };

    @Override
    protected int getContentLayout() {
        return R.layout.activity_mycourse_detail_comment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refresh();
    }


    public void CallBackFail() {
        Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
    }

    public void CallBackSuccess(Message msg) {

        String data = (String) msg.obj;
        Log.i(TAG, data);
        ArrayList<CommentBean> mycourses = (ArrayList<CommentBean>) JSON.parseArray(data, CommentBean.class);
        // The adapter is created on the first reply and reused afterwards, with its data replaced
        // on each later load.
        if (adapter == null) {
            adapter = new CommentListAdapter(mContext, mycourses);
        } else {
            adapter.changeData(mycourses);
        }
        mComment_lv.setAdapter(adapter);
    }

    private void getData(String course_code) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("m", "get_course_comment_list");
        hashMap.put("c", "App.Course");
        hashMap.put("username", Preferences.getZhxyUseName(mContext));
        hashMap.put("course_code", course_code);
        hashMap.put("token", Preferences.getToken(mContext));
        hashMap.put("interfaceType", "LmsLoginSSS");
        UIHelper.getBeanList(hashMap, handler);
    }

    public void refresh(){
        // Without a course there is no code to ask for, so nothing is loaded.
        if (mCourse == null) {
            return;
        }
        getData(mCourse.getCode());
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 with RESULT_OK reloads the comments for the same course code.
        if (requestCode == 0 && resultCode == getActivity().RESULT_OK) {
            Log.i(TAG, "reflash");
            getData(mCourse.getCode());
        }
    }
}
