/*
 * Shows one kind of record per adapter instance in a RecyclerView list. The type string given at
 * construction picks, in onMyCreateViewHolder, which of eight item layouts is inflated and which
 * inner view holder wraps it. onMyBindViewHolder then dispatches on that holder's class and copies
 * the matching getters of ZhxyKycgWdlwBean into its TextViews, passing each value through
 * MyUtils.getTYString first. Each holder looks up its TextViews once, in its constructor, and
 * hands the click and long-click listeners inherited from BaseRecyclerAdapter to MyViewHolder, so
 * rows of every layout react to taps through the same listeners.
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
import com.green.weclass.mvc.teacher.bean.ZhxyKycgWdlwBean;
import com.green.weclass.other.utils.MyUtils;

import java.util.List;

/**
 * One bean class serves all eight layouts, each reading a different subset of its getters; ssdw is
 * the only field bound in every one of them.
 */
public class ListOfZhxyKycgWdlwAdapter extends BaseRecyclerAdapter {
    /**
     * Set once in the constructor and never reassigned here, so every row of one adapter gets the
     * same layout; it is compared as a string against "0" to "7", so "3" matches but " 3" or "03"
     * does not.
     */
    private String type;

    /**
     * The list and context go to BaseRecyclerAdapter, and rows are later bound from its getItem;
     * type is kept for onMyCreateViewHolder.
     */
    public ListOfZhxyKycgWdlwAdapter(List<ZhxyKycgWdlwBean> mList, Context context, String type) {
        super(mList, context);
        this.type = type;
    }

