/*
 * Shows image attachments given as local file paths, decoding each one into a bitmap scaled down
 * toward 200 by 200 pixels. Type 0 hides each cell's delete button. Otherwise, deleting removes
 * the path at the same index both from this adapter's list and from
 * ReplyWithPicActivity.getPicLists(), so the two lists must stay index-aligned.
 */
package com.green.weclass.mvc.student.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.student.activity.dt.ReplyWithPicActivity;

import java.util.List;

/**
 * 附件的列表类
 *
 * 显示本地图片路径的附件
 */
public class FujianGridAdapter2 extends BaseAdapter {

    /**
     * Target size that decodeBitmap uses to choose a sample size; these are floats so the ratio
     * division keeps its fraction before Math.ceil.
     */
    public static final float DISPLAY_WIDTH = 200;
    public static final float DISPLAY_HEIGHT = 200;

    private List<String> lists;
    private LayoutInflater inflater;
    private int type;// 0为接受的列表，其他为发件的列表

    public FujianGridAdapter2(Context context, List<String> lists, int type) {
        this.lists = lists;
        this.type = type;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return lists == null ? 0 : lists.size();
    }

    @Override
    public String getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        String item = getItem(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.griditem_of_fujian2, parent, false);
            holder.tv_fjName = (TextView) convertView
                    .findViewById(R.id.tv_fujian_name);
            // The name label is hidden once at inflation, and this adapter never shows it.
            holder.tv_fjName.setVisibility(View.GONE);
            holder.iv_fujian = (ImageView) convertView.findViewById(R.id.iv_fujian);
            holder.ibtn_delete = (ImageButton) convertView
                    .findViewById(R.id.ibn_fujiandelte);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (!item.isEmpty()) { // 显示图片
            // Decoding runs on every bind, so the file is read from disk each time a cell is
            // shown.
            Bitmap b = decodeBitmap(item);
            if (b != null) {
                holder.iv_fujian.setImageBitmap(b);
            }
        }
        if (type == 0) {// 接收列表
            holder.ibtn_delete.setVisibility(View.GONE);
        }
        holder.ibtn_delete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Log.i("picList", lists.toString());
                lists.remove(position);
                Log.i("picList", lists.toString());
                // Removes the same position from the activity's list, keeping it aligned with
                // lists.
                ReplyWithPicActivity.getPicLists().remove(position);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Reads only the bounds first, then decodes with a sample size when both sides exceed the
     * target. A 1000 by 600 image gives ratios 5 and 3 and is sampled by 5. A 1000 by 150 image
     * gives 5 and 1 and is decoded without sampling.
     */
    private Bitmap decodeBitmap(String path) {
        BitmapFactory.Options op = new BitmapFactory.Options();
        // inJustDecodeBounds如果设置为true,仅仅返回图片实际的宽和高,宽和高是赋值给opts.outWidth,opts.outHeight;
        op.inJustDecodeBounds = true;
        // op.outWidth和op.outHeight在decodeFile()执行后就会被赋值
        BitmapFactory.decodeFile(path, op);

        // 获取比例大小
        int wRatio = (int) Math.ceil(op.outWidth / DISPLAY_WIDTH);
        int hRatio = (int) Math.ceil(op.outHeight / DISPLAY_HEIGHT);

        // 如果超出指定大小，则缩小相应的比例
        if (wRatio > 1 && hRatio > 1) {
            // The larger ratio wins, so the side further over the target is brought down to about
            // 200.
            if (wRatio > hRatio)
                op.inSampleSize = wRatio;
            else
                op.inSampleSize = hRatio;
        }
        // Reset so that the second decode returns pixel data rather than only the bounds.
        op.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, op);
    }

    public class ViewHolder {
        private TextView tv_fjName;
        ImageView iv_fujian;
        ImageButton ibtn_delete;
    }
}
