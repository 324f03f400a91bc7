/*
 * Builds the app's requests to its backend and turns each reply into a typed result object. Each
 * API method writes the keys "apiv", "c" (controller) and "m" (action) into a parameter map. Many
 * also add device data, or the logged-in user's id, name and session token read from the
 * ExamApplication singleton. The map then goes to NetworkService, and the returned text goes to
 * the matching result class's parse method. Most calls send everything as a GET; the posting calls
 * put the routing keys into the URL with MakePostUrl and send the rest as the body. getNetBitmap
 * fetches images through its own HttpClient built by getHttpClient and getHttpGet.
 */
package com.android.learning.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.android.learning.ExamApplication;
import com.android.learning.bean.CollectCourseResult;
import com.android.learning.bean.CollectGroupListResult;
import com.android.learning.bean.CommentListResult;
import com.android.learning.bean.CourseAnswerDetailResult;
import com.android.learning.bean.CourseAnswerListResult;
import com.android.learning.bean.CourseAnswerSuccessReslut;
import com.android.learning.bean.CourseCategoryResult;
import com.android.learning.bean.CourseCenterListResult;
import com.android.learning.bean.CourseDetailResult;
import com.android.learning.bean.CourseListResult;
import com.android.learning.bean.CoursewareListResult;
import com.android.learning.bean.ExamInfoResult;
import com.android.learning.bean.ExamJoinResult;
import com.android.learning.bean.ExamListResult;
import com.android.learning.bean.ExamQuestionInfoResult;
import com.android.learning.bean.ExamSaveResult;
import com.android.learning.bean.ExerciseDetailResult;
import com.android.learning.bean.ExerciseGroupListResult;
import com.android.learning.bean.ExerciseKnowledgePointListResult;
import com.android.learning.bean.LoginResult;
import com.android.learning.bean.NewsListResult;
import com.android.learning.bean.NoticeListResult;
import com.android.learning.bean.RemindListResult;
import com.android.learning.bean.ScoreDetailResult;
import com.android.learning.bean.ScoreInventResult;
import com.android.learning.bean.ScoreListResult;
import com.android.learning.bean.SettingsReslut;
import com.android.learning.bean.SuccessReslut;
import com.android.learning.bean.UpgradeBeanResult;
import com.android.learning.bean.WrongBankListResult;
import com.android.learning.bean.WrongQuestionListResult;
import com.android.learning.common.Const;
import com.android.learning.utils.Tools;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.cookie.CookiePolicy;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.params.HttpMethodParams;

/**
 * Api接口实现类
 */
public class ApiClient {

	/**
	 * Charset name passed to the HttpClient in getHttpClient as the content charset for image
	 * requests.
	 */
	public final static String UTF_8 = "UTF-8";
	/**
	 * Connect timeout in milliseconds (10 s), applied to the connection manager in getHttpClient.
	 */
	private final static int TIMEOUT_CONNECTION = 10000;
	/**
	 * Read timeout in milliseconds (60 s), applied both to the connection manager and to each
	 * GetMethod built by getHttpGet.
	 */
	private final static int TIMEOUT_SOCKET = 60000;
	private final static int RETRY_TIME = 1;
	
	// 登录接口
	public static LoginResult login(HashMap<String, String> params) throws Exception {

		// The caller's map is changed in place, and put replaces existing entries, so any "apiv",
		// "c" or "m" the caller supplied is overwritten and stays changed after the call.
		params.put("apiv", "1.0");
		params.put("c", "App.Auth");
		params.put("m", "auth");

		// Device id, local IP and OS version are escaped with Tools.escapeURIComponent before
		// going in. They are read through ExamApplication.currentContext, so that context must be
		// set before login runs.
		params.put("device_id", Tools.escapeURIComponent(Tools.getAndroidID(ExamApplication.currentContext)));// 设备ID
		params.put("device_ip", Tools.escapeURIComponent(Tools.getLocalIpAddress(ExamApplication.currentContext)));// 设备IP
		params.put("os", Tools.escapeURIComponent(Tools.getDeviceSDK()));// 设备系统版本
		
		try {
			// getSync blocks until the reply text arrives, which LoginResult.parse then turns into
			// the result. The catch rethrows the same exception, so network and parse failures
			// reach the caller unchanged.
			return LoginResult.parse(NetworkService.sharedInstance().getSync(Const.HOST_URL, params));
		} catch (Exception e) {
			throw e;
		}
	}
	
