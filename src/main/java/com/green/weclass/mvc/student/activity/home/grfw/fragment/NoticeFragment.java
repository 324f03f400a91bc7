/*
 * Shows a searchable, paged list of notices fetched from the server, and opens a notice's URL in a
 * web view when it is tapped. getData sends the request for the next page with the token, the
 * search box text and the page number. The reply arrives in NetWorkSuccess, which appends the
 * items ahead of the footer row and sets the footer state from the page count. The adapter is
 * backed by the beans list, and the click listener set in initData reads from that same list by
 * position. After setup, pageRestart is called to start loading.
 */
package com.green.weclass.mvc.student.activity.home.grfw.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseBean;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewFragment;
import com.green.weclass.mvc.student.activity.WebviewActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.NoticeBean;
import com.green.weclass.mvc.student.bean.NoticeBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 通告公告的界面Fragment
 **/
@SuppressLint("ValidFragment")
public class NoticeFragment extends BaseRecyclerViewFragment {

    /**
     * This is the backing list handed to the adapter in getAdapter; the click listener reads
     * notices from it by position.
     */
    private List<NoticeBean> beans = new ArrayList<>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        pageRestart();
    }

    private void initData() {

        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions at or past the list size, such as the footer row, are ignored.
                if (beans.size() > position) {
                    NoticeBean bean = beans.get(position);
                    WebviewActivity.gotToWeb(mContext, bean.getUrl(), "通知详情");
                }
            }
        });
    }

    @Override
    protected void getData() {
        // Returns without a request when isGetData is false; otherwise the page counter advances
        // before it is sent, so the request carries the new page number.
        if (!isGetData()) return;
        pageNum++;

        params.put("m", "zhxyZxfw/interfaceGetAllTzgg?");
        params.put("token", Preferences.getZhxyToken(mContext));
        // The current search text is sent as the keyword filter, so an empty box sends an empty
        // keyword.
        params.put("keyword", search_edit.getText().toString());

        params.put("page", pageNum + "");
        // The reply is parsed into the named NoticeBeanResult class and delivered through handler.
        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.student.bean.NoticeBeanResult");

    }

    @Override
    protected void NetWorkSuccess(Object bean) {
        super.NetWorkSuccess(bean);
        NoticeBeanResult result = (NoticeBeanResult) bean;

        // Codes "200" and "1" are both handled as failures: each shows the empty-result text and
        // returns before touching the list, and only "1" also sets footer state 3.
        if ("200".equals(result.getCode())) { //Token失效
            rv_result_tv.setVisibility(View.VISIBLE);
            MyUtils.tipLogin(mContext);
            return;
        } else if ("1".equals(result.getCode())) { //其它错误
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),
                    mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
            return;
        }

        List beans = result.getResult();
        pageSize = result.getPagesize();

        for (int i = 0, len = beans.size(); i < len; i++) {
            // Each item goes in at getItemCount() - 1, just before the last row, so the footer
            // stays last: with only the footer present (count 1) the first item goes to 0, the
            // next to 1, and so on.
            mAdapter.insert((BaseBean) beans.get(i), mAdapter.getItemCount() - 1);
        }

        // A count of 1 after inserting means only the footer row remains, so there are no notices
        // and the empty text shows.
        if (mAdapter.getItemCount() == 1) {
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        } else {
            rv_result_tv.setVisibility(View.GONE);

            // pageSize is compared with the page number just fetched: with pageSize 3, footer
            // state 2 is set after page 3, while after page 1 or 2 the footer is hidden with state
            // 0.
            if (pageSize <= pageNum) {
                mAdapter.setendFooter(2);
            } else {
                //隐藏footerView
                mAdapter.setendFooter(0);
            }
        }
    }

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter(beans, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                // Only item rows are bound here; other holder types, such as the footer, are not
                // touched.
                if (holder instanceof ItemViewHolder) {

                    String tzggbt = ((NoticeBean) getItem(position)).getTzggbt();
                    ItemViewHolder itemHolder = (ItemViewHolder) holder;
                    itemHolder.title.setText(MyUtils.getTYString(tzggbt));
                    itemHolder.date.setText(MyUtils.getTYString(((NoticeBean) getItem(position)).getFbsj()));
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // The row is inflated with a null parent and so has no layout params; it is given
                // full width and content height.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info_notice, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }

            class ItemViewHolder extends MyViewHolder {
                private TextView title, date;

                public ItemViewHolder(View itemView) {
                    // Passing the adapter's listeners lets taps on a row reach the listener set in
                    // initData.
                    super(itemView, mListener, mLongClickListener);
                    title = itemView.findViewById(R.id.title);
                    date = itemView.findViewById(R.id.date);
                }
            }
        };
        return adapter;
    }

    @Override
    public void pageRestart() {
        super.pageRestart();
    }

}
