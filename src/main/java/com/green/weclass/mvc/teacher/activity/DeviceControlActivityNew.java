/*
 * Drives a room's energy-control screen for lights and air conditioning. A HomeStartBean passed in
 * the "BEAN" extra decides whether the screen shows a prompt to apply for a room, a pending-review
 * notice, the control panel or a no-data message. In the control panel, a click stores the device
 * type in Mtype and a command in code, then calls yckz to post the command. Its handler adjusts
 * the toggles from the reply text and then calls ycds to read the device's current status, whose
 * handler refills that device's rows. Mtype and code are shared fields, so each reply is read
 * against whatever the latest click stored.
 */
package com.green.weclass.mvc.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.BindViews;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.bean.PostBean;
import com.green.weclass.mvc.teacher.bean.HomeStartBean;
import com.green.weclass.mvc.teacher.bean.HomeStartBeanResult;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.green.weclass.other.widget.Toast;
import com.rey.material.widget.Button;

import java.util.HashMap;
import java.util.List;

public class DeviceControlActivityNew extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.jnkz_nsv)
    NestedScrollView jnkz_nsv;
    @BindViews({R.id.zdkz_tb, R.id.d_sdkz_tb, R.id.k_sdkz_tb})
    List<ToggleButton> mToggleButtons;//自动控制,灯手动控制,空调手动控制
    /**
     * Indexes 0 to 3 are filled by initDData and indexes 4 to 7 by initKData, so this order must
     * match the index use in both methods.
     */
    @BindViews({R.id.d_cs_ete, R.id.d_cs_ete2, R.id.d_cs_ete3, R.id.d_cs_ete4,R.id.k_cs_ete, R.id.k_cs_ete2, R.id.k_cs_ete3, R.id.k_cs_ete4})
    List<ExpandTvTv> mExpandTvTvs;//参数信息 依次 是否有人,温度,光照度,电灯状态,空调功率,空调电流,空调电压,空调状态,
    @BindViews({R.id.d_ycds_btn, R.id.k_ycds_btn})
    List<Button> mButtons;  //依次为 灯远程读数,空调远程读数
    /**
     * Index 0 is the tip text used by every state except the approved one; index 1 shows the room
     * name in the approved state.
     */
    @BindViews({R.id.tip_tv,R.id.fjh_tv})
    List<TextView> mTextViews;
    /**
     * Set once from the intent; its rid is sent with every command and status request.
     */
    private HomeStartBean mHomeStartBean;
    /**
     * These are read by the handlers when the reply arrives, not when the request is built, so a
     * later click changes how an earlier reply is interpreted.
     */
    private String code, Mtype;//code 为控制指令 ,Mtype表示是空调还是灯

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // The "BEAN" extra must be present, because getIspass is called on this object below
        // without a null check.
        mHomeStartBean = (HomeStartBean) getIntent().getSerializableExtra("BEAN");
        setTextView(getString(R.string.jnkz));
        titlebarTextRight.setVisibility(View.VISIBLE);
        titlebarTextRight.setText("申请房间");
        titlebarTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses request code 1, but onActivityResult only checks the result code.
                startActivityForResult(new Intent(DeviceControlActivityNew.this, RelTimeControlActivityNew.class), 1);
            }
        });
        // ispass "-1" means no room has been applied for, "0" means under review and "1" means
        // approved; a null or any other value falls through to the final no-data branch.
        if ("-1".equals(mHomeStartBean.getIspass())) {//未申请房间,进入申请页面
            jnkz_nsv.setVisibility(View.GONE);
            mTextViews.get(0).setVisibility(View.VISIBLE);
            mTextViews.get(0).setText(Html.fromHtml("暂未申请房间，<font color='#2baef1'>去申请</font>"));
            mTextViews.get(0).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(DeviceControlActivityNew.this, RelTimeControlActivityNew.class), 1);
                }
            });
        } else if ("0".equals(mHomeStartBean.getIspass())) {
            jnkz_nsv.setVisibility(View.GONE);
            mTextViews.get(0).setVisibility(View.VISIBLE);
            // Html.fromHtml renders the font tag, so the room name appears in the highlight
            // colour.
            mTextViews.get(0).setText(Html.fromHtml("您申请的房间：<font color='#2baef1'>" + mHomeStartBean.getRname() + "</font>正在审核中，请耐心等待!"));
        } else if ("1".equals(mHomeStartBean.getIspass())) {
            jnkz_nsv.setVisibility(View.VISIBLE);
            mTextViews.get(0).setVisibility(View.GONE);
            mTextViews.get(1).setText("房间："+mHomeStartBean.getRname());
            //1 正常开关
            mToggleButtons.get(0).setOnClickListener(this);
            mToggleButtons.get(1).setOnClickListener(this);
            mToggleButtons.get(2).setOnClickListener(this);
            mButtons.get(0).setOnClickListener(this);
            mButtons.get(1).setOnClickListener(this);
            // The first display comes from the bean in the intent, with no network call.
            initDData(mHomeStartBean);
            initKData(mHomeStartBean);
        } else {
            jnkz_nsv.setVisibility(View.GONE);
            mTextViews.get(0).setVisibility(View.VISIBLE);
            mTextViews.get(0).setText("暂无数据");
        }
    }

    /**
     * Each light row is shown only when its field is non-empty; null or "" hides the row. Units
     * are appended to the raw text, for example snwd "26" is shown as "26℃".
     */
    private void initDData(HomeStartBean homeStartBean) {
        //判空 灯
        if (!TextUtils.isEmpty(homeStartBean.getIsyr())) {
            mExpandTvTvs.get(0).setVisibility(View.VISIBLE);
            mExpandTvTvs.get(0).setRightText(homeStartBean.getIsyr());
        } else {
            mExpandTvTvs.get(0).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(homeStartBean.getSnwd())) {
            mExpandTvTvs.get(1).setVisibility(View.VISIBLE);
            mExpandTvTvs.get(1).setRightText(homeStartBean.getSnwd() + "℃");
        } else {
            mExpandTvTvs.get(1).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(homeStartBean.getFjgzd())) {
            mExpandTvTvs.get(2).setVisibility(View.VISIBLE);
            mExpandTvTvs.get(2).setRightText(homeStartBean.getFjgzd() + "lux");
        } else {
            mExpandTvTvs.get(2).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(homeStartBean.getDzt())) {
            mExpandTvTvs.get(3).setVisibility(View.VISIBLE);
            mExpandTvTvs.get(3).setRightText(homeStartBean.getDzt());
        } else {
            mExpandTvTvs.get(3).setVisibility(View.GONE);
        }
        //判断开关是否打开
        if (homeStartBean.getDzt() != null && homeStartBean.getDzt().contains("开")) {
            mToggleButtons.get(1).setChecked(true);
        } else if (homeStartBean.getDzt() != null && homeStartBean.getDzt().contains("关")) {
            mToggleButtons.get(1).setChecked(false);
        } else {
            mToggleButtons.get(1).setChecked(false);
        }
    }

    /**
     * Mirrors initDData for the air-conditioner rows 4 to 7, appending "kwh", "A" and "V", and
     * sets toggle index 2 from ktzt.
     */
    private void initKData(HomeStartBean homeStartBean) {
        //判空空调
        if (!TextUtils.isEmpty(homeStartBean.getKtgl())) {
            mExpandTvTvs.get(4).setVisibility(View.VISIBLE);
            mExpandTvTvs.get(4).setRightText(homeStartBean.getKtgl() + "kwh");
        } else {
            mExpandTvTvs.get(4).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(homeStartBean.getKtdl())) {
            mExpandTvTvs.get(5).setVisibility(View.VISIBLE);
            mExpandTvTvs.get(5).setRightText(homeStartBean.getKtdl() + "A");
        } else {
            mExpandTvTvs.get(5).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(homeStartBean.getKtdy())) {
            mExpandTvTvs.get(6).setVisibility(View.VISIBLE);
            mExpandTvTvs.get(6).setRightText(homeStartBean.getKtdy() + "V");
        } else {
            mExpandTvTvs.get(6).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(homeStartBean.getKtzt())) {
            mExpandTvTvs.get(7).setVisibility(View.VISIBLE);
            mExpandTvTvs.get(7).setRightText(homeStartBean.getKtzt());
        } else {
            mExpandTvTvs.get(7).setVisibility(View.GONE);
        }
        //判断开关是否打开
        if (homeStartBean.getKtzt() != null && homeStartBean.getKtzt().contains("开")) {
            mToggleButtons.get(2).setChecked(true);
        } else if (homeStartBean.getKtzt() != null && homeStartBean.getKtzt().contains("关")) {
            mToggleButtons.get(2).setChecked(false);
        } else {
            mToggleButtons.get(2).setChecked(false);
        }
    }

    /**
     * By the time this runs, a ToggleButton has already flipped, so isChecked gives the new state.
     * For example, checking the auto toggle sends "00" to the light controller, and unchecking
     * either light toggle sends "FF".
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        //自动控制开关,灯手动控制开关,空调手动控制开关,灯远程读数,空调远程读数
        if (view.getId() == R.id.zdkz_tb) {
            Mtype = "灯控制器";
            if (((ToggleButton) view).isChecked()) {
                code = "00";
            } else {
                code = "FF";
            }
            yckz();
        } else if (view.getId() == R.id.d_sdkz_tb) {
            Mtype = "灯控制器";
            if (((ToggleButton) view).isChecked()) {
                code = "01";
            } else {
                code = "FF";
            }
            yckz();
        } else if (view.getId() == R.id.k_sdkz_tb) {
            Mtype = "空调控制器";
            if (((ToggleButton) view).isChecked()) {
                code = "F1";
            } else {
                code = "F5";
            }
            yckz();
        } else if (view.getId() == R.id.d_ycds_btn) {
            Mtype = "灯控制器";
            ycds(true);
        } else if (view.getId() == R.id.k_ycds_btn) {
            Mtype = "空调控制器";
            ycds(true);
        }
    }

    /**
     * Shows loading, then posts the sendcmd request with rid, Mtype and code. The reply goes to
     * saveYckzhandler, which leaves the indicator up whenever it chains into a status read. With
     * no network, the indicator is hidden again and an error toast is shown.
     */
    private void yckz() {
        displayLoading();
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            final HashMap<String, String> params = new HashMap<>();
            params.put("m", "/Service1.asmx/sendcmd?");
            params.put("interfaceType", "ZYKGinterface");
            params.put("rid", mHomeStartBean.getRid());
            params.put("Mtype", Mtype);
            params.put("code", code);
            // The class name string must match the PostBean cast in saveYckzhandler.
            UIHelper.getBeanList(params, saveYckzhandler, "com.green.weclass.mvc.student.bean.PostBean");
        } else {
            hideLoading();
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    /**
     * A message with what 1 carries the parsed reply. Any other what value hides loading and shows
     * the submit error.
     */
    Handler saveYckzhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        PostBean postBean = (PostBean) msg.obj;
                        if (postBean.isSuccess()) {
                            // For the light controller, reply text with the on character checks
                            // the light toggle, and text with the off character unchecks both the
                            // auto and light toggles. Text with the normal marker checks the auto
                            // toggle. Any other text unchecks both and is shown as a toast.
                            if ("灯控制器".equals(Mtype)) {
                                if (postBean.getMsg().contains("开")) {
                                    mToggleButtons.get(1).setChecked(true);
                                    // Passes false because the indicator from yckz is still
                                    // showing; saveYcdshandler hides it.
                                    ycds(false);
                                } else if (postBean.getMsg().contains("关")) {
                                    mToggleButtons.get(0).setChecked(false);
                                    mToggleButtons.get(1).setChecked(false);
                                    ycds(false);
                                } else if (postBean.getMsg().contains("正常")) {
                                    mToggleButtons.get(0).setChecked(true);
                                    ycds(false);
                                } else {
                                    mToggleButtons.get(0).setChecked(false);
                                    mToggleButtons.get(1).setChecked(false);
                                    hideLoading();
                                    Toast.makeText(postBean.getMsg()).show();
                                }
                            } else if ("空调控制器".equals(Mtype)) {
                                // The on character is tested first, so a message containing both
                                // the on and off characters counts as on.
                                if (postBean.getMsg().contains("开")) {
                                    mToggleButtons.get(2).setChecked(true);
                                    ycds(false);
                                } else if (postBean.getMsg().contains("关")) {
                                    mToggleButtons.get(2).setChecked(false);
                                    ycds(false);
                                } else {
                                    mToggleButtons.get(2).setChecked(false);
                                    hideLoading();
                                    Toast.makeText(postBean.getMsg()).show();
                                }
                            } else {
                                hideLoading();
                                Toast.makeText(postBean.getMsg()).show();
                            }
                        } else {
                            hideLoading();
                            Toast.makeText(postBean.getMsg()).show();
                        }
                    } else {
                        hideLoading();
                        Toast.makeText(getString(R.string.server_error)).show();
                    }
                    break;
                default:
                    hideLoading();
                    Toast.makeText(getString(R.string.submitdata_error)).show();
            }
        }
    };

    /**
     * display is true for a read-button click and false when chained from a command reply whose
     * indicator is already up. The readcurstatus request carries rid and Mtype but no code.
     */
    private void ycds(boolean display) {
        //点击远程读数时显示加载
        if (display)
            displayLoading();
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            final HashMap<String, String> params = new HashMap<>();
            params.put("m", "/Service1.asmx/readcurstatus?");
            params.put("interfaceType", "ZYKGinterface");
            params.put("rid", mHomeStartBean.getRid());
            params.put("Mtype", Mtype);
            UIHelper.getBeanList(params, saveYcdshandler, "com.green.weclass.mvc.teacher.bean.HomeStartBeanResult");
        } else {
            hideLoading();
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    Handler saveYcdshandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Loading is hidden before any branch, so both direct and chained reads end the
            // indicator here.
            hideLoading();
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        HomeStartBeanResult hsbr = (HomeStartBeanResult) msg.obj;
                        if (hsbr.isSuccess()) {
                            // getRows yields one bean; refilling through initDData or initKData
                            // reapplies the visibility rules, so a field that is empty in this
                            // reply hides its row.
                            HomeStartBean homeStartBean = hsbr.getRows();
                            if ("灯控制器".equals(Mtype)) {
                                initDData(homeStartBean);
                            } else if ("空调控制器".equals(Mtype)) {
                                initKData(homeStartBean);
                            } else {
                                Toast.makeText(hsbr.getMsg()).show();
                            }
                        } else {
                            Toast.makeText(hsbr.getMsg()).show();
                        }
                    } else {
                        Toast.makeText(getString(R.string.server_error)).show();
                    }
                    break;
                default:
                    Toast.makeText(getString(R.string.submitdata_error)).show();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts; on RESULT_OK, RESULT_OK is passed on to this screen's caller
        // and mAppManager.removeActivity is called.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            mAppManager.removeActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops messages still queued on both handlers, so they are not handled after destroy.
        saveYckzhandler.removeCallbacksAndMessages(null);
        saveYcdshandler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_control;
    }
}
