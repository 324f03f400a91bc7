package com.green.weclass.other.utils;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.green.weclass.R;

/**
 * 页面内的加载动画（布局中的 rl_loading / iv_loading2，同 BaseActivity）
 */
public class CommonLoadingUtils {

	private View rlLoading;
	private AnimationDrawable animation;

	public void initLoadingView2(View rootView) {
		rlLoading = rootView.findViewById(R.id.rl_loading);
		ImageView ivLoading = (ImageView) rootView.findViewById(R.id.iv_loading2);
		ivLoading.setBackgroundResource(R.drawable.loading);
		animation = (AnimationDrawable) ivLoading.getBackground();
		animation.setOneShot(false);
		rlLoading.setVisibility(View.VISIBLE);
		animation.start();
	}

	public void hideLoading2() {
		if (animation != null && animation.isRunning()) {
			animation.stop();
		}
		if (rlLoading != null) {
			rlLoading.setVisibility(View.GONE);
		}
	}
}
