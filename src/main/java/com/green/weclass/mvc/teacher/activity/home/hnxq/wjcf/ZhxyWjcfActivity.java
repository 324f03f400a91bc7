/*
 * Shows a paged list of disciplinary records with a title-bar add button, a tap-to-view row action
 * and a swipe-to-delete option. getData clears and refills the shared params for each page of 10,
 * and NetWorkSuccess appends the returned rows ahead of the footer and picks the footer state.
 * deleteData sends its own request and reloads through deleteDataHandler on success. Only rows the
 * adapter marks as pending show the swipe background and arrow. The touch listener is built in
 * initView and attached only between onResume and onPause.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.wjcf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult;
import com.green.weclass.mvc.teacher.bean.ZhxyWjcfBean;
import com.green.weclass.mvc.teacher.bean.ZhxyWjcfBeanResult;
import com.green.weclass.other.enhanced.RecyclerTouchListener;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * des:违纪处分
 */

public class ZhxyWjcfActivity extends BaseRecyclerViewActivity {

    private List<ZhxyWjcfBean> beans = new ArrayList<>();
    private RecyclerTouchListener onTouchListener;

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object obj) {
        super.NetWorkSuccess(obj);
        ZhxyWjcfBeanResult resultObj = (ZhxyWjcfBeanResult) obj;
        // Rows are inserted at count - 1 so the footer stays last; a count of 1 afterwards means
        // the reply had no rows.
        if (resultObj.isSuccess()) {
            List<ZhxyWjcfBean> list = resultObj.getRows();
            for (int i = 0, listSize = list.size(); i < listSize; i++) {
                mAdapter.insert(list.get(i), mAdapter.getItemCount() - 1);
            }
//没有数据时
            if (mAdapter.getItemCount() == 1) {
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                rv_result_tv.setVisibility(View.GONE);
                // Matches the rows value of 10 in getData: a page with fewer rows gets footer
                // state 2, a full page gets state 0.
                if (list.size() < 10) {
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
        super.initView();
        setTextView(getString(R.string.wjcf));
        titlebarTextRight.setVisibility(View.VISIBLE);
        titlebarTextRight.setText(getString(R.string.add));
        titlebarTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1; onActivityResult reloads only when this screen returns
                // RESULT_OK.
                startActivityForResult(new Intent(ZhxyWjcfActivity.this, ZhxyWjcfEditActivity.class), 1);
            }
        });
        // Built during initView so it exists before onResume attaches it.
        onTouchListener = new RecyclerTouchListener((Activity) mContext, rv_result_list);
        onTouchListener.setSwipeOptionViews(R.id.right_tv)
                .setViewsToFade(R.id.arrows_iv)
                .setSwipeable(R.id.rowFG, R.id.rowBG, new RecyclerTouchListener.OnSwipeOptionsClickListener() {
                    @Override
                    public void onSwipeOptionClicked(int viewID, final int position) {
                        if (viewID == R.id.right_tv) {
                            // Only right_tv is registered as a swipe option, so this branch is the
                            // only action.
                            deleteData(mAdapter.getItem(position).getId());
                        }
                    }
                })
                .setClickable(new RecyclerTouchListener.OnRowClickListener() {
                    @Override
                    public void onRowClicked(int position) {
                        //不跳转的情况：1.adapter不大于1，2.点击的是footer
                        if (mAdapter.getItemCount() <= 1 || position >= mAdapter.getItemCount() - 1) {

                        } else {
                            // Started without a result, so returning from the detail view does not
                            // reload the list.
                            startActivity(new Intent(ZhxyWjcfActivity.this, ZhxyWjcfEditActivity.class).putExtra("BEAN", mAdapter.getItem(position)));
                        }
                    }

                    @Override
                    public void onIndependentViewClicked(int independentViewID, int position) {
                            // Runs for any independent view, but arrows_iv is the only one
                            // registered.
                            onTouchListener.openSwipeOptions(position);
                    }
                })
                .setIndependentViews(R.id.arrows_iv)
                .setUnClickableRows(R.id.arrows_iv);
    }

    Handler deleteDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoading();
            // Any what other than 1 is a failed request; what 1 with no object is a server error;
            // otherwise the server's message is shown and a success reloads the list.
            if (msg.what != 1) {
                Toast.makeText(getString(R.string.submitdata_error)).show();
            } else if (msg.obj != null) {
                ZhxySaveDataBeanResult result = (ZhxySaveDataBeanResult) msg.obj;
                if (result.isSuccess()) {
                    Toast.makeText(result.getMsg()).show();
                    pageRestart();
                } else {
                    Toast.makeText(result.getMsg()).show();
                }
            } else {
                Toast.makeText(getString(R.string.server_error)).show();
            }
        }
    };

    private void deleteData(String id) {
        displayLoading();
        // A local map keeps the delete keys out of the shared params that getData reuses.
        HashMap<String, String> params = new HashMap<>();
        params.put("m", "TWjcfSb/interfaceDelSbxx?");
        params.put("interfaceType", "glxg");
        params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
        params.put("id", id);
        UIHelper.getBeanList(params, deleteDataHandler, "com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult");
    }

    @Override
    protected void getData() {
        if (!isGetData()) {
            return;
        }
        // The page number is raised before the request, so the first call asks for the page after
        // the starting value.
        pageNum++;
        pageSize++;
        // Clears the shared map so no keys from an earlier request carry over.
        params.clear();
        params.put("m", "TWjcfSb/interfaceGetWjcfsbList?");
        params.put("interfaceType", "glxg");
        params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
        params.put("keyWord", search_edit.getText().toString());
        params.put("page", pageNum + "");
        params.put("rows", "10");
        UIHelper.getBeanListPost(params, handler, "com.green.weclass.mvc.teacher.bean.ZhxyWjcfBeanResult");
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new ZhxyWjcfAdapter(this, beans, mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the removal in onPause so each resume attaches one copy of the listener.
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
        //防止消息发送后就不管了有内存泄漏
        deleteDataHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void pageRestart() {
        super.pageRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the started screen reports RESULT_OK, so a cancelled add leaves the
        // list as it is.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            pageRestart();
        }
    }
}
