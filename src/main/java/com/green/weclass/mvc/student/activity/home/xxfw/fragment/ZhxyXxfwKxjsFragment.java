/*
 * Lists rooms for one campus (xqh) as a paged list on top of BaseRecyclerViewFragment, either free
 * classrooms or laboratory times depending on the title it was built with. getData adds this
 * screen's parameters and sends the request through the inherited handler. NetWorkSuccess puts the
 * returned rows in just before the adapter's footer and sets the footer state from the response
 * code and the page counters. A tap on a row with a non-"0" num opens the matching detail screen
 * with that row's id.
 */
package com.green.weclass.mvc.student.activity.home.xxfw.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewFragment;
import com.green.weclass.mvc.student.activity.home.xxfw.EmptyClassRoomActivityNew;
import com.green.weclass.mvc.student.activity.home.xxfw.LaboratoryActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.ZhxyXxfwKxjsBean;
import com.green.weclass.mvc.student.bean.ZhxyXxfwKxjsBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 空教室
 */

@SuppressLint("ValidFragment")
public class ZhxyXxfwKxjsFragment extends BaseRecyclerViewFragment {

    // 数据
    private List<ZhxyXxfwKxjsBean> beans = new ArrayList<ZhxyXxfwKxjsBean>();

    /**
     * Sent as the request "type". It stays "1" unless the constructor finds the title equal to the
     * free-classroom string, which sets it to "2".
     */
    private String type = "1";
    private String title;
    private String xqh;

    public ZhxyXxfwKxjsFragment() {
    }

    /**
     * Context is used only to read the comparison string and is not kept.
     */
    public ZhxyXxfwKxjsFragment(Context context, String title, String xqh) {
        this.title = title;
        this.xqh = xqh;
        if (context.getResources().getString(R.string.free_classroom).equals(title)) {
            type = "2";
        }
        // Kept in the arguments as well, so a fragment that the system recreates reads them back
        // in onCreate.
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("xqh", xqh);
        args.putString("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments override the fields, so title, xqh and type survive the fragment being
        // recreated through the no-argument constructor.
        title = getArguments().getString("title");
        xqh = getArguments().getString("xqh");
        type = getArguments().getString("type");
    }

    @Override
    protected void baseInitView() {
        super.baseInitView();
        base_search_ll.setVisibility(View.GONE);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The click listener is set before pageRestart starts loading, so rows are clickable from
        // the first page.
        initData();
        pageRestart();
    }

    private void initData() {
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The last adapter position is the footer. Rows exist only when the count exceeds
                // 1, and a tap on the footer is ignored.
                if (mAdapter.getItemCount() > 1) {
                    if (position < (mAdapter.getItemCount() - 1)) {
                        // Rooms whose num is "0" do not react to taps.
                        if ("0".equals(beans.get(position).getNum())) {
                            return;
                        } else {
                            // The laboratory title opens LaboratoryActivity. Every other title
                            // opens the classroom detail screen.
                            if (mContext.getResources().getString(R.string.laboratory_time).equals(title)) {
                                Intent intent = new Intent();
                                intent.setClass(mContext, LaboratoryActivity.class);
                                intent.putExtra("id", beans.get(position).getId());
                                mContext.startActivity(intent);
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(mContext, EmptyClassRoomActivityNew.class);
                                intent.putExtra("id", beans.get(position).getId());
                                mContext.startActivity(intent);
                            }

                        }
                    }
                }
            }
        });
    }

    @Override
    protected void getData() {
        // The inherited isGetData check decides whether a request may go out. When it returns
        // false, pageNum is not raised.
        if (!isGetData()) {
            return;
        }
        pageNum++;
        params.put("m", "zhxyXxfwKxjs/interfaceGetKxsys?");
        params.put("page", pageNum + "");
        params.put("type", type);
        params.put("xqh", xqh);
        params.put("token", Preferences.getZhxyToken(mContext));

        // The search row is hidden in baseInitView. The reused params map still drops "kcmc" when
        // the text is empty, so a value from an earlier request cannot carry over.
        if(!TextUtils.isEmpty(search_edit.getText().toString())) {
            params.put("kcmc",search_edit.getText().toString());
        } else {
            params.remove("kcmc");
        }

        UIHelper.getBeanList(params, handler,ZhxyXxfwKxjsBeanResult.class.getName());
    }

    @Override
    protected void NetWorkSuccess(Object result) {
        super.NetWorkSuccess(result);
        ZhxyXxfwKxjsBeanResult bean = (ZhxyXxfwKxjsBeanResult) result;
        // Code "200" shows the result text and a login prompt. "1" logs an error and sets footer
        // state 3. Any other code is treated as data.
        if ("200".equals(bean.getCode())) {
            rv_result_tv.setVisibility(View.VISIBLE);
            MyUtils.tipLogin(mContext);
        } else if ("1".equals(bean.getCode())){
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        } else {
            // 上拉加载更多数据
            pageSize = bean.getPagesize();
            List<ZhxyXxfwKxjsBean> listRes = bean.getResult();
            int len= listRes.size();
            for (int pos = 0; pos < len; pos++) {
                // Inserting at count-1 keeps the footer last. Starting from only the footer (count
                // 1), the first row goes to 0, the next to 1, and so on.
                mAdapter.insert(listRes.get(pos), (mAdapter.getItemCount() - 1));
            }

            // A count of 1 means only the footer remains, so no rows arrived.
            if (mAdapter.getItemCount() == 1) {
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                rv_result_tv.setVisibility(View.GONE);
                // Footer state 2 once the last page has been requested, 0 while more pages remain.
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
        // The adapter is built over beans, which the click listener indexes by the same position.
        return new BaseRecyclerAdapter (beans, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                ZhxyXxfwKxjsBean bean;
                if (holder instanceof ItemViewHolder) {
                    bean = (ZhxyXxfwKxjsBean) getItem(position);
                    ItemViewHolder itemHolder  = (ItemViewHolder) holder;
                    itemHolder.id.setText(MyUtils.getTYString(bean.getId()));
                    itemHolder.jzw.setText(MyUtils.getTYString(bean.getJzw()));
                    itemHolder.xq.setText(MyUtils.getTYString(bean.getXq()));
                    itemHolder.num.setText(MyUtils.getTYString(bean.getNum()));
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                View mView;
                // The view is inflated without a parent, so width and height are set here to fill
                // the row width.
                mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxyxxfwkxjs_item, null);
                mView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(mView);
            }

            class ItemViewHolder extends MyViewHolder {

                TextView id;
                TextView jzw;
                TextView xq;
                TextView num;

                public ItemViewHolder(View mView) {
                    // The holder gets the adapter's listeners, so row taps reach the listener set
                    // in initData.
                    super(mView, mListener, mLongClickListener);
                    id = ( TextView) mView.findViewById(R.id. id);
                    jzw = ( TextView) mView.findViewById(R.id. jzw);
                    xq = ( TextView) mView.findViewById(R.id. xq);
                    num = ( TextView) mView.findViewById(R.id. num);
                }
            }
        };
    }



    @Override
    public void pageRestart() {
        super.pageRestart();
    }


}
