/*
 * Shows the details of one job posting, whose id comes from the "ID" intent extra, and a title-bar
 * popup for like, step-on and collection toggles. Loading is a chain of requests. getDStates feeds
 * dHandler, which calls getCStates, whose cHandler calls getZStates, whose zHandler calls getData,
 * and handler then fills the text views and keeps the bean. A toggle in the popup flips its state
 * at once and sends an add or cancel request whose handler only shows a toast. The shared fields
 * are id, used by every request, and bean, read when the more-details button opens its link.
 */
package com.green.weclass.mvc.student.activity.home.zxfw.jysxxx;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.bean.PartTimeDetailsBean;
import com.green.weclass.mvc.student.bean.PartTimeDetailsBeanResult;
import com.green.weclass.mvc.student.bean.PostBean;
import com.green.weclass.other.cusView.DescMoreWindow;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;
import com.rey.material.widget.Button;

import java.util.HashMap;

/**
 * 其他消息--兼职信息--内容详情
 *
 */
public class PartTimeDetailsActivity extends BaseActivity {

	private TextView             tv_yrdw;          // 用人单位             
	private TextView             tv_gm;            // 公司规模
	private TextView             tv_gsxz;          // 公司性质
	private TextView             tv_gshy;          // 公司行业
	private TextView             tv_gszy;          // 公司主页
	private TextView             tv_gsdz;          // 公司地址
	private TextView             tv_xc;            // 薪酬
	private TextView             tv_fbrq;          // 发布日期
	private TextView             tv_gzjy;          // 工作经验
	private TextView             tv_zdxl;          // 最低学历
	private TextView             tv_gzdd;          // 工作地点
	private TextView             tv_zprs;          // 招聘人数
	private TextView             tv_jzsj;          // 截止时间
	private TextView             tv_fldy;          // 福利待遇
	private TextView             tv_zwms;          // 任务描述
	private TextView             tv_lxr;           // 联系人
	private TextView             tv_lxfs;          // 联系方式
	private TextView             tv_gzlx;          // 工作类型
	private TextView             tv_parttime_d_zpgw;   // 内容详情--招聘岗位
	// titlebar
	private DescMoreWindow         mMoreWindow;
	/**
	 * Null until handler receives a successful details response; onClick reads it to get the
	 * more-details link.
	 */
	private PartTimeDetailsBean  bean;
	/**
	 * Read from the intent in baseSetContentView and sent as the "id" value of every request made
	 * here.
	 */
	private String id;

