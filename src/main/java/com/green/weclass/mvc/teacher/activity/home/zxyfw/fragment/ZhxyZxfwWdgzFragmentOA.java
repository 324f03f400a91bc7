/*
 * Lists workflow items from the OA interface as a paged list with the search box hidden. getData
 * sends page, token and type through UIHelper.getBeanList, and NetWorkSuccess parses the reply
 * text as JSON itself, mapping each entry of rows to ZhxyZxfwWdgzBeanOA through MyUtils.jsonT and
 * inserting it into the adapter. For type "0", tapping a row builds a workflow detail URL from
 * that row's fields and opens WorkflowActivity through the host activity. The same shared
 * preference key used by the non-OA list triggers a one-time reload on activity creation.
 */
package com.green.weclass.mvc.teacher.activity.home.zxyfw.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewFragment;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.activity.home.zxyfw.WorkflowActivity;
import com.green.weclass.mvc.teacher.adapter.ListOfZhxyZxfwWdgzAdapterOA;
import com.green.weclass.mvc.teacher.bean.ZhxyZxfwWdgzBeanOA;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class ZhxyZxfwWdgzFragmentOA extends BaseRecyclerViewFragment {
    private List<ZhxyZxfwWdgzBeanOA> mBeans = new ArrayList<ZhxyZxfwWdgzBeanOA>();
    private String type;

    public ZhxyZxfwWdgzFragmentOA() {
    }

    public ZhxyZxfwWdgzFragmentOA(String type) {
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
    protected void baseInitView() {
        super.baseInitView();
        base_search_ll.setVisibility(View.GONE);//不显示搜索框
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The adapter's final item is not a data row, so taps on it are ignored.
                if (position == mAdapter.getItemCount() - 1) {
                    return;
                }

                // Token source follows URLUtils.FLAG exactly as in getData, so the detail page
                // gets the same token as the list request.
                String token = URLUtils.FLAG == 0 ? Preferences.getZhxyToken(mContext) :
                        Preferences.getSharedPreferences(mContext, "gloa_login_token");
                // Only type "0" rows open a detail; taps under any other type fall through and do
                // nothing.
                if ("0".equals(type)) {
                    ZhxyZxfwWdgzBeanOA bean = (ZhxyZxfwWdgzBeanOA) mAdapter.getItem(position);
                    // pdname comes from getPdname_encode while every other field is appended
                    // through its plain getter.
                    String TYPE = URLUtils.GLOA_OA + "businessEngineController.do?workFlowDetailInfo&pid=" +
                            bean.getPid() + "&pdid=" + bean.getPdid() + "&business_key=" +
                            bean.getBusiness_key() + "&key=" + bean.getKey() + "&flag=android" +
                            "&initUserName=" + bean.getUserName() + "&id=" + bean.getId() + "&createTime=" +
                            bean.getCreateTime() + "&token=" + token + "&pdname=" +
                            bean.getPdname_encode();
                    Intent intent = new Intent(mContext, WorkflowActivity.class);
                    intent.putExtra("TYPE", TYPE);
                    // Started on the host activity with request code 1, so the result goes to that
                    // activity's onActivityResult rather than this fragment's.
                    getActivity().startActivityForResult(intent, 1);
                    return;
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if ("0".equals(type)) {
            // Set to "1" before the reload so it runs once; the non-OA list reads and writes the
            // same key, so whichever of the two checks first consumes it.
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
        pageNum++;

        params.put("m", "workFlow/interfaceWorkFlow?");
        params.put("interfaceType", "gloa_oa");
        params.put("page", pageNum + "");
        if (URLUtils.FLAG == 0) {
            params.put("token", Preferences.getZhxyToken(mContext));
        } else {
            params.put("token", Preferences.getSharedPreferences(mContext, "gloa_login_token"));
        }
        params.put("type", type);
        // Called without a result class; NetWorkSuccess parses response.toString() as JSON on its
        // own.
        UIHelper.getBeanList(params, handler);
    }

    @Override
    protected void NetWorkSuccess(Object response) {
        super.NetWorkSuccess(response);
        try {
            JSONObject json = new JSONObject(response.toString());
            if (json.getBoolean("success")) {
                // Ten rows per page with integer division: total 25 gives 25 / 10 + 1 = 3, total
                // 20 also gives 3, and total 0 gives 1.
                pageSize = json.getInt("total") / 10 + 1;
                JSONArray array = json.getJSONArray("rows");
                for (int i = 0; i < array.length(); i++) {
                    // If this lookup fails, the ClassNotFoundException branch below shows a toast
                    // and ends the list.
                    Class cla = Class.forName("com.green.weclass.mvc.teacher.bean.ZhxyZxfwWdgzBeanOA");
                    ZhxyZxfwWdgzBeanOA data = (ZhxyZxfwWdgzBeanOA) MyUtils.jsonT.fromJson(array.getJSONObject(i).toString(), cla);
                    // Inserted before the adapter's final item, so a count of 1 after the loop
                    // means no rows were added overall.
                    mAdapter.insert(data, mAdapter.getItemCount() - 1);
                }
                if (mAdapter.getItemCount() == 1) {
                    rv_result_tv.setVisibility(View.VISIBLE);
                    mAdapter.setendFooter(3);
                } else {
                    rv_result_tv.setVisibility(View.GONE);
                    if (pageSize <= pageNum) {
                        mAdapter.setendFooter(2);
                    } else {
                        mAdapter.setendFooter(0);
                    }
                }
                mAdapter.notifyDataSetChanged();
            } else {
                // A false success shows the server's msg as a toast; if msg is absent, getString
                // throws and the JSONException branch runs instead.
                rv_result_tv.setVisibility(View.VISIBLE);
                Toast.makeText(json.getString("msg")).show();
                mAdapter.setendFooter(3);
            }
        } catch (ClassNotFoundException e) {
            Toast.makeText(mContext.getResources().getString(R.string.data_json_failed)).show();
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        } catch (JSONException e) {
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        }
    }

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new ListOfZhxyZxfwWdgzAdapterOA(mBeans, mContext, type);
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
        super.pageRestart();
    }
}
