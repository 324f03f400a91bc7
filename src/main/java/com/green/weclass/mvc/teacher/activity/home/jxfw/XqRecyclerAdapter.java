/*
 * Fills one term row of a teaching plan's detail screen and nests that term's course list inside
 * it. Each bind shows the school year and term, then gets a fresh KcRecyclerAdapter over the
 * term's course beans from ZhxyZyjxjhDescActivity.getKCAdapter. It sets that adapter on the row's
 * inner RecyclerView with its footer turned off.
 */
package com.green.weclass.mvc.teacher.activity.home.jxfw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ZhxyXqBean;
import com.green.weclass.other.utils.MyUtils;

import java.util.List;

class XqRecyclerAdapter extends BaseRecyclerAdapter {
    /**
     * Used to reach getKCAdapter, which builds each nested course list.
     */
    final ZhxyZyjxjhDescActivity descActivity;

    XqRecyclerAdapter(ZhxyZyjxjhDescActivity descActivity, List dataList, Context context) {
        super(dataList, context);
        this.descActivity = descActivity;
    }

    @Override
    protected void onMyBindViewHolder(MyViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ZhxyXqBean bean = (ZhxyXqBean) getItem(position);
            ItemViewHolder viewholder = ((ItemViewHolder) holder);
            // The two values are joined straight after each other, with no space or separator
            // between them.
            viewholder.xq_tv.setText(bean.getXn() + bean.getXq());
            // The inner list is set up and given a new adapter on every bind, so a recycled row
            // shows the courses of the bean it is now bound to, not those of its earlier bean.
            MyUtils.setRecyclerView(mContext, viewholder.allkc_rv, 1);
            BaseRecyclerAdapter adapter = descActivity.getKCAdapter(bean.getMx());
            adapter.setShowFoot(false);
            viewholder.allkc_rv.setAdapter(adapter);
        }
    }

    @Override
    protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxyjxjh_xq_layout, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(view);
    }


    class ItemViewHolder extends MyViewHolder {
        TextView xq_tv;
        RecyclerView allkc_rv;


        public ItemViewHolder(View view) {
            super(view, XqRecyclerAdapter.this.mListener, XqRecyclerAdapter.this.mLongClickListener);
            xq_tv = (TextView) view.findViewById(R.id.xq_tv);
            allkc_rv = (RecyclerView) view.findViewById(R.id.allkc_rv);
        }
    }
}
