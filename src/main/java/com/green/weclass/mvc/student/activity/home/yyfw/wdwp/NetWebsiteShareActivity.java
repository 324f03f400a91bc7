/*
 * Lets the user pull files out of a shared netdisk link and save chosen ones to their own disk.
 * Tapping extract takes the id after "id=" in the typed link and sends it with the password to
 * grwp/interfaceGetWjbh. The reply handler then inserts each returned file into the list. A long
 * press puts the adapter in status 17 and toggles a row; later taps toggle rows between 17
 * (unselected) and 18 (selected). Saving joins the rowkeys of every status-18 item and posts them
 * to grwp/interfaceZcwd, whose handler reports the outcome, and both handlers are cleared in
 * onDestroy.
 */
package com.green.weclass.mvc.student.activity.home.yyfw.wdwp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.base.BaseBean;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.adapter.NetdiskDescAdapter;
import com.green.weclass.mvc.student.bean.NetDiskBean;
import com.green.weclass.mvc.student.bean.NetDiskResult;
import com.green.weclass.other.animator.FadeInAnimator;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;
import com.rey.material.widget.Button;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 提取分享
 */

public class NetWebsiteShareActivity extends BaseActivity {

    /**
     * Input fields for the share link and its password; both are read and trimmed again on each
     * extract tap.
     */
    private EditText net_website_share_url_et, net_website_share_password_et;
    private int count = 0;
    /**
     * List handed to the adapter at construction; selectFile scans this list for rows in select
     * status 18.
     */
    private ArrayList<NetDiskBean> arrayList = new ArrayList<>();
    private NetdiskDescAdapter netdiskAdapter;
    /**
     * Row most recently tapped or long-pressed, shared by both listeners rather than kept per row.
     */
    private NetDiskBean mNetDiskBean;

