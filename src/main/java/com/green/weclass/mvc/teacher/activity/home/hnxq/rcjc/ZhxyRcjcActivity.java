/*
 * Lets a user pick a two-level category from a drop-down menu and shows the matching inspection
 * parts in a three-column grid, opening ZhxyJcjlActivity for a tapped part. initData builds both
 * menu lists and then calls getFirstData. The answer arrives in firstHandler, which fills the
 * first level, preselects its first entry and that entry's first sub-entry, builds the menu tabs
 * and calls pageRestart. getData sends firstCode and secondCode as the typeGroups filter, and
 * NetWorkSuccess replaces the grid with the returned rows. The codes, their names and ctsjs are
 * shared state that menu clicks update before each reload.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.rcjc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseBean;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.student.adapter.ComDDMAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ComDDMBean;
import com.green.weclass.mvc.teacher.bean.ComDDMBeanResult;
import com.green.weclass.mvc.teacher.bean.ZhxyRcjcJcxBean;
import com.green.weclass.mvc.teacher.bean.ZhxyRcjcJcxBeanResult;
import com.green.weclass.other.cusView.DropDownMenu;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日常检查
 */
public class ZhxyRcjcActivity extends BaseRecyclerViewActivity {
	// 数据、分类列表
	private List<ComDDMBean> ctsjs = new ArrayList<ComDDMBean>();
	// 一级列表项实体
	private List<ComDDMBean> mFirstLists = new ArrayList<ComDDMBean>();
	// 数据分类列表布局
	private List<View> popupViews = new ArrayList<View>();
	// 数据分类插件标题.
	private List<String> headers = new ArrayList<String>();
	// 二级列表项实体
	private List<ComDDMBean> mSecondLists = new ArrayList<ComDDMBean>();
	// 下拉菜单
	private DropDownMenu mDropDownMenu;
	// 分类布局管理器
	private LinearLayoutManager mDDMLayoutManager;
	// 一级适配器
	private ComDDMAdapter mFirstAdapter;
	// 二级适配器
	private ComDDMAdapter mSecondAdapter;
	// 一级分类id
	private String firstCode = "";
	// 二级分类id
	private String secondCode = "";
	// 一级分类名称
	private String firstCodeName = "";
	// 二级分类名称
	private String secondCodeName = "";
	// ListView占位
	private TextView contentView;
	/**
	 * Rows shown in the grid; this list is handed to ZhxyRcjcAdapter in getAdapter.
	 */
	private List<ZhxyRcjcJcxBean> beans = new ArrayList<ZhxyRcjcJcxBean>();
	// 获取数据、分类列表结果集
	Handler firstHandler = new Handler() {
		// Only a message with what == 1 and a non-null obj is read as the category response, but
		// the menu headers are rebuilt and pageRestart runs for every message, so the grid is
		// requested even when the category call failed.
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 1 && msg.obj != null) {
				ComDDMBeanResult result = (ComDDMBeanResult) msg.obj;
				if (result.isSuccess()) {
					ctsjs = result.getRows();
					// Both levels are emptied before refilling, so a second call (for example from
					// onResume after a token failure) does not add the categories twice.
					mFirstAdapter.removeAll();
					mFirstLists.clear();
					mSecondAdapter.removeAll();
					mSecondLists.clear();
					// Entries are appended in ctsjs order, which the first-level click relies on
					// when it indexes ctsjs by adapter position.
					for (int i = 0; i < ctsjs.size(); i++) {
						mFirstAdapter.insert(ctsjs.get(i), mFirstAdapter.getItemCount());
					}
					// The first category is preselected only when mFirstLists holds entries;
					// otherwise the codes keep their previous values, which start as empty
					// strings.
					if (!mFirstLists.isEmpty()) {
						firstCode = mFirstLists.get(0).getId();
						firstCodeName = mFirstLists.get(0).getMc();
						mFirstAdapter.setCheckItem(0);
						// 返回数据
						if (ctsjs.get(0).getSjlist() != null && ctsjs.get(0).getSjlist().size() > 0) {
							mSecondLists.addAll(ctsjs.get(0).getSjlist());
							secondCode = mSecondLists.get(0).getID();
							secondCodeName = mSecondLists.get(0).getSJMC();
							mSecondAdapter.setCheckItem(0);
						}
					}
				} else {
					// A failed result only hides the loading view and logs; the lists were not
					// cleared in this branch, so any earlier menu entries remain.
					hideLoading();
					Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources()
							.getString(R.string.get_data_exception));
				}
			}
			// getTabLabel turns an "all" name into the specific all-texts for each tab, so an
			// empty or "all" selection still gets a readable header.
			headers.clear();
			headers.add(getTabLabel(firstCodeName, getString(R.string.qbct)));
			headers.add(getTabLabel(secondCodeName, getString(R.string.qbsj)));
			mDropDownMenu.setDropDownMenu(headers, popupViews, contentView);
			pageRestart();
		}

		;
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 是否加载数据
		isLoad = false;
		super.onCreate(savedInstanceState);
	}

	@Override
	protected BaseRecyclerAdapter getAdapter() {
		return new ZhxyRcjcAdapter(this, beans, mContext);
	}

	@Override
	protected void initView() {
		super.initView();
		// 不显示属性筛选，及检索栏
		base_search_ll.setVisibility(View.GONE);
		setTextView(getString(R.string.rcjc));
		// 不显示下拉加载更多
		mAdapter.setShowFoot(false);
		// Inspection parts are laid out three per row.
		rv_result_list.setLayoutManager(new GridLayoutManager(mContext, 3));
		mDropDownMenu = (DropDownMenu) findViewById(R.id.information_ddm);
		mDropDownMenu.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initData() {
		super.initData();
		// 项目行点击
		mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// 校验数据
				if (TextUtils.isEmpty(secondCode)) {
					// Without a selected second-level entry the tap only shows a prompt and opens
					// nothing.
					Toast.makeText(getString(R.string.select_sj)).show();
					return;
				}
				// 跳转到检查记录
				Preferences.setSharedPreferences(mContext, "SJID", secondCode);
				// The selection reaches the next screen through shared preferences, not Intent
				// extras: SJID gets secondCode, JCBW the tapped item's getBwmc and JCBWID its
				// getId.
				Preferences.setSharedPreferences(mContext, "JCBW",
						((ZhxyRcjcJcxBean) mAdapter.getItem(position)).getBwmc());
				Preferences.setSharedPreferences(mContext, "JCBWID", ((ZhxyRcjcJcxBean) mAdapter.getItem(position))
						.getId());
				startActivity(new Intent(ZhxyRcjcActivity.this, ZhxyJcjlActivity.class));
			}
		});
		// 一级菜单设置
		View constellationView = getLayoutInflater().inflate(R.layout.drop_down_menu_layout, null);
		RecyclerView constellationRv = (RecyclerView) constellationView.findViewById(R.id.drop_down_menu_rv);
		// 筛选一级
		mDDMLayoutManager = new LinearLayoutManager(mContext);
		constellationRv.setLayoutManager(mDDMLayoutManager);
		mFirstAdapter = new ComDDMAdapter(mFirstLists, mContext, 0);
		constellationRv.setAdapter(mFirstAdapter);
		// 一级项点击
		mFirstAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// The second level is rebuilt from ctsjs at the same position, so ctsjs and the
				// first-level adapter must stay in the same order.
				mFirstAdapter.setCheckItem(position);
				mDropDownMenu.setTabText(((ComDDMBean) mFirstAdapter.getItem(position)).getMc());
				firstCode = ((ComDDMBean) mFirstAdapter.getItem(position)).getId();
				firstCodeName = ((ComDDMBean) mFirstAdapter.getItem(position)).getMc();
				mSecondAdapter.removeAll();
				mSecondLists.clear();
				// If the chosen category has sub-entries, its first one becomes the selection and
				// the grid reloads. If it has none, the second tab shows "无", the grid is cleared
				// and no request is sent, while secondCode keeps its previous value.
				if (ctsjs.get(position).getSjlist() != null && ctsjs.get(position).getSjlist().size() > 0) {
					mSecondLists.addAll(ctsjs.get(position).getSjlist());
					secondCode = mSecondLists.get(0).getID();
					secondCodeName = mSecondLists.get(0).getSJMC();
					mSecondAdapter.setCheckItem(0);
					mDropDownMenu.setCusTabText(secondCodeName, 2);
					// 获取数据
					displayLoading();
					pageRestart();
				} else {
					mDropDownMenu.setCusTabText("无", 2);
					mAdapter.removeAll();
				}
				mDropDownMenu.closeMenu();
			}
		});
		// 二级菜单设置
		View areaView = getLayoutInflater().inflate(R.layout.drop_down_menu_layout, null);
		RecyclerView areaRv = (RecyclerView) areaView.findViewById(R.id.drop_down_menu_rv);
		// 筛选二级
		mDDMLayoutManager = new GridLayoutManager(mContext, 3);
		// The field is reused for the three-column grid of the second level, while the first list
		// keeps its linear manager through constellationRv.
		areaRv.setLayoutManager(mDDMLayoutManager);
		mSecondAdapter = new ComDDMAdapter(mSecondLists, mContext, 1);
		areaRv.setAdapter(mSecondAdapter);
		// 二级项点击
		mSecondAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// Only the second-level selection changes here; firstCode stays as it was before
				// the reload.
				mSecondAdapter.setCheckItem(position);
				mDropDownMenu.setTabText(((ComDDMBean) mSecondAdapter.getItem(position)).getSJMC());
				secondCode = ((ComDDMBean) mSecondAdapter.getItem(position)).getID();
				secondCodeName = ((ComDDMBean) mSecondAdapter.getItem(position)).getSJMC();
				mDropDownMenu.closeMenu();
				// 获取数据
				displayLoading();
				pageRestart();
			}
		});
		// 数据分类设置
		popupViews.add(constellationView);
		// Both popup views, in tab order, and contentView must exist before getFirstData, because
		// either path of that call passes them to setDropDownMenu; the two menu adapters must also
		// exist before the response handler uses them.
		popupViews.add(areaView);
		// ListView占位
		contentView = new TextView(this);
		// 显示加载
		displayLoading();
		// 获取数据、分类列表
		getFirstData();
	}

	// 获取数据、分类列表
	public void getFirstData() {
		// When offline, the same menu setup as in firstHandler runs with whatever codes are held
		// (empty strings on first start), so the screen is still built and pageRestart still runs.
		if (NetworkUtil.isNetworkAvailable(mContext)) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("m", "jrcp/interfaceJrcpCtSj?");
			params.put("interfaceType", "hq");
			params.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token", ""));
			// 请求数据、分类列表
			UIHelper.getBeanList(params, firstHandler, "com.green.weclass.mvc.teacher.bean.ComDDMBeanResult");
		} else {
			headers.clear();
			headers.add(getTabLabel(firstCodeName, getString(R.string.qbct)));
			headers.add(getTabLabel(secondCodeName, getString(R.string.qbsj)));
			mDropDownMenu.setDropDownMenu(headers, popupViews, contentView);
			pageRestart();
		}
	}

	protected void NetWorkFail() {
		super.NetWorkFail();
	};

	@Override
	protected void NetWorkSuccess(Object result) {
		super.NetWorkSuccess(result);
		// 删除所有项目数据
		mAdapter.removeAll();
		ZhxyRcjcJcxBeanResult mlistResult = (ZhxyRcjcJcxBeanResult) result;
		List rows;
		if (mlistResult.isSuccess()) {
			rows = mlistResult.getRows();
			int size = rows.size();
			for (int index = 0; index < size; index++) {
				// Each row is inserted at getItemCount() - 1, just before the last slot. After the
				// loop a count of 1 is treated as no rows: the placeholder is shown and footer
				// state 3 is set.
				mAdapter.insert((BaseBean) rows.get(index), mAdapter.getItemCount() - 1);
			}
			if (mAdapter.getItemCount() == 1) {
				rv_result_tv.setVisibility(View.VISIBLE);
				// 显示底部不显示加载更多
				mAdapter.setendFooter(3);
			} else {
				rv_result_tv.setVisibility(View.GONE);
				// Fewer than 10 rows sets footer state 2, 10 or more sets 0; for example 7 rows
				// gives 2.
				if (rows.size() < 10) {
					mAdapter.setendFooter(2);
				} else {
					// 底部显示加载更多
					mAdapter.setendFooter(0);
				}
			}
		} else {
			hideLoading();
			// 显示占位
			Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources()
					.getString(R.string.get_data_exception));
			rv_result_tv.setVisibility(View.VISIBLE);
			mAdapter.setendFooter(3);
		}
	}

	// 获取筛选条件数组
	private String getTypeGroups() {
		// Builds two filter conditions on the same typeTable. With firstCode "A" and secondCode
		// "B" the result is
		// [{"typeTable":"hq_ct_sjxx,id,sjmc","foreignKey":"ctid","foreignValue":"A"},{"typeTable":"hq_ct_sjxx,id,sjmc","foreignKey":"sjid","foreignValue":"B"}].
		JSONArray jsonArray = new JSONArray();
		// 条件1
		JSONObject jdObject = new JSONObject();
		try {
			jdObject.put("typeTable", "hq_ct_sjxx" + "," + "id" + "," + "sjmc");
			jdObject.put("foreignKey", "ctid");
			jdObject.put("foreignValue", firstCode);
			jsonArray.put(jdObject);
			// 条件2
			jdObject = new JSONObject();
			jdObject.put("typeTable", "hq_ct_sjxx" + "," + "id" + "," + "sjmc");
			jdObject.put("foreignKey", "sjid");
			jdObject.put("foreignValue", secondCode);
			jsonArray.put(jdObject);
		} catch (JSONException e) {
		}
		return jsonArray.toString();
	}

	@Override
	protected void getData() {
		// Nothing is requested when isGetData() is false.
		if (!isGetData()) {
			return;
		}
		// The shared params map is cleared so no key from an earlier request is carried over.
		params.clear();
		params.put("m", "hqCtJcbw/interfaceJcbw?");
		params.put("interfaceType", "hq");
		params.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token", ""));
		params.put("typeGroups", getTypeGroups());
		// 请求数据
		UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.teacher.bean.ZhxyRcjcJcxBeanResult");
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// 头部返回
		if (id == R.id.titlebar_left) {
			// Back first closes an open drop-down; only a second press leaves the screen.
			if (mDropDownMenu.isShowing()) {
				mDropDownMenu.closeMenu();
			} else {
				// 返回
				mAppManager.removeActivity();
			}
		// 数据刷新
		} else if (id == R.id.rv_result_tv) {
			// The placeholder reloads only when its tag is 1.
			if ((Integer) view.getTag() == 1) {
				// 更新数据
				pageRestart();
			}
		// 开始检索
		} else if (id == R.id.bn_search) {
			// 更新数据
			pageRestart();
		}
	}

	// 当全部时替换为...
	private String getTabLabel(String string, String allString) {
		// Replaces the "all" resource text with allString. For example, getTabLabel(<R.string.all
		// text>, getString(R.string.qbct)) returns the qbct text, and any other name is returned
		// unchanged.
		if (getString(R.string.all).equals(string)) {
			return allString;
		} else {
			return string;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A stored TokenFailure of "2" is reset to "0" before the categories are fetched again, so
		// the reload happens once per flag.
		if ("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
			Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
			// 获取数据、分类列表
			getFirstData();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any pending category message so firstHandler does not update views after the
		// activity is destroyed.
		firstHandler.removeCallbacksAndMessages(null);
	};

	protected void pageRestart() {
		super.pageRestart();
	};
}