	// 注册接口
	public static SuccessReslut register(HashMap<String,String> params)throws Exception{
		// Registration uses the same controller and escaped device fields as login but the
		// "user_register" action.
		params.put("apiv", "1.0");
		params.put("c", "App.Auth");
		params.put("m", "user_register");

		params.put("device_id", Tools.escapeURIComponent(Tools.getAndroidID(ExamApplication.currentContext)));// 设备ID
		params.put("device_ip", Tools.escapeURIComponent(Tools.getLocalIpAddress(ExamApplication.currentContext)));// 设备IP
		params.put("os", Tools.escapeURIComponent(Tools.getDeviceSDK()));// 设备系统版本

		try {
			
			// The reply is parsed as a generic SuccessReslut rather than a LoginResult.
			return SuccessReslut.parse(NetworkService.sharedInstance().getSync(Const.HOST_URL, params));
		} catch (Exception e) {
			throw e;
		}
	}
	
	// 我的课程列表接口
	public static CourseListResult getMyCourseList(Map<String, String> params) throws Exception {
		// No user id or token is added here, so the caller's map must already carry whatever the
		// server needs to identify the user.
		params.put("apiv", "1.0");
		params.put("c", "App.Course");
		params.put("m", "get_my_course_list");

		try {
			return CourseListResult.parse(NetworkService.sharedInstance().getSync(Const.HOST_URL, params));
		} catch (Exception e) {
			throw e;
		}
	}
	
	// 课程中心课程列表
	public static CourseCenterListResult getCourseCenterList(Map<String, String> params) throws Exception {
		params.put("apiv", "1.0");
		// String.valueOf turns the numeric-or-object user id into text; username and session token
		// are put as they are, so a null one is stored as a null value.
		params.put("user_id", String.valueOf(ExamApplication.getInstance().userId));// 用户标识
		params.put("username", ExamApplication.getInstance().username);// 用户名
		params.put("token", ExamApplication.getInstance().sessionId);// 用户登录凭证
		
		params.put("c", "App.Course");
		params.put("m", "get_course_list");

		try {
			return CourseCenterListResult.parse(NetworkService.sharedInstance().getSync(Const.HOST_URL, params));
		} catch (Exception e) {
			throw e;
		}
	}
	
	// 课程类目
	public static CourseCategoryResult getCourseCategoryList(HashMap<String,String> params)throws Exception{
		
		// The user fields are added after the routing keys here; the order does not matter, since
		// the whole map is sent at once.
		params.put("apiv", "1.0");
		params.put("c", "App.Course");
		params.put("m", "get_top_course_categories");
		params.put("user_id", "" + ExamApplication.getInstance().userId);
		params.put("username", ExamApplication.getInstance().username);
		params.put("token", ExamApplication.getInstance().sessionId);

		try {
			return CourseCategoryResult.parse(NetworkService.sharedInstance().getSync(Const.HOST_URL, params));
		} catch (Exception e) {
			throw e;
		}
		
	}
	
	// 课程详情中的课件列表
	public static CoursewareListResult getCoursewareList(HashMap<String,String> params,String pageSize)throws Exception{
		// Adds the version, the user fields and the routing keys; the course id and paging values
		// must come from the caller.
		params.put("apiv", "1.0");
		params.put("user_id", ""+ExamApplication.getInstance().userId);
		params.put("username", ExamApplication.getInstance().username);
		params.put("token", ExamApplication.getInstance().sessionId);
		params.put("c", "App.Course");
		params.put("m", "get_courseware_list");
		
		try{
			// pageSize is not added to the request. It only goes to CoursewareListResult.parse
			// together with the reply text.
			return CoursewareListResult.parse(NetworkService.sharedInstance().getSync(Const.HOST_URL, params),pageSize);
		}catch (Exception e) {
			throw e;
		}
	}
	
	// 课程详情
	public static CourseDetailResult getCourseDetail(HashMap<String,String> params)throws Exception{
		// Course details add no user fields; the caller's map must hold the course and user
		// identifiers.
		params.put("apiv", "1.0");
		params.put("c", "App.Course");
		params.put("m", "get_course_information");
		
		try{
			return CourseDetailResult.parse(NetworkService.sharedInstance().getSync(Const.HOST_URL, params));
		}catch (Exception e) {
			throw e;
		}
	}
	
	// 课程评论列表
	public static CommentListResult getCommentList(HashMap<String,String> params,String pageSize)throws Exception{
		params.put("apiv", "1.0");
		params.put("c", "App.Course");
		params.put("m", "get_course_comment_list");
		
		try{
			// This request goes to Const.HOST_URL_1 rather than Const.HOST_URL, and pageSize again
			// reaches only the parser.
			return CommentListResult.parse(NetworkService.sharedInstance().getSync(Const.HOST_URL_1, params),pageSize);
		}catch (Exception e) {
			throw e;
		}
	}
	
