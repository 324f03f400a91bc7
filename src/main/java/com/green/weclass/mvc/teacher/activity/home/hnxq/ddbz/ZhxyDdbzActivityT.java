/*
 * Shows a paged list of records fetched from the glxg interface and lets the user add, edit, view,
 * delete or review them. getData requests pages of ten rows, and NetWorkSuccess appends each page
 * ahead of the adapter's trailing item, stores the returned type and sets the footer state. Swipe
 * options on a row lead to the edit screen, the review screen or the delete chain; the delete
 * chain removes any attachment through removeXgFilehandler, then deleteData sends the request and
 * deleteDataHandler reloads the list on success. Every child screen is started with request code
 * 1, and onActivityResult reloads the list when one returns RESULT_OK.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.ddbz;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.ddbz.ZhxyDdbzEditActivity;
import com.green.weclass.mvc.student.bean.ZhxyDdbzBean;
import com.green.weclass.mvc.student.bean.ZhxyDdbzBeanResult;
import com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult;
import com.green.weclass.other.enhanced.RecyclerTouchListener;
import com.green.weclass.other.utils.FileSelectUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class ZhxyDdbzActivityT extends BaseRecyclerViewActivity {
    /**
     * Backing rows handed to the adapter in getAdapter; NetWorkSuccess fills them through
     * mAdapter.insert.
     */
    private List<ZhxyDdbzBean> beans = new ArrayList<>();
    /**
     * Created in initData and attached to the list only between onResume and onPause.
     */
    private RecyclerTouchListener onTouchListener;
    /**
     * Overwritten by each successful page load and read by the adapter when it binds a row, so
     * rows bound after a load use the newest value.
     */
    String type = "3";//服务端返回的类型，"2" 时显示批阅选项

    /**
     * 刷新activity
     */
    @Override
    protected void pageRestart() {
        super.pageRestart();
    }

    /**
     * Row chosen for deletion, kept in a field because attachment removal and the delete request
     * finish in handler callbacks after onSwipeOptionClicked has returned.
     */
    private ZhxyDdbzBean delZhxyDdbzBean;
    /**
     * 刪除附件
     */
    Handler removeXgFilehandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The loading view is hidden here, and deleteData shows it again in either branch.
            hideLoading();
            switch (msg.what) {
                case 1:
                    deleteData();
                    break;
                default:
                    //如果删除失敗 还是刪除數據
                    deleteData();
                    break;
            }
        }
    };

    /**
     * 刪除數據
     */
    private void deleteData() {
        displayLoading();
        // params is shared with getData, so it is cleared first to drop pageNo, pageCount,
        // username and any type left from the list request.
        params.clear();
        params.put("m", "TDdbzPdxx/interfaceDelDdbzById?");
        params.put("interfaceType", "glxg");
        params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
        // Reads the row stored by the swipe handler, so that field must be set before this runs.
        params.put("id", delZhxyDdbzBean.getId());

        UIHelper.getBeanList(params, deleteDataHandler, "com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult");
    }

    Handler deleteDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        ZhxySaveDataBeanResult mZhxySaveDataBeanResult = (ZhxySaveDataBeanResult) msg.obj;
                        if (mZhxySaveDataBeanResult.isSuccess()) {
                            Toast.makeText(mZhxySaveDataBeanResult.getMsg()).show();
                            // The loading view is not hidden in this branch; pageRestart reloads
                            // the list so the deleted row disappears.
                            pageRestart();
                        } else {
                            hideLoading();
                            Toast.makeText(mZhxySaveDataBeanResult.getMsg()).show();
                        }
                    } else {
                        hideLoading();
                        Toast.makeText(getString(R.string.server_error)).show();
                    }
                    break;
                default:
                    hideLoading();
                    Toast.makeText(getString(R.string.submitdata_error)).show();
            }
        }
    };

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object mBaseBean) {
        super.NetWorkSuccess(mBaseBean);
        ZhxyDdbzBeanResult list = (ZhxyDdbzBeanResult) mBaseBean;
        if (list.isSuccess()) {
            type = list.getType();
            List<ZhxyDdbzBean> lists = list.getRows();
            for (int i = 0, size = lists.size(); i < size; i++) {
                // Each row goes in at getItemCount() - 1, ahead of the adapter's last item, so
                // that item stays at the end; with a count of 1 and ten rows arriving, they land
                // at positions 0 through 9.
                mAdapter.insert(lists.get(i), mAdapter.getItemCount() - 1);
            }
            // A count of 1 means only the trailing item is present and no rows came back, so
            // rv_result_tv is shown and footer state 3 is set.
            if (mAdapter.getItemCount() == 1) {
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);

            } else {
                rv_result_tv.setVisibility(View.GONE);
                //判断是否已经加载完毕
                if (pageNum * 10 >= list.getTotal()) {
                    // Example: pageNum 2 and total 15 give 20 >= 15, so state 2; with total 25 the
                    // state stays 0 and another page can be requested.
                    mAdapter.setendFooter(2);
                } else {
                    mAdapter.setendFooter(0);
                }
            }
        } else {
            hideLoading();
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        }
    }

    @Override
    protected void initView() {
        isHidenSearch = true;
        super.initView();
        setTextView(getString(R.string.hn_ddbz));
        // The add button appears only when getDllx() returns "1"; it opens the edit screen with
        // TYPE "0".
        if ("1".equals(Preferences.getDllx())) {
            titlebarTextRight.setVisibility(View.VISIBLE);
            titlebarTextRight.setText(getString(R.string.add));
            titlebarTextRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(ZhxyDdbzActivityT.this, ZhxyDdbzEditActivity.class).putExtra("TITLE", getString(R.string.hn_ddbz_add)).putExtra("TYPE", "0"), 1);
                }
            });
        }
    }

    @Override
    protected void initData() {
        // The three swipe views are edit (left_tv, TYPE "1"), delete (center_tv) and review
        // (right_tv); the adapter decides which are visible per row.
        onTouchListener = new RecyclerTouchListener((Activity) mContext, rv_result_list);
        onTouchListener.setSwipeOptionViews(R.id.left_tv, R.id.center_tv, R.id.right_tv).setViewsToFade(R.id.arrows_iv)
                .setSwipeable(R.id.rowFG, R.id.rowBG, new RecyclerTouchListener.OnSwipeOptionsClickListener() {
                    @Override
                    public void onSwipeOptionClicked(int viewID, int position) {
                        final ZhxyDdbzBean mZhxyDdbzBean = (ZhxyDdbzBean) mAdapter.getItem(position);
                        if (viewID == R.id.left_tv) {
                            startActivityForResult(new Intent(ZhxyDdbzActivityT.this, ZhxyDdbzEditActivity.class).putExtra("TITLE", getString(R.string.hn_ddbz_edit)).putExtra("BEAN", mZhxyDdbzBean).putExtra("TYPE", "1"), 1);
                        } else if (viewID == R.id.center_tv) {
                            //刪除数据，有附件时先删除附件
                            delZhxyDdbzBean = mZhxyDdbzBean;
                            displayLoading();
                            // When getFjmc() is non-empty the file at getFjurl() is removed first
                            // and removeXgFilehandler continues to deleteData; otherwise the
                            // delete request goes out at once.
                            if (delZhxyDdbzBean != null && !TextUtils.isEmpty(delZhxyDdbzBean
                                    .getFjmc())) {
                                FileSelectUtils.removeXgFile(mContext, delZhxyDdbzBean.getId(),
                                        delZhxyDdbzBean.getFjurl(), "ddbz", removeXgFilehandler);
                            } else {
                                deleteData();
                            }


                        } else if (viewID == R.id.right_tv) {
                            // The review screen gets the record id and its current getSpyj() text,
                            // which it shows in its text box.
                            startActivityForResult(new Intent(ZhxyDdbzActivityT.this, ZhxyDdbzShActivity.class).putExtra("TITLE", getString(R.string.hn_shyj)).putExtra("ID", mZhxyDdbzBean.getId()).putExtra("STRING", mZhxyDdbzBean.getSpyj()), 1);
                        }
                    }
                }).setClickable(new RecyclerTouchListener.OnRowClickListener() {
            @Override
            public void onRowClicked(int position) {
                // Skips the trailing item: with rows at positions 0 to n-1 and a count of n+1,
                // only positions below n open the detail view with TYPE "2", and a count of 1
                // opens nothing.
                if (mAdapter.getItemCount() > 1 && position < mAdapter.getItemCount() - 1) {
                    startActivityForResult(new Intent(ZhxyDdbzActivityT.this, ZhxyDdbzEditActivity.class).putExtra("TITLE", getString(R.string.hn_ddbz_desc)).putExtra("BEAN", mAdapter.getItem(position)).putExtra("TYPE", "2"), 1);
                }
            }

            @Override
            public void onIndependentViewClicked(int independentViewID, int position) {
                // Tapping the arrow opens the swipe options for that row.
                if (independentViewID == R.id.arrows_iv) {
                    onTouchListener.openSwipeOptions(position);
                }
            }
        }).setIndependentViews(R.id.arrows_iv, R.id.zt_btn).setUnClickableRows(R.id.arrows_iv, R.id.zt_btn);
    }


    @Override
    protected void getData() {
        // When isGetData() returns false nothing is sent and pageNum is not advanced.
        if (!isGetData()) return;

        // pageNum is advanced before it is sent, so it names the page being requested, which
        // NetWorkSuccess compares with getTotal().
        pageNum++;
        pageSize++;
        params.put("m", "TDdbzPdxx/interfaceGetSqList?");
        params.put("interfaceType", "glxg");
        params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
        params.put("pageNo", pageNum + "");
        // A page size of 10 matches the pageNum * 10 check in NetWorkSuccess.
        params.put("pageCount", "10");
        params.put("username", Preferences.getZhxyXgh(mContext));
        // type "1" is added only in the same case that shows the add button.
        if ("1".equals(Preferences.getDllx())) {
            params.put("type", "1");
        }
        UIHelper.getBeanListPost(params, handler, "com.green.weclass.mvc.student.bean.ZhxyDdbzBeanResult");
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new ZhxyDdbzAdapter(this, beans, mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the removal in onPause, so swipe handling is active only while the screen is
        // in the foreground.
        rv_result_list.addOnItemTouchListener(onTouchListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        rv_result_list.removeOnItemTouchListener(onTouchListener);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending delete replies so they do not run against a destroyed activity.
        deleteDataHandler.removeCallbacksAndMessages(null);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The add, edit, detail and review screens all use request code 1, so any of them
        // returning RESULT_OK reloads the list.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            pageRestart();
        }
    }
}
