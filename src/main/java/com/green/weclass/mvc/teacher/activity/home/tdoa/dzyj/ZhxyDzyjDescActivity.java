/*
 * Shows a single mail: metadata in expandable rows and the body in a WebView loaded from the
 * office server. The TITLE extra chooses the mode. With the label of the "send" folder it shows a
 * forward button. With the inbox or unread label it shows a popup for reply, forward, reply-all
 * and delete. Delete posts a request and closes the screen with RESULT_OK when the server answers
 * "ok". A RESULT_OK coming back from the compose screen also closes this screen with RESULT_OK.
 */
package com.green.weclass.mvc.teacher.activity.home.tdoa.dzyj;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.bean.WeekChangBean;
import com.green.weclass.mvc.teacher.bean.ZhxyDzyjBean;
import com.green.weclass.other.cusView.ExpandTvEt;
import com.green.weclass.other.utils.DownLoadUtils;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.PopWindowsUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.Toast;
import com.green.weclass.service.LoginService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhxyDzyjDescActivity extends BaseActivity {

    @BindView(R.id.yjnr_wb)
    WebView yjnr_wb;
    @BindView(R.id.sj_tv)
    TextView sj_tv;
    @BindView(R.id.sjr_ete)
    ExpandTvEt sjr_ete;
    @BindView(R.id.cs_ete)
    ExpandTvEt cs_ete;
    @BindView(R.id.fjr_ete)
    ExpandTvEt fjr_ete;
    @BindView(R.id.fjr_view)
    View fjr_view;

    /**
     * Created anew for each download the WebView starts; permission results are passed to the
     * latest one.
     */
    private DownLoadUtils mDownLoadUtils;
    private PopWindowsUtils mPopWindowsUtils;
    private ZhxyDzyjBean mZhxyDzyjBean;
    private String title;

    private StringBuilder csIds = new StringBuilder(), toIds = new StringBuilder();

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // The title is both the visible heading and the mode switch for the rest of this method.
        title = getIntent().getStringExtra("TITLE");
        setTextView(title);
        // Every later step reads this bean, so the caller must always pass BEAN.
        mZhxyDzyjBean = (ZhxyDzyjBean) getIntent().getSerializableExtra("BEAN");
        MyUtils.initWebView(yjnr_wb, new MyWebViewDownLoadListener());
        yjnr_wb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                url.contains("frames.php");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Returning false keeps link navigation inside this WebView instead of handing it
                // to another app.
                return false;
            }
        });

        sj_tv.setText(mZhxyDzyjBean.getSpecific_time());

        // In the sent-mail mode the body comes from read_mail.php and the sender rows are hidden.
        // The early return skips the popup setup and the read.php load below.
        if ("发件箱".equals(title)) {
            titlebarTextRight.setVisibility(View.VISIBLE);
            titlebarTextRight.setText("转发");
            titlebarTextRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forward uses request code 275, the same code the popup's forward entry uses.
                    startActivityForResult(new Intent(mContext, ZhxyDzyjWriteActivity.class).putExtra("TITLE", "转发").putExtra("BEAN", mZhxyDzyjBean), 275);
                }
            });

            yjnr_wb.loadUrl(URLUtils.TDOA_MOBILE_URL + "email/read_mail.php?P=" +
                    Preferences.getSharedPreferences(mContext,"session_id") + "&EMAIL_ID=" + mZhxyDzyjBean.getQ_id());
            fjr_ete.setVisibility(View.GONE);
            fjr_view.setVisibility(View.GONE);
            sjr_ete.setExpandRightText(mZhxyDzyjBean.getFrom_name());
            sjr_ete.setRightEnable(false);
            cs_ete.setExpandRightText(mZhxyDzyjBean.getCopy_to_name());
            cs_ete.setRightEnable(false);
            return;
        }

        // The inbox and unread modes share one menu. Any other title skips this block and gets
        // neither the menu nor the title-bar icon listener.
        if ("收件箱".equals(title) || "未读".equals(title)) {
            titlebarImageRight.setVisibility(View.VISIBLE);
            titlebarImageRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopWindowsUtils.expandPop(titlebarImageRight,0);
                }
            });

            List<WeekChangBean> pyPopWindowBeanList = new ArrayList<>();
            pyPopWindowBeanList.add(new WeekChangBean("回复","hf"));
            pyPopWindowBeanList.add(new WeekChangBean("转发","zf"));
            pyPopWindowBeanList.add(new WeekChangBean("回复全部","hfqb"));
            pyPopWindowBeanList.add(new WeekChangBean("删除","sc"));

            fjr_ete.setExpandRightText(mZhxyDzyjBean.getFrom_name());
            fjr_ete.setRightEnable(false);
            sjr_ete.setExpandRightText(mZhxyDzyjBean.getTo_name());
            sjr_ete.setRightEnable(false);
            cs_ete.setExpandRightText(mZhxyDzyjBean.getCopy_to_name());
            cs_ete.setRightEnable(false);
            // The popup exists only in these modes, and only the icon listener set just above uses
            // it.
            mPopWindowsUtils = new PopWindowsUtils(mContext, pyPopWindowBeanList, 1);
            mPopWindowsUtils.setPopWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, new PopWindowsUtils.PopWindowsListener() {
                @Override
                public void onMyItemClickListener(int position, Object bean) {
                    // Positions follow the list order above: 0 opens reply (274), 1 forward (275),
                    // 2 reply-all (276), and 3 deletes at once without asking.
                    if (position == 0) {
                        startActivityForResult(new Intent(mContext, ZhxyDzyjWriteActivity.class).putExtra("TITLE", "回复").putExtra("BEAN", mZhxyDzyjBean), 274);
                    } else if (position == 1) {
                        startActivityForResult(new Intent(mContext, ZhxyDzyjWriteActivity.class).putExtra("TITLE", "转发").putExtra("BEAN", mZhxyDzyjBean), 275);
                    } else if (position == 2) {
                        startActivityForResult(new Intent(mContext, ZhxyDzyjWriteActivity.class).putExtra("TITLE", "回复全部").putExtra("BEAN", mZhxyDzyjBean), 276);
                    } else if (position == 3) {
                        deleteYj();
                    }
                }
            });
        }

        // The inbox, unread and any other non-sent title load the body from read.php with the
        // session value and the mail id.
        yjnr_wb.loadUrl(URLUtils.TDOA_MOBILE_URL + "email/read.php?P=" +
                Preferences.getSharedPreferences(mContext,"session_id") + "&EMAIL_ID=" + mZhxyDzyjBean.getQ_id());
    }

    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Casting mContext to this activity assumes the context is this screen itself.
            mDownLoadUtils = new DownLoadUtils((ZhxyDzyjDescActivity) mContext, url, userAgent, contentDisposition, mimetype, contentLength);
            mDownLoadUtils.downOrOpen();
        }
    }

    private void deleteYj(){
        displayLoading();
        HashMap<String, String> map = new HashMap<>();
        // Unlike the list fetch, this uses the "tdoa" interface type with an absolute path. Only
        // this mail's q_id goes in DELETE_STR.
        map.put("m", "/general/email/inbox/delete.php?");
        map.put("interfaceType", "tdoa");
        // The token comes from the same FLAG-based choice the list screen uses.
        if(URLUtils.FLAG == 0){
            map.put("token", Preferences.getZhxyToken(mContext));
        }else{
            map.put("token", Preferences.getSharedPreferences(mContext, "tdoa_login_token"));
        }
        map.put("P", Preferences.getSharedPreferences(mContext, "session_id"));
        map.put("app", "mobile");
        map.put("action", "delete");
        map.put("DELETE_STR",mZhxyDzyjBean.getQ_id());

        UIHelper.getBeanList(map, deleteDataHandler);
    }

    /**
     * Message what 1 carries the server reply; any other value is a failed request.
     */
    Handler deleteDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The title-bar text button is made clickable again on every message, success or
            // failure.
            titlebarTextRight.setClickable(true);
            switch (msg.what) {
                case 1:
                    hideLoading();
                    if (msg.obj != null) {
                        try {
                            if ("jsonObject".equals(MyUtils.getJSONType(msg.obj.toString()))) {
                                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                                Toast.makeText(jsonObject.getString("msg")).show();
                                // The server's msg is always shown as a toast, but only status
                                // "ok" closes the screen. RESULT_OK then tells the list screen,
                                // which reloads on any return anyway.
                                if ("ok".equals(jsonObject.getString("status"))) {
                                    setResult(RESULT_OK);
                                    mAppManager.removeActivity();
                                }
                            }else if("string".equals(MyUtils.getJSONType(msg.obj.toString()))){
                                // On "RELOGIN" only the office login service is restarted. The
                                // screen stays open, so the user has to delete again.
                                if("RELOGIN".equals(msg.obj.toString())){
                                    LoginService.getInstance().startOAService();
                                }
                            }
                        } catch (JSONException e) {
                            Toast.makeText(mContext.getResources().getString(R.string.data_json_failed)).show();
                        }
                    } else {
                        Toast.makeText(getString(R.string.server_error)).show();
                    }
                    break;
                default://请求失败
                    hideLoading();
                    Toast.makeText(getString(R.string.submitdata_error)).show();
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from any compose request (274, 275 or 276) closes this screen with RESULT_OK
        // too, so the user returns straight to the list.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            mAppManager.removeActivity();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are passed to the helper from the most recent download.
        mDownLoadUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending delete replies are dropped so the handler does not touch views or finish an
        // activity that is already destroyed.
        deleteDataHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.zhxy_dzyj_desc_layout;
    }
}
