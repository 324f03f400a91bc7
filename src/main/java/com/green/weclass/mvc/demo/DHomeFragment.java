/*
 * Builds a home screen with a search box, three count tiles, a contacts button and a four-column
 * grid of shortcut apps taken from the shared app list in DemoConfig. View setup first fills
 * DemoConfig.ALL_APP_LIST from bundled JSON if it is empty, then fills the grid by matching saved
 * icon names against that list, wires the click listeners and starts a chain of count requests.
 * Each count request starts only after the previous reply arrives, and every reply handler goes
 * through one StaleReplyFilter. Grid taps either open the app editor, whose OK result rebuilds the
 * grid, or map an icon name to an activity through MyUtils.ICON_ACTICITY_MAP; each opened icon is
 * also recorded in DemoConfig.zjsyHomeAppsLeve, which is saved on destroy.
 */
package com.green.weclass.mvc.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseFragment;
import com.green.weclass.mvc.student.activity.home.grfw.txl.ContactsActivity;
import com.green.weclass.mvc.student.activity.home.yyfw.ContextSearchActivity;
import com.green.weclass.mvc.student.activity.home.zxyfw.ScrollableInsideFragmentActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.HomeServiceBean;
import com.green.weclass.mvc.student.bean.HomeServiceItemBean;
import com.green.weclass.mvc.student.bean.LoginResult;
import com.green.weclass.mvc.teacher.activity.GPDAFragmentActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.znbx.ZhxyZnbxActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.znwx.ZhxyZnwxActivity;
import com.green.weclass.mvc.teacher.activity.home.zxyfw.WorkflowActivity;
import com.green.weclass.mvc.teacher.bean.HomeStartBean;
import com.green.weclass.mvc.teacher.bean.HomeStartBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.StaleReplyFilter;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.Toast;
import com.green.weclass.service.LoginService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DHomeFragment extends BaseFragment {

    @BindView(R.id.contact_img)
    ImageView contact_img;
    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.ykt_rl)
    RelativeLayout ykt_rl;
    @BindView(R.id.gzl_rl)
    RelativeLayout gzl_rl;
    @BindView(R.id.bxd_rl)
    RelativeLayout bxd_rl;
    @BindView(R.id.ykt_tv)
    TextView ykt_tv;
    @BindView(R.id.gzl_tv)
    TextView gzl_tv;
    @BindView(R.id.bxd_tv)
    TextView bxd_tv;
    @BindView(R.id.home_app_rv)
    RecyclerView home_app_rv;
    /**
     * Grid contents: the matched items in saved-icon order, then one trailing "more" entry. The
     * adapter is built from this list once, so rebuilds clear and refill it in place and then call
     * notifyDataSetChanged.
     */
    private List<HomeServiceItemBean> homeApps = new ArrayList<>();
    /**
     * Icon names read from the "home_app_icons" preference; on first run they are seeded from
     * DemoConfig.homeAppsLeve.
     */
    private List<String> homeIcons;
    private DAppsAdapter mAdapter;
    /**
     * Shared by all three count requests: each handler is wrapped by forRequest, and dropEarlier
     * is called in onDestroy.
     */
    private final StaleReplyFilter replies = new StaleReplyFilter();


    @Override
    protected int getContentLayout() {
        return R.layout.activity_dhome_layout;
    }

    @Override
    protected void baseInitView() {
        super.baseInitView();
        // initAllApps must run before initHomeApps, because notifyHomeApps returns early without
        // adding any grid items while ALL_APP_LIST is empty.
        initAllApps();
        initHomeApps();

        initTopView();
        // Loaded here because addZjsy changes this list on every grid tap and onDestroy writes it
        // back under the same key.
        DemoConfig.zjsyHomeAppsLeve = Preferences.getListData("zjsy_home_app_icons", String.class);
    }

    private void initTopView() {
        // Not focusable, so a tap opens the search screen instead of the keyboard.
        et_input.setFocusable(false);

        et_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, ContextSearchActivity.class));
            }
        });
        ykt_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, ScrollableInsideFragmentActivity.class));
            }
        });
        gzl_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent openClassDoc = new Intent();
                String token;
                // The token comes from the login chosen by URLUtils.FLAG; the host check below
                // then picks WorkflowActivity with a full URL or GPDAFragmentActivity with a
                // relative path, the same rule used for "icon_workflow" in openActivity.
                if (URLUtils.FLAG == 0) {//智慧校园
                    token = Preferences.getZhxyToken(mContext);
                } else {
                    token = Preferences.getSharedPreferences(mContext, "tdoa_login_token");
                }

                if (URLUtils.TDOA_BASE_IP.equals("203.0.113.10:8090")) {
                    openClassDoc.putExtra("TYPE", URLUtils.GLOA_OA + "workFlowController.do?flowsListForAndroid&token=" + token);
                    openClassDoc.setClass(mContext, WorkflowActivity.class);
                } else {
                    openClassDoc.putExtra("TYPE", "workflow/?token=" + token + "&P=");
                    openClassDoc.setClass(mContext, GPDAFragmentActivity.class);
                }
                startActivity(openClassDoc);
            }
        });
        bxd_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, ZhxyZnbxActivity.class));
            }
        });
        contact_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, ContactsActivity.class));
            }
        });
        // Starts the count chain: balance, then the pending-work count from one of two back ends,
        // then getWsbx.
        getYktye();
    }

    private void initAllApps() {
        try {
            // DemoConfig.ALL_APP_LIST is read through the class, so the bundled JSON is parsed
            // only while that list is empty, not once per fragment.
            if (DemoConfig.ALL_APP_LIST == null || DemoConfig.ALL_APP_LIST.size() <= 0) {
                Gson gson = new Gson();
                // The class is loaded by name and the parsed result is cast back to LoginResult;
                // if the class is not found, the exception is printed and the list stays empty.
                Class<?> registerClass = Class.forName("com.green.weclass.mvc.student.bean.LoginResult");
                LoginResult loginResult = (LoginResult) gson.fromJson(DemoConfig.ALL_APPS, registerClass);
                DemoConfig.ALL_APP_LIST.addAll(loginResult.getFunctions());
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void initHomeApps() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        home_app_rv.setLayoutManager(gridLayoutManager);
        mAdapter = new DAppsAdapter(homeApps, mContext);
        home_app_rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                HomeServiceItemBean bean = (HomeServiceItemBean) mAdapter.getItem(position);
                openActivity(bean);
            }
        });
        notifyHomeApps();
    }

    private void notifyHomeApps() {
        // With no app list the grid gets no items at all, not even the trailing "more" entry.
        if (DemoConfig.ALL_APP_LIST == null || DemoConfig.ALL_APP_LIST.size() == 0) return;
        homeIcons = Preferences.getListData("home_app_icons", String.class);
        // On first run, or if the saved list is empty, the defaults are copied in and saved so
        // later runs read them back.
        if (homeIcons == null || homeIcons.size() == 0) {
            if (homeIcons == null) {
                homeIcons = new ArrayList<>();
            }
            homeIcons.addAll(DemoConfig.homeAppsLeve);
            Preferences.putListData("home_app_icons", homeIcons);
        }
        // For each saved icon the groups are scanned in order, and the labeled break leaves both
        // inner loops at the first match. An icon found in two groups is therefore added once, and
        // an unknown icon is skipped: saved ["a","x"] with no "x" in any group gives [a, more].
        for (int i = 0; i < homeIcons.size(); i++) {
            // search every group until the icon's item is found
            search:
            for (int j = 0; j < DemoConfig.ALL_APP_LIST.size(); j++) {
                HomeServiceBean serviceBean = DemoConfig.ALL_APP_LIST.get(j);
                for (int k = 0; k < serviceBean.getList().size(); k++) {
                    HomeServiceItemBean itemBean = serviceBean.getList().get(k);
                    if (homeIcons.get(i).equals(itemBean.getIcon())) {
                        homeApps.add(itemBean);
                        // Sets edit type 1 on the matched bean, which is the same object held in
                        // ALL_APP_LIST.
                        itemBean.setEditType(1);
                        break search;
                    }
                }
            }
        }
        // Always added last; openActivity treats its icon "add_online" as the request to open the
        // editor.
        homeApps.add(new HomeServiceItemBean("more", "add_online", "1", "更多"));
        mAdapter.notifyDataSetChanged();
    }

    private void openActivity(HomeServiceItemBean itemBeen) {
        try {
            String name = itemBeen.getIcon();
            if ("add_online".equals(name)) {
                Intent intent = new Intent(mContext, DHomeAppsActivity.class);
                // onActivityResult ignores the request code and reacts to any RESULT_OK.
                startActivityForResult(intent, 1);
            } else {
                // Recorded before the activity lookup, so icons with no mapped activity are still
                // added to the list.
                addZjsy(name);
                // Fills the icon-to-activity map on first use and stores whether that load worked
                // under "LOAD_ACTIVITY".
                if (MyUtils.ICON_ACTICITY_MAP.size() == 0) {
                    Preferences.setBoolSharedPreferences(mContext, "LOAD_ACTIVITY", MyUtils.getIconActivity(mContext));
                }
                String activityName = MyUtils.ICON_ACTICITY_MAP.get(name);
                if (activityName == null) {
                    Toast.makeText(mContext.getResources().getString(R.string.development_please_look_forward_to)).show();
                } else {
                    Intent intent = new Intent();
                    String token;
                    if (URLUtils.FLAG == 0) {//智慧校园
                        token = Preferences.getZhxyToken(mContext);
                    } else {
                        token = Preferences.getSharedPreferences(mContext, "tdoa_login_token");
                    }
                    // A substring test on the whole DATA_SERVICE_S text comes first, then an exact
                    // match over DATA_SERVICE sets the index. A name that only matches part of an
                    // entry passes the first test but gets no "position" extra.
                    if (MyUtils.DATA_SERVICE_S.toString().contains(name)) {
                        for (int s = 0; s < MyUtils.DATA_SERVICE.length; s++) {
                            if (name.equals(MyUtils.DATA_SERVICE[s])) {
                                intent.putExtra("position", s);
                                break;
                            }
                        }
                    } else if ("icon_work".equals(name)) {
                        intent.putExtra("TYPE", "oa");
                    } else if ("icon_notice".equals(name)) {
                        intent.putExtra("TYPE", 0);
                    } else if ("icon_tzgg".equals(name)) {
                        intent.putExtra("TYPE", 1);
                    } else if ("oa_notice".equals(name)) {
                        intent.putExtra("TYPE", "notify/?token=" + token + "&P=");
                    } else if ("icon_job_log".equals(name)) {
                        intent.putExtra("TYPE", "diary/?token=" + token + "&P=");
                    } else if ("oa_email".equals(name)) {
                        intent.putExtra("TYPE", "email/?token=" + token + "&P=");
                    }
                    // Function order "22" takes priority over the icon name, and any TYPE extra
                    // set above stays on the intent.
                    if ("22".equals(itemBeen.getFunctionorder())) {
                        intent.setClass(mContext, ZhxyZnwxActivity.class);
                    } else if ("icon_workflow".equals(name)) {
                        if (URLUtils.TDOA_BASE_IP.equals("203.0.113.10:8090")) {
                            intent.putExtra("TYPE", URLUtils.GLOA_OA + "workFlowController.do?flowsListForAndroid&token=" + token);
                            intent.setClass(mContext, WorkflowActivity.class);
                        } else {
                            intent.putExtra("TYPE", "workflow/?token=" + token + "&P=");
                            intent.setClass(mContext, GPDAFragmentActivity.class);
                        }
                    } else {
                        // For all other icons the mapped class name is launched inside this
                        // package.
                        intent.setClassName(mContext.getPackageName(), activityName);
                    }
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void addZjsy(String name) {
        boolean flag = true;
        // Scans the whole list for the name. A new name goes to the front, while a name already in
        // the list keeps its place and is not moved up.
        for (int i = 0; i < DemoConfig.zjsyHomeAppsLeve.size(); i++) {
            if (name.equals(DemoConfig.zjsyHomeAppsLeve.get(i))) {
                flag = false;
            }
        }
        if (flag) {
            DemoConfig.zjsyHomeAppsLeve.add(0, name);
        }
        // At most one entry is removed per call. A full list of 8 plus a new name becomes 9, then
        // drops its last entry to return to 8.
        if (DemoConfig.zjsyHomeAppsLeve.size() > 8) {
            DemoConfig.zjsyHomeAppsLeve.remove(DemoConfig.zjsyHomeAppsLeve.size() - 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Cleared first so the rebuild, which rereads "home_app_icons", does not append to the
            // old items.
            homeApps.clear();
            notifyHomeApps();
        }
    }

    //获取一卡通余额
    private void getYktye() {
        HashMap<String, String> params = new HashMap<>();
        params.put("m", "zhxyXyfwYktSave/interfaceGetYktye?");
        params.put("token", Preferences.getZhxyToken(mContext));
        getYktye(params);
    }

    private void getYktye(HashMap<String, String> params) {
        // The reply is parsed as the named class before it reaches the handler, so msg.obj can be
        // cast directly.
        UIHelper.getBeanList(params, replies.forRequest(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    if (msg.obj != null) {
                        HomeStartBeanResult result = (HomeStartBeanResult) msg.obj;
                        // The tile is filled for any code other than "1". A missing result or
                        // balance throws inside the try, and the tile keeps its old text.
                        if (!"1".equals(result.getCode())) {
                            try {
                                HomeStartBean bean = result.getResult();
                                ykt_tv.setText(MyUtils.getTYString(bean.getYktye()) + " 元");
                                Preferences.setSharedPreferences(mContext, "yktye", bean.getYktye().trim());
                            } catch (Exception e) {
                            }
                        }
                    }
                    // Both outcomes continue the chain, so a failed balance request still starts
                    // the pending-work count.
                    if (URLUtils.GLOA_BASE_IP.contains("203.0.113.10:8090")) {
                        getAgencyWorkCount();
                    } else {
                        getAgencyWorkCountTD();
                    }
                } else {
                    if (URLUtils.GLOA_BASE_IP.contains("203.0.113.10:8090")) {
                        getAgencyWorkCount();
                    } else {
                        getAgencyWorkCountTD();
                    }
                }
            }
        }), "com.green.weclass.mvc.teacher.bean.HomeStartBeanResult");
    }

    //获取待办公文数量(智慧校园)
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

    private void getAgencyWorkCount(HashMap<String, String> params) {
        UIHelper.getBeanList(params, replies.forRequest(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    if (msg.obj != null) {
                        try {
                            // This request names no reply class, so msg.obj is handled as raw JSON
                            // text. On a false "success" the server's "msg" is shown as a toast,
                            // and a parse error is ignored.
                            JSONObject object = new JSONObject(msg.obj.toString());
                            if (object.getBoolean("success")) {
                                gzl_tv.setText(object.getInt("num") + " 个");
                                Preferences.setSharedPreferences(mContext, "dbgzsl", object.getInt("num") + "");
                            } else {
                                Toast.makeText(object.getString("msg")).show();
                            }
                        } catch (JSONException e) {
                        }
                    }

                    // getWsbx is called in every case, so the last tile is always requested.
                    getWsbx();
                } else {
                    getWsbx();
                }
            }
        }));
    }

    //获取待办公文数量(同达)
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

    private void getAgencyWorkCountTD(HashMap<String, String> params) {
        UIHelper.getBeanList(params, replies.forRequest(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    if (msg.obj != null) {
                        try {
                            // The reply is checked first to see whether it is a JSON object. The
                            // plain string "RELOGIN" restarts the login service instead of
                            // updating the tile.
                            String jsonType = MyUtils.getJSONType(msg.obj.toString());
                            if ("jsonObject".equals(jsonType)) {
                                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                                if (jsonObject.has("module")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("module");
                                    // Only the first module entry is read, and its "workflow" text
                                    // is shown as-is without the unit suffix. An empty array
                                    // throws JSONException, which is caught, leaving the tile
                                    // unchanged.
                                    JSONObject object = jsonArray.getJSONObject(0);
                                    gzl_tv.setText(object.getString("workflow"));
                                }
                            } else if ("string".equals(MyUtils.getJSONType(msg.obj.toString())) && "RELOGIN".equals(msg.obj.toString())) {
                                LoginService.getInstance().startOAService();
                            }
                        } catch (JSONException e) {
                        }
                    }
                    getWsbx();
                } else {
                    getWsbx();
                }
            }
        }));
    }

    //获取未完成保修数量
    private void getWsbx() {
        HashMap<String, String> params = new HashMap<>();
        params.put("m", "workOrderProcessing/interfaceMyGdWwgsl?");
        params.put("interfaceType", "hq");
        // Uses a third token source with an empty default, whatever URLUtils.FLAG is.
        params.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token", ""));
        getWsbx(params);
    }

    private void getWsbx(HashMap<String, String> params) {
        UIHelper.getBeanList(params, replies.forRequest(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Last step of the chain: no further request follows, and a failed reply leaves
                // the tile unchanged.
                if (msg.what == 1) {
                    if (msg.obj != null) {
                        HomeStartBeanResult result = (HomeStartBeanResult) msg.obj;
                        // Unlike the balance reply, success here is read from isSuccess and the
                        // data from getRows.
                        if (result.isSuccess()) {
                            HomeStartBean bean = result.getRows();
                            if (bean != null && bean.getWwgsl() != null) {
                                bxd_tv.setText(MyUtils.getTYString(bean.getWwgsl()) + " 个");
                                Preferences.setSharedPreferences(mContext, "wwgsl", bean.getWwgsl().trim());
                            }
                        }
                    }
                }
            }
        }), "com.green.weclass.mvc.teacher.bean.HomeStartBeanResult");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A count that comes after the fragment is destroyed (its views unbound) is dropped, and
        // the chain of counts stops there.
        replies.dropEarlier();
        // Saved only when the list is non-empty, so an empty list never overwrites the stored one.
        if (DemoConfig.zjsyHomeAppsLeve != null && DemoConfig.zjsyHomeAppsLeve.size() > 0) {
            Preferences.putListData("zjsy_home_app_icons", DemoConfig.zjsyHomeAppsLeve);
        }
    }

}
