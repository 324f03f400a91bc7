package com.green.weclass.mvc.student.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.mvc.teacher.adapter.OnItemClickListener;
import com.green.weclass.mvc.teacher.adapter.OnItemLongClickListener;

/**
 * Holder of every list row: a tap or a long press on the row goes to the listeners given when the
 * holder was built, with the row's adapter position.
 */
public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
		View.OnLongClickListener {

	private final OnItemClickListener mListener;
	private final OnItemLongClickListener mLongClickListener;

	public MyViewHolder(View itemView, OnItemClickListener listener,
			OnItemLongClickListener longClickListener) {
		super(itemView);
		this.mListener = listener;
		this.mLongClickListener = longClickListener;
		if (listener != null) {
			itemView.setOnClickListener(this);
		}
		if (longClickListener != null) {
			itemView.setOnLongClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		mListener.onItemClick(v, getAdapterPosition());
	}

	@Override
	public boolean onLongClick(View v) {
		mLongClickListener.onItemLongClick(v, getAdapterPosition());
		return true;
	}

	public interface MyItemClickListener extends OnItemClickListener {
	}

	public interface MyItemLongClickListener extends OnItemLongClickListener {
	}
}
