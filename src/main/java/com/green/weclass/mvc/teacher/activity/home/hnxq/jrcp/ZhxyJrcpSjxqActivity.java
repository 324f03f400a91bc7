/*
 * Shows the details of one record read-only: its name and address, a list of photos, a list of
 * scores, and the remark from the BEAN extra in a disabled field. getData requests the record by
 * mBean.getSjid(). sjxqHandler fills the text views, builds both adapters from the returned lists
 * and copies the photo paths into the shared MyUtils.FDTPS list. Tapping a photo opens
 * PreviewPicActivity with only its position, which lines up with FDTPS because both come from
 * zjList in the same order.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.jrcp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.activity.me.PreviewPicActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.FileItem;
import com.green.weclass.mvc.teacher.bean.ZhxyJrcpBean;
import com.green.weclass.mvc.teacher.bean.ZhxyPJBean;
import com.green.weclass.mvc.teacher.bean.ZhxySjBean;
import com.green.weclass.mvc.teacher.bean.ZhxySjBeanResult;
import com.green.weclass.mvc.teacher.bean.ZhxyZJBean;
import com.green.weclass.other.cusView.ExpandTvRb;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZhxyJrcpSjxqActivity extends BaseActivity {

    @BindView(R.id.sjmc_tv)
    TextView sjmcTv;
    @BindView(R.id.sjdz_tv)
    TextView sjdzTv;
    @BindView(R.id.zj_rv)
    RecyclerView zjRv;
    @BindView(R.id.pj_rv)
    RecyclerView pjRv;
    @BindView(R.id.pj_et)
    EditText pjEt;

    /**
     * Replaced by the server lists in sjxqHandler before the adapters are created, since each
     * adapter takes its list reference at construction.
     */
    private List<ZhxyZJBean> zjList = new ArrayList<>();
    private List<ZhxyPJBean> pjList = new ArrayList<>();

    ZhxyJrcpBean mBean;

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // The caller must pass a ZhxyJrcpBean under BEAN; its remark is read here and its sjid in
        // getData.
        mBean = (ZhxyJrcpBean) getIntent().getSerializableExtra("BEAN");
        setTextView(getString(R.string.sjxq));
        // The field is disabled so the stored remark is shown but cannot be edited.
        pjEt.setEnabled(false);
        pjEt.setText(mBean.getPjnr());
        getData();
    }

    /**
     * No network check precedes this request; every outcome is reported by sjxqHandler.
     */
    private void getData(){
        displayLoading();
        HashMap<String,String> map = new HashMap<>();
        map.put("m","jrcp/interfaceJrcpSjEntity?");
        map.put("interfaceType", "hq");
        map.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token", ""));
        map.put("id",mBean.getSjid());
        String clazzStr = "com.green.weclass.mvc.teacher.bean.ZhxySjBeanResult";
        UIHelper.getBeanList(map,sjxqHandler,clazzStr);
    }

    Handler sjxqHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            hideLoading();
            // A what other than 1 shows the fetch error, a null obj the server error, and a failed
            // result the server's message; loading is hidden in every case.
            if (msg.what != 1){
                Toast.makeText(getString(R.string.getdata_error)).show();
            }else {
                if (msg.obj != null){
                    ZhxySjBeanResult result = (ZhxySjBeanResult) msg.obj;
                    if (result.isSuccess()){
                        // Here getRows returns a single ZhxySjBean that carries both child lists
                        // as well as the name and address.
                        ZhxySjBean bean = result.getRows();
                        zjList = bean.getZjList();
                        pjList = bean.getPjList();
                        sjmcTv.setText(bean.getSJMC());
                        sjdzTv.setText(bean.getSJDZ());
                        MyUtils.setRecyclerView(mContext,zjRv,1);
                        BaseRecyclerAdapter zjAdapter = getZJAdapter();
                        zjAdapter.setShowFoot(false);
                        zjRv.setAdapter(zjAdapter);
                        MyUtils.setRecyclerView(mContext,pjRv,1);
                        BaseRecyclerAdapter pjAdapter = getPJAdapter();
                        pjAdapter.setShowFoot(false);
                        pjRv.setAdapter(pjAdapter);
                        // FDTPS is cleared and refilled so it holds only this record's photo
                        // paths, in zjList order; with three photos, indices 0 to 2 match the
                        // adapter positions sent as POSITION.
                        MyUtils.FDTPS.clear();
                        for (int i = 0; i < zjList.size(); i++){
                            FileItem item = new FileItem();
                            item.setPath(zjList.get(i).getZjzp());
                            MyUtils.FDTPS.add(item);
                        }
                    }else {
                        Toast.makeText(result.getMsg()).show();
                    }
                }else {
                    Toast.makeText(getString(R.string.server_error)).show();
                }
            }
        }
    };

    private BaseRecyclerAdapter getZJAdapter(){
        return new BaseRecyclerAdapter(zjList,mContext) {
            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflating with a null parent ignores the layout's root parameters, hence the
                // explicit full-width, wrap-height parameters.
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zj_item, null);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                itemView.setLayoutParams(lp);
                return new ItemViewHolder(itemView);
            }

            class ItemViewHolder extends MyViewHolder {

                ImageView zjzp_img;
                TextView zjmc_tv;

                public ItemViewHolder(View itemView) {
                    super(itemView, mListener, mLongClickListener);
                    zjzp_img = itemView.findViewById(R.id.zjzp_img);
                    zjmc_tv = itemView.findViewById(R.id.zjmc_tv);
                }
            }

            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                if (holder instanceof ItemViewHolder){
                    ZhxyZJBean bean = (ZhxyZJBean) getItem(position);
                    // The image URL comes from the stored photo path through MyUtils.getFileUrl;
                    // the label appends a full-width colon to the type text.
                    ImageLoader.getInstance().displayImage(MyUtils.getFileUrl(bean.getZjzp()),((ItemViewHolder) holder).zjzp_img,MyUtils.getNewsImageOptions(),MyUtils.getImageListener());
                    ((ItemViewHolder) holder).zjmc_tv.setText(MyUtils.getTYString(bean.getZjlx()) + "：");
                    ((ItemViewHolder) holder).zjzp_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, PreviewPicActivity.class);
                            Bundle bundle = new Bundle();
                            // Only the index is sent; the matching path sits at the same index in
                            // MyUtils.FDTPS, which sjxqHandler filled.
                            bundle.putInt("POSITION", position);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                }
            }
        };
    }

    private BaseRecyclerAdapter getPJAdapter(){
        return new BaseRecyclerAdapter(pjList,mContext) {
            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_pj_item, null);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                itemView.setLayoutParams(lp);
                return new ItemViewHolder(itemView);
            }

            class ItemViewHolder extends MyViewHolder {

                ExpandTvRb pj_etb;

                public ItemViewHolder(View itemView) {
                    super(itemView, mListener, mLongClickListener);
                    pj_etb = itemView.findViewById(R.id.pj_etb);
                }
            }

            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                if (holder instanceof ItemViewHolder){
                    ZhxyPJBean bean = (ZhxyPJBean) getItem(position);
                    ((ItemViewHolder)holder).pj_etb.setLeftText(MyUtils.getTYString(bean.getXmmc()));
                    ((ItemViewHolder)holder).pj_etb.setExpandIsIndicator(false);
                    // A null or non-numeric df makes parseFloat throw; the exception is ignored
                    // and the bar keeps its default.
                    try {
                        float df = Float.parseFloat(bean.getDf());
                        ((ItemViewHolder)holder).pj_etb.setExpandRating(df);
                    }catch (Exception e){
                    }
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing pending messages stops a late response from updating views after destruction.
        sjxqHandler.removeCallbacksAndMessages(null);
    }
    @Override
    public int getLayoutId() {
        return R.layout.zhxy_jrcp_sjxq_layout;
    }
}
