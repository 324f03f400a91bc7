/*
 * Builds the student home screen: a grid of function entries plus summary cards for campus news,
 * today's classes, the latest exam and score, card balance, book count and course selection. Once
 * the view is bound, an idle-queue callback runs initView, then initData, then getData. initView
 * reads the login_result preference and shows or hides each card by substring match. initData
 * turns MyUtils.HOME_SERVICE_LIST into the grid map and an icon-keyed map. getData fires one
 * UIHelper.getBeanList request per enabled card, and each reply is handled by its own Handler that
 * fills that card's views. Clicks store the matching HomeItems in MyUtils.CUR_HOME_ITEM before
 * opening the target activity.
 */
package com.green.weclass.mvc.student.activity.home.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.view.View;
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
import com.green.weclass.ApplicationController;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseFragment;
import com.green.weclass.mvc.base.BaseMapRecyclerAdapter;
import com.green.weclass.mvc.student.activity.home.SHomeMainActivity;
import com.green.weclass.mvc.student.activity.home.SHomeServiceActivity;
import com.green.weclass.mvc.student.activity.home.ZhxySsfkActivity;
import com.green.weclass.mvc.student.activity.home.grfw.wdtx.MessageActivity;
import com.green.weclass.mvc.student.activity.home.xxfw.ExamSearchActivity;
import com.green.weclass.mvc.student.activity.home.xxfw.SchedulePersonActivityNew;
import com.green.weclass.mvc.student.activity.home.xxfw.ScoreSearchActivity;
import com.green.weclass.mvc.student.activity.home.xxfw.WsxkActivity;
import com.green.weclass.mvc.student.activity.home.xxfw.WsxkListActivity;
import com.green.weclass.mvc.student.activity.home.yyfw.ContextSearchActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.xwxw.OutsideSchoolNewsActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.xwxw.SchoolNewsDetilActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.xyzx.CampusInformationActivity;
import com.green.weclass.mvc.student.activity.home.zxyfw.LibraryActivity;
import com.green.weclass.mvc.student.activity.home.zxyfw.ScrollableInsideFragmentActivity;
import com.green.weclass.mvc.student.activity.home.zxyfw.WxjfActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.BookCountBean;
import com.green.weclass.mvc.student.bean.BookCountBeanResult;
import com.green.weclass.mvc.student.bean.ExamBean;
import com.green.weclass.mvc.student.bean.ExamBeanResult;
import com.green.weclass.mvc.student.bean.HomeItems;
import com.green.weclass.mvc.student.bean.HomeServiceBean;
import com.green.weclass.mvc.student.bean.HomeServiceItemBean;
import com.green.weclass.mvc.student.bean.OutNewsBean;
import com.green.weclass.mvc.student.bean.OutNewsBeanResult;
import com.green.weclass.mvc.student.bean.ScheduleBean;
import com.green.weclass.mvc.student.bean.ScheduleBeanResult;
import com.green.weclass.mvc.student.bean.ScoreBean;
import com.green.weclass.mvc.student.bean.ScoreBeanResult;
import com.green.weclass.mvc.student.bean.WsxkBean;
import com.green.weclass.mvc.student.bean.WsxkBeanResult;
import com.green.weclass.mvc.student.bean.YktBean;
import com.green.weclass.mvc.student.bean.YktBeanResult;
import com.green.weclass.mvc.teacher.activity.GWebViewActivity;
import com.green.weclass.other.utils.AppStartUtils;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.SmartScrollView;
import com.green.weclass.other.widget.Toast;
import com.green.weclass.service.UpdateApkService;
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
 * The fragment implements the refresh, click and scroll-change interfaces itself. The same
 * instance is registered on the swipe layout, on most clickable views and on the scroll view.
 */
@SuppressLint("ValidFragment")
public class SHomeFragmentWeb extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, SmartScrollView.ISmartScrollChangedListener {
    /**
     * Maps an icon name to its HomeItems, filled in initData for a fixed set of home-shortcut
     * icons. onClick reads it, and Map.get returns null for an icon the service list did not
     * contain.
     */
    private Map<String, Object> mHomeMaps = new TreeMap<String, Object>();

    /**
     * Maps a grid position to a HomeItems, one per HomeServiceBean group. A TreeMap with keys 0,
     * 1, 2, … iterates in the same order as HOME_SERVICE_LIST. This map is handed to
     * HomeServiceAdapter.
     */
    private Map<Integer, Object> maps = new TreeMap<Integer, Object>();
    @BindView(R.id.iv_image1)
    ImageView ivImage1;
    @BindView(R.id.iv_image2)
    ImageView ivImage2;
    @BindView(R.id.scrollView)
    SmartScrollView scrollView;
    // 学校资讯
    @BindView(R.id.xnzx_rl1)
    RelativeLayout xnzxRl1;
    @BindView(R.id.more_notice)
    RelativeLayout moreNotice;

    @BindView(R.id.xnzx_rl2)
    RelativeLayout xnzxRl2;
    @BindView(R.id.tv_class_date)
    TextView tvClassDate;
    // 课程信息
    @BindView(R.id.jc_1)
    TextView jc1;
    @BindView(R.id.jc_2)
    TextView jc2;
    @BindView(R.id.jc_3)
    TextView jc3;
    @BindView(R.id.jc_4)
    TextView jc4;
    @BindView(R.id.lt_class_1)
    LinearLayout ltClass1;
    @BindView(R.id.lt_class_2)
    LinearLayout ltClass2;
    @BindView(R.id.lt_class_3)
    LinearLayout ltClass3;
    @BindView(R.id.lt_class_4)
    LinearLayout ltClass4;

