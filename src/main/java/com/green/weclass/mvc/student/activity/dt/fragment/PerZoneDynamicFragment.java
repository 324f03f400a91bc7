/*
 * Hosts up to three DynamicFragment lists, of types 0, 1 and 2, in R.id.content1 and switches
 * between them from a popup list opened by tapping the title. Each list is created the first time
 * it is chosen and afterwards only hidden and shown, so it keeps its loaded rows. initView first
 * looks them up by tag, reusing any the activity's fragment manager still holds. The popup's item
 * position is passed straight to setFragemt as the fragment type. The arrow beside the title
 * points up while the popup opens and down once it is touched or the fragment pauses.
 */
package com.green.weclass.mvc.student.activity.dt.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.green.weclass.AppManager;
import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseFragment;
import com.green.weclass.mvc.student.activity.dt.DynamicMeActivity;
import com.green.weclass.mvc.student.bean.WeekChangBean;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.PopWindowsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 个人空间
 *
 */
public class PerZoneDynamicFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Lists for types 0, 1 and 2, each null until first chosen unless initView found it by tag.
     */
    private DynamicFragment mDynamic0;
    private DynamicFragment mDynamic1;
    private DynamicFragment mDynamic2;
    private FragmentManager fm;
    private ImageButton ib_change;// 切换
    private TextView tv_title;
    private PopWindowsUtils mPopWindowsUtils;

    @Override
    protected void baseInitView() {
        super.baseInitView();
        tv_title = (TextView) mRootView.findViewById(R.id.tv_title);
        tv_title.setOnClickListener(this);
        ImageButton ib_back = (ImageButton) mRootView.findViewById(R.id.ibtn_left);
        ib_back.setOnClickListener(this);
        ib_change = (ImageButton) mRootView.findViewById(R.id.ib_change);
        initView();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.f_perzone_dynamic;
    }

    private void initView() {
        // Uses the activity's fragment manager, so the tags dynamic0 to dynamic2 are looked up and
        // added there.
        fm = getActivity().getSupportFragmentManager();
        mDynamic0 = (DynamicFragment) fm.findFragmentByTag("dynamic0");
        mDynamic1 = (DynamicFragment) fm.findFragmentByTag("dynamic1");
        mDynamic2 = (DynamicFragment) fm.findFragmentByTag("dynamic2");
        ib_change.setOnClickListener(this);
        setFragemt(0);
        List<WeekChangBean> extraList = new ArrayList<>();
        // Package types 13 and 23 get two choices, so popup positions 0 and 1 map to types 0 and 1
        // and type 2 is never shown; every other package gets three.
        if (MyUtils.getPackageType(mContext) == 13 || MyUtils.getPackageType(mContext) == 23) {
            tv_title.setText("本院");
            extraList.add(new WeekChangBean("本院", "0"));
            extraList.add(new WeekChangBean("本系", "1"));
        } else {
            tv_title.setText("本校");
            extraList.add(new WeekChangBean("本校", "0"));
            extraList.add(new WeekChangBean("本院", "1"));
            extraList.add(new WeekChangBean("本系", "2"));
        }

        mPopWindowsUtils = new PopWindowsUtils(mContext, extraList, 1);
        mPopWindowsUtils.setPopWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                new PopWindowsUtils.PopWindowsListener() {
                    @Override
                    public void onMyItemClickListener(int position, Object obj) {
                        // The position doubles as the DynamicFragment type, so list order must
                        // match the types 0, 1, 2.
                        tv_title.setText(((WeekChangBean) obj).getMc());
                        setFragemt(position);
                    }
                });
        mPopWindowsUtils.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Drawable com_arrow_down = getResources().getDrawable(R.drawable.arrow_gray_down);
                com_arrow_down.setBounds(0, 0, com_arrow_down.getMinimumWidth(), com_arrow_down.getMinimumHeight());
                tv_title.setCompoundDrawables(null, null, com_arrow_down, null);
                // Returning false lets the popup handle the touch as usual; the interceptor only
                // turns the arrow down.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ib_change) {
            startActivity(new Intent(mContext,
                    DynamicMeActivity.class));
        } else if (id == R.id.tv_title) {
            // The arrow turns up only while the popup is closed, that is, when this tap is about
            // to open it.
            if (!mPopWindowsUtils.getmPopupWindow().isShowing()) {
                Drawable com_arrow_down = getResources().getDrawable(R.drawable.arrow_gray_up);
                com_arrow_down.setBounds(0, 0, com_arrow_down.getMinimumWidth(), com_arrow_down.getMinimumHeight());
                tv_title.setCompoundDrawables(null, null, com_arrow_down, null);
            }

            mPopWindowsUtils.expandPop(tv_title, 0);
        } else if (id == R.id.ibtn_left) {
            // The back button removes the hosting activity through AppManager.
            AppManager.getAppManager().removeActivity(getActivity());
        }
    }

    /**
     * Hides every existing list, then adds the chosen one on first use or shows it. A type outside
     * 0 to 2 leaves every list hidden.
     */
    public void setFragemt(int type) {
        FragmentTransaction transaction = fm.beginTransaction();
        hideFragments(transaction);
        switch (type) {
            case 0:
                if (mDynamic0 == null) {
                    mDynamic0 = DynamicFragment.newInstance(0);
                    transaction.add(R.id.content1, mDynamic0, "dynamic0");
                } else {
                    transaction.show(mDynamic0);
                }
                break;
            case 1:
                if (mDynamic1 == null) {
                    mDynamic1 = DynamicFragment.newInstance(1);
                    transaction.add(R.id.content1, mDynamic1, "dynamic1");
                } else {
                    transaction.show(mDynamic1);
                }
                break;

            case 2:
                if (mDynamic2 == null) {
                    mDynamic2 = DynamicFragment.newInstance(2);
                    transaction.add(R.id.content1, mDynamic2, "dynamic2");
                } else {
                    transaction.show(mDynamic2);
                }
                break;
        }
        // commitAllowingStateLoss does not throw when the activity has already saved its state,
        // but the change can then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (mDynamic0 != null) {
            transaction.hide(mDynamic0);
        }
        if (mDynamic1 != null) {
            transaction.hide(mDynamic1);
        }
        if (mDynamic2 != null) {
            transaction.hide(mDynamic2);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // If the popup is still open when the fragment pauses, calls expandPop on it again and
        // turns the arrow back down.
        if (mPopWindowsUtils.getmPopupWindow().isShowing()) {
            mPopWindowsUtils.expandPop(tv_title, 0);
            Drawable com_arrow_down = getResources().getDrawable(R.drawable.arrow_gray_down);
            com_arrow_down.setBounds(0, 0, com_arrow_down.getMinimumWidth(), com_arrow_down.getMinimumHeight());
            tv_title.setCompoundDrawables(null, null, com_arrow_down, null);
        }
    }
}
