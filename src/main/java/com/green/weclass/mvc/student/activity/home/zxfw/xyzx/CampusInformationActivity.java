/*
 * Shows a paged, searchable list of campus news, each row with a thumbnail, title, date and
 * summary, and opens the tapped item's URL in a web view. getData adds the token, keyword, page
 * and method parameters to the inherited params map and asks UIHelper.getBeanList to fetch an
 * OutNewsBeanResult through the inherited handler. NetWorkSuccess then appends the returned items
 * to the adapter and sets the footer state from the response's page size and the current pageNum.
 * The adapter built in getAdapter and the click listener set in initData share the beans list, so
 * a clicked position indexes straight into it. initData registers on mAdapter, so the adapter must
 * exist before it runs.
 */
package com.green.weclass.mvc.student.activity.home.zxfw.xyzx;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseBean;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.student.activity.WebviewActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.OutNewsBean;
import com.green.weclass.mvc.student.bean.OutNewsBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 校园资讯
 */
public class CampusInformationActivity extends BaseRecyclerViewActivity {

    /**
     * Base thumbnail URL with the token, table, key column, picture column and a 200 by 160 size;
     * each row appends "&id=" and its item id.
     */
    String picUrl;

    /**
     * Backing list of the adapter built in getAdapter; the click listener reads the same list by
     * position.
     */
    private List<OutNewsBean> beans = new ArrayList<>();

    @Override
    protected void initData() {
        // The token is read once here, so rows keep using this URL until initData runs again.
        picUrl = URLUtils.getPicUrl + "&token=" + Preferences.getZhxyToken() + "&table_name=zhxy_xyfw_xyzx&pk_name=id&tp_name=newstp&width=200&height=160";
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {

            @Override
            public void onItemClick(View view, int Position) {
                {
                    // The adapter position is used directly as an index into beans.
                    OutNewsBean schoolNewsBean = beans.get(Position);
                    String url = schoolNewsBean.getUrl();
                    WebviewActivity.gotToWeb(mContext, url, "新闻");
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        setTextView(getString(R.string.msgitem1));
    }

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object result) {
        super.NetWorkSuccess(result);
        OutNewsBeanResult mResult = (OutNewsBeanResult) result;

        // Response code "200" is handled as a login prompt: it shows the result text and calls
        // tipLogin instead of loading rows.
        if ("200".equals(mResult.getCode())) {
            rv_result_tv.setVisibility(View.VISIBLE);
            MyUtils.tipLogin(mContext);
        } else if ("1".equals(mResult.getCode())) {
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        } else {
            List mResults = mResult.getResult();
            pageSize = mResult.getPagesize();
            int size = mResults.size();
            for (int i = 0; i < size; i++) {
                // Each item goes in just before the last adapter slot, which the count-of-one
                // check below treats as the non-data row; with only that row (count 1) the first
                // item goes at 0, the next at 1, and so on.
                mAdapter.insert((BaseBean) mResults.get(i), mAdapter.getItemCount() - 1);
            }
            // A count of 1 means no data row was added, so the empty result text and footer state
            // 3 are shown.
            if (mAdapter.getItemCount() == 1) {
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                rv_result_tv.setVisibility(View.GONE);
                // The response's pageSize is compared with the page just requested: pageSize 3
                // with pageNum 3 gives footer state 2, with pageNum 2 it gives state 0.
                if (pageSize <= pageNum) {
                    mAdapter.setendFooter(2);
                } else {
                    mAdapter.setendFooter(0);
                }
            }
        }
    }

    @Override
    protected void getData() {
        // Returns before pageNum is incremented, so a refused request does not skip a page.
        if (!isGetData()) return;
        // Incremented before it is sent, so each call requests the page after the last one.
        pageNum++;
        params.put("token", Preferences.getZhxyToken(mContext));
        String keyword = search_edit.getText().toString();
        // The keyword is sent on every call, even when the search box is empty.
        params.put("keyword", keyword);
        Log.i("token",Preferences.getZhxyToken(mContext));
        params.put("page",pageNum+"");
        params.put("m","zhxyZxfw/interfaceGetAllXyzx?");
        // The class name tells UIHelper which result type to build; it must match the cast in
        // NetWorkSuccess.
        UIHelper.getBeanList(params,handler,"com.green.weclass.mvc.student.bean.OutNewsBeanResult");
    }

    @Override
    protected void pageRestart(){
        super.pageRestart();
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new BaseRecyclerAdapter(beans, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                // Only item rows are bound; other holder types such as the footer are left as they
                // are.
                if (holder instanceof ItemViewHolder) {
                    OutNewsBean schoolNewsBean = (OutNewsBean) getItem(position);
                    ImageLoader.getInstance().displayImage(picUrl+"&id=" + schoolNewsBean.getId(), ((ItemViewHolder) holder).img, MyUtils.getNewsImageOptions(), MyUtils.getImageListener());
                    ((ItemViewHolder) holder).title.setText(MyUtils.getTYString(schoolNewsBean.getNewsbt()));
                    ((ItemViewHolder) holder).date.setText(MyUtils.getTYString(schoolNewsBean.getFbsj()));
                    ((ItemViewHolder) holder).newsgy.setText(MyUtils.getTYString(schoolNewsBean.getNewszy()));

                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // The row is inflated without a parent, so its layout params are set by hand to
                // fill the width and wrap the height.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_school_news_item, null);
                view.setLayoutParams(new
                        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }

            // Passing mListener and mLongClickListener to the base holder lets row taps reach the
            // listener set in initData.
            class ItemViewHolder extends MyViewHolder {
                ImageView img;
                TextView title;
                TextView date;
                private final TextView newsgy;

                public ItemViewHolder(View view) {
                    super(view, mListener, mLongClickListener);
                    img = (ImageView) view.findViewById(R.id.img);
                    title = (TextView) view.findViewById(R.id.title);
                    date = (TextView) view.findViewById(R.id.date);
                    newsgy = (TextView) view.findViewById(R.id.newsgy);
                }
            }
        };

    }

}
