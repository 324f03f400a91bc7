package com.green.weclass.mvc.student.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.R;
import com.green.weclass.mvc.student.bean.WcNoticeBean;
import com.green.weclass.other.cusView.RoundImageView;
import com.green.weclass.other.cusView.TipsView;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tb.emoji.EmojiUtil;

import java.util.Date;
import java.util.List;

/**
 * Conversation list in which every row is a message row. getItemViewType always returns TYPE_ITEM
 * and getItemCount adds no footer.
 */
public class ConversationAdapter extends
		RecyclerView.Adapter<MyViewHolder> {

	private List<WcNoticeBean> adapterList;
	private ImageLoadingListener animateFirstListener = new MyUtils.AnimateFirstDisplayListener();
	private String picUrl;
	private Context context;

	public List<WcNoticeBean> getList() {
		return adapterList;
	}

	private MyViewHolder.MyItemClickListener mListener;
	private MyViewHolder.MyItemLongClickListener mLongClickListener;
	// 本页面需要用到的多种holder的类型枚举
	private static final int TYPE_ITEM = 0;
	private static final int TYPE_FOOTER = 1;

	public void setOnItemClickListener(MyViewHolder.MyItemClickListener listener) {
		mListener = listener;
	}

	public void setOnItemLongClickListener(MyViewHolder.MyItemLongClickListener listener) {
		mLongClickListener = listener;
	}

	public ConversationAdapter(List<WcNoticeBean> list) {
		this.adapterList = list;
	}

	/**
	 * Use this constructor when rows will be bound: onBindViewHolder casts context to Activity for
	 * TipsView. The token is read once here, and each row only appends its photo id.
	 */
	public ConversationAdapter(List<WcNoticeBean> list, Context context) {
		this.adapterList = list;
		this.context = context;
		picUrl = URLUtils.getPicUrl
                + "&token="
                + Preferences.getZhxyToken()
                + "&table_name=zhxy_sys_user_photo&pk_name=xgh&tp_name=gxtx&id=";
	}

	@Override
	public int getItemCount() {
		return adapterList.size();
	}

	// 用于判断当前item使用的是哪一种holder
	@Override
	public int getItemViewType(int position) {
		return TYPE_ITEM;
	}

	/**
	 * footer是否显示
	 */
	private boolean showFoot = false;

	public WcNoticeBean getItem(int position) {
		return adapterList.get(position);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, int position) {
		if (holder instanceof ItemViewHolder) {
			WcNoticeBean item = getItem(position);
			((ItemViewHolder) holder).rowBG
					.setVisibility(View.VISIBLE);
			((ItemViewHolder) holder).zhxy_xx_ll.setTag(1);

			// 消息发送者
			((ItemViewHolder) holder).conversation_item_from.setText(item
					.getRealname());
			// 消息时间
			if (item.getDate() == null) {
				// A missing date is filled with the current time and written back to the bean, so
				// the row keeps that time on later binds.
				item.setDate(MyUtils.dateTimeFormat.format(new Date()));
			}
			((ItemViewHolder) holder).conversation_item_time.setText(getDate(item
					.getDate()));
			// 消息展示
			String msgContext = item.getLastmsg();
			// Only text containing "[em_" goes through EmojiUtil; other text is shown as is.
			// getLastmsg() must not return null here.
			if (msgContext.contains("[em_")) {
				((ItemViewHolder) holder).conversation_item_content.setText(EmojiUtil
						.handlerEmojiText(msgContext));
			} else {
				((ItemViewHolder) holder).conversation_item_content
						.setText(msgContext);
			}

			// 未读消息
			int noRead = item.getNoread();
			// Kept final so the drag callback below can reach the badge.
			final TextView noReadView = ((ItemViewHolder) holder).conversation_item_noread;
			// The badge appears only for counts above zero. INVISIBLE keeps its space in the row
			// layout.
			if (noRead > 0) {
				((ItemViewHolder) holder).conversation_item_noread
						.setVisibility(View.VISIBLE);
				noReadView.setText(String.valueOf(noRead));
			} else {
				noReadView.setVisibility(View.INVISIBLE);
			}
			// 未读数拖动
			TipsView.create((Activity) context).attach(noReadView,
					new TipsView.DragListener() {

                        @Override
                        public void onComplete() {
                        }

                        // A cancelled drag puts the badge back in view.
                        @Override
                        public void onCancel() {
                            noReadView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onStart() {
                        }
                    });
			// 消息头像
			String picUrlHeader = picUrl + item.getPhotoid();
			// The head image loads only when getObjType() is "0". Other rows keep whatever image
			// the recycled view last had.
			if("0".equals(item.getObjType())){
				ImageLoader.getInstance().displayImage(picUrlHeader,
						((ItemViewHolder) holder).conversation_item_head,
						MyUtils.getHeadImageOptions(), animateFirstListener);
			}
		}
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == TYPE_ITEM) {
			View view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.conversation_item, null);
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			return new ItemViewHolder(view);
		} else if (viewType == TYPE_FOOTER) {
			View fview = null;
			// showFoot chooses between the footerview and footerview_msg layouts.
			if (showFoot) {
				fview = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.footerview, null);
			} else {
				fview = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.footerview_msg, null);
			}
			fview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			return new FooterViewHolder(fview);
		}
		return null;
	}

	class ItemViewHolder extends MyViewHolder {

		RoundImageView conversation_item_head;
		TextView conversation_item_from, conversation_item_time,
				conversation_item_content, conversation_item_noread,right_tv;
		LinearLayout zhxy_xx_ll,rowBG;

		public ItemViewHolder(View itemView) {
			super(itemView, mListener, mLongClickListener);
			zhxy_xx_ll = (LinearLayout) itemView.findViewById(R.id.zhxy_xx_ll);
			rowBG = (LinearLayout) itemView.findViewById(R.id.rowBG);
			right_tv = (TextView) itemView
					.findViewById(R.id.right_tv);
			conversation_item_head = (RoundImageView) itemView
					.findViewById(R.id.conversation_item_head);
			conversation_item_from = (TextView) itemView
					.findViewById(R.id.conversation_item_from);
			conversation_item_time = (TextView) itemView
					.findViewById(R.id.conversation_item_time);
			conversation_item_content = (TextView) itemView
					.findViewById(R.id.conversation_item_content);
			conversation_item_noread = (TextView) itemView
					.findViewById(R.id.conversation_item_noread);
		}

	}

	class FooterViewHolder extends MyViewHolder {

		public FooterViewHolder(View itemView) {
			super(itemView, mListener, mLongClickListener);
		}

	}

	public void insert(WcNoticeBean data, int position) {
		adapterList.add(position, data);
		notifyItemInserted(position);
	}

	/**
	 * 移除所有的list
	 */
	public void removeAll() {
		// Removing from the end keeps the remaining indexes unchanged while each removal is
		// notified.
		for (int i = adapterList.size() - 1; i >= 0; i--) {
			adapterList.remove(i);
			notifyItemRemoved(i);
		}
	}

	/**
	 * 隐藏加载进度条 hidenFooter
	 */
	public void hidenFooter() {
		// Notifies only once. The index adapterList.size() is the slot just after the last
		// message.
		if (showFoot) {
			showFoot = false;
			notifyItemRemoved(adapterList.size());
		}
	}

	// 当天的消息只显示时分，否则显示日期
	private String getDate(String date) {
		// Expects a date part of year-month-day, then one space, then a time. The current time
		// from MyUtils.getDate() is split the same way.
		String[] allDate = date.split(" ");
		String yyMMdd = allDate[0];
		String[] ymd = yyMMdd.split("\\-");
		// 取出来的时间
		int year = Integer.parseInt(ymd[0]);
		int month = Integer.parseInt(ymd[1]);
		int day = Integer.parseInt(ymd[2]);
		// 取出来的当前时间
		String currentdate = MyUtils.getDate();
		String[] allcurrentdate = currentdate.split(" ");
		String curyyMMdd = allcurrentdate[0];
		String[] curymd = curyyMMdd.split("\\-");
		int currentyear = Integer.parseInt(curymd[0]);
		int currentmonth = Integer.parseInt(curymd[1]);
		int currentday = Integer.parseInt(curymd[2]);
		// A message from the same calendar day shows the first five characters of its time part.
		// Older ones show the date part only.
		if (year == currentyear && month == currentmonth && day == currentday) {
			return allDate[1].substring(0, 5);
		}
		return allDate[0];
	}

}
