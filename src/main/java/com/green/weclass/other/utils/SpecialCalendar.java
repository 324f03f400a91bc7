/*
 * Gives the leap-year test, month lengths and the weekday of a month's first day.
 */
package com.green.weclass.other.utils;

import java.util.Calendar;

/**
 * 月历计算
 */
public class SpecialCalendar {

	public boolean isLeapYear(int year) {
		return year % 400 == 0 || (year % 4 == 0 && year % 100 != 0);
	}

	/** 某月的天数（month 为 1~12，0 视为上一年的 12 月） */
	public int getDaysOfMonth(boolean isLeapYear, int month) {
		switch (month) {
			case 2:
				return isLeapYear ? 29 : 28;
			case 4:
			case 6:
			case 9:
			case 11:
				return 30;
			default:
				return 31;
		}
	}

	/** 某月第一天是星期几（星期日为0） */
	public int getWeekdayOfMonth(int year, int month) {
		Calendar cal = Calendar.getInstance();
		// Calendar months are 0-based, so month 1 becomes January.
		cal.set(year, month - 1, 1);
		// DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives 0 to 6.
		return cal.get(Calendar.DAY_OF_WEEK) - 1;
	}
}
