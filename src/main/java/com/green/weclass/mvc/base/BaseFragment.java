/*
 * Base fragment that inflates its layout once, binds views with ButterKnife, and runs a one-time
 * data initialization. That initialization happens either at view creation or when the fragment
 * first becomes visible to the user. The flags hasCreated, hasLoaded, needInit and
 * isLoadUserVisibleHint are shared by setUserVisibleHint, onCreateView and baseInit to choose that
 * moment. The class also adds slide animations to activity starts and routes activity results to a
 * child fragment recorded in a request-code table. Subclasses supply the layout and override hooks
 * such as baseInitView and baseInit.
 */
package com.green.weclass.mvc.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.green.weclass.R;

import java.util.List;

import ru.noties.scrollable.CanScrollVerticallyDelegate;
import ru.noties.scrollable.OnFlingOverListener;

/**
 * fragment基类 <br>
 * 1.实现OnClickListener统一监听 <br>
 * 2.实现findView方法 <br>
 */
 //Fragment 的基类
 //根据设置是否可见，判断是否需要初始化（加载数据）
public abstract class BaseFragment extends Fragment implements View.OnClickListener, CanScrollVerticallyDelegate,
        OnFlingOverListener {
    protected Context mContext;
    protected View mRootView;
    //增加颜色值
    static final String ARG_COLOR = "arg.Color";

    // region 增加requestCode

    /** 用于缓存requestCode----->childFragment.hashCode*/
    private final SparseIntArray mRequestCodes = new SparseIntArray();

    /**
     * Replaced on every onCreateView and released in onDestroyView, which nulls the bound view
     * fields between the two.
     */
    private Unbinder mUnbinder;
    // endregion
    /** 判断是否有第一次初始化（加载数据）*/
    private boolean hasLoaded = false;

    /** 判断页面是否已经加载了*/
    private boolean hasCreated = false;

    /** 是否需要初始化（高优先级）*/
    private boolean needInit = isNeedInitForCreate();

    /**
     * Set once setUserVisibleHint has been called at all. While it stays false, onCreateView
     * assumes nothing drives visibility and initializes at once.
     */
    private boolean isLoadUserVisibleHint = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is the host activity and stays null if read before onCreate.
        mContext = getActivity();//初始化 mContext
    }

    //手动设置可见性，用于初始化
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("BaseFragment", getClass().getSimpleName() + "--" + isVisibleToUser);
        isLoadUserVisibleHint = true;
        //设为可见，并且是第一次加载的时候
        if (isVisibleToUser && !hasLoaded) {
            // If the view is not created yet, the load is deferred through needInit, which
            // onCreateView checks. Example: a pager sends true before onCreateView, so needInit
            // becomes true and baseInit runs during view creation.
            if (hasCreated) {
                //执行初始化（加载数据）
                baseInit();
            } else {
                needInit = true;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated only on first creation and kept across onDestroyView. Its
        // views and state therefore survive when the fragment's view is destroyed and recreated.
        if (mRootView == null) {
            mRootView = inflater.inflate(getContentLayout(), container, false);
            setFragmentView(mRootView);//空函数
            mUnbinder = ButterKnife.bind(this, mRootView);

            baseInitView();//View 的初始化方法
            //如果needInit为true,或者没有设可见性。执行数据初始化
            if (needInit || !isLoadUserVisibleHint) {
                baseInit();
            }
            // Set after the init check, so a hint arriving later sees the view as ready and calls
            // baseInit directly.
            hasCreated = true;//创建了页面
        } else {
            ViewGroup parent = (ViewGroup) mRootView.getParent();//获得ParentView
            //如果parent存在的话，把当前的view从parent中删除掉再addView（引用与内存分析？）
            if (parent != null) {
                // A View can have only one parent, so the cached root is detached from its old
                // container before it is returned for a new one.
                parent.removeView(mRootView);
            }
            //又重新绑定下
            mUnbinder = ButterKnife.bind(this, mRootView);
        }

        return mRootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // androidx's Fragment destroys and replaces its child fragment manager itself once onDetach
        // returns, and needs the field set then.
    }

    @Override
    public void onDestroyView() {
        //隐藏这个view（androidx 的 FragmentManager 可能已先把它从容器中移除）
        if (mRootView != null && mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        //清除view
        super.onDestroyView();
        //清除View中的数据
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            // Unbinding nulls the ButterKnife-bound fields, while mRootView itself is kept for the
            // next onCreateView.
            mUnbinder.unbind();
        }
    }

    /**
     * 用于数据的初始化 只执行一次
     */
    protected void baseInit() {
        // Overrides must call super so that hasLoaded becomes true. Otherwise every later visible
        // hint calls baseInit again.
        hasLoaded = true;
        needInit = false;
    }

    /**
     *
     * 高优先级初始化    为true时，不论视图可不可见都加载数据，
     * 如果常见Fragment界面的时候不需要用到预加载机制，那么这个方法返回true，而且下面两个方法也不用重写
     */
    protected boolean isNeedInitForCreate() {
        // Read by the needInit field initializer during construction, so an override must not
        // depend on subclass fields.
        return false;
    }

    /*
        fragment销毁方法
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void startActivityNoAnim(Intent intent) {
        super.startActivity(intent);
        // Calling super.startActivity skips this class's animated override below, and the zero
        // resources turn the transition off. getActivity must be non-null, so call this only while
        // attached.
        getActivity().overridePendingTransition(0, 0);// 去掉原有的动画效果
    }

    // region 增加fragment的右边进入,左边出去的动画
    @Override
    public void startActivity(Intent intent) {
        // The pending transition is set right after the start call so that it applies to this
        // launch.
        super.startActivity(intent);
        //设置动画
        getActivity().overridePendingTransition(R.anim.dt_slide_in_from_right, R.anim.dt_slide_out_to_left);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(R.anim.dt_slide_in_from_right, R.anim.dt_slide_out_to_left);
    }

    // endregion

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!checkNestedFragmentsForResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private boolean checkNestedFragmentsForResult(int requestCode, int resultCode, Intent data) {
        // SparseIntArray.get returns 0 for an absent key, so 0 means no child is recorded for this
        // request code.
        int childFragmentHashCode = mRequestCodes.get(requestCode);
        if (childFragmentHashCode == 0) {
            return false;
        }
        // The entry is removed before dispatch, so each recorded request code delivers at most one
        // result.
        mRequestCodes.delete(requestCode);

        List<Fragment> childFragments = getChildFragmentManager().getFragments();
        // still can get null
        if (childFragments == null) {
            return false;
        }

        for (Fragment fragment : childFragments) {
            // Children are matched by hash code, and the first match receives the result. If
            // nothing matches, false makes onActivityResult fall back to the fragment's own
            // handling.
            if (fragment.hashCode() == childFragmentHashCode) {
                fragment.onActivityResult(requestCode, resultCode, data);
                return true;
            }
        }
        return false;
    }

    /**
     * view 的绑定
     *
     * @param idRes
     */
    protected <V> V findView(View view, int idRes) {
        // This is an unchecked cast to whatever type the caller assigns. A wrong type fails with
        // ClassCastException at the call site.
        return (V) view.findViewById(idRes);
    }

    // region 内容布局

    /**
     * 初始化title（需要在具体的界面去实现）
     *
     * @param resource
     * @return title
     */
    public CharSequence getTitle(Resources resource) {
        return "";
    }

    /**
     * 定义 tag 用于查找
     */
    public String getSelfTag() {
        return "";
    }

    /**
     * 获得颜色值
     *
     * @return background color
     */
    protected int getColor() {
        // Without arguments the color is white. If arguments exist but lack ARG_COLOR,
        // Bundle.getInt returns 0, which is fully transparent.
        return getArguments() == null ? Color.WHITE : getArguments().getInt(ARG_COLOR);
    }

    /**
     * 获得页面布局
     *
     * @return content layout id
     */
    @LayoutRes
    protected abstract int getContentLayout();

    /**
     * 初始化具体的View 入口：{@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}
     * 需要在具体的子页面去实现
     */
    protected void baseInitView() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 不能垂直滑动view
     * @param direction 矢量数据用来指示可能的移动。
     * @return true if item can scroll vertically, false otherwise
     */
    @Override
    public boolean canScrollVertically(int direction) {
        // Returning false tells the scrollable container that this content cannot scroll in either
        // direction; override it where the content does scroll.
        return false;
    }

    @Override
    public void onFlingOver(int y, long duration) {

    }

    // endregion

    // region fragment设置

    /**
     * 设置fragment对应的view
     */
    protected void setFragmentView(View fragmentView) {

    }

    // endregion
}
