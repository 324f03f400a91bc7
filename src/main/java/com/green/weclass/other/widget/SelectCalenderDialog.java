/*
 * Dialog of calendar view choices whose buttons, in two sets, all route to one onClick. That
 * method maps each button to a callback on SelectOnClickListenter and then closes the dialog. The
 * three LinearLayout groups are looked up once in the constructor and handed out through getters
 * so the caller can change them. setClickListenter has to be called before any button is pressed.
 */
package com.green.weclass.other.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.green.weclass.R;

public class SelectCalenderDialog extends Dialog implements View.OnClickListener {
    private SelectOnClickListenter clickListenter;
    private LinearLayout ll_add_event, ll_1, ll_2;

    /**
     * Returns the container looked up in the constructor, so any change the caller makes applies
     * to the dialog's own view.
     */
    public LinearLayout getAdd_event() {
        return ll_add_event;
    }

    public LinearLayout getLl_1() {
        return ll_1;
    }

    public LinearLayout getLl_2() {
        return ll_2;
    }

    /**
     * Required before the first click, because onClick calls the listener without checking for
     * null.
     */
    public void setClickListenter(SelectOnClickListenter clickListenter) {
        this.clickListenter = clickListenter;
    }

    /**
     * The layout must define every button id looked up here, or setOnClickListener below is called
     * on null.
     */
    public SelectCalenderDialog(Context context) {
        super(context, R.style.Dialog);
        this.setContentView(R.layout.dialog_calender_layout);
        Button goto_today = (Button) this.findViewById(R.id.goto_today);
        Button one_day = (Button) this.findViewById(R.id.one_day);
        Button three_day = (Button) this.findViewById(R.id.three_day);
        Button week_day = (Button) this.findViewById(R.id.week_day);
        Button add_event = (Button) this.findViewById(R.id.add_event);

        ll_add_event = (LinearLayout) this.findViewById(R.id.ll_add_event);
        ll_1 = (LinearLayout) this.findViewById(R.id.ll_1);
        ll_2 = (LinearLayout) this.findViewById(R.id.ll_2);

        Button one_day2 = (Button) this.findViewById(R.id.one_day2);
        Button week_day2 = (Button) this.findViewById(R.id.week_day2);
        Button month_day2 = (Button) this.findViewById(R.id.month_day2);

        goto_today.setOnClickListener(this);
        one_day.setOnClickListener(this);
        three_day.setOnClickListener(this);
        week_day.setOnClickListener(this);
        add_event.setOnClickListener(this);

        one_day2.setOnClickListener(this);
        week_day2.setOnClickListener(this);
        month_day2.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // The two button sets share callbacks: one_day and one_day2 both call oneDay, and week_day
        // and week_day2 both call weekDay. Each handled case runs the callback while the dialog is
        // still showing and closes it afterwards; unlisted ids do nothing.
        switch (view.getId()) {
            case R.id.goto_today:
                clickListenter.gotoToday();
                this.dismiss();
                this.cancel();
                break;
            case R.id.one_day:
            case R.id.one_day2:
                clickListenter.oneDay();
                this.dismiss();
                this.cancel();
                break;
            case R.id.three_day:
            case R.id.month_day2: // the month button opens the three-day view
                clickListenter.threeDay();
                this.dismiss();
                this.cancel();
                break;
            case R.id.week_day:
            case R.id.week_day2:
                clickListenter.weekDay();
                this.dismiss();
                this.cancel();
                break;
            case R.id.add_event:
                clickListenter.addEvent();
                this.dismiss();
                this.cancel();
                break;
        }

    }

    /**
     * Implemented by the caller; each method answers one group of buttons in onClick.
     */
    public interface SelectOnClickListenter {
        public void oneDay();

        public void threeDay();

        public void weekDay();

        public void gotoToday();

        public void addEvent();
    }

}
