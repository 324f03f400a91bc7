package com.green.weclass.mvc.student.activity.home.xxfw.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewFragment;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.RankExaminationBean;
import com.green.weclass.mvc.student.bean.RankExaminationBeanResult;
import com.green.weclass.mvc.student.bean.RankExaminationItem;
import com.green.weclass.other.cusView.MyTableTextView;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class RankExaminationFragment extends BaseRecyclerViewFragment {
    /**
     * One entry per category (lb), each holding that category's records; the adapter is built over
     * this list, so a row is a whole category.
     */
    private List<RankExaminationItem> beans = new ArrayList<>();


    @Override
    protected void baseInitView() {
        super.baseInitView();
        // This list takes no search term, since getData never reads the search box.
        base_search_ll.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pageRestart();

    }

    @Override
    protected void getData() {
        // When the base class says not to fetch, no request is sent and the adapter stays
        // unchanged.
        if(!isGetData()){
            return;
        }
        // Offline, the loading indicator is hidden and a toast is shown; no request is made.
        if(NetworkUtil.isNetworkAvailable(mContext)){
            HashMap<String,String> params = new HashMap();
            // No page parameter is sent and pageNum is not advanced here, so the footer choice
            // below uses pageSize and pageNum as the base class leaves them.
            params.put("m","zhxyXxfwKscj/interfaceGetAllDjks?");
            params.put("token",Preferences.getZhxyToken(mContext));
            // The class name must match the type cast in NetWorkSuccess, and a rename is not
            // caught at compile time.
            UIHelper.getBeanList(params,handler,"com.green.weclass.mvc.student.bean.RankExaminationBeanResult");
        } else {
            mCommonLoadingUtils.hideLoading2();
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    @Override
    protected void NetWorkSuccess(Object o) {
        super.NetWorkSuccess(o);
        RankExaminationBeanResult beanResult = (RankExaminationBeanResult) o;
        // Code "200" here leads to the login prompt, not a list; it returns before any footer
        // change.
        if("200".equals(beanResult.getCode())){
            rv_result_tv.setVisibility(View.VISIBLE);
            MyUtils.tipLogin(mContext);
            return;
        } else if("1".equals(beanResult.getCode())){
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        } else {
            // Records are grouped first, so each inserted item is a whole category.
            List<RankExaminationItem> result = getContactsGroup(beanResult.getResult());
            if(result != null) {
                for(int i = 0; i < result.size(); i++){
                    // Inserting at getItemCount() - 1 keeps the last slot at the end: with only
                    // that slot (count 1) the first item goes to 0, the next to 1.
                    mAdapter.insert(result.get(i), mAdapter.getItemCount() - 1);
                }
            }
            // A count of 1 means nothing was inserted besides the last slot, so the empty-result
            // text and footer 3 are shown.
            if(mAdapter.getItemCount() == 1){
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                rv_result_tv.setVisibility(View.GONE);
                // Footer 0 while pageSize exceeds pageNum, otherwise 2.
                if(pageSize > pageNum){
                    mAdapter.setendFooter(0);
                } else {
                    mAdapter.setendFooter(2);
                }
            }
        }
    }

    /**
     * Groups the exam records by their category (lb), keeping first-seen order.
     */
    private List<RankExaminationItem> getContactsGroup(List<RankExaminationBean> result) {
        List<RankExaminationItem> group = new ArrayList<>();
        if(result != null && result.size()>0) {
            for (int i = 0; i < result.size(); i++) {
                // Each record's lb must be non-null, because equals is called on it.
                String letter = result.get(i).getLb();
                int flag = -1;
                // Labels in group are unique, so at most one index matches; the scan costs records
                // times groups.
                for (int j = 0; j < group.size(); j++) {
                    if (letter.equals(group.get(j).getLb())) {
                        flag = j;
                    }
                }
                // Example: lb values A, B, A give two groups, A with records 0 and 2 and B with
                // record 1, in first-seen order.
                if (flag != -1) {
                    group.get(flag).getmList().add(result.get(i));
                } else {
                    RankExaminationItem item = new RankExaminationItem();
                    item.setLb(result.get(i).getLb());
                    List<RankExaminationBean> l = new ArrayList<>();
                    l.add(result.get(i));
                    item.setmList(l);
                    group.add(item);
                }
            }

        }
        // Null or empty input gives an empty list, never null.
        return group;
    }


    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new BaseRecyclerAdapter(beans, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder holder,
                                              int position) {
                // Only item holders are filled; any other holder type is left as is.
                if (holder instanceof ItemViewHolder) {
                    ((ItemViewHolder) holder).training_plan_ll.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).rank_lb_ll.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).rank_lb_tv.setText(MyUtils.getTYString(((RankExaminationItem) getItem(position)).getLb()));
                    // One header row is added, then one table row per record in the category, all
                    // into mainLinerLayout.
                    LinearLayout title = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.zhxy_rank_title_item_layout, null);
                    ((ItemViewHolder) holder).mainLinerLayout.removeAllViews();
                    ((ItemViewHolder) holder).mainLinerLayout.addView(title);
                    List<RankExaminationBean> datas = ((RankExaminationItem) getItem(position)).getmList();
                    for (int i = 0; i < datas.size(); i++) {
                        LinearLayout content = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.zhxy_rank_content_item_layout, null);
                        ((MyTableTextView) content.findViewById(R.id.rank_dj)).setText(MyUtils.getTYString(datas.get(i).getDjmc()));
                        ((MyTableTextView) content.findViewById(R.id.rank_ksny)).setText(MyUtils.getTYString(datas.get(i).getKsny()));
                        ((MyTableTextView) content.findViewById(R.id.rank_ll)).setText(MyUtils.getTYString(datas.get(i).getLl()));
                        ((MyTableTextView) content.findViewById(R.id.rank_cz)).setText(MyUtils.getTYString(datas.get(i).getCz()));
                        ((MyTableTextView) content.findViewById(R.id.rank_zh)).setText(MyUtils.getTYString(datas.get(i).getZh()));

                        ((ItemViewHolder) holder).mainLinerLayout.addView(content);
                    }
                }
            }


            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup viewGroup,
                                                        int viewType) {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                        R.layout.fragment_theory_course_layout, null);
                // Inflating with a null parent drops the root's XML layout params, so full width
                // is set here.
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }


            // Shares the theory-course layout; the bind hides training_plan_ll and shows
            // rank_lb_ll.
            class ItemViewHolder extends MyViewHolder {
                private LinearLayout mainLinerLayout,training_plan_ll,rank_lb_ll;
                private TextView rank_lb_tv;

                public ItemViewHolder(View view) {
                    super(view, mListener, mLongClickListener);
                    training_plan_ll = view.findViewById(R.id.training_plan_ll);
                    rank_lb_ll = view.findViewById(R.id.rank_lb_ll);
                    rank_lb_tv = view.findViewById(R.id.rank_lb_tv);
                    mainLinerLayout = view.findViewById(R.id.MyTable);
                }
            }
        };
    }

    @Override
    public void pageRestart() {
        super.pageRestart();
    }
}
