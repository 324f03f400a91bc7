/*
 * Shows each ZhxySelectBean as a single line of text in the picker list. onMyBindViewHolder
 * chooses which bean field to display from the activity's "TITLE" extra and the package type,
 * following the branches of ZhxySelectActivity.getData. Holders of any other type from the base
 * adapter are left untouched.
 */
package com.green.weclass.mvc.teacher.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ZhxySelectBean;
import com.green.weclass.other.utils.MyUtils;

import java.util.List;

class ZhxySelectAdapter extends BaseRecyclerAdapter {
    /**
     * Kept so each bind can read the activity's intent extras.
     */
    final ZhxySelectActivity activity;

    ZhxySelectAdapter(ZhxySelectActivity activity, List listData, Context mContext) {
        super(listData, mContext);
        this.activity = activity;
    }

    @Override
    protected void onMyBindViewHolder(MyViewHolder holder, int position) {
        // Only rows built by onMyCreateViewHolder are filled; other holder types pass through
        // unchanged.
        if (holder instanceof ZhxySelectAdapter.ItemViewHolder) {
            ZhxySelectBean bean = (ZhxySelectBean) getItem(position);
            // The package-type check must come before the plain "报修项目" check, because both share
            // that title. Items passed in from the previous screen carry bxxmmc, while items from
            // the type-group service carry mc. Titles with no branch fall back to getName().
            if ("报修项目分类".equals(activity.getIntent().getStringExtra("TITLE"))) {
                ((ZhxySelectAdapter.ItemViewHolder) holder).select_tv.setText(MyUtils.getTYString(bean.getXmflmc()));
            } else if ((23 == MyUtils.getPackageType(mContext) || 22 == MyUtils.getPackageType(mContext) || 24 == MyUtils.getPackageType(mContext)) && "报修项目".equals(activity.getIntent().getStringExtra("TITLE"))) {
                // 使用上页传入的数据
                ((ZhxySelectAdapter.ItemViewHolder) holder).select_tv.setText(MyUtils.getTYString(bean.getBxxmmc()));
            } else if ("报修项目".equals(activity.getIntent().getStringExtra("TITLE"))) {
                ((ZhxySelectAdapter.ItemViewHolder) holder).select_tv.setText(MyUtils.getTYString(bean.getMc()));
            } else if ("标准类型".equals(activity.getIntent().getStringExtra("TITLE"))) {
                ((ZhxySelectAdapter.ItemViewHolder) holder).select_tv.setText(MyUtils.getTYString(bean.getBzlxmc()));
            } else if ("标准名称".equals(activity.getIntent().getStringExtra("TITLE"))) {
                ((ZhxySelectAdapter.ItemViewHolder) holder).select_tv.setText(MyUtils.getTYString(bean.getBzmc()));
            } else {
                ((ZhxySelectAdapter.ItemViewHolder) holder).select_tv.setText(MyUtils.getTYString(bean.getName()));
            }
        }
    }


    @Override
    protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Inflated with no parent, so the next step sets full-width, wrap-height layout params
        // explicitly.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxyselect_item, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ZhxySelectAdapter.ItemViewHolder(view);
    }

    class ItemViewHolder extends MyViewHolder {

        TextView select_tv;

        public ItemViewHolder(View itemView) {
            // Passes the adapter's click listeners into the holder, which is how the activity's
            // setOnItemClickListener reaches each row.
            super(itemView, mListener, mLongClickListener);

            select_tv = itemView.findViewById(R.id.select_tv);
        }
    }
}
