/*
 * Binds second-hand listing rows for SecondHandActivity's list. Each ItemViewHolder caches its
 * row's text and image views. onMyBindViewHolder fills the texts from the bean's fields through
 * MyUtils.getTYString, and loads the picture from the activity's picUrl with the bean id appended.
 * The activity reference is used only to read picUrl, which initData sets before it starts the
 * asynchronous loads.
 */
package com.green.weclass.mvc.student.activity.home.zxfw.esxx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.SecondHandBean;
import com.green.weclass.other.utils.MyUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

class SecondHandAdapter extends BaseRecyclerAdapter {
    final SecondHandActivity activity;

    SecondHandAdapter(SecondHandActivity activity, List list, Context context) {
        super(list, context);
        this.activity = activity;
    }


    @Override
    protected void onMyBindViewHolder(MyViewHolder viewHolder, int position) {
        // Only ItemViewHolder rows are filled; any other holder is left as it is.
        if (viewHolder instanceof ItemViewHolder) {
            SecondHandBean bean = (SecondHandBean) this.getItem(position);
            ((ItemViewHolder) viewHolder).tv_sh_wp.setText(MyUtils.getTYString(bean.getEswp()));
            ((ItemViewHolder) viewHolder).tv_sh_lx.setText(MyUtils.getTYString(bean.getWplx()));
            ((ItemViewHolder) viewHolder).tv_sh_jg.setText(MyUtils.getTYString(bean.getJg()));
            ((ItemViewHolder) viewHolder).tv_sh_lxr.setText(MyUtils.getTYString(bean.getLxr()));
            ((ItemViewHolder) viewHolder).tv_sh_lxfs.setText(MyUtils.getTYString(bean.getLxfs()));
            ((ItemViewHolder) viewHolder).tv_sh_fbsj.setText(MyUtils.getTYString(bean.getFbsj()));
            ((ItemViewHolder) viewHolder).tv_sh_ly.setText(MyUtils.getTYString(bean.getLy()));

            // The URL is picUrl, then "&id=", then the bean id; every row uses the same prefix.
            ImageLoader.getInstance().displayImage(activity.picUrl + "&id=" + bean.getId(), ((ItemViewHolder) viewHolder).iv_image, MyUtils.getNewsImageOptions(), MyUtils.getImageListener());
        }
    }


    @Override
    protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so explicit params give the row full width and wrapped
        // height.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_of_second_hand, null);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(v);
    }


    class ItemViewHolder extends MyViewHolder {
        private TextView tv_sh_wp;
        private TextView tv_sh_lx;
        private TextView tv_sh_jg;
        private TextView tv_sh_lxr;
        private TextView tv_sh_lxfs;
        private TextView tv_sh_fbsj;
        private TextView tv_sh_ly;
        private final ImageView iv_image;


        public ItemViewHolder(View itemView) {
            // Passes the base adapter's listeners so a tap reaches the listener set in
            // SecondHandActivity.initData.
            super(itemView, mListener, mLongClickListener);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
            tv_sh_wp = (TextView) itemView.findViewById(R.id.tv_sh_wp);
            tv_sh_lx = (TextView) itemView.findViewById(R.id.tv_sh_lx);
            tv_sh_jg = (TextView) itemView.findViewById(R.id.tv_sh_jg);
            tv_sh_fbsj = (TextView) itemView.findViewById(R.id.tv_sh_fbsj);
            tv_sh_ly = (TextView) itemView.findViewById(R.id.tv_sh_ly);
            tv_sh_lxr = (TextView) itemView.findViewById(R.id.tv_sh_lxr);
            tv_sh_lxfs = (TextView) itemView.findViewById(R.id.tv_sh_lxfs);
        }
    }
}
