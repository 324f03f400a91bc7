/*
 * Lists a mail's attachments by name and marks each one not yet downloaded with a download icon.
 * It only displays and sets no click listeners.
 */
package com.green.weclass.mvc.student.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.student.bean.MailDetailsBean;
import com.green.weclass.other.utils.MyUtils;

import java.util.List;

/**
 * 邮件的附件列表适配器
 */
public class FujianListAdapter2 extends BaseAdapter {

    /**
     * Attachment entries of a mail detail; null is treated as an empty list.
     */
    private List<MailDetailsBean.MailfjlistEntity> lists;
    private LayoutInflater inflater;

    public FujianListAdapter2(Context context,
                              List<MailDetailsBean.MailfjlistEntity> lists) {
        this.lists = lists;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return lists == null ? 0 : lists.size();
    }

    @Override
    public MailDetailsBean.MailfjlistEntity getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * The name and icon state are set on every bind from the entry at this position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MailDetailsBean.MailfjlistEntity item = getItem(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.listitem_of_fujian2, parent, false);
            holder.fjName = (TextView) convertView.findViewById(R.id.tv_fjname);
            holder.img_fujiandown = (ImageView) convertView
                    .findViewById(R.id.img_fujiandown);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The name goes through MyUtils.getTYString before display.
        holder.fjName.setText(MyUtils.getTYString(item.getFjname()));
        // Both branches set the icon's visibility, so a recycled row never keeps the previous
        // row's state. Downloaded entries hide the icon; all others show download_tab_focused.
        if (item.isDownload()) {
            holder.img_fujiandown.setVisibility(View.GONE);
        } else {
            holder.img_fujiandown.setVisibility(View.VISIBLE);
            holder.img_fujiandown.setImageResource(R.drawable.download_tab_focused);
        }
        return convertView;
    }

    public class ViewHolder {
        private TextView fjName;
        private ImageView img_fujiandown;
    }
}
