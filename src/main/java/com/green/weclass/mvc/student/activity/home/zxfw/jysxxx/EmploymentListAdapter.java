/*
 * Binds employment listing beans to the rows of a RecyclerView for EmploymentPracticeActivity.
 * onMyCreateViewHolder inflates one row layout and wraps it in ItemViewHolder, which looks up its
 * five TextViews once. onMyBindViewHolder then casts the item at the position to
 * EmploymentListBean and writes its yrdw, gzdd, zwlb, xzqk and fbrq values into those views
 * through MyUtils.getTYString.
 */
package com.green.weclass.mvc.student.activity.home.zxfw.jysxxx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.EmploymentListBean;
import com.green.weclass.other.utils.MyUtils;

import java.util.List;

class EmploymentListAdapter extends BaseRecyclerAdapter {
    final EmploymentPracticeActivity activity;

    EmploymentListAdapter(EmploymentPracticeActivity activity, List beans, Context context) {
        super(beans, context);
        this.activity = activity;
    }

    @Override
    protected void onMyBindViewHolder(MyViewHolder holder, int position) {

        // Only data rows are filled in here; any other holder type that the base adapter hands to
        // this method is left as it is.
        if (holder instanceof EmploymentListAdapter.ItemViewHolder) {
            EmploymentListBean bean = (EmploymentListBean) getItem(position);
            ((EmploymentListAdapter.ItemViewHolder) holder).tv_yrdw.setText(MyUtils.getTYString(bean.getYrdw()));
            ((EmploymentListAdapter.ItemViewHolder) holder).tv_place.setText(MyUtils.getTYString(bean.getGzdd()));
            ((EmploymentListAdapter.ItemViewHolder) holder).tv_work_zpgw.setText(MyUtils.getTYString(bean.getZwlb()));
            ((EmploymentListAdapter.ItemViewHolder) holder).tv_xz.setText(MyUtils.getTYString(bean.getXzqk()));
            ((EmploymentListAdapter.ItemViewHolder) holder).tv_time.setText(MyUtils.getTYString(bean.getFbrq()));
        }
    }

    @Override
    protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout params from the XML, so the next line sets
        // full width and wrapped height by hand.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_of_employment, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new EmploymentListAdapter.ItemViewHolder(view);
    }


    /**
     * Kept as an inner class so the constructor can read the base adapter's mListener and
     * mLongClickListener fields.
     */
    class ItemViewHolder extends MyViewHolder {
        private TextView tv_yrdw;
        private TextView tv_place;
        private TextView tv_work_zpgw;
        private TextView tv_xz;
        private TextView tv_time;

        public ItemViewHolder(View itemView) {
            // The base adapter's click and long-click listeners are passed in here, so row clicks
            // reach the listener the activity registers with setOnItemClickListener.
            super(itemView, mListener, mLongClickListener);
            tv_yrdw = (TextView) itemView.findViewById(R.id.tv_parttime_yrdw);
            tv_place = (TextView) itemView.findViewById(R.id.tv_parttime_place);
            tv_work_zpgw = (TextView) itemView.findViewById(R.id.tv_parttime_zpgw);
            tv_xz = (TextView) itemView.findViewById(R.id.tv_parttime_xz);
            tv_time = (TextView) itemView.findViewById(R.id.tv_parttime_time);
        }
    }
}
