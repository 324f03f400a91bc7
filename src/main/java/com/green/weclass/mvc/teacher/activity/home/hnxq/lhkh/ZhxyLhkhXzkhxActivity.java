/*
 * Shows a paged list of assessment items for the current user and opens ZhxyLhkhEditActivity for
 * an item that has children. BaseRecyclerViewActivity drives the paging: getData sends the next
 * page request, and the reply arrives in NetWorkSuccess or NetWorkFail. Rows are inserted ahead of
 * the adapter's last item, which is the loading footer.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.lhkh;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseBean;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ZhxyLhkhBean;
import com.green.weclass.mvc.teacher.bean.ZhxyLhkhBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZhxyLhkhXzkhxActivity extends BaseRecyclerViewActivity {
	/**
	 * The list handed to the adapter. Click handling reads it by the same position the adapter
	 * reports.
	 */
	private List<ZhxyLhkhBean> beans = new ArrayList<ZhxyLhkhBean>();

	@Override
	protected void NetWorkFail() {
		super.NetWorkFail();
	}

	@Override
	protected void NetWorkSuccess(Object result) {
		super.NetWorkSuccess(result);
		ZhxyLhkhBeanResult myResult = ((ZhxyLhkhBeanResult) result);
		if (myResult.isSuccess()) {
			List rowBeans = myResult.getRows();
			int length = rowBeans.size();
			for (int i = 0; i < length; i++) {
				// Inserting at count minus 1 keeps the footer last. For example, with two rows and
				// an empty list, the rows land at 0 and 1 and the footer moves to 2.
				mAdapter.insert((BaseBean) rowBeans.get(i), mAdapter.getItemCount() - 1);
			}
			// A count of 1 means only the footer is present, so the empty text shows with footer
			// state 3. Otherwise a page of fewer than 10 rows sets state 2, and a page of 10 or
			// more sets state 0.
			if (mAdapter.getItemCount() == 1) {
				rv_result_tv.setVisibility(View.VISIBLE);
				mAdapter.setendFooter(3);
			} else {
				rv_result_tv.setVisibility(View.GONE);
				if (length < 10) {
					mAdapter.setendFooter(2);
				} else {
					mAdapter.setendFooter(0);
				}
			}
		} else {
			// An unsuccessful reply is handled like an empty list, with the same empty text and
			// footer state 3.
			hideLoading();
			Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),
					mContext.getResources().getString(R.string.get_data_exception));
			rv_result_tv.setVisibility(View.VISIBLE);
			mAdapter.setendFooter(3);
		}
	}

	@Override
	protected void initData() {
		base_search_ll.setVisibility(View.GONE);
		mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {

			@Override
			public void onItemClick(View v, int position) {
				// Only real rows respond, and only those whose childlist is non-empty open the
				// edit screen; items without children do nothing on tap.
				if (mAdapter.getItemCount() > 1 && position < mAdapter.getItemCount() - 1) {// 最后一行为底部加载项，不响应点击
					if (beans.get(position).getChildlist() != null && beans.get(position).getChildlist().size() > 0) {
						Intent intent = new Intent(ZhxyLhkhXzkhxActivity.this, ZhxyLhkhEditActivity.class);
						intent.putExtra("BEAN", (Serializable) beans.get(position));
						startActivity(intent);
					}
				}
			}
		});
	}

	@Override
	protected void initView() {
		super.initView();
		setTextView("选择考核项");
	}

	@Override
	protected void getData() {
		if (!isGetData()) {
			return;
		}
		// pageNum is raised before being sent as pageNo, so each call that isGetData allows asks
		// for the next page.
		pageNum++;
		pageSize++;
		params.put("m", "TXgBjlhpfjl/interfaceGetUserRoleLhxm?");
		params.put("interfaceType", "glxg");
		params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
		params.put("pageNo", pageNum + "");
		UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.teacher.bean.ZhxyLhkhBeanResult");
	}

	@Override
	protected BaseRecyclerAdapter getAdapter() {
		return new BaseRecyclerAdapter(beans, mContext) {

			class ItemViewHolder extends MyViewHolder {
				View divider_line_v;
				TextView xzmc_tv;

				public ItemViewHolder(View itemView) {
					super(itemView, mListener, mLongClickListener);
					xzmc_tv = (TextView) itemView.findViewById(R.id.xzmc_tv);
					divider_line_v = itemView.findViewById(R.id.divider_line_v);
				}
			}

			@Override
			protected void onMyBindViewHolder(MyViewHolder holder, int position) {
				if (holder instanceof ItemViewHolder) {
					ZhxyLhkhBean mZhxyLhkhBean = (ZhxyLhkhBean) getItem(position);
					((ItemViewHolder) holder).xzmc_tv.setText(MyUtils.getTYString(mZhxyLhkhBean.getXmmc()));
					((ItemViewHolder) holder).divider_line_v.setVisibility(View.VISIBLE);
				}
			}

			@Override
			protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
				// Inflating with a null parent leaves the view without layout params, so full
				// width and wrapped height are set by hand.
				View itemView = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.list_of_zhxylhkhej_item, null);
				itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				return new ItemViewHolder(itemView);
			}
		};
	}

	@Override
	protected void pageRestart() {
		super.pageRestart();
	}
}
