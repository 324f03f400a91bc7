/*
 * Feeds a RecyclerView of chat messages from a list of WcMessageBean, followed by one extra footer
 * row at the end. Each message row holds two mirrored halves, one for the user's own messages and
 * one for other people's. onBindViewHolder shows one half and passes that half's views to
 * makeMessage, which fills in the text or emoji, the time, the sender name, the avatar and, for
 * image messages, the picture. Avatar and chat-image URL prefixes are built once in the
 * constructor with the stored token, and Universal Image Loader fetches and caches the images.
 * compressImage is a standalone static helper that shrinks a bitmap by sampling and by lowering
 * JPEG quality.
 */
package com.green.weclass.mvc.student.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.R;
import com.green.weclass.mvc.student.bean.WcMessageBean;
import com.green.weclass.other.cusView.RoundImageView;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tb.emoji.EmojiUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

public class WcMsgAdapter extends RecyclerView.Adapter<MyViewHolder>
{
	private static final int TYPE_ITEM = 0;
	private static final int TYPE_FOOTER = 1;
	/**
	 * The list is shared with callers through getList, and insert and removeAll change it and
	 * notify the view.
	 */
	private List<WcMessageBean> adapterList;
	/**
	 * Both listeners are handed to each holder when it is created, so a holder gets the values
	 * these fields hold at that moment.
	 */
	private MyViewHolder.MyItemClickListener mListener;
	private MyViewHolder.MyItemLongClickListener mLongClickListener;
	private Context context;
	private ImageLoadingListener animateFirstListener = new MyUtils.AnimateFirstDisplayListener();
	private DisplayImageOptions options_1;
	private DisplayImageOptions options_2;
	private String picUrl;
	private String imageaUrl_2;
	
