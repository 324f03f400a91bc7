/*
 * Shows a paged, searchable list of exam scores on top of BaseRecyclerViewActivity. getData moves
 * pageNum forward and requests that page, filtered by the search text when there is one.
 * NetWorkSuccess inserts the results just above the footer and sets the footer state from pageSize
 * and pageNum. The adapter draws each score, breaks long course names and colors the score by a
 * pass mark of 60.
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

//学位成绩
public class ScoreSearchActivity extends BaseRecyclerViewActivity {
    private List<ScoreBean> beans = new ArrayList<>();

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object obj) {
        super.NetWorkSuccess(obj);
        ScoreBeanResult beanResult = (ScoreBeanResult) obj;
        // Code "200" asks the user to log in again. Code "1" is logged as a data error, and any
        // other code is treated as page data.
        if ("200".equals(beanResult.getCode())) {
            rv_result_tv.setVisibility(View.VISIBLE);
            MyUtils.tipLogin(mContext);
        } else {
            if (!"1".equals(beanResult.getCode())) {
                // pageSize is compared with pageNum below, as the last page number.
                pageSize = beanResult.getPagesize();
                List result = beanResult.getResult();
                int size = result.size();
                for (int i = 0; i < size; i++) {
                    // Inserting at getItemCount()-1 keeps the footer last. For example, with 1
                    // footer and 2 rows already shown, the next item goes in at index 2.
                    mAdapter.insert((BaseBean) result.get(i), mAdapter.getItemCount() - 1);//把list默认添加到倒数第二条上，即把listFooter排到最后
                }
                // A count of 1 means only the footer is left, so no data came back.
                if (mAdapter.getItemCount() == 1) {//只有footer，没有数据
                    rv_result_tv.setVisibility(View.VISIBLE);
                    mAdapter.setendFooter(3);
                } else {
                    rv_result_tv.setVisibility(View.GONE);
                    // For example, pageSize 3 with pageNum 3 shows the "no more" footer (2), while
                    // pageNum 2 keeps the loading footer (0).
                    if (pageSize <= pageNum) {//显示没有更多数据
                        mAdapter.setendFooter(2);//这个是显示底部提示语
                    } else {//显示正在加载数据
                        mAdapter.setendFooter(0);
                    }
                }
            } else {
                Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);//获取数据出错，也显示没有数据
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setTextView("成绩查询");
    }

    @Override
    protected void getData() {
        // The guard returns before pageNum++ so a blocked call doesn't skip a page.
        if (!isGetData()) {
            return;
        }
        pageNum++;
        params.put("m", "zhxyXxfwKscj/interfaceGetAllKscj?");
        params.put("page", pageNum + "");
        params.put("token", Preferences.getZhxyToken(this));

        String searchContent = search_edit.getText().toString();
        if (!TextUtils.isEmpty(searchContent)) {
            params.put("kcmc", searchContent);
        } else {
            // params is reused across calls, so a cleared search must drop kcmc or the old filter
            // would still be sent.
            params.remove("kcmc");//注意这个
        }
        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.student.bean.ScoreBeanResult");
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new BaseRecyclerAdapter(beans, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                if (holder instanceof ItemViewHolder) {
                    String kmc = ((ScoreBean) getItem(position)).getKmc();
                    // Names over 10 characters are broken after the sixth character. For example,
                    // a 12-character name becomes 6 characters, a newline, then 6 characters.
                    if (kmc != null && kmc.length() > 10) {
                        kmc = kmc.substring(0, 6) + "\n" + kmc.substring(6, kmc.length());
                    }
                    ((ItemViewHolder) holder).kmc.setText(MyUtils.getTYString(kmc));//课程名称
                    ((ItemViewHolder) holder).xn.setText("(" + MyUtils.getTYString(((ScoreBean) getItem(position)).getXn()) + ")");//学年
                    ((ItemViewHolder) holder).xq.setText(MyUtils.getTYString(((ScoreBean) getItem(position)).getXq()));//学期
                    ((ItemViewHolder) holder).lrrq.setText(((ScoreBean) getItem(position)).getKsrq());//时间
                    String kccj = ((ScoreBean) getItem(position)).getKccj();
                    ((ItemViewHolder) holder).kccj.setText(MyUtils.getTYString(kccj) + "分");//课程成绩
                    boolean failed;
                    try {//按数值比较，非数字成绩按字符串比较
                        // A null score is never marked failed, because the parse is skipped.
                        // "59.5" counts as failed and "85" does not. Text that isn't a number
                        // falls back to comparing its characters with "60".
                        failed = kccj != null && Double.parseDouble(kccj) < 60;
                    } catch (NumberFormatException e) {
                        failed = kccj.compareTo("60") < 0;
                    }
                    if (failed) {//小于60分显示红色
                        ((ItemViewHolder) holder).kccj.setTextColor(MyUtils.getColor(mContext, R.color.font_red_1));
                    } else {
                        ((ItemViewHolder) holder).kccj.setTextColor(MyUtils.getColor(mContext, R.color.font_green_1));
                    }
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // The item is inflated without a parent, so its width and height are set here by
                // hand.
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_score_item, null);
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(itemView);
            }

            class ItemViewHolder extends MyViewHolder {
                TextView kmc, xn, xq, lrrq, kccj;

                public ItemViewHolder(View itemView) {
                    // Passes the adapter's click and long-click listeners on to each row.
                    super(itemView, mListener, mLongClickListener);
                    kmc = (TextView) itemView.findViewById(R.id.kmc);
                    xn = (TextView) itemView.findViewById(R.id.xn);
                    xq = (TextView) itemView.findViewById(R.id.xq);
                    lrrq = (TextView) itemView.findViewById(R.id.lrrq);
                    kccj = (TextView) itemView.findViewById(R.id.kccj);
                }
            }
        };
    }

    @Override
    protected void pageRestart() {
        // Called by the host to reload, and left to the base class.
        super.pageRestart();
    }
}
