/*
 * Lists teaching resources in a paged RecyclerView, filtered by an optional keyword from the
 * search box. getData builds the query for the next page and passes it to UIHelper, and the base
 * class routes the reply to NetWorkSuccess or NetWorkFail. NetWorkSuccess inserts the new items
 * just ahead of the adapter's last entry and sets the footer state. Each row shows a type, an
 * underlined link, a time and a description, and tapping the link opens it in WebviewActivity.
 */
package com.green.weclass.mvc.teacher.activity.home.jxfw;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.student.activity.WebviewActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ZhxyXyfwJxzyBean;
import com.green.weclass.mvc.teacher.bean.ZhxyXyfwJxzyBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

public class ZhxyXyfwJxzyActivity extends BaseRecyclerViewActivity {

	private List<ZhxyXyfwJxzyBean> beans = new ArrayList<ZhxyXyfwJxzyBean>();

	@Override
	protected void NetWorkFail() {
		super.NetWorkFail();
	}

	@Override
	protected void NetWorkSuccess(Object obj) {
		super.NetWorkSuccess(obj);
		ZhxyXyfwJxzyBeanResult result = (ZhxyXyfwJxzyBeanResult) obj;
		// Code "200" asks the user to log in again and adds no items.
		if ("200".equals(result.getCode())) {
			rv_result_tv.setVisibility(View.VISIBLE);
			MyUtils.tipLogin(mContext);
			return;
		} else if (!"1".equals(result.getCode())) {
			pageSize = result.getPagesize();
			List<ZhxyXyfwJxzyBean> list = result.getResult();
			int length = list.size();
			for (int i = 0; i < length; i++) {
				// The last adapter slot is kept for the footer, so each item is inserted just
				// before it, which keeps the items in arrival order.
				mAdapter.insert(list.get(i), mAdapter.getItemCount() - 1);
			}
			// A count of 1 means only the footer is present, so the empty-result text is shown.
			if (mAdapter.getItemCount() == 1) {
				rv_result_tv.setVisibility(View.VISIBLE);
				mAdapter.setendFooter(3);
			} else {
				rv_result_tv.setVisibility(View.GONE);
				// getData has already advanced pageNum, so page 3 of 3 sets footer state 2 and
				// page 2 of 3 sets state 0.
				if (pageSize <= pageNum) {
					mAdapter.setendFooter(2);
				} else {
					mAdapter.setendFooter(0);
				}
			}
		} else {
			// Code "1" is treated as an error: it is logged, and the view shows the result text
			// with footer state 3, as for an empty list.
			Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources()
					.getString(R.string.get_data_exception));
			rv_result_tv.setVisibility(View.VISIBLE);
			mAdapter.setendFooter(3);
		}
	}

	@Override
	protected void initView() {
		super.initView();
		setTextView("教学资源");
	}

	@Override
	protected void getData() {// 获取网络数据，把解析成功的数据添加到list

		// When the base class's isGetData refuses another request, pageNum stays unchanged.
		if(!isGetData()) {
			return;
		}
		pageNum++;
		params.put("m", "zhxyXyfwJxzy/interfaceGetJxzy?");
		params.put("page", pageNum + "");
		params.put("token", Preferences.getZhxyToken(this));

		// An empty search box removes any keyword left from an earlier search, because params is
		// reused between requests.
		String toString = search_edit.getText().toString();
		if (!TextUtils.isEmpty(toString)) {
			params.put("keyword", toString);
		} else {
			params.remove("keyword");
		}
		UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.teacher.bean.ZhxyXyfwJxzyBeanResult");
	}

	@Override
	protected BaseRecyclerAdapter getAdapter() {
		return new BaseRecyclerAdapter(beans, mContext) {

			@Override
			protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
				// RecyclerView中显示的item
				View view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.list_of_zhxyxyfwjxzy_item, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				return new ItemViewHolder(view);
			}

			@Override
			protected void onMyBindViewHolder(MyViewHolder holder, int position) { // 绑定数据
				if (holder instanceof ItemViewHolder) { // 若是数据就绑定
					// The position is captured at bind time, so the click listener reads the item
					// this row showed when it was bound.
					final int adapterPosition = holder.getAdapterPosition();
					ZhxyXyfwJxzyBean wdkcBean = (ZhxyXyfwJxzyBean) getItem(position);

					ItemViewHolder holder1 = (ItemViewHolder) holder;
					holder1.kcmc.setText(MyUtils.getTYString(wdkcBean.getType()));
					// 下划线
					holder1.xgzy.setText(Html.fromHtml("<u>" + wdkcBean.getLink() + "</u>"));
					holder1.gxsj.setText(MyUtils.getTYString(wdkcBean.getTime()));
					holder1.xgzyms.setText(MyUtils.getTYString(wdkcBean.getDescribe()));

					holder1.xgzy.setOnClickListener(new View.OnClickListener() { // 查看详细
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(mContext, WebviewActivity.class);
							// Passes the link as the "url" extra, with a fixed title in "flag".
							intent.putExtra("url", ((ZhxyXyfwJxzyBean) getItem(adapterPosition)).getLink());
							intent.putExtra("flag", "相关资源");
							mContext.startActivity(intent);
						}
					});
				}
			}

			class ItemViewHolder extends MyViewHolder {

				TextView kcmc;
				TextView xgzy;
				TextView gxsj;
				TextView xgzyms;

				public ItemViewHolder(View view) {
					super(view, mListener, mLongClickListener);
					kcmc = (TextView) view.findViewById(R.id.kcmc);
					xgzy = (TextView) view.findViewById(R.id.xgzy);
					gxsj = (TextView) view.findViewById(R.id.gxsj);
					xgzyms = (TextView) view.findViewById(R.id.xgzyms);
				}
			}
		};
	}

	@Override
	protected void pageRestart() {
		super.pageRestart();
	}
}