	public WcMsgAdapter(List<WcMessageBean> adapterList, Context context)
	{
		this.adapterList = adapterList;
		this.context = context;
		
		// Avatar URL prefix; the token is read once here, and makeMessage appends each sender's
		// xgh.
		picUrl = URLUtils.getPicUrl+"&token="+Preferences.getZhxyToken()+
				"&table_name=zhxy_sys_user_photo&pk_name=xgh&tp_name=gxtx&id=";
		// Chat-image URL prefix; for each image message makeMessage appends &rowkey= and the
		// bean's result.
		imageaUrl_2 = (URLUtils.liaotianImgUrl+"&token="+Preferences.getZhxyToken(context));
		options_1 = MyUtils.getHeadImageOptions();
		
		// Chat images show default_bg1 while loading, for an empty URL and on failure, and are
		// cached both in memory and on disk.
		options_2 = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.default_bg1) // resource or drawable
			.showImageForEmptyUri(R.drawable.default_bg1) // resource or drawable
			.showImageOnFail(R.drawable.default_bg1) // resource or drawable
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.imageScaleType(ImageScaleType.EXACTLY)
			.build();
	}
	
	public void setOnItemClickListener(MyViewHolder.MyItemClickListener listener) 
	{
        this.mListener = listener;
    }
	
	public void setOnItemLongClickListener(MyViewHolder.MyItemLongClickListener listener)
	{
		this.mLongClickListener = listener;
    }
	
	public List<WcMessageBean> getList()
	{
		return this.adapterList;
	}
	
	@Override
	public int getItemCount()
	{
		// Adds one row for the footer: with 3 messages the count is 4, positions 0 to 2 are
		// messages and position 3 is the footer.
		return adapterList.size()+1;
	}
	
	@Override
	public int getItemViewType(int position) 
	{
        // Only the last position is the footer, so message positions match list indices directly.
        if (position + 1 == getItemCount()) 
        {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }
	
	public WcMessageBean getItem(int position)
	{
		return adapterList.get(position);
	}
	
	@Override
	public void onBindViewHolder(MyViewHolder holder, int position)
	{
		// A footer holder has no data to show, so only an ItemViewHolder is bound.
		if(holder instanceof ItemViewHolder)
		{
			ItemViewHolder holder_1 = (ItemViewHolder)holder;
			
			WcMessageBean bean = getItem(position);
			
			// Both branches set the visibility of both halves, so a recycled holder never still
			// shows the half used by its previous message.
			if(bean.IsMyMsg())
			{
				holder_1.lly.setVisibility(View.GONE);
				holder_1.lly_my.setVisibility(View.VISIBLE);
				makeMessage(holder_1.tv_msg_my, holder_1.tv_time_my, holder_1.tv_name_my, holder_1.iv_head_my,holder_1.tv_msg_my_2, bean);
			}	
			else
			{	
				holder_1.lly.setVisibility(View.VISIBLE);
				holder_1.lly_my.setVisibility(View.GONE);
				makeMessage(holder_1.tv_msg, holder_1.tv_time, holder_1.tv_name, holder_1.iv_head,holder_1.tv_msg_2, bean);
			}
		}
	}
	
	/**
	 * Fills one half of a message row. A message counts as an image when it carries a bitmap or
	 * its msgType is "1"; the image view is then shown and tv_msg is hidden, and otherwise the
	 * reverse.
	 */
	private void makeMessage(TextView tv_msg,TextView tv_time,TextView tv_name,ImageView iv_head,ImageView tv_msg_2, WcMessageBean bean)
	{
		String str = bean.getResult();
		
		if(str != null)
		{
			// Text that contains "[em_" goes through EmojiUtil so its emoji markers are drawn; any
			// other text is set as it is.
			if(str.contains("[em_"))
			{
				displayTextView(tv_msg,str);
			}
			else
			{
				tv_msg.setText(str);
			}
		}
		
		tv_time.setText(bean.getTime());
        tv_name.setText(bean.getUser().getRealName());		
		
        String pic = picUrl+bean.getUser().getXgh();
        ImageLoader.getInstance().displayImage(pic, iv_head, options_1,animateFirstListener);
		
		Bitmap imgMsg = bean.getImgMsg();
		
		if((imgMsg != null)||"1".equals(bean.getMsgType()))
		{
			System.out.println("&rowkey="+bean.getResult());
			
			if(imgMsg != null)
			{
				// A recycled bitmap can't be drawn, so it is decoded again from the image loader's
				// disk cache file stored under the bean's cache key. If that throws, the error is
				// printed and the image view is left unchanged.
				if(imgMsg.isRecycled())
				{
					try
					{
						imgMsg = BitmapFactory.decodeFile(ImageLoader.getInstance().getDiskCache().get(bean.getCacheKey()).getPath());
					
						if(imgMsg != null)
						{
							tv_msg_2.setImageBitmap(imgMsg);
						}
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
				else
				{
					tv_msg_2.setImageBitmap(bean.getImgMsg());
				}
			}
			else
			{
				// With no bitmap, result holds the image's row key, which is appended to the
				// chat-image URL. An empty result loads nothing.
				if(!TextUtils.isEmpty(bean.getResult()))
				{
					String url = imageaUrl_2+"&rowkey="+bean.getResult();
		        	ImageLoader.getInstance().displayImage(url, tv_msg_2, options_2, animateFirstListener);
				}
			}
			tv_msg.setVisibility(View.GONE);
			tv_msg_2.setVisibility(View.VISIBLE);
		}
		else
		{
			tv_msg.setVisibility(View.VISIBLE);
			tv_msg_2.setVisibility(View.GONE);
		}
	}
	
	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		if(viewType == TYPE_ITEM)
		{
			// The view is inflated without a parent, so the layout params are set here to full
			// width and content height.
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wc_msg_item, null);
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
			return new ItemViewHolder(view);
		}
		else if(viewType == TYPE_FOOTER)
		{
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footerview_msg, null);
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
			return new FooterViewHolder(view);
		}
		return null;
	}
	
	/**
	 * Inner, non-static class so that its constructor can pass the adapter's listener fields to
	 * MyViewHolder.
	 */
	class ItemViewHolder extends MyViewHolder
	{
		LinearLayout lly;
		TextView tv_time;
		TextView tv_name;
		RoundImageView iv_head;
		TextView tv_msg;
		ImageView tv_msg_2;
		
		LinearLayout lly_my;
		TextView tv_time_my;
		TextView tv_name_my;
		ImageView tv_msg_my_2;
		
		RoundImageView iv_head_my;
		
		ImageView ig_1;
		ImageView ig_2;
		
	    TextView tv_msg_my;

		public ItemViewHolder(View itemView)
		{
			super(itemView,mListener,mLongClickListener);
			
			lly_my = (LinearLayout)itemView.findViewById(R.id.lly_my);
			tv_time_my = (TextView)itemView.findViewById(R.id.tv_time_my);
			tv_name_my = (TextView)itemView.findViewById(R.id.tv_name_my);
			tv_msg_my = (TextView)itemView.findViewById(R.id.tv_msg_my);
			tv_msg_my_2 = (ImageView)itemView.findViewById(R.id.tv_msg_my_2);
			iv_head_my = (RoundImageView)itemView.findViewById(R.id.iv_head_my);
			
			lly = (LinearLayout)itemView.findViewById(R.id.lly);
			tv_time = (TextView)itemView.findViewById(R.id.tv_time);
			tv_name = (TextView)itemView.findViewById(R.id.tv_name);
			iv_head = (RoundImageView)itemView.findViewById(R.id.iv_head);
			tv_msg = (TextView)itemView.findViewById(R.id.tv_msg);
			tv_msg_2 = (ImageView)itemView.findViewById(R.id.tv_msg_2);
			
			ig_1 = (ImageView)itemView.findViewById(R.id.ig_1);
			ig_2 = (ImageView)itemView.findViewById(R.id.ig_2);
		}
	}
	
	class FooterViewHolder extends MyViewHolder
	{
		public FooterViewHolder(View itemView) 
		{
			super(itemView,mListener,mLongClickListener);
		}
	}
	
	public void insert(WcMessageBean bean, int position) 
	{
		adapterList.add(position, bean);
		notifyItemInserted(position+1);
	}
	
	public void removeAll()
	{
		// Removes items from the end backwards and notifies each index in turn, so the remaining
		// indices stay valid during the loop. The footer stays in place.
		for(int i = adapterList.size()-1;i >= 0;i--)
		{
			adapterList.remove(i);
			notifyItemRemoved(i);
		}
	}
	
	private void displayTextView(TextView view,String text)  
    {    
        try 
        {  
            // handlerEmojiText can throw IOException; the exception is caught and only printed.
            EmojiUtil.handlerEmojiText(view, text, context);  
        } 
        catch (IOException e)
        {  
            e.printStackTrace();  
        }  
    }
	
	/**
	 * Returns a reduced copy of image, or null if any step throws.
	 */
	public static Bitmap compressImage(Bitmap image) 
	{
		Bitmap bmp = null;
		try
		{
			int maxSize = 100;
			BitmapFactory.Options newOpts = new BitmapFactory.Options();  

	        int w = image.getWidth();  
	        int h = image.getHeight();   
	        
	        float bt = 300.0f;
	        
	        // Sample size is the larger side divided by 300 and rounded up: a 1200 by 900 image
	        // gives wt 4 and ht 3, so s is 4. An image no larger than 300 on either side keeps s
	        // at 1, and inSampleSize is not set.
	        float wt = w / bt;  
	        float ht = h / bt;  

	        int s = 1;  
	        if (wt > 1 || ht > 1) 
	        {  
	            if (wt >= ht) 
	            {  
	                s = (int) Math.ceil(wt);  
	            } else{  
	                s = (int) Math.ceil(ht);  
	            }  
	            newOpts.inSampleSize = s;
	        }  
	        
	        newOpts.inJustDecodeBounds = false;  
	        
	        ByteArrayOutputStream baos = new ByteArrayOutputStream();  
	        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);  
	        int options = 100;  
	        
	        // lower the JPEG quality until the output fits in maxSize KB
	        while(baos.size()/1024>maxSize)
            {  
	            baos.reset(); 
        	  
        	    // Each pass re-encodes the original bitmap at a quality 10 lower: 100, 90, 80 and
        	    // so on. size/1024 uses integer division, so anything up to 102399 bytes counts as
        	    // within the limit.
        	    options -= 10;  
        	  
        	    image.compress(Bitmap.CompressFormat.JPEG, options, baos);  
           } 
	        
	        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
	        // The sample size takes effect only here, when the compressed bytes are decoded back
	        // into a bitmap.
	        bmp = BitmapFactory.decodeStream(bais, null, newOpts);  
			
			baos.close();
			bais.close();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return bmp;
    }
}
