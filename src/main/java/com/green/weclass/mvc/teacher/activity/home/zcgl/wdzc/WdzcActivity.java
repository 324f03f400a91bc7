/*
 * Shows a paged, keyword-filtered list of asset records and opens a detail screen when a row is
 * tapped. getData requests the next page and names ZcglZcdjBeanResult as the type to parse.
 * NetWorkSuccess casts its argument to that type, inserts the rows ahead of the adapter's last
 * item and picks a footer state from the counts.
 */
package com.green.weclass.mvc.teacher.activity.home.zcgl.wdzc;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseBean;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ZcglZcdjBean;
import com.green.weclass.mvc.teacher.bean.ZcglZcdjBeanResult;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

public class WdzcActivity extends BaseRecyclerViewActivity {

    private List<ZcglZcdjBean> beans = new ArrayList<>();

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object obj) {
        super.NetWorkSuccess(obj);
        ZcglZcdjBeanResult result = (ZcglZcdjBeanResult) obj;
        if (result.isSuccess()) {
            List beans = result.getRows();
            int count = beans.size();
            for (int i = 0; i < count; i++) {
                // Inserting at getItemCount() - 1 keeps the last adapter item last; when only that
                // item is present (count 1) the first row lands at position 0 and the next at 1.
                mAdapter.insert((BaseBean) beans.get(i), mAdapter.getItemCount() - 1);
            }
            // The count spans every page loaded so far, so 1 means no row was ever loaded and the
            // empty-result text is shown.
            if (mAdapter.getItemCount() == 1) {
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                rv_result_tv.setVisibility(View.GONE);
                // A page shorter than the 10 rows requested in getData marks the end: 7 rows gives
                // footer state 2, while a full 10 gives state 0.
                if (beans.size() < 10) {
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
        setTextView("我的资产");
        isRefresh = false;
    }

    @Override
    protected void initData() {
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores taps on an empty list and on the last position, which holds no record.
                if (mAdapter.getItemCount() > 1 && position < mAdapter.getItemCount() - 1) {
                    Intent mIntent = new Intent();
                    mIntent.setClass(mContext, WdzcEditActivity.class);
                    mIntent.putExtra("ID", mAdapter.getItem(position).getId());
                    // TYPE "2" is neither "0" nor "1", so the detail screen loads the record with
                    // every field disabled.
                    mIntent.putExtra("TYPE", "2");
                    mIntent.putExtra("TITLE", "资产详情");
                    startActivity(mIntent);
                }
            }
        });
    }

    @Override
    protected void getData() {
        if (!isGetData()) {
            return;
        }
        // Advanced before sending, so each call asks for the page after the last one requested.
        pageNum++;
        pageSize++;
        params.put("m", "TZcJzdj/interfaceGetSqList?");
        params.put("interfaceType", "zcgl");
        params.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token", ""));
        params.put("page", "" + pageNum);
        params.put("rows", "10");
        params.put("keyWord", search_edit.getText().toString());
        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.teacher.bean.ZcglZcdjBeanResult");
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new WdzcAdapter(this, beans, mContext);
    }

    @Override
    protected void pageRestart() {
        super.pageRestart();
    }
}
