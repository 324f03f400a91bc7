/*
 * Shows local picture files in a RecyclerView grid of square cells, three per row. Each cell is
 * loaded from its file path by Universal Image Loader and has a selection marker that follows the
 * item's selected flag. The constructor works out the cell size from the available width, and
 * onCreateViewHolder applies that size to each inflated cell. The list is held by reference:
 * insert and removeAll edit it in place, while Updata swaps it and refreshes every row.
 */
package com.green.weclass.mvc.student.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.R;
import com.green.weclass.mvc.student.bean.FileItem;
import com.green.weclass.other.utils.MyUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HeaderUploadAdapter extends RecyclerView.Adapter<MyViewHolder> {
    private Context context;
    private List<FileItem> adapterList;
    /**
     * Listeners are passed to each holder when it is constructed, so set them before the
     * RecyclerView creates holders; holders built earlier keep the value that was current then.
     */
    private MyViewHolder.MyItemClickListener mListener;
    private MyViewHolder.MyItemLongClickListener mLongClickListener;
    private AbsListView.LayoutParams itemLayoutParams;
    private int itemWidth;
    private boolean showFoot=true;
    private int horizentalNum=3;//水平个数
    public HeaderUploadAdapter(Context context, List<FileItem> adapterList, int itemWidth) {
        this.adapterList = adapterList;
        this.context=context;
        // context must be assigned before this call because setItemWidth reads a dimension from
        // its resources.
        setItemWidth(itemWidth);
    }

    public void setOnItemClickListener(
            MyViewHolder.MyItemClickListener listener) {
        this.mListener = listener;
    }

    public void setOnItemLongClickListener(MyViewHolder.MyItemLongClickListener mLongClickListener) {
        this.mLongClickListener = mLongClickListener;
    }

    public List<FileItem> getList() {
        return adapterList;
    }

    public void setItemWidth(int itemWidth){
        // Subtracts the two gaps between three cells and splits the rest with integer division;
        // e.g. a width of 1080 px with a 6 px gap gives (1080 - 12) / 3 = 356 px per cell.
        this.itemWidth=(itemWidth-context.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_2dp)*(horizentalNum-1))/horizentalNum;
        // Width and height are equal, so every cell is square.
        this.itemLayoutParams=new  AbsListView.LayoutParams(this.itemWidth,this.itemWidth);
    }



    @Override
    public int getItemCount() {
        return adapterList.size();
    }



    public FileItem getItem(int position) {
        return adapterList.get(position);
    }

    public void Updata(List<FileItem> adapterList) {
        this.adapterList = adapterList;
        notifyDataSetChanged();
    }



    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        FileItem fileItem = getItem(position);
        DisplayImageOptions options = MyUtils.getFileImageOptions(R.drawable.ic_picture_loading);
        ImageLoader imageLoader=ImageLoader.getInstance();
        String auto_imageUrl = "file://" + fileItem.getPath();
        ItemViewHolder itemViewHolder=(ItemViewHolder)holder;
        imageLoader.displayImage(auto_imageUrl, itemViewHolder.picture_iv, options, null);
        // Set on every bind so a recycled cell does not keep the previous item's selection state.
        itemViewHolder.checkBox.setSelected(fileItem.isSelected());
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chooser_picture_item, null);
        v.setLayoutParams(itemLayoutParams);
        return new ItemViewHolder(v);

    }
    public void insert(FileItem data, int position) {
        // position must lie between 0 and the list size, otherwise List.add throws
        // IndexOutOfBoundsException.
        adapterList.add(position, data);
        notifyItemInserted(position);
    }

    public void removeAll(){
        // Removes from the end so the indices still to visit stay valid, sending one removal
        // notification per item; an empty list does nothing.
        for (int i=adapterList.size()-1;i>=0;i--){
            adapterList.remove(i);
            notifyItemRemoved(i);
        }
    }

    public void hidenFooter(){
        // Guarded so the change is announced only once; later calls do nothing.
        if (showFoot){
            showFoot=false;
            notifyDataSetChanged();
        }
    }

    class ItemViewHolder extends MyViewHolder {

        private ImageView picture_iv;
        private TextView checkBox;

        public ItemViewHolder(View itemView) {
            super(itemView, mListener, mLongClickListener);
            picture_iv = (ImageView) itemView.findViewById(R.id.picture_iv);
            checkBox=(TextView)itemView.findViewById(R.id.picture_check);
        }

    }
    class FooterViewHolder extends MyViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView, mListener, mLongClickListener);
        }
    }
}
