/*
 * Backs a grid of picked image paths followed by one extra add-button cell. getView fills each
 * picture cell with a scaled bitmap and a delete icon. Clicking that icon calls remove, which
 * edits the shared path list and calls notifyDataSetChanged so the grid redraws; add does the same
 * after appending. The list passed to the constructor is kept by reference, so getPicList and the
 * caller see the same changes.
 */
package com.green.weclass.mvc.student.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.green.weclass.R;
import com.green.weclass.other.utils.ImageFactory;

import java.util.ArrayList;

public class AnswerGridAdapter extends BaseAdapter {

    private ArrayList<String> picLists;
    private LayoutInflater inflater;
    private int curPosition = -1;

    public AnswerGridAdapter(Context context, ArrayList<String> picLists) {
        this.picLists = picLists;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // One cell more than the picture count: 3 paths give 4 cells, the last being the add
        // button, and a null list still yields the single add cell.
        return picLists != null ? picLists.size() + 1
                : 1;
    }

    public void add(String itemPath) {
        this.picLists.add(itemPath);
        this.notifyDataSetChanged();
    }


    public void remove(int position) {
        this.picLists.remove(position);
        this.notifyDataSetChanged();
    }

    public int getPicCount() {
        return picLists == null ? 0
                : picLists.size();
    }

    public ArrayList<String> getPicList() {
        return picLists;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        this.curPosition = position;
        final int clickPosition = position;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.answer_add_pic_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.pic_add_image);
            holder.pic_del = (ImageView) convertView.findViewById(R.id.pic_add_close_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (position == getPicCount()) {//当position到达上限时 显示加号按钮
            holder.pic_del.setVisibility(View.GONE);
            holder.image.setImageResource(R.drawable.pic_add_default);
        } else {
            holder.pic_del.setVisibility(View.VISIBLE);
            // Each path is decoded through ImageFactory.ratio with 100 by 100 bounds on every
            // bind, not cached.
            Bitmap bitmap = ImageFactory.ratio(picLists.get(position), 100.0F, 100.0F);
            holder.image.setImageBitmap(bitmap);
        }
        // The listener is replaced on each bind so it removes the index captured in clickPosition
        // for the cell now bound; on the add cell the icon is gone, so only picture cells can
        // trigger it.
        holder.pic_del.setOnClickListener(new View.OnClickListener() {//移除图片
            @Override
            public void onClick(View v) {
                remove(clickPosition);
            }
        });
        return convertView;
    }

    class ViewHolder {
        private ImageView image;
        private ImageView pic_del;
    }

}
