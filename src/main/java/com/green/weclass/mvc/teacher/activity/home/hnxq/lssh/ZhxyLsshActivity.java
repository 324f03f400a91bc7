/*
 * Lists stay-over requests (留宿) for the class teacher to review, one page at a time. Pending
 * requests can be ticked and sent for review together. getData posts the page request, and
 * NetWorkSuccess receives the parsed ZhxyLssqBeanResult, appends its rows and picks the footer
 * state. A tick lives on each bean's sfxz flag, which the row checkbox sets. The title-bar button
 * gathers the ticked IDs through getDSHList and opens ZhxyLsshEditActivity, while tapping a row
 * opens ZhxyLsshDescActivity. Both launches use request code 6, and a RESULT_OK return refreshes
 * the list through pageRestart.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.lssh;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.ZhxyLssqBean;
import com.green.weclass.mvc.student.bean.ZhxyLssqBeanResult;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * 班主任-留宿审核
 */
public class ZhxyLsshActivity extends BaseRecyclerViewActivity {

    /**
     * List passed to the adapter as its data; getDSHList scans it for ticked rows.
     */
    private List<ZhxyLssqBean> beans = new ArrayList<>();

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object object) {
        super.NetWorkSuccess(object);

        // The cast relies on getData naming ZhxyLssqBeanResult as the class the response is parsed
        // into.
        ZhxyLssqBeanResult result = (ZhxyLssqBeanResult) object;
        if (result.isSuccess()) {// 服务器返回成功数据
            List<ZhxyLssqBean> list = result.getRows();

            // A null row list takes the empty-state path at once and skips the footer choice
            // below.
            if (list == null) {//表示没有数据
                // 无数据
                rv_result_tv.setVisibility(View.VISIBLE);

                mAdapter.setendFooter(3);

                return;
            }

            int len = list.size();
            int pos;
            // Each row goes in at itemCount - 1, just before the last adapter position, so rows
            // keep server order and the last slot stays a non-data item. With one trailing item
            // and rows a, b: a goes to 0 (count 1), then b to 1 (count 2), leaving the trailing
            // item at 2.
            for (int i = 0; i < len; i++) {
                pos = mAdapter.getItemCount() - 1;
                mAdapter.insert(list.get(i), pos);
            }

            // A count of 1 means only the trailing item is left, so no row has been loaded on any
            // page so far.
            if (mAdapter.getItemCount() == 1) {
                // 无数据
                rv_result_tv.setVisibility(View.VISIBLE);

                mAdapter.setendFooter(3);
            } else {
                // The verify button is made visible here, once at least one row exists.
                titlebarTextRight.setVisibility(View.VISIBLE);

                rv_result_tv.setVisibility(View.GONE);

                // 设置底部视图状态
                if (pageNum * 10 >= result.getTotal()) {
                    // 没有更多了...
                    mAdapter.setendFooter(2);
                } else {
                    // Footer 0 while more pages remain. With 10 rows per page and a total of 25,
                    // pageNum 2 gives 20 < 25 and takes this branch, while pageNum 3 gives 30 >=
                    // 25 and takes state 2.
                    mAdapter.setendFooter(0);
                }
            }
        } else {// 服务器返回错误数据
            // 隐藏等待
            hideLoading();
            // 记录直接抛异常原因
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));

            // 无数据
            rv_result_tv.setVisibility(View.VISIBLE);

            // A failed response is logged at info level and shown as the empty state; rows already
            // in the adapter are not removed here.
            mAdapter.setendFooter(3);
        }
    }

    @Override
    protected void initView() {
        super.initView();

        setTextView(getString(R.string.lssq_xslssh));

        // Only the label and click handler are set here; NetWorkSuccess makes the button visible
        // after rows load.
        titlebarTextRight.setText(getString(R.string.hn_btn_verify));
        titlebarTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ids = getDSHList();
                // getDSHList returns an empty string only when nothing is ticked, since each
                // ticked bean adds at least a comma.
                if (TextUtils.isEmpty(ids)) {
                    Toast.makeText("请选择要审核的项目再进行此操作").show();
                } else {
                    Intent intent = new Intent(ZhxyLsshActivity.this, ZhxyLsshEditActivity.class)
                            .putExtra("TITLE", getString(R.string.hn_shyj))
                            .putExtra("ID", ids);
                    // Request code 6 is the value onActivityResult checks before refreshing.
                    startActivityForResult(intent, 6);
                }
            }
        });

        isRefresh = false;

        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Skips the last adapter position, which is not a data row, and the case where
                // that position is the only item.
                if (mAdapter.getItemCount() > 1 && position < mAdapter.getItemCount() - 1) {

                    // The bean travels as a Serializable extra, and ZhxyLsshDescActivity reads it
                    // back under the same BEAN key.
                    Intent intent = new Intent(ZhxyLsshActivity.this, ZhxyLsshDescActivity.class)
                            .putExtra("TITLE", getString(R.string.lssq_lssqjl_desc))
                            .putExtra("BEAN", mAdapter.getItem(position));
                    startActivityForResult(intent, 6);
                }
            }
        });

    }

    /**
     * 获取待审核的记录
     *
     * @return
     */
    private String getDSHList() {
        // Joins the IDs of ticked beans, each followed by a comma: ticked IDs 12 and 15 give
        // "12,15,", and none ticked gives "". The string is sent as the ID extra unchanged,
        // trailing comma included.
        StringBuilder sb = new StringBuilder();
        for (ZhxyLssqBean bean : beans) {
            if (bean.isSfxz()) {
                sb.append(bean.getId()).append(",");
            }
        }
        return sb.toString();
    }


    @Override
    protected void getData() {
        // When isGetData refuses, the method returns before the page counter moves, so no page is
        // skipped.
        if (!isGetData()) {
            return;
        }

        // pageNum is advanced before it is sent, so it names the page being requested, the same
        // value NetWorkSuccess uses in its pageNum * 10 check.
        pageNum++;
        pageSize++;

        params.put("m", "TXslssqList/interfaceBzrshList?");
        params.put("interfaceType", "glxg"); // 接口分类
        params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));

        // The search box text is sent under gjz on every page request.
        params.put("gjz", search_edit.getText().toString());
        params.put("page", pageNum + "");
        // The page size of 10 must match the 10 in NetWorkSuccess's paging check, or the footer
        // state will be wrong.
        params.put("rows", "10");

        // The class-name string picks the result type that NetWorkSuccess later casts to.
        UIHelper.getBeanListPost(params, handler, "com.green.weclass.mvc.student.bean.ZhxyLssqBeanResult");
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new BaseRecyclerAdapter<ZhxyLssqBean>(beans, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int listPosition) {

                if (holder instanceof ItemViewHolder) {
                    final ZhxyLssqBean item = getItem(listPosition);

                    final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

                    itemViewHolder.xm_tv.setText(MyUtils.getTYString(item.getXm()));
                    itemViewHolder.zt_tv.setText(MyUtils.getTYString(item.getShzt()));

                    // Only pending (待审核) rows show the checkbox, so only they can be ticked for
                    // batch review. Rejected rows are shown in red and every other status in
                    // green.
                    if ("待审核".equals(item.getShzt())) {
                        itemViewHolder.sfxz_cb.setVisibility(View.VISIBLE);

                        itemViewHolder.zt_tv.setTextColor(MyUtils.getColor(mContext, R.color.font_orange_2));
                    } else if ("审核未通过".equals(item.getShzt())) {
                        itemViewHolder.sfxz_cb.setVisibility(View.GONE);

                        itemViewHolder.zt_tv.setTextColor(MyUtils.getColor(mContext, R.color.font_red_1));
                    } else {
                        itemViewHolder.sfxz_cb.setVisibility(View.GONE);
                        itemViewHolder.zt_tv.setTextColor(MyUtils.getColor(mContext, R.color.font_green_1));
                    }

                    itemViewHolder.bj_etv.setRightText(MyUtils.getTYString(item.getBjmc()));
                    itemViewHolder.ss_etv.setRightText(MyUtils.getTYString(item.getSsmc()));
                    itemViewHolder.xsbh_etv.setRightText(MyUtils.getTYString(item.getXsbh()));
                    itemViewHolder.ksrq_etv.setRightText(MyUtils.getTYString(item.getLsksrq()));
                    itemViewHolder.jsrq_etv.setRightText(MyUtils.getTYString(item.getLsjsrq()));
                    itemViewHolder.bz_etv.setRightText(MyUtils.getTYString(item.getBz()));

                    // Clearing the listener before setChecked stops a recycled holder's old
                    // listener from writing this row's state into the previously bound bean.
                    itemViewHolder.sfxz_cb.setOnCheckedChangeListener(null);
                    itemViewHolder.sfxz_cb.setChecked(item.isSfxz());

                    itemViewHolder.sfxz_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // The tick is kept on the bean, not the view, so it survives recycling
                            // and is what getDSHList reads.
                            item.setSfxz(isChecked);
                        }
                    });
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflated without a parent, the view gets no layout params from its XML root, so
                // full width and wrap-content height are set by hand.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxylssqsh_item, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                return new ItemViewHolder(view);
            }

            class ItemViewHolder extends MyViewHolder {

                CheckBox sfxz_cb;
                TextView zt_tv, xm_tv;
                ExpandTvTv bj_etv, ss_etv, xsbh_etv, ksrq_etv, jsrq_etv, bz_etv;

                public ItemViewHolder(View itemView) {
                    super(itemView, mListener, mLongClickListener);

                    zt_tv = itemView.findViewById(R.id.zt_tv);

                    sfxz_cb = itemView.findViewById(R.id.sfxz_cb);
                    xm_tv = itemView.findViewById(R.id.xm_tv);
                    bj_etv = itemView.findViewById(R.id.bj_etv);
                    ss_etv = itemView.findViewById(R.id.ss_etv);
                    xsbh_etv = itemView.findViewById(R.id.xsbh_etv);
                    zt_tv = itemView.findViewById(R.id.zt_tv);
                    ksrq_etv = itemView.findViewById(R.id.ksrq_etv);
                    jsrq_etv = itemView.findViewById(R.id.jsrq_etv);
                    bz_etv = itemView.findViewById(R.id.bz_etv);
                }
            }
        };
    }


    @Override
    protected void pageRestart() {
        super.pageRestart();//不能少
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both child pages return RESULT_OK after a successful review, and the list is then
        // refreshed through pageRestart.
        if (requestCode == 6 && resultCode == RESULT_OK) {
            pageRestart();
        }
    }
}