	/**
	 * 赞踩收藏点击监听
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Each branch treats the item as active when the popup label equals its "cancel"
			// string. The label and icon are flipped before the request is sent, and the submit
			// handlers never restore them. The letters "d", "c" and "z" go to the server as the zt
			// value for top, step-on and collection.
			int viewId = v.getId();
			// Example: if the top label currently reads cancel_top, the tap resets it to the top
			// label with zan_nor and sends the cancel request with "d"; otherwise it sets zan_up
			// with cancel_top and sends the add request.
			if (viewId == R.id.top_ll) {
				if (mContext.getResources().getString(R.string.cancel_top).equals(
						mMoreWindow.getTopState())) {
					mMoreWindow.setTopState(R.drawable.zan_nor, mContext
							.getResources().getString(R.string.top));
					submitNoEdit("d");
				} else {
					mMoreWindow.setTopState(R.drawable.zan_up, mContext
							.getResources().getString(R.string.cancel_top));
					submitEdit("d");
				}
			} else if (viewId == R.id.step_on_ll) {
				if (mContext.getResources().getString(R.string.cancel_step_on)
						.equals(mMoreWindow.getStepOnState())) {
					mMoreWindow.setStepOnState(R.drawable.cai_nor, mContext
							.getResources().getString(R.string.step_on));
					submitNoEdit("c");
				} else {
					mMoreWindow.setStepOnState(R.drawable.cai_up, mContext
							.getResources().getString(R.string.cancel_step_on));
					submitEdit("c");
				}
			} else if (viewId == R.id.collection_ll) {
				if (mContext.getResources()
						.getString(R.string.cancel_collection)
						.equals(mMoreWindow.getCollectionState())) {
					mMoreWindow.setCollectionState(R.drawable.collect_nor,
							mContext.getResources().getString(
									R.string.collection));
					submitNoEdit("z");
				} else {
					mMoreWindow.setCollectionState(R.drawable.collect_up,
							mContext.getResources().getString(
									R.string.cancel_collection));
					submitEdit("z");
				}
			}
		}
	};

	@Override
	public int getLayoutId() {
		return R.layout.a_part_time_details;
	}

	@Override
	public void baseSetContentView(Bundle savedInstanceState) {
		// Must run before getDStates, because every request in the chain puts this id into its
		// parameters.
		id = getIntent().getStringExtra("ID");
		// 初始化UI
		initView();
		// 赞踩收藏状态，完成后依次获取数据
		getDStates();
	}

	/**
	 * 初始化UI
	 */
	private void initView() {
		// Sets the page title shown in the title bar.
		setTextView("工作详情");
		// Makes the title-bar image visible; onClick opens the popup when it is tapped.
		titlebarImageRight.setVisibility(View.VISIBLE);
		// 内容详情
		tv_yrdw = (TextView) findViewById(R.id.tv_parttime_d_dw);
		tv_gm = (TextView) findViewById(R.id.tv_parttime_d_gm);
		tv_gsxz = (TextView) findViewById(R.id.tv_parttime_d_xz);
		tv_gshy = (TextView) findViewById(R.id.tv_parttime_d_hy);
		tv_gszy = (TextView) findViewById(R.id.tv_parttime_d_gszy);
		tv_gsdz = (TextView) findViewById(R.id.tv_parttime_d_gsdz);
		tv_xc = (TextView) findViewById(R.id.tv_parttime_d_xc);
		tv_fbrq = (TextView) findViewById(R.id.tv_parttime_d_fbrq);
		tv_gzjy = (TextView) findViewById(R.id.tv_parttime_d_gzjy);
		tv_zdxl = (TextView) findViewById(R.id.tv_parttime_d_zdxl);
		tv_gzdd = (TextView) findViewById(R.id.tv_parttime_d_gzdd);
		tv_zprs = (TextView) findViewById(R.id.tv_parttime_d_zprs);
		tv_jzsj = (TextView) findViewById(R.id.tv_parttime_d_jzsj);
		tv_fldy = (TextView) findViewById(R.id.tv_parttime_d_fldy);
		tv_zwms = (TextView) findViewById(R.id.tv_parttime_d_zwms);
		tv_lxr = (TextView) findViewById(R.id.tv_parttime_d_lxr);
		tv_lxfs = (TextView) findViewById(R.id.tv_parttime_d_lxfs);
		tv_gzlx = (TextView) findViewById(R.id.tv_parttime_d_gzlx);
		Button ibt_gdxq = (Button)findViewById(R.id.ibtn_gdxq);
		tv_parttime_d_zpgw = (TextView) findViewById(R.id.tv_parttime_d_zpgw);
		// The activity itself is the listener, so a tap on this button lands in the onClick
		// override below.
		ibt_gdxq.setOnClickListener(this);
		// 右上角赞踩收藏
		mMoreWindow = new DescMoreWindow(this, mOnClickListener);
		mMoreWindow.init();
	}

	/**
	 * 获取赞状态
	 */
	private void getDStates() {
		// When offline this shows a toast and sends nothing, so no handler runs and the rest of
		// the chain, including getData, never starts.
		if (NetworkUtil.isNetworkAvailable(mContext)) {
			HashMap<String, String> maps = new HashMap<String, String>();
			maps.put("m", "common/interfacegetSysDxx?");
			maps.put("token", Preferences.getZhxyToken(mContext));
			maps.put("id", id);
			maps.put("type", "zpxx");
			// The reply arrives as a PostBean in dHandler, which goes on to request the step-on
			// state.
			UIHelper.getBeanList(maps, dHandler, PostBean.class.getName());
		} else {
			Toast.makeText(
					mContext.getResources().getString(R.string.net_error2))
					.show();
		}
	}

