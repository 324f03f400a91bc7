/*
 * Renders each SHBean in a list as one row of the item_sh layout inside a BaseRecyclerAdapter,
 * showing a name, a time, a yes/no radio pair and an opinion text. ZcdjSpEditActivity builds it
 * with its shlist and mContext. The base class supplies getItem and the click listeners, and it
 * drives onMyCreateViewHolder and onMyBindViewHolder.
 */
package com.green.weclass.mvc.teacher.activity.home.zcgl.zcsp;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.SHBean;
import com.green.weclass.other.utils.MyUtils;

import java.util.List;

class ShAdapter extends BaseRecyclerAdapter {
    final ZcdjSpEditActivity activity;

    ShAdapter(ZcdjSpEditActivity activity, List list, Context context) {
        super(list, context);
        this.activity = activity;
    }

    /**
     * Caches the six row views once per inflated row so binding does not repeat findViewById; the
     * listeners passed to super are the enclosing adapter's mListener and mLongClickListener.
     */
    class ItemViewHolder extends MyViewHolder {
        LinearLayout sphj_ll;
        TextView mc_tv;
        TextView sj_tv;
        RadioButton rb_yes;
        RadioButton rb_no;
        EditText shyj_edt;

        public ItemViewHolder(View itemView) {
            super(itemView, mListener, mLongClickListener);
            mc_tv = itemView.findViewById(R.id.mc_tv);
            sj_tv = itemView.findViewById(R.id.sj_tv);
            rb_yes = itemView.findViewById(R.id.rb_yes);
            rb_no = itemView.findViewById(R.id.rb_no);
            shyj_edt = itemView.findViewById(R.id.shyj_edt);
            sphj_ll = itemView.findViewById(R.id.sphj_ll);
        }


    }

    @Override
    protected void onMyBindViewHolder(MyViewHolder holder, int position) {
        // Only ItemViewHolder rows are bound here; any other holder is left as the base class made
        // it.
        if (holder instanceof ItemViewHolder) {
            SHBean bean = (SHBean) getItem(position);
            // An empty or null sftg hides the whole sphj_ll block, so that row shows only its bare
            // container.
            if (TextUtils.isEmpty(bean.getSftg())) {
                ((ItemViewHolder) holder).sphj_ll.setVisibility(View.GONE);
            } else {
                ((ItemViewHolder) holder).sphj_ll.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).mc_tv.setText(MyUtils.getTYString(bean.getNodename()));
                ((ItemViewHolder) holder).sj_tv.setText(MyUtils.getTYString(bean.getSpsj()));
                // Only the exact strings "Y" and "N" check a button; any other non-empty value
                // leaves both radio buttons as they already were in that row.
                if ("Y".equals(bean.getSftg())) {
                    ((ItemViewHolder) holder).rb_yes.setChecked(true);
                } else if ("N".equals(bean.getSftg())) {
                    ((ItemViewHolder) holder).rb_no.setChecked(true);
                }
                ((ItemViewHolder) holder).shyj_edt.setText(MyUtils.getTYString(bean.getSpyj()));
            }

        }
    }

    @Override
    protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout's own root params are dropped; the next line
        // sets full-width, wrap-height params explicitly instead.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sh, null);
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(itemView);
    }
}
