/*
 * Shows a paged list of the user's repair work orders and lets them create, edit, delete or rate
 * an order, or open its details. getData fills the shared params map and posts it. The result
 * comes back in NetWorkSuccess, which inserts the rows ahead of the adapter's last item and sets
 * the footer state. Swipe and click handling comes from a RecyclerTouchListener built in initData
 * and attached only while the screen is resumed. Every screen opened here uses request code 1, so
 * a RESULT_OK return, like a successful delete, calls pageRestart.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.znbx;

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
import com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult;
import com.green.weclass.mvc.teacher.bean.ZhxyZnbxBean;
import com.green.weclass.mvc.teacher.bean.ZhxyZnbxBeanResult;
import com.green.weclass.other.enhanced.RecyclerTouchListener;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能报修列表
 */
public class ZhxyZnbxActivity extends BaseRecyclerViewActivity {
    /**
     * Built in initData and added to the list in onResume and removed in onPause, so onResume
     * depends on initData having set it.
     */
    private RecyclerTouchListener onTouchListener;
    /**
     * Backing list handed to the adapter in getAdapter; rows are added through mAdapter.insert
     * rather than directly here.
     */
    private List<ZhxyZnbxBean> beans = new ArrayList<>();

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object o) {
        super.NetWorkSuccess(o);
        // The cast relies on the handler parsing into ZhxyZnbxBeanResult, the class name that
        // getData passes.
        ZhxyZnbxBeanResult result = (ZhxyZnbxBeanResult) o;
        if(result.isSuccess()) {
            List rows = result.getRows();
            int size = rows.size();
            for (int i = 0; i < size; i++) {
                // Each row goes in at getItemCount() - 1, just before the last adapter item, so
                // that item stays at the end and the rows keep server order. With 3 rows plus that
                // item (count 4), the next row lands at position 3.
                mAdapter.insert((BaseBean) rows.get(i), mAdapter.getItemCount() - 1);
            }
            // A count of 1 after inserting means no rows are present, so the empty-state text is
            // shown with footer state 3.
            if (mAdapter.getItemCount() == 1) {
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                rv_result_tv.setVisibility(View.GONE);
                // Fewer rows than the requested page size of 10 marks the last page: 7 rows gives
                // footer state 2, while a full 10 gives state 0.
                if (rows.size() < 10) {
                    mAdapter.setendFooter(2);
                } else {
                    mAdapter.setendFooter(0);
                }
            }
        } else {
            // A failed result is shown like an empty list, with the empty-state text and footer
            // state 3; the error is only logged.
            hideLoading();
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setTextView(getString(R.string.wdbxd));
        titlebarTextRight.setVisibility(View.VISIBLE);
        titlebarTextRight.setText(getString(R.string.bx));
        titlebarTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title-bar action opens the edit screen with TYPE "0" and no BEAN extra. The
                // swipe edit below passes the row's bean with TYPE "1" instead.
                startActivityForResult(new Intent(ZhxyZnbxActivity.this, ZhxyZnbxEditActivity.class).putExtra("TITLE",getString(R.string.wsbx)).putExtra("TYPE","0"),1);
            }
        });

        isRefresh = false;
    }

    @Override
    protected void initData() {
        // The cast requires mContext to be an Activity.
        onTouchListener = new RecyclerTouchListener((Activity) mContext, rv_result_list);
        // Rows swipe between rowFG and rowBG to reveal left_tv and right_tv. arrows_iv and zt_btn
        // are independent views and are excluded from row clicks, so tapping them does not also
        // open the detail screen.
        onTouchListener
                .setSwipeOptionViews(R.id.left_tv, R.id.right_tv)
                .setViewsToFade(R.id.arrows_iv)
                .setSwipeable(R.id.rowFG, R.id.rowBG, new RecyclerTouchListener.OnSwipeOptionsClickListener() {
                    @Override
                    public void onSwipeOptionClicked(int viewID, int position) {
                        // left_tv edits the swiped row; right_tv deletes it by id at once, with no
                        // confirmation step.
                        if (viewID == R.id.left_tv) {
                            startActivityForResult(new Intent(ZhxyZnbxActivity.this, ZhxyZnbxEditActivity.class).putExtra("TITLE",getString(R.string.wsbx)).putExtra("BEAN",mAdapter.getItem(position)).putExtra("TYPE","1"),1);
                        } else if (viewID == R.id.right_tv) {
                            deleteData(mAdapter.getItem(position).getId());
                        }
                    }
                })
                .setClickable(new RecyclerTouchListener.OnRowClickListener() {

                    @Override
                    public void onRowClicked(int position) {
                        // Ignores taps when only one item exists and taps on the last position,
                        // since only the positions before the last item hold rows.
                        if(mAdapter.getItemCount()>1 && position < mAdapter.getItemCount()-1)
                        startActivityForResult(new Intent(ZhxyZnbxActivity.this, ZhxyZnbxDescActivity.class).putExtra("TYPE","2").putExtra("ID",mAdapter.getItem(position).getId()),1);
                    }

                    @Override
                    public void onIndependentViewClicked(int independentViewID, int position) {
                        if (independentViewID == R.id.arrows_iv) {
                            // Tapping the arrow opens the same options that a swipe reveals.
                            onTouchListener.openSwipeOptions(position);
                        } else if (independentViewID == R.id.zt_btn) {
                            // Opens the rating screen for the row's id; the adapter shows zt_btn
                            // only for status code "5".
                            startActivityForResult(new Intent(ZhxyZnbxActivity.this, ZhxyZnbxPJActivity.class).putExtra("TITLE",mContext.getString(R.string.wxfwpj)).putExtra("ID",mAdapter.getItem(position).getId()),1);
                        }
                    }

                })
                .setIndependentViews(R.id.arrows_iv, R.id.zt_btn)
                .setUnClickableRows(R.id.arrows_iv, R.id.zt_btn);
    }

    @Override
    protected void getData() {
        // When isGetData refuses, pageNum is not advanced and no request goes out.
        if (!isGetData()) return;
        // pageNum is incremented before it is sent, so the request asks for one page past its
        // value at call time.
        pageNum ++;
        pageSize ++;
        // "m" names the server method. The three empty filter keys are still sent, and gjz carries
        // the search box text.
        params.put("m", "workOrderProcessing/interfaceMyGdList?");
        params.put("interfaceType", "hq");
        params.put("token",Preferences.getSharedPreferences(mContext,"hn_login_token",""));
        params.put("bxxm","");
        params.put("bxsj","");
        params.put("lczt","");
        params.put("gjz",search_edit.getText().toString());
        params.put("page", pageNum + "");
        params.put("rows", "10");
        UIHelper.getBeanListPost(params,handler,"com.green.weclass.mvc.teacher.bean.ZhxyZnbxBeanResult");
    }

    private void deleteData(String id) {
        // Sets the "wsbx_sfbx" preference to true before the request, whether or not the delete
        // later succeeds.
        Preferences.setBoolSharedPreferences(mContext,"wsbx_sfbx",true);
        displayLoading();
        // params is shared with getData, so it is cleared first to keep list keys such as page and
        // gjz out of the delete request.
        params.clear();
        params.put("m", "workOrderProcessing/interfaceDeleteGD?");
        params.put("interfaceType", "hq");
        params.put("token",Preferences.getSharedPreferences(mContext,"hn_login_token",""));
        params.put("id",id);
        // Unlike getData, this uses getBeanList instead of getBeanListPost and reports to
        // deleteDataHandler instead of the base handler.
        UIHelper.getBeanList(params,deleteDataHandler,"com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult");
    }

    /**
     * Handles the delete result. what != 1 means the request failed, and a null obj gives the
     * server-error toast. Otherwise the server message is toasted, and the list is reloaded only
     * when the server reports success.
     */
    Handler deleteDataHandler = new Handler() {
        public void handleMessage(Message m) {
            hideLoading();
            if(m.what != 1){
                Toast.makeText(getString(R.string.submitdata_error)).show();
            } else{
                if(m.obj != null){
                    ZhxySaveDataBeanResult result = (ZhxySaveDataBeanResult)m.obj;
                    if(result.isSuccess()){
                        Toast.makeText(result.getMsg()).show();
                        pageRestart();
                    } else{
                        Toast.makeText(result.getMsg()).show();
                    }
                } else{
                    Toast.makeText(getString(R.string.server_error)).show();
                }
            }
        }
    };

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new ZhxyZnbxAdapter(this,beans,mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Added here and removed in onPause, so swipe handling runs only while the screen is in
        // front and is not registered twice across repeated resumes.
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
        // Drops pending delete results so the handler does not touch views after the activity is
        // destroyed.
        deleteDataHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void pageRestart() {
        super.pageRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is shared by the edit, detail, rating and picture screens, so a RESULT_OK
        // from any of them reloads the list.
        switch (requestCode){
            case 1:
                if (resultCode == RESULT_OK) {
                    pageRestart();
                }
                break;
        }
    }
}
