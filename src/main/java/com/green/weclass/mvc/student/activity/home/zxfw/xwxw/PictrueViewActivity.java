/*
 * Shows one news picture: it titles the screen and has the image loader fetch the picUrl extra
 * into the image view.
 */
package com.green.weclass.mvc.student.activity.home.zxfw.xwxw;

import android.os.Bundle;
import android.widget.ImageView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.other.utils.MyUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 新闻图片查看
 */
public class PictrueViewActivity extends BaseActivity {

	@Override
	public int getLayoutId() {
		return R.layout.activity_pictrue_view;
	}

	@Override
	public void baseSetContentView(Bundle savedInstanceState) {
		setTextView("图片");
		// Loading runs asynchronously with the news image options, so the picture fills in after
		// the screen appears.
		ImageLoader.getInstance().displayImage(getIntent().getStringExtra("picUrl"),
				(ImageView) findViewById(R.id.pictrue_view_img), MyUtils.getNewsImageOptions2());
	}
}
