/*
 * Shows a list of attachment rows, each with a name, a download button, a progress bar and a
 * status icon. For each row a local file path is built from the download URL, and a
 * shared-preferences value stored under that same URL picks one of three states: downloading, file
 * present (open), or file absent (download). Clicks on the button or the icon go to the one
 * listener given to the constructor, with the row's adapter position set as the clicked view's
 * tag.
 */
package com.green.weclass.mvc.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ZhxyZxfwGwcyFjBean;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.rey.material.widget.Button;

import java.io.File;
import java.util.List;

public class ListOfZhxyZxfwGwcyFjAdapter extends BaseRecyclerAdapter{
	
	private Context context;
	/**
	 * Receives every button and icon click; it gets the clicked view, whose tag carries the row
	 * position rather than the bean.
	 */
	private OnClickListener mOnclick;
	
	static class ItemViewHolder extends MyViewHolder {

		private ImageView download_img;
		private TextView fj_name_tv;
		private Button download_btn;
		private ProgressBar download_pb;
		private TextView gwcy_tv;

		public ItemViewHolder(View itemView, OnItemClickListener clickListener,OnItemLongClickListener longClickListener) {
			super(itemView,clickListener,longClickListener);

			download_img = (ImageView) itemView.findViewById(R.id.download_img);
			fj_name_tv = (TextView) itemView.findViewById(R.id.fj_name_tv);
			download_btn = (Button) itemView.findViewById(R.id.download_btn);
			download_pb = (ProgressBar) itemView.findViewById(R.id.download_pb);
			gwcy_tv = (TextView) itemView.findViewById(R.id.gwcy_tv);
		}
	}

	public ListOfZhxyZxfwGwcyFjAdapter(List<ZhxyZxfwGwcyFjBean> mData, Context context, OnClickListener clickListener) {
		super(mData, context);
		this.context = context;
		this.mOnclick = clickListener;
	}


	@Override
	public void onMyBindViewHolder(final MyViewHolder holder, final int position) {
		if (holder instanceof ItemViewHolder) {
			
			final int mPosition = holder.getAdapterPosition();
			
			// The gwcy_tv label is hidden only for the row at getItemCount() minus two (position 8
			// when the count is 10); every other row sets it visible again because holders are
			// reused.
			if (position == getItemCount() - 2) {
				((ItemViewHolder) holder).gwcy_tv.setVisibility(View.GONE);
			}else {
				((ItemViewHolder) holder).gwcy_tv.setVisibility(View.VISIBLE);
			}
			
			final ZhxyZxfwGwcyFjBean bean = (ZhxyZxfwGwcyFjBean) getItem(position);
			
			ItemViewHolder mHolder = (ItemViewHolder) holder;
			
			mHolder.fj_name_tv.setText(MyUtils.getTYString(bean.getFjmc()));
			
			// The file name is the last piece after splitting on "name=": a URL ending in
			// "?name=a.doc" gives the download folder plus "a.doc", while a URL without "name="
			// gives one piece and the fixed name "aaaa.apk".
			String[] split = bean.getDownload_url().split("name=");
			String filePath = "";
			if (split.length == 1) {
				filePath = MyUtils.getDownloadPath(context) + "aaaa.apk";
			}else {
				filePath =MyUtils.getDownloadPath(context) + split[split.length -1];
			}
			File file = new File(filePath);
			
			String progress = Preferences.getSharedPreferences(context, bean.getDownload_url());
			
			// A stored "-1" is checked before the file, so the progress bar, filled from the
			// bean's downloadProgress, wins even if a file already exists at the path.
			if ("-1".equals(progress)) {
				mHolder.download_btn.setVisibility(View.GONE);
				mHolder.download_pb.setVisibility(View.VISIBLE);
				mHolder.download_pb.setProgress(bean.getDownloadProgress());
				mHolder.download_img.setImageResource(R.drawable.icon_gw_unloading);
			}else if(file.exists()) {
				mHolder.download_pb.setVisibility(View.GONE);
				mHolder.download_btn.setVisibility(View.VISIBLE);
				mHolder.download_btn.setText(context.getResources().getString(R.string.disk_open));
				mHolder.download_img.setImageResource(R.drawable.icon_gw_open);
			}else if (!file.exists()) {
				mHolder.download_pb.setVisibility(View.GONE);
				mHolder.download_btn.setVisibility(View.VISIBLE);
				mHolder.download_btn.setText(context.getResources().getString(R.string.download));
				mHolder.download_img.setImageResource(R.drawable.icon_gw_unload);
			}


			
			// Button and icon get identical handlers and tags, so the listener can tell them apart
			// only by the view itself or its id.
			mHolder.download_btn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View view) {
					view.setTag(mPosition);
					mOnclick.onClick(view);
				}
			});
			
			
			mHolder.download_img.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View view) {
					view.setTag(mPosition);
					mOnclick.onClick(view);
				}
			});
		}
	}

	@Override
	public MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
		// The view is inflated without a parent, so width and height are set explicitly; every row
		// uses this one layout whatever the viewType.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxyzxfwgwcyfj_item, null);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return new ItemViewHolder(view,mListener,mLongClickListener);
	}
}
