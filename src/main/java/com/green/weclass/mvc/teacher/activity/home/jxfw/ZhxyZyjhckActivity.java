/*
 * Lists a teacher's major teaching plans page by page and opens one plan's detail screen on a tap.
 * getData posts a search keyword and a page number to the plan list endpoint. NetWorkSuccess
 * inserts each returned row just before the adapter's last item and then picks a footer state from
 * the number of rows. A tap on any row but the last opens ZhxyZyjxjhDescActivity with that row's
 * bean, and an OK result from that screen starts paging over through pageRestart.
 * QjdshRecyclerAdapter draws each plan row with its major, grade, submitter, time and approval
 * status.
 */
package com.green.weclass.mvc.teacher.activity.home.jxfw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseBean;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ZhxyZyjxjhBean;
import com.green.weclass.mvc.teacher.bean.ZhxyZyjxjhBeanResult;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

//主修计划查看界面
public class ZhxyZyjhckActivity extends BaseRecyclerViewActivity {
    /**
     * Backing list given to the adapter built in getAdapter.
     */
    private List<ZhxyZyjxjhBean> beans = new ArrayList<>();

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object result) {
        super.NetWorkSuccess(result);
        ZhxyZyjxjhBeanResult zhxyZyjxjhBeanResult = (ZhxyZyjxjhBeanResult) result;
        if (zhxyZyjxjhBeanResult.isSuccess()) {
            // This local list holds only the rows of the page just received and hides the field of
            // the same name.
            List beans = zhxyZyjxjhBeanResult.getRows();
            for (int i = 0, count = beans.size(); i < count; i++) {
                // Inserting at getItemCount() - 1 keeps the adapter's last item at the end, so new
                // rows go before it. If 3 rows arrive while the adapter holds 1 item, they land at
                // 0, 1 and 2, and the count ends at 4.
                mAdapter.insert((BaseBean) beans.get(i), mAdapter.getItemCount() - 1);
            }
            // A count of 1 after inserting means only that last item is left, so no plan is loaded
            // and the empty-result text is shown.
            if (mAdapter.getItemCount() == 1) {
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                rv_result_tv.setVisibility(View.GONE);
                // The row count is compared with the 10 rows asked for in getData: a page of 7
                // rows gets footer state 2, while a full page of 10 gets 0.
                if (beans.size() < 10) {
                    mAdapter.setendFooter(2);
                } else {
                    mAdapter.setendFooter(0);
                }
            }
        } else {
            // On an unsuccessful reply the loader is hidden here and the fault is only logged. The
            // list then shows the empty-result text with footer state 3, the same as for an empty
            // list.
            hideLoading();
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),
                    mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        }
    }


    @Override
    protected void initView() {
        super.initView();
        setTextView(getString(R.string.jxjh_ck));
        isRefresh = false;
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A count of 1 or less means the list holds no plan rows, so the tap is ignored.
                if (mAdapter.getItemCount() > 1) {//若数据有效
                    // The last position is skipped because it is not a plan row; with 4 items,
                    // only taps at 0 to 2 open the detail screen.
                    if (position < mAdapter.getItemCount() - 1) {
                        Intent intent = new Intent(ZhxyZyjhckActivity.this, ZhxyZyjxjhDescActivity.class)
                                .putExtra("BEAN", mAdapter.getItem(position));
                        // Request code 1 is matched in onActivityResult to reload the list.
                        startActivityForResult(intent, 1);
                    }
                }

            }
        });
    }

    @Override
    protected void getData() {
        // isGetData decides whether a request may go out now; when it returns false, the page
        // number is not advanced.
        if (!isGetData()) {
            return;
        }
        // The page number is advanced before it is sent, so each call asks for the page after the
        // one last requested.
        ++pageNum;
        pageSize++;

        params.put("m", "TJwglJxjhZyjxjh/interfaceZyjxjhList?");
        params.put("interfaceType", "jw");
        params.put("token", Preferences.getZhxyToken(mContext));
        // The current text of the search box is sent as the keyword on every page request.
        params.put("gjz", search_edit.getText().toString());
        params.put("page", pageNum + "");
        params.put("rows", "10");

        // The class name given here is the same result type that NetWorkSuccess casts to.
        UIHelper.getBeanListPost(params, handler, "com.green.weclass.mvc.teacher.bean.ZhxyZyjxjhBeanResult");
    }


    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new QjdshRecyclerAdapter(beans, mContext);
    }

    @Override
    protected void pageRestart() {
        super.pageRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            pageRestart();
        }
    }

    public static class QjdshRecyclerAdapter extends BaseRecyclerAdapter {

        public QjdshRecyclerAdapter(List dataList, Context context) {
            super(dataList, context);
        }

        @Override
        protected void onMyBindViewHolder(MyViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                ZhxyZyjxjhBean bean = (ZhxyZyjxjhBean) getItem(position);
                ItemViewHolder viewholder = ((ItemViewHolder) holder);
                viewholder.zy_tv.setText(bean.getZymc());
                // The grade line is the bean's Xn value followed by 级.
                viewholder.nj_tv.setText(bean.getXn() + "级");
                viewholder.sbr_etv.setRightText(bean.getCreatename());
                viewholder.sbsj_etv.setRightText(bean.getCreatedate());
                viewholder.spzt_etv.setRightText(bean.getSbzt());

                // A status whose text contains 通过 is drawn green, and every other status is drawn
                // orange.
                if (bean.getSbzt().contains("通过")) {
                    viewholder.spzt_etv.setRightTextColor(MyUtils.getColor(mContext, R.color.statue_font_green));
                } else {
                    viewholder.spzt_etv.setRightTextColor(MyUtils.getColor(mContext, R.color.statue_font_orange));
                }
            }
        }

        @Override
        protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxyzyjxjh_item, null);
            // The layout params are needed because inflation with a null parent gives none.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ItemViewHolder(view);
        }


        class ItemViewHolder extends MyViewHolder {
            TextView zy_tv;
            TextView nj_tv;
            ExpandTvTv sbr_etv;
            ExpandTvTv sbsj_etv;
            ExpandTvTv spzt_etv;

            public ItemViewHolder(View view) {
                super(view, QjdshRecyclerAdapter.this.mListener, QjdshRecyclerAdapter.this.mLongClickListener);
                zy_tv = (TextView) view.findViewById(R.id.zy_tv);
                nj_tv = (TextView) view.findViewById(R.id.nj_tv);
                sbr_etv = (ExpandTvTv) view.findViewById(R.id.sbr_etv);
                sbsj_etv = (ExpandTvTv) view.findViewById(R.id.sbsj_etv);
                spzt_etv = (ExpandTvTv) view.findViewById(R.id.spzt_etv);
            }
        }
    }
}
