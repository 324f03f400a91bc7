/*
 * Shows one official document passed in as the "mBean" extra, offers four actions on it, and lists
 * its attachments for download. Each action view keeps its state in its tag: 1 means disabled and
 * 0 means enabled. initView disables all four and then enables some from the bean's flags, and
 * onClick checks the tag before acting. Attachments arrive through handler and are inserted into
 * the adapter. A download click starts downLoadFile on a worker thread, which posts progress,
 * finish and error messages to handler_update; that handler records each URL's state in shared
 * preferences and refreshes the row.
 */
package com.green.weclass.mvc.teacher.activity.home.zxyfw.gwcy;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.green.weclass.mvc.student.activity.WebviewActivity;
import com.green.weclass.mvc.teacher.activity.home.zxyfw.WorkflowActivity;
import com.green.weclass.mvc.teacher.adapter.ListOfZhxyZxfwGwcyFjAdapter;
import com.green.weclass.mvc.teacher.bean.ZhxyZxfwGwcyBean;
import com.green.weclass.mvc.teacher.bean.ZhxyZxfwGwcyFjBean;
import com.green.weclass.mvc.teacher.bean.ZhxyZxfwGwcyFjBeanResult;
import com.green.weclass.other.animator.FadeInAnimator;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.PermissionUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description::公文详情
 */
public class ZhxyZxfwGwcyDescActivityNew extends BaseActivity {
    /**
     * Supplied by the caller as the "mBean" extra. Its id is sent as gwid, id, gwbh and
     * business_key in the requests below, so it must be set before initView or getData run.
     */
    private ZhxyZxfwGwcyBean mBean;// 列表项实体类
    /**
     * Backing list handed to the adapter; rows are added through mAdapter.insert, not by editing
     * this list here.
     */
    private List<ZhxyZxfwGwcyFjBean> beans = new ArrayList<>();// 数据集合
    private ListOfZhxyZxfwGwcyFjAdapter mAdapter;// 适配器
    /**
     * Value of the "gwlx" extra; only "0" enables the read action.
     */
    private String type;
    /**
     * Signing page opened by showWebViewWindow, built once in baseSetContentView from the document
     * id and the current token.
     */
    private String myUrl;// 签阅网址

    private TextView rv_result_tv;
    /**
     * Action buttons. onClick casts each tag to Integer, so every button must pass through
     * setInitState before a click can arrive.
     */
    private TextView gw_sign_tv, gw_readed_tv, gw_send_tv, gw_build_tv;
    /**
     * Values of what for handler_update.
     */
    private static final int DOWNLOAD_ERROR_MESSAGE = 4;
    private static final int DOWNLOAD_PERCENT_MESSAGE = 5;
    private static final int DOWNLOAD_FINISH_MESSAGE = 6;
    /**
     * Position chosen by the last download click. downLoadFile reads it once at start, so a later
     * click does not change which row a running download reports to.
     */
    private int curPosition = -1;// 当前正在下载的文件

    @Override
    public int getLayoutId() {
        return R.layout.activity_zxfw_gwcy_desc_new;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // The bean is used without a null check, so launching without "mBean" fails at the first
        // getter.
        mBean = (ZhxyZxfwGwcyBean) getIntent().getSerializableExtra("mBean");
        type = getIntent().getStringExtra("gwlx");
        String token = "";
        // URLUtils.FLAG selects the token source: 0 uses the zhxy token, and any other value uses
        // the stored "gloa_login_token". setReadState, getData and the handle action make the same
        // choice.
        if (URLUtils.FLAG == 0) {
            token = Preferences.getZhxyToken(mContext);
        } else {
            token = Preferences.getSharedPreferences(mContext, "gloa_login_token");
        }
        // Only a category of exactly "F" gets the fw signing page; every other value, including
        // null, gets the sw page.
        if ("F".equals(mBean.getGwlb())) {
            myUrl = URLUtils.GLOA_OA + "plug-in/jq-signature/fwSignForMobile.html?gwid=" + mBean.getId() + "&token=" + token;
        } else {
            myUrl = URLUtils.GLOA_OA + "plug-in/jq-signature/swSignForMobile.html?gwid=" + mBean.getId() + "&token=" + token;
        }
        // initView must run first, because the reply handled by handler writes into mAdapter and
        // rv_result_tv, which initView creates.
        initView();
        getData();
    }

