/*
 * Lets a teacher pick a room from a three-level tree loaded from the server and submit an
 * application for it. initData wires two drop-down panels and the room list, then getFirstData
 * requests the tree. firstHandler fills the first panel, preselects the first node at each level
 * and lists the rooms under the first second-level node. Picking in either panel rebuilds the
 * lower levels from the chosen node's children. Tapping a room asks for confirmation, then sqfj
 * posts the request, and saveSqfjhandler turns the reply into a toast and, on success, RESULT_OK
 * and closing the screen.
 */
package com.green.weclass.mvc.teacher.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.student.adapter.ComNodeAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.PostBean;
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
 * 申请房间
 */
public class RelTimeControlActivityNew extends BaseRecyclerViewActivity{

    private DropDownMenu mDropDownMenu;
    /**
     * Top-level nodes from the last successful tree reply; first-panel positions are used to index
     * it, so its order must match mFirstLists.
     */
    private List<NodeBean> fjs = new ArrayList<>();
    /**
     * Reassigned once per panel in initData, so after setup it refers to the second panel's
     * manager while each RecyclerView keeps its own.
     */
    private LinearLayoutManager mDDMLayoutManager;
    private ComNodeAdapter mFirstAdapter;
    private List<NodeBean> mFirstLists = new ArrayList<>();
    /**
     * The first-level and then the second-level panel view, in that order, passed together with
     * headers to setDropDownMenu.
     */
    private List<View> popupViews = new ArrayList<>();
    /**
     * Empty TextView handed to the drop-down menu as its content view; nothing else in this class
     * writes to it.
     */
    private TextView contentView;
    /**
     * Tab labels, cleared and rebuilt before every setDropDownMenu call.
     */
    private List<String> headers = new ArrayList<>();
    private List<NodeBean> mSecondLists = new ArrayList<>();
    private ComNodeAdapter mSecondAdapter;
    /**
     * Code and display name of the selected first- and second-level nodes, set from the first
     * entries on load and from taps in either panel; the names also become the tab labels.
     */
    private String firstCode = "";
    private String secondCode = "";
    private String firstCodeName = "";
    private String secondCodeName = "";
    /**
     * Backing list of the room adapter, cleared together with mAdapter.removeAll so both stay
     * empty at the same time.
     */
    private List<NodeBean> beans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so anything the base class does with these flags during
        // creation already sees them.
        isLoad = false;
        isRefresh = false;
        isHidenSearch = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        setTextView(getString(R.string.sqfj));
        mDropDownMenu = (DropDownMenu) findViewById(R.id.information_ddm);
        mDropDownMenu.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();
        mAdapter.setShowFoot(false);
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only real rooms open the dialog: the room list keeps one trailing footer slot,
                // so the count must exceed 1 and the last position is excluded. With 3 rooms the
                // count is 4 and positions 0 to 2 qualify.
                if(mAdapter.getItemCount() > 1 && position < mAdapter.getItemCount() - 1){
                    // Final so the positive-button listener can pass the same room to sqfj.
                    final NodeBean mBean = (NodeBean) mAdapter.getItem(position);
                    AlertDialog.Builder b = new AlertDialog.Builder(mContext);
                    b.setTitle(mContext.getResources().getString(R.string.app_upgrade_tips));
                    b.setMessage(mContext.getResources().getString(R.string.sqfj_tip));
                    // Not cancelable, so the dialog closes only through one of its two buttons.
                    b.setCancelable(false);
                    b.setPositiveButton(mContext.getResources().getString(R.string.qsq), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            sqfj(mBean);
                        }
                    });
                    b.setNegativeButton(mContext.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    b.show();
                }
            }
        });

        View first = getLayoutInflater().inflate(R.layout.drop_down_menu_layout, null);
        RecyclerView fristRv = (RecyclerView) first.findViewById(R.id.drop_down_menu_rv);
        mDDMLayoutManager = new LinearLayoutManager(mContext);
        fristRv.setLayoutManager(mDDMLayoutManager);
        mFirstAdapter = new ComNodeAdapter(mFirstLists, mContext);
        fristRv.setAdapter(mFirstAdapter);
        mFirstAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Marks the tapped node, labels the tab with its name and records its code and
                // name before closing the panel.
                mFirstAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(((NodeBean) mFirstAdapter.getItem(position)).getMc());
                firstCode = ((NodeBean) mFirstAdapter.getItem(position)).getDm();
                firstCodeName = ((NodeBean) mFirstAdapter.getItem(position)).getMc();
                mDropDownMenu.closeMenu();

                // A new first-level choice invalidates both lower levels, so the second panel and
                // the room list are emptied before being refilled from this node's children.
                mSecondAdapter.removeAll();
                mSecondLists.clear();

                mAdapter.removeAll();
                beans.clear();
                // fjs is read at the same position because mFirstLists was filled from fjs in
                // order.
                if(fjs.get(position).getChildList() != null && fjs.get(position).getChildList().size() > 0){
                    mSecondLists.addAll(fjs.get(position).getChildList());
                    // The first child becomes the default second-level selection.
                    secondCode = mSecondLists.get(0).getDm();
                    secondCodeName = mSecondLists.get(0).getMc();
                    mSecondAdapter.setCheckItem(0);

                    if(mSecondLists.get(0).getChildList() != null){
                        List<NodeBean> nodeBeans = mSecondLists.get(0).getChildList();
                        for (int i = 0; i < nodeBeans.size(); i++) {
                            // Each room goes in before the footer slot; with 2 rooms the inserts
                            // land at 0 and then 1, leaving the footer last.
                            mAdapter.insert(nodeBeans.get(i),mAdapter.getItemCount()-1);
                        }

                        // A count of 1 means only the footer is left, so the empty-state text and
                        // footer state are shown.
                        if(mAdapter.getItemCount() == 1){
                            rv_result_tv.setVisibility(View.VISIBLE);
                            mAdapter.setendFooter(3);//没数据显示
                        }else{
                            rv_result_tv.setVisibility(View.GONE);
                        }
                    }

                    mDropDownMenu.setCusTabText(secondCodeName, 2);
                }else{
                    // A branch with no children clears the second-level label, and the room list
                    // stays empty.
                    mDropDownMenu.setCusTabText("", 2);
                }

            }
        });

        View second = getLayoutInflater().inflate(R.layout.drop_down_menu_layout, null);
        RecyclerView secondRv = (RecyclerView) second.findViewById(R.id.drop_down_menu_rv);
        mDDMLayoutManager = new LinearLayoutManager(mContext);
        secondRv.setLayoutManager(mDDMLayoutManager);
        mSecondAdapter = new ComNodeAdapter(mSecondLists, mContext);
        secondRv.setAdapter(mSecondAdapter);
        mSecondAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mSecondAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(((NodeBean) mSecondAdapter.getItem(position)).getMc());
                secondCode = ((NodeBean) mSecondAdapter.getItem(position)).getDm();
                secondCodeName = ((NodeBean) mSecondAdapter.getItem(position)).getMc();
                mDropDownMenu.closeMenu();

                // Only the room list depends on the second level, so the first-level selection and
                // the second panel are kept.
                mAdapter.removeAll();
                beans.clear();
                // With no child list the room list stays empty and rv_result_tv keeps whatever
                // visibility it had.
                if(((NodeBean) mSecondAdapter.getItem(position)).getChildList() != null){
                    List<NodeBean> nodeBeans = ((NodeBean) mSecondAdapter.getItem(position)).getChildList();
                    for (int i = 0; i < nodeBeans.size(); i++) {
                        mAdapter.insert(nodeBeans.get(i),mAdapter.getItemCount()-1);
                    }

                    if(mAdapter.getItemCount() == 1){
                        rv_result_tv.setVisibility(View.VISIBLE);
                        mAdapter.setendFooter(3);//没数据显示
                    }else{
                        rv_result_tv.setVisibility(View.GONE);
                    }
                }
            }
        });

        popupViews.add(first);
        popupViews.add(second);

        contentView = new TextView(this);
        // The loading view is hidden by firstHandler when the tree reply arrives.
        displayLoading();
        getFirstData();

    }

    /**
     * Requests the room tree when a network is available; otherwise builds the drop-down menu
     * straight away from the current selection names.
     */
    public void getFirstData() {

        if (NetworkUtil.isNetworkAvailable(this.mContext)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("m", "/Service1.asmx/buildtree");
            params.put("interfaceType", "ZYKGinterface");
            UIHelper.getBeanList(params, firstHandler, "com.green.weclass.mvc.teacher.bean.NodeBeanResult");
        }else{
            // No request is made offline, but the menu is still built so its tabs and panels
            // exist, holding whatever was loaded before.
            headers.clear();
            headers.add(getTabLabel(firstCodeName, getString(R.string.qbct)));
            headers.add(getTabLabel(secondCodeName, getString(R.string.qbsj)));
            mDropDownMenu.setDropDownMenu(headers, popupViews, contentView);
        }
    }

    /**
     * Handles the tree reply; only msg.what == 1 with a non-null, successful NodeBeanResult
     * changes the data.
     */
    Handler firstHandler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            hideLoading();
            if(msg.what == 1) {
                if (msg.obj != null) {
                    NodeBeanResult mdata = (NodeBeanResult) msg.obj;
                    if (mdata.isSuccess()) {
                        fjs = mdata.getRows();
                        // All three levels are cleared before refilling so no entries from an
                        // earlier load remain.
                        mFirstAdapter.removeAll();
                        mFirstLists.clear();
                        mSecondAdapter.removeAll();
                        mSecondLists.clear();
                        mAdapter.removeAll();
                        beans.clear();
                        for (int i = 0; i < fjs.size(); i++) {
                            // Appended at getItemCount(), unlike the room list, which inserts
                            // before its footer slot.
                            mFirstAdapter.insert(fjs.get(i), mFirstAdapter.getItemCount());
                        }
                        // An empty row list leaves the previous codes and names untouched.
                        if (!fjs.isEmpty()) {
                            firstCode = mFirstLists.get(0).getDm();
                            firstCodeName = mFirstLists.get(0).getMc();
                            mFirstAdapter.setCheckItem(0);

                            if (fjs.get(0).getChildList() != null && fjs.get(0).getChildList().size() > 0) {
                                mSecondLists.addAll(fjs.get(0).getChildList());
                                secondCode = mSecondLists.get(0).getDm();
                                secondCodeName = mSecondLists.get(0).getMc();
                                mSecondAdapter.setCheckItem(0);

                                //初始化显示第一个房间
                                if (mSecondLists.get(0).getChildList() != null) {
                                    List<NodeBean> nodeBeans = mSecondLists.get(0).getChildList();
                                    for (int j = 0; j < nodeBeans.size(); j++) {
                                        mAdapter.insert(nodeBeans.get(j), mAdapter.getItemCount() - 1);
                                    }

                                    if (mAdapter.getItemCount() == 1) {
                                        rv_result_tv.setVisibility(View.VISIBLE);
                                        mAdapter.setendFooter(3);//没数据显示
                                    } else {
                                        rv_result_tv.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }

                    }else{
                        hideLoading();
                        Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),mContext.getResources().getString(R.string.get_data_exception));
                    }
                }
            }
            // Runs for every reply, failures included, so the menu is always built; after a
            // failure the tabs keep the previous names.
            headers.clear();
            headers.add(getTabLabel(firstCodeName, getString(R.string.qbct)));

            headers.add(getTabLabel(secondCodeName, getString(R.string.qbsj)));

            mDropDownMenu.setDropDownMenu(headers, popupViews, contentView);


        }
    };

    /**
     * Returns the stored name unchanged.
     */
    private String getTabLabel(String codeName, String defaultName) {
        return codeName;
    }

    /**
     * Posts an application for the chosen room; the reply is parsed as a PostBean and delivered to
     * saveSqfjhandler.
     */
    private void sqfj(NodeBean bean) {
        displayLoading();
        if (NetworkUtil.isNetworkAvailable(this.mContext)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("m", "/Service1.asmx/roomapply?");
            params.put("interfaceType", "ZYKGinterface");
            // The applicant's id and name come from stored preferences, and the room's code and
            // name from the tapped node.
            params.put("tid", Preferences.getZhxyUseName(mContext));
            params.put("tname", Preferences.getZhxyRealName(mContext));
            params.put("rid", bean.getDm());
            params.put("rname", bean.getMc());
            UIHelper.getBeanList(params, saveSqfjhandler, "com.green.weclass.mvc.student.bean.PostBean");
        }else{
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    /**
     * Turns the application reply into user feedback. Other message codes report a submit error,
     * and a null result reports a server error.
     */
    Handler saveSqfjhandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            hideLoading();
            if (msg.what != 1) {
                Toast.makeText(getString(R.string.submitdata_error)).show();
            } else {
                if (msg.obj != null) {
                    PostBean mBean = (PostBean) msg.obj;
                    if (mBean.isSuccess()) {
                        Toast.makeText(mBean.getMsg()).show();
                        // On success the caller gets RESULT_OK and this screen is closed.
                        setResult(RESULT_OK);
                        mAppManager.removeActivity();
                    } else {
                        // On a refusal the server's message is shown and the screen stays open for
                        // another choice.
                        Toast.makeText(mBean.getMsg()).show();
                    }

                }else{
                    Toast.makeText(getString(R.string.server_error)).show();
                }
            }
        }
    };


    @Override
    public void clear() {
        // Only refreshes the room list view; beans is left as it is.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_left:
                // The title-bar back button first closes an open menu and only leaves the screen
                // when no menu is showing.
                if (mDropDownMenu.isShowing()) {
                    mDropDownMenu.closeMenu();
                }else{
                    mAppManager.removeActivity();
                }
                break;
            case R.id.rv_result_tv:
                // Only tag value 1 restarts the page; other tags do nothing.
                int type = (Integer) v.getTag();
                if(type == 1){
                    pageRestart();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the drop-down menu is open, back only closes it.
        if (keyCode == KeyEvent.KEYCODE_BACK && mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A stored value of "2" triggers one reload of the tree and is reset to "0" first, so
        // later resumes do not reload again.
        if("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))){
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
            getFirstData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending tree replies so firstHandler does not touch views after the screen is
        // gone.
        firstHandler.removeCallbacksAndMessages(null);//取消所有message信息
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        // Room adapter built on beans; its items are the third-level nodes inserted by the panel
        // and load handlers.
        return new BaseRecyclerAdapter(beans,this.mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                // Only ItemViewHolder rows are bound; any other holder type from the base adapter
                // is left alone.
                if (holder instanceof ItemViewHolder) {
                    // Rows are numbered from 1 and the name passes through MyUtils.getTYString, so
                    // the third row shows "3、" followed by its name.
                    NodeBean mBean = (NodeBean) getItem(position);
                    ((ItemViewHolder)holder).flfg_tv.setText((position + 1)+"、"+MyUtils.getTYString(mBean.getMc()));
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_flfg_item, null);
                // The view is inflated with no parent, so full-width layout params are set
                // explicitly.
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }

            class ItemViewHolder extends MyViewHolder{
                TextView flfg_tv;

                public ItemViewHolder(View view) {
                    // Passing the adapter's listeners lets a row tap reach the confirmation dialog
                    // set up in initData.
                    super(view,mListener ,mLongClickListener);
                    this.flfg_tv = (TextView)view.findViewById(R.id.flfg_tv);
                }
            }
        };
    }
}
