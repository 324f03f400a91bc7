/*
 * Adapter for a square-cell picture grid in which adapter position 0 is always a fixed camera tile
 * and position p shows the list entry at p - 1. The cell width comes from the width passed in,
 * split into horizentalNum columns after subtracting the gaps between them, and a single params
 * object sized from it is reused for every new cell. Local images are loaded by path through
 * Universal Image Loader, and each cell's check mark mirrors the item's selected flag. insert and
 * removeAll add one to every notified position so the camera tile stays in front.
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

public class PictureAdapter extends RecyclerView.Adapter<MyViewHolder> {

    private List<FileItem> adapterList;
    private Context context;
    private MyViewHolder.MyItemClickListener mListener;
    private MyViewHolder.MyItemLongClickListener mLongClickListener;
    private int itemWidth;
    private AbsListView.LayoutParams itemLayoutParams;
    private boolean showFoot = true;
    /**
     * 每行显示几个
     */
    private int horizentalNum = 3;

    /**
     * context must be assigned before setItemWidth runs, because that method reads a dimension
     * from its resources.
     */
    public PictureAdapter(Context context, List<FileItem> adapterList, int itemWidth) {
        this.adapterList = adapterList;
        this.context = context;
        setItemWidth(itemWidth);
    }

    public void setOnItemClickListener(MyViewHolder.MyItemClickListener listener) {
        this.mListener = listener;
    }

    public void setOnItemLongClickListener(MyViewHolder.MyItemLongClickListener listener) {
        this.mLongClickListener = listener;
    }

    public List<FileItem> getList() {
        return adapterList;
    }

    public void setItemWidth(int width) {
        // Subtracts one 2dp gap between each pair of columns and divides the rest evenly,
        // truncating. With width 1080 and a gap of 6px: (1080 - 6 * 2) / 3 = 356 px per square
        // cell.
        itemWidth = (width - context.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_2dp) * (horizentalNum - 1)) / horizentalNum;
        itemLayoutParams = new AbsListView.LayoutParams(itemWidth, itemWidth);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 初始化子列表容器View
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chooser_picture_item, null);
        // The same params object goes on every cell created, so a later setItemWidth only resizes
        // holders inflated after it.
        v.setLayoutParams(itemLayoutParams);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // 设置拍摄图片
        if (position == 0) {
            // The camera tile keeps its check mark INVISIBLE rather than GONE, so it takes the
            // same space as in photo cells.
            ItemViewHolder holder1 = (ItemViewHolder) holder;
            holder1.iv.setImageResource(R.drawable.pickphotos_to_camera_normal);
            holder1.checkBox.setVisibility(View.INVISIBLE);
        } else {
            ItemViewHolder holder1 = (ItemViewHolder) holder;
            // The check mark is made visible again because this holder may have been the camera
            // tile before it was recycled.
            holder1.checkBox.setVisibility(View.VISIBLE);
            FileItem data = getItem(position - 1);
            DisplayImageOptions options = MyUtils.getFileImageOptions(R.drawable.ic_cate_pic);
            ImageLoader.getInstance().displayImage("file://" + data.getPath(), holder1.iv, options, null);
            holder1.checkBox.setSelected(data.isSelected());
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the camera tile, so an empty list still shows one cell.
        return adapterList.size() + 1;
    }

    public FileItem getItem(int postion) {
        return adapterList.get(postion);
    }

    /**
     * The list reference is replaced outright and every row is rebound.
     */
    public void Updata(List<FileItem> fileItems) {
        this.adapterList = fileItems;
        notifyDataSetChanged();
    }


    class ItemViewHolder extends MyViewHolder {
        private ImageView iv;
        private TextView checkBox;

        public ItemViewHolder(View itemView) {
            super(itemView, mListener, mLongClickListener);
            iv = (ImageView) itemView.findViewById(R.id.picture_iv);
            checkBox = (TextView) itemView.findViewById(R.id.picture_check);
        }
    }

    /**
     * 底部footView
     */
    class FooterViewHolder extends MyViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView, mListener, mLongClickListener);
        }
    }

    public void insert(FileItem item, int postion) {
            adapterList.add(postion, item);
        // The list index maps to adapter position postion + 1 because of the camera tile.
        notifyItemInserted(postion + 1);
    }

    public void removeAll() {
        // Deletes from the end and notifies i + 1 for each item, so only picture cells are removed
        // and the camera tile at position 0 stays.
        for (int i = adapterList.size() - 1; i >= 0; i--) {
            adapterList.remove(i);
            notifyItemRemoved(i + 1);
        }
    }

    public void hidenFooter() {
        // Only the first call changes the flag and triggers a full rebind; later calls do nothing.
        if (showFoot) {
            showFoot = false;
            notifyDataSetChanged();
        }
    }

}
