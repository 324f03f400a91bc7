/*
 * Static helpers that start network requests and report back through an Android Handler. The first
 * group each start a new thread, call one ApiClient method and post a Message whose what is 1 with
 * the result object or 3 with the thrown exception, and whose arg1 tags the operation. The
 * getBean* methods build a URL from the params map with getRequestUrl or getRequestUrl2, which
 * also add a token and strip routing keys from that same map, then submit a task to the
 * NetWorkEngine singleton. Both URL builders write MyUtils.CUR_INTERFACE as a side effect.
 */
package com.green.weclass.mvc;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.android.learning.bean.CoursewareListResult;
import com.android.learning.bean.ExerciseDetailResult;
import com.android.learning.bean.ExerciseKnowledgePointListResult;
import com.android.learning.bean.SuccessReslut;
import com.android.learning.bean.WrongQuestionListResult;
import com.green.weclass.ApplicationController;
import com.green.weclass.mvc.executor.NetWorkEngine;
import com.green.weclass.mvc.executor.NetWorkPostFileTask;
import com.green.weclass.mvc.executor.NetWorkPostFileTaskTD;
import com.green.weclass.mvc.executor.NetWorkPostJsonTask;
import com.green.weclass.mvc.executor.NetWorkPostTaskNew;
import com.green.weclass.mvc.executor.NetWorkTask;
import com.green.weclass.mvc.student.bean.CollectCourseResult;
import com.green.weclass.net.ApiClient;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UIHelper {

	/**
	 * 根据课程id查询课件列表
	 */
	public static void getCoursewareList(final HashMap<String, String> params,
			final Handler mHandler, final String courseId) {
		// A fresh thread per call keeps the blocking ApiClient call off the caller's thread; the
		// Handler then delivers the Message on the looper it belongs to.
		new Thread() {
			public void run() {
				Message msg = new Message();
				try {
					CoursewareListResult coursewareListResult = ApiClient
							.getCoursewareList(params, courseId);
					msg.what = 1;
					msg.obj = coursewareListResult;
				} catch (Exception e) {
					e.printStackTrace();
					msg.what = 3;
					msg.obj = e;
				}
				// Handlers shared across requests read arg1 to tell replies apart; 6 marks a
				// courseware list reply whether what is 1 or 3.
				msg.arg1 = 6;// 通知handler当前操作为获取课件数据
				mHandler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * 查询知识点列表
	 */
	public static void getKnowledgePointList(
			final HashMap<String, String> params, final Handler mHandler,
			final String poolId) {
		new Thread() {
			public void run() {
				Message msg = new Message();
				try {
					ExerciseKnowledgePointListResult knowledgeList = ApiClient
							.getKnowledgePointList(params, poolId);
					msg.what = 1;
					msg.obj = knowledgeList;
				} catch (Exception e) {
					e.printStackTrace();
					msg.what = 3;
					msg.obj = e;
				}
				// No arg1 is set here, so this reply arrives with arg1 0.
				mHandler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * 查询练习题列表
	 */
	public static void getExerciseQuestionList(
			final HashMap<String, String> params, final Handler mHandler) {
		new Thread() {
			public void run() {
				Message msg = new Message();
				try {
					ExerciseDetailResult questionlist = ApiClient
							.getExerciseQuestionList(params);
					msg.what = 1;
					msg.obj = questionlist;
				} catch (Exception e) {
					e.printStackTrace();
					msg.what = 3;
					msg.obj = e;
				}
				msg.arg1 = 24;// 通知handler当前操作为获取练习题数据
				mHandler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * 获取错题列表
	 * 
	 * @param params
	 * @param mHandler
	 * @param pool_id
	 * @param kp_id
	 */
	public static void getWrongTopicList(final HashMap<String, String> params,
			final Handler mHandler, final String pool_id, final String kp_id) {
		new Thread() {
			public void run() {
				Message msg = new Message();

				try {
					WrongQuestionListResult questionlist = ApiClient
							.getWrongTopicList(params, pool_id, kp_id);
					msg.what = 1;
					msg.obj = questionlist;
				} catch (Exception e) {
					e.printStackTrace();
					msg.what = 3;
					msg.obj = e;
				}
				msg.arg1 = 38;// 通知handler当前操作为获取错题记录数据
				mHandler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * 获取课件收藏列表
	 */
	public static void getCollectCourse(final HashMap<String, String> params,
			final Handler mHandler, final String type, final int action) {
		new Thread() {
			public void run() {
				Message msg = new Message();
				try {
					CollectCourseResult questionlist = ApiClient
							.getCollectCourse(params, type);
					msg.what = 1;
					msg.obj = questionlist;
				} catch (Exception e) {
					e.printStackTrace();
					msg.what = 3;
					msg.obj = e;
				}
				// arg2 carries the caller's action unchanged, so the handler can tell which action
				// asked for the list.
				msg.arg1 = 37;// 通知handler当前操作为获取课件收藏的列表
				msg.arg2 = action;
				mHandler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * 添加收藏
	 */
	public static void addCollect(final HashMap<String, String> params,
			final Handler mHandler) {
		new Thread() {
			public void run() {
				Message msg = new Message();
				try {
					SuccessReslut questionlist = ApiClient.addCollect(params);
					msg.what = 1;
					msg.obj = questionlist;
				} catch (Exception e) {
					e.printStackTrace();
					msg.what = 3;
					msg.obj = e;
				}
				// 16 here and 17 in removeCollect let one handler tell add and remove replies
				// apart.
				msg.arg1 = 16;
				mHandler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * 去除收藏
	 */
	public static void removeCollect(final int position,
			final HashMap<String, String> params, final Handler mHandler) {
		new Thread() {
			public void run() {
				Message msg = new Message();
				// position is set before the call so it reaches the handler on both success and
				// failure, telling it which item the removal was for.
				msg.arg2 = position;
				try {
					SuccessReslut questionlist = ApiClient
							.removeCollect(params);
					msg.what = 1;
					msg.obj = questionlist;
				} catch (Exception e) {
					e.printStackTrace();
					msg.what = 3;
					msg.obj = e;
				}
				msg.arg1 = 17;
				mHandler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * Builds the URL for a Map<String,Object> request and rewrites params in place. It expects an
	 * m entry: the first check calls equals on it, so a map without m throws, and
	 * getBeanListPost's catch only prints the trace. Unlike the String-map version below, it also
	 * adds a token for interfaceType KQOAinterface and does not log the URL.
	 */
	private static String getRequestUrl2(Map<String, Object> params) {
		// CUR_INTERFACE records the current endpoint for every call except auth and the heartbeat.
		// For the two listing endpoints the type is appended, e.g. m
		// "zhxyKycgWdlw/interfaceGetWdcg?" with type "2" gives "zhxyKycgWdlw/interfaceGetWdcg_2".
		if (!params.get("m").equals("auth")
				&& !params.get("m").equals("heartService/hitHeart")) {
			if (params.get("m").equals("zhxyKycgWdlw/interfaceGetWdcg?")) {
				MyUtils.CUR_INTERFACE = "zhxyKycgWdlw/interfaceGetWdcg_"
						+ params.get("type");
			} else if (params.get("m").equals(
					"zhxyJxfwWdxshd/interfaceGetWdxshd?")) {
				MyUtils.CUR_INTERFACE = "zhxyJxfwWdxshd/interfaceGetWdxshd_"
						+ params.get("type");
			} else {
				MyUtils.CUR_INTERFACE = (String) params.get("m");
			}
		}
		// The URL must be built before the routing keys are removed below; otherwise m and
		// interfaceType would be gone and the default base would be used. Missing keys become "",
		// so a map with no interfaceType gets the default service URL.
		String url = getRequestUrl(
				(String) (params.containsKey("interfaceType") ? params.get("interfaceType")
						: ""),
				(String) (params.containsKey("m") ? params.get("m") : ""),
				(String) (params.containsKey("post") ? params.get("post") : ""));
		if (params.containsKey("interfaceType")) {
			// A token is added only for glxg, KQOAinterface, hq when m contains
			// "login/interfaceAuth?", and gloa_oa when m contains "kqInterface". For example, hq
			// with m "user/list?" gets no token.
			if ((!"glxg".equals(params.get("interfaceType")))
					&& (!"KQOAinterface".equals(params.get("interfaceType")))
					&& ((!"hq".equals(params.get("interfaceType")))
							|| (!((String) params.get("m"))
									.contains("login/interfaceAuth?")))
					&& ((!"gloa_oa".equals(params.get("interfaceType")))
							|| (!((String) params.get("m"))
									.contains("kqInterface")))) {
				// 其它接口不附加token
			} else {
				// With URLUtils.FLAG 1, each type reads its own stored token, and a KQOAinterface
				// request matches none of the three branches, so it gets no token. With any other
				// FLAG, every qualifying type gets the common zhxy token.
				if (URLUtils.FLAG == 1) {
					if ("glxg".equals(params.get("interfaceType"))) {
						params.put("token", Preferences.getSharedPreferences(
								ApplicationController.getInstance(),
								"xg_token", ""));
					}
					if ("hq".equals(params.get("interfaceType"))) {
						params.put("token", Preferences.getSharedPreferences(
								ApplicationController.getInstance(),
								"hn_login_token"));
					}
					if (("gloa_oa".equals(params.get("interfaceType")))
							&& (params.get("m").toString().contains("kqInterface"))) {
						params.put("token", Preferences.getSharedPreferences(
								ApplicationController.getInstance(),
								"gloa_login_token"));
					}

				} else {
					params.put("token", Preferences.getZhxyToken(ApplicationController.getInstance()));
				}
			}
			// interfaceType stays in the map only for LmsLoginSSS; for every other type it is
			// removed, so the task sends only the remaining entries.
			if (!"LmsLoginSSS".equals(params.get("interfaceType"))) {
				params.remove("interfaceType");
			}
		}
		// Because interfaceType survives only for LmsLoginSSS, m is kept only in that case; a
		// request with no interfaceType always loses m.
		if ((params.containsKey("m"))
				&& ((!params.containsKey("interfaceType")) || (!"LmsLoginSSS"
						.equals(params.get("interfaceType"))))) {
			params.remove("m");
		}
		return url;
	}

	/**
	 * Does the same rewriting as getRequestUrl2 for String maps, but a missing m is allowed. flag
	 * falls back to "", so the last branch sets CUR_INTERFACE to null.
	 */
	private static String getRequestUrl(Map<String, String> params) {
		String flag = "";

		if (params.containsKey("m")) {
			flag = params.get("m");
		} else {
			flag = "";
		}
		if (!flag.equals("auth") && !flag.equals("heartService/hitHeart")) {
			if (flag.equals("zhxyKycgWdlw/interfaceGetWdcg?")) {
				MyUtils.CUR_INTERFACE = "zhxyKycgWdlw/interfaceGetWdcg_"
						+ params.get("type");
			} else if (flag.equals("zhxyJxfwWdxshd/interfaceGetWdxshd?")) {
				MyUtils.CUR_INTERFACE = "zhxyJxfwWdxshd/interfaceGetWdxshd_"
						+ params.get("type");
			} else {
				MyUtils.CUR_INTERFACE = params.get("m");
			}
		}
		String url = getRequestUrl(
				(params.containsKey("interfaceType") ? params.get("interfaceType")
						: ""),
				(params.containsKey("m") ? params.get("m") : ""),
				(params.containsKey("post") ? params.get("post") : ""));
		Log.d("≈", "--" + url);
		if (params.containsKey("interfaceType")) {
			// Unlike the Object-map version, this condition leaves KQOAinterface without a token.
			if ((!"glxg".equals(params.get("interfaceType")))
					&& ((!"hq".equals(params.get("interfaceType")))
							|| (!params.get("m")
									.contains("login/interfaceAuth?")))
					&& ((!"gloa_oa".equals(params.get("interfaceType")))
							|| (!params.get("m")
									.contains("kqInterface")))) {
				// 其它接口不附加token
			} else {
				if (URLUtils.FLAG == 1) {
					if ("glxg".equals(params.get("interfaceType"))) {
						params.put("token", Preferences.getSharedPreferences(
								ApplicationController.getInstance(),
								"xg_token", ""));
					}
					if ("hq".equals(params.get("interfaceType"))) {
						params.put("token", Preferences.getSharedPreferences(
								ApplicationController.getInstance(),
								"hn_login_token"));
					}
					if (("gloa_oa".equals(params.get("interfaceType")))
							&& (params.get("m").contains("kqInterface"))) {
						params.put("token", Preferences.getSharedPreferences(
								ApplicationController.getInstance(),
								"gloa_login_token"));
					}
				} else {
					params.put(
							"token",
							Preferences.getZhxyToken(ApplicationController.getInstance()));
				}
			}
			if (!"LmsLoginSSS".equals(params.get("interfaceType"))) {
				params.remove("interfaceType");
			}
		}
		if ((params.containsKey("m"))
				&& ((!params.containsKey("interfaceType")) || (!"LmsLoginSSS"
						.equals(params.get("interfaceType"))))) {
			params.remove("m");
		}

		return url;
	}

	/**
	 * Maps interfaceType to a base URL and appends mParams; the first matching test wins. An empty
	 * type gives ZHXY_SERVICE_URL plus m, and an unknown type gives null, which callers pass to
	 * the task as is.
	 */
	private static String getRequestUrl(String interfaceType, String mParams,
			String flag) {
		if (TextUtils.isEmpty(interfaceType)) {
			return URLUtils.ZHXY_SERVICE_URL + mParams;
		}
		if ("xgLogin".equals(interfaceType)) {
			return "http://" + URLUtils.GLXG_BASE_IP
					+ "/zhxy/interface/" + mParams;
		}
		if ("gloaLogin".equals(interfaceType)) {
			return "http://" + URLUtils.GLOA_ZHXY_BASE_IP
					+ "/zhxy/interface/" + mParams;
		}
		if ("tdoaLogin".equals(interfaceType)) {
			return "http://" + URLUtils.TDOA_ZHXY_BASE_IP
					+ "/zhxy/interface/" + mParams;
		}
		if ("hqLogin".equals(interfaceType)) {
			return "http://" + URLUtils.HQ_BASE_IP + "/zhxy/interface/"
					+ mParams;
		}
		if ("bigDataContextSearch".equals(interfaceType)) {
			return URLUtils.BIGDATA_SERVICE_URL + mParams;
		}
		// LmsLoginSSS ignores mParams and uses one of two fixed URLs: the POST one when the third
		// argument is "post", otherwise the plain one.
		if (("LmsLoginSSS".equals(interfaceType)) && (!TextUtils.isEmpty(flag))
				&& ("post".equals(flag))) {
			return URLUtils.LMS_SERVICE_POST_URL;
		}
		if ("LmsLoginSSS".equals(interfaceType)) {
			return URLUtils.LMS_SERVICE_URL;
		}
		if ("bigDataMsgHistory".equals(interfaceType)) {
			return URLUtils.ZHXY_MESSAGE_HISTORY_URL + mParams;
		}
		if ("getPublicUrl".equals(interfaceType)) {
			return URLUtils.GET_PUBLIC_URL + mParams;
		}
		if ("tdoa_mobile".equals(interfaceType)) {
			return URLUtils.TDOA_MOBILE_URL + mParams;
		}
		if ("tdoa".equals(interfaceType)) {
			return URLUtils.TDOA_URL + mParams;
		}
		if ("gloa_zhxy".equals(interfaceType)) {
			return URLUtils.GLOA_ZHXY_INTERFACE + mParams;
		}
		if ("gloa_oa".equals(interfaceType)) {
			return URLUtils.GLOA_OA_INTERFACE + mParams;
		}
		if ("glxg".equals(interfaceType)) {
			return URLUtils.GLXG_URL + mParams;
		}
		if ("zcgl".equals(interfaceType)) {
			return URLUtils.ZHXY_ZC_URL + mParams;
		}
		if ("hq".equals(interfaceType)) {
			return URLUtils.ZHXY_HQ_URL + mParams;
		}
		if ("rs".equals(interfaceType)) {
			return URLUtils.ZHXY_RS_URL + mParams;
		}
		if ("jw".equals(interfaceType)) {
			return URLUtils.ZHXY_JW_URL + mParams;
		}
		if ("BigDataFace".equals(interfaceType)) {
			return URLUtils.BIGDATA_FACE_SERVICE_URL + mParams;
		}
		if ("KQOAinterface".equals(interfaceType)) {
			return URLUtils.ZHXY_HNWM_KQ_URL + mParams;
		}
		if ("ZYKGinterface".equals(interfaceType)) {
			return URLUtils.ZHXY_ZYXQ_URL + mParams;
		}
		if ("hn_dsf".equals(interfaceType)) {
			return URLUtils.ZHXY_BASE_URL + mParams;
		}
		if ("hn_xskj".equals(interfaceType)) {
			return "http://d.campus.example/zhxy/interface/" + mParams;
		}
		if ("hn_sfyk".equals(interfaceType)) {
			return "http://biz.campus.example:8090/oa/interface/" + mParams;
		}
		return null;
	}

	/**
	 * post请求
	 */
	public static void getBeanListPost(final Map<String, Object> params,
			final Handler mHandler, String bean) {
		try {
			// A null bean name gives a null class, which is passed on to the task.
			Class t = bean != null ? Class.forName(bean) : null;
			// This call changes the caller's map: a token may be added, and m and interfaceType
			// are removed. Resubmitting the same map therefore does not reproduce the same URL.
			String url = getRequestUrl2(params);
			NetWorkEngine.getInstance().submit(
					new NetWorkPostFileTask(url, params, mHandler, t));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * post请求
	 */
	public static void getTDOABeanListPost(final HashMap<String, Object> params,
			final Handler mHandler, String bean) {
		try {
			// Same steps as getBeanListPost, but the request goes through NetWorkPostFileTaskTD.
			Class t = bean != null ? Class.forName(bean) : null;
			String url = getRequestUrl2(params);
			NetWorkEngine.getInstance().submit(
					new NetWorkPostFileTaskTD(url, params, mHandler, t));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * post请求
	 */
	public static void getBeanListPostNew(final HashMap<String, String> params,
			final Handler mHandler, String bean) {
		try {
			// Class.forName needs a fully qualified name. Any failure here, including a null name,
			// is caught below, and nothing is submitted.
			Class t = Class.forName(bean);
			String url = getRequestUrl(params);
			NetWorkEngine.getInstance().submit(
					new NetWorkPostTaskNew(url, params, mHandler, t));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 参数post为"post"时用post请求，否则用get请求
	 */
	public static void getBeanList(Map params,
			Handler mHandler, String bean) {
		try {
			// Only ClassNotFoundException is caught here, so runtime exceptions from URL building
			// reach the caller.
			Class t = Class.forName(bean);
			String url = getRequestUrl(params);
			// Only the exact value "post" selects POST; any other value or a missing key sends a
			// GET through NetWorkTask. The post key is not removed by getRequestUrl, so it stays
			// among the sent params.
			if ("post".equals(params.get("post"))) {
				NetWorkEngine.getInstance().submit(
						new NetWorkPostTaskNew(url, params, mHandler, t));
			} else {
				NetWorkEngine.getInstance().submit(
						new NetWorkTask(url, params, mHandler, t));
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 不指定实体类的请求
	 * 
	 * @param params
	 * @param mHandler
	 */
	public static void getBeanList(Map params,
			Handler mHandler) {
		try {
			String url = getRequestUrl(params);
			// The File check comes before the post check, and every branch passes a null class to
			// its task.
			if (params.values().stream().anyMatch(v -> v instanceof File)) {
				// a file among the params (the face pictures) goes up as a multipart part
				NetWorkEngine.getInstance().submit(
						new NetWorkPostFileTask(url, params, mHandler, null));
			} else if ("post".equals(params.get("post"))) {
				NetWorkEngine.getInstance().submit(
						new NetWorkPostTaskNew(url, params, mHandler, null));
			} else {
				NetWorkEngine.getInstance().submit(
						new NetWorkTask(url, params, mHandler, null));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 获取json实体对象
	 * 
	 * @param params
	 * @param mHandler
	 * @param bean
	 */
	public static void getBeanJsonList(HashMap<String, String> params,
			Handler mHandler, String bean) {
		try {
			Class t = Class.forName(bean);
			String url = getRequestUrl(params);
			// POST here goes through NetWorkPostJsonTask instead of the NetWorkPostTaskNew used by
			// getBeanList.
			if ("post".equals(params.get("post"))) {
				NetWorkEngine.getInstance().submit(
						new NetWorkPostJsonTask(url, params, mHandler, t));
			} else {
				NetWorkEngine.getInstance().submit(
						new NetWorkTask(url, params, mHandler, t));
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

	}
}
