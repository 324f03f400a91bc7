/*
 * Date helpers that create a new SimpleDateFormat with the CHINA locale on each call.
 */
package com.green.weclass.other.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

	/** 按格式解析，格式不符时为null */
	public static Date parse(String date, String pattern) {
		try {
			return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
		} catch (ParseException e) {
			return null;
		}
	}

	/** 今天，yyyy-MM-dd */
	public static String getCurrDateNYR() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
	}

	/** 两个时间相差的天、小时、分钟 */
	public static String getDatePoor(Date endDate, Date nowDate) {
		// Splits the gap into whole days, leftover hours and minutes, e.g. 90,061,000 ms gives
		// 1天1小时1分钟; integer division truncates, so an end before now gives negative parts.
		long diff = endDate.getTime() - nowDate.getTime();
		long day = diff / (24 * 60 * 60 * 1000);
		long hour = diff % (24 * 60 * 60 * 1000) / (60 * 60 * 1000);
		long min = diff % (60 * 60 * 1000) / (60 * 1000);
		return day + "天" + hour + "小时" + min + "分钟";
	}
}
