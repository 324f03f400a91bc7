/*
 * Shows a paged list of entries fetched from the yjss/interfaceYjssyqList endpoint, 20 rows per
 * request, each row numbered by its position. Tapping a data row opens GWebViewActivity with the
 * entry's yqnrwj address and the saved login token appended. getData asks for the next page, and
 * NetWorkSuccess inserts each returned row and sets the footer state. The base activity's paging,
 * loading and click plumbing drives these calls.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.ctgl;

import android.content.Intent;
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
import com.green.weclass.mvc.teacher.activity.GWebViewActivity;
import com.green.weclass.mvc.teacher.bean.ZhxySsbzBean;
import com.green.weclass.mvc.teacher.bean.ZhxySsbzBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class ZhxySsbzActivity extends BaseRecyclerViewActivity{

    /**
     * Backing list for the adapter returned by getAdapter.
     */
    private List<ZhxySsbzBean> beans = new ArrayList<>();

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object object) {
        super.NetWorkSuccess(object);
        // The result is cast without a type check, since getData is the only request here and
        // names ZhxySsbzBeanResult.
        ZhxySsbzBeanResult bean = (ZhxySsbzBeanResult)object;
        if (bean.isSuccess()){
            List list = bean.getRows();
            for(int i=0;i<list.size();i++){
                // Rows are inserted before the adapter's last position, which stays last. An item
                // count of 1 afterwards means nothing was added.
                mAdapter.insert((BaseBean) list.get(i), mAdapter.getItemCount() - 1);
            }

            // With no rows, the empty-result text and footer state 3 are set. Otherwise fewer than
            // 10 new rows gives footer state 2, and 10 or more gives state 0. A failed reply is
            // shown the same way as an empty list.
            if (mAdapter.getItemCount() == 1) {
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                rv_result_tv.setVisibility(View.GONE);
                if (list.size() < 10)
                    mAdapter.setendFooter(2);
                else
                    mAdapter.setendFooter(0);
            }
        }else{
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        }
    }

    @Override
    protected void initData() {
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener(){
            @Override
            public void onItemClick(View view, int position) {
            // The tap is handled only when data rows exist and the position is before the final
            // slot, so tapping the last slot opens nothing.
            if (mAdapter.getItemCount() > 1 && position < mAdapter.getItemCount() - 1) {
                // The token is joined to the yqnrwj value with "&", adding it as one more query
                // parameter, and the row name becomes the web view title.
                startActivity(new Intent(ZhxySsbzActivity.this, GWebViewActivity.class)
                        .putExtra("TITLE", ((ZhxySsbzBean) mAdapter.getItem(position)).getSSMC())
                        .putExtra("TYPE","oatg")
                        .putExtra("URL", ((ZhxySsbzBean) mAdapter.getItem(position)).getYqnrwj() + "&token=" +
                                Preferences.getSharedPreferences(mContext,"hn_login_token")));
            }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();

        // The search bar is hidden on this screen.
        base_search_ll.setVisibility(View.GONE);
        setTextView(getString(R.string.ssbz));
    }

    @Override
    protected void getData() {
        // Each call advances pageNum before building the request, so the first request after a
        // restart asks for the page after whatever pageRestart leaves pageNum at.
        if (!isGetData()) return;
        pageNum++;
        pageSize++;
        params.put("m", "yjss/interfaceYjssyqList?");
        params.put("interfaceType", "hq");
        params.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token",""));
        params.put("page", "" + pageNum);
        // The rows value is 20 here, while NetWorkSuccess sets footer state 2 at fewer than 10
        // returned rows.
        params.put("rows", "20");
        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.teacher.bean.ZhxySsbzBeanResult");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request code 1 that comes back with RESULT_OK shows the "新增" toast.
        if (requestCode == 1 &&  resultCode == RESULT_OK) {
            com.green.weclass.other.widget.Toast.makeText("新增").show();
        }
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {

        return new BaseRecyclerAdapter(beans, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder myViewHolder, int position) {
                if (myViewHolder instanceof ItemViewHolder) {
                    ZhxySsbzBean bean = (ZhxySsbzBean) getItem(position);
                    ItemViewHolder viewHolder = (ItemViewHolder) myViewHolder;
                    // Rows are numbered from 1 by adapter position, so position 0 shows "1、"
                    // followed by the name.
                    viewHolder.flfg_tv.setText((position + 1) + "、" + MyUtils.getTYString(bean.getSSMC()));
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup viewGroup, int i) {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_of_flfg_item, null);
                // MATCH_PARENT/WRAP_CONTENT are needed because the view is inflated without
                // a parent.
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }

            /**
             * 列表项ViewHolder
             */
            class ItemViewHolder extends MyViewHolder {
                public TextView flfg_tv;
                public ItemViewHolder(View view) {
                    super(view, mListener, mLongClickListener);
                    flfg_tv = view.findViewById(R.id.flfg_tv);
                }
            }
        };
    }

    @Override
    protected void pageRestart() {
        super.pageRestart();
    }
}
