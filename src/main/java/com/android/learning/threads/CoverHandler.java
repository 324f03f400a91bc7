/*
 * Applies a downloaded cover image to one of a list of image views on the handler's thread, or
 * shows a load-failure toast when told there is no SD card.
 */
package com.android.learning.threads;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.Toast;

import com.tb.emoji.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CoverHandler extends Handler {

	private ArrayList<ImageView> imgViews = null;
	private HashMap<String, Drawable> bits = null;
	private Activity context = null;

	public CoverHandler(Activity context, ArrayList<ImageView> imgViews, HashMap<String, Drawable> bits) {
		this.imgViews = imgViews;
		this.bits = bits;
		this.context = context;
	}

	public void handleMessage(Message msg) {
		int id = msg.what;
		// 48 表示没有SD卡
		if (id != 48) {
			// Any what other than 48 is an index into imgViews. That view's tag is the URL key
			// into bits, and a missing drawable leaves the view unchanged.
			ImageView view = imgViews.get(id);
			String url = (String) view.getTag();
			Drawable dw = bits.get(url);
			if (dw != null) {
				view.setImageDrawable(dw);
			}
		} else {
			Toast.makeText(context, R.string.learning_image_load_fail, Toast.LENGTH_SHORT).show();
		}

	}
}
