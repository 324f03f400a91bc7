/*
 * Holds the server addresses the app calls and picks among sets of them once, when the class is
 * initialized. Field initializers give defaults, the static block then overwrites a subset chosen
 * by the compile-time constant ipConfig, and the derived image URLs at the end are built from
 * ZHXY_SERVICE_URL after that block has run. getUrl separately maps a few numeric codes to fixed
 * addresses. Nothing re-runs the selection later, so a later change to the non-final fields
 * reaches only code that reads them directly, not the derived finals.
 */
package com.green.weclass.other.utils;

import android.os.Environment;

/**
 * Every member is static and is reached through the class name.
 */
public class URLUtilsOld {
	
	/**
	 * These non-final fields keep their initializer unless the selected case of the static block
	 * assigns them, so a case that omits a field silently inherits this default.
	 */
	public static String UPDATE_XML_URL_STUDENT = "http://203.0.113.10:8090/update_student.xml";
	public static String UPDATE_XML_URL_TEACHER = "http://203.0.113.10:8090/update_teacher.xml";
	public static String LMS_SERVICE_URL = "http://203.0.113.10:8090/lms/?";
	public static String LMS_SERVICE_POST_URL = "http://203.0.113.10:8090/lms/index.php?";
	public static String BIGDATA_SERVICE_URL = "http://203.0.113.10:8090/bigdata/";
	public static String ZHXY_SERVICE_URL = "http://203.0.113.10:8090/zhxy/interface/";
	public static String ZHXY_MAP_URL = "http://203.0.113.10:8888/zhxy/jsp/";
	public static String ZHXY_CONTEXT_SEARCH_URL = "http://203.0.113.10:8090/zhxy/jsp/xtfw/androidqwjs/";
	/**
	 * No case of the static block assigns ZHXY_DATA_SERVERS_URL, so it keeps this value whatever
	 * ipConfig is.
	 */
	public static String ZHXY_DATA_SERVERS_URL = "http://192.168.1.234:9090/zhxy/";
	public static String ZHXY_MESSAGE_URL = "ws://203.0.113.10:8090//zhxy/echo";
	public static String ZHXY_MESSAGE_HISTORY_URL = "http://203.0.113.10:8081/";
	
	//选择下方静态块中使用的服务器配置
	public static final int ipConfig = 15;  
			
	public static final String photoName = "photo.jpg";
	/**
	 * Read from Environment once at class initialization, so it reflects the external storage path
	 * at that moment and not any later change.
	 */
	public static final String FILEROOT = Environment.getExternalStorageDirectory().getPath();
	
	public static final String PATH_LOGIN = "http://192.168.1.180:8080/zhxy/interface/adroidlogin/adroidlogin.jsp?";
	/**
	 * The _NUM codes run consecutively from 1000 to 1009 and are compile-time constants, which
	 * lets getUrl use them as switch labels.
	 */
	public static final int PATH_LOGIN_NUM = 1000;
	
	//通知公告
	public static final String PATH_ANNOUNCEMET = "http://192.168.1.191:8080/zhxy/interface/";
	/**
	 * Every PATH_ entry from here down to PATH_LABRARY holds the same base address; only the
	 * paired numeric code tells them apart.
	 */
	public static final int PATH_ANNOUNCEMET_NUM = 1001;
	
	//教务通知
	public static final String PATH_NOTICE = "http://192.168.1.191:8080/zhxy/interface/";
	public static final int PATH_NOTICE_NUM = 1002;
	
	//校内新闻
	public static final String PATH_SCHOOLMSG = "http://192.168.1.191:8080/zhxy/interface/";
	public static final int PATH_SCHOOLMSG_NUM = 1003;
	
	//校园公告
	public static final String PATH_COLLEGEMSG = "http://192.168.1.191:8080/zhxy/interface/";
	public static final int PATH_COLLEGEMSG_NUM = 1004;
	
	//勤工助学
	public static final String PATH_WORKSTUDY = "http://192.168.1.191:8080/zhxy/interface/";
	public static final int PATH_WORKSTUDY_NUM = 1005;
	
	//兼职
	public static final String PATH_PARTJOB = "http://192.168.1.191:8080/zhxy/interface/";
	public static final int PATH_PARJOB_NUM = 1006;
	
