/*
 * Shows a paged, searchable list of project requirements, loaded in the same way as the
 * research-result list. getData builds the request for the next page with the token and the
 * keyword, and NetWorkSuccess appends the returned ZhxyXyfwXmxqBean items and sets the footer
 * state. Each row shows three text fields, and tapping its xqdz view opens WebviewActivity on that
 * bean's getXqdz value with the flag "需求".
 */
package com.green.weclass.mvc.teacher.activity.home.jxfw;

import android.content.Intent;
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
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.student.activity.WebviewActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ZhxyXyfwXmxqBean;
import com.green.weclass.mvc.teacher.bean.ZhxyXyfwXmxqBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

public class ZhxyXyfwXmxqActivity extends BaseRecyclerViewActivity {

    private List<ZhxyXyfwXmxqBean> beans = new ArrayList<>();

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object obj) {
        super.NetWorkSuccess(obj);
        // The cast relies on getData naming this same class when it asks UIHelper for data.
        ZhxyXyfwXmxqBeanResult list = (ZhxyXyfwXmxqBeanResult)obj;
        // "200" prompts a login, "1" is logged as a data exception, and every other code is read
        // as a page of rows.
        if("200".equals(list.getCode())){
            rv_result_tv.setVisibility(View.VISIBLE);
            MyUtils.tipLogin(mContext);
        }else if (!"1".equals(list.getCode())){
            pageSize = list.getPagesize();
            List<? extends BaseBean> result = list.getResult();
            int size = result.size();
            for (int i = 0 ; i < size; i++){
                // Inserting at getItemCount()-1 keeps the adapter's trailing item at the end, so a
                // count of one below means no rows at all.
                mAdapter.insert(result.get(i), mAdapter.getItemCount()-1);
            }

            if (mAdapter.getItemCount() == 1) {//无数据
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);

            }else{
                rv_result_tv.setVisibility(View.GONE);
                // pageNum already counts the page just requested: pageSize 4 with pageNum 4 sets
                // state 2, and with pageNum 1 it sets state 0.
                if (pageSize <= pageNum){
                    mAdapter.setendFooter(2);
                }else{
                    mAdapter.setendFooter(0);
                }
            }
        }else{
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setTextView("项目需求");
    }

    @Override
    protected void getData() {
        // A refused call leaves pageNum untouched, so the next accepted call still asks for the
        // right page.
        if(!isGetData()){
            return;
        }
        // Incremented first, so the request carries the page after the last one loaded.
        pageNum++;
        params.put("m","zhxyXyfwXmxq/interfaceGetXmxq?");
        params.put("page",pageNum+"");
        params.put("token", Preferences.getZhxyToken(ZhxyXyfwXmxqActivity.this));
        String etContent = search_edit.getText().toString();
        // The keyword entry is removed when the box is empty, because params keeps its entries
        // from earlier calls.
        if(!TextUtils.isEmpty(etContent)){
            params.put("keyword",etContent);
        }else{
            params.remove("keyword");
        }
        UIHelper.getBeanList(params,handler, "com.green.weclass.mvc.teacher.bean.ZhxyXyfwXmxqBeanResult");
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new BaseRecyclerAdapter(beans,mContext) {

            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                if(holder instanceof ItemViewHolder){
                    // The position is captured at bind time and read again inside the click, so a
                    // tap opens whatever bean sits at that index when it is clicked.
                    final int pt = holder.getAdapterPosition();
                    ZhxyXyfwXmxqBean bean = (ZhxyXyfwXmxqBean)getItem(position);
                    ItemViewHolder itemHolder = (ItemViewHolder) holder;
                    itemHolder.xgxq.setText(MyUtils.getTYString(bean.getXgxq()));
                    itemHolder.xqms.setText(MyUtils.getTYString(bean.getXqms()));
                    itemHolder.fbsj.setText(MyUtils.getTYString(bean.getFbsj()));
                    // Every bind replaces the listener, so a recycled row opens its current bean's
                    // address rather than the one bound before.
                    itemHolder.xqdz.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, WebviewActivity.class);
                            intent.putExtra("url",((ZhxyXyfwXmxqBean)getItem(pt)).getXqdz());
                            intent.putExtra("flag","需求");
                            mContext.startActivity(intent);

                        }
                    });
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // A null parent discards the XML root's layout params, which is why the next line
                // sets full-width, wrap-height params.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxyxyfwxmxq_item, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }

            class ItemViewHolder extends MyViewHolder {
                private TextView xgxq;
                private TextView xqms;
                private TextView fbsj;
                private TextView xqdz;

                public ItemViewHolder(View itemView) {
                    // Passes the adapter's click and long-click listeners on to the row.
                    super(itemView, mListener,mLongClickListener);

                    xgxq = itemView.findViewById(R.id.xgxq);
                    xqms = itemView.findViewById(R.id.xqms);
                    fbsj = itemView.findViewById(R.id.fbsj);
                    xqdz = itemView.findViewById(R.id.xqdz);
                }
            }

        };
    }

    @Override
    protected void pageRestart(){
        super.pageRestart();
    }




}
