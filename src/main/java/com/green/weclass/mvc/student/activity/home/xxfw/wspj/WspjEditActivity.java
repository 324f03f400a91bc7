/*
 * Shows one course's teaching evaluation: it fetches the scoring items from the server, groups
 * them by category into a nested list, lets the user set a score per item, and posts the scores
 * with a free-text opinion. baseSetContentView reads the two intent beans and calls getPjnrData.
 * pjnrHandler receives the reply, stores the flat item list and calls setPjnr, which builds the
 * category groups for the outer adapter; each group row hosts an inner adapter over its items. The
 * save button runs submitData, which needs nonull to fill checkVal first, and submitDataHandler
 * handles the reply. A getSfpj value of "1" selects the already-evaluated mode throughout; any
 * other value selects fill-in mode.
 */
package com.green.weclass.mvc.student.activity.home.xxfw.wspj;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.PostBean;
import com.green.weclass.mvc.student.bean.WeekChangBean;
import com.green.weclass.mvc.student.bean.WspjBean;
import com.green.weclass.mvc.student.bean.WspjPjnrBean;
import com.green.weclass.mvc.student.bean.WspjXmBean;
import com.green.weclass.mvc.student.bean.WspjXmBeanResult;
import com.green.weclass.other.cusView.ExpandCbTv;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WspjEditActivity extends BaseActivity{

    @BindView(R.id.kcmc_etv) ExpandTvTv kcmc_etv;       // 课程名称
    @BindView(R.id.pjdf_etv) ExpandTvTv pjdf_etv;       // 得分和总分
    @BindView(R.id.rkjs_etv) ExpandTvTv rkjs_etv;
    @BindView(R.id.pjsjd_tv)TextView pjsjd_tv;          // 评教时间段
    @BindView(R.id.pjnr_rv) RecyclerView pjnr_rv;
    /**
     * Outer adapter over mBeans, created once setPjnr has finished building the groups.
     */
    private BaseRecyclerAdapter mAdapter;
    @BindView(R.id.yjjy_edt)EditText yjjy_edt;

    /**
     * Evaluation entry passed as "BEAN"; its getSfpj value "1" means the course is already
     * evaluated.
     */
    WspjBean mWspjBean;
    /**
     * Evaluation round passed as "BEAN2"; its id is sent as pjlcid and its period is shown in
     * pjsjd_tv.
     */
    private WeekChangBean mWeekChangBean;
    /**
     * Record id returned by the fetch; submitData sends it as "id" only in the change request of
     * the evaluated mode.
     */
    private String xxId = "";
    /**
     * Category groups built by setPjnr. Each group's child list holds the same WspjXmBean objects
     * as mWspjXmBeans, so a score edited in a row is read back by getCheckVal without copying.
     */
    private List<WspjPjnrBean> mBeans = new ArrayList<>();
    /**
     * Flat item list in server order, null until a successful fetch; submitted scores follow this
     * order, not the grouped order.
     */
    private List<WspjXmBean> mWspjXmBeans;

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        setTextView(getString(R.string.wspj_wspj));
        mWspjBean = (WspjBean) getIntent().getSerializableExtra("BEAN");

        /** 1 已评价查看，没有提交按钮**/
        if (!"1".equals(mWspjBean.getSfpj())){
            // Only entries whose status is not "1" get a save button, so submitData can start only
            // in fill-in mode.
            titlebarTextRight.setVisibility(View.VISIBLE);
            titlebarTextRight.setText(getString(R.string.save));
            titlebarTextRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitData();
                }
            });
        }

        mWeekChangBean = (WeekChangBean) getIntent().getSerializableExtra("BEAN2");
        kcmc_etv.setRightText(mWspjBean.getKcmc());
        rkjs_etv.setRightText(mWspjBean.getXm());
        pjsjd_tv.setText(mWeekChangBean.getPjsjd());
        // The fetch starts after the header views are filled; the list appears later, in
        // pjnrHandler.
        getPjnrData();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_wspj_edit;
    }

    /**
     * 获取评教内容结果
     */
    Handler pjnrHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The handler uses the no-argument constructor, so it runs on the looper of the thread
            // that built the activity. Loading is hidden before any check, so every reply clears
            // it.
            hideLoading();
            // Only a reply with what == 1 and a non-null object is processed; any other reply
            // leaves the list empty.
            if(msg.what == 1){
                if(msg.obj != null){
                    WspjXmBeanResult mWspjFwpjResult = (WspjXmBeanResult) msg.obj;
                    // Kept for the change request in submitData.
                    xxId = mWspjFwpjResult.getXx_id();
                    yjjy_edt.setText(mWspjFwpjResult.getYjjy());
                    /** 1 已评价 显示得分**/
                    if ("1".equals(mWspjBean.getSfpj())){
                        pjdf_etv.setVisibility(View.VISIBLE);
                        pjdf_etv.setRightText(mWspjFwpjResult.getPjzfz());
                    }
                    // The opinion text and id above are applied even when isSuccess is false; only
                    // the item list depends on it.
                    if (mWspjFwpjResult.isSuccess()) {
                        mWspjXmBeans = mWspjFwpjResult.getRows();
                        setPjnr();
                    }
                }
            }
        }
    };

    private void getPjnrData(){
        displayLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("m", "jwWspjSq/interfaceGetPjjg?");
        map.put("interfaceType", "glxg");
        map.put("token", Preferences.getSharedPreferences(mContext,"xg_token",""));
        /** 1 已评价 **/
        if ("1".equals(mWspjBean.getSfpj())){
            // In the evaluated mode, the round id and course id select the stored result; in
            // fill-in mode neither is sent.
            map.put("pjlcid", mWeekChangBean.getId());
            map.put("kcid",mWspjBean.getKcid());
        }
        // The reply is parsed into the named result class and delivered to pjnrHandler.
        UIHelper.getBeanList(map,pjnrHandler,"com.green.weclass.mvc.student.bean.WspjXmBeanResult");
    }

    /** 根据评教内容设置条目**/
    private void setPjnr(){
        // Each item either joins the group with the same typename or starts a new group, and
        // groups keep first-seen order. Example: items of types A, B, A give group A with two
        // items and group B with one.
        if (mWspjXmBeans.size() > 0){
            for (int i = 0; i < mWspjXmBeans.size(); i++){
                WspjXmBean mWspjXmBean = mWspjXmBeans.get(i);
                if (mBeans.size() > 0){
                    boolean isSj = false;
                    for (int j = 0; j < mBeans.size(); j++){
                        WspjPjnrBean mWspjPjnrBean = mBeans.get(j);
                        // Linear search over the existing groups; the break stops at the first
                        // match.
                        if (mWspjXmBean.getTypename().equals(mWspjPjnrBean.getTypename())){
                            isSj = true;
                            mWspjPjnrBean.getChildlist().add(mWspjXmBean);
                            mWspjPjnrBean.setAllCount(mWspjXmBean.getPjfs()); // 设置该大项的总分
                            /** 1 已评价 **/
                            if (!"1".equals(mWspjBean.getSfpj())){
                                // In fill-in mode each item starts at full marks (jgfs = pjfs), so
                                // an untouched form submits the maximum for every item.
                                mWspjXmBean.setJgfs(mWspjXmBean.getPjfs());     // 预先算出结果
                            }
                            mWspjPjnrBean.setDeCount(mWspjXmBean.getJgfs());// 预先把得分加上
                            break;
                        }
                    }
                    // No group matched, so this item opens a new one, exactly as the empty-list
                    // branch below does.
                    if (!isSj){ // 不是已添加的项
                        WspjPjnrBean mWspjPjnrBean = new WspjPjnrBean();
                        mWspjPjnrBean.setTypename(mWspjXmBean.getTypename());
                        List<WspjXmBean> mWspjXmBeans = new ArrayList<>();
                        mWspjXmBeans.add(mWspjXmBean);
                        mWspjPjnrBean.setChildlist(mWspjXmBeans);
                        mWspjPjnrBean.setAllCount(mWspjXmBean.getPjfs()); // 设置该大项的总分
                        /** 1 已评价 **/
                        if (!"1".equals(mWspjBean.getSfpj())){
                            mWspjXmBean.setJgfs(mWspjXmBean.getPjfs());     // 预先算出结果
                        }
                        mWspjPjnrBean.setDeCount(mWspjXmBean.getJgfs());

                        mBeans.add(mWspjPjnrBean);
                    }
                } else {
                    // The very first item always opens the first group.
                    WspjPjnrBean mWspjPjnrBean = new WspjPjnrBean();
                    mWspjPjnrBean.setTypename(mWspjXmBean.getTypename());
                    List<WspjXmBean> mWspjXmBeans = new ArrayList<>();
                    mWspjXmBeans.add(mWspjXmBean);
                    mWspjPjnrBean.setChildlist(mWspjXmBeans);
                    mWspjPjnrBean.setAllCount(mWspjXmBean.getPjfs()); // 设置该大项的总分
                    /** 1 已评价 **/
                    if (!"1".equals(mWspjBean.getSfpj())){
                        mWspjXmBean.setJgfs(mWspjXmBean.getPjfs());     // 预先算出结果
                    }
                    mWspjPjnrBean.setDeCount(mWspjXmBean.getJgfs());
                    mBeans.add(mWspjPjnrBean);
                }
            }
            MyUtils.setRecyclerView(mContext,pjnr_rv,1);
            // The adapter is attached only after all groups are complete.
            mAdapter = getAdapter();
            mAdapter.setShowFoot(false);
            pjnr_rv.setAdapter(mAdapter);
        } else {
            // An empty item list hides the whole category list.
            pjnr_rv.setVisibility(View.GONE);
        }
    }

    private BaseRecyclerAdapter getAdapter(){
        // One row per category, each with a title and a nested list of its items.
        return new BaseRecyclerAdapter(mBeans,mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                if(holder instanceof ItemViewHolder){
                    final WspjPjnrBean item = (WspjPjnrBean) getItem(position);
                    ((ItemViewHolder) holder).xzmc_tv.setText(MyUtils.getTYString(item.getTypename()));
                    // 得到总分和得分

                    try {
                        // The two counts are read as comma-separated integers and summed. Example:
                        // "5,10" and "4,10" give 总分15 and 得分14. A parse failure, or deCount having
                        // fewer parts than allCount, throws, and the title keeps just the typename
                        // set above.
                        String[] allCount = item.getAllCount().split(",");
                        String[] deCount = item.getDeCount().split(",");
                        Integer allCountSum = 0;
                        Integer deCountSum = 0;
                        for (int i = 0; i < allCount.length; i++){
                            allCountSum = allCountSum + Integer.valueOf(Integer.parseInt(allCount[i]));
                            deCountSum = deCountSum + Integer.valueOf(Integer.parseInt(deCount[i]));
                        }
                        // 已评价 显示得分
                        if("1".equals(mWspjBean.getSfpj())){
                            ((ItemViewHolder) holder).xzmc_tv.setText(item.getTypename() + "（总分" + allCountSum +"  " + "得分" + (deCountSum) + "）");
                        } else {
                            ((ItemViewHolder) holder).xzmc_tv.setText(item.getTypename() + "（总分" + allCountSum +"）");
                        }
                    } catch (Exception e){
                        // 分数格式不正确时只显示名称
                    }

                    ((ItemViewHolder) holder).xzmc_view.setVisibility(View.VISIBLE);

                    // A group with no items stops here and leaves the nested list's visibility
                    // untouched.
                    if(item.getChildlist() == null || item.getChildlist().size() == 0){
                        return ;
                    }
                    if(item.getChildlist() != null && item.getChildlist().size() > 0){
                        ((ItemViewHolder) holder).xzmc_rv.setVisibility(View.VISIBLE);
                        MyUtils.setRecyclerView(mContext,((ItemViewHolder) holder).xzmc_rv,1);
                        // Each bind builds a fresh inner adapter over the group's own child list.
                        BaseRecyclerAdapter mAdapter = getSJAdapter(item.getChildlist());
                        mAdapter.setShowFoot(false);
                        ((ItemViewHolder) holder).xzmc_rv.setAdapter(mAdapter);
                    } else {
                        ((ItemViewHolder) holder).xzmc_rv.setVisibility(View.GONE);
                    }
                }
            }
            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // Because the view is inflated without a parent, the layout's root params are
                // dropped, so the next line sets full-width params explicitly.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxylhkhej_item,null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }
            // Caches the title, the divider view and the nested list by id.
            class ItemViewHolder extends MyViewHolder {
                private TextView xzmc_tv;
                private View xzmc_view;
                private RecyclerView xzmc_rv;
                public ItemViewHolder(View itemView) {
                    super(itemView,mListener,mLongClickListener);
                    xzmc_tv = (TextView) itemView.findViewById(R.id.xzmc_tv);
                    xzmc_view = itemView.findViewById(R.id.xzmc_view);
                    xzmc_rv = (RecyclerView) itemView.findViewById(R.id.xzmc_rv);
                }
            }

        };
    }

    // 设置评价项目
    final BaseRecyclerAdapter getSJAdapter(List<WspjXmBean> list){
        // One editable row per evaluation item in the given list.
        return new BaseRecyclerAdapter(list,mContext) {

            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, final int position) {
                if(holder instanceof ItemViewHolder){
                    // Rows are numbered from 1 within their group. The green/red color compares
                    // pjfs and jgfs as strings and is set only at bind time, so a changed score
                    // keeps its old color until the row binds again.
                    final WspjXmBean item = (WspjXmBean) getItem(position);
                    ((ItemViewHolder) holder).xz_ecb.setLeftText(position + 1 + ". " + MyUtils.getTYString(item.getPjnr()));

                    // 满分显示绿色，否则显示红色
                    if (item.getPjfs().equals(item.getJgfs())){
                        ((ItemViewHolder) holder).xz_ecb.getExpand_right_et().setTextColor(MyUtils.getColor(mContext,R.color.font_green_1));
                    } else {
                        ((ItemViewHolder) holder).xz_ecb.getExpand_right_et().setTextColor(MyUtils.getColor(mContext,R.color.font_red_1));
                    }

                    ((ItemViewHolder) holder).xz_ecb.getExpand_right_et().setText(item.getJgfs());

                    try {
                        // A numeric pjfs caps the value that can be entered; a non-numeric pjfs
                        // leaves no cap.
                        Integer maxValue = Integer.parseInt(item.getPjfs());
                        ((ItemViewHolder) holder).xz_ecb.setMAX(maxValue);
                    } catch (Exception e){
                        // 总分不是数字时不设上限
                    }

                    ((ItemViewHolder) holder).xz_ecb.setEdittext(true);
                    ((ItemViewHolder) holder).xz_ecb.setRightOOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View mView) {
                            // The clicked view's tag must hold the chosen score as an Integer. It
                            // is stored as a string in the shared WspjXmBean, which is how the
                            // edit reaches getCheckVal.
                            item.setJgfs((int)(Integer) mView.getTag() + "");
                        }
                    });
                }
            }
            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflated without a parent, so full-width params are set on the next line.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxywspjsj_item,null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }

            class ItemViewHolder extends MyViewHolder {
                private ExpandCbTv xz_ecb;
                public ItemViewHolder(View itemView) {
                    super(itemView,mListener,mLongClickListener);
                    xz_ecb = (ExpandCbTv) itemView.findViewById(R.id.xz_ecb);

                }
            }

        };
    }

    /**
     * 提交评价
     */
    private void submitData() {
        // nonull must run first, because it fills checkVal, which is read further down.
        if(nonull()){
            displayLoading();
            HashMap<String, Object> map = new HashMap<String, Object>();
            // The evaluated mode calls the change endpoint with xxId; fill-in mode calls the save
            // endpoint.
            if ("1".equals(mWspjBean.getSfpj())) {
                map.put("m", "jwWspjSq/interfaceChangePjxx?");
                map.put("id", xxId);
            } else {
                map.put("m", "jwWspjSq/interfaceSavePjxx?");
            }
            map.put("post", "post");
            map.put("interfaceType", "glxg");
            map.put("token", Preferences.getSharedPreferences(mContext,"xg_token",""));
            map.put("pjlcid", mWeekChangBean.getId());
            map.put("kcid",mWspjBean.getKcid());                         //  课程id
            map.put("jgh", mWspjBean.getJgh());                          //  教工号
            map.put("yjjy", yjjy_edt.getText());                         //  意见建议
            // checkVal always ends in a comma here, so the last character is dropped: "5,4,"
            // becomes "5,4".
            map.put("checkVal", checkVal.substring(0,checkVal.length() - 1));                        //  评价内容结果

            // The reply is parsed into PostBean and delivered to submitDataHandler.
            UIHelper.getBeanListPost(map, submitDataHandler, "com.green.weclass.mvc.student.bean.PostBean");
        }
    }

    /**
     * On success it shows getMessage, sets RESULT_OK and removes the activity through mAppManager.
     * A failed PostBean shows getMsg, and a null object or a what other than 1 shows a fixed error
     * string.
     */
    Handler submitDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoading();
            // The save button is left clickable so that a failed submit can be retried.
            titlebarTextRight.setClickable(true);
            if (msg.what == 1) {
                if (msg.obj != null) {
                    PostBean mPostBean = (PostBean) msg.obj;
                    if (mPostBean.isSuccess()){
                        Toast.makeText(mPostBean.getMessage()).show();
                        setResult(RESULT_OK);
                        mAppManager.removeActivity();
                    } else {
                        Toast.makeText(mPostBean.getMsg()).show();
                    }
                } else {
                    Toast.makeText(getString(R.string.server_error)).show();
                }

            } else {
                Toast.makeText(getString(R.string.submitdata_error)).show();
            }
        }
    };
    /**
     * Set by nonull and read by submitData; null until the first save attempt.
     */
    private String checkVal;

    /** 评价项目results**/
    private String getCheckVal(){
        if (mWspjXmBeans == null || mWspjXmBeans.isEmpty()){
            // "-1" is the sentinel for no items; nonull turns it into a prompt.
            return "-1";
        }
        StringBuilder CheckVal = new StringBuilder();
        for(int i=0; i < mWspjXmBeans.size();i++){
            WspjXmBean bean = mWspjXmBeans.get(i);
            // Writes one score plus a comma per item, in mWspjXmBeans order; for example, scores 5
            // and 4 give "5,4,".
            CheckVal.append(bean.getJgfs()+",");
        }
        return CheckVal.toString();
    }

    /**
     * Returns false and prompts only when there are no items; the individual scores are not
     * checked.
     */
    private boolean nonull(){
        checkVal = getCheckVal();
        if("-1".equals(checkVal)){
            Toast.makeText(getString(R.string.select_wspj_pjx)).show();
            return false;
        }
        return true;
    }
}
