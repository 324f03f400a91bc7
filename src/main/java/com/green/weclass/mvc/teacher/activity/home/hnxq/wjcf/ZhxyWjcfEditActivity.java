/*
 * Shows an existing student discipline record read-only, or collects and submits a new one. A
 * "BEAN" extra selects the read-only mode. Without it, each row opens a ZhxySelectActivity list or
 * a date picker, and picks come back through onActivityResult, matched by request code. That
 * method writes the picked name into the row and keeps the picked code in the row's view tag.
 * Picks cascade from department to major, class and person, and separately from violation type to
 * punishment type, so a new upstream pick clears the rows that depend on it. Submitting runs
 * nonull, posts the form through UIHelper, and submitPJHandler handles the reply.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.wjcf;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.teacher.activity.ZhxySelectActivity;
import com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult;
import com.green.weclass.mvc.teacher.bean.ZhxySelectBean;
import com.green.weclass.mvc.teacher.bean.ZhxyWjcfBean;
import com.green.weclass.other.cusView.ExpandTvEt;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;
import com.rey.material.widget.Button;

import java.util.Calendar;
import java.util.HashMap;

/*
 * 学生违纪处分 编辑
 */
public class ZhxyWjcfEditActivity extends BaseActivity {

    @BindView(R.id.yx_ete)
    ExpandTvEt yxEte;
    @BindView(R.id.zy_ete)
    ExpandTvEt zyEte;
    @BindView(R.id.bj_ete)
    ExpandTvEt bjEte;
    @BindView(R.id.bcfr_ete)
    ExpandTvEt bcfrEte;
    @BindView(R.id.wjsj_ete)
    ExpandTvEt wjsjEte;
    @BindView(R.id.wjlx_ete)
    ExpandTvEt wjlxEte;
    @BindView(R.id.cfsj_ete)
    ExpandTvEt cfsjEte;

    @BindView(R.id.cfsj_view)
    View cfsjView;

    @BindView(R.id.cfyy_ete)
    ExpandTvEt cfyyEte;
    @BindView(R.id.cflx_ete)
    ExpandTvEt cflxEte;
    @BindView(R.id.kcfz_ete)
    ExpandTvEt kcfzEte;
    @BindView(R.id.sbr_ete)
    ExpandTvEt sbrEte;

    @BindView(R.id.sb_btn)
    Button sbBtn;

    /**
     * Record passed in under the "BEAN" extra; null means a new report is being entered.
     */
    ZhxyWjcfBean mBean;

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // getSerializableExtra returns null when no "BEAN" extra was sent, which selects the entry
        // branch below.
        mBean = (ZhxyWjcfBean) getIntent().getSerializableExtra("BEAN");

