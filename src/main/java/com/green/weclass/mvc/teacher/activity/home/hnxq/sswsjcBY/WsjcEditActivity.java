/*
 * Lets the user set up a check of rooms and then opens WsjcSsActivity for one chosen room. Choice
 * lists come from the server in a fixed chain: each request's result arrives on its own Handler,
 * and that handler starts the next request. Check types load first, then either rooms directly
 * when isBzr is set, or floors and then buildings. Every pick is written into the shared mBean,
 * which is passed on as an extra. Rooms found in the jcss string cached under "xg_wsjc_ss" are
 * shown as checked and cannot be opened; the string is re-read when the check screen returns.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.sswsjcBY;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.activity.ZhxySelectWsryActivity;
import com.green.weclass.mvc.teacher.bean.ComDDMBean;
import com.green.weclass.mvc.teacher.bean.ComDDMBeanResult;
import com.green.weclass.mvc.teacher.bean.XGComDDMBeanResult;
import com.green.weclass.mvc.teacher.bean.ZhxyWsjcBean;
import com.green.weclass.mvc.teacher.bean.ZhxyWsjcBeanResult;
import com.green.weclass.other.cusView.ExpandTvEt;
import com.green.weclass.other.cusView.ExpandTvSp;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//宿舍卫生检查编辑页面
public class WsjcEditActivity extends BaseActivity {

    @BindView(R.id.jclx_ets)
    ExpandTvSp jclx_ets;
    @BindView(R.id.jcr_ete)
    ExpandTvEt jcr_ete;
    @BindView(R.id.bxdz_yy)
    ImageView bxdz_yy;

    @BindView(R.id.gy_ets)
    ExpandTvSp gy_ets;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.lc_ets)
    ExpandTvSp lc_ets;

    @BindView(R.id.ss_rv)
    RecyclerView ss_rv;

    /**
     * Spinner entries are built from these lists in list order, so a spinner tag of n refers to
     * element n - 1 of the matching list.
     */
    private List<ComDDMBean> jclxList = new ArrayList<>();
    private List<ComDDMBean> gyList = new ArrayList<>();
    private List<ComDDMBean> lcList = new ArrayList<>();
    private List<ZhxyWsjcBean> ssList = new ArrayList<>();
    /**
     * Replaced by a new adapter on every successful room response, so it stays null until the
     * first one arrives.
     */
    private BaseRecyclerAdapter mSsAdapter;
    /**
     * Holds today's cache in the form "date_id1,id2", as read by checkedToday; it is empty when
     * nothing is cached for the current date.
     */
    String jcss;
    /**
     * Read from the "BOOLEAN" extra. When true, the floor and building pickers are hidden and
     * rooms are requested without buId/flId.
     */
    private boolean isBzr;

    /**
     * Collects the checker, type, floor, building and room chosen on this screen, and is sent as
     * the "BEAN" extra. Handlers declare locals with the same name, so they reach this field
     * through WsjcEditActivity.this.
     */
    private ZhxyWsjcBean mBean = new ZhxyWsjcBean();

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        setTextView(getIntent().getStringExtra("TITLE"));
        isBzr = getIntent().getBooleanExtra("BOOLEAN", false);

        bxdz_yy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is handled in onActivityResult, which appends the returned name
                // to the checker field.
                startActivityForResult(new Intent(mContext, ZhxySelectWsryActivity.class).putExtra("TITLE", getString(R.string.wsjc_jcr)), 1);
            }
        });

        // Prefills the checker with the stored real name and puts the cursor at the end. The
        // bean's checkUser is set to match, and is resynced whenever a name is appended.
        jcr_ete.setRightText(Preferences.getZhxyRealName(mContext));
        jcr_ete.setRightSelection(jcr_ete.getRightText().length());
        mBean.setCheckUser(jcr_ete.getRightText().toString());

        jcss = Preferences.getSharedPreferences(mContext, "xg_wsjc_ss", "");
        String sj = MyUtils.getDate();
        // The cache is kept only if it contains today's date from MyUtils.getDate(). Otherwise it
        // is cleared both in preferences and in memory, so marks from an earlier day never carry
        // over.
        if (!jcss.contains(sj)) {
            Preferences.setSharedPreferences(mContext, "xg_wsjc_ss", "");
            jcss = "";
        }

        // Starts the request chain; every other list is loaded from a handler further down it.
        getJclx();
    }

    //根据类型获取接口需要的字符串
    private String getFirstTypeGroups(String typeName) {
        // Wraps one typeTable entry in a one-element array, for example "floor" gives
        // [{"typeTable":"floor"}].
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("typeTable", typeName);
        } catch (JSONException e) {
        }
        jsonArray.put(jsonObject);
        return jsonArray.toString();
    }

    private void getJclx() {
        HashMap<String, String> params = new HashMap<>();
        params.put("m", "common/interfaceGetTypeGroups?");
        params.put("interfaceType", "glxg");
        params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
        params.put("typeGroups", getFirstTypeGroups("checktype"));
        // The class name given here must match the cast in jclxHandler, because msg.obj is
        // delivered as an instance of it.
        UIHelper.getBeanList(params, jclxHandler, "com.green.weclass.mvc.teacher.bean.XGComDDMBeanResult");
    }

    Handler jclxHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (msg.obj != null) {
                    // This local shadows the activity's mBean field, which is why the click
                    // listener below names the field with WsjcEditActivity.this.
                    XGComDDMBeanResult mBean = (XGComDDMBeanResult) msg.obj;
                    if (mBean.isSuccess()) {
                        jclxList = mBean.getRows().getChecktype();

                        jclx_ets.setSelectOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int pos = jclx_ets.getRightTag();
                                // Tag 0 is treated as no choice and leaves the type unset. Tag 2,
                                // for example, stores the dm of jclxList.get(1).
                                if (pos != 0) {
                                    WsjcEditActivity.this.mBean.setType(jclxList.get(pos - 1).getDm());
                                }
                            }
                        });
                        List<String> titleList = new ArrayList<>();
                        for (int i = 0; i < jclxList.size(); i++) {
                            titleList.add(jclxList.get(i).getMc());
                        }
                        jclx_ets.setSpinner(titleList, 0);
                    } else {
                        Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                    }
                }
            }
            // Runs even when the request failed or returned no object, so the rest of the chain
            // always continues after check types. With isBzr set, the building and floor rows and
            // their dividers are hidden and rooms load at once.
            if (isBzr) {
                gy_ets.setVisibility(View.GONE);
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                lc_ets.setVisibility(View.GONE);
                getSss();
            } else {
                getLcs();
            }
        }
    };

    private void getLcs() {
        HashMap<String, String> params = new HashMap<>();
        params.put("m", "common/interfaceGetTypeGroups?");
        params.put("interfaceType", "glxg");
        params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
        params.put("typeGroups", getFirstTypeGroups("floor"));
        UIHelper.getBeanList(params, lcHandler, "com.green.weclass.mvc.teacher.bean.XGComDDMBeanResult");
    }

    /**
     * Floor results are handled first, then the building request is made from here, so the two
     * requests never overlap.
     */
    Handler lcHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (msg.obj != null) {
                    XGComDDMBeanResult mBean = (XGComDDMBeanResult) msg.obj;
                    if (mBean.isSuccess()) {
                        lcList = mBean.getRows().getFloor();

                        lc_ets.setSelectOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int pos = lc_ets.getRightTag();
                                if (pos != 0) {
                                    // Picking a floor calls getSss. That call returns without a
                                    // request until a building has also been picked, and likewise
                                    // when the building is chosen first.
                                    WsjcEditActivity.this.mBean.setFloorId(lcList.get(pos - 1).getDm());
                                    getSss();
                                }
                            }
                        });
                        List<String> titleList = new ArrayList<>();
                        for (int i = 0; i < lcList.size(); i++) {
                            titleList.add(lcList.get(i).getMc());
                        }
                        lc_ets.setSpinner(titleList, 0);
                    } else {
                        Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                    }
                }
            }
            // Called whether or not the floor request succeeded, so building choices are still
            // offered after a floor failure.
            getGys();
        }
    };

    private void getGys() {
        HashMap<String, String> params = new HashMap<>();
        params.put("m", "hqApartment/interfaceBuiding?");
        params.put("interfaceType", "glxg");
        params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
        UIHelper.getBeanList(params, gyHandler, "com.green.weclass.mvc.teacher.bean.ComDDMBeanResult");
    }

    Handler gyHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (msg.obj != null) {
                    ComDDMBeanResult mBean = (ComDDMBeanResult) msg.obj;
                    if (mBean.isSuccess()) {
                        // Building entries use id and name, not the dm and mc used by the type
                        // lists.
                        gyList = mBean.getRows();

                        gy_ets.setSelectOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int pos = gy_ets.getRightTag();
                                if (pos != 0) {
                                    WsjcEditActivity.this.mBean.setBuildingId(gyList.get(pos - 1).getId());
                                    getSss();
                                }
                            }
                        });
                        List<String> titleList = new ArrayList<>();
                        for (int i = 0; i < gyList.size(); i++) {
                            titleList.add(gyList.get(i).getName());
                        }
                        gy_ets.setSpinner(titleList, 0);
                    } else {
                        Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                    }
                }
            }
        }
    };

    private void getSss() {
        // When isBzr is false, both ids must be set before rooms are requested; an empty or null
        // id skips the call.
        if ((!isBzr) && (TextUtils.isEmpty(mBean.getBuildingId()) || TextUtils.isEmpty(mBean.getFloorId()))) {
            return;
        }
        // The map holds Object values because this request is sent by POST through
        // getBeanListPost, unlike the GET calls above.
        HashMap<String, Object> params = new HashMap<>();
        params.put("m", "hqApartment/interfaceBzrBuiding?");
        params.put("interfaceType", "glxg");
        params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));

        if (!isBzr) {
            params.put("buId", mBean.getBuildingId());
            params.put("flId", mBean.getFloorId());
        }
        UIHelper.getBeanListPost(params, ssHandler, "com.green.weclass.mvc.teacher.bean.ZhxyWsjcBeanResult");
    }

    Handler ssHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (msg.obj != null) {
                    ZhxyWsjcBeanResult mBean = (ZhxyWsjcBeanResult) msg.obj;
                    if (mBean.isSuccess()) {
                        // Each success replaces ssList and builds a new adapter over it. A change
                        // of floor or building therefore shows the new room list with its footer
                        // hidden.
                        ssList = mBean.getRows();
                        MyUtils.setRecyclerView(mContext, ss_rv, 1);
                        mSsAdapter = getSsAdapter();

                        mSsAdapter.setShowFoot(false);
                        ss_rv.setAdapter(mSsAdapter);

                        mSsAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // The position is resolved back to a room in jumpJc through
                                // mSsAdapter.getItem.
                                jumpJc(position);
                            }
                        });
                    } else {
                        Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                    }
                }
            }
        }
    };

    /**
     * A room counts as already checked today when its whole id is one of the ids after the date in
     * the cached jcss string ("date_id1,id2").
     */
    private boolean checkedToday(String id) {
        // Example: jcss "<date>_12,7" becomes ",12,7,". Id "12" then matches, but "2" does not,
        // because the commas force whole-id matches. If there is no underscore, indexOf returns -1
        // and the whole string is searched.
        return !TextUtils.isEmpty(jcss) && ("," + jcss.substring(jcss.indexOf("_") + 1) + ",").contains("," + id + ",");
    }

    private void jumpJc(int p) {
        // A check type must be chosen before any room can be opened, because the type travels in
        // mBean.
        if (TextUtils.isEmpty(mBean.getType())) {
            Toast.makeText("请选择检查类型").show();
            return;
        }
        final ZhxyWsjcBean item = (ZhxyWsjcBean) mSsAdapter.getItem(p);
        if (checkedToday(item.getId())) {
            Toast.makeText("请选择今日未检查的项").show();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("系统提示");
        // The dialog cannot be cancelled, so it closes only through one of its two buttons. The
        // room id is set only after confirmation.
        builder.setCancelable(false);
        builder.setMessage("请核对相应检查人");
        builder.setPositiveButton("已核对", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                mBean.setRoomId(item.getId());
                // Passes the shared mBean with the room id filled in. Request code 3 makes
                // onActivityResult re-read the cache and refresh the room labels.
                startActivityForResult(new Intent(WsjcEditActivity.this, WsjcSsActivity.class).putExtra("BEAN", mBean).putExtra("TITLE", getString(R.string.wsjc_edit)).putExtra("TYPE", 0), 3);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private BaseRecyclerAdapter getSsAdapter() {

        return new BaseRecyclerAdapter(ssList, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder viewHolder, int position) {
                // Only ItemViewHolder rows are bound; any other holder type is left as created.
                if (viewHolder instanceof ItemViewHolder) {
                    final ZhxyWsjcBean item = (ZhxyWsjcBean) getItem(position);

                    ItemViewHolder mHolder = (ItemViewHolder) viewHolder;
                    mHolder.ssmc_tv.setText(MyUtils.getTYString(item.getName()));

                    // The status label depends only on the current jcss. After jcss is reloaded,
                    // notifyDataSetChanged is enough to update every row.
                    if (checkedToday(item.getId())) {
                        mHolder.jczt_tv.setText("已检查");
                        mHolder.jczt_tv.setTextColor(MyUtils.getColor(mContext, R.color.color1));
                    } else {
                        mHolder.jczt_tv.setText("未检查");
                        mHolder.jczt_tv.setTextColor(MyUtils.getColor(mContext, R.color.color2));
                    }
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflating with a null parent drops the layout root's own layout params, so full
                // width and wrap height are set explicitly.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wsjc_ss, null);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(layoutParams);
                return new ItemViewHolder(view);
            }

            class ItemViewHolder extends MyViewHolder {
                TextView ssmc_tv, jczt_tv;

                public ItemViewHolder(View view) {
                    // Hands the adapter's click listeners to the holder, which lets onItemClick
                    // reach jumpJc.
                    super(view, mListener, mLongClickListener);
                    ssmc_tv = view.findViewById(R.id.ssmc_tv);
                    jczt_tv = view.findViewById(R.id.jczt_tv);
                }
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 returns an extra checker name, which is appended comma-separated. It is
        // skipped when the current text already lists it as a whole name, so re-picking a listed
        // name adds nothing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String name = jcr_ete.getRightText().toString();
            String newName = data.getStringExtra("TITLE");
            if (!("," + name + ",").contains("," + newName + ",")) {
                jcr_ete.setRightText(name + "," + newName);
                jcr_ete.setRightSelection(jcr_ete.getRightText().length());
                mBean.setCheckUser(jcr_ete.getRightText().toString());
            }
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            // mSsAdapter is non-null here because request 3 is only started from jumpJc, which
            // needs the adapter to exist. The refresh rebinds every row against the reloaded
            // string.
            jcss = Preferences.getSharedPreferences(mContext, "xg_wsjc_ss");
            mSsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        // Supplies the layout that holds the view ids bound to the annotated fields.
        return R.layout.activity_edit_wsjc;
    }
}
