/*
 * Builds and shows a popup holding an optional title and one button per configured string, all
 * sharing one click listener. The setters only store the title, texts, listener and background in
 * fields, and show reads them when it runs, so they must be called before show to take effect.
 * Each show inflates a fresh layout and replaces the held PopupWindow, which dismiss then closes.
 */
package com.android.learning.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.learning.R;

import java.util.ArrayList;

public class PopButtonWindow {
	private View parent;
	private PopupWindow popWindow;
	private Context context;
	private int popWidth;
	private String title_text;
	/**
	 * Null makes show fall back to the default popup background resource.
	 */
	private Drawable backGround = null;
	/**
	 * Replaced wholesale by setText; a null list makes show add no buttons at all.
	 */
	private ArrayList<String> btnTextStrs = new ArrayList<String>();
	private View.OnClickListener listener;

	public PopButtonWindow(Context ctx, View aParent, int width) {
		context = ctx;
		parent = aParent;
		popWidth = width;
	}

	public void setListener(View.OnClickListener l) {
		listener = l;
	}

	public void setText(ArrayList<String> texts) {
		btnTextStrs = texts;
	}

	public void setTitle(String title) {
		title_text = title;
	}

	public void setBackground(int resid) {
		backGround = context.getResources().getDrawable(resid);
	}

	/**
	 * Shows the popup. A gravity of -1 anchors it as a drop-down below the
	 * parent view; any other value places it at that gravity and offset.
	 */
	public void show(int gravity, int x_off, int y_off) {
		final LayoutInflater inflater = LayoutInflater.from(context);
		final View vPopupWindow = inflater.inflate(
				R.layout.popbutton_window_layout, null);

		TextView todo_button_title = (TextView) vPopupWindow
				.findViewById(R.id.todo_button_title);
		// A null or empty title hides the title view, so no blank row appears above the buttons.
		if (todo_button_title == null || title_text == null
				|| "".equals(title_text)) {
			todo_button_title.setVisibility(View.GONE);
		} else {
			todo_button_title.setVisibility(View.VISIBLE);
			todo_button_title.setText(title_text);
		}

		if (btnTextStrs != null) {
			LinearLayout todo_button_content = (LinearLayout) vPopupWindow
					.findViewById(R.id.todo_button_content);
			for (int B = 0; B < btnTextStrs.size(); B++) {
				Button btn = new Button(context);
				// The id equals the button's index in the text list, so the shared listener can
				// call getId to tell which entry was clicked; the third string gets id 2.
				btn.setId(B);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT, 1);
				params.setMargins(0, 5, 0, 5);
				btn.setLayoutParams(params);
				btn.setBackgroundDrawable(context.getResources().getDrawable(
						R.drawable.popwindow_button_normal));
				btn.setText(btnTextStrs.get(B));
				btn.setTextColor(Color.WHITE);
				btn.setTextSize(18);
				btn.setTypeface(Typeface.DEFAULT_BOLD);
				btn.setOnClickListener(listener);
				todo_button_content.addView(btn);
			}
		}

		popWindow = new PopupWindow(vPopupWindow, popWidth,
				LinearLayout.LayoutParams.WRAP_CONTENT, true);
		popWindow.setFocusable(true);
		// Outside touches close the window because a background drawable is always set just below.
		popWindow.setOutsideTouchable(true);
		if (null == backGround) {
			popWindow.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.nowifi_bg));
		} else {
			popWindow.setBackgroundDrawable(backGround);
		}

		if (-1 == gravity) {
			popWindow.showAsDropDown(parent, x_off, y_off);
		} else {
			popWindow.showAtLocation(parent, gravity, x_off, y_off);
		}
	}

	public void dismiss() {
		// Guards against dismiss before any show; only the most recently shown window is closed.
		if (null != popWindow) {
			popWindow.dismiss();
		}
	}
}
