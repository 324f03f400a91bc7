/*
 * Shows a user's attendance history as a month calendar and a list of sign-in records. Days that
 * have records get a red dot on the calendar, and the list holds the records for the selected day.
 * Setup prepares the views and then requests the current month. Changing the month or picking a
 * day clears the list and queries again with ATYPE getMyAttend or getDayAttend.
 * UIHelper.getBeanList replies through handler, which parses the JSON, marks the month's days and
 * appends records to beans, the list shared with the adapter. mYear, mMonth and mDay carry the
 * query values from the calendar callbacks into getData.
 */
package com.green.weclass.mvc.teacher.activity.home.zxyfw.wdkq;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.GAttendanceBean;
import com.green.weclass.other.animator.FadeInAnimator;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.green.weclass.other.cusView.FullyLinearLayoutManager;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.Toast;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 考勤记录
 */

public class AttendanceHistoryActivityGD extends BaseActivity implements OnDateSelectedListener,OnMonthChangedListener {

    /**
     * Position of the last visible row, refreshed on every scroll event and read when scrolling
     * stops.
     */
    private int lastVisibleItem;
    /**
     * Starts true, is set false once the list comes to rest on its last row, and is set back to
     * true after an offline or failed request.
     */
    private boolean refreshLock = true;

    private LinearLayoutManager mLayoutManager;
    private BaseRecyclerAdapter mAdapter;
    private MaterialCalendarView oa_attendance_mcv;

    /**
     * Year and 1-based month, sent as YEAR and MONTH; for example, March gives Calendar.MONTH 2,
     * which is stored here as 3.
     */
    private int mYear;
    private int mMonth;
    /**
     * Selected day as yyyy-MM-dd text, sent as DAY only by the getDayAttend query.
     */
    private String mDay;

