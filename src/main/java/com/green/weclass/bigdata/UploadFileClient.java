/*
 * Uploads a file stream to a server in three HTTP steps on a background thread and reports
 * progress and the outcome to an Android Handler. doUploadFile first calls fileUploadRequest to
 * get a file code, then posts the stream chunk by chunk through fileUploadProcess, then calls
 * fileUploadSubmit to finish. Each step builds its own HttpClient on a new connection manager
 * stored in one shared field and shuts it down in finally, so setShutdown can abort whichever
 * request is in flight. The handler gets UPLOAD_PROCESS, UPLOAD_FINISH or UPLOAD_FAILED messages.
 */
package com.green.weclass.bigdata;

import android.os.Handler;
import android.os.Message;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.conn.HttpClientConnectionManager;
import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.mime.MultipartEntityBuilder;
import cz.msebera.android.httpclient.impl.client.HttpClientBuilder;
import cz.msebera.android.httpclient.impl.conn.BasicHttpClientConnectionManager;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.nio.charset.Charset;

import org.json.JSONObject;

/**
 * 同步方式调用服务端的文件上传
 */
public class UploadFileClient {

    /**
     * Base address that each context path is appended to with no separator. The paths start with
     * "hbase/", so this value must end with the separator itself.
     */
    private String url;
    /**
     * Read by the worker thread from its current position to end of stream, with no reset, so the
     * stream is consumed by the upload.
     */
    private FileInputStream fis;
    /**
     * Size of the read buffer and the largest chunk sent per post. It must be positive: with 0,
     * each read returns 0, never -1, and the loop never ends.
     */
    private int eachSize;
    private String fileName;
    private String department;
    /**
     * Receives every status message from the worker thread and delivers it on the handler's own
     * thread.
     */
    private Handler handler;
    /**
     * Holds the manager of whichever request is running, or null between requests. Each step
     * replaces it and clears it in finally.
     */
    private HttpClientConnectionManager httpClientConnectionManager = null;
    /**
     * Sent by fileUploadSubmit with the server's rowkey as obj.
     */
    public static final int UPLOAD_FINISH = 999;//文件上传成功！
    /**
     * Sent with the server's clxx as obj, or with no obj when an exception ends a step.
     */
    public static final int UPLOAD_FAILED = 777;//文件上传失败！
    //进度
    private int process = 0;
    /**
     * obj is an Integer equal to the computed percent minus one.
     */
    public static final int UPLOAD_PROCESS = 9546;
    /**
     * start and end only time the gap between progress messages for the log.
     */
    private Long start;
    private Long end;
    /**
     * Total byte count used as the progress denominator. With 0 the division throws
     * ArithmeticException, which the worker's catch turns into UPLOAD_FAILED.
     */
    private long length;


    /**
     * Only stores its arguments; no request is made until doUploadFile runs.
     */
    public UploadFileClient(String url, String userId, FileInputStream fis, int eachSize, String fileName, String department, Handler handler, long length) {
        this.url = url;
        this.fis = fis;
        this.eachSize = eachSize;
        this.fileName = fileName;
        this.department = department;
        this.userId = userId;
        this.handler = handler;
        this.length = length;
    }

    /**
     * Sent as the "access" value in all three requests.
     */
    private String userId;


    /**
     * Returns at once; all network work and handler messages happen on the new thread, and steps 1
     * to 3 run strictly in order.
     */
    public void doUploadFile() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //控制器地址
                    String contextPath_upload_request = "hbase/upload_file_request";
                    //分批提交文件数据
                    String contextPath_upload_process =  "hbase/upload_file_process";
                    //提交位置
                    String contextPath_upload_submit =  "hbase/upload_file_submit";
                    //文件的操作权限
                    String fileBizAccess = userId;

                    //1、获取提交文件权限(fileaccess)
                    String fileAccess = fileUploadRequest(url, contextPath_upload_request, fileBizAccess);
                    // fileUploadRequest returns "" on every failure, so an empty code is the only
                    // sign that step 1 failed; throwing here skips the chunks and the submit.
                    if (fileAccess == null || "".equals(fileAccess)) {
                        throw new Exception("得到的文件码为空！");
                    }
                    System.out.print("fileAccess received");

