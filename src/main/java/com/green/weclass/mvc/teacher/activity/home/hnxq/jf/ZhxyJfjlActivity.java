/*
 * Payment-history screen built on the shared recycler-view activity. getData advances the page
 * counter, fills the reused params map and hands the request to UIHelper with the handler.
 * NetWorkSuccess then fills the list, but from setRes() rather than from the object it receives.
 * Rows are inserted before the adapter's last item, and the footer state and the empty-result text
 * are chosen from the row count and the page counters.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.jf;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseBean;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.teacher.bean.ZhxyJfBean;
import com.green.weclass.mvc.teacher.bean.ZhxyJfBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

public class ZhxyJfjlActivity extends BaseRecyclerViewActivity {

    private List<ZhxyJfBean> beans = new ArrayList<>();

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    /**
     * Builds the result locally with code "0". It makes one bean per MyUtils.JFMC entry, each
     * dated i days before today, and returns them as the result list.
     */
    private ZhxyJfBeanResult setRes() {
        ZhxyJfBeanResult result = new ZhxyJfBeanResult();
        result.setCode("0");
        result.setMessage("请求成功");
        List<ZhxyJfBean> list = new ArrayList<>();
        for (int i = 0; i < MyUtils.JFMC.length; i++) {
            ZhxyJfBean bean = new ZhxyJfBean();
            bean.setJfmc(MyUtils.JFMC[i]);
            bean.setJfje("800.00元");
            // Payment way cycles by index: i = 0, 1, 2, 3, 4 gives "0", "1", "2", "0", "1", which
            // ZhxyJfjlAdapter maps to its three images.
            bean.setJffs((i % 3) + "");
            bean.setJfrq(MyUtils.getSpecifiedDayBefore(MyUtils.getDate(), i));
            list.add(bean);
        }
        result.setResult(list);
        return result;
    }

    @Override
    protected void NetWorkSuccess(Object object) {
        super.NetWorkSuccess(object);
        ZhxyJfBeanResult r;
        r = setRes();
        // Code "200" shows the result text and calls MyUtils.tipLogin; setRes sets "0", so the
        // result goes to the else branch.
        if ("200".equals(r.getCode())) {
            rv_result_tv.setVisibility(View.VISIBLE);
            MyUtils.tipLogin(mContext);
        } else {
            if (!"1".equals(r.getCode())) {
                pageSize = r.getPagesize();
                List lists = r.getResult();
                int size = lists.size();
                for (int i = 0; i < size; i++) {
                    // Inserting at getItemCount() - 1 keeps the adapter's last item last, so new
                    // rows go in above it in list order.
                    mAdapter.insert((BaseBean) lists.get(i), mAdapter.getItemCount() - 1);
                }
                // Only the last item remains, meaning no rows were added: show the empty-result
                // text and footer state 3.
                if (mAdapter.getItemCount() == 1) {
                    rv_result_tv.setVisibility(View.VISIBLE);
                    mAdapter.setendFooter(3);
                } else {
                    rv_result_tv.setVisibility(View.GONE);
                    // Once the page counter has reached the page count the footer state is 2,
                    // otherwise 0.
                    if (pageSize <= pageNum) {
                        mAdapter.setendFooter(2);
                    } else {
                        mAdapter.setendFooter(0);
                    }
                }
            } else {
                Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),
                        mContext.getResources().getString(R.string.get_data_exception));
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setTextView(getString(R.string.jfjl));
    }

    @Override
    protected void getData() {
        // Returns without a request, leaving pageNum unchanged, when the base class reports that
        // no fetch should run.
        if (!isGetData()) return;
        pageNum++;
        // 请求参数
        params.put("m", "?");
        params.put("page", pageNum + "");
        params.put("token", Preferences.getZhxyToken(this));
        String key = search_edit.getText().toString();
        if (!TextUtils.isEmpty(key)) {
            params.put("keyword", key);
        } else {
            // params is reused across calls, so an empty search box must remove a keyword left
            // from an earlier search.
            params.remove("keyword");
        }
        UIHelper.getBeanList(params, handler, ZhxyJfBeanResult.class.getName());
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new ZhxyJfjlAdapter(this, beans, mContext);
    }

    @Override
    protected void pageRestart() {
        super.pageRestart();
    }
}
