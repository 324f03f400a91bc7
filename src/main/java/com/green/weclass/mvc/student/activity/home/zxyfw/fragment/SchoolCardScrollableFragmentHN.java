/*
 * Builds a school card screen: a ScrollableLayout holds a header ViewPager with one HeaderFragment
 * above a tab strip and a content ViewPager with one ConsumeFragment. The tab strip and the
 * content pager keep each other in step through two listeners. The layout asks the pager adapter
 * whether the visible page can still scroll, pins the tab strip once scrolling passes the header,
 * and moves the header at half the scroll speed. HeaderFragment shows balances from shared
 * preferences right away. It asks the server for card details in onActivityCreated and fills its
 * text views when the handler gets the reply, so the views must be bound in onCreateView before
 * that message arrives.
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
import android.widget.LinearLayout;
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
import com.green.weclass.other.scrollable.ViewPagerAdapter;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.noties.scrollable.CanScrollVerticallyDelegate;
import ru.noties.scrollable.OnFlingOverListener;
import ru.noties.scrollable.OnScrollChangedListener;
import ru.noties.scrollable.ScrollableLayout;

public class SchoolCardScrollableFragmentHN extends BaseFragment {
    /**
     * One tab entity per title from ykt_array2, built in baseInitView with icons from the two
     * arrays below at the same index.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Each array has one entry, and the tab loop indexes both by title position, so ykt_array2 may
     * hold at most one title or the loop throws ArrayIndexOutOfBoundsException.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.ic_launcher,
         };
    private int[] mIconSelectIds = {
            R.mipmap.ic_launcher,
         };

    /**
     * The Bundle is empty; nothing in this fragment reads arguments back.
     */
    public static SchoolCardScrollableFragmentHN newInstance() {
        final Bundle args = new Bundle();
        final SchoolCardScrollableFragmentHN fragment = new SchoolCardScrollableFragmentHN();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_scrollable_school_card_hn;
    }

    @Override
    protected void baseInitView() {
        super.baseInitView();
        // These findView calls use the generic override below, so the target type comes from the
        // variable being assigned.
        final ScrollableLayout layout = findView(mRootView, R.id.scrollable_layout);
        final ViewPager header = findView(mRootView, R.id.header_view_pager);
        final ViewPager pager = findView(mRootView, R.id.view_pager);
        final CommonTabLayout library_ctl = findView(mRootView, R.id.library_ctl);
        String[] titles = getResources().getStringArray(R.array.ykt_array2);

        for (int i = 0; i < titles.length; i++) {
            mTabEntities.add(new TabEntity(titles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        //页签
        library_ctl.setTabData(mTabEntities);

        TextView titlebar_content = findView(mRootView, R.id.titlebar_content);
        titlebar_content.setText("一卡通信息");

        ImageButton titlebar_left = findView(mRootView, R.id.titlebar_left);
        titlebar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button closes the hosting activity through AppManager.
                AppManager.getAppManager().removeActivity(getActivity());
            }
        });

        // This one adapter also answers the scroll delegate and the fling listener below, so all
        // three refer to the same page list.
        final ViewPagerAdapter adapter = new ViewPagerAdapter(
                getChildFragmentManager(),
                getResources(),
                fragments()
        );

        pager.setAdapter(adapter);

        // Tab taps move the pager, and page changes move the tab strip, so whichever the user
        // touches, the other follows.
        library_ctl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                pager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                library_ctl.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        pager.setCurrentItem(0);

        // The layout asks the visible page whether it can still scroll in the given direction, so
        // vertical scrolling goes to that page's content first.
        layout.setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate() {
            @Override
            public boolean canScrollVertically(int direction) {
                return adapter.canScrollVertically(pager.getCurrentItem(), direction);
            }
        });

        layout.setOnScrollChangedListener(new OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int y, int oldY, int maxY) {
                final float tabsTranslationY;
                // Below maxY the tab strip stays put; past it the strip is pushed down by the
                // overshoot, for example maxY 400 and y 450 give a translation of 50, which keeps
                // the strip pinned.
                if (y < maxY) {
                    tabsTranslationY = 0F;
                } else {
                    tabsTranslationY = y - maxY;
                }

                library_ctl.setTranslationY(tabsTranslationY);

                // y / 2 is integer division before the float conversion, so y 301 gives 150; the
                // header moves at half speed for a parallax effect.
                header.setTranslationY(y / 2);
            }
        });

        layout.setOnFlingOverListener(new OnFlingOverListener() {
            @Override
            public void onFlingOver(int y, long duration) {
                // Leftover fling distance and duration are handed to the fragment of the current
                // page.
                adapter.getItem(pager.getCurrentItem()).onFlingOver(y, duration);
            }
        });

        // A count of 1 means the header pager only ever shows one HeaderFragment.
        header.setAdapter(new HeaderPagerAdapter(getChildFragmentManager(), 1));
    }

    /**
     * Reuses the ConsumeFragment if the child fragment manager already holds one under this tag,
     * otherwise makes a new one; the cast assumes anything under that tag is a ConsumeFragment.
     */
    private List<BaseFragment> fragments() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag("tag.ConsumeFragment");

        ConsumeFragment consumeFragmentFragment = (ConsumeFragment) (fragment == null ? ConsumeFragment.newInstance() : fragment);

        final List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(consumeFragmentFragment);

        return fragments;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected <V> V findView(View parent, @IdRes int resId) {
        return (V) parent.findViewById(resId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_left:
                AppManager.getAppManager().removeActivity(getActivity());
                break;
        }
    }

    /**
     * Each getItem call creates a new HeaderFragment and passes it the next color from the
     * randomizer.
     */
    private static class HeaderPagerAdapter extends FragmentPagerAdapterExt {

        private final int mCount;
        private final ColorRandomizer mColorRandomizer;

        public HeaderPagerAdapter(FragmentManager fm, int count) {
            super(fm);
            mCount = count;
            mColorRandomizer = new ColorRandomizer(new int[]{
                    0xfff44336, 0xff9c27b0, 0xff3f51b5, 0xff03a9f4, 0xff8bc34a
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

    public static class HeaderFragment extends Fragment {

        /**
         * Argument key under which newInstance stores the color.
         */
        private static final String ARG_COLOR = "arg.Color";

        private LinearLayout cb_ykt_ll;
        private TextView ykt_ye_tv;
        private TextView zkye_tv;
        private TextView cbye_tv;
        private TextView card_customerid, card_asn, card_eoutid, card_ecode, card_opendt, card_updatedt, card_downdt, card_updateflag;

        public static HeaderFragment newInstance(int color) {
            final Bundle args = new Bundle();
            args.putInt(ARG_COLOR, color);

            final HeaderFragment fragment = new HeaderFragment();
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * At construction the fragment is not attached, so getActivity() gives null here; onCreate
         * sets mContext again once an activity exists.
         */
        private Context mContext = getActivity();

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            mContext = getActivity();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Inflated with a null parent, so the root view gets no layout params from a
            // container.
            final View header = inflater.inflate(R.layout.fragment_school_card_header_hn, null);

            cb_ykt_ll = (LinearLayout) header.findViewById(R.id.cb_ykt_ll);
            ykt_ye_tv = (TextView) header.findViewById(R.id.ykt_ye_tv);
            zkye_tv = (TextView) header.findViewById(R.id.zkye_tv);
            cbye_tv = (TextView) header.findViewById(R.id.cbye_tv);

            // The main balance is read from the "yktye" preference.
            zkye_tv.setText(Preferences.getSharedPreferences(mContext, "yktye"));

            // "-1" is the default when no "cbyktye" value is stored; then the main balance is
            // labeled "余额" and the second balance row is not shown. Otherwise that row is made
            // visible with the stored value.
            if ("-1".equals(Preferences.getSharedPreferences(mContext, "cbyktye", "-1"))) {
                ykt_ye_tv.setText("余额");
            } else {
                cb_ykt_ll.setVisibility(View.VISIBLE);
                cbye_tv.setText(Preferences.getSharedPreferences(mContext, "cbyktye"));
            }

            card_customerid = (TextView) header.findViewById(R.id.card_customerid);
            card_asn = (TextView) header.findViewById(R.id.card_asn);
            card_eoutid = (TextView) header.findViewById(R.id.card_eoutid);
            card_ecode = (TextView) header.findViewById(R.id.card_ecode);
            card_opendt = (TextView) header.findViewById(R.id.card_opendt);
            card_updatedt = (TextView) header.findViewById(R.id.card_updatedt);
            card_downdt = (TextView) header.findViewById(R.id.card_downdt);
            card_updateflag = (TextView) header.findViewById(R.id.card_updateflag);

            return header;

        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // The request goes out here, after onCreateView has bound the text views that the
            // handler writes to.
            getData();
        }

        /**
         * 获取卡片信息
         */
        public void getData() {
            // Request parameters: the "m" endpoint path and the stored token.
            HashMap<String, String> params = new HashMap<>();
            params.put("m", "zhxyXyfwYktFkxx/interfaceGetAllNotice?");
            params.put("token", Preferences.getZhxyToken(mContext));
            // The class name passed here matches the CardDetailResult cast in the handler, which
            // expects what == 1 and a non-null obj.
            UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.student.bean.CardDetailResult");
        }

        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The result code picks the outcome. "1" only logs a data error. "200" asks the
                // user to log in again. Any other code fills the views from the first bean if the
                // list is non-empty; for example, code "0" with two beans shows only the first.
                if (msg.what == 1 && msg.obj != null) {
                    CardDetailResult result = (CardDetailResult) msg.obj;
                    if ("1".equals(result.getCode())) {
                        Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                    } else {
                        List<CardDetailBean> beanList = result.getResult();
                        if ("200".equals(result.getCode())) {
                            MyUtils.tipLogin(mContext);
                        } else {
                            if (beanList != null && beanList.size() > 0) {
                                CardDetailBean bean = beanList.get(0);
                                card_customerid.setText(MyUtils.getTYString(bean.getCustomerid()));
                                card_asn.setText(MyUtils.getTYString(bean.getAsn()));
                                card_eoutid.setText(MyUtils.getTYString(bean.getOutid()));
                                // These four lines put the value into a formatted string resource;
                                // the three lines above set the raw value directly.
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

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Drops messages already queued on the handler so they are not handled after the
            // fragment is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