	// 课程内容申请
	public static String courseApply(HashMap<String,String> params)throws Exception{
		// Subscribing adds the current user's id, name and token, so a user must be logged in for
		// these fields to be filled.
		params.put("apiv", "1.0");
		params.put("c", "App.Course");
		params.put("m", "subscribe_course");
		params.put("user_id", String.valueOf(ExamApplication.getInstance().userId));
		params.put("username", ExamApplication.getInstance().username);
		params.put("token", ExamApplication.getInstance().sessionId);
		
		try {
			// The raw reply text is returned unparsed; the caller must read the result itself.
			return NetworkService.sharedInstance().getSync(Const.HOST_URL_1, params);
		} catch (Exception e) {
			throw e;
		}
	}
	
	// 取消课程申请
	public static SuccessReslut cancelCourseApply(HashMap<String,String> params)throws Exception{
		
		params.put("apiv", "1.0");
		params.put("c", "App.Course");
		params.put("m", "unsbuscribe_course");
		
		params.put("user_id", "" + ExamApplication.getInstance().userId);
		params.put("username", ExamApplication.getInstance().username);
		params.put("token", ExamApplication.getInstance().sessionId);
		
		try {
			// Cancelling also goes to Const.HOST_URL_1, like courseApply, and its reply is parsed
			// as a SuccessReslut.
			return SuccessReslut.parse(NetworkService.sharedInstance().getSync(Const.HOST_URL_1, params));
		} catch (Exception e) {
			throw e;
		}
	}
	
	// 发送课程评论
	public static SuccessReslut saveCourseComment(HashMap<String,String> params)throws Exception{
		
		// A separate map holds only the routing keys, so they travel in the URL query. The
		// caller's map is left untouched and becomes the POST body, so it must already carry any
		// user fields.
		HashMap<String, String> paramsUrl = new HashMap<String, String>();
		paramsUrl.put("apiv", "1.0");// API version
		paramsUrl.put("c", "App.Course");// 控制器名
		paramsUrl.put("m", "save_course_comment");// 动作名
		
		// With the three keys added above, this yields Const.HOST_URL followed by "?" and three
		// key=value pairs joined by "&", in whatever order the HashMap iterates them.
		String urlStr = MakePostUrl(Const.HOST_URL, paramsUrl);
		try {
			// postSync sends the caller's params as the body to the URL built above and returns
			// the reply text.
			return SuccessReslut.parse(NetworkService.sharedInstance().postSync(urlStr, params));
		} catch (Exception e) {
			throw e;
		}
	}

	// 提问列表接口
	public static CourseAnswerListResult getCourseAnswerList(HashMap<String,String> params)throws Exception{
		
		// The question list is a plain GET. Course id, paging and user fields come from the
		// caller's map.
		params.put("apiv", "1.0");// API version
		params.put("c", "App.Course");// 控制器名
		params.put("m", "get_course_ask_question_list");// 动作名
		
		try{
			return CourseAnswerListResult.parse(NetworkService.sharedInstance().getSync(Const.HOST_URL, params));
		}catch(Exception e){
			throw e;
		}
		
	}
	
	// 提问详情接口
	public static CourseAnswerDetailResult getCourseAnswerDetailList(HashMap<String,String> params)throws Exception{
		
		// The answers for one question are fetched the same way, with the
		// "get_course_ask_answer_list" action.
		params.put("apiv", "1.0");// API version
		params.put("c", "App.Course");// 控制器名
		params.put("m", "get_course_ask_answer_list");// 动作名
		
		try{
			return CourseAnswerDetailResult.parse(NetworkService.sharedInstance().getSync(Const.HOST_URL, params));
		}catch(Exception e){
			throw e;
		}
	}
	
	
	//  提问接口
		public static CourseAnswerSuccessReslut saveCourseAnswer(HashMap<String,String> params)throws Exception{
			
			// Same URL and body split as saveCourseComment, but the URL is built on
			// Const.HOST_URL_1.
			HashMap<String, String> paramsUrl = new HashMap<String, String>();
			paramsUrl.put("apiv", "1.0");// API version
			paramsUrl.put("c", "App.Course");// 控制器名
			paramsUrl.put("m", "post_course_ask_question");// 动作名
			
			String urlStr = MakePostUrl(Const.HOST_URL_1, paramsUrl);
			try {
				// The reply is parsed into CourseAnswerSuccessReslut rather than the generic
				// SuccessReslut, so the caller gets that type's fields.
				return CourseAnswerSuccessReslut.parse(NetworkService.sharedInstance().postSync(urlStr, params));
			} catch (Exception e) {
				throw e;
			}
		}
		
