package com.green.weclass.other.weekView;

import java.util.Calendar;

/**
 * Labels of a WeekView: the header text of a day and the label of an hour (0 to 23).
 */
public interface DateTimeInterpreter {
    String interpretDate(Calendar date);

    String interpretTime(int hour);
}
