/*
 * Shows the detail page of one graduate-exam item in a WebView and lets the user set or clear
 * three marks on it (top, step-on, collection) from a popup window. On start the id comes from the
 * intent, and three state queries run in a fixed chain: getDStates, then getCStates, then
 * getZStates, each sent through UIHelper.getBeanList with its own Handler. Each handler sets one
 * toggle in mMoreWindow and then starts the next query; the third handler starts getData, which
 * loads the page. A reply code of "200" shows the login tip and ends the chain, and so does having
 * no network, so the page is only loaded once all three links pass. Taps in the popup flip the
 * toggle at once and send an add or cancel request, whose reply only shows a toast.
 */
package com.green.weclass.mvc.student.activity.home.zxfw.kyxx;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.executor.NetWorkEngine;
import com.green.weclass.mvc.student.bean.PostBean;
import com.green.weclass.other.cusView.DescMoreWindow;
import com.green.weclass.other.menu.ComposerLayout;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.Toast;

import java.util.HashMap;

/**
* 类描述：考研详情界面
*/
public class GraduateExamDetailsWebActivity extends BaseActivity {
	/**
	 * Item id taken from the "ID" intent extra. It may be null: the state and submit requests send
	 * it as it is, while getData swaps in a fixed id for the page URL.
	 */
	private String id;

	
	@Override
	public void baseSetContentView(Bundle savedInstanceState) {
		// initView must run before getDStates, because the reply handlers write into mMoreWindow,
		// which initView creates.
		id = getIntent().getStringExtra("ID");
		initView();
		getDStates();
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending replies are dropped so that a late answer neither touches the popup nor starts
		// the next request after the activity is gone.
		dHandler.removeCallbacksAndMessages(null);
		cHandler.removeCallbacksAndMessages(null);
		zHandler.removeCallbacksAndMessages(null);
		submitHandler.removeCallbacksAndMessages(null);
		submitNoHandler.removeCallbacksAndMessages(null);
		handler .removeCallbacksAndMessages(null);
	}


