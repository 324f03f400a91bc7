/*
 * A paged list of records fetched from the server, narrowed by a three-level cascading dropdown
 * filter, where each row can be swiped to delete or tapped to open a detail screen. initData
 * builds the three popup lists and starts a chain: getZeroData fills level zero, its handler calls
 * getFirstData with the chosen zeroCode, that handler calls getSecondData with firstCode, and the
 * last handler builds or updates the menu tabs and calls pageRestart. getData then sends whichever
 * codes are non-empty as filters, and NetWorkSuccess appends each returned page ahead of the
 * adapter's trailing footer. The code and name fields and isFirst are shared by all these steps,
 * so the chain must run in that order for a request to see the parent level's current code.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.lhkh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.student.adapter.ComDDMAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ComDDMBean;
import com.green.weclass.mvc.teacher.bean.ComDDMBeanResult;
import com.green.weclass.mvc.teacher.bean.ZhxyLhkhBean;
import com.green.weclass.mvc.teacher.bean.ZhxyLhkhBeanResult;
import com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult;
import com.green.weclass.other.cusView.DropDownMenu;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.green.weclass.other.enhanced.RecyclerTouchListener;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.PictrueUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Relies on inherited state from BaseRecyclerViewActivity, such as isLoad, isRefresh, pageNum,
 * pageSize, params, handler, mAdapter and the list views, which this class sets or reads but does
 * not declare.
 */