	//社团公告
	public static final String PATH_CLUBMSG = "http://192.168.1.191:8080/zhxy/interface/";
	public static final int PATH_CLUBMSG_NUM = 1007;
		
	//实验室管理
	public static final String PATH_LAB = "http://192.168.1.191:8080/zhxy/interface/";
	public static final int PATH_LAB_NUM = 1008;
	
	//图书馆管理
	public static final String PATH_LABRARY = "http://192.168.1.191:8080/zhxy/interface/";
	public static final int PATH_LABRARY_NUM = 1009;
	
	/**
	 * Unlike the service URLs, these two values are final and no ipConfig case changes them.
	 */
	public static final String BIGDATA_USER = "demo_user";
	public static final String BIGDATA_PASSWORD = "YOUR_BIGDATA_PASSWORD";
	
	static{
		
		// ipConfig is a final constant, so exactly one branch is taken for a given build; with 15,
		// only case 15 runs. A value with no matching case assigns nothing and every field keeps
		// its default.
		switch (ipConfig){
		// Case 0 leaves ZHXY_MAP_URL and the LMS, bigdata and update fields at their defaults.
		case 0:
			ZHXY_SERVICE_URL = "http://203.0.113.10:8090/zhxy/interface/";
			ZHXY_MESSAGE_URL = "ws://203.0.113.10:8090//zhxy/echo";
			ZHXY_MESSAGE_HISTORY_URL = "http://203.0.113.10:8090/zhxy/jsp/grfw/";
			ZHXY_CONTEXT_SEARCH_URL = "http://203.0.113.10:8090/zhxy/jsp/xtfw/androidqwjs/";
			break;
		case 1:
			ZHXY_SERVICE_URL = "http://192.168.1.234:9090/zhxy/interface/"; 
			ZHXY_MAP_URL = "http://192.168.1.234:9090/zhxy/jsp/";
			ZHXY_MESSAGE_URL = "ws://192.168.1.234:9090/zhxy/echo";
			ZHXY_MESSAGE_HISTORY_URL = "http://192.168.1.234:9090/zhxy/jsp/grfw/";
			ZHXY_CONTEXT_SEARCH_URL = "http://192.168.1.234:9090/zhxy/jsp/xtfw/androidqwjs/";
			break;
		// Cases 2, 5, 6, 8 and 10 do not set ZHXY_CONTEXT_SEARCH_URL, so it stays on its default
		// host while the other four ZHXY fields move.
		case 2:
			ZHXY_SERVICE_URL = "http://192.168.1.237:8080/zhxy/interface/"; 
			ZHXY_MAP_URL = "http://192.168.1.237:8080/zhxy/jsp/";
			ZHXY_MESSAGE_URL = "ws://192.168.1.237:8080/zhxy/echo";
			ZHXY_MESSAGE_HISTORY_URL = "http://192.168.1.237:8080/zhxy/jsp/grfw/";
			break;
		case 3:
			ZHXY_SERVICE_URL = "http://192.168.1.227:8080/zhxy/interface/";
			ZHXY_MAP_URL = "http://192.168.1.227:8080/zhxy/jsp/";
			ZHXY_MESSAGE_URL = "ws://192.168.1.227:8080/zhxy/echo";
			ZHXY_MESSAGE_HISTORY_URL = "http://192.168.1.227:8080/zhxy/jsp/grfw/";
			ZHXY_CONTEXT_SEARCH_URL = "http://192.168.1.227:8080/zhxy/jsp/xtfw/androidqwjs/";
			break;
		case 4:
			ZHXY_SERVICE_URL = "http://192.168.1.244:8080/zhxy/interface/";
			ZHXY_MESSAGE_URL = "ws://192.168.1.244:8080/zhxy/echo";
			ZHXY_MESSAGE_HISTORY_URL = "http://192.168.1.244:8080/zhxy/jsp/grfw/";
			ZHXY_MAP_URL = "http://192.168.1.244:8080/zhxy/jsp/";
			ZHXY_CONTEXT_SEARCH_URL = "http://192.168.1.244:8080/zhxy/jsp/xtfw/androidqwjs/";
			break;
		case 5:
			ZHXY_SERVICE_URL = "http://192.168.1.235:8080/zhxy/interface/";
			ZHXY_MAP_URL = "http://192.168.1.235:8080/zhxy/jsp/";
			ZHXY_MESSAGE_URL = "ws://192.168.1.235:8080/zhxy/echo";
			ZHXY_MESSAGE_HISTORY_URL = "http://192.168.1.235:8080/zhxy/jsp/grfw/";
			break;
		case 6:
			ZHXY_SERVICE_URL = "http://192.168.1.2:8888/zhxy/interface/";
			ZHXY_MAP_URL = "http://192.168.1.2:8888/zhxy/jsp/";
			ZHXY_MESSAGE_URL = "ws://192.168.1.2:8888/zhxy/echo";
			ZHXY_MESSAGE_HISTORY_URL = "http://192.168.1.2:8888/zhxy/jsp/grfw/";
			break;
		// Cases 7 and 8 are the only cases below 12 that also move the LMS addresses; case 7
		// additionally sets BIGDATA_SERVICE_URL.
		case 7:
			ZHXY_SERVICE_URL = "http://203.0.113.10:8888/zhxy/interface/";
			ZHXY_MAP_URL = "http://203.0.113.10:8888/zhxy/jsp/";
			ZHXY_MESSAGE_URL = "ws://203.0.113.10:8888/zhxy/echo";
			ZHXY_MESSAGE_HISTORY_URL = "http://203.0.113.10:8888/zhxy/jsp/grfw/";
			ZHXY_CONTEXT_SEARCH_URL = "http://203.0.113.10:8888/zhxy/jsp/xtfw/androidqwjs/";
			LMS_SERVICE_URL = "http://203.0.113.10:8090/lms?";
			LMS_SERVICE_POST_URL = "http://203.0.113.10:8090/lms/index.php?";
			BIGDATA_SERVICE_URL = "http://203.0.113.10:8090/bigdata/";
			break;
		
		case 8:
			ZHXY_SERVICE_URL = "http://192.168.1.231:8080/zhxy/interface/";
			ZHXY_MAP_URL = "http://192.168.1.231:8080/zhxy/jsp/";
			ZHXY_MESSAGE_URL = "ws://192.168.1.231:8080/zhxy/echo";
			ZHXY_MESSAGE_HISTORY_URL = "http://192.168.1.231:8080/zhxy/jsp/grfw/";
			LMS_SERVICE_URL = "http://192.168.1.231/lms?";
			LMS_SERVICE_POST_URL = "http://192.168.1.231/lms/index.php?";
			break;
		case 9:
			ZHXY_SERVICE_URL = "http://192.168.1.252:8080/zhxy/interface/";
			ZHXY_MAP_URL = "http://192.168.1.252:8080/zhxy/jsp/";
			ZHXY_MESSAGE_URL = "ws://192.168.1.252:8080/zhxy/echo";
			ZHXY_MESSAGE_HISTORY_URL = "http://192.168.1.252:8080/zhxy/jsp/grfw/";
			ZHXY_CONTEXT_SEARCH_URL = "http://192.168.1.252:8080/zhxy/jsp/xtfw/androidqwjs/";
			break;
		case 10:
			ZHXY_SERVICE_URL = "http://192.168.1.245:8080/zhxy/interface/";
			ZHXY_MAP_URL = "http://192.168.1.245:8080/zhxy/jsp/";
			ZHXY_MESSAGE_URL = "ws://192.168.1.245:8080/zhxy/echo";
			ZHXY_MESSAGE_HISTORY_URL = "http://192.168.1.245:8080/zhxy/jsp/grfw/";
			break;
			case 11:
			ZHXY_SERVICE_URL = "http://192.168.1.239:8080/zhxy/interface/";
			ZHXY_MAP_URL = "http://192.168.1.239:8080/zhxy/jsp/";
			ZHXY_MESSAGE_URL = "ws://192.168.1.239:8080/zhxy/echo";
			ZHXY_MESSAGE_HISTORY_URL = "http://192.168.1.239:8080/zhxy/jsp/grfw/";
			ZHXY_CONTEXT_SEARCH_URL = "http://192.168.1.239:8080/zhxy/jsp/xtfw/androidqwjs/";
			break;
		// Cases 12 to 15 assign every field the block touches, including both update XML
		// addresses, so no default from the top survives except ZHXY_DATA_SERVERS_URL.
		case 12:
			UPDATE_XML_URL_STUDENT =  "http://203.0.113.20:8090/update_student.xml";
			UPDATE_XML_URL_TEACHER =  "http://203.0.113.20:8090/update_teacher.xml";
			LMS_SERVICE_URL = "http://203.0.113.20:8090/lms/index.php?";
			LMS_SERVICE_POST_URL = "http://203.0.113.20:8090/lms/index.php?";
			BIGDATA_SERVICE_URL = "http://203.0.113.20:8090/bigdata/";
			
			ZHXY_SERVICE_URL = "http://203.0.113.20:8090/zhxy/interface/";
			ZHXY_MAP_URL = "http://203.0.113.20:8090/zhxy/jsp/";
			
			ZHXY_CONTEXT_SEARCH_URL = "http://203.0.113.20:8090/zhxy/jsp/xtfw/androidqwjs/";
			
			// In this case the websocket address uses a different path segment from every other
			// case, so it cannot be derived from ZHXY_SERVICE_URL by swapping the scheme.
			ZHXY_MESSAGE_URL = "ws://203.0.113.20:8090/chat/echo";
			ZHXY_MESSAGE_HISTORY_URL = "http://203.0.113.20:8090/zhxy/jsp/grfw/";
			break;
		case 13:
			UPDATE_XML_URL_STUDENT =  "http://203.0.113.30:80/update_student.xml";
			UPDATE_XML_URL_TEACHER =  "http://203.0.113.30:80/update_teacher.xml";
			LMS_SERVICE_URL = "http://203.0.113.30:80/lms/index.php?";
			LMS_SERVICE_POST_URL = "http://203.0.113.30:80/lms/index.php?";
			BIGDATA_SERVICE_URL = "http://203.0.113.30:80/bigdata/";
			
			ZHXY_SERVICE_URL = "http://203.0.113.30:80/zhxy/interface/";
			ZHXY_MAP_URL = "http://203.0.113.30:80/zhxy/jsp/";
			
			ZHXY_CONTEXT_SEARCH_URL = "http://203.0.113.30:80/zhxy/jsp/xtfw/androidqwjs/";
			
			// The websocket port here differs from the HTTP port used by the rest of this case.
			ZHXY_MESSAGE_URL = "ws://203.0.113.30:9999/zhxy/echo";
			ZHXY_MESSAGE_HISTORY_URL = "http://203.0.113.30:80/zhxy/jsp/grfw/";
			break;
		case 14:
			UPDATE_XML_URL_STUDENT =  "http://campus.example/update_student.xml";
			UPDATE_XML_URL_TEACHER =  "http://campus.example/update_teacher.xml";
			LMS_SERVICE_URL = "http://campus.example/lms/index.php?";
			LMS_SERVICE_POST_URL = "http://campus.example/lms/index.php?";
			BIGDATA_SERVICE_URL = "http://campus.example/bigdata/";
			
			ZHXY_SERVICE_URL = "http://campus.example/zhxy/interface/";
			ZHXY_MAP_URL = "http://campus.example/zhxy/jsp/";
			ZHXY_CONTEXT_SEARCH_URL = "http://campus.example/zhxy/jsp/xtfw/androidqwjs/";
			
			ZHXY_MESSAGE_URL = "ws://campus.example/zhxy/echo";
			ZHXY_MESSAGE_HISTORY_URL = "http://campus.example/zhxy/jsp/grfw/";
			break;
		// Case 15 is the one selected by the current ipConfig, so these are the values the app
		// uses and the ones the derived image URLs below are built from.
		case 15:
			UPDATE_XML_URL_STUDENT =  "http://192.168.1.253:8080/update_student.xml";
			UPDATE_XML_URL_TEACHER =  "http://192.168.1.253:8080/update_teacher.xml";
			LMS_SERVICE_URL = "http://192.168.1.253:8080/lms/index.php?";
			LMS_SERVICE_POST_URL = "http://192.168.1.253:8080/lms/index.php?";
			BIGDATA_SERVICE_URL = "http://192.168.1.253:8080/bigdata/";
			
			ZHXY_SERVICE_URL = "http://192.168.1.253:8080/zhxy/interface/"; 
			ZHXY_MAP_URL = "http://192.168.1.253:8080/zhxy/jsp/";
			ZHXY_CONTEXT_SEARCH_URL = "http://192.168.1.253:8080/zhxy/jsp/xtfw/androidqwjs/";
			
			ZHXY_MESSAGE_URL = "ws://192.168.1.253:8080/zhxy/echo";
			ZHXY_MESSAGE_HISTORY_URL = "http://192.168.1.253:8080/zhxy/jsp/grfw/";
			break;
		}
	}

