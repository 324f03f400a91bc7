/*
 * Binds each DeviceControlBean to a row with a command spinner, a readings panel and two buttons,
 * and routes the buttons back into the owning DeviceControlActivity. The bean's type picks which
 * option and command arrays the spinner uses, and which readings and units the panel shows. A
 * button click is ignored while the bean's DJ flag is set. Otherwise it sets the flag, makes the
 * bean the activity's mCurBean, and starts ycds or yckz, whose handlers clear the flag again.
 */
package com.green.weclass.mvc.teacher.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.DeviceControlBean;
import com.green.weclass.other.cusView.ExpandTvSp;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.green.weclass.other.utils.MyUtils;
import com.rey.material.widget.Button;

import java.util.List;

class DeviceControlAdapter extends BaseRecyclerAdapter {
    final DeviceControlActivity activity;

    DeviceControlAdapter(DeviceControlActivity deviceControlActivity, List datas, Context context) {
        super(datas, context);
        activity = deviceControlActivity;
    }

    @Override
    protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout params of the XML root, so the
        // MATCH_PARENT width and WRAP_CONTENT height set below replace them.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_control_layout, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(layoutParams);
        return new ItemViewHolder(rootView);
    }

    @Override
    protected void onMyBindViewHolder(MyViewHolder holder, final int position) {
        // Only ItemViewHolder rows are filled here; any other holder from the base adapter passes
        // through untouched.
        if (holder instanceof ItemViewHolder) {
            final DeviceControlBean item = (DeviceControlBean) getItem(position);
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;

            itemHolder.sblx_ete.setRightText(item.getName());
            // Type 0 uses JNKZDKZ and other types use JNKZKTKZ. The listener below must pick the
            // command array paired with the same type.
            if (item.getType() == 0) {
                itemHolder.kdms_ets.setSpinnerString(MyUtils.JNKZDKZ);
            } else {
                itemHolder.kdms_ets.setSpinnerString(MyUtils.JNKZKTKZ);
            }
            itemHolder.kdms_ets.setSelectOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getType() == 0) {
                        // The clicked option's tag is read as an Integer index, and the same index
                        // picks the command code. For example, tag 2 stores the third entry of
                        // JNKZDKZC. Each option array and its command array must therefore keep
                        // the same length and order.
                        item.setYckz(MyUtils.JNKZDKZC[((Integer) v.getTag()).intValue()]);
                    } else {
                        item.setYckz(MyUtils.JNKZKTKZC[((Integer) v.getTag()).intValue()]);
                    }
                }
            });
            // The panel stays hidden until a successful ycds response has set DS for this bean.
            if (item.isDS()) {
                itemHolder.cs_ll.setVisibility(View.VISIBLE);
                if (item.getType() == 0) {
                    itemHolder.cs_ete.setLeftText(mContext.getString(R.string.fj2));
                    itemHolder.cs_ete.setRightText(item.getIsyr());
                    itemHolder.cs_ete2.setLeftText(mContext.getString(R.string.snwd2));
                    // Type 0 readings carry ℃ and lux suffixes; other types use kwh, A and V in
                    // the branch below.
                    itemHolder.cs_ete2.setRightText(item.getSnwd() + "℃");
                    itemHolder.cs_ete3.setLeftText(mContext.getString(R.string.fjgzd2));
                    itemHolder.cs_ete3.setRightText(item.getFjgzd() + "lux");
                    itemHolder.cs_ete4.setLeftText(mContext.getString(R.string.dzt2));
                    itemHolder.cs_ete4.setRightText(item.getDzt());
                } else {
                    itemHolder.cs_ete.setLeftText(mContext.getString(R.string.ktydl2));
                    itemHolder.cs_ete.setRightText(item.getKtgl() + "kwh");
                    itemHolder.cs_ete2.setLeftText(mContext.getString(R.string.ktdl2));
                    itemHolder.cs_ete2.setRightText(item.getKtdl() + "A");
                    itemHolder.cs_ete3.setLeftText(mContext.getString(R.string.ktdy2));
                    itemHolder.cs_ete3.setRightText(item.getKtdy() + "V");
                    itemHolder.cs_ete4.setLeftText(mContext.getString(R.string.ktzt2));
                    itemHolder.cs_ete4.setRightText(item.getKtzt());
                }
            } else {
                itemHolder.cs_ll.setVisibility(View.GONE);
            }
            itemHolder.ycds_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // DJ acts as a per-bean in-flight guard, so repeated taps send only one
                    // request until the handler or the no-network path clears it.
                    if (!item.isDJ()) {
                        item.setDJ(true);
                        // mCurBean must be set before calling ycds, because the request parameters
                        // and the response handler both read the device from that field.
                        activity.mCurBean = item;
                        activity.ycds();
                    }
                }
            });
            itemHolder.yckz_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!item.isDJ()) {
                        item.setDJ(true);
                        activity.mCurBean = item;
                        activity.yckz();
                    }
                }
            });
        }
    }


    /**
     * Looks up the row's views once per holder. The mListener and mLongClickListener passed to the
     * base holder come from the enclosing adapter.
     */
    class ItemViewHolder extends MyViewHolder {
        //item基础信息
        ExpandTvTv sblx_ete;
        ExpandTvSp kdms_ets;
        //采集信息
        LinearLayout cs_ll;
        ExpandTvTv cs_ete;
        ExpandTvTv cs_ete2;
        ExpandTvTv cs_ete3;
        ExpandTvTv cs_ete4;
        //操作布局
        Button ycds_btn;
        Button yckz_btn;

        public ItemViewHolder(View itemView) {
            super(itemView, mListener, mLongClickListener);
            sblx_ete = (ExpandTvTv) itemView.findViewById(R.id.sblx_ete);
            kdms_ets = (ExpandTvSp) itemView.findViewById(R.id.kdms_ets);
            cs_ll = (LinearLayout) itemView.findViewById(R.id.cs_ll);
            cs_ete = (ExpandTvTv) itemView.findViewById(R.id.cs_ete);
            cs_ete2 = (ExpandTvTv) itemView.findViewById(R.id.cs_ete2);
            cs_ete3 = (ExpandTvTv) itemView.findViewById(R.id.cs_ete3);
            cs_ete4 = (ExpandTvTv) itemView.findViewById(R.id.cs_ete4);
            ycds_btn = (Button) itemView.findViewById(R.id.ycds_btn);
            yckz_btn = (Button) itemView.findViewById(R.id.yckz_btn);
        }
    }
}
