/*
 * Lets the repairer record the outcome of the work order passed in as the "BEAN" extra: either the
 * consumables fetched for that order or, with the toggle on, a hand-built list of items to
 * purchase, plus completion photos. Consumables arrive through getHcList and hcHandler. Purchase
 * items are added, edited and viewed in ZhxyZnwxCgAddActivity and come back through
 * onActivityResult, where request 5 inserts, request 3 updates the row at curPosition and request
 * 4 returns picked photos. Submitting runs setLczt; saveDataHandler then either uploads the photos
 * via savePic or closes with RESULT_OK.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.znwx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.activity.me.PreviewPicActivity;
import com.green.weclass.mvc.student.activity.me.SelectPicActivity;
import com.green.weclass.mvc.student.bean.FileItem;
import com.green.weclass.mvc.student.bean.PictureBean;
import com.green.weclass.mvc.student.bean.PostBean;
import com.green.weclass.mvc.teacher.bean.ZhxyHcBean;
import com.green.weclass.mvc.teacher.bean.ZhxyHcBeanResult;
import com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult;
import com.green.weclass.mvc.teacher.bean.ZhxyZnbxBean;
import com.green.weclass.mvc.teacher.bean.ZhxyZnwxCgBean;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.green.weclass.other.enhanced.RecyclerTouchListener;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.PictrueUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Package: com.green.weclass.mvc.teacher.activity.home.hnxq.znwx
 * @ClassName: ZhxyZnwxEditActivity
 * @Description: 智能维修-维修情况界面
 */
public class ZhxyZnwxEditActivity extends BaseActivity {


    @BindView(R.id.sfcg_tb)
    ToggleButton sfcgTb;
    @BindView(R.id.hc_rv)
    RecyclerView hcRv;
    @BindView(R.id.cg_rv)
    RecyclerView cgRv;
    @BindView(R.id.tjcg_ett)
    ExpandTvTv tjcgEtt;
    @BindView(R.id.wgtp_rv)
    RecyclerView wgtpRv;


    ZhxyZnbxBean mBean;//传入的数据
    private BaseRecyclerAdapter mHCAdapter;//耗材的适配器
    private List<ZhxyHcBean> hcList = new ArrayList<>();//耗材的数据
    private BaseRecyclerAdapter mCGAdapter;//采购的适配器
    /**
     * Purchase entries shown by mCGAdapter; setCg seeds it with an isAdd placeholder, and real
     * items are inserted in front of it, which the size-1 arithmetic in getCglb, setLczt and
     * onActivityResult relies on.
     */
    private List<ZhxyZnwxCgBean> cgList = new ArrayList<>();//采购的数据
    private PictrueUtils mWgzpUtils;//维修工照片工具类

