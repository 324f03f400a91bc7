/*
 * Loads one leave application by the id passed in the "ID" extra and shows it read-only, with a
 * timeline of review steps. getData sends the request through UIHelper.getBeanList, and the reply
 * comes back on getDataHandler. Only the first returned row reaches initData, which fills the text
 * fields and picks a status-list builder from the shzt code. The builders chain: createStatue
 * makes the creation entry, and each later builder calls the one before it and appends its own
 * step. Lists therefore grow oldest first and are reversed before they reach ShztAdapter.
 */
package com.green.weclass.mvc.student.activity.home.zxfw.qjsq;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.bean.ZhxyQjsqInfoBean;
import com.green.weclass.mvc.student.bean.ZhxyQjsqInfoBeanResult;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class ZhxyQjsqDescActivity extends BaseActivity {
	@BindView(R.id.hn_student_num) TextView hn_student_num;

	@BindView(R.id.hn_student_name) TextView hn_student_name;

	@BindView(R.id.qjd_type) TextView qjd_type;

	@BindView(R.id.qjd_sc) TextView qjd_sc;
	@BindView(R.id.qjd_start_time) TextView qjd_start_time;
	@BindView(R.id.qjd_end_time) TextView qjd_end_time;

	@BindView(R.id.qjd_qjd_yy) TextView qjd_qjd_yy;
	@BindView(R.id.qjd_bz) TextView qjd_bz;

	//审核状态
	@BindView(R.id.qjd_sh_status_panel) LinearLayout qjd_sh_status_panel;
	@BindView(R.id.qjd_status_rv) RecyclerView qjd_status_rv;

	@Override
	public int getLayoutId() {
		return R.layout.zhxy_qjsq_desc_layout;
	}

	@Override
	public void baseSetContentView(Bundle savedInstanceState) {
		setTextView(R.string.qjd_xq);
		getData();
	}

	private void getData() {

		// The loading indicator shown here is hidden at the top of getDataHandler, whatever kind
		// of reply arrives.
		displayLoading();
		HashMap<String, String> maps = new HashMap<>();
		maps.put("m", "TQjSqxxGl/interfaceQjxxDetail?");
		maps.put("interfaceType", "glxg");
		maps.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
		maps.put("id", getIntent().getStringExtra("ID"));

		// The handler casts msg.obj to the class named here, so the two must stay the same type.
		UIHelper.getBeanList(maps, getDataHandler, ZhxyQjsqInfoBeanResult.class.getName());
	}

	private Handler getDataHandler = new Handler() {
		public void handleMessage(Message msg) {
			hideLoading();
			switch (msg.what) {
				// what 1 is the delivery case, and any other value is reported as a submission
				// error. A successful reply with null or empty rows shows nothing and no toast, so
				// the fields stay blank.
				case 1:
					if (msg.obj != null) {
						ZhxyQjsqInfoBeanResult beanResult = (ZhxyQjsqInfoBeanResult) msg.obj;
						if (beanResult.isSuccess()) {
							if (beanResult.getRows() != null && !beanResult.getRows().isEmpty()) {
								initData(beanResult.getRows().get(0));
							}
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
	protected void onDestroy() {
		super.onDestroy();
		// Drops replies still queued for this handler, so handleMessage does not run after the
		// activity is destroyed.
		getDataHandler.removeCallbacksAndMessages(null);
	}

	private void initData(ZhxyQjsqInfoBean bean) {
		if (bean == null) {
			hideLoading();
			Toast.makeText("数据获取出错！").show();
			return;
		}
		hn_student_num.setText(bean.getXsbh());
		hn_student_name.setText(bean.getXm());
		qjd_type.setText(bean.getQjlxmc());
		qjd_sc.setText(bean.getQjts());
		qjd_start_time.setText(bean.getKsrq());
		qjd_end_time.setText(bean.getJsrq());
		qjd_qjd_yy.setText(bean.getQjsy());
		// A remark that is empty or is the text "null" in any case, for example "NULL", is shown
		// blank.
		if (TextUtils.isEmpty(bean.getBz()) || "null".equalsIgnoreCase(bean.getBz())) {
			qjd_bz.setText("");
		} else {
			qjd_bz.setText(bean.getBz());
		}
		ArrayList<QjShStatus> shztBeans = null;
		// Codes 1 and 10 show the same text, negative codes pick the 03 strings, and 99 builds the
		// list from the node field. Any other code leaves shztBeans null, so the whole status
		// panel is hidden. For example, 35 gives [creation, bzr step with bzr02, jys01 step].
		switch (bean.getShzt()) {
			case "1":
				shztBeans = createBzrStatue(bean, getString(R.string.hn_qj_shzt_bzr01));
				break;
			case "-10":
				shztBeans = createBzrStatue(bean, getString(R.string.hn_qj_shzt_bzr03));
				break;
			case "10":
				shztBeans = createBzrStatue(bean, getString(R.string.hn_qj_shzt_bzr01));
				break;
			case "35":
				shztBeans = createJysStatue(bean, getString(R.string.hn_qj_shzt_jys01));
				break;
			case "-35":
				shztBeans = createJysStatue(bean, getString(R.string.hn_qj_shzt_jys03));
				break;
			case "90":
				shztBeans = createXscStatue(bean, getString(R.string.hn_qj_shzt_xsk01));
				break;
			case "-90":
				shztBeans = createXscStatue(bean, getString(R.string.hn_qj_shzt_xsk03));
				break;
			case "99":
				shztBeans = createAllStatue(bean);
				break;
			default:
				break;
		}
		if (shztBeans == null) {
			qjd_sh_status_panel.setVisibility(View.GONE);
		} else {
			// Builders append oldest first, so reversing puts the latest step on top; the 35
			// example becomes [jys01 step, bzr02 step, creation].
			Collections.reverse(shztBeans);
			qjd_status_rv.setLayoutManager(new LinearLayoutManager(this));
			qjd_status_rv.setAdapter(new ShztAdapter(ZhxyQjsqDescActivity.this, shztBeans));
		}
	}

	/**
	 * Base of every chain: a single creation entry, dated with getSqrq.
	 */
	private ArrayList<QjShStatus> createStatue(ZhxyQjsqInfoBean bean) {
		ArrayList<QjShStatus> shztBeans = new ArrayList<>();
		QjShStatus status_zj = new QjShStatus(bean.getShzt(), bean.getSqrq(), "已创建新的请假申请，待审核", "创建");
		shztBeans.add(status_zj);
		return shztBeans;
	}

	private ArrayList<QjShStatus> createBzrStatue(ZhxyQjsqInfoBean bean, String state) {

		String str_yj = TextUtils.isEmpty(bean.getBjyj()) ? "" : bean.getBjyj();
		// The replace runs on the whole formatted text, so any "null" in the result becomes "--".
		// This covers text from a null argument as well as "null" inside the opinion itself.
		String format_status = getString(R.string.hn_qj_status_content, bean.getBzrxm(), bean.getBzrgh(), str_yj)
				.replace("null", "--");


		ArrayList<QjShStatus> shztBeans = createStatue(bean);
		// Every entry carries the overall shzt code rather than a per-step code; only the time and
		// text differ between steps.
		QjShStatus status_bzr = new QjShStatus(bean.getShzt(), bean.getBzrshsj(), format_status, state);
		shztBeans.add(status_bzr);
		return shztBeans;
	}

	//教研室
	private ArrayList<QjShStatus> createJysStatue(ZhxyQjsqInfoBean bean, String state) {

		// The earlier step always gets the bzr02 text, whatever state this step shows. Only the
		// last step of a chain takes the caller's state.
		ArrayList<QjShStatus> shztBeans = createBzrStatue(bean, getString(R.string.hn_qj_shzt_bzr02));

		String str_yj = TextUtils.isEmpty(bean.getYxyj()) ? "" : bean.getYxyj();
		String format_status = getString(R.string.hn_qj_status_content, bean.getXyldxm(), bean.getXyldgh(), str_yj)
				.replace("null", "--");
		QjShStatus status_yxyj = new QjShStatus(bean.getShzt(), bean.getXyldshsj(), format_status, state);
		shztBeans.add(status_yxyj);
		return shztBeans;
	}

	//学生处
	private ArrayList<QjShStatus> createXscStatue(ZhxyQjsqInfoBean bean, String state) {
		ArrayList<QjShStatus> shztBeans = createJysStatue(bean, getString(R.string.hn_qj_shzt_jys02));

		// Same pattern one level deeper: the list already holds creation, bzr and jys entries, so
		// it returns four entries in all.
		String str_yj = TextUtils.isEmpty(bean.getXgbyj()) ? "" : bean.getXgbyj();
		String format_status = getString(R.string.hn_qj_status_content, bean.getXscxm(), bean.getXscgh(), str_yj)
				.replace("null", "--");
		QjShStatus status_yxyj = new QjShStatus(bean.getShzt(), bean.getXscshsj(), format_status, state);
		shztBeans.add(status_yxyj);

		return shztBeans;
	}

	/**
	 * 按审核节点创建所有的记录
	 */
	private ArrayList<QjShStatus> createAllStatue(ZhxyQjsqInfoBean bean) {
		// A null or unmatched node returns this empty list rather than null, so the status panel
		// stays visible with no rows. Each node puts the 02 text on its last step; node 2, for
		// example, gives three entries ending with jys02.
		ArrayList<QjShStatus> shztBeans = new ArrayList<>();
		if ("1".equals(bean.getNode())) {
			shztBeans = createBzrStatue(bean, getString(R.string.hn_qj_shzt_bzr02));
		} else if ("2".equals(bean.getNode())) {
			shztBeans = createJysStatue(bean, getString(R.string.hn_qj_shzt_jys02));
		} else if ("3".equals(bean.getNode())) {
			shztBeans = createXscStatue(bean, getString(R.string.hn_qj_shzt_xsk02));
		}
		return shztBeans;
	}
}
