package com.green.weclass.mvc.student.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.R;
import com.green.weclass.mvc.student.bean.WcNoticeBean;
import com.green.weclass.other.cusView.RoundImageView;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tb.emoji.EmojiUtil;

import java.util.List;

public class ListOfWcNoticeAdapter extends RecyclerView.Adapter<MyViewHolder> {
	private static final int TYPE_ITEM = 0;
	private static final int TYPE_FOOTER = 1;
	private MyViewHolder.MyItemClickListener mListener;
	private MyViewHolder.MyItemLongClickListener mLongClickListener;
	private List<WcNoticeBean> adapterList;
	private boolean showFoot = false;
	private String imageUrl;
	private ImageLoadingListener animateFirstListener = new MyUtils.AnimateFirstDisplayListener();

	public void setOnItemClickListener(
			MyViewHolder.MyItemClickListener mListener) {
		this.mListener = mListener;
	}

	public void setOnItemLongClickListener(
			MyViewHolder.MyItemLongClickListener mLongClickListener) {
		this.mLongClickListener = mLongClickListener;
	}

	public List<WcNoticeBean> getList() {
		return adapterList;
	}

	public ListOfWcNoticeAdapter(List<WcNoticeBean> adapterList) {
		this.adapterList = adapterList;
	}

	public ListOfWcNoticeAdapter(List<WcNoticeBean> adapterList, Context context) {
		this.adapterList = adapterList;
		imageUrl = URLUtils.bigHeadImgUrl + "&token="
				+ Preferences.getZhxyToken(context);
	}

	@Override
	public int getItemCount() {
		return adapterList.size() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		if (position + 1 == getItemCount()) {
			return TYPE_FOOTER;
		}
		return TYPE_ITEM;
	}

	public WcNoticeBean getItem(int position) {
		return adapterList.get(position);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, final int position) {
		if (holder instanceof ItemViewHolder) {
			ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
			// 设置发信人
			itemViewHolder.from.setText(MyUtils.getTYString(getItem(position)
					.getRealname()));
			// 设置时间
			itemViewHolder.time.setText(MyUtils.getTYString(getItem(position)
					.getDate()));
			// 设置内容
			String str = getItem(position).getLastmsg();
			// 判断内容是否有表情
			if (str.contains("[em_")) {
				itemViewHolder.content.setText(EmojiUtil.handlerEmojiText(str));
			} else {
				itemViewHolder.content.setText(str);
			}
			// 设置未读信息数量
			if (getItem(position).getNoread() > 0) {
				itemViewHolder.noread.setVisibility(View.VISIBLE);
			} else {
				itemViewHolder.noread.setVisibility(View.GONE);
			}
			// 设置头像照片
			String newString = imageUrl + "&xgh=" + getItem(position).getPhotoid();
			if ("0".equals(getItem(position).getObjType())) {
				ImageLoader.getInstance().displayImage(newString,
						itemViewHolder.iv_head, MyUtils.getHeadImageOptions(),
						animateFirstListener);
			}
		}
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == TYPE_ITEM) {
			View view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.list_of_wc_notice_item, null);
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			return new ItemViewHolder(view);
		} else if (viewType == TYPE_FOOTER) {
			View view = null;
			if (showFoot) {
				view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.footerview, null);
			} else {
				view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.footerview_msg, null);
			}

			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			return new FooterViewHolder(view);
		}

		return null;
	}

	class ItemViewHolder extends MyViewHolder {
		RoundImageView iv_head;
		TextView from, time, content, noread;

		public ItemViewHolder(View view) {
			super(view, mListener, mLongClickListener);

			// 获取控件
			iv_head = (RoundImageView) view.findViewById(R.id.iv_head);
			from = (TextView) view.findViewById(R.id.from);
			time = (TextView) view.findViewById(R.id.time);
			content = (TextView) view.findViewById(R.id.content);
			noread = (TextView) view.findViewById(R.id.noread);
		}
	}

	class FooterViewHolder extends MyViewHolder {

		public FooterViewHolder(View view) {
			super(view, mListener, mLongClickListener);
		}
	}

	public void insert(WcNoticeBean bean, int position) {
		adapterList.add(position, bean);

		notifyItemInserted(position + 1);
	}

	public void removeAll() {
		for (int i = adapterList.size() - 1; i >= 0; i--) {
			adapterList.remove(i);
			notifyItemRemoved(i);
		}
	}

	public void hidenFooter() {
		if (showFoot) {
			showFoot = false;
			notifyItemRemoved(adapterList.size());
		}
	}
}
