/*
 * Detail screen that reads a ZhxyOATgBean from the intent extra mBean and shows its title,
 * publisher and creation time.
 */
package com.green.weclass.mvc.teacher.activity.home.zxyfw;

import android.os.Bundle;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.teacher.bean.ZhxyOATgBean;
import com.green.weclass.other.utils.MyUtils;

/**
 * OA通告详情
 */
public class ZhxyOatgDescActivity extends BaseActivity {

	@Override
	public int getLayoutId() {
		return R.layout.activity_zhxy_oatg_desc;
	}

	@Override
	public void baseSetContentView(Bundle savedInstanceState) {
		setTextView("通告详情");
		// The extra must be present; with a null bean, the getter calls that follow throw.
		ZhxyOATgBean bean = (ZhxyOATgBean) getIntent().getSerializableExtra("mBean");
		((TextView) findViewById(R.id.oatg_title_tv)).setText(MyUtils.getTYString(bean.getNoticeTitle()));
		((TextView) findViewById(R.id.oatg_fbr_tv)).setText(MyUtils.getTYString(bean.getRealname()));
		((TextView) findViewById(R.id.oatg_time_tv)).setText(MyUtils.getTYString(bean.getCreateTime()));
		// The screen reports RESULT_OK to its caller as soon as it is built, without waiting for
		// any user action.
		setResult(RESULT_OK);
	}
}
