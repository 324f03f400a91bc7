/*
 * Lists ZhxyQjsqBean records page by page through BaseRecyclerViewActivity and lets each row be
 * viewed, edited, submitted or deleted. getData builds the list request, and NetWorkSuccess
 * receives the parsed ZhxyQjsqBeanResult, appends its rows and sets the footer state. Swipe
 * options on a row open ZhxyQjsqEditActivity or call deleteData or submitData, whose replies
 * arrive on dataHandler. A successful delete or submit, and an OK result from the edit screen,
 * each end in pageRestart so the list is reloaded. All requests share the params map, which
 * deleteData and submitData clear before filling in their own keys.
 */
package com.green.weclass.mvc.student.activity.home.zxfw.qjsq;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseBean;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.base.ZhxyEmptyDataBeanResult;
import com.green.weclass.mvc.student.bean.ZhxyQjsqBean;
import com.green.weclass.mvc.student.bean.ZhxyQjsqBeanResult;
import com.green.weclass.other.enhanced.RecyclerTouchListener;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class ZhxyQjsqActivity extends BaseRecyclerViewActivity {

    private List<ZhxyQjsqBean> beans = new ArrayList<>();
    private RecyclerTouchListener onTouchListener;

    /**
     * Handles replies to deleteData and submitData; built with the no-argument Handler
     * constructor, it runs on the looper of the thread that creates the activity.
     */
    Handler dataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Hidden first so that every exit path below, including the error toasts, ends the
            // loading view shown by displayLoading.
            hideLoading();

            // A what other than 1 is reported as a submit error; a null obj is reported as a
            // server error.
            if (msg.what != 1) {
                Toast.makeText(getString(R.string.submitdata_error)).show();
                return;
            }
            if (msg.obj == null) {
                Toast.makeText(getString(R.string.server_error)).show();
                return;
            }
            ZhxyEmptyDataBeanResult result = (ZhxyEmptyDataBeanResult) msg.obj;
            // Both outcomes show the server message, but only success reloads the list through
            // pageRestart.
            if (result.isSuccess()) {
                Toast.makeText(result.getMsg()).show();
                pageRestart();
            } else Toast.makeText(result.getMsg()).show();
        }
    };

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object object) {
        super.NetWorkSuccess(object);

        // The cast holds because getData names ZhxyQjsqBeanResult as the result class.
        ZhxyQjsqBeanResult result = (ZhxyQjsqBeanResult) object;

        if (result.isSuccess()) {
            List rows = result.getRows();
            int size = rows.size();
            // Each row is inserted at getItemCount() - 1, just before the last adapter item, so
            // that trailing item stays last; with 3 items already shown, a new row goes to index
            // 2.
            for (int i = 0; i < size; i++) {
                mAdapter.insert((BaseBean) rows.get(i), mAdapter.getItemCount() - 1);
            }

            // A count of 1 means only the trailing item is present, so the empty-result text is
            // shown.
            if (mAdapter.getItemCount() == 1) {
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                rv_result_tv.setVisibility(View.GONE);
                // A page shorter than the 10 rows requested in getData selects footer state 2, and
                // a full page selects 0; e.g. 7 rows gives 2.
                if (rows.size() < 10) {
                    mAdapter.setendFooter(2);
                } else {
                    mAdapter.setendFooter(0);
                }
            }

        } else {
            // A failed result shows the empty-result text and footer state 3, the same as an empty
            // list.
            hideLoading();
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        }
    }

    @Override
    protected void initView() {
        super.initView();

        setTextView(getString(R.string.wdqj));

        // The right title-bar action opens the edit screen with TYPE "0" under request code 1,
        // which onActivityResult watches.
        titlebarTextRight.setVisibility(View.VISIBLE);
        titlebarTextRight.setText(getString(R.string.add));
        titlebarTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(ZhxyQjsqActivity.this,
                                ZhxyQjsqEditActivity.class)
                                .putExtra("TITLE", getString(R.string.xzqjd))
                                .putExtra("TYPE", "0"),
                        1);
            }
        });
        isRefresh = false;
    }

    @Override
    protected void initData() {
        onTouchListener = new RecyclerTouchListener((Activity) mContext, rv_result_list);
        // ZhxyQjsqAdapter shows rowBG only for shzt "0", so only those rows expose the left,
        // center and right options.
        onTouchListener
                .setSwipeOptionViews(R.id.left_tv, R.id.center_tv, R.id.right_tv)
                .setViewsToFade(R.id.arrows_iv)
                .setSwipeable(R.id.rowFG, R.id.rowBG, new RecyclerTouchListener.OnSwipeOptionsClickListener() {
                    @Override
                    public void onSwipeOptionClicked(int viewID, int position) {
                        ZhxyQjsqBean bean = (ZhxyQjsqBean) mAdapter.getItem(position);
                        // left_tv edits under request code 1, right_tv deletes by id and shzt, and
                        // center_tv submits the whole bean.
                        if (viewID == R.id.left_tv) {
                            startActivityForResult(new Intent(ZhxyQjsqActivity.this, ZhxyQjsqEditActivity.class)
                                    .putExtra("TITLE", getString(R.string.wdqj))
                                    .putExtra("BEAN", bean)
                                    .putExtra("TYPE", "1"), 1);

                        } else if (viewID == R.id.right_tv) {
                            deleteData(bean.getId(), bean.getShzt());
                        } else if (viewID == R.id.center_tv) {
                            submitData(bean);
                        }
                    }
                })
                .setClickable(new RecyclerTouchListener.OnRowClickListener() {

                    @Override
                    public void onRowClicked(final int position) {
                        // The last adapter item is skipped, so only record rows open the detail
                        // screen; when only one item is present, nothing opens.
                        if (mAdapter.getItemCount() > 1 && position < mAdapter.getItemCount() - 1) {
                            startActivity(new Intent(ZhxyQjsqActivity.this, ZhxyQjsqDescActivity.class)
                                    .putExtra("TYPE", "2")      // 0-创建 1-编辑 2-查阅
                                    .putExtra("BEAN", mAdapter.getItem(position))
                                    .putExtra("ID", mAdapter.getItem(position).getId()));
                        }
                    }

                    @Override
                    public void onIndependentViewClicked(int independentViewID, int position) {

                    }
                });
    }


    /**
     * When isGetData() is false nothing is requested; otherwise pageNum is advanced before the
     * request is built, so the page sent is the incremented value.
     */
    @Override
    protected void getData() {

        if (!isGetData()) {
            return;
        } else {
            pageNum++;
            pageSize++;
        }

        // These keys are overwritten on each call; deleteData and submitData clear the map before
        // their own requests.
        params.put("m", "TQjSqxxGl/interfaceGetQjxxList?");
        params.put("interfaceType", "glxg");
        params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
        // The current search text goes into each request; an empty field sends an empty keyWord.
        params.put("keyWord", search_edit.getText().toString());
        params.put("page", pageNum + "");
        params.put("rows", "10");

        // The class name tells UIHelper which result type to build; this reply goes to the base
        // class handler, not dataHandler.
        UIHelper.getBeanListPost(params, handler,
                "com.green.weclass.mvc.student.bean.ZhxyQjsqBeanResult");
    }

    /**
     * Clearing params drops the paging and search keys left by getData, so only the delete fields
     * are sent; the reply goes to dataHandler.
     */
    private void deleteData(String id, String shzt) {
        displayLoading();
        params.clear();
        params.put("m", "TQjSqxxGl/interfaceDelSbxx?");
        params.put("interfaceType", "glxg");
        params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
        params.put("id", id);
        params.put("shzt", shzt);
        UIHelper.getBeanList(params, dataHandler, "com.green.weclass.mvc.base.ZhxyEmptyDataBeanResult");
    }

    /**
     * Sends the bean with opt "tj"; the bean fields pass through checkNull, so missing values go
     * out as empty strings.
     */
    private void submitData(final ZhxyQjsqBean bean) {
        displayLoading();
        params.clear();
        params.put("m", "TQjSqxxGl/interfaceQjsbSaveOrUpdate?");
        params.put("interfaceType", "glxg");
        params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
        params.put("id", bean.getId());
        params.put("opt", "tj");
        params.put("xsbh", checkNull(bean.getXh()));
        params.put("qjlx", checkNull(bean.getQjlx()));
        params.put("qjts", checkNull(bean.getQjts()));
        params.put("ksrq", checkNull(bean.getKsrq()));
        params.put("jsrq", checkNull(bean.getJsrq()));
        params.put("qjsy", checkNull(bean.getQjsy()));
        params.put("bz", checkNull(bean.getBz()));
        UIHelper.getBeanList(params, dataHandler, "com.green.weclass.mvc.base.ZhxyEmptyDataBeanResult");
    }

    /**
     * Maps both null and the literal text "null" to "", e.g. a bz of "null" is sent empty; any
     * other string is returned unchanged.
     */
    private String checkNull(String string) {
        if (string == null || "null".equals(string)) {
            return "";
        }
        return string;
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new ZhxyQjsqAdapter(this, beans, mContext);
    }

    /**
     * Registers the swipe listener built in initData, so initData must have run before the first
     * onResume.
     */
    @Override
    public void onResume() {
        super.onResume();
        rv_result_list.addOnItemTouchListener(onTouchListener);
    }

    /**
     * Removing on pause pairs with adding on resume, so the listener stays attached once however
     * often the activity resumes.
     */
    @Override
    public void onPause() {
        super.onPause();
        rv_result_list.removeOnItemTouchListener(onTouchListener);
    }

    /**
     * Drops messages already queued on dataHandler so they are not handled after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dataHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void pageRestart() {
        super.pageRestart();
    }

    /**
     * Request code 1 covers both the create and edit launches; only RESULT_OK triggers a reload,
     * so cancelling leaves the list as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == RESULT_OK) {
            pageRestart();
        }
    }
}
