/*
 * Binds ZhxyQjsqBean records to list rows for ZhxyQjsqActivity on top of BaseRecyclerAdapter. Each
 * row shows the bean's type name, qjts, status name, dates and qjsy, and the shzt code decides the
 * color of the status text. Rows with shzt "0" also get rowBG shown, the arrow made visible and a
 * tag of 1 on zhxy_znbx_ll. The activity registers rowBG as the swipe background for its edit,
 * submit and delete options.
 */
package com.green.weclass.mvc.student.activity.home.zxfw.qjsq;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.ZhxyQjsqBean;
import com.green.weclass.other.utils.MyUtils;

import java.util.Arrays;
import java.util.List;

class ZhxyQjsqAdapter extends BaseRecyclerAdapter {

    final ZhxyQjsqActivity activity;

    ZhxyQjsqAdapter(ZhxyQjsqActivity activity, List<ZhxyQjsqBean> beans, Context context) {
        super(beans, context);
        this.activity = activity;
    }

    @Override
    protected void onMyBindViewHolder(MyViewHolder holder, int position) {
        // Holders of other types produced by the base adapter are left unbound here.
        if (holder instanceof ItemViewHolder) {
            // The arrow and tag are reset to their defaults before the shzt checks because holders
            // are recycled; a row that was once shzt "0" would otherwise keep them.
            ZhxyQjsqBean bean = (ZhxyQjsqBean) getItem(position);

            ((ItemViewHolder) holder).qjd_type.setText(bean.getQjlxmc());
            ((ItemViewHolder) holder).qjd_sc.setText("(" + bean.getQjts() + ")");
            ((ItemViewHolder) holder).qjd_status.setText(bean.getLcztmc());
            ((ItemViewHolder) holder).qjd_start_time.setText(bean.getKsrq());
            ((ItemViewHolder) holder).qjd_end_time.setText(bean.getJsrq());
            ((ItemViewHolder) holder).qjd_yy.setText(bean.getQjsy());
            ((ItemViewHolder) holder).arrows_iv.setVisibility(View.INVISIBLE);
            ((ItemViewHolder) holder).zhxy_znbx_ll.setTag(0);
            // Status "0" is tested first and also enables the swipe options.
            // The code lists below are matched by whole code, not by substring.
            String shzt = bean.getShzt();
            // Negative codes such as "-35" get red text, and the listed positive codes plus "99"
            // get green; a code in neither list, such as "20", sets no color here.
            if ("0".equals(shzt)) {
                ((ItemViewHolder) holder).qjd_status
                        .setTextColor(MyUtils.getColor(mContext, R.color.statue_font_gray));

                ((ItemViewHolder) holder).rowBG.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).arrows_iv.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).zhxy_znbx_ll.setTag(1);

            } else if (Arrays.asList("-10", "-35", "-90").contains(shzt)) {
                ((ItemViewHolder) holder).qjd_status
                        .setTextColor(MyUtils.getColor(mContext, R.color.statue_font_red));

            } else if (Arrays.asList("10", "35", "90", "99").contains(shzt)) {
                ((ItemViewHolder) holder).qjd_status
                        .setTextColor(MyUtils.getColor(mContext, R.color.statue_font_green));
            }
        }
    }

    @Override
    protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root's layout params, so full width and wrapped
        // height are set explicitly on the next line.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.list_of_zhxy_qjsq_item, null);
        itemView.setLayoutParams(new ViewGroup.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(itemView);
    }

    /**
     * Holds the row's views and passes the base adapter's mListener and mLongClickListener on to
     * MyViewHolder.
     */
    class ItemViewHolder extends MyViewHolder {

        LinearLayout zhxy_znbx_ll;

        LinearLayout rowBG;

        /**
         * Looked up here, but clicks on these options are handled by id in the activity's
         * RecyclerTouchListener.
         */
        TextView left_tv, center_tv, right_tv;

        ImageView arrows_iv;

        TextView qjd_type;

        TextView qjd_sc;

        TextView qjd_status;

        TextView qjd_start_time;

        TextView qjd_end_time;

        TextView qjd_yy;

        public ItemViewHolder(View view) {
            super(view, mListener, mLongClickListener);

            zhxy_znbx_ll = view.findViewById(R.id.zhxy_znbx_ll);
            rowBG = view.findViewById(R.id.rowBG);
            left_tv = view.findViewById(R.id.left_tv);
            center_tv = view.findViewById(R.id.center_tv);
            right_tv = view.findViewById(R.id.right_tv);
            arrows_iv = view.findViewById(R.id.arrows_iv);
            qjd_type = view.findViewById(R.id.qjd_type);
            qjd_sc = view.findViewById(R.id.qjd_sc);
            qjd_status = view.findViewById(R.id.qjd_status);
            qjd_start_time = view.findViewById(R.id.qjd_start_time);
            qjd_end_time = view.findViewById(R.id.qjd_end_time);
            qjd_yy = view.findViewById(R.id.qjd_yy);
        }
    }


}
