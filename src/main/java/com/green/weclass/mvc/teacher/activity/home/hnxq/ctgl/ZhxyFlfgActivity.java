/*
 * Shows a paged list of legal-regulation entries, filtered by a two-level drop-down menu whose
 * options come from the server. Loading runs as a chain: initData calls getFirstData, firstHandler
 * fills the first level and always calls getSecondData, and secondHandler fills the second level,
 * builds or updates the menu tabs and calls pageRestart. List requests are built in getData and
 * their results are handled in NetWorkSuccess. The chosen codes live in firstCode and secondCode,
 * which the second-level request and the list request both read, so a code must be set before the
 * request that uses it. Picking a first-level entry reruns the chain from the second level, while
 * picking a second-level entry only restarts the list.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.ctgl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseBean;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.student.adapter.ComDDMAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.activity.GWebViewActivity;
import com.green.weclass.mvc.teacher.bean.ComDDMBean;
import com.green.weclass.mvc.teacher.bean.ComDDMBeanResult;
import com.green.weclass.mvc.teacher.bean.ZhxyFlfgBean;
import com.green.weclass.mvc.teacher.bean.ZhxyFlfgBeanResult;
import com.green.weclass.other.cusView.DropDownMenu;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**法律法规页
 */
public class ZhxyFlfgActivity extends BaseRecyclerViewActivity {

    /**
     * Shared by both menus: it holds the grid manager for the first level, then is overwritten
     * with the linear manager for the second.
     */
    private LinearLayoutManager mDDMLayoutManager;
    private ComDDMAdapter mFirstAdapter,mSecondAdapter;
    private DropDownMenu mDropDownMenu;  //筛选、条件 菜单
    private List<ComDDMBean> mFirstLists = new ArrayList<>();
    /**
     * Filled in initData with the first-level view, then the second-level view, and handed to
     * mDropDownMenu together with headers.
     */
    private List<View> popupViews = new ArrayList<>();//筛选、条件 菜单弹出View
    private List<String> headers = new ArrayList<>();//筛选、条件 菜单TAB标题
    private List<ComDDMBean> mSecondLists = new ArrayList<>();

    private TextView contentView;
    /**
     * The selected codes are sent to the list request as zcfl and zczl; an empty string leaves
     * that filter out of the request.
     */
    private String firstCode = "";
    private String secondCode = "";
    private String firstCodeName = "";
    private String secondCodeName = "";
    /**
     * Stays true until the user picks a first-level entry. While true, a second-level load
     * rebuilds the whole menu; after that, it only updates a tab's text.
     */
    private boolean isFirst = true;

    /**
     * Backs the main list adapter returned by getAdapter.
     */
    private List<ZhxyFlfgBean> beans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cleared before super.onCreate so the value is already false while the base class's
        // creation code runs.
        isLoad = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        setTextView(getString(R.string.flfg));
        base_search_ll.setVisibility(View.GONE);

