/*
 * Reports a learner's courseware progress to the server through ReqServer, and the response is
 * delivered to the caller's Handler. synProcess sends time spent learning and synLocation sends
 * the position reached; both post to Const.HOST_URL with c and m naming the server method, the
 * course and courseware ids, attempt fixed at 1, and the user id, user name and session token
 * taken from ExamApplication.
 */
package com.android.learning.courseware.net;

import android.os.Handler;

import com.android.learning.ExamApplication;
import com.android.learning.common.Const;
import com.android.learning.courseware.Code;
import com.android.learning.net.ReqServer;

import java.util.Date;
import java.util.LinkedHashMap;

public class SynLearningProcess {
	
	private static final String CW_ID = "cw_id";
	private static final String COURSE_CODE = "course_code";
	private static final String START_TIME = "start_time";
	private static final String LEARN_TIME = "learn_time";
	private static final String USER_ID = "user_id";
	private static final String USER_NAME = "username";
	private static final String TOKEN = "token";
	private static final String C = "c";
	private static final String M = "m";
	private static final String ATTEMPT = "attempt";
	private static final String LOCATION = "location";
	
	public static void synProcess(Handler handler, String course_code, String cw_id, String learn_time, String userNikeName) {
		ExamApplication app = ExamApplication.getInstance();
		// LinkedHashMap keeps the parameters in the order they are put here.
		LinkedHashMap<String,String> postMap = new LinkedHashMap<String, String>();
		postMap.put(C, "App.Course");
		postMap.put(M, "save_learning_tracking_data");
		postMap.put(COURSE_CODE, course_code);
		postMap.put(CW_ID, cw_id);
		// start_time is the moment of this call in epoch milliseconds, not when learning began.
		postMap.put(START_TIME, String.valueOf(new Date().getTime()));
		postMap.put(ATTEMPT, "1");
		postMap.put(LEARN_TIME, learn_time);
		postMap.put(USER_ID, String.valueOf(app.userId));
		postMap.put(USER_NAME, userNikeName);
		postMap.put(TOKEN, String.valueOf(app.sessionId));
		// Each call builds its own ReqServer with Code.class, and doReq hands the server's reply
		// to handler.
		ReqServer server = new ReqServer(Code.class);
		String url = Const.HOST_URL;
		server.doReq(url, postMap, handler);
	}
	
	//location:课件学习位置
	public static void synLocation(Handler handler, String course_code, String cw_id, int location, String userNikeName) {
		ExamApplication app = ExamApplication.getInstance();
		LinkedHashMap<String,String> postMap = new LinkedHashMap<String, String>();
		postMap.put(C, "App.Course");
		postMap.put(M, "save_courseware_learning_location");
		postMap.put(COURSE_CODE, course_code);
		postMap.put(CW_ID, cw_id);
		postMap.put(ATTEMPT, "1");
		// The location int is sent as decimal text, e.g. 120 becomes "120".
		postMap.put(LOCATION, String.valueOf(location));
		postMap.put(USER_ID, String.valueOf(app.userId));
		postMap.put(USER_NAME, userNikeName);
		postMap.put(TOKEN, String.valueOf(app.sessionId));
		ReqServer server = new ReqServer(Code.class);
		String url = Const.HOST_URL;
		server.doReq(url, postMap, handler);
	}

}
