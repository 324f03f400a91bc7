/*
 * Supplies AdapterView rows for a list of ExerciseKnowledgePointDB entries. Each row shows the
 * group name, the question count parsed as HTML, and a giveme_n string formatted with that count.
 * Inflated rows are reused through a ViewHolder stored in the view tag.
 */
package com.green.weclass.mvc.student.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.learning.bean.ExerciseKnowledgePointDB;
import com.green.weclass.R;
import com.green.weclass.other.utils.MyUtils;

import java.util.ArrayList;

public class CourseExerciseAdapter extends BaseAdapter{
	// 填充数据的list  
    private ArrayList<ExerciseKnowledgePointDB> list;  
    private LayoutInflater inflater;  
    private Context context;
    public CourseExerciseAdapter(Context context, ArrayList<ExerciseKnowledgePointDB> list) {  
        inflater = LayoutInflater.from(context); 
        this.list = list;  
        this.context = context;
    } 
	@Override
	public int getCount() {
		// A null list counts as empty, so the view shows no rows.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the position itself, boxed, rather than the list entry.
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override  
    public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;  
		// Inflates and looks up child views only when there is no recycled view; the tag holder
		// lets later calls skip findViewById.
		if (convertView == null) {  
        	convertView = inflater.inflate(R.layout.list_of_courseexercise_item, null);
			holder = new ViewHolder();
			holder.course_exercise_name = (TextView) convertView.findViewById(R.id.course_exercise_name);
			holder.course_exercise_count = (TextView) convertView.findViewById(R.id.course_exercise_count);
			holder.course_exercise_counter10 = (TextView) convertView.findViewById(R.id.course_exercise_counter10);
			convertView.setTag(holder);
		}else {  
			holder = (ViewHolder) convertView.getTag(); 
		}
		ExerciseKnowledgePointDB exerciseKnowledgePointDB = list.get(position);
		holder.course_exercise_name.setText(MyUtils.getTYString(exerciseKnowledgePointDB.getGroupName()));
		// The question count string is parsed as HTML, so any markup in it is rendered.
		holder.course_exercise_count.setText(Html.fromHtml(exerciseKnowledgePointDB.getQuestion_count()));
		// The same count, passed through MyUtils.getTYString, becomes the format argument of
		// R.string.giveme_n.
		holder.course_exercise_counter10.setText(context.getString(R.string.giveme_n,MyUtils.getTYString(exerciseKnowledgePointDB.getQuestion_count())));
        return convertView;  
    }  
      
    public class ViewHolder {  
        public TextView course_exercise_name,course_exercise_count,course_exercise_counter10;
    }
}
