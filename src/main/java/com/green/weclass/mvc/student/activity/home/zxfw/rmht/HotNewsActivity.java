/*
 * Shows a paged, keyword-filtered list of hot topics and opens a detail screen for a tapped row.
 * The base class drives loading: getData sends one page request through UIHelper with the shared
 * handler, and NetWorkSuccess receives the parsed HotNewsBeanResult. The adapter is built over
 * beans and always keeps one trailing row after the data rows, so data rows are inserted before it
 * and a tap on it is ignored. picUrl must be built in initData before rows are bound, because each
 * row's image URL is picUrl plus the row id.
 */
package com.green.weclass.mvc.student.activity.home.zxfw.rmht;

import android.content.Intent;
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
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.HotNewsBean;
import com.green.weclass.mvc.student.bean.HotNewsBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 智慧校园--网上服务--热门话题Activity
 */
public class HotNewsActivity extends BaseRecyclerViewActivity {
    /**
     * Backing list handed to the adapter in getAdapter; the click handler reads the tapped topic
     * from it by position.
     */
    private List<HotNewsBean> beans = new ArrayList<>();
    /**
     * Image URL prefix with token, table and size parameters; set once in initData and extended
     * per row with the row id.
     */
    String picUrl;

    @Override
    protected void pageRestart() {
        super.pageRestart();
    }

    @Override
    protected void NetWorkSuccess(Object obj) {
        super.NetWorkSuccess(obj);

        HotNewsBeanResult result = (HotNewsBeanResult) obj;

        // A "200" code shows the result text and calls tipLogin, and no rows are added; a "1" code
        // is logged and ends the footer with state 3.
        if("200".equals(result.getCode())){
            rv_result_tv.setVisibility(View.VISIBLE);
            MyUtils.tipLogin(mContext);
        } else if("1".equals(result.getCode())){
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        } else {
            // The raw list is cast element by element to BaseBean, so each entry must be a bean
            // the adapter accepts.
            List items = result.getResult();
            pageSize = result.getPagesize();
            for (int i = 0,size = items.size(); i < size; i++) {
                // Inserting at getItemCount()-1 places each row just before the trailing row,
                // keeping it last and the rows in server order.
                mAdapter.insert((BaseBean) items.get(i),mAdapter.getItemCount()-1);
            }

            // A count of 1 means only the trailing row is left, so no data has been loaded at all.
            if(mAdapter.getItemCount()==1){
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            }else{
                rv_result_tv.setVisibility(View.GONE);
                // pageSize comes from the server and pageNum was advanced in getData; with
                // pagesize 3, after the third load 3 <= 3 selects footer state 2, while earlier
                // pages select 0.
                if(pageSize <= pageNum){
                    mAdapter.setendFooter(2);
                }else {
                    mAdapter.setendFooter(0);
                }
            }
        }
    }

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void initData() {
        picUrl = URLUtils.getPicUrl
                + "&token=" + Preferences.getZhxyToken()
                + "&table_name=zhxy_xyfw_rmht&pk_name=bh&tp_name=rmhttp&width=200&height=160";

        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Both checks exclude the trailing row, so only real data rows open details.
                if (mAdapter.getItemCount() > 1 && postion < (mAdapter.getItemCount()-1)) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, HotNewsDetailsActivity.class);
                    // The whole bean is passed as Serializable under "hotNews", the key
                    // HotNewsDetailsActivity reads.
                    intent.putExtra("hotNews", (Serializable) beans.get(postion));
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void getData() {
        // When the base class reports that no request should be made, pageNum is left unchanged.
        if(!isGetData()){
            return;
        }
        // The counter is advanced before the request, so the page sent matches the pageNum later
        // compared in NetWorkSuccess.
        pageNum++;
        Map<String, String> param = new HashMap<String, String>();
        param.put("m","zhxyZxfw/interfaceGetAllRmht?");
        param.put("token", Preferences.getZhxyToken(mContext));
        param.put("page", "" + pageNum);
        // The current search text is sent on every page, so paging continues under the same
        // filter.
        param.put("keyword", search_edit.getText().toString());
        UIHelper.getBeanList(param, handler, "com.green.weclass.mvc.student.bean.HotNewsBeanResult");
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new BaseRecyclerAdapter(beans,mContext) {

            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                if (holder instanceof ItemViewHolder) {
                    HotNewsBean bean = (HotNewsBean) getItem(position);

                    ImageLoader mImageLoader = ImageLoader.getInstance();
                    // For a row with id "5" this gives picUrl followed by "&id=5".
                    String url =picUrl + "&id=" + bean.getId();

                    mImageLoader.displayImage(url, ((ItemViewHolder) holder).iv_pic, MyUtils.getNewsImageOptions(),MyUtils.getImageListener());

                    ((ItemViewHolder) holder).tv_news_titele.setText(MyUtils.getTYString(bean.getRmhtbt()));
                    ((ItemViewHolder) holder).tv_news_time.setText(MyUtils.getTYString(bean.getFbsj()));
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {

                View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_of_hotnews, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }

            class ItemViewHolder extends MyViewHolder {
                private ImageView iv_pic;
                private TextView tv_news_titele;
                private TextView tv_news_time;

                public ItemViewHolder(View view) {
                    super(view, mListener, mLongClickListener);

                    iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
                    tv_news_titele = (TextView) view.findViewById(R.id.tv_news_titele);
                    tv_news_time = (TextView) view.findViewById(R.id.tv_news_time);
                }
            }
        };
    }

    @Override
    protected void initView() {
        super.initView();
        setTextView("热点话题");
    }
}
