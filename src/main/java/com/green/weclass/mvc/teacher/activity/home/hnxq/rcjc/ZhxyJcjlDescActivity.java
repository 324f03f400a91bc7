/*
 * Shows the rows of one record in a list, each row formatted according to its result and
 * rectification fields, and can print them over Bluetooth. initView reads the record from the
 * "BEAN" intent extra, adds a print button to the title bar and starts the PrintUtils service and
 * connection. getData asks the server for rows through UIHelper, and NetWorkSuccess adds them to
 * the adapter. Tapping print asks for permission code 5 on API 21 and above, then printRcjc packs
 * the record and all adapter rows for PrintUtils. onActivityResult continues the device search
 * after request 1, and onDestroy stops the print service.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.rcjc;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.student.activity.me.PreviewPicActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.RcjcDescPrintBean;
import com.green.weclass.mvc.teacher.bean.ZhxyRcjcJcjlBean;
import com.green.weclass.mvc.teacher.bean.ZhxyRcjcZgBean;
import com.green.weclass.mvc.teacher.bean.ZhxyRcjcZgBeanResult;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.PermissionUtils;
import com.green.weclass.other.utils.PictrueUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.PrintUtils;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.List;

//日常检查 - 检查记录详情
public class ZhxyJcjlDescActivity extends BaseRecyclerViewActivity {

    /**
     * Backing list handed to the adapter, which fills it through insert as server rows arrive.
     */
    private List<ZhxyRcjcZgBean> beans = new ArrayList<>();

    /**
     * Set from the "BEAN" extra in initView; printRcjc reads it with no null check, so the extra
     * must be present before printing.
     */
    private ZhxyRcjcJcjlBean mBean;

    /**
     * Created, started and connected once in initView; onDestroy stops its service, so it lives
     * exactly as long as this activity.
     */
    private PrintUtils mPrintUtils;

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object o) {
        super.NetWorkSuccess(o);
        // The cast holds only because getData names ZhxyRcjcZgBeanResult as the class UIHelper
        // should build.
        ZhxyRcjcZgBeanResult beanResult = (ZhxyRcjcZgBeanResult) o;
        if (beanResult.isSuccess()) {
            List<ZhxyRcjcZgBean> listAll = beanResult.getRows();
            int listLength = listAll.size();
            for (int i = 0; i < listLength; i++) {
                ZhxyRcjcZgBean itemBean = listAll.get(i);
                // Each row goes just before the adapter's last slot: with a count of 1 the first
                // row lands at 0, the count becomes 2, and the next row lands at 1, so that last
                // slot stays at the end.
                mAdapter.insert(itemBean, mAdapter.getItemCount() - 1);
            }
            // A count of 1 means nothing but that last slot is left, so the empty-result text is
            // shown.
            if (mAdapter.getItemCount() == 1) {
                rv_result_tv.setVisibility(View.VISIBLE);
            } else {
                rv_result_tv.setVisibility(View.GONE);
            }
            mAdapter.setendFooter(3);
        } else {
            // On an unsuccessful result nothing is inserted; the failure is logged and the empty
            // text is shown.
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        base_search_ll.setVisibility(View.GONE);
        setTextView(getString(R.string.jcjlxq));
        isRefresh = false;
        mBean = (ZhxyRcjcJcjlBean) getIntent().getSerializableExtra("BEAN");
        titlebarTextRight.setVisibility(View.VISIBLE);
        titlebarTextRight.setText(getString(R.string.dy));
        titlebarTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On API 21 and above printing waits for the permission callback with code 5;
                // below that it runs at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    readFineLocation();
                } else {
                    //系统低于5.0直接执行
                    printRcjc();
                }
            }
        });
        mPrintUtils = new PrintUtils(mContext);
        mPrintUtils.startService();
        mPrintUtils.connection();
    }

    @Override
    protected void getData() {
        // The base-class guard decides whether to load; each call that passes it also advances
        // pageNum.
        if (!isGetData()) return;
        pageNum++;
        params.put("m", "jcjl/interfaceJcjlwtList?");
        params.put("interfaceType", "hq");
        params.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token", ""));
        // The record id comes from the "JCJL" preference, not from mBean, so the two must refer to
        // the same record.
        params.put("jlid", Preferences.getSharedPreferences(mContext, "JCJL"));
        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.teacher.bean.ZhxyRcjcZgBeanResult");
    }

    @Override
    public void onClick(View v) {
        // Only the left title button is handled: it returns RESULT_OK to the caller and closes
        // this screen through mAppManager.
        switch (v.getId()) {
            case R.id.titlebar_left:
                setResult(RESULT_OK);
                mAppManager.removeActivity();
                break;
        }
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new BaseRecyclerAdapter(beans, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                if (holder instanceof ItemViewHolder) {
                    ZhxyRcjcZgBean itemBean = (ZhxyRcjcZgBean) getItem(position);
                    ItemViewHolder viewHolder = (ItemViewHolder) holder;
                    // Rows are numbered from one, so position 0 shows "1、" before its text.
                    viewHolder.jcxmwt_tv.setText((position + 1) + "、" + MyUtils.getTYString(itemBean.getJcnr()));
                    // Only a jcjg of "0" shows the rectification views; any other value, null
                    // included, shows the pass status and hides the other three views.
                    if ("0".equals(itemBean.getJcjg())) {
                        viewHolder.zgfs_etv.setLeftText("整改方式：");
                        viewHolder.zgqx_etv.setVisibility(View.VISIBLE);
                        viewHolder.zgwt_etv.setVisibility(View.VISIBLE);
                        viewHolder.zgtp_rv.setVisibility(View.VISIBLE);
                        // A zgfs of "1" hides the deadline row; any other value, null included,
                        // shows it with zgts and a day suffix.
                        if ("1".equals(itemBean.getZgfs())) {//立即整改
                            viewHolder.zgfs_etv.setRightText("立即整改");
                            viewHolder.zgqx_etv.setVisibility(View.GONE);
                        } else {//限时整改
                            viewHolder.zgfs_etv.setRightText("限时整改");
                            viewHolder.zgqx_etv.setVisibility(View.VISIBLE);
                            viewHolder.zgqx_etv.setRightText(MyUtils.getTYString(itemBean.getZgts()) + "天");
                        }
                        viewHolder.zgwt_etv.setRightText(MyUtils.getTYString(itemBean.getZgwt()));
                        // A null or empty picture list hides the grid; otherwise a new
                        // PictrueUtils is built on every bind, sized to the screen width minus the
                        // 24dp margin resource, with 4 passed as given.
                        if (itemBean.getWttp() != null && itemBean.getWttp().size() > 0) {
                            viewHolder.zgtp_rv.setVisibility(View.VISIBLE);
                            PictrueUtils pictrueUtils = new PictrueUtils(mContext, viewHolder.zgtp_rv, pictrueOnListener);
                            pictrueUtils.initView(false, MyUtils.getWidthPixels((Activity) mContext) - mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_24dp), 4, itemBean.getWttp());
                        } else {
                            viewHolder.zgtp_rv.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder.zgfs_etv.setLeftText("检查状态：");
                        viewHolder.zgfs_etv.setRightText("合格");
                        viewHolder.zgqx_etv.setVisibility(View.GONE);
                        viewHolder.zgwt_etv.setVisibility(View.GONE);
                        viewHolder.zgtp_rv.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflated without a parent, so the root gets no layout params from the list;
                // setting them here makes each row fill the width and wrap its height.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxyjcjldesc_item, null);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(layoutParams);
                return new ItemViewHolder(view);
            }

            // Passes the adapter's click and long-click listeners to MyViewHolder so that row taps
            // reach them.
            class ItemViewHolder extends MyViewHolder {
                TextView jcxmwt_tv;
                ExpandTvTv zgfs_etv, zgqx_etv, zgwt_etv;
                RecyclerView zgtp_rv;

                public ItemViewHolder(View view) {
                    super(view, mListener, mLongClickListener);
                    jcxmwt_tv = (TextView) view.findViewById(R.id.jcxmwt_tv);
                    zgfs_etv = (ExpandTvTv) view.findViewById(R.id.zgfs_etv);
                    zgqx_etv = (ExpandTvTv) view.findViewById(R.id.zgqx_etv);
                    zgwt_etv = (ExpandTvTv) view.findViewById(R.id.zgwt_etv);
                    zgtp_rv = (RecyclerView) view.findViewById(R.id.zgtp_rv);
                }
            }
        };
    }

    /**
     * A picture tap opens PreviewPicActivity with only the tapped POSITION; addPicture does
     * nothing.
     */
    PictrueUtils.PictrueOnListener pictrueOnListener = new PictrueUtils.PictrueOnListener() {
        @Override
        public void clickPicture(int position) {
            Intent intent = new Intent(mContext, PreviewPicActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("POSITION", position);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        @Override
        public void addPicture() {

        }
    };

    @Override
    protected void pageRestart() {
        super.pageRestart();
    }

    private void printRcjc() {
        RcjcDescPrintBean itemBean = new RcjcDescPrintBean();
        // The heading, person and time come from mBean, and the rows are the adapter's current
        // list, so printing before loading ends prints only the rows loaded so far.
        itemBean.setBt(mBean.getSjbw());
        itemBean.setJcr(mBean.getJcr());
        itemBean.setJcsj(mBean.getJcsj());
        itemBean.setZgwt(mAdapter.getList());
        mPrintUtils.setmBean(itemBean);
        // The window's decor view goes to PrintUtils before the search, which starts the print
        // path.
        mPrintUtils.setView(getWindow().getDecorView());
        mPrintUtils.searchBlueToothDevice();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1: OK starts the device search again; cancel shows a toast asking the user
        // to turn Bluetooth on. Other codes are left to super.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            mPrintUtils.searchBlueToothDevice();
        } else if (requestCode == 1 && resultCode == RESULT_CANCELED) {
            Toast.makeText("请开启蓝牙后再进行打印").show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super runs first, then the print service started in initView is stopped.
        mPrintUtils.stopService();
    }

    /**
     * 获取位置权限
     */
    public void readFineLocation() {
        // Code 5 must match the case in onPermissionGranted, or a grant would not start printing.
        PermissionUtils.requestPermission(this, 5, mPermissionGrant);
    }

    /**
     * 权限回调
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            // Only code 5 prints; other granted codes are ignored.
            switch (requestCode) {
                case 5:
                    printRcjc();
                    break;
            }
        }

        @Override
        public void onPermissionNoGranted(int requestCode) {
            // Any refusal shows the same toast, whatever the request code.
            Toast.makeText("您拒绝了位置权限的获取，无法进行打印，请允许后再进行次操作!").show();
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the system result to PermissionUtils with the same callback object, so grants
        // and refusals reach mPermissionGrant above.
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, mPermissionGrant);
    }
}