        mDropDownMenu = (DropDownMenu) findViewById(R.id.information_ddm);
        mDropDownMenu.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The last adapter position holds the footer, since NetWorkSuccess inserts rows
                // just before it. With 4 items, only positions 0 to 2 open a page, and a list
                // holding just the footer opens nothing.
                if (  mAdapter.getItemCount()>1 && position < mAdapter.getItemCount()-1  ){
                    // The web page gets the entry's name as its title, and the file address from
                    // getZcwj with the stored login token added as a query parameter.
                    startActivity(new Intent(ZhxyFlfgActivity.this,GWebViewActivity.class)
                            .putExtra("TITLE",((ZhxyFlfgBean)mAdapter.getItem(position)).getZcmc())
                            .putExtra("TYPE","oatg")
                            .putExtra("URL",((ZhxyFlfgBean)mAdapter.getItem(position)).getZcwj()+"&token="+ Preferences.getSharedPreferences(mContext, "hn_login_token")));
                }
            }
        });
        View view = getLayoutInflater().inflate(R.layout.drop_down_menu_layout,null);
        RecyclerView rv = (RecyclerView)view.findViewById(R.id.drop_down_menu_rv);
        // First-level options are laid out in a grid of three columns.
        mDDMLayoutManager = new GridLayoutManager(mContext,3);
        rv.setLayoutManager(mDDMLayoutManager);
        mFirstAdapter = new ComDDMAdapter(mFirstLists,mContext,1);
        rv.setAdapter(mFirstAdapter);
        mFirstAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mFirstAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(((ComDDMBean)mFirstAdapter.getItem(position)).getMc());
                firstCode = ((ComDDMBean)mFirstAdapter.getItem(position)).getDm();
                firstCodeName = ((ComDDMBean)mFirstAdapter.getItem(position)).getMc();
                mDropDownMenu.closeMenu();
                displayLoading();
                // Once the user has picked a first-level entry, later second-level loads only
                // relabel a tab instead of rebuilding the menu.
                isFirst = false;
                // The second-level request sends firstCode as its foreign value, so it must be
                // stored before this call.
                getSecondData();

            }
        });//设置筛选第一级点击事件

        View view2 = getLayoutInflater().inflate(R.layout.drop_down_menu_layout,null);
        RecyclerView rv2 = (RecyclerView)view2.findViewById(R.id.drop_down_menu_rv);
        mDDMLayoutManager = new LinearLayoutManager(mContext);
        rv2.setLayoutManager(mDDMLayoutManager);
        mSecondAdapter = new ComDDMAdapter(mSecondLists,mContext,0);
        rv2.setAdapter(mSecondAdapter);
        mSecondAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mSecondAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(((ComDDMBean)mSecondAdapter.getItem(position)).getMc());
                secondCode = ((ComDDMBean)mSecondAdapter.getItem(position)).getDm();
                secondCodeName = ((ComDDMBean)mSecondAdapter.getItem(position)).getMc();
                mDropDownMenu.closeMenu();
                displayLoading();
                // Only the list is reloaded here, because changing the second level does not
                // affect the first-level options.
                pageRestart();
            }
        });//设置条件第一级点击事件

        popupViews.add(view);
        popupViews.add(view2);

        // Empty view passed to the drop-down menu as its content.
        contentView = new TextView(this);

        displayLoading();
        // Starts the first-level, second-level, list chain that fills the menu and then the list.
        getFirstData();
    }

    private String getFirstTypeGroups(){
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            // A JSON exception from put is swallowed, and the array is still sent with whatever
            // the object holds.
            jsonObject.put("typeTable","flfgssfl");
        } catch (JSONException e) {
        }
        jsonArray.put(jsonObject);
        return jsonArray.toString();

    }

    public void getFirstData(){

        if(NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("m", "common/interfaceGetTypeGroups?");
            hashMap.put("interfaceType", "hq");
            hashMap.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token", ""));
            hashMap.put("typeGroups", getFirstTypeGroups());

            UIHelper.getBeanList(hashMap, firstHandler, "com.green.weclass.mvc.teacher.bean.ComDDMBeanResult");
        }else {
            headers.clear();
            headers.add(getTabLabel(secondCodeName,getString(R.string.qbdg)));
            headers.add(getTabLabel(firstCodeName,getString(R.string.qbxzfg)));
            mDropDownMenu.setDropDownMenu(headers,popupViews,contentView);
            pageRestart();
        }
    }

    Handler firstHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){
                if(msg.obj != null){
                    ComDDMBeanResult result = (ComDDMBeanResult)msg.obj;
                    if(result.isSuccess()){
                        // If no row has xzzt "1", the first row becomes the default.
                        int checkItem = 0;
                        List<ComDDMBean> beans = result.getRows();
                        int size = beans.size();
                        // The old options are cleared only after a successful response, so a
                        // failed request keeps the previous first-level list.
                        mFirstAdapter.removeAll();
                        for(int i=0;i<size;i++){
                            if("1".equals(beans.get(i).getXzzt())) {
                                // The last matching row wins: for xzzt values "1","0","1",
                                // checkItem ends as 2, and for "0","1","0" it ends as 1.
                                checkItem = i;//记录默认选中项
                            }
                            mFirstAdapter.insert(beans.get(i),mFirstAdapter.getItemCount());
                        }
                        // A successful result with no rows leaves the level unchosen.
                        if(size > 0){
                            // mFirstLists was given to mFirstAdapter at construction, and the
                            // chosen row is read back from it here.
                            firstCode = mFirstLists.get(checkItem).getDm();
                            firstCodeName = mFirstLists.get(checkItem).getMc();
                            mFirstAdapter.setCheckItem(checkItem);
                        }
                    }else {
                        Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),
                                mContext.getResources().getString(R.string.get_data_exception));
                    }
                }
            }
            // Runs whatever the outcome, so a failed or empty first-level response still leads on
            // to the second level and the list.
            getSecondData();

        }
    };

    private String getSecondTypeGroups(){
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            // The second level is filtered by the "ssfl" key, using the current firstCode as its
            // value; an empty firstCode is sent as is.
            jsonObject.put("typeTable","hq_ct_flfgzl,id,lxmc");
            jsonObject.put("foreignKey","ssfl");
            jsonObject.put("foreignValue",firstCode);
        } catch (JSONException e) {
        }
        jsonArray.put(jsonObject);
        return jsonArray.toString();

    }

    public void getSecondData(){

        if(NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("m", "common/interfaceGetTypeGroups?");
            hashMap.put("interfaceType", "hq");
            hashMap.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token", ""));
            hashMap.put("typeGroups", getSecondTypeGroups());

            UIHelper.getBeanList(hashMap, secondHandler, "com.green.weclass.mvc.teacher.bean.ComDDMBeanResult");
        }else {
            if(isFirst){
                headers.clear();
                headers.add(getTabLabel(secondCodeName,getString(R.string.qbdg)));
                headers.add(getTabLabel(firstCodeName,getString(R.string.qbxzfg)));
                mDropDownMenu.setDropDownMenu(headers,popupViews,contentView);
            }else {
                mDropDownMenu.setCusTabText(secondCodeName,2);
            }
            pageRestart();
        }
    }

    Handler secondHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Cleared before the response is checked, so a failed request leaves the second level
            // empty while secondCode keeps its old value.
            mSecondAdapter.removeAll();
            if(msg.what==1){
                if(msg.obj != null){
                    ComDDMBeanResult result = (ComDDMBeanResult)msg.obj;
                    if(result.isSuccess()){
                        int checkItem = 0;
                        List<ComDDMBean> beans = result.getRows();
                        int size = beans.size();
                        for(int i=0;i<size;i++){
                            if("1".equals(beans.get(i).getXzzt())) {
                                checkItem = i;//记录默认选中项
                            }

                            mSecondAdapter.insert(beans.get(i),mSecondAdapter.getItemCount());
                        }
                        if(size > 0){
                            secondCode = mSecondLists.get(checkItem).getDm();
                            secondCodeName = mSecondLists.get(checkItem).getMc();
                            mSecondAdapter.setCheckItem(checkItem);
                        }else {
                            // With no second-level rows, both the code and the name are reset, so
                            // the list request drops the zczl filter and the tab falls back to its
                            // default label.
                            secondCode = secondCodeName = "";
                        }
                    }else {
                        Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),
                                mContext.getResources().getString(R.string.get_data_exception));
                    }
                }
            }
            // On the first load, headers and views are assembled in full. Later loads only change
            // the text of the tab at index 2 to the new second-level name.
            if(isFirst){
                headers.clear();
                headers.add(getTabLabel(secondCodeName,getString(R.string.qbdg)));
                headers.add(getTabLabel(firstCodeName,getString(R.string.qbxzfg)));
                mDropDownMenu.setDropDownMenu(headers,popupViews,contentView);
            }else {
                mDropDownMenu.setCusTabText(secondCodeName,2);
            }
            // Always reloads the list, so the list reflects the second-level state just set, even
            // after a failed request.
            pageRestart();

        }
    };

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object msg) {
        super.NetWorkSuccess(msg);
        // The cast holds because getData requests ZhxyFlfgBeanResult for this handler.
        ZhxyFlfgBeanResult result = (ZhxyFlfgBeanResult)msg;
        if(result.isSuccess()){
            List beans = result.getRows();
            int size = beans.size();
            for(int i=0;i<size;i++){
                // Each row is inserted just before the footer, which stays the last item.
                mAdapter.insert((BaseBean)beans.get(i),mAdapter.getItemCount()-1);
            }
            // A count of 1 means only the footer remains, so no rows were loaded at all. The
            // empty-state view is shown and footer state 3 is set.
            if(mAdapter.getItemCount() == 1){
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            }else {
                rv_result_tv.setVisibility(View.GONE);
                // Ten is the page size sent as "rows". A page with fewer rows, for example 7, gets
                // footer state 2, while a full page of 10 gets state 0.
                if(size<10){
                    mAdapter.setendFooter(2);
                }else {
                    mAdapter.setendFooter(0);
                }
            }

        }else {
            // On a failed result, loading is hidden, the empty-state view is shown and footer
            // state 3 is set.
            hideLoading();
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),
                    mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        }

    }

    @Override
    protected void getData() {

        // The base class's isGetData check can stop the request before any state changes.
        if (!isGetData()) {
            return;
        }
        // pageNum is increased before it is sent, so the page requested is one past the value held
        // before this call.
        pageNum++;
        pageSize++;

        params.clear();
        params.put("m", "hqCtFlfgnr/interfaceFlfgnrList?");
        params.put("interfaceType", "hq");
        params.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token", ""));

        // Each filter is added only when its code is non-empty, so an unset level sends no filter
        // for that level.
        if(!TextUtils.isEmpty(firstCode)){
            params.put("zcfl",firstCode);
        }
        if(!TextUtils.isEmpty(secondCode)){
            params.put("zczl",secondCode);
        }

        // The keyword is read from search_edit each time, even though initView hides the search
        // bar.
        params.put("gjz",search_edit.getText().toString());
        params.put("page",pageNum+"");
        params.put("rows","10");

        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.teacher.bean.ZhxyFlfgBeanResult");
    }

    /**
     * 点击事件
     *
     * @param v
     */

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_left:
                // The title-bar back button first closes an open menu and only removes the
                // activity when no menu is showing.
                if(mDropDownMenu.isShowing()){
                    mDropDownMenu.closeMenu();
                }else {
                    mAppManager.removeActivity();
                }
                break;
            //无信息点击监听
            case R.id.rv_result_tv:
                // The tag must hold an Integer. A null tag throws on unboxing and any other type
                // fails the cast; only the value 1 triggers a reload.
                int flag = (int)(v.getTag());
                if(flag==1){
                    pageRestart();
                }
                break;
            //搜索
            case R.id.bn_search:
                pageRestart();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // While the menu is open, back only closes it.
        if (keyCode == KeyEvent.KEYCODE_BACK && mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();    //关闭菜单
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns the tab's defaultLabel when codeName is empty or the "all" text; else codeName.
     */
    private String getTabLabel(String codeName,String defaultLabel){
        // For example, an empty name or a name equal to the R.string.all text gives defaultLabel,
        // while any other name is returned unchanged.
        if(TextUtils.isEmpty(codeName) || getString(R.string.all).equals(codeName)){
            return defaultLabel;
        }
        return codeName;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset to "0" before reloading, so a single "2" triggers exactly one reload
        // from the first level.
        if("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))){
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
            getFirstData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes messages still queued on both handlers, so responses already posted are not
        // handled after the activity is destroyed.
        firstHandler.removeCallbacksAndMessages(null);
        secondHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void pageRestart() {
        super.pageRestart();
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new BaseRecyclerAdapter(beans,mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                // Only row holders are bound; other holder types, such as the footer, are left
                // untouched.
                if(holder instanceof ItemViewHolder){
                    ZhxyFlfgBean bean = (ZhxyFlfgBean)getItem(position);
                    ((ItemViewHolder)holder).flfg_tv.setText(position+1+"、"+MyUtils.getTYString(bean.getZcmc()));
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_flfg_item,null);
                // MATCH_PARENT and WRAP_CONTENT are set here because inflating
                // with a null parent drops the layout's own params.
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }
            // Passes the adapter's click listeners to MyViewHolder, which is how clicks reach the
            // listener set in initData.
            class ItemViewHolder extends MyViewHolder{

                TextView flfg_tv;

                public ItemViewHolder(View view) {
                    super(view,mListener,mLongClickListener);
                    flfg_tv = (TextView)view.findViewById(R.id.flfg_tv);
                }
            }
        };
    }
}
