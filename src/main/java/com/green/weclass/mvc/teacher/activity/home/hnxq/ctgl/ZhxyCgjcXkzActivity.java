/*
 * Shows the pictures listed in the comma-separated hgz field of the bean passed as BEAN, laid out
 * through PictrueUtils. Tapping a picture opens PreviewPicActivity at that position.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.ctgl;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.activity.me.PreviewPicActivity;
import com.green.weclass.mvc.student.bean.PictureBean;
import com.green.weclass.mvc.teacher.bean.ZhxyCgjcBean;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.PictrueUtils;

import java.util.ArrayList;
import java.util.List;

public class ZhxyCgjcXkzActivity extends BaseActivity {
	@BindView(R.id.ckxkz_rv)
	RecyclerView ckxkzRv;

	private List<PictureBean> mList = new ArrayList<>();
	private PictrueUtils mCkxkzUtils;
	ZhxyCgjcBean mBean;

	@Override
	public void baseSetContentView(Bundle savedInstanceState) {
		setTextView(getString(R.string.ckxkz));
		// BEAN must be present; getHgz is called on it without a null check.
		mBean = (ZhxyCgjcBean) getIntent().getSerializableExtra("BEAN");
		if(!TextUtils.isEmpty(mBean.getHgz())){
			// "a,b" becomes two PictureBean entries. A string made only of commas splits to an
			// empty array, which the length check skips, so no grid is set up.
			String[] hgz = mBean.getHgz().split(",");
			if(hgz.length > 0){
				for(int i = 0 ; i < hgz.length;i++){
					PictureBean bean = new PictureBean();
					bean.setPicType(0);
					bean.setPicUrl(hgz[i]);
					mList.add(bean);
				}
				mCkxkzUtils = new PictrueUtils(mContext, ckxkzRv,pictrueOnListener);
				// The width passed is the screen width minus the 24dp margin resource.
				mCkxkzUtils.initView(false, MyUtils.getWidthPixels(this) -
								mContext.getResources().
										getDimensionPixelSize(R.dimen.app_layout_margin_24dp),
						2, mList);
			}
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_cgjc_xkz_layout;
	}

	private PictrueUtils.PictrueOnListener pictrueOnListener = new PictrueUtils.PictrueOnListener() {
		@Override
		public void addPicture() {
		}

		@Override
		public void clickPicture(int position) {
			// Only the tapped position is passed to the preview; the picture list reaches it in
			// MyUtils.FDTPS, which PictrueUtils fills from mList before it calls clickPicture.
			Intent intent = new Intent(mContext, PreviewPicActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("POSITION", position);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	};
}
