/*
 * RecyclerView adapter base for lists of BaseBean items that always adds one footer row after the
 * data. The footer shows load-more text, a progress bar, an end message or nothing, depending on
 * state and showFoot, while subclasses create and bind the data rows. It also offers list edits
 * with matching notifications, select-all and clear-all over selectStatus, and a lookup of the
 * first row whose sort letter matches a section character.
 */
package com.green.weclass.mvc.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.R;
import com.green.weclass.mvc.student.adapter.MyViewHolder;

import java.util.List;

/**
 * 公共的adaprter类
 *
 *
 */

public abstract class BaseRecyclerAdapter<T extends BaseBean> extends RecyclerView.Adapter<MyViewHolder> {

    protected static final int TYPE_ITEM = 0;// 普通Item View
    protected static final int TYPE_FOOTER = 1;// 底部FootView
    protected Context mContext;

    protected MyViewHolder.MyItemClickListener mListener;
    protected MyViewHolder.MyItemLongClickListener mLongClickListener;
    /**
     * 默认没有选中状态
     */
    protected int status = 16;
    /**
     * 加载的状态<br/>
     * 0：上拉加载更多<br/>
     * 1：正在加载中 <br/>
     * 2：没有更多了<br/>
     * 3：没有数据，不显示
     */
    private int state = 3;
    /**
     * When false, the footer row still counts in getItemCount but binds as nothing. It is also
     * inflated from footerview_msg instead of load_more_layout.
     */
    protected boolean showFoot = true;

    //数据
    protected List<T> mList;

    public void setOnItemClickListener(MyViewHolder.MyItemClickListener listener) {
        this.mListener = listener;
    }

    public void setOnItemLongClickListener(MyViewHolder.MyItemLongClickListener longclicklistener) {
        this.mLongClickListener = longclicklistener;
    }


    public BaseRecyclerAdapter(List<T> list, Context ctx) {
        // The list is kept by reference, so callers, subclasses and this adapter all share it.
        this.mList = list;
        this.mContext = ctx;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<T> getList() {
        return mList;
    }

    /**
     * 数据的长度
     */
    @Override
    public int getItemCount() {
        // footView作为一条Item+1
        return mList.size() + 1;
    }

    /**
     * 多布局返回数据
     */
    @Override
    public int getItemViewType(int position) {
        // Example: with 3 items the count is 4, so position 3 is the footer. An empty list gives a
        // single row, the footer at position 0.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        }

        return TYPE_ITEM;
    }

    /**
     * 获取item数据
     */
    public T getItem(int position) {
        // Valid only for positions 0 to size-1; at the footer position, List.get throws
        // IndexOutOfBoundsException.
        return mList.get(position);
    }

    /**
     * 底部footer
     */
    protected MyViewHolder getFooterViewHolder(View view) {
        return new FooterViewHolder(view);
    }

    /**
     * 内容上面处理
     *
     * @param hoder
     * @param position
     */
    protected abstract void onMyBindViewHolder(MyViewHolder hoder, int position);

    @Override
    public void onBindViewHolder(MyViewHolder hoder, int position) {
        // The footer position equals mList.size(), which matches getItemViewType.
        if (position == mList.size()) {
            if (!showFoot) {//不显示foot view
                return;
            }
            // State 0 shows the load-more text, 1 shows the progress bar plus loading text, 2
            // shows the end text, and 3 hides both. Any other value leaves the holder as it was.
            if (state == 0) {
                FooterViewHolder holder = (FooterViewHolder) hoder;
                holder.load_more_pb.setVisibility(View.GONE);
                holder.load_more_tv.setVisibility(View.VISIBLE);
                holder.load_more_tv.setText(mContext.getResources().getString(R.string.load_more));
            } else if (state == 1) {
                FooterViewHolder holder = (FooterViewHolder) hoder;
                holder.load_more_pb.setVisibility(View.VISIBLE);
                holder.load_more_tv.setVisibility(View.VISIBLE);
                holder.load_more_tv.setText(mContext.getResources().getString(R.string.loading_more));
            } else if (state == 2) {
                FooterViewHolder holder = (FooterViewHolder) hoder;
                holder.load_more_pb.setVisibility(View.GONE);
                holder.load_more_tv.setVisibility(View.VISIBLE);
                holder.load_more_tv.setText(mContext.getResources().getString(R.string.loading_more_end));
            } else if (state == 3) {
                FooterViewHolder holder = (FooterViewHolder) hoder;
                holder.load_more_pb.setVisibility(View.GONE);
                holder.load_more_tv.setVisibility(View.GONE);
            }

        } else {
            onMyBindViewHolder(hoder, position);
        }
    }

    /**
     * 内容上的处理
     *
     * @param parent
     * @param viewType
     */
    protected abstract MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_ITEM) {
            return onMyCreateViewHolder(parent, viewType);
        } else if (viewType == TYPE_FOOTER) {
            View view = null;
            if (showFoot) {
                // The footer layout chosen depends on showFoot at holder-creation time.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_layout, null);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footerview_msg, null);
            }
            // Inflating with a null parent drops the layout's root params, so full-width,
            // wrap-height params are set here.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
            return getFooterViewHolder(view);
        }