		// 上传提问附件
		public static SuccessReslut saveCourseAnswerFile(
				ExamApplication appContext, HashMap<String,String> params, Map<String,File> files)throws Exception{
			
			// Here "apiv" goes into the body while only "c" and "m" go into the URL, unlike
			// saveCourseComment, which puts all three routing keys in the URL.
			params.put("apiv", "1.0");// API version
			
			HashMap<String, String> paramsUrl = new HashMap<String, String>();
			paramsUrl.put("c", "App.Course");// 控制器名
			paramsUrl.put("m", "post_course_ask_question_files");// 动作名
			
			String urlStr = MakePostUrl(Const.HOST_URL, paramsUrl);
			
			try{
				// NetworkService._post receives the application context, the routed URL, the text
				// fields and the file map, and returns the reply text for SuccessReslut.parse.
				return SuccessReslut.parse(NetworkService.sharedInstance()._post(appContext, urlStr, params, files));
			}catch (Exception e) {
				throw e;
			}
		}
		
		// 回复问题接口
		public static SuccessReslut replyCourseAnswer(HashMap<String,String> params)throws Exception{
			
			// Same split as the attachment upload: the version goes in the body, the controller
			// and action in the URL on Const.HOST_URL.
			params.put("apiv", "1.0");// API version
			
			HashMap<String, String> paramsUrl = new HashMap<String, String>();
			paramsUrl.put("c", "App.Course");// 控制器名
			paramsUrl.put("m", "course_ask_answer_reply");// 动作名
			
			String urlStr = MakePostUrl(Const.HOST_URL, paramsUrl);
			
			try{
				return SuccessReslut.parse(NetworkService.sharedInstance().postSync(urlStr, params));
			}catch (Exception e) {
				throw e;
			}
		}
		
		//***************************************************************************************************************
		
		// 练习题的题库列表
		public static ExerciseGroupListResult getExerciseList(Map<String,String> params)throws Exception{
			
			// The question pool list is a GET under the "App.Exam" controller; no user fields are
			// added.
			params.put("apiv", "1.0");// API version
			params.put("c", "App.Exam");// 控制器名
			params.put("m", "get_question_pool_list");// 动作名
			
			try {
				return ExerciseGroupListResult.parse(NetworkService.sharedInstance().getSync(Const.HOST_URL, params));
			}catch (Exception e) {
				throw e;
			}
		}
		
		// 练习题的知识点列表
		public static ExerciseKnowledgePointListResult getKnowledgePointList(
				HashMap<String,String> params,String poolId)throws Exception{
			
			// poolId is not put into the request here. It is passed only to
			// ExerciseKnowledgePointListResult.parse along with the reply.
			params.put("apiv", "1.0");// API version
			params.put("c", "App.Exam");// 控制器名
			params.put("m", "get_question_kp_list");// 动作名
			
			try{
				return ExerciseKnowledgePointListResult.parse(
						NetworkService.sharedInstance().getSync(Const.HOST_URL, params),poolId);
			}catch (Exception e) {
				throw e;
			}
		}
		
		// 练习题的问题列表
		public static ExerciseDetailResult getExerciseQuestionList(HashMap<String,String> params)throws Exception{
			
			// Besides the routing keys, this adds the current user's id, name and token from
			// ExamApplication.
			params.put("apiv", "1.0");// API version
			params.put("c", "App.Exam");// 控制器名
			params.put("m", "get_exercise_questions");// 动作名
			params.put("user_id", String.valueOf(ExamApplication.getInstance().userId));// 用户标识
			params.put("username", ExamApplication.getInstance().username);// 用户名
			params.put("token", ExamApplication.getInstance().sessionId);  // 用户登录凭证
			
			// pool_id and kp_id are read from the caller's map before sending. If the caller did
			// not supply them they are null, and both are handed to ExerciseDetailResult.parse
			// with the reply.
			String id1 = params.get("pool_id");
			String id2 = params.get("kp_id");
			
			try{
				return ExerciseDetailResult.parse(
						NetworkService.sharedInstance().getSync(Const.HOST_URL, params),id1,id2);
			}catch(Exception e){
				throw e;
			}
		}
		
		/**
		 * Fetches one question's details. The version, routing keys and the current user's id,
		 * name and token are all added to the caller's map before the GET.
		 */
		public static ExamQuestionInfoResult getQuestionInfo(HashMap<String,String> params)throws Exception{
			
			params.put("apiv", "1.0");// API version
			params.put("c", "App.Exam");// 控制器名
			params.put("m", "get_question_info");// 动作名
			
			params.put("user_id", String.valueOf(ExamApplication.getInstance().userId));// 用户标识
			params.put("username", ExamApplication.getInstance().username);// 用户名
			params.put("token", ExamApplication.getInstance().sessionId);  // 用户登录凭证
			
			try {
				return ExamQuestionInfoResult.parse(NetworkService.sharedInstance().getSync(Const.HOST_URL, params));
			}catch (Exception e) {
				throw e;
			}
		}
		
		//***************************************************************************************************************
		
