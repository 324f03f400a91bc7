/*
 * Shows the school bus timetable (校车时刻) as a paged, searchable recycler list built on
 * BaseRecyclerViewActivity. getData advances pageNum and requests that page, together with the
 * keyword typed in search_edit. NetWorkSuccess casts the reply to SchoolCarBeanResult, inserts its
 * rows ahead of the adapter's last item, and picks a footer state from the page count. Unlike the
 * plain NetWorkFail in the sibling list screens, a network failure here also logs an error and
 * shows the result text.
 */
package com.green.weclass.mvc.student.activity.home.zxyfw;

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
import com.green.weclass.mvc.student.bean.SchoolCarBean;
import com.green.weclass.mvc.student.bean.SchoolCarBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 校车时刻
 */

public class SchoolCarActivity extends BaseRecyclerViewActivity {
    /**
     * Backing list given to the adapter; it is filled only through mAdapter.insert in
     * NetWorkSuccess.
     */
    private List<SchoolCarBean> beans = new ArrayList<>();
    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
        // Runs after the base class has handled the failure, then logs an error and shows the
        // result text.
        Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),mContext.getResources().getString(R.string.get_data_exception));
        rv_result_tv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void NetWorkSuccess(Object msg) {
        super.NetWorkSuccess(msg);
        SchoolCarBeanResult beanResult = (SchoolCarBeanResult) msg;
        // Code "200" prompts for login, "1" is logged as an error with footer state 3, and any
        // other code is read as a page of timetable rows.
        if ("200".equals(beanResult.getCode())) {
            rv_result_tv.setVisibility(View.VISIBLE);
            //请先登录
            MyUtils.tipLogin(mContext);
        } else if ("1".equals(beanResult.getCode())) {
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        }else{
            List<SchoolCarBean> data = beanResult.getResult();
            pageSize=beanResult.getPagesize();
            int size=data.size();

            for (int i = 0; i <size ; i++) {
                // Each row goes just before the last adapter position. Three rows into an adapter
                // with a count of 1 land at positions 0, 1 and 2, leaving the count at 4.
                mAdapter.insert(data.get(i),(mAdapter.getItemCount()-1));
            }
            // A count still equal to 1 means no timetable row has been inserted, so the result
            // text stays visible.
            if (mAdapter.getItemCount()==1){
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            }else{
                rv_result_tv.setVisibility(View.GONE);
                // pageSize holds the reply's page count. With 4 pages and pageNum 4 the footer
                // becomes state 2; with pageNum 1 it stays state 0.
                if (pageSize<=pageNum){
                    mAdapter.setendFooter(2);
                }else{
                    mAdapter.setendFooter(0);
                }
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setTextView("校车时刻");
    }
    @Override
    protected void getData() {
        // isGetData gates the request. When it fails, pageNum is left unchanged and nothing is
        // sent.
        if(!isGetData()){
            return;
        }
        // The page number is incremented before it is put into params, so the value sent is the
        // page that NetWorkSuccess later compares with pageSize.
        pageNum++;
        params.put("m","zhxyZxfwXcskb/interfaceGetXcskb?");
        params.put("token", Preferences.getZhxyToken(mContext));
        params.put("page",pageNum+"");
        String keyword = search_edit.getText().toString();
        params.put("keyword",keyword);
        // params is a shared map, so each put overwrites the previous call's value. The class name
        // tells the request what to build, which must match the cast in NetWorkSuccess.
        UIHelper.getBeanList(params,handler,SchoolCarBeanResult.class.getName());
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new BaseRecyclerAdapter<SchoolCarBean>(beans,mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder viewHolder, int position) {
                if (viewHolder instanceof ItemViewHolder) {
                    final SchoolCarBean bean = getItem(position);
                    ItemViewHolder holder = (ItemViewHolder) viewHolder;
                    // Row binding fills five text views. The first view, tv_xclx, is filled from
                    // getFclx, not from a getter with a matching name.
                    holder.tv_xclx.setText(MyUtils.getTYString(bean.getFclx()));
                    holder.tv_xcpj.setText(MyUtils.getTYString(bean.getXcpj()));
                    holder.tv_fcsj.setText(MyUtils.getTYString(bean.getFcsj()));
                    holder.tv_fcdd.setText(MyUtils.getTYString(bean.getFcdd()));
                    holder.tv_xcbz.setText(MyUtils.getTYString(bean.getXcbz()));

                }
            }
            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                LayoutInflater inflater =LayoutInflater.from(parent.getContext());
                // The parent is not passed to inflate, so the layout params are set right after to
                // give each row full width and wrapped height.
                View rootView = inflater.inflate(R.layout.item_of_school_car,null);
                rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(rootView);
            }
            class ItemViewHolder extends MyViewHolder {
                private TextView tv_xclx,tv_xcpj,tv_fcsj,tv_fcdd,tv_xcbz;
                /**
                 * Passes the adapter's click and long-click listeners to MyViewHolder, then caches
                 * the five text views so binding does no lookups.
                 */
                public ItemViewHolder(View rootView) {
                    super(rootView, mListener, mLongClickListener);
                    tv_xclx= (TextView) rootView.findViewById(R.id.tv_xclx);
                    tv_xcpj= (TextView) rootView.findViewById(R.id.tv_xcpj);
                    tv_fcsj= (TextView) rootView.findViewById(R.id.tv_fcsj);
                    tv_fcdd= (TextView) rootView.findViewById(R.id.tv_fcdd);
                    tv_xcbz= (TextView) rootView.findViewById(R.id.tv_xcbz);
                }
            }
        };
    }
    @Override
    protected void pageRestart() {
        super.pageRestart();
    }
}
