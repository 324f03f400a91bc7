/*
 * Shows a paged list of check records for the CT_CODE and SJ_CODE intent extras and lets a record
 * that is not yet checked be marked with one of two radio choices. There are two filters: a date
 * picked in a date dialog and a type picked from a grid in a drop-down menu. initData builds the
 * drop-down popups and calls setTop, which fills the type grid and wires the date tab. Any filter
 * change stores a code in firstCode or secondCode and calls pageRestart, and getData then sends
 * both codes with the page number. NetWorkSuccess handles both list pages and check submissions,
 * telling them apart by result class; a successful submission reloads the list.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.ctgl;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseBean;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.student.activity.me.PreviewPicActivity;
import com.green.weclass.mvc.student.adapter.ComDDMAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ComDDMBean;
import com.green.weclass.mvc.teacher.bean.ZhxyCgjcBean;
import com.green.weclass.mvc.teacher.bean.ZhxyEmptyBeanResult;
import com.green.weclass.mvc.teacher.bean.ZhxyLyjcBean;
import com.green.weclass.mvc.teacher.bean.ZhxyLyjcBeanResult;
import com.green.weclass.other.cusView.DropDownMenu;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.PictrueUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ZhxyLyjcActivity extends BaseRecyclerViewActivity {

    /**
     * Layout manager for the type grid in the second popup, four columns wide.
     */
    private LinearLayoutManager mDDMLayoutManager;
    private DropDownMenu mDropDownMenu;
    /**
     * Popup views in tab order: index 0 belongs to the date tab and index 1 to the type grid. The
     * order must match headers, because both lists are handed together to setDropDownMenu.
     */
    private List<View> popupViews = new ArrayList<>();
    private List<String> headers = new ArrayList<>();
    private ComDDMAdapter mSecondAdapter;
    /**
     * Backing list handed to mSecondAdapter; setTop reads its first entry after filling the
     * adapter.
     */
    private List<ComDDMBean> mSecondLists = new ArrayList<>();
    /**
     * Empty view passed as the menu's content argument, since the record list is shown by the base
     * activity's own RecyclerView.
     */
    private TextView contentView;

    //下拉条件
    private String firstCode = "",firstCodeName = "";
    /**
     * Type filter: secondCode is sent as the lx parameter, and the name labels the second tab. It
     * is empty until an item in the type grid is tapped.
     */
    private String secondCode = "",secondCodeName = "";
    /**
     * Last date sent from the picker. onDateSet compares against it so picking the same day again
     * does not trigger a reload; clearing the date resets it.
     */
    private String lastPickedDate = "";

    /**
     * Backing list for the record adapter returned by getAdapter.
     */
    private List<ZhxyCgjcBean> beans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These flags are set before super.onCreate so that any use of them inside the base
        // onCreate already sees these values.
        isLoad = false;
        isHidenSearch = true;
        super.onCreate(savedInstanceState);
    }

    protected void initView() {
        super.initView();
        String sjname = getIntent().getStringExtra("SJ_NAME");
        // Falls back to the lyjc string resource when the SJ_NAME extra is missing or empty.
        setTextView(TextUtils.isEmpty(sjname) ? getString(R.string.lyjc) : sjname);
        mDropDownMenu = findViewById(R.id.information_ddm);
        mDropDownMenu.setVisibility(View.VISIBLE);
        isRefresh = false;
    }

    @Override
    protected void initData() {
        super.initData();
        // Both popups inflate the same layout, but only view2 gets an adapter; the date tab opens
        // a dialog instead of using view1's list.
        View view1 = getLayoutInflater().inflate(R.layout.drop_down_menu_layout, null);
        View view2 = getLayoutInflater().inflate(R.layout.drop_down_menu_layout, null);

        RecyclerView mSecondRecyclerView = view2.findViewById(R.id.drop_down_menu_rv);
        mDDMLayoutManager = new GridLayoutManager(mContext, 4);
        mSecondRecyclerView.setLayoutManager(mDDMLayoutManager);
        mSecondAdapter = new ComDDMAdapter(mSecondLists, mContext, 1);
        mSecondRecyclerView.setAdapter(mSecondAdapter);
        mSecondAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap marks the item, shows its name on the open tab, and stores its code and
                // name. It then closes the menu and reloads, so the next getData sends the new lx
                // value.
                mSecondAdapter.setCheckItem(position);
                mDropDownMenu.setTabText(((ComDDMBean) mSecondAdapter.getItem(position)).getMc());
                secondCode = ((ComDDMBean) mSecondAdapter.getItem(position)).getDm();
                secondCodeName = ((ComDDMBean) mSecondAdapter.getItem(position)).getMc();
                mDropDownMenu.closeMenu();
                displayLoading();
                pageRestart();
            }
        });

        popupViews.add(view1);
        popupViews.add(view2);

        contentView = new TextView(this);
        displayLoading();

        // The first load starts here, before setTop has filled the type grid, so it goes out with
        // both filter codes still empty.
        pageRestart();

        setTop();

    }

    /**
     * Fills the type grid and builds the two tab headers. It needs MyUtils.getSecondLylx to return
     * at least one entry, because the first entry's name is read back through mSecondLists to
     * preselect it and label the tab.
     */
    private void setTop() {
        List<ComDDMBean> slist = MyUtils.getSecondLylx();
        for (int j = 0; j < slist.size(); j++) mSecondAdapter.insert(slist.get(j), mSecondAdapter.getItemCount());
        secondCodeName = mSecondLists.get(0).getMc();
        mSecondAdapter.setCheckItem(0);
        headers.clear();
        headers.add(getString(R.string.lyrq2));
        // getTabLabel swaps in the generic lylx label when the preselected entry is the "all"
        // option, so the tab shows a heading instead of "all".
        headers.add(getTabLabel(secondCodeName, getString(R.string.lylx)));

        mDropDownMenu.setSelectOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on a view tagged 100 clears the date filter: the code and duplicate
                // guard are emptied, the tab text and date icon are restored, and the list reloads
                // without lysj. Any other click opens the picker.
                if (100 == (int) v.getTag()) {
                    firstCode = "";
                    lastPickedDate = "";
                    firstCodeName = getString(R.string.lyrq2);
                    mDropDownMenu.setCusTabText(firstCodeName, 0);
                    mDropDownMenu.setCusTabDrawable(MyUtils.getDrawable(mContext, R.drawable.icon_date), 0);
                    displayLoading();
                    pageRestart();
                } else {
                    //选择日期
                    final Calendar calendar = Calendar.getInstance();
                    // The picker opens on today's date, and the chosen value arrives in
                    // mCFListener.
                    new DatePickerDialog(ZhxyLyjcActivity.this, mCFListener,
                            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH)).show();
                }
            }
        });

        mDropDownMenu.setDropDownMenu(headers, popupViews, contentView);
    }

    @Override
    protected void NetWorkFail() {
        super.NetWorkFail();
    }

    @Override
    protected void NetWorkSuccess(Object object) {
        super.NetWorkSuccess(object);
        // A ZhxyEmptyBeanResult is the reply to sumbitCheckedResult. Its message is always shown,
        // and on success the list is reloaded so the record appears in its checked state.
        if (object instanceof  ZhxyEmptyBeanResult) {
            ZhxyEmptyBeanResult bean = (ZhxyEmptyBeanResult) object;
            Toast.makeText(bean.msg).show();
            if(bean.success){
                pageRestart();
            }
        } else if (object instanceof ZhxyLyjcBeanResult) {
            ZhxyLyjcBeanResult bean = (ZhxyLyjcBeanResult) object;
            if (bean.isSuccess()) {
                List list = bean.getRows();
                for (int i = 0; i < list.size(); i++) {
                    // Each row is inserted before the adapter's last position, which stays last.
                    // An item count of 1 afterwards therefore means no data rows at all.
                    mAdapter.insert((BaseBean) list.get(i), mAdapter.getItemCount() - 1);
                }

                // With no rows, the empty-result text is shown and footer state 3 is set.
                // Otherwise a page shorter than the 10 rows requested in getData gets state 2, and
                // a full page gets state 0. For example, 7 rows gives state 2.
                if (mAdapter.getItemCount() == 1) {
                    rv_result_tv.setVisibility(View.VISIBLE);
                    mAdapter.setendFooter(3);
                } else {
                    rv_result_tv.setVisibility(View.GONE);
                    if (list.size() < 10)
                        mAdapter.setendFooter(2);
                    else
                        mAdapter.setendFooter(0);
                }
            } else {
                // A failed list reply is treated like an empty list, and the loading indicator is
                // hidden here as well.
                hideLoading();
                Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            }
        }
    }

    @Override
    protected void getData() {
        // Each call moves to the next page, so pageNum has to be reset by pageRestart before a new
        // filter takes effect. The rows value of 10 must match the threshold of 10 used in
        // NetWorkSuccess.
        if (!isGetData()) return;
        pageNum++;
        pageSize++;
        // params is shared with sumbitCheckedResult, so it is cleared before being refilled for
        // the list request.
        params.clear();
        params.put("m", "hqCtLyjc/interfaceLyjcList?");
        params.put("interfaceType", "hq");
        params.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token", ""));
        params.put("ctid", getIntent().getStringExtra("CT_CODE"));
        params.put("sjid", getIntent().getStringExtra("SJ_CODE"));
        // firstCode is empty when no date is chosen, and secondCode is empty until a type is
        // tapped. Both are sent as they are.
        params.put("lysj", firstCode);
        params.put("lx", secondCode);
        params.put("page", "" + pageNum);
        params.put("rows", "10");
        // The class name passed here decides the result type that reaches NetWorkSuccess, and so
        // which branch handles it.
        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.teacher.bean.ZhxyLyjcBeanResult");
    }

    /**
     * 提交检查结果
     * @param yd_id 记录id
     * @param result 结果
     */
    final void sumbitCheckedResult( final String yd_id, final String result){
        // Reuses the shared params map, replacing whatever the last list request left there. The
        // reply is routed as a ZhxyEmptyBeanResult to NetWorkSuccess.
        params.clear();
        params.put("m", "hqCtLyjc/interfaceCheckLy?");
        params.put("interfaceType", "hq");
        params.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token", ""));
        params.put("id", yd_id);
        params.put("jcjg", result);
        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.teacher.bean.ZhxyEmptyBeanResult");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.titlebar_left) {
            // The title bar's left button closes an open menu first and only leaves the screen
            // when the menu is already closed, matching the back key.
            if (mDropDownMenu.isShowing()) mDropDownMenu.closeMenu();
            else mAppManager.removeActivity();
        } else if (id == R.id.rv_result_tv) {
            // Tapping the empty-result text reloads only when its tag is 1.
            if ((int) v.getTag() == 1) pageRestart();
        } else if (id == R.id.bn_search) {
            pageRestart();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the menu is open, back only closes it.
            if (mDropDownMenu.isShowing()) {
                mDropDownMenu.closeMenu();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 选项为“全部”时返回默认文字
     */
    private String getTabLabel(String codeName, String defaultLabel) {
        if (getString(R.string.all).equals(codeName)) return defaultLabel;
        else return codeName;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the stored TokenFailure flag is "2", it is reset to "0" before the list reloads, so
        // each time the flag is set triggers one reload on resume.
        if("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))){
            Preferences.setSharedPreferences(mContext,"TokenFailure","0");
            pageRestart();
        }
    }

    @Override
    protected void pageRestart() {
        super.pageRestart();
    }

    private DatePickerDialog.OnDateSetListener mCFListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // monthOfYear is zero-based, so one is added, and months below 10 and days below 10
            // are padded with a zero. For example, monthOfYear 2 and dayOfMonth 5 give year-03-05.
            // The same string is used as both the request code and the tab label.
            firstCode = firstCodeName = year + "-" + (monthOfYear < 9 ? (monthOfYear + 1 < 10 ? ("0" + (monthOfYear + 1)) : (monthOfYear + 1)) : (monthOfYear + 1)) + "-" + (dayOfMonth < 10 ? ("0" + dayOfMonth) : dayOfMonth);
            // Picking the same day again returns early, before any UI change or reload.
            if (lastPickedDate.equals(firstCode)) return;
            lastPickedDate = firstCode;
            mDropDownMenu.setCusTabText(firstCodeName, 0);
            // After a date is set, the tab icon switches from the date icon to the login_clear
            // icon.
            mDropDownMenu.setCusTabDrawable(MyUtils.getDrawable(mContext, R.drawable.login_clear), 0);
            displayLoading();
            pageRestart();
        }
    };

    PictrueUtils.PictrueOnListener pictrueOnListener = new PictrueUtils.PictrueOnListener() {
        @Override//图片点击
        public void clickPicture(int index) {
            // Only the tapped image's index is sent to PreviewPicActivity, under the POSITION key.
            Intent intent = new Intent(mContext, PreviewPicActivity.class);
            Bundle bundle = new Bundle();
            // 图片索引
            bundle.putInt("POSITION", index);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        @Override//添加图片
        public void addPicture() {}
    };

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        return new BaseRecyclerAdapter(beans, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder myViewHolder, int postion) {
                if (myViewHolder instanceof ItemViewHolder) {
                    final ZhxyLyjcBean bean = (ZhxyLyjcBean) getItem(postion);
                    ItemViewHolder viewHolder = (ItemViewHolder) myViewHolder;
                    viewHolder.jclx_tv.setText(bean.lx);
                    // Only a jczt of "0" shows the "未检查" label; any other value leaves the field
                    // blank.
                    if("0".equalsIgnoreCase(bean.jczt))viewHolder.jczt_tv.setText("未检查");
                    else viewHolder.jczt_tv.setText("");
                    viewHolder.lyrq_ett.setRightText(MyUtils.getTYString(bean.lysj));

                    // The image row is hidden when yp is null or empty. Otherwise a new
                    // PictrueUtils is built on each bind, sized to the screen width minus the 24dp
                    // margin; this cast needs mContext to be an Activity.
                    if (bean.yp == null || bean.yp.size() <= 0) {
                        viewHolder.lytp_rv.setVisibility(View.GONE);
                    } else {
                        viewHolder.lytp_rv.setVisibility(View.VISIBLE);
                        PictrueUtils pictrueUtils= new PictrueUtils(mContext, viewHolder.lytp_rv, pictrueOnListener);
                        pictrueUtils.initView(false,MyUtils.getWidthPixels((Activity) mContext) - mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_24dp),4,bean.yp);
                    }

                    // A jczt of "1" shows the result section with the result name and check time.
                    // Every other value shows the pending section with the radio group.
                    if("1".equals(bean.jczt)){
                        viewHolder.djc_ll.setVisibility(View.GONE);
                        viewHolder.yjc_ll.setVisibility(View.VISIBLE);
                        viewHolder.jcjg_ett.setRightText(bean.jcjgmc);
                        viewHolder.jcrq_ett.setRightText(MyUtils.getTYString(bean.jcsj));
                    }else {
                        viewHolder.djc_ll.setVisibility(View.VISIBLE);
                        viewHolder.yjc_ll.setVisibility(View.GONE);
                        //选择是否合格后提交
                        viewHolder.ishg_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                // rb_hg submits "1", rb_bhg submits "0", and any other checked id
                                // submits an empty string. The submission goes out as soon as the
                                // selection changes, with no separate confirm step.
                                String ls = "";
                                if (checkedId == R.id.rb_hg) {
                                    ls = "1";
                                } else if (checkedId == R.id.rb_bhg) {
                                    ls = "0";
                                }
                                sumbitCheckedResult(bean.getId(), ls);
                            }
                        });
                    }
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup viewGroup, int i) {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_of_lyjc_item, null);
                // MATCH_PARENT/WRAP_CONTENT are set here because the view is
                // inflated without a parent.
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }

            /**
             * 列表项ViewHolder
             */
            class ItemViewHolder extends MyViewHolder {
                public TextView jclx_tv;
                public TextView jczt_tv;
                public ExpandTvTv lyrq_ett;
                public RecyclerView lytp_rv;
                public RadioGroup ishg_rg;
                public LinearLayout djc_ll;
                public RelativeLayout yjc_ll;
                public ExpandTvTv jcjg_ett;
                public ExpandTvTv jcrq_ett;
                public ItemViewHolder(View view) {
                    super(view, mListener, mLongClickListener);
                    jclx_tv = view.findViewById(R.id.jclx_tv);
                    jczt_tv = view.findViewById(R.id.jczt_tv);
                    lyrq_ett = view.findViewById(R.id.lyrq_ett);
                    lytp_rv = view.findViewById(R.id.lytp_rv);
                    ishg_rg = view.findViewById(R.id.ishg_rg);
                    djc_ll = view.findViewById(R.id.djc_ll);
                    yjc_ll = view.findViewById(R.id.yjc_ll);
                    jcjg_ett = view.findViewById(R.id.jcjg_ett);
                    jcrq_ett = view.findViewById(R.id.jcrq_ett);
                }
            }
        };
    }
}