        if (mBean != null) {
            setTextView(getString(R.string.wjcfxq));

            yxEte.setRightText(mBean.getDepartname());
            zyEte.setRightText(mBean.getZymc());
            bjEte.setRightText(mBean.getBjmc());
            bcfrEte.setRightText(mBean.getXm());
            wjsjEte.setRightText(mBean.getWjrq());
            wjlxEte.setRightText(mBean.getWjlxmc());

            // The punishment-date row and its divider are only made visible here, and only when
            // the record carries a non-empty date.
            if (!TextUtils.isEmpty(mBean.getCfrq())) {
                cfsjEte.setVisibility(View.VISIBLE);
                cfsjView.setVisibility(View.VISIBLE);
                cfsjEte.setRightText(mBean.getCfrq());
            }

            cflxEte.setRightText(mBean.getCflxmc());
            cfyyEte.setRightText(mBean.getWjqkms());
            kcfzEte.setRightText(mBean.getKcfz());
            // The reporter row shows the name that Preferences returns for this context, in both
            // modes.
            sbrEte.setRightText(Preferences.getZhxyRealName(mContext));
            // Read-only view: the bottom button is hidden, and this branch gives the title bar's
            // right text no submit handler.
            sbBtn.setVisibility(View.GONE);

            MyUtils.setEditFocusable((LinearLayout) findViewById(R.id.wjcf_edit_ll));
        } else {
            setTextView(getString(R.string.wjcfsb));

            sbrEte.setRightText(Preferences.getZhxyRealName(mContext));

            // Request code 263 marks the department pick; onActivityResult stores its code in
            // yxEte's tag and clears major, class and person.
            yxEte.setRightOnClickLister(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(ZhxyWjcfEditActivity.this, ZhxySelectActivity.class)
                            .putExtra("TITLE", "院系"), 263);
                }
            });

            zyEte.setRightOnClickLister(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The major list is scoped by the department code, so it cannot open until a
                    // department is picked; the tag goes back to null whenever the department
                    // changes.
                    if (yxEte.getTag() == null) {
                        Toast.makeText(getString(R.string.input_yx)).show();
                        return;
                    }

                    startActivityForResult(new Intent(ZhxyWjcfEditActivity.this, ZhxySelectActivity.class)
                            .putExtra("TITLE", "专业")
                            .putExtra("YXDM", (String) yxEte.getTag()), 256);
                }
            });

            bjEte.setRightOnClickLister(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The class list needs the major code held in zyEte's tag.
                    if (zyEte.getTag() == null) {
                        Toast.makeText(getString(R.string.input_zy)).show();
                        return;
                    }

                    startActivityForResult(new Intent(ZhxyWjcfEditActivity.this, ZhxySelectActivity.class)
                            .putExtra("TITLE", "班级")
                            .putExtra("ZYDM", (String) zyEte.getTag()), 260);
                }
            });

            bcfrEte.setRightOnClickLister(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The person list is filtered by both the major and class codes; only the
                    // class tag is checked, and a class can only be picked after a major.
                    if (bjEte.getTag() == null) {
                        Toast.makeText(getString(R.string.input_bj)).show();
                        return;
                    }

                    startActivityForResult(new Intent(ZhxyWjcfEditActivity.this, ZhxySelectActivity.class)
                            .putExtra("TITLE", "人员")
                            .putExtra("ZYDM", (String) zyEte.getTag())
                            .putExtra("BJDM", (String) bjEte.getTag()), 258);
                }
            });

            wjsjEte.setRightOnClickLister(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Calendar ca = Calendar.getInstance();
                    // Opens on today's date; mWJListener writes the chosen date into the row.
                    DatePickerDialog dpd = new DatePickerDialog(ZhxyWjcfEditActivity.this, mWJListener, ca.get(Calendar.YEAR), ca.get(Calendar.MONTH), ca.get(Calendar.DAY_OF_MONTH));
                    dpd.show();
                }
            });

            wjlxEte.setRightOnClickLister(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Violation type has no prerequisite; picking one (code 259) clears the
                    // punishment type, because that list depends on it.
                    startActivityForResult(new Intent(ZhxyWjcfEditActivity.this, ZhxySelectActivity.class)
                            .putExtra("TITLE", "违纪类型"), 259);
                }
            });

            cfsjEte.setRightOnClickLister(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Calendar ca = Calendar.getInstance();
                    // Same picker for the punishment date; mCFListener writes the result.
                    DatePickerDialog dpd = new DatePickerDialog(ZhxyWjcfEditActivity.this, mCFListener, ca.get(Calendar.YEAR), ca.get(Calendar.MONTH), ca.get(Calendar.DAY_OF_MONTH));
                    dpd.show();
                }
            });

            cflxEte.setRightOnClickLister(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Punishment types are listed per violation type, whose code is passed as
                    // WJLXDM.
                    if (wjlxEte.getTag() == null) {
                        Toast.makeText(getString(R.string.input_wjlx)).show();
                        return;
                    }

                    startActivityForResult(new Intent(ZhxyWjcfEditActivity.this, ZhxySelectActivity.class)
                            .putExtra("TITLE", "处分类型")
                            .putExtra("WJLXDM", (String) wjlxEte.getTag()), 257);
                }
            });

            // The deduction row cannot be edited by hand; its value arrives with the punishment
            // type pick (request code 257).
            kcfzEte.setRightEnable(false);
            // Both the bottom button and the title bar text submit through saveData.
            sbBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveData();
                }
            });

            titlebarTextRight.setText(getString(R.string.submit));
            titlebarTextRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabled at once to stop repeated taps; saveData re-enables it when
                    // validation fails, and submitPJHandler does so after a reply.
                    v.setClickable(false);
                    saveData();
                }
            });
        }

        // The deduction row is shown for every package type except 23; nonull and saveData use the
        // same test, so a hidden row is neither required nor sent.
        if (23 != MyUtils.getPackageType(mContext))
            kcfzEte.setVisibility(View.VISIBLE);
        else
            kcfzEte.setVisibility(View.GONE);
    }

    /**
     * DatePicker months are zero-based, so month + 1 is written, and a month or day below 10 gets
     * a leading zero: month 8 and day 5 give "-09-05" after the year.
     */
    private DatePickerDialog.OnDateSetListener mWJListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            wjsjEte.setRightText(year + "-" + (month + 1 < 10 ? "0" + (month + 1) : (month + 1)) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth));
        }
    };

    /**
     * Same year-month-day formatting as mWJListener, written into the punishment-date row.
     */
    private DatePickerDialog.OnDateSetListener mCFListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            cfsjEte.setRightText(year + "-" + (month + 1 < 10 ? "0" + (month + 1) : (month + 1)) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth));
        }
    };

    /**
     * Validates, then posts the new report; it runs only in entry mode, because the read-only
     * branch wires no submit handler.
     */
    private void saveData() {
        if (!nonull()) {
            // the title bar button was disabled on click; re-enable it so the user can retry
            titlebarTextRight.setClickable(true);
            return;
        }

        // saveData is also reached from sbBtn, which does not disable the title button itself;
        // locking it here keeps a second submit from starting while the request is out.
        titlebarTextRight.setClickable(false);

        displayLoading();

        // Names are read from the row text, while the codes for the person, violation type and
        // punishment type come from the view tags set in onActivityResult.
        HashMap params = new HashMap<>();
        params.put("m", "TWjcfSb/interfaceWjsbSaveOrUpdate?");
        params.put("post", "post");
        params.put("interfaceType", "glxg");
        // Token read from the shared preferences key "xg_token", defaulting to an empty string.
        params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));

        params.put("xsbh", bcfrEte.getTag() + "");
        params.put("xm", bcfrEte.getRightText().toString());
        params.put("yxsh", yxEte.getRightText().toString());
        params.put("zymc", zyEte.getRightText().toString());
        params.put("bjmc", bjEte.getRightText().toString());
        params.put("wjrq", wjsjEte.getRightText().toString());
        params.put("wjlxdm", wjlxEte.getTag() + "");
        params.put("cflxdm", cflxEte.getTag() + "");

        if (23 != MyUtils.getPackageType(mContext))
            params.put("kcfz", kcfzEte.getRightText().toString());

        params.put("wjqkms", cfyyEte.getRightText().toString());

        // The reply arrives on submitPJHandler, parsed into the named result class.
        UIHelper.getBeanListPost(params, submitPJHandler, "com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult");
    }

    /**
     * Returns true only when every required row has text, checked top to bottom; the first empty
     * row shows its prompt and stops the check. It tests the visible text, not the stored codes.
     */
    private boolean nonull() {
        if (yxEte.getRightText().length() == 0) {
            Toast.makeText(getString(R.string.input_yx)).show();
            return false;
        }

        if (zyEte.getRightText().length() == 0) {
            Toast.makeText(getString(R.string.input_zy)).show();
            return false;
        }

        if (bjEte.getRightText().length() == 0) {
            Toast.makeText(getString(R.string.input_bj)).show();
            return false;
        }

        if (bcfrEte.getRightText().length() == 0) {
            Toast.makeText(getString(R.string.input_ry)).show();
            return false;
        }

        if (wjsjEte.getRightText().length() == 0) {
            Toast.makeText(getString(R.string.input_wjsj)).show();
            return false;
        }

        if (wjlxEte.getRightText().length() == 0) {
            Toast.makeText(getString(R.string.input_wjlx)).show();
            return false;
        }

        if (cflxEte.getRightText().length() == 0) {
            Toast.makeText(getString(R.string.input_cflx)).show();
            return false;
        }

        if (23 != MyUtils.getPackageType(mContext)) {
            if (kcfzEte.getRightText().length() == 0) {
                Toast.makeText(getString(R.string.input_kcfz)).show();
                return false;
            }
        }

        if (cfyyEte.getRightText().length() == 0) {
            Toast.makeText(getString(R.string.input_cfyy)).show();
            return false;
        }
        return true;
    }

    /**
     * what == 1 means a reply arrived, and obj, when present, is the parsed
     * ZhxySaveDataBeanResult. Loading is hidden and the title button re-enabled whatever the
     * outcome.
     */
    Handler submitPJHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoading();
            titlebarTextRight.setClickable(true);
            if (msg.what == 1) {
                if (msg.obj != null) {
                    ZhxySaveDataBeanResult zhxySaveDataBeanResult = (ZhxySaveDataBeanResult) msg.obj;
                    if (zhxySaveDataBeanResult.isSuccess()) {
                        // RESULT_OK tells the starting activity the report was saved, before
                        // mAppManager.removeActivity() is called.
                        setResult(RESULT_OK);
                        mAppManager.removeActivity();
                    } else {
                        Toast.makeText(zhxySaveDataBeanResult.getMsg()).show();
                    }
                } else {
                    Toast.makeText(getString(R.string.server_error)).show();
                }
            } else {
                Toast.makeText(getString(R.string.submitdata_error)).show();
            }
        }
    };

    /**
     * Each branch runs only for RESULT_OK, so cancelling a pick leaves the row unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 263 && resultCode == RESULT_OK) {
            ZhxySelectBean zhxySelectBean = (ZhxySelectBean) data.getSerializableExtra("BEAN");
            yxEte.setRightText(zhxySelectBean.getName());
            yxEte.setTag(zhxySelectBean.getCode());

            // Both text and tag are cleared, because nonull checks the text and the downstream
            // click handlers check the tag.
            zyEte.setRightText("");
            zyEte.setTag(null);

            bjEte.setRightText("");
            bjEte.setTag(null);

            bcfrEte.setRightText("");
            bcfrEte.setTag(null);
        } else if (requestCode == 256 && resultCode == RESULT_OK) {
            ZhxySelectBean zhxySelectBean = (ZhxySelectBean) data.getSerializableExtra("BEAN");
            zyEte.setRightText(zhxySelectBean.getName());
            zyEte.setTag(zhxySelectBean.getCode());

            bjEte.setRightText("");
            bjEte.setTag(null);

            bcfrEte.setRightText("");
            bcfrEte.setTag(null);
        } else if (requestCode == 260 && resultCode == RESULT_OK) {
            ZhxySelectBean zhxySelectBean = (ZhxySelectBean) data.getSerializableExtra("BEAN");
            bjEte.setRightText(zhxySelectBean.getName());
            bjEte.setTag(zhxySelectBean.getCode());

            bcfrEte.setRightText("");
            bcfrEte.setTag(null);
        } else if (requestCode == 257 && resultCode == RESULT_OK) {
            ZhxySelectBean zhxySelectBean = (ZhxySelectBean) data.getSerializableExtra("BEAN");
            cflxEte.setRightText(zhxySelectBean.getName());
            cflxEte.setTag(zhxySelectBean.getCode());

            // The deduction value that comes with the punishment type fills the non-editable
            // deduction row.
            kcfzEte.setRightText(zhxySelectBean.getKcfz());
        } else if (requestCode == 259 && resultCode == RESULT_OK) {
            ZhxySelectBean zhxySelectBean = (ZhxySelectBean) data.getSerializableExtra("BEAN");
            wjlxEte.setRightText(zhxySelectBean.getName());
            wjlxEte.setTag(zhxySelectBean.getCode());

            cflxEte.setRightText("");
            cflxEte.setTag(null);
        } else if (requestCode == 258 && resultCode == RESULT_OK) {
            // The person's code is what saveData sends as xsbh.
            ZhxySelectBean zhxySelectBean = (ZhxySelectBean) data.getSerializableExtra("BEAN");
            bcfrEte.setRightText(zhxySelectBean.getName());
            bcfrEte.setTag(zhxySelectBean.getCode());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.zhxy_wjcf_edit_layout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending reply messages so handleMessage does not touch views after the activity is
        // destroyed.
        submitPJHandler.removeCallbacksAndMessages(null);
    }
}
