/*
 * Shows a student information table in one of two modes chosen by the "index" extra. Supervisor
 * mode queries by id, term and year. Course mode queries by course, class, term and year, and adds
 * a score column. initView reads the extras, initData adds a blue header row, and getData requests
 * one page through UIHelper, whose reply comes back to the handler. The handler keeps requesting
 * pages until pageNum reaches the server's page count, buffering rows in result, and only then
 * inflates one row per student.
 */
package com.green.weclass.mvc.teacher.activity.home.jxfw;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.teacher.bean.ZhxyXsxxBean;
import com.green.weclass.mvc.teacher.bean.ZhxyXsxxBeanResult;
import com.green.weclass.other.cusView.MyTableTextView;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.SearchWather;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZhxyXsxxActivityNew extends BaseActivity implements SearchWather.SearchWatherListener {

	private LinearLayout mainLinerLayout;
	private String index;
	/**
	 * Starts at 1 so that the first getData call passes its pageSize > pageNum check; each reply
	 * then replaces it with the server's page count.
	 */
	private int pageSize = 1; // 总页数
	private int pageNum = 0; // 已请求的页数
	LinearLayout relativeLayout;
	/**
	 * Reused across requests: each getData call overwrites the same keys, so the current mode's
	 * query fields are sent again with every page.
	 */
	private HashMap params = new HashMap();
	/**
	 * Collects rows from every page; the table is drawn from it only after the last page has
	 * arrived.
	 */
	List<ZhxyXsxxBean> result = new ArrayList<ZhxyXsxxBean>();
	private String[] name;
	private int[] ids;
	private String kch;
	private String xq;
	private String xn;
	private String bjid;
	private String id;

	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// what 1 carries the parsed reply, what 3 marks a failed request, and what 0 only
			// triggers another fetch.
			switch (msg.what) {
			case 0:
				getData();
				break;
			case 1:
				if (msg.obj != null) {
					ZhxyXsxxBeanResult result1 = (ZhxyXsxxBeanResult) msg.obj;
					// Code "200" asks the user to log in again; nothing is drawn and the loading
					// view is not hidden.
					if ("200".equals(result1.getCode())) {
						MyUtils.tipLogin(mContext);
						return;
					}
					// Any code other than "200" and "1" is treated as data. A null msg.obj leaves
					// the screen unchanged.
					if (!"1".equals(result1.getCode())) {
						pageSize = result1.getPagesize();
						result.addAll(result1.getResult());
						// With a page count of 3, the replies for pages 1 and 2 each fetch the
						// next page. The reply for page 3 fails this test and draws every buffered
						// row.
						if (pageSize > pageNum) {
							getData();
						} else {
							int length = result.size();
							hideLoading();
							for (int i = 0; i < length; i++) {
								relativeLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(
										R.layout.zhxy_xscj_item_layout, null);
								ZhxyXsxxBean zhxyXsxxBean = result.get(i);
								// The first eight ids are filled on every row; the ninth is used
								// only outside supervisor mode.
								MyTableTextView tv = (MyTableTextView) relativeLayout.findViewById(ids[0]);
								MyTableTextView tv1 = (MyTableTextView) relativeLayout.findViewById(ids[1]);
								MyTableTextView tv2 = (MyTableTextView) relativeLayout.findViewById(ids[2]);
								MyTableTextView tv3 = (MyTableTextView) relativeLayout.findViewById(ids[3]);
								MyTableTextView tv4 = (MyTableTextView) relativeLayout.findViewById(ids[4]);
								MyTableTextView tv5 = (MyTableTextView) relativeLayout.findViewById(ids[5]);
								MyTableTextView tv6 = (MyTableTextView) relativeLayout.findViewById(ids[6]);
								MyTableTextView tv7 = (MyTableTextView) relativeLayout.findViewById(ids[7]);
								tv.setText(MyUtils.getTYString(zhxyXsxxBean.getXsxm()));
								tv1.setText(MyUtils.getTYString(zhxyXsxxBean.getXsbh()));
								tv2.setText(MyUtils.getTYString(zhxyXsxxBean.getXb()));
								tv3.setText(MyUtils.getTYString(zhxyXsxxBean.getCsrq()));
								tv4.setText(MyUtils.getTYString(zhxyXsxxBean.getSfzjh()));
								tv5.setText(MyUtils.getTYString(zhxyXsxxBean.getLsxy()));
								tv6.setText(MyUtils.getTYString(zhxyXsxxBean.getLsyx()));
								tv7.setText(MyUtils.getTYString(zhxyXsxxBean.getLsbj()));
								// The score column appears only outside supervisor mode, matching
								// the header built in initData.
								if (!getResources().getString(R.string.my_supervisor).equals(index)) {
									MyTableTextView tv8 = (MyTableTextView) relativeLayout.findViewById(ids[8]);
									float istv8 = -1;
									tv8.setVisibility(View.VISIBLE);
									try {
										// Scores below 60, such as "59.5", are drawn in color2. A
										// value that does not parse as a number, including null,
										// falls into the catch and is drawn in black, like a pass.
										istv8 = Float.parseFloat(zhxyXsxxBean.getKscj());
										if (istv8 < 60) {
											tv8.setTextColor(MyUtils.getColor(mContext, R.color.color2));
										} else {
											tv8.setTextColor(MyUtils.getColor(mContext, R.color.font_black_1));
										}
									} catch (Exception e) {
										tv8.setTextColor(MyUtils.getColor(mContext, R.color.font_black_1));
									}
									tv8.setText(MyUtils.getTYString(zhxyXsxxBean.getKscj()));
								}
								mainLinerLayout.addView(relativeLayout);
							}
						}
					} else {
						hideLoading();
						Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources()
								.getString(R.string.get_data_exception));
					}
				}
				break;
			case 3:
				hideLoading();
				Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources()
						.getString(R.string.get_data_exception));
				break;
			}
		};
	};

	@Override
	public void baseSetContentView(Bundle savedInstanceState) {
		// Must be read before initView and initData, because both branch on it.
		index = getIntent().getStringExtra("index");
		initView();
		initData();
		// Fetches only the first page; the handler chains the requests for the remaining pages.
		getData();
	}

	private void initView() {
		displayLoading();
		setTextView("学生信息");
		name = getResources().getStringArray(R.array.zhxy_xsxx_array);
		mainLinerLayout = (LinearLayout) findViewById(R.id.MyTable);
		// Supervisor mode leaves kch and bjid null, and course mode leaves id null; getData sends
		// only the current mode's fields.
		if (getResources().getString(R.string.my_supervisor).equals(index)) {
			id = getIntent().getStringExtra("id");
			xq = getIntent().getStringExtra("xq");
			xn = getIntent().getStringExtra("xn");
		} else {
			kch = getIntent().getStringExtra("kch");
			bjid = getIntent().getStringExtra("bjid");
			xq = getIntent().getStringExtra("xq");
			xn = getIntent().getStringExtra("xn");
		}
	}

	private void initData() {

		ids = new int[] { R.id.list_1_1, R.id.list_1_2, R.id.list_1_3, R.id.list_1_4, R.id.list_1_5, R.id.list_1_6,
				R.id.list_1_7, R.id.list_1_8, R.id.list_1_9 };
		// The header row is inflated from the same layout as the data rows, so the columns line
		// up.
		relativeLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.zhxy_xscj_item_layout, null);
		for (int i = 0; i < name.length; i++) {
			// In supervisor mode the ninth name, the score heading, is skipped. name must have no
			// more entries than ids has.
			if (i == 8 && getResources().getString(R.string.my_supervisor).equals(index)) {
				break;
			} else {
				MyTableTextView tv = (MyTableTextView) relativeLayout.findViewById(ids[i]);
				tv.setVisibility(View.VISIBLE);
				tv.setText(MyUtils.getTYString(name[i]));
				tv.setTextColor(Color.BLUE);
			}
		}
		mainLinerLayout.addView(relativeLayout);
	}

	private void getData() {
		// Without a network connection only a toast is shown, and no request is made.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
			return;
		}
		// Once every page has been fetched, further calls do nothing until pageRestart resets the
		// counters.
		if (pageSize > pageNum) {
			pageNum++;
			// Pages are numbered from 1: the first request sends "1".
			params.put("page", pageNum + "");
			params.put("token", Preferences.getZhxyToken(this));
			if (getResources().getString(R.string.my_supervisor).equals(index)) {
				params.put("m", "zhxyJxfwKsap/interfaceGetXsxx?");
				params.put("id", id);
				params.put("xq", xq);
				params.put("xn", xn);

			} else {
				params.put("m", "zhxyJxfwKscj/interfaceGetXsxx?");
				params.put("kch", kch);
				params.put("bjid", bjid);
				params.put("xq", xq);
				params.put("xn", xn);

			}
			UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.teacher.bean.ZhxyXsxxBeanResult");
		} else {
			return;
		}
	}

	private void pageRestart() {
		pageSize = 1;
		pageNum = 0;
		result.clear();
		// The table must be emptied before initData adds a fresh header row, or the header would
		// appear twice.
		mainLinerLayout.removeAllViews();
		initData();
		getData();
	}

	@Override
	public void clear() {
		pageRestart();
	}

	@Override
	public int getLayoutId() {
		return R.layout.zhxy_xscj_layout;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// token失效会赋值为2
		String TokenFailure = Preferences.getSharedPreferences(mContext, "TokenFailure");
		// A stored value of "2" marks an expired token. Resetting it to "0" first means the reload
		// runs only once per expiry.
		if ("2".equals(TokenFailure)) {
			// 设置为2即为token失效,在这里进行赋值为0并重新加载
			Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
			pageRestart();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops queued messages so that a late reply cannot reach the views of a destroyed
		// activity.
		handler.removeCallbacksAndMessages(null);
	}
}
