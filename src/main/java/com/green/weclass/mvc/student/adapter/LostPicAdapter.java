/*
 * Shows one picture per string in adapterList, with a single view type and no footer row. When
 * type is 0 every string is treated as a picture id fetched from picUrl; otherwise the string
 * "add" shows a fixed drawable, a string containing "/" is decoded as a local file, and anything
 * else is fetched as an id. buildType in the constructor only picks which table and query
 * parameters picUrl carries.
 */
package com.green.weclass.mvc.student.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.R;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.List;

public class LostPicAdapter extends RecyclerView.Adapter<MyViewHolder>{
	
    private List<String> adapterList;
    private MyViewHolder.MyItemClickListener mListener;
    private MyViewHolder.MyItemLongClickListener mLongClickListener;
    private String picUrl;
    private int type;
    
    public void setOnItemClickListener(MyViewHolder.MyItemClickListener listener) {
        this.mListener = listener;
    }

    public void setOnItemLongClickListener(MyViewHolder.MyItemLongClickListener listener) {
        this.mLongClickListener = listener;
    }
    
    public List<String> getList() {
		return adapterList;
	}
    
	/**
	 * buildType 1 selects one table with no size parameters; any other value selects another table
	 * and asks for a 600 by 500 image. The token is read once here, so picUrl keeps it for the
	 * adapter's lifetime.
	 */
	public LostPicAdapter(List<String> adapterList, Context context, int type, int buildType) {
		this.adapterList = adapterList;
		this.type = type;
		if(buildType == 1) {
			picUrl = URLUtils.getPicUrl + "" + "&token=" + Preferences.getZhxyToken() +"&table_name=ZHXY_ZXFW_XYTB&pk_name=id&tp_name=tp"; 
		} else {
			picUrl = URLUtils.getPicUrl + "" + "&token=" + Preferences.getZhxyToken() +"&table_name=zhxy_grfw_swzl&pk_name=id&tp_name=tp&width=600&height=500";
		}
	}
	
	@Override
	public int getItemCount() {
		return adapterList.size();
	}
	
	public String getItem(int position) {
		return adapterList.get(position);
	}
	
	@Override
	public void onBindViewHolder(MyViewHolder holder, final int position) {
		if(holder instanceof ItemViewHolder) {
			if(type == 0) {
				// The list string is appended as the id parameter of picUrl.
				ImageLoader.getInstance().displayImage(picUrl + "&id=" + getItem(position), ((ItemViewHolder)holder).lost_pic_img, MyUtils.getNewsImageOptions(),MyUtils.getImageListener());
			} else {
				if("add".equals(getItem(position))) {
					((ItemViewHolder)holder).lost_pic_img.setImageResource(R.drawable.selectwc);
				} else {
					if(getItem(position).contains("/")) {
		                // A missing file leaves the ImageView as it was; an existing one is
		                // decoded at full size on the calling thread.
		                if (new File(getItem(position)).exists()) {
		                    Bitmap bm = BitmapFactory.decodeFile(getItem(position));
		                    ((ItemViewHolder)holder).lost_pic_img.setImageBitmap(bm);
		                }
					} else {
						ImageLoader.getInstance().displayImage(picUrl + "&id=" + getItem(position), ((ItemViewHolder)holder).lost_pic_img, MyUtils.getNewsImageOptions(),MyUtils.getImageListener());
					}
				}
			}
		}
	}
	
	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lost_pic_item, null);
			view.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			return new ItemViewHolder(view);
	}
	
	class ItemViewHolder extends MyViewHolder{
		ImageView lost_pic_img;
		
		public ItemViewHolder(View itemView) {
			super(itemView, mListener,mLongClickListener);
			lost_pic_img = (ImageView)itemView.findViewById(R.id.lost_pic_img);
		}
	}
	
	class FooterViewHolder extends MyViewHolder{
		
		public FooterViewHolder(View v) {
			super(v, mListener,mLongClickListener);
		}
	}
	
	/**
	 * With no footer, list index and adapter position are the same, so the notify uses position
	 * unchanged.
	 */
	public void insert(String string, int position){
		adapterList.add(position, string);
		notifyItemInserted(position);
	}
	
	public void removeAll(){
		// Removes from the end so each notified index is still the one just removed.
		for (int i = adapterList.size()-1; i>=0; i--) {
			adapterList.remove(i);
			notifyItemRemoved(i);
		}
			
	}
	
}
