/*
 * Runs the fee-payment screen: a stored balance, a checkable list of fee items, and buttons
 * leading to payment, top-up, a second payment screen and a records screen. getData sends a
 * request through UIHelper.getBeanList with handler as the reply target. Whatever its what code,
 * every message that reaches handler hides the loading state, appends a full set of items built
 * from MyUtils.JFMC to beans and refreshes the adapter. Check boxes write directly into each
 * ZhxyJfBean, and onClick gathers the selected items for ZhxyZfzxActivity. onDestroy drops pending
 * messages so none arrive after the screen is gone.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.jf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ZhxyJfBean;
import com.green.weclass.mvc.teacher.bean.ZhxyJfBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;
import com.rey.material.widget.Button;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
	缴费
*/
public class ZhxyJfActivity extends BaseActivity {

	@BindView(R.id.ye_tv)
	TextView yeTv;
	@BindView(R.id.zfkx_rv)
	RecyclerView zfkxRv;
	@BindView(R.id.zf_btn)
	Button zfBtn;
	@BindView(R.id.cz_btn)
	Button czBtn;

	private BaseRecyclerAdapter mAdapter;

	/**
	 * Shared state: the adapter displays it, the handler grows it, and onClick reads each item's
	 * selection flag.
	 */
	private List<ZhxyJfBean> beans = new ArrayList<>();

	/**
	 * Created with no looper argument, so it is tied to the looper of the thread that constructs
	 * the activity.
	 */
	protected Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					hideLoading();
					getList();
					mAdapter.notifyDataSetChanged();
					break;
				case 3:
					hideLoading();
					getList();
					mAdapter.notifyDataSetChanged();
					break;
				default:
					hideLoading();
					getList();
					mAdapter.notifyDataSetChanged();
					break;
			}
		}
	};

	@Override
	public int getLayoutId() {
		return R.layout.activity_jf_layout;
	}

	@Override
	public void baseSetContentView(Bundle savedInstanceState) {
		setTextView(R.string.zfzx);
		zfBtn.setOnClickListener(this);
		czBtn.setOnClickListener(this);

		MyUtils.setRecyclerView(mContext, zfkxRv, 1);
		mAdapter = getAdapter();
		mAdapter.setShowFoot(false);
		zfkxRv.setAdapter(mAdapter);

		// Reveals the two title-bar texts whose ids onClick routes to the records screen and to
		// ZhxyFkzxActivity.
		titlebarTextRight.setVisibility(View.VISIBLE);
		titlebarTextRight.setText("缴费记录");
		titlebarTextRight2.setVisibility(View.VISIBLE);
		titlebarTextRight2.setText("支付");

		// Uses the same "yktye" preference key as the top-up screen.
		yeTv.setText(Preferences.getSharedPreferences(mContext, "yktye"));

		getData();
	}

	private void getData() {
		// With no network, only a toast is shown and no message is posted, so beans stays empty.
		if (NetworkUtil.isNetworkAvailable(mContext)) {
			HashMap<String, String> params = new HashMap<>();
			params.put("os", "Android");
			params.put("m", "?");
			UIHelper.getBeanList(params, handler, ZhxyJfBeanResult.class.getName());
		} else {
			Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
		}
	}

	//测试数据
	private void getList() {
		// Appends to beans on every call. For item i the method is i % 3, so i = 0, 1, 2, 3 gives
		// "0", "1", "2", "0". The date comes from MyUtils.getSpecifiedDayBefore with today's date
		// and i.
		for (int i = 0; i < MyUtils.JFMC.length; i++) {
			ZhxyJfBean bean = new ZhxyJfBean();
			bean.setJfmc(MyUtils.JFMC[i]);
			bean.setJfje("800.00");
			bean.setJffs("" + i % 3);
			bean.setJfrq(MyUtils.getSpecifiedDayBefore(MyUtils.getDate(), i));
			beans.add(bean);
		}
	}

	private BaseRecyclerAdapter getAdapter() {
		return new BaseRecyclerAdapter(beans, mContext) {

			@Override
			protected void onMyBindViewHolder(MyViewHolder myViewHolder, int position) {
				if (myViewHolder instanceof ItemViewHolder) {
					final ZhxyJfBean item = (ZhxyJfBean) getItem(position);
					ItemViewHolder holder = (ItemViewHolder) myViewHolder;
					holder.mc_tv.setText(item.getJfmc());
					holder.je_tv.setText(item.getJfje() + "元");
					// The old listener is removed before setChecked; otherwise restoring a
					// recycled row's state would fire the previous item's listener and overwrite
					// that item's flag.
					holder.xz_cb.setOnCheckedChangeListener(null);
					holder.xz_cb.setChecked(item.isSelect());
					holder.xz_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
							if (isChecked) {
								item.setSelect(true);
							} else {
								item.setSelect(false);
							}
						}
					});
				}
			}

			@Override
			protected MyViewHolder onMyCreateViewHolder(ViewGroup viewGroup, int viewtype) {
				View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_of_zhxyjf_item, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				return new ItemViewHolder(view);
			}

			class ItemViewHolder extends MyViewHolder {

				TextView je_tv, mc_tv;
				CheckBox xz_cb;

				public ItemViewHolder(View itemView) {
					super(itemView, mListener, mLongClickListener);
					je_tv = (TextView) itemView.findViewById(R.id.je_tv);
					mc_tv = (TextView) itemView.findViewById(R.id.mc_tv);
					xz_cb = (CheckBox) itemView.findViewById(R.id.xz_cb);
				}
			}
		};
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.zf_btn) {
			List<ZhxyJfBean> zhxyJfBeans = new ArrayList<>();
			// Collects only checked items, keeping list order; an empty selection shows a toast
			// and opens nothing.
			for (int i = 0; i < beans.size(); i++) {
				if (beans.get(i).isSelect()) {
					zhxyJfBeans.add(beans.get(i));
				}
			}
			if (zhxyJfBeans.size() > 0) {
				ZhxyJfBeanResult beanResult = new ZhxyJfBeanResult();
				beanResult.setResult(zhxyJfBeans);
				// The result travels as an intent extra, so this putExtra overload requires
				// ZhxyJfBeanResult to be Serializable or Parcelable.
				startActivity(new Intent(this, ZhxyZfzxActivity.class).putExtra("LIST", beanResult));
			} else {
				Toast.makeText("请至少选择一项再支付!").show();
			}
		} else if (v.getId() == R.id.cz_btn) {
			startActivity(new Intent(this, ZhxyCzzxActivity.class));
		} else if (v.getId() == R.id.titlebar_text_right2) {
			startActivity(new Intent(this, ZhxyFkzxActivity.class));
		} else if (v.getId() == R.id.titlebar_text_right) {
			startActivity(new Intent(this, ZhxyJfjlActivity.class));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passing null removes every pending message and callback, whatever its token.
		handler.removeCallbacksAndMessages(null);
	}
}
