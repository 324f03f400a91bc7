/*
 * Shows a fixed five-step guide, each step a tip line with a picture, in a vertical RecyclerView,
 * and adds a '去缴费' button to the title bar. Which of the two tip and picture sets is used depends
 * on whether Preferences.getZhxyPycc returns "0". The button calls AppStartUtils.initUpdate with
 * mOnGetWritePermissionListener. When that listener's OnGetWritePermissionApp fires, a permission
 * request is made, and a grant leads to downloadAPP. onActivityResult ends the chain by calling
 * installApp once request 1000 comes back with RESULT_OK.
 */
package com.green.weclass.mvc.student.activity.home.zxyfw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.base.BaseMapRecyclerAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.HomeItems;
import com.green.weclass.other.utils.AppStartUtils;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.PermissionUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;
import com.green.weclass.service.UpdateApkService;

import java.util.Map;
import java.util.TreeMap;

public class WxjfActivity extends BaseActivity {
    @BindView(R.id.wxjf_rv)
    RecyclerView wxjf_rv;
    /**
     * Maps step index to HomeItems, and the TreeMap keeps keys 0 to 4 in ascending order. It is
     * filled in baseSetContentView before the adapter is built around it.
     */
    private Map<Integer, Object> maps = new TreeMap<>();
    /**
     * Used for any Pycc value other than "0". Entry i pairs with bykys[i], so both arrays must
     * keep five entries in the same order, because the loop reads indexes 0 to 4.
     */
    private String[] bykyTips = new String[]{"一. 点击 '去缴费',打开微信首页，点击微信搜索，如下图",
            "二. 搜索框输入 '青松大学'，如下图",
            "三. 找到 '青松大学' 公众号，如下图",
            "四. 如未关注该公众号，点击关注公众号，如下图",
            "五. 进入公众号界面，点击底部 '专栏' 中的 '学生缴费'，去完成缴费操作，如下图"
    };
    private String[] ysjsTips = new String[]{"一. 点击 '去缴费',打开微信首页，点击微信搜索，如下图",
            "二. 搜索框输入 '远山大学'，如下图",
            "三. 找到 '远山大学' 公众号，如下图",
            "四. 如未关注该公众号，点击关注公众号，如下图",
            "五. 进入公众号界面，点击底部的 '学生缴费'，去完成缴费操作，如下图"
    };//与 bykyTips 分开，因两者的公众号不一样
    /**
     * Pictures that match bykyTips by index. Only the first image is shared with ysjss.
     */
    private int[] bykys = new int[]{R.drawable.ad_jf1, R.drawable.ad_jf2, R.drawable.ad_jf3, R.drawable.ad_jf4, R.drawable.ad_jf5};
    private int[] ysjss = new int[]{R.drawable.ad_jf1, R.drawable.adgs_jf2, R.drawable.adgs_jf3, R.drawable.adgs_jf4, R.drawable.adgs_jf5};
    /**
     * This one instance receives initUpdate, downloadAPP and installApp at different points of the
     * flow.
     */
    private AppStartUtils mAppStartUtils = AppStartUtils.getInstance();//apk下载安装工具类
    /**
     * Handed to initUpdate. Only the App callback does any work: it moves on to the
     * write-permission request.
     */
    UpdateApkService.OnGetWritePermissionListener mOnGetWritePermissionListener = new UpdateApkService.OnGetWritePermissionListener() {
        @Override
        public void OnGetWritePermissionApp() {
            writeExternalStorageApp();
        }

        @Override
        public void OnGetWritePermission() {
        }
    };

    protected PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionNoGranted(int requestCode) {
            Toast.makeText("获取写入权限失败，无法进行apk更新的下载，请允许权限后再更新！").show();
        }

        @Override
        public void onPermissionGranted(int requestCode) {
        }
    };

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        setTextView("微信缴费操作说明");
        MyUtils.setRecyclerView(mContext, wxjf_rv, LinearLayoutManager.VERTICAL);
        //根据 Pycc 选择对应公众号的说明和图片
        for (int i = 0; i < 5; i++) {
            HomeItems items = new HomeItems();
            // The preference is read on each of the five passes. "0" picks the ysjs set, and any
            // other value, including null, picks the byky set. For example, i = 2 with "0" stores
            // ysjss[2] and ysjsTips[2] under key 2.
            if ("0".equals(Preferences.getZhxyPycc(mContext))) {
                items.setImaSrc(ysjss[i]);
                items.setName(ysjsTips[i]);
            } else {
                items.setImaSrc(bykys[i]);
                items.setName(bykyTips[i]);
            }
            maps.put(i, items);
        }
        // Built after the loop so that all five items are already in maps when the adapter is
        // created.
        BaseMapRecyclerAdapter adapter = getAdapter();
        wxjf_rv.setAdapter(adapter);
        titlebarBtnRight.setVisibility(View.VISIBLE);
        titlebarBtnRight.setText("去缴费");
        titlebarBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flow only goes on from here if initUpdate calls OnGetWritePermissionApp on
                // the listener.
                mAppStartUtils.initUpdate(mContext, mOnGetWritePermissionListener, "微信");
            }
        });
    }

    private BaseMapRecyclerAdapter getAdapter() {
        return new BaseMapRecyclerAdapter(maps, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                // Guards the cast, so holders of other types from the base adapter are left
                // untouched.
                if (holder instanceof ItemViewHolder) {
                    HomeItems mJut = (HomeItems) getItem(position);
                    ItemViewHolder viewHolder = (ItemViewHolder) holder;
                    viewHolder.wxjf_tv.setText(MyUtils.getTYString(mJut.getName()));
                    viewHolder.wxjf_img.setImageResource(mJut.getImaSrc());
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflated with no parent, so the root layout params from the XML are dropped.
                // That is why the next line sets them by hand.
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wxjf, null);
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));//保证recyclerview item的宽充满
                return new ItemViewHolder(itemView);
            }

            class ItemViewHolder extends MyViewHolder {
                TextView wxjf_tv;
                ImageView wxjf_img;

                public ItemViewHolder(View itemView) {
                    // mListener and mLongClickListener come from the enclosing adapter, so clicks
                    // on these rows go to whatever listeners it holds.
                    super(itemView, mListener, mLongClickListener);
                    wxjf_tv = (TextView) itemView.findViewById(R.id.wxjf_tv);
                    wxjf_img = (ImageView) itemView.findViewById(R.id.wxjf_img);
                }
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 with RESULT_OK calls installApp. Any other result for 1000 shows the
        // refusal toast. Other request codes are ignored here.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK)
            mAppStartUtils.installApp();
        else if (requestCode == 1000)
            Toast.makeText("您拒绝了安装权限，无法安装应用。").show();
    }

    public void writeExternalStorageApp() {
        // Request code 8 goes to PermissionUtils together with mPermissionGrantApp, whose grant
        // callback starts downloadAPP.
        PermissionUtils.requestPermission(WxjfActivity.this, 8, mPermissionGrantApp);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Every permission result, whatever its request code, is routed to mPermissionGrantApp.
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, mPermissionGrantApp);
    }

    /**
     * Listed after its first use, but as an instance field it is assigned during construction,
     * before any permission callback can run.
     */
    protected PermissionUtils.PermissionGrant mPermissionGrantApp = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            mAppStartUtils.downloadAPP();
        }

        @Override
        public void onPermissionNoGranted(int requestCode) {
            Toast.makeText("获取写入权限失败，无法进行apk更新的下载，请允许权限后再更新！").show();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_wxjf;
    }

}
