/*
 * Loads a student list for one of two contexts and shows it as a left column beside a right table
 * that scrolls sideways, with two RecyclerViews kept in vertical step. The "index" extra picks the
 * context: if it matches the my_supervisor string, the id, xq and xn extras are used, otherwise
 * kch and bjid. getData sends the matching "m" path with the page number and token. Replies arrive
 * in handler, which keeps requesting pages until the reported page count is reached and then
 * inserts all collected rows at once. pageRestart clears everything and fetches again; it runs
 * from the search listener's clear() and, on resume, when "TokenFailure" is "2".
 */
package com.green.weclass.mvc.teacher.activity.home.jxfw;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.teacher.adapter.SyncHorizontalXsxxLeftAdapter;
import com.green.weclass.mvc.teacher.adapter.SyncHorizontalXsxxRightAdapter;
import com.green.weclass.mvc.teacher.bean.ZhxyXsxxBean;
import com.green.weclass.mvc.teacher.bean.ZhxyXsxxBeanResult;
import com.green.weclass.other.cusView.FullyLinearLayoutManager;
import com.green.weclass.other.cusView.SyncHorizontalScrollView;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.SearchWather;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//学生信息的界面
public class ZhxyXsxxActivity extends BaseActivity implements SearchWather.SearchWatherListener {
    /**
     * Both adapters are built on this list, and pageRestart clears it.
     */
    private List<ZhxyXsxxBean> beans = new ArrayList<>();
    private RecyclerView leftListView, rightListView;
    /**
     * pageSize holds the page count from the last reply and pageNum the last page requested.
     * Starting at 1 and 0 lets getData ask for page 1 before any reply.
     */
    private int pageSize = 1;
    private int pageNum = 0;
    /**
     * The map is reused across requests. Each call overwrites "m" and "page", but keys put by
     * earlier calls stay in it.
     */
    private HashMap params = new HashMap();
    private LinearLayoutManager mLayoutManager, mLayoutManager2;
    /**
     * Holds the last visible row of each list, updated on every scroll and compared with the
     * adapter count when scrolling stops.
     */
    private int lastVisibleItem, lastVisibleItem2;
    private boolean refreshLock = true, refreshLock2 = true;
    /**
     * isLeft and isRight record which list started the current synchronized scroll.
     */
    private boolean isLeft = false;
    private boolean isRight = false;

