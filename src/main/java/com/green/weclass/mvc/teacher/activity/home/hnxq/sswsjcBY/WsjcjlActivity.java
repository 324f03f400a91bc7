/*
 * Shows a paged list of hygiene inspection records fetched 10 rows at a time, with swipe actions
 * to edit or delete a row and a title-bar button that opens the edit screen. getData sends the
 * list request, and NetWorkSuccess receives the parsed reply, appends its rows ahead of the footer
 * and picks the footer state. A delete goes through deleteData, whose reply lands in
 * deleteDataHandler and reloads the list on success. Returning from any screen started with
 * request code 1 also reloads. The swipe touch listener is built in initData and is attached only
 * between onResume and onPause.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.sswsjcBY;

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
import com.green.weclass.mvc.teacher.bean.ZhxyWsjcBean;
import com.green.weclass.mvc.teacher.bean.ZhxyWsjcBeanResult;
import com.green.weclass.other.enhanced.RecyclerTouchListener;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * des:卫生检查记录
 */

public class WsjcjlActivity extends BaseRecyclerViewActivity {

    /**
     * Backing list handed to the adapter in getAdapter; rows reach it only through
     * mAdapter.insert.
     */
    private List<ZhxyWsjcBean> beans = new ArrayList<>();
    private RecyclerTouchListener onTouchListener;
    /**
     * Taken from every list reply and passed to the edit screen as the BOOLEAN extra; it stays
     * false until the first reply arrives.
     */
    private boolean isBzr;

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object obj) {
        super.NetWorkSuccess(obj);
        // The cast relies on getData naming ZhxyWsjcBeanResult as the class to parse the reply
        // into.
        ZhxyWsjcBeanResult resultObj = (ZhxyWsjcBeanResult) obj;
        // Read before the success check, so even a failed reply updates the flag.
        isBzr = resultObj.isBzr();
        if (resultObj.isSuccess()) {
            List<ZhxyWsjcBean> list = resultObj.getRows();
            for (int i = 0, listSize = list.size(); i < listSize; i++) {
                // Inserting at count - 1 keeps the footer last: with only the footer (count 1) the
                // first row goes to index 0, the next to index 1, and the footer ends up after the
                // last row.
                mAdapter.insert(list.get(i), mAdapter.getItemCount() - 1);
            }
//没有数据时
            if (mAdapter.getItemCount() == 1) {
                // A count of 1 after inserting means only the footer is left, so the empty-result
                // text is shown.
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                rv_result_tv.setVisibility(View.GONE);
                // The threshold matches the rows value of 10 sent in getData: a short page gets
                // footer state 2, a full page gets state 0.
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
        setTextView(getString(R.string.wsjc));
        titlebarTextRight.setVisibility(View.VISIBLE);
        titlebarTextRight.setText(getString(R.string.wsjc_jc));
        titlebarTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 makes onActivityResult reload the list when this screen returns.
                startActivityForResult(new Intent(WsjcjlActivity.this, WsjcEditActivity.class).putExtra("TITLE", getString(R.string.wsjc_edit)).putExtra("BOOLEAN", isBzr), 1);
            }
        });
        isRefresh = false;
    }

    @Override
    protected void initData() {
        // Must exist before onResume adds it to the RecyclerView.
        onTouchListener = new RecyclerTouchListener((Activity) mContext, rv_result_list);
        onTouchListener.setSwipeOptionViews(R.id.left_tv, R.id.right_tv)
                .setViewsToFade(R.id.arrows_iv)
                .setSwipeable(R.id.rowFG, R.id.rowBG, new RecyclerTouchListener.OnSwipeOptionsClickListener() {
                    @Override
                    public void onSwipeOptionClicked(int viewID, final int position) {
                        if (viewID == R.id.left_tv) {
                            // TYPE 1 opens the record for editing; it is started for a result so
                            // the list reloads on return.
                            startActivityForResult(new Intent(WsjcjlActivity.this, WsjcSsActivity.class).putExtra("TITLE", getString(R.string.wsjc_edit)).putExtra("BEAN", mAdapter.getItem(position)).putExtra("TYPE", 1), 1);
                        } else if (viewID == R.id.right_tv) {
                            ZhxyWsjcBean bean = (ZhxyWsjcBean) mAdapter.getItem(position);
                            // If the stored string holds both this record's check date and its
                            // room id, every occurrence of the room id text is removed and the
                            // date text is kept. For example, room id A101 is stripped from the
                            // stored string only when the date is there too. The delete request is
                            // sent either way.
                            String tempSsListStr = Preferences.getSharedPreferences(mContext, "xg_wsjc_ss", "");
                            if (tempSsListStr.contains(bean.getCheckDate()) && tempSsListStr.contains(bean.getRoomId())) {
                                tempSsListStr = tempSsListStr.replace(bean.getRoomId(), "");
                                Preferences.setSharedPreferences(mContext, "xg_wsjc_ss", tempSsListStr);
                            }
                            deleteData(bean.getId());
                        }
                    }
                })
                .setClickable(new RecyclerTouchListener.OnRowClickListener() {
                    @Override
                    public void onRowClicked(int position) {
                        //不跳转的情况：1.adapter不大于1，2.点击的是footer
                        if (mAdapter.getItemCount() <= 1 || position >= mAdapter.getItemCount() - 1) {

                        } else {
                            // TYPE 2 and plain startActivity, so coming back from this screen does
                            // not reload the list.
                            startActivity(new Intent(WsjcjlActivity.this, WsjcSsActivity.class).putExtra("BEAN", mAdapter.getItem(position)).putExtra("TITLE", getString(R.string.wsjc_edit)).putExtra("TYPE", 2));
                        }
                    }

                    @Override
                    public void onIndependentViewClicked(int independentViewID, int position) {
                        // Only the arrow opens the swipe options; a click on zt_btn, the other
                        // independent view, does nothing here.
                        if (independentViewID == R.id.arrows_iv) {
                            onTouchListener.openSwipeOptions(position);
                        }
                    }
                })
                .setIndependentViews(R.id.arrows_iv, R.id.zt_btn)
                .setUnClickableRows(R.id.arrows_iv, R.id.zt_btn);
    }

    @Override
    protected void getData() {
        // Skips the request when the base class reports no data should be fetched.
        if (!isGetData()) {
            return;
        }
        // The page number is raised before the request, so each call asks for the page after the
        // last one fetched.
        pageNum++;
        pageSize++;
        params.put("m", "hqApartment/interfaceInspecHygiene?");
        params.put("interfaceType", "glxg");
        params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
        params.put("gjz", search_edit.getText().toString());
        params.put("page", pageNum + "");
        params.put("rows", "10");
        UIHelper.getBeanListPost(params, handler, "com.green.weclass.mvc.teacher.bean.ZhxyWsjcBeanResult");
    }

    Handler deleteDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoading();
            // Any what other than 1 is a failed request; what 1 with no object is a server error;
            // otherwise the server's own message is shown.
            if (msg.what != 1) {
                Toast.makeText(getString(R.string.submitdata_error)).show();
            } else if (msg.obj != null) {
                ZhxySaveDataBeanResult result = (ZhxySaveDataBeanResult) msg.obj;
                if (result.isSuccess()) {
                    Toast.makeText(result.getMsg()).show();
                    // Reloads from the first page so the deleted row disappears.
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
        // Clears the shared params map so keys from the list request are not sent with the delete.
        params.clear();
        params.put("m", "hqApartment/interfaceDelHqAC?");
        params.put("interfaceType", "glxg");
        params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
        params.put("ids", id);
        UIHelper.getBeanList(params, deleteDataHandler, "com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult");
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new WsjcjlAdapter(this, beans, mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Added here and removed in onPause so that each resume attaches exactly one copy of the
        // listener.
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
        // Reloads for any result code, including a cancelled edit.
        if (requestCode == 1) {
            pageRestart();
        }
    }
}
