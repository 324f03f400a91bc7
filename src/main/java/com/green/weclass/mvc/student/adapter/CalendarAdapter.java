/*
 * Lays out one month as a fixed 6-by-7 grid of "yyyy-MM-dd" strings, padding the start with the
 * end of the previous month and the tail with the start of the next one, and marks days that have
 * attendance records. The full constructor turns a month offset into a real year and month.
 * getCalendar then asks SpecialCalendar for the month length, the weekday of day one and the
 * previous month's length, and getweek fills dayNumber from them. getView reads dayNumber,
 * daysOfMonth and dayOfWeek to colour in-month days and to look up a matching ScheduleBean in
 * mList, and getStartPositon and getEndPosition expose the same bounds to callers.
 */
package com.green.weclass.mvc.student.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.student.bean.ScheduleBean;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.SpecialCalendar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CalendarAdapter extends BaseAdapter {
    private Context context;
    private int daysOfMonth = 0;// 某月的天数
    private int dayOfWeek = 0;

    private int lastDaysOfMonth = 0;// 上一月的总天数
    /**
     * Always 42 cells, so getCount stays 42 whatever the month length; every entry has the form
     * "yyyy-MM-dd".
     */
    private String[] dayNumber = new String[6 * 7]; // 一个gridview中的日期存入此数组中
    private SpecialCalendar sc = null;
    private int[] schDateTagFlag = null; // 存储当月所有的日程日期
    private String showYear = ""; // 用于在头部显示的年份
    private String showMonth = ""; // 用于在头部显示的月份
    private String animalsYear = "";
    private String leapMonth = ""; // 闰哪一个月
    private String cyclical = ""; // 天干地支
    //系统当前时间
    private String sys_year = "";
    private String sys_month = "";
    private String sys_day = "";
    private List<ScheduleBean> mList;

    /**
     * Captures today as unpadded strings through "yyyy-M-d", for example "2020-6-5", so they
     * compare equal to String.valueOf of the int year, month and day used in getweek.
     */
    public CalendarAdapter() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d", new Locale("zh",
                "CN"));
        String date1 = sdf.format(date); // 当期日期
        sys_year = date1.split("-")[0];
        sys_month = date1.split("-")[1];
        sys_day = date1.split("-")[2];
    }

    public CalendarAdapter(Context context, int jumpMonth, int jumpYear,
                           int year_c, int month_c, int day_c, List<ScheduleBean> mList) {
        // this() runs first so the system date fields are set before the grid is built.
        this();
        this.context = context;
        sc = new SpecialCalendar();
        int stepYear = year_c + jumpYear;
        int stepMonth = month_c + jumpMonth;
        // Wraps the month offset into 1..12 and moves the year. Going forward, month_c 11 with
        // jumpMonth 2 gives 13, which becomes month 1 of year_c + 1; a total of exactly 12 gives
        // month 12 of year_c, not month 0 of the next year.
        if (stepMonth > 0) {
            // 往下一个月滑动
            if (stepMonth % 12 == 0) {
                stepYear = year_c + stepMonth / 12 - 1;
                stepMonth = 12;
            } else {
                stepYear = year_c + stepMonth / 12;
                stepMonth = stepMonth % 12;
            }
        } else {
            // 往上一个月滑动
            stepYear = year_c - 1 + stepMonth / 12;
            // Going backward, month_c 1 with jumpMonth -2 gives -1, so stepYear becomes year_c - 1
            // and the month becomes -1 % 12 + 12 = 11; a total of 0 gives December of year_c - 1.
            stepMonth = stepMonth % 12 + 12;
        }
        this.mList = mList;

        String monthStr = String.valueOf(stepMonth);
        String yearStr = String.valueOf(stepYear);
        getCalendar(Integer.parseInt(yearStr),
                Integer.parseInt(monthStr));
    }

    @Override
    public int getCount() {
        return dayNumber.length;
    }



    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // 得到某年的某月的天数且这月的第一天是星期几
    public void getCalendar(int year, int month) {
        // Sets all the state that getView and the position getters read; calling it again with
        // another year and month rebuilds dayNumber in place.
        boolean isLeapYear = sc.isLeapYear(year); // 是否为闰年
        daysOfMonth = sc.getDaysOfMonth(isLeapYear, month); // 某月的总天数
        dayOfWeek = sc.getWeekdayOfMonth(year, month); // 某月第一天为星期几
        lastDaysOfMonth = sc.getDaysOfMonth(isLeapYear, month - 1); // 上一个月的总天数
        Log.d("DAY", isLeapYear + " ======  " + daysOfMonth + "  ============  "
                + dayOfWeek + "  =========   " + lastDaysOfMonth);
        //计算6・7月份日历
        getweek(year, month);
    }

    //计算6・7月份日历
    //例如：当月份为6月，6月1日为周五
    //7月1日为周日，则要显示5、6月份的日期
    private void getweek(int year, int month) {
        // j counts the trailing days of the next month, starting at day 1.
        int j = 1;
        for (int i = 0; i < dayNumber.length; i++) {// 这一天中有可能是上个月的，也有可能是下个月的

            if (i < dayOfWeek) { // 前一个月
                // First visible day of the previous month: a previous month of 31 days with
                // dayOfWeek 3 gives 29, so cells 0, 1 and 2 hold days 29, 30 and 31.
                int temp = lastDaysOfMonth - dayOfWeek + 1;
                // Single-digit days are padded with '0' so every entry is "yyyy-MM-dd" and can
                // equal the ScheduleBean.getKqsj strings compared in getView.
                if ((temp + i) < 10) {
                    dayNumber[i] = getDate(year, month - 1) + '0' + (temp + i);
                } else {
                    dayNumber[i] = getDate(year, month - 1) + (temp + i);
                }
            } else if (i < daysOfMonth + dayOfWeek) { // 本月
                String day = String.valueOf(i - dayOfWeek + 1); // 得到的日期
                if ((i - dayOfWeek + 1) < 10) {
                    dayNumber[i] = getDate(year, month) + '0' + (i - dayOfWeek + 1);
                } else {
                    dayNumber[i] = getDate(year, month) + (i - dayOfWeek + 1);
                }

                if (sys_year.equals(String.valueOf(year))
                        && sys_month.equals(String.valueOf(month))) {
                    // 是否是当前日期
                    if (sys_day.equals(day)) {

                    }
                }
                // The header year and month are stored unpadded, for example "6" rather than "06".
                setShowYear(String.valueOf(year));
                setShowMonth(String.valueOf(month));

            } else { // 下一个月
                if ((j) < 10) {
                    // After the month ends, j restarts at 1 and grows by one per remaining cell
                    // until all 42 are filled.
                    dayNumber[i] = getDate(year, month + 1) + '0' + (j);
                } else {
                    dayNumber[i] = getDate(year, month + 1) + (j);
                }

                j++;
            }
        }
        String joinedDays = "";
        for (String d : dayNumber) {
            joinedDays = joinedDays + d + ":";
        }

    }

    private String getDate(int year, int month) {
        // Month 0 wraps to December of the previous year and month 13 to January of the next,
        // which the neighbour-month cells in getweek rely on; the returned prefix ends with "-" so
        // the day can be appended.
        if (month < 1) {
            year = year - 1;
            month = 12;
        } else if (month > 12) {
            year = year + 1;
            month = 1;
        }
        if (month < 10) {
            return year + "-0" + month + "-";
        } else {
            return year + "-" + month + "-";
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.calendar_item, null);
            holder.tvtext = (TextView) convertView.findViewById(R.id.tvtext);
            holder.ll_display = (LinearLayout) convertView.findViewById(R.id.ll_display);
            holder.tv_goto_work = (TextView) convertView.findViewById(R.id.tv_goto_work);
            holder.tv_gooff_work = (TextView) convertView.findViewById(R.id.tv_gooff_work);
            holder.tv_goto_work1 = (TextView) convertView.findViewById(R.id.tv_goto_work1);
            holder.tv_gooff_work1 = (TextView) convertView.findViewById(R.id.tv_gooff_work1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Takes the two-digit day part, so days below 10 display with a leading zero such as "05".
        String day = dayNumber[position].split("-")[2];
        holder.tvtext.setText(day);
        int m = position % 7;
        if (m == 0 || m == 6) {
            holder.ll_display.setVisibility(View.INVISIBLE);
        } else {
            holder.ll_display.setVisibility(View.VISIBLE);
        }
        // Only cells from dayOfWeek through dayOfWeek + daysOfMonth - 1 get the main text colour;
        // padding days from neighbouring months are drawn translucent.
        if (position < daysOfMonth + dayOfWeek && position >= dayOfWeek) {
            holder.tvtext.setTextColor(MyUtils.getColor(context, R.color.toolbar_text));
        } else {
            holder.tvtext.setTextColor(MyUtils.getColor(context, R.color.black_translucent));
        }
        // The panel starts hidden on every bind so a recycled view keeps no state from its
        // previous cell; only a matching ScheduleBean shows it again.
        holder.ll_display.setVisibility(View.INVISIBLE);
        holder.tv_goto_work1.setVisibility(View.GONE);
        holder.tv_gooff_work1.setVisibility(View.GONE);
        // Scans mList linearly for each cell and stops at the first bean whose kqsj equals this
        // cell's date string; mList must not be null.
        for (int i = 0; i < mList.size(); i++) {
            ScheduleBean bean = mList.get(i);
            if (bean.getKqsj().equals(dayNumber[position])) {
                holder.ll_display.setVisibility(View.VISIBLE);
                holder.tv_goto_work1.setVisibility(View.VISIBLE);
                holder.tv_gooff_work1.setVisibility(View.VISIBLE);
                String kqzk = bean.getKqzk();
                String kqzkx = bean.getKqzkx();
                // kqzk and kqzkx are split on the full-width colon. The part before it is shown as
                // the label, and the part after it is compared with the not_punch string: red when
                // equal, green otherwise. Each value must contain that colon, otherwise index 1 is
                // out of range.
                String[] ss = kqzk.split("：");
                String[] ss1 = kqzkx.split("：");
                holder.tv_goto_work1.setText(MyUtils.getTYString(ss[0]));
                holder.tv_gooff_work1.setText(MyUtils.getTYString(ss1[0]));
                if (context.getResources().getString(R.string.not_punch).equals(ss[1])) {
                    holder.tv_goto_work.setBackgroundResource(R.color.red);
                } else {
                    holder.tv_goto_work.setBackgroundResource(R.color.green);
                }
                if (context.getResources().getString(R.string.not_punch).equals(ss1[1])) {
                    holder.tv_gooff_work.setBackgroundResource(R.color.red);
                } else {
                    holder.tv_gooff_work.setBackgroundResource(R.color.green);
                }
                break;
            }
        }

        return convertView;
    }

    class ViewHolder {
        private TextView tvtext;
        private LinearLayout ll_display;
        private TextView tv_goto_work;
        private TextView tv_gooff_work;
        private TextView tv_goto_work1;
        private TextView tv_gooff_work1;
    }

    /**
     * 点击每一个item时返回item中的日期
     */
    public String getDateByClickItem(int position) {
        // Returns the full "yyyy-MM-dd" string, which belongs to the previous or next month for
        // padding cells.
        return dayNumber[position];
    }

    /**
     * 在点击gridView时，得到这个月中第一天的位置
     */
    public int getStartPositon() {
        // Cell index of the first day. Example: dayOfWeek 3 gives 3.
        return dayOfWeek;
    }

    /**
     * 在点击gridView时，得到这个月中最后一天的位置
     */
    public int getEndPosition() {
        // Example: dayOfWeek 3 and 30 days give 3 + 30 - 1 = 32.
        return (dayOfWeek + daysOfMonth) - 1;
    }

    public String getShowYear() {
        return showYear;
    }

    public void setShowYear(String showYear) {
        this.showYear = showYear;
    }

    public String getShowMonth() {
        return showMonth;
    }

    public void setShowMonth(String showMonth) {
        this.showMonth = showMonth;
    }

    public String getAnimalsYear() {
        return animalsYear;
    }

    public void setAnimalsYear(String animalsYear) {
        this.animalsYear = animalsYear;
    }

    public String getLeapMonth() {
        return leapMonth;
    }

    public void setLeapMonth(String leapMonth) {
        this.leapMonth = leapMonth;
    }

    public String getCyclical() {
        return cyclical;
    }

    public void setCyclical(String cyclical) {
        this.cyclical = cyclical;
    }

}
