/*
 * Binds each CourseAnswerDetail post to a list row that shows the poster name, a formatted post
 * time, a floor number, an optional title and an HTML body. Rows are reused: the first bind
 * inflates the layout and caches its child views in a Holder stored as the view's tag, and later
 * binds read that tag back. The reply text view forwards the row's bean to whatever
 * OnLayoutClickListener has been set. That field is read when the click happens, so the listener
 * can be set before or after rows are built.
 */
package com.android.learning.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.learning.bean.CourseAnswerDetail;
import com.android.learning.utils.StringUtils;
import com.android.learning.utils.TimesUtils;
import com.android.learning.widgets.LineBreakLayout;
import com.green.weclass.R;

import java.util.ArrayList;

public class CourseAnswerDetailAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Held by reference from the caller, so changes to that list appear once the adapter is
     * redrawn.
     */
    private ArrayList<CourseAnswerDetail> courseAnswerDetailList;

    public CourseAnswerDetailAdapter(Context context, ArrayList<CourseAnswerDetail> courseAnswerDetailList) {
        inflater = LayoutInflater.from(context);
        this.courseAnswerDetailList = courseAnswerDetailList;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the list view shows no rows instead of failing.
        return courseAnswerDetailList == null ? 0 : courseAnswerDetailList.size();

    }

    @Override
    public Object getItem(int position) {
        // Returns the bean itself; a position outside 0..size-1 throws IndexOutOfBoundsException
        // from the list.
        return courseAnswerDetailList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so it does not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // Only a fresh row runs the findViewById lookups; a recycled row takes its Holder from the
        // tag set below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.learning_course_answer_detail_item, null);
            holder = new Holder();
            holder.answer_detail_head_item = (ImageView) convertView.findViewById(R.id.answer_detail_head_item);
            holder.answer_detail_username_item = (TextView) convertView.findViewById(R.id.answer_detail_username_item);
            holder.answer_detail_inseter_item = (TextView) convertView.findViewById(R.id.answer_detail_inseter_item);
            holder.answer_detail_time_item = (TextView) convertView.findViewById(R.id.answer_detail_time_item);
            holder.answer_detail_index_item = (TextView) convertView.findViewById(R.id.answer_detail_index_item);
            holder.answer_detail_quotation_layout = (RelativeLayout) convertView.findViewById(R.id.answer_detail_quotation_layout);
            holder.answer_detail_quotation_content = (TextView) convertView.findViewById(R.id.answer_detail_quotation_content);
            holder.answer_detail_title_item = (TextView) convertView.findViewById(R.id.answer_detail_title_item);
            holder.answer_detail_content_item = (TextView) convertView.findViewById(R.id.answer_detail_content_item);
            holder.answer_detail_pic_layout = (LineBreakLayout) convertView.findViewById(R.id.answer_detail_pic_layout);
            holder.answer_detail_reply_text = (TextView) convertView.findViewById(R.id.answer_detail_reply_text);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final CourseAnswerDetail courseAnswerDetail = courseAnswerDetailList.get(position);
        holder.answer_detail_username_item.setText(courseAnswerDetail.getPoster_name());
        // The post date goes through TimesUtils.getDateTime, and the result is printed with the
        // pattern "MM-dd HH:mm".
        holder.answer_detail_time_item.setText(TimesUtils.getDateTimeStr2(TimesUtils.getDateTime(courseAnswerDetail.getPost_date()), "MM-dd HH:mm"));
        // The floor number is offset by two: position 0 shows "2楼" and position 3 shows "5楼".
        holder.answer_detail_index_item.setText((position + 2) + "楼");
        // Both quotation views are hidden on every bind, so a recycled row cannot carry them over
        // as visible.
        holder.answer_detail_quotation_layout.setVisibility(View.GONE);
        holder.answer_detail_quotation_content.setVisibility(View.GONE);
        // Visibility is set in both branches because a recycled row may arrive in either state
        // from its last item.
        if (StringUtils.isEmpty(courseAnswerDetail.getPost_title())) {
            holder.answer_detail_title_item.setVisibility(View.GONE);
        } else {
            holder.answer_detail_title_item.setVisibility(View.VISIBLE);
            holder.answer_detail_title_item.setText(courseAnswerDetail.getPost_title());
        }
        // The post text is parsed as HTML, so markup in it renders as styled text rather than raw
        // tags.
        holder.answer_detail_content_item.setText(Html.fromHtml(courseAnswerDetail.getPost_text()));
        // A new listener is attached on each bind and captures this row's bean, replacing the
        // listener of the item the row showed before.
        holder.answer_detail_reply_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until a listener has been set.
                if (onLayoutClickListener != null) {
                    onLayoutClickListener.onLayoutClick(courseAnswerDetail);
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the row's child views so rebinding a recycled row skips the view lookups.
     */
    public class Holder {
        private ImageView answer_detail_head_item;
        private TextView answer_detail_username_item;
        private TextView answer_detail_inseter_item;
        private TextView answer_detail_time_item;
        private TextView answer_detail_index_item;
        private RelativeLayout answer_detail_quotation_layout;
        private TextView answer_detail_quotation_content;
        private TextView answer_detail_title_item;
        private TextView answer_detail_content_item;
        private LineBreakLayout answer_detail_pic_layout;
        private TextView answer_detail_reply_text;
    }


    /**
     * Stays null until setOnLayoutClickListener is called.
     */
    private OnLayoutClickListener onLayoutClickListener;

    public void setOnLayoutClickListener(OnLayoutClickListener l) {
        this.onLayoutClickListener = l;
    }

    /**
     * Callback set on the adapter; onLayoutClick receives the bean of the row whose reply text was
     * tapped.
     */
    public interface OnLayoutClickListener {
        void onImageClick();

        void onLayoutClick(CourseAnswerDetail courseAnswerDetail);
    }

}
