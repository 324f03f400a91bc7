/*
 * Requests a list of GraduationBean records and fills a fixed set of TextViews, each with a label
 * resource followed by a value from the first record. initData sends the request for page 1
 * through UIHelper.getBeanList, and handler receives the parsed GraduationBeanResult. Four
 * outcomes call mAppManager.removeActivity(): no network, response code "1", an empty result, and
 * a message whose what is 3. Code "200" calls MyUtils.tipLogin and leaves the screen as it is.
 * onResume repeats the request once when the "TokenFailure" preference holds "2".
 */
package com.green.weclass.mvc.student.activity.home.xxfw;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.bean.GraduationBean;
import com.green.weclass.mvc.student.bean.GraduationBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.HashMap;
import java.util.List;

public class GraduationDetailsActivity extends BaseActivity {
    private TextView ktmc;
    private TextView ktyq;
    private TextView ktsm;
    private TextView ktlx;
    private TextView ktxz;
    private TextView ktly;
    private TextView ktnr;
    private TextView zdjs;
    private TextView zc;
    private TextView qsz;
    private TextView rwsnryyq;
    private TextView kcxz;
    private TextView lwtjqk;
    private TextView lwtjsj;
    private TextView lwsclj;
    private TextView shqk;
    private TextView xzxgqk;
    private TextView fkyj;

