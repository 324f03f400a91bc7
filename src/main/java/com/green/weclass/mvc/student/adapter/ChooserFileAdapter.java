/*
 * Shows FileItem entries in a RecyclerView with one footer row after them. The type field picks
 * both the row layout in onCreateViewHolder and how onBindViewHolder draws the icon and date: type
 * 0 loads a thumbnail from the file path, while other types use an icon from DOC_ICON. Item and
 * footer holders hand the click and long-click listeners to MyViewHolder when they are
 * constructed, so the listeners must be set before rows are created. The list is held by
 * reference; Updata swaps it, while insert and removeAll edit it in place with per-item
 * notifications.
 */
package com.green.weclass.mvc.student.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.R;
import com.green.weclass.mvc.student.bean.FileItem;
import com.green.weclass.other.utils.MyUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ChooserFileAdapter extends RecyclerView.Adapter<MyViewHolder> {
    private List<FileItem> adapterList;
    private MyViewHolder.MyItemClickListener mListener;
    private MyViewHolder.MyItemLongClickListener mLongClickListener;

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    /**
     * Chooses the footer layout: footerview while true, footerview_msg after hidenFooter.
     */
    private boolean showFoot = true;

    private int type;
    /**
     * Indexed by FileItem.getDocTypeId in onBindViewHolder, so ids must lie in 0..9.
     */
    private int[] DOC_ICON = {
            R.drawable.ft_txt,
            R.drawable.ft_xml,
            R.drawable.ft_xlsx,
            R.drawable.ft_html,
            R.drawable.ft_docx,
            R.drawable.ft_pdf,
            R.drawable.ft_doc,
            R.drawable.ic_type_unknow,
            R.drawable.ic_cate_video,
            R.drawable.ft_mp3,
    };

    public ChooserFileAdapter(Context context, List<FileItem> adapterList, int type) {
        this.adapterList = adapterList;
        this.type = type;
    }

    public void setOnItemClickListener(MyViewHolder.MyItemClickListener myItemClickListener) {
        mListener = myItemClickListener;
    }

    public void setOnItemLongClickListener(MyViewHolder.MyItemLongClickListener myItemLongClickListener) {
        mLongClickListener = myItemLongClickListener;
    }

    public List<FileItem> getList() {
        return adapterList;
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer, always at the last position: 5 files give 6 rows with the
        // footer at position 5.
        return adapterList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if ((position + 1) == getItemCount()) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    public FileItem getItem(int position) {
        // Valid only below adapterList.size(); the footer position has no FileItem.
        return adapterList.get(position);
    }

    public void Updata(List<FileItem> adapterList) {
        this.adapterList = adapterList;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Footer holders fall through here unbound.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder mHolder = (ItemViewHolder) holder;
            mHolder.chooser_file_check.setVisibility(View.VISIBLE);
            final FileItem mFileItem = adapterList.get(position);
            // date_added must parse as a long, otherwise Long.parseLong throws
            // NumberFormatException.
            long file_date = Long.parseLong(mFileItem.getDate_added());
            // Types 0 and 1 treat date_added as seconds and multiply by 1000, while any other type
            // uses it as milliseconds already; for example, 1600000000 in type 1 becomes
            // 1600000000000 ms.
            if (type == 0) {
                DisplayImageOptions options = MyUtils.getFileImageOptions(R.drawable.ic_cate_video);
                ImageLoader.getInstance().displayImage("file://" + mFileItem.getPath(), mHolder.chooser_file_img, options, MyUtils.getImageListener());
                mHolder.chooser_file_wjcjsj_tv.setText(MyUtils.getTYString(getFormatedDateTime("yyyy\u5e74MM\u6708dd\u65e5", file_date * 1000)));
            } else if (type == 1) {
                mHolder.chooser_file_img.setImageResource(DOC_ICON[mFileItem.getDocTypeId()]);
                mHolder.chooser_file_wjcjsj_tv.setText(MyUtils.getTYString(getFormatedDateTime("yyyy\u5e74MM\u6708dd\u65e5", file_date * 1000)));
            } else {
                mHolder.chooser_file_img.setImageResource(DOC_ICON[mFileItem.getDocTypeId()]);
                mHolder.chooser_file_wjcjsj_tv.setText(MyUtils.getTYString(getFormatedDateTime("yyyy\u5e74MM\u6708dd\u65e5", file_date)));
            }
            mHolder.chooser_file_check.setSelected(mFileItem.isSelected());
            mHolder.chooser_file_wjmc_tv.setText(MyUtils.getTYString(mFileItem.getDisplay_name()));
            mHolder.chooser_file_wjdx_tv.setText(MyUtils.getTYString(MyUtils.getSize(mFileItem.getFile_size())));
        }
    }

    public static String getFormatedDateTime(String pattern, long dateTime) {
        SimpleDateFormat sDateFormat = new SimpleDateFormat(pattern, new Locale("zh",
                "CN"));
        return sDateFormat.format(new Date(dateTime));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates the video row layout; every other type inflates the music row layout.
        if (viewType == TYPE_ITEM) {
            View view;
            if (type == 0) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chooser_video_item, null);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chooser_music_item, null);
            }
            // Layout params are set explicitly because inflating with a null parent leaves the
            // root view without any.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view;
            if (showFoot) {
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.footerview, null);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.footerview_msg, null);
            }
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FooterViewHolder(view);
        }
        // Reached only for a view type other than the two defined ones.
        return null;
    }

    class ItemViewHolder extends MyViewHolder {
        private ImageView chooser_file_img;
        private TextView chooser_file_wjmc_tv;
        private TextView chooser_file_wjdx_tv;
        private TextView chooser_file_wjcjsj_tv;
        private Button chooser_file_check;

        public ItemViewHolder(View itemView) {
            super(itemView, mListener, mLongClickListener);
            chooser_file_img = (ImageView) itemView.findViewById(R.id.chooser_file_img);
            chooser_file_wjmc_tv = (TextView) itemView.findViewById(R.id.chooser_file_wjmc_tv);
            chooser_file_wjdx_tv = (TextView) itemView.findViewById(R.id.chooser_file_wjdx_tv);
            chooser_file_wjcjsj_tv = (TextView) itemView.findViewById(R.id.chooser_file_wjcjsj_tv);
            chooser_file_check = (Button) itemView.findViewById(R.id.chooser_file_check);
        }
    }

    class FooterViewHolder extends MyViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView, mListener, mLongClickListener);
        }
    }

    public void insert(FileItem item, int pos) {
        adapterList.add(pos, item);
        notifyItemInserted(pos + 1);
    }

    public void removeAll() {
        // Removes from the end so each index still points at the item being removed, sending one
        // notifyItemRemoved per item; the footer row stays.
        for (int position = adapterList.size() - 1; position >= 0; position--) {
            adapterList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void hidenFooter() {
        // Acts only once; the footer sits at position adapterList.size(), which is the position
        // notified.
        if (showFoot) {
            showFoot = false;
            notifyItemChanged(adapterList.size());
        }
    }
}
