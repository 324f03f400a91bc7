/*
 * Shows the details of one document item passed in the launching Intent, lists its attachments
 * fetched from the server, and lets the user open a signing web page, mark the item read, or
 * download and open an attachment. baseSetContentView builds the signing page URL from the item's
 * category and a token chosen by URLUtils.FLAG; initView then wires the views and adapter, and
 * getData requests the attachment list, whose reply arrives on handler. Downloads run on a worker
 * thread that posts progress, finish and error messages to handler_update. handler_update records
 * a per-URL state in shared preferences ("-1" in progress, "1" done, "2" failed) and refreshes the
 * row at curPosition. The downloading flag and curPosition are shared by the click handler, the
 * worker thread and handler_update.
 */
package com.green.weclass.mvc.teacher.activity.home.zxyfw.gwcy;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.base.BaseBean;
import com.green.weclass.mvc.student.activity.WebviewActivity;
import com.green.weclass.mvc.teacher.adapter.ListOfZhxyZxfwGwcyFjAdapter;
import com.green.weclass.mvc.teacher.bean.ZhxyZxfwGwcyBean;
import com.green.weclass.mvc.teacher.bean.ZhxyZxfwGwcyFjBean;
import com.green.weclass.mvc.teacher.bean.ZhxyZxfwGwcyFjBeanResult;
import com.green.weclass.other.animator.FadeInAnimator;
import com.green.weclass.other.cusView.WebViewWindow;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.PermissionUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhxyZxfwGwcyDescActivity extends BaseActivity {
    /**
     * List given to the adapter when it is built; attachments are added through mAdapter.insert
     * rather than by editing this list in this class.
     */
    private List<ZhxyZxfwGwcyFjBean> beans = new ArrayList<>();
    private ListOfZhxyZxfwGwcyFjAdapter mAdapter;
    private WebViewWindow mWebViewWindow;
    private ZhxyZxfwGwcyBean mBean;
    private TextView rv_result_tv;
    private TextView gw_qy_tv;
    /**
     * Signing page URL, built once in baseSetContentView and opened by showWebViewWindow.
     */
    private String myUrl;
    /**
     * The "gwlx" extra: "0" shows the mark-read control, and any other value, including null,
     * hides it together with the result view.
     */
    private String type;

    /**
     * Message codes sent from downLoadFile to handler_update; they are separate from codes 1 and 3
     * used on handler.
     */
    private static final int DOWNLOAD_ERROR_MESSAGE = 4;
    private static final int DOWNLOAD_PERCENT_MESSAGE = 5;
    private static final int DOWNLOAD_FINISH_MESSAGE = 6;

    /**
     * Adapter position of the attachment being downloaded; it stays -1 until a download click is
     * accepted, and handler_update reads it for every message.
     */
    private int curPosition = -1;
    /**
     * Set true when a download starts and cleared on finish, on error or on permission denial;
     * while true, onClick refuses another download.
     */
    private boolean downloading = false;

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // mBean is dereferenced throughout the class, so the launching Intent must carry a
        // ZhxyZxfwGwcyBean under "mBean".
        mBean = (ZhxyZxfwGwcyBean) getIntent().getSerializableExtra("mBean");
        type = getIntent().getStringExtra("gwlx");
        String str ="";
        // FLAG 0 uses the Zhxy token, and any other value uses the stored "gloa_login_token";
        // setReadState and getData repeat the same choice.
        if(URLUtils.FLAG==0){
            str = Preferences.getZhxyToken(mContext);
        }else{
            str = Preferences.getSharedPreferences(mContext,"gloa_login_token");
        }
        // Only category "F" selects the fw signing page; any other value, null included, selects
        // the sw page.
        if("F".equals(mBean.getGwlb())){
            myUrl = URLUtils.GLOA_OA+"plug-in/jq-signature/fwSignForMobile.html?gwid=" + mBean.getId()+ "&token="+str;
        }else{
            myUrl = URLUtils.GLOA_OA+"plug-in/jq-signature/swSignForMobile.html?gwid=" + mBean.getId()+ "&token="+str;
        }
        // initView must run before getData, because handler writes to rv_result_tv and mAdapter,
        // which are created there.
        initView();
        getData();
    }

    private void initView() {
        // The loading view stays up until handler receives code 1 or 3, or until getData finds no
        // network.
        displayLoading();
        setTextView("公文详情");
        TextView t = (TextView) findViewById(R.id.wdgw_bxd_tv);
        t.setText(MyUtils.getTYString(mBean.getBt()));
        TextView gw_jg_tv = (TextView) findViewById(R.id.gw_jg_tv);//结果
        gw_qy_tv = (TextView) findViewById(R.id.gw_qy_tv);
        gw_qy_tv.setOnClickListener(this);
        boolean hideSign_bg = false;
        // Only "Y" hides the sign button and the result view and sets hideSign_bg; "N", null and
        // any other value keep the sign button visible.
        if (mBean.getSfqs() != null && "N".equals(mBean.getSfqs())) {
            gw_qy_tv.setVisibility(View.VISIBLE);
        } else if (mBean.getSfqs() != null && "Y".equals(mBean.getSfqs())) {
            gw_qy_tv.setVisibility(View.GONE);
            gw_jg_tv.setVisibility(View.GONE);
            hideSign_bg = true;
        } else {
            gw_qy_tv.setVisibility(View.VISIBLE);
        }

        TextView gw_read_tv = (TextView) findViewById(R.id.gw_read_tv);//已读未读标识
        gw_read_tv.setOnClickListener(this);
        if ("0".equals(type)) {
            gw_read_tv.setVisibility(View.VISIBLE);
        } else {
            gw_read_tv.setVisibility(View.GONE);
            gw_jg_tv.setVisibility(View.GONE);
        }
        // The whole gw_ll container is hidden only when both controls are gone: the item is signed
        // ("Y") and type is not "0".
        if(hideSign_bg && !"0".equals(type)){
            findViewById(R.id.gw_ll).setVisibility(View.GONE);
        }

        RecyclerView gwlist = (RecyclerView) findViewById(R.id.rv_result_list);
        rv_result_tv = (TextView) findViewById(R.id.rv_result_tv);
        gwlist.setHasFixedSize(true);
        gwlist.setLayoutManager(new LinearLayoutManager(mContext));
        gwlist.setItemAnimator(new FadeInAnimator());
        gwlist.getItemAnimator().setAddDuration(300);
        gwlist.getItemAnimator().setRemoveDuration(300);
        // The activity itself is passed to the adapter; onClick expects the download views to
        // carry their adapter position as an Integer tag.
        mAdapter = new ListOfZhxyZxfwGwcyFjAdapter(beans, mContext, this);
        gwlist.setAdapter(mAdapter);
    }


    /**
     * Sends a mark-read request, and readStateHandler closes the screen with RESULT_OK on success.
     * Without a network it calls getData, which then only hides the loading view and shows the
     * network error toast.
     */
    protected void setReadState() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("m", "fwyd/interfaceYdupdate?");
            paramsMap.put("interfaceType", "gloa_oa");
            if(URLUtils.FLAG==0){
                paramsMap.put("token", Preferences.getZhxyToken(mContext));
            }else{
                paramsMap.put("token", Preferences.getSharedPreferences(mContext,"gloa_login_token"));
            }
            paramsMap.put("id", mBean.getId());

            // The two full-text category labels are mapped to "F" and "S"; any other value, such
            // as an existing "F", is sent unchanged.
            String gwlx_str = mBean.getGwlb();
            if ("发文".equals(mBean.getGwlb())) {
                gwlx_str = "F";
            } else if ("收文".equals(mBean.getGwlb())) {
                gwlx_str = "S";
            }
            paramsMap.put("gwlx", gwlx_str);
            paramsMap.put("ydr", Preferences.getZhxyXgh());
            // This overload receives the raw reply, which readStateHandler parses as JSON.
            UIHelper.getBeanList(paramsMap, readStateHandler);
        } else {
            getData();
        }
    }

    /**
     * Acts only on code 1 with a non-null body. A true "success" sets RESULT_OK and closes the
     * screen; false does nothing. Malformed JSON, or a missing "success" key, shows the exception
     * text.
     */
    Handler readStateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (msg.obj != null) {
                    try {
                        JSONObject response = new JSONObject(msg.obj.toString());
                        if (response.getBoolean("success")) {
                            setResult(RESULT_OK);
                            mAppManager.removeActivity();
                        }
                    } catch (JSONException e) {
                        Toast.makeText(e.toString()).show();
                    }
                }
            }
        }
    };

    /**
     * Code 1 carries the parsed attachment result and code 3 signals a request failure; both end
     * the loading state.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    hideLoading();
                    if (msg.obj != null) {
                        ZhxyZxfwGwcyFjBeanResult shuttle = (ZhxyZxfwGwcyFjBeanResult) msg.obj;
                        // Result code "200" shows the empty-state text and the login prompt. Code
                        // "1" is logged and also shows the empty state.
                        if ("200".equals(shuttle.getCode())) {
                            rv_result_tv.setVisibility(View.VISIBLE);
                            MyUtils.tipLogin(mContext);
                        } else if ("1".equals(shuttle.getCode())) {
                            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                            rv_result_tv.setVisibility(View.VISIBLE);
                        } else {
                            List list = shuttle.getResult();
                            int listSize = list.size();
                            for (int i = 0; i < listSize; i++) {
                                // The check below treats an item count of 1 as empty, so the
                                // adapter holds one row beyond the attachments. Inserting at
                                // count-1 keeps that row last: starting at count 1, A goes to 0
                                // and B to 1, which gives A, B, extra.
                                mAdapter.insert((BaseBean) list.get(i), mAdapter.getItemCount() - 1);
                            }
                            if(mAdapter.getItemCount() == 1){
                                rv_result_tv.setVisibility(View.VISIBLE);
                            }else{
                                rv_result_tv.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
                case 3:
                    hideLoading();
                    Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                    rv_result_tv.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };


    private void showWebViewWindow() {
        Intent it = new Intent(mContext, WebviewActivity.class);
        it.putExtra("url", myUrl);
        it.putExtra("flag", "签阅");
        // Request code 1 is matched in onActivityResult to react when signing completes.
        startActivityForResult(it, 1);
    }

    protected void getData() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("m", "zhxyZxfwWdgw/interfaceGetWdgwFj?");
            paramsMap.put("interfaceType", "gloa_zhxy");
            if(URLUtils.FLAG==0){
                paramsMap.put("token", Preferences.getZhxyToken(mContext));
            }else{
                paramsMap.put("token", Preferences.getSharedPreferences(mContext,"gloa_login_token"));
            }
            paramsMap.put("gwbh", mBean.getId());
            // The class name tells UIHelper what type to build, which is why handler can cast
            // msg.obj to ZhxyZxfwGwcyFjBeanResult.
            UIHelper.getBeanList(paramsMap, handler, "com.green.weclass.mvc.teacher.bean.ZhxyZxfwGwcyFjBeanResult");
        } else {
            hideLoading();
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.gw_qy_tv) {//签阅
            showWebViewWindow();
        } else if (id == R.id.gw_read_tv) {
            setReadState();
        } else if (id == R.id.download_btn || id == R.id.download_img) {
            int position = (Integer) v.getTag();
            // The download state is stored in preferences under the attachment URL itself, using
            // the values that handler_update writes.
            String downloadFlag = Preferences.getSharedPreferences(mContext, ((ZhxyZxfwGwcyFjBean) mAdapter.getItem(position)).getDownload_url());
            // The file name is the text after the last "name=", reduced by fileNameOf to its last
            // path segment. For example, "...?name=docs/a.pdf" gives "a.pdf". Without "name=",
            // split returns one element and the default name is used.
            String[] names = ((ZhxyZxfwGwcyFjBean) mAdapter.getItem(position)).getDownload_url().split("name=");
            String path = MyUtils.getDownloadPath(mContext) + fileNameOf(names[names.length - 1]);
            if (names.length == 1) {
                //链接中没有文件名时
                path = MyUtils.getDownloadPath(mContext) + "aaaa.apk";
            }
            File file = new File(path);
            // An empty URL is ignored. A stored "-1" or an active download blocks a new one with a
            // toast.
            if (position == -1 || TextUtils.isEmpty(((ZhxyZxfwGwcyFjBean) mAdapter.getItem(position)).getDownload_url())) {
                return;
            } else if (position != -1 && ("-1".equals(downloadFlag) || downloading)) {
                Toast.makeText(mContext.getResources().getString(R.string.cur_download)).show();
                return;
            }else{
                curPosition = position;
            }
            // An existing file is opened directly unless the last attempt recorded "2"; otherwise
            // the file is downloaded again.
            if (curPosition != -1 && file.exists() && !"2".equals(downloadFlag)) {
                //直接打开
                mContext.startActivity(MyUtils.openFile(mContext, file));
            } else if (curPosition != -1) {
                //下载后打开
                downloading = true;
                // On API 23 and above, storage permission is requested first, and the download
                // thread starts from mPermissionGrant once it is granted.
                if (android.os.Build.VERSION.SDK_INT >= 23 ) {
                    writeExternalStorage();
                }else {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            downLoadFile();
                        }
                    }).start();
                }
            }
        }
    }

    /**
     * Runs on a worker thread and reads curPosition. It touches views only through messages to
     * handler_update.
     */
    public void downLoadFile() {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            URL url = new URL(((ZhxyZxfwGwcyFjBean) mAdapter.getItem(curPosition)).getDownload_url());
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // The total size from the response is the denominator for the progress fraction.
            int fileSize = conn.getContentLength();
            is = conn.getInputStream();
            //推荐拿名字去命名或者自己修改名字
            String[] names = ((ZhxyZxfwGwcyFjBean) mAdapter.getItem(curPosition)).getDownload_url().split("name=");
            // Same naming rule as onClick, so the file that onClick checks for is the one written
            // here.
            String path = MyUtils.getDownloadPath(mContext) + fileNameOf(names[names.length - 1]);
            if (names.length == 1) {
                //链接中没有文件名时
                path = MyUtils.getDownloadPath(mContext) + "aaaa.apk";
            }
            fos = new FileOutputStream(path);
            byte[] buffer = new byte[1024];
            int len = 0;
            int loadFileSize = 0;
            float percent = 0.0f;
            while ((len = is.read(buffer)) > 0) {
                loadFileSize += len;
                // For example, 512 of 2048 bytes gives 0.25, which handler_update stores as
                // progress 25.
                percent = (float) loadFileSize / (float) fileSize;
                Message msg = new Message();
                Bundle data = new Bundle();
                data.putFloat("percent", percent);
                msg.setData(data);
                msg.what = DOWNLOAD_PERCENT_MESSAGE;
                // One progress message is posted for each chunk read, up to 1024 bytes each.
                handler_update.sendMessage(msg);
                fos.write(buffer, 0, len);
            }
            fos.flush();
            is.close();
            fos.close();
            handler_update.sendEmptyMessage(DOWNLOAD_FINISH_MESSAGE);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(e.toString()).show();
            // The error message lets handler_update clear downloading and record "2" for this URL.
            handler_update.sendEmptyMessage(DOWNLOAD_ERROR_MESSAGE);
        }

    }

    /**
     * Runs on the main thread, and it alone updates the stored download state and the adapter row
     * during a download.
     */
    Handler handler_update = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD_ERROR_MESSAGE:
                    Toast.makeText(mContext.getResources().getString(R.string.download_error2)).show();
                    downloading = false;
                    Preferences.setSharedPreferences(mContext, ((ZhxyZxfwGwcyFjBean) mAdapter.getItem(curPosition)).getDownload_url(), "2");
                    mAdapter.notifyItemChanged(curPosition);
                    break;
                case DOWNLOAD_PERCENT_MESSAGE:
                    float percent = msg.getData().getFloat("percent");
                    ZhxyZxfwGwcyFjBean debean = (ZhxyZxfwGwcyFjBean) mAdapter.getItem(curPosition);
                    // "-1" is rewritten on each progress message; onClick treats it as a download
                    // in progress.
                    Preferences.setSharedPreferences(mContext, debean.getDownload_url(), "-1");
                    debean.setDownloadProgress((int) (percent * 100));
                    mAdapter.notifyItemChanged(curPosition);
                    break;
                case DOWNLOAD_FINISH_MESSAGE:
                    //链接中没有文件名时使用默认文件名
                    String[] names = ((ZhxyZxfwGwcyFjBean) mAdapter.getItem(curPosition)).getDownload_url().split("name=");
                    // Rebuilds the same path that downLoadFile wrote, so the finished file can be
                    // opened.
                    String path = MyUtils.getDownloadPath(mContext) + fileNameOf(names[names.length - 1]);
                    if (names.length == 1) {
                        path = MyUtils.getDownloadPath(mContext) + "aaaa.apk";
                    }
                    // "1" means the next click on this attachment opens the existing file
                    // directly.
                    Preferences.setSharedPreferences(mContext, ((ZhxyZxfwGwcyFjBean) mAdapter.getItem(curPosition)).getDownload_url(), "1");
                    downloading = false;
                    mAdapter.notifyItemChanged(curPosition);
                    // 采用默认方式打开文件
                    File file = new File(path);
                    try {
                        mContext.startActivity(MyUtils.openFile(mContext, file));
                    } catch (Exception e) {
                        Toast.makeText("无法打开此文件，清安装相应软件后再尝试打开").show();
                    }
                    break;
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so that no handler callback touches views after the activity is
        // destroyed.
        readStateHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        handler_update.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return from the signing page hides the sign button and closes this screen
        // with RESULT_OK.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            gw_qy_tv.setVisibility(View.GONE);
            setResult(RESULT_OK);
            mAppManager.removeActivity();
        }
    }

    /**
     * Matched in mPermissionGrant to tell the download request apart.
     */
    private final static int MY_PERMISSION_REQUEST_CODE = 8;
    public void writeExternalStorage() {
        PermissionUtils.requestPermission(this, MY_PERMISSION_REQUEST_CODE, mPermissionGrant);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Delegates to PermissionUtils, which reports back through mPermissionGrant.
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, mPermissionGrant);
    }

    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case MY_PERMISSION_REQUEST_CODE:
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Same worker-thread start as in onClick for API levels below 23.
                            downLoadFile();
                        }
                    }).start();
                    break;
            }
        }

        @Override
        public void onPermissionNoGranted(int requestCode) {
            switch (requestCode) {
                case MY_PERMISSION_REQUEST_CODE:
                    // Clearing the flag lets a later click try the download again.
                    downloading = false;
                    Toast.makeText("获取写入权限失败，请授权应用许可后再进行此操作！").show();
                    break;
            }
        }
    };

    /**
     * Keeps only the last path segment of the name. For example, "../x/report.doc" gives
     * "report.doc", and an empty name, ".", or ".." falls back to the default file name.
     */
    private static String fileNameOf(String name) {
        String fileName = new File(name).getName();
        if (fileName.isEmpty() || ".".equals(fileName) || "..".equals(fileName)) {
            return "aaaa.apk";
        }
        return fileName;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zxfw_gwcy_desc;
    }
}
