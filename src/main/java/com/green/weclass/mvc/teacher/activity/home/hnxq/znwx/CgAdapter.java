/*
 * Renders the purchase rows of the repair screen from ZhxyZnwxCgBean entries in one of two forms.
 * An entry flagged isAdd shows only the add row. Every other entry shows its item name, quantity
 * and model in ExpandTvTv fields, together with the swipe background and arrow. The activity's
 * swipe handling on cgRv acts on the rowFG, rowBG and arrows_iv views of this layout. The tag on
 * zhxy_cg_ll records which form a row was bound in: 0 for the add row, 1 for an item.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.znwx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ZhxyZnwxCgBean;
import com.green.weclass.other.cusView.ExpandTvTv;

import java.util.List;

/**
 * @Package: com.green.weclass.mvc.teacher.activity.home.hnxq.znwx
 * @ClassName: CgAdapter
 * @Description: 采购的适配器
 */
 class CgAdapter extends BaseRecyclerAdapter {
    private final ZhxyZnwxEditActivity activity;
    CgAdapter(ZhxyZnwxEditActivity activity, List listItem, Context context) {
        super(listItem, context);
        this.activity = activity;
    }

    @Override
    protected void onMyBindViewHolder(MyViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // The background, tag and arrow are first reset to the add-row state because a
            // recycled holder may still carry an item row's state; the else branch below turns
            // them back on only for real items.
            final ZhxyZnwxCgBean bean = (ZhxyZnwxCgBean) getItem(position);
            ((ItemViewHolder) holder).rowBG.setVisibility(View.INVISIBLE);
            ((ItemViewHolder) holder).zhxy_cg_ll.setTag(0);
            ((ItemViewHolder) holder).arrows_iv.setVisibility(View.INVISIBLE);
            // Add row: only add_cg_ll is visible, so the row has no swipe background or arrow to
            // act on.
            if (bean.isAdd()){
                ((ItemViewHolder) holder).add_cg_ll.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).cg_ll.setVisibility(View.GONE);
                ((ItemViewHolder) holder).cg_view.setVisibility(View.GONE);
            }else{
                ((ItemViewHolder) holder).rowBG.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).arrows_iv.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).zhxy_cg_ll.setTag(1);
                ((ItemViewHolder) holder).add_cg_ll.setVisibility(View.GONE);
                ((ItemViewHolder) holder).cg_ll.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).cg_view.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).cgwpmc_etv.setRightText(bean.getWpmc());
                ((ItemViewHolder) holder).cgwpsl_etv.setRightText(bean.getCgsl());
                ((ItemViewHolder) holder).cgwpxh_etv.setRightText(bean.getWpxh());
            }
        }
    }


    @Override
    protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        // 跟具体的布局文件关联
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_cg_item, null);
        // Inflating with a null parent drops the layout root's own layout parameters, so full
        // width and content height are set here explicitly.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return new ItemViewHolder(view);
    }

    class ItemViewHolder extends MyViewHolder {
        LinearLayout zhxy_cg_ll;
        LinearLayout rowBG;
        ImageView arrows_iv;
        ExpandTvTv cgwpmc_etv;
        ExpandTvTv cgwpsl_etv;
        ExpandTvTv cgwpxh_etv;
        LinearLayout add_cg_ll;
        LinearLayout cg_ll;
        View cg_view;
        public ItemViewHolder(View view) {
            // Hands the base adapter's mListener and mLongClickListener to MyViewHolder; the views
            // below are looked up once per holder and reused on every bind.
            super(view, mListener, mLongClickListener);
            zhxy_cg_ll = view.findViewById(R.id.zhxy_cg_ll);
            rowBG = view.findViewById(R.id.rowBG);
            arrows_iv = view.findViewById(R.id.arrows_iv);
            cgwpmc_etv = view.findViewById(R.id.cgwpmc_etv);
            cgwpsl_etv = view.findViewById(R.id.cgwpsl_etv);
            cgwpxh_etv = view.findViewById(R.id.cgwpxh_etv);
            add_cg_ll = view.findViewById(R.id.add_cg_ll);
            cg_ll = view.findViewById(R.id.cg_ll);
            cg_view = view.findViewById(R.id.cg_view);
        }

    }

}
