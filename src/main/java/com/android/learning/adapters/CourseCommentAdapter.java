/*
 * Binds CommentDB items to rows that show the comment content, user name, creation time and a star
 * rating. Rows are reused through a Holder kept in the view tag. The list is held as passed in,
 * and a null list counts as empty.
 */
package com.android.learning.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.learning.bean.CommentDB;
import com.android.learning.utils.Tools;
import com.green.weclass.R;

import java.util.List;

/**
 * @Description:课程评论的adapter
 */

public class CourseCommentAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<CommentDB> list;

    public CourseCommentAdapter(Context context, List<CommentDB> list) {
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the comment bean; a position outside the list throws IndexOutOfBoundsException.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // A fresh row is inflated and its views cached once; recycled rows reuse the cached Holder
        // from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.learning_course_comment_item, null);
            holder = new Holder();
            holder.content = (TextView) convertView.findViewById(R.id.comment_content);
            holder.user = (TextView) convertView.findViewById(R.id.user);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.ratingbar = (RatingBar) convertView.findViewById(R.id.comment_ratingbar);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        CommentDB comm = list.get(position);
        holder.content.setText(comm.getContent());
        // The creation time is shown exactly as stored, with no parsing or formatting.
        holder.time.setText(comm.getCreateTime());
        holder.user.setText(comm.getUserName());
        float rate = 0;
        // Missing rating text shows 0 stars; any other value is parsed as a float, and non-numeric
        // text throws NumberFormatException.
        if (Tools.isNull(comm.getRating()))
            rate = 0;
        else
            rate = Float.parseFloat(comm.getRating());
        holder.ratingbar.setRating(rate);
        return convertView;
    }

    public class Holder {
        TextView content;
        TextView user;
        TextView time;
        RatingBar ratingbar;
    }
}
