/*
 * Lists at most three news headlines, each with a thumbnail fetched from a picture service. The
 * base image URL, with the stored token and fixed size parameters, is built once in the
 * constructor, and getView appends each item's id to it.
 */
package com.green.weclass.mvc.student.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.student.bean.OutNewsBean;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HomeOutNewAdapter extends BaseAdapter {
	private Context mContext;
	private List<OutNewsBean> adapterList;
	private String newsImgUrl;

	public HomeOutNewAdapter(Context mContext, List<OutNewsBean> adapterList) {
		this.mContext = mContext;
		this.adapterList = adapterList;
		// The token is read only here, so a token that changes later is not picked up until a new
		// adapter is built.
		newsImgUrl = URLUtils.getPicUrl
				+ "&token=" + Preferences.getZhxyToken()
				+ "&table_name=zhxy_xyfw_news"
				+ "&pk_name=id"
				+ "&tp_name=newstp"
				+ "&width=200"
				+ "&height=160";
	}

	@Override
	public int getCount() {
		Log.e("kui count=",adapterList.size()+"");
		// Caps the row count at three: five news items show three rows, two items show two.
		return adapterList.size()<=3?adapterList.size():3;
	}

	@Override
	public OutNewsBean getItem(int position) {
		return adapterList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		OutNewsBean favorite = getItem(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.list_of_outnews_item, null);
			holder.text = (TextView) convertView
					.findViewById(R.id.menuitem_text);
			holder.image = (ImageView) convertView
					.findViewById(R.id.menuitem_icon);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// No image request is made when the id equals this literal; otherwise the row URL ends in
		// &id= followed by the item id.
		if(!favorite.getId().equals("XXXX"))
			ImageLoader.getInstance().displayImage(newsImgUrl + "&id=" + favorite.getId(), holder.image, MyUtils.getNewsImageOptions(), MyUtils.getImageListener());
		holder.text.setText(MyUtils.getTYString(favorite.getNewsbt()));

		return convertView;
	}

	class ViewHolder {
		private ImageView image;
		private TextView text;
	}

}
