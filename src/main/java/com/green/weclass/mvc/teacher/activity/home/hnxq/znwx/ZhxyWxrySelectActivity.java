/*
 * Lets the user pick repair staff for the work order passed in the intent and then dispatch it.
 * initData starts a fixed chain: getFirstData loads the first filter's options, its handler then
 * calls getSecondData, and that handler builds the two-tab drop-down menu and starts paging the
 * staff list through getData. Picking a filter option stores its code in firstCode or secondCode,
 * which getData reads, and restarts paging. Checkbox changes are written into each row's bean. The
 * title-bar action gathers the ids of the checked rows, asks for a remark in a popup, and posts a
 * "PG" edit with them. The params map is cleared and reused by both the paging request and the
 * dispatch request.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.znwx;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseBean;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.student.adapter.ComDDMAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ComDDMBean;
import com.green.weclass.mvc.teacher.bean.ComDDMBeanResult;
import com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult;
import com.green.weclass.mvc.teacher.bean.ZhxyWxryBean;
import com.green.weclass.mvc.teacher.bean.ZhxyWxryBeanResult;
import com.green.weclass.mvc.teacher.bean.ZhxyZnbxBean;
import com.green.weclass.other.cusView.DropDownMenu;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.BzPWUtil;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：（选择维修人员）
 */
