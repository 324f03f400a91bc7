/*
 * Shows the details of one second-hand item, chosen by the "ID" intent extra, and lets the user
 * toggle three marks on it (top, step-on, collection) from a popup window. Start-up runs a chain
 * of requests: the top state, then the step-on state, then the collection state, then the item
 * details. Each request's handler starts the next one, so the details arrive only after the three
 * state replies. If the device is offline, or a reply carries code "200", the chain stops early. A
 * toggle first updates the popup, then posts to a mark or unmark endpoint, and the reply only
 * shows a toast.
 */
package com.green.weclass.mvc.student.activity.home.zxfw.esxx;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.activity.me.PreviewPicActivity;
import com.green.weclass.mvc.student.bean.FileItem;
import com.green.weclass.mvc.student.bean.PostBean;
import com.green.weclass.mvc.student.bean.SecondHandBean;
import com.green.weclass.mvc.student.bean.SecondHandBeanResult;
import com.green.weclass.other.cusView.DescMoreWindow;
import com.green.weclass.other.menu.ComposerLayout;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.Toast;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

public class SecondHandDesActivity extends BaseActivity {

	/**
	 * Item key read from the intent extra "ID". It is sent as "id" in every request and is also
	 * built into the picture URL.
	 */
	private String id;
	/**
	 * Popup holding the three toggles; the click listener and the state handlers both read its
	 * label text to decide whether a mark is currently set.
	 */
	private DescMoreWindow mMoreWindow;
	private TextView second_hand_name_tv;
	private TextView second_hand_type_tv;
	private TextView second_hand_price_tv;
	private TextView second_hand_contacts_tv;
	private TextView second_hand_lxfs_tv;
	private TextView second_hand_link_tv;
	private TextView second_hand_desc_tv;

