/*
 * Shows a paged, searchable list of LostOrFoundBean records and keeps only those whose getLx()
 * equals the type string given to the constructor. pageRestart clears the list and calls getData,
 * which sends one page request through UIHelper.getBeanList with the search text as keyword. The
 * Handler receives both the scroll listener's load request (what 0) and the results sent by
 * UIHelper (1 for success, 3 for failure). Its success branch appends matching rows in front of
 * the adapter's footer and sets the footer state. The refreshLock, pageNum and pageSize fields are
 * shared by the scroll listener, getData and the handler, and together they allow only one page
 * request at a time. Search, the clear action of the search watcher, and swipe-to-refresh all go
 * through pageRestart.
 */
package com.green.weclass.mvc.student.activity.home.zxyfw.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.learning.utils.NetworkUtil;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseFragment;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.activity.home.zxyfw.xwqs.LostOrFoundCreateActivity;
import com.green.weclass.mvc.student.activity.home.zxyfw.xwqs.LostOrFoundDescActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.LostOrFoundBean;
import com.green.weclass.mvc.student.bean.LostOrFoundBeanResult;
import com.green.weclass.other.animator.FadeInAnimator;
import com.green.weclass.other.utils.CommonLoadingUtils;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.SearchWather;
import com.green.weclass.other.widget.Toast;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LostOrFoundFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private EditText et_search;

    /**
     * Always ends with a footer row; data rows are inserted in front of it, and its state (0 to 3)
     * controls scroll paging.
     */
    private BaseRecyclerAdapter mAdapter;

    //是否可以进行下一次提交数据
    private boolean refreshLock = true;

    /**
     * Shown whenever the list ends up with no data rows or a request returns an error code.
     */
    private TextView rv_result_tv;
    //当前RecyclerView显示在最后一个的Item的Position
    private int lastVisibleItem;
    /**
     * Kept as a field so that onScrolled can read the last visible position.
     */
    private LinearLayoutManager mLayoutManager;

    /**
     * A new instance is created in every pageRestart, bound to the current root view.
     */
    private CommonLoadingUtils mCommonLoadingUtils;
    private SwipeRefreshLayout mSwipeRefreshWidget;
    /**
     * pageSize starts at 1 and pageNum at 0, so the first getData passes the pageSize > pageNum
     * test; pageNum then holds the last requested page, and pageSize holds the server's page
     * count.
     */
    private int pageSize = 1;
    private int pageNum = 0;

    /**
     * Built once in baseInitView with the token at that moment; each row appends its own id to it.
     */
    String picUrl;

    /**
     * Used both to filter rows by getLx() and to compare against string resources, which picks the
     * startup load and the showType extra.
     */
    private String type = "";

    /**
     * When the system recreates the fragment, it uses the no-argument constructor, so type is kept
     * in the arguments as well and read back in onCreate.
     */
    @SuppressLint("ValidFragment")
    public LostOrFoundFragment(String type) {
        // The type is also stored in the arguments so that onCreate can read it back when the
        // system recreates the fragment through the empty constructor.
        this.type = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    public LostOrFoundFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This overwrites the field from the arguments, so the arguments rather than the
        // constructor field decide the type after creation.
        type = getArguments().getString("type");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The first page loads here only for the tab whose type equals the any_notice string, and
        // only while the shared preference is "0". Setting it to "1" first means this startup load
        // runs once until something resets the preference.
        if (mContext.getResources().getString(R.string.any_notice).equals(type) && "0".equals(Preferences.getSharedPreferences(mContext, "LostOrFoundActivity0"))) {
            Preferences.setSharedPreferences(mContext, "LostOrFoundActivity0", "1");
            pageRestart();
        }
    }

    @Override
    protected void baseInitView() {
        super.baseInitView();

        et_search = (EditText) mRootView.findViewById(R.id.search_edit);
        Button bn_search = (Button) mRootView.findViewById(R.id.bn_search);

        SearchWather searchWather = new SearchWather(et_search, mContext, bn_search);
        searchWather.setListener(new SearchWather.SearchWatherListener() {
            @Override
            public void clear() {
                // When the watcher reports that the search box has been cleared, the list is
                // reloaded without a keyword.
                pageRestart();
            }
        });
        et_search.addTextChangedListener(searchWather);

        bn_search.setOnClickListener(this);

        mSwipeRefreshWidget = (SwipeRefreshLayout) mRootView.findViewById(R.id.swipe_refresh_widget);
        mSwipeRefreshWidget.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        mSwipeRefreshWidget.setOnRefreshListener(this);

        FloatingActionButton lost_found_fab = (FloatingActionButton) mRootView.findViewById(R.id.lost_found_fab);
        lost_found_fab.setOnClickListener(this);
        rv_result_tv = (TextView) mRootView.findViewById(R.id.rv_result_tv);
        RecyclerView rv_result_list = (RecyclerView) mRootView.findViewById(R.id.rv_result_list);

        // The token is read once here, so a later token change is not reflected in image URLs
        // until the view is rebuilt.
        picUrl = URLUtils.getPicUrl + "&token=" + Preferences.getZhxyToken() + "&table_name=zhxy_grfw_swzl&pk_name=id&tp_name=tp&width=200&height=160";
        rv_result_list.setHasFixedSize(true);
        rv_result_list.getItemAnimator().setRemoveDuration(300);
        rv_result_list.setItemAnimator(new FadeInAnimator());
        rv_result_list.getItemAnimator().setAddDuration(300);

        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_result_list.setLayoutManager(mLayoutManager);// 创建默认的线性LayoutManager
        // mAdapter is first assigned here, so pageRestart and the handler must not run before
        // baseInitView has completed.
        mAdapter = getAdapter();
        rv_result_list.setAdapter(mAdapter);

        rv_result_list.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Paging starts only when scrolling has stopped and the last visible position is
                // the footer, which is the last item (lastVisibleItem + 1 equals the item count).
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == mAdapter.getItemCount()) {//是否last Item完全可视了
                    // refreshLock blocks a second request while one is in flight, and footer
                    // states 2 and 3 stop paging altogether. The lock is released by the handler's
                    // results or by the no-network branch of getData.
                    if (refreshLock && mAdapter.getState() != 3 && mAdapter.getState() != 2) {
                        refreshLock = false;
                        // The request is routed through the handler as message 0, so getData runs
                        // on a later pass of the message loop rather than inside the scroll
                        // callback.
                        handler.sendEmptyMessage(0);
                        mAdapter.setendFooter(1);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updated on every scroll so that onScrollStateChanged can check whether the
                // footer is visible.
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();//得到当前屏幕Item显示的拉平
            }

        });

        /*给RecyclerView中的单项Item添加监听器*/
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The last position is the footer, which has no bean behind it.
                if (position == (mAdapter.getItemCount() - 1)) {
                    return;
                }
                int showType = 0;
                // showType is 1 only when type equals the lost_and_fround string and 0 otherwise;
                // the create button in onClick uses the same rule.
                if (type.equals(mContext.getResources().getString(R.string.lost_and_fround))) {
                    showType = 1;
                }
                // The detail screen is started from the host activity with request code 2, so its
                // result reaches the activity's onActivityResult rather than this fragment.
                getActivity().startActivityForResult(new Intent(mContext, LostOrFoundDescActivity.class)
                        .putExtra("TYPE", showType)
                        .putExtra("BEAN", mAdapter.getItem(position)), 2);
            }
        });

    }

    private BaseRecyclerAdapter getAdapter() {
        // beans is declared further down, but field initializers run before any method can be
        // called, so the list already exists here.
        return new BaseRecyclerAdapter<LostOrFoundBean>(beans, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                if (holder instanceof ItemViewHolder) {
                    LostOrFoundBean bean = getItem(position);
                    ItemViewHolder itemHolder = (ItemViewHolder) holder;
                    itemHolder.information_title_tv.setText(MyUtils.getTYString(bean.getDswpmc()));
                    itemHolder.information_type_tv.setText(MyUtils.getTYString(bean.getLx()));
                    itemHolder.contacts_tv.setText(MyUtils.getTYString(bean.getLxr()));
                    itemHolder.time_tv.setText(MyUtils.getTYString(bean.getCjsj()));
                    // Each image URL is picUrl plus the row's id, loaded through ImageLoader with
                    // the shared option and listener objects from MyUtils.
                    ImageLoader.getInstance().displayImage(picUrl + "&id=" + bean.getId(), itemHolder.lost_img, MyUtils.getNewsImageOptions(), MyUtils.getImageListener());
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // The layout is inflated without a parent, so the size parameters are set on the
                // next line instead of coming from the XML.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lost_or_found_item, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }

            class ItemViewHolder extends MyViewHolder {
                private ImageView lost_img;
                private TextView information_title_tv;
                private TextView information_type_tv;
                private TextView contacts_tv;
                private TextView time_tv;

                public ItemViewHolder(View itemView) {
                    super(itemView, mListener, mLongClickListener);
                    lost_img = (ImageView) itemView.findViewById(R.id.lost_img);
                    information_title_tv = (TextView) itemView.findViewById(R.id.information_title_tv);
                    information_type_tv = (TextView) itemView.findViewById(R.id.information_type_tv);
                    contacts_tv = (TextView) itemView.findViewById(R.id.contacts_tv);
                    time_tv = (TextView) itemView.findViewById(R.id.time_tv);
                }
            }
        };
    }

    private void getData() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            // Example: after a restart (pageSize 1, pageNum 0), page 1 is requested. If the server
            // reports a pagesize of 3, pages 2 and 3 follow, and once pageNum reaches 3 the else
            // branch ends paging with footer 2.
            if (pageSize > pageNum) {
                pageNum++;
                HashMap<String, String> params = new HashMap<>();
                params.put("m", "zhxyZxfw/interfaceGetAllSwzl?");
                params.put("token", Preferences.getZhxyToken(mContext));
                params.put("page", "" + pageNum);
                // The current search text goes with every page, so each page of one search uses
                // the same keyword unless the text is edited between scrolls.
                params.put("keyword", et_search.getText().toString());
                UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.student.bean.LostOrFoundBeanResult");
            } else {
                // No more pages: no request is sent, the loading views are hidden, and footer 2
                // stops further scroll loads.
                mCommonLoadingUtils.hideLoading2();
                mSwipeRefreshWidget.setRefreshing(false);
                mAdapter.setendFooter(2);
            }
        } else {
            mCommonLoadingUtils.hideLoading2();
            // The lock is released here because no handler message will arrive to release it.
            refreshLock = true;
            mSwipeRefreshWidget.setRefreshing(false);
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();

            // pageNum 0 with pageSize 1 means nothing has loaded since the last restart, so the
            // empty state is shown. Otherwise footer 0 lets a later scroll try again.
            if (pageNum == 0 && pageSize == 1) {
                mAdapter.setendFooter(3);
                rv_result_tv.setVisibility(View.VISIBLE);
            } else {
                mAdapter.setendFooter(0);
            }
        }
    }

    public void pageRestart() {
        mCommonLoadingUtils = new CommonLoadingUtils();
        mCommonLoadingUtils.initLoadingView2(mRootView);
        // The adapter is cleared before the counters are reset and page 1 is requested, so rows
        // from an earlier search or type do not mix with the new ones.
        mAdapter.removeAll();
        pageSize = 1;
        pageNum = 0;
        getData();
    }

    /**
     * Backing list handed to the adapter in getAdapter; it changes only through the adapter's
     * insert and removeAll calls.
     */
    private List<LostOrFoundBean> beans = new ArrayList<>();

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message stops the swipe-refresh spinner, including the load request sent by
            // the scroll listener.
            mSwipeRefreshWidget.setRefreshing(false);
            switch (msg.what) {
                case 0:
                    getData();
                    break;
                case 1://获取数据成功
                    mCommonLoadingUtils.hideLoading2();
                    // Only a non-null result releases refreshLock and is processed further.
                    if (msg.obj != null) {
                        refreshLock = true;
                        LostOrFoundBeanResult resultBean = (LostOrFoundBeanResult) msg.obj;
                        // A "200" code adds no rows: the result text is shown, MyUtils.tipLogin is
                        // called, and the paging counters stay as they are.
                        if ("200".equals(resultBean.getCode())) {
                            rv_result_tv.setVisibility(View.VISIBLE);
                            MyUtils.tipLogin(mContext);
                            return;
                        }
                        if ("1".equals(resultBean.getCode())) {
                            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                            rv_result_tv.setVisibility(View.VISIBLE);
                            mAdapter.setendFooter(3);
                            return;
                        }
                        List<LostOrFoundBean> result = resultBean.getResult();
                        // The server's page count replaces pageSize, so the end-of-list test below
                        // and the gate in getData both use the latest value.
                        pageSize = resultBean.getPagesize();
                        int size = result.size();
                        for (int i = 0; i < size; i++) {

                            // Rows are filtered on the client by getLx(), so a full server page
                            // can add anywhere from zero to all of its rows to this tab.
                            if (type.equals(result.get(i).getLx())) {
                                mAdapter.insert(result.get(i), mAdapter.getItemCount() - 1);
                            }
                        }
                        // A count of 1 means only the footer remains, so no matching rows exist
                        // yet and the empty state is shown.
                        if (mAdapter.getItemCount() == 1) {
                            rv_result_tv.setVisibility(View.VISIBLE);
                            mAdapter.setendFooter(3);
                            return;
                        } else {
                            rv_result_tv.setVisibility(View.GONE);
                            if (pageSize <= pageNum) {
                                //没有更多数据
                                mAdapter.setendFooter(2);
                            } else {
                                mAdapter.setendFooter(0);
                            }
                        }
                    }
                    break;
                case 3://获取数据失败
                    mCommonLoadingUtils.hideLoading2();
                    refreshLock = true;
                    //请求无数据返回的提示
                    Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));

                    rv_result_tv.setVisibility(View.VISIBLE);

                    // When page 1 fails, the empty state is shown. A later page failure instead
                    // rolls pageNum back by one, so the next scroll asks for the same page again:
                    // after a failed page 3, pageNum returns to 2 and getData requests 3 again.
                    if (pageNum == 1 && pageSize >= 1) {
                        mAdapter.setendFooter(3);
                        rv_result_tv.setVisibility(View.VISIBLE);
                    } else {
                        pageNum--;
                        mAdapter.setendFooter(0);
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Pressing search restarts paging from page 1 with the current keyword.
        if (id == R.id.bn_search) {
            pageRestart();
        } else if (id == R.id.lost_found_fab) {
            int showType = 0;
            if (type.equals(mContext.getResources().getString(R.string.lost_and_fround))) {
                showType = 1;
            }
            // The create screen is started from the host activity with request code 1, separate
            // from the detail screen's code 2, so the activity can tell the two results apart.
            getActivity().startActivityForResult(new Intent(mContext, LostOrFoundCreateActivity.class)
                    .putExtra("TYPE", showType), 1);
        }
    }

    @Override
    public void onRefresh() {
        // Swipe-to-refresh goes through the same full restart as search, so it also reloads with
        // the current keyword.
        pageRestart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending messages are dropped so that a queued load or result cannot touch this
        // fragment's views after it is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_lost_or_found_layout;
    }
}
