/*
 * Shows one tab per XQBean entry. Each tab holds a ZhxyXxfwKxjsFragment built with the screen
 * title from the "TITLE" intent extra and that entry's getXqh value. On start, the list is read as
 * Gson JSON from the "xq" preference when present; otherwise it is requested through
 * UIHelper.getBeanList, whose reply reaches handler as an XQBeanResult. A non-empty reply is saved
 * under "xq", and initData then builds the ViewPager and the SlidingTabLayout. onResume reads
 * viewPagerAdapter to choose between sending a fresh request and reloading the current tab.
 */
package com.green.weclass.mvc.student.activity.home.xxfw;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.learning.utils.NetworkUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.activity.home.xxfw.fragment.ZhxyXxfwKxjsFragment;
import com.green.weclass.mvc.student.adapter.CusFragmentsPageAdapter;
import com.green.weclass.mvc.student.bean.XQBean;
import com.green.weclass.mvc.student.bean.XQBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FreeClassroomActivity extends BaseActivity {
    private SlidingTabLayout class_vp_stb;
    private ViewPager mClassVp;
    private CusFragmentsPageAdapter viewPagerAdapter;
    private TextView not_content_tv;
    private String title;
    private List<XQBean> result = new ArrayList<>();

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // initView must run first, because both branches of getXQ can reach initData, which uses
        // the views found there.
        initView();
        getXQ();
    }

    private void initView() {
        title = getIntent().getStringExtra("TITLE");
        setTextView(title);

        not_content_tv = (TextView) findViewById(R.id.not_content_tv);
        class_vp_stb = (SlidingTabLayout) findViewById(R.id.class_vp_stb);
        mClassVp = (ViewPager) findViewById(R.id.class_vp);
    }


    private void getXQ() {
        String xq = Preferences.getSharedPreferences(mContext, "xq", "0"); // 键为“xq”没有值的话返回0
        // The default "0" stands for no saved list. Once a list has been saved, later visits build
        // the tabs from it and send no request.
        if (!"0".equals(xq)) {
            result = new Gson().fromJson(xq, new TypeToken<List<XQBean>>() { }.getType());
            initData();
        } else {
            getData(); // 有值的话直接初始化 没有走下边的方法 发送请求
        }
    }

    private void initData() {
        int size = result.size();
        // titles and mFragments are filled in the same loop, so tab i and page i match; two
        // entries give two titles and two fragments.
        String[] titles = new String[size];
        List<Fragment> mFragments = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            XQBean list = result.get(i);
            titles[i] = list.getXqmc();
            mFragments.add(new ZhxyXxfwKxjsFragment(mContext, title, list.getXqh()));
        }
        // The tab strip and pager are shown and not_content_tv is hidden even when result is
        // empty. An empty list can only come from the cache, because an empty network reply is
        // never saved.
        class_vp_stb.setVisibility(View.VISIBLE);
        mClassVp.setVisibility(View.VISIBLE);
        not_content_tv.setVisibility(View.GONE);

        // 使用viewPage适配器和自定义fragment
        viewPagerAdapter = new CusFragmentsPageAdapter(getSupportFragmentManager(), mFragments, titles);

        mClassVp.setAdapter(viewPagerAdapter);

        class_vp_stb.setViewPager(mClassVp);
    }

    // 发送请求，handler会在此处接收消息
    public void getData() {
        // Without a network only a toast is shown and no retry is scheduled, so the screen keeps
        // its initial views until onResume requests again.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> params = new HashMap<>();

            params.put("m", "zhxyXxfwKxjs/interfaceGetAllXq?");
            params.put("token", Preferences.getZhxyToken(mContext));

            UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.student.bean.XQBeanResult");

        } else {
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A message whose what is 0 sends the same request again.
                case 0: {
                    getData();
                    break;
                }
                case 1:
                    if (msg.obj != null) {
                        XQBeanResult bean = (XQBeanResult) msg.obj;
                        if ("200".equals(bean.getCode())) {
                            MyUtils.tipLogin(mContext);
                        } else if ("1".equals(bean.getCode())) {
                            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));

                        } else {
                            result = bean.getResult();
                            int size = result.size();
                            // An empty list is neither saved nor shown, so the visibility set by
                            // the layout stays as it is.
                            if (size != 0) {
                                //利用Gson方式将list集合存储在Preferences中，下次加载界面时使用
                                String listJson = new Gson().toJson(result);
                                Preferences.setSharedPreferences(mContext, "xq", listJson);

                                initData();
                            }
                        }
                    }
                    break;
                case 3:
                    // A message whose what is 3 only logs, and no tabs are built.
                    Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        String tokenFailure = Preferences.getSharedPreferences(mContext, "TokenFailure");
        // "2" marks a renewed token. The flag is reset to "0" first so the restart happens only
        // once. Only the fragment on the current tab reloads, or the list is requested if no tabs exist yet.
        if ("2".equals(tokenFailure)) {
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
            if (viewPagerAdapter == null) {
                getData();
            } else {
                ZhxyXxfwKxjsFragment fragment = (ZhxyXxfwKxjsFragment) viewPagerAdapter.instantiateItem(mClassVp, class_vp_stb.getCurrentTab());
                fragment.pageRestart();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message, so a late reply cannot reach
        // handleMessage after the views are gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_freeclassroom;
    }
}
