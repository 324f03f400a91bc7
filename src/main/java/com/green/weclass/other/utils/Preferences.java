/*
 * Reads and writes typed values under fixed keys in the app's default SharedPreferences. Overloads
 * either take a Context or use the application instance; both reach the same store. Missing
 * strings read as empty, except the reply and rowkey lookups, which return null. Lists and string
 * maps are stored as single JSON strings through MyUtils.jsonT.
 */
package com.green.weclass.other.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.green.weclass.ApplicationController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 本地配置：登录信息、各系统令牌和页面设置，存放在应用的默认SharedPreferences中
 */
public class Preferences {

	/**
	 * Every key in this class shares this one default file, so key names must not collide.
	 */
	private static SharedPreferences sp(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * The context-free overloads read and write through the application-wide instance returned
	 * here.
	 */
	private static Context app() {
		return ApplicationController.getInstance();
	}

	public static String getSharedPreferences(Context context, String key) {
		// A missing key and a stored empty string look the same to callers of this overload.
		return getSharedPreferences(context, key, "");
	}

	public static String getSharedPreferences(Context context, String key, String defValue) {
		return sp(context).getString(key, defValue);
	}

	public static void setSharedPreferences(Context context, String key, String value) {
		// commit writes synchronously on the calling thread; its boolean success result is
		// discarded.
		sp(context).edit().putString(key, value).commit();
	}

	public static boolean getBoolSharedPreferences(Context context, String key, boolean defValue) {
		return sp(context).getBoolean(key, defValue);
	}

	public static void setBoolSharedPreferences(Context context, String key, boolean value) {
		sp(context).edit().putBoolean(key, value).commit();
	}

	/** 是否第一次使用（尚未登录成功过） */
	public static boolean getFirst() {
		// Defaults to true, so a fresh install reports first use until false is stored.
		return getBoolSharedPreferences(app(), "first", true);
	}

	public static void setFirst(boolean first) {
		setBoolSharedPreferences(app(), "first", first);
	}

	/** 登录类型：1学生 2教师 */
	public static String getDllx() {
		return getSharedPreferences(app(), "dllx");
	}

	public static void setDllx(String dllx) {
		setSharedPreferences(app(), "dllx", dllx);
	}

	// 智慧校园登录信息
	public static String getZhxyToken() {
		return getZhxyToken(app());
	}

	public static String getZhxyToken(Context context) {
		return getSharedPreferences(context, "zhxy_token");
	}

	public static void setZhxyToken(Context context, String token) {
		setSharedPreferences(context, "zhxy_token", token);
	}

	public static String getZhxyUseName() {
		return getZhxyUseName(app());
	}

	public static String getZhxyUseName(Context context) {
		return getSharedPreferences(context, "zhxy_user_name");
	}

	public static void setZhxyUseName(Context context, String name) {
		setSharedPreferences(context, "zhxy_user_name", name);
	}

	public static String getZhxyUsePass(Context context) {
		return getSharedPreferences(context, "zhxy_user_pass");
	}

	public static void setZhxyPass(Context context, String pass) {
		setSharedPreferences(context, "zhxy_user_pass", pass);
	}

	public static String getZhxyUserId(Context context) {
		return getSharedPreferences(context, "zhxy_user_id");
	}

	public static void setZhxyUserId(Context context, String userId) {
		setSharedPreferences(context, "zhxy_user_id", userId);
	}

	public static String getZhxyRealName(Context context) {
		return getSharedPreferences(context, "zhxy_real_name");
	}

	public static void setZhxyRealName(Context context, String realName) {
		setSharedPreferences(context, "zhxy_real_name", realName);
	}

	public static String getZhxyXgh() {
		return getZhxyXgh(app());
	}

	public static String getZhxyXgh(Context context) {
		return getSharedPreferences(context, "zhxy_xgh");
	}

	public static void setZhxyXgh(Context context, String xgh) {
		setSharedPreferences(context, "zhxy_xgh", xgh);
	}

	public static String getZhxyUserSex(Context context) {
		return getSharedPreferences(context, "zhxy_user_sex");
	}

	public static void setZhxyUserSex(Context context, String sex) {
		setSharedPreferences(context, "zhxy_user_sex", sex);
	}

	public static String getZhxyHeadPhoto(Context context) {
		return getSharedPreferences(context, "zhxy_head_photo");
	}

	public static void setZhxyHeadPhoto(Context context, String headPhoto) {
		setSharedPreferences(context, "zhxy_head_photo", headPhoto);
	}

	public static String getZhxyPycc(Context context) {
		return getSharedPreferences(context, "zhxy_pycc");
	}

	public static void setZhxyPycc(Context context, String pycc) {
		setSharedPreferences(context, "zhxy_pycc", pycc);
	}

	/** 已保存的账号：用户名 -> 密码 */
	public static HashMap<String, String> getUsers() {
		// Read from the JSON string under users; an empty map is returned when nothing was saved.
		return getDatas("users");
	}

	public static void setUsers(HashMap<String, String> users) {
		setDatas("users", users);
	}

	// 在线学习（LMS）登录信息
	public static String getUseName(Context context) {
		// The LMS name and password use the unprefixed keys username and password, unlike the
		// zhxy_ keys above.
		return getSharedPreferences(context, "username");
	}

	public static void setName(Context context, String name) {
		setSharedPreferences(context, "username", name);
	}

	public static void setPass(Context context, String pass) {
		setSharedPreferences(context, "password", pass);
	}

	public static String getUseId() {
		return getUseId(app());
	}

	public static String getUseId(Context context) {
		return getSharedPreferences(context, "lms_user_id");
	}

	public static void setUseId(Context context, String userId) {
		setSharedPreferences(context, "lms_user_id", userId);
	}

	public static String getToken(Context context) {
		return getSharedPreferences(context, "lms_token");
	}

	public static void setToken(Context context, String token) {
		setSharedPreferences(context, "lms_token", token);
	}

	/**
	 * This class only reads category_code; no setter for it exists here.
	 */
	public static String getCategoryCode(Context context) {
		return getSharedPreferences(context, "category_code");
	}

	// 大数据平台令牌
	public static String getBigDataToken(Context context) {
		return getSharedPreferences(context, "bigdata_token");
	}

	public static void setBigDataToken(Context context, String token) {
		setSharedPreferences(context, "bigdata_token", token);
	}

	// 回复的评论
	public static String getReply(Context context) {
		// Defaults to null rather than empty, so an unset reply target can be told apart.
		return sp(context).getString("reply_id", null);
	}

	public static void setReply(Context context, String id) {
		setSharedPreferences(context, "reply_id", id);
	}

	public static int getReplyPosition(Context context) {
		// -1 means no reply position was stored.
		return sp(context).getInt("reply_position", -1);
	}

	public static void setReplyPosition(Context context, int position) {
		sp(context).edit().putInt("reply_position", position).commit();
	}

	public static int getWeekViewType(Context context, int defValue) {
		return sp(context).getInt("week_view_type", defValue);
	}

	public static void setWeekViewType(Context context, int type) {
		sp(context).edit().putInt("week_view_type", type).commit();
	}

	/** 会话id -> 标题 */
	public static void setKeyAndValue(String key, String value) {
		// The title_ prefix keeps these entries apart from other keys, e.g. key 42 is stored as
		// title_42.
		setSharedPreferences(app(), "title_" + key, value);
	}

	public static String getValueFromKey(String key) {
		return getSharedPreferences(app(), "title_" + key);
	}

	/** 网盘文件rowkey -> 本地文件路径；没有记录时为null */
	public static String getFilePathFromRowkey(Context context, String rowkey) {
		// The key is rowkey_ plus the rowkey, e.g. abc becomes rowkey_abc.
		return sp(context).getString("rowkey_" + rowkey, null);
	}

	public static void setRowkeyAndFilePath(Context context, String rowkey, String path) {
		setSharedPreferences(context, "rowkey_" + rowkey, path);
	}

	public static <T> void putListData(String key, List<T> list) {
		// The whole list becomes one JSON string, replacing any earlier value under that key.
		setSharedPreferences(app(), key, MyUtils.jsonT.toJson(list));
	}

	public static <T> List<T> getListData(String key, Class<T> cls) {
		List<T> list = new ArrayList<T>();
		String json = getSharedPreferences(app(), key);
		// Nothing stored yields a new empty list, never null.
		if (TextUtils.isEmpty(json)) {
			return list;
		}
		// Each element is converted separately against cls, since the list's element type is not
		// known at runtime. A stored value that is not a JSON array makes getAsJsonArray throw
		// IllegalStateException.
		JsonArray array = JsonParser.parseString(json).getAsJsonArray();
		for (JsonElement element : array) {
			list.add(MyUtils.jsonT.fromJson(element, cls));
		}
		return list;
	}

	public static HashMap<String, String> getDatas(String key) {
		String json = getSharedPreferences(app(), key);
		if (TextUtils.isEmpty(json)) {
			return new HashMap<String, String>();
		}
		// The anonymous TypeToken subclass carries the generic HashMap<String, String> type, so
		// keys and values come back as strings.
		return MyUtils.jsonT.fromJson(json, new TypeToken<HashMap<String, String>>() {
		}.getType());
	}

	public static void setDatas(String key, HashMap<String, String> datas) {
		// This overwrites the whole map, so adding one entry means reading getDatas, changing the
		// map and writing it back.
		setSharedPreferences(app(), key, MyUtils.jsonT.toJson(datas));
	}
}
