/*
 * Shows a teacher's attendance records for one month in either a WeekView (day or week layout) or
 * a month grid backed by CalendarAdapter. getData posts the month in todayYear and todayMonth to
 * the server, and the handler turns each returned record into a timed WeekView event and, for the
 * month grid, into one bean per day in mList. The title-bar dialog switches between oneDay,
 * weekDay and threeDay (the month view), each of which resets the shown month to the current one
 * and saves the chosen type in preferences. The previous and next buttons, and horizontal flings
 * in month view, move the shown period; whenever that changes the month, todayYear and todayMonth
 * are updated and getData runs again.
 */
package com.green.weclass.mvc.teacher.activity.home.zxyfw;

import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.adapter.CalendarAdapter;
import com.green.weclass.mvc.student.bean.ScheduleBean;
import com.green.weclass.mvc.student.bean.ScheduleBeanResult;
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
import java.util.Set;

/** 我的考勤~老师
 * 订阅内容为老师的考勤
 */
public class ZhxyZxfwWdkqActivity extends BaseActivity implements WeekView.MonthChangeListener, WeekView.EventClickListener, SelectCalenderDialog.SelectOnClickListenter, GestureDetector.OnGestureListener {
	/**
	 * Reused for every request; each getData overwrites the m, token and month keys before
	 * sending.
	 */
	private HashMap params = new HashMap();
    private static final int TYPE_DAY_VIEW = 1;
    private static final int TYPE_MONTH_VIEW = 2;
    private static final int TYPE_WEEK_VIEW = 3;
    private WeekView mWeekView;
	/**
	 * Rebuilt on every successful response and handed to the WeekView through onMonthChange.
	 */
	private List<WeekViewEvent> events = new ArrayList<WeekViewEvent>();// data
	/**
	 * Stays true until the first successful response; setWeekViewType then switches to the month
	 * view once, and threeDay skips its own request while it is still true.
	 */
	private boolean isfirst = true;// 是否第一次进入
	// view
	private LinearLayout ll_cur_month;
	private TextView tv_cur_month;

	// month
	private LinearLayout ll_month;

	private GestureDetector gestureDetector = null;
	private CalendarAdapter calV = null;
	private GridView gridView = null;
	/**
	 * These are static, but the constructor resets them, so each instance of this activity starts
	 * from the current month, as todayYear and todayMonth do.
	 */
	private static int jumpMonth = 0; // 每次滑动，增加或减去一个月,默认为0（即显示当前月）
	/**
	 * Offsets fed into each CalendarAdapter; jumpView changes jumpMonth by one per step.
	 */
	private static int jumpYear = 0; // 年偏移量,默认为0(即当前年)
	/**
	 * Current year, month (1 to 12) and day, fixed when the activity is constructed; the
	 * view-switch methods reset the shown month to these.
	 */
	private int year_c = 0;
	private int month_c = 0;
	private int day_c = 0;
	/**
	 * The same list object is passed to each CalendarAdapter built here; getMonthList refills it
	 * in place instead of replacing it.
	 */
	private List<ScheduleBean> mList = new ArrayList<ScheduleBean>();// 存放日期
	/**
	 * With both flags false the previous and next buttons move by single days, as in the day view.
	 */
	private boolean isMonth = false;
	private boolean isWeek = false;
	private int screenWidth;