    /**
     * The viewType argument i is not consulted: the layout depends on the type field alone. Every
     * branch repeats the same three steps: inflate the layout, give it full-width, content-height
     * params, and wrap it in the matching holder.
     */
    @Override
    protected MyViewHolder onMyCreateViewHolder(ViewGroup viewGroup, int i) {
        if ("0".equals(type)) {
            // Inflating with a null root drops the layout_width and layout_height declared on the
            // layout's root element, which is why explicit params are set just below; without them
            // the row would not be told to fill the list's width.
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_of_zhxykycgwdlw_item, null);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // MATCH_PARENT width spans the row across the list, while WRAP_CONTENT height lets
            // each row grow with its text.
            itemView.setLayoutParams(layoutParams);
            return new WdlwItemViewHolder(itemView);
        } else if ("1".equals(type)) {
            // Type "1" pairs the kyzz layout with KyzzItemViewHolder; the holder class chosen here
            // is what later selects the binding branch.
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_of_zhxykycgkyzz_item, null);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(layoutParams);
            return new KyzzItemViewHolder(itemView);
        } else if ("2".equals(type)) {
            // Type "2" pairs the kyzl layout with KyzlItemViewHolder.
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_of_zhxykycgkyzl_item, null);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(layoutParams);
            return new KyzlItemViewHolder(itemView);
        } else if ("3".equals(type)) {
            // Type "3" pairs the hjqk layout with HjqkItemViewHolder, which, like the type "0"
            // holder, carries nine fields, the most of any layout.
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_of_zhxykycghjqk_item, null);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(layoutParams);
            return new HjqkItemViewHolder(itemView);
        } else if ("4".equals(type)) {
            // Type "4" pairs the rjzzq layout with RjzzqItemViewHolder.
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_of_zhxykycgrjzzq_item, null);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(layoutParams);
            return new RjzzqItemViewHolder(itemView);
        } else if ("5".equals(type)) {
            // Type "5" pairs the yjbg layout with YjbgItemViewHolder.
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_of_zhxykycgyjbg_item, null);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(layoutParams);
            return new YjbgItemViewHolder(itemView);
        } else if ("6".equals(type)) {
            // Type "6" pairs the cgjd layout with CgjdItemViewHolder.
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_of_zhxykycgcgjd_item, null);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(layoutParams);
            return new CgjdItemViewHolder(itemView);
        } else if ("7".equals(type)) {
            // Type "7" pairs the yszp layout with YszpItemViewHolder.
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_of_zhxykycgyszp_item, null);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(layoutParams);
            return new YszpItemViewHolder(itemView);
        }
        return null;

    }

    /**
     * Dispatches on the holder's runtime class rather than on type, so binding always matches the
     * holder onMyCreateViewHolder built. For example, with type "2" the row at position 4 holds a
     * KyzlItemViewHolder, so the third branch runs and fills zlmc, ssdw, zlfmr, zlh, zllx, sqgbr,
     * bxpm and zt from getItem(4).
     */
    @Override
    protected void onMyBindViewHolder(MyViewHolder myViewHolder, int i) {
        if (myViewHolder instanceof WdlwItemViewHolder) {
            // getItem is inherited; the cast holds as long as the list passed to the constructor
            // holds only ZhxyKycgWdlwBean objects, which its List<ZhxyKycgWdlwBean> parameter type
            // enforces at compile time.
            ZhxyKycgWdlwBean bean = (ZhxyKycgWdlwBean) getItem(i);
            WdlwItemViewHolder holder = (WdlwItemViewHolder) myViewHolder;
            holder.lwlx.setText(MyUtils.getTYString(bean.getLwlx()));
            holder.ssdw.setText(MyUtils.getTYString(bean.getSsdw()));
            holder.syzz.setText(MyUtils.getTYString(bean.getSyzz()));
            holder.kwmc.setText(MyUtils.getTYString(bean.getKwmc()));
            holder.kwjb.setText(MyUtils.getTYString(bean.getKwjb()));
            // fbrq is also read by the yszp branch, so one bean getter feeds two layouts.
            holder.fbrq.setText(MyUtils.getTYString(bean.getFbrq()));
            // bxpm is bound only for the wdlw, kyzz and kyzl layouts.
            holder.bxpm.setText(MyUtils.getTYString(bean.getBxpm()));
            holder.zt.setText(MyUtils.getTYString(bean.getZt()));
            holder.lwmc.setText(MyUtils.getTYString(bean.getLwmc()));

        } else if (myViewHolder instanceof KyzzItemViewHolder) {
            ZhxyKycgWdlwBean bean = (ZhxyKycgWdlwBean) getItem(i);
            KyzzItemViewHolder holder = (KyzzItemViewHolder) myViewHolder;
            // syzz, bound just below, appears in the wdlw, kyzz and yjbg layouts only.
            holder.zzmc.setText(MyUtils.getTYString(bean.getZzmc()));
            holder.ssdw.setText(MyUtils.getTYString(bean.getSsdw()));
            holder.syzz.setText(MyUtils.getTYString(bean.getSyzz()));
            holder.zzjb.setText(MyUtils.getTYString(bean.getZzjb()));
            holder.cbrq.setText(MyUtils.getTYString(bean.getCbrq()));
            holder.bxpm.setText(MyUtils.getTYString(bean.getBxpm()));
            holder.zt.setText(MyUtils.getTYString(bean.getZt()));
        } else if (myViewHolder instanceof KyzlItemViewHolder) {
            ZhxyKycgWdlwBean bean = (ZhxyKycgWdlwBean) getItem(i);
            KyzlItemViewHolder holder = (KyzlItemViewHolder) myViewHolder;
            // The kyzl branch binds eight fields, starting with zlmc.
            holder.zlmc.setText(MyUtils.getTYString(bean.getZlmc()));
            holder.ssdw.setText(MyUtils.getTYString(bean.getSsdw()));
            holder.zlfmr.setText(MyUtils.getTYString(bean.getZlfmr()));
            holder.zlh.setText(MyUtils.getTYString(bean.getZlh()));
            holder.zllx.setText(MyUtils.getTYString(bean.getZllx()));
            holder.sqgbr.setText(MyUtils.getTYString(bean.getSqgbr()));
            holder.bxpm.setText(MyUtils.getTYString(bean.getBxpm()));
            holder.zt.setText(MyUtils.getTYString(bean.getZt()));
        } else if (myViewHolder instanceof HjqkItemViewHolder) {
            ZhxyKycgWdlwBean bean = (ZhxyKycgWdlwBean) getItem(i);
            HjqkItemViewHolder holder = (HjqkItemViewHolder) myViewHolder;
            // cgmc is read here and again in the cgjd branch.
            holder.cgmc.setText(MyUtils.getTYString(bean.getCgmc()));
            holder.ssdw.setText(MyUtils.getTYString(bean.getSsdw()));
            holder.jlmc.setText(MyUtils.getTYString(bean.getJlmc()));
            holder.jljb.setText(MyUtils.getTYString(bean.getJljb()));
            holder.zywcry.setText(MyUtils.getTYString(bean.getZywcry()));
            holder.jlrq.setText(MyUtils.getTYString(bean.getJlrq()));
            holder.jldj.setText(MyUtils.getTYString(bean.getJldj()));
            holder.zt.setText(MyUtils.getTYString(bean.getZt()));
            holder.jlnd.setText(MyUtils.getTYString(bean.getJlnd()));

        } else if (myViewHolder instanceof RjzzqItemViewHolder) {
            ZhxyKycgWdlwBean bean = (ZhxyKycgWdlwBean) getItem(i);
            RjzzqItemViewHolder holder = (RjzzqItemViewHolder) myViewHolder;
            // The rjzzq branch binds eight fields, two of them dates read from getSqrq and
            // getFzrq.
            holder.rjmc.setText(MyUtils.getTYString(bean.getRjmc()));
            holder.ssdw.setText(MyUtils.getTYString(bean.getSsdw()));
            holder.kfry.setText(MyUtils.getTYString(bean.getKfry()));
            holder.djh.setText(MyUtils.getTYString(bean.getDjh()));
            holder.qlfw.setText(MyUtils.getTYString(bean.getQlfw()));
            holder.sqrq.setText(MyUtils.getTYString(bean.getSqrq()));
            holder.fzrq.setText(MyUtils.getTYString(bean.getFzrq()));
            holder.zt.setText(MyUtils.getTYString(bean.getZt()));
        } else if (myViewHolder instanceof YjbgItemViewHolder) {
            ZhxyKycgWdlwBean bean = (ZhxyKycgWdlwBean) getItem(i);
            YjbgItemViewHolder holder = (YjbgItemViewHolder) myViewHolder;
            // The yjbg branch binds eight fields, reusing syzz and zt from the other layouts.
            holder.bgmc.setText(MyUtils.getTYString(bean.getBgmc()));
            holder.ssdw.setText(MyUtils.getTYString(bean.getSsdw()));
            holder.syzz.setText(MyUtils.getTYString(bean.getSyzz()));
            holder.bgjb.setText(MyUtils.getTYString(bean.getBgjb()));
            holder.bglx.setText(MyUtils.getTYString(bean.getBglx()));
            holder.tjdw.setText(MyUtils.getTYString(bean.getTjdw()));
            holder.tjrq.setText(MyUtils.getTYString(bean.getTjrq()));
            holder.zt.setText(MyUtils.getTYString(bean.getZt()));
        } else if (myViewHolder instanceof CgjdItemViewHolder) {
            ZhxyKycgWdlwBean bean = (ZhxyKycgWdlwBean) getItem(i);
            CgjdItemViewHolder holder = (CgjdItemViewHolder) myViewHolder;
            holder.cgmc.setText(MyUtils.getTYString(bean.getCgmc()));
            holder.ssdw.setText(MyUtils.getTYString(bean.getSsdw()));
            holder.jdjl.setText(MyUtils.getTYString(bean.getJdjl()));
            // cyry is shared with the yszp branch below.
            holder.cyry.setText(MyUtils.getTYString(bean.getCyry()));
            holder.jdrq.setText(MyUtils.getTYString(bean.getJdrq()));
            holder.jdysdw.setText(MyUtils.getTYString(bean.getJdysdw()));
            holder.zt.setText(MyUtils.getTYString(bean.getZt()));
        } else if (myViewHolder instanceof YszpItemViewHolder) {
            ZhxyKycgWdlwBean bean = (ZhxyKycgWdlwBean) getItem(i);
            YszpItemViewHolder holder = (YszpItemViewHolder) myViewHolder;
            // This branch binds all seven fields that YszpItemViewHolder holds.
            holder.zpmc.setText(MyUtils.getTYString(bean.getZpmc()));
            holder.ssdw.setText(MyUtils.getTYString(bean.getSsdw()));
            holder.hjmc.setText(MyUtils.getTYString(bean.getHjmc()));
            holder.jbjgdj.setText(MyUtils.getTYString(bean.getJbjgdj()));
            holder.cyry.setText(MyUtils.getTYString(bean.getCyry()));
            holder.hjdj.setText(MyUtils.getTYString(bean.getHjdj()));
            holder.fbrq.setText(MyUtils.getTYString(bean.getFbrq()));

        }
    }

    /**
     * An inner (non-static) class, so its constructor can read the enclosing adapter's mListener
     * and mLongClickListener; it receives the listener references current at creation, and this
     * code passes no listener set later to an existing holder.
     */
    class WdlwItemViewHolder extends MyViewHolder {
        TextView lwlx;
        TextView ssdw;
        TextView syzz;
        TextView kwmc;
        TextView kwjb;
        TextView fbrq;
        TextView bxpm;
        TextView zt;
        TextView lwmc;

        public WdlwItemViewHolder(View itemView) {
            super(itemView, mListener, mLongClickListener);
            // findViewById returns null for an id missing from the inflated layout, and
            // onMyBindViewHolder calls setText on every field without a check, so each id looked
            // up here has to exist in list_of_zhxykycgwdlw_item.
            lwlx = itemView.findViewById(R.id.lwlx);
            ssdw = itemView.findViewById(R.id.ssdw);
            syzz = itemView.findViewById(R.id.syzz);
            kwmc = itemView.findViewById(R.id.kwmc);
            kwjb = itemView.findViewById(R.id.kwjb);
            fbrq = itemView.findViewById(R.id.fbrq);
            bxpm = itemView.findViewById(R.id.bxpm);
            zt = itemView.findViewById(R.id.zt);
            lwmc = itemView.findViewById(R.id.lwmc);
        }
    }

    /**
     * Holder for type "1" rows over list_of_zhxykycgkyzz_item; its seven TextViews are exactly the
     * ones the kyzz branch fills.
     */
    class KyzzItemViewHolder extends MyViewHolder {
        TextView ssdw;
        TextView syzz;
        TextView zzmc;
        TextView zzjb;
        TextView cbrq;
        TextView bxpm;
        TextView zt;

        public KyzzItemViewHolder(View itemView) {
            super(itemView, mListener, mLongClickListener);
            ssdw = itemView.findViewById(R.id.ssdw);
            syzz = itemView.findViewById(R.id.syzz);
            zzmc = itemView.findViewById(R.id.zzmc);
            zzjb = itemView.findViewById(R.id.zzjb);
            cbrq = itemView.findViewById(R.id.cbrq);
            bxpm = itemView.findViewById(R.id.bxpm);
            zt = itemView.findViewById(R.id.zt);
        }
    }

    /**
     * Holder for type "2" rows over list_of_zhxykycgkyzl_item, with eight TextViews matched to the
     * kyzl branch.
     */
    class KyzlItemViewHolder extends MyViewHolder {
        TextView zlmc;
        TextView ssdw;
        TextView zlfmr;
        TextView zlh;
        TextView zllx;
        TextView sqgbr;
        TextView bxpm;
        TextView zt;

        public KyzlItemViewHolder(View itemView) {
            super(itemView, mListener, mLongClickListener);
            zlmc = itemView.findViewById(R.id.zlmc);
            ssdw = itemView.findViewById(R.id.ssdw);
            zlfmr = itemView.findViewById(R.id.zlfmr);
            zlh = itemView.findViewById(R.id.zlh);
            zllx = itemView.findViewById(R.id.zllx);
            sqgbr = itemView.findViewById(R.id.sqgbr);
            bxpm = itemView.findViewById(R.id.bxpm);
            zt = itemView.findViewById(R.id.zt);
        }
    }

    /**
     * Holder for type "3" rows over list_of_zhxykycghjqk_item, with nine TextViews matched to the
     * hjqk branch.
     */
    class HjqkItemViewHolder extends MyViewHolder {
        TextView cgmc;
        TextView ssdw;
        TextView jlmc;
        TextView jljb;
        TextView zywcry;
        TextView jlrq;
        TextView jldj;
        TextView zt;
        TextView jlnd;

        public HjqkItemViewHolder(View itemView) {
            super(itemView, mListener, mLongClickListener);
            cgmc = itemView.findViewById(R.id.cgmc);
            ssdw = itemView.findViewById(R.id.ssdw);
            jlmc = itemView.findViewById(R.id.jlmc);
            jljb = itemView.findViewById(R.id.jljb);
            zywcry = itemView.findViewById(R.id.zywcry);
            jlrq = itemView.findViewById(R.id.jlrq);
            jldj = itemView.findViewById(R.id.jldj);
            zt = itemView.findViewById(R.id.zt);
            jlnd = itemView.findViewById(R.id.jlnd);
        }
    }

    /**
     * Holder for type "4" rows over list_of_zhxykycgrjzzq_item, with eight TextViews matched to
     * the rjzzq branch.
     */
    class RjzzqItemViewHolder extends MyViewHolder {
        TextView rjmc;
        TextView ssdw;
        TextView kfry;
        TextView djh;
        TextView qlfw;
        TextView sqrq;
        TextView fzrq;
        TextView zt;


        public RjzzqItemViewHolder(View itemView) {
            super(itemView, mListener, mLongClickListener);
            rjmc = itemView.findViewById(R.id.rjmc);
            ssdw = itemView.findViewById(R.id.ssdw);
            kfry = itemView.findViewById(R.id.kfry);
            djh = itemView.findViewById(R.id.djh);
            qlfw = itemView.findViewById(R.id.qlfw);
            sqrq = itemView.findViewById(R.id.sqrq);
            fzrq = itemView.findViewById(R.id.fzrq);
            zt = itemView.findViewById(R.id.zt);
        }
    }

    /**
     * Holder for type "5" rows over list_of_zhxykycgyjbg_item, with eight TextViews matched to the
     * yjbg branch.
     */
    class YjbgItemViewHolder extends MyViewHolder {
        TextView bgmc;
        TextView ssdw;
        TextView syzz;
        TextView bgjb;
        TextView bglx;
        TextView tjdw;
        TextView tjrq;
        TextView zt;


        public YjbgItemViewHolder(View itemView) {
            super(itemView, mListener, mLongClickListener);
            bgmc = itemView.findViewById(R.id.bgmc);
            ssdw = itemView.findViewById(R.id.ssdw);
            syzz = itemView.findViewById(R.id.syzz);
            bgjb = itemView.findViewById(R.id.bgjb);
            bglx = itemView.findViewById(R.id.bglx);
            tjdw = itemView.findViewById(R.id.tjdw);
            tjrq = itemView.findViewById(R.id.tjrq);
            zt = itemView.findViewById(R.id.zt);
        }
    }

    /**
     * Holder for type "6" rows over list_of_zhxykycgcgjd_item, with seven TextViews matched to the
     * cgjd branch.
     */
    class CgjdItemViewHolder extends MyViewHolder {
        TextView cgmc;
        TextView ssdw;
        TextView jdjl;
        TextView cyry;
        TextView jdrq;
        TextView jdysdw;
        TextView zt;


        public CgjdItemViewHolder(View itemView) {
            super(itemView, mListener, mLongClickListener);
            cgmc = itemView.findViewById(R.id.cgmc);
            ssdw = itemView.findViewById(R.id.ssdw);
            jdjl = itemView.findViewById(R.id.jdjl);
            cyry = itemView.findViewById(R.id.cyry);
            jdrq = itemView.findViewById(R.id.jdrq);
            jdysdw = itemView.findViewById(R.id.jdysdw);
            zt = itemView.findViewById(R.id.zt);
        }
    }

    /**
     * Holder for type "7" rows over list_of_zhxykycgyszp_item, with seven TextViews, all filled by
     * the yszp branch.
     */
    class YszpItemViewHolder extends MyViewHolder {
        TextView zpmc;
        TextView ssdw;
        TextView hjmc;
        TextView jbjgdj;
        TextView cyry;
        TextView fbrq;
        TextView hjdj;


        public YszpItemViewHolder(View itemView) {
            super(itemView, mListener, mLongClickListener);
            zpmc = itemView.findViewById(R.id.zpmc);
            ssdw = itemView.findViewById(R.id.ssdw);
            hjmc = itemView.findViewById(R.id.hjmc);
            jbjgdj = itemView.findViewById(R.id.jbjgdj);
            cyry = itemView.findViewById(R.id.cyry);
            fbrq = itemView.findViewById(R.id.fbrq);
            hjdj = itemView.findViewById(R.id.hjdj);
        }
    }

    class ItemViewHolder extends MyViewHolder {
        TextView book_name;
        TextView tslx_tv;
        TextView cbrq_tv;
        TextView ydrq_tv;

        public ItemViewHolder(View itemView) {
            super(itemView, mListener, mLongClickListener);
            book_name = itemView.findViewById(R.id.book_name);
            tslx_tv = itemView.findViewById(R.id.tslx_tv);
            cbrq_tv = itemView.findViewById(R.id.cbrq_tv);
            ydrq_tv = itemView.findViewById(R.id.ydrq_tv);
        }
    }
}
