/*
 * Lists rows from a paged interface, lets the user mark one row and submits it. Row taps reach the
 * item click listener set in initView, which flips the bean's sfxz flag and records the row in
 * xzPosition. The title bar's right button calls saveData only when a row is marked. saveData
 * posts the marked row's id, and saveDataHandle ends the screen with RESULT_OK on success or shows
 * a toast otherwise. getData advances pageNum, and NetWorkSuccess chooses the footer state from
 * the size of each page.
 */
package com.green.weclass.mvc.student.activity.home.xxfw;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseBean;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.base.ZhxyEmptyDataBeanResult;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.WsxkBean;
import com.green.weclass.mvc.student.bean.WsxkBeanResult;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WsxkListActivity extends BaseRecyclerViewActivity {

    private List<WsxkBean> beans = new ArrayList();
    /**
     * -1 means no row is marked. Otherwise it holds the adapter position of the marked
     * row, which saveData reads.
     */
    private int xzPosition = -1;

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object bean) {
        super.NetWorkSuccess(bean);
        WsxkBeanResult result = (WsxkBeanResult) bean;
        if (result.isSuccess()) {
            List list = result.getRows();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                // Rows go in just before the last adapter item, so rows already loaded keep their
                // positions and xzPosition stays valid as further pages arrive.
                mAdapter.insert((BaseBean) list.get(i), mAdapter.getItemCount() - 1);
            }
            //如果空
            if (mAdapter.getItemCount() == 1) {
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                rv_result_tv.setVisibility(View.GONE);
                // The request asks for 10 rows, so a shorter page gets state 2 and a full page
                // gets 0. For example, a later page of 0 rows after 10 loaded ones gives a count
                // of 11, skips the empty branch and lands on 2.
                if (list.size() < 10) {
                    mAdapter.setendFooter(2);
                } else {
                    mAdapter.setendFooter(0);
                }
            }
        } else {
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        base_search_ll.setVisibility(View.GONE);
        setTextView(getString(R.string.start_kxkc));
        // The right title-bar text is shown and used as the submit button.
        titlebarTextRight.setVisibility(View.VISIBLE);
        titlebarTextRight.setText(getString(R.string.start_xk));
        titlebarTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast blocks submission while nothing is marked, which keeps saveData from
                // reading position -1.
                if (xzPosition == -1) {
                    Toast.makeText("请选择课程再进行此操作").show();
                } else {
                    saveData();
                }
            }
        });
        //监听器
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                WsxkBean bean = (WsxkBean) mAdapter.getItem(postion);
                // There are three cases. With nothing marked, the tapped row toggles on and
                // becomes xzPosition. When the marked row is tapped again, it toggles off and
                // xzPosition returns to -1. When another row is tapped, the old row is cleared and
                // the new one is set; for example, with row 2 marked, tapping row 5 clears 2,
                // marks 5 and sets xzPosition to 5.
                if (xzPosition == -1) {
                    bean.setSfxz(!bean.isSfxz());
                    xzPosition = postion;
                    mAdapter.notifyItemChanged(xzPosition);
                } else if (xzPosition == postion) {
                    bean.setSfxz(!bean.isSfxz());
                    // The refresh uses the old position, so it must come before xzPosition is
                    // reset to -1.
                    mAdapter.notifyItemChanged(xzPosition);
                    xzPosition = -1;
                } else {
                    WsxkBean exBean = (WsxkBean) mAdapter.getItem(xzPosition);
                    exBean.setSfxz(false);
                    mAdapter.notifyItemChanged(xzPosition);
                    bean.setSfxz(true);
                    xzPosition = postion;
                    mAdapter.notifyItemChanged(xzPosition);
                }
            }
        });


    }

    private void saveData() {
        displayLoading();
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("m", "TJwglXkglXsxk/interfaceXsxk?");
        parmas.put("interfaceType", "jw");
        parmas.put("token", Preferences.getZhxyToken(mContext));
        // The id is taken from the bean at xzPosition, so this method may only run after the click
        // check has confirmed a marked row.
        parmas.put("id", mAdapter.getItem(xzPosition).getId());
        UIHelper.getBeanListPost(parmas, saveDataHandle, "com.green.weclass.mvc.base.ZhxyEmptyDataBeanResult");
    }

    Handler saveDataHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The loading indicator from saveData is hidden first, for every outcome.
            hideLoading();
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        ZhxyEmptyDataBeanResult result = (ZhxyEmptyDataBeanResult) msg.obj;
                        // On success, the caller receives RESULT_OK and removeActivity closes this
                        // screen. A failed result shows the server's message, a null object shows
                        // the server_error text, and any other what shows the submitdata_error
                        // text.
                        if (result.isSuccess()) {
                            //如果成功 返回上一页
                            setResult(RESULT_OK);
                            mAppManager.removeActivity();
                        } else {
                            Toast.makeText(result.getMsg()).show();
                        }
                    } else {
                        Toast.makeText(getString(R.string.server_error)).show();
                    }
                    break;
                default:
                    Toast.makeText(getString(R.string.submitdata_error)).show();
                    break;
            }
        }
    };

    @Override
    protected void getData() {
        if (!isGetData()) {
            return;
        }
        // pageNum is incremented before it is sent, so each call asks for the page after the
        // previous one. pageSize also advances but is not sent.
        pageNum++;
        pageSize++;
        params.put("m", "TJwglXkglXsxk/interfacekxKcList?");
        params.put("interfaceType", "jw");
        params.put("token", Preferences.getZhxyToken(mContext));
        // gjz takes whatever text search_edit holds at the time of each request.
        params.put("gjz", search_edit.getText().toString());
        params.put("page", "" + pageNum);
        // This 10 is the page size that NetWorkSuccess compares against when it picks the footer
        // state.
        params.put("rows", "10");
        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.student.bean.WsxkBeanResult");
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new BaseRecyclerAdapter(beans, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                if (holder instanceof ItemViewHolder) {
                    WsxkBean bean = (WsxkBean) getItem(position);
                    ItemViewHolder item_holder = (ItemViewHolder) holder;
                    //1.课程名称
                    item_holder.kc_tv.setText(MyUtils.getTYString(bean.getKcmc()));
                    //2.学分
                    item_holder.xf_tv.setText(MyUtils.getTYString(bean.getXf()));

                    item_holder.zs_etv.setRightText(MyUtils.getTYString(bean.getSkzs()));
                    item_holder.js_etv.setRightText(MyUtils.getTYString(bean.getJsmc()));
                    item_holder.ls_etv.setRightText(MyUtils.getTYString(bean.getLsmc()));
                    //7.学期
                    item_holder.xq_etv.setRightText(MyUtils.getTYString(bean.getXq()));
                    //8.人数
                    item_holder.rs_etv.setRightText(MyUtils.getTYString(bean.getRs()));

                    // The checkbox is made non-clickable, so taps go to the row instead. Its
                    // checked state is set from bean.isSfxz in both branches, because a recycled
                    // holder would otherwise keep the previous row's check.
                    item_holder.sfxz_cb.setClickable(false);
                    if (bean.isSfxz()) {
                        item_holder.sfxz_cb.setChecked(true);
                    } else {
                        item_holder.sfxz_cb.setChecked(false);
                    }
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // This is the same row layout as the read-only list, inflated with a null parent,
                // so the next line supplies full width and content height.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxywsxk_item, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }

            class ItemViewHolder extends MyViewHolder {
                TextView kc_tv, xf_tv;
                CheckBox sfxz_cb;
                ExpandTvTv js_etv, ls_etv, xq_etv, rs_etv, zs_etv;

                public ItemViewHolder(View itemView) {
                    super(itemView, mListener, mLongClickListener);
                    kc_tv = (TextView) itemView.findViewById(R.id.kc_tv);
                    xf_tv = (TextView) itemView.findViewById(R.id.xf_tv);
                    sfxz_cb = (CheckBox) itemView.findViewById(R.id.sfxz_cb);
                    zs_etv = (ExpandTvTv) itemView.findViewById(R.id.zs_etv);
                    js_etv = (ExpandTvTv) itemView.findViewById(R.id.js_etv);
                    ls_etv = (ExpandTvTv) itemView.findViewById(R.id.ls_etv);
                    xq_etv = (ExpandTvTv) itemView.findViewById(R.id.xq_etv);
                    rs_etv = (ExpandTvTv) itemView.findViewById(R.id.rs_etv);
                }
            }
        };
    }

    @Override
    protected void pageRestart() {
        super.pageRestart();
    }


}
