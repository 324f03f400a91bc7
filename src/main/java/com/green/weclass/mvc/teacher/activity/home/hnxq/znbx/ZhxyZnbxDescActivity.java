/*
 * Shows one work order fetched by the "ID" extra and lets the user act on it. getData sends the
 * request through UIHelper.getBeanList, and getDataHandler receives the result on the main thread.
 * It stores the record in mBean and fills the sections in order: setBxxx, then setGdzt, then
 * setWgxx, which calls setPjxx. Action buttons built from the comma-separated codes in the
 * "STRING" extra either open a note popup (setBzxx → setLczt → saveDataHandler) or start another
 * screen for a result. Both paths end in getData reloading the record. isCZ records that an action
 * was taken, so the buttons are hidden on reload and the caller gets RESULT_OK on exit.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.znbx;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.activity.me.PreviewPicActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.activity.home.hnxq.znwx.ZhxyWxrySelectActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.znwx.ZhxyZdrySelectActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.znwx.ZhxyZnwxEditActivity;
import com.green.weclass.mvc.teacher.bean.ZhxyGdztBean;
import com.green.weclass.mvc.teacher.bean.ZhxyHcBean;
import com.green.weclass.mvc.teacher.bean.ZhxyPJBean;
import com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult;
import com.green.weclass.mvc.teacher.bean.ZhxyWxryBean;
import com.green.weclass.mvc.teacher.bean.ZhxyZnbxBean;
import com.green.weclass.mvc.teacher.bean.ZhxyZnbxBeanResult2;
import com.green.weclass.mvc.teacher.bean.ZhxyZnwxCgBean;
import com.green.weclass.other.cusView.ExpandTvEt;
import com.green.weclass.other.cusView.ExpandTvRb;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.PictrueUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.BzPWUtil;
import com.green.weclass.other.widget.Toast;
import com.rey.material.widget.Button;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZhxyZnbxDescActivity extends BaseActivity{
    @BindView(R.id.bxxm_tv)
    TextView bxxmTv;
    @BindView(R.id.bxsj_ett)
    ExpandTvTv bxsjEtt;
    @BindView(R.id.bxxmfl_ett)
    ExpandTvTv bxxmflEtt;
    @BindView(R.id.gzms_ett)
    ExpandTvTv gzmsEtt;
    @BindView(R.id.bxdz_ett)
    ExpandTvTv bxdzEtt;
    @BindView(R.id.bxrxm_ett)
    ExpandTvTv bxrxmEtt;
    @BindView(R.id.bxrdh_ett)
    ExpandTvTv bxrdhEtt;
    @BindView(R.id.zt_ett)
    ExpandTvTv ztEtt;
    @BindView(R.id.yysj_ett)
    ExpandTvTv yysjEtt;
    @BindView(R.id.bxtp_rv)
    RecyclerView bxtpRv;
    private PictrueUtils mBxtpUtils;

    /**
     * Screen mode from the "TYPE" extra. "2" picks the title in baseSetContentView and allows the
     * evaluate button in setPjxx; "0" is the only mode in which setGdzt shows action buttons.
     */
    private String type;

    @BindView(R.id.gdztlc_rv)
    RecyclerView gdztlcRv;

    @BindView(R.id.left_btn)
    Button leftBtn;
    @BindView(R.id.center_btn)
    Button centerBtn;
    @BindView(R.id.right_btn)
    Button rightBtn;

    @BindView(R.id.wg_ll)
    LinearLayout wgLl;
    @BindView(R.id.wxqk_tv)
    TextView wxqkTv;
    @BindView(R.id.wxsj_ett)
    ExpandTvTv wxsjEtt;
    @BindView(R.id.hc_tv)
    TextView hcTv;
    @BindView(R.id.hc_rv)
    RecyclerView hcRv;
    @BindView(R.id.wgzp_rv)
    RecyclerView wgzpRv;

    private PictrueUtils mWgzpUtils;
    @BindView(R.id.pj_btn)
    Button pjBtn;
    @BindView(R.id.pj_rv)
    RecyclerView pjRv;
    @BindView(R.id.pj_ll)
    LinearLayout pjLl;

    /**
     * Comma-separated action codes from the "STRING" extra, for example "SL,TH"; setGdzt splits it
     * to fill at most three buttons.
     */
    private String czlc;

    /**
     * Set true by every action click in onClick and never reset. After a reload it makes setGdzt
     * hide all three action buttons, and it makes the title-bar back action report RESULT_OK.
     */
    private boolean isCZ;


    /**
     * Status history rows for gdztlcRv, replaced with the record's list on each load.
     */
    private List<ZhxyGdztBean> buslist=new ArrayList<>();
    private List<ZhxyPJBean> pjList=new ArrayList<>();

    /** 派工人员 */
    private List<ZhxyWxryBean> pglist=new ArrayList<>();
    /** 领用耗材 */
    private List<ZhxyHcBean> hclist=new ArrayList<>();
    /** 采购物品 */
    private List<ZhxyZnwxCgBean> cglist=new ArrayList<>();

    @BindView(R.id.pj_et)
    EditText pjEt;

    /**
     * Note text sent as "bz" by setLczt. It keeps its last value between popups, because it is
     * overwritten only when a popup click carries a String tag.
     */
    private String bzString;

    /**
     * Last record loaded by getData; every fill method and every action reads its fields, so it
     * must be set before any of them runs.
     */
    private ZhxyZnbxBean mBean;

    /**
     * Created with the no-argument Handler constructor during activity construction, so results
     * are handled on the main thread and may touch views. what == 1 means the request completed;
     * any other value shows the submit-error toast.
     */
    Handler getDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        ZhxyZnbxBeanResult2 result = (ZhxyZnbxBeanResult2) msg.obj;
                        if (result.isSuccess()) {
                            mBean=result.getRows();
                            // pglist is set before the fill calls because getWxry reads it while
                            // binding the "PG" rows of the status list.
                            pglist=mBean.getPglist();

                            // An exception from any of the three calls stops the ones after it and
                            // is discarded; hideLoading below still runs.
                            try {
                                setBxxx();
                                setGdzt();
                                setWgxx();
                            }catch (Exception e){

                            }

                        } else {
                            Toast.makeText(result.getMsg()).show();
                        }
                    } else {
                        Toast.makeText(getString(R.string.server_error)).show();
                    }
                    break;
                default:
                    Toast.makeText(getString(R.string.submitdata_error)).show();
                    break;
            }
            // Runs on every branch, so each getData call ends with the loading view hidden.
            hideLoading();
        }
    };

    /**
     * Handles the reply to setLczt. On success it calls getData, which shows loading again and
     * leaves hiding it to getDataHandler, so loading is hidden here only on the failure paths.
     */
    Handler saveDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        ZhxySaveDataBeanResult result = (ZhxySaveDataBeanResult) msg.obj;
                        if (result.isSuccess()) {
                            getData();
                        } else {
                            hideLoading();
                            Toast.makeText(result.getMsg()).show();
                        }
                    } else {
                        hideLoading();
                        Toast.makeText(getString(R.string.server_error)).show();
                    }
                    break;
                default:
                    hideLoading();
                    Toast.makeText(getString(R.string.submitdata_error)).show();
                    break;
            }
        }
    };



    @Override
    public int getLayoutId() {
        return R.layout.zhxy_znbx_desc_layout;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {

        // Both extras may be absent, in which case these fields stay null and the "equals" checks
        // below simply fail.
        type=getIntent().getStringExtra("TYPE");
        czlc=getIntent().getStringExtra("STRING");

        if("2".equals(type)){
            setTextView(getString(R.string.bxdxq));
        }else{
            setTextView(getString(R.string.gdxq));
        }

        // The evaluation text field is display-only; setPjxx fills it from the record.
        pjEt.setEnabled(false);

        getData();
    }

    /**
     * Fetches the record for the "ID" extra. It is called at start, after a successful save and
     * after a returning screen reports RESULT_OK, so each of those refreshes every section.
     */
    private void getData() {
        displayLoading();

        HashMap<String, String> params = new HashMap<>();
        params.put("m", "workOrderProcessing/interfaceGdEntity?");
        params.put("interfaceType", "hq");
        params.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token", ""));
        params.put("id", getIntent().getStringExtra("ID"));

        UIHelper.getBeanList(params, getDataHandler, "com.green.weclass.mvc.teacher.bean.ZhxyZnbxBeanResult2");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending results so a reply that arrives after the screen is destroyed does not
        // touch its views.
        getDataHandler.removeCallbacksAndMessages(null);
        saveDataHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Fills the request section from mBean. Missing text values go through MyUtils.getTYString,
     * except the bxsj time, which is set as received.
     */
    private void setBxxx(){
        bxxmTv.setText(MyUtils.getTYString(mBean.getBxxmmc()));
        bxsjEtt.setRightText(mBean.getBxsj());

        // The bxxmfl row is shown only when MyUtils.getPackageType returns 22, 23 or 24, and
        // hidden for every other value.
        if(22==MyUtils.getPackageType(mContext)||23==MyUtils.getPackageType(mContext)||24==MyUtils.getPackageType(mContext)){
            bxxmflEtt.setVisibility(View.VISIBLE);
            bxxmflEtt.setRightText(MyUtils.getTYString(mBean.getBxxmflmc()));
        }else{
            bxxmflEtt.setVisibility(View.GONE);
        }

        gzmsEtt.setRightText(MyUtils.getTYString(mBean.getBxxx()));
        bxdzEtt.setRightText(MyUtils.getTYString(mBean.getXxdz()));
        bxrxmEtt.setRightText(MyUtils.getTYString(mBean.getBxr()));
        bxrdhEtt.setRightText(MyUtils.getTYString(mBean.getLxfs()));
        ztEtt.setRightText(MyUtils.getTYString(mBean.getLcztmc()));
        yysjEtt.setRightText(MyUtils.getTYString(mBean.getYysj()));

        // The picture list is hidden when it is null or empty. Otherwise a new PictrueUtils is
        // built on each load, sized to the screen width minus the 24dp margin dimension, with
        // clicks routed to pictrueOnListener.
        if(mBean.getBxtp()!=null&&mBean.getBxtp().size()>0){
            bxtpRv.setVisibility(View.VISIBLE);

            mBxtpUtils = new PictrueUtils(mContext, bxtpRv, pictrueOnListener);
            // 初始化图片
            mBxtpUtils.initView(false, MyUtils.getWidthPixels(ZhxyZnbxDescActivity.this) -
                    mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_24dp), 4, mBean.getBxtp());
        }else{
            bxtpRv.setVisibility(View.GONE);
        }


    }

    /**
     * Binds the status history and, for mode "0", configures the action buttons. A null buslist
     * leaves gdztlcRv without a new adapter.
     */
    private void setGdzt(){
        buslist=mBean.getBuslist();

        if (buslist != null) {
            MyUtils.setRecyclerView(mContext, gdztlcRv, 1);
            BaseRecyclerAdapter adapter = getGDZTAdapter();
            adapter.setShowFoot(false);
            gdztlcRv.setAdapter(adapter);
        }

        // Example: with czlc "SL,WG" and isCZ false, the left button gets tag "SL", the center
        // button gets tag "WG", and the right button is not touched. The tag is what onClick later
        // dispatches on.
        if("0".equals(type)){
            if(isCZ){
                leftBtn.setVisibility(View.GONE);
                centerBtn.setVisibility(View.GONE);
                rightBtn.setVisibility(View.GONE);

            }else{
                // Splitting a non-empty string always yields at least one element, so the left
                // button is set up whenever czlc is present.
                String[] items=czlc.split(",");
                if(items.length>0){
                    leftBtn.setVisibility(View.VISIBLE);
                    leftBtn.setTag(items[0]);
                    setBtnText(leftBtn, items[0]);
                    leftBtn.setOnClickListener(this);
                }

                if(items.length>1){
                    centerBtn.setVisibility(View.VISIBLE);
                    centerBtn.setTag(items[1]);
                    setBtnText(centerBtn, items[1]);
                    centerBtn.setOnClickListener(this);
                }

                if(items.length>2){
                    rightBtn.setVisibility(View.VISIBLE);
                    rightBtn.setTag(items[2]);
                    setBtnText(rightBtn, items[2]);
                    rightBtn.setOnClickListener(this);
                }
            }
        }
    }

    /**
     * Maps an action code to its fixed button label. A code outside SL, PG, WG, TH and ZD hides
     * the button instead, so that code can never be clicked.
     */
    private void setBtnText(Button btn, String str) {
        if("SL".equals(str)){
            btn.setText("受理");
        }else if("PG".equals(str)){
            btn.setText("派工");
        }else if("WG".equals(str)){
            btn.setText("完工");
        }else if("TH".equals(str)){
            btn.setText("退回");
        }else if("ZD".equals(str)){
            btn.setText("转单");
        }else{
            btn.setVisibility(View.GONE);
        }
    }

    /**
     * The finish section, with its consumables, purchases, pictures and evaluation, appears only
     * when lczt is "5" or "9"; for other states wgLl and the evaluation views are left as the
     * layout has them.
     */
    private void setWgxx(){
        // 完工
        if("5".equals(mBean.getLczt())||"9".equals(mBean.getLczt())){
            wgLl.setVisibility(View.VISIBLE);
            wxqkTv.setText(MyUtils.getTYString(mBean.getBxxmmc()));
            wxsjEtt.setRightText(mBean.getWgsj());
            // 领用耗材
            hclist=mBean.getHclist();
            // A non-null hclist shows the consumables list under hcTv with its text unchanged.
            if(hclist!=null){
                hcTv.setVisibility(View.VISIBLE);
                hcRv.setVisibility(View.VISIBLE);
                MyUtils.setRecyclerView(mContext, hcRv, 1);
                BaseRecyclerAdapter adapter = getHCAdapter();
                adapter.setShowFoot(false);
                hcRv.setAdapter(adapter);
            }

            // 采购物品
            cglist=mBean.getCglist();
            // Purchases reuse hcTv and hcRv. When both lists are present, this adapter replaces
            // the consumables one and hcTv switches to the cgqk2 text, so only purchases are
            // shown.
            if(cglist!=null){
                hcTv.setVisibility(View.VISIBLE);
                hcTv.setText(mContext.getString(R.string.cgqk2));
                hcRv.setVisibility(View.VISIBLE);
                MyUtils.setRecyclerView(mContext, hcRv, 1);
                BaseRecyclerAdapter adapter = getCGAdapter();
                adapter.setShowFoot(false);
                hcRv.setAdapter(adapter);
            }

            if(mBean.getWgtp()!=null&&mBean.getWgtp().size()>0){
                wgzpRv.setVisibility(View.VISIBLE);

                mWgzpUtils = new PictrueUtils(mContext, wgzpRv, pictrueOnListener);
                // 初始化图片
                mWgzpUtils.initView(false, MyUtils.getWidthPixels(ZhxyZnbxDescActivity.this) -
                        mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_24dp), 4, mBean.getWgtp());
            }else{
                wgzpRv.setVisibility(View.GONE);
            }

            // Called only from here, so the evaluate button can appear only when lczt is "5" or
            // "9".
            setPjxx();

        }
    }


    /**
     * lczt "9" shows the stored evaluation text and per-item scores and hides the button.
     * Otherwise mode "2" offers the evaluate button, which onClick sends to ZhxyZnbxPJActivity,
     * and every other mode hides it.
     */
    private void setPjxx(){
        // 评价

        if("9".equals(mBean.getLczt())){
            pjBtn.setVisibility(View.GONE);
            pjLl.setVisibility(View.VISIBLE);
            pjEt.setText(mBean.getPjnr());

            pjList=mBean.getPjList();
            if(pjList!=null){
                MyUtils.setRecyclerView(mContext, pjRv, 1);
                BaseRecyclerAdapter adapter = getPJAdapter();
                adapter.setShowFoot(false);
                pjRv.setAdapter(adapter);
            }
        }else if("2".equals(type)){
            pjBtn.setVisibility(View.VISIBLE);
            pjBtn.setOnClickListener(this);
        }else{
            pjBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Timeline adapter over buslist. The first row uses the icon_gdjs image and hides its upper
     * connector. The row at getItemCount() - 2 is treated as the last one: it hides its lower
     * connector and, unless it is also the first, uses icon_gdks. Rows in between show both
     * connectors with icon_gdlc.
     */
    private BaseRecyclerAdapter getGDZTAdapter() {
        return new BaseRecyclerAdapter(buslist, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                if (holder instanceof ItemViewHolder) {
                    ZhxyGdztBean item = (ZhxyGdztBean)getItem(position);
                    if (position == 0) {
                        // 第一个，top_view不显示
                        ((ItemViewHolder) holder).top_tv.setVisibility(View.INVISIBLE);

                        // Example: if getItemCount() returns 2, position 0 is both first and last,
                        // so both of its connectors are hidden.
                        if (position == getItemCount() - 2) {
                            // 第一个也是最后一个，bottom_view不显示
                            ((ItemViewHolder) holder).bottom_tv.setVisibility(View.INVISIBLE);
                        } else {
                            ((ItemViewHolder) holder).bottom_tv.setVisibility(View.VISIBLE);
                        }

                        ((ItemViewHolder) holder).center_img.setImageResource(R.drawable.icon_gdjs);
                    } else{
                        if (position == getItemCount() - 2) {
                            // 最后一个，bottom_view不显示
                            ((ItemViewHolder) holder).top_tv.setVisibility(View.VISIBLE);
                            ((ItemViewHolder) holder).bottom_tv.setVisibility(View.INVISIBLE);

                            ((ItemViewHolder) holder).center_img.setImageResource(R.drawable.icon_gdks);
                        } else {
                            ((ItemViewHolder) holder).top_tv.setVisibility(View.VISIBLE);
                            ((ItemViewHolder) holder).bottom_tv.setVisibility(View.VISIBLE);
                            ((ItemViewHolder) holder).center_img.setImageResource(R.drawable.icon_gdlc);
                        }
                    }


                    // opdate is split on spaces into a date part and a time part. With fewer than
                    // two parts, both fields are set blank. An empty opdate leaves whatever text
                    // the recycled holder had.
                    if (!TextUtils.isEmpty(item.getOpdate())) {
                        String[] item1 = item.getOpdate().split(" ");
                        ((ItemViewHolder) holder).rq_tv.setText(item1.length > 1 ? item1[0] : "");
                        ((ItemViewHolder) holder).sj_tv.setText(item1.length > 1 ? item1[1] : "");
                    }

                    ((ItemViewHolder) holder).gdzt_tv.setText(MyUtils.getTYString(item.getTypename()));
                    if (TextUtils.isEmpty(item.getRemark())) {
                        ((ItemViewHolder) holder).sm_tv.setVisibility(View.GONE);
                    }else{
                        ((ItemViewHolder) holder).sm_tv.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).sm_tv.setText(MyUtils.getTYString(item.getRemark()));
                    }


                    // Text for the person line depends on the row's op_type. An empty result hides
                    // pgry_tv.
                    String str=getWxry(item);

                    if (TextUtils.isEmpty(str)) {
                        ((ItemViewHolder) holder).pgry_tv.setVisibility(View.GONE);
                    }else{
                        ((ItemViewHolder) holder).pgry_tv.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).pgry_tv.setText(str);
                    }


                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // The view is inflated without a parent, so full-width, wrap-content params are
                // set explicitly.
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_gdzt_item, null);
                view1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view1);
            }

            class ItemViewHolder extends MyViewHolder {
                TextView rq_tv, sj_tv, gdzt_tv,sm_tv,pgry_tv,top_tv,bottom_tv;
                ImageView center_img;

                public ItemViewHolder(View view) {
                    super(view, mListener, mLongClickListener);
                    rq_tv = (TextView) view.findViewById(R.id.rq_tv);
                    sj_tv = (TextView) view.findViewById(R.id.sj_tv);
                    top_tv = (TextView) view.findViewById(R.id.top_tv);
                    bottom_tv = (TextView) view.findViewById(R.id.bottom_tv);
                    gdzt_tv = (TextView) view.findViewById(R.id.gdzt_tv);
                    sm_tv = (TextView) view.findViewById(R.id.sm_tv);
                    pgry_tv = (TextView) view.findViewById(R.id.pgry_tv);
                    center_img = (ImageView) view.findViewById(R.id.center_img);
                }
            }

        };
    }

    /**
     * Builds the person line for one status row. For "PG" it lists the name and then the phone of
     * each worker in pglist, which is the whole record's list and not one tied to the row. For CJ,
     * SL, TH, ZD, WG and PJ it gives one labelled oprealname. Any other op_type, or "PG" with no
     * workers, returns "".
     */
    final String getWxry(ZhxyGdztBean item){
        StringBuilder str=new StringBuilder();
        if("PG".equals(item.getOp_type())){
            if(pglist!=null&&pglist.size()>0){
                for(int i=0;i<pglist.size();i++){
                    str.append("维修人员：" +MyUtils.getTYString(pglist.get(i).getXm())+"\n");
                    str.append("联系电话：" +MyUtils.getTYString(pglist.get(i).getSjh()));

                }
            }

        }else if("CJ".equals(item.getOp_type())){
            str.append("创建人："+MyUtils.getTYString(item.getOprealname()));

        }else if("SL".equals(item.getOp_type())){
            str.append("受理人："+MyUtils.getTYString(item.getOprealname()));

        }else if("TH".equals(item.getOp_type())){
            str.append("退回人："+MyUtils.getTYString(item.getOprealname()));

        }else if("ZD".equals(item.getOp_type())){
            str.append("转单人："+MyUtils.getTYString(item.getOprealname()));

        }else if("WG".equals(item.getOp_type())){
            str.append("完工人："+MyUtils.getTYString(item.getOprealname()));

        }else if("PJ".equals(item.getOp_type())){
            str.append("评价人："+MyUtils.getTYString(item.getOprealname()));

        }


        return str.toString();
    }


    /**
     * Read-only consumables adapter: the divider lines are hidden, and the quantity field and its
     * buttons are disabled so nothing can be edited here.
     */
    private BaseRecyclerAdapter getHCAdapter() {
        return new BaseRecyclerAdapter(hclist, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, final int position) {
                if (holder instanceof ItemViewHolder) {
                    ZhxyHcBean item = (ZhxyHcBean) getItem(position);

                    ((ItemViewHolder) holder).line_1.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).line_2.setVisibility(View.GONE);

                    ((ItemViewHolder) holder).hcmc_ete.setRightText(MyUtils.getTYString(item.getHcmc()));
                    ((ItemViewHolder) holder).hcsl_ete.setRightEnable(false);
                    ((ItemViewHolder) holder).hcsl_ete.setRightText(MyUtils.getTYString(item.getLysl()));
                    ((ItemViewHolder) holder).hcsl_ete.setRightTextCS(item.getSysl());
                    ((ItemViewHolder) holder).hcsl_ete.setRightButtonEnable(false);
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_hc_item, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }

            class ItemViewHolder extends MyViewHolder {
                View line_1,line_2;
                ExpandTvEt hcmc_ete;
                ExpandTvEt hcsl_ete;
                public ItemViewHolder(View view) {
                    super(view, mListener, mLongClickListener);

                    line_1 = view.findViewById(R.id.line_1);
                    line_2 = view.findViewById(R.id.line_2);
                    hcmc_ete = (ExpandTvEt) view.findViewById(R.id.hcmc_ete);
                    hcsl_ete = (ExpandTvEt) view.findViewById(R.id.hcsl_ete);
                }
            }

        };
    }

    /**
     * Read-only purchases adapter. The row background and arrow are invisible, the add area is
     * gone and only the item fields show; zhxy_cg_ll is tagged 0.
     */
    private BaseRecyclerAdapter getCGAdapter() {
        return new BaseRecyclerAdapter(cglist, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, final int position) {
                if (holder instanceof ItemViewHolder) {
                    ZhxyZnwxCgBean item = (ZhxyZnwxCgBean) getItem(position);
                    ((ItemViewHolder) holder).rowBG.setVisibility(View.INVISIBLE);

                    ((ItemViewHolder) holder).zhxy_cg_ll.setTag(0);
                    ((ItemViewHolder) holder).arrows_iv.setVisibility(View.INVISIBLE);

                    ((ItemViewHolder) holder).add_cg_ll.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).cg_ll.setVisibility(View.VISIBLE);

                    ((ItemViewHolder) holder).cgwpmc_etv.setRightText(item.getWpmc());
                    ((ItemViewHolder) holder).cgwpsl_etv.setRightText(item.getCgsl());
                    ((ItemViewHolder) holder).cgwpxh_etv.setRightText(item.getWpxh());

                    // The condition equals position == getItemCount() - 2, the same last-row rule
                    // as the timeline. Example: with getItemCount() at 3, position 1 hides its
                    // bottom divider.
                    if (position + 1 == getItemCount() - 1) {
                        ((ItemViewHolder) holder).cg_view.setVisibility(View.GONE);
                    } else {
                        ((ItemViewHolder) holder).cg_view.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_cg_item, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }

            class ItemViewHolder extends MyViewHolder {
                LinearLayout zhxy_cg_ll;
                LinearLayout rowBG;
                ImageView arrows_iv;
                ExpandTvTv cgwpmc_etv,cgwpsl_etv,cgwpxh_etv;
                LinearLayout add_cg_ll,cg_ll;
                View cg_view;

                public ItemViewHolder(View view) {
                    super(view, mListener, mLongClickListener);

                    zhxy_cg_ll = (LinearLayout) view.findViewById(R.id.zhxy_cg_ll);
                    rowBG = (LinearLayout) view.findViewById(R.id.rowBG);
                    arrows_iv = (ImageView) view.findViewById(R.id.arrows_iv);
                    cgwpmc_etv = (ExpandTvTv) view.findViewById(R.id.cgwpmc_etv);
                    cgwpsl_etv = (ExpandTvTv) view.findViewById(R.id.cgwpsl_etv);
                    cgwpxh_etv = (ExpandTvTv) view.findViewById(R.id.cgwpxh_etv);

                    add_cg_ll = (LinearLayout) view.findViewById(R.id.add_cg_ll);
                    cg_ll = (LinearLayout) view.findViewById(R.id.cg_ll);

                    cg_view = view.findViewById(R.id.cg_view);
                }
            }

        };
    }

    /**
     * Shows each evaluation item name with its pjdf score as a rating.
     */
    private BaseRecyclerAdapter getPJAdapter() {
        return new BaseRecyclerAdapter(pjList, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, final int position) {
                if (holder instanceof ItemViewHolder) {
                    ZhxyPJBean item = (ZhxyPJBean) getItem(position);

                    ((ItemViewHolder) holder).pj_etb.setLeftText(MyUtils.getTYString(item.getXmmc()));
                    ((ItemViewHolder) holder).pj_etb.setExpandIsIndicator(false);
                    // A pjdf that Float.parseFloat rejects throws, the exception is ignored, and
                    // the rating keeps its previous value; an empty pjdf skips the rating
                    // entirely.
                    try {
                        if (!TextUtils.isEmpty(item.getPjdf())) {
                            float score = Float.parseFloat(item.getPjdf());
                            ((ItemViewHolder) holder).pj_etb.setExpandRating(score);
                        }
                    }catch (Exception e){
                    }
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_pj_item, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }

            class ItemViewHolder extends MyViewHolder {
                ExpandTvRb pj_etb;

                public ItemViewHolder(View view) {
                    super(view, mListener, mLongClickListener);

                    pj_etb = (ExpandTvRb) view.findViewById(R.id.pj_etb);
                }
            }

        };
    }


    /**
     * Opens the note popup for an action that needs only a note ("SL" or "TH"); the chosen code is
     * captured here and sent once a popup view is clicked.
     */
    private void setBzxx(final String czlx){
        // 备注弹框
        BzPWUtil bzutil=new BzPWUtil();
        bzutil.initView(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    // A tag that is not a String throws ClassCastException and is ignored, leaving
                    // the previous bzString. The finally block still submits, so every popup click
                    // sends exactly one request.
                    bzString = (String) view.getTag();
                }catch (Exception e){
                }finally {
                    setLczt(czlx);
                }
            }
        });
        bzutil.openPopupWindow();
    }


    /**
     * Posts the action code, the record id and the note; the reply goes to saveDataHandler, which
     * reloads on success. bzString may be null if no popup click ever supplied a tag.
     */
    private void setLczt(String cztype) {
        displayLoading();

        HashMap<String, String> params = new HashMap<>();
        params.put("m", "workOrderProcessing/interfaceHandleEdit?");
        params.put("interfaceType", "hq");
        params.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token", ""));
        params.put("type", cztype);
        // Requires a loaded mBean; the action buttons are wired only after a successful load.
        params.put("id", mBean.getId());
        params.put("bz", bzString);

        UIHelper.getBeanList(params, saveDataHandler, "com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult");
    }

    /**
     * All three action buttons dispatch the same way on their tag. "SL" and "TH" go through the
     * note popup. "PG", "WG" and "ZD" open the worker-select, edit or transfer-select screen with
     * mBean and request code 1, and onActivityResult reloads when they return RESULT_OK.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_btn) {
            // Marked before dispatch, so even an action later cancelled counts as taken for the
            // exit result and hides the buttons on the next load.
            isCZ = true;
            if("SL".equals(v.getTag())){
                setBzxx("SL");

            }else if("PG".equals(v.getTag())){
                startActivityForResult(new Intent(mContext, ZhxyWxrySelectActivity.class).putExtra("BEAN", mBean), 1);

            }else if("WG".equals(v.getTag())){
                startActivityForResult(new Intent(mContext, ZhxyZnwxEditActivity.class).putExtra("BEAN", mBean), 1);

            }else if("TH".equals(v.getTag())){
                setBzxx("TH");

            }else if("ZD".equals(v.getTag())){
                startActivityForResult(new Intent(mContext, ZhxyZdrySelectActivity.class).putExtra("BEAN", mBean), 1);

            }

        } else if (id == R.id.center_btn) {
            isCZ = true;
            if("SL".equals(v.getTag())){
                setBzxx("SL");

            }else if("PG".equals(v.getTag())){
                startActivityForResult(new Intent(mContext, ZhxyWxrySelectActivity.class).putExtra("BEAN", mBean), 1);

            }else if("WG".equals(v.getTag())){
                startActivityForResult(new Intent(mContext, ZhxyZnwxEditActivity.class).putExtra("BEAN", mBean), 1);

            }else if("TH".equals(v.getTag())){
                setBzxx("TH");

            }else if("ZD".equals(v.getTag())){
                startActivityForResult(new Intent(mContext, ZhxyZdrySelectActivity.class).putExtra("BEAN", mBean), 1);

            }

        } else if (id == R.id.right_btn) {
            isCZ = true;
            if("SL".equals(v.getTag())){
                setBzxx("SL");

            }else if("PG".equals(v.getTag())){
                startActivityForResult(new Intent(mContext, ZhxyWxrySelectActivity.class).putExtra("BEAN", mBean), 1);

            }else if("WG".equals(v.getTag())){
                startActivityForResult(new Intent(mContext, ZhxyZnwxEditActivity.class).putExtra("BEAN", mBean), 1);

            }else if("TH".equals(v.getTag())){
                setBzxx("TH");

            }else if("ZD".equals(v.getTag())){
                startActivityForResult(new Intent(mContext, ZhxyZdrySelectActivity.class).putExtra("BEAN", mBean), 1);

            }

        }else if (id == R.id.pj_btn) {
            isCZ = true;
            // The evaluation screen gets only a title and the record id; its RESULT_OK return
            // reloads this screen through onActivityResult.
            startActivityForResult(new Intent(this, ZhxyZnbxPJActivity.class)
                    .putExtra("TITLE", mContext.getString(R.string.wxfwpj))
                    .putExtra("ID", mBean.getId()),1);

        }else if (id == R.id.titlebar_left){
            // Tells the caller through RESULT_OK that something may have changed, so it can
            // refresh; without an action, the screen just closes.
            if(isCZ){
                setResult(RESULT_OK);
                mAppManager.removeActivity();
            }else{
                mAppManager.removeActivity();
            }
        }
    }

    /**
     * Shared by both picture lists. Adding is a no-op, and a tap opens PreviewPicActivity with
     * only the tapped POSITION, not which list it came from.
     */
    private PictrueUtils.PictrueOnListener pictrueOnListener =
            new PictrueUtils.PictrueOnListener() {
                @Override
                public void addPicture() {

                }

                @Override
                public void clickPicture(int position) {
                    Intent intent = new Intent(mContext, PreviewPicActivity.class);
                    //放参数
                    Bundle bundle = new Bundle();
                    bundle.putInt("POSITION", position);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any screen started from here that returns RESULT_OK
        // triggers a full reload.
        if (resultCode == RESULT_OK) {
            getData();
        }

    }
}