    /**
     * Backing list handed to the adapter in getAdapter; the handler and the calendar callbacks add
     * to it and clear it directly.
     */
    private List<GAttendanceBean> beans = new ArrayList<>();

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // initView must run first because it sets mYear and mMonth, which getData reads for the
        // month query.
        initView();
        getData("getMyAttend");
    }

    protected void getData(String type) {
        // Loading is shown before the network check, so the offline branch has to hide it again
        // itself.
        displayLoading();
        if (NetworkUtil.isNetworkAvailable(mContext)) {

            HashMap<String, String> map = new HashMap<>();
            map.put("m", "attendance/data.php?");
            map.put("interfaceType", "tdoa_mobile");
            // The token source depends on URLUtils.FLAG: 0 reads the stored Zhxy token, and any
            // other value reads the tdoa_login_token preference.
            if (URLUtils.FLAG == 0) {
                map.put("token", Preferences.getZhxyToken(mContext));
            } else {
                map.put("token", Preferences.getSharedPreferences(mContext, "tdoa_login_token"));
            }

            // A month query sends YEAR and MONTH, while every other type sends only DAY, so mDay
            // must be set before asking for getDayAttend.
            if ("getMyAttend".equals(type)) {
                map.put("ATYPE", type);
                map.put("MONTH", mMonth + "");
                map.put("YEAR", mYear + "");
                map.put("P", Preferences.getSharedPreferences(mContext, "session_id"));
            } else {
                map.put("ATYPE", type);
                map.put("DAY", mDay);
                map.put("P", Preferences.getSharedPreferences(mContext, "session_id"));
            }

            // The result arrives later as a message on handler, with what 0x001 carrying the
            // response text.
            UIHelper.getBeanList(map, handler);

        } else {
            hideLoading();
            refreshLock = true;
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    private void initView() {
        setTextView("考勤记录");

        final NestedScrollView nSv = (NestedScrollView) findViewById(R.id.oa_attendance_sv);

        final RecyclerView mRv = (RecyclerView) findViewById(R.id.oa_attendance_rv);
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires only when scrolling stops with the final adapter position visible; for
                // example, 5 items and lastVisibleItem 4.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == mAdapter.getItemCount()) {
                    if (refreshLock) {
                        refreshLock = false;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });

        // The adapter and the layout manager are both assigned before the RecyclerView gets them,
        // so the scroll callbacks above can read them.
        mAdapter = getAdapter();
        mLayoutManager = new FullyLinearLayoutManager(mContext);
        mRv.setLayoutManager(mLayoutManager);
        mRv.setItemAnimator(new FadeInAnimator());
        mRv.getItemAnimator().setAddDuration(300);
        mRv.getItemAnimator().setRemoveDuration(300);
        mRv.setAdapter(mAdapter);

        oa_attendance_mcv = findViewById(R.id.oa_attendance_mcv);
        oa_attendance_mcv.setSelectionColor(MyUtils.getColor(mContext, R.color.colorAccent));
        oa_attendance_mcv.setArrowColor(MyUtils.getColor(mContext, R.color.colorAccent));

        final Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        // Calendar months are 0-based, so one is added to store a 1-based month.
        mMonth = calendar.get(Calendar.MONTH) + 1;
        /**
         * 设置日期
         */
        oa_attendance_mcv.addDecorator(new TodayDecorator());
        // Passes Calendar's 0-based month straight to CalendarDay.from, the same numbering that
        // onMonthChanged undoes with getMonth() + 1.
        oa_attendance_mcv.setSelectedDate(CalendarDay.from(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)));
        // Listeners are attached after the initial selection, so that selection cannot reach
        // onDateSelected.
        oa_attendance_mcv.setOnDateChangedListener(this);
        oa_attendance_mcv.setOnMonthChangedListener(this);

        // Scrolls the outer NestedScrollView by 20 pixels once the calendar and list are set up.
        nSv.smoothScrollTo(0, 20);
    }

    private BaseRecyclerAdapter getAdapter() {
        final BaseRecyclerAdapter mAdapter = new BaseRecyclerAdapter(beans, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                // Only ItemViewHolder rows are bound; any other holder type the base adapter
                // creates is left untouched.
                if (holder instanceof ItemViewHolder) {
                    GAttendanceBean bean;
                    bean = (GAttendanceBean) getItem(position);

                    ItemViewHolder mItemViewHolder = (ItemViewHolder) holder;
                    // Location and register time both pass through MyUtils.getTYString before they
                    // are shown.
                    mItemViewHolder.qdwz_ett.setRightText(MyUtils.getTYString(bean.getAttend_location()));
                    mItemViewHolder.qdsj_ett.setRightText(MyUtils.getTYString(bean.getRegister_time()));
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // The row is inflated without a parent, so full-width, wrap-height layout params
                // are set by hand.
                View root = LayoutInflater.from(mContext).inflate(R.layout.oa_attendance_history_item, null);
                root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(root);
            }

            /**
             * ItemViewHolder布局
             */
            class ItemViewHolder extends MyViewHolder {
                private ExpandTvTv qdwz_ett;
                private ExpandTvTv qdsj_ett;

                public ItemViewHolder(View itemView) {
                    // Each row holder gets the activity's mListener for item clicks.
                    super(itemView, mListener, null);
                    qdwz_ett = (ExpandTvTv) itemView.findViewById(R.id.qdwz_ett);
                    qdsj_ett = (ExpandTvTv) itemView.findViewById(R.id.qdsj_ett);
                }
            }
        };

        return mAdapter;
    }

    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * builds the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Any what other than 0x001 counts as a failure: loading is hidden, refreshLock is
                // reset and the error is only logged.
                default:
                    hideLoading();
                    refreshLock = true;
                    Log.i(AttendanceHistoryActivityGD.this.mContext.getResources().getString(R.string.get_data_exception_tag), AttendanceHistoryActivityGD.this.mContext.getResources().getString(R.string.get_data_exception));
                    break;
                case 0x001:
                    // On this path refreshLock is left as it was.
                    hideLoading();
                    if (msg.obj != null) {
                        try {
                            JSONObject result = new JSONObject(msg.obj.toString());
                            // Handles two response shapes. Without a status key, data is an object
                            // holding today records and month days. With status ok, data is an
                            // array of records.
                            if (result.isNull("status")) {
                                JSONObject p = result.getJSONObject("data");

                                JSONArray monthDays = null;
                                JSONArray todayRecords = null;

                                if (!p.isNull("today")) {
                                    todayRecords = p.getJSONArray("today");
                                }
                                if (!p.isNull("month")) {
                                    monthDays = p.getJSONArray("month");
                                }

                                //展示月度历史考勤数据
                                Calendar calender = Calendar.getInstance();
                                List<CalendarDay> mDecadeEvent = new ArrayList<>();
                                if (monthDays != null) {
                                    for (int i = 0; i < monthDays.length(); i++) {
                                        // Year and month are set again on each pass, so the shared
                                        // Calendar points inside the queried month before the day
                                        // is set.
                                        calender.set(Calendar.YEAR, mYear);
                                        calender.set(Calendar.MONTH, mMonth - 1);
                                        // Each entry is a day-of-month string. For example, "07"
                                        // starts with "0", so the second character "7" gives day
                                        // 7.
                                        int day = Integer.parseInt(monthDays.get(i).toString());
                                        if ("0".equals(monthDays.get(i).toString().substring(0, 1))) {
                                            day = Integer.parseInt(monthDays.get(i).toString().substring(1, 2));
                                        }
                                        calender.set(Calendar.DAY_OF_MONTH, day);
                                        mDecadeEvent.add(CalendarDay.from(calender));
                                    }
                                }
                                //添加所有事件
                                oa_attendance_mcv.addDecorator(new EventDecorator(Color.RED, mDecadeEvent));

                                //展示选择时间段的考勤打卡记录数据
                                try {
                                    if (todayRecords != null) {
                                        for (int i = 0; i < todayRecords.length(); i++) {
                                            Class beanClass = Class.forName("com.green.weclass.mvc.student.bean.GAttendanceBean");
                                            GAttendanceBean bean = (GAttendanceBean) MyUtils.jsonT.fromJson(todayRecords.getJSONObject(i).toString(), beanClass);
                                            // Each record is inserted at position getItemCount() -
                                            // 1; with 3 items it goes to index 2, ahead of the
                                            // current last item.
                                            mAdapter.insert(bean, mAdapter.getItemCount() - 1);
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    }
                                } catch (ClassNotFoundException e) {
                                    Toast.makeText(AttendanceHistoryActivityGD.this.mContext.getResources().getString(R.string.data_json_failed)).show();
                                }
                            } else {
                                // Any status other than ok is itself shown as the toast text.
                                if ("ok".equals(result.getString("status"))) {
                                    try {
                                        JSONArray data = result.getJSONArray("data");
                                        if (data != null) {
                                            for (int i = 0; i < data.length(); i++) {
                                                Class beanClass = Class.forName("com.green.weclass.mvc.student.bean.GAttendanceBean");
                                                GAttendanceBean bean = (GAttendanceBean) MyUtils.jsonT.fromJson(data.getJSONObject(i).toString(), beanClass);
                                                // beans is the activity's list field; rows go
                                                // straight into the adapter's backing list before
                                                // notifyDataSetChanged.
                                                beans.add(bean);
                                            }
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    } catch (JSONException e) {
                                        // If data is not an array, it is read as a string message
                                        // and shown instead.
                                        String message = result.getString("data");
                                        Toast.makeText(message).show();
                                    } catch (ClassNotFoundException e) {
                                        Toast.makeText(AttendanceHistoryActivityGD.this.mContext.getResources().getString(R.string.data_json_failed)).show();
                                    }
                                } else {
                                    String message = result.getString("status");
                                    Toast.makeText(message).show();
                                }
                            }
                        } catch (JSONException e) {
                            // Other malformed JSON in either response shape ends here with a
                            // single parse-failure toast.
                            Toast.makeText(AttendanceHistoryActivityGD.this.mContext.getResources().getString(R.string.data_jiexi_failed)).show();
                        }
                    }
                    break;
            }
        }
    };

    private MyViewHolder.MyItemClickListener mListener = new MyViewHolder.MyItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // A click on the last adapter position returns early, and other positions do nothing
            // further either.
            if (position == mAdapter.getItemCount() - 1) return;
        }
    };

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        // Formats the picked day as zero-padded yyyy-MM-dd for the DAY parameter.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("zh", "CN"));
        mDay = dateFormat.format(date.getDate());
        // The adapter is emptied and beans is cleared before the new request, so the reply fills
        // an empty list.
        mAdapter.removeAll();
        beans.clear();
        getData("getDayAttend");
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        // CalendarDay months are 0-based here, so one is added; for example, getMonth() 11 becomes
        // mMonth 12.
        mYear = date.getYear();
        mMonth = date.getMonth() + 1;
        mAdapter.removeAll();
        beans.clear();
        getData("getMyAttend");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    //这里是有日期标红的类
    private class EventDecorator implements DayViewDecorator {

        private int color;
        private HashSet<CalendarDay> dates;

        public EventDecorator(int color, Collection<CalendarDay> dates) {
            this.color = color;
            // Dates are copied into a HashSet, so shouldDecorate is a hash lookup for each day
            // drawn, using CalendarDay equality.
            this.dates = new HashSet<>(dates);
        }

        @Override
        public void decorate(DayViewFacade view) {
            // The dot has radius 5 and uses the color given to the constructor.
            view.addSpan(new DotSpan(5, color)); // 日期下面的小圆点

        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return dates.contains(day);
        }
    }

    //这里是给今天设置背景的类
    private class TodayDecorator implements DayViewDecorator {
        private CalendarDay date;
        private Drawable backgroundDrawable;

        public TodayDecorator() {
            // Today is fixed when the decorator is built, so a session that spans midnight keeps
            // marking the earlier day.
            date = CalendarDay.today();
            backgroundDrawable = getResources().getDrawable(R.drawable.today_bg);
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return date.equals(day); // 当天有样式
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setBackgroundDrawable(backgroundDrawable);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued results so that handleMessage no longer runs against views after destroy.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getLayoutId() {
        // Layout holding the scroll view, calendar and list that initView looks up.
        return R.layout.activity_kqdkjl_layout;
    }
}