		// 我的考试列表
		public static ExamListResult getExamList(HashMap<String,String> params)throws Exception{
			
			// The exam list needs the user and paging fields already in the caller's map.
			params.put("apiv", "1.0");// API version
			params.put("c", "App.Exam");// 控制器名
			params.put("m", "get_my_exam_list");// 动作名
			
			try{
				return ExamListResult.parse(NetworkService.sharedInstance().getSync(Const.HOST_URL, params));
			}catch (Exception e) {
				throw e;
			}
		}
		
		// 考试详情
		public static ExamInfoResult getExamInfo(HashMap<String,String> params)throws Exception{
			
			// Exam details come back as an ExamInfoResult; the exam id must be supplied by the
			// caller.
			params.put("apiv", "1.0");// API version
			params.put("c", "App.Exam");// 控制器名
			params.put("m", "get_exam_info");// 动作名
			
			try{
				return ExamInfoResult.parse(NetworkService.sharedInstance().getSync(Const.HOST_URL, params));
			}catch (Exception e) {
				throw e;
			}
		}
		
		// 判断用户是否能参加考试
		public static SuccessReslut judgeUserJoinExam(HashMap<String,String> params)throws Exception{
			
			// The permission check returns only a generic SuccessReslut, so the caller decides
			// from that whether to continue to getExamJoin.
			params.put("apiv", "1.0");// API version
			params.put("c", "App.Exam");// 控制器名
			params.put("m", "check_exam_permission");// 动作名
			
			try{
				return SuccessReslut.parse(NetworkService.sharedInstance().getSync(Const.HOST_URL, params));
			}catch(Exception e){
				throw e;
			}
		}
		
		// 加入考试
		public static ExamJoinResult getExamJoin(HashMap<String,String> params)throws Exception{
			
			// The "get_exam_paper" action fetches the paper to answer, parsed into ExamJoinResult.
			params.put("apiv", "1.0");// API version
			params.put("c", "App.Exam");// 控制器名
			params.put("m", "get_exam_paper");// 动作名
			
			try{
				return ExamJoinResult.parse(NetworkService.sharedInstance().getSync(Const.HOST_URL, params));
			}catch (Exception e) {
				throw e;
			}
		}
		
		// 保存考试结果
		public static ExamSaveResult saveExamPaper(HashMap<String,String> params)throws Exception{
			
			// The user fields and version go into the caller's map, which becomes the POST body
			// together with the answers the caller put there.
			params.put("user_id", "" + ExamApplication.getInstance().userId);
			params.put("username", ExamApplication.getInstance().username);
			params.put("token", ExamApplication.getInstance().sessionId);
			params.put("apiv", "1.0");// API version
			
			// Only the controller and action go in the URL, so the body carries identity and
			// answers.
			HashMap<String, String> paramsUrl = new HashMap<String, String>();
			paramsUrl.put("c", "App.Exam");// 控制器名
			paramsUrl.put("m", "save_exam_paper");// 动作名
			
			String urlStr = MakePostUrl(Const.HOST_URL, paramsUrl);
			
			try {
				// The server's reply to the saved paper is parsed into ExamSaveResult.
				return ExamSaveResult.parse(NetworkService.sharedInstance().postSync(urlStr, params));
			}catch (Exception e) {
				throw e;
			}
		}
		
		
		// 获取模拟考试列表接口
		public static ExamListResult getExamMockList(HashMap<String,String> params)throws Exception{
			
			// Mock exams reuse ExamListResult with the "get_my_quiz_list" action, so one parser
			// serves both exam lists.
			params.put("apiv", "1.0");// API version
			params.put("c", "App.Exam");// 控制器名
			params.put("m", "get_my_quiz_list");// 动作名
			
			try{
				return ExamListResult.parse(NetworkService.sharedInstance().getSync(Const.HOST_URL, params));
			}catch (Exception e) {
				throw e;
			}
		}
		
		// 获取考试成绩列表
		public static ScoreListResult getExamScoreList(HashMap<String,String> params)throws Exception{
			
			// The score list is a GET; the caller supplies the user and paging fields.
			params.put("apiv", "1.0");// API version
			params.put("c", "App.Exam");// 控制器名
			params.put("m", "get_exam_result_list");// 动作名
			
			try{
				return ScoreListResult.parse(NetworkService.sharedInstance().getSync(Const.HOST_URL, params));
			}catch(Exception e){
				throw e;
			}
		}
		
		// 成绩分析列表
		public static ScoreInventResult getScoreInventList(HashMap<String,String> params)throws Exception{
			
			// Score analysis adds the current user's fields itself before the GET.
			params.put("apiv", "1.0");// API version
			params.put("user_id", "" + ExamApplication.getInstance().userId);
			params.put("username", ExamApplication.getInstance().username);
			params.put("token", ExamApplication.getInstance().sessionId);
			params.put("c", "App.Exam");// 控制器名
			params.put("m", "get_exam_track_list");// 动作名
			
			try{
				return ScoreInventResult.parse(NetworkService.sharedInstance().getSync(Const.HOST_URL, params));
			}catch(Exception e){
				throw e;
			}
		}
		
