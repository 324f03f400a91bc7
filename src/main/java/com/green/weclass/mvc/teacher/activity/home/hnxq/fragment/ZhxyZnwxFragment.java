/*
 * Shows a paged list of items from the workOrderProcessing/interfaceGdList endpoint, filtered by a
 * type string, with rows that swipe open to show action buttons. getData sends the request through
 * UIHelper, and NetWorkSuccess inserts the returned rows ahead of the adapter's last item and sets
 * the footer state. A swipe button is matched by its slot index to the row's comma-separated Cz
 * codes. SL and TH open a remark popup and post to interfaceHandleEdit, while the other codes
 * start activities whose RESULT_OK restarts paging. Type "1" turns swiping off, and the touch
 * listener is attached only between onResume and onPause.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseBean;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewFragment;
import com.green.weclass.mvc.student.bean.BookBean;
import com.green.weclass.mvc.teacher.activity.home.hnxq.znbx.ZhxyZnbxDescActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.znbx.ZhxyZnbxPJActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.znwx.ZhxyWxrySelectActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.znwx.ZhxyZdrySelectActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.znwx.ZhxyZnwxEditActivity;
import com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult;
import com.green.weclass.mvc.teacher.bean.ZhxyZnbxBean;
import com.green.weclass.mvc.teacher.bean.ZhxyZnbxBeanResult;
import com.green.weclass.other.enhanced.RecyclerTouchListener;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.BzPWUtil;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor takes arguments, which lint's ValidFragment check rejects; the annotation
 * silences that check. The list type is kept in the arguments as well, so a fragment that the
 * system recreates reads it back in onCreate.
 */
@SuppressLint("ValidFragment")
public class ZhxyZnwxFragment extends BaseRecyclerViewFragment {
    /**
     * Built in baseInitView and added to or removed from the list in onResume and onPause.
     */
    private RecyclerTouchListener onTouchListener;
    /**
     * Handed to the adapter in getAdapter; the adapter casts its items to ZhxyZnbxBean.
     */
    private List<BookBean> beans = new ArrayList<>();
    /**
     * Package-private so the adapter and picture listener can read it. It is sent as the handle
     * parameter, and the value "1" disables swiping and hides the arrows.
     */
    String type;
    /**
     * Set by the popup click in setBzxx and sent as the bz parameter by setLczt.
     */
    private String bzString;

    /**
     * No-argument constructor used when the system recreates the fragment; type is then restored
     * in onCreate.
     */
    public ZhxyZnwxFragment() {
    }

    /**
     * Stores type both in the field and in the arguments Bundle, so it outlives recreation.
     */
    public ZhxyZnwxFragment(Context baseActivity, String type) {
        super();
        this.type = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads type back from the arguments, overwriting the field set by the constructor with
        // the same value.
        type = getArguments().getString("type");
    }

