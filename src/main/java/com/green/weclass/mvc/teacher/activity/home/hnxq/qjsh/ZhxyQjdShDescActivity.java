/*
 * Shows one leave request's details together with its review timeline. The list item arrives as
 * the "BEAN" extra, and its id is used to fetch the full record. getDataHandler passes the first
 * returned row to initData, which fills the text fields and builds a step list chosen by the
 * status code. The list is reversed so the newest step is on top, then handed to ShztAdapter. When
 * the reviewer may act, a title-bar button opens ZhxyQjdShEditActivity, and a RESULT_OK return is
 * passed on to this screen's caller before the data is reloaded.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.qjsh;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.bean.ZhxyQjsqBean;
import com.green.weclass.mvc.student.bean.ZhxyQjsqInfoBean;
import com.green.weclass.mvc.student.bean.ZhxyQjsqInfoBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * 	请假申请详情及审核状态
 */
public class ZhxyQjdShDescActivity extends BaseActivity {

    @BindView(R.id.hn_student_num)
    TextView hn_student_num;

    @BindView(R.id.hn_student_name)
    TextView hn_student_name;

    @BindView(R.id.hn_student_xy)
    TextView hn_student_xy;

    @BindView(R.id.hn_student_zy)
    TextView hn_student_zy;

    @BindView(R.id.qjd_type)
    TextView qjd_type;

    @BindView(R.id.qjd_sc)
    TextView qjd_sc;

    @BindView(R.id.qjd_start_time)
    TextView qjd_start_time;

    @BindView(R.id.qjd_end_time)
    TextView qjd_end_time;

    @BindView(R.id.qjd_qjd_yy)
    TextView qjd_qjd_yy;


    @BindView(R.id.qjd_bz)
    TextView qjd_bz;

    @BindView(R.id.qjd_status_rv)
    RecyclerView qjd_status_rv;

    @BindView(R.id.qjd_sh_status_panel)
    LinearLayout qjd_sh_status_panel;


    /**
     * id keys the detail request, while xy and zy are shown from the list item because the detail
     * record is not used for them.
     */
    private String id, xy, zy;

    /**
     * Stays null until a detail load succeeds, and the review button refuses to open the editor
     * until then.
     */
    private ZhxyQjsqInfoBean mInfoBean;

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        setTextView(R.string.qjd_xq);

        ZhxyQjsqBean bean = (ZhxyQjsqBean) getIntent().getSerializableExtra("BEAN");
        id = bean.getId();
        xy = bean.getYxsh();
        zy = bean.getZymc();

