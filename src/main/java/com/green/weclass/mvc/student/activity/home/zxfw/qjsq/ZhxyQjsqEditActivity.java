/*
 * Creates or edits a leave application and sends it to the server, either as a draft (opt "zc",
 * from the save button) or as a submission (opt "tj", from the title bar). The launching intent
 * supplies the title and a TYPE that is "1" for editing. In that case it also supplies the
 * existing ZhxyQjsqBean, whose values prefill the form. The leave type is picked in
 * ZhxySelectActivity with request code 265, and its code is kept in the qj_type view's tag.
 * mChangeListener recomputes the duration on each date change; doSaveToServer validates and posts,
 * and saveDataHandler handles the reply.
 */
package com.green.weclass.mvc.student.activity.home.zxfw.qjsq;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.base.ZhxyEmptyDataBeanResult;
import com.green.weclass.mvc.student.bean.ZhxyQjsqBean;
import com.green.weclass.mvc.teacher.activity.ZhxySelectActivity;
import com.green.weclass.mvc.teacher.bean.ZhxySelectBean;
import com.green.weclass.other.cusView.ExpandTvEt;
import com.green.weclass.other.utils.DateUtil;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.Date;
import java.util.HashMap;

public class ZhxyQjsqEditActivity extends BaseActivity {
	@BindView(R.id.qj_student_num) ExpandTvEt qj_student_num;

	@BindView(R.id.qj_student_name) ExpandTvEt qj_student_name;

	@BindView(R.id.qj_type) ExpandTvEt qj_type;

	@BindView(R.id.qj_start_time) ExpandTvEt qj_start_time;
	@BindView(R.id.qj_end_time) ExpandTvEt qj_end_time;
	@BindView(R.id.qj_sc) ExpandTvEt qj_sc;

	@BindView(R.id.qj_yy_edt) EditText qj_yy_edt;
	@BindView(R.id.qj_bz) ExpandTvEt qj_bz;

	/**
	 * Read only in the TYPE "1" branches, both for prefilling and for the id sent on save.
	 */
	ZhxyQjsqBean mBean;
	private String type;//1表示编辑
	/**
	 * Last pick from the type selector; its code is also copied into qj_type's tag, which is what
	 * gets sent.
	 */
	private ZhxySelectBean mBxxmflBean;

	@Override
	public int getLayoutId() {
		return R.layout.zhxy_qjsq_edit_layout;
	}