	/**
	 * Popup holding the three toggles. The label text it shows for each entry is the only record
	 * of that entry's state, which mOnClickListener reads back.
	 */
	private DescMoreWindow mMoreWindow;
	private void initView(){
		setTextView("考研详情");

		// The loading view stays until the chrome client below reports progress 100. A page that
		// never finishes keeps it shown.
		displayLoading();
		titlebarImageRight.setVisibility(View.VISIBLE);
		wv_search = (WebView) findViewById(R.id.wv_search);
		wv_search.setVerticalScrollbarOverlay(true);
		wv_search.setWebChromeClient(new WebChromeClient());
		wv_search.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (newProgress == 100) {
					hideLoading();
				}
				super.onProgressChanged(view, newProgress);
			}

		});
		// A transparent background lets the layout behind show through until the page
		// paints.
		wv_search.setBackgroundColor(Color.TRANSPARENT);
		wv_search.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// The key is consumed only on ACTION_DOWN of BACK while the WebView has history.
				// Otherwise false is returned, so the activity handles back as usual.
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if (keyCode == KeyEvent.KEYCODE_BACK) // 表示按返回键
					{
						if (wv_search.canGoBack()) {
							wv_search.goBack(); // 后退
							return true; // 已处理
						}
					}
				}
				return false;
			}
		});



		WebSettings webSettings =wv_search.getSettings();
		// Overview mode with a wide viewport fits the page to the screen width. Built-in zoom with
		// hidden controls still allows pinch zoom.
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);    /*缩放至屏幕大小*/
		webSettings.setBuiltInZoomControls(true);
	    webSettings.setSupportZoom(true);
	    webSettings.setDisplayZoomControls(false);

		ComposerLayout composer=(ComposerLayout) findViewById(R.id.edit_cl);
		// The popup reports its taps to mOnClickListener, and init must run before any set*State
		// call.
		mMoreWindow = new DescMoreWindow(this, mOnClickListener);
		mMoreWindow.init();
	}

	private WebView wv_search;

	/**
	 * First link of the chain. The "m" value names the server method, and "type" is "kyxx" for
	 * every request here. With no network only a toast is shown and the chain stops there.
	 */
	private void getDStates(){
		if(NetworkUtil.isNetworkAvailable(mContext)){
			HashMap<String, String> maps=new HashMap<>();
			maps.put("m", "common/interfacegetSysDxx?");
			maps.put("token", Preferences.getZhxyToken(mContext));
			maps.put("id",id);
			maps.put("type", "kyxx");
			UIHelper.getBeanList(maps,dHandler,"com.green.weclass.mvc.student.bean.PostBean");
		}else {
			Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
		}
	}

	/**
	 * Reply to the top query. When what is 1 with a PostBean: code "200" shows the login tip and
	 * returns without going on. Code "1" clears the stored reply setting. Any other code reads
	 * result, where "0" shows the plain top label and anything else shows the cancel label. Every
	 * other case, a null obj included, goes on to getCStates.
	 */
	Handler dHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					if(msg.obj!=null){
						PostBean post=(PostBean) msg.obj;
						if("200".equals(post.getCode())){
							MyUtils.tipLogin(mContext);
							return;
						}else if ("1".equals(post.getCode())) {
							Preferences.setReply(mContext,null);
						} else{
							if("0".equals(post.getResult())){
								mMoreWindow.setTopState(R.drawable.zan_nor, mContext.getResources().getString(R.string.top));
							}else{
								mMoreWindow.setTopState(R.drawable.zan_up, mContext.getResources().getString(R.string.cancel_top));
							}
						}
					}
					getCStates();
					break;
				default:
					getCStates();
					break;
			}
		}
	};

	/**
	 * Second link: asks for the step-on state with the same parameters, answered in cHandler.
	 */
	private void getCStates(){
		if(NetworkUtil.isNetworkAvailable(mContext)){
			HashMap<String, String> maps=new HashMap<>();
			maps.put("m", "common/interfacegetSysCxx?");
			maps.put("token", Preferences.getZhxyToken(mContext));
			maps.put("id",id);
			maps.put("type", "kyxx");
			UIHelper.getBeanList(maps,cHandler,"com.green.weclass.mvc.student.bean.PostBean");
		}else {
			Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
		}
	}

	/**
	 * Same branching as dHandler, applied to the step-on entry; it then goes on to getZStates.
	 */
	Handler cHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					if(msg.obj!=null){
						PostBean post=(PostBean) msg.obj;
						if("200".equals(post.getCode())){
							MyUtils.tipLogin(mContext);
							return;
						}else if ("1".equals(post.getCode())) {
							Preferences.setReply(mContext,null);
						} else{
							if("0".equals(post.getResult())){
								mMoreWindow.setStepOnState(R.drawable.cai_nor, mContext.getResources().getString(R.string.step_on));
							}else{
								mMoreWindow.setStepOnState(R.drawable.cai_up, mContext.getResources().getString(R.string.cancel_step_on));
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

	/**
	 * Third link: asks for the collection state, answered in zHandler.
	 */
	private void getZStates(){
		if(NetworkUtil.isNetworkAvailable(mContext)){
			HashMap<String, String> maps=new HashMap<>();
			maps.put("m", "common/interfacegetSysScxx?");
			maps.put("token", Preferences.getZhxyToken(mContext));
			maps.put("id",id);
			maps.put("type", "kyxx");
			UIHelper.getBeanList(maps,zHandler,"com.green.weclass.mvc.student.bean.PostBean");
		}else {
			Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
		}
	}

	/**
	 * Same branching as dHandler, applied to the collection entry; it ends the chain by calling
	 * getData.
	 */
	Handler zHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					if(msg.obj!=null){
						PostBean post=(PostBean) msg.obj;
						if("200".equals(post.getCode())){
							MyUtils.tipLogin(mContext);
							return;
						}else if ("1".equals(post.getCode())) {
							Preferences.setReply(mContext,null);
						} else{
							if("0".equals(post.getResult())){
								mMoreWindow.setCollectionState(R.drawable.collect_nor, mContext.getResources().getString(R.string.collection));
							}else{
								mMoreWindow.setCollectionState(R.drawable.collect_up, mContext.getResources().getString(R.string.cancel_collection));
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


	/**
	 * Loads the detail page through NetWorkEngine, with the id and token passed as URL query
	 * parameters. For example, id "15" gives "kyxxxq.jsp?id=15&token=…" after the search base URL.
	 */
	private void getData(){
		if(NetworkUtil.isNetworkAvailable(this)){
			if(id == null){
				NetWorkEngine.getInstance().submit(wv_search,URLUtils.ZHXY_CONTEXT_SEARCH_URL+"kyxxxq.jsp?id=2201&token="+Preferences.getZhxyToken());
			}else{
				NetWorkEngine.getInstance().submit(wv_search,URLUtils.ZHXY_CONTEXT_SEARCH_URL+"kyxxxq.jsp?id="+id+"&token="+Preferences.getZhxyToken());
			}
		}else{
			Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
		}
	}

	/**
	 * Handles what 1 by doing nothing and what 3 by showing the network-error toast.
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:

					break;
				case 3:
					Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
					break;
			}
		}
	};

	/**
	 * A toggle counts as on when its label equals the matching cancel string. Tapping an entry
	 * that is on shows it as off and sends the cancel request; tapping one that is off does the
	 * reverse. The letter passed along is "d" for top, "c" for step-on and "z" for collection. The
	 * popup changes before the server answers.
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			int viewId = v.getId();
			if (viewId == R.id.top_ll) {
				if(mContext.getResources().getString(R.string.cancel_top).equals(mMoreWindow.getTopState())){
					mMoreWindow.setTopState(R.drawable.zan_nor, mContext.getResources().getString(R.string.top));
					submitNoEdit("d");
				}else{
					mMoreWindow.setTopState(R.drawable.zan_up, mContext.getResources().getString(R.string.cancel_top));
					submitEdit("d");
				}
			} else if (viewId == R.id.step_on_ll) {
				if(mContext.getResources().getString(R.string.cancel_step_on).equals(mMoreWindow.getStepOnState())){
					mMoreWindow.setStepOnState(R.drawable.cai_nor, mContext.getResources().getString(R.string.step_on));
					submitNoEdit("c");
				}else{
					mMoreWindow.setStepOnState(R.drawable.cai_up, mContext.getResources().getString(R.string.cancel_step_on));
					submitEdit("c");
				}
			} else if (viewId == R.id.collection_ll) {
				if(mContext.getResources().getString(R.string.cancel_collection).equals(mMoreWindow.getCollectionState())){
					mMoreWindow.setCollectionState(R.drawable.collect_nor, mContext.getResources().getString(R.string.collection));
					submitNoEdit("z");
				}else{
					mMoreWindow.setCollectionState(R.drawable.collect_up, mContext.getResources().getString(R.string.cancel_collection));
					submitEdit("z");
				}
			}
		}
	};

	/**
	 * Sends the add request for one mark, with the letter in "zt". The answer goes to
	 * submitHandler.
	 */
	private void submitEdit(String state){
		if(NetworkUtil.isNetworkAvailable(mContext)){
			HashMap<String, String> maps=new HashMap<>();
			maps.put("m", "zhxyZxfw/interfaceDczxx?");
			maps.put("token", Preferences.getZhxyToken(mContext));
			maps.put("id",id);
			maps.put("type", "kyxx");
			maps.put("zt", state);
			UIHelper.getBeanList(maps,submitHandler,"com.green.weclass.mvc.student.bean.PostBean");
		}else {
			Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
		}
	}

	/**
	 * Same parameters as submitEdit, but sent to the cancel method and answered in
	 * submitNoHandler.
	 */
	private void submitNoEdit(String state){
		if(NetworkUtil.isNetworkAvailable(mContext)){
			HashMap<String, String> maps=new HashMap<>();
			maps.put("m", "zhxyZxfw/interfaceQxdczxx?");
			maps.put("token", Preferences.getZhxyToken(mContext));
			maps.put("id",id);
			maps.put("type", "kyxx");
			maps.put("zt", state);
			UIHelper.getBeanList(maps,submitNoHandler,"com.green.weclass.mvc.student.bean.PostBean");
		}else {
			Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
		}
	}

	/**
	 * Code "200" shows the login tip. Code "1" shows the failure toast and clears the stored reply
	 * setting. Any other code shows success. A what of 3 shows the network error. None of these
	 * change the popup back.
	 */
	Handler submitHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					if(msg.obj!=null){
						PostBean post=(PostBean) msg.obj;
						if("200".equals(post.getCode())){
							MyUtils.tipLogin(mContext);
						}else if ("1".equals(post.getCode())) {
							Toast.makeText(mContext.getResources().getString(R.string.failed_to_caozuo)).show();
							Preferences.setReply(mContext,null);
						} else{
							Toast.makeText(mContext.getResources().getString(R.string.success_to_caozuo)).show();
						}
					}
					break;
				case 3:
					Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
					break;
			}
		}
	};

	/**
	 * Same handling as submitHandler, for cancel requests.
	 */
	Handler submitNoHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					if(msg.obj!=null){
						PostBean post=(PostBean) msg.obj;
						if("200".equals(post.getCode())){
							MyUtils.tipLogin(mContext);
						}else if ("1".equals(post.getCode())) {
							Toast.makeText(mContext.getResources().getString(R.string.failed_to_caozuo)).show();
							Preferences.setReply(mContext,null);
						} else{
							Toast.makeText(mContext.getResources().getString(R.string.success_to_caozuo)).show();
						}
					}
					break;
				case 3:
					Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
					break;
			}
		}
	};


	@Override
	public void onClick(View view) {
		super.onClick(view);
		// The right title-bar image opens the popup anchored to that view, passing 10 as it
		// stands.
		if (view.getId() == R.id.titlebar_image_right) {
			mMoreWindow.showMoreWindow(view,10);
		}

	}

	/**
	 * Layout that holds the wv_search WebView and the edit_cl ComposerLayout.
	 */
	@Override
	public int getLayoutId() {
		return R.layout.activity_context_search;
	}

}
