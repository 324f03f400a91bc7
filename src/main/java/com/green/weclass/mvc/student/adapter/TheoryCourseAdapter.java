/*
 * Lists TheoryCourseBean entries in a RecyclerView, followed by one extra footer row. Item rows
 * show three fields of each bean, each passed through MyUtils.getTYString. The footer layout is
 * chosen when its holder is created. The loading footer is used until hidenFooter runs, and the
 * message footer is used after that. The click listeners are passed into each holder's
 * constructor, so they need to be set before holders are created.
 */
package com.green.weclass.mvc.student.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.R;
import com.green.weclass.mvc.student.bean.TheoryCourseBean;
import com.green.weclass.other.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

public class TheoryCourseAdapter extends RecyclerView.Adapter<MyViewHolder> {
    /**
     * getList returns this same list, so outside changes to it must be followed by a notify call.
     */
    private List<TheoryCourseBean> adapterList = new ArrayList<>();
    // item类型
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private MyViewHolder.MyItemClickListener mListener;
    private MyViewHolder.MyItemLongClickListener mLongClickListener;

    /**
     * Read only in onCreateViewHolder, so changing it does not affect a footer holder that already
     * exists.
     */
    private boolean showFoot=true;

    /**
     * Holders created before this call keep the listener they were given.
     */
    public void setOnItemClickListener(MyViewHolder.MyItemClickListener listener) {
        this.mListener = listener;
    }

    public void setOnItemLongClickListener(
            MyViewHolder.MyItemLongClickListener longClickListener) {
        this.mLongClickListener = longClickListener;
    }

    public List<TheoryCourseBean> getList() {
        return adapterList;
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer, so an empty list still has a count of 1.
        return adapterList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer. For example, 3 beans give a count of 4, and
        // position 3 is the footer.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    public Object getItem(int position) {
        return adapterList.get(position);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Footer holders are not bound, because their content is fixed by the layout chosen at
        // creation.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.book_name.setText(MyUtils.getTYString(((TheoryCourseBean) getItem(position)).getKcmc()));
            itemViewHolder.jyrq_tv.setText(MyUtils.getTYString(((TheoryCourseBean) getItem(position)).getXq()));
            itemViewHolder.hsrq_tv.setText(MyUtils.getTYString(((TheoryCourseBean) getItem(position)).getXf()));
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            // The view is inflated without a parent, so full-width layout params are set
            // explicitly.
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_reservebook_item, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view;
            if (this.showFoot==true) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footerview, null);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footerview_msg, null);
            }
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FooterViewHolder(view);
        }
        return null;
    }

    class ItemViewHolder extends MyViewHolder {

        TextView book_name;
        TextView jyrq_tv;
        TextView hsrq_tv;

        public ItemViewHolder(View itemView) {
            super(itemView, mListener, mLongClickListener);
            book_name = itemView.findViewById(R.id.rebook_name);
            jyrq_tv = itemView.findViewById(R.id.jyrq_tv);
            hsrq_tv = itemView.findViewById(R.id.hsrq_tv);
        }
    }

    class FooterViewHolder extends MyViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView, mListener, mLongClickListener);
        }
    }

    /**
     * The position must be between 0 and the list size, or add throws IndexOutOfBoundsException.
     */
    public void insert(TheoryCourseBean item, int position) {
        adapterList.add(position, item);
        notifyItemInserted(position + 1);
    }

    /**
     * Removes from the end so the remaining indexes stay valid for each notifyItemRemoved call.
     * The footer row remains.
     */
    public void removeAll() {
        for (int i = adapterList.size() - 1; i >= 0; i--) {
            adapterList.remove(i);
            notifyItemRemoved(i);
        }
    }

    /**
     * Acts only on the first call. The footer's adapter position equals the list size, for example
     * 5 with five beans. Removing and re-inserting it makes RecyclerView create a new footer
     * holder, and onCreateViewHolder then inflates footerview_msg.
     */
    public void hidenFooter() {
        if(this.showFoot==true){
            this.showFoot = false;
            notifyItemRemoved(this.adapterList.size());
            notifyItemInserted(this.adapterList.size());
        }
    }
}
