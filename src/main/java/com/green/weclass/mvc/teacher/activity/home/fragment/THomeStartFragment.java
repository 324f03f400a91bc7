/*
 * Builds a teacher home summary panel that fetches several counts one request at a time and links
 * each count to a detail screen. baseInit shows the pull-to-refresh spinner and calls getData,
 * which starts a chain: each request's Handler callback updates its views and then starts the next
 * request, chosen by MyUtils.getPackageType. The last step of the chain turns the spinner off. For
 * example, type 21 runs balance, books, repair count and room status; types 22 to 24 run books,
 * pending work and repair count; any other type runs only balance and books. Buttons publish a
 * HomeItems through the static MyUtils.CUR_HOME_ITEM before they launch a screen, and
 * onActivityResult reloads parts of the panel when a screen returns.
 */
package com.green.weclass.mvc.teacher.activity.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseFragment;
import com.green.weclass.mvc.student.activity.home.zxyfw.LibraryActivity;
import com.green.weclass.mvc.student.activity.home.zxyfw.ScrollableInsideFragmentActivity;
import com.green.weclass.mvc.student.bean.HomeItems;
import com.green.weclass.mvc.teacher.activity.DeviceControlActivityNew;
import com.green.weclass.mvc.teacher.activity.GPDAFragmentActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.znbx.ZhxyZnbxActivity;
import com.green.weclass.mvc.teacher.activity.home.zxyfw.ZhxyZxfwWdgzActivity;
import com.green.weclass.mvc.teacher.bean.HomeStartBean;
import com.green.weclass.mvc.teacher.bean.HomeStartBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.Toast;
import com.green.weclass.service.LoginService;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnRefreshListener so that a pull gesture reruns the same request chain as the first
 * load. The views found in baseInitView are kept as fields because the asynchronous handlers write
 * to them after that method has returned.
 */
