/*
 * Downloads a file for an Activity with a round progress dialog, then opens it, or opens it at
 * once if it already exists at the target path. downOrOpen derives a final path and a temporary
 * path from the content-disposition or the URL. It then opens the local file or, after a storage
 * permission request on Android 6.0 and later, starts a background thread. That thread streams
 * into the temporary file and posts progress, finish or error messages to handler_update, which
 * updates the dialog, renames the file and launches a viewer. The thread, the handler and the
 * back-key listener share the downloadIndex and isExits flags.
 */
package com.green.weclass.other.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.green.weclass.R;
import com.green.weclass.other.widget.RoundProgressDialog;
import com.green.weclass.other.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadUtils {

    /**
     * Message codes the handler switches on; any other what value is ignored.
     */
    private static final int DOWNLOAD_FINISH_MESSAGE = 6;//下载完成

    private static final int DOWNLOAD_ERROR_MESSAGE = 4;//下载出错

    private static final int DOWNLOAD_PERCENT_MESSAGE = 5;//下载百分比

    private Activity mContext;

    private String url; // 下载地址

    private String userAgent; // 用户操作代理

    private String contentDisposition; // 文件名

    private String mimetype;// mime_type

    private long contentLength;// 内容长度

    /**
     * Created on the first startDownload and reused after that; the handler and key listener use
     * it, so they rely on startDownload having run.
     */
    private RoundProgressDialog downloadDialog;

    /**
     * downOrOpen turns a request away only while this is -1.
     */
    private int downloadIndex = 0;// 0未下载, 1已下载, -1下载中, 2出错

    /**
     * Grows by 10 for each progress message that carries no positive percent, and limits how often
     * the fixed fallback value is shown.
     */
    private int progress = 0;

    private String downloadUrl;

    /**
     * Path the thread writes to; the handler deletes it on error and renames it on finish.
     */
    private String downloadFile;

    /**
     * Final path; downOrOpen checks whether it exists to decide between opening and downloading.
     */
    private String locationFile;

    /**
     * Set by a back press and checked by the download loop before each chunk is written.
     */
    private boolean isExits;

    /**
     * Every key returns true, so all keys are consumed while the dialog shows; only a first back
     * press cancels.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode,
                             KeyEvent event) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)

                    && (event.getRepeatCount() == 0)) {
                // Pending progress or finish messages are dropped so a late message cannot reopen
                // the dialog or open the file.
                handler_update.removeCallbacksAndMessages(null);
                downloadDialog.dismiss();
                isExits = true;
                downloadIndex = 0;
                return true;
            } else
                return true;
        }
    };

    Handler handler_update = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD_ERROR_MESSAGE:
                    Toast.makeText(mContext.getResources().getString(R.string.download_error2)).show();
                    downloadIndex = 2;
                    downloadDialog.dismiss();
                    // Removes the partial temporary file so nothing half-written is left behind.
                    try {
                        File downloadFileTemp = new File(downloadFile);
                        if (downloadFileTemp.exists()) {
                            downloadFileTemp.delete();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case DOWNLOAD_PERCENT_MESSAGE:
                    // Bytes so far divided by content length, e.g. 512000 of 1024000 is 0.5 and
                    // shows 50. With no known length, getContentLength gives -1, the ratio is
                    // negative, and the branch below shows 50 instead.
                    float percent = msg.getData().getFloat("percent");
                    downloadIndex = -1;
                    if (percent > 0) {
                        downloadDialog.setProgress((int) (percent * 100));
                    } else {
                        // After ten such messages progress reaches 100 and the dialog keeps its
                        // last value.
                        progress = progress + 10;
                        if (progress < 100) {
                            downloadDialog.setProgress(50);
                        }
                    }
                    break;

                case DOWNLOAD_FINISH_MESSAGE:
                    downloadIndex = 1;
                    downloadDialog.setProgress(100);
                    downloadDialog.dismiss();
                    try {
                        // Only a completed download is moved to locationFile, so the exists check
                        // in downOrOpen sees finished files.
                        File downloadFileTemp = new File(downloadFile);
                        downloadFileTemp.renameTo(new File(locationFile));
                        File file = new File(locationFile);
                        mContext.startActivity(MyUtils.openFile(mContext, file));
                    } catch (Exception e) {
                        Toast.makeText("无法打开此文件，请安装相应软件后再尝试打开").show();
                    }
                    break;
            }
        }
    };

    public DownLoadUtils(Activity mContext, String url, String userAgent,
                         String contentDisposition, String mimetype, long contentLength) {
        this.mContext = mContext;
        this.url = url;
        this.userAgent = userAgent;
        this.contentDisposition = contentDisposition;
        this.mimetype = mimetype;
        this.contentLength = contentLength;
        isExits = false;
    }

    public void downOrOpen() {
        try {
            progress = 0;
            downloadUrl = url;
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // A running download blocks a second start; finished, cancelled or failed states let
            // it go on.
            if (downloadIndex == -1) {
                Toast.makeText(mContext.getResources().getString(R.string.cur_download)).show();
                return;
            }
            // 临时下载文件名在目标文件名后追加 "zhxy"
            if (!TextUtils.isEmpty(contentDisposition)) {
                // For attachment; filename="report.pdf" the second part is report.pdf" and the
                // substring drops the closing quote. Without filename=" the whole header is used
                // as the name.
                String[] parts = contentDisposition.split("filename=\"");
                if (parts.length > 1) {
                    String name = baseName(parts[1].substring(0, parts[1].length() - 1));
                    locationFile = MyUtils.getDownloadPath(mContext) + name;
                    downloadFile = MyUtils.getDownloadPath(mContext) + name
                            + "zhxy";
                } else {
                    String name = baseName(contentDisposition);
                    locationFile = MyUtils.getDownloadPath(mContext) + name;
                    downloadFile = MyUtils.getDownloadPath(mContext) + name
                            + "zhxy";
                }
            } else {
                String[] parts = downloadUrl.split("/");
                if (parts.length > 1) {
                    String name = baseName(parts[parts.length - 1]);
                    locationFile = MyUtils.getDownloadPath(mContext) + name;
                    downloadFile = MyUtils.getDownloadPath(mContext)
                            + name + "zhxy";
                } else {
                    locationFile = MyUtils.getDownloadPath(mContext) + contentDisposition;
                    downloadFile = MyUtils.getDownloadPath(mContext) + contentDisposition
                            + "zhxy";
                }
            }
            // An existing file is opened and not downloaded again.
            File localFile = new File(locationFile);
            if (localFile.exists()) {
                mContext.startActivity(MyUtils.openFile(mContext, localFile));
            } else if (!localFile.exists()) {
                // Here the download starts from the permission grant callback, not directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    writeExternalStorage();
                } else {
                    startDownload();
                }
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText("无法打开此文件，请安装相应软件后再尝试打开").show();
        } catch (Exception e) {
            Toast.makeText(e.getMessage()).show();
        }
    }

    /**
     * Keeps the text after the last slash or backslash, e.g. a/b\c.txt gives c.txt. With neither
     * separator, lastIndexOf gives -1 and the whole name is kept.
     */
    private static String baseName(String name) {
        return name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
    }

    /**
     * The dialog restarts at 1 and the cancel flag is cleared. Network I/O runs on a new thread
     * because Android forbids it on the main thread.
     */
    private void startDownload() {
        if (downloadDialog == null) {
            downloadDialog = new RoundProgressDialog(mContext, mContext.getString(R.string.file_uploading));
            downloadDialog.setOnKeyListener(keylistener);
            downloadDialog.show();
            downloadDialog.setProgress(1);
        } else if (!downloadDialog.isShowing()) {
            downloadDialog.show();
            downloadDialog.setProgress(1);
        }
        isExits = false;
        new Thread(new Runnable() {

            @Override
            public void run() {
                downLoadFile();
            }
        }).start();
    }

    private void downLoadFile() {
        try {
            URL url = new URL(downloadUrl);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            int length = con.getContentLength();
            InputStream is = con.getInputStream();
            FileOutputStream fileOutputStream = new FileOutputStream(downloadFile);
            byte[] buf = new byte[1024];
            // Reads 1 KB chunks; read returns -1 at end of stream, which ends the loop.
            int read = is.read(buf);
            int count = 0;
            while (read > 0) {
                // On cancel the thread returns and sends no further messages.
                if (isExits) {
                    return;
                }
                count = count + read;
                // One progress message is posted for each chunk read.
                Message message = new Message();
                Bundle bundle = new Bundle();
                float floatc = count;
                float floatl = length;
                bundle.putFloat("percent", floatc / floatl);
                message.setData(bundle);
                message.what = DOWNLOAD_PERCENT_MESSAGE;
                handler_update.sendMessage(message);
                fileOutputStream.write(buf, 0, read);
                read = is.read(buf);
            }
            fileOutputStream.flush();
            is.close();
            fileOutputStream.close();
            // Finish is posted only after the stream is closed, so the handler renames a complete
            // file.
            handler_update.sendEmptyMessage(DOWNLOAD_FINISH_MESSAGE);
        } catch (Exception e) {
            e.printStackTrace();
            handler_update.sendEmptyMessage(DOWNLOAD_ERROR_MESSAGE);
        }
    }

    public void writeExternalStorage() {
        // Request code 8 links this request to the matching cases in mPermissionGrant.
        PermissionUtils.requestPermission(mContext, 8, mPermissionGrant);
    }

    /**
     * Both callbacks act only for request code 8.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 8:
                    startDownload();
                    break;
            }
        }

        @Override
        public void onPermissionNoGranted(int requestCode) {
            switch (requestCode) {
                case 8:
                    Toast.makeText("获取写入存储权限失败，请授权应用许可后再进行此操作！").show();
                    break;
            }
        }
    };

    /**
     * The hosting Activity must forward its permission results here, or the grant never reaches
     * mPermissionGrant and the download does not start.
     */
    public void onRequestPermissionsResult(int requestCode,
            @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionUtils.requestPermissionsResult(mContext, requestCode, permissions, grantResults, mPermissionGrant);
    }
}
