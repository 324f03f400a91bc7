/*
 * Shows building details handed over in intent extras: the name from "dxmc" always, and when "tcz"
 * is non-empty it hides the ll_xinxi block and shows that text instead. getData, when the network
 * is up, fills params with the request path and the stored token and passes them with handler to
 * UIHelper.getBeanList. handler shows the network error toast for message 3, and onDestroy drops
 * its pending messages.
 */
package com.green.weclass.mvc.student.activity.home.zxyfw.xydt;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.HashMap;

public class MapXinxiActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.dialog_map_xinxi_layout;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued handler messages so no toast is posted after the screen is gone.
        handler.removeCallbacksAndMessages(null);
    }

    private void initData() {

    }

    private void initView() {
        setTextView("建筑信息");
        TextView dxmc = findViewById(R.id.dxmc);
        TextView tv_tcz = findViewById(R.id.tv_tcz);
        LinearLayout ll_xinxi = findViewById(R.id.ll_xinxi);
        dxmc.setText(getIntent().getStringExtra("dxmc"));
        String tcz = getIntent().getStringExtra("tcz");
        // A null or empty "tcz", which SchoolMapActivity may pass, keeps the default layout.
        if (!TextUtils.isEmpty(tcz)) {
            ll_xinxi.setVisibility(View.GONE);
            tv_tcz.setVisibility(View.VISIBLE);
            tv_tcz.setText(tcz);
        }
    }

    /**
     * Reused on each call, so put replaces the previous m and token values.
     */
    private HashMap params = new HashMap();

    private void getData() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            params.put("m", "zhxyXxfwKscj/interfaceGetAllKscj?");
            params.put("token", Preferences.getZhxyToken(this));
            UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.student.bean.ZhxyMapBeanTwoResult");
        } else {
            Toast.makeText(getResources().getString(R.string.net_error2)).show();
        }

    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 3: 无数据
            if (msg.what == 3) {
                Toast.makeText(getResources().getString(R.string.net_error2)).show();
            }
        }
    };
}
