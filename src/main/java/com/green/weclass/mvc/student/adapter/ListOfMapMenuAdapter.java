/*
 * Feeds a RecyclerView with ZhxyMapBeanTwo rows, each showing the getDwmc text, plus one footer
 * row at the end. The footer sits at position size(), so item count, view type and binding all
 * treat that position as the footer and lower positions as list indexes. The list is held by
 * reference, so insert and removeAll change the caller's list. showFoot picks which footer layout
 * is inflated.
 */
package com.green.weclass.mvc.student.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.R;
import com.green.weclass.mvc.student.bean.ZhxyMapBeanTwo;
import com.green.weclass.other.utils.MyUtils;

import java.util.List;

public class ListOfMapMenuAdapter extends RecyclerView.Adapter<MyViewHolder> {
	private static final int TYPE_ITEM = 0;
	private static final int TYPE_FOOTER = 1;
	private MyViewHolder.MyItemClickListener mListener;
	private MyViewHolder.MyItemLongClickListener mLongClickListener;
	private List<ZhxyMapBeanTwo> adapterList;
	private boolean showFoot = true;

	public void setOnItemClickListener(
			MyViewHolder.MyItemClickListener mListener) {
		this.mListener = mListener;
	}

	public void setOnItemLongClickListener(
			MyViewHolder.MyItemLongClickListener mLongClickListener) {
		this.mLongClickListener = mLongClickListener;
	}

	public List<ZhxyMapBeanTwo> getList() {
		return adapterList;
	}

	public ListOfMapMenuAdapter(List<ZhxyMapBeanTwo> adapterList) {
		this.adapterList = adapterList;
	}

	@Override
	public int getItemCount() {
		// One extra slot for the footer: three beans give 4, with positions 0 to 2 as items and 3
		// as the footer, and an empty list still gives 1.
		return adapterList.size() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		if (position + 1 == getItemCount()) {
			return TYPE_FOOTER;
		}
		return TYPE_ITEM;
	}

	public ZhxyMapBeanTwo getItem(int position) {
		return adapterList.get(position);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, final int position) {
		// Footer holders are not bound, which keeps getItem from being called with the footer's
		// out-of-range position.
		if (holder instanceof ItemViewHolder) {
			ItemViewHolder myViewHolder = (ItemViewHolder) holder;
			// 设置名称
			myViewHolder.dwmc.setText(MyUtils.getTYString(getItem(position).getDwmc()));
		}
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == TYPE_ITEM) {
			// The view is inflated without a parent, so full-width, wrap-height params are set by
			// hand, as in the footer branch.
			View view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.list_of_map_menu_item, null);
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			return new ItemViewHolder(view);
		} else if (viewType == TYPE_FOOTER) {
			View view = null;
			// showFoot is read only when a footer holder is created.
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
		TextView dwmc;

		public ItemViewHolder(View view) {
			// The listener references are read when the holder is built, so listeners set
			// afterwards are not passed to existing holders.
			super(view, mListener, mLongClickListener);

			// 获取控件
			dwmc = (TextView) view.findViewById(R.id.dwmc);
		}
	}

	class FooterViewHolder extends MyViewHolder {

		public FooterViewHolder(View view) {
			super(view, mListener, mLongClickListener);
		}
	}

	public void insert(ZhxyMapBeanTwo bean, int position) {
		adapterList.add(position, bean);

		notifyItemInserted(position + 1);
	}

	public void removeAll() {
		// Removal runs backwards so that each index still names the same bean when it is removed,
		// and each removal is notified on its own; the footer remains.
		for (int i = adapterList.size() - 1; i >= 0; i--) {
			adapterList.remove(i);
			notifyItemRemoved(i);
		}
	}

	public void hidenFooter() {
		// adapterList.size() is the footer's position, so the footer row is the one flagged as
		// changed.
		if (showFoot) {
			showFoot = false;
			notifyItemChanged(adapterList.size());
		}
	}
}
