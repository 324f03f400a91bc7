/*
 * Shows a paged table of theory courses for one major, with a drop-down menu for picking the
 * major. When the activity is created, getZymcData requests the majors and zymcHandler fills the
 * menu adapter. It then selects the first major and calls pageRestart, which clears the course
 * rows and starts getData at page 1. Each course response reaches handler, which appends one table
 * row per new course under a fixed header row. Dragging the scroll view to its bottom calls
 * getData for the next page, and picking another major in the menu restarts the paging. The result
 * list must stay in step with the table rows below the header, because pageRestart uses its size
 * to know how many views to remove.
 */
package com.green.weclass.mvc.student.activity.home.xxfw.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseFragment;
import com.green.weclass.mvc.student.activity.home.xxfw.TrainingPlanDescActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.adapter.PlanZYAdapter;
import com.green.weclass.mvc.student.bean.MajorBean;
import com.green.weclass.mvc.student.bean.MajorBeanResult;
import com.green.weclass.mvc.student.bean.TheoryCourseBean;
import com.green.weclass.mvc.student.bean.TheoryCourseBeanResult;
import com.green.weclass.other.cusView.DropDownMenu;
import com.green.weclass.other.cusView.MyTableTextView;
import com.green.weclass.other.utils.CommonLoadingUtils;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class TheoryCourseFragment extends BaseFragment {

    private DropDownMenu information_ddm;

    private int[] ids;
    private LinearLayout relativeLayout;
    private LinearLayout mainLinerLayout;
    private ScrollView scrollView;

    /**
     * Page count reported by the last course response. It starts at 1 so that the first getData
     * call always sends a request.
     */
    private int pageSize = 1;
    /**
     * Number of the last page requested. It is raised before the request is sent, not when the
     * response arrives.
     */
    private int pageNum = 0;
    /**
     * Courses already shown. Entry i matches table child i + 1, since child 0 is the header row.
     */
    private List<TheoryCourseBean> result = new ArrayList<>();

    private PlanZYAdapter mZYAdapter;
    private List<MajorBean> zymcs = new ArrayList<>();

    private CommonLoadingUtils mCommonLoadingUtils;

    /**
     * Major id sent with every course request. It is set from the first major on load and from the
     * menu on each pick.
     */
    private String zy_id = "";

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_theory_course_layout;
    }

    @Override
    protected void baseInitView() {
        super.baseInitView();
        scrollView = mRootView.findViewById(R.id.scrollView);

        information_ddm = mRootView.findViewById(R.id.information_ddm);
        information_ddm.setVisibility(View.VISIBLE);

        // Each header title fills one of the twelve cell ids below in order, so this array must
        // not hold more than twelve entries.
        String[] ls = getResources().getStringArray(R.array.zhxy_llkc_array);

        mainLinerLayout = mRootView.findViewById(R.id.MyTable);
        ids = new int[]{R.id.list_1_1, R.id.list_1_2, R.id.list_1_3, R.id.list_1_4, R.id.list_1_5
                , R.id.list_1_6, R.id.list_1_7, R.id.list_1_8, R.id.list_1_9, R.id.list_1_10, R.id.list_1_11
                , R.id.list_1_12};

        // This field holds the header row here. Later, handler reuses it for each course row it
        // builds.
        relativeLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.zhxy_llkc_item_layout, null);

        MyTableTextView myTtv;
        for (int i = 0; i < ls.length; i++) {
            myTtv = relativeLayout.findViewById(ids[i]);
            myTtv.setVisibility(View.VISIBLE);
            myTtv.setText(MyUtils.getTYString(ls[i]));
            myTtv.setTextColor(Color.BLUE);
        }
        mainLinerLayout.addView(relativeLayout);

        View contentView = getActivity().getLayoutInflater().inflate(R.layout.drop_down_menu_layout, null);
        RecyclerView mRecyclerView = contentView.findViewById(R.id.drop_down_menu_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mZYAdapter = new PlanZYAdapter(zymcs, mContext, 0);
        mRecyclerView.setAdapter(mZYAdapter);
        // Picking a major marks it, shows its name on the tab and stores its id. It then restarts
        // paging so the table shows only that major's courses, and closes the menu.
        mZYAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {

            @Override
            public void onItemClick(View v, int pos) {
                mZYAdapter.setCheckItem(pos);
                information_ddm.setTabText(mZYAdapter.getItem(pos).getDwmc());
                zy_id = mZYAdapter.getItem(pos).getZy_id();

                pageRestart();
                information_ddm.closeMenu();
            }
        });

        scrollView.setOnTouchListener(new View.OnTouchListener() {
            // Latches once the bottom is reached, so one drag that stays at the bottom fires a
            // single getData call and not one per move event.
            boolean isFirst = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (scrollView.getScrollY() <= 0) {
                        System.out.println("已经滑动到屏幕顶部");
                    }
                    //ScrollView内容的总高度
                    int measuredHeight = scrollView.getChildAt(0).getMeasuredHeight();
                    //已经滚动过的距离
                    int scrollY = scrollView.getScrollY();
                    //ScrollView自身的可见高度
                    int height = scrollView.getHeight();

                    // The bottom is reached when the scrolled distance plus the visible height
                    // covers the content height. For example, content 2000, height 800 and scrollY
                    // 1200 gives 2000 <= 2000.
                    if (measuredHeight <= scrollY + height) {
                        if (!isFirst) {
                            System.out.println("已经滑动到底部");
                            System.out.println("measuredHeight=" + measuredHeight + " scrollY= "
                                    + scrollY + " height= " + height);
                            isFirst = true;

                            getData();
                        }
                    } else {
                        // Moving away from the bottom clears the latch, so the next arrival at the
                        // bottom loads again.
                        isFirst = false;
                    }

                }
                // Returning false leaves the event to the ScrollView, so it still scrolls
                // normally.
                return false;
            }
        });

        mCommonLoadingUtils = new CommonLoadingUtils();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getZymcData();
    }

    public void getZymcData() {
        // The loading view stays up until one of the handlers or an early exit in getData hides
        // it.
        mCommonLoadingUtils.initLoadingView2(mRootView);
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("m", "zhxyXxfwPyfa/interfaceGetZymc?");
            // The token is read on each call, so any stored token change applies to the next
            // request.
            params.put("token", Preferences.getZhxyToken(mContext));

            UIHelper.getBeanList(params, zymcHandler,
                    "com.green.weclass.mvc.student.bean.MajorBeanResult");
        } else {
            mCommonLoadingUtils.hideLoading2();
            Toast.makeText(mContext, mContext.getResources().getString(R.string.net_error2),
                    0).show();
        }
    }

    Handler zymcHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Code "200" leads to a login prompt and "1" only logs an error. Any other code is
                // taken as a list of majors.
                case 1:
                    if (msg.obj != null) {
                        MajorBeanResult mbr = (MajorBeanResult) msg.obj;
                        // Loading is hidden here on "200", "1" or an empty list. On success it
                        // stays visible until the course request started by pageRestart finishes.
                        if ("200".equals(mbr.getCode())) {
                            mCommonLoadingUtils.hideLoading2();
                            MyUtils.tipLogin(mContext);
                        } else if ("1".equals(mbr.getCode())) {
                            mCommonLoadingUtils.hideLoading2();
                            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),
                                    mContext.getResources().getString(R.string.get_data_exception));
                        } else {
                            List<MajorBean> ls = mbr.getResult();
                            int size = ls.size();
                            for (int i = 0; i < size; i++) {
                                // Each major is inserted at the current item count, so the server
                                // order is kept at the end of the menu.
                                mZYAdapter.insert(ls.get(i), mZYAdapter.getItemCount());
                            }

                            // zymcs, the list handed to the adapter, is checked here. With no
                            // majors there is nothing to load, so the spinner is hidden and paging
                            // never starts.
                            if (zymcs.isEmpty()) {
                                mCommonLoadingUtils.hideLoading2();
                                break;
                            }
                            zy_id = zymcs.get(0).getZy_id();

                            pageRestart();
                        }
                    }
                    break;
                // Message 3 only hides the loading view, so the menu stays empty.
                case 3:
                    mCommonLoadingUtils.hideLoading2();
                    break;
            }
        }
    };

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 0 just asks for the next page.
                case 0:
                    getData();
                    break;
                case 1:
                    // The loading view is hidden first, so every later exit in this branch, early
                    // breaks included, leaves it closed.
                    mCommonLoadingUtils.hideLoading2();
                    if (msg.obj != null) {
                        TheoryCourseBeanResult mbr = (TheoryCourseBeanResult) msg.obj;
                        if ("200".equals(mbr.getCode())) {
                            MyUtils.tipLogin(mContext);
                            break;
                        }

                        if ("1".equals(mbr.getCode())) {
                            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),
                                    mContext.getResources().getString(R.string.get_data_exception));
                            break;
                        }

                        // The stored page count is replaced on every response, so getData's
                        // pageSize > pageNum test follows the latest value.
                        pageSize = mbr.getPagesize();
                        int size = result.size();
                        result.addAll(mbr.getResult());
                        int newSize = result.size();
                        // Only the courses added by this response get rows. For example, with 20
                        // shown and 10 new, i runs from 20 to 29 and the earlier rows are left as
                        // they are.
                        for (int i = size; i < newSize; i++) {
                            relativeLayout = (LinearLayout) LayoutInflater.from
                                    (mContext).inflate(R.layout.zhxy_llkc_item_layout, null);
                            // Final so the detail click listener built below keeps this row's
                            // course.
                            final TheoryCourseBean mBean = result.get(i);
                            MyTableTextView myttv = relativeLayout.findViewById(ids[0]);
                            // The first cell shows the zero-based list index, so the first course
                            // shows 0.
                            myttv.setText("" + i);

                            myttv = relativeLayout.findViewById(ids[1]);
                            myttv.setText(MyUtils.getTYString(mBean.getXq()));

                            myttv = relativeLayout.findViewById(ids[2]);
                            myttv.setText(MyUtils.getTYString(mBean.getKcmc()));

                            myttv = relativeLayout.findViewById(ids[3]);
                            myttv.setText(MyUtils.getTYString(mBean.getXf()));

                            myttv = relativeLayout.findViewById(ids[4]);
                            myttv.setText(MyUtils.getTYString(mBean.getKhfs()));

                            myttv = relativeLayout.findViewById(ids[5]);
                            myttv.setText(MyUtils.getTYString(mBean.getZzxs()));

                            myttv = relativeLayout.findViewById(ids[6]);
                            myttv.setText(MyUtils.getTYString(mBean.getZxs()));

                            myttv = relativeLayout.findViewById(ids[7]);
                            myttv.setText(MyUtils.getTYString(mBean.getSyxs()));

                            myttv = relativeLayout.findViewById(ids[8]);
                            myttv.setText(MyUtils.getTYString(mBean.getSjxs()));

                            myttv = relativeLayout.findViewById(ids[9]);
                            myttv.setText(MyUtils.getTYString(mBean.getQtxs()));

                            myttv = relativeLayout.findViewById(ids[10]);
                            myttv.setText(MyUtils.getTYString(mBean.getZxs()));

                            myttv = relativeLayout.findViewById(ids[11]);
                            myttv.setText("详细");
                            myttv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext,
                                            TrainingPlanDescActivity.class);
                                    // The detail screen gets only the course id under the "id"
                                    // key.
                                    intent.putExtra("id", mBean.getKc_id());
                                    getActivity().startActivity(intent);
                                }
                            });

                            mainLinerLayout.addView(relativeLayout);
                        }
                    }
                    break;
                // Message 3 hides the loading view and logs the error string. The course table is
                // left as it was.
                case 3:
                    mCommonLoadingUtils.hideLoading2();
                    Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),
                            mContext.getResources().getString(R.string.get_data_exception));
                    break;
            }

        }
    };

    public void getData() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            // Requests go out only while pages remain. For example, with pageSize 3 the calls ask
            // for pages 1, 2 and 3, and a fourth call only hides the loading view.
            if (pageSize > pageNum) {
                pageNum++;
                HashMap<String, String> params = new HashMap<>();
                params.put("m", "zhxyXxfwPyfa/interfaceGetZxLlkc?");
                params.put("page", "" + pageNum);
                params.put("token", Preferences.getZhxyToken(mContext));
                params.put("zy_id", zy_id);

                UIHelper.getBeanList(params, handler,
                        "com.green.weclass.mvc.student.bean.TheoryCourseBeanResult");
            } else {
                mCommonLoadingUtils.hideLoading2();
            }
        } else {
            mCommonLoadingUtils.hideLoading2();
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    /**
     * Both counters are reset so that getData sees 1 > 0 and fetches page 1 for the current zy_id.
     */
    public void pageRestart() {
        pageSize = 1;
        pageNum = 0;
        // The last result.size() children are removed, which keeps the header row. For example, 21
        // children and 20 results removes from index 1, 20 views. On the first call this removes
        // nothing.
        mainLinerLayout.removeViews(mainLinerLayout.getChildCount() - result.size(), result.size());
        result.clear();
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending messages on both handlers are dropped, so no late response updates this
        // fragment's views after it is destroyed.
        handler.removeCallbacksAndMessages(null);
        zymcHandler.removeCallbacksAndMessages(null);
    }
}
