/*
 * Shows one asset approval record read-only and lets the user open the verify screen for it.
 * baseSetContentView takes a bean, a TYPE code and a title from the launching intent, wires the
 * right title-bar button, then calls getData, which picks the server method by TYPE and posts the
 * reply to getDataHandler. On success the handler replaces mBean with the server's row, chooses
 * the approval list, and calls initData, which fills the label rows by TYPE and builds the two
 * lists. ZcspZcAdapter reads mBean from this activity while binding, so mBean must hold the loaded
 * record before that adapter is attached.
 */
package com.green.weclass.mvc.teacher.activity.home.zcgl.zcsp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.teacher.bean.SHBean;
import com.green.weclass.mvc.teacher.bean.ZcglZcdjBean;
import com.green.weclass.mvc.teacher.bean.ZcglZcdjBeanResult2;
import com.green.weclass.other.cusView.ExpandTvEt;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Describe:资产审批编辑页
 */
public class ZcspEditActivity extends BaseActivity {
    /**
     * Nineteen label/value rows bound in this order; initData addresses them by index, so the
     * order of ids fixes which row each field lands in. TYPE "0" and "1" fill indices 0 to 9, and
     * the third TYPE fills all 0 to 18.
     */
    @BindViews({R.id.zcsp_ete, R.id.zcsp_ete2, R.id.zcsp_ete3, R.id.zcsp_ete4, R.id.zcsp_ete5, R.id.zcsp_ete6, R.id.zcsp_ete7, R.id.zcsp_ete8, R.id.zcsp_ete9
            , R.id.zcsp_ete10, R.id.zcsp_ete11, R.id.zcsp_ete12, R.id.zcsp_ete13, R.id.zcsp_ete14, R.id.zcsp_ete15, R.id.zcsp_ete16, R.id.zcsp_ete17, R.id.zcsp_ete18, R.id.zcsp_ete19})
    List<ExpandTvEt> mExpandTvEts;

    /**
     * Ten views that only the third TYPE branch in initData makes visible.
     */
    @BindViews({R.id.zcsp_v10, R.id.zcsp_v11, R.id.zcsp_v12, R.id.zcsp_v13, R.id.zcsp_v14, R.id.zcsp_v15, R.id.zcsp_v16, R.id.zcsp_v17, R.id.zcsp_v18, R.id.zcsp_v19})
    List<View> mViews;

    /**
     * Container of the approval list, made visible at the end of every successful load whatever
     * the TYPE.
     */
    @BindView(R.id.zcsh_rl)
    LinearLayout zcsh_rl;
    /**
     * Container of the asset list, shown only for TYPE "1" when the loaded bean carries a non-null
     * list.
     */
    @BindView(R.id.zclb_ll)
    LinearLayout zclb_ll;

    @BindView(R.id.zc_rv)
    RecyclerView zc_rv;

    /**
     * TYPE code from the intent; "0", "1", and any other value including null each choose one
     * request path and one row layout.
     */
    private String type;
    @BindView(R.id.sh_rv)
    RecyclerView sh_rv;

