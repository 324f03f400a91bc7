/*
 * Binds campus-notice beans into plain rows for ZhxyXytbActivity: onMyCreateViewHolder inflates
 * item_xytb into an ItemViewHolder, and onMyBindViewHolder loads the notice image and fills the
 * text fields. Row taps reach the activity through the click listener handed to each holder.
 */
package com.green.weclass.mvc.student.activity.home.zxyfw.xytb;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.ZhxyXytbBean;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.green.weclass.other.utils.MyUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

class ZhxyXytbAdapter extends BaseRecyclerAdapter {
    /**
     * Kept so binding can read the activity's picUrl, which its initView sets.
     */
    final ZhxyXytbActivity activity;

    ZhxyXytbAdapter(ZhxyXytbActivity activity, List item, Context mContext) {
        super(item, mContext);
        this.activity = activity;
    }

    @Override
    protected void onMyBindViewHolder(MyViewHolder holder, int position) {
        // Only holders built by onMyCreateViewHolder are bound; other holder types from the base
        // adapter are skipped.
        if (holder instanceof ItemViewHolder) {
            ZhxyXytbBean bean = (ZhxyXytbBean) getItem(position);
            // The URL is picUrl followed by the bean id, since picUrl ends with "&id=".
            ImageLoader.getInstance().displayImage(activity.picUrl + bean.getId(), ((ItemViewHolder) holder).iv_image, MyUtils.getNewsImageOptions(), MyUtils.getImageListener());
            ((ItemViewHolder) holder).bt_tv.setText(MyUtils.getTYString(bean.getWpmc()));
            ((ItemViewHolder) holder).lxr_tv.setRightText(MyUtils.getTYString(bean.getFbr()));
            ((ItemViewHolder) holder).lxfs_tv.setRightText(MyUtils.getTYString(bean.getLxdh()));
            ((ItemViewHolder) holder).fbsj_tv.setRightText(MyUtils.getTYString(bean.getFbsj()));
        }
    }

    @Override
    protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent drops the layout root's params, hence the explicit MATCH_PARENT width and
        // WRAP_CONTENT height below.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xytb, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(view);
    }

    class ItemViewHolder extends MyViewHolder {
        public ImageView iv_image;
        public TextView bt_tv;
        public ExpandTvTv lxr_tv;
        public ExpandTvTv lxfs_tv;
        public ExpandTvTv fbsj_tv;

        public ItemViewHolder(View convertView) {
            // Hands the base adapter's mListener and mLongClickListener to MyViewHolder; the
            // activity registers its item click listener in initView.
            super(convertView, mListener, mLongClickListener);
            iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            bt_tv = (TextView) convertView.findViewById(R.id.bt_tv);
            lxr_tv = (ExpandTvTv) convertView.findViewById(R.id.lxr_tv);
            lxfs_tv = (ExpandTvTv) convertView.findViewById(R.id.lxfs_tv);
            fbsj_tv = (ExpandTvTv) convertView.findViewById(R.id.fbsj_tv);
        }
    }
}