    @Override
    protected void baseInitView() {
        //上下拉刷新
        isRefresh = false;
        // isRefresh is cleared just above, before super.baseInitView runs, so the base setup sees
        // the new value.
        super.baseInitView();
        base_search_ll.setVisibility(View.GONE);
        // The touch listener is tied to the list view and needs mContext to be an Activity.
        onTouchListener = new RecyclerTouchListener((Activity) mContext, rv_result_list);
        // The three action buttons act as swipe options on rowBG behind rowFG, and the arrow fades
        // during a swipe. The arrow is also an independent view whose tap opens the options
        // instead of counting as a row click.
        onTouchListener
                .setSwipeOptionViews(R.id.left_tv, R.id.center_tv, R.id.right_tv)
                .setViewsToFade(R.id.arrows_iv)
                .setSwipeable(R.id.rowFG, R.id.rowBG, new RecyclerTouchListener.OnSwipeOptionsClickListener() {
                    // The viewID picks the slot and the same index into Cz picks the action. For
                    // example, Cz "PG,TH" with a tap on center_tv reads czs[1] = "TH" and calls
                    // setBzxx(id, "TH").
                    @Override
                    public void onSwipeOptionClicked(int viewID, final int position) {
                        //根据position获取Cz的集合，配置要显示的选项
                        final ZhxyZnbxBean item = (ZhxyZnbxBean) mAdapter.getItem(position);
                        String[] czs = item.getCz().split(",");
                        // SL and TH go through the remark popup. Code PG, WG, ZD or PJ starts an
                        // activity with request code 1, and the row detail uses code 2;
                        // onActivityResult ignores the code.
                        if ((czs.length > 0) && (viewID == R.id.left_tv)) {
                            if ("SL".equals(czs[0])) {
//                                受理
                                setBzxx(item.getId(), "SL");
                            } else if ("PG".equals(czs[0])) {
//                                指定工人
                                startActivityForResult(new Intent(mContext, ZhxyWxrySelectActivity.class).putExtra("BEAN", item), 1);
                            } else if ("WG".equals(czs[0])) {
//                                完工
                                startActivityForResult(new Intent(mContext, ZhxyZnwxEditActivity.class).putExtra("BEAN", item), 1);
                            } else if ("TH".equals(czs[0])) {
//                                退回
                                setBzxx(item.getId(), "TH");
                            } else if ("ZD".equals(czs[0])) {
//                                指定人员
                                startActivityForResult(new Intent(mContext, ZhxyZdrySelectActivity.class).putExtra("BEAN", item), 1);
                            } else if ("PJ".equals(czs[0])) {
//                                评价
                                startActivityForResult(new Intent(mContext, ZhxyZnbxPJActivity.class).putExtra("TITLE", mContext.getString(R.string.wxfwpj)).putExtra("ID", item.getId()), 1);
                            }
                        }
                        // The center slot handles the same codes as the left slot except PJ,
                        // matching the adapter.
                        if ((czs.length > 1) && (viewID == R.id.center_tv)) {
                            if ("SL".equals(czs[1])) {
//                                受理
                                setBzxx(item.getId(), "SL");
                            } else if ("PG".equals(czs[1])) {
//                                指定工人
                                startActivityForResult(new Intent(mContext, ZhxyWxrySelectActivity.class).putExtra("BEAN", item), 1);
                            } else if ("WG".equals(czs[1])) {
//                                完工
                                startActivityForResult(new Intent(mContext, ZhxyZnwxEditActivity.class).putExtra("BEAN", item), 1);
                            } else if ("TH".equals(czs[1])) {
//                                退回
                                setBzxx(item.getId(), "TH");
                            } else if ("ZD".equals(czs[1])) {
//                                指定人员
                                startActivityForResult(new Intent(mContext, ZhxyZdrySelectActivity.class).putExtra("BEAN", item), 1);
                            }
                        }
                        // The right slot handles the same codes as the center slot.
                        if ((czs.length > 2) && (viewID == R.id.right_tv)) {
                            if ("SL".equals(czs[2])) {
//                                受理
                                setBzxx(item.getId(), "SL");
                            } else if ("PG".equals(czs[2])) {
//                                指定工人
                                startActivityForResult(new Intent(mContext, ZhxyWxrySelectActivity.class).putExtra("BEAN", item), 1);
                            } else if ("WG".equals(czs[2])) {
//                                完工
                                startActivityForResult(new Intent(mContext, ZhxyZnwxEditActivity.class).putExtra("BEAN", item), 1);
                            } else if ("TH".equals(czs[2])) {
//                                退回
                                setBzxx(item.getId(), "TH");
                            } else if ("ZD".equals(czs[2])) {
//                                指定人员
                                startActivityForResult(new Intent(mContext, ZhxyZdrySelectActivity.class).putExtra("BEAN", item), 1);
                            }
                        }
                    }
                })
                .setClickable(new RecyclerTouchListener.OnRowClickListener() {
                    // Opens the detail screen with request code 2, passing the type, the row's Cz
                    // string and its id.
                    @Override
                    public void onRowClicked(int position) {
                        //非最后一行
                        if (mAdapter.getItemCount() > 1 && position < mAdapter.getItemCount() - 1) {
                            startActivityForResult(new Intent(mContext, ZhxyZnbxDescActivity.class).putExtra("TYPE", type).putExtra("STRING", ((ZhxyZnbxBean) mAdapter.getItem(position)).getCz()).putExtra("ID", mAdapter.getItem(position).getId()), 2);
                        }
                    }

                    // A tap on the arrow opens that row's swipe options.
                    @Override
                    public void onIndependentViewClicked(int independentViewID, int position) {
                        onTouchListener.openSwipeOptions(position);
                    }
                })
                .setIndependentViews(R.id.arrows_iv)
                .setUnClickableRows(R.id.arrows_iv);
        // Applied after setup, so type "1" lists are view-only and can't swipe open their actions.
        if ("1".equals(type)) {
            onTouchListener.setSwipeable(false);
        }
    }

