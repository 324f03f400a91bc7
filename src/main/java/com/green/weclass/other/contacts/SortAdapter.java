/*
 * Feeds a ListView with user rows, reusing each row's views through a ViewHolder kept in the
 * view's tag. Rows show the real name, plus a letter heading only on the first user whose sort
 * letter has that first character, found by the same scan as getPositionForSection.
 */
package com.green.weclass.other.contacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.student.bean.WcMessageUser;
import com.green.weclass.other.utils.MyUtils;

import java.util.List;

public class SortAdapter extends BaseAdapter implements SectionIndexer {
	private List<WcMessageUser> list = null;
	private Context mContext;


	
	public SortAdapter(Context mContext, List<WcMessageUser> list) {
		this.mContext = mContext;
		this.list = list;
	}
	
	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 * @param list
	 */
	public void updateListView(List<WcMessageUser> list) {
		// Swaps in the new list reference and redraws; the previous list is no longer read.
		this.list = list;
		notifyDataSetChanged();
	}

	public int getCount() {
		return this.list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View view, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		final WcMessageUser wcMessageUser = list.get(position);
		// Inflates and looks up child views only for a new row; recycled rows reuse the holder
		// stored by setTag.
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.item_contacts, null);
			viewHolder.tvTitle = (TextView) view.findViewById(R.id.tvTitle);
			viewHolder.tvLetter = (TextView) view.findViewById(R.id.tvLetter);
			viewHolder.iv_head = (ImageView)view.findViewById(R.id.iv_head);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		int section = getSectionForPosition(position);
		// The heading appears only on the first index for this character; with A, A, B, only
		// indices 0 and 2 show it.
		if(position == getPositionForSection(section)){
			viewHolder.tvLetter.setVisibility(View.VISIBLE);
			viewHolder.tvLetter.setText(MyUtils.getTYString(wcMessageUser.getSortLetters()));
		}else{
			viewHolder.tvLetter.setVisibility(View.GONE);
		}
		viewHolder.tvTitle.setText(MyUtils.getTYString(this.list.get(position).getRealName()));

		return view;

	}
	final static class ViewHolder {
		private TextView tvLetter;
		private TextView tvTitle;
		private ImageView iv_head;
	}
 
	// 根据当前位置获取分类的首字母的Char ascii值
	public int getSectionForPosition(int position) {
		return list.get(position).getSortLetters().charAt(0);
	}

	// 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
	public int getPositionForSection(int section) {
		// Scans in order and returns -1 when no sort letter upper-cases to section.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		
		return -1;
	}
	private String getAlpha(String str) {
		String  sortStr = str.trim().substring(0, 1).toUpperCase();
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "#";
		}
	}
	@Override
	public Object[] getSections() {
		return null;
	}
}
