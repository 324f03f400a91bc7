/*
 * Shows a fixed menu of icon-and-text rows and opens a different screen for each tapped row.
 * getAdapter builds an adapter over the shared beans list, getData fills that list, and initData
 * installs a click listener that picks the target screen by matching the row's title text against
 * string resources. Two of the rows open the same activity and differ only by the "ext_form"
 * extra, 0 or 1.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.ctgl;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.activity.home.hnxq.jrcp.ZhxyJrcpActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.rcjc.ZhxyRcjcActivity;
import com.green.weclass.mvc.teacher.bean.ITIBean;
import com.green.weclass.other.cusView.ExpandTvTv;

import java.util.ArrayList;
import java.util.List;

public class ZhxyCtglActivity extends BaseRecyclerViewActivity {

	/**
	 * Row data shared with the adapter; each entry holds an icon resource, a title and a subtitle.
	 */
	private List<ITIBean> beans = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Both flags are set before super.onCreate, so they already hold when the base class's
		// onCreate runs.
		isLoad = false;
		isRefresh = false;
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		super.initView();
		base_search_ll.setVisibility(View.GONE);
		setTextView(getString(R.string.ctgl));
	}

	@Override
	protected void initData() {
		super.initData();
		getData();
		mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// The last adapter position never reacts: with getItemCount() of 6, positions 0 to
				// 4 open screens and position 5 does nothing; a count of 1 or less disables every
				// click.
				if (mAdapter.getItemCount() > 1 && position < (mAdapter.getItemCount() - 1)) {
					ITIBean bean = ((ITIBean) mAdapter.getItem(position));
					// Titles are tested with contains in this order, and the first match wins, so
					// a title containing two of these strings opens the earlier screen.
					if (bean.getItiTTv().contains(getString(R.string.flfg))) {
						// 法律法规
						startActivity(new Intent(ZhxyCtglActivity.this, ZhxyFlfgActivity.class));
					} else if (bean.getItiTTv().contains(getString(R.string.ssbz))) {
						startActivity(new Intent(ZhxyCtglActivity.this, ZhxySsbzActivity.class));
					} else if (bean.getItiTTv().contains(getString(R.string.rcjc))) {
						// 日常检查
						startActivity(new Intent(ZhxyCtglActivity.this, ZhxyRcjcActivity.class));
					} else if (bean.getItiTTv().contains(getString(R.string.cgjc))) {
						startActivity(new Intent(ZhxyCtglActivity.this, ZhxyCtSjActivity
								.class).putExtra("TYPE", 0).putExtra("ext_form", 0));
					} else if (bean.getItiTTv().contains(getString(R.string.lyjc))) {
						startActivity(new Intent(ZhxyCtglActivity.this, ZhxyCtSjActivity
								.class).putExtra("TYPE", 0).putExtra("ext_form", 1));
					} else if (bean.getItiTTv().contains(getString(R.string.jrcp))){
						startActivity(new Intent(ZhxyCtglActivity.this, ZhxyJrcpActivity.class));
					}
				}
			}
		});
	}

	/**
	 * Appends to beans without clearing it, so each call adds five more rows.
	 */
	@Override
	protected void getData() {
		//法律法规
		this.beans.add(new ITIBean(R.drawable.flfg_s, getString(R.string.flfg), getString(R.string
				.spaqflfg)));
		this.beans.add(new ITIBean(R.drawable.ssbz_s, getString(R.string.ssbz), getString(R.string
				.spaqssbz)));
		//日常检查
		this.beans.add(new ITIBean(R.drawable.rcjc_s, getString(R.string.rcjc), getString(R.string
				.ctshrcjc)));
		this.beans.add(new ITIBean(R.drawable.cgjc_s, getString(R.string.cgjc), getString(R.string
				.spaqcgjc)));
		this.beans.add(new ITIBean(R.drawable.icon_lyjc, getString(R.string.lyjc), getString(R
				.string.spaqlyjc)));
	}

	@Override
	protected BaseRecyclerAdapter getAdapter() {
		return new BaseRecyclerAdapter(beans, mContext) {
			@Override
			protected void onMyBindViewHolder(MyViewHolder holder, int position) {
				if (holder instanceof ItemViewHolder) {
					ITIBean bean = (ITIBean) getItem(position);
					ItemViewHolder myViewHolder = (ItemViewHolder) holder;
					myViewHolder.iti_img.setImageResource(bean.getItiImg());
					myViewHolder.iti_ett.setLeftText(bean.getItiTTv());
					myViewHolder.iti_ett.setRightText(bean.getItiCTv());
				}
			}

			@Override
			protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int
					viewType) {
				// The view is inflated with no parent, so the layout parameters from the XML root
				// are not applied; the next line sets full width and wrap-content height instead.
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
						.list_of_iti_item, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup
						.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				return new ItemViewHolder(view);
			}

			class ItemViewHolder extends MyViewHolder {
				ImageView iti_img;
				ExpandTvTv iti_ett;

				public ItemViewHolder(View view) {
					// Passing the adapter's listeners lets taps on this row reach the click
					// listener set in initData.
					super(view, mListener, mLongClickListener);
					iti_img = view.findViewById(R.id.iti_img);
					iti_ett = view.findViewById(R.id.iti_ett);
				}
			}
		};
	}
}
