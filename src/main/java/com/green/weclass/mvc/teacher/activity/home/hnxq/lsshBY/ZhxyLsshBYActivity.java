/*
 * Lists stay applications for review, one page at a time, and lets the reviewer tick entries and
 * open a review screen for them. getData builds the request, and the type parameter is chosen from
 * the screen title. NetWorkSuccess puts the returned rows in front of the adapter's footer and
 * sets the footer state. The title-bar button collects the ticked ids through getDSHList. Both the
 * review screen and the detail screen are started with request code 6, and a RESULT_OK return
 * restarts the list so it is fetched again.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.lsshBY;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseBean;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.ZhxyLssqBYBean;
import com.green.weclass.mvc.student.bean.ZhxyLssqBYBeanResult;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class ZhxyLsshBYActivity extends BaseRecyclerViewActivity {

    /**
     * Rows handed to the adapter in getAdapter; getDSHList scans this same list for ticked
     * entries.
     */
    private List<ZhxyLssqBYBean> beans = new ArrayList<>();

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object mBean) {
        super.NetWorkSuccess(mBean);
        ZhxyLssqBYBeanResult result = (ZhxyLssqBYBeanResult) mBean;
        // A failed result hides loading, logs, and shows the empty-result text with footer state
        // 3; a successful result with null rows shows the same text and state.
        if (result.isSuccess()) {
            List children = result.getRows();
            if (null == children) {
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                int temp = children.size();
                for (int i = 0; i < temp; i++) {
                    // Each row is inserted at getItemCount() - 1 so the footer stays the last
                    // item; with 0 rows the count stays at 1.
                    mAdapter.insert((BaseBean) children.get(i), mAdapter.getItemCount() - 1);
                }
                // A count of 1 means only the footer exists, so the empty text and footer state 3
                // are shown and the verify button stays as it was.
                if (mAdapter.getItemCount() == 1) {
                    rv_result_tv.setVisibility(View.VISIBLE);
                    mAdapter.setendFooter(3);
                } else {
                    titlebarTextRight.setVisibility(View.VISIBLE);
                    rv_result_tv.setVisibility(View.GONE);
                    // Fewer rows than the 10 requested per page set footer state 2, and a full
                    // page sets 0: 7 rows give 2, while 10 rows give 0.
                    if (children.size() < 10) {
                        mAdapter.setendFooter(2);
                    } else {
                        mAdapter.setendFooter(0);
                    }
                }
            }
        } else {
            hideLoading();
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        }
    }


    /**
     * Screen title from the TITLE extra; getData and the adapter match substrings of it to pick
     * the reviewer level.
     */
    String title;

    @Override
    protected void initView() {
        super.initView();
        title = this.getIntent().getStringExtra("TITLE");
        setTextView(title);
        titlebarTextRight.setText(getString(R.string.hn_btn_verify));
        titlebarTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = getDSHList();
                // An empty string means no row is ticked, so a toast asks the user to select items
                // before continuing.
                if (TextUtils.isEmpty(s)) {
                    Toast.makeText("请选择要审核的项目再进行此操作").show();
                    return;
                }
                startActivityForResult(new Intent(ZhxyLsshBYActivity.this, ZhxyLsshBYEditActivity.class)
                        .putExtra("TITLE", getString(R.string.hn_shyj))
                        .putExtra("TYPE", title)
                        .putExtra("ID", s), 6);
            }
        });
        isRefresh = false;
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Ignores taps on the footer position and on a list that holds only the footer.
                if (mAdapter.getItemCount()>1&& postion < mAdapter.getItemCount() - 1) {
                    startActivityForResult(new Intent(ZhxyLsshBYActivity.this, ZhxyLsshBYDescActivity.class)
                            .putExtra("TITLE", "留宿详情")
                            .putExtra("TYPE", title)
                            .putExtra("BEAN", mAdapter.getItem(postion)),6);
                }
            }
        });
    }

    /**
     * Joins the ids of ticked rows, each followed by a comma: ticking ids 3 and 7 gives "3,7,",
     * and ticking none gives an empty string.
     */
    private String getDSHList() {
        StringBuilder s = new StringBuilder();
        for (ZhxyLssqBYBean bean : beans) {
            if (bean.isSfxz()) {
                s.append(bean.getId() + ",");
            }
        }
        return s.toString();
    }

    @Override
    protected void getData() {
        // isGetData gates the request; the page number is advanced before it is sent.
        if (!isGetData()) return;
        pageNum += 1;
        pageSize += 1;
        params.put("m", "hqApartmentStayApply/interfaceshList?");
        params.put("interfaceType", "glxg");
        params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
        params.put("keyWord", search_edit.getText().toString());
        params.put("page", "" + pageNum);
        params.put("rows", "10");
        // The reviewer level comes from the title; a title matching none of the three substrings
        // puts no type here.
        if (title.contains("班主任")) {
            params.put("type", "bzr");
        } else if (title.contains("系部")) {
            params.put("type", "xb");
        } else if (title.contains("学生处")) {
            params.put("type", "xsc");
        }
        UIHelper.getBeanListPost(params, handler, "com.green.weclass.mvc.student.bean.ZhxyLssqBYBeanResult");
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new ZhxyLsshBYAdapter(this, beans, mContext);
    }

    @Override
    protected void pageRestart() {
        super.pageRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 6 is used for both the review and detail screens, and only RESULT_OK triggers a
        // reload.
        if (requestCode == 6) {
            if (resultCode == RESULT_OK) {
                pageRestart();
            }
        }
    }
}
