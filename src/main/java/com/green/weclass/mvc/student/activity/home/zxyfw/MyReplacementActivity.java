/*
 * Shows the user's certificate replacement records (证件补办) as a paged, searchable recycler list
 * built on BaseRecyclerViewActivity. getData advances pageNum and requests that page with the
 * current search keyword. The reply reaches NetWorkSuccess as a MyReplaceMentBeanResult; its rows
 * are inserted into the adapter, and its page count decides the footer state. pageNum, pageSize,
 * params, mAdapter and rv_result_tv are shared state inherited from the base class.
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
import com.green.weclass.mvc.student.bean.MyReplaceMentBean;
import com.green.weclass.mvc.student.bean.MyReplaceMentBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的补办
 */
public class MyReplacementActivity extends BaseRecyclerViewActivity {
    /**
     * Backing list handed to the adapter in getAdapter; rows reach it through mAdapter.insert, not
     * by direct adds here.
     */
    private List<MyReplaceMentBean> beans = new ArrayList<>();
    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object msg) {
        super.NetWorkSuccess(msg);
        MyReplaceMentBeanResult beanResult= (MyReplaceMentBeanResult) msg;
        // The reply code picks one of three branches: "200" shows the result text and prompts for
        // login, "1" logs an error and sets footer state 3, and any other code is treated as a
        // page of data.
        if ("200".equals(beanResult.getCode())) {
            rv_result_tv.setVisibility(View.VISIBLE);
            //请先登录
            MyUtils.tipLogin(mContext);
        } else if ("1".equals(beanResult.getCode())) {
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        }else{
            List<MyReplaceMentBean> data = beanResult.getResult();
            pageSize=beanResult.getPagesize();
            int size=data.size();
            for (int i = 0; i <size ; i++) {
                // Inserting at getItemCount()-1 keeps the item in the last slot at the end. For
                // example, with a count of 1 and three rows arriving, the rows go to positions 0,
                // 1 and 2, and the count becomes 4.
                mAdapter.insert(data.get(i),(mAdapter.getItemCount()-1));
            }
            // A count of 1 means no data row has been inserted on any page so far, so the result
            // text is shown with footer state 3.
            if (mAdapter.getItemCount()==1){
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            }else{
                rv_result_tv.setVisibility(View.GONE);
                // Here pageSize is the page count from the reply. With pagesize 3 and pageNum 3
                // this gives footer state 2; with pageNum 2 it gives footer state 0, so more pages
                // can still be loaded.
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
        setTextView("证件补办");
    }

    @Override
    protected void getData() {
        if(!isGetData()){
            return;
        }
        // pageNum is raised before the request, so a reply always refers to the page just
        // requested. NetWorkSuccess compares it with pageSize.
        pageNum++;
        params.put("m","zhxyXyfwZjbb/interfaceGetAllZjbb?");
        params.put("token", Preferences.getZhxyToken(mContext));
        params.put("page",pageNum+"");
        String keyword = search_edit.getText().toString();
        params.put("keyword",keyword);
        // Passing the result class name matters because NetWorkSuccess casts msg to
        // MyReplaceMentBeanResult.
        UIHelper.getBeanList(params,handler,MyReplaceMentBeanResult.class.getName());
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new BaseRecyclerAdapter<MyReplaceMentBean>(beans,mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder viewHolder, int position) {
                if (viewHolder instanceof ItemViewHolder) {
                    final MyReplaceMentBean bean = getItem(position);
                    ItemViewHolder holder = (ItemViewHolder) viewHolder;
                    holder.tv_bblx.setText(MyUtils.getTYString(bean.getBblx()));
                    holder.tv_sqsj.setText(MyUtils.getTYString(bean.getSqsj()));
                }
            }
            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                LayoutInflater inflater =LayoutInflater.from(parent.getContext());
                // Inflating with a null parent drops the layout params of the XML root, so the
                // next line sets full width and wrapped height explicitly.
                View rootView = inflater.inflate(R.layout.item_of_my_replacement,null);
                rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(rootView);
            }
            class ItemViewHolder extends MyViewHolder {
               private TextView tv_bblx,tv_sqsj;
                public ItemViewHolder(View rootView) {
                    super(rootView, mListener, mLongClickListener);
                    tv_bblx= (TextView) rootView.findViewById(R.id.tv_bblx);
                    tv_sqsj= (TextView) rootView.findViewById(R.id.tv_sqsj);
                }
            }
        };
    }

    @Override
    protected void pageRestart() {
        super.pageRestart();
    }

}
