/*
 * Steps a user through a list of items fetched from the server, one page at a time, in a ViewPager
 * with swiping turned off. The tg button marks the current item "1". A successful return from
 * ZhxyRcjcEditZgActivity marks it "2". Either way the screen moves to the next page. mBeans, index
 * and startIndex are shared by the click handling, the save, the back handling and the activity
 * results. Once index passes the last item, saveData sends the ids of the "1" items, stores the
 * record id it gets back and opens ZhxyJcjlDescActivity. Leaving with unsaved marks asks whether
 * to save or delete.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.rcjc;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.teacher.adapter.ListOfZhxyRcjcEditAdapter;
import com.green.weclass.mvc.teacher.bean.ZhxyRcjcJcjlBean;
import com.green.weclass.mvc.teacher.bean.ZhxyRcjcJcnrBean;
import com.green.weclass.mvc.teacher.bean.ZhxyRcjcJcnrBeanResult;
import com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult;
import com.green.weclass.other.cusView.NoScrollViewPager;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 日常检查-编辑
 */
public class ZhxyRcjcEditActivity extends BaseActivity {

    @BindView(R.id.tg_tv)
    TextView tgTv;
    @BindView(R.id.zg_tv)
    TextView zgTv;
    @BindView(R.id.jcxm_vp)
    NoScrollViewPager jcxmVp;

