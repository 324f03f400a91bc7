/*
 * Shows the user's contact list sorted by the first letter of each contact's spelled name, with a
 * letter sidebar that jumps to sections. On start, a preference flag decides between two sources:
 * contacts are either paged in from the network through handler, which calls getDatas again until
 * every page the server reports has arrived, or read from a local database. SortTask then tags and
 * sorts the contacts off the UI thread, saving network results to the database, and refills the
 * adapter on the UI thread. After that, a friend list is fetched through friendHandler and written
 * into shared maps in MyUtils and into preferences. Tapping a row either returns that contact to
 * the calling screen or opens a detail screen.
 */
package com.green.weclass.mvc.student.activity.home.grfw.txl;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.db.Database;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.adapter.ContactsItemAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.AddressBean;
import com.green.weclass.mvc.student.bean.AddressBeanResult;
import com.green.weclass.mvc.student.bean.WcMessageUser;
import com.green.weclass.mvc.student.bean.WcMessageUserResult;
import com.green.weclass.other.contacts.CharacterParser;
import com.green.weclass.other.contacts.CharacterParserJava;
import com.green.weclass.other.contacts.SideBar;
import com.green.weclass.other.utils.ContactsPinyinComparator;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 通讯录
 */
public class ContactsActivity extends BaseActivity {

    private RecyclerView rv_contacts;
    LinearLayoutManager mLayoutManager;

    private ContactsItemAdapter mAdapter;
    /*汉字转拼音的工具*/
    private CharacterParser characterParser;
    private CharacterParserJava characterParserJava;

    /**
     * List shown by the adapter (it is handed over at construction). Row clicks index into it, so
     * it must stay in step with what is displayed.
     */
    private ArrayList<AddressBean> beans = new ArrayList<>();
    /**
     * Collects every contact parsed by SortTask and sorted there. The displayed list is rebuilt
     * from it.
     */
    private ArrayList<AddressBean> mList = new ArrayList<>();
    /**
     * Gathers each page of network results until the last page arrives, then goes to SortTask as a
     * whole.
     */
    private ArrayList<AddressBean> pageResults = new ArrayList<>();

    /**
     * Last page requested. It starts at 0, so the first request asks for page 1.
     */
    private int pageNume = 0;
    /**
     * Page count. It starts at 1 only so the first request passes the check in getDatas, and is
     * then replaced by the server's count. For example, with a reported count of 3, pages 1, 2 and
     * 3 are fetched, and then 3 > 3 fails and sorting starts.
     */
    private int pageSize = 1;

    private Database database;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contacts;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // The loading view stays up until friendHandler receives a reply, or until a no-network
        // branch hides it.
        displayLoading();

        initView();

