/*
 * Shows scoring items fetched from the server, lets the user rate them and write a remark, then
 * posts the scores and the remark for the record passed in as the BEAN extra. baseSetContentView
 * reads the extras, makes the title-bar text call submitPJ and starts getFirstData. firstHandler
 * then builds the rating list, and each star change writes its score back into that row's
 * ComDDMBean. submitPJ uses nonull to check those rows and copy their scores into the shared
 * params map, adds the fixed request fields, and submitPJHandler reports the outcome. Both
 * handlers are cleared in onDestroy.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.jrcp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ComDDMBean;
import com.green.weclass.mvc.teacher.bean.ComDDMBeanResult;
import com.green.weclass.mvc.teacher.bean.ZhxyJrcpBean;
import com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult;
import com.green.weclass.other.cusView.ExpandRatingBar;
import com.green.weclass.other.cusView.ExpandTvRb;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhxyJrcpPJActivity extends BaseActivity {

    @BindView(R.id.pj_rv)
    RecyclerView pjRv;
    @BindView(R.id.pj_et)
    EditText pjEt;

    /**
     * Rows from the type-group request; the adapter's rating listeners store each score in the
     * row's df field, which nonull later reads.
     */
    private List<ComDDMBean> pjList = new ArrayList<>();
    private BaseRecyclerAdapter mPJAdapter;

    /**
     * Submission parameters shared between nonull, which adds the pj_ entries, and submitPJ, which
     * adds the rest; cleared at the start of each submit.
     */
    private HashMap params = new HashMap();

    ZhxyJrcpBean mBean;

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // Submission reads mBean.getSjid(), so the caller must supply a ZhxyJrcpBean under BEAN.
        mBean = (ZhxyJrcpBean) getIntent().getSerializableExtra("BEAN");
        setTextView(getIntent().getStringExtra("TITLE"));
        titlebarTextRight.setVisibility(View.VISIBLE);
        titlebarTextRight.setText("提交");
        titlebarTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPJ();
            }
        });
        getFirstData();
    }

    /**
     * Builds the typeGroups argument as a one-element JSON array, giving the string
     * [{"typeTable":"pjxm"}]; a caught JSONException is ignored.
     */
    private String getFirstTypeGroups(){
        JSONArray jsonArray = new JSONArray();
        JSONObject object = new JSONObject();
        try {
            object.put("typeTable","pjxm");
        } catch (JSONException e) {
        }
        jsonArray.put(object);
        return jsonArray.toString();
    }

    public void getFirstData() {
        // Loading is shown before the network check, so the offline branch must hide it again.
        displayLoading();
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("m", "common/interfaceGetTypeGroups?");
            map.put("interfaceType", "hq");
            map.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token", ""));
            map.put("typeGroups", getFirstTypeGroups());
            String clazzStr = "com.green.weclass.mvc.teacher.bean.ComDDMBeanResult";
            // firstHandler casts msg.obj to ComDDMBeanResult, so clazzStr must name that class.
            UIHelper.getBeanList(map, firstHandler, clazzStr);
        } else {
            hideLoading();
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    Handler firstHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Loading is hidden for every outcome. If what is not 1 or obj is null, the list stays
            // empty with no message, mPJAdapter stays null, and nonull refuses to submit.
            hideLoading();
            if (msg.what == 1 && msg.obj != null){
                ComDDMBeanResult result = (ComDDMBeanResult) msg.obj;
                if (result.isSuccess()){
                    pjList = result.getRows();
                    // The first returned row is dropped before display, so it can never be scored;
                    // with rows A, B, C only B and C are shown.
                    pjList.remove(0);
                    MyUtils.setRecyclerView(mContext,pjRv,1);
                    // The adapter is built only after pjList is replaced, because it takes the
                    // list reference at construction.
                    mPJAdapter = getPJAdapter();
                    mPJAdapter.setShowFoot(false);
                    pjRv.setAdapter(mPJAdapter);
                }else {
                    Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),mContext.getResources().getString(R.string.get_data_exception));
                }
            }
        }
    };

    private void submitPJ(){
        // Clearing first stops pj_ entries from an earlier rejected or repeated attempt from
        // leaking into this request.
        params.clear();
        // nonull must run before the fixed fields are added, since it fills in the pj_ scores and
        // returns false, after a toast, on the first unscored item or an empty remark.
        if (!nonull())return;
        displayLoading();
        params.put("m", "jrcp/interfaceJrcpCtpj?");
        params.put("post", "post");
        params.put("interfaceType", "hq");
        params.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token", ""));
        params.put("sjid", mBean.getSjid());
        params.put("remark", pjEt.getText().toString().trim());
        String clazzStr = "com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult";
        UIHelper.getBeanList(params, submitPJHandler, clazzStr);
    }

    Handler submitPJHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            hideLoading();
            // A what other than 1 is treated as a submit failure, and a null obj with what 1 as a
            // server error; otherwise the server's message is shown, and removeActivity is called
            // only on success.
            if (msg.what != 1){
                Toast.makeText(getString(R.string.submitdata_error)).show();
            }else {
                if (msg.obj != null){
                    ZhxySaveDataBeanResult result = (ZhxySaveDataBeanResult) msg.obj;
                    if (result.isSuccess()){
                        Toast.makeText(result.getMsg()).show();
                        mAppManager.removeActivity();
                    }else {
                        Toast.makeText(result.getMsg()).show();
                    }
                }else {
                    Toast.makeText(getString(R.string.server_error)).show();
                }
            }
        }
    };

    /**
     * Walks positions 0 to getItemCount()-2 in order. An empty or "0" df stops with a toast naming
     * that item; otherwise it adds pj_<dm> = df, so an item with dm 3 rated 4 gives pj_3 = "4".
     * The remark is checked only after every visited item passes.
     */
    private boolean nonull(){
        if (mPJAdapter == null) return false;
        for (int i = 0; i < mPJAdapter.getItemCount()-1; i++){
            ComDDMBean bean = (ComDDMBean) mPJAdapter.getItem(i);
            if (TextUtils.isEmpty(bean.getDf()) || "0".equals(bean.getDf())){
                Toast.makeText(getString(R.string.input_pjdf,bean.getMc())).show();
                return false;
            }else {
                params.put("pj_"+bean.getDm(),bean.getDf());
            }
        }
        if (pjEt.getText().length() == 0){
            Toast.makeText(getString(R.string.input_pj)).show();
            return false;
        }else {
            return true;
        }
    }

    private BaseRecyclerAdapter getPJAdapter(){
        return new BaseRecyclerAdapter(pjList,mContext) {
            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflating with a null parent drops the layout's root parameters, so full width
                // and wrapped height are set explicitly.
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
                    ComDDMBean bean = (ComDDMBean) getItem(position);
                    ((ItemViewHolder)holder).pj_etb.setLeftText(MyUtils.getTYString(bean.getMc()));
                    ((ItemViewHolder)holder).pj_etb.getmRightExpandRatingBar().setOnRatingChangeListener(new ExpandRatingBar.OnRatingChangeListener() {
                        @Override
                        public void onRatingChange(float ratingCount) {
                            // The float rating is truncated before storing: 3.5 becomes "3" and
                            // 0.9 becomes "0", which nonull treats as unscored.
                            bean.setDf(""+(int) ratingCount);
                        }
                    });
                    // Restores a chosen score when a row is rebound; a null or non-numeric df
                    // makes parseFloat throw, and the bar is left as the view has it.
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
        // Dropping pending messages keeps a response that arrives after destruction from touching
        // released views.
        firstHandler.removeCallbacksAndMessages(null);
        submitPJHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.zhxy_znbx_pj_layout;
    }
}
