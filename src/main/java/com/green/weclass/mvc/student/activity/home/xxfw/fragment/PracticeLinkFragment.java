/*
 * Shows a practice-record table for one major. It first requests the list of majors and fills a
 * drop-down adapter with them, then picks the first major and loads table pages for it.
 * zymcHandler receives the majors and starts pageRestart. handler receives each page and appends
 * one table row per record under a header row built in baseInitView. getData and both handlers
 * share pageSize and pageNum, which decide whether another page is requested. Picking a major in
 * the menu, or reaching the bottom of the scroll view, also leads to pageRestart or getData.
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
import com.green.weclass.mvc.student.bean.PracticeLinkBean;
import com.green.weclass.mvc.student.bean.PracticeLinkBeanResult;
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
public class PracticeLinkFragment extends BaseFragment {

    private ScrollView scrollView;
    private DropDownMenu information_ddm;
    /**
     * Page count reported by the last response. Starting at 1 lets getData request the first page
     * while pageNum is 0.
     */
    private int pageSize = 1;
    /**
     * Number of the last page requested. getData raises it before each request, so it never passes
     * pageSize.
     */
    private int pageNum = 0;
    private LinearLayout relativeLayout, mainLinerLayout;
    /**
     * Cell view IDs of a table row, in column order. baseInitView fills it before any row is
     * built.
     */
    private int[] ids;
    /**
     * Every record loaded for the current major, across pages. Its indices number the rows, and
     * pageRestart clears it.
     */
    private List<PracticeLinkBean> result = new ArrayList<>();
    private List<MajorBean> zymcs = new ArrayList<>();
    /**
     * Major whose records are requested, set from the first major loaded or from the menu choice.
     */
    private String zy_id = "";

    private CommonLoadingUtils mCommonLoadingUtils;
    private PlanZYAdapter mZYAdapter;

    /**
     * Handles the majors reply: what 1 carries a MajorBeanResult, and what 3 only closes the
     * loading view. Inside the result, code "200" leads to a login prompt and "1" is logged; any
     * other code is treated as data.
     */
    Handler zymcHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        MajorBeanResult bean = (MajorBeanResult) msg.obj;
                        if ("200".equals(bean.getCode())) {
                            mCommonLoadingUtils.hideLoading2();
                            MyUtils.tipLogin(mContext);
                        } else if ("1".equals(bean.getCode())) {
                            mCommonLoadingUtils.hideLoading2();
                            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                        } else {
                            // Each major is appended at the adapter's current end, keeping the
                            // server's order.
                            List<MajorBean> majors = bean.getResult();
                            int size = majors.size();
                            for (int i = 0; i < size; i++) {
                                mZYAdapter.insert(majors.get(i), mZYAdapter.getItemCount());
                            }
                            // With no major there is nothing to load, and the loading view is
                            // closed.
                            if (zymcs.isEmpty()) {
                                mCommonLoadingUtils.hideLoading2();
                                break;
                            }
                            // The first major is loaded by default, the same way a menu choice is.
                            zy_id = zymcs.get(0).getZy_id();
                            pageRestart();
                        }
                    }
                    break;
                case 3:
                    mCommonLoadingUtils.hideLoading2();
                    break;
            }
        }
    };
    /**
     * Handles table pages: what 0 asks for the next page, what 1 carries a PracticeLinkBeanResult,
     * and what 3 closes the loading view and logs.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    getData();
                    break;
                case 1:
                    // The loading view is closed before the result is checked, so it also closes
                    // on the login and error codes.
                    mCommonLoadingUtils.hideLoading2();
                    if (null != msg.obj) {
                        PracticeLinkBeanResult bean = (PracticeLinkBeanResult) msg.obj;
                        if ("200".equals(bean.getCode())) {
                            MyUtils.tipLogin(mContext);
                            return;
                        } else if ("1".equals(bean.getCode())) {
                            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                            return;
                        }
                        // The server's page count replaces pageSize on every page, so the chain
                        // through getData stops once pageNum reaches it.
                        pageSize = bean.getPagesize();
                        // Only records from oldlist onward get rows, so earlier pages are not
                        // drawn twice. Example: with 10 records held and a page of 8 arriving,
                        // rows 10 to 17 are added.
                        int oldlist = result.size();
                        result.addAll(bean.getResult());
                        // While pages remain, the next one is requested at once, and this page's
                        // rows are drawn as well.
                        if (pageSize > pageNum) {
                            getData();
                        }
                        {
                            int newlist = result.size();
                            for (int i = oldlist; i < newlist; i++) {
                                relativeLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.zhxy_sjhj_item_layout, null);
                                final PracticeLinkBean mBean = result.get(i);
                                MyTableTextView list_1_1 = (MyTableTextView) relativeLayout.findViewById(ids[0]);
                                // The first cell shows the record's index in result, so numbering
                                // starts at 0 and continues across pages.
                                list_1_1.setText(i + "");
                                MyTableTextView list_1_2 = (MyTableTextView) relativeLayout.findViewById(ids[1]);
                                list_1_2.setText(MyUtils.getTYString(mBean.getXq()));
                                MyTableTextView list_1_3 = (MyTableTextView) relativeLayout.findViewById(ids[2]);
                                list_1_3.setText(MyUtils.getTYString(mBean.getKcmc()));
                                MyTableTextView list_1_4 = (MyTableTextView) relativeLayout.findViewById(ids[3]);
                                list_1_4.setText(MyUtils.getTYString(mBean.getXf()));
                                MyTableTextView list_1_5 = (MyTableTextView) relativeLayout.findViewById(ids[4]);
                                list_1_5.setText(MyUtils.getTYString(mBean.getKhfs()));
                                MyTableTextView list_1_6 = (MyTableTextView) relativeLayout.findViewById(ids[5]);
                                list_1_6.setText("详细");
                                list_1_6.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View view) {
                                        // The detail cell opens TrainingPlanDescActivity with the
                                        // record's kc_id as the extra "id".
                                        Intent intent = new Intent(mContext, TrainingPlanDescActivity.class);
                                        intent.putExtra("id", mBean.getKc_id());
                                        getActivity().startActivity(intent);
                                    }
                                });
                                // Rows go after the header row, which pageRestart keeps.
                                mainLinerLayout.addView(relativeLayout);
                            }
                        }
                    }
                    break;
                case 3:
                    mCommonLoadingUtils.hideLoading2();
                    Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                    break;
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts once the activity exists, beginning with the majors list; the table load
        // follows from zymcHandler.
        getZymcData();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_theory_course_layout;
    }

    @Override
    protected void baseInitView() {
        super.baseInitView();
        scrollView = (ScrollView) mRootView.findViewById(R.id.scrollView);
        information_ddm = (DropDownMenu) mRootView.findViewById(R.id.information_ddm);
        information_ddm.setVisibility(View.VISIBLE);

        String[] list_1 = getResources().getStringArray(R.array.zhxy_sjhj_array);
        mainLinerLayout = (LinearLayout) mRootView.findViewById(R.id.MyTable);
        // ids and the header row must exist before any page is drawn, because handler and
        // pageRestart rely on them.
        ids = new int[]{R.id.list_1_1, R.id.list_1_2, R.id.list_1_3, R.id.list_1_4, R.id.list_1_5, R.id.list_1_6};
        // The first inflated row becomes the header: each cell gets a title from zhxy_sjhj_array
        // in blue. The array must not be longer than ids.
        relativeLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.zhxy_sjhj_item_layout, null);

        for (int i = 0; i < list_1.length; i++) {
            MyTableTextView textView = ((MyTableTextView) relativeLayout.findViewById(ids[i]));
            textView.setVisibility(View.VISIBLE);
            textView.setText(MyUtils.getTYString(list_1[i]));
            textView.setTextColor(Color.BLUE);
        }
        mainLinerLayout.addView(relativeLayout);

        // The majors list is a RecyclerView inside drop_down_menu_layout, backed by zymcs through
        // mZYAdapter.
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.drop_down_menu_layout, null);
        RecyclerView drop_down_menu_rv = (RecyclerView) contentView.findViewById(R.id.drop_down_menu_rv);
        drop_down_menu_rv.setLayoutManager(new LinearLayoutManager(mContext));
        mZYAdapter = new PlanZYAdapter(zymcs, mContext, 0);
        drop_down_menu_rv.setAdapter(mZYAdapter);
        mZYAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Choosing a major marks it and shows its dwmc on the menu tab. It then reloads
                // the table from page 1 for that zy_id and closes the menu.
                mZYAdapter.setCheckItem(position);
                information_ddm.setTabText(mZYAdapter.getItem(position).getDwmc());
                zy_id = mZYAdapter.getItem(position).getZy_id();
                pageRestart();
                information_ddm.closeMenu();
            }
        });
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            // Allows one getData per arrival at the bottom: it is set when the bottom is reached
            // and cleared on any move away from it.
            boolean isFirst = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (scrollView.getScrollY() <= 0) {
                        System.out.println("已经滑动到屏幕顶部");
                    }
                    int measuredHeight = scrollView.getChildAt(0).getMeasuredHeight();
                    int scrollY = scrollView.getScrollY();
                    int height = scrollView.getHeight();
                    // Bottom means the content height fits within scroll offset plus view height.
                    // Example: content 2000, scrollY 1400 and height 600 give 2000 <= 2000, so
                    // getData runs once; getData sends nothing when every page is loaded.
                    if (measuredHeight <= scrollY + height && !isFirst) {
                        System.out.println("已经滑动到底部");
                        System.out.println("measuredHeight=" + measuredHeight + " scrollY= "
                                + scrollY + " height= " + height);
                        isFirst = true;
                        getData();
                    } else {
                        isFirst = false;
                    }
                }
                // Returning false lets the ScrollView still handle the touch and scroll.
                return false;
            }
        });
    }

    public void getZymcData() {
        // The loader is created once here and shown over mRootView until a reply or a network
        // failure closes it.
        if (mCommonLoadingUtils == null) {
            mCommonLoadingUtils = new CommonLoadingUtils();
        }
        mCommonLoadingUtils.initLoadingView2(mRootView);
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("m", "zhxyXxfwPyfa/interfaceGetZymc?");
            params.put("token", Preferences.getZhxyToken(mContext));

            // The reply arrives in zymcHandler as the MajorBeanResult class named by the string.
            UIHelper.getBeanList(params, zymcHandler, "com.green.weclass.mvc.student.bean.MajorBeanResult");
        } else {
            mCommonLoadingUtils.hideLoading2();
            Toast.makeText(mContext, mContext.getResources().getString(R.string.net_error2), Toast.LENGTH_SHORT).show();
        }
    }

    public void getData() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            // Requests a page only while pages remain. With pageSize 1 and pageNum 0 this requests
            // page 1; once all pages are loaded it only closes the loading view.
            if (pageSize > pageNum) {
                // pageNum is raised before the request, so the page sent is the new value.
                pageNum++;
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("m", "zhxyXxfwPyfa/interfaceGetSjhj?");
                params.put("page", pageNum + "");
                params.put("token", Preferences.getZhxyToken(mContext));
                params.put("zy_id", zy_id);
                UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.student.bean.PracticeLinkBeanResult");
            } else {
                mCommonLoadingUtils.hideLoading2();
            }
        } else {
            mCommonLoadingUtils.hideLoading2();
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    public void pageRestart() {
        // Paging returns to its start values and the records are cleared, so getData requests page
        // 1 again.
        mCommonLoadingUtils = new CommonLoadingUtils();
        pageSize = 1;
        pageNum = 0;
        result.clear();
        // Removes every row after index 0 and keeps the header, which requires baseInitView to
        // have added it.
        mainLinerLayout.removeViews(1, mainLinerLayout.getChildCount() - 1);
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending messages are dropped so neither handler runs after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        zymcHandler.removeCallbacksAndMessages(null);
    }
}
