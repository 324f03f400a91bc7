/*
 * Builds a student home screen: a four-column grid of service entries, two campus news rows, up to
 * four of today's classes, the first exam and score, the card balance and a library count. Setup
 * waits for the first idle moment of the main looper, where initView, initData and getData run in
 * that order. getData sends six independent requests through UIHelper.getBeanList, and each
 * request's own Handler fills one panel. News results are stored when they arrive but only shown
 * once the scroll view reports reaching the bottom. Clicks on panels and grid cells open the
 * matching activity.
 */
package com.green.weclass.mvc.student.activity.home.fragment;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseFragment;
import com.green.weclass.mvc.base.BaseMapRecyclerAdapter;
import com.green.weclass.mvc.student.activity.WebviewActivity;
import com.green.weclass.mvc.student.activity.home.grfw.PersonActivity;
import com.green.weclass.mvc.student.activity.home.grfw.wdtx.MessageActivity;
import com.green.weclass.mvc.student.activity.home.xxfw.ExamSearchActivity;
import com.green.weclass.mvc.student.activity.home.xxfw.SchedulePersonActivityNew;
import com.green.weclass.mvc.student.activity.home.xxfw.ScoreSearchActivity;
import com.green.weclass.mvc.student.activity.home.xxfw.StudyServiceActivity;
import com.green.weclass.mvc.student.activity.home.xxfw.StudyServiceActivityZY;
import com.green.weclass.mvc.student.activity.home.yyfw.ContextSearchActivity;
import com.green.weclass.mvc.student.activity.home.yyfw.ExamInfoActicity;
import com.green.weclass.mvc.student.activity.home.zxfw.InformationActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.xwxw.OutsideSchoolNewsActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.xyzx.CampusInformationActivity;
import com.green.weclass.mvc.student.activity.home.zxxx.StudyOnlineActivity;
import com.green.weclass.mvc.student.activity.home.zxyfw.LibraryActivity;
import com.green.weclass.mvc.student.activity.home.zxyfw.SchoolMsgActivity;
import com.green.weclass.mvc.student.activity.home.zxyfw.SchoolMsgActivityHN;
import com.green.weclass.mvc.student.activity.home.zxyfw.ScrollableInsideFragmentActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.BookCountBean;
import com.green.weclass.mvc.student.bean.BookCountBeanResult;
import com.green.weclass.mvc.student.bean.ExamBean;
import com.green.weclass.mvc.student.bean.ExamBeanResult;
import com.green.weclass.mvc.student.bean.HomeItems;
import com.green.weclass.mvc.student.bean.OutNewsBean;
import com.green.weclass.mvc.student.bean.OutNewsBeanResult;
import com.green.weclass.mvc.student.bean.ScheduleBean;
import com.green.weclass.mvc.student.bean.ScheduleBeanResult;
import com.green.weclass.mvc.student.bean.ScoreBean;
import com.green.weclass.mvc.student.bean.ScoreBeanResult;
import com.green.weclass.mvc.student.bean.YktBean;
import com.green.weclass.mvc.student.bean.YktBeanResult;
import com.green.weclass.other.cusView.BadgeView;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.SmartScrollView;
import com.green.weclass.other.widget.Toast;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Fragment that handles pull-to-refresh, view clicks and scroll-edge callbacks itself, so one
 * instance is registered as the listener for all three.
 */
