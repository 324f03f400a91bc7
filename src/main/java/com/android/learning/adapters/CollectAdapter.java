/*
 * Shows a user's collected items of one kind (courseware, courses or questions), picked by the
 * type string given at construction. One row layout holds three sub-layouts, and getView shows
 * only the one matching that type. Edit mode and check state are static fields shared by every
 * instance: isEdit controls whether the row checkboxes show, and isCheckeds maps each item's key
 * (ware id, course code or question ref id) to its checked flag. getView only reads isCheckeds;
 * checkbox changes go to the OnCollectItemClickListener, and only when the new state differs from
 * the map's entry.
 */
package com.android.learning.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.learning.ExamApplication;
import com.android.learning.bean.CollectionDB;
import com.android.learning.bean.CourseDB;
import com.android.learning.bean.CoursewareDB;
import com.android.learning.utils.StringUtils;
import com.green.weclass.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的收藏Adapter
 * **/
public class CollectAdapter extends BaseAdapter
{
    /**
     * Used for formatted strings and resources when binding course rows.
     */
    private  Context context;
    
    private LayoutInflater inflater;
     
    /**
     * Only the list matching type is read; the other two may be null.
     */
    private ArrayList<CoursewareDB> coursewareList;
    private ArrayList<CourseDB> courseList;
    private ArrayList<CollectionDB> questionList;
    /**
     * Expected to be "courseware", "course" or "question"; any other value gives zero rows and a
     * null getItem.
     */
    private String type;
    /**
     * Static, so it is shared by every CollectAdapter; it is read on each bind to show or hide the
     * row checkbox.
     */
    public static Boolean isEdit = false;
    /**
     * Static map shared by all instances and all three types, keyed by ware id, course code or
     * question ref id; getView and the checkbox listeners unbox its values directly.
     */
    public static HashMap<String, Boolean> isCheckeds = new HashMap<String, Boolean>();
    /**
     * Keeps the caller's list references rather than copies, so changes the caller makes to them
     * appear on the next bind.
     */
    public CollectAdapter(Context context,ArrayList<CoursewareDB> coursewareList,ArrayList<CourseDB> courseList,ArrayList<CollectionDB> questionList,String type)
    {
        inflater = LayoutInflater.from(context);
        this.coursewareList = coursewareList;
        this.courseList = courseList;
        this.questionList = questionList;
        this.type = type;
        this.context = context;
    }
    
    /**
     * A null list counts as empty, so for example type "course" with a null courseList yields 0
     * rows.
     */
    @Override
    public int getCount()
    {
        if(type.equals("courseware")){
            return coursewareList == null ? 0 : coursewareList.size();
        }else if(type.equals("course")){
            return courseList == null ? 0 : courseList.size();
        }else if(type.equals("question")){
            return questionList == null ? 0 : questionList.size();
        }else{
            return 0;
        }
        
        
    }
    
    /**
     * Has no null check of its own and relies on getCount having returned 0 for a null list.
     */
    public Object getItem(int position)
    {
        if(type.equals("courseware")){
            return coursewareList.get(position);
        }else if(type.equals("course")){
            return courseList.get(position);
        }else if(type.equals("question")){
            return questionList.get(position);
        }else{
            return null;
        }
    }
    
    public long getItemId(int position)
    {
        return position;
    }
    
