/*
 * Shows a paged, searchable list of second-hand listings under a four-tab drop-down filter menu,
 * and opens a detail screen for a tapped row. The four filter lists load through a chain of
 * asynchronous steps, getLYData to getDDData to getWPLXData to getWPJGData, and each Handler
 * starts the next step. The last step builds the tabs and calls pageRestart; listings are
 * requested in getData and arrive in NetWorkSuccess. The selected codes and names in the
 * lyCode..jgCodeName fields are shared by the menu clicks, getData and the exit chain. On leaving,
 * tjxwlygz, tjddgz, tjwplxgz and tjwpjggz post those selections in turn, and the screen closes on
 * failure or after the last post.
 */
package com.green.weclass.mvc.student.activity.home.zxfw.esxx;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.student.adapter.CommonDDMAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.CommonDDMBean;
import com.green.weclass.mvc.student.bean.CommonDDMBeanResult;
import com.green.weclass.mvc.student.bean.OutNewsBeanResult;
import com.green.weclass.mvc.student.bean.SecondHandBean;
import com.green.weclass.mvc.student.bean.SecondHandBeanResult;
import com.green.weclass.other.cusView.DropDownMenu;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SecondHandActivity extends BaseRecyclerViewActivity {

    /**
     * Reassigned for each of the four popup lists in initData, so after setup it holds only the
     * last list's manager.
     */
    private LinearLayoutManager mDDMLayoutManager;
    /**
     * Adapters for the four filter popups, in tab order. Each is backed by the matching
     * employmentPractice* list, which the load handlers read back by index after inserting.
     */
    private CommonDDMAdapter mEmploymentPracticeLYAdapter;
    private CommonDDMAdapter mEmploymentPracticeDDAdapter;
    private CommonDDMAdapter mEmploymentPracticeLXAdapter;
    private CommonDDMAdapter mEmploymentPracticeJGAdapter;
    /**
     * The single "all" entry (empty code, xzzt "0"), put at index 0 of every filter list. An empty
     * code means getData sends no value for that filter.
     */
    private CommonDDMBean mNewsLYBean;
    /**
     * Image URL prefix carrying the token and table arguments. SecondHandAdapter appends "&id="
     * and a listing id for each row, so this must be set before any row binds.
     */
    String picUrl;
    private List<CommonDDMBean> employmentPracticelys = new ArrayList<>();
    private List<CommonDDMBean> employmentPracticedds = new ArrayList<>();
    /**
     * Popup views in tab order. They must stay aligned with headers when both are passed to
     * setDropDownMenu.
     */
    private List<View> popupViews = new ArrayList<>();
    private List<String> headers = new ArrayList<>();
    /**
     * Empty placeholder view handed to the drop-down menu as its content.
     */
    private TextView contentView;
    private List<CommonDDMBean> employmentPracticelxs = new ArrayList<>();
    private List<CommonDDMBean> employmentPracticejgs = new ArrayList<>();

    /**
     * Selected code for each filter tab, where empty means no filter. Each code is sent as a
     * listing query parameter in getData and as gznr in the exit chain.
     */
    private String lyCode = "";
    private String ddCode = "";
    private String lxCode = "";
    private String jgCode = "";
    /**
     * Display names of the selections. A name equal to the "all" text becomes the tab's default
     * label in getTabLabel, and becomes "" through getString(String) before it is posted.
     */
    private String lyCodeName = "";
    private String ddCodeName = "";
    private String lxCodeName = "";
    private String jgCodeName = "";
    private DropDownMenu employment_practice_ddm;
    /**
     * Backing list of mAdapter, given to it in getAdapter; item clicks index into it directly.
     */
    private List<SecondHandBean> beans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cleared before super.onCreate so the value is already set while the base class creates
        // the screen. The first listing load is started instead by the end of the filter chain.
        isLoad = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        setTextView(getString(R.string.second_hand));
        employment_practice_ddm = (DropDownMenu) findViewById(R.id.information_ddm);
        // The menu is shown at once, but its tabs are filled in only when the price list loads
        // successfully.
        employment_practice_ddm.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();
        // Built from the token held when initData runs, and shared by every row image through
        // SecondHandAdapter.
        picUrl = URLUtils.getPicUrl + "&token=" + Preferences.getZhxyToken() + "&table_name=zhxy_xyfw_esxx&pk_name=id&tp_name=tp&width=200&height=160";

        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {

            @Override
            public void onItemClick(View view, int postion) {
                // A row opens only when there is more than one item and the position is before the
                // last item, which is the footer. For example, with 5 items, positions 0 to 3 open
                // details and position 4 does nothing.
                if (mAdapter.getItemCount() > 1 && postion < (mAdapter.getItemCount() - 1)) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, SecondHandDesActivity.class);
                    // Reads beans, mAdapter's backing list, so the position matches the listing on
                    // screen.
                    intent.putExtra("ID", beans.get(postion).getId());
                    mContext.startActivity(intent);
                }
            }
        });

        // The "all" entry. Code "" sends no filter, and xzzt "0" means it is not preselected, so
        // index 0 is chosen only when no server entry has xzzt "1".
        mNewsLYBean = new CommonDDMBean();
        mNewsLYBean.setCode_name(getString(R.string.all));
        mNewsLYBean.setCode("");
        mNewsLYBean.setXzzt("0");

        // Each popup inflates the same layout. The four blocks differ only in their list, adapter,
        // layout manager and default tab label.
        View lyView = getLayoutInflater().inflate(R.layout.drop_down_menu_layout, null);
        RecyclerView lyRecyclerView = (RecyclerView) lyView.findViewById(R.id.drop_down_menu_rv);
        // 设置布局管理器
        mDDMLayoutManager = new LinearLayoutManager(mContext);
        lyRecyclerView.setLayoutManager(mDDMLayoutManager);
        // 设置数据
        mEmploymentPracticeLYAdapter = new CommonDDMAdapter(employmentPracticelys, mContext, 0);
        lyRecyclerView.setAdapter(mEmploymentPracticeLYAdapter);
        mEmploymentPracticeLYAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Marks the row before its code is read, then closes the menu and restarts paging
                // so the listing reloads with the new filter.
                mEmploymentPracticeLYAdapter.setCheckItem(position);
                // Index 0 is the "all" entry, so the tab shows its default label instead of the
                // "all" text.
                if (position == 0) {
                    employment_practice_ddm.setTabText(getString(R.string.source));
                } else {
                    employment_practice_ddm.setTabText(mEmploymentPracticeLYAdapter.getItem(position).getCode_name());
                }
                lyCode = mEmploymentPracticeLYAdapter.getItem(position).getCode();
                lyCodeName = mEmploymentPracticeLYAdapter.getItem(position).getCode_name();
                employment_practice_ddm.closeMenu();
                pageRestart();
            }
        });

        View ddView = getLayoutInflater().inflate(R.layout.drop_down_menu_layout, null);
        RecyclerView ddRecyclerView = (RecyclerView) ddView.findViewById(R.id.drop_down_menu_rv);
        // 设置布局管理器
        mDDMLayoutManager = new GridLayoutManager(mContext, 4);
        ddRecyclerView.setLayoutManager(mDDMLayoutManager);
        // 设置数据
        mEmploymentPracticeDDAdapter = new CommonDDMAdapter(employmentPracticedds, mContext, 1);
        ddRecyclerView.setAdapter(mEmploymentPracticeDDAdapter);
        mEmploymentPracticeDDAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Same steps as the first tab: index 0 restores the default label, then the
                // selection is stored and the listing reloads.
                mEmploymentPracticeDDAdapter.setCheckItem(position);
                if (position == 0) {
                    employment_practice_ddm.setTabText(getString(R.string.address));
                } else {
                    employment_practice_ddm.setTabText(mEmploymentPracticeDDAdapter.getItem(position).getCode_name());
                }
                ddCode = mEmploymentPracticeDDAdapter.getItem(position).getCode();
                ddCodeName = mEmploymentPracticeDDAdapter.getItem(position).getCode_name();
                employment_practice_ddm.closeMenu();
                pageRestart();
            }
        });

        View lxView = getLayoutInflater().inflate(R.layout.drop_down_menu_layout, null);
        RecyclerView lxRecyclerView = (RecyclerView) lxView.findViewById(R.id.drop_down_menu_rv);
        // 设置布局管理器
        mDDMLayoutManager = new LinearLayoutManager(mContext);
        lxRecyclerView.setLayoutManager(mDDMLayoutManager);
        // 设置数据
        mEmploymentPracticeLXAdapter = new CommonDDMAdapter(employmentPracticelxs, mContext, 0);
        lxRecyclerView.setAdapter(mEmploymentPracticeLXAdapter);
        mEmploymentPracticeLXAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Same steps for the third tab, using the item_type label as its default.
                mEmploymentPracticeLXAdapter.setCheckItem(position);
                if (position == 0) {
                    employment_practice_ddm.setTabText(getString(R.string.item_type));
                } else {
                    employment_practice_ddm.setTabText(mEmploymentPracticeLXAdapter.getItem(position).getCode_name());
                }
                lxCode = mEmploymentPracticeLXAdapter.getItem(position).getCode();
                lxCodeName = mEmploymentPracticeLXAdapter.getItem(position).getCode_name();
                employment_practice_ddm.closeMenu();
                pageRestart();
            }
        });

        View jgView = getLayoutInflater().inflate(R.layout.drop_down_menu_layout, null);
        RecyclerView jgRecyclerView = (RecyclerView) jgView.findViewById(R.id.drop_down_menu_rv);
        // 设置布局管理器
        mDDMLayoutManager = new LinearLayoutManager(mContext);
        jgRecyclerView.setLayoutManager(mDDMLayoutManager);
        // 设置数据
        mEmploymentPracticeJGAdapter = new CommonDDMAdapter(employmentPracticejgs, mContext, 0);
        jgRecyclerView.setAdapter(mEmploymentPracticeJGAdapter);
        mEmploymentPracticeJGAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Same steps for the fourth tab, using the item_price label as its default.
                mEmploymentPracticeJGAdapter.setCheckItem(position);
                if (position == 0) {
                    employment_practice_ddm.setTabText(getString(R.string.item_price));
                } else {
                    employment_practice_ddm.setTabText(mEmploymentPracticeJGAdapter.getItem(position).getCode_name());
                }
                jgCode = mEmploymentPracticeJGAdapter.getItem(position).getCode();
                jgCodeName = mEmploymentPracticeJGAdapter.getItem(position).getCode_name();
                employment_practice_ddm.closeMenu();
                pageRestart();
            }
        });

        // The order of these adds sets the tab order, and must match the four headers added in
        // wpjghandler.
        popupViews.add(lyView);
        popupViews.add(ddView);
        popupViews.add(lxView);
        popupViews.add(jgView);

        // init context view
        contentView = new TextView(this);
        // The loading view stays until a handler hides it or the listing loads. getLYData starts
        // the filter chain.
        this.displayLoading();
        getLYData();
    }

    /**
     * Handles the reply for the first filter list, then moves on to getDDData unless the server
     * answered code "200".
     */
    Handler lyhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (msg.obj != null) {
                    CommonDDMBeanResult resultBean = (CommonDDMBeanResult) msg.obj;
                    // Code "200" prompts login and returns, which stops the chain. The remaining
                    // lists, the tab headers and the first listing load are then all skipped.
                    if ("200".equals(resultBean.getCode())) {
                        hideLoading();
                        MyUtils.tipLogin(mContext);
                        return;
                    } else if ("1".equals(resultBean.getCode())) {
                        hideLoading();
                        Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                    } else {
                        // Prepends the shared "all" entry, then appends every item after the
                        // adapter's current last row.
                        List<CommonDDMBean> list = resultBean.getResult();
                        list.add(0, mNewsLYBean);
                        int checkNum = 0;
                        // checkNum ends as the last index whose xzzt is "1", or 0 if there is
                        // none. For example, [all, A "0", B "1"] gives 2, so B becomes the initial
                        // selection.
                        for (int i = 0, z = list.size(); i < z; i++) {
                            if ("1".equals(list.get(i).getXzzt())) {
                                checkNum = i;
                            }
                            mEmploymentPracticeLYAdapter.insert(list.get(i), mEmploymentPracticeLYAdapter.getItemCount());
                        }

                        // Reads from employmentPracticelys, the adapter's backing list, so the
                        // index matches the rows just inserted.
                        lyCode = employmentPracticelys.get(checkNum).getCode();
                        lyCodeName = employmentPracticelys.get(checkNum).getCode_name();
                        mEmploymentPracticeLYAdapter.setCheckItem(checkNum);
                    }
                }
            }

            // Reached on every outcome except code "200", including a null reply and a msg.what
            // other than 1.
            getDDData();
        }
    };

    public void getLYData() {
        // Offline, this step skips straight to the next one, so the chain still reaches the
        // listing load.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("m", "zhxyZxfw/interfaceGetLxList?");
            params.put("token", Preferences.getZhxyToken(mContext));
            params.put("codeType", "1");
            params.put("gzlx", "esxx");
            params.put("gzxl", "ly");
            // The reply is parsed into the named result class and delivered to lyhandler.
            UIHelper.getBeanList(params, lyhandler, "com.green.weclass.mvc.student.bean.CommonDDMBeanResult");
        } else {
            getDDData();
        }
    }

    /**
     * Same flow as lyhandler, but for the grid tab, then continues with getWPLXData.
     */
    Handler ddhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (msg.obj != null) {
                    CommonDDMBeanResult resultBean = (CommonDDMBeanResult) msg.obj;
                    if ("200".equals(resultBean.getCode())) {
                        hideLoading();
                        MyUtils.tipLogin(mContext);
                        return;
                    } else if ("1".equals(resultBean.getCode())) {
                        hideLoading();
                        Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                    } else {
                        List<CommonDDMBean> list = resultBean.getResult();
                        list.add(0, mNewsLYBean);
                        int checkNum = 0;
                        for (int i = 0, z = list.size(); i < z; i++) {
                            if ("1".equals(list.get(i).getXzzt())) {
                                checkNum = i;
                            }
                            mEmploymentPracticeDDAdapter.insert(list.get(i), mEmploymentPracticeDDAdapter.getItemCount());
                        }

                        ddCode = employmentPracticedds.get(checkNum).getCode();
                        ddCodeName = employmentPracticedds.get(checkNum).getCode_name();
                        mEmploymentPracticeDDAdapter.setCheckItem(checkNum);
                    }
                }
            }
            getWPLXData();
        }
    };

    public void getDDData() {
        // Offline, this skips to getWPLXData.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("m", "zhxyZxfw/interfaceGetLxList?");
            params.put("token", Preferences.getZhxyToken(mContext));
            params.put("codeType", "1");
            params.put("gzlx", "esxx");
            params.put("gzxl", "lx");
            UIHelper.getBeanList(params, ddhandler, "com.green.weclass.mvc.student.bean.CommonDDMBeanResult");
        } else {
            getWPLXData();
        }

    }

    /**
     * Same flow for the third tab, then continues with getWPJGData.
     */
    Handler wplxhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (msg.obj != null) {
                    CommonDDMBeanResult resultBean = (CommonDDMBeanResult) msg.obj;
                    if ("200".equals(resultBean.getCode())) {
                        hideLoading();
                        MyUtils.tipLogin(mContext);
                        return;
                    } else if ("1".equals(resultBean.getCode())) {
                        hideLoading();
                        Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                    } else {
                        List<CommonDDMBean> list = resultBean.getResult();
                        list.add(0, mNewsLYBean);
                        int checkNum = 0;
                        for (int i = 0, z = list.size(); i < z; i++) {
                            if ("1".equals(list.get(i).getXzzt())) {
                                checkNum = i;
                            }
                            mEmploymentPracticeLXAdapter.insert(list.get(i), mEmploymentPracticeLXAdapter.getItemCount());
                        }

                        lxCode = employmentPracticelxs.get(checkNum).getCode();
                        lxCodeName = employmentPracticelxs.get(checkNum).getCode_name();
                        mEmploymentPracticeLXAdapter.setCheckItem(checkNum);
                    }
                }
            }
            getWPJGData();
        }
    };

    public void getWPLXData() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("m", "zhxyZxfw/interfaceGetLxList?");
            params.put("token", Preferences.getZhxyToken(mContext));
            // Unlike the first two requests, codeType here carries the same value as gzxl.
            params.put("codeType", "wplx");
            params.put("gzlx", "esxx");
            params.put("gzxl", "wplx");
            UIHelper.getBeanList(params, wplxhandler, "com.green.weclass.mvc.student.bean.CommonDDMBeanResult");
        } else {
            getWPJGData();
        }
    }

    /**
     * The price options, requested with gzxl "wpjg"; offline the list is loaded without them.
     */
    public void getWPJGData() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("m", "zhxyZxfw/interfaceGetLxList?");
            params.put("token", Preferences.getZhxyToken(mContext));
            params.put("codeType", "wpjg");
            params.put("gzlx", "esxx");
            params.put("gzxl", "wpjg");
            UIHelper.getBeanList(params, wpjghandler, "com.green.weclass.mvc.student.bean.CommonDDMBeanResult");
        } else {
            // With no network the filter tabs are never set up, but the listing still loads.
            pageRestart();
        }
    }

    /**
     * Last step of the filter chain. Only its success branch calls setDropDownMenu, so the tabs
     * appear only when this list loads.
     */
    Handler wpjghandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (msg.obj != null) {
                    CommonDDMBeanResult resultBean = (CommonDDMBeanResult) msg.obj;
                    if ("200".equals(resultBean.getCode())) {
                        hideLoading();
                        MyUtils.tipLogin(mContext);
                        return;
                    } else if ("1".equals(resultBean.getCode())) {
                        hideLoading();
                        Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                    } else {
                        List<CommonDDMBean> list = resultBean.getResult();
                        list.add(0, mNewsLYBean);
                        int checkNum = 0;
                        for (int i = 0, z = list.size(); i < z; i++) {
                            if ("1".equals(list.get(i).getXzzt())) {
                                checkNum = i;
                            }
                            mEmploymentPracticeJGAdapter.insert(list.get(i), mEmploymentPracticeJGAdapter.getItemCount());
                        }

                        jgCode = employmentPracticejgs.get(checkNum).getCode();
                        jgCodeName = employmentPracticejgs.get(checkNum).getCode_name();
                        mEmploymentPracticeJGAdapter.setCheckItem(checkNum);

                        // Headers are rebuilt from the preselected names. A name equal to the
                        // "all" text falls back to the tab's default label; for example,
                        // lyCodeName equal to "all" yields the source label.
                        headers.clear();
                        headers.add(getTabLabel(lyCodeName, getString(R.string.source)));
                        headers.add(getTabLabel(ddCodeName, getString(R.string.address)));
                        headers.add(getTabLabel(lxCodeName, getString(R.string.item_type)));
                        headers.add(getTabLabel(jgCodeName, getString(R.string.item_price)));
                        employment_practice_ddm.setDropDownMenu(headers, popupViews, contentView);
                    }
                }
            }
            // Starts the first listing load on every outcome except code "200".
            pageRestart();
        }
    };

    /**
     * Maps the "all" text to "" and leaves any other name unchanged. Used for the gzmc value
     * posted on exit.
     */
    private String getString(String para) {
        return getString(R.string.all).equals(para) ? "" : para;
    }

    /**
     * Returns defaultPara when para equals the "all" text, otherwise returns para.
     */
    private String getTabLabel(String para, String defaultPara) {
        return getString(R.string.all).equals(para) ? defaultPara : para;
    }

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void NetWorkSuccess(Object obj) {
        super.NetWorkSuccess(obj);
        SecondHandBeanResult resultBean = (SecondHandBeanResult) obj;
        // Code "200" prompts login. Unlike code "1", it leaves the loading view and the footer
        // unchanged.
        if ("200".equals(resultBean.getCode())) {
            MyUtils.tipLogin(mContext);
        } else if ("1".equals(resultBean.getCode())) {
            hideLoading();
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            // On code "1", shows the empty-result text and sets footer state 3.
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        } else {
            // pageSize still holds the value from before this reply. A value of 1 clears the old
            // rows before the new ones are appended.
            if (pageSize == 1) {
                mAdapter.removeAll();
            }
            List<SecondHandBean> list = resultBean.getResult();
            // pageSize is replaced by the server's page count, then compared with pageNum below.
            pageSize = resultBean.getPagesize();
            for (int i = 0, z = list.size(); i < z; i++) {
                // Inserts before the last row so the footer stays at the end. For example, with 1
                // item (the footer), the first bean goes to index 0 and the footer moves to 1.
                mAdapter.insert(list.get(i), mAdapter.getItemCount() - 1);
            }

            // A count of 1 means only the footer remains, so no listings were returned.
            if (mAdapter.getItemCount() == 1) {
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                rv_result_tv.setVisibility(View.GONE);
                // For example, pagesize 3 with pageNum 3 gives footer state 2, while pageNum 1
                // gives state 0.
                if (pageSize <= pageNum) {
                    mAdapter.setendFooter(2);
                } else {
                    mAdapter.setendFooter(0);
                }
            }
        }
    }


    @Override
    protected void getData() {
        // Does nothing when isGetData() returns false.
        if (!this.isGetData()) {
            return;
        }
        // pageNum is incremented before it is sent, so each request asks for the page after the
        // one last requested.
        pageNum++;
        params.put("m", "zhxyZxfw/interfaceGetAllEsxx?");
        params.put("token", Preferences.getZhxyToken(mContext));
        // Each filter is added only when its code is non-empty, so the "all" entry's empty code
        // sends nothing.
        if (!TextUtils.isEmpty(lyCode)) {
            params.put("ly", lyCode);
        }
        if (!TextUtils.isEmpty(ddCode)) {
            params.put("lx", ddCode);
        }
        if (!TextUtils.isEmpty(lxCode)) {
            params.put("wplx", lxCode);
        }
        if (!TextUtils.isEmpty(jgCode)) {
            params.put("wpjg", jgCode);
        }
        params.put("page", "" + pageNum);
        // The search text is always sent, even when it is empty.
        params.put("keyword", search_edit.getText().toString());
        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.student.bean.SecondHandBeanResult");
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        // Shares beans with the item-click handler so that positions line up.
        return new SecondHandAdapter(this, beans, mContext);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open menu and then always starts the exit chain. Returning true keeps the
        // default back handling from finishing the screen; the chain does that itself.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (employment_practice_ddm.isShowing()) {
                employment_practice_ddm.closeMenu();
            }
            tjxwlygz();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_left:
                // Unlike back, the title-bar button only closes the menu when it is open, without
                // leaving.
                if (employment_practice_ddm.isShowing()) {
                    employment_practice_ddm.closeMenu();
                } else {
                    tjxwlygz();
                }
                break;
            case R.id.bn_search:
                // A search restarts paging with the current filters and keyword.
                pageRestart();
                break;
            default:
                break;
        }
    }


    /**
     * First of four exit posts, sending the first tab's selection. Each step starts the next on a
     * reply whose code is not "1", so the order is tjxwlygz, tjddgz, tjwplxgz, tjwpjggz.
     */
    public void tjxwlygz() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("m", "zhxyZxfw/interfaceTjgzxx?");
            params.put("token", Preferences.getZhxyToken(mContext));
            params.put("gzlx", "esxx");
            params.put("gzxl", "ly");
            params.put("gznr", lyCode);
            // Sends "" as gzmc when the "all" entry is selected.
            params.put("gzmc", getString(lyCodeName));
            UIHelper.getBeanList(params, tjxwlygzHandler, "com.green.weclass.mvc.student.bean.OutNewsBeanResult");
        } else {
            // Offline, the screen is removed at once and a network-error toast is shown.
            mAppManager.removeActivity();
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    Handler tjxwlygzHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 with a reply whose code is not "1" continues the chain. Code "1", a null
            // reply or message 3 closes the screen, and any other message leaves the screen open.
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        OutNewsBeanResult resultBean = (OutNewsBeanResult) msg.obj;
                        if ("1".equals(resultBean.getCode())) {
                            mAppManager.removeActivity();
                        } else {
                            tjddgz();
                        }
                    } else {
                        mAppManager.removeActivity();
                    }
                    break;
                case 3:
                    mAppManager.removeActivity();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Second exit post, sending the grid tab's selection.
     */
    public void tjddgz() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("m", "zhxyZxfw/interfaceTjgzxx?");
            params.put("token", Preferences.getZhxyToken(mContext));
            params.put("gzlx", "esxx");
            params.put("gzxl", "lx");
            params.put("gznr", ddCode);
            params.put("gzmc", getString(ddCodeName));
            UIHelper.getBeanList(params, tjddgzHandler, "com.green.weclass.mvc.student.bean.OutNewsBeanResult");
        } else {
            mAppManager.removeActivity();
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    /**
     * Same outcomes as tjxwlygzHandler, continuing with tjwplxgz.
     */
    Handler tjddgzHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        OutNewsBeanResult resultBean = (OutNewsBeanResult) msg.obj;
                        if ("1".equals(resultBean.getCode())) {
                            mAppManager.removeActivity();
                        } else {
                            tjwplxgz();
                        }
                    } else {
                        mAppManager.removeActivity();
                    }
                    break;
                case 3:
                    mAppManager.removeActivity();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Third exit post, sending the third tab's selection.
     */
    public void tjwplxgz() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("m", "zhxyZxfw/interfaceTjgzxx?");
            params.put("token", Preferences.getZhxyToken(mContext));
            params.put("gzlx", "esxx");
            params.put("gzxl", "wplx");
            params.put("gznr", lxCode);
            params.put("gzmc", getString(lxCodeName));
            UIHelper.getBeanList(params, tjwplxgzHandler, "com.green.weclass.mvc.student.bean.OutNewsBeanResult");
        } else {
            mAppManager.removeActivity();
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    /**
     * Same outcomes as the previous handlers, continuing with tjwpjggz.
     */
    Handler tjwplxgzHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        OutNewsBeanResult resultBean = (OutNewsBeanResult) msg.obj;
                        if ("1".equals(resultBean.getCode())) {
                            mAppManager.removeActivity();
                        } else {
                            tjwpjggz();
                        }
                    } else {
                        mAppManager.removeActivity();
                    }
                    break;
                case 3:
                    mAppManager.removeActivity();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Last exit post, sending the price tab's selection.
     */
    public void tjwpjggz() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("m", "zhxyZxfw/interfaceTjgzxx?");
            params.put("token", Preferences.getZhxyToken(mContext));
            params.put("gzlx", "esxx");
            params.put("gzxl", "wpjg");
            params.put("gznr", jgCode);
            params.put("gzmc", getString(jgCodeName));
            UIHelper.getBeanList(params, tjwpjggzHandler, "com.green.weclass.mvc.student.bean.OutNewsBeanResult");
        } else {
            mAppManager.removeActivity();
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    /**
     * Ends the exit chain: message 1 or 3 closes the screen whatever the reply.
     */
    Handler tjwpjggzHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        OutNewsBeanResult resultBean = (OutNewsBeanResult) msg.obj;
                        if ("1".equals(resultBean.getCode())) {
                            mAppManager.removeActivity();
                        } else {
                            mAppManager.removeActivity();
                        }
                    } else {
                        mAppManager.removeActivity();
                    }
                    break;
                case 3:
                    mAppManager.removeActivity();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // When the stored TokenFailure flag is "2", it is reset to "0", and the four filter lists
        // are emptied and reloaded from the start of the chain, which again ends in pageRestart.
        if ("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
            // Clearing first keeps the handlers' appends from duplicating rows.
            employmentPracticelys.clear();
            employmentPracticedds.clear();
            employmentPracticelxs.clear();
            employmentPracticejgs.clear();
            mEmploymentPracticeLYAdapter.notifyDataSetChanged();
            mEmploymentPracticeDDAdapter.notifyDataSetChanged();
            mEmploymentPracticeLXAdapter.notifyDataSetChanged();
            mEmploymentPracticeJGAdapter.notifyDataSetChanged();
            getLYData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so that no handler touches views or starts the next request after
        // the screen is destroyed.
        lyhandler.removeCallbacksAndMessages(null);
        ddhandler.removeCallbacksAndMessages(null);
        wplxhandler.removeCallbacksAndMessages(null);
        wpjghandler.removeCallbacksAndMessages(null);
        tjxwlygzHandler.removeCallbacksAndMessages(null);
        tjddgzHandler.removeCallbacksAndMessages(null);
        tjwplxgzHandler.removeCallbacksAndMessages(null);
        tjwpjggzHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void pageRestart() {
        super.pageRestart();
    }
}
