/*
 * Collects static helpers for activities and views: screen metrics and dp/px conversion, launching
 * and exiting, date and duration formatting, device and network queries, percent-escaping, lenient
 * JSON reads, tag stripping, path parsing, bitmap conversion and a list layout animation.
 * getWindowSize stores density and screen size in the ExamApplication singleton, and dip2px and
 * px2dip read that density back, so it must run before them. networkLimitError builds on
 * NetworkUtil and canLoadingData, which combines isWifiConnect with a Wi-Fi-only preference.
 * getLocalIpAddress formats the Wi-Fi address through intToIp when Wi-Fi is enabled and otherwise
 * scans interfaces. The only shared state is one lazily built animation controller.
 */
package com.android.learning.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;

import com.android.learning.ExamApplication;
import com.android.learning.bean.ExamQuestionInfo;
import com.android.learning.download.WareDownload;
import com.android.learning.ui.BaseActivity;
import com.tb.emoji.R;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static members and is used without creating instances.
 */
@SuppressWarnings("all")
public class Tools {
	
	/**
	 * Built on the first getListLayoutAnim call and then returned to every caller, so all lists
	 * share one controller.
	 */
	private static LayoutAnimationController controller;

	/**
	 * Scales the current screen width by rate and truncates; for example 1080 pixels at 0.8 gives
	 * 864.
	 */
	public static int getMetricViewWidth(Activity context, float rate) {
		DisplayMetrics metric = new DisplayMetrics();
		Display display = context.getWindowManager().getDefaultDisplay();
		display.getMetrics(metric);
		return (int) (metric.widthPixels * rate);
	}