    /**
     * Filled from the loaded bean for TYPE "1" only and handed to ZcspZcAdapter.
     */
    private List<ZcglZcdjBean> zclist = new ArrayList<>();
    /**
     * Approval rows handed to ZcspShAdapter; replaced on each successful load.
     */
    private List<SHBean> shlist = new ArrayList<>();

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // getData reads id and taskid from this bean, so it must be set before the call at the end
        // of this method.
        mBean = (ZcglZcdjBean) getIntent().getSerializableExtra("BEAN");
        type = getIntent().getStringExtra("TYPE");
        setTextView(getIntent().getStringExtra("TITLE"));
        titlebarTextRight.setText(getString(R.string.hn_btn_verify));
        titlebarTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 3 is matched in onActivityResult; the bean passed is whatever mBean
                // holds at click time, which after a successful load is the server's row rather
                // than the intent's.
                startActivityForResult(new Intent(ZcspEditActivity.this, ZcspSpActivity.class).putExtra("TITLE", getString(R.string.hn_shyj))
                        .putExtra("TYPE", type)
                        .putExtra("BEAN", mBean)
                        .putExtra("ID", mBean.getId()), 3);
            }
        });

        // initData changes this button's visibility only when the loaded record's getSpzt() is
        // "1".
        getData();
    }

    //请求数据
    private void getData() {
        displayLoading();
        HashMap<String, String> params = new HashMap<String, String>();
        // TYPE picks the server method: "0" and "1" have their own, and any other value, null
        // included, falls to the third.
        if ("0".equals(type)) {
            params.put("m", "TZcJzdj/interfaceGetZcXq?");
        } else if ("1".equals(type)) {
            params.put("m", "zcbdSp/interfaceBdSp?");
        } else {
            params.put("m", "zcZcwxsb/interfacewxspxq?");
        }
        params.put("interfaceType", "zcgl");
        params.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token", ""));
        params.put("id", mBean.getId());
        params.put("taskId", mBean.getTaskid());
        // UIHelper parses the reply into the class named by this string and posts it to
        // getDataHandler, which casts msg.obj to that same class.
        UIHelper.getBeanList(params, getDataHandler, "com.green.weclass.mvc.teacher.bean.ZcglZcdjBeanResult2");
    }

    /**
     * msg.what 1 means a reply arrived; any other value shows the submit error toast. hideLoading
     * runs on every path, closing the loading display opened by getData.
     */
    Handler getDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        ZcglZcdjBeanResult2 result = (ZcglZcdjBeanResult2) msg.obj;
                        if (result.isSuccess()) {
                            mBean = result.getRows();
                            // Approval rows come from the result when it carries them, else from
                            // the row bean; either may still be null, and that value goes into
                            // ZcspShAdapter unchanged.
                            if (result.getSpxx() != null) {
                                shlist = result.getSpxx();
                            } else {
                                shlist = mBean.getSpxx();
                            }
                            initData();

                        } else {
                            Toast.makeText(result.getMsg()).show();
                        }
                    } else {
                        Toast.makeText(getString(R.string.server_error)).show();
                    }
                    break;
                default:
                    Toast.makeText(getString(R.string.submitdata_error)).show();
                    break;
            }
            hideLoading();
        }
    };

    /**
     * Shared with ZcspZcAdapter, which reads getBdlx() from it on every bind; replaced whole by
     * each successful load.
     */
    ZcglZcdjBean mBean;

    private void initData() {

        // The verify button is shown only when getSpzt() is "1" and getClzt() is "0"; "1" with any
        // other getClzt() hides it, and other getSpzt() values leave its visibility as it was.
        // Each known value also stores a display name and colour on the bean, which only the TYPE
        // "0" branch reads back.
        if ("1".equals(mBean.getSpzt())) { //审批中
            if ("0".equals(mBean.getClzt())) { //处理状态：未处理
                titlebarTextRight.setVisibility(View.VISIBLE);
            } else {
                titlebarTextRight.setVisibility(View.GONE);
            }
            mBean.setSpztmc("审批中");
            mBean.setSpztcolor(MyUtils.getColor(mContext, R.color.font_blue_1));
        } else if ("0".equals(mBean.getSpzt())) {
            mBean.setSpztmc("未提交");
            mBean.setSpztcolor(MyUtils.getColor(mContext, R.color.font_orange));
        } else if ("2".equals(mBean.getSpzt())) {
            mBean.setSpztmc("审批通过");
            mBean.setSpztcolor(MyUtils.getColor(mContext, R.color.font_green_1));
        } else if ("3".equals(mBean.getSpzt())) {
            mBean.setSpztmc("审批不通过");
            mBean.setSpztcolor(MyUtils.getColor(mContext, R.color.font_red_1));

        }

        // Each branch sets both label and value for its rows; rows a branch does not reach keep
        // whatever the layout gave them.
        if ("0".equals(type)) {
            mExpandTvEts.get(0).setLeftText("登记单号：");
            mExpandTvEts.get(0).setRightText(mBean.getDjdh());
            mExpandTvEts.get(1).setLeftText("资产分类名称：");
            mExpandTvEts.get(1).setRightText(mBean.getZcflmc());
            mExpandTvEts.get(2).setLeftText("资产名称：");
            mExpandTvEts.get(2).setRightText(mBean.getZcmc());
            mExpandTvEts.get(3).setLeftText("购置日期：");
            mExpandTvEts.get(3).setRightText(mBean.getGzsj());
            mExpandTvEts.get(4).setLeftText("成批条数：");
            mExpandTvEts.get(4).setRightText(mBean.getCpts());
            mExpandTvEts.get(5).setLeftText("领用人：");
            mExpandTvEts.get(5).setRightText(mBean.getLyr());
            mExpandTvEts.get(6).setLeftText("领用部门：");
            mExpandTvEts.get(6).setRightText(mBean.getLybm());
            mExpandTvEts.get(7).setLeftText("审批状态：");
            mExpandTvEts.get(7).setRightText(mBean.getSpztmc());
            mExpandTvEts.get(7).setRightTextColor(mBean.getSpztcolor());
            mExpandTvEts.get(8).setLeftText("处理时间：");
            mExpandTvEts.get(8).setRightText(mBean.getClsj());
            mExpandTvEts.get(9).setLeftText("处理状态：");
            mExpandTvEts.get(9).setRightText("0".equals(mBean.getClzt()) ? "未处理" : "已处理");

        } else if ("1".equals(type)) {
            mExpandTvEts.get(0).setLeftText("申请单号：");
            mExpandTvEts.get(0).setRightText(mBean.getSqdh());
            mExpandTvEts.get(1).setLeftText("资产总额：");
            mExpandTvEts.get(1).setRightText(mBean.getZcze() + "元");
            mExpandTvEts.get(2).setLeftText("申请描述：");
            mExpandTvEts.get(2).setRightText(mBean.getSqms());
            mExpandTvEts.get(3).setLeftText("变动类型：");
            // getBdlx() chooses the text at row 3 and the label at row 6: "xndb" alone labels row
            // 6 differently, and an unknown code shows the raw code at row 3 with the default row
            // 6 label.
            if ("xndb".equals(mBean.getBdlx())) {
                mExpandTvEts.get(3).setRightText("校内调拨");
                mExpandTvEts.get(6).setLeftText("调出部门：");
            } else if ("bfbs".equals(mBean.getBdlx())) {
                mExpandTvEts.get(3).setRightText("报废报损");
                mExpandTvEts.get(6).setLeftText("申请部门：");
            } else if ("zcbs".equals(mBean.getBdlx())) {
                mExpandTvEts.get(3).setRightText("资产报失");
                mExpandTvEts.get(6).setLeftText("申请部门：");
            } else if ("zzjz".equals(mBean.getBdlx())) {
                mExpandTvEts.get(3).setRightText("增值减值");
                mExpandTvEts.get(6).setLeftText("申请部门：");
            } else if ("xwdc".equals(mBean.getBdlx())) {
                mExpandTvEts.get(3).setRightText("校外调出");
                mExpandTvEts.get(6).setLeftText("申请部门：");
            } else if ("zctk".equals(mBean.getBdlx())) {
                mExpandTvEts.get(3).setRightText("资产退库");
                mExpandTvEts.get(6).setLeftText("申请部门：");
            } else {
                mExpandTvEts.get(3).setRightText(mBean.getBdlx());
                mExpandTvEts.get(6).setLeftText("申请部门：");

            }
            mExpandTvEts.get(4).setLeftText("申请日期：");
            mExpandTvEts.get(4).setRightText(mBean.getSqrq());
            mExpandTvEts.get(5).setLeftText("申请人：");
            mExpandTvEts.get(5).setRightText(mBean.getRealname());
            mExpandTvEts.get(6).setRightText(mBean.getDepartname());
            mExpandTvEts.get(7).setLeftText("审批状态：");
            mExpandTvEts.get(7).setRightText(mBean.getSpzt());
            mExpandTvEts.get(8).setLeftText("处理时间：");
            mExpandTvEts.get(8).setRightText(mBean.getClsj());
            mExpandTvEts.get(9).setLeftText("处理状态：");
            mExpandTvEts.get(9).setRightText("0".equals(mBean.getClzt()) ? "未处理" : "已处理");

            //资产列表
            zclist = mBean.getMxList();
            // The section appears only for a non-null list; an empty list still shows the section
            // with no items.
            if (zclist != null) {
                zclb_ll.setVisibility(View.VISIBLE);
                MyUtils.setRecyclerView(mContext, zc_rv, 1);
                BaseRecyclerAdapter adapter = getZCAdapter();
                adapter.setShowFoot(false);
                zc_rv.setAdapter(adapter);
            }
        } else {
            mExpandTvEts.get(0).setLeftText("申请单号：");
            mExpandTvEts.get(0).setRightText(mBean.getSqdh());
            mExpandTvEts.get(1).setLeftText("资产编号：");
            mExpandTvEts.get(1).setRightText(mBean.getZcbh());
            mExpandTvEts.get(2).setLeftText("报修资产：");
            mExpandTvEts.get(2).setRightText(mBean.getZcmc());
            mExpandTvEts.get(3).setLeftText("报修原因：");
            mExpandTvEts.get(3).setRightText(mBean.getBxyy());
            mExpandTvEts.get(4).setLeftText("备注：");
            mExpandTvEts.get(4).setRightText(mBean.getRemark());
            mExpandTvEts.get(5).setLeftText("申请日期：");
            mExpandTvEts.get(5).setRightText(mBean.getSqrq());
            mExpandTvEts.get(6).setLeftText("申请人：");
            mExpandTvEts.get(6).setRightText(mBean.getSqrmc());
            mExpandTvEts.get(7).setLeftText("申请部门：");
            mExpandTvEts.get(7).setRightText(mBean.getSqbmmc());
            mExpandTvEts.get(8).setLeftText("预约维修时间：");
            mExpandTvEts.get(8).setRightText(mBean.getYywxsj());
            mExpandTvEts.get(9).setLeftText("联系人：");
            mExpandTvEts.get(9).setRightText(mBean.getLxr());
            mExpandTvEts.get(10).setLeftText("联系电话：");
            mExpandTvEts.get(10).setRightText(mBean.getLxdh());
            mExpandTvEts.get(11).setLeftText("维修时间：");
            mExpandTvEts.get(11).setRightText(mBean.getWxsj());
            mExpandTvEts.get(12).setLeftText("维修人：");
            mExpandTvEts.get(12).setRightText(mBean.getWxr());
            mExpandTvEts.get(13).setLeftText("维修人电话：");
            mExpandTvEts.get(13).setRightText(mBean.getWxrdh());
            mExpandTvEts.get(14).setLeftText("维修费用：");
            mExpandTvEts.get(14).setRightText(mBean.getWxfy() + "元");
            mExpandTvEts.get(15).setLeftText("维修反馈：");
            mExpandTvEts.get(15).setRightText(mBean.getWxr());
            mExpandTvEts.get(16).setLeftText("审批状态：");
            mExpandTvEts.get(16).setRightText(mBean.getSpzt());
            mExpandTvEts.get(17).setLeftText("处理时间：");
            mExpandTvEts.get(17).setRightText(mBean.getClsj());
            mExpandTvEts.get(18).setLeftText("处理状态：");
            mExpandTvEts.get(18).setRightText("0".equals(mBean.getClzt()) ? "未处理" : "已处理");
            // Every row from index 9 up and every view in mViews is forced visible here; the TYPE
            // "0" and "1" branches never touch visibility, so for them these keep the layout's
            // setting.
            int i = 9;
            for (; i < mExpandTvEts.size(); i++) {
                mExpandTvEts.get(i).setVisibility(View.VISIBLE);
            }
            for (int j = 0; j < mViews.size(); j++) {
                mViews.get(j).setVisibility(View.VISIBLE);
            }
        }

        // All nineteen rows become read-only with an empty hint, whichever TYPE filled them,
        // including rows a branch left unset.
        for (int i = 0; i < mExpandTvEts.size(); i++) {
            mExpandTvEts.get(i).setRightEnable(false);
            mExpandTvEts.get(i).setRightHint("");
        }
        //审批信息
        zcsh_rl.setVisibility(View.VISIBLE);
        // Built for every TYPE, after the handler has replaced mBean and shlist, so it shows the
        // freshly loaded approval rows.
        MyUtils.setRecyclerView(mContext, sh_rv, 1);
        BaseRecyclerAdapter adapter = getSHAdapter();
        adapter.setShowFoot(false);
        sh_rv.setAdapter(adapter);
    }

    /**
     * Takes zclist as it is at the moment of the call, which is why initData assigns zclist before
     * building this adapter.
     */
    private BaseRecyclerAdapter getZCAdapter() {
        return new ZcspZcAdapter(ZcspEditActivity.this, zclist, mContext);
    }

    private BaseRecyclerAdapter getSHAdapter() {
        return new ZcspShAdapter(ZcspEditActivity.this, shlist, mContext);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the verify screen launched with code 3 and returning RESULT_OK closes this page,
        // passing RESULT_OK on to the caller; a cancelled return leaves the page open.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            mAppManager.removeActivity();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zcgl_zcsp_edit;

    }
}
