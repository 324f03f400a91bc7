/*
 * Shows a paged list of empty classrooms for one chosen day, filtered by a room-name search and by
 * the id passed in the launching intent. Changing the day (arrows or date dialog), searching,
 * clearing the search box or returning after a token-failure mark all go through pageRestart,
 * which empties the adapter and requests page 1. Scrolling to the last row posts message 0 to the
 * Handler, which requests the next page. Replies arrive as message 1 and are appended. The
 * year/month/day fields and the yyyyMMdd string in time are shared state: getCalender and the
 * dialog listener write them, and getData reads time.
 */
package com.green.weclass.mvc.student.activity.home.xxfw;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.adapter.EmptyRoomAdapter;
import com.green.weclass.mvc.student.bean.EmptyRoomBean;
import com.green.weclass.mvc.student.bean.EmptyRoomResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.SearchWather;
import com.green.weclass.other.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class EmptyClassRoomActivityNew extends BaseActivity {

    /**
     * The same list the adapter was built with, so removeAll and insert on the adapter change the
     * rows shown.
     */
    private List<EmptyRoomBean> datas = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;
    private EmptyRoomAdapter mAdapter;
    /**
     * Updated on every scroll so the idle check can tell whether the last row is visible.
     */
    private int lastVisibleItem;
    /**
     * True when no page request is in flight. It is cleared before posting a load-more message and
     * set again on a reply, an error message or a network failure, so one scroll cannot fire
     * several requests.
     */
    private boolean refreshLock = true;
    /**
     * Number of the last page requested; 0 means none yet.
     */
    private int pageNume = 0;
    /**
     * Total page count from the last reply. Starting at 1 lets the first request pass the pageSize
     * > pageNume test.
     */
    private int pageSize = 1;
    /**
     * The chosen day as yyyyMMdd, sent as the time parameter. getCalender(0) in initView fills it
     * before the first request.
     */
    private String time = "";

    private String mWay;
    /**
     * month is kept 1 to 12, unlike Calendar's 0 to 11, so every hand-off to Calendar or the date
     * dialog subtracts 1.
     */
    private int year, month, day, way;       //当前日期
    private TextView calender_content_tv;
    private SimpleDateFormat format;
    private EditText et_search;
    /**
     * Read once from the launching intent and sent as xqh with every page request.
     */
    private String id;

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        initView();
        pageRestart();
    }

    private void initView() {
        setTextView("空闲教室");
        findViewById(R.id.base_search_ll).setVisibility(View.GONE);
        format = new SimpleDateFormat("yyyyMMdd", new Locale("zh", "CN"));
        id = getIntent().getStringExtra("id");
        calender_content_tv = (TextView) findViewById(R.id.calender_content_tv);
        // getCalender(0) also seeds year, month, day and time from today, which the arrows and
        // dialog then step from.
        calender_content_tv.setText(MyUtils.getTYString(getCalender(0)));
        calender_content_tv.setOnClickListener(this);
        et_search = (EditText) findViewById(R.id.search_edit);
        Button bn_search = (Button) findViewById(R.id.bn_search);
        // Clearing the search box through SearchWather reloads the list from page 1 with the
        // now-empty filter.
        SearchWather searchWather = new SearchWather(et_search, mContext, bn_search);
        searchWather.setListener(new SearchWather.SearchWatherListener() {
            @Override
            public void clear() {
                pageRestart();
            }
        });
        et_search.addTextChangedListener(searchWather);
        bn_search.setOnClickListener(this);
        ((ImageButton) findViewById(R.id.calender_left_ib)).setOnClickListener(this);
        ((ImageButton) findViewById(R.id.calender_right_ib)).setOnClickListener(this);
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.emptyroom_recyclerview);
        mAdapter = new EmptyRoomAdapter(mContext, datas);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load-more fires only when scrolling stops with the adapter's last row visible
                // and no request pending.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == mAdapter.getItemCount())
                    if (refreshLock) {
                        refreshLock = false;
                        handler.sendEmptyMessage(0);
                    }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * Resets paging to the state before the first request and empties the list before refetching,
     * so old rows never mix with the new filter or day.
     */
    private void pageRestart() {
        displayLoading();
        pageNume = 0;
        pageSize = 1;
        mAdapter.removeAll();
        getData();
    }

    protected void getData() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            // For example, after a reply with pagesize 3, pageNume 1 lets a scroll request page 2,
            // and page 3 after that. At pageNume 3 the test fails and nothing is sent.
            if (pageSize > pageNume) {
                pageNume++;
                HashMap params = new HashMap<>();
                params.put("m", "zhxyXxfwKxjs/interfaceGetAllKxjs?");
                params.put("token", Preferences.getZhxyToken(mContext));
                params.put("page", pageNume + "");
                params.put("jsmc", et_search.getText().toString());
                params.put("time", time);
                params.put("xqh", id);
                // The reply comes back through handler; case 1 reads an EmptyRoomResult from
                // msg.obj.
                UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.student.bean.EmptyRoomResult");
            }
        } else {
            // With no network the spinner hides and the lock reopens so a later scroll can retry.
            hideLoading();
            refreshLock = true;
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.calender_content_tv:
                // DatePickerDialog expects a zero-based month
                new DatePickerDialog(this, mListener, year, month - 1, day).show();
                break;
            case R.id.calender_left_ib:
                // The arrows step one day from the stored date and record the new label as
                // lastPickedDate, so choosing that same day in the dialog afterwards does not
                // reload twice.
                calender_content_tv.setText(lastPickedDate = getCalender(-1));
                pageRestart();
                break;
            case R.id.calender_right_ib:
                calender_content_tv.setText(lastPickedDate = getCalender(1));
                pageRestart();
                break;
            case R.id.bn_search:
                pageRestart();
                break;
        }
    }

    /**
     * With 0 it reads today; otherwise it steps type days from the stored date. Either way it
     * rewrites year, month, day, way and time, and returns a label such as year, month, day and
     * the weekday character.
     */
    private String getCalender(int type) {
        Calendar c = Calendar.getInstance();
        if (type != 0) {
            // Calendar.add handles rollovers, so stepping +1 from month 12 day 31 gives month 1
            // day 1 of the next year.
            c.set(year, month - 1, day);
            c.add(Calendar.DATE, type);
        }
        year = c.get(Calendar.YEAR);        //当前年份
        month = c.get(Calendar.MONTH) + 1;  //注意：因为Calendar中的月份是从0~11,因此使用时要加1 ， 当前月
        day = c.get(Calendar.DAY_OF_MONTH); //当前日
        way = c.get(Calendar.DAY_OF_WEEK);  //当前星期
        time = format.format(c.getTime());
        // DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday), mapped to the Chinese weekday characters
        // used in the label.
        if (1 == way)
            mWay = "天";
        else if (2 == way)
            mWay = "一";
        else if (3 == way)
            mWay = "二";
        else if (4 == way)
            mWay = "三";
        else if (5 == way)
            mWay = "四";
        else if (6 == way)
            mWay = "五";
        else if (7 == way)
            mWay = "六";
        return year + "年" + month + "月" + day + "日星期" + mWay;
    }

    /**
     * Starts empty, so the first date picked in the dialog always reloads unless an arrow press
     * has set it.
     */
    private String lastPickedDate = "";
    //对话框Dialog中日期改变后触发的动作
    private DatePickerDialog.OnDateSetListener mListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            Calendar c = Calendar.getInstance();
            // The dialog already gives a zero-based month, so it goes into Calendar unchanged, and
            // the stored month adds 1.
            c.set(year, monthOfYear, dayOfMonth);

            EmptyClassRoomActivityNew.this.year = c.get(Calendar.YEAR);
            EmptyClassRoomActivityNew.this.month = c.get(Calendar.MONTH) + 1;
            EmptyClassRoomActivityNew.this.day = c.get(Calendar.DAY_OF_MONTH);
            EmptyClassRoomActivityNew.this.way = c.get(Calendar.DAY_OF_WEEK);
            time = format.format(c.getTime());
            if (1 == way)
                mWay = "天";
            else if (2 == way)
                mWay = "一";
            else if (3 == way)
                mWay = "二";
            else if (4 == way)
                mWay = "三";
            else if (5 == way)
                mWay = "四";
            else if (6 == way)
                mWay = "五";
            else if (7 == way)
                mWay = "六";
            calender_content_tv.setText(EmptyClassRoomActivityNew.this.year + "年" +
                    EmptyClassRoomActivityNew.this.month + "月" +
                    EmptyClassRoomActivityNew.this.day + "日星期" + mWay);
            // Choosing again the date last set by the dialog or the arrow buttons returns here
            // without reloading the list.
            if (lastPickedDate.equals(EmptyClassRoomActivityNew.this.year + "年" +
                    EmptyClassRoomActivityNew.this.month + "月" +
                    EmptyClassRoomActivityNew.this.day + "日星期" + mWay))
                return;
            // Recording the label before pageRestart makes a repeat pick of this day hit the early
            // return above.
            lastPickedDate = EmptyClassRoomActivityNew.this.year + "年" +
                    EmptyClassRoomActivityNew.this.month + "月" +
                    EmptyClassRoomActivityNew.this.day + "日星期" + mWay;
            pageRestart();
        }
    };

    /**
     * Message 0 requests the next page, message 1 carries a reply, and message 3 only hides the
     * spinner and reopens the lock.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    getData();
                    break;
                case 1:
                    hideLoading();
                    if (msg.obj != null) {
                        refreshLock = true;
                        EmptyRoomResult result = (EmptyRoomResult) msg.obj;
                        // Code "200" calls MyUtils.tipLogin and code "1" only logs; neither adds
                        // rows. Any other code is taken as data.
                        if ("200".equals(result.getCode()))
                            MyUtils.tipLogin(mContext);
                        else if ("1".equals(result.getCode()))
                            Log.i(mContext.getResources().
                                            getString(R.string.get_data_exception_tag),
                                    mContext.getResources().
                                            getString(R.string.get_data_exception));
                        else {
                            List<EmptyRoomBean> bean = result.getResult();
                            // The page count from each reply decides whether getData may request
                            // another page.
                            pageSize = result.getPagesize();
                            int num = bean.size();
                            for (int i = 0; i < num; i++) {
                                // Rows get tags 0,1,0,1 by their index within this reply, so
                                // numbering restarts at 0 for each page.
                                bean.get(i).setTag(i % 2);
                                mAdapter.insert(bean.get(i), mAdapter.getItemCount());
                            }
                        }
                    }
                    break;
                case 3:
                    hideLoading();
                    refreshLock = true;
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        String failure = Preferences.getSharedPreferences(mContext, "TokenFailure");
        // The token-failure mark "2" is reset to "0" before the reload, so it triggers only one
        // reload.
        if ("2".equals(failure)) {
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
            pageRestart();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so a reply or load-more message arriving after destruction does
        // not run getData or touch the adapter.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_empty_class_layout;
    }
}