public class ZhxyLhkhActivity extends BaseRecyclerViewActivity {
    // 下拉、筛选数据
    private TextView contentView;
    /**
     * Holds the popup views in the order zero, first, second; this order must match the headers
     * list because both are passed together to setDropDownMenu.
     */
    private List<View> popupViews = new ArrayList<View>();
    /**
     * Cleared and refilled with three labels each time just before setDropDownMenu is called.
     */
    private List<String> headers = new ArrayList<String>();
    private DropDownMenu mDropDownMenu;
    private ComDDMAdapter mZeroAdapter, mFirstAdapter, mSecondAdapter;
    private List<ComDDMBean> mZeroLists = new ArrayList<>();
    private List<ComDDMBean> mFirstLists = new ArrayList<>();
    private List<ComDDMBean> mSecondLists = new ArrayList<>();
    /**
     * The "all" entry with an empty code that is put at position 0 of each list; each handler
     * builds a new one, so the field holds whichever was built last.
     */
    private ComDDMBean mComDDMBean;
    /**
     * Reassigned for each of the three popup lists; only the last manager stays in the field, and
     * each RecyclerView keeps its own.
     */
    private LinearLayoutManager mDDMLayoutManager;
    /**
     * An empty code means no filter at that level: getData leaves the matching parameter out,
     * while getFirstData and getSecondData still send it as an empty string.
     */
    private String zeroCode = "", firstCode = "", secondCode = "";
    /**
     * Read by getTabLabel and setCusTabText to label the tabs.
     */
    private String zeroCodeName = "", firstCodeName = "", secondCodeName = "";
    /**
     * True until the user picks an item at level zero or one; it decides whether the end of the
     * chain rebuilds the whole menu or only updates tab text. A pick at level two leaves it
     * unchanged.
     */
    private boolean isFirst = true;
    /**
     * Attached in onResume and detached in onPause, so it is registered only once per visible
     * period.
     */
    private RecyclerTouchListener onTouchListener;
    // 数据
    private List<ZhxyLhkhBean> beans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cleared before super.onCreate, so the base setup already sees false; here the first page
        // is loaded by the filter chain's pageRestart instead.
        isLoad = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        setTextView(getString(R.string.bjlhkh));
        isRefresh = false;
        titlebarTextRight.setVisibility(View.VISIBLE);
        titlebarTextRight.setText("考核");
        titlebarTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1 is not checked on return; onActivityResult uses the "lhkh_sx"
                // flag instead.
                startActivityForResult(new Intent(ZhxyLhkhActivity.this, ZhxyLhkhXzkhxActivity.class), 1);
            }
        });
        // 下拉
        mDropDownMenu = (DropDownMenu) findViewById(R.id.information_ddm);
        mDropDownMenu.setVisibility(View.VISIBLE);
        // 首次进入，清空
        Preferences.setSharedPreferences(mContext, "zhxy_yx", "");
        Preferences.setSharedPreferences(mContext, "zhxy_zy", "");
        Preferences.setSharedPreferences(mContext, "zhxy_bj", "");
    }

    @Override
    protected void initData() {
        super.initData();
        // 下拉
        mComDDMBean = new ComDDMBean();
        // Becomes position 0 of the level-zero list once zeroHandler prepends it, so picking it
        // sends an empty code.
        mComDDMBean.setName(getString(R.string.qbyx));
        mComDDMBean.setCode("");
        final View zeroView = getLayoutInflater().inflate(R.layout.drop_down_menu_layout, null);
        RecyclerView zero_rv = (RecyclerView) zeroView.findViewById(R.id.drop_down_menu_rv);
        mDDMLayoutManager = new LinearLayoutManager(mContext);
        zero_rv.setLayoutManager(mDDMLayoutManager);
        mZeroAdapter = new ComDDMAdapter(mZeroLists, mContext, 0);
        zero_rv.setAdapter(mZeroAdapter);
        mZeroAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A level-zero pick stores the code and name, then reloads level one for that
                // code; that reload goes on to level two and ends in pageRestart, so the list
                // refreshes with the new filter.
                mZeroAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(((ComDDMBean) mZeroAdapter.getItem(position)).getName());
                zeroCode = ((ComDDMBean) mZeroAdapter.getItem(position)).getCode();
                zeroCodeName = ((ComDDMBean) mZeroAdapter.getItem(position)).getName();
                mDropDownMenu.closeMenu();
                displayLoading();
                // Must be cleared before getFirstData so the handlers later in the chain update
                // only tab text instead of rebuilding the menu.
                isFirst = false;
                getFirstData();
            }
        });
        final View firstView = getLayoutInflater().inflate(R.layout.drop_down_menu_layout, null);
        RecyclerView first_rv = (RecyclerView) firstView.findViewById(R.id.drop_down_menu_rv);
        mDDMLayoutManager = new LinearLayoutManager(mContext);
        first_rv.setLayoutManager(mDDMLayoutManager);
        mFirstAdapter = new ComDDMAdapter(mFirstLists, mContext, 0);
        first_rv.setAdapter(mFirstAdapter);
        mFirstAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A level-one pick reloads only level two; zeroCode stays as it was.
                mFirstAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(((ComDDMBean) mFirstAdapter.getItem(position)).getName());
                firstCode = ((ComDDMBean) mFirstAdapter.getItem(position)).getCode();
                firstCodeName = ((ComDDMBean) mFirstAdapter.getItem(position)).getName();
                mDropDownMenu.closeMenu();
                displayLoading();
                isFirst = false;
                getSecondData();

            }
        });
        final View secondView = getLayoutInflater().inflate(R.layout.drop_down_menu_layout, null);
        RecyclerView second_rv = (RecyclerView) secondView.findViewById(R.id.drop_down_menu_rv);
        mDDMLayoutManager = new LinearLayoutManager(mContext);
        second_rv.setLayoutManager(mDDMLayoutManager);
        mSecondAdapter = new ComDDMAdapter(mSecondLists, mContext, 0);
        second_rv.setAdapter(mSecondAdapter);
        mSecondAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A level-two pick reloads no list and only restarts paging, so getData sends the
                // new secondCode; isFirst is not touched here.
                mSecondAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(((ComDDMBean) mSecondAdapter.getItem(position)).getName());
                secondCode = ((ComDDMBean) mSecondAdapter.getItem(position)).getCode();
                secondCodeName = ((ComDDMBean) mSecondAdapter.getItem(position)).getName();
                mDropDownMenu.closeMenu();
                displayLoading();
                pageRestart();
            }
        });
        // Added in tab order; later setCusTabText calls use index 2 for the level-one tab and 4
        // for the level-two tab.
        popupViews.add(zeroView);
        popupViews.add(firstView);
        popupViews.add(secondView);
        // An empty TextView passed to setDropDownMenu as the menu's content view.
        contentView = new TextView(this);
        // 滑动
        onTouchListener = new RecyclerTouchListener((Activity) mContext, rv_result_list);
        onTouchListener.setSwipeOptionViews(R.id.right_tv).setViewsToFade(R.id.arrows_iv)
                .setSwipeable(R.id.rowFG, R.id.rowBG, new RecyclerTouchListener.OnSwipeOptionsClickListener() {
                    @Override
                    public void onSwipeOptionClicked(int viewID, int position) {
                        switch (viewID) {
                            case R.id.right_tv:
                                // Sends the swiped row's id to the delete request; the list
                                // refreshes only if deleteDataHandler gets a success result.
                                deleteData(mAdapter.getItem(position).getId());
                                break;
                        }
                    }
                }).setClickable(new RecyclerTouchListener.OnRowClickListener() {
            @Override
            public void onRowClicked(int position) {
                // Needs at least one data row plus the footer, and skips the last position.
                // Example: 2 rows plus footer gives a count of 3, so positions 0 and 1 open the
                // detail screen and position 2 does nothing.
                if (mAdapter.getItemCount() > 1 && position < mAdapter.getItemCount() - 1) {
                    startActivity(new Intent(ZhxyLhkhActivity.this, ZhxyLhkhSubmitActivity.class).putExtra("TYPE", 1)
                            .putExtra("TITLE", ((ZhxyLhkhBean) mAdapter.getItem(position)).getEjxm())
                            .putExtra("BEAN", mAdapter.getItem(position)));
                }
            }

            @Override
            public void onIndependentViewClicked(int independentViewID, int position) {
                // Tapping the arrow opens the same swipe options that a swipe would reveal.
                onTouchListener.openSwipeOptions(position);
            }
        }).setIndependentViews(R.id.arrows_iv).setUnClickableRows(R.id.arrows_iv);
        // Starts the level zero, one, two chain; the first page is loaded only when that chain
        // reaches pageRestart.
        displayLoading();
        getZeroData();
    }

    /**
     * Hides loading first in every case. what 1 with a success result shows the server message and
     * restarts paging so the deleted row goes away; a failed result only shows the message, a null
     * object shows a server error, and any other what shows a submit error.
     */
    Handler deleteDataHandler = new Handler() {
        public void handleMessage(Message msg) {
            hideLoading();
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        ZhxySaveDataBeanResult result = (ZhxySaveDataBeanResult) msg.obj;
                        if (result.isSuccess()) {
                            Toast.makeText(result.getMsg()).show();
                            pageRestart();
                        } else {
                            Toast.makeText(result.getMsg()).show();
                        }
                    } else {
                        Toast.makeText(getString(R.string.server_error)).show();
                    }
                    break;
                default:
                    Toast.makeText(getString(R.string.submitdata_error)).show();
                    break;
            }
        }
    };

    /**
     * The response is parsed into the class named by the string and delivered to
     * deleteDataHandler.
     */
    private void deleteData(String id) {
        displayLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("m", "TXgBjlhpfjl/interfaceDoDelRpf?");
        params.put("interfaceType", "glxg");
        params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
        params.put("id", id);
        UIHelper.getBeanList(params, deleteDataHandler, "com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult");
    }

    /**
     * Prepends the "all" entry, appends the server rows, and selects position 0. It calls
     * getFirstData in every outcome, so the chain never stops at level zero. Unlike the other two
     * handlers it does not clear old items first; in this class getZeroData is called only from
     * initData.
     */
    Handler zeroHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        ComDDMBeanResult result = (ComDDMBeanResult) msg.obj;
                        if (result.isSuccess()) {
                            List<ComDDMBean> beans = result.getRows();
                            beans.add(0, mComDDMBean);
                            int i = 0, size = beans.size();
                            for (; i < size; i++) {
                                // Each item goes at the current end; the lines below read
                                // mZeroLists right away, relying on the adapter inserting into
                                // that same list.
                                mZeroAdapter.insert(beans.get(i), mZeroAdapter.getItemCount());
                            }
                            // 默认选中第一个
                            zeroCode = mZeroLists.get(0).getCode();
                            zeroCodeName = mZeroLists.get(0).getName();
                            mZeroAdapter.setCheckItem(0);
                        } else {
                            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),
                                    mContext.getResources().getString(R.string.get_data_exception));
                        }
                    }
                    // Runs even when the result was null or unsuccessful, so levels one and two
                    // still load.
                    getFirstData();
                    break;
                default:
                    getFirstData();
                    break;
            }
        }
    };

    /**
     * When offline it skips levels one and two entirely: it builds the tabs from the current names
     * and restarts paging.
     */
    public void getZeroData() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> params = new HashMap<>();
            // 获取院系列表
            params.put("m", "TWjcfSb/interfaceSelectYxList?");
            params.put("interfaceType", "glxg");
            params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
            UIHelper.getBeanList(params, zeroHandler, "com.green.weclass.mvc.teacher.bean.ComDDMBeanResult");
        } else {
            headers.clear();
            // Falls back to the default label while no name has been chosen.
            headers.add(getTabLabel(zeroCodeName, getString(R.string.qbyx)));
            headers.add(getTabLabel(firstCodeName, getString(R.string.qbzy)));
            headers.add(getTabLabel(secondCodeName, getString(R.string.qbbj)));
            mDropDownMenu.setDropDownMenu(headers, popupViews, contentView);
            pageRestart();
        }
    }

    /**
     * Removes all items first, so each reload replaces the list. On failure the list stays empty
     * unless no level-zero code is set.
     */
    Handler firstHandler = new Handler() {
        public void handleMessage(Message msg) {
            mFirstAdapter.removeAll();
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        ComDDMBeanResult result = (ComDDMBeanResult) msg.obj;
                        if (result.isSuccess()) {
                            List<ComDDMBean> beans = result.getRows();
                            // A fresh "all" entry with the level-one label and an empty code.
                            mComDDMBean = new ComDDMBean();
                            mComDDMBean.setName(getString(R.string.qbzy));
                            mComDDMBean.setCode("");
                            beans.add(0, mComDDMBean);
                            int i = 0, size = beans.size();
                            for (; i < size; i++) {
                                mFirstAdapter.insert(beans.get(i), mFirstAdapter.getItemCount());
                            }
                            // 默认选中第一个
                            firstCode = mFirstLists.get(0).getCode();
                            firstCodeName = mFirstLists.get(0).getName();
                            mFirstAdapter.setCheckItem(0);
                        } else {
                            // On a failed result with no level-zero filter, the list holds only
                            // the "all" entry. When a level-zero code is set, the failure is only
                            // logged and firstCode and firstCodeName keep their earlier values.
                            if (TextUtils.isEmpty(zeroCode)) {
                                List<ComDDMBean> beans = new ArrayList<>();
                                mComDDMBean = new ComDDMBean();
                                mComDDMBean.setName(getString(R.string.qbzy));
                                mComDDMBean.setCode("");
                                beans.add(0, mComDDMBean);
                                int i = 0, size = beans.size();
                                for (; i < size; i++) {
                                    mFirstAdapter.insert(beans.get(i), mFirstAdapter.getItemCount());
                                }
                                // 默认选中第一个
                                firstCode = mFirstLists.get(0).getCode();
                                firstCodeName = mFirstLists.get(0).getName();
                                mFirstAdapter.setCheckItem(0);
                            } else {
                                Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),
                                        mContext.getResources().getString(R.string.get_data_exception));
                            }
                        }
                    }
                    // The tab text changes only after a user pick; on the first pass the whole
                    // menu is built at the end of the chain.
                    if (!isFirst) {
                        mDropDownMenu.setCusTabText(firstCodeName, 2);
                    }
                    // Always goes on to level two, whatever the result was.
                    getSecondData();
                    break;
                default:
                    if (!isFirst) {
                        mDropDownMenu.setCusTabText(firstCodeName, 2);
                    }
                    getSecondData();
                    break;
            }
        }
    };

    /**
     * Sends zeroCode as yxdm even when it is empty. When offline, the first pass builds the menu
     * and later passes only update tab 2; both then restart paging. onResume also calls this after
     * a token failure.
     */
    public void getFirstData() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> params = new HashMap<>();
            // 获取专业列表
            params.put("m", "TWjcfSb/interfaceSelectZyList?");
            params.put("interfaceType", "glxg");
            params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
            params.put("yxdm", zeroCode);
            UIHelper.getBeanList(params, firstHandler, "com.green.weclass.mvc.teacher.bean.ComDDMBeanResult");
        } else if (isFirst) {
            headers.clear();
            headers.add(getTabLabel(zeroCodeName, getString(R.string.qbyx)));
            headers.add(getTabLabel(firstCodeName, getString(R.string.qbzy)));
            headers.add(getTabLabel(secondCodeName, getString(R.string.qbbj)));
            mDropDownMenu.setDropDownMenu(headers, popupViews, contentView);
            pageRestart();
        } else {
            mDropDownMenu.setCusTabText(firstCodeName, 2);
            pageRestart();
        }
    }

    /**
     * The last step of the chain: it fills level two the same way firstHandler fills level one,
     * then sets up the tabs and restarts paging in every outcome.
     */
    Handler secondHandler = new Handler() {
        public void handleMessage(Message msg) {
            mSecondAdapter.removeAll();
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        ComDDMBeanResult result = (ComDDMBeanResult) msg.obj;
                        if (result.isSuccess()) {
                            List<ComDDMBean> beans = result.getRows();
                            mComDDMBean = new ComDDMBean();
                            mComDDMBean.setName(getString(R.string.qbbj));
                            mComDDMBean.setCode("");
                            beans.add(0, mComDDMBean);
                            int i = 0, size = beans.size();
                            for (; i < size; i++) {
                                mSecondAdapter.insert(beans.get(i), mSecondAdapter.getItemCount());
                            }
                            // 默认选中第一个
                            secondCode = mSecondLists.get(0).getCode();
                            secondCodeName = mSecondLists.get(0).getName();
                            mSecondAdapter.setCheckItem(0);
                        } else {
                            // Mirrors firstHandler: with no level-one code a failure leaves only
                            // the "all" entry; otherwise the failure is only logged and the old
                            // code and name are kept.
                            if (TextUtils.isEmpty(firstCode)) {
                                List<ComDDMBean> beans = new ArrayList<>();
                                mComDDMBean = new ComDDMBean();
                                mComDDMBean.setName(getString(R.string.qbbj));
                                mComDDMBean.setCode("");
                                beans.add(0, mComDDMBean);
                                int i = 0, size = beans.size();
                                for (; i < size; i++) {
                                    mSecondAdapter.insert(beans.get(i), mSecondAdapter.getItemCount());
                                }
                                // 默认选中第一个
                                secondCode = mSecondLists.get(0).getCode();
                                secondCodeName = mSecondLists.get(0).getName();
                                mSecondAdapter.setCheckItem(0);
                            } else {
                                Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),
                                        mContext.getResources().getString(R.string.get_data_exception));
                            }
                        }
                    }
                    // While isFirst is still true, all three tabs are built with setDropDownMenu;
                    // after a pick, only tab 4 gets the new level-two name.
                    if (isFirst) {
                        headers.clear();
                        headers.add(getTabLabel(zeroCodeName, getString(R.string.qbyx)));
                        headers.add(getTabLabel(firstCodeName, getString(R.string.qbzy)));
                        headers.add(getTabLabel(secondCodeName, getString(R.string.qbbj)));
                        mDropDownMenu.setDropDownMenu(headers, popupViews, contentView);
                    } else {
                        mDropDownMenu.setCusTabText(secondCodeName, 4);
                    }
                    // Loads the first page using the codes settled by the chain.
                    pageRestart();
                    break;
                default:
                    if (isFirst) {
                        headers.clear();
                        headers.add(getTabLabel(zeroCodeName, getString(R.string.qbyx)));
                        headers.add(getTabLabel(firstCodeName, getString(R.string.qbzy)));
                        headers.add(getTabLabel(secondCodeName, getString(R.string.qbbj)));
                        mDropDownMenu.setDropDownMenu(headers, popupViews, contentView);
                    } else {
                        mDropDownMenu.setCusTabText(secondCodeName, 4);
                    }
                    pageRestart();
                    break;
            }
        }
    };

    /**
     * Sends firstCode as zydm even when it is empty; the offline branch does the same tab work as
     * secondHandler, then restarts paging.
     */
    public void getSecondData() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> params = new HashMap<>();
            // 获取班级列表
            params.put("m", "TWjcfSb/interfaceSelectBjList?");
            params.put("interfaceType", "glxg");
            params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
            params.put("zydm", firstCode);
            UIHelper.getBeanList(params, secondHandler, "com.green.weclass.mvc.teacher.bean.ComDDMBeanResult");
        } else {
            if (isFirst) {
                headers.clear();
                headers.add(getTabLabel(zeroCodeName, getString(R.string.qbyx)));
                headers.add(getTabLabel(firstCodeName, getString(R.string.qbzy)));
                headers.add(getTabLabel(secondCodeName, getString(R.string.qbbj)));
                mDropDownMenu.setDropDownMenu(headers, popupViews, contentView);
            } else {
                mDropDownMenu.setCusTabText(secondCodeName, 4);
            }
            pageRestart();
        }
    }

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    /**
     * Rows go in before the footer at getItemCount() - 1. A count of 1 afterwards means only the
     * footer is left, so the empty view shows with footer state 3. Otherwise a page shorter than
     * the pageCount of 10 sent by getData sets state 2 and a full page sets state 0. Example: 7
     * rows gives 2, and 10 rows gives 0.
     */
    @Override
    protected void NetWorkSuccess(Object obj) {
        super.NetWorkSuccess(obj);
        ZhxyLhkhBeanResult result = (ZhxyLhkhBeanResult) obj;
        if (result.isSuccess()) {
            List<ZhxyLhkhBean> beans = result.getRows();
            int i = 0, size = beans.size();
            for (; i < size; i++) {
                mAdapter.insert(beans.get(i), mAdapter.getItemCount() - 1);
            }
            if (mAdapter.getItemCount() == 1) {
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                rv_result_tv.setVisibility(View.GONE);
                if (size < 10) {
                    mAdapter.setendFooter(2);
                } else {
                    mAdapter.setendFooter(0);
                }
            }
        } else {
            // Only this failure branch calls hideLoading here.
            hideLoading();
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),
                    mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        }
    }

    @Override
    protected void getData() {
        // Returns without a request when the inherited isGetData check fails, leaving pageNum
        // unchanged.
        if (!isGetData()) {
            return;
        }
        // pageNo is sent after this increment.
        pageNum++;
        pageSize++;
        // params is an inherited shared map, so it is cleared to drop any filter from an earlier
        // request that is now empty.
        params.clear();
        params.put("m", "TXgBjlhpfjl/interfaceGetBjlhpfjlList?");
        params.put("interfaceType", "glxg");
        params.put("post", "post");
        params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
        // 院系
        if (!TextUtils.isEmpty(zeroCode)) {
            params.put("yxdm", zeroCode);
        }
        // 专业
        if (!TextUtils.isEmpty(firstCode)) {
            params.put("zydm", firstCode);
        }
        // 班级
        if (!TextUtils.isEmpty(secondCode)) {
            params.put("bjdm", secondCode);
        }
        // 关键字
        params.put("gjz", search_edit.getText().toString());
        // 当前页
        params.put("pageNo", pageNum + "");
        // 条数
        params.put("pageCount", "10");
        // The reply goes to the inherited handler.
        UIHelper.getBeanListPost(params, handler, "com.green.weclass.mvc.teacher.bean.ZhxyLhkhBeanResult");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                // Back in the title bar closes an open menu first and leaves the screen only when
                // no menu is showing.
                if (mDropDownMenu.isShowing()) {
                    mDropDownMenu.closeMenu();
                } else {
                    mAppManager.removeActivity();
                }
                break;
            case R.id.rv_result_tv:
                // The empty view retries only when its tag is 1; the tag is set outside this
                // class.
                if ((int) view.getTag() == 1) {
                    pageRestart();
                }
                break;
            case R.id.bn_search:
                pageRestart();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed to close an open menu; otherwise the base handling
        // runs.
        if (KeyEvent.KEYCODE_BACK == keyCode && mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns defaultLabel when codeName is empty or equals R.string.all, and otherwise codeName
     * itself. Example: "" gives the default label.
     */
    private String getTabLabel(String codeName, String defaultLabel) {
        if (TextUtils.isEmpty(codeName) || getString(R.string.all).equals(codeName)) {
            return defaultLabel;
        }
        return codeName;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-added on each resume to match the removal in onPause.
        rv_result_list.addOnItemTouchListener(onTouchListener);
        // A "TokenFailure" value of "2" is reset to "0" before acting, so it triggers once; the
        // chain then restarts from level one, not level zero.
        if ("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
            getFirstData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        rv_result_list.removeOnItemTouchListener(onTouchListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages on the four handlers declared here so none run after the activity
        // is gone; the inherited handler is not touched here.
        zeroHandler.removeCallbacksAndMessages(null);
        firstHandler.removeCallbacksAndMessages(null);
        secondHandler.removeCallbacksAndMessages(null);
        deleteDataHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        // Binds ZhxyLhkhBean rows from beans; the base adapter supplies the footer.
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter(beans, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                // Only ItemViewHolder rows are bound here; other holder types are left to the base
                // adapter.
                if (holder instanceof ItemViewHolder) {
                    final ZhxyLhkhBean bean = (ZhxyLhkhBean) getItem(position);
                    ItemViewHolder vh = (ItemViewHolder) holder;
                    // Reset on every bind because holders are recycled. The delete background,
                    // arrow and tag 1 are turned on only when Preferences.getZhxyXgh matches the
                    // bean's getPfby.
                    vh.rowBG.setVisibility(View.INVISIBLE);
                    vh.zhxy_lhkh_ll.setTag(0);
                    vh.arrows_iv.setVisibility(View.INVISIBLE);
                    if (Preferences.getZhxyXgh(mContext).equals(bean.getPfby())) {
                        vh.rowBG.setVisibility(View.VISIBLE);
                        vh.arrows_iv.setVisibility(View.VISIBLE);
                        vh.zhxy_lhkh_ll.setTag(1);
                    }
                    // 班级
                    vh.bj_tv.setText(MyUtils.getTYString(bean.getBjmc()));
                    // 评分
                    if ("1".equals(bean.getJflx())) {
                        vh.pfz_tv.setTextColor(MyUtils.getColor(mContext, R.color.font_green_1));
                        vh.pfz_tv.setText("+" + MyUtils.getTYString(bean.getPfz()) + "分");
                    } else {
                        vh.pfz_tv.setTextColor(MyUtils.getColor(mContext, R.color.font_red_1));
                        vh.pfz_tv.setText("-" + MyUtils.getTYString(bean.getPfz()) + "分");
                    }
                    // 考核主项、备注
                    vh.khzx_ett.setRightText(MyUtils.getTYString(bean.getXznr()));
                    vh.bz_ett.setRightText(MyUtils.getTYString(bean.getBz()));
                    // 院系专业、时间
                    vh.yxzy_etv.setRightText(MyUtils.getTYString(bean.getXymc()) + MyUtils.getTYString(bean.getZymc()));
                    vh.pfsj_etv.setRightText(MyUtils.getTYString(bean.getPssj()));
                    // 图片
                    if (bean.getPftp() != null && bean.getPftp().size() > 0) {
                        vh.bztp_rv.setVisibility(View.VISIBLE);
                        PictrueUtils pictrueUtils = new PictrueUtils(mContext, vh.bztp_rv, new PictrueUtils.PictrueOnListener() {
                            @Override
                            public void addPicture() {
                            }

                            @Override
                            public void clickPicture(int index) {
                                // Tapping a picture opens the same screen as a row tap, but
                                // without the TITLE extra.
                                startActivity(new Intent(ZhxyLhkhActivity.this, ZhxyLhkhSubmitActivity.class)
                                        .putExtra("TYPE", 1).putExtra("BEAN", bean));
                            }

                        });
                        pictrueUtils.initView(false, MyUtils.getWidthPixels((Activity) mContext)
                                - mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_24dp), 4, bean.getPftp());
                    } else {
                        vh.bztp_rv.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup viewGroup, int viewType) {
                // Inflated without a parent, so full width and wrapped height are set explicitly.
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_of_zhxylhkh_item, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }

            class ItemViewHolder extends MyViewHolder {
                LinearLayout zhxy_lhkh_ll;
                LinearLayout rowBG;
                TextView right_tv;
                ImageView arrows_iv;
                TextView bj_tv, pfz_tv;
                ExpandTvTv khzx_ett, bz_ett;
                RecyclerView bztp_rv;
                ExpandTvTv yxzy_etv, pfsj_etv;

                public ItemViewHolder(View itemView) {
                    // The views below are looked up once per holder and reused on each bind.
                    super(itemView, null, null);
                    zhxy_lhkh_ll = (LinearLayout) itemView.findViewById(R.id.zhxy_lhkh_ll);
                    rowBG = (LinearLayout) itemView.findViewById(R.id.rowBG);
                    right_tv = (TextView) itemView.findViewById(R.id.right_tv);
                    arrows_iv = (ImageView) itemView.findViewById(R.id.arrows_iv);
                    bj_tv = (TextView) itemView.findViewById(R.id.bj_tv);
                    pfz_tv = (TextView) itemView.findViewById(R.id.pfz_tv);
                    khzx_ett = (ExpandTvTv) itemView.findViewById(R.id.khzx_ett);
                    bz_ett = (ExpandTvTv) itemView.findViewById(R.id.bz_ett);
                    bztp_rv = (RecyclerView) itemView.findViewById(R.id.bztp_rv);
                    yxzy_etv = (ExpandTvTv) itemView.findViewById(R.id.yxzy_etv);
                    pfsj_etv = (ExpandTvTv) itemView.findViewById(R.id.pfsj_etv);
                }
            }
        };
        return adapter;
    }

    @Override
    protected void pageRestart() {
        super.pageRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 刷新
        if (Preferences.getBoolSharedPreferences(mContext, "lhkh_sx", false)) {
            Preferences.setBoolSharedPreferences(mContext, "lhkh_sx", false);
            pageRestart();
        }
    }

}