    /**
     * Restarts paging once when the shared preference "ZhxyZnwxActivity0" equals "0". The flag is
     * set to "1" first, so later calls skip the restart until the flag is written as "0" again.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String flag = Preferences.getSharedPreferences(mContext, "ZhxyZnwxActivity0");
        if ("0".equals(flag)) {
            Preferences.setSharedPreferences(mContext, "ZhxyZnwxActivity0", "1");
            pageRestart();
        }
    }

    /**
     * Shows the BzPWUtil popup, and a click in it submits the action. The clicked view's tag is
     * read as the remark, and the finally block makes setLczt run even if that cast fails, in
     * which case bzString keeps its previous value.
     */
    private void setBzxx(final String gdid, final String czlx) {
        BzPWUtil bzPWUtil = new BzPWUtil();
        bzPWUtil.initView(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    bzString = (String) v.getTag();
                } catch (Exception e) {
                } finally {
                    setLczt(gdid, czlx);
                }

            }
        });
    }

    /**
     * Posts the chosen action for one item to interfaceHandleEdit, and saveDataHandler receives
     * the result.
     */
    private void setLczt(String gdid, String czlx) {
        // params is shared with getData, so it is cleared before the edit request to keep no
        // paging keys in it.
        params.clear();
        String url = "workOrderProcessing/interfaceHandleEdit?";
        params.put("m", url);
        params.put("interfaceType", "hq");
        params.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token", ""));
        params.put("type", czlx);
        params.put("id", gdid);
        params.put("bz", bzString);
        // UIHelper receives the result type by its fully qualified class name, so renaming
        // ZhxySaveDataBeanResult means updating this string too.
        UIHelper.getBeanList(params, saveDataHandler, "com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult");
    }

    /**
     * what == 1 with a non-null obj is a response; the server's message is shown for both success
     * and failure. A null obj and any other what each show their own error string.
     */
    Handler saveDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (msg.obj != null) {
                    ZhxySaveDataBeanResult bean = (ZhxySaveDataBeanResult) msg.obj;
                    if (bean.isSuccess()) {
                        Toast.makeText(bean.getMsg()).show();
                        // With the counters reset here, the next getData increments pageNum to 1,
                        // so the list reloads from the first page after the change.
                        pageNum = 0;
                        pageSize = 1;
                        pageRestart();
                    } else {
                        Toast.makeText(bean.getMsg()).show();
                    }
                } else {
                    Toast.makeText(getString(R.string.server_error)).show();
                }
            } else {
                Toast.makeText(getString(R.string.submitdata_error)).show();
            }
        }
    };

    /**
     * Requests the next page of 10 rows for this type. Both counters are incremented before the
     * request, so after a reset to 0 the first page requested is 1.
     */
    @Override
    protected void getData() {
        // The base class decides through isGetData whether a fetch may start; if not, the counters
        // are left unchanged.
        if (!isGetData()) {
            return;
        }
        pageNum++;
        pageSize++;
        String url = "workOrderProcessing/interfaceGdList?";
        params.put("m", url);
        params.put("interfaceType", "hq");
        params.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token", ""));
        params.put("handle", type);
        params.put("page", pageNum + "");
        // The row count of 10 must match the less-than-10 check in NetWorkSuccess that selects the
        // footer state.
        params.put("rows", "10");
        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.teacher.bean.ZhxyZnbxBeanResult");
    }

    /**
     * Adds each returned row just before the adapter's last item, then chooses the empty text and
     * footer state from the new count.
     */
    @Override
    protected void NetWorkSuccess(Object msg) {
        super.NetWorkSuccess(msg);
        ZhxyZnbxBeanResult bean = (ZhxyZnbxBeanResult) msg;
        if (bean.isSuccess()) {
            List beans = bean.getRows();
            int l = beans.size();
            for (int i = 0; i < l; i++) {
                // The insert index is recomputed on each pass, so rows keep server order ahead of
                // the last item. For example, a count of 1 plus 10 rows gives a count of 11 with
                // the original last item still last.
                mAdapter.insert((BaseBean) beans.get(i), mAdapter.getItemCount() - 1);
            }
            // A count of 1 means nothing but that last item is left, so the empty-result text is
            // shown with footer state 3.
            if (mAdapter.getItemCount() == 1) {
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                rv_result_tv.setVisibility(View.GONE);
                // A page shorter than the 10 rows requested selects footer state 2, and a full
                // page selects state 0.
                if (beans.size() < 10) {
                    mAdapter.setendFooter(2);
                } else {
                    mAdapter.setendFooter(0);
                }
            }
        } else {
            // A failed response is logged and treated like an empty list: empty text shown, footer
            // state 3.
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            //列表数据为0
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        }
    }

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    /**
     * Called by the base class to build the list adapter, which gets this fragment so it can read
     * type.
     */
    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new ZhxyZnwxAdapter(ZhxyZnwxFragment.this, beans, mContext);
    }

    @Override
    public void pageRestart() {
        super.pageRestart();
    }

    /**
     * The touch listener is added here and removed in onPause, so it is attached only while the
     * fragment is resumed and never added twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        rv_result_list.addOnItemTouchListener(onTouchListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        rv_result_list.removeOnItemTouchListener(onTouchListener);
    }

    /**
     * Drops pending result messages so saveDataHandler does not toast or restart paging on a
     * destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        saveDataHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Any request code returning RESULT_OK reloads the list, which covers both the action screens
     * (1) and the detail screen (2).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            pageRestart();
        }
    }

}