	private TextView second_hand_ly;
	/**
	 * Each branch compares the popup's current label with the "cancel" string. A match means the
	 * mark is set, so the icon goes back to normal and submitNoEdit runs. Otherwise the mark is
	 * shown as set and submitEdit runs. The codes "d", "c" and "z" belong to top, step-on and
	 * collection.
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.top_ll) {
				if (mContext.getResources().getString(R.string.cancel_top)
						.equals(mMoreWindow.getTopState())) {
					mMoreWindow.setTopState(R.drawable.zan_nor, mContext
							.getResources().getString(R.string.top));
					submitNoEdit("d");
				} else {
					mMoreWindow.setTopState(R.drawable.zan_up, mContext
							.getResources().getString(R.string.cancel_top));
					submitEdit("d");
				}

			} else if (id == R.id.step_on_ll) {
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

			} else if (id == R.id.collection_ll) {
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

	// State queries run in a chain: top -> step-on -> collection -> details
	Handler dHandler = new Handler() {
		// A reply with what == 1 and code "200" calls tipLogin and returns without calling
		// getCStates, so the later states and the details never load. Code "1" clears the stored
		// reply. Any other code sets the top toggle: result "0" means not marked, and any other
		// result means marked.
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				if (msg.obj != null) {
					PostBean getBean = (PostBean) msg.obj;
					if ("200".equals(getBean.getCode())) {
						MyUtils.tipLogin(mContext);
						return;
					} else if ("1".equals(getBean.getCode())) {
						Preferences.setReply(mContext, null);
					} else {
						if ("0".equals(getBean.getResult())) {
							mMoreWindow.setTopState(R.drawable.zan_nor,
									mContext.getResources().getString(
											R.string.top));
						} else {
							mMoreWindow.setTopState(R.drawable.zan_up,
									mContext.getResources().getString(
											R.string.cancel_top));
						}

					}
				}
				// Runs even when msg.obj is null, so a missing reply body still moves the chain on
				// to the step-on query.
				getCStates();
				break;
			default:
				// Any other message type also advances the chain, so a failed top query does not
				// block the rest.
				getCStates();
				break;
			}
		}
	};

	Handler cHandler = new Handler() {
		// Same reply rules as dHandler, applied to the step-on toggle. It moves on to getZStates
		// unless the code is "200".
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				if (msg.obj != null) {
					PostBean getBean = (PostBean) msg.obj;
					if ("200".equals(getBean.getCode())) {
						MyUtils.tipLogin(mContext);
						return;
					} else if ("1".equals(getBean.getCode())) {
						Preferences.setReply(mContext, null);
					} else {
						if ("0".equals(getBean.getResult())) {
							mMoreWindow.setStepOnState(R.drawable.cai_nor,
									mContext.getResources().getString(
											R.string.step_on));
						} else {
							mMoreWindow.setStepOnState(
									R.drawable.cai_up,
									mContext.getResources().getString(
											R.string.cancel_step_on));
						}

					}
				}
				getZStates();
				break;
			default:
				getZStates();
				break;
			}
		}
	};

	Handler zHandler = new Handler() {
		// Last state query in the chain; on code "200" it returns before getData, so the item
		// details stay empty.
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				if (msg.obj != null) {
					PostBean getBean = (PostBean) msg.obj;
					if ("200".equals(getBean.getCode())) {
						MyUtils.tipLogin(mContext);
						return;
					} else if ("1".equals(getBean.getCode())) {
						Preferences.setReply(mContext, null);
					} else {
						if ("0".equals(getBean.getResult())) {
							mMoreWindow.setCollectionState(R.drawable.collect_nor, mContext.getResources()
									.getString(R.string.collection));
						} else {
							mMoreWindow.setCollectionState(
									R.drawable.collect_up,
									mContext.getResources().getString(
											R.string.cancel_collection));
						}

					}
				}
				getData();
				break;
			default:
				getData();
				break;
			}
		}
	};

	Handler submitHandler = new Handler() {
		// Reply to submitEdit. Code "200" asks for login, code "1" shows a failure toast and
		// clears the stored reply, and any other code shows success. what == 3 is shown as a
		// network error. The popup state set in the click listener is left as it is in every case.
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				if (msg.obj != null) {
					PostBean getBean = (PostBean) msg.obj;
					if ("200".equals(getBean.getCode())) {
						MyUtils.tipLogin(mContext);
					} else if ("1".equals(getBean.getCode())) {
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
			case 3:
				Toast.makeText(
						mContext.getResources().getString(
								R.string.net_error2)).show();
				break;
			default:
				break;
			}
		}
	};

	Handler submitNoHandler = new Handler() {
		// Reply to submitNoEdit, handled exactly like submitHandler.
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				if (msg.obj != null) {
					PostBean getBean = (PostBean) msg.obj;
					if ("200".equals(getBean.getCode())) {
						MyUtils.tipLogin(mContext);
					} else if ("1".equals(getBean.getCode())) {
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
			case 3:
				Toast.makeText(
						mContext.getResources().getString(
								R.string.net_error2)).show();
				break;
			default:
				break;
			}
		}
	};
	Handler handler = new Handler() {
		// Detail reply. Code "200" asks for login, and code "1" logs a message and closes the
		// screen through mAppManager. Otherwise the first entry of the result list is shown. An
		// empty list makes get(0) throw, and the catch turns that into the parse-failure toast
		// instead of a crash.
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				if (msg.obj != null) {
					try {
						SecondHandBeanResult result = (SecondHandBeanResult) msg.obj;
						if ("200".equals(result.getCode())) {
							MyUtils.tipLogin(mContext);
						} else if ("1".equals(result.getCode())) {
							Log.i(mContext.getResources().getString(
									R.string.get_data_exception_tag), mContext
									.getResources().getString(
											R.string.get_data_exception));
							mAppManager.removeActivity();
						} else {
							SecondHandBean bean = result
									.getResult().get(0);
							// The item counts as unusable only when getEswp and getLxr are both
							// empty. Then a data error toast appears and the screen closes.
							if (TextUtils.isEmpty(bean.getEswp())&&TextUtils.isEmpty(bean.getLxr())) {
								Toast.makeText(
										mContext.getResources().getString(
												R.string.data_exception2))
										.show();
								mAppManager.removeActivity();
							} else {
								// Every field passes through MyUtils.getTYString before display,
								// so a null getter value is never handed to setText raw.
								second_hand_name_tv.setText(MyUtils
										.getTYString(bean.getEswp()));
								second_hand_type_tv.setText(MyUtils
										.getTYString(bean.getWplx()));
								second_hand_price_tv.setText(MyUtils
										.getTYString(bean.getJg()));
								second_hand_ly.setText(MyUtils.getTYString(bean.getWzmc()));
								second_hand_contacts_tv.setText(MyUtils
										.getTYString(bean.getLxr()));
								second_hand_lxfs_tv.setText(MyUtils
										.getTYString(bean.getLxfs()));
								// The description is the second_hand_desc resource text with the
								// item's getEswpms value appended.
								second_hand_desc_tv.setText(getResources()
										.getString(R.string.second_hand_desc)
										+ MyUtils.getTYString(bean.getEswpms()));
								second_hand_link_tv.setText(MyUtils
										.getTYString(bean.getUrl()));

							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(
								mContext.getResources().getString(
										R.string.failed_to_jiexi)).show();
					}
				}
				break;

			default:
				break;
			}
		}
	};

	@Override
	public void baseSetContentView(Bundle savedInstanceState) {
		Intent intent = getIntent();
		id = intent.getStringExtra("ID");
		initView();
		getDStates();
	}

	private void initView() {
		setTextView("物品详情");
		titlebarImageRight.setVisibility(View.VISIBLE);
		// The picture comes from the table zhxy_xyfw_esxx by primary key, with the token in the
		// query string. For an id of 42 the URL ends with "&id=42&width=600&height=500".
		final String picUrl = URLUtils.getPicUrl
				+ "&token="
				+ Preferences.getZhxyToken()
				+ "&table_name=zhxy_xyfw_esxx&pk_name=id&tp_name=tp&id="
				+ id + "&width=" + 600 + "&height=" + 500;

		ImageView second_hand_img = (ImageView) findViewById(R.id.second_hand_img);
		second_hand_name_tv = (TextView) findViewById(R.id.second_hand_name_tv);
		second_hand_type_tv = (TextView) findViewById(R.id.second_hand_type_tv);
		second_hand_price_tv = (TextView) findViewById(R.id.second_hand_price_tv);
		second_hand_ly=(TextView) findViewById(R.id.second_hand_ly);
		second_hand_contacts_tv = (TextView) findViewById(R.id.second_hand_contacts_tv);
		second_hand_lxfs_tv = (TextView) findViewById(R.id.second_hand_lxfs_tv);
		Linkify.addLinks(second_hand_lxfs_tv, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
		second_hand_desc_tv = (TextView) findViewById(R.id.second_hand_desc_tv);
		second_hand_link_tv = (TextView) findViewById(R.id.second_hand_link_tv);
		Linkify.addLinks(second_hand_link_tv, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
		ImageLoader.getInstance().displayImage(picUrl, second_hand_img,
				MyUtils.getNewsImageOptions(), MyUtils.getImageListener());
		// Fills the shared static list MyUtils.FDTPS with this one picture, clearing it first so
		// nothing earlier remains, then opens the preview at index 0.
		second_hand_img.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				MyUtils.FDTPS.clear();
				FileItem fi = new FileItem();
				fi.setPath(picUrl);
				MyUtils.FDTPS.add(fi);
				Intent intent = new Intent(mContext, PreviewPicActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("POSITION", 0);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		ComposerLayout edit_cl = (ComposerLayout) findViewById(R.id.edit_cl);
		// The popup is given mOnClickListener, so taps on its top, step-on and collection rows
		// reach the toggle logic above.
		mMoreWindow = new DescMoreWindow(this, mOnClickListener);
		mMoreWindow.init();
	}

	/**
	 * First link of the chain. The "m" entry carries the endpoint path. When offline it only shows
	 * a toast, so none of the later queries or the details run.
	 */
	private void getDStates() {
		if (NetworkUtil.isNetworkAvailable(mContext)) {
			HashMap<String, String> params = new HashMap<String, String>();
			String url = "common/interfacegetSysDxx?";
			params.put("m", url);
			params.put("token", Preferences.getZhxyToken(mContext));
			params.put("id", id);
			params.put("type", "esxx");
			UIHelper.getBeanList(params, dHandler,
					"com.green.weclass.mvc.student.bean.PostBean");
		} else {
			Toast.makeText(
					mContext.getResources().getString(R.string.net_error2))
					.show();
		}
	}

