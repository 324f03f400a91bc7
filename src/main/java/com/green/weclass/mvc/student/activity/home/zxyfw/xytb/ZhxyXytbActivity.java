/*
 * Lists all campus notices page by page with keyword search and opens a notice's details on tap.
 * getData sends the paged request with an empty queryType through UIHelper, and NetWorkSuccess
 * appends results ahead of the adapter's footer and sets the footer state from the server's page
 * count. The title-bar button opens ZhxyMdtbActivity for the user's own notices, and coming back
 * from it under request code 3 restarts paging so changes made there appear.
 */
package com.green.weclass.mvc.student.activity.home.zxyfw.xytb;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.ZhxyXytbBean;
import com.green.weclass.mvc.student.bean.ZhxyXytbBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;

import java.util.ArrayList;
import java.util.List;

/*
* 校园通报
* */
public class ZhxyXytbActivity extends BaseRecyclerViewActivity {

    private List<ZhxyXytbBean> beans = new ArrayList<ZhxyXytbBean>();

    /**
     * Image URL prefix set in initView; ZhxyXytbAdapter appends each bean's id to it.
     */
    String picUrl;

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object result) {
        super.NetWorkSuccess(result);
        ZhxyXytbBeanResult bean = (ZhxyXytbBeanResult) result;
        // "200" goes to MyUtils.tipLogin, "1" is a fetch error, and any other code is read as a
        // result page.
        if ("200".equals(bean.getCode())) {
            MyUtils.tipLogin(mContext);
        } else if ("1".equals(bean.getCode())) {
            hideLoading();
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),
                    mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        } else {
            // pageSize was raised in getData and is overwritten just below, so 1 here means it was
            // 0 before the request; only that case clears the old rows.
            if (pageSize == 1) {
                mAdapter.removeAll();
            }
            List<ZhxyXytbBean> klist = bean.getResult();
            pageSize = bean.getPagesize();
            int len = klist.size();
            for (int i = 0; i < len; i++) {
                // Each row goes in just before the footer, which stays last; a count of 1
                // afterwards means footer only.
                mAdapter.insert(klist.get(i), mAdapter.getItemCount() - 1);
            }
            if (mAdapter.getItemCount() == 1) {
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                rv_result_tv.setVisibility(View.GONE);
                // With pagesize 4, pageNum 4 gives footer 2 and pageNum 2 gives footer 0.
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
        setTextView(getString(R.string.xytb_xytb));

        titlebarTextRight.setVisibility(View.VISIBLE);
        titlebarTextRight.setText(getString(R.string.xytb_wdfb));
        titlebarTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 3 matches the case handled in onActivityResult.
                startActivityForResult(new Intent(mContext, ZhxyMdtbActivity.class), 3);
            }
        });

        picUrl = URLUtils.getPicUrl + "&token=" + Preferences.getZhxyToken() + "&table_name=ZHXY_ZXFW_XYTB&pk_name=id&tp_name=tp&id=";

        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores the footer and a footer-only list; a count of 6 lets positions 0 to 4
                // open.
                if (mAdapter.getItemCount() > 1 && position < mAdapter.getItemCount() - 1) {
                    startActivity(new Intent(mContext, ZhxyXytbEditActivity.class).putExtra("BEAN", mAdapter.getItem(position)).putExtra("TYPE", "2").putExtra("TITLE", "详情"));
                }
            }
        });

    }

    @Override
    protected void getData() {
        if (!isGetData()) {
            return;
        }
        // pageNum is the page sent below; pageSize is raised for the first-page check in
        // NetWorkSuccess.
        pageNum++;
        pageSize++;

        params.put("m", "zhxyZxfw/interfaceGetAllXytb?");
        params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
        params.put("keyword", search_edit.getText().toString());//关键字
        params.put("page", pageNum + "");//	当前页
        params.put("rows", "10");//每页展示条数
        params.put("queryType", "");//页面类型 my我的，空则是全部校园通报
        UIHelper.getBeanListPost(params, handler, "com.green.weclass.mvc.student.bean.ZhxyXytbBeanResult");
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new ZhxyXytbAdapter(this, beans, mContext);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 3://我的页面返回
                // Reloads whatever the result code, since entries may have been added or edited on
                // the own-notices screen.
                pageRestart();
                break;
        }
    }
}
