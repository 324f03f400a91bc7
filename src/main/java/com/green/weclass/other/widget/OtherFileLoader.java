/*
 * Lists one directory for the file chooser in a background loader: loadInBackground turns
 * aFileChooser's list of Files into FileItems, and deliverResult caches them. onStartLoading hands
 * the cache back and loads again only when there is no cache or the content has changed, and
 * onReset drops the cache.
 */
package com.green.weclass.other.widget;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.green.weclass.mvc.student.bean.FileItem;
import com.ipaulpro.afilechooser.FileLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the entries of one directory for the file chooser, off the main thread, as FileItems in
 * the order of aFileChooser's FileLoader (folders first, each group by name, hidden ones left out).
 */
public class OtherFileLoader extends AsyncTaskLoader<List<FileItem>> {
    private final String mPath;
    private List<FileItem> mData;

    public OtherFileLoader(Context context, String path) {
        super(context);
        this.mPath = path;
    }

    @Override
    public List<FileItem> loadInBackground() {
        List<FileItem> items = new ArrayList<FileItem>();
        // FileLoader's own loadInBackground runs directly on this loader's thread. The size is the
        // file length in bytes and the date is its last-modified time in milliseconds, both as
        // text.
        for (File file : new FileLoader(getContext(), mPath).loadInBackground()) {
            FileItem item = new FileItem();
            item.setDisplay_name(file.getName());
            item.setPath(file.getPath());
            item.setDir(file.isDirectory());
            item.setFile_size("" + file.length());
            item.setDate_added("" + file.lastModified());
            items.add(item);
        }
        return items;
    }

    @Override
    public void deliverResult(List<FileItem> data) {
        mData = data;
        // A result that arrives while the loader is stopped is only cached, and it is delivered at
        // the next start.
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStartLoading() {
        if (mData != null) {
            deliverResult(mData);
        }
        if (takeContentChanged() || mData == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        onStopLoading();
        mData = null;
    }
}
