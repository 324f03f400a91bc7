/*
 * Binds ZhxyKjxmjfBean records into RecyclerView rows in one of two layouts, chosen by the owning
 * ZhxyZxfwXmjfFragment's type string. onMyCreateViewHolder reads fragment.type on every call and
 * returns the matching holder: list_of_zhxykjxmjf_item for "0", list_of_zhxykjxmjf2_item for "1".
 * onMyBindViewHolder then dispatches on the holder's class rather than on type, so each row is
 * filled only with the bean fields its layout has. The fragment must hold its type before the
 * first row is created.
 */
package com.green.weclass.mvc.teacher.activity.home.jxfw.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ZhxyKjxmjfBean;
import com.green.weclass.other.utils.MyUtils;

import java.util.List;

class ZhxyZxfwXmjfAdapter extends BaseRecyclerAdapter{

    /**
     * Kept so view creation can read the fragment's current type; the adapter stores no type of
     * its own.
     */
    private final ZhxyZxfwXmjfFragment fragment;

    ZhxyZxfwXmjfAdapter(ZhxyZxfwXmjfFragment zhxyZxfwXmjfFragment,List list, Context context) {
        super(list, context);
        fragment = zhxyZxfwXmjfFragment;
    }

    @Override
    protected void onMyBindViewHolder(MyViewHolder holder, int position) {
        // Both branches cast the item to ZhxyKjxmjfBean, so the list passed to the constructor
        // must hold only that bean type.
        if(holder instanceof projectExpenditureViewHolder){//经费开支的类型
            ZhxyKjxmjfBean bean = (ZhxyKjxmjfBean)getItem(position);
            projectExpenditureViewHolder vh = (projectExpenditureViewHolder)holder;
            vh.xmmc.setText(MyUtils.getTYString(bean.getXmmc()));
            vh.zcje.setText(MyUtils.getTYString(bean.getZcje()));
            vh.fzr.setText(MyUtils.getTYString(bean.getFzr()));
            vh.cdbm.setText(MyUtils.getTYString(bean.getCdbm()));
            vh.sfdybxd.setText(MyUtils.getTYString(bean.getSfdybxd()));
            vh.zcsj.setText(MyUtils.getTYString(bean.getZcsj()));
        }else if(holder instanceof projectBudgetToAccountViewHolder){//预算结转的类型
            ZhxyKjxmjfBean bean = (ZhxyKjxmjfBean)getItem(position);
            projectBudgetToAccountViewHolder vh = (projectBudgetToAccountViewHolder)holder;
            vh.xmmc.setText(MyUtils.getTYString(bean.getXmmc()));
            vh.htzjf.setText(MyUtils.getTYString(bean.getHtzjf()));
            vh.dzje.setText(MyUtils.getTYString(bean.getDzje()));
            vh.fzr.setText(MyUtils.getTYString(bean.getFzr()));
            vh.cdbm.setText(MyUtils.getTYString(bean.getCdbm()));
            vh.sfxd.setText(MyUtils.getTYString(bean.getSfxd()));
            vh.xdsj.setText(MyUtils.getTYString(bean.getXdsj()));
        }
    }

    @Override
    protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        // Comparing with "0".equals lets a null type fall through to the null return instead of
        // throwing.
        if("0".equals(fragment.type)){//经费开支的类型
            // Inflating with a null parent drops the root layout parameters from the XML, so full
            // width and content height are set explicitly on the next line.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxykjxmjf_item, null);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new projectExpenditureViewHolder(itemView);
        }else if("1".equals(fragment.type)){//预算结转的类型
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxykjxmjf2_item, null);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new projectBudgetToAccountViewHolder(itemView);
        }
        return null;
    }

    /**
     * Holder for the "0" layout; looks up its six TextViews once at construction so binding only
     * sets text.
     */
    class projectExpenditureViewHolder extends MyViewHolder {
        TextView xmmc;
        TextView zcje;
        TextView fzr;
        TextView cdbm;
        TextView sfdybxd;
        TextView zcsj;
        public projectExpenditureViewHolder(View v) {
            // Hands the click and long-click listeners inherited from BaseRecyclerAdapter to
            // MyViewHolder.
            super(v, mListener, mLongClickListener);
            xmmc = v.findViewById(R.id.xmmc);
            zcje = v.findViewById(R.id.zcje);
            fzr = v.findViewById(R.id.fzr);
            cdbm = v.findViewById(R.id.cdbm);
            sfdybxd = v.findViewById(R.id.sfdybxd);
            zcsj = v.findViewById(R.id.zcsj);
        }
    }
    /**
     * Holder for the "1" layout; compared with the other holder it adds htzjf and dzje, and uses
     * sfxd and xdsj in place of sfdybxd and zcsj.
     */
    class projectBudgetToAccountViewHolder extends MyViewHolder {
        TextView xmmc;
        TextView htzjf;
        TextView dzje;
        TextView fzr;
        TextView cdbm;
        TextView sfxd;
        TextView xdsj;
        public projectBudgetToAccountViewHolder(View v) {
            super(v, mListener, mLongClickListener);
            xmmc = v.findViewById(R.id.xmmc);
            htzjf = v.findViewById(R.id.htzjf);
            dzje = v.findViewById(R.id.dzje);
            fzr = v.findViewById(R.id.fzr);
            cdbm = v.findViewById(R.id.cdbm);
            sfxd = v.findViewById(R.id.sfxd);
            xdsj = v.findViewById(R.id.xdsj);
        }
    }
}
