/*
 * Shows a paged, searchable list of recipients and lets the user toggle each one between the
 * pending (16) and selected (18) states, then returns the choice to the calling activity. Loading
 * goes pageRestart → base class → getData, which sends one page request; NetWorkSuccess appends
 * that page and sets the footer state. The isOpen flag is shared across these methods so that only
 * one request is in flight. The isAll flag is set by allSelectContacts and cleared by
 * allCancelSelectContacts or by deselecting a row. While it is set, newly loaded pages arrive
 * already selected, and sureContacts reports "all" instead of a list.
 */
package com.green.weclass.mvc.student.activity.home.grfw.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.green.weclass.AppManager;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewFragment;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.SelectContactsBean;
import com.green.weclass.mvc.student.bean.SelectContactsResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择成员
 **/
public class SelectContaxtsFragment extends BaseRecyclerViewFragment {

    /**
     * Sent as the "type" request parameter; value 1 also enables the one-time automatic load in
     * onActivityCreated.
     */
    private int type;

    private boolean isAll = false;
    private List<SelectContactsBean> collects=new ArrayList<>();
    private List<SelectContactsBean> beans=new ArrayList<>();
    private boolean isOpen =false;

    public SelectContaxtsFragment(){
    }

    @SuppressLint("ValidFragment")
    public SelectContaxtsFragment(Context mContext, int type){
        // Only the type is kept; this is the value getData sends with every page request.
        this.type=type;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setListener();

        // The automatic first load happens only for type 1 while the "SelectContactsActivity0"
        // preference reads "0". Flipping it to "1" first means later calls skip this branch.
        if (type==1&&"0".equals(Preferences.
                        getSharedPreferences(mContext,"SelectContactsActivity0"))){
            Preferences.setSharedPreferences(mContext, "SelectContactsActivity0", "1");
            pageRestart();
        }
    }

