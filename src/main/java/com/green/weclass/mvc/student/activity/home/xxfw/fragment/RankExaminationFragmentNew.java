package com.green.weclass.mvc.student.activity.home.xxfw.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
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
import com.green.weclass.mvc.student.bean.RankExaminationBean;
import com.green.weclass.mvc.student.bean.RankExaminationBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 等级考试
 */
@SuppressLint("ValidFragment")
public class RankExaminationFragmentNew extends BaseRecyclerViewFragment {
   /**
    * Flat list, one row per record; no grouping by category.
    */
   private List<RankExaminationBean> beans = new ArrayList<>();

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
        // pageNum is advanced before the request, but it is not sent with it.
        pageNum += 1;
        // params is not a local map here, so entries from earlier calls remain and put replaces
        // these two keys each time.
        params.put("m", "zhxyXxfwKscj/interfaceGetAllDjks?");
        params.put("token", Preferences.getZhxyToken(mContext));

        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.student.bean.RankExaminationBeanResult");
    }

    @Override
    protected void NetWorkSuccess(Object o) {
        super.NetWorkSuccess(o);
        RankExaminationBeanResult beanResult = (RankExaminationBeanResult) o;
        // Code "200" triggers the login prompt and returns without changing the footer.
        if ("200".equals(beanResult.getCode())) {
            rv_result_tv.setVisibility(View.VISIBLE);
            MyUtils.tipLogin(mContext);
            return;
        } else if ("1".equals(beanResult.getCode())) {
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        } else {
            // Records are inserted as received, in server order.
            List<RankExaminationBean> result = beanResult.getResult();
            if (result != null) {
                for (int i = 0; i < result.size(); i++) {
                    // Each record goes just before the last slot, so that slot stays at the end.
                    mAdapter.insert(result.get(i), mAdapter.getItemCount() - 1);
                }
            }
            // Only the last slot left means no records: show the empty text and footer 3.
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
                    ((ItemViewHolder) holder).djmc.setText(MyUtils.getTYString(((RankExaminationBean) getItem(position)).getDjmc()));
                    ((ItemViewHolder) holder).lb.setText(MyUtils.getTYString(((RankExaminationBean) getItem(position)).getLb()));
                    ((ItemViewHolder) holder).ll.setText(mContext.getResources().getString(R.string.djks_ll) + MyUtils.getTYString(((RankExaminationBean) getItem(position)).getLl()));
                    ((ItemViewHolder) holder).cz.setText(mContext.getResources().getString(R.string.djks_cz) + MyUtils.getTYString(((RankExaminationBean) getItem(position)).getCz()));
                    ((ItemViewHolder) holder).ksny.setText(mContext.getResources().getString(R.string.djks_ksny) + MyUtils.getTYString(((RankExaminationBean) getItem(position)).getKsny()));
                    ((ItemViewHolder) holder).zh.setText(mContext.getResources().getString(R.string.djks_zh) + MyUtils.getTYString(((RankExaminationBean) getItem(position)).getZh()));
                    // Only an exact match of this text turns the result red; any other value, null
                    // included, is green.
                    if ("不合格".equals(((RankExaminationBean) getItem(position)).getZh())){
                        ((ItemViewHolder) holder).zh.setTextColor(MyUtils.getColor(mContext, R.color.red));
                    }else{ ((ItemViewHolder) holder).zh.setTextColor(MyUtils.getColor(mContext, R.color.font_green_1));
                    }
                }
            }


            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup viewGroup,
                                                        int viewType) {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                        R.layout.list_of_rankexam_item, null);
                // A null parent at inflate drops the XML root params, so width and height are set
                // explicitly.
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }


            class ItemViewHolder extends MyViewHolder {
                TextView djmc, lb, ll, cz, ksny, zh;

                public ItemViewHolder(View view) {
                    super(view, mListener, mLongClickListener);
                    djmc = view.findViewById(R.id.djmc);
                    lb = view.findViewById(R.id.lb);
                    ll = view.findViewById(R.id.ll);
                    cz = view.findViewById(R.id.cz);
                    ksny = view.findViewById(R.id.ksny);
                    zh = view.findViewById(R.id.zh);
                }
            }
        };
    }

    @Override
    public void pageRestart() {
        super.pageRestart();
    }
}
