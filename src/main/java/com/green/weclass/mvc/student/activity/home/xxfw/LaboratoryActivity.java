/*
 * Shows seven pages of LaboratoryFragment beside a wheel of seven weekday labels. The fragments
 * are numbered 1 to 7, and each gets the id from the launching intent. The two widgets stay in
 * step: selecting a page moves the wheel to the same index, and a finished wheel scroll moves the
 * pager. initView builds everything. onResume runs it again when the TokenFailure preference reads
 * "2", after resetting that flag to "0".
 */
package com.green.weclass.mvc.student.activity.home.xxfw;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelScrollListener;
import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.activity.home.xxfw.fragment.LaboratoryFragment;
import com.green.weclass.mvc.student.adapter.CusFragmentsPageAdapter;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

public class LaboratoryActivity extends BaseActivity {
        private ViewPager laboratory_vp;
        private AbstractWheel mins;
        /**
         * Read from the intent extra "id" when the content view is set, and passed unchanged to
         * every fragment. getStringExtra yields null when the extra is absent.
         */
        private String id;

        @Override
        public int getLayoutId() {
                return R.layout.activity_laboratory;
        }

        @Override
        public void baseSetContentView(Bundle savedInstanceState) {
                this.id = getIntent().getStringExtra("id");
                initView();
        }


        @Override
        protected void onDestroy() {
                super.onDestroy();
        }


        private void initView() {

                setTextView("实验室时间");
                laboratory_vp = (ViewPager) findViewById(R.id.laboratory_vp);
                List<Fragment> list = new ArrayList<>();
                // Fragments get day numbers 1 to 7, while the pager and wheel use indexes 0 to 6,
                // so page i holds day i + 1.
                for (int i = 1; i < 8; i++) {
                        list.add(new LaboratoryFragment(this, i, this.id));
                }
                CusFragmentsPageAdapter cusFragmentsPageAdapter = new CusFragmentsPageAdapter(getSupportFragmentManager(), list);
                laboratory_vp.setAdapter(cusFragmentsPageAdapter);

                laboratory_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {

                        }

                        @Override
                        public void onPageSelected(int i) {
                                // Mirrors the pager into the wheel. mins is looked up further
                                // down, before the initial page jump at the end of initView can
                                // select a page.
                                mins.setCurrentItem(i);
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                });

                mins = (AbstractWheel) findViewById(R.id.lab_mins);
                mins.addScrollingListener(new OnWheelScrollListener() {
                        @Override
                        public void onScrollingStarted(AbstractWheel wheel) {
                        }

                        @Override
                        public void onScrollingFinished(AbstractWheel wheel) {
                                // Acting only when scrolling stops avoids paging on every
                                // intermediate wheel position. Wheel index i selects page i.
                                laboratory_vp.setCurrentItem(mins.getCurrentItem());
                        }
                });

                // The seven labels line up with the seven fragments, Monday at index 0 through
                // Sunday at index 6.
                ArrayWheelAdapter<String> wheelAdapter = new ArrayWheelAdapter<>(this, new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"});
                wheelAdapter.setItemResource(R.layout.wheel_text_centered);
                wheelAdapter.setItemTextResource(R.id.text);
                mins.setViewAdapter(wheelAdapter);
                wheelAdapter.setTextColor(MyUtils.getColor(mContext, R.color.lib_blue));
                // Opens on page getWeek() - 2 only when that is positive. A value of 4 selects
                // page 2, the third fragment; 2 or less leaves the pager on page 0.
                if (MyUtils.getWeek() - 2 > 0) {
                        laboratory_vp.setCurrentItem(MyUtils.getWeek() - 2);
                }
        }

        @Override
        protected void onResume() {
                super.onResume();

                // The flag is reset before rebuilding, so a later resume rebuilds again only if
                // something sets it to "2" once more.
                if ("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {

                        Preferences.setSharedPreferences(mContext, "TokenFailure", "0");

                        initView();
                }
        }

}
