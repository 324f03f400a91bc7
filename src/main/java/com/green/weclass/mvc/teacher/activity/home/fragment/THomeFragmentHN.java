/*
 * Builds a variant of the teacher home screen with a different title array, a different set of
 * grid fragments and a different order of service types. The banner at the top advances every few
 * seconds, and the main pager loops through its service pages with dots marking the current one.
 * baseInitView binds the views and calls iniVariable and then initListerer. The banner runnable is
 * scheduled in onResume and removed in onPause, so the handler field exists only while the
 * fragment is resumed.
 */
package com.green.weclass.mvc.teacher.activity.home.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseFragment;
import com.green.weclass.mvc.student.adapter.SearchPageAdapter;
import com.green.weclass.mvc.student.bean.HomeItems;
import com.green.weclass.mvc.teacher.adapter.BannerAdapter;
import com.green.weclass.other.cusView.MaterialIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

//首页
@SuppressLint("ValidFragment")
public class THomeFragmentHN extends BaseFragment {
    /**
     * Delay in milliseconds before the first banner step and between later steps.
     */
    private int DELYED = 4000;  // 指定延迟时间
    private Handler handler;
    private ViewPager banner_viewPager;
    private ViewPager vp_home_main;
    private LinearLayout vp_dot_ll;
    private List<ImageView> dots;//点集合


    /**
     * Re-posts itself first, then moves the banner one page forward, wrapping from index 3 to 0.
     * The banner therefore cycles through four positions, and a caught exception from
     * setCurrentItem does not stop the cycle.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // 指定延迟后运行
                handler.postDelayed(this, DELYED);
                int i = banner_viewPager.getCurrentItem();//获取当前条目
                if(i == 3){
                    i = 0;
                }else{
                    i ++;
                }
                banner_viewPager.setCurrentItem(i);//设置当前条目
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("exception...");
            }
        }
    };

    @Override
    protected void baseInitView() {
        super.baseInitView();
        vp_home_main = (ViewPager) mRootView.findViewById(R.id.vp_home_main);
        vp_dot_ll = (LinearLayout) mRootView.findViewById(R.id.vp_dot_ll);
        MaterialIndicator indicator = (MaterialIndicator) mRootView.findViewById(R.id.banner_indicator);
        banner_viewPager = (ViewPager) mRootView.findViewById(R.id.banner_viewPager);
        //设置图片轮播
        banner_viewPager.setAdapter(new BannerAdapter(mContext));
        //设置页面监听器
        banner_viewPager.addOnPageChangeListener(indicator);
        //adapter本质是个观察者，添加一個onserver...选择性,将viewpager的adapter和indicator的adatper绑定到一起
        indicator.setAdapter(banner_viewPager.getAdapter());


        // Order matters: the views must already be found, the pages and dots must exist before the
        // listener that updates them is attached.
        iniVariable();
        initListerer();
    }

    private void iniVariable() {
        dots = new ArrayList<>();
        // Always six dots with 8dp size and 8dp left margin; dot 0 starts focused because the
        // pager opens on page 1 below.
        for (int i = 0; i < 6; i++) {
            ImageView iv = new ImageView(mContext);
            if (i == 0) {
                iv.setImageResource(R.drawable.dot_focused);
            } else {
                iv.setImageResource(R.drawable.dot_normal);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_8dp),
                    mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_8dp));
            layoutParams.setMargins(mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_8dp),
                    0, 0, 0);
            iv.setLayoutParams(layoutParams);
            vp_dot_ll.addView(iv);
            dots.add(iv);
        }

        List<Fragment> fragmentList = new ArrayList<>();
        // Titles come from homevp_zy_arrays, and each grid is a THomeGridFragmentHN fed by this
        // class's getMaps.
        String[] mArrTitle = getResources().getStringArray(R.array.homevp_zy_arrays);
        // Leading copy at index 0 duplicates the last real grid (last title, type length-2), so a
        // swipe left from page 1 has a page to show.
        fragmentList.add(new THomeGridFragmentHN(mArrTitle[mArrTitle.length - 1], getMaps(mArrTitle.length - 2)));
        // Title 0 maps to the start page and title i to a grid of type i-1; for example, title 1
        // gets type 0, which here is the in-school service set.
        for (int i = 0; i < mArrTitle.length; i++) {
            if (i == 0) {
                fragmentList.add(new THomeStartFragment());
            } else {
                fragmentList.add(new THomeGridFragmentHN(mArrTitle[i], getMaps(i - 1)));
            }
            // Indexes dots by title position, so the title array must not exceed the six dots
            // built above.
            dots.get(i).setVisibility(View.VISIBLE);//显示
        }
        // Trailing copy of the start page, paired with the leading copy so that swiping past
        // either end can be redirected.
        fragmentList.add(new THomeStartFragment());
        SearchPageAdapter mSearchPageAdapter = new SearchPageAdapter(getChildFragmentManager(),
                fragmentList);
        vp_home_main.setAdapter(mSearchPageAdapter);
        // Starts on the first real page without animation instead of the leading copy.
        vp_home_main.setCurrentItem(1, false);
    }


    // 0,校内服务,1,系统服务,2,教学服务,3,信息采集,4,大数据服务
    public TreeMap<Integer, Object> getMaps(int type) {
        // Type order here differs from THomeFragment: 0 is in-school, 1 system, 2 teaching, 3
        // information collection, and anything else is big data. Entries are paired by index,
        // title[i] with iconId[i].
        String[] title;
        int[] iconId;
        if (type == 0) {
            //校内服务
            title = getResources().getStringArray(R.array.home_in_school_hn_service_arrays);
            iconId = new int[]{
                    R.drawable.oa_remind,
                    R.drawable.oa_notice,
                    R.drawable.icon_work,
                    R.drawable.icon_document_circulation,
                    R.drawable.icon_workflow,
                    R.drawable.icon_job_log,
                    R.drawable.icon_check_work_attendance,
                    R.drawable.icon_school_mybook,
                    R.drawable.icon_school_card,
                    R.drawable.icon_meeting,
                    R.drawable.icon_school_qj,
                    R.drawable.icon_assets,
                    R.drawable.icon_salary,
                    R.drawable.icon_insurance_information,
                    R.drawable.icon_provident_fund,
                    R.drawable.icon_school_car,
                    R.drawable.icon_jrcp,
                    R.drawable.icon_lhkh,
                    R.drawable.icon_wjsb,
                    R.drawable.icon_wsbx,
                    R.drawable.icon_ctgl,
                    R.drawable.icon_wsbx,
                    R.drawable.oa_email};
        } else if (type == 1) {
            //系统服务
            title = getResources().getStringArray(R.array.home_system_service_arrays);
            iconId = new int[]{R.drawable.icon_notice,
                    R.drawable.icon_myricheng,
                    R.drawable.icon_contacts1,
                    R.drawable.icon_sys_msg,
                    R.drawable.icon_communicate,
                    R.drawable.icon_per_room,
                    R.drawable.icon_elc_doc,
                    R.drawable.icon_sys_webnet,
                    R.drawable.icon_sys_search,
                    R.drawable.icon_sys_bbs,
                    R.drawable.icon_lost_or_found,
                    R.drawable.icon_school_map};
        } else if (type == 2) {
            //教学服务
            title = getResources().getStringArray(R.array.home_teaching_service_arrays);
            iconId = new int[]{R.drawable.icon_xyzx,
                    R.drawable.icon_tzgg,
                    R.drawable.icon_outnews,
                    R.drawable.icon_school_ky,
                    R.drawable.icon_school_sx,
                    R.drawable.icon_school_sechand,
                    R.drawable.icon_my_collect
            };
        } else if (type == 3) {
            //信息采集
            title = getResources().getStringArray(R.array.home_information_service_arrays);
            iconId = new int[]{R.drawable.icon_lessons,
                    R.drawable.icon_invigilator,
                    R.drawable.icon_teaching_achievement,
                    R.drawable.icon_graduation_design_guidance,
                    R.drawable.teach_works,
                    R.drawable.my_postgraduate,
                    R.drawable.my_reward,
                    R.drawable.icon_scientific_research,
                    R.drawable.icon_research_funds,
                    R.drawable.icon_achievements,
                    R.drawable.icon_academic_activities};
        } else {
            //大数据服务
            title = getResources().getStringArray(R.array.home_data_service_arrays);
            iconId = new int[]{R.drawable.icon_school_intelligence_information,
                    R.drawable.icon_student_information,
                    R.drawable.icon_faculty_of_information,
                    R.drawable.icon_teaching_information,
                    R.drawable.icon_scientific_research_information,
                    R.drawable.icon_book_information,
                    R.drawable.icon_ic_card_information,
                    R.drawable.icon_energy_consumption_information};
        }
        // Keys follow the positions 0..n-1, so the map's ascending order equals the string-array
        // order used by the grid.
        TreeMap<Integer, Object> gvMaps = new TreeMap<>();
        for (int i = 0; i < title.length; i++) {
            HomeItems item = new HomeItems();
            item.setName(title[i]);
            item.setImaSrc(iconId[i]);
            // Every item starts with an empty unread-count string.
            item.setNoreadCount("");
            gvMaps.put(i, item);
        }
        return gvMaps;
    }


    /**
     * 初始化监听
     */
    private void initListerer() {
        vp_home_main.addOnPageChangeListener(new MyPagerOnPageChangeListener());
    }

