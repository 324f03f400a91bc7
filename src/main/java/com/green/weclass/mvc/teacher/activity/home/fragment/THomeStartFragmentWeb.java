/*
 * Runs the quick-entry panel of the teacher home page and keeps its three counters current.
 * baseInitView reads the stored "login_result" text and shows each panel only if that text
 * contains the panel's label. For each shown panel it appends a tag ("wmxy,", "wsbx,", "gzl,",
 * "wdts,") to mStringBuilder, and the request chain checks these tags later. baseInit and a
 * pull-to-refresh both run the same chain: workflow count, then book count, then repair count.
 * Each step skips itself when its tag is absent, and every response branch calls the next step.
 * Only the repair step turns the spinner off. onActivityResult reruns just the repair step.
 */
package com.green.weclass.mvc.teacher.activity.home.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.green.weclass.ApplicationController;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseFragment;
import com.green.weclass.mvc.student.activity.home.SHomeMainActivity;
import com.green.weclass.mvc.student.activity.home.zxyfw.LibraryActivity;
import com.green.weclass.mvc.student.bean.HomeItems;
import com.green.weclass.mvc.teacher.activity.GPDAFragmentActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.znbx.ZhxyZnbxActivity;
import com.green.weclass.mvc.teacher.activity.home.zxyfw.ZhxyZxfwWdgzActivity;
import com.green.weclass.mvc.teacher.bean.HomeStartBean;
import com.green.weclass.mvc.teacher.bean.HomeStartBeanResult;
import com.green.weclass.other.utils.AppStartUtils;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.service.LoginService;
import com.green.weclass.service.UpdateApkService;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页-快捷模块
 */
