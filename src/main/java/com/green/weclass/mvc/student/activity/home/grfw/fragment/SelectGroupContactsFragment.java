/*
 * Shows recipients in expandable groups, lets the user toggle each member between pending (16) and
 * selected (18), and returns the choice to the calling activity. pageRestart shows a loading view
 * and calls getData. getData sends a single unpaged request. The handler receives the reply,
 * splits the members into groups with getContactsGroup, and replaces the adapter's data with them.
 * The isOpen and isAll flags are shared between these methods and sureContacts in the same way as
 * in the flat list. The expandable item manager wraps the adapter; its expand state is saved in
 * onSaveInstanceState, restored in onViewCreated and released in onDestroyView.
 */
package com.green.weclass.mvc.student.activity.home.grfw.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.AppManager;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseFragment;
import com.green.weclass.mvc.student.adapter.ContactsExpandableAdapter;
import com.green.weclass.mvc.student.bean.ContactsGroupItem;
import com.green.weclass.mvc.student.bean.SelectContactsBean;
import com.green.weclass.mvc.student.bean.SelectContactsResult;
import com.green.weclass.other.utils.CommonLoadingUtils;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;
import com.h6ah4i.android.widget.advrecyclerview.animator.GeneralItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择成员(分组)
 **/
public class SelectGroupContactsFragment extends BaseFragment implements RecyclerViewExpandableItemManager.OnGroupExpandListener, RecyclerViewExpandableItemManager.OnGroupCollapseListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Pull-to-refresh calls onRefresh; the spinner is stopped by the handler or by the no-network
     * branch of getData.
     */
    private SwipeRefreshLayout mSwipeRefreshWidget;
    private RecyclerView rv_list;
    private LinearLayoutManager mLayoutManager;
    private ContactsExpandableAdapter myItemAdapter;
    private RecyclerView.Adapter mWrappedAdapter;
    private RecyclerViewExpandableItemManager mRecyclerViewExpandableItemManager;
    private TextView rv_result_tv;
    /**
     * The list the adapter was built on; the handler refills it in place instead of replacing it,
     * so the adapter keeps seeing the same list.
     */
    private List<ContactsGroupItem> contactsGroupItems = new ArrayList<>();

    private boolean isAll = false;
    private CommonLoadingUtils mCommonLoadingUtils;
    private List<SelectContactsBean> collects=new ArrayList<>();

    /**
     * Set in pageRestart and cleared when the handler receives any message, or when getData
     * finds no network.
     */
    private boolean isOpen =false;

    /**
     * The bundle key under which onSaveInstanceState stores the manager's state and onViewCreated
     * reads it back.
     */
    private static final String SAVED_STATE_EXPANDABLE_ITEM_MANAGER = "RecyclerViewExpandableItemManager";


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EditText search_edit=view.findViewById(R.id.search_edit);
        // The shared layout has a search box, but this list is loaded whole with no keyword, so
        // the box is hidden.
        search_edit.setVisibility(View.GONE);

        mSwipeRefreshWidget = view.findViewById(R.id.swipe_refresh_widget);
        mSwipeRefreshWidget.setColorSchemeResources(
                android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light
        );
        mSwipeRefreshWidget.setOnRefreshListener(this);

        rv_result_tv = view.findViewById(R.id.rv_result_tv);
        rv_list = view.findViewById(R.id.rv_result_list);
        mLayoutManager = new LinearLayoutManager(getActivity());

        // expandable item manager
        Parcelable eimSavedState = (savedInstanceState != null) ? savedInstanceState.getParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER) : null;
        // A null saved state starts with a fresh manager; a non-null one restores which groups
        // were expanded.
        mRecyclerViewExpandableItemManager = new RecyclerViewExpandableItemManager(eimSavedState);
        mRecyclerViewExpandableItemManager.setOnGroupExpandListener(this);
        mRecyclerViewExpandableItemManager.setOnGroupCollapseListener(this);

        // Setup adapter
        myItemAdapter = new ContactsExpandableAdapter(contactsGroupItems, mContext);

        // The RecyclerView must get this wrapped adapter, not myItemAdapter, so the manager can
        // map flat positions to group and child positions.
        mWrappedAdapter = mRecyclerViewExpandableItemManager.createWrappedAdapter(myItemAdapter);

        final GeneralItemAnimator animator = new RefactoredDefaultItemAnimator();

        // Disable change animations
        animator.setSupportsChangeAnimations(false);

        // Setup RecyclerView
        rv_list.setLayoutManager(mLayoutManager);
        rv_list.setAdapter(mWrappedAdapter);  // requires *wrapped* adapter
        rv_list.setItemAnimator(animator);
        rv_list.setHasFixedSize(false);

        // Attached after the adapter is set on the list.
        mRecyclerViewExpandableItemManager.attachRecyclerView(rv_list);

        myItemAdapter.setOnItemClickListener(new ContactsExpandableAdapter.GroupItemClickListener() {
            @Override
            public void onItemClick(View view, int groupPosition, int childPosition) {
                // Same toggle as in the flat list: 18 goes to 16 and clears isAll, 16 goes to 18,
                // and other states are ignored.
                if (myItemAdapter.getChildItem(groupPosition,childPosition).getSelectStatus()==18){
                    myItemAdapter.getChildItem(groupPosition,childPosition).setSelectStatus(16);
                    isAll=false;
                    myItemAdapter.notifyDataSetChanged();
                }else if (myItemAdapter.getChildItem(groupPosition,childPosition).getSelectStatus()==16){
                    myItemAdapter.getChildItem(groupPosition,childPosition).setSelectStatus(18);
                    myItemAdapter.notifyDataSetChanged();
                }

            }
        });


    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (mRecyclerViewExpandableItemManager != null) {
            // Skipped when the manager is null, for example after onDestroyView has released it.
            outState.putParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER, mRecyclerViewExpandableItemManager.getSavedState());
        }

    }

    @Override
    public void onDestroyView() {

        // Teardown order: the manager is released first, then the list is detached from its
        // adapter and animator, and only then are the wrapper adapters released.
        if (mRecyclerViewExpandableItemManager != null) {
            mRecyclerViewExpandableItemManager.release();
            mRecyclerViewExpandableItemManager = null;
        }

        if (rv_list != null) {
            rv_list.setItemAnimator(null);
            rv_list.setAdapter(null);
            rv_list = null;
        }

        if (mWrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(mWrappedAdapter);
            mWrappedAdapter = null;
        }
        mLayoutManager = null;
        super.onDestroyView();
    }

    /**
     * Expanding a group needs no extra work; only user collapses adjust the scroll position.
     */
    @Override
    public void onGroupExpand(int groupPosition, boolean fromUser, Object payload) {
    }

    @Override
    public void onGroupCollapse(int groupPosition, boolean fromUser, Object payload) {
        if (fromUser) {
            // Collapses made in code (fromUser false) keep the current scroll position.
            adjustScrollPositionOnGroupExpanded(groupPosition);

        }
    }

    private void adjustScrollPositionOnGroupExpanded(int groupPosition) {
        final int childItemHeight = getActivity().getResources().getDimensionPixelSize(R.dimen.app_layout_margin_66dp);
        // The spacing is converted from dp to pixels: on a density of 2.0, 16dp gives 32px at the
        // top and 32px at the bottom.
        final int topMargin = (int) (getActivity().getResources().getDisplayMetrics().density * 16); // top-spacing: 16dp
        final int bottomMargin = topMargin; // bottom-spacing: 16dp

        // The manager uses the child height and margins to scroll so that the group sits inside
        // the visible area.
        mRecyclerViewExpandableItemManager.scrollToGroup(groupPosition, childItemHeight, topMargin, bottomMargin);
    }

    //加载数据
    public void pageRestart() {
        // While a request is pending, calls such as a repeated pull-to-refresh are ignored.
        if (!isOpen){
            isOpen =true;

            // A new loading helper is made for each load. getData's no-network branch hides it, so
            // getData must first run through pageRestart.
            mCommonLoadingUtils=new CommonLoadingUtils();
            mCommonLoadingUtils.initLoadingView2(mRootView);

            getData();
        }
    }

    public void getData(){
        if (NetworkUtil.isNetworkAvailable(mContext)) {

            // A new map for each call, so no parameter from an earlier request is carried over.
            HashMap<String, String> params =new HashMap<>();
            params.put("m","zhxyGrfwZnx/interfaceGetZdyzcy?");
            params.put("token", Preferences.getZhxyToken(mContext));

            UIHelper.getBeanList(params,handler, "com.green.weclass.mvc.student.bean.SelectContactsResult");
        } else {
            // With no network, the guard, the loading view and the spinner are all reset right
            // away, because no handler message will arrive.
            isOpen=false;
            mCommonLoadingUtils.hideLoading2();
            mSwipeRefreshWidget.setRefreshing(false);
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }



    /**
     * Every message releases isOpen and stops the spinner before the switch looks at the message's
     * what value.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            isOpen=false;
            mSwipeRefreshWidget.setRefreshing(false);
            switch (msg.what) {
                case 0:
                    // A message with what 0 calls getData again, without going back through
                    // pageRestart's guard or making a new loading view.
                    getData();
                    break;
                case 1:
                    mCommonLoadingUtils.hideLoading2();
                    // A null result only hides the loading view and leaves the current groups as
                    // they are.
                    if (msg.obj != null) {
                        SelectContactsResult selectContactsResult = (SelectContactsResult) msg.obj;

                        //token过期
                        if ("200".equals(selectContactsResult.getCode())) {
                            rv_result_tv.setVisibility(View.VISIBLE);
                            MyUtils.tipLogin(mContext);
                            return;
                        } else if ("1".equals(selectContactsResult.getCode())) {
                            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                            rv_result_tv.setVisibility(View.VISIBLE);
                            return;
                        }


                        List<SelectContactsBean> objects = selectContactsResult.getResult();


                        // Groups already held are cleared, then the new groups are appended.
                        List<ContactsGroupItem> newGroups=getContactsGroup(objects);
                        contactsGroupItems.clear();

                        int size=newGroups.size();

                        for(int i=0;i<size;i++){
                            contactsGroupItems.add(newGroups.get(i));
                        }

                        // The whole list changes, so the adapter is told to redraw everything
                        // instead of individual groups.
                        myItemAdapter.notifyDataSetChanged();

                        //没有数据
                        if (myItemAdapter.getGroupCount()==0) {
                            rv_result_tv.setVisibility(View.VISIBLE);
                        } else {
                            rv_result_tv.setVisibility(View.GONE);
                        }
                    }
            }
        }
    };


    /**
     * 对联系人进行分组
     *
     * @param contactsInfoList
     */
    private List<ContactsGroupItem> getContactsGroup(List<SelectContactsBean> contactsInfoList) {
        // Members are grouped by getZbh in the order each value is first seen. Members with zbh
        // values A, B, A give group A with the first and third members and group B with the
        // second. A null or empty input gives an empty list.
        List<ContactsGroupItem> groupList = new ArrayList<>();

        if (null!=contactsInfoList&&contactsInfoList.size()>0){
            for(int i=0;i<contactsInfoList.size();i++){ //循环遍历所有联系人
                String zbh = contactsInfoList.get(i).getZbh();
                int index=-1;

                // Each zbh is added only once, so at most one group matches, and index ends as
                // that group or stays -1.
                for(int j=0;j<groupList.size();j++){ //组集合中是否已有该组
                    if(zbh.equals(groupList.get(j).getZbh())){
                        index=j;
                    }
                }

                if (index!=-1) { //有则加入该组
                    groupList.get(index).getContactsInfoList().add(contactsInfoList.get(i));
                } else { //没有新建组
                    ContactsGroupItem group = new ContactsGroupItem();
                    // The group's getZbh and getZmc values are taken from the first member that
                    // has that zbh.
                    group.setZbh(contactsInfoList.get(i).getZbh());
                    group.setZmc(contactsInfoList.get(i).getZmc());

                    List<SelectContactsBean> members = new ArrayList<>();
                    members.add(contactsInfoList.get(i));
                    group.setContactsInfoList(members);

                    groupList.add(group);
                }
            }
        }
        return groupList;
    }

    @Override
    protected int getContentLayout() {
        // A shared search-and-list layout; onViewCreated looks up its views and hides its search
        // box.
        return R.layout.a_base_recycler_seach_layout;
    }

    //全部选择
    public void allSelectContacts() {
        myItemAdapter.allSecletced();
        // Only the isAll flag is changed here; sureContacts uses it to decide between "all" and
        // "single".
        isAll=true;
    }

    //全部取消选择
    public void allCancelSelectContacts() {
        myItemAdapter.allCancelSecletced();
        isAll=false;
    }

    //确定选择
    public void sureContacts() {
        Intent intent=new Intent();

        if(isAll){

            // Child counts are read from each group's member list, and members are fetched through
            // getChildItem by group and child position.
            int size=myItemAdapter.getGroupCount();
            for (int i=0;i<size;i++){
                int item_size=myItemAdapter.getGroupItem(i).getContactsInfoList().size();
                for(int y=0;y<item_size;y++){
                    collects.add(myItemAdapter.getChildItem(i,y));
                }
            }

            if (!collects.isEmpty()){
                // As in the flat list, the "all" result carries no "data" extra.
                intent.putExtra("all", "all");
            }else {
                Toast.makeText(mContext.getResources().getString(R.string.select_at_least_one_option)).show();
                return;
            }

        }else {
            int size=myItemAdapter.getGroupCount();
            for (int i=0;i<size;i++){
                int item_size=myItemAdapter.getGroupItem(i).getContactsInfoList().size();
                for(int y=0;y<item_size;y++){
                    // Only members marked 18 are collected, across all groups.
                    if (myItemAdapter.getChildItem(i,y).getSelectStatus()==18){
                        collects.add(myItemAdapter.getChildItem(i,y));
                    }
                }
            }

            if (collects.isEmpty()){
                Toast.makeText(mContext.getResources().getString(R.string.select_at_least_one_option)).show();
                return;
            }
            intent.putExtra("all", "single");
            intent.putExtra("data", (Serializable) collects);
        }


        // Returns RESULT_OK with the intent, then removes the host activity through AppManager.
        getActivity().setResult(Activity.RESULT_OK,intent);
        AppManager.getAppManager().removeActivity(getActivity());
    }

    @Override
    public void onRefresh() {
        // A pull during a pending load is ignored by pageRestart's guard; the spinner keeps
        // running until the handler's reply stops it.
        pageRestart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued handler messages so handleMessage does not touch this fragment's views
        // after it is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

}
