/*
 * Shows a paged list of work-log entries, either personal diaries or shared logs, fetched from the
 * OA mobile interface. The paging state inherited from the base fragment (A, CURRITERMS,
 * LATEST_ID, SEND_TIME) drives each request. getData turns that state into request parameters and
 * posts them through UIHelper with the shared handler. NetWorkSuccess parses the reply, fills the
 * adapter and updates the footer and the paging state that the next request reads. Tapping a row
 * opens its detail screen, and the floating button opens the log editor.
 */
package com.green.weclass.mvc.teacher.activity.home.tdoa.gzrz;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewFragmentTD;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.TDJournalBean;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;
import com.green.weclass.service.LoginService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TDJobLogFragment extends BaseRecyclerViewFragmentTD{

	/**
	 * Backing list handed to the adapter when it is created.
	 */
	private List<TDJournalBean> beans = new ArrayList<TDJournalBean>();
	/**
	 * After onCreate this holds either "diary" or "share", and getData sends it as the FTYPE
	 * parameter.
	 */
	private String FTYPE;

	/**
	 * The type is kept in the fragment arguments so it is still available when Android recreates
	 * the fragment.
	 */
	public static TDJobLogFragment newInstance(String ftype) {
		TDJobLogFragment fragment = new TDJobLogFragment();
		Bundle bundle=new Bundle();
		bundle.putString("ftype",ftype);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FTYPE = getArguments().getString("ftype");
		// Only "0" selects diaries; any other value, including a missing argument, selects shared
		// logs.
		if ("0".equals(FTYPE)) {
			FTYPE = "diary";
		} else {
			FTYPE = "share";
		}
	}

	@Override
	protected int getContentLayout() {
		return R.layout.base_recycler_fab_layout;
	}

	@Override
	protected void baseInitView() {
		super.baseInitView();
		// The search bar is hidden, but getData still sends whatever text search_edit holds as the
		// keyword.
		mRootView.findViewById(R.id.base_search_ll).setVisibility(View.GONE);
		//设置FloatingActionButton
		FloatingActionButton base_fab = mRootView.findViewById(R.id.base_fab);
		base_fab.setOnClickListener(this);
	}

	@Override
	protected BaseRecyclerAdapter getAdapter() {
		return new BaseRecyclerAdapter(beans,mContext){
			@Override
			protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
				// Inflating with a null parent drops the item's layout parameters, so the next
				// line sets full width explicitly.
				View view = LayoutInflater.from(mContext).inflate(R.layout.oa_gjournal_item,null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				return new ItemViewHolder(view);
			}

			@Override
			protected void onMyBindViewHolder(MyViewHolder holder, int position) {
				// Holders of any other type are left untouched here.
				if (holder instanceof ItemViewHolder) {
					TDJournalBean bean = (TDJournalBean) getItem(position);
					ItemViewHolder holder1 = (ItemViewHolder) holder;
					holder1.subject_tv.setText(MyUtils.getTYString(bean.getSubject()));
					holder1.user_name_tv.setText(MyUtils.getTYString(bean.getUser_name()));
					holder1.dia_time_tv.setText(MyUtils.getTYString(bean.getDia_time()));
					holder1.content_tv.setText(MyUtils.getTYString(bean.getContent()));
					// The attachment icon shows only for the exact string "1"; null or any other
					// value hides it.
					if ("1".equals(bean.getHas_attachment())){
						holder1.has_attachment_iv.setVisibility(View.VISIBLE);
					}else{
						holder1.has_attachment_iv.setVisibility(View.GONE);
					}
				}
			}

			class ItemViewHolder extends MyViewHolder{

				private TextView subject_tv;//主题
				private TextView user_name_tv;//姓名
				private TextView dia_time_tv;//日期
				private TextView content_tv;//内容
				private ImageView has_attachment_iv;

				public ItemViewHolder(View itemView) {
					// Row taps are reported to mItemClickListener, which is assigned when the
					// fragment is constructed.
					super(itemView, mItemClickListener,null);
					user_name_tv = (TextView)itemView.findViewById(R.id.user_name_tv);
					dia_time_tv	 = (TextView)itemView.findViewById(R.id.dia_time_tv);
					subject_tv = (TextView)itemView.findViewById(R.id.subject_tv);
					content_tv = (TextView)itemView.findViewById(R.id.content_tv);
					has_attachment_iv = (ImageView)itemView.findViewById(R.id.has_attachment_iv);
				}
			}
		};
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Reloads only on the diary tab while the "TDJobLogActivity0" flag is "0", and sets the
		// flag to "1" first so this happens once until the flag is reset.
		if ("diary".equals(FTYPE) && "0".equals(Preferences.getSharedPreferences(mContext,"TDJobLogActivity0"))) {
			Preferences.setSharedPreferences(mContext,"TDJobLogActivity0","1");
			pageRestart();
		}
	}

	@Override
	public void pageRestart() {
		super.pageRestart();
	}

	@Override
	protected void getData() {
		// The base class decides whether a request may start now; if not, nothing is sent.
		if(!isGetData()) return;
		params.put("m","diary/data.php?");
		params.put("interfaceType","tdoa_mobile");
		params.put("post","post");
		params.put("P",Preferences.getSharedPreferences(mContext,"session_id"));
		params.put("keyword",search_edit.getText().toString());
		params.put("FTYPE",FTYPE);
		params.put("ATYPE",ATYPE);
		params.put("A",A);
		// Loading more sends the count of rows already shown, while loading newest sends the top
		// entry id and the last server update time.
		if("getMore".equals(A)){//加载更多
			params.put("CURRITERMS",CURRITERMS);
		}
		if("getNew".equals(A)){//加载最新
			params.put("LATEST_ID",LATEST_ID);
			params.put("SEND_TIME",SEND_TIME);
		}
		// The reply arrives through handler and is passed to NetWorkSuccess or NetWorkFail.
		UIHelper.getBeanList(params,handler);
	}

	//请求失败
	@Override
	protected void NetWorkFail() {
		super.NetWorkFail();
	}

	//请求成功
	@Override
	protected void NetWorkSuccess(Object t) {
		super.NetWorkSuccess(t);
		if (t != null) {
			refreshLock = true;
			try {
				// The server answers either with a JSON object or with a bare status string.
				if ("jsonObject".equals(MyUtils.getJSONType(t.toString()))) {
					JSONObject jsonObject  = new JSONObject(t.toString());
					// A reply without a status key counts as success; only status "error" is
					// treated as a failure.
					if (!jsonObject.has("status") || !"error".equals(jsonObject.getString("status"))){
						// Saved so a later "getNew" request can ask for entries after this time.
						SEND_TIME = jsonObject.getString("update_time");
						JSONArray jsonArray = jsonObject.getJSONArray("data");

						// For the first page, a batch under 10 rows means no further pages. For
						// example, 7 rows set A to "endList" with footer 2, 0 rows show the empty
						// text with footer 3, and 10 rows keep paging open.
						if ("loadList".equals(A)) {
							mAdapter.removeAll();
							if (jsonArray.length() == 0) {
								mAdapter.setendFooter(3);
								rv_result_tv.setVisibility(View.VISIBLE);
							}else if (jsonArray.length() < 10) {
								A = "endList";
								mAdapter.setendFooter(2);
								rv_result_tv.setVisibility(View.GONE);
							}else {
								mAdapter.setendFooter(0);
								rv_result_tv.setVisibility(View.GONE);
							}
						}else {
							rv_result_tv.setVisibility(View.GONE);
							// When loading more or newest entries, an empty batch ends paging.
							if (jsonArray.length() == 0) {
								A = "endList";
								mAdapter.setendFooter(2);
							} else {
								mAdapter.setendFooter(0);
							}
						}

						for (int i = 0; i < jsonArray.length(); i++) {
							// The class is looked up by its fixed name, which is why
							// ClassNotFoundException is caught below.
							TDJournalBean bean = MyUtils.jsonT.fromJson(jsonArray.getJSONObject(i).toString(), (Class<TDJournalBean>) Class.forName("com.green.weclass.mvc.teacher.bean.TDJournalBean"));
							// The adapter's last row is the footer, so each bean is inserted just
							// before it, or at the top for newer entries, and rows keep the order of the JSON array.
							mAdapter.insert(bean,"getNew".equals(A) ? i : mAdapter.getItemCount()-1);
						}
						//获取逻辑数据
						if(mAdapter.getItemCount() > 1){
							// The item count includes the footer row. For example, 10 entries plus
							// the footer give 11, so CURRITERMS becomes "10". The check above
							// ensures at least one real entry exists before reading item 0.
							CURRITERMS = (mAdapter.getItemCount()-1)+"";
							LATEST_ID =  mAdapter.getItem(0).getId();
						}

						mAdapter.notifyDataSetChanged();
					}else {//表示请求出错
						// An error status ends paging without clearing the rows already shown.
						A = "endList";
						mAdapter.setendFooter(2);
						rv_result_tv.setVisibility(View.GONE);
					}
				} else if ("string".equals(MyUtils.getJSONType(t.toString()))) {
					// On the first page "NOMOREDATA" shows the empty text; otherwise it ends
					// paging.
					if ("NOMOREDATA".equals(t.toString())) {//数据没有了
						if ("loadList".equals(A)) {
							mAdapter.setendFooter(3);
							rv_result_tv.setVisibility(View.VISIBLE);
						}else {
							A = "endList";
							mAdapter.setendFooter(2);
						}
					} else if ("RELOGIN".equals(t.toString())) {// 如果是RELOGIN，则重新登陆
						// Restarts the OA login; the list is not re-requested here.
						LoginService.getInstance().startOAService();
						if ("loadList".equals(A)) {
							rv_result_tv.setVisibility(View.VISIBLE);
						}else {
							mAdapter.setendFooter(2);
						}
					}
					// Every string reply, including "NOMOREDATA" and "RELOGIN", is also shown as a
					// toast.
					Toast.makeText(t.toString()).show();
				}
			}catch (ClassNotFoundException e) {
				Toast.makeText(mContext.getResources().getString(R.string.data_json_failed)).show();
				if ("loadList".equals(A)) {
					rv_result_tv.setVisibility(View.VISIBLE);
				}
			}catch (JSONException e) {
				if ("loadList".equals(A)) {
					rv_result_tv.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	private MyViewHolder.MyItemClickListener mItemClickListener = new MyViewHolder.MyItemClickListener() {
		@Override
		public void onItemClick(View view, int position) {
			// The last row is the footer, so taps on it are ignored.
			if(position == mAdapter.getItemCount()-1) return;
			// Request code 2 marks a return from the detail screen.
			startActivityForResult(new Intent(mContext,TDJobLogDescActivity.class)
							.putExtra("TITLE","日志详情")
							.putExtra("BEAN",mAdapter.getItem(position))
					,2);
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.base_fab:
				// This is started through the host activity, so the result with request code 1
				// goes to the activity's onActivityResult, not the fragment's.
				getActivity().startActivityForResult(new Intent(mContext,TDJobWriteLogActivity.class)
								.putExtra("TITLE","写日志")
						,1);
				break;
		}
	}

	@Override
	public void onRefresh() {
		// A pull-to-refresh reloads the list from the first page.
		pageRestart();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops pending handler messages so a late network reply does not touch the views of a
		// destroyed fragment.
		handler.removeCallbacksAndMessages(null);
	}
}