public class SHomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, SmartScrollView.ISmartScrollChangedListener {

    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.message)
    ImageView message;
    @BindView(R.id.homeview_channels)
    RecyclerView homeviewChannels;
    @BindView(R.id.more_notice)
    RelativeLayout moreNotice;
    @BindView(R.id.tv_notice_title_1)
    TextView tvNoticeTitle1;
    @BindView(R.id.tv_notice_title_2)
    TextView tvNoticeTitle2;
    @BindView(R.id.xnzx_rl1)
    RelativeLayout xnzxRl1;
    @BindView(R.id.xnzx_rl2)
    RelativeLayout xnzxRl2;
    @BindView(R.id.tv_notice_text_1)
    TextView tvNoticeText1;
    @BindView(R.id.tv_notice_text_2)
    TextView tvNoticeText2;
    @BindView(R.id.iv_no_class)
    ImageView ivNoClass;
    @BindView(R.id.lt_class_1)
    LinearLayout ltClass1;
    @BindView(R.id.lt_class_3)
    LinearLayout ltClass3;
    @BindView(R.id.lt_class_4)
    LinearLayout ltClass4;
    @BindView(R.id.lt_class_2)
    LinearLayout ltClass2;
    @BindView(R.id.tv_notice_data_1)
    TextView tvNoticeData1;
    @BindView(R.id.tv_notice_data_2)
    TextView tvNoticeData2;
    @BindView(R.id.ll_my_money)
    LinearLayout llMyMoney;
    @BindView(R.id.ll_my_book)
    LinearLayout llMyBook;
    @BindView(R.id.tv_class_date)
    TextView tvClassDate;
    @BindView(R.id.rl_look_week_class)
    RelativeLayout rlLookWeekClass;
    @BindView(R.id.jc_1)
    TextView jc1;
    @BindView(R.id.kcmc_1)
    TextView kcmc1;
    @BindView(R.id.skdd_1)
    TextView skdd1;
    @BindView(R.id.jc_2)
    TextView jc2;
    @BindView(R.id.kcmc_2)
    TextView kcmc2;
    @BindView(R.id.skdd_2)
    TextView skdd2;
    @BindView(R.id.jc_3)
    TextView jc3;
    @BindView(R.id.kcmc_3)
    TextView kcmc3;
    @BindView(R.id.skdd_3)
    TextView skdd3;
    @BindView(R.id.jc_4)
    TextView jc4;
    @BindView(R.id.kcmc_4)
    TextView kcmc4;
    @BindView(R.id.skdd_4)
    TextView skdd4;
    @BindView(R.id.kcmc_ll1)
    LinearLayout kcmcLl1;
    @BindView(R.id.kcmc_ll3)
    LinearLayout kcmcLl3;
    @BindView(R.id.kcmc_ll4)
    LinearLayout kcmcLl4;
    @BindView(R.id.kcmc_ll2)
    LinearLayout kcmcLl2;
    @BindView(R.id.rl_my_exam_more)
    RelativeLayout rlMyExamMore;
    @BindView(R.id.kmc_kkss)
    TextView kmcKkss;
    @BindView(R.id.kmc_kccj)
    TextView kmcKccj;
    @BindView(R.id.rl_my_score_more)
    RelativeLayout rlMyScoreMore;
    @BindView(R.id.tv_my_money)
    TextView tvMyMoney;
    @BindView(R.id.tv_my_book)
    TextView tvMyBook;
    @BindView(R.id.iv_image1)
    ImageView ivImage1;
    @BindView(R.id.iv_image2)
    ImageView ivImage2;
    @BindView(R.id.scrollView)
    SmartScrollView scrollView;
    /**
     * Grid entries keyed by position. Because a TreeMap iterates in ascending key order, key i is
     * the i-th cell, and the click switch in initData depends on that.
     */
    private Map<Integer, Object> maps = new TreeMap<Integer, Object>();
    /**
     * Placeholder news item with id "XXXX" and the empty-data text. It is set as the tag of a news
     * row whenever no real item is available, and onClick compares against that id.
     */
    private OutNewsBean mOutNewsBean;
    /**
     * Latest news list from getNotice. It stays null until a response arrives, and
     * onScrolledToBottom reads it.
     */
    private List<OutNewsBean> mXyzxResult;
    /**
     * Image URL prefix built in initView. setNotice appends "&id=" plus a news id to load each
     * thumbnail.
     */
    private String xyzxImgUrl;
    /**
     * Timestamp shared by every request for the elapsed-time log. getData, getNotice, getExam and
     * getScore all reset it, so each logged time counts from the latest reset, not from that
     * module's own request.
     */
    long start;
    long end;
    private String newsImgUrl;

    boolean isChuangxing = false;
    /**
     * True once the stored news list has been handled by onScrolledToBottom. getData clears it so
     * that the next scroll to the bottom shows fresh results.
     */
    private boolean isLoad = false;

    @Override
    protected void baseInitView() {
        super.baseInitView();
        // The work is queued as an idle handler so that it runs after the current main-thread
        // messages, such as the first layout, have been processed. Returning false removes the
        // handler, so the three calls run only once. initView must come before getData because
        // setNotice uses mOutNewsBean and xyzxImgUrl.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                initView();
                initData();
                getData();
                return false;
            }
        });

    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_home_s;
    }

    @Override
    public void onRefresh() {
        // Resets this flag, then reloads every panel. The refresh spinner is cleared only in
        // getYktye's handler.
        isChuangxing = false;
        getData();
    }

    /**
     * Counts schedule rows across all loads. getClasses adds one per result item and never resets
     * it, unlike the local counter that picks the display slot.
     */
    int count = 0;

    private void initView() {
        // The token and the fixed table, key, column and size parameters are set once here. Only
        // the id differs per thumbnail.
        xyzxImgUrl = URLUtils.getPicUrl + "&token=" + Preferences.getZhxyToken() + "&table_name=zhxy_xyfw_xyzx&pk_name=id&tp_name=newstp&width=200" +
                "&height=160";
        swipeRefreshWidget.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeRefreshWidget.setOnRefreshListener(this);
        // Both news rows start tagged with this placeholder, so a tap before any data arrives
        // shows the empty-data toast instead of opening a page.
        mOutNewsBean = new OutNewsBean();
        mOutNewsBean.setId("XXXX");
        mOutNewsBean.setNewsbt(mContext.getResources().getString(R.string.empty_data_tips));

        xnzxRl1.setTag(mOutNewsBean);
        xnzxRl1.setOnClickListener(this);
        xnzxRl2.setTag(mOutNewsBean);
        xnzxRl2.setOnClickListener(this);
        kcmcLl1.setOnClickListener(this);
        kcmcLl3.setOnClickListener(this);
        kcmcLl4.setOnClickListener(this);
        kcmcLl2.setOnClickListener(this);
        tvMyMoney.setOnClickListener(this);
        rlLookWeekClass.setOnClickListener(this);
        rlMyExamMore.setOnClickListener(this);
        rlMyScoreMore.setOnClickListener(this);
        llMyBook.setOnClickListener(this);
        message.setOnClickListener(this);
        scrollView.setScanScrollChangedListener(this);
        moreNotice.setOnClickListener(this);
        llMyMoney.setOnClickListener(this);
        // The search box cannot take focus, so a tap goes to onClick and opens the search activity
        // instead of the keyboard.
        etInput.setFocusable(false);
        etInput.setOnClickListener(this);
        start = System.currentTimeMillis();

        // Month and day in a Chinese pattern, followed by the weekday text from
        // MyUtils.getWeekOfDate(null).
        SimpleDateFormat sdf = new SimpleDateFormat("M月dd号", new Locale("zh", "CN"));
        tvClassDate.setText(sdf.format(new Date()) + " " + MyUtils.getWeekOfDate(null));
    }

    private void initData() {
        // Titles and icons are paired by index, so the icon array must be at least as long as the
        // title array. Otherwise imgs[i] throws for the extra titles.
        String[] titles = getResources().getStringArray(R.array.homeactivity_arrays_new);
        TypedArray icons = mContext.getResources().obtainTypedArray(R.array.homeactivity_icon_arrays_new);
        int[] imgs = new int[icons.length()];
        // obtainTypedArray entries are read as resource ids. A missing id yields 0, and recycle()
        // returns the array to the system once all ids are copied out.
        for (int i = 0, length = imgs.length; i < length; i++) {
            imgs[i] = icons.getResourceId(i, 0);
        }
        icons.recycle();
        for (int i = 0; i < titles.length; i++) {
            HomeItems mHomeItems = new HomeItems();
            mHomeItems.setName(titles[i]);
            mHomeItems.setImaSrc(imgs[i]);
            maps.put(i, mHomeItems);
        }

        BaseMapRecyclerAdapter homeItemAdapter = getServiceAdapter();
        // Four columns, so for example seven entries fill one full row and three cells of a
        // second.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        homeviewChannels.setLayoutManager(gridLayoutManager);
        homeviewChannels.setAdapter(homeItemAdapter);

        homeItemAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                Intent intent = new Intent();
                // Positions match the order of the title array: 0 to 5 each open one activity, and
                // the choice for 2 and 4 depends on the package type. Any other position starts
                // nothing.
                switch (postion) {
                    case 0:
                        intent.setClass(mContext, PersonActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case 1:
                        intent.setClass(mContext, InformationActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case 2:
                        // Package type 11 opens the ZY variant of the study service screen. Every
                        // other type opens the default one.
                        if (MyUtils.getPackageType(mContext) == 11) {
                            intent.setClass(mContext, StudyServiceActivityZY.class);
                        } else {
                            intent.setClass(mContext, StudyServiceActivity.class);
                        }
                        mContext.startActivity(intent);
                        break;
                    case 3:
                        intent.setClass(mContext, StudyOnlineActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case 4:
                        // Package types 12, 13 and 14 share the HN variant. getPackageType is
                        // called up to three times here.
                        if (MyUtils.getPackageType(mContext) == 12 || MyUtils.getPackageType(mContext) == 13 || MyUtils.getPackageType(mContext) == 14)
                            intent.setClass(mContext, SchoolMsgActivityHN.class);
                        else
                            intent.setClass(mContext, SchoolMsgActivity.class);
                        mContext.startActivity(intent);
                        break;
                    case 5:
                        intent.setClass(mContext, ExamInfoActicity.class);
                        mContext.startActivity(intent);
                        break;
                    case 6:
                        // Starts the intent only if a component has been set on it. Without one,
                        // position 6 does nothing.
                        if (intent.getComponent() != null) {
                            mContext.startActivity(intent);
                        }
                        break;
                }


            }
        });
    }

    @Override
    public void onClick(View v) {

        // Each case only chooses the target, and one startActivity call at the end launches it.
        // The two news cases return early because they either open a web page or show a toast.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.message:
                intent.setClass(mContext, MessageActivity.class).putExtra("TYPE", 0);
                break;
            case R.id.more_news:
                intent.setClass(mContext, OutsideSchoolNewsActivity.class);
                break;
            case R.id.more_notice:
                intent.setClass(mContext, CampusInformationActivity.class);
                break;
            case R.id.kcmc_ll1:
            case R.id.kcmc_ll2:
            case R.id.kcmc_ll3:
            case R.id.kcmc_ll4:
            case R.id.rl_look_week_class:
                intent.setClass(mContext, SchedulePersonActivityNew.class);
                break;
            case R.id.rl_my_exam_more:
                intent.setClass(mContext, ExamSearchActivity.class);
                break;
            case R.id.rl_my_score_more:
                intent.setClass(mContext, ScoreSearchActivity.class);
                break;
            case R.id.xnzx_rl1:
                // The tag is either a real news item from setNotice or the "XXXX" placeholder. The
                // placeholder gives a toast, and a real item opens its URL in WebviewActivity.
                OutNewsBean t = (OutNewsBean) v.getTag();
                if (!"XXXX".equals(t.getId())) {
                    WebviewActivity.gotToWeb(mContext, t.getUrl(), "新闻");
                } else {
                    Toast.makeText(mContext.getResources().getString(R.string.empty_data_tips)).show();
                }
                return;
            case R.id.xnzx_rl2:
                OutNewsBean t2 = (OutNewsBean) v.getTag();
                if (!"XXXX".equals(t2.getId())) {
                    WebviewActivity.gotToWeb(mContext, t2.getUrl(), "新闻");
                } else {
                    Toast.makeText(mContext.getResources().getString(R.string.empty_data_tips)).show();
                }
                return;

            case R.id.et_input:
                intent = new Intent(mContext, ContextSearchActivity.class);
                break;
            case R.id.ll_my_money:
                intent.setClass(mContext, ScrollableInsideFragmentActivity.class);
                break;
            case R.id.ll_my_book:
                // Three library preference keys are reset to "0" before the library screen opens.
                Preferences.setSharedPreferences(mContext, "LibraryActivity1", "0");
                Preferences.setSharedPreferences(mContext, "LibraryActivity2", "0");
                Preferences.setSharedPreferences(mContext, "LibraryActivity0", "0");
                intent = new Intent(mContext,LibraryActivity.class);
                break;
            // The balance text and its enclosing layout both open the same activity.
            case R.id.tv_my_money:
                intent = new Intent(mContext, ScrollableInsideFragmentActivity.class);
                break;
        }
        mContext.startActivity(intent);

    }


    public void getData() {
        // Clearing isLoad lets onScrolledToBottom show the news list from this round. The six
        // requests run only when a network is available, and each one updates its own panel
        // independently.
        isLoad = false;
        start = System.currentTimeMillis();
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            getYktye();
            getBookCount();
            getNotice();
            getClasses();
            getExam();
            getScore();
        }
    }

    /**
     * 校园资讯
     */
    public void getNotice() {
        start = System.currentTimeMillis();
        // Page 1 of the news list with an empty sysmc filter. The "m" entry names the server
        // method, and getBeanList parses the reply into the named result class.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Preferences.getZhxyToken(mContext));
        map.put("sysmc", "");
        map.put("page", "1");
        map.put("m", "zhxyZxfw/interfaceGetAllXyzx?");
        // A Handler created without a Looper binds to the calling thread's looper. Here that is
        // the main thread, because getData runs from the idle handler or the refresh callback, so
        // handleMessage may update views.
        UIHelper.getBeanList(map, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    //返回状态和数据
                    OutNewsBeanResult data = (OutNewsBeanResult) msg.obj;
                    // Code "200" leads to MyUtils.tipLogin and code "1" is skipped. Any other code
                    // stores the list, while the rows still show placeholders until the user
                    // scrolls to the bottom.
                    if ("200".equals(data.getCode())) {
                        MyUtils.tipLogin(mContext);
                    } else if (!"1".equals(data.getCode())) {
                        mXyzxResult = data.getResult();
                        setNotice(null);
                    }

                } else {
                    // A failed request (what other than 1) resets both rows to placeholders.
                    setNotice(null);
                }
            }
        }, "com.green.weclass.mvc.student.bean.OutNewsBeanResult");
    }

    /**
     * Fills the two news rows from newsList. With null, both rows show the empty text and get the
     * placeholder tag. With two or more items, the first two are shown. With exactly one, row 1
     * shows it and row 2 falls back to the placeholder. A non-null empty list changes nothing,
     * because neither inner branch matches.
     */
    public void setNotice(List<OutNewsBean> newsList) {
        if (newsList != null) {
            // Visibility is restored first because an earlier placeholder pass may have hidden
            // these views. The one-item branch hides row 2's text and date again.
            tvNoticeText1.setVisibility(View.VISIBLE);
            tvNoticeData1.setVisibility(View.VISIBLE);
            tvNoticeText2.setVisibility(View.VISIBLE);
            tvNoticeData2.setVisibility(View.VISIBLE);
            if (newsList.size() > 1) {
                ImageLoader.getInstance().displayImage((xyzxImgUrl + "&id=" + newsList.get(0).getId()), ivImage1,
                        MyUtils.getNewsImageOptions(), MyUtils.getImageListener());
                tvNoticeTitle1.setText(MyUtils.getTYString(newsList.get(0).getNewsbt()));
                tvNoticeData1.setText(MyUtils.getTYString(newsList.get(0).getFbsj()));
                tvNoticeText1.setText(MyUtils.getTYString(newsList.get(0).getNewszy()));
                // The item is stored as the tag so that onClick can open its URL.
                xnzxRl1.setTag(newsList.get(0));

                ImageLoader.getInstance().displayImage((xyzxImgUrl + "&id=" + newsList.get(1).getId()), ivImage2,
                        MyUtils.getNewsImageOptions(), MyUtils.getImageListener());
                tvNoticeTitle2.setText(MyUtils.getTYString(newsList.get(1).getNewsbt()));
                tvNoticeText2.setText(MyUtils.getTYString(newsList.get(1).getNewszy()));
                tvNoticeData2.setText(MyUtils.getTYString(newsList.get(1).getFbsj()));
                xnzxRl2.setTag(newsList.get(1));
            } else if (newsList.size() > 0) {
                ImageLoader.getInstance().displayImage((xyzxImgUrl + "&id=" + newsList.get(0).getId()), ivImage1,
                        MyUtils.getNewsImageOptions(), MyUtils.getImageListener());
                tvNoticeTitle1.setText(MyUtils.getTYString(newsList.get(0).getNewsbt()));
                tvNoticeData1.setText(MyUtils.getTYString(newsList.get(0).getFbsj()));
                tvNoticeText1.setText(MyUtils.getTYString(newsList.get(0).getNewszy()));
                xnzxRl1.setTag(newsList.get(0));
                tvNoticeTitle2.setText(mContext.getResources().getString(R.string.empty_data_tips));
                tvNoticeText2.setVisibility(View.GONE);
                tvNoticeData2.setVisibility(View.GONE);
                xnzxRl2.setTag(mOutNewsBean);
            }

        } else {
            tvNoticeTitle1.setText(mContext.getResources().getString(R.string.empty_data_tips));
            tvNoticeText1.setVisibility(View.GONE);
            tvNoticeData1.setVisibility(View.GONE);
            xnzxRl1.setTag(mOutNewsBean);
            tvNoticeTitle2.setText(mContext.getResources().getString(R.string.empty_data_tips));
            tvNoticeText2.setVisibility(View.GONE);
            tvNoticeData2.setVisibility(View.GONE);
            xnzxRl2.setTag(mOutNewsBean);
        }
    }

    @Override
    public void onScrolledToBottom() {
        // Runs at most once per getData round: isLoad is set even when the list is empty, so later
        // scrolls do nothing until the next reload. For example, with three stored items the first
        // two are shown and the third is ignored.
        if (mXyzxResult != null && !isLoad) {
            isLoad = true;
            if (mXyzxResult.size() > 0) {
                setNotice(mXyzxResult);
                end = System.currentTimeMillis();
                System.out.println("一个模块加载完成，加载时间：" + (end - start) + "ms");
            }
        }
    }

    @Override
    public void onScrolledToTop() {

    }

    /**
     * 我的课程
     */
    private void getClasses() {
        HashMap<String, String> map = new HashMap<>();
        // Today's timetable for the token holder. There are no paging parameters, and at most four
        // rows are shown.
        map.put("m", "zhxyKcxx/interfaceGetWdkbToday?");
        map.put("token", Preferences.getZhxyToken(mContext));
        getClasses(map);
    }

    private void getClasses(HashMap<String, String> map) {
        UIHelper.getBeanList(map, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    //返回状态和数据
                    if (msg.obj != null) {
                        ScheduleBeanResult data = (ScheduleBeanResult) msg.obj;
                        if ("200".equals(data.getCode())) {
                            MyUtils.tipLogin(mContext);
                        } else if (!"1".equals(data.getCode())) {
                            List<ScheduleBean> result = data.getResult();
                            Calendar.getInstance();
                            if (result.size() > 0) {
                                ivNoClass.setVisibility(View.GONE);
                                // The local count picks the next free slot and only grows in cases
                                // 0 to 3. With six results, slots 1 to 4 are filled, while items 5
                                // and 6 match no case and are skipped.
                                int count = 0;
                                for (int i = 0; i < result.size(); i++) {
                                    ScheduleBean schedule = result.get(i);
                                    String jcs = MyUtils.getTYString(schedule.getJcs());
                                    switch (count) {
                                        case 0:
                                            ltClass1.setVisibility(View.VISIBLE);
                                            jc1.setText(jcs);
                                            kcmc1.setText(MyUtils.getTYString(schedule.getKcmc()));
                                            // The location is prefixed with a space so that it
                                            // sits apart from the course text in the layout.
                                            skdd1.setText(" " + MyUtils.getTYString(schedule.getJsmc()));
                                            count++;
                                            break;
                                        case 1:
                                            ltClass2.setVisibility(View.VISIBLE);
                                            jc2.setText(jcs);
                                            kcmc2.setText(MyUtils.getTYString(schedule.getKcmc()));
                                            skdd2.setText(" " + MyUtils.getTYString(schedule.getJsmc()));
                                            count++;
                                            break;
                                        case 2:
                                            ltClass3.setVisibility(View.VISIBLE);
                                            jc3.setText(jcs);
                                            kcmc3.setText(MyUtils.getTYString(schedule.getKcmc()));
                                            skdd3.setText(" " + MyUtils.getTYString(schedule.getJsmc()));
                                            count++;
                                            break;
                                        case 3:
                                            ltClass4.setVisibility(View.VISIBLE);
                                            jc4.setText(jcs);
                                            kcmc4.setText(MyUtils.getTYString(schedule.getKcmc()));
                                            skdd4.setText(" " + MyUtils.getTYString(schedule.getJsmc()));
                                            count++;
                                            break;
                                    }
                                    // The outer field count grows for every item, including those
                                    // beyond the fourth slot.
                                    SHomeFragment.this.count++;

                                }
                            } else {
                                // An empty list shows the no-class image and hides all four rows.
                                ivNoClass.setVisibility(View.VISIBLE);
                                ltClass1.setVisibility(View.GONE);
                                ltClass2.setVisibility(View.GONE);
                                ltClass3.setVisibility(View.GONE);
                                ltClass4.setVisibility(View.GONE);
                            }
                            end = System.currentTimeMillis();
                            System.out.println("一个模块加载完成，加载时间：" + (end - start) + "ms");
                        }
                    }
                }
            }
        }, "com.green.weclass.mvc.student.bean.ScheduleBeanResult");
    }

    /**
     * 我的考试
     */
    private void getExam() {
        start = System.currentTimeMillis();
        HashMap<String, String> map = new HashMap<>();
        map.put("m", "zhxyXxfwWdks/interfaceGetAllKsap?");
        map.put("page", "1");
        map.put("token", Preferences.getZhxyToken(mContext));
        getExam(map);
    }

    private void getExam(HashMap<String, String> map) {
        UIHelper.getBeanList(map, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    //返回状态和数据
                    if (msg.obj != null) {
                        ExamBeanResult data = (ExamBeanResult) msg.obj;
                        if ("200".equals(data.getCode())) {
                            MyUtils.tipLogin(mContext);
                        } else if (!"1".equals(data.getCode())) {
                            List<ExamBean> result = data.getResult();
                            // Only the first exam of page 1 is shown, as its name followed by its
                            // start and end values.
                            if (result.size() > 0) {
                                String kskssj = result.get(0).getKkss();
                                String jssj = result.get(0).getJssj();
                                // A 19-character end value shaped like "yyyy-MM-dd HH:mm:ss" is
                                // cut from index 11, which keeps only "HH:mm:ss". Any other length
                                // is shown as is. The length check uses the trimmed value, but the
                                // cut uses the original string.
                                if (jssj != null && jssj.trim().length() == 19)
                                    jssj = jssj.substring(11, jssj.length());
                                kmcKkss.setText(MyUtils.getTYString(result.get(0).getKmc()) + "  " + MyUtils.getTYString(kskssj) + " ~ " + MyUtils.getTYString(jssj));
                                // The elapsed time is logged only when at least one exam was
                                // returned.
                                end = System.currentTimeMillis();
                                System.out.println("一个模块加载完成，加载时间：" + (end - start) + "ms");
                            } else {
                                kmcKkss.setText("暂无数据");
                            }
                        }
                    }
                }
            }
        }, "com.green.weclass.mvc.student.bean.ExamBeanResult");
    }

    /**
     * 我的成绩
     */
    private void getScore() {
        start = System.currentTimeMillis();
        HashMap<String, String> map = new HashMap<>();
        map.put("m", "zhxyXxfwKscj/interfaceGetAllKscj?");
        map.put("page", "1");
        map.put("token", Preferences.getZhxyToken(mContext));
        getScore(map);
    }

    private void getScore(HashMap<String, String> map) {
        UIHelper.getBeanList(map, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    //返回状态和数据
                    if (msg.obj != null) {
                        ScoreBeanResult data = (ScoreBeanResult) msg.obj;
                        if ("200".equals(data.getCode())) {
                            MyUtils.tipLogin(mContext);
                        } else if (!"1".equals(data.getCode())) {
                            List<ScoreBean> result = data.getResult();
                            if (result.size() > 0) {
                                // Shows the first score of page 1 as three fields separated by
                                // three spaces.
                                kmcKccj.setText(MyUtils.getTYString(result.get(0).getKmc()) + "   " + MyUtils.getTYString(result.get(0).getKsrq()) + "   " + MyUtils.getTYString(result.get(0).getKccj()));
                            } else {
                                kmcKccj.setText("暂无数据");
                            }
                        }
                        // Unlike getExam, the time is logged for any non-null reply, including the
                        // "200" and "1" codes.
                        end = System.currentTimeMillis();
                        System.out.println("一个模块加载完成，加载时间：" + (end - start) + "ms");
                    }
                }
            }
        }, "com.green.weclass.mvc.student.bean.ScoreBeanResult");
    }

    /**
     * 获取一卡通余额
     */
    private void getYktye() {
        HashMap<String, String> map = new HashMap<>();
        // Card balance request. Its handler is the only one that stops the pull-to-refresh
        // spinner.
        map.put("m", "zhxyXyfwYktSave/interfaceGetYktye?");
        map.put("token", Preferences.getZhxyToken(mContext));
        getYktye(map);
    }

    /**
     * 获取一卡通余额
     *
     * @param map
     */
    private void getYktye(HashMap<String, String> map) {
        UIHelper.getBeanList(map, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    //返回状态和数据
                    swipeRefreshWidget.setRefreshing(false);
                    if (msg.obj != null) {

                        YktBeanResult data = (YktBeanResult) msg.obj;
                        if ("200".equals(data.getCode())) {
                            MyUtils.tipLogin(mContext);
                        } else if (!"1".equals(data.getCode())) {
                            YktBean yktBean = data.getResult();
                            tvMyMoney.setText(MyUtils.getTYString(yktBean.getYktye()));
                            // Caches the trimmed balance under "yktye", with an empty string when
                            // the server returns none.
                            Preferences.setSharedPreferences(mContext, "yktye", yktBean.getYktye() == null ? "" : yktBean.getYktye().trim());
                        }
                        end = System.currentTimeMillis();
                        System.out.println("一个模块加载完成，加载时间：" + (end - start) + "ms");
                    }
                } else {
                    swipeRefreshWidget.setRefreshing(false);
                }
            }
        }, "com.green.weclass.mvc.student.bean.YktBeanResult");
    }

    /**
     * 获取图书借阅数
     */
    private void getBookCount() {
        HashMap<String, String> map = new HashMap<>();
        // Library count request. Only the token and method name are sent.
        map.put("m", "zhxyXyfwTsxx/interfaceGetBookCount?");
        map.put("token", Preferences.getZhxyToken(mContext));
        getBookCount(map);
    }

    /**
     * 获取图书借阅数
     *
     * @param map
     */
    private void getBookCount(HashMap<String, String> map) {
        UIHelper.getBeanList(map, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    //返回状态和数据
                    if (msg.obj != null) {

                        BookCountBeanResult data = (BookCountBeanResult) msg.obj;
                        if ("200".equals(data.getCode())) {
                            MyUtils.tipLogin(mContext);
                        } else if (!"1".equals(data.getCode())) {
                            BookCountBean empty = data.getResult();
                            // Shows getSyghts through MyUtils.getTYString, like the other text
                            // fields.
                            tvMyBook.setText(MyUtils.getTYString(empty.getSyghts()));
                        }
                        end = System.currentTimeMillis();
                        System.out.println("一个模块加载完成，加载时间：" + (end - start) + "ms");
                    }
                }
            }
        }, "com.green.weclass.mvc.student.bean.BookCountBeanResult");
    }


    /**
     * 返回首页服务入口的适配器
     */
    private BaseMapRecyclerAdapter getServiceAdapter() {
        // Anonymous adapter over the shared maps, so entries added in initData appear in order.
        // The item click listener is attached after this method returns.
        BaseMapRecyclerAdapter mAdapter = new BaseMapRecyclerAdapter(maps, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                // Only ItemViewHolder instances are bound, and the item at each position is
                // expected to be a HomeItems.
                if (holder instanceof ItemViewHolder) {
                    HomeItems students = (HomeItems) getItem(position);
                    ItemViewHolder mItemHolder = (ItemViewHolder) holder;
                    mItemHolder.image.setImageResource(students.getImaSrc());
                    mItemHolder.text.setText(MyUtils.getTYString(students.getName()));
                    // The badge is shown only when the unread count text is non-empty. Otherwise
                    // it is hidden, so a recycled holder does not keep an old badge.
                    if (!TextUtils.isEmpty(students.getNoreadCount())) {
                        mItemHolder.home_item_message_count.setVisibility(View.VISIBLE);
                        mItemHolder.home_item_message_count.setText(students.getNoreadCount());
                    } else {
                        mItemHolder.home_item_message_count.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflating with a null root discards the layout parameters from the XML. They are
                // set explicitly so that each cell fills its grid column's width and wraps its
                // content height.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_home_item, null);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(lp);
                return new ItemViewHolder(view);
            }


            // Holds the icon, label and badge views. It passes the adapter's click listeners to
            // MyViewHolder, which is how grid taps reach the switch in initData.
            class ItemViewHolder extends MyViewHolder {
                ImageView image;
                TextView text;
                BadgeView home_item_message_count;

                public ItemViewHolder(View view) {
                    super(view, mListener, mLongClickListener);
                    image = (ImageView) view.findViewById(R.id.menuitem_icon);
                    text = (TextView) view.findViewById(R.id.menuitem_text);
                    home_item_message_count = (BadgeView) view.findViewById(R.id.home_item_message_count);
                }
            }
        };

        return mAdapter;

    }


}
