/*
 * Turns ZcglZcdjBean records into list cards for WdzcActivity. onMyCreateViewHolder inflates one
 * item layout into an ItemViewHolder, and onMyBindViewHolder fills its five views from the bean at
 * that position, passing each value through MyUtils.getTYString. A holder that is not an
 * ItemViewHolder is left as it is, so no other view type the base adapter produces is bound here.
 */
package com.green.weclass.mvc.teacher.activity.home.zcgl.wdzc;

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

class WdzcAdapter extends BaseRecyclerAdapter {

    final WdzcActivity activity;

    WdzcAdapter(WdzcActivity activity, List list, Context context) {
        super(list, context);
        this.activity = activity;
    }

    @Override
    protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the layout root's own parameters are not applied, so full-width,
        // wrap-height parameters are set by hand on the next line.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zcgl_wdzc_item, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(view);
    }

    @Override
    protected void onMyBindViewHolder(MyViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ZcglZcdjBean bean = (ZcglZcdjBean) getItem(position);
            ItemViewHolder myHolder = (ItemViewHolder) holder;
            myHolder.zcbh_etv.setRightText(MyUtils.getTYString(bean.getZcbh()));
            // Only the Dj value gets the "元" suffix; the other values go into the right-hand text
            // of ExpandTvTv views.
            myHolder.jg_tv.setText(MyUtils.getTYString(bean.getDj()) + "元");
            myHolder.flmc_etv.setRightText(MyUtils.getTYString(bean.getZcflmc()));
            myHolder.zcmc_etv.setRightText(MyUtils.getTYString(bean.getZcmc()));
            myHolder.gzrq_etv.setRightText(MyUtils.getTYString(bean.getGzsj()));
        }
    }

    class ItemViewHolder extends MyViewHolder {

        ExpandTvTv zcbh_etv;
        TextView jg_tv;
        ExpandTvTv flmc_etv;
        ExpandTvTv zcmc_etv;
        ExpandTvTv gzrq_etv;


        public ItemViewHolder(View itemView) {
            // Hands the adapter's click and long-click listeners to the base holder.
            super(itemView, mListener, mLongClickListener);
            zcbh_etv = (ExpandTvTv) itemView.findViewById(R.id.zcbh_etv);
            jg_tv = (TextView) itemView.findViewById(R.id.jg_tv);
            flmc_etv = (ExpandTvTv) itemView.findViewById(R.id.flmc_etv);
            zcmc_etv = (ExpandTvTv) itemView.findViewById(R.id.zcmc_etv);
            gzrq_etv = (ExpandTvTv) itemView.findViewById(R.id.gzrq_etv);
        }
    }
}
