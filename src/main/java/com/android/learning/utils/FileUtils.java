package com.android.learning.utils;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * Files on external storage (the "SD card"); paths are relative to sdpath.
 */
public class FileUtils {

	public static String sdpath = Environment.getExternalStorageDirectory().getPath() + "/";

	public static boolean isSDCardExist() {
		return Tools.hasSDCard();
	}

	public static File createSDDir(String dir) {
		File file = new File(sdpath + dir);
		file.mkdirs();
		return file;
	}

	public static File createSDFile(String fileName) throws IOException {
		File file = new File(sdpath + fileName);
		file.createNewFile();
		return file;
	}
}
