/*
 * Shows the user's meetings as a paged list with pull-to-refresh and load-on-scroll, and lets the
 * user scan a QR code to check in. pageRestart clears the list and calls getData, which requests
 * page pageNum; the reply reaches mHandler through the StaleReplyFilter, and mHandler appends rows
 * and sets the footer state. Scrolling to the last row while idle posts message 0 after 500 ms,
 * and mHandler turns that into getData for the next page. refreshLock allows only one page load at
 * a time until a reply or a network failure releases it. A scanned code with more than two "#_#"
 * parts opens HyqdActivity, and a successful return from it reloads from page 1.
 */
package com.green.weclass.mvc.teacher.activity.home.tdoa.wdhy;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.green.weclass.mvc.teacher.bean.ByhyBean;
import com.green.weclass.other.animator.FadeInAnimator;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.green.weclass.other.cusView.FullyLinearLayoutManager;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.PermissionUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.utils.StaleReplyFilter;
import com.green.weclass.other.widget.Toast;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 我的会议
 */
public class WdhyActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout mSwipeRefreshWidget;//下拉控件
    @BindView(R.id.wdhy_rv)
    RecyclerView wdhy_rv;//会议列表RecyclerView
    @BindView(R.id.rv_result_tv)
    TextView rv_result_tv;//rv结果提示

    private BaseRecyclerAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Position of the last visible adapter row, refreshed on every scroll and compared with the
     * item count to tell when the footer row is on screen.
     */
    private int lastVisibleItem;
    /**
     * List handed to the adapter when it is built in getAdapter.
     */
    private List<ByhyBean> beans = new ArrayList<>();
    /**
     * True when no page load is pending; the scroll listener clears it, and mHandler, the offline
     * branch of getData and pageRestart set it again.
     */
    private boolean refreshLock = true;
    private int pageSize = 10;//每页显示记录条数
    /**
     * Number of the last page requested; getData raises it before sending, and every failure path
     * lowers it so a retry asks for the same page.
     */
    private int pageNum = 0;//引用页面 第几页
    // Dropped on every restart, so replies to requests sent before it are ignored.
    private final StaleReplyFilter replies = new StaleReplyFilter();

    @Override
    public int getLayoutId() {
        return R.layout.activity_wdhy;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        initView();
    }

    //1.============================================================初始化View
    private void initView() {
        setTextView("我的会议");
        // The right-hand title text becomes the scan button, with its icon drawn above the label.
        titlebarTextRight.setVisibility(View.VISIBLE);
        titlebarTextRight.setText("签到");
        titlebarTextRight.setTextSize(14);
        Drawable img = getResources().getDrawable(R.drawable.icon_sys);
        // setCompoundDrawables draws with the bounds already set, so they are set here at half the
        // minimum size, e.g. a 96x96 icon is drawn at 48x48.
        img.setBounds(0, 0, img.getMinimumWidth() / 2, img.getMinimumHeight() / 2);
        titlebarTextRight.setCompoundDrawables(null, img, null, null);//放在文字上方
        titlebarTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //6.0以上要动态申请权限,6.0以下默认授权
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Request code 4 is the one mPermissionGrant answers by opening the scanner.
                    PermissionUtils.requestPermission(WdhyActivity.this, 4, mPermissionGrant);
                } else {
                    openSys();
                }
            }
        });
        //Rv使用设置
        wdhy_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when scrolling stops with the last adapter position (the footer)
                // visible, no load pending, and the footer not in state 2 or 3, which mHandler
                // sets when all records are loaded or no data array came back. With 10 rows plus
                // the footer, getItemCount is 11, so lastVisibleItem must be 10.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == mAdapter.getItemCount() && refreshLock && mAdapter.getState() != 3
                        && mAdapter.getState() != 2) {
                    refreshLock = false;
                    // Message 0 is turned into getData by mHandler; pageRestart removes it if a
                    // restart happens during the 500 ms wait.
                    mHandler.sendEmptyMessageDelayed(0, 500 + 0);
                    // The footer is switched to state 1 while the next page is pending.
                    mAdapter.setendFooter(1);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 记录最后一个可见条目的位置
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });
        mSwipeRefreshWidget.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        mSwipeRefreshWidget.setOnRefreshListener(this);
        mAdapter = getAdapter();
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Ignores taps on the last position, which is the footer, and taps when the footer
                // is the only item.
                if (mAdapter.getItemCount() > 1 && pos < (mAdapter.getItemCount() - 1)) {
                    ByhyBean bean = (ByhyBean) mAdapter.getItem(pos);
                    // The detail screen receives the meeting's M_ID under the key "ID".
                    startActivity(new Intent(mContext, WdhyDescActivity.class).putExtra("ID", bean.getM_ID()));
                }
            }
        });
        // onScrolled reads mLayoutManager, so it is assigned here before the adapter is attached
        // and the list can scroll.
        mLayoutManager = new FullyLinearLayoutManager(mContext);
        wdhy_rv.setLayoutManager(mLayoutManager);
        wdhy_rv.setItemAnimator(new FadeInAnimator());//添加默认的动画效果
        wdhy_rv.getItemAnimator().setAddDuration(300);
        wdhy_rv.getItemAnimator().setRemoveDuration(300);
        wdhy_rv.setAdapter(mAdapter);//注册适配器
        // First load of page 1.
        pageRestart();
    }

    /**
     * 2.0 打开扫码
     */
    private void openSys() {
        Intent intent = new Intent(this, CaptureActivity.class);
        //ZxingConfig是配置类
        ZxingConfig config = new ZxingConfig();
        //是否展示底部
        config.setShowbottomLayout(true);
        //是否展示闪光灯
        config.setShowFlashLight(true);
        //是否展示相册
        config.setShowAlbum(false);
        intent.putExtra("zxingConfig", config);
        intent.putExtra("zxingTitle", "扫码签到");
        intent.putExtra("zxingTip", "注：每场会议每台设备限定签到一次！");
        // Request code 1 is matched in onActivityResult to read the "codedContent" extra.
        startActivityForResult(intent, 1);
    }


    /**
     * Order matters: cancel any delayed scroll load, drop earlier replies, clear rows, then set
     * pageNum to 0 so the increment in getData requests page 1, and unlock scroll loading.
     */
    private void pageRestart() {
        mHandler.removeMessages(0);
        replies.dropEarlier();
        mAdapter.removeAll();
        displayLoading();
        pageNum = 0;
        refreshLock = true;
        getData();
    }

    /**
     * 3.获取会议数据
     */
    private void getData() {
        // Incremented before the request, so page numbers sent to the server start at 1.
        pageNum++;
        //判断当前网络是否可用
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("m", "meeting/data.php?");//所属模块
            params.put("interfaceType", "tdoa_mobile");
            // URLUtils.FLAG picks the token source: 0 uses the zhxy token, any other value uses
            // the stored "tdoa_login_token".
            if (URLUtils.FLAG == 0) {
                params.put("token", Preferences.getZhxyToken(mContext));
            } else {
                params.put("token", Preferences.getSharedPreferences(mContext, "tdoa_login_token"));
            }
            params.put("ATYPE", "myMeetingList");
            params.put("P", Preferences.getSharedPreferences(mContext, "session_id"));
            params.put("page_num", pageNum + "");//查询页码
            params.put("page_size", pageSize + "");//每页显示记录条数
            //请求数据，结果交给mHandler处理
            UIHelper.getBeanList(params, replies.forRequest(mHandler));
        } else {
            // Offline: no request is sent, so the page increment is undone, scroll loading is
            // unlocked and the refresh spinner stops.
            hideLoading();
            refreshLock = true;
            pageNum--;
            mSwipeRefreshWidget.setRefreshing(false);
            com.green.weclass.other.widget.Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    //3.1 列表适配器
    private BaseRecyclerAdapter getAdapter() {
        // Builds the adapter that binds meeting rows; its footer handling comes from
        // BaseRecyclerAdapter.
        return new BaseRecyclerAdapter(beans, mContext) {//重写方法自动把Rv复用写了

            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                if (holder instanceof ItemViewHolder) {
                    ByhyBean bean = (ByhyBean) getItem(position);
                    ItemViewHolder normalHolder = (ItemViewHolder) holder;
                    normalHolder.hymc_tv.setText(MyUtils.getTYString(bean.getM_NAME()));//会议名称
                    // Status codes "0" to "4" map to label and color; any other value leaves the
                    // text and color the view already had.
                    String m_STATUS = bean.getM_STATUS();
                    if ("0".equals(m_STATUS)) {
                        normalHolder.hyzt_tv.setText("待批");//会议状态
                        normalHolder.hyzt_tv.setTextColor(MyUtils.getColor(mContext,R.color.help_gray_font_color1));
                    } else if ("1".equals(m_STATUS)) {
                        normalHolder.hyzt_tv.setText("已准");//会议状态
                        normalHolder.hyzt_tv.setTextColor(MyUtils.getColor(mContext,R.color.help_gray_font_color1));
                    } else if ("2".equals(m_STATUS)) {
                        normalHolder.hyzt_tv.setText("进行中");//会议状态
                        normalHolder.hyzt_tv.setTextColor(MyUtils.getColor(mContext,R.color.font_green_1));
                    } else if ("3".equals(m_STATUS)) {
                        normalHolder.hyzt_tv.setText("未批准");//会议状态
                        normalHolder.hyzt_tv.setTextColor(MyUtils.getColor(mContext,R.color.help_gray_font_color1));
                    } else if ("4".equals(m_STATUS)) {
                        normalHolder.hyzt_tv.setText("已结束");//会议状态
                        normalHolder.hyzt_tv.setTextColor(MyUtils.getColor(mContext,R.color.font_red_1));
                    }
                    normalHolder.hydd_ett.setRightText(MyUtils.getTYString(bean.getM_ROOM()));//会议地点
                    normalHolder.hyfqr_ett.setRightText(MyUtils.getTYString(bean.getM_PROPOSER()));//会议发起人

                    // Only ISSING equal to "1" shows as checked in; any other value, null
                    // included, shows 未签到.
                    if ("1".equals(bean.getISSING())){
                        normalHolder.qdzt_ett.setRightText("已签到");
                        normalHolder.qdzt_ett.setRightTextColor(MyUtils.getColor(mContext,R.color.font_green_1));
                    }else {
                        normalHolder.qdzt_ett.setRightText("未签到");
                        normalHolder.qdzt_ett.setRightTextColor(MyUtils.getColor(mContext,R.color.font_red_1));
                    }
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // With a null parent the inflated root gets no layout params, so full width and
                // wrapped height are set explicitly next.
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_of_wdhy_item, null, false);
                v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(v);
            }

            class ItemViewHolder extends com.green.weclass.mvc.student.adapter.MyViewHolder {

                TextView hymc_tv;//会议名称
                TextView hyzt_tv;//会议状态
                ExpandTvTv hydd_ett;//会议地点
                ExpandTvTv hyfqr_ett;//会议发起人
                ExpandTvTv qdzt_ett;//签到状态

                public ItemViewHolder(View v) {
                    // Passes the adapter's click listeners so the onItemClick set in initView
                    // fires for these rows.
                    super(v, mListener, mLongClickListener);
                    hymc_tv = v.findViewById(R.id.hymc_tv);//会议名称
                    hyzt_tv = v.findViewById(R.id.hyzt_tv);//会议状态
                    hydd_ett = v.findViewById(R.id.hydd_ett);//会议地点
                    hyfqr_ett = v.findViewById(R.id.hyfqr_ett);//会议发起人
                    qdzt_ett = v.findViewById(R.id.qdzt_ett);//签到状态

                }
            }
        };
    }

    /**
     * 4.Rv下拉事件触发
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from page 1.
        pageRestart();
    }

    /**
     * 5.绑定Handler获取json数据
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Stops the pull-to-refresh spinner for every message, including the delayed scroll
            // load.
            mSwipeRefreshWidget.setRefreshing(false);
            JSONArray array;
            switch (msg.what) {
                case 0:
                    // Message 0 comes from the scroll listener's delayed send.
                    getData();
                    break;
                case 1:
                    hideLoading();// 关闭加载动画
                    refreshLock = true;
                    //返回数据加入recyclerview
                    if (msg.obj != null) {
                        //拿到后台传的值
                        JSONObject object = null;
                        try {
                            object = new JSONObject(msg.obj.toString());//将msg.obj转换成JSONObject
                            // The reply counts as data only when "status" is absent or null; any
                            // status value is treated as a failure and the page is rolled back.
                            if (object.isNull("status")) {
                                array = object.getJSONArray("data");
                                // "count" is the total number of records on the server, used below
                                // to decide if more pages exist.
                                int count = object.getInt("count");
                                if (array != null) {
                                    try {
                                        for (int i = 0; i < array.length(); i++) {
                                            Class<?> cls = Class.forName("com.green.weclass.mvc.teacher.bean.ByhyBean");
                                            ByhyBean filter = (ByhyBean) MyUtils.jsonT.fromJson(array.getJSONObject(i).toString(), cls);
                                            // Each row is inserted just before the last position,
                                            // so the footer stays at the end.
                                            mAdapter.insert(filter, mAdapter.getItemCount() - 1);
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    } catch (ClassNotFoundException e) {
                                        com.green.weclass.other.widget.Toast.makeText(mContext.getResources().getString(R.string.data_json_failed)).show();
                                    }
                                    // More pages remain while pageNum * pageSize < count: with
                                    // count 25, page 2 gives 20 < 25 and footer 0 allows another
                                    // load, page 3 gives 30 >= 25 and footer 2 stops scroll
                                    // loading.
                                    if (pageNum * pageSize < count) {
                                        mAdapter.setendFooter(0);
                                    } else {
                                        mAdapter.setendFooter(2);
                                    }
                                } else {
                                    rv_result_tv.setVisibility(View.VISIBLE);
                                    // Footer state 3 also stops scroll-triggered loads.
                                    mAdapter.setendFooter(3);
                                }
                            } else {
                                // Rolls the page back so the next load asks for the same page.
                                pageNum--;
                                com.green.weclass.other.widget.Toast.makeText(mContext.getResources().getString(R.string.data_jiexi_failed)).show();
                            }

                        } catch (JSONException e) {
                            pageNum--;
                            com.green.weclass.other.widget.Toast.makeText(mContext.getResources().getString(R.string.data_jiexi_failed)).show();
                        }
                    }
                    break;
                default:
                    // Any other message code is treated as a failed request: the page is rolled
                    // back and scroll loading unlocked.
                    hideLoading();// 关闭加载动画
                    refreshLock = true;
                    pageNum--;
                    //打印获取数据异常日志
                    Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                    break;

            }
        }
    };
    /**
     *6.0权限使用:4,打开扫码
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            // Only request code 4 is handled; any other code does nothing.
            switch (requestCode) {
                case 4:
                    openSys();
                    break;
            }
        }

        @Override
        public void onPermissionNoGranted(int requestCode) {
            switch (requestCode) {
                case 4:
                    com.green.weclass.other.widget.Toast.makeText("您禁止了打开相机的权限，无法打开扫描").show();
                    break;
            }
        }
    };

    /**
     * 7.获取二维码返回信息
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the scanner's result; request 3 is the return from HyqdActivity.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            //处理扫描结果
            if (null != data) {
                String result = data.getStringExtra("codedContent");
                try {
                    //判断是否是我们设定的签到
                    int length = result.split("#_#").length;
                    if (length>2){
                        startActivityForResult(new Intent(mContext,HyqdActivity.class).putExtra("BEAN",result),3);
                    }else {
                        com.green.weclass.other.widget.Toast.makeText("请扫描正确的二维码签到").show();
                    }
                }catch (Exception e){
                    com.green.weclass.other.widget.Toast.makeText("请扫描正确的二维码签到").show();
                }
            }
        }else if (requestCode == 3 && resultCode == RESULT_OK){
            // A successful check-in reloads from page 1 so the rows show the new sign-in state.
            pageRestart();//回来进行刷新
        }
    }


    /**
     * 6.0 必须要加的代码(申请权限框)
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the system's answer so mPermissionGrant gets its granted or denied callback.
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, mPermissionGrant);
    }
}
