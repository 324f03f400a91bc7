/*
 * Lists items fetched page by page from "zhxyXyfwTsxx/interfaceGetAllTsqf?" and shows five text
 * fields for each. getData increments pageNum and sends a fresh map plus the base class's handler
 * to UIHelper.getBeanList. NetWorkSuccess casts the result, handles the codes "200" and "1", or
 * else appends beans and chooses the footer state from pageSize against pageNum. Reloading and
 * paging state live in BaseRecyclerViewFragment; pageRestart only delegates to it.
 */
package com.green.weclass.mvc.student.activity.home.zxyfw.fragment;

import android.annotation.SuppressLint;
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
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.ArrearsBookBean;
import com.green.weclass.mvc.student.bean.ArrearsBookBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class ArrearsBookFragment extends BaseRecyclerViewFragment {
    private List<ArrearsBookBean> beans = new ArrayList<>();

    @Override
    protected void baseInitView() {
        super.baseInitView();
        // Hides the base layout's search bar. No keyword is sent with the request.
        base_search_ll.setVisibility(View.GONE);
    }

    @Override
    protected void getData() {
        // isGetData gates the request, so when it returns false pageNum is not advanced.
        if (!isGetData()) return;
        // Incremented first, so pageNum is the page being requested and the value later compared
        // with pageSize.
        pageNum++;
        // A new map on every call, so nothing from an earlier request carries over. Only m, token
        // and page are sent.
        HashMap<String, String> map = new HashMap<>();
        map.put("m", "zhxyXyfwTsxx/interfaceGetAllTsqf?");
        map.put("token", Preferences.getZhxyToken(mContext));
        map.put("page", pageNum + "");
        UIHelper.getBeanList(map, handler, ArrearsBookBeanResult.class.getName());
    }

    @Override
    protected void NetWorkSuccess(Object result) {
        super.NetWorkSuccess(result);
        ArrearsBookBeanResult mArrearsBookBeanResult = (ArrearsBookBeanResult) result;
        // "200" shows rv_result_tv and calls MyUtils.tipLogin without touching the list or the
        // footer.
        if ("200".equals(mArrearsBookBeanResult.getCode())) {
            rv_result_tv.setVisibility(View.VISIBLE);
            MyUtils.tipLogin(mContext);
        } else if ("1".equals(mArrearsBookBeanResult.getCode())) {
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        } else {
            // Any other code is treated as data. A null list adds nothing, but the footer is still
            // updated below.
            List beanList = mArrearsBookBeanResult.getResult();
            pageSize = mArrearsBookBeanResult.getPagesize();
            if (beanList != null) {
                int size = beanList.size();
                for (int i = 0; i < size; i++) {
                    // Inserting at getItemCount() - 1 keeps the last row last and preserves server
                    // order. Starting from one row, beans land at 0, 1, 2 in turn.
                    mAdapter.insert((BaseBean) beanList.get(i), mAdapter.getItemCount() - 1);
                }
            }
            // Only the last, non-bean row remains, meaning no beans have been loaded.
            if (mAdapter.getItemCount() == 1) {
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                rv_result_tv.setVisibility(View.GONE);
                // For example, with pageSize 2, page 1 sets footer 0 and page 2 sets 2. A pageNum
                // past pageSize also sets 2.
                if (pageSize <= pageNum)
                    mAdapter.setendFooter(2);
                else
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
        return new BaseRecyclerAdapter(beans, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                if (holder instanceof ItemViewHolder) {
                    ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                    // getItem(position) is cast again for each field, and every value goes through
                    // MyUtils.getTYString before display.
                    itemViewHolder.book_name_tv.setText(MyUtils.getTYString(((ArrearsBookBean) getItem(position)).getBook_name()));
                    itemViewHolder.jlrq_tv.setText(MyUtils.getTYString(((ArrearsBookBean) getItem(position)).getJlrq()));
                    itemViewHolder.yfje_tv.setText(MyUtils.getTYString(((ArrearsBookBean) getItem(position)).getYfje()));
                    itemViewHolder.sfje_tv.setText(MyUtils.getTYString(((ArrearsBookBean) getItem(position)).getSfje()));
                    itemViewHolder.clrq_tv.setText(MyUtils.getTYString(((ArrearsBookBean) getItem(position)).getClrq()));
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // A null parent drops the XML root's layout params, so the next line supplies
                // them.
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_arrearsbook_item, null);
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));//保证recyclerview item的宽充满
                return new ItemViewHolder(itemView);
            }

            class ItemViewHolder extends MyViewHolder {
                private TextView book_name_tv, jlrq_tv, yfje_tv, sfje_tv, clrq_tv;

                public ItemViewHolder(View itemView) {
                    // The row forwards clicks to the adapter's mListener and mLongClickListener.
                    super(itemView, mListener, mLongClickListener);
                    book_name_tv = itemView.findViewById(R.id.book_name_tv);
                    jlrq_tv = itemView.findViewById(R.id.jlrq_tv);
                    yfje_tv = itemView.findViewById(R.id.yfje_tv);
                    sfje_tv = itemView.findViewById(R.id.sfje_tv);
                    clrq_tv = itemView.findViewById(R.id.clrq_tv);
                }
            }
        };
    }

    @Override
    public void pageRestart() {
        super.pageRestart();
    }
}
