/*
 * Supplies a ViewPager with four fixed banner images, inflating one page per position and removing
 * it again when the pager discards it.
 */
package com.green.weclass.mvc.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.green.weclass.R;

public class BannerAdapter extends PagerAdapter{
	private static final int[] BANNERS=new int[]{
		R.drawable.banner1,
		R.drawable.banner2,
		R.drawable.banner3,
		R.drawable.banner4
	};
	public BannerAdapter(Context mContext) {
		super();
	}

	@Override
	public int getCount() {
		return BANNERS.length;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Each page's key is the inflated view itself, so a page matches its key only by identity.
		return arg1==arg0;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View myView=LayoutInflater.from(container.getContext()).inflate(R.layout.banners_item, null);
		myView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		ImageView banner_img=(ImageView)myView.findViewById(R.id.banner_img);
		// getCount keeps positions within 0 to 3, so the modulo leaves the index unchanged; a
		// position of 5 would map to banner2.
		banner_img.setImageResource(BANNERS[position%BANNERS.length]);
		// The page is added to the container here, and destroyItem later removes that same view.
		container.addView(myView);
		return myView;
	}

}
