/*
 * Lists WeekChangBean entries, each showing its getMc text, with one fixed footer row after the
 * last entry. The footer holds the final position, and every other position indexes the backing
 * list directly. The list is kept by reference, so insert and removeAll change the caller's list.
 */
package com.green.weclass.mvc.student.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.R;
import com.green.weclass.mvc.student.bean.WeekChangBean;
import com.green.weclass.other.utils.MyUtils;

import java.util.List;

public class ListOfWeekChangeAdapter extends RecyclerView.Adapter<MyViewHolder> {
	private static final int TYPE_ITEM = 0;
	private static final int TYPE_FOOTER = 1;
	private MyViewHolder.MyItemClickListener mListener;
	private MyViewHolder.MyItemLongClickListener mLongClickListener;
	private List<WeekChangBean> adapterList;

	public void setOnItemClickListener(
			MyViewHolder.MyItemClickListener mListener) {
		this.mListener = mListener;
	}

	public void setOnItemLongClickListener(
			MyViewHolder.MyItemLongClickListener mLongClickListener) {
		this.mLongClickListener = mLongClickListener;
	}

	public List<WeekChangBean> getList() {
		return adapterList;
	}

	public ListOfWeekChangeAdapter(List<WeekChangBean> adapterList) {
		this.adapterList = adapterList;
	}

	@Override
	public int getItemCount() {
		// The list size plus one footer: five entries give 6, with the footer at position 5, and
		// an empty list gives 1.
		return adapterList.size() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		// Only the last position is the footer; every earlier position is treated as a list index.
		if (position + 1 == getItemCount()) {
			return TYPE_FOOTER;
		}
		return TYPE_ITEM;
	}

	public WeekChangBean getItem(int position) {
		return adapterList.get(position);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, final int position) {
		// The footer has nothing to bind, and skipping it keeps getItem within the list's bounds.
		if (holder instanceof ItemViewHolder) {
			ItemViewHolder myViewHolder = (ItemViewHolder) holder;
			// 设置名称
			myViewHolder.mc.setText(MyUtils.getTYString(getItem(position).getMc()));
		}
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == TYPE_ITEM) {
			// The view is inflated with no parent, so full-width, wrap-height params are set here;
			// the footer branch does the same.
			View view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.list_of_week_change_item, null);
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			return new ItemViewHolder(view);
		} else if (viewType == TYPE_FOOTER) {
			View view = null;
			// This adapter has no footer flag, so the footer always uses footerview_msg.
			view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.footerview_msg, null);
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			return new FooterViewHolder(view);
		}

		return null;
	}

	class ItemViewHolder extends MyViewHolder {
		TextView mc;

		public ItemViewHolder(View view) {
			// The current listener references are passed when the holder is created, so setter
			// calls made later are not passed to holders that already exist.
			super(view, mListener, mLongClickListener);

			// 获取控件
			mc = (TextView) view.findViewById(R.id.mc);
		}
	}

	class FooterViewHolder extends MyViewHolder {

		public FooterViewHolder(View view) {
			super(view, mListener, mLongClickListener);
		}
	}

	public void insert(WeekChangBean bean, int position) {
		adapterList.add(position, bean);

		notifyItemInserted(position + 1);
	}

	public void removeAll() {
		// Removal goes from the end so that the remaining indexes are unchanged, and each removal
		// is notified separately while the footer stays.
		for (int i = adapterList.size() - 1; i >= 0; i--) {
			adapterList.remove(i);
			notifyItemRemoved(i);
		}
	}
}
