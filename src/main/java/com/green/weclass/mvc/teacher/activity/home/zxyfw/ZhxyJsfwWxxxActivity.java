/*
 * Loads 五险 records page by page from the zhxyXyfwWxxx/interfaceGetWxxx endpoint and shows each
 * record as a row of eight text fields. getData raises pageNum, fills the inherited params map
 * with endpoint, page, token and an optional keyword, and calls UIHelper.getBeanList with the
 * class name that NetWorkSuccess casts the result to. On a normal response NetWorkSuccess inserts
 * the records ahead of the adapter's last row, then uses pageSize against pageNum to choose the
 * footer state, so the two fields are shared between the request and the response handling.
 * getAdapter supplies the adapter over beans and its ItemViewHolder.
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
import com.green.weclass.mvc.teacher.bean.ZhxyJsfwWxxxBean;
import com.green.weclass.mvc.teacher.bean.ZhxyJsfwWxxxBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 教师服务-五险信息
 */
public class ZhxyJsfwWxxxActivity extends BaseRecyclerViewActivity {
    /**
     * Backing list given to the adapter in getAdapter; NetWorkSuccess adds records through
     * mAdapter.insert.
     */
    private List<ZhxyJsfwWxxxBean> beans=new ArrayList<>();

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object result) {
        super.NetWorkSuccess(result);
        // The cast depends on getData naming ZhxyJsfwWxxxBeanResult; changing either side alone
        // makes this line throw ClassCastException.
        ZhxyJsfwWxxxBeanResult r =(ZhxyJsfwWxxxBeanResult) result;
        if ("200".equals(r.getCode())) {
            rv_result_tv.setVisibility(View.VISIBLE);
            MyUtils.tipLogin(mContext);
        } else if ("1".equals(r.getCode())) {
            ////数据有异常，打印出异常的数据
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            // Code "1" ends in the same display as an empty list: result text shown and footer
            // state 3.
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        } else {
            // Refreshed on each successful page so the footer check below uses the newest total.
            pageSize=r.getPagesize();
            List<ZhxyJsfwWxxxBean> r_more = r.getResult();
            int sizeOfR=r_more.size();
            for(int i=0;i<sizeOfR;i++){
                // Inserting at getItemCount()-1 keeps records ahead of the last row in arrival
                // order; e.g. from 1 row, a page of 2 lands at 0 and 1, giving 3 rows.
                mAdapter.insert(r_more.get(i),mAdapter.getItemCount()-1);
            }
            // One row means nothing beyond the last row was ever loaded, so the empty state is
            // shown.
            if(mAdapter.getItemCount()==1){
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            }else{
                rv_result_tv.setVisibility(View.GONE);

                // Strictly greater: pageSize 2 with pageNum 1 gives state 0, and pageNum 2 gives
                // state 2.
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
        setTextView("我的保险信息");
    }

    @Override
    protected void getData() {
        // Returning here leaves pageNum untouched, so the page is not skipped when loading is
        // refused.
        if(!isGetData()){return;}
        // Advanced before the request, so pageNum equals the page in flight when the response is
        // compared with pageSize.
        pageNum++;
        params.put("m", "zhxyXyfwWxxx/interfaceGetWxxx?");
        params.put("page",pageNum+"");
        params.put("token", Preferences.getZhxyToken(this));
        String searchWord=search_edit.getText().toString();
        // Because params outlives each call, an empty box has to remove the key or the last
        // keyword would be resent.
        if(!TextUtils.isEmpty(searchWord)){
            params.put("keyword",searchWord);
        }else{
            params.remove("keyword");
        }
        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.teacher.bean.ZhxyJsfwWxxxBeanResult");
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new BaseRecyclerAdapter(beans, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                // Guards against row types not made by onMyCreateViewHolder, such as the adapter's
                // last row.
                if (holder instanceof ItemViewHolder) {
                    ZhxyJsfwWxxxBean bean=(ZhxyJsfwWxxxBean) getItem(position);
                    ItemViewHolder itemHolder = (ItemViewHolder) holder;
                    // Each of the eight values is passed through MyUtils.getTYString before
                    // display.
                    itemHolder.ylbxdw.setText(MyUtils.getTYString(bean.getYlbxdw()));
                    itemHolder.ylbxgr.setText(MyUtils.getTYString(bean.getYlbxgr()));
                    itemHolder.sybxdw.setText(MyUtils.getTYString(bean.getSybxdw()));
                    itemHolder.sybxgr.setText(MyUtils.getTYString(bean.getSybxgr()));
                    itemHolder.sybx.setText(MyUtils.getTYString(bean.getSybx()));
                    itemHolder.gsbx.setText(MyUtils.getTYString(bean.getGsbx()));
                    itemHolder.yilbxdw.setText(MyUtils.getTYString(bean.getYilbxdw()));
                    itemHolder.yilbxgr.setText(MyUtils.getTYString(bean.getYilbxgr()));
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                // Inflated without a parent, the view carries no layout params, so full width and
                // wrapped height are assigned below.
                View view = inflater.inflate(R.layout.list_of_zhxyjsfwwxxx_item, null);
                ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(param);
                return new ItemViewHolder(view);
            }


            class ItemViewHolder extends MyViewHolder {

                TextView ylbxdw, ylbxgr,sybxdw,sybxgr,sybx,gsbx,yilbxdw,yilbxgr;


                public ItemViewHolder(View itemView) {
                    // Passes the adapter's click and long-click listeners on to MyViewHolder for
                    // each row.
                    super(itemView, mListener, mLongClickListener);
                    ylbxdw = (TextView) itemView.findViewById(R.id.ylbxdw);
                    ylbxgr = (TextView) itemView.findViewById(R.id.ylbxgr);
                    sybxdw = (TextView) itemView.findViewById(R.id.sybxdw);
                    sybxgr = (TextView) itemView.findViewById(R.id.sybxgr);
                    sybx = (TextView) itemView.findViewById(R.id.sybx);
                    gsbx = (TextView) itemView.findViewById(R.id.gsbx);
                    yilbxdw = (TextView) itemView.findViewById(R.id.yilbxdw);
                    yilbxgr = (TextView) itemView.findViewById(R.id.yilbxgr);
                }
            }
        };
    }
    @Override
    protected void pageRestart() {
        // Adds nothing here; restarting the page is left to the base class.
        super.pageRestart();
    }
}
