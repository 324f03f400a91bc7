/*
 * Lists a student's completed homework or surveys, page by page, in a recycler view supplied by
 * BaseRecyclerViewFragment. After the activity is created, initData installs the row click handler
 * and copies the stored user id, name and token into ExamApplication, then pageRestart starts
 * loading. Each getData call advances pageNum and posts a get_survey_list request; the
 * WorkBeanResult answer reaches NetWorkSuccess, which appends rows and sets the footer state. The
 * type string chosen at construction drives the request, the row layout and which screen a click
 * opens.
 */
package com.green.weclass.mvc.student.activity.home.zxxx.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.learning.ExamApplication;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewFragment;
import com.green.weclass.mvc.student.activity.home.zxxx.dzzy.CompletedJobActivity;
import com.green.weclass.mvc.student.activity.home.zxxx.dzzy.ElectronicWorkDescActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.WorkBean;
import com.green.weclass.mvc.student.bean.WorkBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 已做作业/调查列表
 */
@SuppressLint("ValidFragment")
public class CompletedHomeworkFragment extends BaseRecyclerViewFragment {
    /**
     * Backing list handed to the adapter in getAdapter; results are added through mAdapter.insert
     * rather than directly to this list.
     */
    private List<WorkBean> beans;
    String type;

    /**
     * type is sent as the request "type" parameter. "0" selects the short row layout and the
     * description screen. Any other value selects the full row layout and the completed-job
     * screen. Kept in the arguments as well, so a fragment that the system recreates reads it
     * back in onCreate.
     */
    public CompletedHomeworkFragment(String type) {
        beans = new ArrayList<>();
        this.type = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    /**
     * Leaves type unset until onCreate reads it from the arguments.
     */
    public CompletedHomeworkFragment() {
        beans = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getString("type");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The listener and application state are set before pageRestart, so rows from the first
        // load already respond to clicks.
        initData();
        pageRestart();
    }

    private void initData() {
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // The last adapter position is the trailing row that results are inserted in front
                // of, so a click there opens nothing.
                if (position == mAdapter.getItemCount() - 1) {
                    return;
                }
                if ("0".equals(type)) {
                    Intent intent = new Intent();
                    intent.setClass(mContext,
                            ElectronicWorkDescActivity.class);
                    intent.putExtra("BEAN", mAdapter.getItem(position));
                    // Request code 2 is the one onActivityResult checks to reload the list after
                    // the description screen returns RESULT_OK.
                    getActivity().startActivityForResult(intent, 2);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(mContext,
                            CompletedJobActivity.class);
                    intent.putExtra("BEAN", mAdapter.getItem(position));
                    // The completed-job screen is started without asking for a result, so
                    // returning from it does not reload the list.
                    getActivity().startActivity(intent);
                }
            }

        });
        // Sets process-wide ExamApplication fields; parseInt throws NumberFormatException if the
        // stored user id is not a decimal integer.
        ExamApplication.currentContext = mContext;
        ExamApplication.getInstance().userId = Integer
                .parseInt(Preferences.getUseId(mContext));
        ExamApplication.getInstance().username = Preferences
                .getUseName(mContext);
        ExamApplication.getInstance().sessionId = Preferences.getToken(mContext);
    }

    @Override
    protected void getData() {
        // The base class decides whether another page may be fetched; when it refuses, pageNum
        // stays unchanged.
        if (!isGetData())
            return;
        // pageNum is raised before the request, so the "page" parameter is the page being asked
        // for: pageNum 2 becomes 3 and "3" is sent.
        pageNum++;
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("m", "get_survey_list");
        hashMap.put("c", "App.Course");
        hashMap.put("type", type);
        hashMap.put("page", pageNum + "");
        hashMap.put("username", Preferences.getZhxyUseName(mContext));
        hashMap.put("token", Preferences.getToken(mContext));
        hashMap.put("interfaceType", "LmsLoginSSS");
        // The keyword is sent only when the search box has text, so an empty box asks for
        // everything of this type.
        if (!TextUtils.isEmpty(search_edit.getText().toString())) {
            hashMap.put("keyword", search_edit.getText().toString());

        } else {
            hashMap.remove("keyword");
        }
        // The class name passed here must match the WorkBeanResult cast in NetWorkSuccess.
        UIHelper.getBeanList(hashMap, handler, "com.green.weclass.mvc.student.bean.WorkBeanResult");

    }

    protected void NetWorkSuccess(Object result) {
        super.NetWorkSuccess(result);
        WorkBeanResult beanResult = (WorkBeanResult) result;
        // Code "107" shows the result text and calls MyUtils.tipLogin, code "1" only shows the
        // result text, and any other code is treated as a page of data.
        if ("107".equals(beanResult.getCode())) {
            rv_result_tv.setVisibility(View.VISIBLE);
            MyUtils.tipLogin(mContext);
        } else if ("1".equals(beanResult.getCode())) {
            rv_result_tv.setVisibility(View.VISIBLE);
        } else {
            List<WorkBean> beans = beanResult.getResult();
            if (beans != null) {
                pageSize = beanResult.getPagesize();
                int size = beans.size();
                for (int i = 0; i < size; i++) {
                    // Each bean goes just before the trailing row, so the server's order is kept
                    // and the trailing row stays last.
                    mAdapter.insert(beans.get(i), mAdapter.getItemCount() - 1);
                }
                // A count of 1 after inserting means only the trailing row is present, so the
                // empty text is shown and footer state 3 is set.
                if (mAdapter.getItemCount() == 1) {
                    rv_result_tv.setVisibility(View.VISIBLE);
                    mAdapter.setendFooter(3);
                } else {
                    rv_result_tv.setVisibility(View.GONE);
                    // Once pageNum reaches the server's page count, footer state 2 is set,
                    // otherwise 0; for example pagesize 3 with pageNum 2 gives 0, and with pageNum
                    // 3 gives 2.
                    if (pageSize <= pageNum) {
                        mAdapter.setendFooter(2);
                    } else {
                        mAdapter.setendFooter(0);
                    }
                }
            } else {
                // A missing result list is handled as empty data, with a toast added.
                Toast.makeText(
                        mContext.getResources().getString(
                                R.string.empty_data_tips)).show();
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            }

        }


    }

    protected void NetWorkFail() {
        super.NetWorkFail();
    }


    protected BaseRecyclerAdapter getAdapter() {
        // Rows are bound by holder class, and the holder class is chosen from type, so all rows in
        // one fragment share one layout.
        return new BaseRecyclerAdapter(beans, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                if (holder instanceof NoWorkItemViewHolder) {
                    WorkBean bean = (WorkBean) getItem(position);
                    ((NoWorkItemViewHolder) holder).zymc.setText(MyUtils
                            .getTYString(bean.getTitle()));
                    ((NoWorkItemViewHolder) holder).zybh.setText(MyUtils
                            .getTYString(bean.getCode()));
                    String sdate = bean.getStart_date();
                    String edate = bean.getEnd_date();
                    // Joined as "start-end", so "A" and "B" give "A-B"; a null date shows as the
                    // text "null" because of string concatenation.
                    String date = sdate + "-" + edate;
                    ((NoWorkItemViewHolder) holder).yxq.setText(date);
                } else if (holder instanceof WorkItemViewHolder) {
                    WorkBean bean = (WorkBean) getItem(position);
                    ((WorkItemViewHolder) holder).zymc.setText(MyUtils
                            .getTYString(bean.getTitle()));
                    ((WorkItemViewHolder) holder).zybh.setText(MyUtils
                            .getTYString(bean.getCode()));
                    ((WorkItemViewHolder) holder).zylx.setText(MyUtils
                            .getTYString(bean.getSurvey_type()));
                    String sdate = bean.getStart_date();
                    String edate = bean.getEnd_date();
                    String date = sdate + "-" + edate;
                    ((WorkItemViewHolder) holder).yxq.setText(date);
                    ((WorkItemViewHolder) holder).tjdjsj.setText(MyUtils
                            .getTYString(bean.getLast_attempt_time()));
                }

            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup group,
                                                        int viewType) {
                View itemView;
                // viewType is ignored: type "0" gives the three-field layout, and any other value
                // gives the six-field one.
                if ("0".equals(type)) {
                    // The row is inflated with no parent, so explicit layout params are set to
                    // make it fill the width and wrap its height.
                    itemView = LayoutInflater.from(group.getContext()).inflate(
                            R.layout.list_of_nowork_item, null);
                    itemView.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    return new NoWorkItemViewHolder(itemView);
                } else {
                    itemView = LayoutInflater.from(group.getContext()).inflate(
                            R.layout.list_of_work_item, null);
                    itemView.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    return new WorkItemViewHolder(itemView);
                }
            }

            class WorkItemViewHolder extends MyViewHolder {
                TextView zymc;
                TextView js;
                TextView zybh;
                TextView zylx;
                TextView yxq;
                TextView tjdjsj;

                public WorkItemViewHolder(View view) {
                    // Passing the adapter's listeners lets a tap on this row reach the handler set
                    // in initData.
                    super(view, mListener, mLongClickListener);
                    zymc = (TextView) view.findViewById(R.id.zymc);
                    js = (TextView) view.findViewById(R.id.js);
                    zybh = (TextView) view.findViewById(R.id.zybh);
                    zylx = (TextView) view.findViewById(R.id.zylx);
                    yxq = (TextView) view.findViewById(R.id.yxq);
                    tjdjsj = (TextView) view.findViewById(R.id.tjdjsj);
                }
            }

            class NoWorkItemViewHolder extends MyViewHolder {
                TextView zymc;
                TextView zybh;
                TextView yxq;

                public NoWorkItemViewHolder(View view) {
                    super(view, mListener, mLongClickListener);
                    zymc = (TextView) view.findViewById(R.id.zymc);
                    zybh = (TextView) view.findViewById(R.id.zybh);
                    yxq = (TextView) view.findViewById(R.id.yxq);
                }
            }
        };
    }

    @Override
    public void pageRestart() {
        super.pageRestart();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads the list only for the request started for type "0", and only when it ended with
        // RESULT_OK.
        if (requestCode == 2 && resultCode == getActivity().RESULT_OK) {
            pageRestart();
        }

    }


}
