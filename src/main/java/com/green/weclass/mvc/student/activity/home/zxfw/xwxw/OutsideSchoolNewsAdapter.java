/*
 * Binds OutNewsBean rows for OutsideSchoolNewsActivity: an image that ImageLoader fetches from the
 * activity's picUrl plus the news id, and five text fields. onMyCreateViewHolder builds every row
 * it creates as an ItemViewHolder, and onMyBindViewHolder fills only holders of that type.
 */
package com.green.weclass.mvc.student.activity.home.zxfw.xwxw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.OutNewsBean;
import com.green.weclass.other.utils.MyUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

class OutsideSchoolNewsAdapter extends BaseRecyclerAdapter{
    /**
     * picUrl is read from here at bind time, so the activity's initData must have set it before
     * rows bind.
     */
    final OutsideSchoolNewsActivity outerActivity;

    OutsideSchoolNewsAdapter(OutsideSchoolNewsActivity activity, List data, Context ctx){
        super(data,ctx);
        outerActivity = activity;
    }

	@Override
	protected void onMyBindViewHolder(MyViewHolder holder, int position) {
		// Holders of any other type are left untouched.
		if (holder instanceof ItemViewHolder) {
			OutNewsBean bean=(OutNewsBean) getItem(position);
			// Example: news id 42 loads picUrl + "&id=42".
			ImageLoader.getInstance().displayImage(
					outerActivity.picUrl+"&"+"id="+bean.getId(),
					((ItemViewHolder)holder).outside_school_news_img,
					MyUtils.getNewsImageOptions(),
					MyUtils.getImageListener());
			((ItemViewHolder)holder).outside_school_news_bt.setText(MyUtils.getTYString(bean.getNewsbt()));
			((ItemViewHolder)holder).outside_school_news_newsgy.setText(MyUtils.getTYString(bean.getNewszy()));
			((ItemViewHolder)holder).outside_school_news_ly.setText(MyUtils.getTYString(bean.getLy()));
			((ItemViewHolder)holder).outside_school_news_xwlx.setText(MyUtils.getTYString(bean.getXwlx()));
			((ItemViewHolder)holder).outside_school_news_fbsj.setText(MyUtils.getTYString(bean.getFbsj()));
		}
	}

	@Override
	protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
			// Inflating with a null root drops the layout's own root params, so full width and
			// wrap-content height are set explicitly.
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_outside_school_news_item,null);
			convertView.setLayoutParams(layoutParams);
			return new ItemViewHolder(convertView);
	}

	class ItemViewHolder extends MyViewHolder {
		ImageView outside_school_news_img;
		TextView outside_school_news_bt;
		TextView outside_school_news_newsgy;
		TextView outside_school_news_ly;
		TextView outside_school_news_xwlx;
        TextView outside_school_news_fbsj;
		public ItemViewHolder(View itemView) {
			// Hands the adapter's mListener and mLongClickListener to each row, so row clicks
			// reach the adapter's listeners.
			super(itemView, mListener, mLongClickListener);
			outside_school_news_img=(ImageView)itemView.findViewById(R.id.outside_school_news_img);
			outside_school_news_bt=(TextView)itemView.findViewById(R.id.outside_school_news_bt);
			outside_school_news_newsgy=(TextView)itemView.findViewById(R.id.outside_school_news_newsgy);
			outside_school_news_ly=(TextView)itemView.findViewById(R.id.outside_school_news_ly);
			outside_school_news_xwlx=(TextView)itemView.findViewById(R.id.outside_school_news_xwlx);
			outside_school_news_fbsj=(TextView)itemView.findViewById(R.id.outside_school_news_fbsj);
		}
	}
}
