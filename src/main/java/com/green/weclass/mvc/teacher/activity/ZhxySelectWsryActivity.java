/*
 * Lists users fetched page by page from a remote endpoint, filtered by the keyword in the search
 * box, and returns the tapped user's real name to the caller. getData builds the request and hands
 * it to UIHelper.getBeanList with the handler. The parsed result arrives in NetWorkSuccess, which
 * appends rows ahead of the adapter's footer and sets the footer state. The click listener
 * registered in initData closes the screen with the chosen name.
 */
package com.green.weclass.mvc.teacher.activity;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseBean;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ZhxySelectBean;
import com.green.weclass.mvc.teacher.bean.ZhxySelectBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

public class ZhxySelectWsryActivity extends BaseRecyclerViewActivity {

    private List<ZhxySelectBean> beans = new ArrayList<>();

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object json) {
        super.NetWorkSuccess(json);

        // The cast relies on getData naming ZhxySelectBeanResult as the class to parse into, so
        // the two must stay in step.
        ZhxySelectBeanResult beanResult = (ZhxySelectBeanResult) json;

        if (beanResult.isSuccess()) {

            // This local list shadows the adapter-backing field of the same name; it holds only
            // the rows of the page just loaded.
            List beans = beanResult.getRows();

            int size = beans.size();

            // insert each row before the footer item
            for (int i = 0; i < size; i++) {
                // Inserting at itemCount minus one keeps the footer last; with only the footer
                // present (count 1), the first row goes to index 0.
                mAdapter.insert((BaseBean) beans.get(i), mAdapter.getItemCount() - 1);
            }

            // A count of 1 after inserting means nothing but the footer is shown, so the
            // empty-result text and footer state 3 are used.
            if (mAdapter.getItemCount() == 1) {
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);

            } else {
                rv_result_tv.setVisibility(View.GONE);

                // A page shorter than the requested 10 rows is taken as the last page (state 2); a
                // full page keeps state 0.
                if (beans.size() < 10) {
                    mAdapter.setendFooter(2);
                } else {
                    mAdapter.setendFooter(0);
                }

            }
        } else {
            // A failed response is treated like an empty list: loading hidden, result text shown,
            // footer state 3.
            hideLoading();
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        }
    }

    @Override
    protected void initData() {
        search_edit.setHint("请输入关键字查询（教工号、姓名）");
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The result carries the row's real name under "TITLE" with RESULT_OK, and the
                // screen is then removed through mAppManager.
                ZhxySelectBean rowsBean = (ZhxySelectBean) mAdapter.getItem(position);
                setResult(RESULT_OK, new Intent().putExtra("TITLE", rowsBean.getRealName()));
                mAppManager.removeActivity();
            }
        });
    }


    @Override
    protected void initView() {
        super.initView();
        setTextView(getIntent().getStringExtra("TITLE"));
    }

    @Override
    protected void getData() {

        // Skips the request when isGetData reports false; pageNum is advanced only when a request
        // is actually sent.
        if (!isGetData()) return;

        pageNum++;
        pageSize++;

        params.put("m", "hqApartment/interfaceCheckUserList?");
        params.put("interfaceType", "glxg");
        // The token comes from shared preferences under "xg_token", falling back to an empty
        // string.
        params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
        params.put("page", pageNum + "");
        // The page size of 10 matches the threshold NetWorkSuccess uses to detect the last page.
        params.put("rows", "10");
        params.put("gjz", search_edit.getText().toString());

        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.teacher.bean.ZhxySelectBeanResult");
    }


    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new BaseRecyclerAdapter(beans, mContext) {

            @Override
            protected void onMyBindViewHolder(MyViewHolder myViewHolder, int postion) {

                // Only ItemViewHolder rows are bound; other holder types, such as the footer, are
                // skipped here.
                if (myViewHolder instanceof ItemViewHolder) {
                    ZhxySelectBean rowsBean = (ZhxySelectBean) getItem(postion);
                    ItemViewHolder mViewHolder = (ItemViewHolder) myViewHolder;

                    mViewHolder.ssmc_tv.setText("姓名：" + MyUtils.getTYString(rowsBean.getRealName()));
                    mViewHolder.jczt_tv.setText("教工号：" + MyUtils.getTYString(rowsBean.getUserName()));
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int postion) {
                // Inflating with a null parent drops the layout's root params, so full width and
                // wrapped height are set explicitly.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wsjc_ss, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }

            class ItemViewHolder extends MyViewHolder {

                TextView ssmc_tv;
                TextView jczt_tv;

                public ItemViewHolder(View view) {
                    // Passing the adapter's listeners lets taps reach the listener set in
                    // initData.
                    super(view, mListener, mLongClickListener);
                    ssmc_tv = (TextView) view.findViewById(R.id.ssmc_tv);
                    jczt_tv = (TextView) view.findViewById(R.id.jczt_tv);
                }
            }
        };
    }

    @Override
    protected void pageRestart() {
        super.pageRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When request code 1 comes back with RESULT_OK, that result is passed on without data and
        // this screen closes too.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            mAppManager.removeActivity();
        }
    }
}
