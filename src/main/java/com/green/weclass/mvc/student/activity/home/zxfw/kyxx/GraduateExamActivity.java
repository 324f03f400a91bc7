/*
 * Shows a paged list of graduate-exam entries filtered by two drop-down menus, one of schools and
 * one of provinces, and on leaving posts the chosen filters back to the server. Startup runs as a
 * chain: getXXData fills the school menu through xxhandler, which calls getSFData, whose sfhandler
 * fills the province menu, builds the tab headers and calls pageRestart. getData then requests
 * pages through the base handler, and each reply is handled in NetWorkSuccess. The selected codes
 * xxCode and sfCode are shared by the menu clicks, getData and the submit calls. Back or the
 * title-bar left button runs tjxxgz, whose handler chains to tjxwlxgz, and the activity is removed
 * from inside those handlers or at once when offline.
 */
package com.green.weclass.mvc.student.activity.home.zxfw.kyxx;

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
import com.green.weclass.mvc.student.bean.GraduateExamListBean;
import com.green.weclass.mvc.student.bean.GraduateExamListBeanResult;
import com.green.weclass.mvc.student.bean.OutNewsBeanResult;
import com.green.weclass.other.cusView.DropDownMenu;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GraduateExamActivity extends BaseRecyclerViewActivity {
    /**
     * Holds whichever layout manager was built last; it is reassigned for the second menu.
     */
    private LinearLayoutManager mDDMLayoutManager;

    private TextView contentView;
    /**
     * Backs mNewsLYAdapter, so index lookups on this list match positions in the school menu.
     */
    private List<CommonDDMBean> newslys = new ArrayList<>();
    private CommonDDMAdapter mNewsLYAdapter;
    private List<View> popupViews = new ArrayList<View>();
    private List<String> headers = new ArrayList<String>();
    /**
     * Backs mNewsLXAdapter for the province menu, in the same way as newslys.
     */
    private List<CommonDDMBean> newslxs = new ArrayList<>();
    private CommonDDMAdapter mNewsLXAdapter;
    /**
     * The same object is put at index 0 of both menus, with an empty code. Choosing it therefore
     * means no filter.
     */
    private CommonDDMBean mNewsLYBean; //“全部”选项
    /**
     * Empty means no school filter; getData then leaves the zsyx parameter out.
     */
    private String xxCode = "";
    /**
     * Empty means no province filter; getData then leaves the szsf parameter out.
     */
    private String sfCode = "";
    private String xxCodeName = "";
    private String sfCodeName = "";

    private DropDownMenu outside_school_news_ddm;
    private List<GraduateExamListBean> beans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place while the base class's
        // creation steps run. The first list load here is started by the end of the filter chain
        // instead.
        isLoad = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        setTextView(getString(R.string.graduate_exam));
        outside_school_news_ddm = (DropDownMenu) findViewById(R.id.information_ddm);
        outside_school_news_ddm.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The last adapter row is the footer, and a count of 1 means only the footer is
                // present. This test therefore lets only real data rows open the detail page.
                if (mAdapter.getItemCount() > 1 && postion < mAdapter.getItemCount() - 1) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, GraduateExamDetailsWebActivity.class);
                    // Positions match beans because the adapter is built over that same list in
                    // getAdapter.
                    intent.putExtra("ID", beans.get(postion).getId());
                    mContext.startActivity(intent);
                }
            }
        });
        mNewsLYBean = new CommonDDMBean();
        mNewsLYBean.setCode_name(getString(R.string.all));//设置成全部
        mNewsLYBean.setCode("");
        // An xzzt of "0" keeps this entry from being picked as the preselected item in the
        // handlers.
        mNewsLYBean.setXzzt("0");
        View ysView = getLayoutInflater().inflate(R.layout.drop_down_menu_layout, null);
        RecyclerView ysRecyclerView = (RecyclerView) ysView.findViewById(R.id.drop_down_menu_rv);
        mDDMLayoutManager = new LinearLayoutManager(mContext);
        ysRecyclerView.setLayoutManager(mDDMLayoutManager);
        // Single-column list of schools.
        mNewsLYAdapter = new CommonDDMAdapter(newslys, mContext, 0);
        ysRecyclerView.setAdapter(mNewsLYAdapter);
        mNewsLYAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                mNewsLYAdapter.setCheckItem(postion);
                // Position 0 is the "all" entry, so the tab shows the generic school label instead
                // of the word for "all".
                if (postion == 0) {
                    outside_school_news_ddm.setTabText(getString(R.string.school));
                } else {
                    outside_school_news_ddm.setTabText(mNewsLYAdapter.getItem(postion).getCode_name());
                }
                xxCode = mNewsLYAdapter.getItem(postion).getCode();
                xxCodeName = mNewsLYAdapter.getItem(postion).getCode_name();
                outside_school_news_ddm.closeMenu();
                // Restarts paging so the list is reloaded with the new filter.
                pageRestart();
            }
        });
        View lxView = getLayoutInflater().inflate(R.layout.drop_down_menu_layout, null);
        RecyclerView lxRecyclerView = (RecyclerView) lxView.findViewById(R.id.drop_down_menu_rv);
        // Provinces are laid out four per row.
        mDDMLayoutManager = new GridLayoutManager(mContext, 4);
        lxRecyclerView.setLayoutManager(mDDMLayoutManager);
        mNewsLXAdapter = new CommonDDMAdapter(newslxs, mContext, 1);
        lxRecyclerView.setAdapter(mNewsLXAdapter);
        mNewsLXAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                mNewsLXAdapter.setCheckItem(postion);
                if (postion == 0) {
                    // Position 0 is the "all" entry, so the tab falls back to the province label.
                    outside_school_news_ddm.setTabText(getString(R.string.province));
                } else {
                    outside_school_news_ddm.setTabText(mNewsLXAdapter.getItem(postion).getCode_name());
                }
                sfCode = mNewsLXAdapter.getItem(postion).getCode();
                sfCodeName = mNewsLXAdapter.getItem(postion).getCode_name();
                outside_school_news_ddm.closeMenu();
                pageRestart();
            }
        });

        // Order matters: setDropDownMenu pairs these views with headers by index, school first and
        // province second.
        popupViews.add(ysView);
        popupViews.add(lxView);

        contentView = new TextView(this);

        displayLoading();
        // Starts the chain school menu, then province menu, then list load. Each step calls the
        // next even when its own request fails.
        getXXData();

    }


    public void getXXData() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> map = new HashMap<>();
            // The school and province requests differ only in codeType/gzxl and in the handler
            // that receives the reply.
            map.put("m", "zhxyZxfw/interfaceGetLxList?");
            map.put("token", Preferences.getZhxyToken(mContext));
            map.put("codeType", "zsyx");
            map.put("gzlx", "kyxx");
            map.put("gzxl", "zsyx");
            UIHelper.getBeanList(map, xxhandler, CommonDDMBeanResult.class
                    .getName());
        } else {
            // Offline skips straight to the next step, so the page still reaches pageRestart.
            getSFData();
        }
    }

    public void getSFData() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("m", "zhxyZxfw/interfaceGetLxList?");
            map.put("token", Preferences.getZhxyToken(mContext));
            map.put("codeType", "szsf");
            map.put("gzlx", "kyxx");
            map.put("gzxl", "szsf");
            UIHelper.getBeanList(map, sfhandler, CommonDDMBeanResult.class
                    .getName());
        } else {
            // Offline with no province data, the list load still starts with whatever filters are
            // set.
            pageRestart();
        }
    }

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object bean) {
        super.NetWorkSuccess(bean);
        // A code of "200" shows the login prompt and "1" is a server error. Any other code is
        // treated as a page of results.
        GraduateExamListBeanResult result = (GraduateExamListBeanResult) bean;
        if ("200".equals(result.getCode())) {
            MyUtils.tipLogin(mContext);
        } else if ("1".equals(result.getCode())) {
            hideLoading();
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),
                    mContext.getResources().getString(R.string.get_data_exception));
            // Shows the result text, and clicking it calls pageRestart through onClick to retry.
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        } else {
            // Checks pageSize as it stands before this response overwrites it a few lines below.
            if (pageSize == 1) {
                mAdapter.removeAll();
            }
            List<GraduateExamListBean> mBeanList = result.getResult();
            pageSize = result.getPagesize();
            int size = mBeanList.size();
            for (int i = 0; i < size; i++) {
                // Inserts each row just before the footer so the footer stays last.
                mAdapter.insert(mBeanList.get(i), mAdapter.getItemCount() - 1);
            }

            // A count of 1 means only the footer remains, which is the empty case.
            if (mAdapter.getItemCount() == 1) { //设置空数据
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                rv_result_tv.setVisibility(View.GONE);
                // The footer marks the end once pageNum reaches pageSize. For example, pageSize 3
                // with pageNum 3 gives footer 2, while pageNum 2 gives footer 0.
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
        // The base-class guard decides whether a request may go out now; if not, nothing changes,
        // not even pageNum.
        if (!isGetData()) {
            return;
        }
        // Increments before building the request, so the page sent is one past the value held on
        // entry.
        pageNum++;
        params.put("m", "zhxyZxfw/interfaceGetAllKyxx?");
        params.put("token", Preferences.getZhxyToken(mContext));
        // Filter parameters are added only for a non-empty code, so the "all" entry sends no
        // filter.
        if (!TextUtils.isEmpty(xxCode)) {
            params.put("zsyx", xxCode);
        }
        if (!TextUtils.isEmpty(sfCode)) {
            params.put("szsf", sfCode);
        }
        params.put("page", "" + pageNum);
        // The current search text goes with every page, so a search is applied through pageRestart
        // from the bn_search branch.
        params.put("keyword", search_edit.getText().toString());
        UIHelper.getBeanList(params, handler, GraduateExamListBeanResult.class
                .getName());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.titlebar_left) {
            // The first press only closes an open menu. A press with the menu closed submits the
            // filters, and the activity is removed from the submit handlers.
            if (outside_school_news_ddm.isShowing()) {
                outside_school_news_ddm.closeMenu();
            } else {
                //提交关注信息
                tjxxgz();
            }

        } else if (id == R.id.bn_search) {
            pageRestart();

        } else if (id == R.id.rv_result_tv) {//重新加载
            pageRestart();

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true so the system does not finish the activity. tjxxgz and its handlers remove
        // it once the submit is done.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (outside_school_news_ddm.isShowing()) {
                outside_school_news_ddm.closeMenu();
            }
            //提交关注信息
            tjxxgz();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Posts the chosen school as follow info. The "all" name is sent as an empty gzmc through the
     * getString(String) overload below.
     */
    public void tjxxgz() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("m", "zhxyZxfw/interfaceTjgzxx?");
            map.put("token", Preferences.getZhxyToken(mContext));
            map.put("gzlx", "kyxx");
            map.put("gzxl", "zsyx");
            map.put("gznr", xxCode);
            map.put("gzmc", getString(xxCodeName));
            UIHelper.getBeanList(map, tjxxgzHandler, OutNewsBeanResult.class
                    .getName());
        } else {
            // With no network the filters are not saved, and the activity is removed at once with
            // a notice.
            mAppManager.removeActivity();
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    /**
     * Second submit, for the province. It runs only from tjxxgzHandler after the school submit
     * returns a normal code.
     */
    public void tjxwlxgz() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("m", "zhxyZxfw/interfaceTjgzxx?");
            map.put("token", Preferences.getZhxyToken(mContext));
            map.put("gzlx", "kyxx");
            map.put("gzxl", "szsf");
            map.put("gznr", sfCode);
            map.put("gzmc", getString(sfCodeName));
            UIHelper.getBeanList(map, tjxwlxgzHandler, OutNewsBeanResult.class
                    .getName());
        } else {
            mAppManager.removeActivity();
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    /**
     * Overload taking a String, separate from the resource-id getString: it maps the localized
     * "all" label to an empty value and passes any other name through.
     */
    private String getString(String str) { //转成有用的code
        if (getString(R.string.all).equals(str)) {
            return "";
        } else {
            return str;
        }
    }

    /**
     * Returns tabLabel when nothing specific is chosen, so the tab reads, for example, the school
     * label instead of the word for "all".
     */
    private String getTabLabel(String codeName, String tabLabel) { //用于显示
        if (getString(R.string.all).equals(codeName)) {
            return tabLabel;
        } else {
            return codeName;
        }
    }

    Handler xxhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (msg.obj != null) {
                    CommonDDMBeanResult bean = (CommonDDMBeanResult) msg.obj;
                    if ("200".equals(bean.getCode())) {
                        hideLoading();
                        MyUtils.tipLogin(mContext);
                    } else if ("1".equals(bean.getCode())) {
                        hideLoading();
                        Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),
                                mContext.getResources().getString(R.string.get_data_exception));
                    } else {
                        List<CommonDDMBean> result = bean.getResult();
                        // Puts the shared "all" entry at index 0 of the server list, so positions
                        // from the server shift up by one.
                        result.add(0, mNewsLYBean);
                        int listSize = result.size();
                        int curPos = 0;
                        for (int i = 0; i < listSize; i++) {
                            // The last entry with xzzt "1" wins. With no such entry, curPos stays
                            // 0, the "all" entry. Example: server [A "0", B "1"] becomes [all, A,
                            // B], so curPos is 2 and xxCode takes B's code.
                            if ("1".equals(result.get(i).getXzzt())) {
                                curPos = i;
                            }
                            mNewsLYAdapter.insert(result.get(i), mNewsLYAdapter
                                    .getItemCount());
                        }
                        // Reads back from newslys, which matches result by index only while the
                        // menu was empty before these inserts.
                        xxCode = newslys.get(curPos).getCode();
                        xxCodeName = newslys.get(curPos).getCode_name();
                        mNewsLYAdapter.setCheckItem(curPos);
                    }
                }
            }
            // Runs on every reply, including errors and what values other than 1, so the province
            // step always follows.
            getSFData();
        }
    };
    Handler sfhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (msg.obj != null) {
                    CommonDDMBeanResult bean = (CommonDDMBeanResult) msg.obj;
                    if ("200".equals(bean.getCode())) {
                        hideLoading();
                        MyUtils.tipLogin(mContext);
                    } else if ("1".equals(bean.getCode())) {
                        hideLoading();
                        Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),
                                mContext.getResources().getString(R.string.get_data_exception));
                    } else {
                        List<CommonDDMBean> result = bean.getResult();
                        result.add(0, mNewsLYBean);
                        int listSize = result.size();
                        int curPos = 0;
                        for (int i = 0; i < listSize; i++) {
                            if ("1".equals(result.get(i).getXzzt())) {
                                curPos = i;
                            }
                            mNewsLXAdapter.insert(result.get(i), mNewsLXAdapter
                                    .getItemCount());
                        }
                        sfCode = newslxs.get(curPos).getCode();
                        sfCodeName = newslxs.get(curPos).getCode_name();
                        mNewsLXAdapter.setCheckItem(curPos);

                        // Headers are built only after both menus are loaded, because the school
                        // label depends on xxCodeName set by xxhandler.
                        headers.clear();
                        headers.add(getTabLabel(xxCodeName, getString(R.string.school)));
                        headers.add(getTabLabel(sfCodeName, getString(R.string.province)));
                        // Only this success path attaches the menus to the view. If the province
                        // step fails, the drop-down is not set up.
                        outside_school_news_ddm.setDropDownMenu(headers, popupViews, contentView);
                    }
                }
            }
            // Always starts the list load, whatever the province reply was.
            pageRestart();
        }
    };

    Handler tjxxgzHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        OutNewsBeanResult bean = (OutNewsBeanResult) msg.obj;
                        // A "200" shows the login prompt and leaves the activity open. A "1" or a
                        // missing reply closes it without the province submit.
                        if ("200".equals(bean.getCode())) {
                            MyUtils.tipLogin(mContext);
                        } else if ("1".equals(bean.getCode())) {
                            mAppManager.removeActivity();
                        } else {
                            // A normal reply goes on to submit the province selection.
                            tjxwlxgz();
                        }
                    } else {
                        mAppManager.removeActivity();
                    }
                    break;
                // A what of 3 closes the activity. Other what values do nothing and leave the
                // activity open.
                case 3:
                    mAppManager.removeActivity();
                    break;
            }
        }
    };
    Handler tjxwlxgzHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        OutNewsBeanResult bean = (OutNewsBeanResult) msg.obj;
                        // Every outcome except "200" closes the activity, since this is the last
                        // step of the submit chain.
                        if ("200".equals(bean.getCode())) {
                            MyUtils.tipLogin(mContext);
                        } else if ("1".equals(bean.getCode())) {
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

    @Override
    protected void onResume() {
        super.onResume();
        // A "2" under TokenFailure triggers a reload. The flag is reset to "0" first so the reload
        // runs once per such mark.
        if ("2".equals(Preferences.getSharedPreferences(mContext,
                "TokenFailure"))) {
            Preferences.setSharedPreferences(mContext,
                    "TokenFailure", "0");
            // Both menus are emptied before refetching. Otherwise the new items and the "all"
            // entry would be appended after the old ones and break the index lookups in the
            // handlers.
            newslys.clear();
            newslxs.clear();
            mNewsLYAdapter.notifyDataSetChanged();
            mNewsLXAdapter.notifyDataSetChanged();
            getXXData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending replies so no handler touches views or starts the next chain step after
        // the activity is gone.
        xxhandler.removeCallbacksAndMessages(null);
        sfhandler.removeCallbacksAndMessages(null);
        tjxxgzHandler.removeCallbacksAndMessages(null);
        tjxwlxgzHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void pageRestart() {
        super.pageRestart();
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        // Binds to beans, the list that the item-click listener in initData indexes.
        BaseRecyclerAdapter mAdapter = new BaseRecyclerAdapter(beans, mContext) {

            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                // Only data rows are bound here; other holder types, such as the footer, are
                // skipped.
                if (holder instanceof ItemViewHolder) {
                    GraduateExamListBean bean = (GraduateExamListBean) getItem(position);
                    ItemViewHolder viewHolder = (ItemViewHolder) holder;
                    viewHolder.tv_zy.setText(MyUtils.getTYString(bean.getZszy()));
                    viewHolder.tv_zsrs.setText(MyUtils.getTYString(bean.getXx()));
                    viewHolder.tv_sj.setText(MyUtils.getTYString(bean.getNf()));

                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflating with a null parent ignores the layout params of the item's root.
                // Full-width params are therefore set on the next line.
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_of_graduate_exam, null);
                itemView.setLayoutParams(new
                        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(itemView);
            }

            class ItemViewHolder extends MyViewHolder {
                private TextView tv_zy;
                private TextView tv_zsrs;
                private TextView tv_sj;


                public ItemViewHolder(View itemView) {
                    // Passes the adapter's listeners so row clicks reach the listener set in
                    // initData.
                    super(itemView, mListener, mLongClickListener);
                    tv_zy = (TextView) itemView.findViewById(R.id.tv_graduate_zy);
                    tv_zsrs = (TextView) itemView.findViewById(R.id.tv_graduate_zsrs);
                    tv_sj = (TextView) itemView.findViewById(R.id.tv_graduate_sj);
                }
            }
        };
        return mAdapter;

    }

 }
