/*
 * Shows a paged list of employment listings that can be filtered by four drop-down menus and a
 * search box. The menus are filled by a chain of requests: the handler for getXWLYData fills the
 * first menu and calls getDDData, whose handler moves on to getJYLXData and then getXZQKData; that
 * last handler builds the tab headers, attaches the four popups and calls pageRestart. Choosing a
 * menu entry stores its code and name in shared fields, and getData adds the non-empty codes to
 * each page request, with NetWorkSuccess appending the returned rows. A second chain, tjxwlygz
 * through tjxzqkgz, posts the four current selections to interfaceTjgzxx one after another, and on
 * most outcomes ends by calling mAppManager.removeActivity.
 */
package com.green.weclass.mvc.student.activity.home.zxfw.jysxxx;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.green.weclass.mvc.student.adapter.CommonDDMAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.CommonDDMBean;
import com.green.weclass.mvc.student.bean.CommonDDMBeanResult;
import com.green.weclass.mvc.student.bean.EmploymentListBean;
import com.green.weclass.mvc.student.bean.EmploymentListBeanResult;
import com.green.weclass.mvc.student.bean.OutNewsBeanResult;
import com.green.weclass.other.cusView.DropDownMenu;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 就业实训
 */
public class EmploymentPracticeActivity extends BaseRecyclerViewActivity {
    private CommonDDMAdapter mEmploymentPracticeLYAdapter;
    /**
     * Reassigned for each of the four popups, so after initData it only refers to the salary
     * menu's manager.
     */
    private LinearLayoutManager mDDMLayoutManager;
    /**
     * Single "All" entry with an empty code and xzzt "0". The same object is put at the head of
     * every filter list, so position 0 always means no filter.
     */
    private CommonDDMBean mNewsLYBean;
    private DropDownMenu employment_practice_ddm;
    private List<CommonDDMBean> employmentPracticelys = new ArrayList<>();
    private List<CommonDDMBean> employmentPracticedds = new ArrayList<>();
    private List<View> popupViews = new ArrayList<>();
    private List<String> headers = new ArrayList<>();
    private CommonDDMAdapter mEmploymentPracticeDDAdapter;
    private TextView contentView;
    private List<CommonDDMBean> employmentPracticelxs = new ArrayList<>();
    private CommonDDMAdapter mEmploymentPracticeLXAdapter;
    private List<CommonDDMBean> employmentPracticeqks = new ArrayList<>();
    private CommonDDMAdapter mEmploymentPracticeQKAdapter;
    /**
     * An empty code means no filter, and getData leaves that parameter out. The matching CodeName
     * fields feed the tab labels and the gzmc values that the tj methods send.
     */
    private String lyCode = "";
    private String ddCode = "";
    private String lxCode = "";
    private String qkCode = "";
    private String lyCodeName = "";
    private String ddCodeName = "";
    private String lxCodeName = "";
    private String qkCodeName = "";
    private List<EmploymentListBean> beans = new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();
        setTextView(getString(R.string.employment_practice));
        // The drop-down menu comes from the shared layout and is switched on only for this screen.
        employment_practice_ddm = (DropDownMenu) findViewById(R.id.information_ddm);
        employment_practice_ddm.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();

        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A count of 1 means the adapter holds only its trailing extra row and no data, so
                // there is nothing to open.
                if (mAdapter.getItemCount() > 1) {
                    // Skips the last row, which NetWorkSuccess keeps after the data (it inserts at
                    // getItemCount() - 1).
                    if (position < mAdapter.getItemCount() - 1) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, PartTimeDetailsActivity.class);
                        intent.putExtra("ID", beans.get(position).getId());
                        mContext.startActivity(intent);
                    }
                }

            }
        });

        /*新闻来源*/
        mNewsLYBean = new CommonDDMBean();
        mNewsLYBean.setCode_name(getString(R.string.all));
        mNewsLYBean.setCode("");
        // xzzt "0" keeps the "All" entry from being chosen as the preselected item when the
        // handlers scan for xzzt "1".
        mNewsLYBean.setXzzt("0");
        // Popup order matters: source, address, employment type, salary. xzqkhandler adds the
        // headers in the same order, and setDropDownMenu pairs them by index.
        View ddmView = getLayoutInflater().inflate(R.layout.drop_down_menu_layout, null);
        RecyclerView ddm_rv = (RecyclerView) ddmView.findViewById(R.id.drop_down_menu_rv);
        mDDMLayoutManager = new LinearLayoutManager(mContext);
        ddm_rv.setLayoutManager(mDDMLayoutManager);
        // The source and salary menus use a single-column list with adapter type 0, while the
        // address and type menus use a four-column grid with type 1.
        mEmploymentPracticeLYAdapter = new CommonDDMAdapter(employmentPracticelys, mContext,0);
        ddm_rv.setAdapter(mEmploymentPracticeLYAdapter);
        mEmploymentPracticeLYAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Every menu listener follows the same steps: mark the row, show the entry's name
                // on the tab (or the menu title for "All" at position 0), store its code and name,
                // close the menu and reload from the first page.
                mEmploymentPracticeLYAdapter.setCheckItem(position);
                if (position == 0) {
                    employment_practice_ddm.setTabText(getString(R.string.source));
                } else {
                    employment_practice_ddm.setTabText(mEmploymentPracticeLYAdapter.getItem(position).getCode_name());
                }
                lyCode = mEmploymentPracticeLYAdapter.getItem(position).getCode();
                lyCodeName = mEmploymentPracticeLYAdapter.getItem(position).getCode_name();
                employment_practice_ddm.closeMenu();
                // Reloads the list so that getData sends the new lyCode.
                pageRestart();
            }
        });

        View ddmView2 = getLayoutInflater().inflate(R.layout.drop_down_menu_layout, null);
        RecyclerView ddm_rv2 = (RecyclerView) ddmView2.findViewById(R.id.drop_down_menu_rv);
        // Address entries are laid out four to a row.
        mDDMLayoutManager = new GridLayoutManager(mContext, 4);
        ddm_rv2.setLayoutManager(mDDMLayoutManager);
        mEmploymentPracticeDDAdapter = new CommonDDMAdapter(employmentPracticedds, mContext,1);
        ddm_rv2.setAdapter(mEmploymentPracticeDDAdapter);
        mEmploymentPracticeDDAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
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

        View ddmView3 = getLayoutInflater().inflate(R.layout.drop_down_menu_layout, null);
        RecyclerView ddm_rv3 = (RecyclerView) ddmView3.findViewById(R.id.drop_down_menu_rv);
        mDDMLayoutManager = new GridLayoutManager(mContext, 4);
        ddm_rv3.setLayoutManager(mDDMLayoutManager);
        mEmploymentPracticeLXAdapter = new CommonDDMAdapter(employmentPracticelxs, mContext,1);
        ddm_rv3.setAdapter(mEmploymentPracticeLXAdapter);
        mEmploymentPracticeLXAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mEmploymentPracticeLXAdapter.setCheckItem(position);
                if (position == 0) {
                    employment_practice_ddm.setTabText(getString(R.string.employment_type));
                } else {
                    employment_practice_ddm.setTabText(mEmploymentPracticeLXAdapter.getItem(position).getCode_name());
                }
                lxCode = mEmploymentPracticeLXAdapter.getItem(position).getCode();
                lxCodeName = mEmploymentPracticeLXAdapter.getItem(position).getCode_name();
                employment_practice_ddm.closeMenu();
                pageRestart();
            }
        });

        View ddmView4 = getLayoutInflater().inflate(R.layout.drop_down_menu_layout, null);
        RecyclerView ddm_rv4 = (RecyclerView) ddmView4.findViewById(R.id.drop_down_menu_rv);
        mDDMLayoutManager = new LinearLayoutManager(mContext);
        ddm_rv4.setLayoutManager(mDDMLayoutManager);
        mEmploymentPracticeQKAdapter = new CommonDDMAdapter(employmentPracticeqks, mContext,0);
        ddm_rv4.setAdapter(mEmploymentPracticeQKAdapter);
        mEmploymentPracticeQKAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mEmploymentPracticeQKAdapter.setCheckItem(position);
                if (position == 0) {
                    employment_practice_ddm.setTabText(getString(R.string.salary_situation));
                } else {
                    employment_practice_ddm.setTabText(mEmploymentPracticeQKAdapter.getItem(position).getCode_name());
                }
                qkCode = mEmploymentPracticeQKAdapter.getItem(position).getCode();
                qkCodeName = mEmploymentPracticeQKAdapter.getItem(position).getCode_name();
                employment_practice_ddm.closeMenu();
                pageRestart();
            }
        });

        // Adds the views in the order that setDropDownMenu later pairs with the headers list.
        popupViews.add(ddmView);
        popupViews.add(ddmView2);
        popupViews.add(ddmView3);
        popupViews.add(ddmView4);

        // Empty view passed to setDropDownMenu as the menu's content view.
        contentView = new TextView(this);
    }

    /**
     * Handles the source menu response. Only a code that is neither "200" nor "1" fills the menu
     * and goes on to getDDData, so after a "200" or "1" the other three menus are never requested.
     */
    Handler xwlyhandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        CommonDDMBeanResult res = (CommonDDMBeanResult) msg.obj;
                        // "200" makes MyUtils.tipLogin show its prompt, and "1" only logs the data
                        // error; neither of them continues the chain.
                        if ("200".equals(res.getCode())) {
                            hideLoading();
                            MyUtils.tipLogin(mContext);
                        } else if ("1".equals(res.getCode())) {
                            hideLoading();
                            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                        } else {
                            // The "All" entry is put first, so server entries move up by one. For
                            // example, with server entries [A(xzzt 0), B(xzzt 1)] the list becomes
                            // [All, A, B].
                            List<CommonDDMBean> list = res.getResult();
                            list.add(0, mNewsLYBean);
                            int size = list.size();
                            int lyPosition = 0;
                            for (int i = 0; i < size; i++) {
                                // Keeps the last index whose xzzt is "1", or 0 ("All") if there is
                                // none. In the example above it gives 2, so B is preselected.
                                if ("1".equals(list.get(i).getXzzt())) {
                                    lyPosition = i;
                                }
                                mEmploymentPracticeLYAdapter.insert(list.get(i), mEmploymentPracticeLYAdapter.getItemCount());
                            }
                            // Reads the preselected code from employmentPracticelys, the list
                            // handed to this adapter, at the index found above.
                            lyCode = employmentPracticelys.get(lyPosition).getCode();
                            lyCodeName = employmentPracticelys.get(lyPosition).getCode_name();
                            mEmploymentPracticeLYAdapter.setCheckItem(lyPosition);
                            // Moves on to the address menu only after the source menu is filled.
                            getDDData();
                        }
                    }
                    break;
                case 3:
                    hideLoading();
                    break;
            }
        }
    };

    /**
     * Handles the address menu response the same way as the source menu. A "200" code stops the
     * chain, but a "1" code, a null body or any other message still goes on to getJYLXData.
     */
    Handler ddhandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        CommonDDMBeanResult res = (CommonDDMBeanResult) msg.obj;
                        if ("200".equals(res.getCode())) {
                            hideLoading();
                            MyUtils.tipLogin(mContext);
                            // Returning skips the getJYLXData call after the switch.
                            return;
                        } else if ("1".equals(res.getCode())) {
                            hideLoading();
                            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                        } else {
                            List<CommonDDMBean> list = res.getResult();
                            list.add(0, mNewsLYBean);
                            int size = list.size();
                            int lyPosition = 0;
                            for (int i = 0; i < size; i++) {
                                if ("1".equals(list.get(i).getXzzt())) {
                                    lyPosition = i;
                                }
                                mEmploymentPracticeDDAdapter.insert(list.get(i), mEmploymentPracticeDDAdapter.getItemCount());
                            }
                            ddCode = employmentPracticedds.get(lyPosition).getCode();
                            ddCodeName = employmentPracticedds.get(lyPosition).getCode_name();
                            mEmploymentPracticeDDAdapter.setCheckItem(lyPosition);
                        }
                    }
                    break;
            }
            // Runs for every message except a "200" code, so later menus still load after an error
            // here.
            getJYLXData();
        }
    };

    Handler jylxhandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        CommonDDMBeanResult res = (CommonDDMBeanResult) msg.obj;
                        if ("200".equals(res.getCode())) {
                            hideLoading();
                            MyUtils.tipLogin(mContext);
                            return;
                        } else if ("1".equals(res.getCode())) {
                            hideLoading();
                            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                        } else {
                            List<CommonDDMBean> list = res.getResult();
                            list.add(0, mNewsLYBean);
                            int size = list.size();
                            int lyPosition = 0;
                            for (int i = 0; i < size; i++) {
                                if ("1".equals(list.get(i).getXzzt())) {
                                    lyPosition = i;
                                }
                                mEmploymentPracticeLXAdapter.insert(list.get(i), mEmploymentPracticeLXAdapter.getItemCount());
                            }
                            lxCode = employmentPracticelxs.get(lyPosition).getCode();
                            lxCodeName = employmentPracticelxs.get(lyPosition).getCode_name();
                            mEmploymentPracticeLXAdapter.setCheckItem(lyPosition);
                        }
                    }
                    break;
            }
            // Same continuation rule as in ddhandler: everything except a "200" code goes on to
            // the salary menu.
            getXZQKData();
        }
    };

    /**
     * Last step of the menu chain. Only a response that is neither "200" nor "1" builds the
     * headers and attaches the popups, while pageRestart after the switch runs for everything
     * except "200".
     */
    Handler xzqkhandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        CommonDDMBeanResult res = (CommonDDMBeanResult) msg.obj;
                        if ("200".equals(res.getCode())) {
                            hideLoading();
                            MyUtils.tipLogin(mContext);
                            return;
                        } else if ("1".equals(res.getCode())) {
                            hideLoading();
                            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                        } else {
                            List<CommonDDMBean> list = res.getResult();
                            list.add(0, mNewsLYBean);
                            int size = list.size();
                            int lyPosition = 0;
                            for (int i = 0; i < size; i++) {
                                if ("1".equals(list.get(i).getXzzt())) {
                                    lyPosition = i;
                                }
                                mEmploymentPracticeQKAdapter.insert(list.get(i), mEmploymentPracticeQKAdapter.getItemCount());
                            }
                            qkCode = employmentPracticeqks.get(lyPosition).getCode();
                            qkCodeName = employmentPracticeqks.get(lyPosition).getCode_name();
                            mEmploymentPracticeQKAdapter.setCheckItem(lyPosition);
                            // Clearing first means that a repeated response does not add a second
                            // set of headers.
                            headers.clear();
                            // Each tab shows the preselected entry's name, or the menu title when
                            // "All" is preselected, through getTabLabel.
                            headers.add(getTabLabel(lyCodeName, getString(R.string.source)));
                            headers.add(getTabLabel(ddCodeName, getString(R.string.address)));
                            headers.add(getTabLabel(lxCodeName, getString(R.string.employment_type)));
                            headers.add(getTabLabel(qkCodeName, getString(R.string.salary_situation)));

                            // Puts the four headers and popups into the menu, with the empty
                            // contentView as content.
                            employment_practice_ddm.setDropDownMenu(headers, popupViews, contentView);
                        }
                    }
                    break;
            }
            // Loads the first page of listings with whatever codes are selected by now.
            pageRestart();
        }
    };

    /**
     * First step of the menu chain. It requests the source entries (codeType "5", gzxl "ly"), and
     * without a network it hides the loading indicator, shows a toast and stops there.
     */
    public void getXWLYData() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("m", "zhxyZxfw/interfaceGetLxList?");
            params.put("token", Preferences.getZhxyToken(mContext));
            params.put("codeType", "5");
            params.put("gzlx", "zplx");
            params.put("gzxl", "ly");
            // The result class is passed by name, and the response reaches xwlyhandler as msg.obj.
            UIHelper.getBeanList(params, xwlyhandler, "com.green.weclass.mvc.student.bean.CommonDDMBeanResult");
        } else {
            hideLoading();
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    public void getDDData() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("m", "zhxyZxfw/interfaceGetLxList?");
            params.put("token", Preferences.getZhxyToken(mContext));
            params.put("codeType", "1");
            params.put("gzlx", "zplx");
            params.put("gzxl", "lx");
            UIHelper.getBeanList(params, ddhandler, "com.green.weclass.mvc.student.bean.CommonDDMBeanResult");
        } else {
            // Without a network, the address menu is skipped and the chain goes on, so the page
            // still loads.
            getJYLXData();
        }
    }

    public void getJYLXData() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("m", "zhxyZxfw/interfaceGetLxList?");
            params.put("token", Preferences.getZhxyToken(mContext));
            params.put("codeType", "jylx");
            params.put("gzlx", "zplx");
            params.put("gzxl", "jylx");
            UIHelper.getBeanList(params, jylxhandler, "com.green.weclass.mvc.student.bean.CommonDDMBeanResult");
        } else {
            // Offline fallback: skips to the salary menu.
            getXZQKData();
        }
    }

    public void getXZQKData() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("m", "zhxyZxfw/interfaceGetLxList?");
            params.put("token", Preferences.getZhxyToken(mContext));
            params.put("codeType", "xzqk");
            params.put("gzlx", "zplx");
            params.put("gzxl", "xzqk");
            UIHelper.getBeanList(params, xzqkhandler, "com.green.weclass.mvc.student.bean.CommonDDMBeanResult");
        } else {
            // Offline fallback at the end of the chain: loads the list without setting up the
            // menus.
            pageRestart();
        }
    }

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object tBean) {
        super.NetWorkSuccess(tBean);
        EmploymentListBeanResult result = (EmploymentListBeanResult) tBean;
        // A "200" code only prompts the login and leaves the loading indicator and footer
        // unchanged.
        if ("200".equals(result.getCode())) {
            MyUtils.tipLogin(mContext);
        } else if ("1".equals(result.getCode())) {
            hideLoading();
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        } else {
            // pageSize still holds the value from before this response here, because it is
            // overwritten a few lines below.
            if (pageSize == 1) {
                mAdapter.removeAll();
            }
            List list = result.getResult();
            // The server's pagesize is used as a page count and compared with pageNum below.
            pageSize = result.getPagesize();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                // Inserting at getItemCount() - 1 keeps the trailing extra row last.
                mAdapter.insert((BaseBean) list.get(i), mAdapter.getItemCount() - 1);
            }
            // Only the trailing row is left, so the search found nothing.
            if (mAdapter.getItemCount() == 1) {
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                rv_result_tv.setVisibility(View.GONE);
                // Footer state 2 once the last page has been loaded. For example, pagesize 3 with
                // pageNum 3 gives 2, while pageNum 1 gives 0.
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
        // isGetData comes from the base class and can stop the request before pageNum changes.
        if (!isGetData()) {
            return;
        }

        // The page number goes up before the request, so the first call after a restart asks for
        // page pageNum + 1.
        pageNum += 1;
        params.put("m", "zhxyZxfw/interfaceGetAllZpxx?");
        params.put("token", Preferences.getZhxyToken(mContext));
        // Each filter is sent only when its code is non-empty, and the "All" entry's empty code
        // sends nothing.
        if (!TextUtils.isEmpty(lyCode)) {
            params.put("ly", lyCode);
        }

        if (!TextUtils.isEmpty(ddCode)) {
            params.put("lx", ddCode);
        }

        if (!TextUtils.isEmpty(lxCode)) {
            params.put("jylx", lxCode);
        }

        if (!TextUtils.isEmpty(qkCode)) {
            params.put("xzqk", qkCode);
        }
        params.put("page", "" + pageNum);
        // The search box text is always sent, even when it is empty.
        params.put("keyword", search_edit.getText().toString());

        // The inherited handler passes the response on to NetWorkSuccess.
        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.student.bean.EmploymentListBeanResult");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Both the search button and the result text view restart paging with the current filters
        // and keyword.
        if (id == R.id.bn_search) {
            pageRestart();
        } else if (id == R.id.rv_result_tv) {
            pageRestart();
        }
    }

    /**
     * First handler of the chain that posts the selections. Any code other than "200" or "1" goes
     * on to tjddgz, while "1", a null body or message 3 calls mAppManager.removeActivity.
     */
    Handler tjxwlygzHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        OutNewsBeanResult res = (OutNewsBeanResult) msg.obj;
                        if ("200".equals(res.getCode())) {
                            MyUtils.tipLogin(mContext);
                        } else if ("1".equals(res.getCode())) {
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
            }
        }
    };

    /**
     * Has no "200" branch: any code other than "1" goes on to tjjylxgz.
     */
    Handler tjddgzHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        OutNewsBeanResult res = (OutNewsBeanResult) msg.obj;
                        if ("1".equals(res.getCode())) {
                            mAppManager.removeActivity();
                        } else {
                            tjjylxgz();
                        }
                    } else {
                        mAppManager.removeActivity();
                    }
                    break;
                case 3:
                    mAppManager.removeActivity();
                    break;
            }
        }
    };

    /**
     * After it handles the body, it calls mAppManager.removeActivity for every message with what
     * 1, including the one that starts tjxzqkgz.
     */
    Handler tjjylxgzHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        OutNewsBeanResult res = (OutNewsBeanResult) msg.obj;
                        if ("200".equals(res.getCode())) {
                            MyUtils.tipLogin(mContext);
                        } else if (!"1".equals(res.getCode())) {
                            tjxzqkgz();
                        }
                    }
                    mAppManager.removeActivity();
                    break;
                case 3:
                    mAppManager.removeActivity();
                    break;
            }
        }
    };

    /**
     * End of the chain: every path except a "200" code calls mAppManager.removeActivity.
     */
    Handler tjxzqkgzHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        OutNewsBeanResult res = (OutNewsBeanResult) msg.obj;
                        if ("200".equals(res.getCode())) {
                            MyUtils.tipLogin(mContext);
                        } else if ("1".equals(res.getCode())) {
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
            }
        }
    };

    /**
     * Posts the source selection to interfaceTjgzxx, with gznr set to the code and gzmc set to the
     * name. Without a network it calls mAppManager.removeActivity and shows a toast instead.
     */
    public void tjxwlygz() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("m", "zhxyZxfw/interfaceTjgzxx?");
            params.put("token", Preferences.getZhxyToken(mContext));
            params.put("gzlx", "zplx");
            params.put("gzxl", "ly");
            params.put("gznr", lyCode);
            // The local getString(String) turns the "All" label into an empty gzmc.
            params.put("gzmc", getString(lyCodeName));
            UIHelper.getBeanList(params, tjxwlygzHandler, "com.green.weclass.mvc.student.bean.OutNewsBeanResult");
        } else {
            mAppManager.removeActivity();
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    public void tjddgz() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("m", "zhxyZxfw/interfaceTjgzxx?");
            params.put("token", Preferences.getZhxyToken(mContext));
            params.put("gzlx", "zplx");
            params.put("gzxl", "lx");
            params.put("gznr", ddCode);
            params.put("gzmc", getString(ddCodeName));
            UIHelper.getBeanList(params, tjddgzHandler, "com.green.weclass.mvc.student.bean.OutNewsBeanResult");
        } else {
            mAppManager.removeActivity();
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    public void tjjylxgz() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("m", "zhxyZxfw/interfaceTjgzxx?");
            params.put("token", Preferences.getZhxyToken(mContext));
            params.put("gzlx", "zplx");
            params.put("gzxl", "jylx");
            params.put("gznr", lxCode);
            params.put("gzmc", getString(lxCodeName));
            UIHelper.getBeanList(params, tjjylxgzHandler, "com.green.weclass.mvc.student.bean.OutNewsBeanResult");
        } else {
            mAppManager.removeActivity();
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    public void tjxzqkgz() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("m", "zhxyZxfw/interfaceTjgzxx?");
            params.put("token", Preferences.getZhxyToken(mContext));
            params.put("gzlx", "zplx");
            params.put("gzxl", "xzqk");
            params.put("gznr", qkCode);
            params.put("gzmc", getString(qkCodeName));
            UIHelper.getBeanList(params, tjxzqkgzHandler, "com.green.weclass.mvc.student.bean.OutNewsBeanResult");
        } else {
            mAppManager.removeActivity();
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    /**
     * Overload of getString(int): it returns "" when str equals the "All" label and returns str
     * unchanged otherwise.
     */
    private String getString(String str) {
        return getString(R.string.all).equals(str) ? "" : str;
    }

    /**
     * Returns tabLabel when codeName is the "All" label, otherwise codeName itself. For example,
     * ("All", source title) gives the source title.
     */
    private String getTabLabel(String codeName, String tabLabel) {
        return getString(R.string.all).equals(codeName) ? tabLabel : codeName;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending responses so that no handler touches views or starts requests after
        // the activity is destroyed.
        xwlyhandler.removeCallbacksAndMessages(null);
        ddhandler.removeCallbacksAndMessages(null);
        jylxhandler.removeCallbacksAndMessages(null);
        xzqkhandler.removeCallbacksAndMessages(null);
        tjxwlygzHandler.removeCallbacksAndMessages(null);
        tjddgzHandler.removeCallbacksAndMessages(null);
        tjjylxgzHandler.removeCallbacksAndMessages(null);
        tjxzqkgzHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void pageRestart() {
        super.pageRestart();
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        // Called by the base class, which uses the result as mAdapter. The beans list is passed in
        // to back the list rows.
        return new EmploymentListAdapter(EmploymentPracticeActivity.this, beans, mContext);
    }
}
