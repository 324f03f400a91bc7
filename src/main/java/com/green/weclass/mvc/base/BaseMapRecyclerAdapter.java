/*
 * RecyclerView adapter base over a map keyed by Integer, where each key is a row position. The
 * item count comes from the map size, and binding and holder creation pass straight to the
 * subclass's onMy methods. The stored click listeners are left for subclasses to use.
 */
package com.green.weclass.mvc.base;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.mvc.student.adapter.MyViewHolder;

import java.util.Map;

/**
 * 基类_RecyclerView_Adapter
 */

public abstract class BaseMapRecyclerAdapter extends RecyclerView.Adapter<MyViewHolder> {

    protected Context mContext;

    protected MyViewHolder.MyItemClickListener mListener;
    protected MyViewHolder.MyItemLongClickListener mLongClickListener;
    protected boolean showFoot = true;

    //数据
    private Map<Integer, Object> maps;

    public void setOnItemClickListener(MyViewHolder.MyItemClickListener listener) {
        this.mListener = listener;
    }

    public void setOnItemLongClickListener(MyViewHolder.MyItemLongClickListener longclicklistener) {
        this.mLongClickListener = longclicklistener;
    }

    public BaseMapRecyclerAdapter(Map<Integer, Object> maps, Context ctx) {
        // The caller's map is stored, not copied, so later changes to it appear after the next
        // notify call.
        this.maps = maps;
        this.mContext = ctx;
    }

    public Map<Integer, Object> getList() {
        return maps;
    }

    /**
     * 数据的长度
     */
    @Override
    public int getItemCount() {
        return maps.size();
    }

    public Object getItem(int position) {
        // The position is used as the map key, so keys must run from 0 to size-1. For example,
        // keys {0,2} give a count of 2 but make row 1 receive null from Map.get.
        return maps.get(position);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        onMyBindViewHolder(holder, position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onMyCreateViewHolder(parent, viewType);
    }

    /**
     * 内容上面处理
     *
     * @param hoder
     * @param position
     */
    protected abstract void onMyBindViewHolder(MyViewHolder hoder, int position);

    /**
     * 内容上的处理
     */
    protected abstract MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType);
}
