/*
 * Shows an all-apps screen with two grids: a recently used row of at most eight items, and a list
 * of app groups that each hold their own grid. Outside edit mode, tapping an item records its icon
 * at the front of the shared recent list in DemoConfig and starts the activity linked to that
 * icon. The title bar toggle turns on edit mode, where taps on group items add or remove icons in
 * the saved home page list instead of opening them. The recent list is saved to preferences in
 * onDestroy, and leaving by the back button after any edit reports RESULT_OK.
 */
package com.green.weclass.mvc.demo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.HomeServiceBean;
import com.green.weclass.mvc.student.bean.HomeServiceItemBean;
import com.green.weclass.mvc.teacher.activity.GPDAFragmentActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.znwx.ZhxyZnwxActivity;
import com.green.weclass.mvc.teacher.activity.home.zxyfw.WorkflowActivity;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class DHomeAppsActivity extends BaseActivity {

    @BindView(R.id.home_zjsy_rv)
    RecyclerView home_zjsy_rv;

    @BindView(R.id.home_allapp_rv)
    RecyclerView home_allapp_rv;

    private DAppsAdapter mZjsyAdapter;

    private BaseRecyclerAdapter mAllAppAdapter;

    private List<HomeServiceItemBean> homeApps = new ArrayList<>();

    private List<HomeServiceBean> homeAllApps = new ArrayList<>();

    /**
     * The group adapter reads this while binding, and each toggle calls notifyDataSetChanged so
     * every group is rebound with the new value.
     */
    boolean isEdit = false;

    /**
     * Set the first time edit mode is entered and never cleared, so going back after any edit
     * session reports a result even if nothing changed.
     */
    private boolean yEdit = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dhome_allapps_layout;
    }

    @Override
    public void baseSetContentView(Bundle bundle) {
        setTextView("全部应用");
        initZjsyHomeApps();
    }

    @Override
    public void looperContentView() {
        super.looperContentView();
        titlebarTextRight.setVisibility(View.VISIBLE);
        titlebarTextRight.setText("编辑");
        // The tag holds the current mode: 0 means the button offers Edit, and 1 means it offers
        // Done.
        titlebarTextRight.setTag(0);
        titlebarTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((int) v.getTag() == 0) {
                    isEdit = true;
                    yEdit = true;
                    titlebarTextRight.setText("完成");
                    titlebarTextRight.setTag(1);
                    // Rebinding the groups builds fresh inner adapters that pick up isEdit. The
                    // recent row keeps its own adapter, whose edit flag stays false, so its items
                    // still open when tapped.
                    mAllAppAdapter.notifyDataSetChanged();
                } else {
                    titlebarTextRight.setText("编辑");
                    titlebarTextRight.setTag(0);
                    isEdit = false;
                    mAllAppAdapter.notifyDataSetChanged();
                }
            }
        });
        initAllHomeApps();
    }


    private void initZjsyHomeApps() {
        // Copies the group references into a new list. The item beans inside are shared with
        // DemoConfig.ALL_APP_LIST, so later setEditType calls change them there too.
        homeAllApps.addAll(DemoConfig.ALL_APP_LIST);

        // With no recorded icons, the method returns before the recent grid gets a layout manager
        // or an adapter.
        if (DemoConfig.zjsyHomeAppsLeve == null || DemoConfig.zjsyHomeAppsLeve.size() == 0) {
            return;
        }
        // Walks the recorded icons in order and adds the first item whose icon matches, so the
        // grid keeps the recent order. For example, icons [b, a] give item b and then item a. Once
        // eight items are added, later icons add nothing.
        for (int i = 0; i < DemoConfig.zjsyHomeAppsLeve.size(); i++) {
            // Stop at the first matching icon across all groups
            search:
            for (int j = 0; j < homeAllApps.size(); j++) {
                HomeServiceBean bean = homeAllApps.get(j);
                for (int m = 0; m < bean.getList().size(); m++) {
                    HomeServiceItemBean itemBean = bean.getList().get(m);
                    if (DemoConfig.zjsyHomeAppsLeve.get(i).equals(itemBean.getIcon()) && homeApps.size() < 8) {
                        homeApps.add(itemBean);
                        break search;
                    }
                }
            }
        }
        //设置为四个一排
        GridLayoutManager allAppGridLeve = new GridLayoutManager(mContext, 4);
        home_zjsy_rv.setLayoutManager(allAppGridLeve);
        mZjsyAdapter = new DAppsAdapter(homeApps, mContext);
        //设置适配器
        home_zjsy_rv.setAdapter(mZjsyAdapter);
        //设置单个点击事件
        mZjsyAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                HomeServiceItemBean bean = (HomeServiceItemBean) mZjsyAdapter.getItem(position);
                openActivity(bean);
            }
        });
    }


    private void initAllHomeApps() {
        MyUtils.setRecyclerView(mContext, home_allapp_rv, 1);
        mAllAppAdapter = getAdapter();
        home_allapp_rv.setAdapter(mAllAppAdapter);
    }


    /**
     * Any exception during lookup or launch is printed and swallowed, so a failed tap leaves the
     * screen as it was. The icon is recorded as recent before the lookup, so an icon with no
     * linked activity still enters the recent list, even though it only shows a toast.
     */
    final void openActivity(HomeServiceItemBean bean) {
        try {

            String icon = bean.getIcon();
            addZjsy(icon);
            // An empty icon-to-activity map is refilled by MyUtils.getIconActivity, and its result
            // is stored under the LOAD_ACTIVITY preference.
            if (MyUtils.ICON_ACTICITY_MAP.size() == 0) {//重新加载map
                Preferences.setBoolSharedPreferences(mContext, "LOAD_ACTIVITY",
                        MyUtils.getIconActivity(mContext));
            }
            String activity = MyUtils.ICON_ACTICITY_MAP.get(icon);
            if (activity == null) {
                Toast.makeText(mContext.getResources().getString(R.string.development_please_look_forward_to)).show();
                return;
            }
            Intent intent = new Intent();
            String zhxyToken;// 智慧校园token
            // URLUtils.FLAG decides where the token comes from: 0 reads the stored campus token,
            // and any other value reads the tdoa_login_token preference.
            if (0 == URLUtils.FLAG) {
                zhxyToken = Preferences.getZhxyToken(mContext);
            } else {
                zhxyToken = Preferences.getSharedPreferences(mContext, "tdoa_login_token");
            }
            // The contains check is a substring test on the array's string form, but the loop
            // needs an exact match, so a partial match adds no extra. When a match is found,
            // position is the icon's index in DATA_SERVICE.
            if (MyUtils.DATA_SERVICE_S.toString().contains(icon)) {
                for (int i = 0; i < MyUtils.DATA_SERVICE.length; i++) {
                    if (icon.equals(MyUtils.DATA_SERVICE[i])) {
                        intent.putExtra("position", i);
                        break;
                    }
                }
            }else if ("icon_work".equals(icon)) {// 工作管理
                intent.putExtra("TYPE", "oa");
            } else if ("icon_notice".equals(icon)) {// 通知公告
                intent.putExtra("TYPE", 0);
            } else if ("icon_tzgg".equals(icon)) {// 通知公告
                intent.putExtra("TYPE", 1);
            } else if ("oa_notice".equals(icon)) {// 学校通知
                intent.putExtra("TYPE", "notify/?token=" + zhxyToken
                        + "&P=");
            } else if ("icon_job_log".equals(icon)) {
                intent.putExtra("TYPE", "diary/?token=" + zhxyToken
                        + "&P=");
            } else if ("oa_email".equals(icon)) {// 邮件管理
                intent
                        .putExtra("TYPE", "email/?token=" + zhxyToken
                                + "&P=");
            }
            // A function order of 22 takes precedence over the icon lookup and opens
            // ZhxyZnwxActivity, keeping any extras set above.
            if ("22".equals(bean.getFunctionorder())) {
                intent.setClass(mContext, ZhxyZnwxActivity.class);
            } else if ("icon_workflow".equals(icon)) {//公文审批
                // The workflow target depends on the configured base address. One fixed address
                // gets a full GLOA_OA URL and WorkflowActivity; any other address gets a relative
                // path and GPDAFragmentActivity.
                if (URLUtils.TDOA_BASE_IP.equals("203.0.113.10:8090")) {
                    intent.putExtra("TYPE", URLUtils.GLOA_OA + "workFlowController.do?" +
                            "flowsListForAndroid&token=" + zhxyToken);
                    intent.setClass(mContext, WorkflowActivity.class);
                } else {
                    intent.putExtra("TYPE", "workflow/?token=" + zhxyToken
                            + "&P=");
                    intent.setClass(mContext, GPDAFragmentActivity.class);
                }
            } else {
                // Every other icon starts the class name found in the map, inside this app's own
                // package.
                intent.setClassName(
                        mContext.getPackageName(),
                        activity);
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Keeps the recent list newest first, with at most eight entries. A new icon goes in at the
     * front, and the last entry is dropped once the size passes eight; an icon already present
     * keeps its place. For example, with eight icons stored, tapping a new one gives nine, and
     * then the ninth is removed.
     */
    private void addZjsy(String icon) {
        boolean flag = true;
        for (int i = 0; i < DemoConfig.zjsyHomeAppsLeve.size(); i++) {
            if (icon.equals(DemoConfig.zjsyHomeAppsLeve.get(i))) {
                flag = false;
            }
        }
        if (flag) {
            DemoConfig.zjsyHomeAppsLeve.add(0, icon);
        }
        if (DemoConfig.zjsyHomeAppsLeve.size() > 8) {
            DemoConfig.zjsyHomeAppsLeve.remove(DemoConfig.zjsyHomeAppsLeve.size() - 1);
        }

    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.titlebar_left) {
            if (yEdit) {
                setResult(RESULT_OK);
            }
            mAppManager.removeActivity();
        }
    }


    private BaseRecyclerAdapter getAdapter() {
        return new BaseRecyclerAdapter(this.homeAllApps, this.mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder myViewHolder, int position) {
                if (myViewHolder instanceof ItemViewHolder) {
                    HomeServiceBean bean = (HomeServiceBean) this.getItem(position);
                    ItemViewHolder holder = (ItemViewHolder) myViewHolder;

                    holder.allapp_tv.setText(MyUtils.getTYString(bean.getName()));
                    //设置为四个一排
                    GridLayoutManager allAppGridLeve = new GridLayoutManager(mContext, 4);
                    holder.home_appapp_rv.setLayoutManager(allAppGridLeve);
                    DAppsAdapter adapter = new DAppsAdapter(bean.getList(), mContext);
                    adapter.setEdit(isEdit);
                    holder.home_appapp_rv.setAdapter(adapter);
                    //设置单个点击事件
                    adapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            HomeServiceItemBean bean = (HomeServiceItemBean) adapter.getItem(position);
                            // In edit mode, the tap edits the saved home page icon list under
                            // home_app_icons and redraws only that cell.
                            if (isEdit) {
                                List<String> list = Preferences.getListData("home_app_icons", String.class);
                                if (bean.getEditType() == 0) {
                                    //添加进去
                                    if (list.size() == 11) {
                                        Toast.makeText("首页最多显示11个功能模块").show();
                                        return;
                                    }
                                    list.add(bean.getIcon());
                                    Preferences.putListData("home_app_icons", list);
                                    bean.setEditType(1);
                                    adapter.notifyItemChanged(position);
                                } else {
                                    list.remove(bean.getIcon());
                                    Preferences.putListData("home_app_icons", list);
                                    bean.setEditType(0);
                                    adapter.notifyItemChanged(position);
                                }
                            } else {
                                openActivity(bean);
                            }
                        }
                    });
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_allapp_layout, null);
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(itemView);
            }

            class ItemViewHolder extends MyViewHolder {
                TextView allapp_tv;
                RecyclerView home_appapp_rv;

                public ItemViewHolder(View itemView) {
                    super(itemView, mListener, null);
                    allapp_tv = itemView.findViewById(R.id.allapp_tv);
                    home_appapp_rv = itemView.findViewById(R.id.home_appapp_rv);

                }
            }
        };
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null or empty recent list is not written, so whatever was stored before stays in
        // place.
        if (DemoConfig.zjsyHomeAppsLeve != null && DemoConfig.zjsyHomeAppsLeve.size() > 0) {
            Preferences.putListData("zjsy_home_app_icons", DemoConfig.zjsyHomeAppsLeve);
        }
    }

}
