/*
 * Builds a dropdown list popup from a list of WeekChangBean and hands the chosen bean back through
 * PopWindowsListener. The constructor only stores the data. setPopWindow must run first, because
 * it creates the PopupWindow that expandPop, getmPopupWindow and setTouchInterceptor use.
 */
package com.green.weclass.other.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.green.weclass.mvc.student.bean.WeekChangBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉选择弹窗：type 1 显示名称（没有名称时显示学周），type 2 显示评教轮次
 */
public class PopWindowsUtils {

	private Context mContext;
	private List<WeekChangBean> mList;
	private int type;
	private PopupWindow mPopupWindow;

	public interface PopWindowsListener {
		void onMyItemClickListener(int position, Object object);
	}

	public PopWindowsUtils(Context context, List<WeekChangBean> list, int type) {
		this.mContext = context;
		this.mList = list;
		this.type = type;
	}

	public void setPopWindow(int width, int height, final PopWindowsListener listener) {
		List<String> items = new ArrayList<String>();
		// Labels stay index-aligned with mList, so a clicked position maps to the same bean. Type
		// 2 shows the round name; any other type shows mc, or falls back to the week wrapped as
		// 第…学周 when mc is empty.
		for (WeekChangBean bean : mList) {
			if (type == 2) {
				items.add(MyUtils.getTYString(bean.getPjlcmc()));
			} else if (!TextUtils.isEmpty(bean.getMc())) {
				items.add(bean.getMc());
			} else {
				items.add("第" + MyUtils.getTYString(bean.getXz()) + "学周");
			}
		}
		ListView listView = new ListView(mContext);
		listView.setBackgroundColor(0xFFFFFFFF);
		listView.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, items));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The popup closes before the listener runs, and the listener receives the
				// original bean rather than its label.
				mPopupWindow.dismiss();
				listener.onMyItemClickListener(position, mList.get(position));
			}
		});
		// Focusable, with a transparent background and outside touch enabled, so a tap outside the
		// list dismisses it.
		mPopupWindow = new PopupWindow(listView, width, height, true);
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		mPopupWindow.setOutsideTouchable(true);
	}

	public PopupWindow getmPopupWindow() {
		return mPopupWindow;
	}

	public void setTouchInterceptor(View.OnTouchListener listener) {
		mPopupWindow.setTouchInterceptor(listener);
	}

	/** 在 anchor 下方展开 */
	public void expandPop(View anchor, int yoff) {
		// Acts as a toggle: calling again while the popup is open closes it.
		if (mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		} else {
			mPopupWindow.showAsDropDown(anchor, 0, yoff);
		}
	}
}
