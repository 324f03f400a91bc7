/*
 * Builds the campus-card screen: a collapsible header showing card details above a body ViewPager
 * with two pages, consumption and entry records. baseInitView wires it all together. Tab entries
 * from ykt_array feed a CommonTabLayout that is kept in step with the pager in both directions,
 * and a TabsLayout is bound to the same pager. The ScrollableLayout asks the current page whether
 * it can scroll vertically and forwards flings to it. Scroll changes pin both tab bars once the
 * header has collapsed and move the header at half speed. The header is a one-page pager whose
 * HeaderFragment loads the card record over the network.
 */
package com.green.weclass.mvc.student.activity.home.zxyfw.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.green.weclass.AppManager;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseFragment;
import com.green.weclass.mvc.student.bean.CardDetailBean;
import com.green.weclass.mvc.student.bean.CardDetailResult;
import com.green.weclass.other.entity.TabEntity;
import com.green.weclass.other.scrollable.ColorRandomizer;
import com.green.weclass.other.scrollable.FragmentPagerAdapterExt;
import com.green.weclass.other.scrollable.TabsLayout;
import com.green.weclass.other.scrollable.ViewPagerAdapter;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import ru.noties.scrollable.CanScrollVerticallyDelegate;
import ru.noties.scrollable.OnFlingOverListener;
import ru.noties.scrollable.OnScrollChangedListener;
import ru.noties.scrollable.ScrollableLayout;

/**
 * 一卡通（消费历史,出入记录,卡余额）
 */

public class SchoolCardScrollableFragment extends BaseFragment {

    // 定义Tab标签实体
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Icon ids are read by the same index as the titles, so ykt_array must have no more entries
     * than these arrays, which hold two.
     */
    private int[] mIconUnselectIds = {R.mipmap.ic_launcher,
            R.mipmap.ic_launcher};
    private int[] mIconSelectIds = {R.mipmap.ic_launcher,
            R.mipmap.ic_launcher};

