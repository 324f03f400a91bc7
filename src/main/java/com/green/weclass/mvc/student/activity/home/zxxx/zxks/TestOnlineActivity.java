/*
 * Shows the signed-in student's online exams as a paged list and opens an exam's detail screen
 * when a row is tapped. getData adds the page number, user credentials and optional search keyword
 * to the shared request parameters, and sends the request through UIHelper. The parsed
 * TestOnlineBeanResult comes back in NetWorkSuccess. That method inserts the exams into the
 * adapter ahead of its trailing row and sets the footer state from the result. The adapter reads
 * from the beans list, and item clicks look up exam ids in that same list by position. When the
 * detail screen returns RESULT_OK, paging restarts so the list reloads.
 */
package com.green.weclass.mvc.student.activity.home.zxxx.zxks;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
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
import com.green.weclass.mvc.student.bean.TestOnlineBean;
import com.green.weclass.mvc.student.bean.TestOnlineBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 在线考试
 */
public class TestOnlineActivity extends BaseRecyclerViewActivity {

    /**
     * Backing list handed to the adapter in getAdapter; the click handler indexes it by adapter
     * position, so exam rows and entries here must stay aligned.
     */
    private List<TestOnlineBean> beans = new ArrayList<>();

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object object) {
        super.NetWorkSuccess(object);

        // This cast only holds because getData names TestOnlineBeanResult as the class to parse
        // the response into.
        TestOnlineBeanResult mBean = (TestOnlineBeanResult) object;
        // Response code "107" inserts nothing: it shows the result text and calls MyUtils.tipLogin
        // instead.
        if ("107".equals(mBean.getCode())) {
            rv_result_tv.setVisibility(View.VISIBLE);
            MyUtils.tipLogin(mContext);
        } else {
            try {
                List more = mBean.getDatalist();
                int num = more.size();
                for (int i = 0; i < num; i++) {
                    // Inserting at getItemCount() - 1 places each exam just before the adapter's
                    // last row, so that row stays last and exams keep their arrival order.
                    mAdapter.insert((BaseBean) more.get(i), mAdapter.getItemCount() - 1);
                }
                int size = mAdapter.getItemCount();
                // A count of 1 means only the trailing row exists, i.e. no exams have been loaded
                // on any page.
                if (size == 1) {
                    rv_result_tv.setVisibility(View.VISIBLE);
                    mAdapter.setendFooter(3);
                } else {
                    rv_result_tv.setVisibility(View.GONE);
                    // Once pageNum has reached pageSize the footer is set to state 2; otherwise it
                    // is set to 0.
                    if (pageSize <= pageNum) {
                        mAdapter.setendFooter(2);
                    } else {
                        mAdapter.setendFooter(0);
                    }
                }
            } catch (Exception e) {
                // Any exception while reading the list, such as a null data list, falls back to
                // the same state as an empty result: result text shown and footer 3.
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            }
        }
    }

    @Override
    protected void initData() {
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The last position is the trailing row, not an exam, so taps on it are ignored.
                if (position == mAdapter.getItemCount() - 1)
                    return;
                Intent intent = new Intent(TestOnlineActivity.this, TestOnlineDetailActivity.class);
                intent.putExtra("ID", beans.get(position).getExam_id());
                // Request code 2 is what onActivityResult checks before restarting the list.
                startActivityForResult(intent, 2);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        setTextView("在线考试");
    }

    @Override
    protected void getData() {
        if (!isGetData()) {
            return;
        }
        // pageNum is incremented before it is sent, so each call requests the page after the last
        // one fetched.
        pageNum++;
        params.put("m", "get_my_exam_list");
        params.put("c", "App.Exam");
        params.put("page", pageNum + "");
        params.put("username", Preferences.getUseName(mContext));
        params.put("user_id", Preferences.getUseId(mContext));
        params.put("token", Preferences.getToken(mContext));
        params.put("interfaceType", "LmsLoginSSS");
        String keyword = search_edit.getText().toString();
        // params outlives a single call, so a keyword left from an earlier search must be removed
        // when the box is now empty, or it would still filter results.
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        } else {
            params.remove("keyword");
        }
        // The class name here must match the cast in NetWorkSuccess.
        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.student.bean.TestOnlineBeanResult");
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new BaseRecyclerAdapter<TestOnlineBean>(beans, mContext) {

            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                if (holder instanceof ItemViewHolder) {
                    ItemViewHolder myHolder = (ItemViewHolder) holder;
                    myHolder.ksmc.setText(MyUtils.getTYString(getItem(position).getTitle()));
                    // A type of "1" shows test_type; any other value, including null, shows
                    // test_type2, wrapped in full-width brackets.
                    myHolder.kslx.setText("（" + (
                            "1".equals(getItem(position).getType()) ?
                                    mContext.getResources().getString(R.string.test_type) :
                                    mContext.getResources().getString(R.string.test_type2)
                            ) + "）");
                    myHolder.ks_start.setText(MyUtils.getTYString(getItem(position).getAvailable_start_date()));
                    myHolder.ks_end.setText(MyUtils.getTYString(getItem(position).getAvailable_end_date()));
                    myHolder.ycjcs.setText(MyUtils.getTYString(getItem(position).getAttempt_times()));
                    myHolder.yxcs.setText(MyUtils.getTYString(getItem(position).getMax_moveout_times()));
                    myHolder.tgfs.setText(MyUtils.getTYString(getItem(position).getPass_score()));
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflating with a null parent drops the layout's root params, so the next line
                // sets full width and wrap-content height explicitly.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxyzxxxzxks_item, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }

            class ItemViewHolder extends MyViewHolder {
                TextView ksmc, kslx, ks_start, ks_end, ycjcs, yxcs, tgfs;

                public ItemViewHolder(View itemView) {
                    super(itemView, mListener, mLongClickListener);
                    ksmc = (TextView) itemView.findViewById(R.id.ksmc);
                    kslx = (TextView) itemView.findViewById(R.id.kslx);
                    ks_start = (TextView) itemView.findViewById(R.id.ks_start);
                    ks_end = (TextView) itemView.findViewById(R.id.ks_end);
                    ycjcs = (TextView) itemView.findViewById(R.id.ycjcs);
                    yxcs = (TextView) itemView.findViewById(R.id.yxcs);
                    tgfs = (TextView) itemView.findViewById(R.id.tgfs);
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
        // Only an OK result from request 2 reloads the list; a cancelled detail screen leaves the
        // current pages in place.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            pageRestart();
        }
    }
}
