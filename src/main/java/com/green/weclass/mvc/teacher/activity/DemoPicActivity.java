/*
 * Shows a swipeable pager of demo images, choosing one of two image-resource arrays from MyUtils
 * by the "TYPE" intent extra. baseSetContentView builds a DemoPicAdapter over the chosen array and
 * attaches it to the bound pager at the first page. The adapter inflates one page view per image
 * id up front and hands those same cached views to the pager as pages are created and destroyed.
 */
package com.green.weclass.mvc.teacher.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.other.cusView.NoScrollViewPager;
import com.green.weclass.other.utils.MyUtils;

import java.util.ArrayList;

/**
 * Description:演示图片
 */

public class DemoPicActivity extends BaseActivity {
    /**
     * Filled by DemoPicActivity_ViewBinding from R.id.deme_pic_nvp.
     */
    @BindView(R.id.deme_pic_nvp)
    NoScrollViewPager demePicNvp;

    private DemoPicAdapter mAdapter;

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        setTextView("演示图片");
        // Only the exact string "0" selects WXPAGES. Any other value, including a missing extra
        // (null), falls through to ZFBPAGES, and "0".equals(type) keeps the null case from
        // throwing.
        String type = getIntent().getStringExtra("TYPE");
        if ("0".equals(type))
            mAdapter = new DemoPicAdapter(mContext, MyUtils.WXPAGES);
        else
            mAdapter = new DemoPicAdapter(mContext, MyUtils.ZFBPAGES);
        demePicNvp.setAdapter(mAdapter);
        demePicNvp.setCurrentItem(0);
        demePicNvp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.demo_pic_lauout;
    }

    class DemoPicAdapter extends PagerAdapter {
        private Context mContext;
        private int[] WXPAGES;
        private LayoutInflater mInflater;
        private ArrayList<View> view_lists;

        /**
         * Inflates one item view per image id, so getCount equals the array length and an empty
         * array gives a pager with no pages. Views are inflated with a null parent because the
         * pager adds them itself in instantiateItem.
         */
        public DemoPicAdapter(Context context, int[] WXPAGES) {
            mContext = context;
            this.WXPAGES = WXPAGES;
            mInflater = LayoutInflater.from(context);
            view_lists = new ArrayList<>();
            for (int i = 0; i < WXPAGES.length; i++) {
                view_lists.add(mInflater.inflate(R.layout.demo_pic_item_lauout, null));
            }
        }

        @Override
        public int getCount() {
            return view_lists.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key object.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Reuses the view cached for this position instead of inflating a new one. destroyItem
            // removes that same instance, so the page can be added again later without still
            // having a parent.
            View view = view_lists.get(position);
            ImageView demo_pic_item_img = (ImageView) view.findViewById(R.id.demo_pic_item_img);
            container.addView(view);
            // The image is set each time the page is instantiated, from the array entry at the
            // same index as the view.
            demo_pic_item_img.setImageResource(WXPAGES[position]);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(view_lists.get(position));
        }
    }
}
