/*
 * Feeds a RecyclerView list of workflow items, each a ZhxyZxfwWdgzBeanOA, through
 * BaseRecyclerAdapter, with one of six row layouts picked by the type string given at
 * construction. onMyCreateViewHolder turns a type from "0" to "5" into a layout and a matching
 * inner holder class. onMyBindViewHolder then finds which holder it was given by instanceof and
 * copies that row's bean fields into the holder's TextViews. Since type is fixed per adapter,
 * every row of one adapter uses the same layout and holder. The status field goes through
 * getZTString so known codes show as Chinese labels, and every value passes through
 * MyUtils.getTYString before setText.
 */
package com.green.weclass.mvc.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ZhxyZxfwWdgzBeanOA;
import com.green.weclass.other.utils.MyUtils;

import java.util.List;

/**
 * 工单列表适配器
 */

public class ListOfZhxyZxfwWdgzAdapterOA extends BaseRecyclerAdapter {

    /**
     * List kind chosen by the caller, "0" to "5"; it decides both the layout inflated and, through
     * the holder class, which bind branch runs, and nothing here changes it after construction.
     */
    private String type;

    /**
     * Hands the list and context to BaseRecyclerAdapter, whose getItem later reads the list by
     * position; type is stored for onMyCreateViewHolder.
     */
    public ListOfZhxyZxfwWdgzAdapterOA(List<ZhxyZxfwWdgzBeanOA> list, Context context, String type) {
        super(list, context);
        this.type = type;
    }

