/*
 * Lists the people a circulated document can be passed to, lets the user tick them, and submits
 * the chosen ids to the server. The document bean arrives in the intent under "bean", and its gwlb
 * value picks the outgoing (fwyd) or incoming (swyd) endpoint both for loading and for submitting.
 * Loaded rows go through SortTask, which tags each with a pinyin sort letter and sorts them off
 * the main thread, then inserts them before the adapter's last slot, which the code treats as a
 * non-contact item. Selection lives on the beans themselves as status 18 (selected) or 16 (not
 * selected), and the confirm button's tag guards against a second submission while one is pending.
 */
package com.green.weclass.mvc.teacher.activity.home.zxyfw.gwcy;

import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ZhxyZxfwGwcyBean;
import com.green.weclass.mvc.teacher.bean.ZhxyZxfwGwcyContactBean;
import com.green.weclass.mvc.teacher.bean.ZhxyZxfwGwcyContactBeanResult;
import com.green.weclass.other.contacts.CharacterParser;
import com.green.weclass.other.contacts.SideBar;
import com.green.weclass.other.utils.CYContactsPinyinComparator;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.Toast;
import com.rey.material.widget.Button;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ZhzyGwcyContactListActivity extends BaseRecyclerViewActivity {
    /**
     * Document being circulated; read from the intent in initView and used by getData and
     * addUserToOrg to choose the endpoint and the id parameter.
     */
    private ZhxyZxfwGwcyBean mBean;
    /**
     * Working list filled and sorted by SortTask in the background, then copied into the adapter
     * on the main thread; it is cleared at the start of each sort.
     */
    private ArrayList<ZhxyZxfwGwcyContactBean> mList = new ArrayList<>();
    private List<ZhxyZxfwGwcyContactBean> beans = new ArrayList<ZhxyZxfwGwcyContactBean>();

    private Button btn_sure;

    /**
     * 汉字转拼音的类
     */
    private CharacterParser characterParser;

    /**
     * Hides the select-all/confirm bar so nothing can be submitted when loading failed.
     */
    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
        findViewById(R.id.select_contact_bottom_ll).setVisibility(View.GONE);
    }

    @Override
    protected void NetWorkSuccess(Object obj) {
        super.NetWorkSuccess(obj);
        ZhxyZxfwGwcyContactBeanResult result = (ZhxyZxfwGwcyContactBeanResult) obj;
        // Parsing and sorting run in SortTask; the rows reach the list only in its onPostExecute.
        if (result.isSuccess()) {

            List<ZhxyZxfwGwcyContactBean> zhxyZxfwGwcyContactBeen = result.getRows();
            new SortTask().execute(zhxyZxfwGwcyContactBeen);

        } else {
            // A failed result shows the empty-state text and hides the action bar, the same as an
            // empty list.
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            findViewById(R.id.select_contact_bottom_ll).setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // Both buttons use their tag as a state flag starting at 0: for select-all it records
        // whether the next press selects or clears, for confirm it marks whether a submission is
        // in flight.
        Button btn_allSelected = (Button) findViewById(R.id.btn_allSelected);
        btn_allSelected.setOnClickListener(this);
        btn_allSelected.setTag(0);
        btn_sure = (Button) findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(this);
        btn_sure.setTag(0);

        mAdapter.setShowFoot(false);
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {

                // The last adapter position is not a contact, since rows are always inserted
                // before it, so clicks there are ignored.
                if (i == mAdapter.getItemCount() - 1) {
                    return;
                }
                ZhxyZxfwGwcyContactBean bean = (ZhxyZxfwGwcyContactBean) mAdapter.getItem(i);
                // 18 = 已选中, 16 = 未选中
                if (bean.getSelectStatus() == 18) {
                    bean.setSelectStatus(16);
                } else if (bean.getSelectStatus() == 16) {
                    bean.setSelectStatus(18);
                }
                // A status other than 16 or 18 is left unchanged, but the list is still redrawn.
                mAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    protected void initView() {
        super.initView();
        setTextView("可传阅联系人");
        base_search_ll.setVisibility(View.GONE);
        mBean = (ZhxyZxfwGwcyBean) getIntent().getSerializableExtra("bean");
        SideBar sideBar = (SideBar) findViewById(R.id.sidrbar);
        sideBar.setVisibility(View.VISIBLE);
        sideBar.setTextView((TextView) findViewById(R.id.tv_dialog));
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String selectStr) {
                // Maps the touched letter to the first row of that section; -1 means no contact
                // starts with it, so the list stays where it is.
                int position = mAdapter.getPositionForSection(selectStr.charAt(0));
                if (position != -1) {
                    rv_result_list.scrollToPosition(position);
                }
            }
        });

        // Must be set before any SortTask runs, since ParserWcBean uses it.
        characterParser = CharacterParser.getInstance();
        CYContactsPinyinComparator pinyinComparator = new CYContactsPinyinComparator();
        Collections.sort(beans, pinyinComparator);
    }

    /**
     * 根据姓名拼音首字母设置排序字母
     *
     */
    private ZhxyZxfwGwcyContactBean ParserWcBean(ZhxyZxfwGwcyContactBean wcBean) {
        // If getAllFirstChar returns "ZSF", the sort letter is "Z" and the full key "ZSF"; a first
        // character outside A–Z puts the bean under "#" for both.
        String allfirstchars = characterParser.getAllFirstChar(wcBean.getRealname());
        String nameSplit = allfirstchars.substring(0, 1);
        if (nameSplit.matches("[A-Z]")) {//正则表达式
            wcBean.setSortLetters(nameSplit.toUpperCase());
            wcBean.setSortLettersAll(allfirstchars);
        } else {
            wcBean.setSortLetters("#");
            wcBean.setSortLettersAll("#");
        }
        return wcBean;
    }

    @Override
    protected void getData() {
        // isGetData in the base class decides whether loading may proceed; pageNum is advanced
        // only after that check passes.
        if (!isGetData()) {
            return;
        }

        pageNum++;
        // Categories "F" or containing 发文 use the outgoing-document service, "S" or containing 收文
        // the incoming one; any other category loads nothing.
        if ("F".equals(mBean.getGwlb()) || mBean.getGwlb().indexOf("发文") != -1) {
            //发文传阅信息列表
            params.put("m", "fwyd/interfaceFwydDepartUsers?");
            params.put("fwbh", mBean.getId());
        } else if ("S".equals(mBean.getGwlb()) || mBean.getGwlb().indexOf("收文") != -1) {
            //收文传阅信息列表
            params.put("m", "swyd/interfaceSwydDepartUsers?");
            params.put("swbh", mBean.getId());
        } else {
            return;
        }


        // URLUtils.FLAG picks which stored token is sent: the Zhxy token when 0, otherwise the
        // saved gloa_login_token.
        if (URLUtils.FLAG == 0) {
            params.put("token", Preferences.getZhxyToken(mContext));
        } else {
            params.put("token", Preferences.getSharedPreferences(mContext, "gloa_login_token"));
        }
        params.put("interfaceType", "gloa_oa");
        // The class name tells UIHelper what to parse the response into; NetWorkSuccess casts its
        // argument to the same class.
        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.teacher.bean.ZhxyZxfwGwcyContactBeanResult");
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new BaseRecyclerAdapter(beans, mContext) {

            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                // Only contact rows are bound here; holders of other types are left untouched.
                if (holder instanceof ItemViewHolder) {
                    ZhxyZxfwGwcyContactBean bean = (ZhxyZxfwGwcyContactBean) getItem(position);
                    int currentStatus = bean.getSelectStatus();

                    ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                    itemViewHolder.xm_tv.setText(MyUtils.getTYString(bean.getRealname()));
                    itemViewHolder.bm_tv.setText(MyUtils.getTYString(bean.getDepartname()));
                    // Unselected rows show iv_edit and selected rows iv_select, so exactly one of
                    // the two icons is visible for status 16 or 18.
                    switch (currentStatus) {
                        case 16:
                            itemViewHolder.iv_edit.setVisibility(View.VISIBLE);
                            itemViewHolder.iv_select.setVisibility(View.GONE);
                            break;
                        case 18:
                            itemViewHolder.iv_edit.setVisibility(View.GONE);
                            itemViewHolder.iv_select.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxyzxfwgwcycontactlist_item, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }

            class ItemViewHolder extends MyViewHolder {
                TextView xm_tv, bm_tv;
                ImageView iv_edit, iv_select;

                public ItemViewHolder(View view) {
                    super(view, mListener, mLongClickListener);
                    xm_tv = (TextView) view.findViewById(R.id.xm_tv);
                    bm_tv = (TextView) view.findViewById(R.id.bm_tv);
                    iv_edit = (ImageView) view.findViewById(R.id.iv_edit);
                    iv_select = (ImageView) view.findViewById(R.id.iv_select);
                }
            }
        };
    }

    @Override
    protected void pageRestart() {
        super.pageRestart();

    }

    @Override
    protected void onCusClick(View v) {
        super.onCusClick(v);
        switch (v.getId()) {
            case R.id.btn_allSelected:
                // Tag 0 means this press selects every row and relabels the button to cancel; tag
                // 1 reverses both.
                if ((int) v.getTag() == 0) {
                    v.setTag(1);
                    ((Button) v).setText(getResources().getString(R.string.collect_all_cancel_select));
                    mAdapter.allSecletced();
                } else {
                    v.setTag(0);
                    ((Button) v).setText(getResources().getString(R.string.collect_all_select));
                    mAdapter.allCancelSecletced();
                }
                break;
            case R.id.btn_sure:
                // Tag 1 blocks repeated presses until addUserToOrg or addUserHandler resets it to
                // 0 on a failure path.
                if ((int) btn_sure.getTag() == 0) {
                    btn_sure.setTag(1);
                    addUserToOrg();
                }
                break;
        }
    }

    /**
     * Joins the ids of selected rows with commas, skipping the last adapter position; selected ids
     * 7 and 9 give "7,9". Returns null when nothing is selected.
     */
    private String getIds() {
        int count = mAdapter.getItemCount();
        String ids = null;
        ZhxyZxfwGwcyContactBean b = null;
        for (int i = 0; i < count - 1; i++) {
            b = (ZhxyZxfwGwcyContactBean) mAdapter.getItem(i);
            if (b.getSelectStatus() == 18) {
                ids = (ids == null) ? b.getId() : ids + "," + b.getId();
            }
        }
        return ids;
    }

    /**
     * Every early exit resets the confirm tag to 0 so the button works again; the same endpoint
     * choice as getData decides fwyd or swyd.
     */
    private void addUserToOrg() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            if ("F".equals(mBean.getGwlb()) || mBean.getGwlb().indexOf("发文") != -1) {
                //添加读取人到传阅部门
                params.put("m", "fwyd/interfaceAddUserToOrg?");
                params.put("fwbh", mBean.getId());//发文编号
            } else if ("S".equals(mBean.getGwlb()) || mBean.getGwlb().indexOf("收文") != -1) {
                //添加读取人到传阅部门
                params.put("m", "swyd/interfaceAddUserToOrg?");
                params.put("swbh", mBean.getId());//收文编号
            } else {
                btn_sure.setTag(0);
                return;
            }


            // getIds is evaluated here only to detect an empty selection; it is computed again for
            // the userIds parameter.
            if (TextUtils.isEmpty(getIds())) {
                Toast.makeText("请选中之后再进行此操作").show();
                btn_sure.setTag(0);
                return;
            }
            params.put("userIds", getIds());

            if (URLUtils.FLAG == 0) {
                params.put("token", Preferences.getZhxyToken(mContext));
            } else {
                params.put("token", Preferences.getSharedPreferences(mContext, "gloa_login_token"));
            }
            params.put("interfaceType", "gloa_oa");
            UIHelper.getBeanList(params, addUserHandler, "com.green.weclass.mvc.teacher.bean.ZhxyZxfwGwcyContactBeanResult");
        } else {
            btn_sure.setTag(0);
            refreshLock = true;
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    /**
     * Receives the submit response: what 1 carries the parsed result, and any other code is
     * treated as a failure that unlocks the confirm button and logs.
     */
    Handler addUserHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        ZhxyZxfwGwcyContactBeanResult result = (ZhxyZxfwGwcyContactBeanResult) msg.obj;
                        if (result.isSuccess()) {
                            Toast.makeText("添加成功").show();
                            // On success the caller receives RESULT_OK and this screen is removed
                            // through the app manager, so the confirm tag is left at 1.
                            setResult(RESULT_OK);
                            mAppManager.removeActivity();
                        } else {
                            btn_sure.setTag(0);
                            Toast.makeText("添加失败").show();
                        }
                    }
                    break;
                default:
                    btn_sure.setTag(0);
                    String getServerDataExceptionTag = mContext.getResources().getString(R.string.get_data_exception_tag);
                    String getServerDataException = mContext.getResources().getString(R.string.get_data_exception);
                    Log.i(getServerDataExceptionTag, getServerDataException);
                    break;
            }
        }
    };


    /**
     * Parses and sorts off the main thread, writing into the shared mList; onPostExecute then
     * reads mList on the main thread, so the adapter is only changed there.
     */
    class SortTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            List<ZhxyZxfwGwcyContactBean> desBeanlist = (List<ZhxyZxfwGwcyContactBean>) params[0];
            mList.clear();
            int size = desBeanlist.size();
            for (int i = 0; i < size; i++) {
                //给Bean数据添加索引属性
                mList.add(ParserWcBean(desBeanlist.get(i)));
            }

            CYContactsPinyinComparator pinyinComparator = new CYContactsPinyinComparator();
            Collections.sort(mList, pinyinComparator);
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            int size = mList.size();
            for (int i = 0; i < size; i++) {
                // Each row is inserted at getItemCount() - 1, keeping the last adapter slot at the
                // end; with only that slot present (count 1) the first contact goes to position 0.
                mAdapter.insert(ParserWcBean(mList.get(i)), mAdapter.getItemCount() - 1);
            }

            // A count of 1 means only the last slot exists and no contacts were added: show the
            // empty text and hide the action bar.
            if (mAdapter.getItemCount() == 1) {
                rv_result_tv.setVisibility(View.VISIBLE);
                findViewById(R.id.select_contact_bottom_ll).setVisibility(View.GONE);
            } else {
                rv_result_tv.setVisibility(View.GONE);
                findViewById(R.id.select_contact_bottom_ll).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending submit results so the handler does not act on a destroyed activity.
        addUserHandler.removeCallbacksAndMessages(null);
    }
}
