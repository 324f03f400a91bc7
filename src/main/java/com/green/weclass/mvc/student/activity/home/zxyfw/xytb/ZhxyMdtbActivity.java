/*
 * Lists the signed-in user's own campus notices page by page and lets them add, edit or view one.
 * getData sends a paged request with queryType "my" through UIHelper, and NetWorkSuccess appends
 * the returned rows ahead of the adapter's trailing footer and sets the footer state from the page
 * counts. A RecyclerTouchListener gives each row a swipe-out edit option; it is attached in
 * onResume and detached in onPause. Adding and editing both open ZhxyXytbEditActivity with request
 * code 1, and an OK result restarts paging so the list reloads.
 */
package com.green.weclass.mvc.student.activity.home.zxyfw.xytb;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.student.bean.ZhxyXytbBean;
import com.green.weclass.mvc.student.bean.ZhxyXytbBeanResult;
import com.green.weclass.other.enhanced.RecyclerTouchListener;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;

import java.util.ArrayList;
import java.util.List;

public class ZhxyMdtbActivity extends BaseRecyclerViewActivity {
    /**
     * Handed to the adapter in getAdapter; NetWorkSuccess only adds rows through mAdapter.
     */
    private List<ZhxyXytbBean> beans = new ArrayList<ZhxyXytbBean>();

    /**
     * Image URL prefix built in initView and read by ZhxyMdtbAdapter, which appends each bean's
     * id, so it must be set before rows bind.
     */
    String picUrl;
    //左滑动菜单
    private RecyclerTouchListener onTouchListener;

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object result) {
        super.NetWorkSuccess(result);
        ZhxyXytbBeanResult bean = (ZhxyXytbBeanResult) result;
        // Code "200" is passed to MyUtils.tipLogin and "1" is handled as a fetch error; every
        // other code is taken as a result page.
        if ("200".equals(bean.getCode())) {
            MyUtils.tipLogin(mContext);
        } else if ("1".equals(bean.getCode())) {
            hideLoading();
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),
                    mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        } else {
            // getData raises pageSize before each request and it is replaced by the server's page
            // count just below, so it equals 1 here only when it was 0 before the request; only
            // then are the old rows removed.
            if (pageSize == 1) {
                mAdapter.removeAll();
            }
            List<ZhxyXytbBean> klist = bean.getResult();
            pageSize = bean.getPagesize();
            int len = klist.size();
            for (int i = 0; i < len; i++) {
                // Inserting at getItemCount() - 1 keeps the footer last: with 3 rows plus footer
                // (count 4) the next row goes to index 3 and the footer moves to 4.
                mAdapter.insert(klist.get(i), mAdapter.getItemCount() - 1);
            }
            // A count of 1 means only the footer is left, so the empty-result text is shown.
            if (mAdapter.getItemCount() == 1) {
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                rv_result_tv.setVisibility(View.GONE);
                // Footer 2 once pageNum has reached the server's page count (pagesize 3, pageNum
                // 3), otherwise footer 0 because more pages remain (pagesize 3, pageNum 1).
                if (pageSize <= pageNum) {
                    mAdapter.setendFooter(2);
                } else {
                    mAdapter.setendFooter(0);
                }
            }
        }
    }


    @Override
    protected void initView() {
        super.initView();
        setTextView(getString(R.string.xytb_wdtb));

        titlebarTextRight.setVisibility(View.VISIBLE);
        titlebarTextRight.setText(getString(R.string.release_topic));
        titlebarTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TYPE "0" with no BEAN asks the editor for a new notice; request code 1 routes
                // its result to onActivityResult.
                startActivityForResult(new Intent(mContext, ZhxyXytbEditActivity.class).putExtra("TYPE", "0").putExtra("TITLE", "发布"), 1);
            }
        });

        // Takes the token from Preferences.getZhxyToken, while getData sends the value stored
        // under "xg_token".
        picUrl = URLUtils.getPicUrl + "&token=" + Preferences.getZhxyToken() + "&table_name=ZHXY_ZXFW_XYTB&pk_name=id&tp_name=tp&id=";

    }

    @Override
    protected void initData() {

        //使用侧滑框架
        onTouchListener = new RecyclerTouchListener((Activity) mContext, rv_result_list);
        // left_tv, arrows_iv and rowBG are also looked up by ZhxyMdtbAdapter's row holder, so
        // these ids must stay in step with its layout.
        onTouchListener.setSwipeOptionViews(R.id.left_tv)
                .setViewsToFade(R.id.arrows_iv)
                .setSwipeable(R.id.rowFG, R.id.rowBG, new RecyclerTouchListener.OnSwipeOptionsClickListener() {
                    @Override
                    public void onSwipeOptionClicked(int viewID, int position) {
                        switch (viewID) {
                            case R.id.left_tv:
                                //编辑
                                startActivityForResult(new Intent(mContext, ZhxyXytbEditActivity.class).putExtra("BEAN", mAdapter.getItem(position)).putExtra("TYPE", "1").putExtra("TITLE", "编辑"), 1);
                                break;
                        }
                    }
                })
                .setClickable(new RecyclerTouchListener.OnRowClickListener() {
                    @Override
                    public void onRowClicked(int position) {
                        // Skips the footer row and a footer-only list: with 5 rows plus footer
                        // (count 6), positions 0 to 4 open and position 5 does nothing.
                        if (mAdapter.getItemCount() > 1 && position < mAdapter.getItemCount() - 1) {
                            // Started without a request code, so returning from the detail view
                            // does not reload the list.
                            startActivity(new Intent(mContext, ZhxyXytbEditActivity.class).putExtra("BEAN", mAdapter.getItem(position)).putExtra("TYPE", "2").putExtra("TITLE", "详情"));
                        }
                    }

                    @Override
                    public void onIndependentViewClicked(int independentViewID, int position) {
                        switch (independentViewID) {
                            case R.id.arrows_iv:
                                // Tapping the arrow opens that row's swipe options instead of
                                // counting as a row click.
                                onTouchListener.openSwipeOptions(position);
                                break;
                        }
                    }
                }).setIndependentViews(R.id.arrows_iv, R.id.zt_btn)
                .setUnClickableRows(R.id.arrows_iv, R.id.zt_btn);

    }

    @Override
    protected void getData() {
        // When isGetData refuses, the counters stay unchanged and no request is sent.
        if (!isGetData()) {
            return;
        }
        // pageNum becomes the page sent below; pageSize is raised so NetWorkSuccess can spot a
        // first page.
        pageNum++;
        pageSize++;

        params.put("m", "zhxyZxfw/interfaceGetAllXytb?");
        params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
        params.put("keyword", search_edit.getText().toString());//关键字
        params.put("page", pageNum + "");//	当前页
        params.put("rows", "10");//每页展示条数
        params.put("queryType", "my");//页面类型 my我的，空则是全部校园通报
        UIHelper.getBeanListPost(params, handler, "com.green.weclass.mvc.student.bean.ZhxyXytbBeanResult");
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new ZhxyMdtbAdapter(this, beans, mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the removal in onPause so resuming does not attach the same listener a
        // second time.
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
    }

    @Override
    protected void pageRestart() {
        super.pageRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Only an OK result from the editor restarts paging; any other result leaves the
                // list as it is.
                if (resultCode == RESULT_OK) {
                    pageRestart();
                }
                break;
        }
    }
}
