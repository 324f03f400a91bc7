/*
 * Binds each repair-order row of the activity's list: the title, a status shown either as coloured
 * text or as a button, the description and time rows, and an optional picture strip. The status
 * code also decides whether the swipe background and arrow are visible and which tag the row
 * layout carries. The owning activity is kept so picture taps, routed through
 * ZhxyZnbxPictureListener, can start the detail screen.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.znbx;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ZhxyZnbxBean;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.PictrueUtils;
import com.rey.material.widget.Button;

import java.util.List;

class ZhxyZnbxAdapter extends BaseRecyclerAdapter {
    /**
     * Kept so ZhxyZnbxPictureListener can call startActivityForResult on it.
     */
    final ZhxyZnbxActivity activity;

    ZhxyZnbxAdapter(ZhxyZnbxActivity activity, List list, Context context) {
        super(list, context);
        this.activity = activity;
    }

    @Override
    protected void onMyBindViewHolder(MyViewHolder holder, final int position) {
        // Only ItemViewHolder rows are bound; any other holder type the base adapter creates is
        // left untouched.
        if(holder instanceof ItemViewHolder) {
            ZhxyZnbxBean infoItem = (ZhxyZnbxBean) getItem(position);
            ItemViewHolder view = (ItemViewHolder) holder;
            view.bxxm_tv.setText(MyUtils.getTYString(infoItem.getBxxmmc()));
            // Holders are recycled, so on every bind the swipe background and arrow are hidden and
            // the tag set to 0. They are turned on only for status "1"; without this reset a
            // recycled row could keep a previous item's swipe options.
            view.rowBG.setVisibility(View.INVISIBLE);
            view.zhxy_znbx_ll.setTag(0);
            view.arrows_iv.setVisibility(View.INVISIBLE);
            // Status "5" replaces the status text with zt_btn, which the activity wires to the
            // rating screen.
            if("5".equals(infoItem.getLczt())){
                view.zt_tv.setVisibility(View.GONE);
                view.zt_btn.setVisibility(View.VISIBLE);
            }else {
                view.zt_btn.setVisibility(View.GONE);
                view.zt_tv.setVisibility(View.VISIBLE);
                view.zt_tv.setText(MyUtils.getTYString(infoItem.getLcztmc()));
                // Status "1" gets orange text and is the only status made swipeable. "2" to "4"
                // are grey, "6" to "8" red and "9" green.
                if("1".equals(infoItem.getLczt())){
                    view.zt_tv.setTextColor(MyUtils.getColor(mContext, R.color.font_orange_2));
                    view.rowBG.setVisibility(View.VISIBLE);
                    view.arrows_iv.setVisibility(View.VISIBLE);
                    view.zhxy_znbx_ll.setTag(1);
                }else if("2".equals(infoItem.getLczt())||"3".equals(infoItem.getLczt())||"4".equals(infoItem.getLczt())){
                    view.zt_tv.setTextColor(MyUtils.getColor(mContext, R.color.help_gray_font_color1));
                }else if("6".equals(infoItem.getLczt())||"7".equals(infoItem.getLczt())||"8".equals(infoItem.getLczt())){
                    view.zt_tv.setTextColor(MyUtils.getColor(mContext, R.color.font_red_1));
                }else if("9".equals(infoItem.getLczt())){
                    view.zt_tv.setTextColor(MyUtils.getColor(mContext, R.color.font_green_1));
                }
            }
            view.gzms_etv.setRightText(MyUtils.getTYString(infoItem.getBxxx()));
            view.bxsj_etv.setRightText(MyUtils.getTYString(infoItem.getBxsj()));

            // A new PictrueUtils is built on each bind for rows that have pictures; rows without
            // any hide the strip, so a recycled holder shows no earlier images.
            if(infoItem.getBxtp()!=null && infoItem.getBxtp().size()>0){
                view.bxtp_rv.setVisibility(View.VISIBLE);
                PictrueUtils pictrueUtils = new PictrueUtils(mContext, view.bxtp_rv, new ZhxyZnbxPictureListener(this,infoItem));
                // The width passed is the screen width minus the app_layout_margin_24dp dimension;
                // the cast requires mContext to be an Activity.
                pictrueUtils.initView(false, MyUtils.getWidthPixels((Activity) mContext) - mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_24dp), 4, infoItem.getBxtp());
            }else {
                view.bxtp_rv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout root's layout params, so full-width,
        // wrap-content params are set by hand on the next line.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxyznbx_item, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(view);
    }


    /**
     * Holds one row's views and passes the base adapter's click and long-click listeners on to
     * MyViewHolder.
     */
    class ItemViewHolder extends MyViewHolder {
        LinearLayout zhxy_znbx_ll;
        LinearLayout rowBG;
        TextView left_tv;
        TextView right_tv;
        ImageView arrows_iv;
        TextView bxxm_tv;
        Button zt_btn;
        TextView zt_tv;
        ExpandTvTv gzms_etv;
        ExpandTvTv bxsj_etv;
        RecyclerView bxtp_rv;

        public ItemViewHolder(View view) {
            super(view, mListener,mLongClickListener);
            zhxy_znbx_ll = view.findViewById(R.id.zhxy_znbx_ll);
            rowBG = view.findViewById(R.id.rowBG);
            left_tv = view.findViewById(R.id.left_tv);
            right_tv = view.findViewById(R.id.right_tv);
            arrows_iv = view.findViewById(R.id.arrows_iv);
            bxxm_tv = view.findViewById(R.id.bxxm_tv);
            zt_btn = view.findViewById(R.id.zt_btn);
            zt_tv = view.findViewById(R.id.zt_tv);
            gzms_etv = view.findViewById(R.id.gzms_etv);
            bxsj_etv = view.findViewById(R.id.bxsj_etv);
            bxtp_rv = view.findViewById(R.id.bxtp_rv);
        }

    }
}