    /**
     * Rebinds every part of a recycled row because one row view may have shown a different item,
     * or a different check state, before.
     */
    public View getView(final int position, View convertView, ViewGroup parent){
        
        ViewHolder holder;
        
        if (convertView == null){
            
            // Inflated without a parent, so the root's layout params are not resolved against the
            // list.
            convertView = inflater.inflate(R.layout.learning_collect_item, null);
            holder = new ViewHolder();
            holder.collect_checkbox = (CheckBox)convertView.findViewById(R.id.collect_checkbox);
            
            holder.collect_courseware_layout = (RelativeLayout)convertView.findViewById(R.id.collect_courseware_layout);
            holder.courseware_icon = (ImageView)convertView.findViewById(R.id.courseware_icon);
            holder.courseware_title = (TextView)convertView.findViewById(R.id.courseware_title);
            holder.study_progress = (ProgressBar)convertView.findViewById(R.id.study_progress);
            holder.courseware_study_progress = (TextView)convertView.findViewById(R.id.courseware_study_progress);
            
            //收藏课程
            holder.collect_course_layout = convertView.findViewById(R.id.collect_course_layout);
            holder.course_cover = (ImageView)convertView.findViewById(R.id.cover);
            holder.course_status_img = (ImageView)convertView.findViewById(R.id.status);
            holder.course_collect_img = (ImageView)convertView.findViewById(R.id.course_collect_img);
            holder.course_name = (TextView)convertView.findViewById(R.id.name);
            holder.course_categray = (TextView)convertView.findViewById(R.id.category);
            holder.course_teacher = (TextView)convertView.findViewById(R.id.teacher);
            holder.course_detail = (TextView)convertView.findViewById(R.id.detail);
            
            //问题收藏
            holder.collect_question_layout = (LinearLayout)convertView.findViewById(R.id.collect_question_layout);
            holder.question_title = (TextView)convertView.findViewById(R.id.question_title);
            holder.question_time = (TextView)convertView.findViewById(R.id.question_time);
            
            
            // Caching the holder in the tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        if(isEdit){
            holder.collect_checkbox.setVisibility(android.view.View.VISIBLE);
        }else{
            holder.collect_checkbox.setVisibility(android.view.View.GONE);
        }
        // The old listener is cleared before setChecked below; otherwise restoring the state of a
        // recycled row would fire the previous item's listener and report a change for the wrong
        // item.
        holder.collect_checkbox.setOnCheckedChangeListener(null);
        
        // Courseware rows show only the courseware sub-layout and hide the other two.
        if(type.equals("courseware")){
            final CoursewareDB coursewareDB = coursewareList.get(position);
            holder.collect_courseware_layout.setVisibility(android.view.View.VISIBLE);
            holder.collect_course_layout.setVisibility(android.view.View.GONE);
            holder.collect_question_layout.setVisibility(android.view.View.GONE);
            
            
            // A "pdf" courseware type gets one icon, and any other type gets the other.
            if(coursewareDB.getCw_type().equals("pdf")){
                holder.courseware_icon.setImageResource(2130837683);
            }else{
                holder.courseware_icon.setImageResource(2130837766);
            }
            
            final int progress = coursewareDB.getProgress();
            holder.courseware_title.setText(coursewareDB.getTitle());
            // A finished item (100) hides the bar; for example, progress 40 shows the bar at 40
            // and the text "40%".
            if (progress == 100){
                holder.study_progress.setVisibility(View.GONE);
            }else{
                holder.study_progress.setVisibility(View.VISIBLE);
                holder.study_progress.setProgress(progress);
            }
            holder.courseware_study_progress.setText(new StringBuilder(String.valueOf(coursewareDB.getProgress())).append("%").toString());
            // The saved state is restored only when the ware id is non-empty.
            if(!StringUtils.isEmpty(coursewareDB.getWareId())){
                holder.collect_checkbox.setChecked(isCheckeds.get(coursewareDB.getWareId()));
            }
            // Checking an item whose map entry is false calls onCheckBoxClick, and unchecking one
            // whose entry is true calls removeCheckBox; the courseware is passed with null for the
            // course and the question.
            holder.collect_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(onCollectItemClickListener != null){
                        if(isChecked){
                            if(!isCheckeds.get(coursewareDB.getWareId())){
                                onCollectItemClickListener.onCheckBoxClick(coursewareDB, null,null,type);
                            }
                        }else{
                            if(isCheckeds.get(coursewareDB.getWareId())){
                                onCollectItemClickListener.removeCheckBox(coursewareDB, null,null,type);
                            }
                        }
                    }
                }
            });
        }else if(type.equals("course")){
            // Course rows use the same fields as CourseAdapter's rows, but the collect icon is
            // hidden.
            final CourseDB courseDB = courseList.get(position);
            holder.collect_courseware_layout.setVisibility(android.view.View.GONE);
            holder.collect_course_layout.setVisibility(android.view.View.VISIBLE);
            holder.collect_question_layout.setVisibility(android.view.View.GONE);
            // A fixed placeholder text stands in when the tutor name or category name is empty.
            holder.course_teacher.setText(context.getString(R.string.learning_teacher, !StringUtils.isEmpty(courseDB.getTutor_name()) ? courseDB.getTutor_name() : "暂无"));
            holder.course_categray.setText(context.getString(
                    R.string.learning_category, !StringUtils.isEmpty(courseDB.getCategory_name()) ? courseDB.getCategory_name() : "暂无"));
            
            // A required course ("1") shows progress with getCredit; any other value shows it with
            // getCredit0, in the same format string.
            if("1".equals(courseDB.getIs_required_course())){
                holder.course_detail.setText(context.getString(
                        R.string.learning_course_progress, courseDB.getProgress(), courseDB.getCredit()));
            }else{
                holder.course_detail.setText(context.getString(
                        R.string.learning_course_progress, courseDB.getProgress(),courseDB.getCredit0()));
            }
            
            holder.course_name.setText(courseDB.getTitle());
            // Progress at or above 100 shows the status image.
            if (courseDB.getProgress() >= 100){
                holder.course_status_img.setVisibility(View.VISIBLE);
            }else{
                holder.course_status_img.setVisibility(View.GONE);
            }
            
            // Tags the cover view with this course's URL for this binding.
            holder.course_cover.setTag(courseDB.getCoverpath());
            // The default cover drawable is decoded on every bind; its width and height size the
            // cover view and are also passed as the load size.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),2130837612);
            ViewGroup.LayoutParams params = holder.course_cover.getLayoutParams();
            params.width = bitmap.getWidth();
            params.height = bitmap.getHeight();
            holder.course_cover.setLayoutParams(params);
            String imageUrl = courseDB.getCoverpath();

            // An empty URL shows the default image directly; otherwise bitmapManager loads the URL
            // with the decoded default bitmap and its size.
            if(StringUtils.isEmpty(imageUrl)){
                holder.course_cover.setImageResource(2130837612); 
            }else{
                ExamApplication.bitmapManager.loadBitmap(imageUrl,holder.course_cover,bitmap,bitmap.getWidth(),bitmap.getHeight());
            }
            
            holder.course_collect_img.setVisibility(View.GONE);
            
            // The saved state, keyed by course code, is restored only when the code is non-empty.
            if(!StringUtils.isEmpty(courseDB.getCourse_code())){
                holder.collect_checkbox.setChecked(isCheckeds.get(courseDB.getCourse_code()));
            }
            
            // The same difference check as for courseware, keyed by course code, passing only the
            // course.
            holder.collect_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(onCollectItemClickListener != null){
                        if(isChecked){
                            if(!isCheckeds.get(courseDB.getCourse_code())){
                                onCollectItemClickListener.onCheckBoxClick(null, courseDB,null,type);
                            }
                        }else{
                            if(isCheckeds.get(courseDB.getCourse_code())){
                                onCollectItemClickListener.removeCheckBox(null, courseDB,null,type);
                            }
                        }
                    }
                }
            });
            
        }else if(type.equals("question")){
            // Question rows render the title as HTML through Html.fromHtml and show the collection
            // time as plain text.
            final CollectionDB question = questionList.get(position);
            holder.collect_courseware_layout.setVisibility(android.view.View.GONE);
            holder.collect_course_layout.setVisibility(android.view.View.GONE);
            holder.collect_question_layout.setVisibility(android.view.View.VISIBLE);
            holder.question_title.setText(Html.fromHtml(question.getTitle()));
            holder.question_time.setText(question.getCtime());
            // The saved state, keyed by ref id, is restored only when the ref id is non-empty.
            if(!StringUtils.isEmpty(question.getRef_id())){
                holder.collect_checkbox.setChecked(isCheckeds.get(question.getRef_id()));
            }
            // The same difference check, keyed by ref id, passing only the question.
            holder.collect_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(onCollectItemClickListener != null){
                        if(isChecked){
                            if(!isCheckeds.get(question.getRef_id())){
                                onCollectItemClickListener.onCheckBoxClick(null, null,question,type);
                            }
                        }else{
                            if(isCheckeds.get(question.getRef_id())){
                                onCollectItemClickListener.removeCheckBox(null, null,question,type);
                            }
                        }
                    }
                }
            });
        }
        
        return convertView;
    }
    
    /**
     * Holds the views of all three sub-layouts, because every type shares one row layout.
     */
    public class ViewHolder{
        private android.widget.CheckBox collect_checkbox;
        
        //收藏课件
        private RelativeLayout collect_courseware_layout;
        private ImageView courseware_icon;
        private TextView courseware_title;
        private ProgressBar study_progress;
        private TextView courseware_study_progress;
        
        //收藏课程
        private View collect_course_layout;
        private ImageView course_cover;
        private ImageView course_status_img;
        private TextView course_name;
        private TextView course_categray;
        private TextView course_teacher;
        private TextView course_detail;
        private ImageView course_collect_img;
        
        
        //收藏问题
        private LinearLayout collect_question_layout;
        private TextView question_title;
        private TextView question_time;
        
    }
    
    /**
     * While null, checkbox changes update the view but report nothing.
     */
    private OnCollectItemClickListener onCollectItemClickListener;
    
    /**
     * In every call from getView, exactly one of the first three arguments is non-null, and it
     * matches the type argument.
     */
    public interface OnCollectItemClickListener{
        public void onCheckBoxClick(CoursewareDB coursewareDB,CourseDB courseDB,CollectionDB questionDB,String type);
        public void removeCheckBox(CoursewareDB coursewareDB,CourseDB courseDB,CollectionDB questionDB,String type);
    }

    public void setOnCollectItemClickListener(OnCollectItemClickListener onCollectItemClickListener) {
        this.onCollectItemClickListener = onCollectItemClickListener;
    }
}
