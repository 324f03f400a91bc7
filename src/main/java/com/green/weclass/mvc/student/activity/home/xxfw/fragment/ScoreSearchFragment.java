package com.green.weclass.mvc.student.activity.home.xxfw.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewFragment;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.ScoreBean;
import com.green.weclass.mvc.student.bean.ScoreBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 成绩查询
 */
@SuppressLint("ValidFragment")
public class ScoreSearchFragment extends BaseRecyclerViewFragment {
    private List<ScoreBean> beans = new ArrayList<>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pageRestart();
    }

    @Override
    protected void getData() {
        if (!isGetData()) {
            return;
        }
        // pageNum is advanced first, and that new value is sent as the page parameter.
        pageNum += 1;

        // A fresh map is built on every call, so only the keys put below are sent.
        HashMap<String, String> params = new HashMap();
        params.put("m", "zhxyXxfwKscj/interfaceGetAllKscj?");
        params.put("page", pageNum + "");
        params.put("token", Preferences.getZhxyToken(mContext));
        // The course-name filter kcmc is sent only when the search box holds text.
        if (!TextUtils.isEmpty(search_edit.getText().toString())) {
            params.put("kcmc", search_edit.getText().toString());
        } else {
            params.remove("kcmc");
        }
        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.student.bean.ScoreBeanResult");
    }

    @Override
    protected void NetWorkSuccess(Object o) {
        super.NetWorkSuccess(o);
        ScoreBeanResult beanResult = (ScoreBeanResult) o;
        if ("200".equals(beanResult.getCode())) {
            rv_result_tv.setVisibility(View.VISIBLE);
            MyUtils.tipLogin(mContext);
            return;
        } else if ("1".equals(beanResult.getCode())) {
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        } else {
            List<ScoreBean> result = beanResult.getResult();
            // pageSize comes from each response and must be set before the footer check: pagesize
            // 3 with pageNum 2 gives footer 0, and pageNum 3 gives footer 2.
            pageSize = beanResult.getPagesize();
            if (result != null) {
                for (int i = 0; i < result.size(); i++) {
                    mAdapter.insert(result.get(i), mAdapter.getItemCount() - 1);
                }
            }
            if (mAdapter.getItemCount() == 1) {
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                rv_result_tv.setVisibility(View.GONE);
                if (pageSize > pageNum) {
                    mAdapter.setendFooter(0);
                } else {
                    mAdapter.setendFooter(2);
                }
            }
        }
    }

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new BaseRecyclerAdapter(beans, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                if (holder instanceof ItemViewHolder) {
                    String kmc = ((ScoreBean) getItem(position)).getKmc();
                    // Long course names are wrapped after the sixth character
                    if (kmc != null && kmc.length() > 10) {
                        // Only names over 10 characters are split: "ABCDEFGHIJK" becomes "ABCDEF"
                        // and "GHIJK" on two lines, while a 9-character name stays on one line.
                        kmc = kmc.substring(0, 6) + "\n" + kmc.substring(6, kmc.length());
                    }
                    ((ItemViewHolder) holder).kmc.setText(MyUtils.getTYString(kmc));
                    ((ItemViewHolder) holder).xn.setText("(" + MyUtils.getTYString(((ScoreBean) getItem(position)).getXn()) + ")");
                    ((ItemViewHolder) holder).xq.setText(MyUtils.getTYString(((ScoreBean) getItem(position)).getXq()));
                    ((ItemViewHolder) holder).lrrq.setText(((ScoreBean) getItem(position)).getKsrq());
                    String kccj = ((ScoreBean) getItem(position)).getKccj();
                    ((ItemViewHolder) holder).kccj.setText(MyUtils.getTYString(kccj));
                    // Numeric scores are compared as numbers, other grades as text
                    boolean failed;
                    try {
                        // "59.5" counts as failed and "60" as passed.
                        failed = kccj != null && Double.parseDouble(kccj) < 60;
                    } catch (NumberFormatException e) {
                        // The text comparison goes by character order: "A" sorts after "60" and
                        // shows green, while "5x" sorts before it and shows red.
                        failed = kccj.compareTo("60") < 0;
                    }
                    if (failed) {
                        ((ItemViewHolder) holder).kccj.setTextColor(MyUtils.getColor(mContext, R.color.font_red_1));
                    } else {
                        ((ItemViewHolder) holder).kccj.setTextColor(MyUtils.getColor(mContext, R.color.font_green_1));
                    }

                }
            }


            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup viewGroup,
                                                        int viewType) {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                        R.layout.list_of_score_item, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                // The holder binds five text views by id, so list_of_score_item must define all of
                // them.
                return new ItemViewHolder(view);
            }


            class ItemViewHolder extends MyViewHolder {
                TextView kmc, xn, xq, lrrq, kccj;

                public ItemViewHolder(View view) {
                    super(view, mListener, mLongClickListener);
                    kmc = view.findViewById(R.id.kmc);
                    xn = view.findViewById(R.id.xn);
                    xq = view.findViewById(R.id.xq);
                    lrrq = view.findViewById(R.id.lrrq);
                    kccj = view.findViewById(R.id.kccj);

                }
            }
        };
    }

    @Override
    public void pageRestart() {
        super.pageRestart();
    }
}