    private String index, id, xq, xn, bjid, kch;
    private SyncHorizontalXsxxLeftAdapter mLeftAdapter;
    private SyncHorizontalXsxxRightAdapter myRightAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.zhxyxsxx_layout;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // Read before initView, which compares it with the my_supervisor string to choose the
        // extras and the visible columns.
        index = getIntent().getStringExtra("index");
        initView();
        getData();
    }

    private void initView() {
        displayLoading();
        setTextView("学生信息");
        leftListView = (RecyclerView) findViewById(R.id.left_container_recyclerview);
        rightListView = (RecyclerView) findViewById(R.id.right_container_recyclerview);
        SyncHorizontalScrollView titleHorsv = (SyncHorizontalScrollView) findViewById(R.id.title_horsv);
        SyncHorizontalScrollView scoll_horsv = (SyncHorizontalScrollView) findViewById(R.id.content_horsv);
        LinearLayout mLlTestScores = (LinearLayout) findViewById(R.id.ll_test_scores);
        TextView mTvSfzhm = (TextView) findViewById(R.id.tv_sfzhm);
        // The two horizontal scrollers are linked to each other, so the header row and the table
        // body move sideways together.
        titleHorsv.setScrollView(scoll_horsv);
        scoll_horsv.setScrollView(titleHorsv);
        // getData repeats this comparison to pick the request path, so the two checks must stay in
        // agreement.
        if (getResources().getString(R.string.my_supervisor).equals(index)) {
            id = getIntent().getStringExtra("id");
            xq = getIntent().getStringExtra("xq");
            xn = getIntent().getStringExtra("xn");
            mLlTestScores.setVisibility(View.GONE);
            mTvSfzhm.setVisibility(View.GONE);
        } else {
            kch = getIntent().getStringExtra("kch");
            bjid = getIntent().getStringExtra("bjid");
            mLlTestScores.setVisibility(View.VISIBLE);
            mTvSfzhm.setVisibility(View.VISIBLE);
        }
        leftListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == mLeftAdapter.getItemCount() && refreshLock) {
                    refreshLock = false;
                }
                // The flags clear only when both lists are idle, so the follower finishing its
                // scroll does not hand over the lead mid-gesture.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && rightListView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    isLeft = false;
                    isRight = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The first list to scroll becomes the driver and the other follows through
                // smoothScrollBy. Without these flags, the follower's own onScrolled would scroll
                // the driver back, and the two would loop. The flags are cleared in refresh()
                // and once both lists are idle.
                if (!isRight) {
                    isLeft = true;
                }
                if (isLeft && !isRight) {
                    rightListView.smoothScrollBy(dx, dy);
                    try {
                        Thread.sleep(100);
                    } catch (Exception e) {
                    }
                }
                // This reads mLayoutManager, which refresh() assigns, so refresh must run before
                // the first scroll.
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });
        leftListView.setHasFixedSize(true);
        mLeftAdapter = new SyncHorizontalXsxxLeftAdapter(this, beans);
        leftListView.setAdapter(mLeftAdapter);

        rightListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem2 + 1 == myRightAdapter.getItemCount() && refreshLock2) {
                    refreshLock2 = false;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE && leftListView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    isLeft = false;
                    isRight = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Mirrors the left listener: the right list leads unless the left one already
                // does.
                if (!isLeft){
                    isRight = true;
                }
                if (!isLeft && isRight) {
                    leftListView.smoothScrollBy(dx, dy);
                    try {
                        Thread.sleep(100);
                    } catch (Exception e) {
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
                // After loading, mLayoutManager2 points to the FullyLinearLayoutManager set in
                // handler, so this reads the current manager.
                lastVisibleItem2 = mLayoutManager2.findLastVisibleItemPosition();
            }
        });
        rightListView.setHasFixedSize(true);
        myRightAdapter = new SyncHorizontalXsxxRightAdapter(this, beans, index);
        rightListView.setAdapter(myRightAdapter);
        // Runs after both listeners are attached, and installs the layout managers those listeners
        // read.
        refresh();
    }

    private void refresh() {
        // Fresh managers on each call drop any earlier scroll position.
        mLayoutManager = new LinearLayoutManager(this);
        leftListView.setLayoutManager(mLayoutManager);
        mLayoutManager2 = new LinearLayoutManager(this);
        rightListView.setLayoutManager(mLayoutManager2);
        isLeft = false;
        isRight = false;
    }
    /**
     * Collects rows across all pages of one load. Nothing is shown until the last page arrives,
     * and pageRestart clears it.
     */
    List<ZhxyXsxxBean> result = new ArrayList<>();


    private void getData() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            // Example: on the first call, pageSize 1 > pageNum 0, so page 1 is requested. If the
            // reply reports 3 pages, handler calls back here for pages 2 and 3. At pageNum 3 the
            // check fails and no further request goes out.
            if (pageSize > pageNum) {
                pageNum++;
                // "m" is set here and again in the branch below, and the branch value is the one
                // sent.
                params.put("m", "zhxyJxfwKsap/interfaceGetXsxx?");
                params.put("page", pageNum + "");
                params.put("token", Preferences.getZhxyToken(this));
                if (getResources().getString(R.string.my_supervisor).equals(index)) {
                    params.put("m", "zhxyJxfwKsap/interfaceGetXsxx?");
                    params.put("id", id);
                    params.put("xq", xq);
                    params.put("xn", xn);
                } else {
                    params.put("m", "zhxyJxfwKscj/interfaceGetXsxx?");
                    params.put("kch", kch);
                    params.put("bjid", bjid);
                }
                // The class name tells UIHelper which result type to build, and the reply comes
                // back through handler.
                UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.teacher.bean.ZhxyXsxxBeanResult");
            }

        } else {
            // Nothing is requested and pageNum is left unchanged, so a later call asks for the
            // same page again.
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    private void pageRestart(){
        // Resetting to 1 and 0 makes getData request page 1 again. Both adapters are notified of
        // the cleared data before the new fetch.
        pageSize = 1;
        pageNum = 0;
        result.clear();
        beans.clear();
        mLeftAdapter.notifyDataSetChanged();
        myRightAdapter.notifyDataSetChanged();
        getData();
    }

    @Override
    public void clear() {
        pageRestart();
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 0 requests again, 1 carries a parsed result and 3 logs the data-exception
            // message; other values are ignored.
            switch (msg.what) {
                case 0:
                    getData();
                    break;
                case 1:
                    if (msg.obj != null) {
                        ZhxyXsxxBeanResult temp = (ZhxyXsxxBeanResult) msg.obj;
                        // "200" leads to the login prompt and "1" hides loading and logs. In both
                        // cases the reply is dropped and no further page is requested.
                        if ("200".equals(temp.getCode())) {
                            MyUtils.tipLogin(mContext);
                            break;
                        } else if ("1".equals(temp.getCode())) {
                            hideLoading();
                            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                            break;
                        }
                        // pageSize is updated from every reply, so the check in getData follows
                        // the latest reported page count.
                        pageSize = temp.getPagesize();
                        result.addAll(temp.getResult());
                        // More pages remain, so the next one is fetched and display waits until
                        // all have arrived.
                        if (pageSize > pageNum) {
                            getData();
                            break;
                        }

                        int size = result.size();
                        for (int i = 0; i < size; i++) {
                            // Each row is inserted at getItemCount() - 1, ahead of the adapter's
                            // current last item.
                            myRightAdapter.insert(result.get(i), myRightAdapter.getItemCount() - 1);
                        }
                        // The field is reassigned so the right list's scroll listener reads this
                        // new manager.
                        mLayoutManager2 = new FullyLinearLayoutManager(ZhxyXsxxActivity.this, RecyclerView.VERTICAL, false);
                        rightListView.setLayoutManager(mLayoutManager2);
                        hideLoading();
                        break;
                    }
                    // A null result ends here without hiding the loading indicator.
                    break;
                case 3:
                    hideLoading();
                    Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                    break;

            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        String tag = Preferences.getSharedPreferences(mContext,"TokenFailure");
        if ("2".equals(tag)){
            // The flag is reset first so only this resume reloads the list.
            Preferences.setSharedPreferences(mContext,"TokenFailure","0");
            pageRestart();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued messages so a pending reply cannot start another request after the activity
        // is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