		// 成绩详情
		public static ScoreDetailResult getScoreDetail(HashMap<String,String> params)throws Exception{
			
			// Score details use the "view_exam_paper" action and add the user fields.
			params.put("apiv", "1.0");// API version
			
			params.put("user_id", "" + ExamApplication.getInstance().userId);
			params.put("username", ExamApplication.getInstance().username);
			params.put("token", ExamApplication.getInstance().sessionId);
			
			params.put("c", "App.Exam");// 控制器名
			params.put("m", "view_exam_paper");// 动作名
			
			try{
				return ScoreDetailResult.parse(NetworkService.sharedInstance().getSync(Const.HOST_URL, params));
			}catch(Exception e){
				throw e;
			}
		}
		
		//***************************************************************************************************************
		
		//添加到 智慧错题本
		public static SuccessReslut addWrongQuestion(HashMap<String,String> params)throws Exception{
			
			// Adding a wrong question is a POST. The version and user fields go in the body, and
			// the routing keys go in a URL built on Const.HOST_URL.
			params.put("apiv", "1.0");// API version
			params.put("user_id", "" + ExamApplication.getInstance().userId); 
			params.put("username", ExamApplication.getInstance().username);
			params.put("token", ExamApplication.getInstance().sessionId);
			
			HashMap<String, String> paramsUrl = new HashMap<String, String>();
			paramsUrl.put("c", "App.UserCenter");
			paramsUrl.put("m", "add_to_my_error_questions");
			
			String urlStr = MakePostUrl(Const.HOST_URL, paramsUrl);
			
			try{
				return SuccessReslut.parse(NetworkService.sharedInstance().postSync(urlStr, params));
			}catch(Exception e){
				throw e;
			}
		}
		
		// 删除我的错题
		public static SuccessReslut removeWrongQuestion(HashMap<String,String> params)throws Exception{
			
			// String.valueOf on a null username or session id stores the text "null", whereas
			// methods that put these fields directly store a null value.
			params.put("user_id", String.valueOf(ExamApplication.getInstance().userId));
			params.put("username", String.valueOf(ExamApplication.getInstance().username));
			params.put("token", String.valueOf(ExamApplication.getInstance().sessionId));
			params.put("apiv", "1.0");
			
			// Removal is a GET, so the routing keys share the map with the data.
			params.put("c", "App.UserCenter");
			params.put("m", "remove_my_error_question");
			
			try{
				return SuccessReslut.parse(NetworkService.sharedInstance().getSync(Const.HOST_URL, params));
			}catch(Exception e){
				throw e;
			}
		}
		
		// 获取智慧错题本的题组列表
		public static WrongBankListResult getWrongBankList(HashMap<String,String> params)throws Exception{
			
			// The category list for the wrong-question book adds no user fields of its own.
			params.put("apiv", "1.0");// API version
			params.put("c", "App.UserCenter");// 控制器名
			params.put("m", "get_my_error_question_categories");// 动作名
			
			try{
				return WrongBankListResult.parse(NetworkService.sharedInstance().getSync(Const.HOST_URL, params));
			}catch(Exception e){
				throw e;
			}
		}
		
		// 获取智慧错题本习题列表
		public static WrongQuestionListResult getWrongTopicList(
				HashMap<String,String> params,String cateID,String type)throws Exception{
			
			params.put("apiv", "1.0");// API version
			params.put("c", "App.UserCenter");// 控制器名
			params.put("m", "get_my_error_questions");// 动作名
			
			try{
				// cateID and type are not sent; they go only to WrongQuestionListResult.parse with
				// the reply.
				return WrongQuestionListResult.parse(NetworkService.sharedInstance().getSync(Const.HOST_URL, params),cateID,type);
			}catch(Exception e){
				throw e;
			}
		}

		//***************************************************************************************************************
		
		// 收藏的列表接口
		public static CollectCourseResult getCollectCourse(HashMap<String,String> params,String tag)throws Exception{
			
			params.put("user_id", "" + ExamApplication.getInstance().userId);
			params.put("username", ExamApplication.getInstance().username);
			params.put("token", ExamApplication.getInstance().sessionId);
			params.put("apiv", "1.0");
			
			params.put("c", "App.UserCenter");
			params.put("m", "get_my_favorites");
			
			try {
				// tag is not sent; it is passed only to CollectCourseResult.parse along with the
				// reply text.
				return CollectCourseResult.parse(NetworkService.sharedInstance().getSync(Const.HOST_URL, params),tag);
			}catch (Exception e) {
				throw e;
			}
		}
		
