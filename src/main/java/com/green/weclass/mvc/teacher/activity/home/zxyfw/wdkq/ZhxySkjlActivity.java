/*
 * Shows a week's grid of course entries, one label cell plus seven cells per period, for a week
 * chosen from a picker. Loading runs in two steps. getDataXq asks for the week list and current
 * week number, and handlerXq marks that week, builds the week picker and calls getData for it.
 * handler then turns the per-period response into grid cells appended to mDatas. Choosing a week
 * in the picker, or returning with the TokenFailure preference at "2", clears mDatas and the
 * adapter before fetching again, since handler only appends.
 */
package com.green.weclass.mvc.teacher.activity.home.zxyfw.wdkq;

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

public class ZhxySkjlActivity extends BaseActivity {
    private SchedulePersonAdapter mAdapter;
    /**
     * Flat cell list for the grid: for each period one label cell then seven cells, so each period
     * fills exactly one 8-column row.
     */
    private List<SchedulePersonBean> mDatas = new ArrayList<SchedulePersonBean>();
    /**
     * Null until the week list loads; onClick relies on that to skip opening the picker.
     */
    private PopWindowsUtils mPopWindowsUtils;
    private List<WeekChangBean> adapterList = new ArrayList<>();

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        displayLoading();
        setTextView("上课记录");
        RecyclerView rv = (RecyclerView) findViewById(R.id.schedule_person_rv);
        // Eight columns: the period label plus the seven cells handler adds for each period.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 8);
        rv.setLayoutManager(layoutManager);
        mAdapter = new SchedulePersonAdapter(mDatas, mContext);
        rv.setAdapter(mAdapter);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.addItemDecoration(new DividerGridItemDecoration(mContext));
        // The right title text shows the chosen week and opens the week picker when tapped.
        titlebarTextRight.setVisibility(View.VISIBLE);
        getDataXq();
    }

    /**
     * Step one: fetch the week list and current week number; on success handlerXq continues with
     * getData.
     */
    private void getDataXq() {
        HashMap<String, String> map = new HashMap<>();
        boolean netWorkActive = NetworkUtil.isNetworkAvailable(this);
        if (netWorkActive) {
            map.put("m", "zhxyKcxx/interfaceGetCurrentZb?");
            map.put("token", Preferences.getZhxyToken(this));
            String key = "com.green.weclass.mvc.student.bean.WeekChangBeanResult";
            // The result goes to handlerXq, not handler, so the two steps' responses are handled
            // separately.
            UIHelper.getBeanList(map, handlerXq, key);
        } else {
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
            hideLoading();
        }
    }

    Handler handlerXq = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        WeekChangBeanResult weekChangBean = (WeekChangBeanResult) msg.obj;
                        String code = weekChangBean.getCode();
                        // Code "200" shows the login prompt and code "1" stops without a message;
                        // only other codes are read as week data.
                        if ("200".equals(code)) {
                            MyUtils.tipLogin(mContext);
                        } else if ("1".equals(code)) {
                        } else {
                            adapterList = weekChangBean.getResult();
                            int weekCount = adapterList.size();
                            // dqxz is 1-based and must be numeric, or parseInt throws; with dqxz 3
                            // the loop appends the current-week mark to the entry at index 2.
                            int dqxz = Integer.parseInt(weekChangBean.getDqxz());
                            for (int i = 0; i < weekCount; i++) {
                                if (i + 1 == dqxz) {
                                    WeekChangBean bean = adapterList.get(i);
                                    bean.setMc(bean.getMc() + "\n(当前周)");
                                }
                            }

                            // A new picker is built on every successful week fetch, including
                            // re-fetches started from onResume.
                            mPopWindowsUtils = new PopWindowsUtils(mContext, adapterList, 1);
                            // Picking a week shows loading, retitles, and clears both the adapter
                            // and mDatas before getData, because handler appends to mDatas.
                            mPopWindowsUtils.setPopWindow(ViewGroup.LayoutParams.MATCH_PARENT, 200, new PopWindowsUtils.PopWindowsListener() {
                                @Override
                                public void onMyItemClickListener(int postion, Object object) {
                                    displayLoading();
                                    WeekChangBean xz = (WeekChangBean) object;
                                    titlebarTextRight.setText("第" + MyUtils.getTYString(xz.getXz()) + "学周");
                                    mAdapter.removeAll();
                                    mDatas.clear();
                                    getData(xz.getXz());
                                }
                            });

                            titlebarTextRight.setText("第" + MyUtils.getTYString(weekChangBean.getDqxz()) + "学周");
                            // The current week is loaded first, before any choice in the picker.
                            getData(weekChangBean.getDqxz());
                        }
                    }
                    break;
                // What 555 and unlisted values only hide the loading view; 3 also reports a
                // network error.
                case 555:
                    hideLoading();
                    break;
                case 3:
                    Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
                    hideLoading();
                    break;
                default:
                    hideLoading();
                    break;
            }
        }
    };

    /**
     * Step two: fetch one week's grid for xz; dllx "1" selects the first path, and any other
     * value, including null, selects the second.
     */
    private void getData(String xz) {
        HashMap<String, String> map = new HashMap<>();
        boolean netWorkActive = NetworkUtil.isNetworkAvailable(this);
        if (netWorkActive) {
            String dllx = Preferences.getDllx();
            if ("1".equals(dllx)) {
                map.put("m", "kqInterface/interfaceXsskqdxx?");
            } else {
                map.put("m", "kqInterface/interfaceJskckqxxList?");
            }

            map.put("xz", xz);
            map.put("interfaceType", "KQOAinterface");
            map.put("token", Preferences.getZhxyToken(this));
            String key = "com.green.weclass.mvc.student.bean.SchedulePersonBeanResult";
            UIHelper.getBeanList(map, handler, key);
        } else {
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
            hideLoading();
        }
    }

    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Loading is hidden first for every message type, success or not.
            hideLoading();
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        SchedulePersonBeanResult schedulePersonBeanResult = (SchedulePersonBeanResult) msg.obj;
                        String code = schedulePersonBeanResult.getCode();
                        if ("200".equals(code)) {
                            MyUtils.tipLogin(mContext);
                        } else if ("1".equals(code)) {
                            Toast.makeText(mContext.getResources().getString(R.string.getdata_error)).show();
                        } else {
                            List<List<SchedulePersonBean>> result = schedulePersonBeanResult.getResult();
                            int codeCount = result.size();//有几大节课
                            // Each element of result is one period: a label cell "第N节" with N
                            // counting from 1 is added, then seven cells.
                            for (int i = 0; i < codeCount; i++) {
                                List<SchedulePersonBean> codeList = result.get(i);
                                SchedulePersonBean title = new SchedulePersonBean();
                                title.setKcmc("第" + (i + 1) + "节");
                                mDatas.add(title);
                                // Each period list must hold at least seven entries, or get(j)
                                // throws.
                                for (int j = 0; j < 7; j++) {
                                    SchedulePersonBean bean = new SchedulePersonBean();
                                    int xqs = Integer.parseInt(codeList.get(j).getXq_s());
                                    // Entry j fills cell j only when its xq_s equals j + 1: entry
                                    // 0 with xq_s "1" is copied, but entry 0 with xq_s "3" yields
                                    // a blank cell. Blank cells still get xq_s j + 1, so every
                                    // cell carries its column number; a non-numeric xq_s makes
                                    // parseInt throw.
                                    if (j + 1 == xqs) {
                                        bean.setKcmc(codeList.get(j).getKcmc());
                                        bean.setJsmc(codeList.get(j).getJsmc());
                                        bean.setKcid(codeList.get(j).getKcid());
                                        bean.setSkbj(codeList.get(j).getSkbj());
                                        bean.setT_zjjs(codeList.get(j).getT_zjjs());
                                        bean.setXq_s(codeList.get(j).getXq_s());
                                        bean.setZq(codeList.get(j).getZq());
                                        bean.setZz(codeList.get(j).getZz());
                                    } else {
                                        bean.setKcmc("");
                                        bean.setJsmc("");
                                        bean.setKcid("");
                                        bean.setSkbj("");
                                        bean.setT_zjjs("");
                                        bean.setXq_s("" + (j + 1));
                                        bean.setZq("");
                                        bean.setZz("");
                                    }
                                    mDatas.add(bean);
                                }

                            }
                            // One refresh after the whole grid has been appended.
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case 3:
                    Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_schedule_person_new;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Tapping the week title before the week list has loaded does nothing, since the picker is
        // still null.
        if (view.getId() == R.id.titlebar_text_right && mPopWindowsUtils != null) {
            mPopWindowsUtils.expandPop(titlebarTextRight, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String s = Preferences.getSharedPreferences(mContext, "TokenFailure");
        // TokenFailure is reset to "0" before reloading so the reload runs once; the whole
        // two-step load then restarts from the week list.
        if ("2".equals(s)) {
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
            mAdapter.removeAll();
            mDatas.clear();
            getDataXq();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both handlers are cleared so neither step's late response runs after the screen closes.
        handlerXq.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
    }

}
