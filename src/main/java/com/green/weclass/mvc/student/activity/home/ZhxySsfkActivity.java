/*
 * Shows a paged list of SsfkBean records, with actions to add, edit, delete and view a record. The
 * BaseRecyclerViewActivity base class drives the flow: getData posts a page request, and
 * NetWorkSuccess places the returned rows in front of the adapter's last item, the loading footer,
 * then sets a footer state. A RecyclerTouchListener built in initData supplies swipe options (edit
 * only for status "0", and delete) and row clicks that open ZhxySsfkDescActivity. It is attached
 * in onResume and removed in onPause. Add and edit both use request code 1, and their return, like
 * a successful delete, reloads the list through pageRestart.
 */
package com.green.weclass.mvc.student.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.SsfkBean;
import com.green.weclass.mvc.student.bean.SsfkBeanResult;
import com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.green.weclass.other.enhanced.RecyclerTouchListener;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.StringUtils;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * 功    能：宿舍反馈
 */
public class ZhxySsfkActivity extends BaseRecyclerViewActivity {

    /**
     * The backing list given to the adapter in getAdapter. Rows are added through mAdapter.insert,
     * not by writing to this list.
     */
    private List<SsfkBean> beans = new ArrayList<>();
    /**
     * Created in initData and used in onMyBindViewHolder and onResume, so it must exist before
     * rows are bound or the screen resumes.
     */
    RecyclerTouchListener onTouchListener;

