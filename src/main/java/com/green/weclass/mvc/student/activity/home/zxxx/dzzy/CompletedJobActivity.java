/*
 * Lists the completed question items of one electronic homework, page by page, with optional
 * keyword search. initView reads the WorkBean passed as the "BEAN" extra, and getData sends its
 * code as "zybh" along with the user name, token and course method in the inherited params map, so
 * initView must run before getData. NetWorkSuccess appends the returned items to a
 * ListOfCompletedJobAdapter that shares the beans list and sets the footer state from the
 * response's page size.
 */
package com.green.weclass.mvc.student.activity.home.zxxx.dzzy;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseBean;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.student.adapter.ListOfCompletedJobAdapter;
import com.green.weclass.mvc.student.bean.JobTitleBean;
import com.green.weclass.mvc.student.bean.JobTitleBeanResult;
import com.green.weclass.mvc.student.bean.WorkBean;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 已完成电子作业
 */
public class CompletedJobActivity extends BaseRecyclerViewActivity {
    /**
     * Set from the "BEAN" extra; getData dereferences it, so the extra must be present.
     */
    private WorkBean mWorkBean;

    private List<JobTitleBean> beans = new ArrayList<>();

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object result) {
        super.NetWorkSuccess(result);
        JobTitleBeanResult mResult = (JobTitleBeanResult) result;

        // Response code "107" is handled as a login prompt instead of loading rows.
        if ("107".equals(mResult.getCode())) {
            rv_result_tv.setVisibility(View.VISIBLE);
            MyUtils.tipLogin(mContext);
        } else if ("1".equals(mResult.getCode())) {
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        } else {
            pageSize = mResult.getPagesize();
            List mResults = mResult.getResult();
            int size = mResults.size();
            for (int i = 0; i < size; i++) {
                // Items are inserted just before the last adapter slot, which the count-of-one
                // check below treats as the non-data row.
                mAdapter.insert((BaseBean) mResults.get(i), mAdapter.getItemCount() - 1);
            }
            // Only that row left means the result was empty, so the result text and footer state 3
            // are shown.
            if (mAdapter.getItemCount() == 1) {
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                rv_result_tv.setVisibility(View.GONE);
                // Footer 2 when the requested page has reached the response's pageSize, otherwise
                // 0.
                if (pageSize <= pageNum) {
                    mAdapter.setendFooter(2);
                } else {
                    mAdapter.setendFooter(0);
                }
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mWorkBean = (WorkBean) getIntent().getSerializableExtra("BEAN");
        setTextView(mContext.getResources().getString(R.string.completed_homework));

    }

    @Override
    protected void getData() {
        // Returns before pageNum changes when a request is not allowed.
        if (!isGetData()) return;
        pageNum++;

        params.put("m", "get_survey_finished");
        params.put("c", "App.Course");
        params.put("username", Preferences.getZhxyUseName(mContext));
        params.put("token", Preferences.getToken(mContext));
        params.put("zybh", mWorkBean.getCode());
        params.put("interfaceType", "LmsLoginSSS");

        String keyword = search_edit.getText().toString();
        // params is reused between calls, so an empty search removes the old keyword instead of
        // sending it again.
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        } else {
            params.remove("keyword");
        }
        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.student.bean.JobTitleBeanResult");
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        // The adapter shares beans with this activity.
        return new ListOfCompletedJobAdapter(this, beans);
    }

    @Override
    protected void pageRestart() {
        super.pageRestart();
    }


}
