/*
 * Fills a ListView with comment rows from a list of CommentBean, showing user name, comment text,
 * star rating and rate date. getView inflates a row once, caches its four views in a ViewHolder
 * stored as the row's tag, and reuses them when the list recycles that row.
 */
package com.green.weclass.mvc.student.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.student.bean.CommentBean;
import com.green.weclass.other.utils.MyUtils;

import java.util.ArrayList;

/**
 * 评论列表
 */
public class CommentListAdapter extends BaseAdapter {
    private ArrayList<CommentBean> lists;
    private LayoutInflater inflater;

    public CommentListAdapter(Context ctx, ArrayList<CommentBean> lists) {
        this.lists = lists;
        inflater = LayoutInflater.from(ctx);
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public CommentBean getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    /**
     * Only swaps the list reference; it does not call notifyDataSetChanged itself.
     */
    public void changeData(ArrayList<CommentBean> lists) {
        this.lists = lists;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        CommentBean bean = getItem(position);
        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // views are looked up once. Otherwise the tag already holds the cached views.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_of_comment_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.comment_user);
            holder.content = (TextView) convertView.findViewById(R.id.comment_content);
            holder.ratingbar = (RatingBar) convertView.findViewById(R.id.comment_ratingbar);
            holder.date = (TextView) convertView.findViewById(R.id.comment_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.name.setText(MyUtils.getTYString(bean.getUsername())); // 用户名
        holder.content.setText(MyUtils.getTYString(bean.getComment()));
        // The score must be numeric text such as "3.5". Float.parseFloat throws
        // NumberFormatException for any other text and NullPointerException on null.
        holder.ratingbar.setRating(Float.parseFloat(bean.getScore()));
        holder.date.setText(MyUtils.getTYString(bean.getRate_date()));
        return convertView;
    }

    class ViewHolder {
        private TextView name;
        private TextView content;
        private RatingBar ratingbar;
        private TextView date;
    }

}