    private void setListener() {
        // Clicking a row toggles it between 18 and 16; rows in any other state are left unchanged.
        // Deselecting clears isAll so sureContacts falls back to collecting only the rows marked
        // 18.
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                if (mAdapter.getItem(postion).getSelectStatus()==18){
                    ((SelectContactsBean) mAdapter.getItem(postion)).setSelectStatus(16);
                    isAll=false;
                    mAdapter.notifyDataSetChanged();
                }else if (mAdapter.getItem(postion).getSelectStatus()==16){
                    ((SelectContactsBean) mAdapter.getItem(postion)).setSelectStatus(18);
                    mAdapter.notifyDataSetChanged();
                }

            }
        });


    }

    @Override
    protected void getData() {

        // Reached when isGetData() is false; isOpen must be released here, or every later
        // pageRestart would be ignored.
        if (!isGetData()){
            isOpen =false;
            return;
        }

        // pageNum is advanced before the request, so a count of 0 asks for page 1.
        pageNum++;
        params.put("m","zhxyGrfwZnx/interfaceGetSjrxx?");
        params.put("token", Preferences.getZhxyToken(mContext));
        params.put("page", pageNum+"");
        params.put("type", type+"");

        String keyword= search_edit.getText().toString().trim();
        if (!TextUtils.isEmpty(keyword)){
            params.put("keyword", keyword);
        }else {
            // params is reused between requests, so an empty search must drop the old keyword or
            // it would still filter the next page.
            params.remove("keyword");
        }

        UIHelper.getBeanList(params,handler,"com.green.weclass.mvc.student.bean.SelectContactsResult");
    }


    @Override
    protected void NetWorkSuccess(Object object) {
        super.NetWorkSuccess(object);
        isOpen =false;

        SelectContactsResult result = (SelectContactsResult) object;

        //token过期
        if ("200".equals(result.getCode())) {
            rv_result_tv.setVisibility(View.VISIBLE);
            MyUtils.tipLogin(mContext);
            return;
        } else if ("1".equals(result.getCode())) {
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
            return;
        }

        List<SelectContactsBean> objects = result.getResult();
        pageSize = result.getPagesize();

        int size=objects.size();
        for(int i=0;i<size;i++){
            if (isAll){
                objects.get(i).setSelectStatus(18);
            }
            // Each row goes in just before the last adapter position, so the footer row stays at
            // the end. While isAll is set, rows are marked 18 first, so later pages also show as
            // selected.
            mAdapter.insert(objects.get(i), mAdapter.getItemCount() - 1);
        }

        //没有数据
        if (mAdapter.getItemCount() == 1) {
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        } else {
            rv_result_tv.setVisibility(View.GONE);
            // pageSize is used as the page count here: with pageSize 3, reaching pageNum 3 sets
            // footer state 2, while pageNum 2 leaves it at 0.
            if (pageSize <= pageNum){
                mAdapter.setendFooter(2);
            }else {
                mAdapter.setendFooter(0);
            }
        }
    }

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
        // Releases the load guard so the next pageRestart can start a new request.
        isOpen =false;
    }


    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new BaseRecyclerAdapter(beans,mContext){

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // The view is inflated with no parent, so its layout params are set by hand to
                // keep the row full width.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_selectcontacts, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }

            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                if (holder instanceof ItemViewHolder){
                    SelectContactsBean bean=(SelectContactsBean) getItem(position);

                    int select_state=bean.getSelectStatus();

                    ItemViewHolder itemViewHolder=(ItemViewHolder)holder;
                    itemViewHolder.tv_selectName.setText(MyUtils.getTYString(bean.getUserName()));
                    itemViewHolder.tv_selectCollege.setText(MyUtils.getTYString(bean.getXueyuan()));

                    //根据选择状态改变相关信息
                    switch (select_state){
                        //待选择
                        case 16:
                            itemViewHolder.iv_edit.setVisibility(View.VISIBLE);
                            itemViewHolder.iv_select.setVisibility(View.GONE);
                            break;
                        //已选择
                        case 18:
                            itemViewHolder.iv_edit.setVisibility(View.GONE);
                            itemViewHolder.iv_select.setVisibility(View.VISIBLE);
                            break;
                    }
                }

            }

            class ItemViewHolder extends MyViewHolder {
                TextView tv_selectName,tv_selectCollege;
                ImageView iv_edit,iv_select;
                public ItemViewHolder(View itemView) {
                    // Passing the adapter's click listeners lets the holder report clicks to the
                    // listener registered in setListener.
                    super(itemView, mListener, mLongClickListener);
                    tv_selectName=(TextView)itemView.findViewById(R.id.tv_selectName);
                    tv_selectCollege=(TextView)itemView.findViewById(R.id.tv_selectCollege);
                    iv_edit=(ImageView) itemView.findViewById(R.id.iv_edit);
                    iv_select=(ImageView) itemView.findViewById(R.id.iv_select);
                }
            }
        };
    }


    //加载数据
    @Override
    public void pageRestart() {
        // Only one load runs at a time. isOpen is reset in NetWorkSuccess and NetWorkFail, or
        // in getData when there is no network.
        if (!isOpen){
            isOpen =true;
            super.pageRestart();
        }
    }


    //全部选择
    public void allSelectContacts() {
        mAdapter.allSecletced();
        // Set after the adapter update, so pages loaded later are also marked 18 in
        // NetWorkSuccess.
        isAll=true;
    }

    //全部取消选择
    public void allCancelSelectContacts() {
        mAdapter.allCancelSecletced();
        isAll=false;
    }

    //确定选择
    public void sureContacts() {
        Intent intent=new Intent();

        if(isAll){
            // The bound getItemCount()-1 leaves out the footer row at the last position.
            for (int i=0;i<mAdapter.getItemCount()-1;i++){
                collects.add((SelectContactsBean) mAdapter.getItem(i));
            }

            if (collects.isEmpty()){
                Toast.makeText(mContext.getResources().getString(R.string.select_at_least_one_option)).show();
                return;
            }

            // The "all" result carries no "data" extra; only the "single" branch attaches the
            // selected rows.
            intent.putExtra("all", "all");
        }else {
            for (int i=0;i<mAdapter.getItemCount()-1;i++){
                if (mAdapter.getItem(i).getSelectStatus()==18){
                    collects.add((SelectContactsBean) mAdapter.getItem(i));
                }
            }

            if (collects.isEmpty()){
                Toast.makeText(mContext.getResources().getString(R.string.select_at_least_one_option)).show();
                return;
            }

            intent.putExtra("all", "single");
            intent.putExtra("data", (Serializable) collects);
        }

        // The result is set before the activity is removed through AppManager.
        getActivity().setResult(Activity.RESULT_OK,intent);
        AppManager.getAppManager().removeActivity(getActivity());

    }


}
