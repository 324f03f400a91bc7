/*
 * Shows a paged, searchable list of research results. getData puts the next page number, the login
 * token and any search keyword into the shared params map, then asks UIHelper for a
 * ZhxyXyfwKycgBeanResult. NetWorkSuccess checks the result code, appends the returned beans to the
 * adapter and sets the footer state from pageSize and pageNum. The adapter built in getAdapter
 * binds each bean's twelve text fields into a row inflated from list_of_zhxyxyfwkycg_item.
 */
package com.green.weclass.mvc.teacher.activity.home.jxfw;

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
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ZhxyXyfwKycgBean;
import com.green.weclass.mvc.teacher.bean.ZhxyXyfwKycgBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

public class ZhxyXyfwKycgActivity extends BaseRecyclerViewActivity{

    /**
     * Backing list handed to the adapter when getAdapter builds it.
     */
    private List<ZhxyXyfwKycgBean> beans = new ArrayList<>();

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object obj) {
        super.NetWorkSuccess(obj);
        // The cast holds because getData asks for this same class by name; a different class name
        // there would make the cast fail here.
        ZhxyXyfwKycgBeanResult list = (ZhxyXyfwKycgBeanResult)obj;
        // Code "200" shows the result text and prompts a login instead of loading rows, code "1"
        // goes to the logging branch below, and any other code is treated as data.
        if("200".equals(list.getCode())){
            rv_result_tv.setVisibility(View.VISIBLE);
            MyUtils.tipLogin(mContext);
        }else if (!"1".equals(list.getCode())){
            pageSize = list.getPagesize();
            List<? extends BaseBean> result = list.getResult();
            int size = result.size();
            for (int i = 0 ; i < size; i++){
                // Each bean goes in at getItemCount()-1, just ahead of the adapter's last item, so
                // that trailing item stays last; with two items (one row plus the trailing one)
                // the next bean lands at index 1.
                mAdapter.insert(result.get(i), mAdapter.getItemCount()-1);
            }

            // A count of one means only the trailing item is left, so no rows came back on this
            // page or on any earlier one.
            if (mAdapter.getItemCount() == 1) {//无数据
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);

            }else{
                rv_result_tv.setVisibility(View.GONE);
                // pageNum was already raised by getData for this request, so with pageSize 3, page
                // 3 gives 3 <= 3 and state 2, while page 2 gives state 0 and more pages may
                // follow.
                if (pageSize <= pageNum){
                    mAdapter.setendFooter(2);
                }else{
                    mAdapter.setendFooter(0);
                }
            }
        }else{
            // Code "1" logs the two resource strings and shows the same empty state as an empty
            // list.
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setTextView("相关成果/科研成果");
    }

    @Override
    protected void getData() {
        // Returns before pageNum or params change, so a refused call does not skip a page.
        if(!isGetData()){
            return;
        }
        // Raised before the request, so the page sent is one past the last one loaded, and
        // NetWorkSuccess compares pageSize with the page just requested.
        pageNum++;
        params.put("m","zhxyXyfwKycg/interfaceGetKycg?");
        params.put("page",pageNum+"");
        params.put("token", Preferences.getZhxyToken(ZhxyXyfwKycgActivity.this));
        String etContent = search_edit.getText().toString();
        // params persists between calls, so an empty search box must remove the keyword, or a
        // cleared search would still send the old one.
        if(!TextUtils.isEmpty(etContent)){
            params.put("keyword",etContent);
        }else{
            params.remove("keyword");
        }
        UIHelper.getBeanList(params,handler, "com.green.weclass.mvc.teacher.bean.ZhxyXyfwKycgBeanResult");
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new BaseRecyclerAdapter(beans,mContext) {

            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                // Holders of any other type, such as the trailing item's, get no bean data here.
                if(holder instanceof ItemViewHolder){
                    ZhxyXyfwKycgBean bean = (ZhxyXyfwKycgBean)getItem(position);
                    ItemViewHolder itemHolder = (ItemViewHolder) holder;
                    itemHolder.id.setText(MyUtils.getTYString(bean.getId()));
                    itemHolder.bxxs.setText(MyUtils.getTYString(bean.getBxxs()));
                    itemHolder.jgh.setText(MyUtils.getTYString(bean.getJgh()));
                    itemHolder.kycgmc.setText(MyUtils.getTYString(bean.getKycgmc()));
                    itemHolder.fbsj.setText(MyUtils.getTYString(bean.getFbsj()));
                    itemHolder.rddj.setText(MyUtils.getTYString(bean.getRddj()));
                    itemHolder.tjxy.setText(MyUtils.getTYString(bean.getTjxy()));
                    itemHolder.tjyx.setText(MyUtils.getTYString(bean.getTjyx()));
                    itemHolder.yxbz.setText(MyUtils.getTYString(bean.getYxbz()));
                    itemHolder.bz.setText(MyUtils.getTYString(bean.getBz()));
                    itemHolder.kycgljdz.setText(MyUtils.getTYString(bean.getKycgljdz()));
                    itemHolder.timestamp.setText(MyUtils.getTYString(bean.getTimestamp()));
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflating with a null parent drops the root's XML layout params, so full-width,
                // wrap-height params are set by hand on the next line.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxyxyfwkycg_item, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }

            class ItemViewHolder extends MyViewHolder {
                private TextView id;
                private TextView bxxs;
                private TextView jgh;
                private TextView kycgmc;
                private TextView fbsj;
                private TextView rddj;
                private TextView tjxy;
                private TextView tjyx;
                private TextView yxbz;
                private TextView bz;
                private TextView kycgljdz;
                private TextView timestamp;

                public ItemViewHolder(View itemView) {
                    // Hands the adapter's click and long-click listeners to the row so taps on it
                    // reach them.
                    super(itemView, mListener,mLongClickListener);

                    id = itemView.findViewById(R.id.id);
                    bxxs = itemView.findViewById(R.id.bxxs);
                    jgh = itemView.findViewById(R.id.jgh);
                    kycgmc = itemView.findViewById(R.id.kycgmc);
                    fbsj = itemView.findViewById(R.id.fbsj);
                    rddj = itemView.findViewById(R.id.rddj);
                    tjxy = itemView.findViewById(R.id.tjxy);
                    tjyx = itemView.findViewById(R.id.tjyx);
                    yxbz = itemView.findViewById(R.id.yxbz);
                    bz = itemView.findViewById(R.id.bz);
                    kycgljdz = itemView.findViewById(R.id.kycgljdz);
                    timestamp = itemView.findViewById(R.id.timestamp);
                }
            }

        };
    }

    @Override
    protected void pageRestart(){
        super.pageRestart();
    }




}
