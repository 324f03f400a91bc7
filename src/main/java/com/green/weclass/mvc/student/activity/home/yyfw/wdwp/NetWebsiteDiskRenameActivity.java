/*
 * Lets the user rename a network-disk file while keeping its extension. initView splits the name
 * at the dots into an editable base and a fixed suffix, which is shown separately. Saving joins
 * the edited base with that suffix, stores the result in the bean and sends it through
 * UploadFileService.
 */
package com.green.weclass.mvc.student.activity.home.yyfw.wdwp;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.bean.NetDiskBean;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.service.UploadFileService;

/**
 * 重命名
 */
public class NetWebsiteDiskRenameActivity extends BaseActivity {
	private EditText wjmc;
	private NetDiskBean bean;
	/**
	 * Extension with its dot, such as ".txt", or empty when the name has no dot; it is appended
	 * unchanged on save.
	 */
	private String fileBottom = "";

	@Override
	public void baseSetContentView(Bundle savedInstanceState) {
		initView();
	}

	public int getLayoutId() {
		return R.layout.activity_net_website_disk_rename;
	}

	private void initView() {
		setTextView("重命名");
		bean = (NetDiskBean) getIntent().getSerializableExtra("bean");
		String fmName = bean.getFm();
		String[] s = fmName.split("\\.");
		wjmc = (EditText) findViewById(R.id.wjmc);
		TextView wjlx = (TextView) findViewById(R.id.wjlx);
		// "a.b.c.txt" gives the base "a.b.c" and the suffix ".txt", and ".bashrc" gives an empty
		// base and the suffix ".bashrc".
		String name = s[0];
		if (s.length > 1) {
			fileBottom = "." + s[s.length - 1];
			for (int i = 0; i < s.length; i++) {
				if (i == s.length - 1 || i == 0) {
					continue;
				} else {
					name += "." + s[i];
				}
			}
		} else {
			fileBottom = "";
			name = fmName;
		}
		wjlx.setText(MyUtils.getTYString(fileBottom));
		wjmc.setText(MyUtils.getTYString(name));
		wjmc.setSelection(name.length());
		Button wjmc_save = (Button) findViewById(R.id.wjmc_save);
		wjmc_save.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.titlebar_left) {// 返回
			// Back also returns RESULT_OK, so the detail screen that started this one closes as
			// well.
			setResult(RESULT_OK);
			mAppManager.removeActivity();
		} else if (id == R.id.wjmc_save) {// 保存
			// Whatever the user types becomes only the base; the suffix is always re-added.
			String fmName = wjmc.getText().toString() + fileBottom;
			bean.setFm(fmName);
			new UploadFileService(mContext, bean).update();
		}
	}

}
