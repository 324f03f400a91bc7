/*
 * Binds each stay application to a card that shows name, class, room, student number, dates,
 * reason and a colour-coded status. The status text, and whether the selection checkbox shows,
 * depend on both the row's status code and the owning activity's title. A reviewer can therefore
 * tick only rows waiting at their own level. Ticking a box writes straight into the row through
 * setSfxz, and the activity reads that flag later when it collects ids. Rows are built from one
 * layout in onMyCreateViewHolder and filled in onMyBindViewHolder.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.lsshBY;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.ZhxyLssqBYBean;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.green.weclass.other.utils.MyUtils;

import java.util.List;

class ZhxyLsshBYAdapter extends BaseRecyclerAdapter {
    /**
     * Owning screen; its title decides which status codes show a checkbox.
     */
    final ZhxyLsshBYActivity activity;

    ZhxyLsshBYAdapter(ZhxyLsshBYActivity activity, List beans, Context mContext) {
        super(beans, mContext);
        this.activity = activity;
    }

    @Override
    protected void onMyBindViewHolder(MyViewHolder holder, final int position) {
        // Only ItemViewHolder instances are filled here, and other holder types are left unbound
        // by this method.
        if (holder instanceof ItemViewHolder) {
            final ZhxyLssqBYBean item = (ZhxyLssqBYBean) getItem(position);
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            viewHolder.xm_tv.setText(MyUtils.getTYString(item.getXm()));

            // Codes 10, 35 and 90 get orange text and a visible checkbox only when the title
            // contains the matching level; -10, -35 and -90 get red text and no checkbox.
            if ("10".equals(item.getStatus())) {
                viewHolder.zt_tv.setText("待班主任审核");
                if (activity.title.contains("班主任")) {
                    viewHolder.sfxz_cb.setVisibility(View.VISIBLE);
                } else
                    viewHolder.sfxz_cb.setVisibility(View.GONE);
                viewHolder.zt_tv.setTextColor(MyUtils.getColor(mContext, R.color.font_orange_2));
            } else if ("-10".equals(item.getStatus())) {
                viewHolder.zt_tv.setText("班主任驳回");
                viewHolder.sfxz_cb.setVisibility(View.GONE);
                viewHolder.zt_tv.setTextColor(MyUtils.getColor(mContext, R.color.font_red_1));
            } else if ("35".equals(item.getStatus())) {
                viewHolder.zt_tv.setText("待院系审核");
                if (activity.title.contains("系部")) {
                    viewHolder.sfxz_cb.setVisibility(View.VISIBLE);
                } else
                    viewHolder.sfxz_cb.setVisibility(View.GONE);
                viewHolder.zt_tv.setTextColor(MyUtils.getColor(mContext, R.color.font_orange_2));
            } else if ("-35".equals(item.getStatus())) {
                viewHolder.zt_tv.setText("院系审核驳回");
                viewHolder.sfxz_cb.setVisibility(View.GONE);
                viewHolder.zt_tv.setTextColor(MyUtils.getColor(mContext, R.color.font_red_1));
            } else if ("90".equals(item.getStatus())) {
                viewHolder.zt_tv.setText("待学校审核");
                if (activity.title.contains("学生处")) {
                    viewHolder.sfxz_cb.setVisibility(View.VISIBLE);
                } else
                    viewHolder.sfxz_cb.setVisibility(View.GONE);
                viewHolder.zt_tv.setTextColor(MyUtils.getColor(mContext, R.color.font_orange_2));
            } else if ("-90".equals(item.getStatus())) {
                viewHolder.zt_tv.setText("学校审核驳回");
                viewHolder.sfxz_cb.setVisibility(View.GONE);
                viewHolder.zt_tv.setTextColor(MyUtils.getColor(mContext, R.color.font_red_1));
            } else {
                viewHolder.zt_tv.setText("审核通过");
                viewHolder.sfxz_cb.setVisibility(View.GONE);
                viewHolder.zt_tv.setTextColor(MyUtils.getColor(mContext, R.color.font_green_1));
            }

            viewHolder.bj_etv.setRightText(MyUtils.getTYString(item.getStuinfo()));
            viewHolder.ss_etv.setRightText(MyUtils.getTYString(item.getBedinfo()));
            viewHolder.xsbh_etv.setRightText(MyUtils.getTYString(item.getXsbh()));
            viewHolder.ksrq_etv.setLeftText("留宿开始日期：");
            viewHolder.ksrq_etv.setRightText(MyUtils.getTYString(item.getStartdate()));
            viewHolder.jsrq_etv.setLeftText("留宿结束日期：");
            viewHolder.jsrq_etv.setRightText(MyUtils.getTYString(item.getEnddate()));
            viewHolder.bz_etv.setLeftText("留宿原因：");
            viewHolder.bz_etv.setRightText(MyUtils.getTYString(item.getStayresason()));
            // The previous listener is cleared before setChecked, otherwise a recycled holder
            // would write this row's state into the item it showed before.
            viewHolder.sfxz_cb.setOnCheckedChangeListener(null);
            viewHolder.sfxz_cb.setChecked(item.isSfxz());
            // The listener captures this row's item, so ticking updates the bean that getDSHList
            // in the activity reads.
            viewHolder.sfxz_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    item.setSfxz(isChecked);
                }
            });
        }
    }

    @Override
    protected MyViewHolder onMyCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Inflating with a null parent drops the layout's own root params, so full width and
        // wrap-content height are set explicitly.
        View v = inflater.inflate(R.layout.list_of_zhxylssqsh_item, null);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(v);
    }

    /**
     * Holds one card's views and passes the adapter's click and long-click listeners to the base
     * holder.
     */
    class ItemViewHolder extends MyViewHolder {

        TextView zt_tv;
        CheckBox sfxz_cb;
        TextView xm_tv;
        ExpandTvTv bj_etv;
        ExpandTvTv ss_etv;
        ExpandTvTv xsbh_etv;
        ExpandTvTv ksrq_etv;
        ExpandTvTv jsrq_etv;
        ExpandTvTv bz_etv;

        public ItemViewHolder(View view) {
            super(view, mListener, mLongClickListener);
            zt_tv = view.findViewById(R.id.zt_tv);
            sfxz_cb = view.findViewById(R.id.sfxz_cb);
            xm_tv = view.findViewById(R.id.xm_tv);
            bj_etv = view.findViewById(R.id.bj_etv);
            ss_etv = view.findViewById(R.id.ss_etv);
            xsbh_etv = view.findViewById(R.id.xsbh_etv);
            zt_tv = view.findViewById(R.id.zt_tv);
            ksrq_etv = view.findViewById(R.id.ksrq_etv);
            jsrq_etv = view.findViewById(R.id.jsrq_etv);
            bz_etv = view.findViewById(R.id.bz_etv);
        }
    }
}
