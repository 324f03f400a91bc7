/*
 * Supplies the six cells of the home grid. Each position indexes four parallel arrays: target
 * activity classes, icons, label strings and background images, so those arrays must keep the same
 * order and length. getLayoutGrid works out one cell size from the application screen size and
 * stores it in vlp. getView gives vlp to each newly inflated cell, so getLayoutGrid has to run
 * before the grid first asks for views if the cells are to get that size.
 */
package com.android.learning.adapters;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.learning.ExamApplication;
import com.android.learning.ui.CourseCenterListActivity;
import com.android.learning.ui.CourseListActivity;
import com.android.learning.ui.ExamMainActivity;
import com.android.learning.ui.ExerciseMainAcitivity;
import com.android.learning.ui.MessageMainActivity;
import com.android.learning.ui.MineHomeActivity;
import com.android.learning.utils.Tools;
import com.green.weclass.R;

/**
 * 首页九宫格适配器
 * 
 */
public class HomeViewAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Resources res = null;

	private Activity ctx = null;

	/**
	 * Entry i belongs to the cell at position i, lining up with entry i of channel_icons,
	 * channel_txts and channel_bgs.
	 */
	public static final Class<?> channel_activitys[] = { CourseListActivity.class,
			CourseCenterListActivity.class, ExerciseMainAcitivity.class,
			ExamMainActivity.class, MessageMainActivity.class,MineHomeActivity.class };

	// 频道图片
	private final int channel_icons[] = { 2130837572,
			2130837573, 2130837575,
			2130837574, 2130837576, 2130837577 };

	// 频道名称
	private final int channel_txts[] = { R.string.learning_my_course, R.string.learning_course_center, 
			R.string.learning_exercise, R.string.learning_exam, R.string.learning_message,R.string.learning_mine};

	// 频道背景色
	private final int channel_bgs[] = { 2130837554,
			2130837555, 2130837557,
			2130837556, 2130837558, 2130837559 };

	/**
	 * Shared by every cell this adapter inflates; stays null until getLayoutGrid runs.
	 */
	private AbsListView.LayoutParams vlp = null;

	public HomeViewAdapter(Activity context) {
		
		this.mInflater = context.getLayoutInflater();
		this.res = context.getResources();
		this.ctx = context;
	}
	
	/**
	 * A cell's width is half the available width and its height is a third of the remaining
	 * height. For example, with a 1080x1920 screen and a density of 3, the margins are 195 and 231
	 * px, giving a width of 885 and a cell width of 442 after integer division. If the decoded
	 * image is 90 px tall and the grid margin is 30 px, the height is 1920-231-90 = 1599, and the
	 * cell height is (1599-30)/3 = 523.
	 */
	public void getLayoutGrid() {
		int[] winSize = new int[2];
		Tools.getWindowSize(ctx);
		int[] screenSize = ExamApplication.getInstance().getScreenSize();
		// 获取底下模块距离底边的距离
		int tabHeight = Tools.dip2px(ctx, 77f);
		// 获取整个应用程序距离左右的距离
		int appWidth = Tools.dip2px(ctx, 65f);
		Log.i("syso", "winSize[0]---"+screenSize[0]);
		Log.i("syso", "winSize[1]---"+screenSize[1]);
		// 获取应用宽度
		winSize[0] = screenSize[0] - appWidth;
		// 获取应用高度
		winSize[1] = screenSize[1] - tabHeight;

		// The bitmap is decoded only for its height, which is subtracted from the available
		// height.
		Bitmap curPtr = BitmapFactory.decodeResource(ctx.getResources(),
				2130837672);
		winSize[1] = winSize[1] - curPtr.getHeight();

		vlp = new AbsListView.LayoutParams(winSize[0] / 2, (winSize[1] - res
				.getDimensionPixelSize(R.dimen.learning_home_grid_margin)) / 3);
	}

	@Override
	public int getCount() {
		// The icon array sets the count, so the activity, label and background arrays must be at
		// least this long.
		return channel_icons.length;
	}

	@Override
	public Object getItem(int position) {
		// The position itself is returned as the item, not an entry from the arrays.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		innerHolder holder = null;
		if (convertView == null) {
			holder = new innerHolder();
			convertView = mInflater.inflate(R.layout.learning_home_view_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.text = (TextView) convertView.findViewById(R.id.text);

			// Layout params are applied only when a cell is first inflated, so recycled cells keep
			// the size they got then.
			convertView.setLayoutParams(vlp);

			convertView.setTag(holder);
		} else {
			holder = (innerHolder) convertView.getTag();
		}

		// Content is bound on every call, so a recycled cell always shows the entry for its
		// current position.
		holder.icon.setBackgroundResource(channel_bgs[position]);
		holder.icon.setImageResource(channel_icons[position]);
		holder.text.setText(res.getString(channel_txts[position]));
		
		return convertView;
	}

	public final class innerHolder {
		public TextView text;
		public ImageView icon;
	}
}
