/*
 * Lists exercise groups from ExerciseKnowledgePointDB items, showing each group's name and
 * question count. The count string is rendered as HTML. Rows are reused through a ViewHolder kept
 * in the view tag, and a null list shows no rows.
 */
package com.android.learning.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.android.learning.bean.ExerciseKnowledgePointDB;
import com.green.weclass.R;

import java.util.ArrayList;

/**
 * @Description:课程习题组的adapter
 */

public class CourseExerciseAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<ExerciseKnowledgePointDB> list;

    public CourseExerciseAdapter(Context context, ArrayList<ExerciseKnowledgePointDB> list) {
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the group bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it does not stay with a group when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a newly inflated row runs the findViewById lookups; recycled rows take their cached
        // holder from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_of_courseexercise_item, null);
            holder = new ViewHolder();
            holder.course_exercise_name = (TextView) convertView.findViewById(R.id.course_exercise_name);
            holder.course_exercise_count = (TextView) convertView.findViewById(R.id.course_exercise_count);
            holder.course_exercise_counter10 = (Button) convertView.findViewById(R.id.course_exercise_counter10);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ExerciseKnowledgePointDB item = list.get(position);
        holder.course_exercise_name.setText(item.getGroupName());
        // The question count is a string parsed as HTML, so any markup in it renders as styled
        // text.
        holder.course_exercise_count.setText(Html.fromHtml(item.getQuestion_count()));
        return convertView;
    }

    public class ViewHolder {
        public TextView course_exercise_name;
        public TextView course_exercise_count;
        public Button course_exercise_counter10;
    }

}
