/*
 * Shows the rows of one task, given by the "ID" extra, in pages of ten, and starts the check of an
 * item either by scanning a code or by tapping a row. initView reads the title and task id from
 * the launching intent and sets up the title-bar scan button. getData sends the task id, the page
 * number and the search keyword, and NetWorkSuccess appends each returned row to the adapter. A
 * scanned or tapped item opens ZcqcSmxqActivity under request code 3, and an OK result from that
 * screen restarts the list.
 */
package com.green.weclass.mvc.teacher.activity.home.zcgl.zcqc;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseBean;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ZcglZcdjBean;
import com.green.weclass.mvc.teacher.bean.ZcglZcdjBeanResult;
import com.green.weclass.other.utils.PermissionUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.ArrayList;
import java.util.List;

public class ZcqcZclbActivity extends BaseRecyclerViewActivity {

    /**
     * Backing list handed to the adapter when getAdapter creates it; rows are added through
     * mAdapter.insert, not to this list directly.
     */
    private List<ZcglZcdjBean> beans = new ArrayList<>();

    /**
     * Task id from the "ID" extra; sent as "rwid" on every page request and passed on as "RWID" to
     * the detail screen.
     */
    private String id;

    /**
     * Request code 4 is the one the scan button uses: a grant opens the scanner, a denial only
     * shows a toast, and any other code is ignored.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 4:
                    openSys();
                    break;
            }
        }

        @Override
        public void onPermissionNoGranted(int requestCode) {
            switch (requestCode) {
                case 4:
                    Toast.makeText("您禁止了打开相机的权限，无法打开扫描").show();
                    break;
            }
        }
    };

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object bean) {
        super.NetWorkSuccess(bean);
        // The cast holds because getData names ZcglZcdjBeanResult as the class to build from the
        // response.
        ZcglZcdjBeanResult zcglZcdjBeanResult = (ZcglZcdjBeanResult) bean;
        if (zcglZcdjBeanResult.isSuccess()) {
            List datas = zcglZcdjBeanResult.getRows();

            int size = datas.size();
            for (int i = 0; i < size; i++) {
                // Each row goes in before the last adapter slot, so that slot stays at the end;
                // for example, with a count of 1 and three rows, they land at 0, 1 and 2 and the
                // count becomes 4.
                mAdapter.insert((BaseBean) datas.get(i), mAdapter.getItemCount()-1);
            }
            // A count of 1 means only the last slot exists, so no page has returned a row yet.
            if (mAdapter.getItemCount() == 1) {

                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                rv_result_tv.setVisibility(View.GONE);
                // Fewer than the ten rows asked for means this was the final page (footer 2); a
                // full page leaves more to load (footer 0).
                if (datas.size() < 10) {
                    mAdapter.setendFooter(2);
                } else {
                    mAdapter.setendFooter(0);
                }
            }
        } else {
            // On a failed result the loading view is hidden here, and the list is marked as empty
            // with footer 3.
            hideLoading();

            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));

            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setTextView(getIntent().getStringExtra("TITLE"));
        id = getIntent().getStringExtra("ID");
        titlebarTextRight.setVisibility(View.VISIBLE);
        titlebarTextRight.setText("清查");
        titlebarTextRight.setTextSize(14);

        Drawable drawable = getResources().getDrawable(R.drawable.icon_sys);
        // The icon is drawn at half its minimum size above the button text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth() / 2, drawable.getMinimumHeight() / 2);
        titlebarTextRight.setCompoundDrawables(null, drawable, null, null);
        titlebarTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runtime permission requests apply only from API 23; older versions open the
                // scanner directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    PermissionUtils.requestPermission(ZcqcZclbActivity.this, 4, mPermissionGrant);
                } else {
                    openSys();

                }
            }
        });

        isRefresh = false;
    }

    @Override
    protected void initData() {

        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps on an empty list and on the last slot are ignored, so only real data rows
                // are cast to ZcglZcdjBean.
                if (mAdapter.getItemCount() > 1 && position < mAdapter.getItemCount() - 1) {
                    ZcglZcdjBean zcglZcdjBean = (ZcglZcdjBean) mAdapter.getItem(position);
                    // TYPE 1 marks an entry by tap, while scanning sends TYPE 0; request code 3
                    // makes an OK result reload the list.
                    startActivityForResult(new Intent(mContext, ZcqcSmxqActivity.class)
                            .putExtra("ID", zcglZcdjBean.getZcbh())
                            .putExtra("RWID", id)
                            .putExtra("TYPE", 1), 3);

                }
            }
        });
    }

    @Override
    protected void getData() {
        // When isGetData() is false, no request is sent and the page counter is not advanced.
        if (!isGetData()) {
            return;
        }
        // The counter is raised before the request is built, so the page sent is the value after
        // the increment.
        pageNum++;
        pageSize++;

        params.put("m", "TZcZcqc/interfacerwidByzclb?");
        params.put("interfaceType", "zcgl");
        params.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token", ""));
        params.put("page", "" + pageNum);
        // The page size is fixed at 10, and NetWorkSuccess relies on that value in its check for a
        // short page.
        params.put("rows", "10");
        params.put("rwid", id);
        // 搜索关键字
        params.put("keyWord", search_edit.getText().toString());


        // The result class is named as a string, and the handler's bean is passed on to
        // NetWorkSuccess or NetWorkFail.
        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.teacher.bean.ZcglZcdjBeanResult");

    }


    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new ZcqcZclbAdapter(this, beans, mContext);
    }


    @Override
    protected void pageRestart() {
        super.pageRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the scanner started by openSys.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null) {
                String codedContent = data.getStringExtra("codedContent");
                try {
                    // Only content containing "ZC" is accepted; a null codedContent throws here
                    // and is caught below, showing the same toast.
                    if (codedContent.contains("ZC")) {
                        startActivityForResult(new Intent(mContext, ZcqcSmxqActivity.class)
                                .putExtra("ID", codedContent)
                                .putExtra("RWID", id)
                                .putExtra("TYPE", 0), 3);

                    } else {
                        Toast.makeText("请扫描正确的条形码清查").show();
                    }
                } catch (Exception e) {
                    Toast.makeText("请扫描正确的条形码清查").show();
                }

            }
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            // The detail screen returned OK, so the list is reloaded from the start to show the
            // new status.
            pageRestart();
        }
    }

    /**
     * Opens the scanner with the bottom bar and flashlight shown and album picking turned off; the
     * result comes back under request code 1.
     */
    private void openSys() {
        Intent intent = new Intent(this, CaptureActivity.class);
        ZxingConfig config = new ZxingConfig();
        config.setShowbottomLayout(true);
        config.setShowFlashLight(true);
        config.setShowAlbum(false);
        intent.putExtra("zxingConfig", config);
        intent.putExtra("zxingTitle", "资产清查");
        intent.putExtra("zxingTip", "注：仅相关人员可清查相应资产！");
        startActivityForResult(intent, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // PermissionUtils turns the system's answer into a call on mPermissionGrant.
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, mPermissionGrant);
    }
}
