/*
 * Binds home-menu entries, held in a map keyed by Integer, to rows that show an icon, a name
 * passed through MyUtils.getTYString, and an unread-count badge. BaseMapRecyclerAdapter supplies
 * getItem and the click listener. This class only creates and fills the row views.
 */
package com.green.weclass.mvc.teacher.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseMapRecyclerAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.HomeItems;
import com.green.weclass.other.cusView.BadgeView;
import com.green.weclass.other.utils.MyUtils;

import java.util.Map;

public class HomeMapAdapter extends BaseMapRecyclerAdapter {
	public HomeMapAdapter(Map<Integer, Object>map,Context mcontext) {
		super(map, mcontext);
	}
	@Override
	protected MyViewHolder onMyCreateViewHolder(ViewGroup arg0,
			int arg1) {
		View myView=LayoutInflater.from(arg0.getContext()).inflate(R.layout.list_of_home_item,null);
		myView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		return new ItemViewHolder(myView);
	}
	@Override
	protected void onMyBindViewHolder(MyViewHolder arg0, int position) {
		if(arg0 instanceof ItemViewHolder){
			// Values must be HomeItems from the student bean package, or this cast fails.
			HomeItems item=(HomeItems)getItem(position);
			ItemViewHolder holder=(ItemViewHolder)arg0;
			holder.image.setImageResource(item.getImaSrc());
			holder.text.setText(MyUtils.getTYString(item.getName()));
			// A null or empty unread count hides the badge; any other text, including "0", is
			// shown as it is.
			if (TextUtils.isEmpty(item.getNoreadCount())) {
				holder.home_item_message_count.setVisibility(View.GONE);
			} else {
				holder.home_item_message_count.setVisibility(View.VISIBLE);
				holder.home_item_message_count.setText(item.getNoreadCount());
			}
		}
	}
	class ItemViewHolder extends MyViewHolder{
		private TextView text;
		private ImageView image;
		private BadgeView home_item_message_count;
		public ItemViewHolder(View itemView) {
			// Rows get the base adapter's click listener but no long-click listener.
			super(itemView,mListener,null);
			text=(TextView)itemView.findViewById(R.id.menuitem_text);
			image=(ImageView)itemView.findViewById(R.id.menuitem_icon);
			home_item_message_count=(BadgeView)itemView.findViewById(R.id.home_item_message_count);
		}	
	}
}