    private void initView() {
        // The loading indicator stays up until handler gets a reply or getData finds no network.
        displayLoading();
        setTextView("公文详情");
        ((TextView) findViewById(R.id.wdgw_bxd_tv)).setText(MyUtils.getTYString(mBean.getBt()));

        gw_sign_tv = (TextView) findViewById(R.id.gw_sign_tv);
        gw_readed_tv = (TextView) findViewById(R.id.gw_readed_tv);
        gw_send_tv = (TextView) findViewById(R.id.gw_send_tv);
        gw_build_tv = (TextView) findViewById(R.id.gw_build_tv);

        // All four start disabled. The checks below enable single actions by giving them tag 0, a
        // gray text color and the action icon: sign when sfqs is "N", handle when sfbs is "N", and
        // circulate when sfcy is "Y".
        setInitState(gw_sign_tv);
        setInitState(gw_readed_tv);
        setInitState(gw_send_tv);
        setInitState(gw_build_tv);

        if (mBean.getSfqs() != null && "N".equals(mBean.getSfqs()))
            setDrawableTop(gw_sign_tv, R.drawable.gw_icon_sign, R.color.help_gray_font_color1, 0);
        if (mBean.getSfbs() != null && "N".equals(mBean.getSfbs()))
            setDrawableTop(gw_build_tv, R.drawable.gw_icon_build, R.color.help_gray_font_color1, 0);
        if (mBean.getSfcy() != null && "Y".equals(mBean.getSfcy()))
            setDrawableTop(gw_send_tv, R.drawable.gw_icon_send, R.color.help_gray_font_color1, 0);

        // The read action depends on the caller's extra, not on the bean.
        if ("0".equals(type)) {
            setDrawableTop(gw_readed_tv, R.drawable.gw_icon_read, R.color.help_gray_font_color1, 0);
        }

        RecyclerView rv_result_list = (RecyclerView) findViewById(R.id.rv_result_list);
        rv_result_tv = (TextView) findViewById(R.id.rv_result_tv);
        // 使RecyclerView保持固定的大小,这样会提高RecyclerView的性能
        rv_result_list.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        rv_result_list.setLayoutManager(mLayoutManager);
        rv_result_list.setItemAnimator(new FadeInAnimator());
        rv_result_list.getItemAnimator().setAddDuration(300);
        rv_result_list.getItemAnimator().setRemoveDuration(300);
        // The activity is passed to the adapter. Download clicks from attachment rows arrive in
        // onClick with the row position in the view tag.
        mAdapter = new ListOfZhxyZxfwGwcyFjAdapter(beans, mContext, this);
        rv_result_list.setAdapter(mAdapter);
    }

    private void setInitState(TextView tv) {
        tv.setTag(1);//不可操作
        tv.setOnClickListener(this);
    }

    /**
     * Places the icon above the text at its intrinsic size and stores tag, which decides whether
     * onClick acts on this view; callers pass 0 to enable.
     */
    private void setDrawableTop(TextView tv, int id, int color, int tag) {
        tv.setTextColor(MyUtils.getColor(mContext, color));
        Drawable draw = getResources().getDrawable(id);
        draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
        tv.setCompoundDrawables(null, draw, null, null);
        tv.setTag(tag);
    }