    /**
     * Swipe and click handling for cgRv; it is added in onResume and removed in onPause, so each
     * resume registers it once.
     */
    private RecyclerTouchListener onTouchListener;//手势
    /**
     * Row index saved before ZhxyZnwxCgAddActivity is launched from the purchase list; the request
     * 3 result writes the returned fields into the entry at this index.
     */
    private int curPosition = -1;//当前编辑的采购位置
    @Override
    public int getLayoutId() {
        return R.layout.zhxy_znwx_edit_layout;
    }
    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // The work order passed in; its id is used by the consumables query, the submission and
        // the photo upload.
        mBean = (ZhxyZnbxBean) getIntent().getSerializableExtra("BEAN");
        setTextView(getString(R.string.wxqk));
        titlebarTextRight.setVisibility(View.VISIBLE);
        titlebarTextRight.setText("提交");
        titlebarTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting sends the order with process type "WG".
                setLczt(mBean.getId(),"WG");
            }
        });
        //维修工的照片控件
        mWgzpUtils = new PictrueUtils(mContext,wgtpRv,pictrueOnListener);
        // The photo grid is editable and sized to the screen width minus the 24dp layout margin,
        // starting with no pictures.
        mWgzpUtils.initView(true, MyUtils.getWidthPixels(ZhxyZnwxEditActivity.this)
                - mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_24dp), 4, new ArrayList<PictureBean>());
        // Purchase mode shows the purchase list and its add row and hides consumables; the same
        // checked state decides in setLczt whether purchase fields or the consumables string are
        // sent.
        sfcgTb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sfcgTb.isChecked()){
                    cgRv.setVisibility(View.VISIBLE);
                    hcRv.setVisibility(View.GONE);
                    tjcgEtt.setVisibility(View.VISIBLE);
                }else{
                    cgRv.setVisibility(View.GONE);
                    hcRv.setVisibility(View.VISIBLE);
                    tjcgEtt.setVisibility(View.GONE);
                }
            }
        });
        onTouchListener = new RecyclerTouchListener((Activity) mContext,cgRv);
        // Swiping a row slides rowFG off rowBG to expose left_tv (edit) and right_tv (delete),
        // fading arrows_iv while it moves; arrows_iv is an independent view, so tapping it opens
        // the swipe options instead of counting as a row click.
        onTouchListener
                .setSwipeOptionViews(R.id.left_tv, R.id.right_tv)
                .setViewsToFade(R.id.arrows_iv)//左右滑动时 设置该VIEW渐隐
                .setSwipeable(R.id.rowFG, R.id.rowBG, new RecyclerTouchListener.OnSwipeOptionsClickListener() {

                    @Override
                    public void onSwipeOptionClicked(int viewID, int position) {
                        if (viewID == R.id.right_tv){//删除
                            mCGAdapter.removeItem(position);
                        }else if (viewID == R.id.left_tv){//编辑
                            // Edit saves the row and opens the form with the item and the edit
                            // title under request 3, so the result updates this entry in place
                            // rather than adding one.
                            curPosition = position;
                            startActivityForResult(new Intent(mContext, ZhxyZnwxCgAddActivity.class).
                                            putExtra("BEAN",(ZhxyZnwxCgBean)mCGAdapter.getItem(position)).
                                            putExtra("TITLE",mContext.getString(R.string.cgwpbj)),
                                    3);
                        }
                    }
                }).setClickable(new RecyclerTouchListener.OnRowClickListener() {

            @Override
            public void onRowClicked(int position) {
                curPosition = position;
                // The placeholder opens an empty form and any other row opens it with that item
                // and the detail title; both use request 5, and an OK result for request 5 is
                // inserted as a new entry before the placeholder.
                if (((ZhxyZnwxCgBean)mCGAdapter.getItem(position)).isAdd()){
                    startActivityForResult(new Intent(mContext, ZhxyZnwxCgAddActivity.class).
                                    putExtra("TITLE",mContext.getString(R.string.cgwpxz)),
                            5);
                }else{
                    startActivityForResult(new Intent(mContext, ZhxyZnwxCgAddActivity.class).
                                    putExtra("BEAN",(ZhxyZnwxCgBean)mCGAdapter.getItem(position)).
                                    putExtra("TITLE",mContext.getString(R.string.cgwpxq)),
                            5);
                }
            }
            @Override
            public void onIndependentViewClicked(int independentViewID, int position) {
                onTouchListener.openSwipeOptions(position);//进入侧滑编辑页面
            }
        }).setIndependentViews(R.id.arrows_iv).setUnClickableRows(R.id.arrows_iv);//该VIEW不可点击事件
        // setCg runs before getHcList, so the purchase list and its adapter exist however and
        // whenever the consumables reply arrives.
        setCg();
        getHcList();
    }
    /**
     * Seeds cgList with the isAdd placeholder, which CgAdapter draws as the add row, and binds the
     * purchase adapter with its footer hidden.
     */
    private void setCg(){
        ZhxyZnwxCgBean bean = new ZhxyZnwxCgBean();
        bean.setAdd(true);
        cgList.add(bean);
        MyUtils.setRecyclerView(mContext, cgRv, LinearLayoutManager.VERTICAL);
        mCGAdapter = getCGAdapter();
        mCGAdapter.setShowFoot(false);
        cgRv.setAdapter(mCGAdapter);
    }
    private PictrueUtils.PictrueOnListener pictrueOnListener = new PictrueUtils.PictrueOnListener() {
        @Override
        public void addPicture() {
            // The picker is limited to one photo per trip; its result comes back under request 4.
            startActivityForResult(new Intent(mContext,SelectPicActivity.class).putExtra("MAX_COUNT", 1),4);
        }

        @Override
        public void clickPicture(int position) {
            Intent intent = new Intent(mContext,PreviewPicActivity.class);
            Bundle bundle = new Bundle();
            // 当前显示第几张图片
            bundle.putInt("POSITION", position);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };
    /**
     * 获取耗材数据
     */
    private void getHcList() {
        // Queries the consumables for this work order (gdid), using the token stored under
        // hn_login_token; the reply goes to hcHandler, parsed as ZhxyHcBeanResult.
        displayLoading();
        HashMap<String,String> params = new HashMap<>();
        params.put("m","hqBxHcjbxx/interfaceGdHC?");
        params.put("interfaceType","hq");
        params.put("gdid",mBean.getId());
        params.put("token",Preferences.getSharedPreferences(mContext, "hn_login_token",""));
        UIHelper.getBeanList(params,hcHandler, "com.green.weclass.mvc.teacher.bean.ZhxyHcBeanResult");
    }
    Handler hcHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Loading is hidden for every reply; a message whose what is not 1, or one without
            // obj, changes nothing else.
            hideLoading();
            if (msg.what == 1) {
                if (msg.obj != null) {
                    ZhxyHcBeanResult result = (ZhxyHcBeanResult) msg.obj;
                    if (result.isSuccess()) {
                        // hcList is replaced rather than filled, so a new HcAdapter is built
                        // around the new list on each reply.
                        hcList = result.getRows();
                        int users_size = hcList.size();
                        MyUtils.setRecyclerView(mContext, hcRv, LinearLayoutManager.VERTICAL);
                        mHCAdapter = getHCAdapter();
                        mHCAdapter.setShowFoot(false);
                        hcRv.setAdapter(mHCAdapter);

                        // Footer choice: an adapter count of 1 gives 3, otherwise fewer than 10
                        // rows gives 2 (4 rows, for example) and 10 or more gives 0; with no rows
                        // the list is hidden instead.
                        if (users_size > 0) {
                            hcRv.setVisibility(View.VISIBLE);
                            // 展示底部状态
                            if (mHCAdapter.getItemCount() == 1) {
                                mHCAdapter.setendFooter(3);
                            } else if (users_size < 10) {
                                mHCAdapter.setendFooter(2);
                            } else {
                                mHCAdapter.setendFooter(0);
                            }
                        } else {
                            hcRv.setVisibility(View.GONE);
                        }
                    } else {
                        // On an unsuccessful result the footer is set to 3 only when an adapter
                        // exists from an earlier load.
                        Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                        if (mHCAdapter != null) {
                            mHCAdapter.setendFooter(3);
                        }
                    }
                }
            }
        }
    };

    private BaseRecyclerAdapter getHCAdapter() {
        return new HcAdapter(this,hcList,mContext);
    }
    private BaseRecyclerAdapter getCGAdapter() {
        return new CgAdapter(this,cgList,mContext);
    }

    /**
     * Joins the consumables whose hcid is non-empty and whose sysl is not "0" into comma-separated
     * "id_sysl" pairs, filtering on hcid but writing getId. The loop stops before the adapter's
     * last position and yields "" when there is no adapter. For example, scanned entries a with
     * sysl 2, b with sysl 0 and c with sysl 1 give "a_2,c_1".
     */
    private String getHc(){
        StringBuilder sb = new StringBuilder();
        for (int i =0; mHCAdapter != null && i <mHCAdapter.getItemCount()-1;i++){
            ZhxyHcBean bean = (ZhxyHcBean)mHCAdapter.getItem(i);
            if (!TextUtils.isEmpty(bean.getHcid())
                    && !"0".equals(bean.getSysl())){
                if (TextUtils.isEmpty(sb.toString())){
                    sb.append(bean.getId()
                    +"_"+bean.getSysl());
                }else{
                    sb.append(","+bean.getId()
                            +"_"+bean.getSysl());
                }

            }
        }
        return sb.toString();
    }

    /**
     * Adds numbered fields for each purchase entry except the trailing placeholder, then cgindex
     * holding their count; [pen, tape, placeholder] writes cgmc0 to cgbz0 for pen, cgmc1 to cgbz1
     * for tape, and cgindex 2.
     */
    private void getCglb(HashMap params){
        for (int i =0; i <cgList.size()-1;i++){
            ZhxyZnwxCgBean bean = (ZhxyZnwxCgBean)cgList.get(i);
            params.put("cgmc"+i, bean.getWpmc());
            params.put("cgsl"+i, bean.getCgsl());
            params.put("cgxh"+i, bean.getWpxh());
            params.put("cgbz"+i, bean.getBz());
        }
        params.put("cgindex", cgList.size()-1);
    }
    private void setLczt(String id,String lczt){
        displayLoading();
        // Submit stays unclickable until saveDataHandler replies or validation fails, blocking
        // repeated submissions.
        titlebarTextRight.setClickable(false);
        HashMap<String,String> params = new HashMap<>();
        params.put("m","workOrderProcessing/interfaceHandleEdit?");
        params.put("interfaceType","hq");
        params.put("token",Preferences.getSharedPreferences(mContext, "hn_login_token",""));
        params.put("type",lczt);
        params.put("id",id);
        String hc = "";
        if (sfcgTb.isChecked()) {
            // A size above 1 means at least one real item besides the placeholder; otherwise the
            // user is told and the button and loading state are restored before returning.
            if (cgList.size()> 1) {
                getCglb(params);
            }else{
                Toast.makeText("请至少填写一项采购物品才能提交").show();
                hideLoading();
                titlebarTextRight.setClickable(true);
                return;
            }
        }else {
            hc = getHc();
        }
        // In purchase mode hc stays empty, so consumables and purchases are never sent together.
        params.put("hc",hc);//耗材
        UIHelper.getBeanList(params,saveDataHandler,"com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult");
    }
    Handler saveDataHandler = new Handler(){
        public void handleMessage(Message msg) {
            titlebarTextRight.setClickable(true);
            if (msg.what != 1){
                hideLoading();
                Toast.makeText(getString(R.string.submitdata_error)).show();
            }else{
                if (msg.obj !=null) {
                    ZhxySaveDataBeanResult beanResult = (ZhxySaveDataBeanResult)msg.obj;
                    if (beanResult.isSuccess()){
                       // Only a size above 1 triggers the upload, matching getFileList, which
                       // skips the last entry; loading stays visible until savePichandler answers.
                       if (mWgzpUtils.getmList().size()>1){
                           savePic(mBean.getId());
                       }else {
                           hideLoading();
                           setResult(RESULT_OK);
                           mAppManager.removeActivity();
                       }
                    }else{
                        hideLoading();
                        Toast.makeText(beanResult.getMsg()).show();
                    }
                }else{
                    hideLoading();
                    Toast.makeText(getString(R.string.server_error)).show();
                }

            }
        }
    };
    private void savePic(String id){
        HashMap<String,Object> params = new HashMap<>();
        // Uploads the completion photos as attachments of this work order (fjid), tagged funcType
        // bx and fileType wgtp, through the POST variant of UIHelper; the reply is parsed as
        // PostBean.
        params.put("m", "hqFjgl/interfaceFjsc?");
        params.put("post", "post");
        params.put("interfaceType","hq");
        params.put("token",Preferences.getSharedPreferences(mContext, "hn_login_token",""));
        params.put("fjid",id);
        params.put("funcType","bx");
        params.put("fileType","wgtp");
        params.put("picture",getFileList(mWgzpUtils.getmList()));
        UIHelper.getBeanListPost(params,savePichandler,"com.green.weclass.mvc.student.bean.PostBean");
    }
    Handler savePichandler = new Handler(){
        public void handleMessage(Message msg) {
            // Only a successful upload closes the screen with RESULT_OK; a failure leaves it open
            // with a message even though the order data was already saved.
            hideLoading();
            if (msg.what != 1){
                Toast.makeText( getString(R.string.submitdata_error)).show();
            }else{
                if (msg.obj !=null) {
                    PostBean beanResult = (PostBean)msg.obj;
                    if (beanResult.isSuccess()){
                        setResult(RESULT_OK);
                        mAppManager.removeActivity();
                    }else{
                        Toast.makeText(beanResult.getMsg()).show();
                    }
                }else{
                    Toast.makeText(getString(R.string.server_error)).show();
                }

            }
        }
    };
    /**
     * Turns each entry except the last into a File and keeps only files that exist on disk, so a
     * photo removed after selection is left out without notice; a list of size 0 or 1 yields no
     * files.
     */
    private List<File> getFileList(List<PictureBean> list){
        List<File> files = new ArrayList<>();
        for(int i=0;i < list.size()-1;i++){
            File file = new File(list.get(i).getPicLocation());
            if(file.exists()){
                files.add(file);
            }
        }
        return files;
    }

    @Override
    protected void onResume() {
        super.onResume();
        cgRv.addOnItemTouchListener(onTouchListener);
    }
    @Override
    public void onPause() {
        super.onPause();
        cgRv.removeOnItemTouchListener(onTouchListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending replies are dropped so no handler touches views or finishes the activity after
        // it is destroyed.
        hcHandler.removeCallbacksAndMessages(null);
        saveDataHandler.removeCallbacksAndMessages(null);
        savePichandler.removeCallbacksAndMessages(null);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 4: each path in the returned LIST of FileItem is added to the photo grid.
        if (requestCode == 4 && RESULT_OK == resultCode) {
            List<FileItem> fileItems = (List<FileItem>) data.getExtras().getSerializable("LIST");
            // 将传回来的图片结果显示出来
            for (int i = 0; i < fileItems.size(); i++) {
                //照片的实际存放路径
                String rootPath = fileItems.get(i).getPath();
                mWgzpUtils.insert(rootPath);
            }

        }else if (requestCode == 5 && RESULT_OK == resultCode) {
            ZhxyZnwxCgBean bean = (ZhxyZnwxCgBean) data.getSerializableExtra("BEAN");
            // Inserting at size-1 keeps the placeholder last: [placeholder] becomes [new,
            // placeholder], and [a, placeholder] becomes [a, new, placeholder].
            cgList.add(cgList.size()-1,bean);
            mCGAdapter.notifyDataSetChanged();
        }else if (requestCode == 3 && RESULT_OK == resultCode) {
            // Request 3 copies the returned name, model, quantity and remark into the existing
            // entry at curPosition and refreshes only that row, so the bean in cgList keeps its
            // identity.
            ZhxyZnwxCgBean bean = (ZhxyZnwxCgBean) data.getSerializableExtra("BEAN");
            ((ZhxyZnwxCgBean)mCGAdapter.getItem(curPosition)).setWpmc(bean.getWpmc());
            ((ZhxyZnwxCgBean)mCGAdapter.getItem(curPosition)).setWpxh(bean.getWpxh());
            ((ZhxyZnwxCgBean)mCGAdapter.getItem(curPosition)).setCgsl(bean.getCgsl());
            ((ZhxyZnwxCgBean)mCGAdapter.getItem(curPosition)).setBz(bean.getBz());
            mCGAdapter.notifyItemChanged(curPosition);
        }
    }

}
