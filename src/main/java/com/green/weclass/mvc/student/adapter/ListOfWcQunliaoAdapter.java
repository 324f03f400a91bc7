/*
 * Shows WcMessageUser rows, each with a real name and a round head image, followed by one footer
 * row at the last position. The two-argument constructor builds a base image address from
 * URLUtils.bigHeadImgUrl and the stored token, and binding appends each user's photoid to that
 * address. A Base64-like photo string on the user, when present, is decoded and set on the same
 * view. Positions below size() index the list, position size() is the footer, and insert and
 * removeAll edit the caller's list in place.
 */
package com.green.weclass.mvc.student.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.R;
import com.green.weclass.mvc.student.bean.WcMessageUser;
import com.green.weclass.other.cusView.RoundImageView;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class ListOfWcQunliaoAdapter extends RecyclerView.Adapter<MyViewHolder> {
	private static final int TYPE_ITEM = 0;
	private static final int TYPE_FOOTER = 1;
	private MyViewHolder.MyItemClickListener mListener;
	private MyViewHolder.MyItemLongClickListener mLongClickListener;
	private List<WcMessageUser> adapterList;
	private boolean showFoot = false;
	private String imageUrl;
	/**
	 * One listener instance is shared by every row's image request.
	 */
	private ImageLoadingListener animateFirstListener = new MyUtils.AnimateFirstDisplayListener();

	public void setOnItemClickListener(
			MyViewHolder.MyItemClickListener mListener) {
		this.mListener = mListener;
	}

	public void setOnItemLongClickListener(
			MyViewHolder.MyItemLongClickListener mLongClickListener) {
		this.mLongClickListener = mLongClickListener;
	}

	public List<WcMessageUser> getList() {
		return adapterList;
	}

	public ListOfWcQunliaoAdapter(List<WcMessageUser> adapterList) {
		this.adapterList = adapterList;
	}

	public ListOfWcQunliaoAdapter(List<WcMessageUser> adapterList, Context context) {
		this.adapterList = adapterList;
		// Only this constructor sets imageUrl; the token is read once, when the adapter is built.
		imageUrl = URLUtils.bigHeadImgUrl + "&token="
				+ Preferences.getZhxyToken(context);
	}

	@Override
	public int getItemCount() {
		// One slot beyond the list for the footer, so two users give 3 and the footer is at
		// position 2.
		return adapterList.size() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		if (position + 1 == getItemCount()) {
			return TYPE_FOOTER;
		}
		return TYPE_ITEM;
	}

	public WcMessageUser getItem(int position) {
		return adapterList.get(position);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, final int position) {
		// Only item holders are bound, so getItem is never asked for the footer position.
		if (holder instanceof ItemViewHolder) {
			ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
			// 设置姓名
			itemViewHolder.name.setText(MyUtils.getTYString(getItem(position)
					.getRealName()));
			// 设置头像
			String photoid = getItem(position).getPhotoid();

			// An empty or null photoid skips the network load, and the view keeps whatever image
			// it already had.
			if (!TextUtils.isEmpty(photoid)) {
				// The request address is imageUrl with "&xgh=" and the photoid appended, with no
				// encoding of the photoid.
				String newString = imageUrl + "&xgh=" + photoid;
				ImageLoader.getInstance().displayImage(newString,
						itemViewHolder.iv_head, MyUtils.getHeadImageOptions(),
						animateFirstListener);
			}
			String head = getItem(position).getPhoto();
			// This runs after the URL load has been started, so a decodable inline photo is set
			// directly on the view. A null decode result leaves the view as it was.
			if (!TextUtils.isEmpty(head)) {
				Bitmap bitmap = MyUtils.stringtoBitmap(head);
				if (bitmap != null) {
					itemViewHolder.iv_head.setImageBitmap(bitmap);
				}
			}
		}
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == TYPE_ITEM) {
			View view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.list_of_wc_qunliao_item, null);
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			return new ItemViewHolder(view);
		} else if (viewType == TYPE_FOOTER) {
			View view = null;
			// showFoot starts false, so this branch picks footerview_msg unless the flag has been
			// set true.
			if (showFoot) {
				view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.footerview, null);
			} else {
				view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.footerview_msg, null);
			}
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			return new FooterViewHolder(view);
		}

		return null;
	}

	class ItemViewHolder extends MyViewHolder {
		RoundImageView iv_head;
		TextView name;

		public ItemViewHolder(View view) {
			// The adapter's listeners are passed as they are when the holder is built, so set them
			// before rows are first created.
			super(view, mListener, mLongClickListener);

			// 获取控件
			iv_head = (RoundImageView) view.findViewById(R.id.iv_head);
			name = (TextView) view.findViewById(R.id.name);
		}
	}

	class FooterViewHolder extends MyViewHolder {

		public FooterViewHolder(View view) {
			super(view, mListener, mLongClickListener);
		}
	}

	public void insert(WcMessageUser bean, int position) {
		adapterList.add(position, bean);

		notifyItemInserted(position + 1);
	}

	public void removeAll() {
		// Counting down keeps the lower indexes stable while each bean is removed and notified;
		// the footer is left.
		for (int i = adapterList.size() - 1; i >= 0; i--) {
			adapterList.remove(i);
			notifyItemRemoved(i);
		}
	}

	public void hidenFooter() {
		// When the flag was true, it is cleared and the footer position, equal to the list size,
		// is reported as removed.
		if (showFoot) {
			showFoot = false;
			notifyItemRemoved(adapterList.size());
		}
	}
}