    @BindView(R.id.kcmc_1)
    TextView kcmc1;
    @BindView(R.id.kcmc_2)
    TextView kcmc2;
    @BindView(R.id.kcmc_3)
    TextView kcmc3;
    @BindView(R.id.kcmc_4)
    TextView kcmc4;

    @BindView(R.id.skdd_1)
    TextView skdd1;
    @BindView(R.id.skdd_2)
    TextView skdd2;
    @BindView(R.id.skdd_3)
    TextView skdd3;
    @BindView(R.id.skdd_4)
    TextView skdd4;

    @BindView(R.id.tv_notice_title_1)
    TextView tvNoticeTitle1;
    @BindView(R.id.tv_notice_text_1)
    TextView tvNoticeText1;
    @BindView(R.id.tv_notice_data_1)
    TextView tvNoticeData1;
    @BindView(R.id.tv_notice_title_2)
    TextView tvNoticeTitle2;
    @BindView(R.id.tv_notice_text_2)
    TextView tvNoticeText2;
    @BindView(R.id.tv_notice_data_2)
    TextView tvNoticeData2;
    // 考试安排
    @BindView(R.id.kmc_kkss)
    TextView kmcKkss;
    // 我的成绩
    @BindView(R.id.kmc_kccj)
    TextView kmcKccj;
    @BindView(R.id.tv_my_book)
    TextView tvMyBook;
    @BindView(R.id.tv_my_money)
    TextView tvMyMoney;

