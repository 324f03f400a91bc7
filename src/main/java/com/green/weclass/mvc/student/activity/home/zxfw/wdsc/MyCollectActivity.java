/*
 * Shows a paged, searchable list of saved entries. getData sends a page request with the search
 * keyword. NetWorkSuccess appends the returned items and sets the footer state from the response
 * code and page count. Tapping a row opens a detail screen chosen by the item's type, passing the
 * item's ref id. pageNum, pageSize, params, mAdapter and rv_result_tv are inherited from
 * BaseRecyclerViewActivity and shared by these steps.
 */
package com.green.weclass.mvc.student.activity.home.zxfw.wdsc;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.esxx.SecondHandDesActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.jysxxx.PartTimeDetailsActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.kyxx.GraduateExamDetailsWebActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.xwxw.SchoolNewsDetilActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.MyCollectBean;
import com.green.weclass.mvc.student.bean.MyCollectBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 类的功能描述：我的收藏
 **/

public class MyCollectActivity extends BaseRecyclerViewActivity {

    /**
     * Backing list handed to the adapter built in getAdapter.
     */
    private List<MyCollectBean> beans = new ArrayList<>();

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object result) {
        // The base handling runs first; the result is then cast to MyCollectBeanResult, the type
        // named in getData's request.
        super.NetWorkSuccess(result);
        MyCollectBeanResult myCollectBeanResult = (MyCollectBeanResult) result;
        // Code "200" only shows the result text and calls MyUtils.tipLogin; no rows are added.
        if ("200".equals(myCollectBeanResult.getCode())) {
            rv_result_tv.setVisibility(View.VISIBLE);
            MyUtils.tipLogin(mContext);
        } else if ("1".equals(myCollectBeanResult.getCode())) {
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),
                    mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            // Footer state 3 is also set below when a load leaves the list with no items.
            mAdapter.setendFooter(3);
        } else {
            List<MyCollectBean> myCollectBeans = myCollectBeanResult.getResult();
            pageSize = myCollectBeanResult.getPagesize();
            int length = myCollectBeans.size();
            for (int index = 0; index < length; index++) {
                // Each item is inserted at getItemCount() - 1, ahead of the adapter's last row, so
                // that row stays last; a count of 1 afterwards means no items at all.
                mAdapter.insert(myCollectBeans.get(index), mAdapter.getItemCount() - 1);
            }
            if (mAdapter.getItemCount() == 1) {
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                rv_result_tv.setVisibility(View.GONE);
                // pageSize holds the server's page count, so pagesize 3 after loading page 3 sets
                // footer state 2; while pages remain, state 0 is set.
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
            public void onItemClick(View v, int pos) {
                // Both checks ignore clicks while the list has no items, and clicks on the last
                // adapter row, which inserts never fill.
                if (mAdapter.getItemCount() > 1) {
                    if ((pos < mAdapter.getItemCount() - 1)) {
                        // 跳转页面
                        Intent intent = new Intent();
                        // 校务新闻
                        if ("xwnews".equals(((MyCollectBean) mAdapter.getItem(pos)).getType())) {
                            intent = new Intent(mContext, SchoolNewsDetilActivity.class);
                            intent.putExtra("TYPE", 0);
                        } else if ("esxx".equals(((MyCollectBean) mAdapter.getItem(pos)).getType())) {
                            // 二手信息
                            intent.setClass(mContext, SecondHandDesActivity.class);
                        } else if ("kyxx".equals(((MyCollectBean) mAdapter.getItem(pos)).getType())) {
                            // 考研信息
                            intent.setClass(mContext, GraduateExamDetailsWebActivity.class);
                        } else if ("zpxx".equals(((MyCollectBean) mAdapter.getItem(pos)).getType())) {
                            // 兼职信息
                            intent.setClass(mContext, PartTimeDetailsActivity.class);
                        }
                        // Every type receives the item's ref_id as the ID extra.
                        intent.putExtra("ID", ((MyCollectBean) mAdapter.getItem(pos)).getRef_id());
                        mContext.startActivity(intent);
                    }
                }
            }
        });

    }

    @Override
    protected void initView() {
        super.initView();
        setTextView("我的收藏");
    }

    @Override
    protected void getData() {
        // Returns before pageNum changes when isGetData() refuses, so a refused call does not skip
        // a page.
        if (!isGetData()) {
            return;
        }
        // pageNum is bumped before the request, so the page parameter names the page being fetched
        // and NetWorkSuccess compares pageSize against the page just loaded.
        pageNum++;
        params.put("m", "zhxyWdsc/interfaceGetWdsc?");
        params.put("token", Preferences.getZhxyToken(mContext));
        params.put("page", pageNum + "");
        // The current search text is sent as keyword on every request, including when the text is
        // empty.
        String searchContent = search_edit.getText().toString();
        params.put("keyword", searchContent);
        // The class name must match the cast in NetWorkSuccess.
        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.student.bean.MyCollectBeanResult");
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new BaseRecyclerAdapter(beans, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder myHolder, int position) {
                // Only ItemViewHolder rows are bound; other holders the base adapter creates are
                // left untouched.
                if (myHolder instanceof ItemViewHolder) {
                    MyCollectBean myCollectBean = (MyCollectBean) getItem(position);
                    ItemViewHolder itemViewHolder = (ItemViewHolder) myHolder;
                    itemViewHolder.collect_bt_tv.setText(MyUtils.getTYString(myCollectBean.getTitle()));
                    itemViewHolder.collect_cjsj_tv.setText(MyUtils.getTYString(myCollectBean.getScsj()));


                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflating with no parent drops the root's layout params, so the next line sets
                // full width and wrapped height explicitly.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_of_my_collect, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }

            class ItemViewHolder extends MyViewHolder {
                private TextView collect_bt_tv;
                private TextView collect_cjsj_tv;

                public ItemViewHolder(View itemView) {
                    // Passing the adapter's listeners lets the click listener set in initData
                    // reach each row.
                    super(itemView, mListener, mLongClickListener);
                    collect_bt_tv = itemView.findViewById(R.id.collect_bt_tv);
                    collect_cjsj_tv = itemView.findViewById(R.id.collect_cjsj_tv);
                }
            }
        };
    }

    @Override
    protected void pageRestart() {
        super.pageRestart();
    }
}