	/**
	 * Only acts when some view holds focus, because hiding the keyboard needs that view's window
	 * token.
	 */
	public static void hideInputMethod(Activity context) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (context.getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * A blank or null action leaves the intent's action unset. A requestCode of -1 means a plain
	 * start; any other value starts for a result and also passes the code as the "requestCode"
	 * extra. The caller is finished after the new activity is started, and only if it is not
	 * already finishing.
	 */
	public static void Launch(Activity activity, Class<?> cls, boolean finish, int requestCode, String action) {
		Intent intent = new Intent(activity, cls);
		if (action != null && !"".equals(action.trim())) {
			intent.setAction(action);
		}
		if (requestCode != -1) {
			intent.putExtra("requestCode", requestCode);
			activity.startActivityForResult(intent, requestCode);
		} else {
			activity.startActivity(intent);
		}
		if (finish && !activity.isFinishing()) {
			activity.finish();
		}
	}

	/**
	 * Treats whitespace-only text the same as null, so "  " returns true.
	 */
	public static boolean isNull(String value) {
		return (value == null || "".equals(value.trim()));
	}

	/**
	 * Shows a cancelable confirm dialog. Confirming updates the download state, finishes the
	 * context if it is an Activity, calls the application's onTerminate and then kills the
	 * process. If any step throws, the trace is printed and the later steps, including the kill,
	 * do not run.
	 */
	public static void exitApplication(final Context context) {
		AlertDialog dialog = new AlertDialog.Builder(context).setTitle(R.string.learning_tip)
				.setMessage(R.string.learning_exit_confirm)
				.setPositiveButton(R.string.learning_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						try {
							WareDownload.getInstance().updateDownload();
							if (context instanceof Activity) {
								Activity temp = (Activity) context;
								if (!temp.isFinishing()) {
									temp.finish();
								}
							}
							ExamApplication app = ExamApplication.getInstance();
							app.onTerminate();
							android.os.Process.killProcess(android.os.Process.myPid());
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}).setNegativeButton(R.string.learning_cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						arg0.dismiss();
					}
				}).create();
		dialog.setCancelable(true);
		dialog.show();
	}

	/**
	 * Zero-pads month and day to two digits, so month 3 and day 7 end in "-03-07". Month is
	 * 1-based, matching convertToSqlDate, which subtracts 1.
	 */
	public static String formatDate(int year, int month, int day) {
		StringBuilder sb = new StringBuilder();
		sb.append(year + "");
		sb.append("-");
		if (month < 10) {
			sb.append("0" + month);
		} else {
			sb.append(month + "");
		}
		sb.append("-");
		if (day < 10) {
			sb.append("0" + day);
		} else {
			sb.append(day + "");
		}
		return sb.toString();
	}

	/**
	 * Expects "year-month-day" with a 1-based month, the form formatDate produces. The deprecated
	 * Date constructor takes years since 1900 and a 0-based month, hence the two offsets. Fewer
	 * than three parts, or non-numeric parts, throw.
	 */
	public static java.sql.Date convertToSqlDate(String str) {
		String arr[] = str.split("-");
		return new Date(Integer.parseInt(arr[0]) - 1900, Integer.parseInt(arr[1]) - 1, Integer.parseInt(arr[2]));
	}

	/**
	 * Forces two digits after the dot by padding or truncating, never rounding: "3.5" has one
	 * digit after the dot and becomes "3.50", "3.456" is cut to "3.45", "3.45" is kept, and "12"
	 * with no dot becomes "12.00". Null or blank input is returned unchanged.
	 */
	public static String trimTwoPoints(String origin) {
		if (isNull(origin)) {
			return origin;
		}
		int idot = origin.indexOf(".");
		int length = origin.length();
		if (idot > 0) {
			int d = length - idot - 1;
			if (d == 1) {
				origin = origin + "0";
			} else if (d == 2) {
			} else {
				origin = origin.substring(0, idot + 3);
			}
		} else {
			origin = origin + ".00";
		}
		return origin;
	}

	/**
	 * Uses the density stored by getWindowSize, not the context. Adding 0.5 before truncation
	 * rounds to the nearest pixel: 10 dp at density 1.5 gives 15.5, which becomes 15.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = ExamApplication.getInstance().getDensity();
		return (int) (dpValue * scale + 0.5f);
	}

	public static int px2dip(Context context, float pxValue) {
		final float scale = ExamApplication.getInstance().getDensity();
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * Saves the density and the pixel width and height into the application singleton for later
	 * conversions.
	 */
	@SuppressWarnings("deprecation")
	public static void getWindowSize(Activity activity) {
		int mWidth = 0;
		int mHeight = 0;
		Display currentDisplay = activity.getWindowManager().getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		currentDisplay.getMetrics(dm);
		mWidth = dm.widthPixels;
		mHeight = dm.heightPixels;
		ExamApplication app = ExamApplication.getInstance();
		app.setDensity(dm.density);
		app.setScreenSize(new int[] { mWidth, mHeight });
	}

	/**
	 * Splits seconds into zero-padded hours, minutes and seconds: 3725 gives hour 1, minute
	 * (3725-3600)/60 = 2, second 5, so "01:02:05". Hours above 99 print in full.
	 */
	public static String formatTime(int secondTime) {
		int hour = secondTime / 3600;
		int minute = (secondTime - hour * 3600) / 60;
		int second = secondTime % 60;
		return String.format("%1$02d", hour) + ":" + String.format("%1$02d", minute) + ":"
				+ String.format("%1$02d", second);
	}

	/**
	 * Builds the remaining-time phrase with unit characters. Hour and minute parts are left out
	 * when zero, but seconds always appear; for example 65 gives minute 1 and second 5, printed as
	 * 01 and 05 with their units.
	 */
	public static String formatExamTime(int secondTime) {
		StringBuilder builder = new StringBuilder();
		int hour = secondTime / 3600;
		int minute = (secondTime - hour * 3600) / 60;
		int second = secondTime % 60;
		builder.append("您还有");
		if (hour != 0) {
			builder.append(String.format("%1$02d", hour));
			builder.append("时");
		}
		if (minute != 0) {
			builder.append(String.format("%1$02d", minute));
			builder.append("分");
		}
		builder.append(String.format("%1$02d", second));
		builder.append("秒");
		return builder.toString();
	}

	/**
	 * Same split as formatTime but drops the seconds, so 3725 gives "01:02".
	 */
	public static String formatUtilMinute(int secondTime) {
		int hour = secondTime / 3600;
		int minute = (secondTime - hour * 3600) / 60;
		return String.format("%1$02d", hour) + ":" + String.format("%1$02d", minute);
	}

	/**
	 * Formats the current moment in the device's default time zone.
	 */
	public static String formatDateTimeNow() {
		java.util.Date now = new java.util.Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		return sdf.format(now);
	}

	/**
	 * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a relative age after the prefix. Each bucket
	 * adds one to the whole-unit count, so 90 seconds gives 90/60+1 = 2 minutes and 0 to 59
	 * seconds gives 1. Months count as 30 days and years as 365. A timestamp that is not in the
	 * past, or that fails to parse, is appended as given.
	 */
	public static String getCommentAboutTime(String prefix, String dateStr) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		StringBuilder builder = new StringBuilder();
		builder.append(prefix);
		try {
			java.util.Date date = sdf.parse(dateStr);
			java.util.Date now = new java.util.Date();
			if (now.after(date)) {
				long l = (now.getTime() - date.getTime()) / 1000;
				if (l < 3600) {
					builder.append((l / 60 + 1) + "分钟前");
				} else if (l < 86400) {
					builder.append((l / 3600 + 1) + "小时前");
				} else if (l < 30 * 86400) {
					builder.append((l / 86400 + 1) + "天前");
				} else if (l < 365 * 86400) {
					builder.append((l / (30 * 86400) + 1) + "个月前");
				} else {
					builder.append((l / (365 * 86400) + 1) + "年前");
				}
			} else {
				builder.append(dateStr);
			}
		} catch (ParseException e) {
			builder.append(dateStr);
		}
		return builder.toString();
	}

	/**
	 * Joins the device id and the subscriber id, with a missing part as an empty string. If the
	 * lookup throws, for example without phone-state permission, any part read before the failure
	 * is kept and the rest stay empty.
	 */
	public static String getDeviceIMEI(Context context) {
		String id = null;
		String subid = null;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			id = tm.getDeviceId();
			subid = tm.getSubscriberId();
		} catch (Exception ex) {
		}
		return ifnull(id, "").concat(ifnull(subid, ""));
	}

	public static String getDeviceSDK() {
		return "Android-".concat(Build.VERSION.RELEASE);
	}

	/**
	 * Returns null when the secure setting cannot be read.
	 */
	public static String getAndroidID(Context context) {
		String androidID = null;
		try {
			androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		} catch (Exception ex) {
		}
		return androidID;
	}

	/**
	 * Only the fully mounted state counts; a read-only mount returns false.
	 */
	public static boolean hasSDCard() {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			return true;
		}
		return false;
	}

	/**
	 * The pending intent wraps an empty Intent, so tapping opens nothing, and the auto-cancel flag
	 * removes the notification when tapped. Reusing a notifyId replaces the earlier notification.
	 */
	@SuppressWarnings("deprecation")
	public static void showSimpleNotification(Activity activity, int iconId, String tickerText, String contentTitle,
			String contentText, int notifyId) {
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, new Intent(), 0);
		Notification notification = new Notification(iconId, tickerText, System.currentTimeMillis());
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.setLatestEventInfo(activity, contentTitle, contentText, pendingIntent);
		manager.notify(notifyId, notification);
	}

	/**
	 * Splits the message into 300-character chunks so long text is not cut off in logcat. For 650
	 * characters, split is 3: [0,300), [300,600) and the final 50. An empty message logs nothing.
	 */
	public static void log(String message) {
		int length = message.length();
		int max = 300;
		int split = 0;
		if (length % max == 0) {
			split = length / max;
		} else {
			split = length / max + 1;
		}
		for (int i = 0; i < split; i++) {
			if (i == split - 1) {
				Log.i("ELearnia", message.substring(i * max));
			} else {
				Log.i("ELearnia", message.substring(i * max, (i + 1) * max));
			}
		}
	}

	/**
	 * Falls back to "1.0.0" when the package info cannot be found.
	 */
	public static String getVersionName(Context context) {
		PackageManager manager = context.getPackageManager();
		String ver = null;
		try {
			ver = manager.getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "1.0.0";
		}
		return ver;
	}

	/**
	 * When Wi-Fi is enabled, the connection's integer address is formatted; otherwise the first
	 * non-loopback interface address is used. Any exception leaves the result as an empty string.
	 */
	public static String getLocalIpAddress(Context mContext) {
		String ip = "";
		try {
			WifiManager wimanager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
			if (wimanager.isWifiEnabled()) {
				int ipAddress = wimanager.getConnectionInfo().getIpAddress();
				ip = intToIp(ipAddress);
			} else {
				ip = getGprsIpAddress();
			}
		} catch (Exception e) {
		}
		return ip;
	}

	public static boolean isWifiConnect(Context mContext) {
		ConnectivityManager connManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return mWifi.isConnected();
	}

	/**
	 * Only returns false when the Wi-Fi-only preference, which defaults to true, is set and Wi-Fi
	 * is not connected.
	 */
	public static boolean canLoadingData(BaseActivity activity) {
		boolean _wifiConnect = isWifiConnect(activity);
		boolean _wifiOnly = activity.getBooleanValue("key_wifi_only", true);
		if (_wifiOnly && !_wifiConnect) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * Returns 49 with no network and 50 when only Wi-Fi is allowed but it is not connected; any
	 * other case returns 1.
	 */
	public static int networkLimitError(BaseActivity activity){
		boolean _networkFound = NetworkUtil.isNetworkAvailable(activity);
		if (_networkFound) {
			if (!canLoadingData(activity)) {
				// 仅限WiFi时未连接WiFi
				return 50;
			}
			return 1;
		}else{
			// 无网络错误
			return 49;
		}
	}

	/**
	 * Reads the lowest byte as the first octet. For example 0x0100A8C0 gives 0xC0, 0xA8, 0x00 and
	 * 0x01, that is 192.168.0.1.
	 */
	private static String intToIp(int ipAddress) {
		return new StringBuilder()
		.append(ipAddress & 0xFF).append(".")
		.append((ipAddress >> 8) & 0xFF).append(".")
		.append((ipAddress >> 16) & 0xFF).append(".")
		.append((ipAddress >> 24) & 0xFF).toString();
	}

	/**
	 * Returns the first non-loopback address in the order the interfaces are enumerated, which may
	 * be an IPv6 address. Returns an empty string when none is found or the lookup fails.
	 */
	private static String getGprsIpAddress() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumI = intf.getInetAddresses(); enumI.hasMoreElements();) {
					InetAddress inetAddress = enumI.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException e) {
			log(e.toString());
		}
		return "";
	}

	/**
	 * Keeps ASCII letters, digits and -_.!~*'() as they are and percent-encodes every other
	 * character as its UTF-8 bytes in lowercase hex. For example a space gives "%20", and U+00E9
	 * gives 0xC0|3 = c3 and 0x80|0x29 = a9, so "%c3%a9". A high and low surrogate pair is combined
	 * into one code point and written as four bytes. Null input returns null.
	 */
	public static final String escapeURIComponent(String in) {
		if (in == null) {
			return null;
		}
		int ch;
		int length = in.length();
		StringBuffer out = new StringBuffer();
		for (int i = 0; i < length; i++) {
			ch = in.charAt(i);
			if ('A' <= ch && ch <= 'Z') {
				out.append((char) ch);
			} else if ('a' <= ch && ch <= 'z') {
				out.append((char) ch);
			} else if ('0' <= ch && ch <= '9') {
				out.append((char) ch);
			} else if (ch == '-' || ch == '_' || ch == '.' || ch == '!' || ch == '~' || ch == '*' || ch == '\''
					|| ch == '(' || ch == ')') {
				out.append((char) ch);
			} else if (ch < 0x0F) {
				out.append('%');
				out.append('0');
				out.append(Integer.toHexString(ch));
			} else if (ch < 0x7F) {
				out.append('%');
				out.append(Integer.toHexString(ch));
			} else if (ch <= 0x07FF) {
				out.append('%');
				out.append(Integer.toHexString(0xC0 | ((ch >> 6) & 0x1F)));
				out.append('%');
				out.append(Integer.toHexString(0x80 | (ch & 0x3F)));
			} else if (Character.isHighSurrogate((char) ch) && i + 1 < length && Character.isLowSurrogate(in.charAt(i + 1))) {
				int cp = Character.toCodePoint((char) ch, in.charAt(++i));
				out.append('%');
				out.append(Integer.toHexString(0xF0 | ((cp >> 18) & 0x7)));
				out.append('%');
				out.append(Integer.toHexString(0x80 | ((cp >> 12) & 0x3F)));
				out.append('%');
				out.append(Integer.toHexString(0x80 | ((cp >> 6) & 0x3F)));
				out.append('%');
				out.append(Integer.toHexString(0x80 | (cp & 0x3F)));
			} else {
				out.append('%');
				out.append(Integer.toHexString(0xE0 | ((ch >> 12) & 0xF)));
				out.append('%');
				out.append(Integer.toHexString(0x80 | ((ch >> 6) & 0x3F)));
				out.append('%');
				out.append(Integer.toHexString(0x80 | (ch & 0x3F)));
			}
		}
		return out.toString();
	}

	/**
	 * Returns null when the key is missing or the lookup throws.
	 */
	public static String jsonString(JSONObject json, String key) {
		String value = null;
		try {
			value = json.getString(key);
		} catch (Exception e) {
		}
		return value;
	}

	/**
	 * Returns defaultvalue when the key is missing or cannot be read as an int.
	 */
	public static int jsonInt(JSONObject json, String key, int defaultvalue) {
		int value = defaultvalue;
		try {
			value = json.getInt(key);
		} catch (Exception e) {
		}
		return value;
	}

	/**
	 * Reads the value as a string and parses it. On failure it prints the trace and returns
	 * defaultvalue.
	 */
	public static float jsonFloat(JSONObject json, String key, float defaultvalue) {
		float value = defaultvalue;
		try {
			value = Float.valueOf(json.getString(key));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * Returns null when the key is missing or is not an array.
	 */
	public static JSONArray jsonArray(JSONObject json, String key) {
		JSONArray array = null;
		try {
			array = json.getJSONArray(key);
		} catch (Exception e) {
		}
		return array;
	}

	/**
	 * Returns the first matching position, or 0 when key is absent, so a result of 0 does not tell
	 * a match at index 0 from no match.
	 */
	public static int findIndex(int[] arr, int key) {
		int index = 0;
		for (int i = 0; i < arr.length; i++) {
			if (arr[i] == key) {
				index = i;
				break;
			}
		}
		return index;
	}
	
	/**
	 * Uses the same first-match-or-0 rule. A null element reached before a match throws.
	 */
	public static int findIndex(String[] arr, String key){
		int index = 0;
		for (int i = 0; i < arr.length; i++) {
			if (arr[i].equals(key)) {
				index = i;
				break;
			}
		}
		return index;
	}
	
	/**
	 * Removes self-closing br tags with optional spaces, bare p tags, line breaks and empty div
	 * pairs, which may carry attributes. Null or blank input is returned unchanged.
	 */
	public static String escapeBr(String origin){
		if (Tools.isNull(origin)) {
			return origin;
		} else {
			// <br />
			origin = origin.replaceAll("<br(\\s)*/>", "");
			origin = origin.replaceAll("<p>", "");
			origin = origin.replaceAll("</p>", "");
			origin = origin.replaceAll("\r","");
			origin = origin.replaceAll("\n","");
			origin = origin.replaceAll("<div[^>]*></div>","");
			return origin;
		}
	}
	
	/**
	 * Does the same as escapeBr and also strips b tags.
	 */
	public static String escapeTag(String origin) {
		if (Tools.isNull(origin)) {
			return origin;
		} else {
			origin = origin.replaceAll("<br(\\s)*/>", "");
			origin = origin.replaceAll("<b>", "");
			origin = origin.replaceAll("</b>", "");
			origin = origin.replaceAll("<p>", "");
			origin = origin.replaceAll("</p>", "");
			origin = origin.replaceAll("\r", "");
			origin = origin.replaceAll("\n", "");
			origin = origin.replaceAll("<div[^>]*></div>", "");
			return origin;
		}
	}
	
	/**
	 * Takes the text after the last slash, query string included, so "a/b/c.png" gives "c.png". A
	 * path with no slash, or one that ends in a slash, gets a timestamp-based ".jpg" name.
	 */
	public static String getFileName(String path) {
		// 默认以当前时间命名的jpg文件名
		String name = System.currentTimeMillis() + ".jpg";
		Pattern pattern = Pattern.compile("/([^/]+)$");
		Matcher matcher = pattern.matcher(path);
		if (matcher!=null && matcher.find()) {
			name = matcher.group(1);
		}
		return name;
	}

	/**
	 * Returns the extension with its dot and ignores a trailing query, so "/x/photo.png?v=2" gives
	 * ".png". The last segment must hold a single dot: "/a.b.png" does not match and gives ".jpg".
	 */
	public static String getExternal(String path) {
		// 默认扩展名为.jpg
		String extention = ".jpg";
		Pattern pattern = Pattern.compile("/([^/\\.]+)(\\.\\w+)(\\?[^\\?]*)?$");
		Matcher matcher = pattern.matcher(path);
		if (matcher!=null &&  matcher.find()) {
			extention = matcher.group(2);
		}
		return extention;
	}
	
	/**
	 * The drawable must report a positive intrinsic width and height, which createBitmap requires.
	 * Non-opaque drawables get an alpha-capable config. setBounds changes the drawable's own
	 * bounds as a side effect.
	 */
	public static Bitmap drawable2Bitmap(Drawable drawable) {
		int w = drawable.getIntrinsicWidth();
		int h = drawable.getIntrinsicHeight();
		Config config = (drawable.getOpacity() != PixelFormat.OPAQUE) ? Config.ARGB_8888: Config.RGB_565;
		Bitmap bitmap = Bitmap.createBitmap(w, h, config);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}
	
	/**
	 * PNG is lossless, so the quality value of 100 has no effect on the output.
	 */
	public static byte[] bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}
	
	/**
	 * Returns true only on an exact string match. A null myAnswer throws.
	 */
	public static boolean compareAnswer(int questionType, String realAnswer, String myAnswer){
		boolean equal = false;
		if (myAnswer.equals(realAnswer)) {
			equal = true;
		}
		return equal;
	}
	
	/**
	 * Month is 1-based. Starting from the first of the month, adding one month and stepping back
	 * one day lands on the last day, so a leap-year February gives 29.
	 */
	public static int getDaysOfMonth(int year, int month) {
		java.util.Date date = new java.util.Date(year - 1900, month - 1, 1);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.MONTH, 1);
		calendar.add(Calendar.DAY_OF_MONTH, -1);
		return calendar.get(Calendar.DAY_OF_MONTH);
	}
	
	/**
	 * Matches by question id only, so different objects with the same id count as contained.
	 */
	public static boolean containTest(ArrayList<ExamQuestionInfo> testlist, ExamQuestionInfo dbTest){
		boolean contained = false;
		for (ExamQuestionInfo test : testlist) {
			if (test.getQuestionId().equals(dbTest.getQuestionId())) {
				contained = true;
				break;
			}
		}
		return contained;
	}
	
	/**
	 * Each item fades in over 50 ms while sliding down from one item-height above its place over
	 * 100 ms. The delay of 0.5 starts each child half an animation duration after the previous
	 * one.
	 */
	public static LayoutAnimationController getListLayoutAnim() {
		if (controller == null) {
			AnimationSet set = new AnimationSet(true);
			Animation animation = new AlphaAnimation(0.0f, 1.0f);
			animation.setDuration(50);
			set.addAnimation(animation);
			animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, -1.0f,
					Animation.RELATIVE_TO_SELF, 0.0f);
			animation.setDuration(100);
			set.addAnimation(animation);
			controller = new LayoutAnimationController(set, 0.5f);
		}
		return controller;
	}
	
	/**
	 * Maps a leading capital letter to its 1-based position by subtracting 64 from its character
	 * code, so "A" gives "1" and "C" gives "3". An empty answer throws.
	 */
	public static String replaceAnswer(String answer){
		return String.valueOf(answer.charAt(0)-64);
	}
	
	public static String ifnull(String value, String def){
		return value==null?def:value;
	}
}
