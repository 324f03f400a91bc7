/*
 * Checks a server for a newer build of the app and, once the user confirms, downloads the APK and
 * starts its installation. initUpdate configures the shared instance with a context, the dllx
 * value, a type flag and a permission listener. getUpdate then sends a request whose reply reaches
 * VersionInfoHandler, which passes the first result to update to compare versions and show a
 * dialog. Confirming either hands off to the listener (API 23+) or calls selectYes, which starts a
 * background thread running downLoadApk. That thread reports progress, error or completion through
 * DownloadHandler, and completion leads to installBefore and installApp, while isClick keeps a
 * second check from starting until the current one ends.
 */
package com.green.weclass.service;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.appcompat.app.AlertDialog;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.student.bean.UpdateApkBean;
import com.green.weclass.mvc.student.bean.UpdateApkBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpdateApkService {
    /**
     * These three values are the msg.what codes that downLoadApk sends and DownloadHandler
     * dispatches on.
     */
    private static final int DOWNLOAD_ERROR_MESSAGE = 4;
    private static final int DOWNLOAD_FINISH_MESSAGE = 6;
    private static final int DOWNLOAD_PERCENT_MESSAGE = 5;
    /**
     * Created lazily by getInstance and kept for the process, so a download thread started earlier
     * is still visible to a later initUpdate call.
     */
    public static UpdateApkService updateService;
    /**
     * Sent to the server as the dllx parameter, and it also picks the file name: "1" selects the
     * student APK name and any other value the teacher name.
     */
    private String dllx;
    private String downLoadFile;
    private Thread downloadThread;
    /**
     * Set when getUpdate starts a check and cleared when that check or the resulting download
     * ends; while it is true, getUpdate returns without doing anything.
     */
    private boolean isClick;
    private Context mContext;
    private OnGetWritePermissionListener mOnGetWritePermissionListener;
    private UpdateApkBean mUpdateApkBean;
    private ProgressDialog mdownloadDialog;
    /**
     * When no newer version exists, 0 shows a latest-version dialog; any other value ends the
     * check silently.
     */
    private int type = 0;

    /* Handles download progress, errors and completion */
    class DownloadHandler extends Handler {
        DownloadHandler() {
        }

        /**
         * Runs on the looper of the thread that created the service, not on the download thread,
         * so touching the dialog here is allowed.
         */
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD_PERCENT_MESSAGE:
                    // percent is a fraction of the total bytes; for example, 512 of 2048 bytes
                    // gives 0.25, which becomes 25 on the 0 to 100 bar.
                    UpdateApkService.this.mdownloadDialog.setProgress((int) (msg.getData().getFloat("percent") * 100.0f));
                    return;
                case DOWNLOAD_ERROR_MESSAGE:
                    UpdateApkService.this.mdownloadDialog.dismiss();
                    // Clearing the thread reference lets selectYes and initUpdate start a fresh
                    // download later.
                    UpdateApkService.this.downloadThread = null;
                    UpdateApkService.this.isClick = false;
                    Toast.makeText(msg.getData().getString("error")).show();
                    return;
                case DOWNLOAD_FINISH_MESSAGE:
                    UpdateApkService.this.mdownloadDialog.dismiss();
                    UpdateApkService.this.downloadThread = null;
                    UpdateApkService.this.isClick = false;
                    // Installation begins only after the dialog is closed and the download state
                    // is reset.
                    UpdateApkService.this.installBefore();
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Receives the reply to the request made in getUpdate.
     */
    protected Handler publicUrlHandler = new VersionInfoHandler();

    /* Handles the version info returned by the server */
    class VersionInfoHandler extends Handler {
        VersionInfoHandler() {
        }

        public void handleMessage(Message msg) {
            // Any reply other than what 1 ends the check so a later getUpdate can run.
            if (msg.what != 1) {
                UpdateApkService.this.isClick = false;
            } else if (msg.obj != null) {
                List<UpdateApkBean> beans;
                UpdateApkBeanResult objBean = (UpdateApkBeanResult) msg.obj;
                // Code "1" is treated as having no version info, so the check ends without a
                // dialog.
                if ("1".equals(objBean.getCode())) {
                    UpdateApkService.this.isClick = false;
                    return;
                }
                beans = objBean.getResult();
                // The first entry is taken as the latest version and kept, because downLoadApk
                // later reads its download address from it.
                UpdateApkService.this.mUpdateApkBean = beans.get(0);
                UpdateApkService.this.update(UpdateApkService.this.mUpdateApkBean);
            } else {
                UpdateApkService.this.isClick = false;
            }
        }
    }

    class UpdateConfirmListener implements DialogInterface.OnClickListener {
        UpdateConfirmListener() {
        }

        /**
         * On API 23 and above this listener does not start the download; it ends the check and
         * leaves the next step to the caller's OnGetWritePermission callback.
         */
        public void onClick(DialogInterface dialog, int which) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                UpdateApkService.this.isClick = false;
                if (UpdateApkService.this.mOnGetWritePermissionListener != null) {
                    UpdateApkService.this.mOnGetWritePermissionListener.OnGetWritePermission();
                    return;
                }
                return;
            }
            // Below API 23 no runtime permission is requested, so the download starts at once.
            dialog.dismiss();
            UpdateApkService.this.selectYes();
        }
    }

    class UpdateCancelListener implements DialogInterface.OnClickListener {
        UpdateCancelListener() {
        }

        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            UpdateApkService.this.isClick = false;
        }
    }

    class LatestVersionListener implements DialogInterface.OnClickListener {
        LatestVersionListener() {
        }

        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            UpdateApkService.this.isClick = false;
        }
    }

    class DownloadRunnable implements Runnable {
        DownloadRunnable() {
        }

        public void run() {
            UpdateApkService.this.downLoadApk();
        }
    }

    class InstallPermissionExitListener implements DialogInterface.OnClickListener {
        InstallPermissionExitListener() {
        }

        public void onClick(DialogInterface dialog, int which) {
            // Closes the dialog and reports that installation failed, without offering a retry.
            dialog.cancel();
            Toast.makeText("没有安装权限，安装失败。").show();
        }
    }

    class InstallPermissionSettingsListener implements DialogInterface.OnClickListener {
        InstallPermissionSettingsListener() {
        }

        public void onClick(DialogInterface dialog, int which) {
            // The unknown-sources settings screen exists only from API 26, so on older versions
            // this button does nothing. mContext must be an Activity for this cast, and request
            // code 1000 comes back to that activity's onActivityResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Uri packageURI = Uri.parse("package:" + UpdateApkService.this.mContext.getPackageName());
                ((Activity) UpdateApkService.this.mContext).startActivityForResult(new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", packageURI), 1000);
                dialog.cancel();
            }
        }
    }

    class DownloadAgainListener implements DialogInterface.OnClickListener {
        DownloadAgainListener() {
        }

        public void onClick(DialogInterface dialog, int which) {
            // Follows the same API split as UpdateConfirmListener, but it calls
            // OnGetWritePermissionApp and leaves isClick unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (UpdateApkService.this.mOnGetWritePermissionListener != null) {
                    UpdateApkService.this.mOnGetWritePermissionListener.OnGetWritePermissionApp();
                }
            } else {
                dialog.dismiss();
                UpdateApkService.this.selectYes();
            }
        }
    }

    /**
     * Implemented by the caller. OnGetWritePermission is called after the update dialog is
     * confirmed, and OnGetWritePermissionApp is called from the download-again dialog.
     */
    public interface OnGetWritePermissionListener {
        void OnGetWritePermission();

        void OnGetWritePermissionApp();
    }

    /**
     * Created when the instance is constructed, so its messages are handled on that thread's
     * looper.
     */
    Handler handler_update = new DownloadHandler();

    /**
     * Not synchronized; the first caller creates the instance and every later caller gets the same
     * object back.
     */
    public static UpdateApkService getInstance() {
        if (updateService == null) {
            updateService = new UpdateApkService();
        }
        return updateService;
    }

    /**
     * Each call replaces the context, listener and progress dialog. If a download thread is still
     * alive, no new check starts and the new dialog is shown instead.
     */
    public void initUpdate(Context context, String dllx, int type, OnGetWritePermissionListener listener) {
        this.mContext = context;
        this.dllx = dllx;
        this.type = type;
        this.mOnGetWritePermissionListener = listener;
        this.mdownloadDialog = new ProgressDialog(this.mContext);
        this.mdownloadDialog.setTitle("正在下载更新");
        // A maximum of 100 matches the percent times 100 that DownloadHandler writes to the bar.
        this.mdownloadDialog.setMax(100);
        this.mdownloadDialog.setCanceledOnTouchOutside(false);
        this.mdownloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        if ("1".equals(dllx)) {
            this.downLoadFile = MyUtils.getDownloadPath(this.mContext) + "WeClassForStudent.apk";
        } else {
            this.downLoadFile = MyUtils.getDownloadPath(this.mContext) + "WeClassForTeacher.apk";
        }
        if (this.downloadThread == null || !this.downloadThread.isAlive()) {
            getUpdate();
        } else if (!this.mdownloadDialog.isShowing()) {
            this.mdownloadDialog.show();
        }
    }

    private void getUpdate() {
        // Returns silently while an earlier check or its download is still active.
        if (!this.isClick) {
            this.isClick = true;
            if (NetworkUtil.isNetworkAvailable(this.mContext)) {
                Map<String, String> paramsMap = new HashMap();
                paramsMap.put("m", "login/interfaceGetMobileclient?");
                paramsMap.put("dllx", this.dllx);
                // The reply arrives later, on publicUrlHandler, as an UpdateApkBeanResult.
                UIHelper.getBeanList(paramsMap, this.publicUrlHandler, UpdateApkBeanResult.class.getName());
                return;
            }
            // Resetting the flag here lets the user retry once the network is back.
            this.isClick = false;
            Toast.makeText(this.mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    /**
     * Compares dotted version strings part by part, treating a missing part as "0", for example
     * "1.2" against "1.10" compares 2 with 10 and returns a negative value, and "1.0" against "1"
     * returns 0.
     */
    private static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String sa = i < pa.length ? pa[i].trim() : "0";
            String sb = i < pb.length ? pb[i].trim() : "0";
            int c;
            try {
                c = Long.compare(Long.parseLong(sa), Long.parseLong(sb));
            } catch (NumberFormatException e) {
                // A part that is not a number falls back to string order, for example "2a" against
                // "10" compares '2' with '1' and is positive.
                c = sa.compareTo(sb);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    public void update(UpdateApkBean mUpdateApkBean) {
        try {
            // The installed versionName is compared with the server's version, and a negative
            // result means the server has a newer one. Any exception here goes to the catch block,
            // which ends the check.
            if (compareVersion(this.mContext.getPackageManager().getPackageInfo(this.mContext.getPackageName(), 0).versionName, mUpdateApkBean.getVersion()) < 0) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(this.mContext);
                dialog.setCancelable(false);
                dialog.setMessage(mUpdateApkBean.getMessage()).setPositiveButton("确定", new UpdateConfirmListener()).setNegativeButton("取消", new UpdateCancelListener()).show();
            } else if (this.type == 0) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(this.mContext);
                dialog.setCancelable(false);
                dialog.setMessage("当前即为最新版本").setPositiveButton("确定", new LatestVersionListener()).show();
            } else {
                this.isClick = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.isClick = false;
        }
    }

    public void selectYes() {
        if (!this.mdownloadDialog.isShowing()) {
            this.mdownloadDialog.show();
        }
        // The thread is started only if none is alive, so repeated confirmations do not run
        // downloads in parallel.
        if (this.downloadThread == null || !this.downloadThread.isAlive()) {
            this.downloadThread = new Thread(new DownloadRunnable());
            this.downloadThread.start();
        }
    }

    /**
     * Runs on the download thread and copies the server file into downLoadFile in 1 KB chunks,
     * posting one percent message for each chunk.
     */
    public void downLoadApk() {
        try {
            URL url = new URL(this.mUpdateApkBean.getUpdateadress());
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            int length = conn.getContentLength();
            InputStream is = conn.getInputStream();
            FileOutputStream fos = new FileOutputStream(this.downLoadFile);
            byte[] buffer = new byte[1024];
            int read = is.read(buffer);
            int count = 0;
            // read returns -1 at the end of the stream, which ends the loop.
            while (read > 0) {
                count += read;
                Message msg = new Message();
                Bundle data = new Bundle();
                // For example, 3072 bytes read of 10240 gives 0.3.
                data.putFloat("percent", ((float) count) / ((float) length));
                msg.setData(data);
                msg.what = DOWNLOAD_PERCENT_MESSAGE;
                this.handler_update.sendMessage(msg);
                fos.write(buffer, 0, read);
                read = is.read(buffer);
            }
            fos.flush();
            is.close();
            fos.close();
            // Sent only after both streams are closed, so the installer reads a complete file.
            this.handler_update.sendEmptyMessage(DOWNLOAD_FINISH_MESSAGE);
        } catch (Exception e) {
            e.printStackTrace();
            Bundle data = new Bundle();
            data.putString("error", e.toString());
            Message msg = new Message();
            msg.setData(data);
            msg.what = DOWNLOAD_ERROR_MESSAGE;
            this.handler_update.sendMessage(msg);
        }
    }

    public void installBefore() {
        // Below API 26 there is no per-app install permission to check, so installation starts
        // directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            installApp();
            return;
        }
        AlertDialog.Builder builder;
        // Without the unknown-sources permission, a dialog offers either to exit or to open the
        // settings screen.
        if (!this.mContext.getPackageManager().canRequestPackageInstalls()) {
            builder = new AlertDialog.Builder(this.mContext);
            builder.setTitle("提示").setMessage("安装应用需要打开未知来源权限，请去设置中开启权限").setNegativeButton("退出", new InstallPermissionExitListener()).setPositiveButton("确定", new InstallPermissionSettingsListener());
            AlertDialog dialog = builder.show();
            dialog.setCanceledOnTouchOutside(false);
            return;
        }
        installApp();
    }

    public void installApp() {
        // When MyUtils.getUninatllApkInfo returns true for the downloaded file, the intent from
        // MyUtils.openFile is started; otherwise the user is offered a new download through
        // DownloadAgainListener.
        if (MyUtils.getUninatllApkInfo(this.mContext, this.downLoadFile)) {
            this.mContext.startActivity(MyUtils.openFile(this.mContext, new File(this.downLoadFile)));
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this.mContext);
        builder.setTitle("系统提示");
        builder.setCancelable(false);
        builder.setMessage("打开本地文件失败，是否下载该文件？");
        builder.setPositiveButton("确定", new DownloadAgainListener());
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }
}
