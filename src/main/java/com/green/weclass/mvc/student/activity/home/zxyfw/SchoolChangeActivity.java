/*
 * Shows the student's status change (学籍异动) records as a paged, searchable recycler list built on
 * BaseRecyclerViewActivity. getData advances pageNum and sends the request with the search
 * keyword. NetWorkSuccess casts the reply to SchoolChangeBeanResult, inserts its rows before the
 * adapter's last item, and sets the footer from the page count. Each row shows one field bare and
 * eleven more, each prefixed with a label from string resources, through ItemViewHolder.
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
import com.green.weclass.mvc.student.bean.SchoolChangeBean;
import com.green.weclass.mvc.student.bean.SchoolChangeBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 学籍异动
 */
public class SchoolChangeActivity extends BaseRecyclerViewActivity {
    /**
     * Data list owned by the adapter created in getAdapter; this class adds to it only via
     * mAdapter.insert.
     */
    private List<SchoolChangeBean> beans = new ArrayList<>();
    @Override
    protected void NetWorkFail() {
        // Only the base class's failure handling runs; the result text is not shown here.
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object msg) {
        super.NetWorkSuccess(msg);
        SchoolChangeBeanResult beanResult = (SchoolChangeBeanResult) msg;
        // "200" leads to the login prompt, "1" to an error log and footer state 3, and every other
        // code to the data branch.
        if ("200".equals(beanResult.getCode())) {
            rv_result_tv.setVisibility(View.VISIBLE);
            //请先登录
            MyUtils.tipLogin(mContext);
        } else if ("1".equals(beanResult.getCode())) {
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        }else{
            // pageSize is overwritten by each reply, so the footer decision always uses the most
            // recent page count.
            List<SchoolChangeBean> data = beanResult.getResult();
            pageSize=beanResult.getPagesize();
            int size=data.size();
            for (int i = 0; i <size ; i++) {
                // Inserting at getItemCount()-1 keeps the last adapter item last. Two rows added
                // to a count of 1 land at positions 0 and 1, giving a count of 3.
                mAdapter.insert(data.get(i),mAdapter.getItemCount()-1);
            }
            // Only the last-slot item remains, so no record exists. The result text shows with
            // footer state 3.
            if (mAdapter.getItemCount()==1){
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            }else{
                rv_result_tv.setVisibility(View.GONE);
                // For example, pagesize 2 with pageNum 2 sets footer state 2, while pageNum 1 sets
                // footer state 0.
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
        setTextView("学籍异动");
    }

    @Override
    protected void getData() {
        // Returning here skips the pageNum increment, so a blocked call does not skip a page.
        if(!isGetData()){
            return;
        }
        // Incremented first so that the page sent and the pageNum later checked in NetWorkSuccess
        // are the same value.
        pageNum++;
        params.put("m","zhxyZxfwXjyd/interfaceGetXjyd?");
        params.put("token", Preferences.getZhxyToken(mContext));
        params.put("page",pageNum+"");
        String keyword = search_edit.getText().toString();
        params.put("keyword",keyword);
        // The reply is built as SchoolChangeBeanResult, which is the type NetWorkSuccess casts msg
        // to.
        UIHelper.getBeanList(params,handler,SchoolChangeBeanResult.class.getName());
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new BaseRecyclerAdapter<SchoolChangeBean>(beans,mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder viewHolder, int position) {
                if (viewHolder instanceof ItemViewHolder) {
                    final SchoolChangeBean bean = getItem(position);
                    ItemViewHolder holder = (ItemViewHolder) viewHolder;
                    // yyx_tv gets its value with no label. Each line below joins a label string
                    // resource with the matching bean value, so changing a label means editing the
                    // resource, not this code.
                    holder.yyx_tv.setText(MyUtils.getTYString(bean.getYyx()));
                    holder.ynj_tv.setText(mContext.getResources().getString(R.string.ynj)+MyUtils.getTYString(bean.getYnj()));
                    holder.xnj_tv.setText(mContext.getResources().getString(R.string.xnj)+MyUtils.getTYString(bean.getXnj()));
                    holder.yxz_tv.setText(mContext.getResources().getString(R.string.yxz)+MyUtils.getTYString(bean.getYxz()));
                    holder.xxz_tv.setText(mContext.getResources().getString(R.string.xxz)+MyUtils.getTYString(bean.getXxz()));
                    holder.ybh_tv.setText(mContext.getResources().getString(R.string.ybh)+MyUtils.getTYString(bean.getYbh()));
                    holder.xbh_tv.setText(mContext.getResources().getString(R.string.xbh)+MyUtils.getTYString(bean.getXbh()));
                    holder.yzy_tv.setText(mContext.getResources().getString(R.string.yzy)+MyUtils.getTYString(bean.getYzy()));
                    holder.xzy_tv.setText(mContext.getResources().getString(R.string.xzy)+MyUtils.getTYString(bean.getXzy()));
                    holder.ydlbmc_tv.setText(mContext.getResources().getString(R.string.ydlbmc)+MyUtils.getTYString(bean.getYdlbmc()));
                    holder.ydyymc_tv.setText(mContext.getResources().getString(R.string.ydyymc)+MyUtils.getTYString(bean.getYdyymc()));
                    holder.ydrq_tv.setText(mContext.getResources().getString(R.string.ydrq)+MyUtils.getTYString(bean.getYdrq()));
                }
            }
            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                LayoutInflater inflater =LayoutInflater.from(parent.getContext());
                // The parent is not given to inflate, so the XML root's layout params are lost;
                // the next line restores full width and wrapped height.
                View rootView = inflater.inflate(R.layout.item_of_school_change,null);
                rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(rootView);
            }
            class ItemViewHolder extends MyViewHolder {
                private TextView yyx_tv,ynj_tv,xnj_tv,yxz_tv,xxz_tv,ybh_tv,xbh_tv,yzy_tv,xzy_tv,ydlbmc_tv,ydyymc_tv,ydrq_tv;
                /**
                 * Hands mListener and mLongClickListener to MyViewHolder, then looks up the twelve
                 * text views once so onMyBindViewHolder only sets their text.
                 */
                public ItemViewHolder(View rootView) {
                    super(rootView, mListener, mLongClickListener);
                    yyx_tv= (TextView) rootView.findViewById(R.id.yyx_tv);
                    ynj_tv= (TextView) rootView.findViewById(R.id.ynj_tv);
                    xnj_tv= (TextView) rootView.findViewById(R.id.xnj_tv);
                    yxz_tv= (TextView) rootView.findViewById(R.id.yxz_tv);
                    xxz_tv= (TextView) rootView.findViewById(R.id.xxz_tv);
                    ybh_tv= (TextView) rootView.findViewById(R.id.ybh_tv);
                    xbh_tv= (TextView) rootView.findViewById(R.id.xbh_tv);
                    yzy_tv= (TextView) rootView.findViewById(R.id.yzy_tv);
                    xzy_tv= (TextView) rootView.findViewById(R.id.xzy_tv);
                    ydlbmc_tv= (TextView) rootView.findViewById(R.id.ydlbmc_tv);
                    ydyymc_tv= (TextView) rootView.findViewById(R.id.ydyymc_tv);
                    ydrq_tv= (TextView) rootView.findViewById(R.id.ydrq_tv);
                }
            }
        };
    }

    @Override
    protected void pageRestart() {
        super.pageRestart();
    }

}
