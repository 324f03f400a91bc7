/*
 * An abstract fragment base for a searchable, paged list that wires a search box, a search button,
 * pull-to-refresh and a RecyclerView whose adapter comes from getAdapter. Loading runs through
 * handler: what 0 calls getData, what 1 with a non-null obj passes it to NetWorkSuccess, and what
 * 3 calls NetWorkFail, and subclasses fill in those hooks. pageRestart resets the paging fields,
 * empties the adapter and fetches again. Scrolling to the bottom sets A to "getMore" and posts
 * message 0. refreshLock is cleared when a scroll load starts and set again on each result or
 * failure, so only one scroll-triggered load is pending at a time.
 */
package com.green.weclass.mvc.base;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.other.animator.FadeInAnimator;
import com.green.weclass.other.cusView.WrapContentLinearLayoutManager;
import com.green.weclass.other.utils.CommonLoadingUtils;
import com.green.weclass.other.widget.SearchWather;
import com.green.weclass.other.widget.Toast;

import java.util.HashMap;

@SuppressLint("ValidFragment")
public abstract class BaseRecyclerViewFragmentTD extends BaseFragment implements View.OnClickListener, SearchWather.SearchWatherListener, SwipeRefreshLayout.OnRefreshListener {

    protected RecyclerView rv_result_list;//主显示区域

    protected TextView rv_result_tv;//显示区域 提示信息

    protected BaseRecyclerAdapter mAdapter;

    protected LinearLayoutManager mLayoutManager;//layout布局

    protected int lastVisibleItem;//最后显示的条目

    protected CommonLoadingUtils mCommonLoadingUtils;//加载loading

    /**
     * True means a scroll-to-bottom load may start; the scroll listener sets it false and handler
     * cases 1 and 3, isGetData and NetWorkFail set it back to true.
     */
    protected boolean refreshLock = true;//防止重复加载信息

    protected boolean isLoad=true;

    /**
     * Read only once, in baseInitView, so a subclass must change it before that runs to turn
     * pull-to-refresh off.
     */
    protected boolean isRefresh=true;//是否拥有下拉刷新功能


    protected boolean isHidenSearch=false;

    protected String  ATYPE="refreshList";

    /**
     * Holds which kind of load is running: pageRestart sets "loadList" and a bottom scroll sets
     * "getMore".
     */
    protected String  A="loadList";//参照 ATYPE

    /**
     * Both paging markers go back to empty on every pageRestart.
     */
    protected String  LATEST_ID="";//最后一条信息的ID编号

    protected String  SEND_TIME="";//参照 LATEST_ID

