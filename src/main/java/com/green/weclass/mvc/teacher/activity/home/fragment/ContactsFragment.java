/*
 * Shows a contact list in a RecyclerView with an alphabet side bar, filled either from a local
 * database cache or from a paged server call. baseInitView reads the "zhxy_update_contact" flag.
 * While the flag is "0", or the cache for Preferences.getZhxyXgh() is empty, getDatas requests
 * pages one by one through handler until the reported page count is reached; otherwise the cached
 * rows are used. Either way SortTask assigns pinyin sort letters and sorts the rows, saves rows
 * that came from the server, sets the flag to "1" and rebuilds the shown list. Then getFriendData
 * refreshes the shared user maps in MyUtils through friendHandler.
 */
package com.green.weclass.mvc.teacher.activity.home.fragment;

import android.content.Intent;
import android.os.AsyncTask;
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
import com.green.weclass.mvc.base.BaseFragment;
import com.green.weclass.mvc.student.activity.home.grfw.txl.ContartsDetailsActivity;
import com.green.weclass.mvc.student.adapter.ContactsItemAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.AddressBean;
import com.green.weclass.mvc.student.bean.AddressBeanResult;
import com.green.weclass.mvc.student.bean.WcMessageUser;
import com.green.weclass.mvc.student.bean.WcMessageUserResult;
import com.green.weclass.other.contacts.CharacterParser;
import com.green.weclass.other.contacts.CharacterParserJava;
import com.green.weclass.other.contacts.SideBar;
import com.green.weclass.other.utils.CommonLoadingUtils;
import com.green.weclass.other.utils.ContactsPinyinComparator;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ContactsFragment extends BaseFragment {

    private RecyclerView rv_contacts;
    /**
     * The adapter is built on this same list instance, so clearing it changes what is on screen,
     * and the click handler indexes straight into it.
     */
    private ArrayList<AddressBean> beans = new ArrayList<>();
    private CommonLoadingUtils mCommonLoadingUtils;
    private CharacterParser characterParser;
    private CharacterParserJava characterParserJava;
    /**
     * Parsed and pinyin-sorted contacts filled by SortTask in the background; onPostExecute copies
     * entries from here into the adapter.
     */
    private ArrayList<AddressBean> mList = new ArrayList<>();
    /**
     * Collects the rows of every server page until the last page arrives, then is handed whole to
     * SortTask.
     */
    private ArrayList<AddressBean> pageResults = new ArrayList<>();
    /**
     * pageNume is the last page requested and pageSize is the page count the server reported.
     * Starting at 0 and 1 lets the first getDatas call request page 1, and each response then
     * overwrites pageSize.
     */
    private int pageNume = 0;
    private int pageSize = 1;
    private Database database;
    private ContactsItemAdapter mAdapter;
    LinearLayoutManager mLayoutManager;


    @Override
    protected int getContentLayout() {
        return R.layout.fragment_contacts;
    }


    @Override
    protected void baseInitView() {
        super.baseInitView();



        initView();
        database = new Database();
        mCommonLoadingUtils = new CommonLoadingUtils();
        mCommonLoadingUtils.initLoadingView2(mRootView);

        // The flag defaults to "0", so the list comes from the server until a non-empty sync makes
        // SortTask store "1"; later openings then read the database instead.
        if ("0".equals(Preferences.getSharedPreferences(mContext, "zhxy_update_contact", "0"))) {
            getDatas();
        } else {
            List<AddressBean> allAddress = database.searchAllContacts(Preferences.getZhxyXgh());
            if (allAddress.size() > 0) {
                SortTask sortTask = new SortTask();
                // Type 2 means the rows came from the database, so SortTask sorts and shows them
                // without saving them again.
                sortTask.execute(allAddress, 2);
            } else {
                // An empty cache falls back to the network even though the flag records an earlier
                // sync.
                getDatas();
            }
        }
    }

    private void initView() {
        rv_contacts = (RecyclerView) mRootView.findViewById(R.id.rv_contacts);
        SideBar sidrbar = (SideBar) mRootView.findViewById(R.id.sidrbar);
        TextView dialog = (TextView) mRootView.findViewById(R.id.tv_dialog);
        sidrbar.setTextView(dialog);
        //设置右侧SideBar触摸监听
        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = mAdapter.getPositionForSection(s.charAt(0));
                // The adapter returns -1 when no shown contact has that section letter, and the
                // list then stays where it is.
                if (position != -1) {
                    rv_contacts.scrollToPosition(position);
                }
            }
        });
        //给RecyclerView设置固定大小
        rv_contacts.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_contacts.setLayoutManager(mLayoutManager);
        rv_contacts.setItemAnimator(new DefaultItemAnimator());
        characterParser = CharacterParser.getInstance();
        characterParserJava = CharacterParserJava.getInstance();
        //用来设置比较规则
        ContactsPinyinComparator comparator = new ContactsPinyinComparator();
        Collections.sort(beans, comparator);
        mAdapter = new com.green.weclass.mvc.student.adapter.ContactsItemAdapter(beans, mContext);

        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // Ignores a position the list no longer holds, such as while onPostExecute has
                // cleared the list and is rebuilding it. The chosen bean goes to the details
                // screen as a Serializable extra under "BEAN".
                if (beans.size() > position) {
                    intent.putExtra("BEAN", (Serializable) beans.get(position));
                    intent.setClass(mContext, ContartsDetailsActivity.class);
                    startActivity(intent);
                }
            }
        });
        rv_contacts.setAdapter(mAdapter);
    }


    /**
     * Fills the bean's sort fields from the pinyin of a name chosen by Preferences.getDllx(): "1"
     * uses getXsxm, "2" uses getXm, and any other value leaves the pinyin empty. Only a lowercase
     * a–z first letter becomes a section. For example, pinyin "zhang" gives sort letter "Z" and
     * full key "zhang", while an empty or digit-led result gives "#" for both. The bean is changed
     * in place and also returned.
     */
    private AddressBean ParserWcBean(AddressBean bean) {
        String pinyin = "";
        if ("1".equals(Preferences.getDllx())) {
            pinyin = characterParserJava.getSelling(bean.getXsxm());
        } else if ("2".equals(Preferences.getDllx())) {
            pinyin = characterParserJava.getSelling(bean.getXm());
        }
        // 没有拼音时归入"#"
        String sortString = pinyin.length() > 0 ? pinyin.substring(0, 1) : "";
        if (sortString.matches("[a-z]")) {
            bean.setSortLetters(sortString.toUpperCase());
            bean.setSortLettersAll(pinyin);
        } else {
            bean.setSortLetters("#");
            bean.setSortLettersAll("#");
        }
        return bean;
    }

    /**
     * Receives the server page replies (what 1) that UIHelper.getBeanList delivers for getDatas;
     * what 0 restarts paging and what 3 goes straight to the friend data.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    getDatas();
                    break;
                case 1:
                    if (msg.obj != null) {
                        AddressBeanResult mAddressBeanResult = (AddressBeanResult) msg.obj;
                        // Code "200" shows the login prompt and ends the chain. Code "1" and a
                        // null reply skip the contact list and go on to the friend data.
                        if ("200".equals(mAddressBeanResult.getCode())) {
                            MyUtils.tipLogin(mContext);
                        } else if ("1".equals(mAddressBeanResult.getCode())) {
                            //parser error
                            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                            getFriendData();
                        } else {
                            List<AddressBean> result = mAddressBeanResult.getResult();
                            pageSize = mAddressBeanResult.getPagesize();
                            pageResults.addAll(result);
                            // Trace: pageSize starts at 1, so page 1 is requested. If its reply
                            // says pagesize 3, pages 2 and 3 follow. After page 3 the test 3 > 3
                            // fails, so all collected rows are sorted and saved (type 1).
                            if (pageSize > pageNume) {
                                getDatas();
                            } else {
                                SortTask sortTask = new SortTask();
                                sortTask.execute(pageResults, 1);
                            }

                        }
                    } else {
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
    /**
     * Handles the reply to getFriendData, the last step of every load path, so the loading view is
     * hidden here for a reply (what 1) and for what 3.
     */
    Handler friendHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mCommonLoadingUtils.hideLoading2();
                    if (msg.obj != null) {
                        WcMessageUserResult mWcMessageUserResult = (WcMessageUserResult) msg.obj;
                        if ("200".equals(mWcMessageUserResult.getCode())) {
                            MyUtils.tipLogin(mContext);
                        } else if (!"1".equals(mWcMessageUserResult.getCode())) {
                            List<WcMessageUser> result = mWcMessageUserResult.getResult();
                            MyUtils.xghAndUser.clear();
                            MyUtils.realnameAndUser.clear();
                            for (WcMessageUser mWcMessageUser : result) {
                                MyUtils.xghAndUser.put(mWcMessageUser.getUserid(), mWcMessageUser);
                                MyUtils.realnameAndUser.put(mWcMessageUser.getRealName(), mWcMessageUser);
                                Preferences.setKeyAndValue(mWcMessageUser.getXgh(),mWcMessageUser.getRealName());
                            }
                        }
                    }
                    break;
                case 3:
                    mCommonLoadingUtils.hideLoading2();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Background step that takes (list, type) as params. Each row gets its sort letters and is
     * appended to mList. Type 1 also writes the row to the database under Preferences.getZhxyXgh()
     * and the integer form of getDllx().
     */
    class SortTask extends AsyncTask<Object, Integer, Object> {

        @Override
        protected Object doInBackground(Object... params) {
            List<AddressBean> resultAll = (List<AddressBean>) params[0];
            int type = (int) params[1];
            int size = resultAll.size();
            for (int i = 0; i < size; i++) {
                AddressBean bean = ParserWcBean(resultAll.get(i));
                mList.add(bean);
                if (type == 1) {
                    database.saveContact(resultAll.get(i), Preferences.getZhxyXgh(), Integer.parseInt(Preferences.getDllx()));
                }
            }
            if (resultAll.size() > 0) {
                // Set only when at least one row was processed, so an empty result leaves the next
                // opening fetching from the server again.
                Preferences.setSharedPreferences(mContext, "zhxy_update_contact", "1");
            }
            // 按拼音对集合排序
            ContactsPinyinComparator comparator = new ContactsPinyinComparator();
            Collections.sort(mList, comparator);
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // mList already holds every batch, so the shown list is rebuilt from it.
            beans.clear();
            mAdapter.notifyDataSetChanged();
            // Only rows with a non-empty name for the current getDllx() are shown; rows without
            // one stay in mList but are skipped here.
            int size = mList.size();
            for (int i = 0; i < size; i++) {
                if ("1".equals(Preferences.getDllx()) && !TextUtils.isEmpty(mList.get(i).getXsxm())) {
                    mAdapter.insert(ParserWcBean(mList.get(i)), mAdapter.getItemCount() - 1);
                } else if ("2".equals(Preferences.getDllx()) && !TextUtils.isEmpty(mList.get(i).getXm())) {
                    mAdapter.insert(ParserWcBean(mList.get(i)), mAdapter.getItemCount() - 1);
                }
            }
            // Friend data is requested only after the contact list has been rebuilt.
            getFriendData();
        }
    }

    /**
     * Sends a request only while pageSize exceeds pageNume; once the two are equal the call does
     * nothing. Without a network it hides the loading view and shows an error toast, which ends
     * the chain.
     */
    private void getDatas() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            if (pageSize > pageNume) {
                pageNume = pageNume + 1;
                HashMap<String, String> params = new HashMap<>();
                params.put("m", "zhxyGrfwTxl/interfaceGetTxl?");
                params.put("token", Preferences.getZhxyToken(mContext));
                params.put("page", "" + pageNume);
                params.put("xm", "");
                UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.student.bean.AddressBeanResult");
            }
        } else {
            mCommonLoadingUtils.hideLoading2();
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }

    }

    /**
     * Requests the friend relation list for the current token, and friendHandler handles the
     * reply. Without a network it ends the load the same way getDatas does.
     */
    private void getFriendData() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("m", "zhxyZxjlHygx/interfaceGetHygx?");
            params.put("token", Preferences.getZhxyToken(mContext));
            UIHelper.getBeanList(params, friendHandler, "com.green.weclass.mvc.student.bean.WcMessageUserResult");
        } else {
            mCommonLoadingUtils.hideLoading2();
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }


}