    //Viewpager滑动监听
    private class MyPagerOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Dot currently shown as focused, initially 0 to agree with iniVariable.
         */
        private int oldPosition = 0;
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // The pager has eight pages, with real pages 1..6 mapping to dots 0..5. Selecting the
            // leading copy (0) jumps to its twin, page 6, and focuses dot 5. Selecting the
            // trailing copy (7) jumps to page 1 and leaves newPosition at 0. Otherwise the dot is
            // the page minus one; for example, page 4 focuses dot 3.
            int newPosition = 0;
            if(arg0 == 0){
                vp_home_main.setCurrentItem(6,false);
                newPosition = 5;
            }else if(arg0 == 7){
                vp_home_main.setCurrentItem(1,false);
            }else {
                newPosition = arg0 - 1;//去掉第0个，和最后一个占位
            }
            //设置图片滚动指示文字
            dots.get(oldPosition).setImageResource(R.drawable.dot_normal);
            dots.get(newPosition).setImageResource(R.drawable.dot_focused);
            // 把当前的索引赋值给前一个索引变量, 方便改变前一个图片的状态.
            oldPosition = newPosition;
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Only a missing handler starts the timer, so repeated onResume calls without an onPause
        // keep a single loop running.
        if(null == handler){
            handler = new Handler();
            // 延迟后交给handler处理
            handler.postDelayed(runnable, DELYED);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(null != handler){
            // Cancels the queued tick; with the field cleared, onResume will create a new handler
            // and start over.
            handler.removeCallbacks(runnable);
            handler = null;
        }
    }


    @Override
    protected int getContentLayout() {
        // Inflates the same layout resource as THomeFragment, so both screens need the same view
        // ids.
        return R.layout.fragment_home_t;
    }
}