	/**
	 * Second link, started only from dHandler; it sends the same parameters to the step-on
	 * endpoint.
	 */
	private void getCStates() {
		if (NetworkUtil.isNetworkAvailable(mContext)) {
			HashMap<String, String> params = new HashMap<String, String>();
			String url = "common/interfacegetSysCxx?";
			params.put("m", url);
			params.put("token", Preferences.getZhxyToken(mContext));
			params.put("id", id);
			params.put("type", "esxx");
			UIHelper.getBeanList(params, cHandler,
					"com.green.weclass.mvc.student.bean.PostBean");
		} else {
			Toast.makeText(
					mContext.getResources().getString(R.string.net_error2))
					.show();
		}
	}

	/**
	 * Third link, started only from cHandler; zHandler then calls getData.
	 */
	private void getZStates() {
		if (NetworkUtil.isNetworkAvailable(mContext)) {
			HashMap<String, String> params = new HashMap<String, String>();
			String url = "common/interfacegetSysScxx?";
			params.put("m", url);
			params.put("token", Preferences.getZhxyToken(mContext));
			params.put("id", id);
			params.put("type", "esxx");
			UIHelper.getBeanList(params, zHandler,
					"com.green.weclass.mvc.student.bean.PostBean");
		} else {
			Toast.makeText(
					mContext.getResources().getString(R.string.net_error2))
					.show();
		}
	}

