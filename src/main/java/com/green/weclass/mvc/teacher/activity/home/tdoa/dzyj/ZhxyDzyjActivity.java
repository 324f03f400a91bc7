/*
 * Shows a paged list of mail for the folder picked from a title-bar popup, fetched from the mobile
 * office interface, and opens a message, a draft or a new mail on tap. getData builds the request
 * from the folder code ETYPE, the search box and the paging state held in A, CURRITERMS, LATEST_ID
 * and SEND_TIME. NetWorkSuccess parses the reply and fills the adapter. It also sets A, the footer
 * state and the empty-result text, and these decide what the next getData call asks for. The title
 * text doubles as the current folder: binding and item clicks compare it with the popup labels, so
 * changing those labels changes that behaviour.
 */
package com.green.weclass.mvc.teacher.activity.home.tdoa.dzyj;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivityTD;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.WeekChangBean;
import com.green.weclass.mvc.teacher.bean.ZhxyDzyjBean;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.PopWindowsUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.Toast;
import com.green.weclass.service.LoginService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZhxyDzyjActivity extends BaseRecyclerViewActivityTD {

    private PopWindowsUtils mPopWindowsUtils;
    private List<ZhxyDzyjBean> beans = new ArrayList<>();

    /**
     * Folder code sent as ETYPE on every request; it starts as "receive", the code of the second
     * popup entry, and is replaced whenever a popup entry is chosen.
     */
    private String ETYPE = "receive";

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object res) {
        super.NetWorkSuccess(res);
        if (res != null) {
            // Set for any non-null reply, before parsing, so it is set even when parsing later
            // fails.
            refreshLock = true;
            try {
                if ("jsonObject".equals(MyUtils.getJSONType(res.toString()))) {
                    JSONObject jsonObject = new JSONObject(res.toString());
                    // An object with status "error" ends paging: A becomes "endList" and the
                    // footer is set to 2.
                    if(jsonObject.has("status") && "error".equals(jsonObject.getString("status"))){
                        A = "endList";
                        mAdapter.setendFooter(2);
                        rv_result_tv.setVisibility(View.GONE);
                    }else{
                        // The update time is kept in SEND_TIME and sent back with a "getNew"
                        // request, together with LATEST_ID.
                        SEND_TIME = jsonObject.getString("update_time");
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // When A is "loadList" the reply replaces the list, so the old rows are
                        // removed first; any other A value appends to what is shown.
                        if ("loadList".equals(A)) {
                            mAdapter.removeAll();
                            if (jsonArray.length() == 0) {
                                mAdapter.setendFooter(3);
                                rv_result_tv.setVisibility(View.VISIBLE);
                            } else {
                                // A page shorter than the 10 rows asked for by a search ends
                                // paging. For example 7 rows set A to "endList" and the footer to
                                // 2, while 10 rows set the footer to 0 and leave A alone.
                                if (jsonArray.length() < 10) {
                                    A = "endList";
                                    mAdapter.setendFooter(2);
                                    rv_result_tv.setVisibility(View.GONE);
                                }else{
                                    mAdapter.setendFooter(0);
                                    rv_result_tv.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            rv_result_tv.setVisibility(View.GONE);
                            // When appending, an empty page is the only case here that sets A to
                            // "endList".
                            if (jsonArray.length() == 0) {
                                A = "endList";
                                mAdapter.setendFooter(2);
                            } else {
                                mAdapter.setendFooter(0);
                            }
                        }

                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Beans are built by reflection, so a missing bean class surfaces as
                            // the ClassNotFoundException handled below.
                            Class cla = Class.forName("com.green.weclass.mvc.teacher.bean.ZhxyDzyjBean");
                            ZhxyDzyjBean bean = (ZhxyDzyjBean) MyUtils.jsonT.fromJson(jsonArray.getJSONObject(i).toString(), cla);
                            // Each bean goes in just before the last adapter position, so that
                            // trailing slot stays after all rows and the rows keep server order.
                            mAdapter.insert(bean, mAdapter.getItemCount() - 1);
                        }

                        // A count of 1 means only the trailing slot is there. With 10 beans the
                        // count is 11, CURRITERMS becomes "10" and LATEST_ID is the id of the
                        // first row.
                        if (mAdapter.getItemCount() > 1) {
                            CURRITERMS = (mAdapter.getItemCount() - 1) + "";
                            LATEST_ID = mAdapter.getItem(0).getId();
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }else if("jsonArray".equals(MyUtils.getJSONType(res.toString()))){
                    JSONArray jsonArray = new JSONArray(res.toString());
                    mAdapter.removeAll();
                    if (jsonArray.length() == 0) {
                        mAdapter.setendFooter(3);
                        rv_result_tv.setVisibility(View.VISIBLE);
                    } else {
                        mAdapter.setendFooter(2);
                        rv_result_tv.setVisibility(View.GONE);
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Class cla = Class.forName("com.green.weclass.mvc.teacher.bean.ZhxyDzyjBean");
                        ZhxyDzyjBean bean = (ZhxyDzyjBean) MyUtils.jsonT.fromJson(jsonArray.getJSONObject(i).toString(), cla);
                        mAdapter.insert(bean, mAdapter.getItemCount() - 1);
                    }
                    mAdapter.notifyDataSetChanged();
                }else if("string".equals(MyUtils.getJSONType(res.toString()))){
                    if("NOMOREDATA".equals(res.toString())){
                        if ("loadList".equals(A)) {
                            mAdapter.setendFooter(3);
                            rv_result_tv.setVisibility(View.VISIBLE);
                        } else {
                            A = "endList";
                            mAdapter.setendFooter(2);
                        }
                    }else if("RELOGIN".equals(res.toString())){
                        // "RELOGIN" restarts the office login service. The list is not reloaded
                        // here.
                        LoginService.getInstance().startOAService();
                        if ("loadList".equals(A)) {
                            rv_result_tv.setVisibility(View.VISIBLE);
                        }
                    }
                    Toast.makeText(res.toString()).show();
                }
            } catch (ClassNotFoundException e) {
                Toast.makeText(mContext.getResources().getString(R.string.data_json_failed)).show();
                if ("loadList".equals(A)) {
                    rv_result_tv.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                if ("loadList".equals(A)) {
                    rv_result_tv.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setTextView(getString(R.string.dzyj_sjx));
        titlebarImageRight.setVisibility(View.VISIBLE);
        // The title-bar icon opens the folder popup built further down. That popup is created
        // later in this method, but the icon can only be tapped after it exists.
        titlebarImageRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindowsUtils.expandPop(titlebarImageRight,0);
            }
        });
        isRefresh = true;
        FloatingActionButton cp_fab = findViewById(R.id.base_fab);
        cp_fab.setBackgroundColor(MyUtils.getColor(mContext, R.color.font_blue_1));
        cp_fab.setVisibility(View.VISIBLE);
        // The button's id is base_fab, which onClick below uses to open a blank new mail.
        cp_fab.setOnClickListener(this);

        // Each entry pairs a label, which becomes the title, with the code stored in ETYPE. The
        // bind and click code compares the title with the labels for the "receive" and "outbox"
        // entries.
        List<WeekChangBean> qbSchedList = new ArrayList<>();
        qbSchedList.add(new WeekChangBean("未读", "unread_email"));
        qbSchedList.add(new WeekChangBean("收件箱", "receive"));
        qbSchedList.add(new WeekChangBean("发件箱", "send"));
        qbSchedList.add(new WeekChangBean("草稿箱", "outbox"));

        mPopWindowsUtils = new PopWindowsUtils(mContext, qbSchedList, 1);
        mPopWindowsUtils.setPopWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, new PopWindowsUtils.PopWindowsListener() {
            @Override
            public void onMyItemClickListener(int position, Object bean) {
                // Switching folders clears the rows and sets ETYPE before pageRestart, so the new
                // fetch uses the new folder code.
                displayLoading();
                WeekChangBean weekChangBean = (WeekChangBean) bean;
                setTextView(weekChangBean.getMc());
                mAdapter.removeAll();
                ETYPE = weekChangBean.getMcdm();
                pageRestart();
            }
        });

        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps on the trailing slot, and taps when there are no rows, are ignored.
                if (mAdapter.getItemCount() > 1 && position < mAdapter.getItemCount() - 1) {
                    // In the folder labelled like the "outbox" entry, the row opens in the compose
                    // screen with TITLE "草稿". Every other folder opens the detail screen with the
                    // current title, which that screen uses to pick its menu.
                    if("草稿箱".equals(titlebarContent.getText().toString())){
                        startActivityForResult(new Intent(mContext, ZhxyDzyjWriteActivity.class).putExtra("TITLE", "草稿").putExtra("BEAN", mAdapter.getItem(position)), 1);
                    }else{
                        startActivityForResult(new Intent(mContext, ZhxyDzyjDescActivity.class).putExtra("TITLE", titlebarContent.getText()).putExtra("BEAN", mAdapter.getItem(position)), 1);
                    }
                }
            }
        });
    }

    @Override
    protected void getData() {
        // Nothing is sent unless the base class's isGetData allows it.
        if (!isGetData()) return;
        params.put("m", "email/data.php?");
        params.put("interfaceType", "tdoa_mobile");
        params.put("post","post");
        // The token source depends on URLUtils.FLAG: the stored token when it is 0, and the saved
        // "tdoa_login_token" value otherwise.
        if(URLUtils.FLAG == 0){
            params.put("token", Preferences.getZhxyToken(mContext));
        }else{
            params.put("token", Preferences.getSharedPreferences(mContext, "tdoa_login_token"));
        }
        params.put("P",Preferences.getSharedPreferences(mContext,"session_id"));
        params.put("ETYPE",ETYPE);
        params.put("ATYPE", ATYPE);
        // A non-empty search box overrides the ATYPE just set with "queryEmail" and asks for 10
        // rows per page. NetWorkSuccess measures a short page against that same 10.
        if(!TextUtils.isEmpty(search_edit.getText().toString())){
            params.put("Kword", search_edit.getText().toString());
            params.put("ATYPE", "queryEmail");
            params.put("PAGE_SIZE", 10);
        }
        params.put("A", A);
        // Only "getMore" sends the count of shown rows, and only "getNew" sends the newest id and
        // time. Both come from the last successful reply.
        if ("getMore".equals(A)) {
            params.put("CURRITERMS", CURRITERMS);
        }
        if ("getNew".equals(A)) {
            params.put("LATEST_ID", LATEST_ID);
            params.put("SEND_TIME", SEND_TIME);
        }
        UIHelper.getBeanList(params, handler);
    }

    @Override
    protected BaseRecyclerAdapter<ZhxyDzyjBean> getAdapter() {
        // The adapter wraps the beans field, and rows are added only through NetWorkSuccess.
        return new BaseRecyclerAdapter<ZhxyDzyjBean>(beans, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                // Holders of any other type, such as the trailing slot, are left unbound.
                if (holder instanceof ItemViewHolder) {
                    ZhxyDzyjBean bean = getItem(position);
                    ItemViewHolder vh = (ItemViewHolder) holder;
                    vh.subject_tv.setText(MyUtils.getTYString(bean.getSubject()));
                    vh.user_name_tv.setText(MyUtils.getTYString(bean.getFrom_name()));
                    vh.dia_time_tv.setText(MyUtils.getTYString(bean.getSend_time()));
                    vh.content_tv.setText(MyUtils.getTYString(bean.getContent()));
                    if("1".equals(bean.getHas_attachment())){
                        vh.has_attachment_iv.setVisibility(View.VISIBLE);
                    }else{
                        vh.has_attachment_iv.setVisibility(View.GONE);
                    }
                    // The unread dot appears only in the folder whose title matches the "receive"
                    // entry's label and only when read_flag is "0". It stays INVISIBLE rather than
                    // GONE so the row layout does not shift.
                    if("收件箱".equals(titlebarContent.getText().toString()) && "0".equals(bean.getRead_flag())){
                        vh.is_read_img.setVisibility(View.VISIBLE);
                    }else{
                        vh.is_read_img.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // The layout is inflated with no parent, so its root layout params are dropped.
                // They are set again here so each row fills the list width.
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxydzyj_item, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }

            class ItemViewHolder extends MyViewHolder {

                private ImageView is_read_img,has_attachment_iv;
                private TextView user_name_tv,dia_time_tv,subject_tv,content_tv;

                public ItemViewHolder(View itemView) {
                    // The holder is handed the adapter's click listeners, so the item click
                    // listener set in initView receives its taps.
                    super(itemView, mListener, mLongClickListener);
                    is_read_img = itemView.findViewById(R.id.is_read_img);
                    user_name_tv = itemView.findViewById(R.id.user_name_tv);
                    dia_time_tv = itemView.findViewById(R.id.dia_time_tv);
                    subject_tv = itemView.findViewById(R.id.subject_tv);
                    content_tv = itemView.findViewById(R.id.content_tv);
                    has_attachment_iv = itemView.findViewById(R.id.has_attachment_iv);
                }
            }
        };
    }

    @Override
    protected void pageRestart() {
        super.pageRestart();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.base_fab://写邮件
                startActivityForResult(new Intent(mContext, ZhxyDzyjWriteActivity.class).putExtra("TITLE", "写邮件"),1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is reloaded after any screen started from here returns, whatever its result
        // code, so sends, deletes and draft changes show up.
        pageRestart();
    }
}
