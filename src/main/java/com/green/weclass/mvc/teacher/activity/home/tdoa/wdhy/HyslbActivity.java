/*
 * Shows a paged, searchable list of meeting rooms fetched from the TDOA meeting endpoint, and
 * opens a detail screen when a room is tapped. pageRestart clears the adapter, resets pageNum and
 * calls getData. getData sends one page request, and its reply comes back to mHandler. The handler
 * parses the JSON, appends beans before the adapter's final row and sets the footer state that
 * shows whether more pages exist. Scrolling to the bottom while refreshLock is true posts a
 * delayed message 0, which loads the next page through the same getData path. pageNum, refreshLock
 * and the adapter are shared by the scroll listener, getData and the handler.
 */
package com.green.weclass.mvc.teacher.activity.home.tdoa.wdhy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

import butterknife.BindView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ByhysBean;
import com.green.weclass.other.animator.FadeInAnimator;
import com.green.weclass.other.cusView.FullyLinearLayoutManager;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.utils.StaleReplyFilter;
import com.green.weclass.other.widget.SearchWather;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *TDOA-会议室列表
 *
 */
public class HyslbActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, SearchWather.SearchWatherListener {

    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout mSwipeRefreshWidget;
    @BindView(R.id.wdhy_rv)
    RecyclerView wdhy_rv;
    @BindView(R.id.rv_result_tv)
    TextView rv_result_tv;

    /**
     * Backing list handed to the adapter when it is built; the handler adds beans through the
     * adapter's insert, not through this list.
     */
    private List<ByhysBean> beans = new ArrayList<>();
    private BaseRecyclerAdapter mAdapter;

    private LinearLayoutManager mLayoutManager;

    //创建一个标志判断是否在刷新数据
    private boolean refreshLock = true;

    /**
     * Position of the last visible row, updated on every scroll so the idle check can tell when
     * the final row is on screen.
     */
    private int lastVisibleItem;

    /**
     * pageNum counts the pages requested so far. getData increments it before sending, and each
     * failure path decrements it, so the next load asks for the same page again.
     */
    private int pageSize = 10;
    private int pageNum = 0;
    // Dropped on every restart, so replies to requests sent before it are ignored.
    private final StaleReplyFilter replies = new StaleReplyFilter();

