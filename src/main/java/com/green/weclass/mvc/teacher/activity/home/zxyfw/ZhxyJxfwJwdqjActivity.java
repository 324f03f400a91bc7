/*
 * Shows the user's leave requests (titled 我的请假) as a searchable list that loads one page per
 * request. getData fills the shared params map with the endpoint, the next page number, the stored
 * token and an optional keyword, then passes it to UIHelper.getBeanList with the handler. The
 * reply arrives in NetWorkSuccess as a ZhxyJxfwJwdqjBeanResult. Its rows are appended to the
 * adapter, and its page count chooses the footer state. pageNum and pageSize come from the base
 * activity and link the two steps: getData advances the page and NetWorkSuccess compares it with
 * the page count.
 */
package com.green.weclass.mvc.teacher.activity.home.zxyfw;

import android.text.TextUtils;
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
import com.green.weclass.mvc.teacher.bean.ZhxyJxfwJwdqjBean;
import com.green.weclass.mvc.teacher.bean.ZhxyJxfwJwdqjBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的请假
 */
public class ZhxyJxfwJwdqjActivity extends BaseRecyclerViewActivity {
    /**
     * Backing list given to the adapter in getAdapter; NetWorkSuccess adds rows through
     * mAdapter.insert rather than through this field.
     */
    private List<ZhxyJxfwJwdqjBean> beans = new ArrayList<ZhxyJxfwJwdqjBean>();


    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object t) {
        super.NetWorkSuccess(t);

        // The cast works only because getData names this same class in its getBeanList call;
        // change one without the other and this line throws ClassCastException.
        ZhxyJxfwJwdqjBeanResult jwdqjBeanResult = (ZhxyJxfwJwdqjBeanResult) t;
        String dm = jwdqjBeanResult.getCode();
        // A "200" code is handled as a login prompt: the result text is shown and no rows or
        // footer state change.
        if ("200".equals(dm)) {
            rv_result_tv.setVisibility(View.VISIBLE);
            MyUtils.tipLogin(mContext);
            return;
        }

        // A "1" code counts as a failed fetch: it is logged, the result text is shown and the
        // footer gets state 3, the same state an empty list gets.
        if ("1".equals(dm)) {
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
            return;
        }

        // pageSize is compared with pageNum below, so it is read as the total page count.
        pageSize = jwdqjBeanResult.getPagesize();
        List<ZhxyJxfwJwdqjBean> beans = jwdqjBeanResult.getResult();
        int nub = beans.size();
        // Each row goes just before the adapter's last row, so server order is kept and that row
        // stays at the end; e.g. count 1 plus two beans puts them at 0 and 1, giving count 3.
        for (int i = 0; i < nub; i++) {
            mAdapter.insert(beans.get(i), mAdapter.getItemCount() - 1);
        }
        // A count of 1 means only the trailing row exists, so nothing has been loaded and the
        // result text is shown.
        if (mAdapter.getItemCount() == 1) {
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        } else {
            rv_result_tv.setVisibility(View.GONE);
            // E.g. with pageSize 3, page 3 sets footer state 2 because no page follows, while page
            // 2 sets state 0.
            if (pageSize <= pageNum) {
                mAdapter.setendFooter(2);
            } else {
                mAdapter.setendFooter(0);
            }
        }
    }


    @Override
    protected void initView() {
        super.initView();
        setTextView("我的请假");
    }

    @Override
    protected void getData() {
        // When the base class's isGetData check fails, no request is sent and pageNum is left
        // unchanged.
        if (!isGetData()) {
            return;
        }

        // The page number is advanced before it is sent, so each call asks for one page past the
        // previous value.
        pageNum++;
        params.put("m", "zhxyJxfwJwdqj/interfaceGetWdqj?");
        params.put("page", pageNum + "");
        params.put("token", Preferences.getZhxyToken(this));
        String keyWord = search_edit.getText().toString();
        // params survives between calls, so an empty search box must remove the keyword; otherwise
        // an old search would keep filtering later pages.
        if (!TextUtils.isEmpty(keyWord)) {
            params.put("keyword", keyWord);
        } else {
            params.remove("keyword");
        }

        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.teacher.bean.ZhxyJxfwJwdqjBeanResult");
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new BaseRecyclerAdapter<ZhxyJxfwJwdqjBean>(beans, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                // Only rows made by onMyCreateViewHolder are filled; any other holder type the
                // base adapter creates is left as is.
                if (holder instanceof ItemViewHolder) {
                    ZhxyJxfwJwdqjBean bean = getItem(position);
                    ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                    itemViewHolder.qjkssj.setText(MyUtils.getTYString(bean.getQjkssj()));
                    itemViewHolder.qjjssj.setText(MyUtils.getTYString(bean.getQjjssj()));
                    itemViewHolder.qjxss.setText(MyUtils.getTYString(bean.getQjxss()));
                    itemViewHolder.qjlx.setText(MyUtils.getTYString(bean.getQjlx()));
                    itemViewHolder.qjsy.setText(MyUtils.getTYString(bean.getQjsy()));
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int position) {
                // Inflating with a null parent drops the layout's root parameters, so full-width,
                // wrap-height parameters are set here instead.
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxyjxfwjwdqj_item, null);
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(itemView);
            }

            // Holds the row's five TextViews so binding does not look them up again.
            class ItemViewHolder extends MyViewHolder {
                TextView qjkssj, qjjssj, qjxss, qjlx, qjsy;

                public ItemViewHolder(View itemView) {
                    // Hands the adapter's click and long-click listeners to the base holder so
                    // each row reports taps through them.
                    super(itemView, mListener, mLongClickListener);
                    qjkssj = itemView.findViewById(R.id.qjkssj);
                    qjjssj = itemView.findViewById(R.id.qjjssj);
                    qjxss = itemView.findViewById(R.id.qjxss);
                    qjlx = itemView.findViewById(R.id.qjlx);
                    qjsy = itemView.findViewById(R.id.qjsy);
                }
            }
        };
    }

    @Override
    protected void pageRestart() {
        super.pageRestart();

    }
}
