package com.android.learning.encrypt;

import android.util.Base64;

/**
 * Base64 in the URL- and file-name-safe alphabet, one line, for local file names.
 */
public class MyBase64 {

	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP);
	}
}
