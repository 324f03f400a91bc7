/*
 * Binds each approval step into the item_sh layout for the approval list on ZcspEditActivity.
 * Steps with an empty getSftg() collapse their detail block; others show node name, time and
 * opinion through MyUtils.getTYString and tick one of two radio buttons.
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

class ZcspShAdapter extends BaseRecyclerAdapter {
    final ZcspEditActivity activity;

    ZcspShAdapter(ZcspEditActivity activity, List list, Context mContext) {
        super(list, mContext);
        this.activity = activity;
    }

    @Override
    protected void onMyBindViewHolder(MyViewHolder holder, int position) {
        // Holders of any other class are left untouched.
        if (holder instanceof ItemViewHolder) {
            SHBean item = (SHBean) getItem(position);


            if (TextUtils.isEmpty(item.getSftg())) {
                ((ItemViewHolder) holder).sphj_ll.setVisibility(View.GONE);
            } else {
                ((ItemViewHolder) holder).sphj_ll.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).mc_tv.setText(MyUtils.getTYString(item.getNodename()));
                ((ItemViewHolder) holder).sj_tv.setText(MyUtils.getTYString(item.getSpsj()));
                // "Y" checks rb_yes and "N" checks rb_no; any other non-empty value sets neither
                // button.
                if ("Y".equals(item.getSftg())) {
                    ((ItemViewHolder) holder).rb_yes.setChecked(true);
                } else if ("N".equals(item.getSftg())) {
                    ((ItemViewHolder) holder).rb_no.setChecked(true);
                }
                ((ItemViewHolder) holder).shyj_edt.setText(MyUtils.getTYString(item.getSpyj()));
            }

        }

    }

    @Override
    protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sh, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(view);
    }

    class ItemViewHolder extends MyViewHolder {
        TextView mc_tv;
        TextView sj_tv;
        RadioButton rb_yes;
        RadioButton rb_no;
        EditText shyj_edt;
        LinearLayout sphj_ll;

        public ItemViewHolder(View view) {
            super(view, mListener, mLongClickListener);
            mc_tv = (TextView) view.findViewById(R.id.mc_tv);
            sj_tv = (TextView) view.findViewById(R.id.sj_tv);
            rb_yes = (RadioButton) view.findViewById(R.id.rb_yes);
            rb_no = (RadioButton) view.findViewById(R.id.rb_no);
            shyj_edt = (EditText) view.findViewById(R.id.shyj_edt);
            sphj_ll = (LinearLayout) view.findViewById(R.id.sphj_ll);

        }
    }
}
