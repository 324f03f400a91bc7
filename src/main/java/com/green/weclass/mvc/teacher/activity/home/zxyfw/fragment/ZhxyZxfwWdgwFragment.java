/*
 * Shows a paged list of documents fetched from zhxyZxfwWdgw/interfaceGetWdgw, sending type as dqcs
 * and the search text, when present, as keyword. Each call to onActivityCreated clears and reloads
 * the list through pageRestart. getData then requests the next page, and NetWorkSuccess inserts
 * its rows before the adapter's trailing row and sets the footer state. When type is not 0, each
 * row also shows its read time.
 */
package com.green.weclass.mvc.teacher.activity.home.zxyfw.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseBean;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewFragment;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ZhxyZxfwWdgwBean;
import com.green.weclass.mvc.teacher.bean.ZhxyZxfwWdgwBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The Fragment takes its arguments through the constructor, so the ValidFragment lint check is
 * suppressed. They are kept in the arguments as well, so a fragment that the system recreates
 * reads them back in onCreate. The Context argument is not stored.
 */
@SuppressLint("ValidFragment")
public class ZhxyZxfwWdgwFragment extends BaseRecyclerViewFragment {

    /**
     * Backing list handed to the adapter in getAdapter; rows are added through mAdapter.insert.
     */
    private List<ZhxyZxfwWdgwBean> beans = new ArrayList<>();
    //作为dqcs参数传给接口；非0时显示阅读时间
    int type = 0;

    public ZhxyZxfwWdgwFragment() {
    }

    public ZhxyZxfwWdgwFragment(Context context, int type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is set by the two-argument constructor; an instance made with the empty
        // constructor and no arguments would throw here.
        type = getArguments().getInt("type");
    }

    @Override
    protected void baseInitView() {
        super.baseInitView();
        //无搜索框
        base_search_ll.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reloads from page one every time the activity is created, so no earlier rows are kept.
        pageRestart();
    }

    /**
     * 获取列表数据
     */
    @Override
    protected void getData() {
        // When isGetData is false, no request is made and pageNum stays unchanged.
        if (!isGetData()) {
            return;
        }
        // pageNum is incremented before it is sent as page.
        pageNum++;
        // params is not cleared here, so keys from an earlier request stay unless they are
        // overwritten or removed below.
        params.put("m", "zhxyZxfwWdgw/interfaceGetWdgw?");
        params.put("page", pageNum + "");
        params.put("token", Preferences.getZhxyToken(mContext));
        String dqcs=type+"";
        params.put("dqcs", dqcs);
        // The search bar is hidden in baseInitView, but its text is still read here.
        String key = search_edit.getText().toString();
        if (!TextUtils.isEmpty(key)) {
            params.put("keyword", key);
        } else {
            // Removing the key stops a keyword left over from an earlier request from being sent.
            params.remove("keyword");
        }
        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.teacher.bean.ZhxyZxfwWdgwBeanResult");
    }

    @Override
    protected void NetWorkSuccess(Object obj) {
        super.NetWorkSuccess(obj);
        ZhxyZxfwWdgwBeanResult result = (ZhxyZxfwWdgwBeanResult) obj;
        // Code "200" prompts a new login and code "1" counts as a data error. Any other code is
        // treated as a page of results.
        if ("200".equals(result.getCode())) {
            //提示重新登录
            rv_result_tv.setVisibility(View.VISIBLE);
            MyUtils.tipLogin(mContext);
            return;
        }
        if (!"1".equals(result.getCode())) {
            // Here the page count comes straight from the server, unlike a count derived from a
            // total.
            pageSize = result.getPagesize();
            List list = result.getResult();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                // Each bean goes just before the trailing row, so the footer stays last.
                mAdapter.insert((BaseBean) list.get(i), (mAdapter.getItemCount() - 1));
            }
            //数据加载完毕
            //有数据不显示无数据提示，有数据加载中显示加载中，否则显示加载完毕
            if (mAdapter.getItemCount() == 1) {
                // Only the trailing row remains, so the empty-result text is shown with footer
                // state 3.
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                rv_result_tv.setVisibility(View.GONE);
                // Footer state 2 once pageNum has reached pageSize, otherwise 0.
                if (pageSize <= pageNum) {
                    mAdapter.setendFooter(2);
                } else {
                    mAdapter.setendFooter(0);
                }
            }
        }else{
            // Code "1" shows the empty-result text even if rows from earlier pages are present.
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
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
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflated without a parent, so the explicit LayoutParams are what make the row
                // match the list width.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxyzxfwwdgw_item, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }

            class ItemViewHolder extends MyViewHolder {

                private TextView bt;
                private TextView wh, gwlb_tv;
                private TextView ydsj_tv;
                private LinearLayout ydsj_ll;

                public ItemViewHolder(View itemView) {
                    super(itemView, mListener, mLongClickListener);
                    bt = (TextView) itemView.findViewById(R.id.wdgw_bxd_tv);
                    wh = (TextView) itemView.findViewById(R.id.wdgw_wh_tv);
                    gwlb_tv = (TextView) itemView.findViewById(R.id.gwlb_tv);
                    ydsj_tv = (TextView) itemView.findViewById(R.id.ydsj_tv);
                    ydsj_ll = (LinearLayout) itemView.findViewById(R.id.ydsj_ll);
                }
            }

            @Override
            protected void onMyBindViewHolder(MyViewHolder viewHolder, final int position) {
                // The trailing footer row is not an ItemViewHolder and is left unbound here.
                if (!(viewHolder instanceof ItemViewHolder)) {
                    return;
                }
                ZhxyZxfwWdgwBean bean = (ZhxyZxfwWdgwBean) getItem(position);
                ItemViewHolder holder = (ItemViewHolder) viewHolder;
                holder.bt.setText(MyUtils.getTYString(bean.getBt()));
                holder.wh.setText(MyUtils.getTYString(bean.getWh()));
                holder.gwlb_tv.setText(MyUtils.getTYString(bean.getGwlb()));
                // Type 0 hides the read-time row. Any other type shows it filled with getYdsj.
                if (type == 0) {
                    holder.ydsj_ll.setVisibility(View.GONE);
                } else {
                    holder.ydsj_ll.setVisibility(View.VISIBLE);
                    holder.ydsj_tv.setText(MyUtils.getTYString(bean.getYdsj()));
                }
            }
        };
    }

    @Override
    public void pageRestart() {
        // The adapter is emptied before the base restart, so reloaded pages do not append to the
        // old rows.
        mAdapter.removeAll();
        super.pageRestart();
    }

}
