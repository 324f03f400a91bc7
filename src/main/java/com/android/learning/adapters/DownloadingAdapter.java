/*
 * Binds each in-progress courseware download to a list row with cover, title, file size, download
 * percentage, an operator button and an optional selection checkbox. getView fetches the
 * courseware and course records for the current user and reads the live percentage from
 * WareDownload.progersses. It then picks the operator's icon and label from the file's error flag
 * and the static isDownloads and isWait maps. The static isEdit, isCheckeds, isDownloads and
 * isWait fields are shared by every instance, so any update to them reaches all adapters on the
 * next redraw. Operator and checkbox clicks are passed to onDownloadCheckBoxListener with the
 * row's CoursewareFile or ware id.
 */
package com.android.learning.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.learning.ExamApplication;
import com.android.learning.bean.CourseDB;
import com.android.learning.bean.CoursewareDB;
import com.android.learning.bean.CoursewareFile;
import com.android.learning.db.DatabaseCourseware;
import com.android.learning.download.WareDownload;
import com.android.learning.utils.StringUtils;
import com.green.weclass.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DownloadingAdapter extends BaseAdapter {
    public static Boolean isEdit = false;
    /**
     * In edit mode, the presence of an entry alone marks a row checked; the stored value is not
     * read here.
     */
    public static Map<String, Boolean> isCheckeds = new HashMap<String, Boolean>();
    /**
     * Per ware id: true means downloading, while false or no entry both give the retry label.
     */
    public static Map<String, Boolean> isDownloads = new HashMap<String, Boolean>();
    /**
     * Per ware id, consulted only for rows whose isDownloads entry is true. True shows the wait
     * label; false or absent shows the pause label.
     */
    public static Map<String, Boolean> isWait = new HashMap<String, Boolean>();
    private LayoutInflater inflater;
    private Resources res;
    private onDownloadCheckBoxListener onDownloadCheckBoxListener;
    private DatabaseCourseware database = new DatabaseCourseware();
    private ArrayList<CoursewareFile> downloadList;

    public DownloadingAdapter(Context context, ArrayList<CoursewareFile> downloadList) {
        this.res = context.getResources();
        this.inflater = LayoutInflater.from(context);
        this.downloadList = downloadList;
    }

    public int getCount() {
        return (downloadList == null ? 0 : downloadList.size());
    }

    public Object getItem(int position) {
        return downloadList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Every view of the row is rebound here, since a recycled convertView still holds the previous
     * item's icon, label, tags and listeners.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewCache viewCache;
        CoursewareFile coursewareFile;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.learning_downloading_item, null);
            viewCache = new ViewCache();
            viewCache.download_checkbox = (CheckBox) convertView.findViewById(R.id.download_checkbox);
            viewCache.download_cover = (ImageView) convertView.findViewById(R.id.download_cover);
            viewCache.download_title = (TextView) convertView.findViewById(R.id.download_title);
            viewCache.download_progress = (ProgressBar) convertView.findViewById(R.id.download_progress);
            viewCache.download_total_size = (TextView) convertView.findViewById(R.id.download_total_size);
            viewCache.download_progress_text = (TextView) convertView.findViewById(R.id.download_progress_text);
            viewCache.download_operator = (TextView) convertView.findViewById(R.id.download_operator);
            convertView.setTag(viewCache);
        } else {
            viewCache = (ViewCache) convertView.getTag();
        }
        coursewareFile = downloadList.get(position);
        CoursewareDB coursewareDB = this.database.getCoursewareDBWareById(coursewareFile.getWareId(), ExamApplication.getInstance().userId);
        CourseDB courseDB = this.database.getCourseById(coursewareDB.getCourseId(), ExamApplication.getInstance().userId);
        // Decoded on each bind as the placeholder and fallback cover. Its size is the target size
        // passed to bitmapManager.
        Bitmap bitmap = BitmapFactory.decodeResource(this.res, 2130837612);
        if (courseDB != null)//课程不为空
        {
            if (StringUtils.isEmpty(courseDB.getCoverpath())) {
                viewCache.download_cover.setImageBitmap(bitmap);
            } else {
                ExamApplication.bitmapManager.loadBitmap(courseDB.getCoverpath(), viewCache.download_cover, bitmap, bitmap.getWidth(), bitmap.getHeight());
            }
        }
        viewCache.download_title.setText(coursewareDB.getTitle());

        int process;
        // A ware with no entry yet shows 0. An entry of 37 sets the bar to 37 and the text to 37%.
        if(WareDownload.progersses.containsKey(coursewareFile.getWareId()))
        {
            process = WareDownload.progersses.get(coursewareFile.getWareId());
        }
        else
            process =0;
        viewCache.download_progress.setProgress(process);
        viewCache.download_progress_text.setText(process+"%");
        // The raw file size is formatted for display by StringUtils.convertStorage.
        viewCache.download_total_size.setText(StringUtils.convertStorage(coursewareFile.getFileSize()));
        // The error flag takes precedence over isDownloads. An errored file gets the start label
        // and its own icon whatever its download state.
        if (coursewareFile.getIsError() == 1)//错误
        {
            viewCache.download_operator.setCompoundDrawablesWithIntrinsicBounds(null,
                    this.res.getDrawable(2130837620), null, null);
            viewCache.download_operator.setText(R.string.learning_download_start);
        } else {
            // Three outcomes follow, each with its own icon. True with isWait true gives wait,
            // true otherwise gives pause, and false or no entry gives retry.
            Boolean isDownload = isDownloads.get(coursewareFile.getWareId());
            if (isDownload != null)//下载状态不为空
            {
                if (isDownloads.get(coursewareFile.getWareId()))//正在下载
                {
                    viewCache.download_operator.setCompoundDrawablesWithIntrinsicBounds(null,
                            this.res.getDrawable(2130837617), null, null);
                    Boolean iswait = isWait.get(coursewareFile.getWareId());
                    if (iswait != null) {
                        if (iswait) {
                            viewCache.download_operator.setText(R.string.learning_download_wait);
                        } else {
                            viewCache.download_operator.setText(R.string.learning_download_pause);
                        }
                    } else {
                        viewCache.download_operator.setText(R.string.learning_download_pause);
                    }

                } else {
                    viewCache.download_operator.setCompoundDrawablesWithIntrinsicBounds(null,
                            this.res.getDrawable(2130837619), null, null);
                    viewCache.download_operator.setText(R.string.learning_download_retry);
                }
            } else {
                viewCache.download_operator.setCompoundDrawablesWithIntrinsicBounds(null,
                        this.res.getDrawable(2130837619), null, null);
                viewCache.download_operator.setText(R.string.learning_download_retry);
            }
        }
        // The click handler reads the file from this tag, so it acts on whichever item is bound to
        // the view at click time.
        viewCache.download_operator.setTag(coursewareFile);
        viewCache.download_operator.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (DownloadingAdapter.this.onDownloadCheckBoxListener != null) {
                    CoursewareFile coursewareFile = (CoursewareFile) view.getTag();
                    // The isDownloads value is passed as it is, so the host receives null for a
                    // ware with no entry and must handle that case.
                    DownloadingAdapter.this.onDownloadCheckBoxListener.onDownloadClick(coursewareFile, isDownloads.get(coursewareFile.getWareId()));
                }
            }
        });
        if (isEdit) {
            viewCache.download_checkbox.setVisibility(View.VISIBLE);
            // Any entry counts as checked, even one holding false.
            final boolean checked = isCheckeds.get(coursewareFile.getWareId()) != null;
            if(!checked) {
                viewCache.download_checkbox.setChecked(false);
            }else{
                viewCache.download_checkbox.setChecked(true);
            }
            viewCache.download_checkbox.setTag(coursewareFile);
            // A click listener is used instead of a change listener, so the setChecked calls made
            // during binding above trigger no callbacks.
            viewCache.download_checkbox
                    .setOnClickListener(new View.OnClickListener() {
                        // This flag belongs to the listener, which is created anew on every bind.
                        // It starts from the state shown at bind, so the first click toggles that
                        // state, and later clicks alternate between onCheckBoxClick and removeCheckBox.
                        private boolean checkOnClick = !checked;
                        public void onClick(View view) {
                            CoursewareFile coursewareFile = (CoursewareFile) view.getTag();
                            CheckBox checkBox = (CheckBox) view;
                            // The checkbox is set from the flag, not from the toggle the click
                            // just made. This keeps the shown state and the callback sent in step
                            // with checkOnClick.
                            if (checkOnClick) {
                                checkBox.setChecked(true);
                                checkOnClick = false;
                                DownloadingAdapter.this.onDownloadCheckBoxListener
                                        .onCheckBoxClick(coursewareFile.getWareId());
                            } else {
                                checkBox.setChecked(false);
                                checkOnClick = true;
                                DownloadingAdapter.this.onDownloadCheckBoxListener
                                        .removeCheckBox(coursewareFile.getWareId());
                            }
                        }
                    });
        } else {
            viewCache.download_checkbox.setVisibility(View.GONE);
        }
        return convertView;
    }

    public void setOnDownloadCheckBoxListener(onDownloadCheckBoxListener onDownloadCheckBoxListener) {
        this.onDownloadCheckBoxListener = onDownloadCheckBoxListener;
    }

    public interface onDownloadCheckBoxListener {
        void onCheckBoxClick(String wareId);

        void removeCheckBox(String wareId);

        void onDownloadClick(CoursewareFile coursewareFile, Boolean isDownload);
    }

    /**
     * Holds a row's views in the row's tag. download_operator and download_checkbox also carry the
     * row's CoursewareFile in their own tags.
     */
    private class ViewCache {
        public CheckBox download_checkbox;
        public ImageView download_cover;
        public TextView download_title;
        public ProgressBar download_progress;
        public TextView download_total_size;
        public TextView download_operator;
        public TextView download_progress_text;

    }
}
