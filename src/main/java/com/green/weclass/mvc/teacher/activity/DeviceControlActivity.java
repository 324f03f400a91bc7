/*
 * Lists the devices of one room and lets the user read their current values or send a switching
 * command over the network. The room comes from the "jnkz_name" preference map, keyed by the
 * current user name, whose value joins the room code and the display name with '_'. Without an
 * entry, the screen offers a link to RelTimeControlActivity, and an OK result from it reloads the
 * room. DeviceControlAdapter sets mCurBean and its DJ flag before calling ycds or yckz. The
 * matching Handler then copies the response into mCurBean, clears the flag and redraws the list.
 */
package com.green.weclass.mvc.teacher.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseBean;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.student.bean.PostBean;
import com.green.weclass.mvc.teacher.bean.DeviceControlBean;
import com.green.weclass.mvc.teacher.bean.DeviceControlBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description: 设备控制
 */
public class DeviceControlActivity extends BaseRecyclerViewActivity {
    //用于保存当前数据
    private List<DeviceControlBean> beans = new ArrayList<>();
    //当前操作的设备
    DeviceControlBean mCurBean = new DeviceControlBean();
    //房间代码
    private String fjdm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both flags are cleared before super.onCreate, so the base setup already sees them as
        // false.
        isLoad = false;
        isRefresh = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        //隐藏顶部搜索布局
        base_search_ll.setVisibility(View.GONE);
        setTextView(getString(R.string.jnkz));
        HashMap<String, String> datas = Preferences.getDatas("jnkz_name");
        if (datas.containsKey(Preferences.getZhxyUseName(mContext))) {
            String name = datas.get(Preferences.getZhxyUseName(mContext));
            // The stored value is split on '_'. For example, "R12_Lab" gives room code "R12" and
            // label "Lab". With extra underscores only the first two parts are used, and a value
            // without '_' makes index 1 throw.
            fjdm = name.split("_")[0];
            setFJ(name.split("_")[1]);
        } else {
            rv_result_tv.setVisibility(View.VISIBLE);
            rv_result_tv.setText(Html.fromHtml("暂未设置房间，<font color='#2baef1'>去设置</font>"));
            rv_result_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Request code 1 is not checked in onActivityResult; only the result code
                    // decides whether the room is reloaded.
                    DeviceControlActivity.this.startActivityForResult(new Intent(DeviceControlActivity.this, RelTimeControlActivity.class),
                            1);
                }
            });
        }
    }

    /**
     * Switches the screen into the room-set state: it shows the reset link, hides the prompt,
     * shows the room header and loads the device list. It is called both from initView and after a
     * room has been chosen.
     */
    private void setFJ(String name) {
        titlebarTextRight.setVisibility(View.VISIBLE);
        titlebarTextRight.setText("重置房间");
        titlebarTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceControlActivity.this.startActivityForResult(new Intent(DeviceControlActivity.this, RelTimeControlActivity.class),
                        1);
            }
        });
        //数据异常错误view
        rv_result_tv.setVisibility(View.GONE);
        //显示顶部房间布局
        findViewById(R.id.top_rl).setVisibility(View.VISIBLE);
        TextView fjh_tv = (TextView) findViewById(R.id.fjh_tv);
        fjh_tv.setText("房间：" + name);
        getData();
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new DeviceControlAdapter(this, beans, mContext);
    }

    @Override
    protected void getData() {
        // The list is rebuilt from the fixed device set returned by MyUtils.getJNKZSBS, not from
        // the server. fjdm is only used later by the requests.
        mAdapter.removeAll();
        List beans = MyUtils.getJNKZSBS();
        for (int i = 0; i < beans.size(); i++) {
            // Each bean is inserted at getItemCount() - 1, just ahead of the entry that is
            // currently last, so that entry stays at the end.
            mAdapter.insert((BaseBean) beans.get(i), mAdapter.getItemCount() - 1);
        }
    }

    /**
     * 遥控开关
     */
    Handler saveYckzhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The handler is created with the activity, so it runs on the main thread. Clearing DJ
            // here re-enables the buttons of the device that started the request, whatever the
            // outcome.
            hideLoading();
            mCurBean.setDJ(false);
            // what == 1 marks a completed request whose obj, when present, is the PostBean class
            // named in yckz.
            if (msg.what == 1) {
                if (msg.obj != null) {
                    PostBean bean = (PostBean) msg.obj;
                    if (bean.isSuccess()) {
                        Toast.makeText(bean.getMsg()).show();
                    } else {
                        Toast.makeText(bean.getMsg()).show();
                    }
                } else {
                    Toast.makeText(getString(R.string.server_error)).show();
                }
            } else {
                //请求失败
                Toast.makeText(getString(R.string.submitdata_error)).show();
            }
            // Redraws so the cleared DJ flag takes effect in the list.
            mAdapter.notifyDataSetChanged();
        }
    };

    /**
     * 遥控开关
     */
    final void yckz() {
        // 显示进度
        displayLoading();
        // Without a network the request is skipped, and the state set by the adapter's click is
        // undone here because no handler message will arrive.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("m", "/Service1.asmx/sendcmd?");
            params.put("interfaceType", "ZYKGinterface");
            params.put("rid", fjdm);
            params.put("Mtype", mCurBean.getName());
            // code carries the command that the spinner listener in DeviceControlAdapter stored on
            // the bean.
            params.put("code", mCurBean.getYckz());
            // The class name given here must match the cast in saveYckzhandler.
            UIHelper.getBeanList(params, saveYckzhandler, "com.green.weclass.mvc.student.bean.PostBean");
        } else {
            hideLoading();
            mCurBean.setDJ(false);
            mAdapter.notifyDataSetChanged();
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    /**
     * 遥测读数
     */
    Handler saveYcdshandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoading();
            mCurBean.setDJ(false);
            if (msg.what == 1) {
                if (msg.obj != null) {
                    // The cast matches the class name passed in ycds.
                    DeviceControlBeanResult bean = (DeviceControlBeanResult) msg.obj;
                    if (bean.isSuccess()) {
                        DeviceControlBean subBean = bean.getRows();
                        // Setting DS makes the adapter show the readings panel for this item from
                        // now on.
                        mCurBean.setDS(true);
                        // Type 0 devices take the first four fields and other types take the four
                        // power fields. The adapter shows the same groups using the same type
                        // test.
                        if (mCurBean.getType() == 0) {
                            mCurBean.setIsyr(subBean.getIsyr());
                            mCurBean.setSnwd(subBean.getSnwd());
                            mCurBean.setFjgzd(subBean.getFjgzd());
                            mCurBean.setDzt(subBean.getDzt());
                        } else {
                            mCurBean.setKtgl(subBean.getKtgl());
                            mCurBean.setKtdl(subBean.getKtdl());
                            mCurBean.setKtdy(subBean.getKtdy());
                            mCurBean.setKtzt(subBean.getKtzt());
                        }
                    } else {
                        Toast.makeText(bean.getMsg()).show();
                    }
                } else {
                    Toast.makeText(getString(R.string.server_error)).show();
                }
            } else {
                //请求失败
                Toast.makeText(getString(R.string.submitdata_error)).show();
            }
            mAdapter.notifyDataSetChanged();
        }
    };

    final void ycds() {
        // 显示进度
        displayLoading();
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("m", "/Service1.asmx/readcurstatus?");
            params.put("interfaceType", "ZYKGinterface");
            params.put("rid", fjdm);
            params.put("Mtype", mCurBean.getName());
            // There is no code parameter, because this request only reads the current status of
            // the device type named in Mtype.
            UIHelper.getBeanList(params, saveYcdshandler, "com.green.weclass.mvc.teacher.bean.DeviceControlBeanResult");
        } else {
            hideLoading();
            mCurBean.setDJ(false);
            mAdapter.notifyDataSetChanged();
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the screen as it was. requestCode is ignored, and both room
        // links use 1.
        if (resultCode == Activity.RESULT_OK) {
            HashMap<String, String> datas = Preferences.getDatas("jnkz_name");
            if (datas.containsKey(Preferences.getZhxyUseName(mContext))) {
                String name = datas.get(Preferences.getZhxyUseName(mContext));
                fjdm = name.split("_")[0];
                setFJ(name.split("_")[1]);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued messages so that a late response does not touch mCurBean or the adapter
        // after the activity is gone.
        saveYckzhandler.removeCallbacksAndMessages(null);
        saveYcdshandler.removeCallbacksAndMessages(null);
    }
}
