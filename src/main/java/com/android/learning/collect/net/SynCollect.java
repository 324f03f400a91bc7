/*
 * Builds the request that adds an item to the signed-in user's favorites on the server, or removes
 * it from them, and hands it to ReqServer together with the caller's Handler, which gets the
 * reply.
 */
package com.android.learning.collect.net;

import android.os.Handler;

import com.android.learning.ExamApplication;
import com.android.learning.common.Const;
import com.android.learning.courseware.Code;
import com.android.learning.net.ReqServer;

import java.util.LinkedHashMap;

public class SynCollect {

	private static final String CONTROLLER_KEY = "c";
	private static final String METHOD_KEY = "m";
	private static final String USER_ID = "user_id";
	private static final String USER_NAME = "username";
	private static final String TOKEN = "token";
	private static final String ITEM_TYPE = "item_type";
	private static final String ITEM_ID = "item_id";
	private static final String APIV = "apiv";
	/**
	 * 同步收藏状态至服务器
	 * @param type true 收藏 , false 取消收藏
	 */
	public static void dealCollect(Handler handler, String itemType, String itemId, boolean type) {
		ExamApplication application = ExamApplication.getInstance();
		// LinkedHashMap keeps insertion order, so the parameters go out in the order they are put
		// below, starting with the controller and method keys.
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put(CONTROLLER_KEY, "App.UserCenter");
		if (type) {
			params.put(METHOD_KEY, "add_to_my_favorite");
		}else {
			params.put(METHOD_KEY, "remove_my_favorite");
		}
		// Appending "" turns the numeric user id into its decimal string, e.g. 42 becomes "42".
		params.put(USER_ID, application.userId + "");
		params.put(USER_NAME, application.username);
		params.put(TOKEN, application.sessionId);
		params.put(ITEM_TYPE, itemType);
		params.put(ITEM_ID, itemId);
		params.put(APIV, "1.0");
		ReqServer reqServer = new ReqServer(Code.class);
		reqServer.doReq(Const.HOST_URL, params, handler);
	}
}
