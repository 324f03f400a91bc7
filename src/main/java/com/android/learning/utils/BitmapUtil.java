package com.android.learning.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * The local copies of loaded images (BitmapManager keeps them in the app's files, by name).
 */
public class BitmapUtil {

	/** The local file name of an image address. */
	public static String getFileName(String url) {
		return Tools.getFileName(url);
	}

	/** The saved image of that name, null when there is none. */
	public static Bitmap getBitmap(Context context, String fileName) {
		try (FileInputStream in = context.openFileInput(fileName)) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			return null;
		}
	}
}