    /**
     * The arguments Bundle is empty, and nothing in this class reads it.
     */
    public static SchoolCardScrollableFragment newInstance() {
        Bundle args = new Bundle();
        SchoolCardScrollableFragment fragment = new SchoolCardScrollableFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void baseInitView() {
        super.baseInitView();

        // findView casts to whatever type the variable expects, so each id must belong to a view
        // of that type or a ClassCastException follows.
        ScrollableLayout root = findView(mRootView, R.id.scrollable_layout);
        final ViewPager header = findView(mRootView, R.id.header_view_pager);
        final ViewPager pager = findView(mRootView, R.id.view_pager);
        final TabsLayout tabsLayout = findView(mRootView, R.id.tabs);
        final CommonTabLayout library_ctl = findView(mRootView, R.id.library_ctl);

        String[] mTitles = getResources().getStringArray(R.array.ykt_array);
        //为Tab栏赋值，Tab栏总数
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        // Tab data is set once, after every title has its entry.
        library_ctl.setTabData(mTabEntities);
        TextView titlebar_content = findView(mRootView, R.id.titlebar_content);
        titlebar_content.setText("一卡通信息");
        ImageButton titlebar_left = findView(mRootView, R.id.titlebar_left);
        // The back button removes the host activity through AppManager; onClick below does the
        // same for this id.
        titlebar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().removeActivity(getActivity());
            }
        });
        // The adapter gets the two pages from fragments() and is kept as a final local, because
        // the scroll and fling callbacks below reach the current page through it.
        final ViewPagerAdapter adapter = new ViewPagerAdapter(
                getChildFragmentManager(),
                getResources(),
                fragments()
        );
        pager.setAdapter(adapter);

        tabsLayout.setViewPager(pager);

        //顶部条滑动点击
        library_ctl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Picking a tab moves the pager, and the page listener below moves the tab bar
                // back, so both stay on the same index.
                pager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        //顶部条对应页面切换
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes update the tab bar, which completes the two-way link with onTabSelect.
                library_ctl.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Starts on the first page, index 0, the consumption list in fragments() order.
        pager.setCurrentItem(0);

        root.setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate() {
            @Override
            public boolean canScrollVertically(int direction) {
                // The layout may scroll only as the current page reports, so the header collapses
                // and expands around whichever list is showing.
                return adapter.canScrollVertically(pager.getCurrentItem(), direction);
            }
        });

        // Sets the translation y for the tabs with a scroll
        root.setOnScrollChangedListener(new OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int y, int oldY, int maxY) {
                // Both tab bars get the same translation, and the header then moves by y / 2 using
                // integer division, so y 301 moves it by 150.
                final float tabsTranslationY;
                // Below maxY the tabs stay put; past it they move down by the overshoot and stay
                // pinned. For example, with maxY 300, y 350 gives a translation of 50 and y 200
                // gives 0.
                if (y < maxY) {
                    tabsTranslationY = .0F;
                } else {
                    tabsTranslationY = y - maxY;
                }
                tabsLayout.setTranslationY(tabsTranslationY);
                library_ctl.setTranslationY(tabsTranslationY);
                // Produces a parallax
                header.setTranslationY(y / 2);
            }
        });

        // Overriding fling
        root.setOnFlingOverListener(new OnFlingOverListener() {
            @Override
            public void onFlingOver(int y, long duration) {
                // A fling past the layout's range is handed to the current page fragment's
                // onFlingOver with its y and duration.
                adapter.getItem(pager.getCurrentItem())
                        .onFlingOver(y, duration);
            }
        });

        // The header pager has a single page, so its count is 1.
        header.setAdapter(new HeaderPagerAdapter(getChildFragmentManager(), 1));
    }

    /**
     * Builds the body pages in pager order: index 0 is ConsumeFragment and index 1 is
     * EnterRecordFragment, matched to the tab titles by position.
     */
    private List<BaseFragment> fragments() {
        final List<BaseFragment> out;
        final FragmentManager fm = getChildFragmentManager();

        // this is how we can say that fragments were successfully re-created when screen has rotated
        Fragment fragment = fm.findFragmentByTag("tag.ConsumeFragment");
        // A child already registered under this tag, as after a rotation, is reused instead of
        // creating a second copy.
        final ConsumeFragment f1;
        if (fragment == null) {
            f1 = ConsumeFragment.newInstance();
        } else {
            f1 = (ConsumeFragment) fragment;
        }

        fragment = fm.findFragmentByTag("tag.EnterRecordFragment");
        final EnterRecordFragment f2;
        if (fragment == null) {
            f2 = EnterRecordFragment.newInstance();
        } else {
            f2 = (EnterRecordFragment) fragment;
        }

        // Arrays.asList returns a fixed-size list, so no pages can be added to it later.
        out = Arrays.asList(
                f1,
                f2
        );

        return out;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected <V> V findView(View parent, @IdRes int id) {
        // Unchecked cast to the caller's expected type; a mismatched id fails only at the
        // assignment.
        return (V) parent.findViewById(id);
    }

    @Override
    public void onClick(View v) {
        // Only the back button id is handled here; clicks on any other view do nothing.
        switch (v.getId()) {
            case R.id.titlebar_left:
                AppManager.getAppManager().removeActivity(getActivity());
                break;
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_scrollable_school_card;
    }

    /**
     * Header adapter; each getItem call creates a new HeaderFragment with the next color from the
     * randomizer.
     */
    private static class HeaderPagerAdapter extends FragmentPagerAdapterExt {

        /**
         * Number of header pages, fixed at construction.
         */
        private final int mCount;
        private final ColorRandomizer mColorRandomizer;

        public HeaderPagerAdapter(FragmentManager fm, int count) {
            super(fm);
            mCount = count;
            // Five ARGB colors for the randomizer to hand out.
            mColorRandomizer = new ColorRandomizer(new int[]{
                    0xFFF44336,
                    0xFF9C27B0,
                    0xFF3F51B5,
                    0xFF03A9F4,
                    0xFF8BC34A
            });
        }

        @Override
        public Fragment getItem(int position) {
            return HeaderFragment.newInstance(mColorRandomizer.next());
        }

        @Override
        public int getCount() {
            return mCount;
        }
    }

    /**
     * Header page that shows the stored card balance at once and fills the other card fields from
     * a network request made once its activity is created.
     */
    public static class HeaderFragment extends Fragment {

        /**
         * Key under which newInstance stores the color in the arguments.
         */
        private static final String ARG_COLOR = "arg.Color";
        /**
         * Host activity captured in onCreate and used for preferences, resources and strings, so
         * it is null before onCreate runs.
         */
        private Context mContext;

        public static HeaderFragment newInstance(int color) {
            final Bundle args = new Bundle();
            args.putInt(ARG_COLOR, color);

            final HeaderFragment out = new HeaderFragment();
            out.setArguments(args);
            return out;
        }

        private TextView card_asn; //学号
        private TextView card_customerid; //客户编号
        private TextView card_eoutid; //卡号
        private TextView card_ecode;  //卡状态
        private TextView card_opendt; //开卡时间
        private TextView card_updatedt; //卡更新日期
        private TextView card_downdt;     //下载信息完成标志
        private TextView card_updateflag; //更新标志的意思
        private TextView card_ye_tv; //余额

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            mContext = getActivity();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A null parent drops the XML root layout params for this header view.
            final View view = inflater.inflate(R.layout.fragment_school_card_header, null);

            card_ye_tv = (TextView) view.findViewById(R.id.card_ye_tv);
            // The balance comes only from the stored "yktye" preference; the network result below
            // does not change it.
            card_ye_tv.setText(Preferences.getSharedPreferences(mContext, "yktye"));

            card_customerid = (TextView) view.findViewById(R.id.card_customerid);
            card_asn = (TextView) view.findViewById(R.id.card_asn);
            card_eoutid = (TextView) view.findViewById(R.id.card_eoutid);
            card_ecode = (TextView) view.findViewById(R.id.card_ecode);
            card_opendt = (TextView) view.findViewById(R.id.card_opendt);
            card_updatedt = (TextView) view.findViewById(R.id.card_updatedt);
            card_downdt = (TextView) view.findViewById(R.id.card_downdt);
            card_updateflag = (TextView) view.findViewById(R.id.card_updateflag);
            return view;
        }

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // The request starts only after onCreateView has found the views, so the handler has
            // views to write to.
            getData();
        }

        /**
         * No page number is sent, and the handler uses only the first record of the result.
         */
        public void getData() {
            HashMap<String, String> map = new HashMap<>();
            map.put("m", "zhxyXyfwYktFkxx/interfaceGetAllNotice?");
            map.put("token", Preferences.getZhxyToken(mContext));
            UIHelper.getBeanList(map, handler, CardDetailResult.class.getName());
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Removes pending messages so a response that arrives after destroy is not handled.
            handler.removeCallbacksAndMessages(null);
        }

        /**
         * A Handler built with no Looper argument binds to the looper of the thread that creates
         * this fragment.
         */
        Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                Object result = msg.obj;
                // Any other what value, or a null result, is ignored.
                if (msg.what == 1 && result != null) {
                    CardDetailResult resultBean = (CardDetailResult) result;
                    // Code "1" only logs and code "200" goes to MyUtils.tipLogin; any other code
                    // shows the first record if the list is not empty.
                    if ("1".equals(resultBean.getCode())) {
                        Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                    } else {
                        List<CardDetailBean> mlist = resultBean.getResult();
                        if ("200".equals(resultBean.getCode())) {
                            MyUtils.tipLogin(mContext);
                        } else {
                            if (mlist != null && mlist.size() > 0) {
                                // Only the first record is shown. Extra records are ignored, and
                                // an empty or null list leaves the views as the layout set them.
                                CardDetailBean bean = mlist.get(0);
                                card_customerid.setText(MyUtils.getTYString(bean.getCustomerid()));
                                card_asn.setText(MyUtils.getTYString(bean.getAsn()));
                                card_eoutid.setText(MyUtils.getTYString(bean.getOutid()));
                                // The date and status fields go through format strings, each
                                // taking one getTYString value as its argument.
                                card_opendt.setText(mContext.getString(R.string.cardopendt, MyUtils.getTYString(bean.getOpendt())));
                                card_downdt.setText(mContext.getString(R.string.carddowndt, MyUtils.getTYString(bean.getDowndt())));
                                card_updatedt.setText(mContext.getString(R.string.cardupdatedt, MyUtils.getTYString(bean.getUpdatedt())));
                                card_updateflag.setText(mContext.getString(R.string.cardupdateflag, MyUtils.getTYString(bean.getStatus())));
                            }
                        }
                    }
                }
            }
        };
    }


}
