/*
 * Loads 公积金 records page by page from the zhxyXyfwGjj/interfaceGetGjj endpoint and shows each
 * record as a row of five text fields in the base class's RecyclerView. getData fills the
 * inherited params map with the endpoint, the next page number, the stored token and any search
 * keyword, then calls UIHelper.getBeanList with the result class name that NetWorkSuccess later
 * casts to. NetWorkSuccess inserts each record ahead of the adapter's last row and then picks the
 * footer state by comparing pageSize from the response with pageNum. The adapter from getAdapter
 * wraps beans and binds each record through ItemViewHolder.
 */
package com.green.weclass.mvc.teacher.activity.home.zxyfw;

import android.text.TextUtils;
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
import com.green.weclass.mvc.teacher.bean.ZhxyJsfwGjjxxBean;
import com.green.weclass.mvc.teacher.bean.ZhxyJsfwGjjxxBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 教师服务-公积金信息
 */
public class ZhxyJsfwGjjxxActivity extends BaseRecyclerViewActivity {
    /**
     * Backing list handed to the adapter in getAdapter; records reach the screen through
     * mAdapter.insert, not through direct edits here.
     */
    private List<ZhxyJsfwGjjxxBean> beans=new ArrayList<>();

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object result) {
        super.NetWorkSuccess(result);
        // The cast holds only while getData passes the ZhxyJsfwGjjxxBeanResult class name to
        // UIHelper.getBeanList; a different name there throws ClassCastException here.
        ZhxyJsfwGjjxxBeanResult r =(ZhxyJsfwGjjxxBeanResult) result;
        if ("200".equals(r.getCode())) {
            rv_result_tv.setVisibility(View.VISIBLE);
            MyUtils.tipLogin(mContext);
        } else if ("1".equals(r.getCode())) {
            ////数据有异常，打印出异常的数据
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            // Code "1" shows the result text and sets footer state 3, the same state the
            // empty-list case below uses.
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        } else {
            // Kept in the inherited field so the comparison with pageNum further down uses the
            // latest server value.
            pageSize=r.getPagesize();
            List<ZhxyJsfwGjjxxBean> r_more = r.getResult();
            int sizeOfR=r_more.size();
            for(int i=0;i<sizeOfR;i++){
                // Inserting at getItemCount()-1 keeps every record in front of the adapter's last
                // row and in server order; e.g. with 1 row present, a page of 3 goes in at
                // positions 0, 1 and 2, leaving 4 rows.
                mAdapter.insert(r_more.get(i),mAdapter.getItemCount()-1);
            }
            // A count of 1 means only the last row exists, so no record has been loaded on any
            // page so far.
            if(mAdapter.getItemCount()==1){
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            }else{
                rv_result_tv.setVisibility(View.GONE);

                // pageNum already holds the page just requested; e.g. pageSize 3 and pageNum 2
                // give footer state 0, and once pageNum reaches 3 the state becomes 2.
                if(pageSize>pageNum){
                    mAdapter.setendFooter(0);
                }else {
                    mAdapter.setendFooter(2);
                }
            }
        }
    }


    @Override
    protected void initView() {
        super.initView();
        setTextView("我的公积金");
    }

    @Override
    protected void getData() {
        // When isGetData refuses, pageNum stays unchanged, so the next allowed call asks for the
        // same page again.
        if(!isGetData()){return;}
        // Incremented before it is sent, so pageNum always names the page of the request in
        // flight.
        pageNum++;
        params.put("m", "zhxyXyfwGjj/interfaceGetGjj?");
        params.put("page",pageNum+"");
        params.put("token", Preferences.getZhxyToken(this));
        String searchWord=search_edit.getText().toString();
        // params lives across calls, so an empty box must remove the key or the previous search's
        // keyword would be sent again.
        if(!TextUtils.isEmpty(searchWord)){
            params.put("keyword",searchWord);
        }else{
            params.remove("keyword");
        }
        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.teacher.bean.ZhxyJsfwGjjxxBeanResult");
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new BaseRecyclerAdapter(beans, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                // Rows built outside onMyCreateViewHolder, such as the adapter's last row, are not
                // ItemViewHolders and are left to the base adapter.
                if (holder instanceof ItemViewHolder) {
                    ZhxyJsfwGjjxxBean bean=(ZhxyJsfwGjjxxBean) getItem(position);
                    ItemViewHolder itemHolder = (ItemViewHolder) holder;
                    // Every field goes through MyUtils.getTYString before display rather than
                    // straight from the bean.
                    itemHolder.jnny.setText(MyUtils.getTYString(bean.getJnny()));
                    itemHolder.dwjnje.setText(MyUtils.getTYString(bean.getDwjnje()));
                    itemHolder.grjnje.setText(MyUtils.getTYString(bean.getGrjnje()));
                    itemHolder.hjjnje.setText(MyUtils.getTYString(bean.getHjjnje()));
                    itemHolder.zhze.setText(MyUtils.getTYString(bean.getZhze()));
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                // Inflating with a null parent leaves the view without layout params, so full
                // width and wrapped height are set explicitly below.
                View view = inflater.inflate(R.layout.list_of_zhxyjsfwgjjxx_item, null);
                ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(param);
                return new ItemViewHolder(view);
            }


            class ItemViewHolder extends MyViewHolder {

                TextView jnny, dwjnje,grjnje,hjjnje,zhze;


                public ItemViewHolder(View itemView) {
                    // Passes the adapter's click and long-click listeners so each row reports taps
                    // through the base adapter.
                    super(itemView, mListener, mLongClickListener);
                    jnny = (TextView) itemView.findViewById(R.id.jnny);
                    dwjnje = (TextView) itemView.findViewById(R.id.dwjnje);
                    grjnje = (TextView) itemView.findViewById(R.id.grjnje);
                    hjjnje = (TextView) itemView.findViewById(R.id.hjjnje);
                    zhze = (TextView) itemView.findViewById(R.id.zhze);
                }
            }
        };
    }
    @Override
    protected void pageRestart() {
        super.pageRestart();
    }
}
