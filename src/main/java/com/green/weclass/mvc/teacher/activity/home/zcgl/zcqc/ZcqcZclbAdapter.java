/*
 * Binds the rows of the list shown by ZcqcZclbActivity, using one layout per row for the number,
 * name, status and a date line. onMyCreateViewHolder inflates that layout into an ItemViewHolder.
 * onMyBindViewHolder fills only holders of that type, and the status text picks both the colour
 * and which date is shown.
 */
package com.green.weclass.mvc.teacher.activity.home.zcgl.zcqc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ZcglZcdjBean;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.green.weclass.other.utils.MyUtils;

import java.util.List;

class ZcqcZclbAdapter extends BaseRecyclerAdapter {

    final ZcqcZclbActivity activity;

    ZcqcZclbAdapter(ZcqcZclbActivity activity, List list, Context context) {
        super(list, context);
        this.activity = activity;
    }

    @Override
    protected void onMyBindViewHolder(MyViewHolder holder, int position) {
        if (holder instanceof  ItemViewHolder) {
            ZcglZcdjBean bean = (ZcglZcdjBean) getItem(position);
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // Each field passes through MyUtils.getTYString before it is shown, so the raw bean
            // value is never set directly.
            itemViewHolder.zcbh_etv.setRightText(MyUtils.getTYString(bean.getZcbh()));
            itemViewHolder.zcmc_etv.setRightText(MyUtils.getTYString(bean.getZcmc()));
            itemViewHolder.zt_tv.setText(MyUtils.getTYString(bean.getQczt()));
            // The status is compared with "待清查".equals, so a null status falls to the else branch:
            // green, labelled with and showing the check date.
            if ("待清查".equals(bean.getQczt())) {
                itemViewHolder.zt_tv.setTextColor(MyUtils.getColor(mContext, R.color.font_red_1));
                itemViewHolder.gzrq_etv.setLeftText("购置日期：");
                itemViewHolder.gzrq_etv.setRightText(MyUtils.getTYString(bean.getGzsj()));
            } else {
                itemViewHolder.zt_tv.setTextColor(MyUtils.getColor(mContext, R.color.font_green_1));
                itemViewHolder.gzrq_etv.setLeftText("清查日期：");
                itemViewHolder.gzrq_etv.setRightText(MyUtils.getTYString(bean.getQcrq()));
            }

        }
    }

    @Override
    protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout's root parameters, so the next line sets
        // full width and wrapped height explicitly.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zcgl_zcqc_item, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(view);
    }

    class ItemViewHolder extends MyViewHolder {

        ExpandTvTv zcbh_etv;
        TextView zt_tv;
        ExpandTvTv zcmc_etv;
        ExpandTvTv gzrq_etv;

        public ItemViewHolder(View itemView) {
            // Passing the base adapter's listeners lets a row tap reach the activity's onItemClick
            // with its position.
            super(itemView, mListener, mLongClickListener);
            zcbh_etv = (ExpandTvTv) itemView.findViewById(R.id.zcbh_etv);
            zt_tv = (TextView) itemView.findViewById(R.id.zt_tv);
            zcmc_etv = (ExpandTvTv) itemView.findViewById(R.id.zcmc_etv);
            gzrq_etv = (ExpandTvTv) itemView.findViewById(R.id.gzrq_etv);
        }
    }


}
