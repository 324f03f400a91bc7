/*
 * Screen to view, edit or create one ZhxyFsrjGrjhBean, with the mode chosen by comparing the TITLE
 * extra against string resources. saveData checks that both fields are filled and copies them into
 * the bean. saveGrjhData then posts a form map through UIHelper.getBeanList. saveGrjhDataHandler
 * reads the ZhxySaveDataBeanResult reply and closes the screen on success.
 */
package com.green.weclass.mvc.student.activity.home.zxfw.fsrj;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.bean.ZhxyFsrjGrjhBean;
import com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class ZhxyFsrjGrjhAddActivity extends BaseActivity{
    @BindView(R.id.grjh_et)
    EditText grjh_et;
    @BindView(R.id.wcqk_et)
    EditText wcqk_et;

    private ZhxyFsrjGrjhBean mBean;
    private String rjid;

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // The title is shown on screen and is also reused below as the mode flag, so callers must
        // pass exactly one of the expected strings.
        setTextView(getIntent().getStringExtra("TITLE"));
        rjid = getIntent().getStringExtra("ID");

        // For any title other than grjhxz, the BEAN extra must be present, because mBean.getGrjh()
        // is called on it straight away.
        if(!this.mContext.getString(R.string.grjhxz).equals(getIntent().getStringExtra("TITLE"))) {
            mBean = (ZhxyFsrjGrjhBean) getIntent().getSerializableExtra("BEAN");
            grjh_et.setText(mBean.getGrjh());
            wcqk_et.setText(mBean.getWcqk());
            if (this.mContext.getString(R.string.grjhxq).equals(getIntent().getStringExtra("TITLE"))) {
                // For the grjhxq title, both fields are disabled and no save action is set up, so
                // the screen is read-only.
                grjh_et.setEnabled(false);
                wcqk_et.setEnabled(false);
            } else {
                titlebarTextRight.setVisibility(View.VISIBLE);
                titlebarTextRight.setText(getString(R.string.save));
                titlebarTextRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveData();
                    }
                });
            }
        }else{
            // A fresh bean has no id, which is why saveGrjhData leaves out "id" in this mode.
            mBean = new ZhxyFsrjGrjhBean();
            titlebarTextRight.setVisibility(View.VISIBLE);
            titlebarTextRight.setText(getString(R.string.save));
            titlebarTextRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveData();
                }
            });
        }
        MyUtils.setNullEmoji(new ArrayList<EditText>(){
            {
                add(grjh_et);
                add(wcqk_et);
            }
        });
    }

    private void saveData() {
        // grjh is checked before wcqk, so at most one toast shows per attempt, and nothing is sent
        // until both fields are non-empty.
        if (TextUtils.isEmpty(grjh_et.getText().toString())) {
            Toast.makeText(getString(R.string.input_hn_grjh)).show();
            return;
        }
        if (TextUtils.isEmpty(wcqk_et.getText().toString())) {
            Toast.makeText(getString(R.string.input_hn_wcqk)).show();
            return;
        }

        // The bean is updated here, but the request below reads the text straight from the
        // EditTexts again.
        mBean.setGrjh(grjh_et.getText().toString());
        mBean.setWcqk(wcqk_et.getText().toString());

        saveGrjhData();
    }

    private void saveGrjhData() {
        // The loading view is hidden only on the failure paths; on success the activity is removed
        // instead.
        displayLoading();
        HashMap<String, String> values = new HashMap<String, String>();
        values.put("m", "TFsrj/interfaceAddGrjh?");
        values.put("rjid", rjid);
        // "id" is sent only when an existing entry is edited, using the id carried by the BEAN
        // extra.
        if(!this.mContext.getString(R.string.grjhxz).equals(getIntent().getStringExtra("TITLE"))) {
            values.put("id", mBean.getId());
        }
        values.put("interfaceType", "glxg");
        // The token comes from shared preferences under "xg_token", and defaults to an empty
        // string if it was never stored.
        values.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
        values.put("post", "post");
        values.put("grjh", grjh_et.getText().toString());
        values.put("wcqk", wcqk_et.getText().toString());
        // The class name passed here matches the cast done in saveGrjhDataHandler.
        UIHelper.getBeanList(values, saveGrjhDataHandler, "com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult");
    }

    /**
     * This Handler is created during construction on the main thread, so it runs there. A what of
     * 1 means a reply arrived; any other value is shown as a submit error.
     */
    Handler saveGrjhDataHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // The save text is made clickable again on every reply, whatever the outcome.
            titlebarTextRight.setClickable(true);
            if (msg.what == 1) {
                if (msg.obj != null) {
                    ZhxySaveDataBeanResult result = (ZhxySaveDataBeanResult) msg.obj;
                    if (result.isSuccess()) {
                        Toast.makeText(result.getMsg()).show();
                        // RESULT_OK goes to the starting activity before
                        // mAppManager.removeActivity() closes this one.
                        setResult(RESULT_OK);
                        mAppManager.removeActivity();
                    } else {
                        hideLoading();
                        Toast.makeText(result.getMsg()).show();
                    }
                } else {
                    hideLoading();
                    Toast.makeText(getString(R.string.server_error)).show();
                }
            } else {
                hideLoading();
                Toast.makeText(getString(R.string.submitdata_error)).show();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued messages means a reply still waiting in the queue is not handled after
        // the activity is gone.
        saveGrjhDataHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.zhxy_fsrj_grjh_layout;
    }
}
