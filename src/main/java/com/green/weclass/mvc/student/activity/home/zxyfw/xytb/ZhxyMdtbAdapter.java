/*
 * Binds campus-notice beans into swipeable rows for ZhxyMdtbActivity. onMyCreateViewHolder
 * inflates item_xytb_wdtb into an ItemViewHolder that also finds the row views the activity's
 * RecyclerTouchListener works on, and onMyBindViewHolder loads each ZhxyXytbBean's image and text
 * into it.
 */
package com.green.weclass.mvc.student.activity.home.zxyfw.xytb;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.ZhxyXytbBean;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.green.weclass.other.utils.MyUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

class ZhxyMdtbAdapter extends BaseRecyclerAdapter {
    /**
     * Held so binding can read the activity's picUrl.
     */
    final ZhxyMdtbActivity activity;

    ZhxyMdtbAdapter(ZhxyMdtbActivity activity, List item, Context mContext) {
        super(item, mContext);
        this.activity = activity;
    }

    @Override
    protected void onMyBindViewHolder(MyViewHolder holder, int position) {
        // Only holders made by onMyCreateViewHolder are bound; any other holder type from the base
        // adapter is skipped.
        if (holder instanceof ItemViewHolder) {
            ZhxyXytbBean bean = (ZhxyXytbBean) getItem(position);
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // Reset on every bind, since a recycled holder keeps whatever visibility it last had.
            viewHolder.rowBG.setVisibility(View.VISIBLE);
            viewHolder.arrows_iv.setVisibility(View.VISIBLE);
            viewHolder.zhxy_soild_ll.setTag(1);
            // The image URL is picUrl, which ends in "&id=", followed by the bean id.
            ImageLoader.getInstance().displayImage(activity.picUrl + bean.getId(), viewHolder.iv_image, MyUtils.getNewsImageOptions(), MyUtils.getImageListener());
            viewHolder.bt_tv.setText(MyUtils.getTYString(bean.getWpmc()));
            viewHolder.lxr_tv.setRightText(MyUtils.getTYString(bean.getFbr()));
            viewHolder.lxfs_tv.setRightText(MyUtils.getTYString(bean.getLxdh()));
            viewHolder.fbsj_tv.setRightText(MyUtils.getTYString(bean.getFbsj()));
        }
    }

    @Override
    protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout root's own params, so MATCH_PARENT width
        // and WRAP_CONTENT height are set explicitly below.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xytb_wdtb, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(view);
    }

    class ItemViewHolder extends MyViewHolder {
        public LinearLayout zhxy_soild_ll;
        public LinearLayout rowBG;
        public TextView left_tv;
        public ImageView arrows_iv;
        public ImageView iv_image;
        public TextView bt_tv;
        public ExpandTvTv lxr_tv;
        public ExpandTvTv lxfs_tv;
        public ExpandTvTv fbsj_tv;

        public ItemViewHolder(View convertView) {
            // Hands the base adapter's mListener and mLongClickListener to MyViewHolder.
            super(convertView, mListener, mLongClickListener);
            zhxy_soild_ll = (LinearLayout) convertView.findViewById(R.id.zhxy_soild_ll);
            rowBG = (LinearLayout) convertView.findViewById(R.id.rowBG);
            left_tv = (TextView) convertView.findViewById(R.id.left_tv);
            arrows_iv = (ImageView) convertView.findViewById(R.id.arrows_iv);
            iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            bt_tv = (TextView) convertView.findViewById(R.id.bt_tv);
            lxr_tv = (ExpandTvTv) convertView.findViewById(R.id.lxr_tv);
            lxfs_tv = (ExpandTvTv) convertView.findViewById(R.id.lxfs_tv);
            fbsj_tv = (ExpandTvTv) convertView.findViewById(R.id.fbsj_tv);
        }
    }
}