@SuppressLint("ValidFragment")
public class THomeStartFragmentWeb extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * 下拉刷新
     **/
    private SwipeRefreshLayout mSwipeRefreshWidget;
    /**
     * 我的图书
     **/
    private TextView start_book_tv;
    /**
     * 待办任务
     **/
    private TextView agency_work_count_tv;
    /**
     * 网上报修
     **/
    private TextView wsbx_tv;
    /**
     * 首页模块显示
     **/
    private StringBuilder mStringBuilder = new StringBuilder();
    /**
     * 完美校园更新权限
     **/
    private UpdateApkService.OnGetWritePermissionListener mOnGetWritePermissionListener;
    /**
     * 完美校园更新
     **/
    private AppStartUtils mAppStartUtils;

    /**
     * Used when the system recreates the fragment: the start utility is the app's one AppStartUtils,
     * which the hosts pass as well. The listener is taken from the teacher home host in baseInitView.
     */
    public THomeStartFragmentWeb() {
        mAppStartUtils = AppStartUtils.getInstance();
    }

    /**
     * 构造方法
     **/
    public THomeStartFragmentWeb(AppStartUtils mAppStartUtils, UpdateApkService.OnGetWritePermissionListener mOnGetWritePermissionListener) {
        this.mOnGetWritePermissionListener = mOnGetWritePermissionListener;
        this.mAppStartUtils = mAppStartUtils;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.home_start_layout;
    }

    @Override
    protected void baseInitView() {
        super.baseInitView();
        // This fills the listener only when the constructors left it null and only when the host
        // is SHomeMainActivity; a listener passed to the two-argument constructor is kept.
        if (mOnGetWritePermissionListener == null && mContext instanceof SHomeMainActivity) {
            mOnGetWritePermissionListener = ((SHomeMainActivity) mContext).mOnGetWritePermissionListener;
        }
        mSwipeRefreshWidget = (SwipeRefreshLayout) mRootView.findViewById(R.id.swipe_refresh_widget);
        mSwipeRefreshWidget.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // The fragment is the refresh listener, so a pull runs onRefresh, which restarts the count
        // chain from its first step.
        mSwipeRefreshWidget.setOnRefreshListener(THomeStartFragmentWeb.this);


        // 一卡通隐藏
        LinearLayout ykt_ll = (LinearLayout) mRootView.findViewById(R.id.start_ykt_ll);
        // The card panel is hidden every time, whatever the login result text holds.
        ykt_ll.setVisibility(View.GONE);
        // 完美校园
        LinearLayout wmxy_ll = (LinearLayout) mRootView.findViewById(R.id.start_wmxy_ll);
        // Every visibility decision below is a plain substring test on this one stored text, so a
        // label that appears anywhere in it counts as enabled.
        String url = Preferences.getSharedPreferences(ApplicationController.getInstance(), "login_result");
        if (url.contains("完美校园")) {
            mStringBuilder.append("wmxy,");
            wmxy_ll.setVisibility(View.VISIBLE);
            // 完美校园
            Button wmxyBtn = (Button) mRootView.findViewById(R.id.wmxy_btn);
            wmxyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shared AppStartUtils gets the host context, the label and the listener.
                    // The listener is still null when neither a constructor nor an
                    // SHomeMainActivity host supplied one.
                    mAppStartUtils.initUpdate(mContext, mOnGetWritePermissionListener, "完美校园");
                }
            });
        } else {
            wmxy_ll.setVisibility(View.GONE);
        }

        // 网上报修
        LinearLayout wsbx = (LinearLayout) mRootView.findViewById(R.id.wsbx_ll);
        if (url.contains("网上报修")) {
            mStringBuilder.append("wsbx,");
            wsbx.setVisibility(LinearLayout.VISIBLE);
            // 网上报修
            Button start_wsbx_btn = (Button) mRootView.findViewById(R.id.wsbx_btn);
            start_wsbx_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeItems homeItems = new HomeItems("网上报修", "icon_wsbx", "20");
                    homeItems.setId("7AC5702379CD420EA2A192B08D742214");
                    homeItems.setInterfaceCzrz(MyUtils.INTEFACE_CZRZ_MAP.get("icon_wsbx"));
                    // The item goes into the static MyUtils.CUR_HOME_ITEM before the activity
                    // starts, and it replaces whatever item was set there before.
                    MyUtils.CUR_HOME_ITEM = homeItems;
                    Intent intent = new Intent(mContext, ZhxyZnbxActivity.class);
                    // The activity is started for a result (request code 1), so returning from it
                    // runs this fragment's onActivityResult, which may reload the repair count.
                    startActivityForResult(intent, 1);
                }
            });
        } else {
            wsbx.setVisibility(LinearLayout.GONE);
        }
        // 待办工作流
        LinearLayout agency_work = (LinearLayout) mRootView.findViewById(R.id.agency_work_count_ll);
        if (url.contains("工作流")) {
            mStringBuilder.append("gzl,");
            agency_work.setVisibility(LinearLayout.VISIBLE);
            // 点击查看待办工作流
            Button agency_work_count_btn = (Button) mRootView.findViewById(R.id.agency_work_look_btn);
            agency_work_count_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For package types 22, 23 and 24 the workflow page opens in
                    // GPDAFragmentActivity and the method returns. The generic OA list below is
                    // skipped for them.
                    if (MyUtils.getPackageType(mContext) == 22 || 23 == MyUtils.getPackageType(mContext) || 24 == MyUtils.getPackageType(mContext)) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, GPDAFragmentActivity.class);
                        String token = "";
                        // The token follows the same rule as the count request and the web login
                        // address. When URLUtils.FLAG is 0 the token comes from getZhxyToken;
                        // otherwise it is the stored "tdoa_login_token".
                        if (URLUtils.FLAG == 0) {
                            token = Preferences.getZhxyToken(mContext);
                        } else {
                            token = Preferences.getSharedPreferences(mContext, "tdoa_login_token");
                        }
                        HomeItems homeItems = new HomeItems("工作流", "icon_workflow", "5");
                        homeItems.setId("AEA58FA943B44D5EADD101AA683B90F0");
                        homeItems.setInterfaceCzrz(MyUtils.INTEFACE_CZRZ_MAP.get("icon_workflow"));
                        MyUtils.CUR_HOME_ITEM = homeItems;
                        // With token "abc" the extra becomes "workflow/?token=abc&P=".
                        intent.putExtra("TYPE", "workflow/?token=" + token + "&P=");
                        startActivity(intent);
                        return;
                    }
                    // The six keys "ZhxyZxfwWdgzActivity0" through "ZhxyZxfwWdgzActivity5" are
                    // each set to "0" before the list opens.
                    for (int i = 0; i < 6; i++) {
                        Preferences.setSharedPreferences(mContext, "ZhxyZxfwWdgzActivity" + i, "0");
                    }
                    Intent intent = new Intent(mContext, ZhxyZxfwWdgzActivity.class);
                    intent.putExtra("TYPE", "oa");
                    mContext.startActivity(intent);
                }
            });
        } else {
            agency_work.setVisibility(LinearLayout.GONE);
        }
        // 我的图书
        LinearLayout wdts = (LinearLayout) mRootView.findViewById(R.id.wdts_ll);
        if (url.contains("我的图书")) {
            mStringBuilder.append("wdts,");
            wdts.setVisibility(LinearLayout.VISIBLE);
            Button start_book_look_btn = (Button) mRootView.findViewById(R.id.start_book_look_btn);
            start_book_look_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeItems homeItems = new HomeItems("我的图书", "icon_school_mybook", "8");
                    homeItems.setId("402812F01DCC4C91B58C3D2A2CB158AC");
                    homeItems.setInterfaceCzrz(MyUtils.INTEFACE_CZRZ_MAP.get("icon_school_mybook"));
                    MyUtils.CUR_HOME_ITEM = homeItems;
                    // The three keys "LibraryActivity0" to "LibraryActivity2" are set to "0"
                    // before the library screen opens.
                    Preferences.setSharedPreferences(mContext, "LibraryActivity1", "0");
                    Preferences.setSharedPreferences(mContext, "LibraryActivity2", "0");
                    Preferences.setSharedPreferences(mContext, "LibraryActivity0", "0");
                    Intent intent = new Intent(mContext, LibraryActivity.class);
                    mContext.startActivity(intent);
                }
            });
        } else {
            wdts.setVisibility(LinearLayout.GONE);
        }

        // The counter views are looked up whether or not their panels are shown. The handlers
        // write to them only when the matching tag was recorded.
        start_book_tv = (TextView) mRootView.findViewById(R.id.start_book_tv);
        agency_work_count_tv = (TextView) mRootView.findViewById(R.id.agency_work_count_tv);
        wsbx_tv = (TextView) mRootView.findViewById(R.id.wsbx_tv);

    }

    @Override
    protected void baseInit() {
        super.baseInit();
        // The layout is measured first so the spinner can show even though the view may not be
        // laid out yet when baseInit runs.
        mSwipeRefreshWidget.measure(0, 0);
        mSwipeRefreshWidget.setRefreshing(true);
        // The spinner stays on until the last step, getWsbx, either finishes its request or skips
        // it.
        getAgencyWorkCountTD();
    }

    /**
     * 工作流
     **/
    private void getAgencyWorkCountTD() {
        // The workflow step goes first. Without the "gzl" tag it hands over to the book step at
        // once.
        if (!mStringBuilder.toString().contains("gzl")) {
            getBookCount();
            return;
        }
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("m", "services_count.php?");
        paramsMap.put("interfaceType", "tdoa_mobile");
        paramsMap.put("post", "post");
        // The session id and user id come from stored preferences. MODULES "INIT" and an empty
        // LAST_UPDATE go with every request.
        paramsMap.put("P", Preferences.getSharedPreferences(mContext, "session_id"));
        paramsMap.put("UID", Preferences.getSharedPreferences(mContext, "uid"));
        paramsMap.put("MODULES", "INIT");
        paramsMap.put("LAST_UPDATE", "");
        if (URLUtils.FLAG == 0) {
            paramsMap.put("token", Preferences.getZhxyToken(mContext));
        } else {
            paramsMap.put("token", Preferences.getSharedPreferences(mContext, "tdoa_login_token"));
        }
        getAgencyWorkCountTD(paramsMap);
    }

    /**
     * 工作流
     **/
    private void getAgencyWorkCountTD(HashMap<String, String> paramsMap) {
        // A message with what == 1 carries the response in obj. Any other what goes straight to
        // the book step, so a failed request never stops the chain.
        UIHelper.getBeanList(paramsMap, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        if (msg.obj != null) {
                            try {
                                // A JSON object with a "module" array shows the "workflow" value
                                // of its first element. The plain string "RELOGIN" starts the OA
                                // login service instead and leaves the counter as it was.
                                if ("jsonObject".equals(MyUtils.getJSONType(msg.obj.toString()))) {
                                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                                    if (jsonObject.has("module")) {
                                        //待办工作数量
                                        JSONObject obj = jsonObject.getJSONArray("module").getJSONObject(0);
                                        agency_work_count_tv.setText(obj.getString("workflow"));
                                    }
                                } else if ("string".equals(MyUtils.getJSONType(msg.obj.toString()))) {
                                    if ("RELOGIN".equals(msg.obj.toString())) {
                                        LoginService.getInstance().startOAService();
                                    }
                                }
                            } catch (JSONException e) {
                            }
                        }
                        // 图书管理
                        getBookCount();
                        break;
                    default:
                        getBookCount();
                        break;
                }
            }
        });
    }

    /**
     * 图书管理
     **/
    private void getBookCount() {
        // Without the "wdts" tag the book step is skipped and the repair step runs.
        if (!mStringBuilder.toString().contains("wdts")) {
            getWsbx();
            return;
        }
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("m", "zhxyXyfwTsxx/interfaceGetBookCount?");
        // This request always uses getZhxyToken, whatever URLUtils.FLAG holds.
        paramsMap.put("token", Preferences.getZhxyToken(mContext));
        getBookCount(paramsMap);
    }

    /**
     * 图书管理
     **/
    private void getBookCount(HashMap<String, String> paramsMap) {
        // The class name passed last is the type that this handler casts msg.obj to.
        UIHelper.getBeanList(paramsMap, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        if (msg.obj != null) {
                            HomeStartBeanResult bean = (HomeStartBeanResult) msg.obj;
                            // A code of "1" leaves the counter alone. Any other code, null
                            // included, reads getResult(). An exception there, such as from a null
                            // result, is swallowed.
                            if (!"1".equals(bean.getCode())) {
                                try {
                                    HomeStartBean rows = bean.getResult();
                                    start_book_tv.setText(MyUtils.getTYString(rows.getSyghts()));
                                    // The formatted value goes on screen, and the raw trimmed
                                    // value is saved under "tsgqsm".
                                    Preferences.setSharedPreferences(mContext, "tsgqsm", rows.getSyghts().trim());

                                } catch (Exception e) {
                                }
                            }
                        }
                        // 网上报修
                        getWsbx();
                        break;
                    default:
                        getWsbx();
                        break;
                }
            }
        }, "com.green.weclass.mvc.teacher.bean.HomeStartBeanResult");
    }

    /**
     * 网上报修
     **/
    private void getWsbx() {
        // The repair step is the last one. When the "wsbx" tag is missing, the spinner stops here
        // and the chain ends.
        if (!mStringBuilder.toString().contains("wsbx")) {
            mSwipeRefreshWidget.setRefreshing(false);
            return;
        }
        HashMap<String, String> reqParams = new HashMap<String, String>();
        reqParams.put("m", "workOrderProcessing/interfaceMyGdWwgsl?");
        reqParams.put("interfaceType", "hq");
        // This token is read with "" as its default.
        reqParams.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token", ""));
        getWsbx(reqParams);
    }

    /**
     * 网上报修
     **/
    private void getWsbx(HashMap<String, String> paramsMap) {
        UIHelper.getBeanList(paramsMap, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        if (msg.obj != null) {
                            HomeStartBeanResult bean = (HomeStartBeanResult) msg.obj;
                            // This step checks isSuccess() rather than the code field, reads
                            // getRows() rather than getResult(), and guards both nulls instead of
                            // catching.
                            if (bean.isSuccess()) { // 调用接口成功!
                                HomeStartBean rows = bean.getRows();
                                if (rows != null && rows.getWwgsl() != null) {
                                    wsbx_tv.setText(MyUtils.getTYString(rows.getWwgsl()));
                                    Preferences.setSharedPreferences(mContext, "wwgsl", rows.getWwgsl().trim());
                                }
                            }
                        }
                        // Both branches stop the spinner; nothing runs after this step.
                        mSwipeRefreshWidget.setRefreshing(false);
                        break;
                    default:
                        mSwipeRefreshWidget.setRefreshing(false);
                        break;
                }
            }
        }, "com.green.weclass.mvc.teacher.bean.HomeStartBeanResult");
    }

    /**
     * 下拉刷新
     **/
    @Override
    public void onRefresh() {
        // A refresh repeats the full chain in the same order as the first load.
        getAgencyWorkCountTD();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This runs for every request and result code. The "wsbx_sfbx" flag is cleared before
        // reloading, so one set flag triggers one refresh, and only the repair count is reloaded.
        boolean wsbx_sfbx = Preferences.getBoolSharedPreferences(mContext, "wsbx_sfbx", false);
        if (wsbx_sfbx) {
            Preferences.setBoolSharedPreferences(mContext, "wsbx_sfbx", false);
            mSwipeRefreshWidget.measure(0, 0);
            mSwipeRefreshWidget.setRefreshing(true);
            getWsbx();
        }
    }
}
