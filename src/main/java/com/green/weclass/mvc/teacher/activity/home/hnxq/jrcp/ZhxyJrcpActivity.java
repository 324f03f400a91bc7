/*
 * Android screen that shows a paged, searchable list of ZhxyJrcpBean items, filtered by a
 * two-level drop-down menu (a vertical list of ComDDMBean entries and a three-column grid of their
 * sub-entries). initData builds both menus and calls getFirstData, whose response lands in
 * firstHandler; that handler fills the menus, picks the first entry of each and calls pageRestart.
 * getData then sends the chosen firstCode and secondCode plus the search text, and NetWorkSuccess
 * inserts each page of rows before the adapter's footer. The four code and name fields are the
 * state shared between the menu click handlers, firstHandler and getData.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.jrcp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.student.activity.me.PreviewPicActivity;
import com.green.weclass.mvc.student.adapter.ComDDMAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.FileItem;
import com.green.weclass.mvc.teacher.bean.ComDDMBean;
import com.green.weclass.mvc.teacher.bean.ComDDMBeanResult;
import com.green.weclass.mvc.teacher.bean.ZhxyJrcpBean;
import com.green.weclass.mvc.teacher.bean.ZhxyJrcpBeanResult;
import com.green.weclass.other.cusView.DropDownMenu;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rey.material.widget.Button;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZhxyJrcpActivity extends BaseRecyclerViewActivity {
    private LinearLayoutManager mDDMLayoutManager;
    private TextView contentView;
    private ComDDMAdapter mFirstAdapter, mSecondAdapter;
    private List<ComDDMBean> ctsjs = new ArrayList<>(), mFirstLists = new ArrayList<>();
    private List<View> popupViews = new ArrayList<>();
    private List<String> headers = new ArrayList<>();
    private List<ComDDMBean> mSecondLists = new ArrayList<>();
    private String firstCode = "", secondCode = "", firstCodeName = "", secondCodeName = "";
    private DropDownMenu mDropDownMenu;
    private ComDDMBean mComDDMBean;
    private List<ZhxyJrcpBean> beans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place while the base class runs its
        // own onCreate.
        isLoad = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        setTextView(getString(R.string.jrcp));
        mDropDownMenu = findViewById(R.id.information_ddm);
        mDropDownMenu.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();
        mComDDMBean = new ComDDMBean();
        mComDDMBean.setMc(getString(R.string.qbct));
        mComDDMBean.setId("");
        mComDDMBean.setXzzt("1");
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter's last position is the footer, because NetWorkSuccess inserts rows
                // at getItemCount() - 1, so only positions before it open the detail screen; a
                // count of 1 means only the footer is there.
                if (mAdapter.getItemCount() > 1) {
                    if (position < (mAdapter.getItemCount() - 1)) {
                        startActivity(new Intent(ZhxyJrcpActivity.this, ZhxyJrcpSjxqActivity.class).putExtra("BEAN", (ZhxyJrcpBean) mAdapter.getItem(position)));
                    }
                }
            }
        });
        /*第一个下拉菜单*/
        View mFirstView = getLayoutInflater().inflate(R.layout.drop_down_menu_layout, null);
        RecyclerView mFirstRecyclerView = mFirstView.findViewById(R.id.drop_down_menu_rv);
        mDDMLayoutManager = new LinearLayoutManager(mContext);
        mFirstRecyclerView.setLayoutManager(mDDMLayoutManager);
        mFirstAdapter = new ComDDMAdapter(mFirstLists, mContext, 0);
        mFirstRecyclerView.setAdapter(mFirstAdapter);
        mFirstAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes ctsjs directly because firstHandler inserted ctsjs into
                // this adapter in the same order.
                mFirstAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(((ComDDMBean) mFirstAdapter.getItem(position)).getMc());
                mSecondAdapter.removeAll();
                mSecondLists.clear();
                // The second menu is replaced by the chosen entry's sub-list. Index 0 of that list
                // is the shared "all times" bean added in firstHandler, whose ID is "", so
                // secondCode becomes "" and getData then sends no sjid filter.
                if (null != ctsjs.get(position).getSjlist() && ctsjs.get(position).getSjlist().size() > 0) {
                    mSecondLists.addAll(ctsjs.get(position).getSjlist());
                    secondCode = mSecondLists.get(0).getID();
                    secondCodeName = mSecondLists.get(0).getSJMC();
                    mSecondAdapter.setCheckItem(0);
                    mDropDownMenu.setCusTabText(secondCodeName, 2);
                } else {
                    // An entry with no sub-list clears the second tab's text instead of keeping
                    // the previous selection's label.
                    mDropDownMenu.setCusTabText("", 2);
                }
                firstCode = ((ComDDMBean) mFirstAdapter.getItem(position)).getId();
                firstCodeName = ((ComDDMBean) mFirstAdapter.getItem(position)).getMc();
                mDropDownMenu.closeMenu();
                // Changing the first-level filter restarts paging from the first page.
                displayLoading();
                pageRestart();
            }
        });
        /*第二个下拉菜单*/
        View mSecondView = getLayoutInflater().inflate(R.layout.drop_down_menu_layout, null);
        RecyclerView mSecondRecyclerView = mSecondView.findViewById(R.id.drop_down_menu_rv);
        // The second menu is a three-column grid; this reassigns mDDMLayoutManager, so the field
        // ends up holding the grid manager rather than the first menu's list manager.
        mDDMLayoutManager = new GridLayoutManager(mContext, 3);
        mSecondRecyclerView.setLayoutManager(mDDMLayoutManager);
        mSecondAdapter = new ComDDMAdapter(mSecondLists, mContext, 1);
        mSecondRecyclerView.setAdapter(mSecondAdapter);
        mSecondAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the second-level code changes here; firstCode keeps the value chosen in the
                // first menu.
                mSecondAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(((ComDDMBean) mSecondAdapter.getItem(position)).getSJMC());
                secondCode = ((ComDDMBean) mSecondAdapter.getItem(position)).getID();
                secondCodeName = ((ComDDMBean) mSecondAdapter.getItem(position)).getSJMC();
                mDropDownMenu.closeMenu();
                displayLoading();
                pageRestart();
            }
        });
        //init popupViews
        popupViews.add(mFirstView);
        popupViews.add(mSecondView);
        contentView = new TextView(this);
        displayLoading();
        getFirstData();
    }

    /*这里获取数据一级下拉菜单和二级下拉菜单数据*/
    Handler firstHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the main thread with the result of getFirstData; msg.what 1 with a non-null
            // obj is the only case that rebuilds the menus.
            if (msg.what == 1 && msg.obj != null) {
                ComDDMBeanResult mComDDMBeanResult = (ComDDMBeanResult) msg.obj;
                if (mComDDMBeanResult.isSuccess()) {
                    // mComDDMBean (id "", marked selected) is put first with no sub-list, so it
                    // acts as the "all" entry of the first menu.
                    ctsjs = mComDDMBeanResult.getRows();
                    mComDDMBean.setSjlist(null);
                    ctsjs.add(0, mComDDMBean);
                    mFirstAdapter.removeAll();
                    mSecondAdapter.removeAll();
                    /*全部时间加在每个条数子项的最前面*/
                    ComDDMBean allTimeBean = new ComDDMBean();
                    allTimeBean.setID("");
                    allTimeBean.setSJMC(getString(R.string.qbsj));
                    allTimeBean.setXzzt("1");
                    List<ComDDMBean> childLists = new ArrayList<>();
                    // Collects every entry's sub-items before the shared bean is prepended.
                    // Example: rows A with [x, y] and B with none give ctsjs [all, A, B]; "all"
                    // gets [allTime], A gets [allTime, x, y], B gets [allTime], and childLists
                    // holds [x, y].
                    for (int i = 0; i < ctsjs.size(); i++) {
                        if (null != ctsjs.get(i).getSjlist() && ctsjs.get(i).getSjlist().size() > 0) {
                            for (int j = 0; j < ctsjs.get(i).getSjlist().size(); j++) {
                                childLists.add(ctsjs.get(i).getSjlist().get(j));
                            }
                            ctsjs.get(i).getSjlist().add(0, allTimeBean);
                        } else {
                            List<ComDDMBean> list = new ArrayList<>();
                            list.add(allTimeBean);
                            ctsjs.get(i).setSjlist(list);
                        }
                        mFirstAdapter.insert(ctsjs.get(i), mFirstAdapter.getItemCount());
                    }
                    // Read back through mFirstLists, the list given to mFirstAdapter, whose first
                    // item is the "all" entry inserted above.
                    firstCode = mFirstLists.get(0).getId();
                    firstCodeName = mFirstLists.get(0).getMc();
                    mFirstAdapter.setCheckItem(0);
                    if (ctsjs.get(0).getSjlist() != null) {
                        // The "all" entry's sub-list receives every collected sub-item. In the
                        // example above it becomes [allTime, x, y], so choosing "all" in the first
                        // menu still offers every time option.
                        ctsjs.get(0).getSjlist().addAll(childLists);
                        mSecondLists.addAll(ctsjs.get(0).getSjlist());
                        secondCode = mSecondLists.get(0).getID();
                        secondCodeName = mSecondLists.get(0).getSJMC();
                        mSecondAdapter.setCheckItem(0);
                    }
                } else {
                    hideLoading();
                    Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                }
            }
            // Reached on success and on failure alike, so the menu is always attached and the list
            // is always loaded, even when the menu request failed.
            headers.clear();
            headers.add(getTabLabel(firstCodeName, getString(R.string.qbct)));
            headers.add(getTabLabel(secondCodeName, getString(R.string.qbsj)));
            mDropDownMenu.setDropDownMenu(headers, popupViews, contentView);
            pageRestart();
        }
    };

    /**
     * Requests the data for both menu levels; the result is handled by firstHandler.
     */
    public void getFirstData() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("m", "jrcp/interfaceJrcpCtSj?");
            params.put("interfaceType", "hq");
            params.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token", ""));
            UIHelper.getBeanList(params, firstHandler, "com.green.weclass.mvc.teacher.bean.ComDDMBeanResult");
        } else {
            // Without a network the menus are built from whatever names are currently stored, and
            // the list is still restarted so its own offline handling can run.
            headers.clear();
            headers.add(getTabLabel(firstCodeName, getString(R.string.qbct)));
            headers.add(getTabLabel(secondCodeName, getString(R.string.qbsj)));
            mDropDownMenu.setDropDownMenu(headers, popupViews, contentView);
            pageRestart();
        }
    }

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object o) {
        super.NetWorkSuccess(o);
        // Each row is inserted just before the footer so the footer stays last.
        ZhxyJrcpBeanResult entity = (ZhxyJrcpBeanResult) o;
        if (entity.isSuccess()) {
            List<ZhxyJrcpBean> list = entity.getRows();
            int sumCount = list.size();
            for (int i = 0; i < sumCount; i++) {
                mAdapter.insert(list.get(i), mAdapter.getItemCount() - 1);
            }
            // A count of 1 after inserting means nothing but the footer is left. Footer state 3
            // goes with the visible empty-result view; 2 marks a short last page; 0 leaves more
            // pages to load.
            if (mAdapter.getItemCount() == 1) {
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                rv_result_tv.setVisibility(View.GONE);
                // 10 matches the "rows" page size sent by getData. Example: a page of 7 rows sets
                // footer state 2, while a full page of 10 sets 0.
                if (list.size() < 10)
                    mAdapter.setendFooter(2);
                else
                    mAdapter.setendFooter(0);
            }
        } else {
            hideLoading();
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        }
    }

    @Override
    protected void getData() {
        // The base class decides whether another request may start; when it refuses, the page
        // counters are not advanced.
        if (!isGetData())
            return;
        // pageNum is advanced before the request, so the value sent in "page" is the page being
        // fetched.
        pageNum++;
        pageSize++;
        params.clear();
        params.put("m", "jrcp/interfaceJrcpCpList?");
        params.put("post", "post");
        params.put("interfaceType", "hq");
        params.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token", ""));
        // Empty codes are left out entirely. The "all" entries carry an empty id, so choosing them
        // removes that filter from the request.
        if (!TextUtils.isEmpty(firstCode))
            params.put("ctid", firstCode);
        if (!TextUtils.isEmpty(secondCode))
            params.put("sjid", secondCode);
        // The keyword comes from the search box on every page request, so a changed query only
        // takes effect after pageRestart, as the search button does.
        params.put("gjz", search_edit.getText().toString());
        params.put("page", "" + pageNum);
        params.put("rows", 10 + "");
        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.teacher.bean.ZhxyJrcpBeanResult");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Back in the title bar closes an open drop-down first and leaves the screen only when no
        // menu is showing.
        if (id == R.id.titlebar_left) {
            if (mDropDownMenu.isShowing())
                mDropDownMenu.closeMenu();
            else
                mAppManager.removeActivity();
        } else if (id == R.id.rv_result_tv) {
            // The result view reloads only when its tag is 1.
            if ((int) view.getTag() == 1)
                pageRestart();
        } else if (id == R.id.bn_search) {
            pageRestart();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed while a menu is open, matching the title-bar back
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK && mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the default label only when the name equals the "all" string resource; any other name,
     * including "", is shown as it is.
     */
    private String getTabLabel(String codeName, String defaultLabel) {
        if (getString(R.string.all).equals(codeName)) {
            return defaultLabel;
        } else {
            return codeName;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A "TokenFailure" value of "2" is reset to "0" before the menu data is fetched again, so
        // the refetch happens only once per flag.
        if ("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
            getFirstData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued menu results so firstHandler does not touch the views after the activity is
        // gone.
        firstHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void pageRestart() {
        super.pageRestart();
    }

    /**
     * 重写BaseRecyclerViewActivity里面的方法
     */
    @Override
    protected BaseRecyclerAdapter getAdapter() {
        // The adapter is built over beans, and NetWorkSuccess fills it page by page through
        // insert.
        return new BaseRecyclerAdapter(beans, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                if (holder instanceof ItemViewHolder) {
                    final ZhxyJrcpBean item = (ZhxyJrcpBean) getItem(position);
                    ImageLoader.getInstance().displayImage(item.getCptp(), ((ItemViewHolder) holder).cpzp_img,
                            MyUtils.getNewsImageOptions(), MyUtils.getImageListener());
                    ((ItemViewHolder) holder).cpzp_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // MyUtils.FDTPS is a static list that the preview screen reads; it is
                            // cleared and given only this item's image, so POSITION 0 opens that
                            // picture.
                            MyUtils.FDTPS.clear();
                            FileItem fi = new FileItem();
                            fi.setPath(item.getCptp());
                            MyUtils.FDTPS.add(fi);
                            Intent intent = new Intent(mContext, PreviewPicActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("POSITION", 0);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                    ((ItemViewHolder) holder).cpmc_tv.setText(MyUtils.getTYString(item.getCpmc()));
                    ((ItemViewHolder) holder).cpjg_tv.setText(MyUtils.getTYString(item.getCpjg()) + "元");
                    ((ItemViewHolder) holder).sjmc_etv.setLeftText(MyUtils.getTYString(item.getMc()) + MyUtils.getTYString(item.getSjmc()));
                    // Shows only the part before the first space, and only when there is more than
                    // one part: "A B" shows "A", while "A" alone shows "". An empty value leaves
                    // the view's text untouched.
                    String cjsj = item.getCjsj();
                    if (!TextUtils.isEmpty(cjsj)) {
                        String[] cjmc = cjsj.split(" ");
                        ((ItemViewHolder) holder).ctmc_etv.setLeftText(cjmc.length > 1 ? cjmc[0] : "");
                    }
                    ((ItemViewHolder) holder).sjmc_etv.setRightAutoLinkMask(Linkify.ALL);
                    ((ItemViewHolder) holder).sjmc_etv.getmRightTextView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(ZhxyJrcpActivity.this, ZhxyJrcpSjxqActivity.class).putExtra("BEAN", item));
                        }
                    });
                    ((ItemViewHolder) holder).pj_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the rating screen with the same item and a title taken from a
                            // string resource.
                            startActivity(new Intent(ZhxyJrcpActivity.this, ZhxyJrcpPJActivity.class).
                                    putExtra("TITLE", mContext.getResources().getString(R.string.sjpj)).putExtra("BEAN", item));
                        }
                    });
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
                // Inflated with no parent, so layout params are set explicitly to make the row
                // fill the list width.
                View view = mInflater.inflate(R.layout.list_of_zhxyjrcp_item, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }

            class ItemViewHolder extends MyViewHolder {
                private ImageView cpzp_img;
                private TextView cpmc_tv, cpjg_tv;
                private ExpandTvTv sjmc_etv, ctmc_etv;
                private Button pj_btn;

                public ItemViewHolder(View itemView) {
                    // Passing the adapter's listeners lets a tap on the whole row reach the click
                    // listener set in initData.
                    super(itemView, mListener, mLongClickListener);
                    cpzp_img = (ImageView) itemView.findViewById(R.id.cpzp_img);
                    cpmc_tv = (TextView) itemView.findViewById(R.id.cpmc_tv);
                    cpjg_tv = (TextView) itemView.findViewById(R.id.cpjg_tv);
                    sjmc_etv = (ExpandTvTv) itemView.findViewById(R.id.sjmc_etv);
                    ctmc_etv = (ExpandTvTv) itemView.findViewById(R.id.ctmc_etv);
                    pj_btn = (Button) itemView.findViewById(R.id.pj_btn);
                }
            }
        };
    }
}
