package com.android.learning.utils;

import android.content.Context;

import java.io.File;

/**
 * Clears what the module keeps on the device: its caches and the given folders.
 */
public class DataCleanManager {

	public static void cleanApplicationData(Context context, String... filepath) {
		deleteContents(context.getCacheDir());
		deleteContents(context.getExternalCacheDir());
		for (String path : filepath) {
			deleteContents(new File(path));
		}
	}

	/** Deletes a file, or a folder with all it holds. */
	public static void deleteFile(String path) {
		if (path != null) {
			File file = new File(path);
			deleteContents(file);
			file.delete();
		}
	}

	private static void deleteContents(File dir) {
		File[] files = dir == null ? null : dir.listFiles();
		if (files != null) {
			for (File f : files) {
				deleteContents(f);
				f.delete();
			}
		}
	}
}
