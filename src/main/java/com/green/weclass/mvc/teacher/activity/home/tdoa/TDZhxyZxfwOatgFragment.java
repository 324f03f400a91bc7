/*
 * Shows a pull-to-refresh, paged list of notices from the OA mobile interface and opens a tapped
 * notice in a web view. pageRestart clears the list and requests the first page, and stopping a
 * scroll on the trailing footer requests the next one. The handler takes each reply, inserts the
 * rows before the footer and moves the paging mode in atype from loadList to getMore, then to
 * endList once an empty or short page arrives. atype and refreshLock are shared by the scroll
 * listener, getData and the handler, and they decide what each request asks for.
 */
package com.green.weclass.mvc.teacher.activity.home.tdoa;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.green.weclass.mvc.teacher.activity.GWebViewActivity;
import com.green.weclass.mvc.teacher.bean.TDZhxyOATgBean;
import com.green.weclass.other.animator.FadeInAnimator;
import com.green.weclass.other.utils.CommonLoadingUtils;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.Toast;
import com.green.weclass.service.LoginService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lint is silenced because the constructor takes arguments; the context argument is never
 * stored, and only stype is kept. It is kept in the arguments as well, so a fragment that the
 * system recreates reads it back in onCreate.
 */
@SuppressLint("ValidFragment")
public class TDZhxyZxfwOatgFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    
    private SwipeRefreshLayout mSwipeRefreshWidget;
    private LinearLayoutManager mLayoutManager;
    /**
     * Adapter position of the last visible row. onScrolled refreshes it, and it is compared with
     * the footer position when scrolling stops.
     */
    private int lastVisibleItem;
    /**
     * True while no next-page request is pending. The scroll listener clears it before requesting,
     * and a reply or the offline path sets it back, so repeated stops on the footer start one
     * request at a time.
     */
    protected boolean refreshLock = true;

    private BaseRecyclerAdapter mAdapter;
    private CommonLoadingUtils mCommonLoadingUtils;
    protected TextView rv_result_tv;

    /**
     * Backing list handed to the adapter. Rows are added through the adapter's insert and
     * removeAll, not directly.
     */
    private List<TDZhxyOATgBean> beans = new ArrayList<>();
    /**
     * Sent to the server as STYPE. Value 0 also makes every request use A=getNew and is the only
     * case that loads on its own in onActivityCreated.
     */
    private int stype = 0;

    /**
     * Paging mode: loadList for the first page, getMore for later pages, endList once nothing more
     * should be asked for. getData and the handler both branch on it.
     */
    private String atype = "loadList";

    public TDZhxyZxfwOatgFragment() {
    }

    public TDZhxyZxfwOatgFragment(Context context, int stype) {
        this.stype = stype;
        Bundle args = new Bundle();
        args.putInt("stype", stype);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stype = getArguments().getInt("stype");
    }

    @Override
    protected int getContentLayout() {
        return R.layout.a_base_recycler_seach_layout;
    }

    @Override
    protected void baseInitView() {
        super.baseInitView();
        //去掉搜索框
        mRootView.findViewById(R.id.base_search_ll).setVisibility(View.GONE);

        mSwipeRefreshWidget = (SwipeRefreshLayout) mRootView.findViewById(R.id.swipe_refresh_widget);
        mSwipeRefreshWidget.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        mSwipeRefreshWidget.setOnRefreshListener(this);

        rv_result_tv = (TextView) mRootView.findViewById(R.id.rv_result_tv);
        RecyclerView mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.rv_result_list);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // load the next page once scrolling stops on the footer
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == mAdapter.getItemCount() && refreshLock) {
                    // States 2 and 3 are the ones this class sets when paging reached endList or
                    // when the first load came back empty or failed, so no request is sent from
                    // those footers.
                    if (mAdapter.getState() != 3
                            && mAdapter.getState() != 2) {
                        // atype must be set before getData, which reads it to add CURRITERMS and,
                        // for stype other than 0, to choose the A parameter.
                        atype = "getMore";
                        refreshLock = false;
                        getData();
                        mAdapter.setendFooter(1);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });

        // Created after the scroll listener is attached; the listener only reads mAdapter when a
        // scroll event arrives, by which time the adapter is set.
        mAdapter = getAdapter();
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView.setItemAnimator(new FadeInAnimator());
        mRecyclerView.getItemAnimator().setAddDuration(300);
        mRecyclerView.getItemAnimator().setRemoveDuration(300);
        mRecyclerView.setAdapter(mAdapter);
    }

    private BaseRecyclerAdapter getAdapter() {
        return new BaseRecyclerAdapter(beans, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, final int position) {
                // Only ItemViewHolder instances are filled from a bean; any other holder the base
                // adapter binds is left untouched.
                if (holder instanceof ItemViewHolder) {
                    TDZhxyOATgBean oatgBean = (TDZhxyOATgBean) getItem(position);
                    ItemViewHolder viewHolder = (ItemViewHolder) holder;
                    viewHolder.subject_tv.setText(MyUtils.getTYString(oatgBean.getSubject()));
                    viewHolder.user_name_tv.setText(MyUtils.getTYString(oatgBean.getFrom_name()));
                    viewHolder.dia_time_tv.setText(MyUtils.getTYString(oatgBean.getSend_time()));
                    viewHolder.content_tv.setText(MyUtils.getTYString(oatgBean.getContent()));
                    // The attachment icon shows only when the flag is exactly "1"; any other
                    // value, including null, hides it.
                    if ("1".equals(oatgBean.getHas_attachment())) {
                        viewHolder.has_attachment_iv.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.has_attachment_iv.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup viewGroup, int viewType) {
                // Inflated without a parent, so the layout params are set by hand to make each row
                // fill the list's width.
                View view = LayoutInflater.from(mContext).inflate(R.layout.td_oatg_item, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }

            class ItemViewHolder extends MyViewHolder {

                private TextView user_name_tv;
                private TextView dia_time_tv;
                private TextView subject_tv;
                private TextView content_tv;
                private ImageView has_attachment_iv;

                public ItemViewHolder(View itemView) {
                    // Every row reports taps to mItemClickListener declared on the fragment.
                    super(itemView, mItemClickListener, null);
                    user_name_tv = (TextView) itemView.findViewById(R.id.user_name_tv);
                    dia_time_tv = (TextView) itemView.findViewById(R.id.dia_time_tv);
                    subject_tv = (TextView) itemView.findViewById(R.id.subject_tv);
                    content_tv = (TextView) itemView.findViewById(R.id.content_tv);
                    has_attachment_iv = (ImageView) itemView.findViewById(R.id.has_attachment_iv);
                }
            }
        };
    }

    private MyViewHolder.MyItemClickListener mItemClickListener = new MyViewHolder.MyItemClickListener() {
        @Override
        public void onItemClick(View view, int postion) {
            // The last position is the footer, so a tap there opens nothing.
            if (postion == mAdapter.getItemCount() - 1) return;
            TDZhxyOATgBean dataBean = (TDZhxyOATgBean) mAdapter.getItem(postion);
            // The notice page URL carries the stored session_id as P and the bean's Q_id as
            // NOTIFY_ID.
            String _URL = URLUtils.TDOA_MOBILE_URL + "notify/read.php?P=" +
                    Preferences.getSharedPreferences(mContext, "session_id", "") + "&NOTIFY_ID=" + dataBean.getQ_id();
            Intent zxfwIntent = new Intent();
            zxfwIntent.setClass(mContext, GWebViewActivity.class);
            zxfwIntent.putExtra("TITLE", mContext.getResources().getString(R.string.tzgg_xq));
            zxfwIntent.putExtra("URL", _URL);
            zxfwIntent.putExtra("TYPE", "oatg");
            startActivity(zxfwIntent);
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Auto-loads only for stype 0, and only when the stored flag is "0". Setting it to "1"
        // first means later creations skip the load. Other stype values wait for pull-to-refresh
        // or an outside pageRestart call.
        if (stype == 0) {
            if ("0".equals(Preferences.getSharedPreferences(mContext, "TDZhxyZxfwOatgActivity0"))) {
                Preferences.setSharedPreferences(mContext, "TDZhxyZxfwOatgActivity0", "1");
                pageRestart();
            }
        }
    }

    public void pageRestart() {
        // A fresh loading helper is made on each restart, and both getData's offline path and the
        // handler hide it. Resetting atype to loadList makes the next reply replace the list.
        mCommonLoadingUtils = new CommonLoadingUtils();
        mCommonLoadingUtils.initLoadingView2(mRootView);
        mAdapter.removeAll();
        atype = "loadList";
        getData();
    }

    private void getData() {
        // Once paging has ended, no request is sent; the footer is just set back to state 2.
        if ("endList".equals(atype)) {
            mAdapter.setendFooter(2);
            return;
        }
        // ATYPE is always refreshList; the changing paging mode travels in A for stype other than
        // 0.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap params = new HashMap<>();
            params.put("m", "notify/data.php?");
            params.put("interfaceType", "tdoa_mobile");
            params.put("STYPE", stype + "");
            params.put("ATYPE", "refreshList");
            //session_id
            params.put("P", Preferences.getSharedPreferences(mContext, "session_id", ""));
            // URLUtils.FLAG picks which stored token is sent: the Zhxy token when it is 0,
            // otherwise tdoa_login_token.
            if (URLUtils.FLAG == 0) {
                params.put("token", Preferences.getZhxyToken(mContext));
            } else {
                params.put("token", Preferences.getSharedPreferences(mContext, "tdoa_login_token"));
            }
            if ("getMore".equals(atype)) {
                // The count excludes the footer, so it equals the rows already shown. With 10 rows
                // the adapter holds 11 items and CURRITERMS is "10".
                params.put("CURRITERMS", mAdapter.getItemCount() - 1 + "");
            }
            if (stype == 0) {
                params.put("A", "getNew");
            } else {
                params.put("A", atype);
            }
            UIHelper.getBeanList(params, handler);
        } else {
            // Offline: the spinner and lock are released so a later attempt can run. atype is
            // kept, so the next try repeats the same kind of request.
            mCommonLoadingUtils.hideLoading2();
            refreshLock = true;
            mSwipeRefreshWidget.setRefreshing(false);
            com.green.weclass.other.widget.Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
            // A failed first load shows the result text with footer 3. A failed next-page load
            // only resets the footer to 0.
            if ("loadList".equals(atype)) {
                mAdapter.setendFooter(3);
                rv_result_tv.setVisibility(View.VISIBLE);
            } else {
                mAdapter.setendFooter(0);
            }
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every reply ends the pull-to-refresh spinner, whatever its outcome.
            mSwipeRefreshWidget.setRefreshing(false);

            switch (msg.what) {
                // what == 1 carries the response body in obj. It is parsed as a JSON object with a
                // data array, or compared against the plain strings NOMOREDATA and RELOGIN.
                case 1:
                    mCommonLoadingUtils.hideLoading2();
                    if (msg.obj != null) {
                        refreshLock = true;
                        try {
                            if ("jsonObject".equals(MyUtils.getJSONType(msg.obj.toString()))) {
                                JSONArray dataArr = new JSONObject(msg.obj.toString()).getJSONArray("data");

                                // The first page switches the mode to getMore and clears the list.
                                // An empty page shows the result text. Fewer than 10 rows ends
                                // paging: with 7 rows atype becomes endList, so the next getData
                                // returns at once.
                                if ("loadList".equals(atype)) {
                                    atype = "getMore";
                                    mAdapter.removeAll();
                                    if (dataArr.length() == 0) {
                                        mAdapter.setendFooter(3);
                                        rv_result_tv.setVisibility(View.VISIBLE);
                                    } else if (dataArr.length() < 10) {
                                        atype = "endList";
                                        mAdapter.setendFooter(2);
                                        rv_result_tv.setVisibility(View.GONE);
                                    } else {
                                        mAdapter.setendFooter(0);
                                        rv_result_tv.setVisibility(View.GONE);
                                    }
                                } else {
                                    rv_result_tv.setVisibility(View.GONE);
                                    // A later page ends paging only when it is empty. A 5-row page
                                    // keeps getMore, so the next stop on the footer asks again and
                                    // receives the empty page.
                                    if (dataArr.length() == 0) {
                                        atype = "endList";
                                        mAdapter.setendFooter(2);
                                    } else {
                                        mAdapter.setendFooter(0);
                                    }
                                }

                                // Each row is inserted just before the footer, so the footer stays
                                // at the last position that the scroll and click code rely on.
                                for (int i = 0; i < dataArr.length(); ++i) {
                                    Class _class = Class.forName("com.green.weclass.mvc.teacher.bean.TDZhxyOATgBean");
                                    TDZhxyOATgBean dataBean = (TDZhxyOATgBean) MyUtils.jsonT.fromJson(dataArr.getJSONObject(i).toString(), _class);
                                    mAdapter.insert(dataBean, mAdapter.getItemCount() - 1);
                                }
                                mAdapter.notifyDataSetChanged();
                            } else if ("string".equals(MyUtils.getJSONType(msg.obj.toString()))) {
                                // NOMOREDATA on the first load ends paging with footer state 2 and
                                // hides the result text. On later pages nothing changes.
                                if ("NOMOREDATA".equals(msg.obj.toString())) {
                                    if ("loadList".equals(atype)) {
                                        mAdapter.setendFooter(3);
                                        atype = "endList";
                                        mAdapter.setendFooter(2);
                                        rv_result_tv.setVisibility(View.GONE);
                                    }
                                } else if ("RELOGIN".equals(msg.obj.toString())) {
                                    //调用OA登录
                                    LoginService.getInstance().startOAService();
                                    if ("loadList".equals(atype)) {
                                        rv_result_tv.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        } catch (ClassNotFoundException e) {
                            com.green.weclass.other.widget.Toast.makeText(mContext.getResources().getString(R.string.data_json_failed)).show();
                            if ("loadList".equals(atype)) {
                                rv_result_tv.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            if ("loadList".equals(atype)) {
                                rv_result_tv.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    break;
                // Any other message code counts as a failed request: the lock is released and the
                // result text is shown even during next-page loads. The footer becomes 3 for the
                // first page and 0 otherwise.
                default:
                    mCommonLoadingUtils.hideLoading2();
                    refreshLock = true;
                    Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                    rv_result_tv.setVisibility(View.VISIBLE);
                    if ("loadList".equals(atype)) {
                        mAdapter.setendFooter(3);
                        rv_result_tv.setVisibility(View.VISIBLE);
                    } else {
                        mAdapter.setendFooter(0);
                    }
                    break;
            }
        }
    };

    @Override
    public void onRefresh() {
        // Pull-to-refresh always reloads from the first page, whatever atype and refreshLock hold.
        pageRestart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued replies so the handler does not touch views after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
