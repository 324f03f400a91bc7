/*
 * Binds a list of CourseDB into course rows showing teacher, category, progress with credit, a
 * completed marker, a cover image and a collect icon. For each row it queries the local Database
 * for a collection record by course code, "course" and the current user id. A missing record shows
 * one collect icon and a found record shows the other. Tapping the icon calls
 * OnCourseBtnClick.courseCollect with the course when there was no record, or courseRemoveCollect
 * with the record when there was one.
 */
package com.android.learning.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.learning.ExamApplication;
import com.android.learning.bean.CollectionDB;
import com.android.learning.bean.CourseDB;
import com.android.learning.db.Database;
import com.android.learning.utils.StringUtils;
import com.green.weclass.R;

import java.util.List;

public class CourseAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<CourseDB> list;
	/**
	 * Cached once and used for the formatted row strings.
	 */
	private Resources res;

	public CourseAdapter(Context context, List<CourseDB> list) {
		this.context = context;
		this.res = context.getResources();
		this.inflater = LayoutInflater.from(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer rather than the course at it.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.learning_course_item, null);
			holder = new ViewHolder();
			holder.teacher = (TextView) convertView.findViewById(R.id.teacher);
			holder.category = (TextView) convertView.findViewById(R.id.category);
			holder.detail = (TextView) convertView.findViewById(R.id.detail);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.status = (ImageView) convertView.findViewById(R.id.status);
			holder.cover = (ImageView) convertView.findViewById(R.id.cover);
			holder.course_collect_img = (ImageView) convertView.findViewById(R.id.course_collect_img);
			holder.lineView =  convertView.findViewById(R.id.lineView);
			
			convertView.setTag(holder);
			// Hidden only when the row is first inflated; recycled rows keep it hidden because
			// nothing else here changes it.
			holder.lineView.setVisibility(View.GONE);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final CourseDB temp = list.get(position);
		
		holder.teacher.setText(res.getString(R.string.learning_teacher,
				!StringUtils.isEmpty(temp.getTutor_name()) ? temp
						.getTutor_name() : "暂无"));

		holder.category.setText(res.getString(
				R.string.learning_category,
				!StringUtils.isEmpty(temp.getCategory_name()) ? temp
						.getCategory_name() : "暂无"));

		// A required course ("1") shows progress with getCredit, and any other value shows it with
		// getCredit0.
		if ("1".equals(temp.getIs_required_course())) {
			holder.detail.setText(res.getString(R.string.learning_course_progress,
					temp.getProgress(), temp.getCredit()));
		} else {
			holder.detail.setText(res.getString(R.string.learning_course_progress,
					temp.getProgress(), temp.getCredit0()));
		}

		holder.name.setText(temp.getTitle());

		// A course at or above 100 progress shows the status image.
		if (temp.getProgress() >= 100) {
			holder.status.setVisibility(View.VISIBLE);
		} else {
			holder.status.setVisibility(View.GONE);
		}
		// Stores the bound course in the holder so it can be reached through the row's tag.
		holder.course = temp;
		//处理封面
		holder.cover.setTag(temp.getCoverpath());
		// The default cover is decoded on every bind; its pixel size sets the cover view size and
		// the load size.
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
				2130837612);
		ViewGroup.LayoutParams params = holder.cover.getLayoutParams();
		params.width = bitmap.getWidth();
		params.height = bitmap.getHeight();
		holder.cover.setLayoutParams(params);
		String imageUrl = temp.getCoverpath();

		if(StringUtils.isEmpty(imageUrl)){
			holder.cover.setImageResource(2130837612); 
		}else{
			ExamApplication.bitmapManager.loadBitmap(imageUrl,holder.cover,bitmap,bitmap.getWidth(),bitmap.getHeight());
		}
		
		// One database query per bound row, and a null result means the course is not collected by
		// this user.
		final CollectionDB collectionDB = new Database().queryCollectDBByPrimaykey(temp.getCourse_code(), "course",ExamApplication.getInstance().userId);
		if(collectionDB == null){
		    holder.course_collect_img.setImageResource(2130837594);
		}else{
		    holder.course_collect_img.setImageResource(2130837593);
		}
		// The listener captures collectionDB as it was at bind time, so a tap acts on that state
		// until the row is bound again.
		holder.course_collect_img.setOnClickListener(new View.OnClickListener(){
		    @Override
		    public void onClick(View v) {
			if (onCourseBtnClick != null) { 
			    if(collectionDB == null){
				onCourseBtnClick.courseCollect(temp);
			    }else{
				onCourseBtnClick.courseRemoveCollect(collectionDB);
			    }
			}
		    }	
		});
		
		return convertView;
	}

	public class ViewHolder {
		public TextView category;
		public CourseDB course;
		private ImageView course_collect_img;
		public ImageView cover;
		public TextView detail;
		public View lineView;
		public TextView name;
		public ImageView status;
		public TextView teacher;
	}
   
	/**
	 * While null, icon taps do nothing.
	 */
	public OnCourseBtnClick onCourseBtnClick;
	
	public interface OnCourseBtnClick{
		//收藏课程
		public void courseCollect(CourseDB course);
		
		//取消收藏课程
		public void courseRemoveCollect(CollectionDB course);
	}

	public void setOnCourseBtnClick(OnCourseBtnClick onCourseBtnClick) {
		this.onCourseBtnClick = onCourseBtnClick;
	}
}
