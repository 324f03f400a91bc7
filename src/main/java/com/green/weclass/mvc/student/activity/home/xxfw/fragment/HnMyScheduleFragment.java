/*
 * Shows a weekly timetable in an eight-column grid and lets the user switch weeks from a popup
 * anchored on the right title view. initView starts the loading indicator, sets up the grid and
 * calls getDataXq. That reply reaches handlerXq, which builds the week popup and at once requests
 * the current week through getData. The schedule reply then reaches handler, which fills mDatas.
 * Because handler only appends to mDatas, every reload clears it first, and onResume reloads the
 * week list when a preference flag asks for it.
 */
package com.green.weclass.mvc.student.activity.home.xxfw.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.base.BaseFragment;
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

/**
 * 我的课程表
 */
public class HnMyScheduleFragment extends BaseFragment {

    @BindView(R.id.title_tv)
    TextView titleTv;
    /**
     * Shows the selected week and anchors the week popup; its clicks arrive at onClick through the
     * generated binding.
     */
    @BindView(R.id.title_tv_right)
    TextView titleTvRight;
    @BindView(R.id.schedule_person_rv)
    RecyclerView mRecyclerView;

    /**
     * Flat cell list in grid order: each row holds one label cell and then seven day cells, so row
     * r (from 0) and day d (1 to 7) sit at index r * 8 + d; for example, row 2, day 3 is index 19.
     */
    private List<SchedulePersonBean> mDatas = new ArrayList<>();
    private SchedulePersonAdapter mAdapter;

