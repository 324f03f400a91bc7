/*
 * Renders the consumables of the work order from ZhxyHcBean entries, each row showing the name and
 * the quantity in ExpandTvEt fields whose right side cannot be edited directly. The quantity
 * field's click listener writes the chosen value back into the bean's sysl, which the activity
 * later reads when it builds the consumables string it submits.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.znwx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ZhxyHcBean;
import com.green.weclass.other.cusView.ExpandTvEt;

import java.util.List;

/**
 * @Package: com.green.weclass.mvc.teacher.activity.home.hnxq.znwx
 * @ClassName: HcAdapter
 * @Description: 耗材的适配器
 */
 class HcAdapter extends BaseRecyclerAdapter {
    private final ZhxyZnwxEditActivity activity;
    HcAdapter(ZhxyZnwxEditActivity activity, List listItem, Context context) {
        super(listItem, context);
        this.activity = activity;
    }


    @Override
    protected void onMyBindViewHolder(MyViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            final ZhxyHcBean bean = (ZhxyHcBean) getItem(position);
            ((ItemViewHolder) holder).hcmc_ete.setRightText(bean.getMc());
            ((ItemViewHolder) holder).hcmc_ete.setRightEnable(false);
            // The quantity cap is getLysl parsed as an integer; if parsing throws, for example on
            // a non-numeric or null value, the exception is swallowed and the field keeps whatever
            // limit it already had.
            try {
                ((ItemViewHolder) holder).hcsl_ete.setMaxCount(Integer.parseInt(bean.getLysl()));
            }catch (Exception e){

            }
            ((ItemViewHolder) holder).hcsl_ete.setRightText(bean.getLysl());
            ((ItemViewHolder) holder).hcsl_ete.setRightEnable(false);
            ((ItemViewHolder) holder).hcsl_ete.setRightOOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the clicked view's tag, unboxed as an int, as a decimal string in
                    // sysl; a tag of 2 makes sysl "2".
                    bean.setSysl((int)v.getTag()+"");
                }
            });
        }
    }


    @Override
    protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        // 跟具体的布局文件关联
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_hc_item, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return new ItemViewHolder(view);
    }

    class ItemViewHolder extends MyViewHolder {
        ExpandTvEt hcmc_ete;
        ExpandTvEt hcsl_ete;
        LinearLayout add_hc_ll;
        public ItemViewHolder(View view) {
            super(view, mListener, mLongClickListener);
            hcmc_ete = view.findViewById(R.id.hcmc_ete);
            hcsl_ete = view.findViewById(R.id.hcsl_ete);
            add_hc_ll = view.findViewById(R.id.add_hc_ll);
        }

    }
}
