/*
 * Binds each finished courseware download to a list row showing its course cover, title and study
 * progress, with an optional selection checkbox. For each row, getView looks up the courseware
 * record by ware id and the current user id, then the course record by that courseware's course
 * id, and fills a cached set of views. The static isEdit flag and isCheckeds map are shared by
 * every instance: isEdit decides whether checkboxes show, and isCheckeds gives each row its
 * checked state. Checkbox changes go to the onDownloadCheckBoxListener that the host sets.
 */
package com.android.learning.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.learning.ExamApplication;
import com.android.learning.bean.CourseDB;
import com.android.learning.bean.CoursewareDB;
import com.android.learning.bean.CoursewareFile;
import com.android.learning.db.DatabaseCourseware;
import com.android.learning.utils.StringUtils;
import com.green.weclass.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DownloadedAdapter extends BaseAdapter {
    /**
     * Read on every bind, so a change only shows once the list redraws its rows.
     */
    public static Boolean isEdit = false;
    /**
     * Keyed by ware id. In edit mode getView reads the entry for every shown row, and the change
     * listener compares the new state against it.
     */
    public static Map<String, Boolean> isCheckeds = new HashMap<String, Boolean>();
    private LayoutInflater mInflater;
    private Context context;
    private ArrayList<CoursewareFile> wareFileList;
    private DatabaseCourseware database = new DatabaseCourseware();
    private onDownloadCheckBoxListener onDownloadCheckBoxListener;

    public DownloadedAdapter(Context context, ArrayList<CoursewareFile> wareFileList) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.wareFileList = wareFileList;

    }

    public int getCount() {
        return (wareFileList == null ? 0 : wareFileList.size());
    }

    public Object getItem(int position) {
        return (wareFileList == null ? null : wareFileList.get(position));
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses convertView when the list supplies one and takes its ViewCache from the tag, so
     * findViewById runs only when a row is first inflated.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewCache cache = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.learning_downloaded_item, null);
            cache = new ViewCache();
            cache.download_checkbox = (CheckBox) convertView.findViewById(R.id.download_checkbox);
            cache.download_cover = (ImageView) convertView.findViewById(R.id.download_cover);
            cache.download_title = (TextView) convertView.findViewById(R.id.download_title);
            cache.study_progress = (ProgressBar) convertView.findViewById(R.id.study_progress);
            cache.study_progress_text = (TextView) convertView.findViewById(R.id.study_progress_text);
            convertView.setTag(cache);
        } else {
            cache = (ViewCache) convertView.getTag();
        }
        final CoursewareFile wareFile = wareFileList.get(position);
        // Both lookups run on each bind and are scoped to the user id held by ExamApplication. The
        // course is found through the course id stored on the courseware record.
        CoursewareDB coursewareDB = database.getCoursewareDBWareById(wareFile.getWareId(), ExamApplication.getInstance().userId);
        CourseDB courseDB = database.getCourseById(coursewareDB.getCourseId(), ExamApplication.getInstance().userId);

        // Decoded on each bind. It serves as placeholder and fallback cover, and its width and
        // height set the size asked of bitmapManager. The cover is set only when a course record
        // exists.
        Bitmap defaultCover = BitmapFactory.decodeResource(context.getResources(), 2130837612);
        if (courseDB != null) {
            if (StringUtils.isEmpty(courseDB.getCoverpath()))//无课程图片
            {
                cache.download_cover.setImageBitmap(defaultCover);
            } else {
                ExamApplication.bitmapManager.loadBitmap(courseDB.getCoverpath(), cache.download_cover, defaultCover, defaultCover.getWidth(), defaultCover.getHeight());
            }
        }
        cache.download_title.setText(coursewareDB.getTitle());
        int study_progress = coursewareDB.getProgress();//学习进度
        // At 100 the bar is hidden but the text still reads 100%. For 45 the bar shows at 45 and
        // the text reads 45%.
        if (study_progress == 100) {
            cache.study_progress.setVisibility(View.GONE);
        } else {
            cache.study_progress.setVisibility(View.VISIBLE);
            cache.study_progress.setProgress(study_progress);
        }
        cache.study_progress_text.setText(study_progress + "%");
        // Cleared first because setChecked fires any attached OnCheckedChangeListener. On a
        // recycled row that would be the old listener, which is bound to the previous row's ware.
        cache.download_checkbox.setOnCheckedChangeListener(null);
        if (isEdit) {
            cache.download_checkbox.setVisibility(View.VISIBLE);
            if (isCheckeds.get(wareFile.getWareId())) {
                cache.download_checkbox.setChecked(true);
            } else {
                cache.download_checkbox.setChecked(false);
            }

        } else {
            cache.download_checkbox.setVisibility(View.GONE);
        }
        cache.download_checkbox
                .setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // A callback is sent only when the new state differs from the isCheckeds
                        // entry, so a change matching the recorded state stays silent.
                        if (onDownloadCheckBoxListener != null) {
                            if (isChecked) {
                                if (!isCheckeds.get(wareFile.getWareId()))//未选中时才添加
                                {
                                    onDownloadCheckBoxListener.onCheckBoxClick(wareFile.getWareId());
                                }
                            } else {
                                if (isCheckeds.get(wareFile.getWareId())) {
                                    onDownloadCheckBoxListener.removeCheckBox(wareFile.getWareId());
                                }
                            }
                        }
                    }
                });
        return convertView;
    }

    public void setOnDownloadCheckBoxListener(onDownloadCheckBoxListener onDownloadCheckBoxListener) {
        this.onDownloadCheckBoxListener = onDownloadCheckBoxListener;
    }

    public interface onDownloadCheckBoxListener {
        void onCheckBoxClick(String wareId);
        void removeCheckBox(String wareId);
    }

    /**
     * Holds a row's views in the row's tag, so rebinding skips the view lookups.
     */
    private class ViewCache {
        public CheckBox download_checkbox;
        public ImageView download_cover;
        public TextView download_title;
        public ProgressBar study_progress;
        private TextView study_progress_text;
    }
}