    protected String  CURRITERMS="";//搜索条目

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment, so
     * handleMessage and the scroll listener run on the same thread.
     */
    protected Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Every message, even 0, stops the refresh spinner first; this needs
            // mSwipeRefreshWidget, which baseInitView assigns.
            mSwipeRefreshWidget.setRefreshing(false);
            switch (msg.what) {
                case 0://开始加载数据
                    getData();
                    break;
                case 1://正常得到数据
                    mCommonLoadingUtils.hideLoading2();
                    // A case-1 message with a null obj hides the loading view but leaves
                    // refreshLock false, so later scroll loads stay blocked until a failure or
                    // network check resets it.
                    if(msg.obj!=null)
                    {
                        refreshLock=true;
                        NetWorkSuccess(msg.obj);
                    }
                    break;
                case 3://异常数据
                    mCommonLoadingUtils.hideLoading2();
                    refreshLock=true;
                    NetWorkFail();
                    break;
            }
        }
    };



    /**
     * 检查网络是否可用,不可用时显示提示并返回false
     */
  protected boolean isGetData()
  {
      // When there is no network, it stops both loading indicators, releases refreshLock and shows
      // a toast. An adapter count of 1 gets footer state 3 and the hint text; any other count gets
      // footer state 0, and the method returns false.
      if(!NetworkUtil.isNetworkAvailable(mContext))//没网络
      {
          mCommonLoadingUtils.hideLoading2();
          mSwipeRefreshWidget.setRefreshing(false);
          refreshLock = true;
          Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
          if (mAdapter.getItemCount() == 1) {
              mAdapter.setendFooter(3);
              rv_result_tv.setVisibility(View.VISIBLE);
          } else {
              mAdapter.setendFooter(0);
          }
          return  false;
      }
      return true;
  }

    /**
     * 获取数据 需要从写 参照handle的0
     */
    protected void getData()
    {

    }
    /**
     * 网络正常  参照handle 1
     */
    protected void NetWorkSuccess(Object o)
    {

    }

    /**
     * 网络异常 参照 handle  3
     */
    protected void NetWorkFail()
    {
        mCommonLoadingUtils.hideLoading2();
        refreshLock = true;

        Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
        // The hint text is shown on every failure, even when the list already holds rows, unlike
        // the offline path in isGetData.
        rv_result_tv.setVisibility(View.VISIBLE);

        if (mAdapter.getItemCount() == 1) {
            mAdapter.setendFooter(3);
            rv_result_tv.setVisibility(View.VISIBLE);
        } else {
            mAdapter.setendFooter(0);
        }
    }

    /**
     * A raw-typed map that pageRestart does not clear, so entries persist across restarts.
     */
    protected HashMap params= new HashMap<String, String>();



    /**
     * 重新加载信息
     */
    public void pageRestart()
    {
        // After two bottom-scroll loads, A is "getMore"; a restart puts it back to "loadList" and
        // clears the paging markers and CURRITERMS.
        A="loadList";
        LATEST_ID = "";
        SEND_TIME = "";
        CURRITERMS = "";

        // Each restart makes a fresh loading helper bound to mRootView.
        mCommonLoadingUtils = new CommonLoadingUtils();
        mCommonLoadingUtils.initLoadingView2(mRootView);
        // getData is called directly rather than through handler, so refreshLock and the spinner
        // are left as they are.
        mAdapter.removeAll();
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued messages so no getData or UI update runs after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void baseInitView() {
        super.baseInitView();

        search_edit = (EditText) mRootView.findViewById(R.id.search_edit);

        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {


                // Any editor action, whatever its actionId, restarts the list; returning true
                // consumes the event.
                pageRestart();

                return true;
            }
        });


        Button button = (Button) mRootView.findViewById(R.id.bn_search);
        button.setOnClickListener(this);

        base_search_ll = (LinearLayout) mRootView.findViewById(R.id.base_search_ll);

        //初始化下拉刷新
        mSwipeRefreshWidget = (SwipeRefreshLayout) mRootView.findViewById(R.id.swipe_refresh_widget);
        mSwipeRefreshWidget.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        mSwipeRefreshWidget.setOnRefreshListener(this);

        // Once disabled here, nothing in this class enables the refresh gesture again.
        if(!isRefresh)//没有刷新功能
        {
            mSwipeRefreshWidget.setEnabled(false);
        }

        rv_result_tv = (TextView) mRootView.findViewById(R.id.rv_result_tv);

        rv_result_list = (RecyclerView) mRootView.findViewById(R.id.rv_result_list);

        rv_result_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {//在recycleview有滑动的时候会调用这个方法
                super.onScrollStateChanged(recyclerView, newState);
                // With 11 adapter rows, a load starts only when scrolling stops and
                // lastVisibleItem is 10.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == mAdapter.getItemCount()) {//状态正常,并且滑动到了底部
                    // Footer states 2 and 3 block further loading. Clearing refreshLock before
                    // posting keeps repeated idle events from queueing duplicate loads.
                    if(refreshLock&&mAdapter.getState()!=3&&mAdapter.getState()!=2){
                        refreshLock=false;
                        A="getMore";
                        handler.sendEmptyMessage(0);//加载数据
                        // The message is handled later on this same thread, so the footer shows
                        // state 1 before getData runs.
                        mAdapter.setendFooter(1);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {//recytleView滚动
                super.onScrolled(recyclerView, dx, dy);
                //最后一个可见的ITEM
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });
        rv_result_list.getItemAnimator().setRemoveDuration(300);
        rv_result_list.setHasFixedSize(true);
        mLayoutManager = new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_result_list.setLayoutManager(mLayoutManager);
        rv_result_list.setItemAnimator(new FadeInAnimator());
        rv_result_list.getItemAnimator().setAddDuration(300);

        // Called once per baseInitView; isGetData, NetWorkFail and the scroll listener dereference
        // the result, so it must not be null.
        mAdapter=getAdapter();

        rv_result_list.setAdapter(mAdapter);

        // The watcher gets this fragment as its listener, whose clear callback restarts the page.
        SearchWather watcher = new SearchWather(search_edit, mContext, button);

        watcher.setListener(BaseRecyclerViewFragmentTD.this);

        search_edit.addTextChangedListener(watcher);

    }

    protected abstract BaseRecyclerAdapter getAdapter();

    @Override
    public void onClick(View view) {
        // The search button restarts the list; every other clicked view goes to onCusClick.
        if (view.getId() == R.id.bn_search) {
            pageRestart();
        } else {
            onCusClick(view);
        }
    }
    /**
     * 自定义onclick事件
     */
    protected void onCusClick(View view)
    {

    }

    @Override
    public void onRefresh() {
        pageRestart();
    }

    @Override
    public void clear() {
        pageRestart();
    }

    protected EditText search_edit;//搜索框

    /**
     * 界面容器
     */
    protected LinearLayout base_search_ll;

    /**
     * 搜索按钮
     */
    protected Button bn_search;

    /**
     * Private, so only this class touches the refresh widget, through handler, isGetData and
     * baseInitView.
     */
    private SwipeRefreshLayout mSwipeRefreshWidget;

    @Override
    protected int getContentLayout() {
        return  R.layout.a_base_recycler_seach_layout;
    }
}
