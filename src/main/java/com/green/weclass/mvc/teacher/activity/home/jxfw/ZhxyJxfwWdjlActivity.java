/*
 * Shows a paged, searchable list titled "我的奖励". getData advances pageNum and sends the token, xgh
 * and optional keyword through UIHelper.getBeanList. NetWorkSuccess branches on the result code,
 * inserts rows before the adapter's footer and sets the footer state by comparing pageSize with
 * pageNum. No row click handler is set.
 */
package com.green.weclass.mvc.teacher.activity.home.jxfw;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.teacher.bean.ZhxyWdjlBean;
import com.green.weclass.mvc.teacher.bean.ZhxyWdjlBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

public class ZhxyJxfwWdjlActivity extends BaseRecyclerViewActivity {
    /**
     * The list given to the adapter in getAdapter.
     */
    private List<ZhxyWdjlBean> beans = new ArrayList<>();

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object obj) {
        super.NetWorkSuccess(obj);
        // This cast must match the class name passed in getData, or it throws ClassCastException.
        ZhxyWdjlBeanResult bean = (ZhxyWdjlBeanResult) obj;
        // "200" shows the result text and calls MyUtils.tipLogin; "1" logs and sets footer 3; any
        // other code is read as a page of rows.
        if ("200".equals(bean.getCode())) {
            rv_result_tv.setVisibility(View.VISIBLE);
            MyUtils.tipLogin(mContext);
        } else if ("1".equals(bean.getCode())) {
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        } else {
            pageSize = bean.getPagesize();
            List<ZhxyWdjlBean> list = bean.getResult();
            int len = list.size();
            for (int i = 0; i < len; i++) {
                // Rows are inserted at getItemCount() - 1 so the footer stays in the last slot.
                mAdapter.insert(list.get(i), mAdapter.getItemCount() - 1);
            }
            /*如果数据为空，footer为空布局*/
            if (mAdapter.getItemCount() == 1) {
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                rv_result_tv.setVisibility(View.GONE);
                // With pageSize 2, the footer is 2 after page 2 is requested and 0 after page 1.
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
        setTextView("我的奖励");
    }

    @Override
    protected void getData() {
        if(!isGetData()) {
            return;
        }
        // pageNum is incremented before the request, so the check in NetWorkSuccess uses the page
        // just asked for.
        pageNum++;
        params.put("m", "zhxyJxfwWdjl/interfaceGetJxjl?");
        params.put("page", pageNum+"");
        params.put("token", Preferences.getZhxyToken(this));
        params.put("xgh", Preferences.getZhxyXgh(this));
        String kw = search_edit.getText().toString();
        if (!TextUtils.isEmpty(kw)) {
            params.put("keyword", kw);
        } else {
            // params persists between calls, so a cleared search box must remove the old keyword.
            params.remove("keyword");
        }
        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.teacher.bean.ZhxyWdjlBeanResult");
    }

    @Override
    protected BaseRecyclerAdapter getAdapter(){
        return new ZhxyJxfwWdjlAdapter(this,beans,mContext);
    }

    /*恢复状态*/
    @Override
    protected void pageRestart() {
        super.pageRestart();
    }
}
