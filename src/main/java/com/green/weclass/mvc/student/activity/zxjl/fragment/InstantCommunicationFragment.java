/*
 * Hosts two child screens, a conversation list and a friend list, and switches between them with a
 * segmented tab bar. Both are placed in one container. A switch first hides whichever children
 * already exist, then adds the chosen one or shows it again. baseInitView restores existing
 * children by their tags before it selects the first tab. setCurFragment lets outside callers
 * reload the tab that is currently selected.
 */
package com.green.weclass.mvc.student.activity.zxjl.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseFragment;
import com.green.weclass.mvc.student.activity.zxjl.WcUserSearchAndAddActivity;

public class InstantCommunicationFragment extends BaseFragment implements View.OnClickListener {

    private  FragmentManager fragmentManager;
    private  ConversationFragment mConversationFragment;
    private  WcFriendFriend mWcFriendFriend;
    private SegmentTabLayout instant_communication_stl;


    @Override
    protected int getContentLayout() {
        return R.layout.fragment_instant_communication;
    }

    @Override
    protected void baseInitView() {
        super.baseInitView();
        instant_communication_stl = (SegmentTabLayout) mRootView.findViewById(R.id.instant_communication_stl);
        mRootView.findViewById(R.id.iv_back).setVisibility(View.GONE);

        ImageView instant_communication_commu = (ImageView) mRootView.findViewById(R.id.instant_communication_commu);
        instant_communication_commu.setOnClickListener(this);

        String[] array = getResources().getStringArray(R.array.instant_communication_array);
        instant_communication_stl.setTabData(array);
        // This is the activity's fragment manager, not a child manager, so the two tags used below
        // live in the activity's namespace.
        fragmentManager = getActivity().getSupportFragmentManager();

        instant_communication_stl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


        // Must come before setTab(0). If the children survived a recreation, this restores the
        // fields, so setTab shows them instead of adding a second copy under the same tag.
        getFragmentsFromTag();
        setTab(0);
    }

    /**
     * A tag that is not found leaves its field null, and setTab reads null as "not created yet".
     */
    private void getFragmentsFromTag() {
        if (fragmentManager.getFragments() != null) {
            mConversationFragment = (ConversationFragment) fragmentManager.findFragmentByTag("mConversationFragment");
            mWcFriendFriend = (WcFriendFriend) fragmentManager.findFragmentByTag("mWcFriendFriend");
        }

    }

    /**
     * Example: selecting position 1 while only the conversation list exists hides it, then creates
     * the friend list and adds it with the tag "mWcFriendFriend". Any position other than 0 or 1
     * only hides both children.
     */
    private void setTab(int position) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        hideFragment(ft);
        switch (position) {
            case 0://会话
                if (mConversationFragment == null) {
                    mConversationFragment = new ConversationFragment();
                    ft.add(R.id.instant_communication_cl, mConversationFragment, "mConversationFragment");
                } else {
                    ft.show(mConversationFragment);
                }
                break;
            case 1:
                if (mWcFriendFriend == null) {
                    mWcFriendFriend = new WcFriendFriend();
                    ft.add(R.id.instant_communication_cl, mWcFriendFriend, "mWcFriendFriend");
                } else {
                    ft.show(mWcFriendFriend);
                }
                break;
        }
        // Allowing state loss lets a tab switch go through after the activity's state was saved,
        // at the cost of that switch possibly not being restored.
        ft.commitAllowingStateLoss();
    }

    private void hideFragment(FragmentTransaction ft) {

        if (mConversationFragment != null) {
            ft.hide(mConversationFragment);
        }

        if (mWcFriendFriend != null) {
            ft.hide(mWcFriendFriend);
        }

    }


    /**
     * Relies on the field for the current tab being non-null, which holds once setTab has run for
     * that tab.
     */
    public void setCurFragment() {
        if (instant_communication_stl.getCurrentTab() == 0) {
            mConversationFragment.getDataSet();
        } else {
            mWcFriendFriend.getData();
        }
    }


    @Override
    public void onClick(View v) {
        // Opens the screen for searching users and adding them as friends.
        if (v.getId() == R.id.instant_communication_commu) {
            //搜索并添加好友
            startActivity(new Intent(mContext, WcUserSearchAndAddActivity.class));
        }
    }
}
