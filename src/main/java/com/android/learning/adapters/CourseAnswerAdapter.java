/*
 * Binds a list of CourseAnswer into rows showing the poster, question title, last post time and an
 * avatar. The avatar uses a default bitmap when the picture URI is empty or fails
 * StringUtils.isPicture. Otherwise bitmapManager loads the URI and is given the default bitmap and
 * its size.
 */
package com.android.learning.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.learning.ExamApplication;
import com.android.learning.bean.CourseAnswer;
import com.android.learning.utils.StringUtils;
import com.green.weclass.R;

import java.util.ArrayList;

public class CourseAnswerAdapter extends BaseAdapter{
    private Context context;
    /**
     * The constructor replaces this list with the caller's list; a null list gives zero rows
     * through getCount.
     */
    private ArrayList<CourseAnswer> answerList = new ArrayList<CourseAnswer>();
    private LayoutInflater inflater;
    public CourseAnswerAdapter(Context context,ArrayList<CourseAnswer> answerList)
    {
        inflater = LayoutInflater.from(context);
        this.answerList = answerList;
        this.context = context;
    }
	@Override
	public int getCount() {
		return answerList == null ? 0 : answerList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the CourseAnswer at the position.
		return answerList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    Holder holder;
	    
        if (convertView == null){
            
            // The holder is cached in the tag, so recycled rows skip the view lookups.
            convertView = inflater.inflate(R.layout.learning_course_answer_item, null);
            holder = new Holder();
            holder.answer_head = (ImageView)convertView.findViewById(R.id.answer_head);
            holder.answer_poster = (TextView)convertView.findViewById(R.id.answer_poster);
            holder.answer_title = (TextView)convertView.findViewById(R.id.answer_title);
            holder.answer_time = (TextView)convertView.findViewById(R.id.answer_time);
            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }
        
        // Every text field is reset on each bind, so no text from a recycled row remains.
        CourseAnswer answer = answerList.get(position);
        holder.answer_poster.setText(answer.getPoster());
        holder.answer_title.setText(answer.getQuestion_title());
        holder.answer_time.setText(answer.getLast_post_time());
        
        // The default avatar is decoded on every bind and serves both as the fallback image and as
        // the size passed to the loader.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),2130837613);
        //检查url的格式是否合法或者是否为空
        if(StringUtils.isEmpty(answer.getPicture_uri()) || !StringUtils.isPicture(answer.getPicture_uri())){
            holder.answer_head.setImageBitmap(bitmap);
        }else{
            ExamApplication.bitmapManager.loadBitmap(answer.getPicture_uri(),holder.answer_head,bitmap,bitmap.getWidth(),bitmap.getHeight());
        }
		return convertView;
	}

	 /**
	  * Caches the four row views found when the row is inflated.
	  */
	 public class Holder{
	     private ImageView answer_head;
	     private TextView answer_poster;
	     private TextView answer_title;
	     private TextView answer_time;
	 }
}