		// 收藏接口
		public static SuccessReslut addCollect(HashMap<String,String> params)throws Exception{
			
			params.put("user_id", String.valueOf(ExamApplication.getInstance().userId));
			params.put("username", String.valueOf(ExamApplication.getInstance().username));
			params.put("token", String.valueOf(ExamApplication.getInstance().sessionId));
			params.put("apiv", "1.0");
			
			HashMap<String, String> paramsUrl = new HashMap<String, String>();
			paramsUrl.put("c", "App.UserCenter");
			paramsUrl.put("m", "add_to_my_favorite");
			
			// Adding a favourite posts to Const.HOST_URL_1, while removeCollect below sends a GET
			// to Const.HOST_URL.
			String urlStr = MakePostUrl(Const.HOST_URL_1, paramsUrl);
			
			try{
				return SuccessReslut.parse(NetworkService.sharedInstance().postSync(urlStr, params));
			}catch(Exception e){
				throw e;
			}
		}
		
		// 取消了收藏的接口
		public static SuccessReslut removeCollect(HashMap<String,String> params)throws Exception{
			
			params.put("user_id", String.valueOf(ExamApplication.getInstance().userId));
			params.put("username", String.valueOf(ExamApplication.getInstance().username));
			params.put("token", String.valueOf(ExamApplication.getInstance().sessionId));
			params.put("apiv", "1.0");
			
			params.put("c", "App.UserCenter");
			params.put("m", "remove_my_favorite");
			
			try{
				// The whole map, routing keys included, goes as GET parameters to Const.HOST_URL.
				return SuccessReslut.parse(NetworkService.sharedInstance().getSync(Const.HOST_URL, params));
			}catch(Exception e){
				throw e;
			}
		}
		
		// 收藏题组列表接口
		public static CollectGroupListResult getCollectQuestionGroup()throws Exception{
			
			// Builds its own map, so callers pass nothing. The request carries only the user
			// fields, the version and the routing keys.
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("user_id", "" + ExamApplication.getInstance().userId);
			params.put("username", ExamApplication.getInstance().username);
			params.put("token", ExamApplication.getInstance().sessionId);
			params.put("apiv", "1.0");
			
			params.put("c", "App.UserCenter");
			params.put("m", "get_my_favorite_question_categories");
			
			try{
				return CollectGroupListResult.parse(NetworkService.sharedInstance().getSync(Const.HOST_URL, params));
			}catch(Exception e){
				throw e;
			}
		}
		
		//***************************************************************************************************************
		
		// 获取新闻列表
		public static NewsListResult getNewsList(HashMap<String,String> params)throws Exception{
			
			// News items come from the "App.Info" controller with the caller's paging fields.
			params.put("apiv", "1.0");// API version
			params.put("c", "App.Info");// 控制器名
			params.put("m", "cms_list");// 动作名
			
			try{
				return NewsListResult.parse(NetworkService.sharedInstance().getSync(Const.HOST_URL, params));
			}catch (Exception e) {
				throw e;
			}
		}
		
		// 获取公告列表
		public static NoticeListResult getNoticeList(HashMap<String,String> params)throws Exception{
			
			// Bulletins use the same controller as news, with the "bulletin_list" action.
			params.put("apiv", "1.0");// API version
			params.put("c", "App.Info");// 控制器名
			params.put("m", "bulletin_list");// 动作名
			
			try{
				return NoticeListResult.parse(NetworkService.sharedInstance().getSync(Const.HOST_URL, params));
			}catch(Exception e){
				throw e;
			}
		}
		
		// 获取提醒列表
		public static RemindListResult getRemindList(HashMap<String,String> params)throws Exception{
			
			// Notifications come from the "App.UserCenter" controller rather than "App.Info".
			params.put("apiv", "1.0");// API version
			params.put("c", "App.UserCenter");// 控制器名
			params.put("m", "get_my_notifications");// 动作名
			
			try{
				return RemindListResult.parse(NetworkService.sharedInstance().getSync(Const.HOST_URL, params));
			}catch(Exception e){
				throw e;
			}
		}
		
		// 更新程序结果
		public static UpgradeBeanResult getUpdateVersionInfo(Context context)throws Exception{
			
			// Builds its own map and, unlike the other calls, sends no "apiv" key.
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("c", "App.Auth");
			params.put("m", "get_latest_version"); // 获取新版本信息

			// The current version name is sent unescaped, while the OS version below is escaped
			// with Tools.escapeURIComponent.
			params.put("current_version", String.valueOf(Tools.getVersionName(context)));
			params.put("device_os", "Android");// 设备操作系统(iOS或Android)
			params.put("os_version", Tools.escapeURIComponent(Tools.getDeviceSDK()));// 设备系统版本
			
			try{
				return UpgradeBeanResult.parse(NetworkService.sharedInstance().getSync(Const.HOST_URL, params));
			}catch(Exception e){
				throw e;
			}
		}
		