	/**
	 * Returns the fixed address for code 1000, 1001 or 1002 and an empty string for any other
	 * code, including 1003 to 1009. It reads only final PATH_ constants, so ipConfig has no effect
	 * on it. Example: getUrl(1001) returns PATH_ANNOUNCEMET.
	 */
	public static String getUrl(int path_num){
		String url = "";
		switch(path_num){
			case PATH_LOGIN_NUM:
			url = PATH_LOGIN;
			break;
			case PATH_ANNOUNCEMET_NUM:
			url = PATH_ANNOUNCEMET;
			break;
			case PATH_NOTICE_NUM:
			url = PATH_NOTICE;
			break;
		}
		return url;
	}

	/**
	 * Java runs static initializers in textual order, so this line sees ZHXY_SERVICE_URL after the
	 * static block has switched it; moving these fields above the block would bake in the default
	 * instead. With ipConfig 15 the result is case 15's interface base followed by
	 * common/interfaceGetSlt?. The same holds for every derived URL below, and since they are
	 * final they never follow later reassignments of ZHXY_SERVICE_URL.
	 */
	public static final String getPicUrl = URLUtilsOld.ZHXY_SERVICE_URL+"common/interfaceGetSlt?";
	
	//获得大图
	public static final String bigImgUrl = URLUtilsOld.ZHXY_SERVICE_URL + "/zhxyGrkjRzxx/interfaceTp?target=ZhxyBase64Image";	
	
