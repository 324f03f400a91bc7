/*
 * Lists a restaurant's events and opens a check screen for the tapped one. getFirstData asks the
 * server for all restaurants with their event lists, and firstHandler receives the result. The
 * handler fills the drop-down adapter mFirstAdapter, selects the first restaurant and puts its
 * events into the main list. Choosing another restaurant in the drop-down refills the main list
 * from the cached ctsjs without a new request. firstCode carries the selected restaurant's id to
 * the item click, which starts ZhxyCgjcActivity or ZhxyLyjcActivity depending on fromSource.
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
import com.green.weclass.mvc.teacher.bean.ComDDMBean;
import com.green.weclass.mvc.teacher.bean.ComDDMBeanResult;
import com.green.weclass.mvc.teacher.bean.ZhxyCgjcBean;
import com.green.weclass.other.cusView.DropDownMenu;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 餐厅-事件列表，点击事件进入采购检测或留样检测
 */
public class ZhxyCtSjActivity extends BaseRecyclerViewActivity {
    /**
     * Intent key for the source: 0 or absent picks the cgjc title and ZhxyCgjcActivity, and any
     * other int picks the lyjc title and ZhxyLyjcActivity.
     */
    public final static String EXT_FROM = "ext_form";
    private TextView contentView; //筛选结果区域
    private int fromSource;//来源
    private LinearLayoutManager mDDMLayoutManager;
    private DropDownMenu mDropDownMenu;
    private ComDDMAdapter mFirstAdapter;
    /**
     * Replaced by the response rows; its order matches mFirstLists, so a drop-down position also
     * indexes this list.
     */
    private List<ComDDMBean> ctsjs = new ArrayList<>();//餐厅事件列表
    private List<ComDDMBean> mFirstLists = new ArrayList<>();
    private List<View> popupViews = new ArrayList<>();
    private List<String> headers = new ArrayList<>();
    /**
     * Id of the selected restaurant, sent as CT_CODE; it stays empty until a successful response
     * arrives.
     */
    private String firstCode = ""; //餐厅编号
    private String firstCodeName = ""; //餐厅名称
    /**
     * Created on the main thread and handles the request result there. Only message 1 with a
     * successful, non-empty result changes the lists; every other outcome shows rv_result_tv. In
     * every case, including a null result, it ends by rebuilding the single menu tab, so the menu
     * is set up whether or not loading worked.
     */
    Handler firstHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoading();
            switch (msg.what) {
                case 1:
                    if (null != msg.obj) {
                        ComDDMBeanResult comDDMBeanResult = (ComDDMBeanResult) msg.obj;
                        if (comDDMBeanResult.isSuccess() && !comDDMBeanResult.getRows().isEmpty()) {
                            ctsjs = comDDMBeanResult.getRows();
                            // mFirstAdapter was built on mFirstLists, and the lines after the loop
                            // read mFirstLists.get(0), so insert must write into that same list.
                            mFirstLists.clear();
                            mFirstAdapter.notifyDataSetChanged();
                            for (int i = 0; i < ctsjs.size(); i++) {
                                mFirstAdapter.insert(ctsjs.get(i), mFirstAdapter.getItemCount());
                            }
                            // The first restaurant becomes the selection, both for the checked
                            // drop-down row and for the CT_CODE sent on item taps.
                            firstCode = mFirstLists.get(0).getId();
                            firstCodeName = mFirstLists.get(0).getMc();
                            mFirstAdapter.setCheckItem(0);
                            mAdapter.removeAll();
                            if (null != ctsjs.get(0).getSjlist()) {
                                int size = ctsjs.get(0).getSjlist().size();
                                for (int j = 0; j < size; j++) {
                                    // getItemCount() includes one trailing footer slot, as
                                    // getItemViewType shows, so inserting at count - 1 keeps each
                                    // event in order ahead of it.
                                    mAdapter.insert((BaseBean) ctsjs.get(0).getSjlist().get(j), mAdapter.getItemCount() - 1);
                                }
                                // A count of 1 means only the footer is left, so the empty hint
                                // shows; for example, three events give a count of 4 and hide it.
                                if (mAdapter.getItemCount() == 1) {
                                    rv_result_tv.setVisibility(View.VISIBLE);
                                    mAdapter.setendFooter(3);
                                } else {
                                    rv_result_tv.setVisibility(View.GONE);
                                    mAdapter.setendFooter(3);
                                }
                            } else {
                                rv_result_tv.setVisibility(View.VISIBLE);
                                mAdapter.setendFooter(3);
                            }
                        } else {
                            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                            rv_result_tv.setVisibility(View.VISIBLE);
                            mAdapter.setendFooter(3);
                        }
                    }
                    break;
                default:
                    rv_result_tv.setVisibility(View.VISIBLE);
                    mAdapter.setendFooter(3);
                    break;
            }
            // headers is cleared before each add, so the menu always gets exactly one tab label to
            // match its one popup view.
            headers.clear();
            headers.add(getTabLabel(firstCodeName, getString(R.string.qbct)));
            mDropDownMenu.setDropDownMenu(headers, popupViews, contentView);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isLoad = false;
        isRefresh = false;
        // Read before super.onCreate, together with the two flags above, so any setup the base
        // class runs from onCreate already sees them.
        fromSource = getIntent().getIntExtra(EXT_FROM, 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        // fromSource also chooses the target screen in the item click set up in initData.
        if (0 == fromSource) {
            setTextView(getString(R.string.cgjc));
        } else {
            setTextView(getString(R.string.lyjc));
        }
        mDropDownMenu = (DropDownMenu) findViewById(R.id.information_ddm);
        mDropDownMenu.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();
        mAdapter.setShowFoot(false);
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Rows open a detail screen only when the launching intent's TYPE extra is 0 or
                // absent; any other value leaves taps with no effect.
                if (getIntent().getIntExtra("TYPE", 0) == 0) {
                    Intent intent;
                    if (0 == fromSource) {
                        intent = new Intent(ZhxyCtSjActivity.this, ZhxyCgjcActivity.class);
                    } else {
                        intent = new Intent(ZhxyCtSjActivity.this, ZhxyLyjcActivity.class);
                    }
                    // The restaurant id comes from firstCode, that is, from the last selection,
                    // while the event id and name come from the tapped row.
                    intent.putExtra("CT_CODE", firstCode).putExtra("SJ_CODE", ((ComDDMBean) mAdapter.getItem(position)).getID())
                            .putExtra("SJ_NAME", ((ComDDMBean) mAdapter.getItem(position)).getSJMC());
                    startActivity(intent);
                }
            }
        });

        // The only popup view; it is added once to popupViews, which pairs with the single header
        // label.
        View ddm = getLayoutInflater().inflate(R.layout.drop_down_menu_layout, null);
        RecyclerView ddmRv = (RecyclerView) ddm.findViewById(R.id.drop_down_menu_rv);
        mDDMLayoutManager = new LinearLayoutManager(mContext);
        ddmRv.setLayoutManager(mDDMLayoutManager);
        mFirstAdapter = new ComDDMAdapter(mFirstLists, mContext, 0);
        ddmRv.setAdapter(mFirstAdapter);
        mFirstAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A selection change sends no request: the events come from the cached ctsjs entry
                // at the same position.
                mFirstAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(((ComDDMBean) mFirstAdapter.getItem(position)).getMc());
                firstCode = ((ComDDMBean) mFirstAdapter.getItem(position)).getId();
                firstCodeName = ((ComDDMBean) mFirstAdapter.getItem(position)).getMc();
                mDropDownMenu.closeMenu();
                mAdapter.removeAll();
                // A restaurant whose event list is null shows the empty hint, the same as one with
                // zero events.
                if (null != ctsjs.get(position).getSjlist()) {
                    int size = ctsjs.get(position).getSjlist().size();
                    for (int j = 0; j < size; j++) {
                        mAdapter.insert((BaseBean) ctsjs.get(position).getSjlist().get(j), mAdapter.getItemCount() - 1);
                    }
                    if (mAdapter.getItemCount() == 1) {
                        rv_result_tv.setVisibility(View.VISIBLE);
                        mAdapter.setendFooter(3);
                    } else {
                        rv_result_tv.setVisibility(View.GONE);
                        mAdapter.setendFooter(3);
                    }
                } else {
                    rv_result_tv.setVisibility(View.VISIBLE);
                    mAdapter.setendFooter(3);
                }
            }
        });

        popupViews.add(ddm);
        contentView = new TextView(this);
        // The loading display started here is hidden by firstHandler when the response message
        // arrives.
        displayLoading();
        getFirstData();
    }

    @Override
    public void clear() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 获取一级菜单数据
     */
    public void getFirstData() {
        // Without a network no request goes out: the menu is built with the current label and the
        // empty hint shows.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> map = new HashMap<String, String>();
            // The request sends the endpoint path under "m", an interface type and the login token
            // stored under hn_login_token; the reply is parsed as ComDDMBeanResult and delivered
            // to firstHandler.
            map.put("m", "jrcp/interfaceJrcpCtSj?");
            map.put("interfaceType", "hq");
            map.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token", ""));
            UIHelper.getBeanList(map, firstHandler, "com.green.weclass.mvc.teacher.bean.ComDDMBeanResult");
        } else {
            headers.clear();
            headers.add(getTabLabel(firstCodeName, getString(R.string.qbct)));
            mDropDownMenu.setDropDownMenu(headers, popupViews, contentView);
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_left://返回
                // The title back button first closes an open menu and leaves the screen only when
                // no menu is showing, matching onKeyDown.
                if (mDropDownMenu.isShowing()) {
                    mDropDownMenu.closeMenu();
                } else {
                    mAppManager.removeActivity();
                }
                break;
            case R.id.rv_result_tv:
                if ((int) v.getTag() == 1) {
                    pageRestart();
                }
                break;
        }
    }

    @Override
    protected void pageRestart() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the menu is open, back only closes it.
        if (keyCode == KeyEvent.KEYCODE_BACK && mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns defaultLabel only when codeName equals the R.string.all text; otherwise it returns codeName
     * unchanged.
     */
    private String getTabLabel(String codeName, String defaultLabel) {
        if (getString(R.string.all).equals(codeName)) {
            return defaultLabel;
        }
        return codeName;
    }

    /**
     * Backing list handed to the main event adapter built in getAdapter.
     */
    private List<ZhxyCgjcBean> beans = new ArrayList<>();

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new BaseRecyclerAdapter(beans, mContext) {
            @Override
            public int getItemViewType(int position) {
                // The last position is always the footer slot.
                if (position + 1 == getItemCount()) {
                    return 1;//最后一个，应该加载Footer
                }
                // With text in search_edit, an event keeps type 0 only if its SJMC contains that
                // text as a case-sensitive substring; for example, "ab" matches "cabin" but not
                // "Cab". Rows that fail get type 1, the footer's type.
                if (TextUtils.isEmpty(search_edit.getText().toString())) {
                    return 0;//搜索框为空，显示条目
                }

                if (((ComDDMBean) mList.get(position)).getSJMC().contains(search_edit.getText().toString())) {
                    return 0;
                } else {
                    return 1;
                }
            }

            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                if (holder instanceof ItemViewHolder) {
                    // Numbering starts at 1: position 0 shows "1、" before the name.
                    ComDDMBean bean = (ComDDMBean) getItem(position);
                    ((ItemViewHolder) holder).flfg_tv.setText((position + 1) + "、" + MyUtils.getTYString(bean.getSJMC()));
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int MyViewType) {
                // Every view type gets an ItemViewHolder, and onMyBindViewHolder fills only
                // holders of that class.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_flfg_item, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                MyViewHolder myView;
                myView = new ItemViewHolder(view);

                return myView;
            }

            class ItemViewHolder extends MyViewHolder {
                TextView flfg_tv;

                public ItemViewHolder(View itemView) {
                    super(itemView, mListener, mLongClickListener);
                    flfg_tv = (TextView) itemView.findViewById(R.id.flfg_tv);
                }
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the TokenFailure preference is "2" the list reloads; resetting it to "0" first
        // keeps later resumes from reloading again.
        if ("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
            getFirstData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops messages already queued for firstHandler, so none of them reaches handleMessage
        // after the activity is destroyed.
        firstHandler.removeCallbacksAndMessages(null);
    }
}
