/*
 * Lets the user pick a room from a three-level tree fetched from a web service, and saves the
 * choice for the current user. getFirstData requests the tree, and firstHandler fills the first
 * drop-down with the top-level nodes. It then preselects the first node and that node's first
 * child, and lists that child's children in the main RecyclerView. Choosing in the first drop-down
 * refills the second drop-down and the main list, while choosing in the second refills only the
 * main list. Tapping a main-list item stores its getDm() and getMc() joined by "_" under the user
 * name in the "jnkz_name" map, sets RESULT_OK and closes the screen.
 */
package com.green.weclass.mvc.teacher.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.student.adapter.ComNodeAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.NodeBean;
import com.green.weclass.mvc.teacher.bean.NodeBeanResult;
import com.green.weclass.other.cusView.DropDownMenu;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 实时控制
 */
public class RelTimeControlActivity extends BaseRecyclerViewActivity {
    /**
     * Top-level nodes from the last successful response. The first drop-down's click handler
     * indexes it by position, so its order must match mFirstAdapter's.
     */
    private List<NodeBean> firstLevelNodes = new ArrayList<NodeBean>();
    /**
     * Reassigned for the second drop-down, so it ends up holding only that list's manager.
     */
    private LinearLayoutManager mDDMLayoutManager;
    private DropDownMenu mDropDownMenu;
    private ComNodeAdapter mFirstAdapter;
    private ComNodeAdapter mSecondAdapter;
    private TextView contentView;
    /**
     * Backing list of mFirstAdapter, which is read back after inserts to pick the first node's
     * code and name.
     */
    private List<NodeBean> mFirstLists = new ArrayList<NodeBean>();
    private List<View> popupViews = new ArrayList<View>();
    private List<String> headers = new ArrayList<String>();

    /**
     * Backing list of mSecondAdapter, filled with the children of the selected top-level node.
     */
    private List<NodeBean> mSecondLists = new ArrayList<NodeBean>();
    /**
     * Codes and names of the current selections. They stay empty until data arrives, and the names
     * become the tab labels.
     */
    private String firstCode = "", secondCode = "";
    private String firstCodeName = "", secondCodeName = "";
    /**
     * Backing list of the main adapter built in getAdapter. It is cleared whenever a selection
     * changes.
     */
    private List<NodeBean> beans = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These base-class flags are assigned before super.onCreate so their values are already in
        // place when it runs.
        isLoad = false;
        isRefresh = false;
        isHidenSearch = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        setTextView(getString(R.string.fjxz));
        mDropDownMenu = findViewById(R.id.information_ddm);
        mDropDownMenu.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();

