/*
 * Binds a list of attachment entries to a grid. Each cell shows one of three things, checked in
 * this order: a file icon with its name, a remote image fetched by id, or an in-memory bitmap. The
 * constructor sizes the cells from the screen width and builds revicedImg, the list of remote
 * images for preview, once from the initial entries. With type 0, a tap opens an already
 * downloaded file, offers to download it, or previews the tapped remote image; with any other
 * type, a clear button removes the entry. Before starting PreviewPicActivity, previews refill the
 * static MyUtils.FDTPS list with their items.
 */
package com.green.weclass.mvc.student.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.green.weclass.R;
import com.green.weclass.mvc.student.activity.me.PreviewPicActivity;
import com.green.weclass.mvc.student.bean.FileItem;
import com.green.weclass.mvc.student.bean.FjlistEntity;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.Toast;
import com.green.weclass.service.DownLoadFileService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 附件的列表类
 * type 为0是接收附件的列表适配器
 * 否则是添加到发件当中的
 */
public class FujianGridAdapter
        extends BaseAdapter {
    private Context mContext;

    /**
     * This is the caller's list object, so the clear button's removals change the caller's list
     * too.
     */
    private List<FjlistEntity> lists;
    /**
     * 0 selects receive behaviour: no clear button, and a tap opens, downloads or previews. Any
     * other value shows the clear button instead.
     */
    private int type;
    private LayoutInflater inflater;

    private int itemWidth;// 格子的宽度
    private ImageLoadingListener animateFirstListener = MyUtils.getImageListener();
    private ArrayList<FileItem> revicedImg;// 接收的图片

    private DisplayImageOptions options;
    private DownLoadFileService downLoadFileService;// 下载文件
    /**
     * 通知的ID
     */
    int notifyId = 100;

    /**
     * The context is cast to Activity for the screen-width lookup, so it must be an Activity.
     * Network entries become preview items only here, so entries added to lists later never appear
     * in revicedImg.
     */
    public FujianGridAdapter(Context context, List<FjlistEntity> lists, int type) {
        this.lists = lists;
        this.mContext = context;
        this.type = type;
        inflater = LayoutInflater.from(mContext);
        downLoadFileService = new DownLoadFileService(mContext);
        // Three columns with integer division: a 1080-pixel-wide screen gives (1080 - 24) / 3 - 20
        // = 352 - 20 = 332 pixels per square cell.
        this.itemWidth = (MyUtils.getWidthPixels((Activity) mContext) - 24) / 3 - 20;// 格子宽度

        this.revicedImg = new ArrayList<FileItem>();
        String url = URLUtils.bigImgByteUrl + "&token=" + Preferences.getZhxyToken(context);
        // Collects, in list order, only entries with an empty rowkey and a non-empty id. The
        // network-image click handler counts the same condition to find an entry's index in
        // revicedImg.
        for (int i = 0; i < lists.size(); i++) {
            FjlistEntity fj = lists.get(i);
            // fj.getRowkey()不为空的时候去下载
            if (TextUtils.isEmpty(fj.getRowkey()) && !TextUtils.isEmpty(fj.getId())) {
                String urlStr = fj.getId();
                if (!urlStr.contains("http://")) {
                    urlStr = url + "&id=" + fj.getId();
                }
                this.revicedImg.add(new FileItem(urlStr, true));
            }
        }
        options = MyUtils.getNewsImageOptions();
        // Grid thumbnails use this URL, built from a different URLUtils constant than the preview
        // URL built in the constructor loop.
        imageUrl = URLUtils.bigHyImgByteUrl + "&token=" + Preferences.getZhxyToken(context);
    }

    /**
     * 文件打开
     */
    private File openFile;

    @Override
    public int getCount() {
        return lists == null ? 0 : lists.size();
    }

    @Override
    public FjlistEntity getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private String imageUrl;

    /**
     * Each bind resizes the image cell, installs a default preview listener and picks the display
     * mode. It then applies the type-specific behaviour, which replaces the default listener when
     * type is 0.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final FjlistEntity bean = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.griditem_of_fujian, null, false);
            holder.tv_fjName = (TextView) convertView
                    .findViewById(R.id.tv_fujian_name);
            holder.iv_fujian = (ImageView) convertView.findViewById(R.id.iv_fujian);
            holder.iv_fujian_clear = (ImageView) convertView
                    .findViewById(R.id.iv_fujian_clear);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind, so recycled views also get the square size.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth,
                itemWidth);
        holder.iv_fujian.setLayoutParams(params);
        // Default tap handler: builds one selected FileItem per entry from its path and opens the
        // preview at the first item. Type 0 replaces this handler below, so it only acts for other
        // types.
        holder.iv_fujian.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ArrayList<FileItem> fileItems = new ArrayList<>();
                for (int i = 0; i < lists.size(); i++) {
                    FileItem f = new FileItem();
                    f.setPath(lists.get(i).getPath());
                    f.setSelected(true);
                    fileItems.add(f);
                }
                MyUtils.FDTPS.clear();
                MyUtils.FDTPS.addAll(fileItems);

                Intent intent = new Intent(mContext, PreviewPicActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("POSITION", 0);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

        // The rowkey is checked first, so an entry that has a rowkey shows as a file even if it
        // also has an id or a bitmap.
        if (bean.getRowkey() != null && !bean.getRowkey().isEmpty()) {// 文件形式显示
            holder.iv_fujian.setImageResource(R.drawable.icon_default_file);
            holder.tv_fjName.setVisibility(View.VISIBLE);
            holder.tv_fjName.setText(MyUtils.getTYString(bean
                    .getFjname()));
        } else if (!TextUtils.isEmpty(bean.getId())) {// 网络图片
            String urlStr = bean.getId();
            // Same URL rule as in the constructor, but with imageUrl as the base.
            if (!urlStr.contains("http://")) {
                urlStr = imageUrl + "&id=" + bean.getId();
            }
            ImageLoader.getInstance().displayImage(urlStr, holder.iv_fujian, options,
                    animateFirstListener);
            holder.tv_fjName.setVisibility(View.GONE);
        } else if (bean.getBitmap() != null) {// 本地图片显示
            holder.iv_fujian.setImageBitmap(bean.getBitmap());
            holder.tv_fjName.setVisibility(View.GONE);
        }

        if (type == 0) {// 接收列表
            holder.iv_fujian_clear.setVisibility(View.GONE);
            holder.iv_fujian.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // A rowkey marks a file. If Preferences maps it to a path that still exists,
                    // the file is opened; otherwise the user is asked whether to download it.
                    if (!TextUtils.isEmpty(bean.getRowkey())) {// 文件
                        /**
                         * 如果文件已下载过，则可以打开，否则询问是否要进行下载！
                         */
                        if (Preferences
                                .getFilePathFromRowkey(mContext,
                                        bean.getRowkey()) != null) {
                            // Stored in the openFile field, which each tap overwrites.
                            openFile = new File(Preferences
                                    .getFilePathFromRowkey(mContext,
                                            bean.getRowkey()));
                            if (openFile.exists()) {
                                // Any exception while building or starting the open intent ends in
                                // a failure toast instead.
                                try {
                                    mContext.startActivity(MyUtils.openFile(mContext,
                                            openFile));
                                } catch (Exception e) {
                                    Toast.makeText(mContext.getResources().getString(R.string.open_file_fail)).show();
                                }
                                // Returning here skips the download prompt. The prompt appears
                                // only when no path is stored or the stored file no longer exists.
                                return;
                            }
                        }

                        new AlertDialog.Builder(mContext)
                                .setMessage("您是否要下载此文件？")
                                .setPositiveButton(R.string.sure,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                                dialog.dismiss();
                                                // Each confirmed download gets the current notifyId,
                                                // which starts at 100 and is then incremented, so
                                                // successive downloads from this adapter use 100,
                                                // 101 and so on.
                                                downLoadFileService
                                                        .doDownLoad(bean.getRowkey(),
                                                                bean.getFjname(),
                                                                notifyId++);
                                            }
                                        })
                                .setNegativeButton(R.string.cancel,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                    } else if (!TextUtils.isEmpty(bean.getId())) {
                        /**
                         * 网络图片点击事件
                         */
                        MyUtils.FDTPS.clear();
                        // The whole revicedImg list is handed over, and the start position selects
                        // the tapped image within it.
                        MyUtils.FDTPS.addAll(revicedImg);
                        Intent intent = new Intent(mContext, PreviewPicActivity.class);
                        Bundle bundle = new Bundle();
                        int index = 0;
                        // Maps the grid position into revicedImg by counting network images before
                        // it. For entries [file, image, file, image], tapping position 3 counts
                        // one image, so POSITION is 1.
                        for (int i = 0; i < position; i++) {
                            FjlistEntity fj = lists.get(i);
                            if (TextUtils.isEmpty(fj.getRowkey()) && !TextUtils.isEmpty(fj.getId())) {
                                index++;
                            }
                        }
                        bundle.putInt("POSITION", index);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                }
            });
        } else {// 删除
            // A tap on the clear button removes the entry at the position captured at bind time.
            // notifyDataSetChanged then rebinds every row with its new position.
            holder.iv_fujian_clear.setVisibility(View.VISIBLE);
            holder.iv_fujian_clear.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    lists.remove(position);
                    notifyDataSetChanged();
                }
            });
        }
        return convertView;
    }

    /**
     * Keeps the three child views found at inflation, stored as the row's tag.
     */
    public class ViewHolder {
        ImageView iv_fujian;
        TextView tv_fjName;
        ImageView iv_fujian_clear;
    }

}
