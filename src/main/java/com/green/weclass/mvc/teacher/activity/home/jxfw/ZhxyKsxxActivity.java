/*
 * Shows a paged, searchable list of exam records, with paging, the search box and the handler
 * supplied by BaseRecyclerViewActivity. The base class calls getAdapter, initView and initData,
 * and requests pages through getData, which posts the page number, token and keyword to
 * UIHelper.getBeanList. Parsed results come back through NetWorkSuccess, which appends rows and
 * sets the adapter's footer state. Tapping a row opens ZhxyXsxxActivityNew with that record's id,
 * xq and xn.
 */
package com.green.weclass.mvc.teacher.activity.home.jxfw;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ZhxyKsxxBean;
import com.green.weclass.mvc.teacher.bean.ZhxyKsxxBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

public class ZhxyKsxxActivity extends BaseRecyclerViewActivity {

    /**
     * Given to the adapter; the click handler indexes this list by adapter position.
     */
    private List<ZhxyKsxxBean> beans = new ArrayList<>();

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object bean) {
        super.NetWorkSuccess(bean);
        ZhxyKsxxBeanResult result = (ZhxyKsxxBeanResult) bean;
        if ("200".equals(result.getCode())) {
            rv_result_tv.setVisibility(View.VISIBLE);
            MyUtils.tipLogin(mContext);
        } else if ("1".equals(result.getCode())) {
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        } else {
            pageSize = result.getPagesize();
            List<ZhxyKsxxBean> beans = result.getResult();
            int length = beans.size();
            // Rows are inserted before the adapter's final item, keeping that item last.
            for (int i = 0; i < length; i++) {
                mAdapter.insert(beans.get(i), mAdapter.getItemCount() - 1);
            }
            // A count of 1 means no rows at all, so the empty-result text and footer 3 are shown.
            if (mAdapter.getItemCount() == 1) {
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                rv_result_tv.setVisibility(View.GONE);
                // Footer 2 marks the last page and footer 0 means more remain. For example, with
                // pageSize 3, pageNum 3 gives 2 and pageNum 2 gives 0.
                if (pageSize <= pageNum) {
                    mAdapter.setendFooter(2);
                } else {
                    mAdapter.setendFooter(0);
                }
            }
        }
    }

    @Override
    protected void initData() {
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores taps when the list is empty or on the final item. For example, with a
                // count of 5, position 4 is ignored.
                if (mAdapter.getItemCount() <= 1 || position >= mAdapter.getItemCount() - 1) {
                    return;
                }

                Intent intent = new Intent(ZhxyKsxxActivity.this, ZhxyXsxxActivityNew.class);
                intent.putExtra("index", getResources().getString(R.string.my_supervisor));
                // Passes the tapped record's id, xq and xn, plus a resource string under "index",
                // to the detail screen.
                intent.putExtra("id", beans.get(position).getId());
                intent.putExtra("xq", beans.get(position).getXq());
                intent.putExtra("xn", beans.get(position).getXn());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        setTextView("我的监考");
    }

    @Override
    protected void getData() {
        // The base class decides whether a fetch may run; when it refuses, pageNum is not
        // advanced.
        if (!isGetData()) {
            return;
        }
        // Incremented before the request, so the first call after a restart asks for page 1.
        pageNum++;
        params.put("m", "zhxyJxfwKsap/interfaceGetWdjk?");
        params.put("page", pageNum + "");
        params.put("token", Preferences.getZhxyToken(this));
        String keyword = search_edit.getText().toString();
        // A non-empty keyword is sent; otherwise it is removed so that an earlier search does not
        // persist.
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        } else {
            params.remove("keyword");
        }

        // The result is parsed into the named class and delivered through the base class's
        // handler.
        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.teacher.bean.ZhxyKsxxBeanResult");
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new BaseRecyclerAdapter(beans, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, final int position) {
                if (holder instanceof ItemViewHolder) {
                    ZhxyKsxxBean bean = (ZhxyKsxxBean) getItem(position);
                    ItemViewHolder mHolder = (ItemViewHolder) holder;

                    mHolder.kcmc.setText(MyUtils.getTYString(bean.getKcmc()));
                    // The ksfs value is shown wrapped in parentheses after the kcmc title.
                    mHolder.ksfs.setText("(" + MyUtils.getTYString(bean.getKsfs()) + ")");
                    mHolder.ksrs.setText(MyUtils.getTYString(bean.getKsrs()));
                    mHolder.zklsxm.setText(MyUtils.getTYString(bean.getZklsxm()));
                    mHolder.jssj.setText(MyUtils.getTYString(bean.getJssj()));
                    mHolder.xf.setText(MyUtils.getTYString(bean.getXf()));
                    mHolder.kksj.setText(MyUtils.getTYString(bean.getKksj()));
                    mHolder.ksdd.setText(MyUtils.getTYString(bean.getKsdd()));
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // The layout is inflated without a parent, so full-width and wrap-content layout
                // params are applied explicitly.
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_of_zhxyksxx_item, null);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(lp);
                return new ItemViewHolder(view);
            }

            class ItemViewHolder extends MyViewHolder {
                TextView kcmc;
                TextView ksfs;
                TextView ksrs;
                TextView qkrs;
                TextView zklsxm;
                TextView jssj;
                TextView rkls;
                TextView xf;
                TextView kksj;
                TextView ksdd;

                public ItemViewHolder(View view) {
                    // Passes the adapter's click and long-click listeners so that taps reach the
                    // handler set in initData.
                    super(view, mListener, mLongClickListener);
                    kcmc = view.findViewById(R.id.kcmc);
                    ksfs = view.findViewById(R.id.ksfs);
                    ksrs = view.findViewById(R.id.ksrs);
                    qkrs = view.findViewById(R.id.qkrs);
                    zklsxm = view.findViewById(R.id.zklsxm);
                    jssj = view.findViewById(R.id.jssj);
                    rkls = view.findViewById(R.id.rkls);
                    xf = view.findViewById(R.id.xf);
                    kksj = view.findViewById(R.id.kksj);
                    ksdd = view.findViewById(R.id.ksdd);
                }
            }
        };
    }

    @Override
    protected void pageRestart() {
        super.pageRestart();
    }
}