	public ZhxyZxfwWdkqActivity() {
		// Formats today as yyyy-MM-dd and splits on '-', so the month parsed is 1-based, unlike
		// Calendar.MONTH.
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",
				new Locale("zh", "CN"));
		String currentDate = sdf.format(date); // 当期日期
		year_c = Integer.parseInt(currentDate.split("-")[0]);
		month_c = Integer.parseInt(currentDate.split("-")[1]);
		day_c = Integer.parseInt(currentDate.split("-")[2]);
		todayYear = year_c;
		todayMonth = month_c;
		jumpMonth = 0;
		jumpYear = 0;
	}

	@Override
	public void baseSetContentView(Bundle savedInstanceState) {
		// initData must set eventColors before the asynchronous response reaches setEvents, which
		// indexes that array.
		initView();
		initData();
		getData();
	}

	private void initView() {
		setTextView("我的考勤");
		titlebarImageRight.setVisibility(View.VISIBLE);
		titlebarImageRight.setOnClickListener(this);

		((TextView) findViewById(R.id.tv_last_period)).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_next_period)).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_today)).setText(year_c + "-" + month_c
				+ "-" + day_c);

		ll_cur_month = (LinearLayout) findViewById(R.id.ll_cur_month);
		tv_cur_month = (TextView) findViewById(R.id.tv_cur_month);

        tv_cur_month.setText(todayYear + "-" + todayMonth);

        mWeekView = (WeekView) findViewById(R.id.weekView);
        mWeekView.setOnEventClickListener(this);
        mWeekView.setMonthChangeListener(this);
        // false gives the full weekday name in the date header instead of its first letter.
        setupDateTimeInterpreter(false);

		// screenWidth is read later by setWeekViewTextSize in week view.
		getScreenWidth();
        ll_month = (LinearLayout) findViewById(R.id.ll_month);
        ll_month.setVisibility(View.GONE);
		gestureDetector = new GestureDetector(this);
		calV = new CalendarAdapter(this, jumpMonth, jumpYear, year_c, month_c,
				day_c, mList);
		gridView = (GridView) findViewById(R.id.gridview);
		// Touches on the month grid go to the gesture detector, so a swipe across the grid reaches
		// onFling and changes month.
		gridView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return ZhxyZxfwWdkqActivity.this.gestureDetector.onTouchEvent(event);
			}
		});
		gridView.setAdapter(calV);
	}

	// 设置WeekView的字体大小
	private void setWeekViewTextSize() {
		// Only for screens 720 pixels wide or narrower; the raw 15 replaces the 10sp that weekDay
		// has just set.
		if(screenWidth <= 720){
			mWeekView.setTextSize(15);
		}
	}

	// 获取屏幕宽度
	private void getScreenWidth() {
		DisplayMetrics dm = new DisplayMetrics();  
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels; 
	}

	private void initData() {
		eventColors = new int[]{
				MyUtils.getColor(mContext, R.color.event_color_01),
				MyUtils.getColor(mContext, R.color.event_color_02),
				MyUtils.getColor(mContext, R.color.event_color_03),
				MyUtils.getColor(mContext, R.color.event_color_04)};

	}

    private void setWeekViewType() {
        if(isfirst){
			// Runs only for the first successful response: the week view is scrolled to 8 o'clock
			// and the screen then opens in month view.
			mWeekView.goToHour(8);
			threeDay();
			isfirst = false;
        }

    }

	/**
	 * 获取数据
	 */
	private void getData() {
		if (NetworkUtil.isNetworkAvailable(this)) {
			params.put("m", "zhxyJxfwWdkq/interfaceGetWdkq?");
			params.put("token", Preferences.getZhxyToken(this));
			// The month is sent without zero padding, so March goes as the year, a dash and 3.
			params.put("month", todayYear+"-"+todayMonth);
			UIHelper.getBeanList(params, handler,
					"com.green.weclass.mvc.student.bean.ScheduleBeanResult");
		} else {
			Toast.makeText(
					mContext.getResources().getString(R.string.net_error2))
					.show();
		}
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Code "1" only logs an error; any other code apart from "200" clears and rebuilds
			// events and the WeekView is told the data changed.
			case 1:
				if (null != msg.obj) {
					ScheduleBeanResult result = (ScheduleBeanResult) msg.obj;
					if ("200".equals(result.getCode())) {// token失效
						MyUtils.tipLogin(mContext);
						return;
					}
					if (!"1".equals(result.getCode())) {
						List<ScheduleBean> weekEventList = result.getResult();
						int size = weekEventList.size();
						events.clear();
						for (int i = 0; i < size; i++) {
							ScheduleBean model = weekEventList.get(i);
							setEvents(i, model);
						}
						// The month grid is filled on the first load, which opens the month view,
						// and whenever the saved view type is the month view. With nothing saved,
						// the default is the month view.
						if(isfirst || Preferences.getWeekViewType(ZhxyZxfwWdkqActivity.this, TYPE_MONTH_VIEW) == TYPE_MONTH_VIEW){
							getMonthList(weekEventList);
						}
						mWeekView.notifyDatasetChanged();
						setWeekViewType();
					} else {
						Log.i(mContext.getResources().getString(
								R.string.get_data_exception_tag),
								mContext.getResources().getString(
										R.string.get_data_exception));
					}
				}
				break;
			// What 3 means a network error and 555 jumps to today.
			case 3:
				Toast.makeText(
						mContext.getResources().getString(R.string.net_error2))
						.show();
				break;
			case 555:
				gotoToday();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Records are grouped by the date part of kqsj, the text before the first space. A second
	 * record on the same day yields a bean that combines the earlier status with this one. Results
	 * replace the contents of mList in HashMap order, which is not date order.
	 */
	private void getMonthList(List<ScheduleBean> weekEventList) {
		HashMap<String, ScheduleBean> data = new HashMap<String, ScheduleBean>();
		for (ScheduleBean scheduleBean : weekEventList) {
			String day = scheduleBean.getKqsj().split(" ")[0];
			if(data.containsKey(day)){
				ScheduleBean oldSchedule = data.get(day);
				// The combined bean is built from the earlier bean's status and this record's
				// status for the same day.
				ScheduleBean newScheduleBean = new ScheduleBean(day, oldSchedule.getKqzk(), scheduleBean.getKqzk());
				data.put(day, newScheduleBean);
			}else {
				data.put(day, scheduleBean);
			}
		}
		Set<String> keys = data.keySet();
		// Cleared just before the refill, so a day absent from this response drops out of the
		// grid.
		mList.clear();
		for(String key:keys){
			mList.add(data.get(key));
		}
		calV.notifyDataSetChanged();
	}

	private void setEvents(int i, ScheduleBean model) {
		try {
			String day = model.getKqsj().split(" ")[0];
			// Even list positions go to the 08:00 to 09:00 slot and odd ones to 17:00 to 18:00 on
			// the record's date, so index 3 becomes a 17:00 to 18:00 event.
			Calendar startTime = MyUtils.getCalender(day+getStartTime(i%2));
			Calendar endTime = MyUtils.getCalender(day+getEndTime(i%2));
			// k is 0, 1 or 2, picking one of the first three event colors at random.
			int k = (int) (Math.random()*3);
			setweekViewEvents(i, model.getKqzk()+"\n",startTime, endTime, eventColors[k]);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Only 0 and 1 reach this and getStartTime, since callers pass a non-negative index modulo 2;
	 * any other value gives null.
	 */
	private String getEndTime(int i) {
		switch (i) {
		case 0:
			return " 09:00";
		case 1:
			return " 18:00";

		default:
			break;
		}
		return null;
	}

	private String getStartTime(int i) {
		switch (i) {
		case 0:
			return " 08:00";
		case 1:
			return " 17:00";

		default:
			break;
		}
		return null;
	}

	/**
	 * Day offsets from today used by the day view and week view buttons; week moves in steps of 7,
	 * and oneDay and weekDay reset them to 0.
	 */
	private int day = 0;
	private int week = 0;
	private int eventColors[];
	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.titlebar_image_right) {
            selectDialogShow();
		} else if (id == R.id.tv_last_period) {
			// Month view steps one month through jumpView; the other views step the day offset,
			// and getCurYearMonth requests new data only when the month changes.
			if (isMonth) {
				jumpView(-1);
				tv_cur_month.setText(todayYear + "-" + todayMonth);
			} else if(isWeek){
				week = week - 7;
				Calendar chooseCalendar = today(week);
				getCurYearMonth(chooseCalendar);
				mWeekView.goToDate(chooseCalendar);
			} else {
				day = day -1;
				Calendar chooseCalendar = today(day);
				getCurYearMonth(chooseCalendar);
				mWeekView.goToDate(chooseCalendar);
				
			}
		} else if (id == R.id.tv_next_period) {
			if (isMonth) {
				jumpView(1);
				tv_cur_month.setText(todayYear + "-" + todayMonth);
			}else if(isWeek){
				week = week +7;
				Calendar chooseCalendar = today(week);
				getCurYearMonth(chooseCalendar);
				mWeekView.goToDate(chooseCalendar);
			} else {
				day = day +1;
				Calendar chooseCalendar = today(day);
				getCurYearMonth(chooseCalendar);
				mWeekView.goToDate(chooseCalendar);
				
			}
		}
	}

	/**
	 * todayYear and todayMonth are the month shown and requested; todYear and todMonth hold the
	 * last month getCurYearMonth saw and stay 0 until its first call.
	 */
	private int todayMonth = 0;
	private int todayYear = 0;
	private int todMonth = 0;
	private int todYear = 0;
	private void getCurYearMonth(Calendar chooseCalendar) {
		todayYear = chooseCalendar.get(Calendar.YEAR);// 年
		todayMonth = chooseCalendar.get(Calendar.MONTH)+1;// 月
		// On the first call no request is made when the chosen month is the current month, which
		// the view-switch methods already requested; later calls request only when year or month
		// differs from the last one seen.
		if(todYear==0 && todMonth==0){
			todYear = todayYear;
			todMonth = todayMonth;
			if (todayYear == year_c && todayMonth == month_c) {
				
			}else {
				getData();
			}
		}else {
			if (todayYear != todYear) {
				todYear = todayYear;
				todMonth = todayMonth;
				getData();
			}else if(todayYear == todYear && todayMonth != todMonth ){
				todMonth = todayMonth;
				getData();
			}
		}
	}

	private Calendar today(int day) {

		// Calendar.add rolls over month and year, so an offset of 7 from the 28th lands in the
		// next month.
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, day);
		return calendar;
	}

    private void selectDialogShow() {
		SelectCalenderDialog dialog = new SelectCalenderDialog(ZhxyZxfwWdkqActivity.this);
		dialog.setClickListenter(ZhxyZxfwWdkqActivity.this);
		// Hides the first option panel and shows the second; the dialog reports choices to this
		// activity as its registered listener.
		dialog.getLl_1().setVisibility(View.GONE);
		dialog.getLl_2().setVisibility(View.VISIBLE);
		dialog.show();
    }

    /**
     * Set up a date time interpreter for the week view.
     * @param shortDate True if the date values should be short.
     */
    private void setupDateTimeInterpreter(final boolean shortDate) {
        mWeekView.setDateTimeInterpreter(new DateTimeInterpreter() {
            @Override
            public String interpretDate(Calendar date) {
                SimpleDateFormat weekdayNameFormat = new SimpleDateFormat("EEE", Locale.getDefault());
                String weekday = weekdayNameFormat.format(date.getTime());
                SimpleDateFormat format = new SimpleDateFormat(" M/d", Locale.getDefault());
                // The weekday name is upper-cased before " M/d" is appended; shortDate keeps only
                // its first character.
                return (shortDate ? weekday.charAt(0) + "" : weekday).toUpperCase() + format.format(date.getTime());
            }

            @Override
            public String interpretTime(int hour) {
                // Hours map to a 12-hour label: 13 gives 1 with the afternoon label, 12 gives 12
                // with the noon label, 0 and 1 to 11 keep their number with the morning labels.
                if (hour > 11) {
                    int pmHour = hour - 12;
                    if (pmHour == 0) {
                        return "12 中午";
                    }
                    return pmHour + " 下午";
                }
                if (hour == 0) {
                    return "0 零点";
                }
                return hour + " 上午";
            }
        });
    }

    private void setweekViewEvents(long eventId, String title, Calendar startTime, Calendar endTime, int color) {
        // Events whose start or end Calendar came back null are dropped instead of added.
        if(startTime!=null && endTime!=null){
            WeekViewEvent event = new WeekViewEvent(eventId, title , startTime, endTime);
            event.setColor(color);
            events.add(event);
        }
    }

    @Override
    public List<WeekViewEvent> onMonthChange(int newYear, int newMonth) {
        System.out.println("newYear: "+newYear);
        System.out.println("newMonth: "+newMonth);
        // Events are returned only for the month last requested by getData (todayYear and
        // todayMonth). Any other month gets an empty list.
        if(newYear == todayYear && newMonth == todayMonth){
            return events;
        }else{
            return new ArrayList<WeekViewEvent>();
        }
    }

    @Override
    public void onEventClick(WeekViewEvent event, RectF eventRect) {
        // The toast shows the event name, which setEvents built from the attendance status.
        Toast.makeText(event.getName()).show();
    }

    @Override
    public void addEvent() {
    }

    @Override
    public void gotoToday() {
        // As in the handler, the second argument is used when no type is saved, so with nothing
        // saved this takes the week branch and goes to Monday at 08:00.
        if(Preferences.getWeekViewType(this, TYPE_WEEK_VIEW) == TYPE_WEEK_VIEW){
            mWeekView.goToDate(MyUtils.getCalender(MyUtils.getMondayOfThisWeek(1)+" 08:00"));
            mWeekView.goToHour(8);
        }else {
            mWeekView.goToToday();
            mWeekView.goToHour(8);
        }
    }

	@Override
	public void oneDay() {
		ll_cur_month.setVisibility(View.GONE);
		ll_month.setVisibility(View.GONE);
		// Returning to the current month and day offset 0 keeps later button steps and
		// getCurYearMonth relative to today.
		todayYear = year_c;
		todayMonth = month_c;
		day = 0;
		isMonth = false;
		isWeek = false;
		ll_month.setVisibility(View.GONE);//月指示器隐藏

		mWeekView.setVisibility(View.VISIBLE);
		Preferences.setWeekViewType(this, TYPE_DAY_VIEW);
		// One visible day with an 8dp column gap and 12sp text, then a fresh request for the
		// current month.
		mWeekView.setNumberOfVisibleDays(1);

		// Lets change some dimensions to best fit the view.
		mWeekView.setColumnGap((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
		mWeekView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
		mWeekView.setEventTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
		mWeekView.goToHour(8);

		getData();
	}

	@Override
	public void threeDay() {
		todayYear = year_c;
		todayMonth = month_c;
		// This method sets up the month view: the WeekView is hidden and the month grid and month
		// label are shown.
		Preferences.setWeekViewType(this, TYPE_MONTH_VIEW);
		isMonth = true;
		isWeek = false;
		mWeekView.setVisibility(View.GONE);
		ll_cur_month.setVisibility(View.VISIBLE);
		ll_month.setVisibility(View.VISIBLE);
		// During the first load the handler calls this while a response is already being handled,
		// so no second request is sent.
		if(!isfirst){
			getData();
		}
	}

	@Override
	public void weekDay() {
		ll_cur_month.setVisibility(View.GONE);
		ll_month.setVisibility(View.GONE);
		todayYear = year_c;
		todayMonth = month_c;
	    week = 0;
		isMonth = false;
		isWeek = true;
		ll_month.setVisibility(View.GONE);// 月指示器隐藏

		mWeekView.setVisibility(View.VISIBLE);
		Preferences.setWeekViewType(this, TYPE_WEEK_VIEW);
		// Seven visible days with a 2dp gap and 10sp text; setWeekViewTextSize may then raise the
		// text size on narrow screens.
		mWeekView.setNumberOfVisibleDays(7);

		// Lets change some dimensions to best fit the view.
		mWeekView.setColumnGap((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
		mWeekView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
		mWeekView.setEventTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
		setWeekViewTextSize(); // 设置WeekView的字体大小，以适应不同分辨率的设备
		mWeekView.goToHour(8);
		getData();
	}

	/**
	 * 滑动监听
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
        // Only month view reacts; a drag over 120 pixels leftward (start x 400, end x 200 gives
        // 200) moves to the next month and one rightward to the previous month.
        if (isMonth) {
            if (e1.getX() - e2.getX() > 120) {
                jumpView(1);
                tv_cur_month.setText(todayYear + "-" + todayMonth);
                return true;
            } else if (e1.getX() - e2.getX() < -120) {
                jumpView(-1);
                tv_cur_month.setText(todayYear + "-" + todayMonth);
                return true;
            }
        }
        return false;
	}
	/**
	 * 切换月份
	 */
	private void jumpView(int flag) {
		// Worked: month_c 11 and jumpMonth 2 give 13, which is year_c+1 month 1; a sum of 12 gives
		// December of year_c; month_c 1 and jumpMonth -2 give -1, which is year_c-1 month 11.
		jumpMonth += flag;
		todayYear = year_c + jumpYear;
		todayMonth = month_c + jumpMonth;
		if (todayMonth > 0) {
			if (( todayMonth % 12 )== 0) {
				todayYear = year_c + (todayMonth / 12) - 1;
				todayMonth = 12;
			}else{
				todayYear = year_c + (todayMonth / 12) ;
				todayMonth = todayMonth % 12;
			}
		}else {
			todayYear = year_c -1 + (todayMonth / 12) ;
			todayMonth = todayMonth % 12 + 12;
			
		}
		// A new adapter carries the new offset; callers update tv_cur_month after this returns.
		calV = new CalendarAdapter(this, jumpMonth, jumpYear, year_c, month_c, day_c, mList);
		gridView.setAdapter(calV);
		getData();
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches not consumed by any view also reach the gesture detector, so a fling anywhere on
		// the screen can change month.
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_schedule_person;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Same TokenFailure handshake as the work screen: "2" is reset to "0" and the current
		// month is requested again.
		if ("2".equals(Preferences.getSharedPreferences(mContext,"TokenFailure"))){
			Preferences.setSharedPreferences(mContext,"TokenFailure","0");
			getData();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops messages still queued on the handler so none is handled after the activity is
		// gone.
		handler.removeCallbacksAndMessages(null);
	}
}
