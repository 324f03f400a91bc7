/*
 * Binds inspection-part beans to grid cells for ZhxyRcjcActivity. Each cell inflates
 * list_of_rcjcjcx_item, loads the bean's getBwtb image through Universal Image Loader and shows
 * getBwmc, passed through MyUtils.getTYString, as its label.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.rcjc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ZhxyRcjcJcxBean;
import com.green.weclass.other.utils.MyUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

class ZhxyRcjcAdapter extends BaseRecyclerAdapter {
	final ZhxyRcjcActivity activity;

	public ZhxyRcjcAdapter(ZhxyRcjcActivity activity, List list, Context mContext) {
		super(list, mContext);
		this.activity = activity;
	}

	@Override
	protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
		// 创建一个View
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_rcjcjcx_item, null);
		// Inflating with a null parent leaves the view without layout params, so width
		// MATCH_PARENT and height WRAP_CONTENT are set here.
		v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		v.setBackgroundColor(MyUtils.getColor(mContext, R.color.white));
		// 创建一个ViewHolder
		return new ItemViewHolder(v);
	}

	@Override
	protected void onMyBindViewHolder(MyViewHolder holder, int position) {
		// Only ItemViewHolder cells are bound; any other holder type the base class creates is
		// left untouched.
		if (holder instanceof ZhxyRcjcAdapter.ItemViewHolder) {
			ZhxyRcjcJcxBean itemBean = (ZhxyRcjcJcxBean) getItem(position);
			ImageLoader.getInstance().displayImage(itemBean.getBwtb(), ((ItemViewHolder) holder).rcjcjcx_img,
					MyUtils.getNewsImageOptions(), MyUtils.getImageListener());
			((ItemViewHolder) holder).rcjcjcx_tv.setText(MyUtils.getTYString(itemBean.getBwmc()));
		}
	}

	class ItemViewHolder extends MyViewHolder {
		private ImageView rcjcjcx_img;
		private TextView rcjcjcx_tv;

		public ItemViewHolder(View itemView) {
			// The adapter's click and long-click listeners are passed to each holder when it is
			// created.
			super(itemView, mListener, mLongClickListener);
			rcjcjcx_img = (ImageView) itemView.findViewById(R.id.rcjcjcx_img);
			rcjcjcx_tv = (TextView) itemView.findViewById(R.id.rcjcjcx_tv);
		}
	}
}
