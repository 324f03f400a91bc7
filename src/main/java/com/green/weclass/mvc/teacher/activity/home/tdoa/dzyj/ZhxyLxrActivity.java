/*
 * Shows a contact list fetched from the server, lets the user tick contacts, and returns their
 * names and ids to the caller. getData posts either a keyword search or a paged list request,
 * chosen by A. NetWorkSuccess parses the reply into adapter rows and updates the footer state, the
 * paging values CURRITERMS and LATEST_ID, and A itself. Row 0 is a fixed header that opens an
 * organization-based picker, and whatever that picker returns is passed straight back. Checkbox
 * changes keep xzBeans free of repeated user ids, and the title-bar button turns xzBeans into the
 * result.
 */
package com.green.weclass.mvc.teacher.activity.home.tdoa.dzyj;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivityTD;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.activity.home.tdoa.TDLxrGroupActivity;
import com.green.weclass.mvc.teacher.bean.ZhxyDzyjLxrBean;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.Toast;
import com.green.weclass.service.LoginService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 通讯录
 */
public class ZhxyLxrActivity extends BaseRecyclerViewActivityTD {
    private List<ZhxyDzyjLxrBean> beans = new ArrayList<>();
    /**
     * Contacts currently ticked, in ticking order; each user id appears at most once because every
     * add is preceded by removeSelected.
     */
    List<ZhxyDzyjLxrBean> xzBeans = new ArrayList<>();

