/*
 * Shows a paged, searchable list of ZhxyQjsqBean records and lets the teacher open one for review.
 * getData posts a request for the next page of 10 rows, carrying the stored token and the search
 * text. NetWorkSuccess inserts the returned rows before the adapter's last slot and then sets the
 * footer state and the empty-result label. Tapping a row starts ZhxyQjdShDescActivity for a
 * result. When that screen returns RESULT_OK, onActivityResult calls pageRestart to reload the
 * list. QjdshRecyclerAdapter binds each bean's fields to a row and colours its status by shqx.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.qjsh;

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
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.ZhxyQjsqBean;
import com.green.weclass.mvc.student.bean.ZhxyQjsqBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

public class ZhxyQjshActivity extends BaseRecyclerViewActivity {
    private List<ZhxyQjsqBean> beans = new ArrayList<>();

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object object) {
        super.NetWorkSuccess(object);
        // The cast matches the result class name that getData passes to UIHelper.getBeanListPost.
        ZhxyQjsqBeanResult result = (ZhxyQjsqBeanResult) object;

        if (result.isSuccess()) {
            // This local list shadows the field beans, which is the adapter's backing list.
            List<ZhxyQjsqBean> beans = result.getRows();
            for (int i = 0, len = beans.size(); i < len; i++) {
                // Each row goes in at getItemCount() - 1, keeping the last slot as the footer. For
                // example, with 3 rows plus the footer, the next row goes to position 3 and the
                // footer moves to 4.
                mAdapter.insert(beans.get(i), mAdapter.getItemCount() - 1);
            }

            //  暂无数据处理
            if (mAdapter.getItemCount() == 1) {
                // A count of 1 means only the footer exists, so the empty label is shown and the
                // footer is set to state 3.
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                rv_result_tv.setVisibility(View.GONE);
                //  判断是否是最后一条数据
                if (beans.size() < 10) {
                    // A page with fewer rows than the requested 10 is treated as the last one. For
                    // example, 7 rows gives state 2, while exactly 10 gives state 0 so another
                    // page may be fetched.
                    mAdapter.setendFooter(2);
                } else {
                    mAdapter.setendFooter(0);
                }
            }
        } else {
            // A failed result also shows the empty label and footer state 3, even when earlier
            // pages are already listed.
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
        setTextView(getString(R.string.hn_teacher_qjsh));
        isRefresh = false;
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps on the last position, which is the footer, and taps on an otherwise empty
                // list are ignored.
                if (mAdapter.getItemCount() > 1 && position < mAdapter.getItemCount() - 1) {
                    ZhxyQjsqBean bean = (ZhxyQjsqBean) mAdapter.getItem(position);
                    // The request code RESULT_FIRST_USER is the one onActivityResult checks before
                    // reloading.
                    startActivityForResult(new Intent(ZhxyQjshActivity.this,
                                    ZhxyQjdShDescActivity.class)
                                    .putExtra("BEAN",bean),
                            Activity.RESULT_FIRST_USER);
                }
            }
        });
    }

    @Override
    protected void getData() {
        if (!isGetData()) return;
        // pageNum is advanced before it is sent as page, so each call asks for the following page.
        // pageSize is also incremented but is not sent in this request.
        pageNum++;
        pageSize++;
        params.put("m", "TQjSqxxGl/interfaceQjshlist?");
        params.put("interfaceType", "glxg");
        params.put("token", Preferences.getSharedPreferences(mContext,
                "xg_token", ""));
        // gjz carries the current search box text, which is an empty string when the box is blank.
        params.put("gjz",search_edit.getText().toString());
        params.put("page", pageNum + "");
        // The row count of 10 must stay in step with the < 10 last-page check in NetWorkSuccess.
        params.put("rows", "10");
        UIHelper.getBeanListPost(params, handler, ZhxyQjsqBeanResult.class.getName());
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        // The adapter is backed by the field beans list.
        return new QjdshRecyclerAdapter(beans, mContext);
    }


    public static class QjdshRecyclerAdapter extends BaseRecyclerAdapter {

        public QjdshRecyclerAdapter(List data, Context context) {
            super(data, context);
        }

        class ItemViewHolder extends MyViewHolder {
            TextView qjd_sc;                    //天数
            TextView qjd_type;                  //请假类型
            TextView qjd_start_time;            //开始时间
            TextView qjd_status;                //状态
            TextView qjd_student_name;          //名字
            TextView qjd_student_num;           //学号

            public ItemViewHolder(View view) {
                super(view, mListener, mLongClickListener);
                qjd_student_name = (TextView) view.findViewById(R.id.qjd_student_name);
                qjd_sc = (TextView) view.findViewById(R.id.qjd_sc);
                qjd_status = (TextView) view.findViewById(R.id.qjd_status);
                qjd_student_num = (TextView) view.findViewById(R.id.qjd_student_num);
                qjd_start_time = (TextView) view.findViewById(R.id.qjd_start_time);
                qjd_type = (TextView) view.findViewById(R.id.qjd_type);
            }

        }

        @Override
        protected void onMyBindViewHolder(MyViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                ZhxyQjsqBean bean = (ZhxyQjsqBean) getItem(position);
                ItemViewHolder itemHolder = ((ItemViewHolder) holder);

                itemHolder.qjd_student_name.setText(bean.getXm());
                // The day count is wrapped in parentheses; for example, qjts 3 is shown as "(3)".
                itemHolder.qjd_sc.setText("("+bean.getQjts() + ")");
                itemHolder.qjd_student_num.setText(bean.getXh());
                itemHolder.qjd_type.setText(bean.getQjlxmc());
                itemHolder.qjd_start_time.setText(bean.getKsrq());
                String dm = bean.getShqx();
                TextView tx = itemHolder.qjd_status;
                tx.setText(bean.getLcztmc());
                // Only a shqx of exactly "0" is shown in gray, and any other value, including
                // null, is shown in orange.
                if("0".equals(dm)){
                    tx.setTextColor(MyUtils.getColor(mContext,R.color.statue_font_gray));
                }else{
                    tx.setTextColor(MyUtils.getColor(mContext,R.color.statue_font_orange));
                }
            }
        }

        @Override
        protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated without a parent, so its layout params are set explicitly to
            // make it fill the list's width.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxy_qjsh_item, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ItemViewHolder(view);
        }
    }

    @Override
    protected void pageRestart() {
        super.pageRestart();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only when the detail screen returns RESULT_OK for this request code, so
        // a cancelled review leaves the current pages as they are.
        if(requestCode == Activity.RESULT_FIRST_USER && resultCode == Activity.RESULT_OK){
            //  更新数据
            pageRestart();
        }
    }
}
