/*
 * Shows a paged, searchable list of work-study posts in one of two modes chosen by the "type"
 * intent extra. initView reads the extra and sets the title, getData sends it with the page, token
 * and keyword, and onMyBindViewHolder uses it again to choose which parts of each row are filled
 * and shown. Replies go through NetWorkSuccess as in the tuition list: records are appended before
 * the adapter's last row, and the footer state follows pageNum against pageSize.
 */
package com.green.weclass.mvc.student.activity.home.zxyfw;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.WorkStudyBean;
import com.green.weclass.mvc.student.bean.WorkStudyBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 勤工助学岗位
 */

public class WorkStudyActivity extends BaseRecyclerViewActivity {
    private List<WorkStudyBean> beans = new ArrayList<>();
    /**
     * Read in initView and used by getData and by every bind; only "1" and "0" are handled, and
     * any other value, null included, leaves the title unset and binds just the four shared
     * fields.
     */
    String type;

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object json) {
        super.NetWorkSuccess(json);
        WorkStudyBeanResult mWorkStudyBeanResult = (WorkStudyBeanResult) json;
        // Code "200" ends in the login prompt, "1" in a logged error, and any other code, null
        // included, is read as a page of posts.
        if (!("200".equals(mWorkStudyBeanResult.getCode()))) {
            if (!("1".equals(mWorkStudyBeanResult.getCode()))) {
                List<WorkStudyBean> beans1 = mWorkStudyBeanResult.getResult();
                pageSize = mWorkStudyBeanResult.getPagesize();
                int addAll = beans1.size();
                for (int i = 0; i < addAll; i++) {
                    // No alternating tag is set here; each post is simply placed before the
                    // adapter's last row, keeping server order.
                    mAdapter.insert(beans1.get(i), mAdapter.getItemCount() - 1);
                }
                // Only the last row left means nothing was loaded: the result text shows and
                // footer state 3 is set.
                if (mAdapter.getItemCount() == 1) {
                    rv_result_tv.setVisibility(View.VISIBLE);
                    mAdapter.setendFooter(3);
                } else {
                    rv_result_tv.setVisibility(View.GONE);
                    // For example, pageSize 2 with pageNum 2 gives state 2, and pageNum 1 gives 0.
                    if (pageSize <= pageNum) {
                        mAdapter.setendFooter(2);
                    } else mAdapter.setendFooter(0);
                }
            } else {
                Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            }
        } else {
            rv_result_tv.setVisibility(View.VISIBLE);
            MyUtils.tipLogin(mContext);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // getData and each bind read this field, so it holds whatever extra the starting intent
        // carried, with no default.
        type = getIntent().getStringExtra("type");
        if ("1".equals(type)) {
            setTextView("勤工助学岗位");
        } else if ("0".equals(type)) {
            setTextView("我的勤工助学");
        }
    }

    @Override
    protected void getData() {
        // When isGetData refuses, pageNum is not raised, so no page number is used up.
        if (!isGetData()) return;
        pageNum++;
        params.put("m", "zhxyXyfwQgzx/interfaceGetAllQgzx?");
        params.put("token", Preferences.getZhxyToken(mContext));
        params.put("page", pageNum + "");
        // type is sent exactly as read from the intent.
        params.put("type", type);
        String keyword = search_edit.getText().toString();
        params.put("keyword", keyword);
        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.student.bean.WorkStudyBeanResult");
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new BaseRecyclerAdapter(beans, mContext) {

            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                if (holder instanceof ItemViewHolder) {
                    WorkStudyBean itemBean = (WorkStudyBean) getItem(position);
                    ItemViewHolder holder1 = (ItemViewHolder) holder;
                    holder1.tv_qgjxxn.setText(MyUtils.getTYString(itemBean.getXn()));
                    holder1.tv_yrbm.setText(MyUtils.getTYString(itemBean.getYrbm()));
                    holder1.tv_gwmc.setText(MyUtils.getTYString(itemBean.getGwmc()));
                    holder1.tv_gwxz.setText(MyUtils.getTYString(itemBean.getGwxz()));
                    // Both modes set both blocks' visibility on each bind, so a reused holder
                    // never keeps the other mode's layout; mode "1" shows the counts block and
                    // fills tv_xqrs, tv_zgrs and tv_lgrs from the xqrs, zgrs and tgrs values.
                    if ("1".equals(type)) {
                        holder1.tv_xqrs.setText(MyUtils.getTYString(itemBean.getXqrs()));
                        holder1.tv_xqrs.setText(MyUtils.getTYString(itemBean.getXqrs()));
                        holder1.rela_xqrs.setVisibility(View.VISIBLE);
                        holder1.tv_zgrs.setText(MyUtils.getTYString(itemBean.getZgrs()));
                        holder1.rela_zgzt.setVisibility(View.GONE);
                        holder1.tv_lgrs.setText(MyUtils.getTYString(itemBean.getTgrs()));
                    } else if ("0".equals(type)) {
                        holder1.tv_xqrs.setText(MyUtils.getTYString(itemBean.getZgzt()));
                        holder1.tv_zgzt.setText(MyUtils.getTYString(itemBean.getZgzt()));
                        holder1.rela_zgzt.setVisibility(View.VISIBLE);
                        holder1.rela_xqrs.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // A null parent drops the XML root params, which is why width and height are set
                // on the next line.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_of_work_study, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }

            class ItemViewHolder extends MyViewHolder {
                private TextView tv_qgjxxn;
                private TextView tv_yrbm;
                private TextView tv_gwmc;
                private TextView tv_gwxz;
                private final TextView tv_xqrs;
                private final TextView tv_zgrs;
                private final TextView tv_lgrs;
                private final TextView tv_zgzt;
                private final RelativeLayout rela_xqrs;
                private final RelativeLayout rela_zgzt;

                public ItemViewHolder(View view) {
                    super(view, mListener, mLongClickListener);
                    tv_qgjxxn = (TextView) view.findViewById(R.id.tv_qgjxxn);
                    tv_yrbm = (TextView) view.findViewById(R.id.tv_yrbm);
                    tv_gwmc = (TextView) view.findViewById(R.id.tv_gwmc);
                    tv_gwxz = (TextView) view.findViewById(R.id.tv_gwxz);
                    tv_xqrs = (TextView) view.findViewById(R.id.tv_xqrs);
                    tv_zgrs = (TextView) view.findViewById(R.id.tv_zgrs);
                    tv_lgrs = (TextView) view.findViewById(R.id.tv_lgrs);
                    tv_zgzt = (TextView) view.findViewById(R.id.tv_zgzt);
                    rela_xqrs = (RelativeLayout) view.findViewById(R.id.rela_xqrs);
                    rela_zgzt = (RelativeLayout) view.findViewById(R.id.rela_zgzt);
                }
            }
        };
    }

    @Override
    protected void pageRestart() {
        super.pageRestart();
    }


}