    @BindView(R.id.ll_my_book)
    LinearLayout llMyBook;
    @BindView(R.id.ll_my_money)
    LinearLayout llMyMoney;
    // 无课程
    @BindView(R.id.iv_no_class)
    ImageView ivNoClass;
    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.message)
    ImageView message;
    /**网上选课**/
    @BindView(R.id.start_wsxk_ll)
    LinearLayout start_wsxk_ll;

    @BindView(R.id.wsxk_img)
    ImageView wsxk_img;

    @BindView(R.id.wsxk_tv)
    TextView wsxk_tv;

    /**功能服务**/
    @BindView(R.id.homeview_channels)
    RecyclerView homeviewChannels;

    /**
     * 校园资讯**/
    @BindView(R.id.xyzx_ll)
    LinearLayout xyzx_ll;
    /**
     * 我的考试**/
    @BindView(R.id.wdks_ll)
    LinearLayout wdks_ll;


    @BindView(R.id.wdcj_ll)
    LinearLayout wdcj_ll;


    /**
     * A placeholder news bean holding a sentinel id and the empty-data text. It is used as the tag
     * of any news row that has no real item, so onClick can detect that case and show a toast.
     */
    private OutNewsBean mOutNewsBean;

    /**
     * Holds the last campus-news list fetched by getNotice. It is rendered only by
     * onScrolledToBottom, not when it arrives.
     */
    private List<OutNewsBean> mXyzxResult;
    private String xyzxImgUrl;// 校园资讯图片访问URL
    private String newsImgUrl;// 校外资讯
    private String loginResult;// 登录成功时的页面信息

    @BindView(R.id.rl_look_week_class)
    RelativeLayout rlLookWeekClass;
    @BindView(R.id.rl_my_exam_more)
    RelativeLayout rlMyExamMore;
    @BindView(R.id.rl_my_score_more)
    RelativeLayout rlMyScoreMore;

    /**
     * Passed to AppStartUtils.initUpdate. It may still be null after the no-arg constructor until
     * baseInitView copies it from SHomeMainActivity.
     */
    private UpdateApkService.OnGetWritePermissionListener mOnGetWritePermissionListener;
    /**
     * 初始化服务**/
    private AppStartUtils mAppStartUtils;

    /** 系统重建时使用：与主页传入的是同一个 AppStartUtils，写权限监听在 baseInitView 中取自主页 */
    public SHomeFragmentWeb() {
        mAppStartUtils = AppStartUtils.getInstance();
    }

    /**
     * Keeps the caller's AppStartUtils and write-permission listener. Both are used whenever an
     * entry calls initUpdate, such as the internship grid item or the extra launcher shown in
     * initView.
     */
    @SuppressLint("ValidFragment")
    public SHomeFragmentWeb(AppStartUtils appStartUtils,
            UpdateApkService.OnGetWritePermissionListener getWritePermissionListener) {
        mOnGetWritePermissionListener = getWritePermissionListener;
        mAppStartUtils = appStartUtils;
    }

    @Override
    protected void baseInitView() {
        super.baseInitView();
        // Fallback for the no-arg constructor path: the listener is taken from the hosting
        // SHomeMainActivity. It stays null if the host is any other context.
        if (mOnGetWritePermissionListener == null && mContext instanceof SHomeMainActivity) {
            mOnGetWritePermissionListener = ((SHomeMainActivity) mContext).mOnGetWritePermissionListener;
        }
        // Defers initView, initData and getData until the main thread's message queue goes idle.
        // They run in that order because getData reads loginResult, which initView sets.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                initView();
                initData();
                getData();
                // Returning false unregisters the IdleHandler, so the three setup calls run once
                // per baseInitView.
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
        // A pull-to-refresh reruns every loader. getData also clears isLoad, so the next scroll to
        // the bottom redraws the news rows from the new list.
        getData();
    }

    private void initView() {
        // The base image URL for campus-news pictures, built with the token read at this moment.
        // setNotice appends "&id=" plus each news id to it.
        xyzxImgUrl = URLUtils.getPicUrl + "&token=" + Preferences.getZhxyToken()
                + "&table_name=zhxy_xyfw_xyzx&pk_name=id&tp_name=newstp&width=200&height=160";
        swipeRefreshWidget.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipeRefreshWidget.setOnRefreshListener(this);
        // Both news rows start tagged with the placeholder bean. A tap before any data arrives
        // therefore shows the empty-data toast instead of opening a detail page.
        mOutNewsBean = new OutNewsBean();
        mOutNewsBean.setId("XXXX");
        mOutNewsBean.setNewsbt(mContext.getResources().getString(R.string.empty_data_tips));
        xnzxRl1.setTag(mOutNewsBean);
        xnzxRl1.setOnClickListener(this);
        xnzxRl2.setTag(mOutNewsBean);
        xnzxRl2.setOnClickListener(this);
        kcmcLl1.setOnClickListener(this);// 课程安排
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
        // instead of bringing up the keyboard.
        etInput.setFocusable(false);
        etInput.setOnClickListener(this);
        start = System.currentTimeMillis();
        // The pattern prints the month without padding and the day padded to two digits, followed
        // by the weekday text from MyUtils.getWeekOfDate.
        SimpleDateFormat sdf = new SimpleDateFormat("M月dd号", new Locale("zh", "CN"));
        tvClassDate.setText(sdf.format(new Date()) + " " + MyUtils.getWeekOfDate(null));
        // Every card and request switch in this class is a substring test on this stored text, so
        // its content decides what the screen shows and fetches.
        loginResult = Preferences.getSharedPreferences(ApplicationController.getInstance(),
                "login_result");
        // The extra launcher appears only when the login text contains this entry name. Tapping it
        // passes the same name to initUpdate.
        if (loginResult.contains("完美校园")) {
            ((LinearLayout) (mRootView.findViewById(R.id.start_wmxy_ll))).setVisibility(View.VISIBLE);
            mRootView.findViewById(R.id.wmxy_img).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mAppStartUtils.initUpdate(mContext, mOnGetWritePermissionListener, "完美校园");
                }
            });
        }
        /**
         * 判断是否包含一卡通功能
         * **/
        if (loginResult.contains("一卡通")) {
            // Each card below is visible exactly when its name occurs in loginResult. getData
            // tests the same names, so a hidden card is also never requested.
            llMyMoney.setVisibility(View.VISIBLE);
        } else {
            llMyMoney.setVisibility(View.GONE);
        }
        /**
         * 判断是否包含我的图书功能
         ***/
        if (loginResult.contains("我的图书")) {
            llMyBook.setVisibility(View.VISIBLE);
        } else {
            llMyBook.setVisibility(View.GONE);
        }
        /**
         * 判断是否包含我的考试安排
         **/
        if (loginResult.contains("我的考试")) {
            wdks_ll.setVisibility(View.VISIBLE);
        } else {
            wdks_ll.setVisibility(View.GONE);
        }
        /**
         * 判断是否包此成绩
         **/
        if (loginResult.contains("我的成绩")) {
            wdcj_ll.setVisibility(View.VISIBLE);
        } else {
            wdcj_ll.setVisibility(View.GONE);
        }
        /**
         * 判断是否包此校园资讯
         **/
        if (loginResult.contains("校园资讯")) {
            xyzx_ll.setVisibility(View.VISIBLE);
        } else {
            xyzx_ll.setVisibility(View.GONE);
        }
    }

    private void initData() {// 初始化功能菜单列表
        // If the static service list is null, the grid is hidden and no shortcut icons are
        // recorded. onClick then stores null in CUR_HOME_ITEM.
        if (null != MyUtils.HOME_SERVICE_LIST) {
            for (int i = 0; i < MyUtils.HOME_SERVICE_LIST.size(); i++) {
                HomeServiceBean bean = MyUtils.HOME_SERVICE_LIST.get(i);
                // Each group becomes one grid cell. The unread count starts as "", which
                // HomeServiceAdapter treats as "hide the badge".
                HomeItems item = new HomeItems();
                item.setName(bean.getName());
                item.setImaSrc(MyUtils.getResID(mContext, bean.getIcon()));
                item.setImg(bean.getIcon());
                item.setFunctionorder(bean.getFunctionorder());
                item.setNoreadCount("");
                maps.put(i, item);
                List<HomeServiceItemBean> list = bean.getList();
                // The inner loop walks the group's entries. It drops the entries matching the
                // launcher name and records the icons the home cards link to.
                for (int j = 0; j < list.size(); j++) {
                    HomeServiceItemBean serviceItem = list.get(j);
                    if (serviceItem.getName().equals("完美校园")) {
                        // Removing at j shifts later entries left, so j is stepped back to recheck
                        // the same index. For example, in [A, W, B] with W removed at j=1, B moves
                        // to index 1 and is examined next.
                        list.remove(j);
                        --j;
                    } else if (serviceItem.getIcon().equals("icon_school_card") ||
                            serviceItem.getIcon().equals("icon_school_mybook") ||
                            serviceItem.getIcon().equals("icon_outnews") ||
                            serviceItem.getIcon().equals("icon_xyzx") ||
                            serviceItem.getIcon().equals("icon_study_course") ||
                            serviceItem.getIcon().equals("icon_notice") ||
                            serviceItem.getIcon().equals("icon_study_exam") ||
                            serviceItem.getIcon().equals("icon_study_kscj") ||
                            serviceItem.getIcon().equals("icon_sys_search")) {// 首页直接入口用到的功能
                        // The stored entry copies id, name, icon and order. MyUtils.getResID maps
                        // the icon name to a drawable id for display.
                        HomeItems homeItem = new HomeItems();
                        homeItem.setId(serviceItem.getId());
                        homeItem.setName(serviceItem.getName());
                        homeItem.setImaSrc(MyUtils.getResID(mContext, serviceItem.getIcon()));
                        homeItem.setImg(serviceItem.getIcon());
                        homeItem.setFunctionorder(serviceItem.getFunctionorder());
                        // The value comes from the static INTEFACE_CZRZ_MAP keyed by icon name. It
                        // is null when the map has no such key.
                        homeItem.setInterfaceCzrz(MyUtils.INTEFACE_CZRZ_MAP.get(serviceItem.getIcon()));
                        // Entries are keyed by icon, so if two groups contain the same icon, the
                        // later one overwrites the earlier.
                        mHomeMaps.put(serviceItem.getIcon(), homeItem);
                    }
                }
            }

            homeviewChannels.setVisibility(View.VISIBLE);
            final BaseMapRecyclerAdapter myAdapter = getServiceAdapter();
            // Four columns: a list of 10 groups lays out as rows of 4, 4 and 2.
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
            homeviewChannels.setLayoutManager(layoutManager);
            homeviewChannels.setAdapter(myAdapter);
            // Grid taps are routed by the tapped item's icon name. Five icons have their own
            // target, and anything else opens SHomeServiceActivity.
            myAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    HomeItems item = (HomeItems) myAdapter.getItem(position);
                    String name = item.getName();
                    Intent intent = new Intent();
                    // Both web entries open GWebViewActivity with a URL built from
                    // URLUtils.GLXG_BASE_IP, a login path and the xg_token preference, which
                    // defaults to "" when unset.
                    if ("icon_stu_lxfw".equals(item.getImg())) {
                        intent.putExtra("TITLE", name);
                        intent.putExtra("TYPE", "oatg");
                        intent.putExtra("URL", "http://" + URLUtils.GLXG_BASE_IP + "/dzlx/login.do?login&token="
                                + Preferences.getSharedPreferences(ApplicationController.getInstance(), "xg_token", ""));
                        intent.setClass(mContext, GWebViewActivity.class);
                        mContext.startActivity(intent);
                    } else if ("icon_stu_rcfw".equals(item.getImg())) {
                        intent.putExtra("TITLE", name);
                        intent.putExtra("TYPE", "oatg");
                        intent.putExtra("URL", "http://" + URLUtils.GLXG_BASE_IP + "/glxg/loginController.do?login&token="
                                + Preferences.getSharedPreferences(ApplicationController.getInstance(), "xg_token", ""));
                        intent.setClass(mContext, GWebViewActivity.class);
                        mContext.startActivity(intent);
                    } else if ("icon_dgsx".equals(item.getImg())) {//顶岗实习
                        // This entry does not start an activity here. It hands its name to
                        // initUpdate with the stored write-permission listener.
                        mAppStartUtils.initUpdate(mContext, mOnGetWritePermissionListener, "顶岗实习");
                    } else if ("icon_wxjf".equals(item.getImg())) {
                        intent.putExtra("TITLE", name);
                        intent.setClass(mContext, WxjfActivity.class);
                        mContext.startActivity(intent);
                    } else if ("icon_ssfk".equals(item.getImg())) {
                        intent.putExtra("TITLE", name);
                        intent.setClass(mContext, ZhxySsfkActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        // The default case passes the tapped grid position along with the title,
                        // so SHomeServiceActivity receives an index into the same ordering as
                        // maps.
                        intent.putExtra("POSITION", position);
                        intent.putExtra("TITLE", name);
                        intent.setClass(mContext, SHomeServiceActivity.class);
                        mContext.startActivity(intent);
                    }
                }
            });
        } else {
            homeviewChannels.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // One Intent is shared by all cases. Some cases replace it with a new one built with its
        // target class.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.message:// 消息中心
                // CUR_HOME_ITEM is a static field written before each launch, so the opened screen
                // can read which home entry started it.
                MyUtils.CUR_HOME_ITEM = (HomeItems) mHomeMaps.get("icon_notice");
                intent.setClass(mContext, MessageActivity.class).putExtra(
                        "TYPE", 0);
                break;
            case R.id.more_news:// 跳转校外资讯
                MyUtils.CUR_HOME_ITEM = (HomeItems) mHomeMaps.get("icon_outnews");
                intent.setClass(mContext, OutsideSchoolNewsActivity.class);
                break;
            case R.id.more_notice:// 跳转校园资讯
                MyUtils.CUR_HOME_ITEM = (HomeItems) mHomeMaps.get("icon_xyzx");
                intent.setClass(mContext, CampusInformationActivity.class);
                break;
            // The four class rows and the week-view link fall through to the same schedule target.
            case R.id.kcmc_ll1:// 课程安排
            case R.id.kcmc_ll2:
            case R.id.kcmc_ll3:
            case R.id.kcmc_ll4:
            case R.id.rl_look_week_class:
                MyUtils.CUR_HOME_ITEM = (HomeItems) mHomeMaps.get("icon_study_course");
                intent.setClass(mContext, SchedulePersonActivityNew.class);
                break;
            case R.id.rl_my_exam_more:// 考试安排
                MyUtils.CUR_HOME_ITEM = (HomeItems) mHomeMaps.get("icon_study_exam");
                intent.setClass(mContext, ExamSearchActivity.class);
                break;
            case R.id.rl_my_score_more:// 成绩查询
                MyUtils.CUR_HOME_ITEM = (HomeItems) mHomeMaps.get("icon_study_kscj");
                intent.setClass(mContext, ScoreSearchActivity.class);
                break;
            case R.id.xnzx_rl1:
                // The tag is always an OutNewsBean, because setNotice stores either a real item or
                // the placeholder. A sentinel id shows the empty-data toast and returns before any
                // activity starts.
                if ("XXXX".equals(((OutNewsBean) v.getTag()).getId())) {
                    Toast.makeText(mContext.getResources().getString(R.string.empty_data_tips)).show();
                    return;
                }
                MyUtils.CUR_HOME_ITEM = (HomeItems) mHomeMaps.get("icon_xyzx");
                // A new Intent is built with its target class. The news id comes from the row's
                // tag, and TYPE 1 goes with it.
                intent = new Intent(mContext, SchoolNewsDetilActivity.class);
                intent.putExtra("ID", ((OutNewsBean) xnzxRl1.getTag()).getId());
                intent.putExtra("TYPE", 1);
                break;
            case R.id.xnzx_rl2:
                if ("XXXX".equals(((OutNewsBean) v.getTag()).getId())) {
                    Toast.makeText(mContext.getResources().getString(R.string.empty_data_tips)).show();
                    return;
                }
                MyUtils.CUR_HOME_ITEM = (HomeItems) mHomeMaps.get("icon_xyzx");
                intent = new Intent(mContext, SchoolNewsDetilActivity.class);
                intent.putExtra("ID", ((OutNewsBean) xnzxRl2.getTag()).getId());
                intent.putExtra("TYPE", 1);
                break;
            case R.id.et_input:// 跳转全局搜索
                MyUtils.CUR_HOME_ITEM = (HomeItems) mHomeMaps.get("icon_sys_search");
                intent = new Intent(mContext, ContextSearchActivity.class);
                break;
            case R.id.ll_my_money:
                MyUtils.CUR_HOME_ITEM = (HomeItems) mHomeMaps.get("icon_school_card");
                intent.setClass(mContext, ScrollableInsideFragmentActivity.class);
                break;
            case R.id.ll_my_book:// 我的图书
                MyUtils.CUR_HOME_ITEM = (HomeItems) mHomeMaps.get("icon_school_mybook");
                // Three LibraryActivity preference keys are reset to "0" before opening the
                // library screen.
                Preferences.setSharedPreferences(mContext, "LibraryActivity1",
                        "0");
                Preferences.setSharedPreferences(mContext, "LibraryActivity2",
                        "0");
                Preferences.setSharedPreferences(mContext, "LibraryActivity0",
                        "0");
                intent = new Intent(mContext, LibraryActivity.class);
                break;
            case R.id.tv_my_money:// 我的餐卡
                MyUtils.CUR_HOME_ITEM = (HomeItems) mHomeMaps.get("icon_school_card");
                intent.setClass(mContext, ScrollableInsideFragmentActivity.class);
                break;

        }
        // Reached by every case that does not return early.
        mContext.startActivity(intent);

    }

    /**
     * Tells onScrolledToBottom whether the fetched news list has already been drawn. getData
     * clears it.
     */
    private boolean isLoad = false;

    /**
     * Wraps maps, so the adapter reflects the entries initData put there.
     */
    private BaseMapRecyclerAdapter getServiceAdapter() {
        return new HomeServiceAdapter(this, maps, mContext);
    }

    public void getData() {
        start = System.currentTimeMillis();
        // Cleared at the start of each load, so the next scroll to the bottom redraws the news
        // rows.
        isLoad = false;
        // With no network nothing is requested, and the views keep their current content.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            if (loginResult.contains("网上选课")) {
                getWsxk();
            }
            if (loginResult.contains("一卡通")) {
                getYktye();
            }
            if (loginResult.contains("我的图书")) {
                getBookCount();
            }
            if (loginResult.contains("我的考试")) {
                getExam();
            }
            if (loginResult.contains("我的成绩")) {
                getScore();
            }
            if (loginResult.contains("校园资讯")) {
                getNotice();
            }
            // The class card is the only one fetched regardless of loginResult.
            getClasses();

        }
    }

    // 网上选课
    public void getWsxk() {
        start = System.currentTimeMillis();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("m", "TJwglXkglXsxk/interfaceShowXklcInfo?");
        map.put("interfaceType", "jw");
        map.put("token", Preferences.getZhxyToken(mContext));
        // Each loader passes a parameter map and a Handler to UIHelper.getBeanList, along with a
        // fully qualified class name that matches the cast applied to msg.obj. Only replies with
        // what == 1 are read as data.
        UIHelper.getBeanList(map, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    WsxkBeanResult result = (WsxkBeanResult) msg.obj;
                    if (result.isSuccess()) {
                        // Only the first row of the reply is used to set the course-selection
                        // card.
                        setWsxk(result.getRows().get(0));
                    }
                    end = System.currentTimeMillis();
                    System.out.println("一个模块加载完成，加载时间：" + (end - start)
                            + "ms");
                }
            }
        }, "com.green.weclass.mvc.student.bean.WsxkBeanResult");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 7 matches the startActivityForResult in setWsxk's "select" branch. A
        // successful return reloads the card.
        if (requestCode == 7 && resultCode == Activity.RESULT_OK) {
            getWsxk();
        }
    }

    public void setWsxk(WsxkBean wsxkBean) {
        // "show" and "select" both show the card with start and end times but set different images
        // and tap targets. Any other state, including null, hides it.
        if ("show".equals(wsxkBean.getXkzt())) {
            start_wsxk_ll.setVisibility(View.VISIBLE);
            wsxk_tv.setText("开始时间：" + wsxkBean.getXkkssj() + "\n结束时间："
                    + wsxkBean.getXkjssj());
            wsxk_img.setImageResource(R.drawable.look_book);
            wsxk_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(mContext, WsxkActivity.class));
                }
            });
        } else if ("select".equals(wsxkBean.getXkzt())) {
            start_wsxk_ll.setVisibility(View.VISIBLE);
            wsxk_tv.setText("开始时间：" + wsxkBean.getXkkssj() + "\n结束时间："
                    + wsxkBean.getXkjssj());
            wsxk_img.setImageResource(R.drawable.t_wsxk);
            wsxk_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opened for a result so that onActivityResult can refresh this card on
                    // return.
                    startActivityForResult(
                            new Intent(mContext, WsxkListActivity.class), 7);
                }
            });
        } else {
            start_wsxk_ll.setVisibility(View.GONE);
        }
    }

    // 校园资讯
    public void getNotice() {
        start = System.currentTimeMillis();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", Preferences.getZhxyToken(mContext));
        // Asks for page 1 with an empty sysmc.
        map.put("sysmc", "");
        map.put("page", "1");
        map.put("m", "zhxyZxfw/interfaceGetAllXyzx?");
        UIHelper.getBeanList(map, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    OutNewsBeanResult result = (OutNewsBeanResult) msg.obj;
                    // Code "200" goes to MyUtils.tipLogin, code "1" changes nothing, and any other
                    // code is treated as data.
                    if ("200".equals(result.getCode())) {
                        MyUtils.tipLogin(mContext);
                    } else if (!"1".equals(result.getCode())) {
                        // 列表在滚动到底部时才显示
                        mXyzxResult = result.getResult();
                        // The list is only stored here. Placeholders are drawn now, and the real
                        // rows wait for onScrolledToBottom.
                        setNotice(null);
                    }
                    end = System.currentTimeMillis();
                    System.out.println("一个模块加载完成，加载时间：" + (end - start)
                            + "ms");
                } else {
                    // Any message whose what is not 1 leaves both news rows in their placeholder
                    // state.
                    setNotice(null);
                }
            }
        }, "com.green.weclass.mvc.student.bean.OutNewsBeanResult");
    }

    public void setNotice(List<OutNewsBean> result) {
        // Branches: null shows two placeholders, more than one item fills both rows, and exactly
        // one fills the first row and leaves the second as a placeholder. An empty non-null list
        // changes nothing, and onScrolledToBottom never passes one.
        if (result != null) {
            tvNoticeText1.setVisibility(View.VISIBLE);
            tvNoticeData1.setVisibility(View.VISIBLE);
            tvNoticeText2.setVisibility(View.VISIBLE);
            tvNoticeData2.setVisibility(View.VISIBLE);
            if (result.size() > 1) {
                // The image URL is xyzxImgUrl plus "&id=" and the item's id. The item itself
                // becomes the row's tag so onClick can open its detail page.
                ImageLoader.getInstance().displayImage(
                        xyzxImgUrl + "&id=" + result.get(0).getId(), ivImage1,
                        MyUtils.getNewsImageOptions(), MyUtils.getImageListener());
                tvNoticeTitle1.setText(MyUtils.getTYString(result.get(0)
                        .getNewsbt()));
                tvNoticeData1.setText(MyUtils.getTYString(result.get(0).getFbsj()));
                tvNoticeText1.setText(MyUtils.getTYString(result.get(0)
                        .getNewszy()));
                xnzxRl1.setTag(result.get(0));
                ImageLoader.getInstance().displayImage(
                        xyzxImgUrl + "&id=" + result.get(1).getId(), ivImage2,
                        MyUtils.getNewsImageOptions(), MyUtils.getImageListener());
                tvNoticeTitle2.setText(MyUtils.getTYString(result.get(1)
                        .getNewsbt()));
                tvNoticeText2.setText(MyUtils.getTYString(result.get(1)
                        .getNewszy()));
                tvNoticeData2.setText(MyUtils.getTYString(result.get(1).getFbsj()));
                xnzxRl2.setTag(result.get(1));
            } else if (result.size() > 0) {
                ImageLoader.getInstance().displayImage(
                        xyzxImgUrl + "&id=" + result.get(0).getId(), ivImage1,
                        MyUtils.getNewsImageOptions(), MyUtils.getImageListener());
                tvNoticeTitle1.setText(MyUtils.getTYString(result.get(0)
                        .getNewsbt()));
                tvNoticeData1.setText(MyUtils.getTYString(result.get(0).getFbsj()));
                tvNoticeText1.setText(MyUtils.getTYString(result.get(0)
                        .getNewszy()));
                xnzxRl1.setTag(result.get(0));
                tvNoticeTitle2.setText(mContext.getResources().getString(R.string.empty_data_tips));
                tvNoticeText2.setVisibility(View.GONE);
                tvNoticeData2.setVisibility(View.GONE);
                xnzxRl2.setTag(mOutNewsBean);
            }
        } else {
            // Both rows show the empty-data text with summary and date hidden, and both tags point
            // to the placeholder.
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
    public void onScrolledToTop() {
    }

    @Override
    public void onScrolledToBottom() {
        // Draws the stored news list once per load. isLoad stays true until getData clears it, so
        // further scrolls do nothing.
        if (mXyzxResult != null && !isLoad) {
            isLoad = true;
            // An empty list still sets isLoad, but nothing is drawn.
            if (mXyzxResult.size() > 0) {
                setNotice(mXyzxResult);
                end = System.currentTimeMillis();
                System.out.println("一个模块加载完成，加载时间：" + (end - start) + "ms");
            }
        }
    }

    int count = 0;

    /**
     * A single start time is shared by every loader, and each get method resets it. Each logged
     * duration therefore counts from whichever request started last.
     */
    long start;

    long end;

    // 课程安排
    private void getClasses() {
        start = System.currentTimeMillis();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("m", "zhxyKcxx/interfaceGetWdkbToday?");
        map.put("token", Preferences.getZhxyToken(mContext));
        getClasses(map);
    }

    /**
     * A null msg.obj or a what other than 1 leaves the class card as it was.
     */
    private void getClasses(HashMap<String, String> map) {
        UIHelper.getBeanList(map, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    if (null != msg.obj) {
                        ScheduleBeanResult result = (ScheduleBeanResult) msg.obj;
                        if ("200".equals(result.getCode())) {
                            MyUtils.tipLogin(mContext);
                        } else if (!"1".equals(result.getCode())) {
                            List<ScheduleBean> resultList = result.getResult();
                            Calendar c = Calendar.getInstance();
                            // A non-empty list hides the no-class image and fills rows in order.
                            // An empty list shows the image and hides all four rows.
                            if (resultList.size() > 0) { // 设置课程信息
                                ivNoClass
                                        .setVisibility(View.GONE);
                                // index increases by one in each of cases 0 to 3, so it equals i
                                // for the first four items. From the fifth item on, no case
                                // matches and the item is skipped: six classes fill rows 1–4 with
                                // the first four.
                                int index = 0;
                                for (int i = 0; i < resultList.size(); i++) {
                                    ScheduleBean bean = resultList.get(i);
                                    String jc = MyUtils.getTYString(bean
                                            .getJcs());
                                    switch (index) {
                                        case 0:
                                            ltClass1.setVisibility(View.VISIBLE);
                                            jc1.setText(jc);
                                            kcmc1.setText(MyUtils
                                                    .getTYString(bean
                                                            .getKcmc()));
                                            skdd1.setText(" "
                                                    + MyUtils.getTYString(bean
                                                    .getJsmc()));
                                            index++;
                                            break;
                                        case 1:
                                            ltClass2.setVisibility(View.VISIBLE);
                                            jc2.setText(jc);
                                            kcmc2.setText(MyUtils
                                                    .getTYString(bean
                                                            .getKcmc()));
                                            skdd2.setText(" "
                                                    + MyUtils.getTYString(bean
                                                    .getJsmc()));
                                            index++;
                                            break;
                                        case 2:
                                            ltClass3.setVisibility(View.VISIBLE);
                                            jc3.setText(jc);
                                            kcmc3.setText(MyUtils
                                                    .getTYString(bean
                                                            .getKcmc()));
                                            skdd3.setText(" "
                                                    + MyUtils.getTYString(bean
                                                    .getJsmc()));
                                            index++;
                                            break;
                                        case 3:
                                            ltClass4.setVisibility(View.VISIBLE);
                                            jc4.setText(jc);
                                            kcmc4.setText(MyUtils
                                                    .getTYString(bean
                                                            .getKcmc()));
                                            skdd4.setText(" "
                                                    + MyUtils.getTYString(bean
                                                    .getJsmc()));
                                            index++;
                                            break;
                                    }
                                    count++;
                                }
                            } else {
                                ivNoClass
                                        .setVisibility(View.VISIBLE);

                                ltClass1.setVisibility(View.GONE);
                                ltClass2.setVisibility(View.GONE);
                                ltClass3.setVisibility(View.GONE);
                                ltClass4.setVisibility(View.GONE);
                            }

                            end = System.currentTimeMillis();
                            System.out.println("一个模块加载完成，加载时间："
                                    + (end - start) + "ms");
                        }
                    }
                }
            }
        }, "com.green.weclass.mvc.student.bean.ScheduleBeanResult");
    }

    // 考试安排
    private void getExam() {
        start = System.currentTimeMillis();
        HashMap<String, String> map = new HashMap<String, String>();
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
                    if (null != msg.obj) {
                        ExamBeanResult result = (ExamBeanResult) msg.obj;
                        if ("200".equals(result.getCode())) {
                            MyUtils.tipLogin(mContext);
                        } else if (!"1".equals(result.getCode())) {
                            List<ExamBean> resultList = result.getResult();
                            String kkss = "";
                            String jssj = "";
                            // Only the first exam in the list is shown, as its name, then start,
                            // then "~", then end.
                            if (resultList.size() > 0) {
                                ExamBean examBean = resultList.get(0);
                                kkss = examBean.getKkss();
                                jssj = examBean.getJssj();
                                // 完整日期时间只保留时间部分
                                if (jssj != null && jssj.trim().length() == 19) {
                                    jssj = jssj.substring(11, jssj.length());
                                }
                                kmcKkss.setText(MyUtils
                                        .getTYString(resultList.get(0).getKmc())
                                        + "  "
                                        + MyUtils.getTYString(kkss)
                                        + " ~ "
                                        + MyUtils.getTYString(jssj));
                                end = System.currentTimeMillis();
                                System.out.println("一个模块加载完成，加载时间："
                                        + (end - start) + "ms");
                            } else {
                                // An empty list shows the no-data text and logs no timing.
                                kmcKkss.setText("暂无数据");
                            }
                        }
                    }
                }
            }
        }, "com.green.weclass.mvc.student.bean.ExamBeanResult");
    }

    // 我的成绩
    private void getScore() {
        start = System.currentTimeMillis();
        HashMap<String, String> map = new HashMap<String, String>();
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
                    if (null != msg.obj) {
                        ScoreBeanResult result = (ScoreBeanResult) msg.obj;
                        if ("200".equals(result.getCode())) {
                            MyUtils.tipLogin(mContext);
                        } else if (!"1".equals(result.getCode())) {
                            List<ScoreBean> resultList = result.getResult();
                            // Only the first score row is shown, as three fields separated by
                            // three spaces each.
                            if (resultList.size() > 0) {
                                kmcKccj.setText(MyUtils
                                        .getTYString(resultList.get(0)
                                                .getKmc())
                                        + "   "
                                        + MyUtils.getTYString(resultList.get(0)
                                        .getKsrq())
                                        + "   "
                                        + MyUtils.getTYString(resultList.get(0)
                                        .getKccj()));
                            } else {
                                kmcKccj.setText("暂无数据");
                            }
                        }
                        end = System.currentTimeMillis();
                        System.out.println("一个模块加载完成，加载时间："
                                + (end - start) + "ms");
                    }
                }
            }
        }, "com.green.weclass.mvc.student.bean.ScoreBeanResult");
    }

    @BindView(R.id.kcmc_ll1)
    LinearLayout kcmcLl1;
    @BindView(R.id.kcmc_ll2)
    LinearLayout kcmcLl2;
    @BindView(R.id.kcmc_ll3)
    LinearLayout kcmcLl3;
    @BindView(R.id.kcmc_ll4)
    LinearLayout kcmcLl4;

    // 查询一卡通余额
    private void getYktye() {
        start = System.currentTimeMillis();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("m", "zhxyXyfwYktSave/interfaceGetYktye?");
        map.put("token", Preferences.getZhxyToken(mContext));
        getYktye(map);
    }

    private void getYktye(HashMap<String, String> map) {
        UIHelper.getBeanList(map, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    // getYktye is the only method in this class that stops the pull-to-refresh
                    // indicator, and it does so in both branches.
                    swipeRefreshWidget.setRefreshing(false);
                    if (null != msg.obj) {
                        YktBeanResult result = (YktBeanResult) msg.obj;
                        if ("200".equals(result.getCode())) {
                            MyUtils.tipLogin(mContext);
                        } else if (!"1".equals(result.getCode())) {
                            YktBean yktBean = result.getResult();
                            tvMyMoney.setText(MyUtils.getTYString(yktBean
                                    .getYktye()));
                            // The balance is also saved under "yktye", trimmed, or "" when it is
                            // null.
                            Preferences
                                    .setSharedPreferences(
                                            mContext,
                                            "yktye",
                                            yktBean.getYktye() != null ? yktBean.getYktye()
                                                    .trim() : "");
                        }
                        end = System.currentTimeMillis();
                        System.out.println("一个模块加载完成，加载时间："
                                + (end - start) + "ms");
                    }
                } else {
                    swipeRefreshWidget.setRefreshing(false);
                }
            }
        }, "com.green.weclass.mvc.student.bean.YktBeanResult");
    }

    // 我的图书
    private void getBookCount() {
        start = System.currentTimeMillis();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("m", "zhxyXyfwTsxx/interfaceGetBookCount?");
        map.put("token", Preferences.getZhxyToken(mContext));
        getBookCount(map);
    }

    private void getBookCount(HashMap<String, String> map) {
        UIHelper.getBeanList(map, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    if (null != msg.obj) {
                        BookCountBeanResult result = (BookCountBeanResult) msg.obj;
                        if ("200".equals(result.getCode())) {
                            MyUtils.tipLogin(mContext);
                        } else if (!"1".equals(result.getCode())) {
                            BookCountBean bookCountBean = result.getResult();
                            // Shows the count field of the book result. As with the other loaders,
                            // code "200" instead goes to tipLogin.
                            tvMyBook.setText(MyUtils.getTYString(bookCountBean
                                    .getSyghts()));
                        }
                        end = System.currentTimeMillis();
                        System.out.println("一个模块加载完成，加载时间："
                                + (end - start) + "ms");
                    }
                }

            }
        }, "com.green.weclass.mvc.student.bean.BookCountBeanResult");

    }
}
