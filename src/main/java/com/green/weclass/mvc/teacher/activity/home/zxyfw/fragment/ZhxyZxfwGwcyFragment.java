/*
 * Shows one category of documents as a paged, searchable list, fetching each page from the
 * zhxyZxfwWdgw/interfaceGetWdgw endpoint and appending it to a recycler adapter. getData fills the
 * shared params map with page, token, category and optional keyword, and passes it to UIHelper
 * together with the result class name. NetWorkSuccess then receives the parsed result, branches on
 * its code, inserts the rows and sets the footer state. The category value, type, is restored from
 * the arguments in onCreate and is used in the request, in row binding and in the detail intent.
 * Tapping a row opens the detail screen through the host activity for a result.
 */
package com.green.weclass.mvc.teacher.activity.home.zxyfw.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.green.weclass.mvc.base.BaseRecyclerViewFragment;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.activity.home.zxyfw.gwcy.ZhxyZxfwGwcyActivity;
import com.green.weclass.mvc.teacher.activity.home.zxyfw.gwcy.ZhxyZxfwGwcyDescActivityNew;
import com.green.weclass.mvc.teacher.bean.ZhxyZxfwGwcyBean;
import com.green.weclass.mvc.teacher.bean.ZhxyZxfwGwcyBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class ZhxyZxfwGwcyFragment extends BaseRecyclerViewFragment {
	private List<ZhxyZxfwGwcyBean> beans = new ArrayList<ZhxyZxfwGwcyBean>();
	/**
	 * Category of documents shown. It is sent as dqcs and as the gwlx extra; 0 hides the read-time
	 * row and enables the one-shot refresh.
	 */
	int type=0;

	public ZhxyZxfwGwcyFragment() {
	}

	public ZhxyZxfwGwcyFragment(Context context,int type) {
		this.type=type;
		// Kept in the arguments as well, so a fragment that the system recreates reads it back in
		// onCreate.
		Bundle args = new Bundle();
		args.putInt("type", type);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reads type back from the arguments, so a recreated instance, whose field starts at 0,
		// still gets its category.
		type = getArguments().getInt("type");
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();
		if (type==0) {
			// One-shot refresh: when the stored flag reads "0" it is first set to "1" and then the
			// list reloads, so later creations skip the reload until the flag is reset to "0".
			if ("0".equals(Preferences.getSharedPreferences(mContext, "ZhxyZxfwGwcyActivity0"))) {
				Preferences.setSharedPreferences(mContext, "ZhxyZxfwGwcyActivity0", "1");
				pageRestart();
			}
		}
	}

	private void initData() {
		mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {

			@Override
			public void onItemClick(View view, int postion) {
				Intent intent = new Intent(mContext,ZhxyZxfwGwcyDescActivityNew.class);
				// The category goes as a string. The request is started from the host activity, so
				// its result arrives with request code GWCY_DESC in that activity rather than in
				// this fragment.
				intent.putExtra("gwlx", type+"");
				intent.putExtra("mBean", mAdapter.getItem(postion));
				getActivity().startActivityForResult(intent, ZhxyZxfwGwcyActivity.GWCY_DESC);
			}
		});
	}

	@Override
	protected void getData() {
		if (!isGetData()) return;
		// The page counter advances before the request, so the page sent is the next one to load,
		// and NetWorkSuccess later compares pageSize with this same value.
		pageNum ++;
		params.put("m", "zhxyZxfwWdgw/interfaceGetWdgw?");
		params.put("interfaceType", "gloa_zhxy");
		params.put("page", pageNum + "");
		// URLUtils.FLAG picks the token source: 0 uses the stored zhxy token, and any other value
		// uses the saved gloa_login_token.
		if (URLUtils.FLAG == 0) {
			params.put("token", Preferences.getZhxyToken(mContext));
		}else{
			params.put("token", Preferences.getSharedPreferences(mContext, "gloa_login_token"));
		}
		params.put("dqcs", type+"");
		// params persists between requests, so an empty search box must remove keyword; otherwise
		// the previous search term would keep filtering later pages.
		if (!TextUtils.isEmpty(search_edit.getText().toString())) {
			params.put("keyword", search_edit.getText().toString());
		}else{
			params.remove("keyword");
		}
		UIHelper.getBeanList(params, handler,"com.green.weclass.mvc.teacher.bean.ZhxyZxfwGwcyBeanResult");
	}

	@Override
	protected void NetWorkSuccess(Object resultBean) {
		super.NetWorkSuccess(resultBean);
		ZhxyZxfwGwcyBeanResult result = (ZhxyZxfwGwcyBeanResult) resultBean;
		String code = result.getCode();
		// "200" means the user is not logged in
		if ("200".equals(code)) {
			rv_result_tv.setVisibility(View.VISIBLE);
			MyUtils.tipLogin(mContext);
		}else{
			// Code "1" is treated as a failed fetch. It gets only a log line, the empty-result
			// text and footer state 3, and no rows are added.
			if ("1".equals(code)) {
				Log.i(mContext.getResources().getString(
						R.string.get_data_exception_tag),
						mContext.getResources().getString(
								R.string.get_data_exception));
				rv_result_tv.setVisibility(View.VISIBLE);
				mAdapter.setendFooter(3);
			} else {
				// Any other code counts as success; pagesize from the server is compared with
				// pageNum below as the last page number.
				pageSize = result.getPagesize();
				List<ZhxyZxfwGwcyBean> beans = result.getResult();
				int size = beans.size();
				for (int i = 0; i < size; i++) {
					// Each row is inserted just before the adapter's last row, so new items follow
					// earlier pages while that last row stays at the end.
					mAdapter.insert(beans.get(i), mAdapter.getItemCount() - 1);
				}
				// A count of 1 means the last row is the only one left, i.e. nothing was loaded on
				// any page.
				if (mAdapter.getItemCount() == 1) {
					rv_result_tv.setVisibility(View.VISIBLE);
					mAdapter.setendFooter(3);
				} else {
					rv_result_tv.setVisibility(View.GONE);
					// Footer 2 once the current page reaches the server's page count (e.g.
					// pagesize 3 after loading page 3); footer 0 while more pages remain.
					if (pageSize <= pageNum) {
						mAdapter.setendFooter(2);
					} else {
						mAdapter.setendFooter(0);
					}
				}
			}
		}
	}
	
	@Override
	protected void NetWorkFail() {
		super.NetWorkFail();
	}
	
	@Override
	protected BaseRecyclerAdapter getAdapter() {
		
		return new BaseRecyclerAdapter(beans, mContext) {
						
			@Override
			protected void onMyBindViewHolder(MyViewHolder holder, int Position) {
				if (holder instanceof ItemViewHolder) {
					ZhxyZxfwGwcyBean bean = (ZhxyZxfwGwcyBean) getItem(Position);
					ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
					
					itemViewHolder.bt.setText(MyUtils.getTYString(bean.getBt()));
					itemViewHolder.wh.setText(MyUtils.getTYString(bean.getWh()));
					// Every branch sets visibility explicitly because holders are recycled. An
					// icon hidden for one row must be shown again when the holder is later bound
					// to an F or S document.
					if ("F".equals(bean.getGwlb())) {
						itemViewHolder.gwlb_img.setVisibility(View.VISIBLE);
						itemViewHolder.gwlb_img.setImageResource(R.drawable.fawen);
					}else if ("S".equals(bean.getGwlb())) {
						itemViewHolder.gwlb_img.setVisibility(View.VISIBLE);
						itemViewHolder.gwlb_img.setImageResource(R.drawable.shouwen);
					}else{
						itemViewHolder.gwlb_img.setVisibility(View.GONE);
					}
					
					// The read-time row appears only for a non-zero type. It is toggled both ways
					// for the same recycling reason.
					if (type==0) {
						itemViewHolder.ydsj_ll.setVisibility(View.GONE);
					}else {
						itemViewHolder.ydsj_ll.setVisibility(View.VISIBLE);
						itemViewHolder.ydsj_tv.setText(MyUtils.getTYString(bean.getYdsj()));
					}
				} 

			}
			
			@Override
			protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
				// Inflating with a null parent leaves the view without layout params, so full
				// width and wrap height are set here by hand.
				View itemView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.list_of_zhxyzxfwgwcy_item, null);
				itemView.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				return new ItemViewHolder(itemView);
			}
			

			class ItemViewHolder extends MyViewHolder {
				private TextView bt;//标题
				private TextView wh;//文号
				private TextView ydsj_tv;//阅读时间
				private ImageView gwlb_img;//公文类别
				private LinearLayout ydsj_ll;

				public ItemViewHolder(View itemView) {
					super(itemView,mListener, mLongClickListener);
					bt = (TextView) itemView.findViewById(R.id.wdgw_bxd_tv);
					wh = (TextView) itemView.findViewById(R.id.wdgw_wh_tv);
					gwlb_img = (ImageView) itemView.findViewById(R.id.gwlb_img);
					ydsj_tv = (TextView) itemView.findViewById(R.id.ydsj_tv);
					ydsj_ll= (LinearLayout) itemView.findViewById(R.id.ydsj_ll);
				}

			}



		};
	}
	
	@Override
	public void pageRestart() {
		super.pageRestart();
	}
}
