/*
 * Shows the user's calendar entries in a WeekView that can display one day, three days or a week.
 * On creation getData fetches the whole list through UIHelper.getBeanList, and handler turns each
 * entry with valid times into a WeekViewEvent. Each bean is kept in eventMap under its list index,
 * which is also the event id. A tap opens CalenderEditActivity read-only (mode 3), a long press
 * opens it for update (mode 2), and a tap on empty space or addEvent opens it for a new entry
 * (mode 1). Coming back from that page goes through onRestart and reloads the list.
 */
package com.green.weclass.mvc.student.activity.home.grfw.wdrc;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.collection.LongSparseArray;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.bean.CalenderBean;
import com.green.weclass.mvc.student.bean.CalenderBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.weekView.DateTimeInterpreter;
import com.green.weclass.other.weekView.WeekView;
import com.green.weclass.other.weekView.WeekViewEvent;
import com.green.weclass.other.widget.SelectCalenderDialog;
import com.green.weclass.other.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * @describe:日程表页面
 */
public class CalenderPersonActivity extends BaseActivity implements
        WeekView.MonthChangeListener, WeekView.EventClickListener,
        WeekView.EventLongPressListener, WeekView.EmptyViewClickListener,
        SelectCalenderDialog.SelectOnClickListenter {
    /**
     * Values written by oneDay, threeDay and weekDay through Preferences.setWeekViewType and read
     * back in setWeekViewType.
     */
    private static final int TYPE_DAY_VIEW = 1;
    private static final int TYPE_THREE_DAY_VIEW = 2;
    private static final int TYPE_WEEK_VIEW = 3;
    private WeekView mWeekView;
    private HashMap params = new HashMap();
    /**
     * The same list object is returned to WeekView from onMonthChange; it is cleared before each
     * rebuild.
     */
    private List<WeekViewEvent> events = new ArrayList<WeekViewEvent>();
    /**
     * Keys are positions in the last server list and match WeekViewEvent ids, so event clicks can
     * find their bean.
     */
    private LongSparseArray<CalenderBean> eventMap = new LongSparseArray<CalenderBean>();
    private int[] eventColors;
    private int screenWidth;
    /**
     * True until the first successful load has applied the saved view type and scrolled to today.
     */
    private boolean isfirst = true;
    /**
     * Reused for every new entry; only its start time is set before it is passed to the edit page.
     */
    private CalenderBean bean = new CalenderBean();

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        initView();
        initData();
        // getData needs eventColors from initData, because the reply indexes that array.
        getData();
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:// 成功执行
                    if (msg.obj != null) {
                        CalenderBeanResult resultList = (CalenderBeanResult) msg.obj;
                        if ("200".equals(resultList.getCode())) {
                            MyUtils.tipLogin(mContext);
                        } else if ("1".equals(resultList.getCode())) {
                            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),
                                    mContext.getResources().getString(R.string.get_data_exception));

                        } else {
                            // Rebuilds events from the reply; eventMap is only overwritten key by
                            // key and is never cleared.
                            List<CalenderBean> listCalender = resultList.getResult();
                            events.clear();
                            int size = listCalender.size();
                            for (int i = 0; i < size; i++) {
                                CalenderBean bean = listCalender.get(i);
                                Calendar startTime = MyUtils.getCalender(bean.getStartTime());
                                Calendar endTime = MyUtils.getCalender(bean.getEndTime());
                                // Skips an entry if either time cannot be parsed or the start is
                                // not strictly before the end. For example, a start and end both
                                // at 10:00 is dropped and never added to eventMap.
                                if (startTime != null && endTime != null && startTime.getTime().getTime() < endTime.getTime().getTime()) {
                                    // The key is the list index i, so skipped entries leave gaps
                                    // in the ids.
                                    eventMap.put(i, bean);
                                    // The stored colour string is mapped to an index into the four
                                    // eventColors.
                                    setweekViewEvents(i, bean.getTitle(), startTime, endTime,
                                            eventColors[MyUtils.getColorFormStr(bean.getColor())]);
                                }
                            }
                            mWeekView.notifyDatasetChanged();
                            // Only acts on the first load; later reloads keep the current view
                            // type.
                            setWeekViewType();
                        }

                    }
                    break;
                case 3:// 请求错误
                    Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),
                            mContext.getResources().getString(R.string.get_data_exception));

                    break;
                // This message is posted by setWeekViewType itself, not by the network layer.
                case 555:// 回当天
                    gotoToday();
                    break;

            }
        }
    };


    @Override
    protected void onRestart() {
        super.onRestart();
        // Called when the user comes back, for example from the edit page, so saved changes
        // appear.
        pageRestart();
    }

    private void initView() {
        setTextView(mContext.getResources().getString(R.string.calendar));
        titlebarImageRight.setVisibility(View.VISIBLE);
        titlebarImageRight.setOnClickListener(this);

        // Get a reference for the week view in the layout.
        mWeekView = (WeekView) findViewById(R.id.weekView);
        // Open the touched event.
        mWeekView.setOnEventClickListener(this);

        // The week view has infinite scrolling horizontally. We have to provide
        // the events of a
        // month every time the month changes on the week view.
        mWeekView.setMonthChangeListener(this);

        // Set long press listener for events.
        mWeekView.setEventLongPressListener(this);

        // Set EmptyView Click listener for blank area.
        mWeekView.setEmptyViewClickListener(this);

        setupDateTimeInterpreter(false);
        getScreenWidth();
    }

    private void getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
    }

    private void setWeekViewTextSize() {
        // A width of 720 px or less gets a larger fixed text size; weekDay calls this after its
        // own setTextSize, so this value wins there.
        if (screenWidth <= 720) {
            mWeekView.setTextSize(15);
        }
    }

    private void initData() {
        eventColors = new int[]{
                MyUtils.getColor(mContext, R.color.event_color_01),
                MyUtils.getColor(mContext, R.color.event_color_02),
                MyUtils.getColor(mContext, R.color.event_color_03),
                MyUtils.getColor(mContext, R.color.event_color_04)
        };
    }

    private void setWeekViewType() {
        if (isfirst) {
            // Falls back to 3 (week view) when no type has been saved.
            switch (Preferences.getWeekViewType(this, 3)) {
                case TYPE_DAY_VIEW:
                    oneDay();
                    break;
                case TYPE_THREE_DAY_VIEW:
                    threeDay();
                    break;
                case TYPE_WEEK_VIEW:
                    weekDay();
                    break;
                default:
                    break;
            }
            // Sending gotoToday as a delayed message makes it run 100 ms later, after the view
            // type change, instead of inside this call.
            handler.sendEmptyMessageDelayed(555, 100);
            isfirst = false;
        }
    }

    private void getData() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            // 请求参数
            params.put("m", "zhxyGrfwWdrc/interfaceGetWdrcList?");
            params.put("token", Preferences.getZhxyToken(this));
            UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.student.bean.CalenderBeanResult");
        } else {
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The right title-bar image opens the dialog for choosing the view type or adding an
        // entry.
        if (v.getId() == R.id.titlebar_image_right) {
            selectDialogShow();
        }
    }

    private void selectDialogShow() {
        SelectCalenderDialog weekViewDialog = new SelectCalenderDialog(
                CalenderPersonActivity.this);
        weekViewDialog.setClickListenter(CalenderPersonActivity.this);
        weekViewDialog.show();
    }

    /**
     * This code only calls it with false, so the full weekday abbreviation is used.
     */
    private void setupDateTimeInterpreter(final boolean shortDate) {
        mWeekView.setDateTimeInterpreter(new DateTimeInterpreter() {
            @Override
            public String interpretDate(Calendar date) {
                SimpleDateFormat weekdayNameFormat = new SimpleDateFormat("EEE",
                        Locale.getDefault());
                String weekday = weekdayNameFormat.format(date.getTime());

                SimpleDateFormat format = new SimpleDateFormat("M/d",
                        Locale.getDefault());
                // The upper-cased weekday name, or only its first letter when shortDate is true,
                // is joined directly to the month/day text with no separator.
                return ((shortDate) ? String.valueOf(weekday.charAt(0)) : weekday).toUpperCase()
                        + format.format(date.getTime());
            }

            @Override
            public String interpretTime(int hour) {
                // Hour 0 gives "0 零点", 1 to 11 keep their number with "上午", 12 gives "12 中午", and
                // 13 to 23 drop 12 with "下午"; for example, 15 becomes "3 下午".
                return hour > 11 ?
                        (hour - 12) == 0 ? "12 中午" : (hour - 12) + " 下午" : hour == 0 ? "0 零点" : hour + " 上午";
            }
        });
    }

    @Override
    public List<WeekViewEvent> onMonthChange(int newYear, int newMonth) {
        System.out.println("newYear: " + newYear);
        System.out.println("newMonth: " + newMonth);
        // The loaded events are those of every month, so each month gets them all; WeekView draws
        // each one on its own day.
        return events;
    }

    /**
     * 日程添加
     *
     * @param id
     * @param title
     * @param startTime
     * @param endTime
     */
    private void setweekViewEvents(long id, String title, Calendar startTime,
                                   Calendar endTime, int color) {
        // Both times are already checked before this is called, so this guard only matters for
        // other callers.
        if (startTime != null && endTime != null) {
            WeekViewEvent event = new WeekViewEvent(id, title, startTime, endTime);
            event.setColor(color);
            events.add(event);
        }
    }

    private String getEventTitle(Calendar time) {
        return String.format("Event of %02d:%02d %s/%d",
                time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE),
                time.get(Calendar.MONTH) + 1, time.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 日程点击事件
     */
    @Override
    public void onEventClick(WeekViewEvent event, RectF eventRect) {
        // Looks up the bean by event id; mode 3 opens the entry read-only with a delete button.
        startEidtAcitivity(3, eventMap.get(event.getId()));

    }

    @Override
    public void onEventLongPress(WeekViewEvent event, RectF eventRect) {
        startEidtAcitivity(2, eventMap.get(event.getId()));
    }

    @Override
    public void onEmptyViewClicked(Calendar time) {
        // The tapped time is formatted as the start time; if formatting throws, the bean keeps its
        // previous start time and the page still opens.
        try {
            Date date = time.getTime();
            String detailTime = MyUtils.dateTimeFormat.format(date);
            bean.setStartTime(detailTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        startEidtAcitivity(1, bean);
    }

    /**
     * 回当天
     */
    @Override
    public void gotoToday() {
        // Moves to today's date, then scrolls to the current hour.
        Calendar cal = Calendar.getInstance();
        mWeekView.goToToday();
        mWeekView.goToHour(cal.get(Calendar.HOUR_OF_DAY));
    }

    /**
     * 单日视图
     */
    @Override
    public void oneDay() {
        // Saves the choice so the next first load restores it through setWeekViewType.
        Preferences.setWeekViewType(this, 1);
        mWeekView.setNumberOfVisibleDays(1);
        // Converts 8 dp to pixels for the current density; on a density-2.0 screen that is 16 px.
        mWeekView.setColumnGap((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 8, getResources()
                        .getDisplayMetrics()));
        mWeekView.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 10, getResources()
                        .getDisplayMetrics()));
        mWeekView.setEventTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 10, getResources()
                        .getDisplayMetrics()));
    }

    /**
     * 三日视图
     */
    @Override
    public void threeDay() {
        Preferences.setWeekViewType(this, 2);
        // Same as oneDay except for three visible days and the saved type 2.
        mWeekView.setNumberOfVisibleDays(3);
        mWeekView.setColumnGap((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 8, getResources()
                        .getDisplayMetrics()));
        mWeekView.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 10, getResources()
                        .getDisplayMetrics()));
        mWeekView.setEventTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 10, getResources()
                        .getDisplayMetrics()));
    }

    /**
     * 一周视图
     */
    @Override
    public void weekDay() {
        Preferences.setWeekViewType(this, 3);
        // The week view uses a 2 dp column gap instead of 8 so that seven columns fit.
        mWeekView.setNumberOfVisibleDays(7);
        // Lets change some dimensions to best fit the view.
        mWeekView.setColumnGap((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2, getResources()
                        .getDisplayMetrics()));
        mWeekView.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 10, getResources()
                        .getDisplayMetrics()));
        mWeekView.setEventTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 10, getResources()
                        .getDisplayMetrics()));
        setWeekViewTextSize();
    }

    @Override
    public void addEvent() {
        // A new entry starts at the current time from MyUtils.getDateTime.
        String detailTime = MyUtils.getDateTime();
        bean.setStartTime(detailTime);
        startEidtAcitivity(1, bean);
    }

    private void startEidtAcitivity(int pageType, CalenderBean bean) {
        // The bean is sent as a Serializable extra, and its mode decides how CalenderEditActivity
        // shows it.
        startActivity(new Intent(this, CalenderEditActivity.class).putExtra(
                "pageType", pageType).putExtra("CalenderBean", bean));
    }

    private void pageRestart() {
        // Clears first, then starts the asynchronous fetch; the view redraws empty until handler
        // rebuilds events from the reply.
        events.clear();
        getData();
        mWeekView.notifyDatasetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets a "TokenFailure" flag of "2" to "0" and fetches the list again.
        if ("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending replies and the delayed 555 message so none run after the page is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_calender_person;
    }

}
