/*
 * Lists reminders a page at a time and opens a detail screen for a tapped row, reloading the whole
 * list when that screen returns. onActivityCreated attaches the click listener and starts the
 * first load. getData asks for the next page, and NetWorkSuccess appends the rows in front of the
 * adapter's last row and picks the footer from the page count. The anonymous adapter binds each
 * RemindBean to a row, marking rows whose status is not "已读" with a visible icon and red type
 * text.
 */
package com.green.weclass.mvc.student.activity.home.grfw.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseBean;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewFragment;
import com.green.weclass.mvc.student.activity.home.grfw.wdtx.RemindDetailActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.RemindBean;
import com.green.weclass.mvc.student.bean.RemindBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class RemindFragment extends BaseRecyclerViewFragment {

    /**
     * Backing list given to the adapter, so the click handler can read tapped beans by position.
     */
    private List<RemindBean> beans = new ArrayList<>();
    @Override
    protected void baseInitView() {
        super.baseInitView();
        // The search bar is hidden, yet getData still sends the search box text as sysmc.
        base_search_ll.setVisibility(View.GONE);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The listener is attached before the first load starts.
        initData();

        pageRestart();
    }

    private void initData() {
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, RemindDetailActivity.class);
                // Taps at a position beyond the loaded beans, such as the trailing row, open
                // nothing.
                if(beans.size()>position) {
                    intent.putExtra("remindBean", (Serializable) beans.get(position));
                    //如果想要页面有返回值
                    RemindFragment.this.startActivityForResult(intent, 1);
                }


            }
        });
    }

    @Override
    protected void getData() {
        // pageNum is raised before the request, so each call asks for the page after the last one
        // loaded.
        if (!isGetData()) return;
        pageNum = pageNum + 1;
        // A fresh map each call, so no parameter carries over from an earlier request.
        HashMap<String, String> params = new HashMap<>();
        params.put("m", "zhxyGrfwWdtx/interfaceGetAllWdtx?");
        params.put("token",  Preferences.getZhxyToken(mContext));
        params.put("sysmc",search_edit.getText().toString());
        params.put("page", pageNum + "");
        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.student.bean.RemindBeanResult");
    }

    @Override
    protected void NetWorkSuccess(Object bean) {
        super.NetWorkSuccess(bean);
        RemindBeanResult result = (RemindBeanResult) bean;
        if ("200".equals(result.getCode())) {
            rv_result_tv.setVisibility(View.VISIBLE);
            MyUtils.tipLogin(mContext);
        } else {
            if ("1".equals(result.getCode())) {
                Log.i( mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                List datas = result.getResult();
                pageSize = result.getPagesize();
                int size = datas.size();
                for (int i = 0; i < size; i++) {
                    // Inserting at getItemCount()-1 keeps the existing last row at the end after
                    // every new bean.
                    mAdapter.insert((BaseBean) datas.get(i), mAdapter.getItemCount() - 1);
                }
                // A count of 1 means no reminder rows exist, so the empty-result text and footer 3
                // are shown.
                if (mAdapter.getItemCount() == 1) {
                    rv_result_tv.setVisibility(View.VISIBLE);
                    mAdapter.setendFooter(3);
                } else {
                    rv_result_tv.setVisibility(View.GONE);
                    //判断是否已经是第后一页
                    if (pageSize <= pageNum) {
                        // Footer 2 when pageSize is not above pageNum, e.g. pageSize 2 and pageNum
                        // 2; otherwise footer 0.
                        mAdapter.setendFooter(2);
                    } else {
                        mAdapter.setendFooter(0);
                    }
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
        return new BaseRecyclerAdapter(beans, mContext) {
            class ItemViewHolder extends MyViewHolder {
                TextView xxnr;
                TextView fbsj;
                TextView xxlx;
                ImageView xxzt;

                /**
                 * Passes the adapter's click listeners to MyViewHolder so taps reach the listener
                 * set in initData.
                 */
                public ItemViewHolder(View itemView) {
                    super(itemView, mListener, mLongClickListener);
                    fbsj = (TextView) itemView.findViewById(R.id.fbsj);
                    xxlx = (TextView) itemView.findViewById(R.id.xxlx);
                    xxnr = (TextView) itemView.findViewById(R.id.xxnr);
                    xxzt = (ImageView) itemView.findViewById(R.id.xxzt);
                }
            }

            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                if (holder instanceof ItemViewHolder) {
                    // Each text runs through MyUtils.getTYString before it is shown.
                    final String qsrq = ((RemindBean) getItem(position)).getFbsj();
                    ((ItemViewHolder) holder).fbsj.setText(MyUtils.getTYString(qsrq));
                    ((ItemViewHolder) holder).xxlx.setText(MyUtils.getTYString(((RemindBean) getItem(position)).getXxlx()));
                    ((ItemViewHolder) holder).xxnr.setText(MyUtils.getTYString(((RemindBean) getItem(position)).getWdbtnr()));
                    // A "已读" status hides the xxzt icon and shows the type in blue; any other
                    // value, null included, shows the icon and red text.
                    if("已读".equals(((RemindBean) getItem(position)).getXxzt())){
                        ((ItemViewHolder) holder).xxzt.setVisibility(View.INVISIBLE);
                        ((ItemViewHolder) holder).xxlx.setTextColor(MyUtils.getColor(mContext, R.color.font_blue_1));
                    }else {
                        ((ItemViewHolder) holder).xxzt.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).xxlx.setTextColor(MyUtils.getColor(mContext, R.color.red));
                    }
                }

            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // The view is inflated without a parent, so its layout params are set by hand.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_remind_item, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }
        };
    }
    @Override
    public void pageRestart(){
        super.pageRestart();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        pageRestart();
    }
}
