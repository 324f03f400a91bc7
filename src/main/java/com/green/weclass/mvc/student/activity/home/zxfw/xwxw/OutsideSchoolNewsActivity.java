/*
 * Shows a paged list of off-campus news that can be filtered from a drop-down menu of news types.
 * It also reports the chosen filter to the server before the screen closes. initData builds the
 * menus and calls getXWLXData, and xwlxhandler fills the type list, picks the entry flagged with
 * xzzt "1", sets up the single menu tab and restarts paging. getXWLYData follows the same path
 * through xwlyhandler and then calls getXWLXData. Menu picks are stored in lyCode/lxCode and
 * lyCodeName/lxCodeName, which getData reads for every page request, while the back key and the
 * title bar call tjxwlxgz, whose handler closes the activity.
 */
package com.green.weclass.mvc.student.activity.home.zxfw.xwxw;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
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
import com.green.weclass.mvc.student.adapter.CommonDDMAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.CommonDDMBean;
import com.green.weclass.mvc.student.bean.CommonDDMBeanResult;
import com.green.weclass.mvc.student.bean.OutNewsBean;
import com.green.weclass.mvc.student.bean.OutNewsBeanResult;
import com.green.weclass.other.cusView.DropDownMenu;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OutsideSchoolNewsActivity extends BaseRecyclerViewActivity {
	/**
	 * Image base URL with the token appended; built in initData and read by
	 * OutsideSchoolNewsAdapter, which adds "&id=" and each news id.
	 */
	String picUrl;
	private DropDownMenu outside_school_news_ddm;
	/**
	 * Backing list of mNewsLYAdapter; xwlyhandler inserts through the adapter and then reads the
	 * chosen entry back from this list.
	 */
	private List<CommonDDMBean> newslys = new ArrayList<CommonDDMBean>();
	private List<View> popupViews = new ArrayList<>();
	private List<String> headers = new ArrayList<>();
	/**
	 * Backing list of mNewsLXAdapter; cleared on every successful type load before it is refilled.
	 */
	private List<CommonDDMBean> newslxs = new ArrayList<CommonDDMBean>();
	private LinearLayoutManager mDDMLayoutManager;
	private CommonDDMAdapter mNewsLYAdapter;
	private CommonDDMAdapter mNewsLXAdapter;
	private CommonDDMBean mNewsLYBean;
	private TextView contentView;
	/**
	 * Current filters: getData sends lyCode as ly, but sends the type as its name lxCodeName
	 * rather than lxCode; the codes and names together feed the follow requests.
	 */
	private String lyCode="";
	private String lxCode="";
	private String lyCodeName="";
	private String lxCodeName="推荐";
	/**
	 * The same list is handed to the list adapter in getAdapter, so a clicked position indexes
	 * straight into it.
	 */
	private List<OutNewsBean> beans=new ArrayList<OutNewsBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the value is already in place while the base class's
		// creation steps run.
		isLoad=false;
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		super.initView();
		setTextView(getString(R.string.off_campus_news));
		base_search_ll.setVisibility(View.GONE);
		outside_school_news_ddm=(DropDownMenu)findViewById(R.id.information_ddm);
		outside_school_news_ddm.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initData() {
		super.initData();
		picUrl=URLUtils.getPicOutNewUrl+"&"+"token="+Preferences.getZhxyToken();
		mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
			@Override
			public void onItemClick(View itemView, int position) {
					Intent intent=new Intent(mContext,SchoolNewsDetilActivity.class);
					// Positions at or past beans.size(), such as the extra trailing row the list
					// keeps, open nothing.
					if(beans.size()>position){
						intent.putExtra("ID",beans.get(position).getId());
						intent.putExtra("TYPE",0);
						startActivity(intent);
					}
			}
		});
		// Placeholder entry with an empty code, prepended as position 0 of both the source and the
		// type lists.
		mNewsLYBean=new CommonDDMBean();
		mNewsLYBean.setCode_name(getString(R.string.tj));
		mNewsLYBean.setCode("");
		mNewsLYBean.setXzzt("0");
		View popupView = getLayoutInflater().inflate(R.layout.drop_down_menu_layout, null);
		RecyclerView ly_popupView = (RecyclerView)popupView.findViewById(R.id.drop_down_menu_rv);
		mDDMLayoutManager = new LinearLayoutManager(mContext);
		ly_popupView.setLayoutManager(mDDMLayoutManager);
		mNewsLYAdapter = new CommonDDMAdapter(newslys,mContext,0);
		ly_popupView.setAdapter(mNewsLYAdapter);
		mNewsLYAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
			@Override
			public void onItemClick(View itemView, int position) {
				mNewsLYAdapter.setCheckItem(position);
				// Position 0 is the placeholder, so the tab falls back to the generic source
				// label.
				if(position==0){
                    outside_school_news_ddm.setTabText(getString(R.string.source));
                }else {
					outside_school_news_ddm.setTabText(mNewsLYAdapter.getItem(position).getCode_name());
                }
				lyCode=mNewsLYAdapter.getItem(position).getCode();
				lyCodeName= mNewsLYAdapter.getItem(position).getCode_name();
				outside_school_news_ddm.closeMenu();
				displayLoading();
				// Restarting paging makes getData pick up the new lyCode from the first page.
				pageRestart();
			}
		});
		View newsxwxQTPopupView = getLayoutInflater().inflate(R.layout.drop_down_menu_layout, null);
		RecyclerView newsxwxQTPopup = (RecyclerView)newsxwxQTPopupView.findViewById(R.id.drop_down_menu_rv);
        // The type choices are laid out in four columns.
        mDDMLayoutManager=new GridLayoutManager(mContext, 4);
		newsxwxQTPopup.setLayoutManager(mDDMLayoutManager);
		mNewsLXAdapter = new CommonDDMAdapter(newslxs,mContext,1);
		newsxwxQTPopup.setAdapter(mNewsLXAdapter);
		mNewsLXAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
			@Override
			public void onItemClick(View itemView, int position) {
				mNewsLXAdapter.setCheckItem(position);
				if(position==0){
                    outside_school_news_ddm.setTabText(getString(R.string.tj));
                }else{
					outside_school_news_ddm.setTabText(mNewsLXAdapter.getItem(position).getCode_name());
                }
				lxCode=mNewsLXAdapter.getItem(position).getCode();
				lxCodeName= mNewsLXAdapter.getItem(position).getCode_name();
				outside_school_news_ddm.closeMenu();
				displayLoading();
				pageRestart();
			}
		});
		// Only the type popup is added, pairing with the single header that getXWLXData and its
		// handler put in headers.
		popupViews.add(newsxwxQTPopupView);
		contentView = new TextView(this);
		displayLoading();
		// Starts the load chain; the loading view stays up until a handler or the list response
		// hides it.
		getXWLXData();
	}

	public void getXWLYData(){
		// Offline, it only hides loading and shows a toast; no menu is built in this branch.
		if (NetworkUtil.isNetworkAvailable(mContext)) {
			HashMap<String, String> mParams = new HashMap<String,String>();
			mParams.put("m", "zhxyZxfw/interfaceGetLxList?");
			mParams.put("token",Preferences.getZhxyToken(mContext));
			mParams.put("codeType","3");
			mParams.put("gzlx","xwnews");
			mParams.put("gzxl","ly");
			UIHelper.getBeanList(mParams, xwlyhandler, "com.green.weclass.mvc.student.bean.CommonDDMBeanResult");
		} else {
			hideLoading();
			Toast.makeText(mContext,mContext.getResources().getString(R.string.net_error2),Toast.LENGTH_SHORT).show();
		}
	}

	Handler xwlyhandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					if(msg.obj!=null){
						CommonDDMBeanResult result=(CommonDDMBeanResult) msg.obj;
						// A "200" code triggers MyUtils.tipLogin and stops before any list is
						// filled.
						if ("200".equals(result.getCode())) {
							hideLoading();
							MyUtils.tipLogin(mContext);
							return;
						}
						if("1".equals(result.getCode())) {
							hideLoading();
							Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),mContext.getResources().getString(R.string.get_data_exception));
						}else{
							// Example: server returns [A(xzzt 0), B(xzzt 1), C(xzzt 1)]; after the
							// placeholder is prepended the list is [placeholder, A, B, C] and
							// actvPosition ends at 3 (C), because a later "1" overwrites an
							// earlier one; with no "1" it stays 0, the placeholder with an empty
							// code.
							List<CommonDDMBean> datas=result.getResult();
							datas.add(0,mNewsLYBean);
							int actvPosition=0;
							int len=datas.size();
							for(int i=0;i<len;i++){
								if("1".equals(datas.get(i).getXzzt())){
									actvPosition=i;
								}
								mNewsLYAdapter.insert(datas.get(i),mNewsLYAdapter.getItemCount());
							}
							lyCode=newslys.get(actvPosition).getCode();
							lyCodeName=newslys.get(actvPosition).getCode_name();
							mNewsLYAdapter.setCheckItem(actvPosition);
                            // Chains into the type load; loading is not hidden here.
                            getXWLXData();
						}
					}
					break;
				// what 3 only hides loading.
				case 3:
					hideLoading();
					break;
			}
		}
	};

	public void getXWLXData(){
		if (NetworkUtil.isNetworkAvailable(mContext)) {
			HashMap<String, String> mParams = new HashMap<String,String>();
			mParams.put("m", "zhxyZxfw/interfaceGetLxList?");
			mParams.put("token",Preferences.getZhxyToken(mContext));
			mParams.put("codeType","xwlx");
			mParams.put("gzlx","xwnews");
			mParams.put("gzxl","xwlx");
			UIHelper.getBeanList(mParams, xwlxhandler, "com.green.weclass.mvc.student.bean.CommonDDMBeanResult");
		} else {
			// Offline, the menu is still built from the current lxCodeName and paging still
			// restarts.
			headers.clear();
			headers.add(getTabLabel(lxCodeName, getString(R.string.tj)));
			outside_school_news_ddm.setDropDownMenu(headers, popupViews, contentView);
			pageRestart();
		}
	}

	Handler xwlxhandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					if(msg.obj!=null){
						CommonDDMBeanResult result=(CommonDDMBeanResult) msg.obj;
						// Returning here skips the menu setup at the end of this method.
						if ("200".equals(result.getCode())) {
							hideLoading();
							MyUtils.tipLogin(mContext);
							return;
						}
						// Code "1" only logs, then falls through to the menu setup below with
						// whatever types are already loaded.
						if("1".equals(result.getCode())) {
							Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),mContext.getResources().getString(R.string.get_data_exception));
						}else{
							List<CommonDDMBean> datas=result.getResult();
							datas.add(0,mNewsLYBean);
							// Clearing first keeps repeated loads, such as the one from onResume,
							// from stacking duplicate entries.
							newslxs.clear();
							mNewsLXAdapter.notifyDataSetChanged();
							int actvPosition=0;
							int len=datas.size();
							for(int i=0;i<len;i++){
								// Same rule as the source list: the last entry flagged "1" wins,
								// otherwise position 0.
								if("1".equals(datas.get(i).getXzzt())){
									actvPosition=i;
								}
								mNewsLXAdapter.insert(datas.get(i),mNewsLXAdapter.getItemCount());
							}
							lxCode=newslxs.get(actvPosition).getCode();
							lxCodeName=newslxs.get(actvPosition).getCode_name();
							mNewsLXAdapter.setCheckItem(actvPosition);
						}
					}
					break;
			}
			// Runs for any message, including failures and a null result, so apart from the "200"
			// case the menu is always rebuilt and paging restarted.
			headers.clear();
			headers.add(getTabLabel(lxCodeName, getString(R.string.tj)));
			outside_school_news_ddm.setDropDownMenu(headers, popupViews, contentView);
			pageRestart();
		}
	};

	@Override
	protected void getData(){
		if(!isGetData()){
			return;
		}
		// pageNum is advanced before the request, so the page sent is the one after the last
		// loaded.
		pageNum++;
		params.clear();
		params.put("m", "zhxyZxfw/interfaceGetAllNews?");
		params.put("token",Preferences.getZhxyToken(mContext));
		if(!TextUtils.isEmpty(lyCode)){
			params.put("ly", lyCode);
		}
		// The type filter is omitted when the name is empty or still the initial default name.
		if(!TextUtils.isEmpty(lxCodeName)&&!"推荐".equals(lxCodeName)){
			params.put("xwlx",lxCodeName);
		}
		params.put("page", pageNum+"");
		UIHelper.getBeanList(params, handler,"com.green.weclass.mvc.student.bean.OutNewsBeanResult");
	}

	@Override
	protected void NetWorkFail() {
		super.NetWorkFail();
	}

	@Override
	protected void NetWorkSuccess(Object obj) {
		super.NetWorkSuccess(obj);
		OutNewsBeanResult result=(OutNewsBeanResult)obj;
		// Loading is not hidden on this path; only the login prompt is shown.
		if ("200".equals(result.getCode())) {
			MyUtils.tipLogin(mContext);
			return;
		}
		if("1".equals(result.getCode())) {
			hideLoading();
			Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),mContext.getResources().getString(R.string.get_data_exception));
			// Code "1" shows the result text and sets footer state 3.
			rv_result_tv.setVisibility(View.VISIBLE);
			mAdapter.setendFooter(3);
		}else{
			// pageSize still holds the previous response's value here, as it is reassigned only
			// below; when it is 1 the old rows are cleared first.
			if(pageSize == 1){ mAdapter.removeAll(); } //需要重新获取数据
			List results=result.getResult();
			pageSize=result.getPagesize();
			int itemsNum=results.size();
			for(int i=0;i<itemsNum;i++){
				// Each row is inserted before the last item, which stays at the end of the list.
				mAdapter.insert((BaseBean) results.get(i), mAdapter.getItemCount()-1);
			}
			// A count of 1 means only that trailing item is left, so no news came back.
			if(mAdapter.getItemCount() == 1){
				rv_result_tv.setVisibility(View.VISIBLE);
				mAdapter.setendFooter(3);
			}else{
				rv_result_tv.setVisibility(View.GONE);
				// Example: pagesize 5 with pageNum 5 gives footer state 2; pageNum 3 gives 0 so
				// more pages can load.
				if(pageSize<=pageNum){
					mAdapter.setendFooter(2);
				}else{
					mAdapter.setendFooter(0);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.titlebar_left:
				// A first press closes an open menu; otherwise the type follow request is sent,
				// and its handler closes the activity.
				if (outside_school_news_ddm.isShowing()) {
					outside_school_news_ddm.closeMenu();
				} else {
                    tjxwlxgz();
				}
				break;
			case R.id.rv_result_tv:
				// The tag must hold an Integer; only 1 triggers a reload.
				int type = (int) v.getTag();
				if (type == 1) {
					pageRestart();
				}
				break;
			case R.id.bn_search:
				pageRestart();
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed: an open menu is closed, then the follow request runs and
		// tjxwlxgzHandler closes the activity.
		if(keyCode== KeyEvent.KEYCODE_BACK){
			if (outside_school_news_ddm.isShowing()) {
				outside_school_news_ddm.closeMenu();
			}
            tjxwlxgz();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	Handler tjxwlygzHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					if(msg.obj!=null){
						OutNewsBeanResult result=(OutNewsBeanResult) msg.obj;
						// Code "1" closes at once; any other code chains into the type follow,
						// which closes when it returns.
						if ("1".equals(result.getCode())) {
							mAppManager.removeActivity();
							return;
						}
                        tjxwlxgz();
					}else{
						mAppManager.removeActivity();
					}
					break;
				case 3:
					mAppManager.removeActivity();
					break;
			}
		}
	};

    public void tjxwlygz(){
		if (NetworkUtil.isNetworkAvailable(mContext)) {
			HashMap<String, String> mParams = new HashMap<String,String>();
			mParams.put("m", "zhxyZxfw/interfaceTjgzxx?");
			mParams.put("token",Preferences.getZhxyToken(mContext));
			mParams.put("gzlx","xwnews");
			mParams.put("gzxl","ly");
			mParams.put("gznr",lyCode);
            // gzmc is empty when the name equals the "all" label.
            mParams.put("gzmc", getString(lyCodeName));
			UIHelper.getBeanList(mParams, tjxwlygzHandler, "com.green.weclass.mvc.student.bean.OutNewsBeanResult");
		} else {
			// Offline, the activity closes without sending anything.
			mAppManager.removeActivity();
			Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
		}
	}

	Handler tjxwlxgzHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					if(msg.obj!=null){
						OutNewsBeanResult result=(OutNewsBeanResult) msg.obj;

					}
                    // what 1 closes the activity whatever the result holds.
                    mAppManager.removeActivity();
					break;
				case 3:
					mAppManager.removeActivity();
					break;
			}
		}
	};

    public void tjxwlxgz(){
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> mParams = new HashMap<String,String>();
            mParams.put("m", "zhxyZxfw/interfaceTjgzxx?");
            mParams.put("token",Preferences.getZhxyToken(mContext));
            mParams.put("gzlx","xwnews");
            mParams.put("gzxl","xwlx");
            mParams.put("gznr",lxCode);
            mParams.put("gzmc", getString(lxCodeName));
            UIHelper.getBeanList(mParams, tjxwlxgzHandler, "com.green.weclass.mvc.student.bean.OutNewsBeanResult");
        } else {
            mAppManager.removeActivity();
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

	/**
	 * Overload of getString(int) that maps the "all" label to "" and returns any other key
	 * unchanged.
	 */
	private String getString(String key){
		return getString(R.string.all).equals(key)?"":key;
	}

    /**
     * Shows tabLabel in place of the "all" label. Any other codeName is returned as is.
     */
    private String getTabLabel(String codeName,String tabLabel){
		return getString(R.string.all).equals(codeName)?tabLabel:codeName;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A stored "TokenFailure" of "2" is reset to "0" and the type list reloaded, which also
		// rebuilds the menu and restarts paging.
		if("2".equals(Preferences.getSharedPreferences(mContext,"TokenFailure"))){
			Preferences.setSharedPreferences(mContext,"TokenFailure","0");
			getXWLXData();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dropping queued messages keeps these handlers from touching the views of a destroyed
		// activity.
		xwlyhandler.removeCallbacksAndMessages(null);
		xwlxhandler.removeCallbacksAndMessages(null);
		tjxwlygzHandler.removeCallbacksAndMessages(null);
		tjxwlxgzHandler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void pageRestart() {
		super.pageRestart();
	}

	@Override
	protected BaseRecyclerAdapter getAdapter() {
		// The activity is passed in so rows can read picUrl.
		return new OutsideSchoolNewsAdapter(this, beans,mContext);
	}
}
