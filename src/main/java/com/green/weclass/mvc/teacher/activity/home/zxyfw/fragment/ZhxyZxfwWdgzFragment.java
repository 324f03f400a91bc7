/*
 * Shows a paged list of work items for one type string. getData builds the request parameters for
 * the next page, UIHelper.getBeanList sends them with the ZhxyZxfwWdgzBeanResult class name, and
 * NetWorkSuccess appends the returned rows and sets the adapter's end footer. The type passed at
 * construction goes into the arguments, the request and the adapter. For type "0", a shared
 * preference flag triggers one full reload when the activity is created, and pageRestart clears
 * the shown rows before the base class restarts.
 */
package com.green.weclass.mvc.teacher.activity.home.zxyfw.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseBean;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewFragment;
import com.green.weclass.mvc.teacher.adapter.ListOfZhxyZxfwWdgzAdapter;
import com.green.weclass.mvc.teacher.bean.ZhxyZxfwWdgzBean;
import com.green.weclass.mvc.teacher.bean.ZhxyZxfwWdgzBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class ZhxyZxfwWdgzFragment extends BaseRecyclerViewFragment {
    /**
     * Backing list handed to the adapter in getAdapter; rows are added through mAdapter.insert
     * rather than written here.
     */
    private List<ZhxyZxfwWdgzBean> mBeans = new ArrayList<ZhxyZxfwWdgzBean>();
    private String type;

    public ZhxyZxfwWdgzFragment() {
    }

    public ZhxyZxfwWdgzFragment(String type) {
        this.type = type;
        // Kept in the arguments as well, so a fragment that the system recreates reads it back in
        // onCreate.
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: arguments carrying "type" must be set, as the type constructor does.
        type = getArguments().getString("type");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if ("0".equals(type)) {
            // The flag is set to "1" before reloading, so the reload runs once until the
            // preference is set back to "0".
            if ("0".equals(Preferences.getSharedPreferences(mContext, "ZhxyZxfwWdgzActivity0"))) {
                Preferences.setSharedPreferences(mContext, "ZhxyZxfwWdgzActivity0", "1");
                pageRestart();
            }
        }
    }

    @Override
    protected void getData() {
        if (!isGetData()) {
            return;
        }
        // pageNum is advanced before the request, so the page sent is one past the value held on
        // entry, and NetWorkSuccess compares pageSize against this same value.
        pageNum++;

        params.put("m", "zhxyJxfwWdrw/interfaceGetWdrw?");
        // For these two package names the request is tagged gloa_zhxy and the token source depends
        // on URLUtils.FLAG; any other package always sends the zhxy token and sets no
        // interfaceType here.
        if ("com.zhxy.green.weclass.teacher.zy".equals(mContext.getPackageName()) ||
                "com.zhxy.green.weclass.teacher".equals(mContext.getPackageName())) {
            params.put("interfaceType", "gloa_zhxy");
            if (URLUtils.FLAG == 0) {
                params.put("token", Preferences.getZhxyToken(mContext));
            } else {
                params.put("token", Preferences.getSharedPreferences(mContext, "gloa_login_token"));
            }
        } else {
            params.put("token", Preferences.getZhxyToken(mContext));
        }
        params.put("page", pageNum + "");
        params.put("type", type);

        String search = search_edit.getText().toString();//搜索框开始搜索
        if (!TextUtils.isEmpty(search)) {
            params.put("keyword", search);
        } else {
            // params persists between calls, so a keyword from an earlier search is removed when
            // the box is empty rather than being sent again.
            params.remove("keyword");
        }
        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.teacher.bean.ZhxyZxfwWdgzBeanResult");
    }

    @Override
    protected void NetWorkSuccess(Object response) {
        super.NetWorkSuccess(response);
        ZhxyZxfwWdgzBeanResult beans = (ZhxyZxfwWdgzBeanResult) response;
        // Codes "200" and "1" show the result text and insert no rows; any other code is treated
        // as page data.
        if ("200".equals(beans.getCode())) {
            rv_result_tv.setVisibility(View.VISIBLE);
            MyUtils.tipLogin(mContext);
        } else if ("1".equals(beans.getCode())) {
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),
                    mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        } else {
            pageSize = beans.getPagesize();
            List datas = beans.getResult();
            int length = datas.size();
            for (int i = 0; i < length; i++) {
                // Each row goes in at getItemCount() - 1, keeping the adapter's final item last,
                // so a count of 1 afterwards means no rows at all.
                mAdapter.insert((BaseBean) datas.get(i), mAdapter.getItemCount() - 1);
            }
            if (mAdapter.getItemCount() == 1) {
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                rv_result_tv.setVisibility(View.GONE);
                // With pageSize 3 from the reply, pageNum 3 selects footer 2 and pageNum 2 selects
                // footer 0.
                if (pageSize <= pageNum) {
                    mAdapter.setendFooter(2);
                } else {
                    mAdapter.setendFooter(0);
                }
            }
        }
    }

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new ListOfZhxyZxfwWdgzAdapter(mBeans, mContext, type);
    }

    public void pageRestart(int i) {
        // Thread.sleep blocks the calling thread for 400 ms; an interrupt is ignored and the
        // restart still runs, while any other i restarts at once.
        if (i == 0) {//目的延迟在viewpager切换后开始绘制界面
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
            }
        }
        this.pageRestart();
    }

    @Override
    public void pageRestart() {
        // Clears the rows already shown before the base restart, so rows loaded after it are not
        // appended to old ones.
        mAdapter.removeAll();
        super.pageRestart();
    }
}
