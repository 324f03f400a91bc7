/*
 * Shows a paged, searchable list of exam entries in the RecyclerView that BaseRecyclerViewActivity
 * provides. getData builds the parameters for the next page, filtered by the text in search_edit
 * when it is not empty. UIHelper.getBeanList sends the request with the inherited handler and the
 * ExamBeanResult class name, and the base class passes the parsed result to NetWorkSuccess.
 * NetWorkSuccess appends rows to the adapter built in getAdapter and picks a footer state by
 * comparing pageSize with pageNum, which getData advances by one per request.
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
import com.green.weclass.mvc.student.bean.ExamBean;
import com.green.weclass.mvc.student.bean.ExamBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

public class ExamSearchActivity extends BaseRecyclerViewActivity {
    private List<ExamBean> beans = new ArrayList<>();

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object ob) {
        // The response code picks one of three paths: "200" calls MyUtils.tipLogin, "1" only logs,
        // and any other code is handled as a page of rows. The first two show rv_result_tv and add
        // nothing to the list.
        super.NetWorkSuccess(ob);
        //拿到数据的bean,ExamBeanResult为接收返回数据的bean类
        ExamBeanResult bean = (ExamBeanResult) ob;
        if ("200".equals(bean.getCode())) {
            rv_result_tv.setVisibility(View.VISIBLE);
            MyUtils.tipLogin(mContext);
        } else if ("1".equals(bean.getCode())) {
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        } else {
            // pageSize is read from each response and compared with pageNum below, so it acts as
            // the last page number rather than a row count.
            pageSize = bean.getPagesize();
            List res = bean.getResult();
            int size = res.size();
            // Each row goes in at getItemCount() - 1, so the adapter's final slot stays last; from
            // a count of 1 the first row lands at 0, the next at 1, and so on.
            for (int i = 0; i < size; i++) {
                //insert方法为适配器添加数据
                mAdapter.insert((BaseBean) res.get(i), mAdapter.getItemCount() - 1);
            }
            // A count of 1 after inserting means no rows exist from any page loaded so far, so the
            // empty-result text is shown with footer state 3.
            if (mAdapter.getItemCount() == 1) {
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                rv_result_tv.setVisibility(View.GONE);
                //已到最后一页时表示后台没有更多数据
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
        setTextView("考  试");
    }


    /**
     * @函数名：getData
     * @功能描述：获取数据
     */
    @Override
    protected void getData() {
        //防止未得到数据前滑动底部重复获取数据
        if (!isGetData()) {
            return;
        }
        // pageNum is advanced before the request, so NetWorkSuccess compares pageSize with the
        // page that was just requested.
        pageNum = pageNum + 1;

        params.put("m", "zhxyXxfwWdks/interfaceGetAllKsap?");
        params.put("page", pageNum + "");
        params.put("token", Preferences.getZhxyToken(this));
        String search = search_edit.getText().toString();
        // params keeps its entries between calls, so an empty search box must remove a kcmc left
        // from an earlier search; otherwise the old filter would still be sent.
        if (!TextUtils.isEmpty(search)) {
            params.put("kcmc", search);
        } else {
            params.remove("kcmc");
        }

        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.student.bean.ExamBeanResult");
    }


    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new BaseRecyclerAdapter(beans, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, final int position) {
                //holder的实例
                if (holder instanceof ItemViewHolder) {
                    //获得返回的数据
                    ExamBean bean = (ExamBean) getItem(position);
                    String khmc = bean.getKmc();
                    String khfs = MyUtils.getTYString(bean.getKhfs());
                    // Names longer than 10 characters are split onto two lines after the sixth
                    // character, so a 12-character name becomes 6 characters, a newline, then 6
                    // more. Names of 7 to 10 characters stay on one line.
                    khmc = khmc.length() > 10 ? khmc.substring(0, 6) + "\n" + khmc.substring(6, khmc.length()) : khmc;
                    ((ItemViewHolder) holder).kmc.setText(khmc + "(" + khfs + ")");
                    String kkss = bean.getKkss();
                    String jssj = bean.getJssj();
                    // When the trimmed end time is exactly 19 characters, only the part from index
                    // 11 on is kept, which is its last 8 characters. Other lengths and null pass
                    // through unchanged to MyUtils.getTYString.
                    jssj = jssj != null && jssj.trim().length() == 19 ? jssj.substring(11, jssj.length()) : jssj;
                    ((ItemViewHolder) holder).kkss.setText(" " + MyUtils.getTYString(kkss) + " ~ " + MyUtils.getTYString(jssj));
                    ((ItemViewHolder) holder).jsh.setText(" " + MyUtils.getTYString(((ExamBean) getItem(position)).getJsmc()));
                    ((ItemViewHolder) holder).jgh.setText(MyUtils.getTYString(((ExamBean) getItem(position)).getXm()));
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                View view;
                // Inflating with a null parent drops the root layout's own parameters, so full
                // width and wrap-content height are set by hand.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_exam_item, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }

            //创建item项获取xml的控件布局
            class ItemViewHolder extends MyViewHolder {
                TextView kmc;
                TextView kkss;
                TextView jssj;
                TextView jsh;
                TextView jgh;
                TextView bh;

                public ItemViewHolder(View itemView) {
                    // The base holder receives the adapter's mListener and mLongClickListener, so
                    // click handling for each row is wired here.
                    super(itemView, mListener, mLongClickListener);
                    this.kmc = itemView.findViewById(R.id.kmc);
                    this.kkss = itemView.findViewById(R.id.kkss);
                    this.jssj = itemView.findViewById(R.id.jssj);
                    this.jsh = itemView.findViewById(R.id.jsh);
                    this.jgh = itemView.findViewById(R.id.jgh);
                    this.bh = itemView.findViewById(R.id.khfs);
                }
            }
        };
    }


    @Override
    protected void pageRestart() {
        super.pageRestart();
    }
}