                    //2、分批提交文件数据
                    byte[] buf = new byte[eachSize];
                    start = System.currentTimeMillis();
                    while (true) {
                        // Any read shorter than the buffer, not only the last one, goes down the
                        // trimmed-copy branch.
                        int len = fis.read(buf, 0, buf.length);
                        if (len == -1) {
                            break;
                        }
                        // Sending the whole buffer here would also post stale bytes left from the
                        // previous read, so only the first len bytes are sent.
                        if (len < eachSize) {
                            byte[] lastChunk = new byte[len];
                            ByteArrayInputStream bais = new ByteArrayInputStream(buf);
                            bais.read(lastChunk, 0, lastChunk.length);
                            fileUploadProcess(url, contextPath_upload_process, fileBizAccess, fileAccess, lastChunk);
                            bais.close();
                        } else {
                            fileUploadProcess(url, contextPath_upload_process, fileBizAccess, fileAccess, buf);
                        }
                        // Both the running count and the total are shifted right by 8, which keeps
                        // process * 100, computed in int, from overflowing for files up to about 5
                        // GB. Each chunk's share is truncated, so chunks under 256 bytes add 0.
                        if (length > 1024){
                            len = len >> 8;
                        }
                        process += len;
                        // Example: length 10000 and eachSize 4096; the first chunk adds 4096 >> 8
                        // = 16, the denominator is 10000 >> 8 = 39, so percent = 1600 / 39 = 41
                        // and obj is 40. The truncated sum never exceeds the denominator, so obj
                        // tops out at 99.
                        long percent =  (process * 100 / (length > 1024 ? length >> 8 : length));
                        end = System.currentTimeMillis();
                        System.out.println("进度啊啊啊::" + percent);
                        System.out.println("发送进度时间间隔:" + (end - start));
                        // A 0 percent is not sent. Because obj is percent - 1, the last message
                        // reads at most 99, and completion is signalled only by UPLOAD_FINISH.
                        if (percent > 0) {
                            android.os.Message message = new android.os.Message();
                            message.what = UPLOAD_PROCESS;
                            message.obj = ((int)percent - 1);
                            System.out.println("发送进度:" + percent);
                            handler.sendMessage(message);
                            start = System.currentTimeMillis();
                        }
                    }
                    //3、提交文件提交时的信息
                    fileUploadSubmit(url, contextPath_upload_submit, fileBizAccess, fileAccess, department, fileName);
                } catch (Exception e) {
                    // Reached by the empty-code check, a read error, a chunk post that throws, the
                    // submit's own network errors, or a zero length.
                    handler.sendEmptyMessage(UPLOAD_FAILED);
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * 文件上传：文件上传请求
     *
     * @param url
     * @param contextPath
     * @param userId
     * @return
     */
    public String fileUploadRequest(String url, String contextPath, String userId) throws Exception {
        // clxx is only read when the server rejects the request, and its text becomes the message
        // of the exception thrown below.
        String clbz,   // 处理标志
                clxx,   // 处理信息
                fileAccess = "";

        // Stored in the shared field so setShutdown can close this request from another thread.
        httpClientConnectionManager = new BasicHttpClientConnectionManager();
        HttpClient httpclient = HttpClientBuilder.create()
                .setConnectionManager(httpClientConnectionManager)
                .build();
        // 根据地址创建HttpGet请求
        HttpGet request = new HttpGet(url + contextPath + "?access=" + userId);
        HttpResponse response;
        try {
            // 执行get请求
            System.out.println("executing request " + url + contextPath);
            response = httpclient.execute(request);
            try {
                // 获得
                HttpEntity entity = response.getEntity();
                if (entity != null) {
                    // ＪＯＳＮ格式
                    JSONObject jo = new JSONObject(EntityUtils.toString(entity));
                    //文件处理标志
                    clbz = jo.getString("clbz");
                    // A clbz of "0" means success. Any other value, or a missing key (getString
                    // throws), ends in the inner catch.
                    if ("0".equals(clbz)) {
                        //文件码
                        fileAccess = jo.getString("fileaccess");
                    } else {
                        //处理信息
                        clxx = jo.getString("clxx");
                        // The inner catch only prints this exception, so the caller gets "" and
                        // not the server's message.
                        throw new Exception(clxx);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            // Reached when execute fails. The method then returns "", and doUploadFile also sends
            // UPLOAD_FAILED, so the handler receives it twice.
            handler.sendEmptyMessage(UPLOAD_FAILED);
            e.printStackTrace();
        } finally {
            // 关闭连接
            try {
                httpClientConnectionManager.shutdown();
                httpClientConnectionManager = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Stays "" for a null entity, a rejection, a parse error or a network error.
        return fileAccess;
    }

    /**
     * 文件上传：文件上传进度
     *
     * @param url         访问地址
     * @param contextPath 提交路径
     * @param entityKey   实体明文KEY
     * @param fileAccess  文件码
     * @param ct          文件内容
     */
    public void fileUploadProcess(String url, String contextPath, String entityKey, String fileAccess, byte[] ct) throws Exception {
        // A fresh manager and client for every chunk, so each chunk goes over its own connection.
        httpClientConnectionManager = new BasicHttpClientConnectionManager();
        HttpClient httpclient = HttpClientBuilder.create()
                .setConnectionManager(httpClientConnectionManager)
                .build();
        HttpPost request = new HttpPost(url + contextPath);

        MultipartEntityBuilder meb = MultipartEntityBuilder.create();
        meb.addTextBody("access", entityKey, ContentType.create("text/plain", Charset.forName("UTF-8")));
        meb.addTextBody("fileaccess", fileAccess, ContentType.create("text/plain", Charset.forName("UTF-8")));
        //加入文件到请求的Body中
        meb.addBinaryBody("ct", ct, ContentType.create("application/octet-stream", Charset.forName("UTF-8")), fileName);
        //设置请求的Body
        HttpEntity entity = meb.build();
        request.setEntity(entity);

        HttpResponse response;
        // This try has no catch, so an execute failure reaches doUploadFile and ends the loop with
        // UPLOAD_FAILED.
        try {
            // 执行post请求
            response = httpclient.execute(request);
            // 获得响应的信息
            try {
                HttpEntity responseEntity = response.getEntity();
                if (responseEntity != null) {
                    // The response is only logged and not checked, so a chunk the server rejects
                    // does not stop later chunks.
                    System.out.println("文件上传过程：Responsechentent: " + EntityUtils.toString(responseEntity, "UTF-8"));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            // 关闭连接
            try {
                httpClientConnectionManager.shutdown();
                httpClientConnectionManager = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 文件上传：文件上传提交
     *
     * @param url
     * @param contextPath
     * @param entityKey
     * @param fileAccess
     * @param dm
     * @param fn
     */
    public void fileUploadSubmit(String url, String contextPath, String entityKey, String fileAccess, String dm, String fn) throws Exception {
        // Final step, which sends department as dm and the file name as fn. clbz "0" sends
        // UPLOAD_FINISH with rowkey; anything else sends UPLOAD_FAILED with clxx. A parse error
        // sends UPLOAD_FAILED with no obj.
        httpClientConnectionManager = new BasicHttpClientConnectionManager();
        HttpClient httpclient = HttpClientBuilder.create()
                .setConnectionManager(httpClientConnectionManager)
                .build();
        HttpPost request = new HttpPost(url + contextPath);

        MultipartEntityBuilder meb = MultipartEntityBuilder.create();
        meb.addTextBody("access", entityKey, ContentType.create("text/plain", Charset.forName("UTF-8")));
        meb.addTextBody("fileaccess", fileAccess, ContentType.create("text/plain", Charset.forName("UTF-8")));
        meb.addTextBody("dm", dm, ContentType.create("text/plain", Charset.forName("UTF-8")));
        meb.addTextBody("fn", fn, ContentType.create("text/plain", Charset.forName("UTF-8")));
        HttpEntity entity = meb.build();
        request.setEntity(entity);

        HttpResponse response;
        try {
            // A network failure here propagates to doUploadFile's catch, which sends UPLOAD_FAILED
            // with no obj.
            response = httpclient.execute(request);
            // 获得
            try {
                HttpEntity responseEntity = response.getEntity();
                JSONObject jo = new JSONObject(EntityUtils.toString(responseEntity, "UTF-8"));
                if (responseEntity != null) {
                    System.out.println("文件上传提交：Response content: " + jo.toString());
                }
                //通知页面上传结果
                Message message = new Message();
                if ("0".equals(jo.getString("clbz"))) {
                    message.what = UPLOAD_FINISH;
                    message.obj = jo.get("rowkey");
                } else {
                    message.what = UPLOAD_FAILED;
                    message.obj = jo.get("clxx");
                }
                handler.sendMessage(message);
            } catch (Exception e) {
                handler.sendEmptyMessage(UPLOAD_FAILED);
                e.printStackTrace();
            }
        } finally {
            try {
                httpClientConnectionManager.shutdown();
                httpClientConnectionManager = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Aborts the request that is running, whose execute then throws. Between requests the field is
     * null and this does nothing, and the next step creates a new manager anyway.
     */
    public void setShutdown() {
        if (httpClientConnectionManager != null) {
            httpClientConnectionManager.shutdown();
            httpClientConnectionManager = null;
        }
    }

}