    /**
     * The map is kept as a field and refilled on each initData call. Because put replaces the same
     * three keys, a repeated request differs only by the current token.
     */
    private HashMap params = new HashMap();

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // initView must finish before initData, because the handler writes into the views looked
        // up there.
        initView();
        initData();
    }

    private void initView() {
        setTextView("毕业设计");
        // Field names and view ids differ in places (lwsclj uses R.id.lwsc and xzxgqk uses
        // R.id.xzxgyj), so check the ids rather than the field names when changing the layout.
        ktmc = (TextView) findViewById(R.id.ktmc);
        ktyq = (TextView) findViewById(R.id.ktyq);
        ktsm = (TextView) findViewById(R.id.ktsm);
        ktlx = (TextView) findViewById(R.id.ktlx);
        ktxz = (TextView) findViewById(R.id.ktxz);
        ktly = (TextView) findViewById(R.id.ktly);
        ktnr = (TextView) findViewById(R.id.ktnr);
        zdjs = (TextView) findViewById(R.id.zdjs);
        zc = (TextView) findViewById(R.id.zc);
        qsz = (TextView) findViewById(R.id.qsz);
        rwsnryyq = (TextView) findViewById(R.id.rwsnryyq);
        kcxz = (TextView) findViewById(R.id.kcxz);
        lwtjqk = (TextView) findViewById(R.id.lwtjqk);
        lwtjsj = (TextView) findViewById(R.id.lwtjsj);
        lwsclj = (TextView) findViewById(R.id.lwsc);
        shqk = (TextView) findViewById(R.id.shqk);
        xzxgqk = (TextView) findViewById(R.id.xzxgyj);
        fkyj = (TextView) findViewById(R.id.fkyj);
    }

    private void initData() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            // Only page 1 is ever requested, so records beyond the first page are never fetched.
            params.put("m", "zhxyXxfwBysj/interfaceGetAlljBysj?");
            params.put("token", Preferences.getZhxyToken(GraduationDetailsActivity.this));
            params.put("page","1");
            UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.student.bean.GraduationBeanResult");
        } else {
            // With no network, a toast is shown and mAppManager.removeActivity() is called without
            // sending any request.
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
            mAppManager.removeActivity();
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        GraduationBeanResult bean = (GraduationBeanResult) msg.obj;
                        // "200" only calls MyUtils.tipLogin. The views keep their layout text, and
                        // onResume reloads once the "TokenFailure" flag reads "2".
                        if ("200".equals(bean.getCode())) {
                            MyUtils.tipLogin(mContext);
                        } else if ("1".equals(bean.getCode())) {
                            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                            mAppManager.removeActivity();
                        } else {
                            List<GraduationBean> result = bean.getResult();
                            // Only result.get(0) is displayed; with three records, the second and
                            // third are ignored.
                            if (result.size() > 0) {

                                // Each line starts with a label string resource, so the label is
                                // always written. MyUtils.getTYString of the matching record value
                                // follows it.
                                ktmc.setText(getResources().getString(R.string.bysj_ktmc) + MyUtils.getTYString(result.get(0).getKtmc()));
                                ktyq.setText(getResources().getString(R.string.task_requirements) + MyUtils.getTYString(result.get(0).getKtyq()));
                                ktsm.setText(getResources().getString(R.string.topic_description) + MyUtils.getTYString(result.get(0).getKtsm()));
                                lwtjqk.setText(getResources().getString(R.string.bysj_lwtjqk) + MyUtils.getTYString(result.get(0).getLwtjqk()));
                                lwtjsj.setText(getResources().getString(R.string.bysj_lwtjsj) + MyUtils.getTYString(result.get(0).getLwtjsj()));
                                lwsclj.setText(getResources().getString(R.string.bysj_lwsc) + MyUtils.getTYString(result.get(0).getLwsclj()));
                                shqk.setText(getResources().getString(R.string.bysj_shqk) + MyUtils.getTYString(result.get(0).getShqk()));
                                xzxgqk.setText(getResources().getString(R.string.assist_in_the_revision_of_comments) + MyUtils.getTYString(result.get(0).getXzxgqk()));
                                fkyj.setText(getResources().getString(R.string.feedback) + MyUtils.getTYString(result.get(0).getFkyj()));
                                ktlx.setText(getResources().getString(R.string.topic_type) + MyUtils.getTYString(result.get(0).getKtlx()));
                                ktxz.setText(getResources().getString(R.string.subject_property) + MyUtils.getTYString(result.get(0).getKtxz()));
                                ktly.setText(getResources().getString(R.string.topic_source) + MyUtils.getTYString(result.get(0).getKtly()));
                                ktnr.setText(getResources().getString(R.string.topic_content) + MyUtils.getTYString(result.get(0).getKtnr()));
                                // Some views show a getter whose name differs from the view's:
                                // zdjs shows getXm, and kcxz shows getKcmc under the bysj_ktxz
                                // label.
                                zdjs.setText(getResources().getString(R.string.bysj_zdjs) + MyUtils.getTYString(result.get(0).getXm()));
                                zc.setText(getResources().getString(R.string.bysj_zc) + MyUtils.getTYString(result.get(0).getZc()));
                                qsz.setText(getResources().getString(R.string.bysj_qsz) + MyUtils.getTYString(result.get(0).getQsz()));
                                rwsnryyq.setText(getResources().getString(R.string.task_book) + MyUtils.getTYString(result.get(0).getRwsnryyq()));
                                kcxz.setText(getResources().getString(R.string.bysj_ktxz) + MyUtils.getTYString(result.get(0).getKcmc()));
                            } else {
                                // An empty list shows a no_content toast and then calls
                                // removeActivity, the same ending as a failed request.
                                Toast.makeText(mContext.getResources().getString(R.string.no_content)).show();
                                mAppManager.removeActivity();
                            }
                        }
                    }
                    break;
                case 3:
                    // A message whose what is 3 is handled like code "1". Any what other than 1
                    // and 3 is ignored.
                    Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                    mAppManager.removeActivity();
                    break;
            }
        }
    };
    @Override
    protected void onResume() {
        super.onResume();
        String tokenFailure = Preferences.getSharedPreferences(mContext, "TokenFailure");
        // Resetting the flag to "0" before reloading makes the reload happen once per renewed
        // token rather than on every resume.
        if ("2".equals(tokenFailure)) {
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
            initData();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null clears all pending messages, so a reply that arrives after destruction
        // never writes into the detached views.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_graduation_details;
    }
}