	/**
	 * 获取踩状态
	 */
	private void getCStates() {
		if (NetworkUtil.isNetworkAvailable(mContext)) {
			HashMap<String, String> maps = new HashMap<String, String>();
			maps.put("m", "common/interfacegetSysCxx?");
			maps.put("token", Preferences.getZhxyToken(mContext));
			maps.put("id", id);
			maps.put("type", "zpxx");
			// The reply goes to cHandler, which goes on to request the collection state.
			UIHelper.getBeanList(maps, cHandler, PostBean.class.getName());
		} else {
			Toast.makeText(
					mContext.getResources().getString(R.string.net_error2))
					.show();
		}
	}

	/**
	 * 获取收藏状态
	 */
	private void getZStates() {
		if (NetworkUtil.isNetworkAvailable(mContext)) {
			HashMap<String, String> maps = new HashMap<String, String>();
			maps.put("m", "common/interfacegetSysScxx?");
			maps.put("token", Preferences.getZhxyToken(mContext));
			maps.put("id", id);
			maps.put("type", "zpxx");
			// The reply goes to zHandler, which starts the details request once it is done.
			UIHelper.getBeanList(maps, zHandler, PostBean.class.getName());
		} else {
			Toast.makeText(
					mContext.getResources().getString(R.string.net_error2))
					.show();
		}
	}

	/**
	 * 点赞、踩、收藏
	 *
	 * @param type
	 *   点评
	 */
	private void submitEdit(String type) {
		// Sends to the add endpoint with zt set to the toggle letter; the reply is shown by
		// submitHandler.
		if (NetworkUtil.isNetworkAvailable(mContext)) {
			HashMap<String, String> maps = new HashMap<String, String>();
			maps.put("m", "zhxyZxfw/interfaceDczxx?");
			maps.put("token", Preferences.getZhxyToken(mContext));
			maps.put("id", id);
			maps.put("type", "zpxx");
			maps.put("zt", type);
			UIHelper.getBeanList(maps, submitHandler, PostBean.class.getName());
		} else {
			Toast.makeText(
					mContext.getResources().getString(R.string.net_error2))
					.show();
		}
	}

	/**
	 * 取消点赞、踩、收藏
	 *
	 * @param type
	 *   点评
	 */
	private void submitNoEdit(String type) {
		// Same parameters as submitEdit but a different endpoint; the reply is shown by
		// submitNoHandler.
		if (NetworkUtil.isNetworkAvailable(mContext)) {
			HashMap<String, String> maps = new HashMap<String, String>();
			maps.put("m", "zhxyZxfw/interfaceQxdczxx?");
			maps.put("token", Preferences.getZhxyToken(mContext));
			maps.put("id", id);
			maps.put("type", "zpxx");
			maps.put("zt", type);
			UIHelper.getBeanList(maps, submitNoHandler, PostBean.class.getName());
		} else {
			Toast.makeText(
					mContext.getResources().getString(R.string.net_error2))
					.show();
		}
	}

	/**
	 * 获取详情数据
	 *
	 */
	private void getData() {
		if (NetworkUtil.isNetworkAvailable(mContext)) {
			HashMap<String, String> maps = new HashMap<String, String>();
			// Unlike the state requests, this request sends no "type" key, and the reply is parsed
			// as PartTimeDetailsBeanResult.
			maps.put("m", "zhxyXyfwJyxx/interfaceGetJyxxXq?");
			maps.put("token", Preferences.getZhxyToken(mContext));
			maps.put("id", id);
			UIHelper.getBeanList(maps, handler, PartTimeDetailsBeanResult.class.getName());
		} else {
			Toast.makeText(
					mContext.getResources().getString(R.string.net_error2))
					.show();
		}
	}

