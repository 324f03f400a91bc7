/*
 * Shows courseware rows with a title, study progress, a play icon, a collect toggle and download
 * status. Each bind makes two local Database lookups. The first finds a collection record for the
 * ware and the current user, which picks the collect icon. The second finds a CoursewareFile
 * record, which drives the status views. Taps go to OnCoursewareBtnClick: collect or remove,
 * depending on the record found at bind time, or download together with the row index.
 */
package com.android.learning.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.learning.ExamApplication;
import com.android.learning.bean.CollectionDB;
import com.android.learning.bean.CoursewareDB;
import com.android.learning.bean.CoursewareFile;
import com.android.learning.db.Database;
import com.green.weclass.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * @Description:课程的课件的adapter
 */
@SuppressLint("UseSparseArrays")
public class CoursewareAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<CoursewareDB> list;
    /**
     * One Database instance is created per adapter and reused for every lookup made during
     * binding.
     */
    private Database database = new Database();
    /**
     * Static, so one map is shared by every instance of this adapter and outlives any of them; the
     * suppressed lint check concerns its Integer keys.
     */
    public static HashMap<Integer, Boolean> isDownloads = new HashMap<Integer, Boolean>();

    public CoursewareAdapter(Context context, ArrayList<CoursewareDB> list) {
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The index is final so the download listener created below can pass it back to the callback.
     */
    @Override
    public View getView(final int index, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.learning_courseware_item, null);
            holder.courseware_collect = (ImageView) convertView.findViewById(R.id.courseware_collect);
            holder.courseware_download = (ImageView) convertView.findViewById(R.id.courseware_download);
            holder.courseware_play = (ImageView) convertView.findViewById(R.id.courseware_play);
            holder.courseware_title = (TextView) convertView.findViewById(R.id.courseware_title);
            holder.study_progress = (ProgressBar) convertView.findViewById(R.id.study_progress);
            holder.courseware_study_progress = (TextView) convertView.findViewById(R.id.courseware_study_progress);
            holder.courseware_download_status = (TextView) convertView.findViewById(R.id.courseware_download_status);
            holder.courseware_download_status_1 = (TextView) convertView.findViewById(R.id.courseware_download_status_1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CoursewareDB item = list.get(index);
        // Queried on every bind by ware id, the "courseware" kind and the current user; null means
        // not collected.
        final CollectionDB collectionDB = database.queryCollectDBByPrimaykey(item.getWareId(), "courseware", ExamApplication.getInstance().userId);
        if (collectionDB == null) {
            holder.courseware_collect.setImageResource(2130837594);
        } else {
            holder.courseware_collect.setImageResource(2130837593);
        }
        // Captures the record found at this bind, so a tap after collecting or removing behaves as
        // before until the row is rebound.
        holder.courseware_collect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (onCoursewareBtnClick != null) {
                    if (collectionDB == null) {
                        onCoursewareBtnClick.coursewareCollect(item);
                    } else {
                        onCoursewareBtnClick.coursewareRemoveCollect(collectionDB);
                    }
                }
            }
        });
        holder.courseware_download.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (onCoursewareBtnClick != null) {
                    // Passes the row index along with the item so the callback knows which row
                    // started the download.
                    onCoursewareBtnClick.coursewareDownload(item, index);
                }
            }
        });
        // A progress of exactly 100 is treated as complete; any other value keeps the bar and the
        // in-progress icons.
        int progress = item.getProgress();

        holder.courseware_title.setText(item.getTitle());
        // For example, 40 shows the bar at 40 and the label "40%"; 100 hides the bar but still
        // shows "100%".
        if (progress == 100) {
            holder.study_progress.setVisibility(View.GONE);
        } else {
            holder.study_progress.setVisibility(View.VISIBLE);
            holder.study_progress.setProgress(progress);
        }
        holder.courseware_study_progress.setText(progress + "%");
        if (progress == 100) {
            holder.courseware_play.setImageResource(2130837765);
        } else {
            // Below 100, type "pdf" picks one icon and any other type picks another; the type is
            // matched case-sensitively.
            if (item.getCw_type().equals("pdf")) {
                holder.courseware_play.setImageResource(2130837683);
            } else {
                holder.courseware_play.setImageResource(2130837766);
            }
        }
        // Download status comes from the stored record. Downloading and waiting show the status
        // view. Downloaded shows the label only while the file is still on disk. Any other state
        // shows the label with the R.string.learning_download_failed text.
        CoursewareFile cf = database.getCoursewareFileByWareId(item.getWareId());
        // With no download record, both status views are hidden.
        if (cf != null) {
            if (cf.getIsDownload() == CoursewareFile.DOWNLOADING) {
                holder.courseware_download_status.setVisibility(View.VISIBLE);
                holder.courseware_download_status_1.setVisibility(View.GONE);
            } else if (cf.getIsDownload() == CoursewareFile.DOWNLOADED) {
                holder.courseware_download_status.setVisibility(View.GONE);
                // The saved path is checked on disk at each bind, so a deleted file hides the
                // downloaded label even though its record still says downloaded.
                if (new File(cf.getFileSavePath()).exists()) {
                    holder.courseware_download_status_1.setVisibility(View.VISIBLE);
                    holder.courseware_download_status_1.setText(R.string.learning_downloaded);
                } else {
                    holder.courseware_download_status_1.setVisibility(View.GONE);
                }
            } else if (cf.getIsDownload() == CoursewareFile.DOWNLOAD_WAIT) {
                holder.courseware_download_status.setVisibility(View.VISIBLE);
                holder.courseware_download_status_1.setVisibility(View.GONE);
                holder.courseware_download_status_1.setText(R.string.learning_download_wait);
            } else {
                holder.courseware_download_status.setVisibility(View.GONE);
                holder.courseware_download_status_1.setVisibility(View.VISIBLE);
                holder.courseware_download_status_1.setText(R.string.learning_download_failed);
            }
        } else {
            holder.courseware_download_status.setVisibility(View.GONE);
            holder.courseware_download_status_1.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Views are cached once per inflated row; all fields are reassigned on each bind.
     */
    public class ViewHolder {
        public ImageView courseware_play;
        public TextView courseware_title;
        public ImageView courseware_collect;
        public ImageView courseware_download; // 收藏和下载
        public TextView courseware_study_progress; // 学习进度
        public ProgressBar study_progress;
        public TextView courseware_download_status;
        public TextView courseware_download_status_1;
    }


    /**
     * Public and null until set; collect and download taps are ignored while it is null.
     */
    public OnCoursewareBtnClick onCoursewareBtnClick;

    public void setOnCoursewareBtnClick(OnCoursewareBtnClick l) {
        this.onCoursewareBtnClick = l;
    }

    /**
     * coursewareCollect gets the item when no collection record was found, and
     * coursewareRemoveCollect gets the record when one was found.
     */
    public interface OnCoursewareBtnClick {
        void coursewareCollect(CoursewareDB item);

        void coursewareRemoveCollect(CollectionDB item);

        /**
         * Receives the tapped item and its list index.
         */
        void coursewareDownload(CoursewareDB item, int index);
    }

}
