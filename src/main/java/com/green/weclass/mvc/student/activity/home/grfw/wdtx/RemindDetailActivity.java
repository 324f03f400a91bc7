/*
 * Displays one reminder passed in as the serializable extra "remindBean". If its state equals the
 * not-read string, it sends the reminder's id with the stored token to the read endpoint. The
 * reply comes back through handler: code "200" calls tipLogin and code "1" shows a failed-submit
 * toast. On resume, a "TokenFailure" value of "2" is reset to "0" and the request is sent again if
 * the reminder is still not read.
 */
package com.green.weclass.mvc.student.activity.home.grfw.wdtx;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.bean.RemindBean;
import com.green.weclass.mvc.student.bean.RemindBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.HashMap;

/**
 *
 * 未读提醒-详情查看
 */
public class RemindDetailActivity extends BaseActivity {
	private TextView xxlx;
	private TextView fbsj;
	private TextView wdbtnr;
	private RemindBean remindBean;




	@Override
	public void baseSetContentView(Bundle savedInstanceState) {
		// initView must come first because initData writes into the text views. initData must run
		// before the state check because it loads remindBean.
		initView();
		initData();
		if (getString(R.string.state_not_read).equals(remindBean.getXxzt())) {
			uploadData();
		}

	}

	private void initView() {
		setTextView(R.string.msgitem4);
		xxlx = (TextView) findViewById(R.id.xxlx);//信息类型
		fbsj = (TextView) findViewById(R.id.fbsj);//发布时间
		wdbtnr = (TextView) findViewById(R.id.wdbtnr);//未读消息内容
	}

	private void initData() {
		// Every later method reads remindBean, so the extra is required.
		remindBean = (RemindBean) getIntent().getSerializableExtra("remindBean");
		xxlx.setText(MyUtils.getTYString(remindBean.getXxlx()));
		fbsj.setText(MyUtils.getTYString(remindBean.getFbsj()));
		wdbtnr.setText(MyUtils.getTYString(remindBean.getWdbtnr()));
	}

	/**
	 * Message 1 carries a RemindBeanResult in obj and message 3 means failure. Both hide the
	 * loading view that uploadData showed.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1://成功
				hideLoading();
				if (msg.obj != null) {
					RemindBeanResult result= (RemindBeanResult) msg.obj;
					if ("200".equals(result.getCode())) {
						MyUtils.tipLogin(mContext);
					}else if("1".equals(result.getCode())){
						Toast.makeText(mContext.getResources().getString(R.string.failed_to_submit_state)).show();
					}
				}
				break;
			case 3://失败
				hideLoading();
				break;
			default:
				break;
			}
		}
	};
	/**
	 * 上传数据
	 */
	public void uploadData() {
		displayLoading();
		// Without a network connection, no request is sent; the loading view is hidden and an
		// error toast is shown.
		if (NetworkUtil.isNetworkAvailable(mContext)) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("m", "zhxyGrfwWdtx/interfaceReadWdtx?");
			params.put("token", Preferences.getZhxyToken(mContext));
			params.put("id", remindBean.getId());
			UIHelper.getBeanList(params, handler, RemindBeanResult.class.getName());
		} else {
			hideLoading();
			Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if ("2".equals(Preferences.getSharedPreferences(
				mContext, "TokenFailure"))) {
			Preferences.setSharedPreferences(mContext,
					"TokenFailure", "0");
			// The bean's state is never changed here, so a not-read reminder is sent again after
			// each token failure.
			if (getString(R.string.state_not_read).equals(remindBean.getXxzt())) {
				uploadData();
			}
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears pending messages so the handler does not act on a destroyed activity.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_remind_detail;
	}
}
