package com.green.weclass.androidpn;

/**
 * A utility class for log.
 * 
 */
public class LogUtil {

	/**
	 * The tag is the simple class name prefixed with "Androidpn_", so NotificationIQProvider gives
	 * "Androidpn_NotificationIQProvider".
	 */
	public static String makeLogTag(Class cls) {
		return "Androidpn_" + cls.getSimpleName();
	}

}
