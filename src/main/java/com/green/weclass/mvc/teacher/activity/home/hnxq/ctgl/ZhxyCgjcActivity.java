/*
 * Shows a paged list of records for the ctid and sjid passed in the intent, fetched from the
 * interfaceCgList endpoint and filtered by a picked date and by a status chosen in a drop-down
 * grid. Every filter change stores its code in firstCode or secondCode, then calls displayLoading
 * and pageRestart; getData later reads those codes into the request. Replies arrive in
 * NetWorkSuccess and are told apart by their result class. In rows whose yszt is not "1", a radio
 * group sends a pass or fail result through sumbitCheckedResult, and a successful reply reloads
 * the list.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.ctgl;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.student.adapter.ComDDMAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ComDDMBean;
import com.green.weclass.mvc.teacher.bean.ZhxyCgjcBean;
import com.green.weclass.mvc.teacher.bean.ZhxyCgjcBeanResult;
import com.green.weclass.mvc.teacher.bean.ZhxyEmptyBeanResult;
import com.green.weclass.other.cusView.DropDownMenu;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ZhxyCgjcActivity extends BaseRecyclerViewActivity {
	private List<ComDDMBean> mSecondLists = new ArrayList<>();            //第二个Menu的基础数据
	private DropDownMenu mDropDownMenu;
	private List<View> popupViews = new ArrayList<>();
	private List<String> headers = new ArrayList<>();
	private LinearLayoutManager mDDMLayoutManager;
	private ComDDMAdapter mSecondAdapter;
	private String firstCode = "", firstCodeName = "";//筛选第一个条件-日期
	private String secondCode = "", secondCodeName = "";//筛选第二个条件-验收状态
	private TextView contentView;//菜单内容，空

	private List<ZhxyCgjcBean> beans = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate, so both values are already set when the superclass's
		// onCreate runs.
		isLoad            = false;
		isHidenSearch     = true;
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		super.initView();
		String ctName = getIntent().getStringExtra("SJ_NAME");
		// Falls back to the cgjc string when the SJ_NAME extra is missing or empty.
		setTextView(TextUtils.isEmpty(ctName) ? getString(R.string.cgjc) : ctName);
		mDropDownMenu = findViewById(R.id.information_ddm);
		mDropDownMenu.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initData() {
		super.initData();

		mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// The adapter's last slot is the footer: NetWorkSuccess inserts rows at count
				// minus 1 and treats a count of 1 as empty. Taps on the footer or on an empty list
				// are therefore ignored; with a count of 4, only positions 0 to 2 open the detail
				// screen.
				if (mAdapter.getItemCount() > 1 &&
						position < (mAdapter.getItemCount() - 1)) {
					startActivity(new Intent(mContext, ZhxyCgjcxqActivity.class).putExtra("BEAN",
							(ZhxyCgjcBean) (mAdapter.getItem(position))));
				}
			}
		});

		//添加筛选菜单视图
        View firstMenuDDM = getLayoutInflater().inflate(R.layout.drop_down_menu_layout, null);
		View secondMenuDDM = getLayoutInflater().inflate(R.layout.drop_down_menu_layout, null);
		//第二个Menu筛选视图
		RecyclerView secondRV = secondMenuDDM.findViewById(R.id.drop_down_menu_rv);
		// Status options are laid out four to a row.
		mDDMLayoutManager = new GridLayoutManager(mContext, 4);
		secondRV.setLayoutManager(mDDMLayoutManager);
		mSecondAdapter = new ComDDMAdapter(mSecondLists, mContext, 1);
		secondRV.setAdapter(mSecondAdapter);
		mSecondAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// Picking a status marks it as checked, shows its name on the tab and stores its
				// code for getData, then closes the menu and reloads from the first page.
				mSecondAdapter.setCheckItem(position);
				mDropDownMenu.setTabText(mSecondAdapter.getItem(position).getMc());
				secondCode = mSecondAdapter.getItem(position).getDm();
				secondCodeName = mSecondAdapter.getItem(position).getMc();
				mDropDownMenu.closeMenu();

				displayLoading();
				pageRestart();
			}
		});

		//初始化popupViews
		popupViews.add(firstMenuDDM);
		// The order here must match headers in setTop: index 0 is the date tab and index 1 is the
		// status tab.
		popupViews.add(secondMenuDDM);
		//初始化contentView
		contentView = new TextView(this);
		// The first load starts before setTop builds the menu; secondCode is still empty at this
		// point.
		displayLoading();
		pageRestart();
		//初始化菜单
		setTop();//设置顶部筛选项目
	}

	/**
	 * 设置顶部筛选
	 */
	private void setTop() {
		//设置验收状态下拉菜单并默认选中第一项
		List<ComDDMBean> thirdLists = MyUtils.getSecondDataYS();
		for (int i = 0, len = thirdLists.size(); i < len; i++) {
			// Each option is appended at the current end, so the options keep their source order.
			mSecondAdapter.insert(thirdLists.get(i), mSecondAdapter.getItemCount());
		}
		// Needs at least one status option. The first option becomes the default selection, but
		// secondCode stays empty until the user picks one.
		secondCodeName = mSecondLists.get(0).getMc();
		mSecondAdapter.setCheckItem(0);

		//设置顶部的tab文字
		headers.clear();
		headers.add(getString(R.string.jhrq));
		// getTabLabel shows the generic status label while the selected option is the "all" entry.
		headers.add(getTabLabel(secondCodeName, getString(R.string.yszt)));
		mDropDownMenu.setSelectOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A tab tagged 100 clears the date filter and lastPickedDate, so picking the same
				// date again later still triggers a reload; it also restores the calendar icon.
				// Any other tag opens a date picker set to today.
				if (100 == (Integer) view.getTag()) {
					firstCode = "";
					lastPickedDate = "";
					firstCodeName = getString(R.string.jhrq);
					mDropDownMenu.setCusTabText(firstCodeName, 0);
					mDropDownMenu.setCusTabDrawable(MyUtils.getDrawable(mContext,
							R.drawable.icon_date), 0);
					displayLoading();
					pageRestart();
				} else {
					Calendar calendar = Calendar.getInstance();
					new DatePickerDialog(ZhxyCgjcActivity.this, mCFListener,
							calendar.get(Calendar.YEAR),
							calendar.get(Calendar.MONTH),
							calendar.get(Calendar.DAY_OF_MONTH)).show();
				}
			}
		});
		mDropDownMenu.setDropDownMenu(headers, popupViews, contentView);
	}

	private String lastPickedDate = "";
	private android.app.DatePickerDialog.OnDateSetListener mCFListener = new android.app.DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			// monthOfYear is zero-based, so it is incremented, and both month and day are
			// zero-padded to two digits; monthOfYear 2 with day 5 gives "03" and "05". The same
			// string becomes both the request code and the tab text.
			firstCode = firstCodeName = year + "-" + (monthOfYear + 1 < 10 ? ("0" + (monthOfYear + 1)) : (monthOfYear + 1)) +
					"-" + (dayOfMonth < 10 ? ("0" + dayOfMonth) : dayOfMonth);
			// Re-picking the date already in effect changes nothing and does not reload.
			if (lastPickedDate.equals(firstCode)) return;
			lastPickedDate = firstCode;
			mDropDownMenu.setCusTabText(firstCodeName, 0);
			// The tab icon switches to login_clear; the tag-100 branch switches it back to
			// icon_date.
			mDropDownMenu.setCusTabDrawable(MyUtils.getDrawable(mContext,
					R.drawable.login_clear), 0);
			displayLoading();
			pageRestart();
		}
	};


	@Override
	protected void NetWorkFail() {
		super.NetWorkFail();
	}

	@Override
	protected void NetWorkSuccess(Object obj) {
		super.NetWorkSuccess(obj);
		// ZhxyEmptyBeanResult is the reply to sumbitCheckedResult. Its message is always shown,
		// and only a successful reply reloads the list, so the row appears in its checked state.
		if (obj instanceof ZhxyEmptyBeanResult) {
			ZhxyEmptyBeanResult result = (ZhxyEmptyBeanResult) obj;
			Toast.makeText(result.msg).show();
			if (result.success) {
				displayLoading();
				pageRestart();
			}
		} else if (obj instanceof ZhxyCgjcBeanResult) {
			ZhxyCgjcBeanResult result = (ZhxyCgjcBeanResult) obj;
			if (result.isSuccess()) {
				List<ZhxyCgjcBean> list = result.getRows();
				for (int i = 0, len = list.size(); i < len; i++) {
					// Each row goes in just before the footer, which keeps the footer in the last
					// slot.
					mAdapter.insert(list.get(i), mAdapter.getItemCount() - 1);
				}
				// A count of 1 means only the footer is left, so the empty-state view is shown.
				if (mAdapter.getItemCount() == 1) {//无数据Form
					rv_result_tv.setVisibility(View.VISIBLE);
					mAdapter.setendFooter(3);
				} else {
					rv_result_tv.setVisibility(View.GONE);
					// getData asks for 10 rows per page, so a shorter page means there are no more
					// pages. For example, 7 rows set footer state 2, while exactly 10 rows set
					// state 0.
					if (list.size() < 10) {
						mAdapter.setendFooter(2);//尾部加载完成标识
					} else {
						mAdapter.setendFooter(0);
					}
				}
			} else {
				hideLoading();
				Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),
						mContext.getResources().getString(R.string.get_data_exception));
				rv_result_tv.setVisibility(View.VISIBLE);
				mAdapter.setendFooter(3);
			}
		}
	}

	@Override
	protected void getData() {
		if (!isGetData()) return;

		// pageNum is incremented before the request, so the page sent is the new value.
		pageNum++;
		pageSize = pageSize + 1;
		params.clear();
		params.put("m", "hqCtCgjl/interfaceCgList?");
		params.put("interfaceType", "hq");
		params.put("token", Preferences.getSharedPreferences(mContext,
				"hn_login_token", ""));
		params.put("ctid", getIntent().getStringExtra("CT_CODE"));
		params.put("sjid", getIntent().getStringExtra("SJ_CODE"));
		// Both filters are sent as empty strings while unset.
		params.put("jhrq", firstCode);
		params.put("yszt", secondCode);
		params.put("page", pageNum + "");
		params.put("rows", "10");
		UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.teacher.bean.ZhxyCgjcBeanResult");
	}

	/**
	 * 提交结果
	 */
	final void sumbitCheckedResult(String cgjlId, String ishg) {
		// The params map is shared with getData, so it is cleared first. The reply comes back
		// through the same handler as a ZhxyEmptyBeanResult.
		params.clear();
		params.put("m", "hqCtCgjl/interfaceCgjc?");
		params.put("interfaceType", "hq");
		params.put("token", Preferences.getSharedPreferences(mContext,
				"hn_login_token", ""));
		params.put("id", cgjlId);
		// ishg is "1" or "0" from the radio group, or empty if the checked id matches neither
		// button.
		params.put("ysqk", ishg);
		UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.teacher.bean.ZhxyEmptyBeanResult");
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.titlebar_left) {
			// The title bar's back button first closes an open menu, and only leaves the screen
			// when no menu is showing.
			if (mDropDownMenu.isShowing()) {  //返回时收起下拉菜单
				mDropDownMenu.closeMenu();
			} else {
				mAppManager.removeActivity();
			}
		} else if (id == R.id.rv_result_tv) {//列表空状态Form
			// The empty-state view retries only when its tag is 1.
			if ((Integer) view.getTag() == 1) {
				pageRestart();
			}
		} else if (id == R.id.bn_search) {//查询
			pageRestart();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the menu is open, back only closes it.
		if (keyCode == KeyEvent.KEYCODE_BACK && mDropDownMenu.isShowing()) {  //返回时收起下拉菜单
			mDropDownMenu.closeMenu();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private String getTabLabel(String value, String type) {
		return getString(R.string.all).equals(value) ? type : value;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A stored "2" is reset to "0" before the reload, so the reload happens once per flag.
		if ("2".equals(Preferences.
				getSharedPreferences(mContext, "TokenFailure"))) {
			Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
			pageRestart();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops every pending message and callback on handler once the activity is destroyed.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void pageRestart() {
		super.pageRestart();
	}

	@Override
	protected BaseRecyclerAdapter getAdapter() {
		// Rows are backed by beans; the footer is handled by BaseRecyclerAdapter itself.
		return new BaseRecyclerAdapter(beans, mContext) {
			@Override
			protected void onMyBindViewHolder(MyViewHolder holder, int position) {
				if (holder instanceof ItemViewHolder) {
					final ZhxyCgjcBean item = (ZhxyCgjcBean) getItem(position);
					ItemViewHolder viewHolder = (ItemViewHolder) holder;
					viewHolder.spmc_tv.setText(MyUtils.getTYString(item.getSpmc()));
					viewHolder.jczt_tv.setText(item.getYsztmc());

					viewHolder.spzl_ett.setRightText(MyUtils.getTYString(item.getSl()));
					viewHolder.sccs_ett.setRightText(MyUtils.getTYString(item.getGysmc()));
					viewHolder.scrq_ett.setRightText(MyUtils.getTYString(item.getJhrq()));

					// For yszt "1", the result section is shown. ysqk "1" (compared ignoring case)
					// displays 合格, and any other value, null included, displays 不合格.
					if ("1".equals(item.getYszt())) {
						viewHolder.djc_ll.setVisibility(View.GONE);
						viewHolder.yjc_ll.setVisibility(View.VISIBLE);
						viewHolder.jcjg_ett.setRightText("1" .equalsIgnoreCase(item.getYsqk())?"合格":"不合格");
						viewHolder.jcrq_ett.setRightText(MyUtils.getTYString(item.getYsrq()));
					} else {
						viewHolder.djc_ll.setVisibility(View.VISIBLE);
						viewHolder.yjc_ll.setVisibility(View.GONE);
						// The listener is set again on every bind because holders are recycled,
						// and it captures this row's item. Checking a button submits the result
						// immediately, with no confirmation.
						viewHolder.ishg_rg.setOnCheckedChangeListener(
								new RadioGroup.OnCheckedChangeListener() {
									@Override
									public void onCheckedChanged(RadioGroup group, int checkedId) {
										String checkedResult = "";
										if (checkedId == R.id.rb_hg) {
											checkedResult = "1";
										} else if (checkedId == R.id.rb_bhg) {
											checkedResult = "0";
										}
										sumbitCheckedResult(item.getId(), checkedResult);
									}
								}
						);
					}
					viewHolder.ckxkz_btn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// An empty hgz shows a toast instead of opening ZhxyCgjcXkzActivity,
							// which splits hgz into picture URLs.
							if (TextUtils.isEmpty(item.getHgz())) {
								Toast.makeText("该商品没有合格证").show();
								return;
							}
							startActivity(new Intent(mContext, ZhxyCgjcXkzActivity.class)
									.putExtra("BEAN", item));
						}
					});
				}
			}

			@Override
			protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
				// The layout is inflated without a parent, so the layout params are set explicitly
				// to make the row fill the list's width.
				View view = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.list_of_cgjc_item, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				return new ItemViewHolder(view);
			}

			class ItemViewHolder extends MyViewHolder {
				TextView spmc_tv,//商品名称
						jczt_tv;//检测状态
				com.rey.material.widget.Button ckxkz_btn;//查看合格证
				ExpandTvTv spzl_ett,//数量
						sccs_ett,//供应商
						scrq_ett,//进货日期
						jcjg_ett,//检测结果
						jcrq_ett;//检测日期
				RadioGroup ishg_rg;
				LinearLayout djc_ll;
				RelativeLayout yjc_ll;

				public ItemViewHolder(View itemView) {
					// mListener and mLongClickListener are handed to the base holder, which is how
					// the item click handler set in initData receives taps.
					super(itemView, mListener, mLongClickListener);
					spmc_tv = itemView.findViewById(R.id.spmc_tv);
					jczt_tv = itemView.findViewById(R.id.jczt_tv);
					ckxkz_btn = itemView.findViewById(R.id.ckxkz_btn);
					spzl_ett = itemView.findViewById(R.id.spzl_ett);
					sccs_ett = itemView.findViewById(R.id.sccs_ett);
					scrq_ett = itemView.findViewById(R.id.scrq_ett);
					jcjg_ett = itemView.findViewById(R.id.jcjg_ett);
					jcrq_ett = itemView.findViewById(R.id.jcrq_ett);
					ishg_rg = itemView.findViewById(R.id.ishg_rg);
					djc_ll = itemView.findViewById(R.id.djc_ll);
					yjc_ll = itemView.findViewById(R.id.yjc_ll);
				}
			}
		};
	}
}
