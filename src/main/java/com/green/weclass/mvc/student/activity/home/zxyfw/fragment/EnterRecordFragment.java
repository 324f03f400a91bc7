/*
 * Shows a paged, searchable list of door-access attendance records in a RecyclerView, loading one
 * page per request. pageRestart clears the list, resets the paging counters and calls getData,
 * which sends the page number, token and current search text through UIHelper with the handler
 * wrapped by the reply filter. The handler takes the parsed result, appends rows ahead of the
 * adapter's trailing footer and picks the footer state from pageSize, the total page count the
 * server reports, and pageNum, the last page requested. Scrolling to the end posts message 0 to
 * load the next page, and refreshLock stops that from firing again until a reply or a failure
 * arrives.
 */
package com.green.weclass.mvc.student.activity.home.zxyfw.fragment;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseFragment;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.EnterRecordBean;
import com.green.weclass.mvc.student.bean.EnterRecordResult;
import com.green.weclass.other.animator.FadeInAnimator;
import com.green.weclass.other.utils.CommonLoadingUtils;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.StaleReplyFilter;
import com.green.weclass.other.widget.SearchWather;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 门禁考勤记录 ,带有搜索框
 */
@SuppressLint("ValidFragment")
public class EnterRecordFragment extends BaseFragment {

    /**
     * Returned by getSelfTag.
     */
    public static final String TAG = "tag.EnterRecordFragment";
    private BaseRecyclerAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private SwipeRefreshLayout mSwipeRefreshWidget;
    private RecyclerView mRecyclerView;
    /**
     * Adapter position of the last visible row. It is refreshed on every onScrolled and read once
     * scrolling stops.
     */
    private int lastVisibleItem;
    private TextView rv_result_tv;
    private CommonLoadingUtils mCommonLoadingUtils;// View控制

    /**
     * True while a next-page load may start. The scroll listener clears it, and it is set back in
     * handler case 3, in case 1 when a result object is present, and in getData's no-network
     * branch.
     */
    private boolean refreshLock = true;
    /**
     * The initial values 0 and 1 let the first getData pass its pageSize > pageNum check. After
     * that, pageSize is overwritten with the page count from each reply.
     */
    private int pageNum = 0;
    private int pageSize = 1;
    /**
     * Backing list handed to every adapter built by getAdapter. The handler's local variable of
     * the same name shadows it.
     */
    private List<EnterRecordBean> beans = new ArrayList<>();
    private EditText et_search;
    // Dropped on every restart, so results of requests sent before it are ignored.
    private final StaleReplyFilter replies = new StaleReplyFilter();

