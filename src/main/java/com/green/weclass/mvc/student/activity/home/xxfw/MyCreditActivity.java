/*
 * Pages through the student's credit records. getData bumps the page counter and requests that
 * page with the stored token and the search-box text, and the parsed MyCreditBeanResult is handled
 * in NetWorkSuccess. Each page's rows are inserted ahead of the adapter's trailing item, and a
 * total-credit header is filled from the same response. The footer state depends on whether any
 * rows exist and whether the last page has been reached. Rows show course data, with the grade
 * coloured by a 60-point threshold.
 */
package com.green.weclass.mvc.student.activity.home.xxfw;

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
import com.green.weclass.mvc.student.bean.MyCreditBean;
import com.green.weclass.mvc.student.bean.MyCreditBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

public class MyCreditActivity extends BaseRecyclerViewActivity {


        /**
         * Header text for the total credits. It is set to "0" in initData and overwritten on each
         * successful page.
         */
        private TextView tv_num_credit;
        private List<MyCreditBean> beans = new ArrayList<>();

        @Override
        protected void getData() {

                // When isGetData() is false, no request is made and pageNum stays as it was.
                if (!isGetData()) {
                        return;
                }

                // Incremented before the request, so pageNum names the page just asked for. From a
                // counter of 0, the first call asks for page 1.
                pageNum++;
                params.put("m", "zhxyWdxf/interfaceGetAllWdxf?");
                params.put("token", Preferences.getZhxyToken(mContext));
                params.put("page", pageNum + "");
                // The keyword is sent on every request, as an empty string when the search box is
                // blank.
                params.put("keyword", search_edit.getText().toString());

                UIHelper.getBeanList(params, handler, MyCreditBeanResult.class.getName());
        }

        @Override
        protected void NetWorkSuccess(Object s) {
                super.NetWorkSuccess(s);


                MyCreditBeanResult bean = (MyCreditBeanResult) s;
                // Code "200" ends handling after the login prompt, so rows, total and footer stay
                // as they were.
                if ("200".equals(bean.getCode())) { //强退

                        MyUtils.tipLogin(mContext);

                        return;
                } else if ("1".equals(bean.getCode())) { //异常

                        Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));

                        rv_result_tv.setVisibility(View.VISIBLE);
                        // Footer state 3 is the same one set below when the list has no rows.
                        mAdapter.setendFooter(3);

                        return;
                }

                List classList = bean.getResult();//当前页数据
                // Total page count, compared with pageNum below to tell whether more pages remain.
                pageSize = bean.getPagesize();//总页数

                int size = classList.size();

                tv_num_credit.setText(MyUtils.getTYString((bean.getZxf() + "")));

                for (int i = 0; i < size; i++) {
                        // Inserting at getItemCount() - 1 keeps the adapter's trailing extra item
                        // last. With only that item present, the first row goes to index 0 and the
                        // extra item moves to index 1.
                        mAdapter.insert((BaseBean) classList.get(i), mAdapter.getItemCount() - 1);
                }

                // A count of 1 means only the trailing item exists, so no rows have been loaded on
                // this or any earlier page.
                if (mAdapter.getItemCount() == 1) {
                        rv_result_tv.setVisibility(View.VISIBLE);
                        mAdapter.setendFooter(3);
                } else {
                        rv_result_tv.setVisibility(View.GONE);
                        // With a pagesize of 3, page 3 gives footer state 2 and page 1 gives state
                        // 0.
                        if (pageSize <= pageNum) {
                                mAdapter.setendFooter(2);
                        } else {
                                mAdapter.setendFooter(0);
                        }
                }
        }

        @Override
        protected void NetWorkFail() {
                super.NetWorkFail();


        }

        @Override
        protected void pageRestart() {
                super.pageRestart();
        }

        @Override
        protected void initData() {
                // Relies on initView having already assigned tv_num_credit.
                tv_num_credit.setText("0");
        }

        @Override
        protected void initView() {
                super.initView();


                setTextView("我的学分");

                findViewById(R.id.my_credit_ll).setVisibility(View.VISIBLE);
                tv_num_credit = (TextView) findViewById(R.id.tv_num_credit);

        }


        @Override
        protected BaseRecyclerAdapter getAdapter() {

                // Each row binds one MyCreditBean. The holder forwards the adapter's click and
                // long-click listeners to MyViewHolder.
                return new BaseRecyclerAdapter(beans, mContext) {
                        class ItemViewHolder extends MyViewHolder {


                                private TextView tv_kcmc;
                                private TextView tv_kcyx;
                                private TextView tv_kcxf;
                                private TextView tv_kccj;
                                private TextView tv_sdxf;


                                public ItemViewHolder(View v) {
                                        super(v, mListener, mLongClickListener);

                                        tv_kcmc = (TextView) v.findViewById(R.id.tv_kcmc);
                                        tv_kcxf = (TextView) v.findViewById(R.id.tv_kcxf);
                                        tv_kcyx = (TextView) v.findViewById(R.id.tv_kcyx);
                                        tv_kccj = (TextView) v.findViewById(R.id.tv_kccj);
                                        tv_sdxf = (TextView) v.findViewById(R.id.tv_sdxf);

                                }
                        }


                        @Override
                        protected void onMyBindViewHolder(MyViewHolder holder, final int position) {
                                if (holder instanceof ItemViewHolder) {

                                        MyCreditBean classSchedule = (MyCreditBean) getItem(position);

                                        ItemViewHolder h = (ItemViewHolder) holder;

                                        h.tv_kcmc.setText(MyUtils.getTYString((classSchedule.getKcmc())));
                                        h.tv_kcyx.setText(MyUtils.getTYString((classSchedule.getKkyx())));

                                        // Despite its name, lrrq holds the course grade from
                                        // getKccj.
                                        String lrrq = classSchedule.getKccj();
                                        h.tv_kccj.setText(MyUtils.getTYString(lrrq));

                                        boolean fail;
                                        // A numeric grade, trimmed first, fails below 60: "59.5"
                                        // fails while "60" and " 85 " pass.
                                        try {
                                                fail = Double.parseDouble(lrrq.trim()) < 60;
                                        } catch (NumberFormatException e) {
                                                // Non-numeric grades fall back to string order
                                                // against "60". For example, "A" sorts after it
                                                // because 'A' comes after '6', so it is not marked
                                                // as failed.
                                                fail = lrrq.compareTo("60") < 0;
                                        }
                                        if (fail) {
                                                h.tv_kccj.setTextColor(MyUtils.getColor(mContext, R.color.font_red_1));
                                        } else {
                                                h.tv_kccj.setTextColor(MyUtils.getColor(mContext, R.color.font_green_1));
                                        }

                                        h.tv_sdxf.setText(MyUtils.getTYString((classSchedule.getWcxf())));
                                        h.tv_kcxf.setText(MyUtils.getTYString((classSchedule.getKcxf())));
                                }
                        }


                        @Override
                        protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                                //加载布局
                                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_of_my_credit, null);
                                // Inflating without a parent drops the root's layout params, so
                                // full width and wrapped height are set here.
                                v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                return new ItemViewHolder(v);
                        }


                };

        }
}