	/**
	 * Created with the no-argument Handler constructor, so it handles messages on the thread that
	 * built the activity's fields.
	 */
	Handler dHandler = new Handler() {
		public void handleMessage(Message msg) {
			// A what of 1 with a result applies the server state. Code "200" prompts login and
			// returns, which ends the chain. Code "1" clears the reply preference and leaves the
			// icon as it is. Any other code uses result "0" for not liked and anything else for
			// liked. A null obj or another what value still moves on, so a failed state query does
			// not block the details.
			if (msg.what == 1) {
				if (msg.obj != null) {
					PostBean cb = (PostBean) msg.obj;
					if ("200".equals(cb.getCode())) {
						MyUtils.tipLogin(mContext);
						return;
					} else if ("1".equals(cb.getCode())) {
						Preferences.setReply(mContext, null);
					} else {
						if ("0".equals(cb.getResult())) {
							mMoreWindow.setTopState(R.drawable.zan_nor, mContext
									.getResources().getString(R.string.top));
						} else {
							mMoreWindow.setTopState(R.drawable.zan_up, mContext
									.getResources().getString(
											R.string.cancel_top));
						}
					}
				}
				// 获取踩状态
				getCStates();
			} else {
				getCStates();
			}
		}
	};
	Handler cHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Same rules as dHandler, applied to the step-on state; it then moves on to the
			// collection query.
			if (msg.what == 1) {
				if (msg.obj != null) {
					PostBean cb = (PostBean) msg.obj;
					if ("200".equals(cb.getCode())) {
						MyUtils.tipLogin(mContext);
						return;
					} else if ("1".equals(cb.getCode())) {
						Preferences.setReply(mContext, null);
					} else {
						if ("0".equals(cb.getResult())) {
							mMoreWindow.setStepOnState(R.drawable.cai_nor,
									mContext.getResources().getString(
											R.string.step_on));
						} else {
							mMoreWindow.setStepOnState(R.drawable.cai_up,
									mContext.getResources().getString(
											R.string.cancel_step_on));
						}
					}
				}
				// 获取收藏状态
				getZStates();
			} else {
				getZStates();
			}
		}
	};
	Handler zHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Same rules again for the collection state; this is the last state step, so it starts
			// getData.
			if (msg.what == 1) {
				if (msg.obj != null) {
					PostBean cb = (PostBean) msg.obj;
					if ("200".equals(cb.getCode())) {
						MyUtils.tipLogin(mContext);
						return;
					} else if ("1".equals(cb.getCode())) {
						Preferences.setReply(mContext, null);
					} else {
						if ("0".equals(cb.getResult())) {
							mMoreWindow.setCollectionState(
									R.drawable.collect_nor, mContext
											.getResources().getString(
													R.string.collection));
						} else {
							mMoreWindow.setCollectionState(
									R.drawable.collect_up, mContext
											.getResources().getString(
													R.string.cancel_collection));
						}
					}
				}
				// 获取数据
				getData();
			} else {
				getData();
			}
		}
	};
	Handler submitHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// what 1 with code "1" shows the failure toast and clears the reply preference, and
			// any code other than "200" shows the success toast. what 3 shows the network error.
			// In every case the popup keeps the state the listener already set.
			switch (msg.what) {
			case 1: {
				if (msg.obj != null) {
					PostBean cb = (PostBean) msg.obj;
					if ("200".equals(cb.getCode())) {
						MyUtils.tipLogin(mContext);
						return;
					} else if ("1".equals(cb.getCode())) {
						Toast.makeText(
								mContext.getResources().getString(
										R.string.failed_to_caozuo)).show();
						Preferences.setReply(mContext, null);
					} else {
						Toast.makeText(
								mContext.getResources().getString(
										R.string.success_to_caozuo)).show();
					}
				}
				break;
			}
			case 3: {
				Toast.makeText(
						mContext.getResources()
								.getString(R.string.net_error2)).show();
				break;
			}
			default:
				break;
			}
		}
	};
	Handler submitNoHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Same handling as submitHandler, for replies to cancel requests.
			switch (msg.what) {
			case 1: {
				if (msg.obj != null) {
					PostBean cb = (PostBean) msg.obj;
					if ("200".equals(cb.getCode())) {
						MyUtils.tipLogin(mContext);
						return;
					} else if ("1".equals(cb.getCode())) {
						Toast.makeText(
								mContext.getResources().getString(
										R.string.failed_to_caozuo)).show();
						Preferences.setReply(mContext, null);
					} else {
						Toast.makeText(
								mContext.getResources().getString(
										R.string.success_to_caozuo)).show();
					}
				}
				break;
			}
			case 3: {
				Toast.makeText(
						mContext.getResources()
								.getString(R.string.net_error2)).show();
				break;
			}
			default:
				break;
			}
		}
	};
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Code "200" prompts login. Code "1" logs the exception strings and calls
			// mAppManager.removeActivity, then returns without filling any view. Only a what of 1
			// with a non-null result is handled; any other message is ignored.
			case 1: {
				if (msg.obj != null) {
					try {
						// 请求数据正常
						PartTimeDetailsBeanResult bean = (PartTimeDetailsBeanResult) msg.obj;
						if ("200".equals(bean.getCode())) {
							MyUtils.tipLogin(mContext);
							return;
						} else if ("1".equals(bean.getCode())) {
							Log.i(mContext.getResources().getString(
									R.string.get_data_exception_tag),
									mContext.getResources().getString(
											R.string.get_data_exception));
							mAppManager.removeActivity();
							return;
						} else {
							// 取出数据
							PartTimeDetailsBean details = bean.getResult().get(0);
							// Stored on the activity field, not the local of the same name, so the
							// more-details button can read the link later.
							PartTimeDetailsActivity.this.bean=details;
							// 分别存放到控件
							tv_yrdw.setText(MyUtils.getTYString(details.getYrdw()));
							tv_gm.setText(MyUtils.getTYString(details.getGsgm()));
							tv_gsxz.setText(MyUtils.getTYString(details.getGsxz()));
							tv_gshy.setText(MyUtils.getTYString(details.getGshy()));
							tv_gszy.setText(MyUtils.getTYString(details.getGszy()));
							tv_gsdz.setText(MyUtils.getTYString(details.getGsdz()));
							tv_xc.setText(MyUtils.getTYString(details.getXzqk()));
							tv_fbrq.setText(MyUtils.getTYString(details.getFbrq()));
							tv_gzjy.setText(MyUtils.getTYString(details.getGzjy()));
							tv_zdxl.setText(MyUtils.getTYString(details.getZdxl()));
							tv_gzdd.setText(MyUtils.getTYString(details.getGzdd()));
							tv_zprs.setText(MyUtils.getTYString(details.getZprs()));
							tv_jzsj.setText(MyUtils.getTYString(details.getJzsj()));
							tv_fldy.setText(MyUtils.getTYString(details.getFldy()));
							tv_lxr.setText(MyUtils.getTYString(details.getLxr()));
							tv_lxfs.setText(MyUtils.getTYString(details.getLxfs()));
							tv_gzlx.setText(MyUtils.getTYString(details.getGzxz()));
							// The description is shown after the part_time_content prefix string,
							// not on its own.
							tv_zwms.setText(getResources().getString(
									R.string.part_time_content)
									+ MyUtils.getTYString(details.getZwms()));
							tv_parttime_d_zpgw.setText(MyUtils.getTYString(details.getZwlb()));
						}
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(
								mContext.getResources().getString(
										R.string.failed_to_jiexi)).show();
					}
				}
				break;
			}
			default:
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		// Runs the base handling first. The local id below is a view id and hides the posting-id
		// field.
		super.onClick(v);
		int id = v.getId();
		if(id == R.id.ibtn_gdxq){
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			// A tap before the details have loaded finds bean null, so it gets the same toast as a
			// posting with no link.
			String uri = bean == null ? null : bean.getGdxq();
			// A null or empty link shows the toast and returns, so no VIEW intent is started
			// without data.
			if(uri == null || uri.isEmpty() ||uri.equals("")){
				Toast.makeText(mContext,"没有更多详情",Toast.LENGTH_SHORT).show();
				return;
			}
			// Opens the link with an ACTION_VIEW intent, so the system picks the app that handles
			// that kind of URI.
			intent.setData(Uri.parse(uri));
			startActivity(intent);
		}else if (id == R.id.titlebar_image_right) {
			// 赞踩收藏
			mMoreWindow.showMoreWindow(v, 10);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Token过期
		if ("2".equals(Preferences.getSharedPreferences(mContext,
				"TokenFailure"))) {
			Preferences.setSharedPreferences(mContext, "TokenFailure",
					"0");
			// 获取数据
			getData();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears every queued message and callback on all six handlers, so results already posted
		// are not handled after the activity is destroyed.
		dHandler.removeCallbacksAndMessages(null);
		cHandler.removeCallbacksAndMessages(null);
		zHandler.removeCallbacksAndMessages(null);
		submitHandler.removeCallbacksAndMessages(null);
		submitNoHandler.removeCallbacksAndMessages(null);
		handler.removeCallbacksAndMessages(null);
	}
}
