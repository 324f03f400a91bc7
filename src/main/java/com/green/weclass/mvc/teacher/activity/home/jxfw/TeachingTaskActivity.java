/*
 * Shows a teacher's weekly timetable as a grid for one teaching week. Startup calls getDataXq,
 * whose response reaches handlerXq. On success, handlerXq builds the week-picker popup, puts the
 * current week in the title and calls getData for that week. The timetable response reaches
 * handler, which flattens it into mDatas as rows of eight cells: one period label followed by
 * seven weekday cells, which matches the eight-column grid. Picking a week in the popup clears the
 * grid and calls getData again. onResume reloads everything when the stored "TokenFailure" flag is
 * "2", and onDestroy drops pending messages from both handlers.
 */
package com.green.weclass.mvc.teacher.activity.home.jxfw;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.adapter.SchedulePersonAdapter;
import com.green.weclass.mvc.student.bean.SchedulePersonBean;
import com.green.weclass.mvc.student.bean.SchedulePersonBeanResult;
import com.green.weclass.mvc.student.bean.WeekChangBean;
import com.green.weclass.mvc.student.bean.WeekChangBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.PopWindowsUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.DividerGridItemDecoration;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TeachingTaskActivity extends BaseActivity {
    /**
     * Flat, row-major cell list shared with mAdapter; handler only appends to it, so it must be
     * cleared, together with the adapter, before each new load.
     */
    private List<SchedulePersonBean> mDatas = new ArrayList<>();
    private List<WeekChangBean> adapterList = new ArrayList<>();
    private SchedulePersonAdapter mAdapter;
    /**
     * Stays null until the first week list arrives; onClick relies on that to skip the popup.
     */
    private PopWindowsUtils mPopWindowsUtils;

    /**
     * Handles timetable responses: what 1 carries the parsed result and what 3 means a network
     * error. The loading indicator is hidden first for every message.
     */
    Handler handler = new Handler() {
        // 重写handleMessage()方法，此方法在UI线程运行
        @Override
        public void handleMessage(Message msg) {
            hideLoading();
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        SchedulePersonBeanResult bscBeanResult = (SchedulePersonBeanResult) msg.obj;
                        // A code of "200" is treated as an expired login and "1" as a failed
                        // query; any other code is parsed as data.
                        if ("200".equals(bscBeanResult.getCode())) {
                            MyUtils.tipLogin(mContext);
                            return;
                        }
                        if (!"1".equals(bscBeanResult.getCode())) {
                            // Each outer entry is one period. Two periods give 2 × (1 + 7) = 16
                            // cells.
                            List<List<SchedulePersonBean>> result = bscBeanResult.getResult();
                            int size = result.size();
                            for (int i = 0; i < size; i++) {
                                List<SchedulePersonBean> duanList = result.get(i);
                                SchedulePersonBean personBean = new SchedulePersonBean();
                                personBean.setKcmc("第" + (i + 1) + "节");
                                mDatas.add(personBean);
                                // Reads exactly seven entries per period, so each inner list needs
                                // at least seven items, and each xq_s must parse as an integer or
                                // parseInt throws.
                                for (int j = 0; j < 7; j++) {
                                    SchedulePersonBean personBean1 = new SchedulePersonBean();
                                    int duanInt = Integer.parseInt(duanList.get(j).getXq_s());
                                    // An entry is copied only when its weekday number equals its
                                    // column. For example, index 2 with xq_s "3" fills column 3.
                                    // Otherwise the cell is blank, and the entry at that index is
                                    // not shown anywhere.
                                    if ((j + 1) == duanInt) {//星期对应的正常位置
                                        personBean1.setKcmc(duanList.get(j).getKcmc());
                                        personBean1.setJsmc(duanList.get(j).getJsmc());
                                        personBean1.setKcid(duanList.get(j).getKcid());
                                        personBean1.setSkbj(duanList.get(j).getSkbj());
                                        personBean1.setT_zjjs(duanList.get(j).getT_zjjs());
                                        personBean1.setXq_s(duanList.get(j).getXq_s());
                                        personBean1.setZq(duanList.get(j).getZq());
                                        personBean1.setZz(duanList.get(j).getZz());
                                    } else {//星期对应的当前位置
                                        personBean1.setKcmc("");
                                        personBean1.setJsmc("");
                                        personBean1.setKcid("");
                                        personBean1.setSkbj("");
                                        personBean1.setT_zjjs("");
                                        // A blank cell still records its column's weekday number
                                        // (1–7).
                                        personBean1.setXq_s(((j + 1)) + "");
                                        personBean1.setZq("");
                                        personBean1.setZz("");
                                    }
                                    mDatas.add(personBean1);
                                }
                            }
                            // One refresh after all rows are appended.
                            mAdapter.notifyDataSetChanged();
                        } else {
                            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                        }
                    }
                    break;
                case 3:
                    Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
                    break;

            }
        }
    };

    /**
     * Handles the current-week response. On success the loading indicator stays visible because
     * getData's response hides it; every other path hides it here.
     */
    Handler handlerXq = new Handler() {
        // 重写handleMessage()方法，此方法在UI线程运行
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        WeekChangBeanResult bscBeanResult = (WeekChangBeanResult) msg.obj;
                        if ("200".equals(bscBeanResult.getCode())) {
                            MyUtils.tipLogin(mContext);
                            return;
                        }
                        if (!"1".equals(bscBeanResult.getCode())) {
                            adapterList = bscBeanResult.getResult();
                            // The popup is rebuilt on each successful response, including the
                            // reload from onResume.
                            mPopWindowsUtils = new PopWindowsUtils(mContext, adapterList, 1);
                            mPopWindowsUtils.setPopWindow(ViewGroup.LayoutParams.MATCH_PARENT, 200, new PopWindowsUtils.PopWindowsListener() {
                                @Override
                                public void onMyItemClickListener(int position, Object mData) {
                                    // Shows loading and updates the title before clearing, because
                                    // handler appends to whatever mDatas already holds.
                                    displayLoading();
                                    WeekChangBean weekChangBean = (WeekChangBean) mData;
                                    titlebarTextRight.setText("第" + MyUtils.getTYString(weekChangBean.getXz()) + "学周");
                                    mAdapter.removeAll();
                                    mDatas.clear();
                                    getData(weekChangBean.getXz());
                                }
                            });
                            // The server's current week (dqxz) sets both the title and the first
                            // timetable request.
                            titlebarTextRight.setText("第" + MyUtils.getTYString(bscBeanResult.getDqxz()) + "学周");
                            getData(bscBeanResult.getDqxz());
                        } else {
                            hideLoading();
                        }
                    } else {
                        hideLoading();
                    }
                    break;
                case 3:
                    Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
                    hideLoading();
                    break;
                // Both 555 and unknown codes only dismiss the loading indicator.
                case 555:
                    hideLoading();
                    break;
                default:
                    hideLoading();
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_schedule_person_new;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        displayLoading();
        //--------------标题栏--------------
        setTextView("教学任务");
        //--------------content--------------
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.schedule_person_rv);
        // Eight columns: one period label plus seven days, matching the eight cells added per
        // period.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 8));
        mAdapter = new SchedulePersonAdapter(mDatas, mContext);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(mContext));
        //-------------加载数据-------------
        titlebarTextRight.setVisibility(View.VISIBLE);
        //当前第几学周信息
        getDataXq();
    }

    //当前第几学周信息
    private void getDataXq() {
        // Without a network connection nothing is requested, and neither the popup nor the grid is
        // built.
        HashMap<String, String> params = new HashMap<>();
        if (NetworkUtil.isNetworkAvailable(this)) {
            // The "m" value selects the server interface, and the stored token authenticates the
            // call.
            params.put("m", "zhxyKcxx/interfaceGetCurrentZb?");
            String zhxyToken = Preferences.getZhxyToken(this);
            params.put("token", zhxyToken);
            // The result class name tells UIHelper which type to deliver to handlerXq.
            UIHelper.getBeanList(params, handlerXq, "com.green.weclass.mvc.student.bean.WeekChangBeanResult");
        } else {
            hideLoading();
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    //课程表信息
    private void getData(String xz) {
        // xz is the teaching-week value, taken either from dqxz or from the chosen popup item.
        HashMap<String, String> params = new HashMap<>();
        if (NetworkUtil.isNetworkAvailable(this)) {
            params.put("m", "zhxyKcxx/interfaceGetKcb?");
            params.put("xz", xz);
            String zhxyToken = Preferences.getZhxyToken(this);
            params.put("token", zhxyToken);
            UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.student.bean.SchedulePersonBeanResult");
        } else {
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
            hideLoading();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.titlebar_text_right:
                // 学周列表尚未加载时不弹出
                if (mPopWindowsUtils != null) {
                    mPopWindowsUtils.expandPop(titlebarTextRight, 0);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting the flag to "0" makes the reload happen once. The grid is emptied and the
        // whole chain restarts from the week query.
        if ("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
            //已刷新
            mAdapter.removeAll();
            mDatas.clear();
            getDataXq();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued responses so none reach this activity's views after destruction.
        handlerXq.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
    }
}
