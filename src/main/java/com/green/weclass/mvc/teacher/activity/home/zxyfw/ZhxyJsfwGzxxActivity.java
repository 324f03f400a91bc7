/*
 * Loads 工资 records page by page from the zhxyXyfwCxgz/interfaceGetAllGzxx endpoint and shows each
 * record as a row of twelve text fields. getData advances pageNum, writes endpoint, page, token
 * and optional keyword into the inherited params map and calls UIHelper.getBeanList with the
 * result class name that NetWorkSuccess casts to. NetWorkSuccess branches on the response code:
 * "200" calls MyUtils.tipLogin, "1" logs and shows the result text, and any other code appends the
 * page and sets the footer state from pageSize and pageNum. getAdapter wraps beans in a
 * BaseRecyclerAdapter whose ItemViewHolder caches the twelve TextViews.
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
import com.green.weclass.mvc.teacher.bean.ZhxyJsfwGzxxBean;
import com.green.weclass.mvc.teacher.bean.ZhxyJsfwGzxxBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 教师服务-工资信息
 */
public class ZhxyJsfwGzxxActivity extends BaseRecyclerViewActivity {
    /**
     * Backing list for the adapter built in getAdapter; new records arrive through mAdapter.insert
     * in NetWorkSuccess.
     */
    private List<ZhxyJsfwGzxxBean> beans=new ArrayList<>();

    @Override
    protected void NetWorkFail() {
        // Gives no handling of its own; a failed request is left entirely to the base activity.
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object result) {
        // The base handling runs first, before this class reads the response code.
        super.NetWorkSuccess(result);
        // Valid only because getData requests the ZhxyJsfwGzxxBeanResult class by name; the two
        // strings must stay in step or this cast fails at runtime.
        ZhxyJsfwGzxxBeanResult r =(ZhxyJsfwGzxxBeanResult) result;
        if ("200".equals(r.getCode())) {
            rv_result_tv.setVisibility(View.VISIBLE);
            MyUtils.tipLogin(mContext);
        } else if ("1".equals(r.getCode())) {
            ////数据有异常，打印出异常的数据
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            // Unlike the other branches, code "1" leaves the footer state as it was and only shows
            // the result text.
            rv_result_tv.setVisibility(View.VISIBLE);
        } else {
            // Stored in the inherited field so it can be compared with pageNum a few lines below.
            pageSize=r.getPagesize();
            List<ZhxyJsfwGzxxBean> r_more = r.getResult();
            int sizeOfR=r_more.size();
            for(int i=0;i<sizeOfR;i++){
                // Each record goes in at getItemCount()-1, so the adapter's last row stays last
                // and records keep server order; e.g. 5 rows and a page of 2 give inserts at 4 and
                // 5, for 7 rows.
                mAdapter.insert(r_more.get(i),mAdapter.getItemCount()-1);
            }
            // Only the last row remains, meaning no record has been loaded on any page, so the
            // result text and footer state 3 are shown.
            if(mAdapter.getItemCount()==1){
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            }else{
                rv_result_tv.setVisibility(View.GONE);

                // e.g. pageSize 4 with pageNum 1 gives state 0, while pageSize 4 with pageNum 4
                // gives state 2, because the check is strictly greater than.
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
        setTextView("我的工资");
    }

    @Override
    protected void getData() {
        // A refused call returns before pageNum moves, so no page number is skipped.
        if(!isGetData()){return;}
        // Raised before being put into params, so it holds the requested page when NetWorkSuccess
        // compares it with pageSize.
        pageNum++;
        params.put("m", "zhxyXyfwCxgz/interfaceGetAllGzxx?");
        params.put("page",pageNum+"");
        // The token is read from Preferences on every request, so a newly stored token is picked
        // up on the next page.
        params.put("token", Preferences.getZhxyToken(this));
        String searchWord=search_edit.getText().toString();
        // params persists between calls, so an empty search box must drop the key or an earlier
        // keyword would still filter results.
        if(!TextUtils.isEmpty(searchWord)){
            params.put("keyword",searchWord);
        }else{
            params.remove("keyword");
        }
        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.teacher.bean.ZhxyJsfwGzxxBeanResult");
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new BaseRecyclerAdapter(beans, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                // Only rows created by onMyCreateViewHolder are bound here; other row types, such
                // as the adapter's last row, fall through to the base adapter.
                if (holder instanceof ItemViewHolder) {
                    ZhxyJsfwGzxxBean bean=(ZhxyJsfwGzxxBean) getItem(position);
                    ItemViewHolder itemHolder = (ItemViewHolder) holder;
                    // All twelve values pass through MyUtils.getTYString before reaching their
                    // TextView.
                    itemHolder.fgzny.setText(MyUtils.getTYString(bean.getFgzny()));
                    itemHolder.jbgz.setText(MyUtils.getTYString(bean.getJbgz()));
                    itemHolder.gwgz.setText(MyUtils.getTYString(bean.getGwgz()));
                    itemHolder.jxgz.setText(MyUtils.getTYString(bean.getJxgz()));
                    itemHolder.jiabgz.setText(MyUtils.getTYString(bean.getJiabgz()));
                    itemHolder.bzgz.setText(MyUtils.getTYString(bean.getBzgz()));
                    itemHolder.yfhj.setText(MyUtils.getTYString(bean.getYfhj()));
                    itemHolder.qqkk.setText(MyUtils.getTYString(bean.getQqkk()));
                    itemHolder.grsb.setText(MyUtils.getTYString(bean.getGrsb()));
                    itemHolder.dks.setText(MyUtils.getTYString(bean.getDks()));
                    itemHolder.kkhj.setText(MyUtils.getTYString(bean.getKkhj()));
                    itemHolder.sfhj.setText(MyUtils.getTYString(bean.getSfhj()));
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                // With a null parent the inflated view has no layout params, so width MATCH_PARENT
                // and height WRAP_CONTENT are set by hand below.
                View view = inflater.inflate(R.layout.list_of_zhxyjsfwgzxx_item, null);
                ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(param);
                return new ItemViewHolder(view);
            }


            // Caches the twelve TextViews once per row view, so binding only sets text without
            // repeated findViewById calls.
            class ItemViewHolder extends MyViewHolder {

                TextView fgzny, jbgz,gwgz,jxgz,jiabgz,bzgz,yfhj,qqkk,grsb,dks,kkhj,sfhj;


                public ItemViewHolder(View itemView) {
                    // Hands over the adapter's click and long-click listeners so taps on a row
                    // reach them through MyViewHolder.
                    super(itemView, mListener, mLongClickListener);
                    fgzny = (TextView) itemView.findViewById(R.id.fgzny);
                    jbgz = (TextView) itemView.findViewById(R.id.jbgz);
                    gwgz = (TextView) itemView.findViewById(R.id.gwgz);
                    jxgz = (TextView) itemView.findViewById(R.id.jxgz);
                    jiabgz = (TextView) itemView.findViewById(R.id.jiabgz);
                    bzgz = (TextView) itemView.findViewById(R.id.bzgz);
                    yfhj = (TextView) itemView.findViewById(R.id.yfhj);
                    qqkk = (TextView) itemView.findViewById(R.id.qqkk);
                    grsb = (TextView) itemView.findViewById(R.id.grsb);
                    dks = (TextView) itemView.findViewById(R.id.dks);
                    kkhj = (TextView) itemView.findViewById(R.id.kkhj);
                    sfhj = (TextView) itemView.findViewById(R.id.sfhj);
                }
            }
        };
    }
    @Override
    protected void pageRestart() {
        // Adds nothing to the base restart behaviour.
        super.pageRestart();
    }

}