	@Override
	public void baseSetContentView(Bundle savedInstanceState) {
		mBean = (ZhxyQjsqBean) getIntent().getSerializableExtra("BEAN");
		type = getIntent().getStringExtra("TYPE");
		setTextView(getIntent().getStringExtra("TITLE"));

		// Student number and name come from stored preferences and are locked. The duration is
		// locked because mChangeListener computes it.
		qj_student_num.setRightEnable(false);
		qj_student_num.setRightText(Preferences.getZhxyXgh());
		qj_student_name.setRightText(Preferences.getZhxyRealName(mContext));
		qj_student_name.setRightEnable(false);
		qj_sc.setRightEnable(false);
		// 265 is the request code that onActivityResult checks for, so the two must stay equal.
		qj_type.setRightOnClickLister(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//选择请假类型
				startActivityForResult(new Intent(ZhxyQjsqEditActivity.this, ZhxySelectActivity.class)
						.putExtra("TITLE", "请假类型"), 265);
			}
		});

		//设置tv 右边的文字
		titlebarTextRight.setVisibility(View.VISIBLE);
		titlebarTextRight.setText("提交");
		titlebarTextRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//提交数据
				doSaveToServer("tj");
			}
		});

		// In edit mode the tag must be set along with the text, because doSaveToServer sends the
		// tag as qjlx. A new application gets its tag only from the selector.
		if ("1".equals(type)) {
			qj_type.setRightText(mBean.getQjlxmc());
			qj_type.setTag(mBean.getQjlx());
			qj_start_time.setRightText(mBean.getKsrq());
			qj_end_time.setRightText(mBean.getJsrq());
			qj_sc.setRightText(mBean.getQjts());
			qj_yy_edt.setText(mBean.getQjsy());
			qj_bz.setRightText(mBean.getBz());
		}
		qj_start_time.setRightTimeLister(mChangeListener, 0);
		qj_end_time.setRightTimeLister(mChangeListener, 0);
	}

	private ExpandTvEt.DateChangeListener mChangeListener = new ExpandTvEt.DateChangeListener() {
		@Override
		public void onDatechanged() {

			CharSequence startTime = qj_start_time.getRightText();
			CharSequence endTime = qj_end_time.getRightText();
			if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
				Date startDate = DateUtil.parse(startTime.toString(), "yyyy-MM-dd HH:mm");
				Date endDate = DateUtil.parse(endTime.toString(), "yyyy-MM-dd HH:mm");
				// An end equal to or before the start is rejected: the end is cleared, its picker
				// is reset and the previous duration stays. Otherwise the duration is the gap from
				// start to end, as formatted by DateUtil.getDatePoor.
				if (startDate != null && endDate != null && endDate.compareTo(startDate) <= 0) {
					Toast.makeText("开始日期不能大于结束日期！").show();
					qj_end_time.setRightText("");
					qj_end_time.updateTime(0);
				} else {
					qj_sc.setRightText(DateUtil.getDatePoor(endDate, startDate));
				}

			}
		}
	};

	@OnClick(R.id.qj_save_btn)
	public void saveData() {
		//暂存
		doSaveToServer("zc");

	}

	/**
	 * 保存数据到服务器
	 *
	 * @param dataToServer 操作类型（opt）
	 */
	private void doSaveToServer(String dataToServer) {
		// Checks run in order and stop at the first failure: type, start, end, then order. The
		// order check compares the texts as strings, which matches time order for fixed-width
		// yyyy-MM-dd HH:mm values. Equal times pass here, although mChangeListener rejects them.
		if (TextUtils.isEmpty(qj_type.getRightText().toString())) {
			Toast.makeText(getString(R.string.hint_qj_type)).show();
			return;
		} else if (TextUtils.isEmpty(qj_start_time.getRightText().toString())) {
			Toast.makeText(getString(R.string.hint_qj_start)).show();
			return;
		} else if (TextUtils.isEmpty(qj_end_time.getRightText().toString())) {
			Toast.makeText(getString(R.string.hint_qj_end)).show();
			return;
		} else if (qj_start_time.getRightText().toString()
				.compareTo(qj_end_time.getRightText().toString()) > 0) {
			Toast.makeText(getString(R.string.hint_qj_start_end)).show();
			return;
		}

		// The title-bar button stays unclickable until saveDataHandler runs, so a second submit
		// can't be sent from it while one is pending.
		titlebarTextRight.setClickable(false);
		displayLoading();
		HashMap maps = new HashMap<>();
		maps.put("m", "TQjSqxxGl/interfaceQjsbSaveOrUpdate?");
		maps.put("interfaceType", "glxg");
		maps.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
		maps.put("opt", dataToServer);
		// The id is sent only when editing; a new application has none.
		if ("1".equals(type)) {
			maps.put("id", mBean.getId());
		}
		maps.put("xsbh", qj_student_num.getRightText().toString());
		// qjlx is the tag, meaning the selected type code, not the visible name.
		maps.put("qjlx", qj_type.getTag());
		maps.put("qjts", qj_sc.getRightText().toString());
		maps.put("ksrq", qj_start_time.getRightText().toString());
		maps.put("jsrq", qj_end_time.getRightText().toString());
		maps.put("qjsy", qj_yy_edt.getText().toString());
		maps.put("bz", qj_bz.getRightText().toString());
		UIHelper.getBeanList(maps, saveDataHandler, ZhxyEmptyDataBeanResult.class.getName());
	}

	Handler saveDataHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Clickability and the loading state are restored first, for every outcome.
			titlebarTextRight.setClickable(true);
			hideLoading();
			switch (msg.what) {
				case 1:
					if (msg.obj != null) {
						ZhxyEmptyDataBeanResult beanResult = (ZhxyEmptyDataBeanResult) msg.obj;
						if (beanResult.isSuccess()) {
							// On success the caller gets RESULT_OK before
							// mAppManager.removeActivity() is called.
							setResult(RESULT_OK);
							mAppManager.removeActivity();
						} else {
							Toast.makeText(beanResult.getMsg()).show();
						}
					} else {
						Toast.makeText(getString(R.string.server_error)).show();
					}
					break;

				default:
					Toast.makeText(getString(R.string.submitdata_error)).show();
					break;
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or any other request code leaves the current type unchanged.
		if (requestCode == 265 && resultCode == RESULT_OK) {
			mBxxmflBean = (ZhxySelectBean) data.getSerializableExtra("BEAN");

			qj_type.setRightText(mBxxmflBean.getName());
			qj_type.setTag(mBxxmflBean.getCode());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending replies are dropped so handleMessage does not run after the activity is
		// destroyed.
		saveDataHandler.removeCallbacksAndMessages(null);
	}
}