    /**
     * Week entries from the last handlerXq reply; the list is replaced there, not merged, and is
     * handed to the popup.
     */
    private List<WeekChangBean> adapterList = new ArrayList<>();
    /**
     * Stays null until the first week list arrives, which is what lets onClick ignore early taps.
     */
    private PopWindowsUtils mPopWindowsUtils;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_hn_my_schedule;
    }

    @Override
    protected void baseInitView() {
        super.baseInitView();
        initView();
    }

    /**
     * The loading indicator is only driven when the host is a BaseActivity; with any other host,
     * both helpers do nothing.
     */
    private void displayLoading(){
        if(mContext != null && mContext instanceof BaseActivity){
            ((BaseActivity) mContext).displayLoading();
        }
    }

    private void hideLoading(){
        if(mContext != null && mContext instanceof BaseActivity){
            ((BaseActivity) mContext).hideLoading();
        }
    }

    private void initView(){

        // The indicator stays up through both requests: handlerXq hides it only on its error
        // paths, and handler hides it when the schedule reply arrives.
        displayLoading();

        titleTv.setText("课程表");

        // 第一列为节次，其余七列为星期一至星期日
        int spanCount = 8;
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(mContext,spanCount);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter gets mDatas, which handler appends to before calling notifyDataSetChanged.
        mAdapter = new SchedulePersonAdapter(mDatas, mContext);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(mContext));

        getDataXq();
    }

    /**
     * Requests the week list and posts the reply to handlerXq, which casts it to
     * WeekChangBeanResult, so the class name passed here must match that cast; without a network
     * it only shows a toast.
     */
    private void getDataXq(){
        HashMap<String,String> maps = new HashMap<>();
        if(NetworkUtil.isNetworkAvailable(mContext)){
            maps.put("m","zhxyKcxx/interfaceGetCurrentZb?");
            maps.put("token",Preferences.getZhxyToken(mContext));
            UIHelper.getBeanList(maps,handlerXq, "com.green.weclass.mvc.student.bean.WeekChangBeanResult");
        }
        else{
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    /**
     * Requests the schedule for the week value xz, taken either from a popup entry or from the
     * current-week field; handler receives the reply and casts it to SchedulePersonBeanResult.
     */
    private void getData(String xz){
        HashMap<String,String> maps = new HashMap<>();
        if(NetworkUtil.isNetworkAvailable(mContext)){
            maps.put("m","zhxyKcxx/interfaceGetKcb?");
            maps.put("xz",xz);
            maps.put("token",Preferences.getZhxyToken(mContext));
            UIHelper.getBeanList(maps,handler, "com.green.weclass.mvc.student.bean.SchedulePersonBeanResult");
        }
        else{
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    @OnClick({ R.id.title_tv_right })
    public void onClick() {
        // 学周数据尚未加载时不弹出
        if (mPopWindowsUtils == null) {
            return;
        }
        mPopWindowsUtils.expandPop(titleTvRight,0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set back to "0" before reloading, so the reload runs once each time the flag
        // is set to "2".
        if("2".equals(Preferences.getSharedPreferences(mContext,"TokenFailure"))){
            Preferences.setSharedPreferences(mContext,"TokenFailure","0");
            getDataXq();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending replies are dropped, so neither handler touches views or the adapter after the
        // view is gone.
        handlerXq.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
    }

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Any message to this handler ends the loading that was kept up for the schedule
            // request.
            hideLoading();
            switch (msg.what) {
                case 1:
                    if(msg.obj!=null) {
                        SchedulePersonBeanResult result = (SchedulePersonBeanResult) msg.obj;
                        // Code "200" goes to MyUtils.tipLogin and "1" to an error toast; any other
                        // code is read as a schedule.
                        if("200".equals(result.getCode())){
                            MyUtils.tipLogin(mContext);
                        }else{
                            if ("1".equals(result.getCode())) {
                                Toast.makeText(mContext.getResources().getString(R.string.getdata_error)).show();
                            }else{
                                // 每一节先加一个节次标题，再补齐七天的课程格子
                                List<List<SchedulePersonBean>> list = result.getResult();
                                // Each outer entry becomes one row, so four rows add 4 * 8 = 32
                                // cells; each inner list must hold at least seven entries whose
                                // Xq_s parses as an int, or get or parseInt throws.
                                int sizeS = list.size();
                                for(int i = 0;i < sizeS;i++){
                                    List<SchedulePersonBean> listSon = list.get(i);
                                    SchedulePersonBean arr1 = new SchedulePersonBean();
                                    arr1.setKcmc("第" + (i+1) +"节");
                                    mDatas.add(arr1);
                                    for(int j = 0;j < 7;j++){
                                        int line_t = Integer.parseInt(listSon.get(j).getXq_s());
                                        SchedulePersonBean arr2 = new SchedulePersonBean();
                                        // A course is copied only when the entry at index j has
                                        // Xq_s equal to j + 1. For j = 2, Xq_s "3" copies the
                                        // course, while Xq_s "5" gives a blank cell with Xq_s "3",
                                        // so a cell's Xq_s always matches its column.
                                        if(line_t == j+1){
                                            arr2.setKcmc(listSon.get(j).getKcmc());
                                            arr2.setJsmc(listSon.get(j).getJsmc());
                                            arr2.setKcid(listSon.get(j).getKcid());
                                            arr2.setSkbj(listSon.get(j).getSkbj());
                                            arr2.setT_zjjs(listSon.get(j).getT_zjjs());
                                            arr2.setXq_s(listSon.get(j).getXq_s());
                                            arr2.setZq(listSon.get(j).getZq());
                                            arr2.setZz(listSon.get(j).getZz());
                                            arr2.setBjmc(listSon.get(j).getBjmc());
                                        }else{
                                            arr2.setKcmc("");
                                            arr2.setJsmc("");
                                            arr2.setKcid("");
                                            arr2.setSkbj("");
                                            arr2.setT_zjjs("");
                                            arr2.setXq_s("" + (j+1));
                                            arr2.setZq("");
                                            arr2.setZz("");
                                            arr2.setBjmc("");
                                        }
                                        mDatas.add(arr2);
                                    }
                                }
                                // The adapter gets a single full refresh, after all rows are
                                // added.
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
                case 3:
                    Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
                    break;
            }
        }
    };

    Handler handlerXq = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if(msg.obj!=null) {
                        WeekChangBeanResult result = (WeekChangBeanResult) msg.obj;
                        // Codes "200" and "1" hide the indicator here because no schedule request
                        // follows; the other path leaves it up for getData's reply.
                        if ("200".equals(result.getCode())) {
                            hideLoading();
                            MyUtils.tipLogin(mContext);
                        }else{
                            if ("1".equals(result.getCode())) {
                                hideLoading();
                                Toast.makeText(mContext.getResources().getString(R.string.getdata_error)).show();
                            } else {
                                adapterList = result.getResult();
                                int size = adapterList.size();
                                // Dqxz is compared as a 1-based position and must parse as an int.
                                // With "3", index 2 gets the marker appended to its Mc; a value
                                // outside 1..size marks nothing.
                                int tap = Integer.parseInt(result.getDqxz());
                                for (int i = 0; i < size; i++) {
                                    if (i + 1 == tap) {
                                        adapterList.get(i).setMc(adapterList.get(i).getMc() + "\n(当前周)");
                                    }
                                }
                                // The popup is only built here, which is what makes
                                // mPopWindowsUtils non-null for onClick; each later reply replaces
                                // it.
                                mPopWindowsUtils = new PopWindowsUtils(mContext, adapterList, 1);
                                mPopWindowsUtils.setPopWindow(ViewGroup.LayoutParams.MATCH_PARENT, 200, new PopWindowsUtils.PopWindowsListener() {

                                    @Override
                                    public void onMyItemClickListener(int position, Object object) {
                                        displayLoading();
                                        displayLoading();
                                        // Picking a week updates the title through
                                        // MyUtils.getTYString, empties the grid and requests that
                                        // week's schedule.
                                        WeekChangBean item = (WeekChangBean)object;
                                        titleTvRight.setText("第" + MyUtils.getTYString(item.getXz()) + "学周");
                                        mAdapter.removeAll();
                                        mDatas.clear();
                                        getData(item.getXz());
                                    }
                                });

                                titleTvRight.setText("第" + MyUtils.getTYString(result.getDqxz()) + "学周");
                                // The adapter and mDatas are emptied before the request because
                                // handler appends rows instead of replacing them.
                                mAdapter.removeAll();
                                mDatas.clear();
                                // The current week loads right away, without waiting for a pick
                                // from the popup.
                                getData(result.getDqxz());
                            }
                        }
                    }
                    break;
                // Message 3 shows a network toast and ends loading; 555 and any other value only
                // end loading.
                case 3:
                    Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
                    hideLoading();
                    break;
                case 555:

                    hideLoading();
                    break;
                default:
                    hideLoading();
                    break;
            }
        }
    };
}
