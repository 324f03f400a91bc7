/*
 * Paged student picker. Each getData call advances pageNum and asks for 10 rows matching the
 * search keyword. NetWorkSuccess appends them, so pages build up in one list. A tap either opens
 * ZhxyCxglEditActivity (when the "TYPE" extra is "1") and closes this screen once that returns
 * RESULT_OK, or returns the tapped row as the "BEAN" result.
 */
package com.green.weclass.mvc.teacher.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.cxgl.ZhxyCxglEditActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ZhxySelectBean;
import com.green.weclass.mvc.teacher.bean.ZhxySelectBeanResult;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

public class ZhxySelectRyActivity extends BaseRecyclerViewActivity {

    private List<ZhxySelectBean> beans = new ArrayList<ZhxySelectBean>();

    /**
     * Overwritten in initView by the "TYPE" extra. If that extra is absent it becomes null, and
     * "1".equals(null) sends taps to the return-row branch.
     */
    private String type = "2";


    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object obj) {
        super.NetWorkSuccess(obj);
        // Unlike ZhxySelectActivity, rows are not cleared first, so each page is added after the
        // earlier ones.
        ZhxySelectBeanResult bean = (ZhxySelectBeanResult) obj;
        if (bean.isSuccess()) {
            List<ZhxySelectBean> listBaseBean = bean.getRows();

            int countNum = listBaseBean.size();
            for (int i = 0; i < countNum; i++) {
                mAdapter.insert(listBaseBean.get(i), mAdapter.getItemCount() - 1);
            }

            // A count of 1 after appending means no page has produced any row.
            if (mAdapter.getItemCount() == 1) {
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                rv_result_tv.setVisibility(View.GONE);
                // A page shorter than the requested 10 picks state 2. For 23 matches, pages hold
                // 10, 10 and 3 rows, so only the third sets 2.
                if (listBaseBean.size() < 10) {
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
    protected void initData() {
        search_edit.setHint("请输入关键字查询（学号、姓名）");

        // 点击事件
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Type "1" opens the edit screen with request code 1, passing the tapped row and
                // TYPE "0"; onActivityResult handles its answer.
                if ("1".equals(type)) {
                    // 日常操行
                    startActivityForResult(new Intent(ZhxySelectRyActivity.this,
                            ZhxyCxglEditActivity.class)
                            .putExtra("TITLE", getString(R.string.hn_cxgl_add))
                            .putExtra("BEAN", mAdapter.getItem(position))
                            .putExtra("TYPE", "0"), 1);
                } else {
                    // Any other type returns the tapped row under "BEAN" with RESULT_OK and closes
                    // the screen.
                    setResult(RESULT_OK, new Intent().putExtra("BEAN", mAdapter.getItem(position)));
                    mAppManager.removeActivity();
                }
            }
        });
    }


    @Override
    protected void initView() {
        super.initView();
        setTextView(getIntent().getStringExtra("TITLE"));
        type = getIntent().getStringExtra("TYPE");
    }

    @Override
    protected void getData() {
        if (!isGetData()) {
            return;
        }
        // pageNum is advanced before each request, so every call asks for the page after the last
        // one loaded.
        pageNum++;
        pageSize++;

        params.put("m", "TDailyConductInfo/interfaceSelectXsList?");
        params.put("interfaceType", "glxg");
        params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
        params.put("pageNo", "" + pageNum);
        // Fixed at 10, which matches the size < 10 test in NetWorkSuccess.
        params.put("pageCount", "10");

        // This service takes the key "keyword", in lower case, unlike "keyWord" in
        // ZhxySelectActivity.
        params.put("keyword", search_edit.getText().toString());
        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.teacher.bean.ZhxySelectBeanResult");
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new ZhxySelectRyAdapter(this, beans, mContext);
    }

    @Override
    protected void pageRestart() {
        super.pageRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the edit screen reports success, RESULT_OK is passed on to this screen's caller and
        // this screen closes too.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            mAppManager.removeActivity();
        }
    }
}
