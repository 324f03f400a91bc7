/*
 * Keeps string settings in a properties file under the app's files folder, behind one shared
 * instance made on the first getAppConfig call. Every get, set and remove reads the whole file
 * again through read. Every change rewrites the whole file through write. Nothing is cached
 * between calls, so the file is the only state.
 */
package com.android.learning;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * The application's own settings (e.g. the session cookie), kept as a properties file in the
 * app's private folder.
 */
public class AppConfig {

	private static final String CONFIG_FILE = "config.properties";
	/**
	 * Made once. The Context of later getAppConfig calls is not used, because the file path is
	 * fixed when the instance is created.
	 */
	private static AppConfig appConfig;
	private File file;

	public static AppConfig getAppConfig(Context context) {
		if (appConfig == null) {
			appConfig = new AppConfig();
			appConfig.file = new File(context.getFilesDir(), CONFIG_FILE);
		}
		return appConfig;
	}

	private Properties read() {
		Properties props = new Properties();
		// A missing file, as on a first run, gives empty properties, so get returns null for any
		// key.
		if (file.exists()) {
			try (FileInputStream in = new FileInputStream(file)) {
				props.load(in);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return props;
	}

	private void write(Properties props) {
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			props.store(out, null);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public String get(String key) {
		return read().getProperty(key);
	}

	public void set(Properties ps) {
		Properties props = read();
		props.putAll(ps);
		write(props);
	}

	public void set(String key, String value) {
		Properties props = read();
		props.setProperty(key, value);
		write(props);
	}

	public void remove(String... key) {
		Properties props = read();
		for (String k : key) {
			props.remove(k);
		}
		write(props);
	}
}
