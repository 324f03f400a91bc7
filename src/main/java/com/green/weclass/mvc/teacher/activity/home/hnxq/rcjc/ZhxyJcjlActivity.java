/*
 * Shows a paged list of inspection records, filtered by a date tab and a status tab in a drop-down
 * menu, on top of BaseRecyclerViewActivity's paging. Tapping a tab value or picking a date writes
 * firstCode or secondCode, and pageRestart triggers getData, which sends both codes with the page
 * number. NetWorkSuccess inserts each returned row just before the adapter's last slot and sets
 * the footer state from the row count. Tapping a row opens either a detail screen or the edit
 * screen, and the edit screen's RESULT_OK reloads the list.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.rcjc;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.student.adapter.ComDDMAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ComDDMBean;
import com.green.weclass.mvc.teacher.bean.ZhxyRcjcJcjlBean;
import com.green.weclass.mvc.teacher.bean.ZhxyRcjcJcjlBeanResult;
import com.green.weclass.other.cusView.DropDownMenu;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ZhxyJcjlActivity extends BaseRecyclerViewActivity {

    private DropDownMenu mDropDownMenu;
    private LinearLayoutManager mDDMLayoutManager;

    private List<View> popupViews = new ArrayList<>();
    private List<String> headers = new ArrayList<>();

    private ComDDMAdapter mSecondAdapter;
    private List<ComDDMBean> mSecondLists = new ArrayList<>();
    private String firstCode = "";
    private String firstCodeName = "";
    private String secondCode = "";
    private String secondCodeName = "";

    private List<ZhxyRcjcJcjlBean> beans = new ArrayList<>();
    private TextView contentView;

    private String lastPickedDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is set before super.onCreate so the value is already in place while the base class
        // runs its creation code.
        isLoad = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        setTextView(getString(R.string.jcjl));

        base_search_ll.setVisibility(View.GONE);
        mDropDownMenu = findViewById(R.id.information_ddm);
        mDropDownMenu.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initData() {
        super.initData();

        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The last adapter slot holds the footer, because NetWorkSuccess always inserts
                // rows in front of it. The check therefore needs at least one real row and ignores
                // taps on that last slot.
                if (mAdapter.getItemCount() > 1 && position < mAdapter.getItemCount() - 1) {
                    ZhxyRcjcJcjlBean mBean = ((ZhxyRcjcJcjlBean) mAdapter.getItem(position));
                    // The record id is stored under "JCJL" before either screen opens. The
                    // title-bar action clears this key to "" before opening the edit screen for a
                    // new record.
                    Preferences.setSharedPreferences(mContext, "JCJL", ((ZhxyRcjcJcjlBean) mAdapter.getItem(position)).getId());
                    // When jczt is "1", the record goes to the detail screen. Any other value
                    // reopens it for editing with request code 1, so onActivityResult can reload
                    // the list afterwards.
                    if ("1".equals(mBean.getJczt())) {
                        startActivity(new Intent(ZhxyJcjlActivity.this, ZhxyJcjlDescActivity.class).putExtra("BEAN", mBean));
                    } else {
                        startActivityForResult(new Intent(ZhxyJcjlActivity.this, ZhxyRcjcEditActivity.class)
                                .putExtra("TYPE", "1")
                                .putExtra("TITLE", getIntent().getStringExtra("TITLE")), 1);

                    }
                }
            }
        });
        // Both popups are inflated from one layout. Only the second popup is given a list; the
        // first (date) tab is driven by setSelectOnClickListener in setTop.
        View firstPopupView = getLayoutInflater().inflate(R.layout.drop_down_menu_layout, null);
        View secondPopupView = getLayoutInflater().inflate(R.layout.drop_down_menu_layout, null);

        RecyclerView secondRecyclerView = (RecyclerView) secondPopupView.findViewById(R.id.drop_down_menu_rv);
        // Status choices are laid out four per row.
        mDDMLayoutManager = new GridLayoutManager(mContext, 4);
        secondRecyclerView.setLayoutManager(mDDMLayoutManager);
        mSecondAdapter = new ComDDMAdapter(mSecondLists, mContext, 1);
        secondRecyclerView.setAdapter(mSecondAdapter);
        mSecondAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The sequence is: mark the choice, relabel the tab, store the name and code that
                // getData sends as jczt, close the menu, then reload from the first page.
                mSecondAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(((ComDDMBean) mSecondAdapter.getItem(position)).getMc());
                secondCodeName = ((ComDDMBean) mSecondAdapter.getItem(position)).getMc();
                secondCode = ((ComDDMBean) mSecondAdapter.getItem(position)).getDm();
                mDropDownMenu.closeMenu();
                displayLoading();
                pageRestart();
            }
        });

        popupViews.add(firstPopupView);
        popupViews.add(secondPopupView);

        contentView = new TextView(this);
        titlebarTextRight.setVisibility(View.VISIBLE);
        titlebarTextRight.setText("检查");

        displayLoading();
        pageRestart();
        setTop();

    }


    /**
     * Fills the status popup and builds the two tab headers. It expects getSecondDataZT to return
     * at least one entry, because element 0 becomes the default choice.
     */
    private void setTop() {

        List<ComDDMBean> mZT = MyUtils.getSecondDataZT();
        int length1 = mZT.size();
        for (int i = 0; i < length1; i++) {
            mSecondAdapter.insert(mZT.get(i), mSecondAdapter.getItemCount());
        }

        // The name is read from mSecondLists, the list handed to the adapter, while the code is
        // read through the adapter. Both refer to the first inserted entry.
        secondCodeName = mSecondLists.get(0).getMc();
        secondCode = ((ComDDMBean) mSecondAdapter.getItem(0)).getDm();
        mSecondAdapter.setCheckItem(0);

        headers.clear();
        headers.add(getString(R.string.jcsj));
        // If the default choice's name equals the "all" string, the second tab shows the jczt
        // label instead of "all".
        headers.add(getTabLabel(secondCodeName, getString(R.string.jczt)));

        mDropDownMenu.setSelectOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tag of 100 resets the date filter: the code, the last picked date, the tab
                // text and the icon return to their initial state, and the list reloads. Any other
                // tag opens a date picker set to today.
                if (100 == (int) view.getTag()) {
                    firstCode = "";
                    lastPickedDate = "";
                    firstCodeName = getString(R.string.jcsj);
                    mDropDownMenu.setCusTabText(firstCodeName, 0);
                    mDropDownMenu.setCusTabDrawable(MyUtils.getDrawable(mContext, R.drawable.icon_date), 0);
                    displayLoading();
                    pageRestart();
                } else {
                    final Calendar c = Calendar.getInstance();
                    DatePickerDialog mDialog = new DatePickerDialog(ZhxyJcjlActivity.this, mCFListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                    mDialog.show();
                }
            }
        });

        mDropDownMenu.setDropDownMenu(headers, popupViews, contentView);
    }

    /**
     * Turns a picked date into yyyy-MM-dd text, which is used both as the tab text and as the jcsj
     * request value.
     */
    private DatePickerDialog.OnDateSetListener mCFListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // monthOfYear is zero-based, so 1 is added. Values under 10 get a leading zero: month
            // index 8 becomes "09" and day 7 becomes "07".
            firstCodeName = year + "-" + ((monthOfYear + 1) < 10 ? "0" + (monthOfYear + 1) : (monthOfYear + 1)) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
            firstCode = firstCodeName;
            // Picking the same date again returns without a reload. Because a reset clears
            // lastPickedDate to "", any date picked after a reset reloads.
            if (lastPickedDate.equals(firstCode)) {
                return;
            }
            lastPickedDate = firstCode;

            mDropDownMenu.setCusTabText(firstCodeName, 0);
            mDropDownMenu.setCusTabDrawable(MyUtils.getDrawable(mContext, R.drawable.login_clear), 0);
            displayLoading();
            pageRestart();
        }
    };

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object object) {
        super.NetWorkSuccess(object);

        ZhxyRcjcJcjlBeanResult mZhxyRcjcJcjlBeanResult = (ZhxyRcjcJcjlBeanResult) object;
        if (mZhxyRcjcJcjlBeanResult.isSuccess()) {
            List<ZhxyRcjcJcjlBean> rows = mZhxyRcjcJcjlBeanResult.getRows();
            int length1 = rows.size();
            for (int i = 0; i < length1; i++) {
                // Each row is inserted at itemCount - 1, which keeps the footer last and the rows
                // in server order.
                mAdapter.insert(rows.get(i), (mAdapter.getItemCount() - 1));
            }
            // A count of 1 means only the footer is left, so the empty-result view is shown.
            if (mAdapter.getItemCount() == 1) {
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            } else {
                rv_result_tv.setVisibility(View.GONE);
                // Pages are requested 10 rows at a time. A page of 7 rows gives footer state 2,
                // while a full page of 10 gives state 0.
                if (length1 < 10) {
                    mAdapter.setendFooter(2);
                } else {
                    mAdapter.setendFooter(0);
                }
            }
        } else {
            hideLoading();
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),
                    mContext.getResources().getString(R.string.get_data_exception));
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        }

    }

    @Override
    protected void getData() {
        // isGetData decides whether a request may start; when it returns false, the counters and
        // params stay untouched.
        if (!isGetData()) return;

        // pageNum is incremented before it is written into "page", so the value sent is the number
        // after incrementing.
        pageNum++;
        pageSize++;
        // Clearing params first keeps keys from a previous request out of this one.
        params.clear();

        params.put("m", "jcjl/interfaceSjxmJcjl?");
        params.put("interfaceType", "hq");
        params.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token", ""));
        params.put("sjid", Preferences.getSharedPreferences(mContext, "SJID"));
        params.put("jcbw", Preferences.getSharedPreferences(mContext, "JCBWID"));

        // An empty firstCode sends no date filter; this is the state at start and after a reset.
        params.put("jcsj", firstCode);
        params.put("jczt", secondCode);

        params.put("page", pageNum + "");
        // This must stay in step with the less-than-10 check in NetWorkSuccess.
        params.put("rows", "10");
        // The result class is named as a string, and NetWorkSuccess casts the response object to
        // that same type.
        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.teacher.bean.ZhxyRcjcJcjlBeanResult");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked: any launch that returns RESULT_OK reloads the list.
        // Both edit launches use request code 1.
        if (resultCode == RESULT_OK) {
            pageRestart();
        }
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.titlebar_left) {
            // While the menu is open, the back arrow only closes it, as the hardware back key does
            // in onKeyDown.
            if (mDropDownMenu.isShowing()) {
                mDropDownMenu.closeMenu();
            } else {
                mAppManager.removeActivity();
            }
        } else {
            if (id == R.id.rv_result_tv) {
                // The empty-result view reloads only when its tag is 1.
                if ((int) view.getTag() == 1) {
                    pageRestart();
                }
            } else {
                if (id == R.id.bn_search) {
                    pageRestart();
                } else {
                    if (id == R.id.titlebar_text_right) {
                        // The stored record id is cleared and TYPE "0" is passed when opening the
                        // edit screen from the right title button, unlike the row path, which
                        // passes TYPE "1" and a stored id.
                        Preferences.setSharedPreferences(mContext, "JCJL", "");
                        startActivityForResult(new Intent(ZhxyJcjlActivity.this, ZhxyRcjcEditActivity.class).putExtra("TYPE", "0"), 1);
                    }
                }
            }
        }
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

    private String getTabLabel(String codeName, String defaultLabel) {
        // Returns defaultLabel when codeName equals the "all" text, otherwise codeName.
        return getString(R.string.all).equals(codeName) ? defaultLabel : codeName;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset to "0" before reloading, so a "2" value triggers exactly one reload
        // per resume.
        if ("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
            pageRestart();
        }
    }

    @Override
    protected void pageRestart() {
        super.pageRestart();
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        // The adapter is built over beans, which this class never fills directly; rows reach it
        // through mAdapter.insert.
        return new ZhxyJcjlAdapter(this, beans, mContext);
    }
}
