/*
 * Shows a paged, tappable list for one selected evaluation round, which the user can switch
 * between. On start it requests the available rounds through getPjlc, and the response arrives in
 * pjlcHandler. That handler selects the first round, fills the two header views and builds the
 * round picker popup in initPjlc, then calls pageRestart. getData sends the selected round's id,
 * and NetWorkSuccess appends each returned page to the adapter. mWeekChangBean and adapterList
 * hold the current round and the round list, and tapping a row opens WspjEditActivity, whose OK
 * result reloads the list.
 */
package com.green.weclass.mvc.student.activity.home.xxfw.wspj;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.WeekChangBean;
import com.green.weclass.mvc.student.bean.WspjBean;
import com.green.weclass.mvc.student.bean.WspjBeanResult;
import com.green.weclass.mvc.student.bean.WspjLcBeanResult;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.PopWindowsUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WspjListActivity extends BaseRecyclerViewActivity {
    /**
     * Currently selected round. getData reads its id and the row click passes it on, so it must be
     * set before any page is requested.
     */
    private WeekChangBean mWeekChangBean;
    private List<WspjBean> beans = new ArrayList<>();
    private PopWindowsUtils mPopWindowsUtils;
    /**
     * Rounds from the last successful round response, used as the popup's data. The handler
     * replaces this list wholesale and may set it to null.
     */
    private List<WeekChangBean> adapterList = new ArrayList<>();

    @BindView(R.id.wspj_ll)
    LinearLayout wspj_ll;
    @BindView(R.id.pjlc_etv)
    ExpandTvTv pjlc_etv;
    @BindView(R.id.pjsjd_etv)
    ExpandTvTv pjsjd_etv;

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object o) {
        super.NetWorkSuccess(o);
        // The cast holds because getData names WspjBeanResult as the result class for this
        // handler.
        WspjBeanResult wspjBeanResult = (WspjBeanResult) o;
        if (wspjBeanResult.isSuccess()) {
            List<WspjBean> result = wspjBeanResult.getRows();
            // A null row list shows the empty text and ends the footer, just like a failed
            // response.
            if (result == null) {
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
                return;
            }
            int size = result.size();
            for (int a = 0; a < size; a++) {
                // Each row goes in just before the adapter's last item, so that trailing item
                // stays at the end and rows keep the server's order.
                mAdapter.insert(result.get(a), mAdapter.getItemCount() - 1);
            }

            // A count of 1 means only the trailing item exists, so nothing has been loaded on any
            // page.
            if (mAdapter.getItemCount() == 1) {
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                titlebarTextRight.setVisibility(View.VISIBLE);
                rv_result_tv.setVisibility(View.GONE);
                // Treats 10 rows as one page. For example, page 2 with a total of 15 gives 20 >=
                // 15, so footer state 2 ends paging, while a total of 25 gives footer state 0.
                if (pageNum * 10 >= wspjBeanResult.getTotal()) {
                    mAdapter.setendFooter(2);
                } else {
                    mAdapter.setendFooter(0);
                }
            }
        } else {
            hideLoading();
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setTextView(getString(R.string.wspj_wspj));
        isLoad = false;
        base_search_ll.setVisibility(View.GONE);
        titlebarTextRight.setText(getString(R.string.wspj_pjlc2));
        titlebarTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is only created once a non-empty round list has arrived, in initPjlc.
                mPopWindowsUtils.expandPop(titlebarTextRight, 0);
            }
        });

        isRefresh = false;

        mAdapter.setOnItemClickListener( new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores taps on the trailing adapter item and on an empty list, so only real
                // rows open the editor. Request code 3 is not checked in onActivityResult.
                if (mAdapter.getItemCount() > 1 && position < mAdapter.getItemCount() - 1)
                    startActivityForResult(new Intent(WspjListActivity.this, WspjEditActivity.class).putExtra("BEAN2", mWeekChangBean).putExtra("BEAN", mAdapter.getItem(position)), 3);
            }
        });

        // The rounds are fetched first because rows can only be requested for a chosen round.
        getPjlc();
    }

    Handler pjlcHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Only what == 1 with a non-null, successful result that has at least one round moves
            // on to loading rows. Every other branch hides the loader and shows the empty state
            // with footer state 3.
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        WspjLcBeanResult wspjLcBeanResult = (WspjLcBeanResult) msg.obj;
                        if (wspjLcBeanResult.isSuccess()) {
                            adapterList = wspjLcBeanResult.getRows();
                            if (adapterList == null) {
                                hideLoading();
                                rv_result_tv.setVisibility(View.VISIBLE);
                                mAdapter.setendFooter(3);
                                return;
                            }
                            if (adapterList.size() > 0) {
                                titlebarTextRight.setVisibility(View.VISIBLE);
                                wspj_ll.setVisibility(View.VISIBLE);

                                // The first round returned becomes the default selection.
                                mWeekChangBean = adapterList.get(0);
                                pjlc_etv.setRightText(mWeekChangBean.getPjlcmc());
                                pjsjd_etv.setRightText(mWeekChangBean.getPjsjd());


                                // The popup is rebuilt from the new list before the first page
                                // load starts.
                                initPjlc();
                                pageRestart();
                            } else {
                                hideLoading();
                                rv_result_tv.setVisibility(View.VISIBLE);
                                mAdapter.setendFooter(3);
                            }
                        } else {
                            hideLoading();
                            rv_result_tv.setVisibility(View.VISIBLE);
                            mAdapter.setendFooter(3);
                        }
                    } else {
                        hideLoading();
                        rv_result_tv.setVisibility(View.VISIBLE);
                        mAdapter.setendFooter(3);
                    }
                    break;
                default:
                    hideLoading();
                    rv_result_tv.setVisibility(View.VISIBLE);
                    mAdapter.setendFooter(3);
                    break;
            }
        }
    };

    private void initPjlc() {
        // The popup gets adapterList and the mode value 2, and it calls back with the chosen round
        // as an Object.
        mPopWindowsUtils = new PopWindowsUtils(mContext, adapterList, 2);
        mPopWindowsUtils.setPopWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, new PopWindowsUtils.PopWindowsListener() {
            @Override
            public void onMyItemClickListener(int position, Object o) {
                // Switching round shows the loader, updates the header texts and restarts paging
                // from the new round.
                displayLoading();
                mWeekChangBean = (WeekChangBean) o;
                pjlc_etv.setRightText(mWeekChangBean.getPjlcmc());
                pjsjd_etv.setRightText(mWeekChangBean.getPjsjd());
                pageRestart();
            }
        });
    }

    private void getPjlc() {
        displayLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("m", "jwWspjSq/interfaceGetPjlc?");
        params.put("interfaceType", "glxg");
        params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
        // The result class is passed by name, and the reply comes back through pjlcHandler instead
        // of the inherited handler.
        UIHelper.getBeanList(params, pjlcHandler, "com.green.weclass.mvc.student.bean.WspjLcBeanResult");
    }

    @Override
    protected void getData() {
        // The inherited isGetData guard can skip the request entirely.
        if (!isGetData())
            return;
        // This fills the inherited params map, so these keys overwrite earlier values on each
        // call.
        params.put("m", "jwWspjSq/interfaceGetWspj?");
        params.put("interfaceType", "glxg");
        params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
        params.put("pjlcid", mWeekChangBean.getId());
        // Rows are requested by POST and delivered to the inherited handler, which leads to
        // NetWorkSuccess.
        UIHelper.getBeanListPost(params, handler, "com.green.weclass.mvc.student.bean.WspjBeanResult");
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new BaseRecyclerAdapter(beans, mContext) {
            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup viewGroup, int i) {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_wspj_wspj, null);
                v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(v);
            }

            @Override
            protected void onMyBindViewHolder(MyViewHolder myHolder, int i) {
                if (myHolder instanceof ItemViewHolder) {
                    WspjBean item = (WspjBean) getItem(i);
                    ItemViewHolder itemHolder = (ItemViewHolder) myHolder;
                    itemHolder.kcmc_etv.setRightText(MyUtils.getTYString(item.getKcmc()));
                    itemHolder.rkjs_etv.setRightText(MyUtils.getTYString(item.getXm()));
                    // "1".equals also handles a null status, which falls into the red branch
                    // together with every other value.
                    if ("1".equals(item.getSfpj())) {
                        itemHolder.pjzt_tv.setTextColor(MyUtils.getColor(mContext, R.color.font_green_1));
                        itemHolder.pjzt_tv.setText("已评");
                    } else {
                        itemHolder.pjzt_tv.setTextColor(MyUtils.getColor(mContext, R.color.font_red_1));
                        itemHolder.pjzt_tv.setText("未评");
                    }

                }
            }

            class ItemViewHolder extends MyViewHolder {
                ExpandTvTv kcmc_etv;
                ExpandTvTv rkjs_etv;
                TextView pjzt_tv;

                public ItemViewHolder(View v) {
                    // The base holder receives the adapter's click listeners, so the row click set
                    // in initView reaches these views.
                    super(v, mListener, mLongClickListener);
                    kcmc_etv = (ExpandTvTv) v.findViewById(R.id.kcmc_etv);
                    rkjs_etv = (ExpandTvTv) v.findViewById(R.id.rkjs_etv);
                    pjzt_tv = (TextView) v.findViewById(R.id.pjzt_tv);
                }
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result reloads the list from the start, whatever the request code, so the edited
        // row's status is refreshed.
        if (resultCode == RESULT_OK) {
            pageRestart();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending round responses so the handler does not update views after the activity is
        // destroyed.
        pjlcHandler.removeCallbacksAndMessages(null);
    }
}
