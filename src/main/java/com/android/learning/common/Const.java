package com.android.learning.common;

import android.content.Context;
import android.preference.PreferenceManager;

import com.android.learning.ExamApplication;

/**
 * The learning server's address, read from the "apphost" setting (ConfigServerActivity), and the
 * local download folder.
 */
public class Const {

	/** The official server: the setting's default. */
	public static final String DEFAULT_HOST = "http://xue.sample-media.example/lms/";

	/** Folder under external storage for downloaded files. */
	public static final String DOWN_DIRECTORY = "/Vision-Info/download/";

	/** The server (the apphost setting); requests add "?c=…&m=…". */
	public static String HOST_URL;

	/** The server's index.php, used by some of its calls. */
	public static String HOST_URL_1;

	static {
		readHost(ExamApplication.currentContext);
	}

	/** Points HOST_URL and HOST_URL_1 at the server saved in the apphost setting. */
	public static void readHost(Context context) {
		String host = DEFAULT_HOST;
		if (context != null) {
			host = PreferenceManager.getDefaultSharedPreferences(context).getString("apphost", DEFAULT_HOST);
		}
		HOST_URL = host;
		HOST_URL_1 = host + "index.php";
	}
}
