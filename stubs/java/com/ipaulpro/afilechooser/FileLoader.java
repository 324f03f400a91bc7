/*
 * Stand-in for aFileChooser's FileLoader (not served by a registry): loads the files of one folder,
 * folders first, each part by name; hidden files left out.
 */
package com.ipaulpro.afilechooser;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FileLoader extends AsyncTaskLoader<List<File>> {
    private final String mPath;
    private List<File> mData;

    public FileLoader(Context context, String path) {
        super(context);
        mPath = path;
    }

    @Override
    public List<File> loadInBackground() {
        List<File> list = new ArrayList<File>();
        File[] files = new File(mPath).listFiles();
        if (files != null) {
            for (File file : Arrays.asList(files)) {
                if (!file.getName().startsWith(".")) {
                    list.add(file);
                }
            }
        }
        Collections.sort(list, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                if (a.isDirectory() != b.isDirectory()) {
                    return a.isDirectory() ? -1 : 1;
                }
                return a.getName().compareToIgnoreCase(b.getName());
            }
        });
        return list;
    }

    @Override
    public void deliverResult(List<File> data) {
        mData = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    /**
     * On start, the library's loader also watches the folder with a FileObserver, so any change
     * there triggers a reload; this one watches nothing and loads only when it has no data or
     * onContentChanged was called.
     */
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
