/*
 * Shows a paged list of the student's reserved books in a recycler view. getData asks for the next
 * page through UIHelper.getBeanList. NetWorkSuccess then takes the ReserveBookResult, inserts its
 * records into the shared beans list through the adapter, and picks the footer state from pageNum
 * and the returned pagesize. The adapter built in getAdapter binds each ReserveBook to a row of
 * three text views. A reload when the activity is created happens only while the
 * "LibraryActivity0" preference reads "0".
 */
package com.green.weclass.mvc.student.activity.home.zxyfw.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewFragment;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.ReserveBook;
import com.green.weclass.mvc.student.bean.ReserveBookResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class ReserveBookFragment extends BaseRecyclerViewFragment {

    /**
     * Backing list handed to the adapter in getAdapter; records reach it only through
     * mAdapter.insert in NetWorkSuccess.
     */
    private List<ReserveBook> beans;

    public ReserveBookFragment() {
        this.beans = new ArrayList<>();
    }

    @Override
    protected void baseInitView() {
        super.baseInitView();
        // The search bar from the base layout is hidden, because this list offers no search.
        base_search_ll.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The flag is set to "1" before pageRestart runs, so the reload happens once each time the
        // flag holds "0". Any other stored value, including none, leaves the list as it is.
        if ("0".equals(Preferences.getSharedPreferences(mContext,"LibraryActivity0"))){
            Preferences.setSharedPreferences(mContext,"LibraryActivity0","1");
            pageRestart();
        }
    }

    @Override
    protected void getData() {
        // Returns before pageNum is raised, so a skipped call does not advance the page counter.
        if (!isGetData()){
            return;
        }
        // pageNum is raised before the request, so it holds the page being asked for; from 0 the
        // first request sends page=1.
        pageNum++;
        HashMap<String, String> map = new HashMap<>();
        map.put("m", "zhxyXyfwTsxx/interfaceGetAllYdxx?");
        map.put("token", Preferences.getZhxyToken(mContext));
        map.put("page", pageNum + "");
        // The result class name is passed so the response is read as ReserveBookResult, the type
        // that NetWorkSuccess casts to.
        UIHelper.getBeanList(map, handler, ReserveBookResult.class.getName());
    }

    @Override
    protected void NetWorkSuccess(Object result) {
        super.NetWorkSuccess(result);
        ReserveBookResult resultBean = (ReserveBookResult) result;
        // Code "200" is handled before any records are read: the result text is shown and
        // MyUtils.tipLogin takes over.
        if ("200".equals(resultBean.getCode())) {
            rv_result_tv.setVisibility(View.VISIBLE);
            MyUtils.tipLogin(mContext);
        } else if ("1".equals(resultBean.getCode())) {
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        } else {
            // A null result list counts as zero records, so the loop is skipped instead of
            // failing.
            List<ReserveBook> mlist = resultBean.getResult();
            pageSize = resultBean.getPagesize();
            int mlistSize = mlist == null ? 0 : mlist.size();
            for (int i = 0; i < mlistSize; i++) {
                // Each record goes in at getItemCount() - 1, just before the last row, which this
                // code treats as the footer. Incoming order is kept and that last row stays at the
                // end.
                mAdapter.insert(mlist.get(i), mAdapter.getItemCount() - 1);
            }
            // A count of 1 after inserting means only that last row exists, so the list is treated
            // as empty and gets footer state 3, the same as the code "1" case.
            if (mAdapter.getItemCount() == 1) {
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                rv_result_tv.setVisibility(View.GONE);
                // With pagesize 3, pageNum 3 gives footer state 2 and pageNum 2 gives state 0, so
                // another page can still be requested.
                if (pageSize <= pageNum) {
                    mAdapter.setendFooter(2);
                } else {
                    mAdapter.setendFooter(0);
                }
            }
        }
    }

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new BaseRecyclerAdapter(this.beans, mContext) {

            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                // Rows that are not ItemViewHolder, such as the footer, are left unbound here.
                if (!(holder instanceof ItemViewHolder)) return;
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                itemViewHolder.book_name.setText(MyUtils.getTYString(((ReserveBook) getItem(position)).getBook_name()));
                itemViewHolder.jyrq_tv.setText(MyUtils.getTYString(((ReserveBook) getItem(position)).getJyrq()));
                itemViewHolder.hsrq_tv.setText(MyUtils.getTYString(((ReserveBook) getItem(position)).getJhhsrq()));
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflating with a null parent drops the root layout params from the XML, so full
                // width and wrap-content height are set by hand below.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_reservebook_item, null);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(lp);
                return new ItemViewHolder(view);
            }

            class ItemViewHolder extends MyViewHolder {
                TextView book_name;
                TextView jyrq_tv;
                TextView hsrq_tv;

                public ItemViewHolder(View itemView) {
                    // The adapter's click and long-click listeners are passed to MyViewHolder so
                    // each row reports them.
                    super(itemView, mListener, mLongClickListener);
                    book_name = itemView.findViewById(R.id.rebook_name);
                    jyrq_tv = itemView.findViewById(R.id.jyrq_tv);
                    hsrq_tv = itemView.findViewById(R.id.hsrq_tv);
                }
            }
        };
    }

    @Override
    public void pageRestart() {
        super.pageRestart();
    }
}
