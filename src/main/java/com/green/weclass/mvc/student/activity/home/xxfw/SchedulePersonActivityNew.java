/*
 * Shows the student's weekly timetable as an 8-column grid. initView calls getDataXq, whose reply
 * goes to handlerXq. handlerXq marks the current week, builds the week-switch popup and calls
 * getData for that week. The timetable reply goes to handler, which fills mDatas, the list the
 * adapter shares, one row per period. Picking a week in the popup clears the grid and calls
 * getData again, and coming back with the token flag set to "2" reloads from getDataXq.
 */
package com.green.weclass.mvc.student.activity.home.xxfw;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

//课程表
public class SchedulePersonActivityNew extends BaseActivity {
    private PopWindowsUtils mPopWindowsUtils;//切换周的popupWindow
    /**
     * Holds the cells the adapter draws, shared with mAdapter. handler only appends to it, so it
     * must be emptied together with mAdapter.removeAll() before each new timetable request.
     */
    private List<SchedulePersonBean> mDatas = new ArrayList<>();
    private SchedulePersonAdapter mAdapter;
    /**
     * Replaced by the server's week list in handlerXq, and the current week's name is changed in
     * place there before the list goes to the popup.
     */
    private List<WeekChangBean> adapterList = new ArrayList<>();

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        displayLoading();
        setTextView("课程表");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.schedule_person_rv);
        // Each row is one period-label cell plus seven day cells. handler adds exactly eight cells
        // per period so the rows line up.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 8);//显示8列
        recyclerView.setLayoutManager(gridLayoutManager);
        mAdapter = new SchedulePersonAdapter(mDatas, mContext);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerGridItemDecoration(mContext));
        // The right title text shows the selected week, and tapping it opens the week popup
        // through onClick.
        titlebarTextRight.setVisibility(View.VISIBLE);
        getDataXq();
    }

    /**
     * Sends the week-list request, whose reply goes to handlerXq. Without a network only a toast
     * is shown.
     */
    private void getDataXq() {//获取周次
        HashMap<String, String> map = new HashMap<>();
        if (NetworkUtil.isNetworkAvailable(this)) {
            map.put("m", "zhxyKcxx/interfaceGetCurrentZb?");
            map.put("token", Preferences.getZhxyToken(this));
            UIHelper.getBeanList(map, handlerXq, "com.green.weclass.mvc.student.bean.WeekChangBeanResult");
        } else {
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    Handler handlerXq = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only this message and the default case hide the loading view here. For case 1,
                // handler hides it once the timetable reply arrives.
                case 555://联网成功
                    hideLoading();
                    break;
                case 1://获取列表数据成功
                    if (msg.obj != null) {
                        WeekChangBeanResult weekChangBeanResult = (WeekChangBeanResult) msg.obj;
                        // Code "200" means the login must be renewed and "1" is an error that is
                        // skipped. Any other code is read as success.
                        if ("200".equals(weekChangBeanResult.getCode())) {
                            MyUtils.tipLogin(mContext);
                        } else {
                            if (!"1".equals(weekChangBeanResult.getCode())) {
                                adapterList = weekChangBeanResult.getResult();//切换周的列表数据源
                                int size = adapterList.size();//切换周的列表长度
                                // dqxz is the 1-based current week, so the entry at index dqxz-1
                                // is marked. For example, dqxz 3 appends "(当前周)" to the name at
                                // index 2. A non-numeric value makes parseInt throw.
                                int dqxz = Integer.parseInt(weekChangBeanResult.getDqxz());
                                for (int i = 0; i < size; i++) {
                                    if ((i + 1) == dqxz) {//定位到当前学周/当前周
                                        adapterList.get(i).setMc(adapterList.get(i).getMc() + "\n(当前周)");
                                    }
                                }
                                // The popup is rebuilt on every successful week reply, including
                                // the reload started from onResume.
                                mPopWindowsUtils = new PopWindowsUtils(mContext, adapterList, 1);
                                mPopWindowsUtils.setPopWindow(ViewGroup.LayoutParams.MATCH_PARENT, 200, new PopWindowsUtils.PopWindowsListener() {
                                    @Override
                                    public void onMyItemClickListener(int position, Object bean) {
                                        // Shows loading, sets the title, then empties both the
                                        // adapter and mDatas before fetching, so the new week's
                                        // cells don't pile up on the old ones.
                                        displayLoading();
                                        WeekChangBean bean1 = (WeekChangBean) bean;
                                        titlebarTextRight.setText("第" + MyUtils.getTYString(bean1.getXz()) + "学周");
                                        mAdapter.removeAll();
                                        mDatas.clear();
                                        getData(bean1.getXz());//获取对应周的数据
                                    }
                                });
                                // The first load uses the server's current week, both for the
                                // title and for the request.
                                titlebarTextRight.setText("第" + MyUtils.getTYString(weekChangBeanResult.getDqxz()) + "学周");
                                getData(weekChangBeanResult.getDqxz());//获取对应周的数据
                            }
                        }
                    }
                    break;
                case 3://联网失败
                    Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
                    hideLoading();
                    break;
                default:
                    hideLoading();
                    break;
            }
        }
    };

    //    获取其他周的数据
    private void getData(String xz) {
        // Requests the timetable for week xz, and the reply goes to handler. Callers must have
        // emptied mDatas first, because handler appends to it.
        HashMap<String, String> map = new HashMap<>();
//        xz	是	string	是周次或学年学期
//        token	是	string	token
        if (NetworkUtil.isNetworkAvailable(this)) {
            map.put("m", "zhxyKcxx/interfaceGetKcb?");
            map.put("xz", xz);
            map.put("token", Preferences.getZhxyToken(this));
            UIHelper.getBeanList(map, handler, "com.green.weclass.mvc.student.bean.SchedulePersonBeanResult");
        } else {
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Loading is hidden for every reply, whether it succeeded or failed.
            hideLoading();
            switch (msg.what) {
                case 1://获取列表数据成功
                    if (msg.obj != null) {
                        SchedulePersonBeanResult schedulePersonBeanResult = (SchedulePersonBeanResult) msg.obj;
                        if ("200".equals(schedulePersonBeanResult.getCode())) {
                            MyUtils.tipLogin(mContext);
                        } else {
                            if ("1".equals(schedulePersonBeanResult.getCode())) {
                                Toast.makeText(mContext.getResources().getString(R.string.getdata_error)).show();
                            } else {
                                // Each outer entry is one period, and its inner list is read by
                                // day position 0 to 6. Each inner list therefore needs at least
                                // seven entries.
                                List<List<SchedulePersonBean>> result = schedulePersonBeanResult.getResult();
                                int size = result.size();
                                for (int i = 0; i < size; i++) {
                                    List<SchedulePersonBean> list = result.get(i);
                                    SchedulePersonBean schedulePersonBean = new SchedulePersonBean();
                                    // The first cell of each row is the period label, such as
                                    // "第1节" for i = 0.
                                    schedulePersonBean.setKcmc("第" + (i + 1) + "节");
                                    mDatas.add(schedulePersonBean);
                                    for (int j = 0; j < 7; j++) {
                                        SchedulePersonBean schedulePersonBean1 = new SchedulePersonBean();
                                        int xqs = Integer.parseInt(list.get(j).getXq_s());
                                        // A cell is copied only when its Xq_s day number matches
                                        // its position. For example, Xq_s "3" at j = 2 is copied.
                                        // Otherwise a blank cell is added that keeps only the day
                                        // number j+1, so the column stays in place.
                                        if ((j + 1) == xqs) {
                                            schedulePersonBean1.setKcmc(list.get(j).getKcmc());
                                            schedulePersonBean1.setJsmc(list.get(j).getJsmc());
                                            schedulePersonBean1.setKcid(list.get(j).getKcid());
                                            schedulePersonBean1.setSkbj(list.get(j).getSkbj());
                                            schedulePersonBean1.setT_zjjs(list.get(j).getT_zjjs());
                                            schedulePersonBean1.setXq_s(list.get(j).getXq_s());
                                            schedulePersonBean1.setZq(list.get(j).getZq());
                                            schedulePersonBean1.setZz(list.get(j).getZz());
                                            schedulePersonBean1.setBjmc(list.get(j).getBjmc());
                                        } else {
                                            schedulePersonBean1.setKcmc("");
                                            schedulePersonBean1.setJsmc("");
                                            schedulePersonBean1.setKcid("");
                                            schedulePersonBean1.setSkbj("");
                                            schedulePersonBean1.setT_zjjs("");
                                            schedulePersonBean1.setXq_s("" + (j + 1));
                                            schedulePersonBean1.setZq("");
                                            schedulePersonBean1.setZz("");
                                            schedulePersonBean1.setBjmc("");
                                        }
                                        mDatas.add(schedulePersonBean1);
                                    }
                                }
                                // Called once after all rows are added, giving periods × 8 cells
                                // in total.
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
                case 3://联网失败
                    Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {//右边弹出
            case R.id.titlebar_text_right:
                // The popup exists only after the first successful week reply, so taps before that
                // do nothing.
                if (mPopWindowsUtils != null) {//周次未加载完成时不弹出
                    mPopWindowsUtils.expandPop(titlebarTextRight, 0);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The token flag is reset to "0" first so the reload runs only once, then the grid is
        // cleared and the week list is fetched again.
        if ("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
            mAdapter.removeAll();
            mDatas.clear();
            getDataXq();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending replies so neither handler touches the views after the activity is
        // destroyed.
        handlerXq.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_schedule_person_new;
    }
}
