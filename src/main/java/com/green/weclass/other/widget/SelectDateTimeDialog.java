/*
 * Dialog with five cyclic number wheels for year, month, day, hour and minute that opens at the
 * current date and time. It returns the chosen moment as a "yyyy-MM-dd HH:mm:00" string. The
 * constructor builds the wheels in initView before initData positions them, since initData needs
 * the wheels to exist. Scrolling the month wheel rebuilds the day wheel with 30 or 31 entries. The
 * tag given at construction goes back untouched with the result, so one listener can serve several
 * fields.
 */
package com.green.weclass.other.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelScrollListener;
import antistatic.spinnerwheel.adapters.NumericWheelAdapter;

import com.green.weclass.R;

import java.util.Calendar;

public class SelectDateTimeDialog extends Dialog implements View.OnClickListener {

    /**
     * Year wheel index 0 stands for this year; every index-to-year conversion adds it, and every
     * year-to-index conversion subtracts it.
     */
    private static final int startYear = 1990;
    private static final int textColor = 0xFFF57F68;
    private AbstractWheel year, mouth, day, hours, mins;
    private SelectOnClickListenter clickListenter;
    private NumericWheelAdapter numericWheelAdapter;
    /**
     * Caller-chosen value returned with the result in yesButtonClick; the dialog never reads it
     * otherwise.
     */
    private int tager;

    public void setClickListenter(SelectOnClickListenter clickListenter) {
        this.clickListenter = clickListenter;
    }

    public SelectDateTimeDialog(Context context, int tager) {
        super(context, R.style.Dialog);
        this.setContentView(R.layout.dialog_datetime_layout);
        initView(context, tager);
        initData();
    }

    private void initData() {
        Calendar calendar = Calendar.getInstance();
        int year_num = calendar.get(Calendar.YEAR);
        int mouth_num = calendar.get(Calendar.MONTH);
        int day_num = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // Calendar.MONTH is already zero-based like the month wheel index, while DATE starts at 1,
        // hence the minus one for the day. For 2024 the year index is 2024 - 1990 = 34.
        year.setCurrentItem(year_num - startYear);
        mouth.setCurrentItem(mouth_num);
        // Only a current month with 31 days gets 31 entries; any other month, February included,
        // gets 30.
        setAdapter(day, new NumericWheelAdapter(getContext(), 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH) == 31 ? 31 : 30, "%02d"));
        day.setCurrentItem(day_num - 1);
        hours.setCurrentItem(hour);
        mins.setCurrentItem(minute);
    }

    private void initView(Context context, int tager) {
        Button positiveButton = (Button) this.findViewById(R.id.positiveButton);
        Button negativeButton = (Button) this.findViewById(R.id.negativeButton);
        year = (AbstractWheel) this.findViewById(R.id.year);
        setAdapter(year, new NumericWheelAdapter(context, startYear, 3000, "%04d"));
        mouth = (AbstractWheel) this.findViewById(R.id.mouth);
        setAdapter(mouth, new NumericWheelAdapter(context, 1, 12, "%02d"));
        // Registered before day is assigned below, which works because the callback only runs
        // after a scroll ends.
        mouth.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(AbstractWheel wheel) {

            }

            @Override
            public void onScrollingFinished(AbstractWheel wheel) {
                int index = mouth.getCurrentItem();
                // Indexes 0, 2, 4, 6, 7, 9 and 11 are January, March, May, July, August, October
                // and December, which get 31 days; the rest get 30.
                if (index == 0 || index == 2 || index == 4 || index == 6 || index == 7 || index == 9 || index == 11) {
                    setAdapter(day, new NumericWheelAdapter(wheel.getContext(), 1, 31, "%02d"));
                } else {
                    setAdapter(day, new NumericWheelAdapter(wheel.getContext(), 1, 30, "%02d"));
                }
            }
        });
        day = (AbstractWheel) this.findViewById(R.id.day);
        setAdapter(day, new NumericWheelAdapter(context, 1, 30, "%02d"));

        hours = (AbstractWheel) this.findViewById(R.id.hour);
        setAdapter(hours, new NumericWheelAdapter(context, 0, 23, "%02d"));

        mins = (AbstractWheel) this.findViewById(R.id.mins);
        setAdapter(mins, new NumericWheelAdapter(context, 0, 59, "%02d"));

        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);

        this.tager = tager;
    }

    /**
     * Every wheel goes through here, so all share the same text color and wrap around from their
     * last value to their first.
     */
    private void setAdapter(AbstractWheel abstractWheel, NumericWheelAdapter adapter) {
        adapter.setTextColor(textColor);
        abstractWheel.setViewAdapter(adapter);
        abstractWheel.setCyclic(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.positiveButton:
                // Indexes become values: the year adds 1990, month and day add 1, and hour and
                // minute are used as they are. Indexes 34, 2, 4, 9 and 5 give "2024-03-05
                // 09:05:00", and seconds are always zero.
                String result = (year.getCurrentItem() + startYear) + "-" + String.format("%02d", (mouth.getCurrentItem() + 1)) + "-"
                        + String.format("%02d", (day.getCurrentItem() + 1)) + " " + String.format("%02d", (hours.getCurrentItem())) + ":" + String.format("%02d", (mins.getCurrentItem())) + ":" + "00";
                // A listener must be set before the positive button is pressed.
                clickListenter.yesButtonClick(result, tager);
                this.dismiss();
                this.cancel();
                break;
            case R.id.negativeButton:
                this.dismiss();
                this.cancel();
                break;
            default:
                break;
        }
    }

    public interface SelectOnClickListenter {
        public void yesButtonClick(String result, int tager);
    }

}
