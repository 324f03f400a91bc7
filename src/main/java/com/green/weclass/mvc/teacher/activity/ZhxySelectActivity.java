/*
 * Lets the user pick one item from a server list and returns it to the caller. The "TITLE" intent
 * extra decides which query getData builds. For "报修项目" under package types 22, 23 or 24, getData
 * instead lists the bxxms of the bean passed in as "BEAN", which initView stores in mBean. Replies
 * reach NetWorkSuccess, which rebuilds the adapter's rows. Tapping a row sends it back as the
 * "BEAN" result and closes the screen. ZhxySelectAdapter reads the same TITLE extra to pick which
 * field to show, so both classes must agree on the title strings.
 */
package com.green.weclass.mvc.teacher.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ZhxySelectBean;
import com.green.weclass.mvc.teacher.bean.ZhxySelectBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhxySelectActivity extends BaseRecyclerViewActivity {

    /**
     * Backing list handed to the adapter in getAdapter; rows are added through mAdapter.insert,
     * not by writing to this list directly.
     */
    private List<ZhxySelectBean> beans = new ArrayList<ZhxySelectBean>();

    /**
     * Replaced in initView only for package types 22, 23 and 24 with the title "报修项目"; in that
     * same case getData lists its getBxxms() rows without a network call.
     */
    private ZhxySelectBean mBean = new ZhxySelectBean();

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object obj) {
        super.NetWorkSuccess(obj);
        // Clears the rows first, so each reply replaces the list; this screen sends no page number
        // and never appends.
        mAdapter.removeAll();
        ZhxySelectBeanResult bean = (ZhxySelectBeanResult) obj;
        if (bean.isSuccess()) {
            List<ZhxySelectBean> listBaseBean = bean.getRows();

            int countNum = listBaseBean.size();
            for (int i = 0; i < countNum; i++) {
                // Inserts at getItemCount() - 1, keeping the last slot at the end; with 3 rows the
                // count goes 1, 2, 3, 4 and each row lands before that slot.
                mAdapter.insert(listBaseBean.get(i), mAdapter.getItemCount() - 1);
            }

            // A count of 1 means only that final slot is left, so no rows arrived: the
            // empty-result text is shown with footer state 3. Otherwise 7 rows pick state 2 and 10
            // or more pick state 0.
            if (mAdapter.getItemCount() == 1) {
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                rv_result_tv.setVisibility(View.GONE);
                if (listBaseBean.size() < 10) {
                    mAdapter.setendFooter(2);
                } else {
                    mAdapter.setendFooter(0);
                }
            }
        } else {
            // A reply whose isSuccess() is false hides the loader, logs the error strings and
            // shows the same empty state as a zero-row reply.
            hideLoading();
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        }
    }

    @Override
    protected void initData() {
        // 点击事件
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Hands the tapped row back under "BEAN" with RESULT_OK;
                // mAppManager.removeActivity() then closes this screen.
                setResult(RESULT_OK, new Intent().putExtra("BEAN", mAdapter.getItem(position)));
                mAppManager.removeActivity();
            }
        });
    }


    @Override
    protected void initView() {
        super.initView();
        setTextView(getIntent().getStringExtra("TITLE"));
        // Same package-type and title test as in getData and ZhxySelectAdapter; all three must
        // change together.
        if ((22 == MyUtils.getPackageType(mContext) || 23 == MyUtils.getPackageType(mContext) || 24 == MyUtils.getPackageType(mContext)) && "报修项目".equals(getIntent().getStringExtra("TITLE"))) {
            mBean = (ZhxySelectBean) getIntent().getSerializableExtra("BEAN");
        }
    }

    @Override
    protected void getData() {
        // Skips the load when the base class's isGetData() reports false.
        if (!isGetData()) {
            return;
        }

        // Each branch sets the service path "m", "interfaceType" and a token. Repair and
        // consumable titles read "hn_login_token"; the others read "xg_token". A title that
        // matches no branch adds none of these keys but still sends the request.
        if ("报修项目分类".equals(getIntent().getStringExtra("TITLE"))) {
            base_search_ll.setVisibility(View.GONE);
            params.put("m", "workOrderProcessing/interfaceBxxm?");
            params.put("interfaceType", "hq");
            params.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token", ""));
        } else if ("报修项目".equals(getIntent().getStringExtra("TITLE"))) {
            base_search_ll.setVisibility(View.GONE);
            // Pass-through case: rows come from mBean, using the same footer rules as
            // NetWorkSuccess. The early return means no request is sent.
            if (22 == MyUtils.getPackageType(mContext) || 23 == MyUtils.getPackageType(mContext) || 24 == MyUtils.getPackageType(mContext)) {
                // 使用上页传入的数据
                hideLoading();
                // Relies on initView having already replaced the default mBean with the bean from
                // the "BEAN" extra.
                List<ZhxySelectBean> listBaseBean = mBean.getBxxms();
                int countNum = listBaseBean.size();
                for (int i = 0; i < countNum; i++) {
                    mAdapter.insert(listBaseBean.get(i), mAdapter.getItemCount() - 1);
                }

                if (mAdapter.getItemCount() == 1) {
                    rv_result_tv.setVisibility(View.VISIBLE);
                    mAdapter.setendFooter(3);
                } else {
                    rv_result_tv.setVisibility(View.GONE);
                    if (listBaseBean.size() < 10) {
                        mAdapter.setendFooter(2);
                    } else {
                        mAdapter.setendFooter(0);
                    }
                }
                return;
            }
            // For other package types, repair items come from the generic type-group service, with
            // typeGroups built by getFirstTypeGroups.
            params.put("m", "common/interfaceGetTypeGroups?");
            params.put("interfaceType", "hq");
            // 通用
            params.put("typeGroups", getFirstTypeGroups());
            params.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token", ""));
        } else if ("耗材名称".equals(getIntent().getStringExtra("TITLE"))) {
            params.put("m", "common/interfaceGetTypeGroups?");
            params.put("interfaceType", "hq");
            // 通用
            params.put("typeGroups", getFirstTypeGroups());
            params.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token", ""));
        } else if ("院系".equals(getIntent().getStringExtra("TITLE"))) {
            params.put("m", "TWjcfSb/interfaceSelectYxList?");
            params.put("interfaceType", "glxg");
            params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
        } else if ("专业".equals(getIntent().getStringExtra("TITLE"))) {
            params.put("m", "TWjcfSb/interfaceSelectZyList?");
            params.put("interfaceType", "glxg");
            // The major list is narrowed by the department code; class and person lists below add
            // the major and class codes in turn.
            params.put("yxdm", getIntent().getStringExtra("YXDM"));
            params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
        } else if ("班级".equals(getIntent().getStringExtra("TITLE"))) {
            params.put("m", "TWjcfSb/interfaceSelectBjList?");
            params.put("interfaceType", "glxg");
            params.put("yxdm", getIntent().getStringExtra("YXDM"));
            params.put("zydm", getIntent().getStringExtra("ZYDM"));
            params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
        } else if ("人员".equals(getIntent().getStringExtra("TITLE"))) {
            params.put("m", "TWjcfSb/interfaceSelectXsList?");
            params.put("yxdm", getIntent().getStringExtra("YXDM"));
            params.put("zydm", getIntent().getStringExtra("ZYDM"));
            params.put("bjdm", getIntent().getStringExtra("BJDM"));
            params.put("interfaceType", "glxg");
            params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
        } else if ("违纪类型".equals(getIntent().getStringExtra("TITLE"))) {
            base_search_ll.setVisibility(View.GONE);
            params.put("m", "TWjcfSb/interfaceWjlxList?");
            params.put("interfaceType", "glxg");
            params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
        } else if ("处分类型".equals(getIntent().getStringExtra("TITLE"))) {
            base_search_ll.setVisibility(View.GONE);
            params.put("m", "TWjcfSb/interfaceGetCfxx?");
            params.put("wjlxdm", getIntent().getStringExtra("WJLXDM"));
            params.put("interfaceType", "glxg");
            params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
        } else if ("请假类型".equalsIgnoreCase(getIntent().getStringExtra("TITLE"))) {
            base_search_ll.setVisibility(View.GONE);
            params.put("m", "TQjSqxxGl/interfaceQjlxList?");
            params.put("wjlxdm", getIntent().getStringExtra("WJLXDM"));
            params.put("interfaceType", "glxg");
            params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
        } else if ("标准类型".equalsIgnoreCase(getIntent().getStringExtra("TITLE"))) {
            base_search_ll.setVisibility(View.GONE);
            params.put("m", "TConductS/interfaceGetCxbzlxList?");
            params.put("interfaceType", "glxg");
            params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
        } else if ("标准名称".equalsIgnoreCase(getIntent().getStringExtra("TITLE"))) {
            base_search_ll.setVisibility(View.GONE);
            params.put("m", "TConductS/interfaceGCxbzlxListById?");
            params.put("interfaceType", "glxg");
            // The standard-type code from "BZLXDM" is sent under the key "sid".
            params.put("sid", getIntent().getStringExtra("BZLXDM"));
            params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
        }

        // Sent for every title, as an empty string when the search box is empty or hidden.
        params.put("keyWord", search_edit.getText().toString());
        // Names ZhxySelectBeanResult, the type that NetWorkSuccess casts the reply to.
        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.teacher.bean.ZhxySelectBeanResult");
    }

    /**
     * Builds a one-element JSON array: [{"typeTable":"bxxm"}] for "报修项目" and
     * [{"typeTable":"hcmc"}] for "耗材名称". Any other title yields [{}]. A JSONException is
     * swallowed, leaving whatever was already put.
     */
    private String getFirstTypeGroups() {
        JSONArray typeGroups = new JSONArray();

        JSONObject typeGroup = new JSONObject();
        try {
            if ("报修项目".equals(getIntent().getStringExtra("TITLE"))) {
                typeGroup.put("typeTable", "bxxm");
            } else if ("耗材名称".equals(getIntent().getStringExtra("TITLE"))) {
                typeGroup.put("typeTable", "hcmc");
            }
        } catch (JSONException e) {
        }
        typeGroups.put(typeGroup);
        return typeGroups.toString();
    }


    @Override
    protected BaseRecyclerAdapter getAdapter() {
        // Passes this activity so the adapter can read the TITLE extra when binding rows.
        return new ZhxySelectAdapter(this, beans, mContext);
    }

    @Override
    protected void pageRestart() {
        super.pageRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK for request code 1 only shows a toast.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Toast.makeText("新增").show();
        }
    }
}
