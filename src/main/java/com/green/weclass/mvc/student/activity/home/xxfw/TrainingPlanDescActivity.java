/*
 * Shows one record's details in a table. The screen reads an "id" extra and inflates a block of
 * ten MyTableTextView cells into the MyTable container of its layout. It then sends one request
 * that carries that id as "kch". The reply arrives in handler_getData, which hides the loading
 * indicator and fills the cells from the first element of the result list. Pending handler
 * messages are dropped in onDestroy.
 */
package com.green.weclass.mvc.student.activity.home.xxfw;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.bean.TrainingPlanDescBean;
import com.green.weclass.mvc.student.bean.TrainingPlanDescBeanResult;
import com.green.weclass.other.cusView.MyTableTextView;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.HashMap;

public class TrainingPlanDescActivity extends BaseActivity {

    //传参
    private String id;

    private MyTableTextView plan_desc_kkyx,
            plan_desc_xf,
            plan_desc_mzxs,
            plan_desc_kcywmc,
            plan_desc_kclb,
            plan_desc_zxs,
            plan_desc_jc,
            plan_desc_zs,
            plan_desc_cksm,
            plan_desc_kcjj;

    /**
     * Runs during base setup. The id must be read before initView, because initView ends by
     * sending the request that uses it.
     */
    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        initView();
    }

    private void initView() {
        displayLoading();
        // After the title is set, training_plan_ll from the getLayoutId layout is hidden, so only
        // the inflated detail block is visible.
        setTextView("课程信息详情");

        ((LinearLayout) findViewById(R.id.training_plan_ll)).setVisibility(View.GONE);
        LinearLayout MyTable = (LinearLayout) findViewById(R.id.MyTable);

        // Inflating with a null parent means the root's layout_* attributes are not applied;
        // addView then gives the block MyTable's default layout parameters.
        LinearLayout ll = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.zhxy_kc_desc_item_layout, null);
        plan_desc_kkyx = (MyTableTextView) ll.findViewById(R.id.plan_desc_kkyx);
        plan_desc_xf = (MyTableTextView) ll.findViewById(R.id.plan_desc_xf);
        plan_desc_mzxs = (MyTableTextView) ll.findViewById(R.id.plan_desc_mzxs);
        plan_desc_kcywmc = (MyTableTextView) ll.findViewById(R.id.plan_desc_kcywmc);
        plan_desc_kclb = (MyTableTextView) ll.findViewById(R.id.plan_desc_kclb);
        plan_desc_zxs = (MyTableTextView) ll.findViewById(R.id.plan_desc_zxs);
        plan_desc_jc = (MyTableTextView) ll.findViewById(R.id.plan_desc_jc);
        plan_desc_zs = (MyTableTextView) ll.findViewById(R.id.plan_desc_zs);
        plan_desc_cksm = (MyTableTextView) ll.findViewById(R.id.plan_desc_cksm);
        plan_desc_kcjj = (MyTableTextView) ll.findViewById(R.id.plan_desc_kcjj);

        MyTable.addView(ll);

        // All ten cells are looked up before the request goes out, so they are assigned by the
        // time the handler writes into them.
        getData();
    }

    private void getData() {
        // With no network, the loading indicator shown in initView is hidden and a toast is shown
        // instead. No request is sent and the cells are never filled.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> parmas = new HashMap<>();
            parmas.put("m", "zhxyXxfwPyfa/interfaceGetKcxx?");
            parmas.put("token", Preferences.getZhxyToken(mContext));
            parmas.put("kch", id);
            // The result class is named by a string, and handler_getData casts msg.obj to that
            // same class, so the two must change together.
            UIHelper.getBeanList(parmas, handler_getData, "com.green.weclass.mvc.student.bean.TrainingPlanDescBeanResult");
        } else {
            hideLoading();
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    /**
     * Built with the no-argument constructor while the activity is constructed, so it runs on the
     * main thread's Looper and may touch views. A what of 1 carries the result object; 3 and every
     * other value only hide loading and log.
     */
    Handler handler_getData = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    hideLoading();
                    if (msg.obj != null) {
                        TrainingPlanDescBeanResult result = (TrainingPlanDescBeanResult) msg.obj;
                        // A code of "200" opens the login prompt and "1" is only logged. Any other
                        // code falls through to the data branch, which needs a non-empty list.
                        if ("200".equals(result.getCode())) {
                            //1.重新登录
                            MyUtils.tipLogin(mContext);
                        } else if ("1".equals(result.getCode())) {
                            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                        } else if (!result.getResult().isEmpty()) {
                            // Only the first entry is shown. An empty result list leaves the
                            // fields as they are.
                            TrainingPlanDescBean bean = result.getResult().get(0);
                            //2.开课院系
                            plan_desc_kkyx.setText(MyUtils.getTYString(bean.getKkyx()));
                            //3.学分
                            plan_desc_xf.setText(MyUtils.getTYString(bean.getXf()));
                            plan_desc_mzxs.setText(MyUtils.getTYString(bean.getMzxs()));
                            //5.课程英文名称
                            plan_desc_kcywmc.setText(MyUtils.getTYString(bean.getKcywmc()));
                            //6.课程类别
                            plan_desc_kclb.setText(MyUtils.getTYString(bean.getKclb()));
                            //7.总学时
                            plan_desc_zxs.setText(MyUtils.getTYString(bean.getZxs()));
                            plan_desc_jc.setText(MyUtils.getTYString(bean.getJc()));
                            plan_desc_zs.setText(MyUtils.getTYString(bean.getZs()));
                            //10.参考书目
                            plan_desc_cksm.setText(MyUtils.getTYString(bean.getCksm()));
                            //11.课程简介
                            plan_desc_kcjj.setText(MyUtils.getTYString(bean.getKcjj()));
                        }
                    }
                    break;
                case 3:
                    hideLoading();
                    Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                    break;
                default:
                    hideLoading();
                    Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                    break;
            }
        }

    };

    @Override
    public int getLayoutId() {
        // The returned layout must contain both training_plan_ll and MyTable, because initView
        // looks them up by id.
        return R.layout.fragment_theory_course_layout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all callbacks and messages with a null token stops a late reply from reaching
        // the handler after the activity is destroyed.
        handler_getData.removeCallbacksAndMessages(null);
    }
}