        // Created before the branch because the database path and SortTask both use it.
        this.database = new Database();
        // "0" (also the default when unset) means contacts have not yet been stored locally.
        // SortTask sets the flag to "1" once it receives a non-empty list.
        if ("0".equals(Preferences.getSharedPreferences(mContext, "zhxy_update_contact", "0"))) { // 从网络获取通讯录数据
            getDatas();
        } else { // 从数据库获取通讯录数据
            List<AddressBean> l = this.database.searchAllContacts(Preferences.getZhxyXgh());
            // An empty local result falls back to the network.
            if (l.size() > 0) {
                // Type 2 marks database contacts, so SortTask does not save them a second time.
                new SortTask().execute(l, 2);
            } else {
                getDatas();
            }
        }
    }

    private void initView() {

        setTextView(mContext.getResources().getString(R.string.mail_list));

        rv_contacts = (RecyclerView) findViewById(R.id.rv_contacts);

        SideBar sidr = (SideBar) findViewById(R.id.sidrbar);
        sidr.setTextView((TextView) findViewById(R.id.tv_dialog));
        //设置右侧触摸监听
        sidr.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = mAdapter.getPositionForSection(s.charAt(0));
                // -1 means no contact falls under that letter, so the list does not scroll.
                if (position != -1) {
                    rv_contacts.scrollToPosition(position);
                }
            }
        });

        // 设置RecyclerView特性
        rv_contacts.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        rv_contacts.setLayoutManager(mLayoutManager);
        rv_contacts.setItemAnimator(new DefaultItemAnimator());

        characterParser = CharacterParser.getInstance();
        characterParserJava = CharacterParserJava.getInstance();

        ContactsPinyinComparator pinyinComparator = new ContactsPinyinComparator();
        Collections.sort(beans, pinyinComparator);

        mAdapter = new ContactsItemAdapter(beans, mContext);
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {

                // TYPE "1" means the caller is picking a contact. The chosen bean goes back as the
                // result and this screen is closed through mAppManager.
                if ("1".equals(getIntent().getStringExtra("TYPE"))) {
                    setResult(RESULT_OK, new Intent().putExtra("BEAN", (Serializable) beans.get(postion)));
                    mAppManager.removeActivity();
                } else {

                    Intent intent = new Intent();
                    // Opens the detail screen only if the position is inside the list.
                    if (beans.size() > postion) {
                        intent.putExtra("BEAN", (Serializable) beans.get(postion));
                        intent.setClass(mContext, ContartsDetailsActivity.class);
                        startActivity(intent);
                    }

                }
            }
        });
        rv_contacts.setAdapter(mAdapter);
    }

    /**
     * 格式化数据
     *
     * @param bean
     */
    private AddressBean ParserWcBean(AddressBean bean) {

        String spellName = "";
        if ("1".equals(Preferences.getDllx())) {
            spellName = characterParserJava.getSelling(bean.getXsxm());
        } else if ("2".equals(Preferences.getDllx())) {
            spellName = characterParserJava.getSelling(bean.getXm());
        }

        // 获取首字母 并做大小写转换
        String sortLetter = spellName.length() > 0 ? spellName.substring(0, 1) : "";
        if (sortLetter.matches("[a-z]")) {
            bean.setSortLetters(sortLetter.toUpperCase());
            bean.setSortLettersAll(spellName);
        } else {
            bean.setSortLetters("#");
            bean.setSortLettersAll("#");
        }
        return bean;

    }

    private void getDatas() {

        // Without a network the loading view is hidden and paging stops, so no sort or friend
        // fetch follows.
        if (NetworkUtil.isNetworkAvailable(mContext)) {

            // Sends a request only while pages remain. Once the last page has been fetched,
            // further calls (such as from onResume) send nothing.
            if (this.pageSize > this.pageNume) {
                this.pageNume++;
                HashMap<String, String> map = new HashMap<>();
                map.put("m", "zhxyGrfwTxl/interfaceGetTxl?");
                map.put("token", Preferences.getZhxyToken(mContext));
                // Pages are counted from 1, and the page number is incremented before it is sent.
                // The empty xm parameter asks for all names.
                map.put("page", this.pageNume + "");
                map.put("xm", "");
                UIHelper.getBeanList(map, handler, "com.green.weclass.mvc.student.bean.AddressBeanResult");
            }

        } else {
            hideLoading();
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }

    }

    /**
     * handle 数据异步处理
     * 进行数据处理
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 0 repeats the fetch and what 3 skips straight to the friend list. Only what 1
            // carries a parsed result.
            switch (msg.what) {
                case 0:
                    getDatas();
                    break;
                case 1:
                    if (msg.obj != null) {
                        AddressBeanResult resultBean = (AddressBeanResult) msg.obj;
                        // "200" triggers the login prompt and ends loading here. "1" is logged and
                        // the contacts are skipped. Any other code is treated as a page of data.
                        if ("200".equals(resultBean.getCode())) {
                            MyUtils.tipLogin(mContext);
                        } else if ("1".equals(resultBean.getCode())) {
                            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                            getFriendData();
                        } else {
                            List<AddressBean> result = resultBean.getResult();
                            // The page count is taken from every response, so the server can
                            // change it between pages.
                            pageSize = resultBean.getPagesize();
                            pageResults.addAll(result);
                            if (pageSize > pageNume) {
                                getDatas();
                            } else {
                                // Type 1 tells SortTask that these contacts came from the network
                                // and must be saved locally.
                                new SortTask().execute(pageResults,1);
                            }
                        }
                    } else {
                        // A null result skips the contacts, but the friend list is still fetched.
                        getFriendData();
                    }
                    break;
                case 3:
                    getFriendData();
                    break;
                default:
                    break;
            }
        }
    };

    Handler friendHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Loading ends here whatever the reply holds.
                    hideLoading();
                    if (msg.obj != null) {

                        WcMessageUserResult resultBean = (WcMessageUserResult) msg.obj;
                        if ("200".equals(resultBean.getCode())) {
                            MyUtils.tipLogin(mContext);
                        } else if (!"1".equals(resultBean.getCode())) {
                            List<WcMessageUser> result = resultBean.getResult();
                            // Both shared maps are cleared before refilling, so they hold only
                            // this reply's users. A repeated user id or real name keeps the last
                            // entry.
                            MyUtils.xghAndUser.clear();
                            MyUtils.realnameAndUser.clear();
                            for (WcMessageUser bean : result) {
                                MyUtils.xghAndUser.put(bean.getUserid(), bean);
                                MyUtils.realnameAndUser.put(bean.getRealName(), bean);
                                // Stores each user's xgh against their real name in preferences.
                                Preferences.setKeyAndValue(bean.getXgh(), bean.getRealName());
                            }
                        }
                    }
                    break;
                case 3:
                    hideLoading();
                    break;
            }
        }
    };

    private void getFriendData() {

        if (NetworkUtil.isNetworkAvailable(mContext)) {

            HashMap<String, String> map = new HashMap<>();
            map.put("m", "zhxyZxjlHygx/interfaceGetHygx?");
            map.put("token", Preferences.getZhxyToken(mContext));
            UIHelper.getBeanList(map, friendHandler, "com.green.weclass.mvc.student.bean.WcMessageUserResult");

        } else {
            hideLoading();
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    /**
     * 当activity获得焦点时
     */
    @Override
    protected void onResume() {

        super.onResume();
        // A TokenFailure value of "2" is reset to "0" and triggers a refetch. This only requests
        // data if pages remain.
        if ("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");

            getDatas();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops pending messages so no callback reaches the activity after it is destroyed.
        handler.removeCallbacksAndMessages(null);
        friendHandler.removeCallbacksAndMessages(null);

    }

    /**
     * Takes two arguments: the contact list and an Integer type, where 1 means the list came from
     * the network and is saved, and 2 means it came from the database. Parsing, saving and sorting
     * run in the background. The adapter is refilled in onPostExecute on the UI thread.
     */
    class SortTask extends AsyncTask<Object, Void, Object> {
        @Override
        protected Object doInBackground(Object[] objects) {

            List<AddressBean> l = (List<AddressBean>)objects[0];int type = (Integer) objects[1];
            int l_sum = l.size();
            for (int i = 0; i < l_sum; i++) {
                // ParserWcBean changes the bean in place, so the contact saved below already
                // carries its sort letters.
                mList.add(ParserWcBean(l.get(i)));

                if (type == 1) { // 添加到本地数据库
                    // getDllx must hold an integer string here, or parseInt throws inside the
                    // background task.
                    database.saveContact(l.get(i), Preferences.getZhxyXgh(), Integer.parseInt(Preferences.getDllx()));
                }

            }
            if (l.size() > 0) {
                // The flag is set only for a non-empty list, so an empty result leads the next
                // start back to the network.
                Preferences.setSharedPreferences(mContext, "zhxy_update_contact", "1");
            }
            //按字母排序
            ContactsPinyinComparator pinyinComparator = new ContactsPinyinComparator();
            Collections.sort(mList, pinyinComparator);

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            // mList already holds every batch, so the shown list is rebuilt from it.
            beans.clear();
            // The adapter is notified right after clearing, so it does not keep the old item count
            // while rows are inserted.
            mAdapter.notifyDataSetChanged();
            int ll_sum = mList.size();
            for (int i = 0; i < ll_sum; i++) {
                // Contacts whose name for the current login type is empty are kept in mList but
                // not displayed.
                if ("1".equals(Preferences.getDllx()) && !TextUtils.isEmpty(mList.get(i).getXsxm())) {
                    mAdapter.insert(ParserWcBean(mList.get(i)), mAdapter.getItemCount()-1);
                }else if("2".equals(Preferences.getDllx()) && !TextUtils.isEmpty(mList.get(i).getXm())){
                    mAdapter.insert(ParserWcBean(mList.get(i)), mAdapter.getItemCount()-1);
                }

            }

            // Runs only after the list is shown. Its reply hides the loading view.
            getFriendData();
        }
    }
}
