/*
 * RecyclerView adapter that shows a list of strings as single text items; it keeps the caller's
 * list object and edits it in place, so the caller sees every insert and removal. Each edit is
 * reported per position with notifyItemInserted or notifyItemRemoved, so the item animator can
 * run. The click listeners are handed to each ItemViewHolder when it is created, so they must be
 * set before views are built.
 */
package com.ipaulpro.afilechooser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.mvc.student.adapter.MyViewHolder;

import java.util.List;

public class TitleBarAdapter extends RecyclerView.Adapter<MyViewHolder> {

    private List<String> adapterList;
    private Context context;

    private MyViewHolder.MyItemClickListener mListener;

    public void setOnItemClickListener(MyViewHolder.MyItemClickListener listener) {
        mListener = listener;
    }

    private MyViewHolder.MyItemLongClickListener mLongClickListener;
    public void setOnItemLongClickListener(MyViewHolder.MyItemLongClickListener listener) {
        mLongClickListener = listener;
    }

    public List<String> getList(){return adapterList;}

    public TitleBarAdapter(List<String> adapterList){
        this.adapterList = adapterList;
    }

    public TitleBarAdapter(List<String> adapterList, Context context){
        this.adapterList = adapterList;
        this.context = context;
    }

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    @Override
    public int getItemCount() {
        return adapterList.size();
    }

    public String getItem(int position) {
        return adapterList.get(position);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolders, int i) {
        if (myViewHolders instanceof ItemViewHolder){

            ((ItemViewHolder)myViewHolders).filepath.setText(getItem(i));

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports TYPE_ITEM, so onCreateViewHolder always takes the inflating
        // branch.
        return TYPE_ITEM;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {

        if (type == TYPE_ITEM){
            // Inflated without a parent, so the XML root's layout params are not applied;
            // WRAP_CONTENT is set explicitly instead.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.title_bar_adapter, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ItemViewHolder(view);
        }
        return null;

    }


    class ItemViewHolder extends MyViewHolder {

        TextView filepath;

        public ItemViewHolder(View view) {
            super(view,mListener,mLongClickListener);
            filepath = (TextView)view.findViewById(R.id.filepath);

        }
    }

    class FooterViewHolder extends MyViewHolder {

        public FooterViewHolder(View view) {
            super(view,mListener,mLongClickListener);
        }
    }

    public void insert(String bean,int position){
        adapterList.add(position,bean);
        notifyItemInserted(position);
    }
    
    /**
     * Removes the last item unless it is the only one; on an empty list position is -1 and nothing
     * happens.
     */
    public void remove() {
        int position = adapterList.size() - 1;
        if (position > 0) {
            adapterList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Keeps items 0 through position, removing from the end so earlier indices stay valid; e.g.
     * with four items and position 1, indices 3 and 2 go. A position at or past the last index
     * removes nothing.
     */
    public void removeFromPosition(int position){
        for(int i = adapterList.size()-1;i >position;i--){
            adapterList.remove(i);
            notifyItemRemoved(i);
        }
    }

    /**
     * Unlike remove, this also drops the first item, emptying the list.
     */
    public void removeAll() {
        for(int i = adapterList.size()-1;i >=0;i--){
            adapterList.remove(i);
            notifyItemRemoved(i);
        }
    }

}
