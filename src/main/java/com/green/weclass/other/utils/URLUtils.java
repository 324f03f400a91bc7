/*
 * Keeps every server address as a public static field. The *_BASE_IP values and the demo values
 * are written from outside, and setBaseconfig then derives each full URL from them. It must run
 * again after any base changes, and the derived fields stay null until it first runs. Some
 * targets, such as ZHXY_SERVICE_URL, the LMS URLs and the update URLs, are not declared here and
 * come from the superclass.
 */
package com.green.weclass.other.utils;

/**
 * 各系统的服务器地址。*_BASE_IP 为 host[:port]，由 LoginService.initUrl（URLBean）或演示系统的IP设置写入，
 * setBaseconfig() 再由它们拼出完整地址（路径同 URLUtilsOld）；某系统的地址未设时，用智慧校园（ZHXY）的地址。
 */
public class URLUtils extends URLUtilsOld {

	/** 0 正式系统，1 演示系统 */
	public static int FLAG = 0;

	public static String ZHXY_BASE_IP = "";
	public static String GLOA_BASE_IP = "";
	public static String TDOA_BASE_IP = "";
	public static String GLOA_ZHXY_BASE_IP = "";
	public static String TDOA_ZHXY_BASE_IP = "";
	public static String GLXG_BASE_IP = "";
	public static String HQ_BASE_IP = "";
	public static String RS_BASE_IP = "";
	public static String ZC_BASE_IP = "";
	public static String JW_BASE_IP = "";
	public static String GLJF_BASE_IP = "";
	public static String GLKQ_BASE_IP = "";
	public static String GLKQ_BASE_DSJ_IP = "";

	/**
	 * Held for other code; setBaseconfig does not read these.
	 */
	public static String BIGDATA_USER = "";
	public static String BIGDATA_PASSWORD = "";
	public static String DEMO_ZHXY_JSZH = "";
	public static String DEMO_ZHXY_XSZH = "";

	/**
	 * Null until setBaseconfig runs.
	 */
	public static String ZHXY_BASE_URL;
	public static String GET_PUBLIC_URL;
	public static String ZHXY_WLJF_URL;
	public static String GLXG_URL;
	public static String ZHXY_HQ_URL;
	public static String ZHXY_RS_URL;
	public static String ZHXY_ZC_URL;
	public static String ZHXY_JW_URL;
	public static String ZHXY_ZYXQ_URL;
	public static String ZHXY_HNWM_KQ_URL;
	public static String BIGDATA_FACE_SERVICE_URL;
	public static String TDOA_URL;
	public static String TDOA_MOBILE_URL;
	public static String TDOA_PDA_URL;
	public static String GLOA_OA;
	public static String GLOA_OA_INTERFACE;
	public static String GLOA_ZHXY_INTERFACE;

	public static String getPicUrl;
	public static String getPicOutNewUrl;
	public static String bigImgByteUrl;
	public static String bigHeadImgUrl;
	public static String bigHyImgByteUrl;
	public static String liaotianImgUrl;

	/**
	 * 由各系统的 *_BASE_IP 生成全部服务地址
	 */
	public static void setBaseconfig() {
		String zhxy = "http://" + ZHXY_BASE_IP;
		ZHXY_BASE_URL = zhxy;
		ZHXY_SERVICE_URL = zhxy + "/zhxy/interface/";
		GET_PUBLIC_URL = ZHXY_SERVICE_URL;
		ZHXY_MAP_URL = zhxy + "/zhxy/jsp/";
		ZHXY_CONTEXT_SEARCH_URL = ZHXY_MAP_URL + "xtfw/androidqwjs/";
		ZHXY_MESSAGE_URL = "ws://" + ZHXY_BASE_IP + "/zhxy/echo";
		ZHXY_MESSAGE_HISTORY_URL = ZHXY_MAP_URL + "grfw/";
		LMS_SERVICE_URL = zhxy + "/lms/index.php?";
		LMS_SERVICE_POST_URL = zhxy + "/lms/index.php?";
		BIGDATA_SERVICE_URL = zhxy + "/bigdata/";
		UPDATE_XML_URL_STUDENT = zhxy + "/update_student.xml";
		UPDATE_XML_URL_TEACHER = zhxy + "/update_teacher.xml";
		ZHXY_ZYXQ_URL = zhxy;

		// Each subsystem falls back to the main host when its base is null or empty. For example,
		// an empty JW_BASE_IP makes ZHXY_JW_URL equal to ZHXY_SERVICE_URL.
		GLXG_URL = host(GLXG_BASE_IP) + "/zhxy/interface/";
		ZHXY_HQ_URL = host(HQ_BASE_IP) + "/zhxy/interface/";
		ZHXY_RS_URL = host(RS_BASE_IP) + "/zhxy/interface/";
		ZHXY_ZC_URL = host(ZC_BASE_IP) + "/zhxy/interface/";
		ZHXY_JW_URL = host(JW_BASE_IP) + "/zhxy/interface/";
		GLOA_ZHXY_INTERFACE = host(GLOA_ZHXY_BASE_IP) + "/zhxy/interface/";
		ZHXY_HNWM_KQ_URL = host(GLKQ_BASE_IP) + "/zhxy/interface/";
		BIGDATA_FACE_SERVICE_URL = host(GLKQ_BASE_DSJ_IP) + "/bigdata/face/";
		ZHXY_WLJF_URL = host(GLJF_BASE_IP);

		GLOA_OA = host(GLOA_BASE_IP) + "/oa/";
		// Built from GLOA_OA, so it must stay after that line; the TDOA paths below depend on
		// TDOA_URL in the same way.
		GLOA_OA_INTERFACE = GLOA_OA + "interface/";

		TDOA_URL = host(TDOA_BASE_IP);
		TDOA_MOBILE_URL = TDOA_URL + "/mobile/";
		TDOA_PDA_URL = TDOA_URL + "/pda/";

		// These image URLs build on ZHXY_SERVICE_URL, which must already be set above. The ones
		// ending in ?t=t already carry a query, so further parameters follow with &.
		getPicUrl = ZHXY_SERVICE_URL + "common/interfaceGetSlt?";
		getPicOutNewUrl = ZHXY_SERVICE_URL + "zhxyZxfw/interfaceGetNewsTp?";
		bigImgByteUrl = ZHXY_SERVICE_URL + "zhxyGrkjRzxx/interfaceTpByte?t=t";
		bigHeadImgUrl = ZHXY_SERVICE_URL + "zhxyGrkjRzxx/interfaceTxByte?t=t";
		bigHyImgByteUrl = ZHXY_SERVICE_URL + "zhxyGrkjRzxx/interfaceHyTxByte?t=t";
		liaotianImgUrl = ZHXY_SERVICE_URL + "grwp/interfaceZxjlTpByte?t=t";
	}

	/** 某系统的地址，未设时为智慧校园的地址 */
	private static String host(String ip) {
		return "http://" + (ip == null || ip.isEmpty() ? ZHXY_BASE_IP : ip);
	}
}
