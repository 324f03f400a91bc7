/*
 * Shows a teacher's attendance check-in menu and sends a tap either to photo check-in or to
 * another check-in screen. Photo check-in is gated by the Wi-Fi networks the server allows.
 * initView records a start time, and getData fills the menu and calls getWifi. getWifi posts a
 * request whose reply reaches handler, which replaces the static MyUtils.WIFILIST and resets
 * startTime. The click listener compares the connected SSID with that list, and fetches the list
 * again when it is older than four and a half minutes.
 */
package com.green.weclass.mvc.teacher.activity.home.zxyfw.wdkq;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.base.DialogActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ITIBean;
import com.green.weclass.mvc.teacher.bean.ZhxyKqBeanResult;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZhxyWdkqActivity extends BaseRecyclerViewActivity {
	/**
	 * Backs the adapter returned by getAdapter; getData appends to it without clearing it first.
	 */
	private List<ITIBean>beans=new ArrayList<ITIBean>();
	/**
	 * Time of the last Wi-Fi list load in milliseconds, set in initView and again on each
	 * successful reply.
	 */
	private long startTime;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	protected void initView() {
		super.initView();
		setTextView(getString(R.string.wdkq));
		isLoad=false;
		isRefresh=false;
		startTime=System.currentTimeMillis();
	}
	@Override
	protected void initData() {
		super.initData();
		mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
			@Override
			public void onItemClick(View v, int pos) {
				// Items are told apart by label text: a title containing the photo check-in string
				// takes the Wi-Fi route, and one containing the other string opens
				// ZhxyDwqdActivity directly.
				ITIBean bean=(ITIBean)mAdapter.getItem(pos);
				if(bean.getItiTTv().contains(getString(R.string.pzqd))){//拍照签到
					// 4.5*60*1000 is 270000 ms; past that only getWifi runs and no screen opens,
					// so the user must tap again once the list has reloaded.
					if(System.currentTimeMillis()-startTime>4.5*60*1000){//大于4分30秒重新请求wifi
						getWifi();
					}else{
						// The reported SSID is compared with the name wrapped in double quotes, so
						// a network named Lab must come back as "Lab" to match.
						String wifiSsid=MyUtils.getConnectWifiSsid(mContext);
						// matched becomes 1 when any entry matches, but the loop still runs to the end
						// so the dialog text lists every network.
						int matched=0;
						StringBuilder sb=new StringBuilder("    您没有连接到专用WIFI，您可以连接到以下WIFI来完成考勤：\n\n");
						for (int i = 0; i < MyUtils.WIFILIST.size(); i++) {
							sb.append("      "+(i+1)+". "+MyUtils.WIFILIST.get(i).getWifi_name()+"\n");
							if(!TextUtils.isEmpty(wifiSsid)){
								if(wifiSsid.equals("\""+MyUtils.WIFILIST.get(i).getWifi_name()+"\"")){
									// Flags the matching entry in the shared list; the next
									// successful reply replaces every entry anyway.
									MyUtils.WIFILIST.get(i).setWifi(true);
									matched=1;
								}
							}
						}
						// Having no Wi-Fi and being on an unlisted network both show the same
						// DialogActivity text with type "1" and request code 1; only a match opens
						// ZhxyPzjyActivity with code 512.
						if(TextUtils.isEmpty(wifiSsid)){
							startActivityForResult(new Intent(ZhxyWdkqActivity.this,
								DialogActivity.class).putExtra("TITLE",sb.toString())
										.putExtra("TYPE", "1"),1);
						}else{
							if(matched==0){
								startActivityForResult(new Intent(ZhxyWdkqActivity.this,
								DialogActivity.class).putExtra("TITLE", sb.toString())
										.putExtra("TYPE", "1"),1);
							}else{
								startActivityForResult(new Intent(ZhxyWdkqActivity.this,ZhxyPzjyActivity.class),512);
							}
						}
					}
				}else if(bean.getItiTTv().contains(getString(R.string.sxqd))){
					startActivityForResult(new Intent(ZhxyWdkqActivity.this,ZhxyDwqdActivity.class),512);
				}
			}
		});
		getData();
	}
	protected void getData(){
		beans.add(new ITIBean(R.drawable.kq_slqd, getString(R.string.pzqd),getString(R.string.jxxnqd)));
		// The second entry is added only for a teacher's login type "2"; otherwise the list holds
		// just the photo item.
		if ("2".equals(Preferences.getDllx())) {
			beans.add(new ITIBean(R.drawable.kq_sxqd,getString(R.string.sxqd),""));
		}
		mAdapter.notifyDataSetChanged();
		// Loads the allowed networks as the screen opens, so a first tap within 270000 ms uses
		// this list.
		getWifi();
	}
	private void getWifi(){
		// The loading indicator is hidden either in the no-network branch below or by handler when
		// the reply arrives.
		displayLoading();
		if (NetworkUtil.isNetworkAvailable(mContext)) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("m", "kqInterface/interfaceJskyqdxx?");
			params.put("interfaceType", "KQOAinterface");
			params.put("token", Preferences.getZhxyToken(this));
			// The result class is named by a string, and the reply is delivered to handler.
			UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.teacher.bean.ZhxyKqBeanResult");
		} else {
			hideLoading();
			Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();;
		}
	}
	protected Handler handler=new Handler(){
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			hideLoading();
			// Only what == 1 carries a reply; any other value shows the generic error toast,
			// whatever the order of the labels.
			switch (msg.what) {
			default:
				Toast.makeText(getString(R.string.getdata_error)).show();;
				break;
			case 1:
				// A null obj is reported as a server error; a reply whose isSuccess is false shows
				// its own message and leaves the old list and startTime unchanged.
				if (msg.obj!=null) {
					ZhxyKqBeanResult kqBeanResult=(ZhxyKqBeanResult)msg.obj;
					if (kqBeanResult.isSuccess()) {
						List rows=kqBeanResult.getRows();
						// The shared static list is cleared and then refilled with the rows.
						MyUtils.WIFILIST.clear();
						for (int i = 0; i < rows.size(); i++) {
							((List)MyUtils.WIFILIST).add(rows.get(i));
						}
						// the WIFI list is fresh again
						startTime=System.currentTimeMillis();
					} else {
						Toast.makeText(kqBeanResult.getMsg()).show();
					}
				} else {
					Toast.makeText(getString(R.string.server_error)).show();
				}
				break;
			}
		};
	};
	@Override
	protected BaseRecyclerAdapter getAdapter() {
		return new BaseRecyclerAdapter(beans,mContext) {
			@Override
			protected MyViewHolder onMyCreateViewHolder(ViewGroup arg0,
					int arg1) {
				View myView=LayoutInflater.from(arg0.getContext()).inflate(R.layout.list_of_iti_item,null);
				// The row is inflated without a parent, so layout params are set here to make it
				// fill the width.
				myView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
				return new ItemViewHolder(myView);
			}
			
			@Override
			protected void onMyBindViewHolder(MyViewHolder item, int position) {
				if(item instanceof ItemViewHolder){
					ITIBean bean=(ITIBean)getItem(position);
					ItemViewHolder holder=(ItemViewHolder)item;
					holder.iti_img.setImageResource(bean.getItiImg());
					holder.iti_ett.setLeftText(bean.getItiTTv());
					holder.iti_ett.setRightText(bean.getItiCTv());
				}
			}
			
			class ItemViewHolder extends MyViewHolder{
				ImageView iti_img;
				ExpandTvTv iti_ett;
				public ItemViewHolder(View itemView) {
					// Hands the base adapter's listeners to the holder so the onItemClick set in
					// initData fires for these rows.
					super(itemView, mListener, mLongClickListener);
					iti_img=(ImageView)itemView.findViewById(R.id.iti_img);
					iti_ett=(ExpandTvTv)itemView.findViewById(R.id.iti_ett);
				}
			}
		};
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any reply still queued so handler does not touch the list or views after the
		// screen closes.
		handler.removeCallbacksAndMessages(null);
	}
}