    public static EnterRecordFragment newInstance(){
        Bundle args = new Bundle();
        EnterRecordFragment fragment = new EnterRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void baseInitView() {
        super.baseInitView();

        // The base layout's search row is hidden, and the search_edit field and bn_search button
        // below are used instead.
        mRootView.findViewById(R.id.base_search_ll).setVisibility(View.GONE);

        Button bn_search=mRootView.findViewById(R.id.bn_search);
        bn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A search restarts from the first page because getData reads the search text on
                // every request, including later pages.
                pageRestart();
            }
        });
        et_search=mRootView.findViewById(R.id.search_edit);
        SearchWather wather=new SearchWather(et_search,mContext,bn_search);
        wather.setListener(new SearchWather.SearchWatherListener() {
            @Override
            public void clear() {
                // When the watcher calls clear(), the list reloads from the start with whatever
                // text the field holds now.
                pageRestart();
            }
        });
        et_search.addTextChangedListener(wather);

        mSwipeRefreshWidget =mRootView.findViewById(R.id.swipe_refresh_widget);
        mSwipeRefreshWidget.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        mSwipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageRestart();
            }
        });
        rv_result_tv=mRootView.findViewById(R.id.rv_result_tv);

        mRecyclerView=mRootView.findViewById(R.id.rv_result_list);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 滑动停止且已到最后一条时，加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisibleItem + 1 == mAdapter.getItemCount() && refreshLock &&
                        mAdapter.getState() != 3 &&
                        mAdapter.getState() != 2) {
                    // The lock is cleared before message 0 is posted so that a second idle event
                    // cannot start another load. The footer is set to 1 at once because the
                    // message is only handled later on the handler's looper. Footer states 2 and 3
                    // are excluded by the condition above, so no load starts once those are shown.
                    refreshLock = false;
                    handler.sendEmptyMessage(0);
                    mAdapter.setendFooter(1);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The position is stored here because onScrollStateChanged receives no position of
                // its own.
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });

        mRecyclerView.getItemAnimator().setRemoveDuration(300L);

        mRecyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView.setItemAnimator(new FadeInAnimator());
        mRecyclerView.getItemAnimator().setAddDuration(300L);

        // The adapter is created here so the scroll listener never sees a null mAdapter. baseInit
        // later swaps in a fresh adapter over the same beans list.
        mAdapter = getAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void baseInit() {
        super.baseInit();

        // This depends on mRecyclerView already being assigned in baseInitView.
        mAdapter = getAdapter();
        mRecyclerView.setAdapter(mAdapter);

        pageRestart();

    }

    /**
     * Dispatches on msg.what. Message 0 loads the next page, message 1 carries a parsed
     * EnterRecordResult in obj, and message 3 reports a failed request. Every message first stops
     * the swipe spinner, including message 0.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            mSwipeRefreshWidget.setRefreshing(false);

            switch (msg.what) {
                case 3:
                    //网络连接异常,返回后，网络请求时所展示的加载进度框就会消失
                    mCommonLoadingUtils.hideLoading2();
                    refreshLock = true;
                    // After a failure on the first page, the empty text and footer 3 are shown.
                    if(pageNum==1&&pageSize>=1){
                        mAdapter.setendFooter(3);
                        rv_result_tv.setVisibility(View.VISIBLE);
                    }else{
                        // On a later page, the counter is rolled back so the next scroll asks for
                        // the same page again. For example, if page 2 fails, pageNum drops to 1
                        // and the next getData raises it to 2 again.
                        pageNum--;
                        mAdapter.setendFooter(0);
                    }

                    break;
                case 0:
                    //上拉加载下一页
                    getData();
                    break;

                case 1:

                    //请求成功之后，返回后就会去执行，这个里面的代码

                    mCommonLoadingUtils.hideLoading2();

                    if (msg.obj != null) {

                        refreshLock = true;

                        EnterRecordResult result = (EnterRecordResult) msg.obj;

                        // Code "1" is handled as a server-side error, and no rows are added.
                        if ("1".equals(result.getCode())) {
                            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                            rv_result_tv.setVisibility(View.VISIBLE);
                            mAdapter.setendFooter(3);
                        } else {
                            List<EnterRecordBean> beans = result.getResult();

                            pageSize = result.getPagesize();

                            int size = beans.size();
                            for (int i = 0; i < size; i++) {
                                // Each row is inserted just before the last position, so the
                                // footer stays at the end and rows keep their server order.
                                mAdapter.insert(beans.get(i), mAdapter.getItemCount() - 1);
                            }

                            // A count of 1 after insertion means only the footer is present, so
                            // the list is empty.
                            if (mAdapter.getItemCount() == 1) {
                                rv_result_tv.setVisibility(View.VISIBLE);
                                //没有数据
                                mAdapter.setendFooter(3);

                            } else {
                                rv_result_tv.setVisibility(View.GONE);
                                // For example, with pageSize 3 the footer stays at 0 after pages 1
                                // and 2 and becomes 2 once pageNum reaches 3.
                                if (pageSize <= pageNum) {
                                    mAdapter.setendFooter(2);
                                } else {
                                    mAdapter.setendFooter(0);
                                }
                            }
                        }

                    }

                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Discards any queued messages so that handleMessage does not touch views after the
        // fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        replies.dropEarlier();

    }

    private BaseRecyclerAdapter getAdapter(){

        return new BaseRecyclerAdapter(beans,mContext){

            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int Position) {

                if (holder instanceof ItemViewHolder) {

                    EnterRecordBean bean= (EnterRecordBean) getItem(Position);

                    // Concatenating with "" turns the term id into a String for the format
                    // argument.
                    String termid=""+bean.getTermid();
                    ((ItemViewHolder) holder).entertermid.setText(mContext.getString(R.string.entertermid,termid));
                    ((ItemViewHolder) holder).entertermname.setText(mContext.getString(R.string.entertermname,MyUtils.getTYString( bean.getTermname())));
                    ((ItemViewHolder) holder).entertercardsnr.setText(mContext.getString(R.string.entertercardsnr,MyUtils.getTYString( bean.getCardsnr())));
                    ((ItemViewHolder) holder).enterteropdt.setText(mContext.getString(R.string.enterteropdt,MyUtils.getTYString(bean.getOpdt())));
                    ((ItemViewHolder) holder).entertercolldt.setText(mContext.getString(R.string.entertercolldt,MyUtils.getTYString(bean.getColldt())));
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflating with a null parent drops the root's layout parameters, so width and
                // height are set explicitly on the next lines.
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_of_enterrecord, null);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                v.setLayoutParams(lp);
                return new ItemViewHolder(v);
            }

            class ItemViewHolder extends MyViewHolder{
                private TextView entertermid;
                private TextView entertermname;
                private TextView entertercardsnr;
                private TextView enterteropdt;
                private TextView entertercolldt;

                public ItemViewHolder(View itemView) {
                    // Passes the adapter's click and long-click listeners on to the base holder.
                    super(itemView, mListener, mLongClickListener);

                    entertermid=(TextView) itemView.findViewById(R.id.entertermid);
                    entertermname=(TextView) itemView.findViewById(R.id.entertermname);
                    entertercardsnr=(TextView) itemView.findViewById(R.id.entertercardsnr);
                    enterteropdt=(TextView) itemView.findViewById(R.id.enterteropdt);
                    entertercolldt=(TextView) itemView.findViewById(R.id.entertercolldt);
                }
            }
        };

    }
    public void getData() {

        // The network check comes before pageNum is incremented, so a missing connection leaves
        // the counter untouched.
        if (NetworkUtil.isNetworkAvailable(mContext)) {

            // The page is incremented before the request, so the first request after a restart
            // sends page 1.
            if (pageSize > pageNum) {//考虑数据 正常加载
                pageNum++;
                HashMap<String,String>params=new HashMap();
                params.put("m","zhxyXyfwYktMjkq/interfaceGetAllNotice?");
                params.put("token",Preferences.getZhxyToken(mContext));
                params.put("page",pageNum+"");
                params.put("keyword",et_search.getText().toString());
                // Replies go through replies.forRequest rather than straight to the handler.
                // pageRestart calls dropEarlier before it calls getData.
                UIHelper.getBeanList(params, replies.forRequest(handler), "com.green.weclass.mvc.student.bean.EnterRecordResult");
            } else {//考虑没有更多了 不需要 在订阅


                // All pages are already loaded: the loading view and spinner are cleared and
                // footer 2 is shown.
                mCommonLoadingUtils.hideLoading2();

                mSwipeRefreshWidget.setRefreshing(false);

                mAdapter.setendFooter(2);
            }
        } else {//没有网 所有刷新且不可用
            mCommonLoadingUtils.hideLoading2();

            refreshLock = true;
            mSwipeRefreshWidget.setRefreshing(false);
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
            // These values are the untouched state after pageRestart, meaning nothing has been
            // loaded yet.
            if(pageNum==0&&pageSize==1){
                mAdapter.setendFooter(3);
                rv_result_tv.setVisibility(View.VISIBLE);
            }else{
                mAdapter.setendFooter(0);
            }

        }
    }

    //获取数据的时候，产生重载
    protected void pageRestart() {
        // A new loading helper is created on each restart. The hideLoading2 calls in the handler
        // and in getData act on whichever helper was created last.
        mCommonLoadingUtils = new CommonLoadingUtils();
        mCommonLoadingUtils.initLoadingView2(mRootView);

        // The list is cleared before the counters reset, so rows from the previous query or
        // keyword never mix with the new ones.
        mAdapter.removeAll();
        replies.dropEarlier();

        pageSize=1;//不知道总页数
        pageNum=0;
        getData();

    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Returns false until baseInitView has assigned the RecyclerView.
        return mRecyclerView != null && mRecyclerView.canScrollVertically(direction);
    }

    @Override
    public void onFlingOver(int y, long duration) {//在这里控制fragment上下滑动，
        //根据y的上下，来进行RecyclerView的滚动
        if(mRecyclerView!=null){
            // The duration is cast from long to int for smoothScrollBy.
            mRecyclerView.smoothScrollBy(y,(int)duration);

        }

    }

    @Override
    protected int getContentLayout() {
        return R.layout.a_base_recycler_seach_layout;
    }

    @Override
    public String getSelfTag() {
        return TAG;
    }

    @Override
    public CharSequence getTitle(Resources res) {
        // A fixed title that does not use res.
        return "门禁考勤记录";
    }
}