public class ZhxyWxrySelectActivity extends BaseRecyclerViewActivity {
    /**
     * Options of the first filter tab, filled by firstHandler through mFirstAdapter, which wraps
     * this same list.
     */
    private List<ComDDMBean> mFirstLists = new ArrayList<ComDDMBean>();
    private DropDownMenu mDropDownMenu;
    private ComDDMAdapter mFirstAdapter;
    /**
     * Panels of the drop-down menu, in the same order as the labels in headers: the first filter,
     * then the second.
     */
    private List<View> popupViews = new ArrayList<>();
    private List<String> headers = new ArrayList<String>();
    private TextView contentView;
    private ComDDMAdapter mSecondAdapter;
    private LinearLayoutManager mDDMLayoutManager;
    private List<ComDDMBean> mSecondLists = new ArrayList<ComDDMBean>();
    /**
     * Work order read from the "BEAN" intent extra; only its id is sent when dispatching.
     */
    private ZhxyZnbxBean mBean;
    /**
     * An empty code means getData sends no "bm" filter. secondCode plays the same role for "gz".
     */
    private String firstCode = "";
    private String secondCode = "";
    private String firstCodeName = "";
    private String secondCodeName = "";
    /**
     * Remark taken from the tag of the popup view that was clicked, then sent as "bz".
     */
    private String bzString;
    /**
     * Staff rows backing the list adapter. getWxg reads them back through the adapter and skips
     * its last position.
     */
    private List<ZhxyWxryBean> beans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the value is already set while the base class runs
        // its own creation steps.
        isLoad = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        base_search_ll.setVisibility(View.GONE);
        mBean = (ZhxyZnbxBean) getIntent().getSerializableExtra("BEAN");
        titlebarTextRight.setVisibility(View.VISIBLE);
        setTextView(getString(R.string.gdpg));
        titlebarTextRight.setText(getString(R.string.gdpg));
        // The right title-bar text starts the dispatch flow. setBzxx refuses to go on while no row
        // is checked.
        titlebarTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBzxx();
            }
        });
        mDropDownMenu = (DropDownMenu) findViewById(R.id.information_ddm);
        mDropDownMenu.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();
        // The first panel's list uses a 3-column grid. mDDMLayoutManager is reassigned for the
        // second panel, so the field ends up holding the linear manager.
        View view1 = getLayoutInflater().inflate(R.layout.drop_down_menu_layout, null);
        RecyclerView menuListView = (RecyclerView) view1.findViewById(R.id.drop_down_menu_rv);
        mDDMLayoutManager = new GridLayoutManager(mContext, 3);
        menuListView.setLayoutManager(mDDMLayoutManager);
        mFirstAdapter = new ComDDMAdapter(mFirstLists, mContext, 1);
        menuListView.setAdapter(mFirstAdapter);
        // Marks the tapped option, shows its getBmmc name on the tab, and keeps its getId as the
        // filter code before reloading the list.
        mFirstAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                mFirstAdapter.setCheckItem(postion);
                String name = ((ComDDMBean) mFirstAdapter.getItem(postion)).getBmmc();
                mDropDownMenu.setTabText(name);
                firstCode = ((ComDDMBean) mFirstAdapter.getItem(postion)).getId();
                firstCodeName = ((ComDDMBean) mFirstAdapter.getItem(postion)).getBmmc();
                mDropDownMenu.closeMenu();
                displayLoading();
                // pageRestart reloads the staff list under the new filter, after displayLoading
                // has shown the loading view.
                pageRestart();
            }
        });
        View view2 = getLayoutInflater().inflate(R.layout.drop_down_menu_layout, null);
        RecyclerView menuListView2 = (RecyclerView) view2.findViewById(R.id.drop_down_menu_rv);
        mDDMLayoutManager = new LinearLayoutManager(mContext);
        menuListView2.setLayoutManager(mDDMLayoutManager);
        mSecondAdapter = new ComDDMAdapter(mSecondLists, mContext, 0);
        menuListView2.setAdapter(mSecondAdapter);
        // Same flow as the first panel, but the code comes from getDm and the label from getMc.
        mSecondAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                mSecondAdapter.setCheckItem(postion);
                String name = ((ComDDMBean) mSecondAdapter.getItem(postion)).getMc();
                mDropDownMenu.setTabText(name);
                secondCode = ((ComDDMBean) mSecondAdapter.getItem(postion)).getDm();
                secondCodeName = ((ComDDMBean) mSecondAdapter.getItem(postion)).getMc();
                mDropDownMenu.closeMenu();
                displayLoading();
                pageRestart();
            }
        });
        // Added in the same order that both getFirstData branches and secondHandler use when
        // filling headers.
        popupViews.add(view1);
        popupViews.add(view2);
        // An empty TextView is passed as the menu's content view.
        contentView = new TextView(this);
        displayLoading();
        // Starts the chain first options, then second options, then the menu, then the first page
        // of staff.
        getFirstData();
    }

    /**
     * With a network, the reply goes to firstHandler, which goes on to getSecondData. Without one,
     * the menu is built right away from the current labels and the chain still continues.
     */
    public void getFirstData() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("m", "hqBxWxry/interfaceWXBM?");//命令参数
            params.put("interfaceType", "hq");
            params.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token", ""));
            UIHelper.getBeanList(params, firstHandler, "com.green.weclass.mvc.teacher.bean.ComDDMBeanResult");
        } else {
            // Offline, firstCodeName is still empty on first load, so getTabLabel falls back to
            // the default tab titles.
            headers.clear();
            headers.add(getTabLabel(firstCodeName, getString(R.string.wxbm)));
            headers.add(getTabLabel(secondCodeName, getString(R.string.wxgz)));
            mDropDownMenu.setDropDownMenu(headers, popupViews, contentView);
            getSecondData();
        }
    }

    /**
     * Mirrors getFirstData. With a network, secondHandler finishes the setup. Offline, the menu is
     * rebuilt here and paging starts directly.
     */
    public void getSecondData() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("m", "common/interfaceGetTypeGroups?");//命令参数
            params.put("interfaceType", "hq");
            params.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token", ""));
            // Asks the common type-group endpoint for the group named by getSecondTypeGroups.
            params.put("typeGroups", getSecondTypeGroups());
            UIHelper.getBeanList(params, secondHandler, "com.green.weclass.mvc.teacher.bean.ComDDMBeanResult");
        } else {
            headers.clear();
            headers.add(getTabLabel(firstCodeName, getString(R.string.wxbm)));
            headers.add(getTabLabel(secondCodeName, getString(R.string.wxgz)));
            mDropDownMenu.setDropDownMenu(headers, popupViews, contentView);
            pageRestart();
        }
    }

    /**
     * Returns a one-element JSON array, [{"typeTable":"wxgz"}]. A put with a non-null string key
     * and string value does not throw, so the catch stays empty.
     */
    private String getSecondTypeGroups() {
        JSONArray jsonA = new JSONArray();
        JSONObject jason = new JSONObject();
        try {
            jason.put("typeTable", "wxgz");
        } catch (JSONException e) {
        }
        jsonA.put(jason);
        return jsonA.toString();
    }

    /**
     * Created on the main thread as a field, so replies are handled on the UI thread where
     * adapters and views can be touched.
     */
    Handler firstHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (msg.obj != null) {
                    ComDDMBeanResult result = (ComDDMBeanResult) msg.obj;
                    if (result.isSuccess()) {
                        List<ComDDMBean> lists = result.getRows();
                        int size = lists.size();
                        int index = 0;
                        // Appends every row and remembers the last row whose xzzt is "1" as the
                        // default. For example, flags 0,1,0,1 give index 3, and no "1" gives index
                        // 0.
                        for (int i = 0; i < size; i++) {
                            if ("1".equals(lists.get(i).getXzzt())) {
                                index = i;
                            }
                            mFirstAdapter.insert(lists.get(i), mFirstAdapter.getItemCount());
                        }
                        if (size > 0) {
                            // Reads from mFirstLists right after inserting through the adapter, so
                            // this relies on insert adding to that same list.
                            firstCode = mFirstLists.get(index).getId();
                            firstCodeName = mFirstLists.get(index).getBmmc();
                            mFirstAdapter.setCheckItem(index);
                        }
                    } else {
                        Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),
                                mContext.getResources().getString(R.string.get_data_exception));
                    }
                }
            }
            // Called on every outcome, including failure, a null reply and a non-success result,
            // so the menu is always built.
            getSecondData();
        }
    };
    Handler secondHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (msg.obj != null) {
                    ComDDMBeanResult result = (ComDDMBeanResult) msg.obj;
                    if (result.isSuccess()) {
                        List<ComDDMBean> lists = result.getRows();
                        int size = lists.size();
                        int index = 0;
                        // Same default-choice rule as the first handler, applied to the second
                        // filter's options.
                        for (int i = 0; i < size; i++) {
                            if ("1".equals(lists.get(i).getXzzt())) {
                                index = i;
                            }
                            mSecondAdapter.insert(lists.get(i), mSecondAdapter.getItemCount());
                        }
                        if (size > 0) {
                            secondCode = mSecondLists.get(index).getDm();
                            secondCodeName = mSecondLists.get(index).getMc();
                            mSecondAdapter.setCheckItem(index);
                        }
                    } else {
                        Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),
                                mContext.getResources().getString(R.string.get_data_exception));
                    }
                }
            }
            // Rebuilt after both option lists are in, so each tab shows either the chosen
            // default's name or its fallback title.
            headers.clear();
            headers.add(getTabLabel(firstCodeName, getString(R.string.wxbm)));
            headers.add(getTabLabel(secondCodeName, getString(R.string.wxgz)));
            mDropDownMenu.setDropDownMenu(headers, popupViews, contentView);
            // Loads the first page of staff only after both default filter codes are set.
            pageRestart();
        }
    };

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter(beans, mContext) {
            class ItemViewHolder extends MyViewHolder {
                TextView gz_tv;
                CheckBox wxry_cb;
                TextView bm_tv;
                TextView xm_tv;
                ExpandTvTv lxdh_ett;

                public ItemViewHolder(View view) {
                    super(view, mListener, mLongClickListener);
                    gz_tv = (TextView) view.findViewById(R.id.gz_tv);
                    bm_tv = (TextView) view.findViewById(R.id.bm_tv);
                    wxry_cb = (CheckBox) view.findViewById(R.id.wxry_cb);
                    xm_tv = (TextView) view.findViewById(R.id.xm_tv);
                    lxdh_ett = (ExpandTvTv) view.findViewById(R.id.lxdh_ett);
                }
            }

            @Override
            protected void onMyBindViewHolder(MyViewHolder holderB, int position) {
                if (holderB instanceof ItemViewHolder) {
                    final ZhxyWxryBean item = (ZhxyWxryBean) getItem(position);
                    ((ItemViewHolder) holderB).wxry_cb.setOnCheckedChangeListener(null);
                    if (item.isSelect()) {
                        ((ItemViewHolder) holderB).wxry_cb.setChecked(true);
                    } else {
                        ((ItemViewHolder) holderB).wxry_cb.setChecked(false);
                    }
                    ItemViewHolder holder = (ItemViewHolder) holderB;
                    holder.xm_tv.setText(item.getXm());
                    holder.gz_tv.setText(item.getGzmc());
                    holder.bm_tv.setText(item.getBmmc());
                    holder.lxdh_ett.setRightText(item.getSjh());
                    // Writes the checkbox state back to this row's bean, which getWxg reads later.
                    holder.wxry_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            item.setSelect(isChecked);
                        }
                    });
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflated with no parent, so full-width layout params are set by hand to keep
                // rows stretched across the list.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxywxryselect_item, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }
        };
        return adapter;
    }

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object o) {
        super.NetWorkSuccess(o);
        ZhxyWxryBeanResult result = (ZhxyWxryBeanResult) o;
        if (result.isSuccess()) {
            List lists = result.getRows();
            int size = lists.size();
            for (int i = 0; i < size; i++) {
                // Each row is inserted just before the adapter's last position. For example, with
                // 3 rows plus that last item the count is 4, so the next row goes in at position
                // 3.
                mAdapter.insert((BaseBean) lists.get(i), mAdapter.getItemCount() - 1);
            }
            // A count of 1 means only the last, non-data position is left, so no staff were loaded
            // and the result text is shown.
            if (mAdapter.getItemCount() == 1) {
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                rv_result_tv.setVisibility(View.GONE);
                // Fewer rows than the page size of 10 requested in getData means this was the last
                // page.
                if (size < 10) {
                    mAdapter.setendFooter(2);
                } else {
                    mAdapter.setendFooter(0);
                }
            }
        } else {
            hideLoading();
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),
                    mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        }
    }

    @Override
    protected void getData() {
        // isGetData lets the base class block a request. pageNum is raised first, so it names the
        // page being asked for.
        if (!isGetData()) {
            return;
        }
        pageNum++;
        // The params map is shared with setLczt, so it is cleared before each request.
        params.clear();
        params.put("m", "hqBxWxry/interfaceWXRY?");//命令参数
        params.put("interfaceType", "hq");
        params.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token", ""));
        // Filters are sent only when set. An empty code lists staff without that filter.
        if (!TextUtils.isEmpty(firstCode)) {
            params.put("bm", firstCode);
        }
        if (!TextUtils.isEmpty(secondCode)) {
            params.put("gz", secondCode);
        }
        params.put("page", pageNum + "");//当前第几页
        params.put("rows", "10");//每页几条
        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.teacher.bean.ZhxyWxryBeanResult");
    }

    /**
     * Joins the ids of checked rows over all loaded positions except the last, with commas and no
     * trailing comma. For example, checked ids a and c give "a,c".
     */
    private String getWxg() {
        StringBuilder zrrsb = new StringBuilder();
        int size = mAdapter.getItemCount() - 1;
        for (int i = 0; i < size; i++) {
            ZhxyWxryBean bean = (ZhxyWxryBean) mAdapter.getItem(i);
            if (bean.isSelect()) {
                if (TextUtils.isEmpty(zrrsb.toString())) {
                    zrrsb.append(bean.getId());
                } else {
                    zrrsb.append("," + bean.getId());
                }
            }
        }
        return zrrsb.toString();
    }

    private void setBzxx() {
        final String wxg = getWxg();
        if (TextUtils.isEmpty(wxg)) {
            Toast.makeText("请选择人员再进行此操作").show();
            return;
        }
        BzPWUtil bzUtil = new BzPWUtil();
        // finally makes setLczt run even if the tag is not a String. In that case bzString keeps
        // whatever value it had before.
        bzUtil.initView(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    bzString = (String) v.getTag();
                } catch (Exception e) {
                } finally {
                    setLczt(wxg);
                }
            }
        });
    }

    /**
     * Posts the "PG" edit for the order in mBean, with the joined staff ids and the remark.
     */
    private void setLczt(String wxg) {
        displayLoading();
        params.clear();
        params.put("m", "workOrderProcessing/interfaceHandleEdit?");
        params.put("interfaceType", "hq");
        params.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token", ""));
        params.put("type", "PG");
        params.put("id", mBean.getId());
        params.put("wxg", wxg);
        params.put("bz", bzString);
        UIHelper.getBeanList(params, saveDataHandler, "com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult");
    }

    /**
     * Clears the loading view first, then shows the server message, a server error, or a submit
     * error depending on the reply.
     */
    Handler saveDataHandler = new Handler() {
        public void handleMessage(Message msg) {
            hideLoading();
            if (msg.what == 1) {
                if (msg.obj != null) {
                    ZhxySaveDataBeanResult result = (ZhxySaveDataBeanResult) msg.obj;
                    if (result.isSuccess()) {
                        Toast.makeText(result.getMsg()).show();
                        // Sets RESULT_OK before the activity is removed, so the caller can react
                        // to the dispatch.
                        ZhxyWxrySelectActivity.this.setResult(RESULT_OK);
                        mAppManager.removeActivity();
                    } else {
                        Toast.makeText(result.getMsg()).show();
                    }
                } else {
                    Toast.makeText(getString(R.string.server_error)).show();
                }
            } else {
                Toast.makeText(getString(R.string.submitdata_error)).show();
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back in the title bar closes an open menu first and leaves the screen only when the
            // menu is closed.
            case R.id.titlebar_left://返回键
                if (mDropDownMenu.isShowing()) {
                    mDropDownMenu.closeMenu();
                } else {
                    mAppManager.removeActivity();
                }
                break;
            case R.id.rv_result_tv:
                // Only a tag of 1 on the result text triggers a reload.
                if ((Integer) v.getTag() == 1) {
                    pageRestart();
                }
                break;
            case R.id.bn_search://搜索键
                pageRestart();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule: close the open menu and consume the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns defString when oldString is empty or equals the "all" string. For example, "" gives
     * defString, and any other name is returned unchanged.
     */
    private String getTabLabel(String oldString, String defString) {
        String newString = oldString;
        if (TextUtils.isEmpty(oldString) || getString(R.string.all).equals(oldString)) {
            newString = defString;
        }
        return newString;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the stored flag is "2", it is reset to "0" and the whole filter-and-list chain is
        // reloaded.
        if ("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
            getFirstData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending replies are dropped so the handlers do not touch views after the activity is
        // destroyed.
        firstHandler.removeCallbacksAndMessages(null);
        secondHandler.removeCallbacksAndMessages(null);
        saveDataHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void pageRestart() {
        super.pageRestart();
    }
}