    /**
     * viewType is not used; the branch depends only on the type field.
     */
    @Override
    protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        // Each branch inflates with no parent, so the root's own layout_width and layout_height
        // are not applied; each then sets MATCH_PARENT width and WRAP_CONTENT height by hand so
        // rows fill the list's width.
        if ("0".equals(type)) {//待办
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxyzxfwdbgz_item, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new DotheItemViewHolder(view);
        }else if ("1".equals(type)) {//办结
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxyzxfwbjgz_item, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new CompletionItemViewHolder(view);
        }else if ("2".equals(type)) {//关注
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxyzxfwgzgz_item, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FocusonItemViewHolder(view);
        }else if ("3".equals(type)) {//挂起
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxyzxfwgqgz_item, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new HangupItemViewHolder(view);
        }else if ("4".equals(type)) {//委托
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxyzxfwwtgz_item, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new CommissionedItemViewHolder(view);
        }else if ("5".equals(type)) {//全部
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxyzxfwwdgz_item, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new AllItemViewHolder(view);
        }else {
            // Any type outside "0" to "5", including null, makes this return null, so no holder is
            // built for such an adapter.
            return null;
        }
    }

    /**
     * Picks the branch by the holder's runtime class rather than by type, and a holder of any
     * other class is left untouched. The bean is read with getItem(position) and cast, so the list
     * must hold ZhxyZxfwWdgzBeanOA items.
     */
    @Override
    protected void onMyBindViewHolder(MyViewHolder holder, int position) {
        if (holder instanceof DotheItemViewHolder) {//待办
            ZhxyZxfwWdgzBeanOA zhxyZxfwWdgzBeanOA = (ZhxyZxfwWdgzBeanOA) getItem(position);
            DotheItemViewHolder dotheItemViewHolder = (DotheItemViewHolder) holder;
            dotheItemViewHolder.lsh.setText(MyUtils.getTYString(zhxyZxfwWdgzBeanOA.getPid()));
            dotheItemViewHolder.gzmc.setText(MyUtils.getTYString(zhxyZxfwWdgzBeanOA.getDefName()));
            dotheItemViewHolder.jbbz.setText(MyUtils.getTYString(zhxyZxfwWdgzBeanOA.getName()));
            dotheItemViewHolder.fqr.setText(MyUtils.getTYString(zhxyZxfwWdgzBeanOA.getRealName()));
            dotheItemViewHolder.zt.setText(MyUtils.getTYString(getZTString(zhxyZxfwWdgzBeanOA.getStatus())));
            dotheItemViewHolder.ddsj.setText(MyUtils.getTYString(zhxyZxfwWdgzBeanOA.getCreateTime()));
        }else if (holder instanceof CompletionItemViewHolder) {//办结
            ZhxyZxfwWdgzBeanOA zhxyZxfwWdgzBeanOA = (ZhxyZxfwWdgzBeanOA) getItem(position);
            CompletionItemViewHolder completionItemViewHolder = (CompletionItemViewHolder) holder;
            completionItemViewHolder.lsh.setText(MyUtils.getTYString(zhxyZxfwWdgzBeanOA.getPid()));
            completionItemViewHolder.gzmc.setText(MyUtils.getTYString(zhxyZxfwWdgzBeanOA.getDefName()));
            completionItemViewHolder.jbbz.setText(MyUtils.getTYString(zhxyZxfwWdgzBeanOA.getName()));
            completionItemViewHolder.fqr.setText(MyUtils.getTYString(zhxyZxfwWdgzBeanOA.getRealName()));
            completionItemViewHolder.zt.setText(MyUtils.getTYString(getZTString(zhxyZxfwWdgzBeanOA.getStatus())));
            // The completed row shows getTask_end_time as its completion time, where the to-do row
            // shows getCreateTime as its arrival time.
            completionItemViewHolder.bjsj.setText(MyUtils.getTYString(zhxyZxfwWdgzBeanOA.getTask_end_time()));
        }else if (holder instanceof FocusonItemViewHolder) {//关注
            ZhxyZxfwWdgzBeanOA zhxyZxfwWdgzBeanOA = (ZhxyZxfwWdgzBeanOA) getItem(position);
            FocusonItemViewHolder focusonItemViewHolder = (FocusonItemViewHolder) holder;
            // The focus row has no step or initiator field, so only serial number, work name,
            // status and arrival time are filled.
            focusonItemViewHolder.lsh.setText(MyUtils.getTYString(zhxyZxfwWdgzBeanOA.getPid()));
            focusonItemViewHolder.gzmc.setText(MyUtils.getTYString(zhxyZxfwWdgzBeanOA.getDefName()));
            focusonItemViewHolder.zt.setText(MyUtils.getTYString(getZTString(zhxyZxfwWdgzBeanOA.getStatus())));
            focusonItemViewHolder.ddsj.setText(MyUtils.getTYString(zhxyZxfwWdgzBeanOA.getCreateTime()));
        }else if (holder instanceof HangupItemViewHolder) {//挂起
            ZhxyZxfwWdgzBeanOA zhxyZxfwWdgzBeanOA = (ZhxyZxfwWdgzBeanOA) getItem(position);
            HangupItemViewHolder hangupItemViewHolder = (HangupItemViewHolder) holder;
            hangupItemViewHolder.lsh.setText(MyUtils.getTYString(zhxyZxfwWdgzBeanOA.getPid()));
            hangupItemViewHolder.gzmc.setText(MyUtils.getTYString(zhxyZxfwWdgzBeanOA.getDefName()));
            // Hung-up rows take the step from getJbbz, not from getName as the to-do and completed
            // rows do, and also fill the cancel-hang-up time from getQxgqsj.
            hangupItemViewHolder.jbbz.setText(MyUtils.getTYString(zhxyZxfwWdgzBeanOA.getJbbz()));
            hangupItemViewHolder.fqr.setText(MyUtils.getTYString(zhxyZxfwWdgzBeanOA.getRealName()));
            hangupItemViewHolder.qxgqsj.setText(MyUtils.getTYString(zhxyZxfwWdgzBeanOA.getQxgqsj()));
            hangupItemViewHolder.zt.setText(MyUtils.getTYString(getZTString(zhxyZxfwWdgzBeanOA.getStatus())));
            hangupItemViewHolder.ddsj.setText(MyUtils.getTYString(zhxyZxfwWdgzBeanOA.getCreateTime()));
        }else if (holder instanceof CommissionedItemViewHolder) {//委托
            ZhxyZxfwWdgzBeanOA zhxyZxfwWdgzBeanOA = (ZhxyZxfwWdgzBeanOA) getItem(position);
            CommissionedItemViewHolder commissionedItemViewHolder = (CommissionedItemViewHolder) holder;
            // Delegated rows read the serial number from getProcInstId and the work name from
            // getPdname instead of getPid and getDefName, and the delegated step from getWtbz; no
            // time field is set.
            commissionedItemViewHolder.lsh.setText(MyUtils.getTYString(zhxyZxfwWdgzBeanOA.getProcInstId()));
            commissionedItemViewHolder.gzmc.setText(MyUtils.getTYString(zhxyZxfwWdgzBeanOA.getPdname()));
            commissionedItemViewHolder.wwtdbz.setText(MyUtils.getTYString(zhxyZxfwWdgzBeanOA.getWtbz()));
            commissionedItemViewHolder.fqr.setText(MyUtils.getTYString(zhxyZxfwWdgzBeanOA.getRealName()));
            commissionedItemViewHolder.zt.setText(MyUtils.getTYString(getZTString(zhxyZxfwWdgzBeanOA.getStatus())));
        }else if (holder instanceof AllItemViewHolder) {//全部
            ZhxyZxfwWdgzBeanOA zhxyZxfwWdgzBeanOA = (ZhxyZxfwWdgzBeanOA) getItem(position);
            AllItemViewHolder allItemViewHolder = (AllItemViewHolder) holder;
            allItemViewHolder.lsh.setText(MyUtils.getTYString(zhxyZxfwWdgzBeanOA.getPid()));
            allItemViewHolder.gzmc.setText(MyUtils.getTYString(zhxyZxfwWdgzBeanOA.getDefName()));
            // Like the hung-up row, this row takes its step from getJbbz rather than getName.
            allItemViewHolder.jbbz.setText(MyUtils.getTYString(zhxyZxfwWdgzBeanOA.getJbbz()));
            allItemViewHolder.fqr.setText(MyUtils.getTYString(zhxyZxfwWdgzBeanOA.getRealName()));
            allItemViewHolder.zt.setText(MyUtils.getTYString(getZTString(zhxyZxfwWdgzBeanOA.getStatus())));
            allItemViewHolder.lclx.setText(MyUtils.getTYString(zhxyZxfwWdgzBeanOA.getCreateTime()));
        }
    }

    /**
     * Holder for the to-do layout. As an inner class it passes the adapter's mListener and
     * mLongClickListener, as they are when the holder is built, up to MyViewHolder. It then caches
     * its TextViews by id so binding needs no further lookups.
     */
    class DotheItemViewHolder extends MyViewHolder {

        TextView lsh;     //流水号
        TextView gzmc;    //工作名称
        TextView jbbz;    //经办步骤
        TextView fqr;     //发起人
        TextView zt;      //状态
        TextView ddsj;    //到达时间

        public DotheItemViewHolder(View itemView) {
            super(itemView, mListener, mLongClickListener);

            lsh = (TextView) itemView.findViewById(R.id.lsh);
            gzmc = (TextView) itemView.findViewById(R.id.gzmc);
            jbbz = (TextView) itemView.findViewById(R.id.jbbz);
            fqr = (TextView) itemView.findViewById(R.id.fqr);
            zt = (TextView) itemView.findViewById(R.id.zt);
            ddsj = (TextView) itemView.findViewById(R.id.ddsj);
        }

    }

    /**
     * Holder for the completed layout; bjsj holds the completion time in place of the arrival
     * time.
     */
    class CompletionItemViewHolder extends MyViewHolder {

        TextView lsh;     //流水号
        TextView gzmc;    //工作名称
        TextView jbbz;    //经办步骤
        TextView fqr;     //发起人
        TextView bjsj;    //办结时间
        TextView zt;      //状态

        public CompletionItemViewHolder(View itemView) {
            super(itemView, mListener, mLongClickListener);

            lsh = (TextView) itemView.findViewById(R.id.lsh);
            gzmc = (TextView) itemView.findViewById(R.id.gzmc);
            jbbz = (TextView) itemView.findViewById(R.id.jbbz);
            fqr = (TextView) itemView.findViewById(R.id.fqr);
            bjsj = (TextView) itemView.findViewById(R.id.bjsj);
            zt = (TextView) itemView.findViewById(R.id.zt);
        }

    }

    /**
     * Holder for the focus layout, the smallest one, with four fields.
     */
    class FocusonItemViewHolder extends MyViewHolder {

        TextView lsh;     //流水号
        TextView gzmc;    //工作名称
        TextView zt;      //状态
        TextView ddsj;    //到达时间

        public FocusonItemViewHolder(View itemView) {
            super(itemView, mListener, mLongClickListener);

            lsh = (TextView) itemView.findViewById(R.id.lsh);
            gzmc = (TextView) itemView.findViewById(R.id.gzmc);
            zt = (TextView) itemView.findViewById(R.id.zt);
            ddsj = (TextView) itemView.findViewById(R.id.ddsj);
        }

    }

    /**
     * Holder for the hung-up layout; qxgqsj holds the cancel-hang-up time on top of the to-do
     * fields.
     */
    class HangupItemViewHolder extends MyViewHolder {

        TextView lsh;      //流水号
        TextView gzmc;     //工作名称
        TextView jbbz;     //经办步骤
        TextView fqr;      //发起人
        TextView ddsj;     //到达时间
        TextView qxgqsj;   //取消挂起时间
        TextView zt;       //状态

        public HangupItemViewHolder(View itemView) {
            super(itemView, mListener, mLongClickListener);

            lsh = (TextView) itemView.findViewById(R.id.lsh);
            gzmc = (TextView) itemView.findViewById(R.id.gzmc);
            jbbz = (TextView) itemView.findViewById(R.id.jbbz);
            fqr = (TextView) itemView.findViewById(R.id.fqr);
            ddsj = (TextView) itemView.findViewById(R.id.ddsj);
            qxgqsj = (TextView) itemView.findViewById(R.id.qxgqsj);
            zt = (TextView) itemView.findViewById(R.id.zt);
        }

    }

    /**
     * Holder for the delegated layout; wwtdbz stands where the other layouts have jbbz, and there
     * is no time field.
     */
    class CommissionedItemViewHolder extends MyViewHolder {

        TextView lsh;      //流水号
        TextView gzmc;     //工作名称
        TextView wwtdbz;   //委托步骤
        TextView fqr;      //发起人
        TextView zt;       //状态

        public CommissionedItemViewHolder(View itemView) {
            super(itemView, mListener, mLongClickListener);

            lsh = (TextView) itemView.findViewById(R.id.lsh);
            gzmc = (TextView) itemView.findViewById(R.id.gzmc);
            wwtdbz = (TextView) itemView.findViewById(R.id.wwtdbz);
            fqr = (TextView) itemView.findViewById(R.id.fqr);
            zt = (TextView) itemView.findViewById(R.id.zt);
        }

    }

    /**
     * Holder for the all layout; lclx is the one field that no other layout has.
     */
    class AllItemViewHolder extends MyViewHolder {

        TextView lsh;     //流水号
        TextView gzmc;    //工作名称
        TextView jbbz;    //经办步骤
        TextView fqr;     //发起人
        TextView zt;      //状态
        TextView lclx;    //流程类型

        public AllItemViewHolder(View itemView) {
            super(itemView, mListener, mLongClickListener);

            lsh = (TextView) itemView.findViewById(R.id.lsh);
            gzmc = (TextView) itemView.findViewById(R.id.gzmc);
            jbbz = (TextView) itemView.findViewById(R.id.jbbz);
            fqr = (TextView) itemView.findViewById(R.id.fqr);
            zt = (TextView) itemView.findViewById(R.id.zt);
            lclx = (TextView) itemView.findViewById(R.id.lclx);
        }

    }

    private String getZTString(String status){
        if("todo".equals(status)){
            return "待办";
        }else if("claim ".equals(status)){
            return "待签收";
        }else{
            return status;
        }
    }

}
