/*
 * Shows a paged, searchable list of a student's online learning records, either courses or tests
 * depending on type, and opens the matching detail screen when a row is tapped. Once the activity
 * is created, initData wires the row click handler and copies the stored user id, name and token
 * into ExamApplication, then the base class pageRestart is called. Each getData call asks for the
 * next page of the get_online_track method through UIHelper.getBeanList. NetWorkSuccess receives
 * the parsed reply, inserts rows before the adapter's last row and sets the footer state. The same
 * type value decides the row layout, the fields bound and the screen a tap opens.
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
import com.android.learning.bean.ExerciseGroupDB;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseBean;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewFragment;
import com.green.weclass.mvc.student.activity.home.zxxx.zxkc.ClassOnlineDetailActivity;
import com.green.weclass.mvc.student.activity.home.zxxx.zxxxda.ExerciseKnowledgeActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.Course;
import com.green.weclass.mvc.student.bean.OnlineTestBean;
import com.green.weclass.mvc.student.bean.OnlineTestBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * description：考试档案列表
 */
@SuppressLint("ValidFragment")
public class OnlineTestArchivesFragment extends BaseRecyclerViewFragment {
    /**
     * Selects the list mode. "1" shows course rows and opens course details; any other value shows
     * test rows and opens exercise knowledge. It is also sent unchanged as the "type" request
     * parameter. Kept in the arguments as well, so a fragment that the system recreates reads it
     * back in onCreate.
     */
    String type;

    public OnlineTestArchivesFragment(String type){
        this.type = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    public OnlineTestArchivesFragment(){
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getString("type");
    }
    /**
     * Backing list handed to the adapter that getAdapter builds.
     */
    private List<OnlineTestBean> beans = new ArrayList<OnlineTestBean>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData runs first, so the click listener and the ExamApplication session fields are
        // already set when pageRestart is called.
        initData();
        pageRestart();
    }

