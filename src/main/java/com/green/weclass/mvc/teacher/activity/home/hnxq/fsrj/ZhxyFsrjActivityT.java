/*
 * Shows a server-paged list of ZhxyFsrjBean records for the teacher side. getData posts a page
 * request, and NetWorkSuccess appends the returned rows ahead of the adapter's trailing footer
 * item and sets the footer state. When Preferences.getDllx() is "1", rows show swipe options for
 * edit and delete, and the title bar offers an add button. Deleting removes any attachment through
 * FileSelectUtils first, then calls deleteData, whose handler reloads the list through
 * pageRestart. A RESULT_OK return from the edit screen also reloads the list.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.fsrj;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.fsrj.ZhxyFsrjEditActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.ZhxyFsrjBean;
import com.green.weclass.mvc.student.bean.ZhxyFsrjBeanResult;
import com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.green.weclass.other.enhanced.RecyclerTouchListener;
import com.green.weclass.other.utils.FileSelectUtils;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * 教师端列表
 */
public class ZhxyFsrjActivityT extends BaseRecyclerViewActivity {
	private List<ZhxyFsrjBean> beans = new ArrayList<ZhxyFsrjBean>();
	private RecyclerTouchListener onTouchListener;
	/**
	 * Starts as "3" and is replaced by the type from each successful response; it is passed to the
	 * edit screen as the "JSJS" extra.
	 */
	private String type = "3";

	/**
	 * Set when the delete option is tapped so that deleteData, which may run later from
	 * removeXgFilehandler, knows which record id to delete.
	 */
	private ZhxyFsrjBean delZhxyFsrjBean;

	@Override
	protected void NetWorkFail() {
		super.NetWorkFail();
	}

	@Override
	protected void NetWorkSuccess(Object t) {
		super.NetWorkSuccess(t);
		ZhxyFsrjBeanResult ZhxyFsrjBeanResult = (ZhxyFsrjBeanResult) t;
		if (ZhxyFsrjBeanResult.isSuccess()) {
			type = ZhxyFsrjBeanResult.getType();
			List<ZhxyFsrjBean> beans = ZhxyFsrjBeanResult.getRows();
			// Each row goes in at getItemCount() - 1, just before the footer. With only the footer
			// present (count 1), the first row goes to index 0, and the next goes to index 1.
			int ArrayListSize = beans.size();
			for (int k = 0; k < ArrayListSize; k++) {
				mAdapter.insert(beans.get(k), mAdapter.getItemCount() - 1);
			}
			// A count of 1 means the adapter holds only the footer, so the empty-result text is
			// shown.
			if (mAdapter.getItemCount() == 1) {
				rv_result_tv.setVisibility(View.VISIBLE);
				mAdapter.setendFooter(3);
			} else {
				rv_result_tv.setVisibility(View.GONE);
				// Ten rows are requested per page. For example, with pageNum 3 and a total of 25,
				// 30 >= 25 gives footer state 2 (last page); with pageNum 2, 20 < 25 gives state
				// 0.
				if (pageNum * 10 >= ZhxyFsrjBeanResult.getTotal()) {
					mAdapter.setendFooter(2);
				} else {
					mAdapter.setendFooter(0);
				}
			}
		} else {
			// On a failed result the loading view is hidden here, and the list is shown as empty
			// with footer state 3.
			hideLoading();
			Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
			rv_result_tv.setVisibility(View.VISIBLE);
			mAdapter.setendFooter(3);
		}
	}

