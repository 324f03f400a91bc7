/*
 * Shows course rows with title, teacher, category path, credit, rating, cover image and a collect
 * toggle. The constructor leaves the data null, so getCount returns 0 until setList supplies a
 * list. On each bind the cover is sized from a bitmap decoded from a fixed drawable resource id.
 * The cover path is then either shown as that drawable or passed to ExamApplication.bitmapManager
 * together with the bitmap. A local Database query for the course's collection record under the
 * current user picks the toggle icon and decides which OnCourseBtnClick callback a tap fires.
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
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.learning.ExamApplication;
import com.android.learning.bean.CollectionDB;
import com.android.learning.bean.CourseDB;
import com.android.learning.db.Database;
import com.android.learning.utils.StringUtils;
import com.android.learning.utils.Tools;
import com.green.weclass.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:课程中心的adapter
 */

public class CourseCenterAdapter extends BaseAdapter {

    private List<CourseDB> list;
    private Context context;
    private Resources res;
    private LayoutInflater inflater;
    /**
     * Reset by setList to one null slot per course.
     */
    private ArrayList<ImageView> imgviews = new ArrayList<ImageView>();

    /**
     * No list is set here; rows appear only after setList.
     */
    public CourseCenterAdapter(Context context) {
        this.context = context;
        res = context.getResources();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.learning_course_center_item, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.category = (TextView) convertView.findViewById(R.id.category);
            holder.teacher = (TextView) convertView.findViewById(R.id.teacher);
            holder.rate = (RatingBar) convertView.findViewById(R.id.rate);
            holder.credit0 = (TextView) convertView.findViewById(R.id.credit0);
            holder.cover = (ImageView) convertView.findViewById(R.id.cover);
            holder.course_collect_img = (ImageView) convertView.findViewById(R.id.course_collect_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CourseDB course = list.get(position);
        // An empty tutor name or category path is shown as "暂无"; each value is filled into a
        // format string resource.
        holder.teacher.setText(res.getString(R.string.learning_teacher, StringUtils.isEmpty(course.getTutor_name()) ? "暂无" : course.getTutor_name()));
        holder.category.setText(res.getString(R.string.learning_category, StringUtils.isEmpty(course.getCategory_path()) ? "暂无" : course.getCategory_path()));
        holder.credit0.setText(res.getString(R.string.learning_credit, course.getCredit0()));
        holder.name.setText(course.getTitle());
        float rate = 0;
        // A score that Tools.isNull rejects rates 0; any other text goes through Float.parseFloat,
        // which throws NumberFormatException on non-numeric input.
        if (Tools.isNull(course.getComment_score()))
            rate = 0;
        else
            rate = Float.parseFloat(course.getComment_score());
        holder.rate.setRating(rate);
        // Keeps the bound course on the holder, so code holding the holder can reach the row's
        // course.
        holder.course = course;
        // The cover view's tag records the path it was bound to on this bind.
        holder.cover.setTag(course.getCoverpath());
        // Decoded again on every bind; the bitmap's width and height become the cover view's size.
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), 2130837612);
        ViewGroup.LayoutParams lp = holder.cover.getLayoutParams();
        lp.width = bmp.getWidth();
        lp.height = bmp.getHeight();
        holder.cover.setLayoutParams(lp);

        String url = course.getCoverpath();
        // An empty path shows the drawable directly; otherwise loadBitmap gets the URL, the view,
        // this bitmap and its size.
        if (StringUtils.isEmpty(url)) {
            holder.cover.setImageResource(2130837612);
        } else {
            ExamApplication.bitmapManager.loadBitmap(url, holder.cover, bmp, bmp.getWidth(), bmp.getHeight());
        }
        // Runs one database query per bind; a null result means this course is not collected by
        // the current user.
        final CollectionDB cd = new Database().queryCollectDBByPrimaykey(course.getCode(), "course", ExamApplication.getInstance().userId);
        if (cd == null) {
            holder.course_collect_img.setImageResource(2130837594);
        } else {
            holder.course_collect_img.setImageResource(2130837593);
        }
        // The record is captured when the row is bound, so after a collect or remove the row must
        // be rebound before a tap fires the other callback.
        holder.course_collect_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (onCourseBtnClick != null) {
                    if (cd == null) {
                        onCourseBtnClick.courseCollect(course);
                    } else {
                        onCourseBtnClick.courseRemoveCollect(cd);
                    }
                }
            }
        });
        return convertView;
    }

    public class ViewHolder {
        public ImageView cover;
        public TextView name;
        public TextView category;
        public TextView teacher;
        public RatingBar rate;
        public TextView credit0;
        public CourseDB course;
        private ImageView course_collect_img;
    }

    public List<CourseDB> getList() {
        return list;

    }

    /**
     * Resets imgviews to one null per course, then swaps the list. For example, 3 courses give 3
     * null slots, and a null or empty list leaves imgviews empty. The caller still has to notify
     * the list view to redraw.
     */
    public void setList(List<CourseDB> list) {
        imgviews.clear();
        if (list != null && list.size() > 0) {
            for (int i = 0, l = list.size(); i < l; i++) {
                imgviews.add(null);
            }
        }
        this.list = list;
    }


    /**
     * Public and null until set; taps on the collect icon do nothing while it is null.
     */
    public OnCourseBtnClick onCourseBtnClick;

    public void setOnCourseBtnClick(OnCourseBtnClick l) {
        this.onCourseBtnClick = l;
    }

    public interface OnCourseBtnClick {
        void courseCollect(CourseDB item);

        void courseRemoveCollect(CollectionDB item);
    }
}