    /**
     * Starts empty and is replaced by the server rows in jcnrHandler. The adapter is handed the
     * same list through setmList, and index points into it.
     */
    private List<ZhxyRcjcJcnrBean> mBeans = new ArrayList<>();
    private ListOfZhxyRcjcEditAdapter mAdapter;
    /**
     * Any value other than "0", including null when the extra is missing, makes getData and
     * saveData send jlid.
     */
    private String type; //0新增 1修改
    /**
     * This is the page on screen and the next item to mark. When it equals mBeans.size(), every
     * item from startIndex on has been marked; onClick guards against that state, and saveData and
     * saveDataHandler test for it.
     */
    private int index = 0;
    /**
     * Set to the first item whose jczt was "0" at load; for example, rows ["1","0","0"] give 1.
     * goBack compares it with index to see whether anything was marked since load, and getWtids
     * starts from it. If no row is "0", it stays 0.
     */
    private int startIndex = 0;

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        setTextView(Preferences.getSharedPreferences(mContext, "JCBW"));
        type = getIntent().getStringExtra("TYPE");
        //禁止左右滑动
        jcxmVp.setNoScroll(true);
        // onClick also handles the title bar ids, so these two buttons share that one dispatcher.
        tgTv.setOnClickListener(this);
        zgTv.setOnClickListener(this);
        titlebarTextRight.setVisibility(View.VISIBLE);
        titlebarTextRight.setText(getString(R.string.z_save));
        //初始化
        mAdapter = new ListOfZhxyRcjcEditAdapter(ZhxyRcjcEditActivity.this, mBeans);
        jcxmVp.setAdapter(mAdapter);
        jcxmVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The request starts after the adapter is attached, so the handler can update it on
        // arrival.
        getData();
    }

    /**
     * 获取检查内容
     */
    private void getData() {
        //显示加载框
        displayLoading();
        // The class name passed with the map to getBeanList must match the cast in jcnrHandler,
        // which receives the reply.
        HashMap<String, String> map = new HashMap<>();
        map.clear();
        map.put("m", "jcjl/interfaceSjJcwt?");
        map.put("interfaceType", "hq");
        map.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token", ""));
        map.put("jcbw", Preferences.getSharedPreferences(mContext, "JCBWID"));
        //0新增不传 1修改传检查记录
        if (!"0".equals(type)) {
            map.put("jlid", Preferences.getSharedPreferences(mContext, "JCJL"));
        }
        UIHelper.getBeanList(map, jcnrHandler, "com.green.weclass.mvc.teacher.bean.ZhxyRcjcJcnrBeanResult");
    }

    //获取检查内容Handler
    Handler jcnrHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The loading view is hidden before any check, so it goes away on every outcome.
            hideLoading();
            // what == 1 is the only branch that reads obj; any other value shows getdata_error.
            if (msg.what == 1) {
                if (msg.obj != null) {
                    ZhxyRcjcJcnrBeanResult result = (ZhxyRcjcJcnrBeanResult) msg.obj;
                    if (result.isSuccess()) {
                        mBeans = result.getRows();
                        mAdapter.setmList(mBeans);
                        mAdapter.notifyDataSetChanged();
                        //定位到第一个未检查的项目
                        for (int i = 0; i < mBeans.size(); i++) {
                            if ("0".equals(mBeans.get(i).getJczt())) {
                                index = i;
                                startIndex = i;
                                jcxmVp.setCurrentItem(index);
                                break;
                            }
                        }
                    } else {
                        Toast.makeText(result.getMsg()).show();
                    }
                } else {
                    Toast.makeText(getString(R.string.server_error)).show();
                }
            } else {
                Toast.makeText(getString(R.string.getdata_error)).show();
            }
        }
    };

    @Override
    public void onClick(View v) {
        // This stops mBeans.get(index) from throwing once index has passed the end, for example on
        // a second tap after the last item already started a save.
        if ((v.getId() == R.id.tg_tv || v.getId() == R.id.zg_tv) && index >= mBeans.size()) {
            return;
        }
        if (v.getId() == R.id.tg_tv) {
            // After the last item is marked, index equals size and saveData runs at once.
            mBeans.get(index).setJczt("1");
            index++;
            if (index < mBeans.size()) {
                jcxmVp.setCurrentItem(index);
            } else {
                saveData();
            }
        } else if (v.getId() == R.id.zg_tv) {
            // The zg screen gets the type and the current bean. Its result comes back to
            // onActivityResult with request code 1.
            Intent intent = new Intent(ZhxyRcjcEditActivity.this, ZhxyRcjcEditZgActivity.class);
            intent.putExtra("TYPE", type);
            intent.putExtra("BEAN", mBeans.get(index));
            startActivityForResult(intent, 1);
        } else if (v.getId() == R.id.titlebar_text_right) {
            saveData();
        } else if (v.getId() == R.id.titlebar_left) {
            goBack();
        }
    }

    /**
     * 监听手机自带的返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the system never closes the screen past goBack's
        // prompt.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goBack() {
        // If nothing was marked since load, the screen closes without asking.
        if (startIndex == index) {
            mAppManager.removeActivity();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle("系统提示");
            builder.setMessage("您有检查的项目未保存，是否保存返回");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // saveData then either closes the screen or moves on to the description
                    // screen.
                    saveData();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    //删除检查内容
                    if (!TextUtils.isEmpty(Preferences.getSharedPreferences(mContext, "JCJL"))) {
                        deleteData();
                    } else {
                        mAppManager.removeActivity();
                    }
                }
            });
            builder.show();
        }
    }

    /**
     * 保存检查
     */
    private void saveData() {
        //显示加载框
        displayLoading();
        HashMap<String, String> map = new HashMap<>();
        map.clear();
        map.put("m", "jcjl/interfaceSaveTgWt?");
        map.put("interfaceType", "hq");
        map.put("post", "post");
        map.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token", ""));
        //如果检查记录存在，带上检查记录
        if (!TextUtils.isEmpty(Preferences.getSharedPreferences(mContext, "JCJL"))) {
            map.put("jlid", Preferences.getSharedPreferences(mContext, "JCJL"));
        }
        map.put("sjid", Preferences.getSharedPreferences(mContext, "SJID"));
        map.put("jcbw", Preferences.getSharedPreferences(mContext, "JCBWID"));

        // An empty result means no item from startIndex on is "1", either because all are "2" or
        // because none are marked yet.
        String wtids = getWtids();
        if (TextUtils.isEmpty(wtids)) {
            // With every item handled but none "1", no request is sent; for example, three items
            // all marked "2" give index 3 == size 3, which opens the description screen. A partial
            // pass closes with RESULT_OK.
            if (index == mBeans.size()) {
                //没有通过的项目，不用保存数据，直接跳到检查记录提示
                ZhxyRcjcJcjlBean jcjlBean = new ZhxyRcjcJcjlBean();
                jcjlBean.setJcsj(MyUtils.getDateTime());
                jcjlBean.setSjbw(Preferences.getSharedPreferences(mContext, "JCBW"));
                jcjlBean.setJcr(Preferences.getZhxyRealName(mContext));
                Intent intent = new Intent(ZhxyRcjcEditActivity.this, ZhxyJcjlDescActivity.class);
                intent.putExtra("BEAN", jcjlBean);
                startActivityForResult(intent, 2);
            } else {
                setResult(RESULT_OK);
                mAppManager.removeActivity();
            }
            return;
        }
        map.put("wtids", wtids);
        //0新增不传 1修改传检查记录
        if (!"0".equals(type)) {
            map.put("jlid", Preferences.getSharedPreferences(mContext, "JCJL"));
        }
        // The reply goes to saveDataHandler, which again tests index against size to choose where
        // to go.
        UIHelper.getBeanList(map, saveDataHandler, "com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult");
    }

    //保存数据
    Handler saveDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoading();
            if (msg.what == 1) {
                if (msg.obj != null) {
                    ZhxySaveDataBeanResult result = (ZhxySaveDataBeanResult) msg.obj;
                    if (result.isSuccess()) {
                        // After a full pass, the returned jlid is stored under "JCJL" so that
                        // later saveData or deleteData calls send it. Then the description screen
                        // opens with request code 2.
                        if (index == mBeans.size()) {
                            Preferences.setSharedPreferences(mContext, "JCJL", result.getRows().getJlid());
                            ZhxyRcjcJcjlBean jcjlBean = new ZhxyRcjcJcjlBean();
                            jcjlBean.setJcsj(MyUtils.getDateTime());
                            jcjlBean.setSjbw(Preferences.getSharedPreferences(mContext, "JCBW"));
                            jcjlBean.setJcr(Preferences.getZhxyRealName(mContext));
                            Intent intent = new Intent(ZhxyRcjcEditActivity.this, ZhxyJcjlDescActivity.class);
                            intent.putExtra("BEAN", jcjlBean);
                            startActivityForResult(intent, 2);
                        } else {
                            setResult(RESULT_OK);
                            mAppManager.removeActivity();
                        }
                    } else {
                        Toast.makeText(result.getMsg()).show();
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
     * 删除检查记录
     */
    private void deleteData() {
        //显示加载框
        displayLoading();
        HashMap<String, String> map = new HashMap<>();
        map.clear();
        map.put("m", "jcjl/interfaceJcjlDel?");
        map.put("interfaceType", "hq");
        map.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token", ""));
        //如果检查记录存在，带上检查记录
        if (!TextUtils.isEmpty(Preferences.getSharedPreferences(mContext, "JCJL"))) {
            map.put("jlid", Preferences.getSharedPreferences(mContext, "JCJL"));
        }
        // The delete reply is parsed into the same result class as the save.
        UIHelper.getBeanList(map, deleteDataHandler, "com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult");
    }

    //删除检查记录
    Handler deleteDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoading();
            if (msg.what == 1) {
                if (msg.obj != null) {
                    ZhxySaveDataBeanResult result = (ZhxySaveDataBeanResult) msg.obj;
                    if (result.isSuccess()) {
                        // The screen closes only when the delete succeeds; on failure a toast
                        // shows and the user stays.
                        mAppManager.removeActivity();
                    } else {
                        Toast.makeText(result.getMsg()).show();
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
     * 获取已通过的wtids
     *
     * @return 逗号分隔的wtids
     */
    private String getWtids() {
        StringBuilder stringBuilder = new StringBuilder();
        // Items before startIndex are not resent. For example, with startIndex 1, jczt
        // ["1","1","2","1"] and ids a,b,c,d, the result is "b,d".
        for (int i = startIndex; i < mBeans.size(); i++) {
            if ("1".equals(mBeans.get(i).getJczt())) {
                // The first id gets no leading comma; each later id gets one.
                if (TextUtils.isEmpty(stringBuilder.toString())) {
                    stringBuilder.append(mBeans.get(i).getId());
                } else {
                    stringBuilder.append("," + mBeans.get(i).getId());
                }
            }
        }
        return stringBuilder.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // A RESULT_OK from the zg screen marks the item "2" and advances just as tg does.
                // A cancel leaves the item and index unchanged.
                mBeans.get(index).setJczt("2");
                index++;
                if (index < mBeans.size()) {
                    jcxmVp.setCurrentItem(index);
                } else {
                    saveData();
                }
            }
        } else if (requestCode == 2) {
            // A RESULT_OK from the description screen closes this one and passes RESULT_OK on. Any
            // other result keeps it open.
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                mAppManager.removeActivity();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing queued messages keeps late replies from touching views or closing the screen
        // after destroy.
        jcnrHandler.removeCallbacksAndMessages(null);
        deleteDataHandler.removeCallbacksAndMessages(null);
        saveDataHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.zhxy_rcjc_edit_layout;
    }
}
