/*
 * Feeds a RecyclerView with news comments. When type is 0, position 0 shows the article itself
 * (title, date, text, image) taken from the first list entry, later positions show comment rows,
 * and one extra footer row always ends the list. Row clicks go to the MyViewHolder listeners,
 * while comment-count, reply, comment and photo taps are forwarded to the OnReplyClickListener
 * given at construction. Replying also stores the comment id and row position in Preferences
 * before calling back. insert, removeAll and hidenFooter change the shared list and send matching
 * notifications.
 */
package com.green.weclass.mvc.student.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.R;
import com.green.weclass.mvc.student.bean.NewsCommentListBean;
import com.green.weclass.other.cusView.RoundImageView;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.Toast;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class NewsCommentAdapter extends RecyclerView.Adapter<MyViewHolder> {

	/**
	 * View type for the article header, produced only when type is 0 and the position is 0.
	 */
	public static final int TYPE_HEADER = 2;

	private static final int TYPE_ITEM = 0;//普通条目的item

	private static final int TYPE_FOOTER = 1;//上拉的footer

	/**
	 * Holds the caller's list reference itself, so changes made by insert and removeAll are also
	 * seen through getList.
	 */
	private List<NewsCommentListBean> adapterList;
	private Context mContext;
	private MyViewHolder.MyItemClickListener mListener;
	private MyViewHolder.MyItemLongClickListener mLongClickListener;
	/**
	 * Picks the footer layout when a footer holder is created; hidenFooter can only turn it from
	 * true to false.
	 */
	private boolean showFoot = true;
	private ImageLoadingListener animateFirstListener = new MyUtils.AnimateFirstDisplayListener();
	/**
	 * Avatar URL prefix built once in the constructor; a comment's image id is appended to it.
	 */
	private String imageUrl;
	private OnReplyClickListener mOnReplyClickListener = null;

	private boolean loadHead;

	/**
	 * 0 means the first list entry is the article shown as the header row; any other value makes
	 * every entry a comment row.
	 */
	private int type;

	public void setOnItemClickListener(MyViewHolder.MyItemClickListener mListener) {
		this.mListener = mListener;
	}

	public void setOnItemLongClickListener(MyViewHolder.MyItemLongClickListener mLongClickListener) {
		this.mLongClickListener = mLongClickListener;
	}

	public interface OnReplyClickListener {
		public void OnReplyClick(String userName);

		public void OnCommentnumClick(String xid);

		public void OnCommentClick();

		public void OnPhotoPreviewClick(String photoArray);
	}

	public List<NewsCommentListBean> getList() {
		return adapterList;
	}

	@Override
	public int getItemCount() {
		// One more than the list size for the footer row, so an empty list still yields a count of
		// 1 with only the footer.
		return adapterList.size() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		// The footer test comes first, so with an empty list position 0 is the footer even when
		// type is 0. Example with 3 entries and type 0: position 0 is the header, 1 and 2 are
		// comments, and 3 is the footer.
		if (position + 1 == getItemCount()) {
			return TYPE_FOOTER;
		} else if ((type == 0) && (position == 0)) {
			return TYPE_HEADER;
		} else {
			return TYPE_ITEM;
		}
	}

	/**
	 * Adapter positions map straight to list indexes because the header is itself a list entry, so
	 * no offset is subtracted.
	 */
	public NewsCommentListBean getItem(int position) {
		return adapterList.get(position);
	}

	public NewsCommentAdapter(Context mContext, List<NewsCommentListBean> mList,
			OnReplyClickListener mOnReplyClickListener, int type) {
		this.adapterList = mList;
		this.mContext = mContext;
		// The token is read only here, so a token change later is not picked up by this adapter
		// instance.
		imageUrl = URLUtils.getPicUrl + "&token=" + Preferences.getZhxyToken()
				+ "&table_name=zhxy_sys_user_photo&pk_name=xgh&tp_name=gxtx&id=";
		this.mOnReplyClickListener = mOnReplyClickListener;

		this.type = type;
	}

	/**
	 * Swaps in a new list and redraws every row, including the footer.
	 */
	public void Updata(List<NewsCommentListBean> mList) {
		this.adapterList = mList;
		this.notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(final MyViewHolder holder, int position) {
		if (holder instanceof HeaderViewHolder) {

			final NewsCommentListBean item = getItem(position);
			HeaderViewHolder mHeaderViewHolder = (HeaderViewHolder) holder;
			mHeaderViewHolder.tv_news_title.setText(MyUtils.getTYString(item.getName()));
			mHeaderViewHolder.tv_news_date.setText(MyUtils.getTYString(item.getTime()));
			// The leading spaces indent the first line of the article text.
			mHeaderViewHolder.tv_news_msgs.setText("        " + MyUtils.getTYString(item.getContent()));
			ImageLoader.getInstance().displayImage(item.getImage(), mHeaderViewHolder.tv_news_img,
					MyUtils.getNewsImageOptions(), animateFirstListener);
			// The count is compared as the string "0"; any other value, including null, keeps the
			// label visible.
			if ("0".equals(item.getCommentnum())) {
				mHeaderViewHolder.tv_news_comment.setVisibility(View.GONE);
			} else {
				mHeaderViewHolder.tv_news_comment.setVisibility(View.VISIBLE);

			}
			mHeaderViewHolder.tv_comment.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					mOnReplyClickListener.OnCommentClick();
				}
			});
			mHeaderViewHolder.tv_news_img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mOnReplyClickListener.OnPhotoPreviewClick(item.getImage());
				}
			});
		} else if (holder instanceof ItemViewHolder) {
			final NewsCommentListBean item = getItem(position);
			// An empty image id falls back to the bundled default avatar instead of requesting a
			// URL.
			if ("".equals(item.getImage())) {
				((ItemViewHolder) holder).roundiv_news_comment_photo
						.setImageResource(R.drawable.icon_user_default);
			} else {
				String url = imageUrl + item.getImage();
				ImageLoader.getInstance().displayImage(url,
						((ItemViewHolder) holder).roundiv_news_comment_photo,
						MyUtils.getHeadImageOptions(), animateFirstListener);
			}
			((ItemViewHolder) holder).tv_news_comment_name.setText(MyUtils.getTYString(item.getName()));
			((ItemViewHolder) holder).tv_news_comment_time.setText(MyUtils.getTYString(item.getTime()));
			((ItemViewHolder) holder).tv_news_comment_content.setText(MyUtils.getTYString(item
					.getContent()));
			// The count is captured at bind time, and the click handler below checks that value.
			final String mCommentnum = item.getCommentnum();
			((ItemViewHolder) holder).btn_comment.setText("评论 ("
					+ MyUtils.getTYString(item.getCommentnum()) + ")");
			((ItemViewHolder) holder).btn_comment.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// With no replies, a toast is shown and the listener is not called.
					if ("0".equals(mCommentnum)) {
						Toast.makeText(mContext.getResources().getString(R.string.no_comment)).show();
					} else {
						mOnReplyClickListener.OnCommentnumClick(item.getId());
					}

				}
			});

			((ItemViewHolder) holder).btn_reply.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Preferences.setReply(mContext, item.getId());
					// getAdapterPosition is read at click time, so it reflects rows inserted or
					// removed after binding.
					Preferences.setReplyPosition(mContext, holder.getAdapterPosition());
					mOnReplyClickListener.OnReplyClick(item.getName());

				}
			});
		}

	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view;
		if (viewType == TYPE_HEADER) {

			// Inflated without a parent, so the layout params are set explicitly to make the row
			// fill the width.
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_detail_header, null);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			view.setLayoutParams(params);
			return new HeaderViewHolder(view);
		} else if (viewType == TYPE_FOOTER) {
			// The footer layout is chosen from showFoot at the moment the holder is created.
			if (showFoot) {
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footerview, null);
			} else {
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footerview_msg, null);
			}
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			view.setLayoutParams(params);
			return new FooterViewHolder(view);
		}

		else {
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_of_news_comment, null);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			view.setLayoutParams(params);
			return new ItemViewHolder(view);
		}
	}

	// ItemViewHolder
	class ItemViewHolder extends MyViewHolder {
		private RoundImageView roundiv_news_comment_photo;
		private TextView tv_news_comment_name;
		private TextView tv_news_comment_time;
		private TextView tv_news_comment_content;
		private final Button btn_reply;
		private final Button btn_comment;
		private TextView tv_place;

		public ItemViewHolder(View inflate) {
			// The holder receives the click listeners current at creation, so set them before rows
			// are created or earlier holders keep the old ones.
			super(inflate, mListener, mLongClickListener);

			roundiv_news_comment_photo = (RoundImageView) inflate
					.findViewById(R.id.roundiv_news_comment_photo);
			tv_news_comment_name = (TextView) inflate.findViewById(R.id.tv_news_comment_name);
			tv_news_comment_time = (TextView) inflate.findViewById(R.id.tv_news_comment_time);
			tv_news_comment_content = (TextView) inflate.findViewById(R.id.tv_news_comment_content);
			btn_reply = (Button) inflate.findViewById(R.id.btn_reply);
			btn_comment = (Button) inflate.findViewById(R.id.btn_comment);

		}

	}

	class HeaderViewHolder extends MyViewHolder {
		private TextView tv_news_title;
		private TextView tv_news_date;
		private TextView tv_news_msgs;
		private ImageView tv_news_img;
		private TextView tv_news_comment;
		private TextView tv_comment;

		public HeaderViewHolder(View inflate) {
			super(inflate, mListener, mLongClickListener);

			tv_news_title = (TextView) inflate.findViewById(R.id.tv_news_title);
			tv_news_date = (TextView) inflate.findViewById(R.id.tv_news_date);
			tv_news_img = (ImageView) inflate.findViewById(R.id.tv_news_img);
			tv_news_msgs = (TextView) inflate.findViewById(R.id.tv_news_msg);
			tv_news_comment = (TextView) inflate.findViewById(R.id.tv_news_comment);
			tv_comment = (TextView) inflate.findViewById(R.id.tv_comment);

		}

	}

	// FooterViewHolder
	class FooterViewHolder extends MyViewHolder {

		public FooterViewHolder(View inflate) {
			super(inflate, mListener, mLongClickListener);
		}
	}

	public void insert(NewsCommentListBean bean, int position) {
		// position is a list index, which here is also the header-inclusive adapter position.
		adapterList.add(position, bean);
		notifyItemInserted(position + 1);
	}

	public void removeAll() {
		// Walks backward so each removal does not shift indexes still to be visited. Example with
		// type 0 and 3 entries: index 2 and then index 1 are removed, and index 0 stays.
		for (int i = adapterList.size() - 1; i >= 0; i--) {
			// the header entry stays in the list for type 0
			if ((type == 0) && (i == 0)) {

			} else {
				adapterList.remove(i);
				notifyItemRemoved(i);
			}
		}

	}

	public void hidenFooter() {
		// Acts only on the first call; later calls do nothing.
		if (showFoot) {
			showFoot = false;
			// adapterList.size() equals the footer's adapter position, because the item count is
			// size + 1.
			notifyItemChanged(adapterList.size());
		}

	}
}