        // Reached only for a view type other than the two constants, which getItemViewType here
        // never returns.
        return null;
    }

    private class FooterViewHolder extends MyViewHolder {

        private ProgressBar load_more_pb;
        private TextView load_more_tv;

        public FooterViewHolder(View itemView) {
            super(itemView, null, null);
            load_more_pb = (ProgressBar) itemView.findViewById(R.id.load_more_pb);
            load_more_tv = (TextView) itemView.findViewById(R.id.load_more_tv);

        }

    }

    public int getPositionForSection(int sectionIndex) {
        // Compares the upper-cased first sort letter, as a char code, with sectionIndex. For
        // example, 66 matches sortLetters starting with "b" because 'B' is 66. It returns the
        // first matching row or -1, and every item needs non-empty sortLetters.
        for (int i = 0; i < mList.size(); i++) {
            String sortStr = mList.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 更新数据
     *
     * @param mlist
     */
    public void Updata(List<T> mlist) {

        // Replaces the list reference and redraws every row, including the footer.
        this.mList = mlist;
        this.notifyDataSetChanged();
    }

    /**
     * 插入数据
     */
    public void insert(T ts, int position) {
        // position may range from 0 to size; outside that, List.add throws before any notification
        // is sent.
        mList.add(position, ts);
        // 这里需要注意 添加数据的时候，如果position=0时，会填充满整个屏幕的
        notifyItemInserted(position + 1);
    }

    /**
     * 清空全部数据
     */
    public void removeAll() {
        // Removing from the end keeps the remaining indices unchanged, so each
        // notifyItemRemoved(i) names the row's current position. The footer row stays.
        for (int i = mList.size() - 1; i >= 0; i--) {
            mList.remove(i);
            notifyItemRemoved(i);
        }
    }

    /**
     * 删除一个pos位置的数据
     */
    public void removeItem(int pos) {
        // pos must be a data row, because the footer index throws from List.remove.
        mList.remove(pos);
        notifyItemRemoved(pos);
    }

    public boolean isShowFoot() {
        return showFoot;
    }

    public void hidenFooter() {
        if (showFoot) {
            showFoot = false;
            // The footer sits at mList.size(), so that is the row changed.
            notifyItemChanged(mList.size());
        }
    }

    public void setendFooter(int state) {
        // Takes one of the state codes 0 to 3 and rebinds only the footer row at mList.size().
        this.state = state;
        notifyItemChanged(mList.size());
    }

    public void setShowFoot(boolean showFoot) {
        this.showFoot = showFoot;
    }

    /**
     * 设置所有对象被选中
     */
    public void allSecletced() {
        final int size = mList.size();
        for (int i = 0; i < size; i++) {
            // 18 marks an item as selected. 16, used below and as BaseBean's default, marks it
            // unselected.
            mList.get(i).setSelectStatus(18);
        }
        notifyDataSetChanged();
    }

    /**
     * 设置所有对象未被选中
     */
    public void allCancelSecletced() {
        final int size = mList.size();
        for (int i = 0; i < size; i++) {
            mList.get(i).setSelectStatus(16);
        }
        notifyDataSetChanged();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
