/*
 * Loads a list of grade options from the server, shows them as radio buttons, and lets the user
 * enter a remark and attach pictures before posting all of it with fields from the bean passed in
 * the intent. The TYPE extra picks the mode: 0 starts empty with the first grade selected, 1
 * prefills the remark, pictures and selected grade from the bean, and any other value shows that
 * same data read-only. Replies from the network arrive on two Handlers. The first Handler builds
 * the adapter over jcjgList, and submit reads the selected grade from that same list. On success
 * the room id is added to a per-day preference string and the screen closes with RESULT_OK.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.sswsjcBY;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.activity.me.PreviewPicActivity;
import com.green.weclass.mvc.student.activity.me.SelectPicActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.FileItem;
import com.green.weclass.mvc.teacher.bean.ComDDMBean;
import com.green.weclass.mvc.teacher.bean.XGComDDMBeanResult;
import com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult;
import com.green.weclass.mvc.teacher.bean.ZhxyWsjcBean;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.PictrueUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WsjcSsActivity extends BaseActivity {

    @BindView(R.id.jcpj_rv)
    RecyclerView jcpj_rv;

    @BindView(R.id.jcms_et)
    EditText jcms_et;

    @BindView(R.id.jctp_rv)
    RecyclerView jctp_rv;

    /**
     * Taken from the "BEAN" extra. It must be non-null whenever submit runs, because id, type,
     * roomId and checkUser all come from it.
     */
    private ZhxyWsjcBean mBean;

    private PictrueUtils mPictrueUtils;

    private BaseRecyclerAdapter mJcjgAdapter;

    /**
     * Replaced wholesale when the grades load. Its select flags are changed by radio clicks and
     * read by submitJcjg, so the list is the single source of the current choice.
     */
    List<ComDDMBean> jcjgList = new ArrayList<>();

    /**
     * Reused across submits and cleared at the start of each one.
     */
    private HashMap params = new HashMap<>();

    /**
     * Mode from the "TYPE" extra: 0, 1, or anything else.
     */
    int type = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //相册选择
        if (requestCode == 4 && RESULT_OK == resultCode) {
            // Assumes the picker put its selection under "LIST".
            List<FileItem> fileItems = (List<FileItem>) data.getExtras().getSerializable("LIST");
            for (int i = 0; i < fileItems.size(); i++) {
                String path = fileItems.get(i).getPath();
                mPictrueUtils.saveXgWsjcPic(path);
            }
        }
    }

    private PictrueUtils.PictrueOnListener pictrueOnListener = new PictrueUtils.PictrueOnListener() {
        @Override
        public void addPicture() {
            // MAX_COUNT 1 limits each pick to one image. Repeated picks can still add more.
            startActivityForResult(new Intent(mContext, SelectPicActivity.class).putExtra("MAX_COUNT", 1), 4);
        }

        @Override
        public void clickPicture(int position) {
            // Only the tapped position is passed to the preview screen.
            Intent intent = new Intent(mContext, PreviewPicActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("POSITION", position);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        setTextView(getIntent().getStringExtra("TITLE"));

        mBean = (ZhxyWsjcBean) getIntent().getSerializableExtra("BEAN");
        type = getIntent().getIntExtra("TYPE", 0);

        // The click listener is attached in every mode, but the button is made VISIBLE only for
        // types 0 and 1.
        titlebarTextRight.setText("提交");
        titlebarTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitJcjg();
            }
        });
        if (type == 0) {
            titlebarTextRight.setVisibility(View.VISIBLE);
            mPictrueUtils = new PictrueUtils(mContext, jctp_rv, pictrueOnListener);
            // Width given is screen width minus the margin dimension. For example, a 1080-pixel
            // screen with a 72-pixel margin passes 1008. Type 0 starts from an empty picture list.
            mPictrueUtils.initView(true, MyUtils.getWidthPixels(this) - mContext.getResources()
                    .getDimensionPixelSize(R.dimen.app_layout_margin_24dp), 4, new ArrayList<>());
        } else if (type == 1) {
            titlebarTextRight.setVisibility(View.VISIBLE);
            mPictrueUtils = new PictrueUtils(mContext, jctp_rv, pictrueOnListener);
            mPictrueUtils.initView(true, MyUtils.getWidthPixels(this) - mContext.getResources()
                    .getDimensionPixelSize(R.dimen.app_layout_margin_24dp), 4, mBean.getJctp());
            jcms_et.setText(mBean.getRemark());
        } else {
            // Same setup as type 1 except the first argument is false, and the remark field is
            // disabled below.
            mPictrueUtils = new PictrueUtils(mContext, jctp_rv, pictrueOnListener);
            mPictrueUtils.initView(false, MyUtils.getWidthPixels(this) - mContext.getResources()
                    .getDimensionPixelSize(R.dimen.app_layout_margin_24dp), 4, mBean.getJctp());
            jcms_et.setText(mBean.getRemark());
            jcms_et.setEnabled(false);
        }
        // Runs in every mode, because even read-only mode needs the grade list to show which grade
        // was chosen.
        getFirstData();
    }

    /**
     * Produces a one-element JSON array holding {"typeTable":"Grade"}. The JSONException branch is
     * left empty.
     */
    private String getFirstTypeGroups() {
        JSONArray jsonArray = new JSONArray();
        JSONObject object = new JSONObject();
        try {
            object.put("typeTable", "Grade");
        } catch (JSONException e) {
        }
        jsonArray.put(object);
        return jsonArray.toString();
    }

    public void getFirstData() {
        displayLoading();
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("m", "common/interfaceGetTypeGroups?");
            params.put("interfaceType", "glxg");
            // This request sends the "xg_token" preference, while submitJcjg sends
            // "hn_login_token".
            params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
            params.put("typeGroups", getFirstTypeGroups());
            // The result is delivered to jcjgHandler, parsed into the named class.
            UIHelper.getBeanList(params, jcjgHandler,
                    "com.green.weclass.mvc.teacher.bean.XGComDDMBeanResult");//专门获取返回对象的方法
        } else {
            hideLoading();
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    Handler jcjgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoading();
            // what == 1 with a non-null obj is treated as a reply. Any other message only hides
            // the loading view.
            if (msg.what == 1 && msg.obj != null) {
                XGComDDMBeanResult result = (XGComDDMBeanResult) msg.obj;
                if (result.isSuccess()) {
                    // Replaces the list before the adapter is built below, so the adapter wraps
                    // this new list.
                    jcjgList = result.getRows().getGrade();
                    if (type != 0) {
                        for (ComDDMBean bean : jcjgList) {
                            // Marks the first grade whose dm equals the bean's evaluate code. If
                            // none matches, no radio starts checked.
                            if (bean.getDm().equals(mBean.getEvaluate())) {
                                bean.setSelect(true);
                                break;
                            }
                        }
                    } else {
                        jcjgList.get(0).setSelect(true);
                    }
                    // A new adapter is created on every successful load, with the footer turned
                    // off.
                    MyUtils.setRecyclerView(mContext, jcpj_rv, 1);
                    mJcjgAdapter = getJcjgAdapter();
                    mJcjgAdapter.setShowFoot(false);
                    jcpj_rv.setAdapter(mJcjgAdapter);
                } else {
                    // A failed result is only logged. The list stays as it was.
                    Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),
                            mContext.getResources().getString(R.string.get_data_exception));
                }
            }
        }
    };

    private void submitJcjg() {
        // Cleared before validation, so a rejected submit leaves no stale values behind.
        params.clear();
        if (!nonull()) {
            return;
        }
        displayLoading();
        params.put("m", "hqApartment/interfaceUpdateAddHqAC?");
        params.put("post", "post");
        params.put("interfaceType", "glxg");
        params.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token", ""));

        // id is sent only when the bean has one.
        if (mBean.getId() != null) {
            params.put("id", mBean.getId());
        }
        params.put("type", mBean.getType());
        params.put("roomId", mBean.getRoomId());
        params.put("checkUser", mBean.getCheckUser());
        // Sends the dm of the first selected grade. Radio clicks keep at most one selected. If the
        // list never loaded, no evaluate is sent.
        for (ComDDMBean bean : jcjgList) {
            if (bean.isSelect()) {
                params.put("evaluate", bean.getDm());
                break;
            }
        }
        params.put("remark", jcms_et.getText().toString());
        // The picture list from PictrueUtils is sent as one string.
        params.put("imageUrl", mPictrueUtils.getFileListString());

        UIHelper.getBeanList(params, submitJcjgHandler,
                "com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult");//专门获取返回对象的方法
    }

    Handler submitJcjgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoading();
            // Three outcomes: what != 1 shows the submit error, a null obj shows the server error,
            // and otherwise the result's own message is shown.
            if (msg.what == 1) {
                if (msg.obj != null) {
                    ZhxySaveDataBeanResult result = (ZhxySaveDataBeanResult) msg.obj;
                    if (result.isSuccess()) {
                        // The stored value has the form date_room,room,... If it already contains
                        // today's date, the room is appended. Otherwise the value restarts with
                        // today. For example, with today D, a stored "D_12" plus room 15 becomes
                        // "D_12,15". A value from another day plus room 15 becomes "D_15".
                        String xgWsjcss = Preferences.getSharedPreferences(mContext, "xg_wsjc_ss", "");
                        String date = MyUtils.getDate();
                        if (!TextUtils.isEmpty(xgWsjcss) && xgWsjcss.contains(date)) {
                            Preferences.setSharedPreferences(mContext, "xg_wsjc_ss", xgWsjcss + "," + mBean.getRoomId());
                        } else {
                            Preferences.setSharedPreferences(mContext, "xg_wsjc_ss", date + "_" + mBean.getRoomId());
                        }
                        Toast.makeText(result.getMsg()).show();
                        setResult(RESULT_OK);
                        // Closes this screen through the app manager after setResult, so the
                        // caller receives RESULT_OK.
                        mAppManager.removeActivity();
                    } else {
                        Toast.makeText(result.getMsg()).show();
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
     * Only checks that the remark is non-empty. The grade and pictures are not checked.
     */
    private boolean nonull() {
        if (jcms_et.getText().length() == 0) {
            Toast.makeText(getString(R.string.input_pj)).show();
            return false;
        }
        return true;
    }

    /**
     * Adapter over jcjgList. A click rewrites the select flags in that list, which is what
     * submitJcjg reads.
     */
    private BaseRecyclerAdapter getJcjgAdapter() {
        return new BaseRecyclerAdapter(jcjgList, mContext) {
            @Override
            protected void onMyBindViewHolder(final MyViewHolder holder, final int position) {
                if (holder instanceof ItemViewHolder) {
                    final ComDDMBean item = (ComDDMBean) getItem(position);
                    ItemViewHolder myViewHolder = (ItemViewHolder) holder;
                    myViewHolder.wsjg_tv.setText(MyUtils.getTYString(item.getMc()));

                    // Only type 2 disables the radio button. Every other value, including the
                    // read-only mode, keeps it clickable.
                    if (type == 2) {
                        myViewHolder.wsjg_rb.setEnabled(false);
                    } else {
                        myViewHolder.wsjg_rb.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Clears every flag, then sets the one at the position captured
                                // when the row was bound. Clicking row 2 of 4 leaves only index 2
                                // selected.
                                for (int i = 0; i < jcjgList.size(); i++) {
                                    jcjgList.get(i).setSelect(false);
                                    if (i == position) {
                                        jcjgList.get(i).setSelect(true);
                                    }
                                }
                                notifyDataSetChanged();
                            }
                        });
                    }
                    // Applied after the listener on every bind, so each rebind from
                    // notifyDataSetChanged shows the model's flag rather than the stale radio
                    // state.
                    myViewHolder.wsjg_rb.setChecked(item.isSelect());
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflated without a parent, so layout params are set explicitly to fill the row
                // width.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wsjc_jcjg, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, //LayoutParams : 布局参数,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }

            class ItemViewHolder extends MyViewHolder {
                TextView wsjg_tv;
                RadioButton wsjg_rb;

                /**
                 * Passes the adapter's click and long-click listeners to MyViewHolder, then looks
                 * up the label and radio button.
                 */
                public ItemViewHolder(View itemView) {
                    //将item和mListener绑定
                    //将item和mLongClickListener绑定
                    super(itemView, mListener, mLongClickListener);
                    wsjg_tv = (TextView) itemView.findViewById(R.id.wsjg_tv);
                    wsjg_rb = (RadioButton) itemView.findViewById(R.id.wsjg_rb);
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending replies, so neither Handler updates views after the screen is destroyed.
        jcjgHandler.removeCallbacksAndMessages(null);
        submitJcjgHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wsjc_ss;
    }
}