	//获得大图 byte类型
	public static final String bigImgByteUrl =  URLUtilsOld.ZHXY_SERVICE_URL + "/zhxyGrkjRzxx/interfaceTpByte?t=t";
	
	//获得大头像
	public static final String bigHeadImgUrl =  URLUtilsOld.ZHXY_SERVICE_URL + "/zhxyGrkjRzxx/interfaceTxByte?t=t";
	
	//获得大头像
	public static final String bigHeadImgByteUrl = URLUtilsOld.ZHXY_SERVICE_URL + "/zhxyGrkjRzxx/interfaceTxByte?t=t";
		
	//获得HyTx图片
	public static final String bigHyImgUrl =  URLUtilsOld.ZHXY_SERVICE_URL + "/zhxyGrkjRzxx/interfaceHyTx?target=ZhxyBase64Image";
		
	//获得HyTx图片byte类型
	public static final String bigHyImgByteUrl =  URLUtilsOld.ZHXY_SERVICE_URL + "/zhxyGrkjRzxx/interfaceHyTxByte?t=t";
	
	//获得聊天图片
	public static final String liaotianImgUrl= URLUtilsOld.ZHXY_SERVICE_URL + "grwp/interfaceZxjlTpByte?t=t";
	
	//获得聊天图片byte类型
	public static final String liaotianImgByteUrl = URLUtilsOld.ZHXY_SERVICE_URL + "grwp/interfaceZxjlTpByte?t=t";
	
	//获取新闻通知图片小图byte类型
	public static final String newsImgByteUrl = URLUtilsOld.ZHXY_SERVICE_URL + "zhxyGrfwNews/interfaceGetNewsByte?t=t";
	
	//获取新闻通知图片大图byte类型
	public static final String newsImgBigByteUrl = URLUtilsOld.ZHXY_SERVICE_URL + "zhxyGrfwNews/interfaceGetNewsBigByte?t=t";

	
}
