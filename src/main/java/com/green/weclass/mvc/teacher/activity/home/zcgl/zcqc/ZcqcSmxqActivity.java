/*
 * Shows one asset record read-only and, when allowed, lets the user confirm it or change its xz
 * category. On start, getData fetches the record by the ID and RWID intent extras, and getZdData
 * fetches the xz option list; both requests go out back to back with no ordering between them.
 * getDataHandler stores the record in mBean and calls initData to fill the ExpandTvEt rows, the
 * remark box and two picture lists. getZdDataHandler fills xzList. The qc_btn and bg_btn listeners
 * both go through saveData, and saveDataHandler closes the screen with RESULT_OK when the server
 * reports success.
 */
package com.green.weclass.mvc.teacher.activity.home.zcgl.zcqc;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.base.ZhxyEmptyDataBeanResult;
import com.green.weclass.mvc.student.activity.me.PreviewPicActivity;
import com.green.weclass.mvc.student.activity.me.SelectPicActivity;
import com.green.weclass.mvc.teacher.bean.ZcglZcdjBean;
import com.green.weclass.mvc.teacher.bean.ZcglZcdjBeanResult2;
import com.green.weclass.mvc.teacher.bean.ZhxySelectBean;
import com.green.weclass.mvc.teacher.bean.ZhxySelectBeanResult2;
import com.green.weclass.other.cusView.ExpandTvEt;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.PictrueUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZcqcSmxqActivity extends BaseActivity {

    @BindView(R.id.bz_edt)
    EditText bz_edt;
    @BindView(R.id.zctp_rv)
    RecyclerView zctp_rv;
    @BindView(R.id.fptp_rv)
    RecyclerView fptp_rv;
    @BindView(R.id.zcqc_rl)
    RelativeLayout zcqc_rl;
    @BindView(R.id.qc_btn)
    Button qc_btn;
    @BindView(R.id.bg_btn)
    Button bg_btn;

    /**
     * The order of these ids fixes the list indices that initData uses, so reordering them changes
     * which getter fills which row.
     */
    @BindViews({R.id.zcbh_ete, R.id.rzrq_ete, R.id.lybm_ete, R.id.lybmbh_ete, R.id.dj_ete, R.id.flmc_ete,
            R.id.zcmc_ete, R.id.zcflh_ete, R.id.zcxh_ete, R.id.zcgg_ete, R.id.zccj_ete, R.id.zccch_ete,
            R.id.gzrq_ete, R.id.ccrq_ete, R.id.bxqx_ete, R.id.gmgb_ete, R.id.fph_ete, R.id.gys_ete,
            R.id.xz_ete, R.id.jfkm_ete, R.id.zcly_ete, R.id.syfx_ete, R.id.zjfs_ete, R.id.lyr_ete,
            R.id.jsr_ete, R.id.kyh_ete, R.id.sbh_ete, R.id.jfkh_ete, R.id.yszg_ete, R.id.fzr_ete,
            R.id.wbdj_ete, R.id.ysf_ete, R.id.znj_ete, R.id.qtzf_ete})
    List<ExpandTvEt> mExpandTvEts;

    /**
     * Set only by getDataHandler on success; initData, saveData and the bg_btn listener all
     * dereference it.
     */
    private ZcglZcdjBean mBean;
    private PictrueUtils mPictrueUtils, mFpPictrueUtils;

    /**
     * Index into xzList for the change dialog, recomputed each time the dialog opens; if no entry
     * matches the current xz, it keeps its previous value.
     */
    int yourChoice = 0;
    /**
     * Replaced whole by getZdDataHandler; until that response arrives it is empty, so the dialog
     * has no items.
     */
    List<ZhxySelectBean> xzList = new ArrayList<>();
    /**
     * Read from the TYPE extra; only 0 lets initData show the action buttons. saveData's parameter
     * of the same name shadows this field.
     */
    private int type = 0;


    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        setTextView(getString(R.string.zcgl_zcqc));
        type = getIntent().getIntExtra("TYPE", 0);

        qc_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm path takes no category, so it passes an empty xz code.
                saveData(0, "");
            }
        });
        bg_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Names are built in xzList order, so a dialog index maps straight back to an
                // entry. For example, with three options where the second's getMc equals
                // mBean.getXz(), the dialog opens with index 1 preselected.
                String[] names = new String[xzList.size()];
                for (int i = 0; i < xzList.size(); i++) {
                    names[i] = xzList.get(i).getMc();
                    if (mBean.getXz().equals(xzList.get(i).getMc())) {
                        yourChoice = i;
                    }
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("请选择变更类型");
                // Each tap only updates yourChoice; nothing is sent until the positive button is
                // pressed.
                builder.setSingleChoiceItems(names, yourChoice, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        yourChoice = which;
                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Guards against a stale index left from an earlier, longer list.
                        if (yourChoice != -1 && yourChoice < xzList.size()) {
                            saveData(1, xzList.get(yourChoice).getDm());
                        }
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });

        // getData and getZdData are started together; each calls displayLoading, and each handler
        // calls hideLoading when its response arrives.
        getData();
        getZdData();
    }

    private void getData() {
        displayLoading();
        HashMap<String, String> map = new HashMap<>();
        // The m value selects the endpoint; the other keys are its parameters, and the token comes
        // from shared preferences, defaulting to empty.
        map.put("m", "TZcZcqc/interfaceBysyszclook?");
        map.put("interfaceType", "zcgl");
        map.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token", ""));
        map.put("zcbh", getIntent().getStringExtra("ID"));
        map.put("rwid", getIntent().getStringExtra("RWID"));
        // The result class is named as a string, and getDataHandler casts msg.obj to that same
        // class, so the two must stay in step.
        UIHelper.getBeanList(map, getDataHandler, "com.green.weclass.mvc.teacher.bean.ZcglZcdjBeanResult2");
    }

    Handler getDataHandler = new Handler() {
        public void handleMessage(Message msg) {
            // A what of 1 carries a parsed result in obj; any other value shows the submit-error
            // toast. hideLoading runs on every path.
            if (msg.what == 1) {
                Object object = msg.obj;
                if (object != null) {
                    ZcglZcdjBeanResult2 mResult = (ZcglZcdjBeanResult2) object;
                    if (mResult.isSuccess()) {

                        mBean = mResult.getRows();
                        initData();
                    } else {
                        Toast.makeText(mResult.getMsg()).show();
                    }
                } else {
                    Toast.makeText(getString(R.string.server_error)).show();
                }

            } else {
                Toast.makeText(getString(R.string.submitdata_error)).show();
            }
            hideLoading();
        }
    };


    /**
     * Indices follow the BindViews order. The price fields (indices 4 and 30 to 33) get 元
     * appended.
     */
    private void initData() {
        mExpandTvEts.get(0).setRightText(mBean.getZcbh());
        mExpandTvEts.get(1).setRightText(mBean.getDjsj());
        mExpandTvEts.get(2).setRightText(mBean.getLybmmc());
        mExpandTvEts.get(3).setRightText(mBean.getLybm());
        mExpandTvEts.get(4).setRightText(mBean.getDj() + "元");
        mExpandTvEts.get(5).setRightText(mBean.getZcflmc());
        mExpandTvEts.get(6).setRightText(mBean.getZcmc());
        mExpandTvEts.get(7).setRightText(mBean.getZcflh());
        mExpandTvEts.get(8).setRightText(mBean.getXh());
        mExpandTvEts.get(9).setRightText(mBean.getGg());
        mExpandTvEts.get(10).setRightText(mBean.getCj());
        mExpandTvEts.get(11).setRightText(mBean.getCch());
        mExpandTvEts.get(12).setRightText(mBean.getGzsj());
        mExpandTvEts.get(13).setRightText(mBean.getCcsj());
        mExpandTvEts.get(14).setRightText(mBean.getBxqx());
        mExpandTvEts.get(15).setRightText(mBean.getGm());
        mExpandTvEts.get(16).setRightText(mBean.getFph());
        mExpandTvEts.get(17).setRightText(mBean.getGys());
        mExpandTvEts.get(18).setRightText(mBean.getXz());

        mExpandTvEts.get(19).setRightText(mBean.getJfxm());
        mExpandTvEts.get(20).setRightText(mBean.getZcly());
        mExpandTvEts.get(21).setRightText(mBean.getSyfx());
        mExpandTvEts.get(22).setRightText(mBean.getZjfs());
        mExpandTvEts.get(23).setRightText(mBean.getLyrmc());
        mExpandTvEts.get(24).setRightText(mBean.getJsr());
        mExpandTvEts.get(25).setRightText(mBean.getKyh());
        mExpandTvEts.get(26).setRightText(mBean.getSbh());
        mExpandTvEts.get(27).setRightText(mBean.getJfkh());
        mExpandTvEts.get(28).setRightText(mBean.getYszg());
        mExpandTvEts.get(29).setRightText(mBean.getFzr());

        mExpandTvEts.get(30).setRightText(mBean.getWbdj() + "元");
        mExpandTvEts.get(31).setRightText(mBean.getYsf() + "元");
        mExpandTvEts.get(32).setRightText(mBean.getZnj() + "元");
        mExpandTvEts.get(33).setRightText(mBean.getQtzf() + "元");

        bz_edt.setText(mBean.getBz());


        // Every row becomes read-only with no hint, so the shared edit layout acts as a detail
        // view.
        for (int i = 0; i < mExpandTvEts.size(); i++) {
            mExpandTvEts.get(i).setRightEnable(false);
            mExpandTvEts.get(i).setRightHint("");
        }

        bz_edt.setEnabled(false);
        bz_edt.setHint("");

        // Each picture list gets its own PictrueUtils and listener, so the two lists launch with
        // different request codes.
        mPictrueUtils = new PictrueUtils(mContext, zctp_rv, pictrueOnListener);
        mFpPictrueUtils = new PictrueUtils(mContext, fptp_rv, fpPictrueOnListener);

        // Width is the screen width minus a 24dp margin, with 4 passed as the per-row count. For
        // example, a 1080px screen at 3x density passes 1080 − 72 = 1008.
        mPictrueUtils.initView(false, MyUtils.getWidthPixels(this) - mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_24dp), 4, mBean.getZctp());
        mFpPictrueUtils.initView(false, MyUtils.getWidthPixels(this) - mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_24dp), 4, mBean.getFptp());

        // Both picture helpers are tied to the same record id.
        mPictrueUtils.setFjid(mBean.getId());
        mFpPictrueUtils.setFjid(mBean.getId());
        zcqc_rl.setVisibility(View.VISIBLE);

        // The "0".equals form keeps a null flag from throwing; a button stays in its layout state
        // unless TYPE is 0 and its flag is "0".
        if (type == 0 && "0".equals(mBean.getSfkqc())) {
            qc_btn.setVisibility(View.VISIBLE);
        }
        if (type == 0 && "0".equals(mBean.getSfkbg())) {
            bg_btn.setVisibility(View.VISIBLE);
        }
    }

    private void getZdData() {
        displayLoading();
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("m", "common/interfaceGetTypeGroups?");
        requestMap.put("interfaceType", "zcgl");
        requestMap.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token", ""));
        // Sends [{"typeTable":"zc_xz"}], which asks for the single option group that
        // getZdDataHandler reads through getZc_xz.
        requestMap.put("typeGroups", getFirstTypeGroups());
        UIHelper.getBeanList(requestMap, getZdDataHandler, "com.green.weclass.mvc.teacher.bean.ZhxySelectBeanResult2");
    }

    private String getFirstTypeGroups() {
        JSONArray typeGroups = new JSONArray();
        JSONObject jo;

        jo = new JSONObject();
        // put with a literal key and value does not throw here, so the empty catch leaves the
        // object as built.
        try {
            jo.put("typeTable", "zc_xz");
        } catch (JSONException e) {
        }
        typeGroups.put(jo);

        return typeGroups.toString();
    }

    Handler getZdDataHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Object object = msg.obj;
                if (object != null) {
                    ZhxySelectBeanResult2 mResult = (ZhxySelectBeanResult2) object;
                    if (mResult.isSuccess()) {
                        // Replaces the list reference rather than adding to it, so a later dialog
                        // sees only the latest options.
                        xzList = mResult.getRows().getZc_xz();

                    } else {
                        Toast.makeText(mResult.getMsg()).show();
                    }
                } else {
                    Toast.makeText(getString(R.string.server_error)).show();
                }
            } else {
                Toast.makeText(getString(R.string.submitdata_error)).show();
            }
            hideLoading();
        }
    };

    /**
     * Mode 0 posts a confirmation keyed by zcbh and rwid. Any other mode posts a change keyed by
     * the record id, with the chosen xz code. Both add interfaceType and token, and both are sent
     * as a POST.
     */
    private void saveData(int type, String xzDm) {
        displayLoading();
        HashMap<String, Object> map = new HashMap<>();
        if (type == 0) {
            map.put("m", "TZcZcqc/interfacezcqcForupdate?");
            map.put("zcbh", mBean.getZcbh());
            map.put("rwid", getIntent().getStringExtra("RWID"));
        } else {
            map.put("m", "TZcZcqc/interfacezcbg?");
            map.put("id", mBean.getId());
            map.put("xz", xzDm);
            map.put("rwid", getIntent().getStringExtra("RWID"));
        }
        map.put("interfaceType", "zcgl");
        map.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token", ""));
        UIHelper.getBeanListPost(map, saveDataHandler, "com.green.weclass.mvc.base.ZhxyEmptyDataBeanResult");
    }

    Handler saveDataHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Here hideLoading runs before the result is inspected, so the spinner is gone even on
            // the success path that closes the screen.
            hideLoading();
            if (msg.what == 1) {
                Object object = msg.obj;
                if (object != null) {
                    ZhxyEmptyDataBeanResult mResult = (ZhxyEmptyDataBeanResult) object;
                    if (mResult.isSuccess()) {
                        // Reports success to the starting activity before
                        // mAppManager.removeActivity() is called.
                        setResult(RESULT_OK);
                        mAppManager.removeActivity();
                    } else {
                        Toast.makeText(mResult.getMsg()).show();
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
     * Request code 4 marks a pick for the zctp list and 66 a pick for the fptp list;
     * onActivityResult only forwards to super.
     */
    private PictrueUtils.PictrueOnListener pictrueOnListener = new PictrueUtils.PictrueOnListener() {
        @Override
        public void addPicture() {
            startActivityForResult(
                    new Intent(mContext, SelectPicActivity.class).putExtra("MAX_COUNT", 1), 4);

        }

        @Override
        public void clickPicture(int position) {
            // The preview receives only the tapped position in a Bundle.
            Intent intent = new Intent(mContext, PreviewPicActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("POSITION", position);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    private PictrueUtils.PictrueOnListener fpPictrueOnListener = new PictrueUtils.PictrueOnListener() {
        @Override
        public void addPicture() {
            startActivityForResult(
                    new Intent(mContext, SelectPicActivity.class).putExtra("MAX_COUNT", 1), 66);

        }

        @Override
        public void clickPicture(int position) {
            Intent intent = new Intent(mContext, PreviewPicActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("POSITION", position);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued saveDataHandler messages so its handleMessage does not run after
        // destroy.
        saveDataHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id bound in the ViewBinding, because each lookup there is
        // required.
        return R.layout.activity_zcgl_zcdj_edit;
    }
}