	@Override
	protected void initView() {
		// Set before super.initView() so the flag is already in place while the base setup runs.
		isHidenSearch = true;
		super.initView();
		setTextView(getString(R.string.hn_fsrj));
		// The add button appears only for login type "1". It opens the edit screen with TYPE "0"
		// and request code 1, which onActivityResult checks.
		if ("1".equals(Preferences.getDllx())) {
			titlebarTextRight.setVisibility(View.VISIBLE);
			titlebarTextRight.setText(getString(R.string.add));
			titlebarTextRight.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivityForResult(new Intent(ZhxyFsrjActivityT.this, ZhxyFsrjEditActivity.class).putExtra("TITLE", getString(R.string.hn_fsrj_add)).putExtra("TYPE", "0"), 1);
				}
			});
		}
	}

	@Override
	protected void initData() {
		onTouchListener = new RecyclerTouchListener((Activity) mContext, rv_result_list);
		// left_tv opens the edit screen with TYPE "1", and right_tv starts a delete. The arrow
		// icon fades while the options slide open.
		onTouchListener.setSwipeOptionViews(R.id.left_tv, R.id.right_tv).setViewsToFade(R.id.arrows_iv).setSwipeable(R.id.rowFG, R.id.rowBG, new RecyclerTouchListener.OnSwipeOptionsClickListener() {
			@Override
			public void onSwipeOptionClicked(int viewID, int position) {
				ZhxyFsrjBean XsxxZhxyLsxxBean = (ZhxyFsrjBean) mAdapter.getItem(position);
				if (viewID == R.id.left_tv) {
					startActivityForResult(new Intent(ZhxyFsrjActivityT.this, ZhxyFsrjEditActivity.class).putExtra("TITLE", getString(R.string.hn_fsrj_edit)).putExtra("BEAN", XsxxZhxyLsxxBean).putExtra("TYPE", "1").putExtra("JSJS", type), 1);
				} else if (viewID == R.id.right_tv) {
					delZhxyFsrjBean = XsxxZhxyLsxxBean;
					displayLoading();
					// Records with an attachment name have their attachment removed first, and
					// removeXgFilehandler continues with deleteData. Records without one are
					// deleted directly.
					if (delZhxyFsrjBean != null && !TextUtils.isEmpty(delZhxyFsrjBean.getFjmc())) {
						FileSelectUtils.removeXgFile(mContext, delZhxyFsrjBean.getId(), delZhxyFsrjBean.getFjxx(), "fsrj", removeXgFilehandler);
					} else {
						deleteData();
					}
				}
			}
		}).setClickable(new RecyclerTouchListener.OnRowClickListener() {
			@Override
			public void onRowClicked(int position) {
				// Skips the footer row: the list must hold real rows, and the position must be
				// below the last index. It opens the screen in view mode with TYPE "2".
				if (mAdapter.getItemCount() > 1 && position < mAdapter.getItemCount() - 1) {
					startActivityForResult(new Intent(ZhxyFsrjActivityT.this, ZhxyFsrjEditActivity.class).putExtra("TITLE", getString(R.string.hn_fsrj_desc)).putExtra("BEAN", (ZhxyFsrjBean) mAdapter.getItem(position)).putExtra("TYPE", "2").putExtra("JSJS", type), 1);
				}
			}

			@Override
			public void onIndependentViewClicked(int independentViewID, int position) {
				// Tapping the arrow opens the swipe options without a drag.
				if (independentViewID == R.id.arrows_iv) {
					onTouchListener.openSwipeOptions(position);
				}
			}
		}).setIndependentViews(R.id.arrows_iv, R.id.zt_btn).setUnClickableRows(R.id.arrows_iv, R.id.zt_btn);
	}

	@Override
	protected void getData() {// 请求列表数据
		if (!isGetData()) {
			return;
		}
		// Both counters advance before the request, so pageNum already names the page being
		// fetched when NetWorkSuccess compares pageNum * 10 against the total.
		pageNum++;
		pageSize++;
		params.put("m", "TFsrj/interfaceGetSqList?");
		params.put("interfaceType", "glxg");
		params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
		params.put("pageNo", pageNum + "");
		params.put("pageCount", "10");
		params.put("username", Preferences.getZhxyXgh(mContext));
		// The extra type filter is sent only for login type "1".
		if ("1".equals(Preferences.getDllx())) {
			params.put("type", "1");
		}
		UIHelper.getBeanListPost(params, handler, "com.green.weclass.mvc.student.bean.ZhxyFsrjBeanResult");
	}

	@SuppressLint("HandlerLeak")
	Handler removeXgFilehandler = new Handler() {// 删除附件后再删除记录
		@Override
		public void handleMessage(Message msg) {
			hideLoading();
			// Both branches call deleteData, so the record is deleted whether or not the
			// attachment removal reported success.
			switch (msg.what) {
			case 1://删除成功
				deleteData();
				break;
			default://其他方式失败
				deleteData();
				break;
			}
		}
	};

	private void deleteData() {// 删除记录
		displayLoading();
		// The params map is shared with getData. Clearing it keeps the paging keys from being sent
		// with the delete request.
		params.clear();
		params.put("m", "TFsrj/interfaceDelFsrj?");
		params.put("interfaceType", "glxg");
		params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
		// Relies on delZhxyFsrjBean having been set by the swipe delete option before this call.
		params.put("id", delZhxyFsrjBean.getId());
		UIHelper.getBeanList(params, deleteDataHandler, "com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult");
	}

	@SuppressLint("HandlerLeak")
	Handler deleteDataHandler = new Handler() {// 处理删除记录的结果
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (msg.obj != null) {
					ZhxySaveDataBeanResult t = (ZhxySaveDataBeanResult) msg.obj;
					// On success the loading view is left up, because pageRestart begins a fresh
					// load.
					if (t.isSuccess()) {
						Toast.makeText(t.getMsg()).show();
						pageRestart();
					} else {
						hideLoading();
						Toast.makeText(t.getMsg()).show();
					}
				} else {
					hideLoading();//返回数据为空
					Toast.makeText(getString(R.string.server_error)).show();
				}
				break;
			// Any msg.what other than 1 is treated as a failed submission.
			default://其他方式失败
				hideLoading();
				Toast.makeText(getString(R.string.submitdata_error)).show();
				break;
			}
		}
	};

	/**
	 * 适配器
	 */
	protected BaseRecyclerAdapter getAdapter() {
		return new BaseRecyclerAdapter(beans, mContext) {
			protected void onMyBindViewHolder(final MyViewHolder viewHolder, int position) {
				if (viewHolder instanceof ItemViewHolder) {
					ZhxyFsrjBean bean = (ZhxyFsrjBean) getItem(position);
					ItemViewHolder holder = ((ItemViewHolder) viewHolder);
					// Recycled holders are reset to hidden with tag 0 on each bind. The swipe
					// background and arrow are then shown, with tag 1, only for login type "1".
					holder.rowBG.setVisibility(View.INVISIBLE);
					holder.zhxy_lssq_ll.setTag(0);
					holder.arrows_iv.setVisibility(View.INVISIBLE);
					if ("1".equals(Preferences.getDllx())) {
						holder.rowBG.setVisibility(View.VISIBLE);
						holder.arrows_iv.setVisibility(View.VISIBLE);
						holder.zhxy_lssq_ll.setTag(1);
					}
					holder.fsrj_xm_etv.setRightText(MyUtils.getTYString(bean.getName()));
					holder.fsrq_etv.setRightText(MyUtils.getTYString(bean.getRq()));
				}
			}

			@Override
			protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
				// Inflated without a parent, so full-width layout params are set explicitly.
				View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxyfsrj_tea_item, null);
				v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				return new ItemViewHolder(v);
			}

			class ItemViewHolder extends MyViewHolder {
				LinearLayout zhxy_lssq_ll;
				LinearLayout rowBG;
				TextView left_tv;
				TextView right_tv;
				ImageView arrows_iv;
				ExpandTvTv fsrj_xm_etv;
				ExpandTvTv fsrq_etv;
				public ItemViewHolder(View v) {
					super(v, mListener, mLongClickListener);
					zhxy_lssq_ll = (LinearLayout) v.findViewById(R.id.zhxy_lssq_ll);
					rowBG = (LinearLayout) v.findViewById(R.id.rowBG);
					left_tv = (TextView) v.findViewById(R.id.left_tv);
					right_tv = (TextView) v.findViewById(R.id.right_tv);
					arrows_iv = (ImageView) v.findViewById(R.id.arrows_iv);
					fsrj_xm_etv = (ExpandTvTv) v.findViewById(R.id.fsrj_xm_etv);	
					fsrq_etv = (ExpandTvTv) v.findViewById(R.id.fsrq_etv);
				}
			}
		};
	}

	@Override
	public void onResume() {
		super.onResume();
		// The swipe and click listener is attached only while the screen is resumed.
		rv_result_list.addOnItemTouchListener(onTouchListener);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Detached on pause so no swipe or click events are handled while the screen is in the
		// background.
		rv_result_list.removeOnItemTouchListener(onTouchListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops pending delete results so the handler does not touch the destroyed activity.
		deleteDataHandler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void pageRestart() {
		super.pageRestart();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {// 编辑页返回成功后刷新列表
		super.onActivityResult(requestCode, resultCode, data);
		// All three edit-screen launches use request code 1, so any RESULT_OK return reloads the
		// list from the start.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			pageRestart();
		}
	}
}