    private void removeSelected(ZhxyDzyjLxrBean item) {
        // Walks backwards so that removing index i does not shift entries not yet checked;
        // comparing through String.valueOf also treats two null ids as equal.
        for (int i = xzBeans.size() - 1; i >= 0; i--) {
            if (String.valueOf(xzBeans.get(i).getUser_uid()).equals(String.valueOf(item.getUser_uid()))) {
                xzBeans.remove(i);
            }
        }
    }

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object o) {
        super.NetWorkSuccess(o);
        if (o != null) {
            refreshLock = true;
            try {
                // Replies are sorted by MyUtils.getJSONType: an array carries contacts, and a
                // plain string carries a status word.
                if ("jsonArray".equals(MyUtils.getJSONType(o.toString()))) {
                    JSONArray ja = new JSONArray(o.toString());
                    // A header row already exists unless this reply is a fresh load, because the
                    // header is only inserted at the end of a loadList reply.
                    boolean hasHeader = !"loadList".equals(A);
                    if ("loadList".equals(A)) {
                        // A fresh load clears the previous rows before the new contacts are added.
                        mAdapter.removeAll();
                        if (ja.length() == 0) {
                            mAdapter.setendFooter(3);
                            rv_result_tv.setVisibility(View.VISIBLE);
                        } else {
                            // With a search keyword the footer is set to 2 whatever the result
                            // size, and A stays loadList.
                            if (!TextUtils.isEmpty(search_edit.getText().toString())) {
                                mAdapter.setendFooter(2);
                                rv_result_tv.setVisibility(View.GONE);
                            } else if (ja.length() < 10) {
                                A = "endList";
                                mAdapter.setendFooter(2);
                                rv_result_tv.setVisibility(View.GONE);
                            } else {
                                mAdapter.setendFooter(0);
                                rv_result_tv.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        rv_result_tv.setVisibility(View.GONE);
                        // For a paging reply, an empty array marks the end of the list.
                        if (ja.length() == 0) {
                            A = "endList";
                            mAdapter.setendFooter(2);
                        } else {
                            mAdapter.setendFooter(0);
                        }
                    }

                    for (int i = 0; i < ja.length(); i++) {
                        // The bean class is looked up by name on every pass; if it cannot be
                        // found, the ClassNotFoundException handler below drops the rest of the
                        // reply.
                        Class clazz = Class.forName("com.green.weclass.mvc.teacher.bean.ZhxyDzyjLxrBean");

                        ZhxyDzyjLxrBean tempObj = (ZhxyDzyjLxrBean) MyUtils.jsonT.fromJson(ja.getJSONObject(i).toString(), clazz);
                        // Each contact goes just before the last row, so the trailing row stays at
                        // the bottom; for example, with a count of 3 the contact lands at index 2.
                        mAdapter.insert(tempObj, mAdapter.getItemCount() - 1);
                    }
                    // The count includes one trailing row. For example, 10 contacts give a count
                    // of 11 and CURRITERMS "10". LATEST_ID comes from the first contact, not the
                    // header row.
                    int offset = hasHeader ? 1 : 0;
                    if (mAdapter.getItemCount() > 1 + offset) {
                        CURRITERMS = "" + (mAdapter.getItemCount() - 1 - offset);
                        LATEST_ID = ((ZhxyDzyjLxrBean) mAdapter.getItem(offset)).getId();
                    }

                    // First row opens selection by organization structure
                    if (!hasHeader) {
                    ZhxyDzyjLxrBean bean = new ZhxyDzyjLxrBean();
                    bean.setUser_name("其他选择方式");
                    bean.setDept_long_name("按组织结构选择");
                    // Inserted after the paging values are set, which is why a loadList reply uses
                    // offset 0 while later replies skip this row with offset 1.
                    mAdapter.insert(bean, 0);
                    }

                    mAdapter.notifyDataSetChanged();
                } else if ("string".equals(MyUtils.getJSONType(o.toString()))) {
                    // On a fresh load NOMOREDATA shows the empty-result text; on a paging request
                    // it ends the list.
                    if ("NOMOREDATA".equals(o.toString())) {
                        if ("loadList".equals(A)) {
                                mAdapter.setendFooter(3);
                                rv_result_tv.setVisibility(View.VISIBLE);
                        } else {
                            A = "endList";
                            mAdapter.setendFooter(2);
                        }
                    }else if("RELOGIN".equals(o.toString())){
                        // RELOGIN restarts the OA login service; the list is not requested again
                        // here.
                        LoginService.getInstance().startOAService();
                        if ("loadList".equals(A)) {
                            rv_result_tv.setVisibility(View.VISIBLE);
                        }
                    }
                    // Every string reply, NOMOREDATA and RELOGIN included, is also shown to the
                    // user as a toast.
                    Toast.makeText( o.toString()).show();
                }
            } catch (ClassNotFoundException e) {
                Toast.makeText( mContext.getResources().getString(R.string.data_json_failed)).show();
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
        setTextView(getIntent().getStringExtra("TITLE"));
        titlebarTextRight.setVisibility(View.VISIBLE);
        titlebarTextRight.setText("确定");
        titlebarTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each name and id is followed by a comma, so two picks give strings such as
                // "a,b," and "3,8,", and no picks give empty strings.
                StringBuilder sbName = new StringBuilder();
                StringBuilder sbId = new StringBuilder();
                for (ZhxyDzyjLxrBean bean : xzBeans) {
                    sbName.append(bean.getUser_name() + ",");
                    sbId.append(bean.getUser_uid() + ",");
                }

                Intent returnIntent = new Intent();
                returnIntent.putExtra("USER_NAMES", sbName.toString());
                returnIntent.putExtra("USER_IDS", sbId.toString());
                setResult(RESULT_OK, returnIntent);
                mAppManager.removeActivity();
            }
        });
        isRefresh = true;
        // Only the header row reacts to a tap; contacts are picked through their checkboxes.
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == 0) {
                    // Request code 1 is matched in onActivityResult to forward the picker's
                    // result.
                    startActivityForResult(new Intent(ZhxyLxrActivity.this, TDLxrGroupActivity.class)
                            .putExtra("TITLE", getIntent().getStringExtra("TITLE")), 1);

                    return;
                }
            }
        });
    }

    @Override
    protected void getData() {
        if (!isGetData()) return;

        // The token source depends on the global URLUtils.FLAG: 0 uses the stored Zhxy token, and
        // any other value uses the tdoa_login_token preference.
        if (URLUtils.FLAG == 0) {
            params.put("token", Preferences.getZhxyToken(mContext));
        } else {
            params.put("token", Preferences.getSharedPreferences(mContext, "tdoa_login_token"));
        }

        // A non-empty search box forces A to loadList and queries by KWORD, so every search
        // replaces the list rather than paging it.
        if (!TextUtils.isEmpty(search_edit.getText().toString())) {
            A = "loadList";

            params.put("m", "inc/get_contactlist.php?");
            params.put("interfaceType", "tdoa_mobile");
            params.put("post", "post");
            params.put("P", Preferences.getSharedPreferences(mContext, "session_id"));
            params.put("isuser_info", "1");
            params.put("KWORD", search_edit.getText().toString());
        } else {
            params.put("m", "user_info/data.php?");
            params.put("interfaceType", "tdoa_mobile");
            params.put("post", "post");
            params.put("P", Preferences.getSharedPreferences(mContext, "session_id"));
            params.put("ATYPE", ATYPE);
            params.put("A", A);

            // Paging values are sent only for the action that needs them: CURRITERMS for getMore
            // and LATEST_ID for getNew.
            if ("getMore".equals(A)) {
                params.put("CURRITERMS", CURRITERMS);
            }
            if ("getNew".equals(A)) {
                params.put("LATEST_ID", LATEST_ID);
            }
        }

        UIHelper.getBeanList(params, handler);
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new BaseRecyclerAdapter(beans, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, final int position) {
                if (holder instanceof ItemViewHolder) {
                    final ZhxyDzyjLxrBean item = (ZhxyDzyjLxrBean) getItem(position);
                    // Detach the recycled row's previous listener so setChecked doesn't change another item's selection
                    ((ItemViewHolder) holder).sfxz_cb.setOnCheckedChangeListener(null);
                    // Row 0 is the header: its checkbox is made INVISIBLE, which keeps its space,
                    // and its text comes straight from the header bean.
                    if (position == 0) {
                        ((ItemViewHolder) holder).dzyj_bt_tv.setText(item.getUser_name());
                        ((ItemViewHolder) holder).dzyj_nr_tv.setText(MyUtils.getTYString(item.getDept_long_name()));
                        ((ItemViewHolder) holder).sfxz_cb.setVisibility(View.INVISIBLE);
                    } else {
                        ((ItemViewHolder) holder).dzyj_nr_tv.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).sfxz_cb.setVisibility(View.VISIBLE);

                        ((ItemViewHolder) holder).dzyj_bt_tv.setText(MyUtils.getTYString(item.getUser_name()) + "(" + MyUtils.getTYString(item.getPriv_name()) + ")");
                        // Falls back to the short department name when the long one is empty or
                        // null.
                        if (!TextUtils.isEmpty(item.getDept_long_name())) {
                            ((ItemViewHolder) holder).dzyj_nr_tv.setText(MyUtils.getTYString(item.getDept_long_name()));
                        } else {
                            ((ItemViewHolder) holder).dzyj_nr_tv.setText(MyUtils.getTYString(item.getDept_name()));
                        }
                        ((ItemViewHolder) holder).sfxz_cb.setChecked(item.isSfxz());
                    }

                    ((ItemViewHolder) holder).sfxz_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                item.setSfxz(true);
                                // Removing any matching entry before adding keeps a re-ticked
                                // contact from appearing twice.
                                removeSelected(item);
                                xzBeans.add(item);
                            } else {
                                item.setSfxz(false);
                                removeSelected(item);
                            }
                        }
                    });
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflating without a parent drops the layout's root params, so full width and
                // wrap-content height are set by hand.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_dzyj_lxr_item, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }

            class ItemViewHolder extends MyViewHolder {
                private CheckBox sfxz_cb;
                private TextView dzyj_bt_tv;
                private TextView dzyj_nr_tv;

                public ItemViewHolder(View itemView) {
                    super(itemView, mListener, mLongClickListener);
                    sfxz_cb = (CheckBox) itemView.findViewById(R.id.sfxz_cb);
                    dzyj_bt_tv = (TextView) itemView.findViewById(R.id.dzyj_bt_tv);
                    dzyj_nr_tv = (TextView) itemView.findViewById(R.id.dzyj_nr_tv);
                }
            }
        };
    }

    @Override
    protected void pageRestart() {
        super.pageRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // On success the picker's Intent is returned unchanged as this screen's result, so
                // contacts ticked on this screen are not included.
                setResult(RESULT_OK, data);
                mAppManager.removeActivity();
            }
        }
    }
}
