/*
 * Shows notices as a paged list filtered by the read flag stype, fetched from
 * notice/interfaceNoticeInfo and appended page by page to a recycler adapter. getData fills the
 * shared params map with page, ISREAD, token and optional keyword, and hands it to UIHelper with
 * the result class name. NetWorkSuccess turns the total count into a page count, inserts the rows
 * and sets the footer state. stype is restored from the arguments in onCreate. The search bar is
 * hidden, and tapping a row opens the notice detail screen for a result.
 */
package com.green.weclass.mvc.teacher.activity.home.zxyfw.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewFragment;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.activity.home.zxyfw.ZhxyOatgDescActivity;
import com.green.weclass.mvc.teacher.bean.ZhxyOATgBean;
import com.green.weclass.mvc.teacher.bean.ZhxyOATgBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class ZhxyZxfwOatgFragment extends BaseRecyclerViewFragment {
	private List<ZhxyOATgBean> beans = new ArrayList<ZhxyOATgBean>();
	/**
	 * Read filter sent as ISREAD; 0 also enables the one-shot refresh in onActivityCreated.
	 */
	private int stype = 0;

	/**
	 * @param type
	 *            : 0-未读,1-已读
	 */
	public ZhxyZxfwOatgFragment() {
	}

	public ZhxyZxfwOatgFragment(Context context, int type) {
		this.stype = type;
		// Kept in the arguments as well, so a fragment that the system recreates reads it back in
		// onCreate.
		Bundle args = new Bundle();
		args.putInt("stype", type);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reads stype back from the arguments, so a recreated instance, whose field starts at 0,
		// keeps its filter.
		stype = getArguments().getInt("stype");
	}

	@Override
	protected void baseInitView() {
		super.baseInitView();
		base_search_ll.setVisibility(View.GONE);

		mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
			@Override
			public void onItemClick(View view, int postion) {
				// Clicks on the last adapter row are ignored. Loaded items are always inserted
				// ahead of that row, so it holds no notice.
				if (postion == mAdapter.getItemCount() -1) return;
				Intent intent = new Intent(mContext,
						ZhxyOatgDescActivity.class);
				intent.putExtra("mBean", mAdapter.getItem(postion));
				// Started from the fragment itself with request code 0, so the result comes back
				// to this fragment's onActivityResult.
				startActivityForResult(intent, 0);
			}
		});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (stype == 0) {
			// Same one-shot refresh as the documents list: flag "0" is flipped to "1" before
			// reloading, so the reload happens once per reset of the flag.
			if ("0".equals(Preferences.getSharedPreferences(mContext,
					"ZhxyZxfwOatgActivity0"))) {
				Preferences.setSharedPreferences(mContext,
						"ZhxyZxfwOatgActivity0", "1");
				pageRestart();
			}
		}
	}

	@Override
	protected void getData() {
		if (!isGetData())
			return;
		// Advanced before the request; the page sent is also the value NetWorkSuccess compares
		// against pageSize.
		pageNum++;
		params.put("m", "notice/interfaceNoticeInfo?");
		params.put("interfaceType", "gloa_oa");
		params.put("page", pageNum + "");
		params.put("ISREAD", stype);
		// URLUtils.FLAG picks the token source: 0 uses the stored zhxy token, and any other value
		// uses the saved gloa_login_token.
		if (URLUtils.FLAG == 0) {
			params.put("token", Preferences.getZhxyToken(mContext));
		} else {
			params.put("token",
					Preferences.getSharedPreferences(mContext,
							"gloa_login_token"));
		}
		// params is reused across requests, so keyword is removed when the box is empty; otherwise
		// an earlier term would stay in later requests.
		if (!TextUtils.isEmpty(search_edit.getText().toString())) {
			params.put("keyword", search_edit.getText().toString());
		} else {
			params.remove("keyword");
		}
		UIHelper.getBeanList(params, handler,
				"com.green.weclass.mvc.teacher.bean.ZhxyOATgBeanResult");
	}

	@Override
	protected void NetWorkSuccess(Object resultBean) {
		super.NetWorkSuccess(resultBean);
		ZhxyOATgBeanResult result = (ZhxyOATgBeanResult) resultBean;
		if (result.isSuccess()) {
			// Page count from the total at ten rows per page. A total of 25 gives 25 / 10 + 1 = 3,
			// a total of 20 also gives 3, and a total of 0 gives 1.
			pageSize = result.getTotal() / 10 + 1;
			List<ZhxyOATgBean> beans = result.getRows();
			int size = beans.size();
			for (int i = 0; i < size; i++) {
				// Inserted ahead of the adapter's last row, so rows from later pages follow
				// earlier ones and that row stays last.
				mAdapter.insert(beans.get(i), mAdapter.getItemCount() - 1);
			}
			// Only the last row left means nothing was loaded, which gives the empty-result text
			// and footer 3. Otherwise the footer is 2 once pageNum reaches pageSize (page 3 of 3
			// above), else 0.
			if (mAdapter.getItemCount() == 1) {
				rv_result_tv.setVisibility(View.VISIBLE);
				mAdapter.setendFooter(3);
			} else {
				rv_result_tv.setVisibility(View.GONE);
				if (pageSize <= pageNum) {
					mAdapter.setendFooter(2);
				} else {
					mAdapter.setendFooter(0);
				}
			}
		} else {
			// An unsuccessful result is logged and shown like an empty list, leaving rows already
			// loaded in place.
			Log.i(mContext.getResources().getString(
					R.string.get_data_exception_tag),
					mContext.getResources().getString(
							R.string.get_data_exception));
			rv_result_tv.setVisibility(View.VISIBLE);
			mAdapter.setendFooter(3);
		}
	}

	@Override
	protected void NetWorkFail() {
		super.NetWorkFail();
	}

	@Override
	protected BaseRecyclerAdapter getAdapter() {

		return new BaseRecyclerAdapter(beans, mContext) {

			@Override
			protected void onMyBindViewHolder(MyViewHolder holder, int Position) {
				if (holder instanceof ItemViewHolder) {
					ZhxyOATgBean bean = (ZhxyOATgBean) getItem(Position);
					ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
					// The real name is formatted into the oa_submit_user2 string resource rather
					// than shown bare.
					itemViewHolder.createUser_tv.setText(mContext
							.getResources().getString(
									R.string.oa_submit_user2,
									MyUtils.getTYString(bean.getRealname())));
					itemViewHolder.createTime_tv.setText(MyUtils
							.getTYString(bean.getCreateTime()));
					itemViewHolder.noticeTitle_tv.setText(MyUtils
							.getTYString(bean.getNoticeTitle()));
				}
			}

			@Override
			protected MyViewHolder onMyCreateViewHolder(ViewGroup parent,
					int viewType) {
				View itemView = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.list_of_zhxyoatg_item2, null);
				// Inflating with a null parent gives the view no layout params, so full width and
				// wrap height are set explicitly.
				itemView.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				return new ItemViewHolder(itemView);
			}

			class ItemViewHolder extends MyViewHolder {
				private TextView createUser_tv;
				private TextView createTime_tv;
				private TextView noticeTitle_tv;

				public ItemViewHolder(View itemView) {
					super(itemView, mListener, mLongClickListener);
					createUser_tv = (TextView) itemView
							.findViewById(R.id.createUser_tv);
					createTime_tv = (TextView) itemView
							.findViewById(R.id.createTime_tv);
					noticeTitle_tv = (TextView) itemView
							.findViewById(R.id.noticeTitle_tv);
				}

			}

		};
	}

	@Override
	public void pageRestart() {
		super.pageRestart();
	}
}
