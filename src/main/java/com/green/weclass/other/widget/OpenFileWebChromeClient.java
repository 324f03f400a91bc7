package com.green.weclass.other.widget;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

/**
 * WebChromeClient for pages with a file input: choosing a file opens the system file picker from
 * the fragment with request code 1 and keeps the page's callback here (mFilePathCallbacks, or
 * mFilePathCallback for WebViews that ask for a single file); the fragment's onActivityResult
 * hands the picked file to that callback.
 */
public class OpenFileWebChromeClient extends WebChromeClient {
    private static final int REQUEST_FILE_PICKER = 1;
    public ValueCallback<Uri> mFilePathCallback;
    public ValueCallback<Uri[]> mFilePathCallbacks;
    private final Fragment mFragment;

    public OpenFileWebChromeClient(Fragment fragment) {
        this.mFragment = fragment;
    }

    /** Single-file chooser of older WebViews (not part of the SDK's API, called by name). */
    public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
        mFilePathCallback = filePathCallback;
        pickFile();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        mFilePathCallbacks = filePathCallback;
        pickFile();
        return true;
    }

    private void pickFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        mFragment.startActivityForResult(Intent.createChooser(intent, "File Chooser"), REQUEST_FILE_PICKER);
    }
}
