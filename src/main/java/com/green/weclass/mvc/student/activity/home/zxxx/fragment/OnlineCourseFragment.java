/*
 * Shows the user's online courses for one learn status as a paged recycler list built on
 * BaseRecyclerViewFragment. getData requests pages of 5 through UIHelper.getBeanList.
 * NetWorkSuccess accepts either a bare JSON array or an object carrying code, result and message,
 * and passes arrays to parseArray. parseArray inserts the courses ahead of the adapter's last row
 * and sets the footer state. Tapping any row except the last opens ClassOnlineDetailActivity with
 * that Course.
 */
package com.green.weclass.mvc.student.activity.home.zxxx.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseBean;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewFragment;
import com.green.weclass.mvc.student.activity.home.zxxx.zxkc.ClassOnlineDetailActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.Course;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.StringUtils;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

@SuppressLint("ValidFragment")
public class OnlineCourseFragment extends BaseRecyclerViewFragment {
    /**
     * Learn status filter, sent as learn_status with every page request.
     */
    private String status;

    /**
     * Used on recreation; status is then read from the arguments in onCreate.
     */
    public OnlineCourseFragment() {
    }

    /**
     * Sent to the server as learn_status, e.g. "incomplete". Kept in the arguments as well, so a
     * fragment that the system recreates reads it back in onCreate.
     */
    public OnlineCourseFragment(String status) {
        this.status = status;
        Bundle args = new Bundle();
        args.putString("status", status);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the status from the arguments, which outlive the instance field across
        // recreation.
        status = getArguments().getString("status");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        // On the "incomplete" tab, a stored flag of "0" triggers one pageRestart and is then set
        // to "1", so the reload happens once until something resets the flag.
        if ("incomplete".equals(status)) {
            String flag = Preferences.getSharedPreferences(mContext,"OnlineCourseActivity0");
            if ("0".equals(flag)) {
                Preferences.setSharedPreferences(mContext,"OnlineCourseActivity0","1");
                pageRestart();
            }
        }
    }

    private void initData() {
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The last adapter position is the footer row, so a click there is ignored.
                if (position == mAdapter.getItemCount()-1) return;
                Intent intent = new Intent();
                intent.putExtra("course", (Course)mAdapter.getItem(position));
                intent.setClass(mContext,ClassOnlineDetailActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

    //==========以下部分为网络加载========================================================================
    @Override
    protected void getData() {
        // Returns early whenever isGetData says no request should be made.
        if (!isGetData()) return;
        Preferences.getCategoryCode(mContext);
        // The current search text goes as keyword; it may be empty.
        String keyword = search_edit.getText().toString();
        params.put("m", "get_my_course_list");
        params.put("c", "App.Course");
        params.put("username", Preferences.getZhxyUseName(mContext));
        params.put("keyword", keyword);
        params.put("token", Preferences.getToken(mContext));
        params.put("interfaceType", "LmsLoginSSS");
        params.put("learn_status", status);
        // A page size of 5 pairs with parseArray, where a full page of 5 means more pages may
        // follow.
        params.put("page_size", 5);
        // offset counts items, not pages: 0, 5, 10 and so on.
        params.put("offset", pageNum);
        UIHelper.getBeanList(params,handler);
    }

    @Override
    protected void NetWorkSuccess(Object o) {
        super.NetWorkSuccess(o);
        String result = (String)o;
        // An empty reply shows the no-result text and sets footer state 3.
        if (StringUtils.isEmpty(result)) {
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
            return;
        }
        try {
            // nextValue shows whether the reply is a JSON array or an object.
            Object jsonType = new JSONTokener(result).nextValue();
            if (jsonType instanceof JSONArray) {
                parseArray(result);
            } else if (jsonType instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) jsonType;
                String code = jsonObject.getString("code");
                // Code "0" means success with the courses under "result"; code "107" shows the
                // login prompt; any other code shows the server message and the empty state.
                if ("0".equals(code)) {
                    parseArray(jsonObject.getString("result"));
                } else if ("107".equals(code)) {
                    rv_result_tv.setVisibility(View.VISIBLE);
                    MyUtils.tipLogin(mContext);
                } else {
                    Toast.makeText(jsonObject.getString("message")).show();
                    rv_result_tv.setVisibility(View.VISIBLE);
                    mAdapter.setendFooter(3);
                }
            }
        } catch (Exception e) {
            // Any parse or missing-key error falls back to the same empty state.
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        }
    }

    /**
     * Each course is inserted at getItemCount()-1, just before the footer, so order is kept; e.g.
     * with only the footer (count 1), three courses go to positions 0, 1, 2 and the count becomes
     * 4.
     */
    private void parseArray(String s) {
        ArrayList<Course> list = (ArrayList<Course>) JSON.parseArray(s, Course.class);
        int size = list.size();
        //针对 结束页加载的adapteritem
        for(int f = 0;f<size;f++){
            mAdapter.insert((BaseBean)list.get(f),mAdapter.getItemCount()-1);
        }
        // A count of 1 means only the footer is left, so no course has been loaded at all.
        if (mAdapter.getItemCount() == 1) {
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        } else {
            rv_result_tv.setVisibility(View.GONE);
            // A full page moves to the next one, e.g. pageNum 0 becomes 5, pageSize 6, footer 0. A
            // shorter page sets footer 2.
            if (list.size() > 0 && list.size() == 5) {
                pageNum += 5;
                pageSize = pageNum + 1;
                mAdapter.setendFooter(0);
            }else{
                mAdapter.setendFooter(2);
            }
        }
    }

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }


    /**
     * Backing list handed to the adapter; parseArray fills it through mAdapter.insert.
     */
    private List<Course> beans = new ArrayList<>();

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new BaseRecyclerAdapter(beans, mContext) {

            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int i) {
                // Only holders of type ItemViewHolder are filled; any other holder is left as it
                // is.
                if (holder instanceof ItemViewHolder){
                    Course item = (Course) this.getItem(i);
                    ((ItemViewHolder)holder).name.setText(MyUtils.getTYString(item.getTitle()));
                    (((ItemViewHolder)holder).mycourse_type).setText(
                            ("1".equals(item.getIs_required_course()) ? mContext.getResources().getString(R.string.required) : mContext.getResources().getString(R.string.elective)));
                    (((ItemViewHolder)holder).mycourse_categray_start).setText(String.format(mContext.getResources().getString(R.string.validity_period_start), MyUtils
                            .getTYString(item.getBegin_date())));
                    (((ItemViewHolder)holder).mycourse_categray_end).setText(String.format(mContext.getResources().getString(R.string.validity_period_end), MyUtils
                            .getTYString(item.getFinish_date())));
                    (((ItemViewHolder)holder).teacher).setText(String.format(mContext.getResources().getString(R.string.course_teacher), MyUtils
                            .getTYString(item.getTutor_name())));
                    (((ItemViewHolder)holder).score).setText(String.format(mContext.getResources().getString(R.string.course_credit), MyUtils
                            .getTYString(item.getCredit0())));
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflating with a null parent drops the root layout params, so full width and
                // wrap-content height are set explicitly.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.online_course_item, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }

            // Holds the row's views, found once when the holder is created; the item click and
            // long-click listeners go to MyViewHolder.
            class ItemViewHolder extends MyViewHolder{
                private TextView name;
                private TextView mycourse_type;
                private TextView mycourse_categray_start;
                private TextView mycourse_categray_end;
                private TextView teacher;
                private TextView score;
                private RatingBar ratingBar;

                public ItemViewHolder(View v) {
                    super(v, mListener, mLongClickListener);
                    name = (TextView) v.findViewById(R.id.mycourse_name);
                    mycourse_type = (TextView) v.findViewById(R.id.mycourse_type);
                    mycourse_categray_start = (TextView) v.findViewById(R.id.mycourse_categray_start);
                    mycourse_categray_end = (TextView) v.findViewById(R.id.mycourse_categray_end);
                    teacher = (TextView) v.findViewById(R.id.mycourse_teacher);
                    score = (TextView) v.findViewById(R.id.mycourse_studyscore);
                    ratingBar = (RatingBar) v.findViewById(R.id.mycourse_course_rating_bar);
                }
            }
        };
    }

    @Override
    public void pageRestart() {
        super.pageRestart();
    }
}
