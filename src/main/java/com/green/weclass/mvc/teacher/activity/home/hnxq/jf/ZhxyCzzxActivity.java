/*
 * Builds a top-up screen that shows the user's stored name and balance, a three-column grid of
 * fixed amounts and a single-column list of three payment icons. Both lists use
 * BaseRecyclerAdapter subclasses whose data lists are filled inside the factory methods, so each
 * factory must run once per activity or its entries repeat. Tapping a payment row calls the
 * matching PlayUtils method by position, and for rows 1 and 2 it also opens DemoPicActivity with a
 * TYPE extra. Tapping an amount does nothing. ZhxyCzzxActivity_ViewBinding fills the @BindView
 * fields.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.jf;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.activity.DemoPicActivity;
import com.green.weclass.other.cusView.ExpandTvEt;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.PlayUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

/*
	充值中心
*/
public class ZhxyCzzxActivity extends BaseActivity {

	@BindView(R.id.yktye_ett)
	ExpandTvTv yktyeEtt;
	@BindView(R.id.xm_tv)
	TextView xmTv;
	@BindView(R.id.zdyje_ett)
	ExpandTvEt zdyjeEtt;
	@BindView(R.id.czkx_rv)
	RecyclerView czkxRv;
	@BindView(R.id.zffs_rv)
	RecyclerView zffsRv;

	/**
	 * Amount labels copied from MyUtils.CZJE by getCzkxAdapter. The grid adapter reads this same
	 * list, so grid cell i shows czjes.get(i).
	 */
	List<String> czjes = new ArrayList<>();
	/**
	 * Drawable ids for the payment rows, in the order the click handler's position checks expect:
	 * index 0, then 1, then 2.
	 */
	List<Integer> jffss = new ArrayList<>();

	private BaseRecyclerAdapter mCzkxAdapter;
	private BaseRecyclerAdapter mJffsAdapter;

	/**
	 * Created in baseSetContentView and used only by the payment click handler, so it is null
	 * until that method runs.
	 */
	private PlayUtils playUtils;

	@Override
	public int getLayoutId() {
		return R.layout.activity_czzx_layout;
	}

	@Override
	public void baseSetContentView(Bundle savedInstanceState) {
		setTextView(R.string.czzx);
		isPlay = true;

		playUtils = new PlayUtils(this);

		// Three columns, so six amounts, for example, lay out as two rows of three.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
		czkxRv.setLayoutManager(gridLayoutManager);

		mCzkxAdapter = getCzkxAdapter();
		mCzkxAdapter.setShowFoot(false);
		czkxRv.setAdapter(mCzkxAdapter);
		mCzkxAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {

			}
		});

		MyUtils.setRecyclerView(mContext, zffsRv, 1);
		mJffsAdapter = getJffsAdapter();
		mJffsAdapter.setShowFoot(false);
		zffsRv.setAdapter(mJffsAdapter);
		mJffsAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// Positions follow the order in which jffss was filled. Position 0 calls only
				// ylPlay. Position 1 calls zfbPlay and opens DemoPicActivity with TYPE "1".
				// Position 2 calls wxPlay and opens it with TYPE "0". Any other position is
				// ignored.
				if (position == 0) {
					playUtils.ylPlay();
				} else if (position == 1) {
					playUtils.zfbPlay();
					startActivity(new Intent(ZhxyCzzxActivity.this, DemoPicActivity.class).putExtra("TYPE", "1"));
				} else if (position == 2) {
					playUtils.wxPlay();
					startActivity(new Intent(ZhxyCzzxActivity.this, DemoPicActivity.class).putExtra("TYPE", "0"));
				}
			}
		});

		// Both values come from preferences; the balance uses the same "yktye" key that
		// ZhxyJfActivity shows.
		xmTv.setText(Preferences.getZhxyRealName(mContext));
		yktyeEtt.setRightText(Preferences.getSharedPreferences(mContext, "yktye"));
	}

	private BaseRecyclerAdapter getCzkxAdapter() {
		// Appends rather than replaces, so a second call would list every amount twice.
		for (int i = 0; i < MyUtils.CZJE.length; i++) {
			czjes.add(MyUtils.CZJE[i]);
		}
		return new BaseRecyclerAdapter(czjes, mContext) {

			@Override
			protected MyViewHolder onMyCreateViewHolder(ViewGroup viewGroup, int viewtype) {
				// Inflated without a parent, so the layout params set on the next line are what
				// give each cell full width and content height.
				View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_of_zhxyczkx_item, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				return new ItemViewHolder(view);
			}

			@Override
			protected void onMyBindViewHolder(MyViewHolder myViewHolder, int position) {
				// Binds only holders this adapter created; any other holder type is left as it is.
				if (myViewHolder instanceof ItemViewHolder) {
					((ItemViewHolder) myViewHolder).czje_tv.setText(czjes.get(position));
				}
			}

			class ItemViewHolder extends MyViewHolder {

				TextView czje_tv;

				public ItemViewHolder(View itemView) {
					// Hands the adapter's click and long-click listeners to MyViewHolder so that
					// taps on this cell reach them.
					super(itemView, mListener, mLongClickListener);
					czje_tv = (TextView) itemView.findViewById(R.id.czje_tv);
				}
			}
		};
	}

	private BaseRecyclerAdapter getJffsAdapter() {
		// The order here decides which position the click handler treats as each payment method.
		jffss.add(R.drawable.icon_ylian);
		jffss.add(R.drawable.icon_zfb);
		jffss.add(R.drawable.icon_wxin);

		return new BaseRecyclerAdapter(jffss, mContext) {

			@Override
			protected MyViewHolder onMyCreateViewHolder(ViewGroup viewGroup, int viewtype) {
				View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_of_zhxyjffs_item, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				return new ItemViewHolder(view);
			}

			@Override
			protected void onMyBindViewHolder(MyViewHolder myViewHolder, int position) {
				if (myViewHolder instanceof ItemViewHolder) {
					((ItemViewHolder) myViewHolder).jffs_img.setImageResource(jffss.get(position));
				}
			}

			class ItemViewHolder extends MyViewHolder {

				ImageView jffs_img;

				public ItemViewHolder(View itemView) {
					super(itemView, mListener, mLongClickListener);
					jffs_img = (ImageView) itemView.findViewById(R.id.jffs_img);
				}
			}
		};
	}
}
