/*
 * Shows a single-column list of three payment icons; tapping a row shows a toast with a fixed
 * label for that row. getJffsAdapter fills jffss and builds the adapter over it. The click
 * handler's positions 0 to 2 match the order in which those drawables are added.
 * ZhxyFkzxActivity_ViewBinding fills the list view field.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.jf;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class ZhxyFkzxActivity extends BaseActivity {

	@BindView(R.id.zffs_rv)
	RecyclerView zffsRv;

	/**
	 * getJffsAdapter appends to this list, so a second call would show every icon twice.
	 */
	List<Integer> jffss = new ArrayList<>();

	private BaseRecyclerAdapter mJffsAdapter;

	@Override
	public int getLayoutId() {
		return R.layout.activity_fkzx_layout;
	}

	@Override
	public void baseSetContentView(Bundle savedInstanceState) {
		setTextView(R.string.fkzx);
		MyUtils.setRecyclerView(mContext, zffsRv,1);
		mJffsAdapter=getJffsAdapter();
		mJffsAdapter.setShowFoot(false);
		zffsRv.setAdapter(mJffsAdapter);
		mJffsAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// Positions 0, 1 and 2 each show one fixed label; any position past 2 shows
				// nothing.
				if (position==0){
					Toast.makeText("银联").show();
				}else if (position==1){
					Toast.makeText("支付宝").show();
				}else if (position==2){
					Toast.makeText("微信").show();
				}
			}
		});
	}

	private BaseRecyclerAdapter getJffsAdapter() {
		jffss.add(R.drawable.icon_ylian);
		jffss.add(R.drawable.icon_zfb);
		jffss.add(R.drawable.icon_wxin);

		return new BaseRecyclerAdapter(jffss, mContext) {

			@Override
			protected MyViewHolder onMyCreateViewHolder(ViewGroup viewGroup, int viewtype) {
				// No parent is given on inflate, so the params set next give the row full width
				// and wrapped height.
				View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_of_zhxyjffs_item, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				return new ItemViewHolder(view);
			}

			@Override
			protected void onMyBindViewHolder(MyViewHolder myViewHolder, int position) {
				// Other holder types are skipped; only this adapter's rows get an icon.
				if (myViewHolder instanceof ItemViewHolder) {
					((ItemViewHolder) myViewHolder).jffs_img.setImageResource(jffss.get(position));
				}
			}

			class ItemViewHolder extends MyViewHolder {

				ImageView jffs_img;

				public ItemViewHolder(View itemView) {
					super(itemView, mListener,mLongClickListener);
					jffs_img=(ImageView)itemView.findViewById(R.id.jffs_img);
				}
			}
		};
	}

}
