/*
 * Builds a popup anchored at the bottom of the screen, with a select-all label and a delete label,
 * and shares one instance per calling activity through getInstance. The constructor runs
 * initPopupWindow, which inflates the layout, routes clicks on both labels to this object's
 * onClick, and sets up a focusable window that can be touched outside. showPopupWindow and dismiss
 * act only when the window's showing state calls for it. setDeleteCount rewrites the delete label.
 */
package com.android.learning.widgets;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.learning.utils.Tools;
import com.green.weclass.R;

public class DownloadPopupWindow implements View.OnClickListener {
	public static final int SELECTED = 1;
	public static final int DELETE = 2;
	/**
	 * Static shared instance that keeps the last activity given to getInstance until a different
	 * activity replaces it.
	 */
	private static DownloadPopupWindow popupWindow=null;
	private View  applyview;
	private PopupWindow applywindow;
	private Activity activity;
	private TextView allTV,deleteTV;
	private RefreshViewListener listener;
	private int popwindowWidth;
	
    public interface RefreshViewListener{
    	/**
    	 * 刷新视图
    	 * @param type：刷新的类型
    	 */
    	void refresh(int type);
    }
    
	/**
	 * The window is built at once because isShowing, showPopupWindow, dismiss and setDeleteCount
	 * all use fields that initPopupWindow sets.
	 */
	public DownloadPopupWindow(Activity activity, RefreshViewListener listener) {
		super();
		this.activity = activity;
		this.listener = listener;
		initPopupWindow();
	}
	
	/**
	 * Returns one shared instance, rebuilt whenever a different activity asks for it; the listener
	 * of later calls from the same activity is ignored.
	 */
	public static DownloadPopupWindow getInstance(Activity activity, RefreshViewListener listener){
		if (popupWindow == null || popupWindow.activity != activity) {
			popupWindow = new DownloadPopupWindow(activity,listener);
		}
		return popupWindow;
	}
	
	public boolean isShowing(){
		return applywindow.isShowing();
	}

	public void initPopupWindow() {
		// Width from Tools for this activity with factor 1.0f, reused as the popup width each time
		// it is shown.
		popwindowWidth = Tools.getMetricViewWidth(activity, 1.0f);
		applyview = LayoutInflater.from(activity).inflate(
				2130903150, null);
		allTV = (TextView) applyview.findViewById(R.id.download_all_select);
		deleteTV = (TextView)applyview.findViewById(R.id.download_delete);
		allTV.setOnClickListener(this);
		deleteTV.setOnClickListener(this);
		// The window gets no size here; its size is applied only by the update call in
		// showPopupWindow.
		applywindow = new PopupWindow(applyview);
		applywindow.setAnimationStyle(2131361824);
		applywindow.setFocusable(true);
		applywindow.setBackgroundDrawable(null);
		applywindow.setOutsideTouchable(true);
		applywindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
				AlphaAnimation anima = new AlphaAnimation(1f, 0f);
				anima.setDuration(300);
			}
		});
	}
	
	
	public void setDeleteCount(int count){
		// The count is turned into a string and passed as the format argument of the
		// learning_delete_count resource.
		deleteTV.setText(activity.getString(R.string.learning_delete_count, String.valueOf(count)));
	}

	public void showPopupWindow(View widget) {
		// 如果窗口还没有显示
		if (!applywindow.isShowing()) {
			// Centred at the bottom of widget's window with zero offsets; update then sets the
			// width to popwindowWidth and the height to wrap its content.
			applywindow.showAtLocation(widget, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			applywindow.update(0, 0, popwindowWidth, LayoutParams.WRAP_CONTENT);
		}
	}
	
	public void dismiss(){
		if(applywindow.isShowing()){
    		applywindow.dismiss();
    	}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}
}
