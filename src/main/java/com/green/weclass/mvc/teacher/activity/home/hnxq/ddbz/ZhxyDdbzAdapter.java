/*
 * Binds each ZhxyDdbzBean to a list row: its name, a reviewed or not-reviewed status label, the
 * date part of getSqrq(), and which swipe options the row offers. The options depend on the
 * signed-in user and on the type held by the owning ZhxyDdbzActivityT, so the adapter keeps that
 * activity and reads its type each time a row is bound.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.ddbz;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.ZhxyDdbzBean;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.List;

class ZhxyDdbzAdapter extends BaseRecyclerAdapter {
    /**
     * Owning screen, read for its type field on every bind.
     */
    final ZhxyDdbzActivityT activity;

    ZhxyDdbzAdapter(ZhxyDdbzActivityT operation, List mDataset, Context mContext) {
        super(mDataset, mContext);
        this.activity = operation;
    }

    @Override
    protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with a null parent, so the XML root's layout params are not applied; the next
        // line sets full width and wrapped height explicitly.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxyddbz_tea_item, null);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(v);
    }

    @Override
    protected void onMyBindViewHolder(MyViewHolder holder, int position) {
        // Only ItemViewHolder instances are bound here; other holder types are skipped.
        if (holder instanceof ItemViewHolder) {
            ZhxyDdbzBean mData = (ZhxyDdbzBean) getItem(position);
            ItemViewHolder mHolder = (ItemViewHolder) holder;
            mHolder.ddbz_etv.setRightText(MyUtils.getTYString(mData.getName()));
            // Any getSpzt() other than "1", including null, shows the not-reviewed label in red.
            if ("1".equals(mData.getSpzt())) {
                mHolder.zt_tv.setText("已批阅");
                mHolder.zt_tv.setTextColor(MyUtils.getColor(mContext, R.color.font_green_1));
            } else {
                mHolder.zt_tv.setText("未批阅");
                mHolder.zt_tv.setTextColor(MyUtils.getColor(mContext, R.color.font_red_1));
            }

            // Edit and delete are offered only when getDllx() is "1", the row's username equals
            // the signed-in getZhxyXgh() value and getSpzt() is exactly "0"; this check is tried
            // before the type "2" branch.
            if ("1".equals(Preferences.getDllx()) && Preferences.getZhxyXgh(mContext).equals(mData.getUsername()) && "0".equals(mData.getSpzt())) {
                mHolder.rowBG.setVisibility(View.VISIBLE);
                mHolder.arrows_iv.setVisibility(View.VISIBLE);
                mHolder.left_tv.setVisibility(View.VISIBLE);
                mHolder.center_tv.setVisibility(View.VISIBLE);
                mHolder.right_tv.setVisibility(View.GONE);
                mHolder.zhxy_lssq_ll.setTag(1);
            } else if ("2".equals(activity.type)) {
                //为批阅者
                mHolder.rowBG.setVisibility(View.VISIBLE);
                mHolder.arrows_iv.setVisibility(View.VISIBLE);
                mHolder.left_tv.setVisibility(View.GONE);
                mHolder.center_tv.setVisibility(View.GONE);
                mHolder.right_tv.setVisibility(View.VISIBLE);
                mHolder.zhxy_lssq_ll.setTag(1);
            } else {
                // INVISIBLE hides the swipe background and arrow but keeps their space in the
                // layout, and the tag on zhxy_lssq_ll is set to 0 instead of 1.
                mHolder.rowBG.setVisibility(View.INVISIBLE);
                mHolder.arrows_iv.setVisibility(View.INVISIBLE);
                mHolder.left_tv.setVisibility(View.GONE);
                mHolder.center_tv.setVisibility(View.GONE);
                mHolder.right_tv.setVisibility(View.GONE);
                mHolder.zhxy_lssq_ll.setTag(0);
            }

            // When the value contains a space, only the text before the first space is shown, so
            // "a b" shows "a"; other values go through MyUtils.getTYString.
            if (!TextUtils.isEmpty(mData.getSqrq()) && mData.getSqrq().indexOf(" ") != -1) {
                String[] str = mData.getSqrq().split(" ");
                mHolder.sqrq_etv.setRightText(str[0]);
            } else {
                mHolder.sqrq_etv.setRightText(MyUtils.getTYString(mData.getSqrq()));
            }
        }
    }

    /**
     * Finds the row's views once, when the holder is created, and passes the base adapter's
     * mListener and mLongClickListener to MyViewHolder.
     */
    class ItemViewHolder extends MyViewHolder {
        LinearLayout zhxy_lssq_ll;
        LinearLayout rowBG;
        TextView left_tv;
        TextView center_tv;
        TextView right_tv;
        ImageView arrows_iv;
        ExpandTvTv ddbz_etv;
        TextView zt_tv;
        ExpandTvTv sqrq_etv;

        public ItemViewHolder(View itemView) {
            super(itemView, mListener, mLongClickListener);

            zhxy_lssq_ll = (LinearLayout) itemView.findViewById(R.id.zhxy_lssq_ll);
            rowBG = (LinearLayout) itemView.findViewById(R.id.rowBG);
            left_tv = (TextView) itemView.findViewById(R.id.left_tv);
            center_tv = (TextView) itemView.findViewById(R.id.center_tv);
            right_tv = (TextView) itemView.findViewById(R.id.right_tv);
            arrows_iv = (ImageView) itemView.findViewById(R.id.arrows_iv);
            ddbz_etv = (ExpandTvTv) itemView.findViewById(R.id.ddbz_etv);
            zt_tv = (TextView) itemView.findViewById(R.id.zt_tv);
            sqrq_etv = (ExpandTvTv) itemView.findViewById(R.id.sqrq_etv);
        }
    }
}