    /**
     * Bottom bar, made visible once an extraction returns at least one file.
     */
    private LinearLayout net_website_share_bottom_ll;

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        setTextView(getResources().getString(R.string.extraction_share_file));
        net_website_share_url_et = findViewById(R.id.net_website_share_url_et);
        net_website_share_password_et = findViewById(R.id.net_website_share_password_et);
        Button extraction_bt = findViewById(R.id.extraction_bt);
        extraction_bt.setOnClickListener(this);
        net_website_share_bottom_ll = findViewById(R.id.net_website_share_bottom_ll);
        Button save_to_us_bt = findViewById(R.id.save_to_us_bt);
        save_to_us_bt.setOnClickListener(this);
        RecyclerView net_website_share_rv = findViewById(R.id.net_website_share_rv);
        net_website_share_rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Newly inserted rows fade in over 300 ms.
        net_website_share_rv.setItemAnimator(new FadeInAnimator());
        net_website_share_rv.getItemAnimator().setAddDuration(300);
        netdiskAdapter = new NetdiskDescAdapter(arrayList, this);
        net_website_share_rv.setAdapter(netdiskAdapter);
        netdiskAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // The adapter's last position is never a selectable file: the handler inserts
                // results just before it, so that row always stays at the end.
                if (position != netdiskAdapter.getItemCount() - 1) {
                    // Taps only toggle while the adapter is in status 17 or 19, and the long-press
                    // listener is what sets 17.
                    if (netdiskAdapter.getStatus() == 17 ||
                            netdiskAdapter.getStatus() == 19) {
                        mNetDiskBean = (NetDiskBean) netdiskAdapter.getItem(position);
                        // Toggling turns 17 into 18 (selected, as selectFile counts it) and 18
                        // back into 17; any other status is left as it is and count is not
                        // touched.
                        switch (mNetDiskBean.getSelectStatus()) {
                            case 17:
                                mNetDiskBean.setSelectStatus(18);
                                count++;
                                break;
                            case 18:
                                mNetDiskBean.setSelectStatus(17);
                                count--;
                                break;
                            default:
                                break;
                        }
                        // Full refresh so the tapped row redraws with its new select status.
                        netdiskAdapter.notifyDataSetChanged();
                    }
                }
            }

        });
        netdiskAdapter.setOnItemLongClickListener(new MyViewHolder.MyItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                // Switching the adapter to status 17 is what lets later taps select rows.
                netdiskAdapter.setStatus(17);
                mNetDiskBean = (NetDiskBean) netdiskAdapter.getItem(position);
                switch (mNetDiskBean.getSelectStatus()) {
                    case 17:
                        mNetDiskBean.setSelectStatus(18);
                        break;
                    case 18:
                        mNetDiskBean.setSelectStatus(17);
                        break;
                    default:
                        break;
                }
                netdiskAdapter.notifyDataSetChanged();
                count++;
            }

        });
    }

    /**
     * Shows the loading indicator first; with no network it is hidden again right away and a toast
     * is shown, otherwise the reply arrives on handler.
     */
    private void getData(String extraction_code, String password) {
        //从服务器获取
        displayLoading();
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("m", "grwp/interfaceGetWjbh?");
            map.put("token", Preferences.getZhxyToken(mContext));
            map.put("id", extraction_code);
            // The extraction code goes under the name that the share link's reply
            // (grwp/interfaceGeturl) gives it.
            map.put("sharePassword", password);
            UIHelper.getBeanList(map, handler, "com.green.weclass.mvc.student.bean.NetDiskResult");
        } else {
            hideLoading();
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    /**
     * Reply handler for the extraction request: what 1 carries a NetDiskResult in obj, and what 3
     * only ends the loading state.
     */
    Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //更新界面
                    hideLoading();
                    if (null != msg.obj) {
                        NetDiskResult netDiskResult = (NetDiskResult) msg.obj;
                        // Code "200" sends the user to log in again and "1" is only logged; any
                        // other code is treated as a file list.
                        if ("200".equals(netDiskResult.getCode())) {
                            MyUtils.tipLogin(mContext);
                        } else if ("1".equals(netDiskResult.getCode())) {
                            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),
                                    mContext.getResources().getString(R.string.get_data_exception));
                        } else {
                            List netDiskBeans = netDiskResult.getResult();
                            int size = netDiskBeans.size();
                            if (size > 0) {
                                net_website_share_bottom_ll.setVisibility(View.VISIBLE);
                            }
                            for (int i = 0; i < size; i++) {
                                // Each file goes in at getItemCount() - 1, so results A, B end up
                                // as A, B followed by the trailing row, keeping the reply's order.
                                netdiskAdapter.insert((BaseBean) netDiskBeans.get(i), netdiskAdapter.getItemCount() - 1);
                            }
                        }
                    }
                    break;

                case 3:
                    hideLoading();
                    break;
            }
        }

    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Checks run in order: link, then password, then the id cut from the link; each failure
        // shows a toast and sends no request.
        if (v.getId() == R.id.extraction_bt) {
            String id = net_website_share_url_et.getText().toString().trim();
            if (TextUtils.isEmpty(id)) {
                Toast.makeText(mContext.getResources().getString(R.string.url_non_null)).show();
                return;
            }
            String password = net_website_share_password_et.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                Toast.makeText(mContext.getResources().getString(R.string.extraction_code_non_null)).show();
                return;
            }
            String goods_id = getId(id);
            // An empty id shows the extraction-code message rather than the link one.
            if (TextUtils.isEmpty(goods_id)) {
                Toast.makeText(mContext.getResources().getString(R.string.extraction_code_non_null)).show();
            } else
                getData(goods_id, password);
        } else if (v.getId() == R.id.save_to_us_bt) {
            dumpFile();
        }
    }

    /**
     * 获取链接后的id
     */
    private String getId(String key) {
        // Everything after the last "id=" is the id, so "...?id=abc123" gives "abc123"; input with
        // no "id=" comes back whole, which lets a bare id be typed in.
        String[] split = key.split("id=");
        return split[split.length - 1];
    }

    /**
     * 网盘转储
     */
    private void dumpFile() {
        // Null when no row is selected; TextUtils.isEmpty treats null as empty, so the long-select
        // hint is shown and nothing is sent.
        final String goodsid = selectFile(",");
        if (TextUtils.isEmpty(goodsid)) {
            Toast.makeText(mContext.getResources().getString(R.string.long_select)).show();
            return;
        } else {
            if (NetworkUtil.isNetworkAvailable(mContext)) {
                HashMap<String, String> map = new HashMap<>();
                map.put("m", "grwp/interfaceZcwd?");
                map.put("token", Preferences.getZhxyToken());
                map.put("wjbh", goodsid);
                map.put("post", "post");
                UIHelper.getBeanList(map, dumpHandler, "com.green.weclass.mvc.student.bean.NetDiskResult");
            } else {
                Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
            }
        }
    }

    /**
     * Reply handler for the save request; what 3 only hides the loading indicator.
     */
    Handler dumpHandler = new Handler() {

        public void handleMessage(Message msg) {
            // Code "200" asks the user to log in again and "1" counts as failure. Every other
            // code reports success and closes this screen.
            switch (msg.what) {
                case 1:
                    //更新界面
                    hideLoading();
                    if (null != msg.obj) {
                        NetDiskResult netDiskResult = (NetDiskResult) msg.obj;
                        if ("200".equals(netDiskResult.getCode())) {
                            MyUtils.tipLogin(mContext);
                        } else if ("1".equals(netDiskResult.getCode())) {
                            Toast.makeText(mContext.getResources().getString(R.string.failed_to_dump)).show();
                        } else {
                            Toast.makeText(mContext.getResources().getString(R.string.success_to_dump)).show();
                            mAppManager.removeActivity();
                        }
                    }
                    break;

                case 3:
                    hideLoading();
                    break;
            }
        }

    };

    /**
     * 要转储的文件
     */
    private String selectFile(String split) {
        String infoId = null;
        // Walks from the end, so rowkeys come out in reverse list order: rows A(18), B(17), C(18)
        // give "C,A". Returns null, not "", when no row is in status 18.
        for (int i = arrayList.size() - 1; i >= 0; i--) {
            if (arrayList.get(i).getSelectStatus() == 18) {
                if (null == infoId) {
                    infoId = arrayList.get(i).getRowkey();
                } else {
                    infoId = infoId + split + arrayList.get(i).getRowkey();
                }
            }
        }
        return infoId;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops replies already queued so neither handler touches this screen's views after it is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        dumpHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_net_website_share;
    }

}
