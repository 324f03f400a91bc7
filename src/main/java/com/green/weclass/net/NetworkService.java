/*
 * Sends a request whose query string is built from a map, through the inherited getSync.
 */
package com.green.weclass.net;

import java.net.URLEncoder;
import java.util.Map;

/**
 * 智慧校园的同步请求，基于在线学习模块的 NetworkService。智慧校园的接口地址已以 "?" 结尾。
 */
public class NetworkService extends com.android.learning.net.NetworkService {

	private static NetworkService instance;

	public static NetworkService sharedInstance() {
		if (instance == null) {
			instance = new NetworkService();
		}
		return instance;
	}

	/**
	 * Each pair becomes key=value& with the value URL-encoded in UTF-8 and the key left as is, so
	 * {a: "x y"} gives url + "a=x+y&". The pairs follow the map's iteration order, and an empty
	 * map leaves url unchanged.
	 */
	public String getSyncZhxy(String url, Map<String, String> map) throws Exception {
		StringBuilder sb = new StringBuilder(url);
		for (String key : map.keySet()) {
			sb.append(key).append("=").append(URLEncoder.encode(map.get(key), "UTF-8")).append("&");
		}
		return getSync(sb.toString(), null);
	}
}
