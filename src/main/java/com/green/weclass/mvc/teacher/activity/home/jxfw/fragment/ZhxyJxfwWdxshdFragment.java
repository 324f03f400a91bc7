/*
 * Shows a paged, searchable list of records of one list kind, loaded from a server into a recycler
 * list. getData advances the page number and fills the shared params map with the endpoint, page,
 * token, kind and optional keyword. It then passes the map to UIHelper.getBeanList along with the
 * result class name. The parsed reply is handled in NetWorkSuccess, which adds the rows before the
 * adapter's last item and sets the footer state. The kind given to the constructor is stored in
 * the arguments and read back in onCreate, before onActivityCreated and getData use it.
 */
package com.green.weclass.mvc.teacher.activity.home.jxfw.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.green.weclass.mvc.teacher.bean.ZhxyJxfwWdxshdBean;
import com.green.weclass.mvc.teacher.bean.ZhxyJxfwWdxshdBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Lint's ValidFragment check is silenced because the list kind comes in through the constructor.
 * It is kept in the arguments as well, so a fragment that the system recreates reads it back in
 * onCreate.
 */
@SuppressLint("ValidFragment")
public class ZhxyJxfwWdxshdFragment extends BaseRecyclerViewFragment {
    /**
     * Backing list given to the adapter once; rows are added later through mAdapter.insert, not
     * here.
     */
    private List<ZhxyJxfwWdxshdBean> beans = new ArrayList<>();
    private String type;

    public ZhxyJxfwWdxshdFragment() {
    }

    public ZhxyJxfwWdxshdFragment(String type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the kind from the arguments gives a fragment rebuilt through the empty
        // constructor the same kind as one built with the kind constructor.
        type = getArguments().getString("type");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only kind "0" checks a stored flag, keyed by a fixed name plus the kind.
        if ("0".equals(type)) {
            if ("0".equals(Preferences.getSharedPreferences(mContext, "ZhxyJxfwWdxshdActivity" + type))) {
                // The flag is set to "1" before the reload, so later creations skip the reload
                // until the flag reads "0" again.
                Preferences.setSharedPreferences(mContext, "ZhxyJxfwWdxshdActivity" + type, "1");
                pageRestart();
            }
        }
    }

    @Override
    protected void getData() {
        if (!isGetData())
            return;
        // The page is advanced before the request, and NetWorkSuccess compares this same value
        // with the page count from the reply.
        pageNum++;
        params.put("m", "zhxyJxfwWdxshd/interfaceGetWdxshd?");
        params.put("page", pageNum + "");
        params.put("token", Preferences.getZhxyToken(mContext));
        params.put("type", type);
        // params is reused across calls, so an empty search box must remove the keyword; otherwise
        // an earlier search term would stay in later requests.
        if (!TextUtils.isEmpty(search_edit.getText().toString())) {
            params.put("keyword", search_edit.getText().toString());
        } else {
            params.remove("keyword");
        }
        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.teacher.bean.ZhxyJxfwWdxshdBeanResult");
    }

    @Override
    protected void NetWorkSuccess(Object msg) {
        super.NetWorkSuccess(msg);
        ZhxyJxfwWdxshdBeanResult result = (ZhxyJxfwWdxshdBeanResult) msg;
        // In this branch no rows are added and the footer is left unchanged.
        if ("200".equals(result.getCode())) {// 登录授权过期
            rv_result_tv.setVisibility(View.VISIBLE);
            MyUtils.tipLogin(mContext);
        } else {
            // Any code other than "200" and "1" counts as success; "1" takes the error branch.
            if (!"1".equals(result.getCode())) {
                pageSize = result.getPagesize();
                List<BaseBean> list = result.getResult();
                // Each row is inserted at getItemCount() - 1, so the adapter's final item stays
                // last: with only that item, the first row goes to index 0 and the next to index
                // 1.
                int count = list.size();
                for (int i = 0; i < count; i++)
                    mAdapter.insert(list.get(i), mAdapter.getItemCount() - 1);
                // A count of 1 means only the trailing item is present, so no rows exist: the
                // empty-result text is shown with footer state 3.
                if (mAdapter.getItemCount() == 1) {
                    rv_result_tv.setVisibility(View.VISIBLE);
                    mAdapter.setendFooter(3);
                } else {
                    rv_result_tv.setVisibility(View.GONE);
                    // pagesize is compared with the page number, so it acts as the page count:
                    // with 3 and page 3 the footer becomes 2, and with page 2 it becomes 0,
                    // leaving more to load.
                    if (pageSize <= pageNum)// 没有更多了
                        mAdapter.setendFooter(2);
                    else
                        mAdapter.setendFooter(0);
                }
            } else {
                // A "1" code logs the error, shows the result text and sets footer state 3, as for
                // an empty list.
                Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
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

            @SuppressLint("InflateParams")
            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflating without a parent drops the layout's root params, so the next line sets
                // full width and wrapped height.
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxyjxfwwdxshd_item, null);
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(itemView);
            }

            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                // Holders of other types made by the base adapter are left as they are.
                if (holder instanceof ItemViewHolder) {
                    ZhxyJxfwWdxshdBean bean = (ZhxyJxfwWdxshdBean) getItem(position);
                    ItemViewHolder itemHolder = (ItemViewHolder) holder;
                    itemHolder.hymc.setText(MyUtils.getTYString(bean.getHymc()));
                    itemHolder.hyzt.setText(MyUtils.getTYString(bean.getHyzt()));
                    itemHolder.ssdw.setText(MyUtils.getTYString(bean.getSsdw()));
                    itemHolder.hydd.setText(MyUtils.getTYString(bean.getHydd()));
                    itemHolder.hysj.setText(MyUtils.getTYString(bean.getHysj()));
                    itemHolder.shzt.setText(MyUtils.getTYString(bean.getShzt()));
                }
            }

            class ItemViewHolder extends MyViewHolder {
                TextView hymc, hyzt, ssdw, hydd, hysj, shzt;

                public ItemViewHolder(View itemView) {
                    // Passes the adapter's click and long-click listeners to the base holder so
                    // taps on a row reach them.
                    super(itemView, mListener, mLongClickListener);
                    hymc = (TextView) itemView.findViewById(R.id.hymc);
                    hyzt = (TextView) itemView.findViewById(R.id.hyzt);
                    ssdw = (TextView) itemView.findViewById(R.id.ssdw);
                    hydd = (TextView) itemView.findViewById(R.id.hydd);
                    hysj = (TextView) itemView.findViewById(R.id.hysj);
                    shzt = (TextView) itemView.findViewById(R.id.shzt);
                }
            }
        };
    }

    @Override
    public void pageRestart() {
        // Defers to the base reload; onActivityCreated calls this when the flag asks for a fresh
        // list.
        super.pageRestart();
    }
}
