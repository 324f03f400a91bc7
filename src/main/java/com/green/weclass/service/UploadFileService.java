/*
 * Uploads a local file to the big-data service and then registers it with a second server, or
 * saves edited details of an existing file entry. upload validates fm, ft and the path, optionally
 * compresses pictures first, and then uploadFile shows a progress dialog and passes the stream to
 * UploadFileClient. The client reports progress, completion or failure to the shared handler, and
 * on completion the returned row key goes into a new NetDiskBean and uploadToZhxy posts the file
 * details. update instead sends the edited bean through updateFile. Both server replies return to
 * the same handler, and the message field records which operation ran so that uploadSuccess and
 * the toasts can act on it.
 */
package com.green.weclass.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.bigdata.UploadFileClient;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.student.bean.NetDiskBean;
import com.green.weclass.mvc.student.bean.NetDiskResult;
import com.green.weclass.other.compressor.Compressor;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.LoadingDialog;
import com.green.weclass.other.widget.RoundProgressDialog;
import com.green.weclass.other.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UploadFileService {
    /**
     * Maps each category label to the code sent as ft; a label missing from the map yields null.
     */
    private static Map<String,String> fileType=new HashMap<String,String>();
    private NetDiskBean bean;
    private Context context;
    private Dialog loding;
    private String fm;
    private String ft;
    private String path;
    private String message;
    private File uploadFile;
    /**
     * Defaults to "N"; only the first constructor replaces it.
     */
    private String sfgx = "N";
    static {
        fileType.put("文档","30");
        fileType.put("视频","10");
        fileType.put("音乐","20");
        fileType.put("图片","40");
        fileType.put("其他","50");
    }

    /**
     * When true, a successful operation sets RESULT_OK on the Activity context and finishes it;
     * the second constructor can turn this off.
     */
    private boolean isFinish=true;

    public UploadFileService(Context context, String fm, String ft, String path, String sfgx){
        this.context = context;
        this.fm = fm;
        this.path = path;
        this.ft = ft;
        this.sfgx = sfgx;
    }

    public UploadFileService(Context context, String fm, String ft, String path, boolean isFinish){
        this.context = context;
        this.fm = fm;
        this.path = path;
        this.ft = ft;
        this.isFinish=isFinish;
    }

    /**
     * Used for editing an existing entry through update(); fm, ft and path stay unset here, so the
     * upload methods do not fit this instance.
     */
    public UploadFileService(Context context,NetDiskBean bean){
        this.context = context;
        this.bean = bean;

    }

    /**
     * Uploads the file unchanged. A missing fm or ft, or a file that does not exist, only shows a
     * toast.
     */
    public void upload(){
        message = "上传";

        uploadFile = new File(path);
        if(TextUtils.isEmpty(fm) || TextUtils.isEmpty(ft)){
            Toast.makeText(context.getResources().getString(R.string.please_complete_the_file_information)).show();
        }else{
            if(!uploadFile.exists()) {
                Toast.makeText(context.getResources().getString(R.string.file_no_exit)).show();
            }else{
                uploadFile();
            }
        }

    }

    /**
     * 上传压缩前的图片文件，如果是图片需设置type = pic
     * @param type  传图片传 pic
     */
    public void upload(String type){
        message = "上传";

        uploadFile = new File(path);
        if(TextUtils.isEmpty(fm) || TextUtils.isEmpty(ft)){
            Toast.makeText(context.getResources().getString(R.string.please_complete_the_file_information)).show();
        }else{
            if(!uploadFile.exists()) {
                Toast.makeText(context.getResources().getString(R.string.file_no_exit)).show();
            }else{
                // Compression runs on an IO thread and its result is delivered on the main thread;
                // if compression fails, the original file is uploaded instead.
                if ("pic".equals(type)) {   //传图片进行压缩再上传
                    if (uploadFile == null) {
                        uploadFile();
                    } else {
                        Compressor.getDefault(context)
                                .compressToFileAsObservable(uploadFile)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<File>() {
                                    @Override
                                    public void call(File file) {
                                        // The compressed file replaces uploadFile, so its length
                                        // and path are the ones later sent as fs and saved to
                                        // Preferences.
                                        uploadFile = file;
                                        uploadFile();
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        uploadFile();
                                    }
                                });
                    }
                } else {
                    uploadFile();
                }
            }
        }

    }

    public void update(){
        message = "保存";
        // Validates the bean's fields rather than the fm and ft fields.
        if(TextUtils.isEmpty(bean.getFm()) || TextUtils.isEmpty(bean.getFt())){
            Toast.makeText(context.getResources().getString(R.string.please_complete_the_file_information)).show();
        }else{
            updateFile();
        }
    }

    private UploadFileClient uploadFileClient = null;
    private void uploadFile(){
        try {
            if (NetworkUtil.isNetworkAvailable(context)) {
                // Here loding is a RoundProgressDialog, which setLodingProgress relies on when it
                // casts.
                loding = new RoundProgressDialog(context,context.getString(R.string.file_uploading));
                loding.setOnKeyListener(keylistener);
                loding.show();
                // Setting the bar to 1 shows activity before the client reports any progress.
                setLodingProgress(1);
                FileInputStream inputStream = new FileInputStream(uploadFile);
                // The stream is read in chunks of 1024*1024 bytes, and progress and results are
                // posted to the handler below.
                uploadFileClient = new UploadFileClient(URLUtils.BIGDATA_SERVICE_URL,
                        Preferences.getBigDataToken(context),
                        inputStream,1024*1024,
                        fm, "12", handler,uploadFile.length());
                uploadFileClient.doUploadFile();
            } else {
                Toast.makeText(context.getResources().getString(R.string.net_error2)).show();
            }
        }catch (Exception e){
            // A failure here, such as the file being unreadable, is only printed.
            e.printStackTrace();
        }

    }

    private void updateFile(){
        if(NetworkUtil.isNetworkAvailable(context)) {
            loding = LoadingDialog.createLoadingDialog(context, "正在保存...");
            loding.show();

            Map<String, String> mapParams = new HashMap<>();
            mapParams.put("m", "grwp/xgwjxx_transit?");
            mapParams.put("token", Preferences.getZhxyToken());
            mapParams.put("id", bean.getRowkey());
            mapParams.put("fm", bean.getFm());
            // bean.getFt() must hold a label key of fileType so it can be turned into its code.
            mapParams.put("ft", fileType.get(bean.getFt()));
            mapParams.put("sfgx", bean.getSfgx());
            UIHelper.getBeanList(mapParams, handler, NetDiskResult.class.getName());

        }else{
            Toast.makeText(context.getResources().getString(R.string.net_error2)).show();
        }
    }

    //文件上传完成后，提交文件信息
    private void uploadToZhxy(){
        if(NetworkUtil.isNetworkAvailable(context)) {
            Map<String,String> mapParams=new HashMap<String, String>();
            mapParams.put("m","grwp/interfaceUploud?");
            mapParams.put("token", Preferences.getZhxyToken());
            mapParams.put("rowkey", bean.getRowkey());
            mapParams.put("fm", fm);
            mapParams.put("ft", fileType.get(ft));
            // fs is the byte length of the file that was actually uploaded, which is the
            // compressed one when compression succeeded.
            mapParams.put("fs", String.valueOf(uploadFile.length()));
            mapParams.put("sfgx", sfgx);
            UIHelper.getBeanList(mapParams, handler, NetDiskResult.class.getName());
        }else{
            Toast.makeText(context.getResources().getString(R.string.net_error2)).show();
        }
    }

    /**
     * Serves both the UploadFileClient messages and the UIHelper replies. what 1 carries a server
     * reply, and what 3 marks a failed request.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if(msg.obj != null){
                        NetDiskResult rBean = (NetDiskResult) msg.obj;
                        // A code of "200" leads to the login prompt, "0" counts as success, and
                        // any other code shows the failure toast.
                        if ("200".equals(rBean.getCode())) {
                            MyUtils.tipLogin(context);
                        } else if ("0".equals(rBean.getCode())) {
                            uploadSuccess();
                        } else {
                            cancleLoading();
                            Toast.makeText(message+context.getResources().getString(R.string.fail)).show();
                        }
                    }
                    break;
                case 3:
                    cancleLoading();
                    Toast.makeText(message+context.getResources().getString(R.string.fail)).show();
                    break;

                case UploadFileClient.UPLOAD_PROCESS:
                    setLodingProgress((Integer) msg.obj);
                    break;
                case UploadFileClient.UPLOAD_FINISH:
                    cancleLoading();
                    // msg.obj holds the row key from the big-data service, and without one no
                    // registration is sent.
                    if(msg.obj != null) {
                        bean = new NetDiskBean();
                        bean.setRowkey(msg.obj.toString());
                        uploadToZhxy();
                    }
                    break;
                case UploadFileClient.UPLOAD_FAILED:
                    cancleLoading();
                    Toast.makeText( message + context.getResources().getString(R.string.fail)).show();
                    break;

            }
        }
    };


    private void uploadSuccess() {
        // Only an upload sets the bar to 100 and stores the row key with the local file path; a
        // save skips both steps.
        if("上传".equals(message)) {
            setLodingProgress(100);
            Preferences.setRowkeyAndFilePath(context, bean.getRowkey(), uploadFile.getPath());
        }
        cancleLoading();
        Toast.makeText( message + context.getResources().getString(R.string.success)).show();
        // The context must be an Activity whenever isFinish is true.
        if (isFinish) {
            ((Activity) context).setResult(Activity.RESULT_OK);
            ((Activity) context).finish();
        }
    }

    /**
     * 上传过程中按返回键时停止上传
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // The first back press stops the upload and returns false so the dialog handles back
            // as usual; any other key or a repeated press is consumed.
            if( keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0 ){
                setShutdown();
                return false;
            }
            return true;
        }
    };

    /**
     * 停止上传
     */
    private void setShutdown()
    {
        cancleLoading();
        // The client exists only after uploadFile has started one, hence the null check.
        if (uploadFileClient != null) {
            uploadFileClient.setShutdown();
        }
    }

    public void cancleLoading() {
        // loding is null until uploadFile or updateFile creates it.
        if(loding != null){
            loding.dismiss();
            loding.cancel();
        }
    }

    /**
     * Valid only while loding comes from uploadFile; the dialog created in updateFile is not a
     * RoundProgressDialog.
     */
    private void setLodingProgress(int progress){
        ((RoundProgressDialog)loding).setProgress(progress);
    }
}
