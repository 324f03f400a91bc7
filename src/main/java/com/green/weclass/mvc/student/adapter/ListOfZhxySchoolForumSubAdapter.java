/*
 * Feeds a RecyclerView with one row per SchoolForumSubBean plus a trailing footer row, so adapter
 * positions 0 to size-1 map straight to list indices and position size is the footer. Each item
 * row shows a 1-based counter, the un, fbsj and tl strings, an avatar loaded through ImageLoader
 * from imageUrl plus the bean's xgh, and the nr HTML rendered in a WebView. The footer's layout
 * depends on showFoot, which hidenFooter switches off once. Callers change the shared list through
 * insert and removeAll so the adapter is notified alongside the data.
 */
package com.green.weclass.mvc.student.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.R;
import com.green.weclass.mvc.student.bean.SchoolForumSubBean;
import com.green.weclass.other.cusView.RoundImageView;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.net.URL;
import java.util.List;

public class ListOfZhxySchoolForumSubAdapter extends
		RecyclerView.Adapter<MyViewHolder> {

	/**
	 * View type codes returned by getItemViewType and checked in onCreateViewHolder.
	 */
	private static final int TYPE_ITEM = 0;
	private static final int TYPE_FOOTER = 1;
	private List<SchoolForumSubBean> adapterList;
	private MyViewHolder.MyItemClickListener mListener;
	private MyViewHolder.MyItemLongClickListener mLongClickListener;
	/**
	 * Chooses the footer layout in onCreateViewHolder; it starts true and only hidenFooter changes
	 * it.
	 */
	private boolean showFoot = true;
	private String imageUrl;
	private Context context;
	private OnItemKJClickListener onItemKJClickListener;
	private ImageLoadingListener animateFirstListener = new MyUtils.AnimateFirstDisplayListener();

	public interface OnItemKJClickListener {
		void onItemKJClick(View view, int p);
	}

	public void setOnItemClickListener(MyViewHolder.MyItemClickListener listener) {
		this.mListener = listener;
	}

	public void setOnItemLongClickListener(MyViewHolder.MyItemLongClickListener listener) {
		this.mLongClickListener = listener;
	}

	public List<SchoolForumSubBean> getList() {
		return adapterList;
	}

	/**
	 * Leaves context, onItemKJClickListener and imageUrl null, while onBindViewHolder reads all
	 * three for item rows.
	 */
	public ListOfZhxySchoolForumSubAdapter(List<SchoolForumSubBean> adapterList) {
		this.adapterList = adapterList;
	}

	public ListOfZhxySchoolForumSubAdapter(List<SchoolForumSubBean> adapterList,
			Context context, OnItemKJClickListener onItemKJClickListener) {
		this.adapterList = adapterList;
		this.context = context;
		this.onItemKJClickListener = onItemKJClickListener;
        // Base avatar URL with the stored token appended; onBindViewHolder adds "&xgh=" and the
        // bean's value for each row.
        imageUrl = URLUtils.bigHeadImgUrl + "&token=" + Preferences.getZhxyToken(context);
	}

	/**
	 * Used by Html.fromHtml. It fetches the image over the network on the calling thread and
	 * returns null when any step throws or the data is not an image.
	 */
	Html.ImageGetter imgGetter = new Html.ImageGetter() {
	@Override
	public Drawable getDrawable(String source) {
	Drawable drawable = null;
	URL url;
	Log.i("RG", "source---?>>>" + source);
	try {
		url = new URL(source);
		Log.i("RG", "url---?>>>" + url);
		drawable = Drawable.createFromStream(url.openStream(), "");
	} catch (Exception e) {
		e.printStackTrace();
		return null;
	}
	if (drawable == null) {
		return null;
	}
	drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
	drawable.getIntrinsicHeight());
	Log.i("RG", "url---?>>>" + url);
	return drawable;
	}
	};

	@Override
	public int getItemCount() {
		// One extra slot for the footer: 3 beans give a count of 4, positions 0 to 2 are items and
		// 3 is the footer.
		return adapterList.size() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		// Only the last position is the footer; with an empty list, position 0 is the footer.
		if (position + 1 == getItemCount()) {
			return TYPE_FOOTER;
		} else {
			return TYPE_ITEM;
		}

	}

	public SchoolForumSubBean getItem(int position) {
		return adapterList.get(position);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, final int position) {
		if (holder instanceof ItemViewHolder) {
			// Captured at bind time and handed to the pl_img click callback, so the callback
			// receives the position the row had when it was last bound.
			final int mPosition = holder.getAdapterPosition();
			// The header view shows only on the first row and only when there are at least two
			// beans (count above 2), and there the divider pl_view is hidden. With one bean the
			// count is 2, so row 0 falls to the else branch instead.
			if (position == 0 && this.getItemCount() > 2) {
				((ItemViewHolder) holder).pl_header_view
						.setVisibility(View.VISIBLE);
				((ItemViewHolder) holder).pl_view.setVisibility(View.GONE);
			} else {
				((ItemViewHolder) holder).pl_header_view
						.setVisibility(View.GONE);
				// True for the last bean: with 3 beans the count is 4 and position 2 gives 3 == 3,
				// so the divider under the final row is hidden.
				if (position + 1 == this.getItemCount() - 1) {
					((ItemViewHolder) holder).pl_view.setVisibility(View.GONE);
				} else {
					((ItemViewHolder) holder).pl_view.setVisibility(View.VISIBLE);
				}
			}
			((ItemViewHolder) holder).pl_count_tv.setText(context.getString(
					R.string.few_buildings, String.valueOf(position + 1)));
			((ItemViewHolder) holder).un.setText(MyUtils.getTYString(getItem(position).getUn()));
			((ItemViewHolder) holder).fbsj.setText(MyUtils.getTYString(getItem(position)
					.getFbsj()));
			((ItemViewHolder) holder).pl_img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					onItemKJClickListener.onItemKJClick(v, mPosition);
				}
			});
			// Per-row avatar address: the shared imageUrl with this bean's xgh appended as a query
			// parameter.
			String headImageUrl = imageUrl + "&xgh=" + getItem(position).getXgh();
			ImageLoader.getInstance().displayImage(
					headImageUrl,
					((ItemViewHolder) holder).bbs_header_img,
					MyUtils.getHeadImageOptions(), animateFirstListener);
			((ItemViewHolder) holder).tl.setText(MyUtils.getTYString(getItem(position).getTl()));
			// Only non-null nr is loaded; it goes in as UTF-8 text/html with no base URL and no
			// history URL.
			if(getItem(position).getNr() != null) {
				((ItemViewHolder) holder).nr_webview.loadDataWithBaseURL(null, getItem(position).getNr(), "text/html", "utf-8", null);
			}
		}
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
		if (itemType == TYPE_ITEM) {
			// Inflated without a parent, so the root's own layout params are dropped and
			// full-width, wrap-height params are set by hand; both footer branches do the same.
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(
					R.layout.list_of_zhxyschoolforumsub_item, null);
			view.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			return new ItemViewHolder(view);
		} else if (itemType == TYPE_FOOTER) {
			View view;
			// Picks footerview while showFoot is true and footerview_msg after hidenFooter, for
			// footer holders created from then on.
			if (showFoot) {
				view = LayoutInflater.from(viewGroup.getContext()).inflate(
						R.layout.footerview, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
			} else {
				view = LayoutInflater.from(viewGroup.getContext()).inflate(
						R.layout.footerview_msg, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			return new FooterViewHolder(view);
		}
		return null;

	}

	/**
	 * Holds the views of one item row and configures its WebView once, when the holder is created.
	 */
	class ItemViewHolder extends MyViewHolder {
		TextView pl_count_tv;
		TextView nr_tv;
		/** 用户头像 */
		RoundImageView bbs_header_img;
		/** 用户名 */
		TextView un;
		TextView tl;
		ImageView pl_img;
		/** 发表时间 */
		TextView fbsj;
		/** 横向分割线 */
		View pl_view;
		View pl_header_view;
		/** 内容 */
		WebView nr_webview;
		WebSettings settings;

		public ItemViewHolder(View itemView) {
			super(itemView, mListener, mLongClickListener);
			bbs_header_img = (RoundImageView) itemView
					.findViewById(R.id.bbs_header_img);
			pl_count_tv = (TextView) itemView.findViewById(R.id.pl_count_tv);
			nr_tv = (TextView) itemView.findViewById(R.id.nr_tv);
			un = (TextView) itemView.findViewById(R.id.un);
			tl = (TextView) itemView.findViewById(R.id.tl);
			pl_img = (ImageView) itemView.findViewById(R.id.pl_img);
			fbsj = (TextView) itemView.findViewById(R.id.fbsj);
			pl_view = itemView.findViewById(R.id.pl_view);
			pl_header_view = itemView.findViewById(R.id.pl_header_view);
			nr_webview = (WebView) itemView.findViewById(R.id.nr_webview);
			// These settings stay on this holder's WebView for every bean later bound to it:
			// scripts off, zoom off, single-column layout, UTF-8 default encoding and the default
			// cache mode.
			settings = nr_webview.getSettings();
			//如果访问的页面中有Javascript，则webview必须设置支持Javascript
			settings.setJavaScriptEnabled(false);
			//设置是否允许访问文件数据
			 settings.setAllowFileAccess(true);
			//设置是否支持缩放
			settings.setBuiltInZoomControls(false);
			settings.setSupportZoom(false);
			//设置排版适应屏幕大小
			settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			settings.setDefaultTextEncodingName("utf-8");
			settings.setAppCacheEnabled(true);
			settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		}

	}

	class FooterViewHolder extends MyViewHolder {

		public FooterViewHolder(View v) {
			super(v, mListener, mLongClickListener);
		}
	}

	public void insert(SchoolForumSubBean bean, int position) {
		adapterList.add(position, bean);
		notifyItemInserted(position + 1);
	}

	public void removeAll() {
		// Walks from the end so each remove(i) and notifyItemRemoved(i) name the same index the
		// adapter still shows; afterwards the footer sits at position 0.
		for (int i = adapterList.size() - 1; i >= 0; i--) {
			adapterList.remove(i);
			notifyItemRemoved(i);
		}
	}

	public void hidenFooter() {
		if (showFoot) {
			showFoot = false;
			// The footer's adapter position equals the list size, e.g. 5 beans put it at 5.
			notifyItemChanged(adapterList.size());
		}
	}

}
