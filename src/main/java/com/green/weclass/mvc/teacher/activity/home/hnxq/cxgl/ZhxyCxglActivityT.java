/*
 * Shows a paged, keyword-searchable list of records from the TDailyConductInfo endpoints and lets
 * the user swipe a row to edit, submit, delete or review it. getData posts a page request, and
 * NetWorkSuccess appends the returned rows in front of the adapter's last item. The adapter's bind
 * step decides which swipe buttons each row shows from its spzt value, the login type and the
 * czType of the latest response. Deletion runs removeXgFilehandler, then deleteData, then
 * deleteDataHandler; submission runs through dataHandler. Every request clears and refills the
 * shared params map, and a successful change or a RESULT_OK for request code 1 calls pageRestart.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.cxgl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseBean;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.base.ZhxyEmptyDataBeanResult;
import com.green.weclass.mvc.student.activity.home.zxfw.cxgl.ZhxyCxglEditActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.ZhxyCxglBean;
import com.green.weclass.mvc.student.bean.ZhxyCxglBeanResult;
import com.green.weclass.mvc.teacher.activity.ZhxySelectRyActivity;
import com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.green.weclass.other.enhanced.RecyclerTouchListener;
import com.green.weclass.other.utils.FileSelectUtils;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class ZhxyCxglActivityT extends BaseRecyclerViewActivity {

    /**
     * Backing list handed to the adapter in getAdapter; rows reach it through mAdapter.insert in
     * NetWorkSuccess.
     */
    private List<ZhxyCxglBean> beans = new ArrayList<>();

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object object) {
        super.NetWorkSuccess(object);
        // The cast assumes getData requested ZhxyCxglBeanResult, which it names as the result
        // class.
        ZhxyCxglBeanResult result = (ZhxyCxglBeanResult) object;
        // czType is stored before the success check, so a failed response still replaces it. Rows
        // bound after this read it to choose between "待审" and "审核中" for spzt "1".
        czType = result.getCzType();
        if (result.isSuccess()) {
            List rows = result.getRows();
            int to = rows.size();
            for (int i = 0; i < to; i++) {
                // Inserting at getItemCount() - 1 keeps the adapter's last item at the end. For
                // example, with only that item present (count 1), the first row goes to index 0
                // and the next to index 1.
                mAdapter.insert((BaseBean) rows.get(i), mAdapter.getItemCount() - 1);
            }
            // A count of 1 means only the trailing item is left, so no rows were loaded and
            // rv_result_tv is shown with footer state 3.
            if (mAdapter.getItemCount() == 1) {
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                rv_result_tv.setVisibility(View.GONE);
                // Pages hold 10 rows, matching the "pageCount" sent in getData. For example,
                // pageNum 2 and total 15 gives 20 >= 15, so footer state 2 is set and nothing more
                // is fetched. A total of 25 gives footer state 0.
                if (pageNum * 10 >= result.getTotal())
                    mAdapter.setendFooter(2);
                else
                    mAdapter.setendFooter(0);
            }
        } else {
            // On a failed result, nothing is inserted, and the list shows rv_result_tv with footer
            // state 3, the same as an empty list.
            hideLoading();
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        }
    }

    @Override
    @SuppressWarnings("ResourceType")
    protected void initView() {
        super.initView();
        setTextView(getString(R.string.hn_cxgl));
        search_edit.setHint("请输入关键字查询（学号、姓名）");
        // The add button appears only when Preferences.getDllx() returns "2". It uses request code
        // 1, so a RESULT_OK from the picker reloads the list.
        if("2".equals(Preferences.getDllx())){
            titlebarTextRight.setVisibility(View.VISIBLE);
            titlebarTextRight.setText(getString(R.string.add));
            titlebarTextRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(ZhxyCxglActivityT.this, ZhxySelectRyActivity.class)
                            .putExtra("TITLE",getString(R.string.hn_xscx)).putExtra("TYPE", "1"), 1);
                }
            });
        }
    }

    @SuppressLint("ResourceType")
    @Override
    protected void initData() {
        // The listener is only built here; onResume attaches it to rv_result_list and onPause
        // detaches it.
        onTouchListener = new RecyclerTouchListener((Activity) mContext, rv_result_list);
        onTouchListener
                .setSwipeOptionViews(R.id.left_tv, R.id.center_tv, R.id.right_tv, R.id.right_tv2)
                .setViewsToFade(R.id.arrows_iv)
                .setSwipeable(R.id.rowFG, R.id.rowBG, new RecyclerTouchListener.OnSwipeOptionsClickListener() {
                    @Override
                    public void onSwipeOptionClicked(int viewId, int position) {
                        // The cast assumes the swiped position holds a row, not the trailing item.
                        final ZhxyCxglBean item = (ZhxyCxglBean) mAdapter.getItem(position);
                        if (viewId == R.id.left_tv) {
                            // Edit opens with TYPE "1" and request code 1, so saving there reloads
                            // this list.
                            startActivityForResult(new Intent(ZhxyCxglActivityT.this, ZhxyCxglEditActivity.class)
                                    .putExtra("TITLE", getString(R.string.hn_cxgl_edit))
                                    .putExtra("BEAN", item)
                                    .putExtra("TYPE", "1"), 1);
                        } else if (viewId == R.id.right_tv) {
                            // Kept in a field because deleteData runs later, from
                            // removeXgFilehandler, and reads the row from here instead of taking a
                            // parameter.
                            delZhxyCxglBean = item;
                            displayLoading();
                            // When the row has a non-empty attachment name, the file is removed
                            // first and its handler then calls deleteData. Otherwise the record is
                            // deleted directly. The loading indicator shown above is hidden by
                            // whichever handler answers.
                            if (delZhxyCxglBean != null && !TextUtils.isEmpty(delZhxyCxglBean.getFjmc()))
                                FileSelectUtils.removeXgFile(mContext, delZhxyCxglBean.getId(), delZhxyCxglBean.getFj(), "cxgl", removeXgFilehandler);
                            else
                                deleteData();
                        } else if (viewId == R.id.center_tv) {
                            // submitData shows its own loading indicator, and dataHandler reports
                            // the outcome.
                            submitData(item);
                        } else if (viewId == R.id.right_tv2) {
                            // Opens ZhxyCxglShActivity with the row id. Its RESULT_OK under
                            // request code 1 triggers pageRestart.
                            startActivityForResult(new Intent(ZhxyCxglActivityT.this, ZhxyCxglShActivity.class)
                                    .putExtra("TITLE", getString(R.string.hn_shyj))
                                    .putExtra("ID", mAdapter.getItem(position).getId()), 1);
                        }
                    }
                })
                .setClickable(new RecyclerTouchListener.OnRowClickListener() {
                    @Override
                    public void onRowClicked(int position) {
                        // Taps are ignored when only the trailing item exists or when the last
                        // position is tapped. With a count of 5, positions 0–3 open details and 4
                        // does nothing. Request code 2 is not handled in onActivityResult, so
                        // returning from details does not reload.
                        if (mAdapter.getItemCount() > 1)
                            if (position < mAdapter.getItemCount() - 1)
                                startActivityForResult(new Intent(ZhxyCxglActivityT.this, ZhxyCxglEditActivity.class)
                                        .putExtra("TITLE", getString(R.string.hn_cxgl_desc))
                                        .putExtra("BEAN", mAdapter.getItem(position)).putExtra("TYPE", "2"), 2);
                    }

                    @Override
                    public void onIndependentViewClicked(int independentViewID, int position) {
                        // Tapping the arrow opens the row's swipe options from code, as an
                        // alternative to swiping.
                        if (independentViewID == R.id.arrows_iv) {
                            onTouchListener.openSwipeOptions(position);
                        }
                    }
                })
                .setIndependentViews(R.id.arrows_iv, R.id.zt_btn)
                .setUnClickableRows(R.id.arrows_iv, R.id.zt_btn);
    }

    /**
     * Calls deleteData whatever msg.what is. The record deletion is therefore sent whether or not
     * attachment removal reported what 1.
     */
    Handler removeXgFilehandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoading();
            switch (msg.what) {
                case 1:
                    deleteData();
                    break;
                default:
                    deleteData();
                    break;
            }
        }
    };
    /**
     * Row awaiting deletion; set just before the delete path starts and read by deleteData.
     */
    private ZhxyCxglBean delZhxyCxglBean;

    private RecyclerTouchListener onTouchListener;

    @SuppressWarnings("ResourceType")
    @Override
    protected void getData() {
        // isGetData() gates the request; when it returns false, pageNum is left unchanged.
        if (!isGetData()) {
            return;
        }
        // pageNum is incremented before it is sent, so the value sent as "pageNo" is the one
        // NetWorkSuccess uses in its pageNum * 10 comparison.
        pageNum++;
        pageSize++;
        // params is shared with deleteData and submitData, so it is cleared to keep their keys out
        // of this request.
        params.clear();
        params.put("m", "TDailyConductInfo/interfaceSelectRcCxInfromationList?");
        params.put("interfaceType", "glxg");
        params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
        params.put("pageNo", pageNum + "");
        params.put("pageCount", "10");
        params.put("keyword", search_edit.getText().toString());
        UIHelper.getBeanListPost(params, handler, ZhxyCxglBeanResult.class.getName());
    }

    /**
     * Requires delZhxyCxglBean to be set; the swipe handler always assigns it before either path
     * leads here.
     */
    private void deleteData() {
        params.clear();
        params.put("m", "TDailyConductInfo/interfaceDropRcCxInformation?");
        params.put("interfaceType", "glxg");
        params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
        params.put("id", delZhxyCxglBean.getId());
        // Uses UIHelper.getBeanList, not the getBeanListPost used for paging. The reply arrives in
        // deleteDataHandler.
        UIHelper.getBeanList(params, deleteDataHandler, ZhxySaveDataBeanResult.class.getName());
    }

    /**
     * Treats what 1 with a non-null obj as a parsed reply and shows its message. Only a successful
     * reply reloads the list through pageRestart.
     */
    Handler deleteDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoading();
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        ZhxySaveDataBeanResult result = (ZhxySaveDataBeanResult) msg.obj;
                        if (result.isSuccess()) {
                            Toast.makeText(result.getMsg()).show();
                            pageRestart();
                        } else {
                            Toast.makeText(result.getMsg()).show();
                        }
                    } else {
                        Toast.makeText(getString(R.string.server_error)).show();
                    }
                    break;
                default:
                    hideLoading();
                    Toast.makeText(getString(R.string.submitdata_error)).show();
                    break;
            }
        }
    };

    /**
     * Sends the row's current fields back with cztype "bcu". Fields are passed through checkNull,
     * so missing values go out as empty strings.
     */
    private void submitData(ZhxyCxglBean item) {
        displayLoading();
        params.clear();
        params.put("m", "TDailyConductInfo/interfaceUpdateRcCxInformation?");
        params.put("interfaceType", "glxg");
        params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
        params.put("id", item.getId());
        params.put("cztype", "bcu");
        params.put("xsbh", checkNull(item.getXsbh()));
        params.put("ms", checkNull(item.getMs()));
        params.put("bzlx",  checkNull(item.getMcid()));
        params.put("wjrq", checkNull(item.getWjrq()));

        UIHelper.getBeanList(params, dataHandler, ZhxyEmptyDataBeanResult.class.getName());
    }

    /**
     * Maps both null and the literal text "null" to "", and returns anything else unchanged. For
     * example, "null" becomes "" and "2020" stays "2020".
     */
    private String checkNull(String s) {
        return  s == null || "null".equals(s)? "" : s;
    }


    /**
     * Same reply handling as deleteDataHandler but for submitData: the server message is shown
     * either way, and only success reloads.
     */
    Handler dataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoading();
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        ZhxyEmptyDataBeanResult result = (ZhxyEmptyDataBeanResult) msg.obj;
                        if (result.isSuccess()) {
                            Toast.makeText(result.getMsg()).show();
                            pageRestart();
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

    /**
     * Holds the czType of the most recent list response. It stays null until a response arrives,
     * and then spzt "1" rows show "审核中".
     */
    String czType;
    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new BaseRecyclerAdapter(beans, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                // Only ItemViewHolder instances are bound here; the trailing item created by the
                // base adapter is left untouched.
                if (holder instanceof ItemViewHolder) {
                    ZhxyCxglBean bean = (ZhxyCxglBean) getItem(position);
                    ItemViewHolder mHolder = (ItemViewHolder) holder;
                    mHolder.xm_tv.setText(MyUtils.getTYString(bean.getName()));
                    mHolder.shzt_tv.setVisibility(View.VISIBLE);
                    // Edit, submit and delete show only for spzt "0" or an unmatched spzt, and
                    // only when getDllx() is "2" and the stored real name equals the row's sbr.
                    // The review button right_tv2 shows only for spzt "1" when czType is "2".
                    if ("0".equals(bean.getSpzt())) {
                        mHolder.shzt_tv.setText("草稿");
                        mHolder.shzt_tv.setTextColor(MyUtils.getColor(mContext, R.color.font_orange_2));
                        if ("2".equals(Preferences.getDllx()) && Preferences.getZhxyRealName(mContext).equals(bean.getSbr())) {
                            mHolder.left_tv.setVisibility(View.VISIBLE);
                            mHolder.center_tv.setVisibility(View.VISIBLE);
                            mHolder.right_tv.setVisibility(View.VISIBLE);
                            mHolder.right_tv2.setVisibility(View.GONE);
                            mHolder.rowBG.setVisibility(View.VISIBLE);
                            mHolder.arrows_iv.setVisibility(View.VISIBLE);
                            // The tag on zhxy_lssq_ll is 1 whenever rowBG and the arrow are shown
                            // and 0 whenever they are hidden. This rule holds in every branch.
                            mHolder.zhxy_lssq_ll.setTag(Integer.valueOf(1));
                        } else {
                            mHolder.left_tv.setVisibility(View.GONE);
                            mHolder.center_tv.setVisibility(View.GONE);
                            mHolder.right_tv.setVisibility(View.GONE);
                            mHolder.right_tv2.setVisibility(View.GONE);
                            mHolder.rowBG.setVisibility(View.INVISIBLE);
                            mHolder.arrows_iv.setVisibility(View.INVISIBLE);
                            mHolder.zhxy_lssq_ll.setTag(Integer.valueOf(0));
                        }
                    } else if ("1".equals(bean.getSpzt())) {
                        // spzt "1": the orange status colour is shared, and czType alone picks
                        // between the review action and no actions.
                        mHolder.shzt_tv.setTextColor(MyUtils.getColor(mContext, R.color.font_orange_2));
                        if ("2".equals(czType)) {
                            mHolder.shzt_tv.setText("待审");
                            mHolder.left_tv.setVisibility(View.GONE);
                            mHolder.center_tv.setVisibility(View.GONE);
                            mHolder.right_tv.setVisibility(View.GONE);
                            mHolder.right_tv2.setVisibility(View.VISIBLE);
                            mHolder.rowBG.setVisibility(View.VISIBLE);
                            mHolder.arrows_iv.setVisibility(View.VISIBLE);
                            mHolder.zhxy_lssq_ll.setTag(Integer.valueOf(1));
                        } else {
                            mHolder.shzt_tv.setText("审核中");
                            mHolder.left_tv.setVisibility(View.GONE);
                            mHolder.center_tv.setVisibility(View.GONE);
                            mHolder.right_tv.setVisibility(View.GONE);
                            mHolder.right_tv2.setVisibility(View.GONE);
                            mHolder.rowBG.setVisibility(View.INVISIBLE);
                            mHolder.arrows_iv.setVisibility(View.INVISIBLE);
                            mHolder.zhxy_lssq_ll.setTag(Integer.valueOf(0));
                        }
                    } else if ("2".equals(bean.getSpzt())) {
                        // spzt "2" shows green text, and every action is hidden for every user.
                        mHolder.shzt_tv.setText("审核通过");
                        mHolder.shzt_tv.setTextColor(MyUtils.getColor(mContext, R.color.font_green_1));
                        mHolder.left_tv.setVisibility(View.GONE);
                        mHolder.center_tv.setVisibility(View.GONE);
                        mHolder.right_tv.setVisibility(View.GONE);
                        mHolder.right_tv2.setVisibility(View.GONE);
                        mHolder.rowBG.setVisibility(View.INVISIBLE);
                        mHolder.arrows_iv.setVisibility(View.INVISIBLE);
                        mHolder.zhxy_lssq_ll.setTag(Integer.valueOf(0));
                    } else {
                        // Any spzt other than "0", "1" or "2", including null, lands here. Owners
                        // can still edit, submit or delete such a row.
                        mHolder.shzt_tv.setText("审核不通过");
                        mHolder.shzt_tv.setTextColor(MyUtils.getColor(mContext, R.color.font_red_1));
                        if ("2".equals(Preferences.getDllx()) && Preferences.getZhxyRealName(mContext).equals(bean.getSbr())) {
                            mHolder.left_tv.setVisibility(View.VISIBLE);
                            mHolder.center_tv.setVisibility(View.VISIBLE);
                            mHolder.right_tv.setVisibility(View.VISIBLE);
                            mHolder.right_tv2.setVisibility(View.GONE);
                            mHolder.rowBG.setVisibility(View.VISIBLE);
                            mHolder.arrows_iv.setVisibility(View.VISIBLE);
                            mHolder.zhxy_lssq_ll.setTag(Integer.valueOf(1));
                        } else {
                            mHolder.left_tv.setVisibility(View.GONE);
                            mHolder.center_tv.setVisibility(View.GONE);
                            mHolder.right_tv.setVisibility(View.GONE);
                            mHolder.right_tv2.setVisibility(View.GONE);
                            mHolder.rowBG.setVisibility(View.INVISIBLE);
                            mHolder.arrows_iv.setVisibility(View.INVISIBLE);
                            mHolder.zhxy_lssq_ll.setTag(Integer.valueOf(0));
                        }
                    }
                    // These three fields are rebound on every branch, so recycled holders never
                    // keep a previous row's text.
                    mHolder.bzmc_ett.setRightText(MyUtils.getTYString(bean.getBzmc()));
                    mHolder.pxrq_ett.setRightText(MyUtils.getTYString(bean.getWjrq()));
                    mHolder.sbr_ett.setRightText(MyUtils.getTYString(bean.getSbr()));
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup viewGroup, int viewType) {
                // The layout is inflated without a parent, so width and height are set explicitly
                // on the next line.
                View view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.list_of_zhxycxgl_tea_item, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }

            // Looks up every view once at creation so that onMyBindViewHolder only sets text,
            // colour, visibility and tags.
            class ItemViewHolder extends MyViewHolder {

                LinearLayout zhxy_lssq_ll;

                //item底下的layout
                LinearLayout rowBG;
                TextView left_tv;
                TextView center_tv;
                TextView right_tv;
                TextView right_tv2;
                ImageView arrows_iv;

                TextView xm_tv;
                TextView shzt_tv;
                ExpandTvTv bzmc_ett;
                ExpandTvTv pxrq_ett;
                ExpandTvTv sbr_ett;

                public ItemViewHolder(View view) {
                    // Passes the adapter's click listeners to MyViewHolder.
                    super(view, mListener, mLongClickListener);
                    zhxy_lssq_ll = (LinearLayout) view.findViewById(R.id.zhxy_lssq_ll);
                    rowBG = (LinearLayout) view.findViewById(R.id.rowBG);
                    left_tv = (TextView) view.findViewById(R.id.left_tv);
                    center_tv = (TextView) view.findViewById(R.id.center_tv);
                    right_tv = (TextView) view.findViewById(R.id.right_tv);
                    right_tv2 = (TextView) view.findViewById(R.id.right_tv2);
                    arrows_iv = (ImageView) view.findViewById(R.id.arrows_iv);

                    xm_tv = (TextView) view.findViewById(R.id.xm_tv);
                    shzt_tv = (TextView) view.findViewById(R.id.shzt_tv);
                    bzmc_ett = (ExpandTvTv) view.findViewById(R.id.bzmc_ett);
                    pxrq_ett = (ExpandTvTv) view.findViewById(R.id.pxrq_ett);
                    sbr_ett = (ExpandTvTv) view.findViewById(R.id.sbr_ett);
                }
            }
        };
    }


    @Override
    public void onResume() {
        super.onResume();
        // Attached here and removed in onPause, so the listener is registered only while the
        // screen is in the foreground and is never added twice.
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
        // Drops queued replies for these two handlers so that no Toast or reload runs after the
        // activity is destroyed.
        deleteDataHandler.removeCallbacksAndMessages(null);
        dataHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void pageRestart() {
        super.pageRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 (add, edit, review) reloads on RESULT_OK; request code 2 from the
        // detail view is ignored.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK)
                    pageRestart();
                break;
        }
    }
}
