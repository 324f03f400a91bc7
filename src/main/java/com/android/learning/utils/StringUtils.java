package com.android.learning.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text helpers of the module.
 */
public class StringUtils {

	private static final Pattern IMG = Pattern.compile(
			"<img[^>]*?src\\s*=\\s*[\"']?([^\"'\\s>]+)[\"']?[^>]*>", Pattern.CASE_INSENSITIVE);

	/** Null, empty and blank text are empty. */
	public static boolean isEmpty(String input) {
		return Tools.isNull(input);
	}

	/** The number in obj's text, 0 when there is none. */
	public static int toInt(Object obj) {
		if (obj == null) {
			return 0;
		}
		try {
			return Integer.parseInt(obj.toString().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** A byte count as text: 512 B, 1.5 KB, 2.0 MB, 1.2 GB. */
	public static String convertStorage(long size) {
		long kb = 1024;
		long mb = kb * 1024;
		long gb = mb * 1024;
		if (size >= gb) {
			return String.format(Locale.US, "%.1f GB", (float) size / gb);
		} else if (size >= mb) {
			return String.format(Locale.US, "%.1f MB", (float) size / mb);
		} else if (size >= kb) {
			return String.format(Locale.US, "%.1f KB", (float) size / kb);
		}
		return size + " B";
	}

	/** Whether the address names an image file. */
	public static boolean isPicture(String path) {
		String p = path.toLowerCase(Locale.US);
		return p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".png") || p.endsWith(".gif")
				|| p.endsWith(".bmp");
	}

	/**
	 * Splits HTML into its text without the img tags (the one key) and the src of each image in
	 * order (its value).
	 */
	public static HashMap<String, ArrayList<String>> extractImageFromSource(String source) {
		ArrayList<String> images = new ArrayList<String>();
		StringBuffer text = new StringBuffer();
		Matcher m = IMG.matcher(source == null ? "" : source);
		while (m.find()) {
			images.add(m.group(1));
			m.appendReplacement(text, "");
		}
		m.appendTail(text);
		HashMap<String, ArrayList<String>> map = new HashMap<String, ArrayList<String>>();
		map.put(text.toString(), images);
		return map;
	}
}
