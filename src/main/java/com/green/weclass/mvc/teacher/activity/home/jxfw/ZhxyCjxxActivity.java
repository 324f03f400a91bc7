/*
 * Shows a paged, searchable list titled "授课成绩" and opens ZhxyXsxxActivityNew for a tapped row.
 * getData advances pageNum, fills the shared params map and passes it to UIHelper.getBeanList
 * along with the result class name. The reply arrives in NetWorkSuccess, which branches on the
 * result code, adds rows ahead of the adapter's footer and picks a footer state by comparing
 * pageSize with pageNum. The click listener set in initData reads the record from beans, the same
 * list getAdapter gives to the adapter.
 */
package com.green.weclass.mvc.teacher.activity.home.jxfw;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ZhxyCjxxBean;
import com.green.weclass.mvc.teacher.bean.ZhxyCjxxBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

public class ZhxyCjxxActivity extends BaseRecyclerViewActivity {
    /**
     * The adapter receives this list, and the click handler reads from it by adapter position, so
     * its indices must match the adapter's rows.
     */
    private List<ZhxyCjxxBean> beans = new ArrayList<>();

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object obj) {
        super.NetWorkSuccess(obj);
        // The cast must match the class name passed to UIHelper.getBeanList in getData; changing
        // one without the other makes this throw ClassCastException.
        ZhxyCjxxBeanResult bean = (ZhxyCjxxBeanResult) obj;
        // A code of "200" shows the result text and calls MyUtils.tipLogin, leaving the list
        // untouched.
        if ("200".equals(bean.getCode())) {
            rv_result_tv.setVisibility(View.VISIBLE);
            MyUtils.tipLogin(mContext);
        } else if ("1".equals(bean.getCode())) {
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        } else {
            // Each reply overwrites pageSize, so the latest reply's value decides the footer check
            // below.
            pageSize = bean.getPagesize();
            List<ZhxyCjxxBean> list = bean.getResult();
            int len = list.size();
            for (int i = 0; i < len; i++) {
                // Each row is inserted at getItemCount() - 1, just before the footer in the last
                // slot, so rows keep server order; with 2 rows plus the footer (count 3), the next
                // row goes to index 2 and the footer moves to 3.
                mAdapter.insert(list.get(i), mAdapter.getItemCount() - 1);
            }
            /*如果数据为空，footer为空布局*/
            if (mAdapter.getItemCount() == 1) {
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                rv_result_tv.setVisibility(View.GONE);
                // With pageSize 3, the footer becomes 2 after page 3 is requested and stays 0
                // after page 2.
                if (pageSize <= pageNum) {
                    mAdapter.setendFooter(2);
                } else {
                    mAdapter.setendFooter(0);
                }
            }
        }
    }

    @Override
    protected void initData() {
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clicks are ignored when only the footer exists and on the last position, which
                // is the footer, so beans.get is reached only for real rows.
                if (mAdapter.getItemCount() > 1 && position < mAdapter.getItemCount() - 1) {
                    Intent intent = new Intent(ZhxyCjxxActivity.this, ZhxyXsxxActivityNew.class);
                    intent.putExtra("index", getResources().getString(R.string.teaching_achievement));
                    intent.putExtra("kch", beans.get(position).getKch());
                    intent.putExtra("bjid", beans.get(position).getBjid());
                    intent.putExtra("xn", beans.get(position).getXn());
                    intent.putExtra("xq", beans.get(position).getXqm());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        setTextView("授课成绩");
    }

    @Override
    protected void getData() {
        if(!isGetData()) {
            return;
        }
        // pageNum is advanced before it is sent, so each call asks for the page after the previous
        // one, and NetWorkSuccess compares against this new value.
        pageNum++;
        params.put("m", "zhxyJxfwKscj/interfaceGetKscj?");
        params.put("page", pageNum+"");
        params.put("token", Preferences.getZhxyToken(this));
        String kw = search_edit.getText().toString();
        if (!TextUtils.isEmpty(kw)) {
            params.put("keyword", kw);
        } else {
            // params keeps its entries between calls, so an empty search box must remove the
            // earlier keyword or a cleared search would still filter.
            params.remove("keyword");
        }
        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.teacher.bean.ZhxyCjxxBeanResult");
    }

    @Override
    protected BaseRecyclerAdapter getAdapter(){
        // The adapter gets beans, the same list the click handler indexes into.
        return new ZhxyCjxxAdapter(this,beans,mContext);
    }

    /*恢复状态*/
    @Override
    protected void pageRestart() {
        super.pageRestart();
    }
}