    @Override
    protected void NetWorkSuccess(Object content) {//适用于列表请求完成事件响应
        super.NetWorkSuccess(content);
        SsfkBeanResult temp = (SsfkBeanResult) content;
        // When the request fails, the else branch shows rv_result_tv with whatever text it already
        // holds and sets footer state 3.
        if (temp.isSuccess()) {
            //接口成功逻辑区域
            if (!temp.isZs()) {
                Toast.makeText(temp.getMsg()).show();
                titlebarTextRight.setVisibility(View.GONE);
                rv_result_tv.setText("当前未住宿，无法使用此功能！");
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                List<SsfkBean> rows = temp.getRows();
                for (int i = 0, size = rows.size(); i < size; i++) {
                    // Each row goes at index count-1, which keeps the footer last. For example,
                    // with only the footer present (count 1), the first row goes to index 0, the
                    // count becomes 2, and the next row goes to index 1.
                    mAdapter.insert(rows.get(i), mAdapter.getItemCount() - 1);//插入到列表最后一项的前面
                }
                //显示无数据背景提示
                if (mAdapter.getItemCount() == 1) {
                    rv_result_tv.setVisibility(View.VISIBLE);
                    rv_result_tv.setText("暂无反馈内容,\n请点击反馈按钮进行操作。");
                    mAdapter.setendFooter(3);
                } else {
                    rv_result_tv.setVisibility(View.GONE);
                    // For example, a page of 7 rows gives footer 2. A page of exactly 10 rows
                    // gives footer 0, and if the next page then returns 0 rows, that page gives
                    // footer 2.
                    if (rows.size() < 10) {//10列表固定大小，为了保证加载更多的最后一页能够显示没有更多数据提示
                        mAdapter.setendFooter(2);
                    } else {
                        mAdapter.setendFooter(0);
                    }
                }
            }
        } else {
            hideLoading();
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag)
                    , mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        }
    }

    @Override
    protected void initView() {
        setTextView(getIntent().getStringExtra("TITLE"));

        //添加宿舍反馈按钮
        titlebarTextRight.setVisibility(View.VISIBLE);
        titlebarTextRight.setText(getString(R.string.ssfk_add));
        titlebarTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(ZhxySsfkActivity.this, ZhxySsfkEditActivity.class)
                        .putExtra("TITLE", getString(R.string.ssfk_edit))
                        .putExtra("TYPE", 0), 1);
            }
        });

        //停用本页下拉刷新功能
        isRefresh = false;
        //隐藏搜索
        isHidenSearch = true;

        // The base setup runs last, after the add button and the isRefresh and isHidenSearch flags
        // have been set.
        super.initView();
    }

    @Override
    protected void initData() {
        // The cast requires mContext to be this activity.
        onTouchListener = new RecyclerTouchListener((Activity) mContext, rv_result_list);
        // left_tv and right_tv are the edit and delete options revealed behind rowFG, and
        // arrows_iv fades while a row is swiped.
        onTouchListener.setSwipeOptionViews(R.id.left_tv, R.id.right_tv)
                .setViewsToFade(R.id.arrows_iv)
                .setSwipeable(R.id.rowFG, R.id.rowBG, new RecyclerTouchListener.OnSwipeOptionsClickListener() {
                    @Override
                    public void onSwipeOptionClicked(int viewID, int position) {
                        if (viewID == R.id.left_tv) {
                            SsfkBean item = (SsfkBean) mAdapter.getItem(position);
                            // Only records with status "0" open the editor. Any other status shows
                            // a toast instead.
                            if ("0".equals(item.getStatus())) {
                                startActivityForResult(new Intent(ZhxySsfkActivity.this, ZhxySsfkEditActivity.class)
                                        .putExtra("TITLE", getString(R.string.ssfk_edit))
                                        .putExtra("BEAN", item)
                                        .putExtra("TYPE", 1), 1);
                            } else {
                                Toast.makeText("只有提交状态的记录，可以编辑！").show();
                            }
                        } else if (viewID == R.id.right_tv) {
                            //删除指定内容
                            SsfkBean item = (SsfkBean) mAdapter.getItem(position);
                            // The delete request is sent right away, and its result arrives in
                            // deleteDataHandler.
                            deleteData(item.getId());
                        }
                    }
                })
                .setClickable(new RecyclerTouchListener.OnRowClickListener() {
                    @Override
                    public void onRowClicked(int position) {
                        /*最后一项是加载提示，不响应点击*/
                        if (mAdapter.getItemCount() > 1 && position < mAdapter.getItemCount() - 1) {
                            //查看宿舍反馈内容
                            Intent intent = new Intent(ZhxySsfkActivity.this, ZhxySsfkDescActivity.class);
                            intent.putExtra("BEAN", mAdapter.getItem(position));
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onIndependentViewClicked(int independentViewID, int position) {
                        if (independentViewID == R.id.arrows_iv) {
                            // Tapping the arrow opens the same swipe options that a swipe gesture
                            // reveals.
                            onTouchListener.openSwipeOptions(position);//展开滑动选项
                        }
                    }
                })
                .setIndependentViews(R.id.arrows_iv, R.id.zt_btn)
                .setUnClickableRows(R.id.arrows_iv, R.id.zt_btn);
    }


    @Override
    protected void getData() {
        // The base-class guard isGetData decides whether another page may be requested.
        if (!isGetData()) return;

        // pageNum is increased before the request, so the first call asks for page pageNum+1. The
        // page size sent is always 10, which matches the size checked in NetWorkSuccess.
        pageNum = pageNum + 1;
        pageSize = pageSize + 1;
        params.put("m", "hqApartment/interfacedormfac?");
        params.put("interfaceType", "glxg");
        // The token comes from shared preferences under "xg_token"; if it is not stored, an empty
        // string is sent.
        params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
        params.put("page", pageNum + "");//页码
        params.put("rows", 10 + "");//每页数量
        // This class name decides the type of the object passed to NetWorkSuccess, which casts it
        // to SsfkBeanResult.
        UIHelper.getBeanListPost(params, handler, "com.green.weclass.mvc.student.bean.SsfkBeanResult");
    }

    /**
     * msg.what == 1 with a non-null obj carries the server's result; what == 1 with a null obj and
     * any other what show different error toasts. hideLoading runs first in every case to close
     * the spinner opened by deleteData.
     */
    Handler deleteDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoading();
            if (msg.what == 1) {
                if (msg.obj != null) {
                    ZhxySaveDataBeanResult res = (ZhxySaveDataBeanResult) msg.obj;
                    if (res.isSuccess()) {
                        Toast.makeText(res.getMsg()).show();
                        //删除成功后重新加载列表
                        pageRestart();
                    } else {
                        Toast.makeText(res.getMsg()).show();
                    }
                } else {
                    Toast.makeText(getString(R.string.server_error)).show();
                }
            } else {
                Toast.makeText(getString(R.string.submitdata_error)).show();
            }
        }
    };


    private void deleteData(String pk) {
        displayLoading();
        // params is the same map that getData fills. Clearing it removes the paging keys before
        // the delete keys are added.
        params.clear();
        params.put("m", "hqApartment/interfaceDelMd?");
        params.put("interfaceType", "glxg");
        params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
        params.put("ids", pk);
        // The delete uses getBeanList rather than getBeanListPost, and its result goes to
        // deleteDataHandler instead of the list handler.
        UIHelper.getBeanList(params, deleteDataHandler, "com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult");
    }


    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new BaseRecyclerAdapter(beans, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                // Only record rows use ItemViewHolder; other holders, such as the footer, are left
                // to the base adapter.
                if (holder instanceof ItemViewHolder) {
                    ItemViewHolder viewHolder = (ItemViewHolder) holder;
                    viewHolder.rowBG.setVisibility(View.VISIBLE);
                    viewHolder.zhxy_ssfk_ll.setTag(Integer.valueOf(1));
                    SsfkBean bean = (SsfkBean) getItem(position);
                    viewHolder.ssmc_tv.setText(MyUtils.getTYString(bean.getSsmc()));
                    // The update time is shown when it is non-empty; otherwise the creation time
                    // is shown.
                    if (StringUtils.isEmpty(bean.getUpdate_tiem())) {
                        viewHolder.sj_tv.setText(MyUtils.getTYString(bean.getCreate_time()));
                    } else {
                        viewHolder.sj_tv.setText(MyUtils.getTYString(bean.getUpdate_tiem()));
                    }
                    String zt = bean.getStatus();
                    // Only status "0" shows the arrow. Statuses "1" and "2" hide it and register
                    // the row as unswipeable, so it cannot reach the edit or delete options.
                    if ("0".equals(zt)) {
                        viewHolder.zt_tv.setText("已提交");
                        viewHolder.zt_tv.setTextColor(MyUtils.getColor(mContext, R.color.font_red_1));
                        viewHolder.arrows_iv.setVisibility(View.VISIBLE);
                    } else if ("1".equals(zt)) {
                        onTouchListener.setUnSwipeableRows(position);//设置不可滑动的行
                        viewHolder.zt_tv.setText("已确认");
                        viewHolder.zt_tv.setTextColor(MyUtils.getColor(mContext, R.color.font_green_1));
                        viewHolder.arrows_iv.setVisibility(View.GONE);
                    } else if ("2".equals(zt)) {
                        onTouchListener.setUnSwipeableRows(position);
                        viewHolder.zt_tv.setText("已处理");
                        viewHolder.zt_tv.setTextColor(MyUtils.getColor(mContext, R.color.font_orange));
                        viewHolder.arrows_iv.setVisibility(View.GONE);
                    }

                    viewHolder.sspt_ett.setRightText(bean.getPtzt());
                    viewHolder.fknr_ett.setRightText(bean.getRemark());
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflated without a parent, so full width is set explicitly on the next line.
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_of_ssfk_item, null);
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(itemView);
            }

            class ItemViewHolder extends MyViewHolder {

                LinearLayout zhxy_ssfk_ll;

                LinearLayout rowBG;
                TextView left_tv, right_tv;
                ImageView arrows_iv;
                TextView ssmc_tv;
                TextView sj_tv;
                ExpandTvTv sspt_ett;
                TextView zt_tv;
                ExpandTvTv fknr_ett;


                public ItemViewHolder(View itemView) {
                    // Passes the adapter's click and long-click listeners to the base holder.
                    super(itemView, mListener, mLongClickListener);

                    zhxy_ssfk_ll = (LinearLayout) itemView.findViewById(R.id.zhxy_ssfk_ll);
                    rowBG = (LinearLayout) itemView.findViewById(R.id.rowBG);
                    left_tv = (TextView) itemView.findViewById(R.id.left_tv);
                    right_tv = (TextView) itemView.findViewById(R.id.right_tv);
                    arrows_iv = (ImageView) itemView.findViewById(R.id.arrows_iv);
                    ssmc_tv = (TextView) itemView.findViewById(R.id.ssmc_tv);
                    sj_tv = (TextView) itemView.findViewById(R.id.sj_tv);
                    sspt_ett = (ExpandTvTv) itemView.findViewById(R.id.sspt_ett);
                    zt_tv = (TextView) itemView.findViewById(R.id.zt_tv);
                    fknr_ett = (ExpandTvTv) itemView.findViewById(R.id.fknr_ett);
                }
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // The touch listener is attached here and removed in onPause, so swipes are handled only
        // while the screen is in front and the listener is never registered twice.
        rv_result_list.addOnItemTouchListener(onTouchListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        rv_result_list.removeOnItemTouchListener(onTouchListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending delete results so the handler does not update views after the activity is
        // destroyed.
        deleteDataHandler.removeCallbacksAndMessages(null);
    }


    @Override
    protected void pageRestart() {
        super.pageRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the add and the edit screens use request code 1. The list reloads whatever the
        // result code is, including when the user cancels.
        if (requestCode == 1) {
            pageRestart();
        }
    }

}