        // The last adapter position is treated as the footer row throughout: items are inserted
        // before it, and clicks on it are ignored.
        mAdapter.setShowFoot(false);
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Only real item rows react. With three rooms the count is 4, so positions 0 to 2
                // act and position 3 is ignored; with a count of 1 (the footer alone), nothing
                // happens.
                if (mAdapter.getItemCount() > 1) {
                    if (position < (mAdapter.getItemCount() - 1)) {
                        HashMap<String, String> userSubject = Preferences.getDatas("jnkz_name");
                        boolean flag = false;
                        // Checks whether this user already has exactly this value stored. A user
                        // with a different value has it overwritten by the put below.
                        for (String key : userSubject.keySet()) {
                            if (key.equals(Preferences.getZhxyUseName(mContext)) && userSubject.get(key).equals(((NodeBean) mAdapter.getItem(position)).getDm() + "_" + ((NodeBean) mAdapter.getItem(position)).getMc())) {
                                flag = true;
                                break;
                            }
                        }
                        if (!flag) {
                            userSubject.put(Preferences.getZhxyUseName(mContext), ((NodeBean) mAdapter.getItem(position)).getDm() + "_" + ((NodeBean) mAdapter.getItem(position)).getMc());
                        }
                        // The map is written back in every case. Because it is keyed by user name,
                        // each user keeps a single chosen room.
                        Preferences.setDatas("jnkz_name", userSubject);
                        Toast.makeText("设置房间成功").show();
                        // The caller receives RESULT_OK, and the screen is then removed through
                        // mAppManager.
                        RelTimeControlActivity.this.setResult(RESULT_OK);
                        mAppManager.removeActivity();
                    }
                }
            }
        });
        //创建第一选单项根据服务器返回值,动态生成
        View firstPopupView = getLayoutInflater().inflate(R.layout.drop_down_menu_layout, null);
        RecyclerView firstRecycler = firstPopupView.findViewById(R.id.drop_down_menu_rv);
        mDDMLayoutManager = new LinearLayoutManager(mContext);
        firstRecycler.setLayoutManager(mDDMLayoutManager);
        mFirstAdapter = new ComNodeAdapter(mFirstLists, mContext);
        firstRecycler.setAdapter(mFirstAdapter);
        mFirstAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {

                mFirstAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(mFirstAdapter.getItem(position).getMc());
                firstCode = mFirstAdapter.getItem(position).getDm();
                firstCodeName = mFirstAdapter.getItem(position).getMc();
                mDropDownMenu.closeMenu();
                // The second list and the main list are emptied before refilling, so children of
                // the previous selection do not linger.
                mSecondAdapter.removeAll();
                mSecondLists.clear();
                mAdapter.removeAll();
                beans.clear();
                // Only a node with children fills the second drop-down. Otherwise the tab at index
                // 2 is blanked and the main list stays empty.
                if (firstLevelNodes.get(position).getChildList() != null && firstLevelNodes.get(position).getChildList().size() > 0) {
                    mSecondLists.addAll(firstLevelNodes.get(position).getChildList());
                    // The first child is auto-selected, and its children fill the main list.
                    secondCode = mSecondLists.get(0).getDm();
                    secondCodeName = mSecondLists.get(0).getMc();
                    mSecondAdapter.setCheckItem(0);
                    if (mSecondLists.get(0).getChildList() != null) {
                        List<NodeBean> ret = mSecondLists.get(0).getChildList();
                        for (int i = 0; i < ret.size(); i++) {
                            // Inserting at count - 1 keeps the footer last. Starting from a count
                            // of 1, the first item goes to position 0, the next to position 1, and
                            // so on.
                            mAdapter.insert(ret.get(i), mAdapter.getItemCount() - 1);
                        }
                        // A count of 1 after filling means there are no rooms, so the result text
                        // is shown and the footer is set to state 3.
                        if (mAdapter.getItemCount() == 1) {
                            rv_result_tv.setVisibility(View.VISIBLE);
                            mAdapter.setendFooter(3);
                        } else {
                            rv_result_tv.setVisibility(View.GONE);
                        }
                    }
                    // The tab at index 2 gets the name of the auto-selected second-level node.
                    mDropDownMenu.setCusTabText(secondCodeName, 2);
                } else {

                    mDropDownMenu.setCusTabText("", 2);
                }
            }
        });


        View secondPopupView = getLayoutInflater().inflate(R.layout.drop_down_menu_layout, null);
        RecyclerView secondRecycler = secondPopupView.findViewById(R.id.drop_down_menu_rv);
        mDDMLayoutManager = new LinearLayoutManager(mContext);
        secondRecycler.setLayoutManager(mDDMLayoutManager);
        mSecondAdapter = new ComNodeAdapter(mSecondLists, mContext);
        secondRecycler.setAdapter(mSecondAdapter);
        mSecondAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mSecondAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(mSecondAdapter.getItem(position).getMc());
                secondCode = mSecondAdapter.getItem(position).getDm();
                secondCodeName = mSecondAdapter.getItem(position).getMc();
                mDropDownMenu.closeMenu();
                mAdapter.removeAll();
                beans.clear();
                // The main list is rebuilt from the children of the chosen second-level node,
                // using the same footer-preserving inserts.
                if (mSecondAdapter.getItem(position).getChildList() != null) {
                    List<NodeBean> ret = mSecondAdapter.getItem(position).getChildList();
                    for (int i = 0; i < ret.size(); i++) {
                        mAdapter.insert(ret.get(i), mAdapter.getItemCount() - 1);
                    }


                    if (mAdapter.getItemCount() == 1) {
                        rv_result_tv.setVisibility(View.VISIBLE);
                        mAdapter.setendFooter(3);
                    } else {
                        rv_result_tv.setVisibility(View.GONE);
                    }
                }
            }
        });
        popupViews.add(firstPopupView);
        popupViews.add(secondPopupView);

        // An empty TextView serves as the drop-down menu's content view.
        contentView = new TextView(this);
        displayLoading();
        getFirstData();


    }

    /**
     * 获取第一级菜单信息数据
     */
    public void getFirstData() {
        // With a network connection, the menu is built later in firstHandler. Without one, it is
        // built at once from the current names, which are empty on first start.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("m", "/Service1.asmx/buildtree");
            params.put("interfaceType", "ZYKGinterface");
            // The response is parsed into the NodeBeanResult class named by the string and
            // delivered to firstHandler.
            UIHelper.getBeanList(params, firstHandler, "com.green.weclass.mvc.teacher.bean.NodeBeanResult");
        } else {
            headers.clear();
            headers.add(getTabLabel(firstCodeName, getString(R.string.qbct)));
            headers.add(getTabLabel(secondCodeName, getString(R.string.qbsj)));
            mDropDownMenu.setDropDownMenu(headers, popupViews, contentView);
        }
    }

    /**
     * Every message, successful or not, ends with the drop-down headers and panels being rebuilt
     * from the current names.
     */
    Handler firstHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            hideLoading();
            // Only what == 1 with a non-null result is processed. Anything else goes straight to
            // the header rebuild.
            if (msg.what == 1) {
                if (msg.obj != null) {
                    NodeBeanResult nr = (NodeBeanResult) msg.obj;
                    if (nr.isSuccess()) {
                        firstLevelNodes = nr.getRows();
                        mFirstAdapter.removeAll();
                        mSecondAdapter.removeAll();
                        mAdapter.removeAll();
                        // The drop-down adapters have no footer, so nodes are appended at the end.
                        for (int i = 0; i < firstLevelNodes.size(); i++) {
                            mFirstAdapter.insert(firstLevelNodes.get(i), mFirstAdapter.getItemCount());
                        }
                        // An empty tree leaves the selected codes and names unchanged.
                        if (!firstLevelNodes.isEmpty()) {
                        firstCode = mFirstLists.get(0).getDm();
                        firstCodeName = mFirstLists.get(0).getMc();
                        mFirstAdapter.setCheckItem(0);
                        if (firstLevelNodes.get(0).getChildList() != null && firstLevelNodes.get(0).getChildList().size() > 0) {
                            mSecondLists.addAll(firstLevelNodes.get(0).getChildList());
                            secondCode = mSecondLists.get(0).getDm();
                            secondCodeName = mSecondLists.get(0).getMc();
                            mSecondAdapter.setCheckItem(0);
                            if (mSecondLists.get(0).getChildList() != null) {
                                List<NodeBean> ret = mSecondLists.get(0).getChildList();
                                for (int i = 0; i < ret.size(); i++) {
                                    mAdapter.insert(ret.get(i), mAdapter.getItemCount() - 1);
                                }
                                if (mAdapter.getItemCount() == 1) {
                                    rv_result_tv.setVisibility(View.VISIBLE);
                                    mAdapter.setendFooter(3);
                                } else {
                                    rv_result_tv.setVisibility(View.GONE);
                                }
                            }
                        }
                        }
                    } else {
                        // A result that reports failure is only logged, and the previous names are
                        // kept for the headers.
                        hideLoading();
                        Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                    }
                }

            }
            headers.clear();
            headers.add(getTabLabel(firstCodeName, getString(R.string.qbct)));
            headers.add(getTabLabel(secondCodeName, getString(R.string.qbsj)));
            mDropDownMenu.setDropDownMenu(headers, popupViews, contentView);
        }
    };

    @Override
    public void clear() {
        // Clearing here only asks the adapter to redraw and does not empty beans.
        mAdapter.notifyDataSetChanged();
    }

    private String getTabLabel(String codeName, String defaultName) {
        return codeName;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // The title-bar back button first closes an open drop-down, and leaves the screen only
        // when none is showing.
        if (id == R.id.titlebar_left) {
            if (mDropDownMenu.isShowing()) {
                mDropDownMenu.closeMenu();
            } else {
                mAppManager.removeActivity();
            }
        } else if (id == R.id.rv_result_tv) {
            // A tag of 1 on the result text makes a tap restart the page.
            if ((Integer) v.getTag() == 1) {
                pageRestart();
            }
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key closes an open drop-down and consumes the event. Otherwise the key
        // is handled normally.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mDropDownMenu.isShowing()) {
                mDropDownMenu.closeMenu();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A "TokenFailure" value of "2" is reset to "0" and triggers a fresh fetch of the tree,
        // once per occurrence.
        if ("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
            getFirstData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so firstHandler cannot touch views after the activity is
        // destroyed.
        firstHandler.removeCallbacksAndMessages(null);

    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        // The main adapter lists the children of the selected second-level node, backed by beans.
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter(beans, mContext) {

            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                if (holder instanceof ItemViewHolder) {
                    // Rows are numbered from 1, so position 0 shows "1、" followed by the node's
                    // name as passed through MyUtils.getTYString.
                    NodeBean bean = (NodeBean) getItem(position);
                    ((ItemViewHolder) holder).flfg_tv.setText(position + 1 + "、" + MyUtils.getTYString(bean.getMc()));
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflating with a null parent yields no layout params, so full width and wrapped
                // height are set explicitly on the next line.
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_flfg_item, null);
                v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(v);
            }

            class ItemViewHolder extends MyViewHolder {
                TextView flfg_tv;

                public ItemViewHolder(View itemView) {
                    // Passes the adapter's listeners to the holder so that row taps reach the
                    // onItemClick handler set in initData.
                    super(itemView, mListener, mLongClickListener);
                    flfg_tv = itemView.findViewById(R.id.flfg_tv);
                }
            }
        };
        return adapter;
    }
}
