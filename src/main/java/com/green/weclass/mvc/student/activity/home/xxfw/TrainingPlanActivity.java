/*
 * Shows a training plan for a chosen major in two pages, theory courses and practice links, held
 * in a ViewPager that is kept in step with a CommonTabLayout. initViewPager builds both fragments
 * first; getZymcData then requests the list of majors, and zymcHandler appends them to the
 * drop-down adapter. The handler selects the first major by default, builds the drop-down menu and
 * loads the current page. zy_id is the shared state: the drop-down selection sets it, and
 * loadCurView hands it to whichever fragment's tab is current through pageRestart. Tab selection,
 * page swipes and a resume after a token-failure flag all reload through loadCurView.
 */
package com.green.weclass.mvc.student.activity.home.xxfw;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.learning.utils.NetworkUtil;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.activity.home.xxfw.fragment.PracticeLinkFragmentNew;
import com.green.weclass.mvc.student.activity.home.xxfw.fragment.TheoryCourseFragmentNew;
import com.green.weclass.mvc.student.adapter.CusFragmentsPageAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.adapter.PlanZYAdapter;
import com.green.weclass.mvc.student.bean.MajorBean;
import com.green.weclass.mvc.student.bean.MajorBeanResult;
import com.green.weclass.other.cusView.DropDownMenu;
import com.green.weclass.other.entity.TabEntity;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TrainingPlanActivity extends BaseActivity {

    /**
     * Filter menu at the top of the screen; its single header shows the selected major's name.
     */
    private DropDownMenu information_ddm;//顶部筛选列表

    private TheoryCourseFragmentNew mTheoryCourseFragment;// 理论课程界面
    private PracticeLinkFragmentNew mPracticeLinkFragment;// 实践环节界面

    private CommonTabLayout library_ctl;
    private ViewPager mBookVp;
    /**
     * Filled from training_plan_array in initViewPager; the two icon arrays below cap it at two
     * tabs.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private int[] mIconUnselectIds = {R.mipmap.ic_launcher, R.mipmap.ic_launcher};
    private int[] mIconSelectIds = {R.mipmap.ic_launcher, R.mipmap.ic_launcher};

    private TextView contentView;
    private List<String> headers = new ArrayList<>();
    private List<View> popupViews = new ArrayList<>();

    private PlanZYAdapter mZYAdapter;

    /**
     * Name of the default major, used as the drop-down header text once majors load.
     */
    private String lyCodeName = "";
    /**
     * The list handed to mZYAdapter; the handler reads the default major from it after inserting
     * the results through the adapter.
     */
    private List<MajorBean> zymcs = new ArrayList<>();

    /**
     * Id of the selected major passed to the fragments; it stays empty until the majors load or
     * the user picks one.
     */
    private String zy_id = "";

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_library_new;
    }

    private void initView() {
        setTextView("培养方案");
        information_ddm = (DropDownMenu) findViewById(R.id.information_ddm);
        information_ddm.setVisibility(View.VISIBLE);
        View mView = getLayoutInflater().inflate(R.layout.drop_down_menu_layout, null);
        RecyclerView rView = (RecyclerView) mView.findViewById(R.id.drop_down_menu_rv);
        rView.setLayoutManager(new LinearLayoutManager(mContext));
        // The trailing 0 is passed as given to PlanZYAdapter.
        mZYAdapter = new PlanZYAdapter(zymcs, mContext, 0);
        rView.setAdapter(mZYAdapter);
        mZYAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A pick marks the row, renames the menu tab, stores the new zy_id and closes the
                // menu before reloading, so the fragment receives the new id.
                mZYAdapter.setCheckItem(position);
                information_ddm.setTabText(mZYAdapter.getItem(position).getDwmc());
                zy_id = mZYAdapter.getItem(position).getZy_id();
                information_ddm.closeMenu();
                loadCurView();
            }
        });
        // The sole popup view, pairing with the single header that the handler builds.
        popupViews.add(mView);

        // 初始化，一定要初始化，否则NullException
        contentView = new TextView(this);

        // Must run before getZymcData, because the response handler calls loadCurView, which uses
        // library_ctl and both fragments.
        initViewPager();
        getZymcData();
    }

    private void initViewPager() {

        String[] mTitles = getResources().getStringArray(R.array.training_plan_array);
        // Icons are indexed by title, so training_plan_array may hold at most two entries, or the
        // icon lookup throws ArrayIndexOutOfBoundsException.
        for (int i = 0;i < mTitles.length;i ++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        library_ctl = (CommonTabLayout) findViewById(R.id.library_ctl);
        library_ctl.setTabData(mTabEntities);
        library_ctl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                /**viewpager关联tab*/
                mBookVp.setCurrentItem(position);
                // Tapping a tab also moves the pager, and its onPageSelected calls loadCurView
                // too, so one tap can restart the page twice.
                loadCurView();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        mBookVp = (ViewPager) findViewById(R.id.book_vp);

        // 实例化TheoryCourseFragment、PracticeLinkFragment
        mTheoryCourseFragment = new TheoryCourseFragmentNew();
        mPracticeLinkFragment = new PracticeLinkFragmentNew();
        /*在Fragment列表中添加所有的fragment*/
        List<Fragment> fragList = new ArrayList<>();   //创建一个List集合
        fragList.add(mTheoryCourseFragment);       // 把fragment对象加到集合里
        fragList.add(mPracticeLinkFragment);
        // Page order here must match the tab order that loadCurView assumes: 0 is theory, 1 is
        // practice.
        CusFragmentsPageAdapter mNewPageAdapter = new CusFragmentsPageAdapter(getSupportFragmentManager(), fragList);  //创建适配器
        mBookVp.setAdapter(mNewPageAdapter);
        mBookVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step with swipes; loadCurView reads the current tab from
                // library_ctl, so this must happen before the reload.
                library_ctl.setCurrentTab(position);
                loadCurView();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts on the theory page; no data loads until a major id is known.
        mBookVp.setCurrentItem(0);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A "2" under TokenFailure triggers one reload; resetting it to "0" first keeps later
        // resumes from reloading again.
        if ("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
            loadCurView();
        }
    }

    private void loadCurView() {
        // Dispatches on the tab index, not the pager page; any index other than 0 or 1 loads
        // nothing.
        if (library_ctl.getCurrentTab() == 0) {
            mTheoryCourseFragment.pageRestart(zy_id);
        } else if (library_ctl.getCurrentTab() == 1) {
            mPracticeLinkFragment.pageRestart(zy_id);
        }
    }

    public void getZymcData() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> map = new HashMap<String, String>();
            // The request carries the endpoint path under "m" and the stored token; the class name
            // tells UIHelper which bean type to parse into before posting to zymcHandler.
            map.put("m", "zhxyXxfwPyfa/interfaceGetZymc?");
            map.put("token", Preferences.getZhxyToken(mContext));

            UIHelper.getBeanList(map, zymcHandler, "com.green.weclass.mvc.student.bean.MajorBeanResult");
        } else {
            // Without a network only a toast is shown, and no retry is scheduled.
            Toast.makeText(mContext, mContext.getResources().getString(R.string.net_error2), Toast.LENGTH_SHORT).show();
        }
    }

    Handler zymcHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only messages with what == 1 and a non-null payload are handled; everything else is
            // dropped.
            if (msg.what == 1 && msg.obj != null) {
                MajorBeanResult result = (MajorBeanResult) msg.obj;
                // Code "200" here triggers the login prompt and code "1" is only logged, so any
                // other code is treated as data.
                if ("200".equals(result.getCode())) {
                    MyUtils.tipLogin(mContext);
                } else if ("1".equals(result.getCode())) {
                    Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                } else {
                    List<MajorBean> tempList = result.getResult();
                    int tempListLength = tempList.size();
                    for (int i = 0; i < tempListLength; i++) {
                        // Each major is appended at the current end, so results keep their server
                        // order after any rows already present.
                        mZYAdapter.insert(tempList.get(i), mZYAdapter.getItemCount());
                    }

                    // The first major becomes the default selection. An empty result leaves nothing
                    // selected.
                    if (zymcs.isEmpty()) {
                        return;
                    }
                    zy_id = zymcs.get(0).getZy_id();
                    lyCodeName = zymcs.get(0).getDwmc();
                    // Clearing first keeps exactly one header, matching the one popup view.
                    headers.clear();
                    headers.add(lyCodeName);

                    information_ddm.setDropDownMenu(headers, popupViews, contentView);
                    loadCurView();
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so the handler does not touch views or adapters after the
        // activity is gone.
        zymcHandler.removeCallbacksAndMessages(null);
    }
}
