/*
 * Feeds a list view with one row per WrongBank, inflating learning_wrong_bank_item and filling its
 * name and count text views from the bank. A holder kept in each row's tag lets a recycled row
 * skip the findViewById lookups.
 */
package com.android.learning.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.learning.bean.WrongBank;
import com.green.weclass.R;

import java.util.ArrayList;

/**
 * Lists the wrong-question banks by pool name with their question count.
 */
public class WrongBankAdapter extends BaseAdapter {

	private ArrayList<WrongBank> mData;
	private LayoutInflater mInflater;

	public WrongBankAdapter(Activity ctx, ArrayList<WrongBank> mData) {
		this.mInflater = ctx.getLayoutInflater();
		this.mData = mData;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing on size().
		return mData == null ? 0 : mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids follow positions, so an item's id changes whenever items before it are added or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WrongBank bank = mData.get(position);
		innerHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.learning_wrong_bank_item, null);
			holder = new innerHolder();
			holder.name = (TextView) convertView.findViewById(R.id.wrong_bank_name);
			holder.count = (TextView) convertView.findViewById(R.id.wrong_bank_count);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries its holder, so only the texts are set again below.
			holder = (innerHolder) convertView.getTag();
		}
		holder.name.setText(bank.getPool_name());
		holder.count.setText(bank.getQuestion_count());
		return convertView;
	}

	final class innerHolder {
		private TextView name;
		private TextView count;
	}
}
