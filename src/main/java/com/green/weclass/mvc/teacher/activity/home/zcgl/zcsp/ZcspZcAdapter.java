/*
 * Binds each asset entry of a change request into list_of_zcgl_zcsp_item for ZcspEditActivity.
 * Which labels and fields a row shows depends not on the item but on the parent's change type,
 * read through activity.mBean.getBdlx() on every bind, so all rows in one list share one
 * arrangement. Text values go through MyUtils.getTYString, and price values gain the "元" suffix.
 */
package com.green.weclass.mvc.teacher.activity.home.zcgl.zcsp;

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

class ZcspZcAdapter extends BaseRecyclerAdapter {
    /**
     * Owning activity; its mBean is read on each bind, so this adapter must not be attached before
     * mBean holds the loaded record.
     */
    final ZcspEditActivity activity;

    ZcspZcAdapter(ZcspEditActivity activity, List list, Context mContext) {
        super(list, mContext);
        this.activity = activity;
    }

    @Override
    protected void onMyBindViewHolder(MyViewHolder holder, int position) {
        // Holders of any other class are left untouched.
        if (holder instanceof ItemViewHolder) {
            ZcglZcdjBean item = (ZcglZcdjBean) getItem(position);
            ((ItemViewHolder) holder).zcbh_etv.setRightText(MyUtils.getTYString(item.getZcbh()));
            ((ItemViewHolder) holder).dj_tv.setText(MyUtils.getTYString(item.getDj()) + "元");
            // Each branch sets the visibility of dj_tv and of the third and fourth rows itself,
            // because holders are reused across positions and would otherwise keep the last
            // branch's state. Example: "zzjz" hides dj_tv and shows both rows with before and
            // after prices, each suffixed "元"; "bfbs", "zcbs", "xwdc" and "zctk" show dj_tv and
            // hide rows three and four; "xndb" shows dj_tv and all four rows; an unknown code
            // shows only the name row, leaving the second row's text unset.
            if ("xndb".equals(activity.mBean.getBdlx())) {
                ((ItemViewHolder) holder).dj_tv.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).zclb_etv.setLeftText("资产名称：");
                ((ItemViewHolder) holder).zclb_etv.setRightText(MyUtils.getTYString(item.getZcmc()));
                ((ItemViewHolder) holder).zclb_etv2.setLeftText("调入部门接收人：");
                ((ItemViewHolder) holder).zclb_etv2.setRightText(MyUtils.getTYString(item.getDrbmjsr()));
                ((ItemViewHolder) holder).zclb_etv3.setLeftText("调拨后存放地点：");
                ((ItemViewHolder) holder).zclb_etv3.setRightText(MyUtils.getTYString(item.getDbhcfdd()));
                ((ItemViewHolder) holder).zclb_etv3.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).zclb_etv4.setLeftText("调拨原因：");
                ((ItemViewHolder) holder).zclb_etv4.setRightText(MyUtils.getTYString(item.getDbyy()));
                ((ItemViewHolder) holder).zclb_etv4.setVisibility(View.VISIBLE);
            } else if ("bfbs".equals(activity.mBean.getBdlx())) {
                ((ItemViewHolder) holder).dj_tv.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).zclb_etv.setLeftText("资产名称：");
                ((ItemViewHolder) holder).zclb_etv.setRightText(MyUtils.getTYString(item.getZcmc()));
                ((ItemViewHolder) holder).zclb_etv2.setLeftText("处置原因：");
                ((ItemViewHolder) holder).zclb_etv2.setRightText(MyUtils.getTYString(item.getCzyy()));
                ((ItemViewHolder) holder).zclb_etv3.setVisibility(View.GONE);
                ((ItemViewHolder) holder).zclb_etv4.setVisibility(View.GONE);
            } else if ("zcbs".equals(activity.mBean.getBdlx())) {
                ((ItemViewHolder) holder).dj_tv.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).zclb_etv.setLeftText("资产名称：");
                ((ItemViewHolder) holder).zclb_etv.setRightText(MyUtils.getTYString(item.getZcmc()));
                ((ItemViewHolder) holder).zclb_etv2.setLeftText("备注：");
                ((ItemViewHolder) holder).zclb_etv2.setRightText(MyUtils.getTYString(item.getBsbz()));
                ((ItemViewHolder) holder).zclb_etv3.setVisibility(View.GONE);
                ((ItemViewHolder) holder).zclb_etv4.setVisibility(View.GONE);
            } else if ("zzjz".equals(activity.mBean.getBdlx())) {
                ((ItemViewHolder) holder).dj_tv.setVisibility(View.GONE);
                ((ItemViewHolder) holder).zclb_etv.setLeftText("资产名称：");
                ((ItemViewHolder) holder).zclb_etv.setRightText(MyUtils.getTYString(item.getZcmc()));
                ((ItemViewHolder) holder).zclb_etv2.setLeftText("变动前单价：");
                ((ItemViewHolder) holder).zclb_etv2.setRightText(MyUtils.getTYString(item.getBdqdj()) + "元");
                ((ItemViewHolder) holder).zclb_etv3.setLeftText("变动后单价：");
                ((ItemViewHolder) holder).zclb_etv3.setRightText(MyUtils.getTYString(item.getBdhdj()) + "元");
                ((ItemViewHolder) holder).zclb_etv3.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).zclb_etv4.setLeftText("变动原因：");
                ((ItemViewHolder) holder).zclb_etv4.setRightText(MyUtils.getTYString(item.getBdyy()));
                ((ItemViewHolder) holder).zclb_etv4.setVisibility(View.VISIBLE);
            } else if ("xwdc".equals(activity.mBean.getBdlx())) {
                ((ItemViewHolder) holder).dj_tv.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).zclb_etv.setLeftText("资产名称：");
                ((ItemViewHolder) holder).zclb_etv.setRightText(MyUtils.getTYString(item.getZcmc()));
                ((ItemViewHolder) holder).zclb_etv2.setLeftText("调出原因：");
                ((ItemViewHolder) holder).zclb_etv2.setRightText(MyUtils.getTYString(item.getDcyy()));
                ((ItemViewHolder) holder).zclb_etv3.setVisibility(View.GONE);
                ((ItemViewHolder) holder).zclb_etv4.setVisibility(View.GONE);
            } else if ("zctk".equals(activity.mBean.getBdlx())) {
                ((ItemViewHolder) holder).dj_tv.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).zclb_etv.setLeftText("资产名称：");
                ((ItemViewHolder) holder).zclb_etv.setRightText(MyUtils.getTYString(item.getZcmc()));
                ((ItemViewHolder) holder).zclb_etv2.setLeftText("退库原因：");
                ((ItemViewHolder) holder).zclb_etv2.setRightText(MyUtils.getTYString(item.getTkyy()));
                ((ItemViewHolder) holder).zclb_etv3.setVisibility(View.GONE);
                ((ItemViewHolder) holder).zclb_etv4.setVisibility(View.GONE);
            } else {
                ((ItemViewHolder) holder).dj_tv.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).zclb_etv.setLeftText("资产名称：");
                ((ItemViewHolder) holder).zclb_etv.setRightText(MyUtils.getTYString(item.getZcmc()));
                ((ItemViewHolder) holder).zclb_etv3.setVisibility(View.GONE);
                ((ItemViewHolder) holder).zclb_etv4.setVisibility(View.GONE);
            }

        }

    }

    @Override
    protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's layout params are dropped. They are set here
        // instead: MATCH_PARENT width and WRAP_CONTENT height.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zcgl_zcsp_item, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(view);
    }

    /**
     * Bind sets only the right text of zcbh_etv; the other four rows get both label and value from
     * onMyBindViewHolder.
     */
    class ItemViewHolder extends MyViewHolder {
        ExpandTvTv zcbh_etv;
        TextView dj_tv;
        ExpandTvTv zclb_etv;
        ExpandTvTv zclb_etv2;
        ExpandTvTv zclb_etv3;
        ExpandTvTv zclb_etv4;

        public ItemViewHolder(View view) {
            super(view, mListener, mLongClickListener);
            zcbh_etv = (ExpandTvTv) view.findViewById(R.id.zcbh_etv);
            dj_tv = (TextView) view.findViewById(R.id.dj_tv);
            zclb_etv = (ExpandTvTv) view.findViewById(R.id.zclb_etv);
            zclb_etv2 = (ExpandTvTv) view.findViewById(R.id.zclb_etv2);
            zclb_etv3 = (ExpandTvTv) view.findViewById(R.id.zclb_etv3);
            zclb_etv4 = (ExpandTvTv) view.findViewById(R.id.zclb_etv4);

        }
    }
}