		// 获取设置信息
		public static SettingsReslut getSettings()throws Exception{
			
			// Builds its own map with only the routing keys and version, so no user or device
			// fields are sent.
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("c", "App.Auth");
			params.put("m", "get_app_settings");
			params.put("apiv", "1.0");
			try{
				return SettingsReslut.parse(NetworkService.sharedInstance().getSync(Const.HOST_URL, params));
			}catch(Exception e){
				throw e;
			}
		}

	/**
	 * Turns a map into a query string appended to url. This routes POST requests, whose bodies
	 * carry the remaining fields.
	 */
	private static String MakePostUrl(String url, HashMap<String, String> params) {

		StringBuffer urlStr = new StringBuffer();
		// A null map skips the loop, and the return below gives back url unchanged.
		if (params != null) {

			urlStr.append("?");
			for (String key : params.keySet()) {

				String value = params.get(key);
				// Each pair is appended with a trailing "&". Values are written as stored, with no
				// escaping, so they must already be URL-safe.
				urlStr.append(key + "=" + value + "&");
			}
		}
		String paramsStr = urlStr.toString();
		// Drops the last character. For {"c":"A","m":"b"} the buffer "?c=A&m=b&" becomes
		// "?c=A&m=b". For an empty non-null map the buffer is just "?", and removing it returns
		// url alone.
		return ((params != null) ? (url + paramsStr.substring(0, paramsStr.length() - 1)) : url);
	}
	
	/**
	 * 根据url获得绝对路径的图片
	 */
	public static Bitmap getNetBitmap(String imgUrl)throws Exception{
		
		Log.i("--image_url==> ", imgUrl);
		Bitmap bitmap = null;
		GetMethod get = null;
		try {
			// A new client is built on every call, so no connection or cookie state carries over
			// between image requests.
			HttpClient httpClient = getHttpClient();
			get = getHttpGet(imgUrl, null);
			// executeMethod blocks until the server answers, bounded by the 10 s connect and 60 s
			// read timeouts.
			int statusCode = httpClient.executeMethod(get);
			// Only status 200 is decoded; any other status falls through to the null return at the
			// end.
			if(statusCode == HttpStatus.SC_OK){//判断访问的状态码
				InputStream inputStream = get.getResponseBodyAsStream();//得到返回的输入流
				// BitmapFactory.decodeStream returns null when the bytes are not a decodable
				// image, so even a 200 can yield null.
				bitmap = BitmapFactory.decodeStream(inputStream);//将图片的流转换成图片
				inputStream.close();
				// The finally block still runs on this return and releases the connection.
				return bitmap;
			}
		} catch (HttpException e) {
			// Each catch prints the stack trace and rethrows the same exception, so the caller
			// sees the failure.
			e.printStackTrace();
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}finally {
			// Releasing the connection here covers every path: success, non-200 status and
			// exceptions.
			if (get != null) {
				get.releaseConnection();
			}
		}
		// Reached only when the status was not 200.
		return null;
	}
	
	/**
	 * Builds a GET with the 60 s read timeout and fixed Host and Keep-Alive headers.
	 */
	private static GetMethod getHttpGet(String url, String cookie) {
		GetMethod get = new GetMethod(url);
		get.getParams().setSoTimeout(TIMEOUT_SOCKET);
		
		get.setRequestHeader("Host", "learning-host.example");
		get.setRequestHeader("Connection", "Keep-Alive");
		// The cookie argument is set as given; getNetBitmap passes null.
		get.setRequestHeader("Cookie", cookie);
		return get;
	}
	
	/**
	 * Creates a fresh HttpClient with browser-compatible cookie handling, the default retry
	 * handler, the connect and read timeouts, and UTF-8 content.
	 */
	private static HttpClient getHttpClient() { 
		HttpClient httpClient = new HttpClient();
		// 设置 HttpClient 接收 Cookie,用与浏览器一样的策略
		httpClient.getParams().setCookiePolicy(CookiePolicy.BROWSER_COMPATIBILITY);
		// 设置 默认的超时重试处理策略
		httpClient.getParams().setParameter(HttpMethodParams.RETRY_HANDLER, new DefaultHttpMethodRetryHandler());
		// 设置 连接超时时间
		httpClient.getHttpConnectionManager().getParams().setConnectionTimeout(TIMEOUT_CONNECTION);
		// 设置 读数据超时时间
		httpClient.getHttpConnectionManager().getParams().setSoTimeout(TIMEOUT_SOCKET);
		// 设置 内容编码
		httpClient.getParams().setContentCharset(UTF_8);
		return httpClient;
	}
}
