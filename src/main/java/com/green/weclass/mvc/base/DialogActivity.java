/*
 * An activity shown as a dialog-sized window. A TYPE extra of "1" gives a taller window with
 * scrollable text and no cancel button, and any other value gives a short window with a single
 * text line. The TITLE extra is the text shown. Confirm sets RESULT_OK and cancel sets
 * RESULT_CANCELED, and both then close through mAppManager.removeActivity.
 */
package com.green.weclass.mvc.base;

import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.green.weclass.R;

public class DialogActivity extends BaseActivity {

    @BindView(R.id.qd_tv)
    TextView qdTv;
    @BindView(R.id.qx_tv)
    TextView qxTv;
    @BindView(R.id.dialog_bottom_ll)
    LinearLayout dialogBottomLl;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.content_tv2)
    TextView contentTv2;
    @BindView(R.id.content_sv)
    ScrollView contentSv;


    @Override
    public int getLayoutId() {
        return R.layout.activity_dialog_layout;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // The window is sized before the views are filled in; both read TYPE from the same intent.
        baseTitlebar.setVisibility(View.GONE);
        setWindowWH();
        initView();
    }
    /**
     * 设置窗口大小:
     * TYPE为1时高度设为全屏的40%, 否则为20%; 宽度设为全屏的60%
     */
    private void setWindowWH() {
        Display d = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // On a 1080x1920 display, TYPE "1" gives 648x768 and any other value gives 648x384; the
        // int cast truncates fractions.
        if("1".equals(getIntent().getStringExtra("TYPE"))){
            p.height = (int) (d.getHeight() * 0.4); // 高度设置为屏幕的0.4
            p.width = (int) (d.getWidth() * 0.6); // 宽度设置为屏幕的0.6
        }else {
            p.height = (int) (d.getHeight() * 0.2); // 高度设置为屏幕的0.2
            p.width = (int) (d.getWidth() * 0.6); // 宽度设置为屏幕的0.6
        }

        p.alpha = 1.0f; // 设置本身透明度
        p.dimAmount = 0.5f; // 设置黑暗度
        getWindow().setAttributes(p); // 设置生效
    }
    private void initView() {
        if("1".equals(getIntent().getStringExtra("TYPE"))){
            // Cancel is hidden for TYPE "1", so confirm is the only way to answer; its listener is
            // still set below.
            qxTv.setVisibility(View.GONE);
            contentSv.setVisibility(View.VISIBLE);
            contentTv.setVisibility(View.GONE);
            contentTv2.setText(getIntent().getStringExtra("TITLE"));
        }else {
            contentSv.setVisibility(View.GONE);
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(getIntent().getStringExtra("TITLE"));
        }
        qdTv.setOnClickListener(this);
        qxTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the two dialog buttons are checked by id.
        super.onClick(v);
        if(v.getId()==R.id.qd_tv){
            setResult(RESULT_OK);
            mAppManager.removeActivity();
        }else if(v.getId()==R.id.qx_tv){
            setResult(RESULT_CANCELED);
            mAppManager.removeActivity();
        }
    }
}