	/**
	 * zt is "d", "c" or "z", as passed by the click listener for top, step-on and collection. The
	 * request goes to the mark endpoint.
	 */
	private void submitEdit(String zt) {
		if (NetworkUtil.isNetworkAvailable(mContext)) {
			HashMap<String, String> params = new HashMap<String, String>();
			String url = "zhxyZxfw/interfaceDczxx?";
			params.put("m", url);
			params.put("token", Preferences.getZhxyToken(mContext));
			params.put("id", id);
			params.put("type", "esxx");
			params.put("zt", zt);
			UIHelper.getBeanList(params, submitHandler,
					"com.green.weclass.mvc.student.bean.PostBean");
		} else {
			Toast.makeText(
					mContext.getResources().getString(R.string.net_error2))
					.show();
		}
	}

	/**
	 * Same parameters as submitEdit, sent to the unmark endpoint; replies go to submitNoHandler.
	 */
	private void submitNoEdit(String zt) {
		if (NetworkUtil.isNetworkAvailable(mContext)) {
			HashMap<String, String> params = new HashMap<String, String>();
			String url = "zhxyZxfw/interfaceQxdczxx?";
			params.put("m", url);
			params.put("token", Preferences.getZhxyToken(mContext));
			params.put("id", id);
			params.put("type", "esxx");
			params.put("zt", zt);
			UIHelper.getBeanList(params, submitNoHandler,
					"com.green.weclass.mvc.student.bean.PostBean");
		} else {
			Toast.makeText(
					mContext.getResources().getString(R.string.net_error2))
					.show();
		}
	}

	/**
	 * The bean class name passed as a string selects how the reply is parsed, here into
	 * SecondHandBeanResult for the detail handler.
	 */
	private void getData() {
		if (NetworkUtil.isNetworkAvailable(mContext)) {
			HashMap<String, String> params = new HashMap<String, String>();
			String url = "zhxyZxfw/interfaceGetEsxxXq?";
			params.put("m", url);
			params.put("token", Preferences.getZhxyToken(mContext));
			params.put("id", id);
			UIHelper.getBeanList(params, handler,
					"com.green.weclass.mvc.student.bean.SecondHandBeanResult");
		} else {
			Toast.makeText(
					mContext.getResources().getString(R.string.net_error2))
					.show();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.titlebar_image_right) {
			mMoreWindow.showMoreWindow(v, 10);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if ("2".equals(Preferences.getSharedPreferences(mContext,
				"TokenFailure"))) {
			Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
			getData();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dHandler.removeCallbacksAndMessages(null);
		cHandler.removeCallbacksAndMessages(null);
		zHandler.removeCallbacksAndMessages(null);
		submitHandler.removeCallbacksAndMessages(null);
		submitNoHandler.removeCallbacksAndMessages(null);
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_second_hand_des;
	}
}
