/*
 * Lists the student's makeup and retake grade records page by page. getData increments the page
 * counter and requests that page with the token and an optional course-name filter. NetWorkSuccess
 * inserts the parsed ScoreBeanResult rows ahead of the adapter's trailing item and picks a footer
 * state from the row count and page count. Row binding wraps long course names, turns the
 * record-type code into a label and colours the grade through isPassed.
 */
package com.green.weclass.mvc.student.activity.home.xxfw;

import android.text.TextUtils;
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
import com.green.weclass.mvc.student.bean.ScoreBean;
import com.green.weclass.mvc.student.bean.ScoreBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

public class ReScoreSearchActivity extends BaseRecyclerViewActivity {



        /**
         * Backing list handed to the adapter created in getAdapter.
         */
        private List<ScoreBean> beans = new ArrayList<>();

        @Override
        protected void getData() {

                if (!isGetData()) {
                        return;
                }

                // Incremented before the request, so pageNum is the page being fetched and is
                // later compared with the reported page count.
                pageNum++;
                params.put("m", "zhxyXxfwBkcx/interfaceGetAllBkcx?");
                params.put("page", pageNum + "");
                params.put("token", Preferences.getZhxyToken(this));

                // The kcmc filter is added only for non-empty search text and removed otherwise.
                // This way a cleared search box sends no course-name filter even if an earlier
                // call put one into params.
                String s = search_edit.getText().toString();
                if (!TextUtils.isEmpty(s)) {
                        params.put("kcmc", s);
                } else {
                        params.remove("kcmc");
                }


                UIHelper.getBeanList(params, handler, ScoreBeanResult.class.getName());
        }

        @Override
        protected void NetWorkSuccess(Object s) {
                super.NetWorkSuccess(s);




                ScoreBeanResult bean = (ScoreBeanResult) s;
                if ("200".equals(bean.getCode())) { //强退


                        // On code "200" the result text is shown before the login prompt, and
                        // handling stops without changing the footer or adding rows.
                        rv_result_tv.setVisibility(View.VISIBLE);

                        MyUtils.tipLogin(mContext);

                        return;
                } else if ("1".equals(bean.getCode())) { //异常

                        Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));

                        rv_result_tv.setVisibility(View.VISIBLE);
                        // Footer state 3 is the same one set below when no rows exist.
                        mAdapter.setendFooter(3);

                        return;
                }


                // Total page count reported by the server, compared with pageNum below.
                pageSize = bean.getPagesize();
                List classList = bean.getResult();
                int size = classList.size();

                for (int i = 0; i < size; i++) {
                        // Each row is inserted just before the adapter's last item, so that
                        // trailing item stays at the end as pages accumulate.
                        mAdapter.insert((BaseBean) classList.get(i), mAdapter.getItemCount() - 1);
                }

                // A count of 1 means only the trailing item is present, so nothing has been
                // loaded.
                if (mAdapter.getItemCount() == 1) {
                        rv_result_tv.setVisibility(View.VISIBLE);
                        mAdapter.setendFooter(3);
                } else {
                        rv_result_tv.setVisibility(View.GONE);
                        // With a pagesize of 2, page 2 gives footer state 2 and page 1 gives state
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
        protected void initView() {
                super.initView();
                setTextView("补考重修");
        }


        /**
         * Returns false for null. A numeric grade passes only above 60, so " 75 " passes after
         * trimming while "60" and "59" do not. Non-numeric text passes when it sorts after "60" as
         * a string; "A" does, because 'A' comes after '6'.
         */
        private static boolean isPassed(String kccj) {
                if (kccj == null) {
                        return false;
                }
                try {
                        return Double.parseDouble(kccj.trim()) > 60;
                } catch (NumberFormatException e) {
                        return kccj.compareTo("60") > 0;
                }
        }

        @Override
        protected BaseRecyclerAdapter getAdapter() {


                return new BaseRecyclerAdapter(beans, mContext) {
                        // Holds the six text views of one record row and forwards the adapter's
                        // click and long-click listeners.
                        class ItemViewHolder extends MyViewHolder {

                                TextView kmc;
                                TextView xn;
                                TextView xqm;
                                TextView lrrq;
                                TextView chbkbz;
                                TextView kccj;

                                public ItemViewHolder(View v) {
                                        super(v, mListener, mLongClickListener);


                                        kmc = (TextView) v.findViewById(R.id.kmc);
                                        xn = (TextView) v.findViewById(R.id.xn);
                                        xqm = (TextView) v.findViewById(R.id.xqm);
                                        lrrq = (TextView) v.findViewById(R.id.lrrq);
                                        chbkbz = (TextView) v.findViewById(R.id.chbkbz);
                                        kccj = (TextView) v.findViewById(R.id.kccj);


                                }
                        }


                        @Override
                        protected void onMyBindViewHolder(MyViewHolder holder, final int position) {
                                if (holder instanceof ItemViewHolder) {


                                        // A null name skips wrapping and is passed on as it is.
                                        String kmc1 = ((ScoreBean) getItem(position)).getKmc();

                                        String kmc2;

                                        // long course names are wrapped after the sixth character
                                        if (kmc1 != null && kmc1.length() > 10) {
                                                // A 12-character name keeps its first 6 characters
                                                // on the first line and moves the other 6 to a
                                                // second line. Names of 7 to 10 characters are left
                                                // whole.
                                                kmc2 = kmc1.substring(0, 6) + "\n" + kmc1.substring(6, kmc1.length());
                                        } else {
                                                kmc2 = kmc1;
                                        }

                                        ItemViewHolder h = (ItemViewHolder) holder;
                                        h.kmc.setText(MyUtils.getTYString(kmc2));
                                        h.xn.setText(MyUtils.getTYString(((ScoreBean) getItem(position)).getXn()));
                                        // The term and entry-date texts are set directly, without
                                        // passing through getTYString.
                                        h.xqm.setText(((ScoreBean) getItem(position)).getXq());
                                        h.lrrq.setText(((ScoreBean) getItem(position)).getLrrq());

                                        // Record type codes "0", "1" and "2" map to original
                                        // grade, makeup exam and retake. Any other value,
                                        // including null, leaves the label as the empty string.
                                        String chbkbz = "";
                                        if ("0".equals(((ScoreBean) getItem(position)).getChbkbz())) {
                                                chbkbz = "原始成绩";
                                        } else if ("1".equals(((ScoreBean) getItem(position)).getChbkbz())) {
                                                chbkbz = "补考";
                                        } else if ("2".equals(((ScoreBean) getItem(position)).getChbkbz())) {
                                                chbkbz = "重修";
                                        }
                                        h.chbkbz.setText(MyUtils.getTYString(chbkbz));

                                        String kccj = ((ScoreBean) getItem(position)).getKccj();
                                        h.kccj.setText(MyUtils.getTYString(kccj));
                                        // Two opaque ARGB colours separate passing grades from the
                                        // rest, which include null and "60".
                                        if (isPassed(kccj)) {
                                                h.kccj.setTextColor(0xff20d073);

                                        } else {
                                                h.kccj.setTextColor(0xffee6767);
                                        }
                                }
                        }


                        @Override
                        protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                                //加载布局
                                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_re_score_item, null);
                                // Inflating without a parent drops the root's layout params, so
                                // full width and wrapped height are set here.
                                v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                return new ItemViewHolder(v);
                        }


                };

        }
}
