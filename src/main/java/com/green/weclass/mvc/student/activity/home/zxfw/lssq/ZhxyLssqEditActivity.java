/*
 * Screen for one dorm-leave request, which it creates, edits or views, deciding the mode from the
 * intent's "TYPE" extra: "2" is read-only with review rows, "1" is prefilled and editable, and
 * anything else opens a blank form. The title-bar text and the bottom button both call isNoNull
 * then saveData, and differ only in the saveType they set first ("2" submit, "1" save). The two
 * date rows share one listener that keeps the nights-away label in step. The server reply comes
 * back on saveDataHandler, which closes the screen with RESULT_OK on success.
 */
package com.green.weclass.mvc.student.activity.home.zxfw.lssq;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.bean.ZhxyLssqBean;
import com.green.weclass.mvc.student.bean.ZhxyLssqxqBeanResult;
import com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult;
import com.green.weclass.other.cusView.ExpandTvEt;
import com.green.weclass.other.utils.DateUtil;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;
import com.rey.material.widget.Button;

import java.util.Date;
import java.util.HashMap;

/**
 * 离宿申请编辑页面
 */
public class ZhxyLssqEditActivity extends BaseActivity {
    @BindView(R.id.xsbh_ete)
    ExpandTvEt xsbhEte;
    @BindView(R.id.xm_ete)
    ExpandTvEt xmEte;
    @BindView(R.id.ksrq_ete)
    ExpandTvEt ksrqEte;
    @BindView(R.id.jsrq_ete)
    ExpandTvEt jsrqEte;
    @BindView(R.id.lsts_tv)
    TextView lsts_tv;
    @BindView(R.id.bz_et)
    EditText bzEt;
    @BindView(R.id.shzt_ete)
    ExpandTvEt shztEte;
    @BindView(R.id.shzt_yj_ete)
    ExpandTvEt shzt_yj_ete;
    @BindView(R.id.shzt_view)
    View shztView;
    @BindView(R.id.shyj_view)
    View shyj_view;

    @BindView(R.id.submit_btn)
    Button submitBtn;

    /**
     * Request passed in under "BEAN"; it is read in the view and edit branches, for its id when
     * saving an edit, and by getDescData.
     */
    ZhxyLssqBean mBean;
    private String type;//类型：1编辑，2查看
    /**
     * Set just before each isNoNull call, so it holds the action of the last button pressed even
     * when validation then stops the save.
     */
    private String saveType = "1";//保存接口都有的参数，默认值为1 保存，2 提交

