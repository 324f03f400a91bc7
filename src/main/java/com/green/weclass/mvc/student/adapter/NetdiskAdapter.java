/*
 * Feeds a RecyclerView with NetDiskBean rows plus one trailing footer: positions 0 to size-1 are
 * list indices and position size is the footer. Each row shows the fm, ct, ft and fs strings and
 * two icons whose visibility depends on the adapter-wide status and, in status 17, on the bean's
 * selectStatus. removeItem() deletes every bean whose selectStatus is 18, and hidenFooter swaps
 * the footer layout once.
 */
package com.green.weclass.mvc.student.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.R;
import com.green.weclass.mvc.student.bean.NetDiskBean;
import com.green.weclass.other.utils.MyUtils;

import java.util.List;

public class NetdiskAdapter extends RecyclerView.Adapter<MyViewHolder> {

	private static final int TYPE_ITEM = 0;
	private static final int TYPE_FOOTER = 1;
	private List<NetDiskBean> adapterList;
	private MyViewHolder.MyItemClickListener mListener;
	private MyViewHolder.MyItemLongClickListener mLongClickListener;
	private boolean showFoot = true;
	/**
	 * Starts at 16, which hides both icons; onBindViewHolder reacts only to 16 and 17.
	 */
	private int status = 16;

	public int getStatus() {
		return status;
	}

	/**
	 * Only stores the value; rows already on screen keep their icons until they are rebound.
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	public void setOnItemClickListener(MyViewHolder.MyItemClickListener listener) {
		this.mListener = listener;
	}

	public void setOnItemLongClickListener(MyViewHolder.MyItemLongClickListener listener) {
		this.mLongClickListener = listener;
	}

	public List<NetDiskBean> getList() {
		return adapterList;
	}

	public void clickEventer(int position) {
	}

	public NetdiskAdapter(List<NetDiskBean> adapterList) {
		this.adapterList = adapterList;
	}

	@Override
	public int getItemCount() {
		// Plus one for the footer: 2 beans give 3, with the footer at position 2.
		return adapterList.size() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		if (position + 1 == getItemCount()) {
			return TYPE_FOOTER;
		} else {
			return TYPE_ITEM;
		}

	}

	public NetDiskBean getItem(int position) {
		return adapterList.get(position);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, final int position) {
		if (holder instanceof ItemViewHolder) {
			((ItemViewHolder) holder).fm.setText(MyUtils.getTYString(getItem(
					position).getFm()));
			((ItemViewHolder) holder).ct.setText(MyUtils.getTYString(getItem(
					position).getCt()));
			((ItemViewHolder) holder).ft.setText(MyUtils.getTYString(getItem(
					position).getFt()));
			((ItemViewHolder) holder).fs.setText(MyUtils.getTYString(getItem(
					position).getFs()));

			// 16 hides both icons; 17 shows iv_edit, or iv_select instead when the bean's
			// selectStatus is 18; any other status leaves the icons as a recycled holder last had
			// them.
			switch (status) {
			case 16:
				((ItemViewHolder) holder).iv_edit.setVisibility(View.GONE);
				((ItemViewHolder) holder).iv_select.setVisibility(View.GONE);
				break;
			case 17:
				((ItemViewHolder) holder).iv_edit.setVisibility(View.VISIBLE);
				((ItemViewHolder) holder).iv_select.setVisibility(View.GONE);
				if (adapterList.get(position).getSelectStatus() == 18) {
					((ItemViewHolder) holder).iv_edit.setVisibility(View.GONE);
					((ItemViewHolder) holder).iv_select
							.setVisibility(View.VISIBLE);
				}
				break;

			default:
				break;
			}
		}
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
		if (itemType == TYPE_ITEM) {
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(
					R.layout.listitem_netdisk, null);
			view.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			return new ItemViewHolder(view);
		} else if (itemType == TYPE_FOOTER) {
			View view;
			// showFoot picks footerview until hidenFooter runs, then footerview_msg for footer
			// holders created afterwards.
			if (showFoot) {
				view = LayoutInflater.from(viewGroup.getContext()).inflate(
						R.layout.footerview, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
			} else {
				view = LayoutInflater.from(viewGroup.getContext()).inflate(
						R.layout.footerview_msg, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			return new FooterViewHolder(view);
		}
		return null;

	}

	class ItemViewHolder extends MyViewHolder {
		TextView fm;
		TextView ct;
		TextView ft;
		TextView fs;
		ImageView iv_edit;
		ImageView iv_select;

		public ItemViewHolder(View itemView) {
			super(itemView, mListener, mLongClickListener);
			fm = (TextView) itemView.findViewById(R.id.fm);
			ct = (TextView) itemView.findViewById(R.id.ct);
			ft = (TextView) itemView.findViewById(R.id.ft);
			fs = (TextView) itemView.findViewById(R.id.fs);
			iv_edit = (ImageView) itemView.findViewById(R.id.iv_edit);
			iv_select = (ImageView) itemView.findViewById(R.id.iv_select);
		}

	}

	class FooterViewHolder extends MyViewHolder {

		public FooterViewHolder(View v) {
			super(v, mListener, mLongClickListener);
		}
	}

	public void insert(NetDiskBean netDiskBean, int position) {
		adapterList.add(position, netDiskBean);
		notifyItemInserted(position + 1);
	}

	public void removeAll() {
		// Runs from the end so each index stays valid while the list shrinks.
		for (int i = adapterList.size() - 1; i >= 0; i--) {
			adapterList.remove(i);
			notifyItemRemoved(i);
		}
	}

	public void removeItem(int position) {
		// No offset is needed because the footer sits after every item.
		adapterList.remove(position);
		notifyItemRemoved(position);
	}

	public void removeItem() {
		// Goes backward so removing index i does not shift beans not yet checked: selected beans
		// at 1 and 3 of 4 are removed as 3, then 1.
		for (int i = adapterList.size() - 1; i >= 0; i--) {
			if (adapterList.get(i).getSelectStatus() == 18) {
				removeItem(i);
			}
		}
	}

	public void hidenFooter() {
		if (showFoot) {
			showFoot = false;
			// The footer's position is the list size.
			notifyItemChanged(adapterList.size());
		}
	}

}
