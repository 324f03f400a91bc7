/*
 * Shows a looping loading animation in the centre of a full-size overlay on top of the content
 * area of the activity that hosts a given view. hideLoading2 stops the animation and removes the
 * overlay, and does nothing if called before initLoadingView2 or a second time.
 */
package com.green.weclass.other.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.green.weclass.R;

/**
 * 页面加载时的动画（同 BaseActivity 的加载动画），盖在页面所在的窗口中间，加载完成后移除
 */
public class CommonLoadingUtils {

	private FrameLayout rlLoading;
	private AnimationDrawable animation;

	public void initLoadingView2(View rootView) {
		Context context = rootView.getContext();
		// A view's context may wrap its activity, so base contexts are unwrapped until an Activity
		// is reached; the cast below needs one.
		while (!(context instanceof Activity) && context instanceof ContextWrapper) {
			context = ((ContextWrapper) context).getBaseContext();
		}
		ViewGroup content = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
		ImageView ivLoading = new ImageView(context);
		ivLoading.setBackgroundResource(R.drawable.loading);
		animation = (AnimationDrawable) ivLoading.getBackground();
		animation.setOneShot(false);
		rlLoading = new FrameLayout(context);
		rlLoading.addView(ivLoading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		// The overlay fills android.R.id.content and is added last, so it lies above the page and
		// covers it, with the image centred.
		content.addView(rlLoading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		animation.start();
	}

	public void hideLoading2() {
		if (animation != null && animation.isRunning()) {
			animation.stop();
		}
		// The overlay is removed only while it is still attached to a parent.
		if (rlLoading != null && rlLoading.getParent() != null) {
			((ViewGroup) rlLoading.getParent()).removeView(rlLoading);
		}
	}
}