    @Override
    public int getLayoutId() {
        return R.layout.zhxy_lssq_edit_layout;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        mBean = (ZhxyLssqBean) getIntent().getSerializableExtra("BEAN");
        // Read before the mode branch below, which compares it against "1" and "2".
        type = getIntent().getStringExtra("TYPE");
        String title = getIntent().getStringExtra("TITLE");
        setTextView(title);

        titlebarTextRight.setVisibility(View.VISIBLE);
        titlebarTextRight.setText("提交");
        titlebarTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveType = "2";//提交
                isNoNull();
            }
        });

        // The number and name rows show the logged-in user's stored values and are locked, so they
        // are never sent; the server identifies the user by the token.
        xsbhEte.setRightText(Preferences.getZhxyUseName(mContext));
        xsbhEte.setRightEnable(false);
        xmEte.setRightText(Preferences.getZhxyRealName(mContext));
        xmEte.setRightEnable(false);

        // View mode hides both submit paths, disables every input, and reveals the review status
        // and opinion rows with their divider views.
        if ("2".equals(type)) {//详情
            titlebarTextRight.setVisibility(View.GONE);
            submitBtn.setVisibility(View.GONE);
            ksrqEte.setRightEnable(false);
            jsrqEte.setRightEnable(false);
            bzEt.setEnabled(false);
            setDate(mBean.getKsqr(), mBean.getJsqr());
            bzEt.setHint("");
            bzEt.setText(mBean.getBz());
            shztView.setVisibility(View.VISIBLE);
            shyj_view.setVisibility(View.VISIBLE);
            shztEte.setVisibility(View.VISIBLE);
            shzt_yj_ete.setVisibility(View.VISIBLE);
            shztEte.setRightText(mBean.getShzt());
            shzt_yj_ete.setRightText(mBean.getBzryj());
        } else if ("1".equals(type)) {//编辑
            bzEt.setText(mBean.getBz());
            setDate(mBean.getKsqr(), mBean.getJsqr());
        }

        // Both pickers use one listener, so changing either date recomputes the label from the
        // current texts of both rows.
        ksrqEte.setRightTimeLister(mChangeListener, 1);
        jsrqEte.setRightTimeLister(mChangeListener, 1);

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveType = "1";//保存
                isNoNull();
            }
        });
    }

    /**
     * Recomputes the nights-away label whenever a date row changes; the label is hidden while
     * either row is empty.
     */
    private ExpandTvEt.DateChangeListener mChangeListener = new ExpandTvEt.DateChangeListener() {
        @Override
        public void onDatechanged() {
            CharSequence s = ksrqEte.getRightText();
            CharSequence e = jsrqEte.getRightText();
            if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(e)) {
                Date s_date = DateUtil.parse(s.toString(), "yyyy-MM-dd");
                Date e_date = DateUtil.parse(e.toString(), "yyyy-MM-dd");
                if (s_date != null && e_date != null) {
                    // The end date must be strictly later than the start, so an equal date is also
                    // rejected: the end text is cleared and the label hidden.
                    if (e_date.compareTo(s_date) > 0) {
                        lsts_tv.setVisibility(View.VISIBLE);
                        lsts_tv.setText("共" + MyUtils.differentDaysByMillisecond(s_date, e_date) + "晚不留宿");
                    } else {
                        Toast.makeText("返校日期不能小于离校日期！").show();
                        jsrqEte.setRightText("");
                        // Uses the same mode value, 1, that was passed when this listener was
                        // attached to the rows.
                        jsrqEte.updateTime(1);
                        lsts_tv.setVisibility(View.GONE);
                    }
                } else {
                    lsts_tv.setVisibility(View.VISIBLE);
                    lsts_tv.setText("共" + MyUtils.differentDaysByMillisecond(s_date, e_date) + "晚不留宿");
                }

            } else {
                lsts_tv.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 设置日期
     */
    private void setDate(CharSequence start, CharSequence end) {
        Date s_date = null, e_date = null;
        if (!TextUtils.isEmpty(start)) {
            s_date = DateUtil.parse(start.toString(), "yyyy-MM-dd");
            ksrqEte.setRightText(start + "  " + MyUtils.getWeekOfDate(s_date));
        }
        if (!TextUtils.isEmpty(end)) {
            e_date = DateUtil.parse(end.toString(), "yyyy-MM-dd");
            jsrqEte.setRightText(end + "  " + MyUtils.getWeekOfDate(e_date));
        }
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            lsts_tv.setVisibility(View.VISIBLE);
            lsts_tv.setText("共" + MyUtils.differentDaysByMillisecond(s_date, e_date) + "晚不留宿");
        } else {
            lsts_tv.setVisibility(View.GONE);
        }
    }

    /**
     * 参数判空
     */
    private void isNoNull() {
        if (TextUtils.isEmpty(ksrqEte.getRightText().toString())) {
            Toast.makeText(this.getString(R.string.hint_ls_start)).show();
            return;
        }
        if (TextUtils.isEmpty(jsrqEte.getRightText().toString())) {
            Toast.makeText(this.getString(R.string.hint_ls_end)).show();
            return;
        }
        if (TextUtils.isEmpty(bzEt.getText().toString())) {
            Toast.makeText(this.getString(R.string.hint_lxyy)).show();
            return;
        }
        saveData();
    }

    /**
     * 保存数据
     */
    private void saveData() {
        // Blocks repeat taps on the title-bar text while the request is in flight; saveDataHandler
        // re-enables it first thing, whatever the outcome.
        titlebarTextRight.setClickable(false);
        displayLoading();
        HashMap<String, String> params = new HashMap<>();
        // Add and update share one path; only the edit branch sends the id.
        if ("1".equals(type)) {//编辑
            params.put("m", "TXslssq/interfaceAddOrUpdate?");//与添加一个路径，用id来区分添加还是修改
            params.put("id", mBean.getId());//类型 id主键（修改必传）
        } else {//新增
            params.put("m", "TXslssq/interfaceAddOrUpdate?");//与添加一个路径，用id来区分添加还是修改
        }
        params.put("interfaceType", "glxg");//接口类型(必传)
        params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));//token(必传)
        params.put("post", "post");//post固定值(必传)
        // Carries the saveType chosen by whichever button started this save.
        params.put("type", saveType);//type=1 离校保存（保存共用路径）  type=2 离校确认（确认共用路径）
        params.put("lsksrq", ksrqEte.getRightText().toString());//离宿开始日期
        params.put("lsjsrq", jsrqEte.getRightText().toString());//离宿结束日期
        params.put("bz", bzEt.getText().toString());//备注
        // The result class is named as a string; the reply is delivered to saveDataHandler.
        UIHelper.getBeanList(params, saveDataHandler, "com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult");// 保存（提交）
    }

    /**
     * what == 1 with a non-null result shows the server's message, and closes the screen only when
     * isSuccess is true; a null result shows the server error text, and any other what shows the
     * submit error text. Every branch hides the loading view.
     */
    Handler saveDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            titlebarTextRight.setClickable(true);
            if (msg.what == 1) {
                if (msg.obj != null) {
                    ZhxySaveDataBeanResult bean = (ZhxySaveDataBeanResult) msg.obj;
                    if (bean.isSuccess()) {
                        hideLoading();
                        Toast.makeText(bean.getMsg()).show();
                        // RESULT_OK tells the opener the record changed.
                        setResult(RESULT_OK);
                        // Closes this screen after the result is set.
                        mAppManager.removeActivity();

                    } else {
                        hideLoading();
                        Toast.makeText(bean.getMsg()).show();
                    }
                } else {
                    hideLoading();
                    Toast.makeText(ZhxyLssqEditActivity.this.getString(R.string.server_error)).show();
                }
            } else {
                hideLoading();
                Toast.makeText(ZhxyLssqEditActivity.this.getString(R.string.submitdata_error)).show();
            }
        }
    };

    /**
     * 获取离宿申请详情
     */
    private void getDescData() {
        displayLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("m", "TXslssq/interfaceGetDetail?");
        params.put("interfaceType", "glxg");//接口类型(必传)
        params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));//token(必传)
        params.put("id", mBean.getId());//id主键
        UIHelper.getBeanList(params, descDataHandler, "com.green.weclass.mvc.student.bean.ZhxyLssqxqBeanResult");// 离宿申请详情
    }

    /**
     * Same branching as saveDataHandler, but on success it only fills the two dates and the
     * remark, and it never changes the title-bar clickability.
     */
    Handler descDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (msg.obj != null) {
                    ZhxyLssqxqBeanResult bean = (ZhxyLssqxqBeanResult) msg.obj;
                    if (bean.isSuccess()) {
                        hideLoading();
                        ZhxyLssqBean rows = bean.getRows();
                        ksrqEte.setRightText(rows.getKsqr());
                        jsrqEte.setRightText(rows.getJsqr());
                        bzEt.setText(rows.getBz());
                    } else {
                        hideLoading();
                        Toast.makeText(bean.getMsg()).show();
                    }
                } else {
                    hideLoading();
                    Toast.makeText(ZhxyLssqEditActivity.this.getString(R.string.server_error)).show();
                }
            } else {
                hideLoading();
                Toast.makeText(ZhxyLssqEditActivity.this.getString(R.string.submitdata_error)).show();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued save replies so none is handled after the screen is destroyed.
        saveDataHandler.removeCallbacksAndMessages(null);
    }
}