    /**
     * Receives the reply to setReadState. For what 1, msg.obj's text is parsed as JSON, and only a
     * true "success" field reports RESULT_OK to the caller and calls mAppManager.removeActivity. A
     * parse error is shown as a toast.
     */
    Handler readStateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            final int what = msg.what;
            switch (what) {
                case 1:
                    if (msg.obj != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(msg.obj.toString());
                            if (jsonObject.getBoolean("success")) {
                                setResult(RESULT_OK);
                                mAppManager.removeActivity();
                            }
                        } catch (JSONException e) {
                            Toast.makeText(e.toString()).show();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 设置已读
     */
    @SuppressWarnings("unchecked")
    protected void setReadState() {
        // Without network this falls back to getData, which then shows the network-error toast and
        // hides the loading view.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("m", "fwyd/interfaceYdupdate?");
            map.put("interfaceType", "gloa_oa");
            if (URLUtils.FLAG == 0) {
                map.put("token", Preferences.getZhxyToken(mContext));
            } else {
                map.put("token", Preferences.getSharedPreferences(mContext, "gloa_login_token"));
            }

            map.put("id", mBean.getId());
            // The category may arrive as a full label, so 发文 and 收文 are mapped to F and S; any
            // other value is sent unchanged.
            String gwlx = mBean.getGwlb();
            if ("发文".equals(mBean.getGwlb())) {// 发文
                gwlx = "F";
            } else if ("收文".equals(mBean.getGwlb())) {// 收文
                gwlx = "S";
            }
            map.put("gwlx", gwlx);
            map.put("ydr", Preferences.getZhxyXgh());

            UIHelper.getBeanList(map, readStateHandler);
        } else {
            getData();
        }
    }

    /**
     * 弹出网页窗口
     */
    private void showWebViewWindow() {
        Intent intent = new Intent(mContext, WebviewActivity.class);
        intent.putExtra("url", myUrl);
        intent.putExtra("flag", "签阅");
        // Request code 1 is shared with the handle action, and onActivityResult treats RESULT_OK
        // from either as completion of this document.
        startActivityForResult(intent, 1);
    }

    /**
     * Receives the attachment list: what 1 carries a ZhxyZxfwGwcyFjBeanResult and what 3 signals a
     * failure. Both hide the loading view, and a failure shows rv_result_tv as the empty-state
     * text.
     */
    Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            final int what = msg.what;
            switch (what) {
                case 1:
                    hideLoading();
                    if (msg.obj != null) {
                        ZhxyZxfwGwcyFjBeanResult mBeanResult = (ZhxyZxfwGwcyFjBeanResult) msg.obj;
                        if ("200".equals(mBeanResult.getCode())) {// token过期
                            rv_result_tv.setVisibility(View.VISIBLE);
                            MyUtils.tipLogin(mContext);
                        } else if ("1".equals(mBeanResult.getCode())) {
                            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),
                                    mContext.getResources().getString(R.string.get_data_exception));
                            rv_result_tv.setVisibility(View.VISIBLE);
                        } else {
                            List<ZhxyZxfwGwcyFjBean> mBeanList = mBeanResult.getResult();
                            int size = mBeanList.size();
                            for (int i = 0; i < size; i++) {
                                // Each attachment goes at getItemCount() - 1, just before the
                                // adapter's last slot, so that slot stays at the end. For example,
                                // starting at count 1, three attachments land at 0, 1 and 2, and
                                // the count becomes 4.
                                mAdapter.insert(mBeanList.get(i), mAdapter.getItemCount() - 1);
                            }
                            // A count of 1 means no attachment was added, so the empty text is
                            // shown.
                            if (mAdapter.getItemCount() == 1) {
                                rv_result_tv.setVisibility(View.VISIBLE);
                            } else {
                                rv_result_tv.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
                case 3:
                    hideLoading();
                    Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),
                            mContext.getResources().getString(R.string.get_data_exception));
                    rv_result_tv.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * 加载数据
     */
    @SuppressWarnings("unchecked")
    protected void getData() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("m", "zhxyZxfwWdgw/interfaceGetWdgwFj?");
            map.put("interfaceType", "gloa_zhxy");
            if (URLUtils.FLAG == 0) {
                map.put("token", Preferences.getZhxyToken(mContext));
            } else {
                map.put("token", Preferences.getSharedPreferences(mContext, "gloa_login_token"));
            }
            map.put("gwbh", mBean.getId());
            // The class name tells UIHelper which result type to build, and handler later casts
            // msg.obj to that type.
            UIHelper.getBeanList(map, handler, "com.green.weclass.mvc.teacher.bean.ZhxyZxfwGwcyFjBeanResult");
        } else {
            hideLoading();
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int tag;
        switch (v.getId()) {
            case R.id.gw_sign_tv:
                // 签阅-已读
                if ((Integer) gw_sign_tv.getTag() == 0) {
                    showWebViewWindow();
                } else {
                    Toast.makeText("此公文已签阅").show();
                }
                break;
            case R.id.gw_readed_tv:// 阅读
                if ((Integer) gw_readed_tv.getTag() == 0) {
                    // On success readStateHandler ends this screen, so no button state is updated
                    // here.
                    setReadState();
                } else {
                    Toast.makeText("此公文已读").show();
                }
                break;
            case R.id.gw_send_tv:// 传阅
                if ((Integer) gw_send_tv.getTag() == 0) {
                    // Circulation passes the whole bean to the contact screen as "bean".
                    startActivity(new Intent(this, ZhzyGwcyContactActivity.class).putExtra("bean", mBean));
                } else {
                    Toast.makeText("您不可传阅此公文").show();
                }
                break;
            case R.id.gw_build_tv://办理
                if ((Integer) gw_build_tv.getTag() == 0) {
                    Intent it = new Intent();
                    it.setClass(mContext, WorkflowActivity.class);
                    // The workflow key follows the same F-or-not split as the signing URL.
                    String key = "F".equals(mBean.getGwlb()) ? "gwzyfflc" : "swfflc";
                    String token = URLUtils.FLAG != 0 ? Preferences.getSharedPreferences(mContext, "gloa_login_token") : Preferences.getZhxyToken(mContext);
                    // The workflow page receives the document id, title, category, the user's real
                    // name and the token in its query string. Its RESULT_OK comes back through
                    // onActivityResult with request code 1.
                    String url = URLUtils.GLOA_OA + "businessEngineController.do?getNextTask&key=" + key
                            + "&business_key=" + mBean.getId() + "&flag=android&fName=" + mBean.getBt()
                            + "&fStart=null&fGwlb=" + mBean.getGwlb() + "&fUser=" + Preferences.getZhxyRealName(mContext) + "&token=" + token;
                    it.putExtra("TYPE", url);
                    startActivityForResult(it, 1);
                } else {
                    Toast.makeText("您已办理此公文").show();
                }
                break;
            case R.id.download_img:
            case R.id.download_btn:
                try {
                    // The view tag holds the attachment position. The download URL is both the
                    // file source and the preferences key that holds that file's state.
                    tag = (int) v.getTag();
                    String downLoadTag = Preferences.getSharedPreferences(mContext, ((ZhxyZxfwGwcyFjBean) mAdapter.getItem(tag)).getDownload_url());
                    // getDownloadFile throws IOException for a name that resolves outside the
                    // download folder. Like any other exception in this block, it lands in the
                    // empty catch, and the click does nothing.
                    String fullFile = getDownloadFile(((ZhxyZxfwGwcyFjBean) mAdapter.getItem(tag)).getDownload_url());
                    File curFile = new File(fullFile);
                    if (tag != -1 && !TextUtils.isEmpty(((ZhxyZxfwGwcyFjBean) mAdapter.getItem(tag)).getDownload_url())) {
                        // "-1" is written by every progress message, so a second click during a
                        // download only shows a toast. A download that fails leaves "2", which
                        // allows a retry.
                        if (tag != -1 && "-1".equals(downLoadTag)) {
                            Toast.makeText(mContext.getResources().getString(R.string.cur_download)).show();
                            return;
                        }
                        curPosition = tag;
                        // A file already on disk is opened instead of downloaded again.
                        // downLoadFile deletes partial files on error so that they are not opened
                        // here.
                        if (curPosition != -1 && curFile.exists()) {
                            mContext.startActivity(MyUtils.openFile(mContext, curFile));
                        } else {
                            if (curPosition != -1 && !curFile.exists()) {
                                // From API 23, write permission is requested at runtime, and
                                // mPermissionGrant starts the download once it is granted. Older
                                // versions start the thread directly.
                                if (Build.VERSION.SDK_INT >= 23) {// 动态获取写入权限
                                    writeExternalStorage();
                                } else {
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
                } catch (Exception e) {
                }
                break;
            default:
                break;
        }
    }

    /**
     * 根据下载地址得到本地文件路径
     */
    private String getDownloadFile(String downloadUrl) throws IOException {
        // The local name is whatever follows the last "name=" in the URL. With none, or with
        // nothing after it (split drops trailing empty strings), the fixed fallback name is used.
        // For example, "…/get?id=7&name=a.pdf" yields base plus "a.pdf".
        String base = MyUtils.getDownloadPath(mContext);
        String[] strs = downloadUrl.split("name=");
        String file = strs.length == 1 ? base + "aaaa.apk" : base + strs[strs.length - 1];
        // The allowed folder is the parent of the fallback file. Comparing canonical paths, with a
        // trailing separator added, rejects names such as "../x" that resolve outside it, and also
        // stops "/dl" from matching "/dlx" as a prefix.
        File dir = new File(base + "aaaa.apk").getAbsoluteFile().getParentFile();
        String dirPath = dir.getCanonicalPath();
        if (!dirPath.endsWith(File.separator)) {
            dirPath = dirPath + File.separator;
        }
        if (!new File(file).getCanonicalPath().startsWith(dirPath)) {
            throw new IOException("Invalid file name: " + file);
        }
        return file;
    }

    /**
     * 下载文件
     */
    public void downLoadFile() {
        // Runs on a worker thread, so it only posts messages to handler_update and never touches
        // views. The position is copied before any blocking call.
        final int position = curPosition;
        String file = null;
        try {
            URL url = new URL(((ZhxyZxfwGwcyFjBean) mAdapter.getItem(position)).getDownload_url());
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // 文件总大小
            int total = conn.getContentLength();
            // total is the length reported by the server. Progress is sum / total; for example,
            // 2048 of 10240 bytes gives 0.2, which handler_update stores as 20.
            int read, sum = 0;
            InputStream is = conn.getInputStream();

            // The local path is resolved after the connection opens. If it throws, the catch posts
            // an error with file still null, so nothing is deleted.
            file = getDownloadFile(((ZhxyZxfwGwcyFjBean) mAdapter.getItem(position)).getDownload_url());
            FileOutputStream fos = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            // One progress message is sent for each chunk of up to 1024 bytes, before that chunk
            // is written.
            while ((read = is.read(buffer)) > 0) {
                sum += read;
                // 每读取一块数据更新一次进度
                Message message = new Message();
                Bundle bun = new Bundle();
                bun.putFloat("percent", sum * 1.0f / total);
                message.setData(bun);
                message.what = DOWNLOAD_PERCENT_MESSAGE;
                message.arg1 = position;
                handler_update.sendMessage(message);
                fos.write(buffer, 0, read);
            }
            fos.flush();
            is.close();
            fos.close();
            // Finish is posted only after both streams are closed, so the file opened afterwards
            // is complete.
            handler_update.obtainMessage(DOWNLOAD_FINISH_MESSAGE, position, 0).sendToTarget();//发送下载完毕的消息
        } catch (Exception e) {
            e.printStackTrace();
            // A partial file is removed so that the exists() check in onClick downloads it again
            // instead of opening it.
            if (file != null) {
                new File(file).delete();
            }
            handler_update.obtainMessage(DOWNLOAD_ERROR_MESSAGE, position, 0).sendToTarget();//发送下载错误的消息
        }
    }

    /**
     * Created on the main thread, so these cases run there and may update views. The preference
     * value stored per download URL is "-1" while downloading, "1" when finished and "2" after a
     * failure.
     */
    Handler handler_update = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int curPosition = msg.arg1;
            switch (msg.what) {
                case DOWNLOAD_ERROR_MESSAGE:
                    Toast.makeText(mContext.getResources().getString(R.string.download_error2)).show();
                    // Each message carries the position of its own download in arg1, so starting
                    // another attachment does not redirect later messages to the new row.
                    Preferences.setSharedPreferences(mContext, ((ZhxyZxfwGwcyFjBean) mAdapter.getItem(curPosition)).getDownload_url(), "2");
                    mAdapter.notifyItemChanged(curPosition);
                    break;
                case DOWNLOAD_PERCENT_MESSAGE:
                    float percent = msg.getData().getFloat("percent");
                    Preferences.setSharedPreferences(mContext, ((ZhxyZxfwGwcyFjBean) mAdapter.getItem(curPosition)).getDownload_url(), "-1");
                    ((ZhxyZxfwGwcyFjBean) mAdapter.getItem(curPosition)).setDownloadProgress((int) (100 * percent));
                    mAdapter.notifyItemChanged(curPosition);
                    break;
                case DOWNLOAD_FINISH_MESSAGE:
                    Preferences.setSharedPreferences(mContext, ((ZhxyZxfwGwcyFjBean) mAdapter.getItem(curPosition)).getDownload_url(), "1");
                    mAdapter.notifyItemChanged(curPosition);
                    try {
                        // Opens the finished file through MyUtils.openFile. If resolving the path
                        // or starting the viewer throws, a toast is shown instead.
                        String file = getDownloadFile(((ZhxyZxfwGwcyFjBean) mAdapter.getItem(curPosition)).getDownload_url());
                        File apkFile = new File(file);
                        mContext.startActivity(MyUtils.openFile(mContext, apkFile));
                    } catch (Exception e) {
                        Toast.makeText("无法打开此文件，清安装相应软件后再尝试打开").show();
                    }
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages are dropped so that no handler acts on this screen after it is
        // destroyed.
        readStateHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        handler_update.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The signing page and the workflow page both use request code 1. RESULT_OK from either is
        // passed back to the caller, and this screen calls removeActivity.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            mAppManager.removeActivity();
        }
    }

    public void writeExternalStorage() {
        // Request code 8 is the value mPermissionGrant matches in both callbacks.
        PermissionUtils.requestPermission(
                this,
                8,
                mPermissionGrant);
    }

    /**
     * 实现权限回调接口
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 8:
                    // Starts the same worker-thread download as the pre-23 path in onClick, using
                    // the curPosition set by that click.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            downLoadFile();
                        }
                    }).start();
                    break;
            }
        }

        @Override
        public void onPermissionNoGranted(int requestCode) {
            switch (requestCode) {
                case 8:
                    // A refusal only shows a toast; the attachment's stored state is left
                    // unchanged.
                    Toast.makeText("获取写入权限失败，请授权应用许可后再进行此操作！").show();
                    break;
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the system result so that PermissionUtils can call mPermissionGrant.
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, mPermissionGrant);
    }
}
