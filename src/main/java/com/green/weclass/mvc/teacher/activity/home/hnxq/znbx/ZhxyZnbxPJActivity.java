/*
 * Loads rating items from the server, shows each one as a star-rating row, and submits the chosen
 * scores with a remark text. getFirstData runs once the content view is set, and firstHandler
 * turns its result into the list adapter. The title-bar button calls submitPJ, which first runs
 * nonull to validate and fill the shared params map, then sends the request; submitPJHandler
 * closes the activity on success. Each rating change is written back to its list bean, so
 * validation reads scores from the beans rather than from the row views.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.znbx;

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

public class ZhxyZnbxPJActivity extends BaseActivity {

    @BindView(R.id.pj_rv)
    RecyclerView pjRv;
    @BindView(R.id.pj_et)
    EditText pjEt;

    private BaseRecyclerAdapter mPJAdapter;
    private List<ComDDMBean> pjList = new ArrayList<>();

    /**
     * Shared by nonull and submitPJ; it is cleared at the start of each submit so that scores from
     * an earlier attempt are not sent again.
     */
    private HashMap params = new HashMap();

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // The title comes from the "TITLE" intent extra, and the item list is requested as soon as
        // the screen is set up.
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
     * Builds a one-element JSON array naming the type table, for example
     * [{"typeTable":"bx_pjxm"}], which is sent as the typeGroups parameter.
     */
    private String getFirstTypeGroups() {
        JSONArray jsonArray = new JSONArray();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("typeTable", "bx_pjxm");
        } catch (JSONException e) {
        }
        jsonArray.put(jsonObject);

        return jsonArray.toString();
    }

    /**
     * Without a network the spinner is hidden and a toast is shown; the request is not retried.
     */
    public void getFirstData() {
        displayLoading();
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("m", "common/interfaceGetTypeGroups?");
            params.put("interfaceType", "hq");
            params.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token", ""));
            params.put("typeGroups", getFirstTypeGroups());
            UIHelper.getBeanList(params, firstHandler, "com.green.weclass.mvc.teacher.bean.ComDDMBeanResult");
        } else {
            hideLoading();
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    /**
     * Only what == 1 with a non-null result is handled. In every other case mPJAdapter stays null,
     * so nonull refuses any later submit.
     */
    Handler firstHandler = new Handler() {
        public void handleMessage(Message msg) {
            hideLoading();
            if (msg.what == 1 && null != msg.obj) {
                ComDDMBeanResult result = (ComDDMBeanResult) msg.obj;
                if (result.isSuccess()) {
                    pjList = result.getRows();
                    // The first row returned is dropped and is never shown or rated.
                    pjList.remove(0);
                    MyUtils.setRecyclerView(mContext, pjRv, 1);
                    mPJAdapter = getPJAdapter();
                    mPJAdapter.setShowFoot(false);
                    pjRv.setAdapter(mPJAdapter);
                } else {
                    Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),
                            mContext.getResources().getString(R.string.get_data_exception));
                }
            }
        }
    };

    /**
     * The order matters: params is cleared, nonull adds one pj_<dm> entry per rated item, and only
     * then are the fixed request fields added.
     */
    private void submitPJ() {
        params.clear();
        if (!nonull()) {
            return;
        }
        displayLoading();
        params.put("m", "workOrderProcessing/interfaceHandleEdit?");
        params.put("post", "post");
        params.put("interfaceType", "hq");
        params.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token", ""));
        params.put("id", getIntent().getStringExtra("ID"));
        params.put("type", "PJ");
        params.put("remark", pjEt.getText().toString().trim());
        UIHelper.getBeanList(params, submitPJHandler, "com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult");
    }

    Handler submitPJHandler = new Handler() {
        public void handleMessage(Message msg) {
            hideLoading();
            if (msg.what == 1) {
                if (null != msg.obj) {
                    ZhxySaveDataBeanResult result = (ZhxySaveDataBeanResult) msg.obj;
                    // On success the caller receives RESULT_OK and the activity is removed through
                    // mAppManager; on failure it stays open and shows the server message.
                    if (result.isSuccess()) {
                        Toast.makeText(result.getMsg()).show();
                        setResult(RESULT_OK);
                        mAppManager.removeActivity();
                    } else {
                        Toast.makeText(result.getMsg()).show();
                    }
                } else {
                    Toast.makeText(getString(R.string.server_error)).show();
                }
            } else {
                // A message with what other than 1 is reported as a failed submission.
                Toast.makeText(getString(R.string.submitdata_error)).show();
            }
        }
    };

    private boolean nonull() {
        if (mPJAdapter == null) {
            return false;
        }
        // Each item checked needs a nonzero score. For example, an item with dm "A" and df "3"
        // adds the entry pj_A=3 to params.
        for (int i = 0; i < mPJAdapter.getItemCount() - 1; i++) {
            ComDDMBean comDDMBean = (ComDDMBean) mPJAdapter.getItem(i);
            // An empty or "0" score counts as unrated, and the toast names the item by its mc
            // value.
            if (TextUtils.isEmpty(comDDMBean.getDf()) || "0".equals(comDDMBean.getDf())) {
                Toast.makeText(getString(R.string.input_pjdf, comDDMBean.getMc())).show();
                return false;
            }
            params.put("pj_" + comDDMBean.getDm(), comDDMBean.getDf());
        }
        if (pjEt.getText().length() == 0) {
            Toast.makeText(getString(R.string.input_pj)).show();
            return false;
        }
        return true;
    }

    private BaseRecyclerAdapter getPJAdapter() {
        // The adapter wraps pjList, so scores set on its beans are the same objects that nonull
        // reads through getItem.
        return new BaseRecyclerAdapter(pjList, mContext) {

            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                if (holder instanceof ItemViewHolder) {
                    final ComDDMBean comDDMBean = (ComDDMBean) getItem(position);
                    ItemViewHolder itemViewHold = (ItemViewHolder) holder;
                    itemViewHold.pj_etb.setLeftText(MyUtils.getTYString(comDDMBean.getMc()));

                    // Stores the integer part of the rating as a string on the bean, so a rating
                    // of 3.5 becomes "3".
                    itemViewHold.pj_etb.getmRightExpandRatingBar().setOnRatingChangeListener(new ExpandRatingBar.OnRatingChangeListener() {
                        @Override
                        public void onRatingChange(float ratingCount) {
                            comDDMBean.setDf(((int) ratingCount) + "");
                        }
                    });
                    // Restores the stored score when a row is bound again. If df cannot be parsed,
                    // for example when no score has been set yet, the exception is ignored and the
                    // bar is left as it is.
                    try {
                        float rating = Float.parseFloat(comDDMBean.getDf());
                        ((ItemViewHolder) holder).pj_etb.setExpandRating(rating);
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // The view is inflated without a parent, so full-width layout params are set here
                // explicitly.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_pj_item, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }

            class ItemViewHolder extends MyViewHolder {
                ExpandTvRb pj_etb;

                public ItemViewHolder(View itemView) {
                    // Passes the adapter's click and long-click listeners on to the holder.
                    super(itemView, mListener, mLongClickListener);
                    pj_etb = (ExpandTvRb) itemView.findViewById(R.id.pj_etb);
                }
            }

        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so that neither handler touches views or finishes the activity
        // after it is destroyed.
        firstHandler.removeCallbacksAndMessages(null);
        submitPJHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.zhxy_znbx_pj_layout;
    }
}
