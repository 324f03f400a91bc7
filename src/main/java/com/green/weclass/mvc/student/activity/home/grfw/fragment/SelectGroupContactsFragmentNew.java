/*
 * Shows contact groups from the server in an expandable, pull-to-refresh list and lets the user
 * mark individual contacts or all of them, then hands the choice back to the hosting activity.
 * pageRestart starts a load, getData sends the request, and the handler refills
 * contactsGroupItems, which the adapter reads directly, before notifying the list. Child rows
 * toggle between select status 16 and 18, and sureContacts gathers either every child or only the
 * status-18 children into an Intent result before removing the activity. The expanded-group state
 * is saved and restored across recreation through a Parcelable bundle entry.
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.AppManager;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseFragment;
import com.green.weclass.mvc.student.adapter.ContactsExpandableAdapterNew;
import com.green.weclass.mvc.student.bean.ContactsGroupBean;
import com.green.weclass.mvc.student.bean.ContactsGroupBeanResult;
import com.green.weclass.mvc.student.bean.ContactsGroupItem;
import com.green.weclass.mvc.student.bean.SelectContactsBean;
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

public class SelectGroupContactsFragmentNew extends BaseFragment implements RecyclerViewExpandableItemManager.OnGroupCollapseListener,
        RecyclerViewExpandableItemManager.OnGroupExpandListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Bundle key for the expandable manager's saved state, written in onSaveInstanceState and read
     * back in onViewCreated.
     */
    private static final String SAVED_STATE_EXPANDABLE_ITEM_MANAGER="RecyclerViewExpandableItemManager";
    private RecyclerViewExpandableItemManager mRecyclerViewExpandableItemManager;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Adapter produced by the expandable manager around myItemAdapter; this wrapper is the one set
     * on the RecyclerView and the one released in onDestroyView.
     */
    private RecyclerView.Adapter mWrappedAdapter;
    private SwipeRefreshLayout mSwipeRefreshWidget;
    private RecyclerView rv_list;
    private TextView rv_result_tv;
    /**
     * Shared with myItemAdapter by reference, so the handler refills this same list instead of
     * replacing it.
     */
    private List<ContactsGroupBean> contactsGroupItems = new ArrayList<>();
    private ContactsExpandableAdapterNew myItemAdapter;
    private CommonLoadingUtils mCommonLoadingUtils;
    /**
     * Set by allSelectContacts and cleared by allCancelSelectContacts or by unmarking any child;
     * it decides which branch sureContacts takes.
     */
    private boolean isAll=false;
    /**
     * Accumulates the beans built in sureContacts; it is not cleared there, so repeated confirms
     * add to the earlier entries.
     */
    private List<SelectContactsBean> collects = new ArrayList<>();
    @Override
    protected int getContentLayout() {
        return R.layout.a_base_recycler_seach_layout;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EditText search_edit = view.findViewById(R.id.search_edit);
        // The search field from the shared layout is hidden because this screen offers no
        // filtering.
        search_edit.setVisibility(View.GONE);
        mSwipeRefreshWidget = view.findViewById(R.id.swipe_refresh_widget);
        mSwipeRefreshWidget.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        mSwipeRefreshWidget.setOnRefreshListener(this);
        rv_result_tv = (TextView) view.findViewById(R.id.rv_result_tv);
        rv_list = view.findViewById(R.id.rv_result_list);

        // 创建布局管理器
        mLayoutManager = new LinearLayoutManager(getActivity());
        // 恢复已保存的展开组状态
        Parcelable eimSavedState = (savedInstanceState != null) ? savedInstanceState.getParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER) : null;
        // A null saved state starts with the manager's default expansion; a restored one reopens
        // the groups that were expanded before.
        mRecyclerViewExpandableItemManager = new RecyclerViewExpandableItemManager(eimSavedState);
        mRecyclerViewExpandableItemManager.setOnGroupExpandListener(this);
        mRecyclerViewExpandableItemManager.setOnGroupCollapseListener(this);
        myItemAdapter = new ContactsExpandableAdapterNew(contactsGroupItems,mContext);
        // The manager must wrap the adapter before it is set on the list, and attachRecyclerView
        // must follow setAdapter so the manager can drive expand and collapse.
        mWrappedAdapter = mRecyclerViewExpandableItemManager.createWrappedAdapter(myItemAdapter);
        GeneralItemAnimator animator = new RefactoredDefaultItemAnimator();
        // Change animations are off so that the frequent notifyDataSetChanged calls after toggling
        // a row redraw it without a cross-fade.
        animator.setSupportsChangeAnimations(false);
        rv_list.setLayoutManager(mLayoutManager);
        rv_list.setAdapter(mWrappedAdapter);
        rv_list.setItemAnimator(animator);
        rv_list.setHasFixedSize(false);
        mRecyclerViewExpandableItemManager.attachRecyclerView(rv_list);
        myItemAdapter.setOnItemClickListener(new ContactsExpandableAdapterNew.GroupItemClickListener() {
            @Override
            public void onItemClick(View view, int groupPosition, int childPosition) {
                // Toggles between status 18 and 16 only; a child with any other status is left
                // unchanged. Moving a row from 18 to 16 also clears isAll, so a later confirm
                // collects children one by one instead of taking every child.
                if (myItemAdapter.getChildItem(groupPosition,childPosition).getSelectStatus()==18){
                    myItemAdapter.getChildItem(groupPosition,childPosition).setSelectStatus(16);
                    isAll = false;
                    myItemAdapter.notifyDataSetChanged();
                }else if (myItemAdapter.getChildItem(groupPosition,childPosition).getSelectStatus()==16){
                    myItemAdapter.getChildItem(groupPosition,childPosition).setSelectStatus(18);
                    myItemAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    // 配置状态保存
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mRecyclerViewExpandableItemManager != null) {
            // Stores which groups are expanded so onViewCreated can rebuild the manager with the
            // same state.
            outState.putParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER, mRecyclerViewExpandableItemManager.getSavedState());
        }
    }

    //  释放缓冲资源
    @Override
    public void onDestroyView() {
        // Teardown order matters: release the manager, then detach animator and adapter from the
        // list, then free the wrapper chain. This keeps the detached view from holding the
        // adapters.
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

    @Override
    public void onGroupExpand(int groupPosition, boolean fromUser, Object payload) {

    }

    @Override
    public void onGroupCollapse(int groupPosition, boolean fromUser, Object payload) {
        //用户手工触发动作才执行
        if (fromUser) {
            // Only user collapses move the list; collapses made by code keep the current scroll
            // position.
            adjustScrollPositionOnGroupExpanded(groupPosition);
        }
    }

    //定位子item到组最上方代码
    private void adjustScrollPositionOnGroupExpanded(int groupPosition) {
        // Scrolls so the group stays on screen, passing the 66dp dimension as the item height and
        // 16dp as top and bottom margin. For example, at density 2.0, d16 = (int)(16 * 2.0) = 32
        // px.
        int parentItemHeight = getActivity().getResources().getDimensionPixelSize(R.dimen.app_layout_margin_66dp);
        float dp =  getActivity().getResources().getDisplayMetrics().density;
        int d16 = (int) (16 * dp);
        mRecyclerViewExpandableItemManager.scrollToGroup(groupPosition, parentItemHeight, d16, d16);
    }

    /**
     * Guards against overlapping loads. It is set when a load starts and cleared by the handler on
     * every message, or by getData when there is no network.
     */
    private boolean isOpen = false;

    // 加载数据
    public void pageRestart() {
        // A refresh while a load is running does nothing. Each new load creates a fresh loading
        // helper on mRootView before the request goes out.
        if (!isOpen) {
            isOpen = true;
            mCommonLoadingUtils = new CommonLoadingUtils();
            mCommonLoadingUtils.initLoadingView2(mRootView);
            getData();
        }
    }

    /**
     * Relies on pageRestart having created mCommonLoadingUtils, since the no-network branch hides
     * its loading view.
     */
    public void getData() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("m", "zhxyGrfwZnx/interfaceGetZdyzcy?");
            params.put("token", Preferences.getZhxyToken(mContext));
            // The response arrives on handler as a bean of the named class; the switch there reads
            // what 0 as a retry and what 1 as a result.
            UIHelper.getBeanList(params,handler,"com.green.weclass.mvc.student.bean.ContactsGroupBeanResult");
        } else {
            // Without a network, the loading and refresh indicators are reset and isOpen is
            // cleared so the next pull-to-refresh can try again.
            isOpen = false;
            mCommonLoadingUtils.hideLoading2();
            mSwipeRefreshWidget.setRefreshing(false);
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message ends the current load, so the refresh spinner is stopped and isOpen
            // cleared before the message is handled.
            isOpen = false;
            mSwipeRefreshWidget.setRefreshing(false);
            switch(msg.what){
                case 0:
                    // A what-0 message re-sends the same request through getData.
                    getData();
                    break;
                case 1:
                    mCommonLoadingUtils.hideLoading2();
                    if(msg.obj!=null){
                        ContactsGroupBeanResult resultDateBean = (ContactsGroupBeanResult) msg.obj;

                        // Code "200" shows the empty-state text and calls tipLogin, then returns
                        // without touching the list. Code "1" logs and shows the empty-state text.
                        // Any other code falls through to replace the list contents.
                        if ("200".equals(resultDateBean.getCode())) {
                            rv_result_tv.setVisibility(View.VISIBLE);
                            MyUtils.tipLogin(mContext);
                            return;
                        } else if ("1".equals(resultDateBean.getCode())) {
                            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                            rv_result_tv.setVisibility(View.VISIBLE);
                            break;
                        }
                        // The list the adapter already holds is cleared and refilled, so the adapter
                        // sees the new rows after the notify below.
                        List<ContactsGroupBean> list = resultDateBean.getResult();
                        contactsGroupItems.clear();
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            contactsGroupItems.add(list.get(i));
                        }
                        myItemAdapter.notifyDataSetChanged();
                        // The empty-state text is shown when the refreshed data has no groups and
                        // hidden otherwise.
                        if (myItemAdapter.getGroupCount() == 0) {
                            rv_result_tv.setVisibility(View.VISIBLE);
                        } else {
                            rv_result_tv.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        }
    };
    /**
     * 将数据转化成可管理的数据
     * @param info
     * @return List<ContactsGroupItem>
     */
    private List<ContactsGroupItem> getContactsGroup(List<SelectContactsBean> info) {
        // Groups beans by zbh in order of first appearance and takes zmc from the first bean of
        // each group. For example, zbh values A, B, A give group A holding beans 1 and 3, then
        // group B holding bean 2. Null or empty input returns an empty list.
        List<ContactsGroupItem> groups = new ArrayList<>();
        if (null != info && info.size() > 0) {
            for (int i = 0; i < info.size(); i++) {
                String zbh = info.get(i).getZbh();
                int zh = -1;
                for (int j = 0; j < groups.size(); j++) {
                    if (zbh.equals(groups.get(j).getZbh())) {
                        zh = j;
                    }
                }
                // zh stays -1 until a group with the same zbh exists; the bean then joins that
                // group's list instead of starting a new group.
                if (zh != -1) {
                    ContactsGroupItem item = groups.get(zh);
                    item.getContactsInfoList().add(info.get(i));
                } else {
                    ContactsGroupItem item = new ContactsGroupItem();
                    item.setZbh(info.get(i).getZbh());
                    item.setZmc(info.get(i).getZmc());
                    List<SelectContactsBean> contactsInfos = new ArrayList<>();
                    contactsInfos.add(info.get(i));
                    item.setContactsInfoList(contactsInfos);
                    groups.add(item);
                }
            }
        }
        return groups;
    }
    // 下拉刷新
    @Override
    public void onRefresh() {
        // Pull-to-refresh reuses the same guarded load path, so it does nothing while a load is
        // still running.
        pageRestart();
    }
    //全选
    public void allSelectContacts(){
        // The adapter applies the bulk selection; isAll makes sureContacts take every child no
        // matter what status each one holds.
        myItemAdapter.allSecletced();
        isAll = true;
    }
    //取消选择
    public void allCancelSelectContacts(){
        myItemAdapter.allCancelSecletced();
        isAll = false;
    }
    //确定
    public void sureContacts() {
        Intent intent = new Intent();
        // With isAll set, every child of every group is copied (name, xueyuan, user id), and only
        // the "all"="all" extra is added; the collected list is not put into the intent.
        if (isAll){
            int groupCount = myItemAdapter.getGroupCount();
            for (int i = 0; i < groupCount; i++) {
                int childCont = myItemAdapter.getGroupItem(i).getChildren().size();
                for (int o = 0; o < childCont; o++) {
                    SelectContactsBean contactsInfo = new SelectContactsBean();
                    contactsInfo.setUserName(myItemAdapter.getChildItem(i,o).getUserName());
                    contactsInfo.setXueyuan(myItemAdapter.getChildItem(i,o).getXueyuan());
                    contactsInfo.setUserId(myItemAdapter.getChildItem(i,o).getUserId());
                    collects.add(contactsInfo);
                }
            }
            if (!collects.isEmpty()){
                intent.putExtra("all","all");
            }else {
                Toast.makeText(mContext.getResources().getString(R.string.select_at_least_one_option)).show();
            }

        }else {
            int groupCount = myItemAdapter.getGroupCount();
            for (int i = 0; i < groupCount; i++) {
                int childCont = myItemAdapter.getGroupItem(i).getChildren().size();
                for (int o = 0; o < childCont; o++) {
                    // Without isAll, only children whose status is 18 are copied, and they are
                    // sent under "data" with "all"="single".
                    if (myItemAdapter.getChildItem(i,o).getSelectStatus()==18){
                        SelectContactsBean contactsInfo = new SelectContactsBean();
                        contactsInfo.setUserName(myItemAdapter.getChildItem(i,o).getUserName());
                        contactsInfo.setXueyuan(myItemAdapter.getChildItem(i,o).getXueyuan());
                        contactsInfo.setUserId(myItemAdapter.getChildItem(i,o).getUserId());
                        collects.add(contactsInfo);
                    }
                }
            }
            if (collects.isEmpty()) {
                Toast.makeText(mContext.getResources().getString(R.string.select_at_least_one_option)).show();
            }else {
                intent.putExtra("all", "single");
                intent.putExtra("data", (Serializable)collects);
            }
        }
        // The result is set and the activity removed on both paths, including when nothing was
        // collected and the toast was shown.
        getActivity().setResult(Activity.RESULT_OK, intent);
        AppManager.getAppManager().removeActivity(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending handler messages so that no late network reply runs handleMessage against
        // the views of a destroyed fragment.
        handler.removeCallbacksAndMessages(null);
    }
}
