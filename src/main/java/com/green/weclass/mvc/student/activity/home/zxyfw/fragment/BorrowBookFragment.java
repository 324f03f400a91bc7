/*
 * Shows library book records as a paged RecyclerView built on BaseRecyclerViewFragment. getData
 * asks for the next page through UIHelper.getBeanList, passing the inherited handler.
 * NetWorkSuccess then receives the parsed BookBeanResult, adds its books ahead of the adapter's
 * last row and picks the footer state from pageNum and the page count in the reply. The page
 * counters, params map and adapter are inherited and shared by these calls, so getData must raise
 * pageNum before each request.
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
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewFragment;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.BookBean;
import com.green.weclass.mvc.student.bean.BookBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

/*
* 学校图书馆借阅情况
* */
@SuppressLint("ValidFragment")
public class BorrowBookFragment extends BaseRecyclerViewFragment {
    /**
     * Backing list handed to the adapter built in getAdapter.
     */
    private List<BookBean> beans = new ArrayList<>();
    @Override
    protected void baseInitView() {
        super.baseInitView();
        // The inherited search bar is hidden, since getData sends no search term.
        base_search_ll.setVisibility(View.GONE);
    }

    @Override
    protected void getData() {
        if (!isGetData()) {
            return;
        }
        // pageNum is raised before it goes into params, so both the request and the later footer
        // check in NetWorkSuccess use the page just asked for.
        pageNum++;
        params.put("m", "zhxyXyfwTsxx/interfaceGetAllTsxx?");
        params.put("token", Preferences.getZhxyToken(mContext));
        params.put("page", pageNum + "");
        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.student.bean.BookBeanResult");
    }

    @Override
    protected void NetWorkSuccess(Object obj) {
        super.NetWorkSuccess(obj);
        BookBeanResult result = (BookBeanResult) obj;
        // Code "200" is treated as a lost login: the result text is shown and the user is sent to
        // log in again, with no rows added.
        if ("200".equals(result.getCode())) {
            rv_result_tv.setVisibility(View.VISIBLE);//提示重新登录
            MyUtils.tipLogin(mContext);
            return;
        } else if ("1".equals(result.getCode())) {
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
            return;
        }
        List<BookBean> temp = result.getResult();
        // A missing result list counts as an empty page, so the footer logic below still runs.
        if (temp == null) {
            temp = new ArrayList<>();
        }
        pageSize = result.getPagesize();
        // Each book goes in at getItemCount() - 1, just ahead of the last row, so that row stays
        // at the end; with only that row present (count 1) the first book goes to 0 and the second
        // to 1.
        for (int i = 0, size = temp.size(); i < size; i++) {
            mAdapter.insert(temp.get(i), mAdapter.getItemCount() - 1);
        }

        // A count of 1 means only the trailing row exists, so nothing was loaded and the empty
        // text is shown.
        if (mAdapter.getItemCount() == 1) {//0+分隔符布局
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        } else {
            rv_result_tv.setVisibility(View.GONE);
            // With pagesize 3, finishing page 3 gives 3 <= 3 and state 2 (no more pages), while
            // finishing page 2 gives state 0, which lets the next page load.
            if (pageSize <= pageNum) {
                mAdapter.setendFooter(2);
            } else {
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
        return new BaseRecyclerAdapter<BookBean>(beans, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder mHolder, int position) {
                // Only holders made by onMyCreateViewHolder are filled; any other holder is
                // skipped.
                if (mHolder instanceof ItemViewHolder) {
                    String s = getItem(position).getBook_name();
                    ((ItemViewHolder) mHolder).book_name.setText(MyUtils.getTYString(s));
                    ((ItemViewHolder) mHolder).tslx_tv.setText(MyUtils.getTYString(getItem(position).getTslx()));
                    ((ItemViewHolder) mHolder).cbrq_tv.setText(MyUtils.getTYString(getItem(position).getCbrq()));
                    ((ItemViewHolder) mHolder).ydrq_tv.setText(MyUtils.getTYString(getItem(position).getYdrq()));
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // The row is inflated with no parent, so the XML root's size is dropped; the
                // full-width, wrap-height params below replace it.
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_book_item,
                        null);
                v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(v);
            }

            class ItemViewHolder extends MyViewHolder {
                TextView book_name, tslx_tv, cbrq_tv, ydrq_tv;

                public ItemViewHolder(View v) {
                    super(v, mListener, mLongClickListener);
                    book_name = (TextView) v.findViewById(R.id.book_name);
                    tslx_tv = (TextView) v.findViewById(R.id.tslx_tv);
                    cbrq_tv = (TextView) v.findViewById(R.id.cbrq_tv);
                    ydrq_tv = (TextView) v.findViewById(R.id.ydrq_tv);
                }
            }
        };
    }

    @Override
    public void pageRestart() {
        super.pageRestart();
    }

}