        // Only an shqx of exactly "0" hides the review button, so any other value, null included,
        // shows it.
        if ("0".equals(bean.getShqx())) {
            titlebarTextRight.setVisibility(View.GONE);
        } else {
            titlebarTextRight.setVisibility(View.VISIBLE);
            titlebarTextRight.setText(getString(R.string.hn_btn_verify));
            titlebarTextRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mInfoBean == null) {
                        com.green.weclass.other.widget.Toast.makeText("获取申请单详情失败！").show();
                    } else {
                        // Request code 6 is the value onActivityResult checks for.
                        startActivityForResult(new Intent(ZhxyQjdShDescActivity.this, ZhxyQjdShEditActivity.class).putExtra("TITLE", getString(R.string.hn_shyj)).putExtra("BEAN", mInfoBean), 6);
                    }
                }
            });
        }

        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is passed up so the caller can reload, and the button is hidden so this
        // screen cannot start another review.
        if (requestCode == 6 && resultCode == RESULT_OK){
            setResult(RESULT_OK);
            titlebarTextRight.setVisibility(View.GONE);
            getData(); //刷新页面
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.zhxy_qjsh_desc_layout;
    }

    /**
     * Runs on creation and again after a successful review, so it always shows the server's latest
     * state.
     */
    private void getData() {
        displayLoading();
        HashMap<String, String> paramsMap = new HashMap<String, String>();

        paramsMap.put("m", "TQjSqxxGl/interfaceQjxxDetail?");
        paramsMap.put("interfaceType", "glxg");
        paramsMap.put("token", Preferences.getSharedPreferences(mContext, "xg_token",""));

        paramsMap.put("id", id);

        UIHelper.getBeanList(paramsMap, getDataHandler, "com.green.weclass.mvc.student.bean.ZhxyQjsqInfoBeanResult");
    }

    private Handler getDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoading();
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        ZhxyQjsqInfoBeanResult result = (ZhxyQjsqInfoBeanResult) msg.obj;
                        if (result.isSuccess()) {
                            // init ui
                            if (result.getRows() != null) {
                                // If rows is null nothing is shown; if it is empty, initData gets
                                // null and shows an error toast.
                                initData(result.getRows().isEmpty() ? null : (ZhxyQjsqInfoBean) result.getRows().get(0));
                            }
                        } else {
                            Toast.makeText(result.getMsg()).show();
                        }
                    } else {
                        Toast
                                .makeText(getString(R.string.server_error))
                                .show();
                    }
                    break;
                default:
                    Toast.makeText(getString(R.string.submitdata_error))
                            .show();
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        getDataHandler.removeCallbacksAndMessages(null);
    }


    private void initData(ZhxyQjsqInfoBean bean) {
        if (bean == null) {
            hideLoading();
            com.green.weclass.other.widget.Toast.makeText("数据获取出错！").show();
            return;
        }
        // init data

        mInfoBean = bean;

        hn_student_num.setText(bean.getXsbh());
        hn_student_name.setText(bean.getXm());
        hn_student_xy.setText(xy);
        hn_student_zy.setText(zy);

        qjd_type.setText(bean.getQjlxmc());
        qjd_sc.setText(bean.getQjts());
        qjd_start_time.setText(bean.getKsrq());
        qjd_end_time.setText(bean.getJsrq());
        qjd_qjd_yy.setText(bean.getQjsy());

        // The server may send the literal text "null", which is treated as empty.
        if (!TextUtils.isEmpty(bean.getBz()) && !"null".equalsIgnoreCase(bean.getBz())) {
            qjd_bz.setText(bean.getBz());
        } else {
            qjd_bz.setText("");
        }

        ArrayList<QjShStatus> mShztBeanList = null;

        // Negative codes are rejections at the class-teacher (-10), second (-35) or third (-90)
        // level, and the positive codes are progress points. For example, "35" builds three steps:
        // created, class teacher passed, and second level with text type 1. An unlisted code
        // leaves the list null, which hides the panel.
        switch (bean.getShzt()) {
            case "-90":
                mShztBeanList = createXscStatue(bean, getShString(6));
                break;
            case "-35":
                mShztBeanList = createJysStatue(bean, getShString(3));
                break;
            case "-10":
                mShztBeanList = createBzrStatue(bean, getString(R.string.hn_qj_shzt_bzr03));
                break;
            case "1":
            case "10":
                mShztBeanList = createBzrStatue(bean, getString(R.string.hn_qj_shzt_bzr01));
                break;
            case "35":
                mShztBeanList = createJysStatue(bean, getShString(1));
                break;
            case "90":
                mShztBeanList = createXscStatue(bean, getShString(4));
                break;
            case "99":
                mShztBeanList = createAllStatue(bean);
                break;

        }

        if (null == mShztBeanList) {
            qjd_sh_status_panel.setVisibility(View.GONE);
        } else {
            // The builders add steps oldest first, so reversing puts the latest step at index 0,
            // where ShztAdapter chooses its icon from the code.
            Collections.reverse(mShztBeanList);
            qjd_status_rv.setLayoutManager(new LinearLayoutManager(this));
            qjd_status_rv.setAdapter(new ShztAdapter(this, mShztBeanList));
        }
    }

    /**
     * 按审核步骤返回状态文字，包类型 23 使用另一套文字
     */
    private String getShString(int type) {
        // Types 1 to 3 title the second-level step and types 4 to 6 the third-level step, and any
        // other type returns an empty string.
        String llc_zl = "";
        if (23 == MyUtils.getPackageType(mContext)) {
            if (type == 1) {
                llc_zl = getString(R.string.hn_qj_shzt_yx01);
            } else if (type == 2) {
                llc_zl = getString(R.string.hn_qj_shzt_yx02);
            } else if (type == 3) {
                llc_zl = getString(R.string.hn_qj_shzt_yx03);
            } else if (type == 4) {
                llc_zl = getString(R.string.hn_qj_shzt_xy01);
            } else if (type == 5) {
                llc_zl = getString(R.string.hn_qj_shzt_xy02);
            } else if (type == 6) {
                llc_zl = getString(R.string.hn_qj_shzt_xy03);
            }
        } else {
            if (type == 1) {
                llc_zl = getString(R.string.hn_qj_shzt_jys01);
            } else if (type == 2) {
                llc_zl = getString(R.string.hn_qj_shzt_jys02);
            } else if (type == 3) {
                llc_zl = getString(R.string.hn_qj_shzt_jys03);
            } else if (type == 4) {
                llc_zl = getString(R.string.hn_qj_shzt_xsk01);
            } else if (type == 5) {
                llc_zl = getString(R.string.hn_qj_shzt_xsk02);
            } else if (type == 6) {
                llc_zl = getString(R.string.hn_qj_shzt_xsk03);
            }
        }
        return llc_zl;
    }

    /**
     * Every timeline starts with this creation step, dated by the application date.
     */
    private ArrayList<QjShStatus> createStatue(ZhxyQjsqInfoBean bean) {
        ArrayList<QjShStatus> statusBeans=new ArrayList<>();

        statusBeans.add(new QjShStatus(bean.getShzt(), bean.getSqrq(), "已创建新的请假申请，待审核", "创建"));
        return statusBeans;
    }

    /**
     * The builders nest: each one calls the level below with that level's passed title and then
     * appends its own step. createXscStatue therefore gives four steps: created, class teacher,
     * second level and third level. Every step carries the record's overall shzt, so the adapter's
     * first row reflects the overall state.
     */
    private ArrayList<QjShStatus> createBzrStatue(ZhxyQjsqInfoBean bean, String str) {
        String mPrompt = getString(R.string.hn_qj_status_content, bean.getBzrxm(), bean.getBzrgh(), TextUtils.isEmpty(bean.getBjyj()) ? "" : bean.getBjyj());
        // Every occurrence of "null" is replaced, including any inside the opinion text, to mask
        // missing names or numbers.
        mPrompt = mPrompt.replace("null", "--");


        ArrayList<QjShStatus> statusBeans = createStatue(bean);

        statusBeans.add(new QjShStatus(bean.getShzt(), bean.getBzrshsj(), mPrompt, str));
        return statusBeans;
    }

    private ArrayList<QjShStatus> createJysStatue(ZhxyQjsqInfoBean bean, String str) {
        ArrayList<QjShStatus> statusBeans = createBzrStatue(bean, getString(R.string.hn_qj_shzt_bzr02));

        String mPrompt = getString(R.string.hn_qj_status_content, bean.getXyldxm(), bean.getXyldgh(), TextUtils.isEmpty(bean.getYxyj()) ? "" : bean.getYxyj());
        mPrompt = mPrompt.replace("null", "--");

        statusBeans.add(new QjShStatus(bean.getShzt(), bean.getXyldshsj(), mPrompt, str));
        return statusBeans;
    }

    private ArrayList<QjShStatus> createXscStatue(ZhxyQjsqInfoBean bean, String str) {
        ArrayList<QjShStatus> statusBeans = createJysStatue(bean, getShString(2));

        String mPrompt = getString(R.string.hn_qj_status_content, bean.getXscxm(), bean.getXscgh(), TextUtils.isEmpty(bean.getXgbyj()) ? "" : bean.getXgbyj());
        mPrompt = mPrompt.replace("null", "--");

        statusBeans.add(new QjShStatus(bean.getShzt(), bean.getXscshsj(), mPrompt, str));
        return statusBeans;
    }

    /**
     * For a finished request, node sets how many steps are shown: "1" gives 2 steps, "2" gives 3,
     * and "3" gives 4. Any other node returns an empty list, so the panel stays visible with no
     * rows.
     */
    private ArrayList<QjShStatus> createAllStatue(ZhxyQjsqInfoBean bean) {
        ArrayList<QjShStatus> statusBeans = new ArrayList<>();

        if ("1".equals(bean.getNode())) {
            statusBeans = createBzrStatue(bean, getString(R.string.hn_qj_shzt_bzr02));
        } else if ("2".equals(bean.getNode())) {
            statusBeans = createJysStatue(bean, getShString(2));
        } else if ("3".equals(bean.getNode())) {
            statusBeans = createXscStatue(bean, getShString(5));
        }
        return statusBeans;
    }
}
