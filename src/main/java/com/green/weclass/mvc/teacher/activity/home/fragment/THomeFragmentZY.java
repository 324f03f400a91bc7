/*
 * Builds the teacher home screen from two pagers: a banner pager that flips itself on a timer with
 * an indicator, and a main pager of service grids that wraps around without end. baseInitView
 * wires the banner, then iniVariable creates six page dots and the main pager's fragments, giving
 * each grid a title and an item map from getMaps. initListerer then attaches the listener that
 * moves the focused dot and jumps across the padding pages at either end. onResume starts the
 * banner timer and onPause stops it, and the runnable reposts itself through the shared handler
 * field.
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
import com.green.weclass.other.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 教师首页fragment
 */
@SuppressLint("ValidFragment")
public class THomeFragmentZY extends BaseFragment {
    private ViewPager vp_home_main,banner_viewPager;
    private LinearLayout vp_dot_ll;
    /**
     * Page dots shown in vp_dot_ll; dot k stands for real page k of the main pager, so pager index
     * 1 lights dot 0.
     */
    private List<ImageView> dots;
    /**
     * Non-null only between onResume and onPause; the runnable reposts through it, and onResume
     * uses null to tell whether the banner loop is already running.
     */
    private Handler handler;
    /**
     * Banner interval in milliseconds, used for the first post in onResume and for every repost.
     */
    private int DELYED=4000;
    @Override
    protected void baseInitView() {
        super.baseInitView();
        vp_home_main= (ViewPager) mRootView.findViewById(R.id.vp_home_main);
        vp_dot_ll= (LinearLayout) mRootView.findViewById(R.id.vp_dot_ll);
        //底部导航
        MaterialIndicator materialIndicator= (MaterialIndicator) mRootView.findViewById(R.id.banner_indicator);
        banner_viewPager= (ViewPager) mRootView.findViewById(R.id.banner_viewPager);
        // The adapter must be set here before getAdapter below hands it to the indicator.
        banner_viewPager.setAdapter(new BannerAdapter(mContext));
        //以下两句是使用底部导航
        banner_viewPager.addOnPageChangeListener(materialIndicator);
        materialIndicator.setAdapter(banner_viewPager.getAdapter());
        // The listener is attached only after iniVariable has moved the main pager to index 1, so
        // that first jump never reaches onPageSelected and dot 0 is focused directly instead.
        iniVariable();
        initListerer();
    }
    // 轮播图自动翻页，到第4页后回到第1页
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Reposting before the page change keeps the loop alive even if the page change
                // throws, since the catch only logs.
                handler.postDelayed(this, DELYED);
                int currentItem = banner_viewPager.getCurrentItem();
                // Example: from banner index 3 the next index is 0; from index 1 it is 2.
                if(currentItem==3){
                    currentItem=0;
                }else{
                    currentItem++;
                }
                banner_viewPager.setCurrentItem(currentItem);
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("exception...");
            }
        }
    };
    private void iniVariable() {
        dots = new ArrayList<>();
        // Six dots are created with dot 0 focused, matching the starting oldPosition of the
        // listener; width, height and left margin all come from the 8dp dimension.
        for (int i=0;i<6;i++){
            ImageView dot=new ImageView(mContext);
            if (i==0){
                dot.setImageResource(R.drawable.dot_focused);
            }else {
                dot.setImageResource(R.drawable.dot_normal);
            }
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams
                    (mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_8dp),
                            mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_8dp));
            layoutParams.setMargins(mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_8dp),0,0,0);
            dot.setLayoutParams(layoutParams);
            vp_dot_ll.addView(dot);
            dots.add(dot);//将小圆点添加到集合中
        }
        // 首尾各加一页，用于循环滑动
        List<Fragment> fragments=new ArrayList<>();
        String[] types=getResources().getStringArray(R.array.homevp_zy_arrays);
        // Pager index 0 copies the last real page, with the same title types[last] and map index
        // types.length-2 that the loop gives it, so swiping left past the start page shows an
        // identical grid before the listener jumps.
        fragments.add(new THomeGridFragmentZY(types[types.length-1],getMaps(types.length-2)));
        // Entry i lands at pager index i+1: entry 0 becomes the start page and entry i>0 a grid
        // with getMaps(i-1). With six entries, indices 2 to 6 get maps 0 to 4, and map 4 comes
        // from getMaps' default case.
        for (int i=0;i<types.length;i++){
            if(i==0){
                fragments.add(new THomeStartFragment());
            }else{
                fragments.add(new THomeGridFragmentZY(types[i],getMaps(i-1)));
            }
            // Only the first types.length dots are made visible, so this index needs the array to
            // hold at most six entries.
            dots.get(i).setVisibility(View.VISIBLE);
        }
        // Trailing copy of the start page, the twin of index 1.
        fragments.add(new THomeStartFragment());
        SearchPageAdapter searchPageAdapter=new SearchPageAdapter(getChildFragmentManager(),fragments);
        vp_home_main.setAdapter(searchPageAdapter);
        // Starting on index 1 without animation skips the leading padding page.
        vp_home_main.setCurrentItem(1,false);
    }
    /**
     * Builds the ordered item table for one grid: position picks a label array and an icon array,
     * and label i is paired with icon i under key i. The icon array must be at least as long as
     * the label array, because both are read with the same index. Any position other than 0 to 3
     * takes the default set.
     */
    public TreeMap<Integer, Object> getMaps(int position) {
        String[] stringArray;
        int[] stringNumb;
        switch (position) {
            case  0:
                // Package type 20 selects a different label array for the same nine icons.
                if(MyUtils.getPackageType(mContext)==20){
                    stringArray = getResources().getStringArray(R.array.home_in_school_sc_service_arrays);
                }else {
                    stringArray = getResources().getStringArray(R.array.home_in_school_zy_service_arrays);
                }
                stringNumb = new int[]{
                        R.drawable.icon_school_mybook, R.drawable.icon_school_card,
                        R.drawable.icon_meeting, R.drawable.icon_school_qj,
                        R.drawable.icon_assets, R.drawable.icon_salary,
                        R.drawable.icon_insurance_information, R.drawable.icon_provident_fund,
                         R.drawable.icon_school_car};
                break;
            case  1:
                stringArray = getResources().getStringArray(R.array.home_system_service_arrays);
                stringNumb = new int[]{
                        R.drawable.icon_notice, R.drawable.icon_myricheng,
                        R.drawable.icon_contacts1, R.drawable.icon_sys_msg,
                        R.drawable.icon_communicate, R.drawable.icon_per_room,
                        R.drawable.icon_elc_doc, R.drawable.icon_sys_webnet,
                        R.drawable.icon_sys_search,
                        R.drawable.icon_lost_or_found,R.drawable.icon_school_map
                        };
                break;
            case  2:
                stringArray = getResources().getStringArray(R.array.home_teaching_service_arrays);
                stringNumb = new int[]{
                        R.drawable.icon_xyzx, R.drawable.icon_tzgg,
                        R.drawable.icon_outnews, R.drawable.icon_school_ky,
                        R.drawable.icon_school_sx, R.drawable.icon_school_sechand,
                        R.drawable.icon_my_collect
                };
                break;
            case  3:
                stringArray = getResources().getStringArray(R.array.home_information_service_arrays);
                stringNumb = new int[]{
                        R.drawable.icon_lessons,R.drawable.icon_invigilator,
                        R.drawable.icon_teaching_achievement, R.drawable.icon_graduation_design_guidance,
                        R.drawable.teach_works, R.drawable.my_postgraduate,
                        R.drawable.my_reward, R.drawable.icon_scientific_research,
                        R.drawable.icon_research_funds, R.drawable.icon_achievements,
                        R.drawable.icon_academic_activities
                };
                break;
            default:
                stringArray = getResources().getStringArray(R.array.home_data_service_arrays);
                stringNumb = new int[]{
                        R.drawable.icon_school_intelligence_information, R.drawable.icon_student_information,
                        R.drawable.icon_faculty_of_information, R.drawable.icon_teaching_information,
                        R.drawable.icon_scientific_research_information, R.drawable.icon_book_information,
                        R.drawable.icon_ic_card_information, R.drawable.icon_energy_consumption_information};
                break;
        }


        // TreeMap keeps the keys 0 to n-1 in ascending order, so items come out in array order.
        TreeMap<Integer, Object> map = new TreeMap<>();
        for (int i=0; i<stringArray.length; i++) {
            HomeItems homeItems=new HomeItems();
            homeItems.setName(stringArray[i]);
            homeItems.setImaSrc(stringNumb[i]);
            homeItems.setNoreadCount("");
            map.put(i, homeItems);
        }
        return map;
    }
    private void initListerer() {
        vp_home_main.addOnPageChangeListener(new MyPagerOnPageChangeListener());
    }
    private class MyPagerOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Index of the currently focused dot; it starts at 0 to match the dot focused in
         * iniVariable.
         */
        private int oldPosition = 0;
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            int currentItem=0;
            // With eight pages (six entries), index 0 is the copy of the last grid and index 7 the
            // copy of the start page. Both jump without animation to their real twin, 6 or 1.
            // Every other index lights dot index-1; for example, index 3 lights dot 2.
            switch (position){
                case 0:
                    currentItem=5;
                    vp_home_main.setCurrentItem(6,false);
                    break;
                case 7:
                    currentItem=0;
                    vp_home_main.setCurrentItem(1,false);
                    break;
                default:
                    currentItem=position-1;
                    break;
            }
            // The old dot is cleared before the new one is focused, so when both are the same dot
            // it ends up focused.
            dots.get(oldPosition).setImageResource(R.drawable.dot_normal);
            dots.get(currentItem).setImageResource(R.drawable.dot_focused);
            oldPosition = currentItem;
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // The null check keeps a second onResume from posting another runnable, which would double
        // the flip rate. new Handler() binds to the calling thread's looper.
        if (handler == null) {
            handler = new Handler();
            handler.postDelayed(runnable, DELYED);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            // Removing the runnable stops the loop, and clearing the field lets the next onResume
            // start a fresh one.
            handler.removeCallbacks(runnable);
            handler = null;
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_home_t;
    }
}
