/*
 * Shows image attachments that arrive as strings, converting each with MyUtils.stringtoBitmap into
 * a grid cell whose name label is hidden. It sets no click listeners and has no delete button, so
 * it only displays.
 */
package com.green.weclass.mvc.student.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.other.utils.MyUtils;

import java.util.List;

/**
 * 以字符串形式的图片显示附件的适配器
 */
public class FujianGridWithBaseAdapter extends BaseAdapter {
    public static final float DISPLAY_WIDTH = 200;
    public static final float DISPLAY_HEIGHT = 200;
    private LayoutInflater inflater;
    /**
     * One image string per cell; a null list counts as empty.
     */
    private List<String> lists;

    public FujianGridWithBaseAdapter(Context context, List<String> lists) {
        this.lists = lists;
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

    /**
     * Converts the string on every bind; an empty string skips the conversion.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        String item = getItem(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflates the same cell layout as FujianGridAdapter, and hides the name label just
            // below.
            convertView = inflater.inflate(R.layout.griditem_of_fujian, parent, false);
            holder.tv_fjName = (TextView) convertView
                    .findViewById(R.id.tv_fujian_name);
            holder.tv_fjName.setVisibility(View.GONE);
            holder.iv_fujian = (ImageView) convertView.findViewById(R.id.iv_fujian);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (!item.isEmpty()) { // 显示图片
            Bitmap b = MyUtils.stringtoBitmap(item);
            holder.iv_fujian.setImageBitmap(b);
        }
        return convertView;
    }

    private Bitmap decodeBitmap(String path) {
        BitmapFactory.Options op = new BitmapFactory.Options();
        // inJustDecodeBounds如果设置为true,仅仅返回图片实际的宽和高,宽和高是赋值给opts.outWidth,opts.outHeight;
        op.inJustDecodeBounds = true;

        // 获取比例大小
        int wRatio = (int) Math.ceil(op.outWidth / DISPLAY_WIDTH);
        int hRatio = (int) Math.ceil(op.outHeight / DISPLAY_HEIGHT);

        // 如果超出指定大小，则缩小相应的比例
        if (wRatio > 1 && hRatio > 1) {
            if (wRatio > hRatio)
                op.inSampleSize = wRatio;
            else
                op.inSampleSize = hRatio;
        }
        op.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, op);
    }

    /**
     * Holds the views found at inflation and is stored as the row's tag.
     */
    public class ViewHolder {
        private TextView tv_fjName;
        ImageView iv_fujian;
    }

}