    private void initData() {
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view,int position) {
                // The adapter's last position is the footer row, so taps on it are ignored, as are
                // all taps when the footer is the only row. Example: three records plus the footer
                // give a count of 4; positions 0 to 2 open a screen and position 3 does nothing.
                if (mAdapter.getItemCount() > 1 && position < mAdapter.getItemCount() - 1) {
                    OnlineTestBean test = (OnlineTestBean)mAdapter.getItem(position);
                    Intent intent1=new Intent();
                    // Course mode copies only the title, code, credit and comment score into the
                    // Course sent as the "course" extra; ClassOnlineDetailActivity uses that code
                    // to request the full details.
                    if("1".equals(type)){
                        Course course =new Course();
                        course.setTitle(test.getKcmc());
                        course.setCode(test.getCode());
                        course.setCredit0(test.getCredit0());
                        course.setComment_score(test.getComment_score());
                        intent1.putExtra("course", course);
                        intent1.setClass(mContext,
                                ClassOnlineDetailActivity.class);
                    }else{
                        // Test mode wraps the pool name and number in an ExerciseGroupDB under the
                        // "exerciseList" extra for ExerciseKnowledgeActivity.
                        ExerciseGroupDB question_group = new ExerciseGroupDB();
                        question_group.setPoolName(test.getKsmc());
                        question_group.setPoolNo(test.getPoolNo());
                        intent1.putExtra("exerciseList", question_group);
                        intent1.setClass(mContext,
                                ExerciseKnowledgeActivity.class);
                    }
                    mContext.startActivity(intent1);
                }
            }
        });
        // Copies the stored user id, name and token onto the ExamApplication instance and sets its
        // static context; Integer.parseInt throws NumberFormatException if the stored id is not a
        // decimal integer.
        ExamApplication.currentContext = mContext;
        ExamApplication.getInstance().userId = Integer.parseInt(Preferences.getUseId(mContext));
        ExamApplication.getInstance().username = Preferences.getUseName(mContext);
        ExamApplication.getInstance().sessionId =Preferences.getToken(mContext);
    }


    @Override
    protected void getData() {
        // When the base class isGetData returns false, no request is sent and pageNum stays
        // unchanged.
        if (!isGetData()) {
            return;
        }
        // pageNum is advanced before the request, so the page sent is one past the last page
        // loaded; NetWorkSuccess later compares this same value with the page count in the reply.
        pageNum++;
        HashMap<String, String> params = new HashMap<>();
        params.put("m", "get_online_track");
        params.put("c", "App.Course");
        params.put("token", Preferences.getToken(mContext));
        params.put("username", Preferences.getZhxyUseName(mContext));
        params.put("page", pageNum + "");
        params.put("type", type);
        params.put("interfaceType", "LmsLoginSSS");
        // A non-empty search box adds the keyword filter; an empty box sends the request without
        // it.
        if(!TextUtils.isEmpty(search_edit.getText().toString())){
            params.put("keyword",search_edit.getText().toString());
        }else{
            params.remove("keyword");
        }
        // The class name tells UIHelper which result type to build; NetWorkSuccess casts the
        // delivered object to OnlineTestBeanResult.
        UIHelper.getBeanList(params,handler, "com.green.weclass.mvc.student.bean.OnlineTestBeanResult");
    }

    @Override
    protected void NetWorkSuccess(Object obj) {
        super.NetWorkSuccess(obj);
        OnlineTestBeanResult onlineTestBeanResult = (OnlineTestBeanResult) obj;
        // Code "107" is handed to MyUtils.tipLogin and shows the result text view without touching
        // the list or the footer.
        if("107".equals(onlineTestBeanResult.getCode())){
            rv_result_tv.setVisibility(View.VISIBLE);
            MyUtils.tipLogin(mContext);
            return;
        }
        // Code "1" shows the result view and sets footer state 3, the same state as a reply that
        // leaves the list empty.
        if("1".equals(onlineTestBeanResult.getCode())){
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
            return;
        }
        List list = onlineTestBeanResult.getResult();
        if (list != null) {
            pageSize = onlineTestBeanResult.getPagesize();
            int len = list.size();
            for (int i = 0; i < len; i++) {
                BaseBean question_group = (BaseBean) list.get(i);
                // Each row goes in just before the last position, which keeps the footer at the
                // end, so rows from successive pages append in the order the server sent them.
                mAdapter.insert(question_group, mAdapter.getItemCount()-1);
            }
            // A count of 1 means only the footer is present, so no page has produced any rows.
            if (mAdapter.getItemCount() == 1){
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            }else {
                rv_result_tv.setVisibility(View.GONE);
                // pageSize holds the page count from the reply. Example: with 3 pages, after the
                // third request pageNum is 3, so 3 <= 3 selects footer 2; after the second request
                // 3 <= 2 fails and footer 0 is set.
                if (pageSize <= pageNum) {
                    mAdapter.setendFooter(2);
                } else {
                    mAdapter.setendFooter(0);
                }
            }
        }else{
            // A reply without a result list shows a toast and the result view only; pageNum stays
            // advanced.
            Toast.makeText(mContext.getResources().getString(R.string.empty_data_tips)).show();
            rv_result_tv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    public void pageRestart() {
        super.pageRestart();
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        // Builds the adapter over beans; holder creation and binding below both follow the layout
        // chosen from type.
        return new BaseRecyclerAdapter(beans, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder viewHolder,
                                              int postion) {
                // Binding dispatches on the holder class, so the holder made in
                // onMyCreateViewHolder decides which fields are filled; any other holder is left
                // untouched. Every value passes through MyUtils.getTYString before display.
                if(viewHolder instanceof ClassItemViewHolder){
                    OnlineTestBean course = (OnlineTestBean) getItem(postion);
                    ClassItemViewHolder holder = (ClassItemViewHolder) viewHolder;
                    holder.kcmc.setText(MyUtils.getTYString(course.getKcmc()));
                    holder.kclx.setText(MyUtils.getTYString(course.getKclx()));
                    holder.yxq_start.setText(MyUtils.getTYString(course.getKckssj()));
                    holder.yxq_end.setText(MyUtils.getTYString(course.getKcjssj()));
                    holder.scxxrq.setText(MyUtils.getTYString(course.getScxxrq()));
                    holder.kscj.setText(MyUtils.getTYString(course.getKscj()));
                    holder.ztxxzt.setText(MyUtils.getTYString(course.getZtxxzt()));
                    // The completion status gets the green background only when it equals the
                    // pass_yes string exactly; any other value, including null, gets the red one.
                    if(mContext.getResources().getString(R.string.pass_yes).equals(course.getZtxxzt())){
                        holder.ztxxzt.setBackgroundResource(R.drawable.green_solid_bg_p2);
                    }else{
                        holder.ztxxzt.setBackgroundResource(R.drawable.red_solid_bg_p2);
                    }
                    holder.hdxf.setText(MyUtils.getTYString(course.getHdxf()));
                    return;
                }

                if(viewHolder instanceof  TestItemViewHolder){
                    OnlineTestBean test = (OnlineTestBean) getItem(postion);
                    TestItemViewHolder holder = (TestItemViewHolder) viewHolder;
                    holder.ksmc.setText(MyUtils.getTYString(test.getKsmc()));
                    holder.lx.setText(MyUtils.getTYString(test.getLx()));
                    holder.mcksrq.setText(MyUtils.getTYString(test.getMcksrq()));
                    holder.ycjcs.setText(MyUtils.getTYString(test.getYcjcs()));
                    holder.cj.setText(MyUtils.getTYString(test.getCj()));
                    holder.sftg.setText(MyUtils.getTYString(test.getSftg()));
                    holder.hdxf.setText(MyUtils.getTYString(test.getHdxf()));
                    return;
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent,
                                                        int viewType) {
                // The layout is chosen from type, not viewType, so every row this method creates
                // within one fragment uses the same layout.
                if("1".equals(type)) {
                    // Inflating with a null parent drops the root's layout parameters from the
                    // XML, so full width and wrap height are set by hand just below.
                    View mContent = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.list_of_learningcourse_item,
                                    null);
                    mContent.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    return new ClassItemViewHolder(mContent);
                }else{
                    View mContent = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.list_of_test_item,
                                    null);
                    mContent.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    return new TestItemViewHolder(mContent);
                }
            }

            class ClassItemViewHolder extends MyViewHolder {

                TextView kcmc;//课程名称
                TextView kclx;//课程类型
                TextView yxq_start;//有效期开始
                TextView yxq_end;//有效期结束
                TextView scxxrq;//上次学习日期
                TextView kscj;//考试成绩
                TextView ztxxzt;//学习完成状态
                TextView hdxf;//获得学分
                public ClassItemViewHolder(View view) {
                    super(view,mListener,mLongClickListener);
                    kcmc = (TextView) view.findViewById(R.id.kcmc);
                    kclx = (TextView) view.findViewById(R.id.kclx);
                    yxq_start = (TextView) view.findViewById(R.id.yxq_start);
                    yxq_end = (TextView) view.findViewById(R.id.yxq_end);
                    scxxrq = (TextView) view.findViewById(R.id.scxxrq);
                    kscj = (TextView) view.findViewById(R.id.kscj);
                    ztxxzt = (TextView) view.findViewById(R.id.ztxxzt);
                    hdxf = (TextView) view.findViewById(R.id.hdxf);
                }
            }

            class TestItemViewHolder extends MyViewHolder {
                TextView ksmc;//考试名称
                TextView lx;//类型
                TextView mcksrq;//模拟考试最后一次日期
                TextView ycjcs;//累计考试次数
                TextView cj;//成绩
                TextView sftg;//是否通过
                TextView hdxf;//获得学分
                public TestItemViewHolder(View view) {
                    super(view, mListener, mLongClickListener);
                    ksmc = (TextView) view.findViewById(R.id.ksmc);
                    lx = (TextView) view.findViewById(R.id.lx);
                    mcksrq = (TextView) view.findViewById(R.id.mcksrq);
                    ycjcs = (TextView) view.findViewById(R.id.ycjcs);
                    cj = (TextView) view.findViewById(R.id.cj);
                    sftg = (TextView) view.findViewById(R.id.sftg);
                    hdxf = (TextView) view.findViewById(R.id.hdxf);
                }
            }
        };
    }
}