public class THomeStartFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * Spinner shown while the request chain runs; every branch that ends the chain clears it.
     */
    private SwipeRefreshLayout mSwipeRefreshWidget;
    private TextView start_ykt_tv;// 一卡通余额
    private TextView start_book_tv;// 借阅图书
    private TextView agency_work_count_tv;// 待办工作
    private TextView wsbx_tv;// 未修报修
    private TextView fj_tv;// 房间

    /**
     * Visible only when the room status ispass is "1". Its click listener is replaced on each such
     * response, so it always carries the newest bean.
     */
    private Button jnkz_btn;
    /**
     * When no room is approved it acts as a clickable prompt; when a room is approved it acts as a
     * plain label and its listener is removed.
     */
    private TextView jnkz_dtv;
    private TextView jnkz_dtv2;
    private TextView jnkz_kttv;
    private TextView jnkz_kttv2;// 空调状态


    @Override
    protected int getContentLayout() {
        return R.layout.home_start_layout;
    }

    @Override
    protected void baseInitView() {
        super.baseInitView();

        mSwipeRefreshWidget = (SwipeRefreshLayout) mRootView.findViewById(R.id.swipe_refresh_widget);
        mSwipeRefreshWidget.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        mSwipeRefreshWidget.setOnRefreshListener(this);


        // Package types 22, 23 and 24 show the pending work row. Every other type leaves that row
        // as the layout declares it.
        if (MyUtils.getPackageType(mContext) == 22 || 23 == MyUtils.getPackageType(mContext) || 24 == MyUtils.getPackageType(mContext)) {
            LinearLayout agency_work_count_ll = (LinearLayout) mRootView.findViewById(R.id.agency_work_count_ll);
            agency_work_count_ll.setVisibility(View.VISIBLE);
        }
        // Type 21 shows the room control panel and hides the repair row. Types 22 to 24 show the
        // repair row instead. Any other type changes neither row.
        if (MyUtils.getPackageType(mContext) == 21) {
            LinearLayout jnkz_ll = (LinearLayout) mRootView.findViewById(R.id.jnkz_ll);
            jnkz_ll.setVisibility(View.VISIBLE);

            LinearLayout wsbx_ll = (LinearLayout) mRootView.findViewById(R.id.wsbx_ll);
            wsbx_ll.setVisibility(View.GONE);
        } else if (MyUtils.getPackageType(mContext) == 22 || 23 == MyUtils.getPackageType(mContext) || 24 == MyUtils.getPackageType(mContext)) {
            LinearLayout wsbx_ll = (LinearLayout) mRootView.findViewById(R.id.wsbx_ll);
            wsbx_ll.setVisibility(View.VISIBLE);
        }


        start_ykt_tv = (TextView) mRootView.findViewById(R.id.start_ykt_tv);
        start_book_tv = (TextView) mRootView.findViewById(R.id.start_book_tv);
        agency_work_count_tv = (TextView) mRootView.findViewById(R.id.agency_work_count_tv);
        jnkz_dtv = (TextView) mRootView.findViewById(R.id.jnkz_dtv);
        jnkz_dtv2 = (TextView) mRootView.findViewById(R.id.jnkz_dtv2);
        jnkz_kttv = (TextView) mRootView.findViewById(R.id.jnkz_kttv);
        jnkz_kttv2 = (TextView) mRootView.findViewById(R.id.jnkz_kttv2);
        wsbx_tv = (TextView) mRootView.findViewById(R.id.wsbx_tv);
        fj_tv = (TextView) mRootView.findViewById(R.id.fj_tv);


        // Each launcher builds a HomeItems with a fixed id and an INTEFACE_CZRZ_MAP entry looked
        // up by icon name. It assigns that item to MyUtils.CUR_HOME_ITEM before calling
        // startActivity, so the item is already in place when the new screen starts.
        Button start_ykt_pay_btn = (Button) mRootView.findViewById(R.id.start_ykt_pay_btn);
        start_ykt_pay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeItems homeItems = new HomeItems("一卡通信息", "icon_school_card", "2");
                homeItems.setId("186992AC0B634CF89C9086EB03ADEE21");
                homeItems.setInterfaceCzrz(MyUtils.INTEFACE_CZRZ_MAP.get("icon_school_card"));
                MyUtils.CUR_HOME_ITEM = homeItems;

                mContext.startActivity(new Intent(mContext, ScrollableInsideFragmentActivity.class));
            }
        });
        Button start_book_look_btn = (Button) mRootView.findViewById(R.id.start_book_look_btn);
        start_book_look_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same launch pattern as the card button, with the library item's id and
                // icon key.
                HomeItems homeItems = new HomeItems("我的图书", "icon_school_mybook", "8");
                homeItems.setId("402812F01DCC4C91B58C3D2A2CB158AC");
                homeItems.setInterfaceCzrz(MyUtils.INTEFACE_CZRZ_MAP.get("icon_school_mybook"));
                MyUtils.CUR_HOME_ITEM = homeItems;

                // Sets the three LibraryActivity keys back to "0" before the library screen opens.
                Preferences.setSharedPreferences(mContext, "LibraryActivity1", "0");
                Preferences.setSharedPreferences(mContext, "LibraryActivity2", "0");
                Preferences.setSharedPreferences(mContext, "LibraryActivity0", "0");

                Intent intent = new Intent(mContext, LibraryActivity.class);
                mContext.startActivity(intent);
            }
        });
        Button agency_work_look_btn = (Button) mRootView.findViewById(R.id.agency_work_look_btn);
        agency_work_look_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 22 opens the workflow web screen. The token depends on URLUtils.FLAG: 0
                // uses the shared zhxy token, and any other value uses the stored
                // tdoa_login_token. With a token of "abc", the TYPE extra becomes
                // "workflow/?token=abc&P=". Every other type opens the OA list instead.
                if (MyUtils.getPackageType(mContext) == 22) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, GPDAFragmentActivity.class);

                    String token = "";
                    if (URLUtils.FLAG == 0) {
                        token = Preferences.getZhxyToken(mContext);
                    } else {
                        token = Preferences.getSharedPreferences(mContext, "tdoa_login_token");
                    }
                    HomeItems homeItems = new HomeItems("工作流", "icon_workflow", "5");
                    homeItems.setId("AEA58FA943B44D5EADD101AA683B90F0");
                    homeItems.setInterfaceCzrz(MyUtils.INTEFACE_CZRZ_MAP.get("icon_workflow"));
                    MyUtils.CUR_HOME_ITEM = homeItems;
                    intent.putExtra("TYPE", "workflow/?token=" + token + "&P=");
                    startActivity(intent);
                } else {
                    // Sets the keys ZhxyZxfwWdgzActivity0 through ZhxyZxfwWdgzActivity5, six in
                    // all, back to "0" before the OA list opens.
                    for (int i = 0; i < 6; i++) {
                        Preferences.setSharedPreferences(mContext, "ZhxyZxfwWdgzActivity" + i, "0");
                    }
                    Intent intent = new Intent(mContext, ZhxyZxfwWdgzActivity.class);
                    intent.putExtra("TYPE", "oa");
                    mContext.startActivity(intent);
                }
            }
        });

        // Only looked up here. Its click listener is attached in getJnkz, once an approved room
        // arrives.
        jnkz_btn = (Button) mRootView.findViewById(R.id.jnkz_btn);
        Button wsbx_btn = (Button) mRootView.findViewById(R.id.wsbx_btn);
        wsbx_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The repair screen is started for a result so that onActivityResult runs when it
                // closes.
                HomeItems homeItems = new HomeItems("网上报修", "icon_wsbx", "20");
                homeItems.setId("7AC5702379CD420EA2A192B08D742214");
                homeItems.setInterfaceCzrz(MyUtils.INTEFACE_CZRZ_MAP.get("icon_wsbx"));
                MyUtils.CUR_HOME_ITEM = homeItems;

                Intent intent = new Intent(mContext, ZhxyZnbxActivity.class);
                // Request code 1 has no branch of its own in onActivityResult. This return is
                // acted on only through the wsbx_sfbx preference flag.
                startActivityForResult(intent, 1);
            }
        });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    protected void baseInit() {
        super.baseInit();

        // The layout is measured first so the indicator has a size before the view has been laid
        // out; setRefreshing(true) then shows it for the first load.
        mSwipeRefreshWidget.measure(0, 0);
        mSwipeRefreshWidget.setRefreshing(true);

        getData();
    }

    private void getData() {
        // Types 22 to 24 hide the card balance row, skip its request and start at the book count.
        // Other types start with the balance, and its handler then requests the book count.
        if (MyUtils.getPackageType(mContext) == 22 || 23 == MyUtils.getPackageType(mContext) || 24 == MyUtils.getPackageType(mContext)) {
            mRootView.findViewById(R.id.start_ykt_ll).setVisibility(View.GONE);
            getBookCount();
        } else {
            getYktye();
        }
    }

    private void getYktye() {
        // Each request is a parameter map handed to UIHelper.getBeanList. "m" names the server
        // method, and the other entries carry the token and arguments.
        HashMap<String, String> params = new HashMap<>();
        params.put("m", "zhxyXyfwYktSave/interfaceGetYktye?");
        params.put("token", Preferences.getZhxyToken(mContext));
        getYktye(params);
    }

    private void getYktye(HashMap<String, String> list) {
        // A Handler built with no Looper binds to the thread that calls this method, and
        // handleMessage runs on that same thread.
        Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only a what of 1 leads to reading msg.obj. Any other value goes straight to the
                // next request, so a failed balance request does not stop the chain.
                if (msg.what != 1) {
                } else {
                    if (msg.obj != null) {
                        HomeStartBeanResult mResult = ((HomeStartBeanResult) msg.obj);
                        // A code of "1" leaves the text unchanged, and any other code is read as
                        // data. A null result or a null balance throws inside the try; the
                        // exception is swallowed, and the previous text and preference stay as
                        // they were.
                        if (!"1".equals(mResult.getCode())) {
                            try {
                                HomeStartBean mBean = mResult.getResult();
                                start_ykt_tv.setText(MyUtils.getTYString(mBean.getYktye()));
                                // Saves the trimmed balance under the "yktye" key.
                                Preferences.setSharedPreferences(mContext, "yktye", mBean.getYktye().trim());
                            } catch (Exception e) {
                            }
                        }
                    }
                }
                // Runs for every message, so the book count is always requested after the balance
                // attempt, whatever its outcome.
                getBookCount();
            }
        };
        // The handler casts msg.obj to the result class whose name is passed here.
        UIHelper.getBeanList(list, mHandler, HomeStartBeanResult.class.getName());
    }

    private void getBookCount() {
        HashMap<String, String> params = new HashMap<>();
        params.put("m", "zhxyXyfwTsxx/interfaceGetBookCount?");
        params.put("token", Preferences.getZhxyToken(mContext));
        getBookCount(params);
    }

    private void getBookCount(HashMap<String, String> list) {
        Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what != 1) {
                } else {
                    if (msg.obj != null) {
                        HomeStartBeanResult mResult = ((HomeStartBeanResult) msg.obj);
                        // Uses the same code rule as the balance: "1" skips the update, and any
                        // other code shows the value and saves it, trimmed, under "tsgqsm".
                        if (!"1".equals(mResult.getCode())) {
                            try {
                                HomeStartBean mBean = mResult.getResult();
                                start_book_tv.setText(MyUtils.getTYString(mBean.getSyghts()));
                                Preferences.setSharedPreferences(mContext, "tsgqsm", mBean.getSyghts().trim());
                            } catch (Exception e) {
                            }
                        }
                    }
                }
                // Picks the next step by type. Type 21 goes to the repair count, types 22 to 24 go
                // to the pending work count, and any other type ends the chain here by clearing
                // the spinner.
                if (MyUtils.getPackageType(mContext) == 21) {
                    getWsbx();
                } else if (MyUtils.getPackageType(mContext) == 22 || 23 == MyUtils.getPackageType(mContext) || 24 == MyUtils.getPackageType(mContext)) {
                    getAgencyWorkCountTD();
                } else {
                    mSwipeRefreshWidget.setRefreshing(false);
                }
            }
        };
        UIHelper.getBeanList(list, mHandler, HomeStartBeanResult.class.getName());
    }

    /**
     * Builds the pending work request for workFlow/interfaceTodoCount. A FLAG of 0 sends the
     * shared zhxy token, and any other FLAG sends the stored gloa_login_token.
     */
    private void getAgencyWorkCount() {
        HashMap<String, String> params = new HashMap<>();
        params.put("m", "workFlow/interfaceTodoCount?");
        params.put("interfaceType", "gloa_oa");
        if (URLUtils.FLAG == 0) {
            params.put("token", Preferences.getZhxyToken(mContext));
        } else {
            params.put("token", Preferences.getSharedPreferences(mContext, "gloa_login_token"));
        }
        getAgencyWorkCount(params);
    }

    private void getAgencyWorkCount(HashMap<String, String> list) {
        Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what != 1) {
                } else {
                    if (msg.obj != null) {
                        try {
                            // This variant passes no bean class, so msg.obj is parsed as raw JSON
                            // text through toString. If success is true, num is shown and saved as
                            // "dbgzsl": for example, {"success":true,"num":4} shows 4. If success
                            // is false, msg is shown as a toast. A missing key throws a
                            // JSONException, which is swallowed.
                            JSONObject mJsonObject = new JSONObject(msg.obj.toString());
                            boolean success = mJsonObject.getBoolean("success");
                            if (success) {
                                agency_work_count_tv.setText(mJsonObject.getInt("num") + "");
                                Preferences.setSharedPreferences(mContext, "dbgzsl", mJsonObject.getInt("num") + "");
                            } else {
                                Toast.makeText(mJsonObject.getString("msg")).show();
                            }
                        } catch (JSONException e) {
                        }
                    }
                }
                // Types 21 to 24 continue to the repair count; any other type ends the chain by
                // clearing the spinner.
                if (MyUtils.getPackageType(mContext) == 21 || MyUtils.getPackageType(mContext) == 22 || 23 == MyUtils.getPackageType(mContext) || 24 == MyUtils.getPackageType(mContext)) {
                    getWsbx();
                } else {
                    mSwipeRefreshWidget.setRefreshing(false);
                }
            }
        };
        UIHelper.getBeanList(list, mHandler);
    }
    /**
     * Builds the pending work request for services_count.php. P and UID come from the stored
     * session_id and uid, LAST_UPDATE is sent empty, and the token follows the same FLAG rule as
     * the workflow button.
     */
    private void getAgencyWorkCountTD() {
        HashMap<String, String> params = new HashMap<>();
        params.put("m", "services_count.php?");
        params.put("interfaceType", "tdoa_mobile");
        params.put("post", "post");
        params.put("P", Preferences.getSharedPreferences(mContext, "session_id"));
        params.put("UID", Preferences.getSharedPreferences(mContext, "uid"));
        params.put("MODULES", "INIT");
        params.put("LAST_UPDATE", "");
        if (URLUtils.FLAG == 0) {
            params.put("token", Preferences.getZhxyToken(mContext));
        } else {
            params.put("token", Preferences.getSharedPreferences(mContext, "tdoa_login_token"));
        }
        getAgencyWorkCountTD(params);
    }
    private void getAgencyWorkCountTD(HashMap<String, String> list) {
        Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what != 1) {
                } else {
                    if (msg.obj != null) {
                        try {
                            // MyUtils.getJSONType decides how the raw reply is read. For an object
                            // with a "module" array, the "workflow" field of the array's first
                            // element is shown. An object without "module" changes nothing. An
                            // empty array makes getJSONObject(0) throw, and the catch absorbs it.
                            if ("jsonObject".equals(MyUtils.getJSONType(msg.obj.toString()))) {
                                JSONObject mJsonObject = new JSONObject(msg.obj.toString());
                                if (mJsonObject.has("module")) {
                                    JSONArray mModule = mJsonObject.getJSONArray("module");
                                    JSONObject mJsonObject2 = mModule.getJSONObject(0);
                                    agency_work_count_tv.setText(mJsonObject2.getString("workflow"));
                                }
                            } else if ("string".equals(MyUtils.getJSONType(msg.obj.toString()))) {
                                // A plain string reply of exactly "RELOGIN" calls
                                // LoginService.startOAService, and the count text stays as it was.
                                if ("RELOGIN".equals(msg.obj.toString())) {
                                    // token过期
                                    LoginService.getInstance().startOAService();
                                }
                            }
                        } catch (JSONException e) {
                        }
                    }
                }
                // Goes on to the repair count for types 21 to 24 even after RELOGIN or a parse
                // error. Any other type ends the chain here.
                if (MyUtils.getPackageType(mContext) == 21 || MyUtils.getPackageType(mContext) == 22 || 23 == MyUtils.getPackageType(mContext) || 24 == MyUtils.getPackageType(mContext)) {
                    getWsbx();
                } else {
                    mSwipeRefreshWidget.setRefreshing(false);
                }
            }
        };
        UIHelper.getBeanList(list, mHandler);
    }

    private void getWsbx() {
        HashMap<String, String> params = new HashMap<>();
        params.put("m", "workOrderProcessing/interfaceMyGdWwgsl?");
        params.put("interfaceType", "hq");
        // The repair count token is read from hn_login_token, with "" as the default when none is
        // stored.
        params.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token", ""));
        getWsbx(params);
    }

    private void getWsbx(HashMap<String, String> list) {
        Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what != 1) {
                } else {
                    if (msg.obj != null) {
                        HomeStartBeanResult mResult = ((HomeStartBeanResult) msg.obj);
                        // This handler checks isSuccess and reads getRows, whereas the balance and
                        // book handlers read getResult. A null bean or a null wwgsl leaves the
                        // text untouched, so trim runs only on a real value.
                        if (mResult.isSuccess()) {
                            HomeStartBean mBean = mResult.getRows();
                            if (mBean != null && mBean.getWwgsl() != null) {
                                wsbx_tv.setText(MyUtils.getTYString(mBean.getWwgsl()));
                                Preferences.setSharedPreferences(mContext, "wwgsl", mBean.getWwgsl().trim());
                            }
                        }
                    }
                }
                // Only type 21 goes on to the room status. For every other type this is the last
                // request, and it clears the spinner.
                if (MyUtils.getPackageType(mContext) == 21) {
                    getJnkz();
                } else {
                    mSwipeRefreshWidget.setRefreshing(false);
                }
            }
        };
        UIHelper.getBeanList(list, mHandler, HomeStartBeanResult.class.getName());
    }

    private void getJnkz() {
        HashMap<String, String> params = new HashMap<>();
        params.put("m", "/Service1.asmx/roomontimeinfo?");
        params.put("interfaceType", "ZYKGinterface");
        // tid is the stored user name from Preferences.getZhxyUseName.
        params.put("tid", Preferences.getZhxyUseName(mContext));
        getJnkz(params);
    }

    private void getJnkz(HashMap<String, String> list) {

        Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Last link of the chain. A what other than 1 clears the spinner at once; the
                // success path clears it after the views have been updated.
                if (msg.what != 1) {
                    mSwipeRefreshWidget.setRefreshing(false);
                } else {
                    if (msg.obj != null) {
                        HomeStartBeanResult mResult = ((HomeStartBeanResult) msg.obj);
                        if (mResult.isSuccess()) {
                            HomeStartBean mBean = mResult.getRows();
                            // ispass selects one of four layouts. "-1" means no room, and the
                            // prompt links to the device screen. "0" means the named room is under
                            // review. "1" means approved, and the button and status rows appear.
                            // Any other value, including null, gives a no data prompt. Each
                            // listener captures mBean, so a click sends this response's bean as
                            // the "BEAN" extra.
                            if ("-1".equals(mBean.getIspass())) {
                                fj_tv.setText("");
                                jnkz_btn.setVisibility(View.GONE);

                                mRootView.findViewById(R.id.jnkz_ktkz_ll).setVisibility(View.GONE);
                                // Html.fromHtml renders the font tag, so only the trailing link
                                // phrase is coloured.
                                jnkz_dtv.setText(Html.fromHtml("暂未申请房间，<font color='#2baef1'>去申请</font>"));
                                jnkz_dtv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(mContext, DeviceControlActivityNew.class).putExtra("BEAN", mBean);
                                        // Request code 3 makes onActivityResult reload the room
                                        // status when the device screen returns, unless the
                                        // wsbx_sfbx flag is set at that moment.
                                        startActivityForResult(intent, 3);
                                    }
                                });
                            } else if ("0".equals(mBean.getIspass())) {
                                fj_tv.setText(mBean.getRname());
                                jnkz_btn.setVisibility(View.GONE);

                                mRootView.findViewById(R.id.jnkz_ktkz_ll).setVisibility(View.GONE);
                                jnkz_dtv.setText(Html.fromHtml("您申请的房间：" + mBean.getRname() + "正在审核中，<font color='#2baef1'>去查看</font>"));
                                jnkz_dtv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(mContext, DeviceControlActivityNew.class).putExtra("BEAN", mBean);
                                        startActivityForResult(intent, 3);
                                    }
                                });
                            } else if ("1".equals(mBean.getIspass())) {
                                fj_tv.setText(mBean.getRname());
                                jnkz_btn.setVisibility(View.VISIBLE);
                                jnkz_btn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(mContext, DeviceControlActivityNew.class).putExtra("BEAN", mBean);
                                        startActivityForResult(intent, 3);
                                    }
                                });

                                mRootView.findViewById(R.id.jnkz_ktkz_ll).setVisibility(View.VISIBLE);
                                jnkz_dtv.setText(mContext.getString(R.string.dkzq));
                                // Removes any prompt listener left by an earlier response that was
                                // not approved, so the label is not clickable in this state.
                                jnkz_dtv.setOnClickListener(null);
                                jnkz_kttv.setText(mContext.getString(R.string.ktkzq));
                                // An empty or null status string shows "--" instead.
                                if (TextUtils.isEmpty(mBean.getDzt())) {
                                    jnkz_dtv2.setText("--");
                                } else {
                                    jnkz_dtv2.setText(mBean.getDzt());
                                }
                                if (TextUtils.isEmpty(mBean.getKtzt())) {
                                    jnkz_kttv2.setText("--");
                                } else {
                                    jnkz_kttv2.setText(mBean.getKtzt());
                                }
                            } else {
                                fj_tv.setText("");
                                jnkz_btn.setVisibility(View.GONE);

                                mRootView.findViewById(R.id.jnkz_ktkz_ll).setVisibility(View.GONE);
                                jnkz_dtv.setText("暂无数据");
                                jnkz_dtv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(mContext, DeviceControlActivityNew.class).putExtra("BEAN", mBean);
                                        // This fallback uses request code 1, which
                                        // onActivityResult does not treat as a room reload; only
                                        // the wsbx_sfbx flag leads to a reload when this screen
                                        // returns.
                                        startActivityForResult(intent, 1);
                                    }
                                });
                            }
                        }
                    }
                    // Reached whether or not the response succeeded or carried a bean, and ends
                    // the refresh.
                    mSwipeRefreshWidget.setRefreshing(false);
                }
            }
        };
        UIHelper.getBeanList(list, mHandler, HomeStartBeanResult.class.getName());
    }

    @Override
    public void onRefresh() {
        // A pull gesture restarts the whole chain from getData. SwipeRefreshLayout shows its own
        // indicator during the gesture, so no setRefreshing(true) call is needed here.
        getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The wsbx_sfbx flag takes priority over the request code. When it is set, it is cleared
        // first so the reload runs once, the spinner is shown, and the chain restarts at the
        // repair count, which for type 21 continues to the room status.
        if (Preferences.getBoolSharedPreferences(mContext, "wsbx_sfbx", false)) {
            Preferences.setBoolSharedPreferences(mContext, "wsbx_sfbx", false);

            mSwipeRefreshWidget.measure(0, 0);
            mSwipeRefreshWidget.setRefreshing(true);

            getWsbx();
        } else if (requestCode == 3) {
            getJnkz();
        }
    }
}
