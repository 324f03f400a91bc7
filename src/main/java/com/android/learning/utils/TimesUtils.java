package com.android.learning.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the server ("yyyy-MM-dd HH:mm:ss") and their display.
 */
public class TimesUtils {

	/** The server's date-time text as a Date, null when it is not one. */
	public static Date getDateTime(String dateTime) {
		if (dateTime == null) {
			return null;
		}
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(dateTime);
		} catch (ParseException e) {
			return null;
		}
	}

	/** The date in the given pattern, "" for none. */
	public static String getDateTimeStr2(Date date, String pattern) {
		return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}
}