    @BindView(R.id.base_search_ll)
    LinearLayout base_search_ll;
    @BindView(R.id.search_edit)
    EditText search_edit;
    @BindView(R.id.bn_search)
    Button bn_search;

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        initView();
    }

    private void initView(){

        setTextView("会议室列表");

        initSearchBar();

        wdhy_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A load is considered only when scrolling has stopped and the final adapter row
                // is visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1) == mAdapter.getItemCount()) {
                    //这里要设置一个标志（上面定义的refreshLock），否则在上拉的时候，会不断的调用刷新方法
                    if (refreshLock && (mAdapter.getState() != 3) && (mAdapter.getState() != 2)) {
                        // Clearing the lock and posting message 0 after 500 ms starts exactly one
                        // page load. The lock is set back when the handler gets a reply or a
                        // failure. States 2 and 3 checked above are the footer values set below
                        // for the last page and for an empty result.
                        refreshLock = false;
                        mHandler.sendEmptyMessageDelayed(0, 500);
                        mAdapter.setendFooter(1);
                    }
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Kept current here because the idle callback carries no position of its own.
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });
        mSwipeRefreshWidget.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        mSwipeRefreshWidget.setOnRefreshListener(this);
        mAdapter = getAdapter();
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The last adapter position is the extra row kept after the beans, so taps on it,
                // or on a list holding only that row, are ignored.
                if (mAdapter.getItemCount()>1 && position < mAdapter.getItemCount() - 1) {
                    ByhysBean dto = (ByhysBean) mAdapter.getItem(position);
                    // Request code 1; onActivityResult reloads the list when the detail screen
                    // returns RESULT_OK.
                    startActivityForResult(new Intent(mContext, HysszActivity.class)
                            .putExtra("BEAN",dto),1);
                }
            }

        });
        mLayoutManager = new FullyLinearLayoutManager(mContext);
        wdhy_rv.setLayoutManager(mLayoutManager);

        wdhy_rv.setItemAnimator(new FadeInAnimator());
        wdhy_rv.getItemAnimator().setAddDuration(300);
        wdhy_rv.getItemAnimator().setRemoveDuration(300);
        wdhy_rv.setAdapter(mAdapter);
        // The first page is requested as soon as the views and adapter are ready.
        pageRestart();

    }

    private void initSearchBar(){
        base_search_ll.setVisibility(View.VISIBLE);
        search_edit = findViewById(R.id.search_edit);
        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action, not only the search key, restarts from page one with the
                // current text, and consumes the event.
                pageRestart();
                return true;
            }
        });
        bn_search = findViewById(R.id.bn_search);
        bn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageRestart();
            }
        });
        // clear(), the listener callback below, restarts paging just like the search button.
        SearchWather searchWather = new SearchWather(search_edit,this,bn_search);
        searchWather.setListener(this);
        search_edit.addTextChangedListener(searchWather);
    }

    @Override
    public void clear() {
        pageRestart();
    }

    /**
     * 下拉刷新
     */
    private void pageRestart(){
        //在刷新的时候将列表清空
        mHandler.removeMessages(0);
        // Removing pending message 0 and dropping earlier replies before clearing keeps a delayed
        // page load, or a late reply for the old query, from appending to the new list.
        replies.dropEarlier();
        mAdapter.removeAll();
        //在刷新的时候显示出加载动画
        displayLoading();
        // Reset to 0 because getData increments first, so the first request asks for page 1.
        pageNum = 0;
        refreshLock = true;
        getData();
    }

    private void getData(){
        pageNum++;
        if(NetworkUtil.isNetworkAvailable(mContext)){
            HashMap map = new HashMap<String,Object>();
            map.put("m","meeting/data.php?");
            map.put("interfaceType","tdoa_mobile");
            // URLUtils.FLAG selects the token source: 0 uses the Zhxy token, any other value uses
            // the stored TDOA login token.
            if(URLUtils.FLAG == 0){
                map.put("token",Preferences.getZhxyToken(mContext));
            }else{
                map.put("token", Preferences.getSharedPreferences(mContext,"tdoa_login_token"));
            }
            map.put("ATYPE","meetingRoomList");
            map.put("P",Preferences.getSharedPreferences(mContext,"session_id"));
            map.put("page_num",""+pageNum);
            map.put("page_size",""+pageSize);
            // The search text is sent unchanged as roomName; an empty box sends an empty string.
            map.put("roomName",search_edit.getText().toString());
            UIHelper.getBeanList(map,replies.forRequest(mHandler));
        }else{
            // With no network nothing is sent, so the spinner, lock and page counter are restored
            // at once, as if the request had failed.
            hideLoading();
            refreshLock = true;
            pageNum--;
            mSwipeRefreshWidget.setRefreshing(false);
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    private BaseRecyclerAdapter getAdapter() {
        return new HyslbAdapter(this, beans, mContext);
    }

    @Override
    public void onRefresh() {
        pageRestart();
    }

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            // Every message, including the page-load trigger, stops the pull-to-refresh spinner.
            mSwipeRefreshWidget.setRefreshing(false);
            switch (msg.what) {
                case 0:
                    //加载下一页
                    getData();
                    break;

                // Message 1 carries the response body in obj. A null obj only resets the loading
                // state and changes neither the list nor the footer.
                case 1:
                    hideLoading();
                    refreshLock = true;
                    if(msg.obj!=null){
                        //数据不为空则进行解析展示
                        try {
                            JSONObject object = new JSONObject(msg.obj.toString());
                            // A reply counts as success only when its status field is absent or
                            // null. In that case, data holds this page's rooms and count holds the
                            // total number of matching rooms.
                            if(object.isNull("status")){
                                JSONArray jsonArray = object.getJSONArray("data");
                                int totalCount = object.getInt("count");
                                //返回结果不为空的话,刷新列表，拿到的对象不为空，说明获取数据圆满成功
                                if(jsonArray!=null){
                                    try{
                                        for(int i = 0;i< jsonArray.length();i++){
                                            Class c = Class.forName("com.green.weclass.mvc.teacher.bean.ByhysBean");
                                            // Each element is converted by MyUtils.jsonT and
                                            // inserted at getItemCount()-1, which keeps the extra
                                            // final row after all beans.
                                            ByhysBean bean = (ByhysBean) MyUtils.jsonT.fromJson(jsonArray.getJSONObject(i).toString(),c);
                                            //新创建一个对象存储得到的内容，然后放到视图上
                                            //把得到的结果渲染到视图上
                                            mAdapter.insert(bean, mAdapter.getItemCount()-1);
                                        }
                                        //通知列表重新渲染
                                        mAdapter.notifyDataSetChanged();
                                    }catch (ClassNotFoundException e){
                                        Toast.makeText(HyslbActivity.this.mContext.getResources().getString(R.string.data_json_failed)).show();
                                    }
                                    //当前请求到了数据，在返回结果中判断是否有更多数据存在，整个过程反复进行
                                    int allLength = pageNum*pageSize;
                                    // Example: on page 2 with pageSize 10, allLength is 20. A
                                    // count of 25 sets footer 0, so more pages can load; a count
                                    // of 20 or less sets footer 2, which stops further loads.
                                    if(allLength<totalCount){
                                        mAdapter.setendFooter(0);
                                    }else{
                                        mAdapter.setendFooter(2);
                                    }
                                }else{

                                    //进行无符合数据的显示
                                    rv_result_tv.setVisibility(View.VISIBLE);
                                    // State 3 also blocks further page loads from the scroll
                                    // listener.
                                    mAdapter.setendFooter(3);
                                }
                            }else{
                                //处理解析失败，加载数据失败的情况
                                pageNum--;
                                // Decrementing here lets the next scroll retry the same page
                                // instead of skipping it.
                                Toast.makeText(HyslbActivity.this.mContext.getResources().getString(R.string.data_jiexi_failed)).show();
                            }
                        }catch (JSONException o){
                            pageNum--;
                            Toast.makeText(HyslbActivity.this.mContext.getResources().getString(R.string.data_jiexi_failed)).show();
                        }


                    }
                    break;


                // Any other message code is treated as a failed request: loading ends, the lock is
                // released and the page will be requested again.
                default:
                    hideLoading();
                    refreshLock = true;
                    pageNum--;
                    // 有异常现象
                    Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result code is checked, so any RESULT_OK returned to this activity reloads the
        // list from page one.
        switch (resultCode){

            case Activity.RESULT_OK:
                pageRestart();
                break;
            default:

                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wdhy;
    }
}
