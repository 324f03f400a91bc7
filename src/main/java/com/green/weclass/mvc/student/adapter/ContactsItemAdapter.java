/*
 * Binds a list of AddressBean contacts to a RecyclerView and adds one footer row after them. Each
 * contact row shows a section letter only on the first row of its letter group. The displayed name
 * is picked by the Preferences.getDllx value, and an avatar is built from the first character of
 * that name. The section check compares the first character of getSortLetters at the row's
 * position with the first matching row. The insert and remove methods change the shared list and
 * notify the view.
 */
package com.green.weclass.mvc.student.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.green.weclass.R;
import com.green.weclass.mvc.student.bean.AddressBean;
import com.green.weclass.other.utils.ContactsPinyinComparator;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.Collections;
import java.util.List;

public class ContactsItemAdapter extends RecyclerView.Adapter<MyViewHolder> {

	/**
	 * Holds the list passed to the constructor; getList returns that same reference.
	 */
	private List<AddressBean> adapterList;

	public List<AddressBean> getList() {
		return adapterList;
	}

	private MyViewHolder.MyItemClickListener mListener;
	private MyViewHolder.MyItemLongClickListener mLongClickListener;
	// 本页面需要用到的多种holder的类型枚举
	private static final int TYPE_ITEM = 0;
	private static final int TYPE_FOOTER = 1;
	private static final int TYPE_HEADER = 2;

	public void setHearderView(View hearderView) {
		this.hearderView = hearderView;
	}

	public View getHearderView() {
		return hearderView;
	}

	private View hearderView;

	public void setOnItemClickListener(MyViewHolder.MyItemClickListener listener) {
		mListener = listener;
	}

	public void setOnItemLongClickListener(MyViewHolder.MyItemLongClickListener listener) {
		mLongClickListener = listener;
	}

	public ContactsItemAdapter(List<AddressBean> list) {
		this.adapterList = list;
	}

	public ContactsItemAdapter(List<AddressBean> list, Context ctx) {
		this.adapterList = list;
	}

	@Override
	public int getItemCount() {
		// Adds one row for the footer. Five contacts give 6 rows, with the footer at position 5.
		return adapterList.size() + 1;
	}

	// 用于判断当前item使用的是哪一种holder，最后一项为footer
	@Override
	public int getItemViewType(int position) {
		int count = getItemCount();

		// Only the last position is the footer. With a count of 6, position 5 gives TYPE_FOOTER
		// and 0 to 4 give TYPE_ITEM.
		if ((position + 1) == count) {
			return TYPE_FOOTER;
		} else {
			return TYPE_ITEM;
		}
	}

	/**
	 * Valid only for contact positions below the list size, not for the footer position.
	 */
	public AddressBean getItem(int position) {
		return adapterList.get(position);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		// Footer holders fail this check, so the method returns without binding anything for them.
		if (holder instanceof ItemViewHolder) {
			// 分组首字母只在该组第一项显示
			if (position == getPositionForSection(getSectionForPosition(position))) {
				((ItemViewHolder) holder).tvLetter.setVisibility(View.VISIBLE);
				((ItemViewHolder) holder).tvLetter.setText(MyUtils
						.getTYString(getItem(position).getSortLetters()));
			} else {
				((ItemViewHolder) holder).tvLetter.setVisibility(View.GONE);
			}
			// Uses getXsxm when getDllx is "1" and getXm when it is "2"; for any other value the
			// name stays empty.
			String name = "";
			if("1".equals(Preferences.getDllx())){
				name = adapterList.get(position).getXsxm();
			}else if("2".equals(Preferences.getDllx())){
				name = adapterList.get(position).getXm();
			}
			((ItemViewHolder) holder).tvTitle.setText(MyUtils
					.getTYString(name));
			((ItemViewHolder) holder).contacts_header_aiv
					.setVisibility(View.VISIBLE);
			// The avatar text is the first character of the name, so the name needs at least one
			// character here.
			String nameText = name.substring(0, 1);

			refreshAvatarImageView(((ItemViewHolder) holder).contacts_header_aiv,
					adapterList.get(position), nameText);
			return;
		}
	}

	/**
	 * Returns quietly on a null view. Otherwise it passes a fixed "0" thumb url, a null color and
	 * tag, an empty tag color, and the initial as both title arguments.
	 */
	private void refreshAvatarImageView(AvatarImageView contats_list_aiv,
			AddressBean item, String nameStr) {
		if (contats_list_aiv == null) {
			return;
		}
		String avatarThumbUrl = "0";
		String avatarColor = null;
		String avatarTagStr = null;
		String avatarTagStrColor = "";
		String avatarPromotTitle = nameStr;
		String userNameBuckleProm = nameStr;

		AvatarImageView.updateAvatarView(contats_list_aiv, avatarThumbUrl,
				avatarColor, avatarTagStr, avatarTagStrColor, avatarPromotTitle,
				userNameBuckleProm);
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Only TYPE_ITEM and TYPE_FOOTER are handled; any other view type falls through and
		// returns null.
		switch (viewType) {
		case TYPE_ITEM:
			// Inflated without a parent, so full-width and wrap-height layout params are set by
			// hand.
			View view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_contacts, null);
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			return new ItemViewHolder(view);
		case TYPE_FOOTER:
			View fview = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.footerview_msg, null);
			fview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			return new FooterViewHolder(fview);
		}
		return null;
	}

	/**
	 * Being an inner class, it hands MyViewHolder the listener values current at creation. Holders
	 * built before a setter call keep the older values.
	 */
	class ItemViewHolder extends MyViewHolder {

		AvatarImageView contacts_header_aiv;
		TextView tvLetter, tvTitle;

		public ItemViewHolder(View itemView) {
			super(itemView, mListener, mLongClickListener);
			tvLetter = (TextView) itemView.findViewById(R.id.tvLetter);
			contacts_header_aiv = (AvatarImageView) itemView
					.findViewById(R.id.contacts_header_aiv);
			tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
		}

	}

	class FooterViewHolder extends MyViewHolder {

		public FooterViewHolder(View itemView) {
			super(itemView, mListener, mLongClickListener);
		}

	}

	/**
	 * Adds the item and then re-sorts the whole list with ContactsPinyinComparator, so its final
	 * index may differ from position. The full refresh covers that move.
	 */
	public void insertSort(AddressBean data, int position) {
		adapterList.add(position, data);
		ContactsPinyinComparator pinyinComparator = new ContactsPinyinComparator();
		Collections.sort(adapterList, pinyinComparator);
		notifyDataSetChanged();
	}

	/**
	 * Adds the item at the given index without re-sorting.
	 */
	public void insert(AddressBean data, int position) {
		adapterList.add(position, data);
		notifyItemInserted(position + 1);
	}

	/**
	 * 移除所有的list
	 */
	public void removeAll() {
		// Removes from the end backwards so each index is still valid when removed. The footer row
		// stays because getItemCount always adds one.
		for (int i = adapterList.size() - 1; i >= 0; i--) {
			adapterList.remove(i);
			notifyItemRemoved(i);
		}
	}

	/**
	 * 获取该位置分类首字母的char值
	 */
	public int getSectionForPosition(int position) {
		// Returns the first character of the sort letters as an int, so "B…" gives 66.
		return adapterList.get(position).getSortLetters().charAt(0);
	}

	public int getPositionForSection(int section) {
		// Scans from the start and returns the first index whose upper-cased first letter matches,
		// or -1 if none matches. With sort letters A, B, B, section 66 gives 1, so row 1 shows the
		// letter and row 2 hides it.
		for (int i = 0; i < adapterList.size(); i++) {
			String sortStr = adapterList.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}
}
