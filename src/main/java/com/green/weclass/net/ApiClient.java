/*
 * Static gateway from app screens to the learning service. Most methods write an API version
 * ("apiv"), a controller ("c") and an action ("m") into a parameter map, send it with
 * NetworkService.sharedInstance().getSync to LMS_SERVICE_URL, and pass the raw response text to
 * the parse method of a matching result class. Five write calls work differently: MakePostUrl puts
 * the routing keys into the URL query, and the caller's map goes out as the POST body through
 * postSync. Where the server needs the signed-in user, user_id, username and token are copied from
 * Preferences, so a stored session must exist first. A second group of methods builds its result
 * with the shared Gson instance from a JSON literal in the method, without any request, and
 * getBookBeanResult calls a second service whose path the caller picks.
 */
package com.green.weclass.net;

import android.content.Context;
import android.util.Log;

import com.android.learning.ExamApplication;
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
import com.android.learning.utils.Tools;
import com.google.gson.Gson;
import com.green.weclass.ApplicationController;
import com.green.weclass.mvc.student.bean.BookBeanResult;
import com.green.weclass.mvc.student.bean.CalenderBeanResult;
import com.green.weclass.mvc.student.bean.CollectCourseResult;
import com.green.weclass.mvc.student.bean.CourseBeanResult;
import com.green.weclass.mvc.student.bean.DemandBeanResult;
import com.green.weclass.mvc.student.bean.EmploymentListBeanResult;
import com.green.weclass.mvc.student.bean.GraduateExamListBeanResult;
import com.green.weclass.mvc.student.bean.HotNewsBeanResult;
import com.green.weclass.mvc.student.bean.MailResult;
import com.green.weclass.mvc.student.bean.NewsBeanResult;
import com.green.weclass.mvc.student.bean.NoticeBeanResult;
import com.green.weclass.mvc.student.bean.PartTimeListBeanResult;
import com.green.weclass.mvc.student.bean.PerZoneArticleBeanResult;
import com.green.weclass.mvc.student.bean.PerZoneDynamicBeanResult;
import com.green.weclass.mvc.student.bean.RemindBeanResult;
import com.green.weclass.mvc.student.bean.ReplyListBeanResult;
import com.green.weclass.mvc.student.bean.ScientificAchievementBeanResult;
import com.green.weclass.mvc.student.bean.ScoreBeanResult;
import com.green.weclass.mvc.student.bean.SecondHandBeanResult;
import com.green.weclass.mvc.student.bean.SelectContactsResult;
import com.green.weclass.mvc.student.bean.TeachResBeanResult;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * App接口规范
 */
public class ApiClient {
    public static final String UTF_8 = "UTF-8";
    private static final int RETRY_TIME = 1;
    private static final int TIMEOUT_CONNECTION = 10000;
    private static final int TIMEOUT_SOCKET = 60000;

    /**
     * One Gson instance is shared by every method that turns a JSON string straight into a bean
     * with fromJson. Gson keeps no per-call state, so a single static instance can serve all
     * calls, including calls from different threads.
     */
    private static Gson jsonT = new Gson();

    // 用户登录
    public static LoginResult login(HashMap<String, String> params)
            throws Exception {
        // The routing keys go into the caller's own map, so the map passed in is changed and still
        // holds these entries after the call. Any value the caller had stored under "apiv", "c" or
        // "m" is overwritten. The same holds for every method below that writes into params.
        params.put("apiv", "2.0");
        params.put("c", "App.Auth");
        params.put("m", "auth");
        // The three device fields use the context held in ExamApplication.currentContext rather
        // than a parameter, so login depends on that static context being set before it runs. Each
        // value goes through Tools.escapeURIComponent before it is placed in the map. No stored
        // user_id or token is added here.
        params.put("device_id", Tools.escapeURIComponent(Tools.getAndroidID(ExamApplication.currentContext)));
        params.put("device_ip", Tools.escapeURIComponent(Tools.getLocalIpAddress(ExamApplication.currentContext)));
        params.put("os", Tools.escapeURIComponent(Tools.getDeviceSDK()));
        // getSync returns the response body as a String, and LoginResult.parse turns it into the
        // result bean. Any failure in the request or the parse reaches the caller through the
        // declared Exception, because there is no catch here.
        return LoginResult.parse((NetworkService.sharedInstance().getSync(URLUtils.LMS_SERVICE_URL, params)));
    }

    // 用户注册注册接口
    public static SuccessReslut register(HashMap<String, String> params) throws Exception {
        // Register writes the same device fields as login, taken from the same static context. The
        // only difference in the request is the value of m.
        params.put("apiv", "2.0");
        params.put("c", "App.Auth");
        params.put("m", "user_register");
        params.put("device_id", Tools.escapeURIComponent(Tools.getAndroidID(ExamApplication.currentContext)));
        params.put("device_ip", Tools.escapeURIComponent(Tools.getLocalIpAddress(ExamApplication.currentContext)));
        params.put("os", Tools.escapeURIComponent(Tools.getDeviceSDK()));
        // The catch does nothing but rethrow e. A failure from the request or from
        // SuccessReslut.parse therefore reaches the caller unchanged. Most methods below wrap
        // their call in this same pattern.
        try {
            return SuccessReslut.parse(NetworkService.sharedInstance().getSync(URLUtils.LMS_SERVICE_URL, params));
        } catch (Exception e) {
            throw e;
        }
    }

    // 课程中心--我的课程列表
    public static CourseListResult getMyCourseList(Map<String, String> params) throws Exception {
        // This method takes any Map, not just a HashMap, but the map must accept put: an
        // unmodifiable map throws UnsupportedOperationException on this first line. No user fields
        // are added here, so whatever identity the server needs has to be in params already.
        params.put("apiv", "2.0");
        params.put("c", "App.Course");
        params.put("m", "get_my_course_list");
        try {
            // CourseListResult.parse receives the unparsed response text. Its result is handed
            // back to the caller as is.
            return CourseListResult.parse(NetworkService.sharedInstance().getSync(URLUtils.LMS_SERVICE_URL, params));
        } catch (Exception e) {
            throw e;
        }
    }

    // 课程中心--全部课程
    public static CourseCenterListResult getCourseCenterList(Map<String, String> params) throws Exception {
        // This one adds the stored credentials, unlike getMyCourseList.
        params.put("apiv", "2.0");
        // The credentials are read from Preferences through ApplicationController's instance on
        // every call. They therefore reflect whatever session is stored at that moment. put
        // replaces any user_id, username or token the caller supplied.
        params.put("user_id", Preferences.getUseId(ApplicationController.getInstance()));
        params.put("username", Preferences.getUseName(ApplicationController.getInstance()));
        params.put("token", Preferences.getToken(ApplicationController.getInstance()));
        params.put("c", "App.Course");
        params.put("m", "get_course_list");
        try {
            // CourseCenterListResult.parse gets the raw response text. Its result is returned
            // without changes.
            return CourseCenterListResult.parse(NetworkService.sharedInstance().getSync(URLUtils.LMS_SERVICE_URL, params));
        } catch (Exception e) {
            throw e;
        }
    }

    // 课程中心--全部课程--进入全部课程，获取最顶层课程分类
    public static CourseCategoryResult getCourseCategoryList(HashMap<String, String> params) throws Exception {
        // The request is for the top level of the course category tree. The caller only needs to
        // add filters, because routing and credentials are written here.
        params.put("apiv", "2.0");
        params.put("c", "App.Course");
        params.put("m", "get_top_course_categories");
        // The "" + concatenation turns the stored id into text. A null reference would become the
        // four-letter string "null" instead of leaving the key out.
        params.put("user_id", "" + Preferences.getUseId(ApplicationController.getInstance()));
        params.put("username", Preferences.getUseName(ApplicationController.getInstance()));
        params.put("token", Preferences.getToken(ApplicationController.getInstance()));
        try {
            // The parsed category result is returned directly. Nothing from params is passed to
            // the parser.
            return CourseCategoryResult.parse(NetworkService.sharedInstance().getSync(URLUtils.LMS_SERVICE_URL, params));
        } catch (Exception e) {
            throw e;
        }
    }

    // 全部课程--点击第一层，获得其下一层的课程
    public static CoursewareListResult getCoursewareList(HashMap<String, String> params, String current) throws Exception  {
        // These are the same credential lines as in the category request. user_id again goes
        // through "" + concatenation.
        params.put("apiv", "2.0");
        params.put("user_id", "" + Preferences.getUseId(ApplicationController.getInstance()));
        params.put("username", Preferences.getUseName(ApplicationController.getInstance()));
        params.put("token", Preferences.getToken(ApplicationController.getInstance()));
        params.put("c", "App.Course");
        params.put("m", "get_courseware_list");
        try {
            // current is never sent to the server. It only goes to CoursewareListResult.parse
            // together with the response text.
            return CoursewareListResult.parse(NetworkService.sharedInstance().getSync(URLUtils.LMS_SERVICE_URL, params), current);
        } catch (Exception e) {
            throw e;
        }
    }

    // 我的课程/全部课程列表--点击课程进入课程详情
    public static CourseDetailResult getCourseDetail(HashMap<String, String> params) throws Exception {
        // Only routing keys are added, so the course id and any user fields must come from the
        // caller's map.
        params.put("apiv", "2.0");
        params.put("c", "App.Course");
        params.put("m", "get_course_information");
        try {
            // The parsed detail result goes straight back to the caller.
            return CourseDetailResult.parse(NetworkService.sharedInstance().getSync(URLUtils.LMS_SERVICE_URL, params));
        } catch (Exception e) {
            throw e;
        }
    }

    // 课程留言列表
    public static CommentListResult getCommentList(
            HashMap<String, String> params, String limit) throws Exception {


        // The limit argument stays out of the request map.
        params.put("apiv", "2.0");
        params.put("c", "App.Course");
        params.put("m", "get_course_comment_list");
        try {
            // limit is passed to CommentListResult.parse alongside the response text rather than
            // sent as a query parameter.
            return CommentListResult.parse(NetworkService.sharedInstance().getSync(URLUtils.LMS_SERVICE_URL, params), limit);
        } catch (Exception e) {
            throw e;
        }
    }

    // 课程申请
    public static String courseApply(HashMap<String, String> params)
            throws Exception {
        // Course subscription sends the stored credentials along with the caller's fields.
        params.put("apiv", "2.0");
        params.put("c", "App.Course");
        params.put("m", "subscribe_course");
        // String.valueOf converts the stored id to text. A null reference becomes "null", just as
        // with "" + concatenation.
        params.put("user_id", String.valueOf(Preferences.getUseId(ApplicationController.getInstance())));
        params.put("username", Preferences.getUseName(ApplicationController.getInstance()));
        params.put("token", Preferences.getToken(ApplicationController.getInstance()));
        try {
            // The response string itself is returned, not a parsed bean. The caller has to read
            // success or failure out of the raw text.
            return NetworkService.sharedInstance().getSync(URLUtils.LMS_SERVICE_URL, params);
        } catch (Exception e) {
            throw e;
        }

    }

    // 取消课程申请
    public static SuccessReslut cancelCourseApply(HashMap<String, String> params)
            throws Exception {
        // This reverses the subscription above with the same credential fields, but here the
        // response is parsed into a SuccessReslut.
        params.put("apiv", "2.0");
        params.put("c", "App.Course");
        params.put("m", "unsbuscribe_course");
        params.put("user_id", "" + Preferences.getUseId(ApplicationController.getInstance()));
        params.put("username", Preferences.getUseName(ApplicationController.getInstance()));
        params.put("token", Preferences.getToken(ApplicationController.getInstance()));
        try {
            // SuccessReslut.parse turns the reply into the common success result type shared with
            // several other calls.
            return SuccessReslut.parse(NetworkService.sharedInstance().getSync(URLUtils.LMS_SERVICE_URL, params));
        } catch (Exception e) {
            throw e;
        }
    }

    // 留言反馈
    public static SuccessReslut saveCourseComment(HashMap<String, String> params)
            throws Exception {
        // The routing keys go into a separate map that becomes the URL query. The caller's params
        // are left untouched and travel only as the POST body.
        HashMap<String, String> papersmacMap = new HashMap<String, String>();
        papersmacMap.put("apiv", "2.0");
        papersmacMap.put("c", "App.Course");
        papersmacMap.put("m", "save_course_comment");
        String baseUrl = URLUtils.LMS_SERVICE_URL;
        // For example, if LMS_SERVICE_URL has no '?', the three pairs are appended as
        // "?apiv=2.0&c=App.Course&m=save_course_comment". The order of the pairs follows HashMap
        // iteration, so it may vary.
        baseUrl=MakePostUrl(baseUrl, papersmacMap);
        try {
            // postSync sends params as the request body to the URL built above. The reply is
            // parsed as a plain success result.
            return SuccessReslut.parse(NetworkService.sharedInstance().postSync(baseUrl,params));
        } catch (Exception e) {
            throw e;
        }
    }

    // 问题列表
    public static CourseAnswerListResult getCourseAnswerList(HashMap<String, String> params) throws Exception {
        // The question list uses GET with routing keys only. Paging or course ids come from the
        // caller.
        params.put("apiv", "2.0");
        params.put("c", "App.Course");
        params.put("m", "get_course_ask_question_list");
        try {
            return CourseAnswerListResult.parse(NetworkService.sharedInstance().getSync(URLUtils.LMS_SERVICE_URL, params));
        } catch (Exception e) {
            throw e;
        }
    }

    // 问题详细列表
    public static CourseAnswerDetailResult getCourseAnswerDetailList(
            HashMap<String, String> params) throws Exception {
        // Unlike the question list, the answers under one question use the action
        // get_course_ask_answer_list.
        params.put("apiv", "2.0");
        params.put("c", "App.Course");
        params.put("m", "get_course_ask_answer_list");
        try {
            return CourseAnswerDetailResult.parse(NetworkService.sharedInstance().getSync(URLUtils.LMS_SERVICE_URL, params));
        } catch (Exception e) {
            throw e;
        }
    }

    // 发表问题
    public static CourseAnswerSuccessReslut saveCourseAnswer(HashMap<String, String> params)
            throws Exception {
        // Same POST layout as saveCourseComment: apiv, c and m go only into the URL, and the
        // caller's map is sent unchanged as the body.
        HashMap<String, String> papersmacMap = new HashMap<String, String>();
        papersmacMap.put("apiv", "2.0");
        papersmacMap.put("c", "App.Course");
        papersmacMap.put("m", "post_course_ask_question");
        String baseUrl = URLUtils.LMS_SERVICE_URL;
        baseUrl=MakePostUrl(baseUrl, papersmacMap);
        try {
            // The reply is parsed by CourseAnswerSuccessReslut rather than SuccessReslut, so its
            // bean type differs from the other write calls.
            return CourseAnswerSuccessReslut.parse(NetworkService.sharedInstance().postSync(baseUrl,params));
        } catch (Exception e) {
            throw e;
        }
    }

    // 回复他人的问题
    public static SuccessReslut replyCourseAnswer(HashMap<String, String> params)
            throws Exception {
        // Here apiv is written into the caller's map, so it travels in the POST body. Only c and m
        // are placed in the URL query.
        params.put("apiv", "2.0");
        HashMap<String, String> papersmacMap = new HashMap<String, String>();

        papersmacMap.put("c", "App.Course");
        papersmacMap.put("m", "course_ask_answer_reply");
        String baseUrl = URLUtils.LMS_SERVICE_URL;
        // MakePostUrl receives just the two routing keys. The URL therefore ends with a "c=…&m=…"
        // query, in either order.
        baseUrl=MakePostUrl(baseUrl, papersmacMap);
        try {
            // The body and URL go out together through postSync. Any failure comes back unchanged
            // through the rethrowing catch.
            return SuccessReslut.parse(NetworkService.sharedInstance().
                    postSync(baseUrl, params));
        } catch (Exception e) {
            throw e;
        }
    }

    // 获得题库列表
    public static ExerciseGroupListResult getExerciseList(Map<String, String> params) throws Exception {
        // This method takes a Map like getMyCourseList, with the same need for a mutable map. Only
        // routing keys are added.
        params.put("apiv", "2.0");
        params.put("c", "App.Exam");
        params.put("m", "get_question_pool_list");
        try {
            return ExerciseGroupListResult.parse(NetworkService.sharedInstance().getSync(URLUtils.LMS_SERVICE_URL, params));
        } catch (Exception e) {
            throw e;
        }
    }

    // 获取知识点列表
    public static ExerciseKnowledgePointListResult getKnowledgePointList(HashMap<String, String> params, String pool_id) throws Exception {
        // The pool id is passed separately because it goes to the parser, not into the request.
        params.put("apiv", "2.0");
        params.put("c", "App.Exam");
        params.put("m", "get_question_kp_list");
        try {
            // pool_id goes to ExerciseKnowledgePointListResult.parse with the response text.
            // Whatever the server needs to pick the pool must already be in params.
            return ExerciseKnowledgePointListResult.parse(NetworkService.sharedInstance().getSync(URLUtils.LMS_SERVICE_URL, params), pool_id);
        } catch (Exception e) {
            throw e;
        }
    }

    // 获得做练习的题目列表
    public static ExerciseDetailResult getExerciseQuestionList(HashMap<String, String> params) throws Exception {
        // The exercise question fetch sends routing keys plus the stored credentials.
        params.put("apiv", "2.0");
        params.put("c", "App.Exam");
        params.put("m", "get_exercise_questions");
        params.put("user_id", String.valueOf(Preferences.getUseId(ApplicationController.getInstance())));
        params.put("username", Preferences.getUseName(ApplicationController.getInstance()));
        params.put("token", Preferences.getToken(ApplicationController.getInstance()));

        // pool_id and kp_id are read from the caller's map after the writes above, which do not
        // touch those two keys. The parser therefore receives the same ids that were sent, or null
        // for an absent key.
        String pool_id = params.get("pool_id");
        String kp_id = params.get("kp_id");
        try {
            // The response text and both ids go to ExerciseDetailResult.parse.
            return ExerciseDetailResult.parse(NetworkService.sharedInstance().getSync(URLUtils.LMS_SERVICE_URL, params), pool_id, kp_id);
        } catch (Exception e) {
            throw e;
        }
    }

    // 获得题目详情
    public static ExamQuestionInfoResult getQuestionInfo(HashMap<String, String> params) throws Exception {
        // A single question lookup uses the same credential set as the exercise fetch. The
        // question id has to come from the caller.
        params.put("apiv", "2.0");
        params.put("c", "App.Exam");
        params.put("m", "get_question_info");
        params.put("user_id", String.valueOf(Preferences.getUseId(ApplicationController.getInstance())));
        params.put("username", Preferences.getUseName(ApplicationController.getInstance()));
        params.put("token", Preferences.getToken(ApplicationController.getInstance()));
        try {
            return ExamQuestionInfoResult.parse(NetworkService.sharedInstance().getSync(URLUtils.LMS_SERVICE_URL, params));
        } catch (Exception e) {
            throw e;
        }
    }

    // 获得正式考试列表
    public static ExamListResult getExamList(HashMap<String, String> params) throws Exception {
        // The formal exam list uses routing keys only, without stored credentials.
        params.put("apiv", "2.0");
        params.put("c", "App.Exam");
        params.put("m", "get_my_exam_list");
        try {
            return ExamListResult.parse(NetworkService.sharedInstance().getSync(URLUtils.LMS_SERVICE_URL, params));
        } catch (Exception e) {
            throw e;
        }
    }

    // 获取考试详情
    public static ExamInfoResult getExamInfo(HashMap<String, String> params) throws Exception {
        // Exam detail also adds only routing keys. The exam id comes from params.
        params.put("apiv", "2.0");
        params.put("c", "App.Exam");
        params.put("m", "get_exam_info");
        try {
            return ExamInfoResult.parse(NetworkService.sharedInstance().getSync(URLUtils.LMS_SERVICE_URL, params));
        } catch (Exception e) {
            throw e;
        }
    }

    // 判断用户是否可以参加考试和考试
    public static SuccessReslut judgeUserJoinExam(
            HashMap<String, String> params) throws Exception {
        // The permission check returns a plain success result. The caller decides from it whether
        // to go on to getExamJoin.
        params.put("apiv", "2.0");
        params.put("c", "App.Exam");
        params.put("m", "check_exam_permission");
        try {
            return SuccessReslut.parse(NetworkService.sharedInstance().getSync(URLUtils.LMS_SERVICE_URL, params));
        } catch (Exception e) {
            throw e;
        }
    }

    // 获取考试数据
    public static ExamJoinResult getExamJoin(
            HashMap<String, String> params) throws Exception {
        // get_exam_paper returns the paper data, parsed by ExamJoinResult.
        params.put("apiv", "2.0");
        params.put("c", "App.Exam");
        params.put("m", "get_exam_paper");
        try {
            return ExamJoinResult.parse(NetworkService.sharedInstance().getSync(URLUtils.LMS_SERVICE_URL, params));
        } catch (Exception e) {
            throw e;
        }
    }

    // 保存考试成绩
    public static ExamSaveResult saveExamPaper(
            HashMap<String, String> params) throws Exception {

        // The credentials and apiv go into the caller's map and so into the POST body. The URL
        // carries only c and m.
        params.put("user_id", "" + Preferences.getUseId(ApplicationController.getInstance()));
        params.put("username", Preferences.getUseName(ApplicationController.getInstance()));
        params.put("token", Preferences.getToken(ApplicationController.getInstance()));
        params.put("apiv", "2.0");
        HashMap<String, String> papersmacMap = new HashMap<String, String>();
        papersmacMap.put("c", "App.Exam");
        papersmacMap.put("m", "save_exam_paper");
        String baseUrl = URLUtils.LMS_SERVICE_URL;
        // This rebuilds the base URL with the two routing keys as its query.
        baseUrl=MakePostUrl(baseUrl, papersmacMap);
        try {
            // The submitted answers in params and the credentials above are posted together. The
            // reply is parsed by ExamSaveResult.
            return ExamSaveResult.parse(NetworkService.sharedInstance().
                    postSync(baseUrl, params
                    ));
        } catch (Exception e) {
            throw e;
        }
    }

    // 获得模拟考试列表
    public static ExamListResult getExamMockList(HashMap<String, String> params) throws Exception {
        // This call reuses ExamListResult, like getExamList. The only difference between the two
        // requests is the action value in m.
        params.put("apiv", "2.0");
        params.put("c", "App.Exam");
        params.put("m", "get_my_quiz_list");
        try {
            return ExamListResult.parse(NetworkService.sharedInstance().getSync(URLUtils.LMS_SERVICE_URL, params));
        } catch (Exception e) {
            throw e;
        }
    }

    // 获得正式考试成绩列表
    public static ScoreListResult getExamScoreList(HashMap<String, String> params) throws Exception {
        // The result list for formal exams sends routing keys only and is parsed by
        // ScoreListResult.
        params.put("apiv", "2.0");
        params.put("c", "App.Exam");
        params.put("m", "get_exam_result_list");
        try {
            return ScoreListResult.parse(NetworkService.sharedInstance().getSync(URLUtils.LMS_SERVICE_URL, params));
        } catch (Exception e) {
            throw e;
        }
    }

    // 获取考试分析列表页
    public static ScoreInventResult getScoreInventList(HashMap<String, String> params) throws Exception {
        // The exam analysis list adds the stored credentials before its routing keys. The order of
        // puts does not matter because the keys differ.
        params.put("apiv", "2.0");
        params.put("user_id", "" + Preferences.getUseId(ApplicationController.getInstance()));
        params.put("username", Preferences.getUseName(ApplicationController.getInstance()));
        params.put("token", Preferences.getToken(ApplicationController.getInstance()));
        params.put("c", "App.Exam");
        params.put("m", "get_exam_track_list");
        try {
            return ScoreInventResult.parse(NetworkService.sharedInstance().getSync(URLUtils.LMS_SERVICE_URL, params));
        } catch (Exception e) {
            throw e;
        }
    }

    // 获取考试详情
    public static ScoreDetailResult getScoreDetail(HashMap<String, String> params) throws Exception {
        // Viewing a marked paper uses the same credential set. The result is parsed by
        // ScoreDetailResult.
        params.put("apiv", "2.0");
        params.put("user_id", "" + Preferences.getUseId(ApplicationController.getInstance()));
        params.put("username", Preferences.getUseName(ApplicationController.getInstance()));
        params.put("token", Preferences.getToken(ApplicationController.getInstance()));
        params.put("c", "App.Exam");
        params.put("m", "view_exam_paper");
        try {
            return ScoreDetailResult.parse(NetworkService.sharedInstance().getSync(URLUtils.LMS_SERVICE_URL, params));
        } catch (Exception e) {
            throw e;
        }
    }

    // 添加错题
    public static SuccessReslut addWrongQuestion(HashMap<String, String> params) throws Exception {
        // The wrong-question add is a POST to App.UserCenter. Credentials and apiv go into the
        // body, while c and m go into the URL.
        params.put("apiv", "2.0");
        params.put("user_id", "" + Preferences.getUseId(ApplicationController.getInstance()));
        params.put("username", Preferences.getUseName(ApplicationController.getInstance()));
        params.put("token", Preferences.getToken(ApplicationController.getInstance()));
        HashMap<String, String> papersmacMap = new HashMap<String, String>();
        papersmacMap.put("c", "App.UserCenter");
        papersmacMap.put("m", "add_to_my_error_questions");
        String baseUrl = URLUtils.LMS_SERVICE_URL;
        // MakePostUrl builds the URL from the App.UserCenter routing keys only.
        baseUrl=MakePostUrl(baseUrl, papersmacMap);

        try {
            // The reply is parsed as a plain success result.
            return SuccessReslut.parse(NetworkService.sharedInstance().
                    postSync(baseUrl, params
                    ));
        } catch (Exception e) {
            throw e;
        }
    }

    // 移除错题
    public static SuccessReslut removeWrongQuestion(HashMap<String, String> params) throws Exception {
        // Removal, unlike addWrongQuestion, is a GET, so every key, credentials included, is sent
        // in the query. username and token also go through String.valueOf, so a null reference
        // becomes the text "null".
        params.put("user_id", String.valueOf(Preferences.getUseId(ApplicationController.getInstance())));
        params.put("username", String.valueOf(Preferences.getUseName(ApplicationController.getInstance())));
        params.put("token", String.valueOf(Preferences.getToken(ApplicationController.getInstance())));
        params.put("apiv", "2.0");
        params.put("c", "App.UserCenter");
        params.put("m", "remove_my_error_question");
        try {
            return SuccessReslut.parse(NetworkService.sharedInstance().getSync(URLUtils.LMS_SERVICE_URL, params));
        } catch (Exception e) {
            throw e;
        }
    }

    // 获取错题集列表
    public static WrongBankListResult getWrongBankList(HashMap<String, String> params) throws Exception {
        // The wrong-question categories come from App.UserCenter with routing keys only.
        params.put("apiv", "2.0");
        params.put("c", "App.UserCenter");
        params.put("m", "get_my_error_question_categories");
        try {
            return WrongBankListResult.parse(NetworkService.sharedInstance().getSync(URLUtils.LMS_SERVICE_URL, params));
        } catch (Exception e) {
            throw e;
        }
    }

    // 获得错题列表
    public static WrongQuestionListResult getWrongTopicList(HashMap<String, String> params, String category_id, String kp_id) throws Exception {
        // category_id and kp_id are not added to params. They are only forwarded to the parser
        // below.
        params.put("apiv", "2.0");
        params.put("c", "App.UserCenter");
        params.put("m", "get_my_error_questions");
        try {
            // WrongQuestionListResult.parse receives the response text along with the two ids.
            return WrongQuestionListResult.parse(NetworkService.sharedInstance().getSync(URLUtils.LMS_SERVICE_URL, params), category_id, kp_id);
        } catch (Exception e) {
            throw e;
        }
    }

    // 获取我的收藏
    public static CollectCourseResult getCollectCourse(HashMap<String, String> params, String category_id) throws Exception {
        // The favourites list adds the stored credentials first. category_id is kept for the
        // parser.
        params.put("user_id", "" + Preferences.getUseId(ApplicationController.getInstance()));
        params.put("username", Preferences.getUseName(ApplicationController.getInstance()));
        params.put("token", Preferences.getToken(ApplicationController.getInstance()));
        params.put("apiv", "2.0");
        params.put("c", "App.UserCenter");
        params.put("m", "get_my_favorites");
        try {

            // The parsed favourites depend on the category_id passed here as well as on the
            // response.
            return CollectCourseResult.parse(NetworkService.sharedInstance().getSync(URLUtils.LMS_SERVICE_URL, params), category_id);
        } catch (Exception e) {
            throw e;
        }
    }

    // 添加新的收藏
    public static SuccessReslut addCollect(HashMap<String, String> params) throws Exception {
        // Adding a favourite wraps every credential in String.valueOf, the same as
        // removeWrongQuestion.
        params.put("user_id", String.valueOf(Preferences.getUseId(ApplicationController.getInstance())));
        params.put("username", String.valueOf(Preferences.getUseName(ApplicationController.getInstance())));
        params.put("token", String.valueOf(Preferences.getToken(ApplicationController.getInstance())));
        params.put("apiv", "2.0");
        params.put("c", "App.UserCenter");
        params.put("m", "add_to_my_favorite");
        try {
            return SuccessReslut.parse(NetworkService.sharedInstance().getSync(URLUtils.LMS_SERVICE_URL, params));
        } catch (Exception e) {
            throw e;
        }
    }

    // 移除收藏
    public static SuccessReslut removeCollect(HashMap<String, String> params) throws Exception {
        // Removal mirrors addCollect and differs only in the action name.
        params.put("user_id", String.valueOf(Preferences.getUseId(ApplicationController.getInstance())));
        params.put("username", String.valueOf(Preferences.getUseName(ApplicationController.getInstance())));
        params.put("token", String.valueOf(Preferences.getToken(ApplicationController.getInstance())));
        params.put("apiv", "2.0");
        params.put("c", "App.UserCenter");
        params.put("m", "remove_my_favorite");
        try {
            return SuccessReslut.parse(NetworkService.sharedInstance().getSync(URLUtils.LMS_SERVICE_URL, params));
        } catch (Exception e) {
            throw e;
        }
    }

    // 获取收藏题目分组名列表
    public static CollectGroupListResult getCollectQuestionGroup() throws Exception {
        // This method builds its own map and takes no arguments. The request carries only the
        // credentials and routing keys written here.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", "" + Preferences.getUseId(ApplicationController.getInstance()));
        params.put("username", Preferences.getUseName(ApplicationController.getInstance()));
        params.put("token", Preferences.getToken(ApplicationController.getInstance()));
        params.put("apiv", "2.0");
        params.put("c", "App.UserCenter");
        params.put("m", "get_my_favorite_question_categories");
        try {
            return CollectGroupListResult.parse(NetworkService.sharedInstance().getSync(URLUtils.LMS_SERVICE_URL, params));
        } catch (Exception e) {
            throw e;
        }
    }

    // 获取新闻列表
    public static NewsListResult getNewsList(
            HashMap<String, String> params) throws Exception {
        // The news list from App.Info sends routing keys only.
        params.put("apiv", "2.0");
        params.put("c", "App.Info");
        params.put("m", "cms_list");
        try {
            return NewsListResult.parse(NetworkService.sharedInstance().getSync(URLUtils.LMS_SERVICE_URL, params));
        } catch (Exception e) {
            throw e;
        }
    }

    // 获取公告列表
    public static NoticeListResult getNoticeList(
            HashMap<String, String> params) throws Exception {
        // The bulletin list also uses App.Info and needs no stored credentials.
        params.put("apiv", "2.0");
        params.put("c", "App.Info");
        params.put("m", "bulletin_list");
        try {
            return NoticeListResult.parse(NetworkService.sharedInstance().getSync(URLUtils.LMS_SERVICE_URL, params));
        } catch (Exception e) {
            throw e;
        }
    }

    // 获取我的提醒列表
    public static RemindListResult getRemindList(
            HashMap<String, String> params) throws Exception {
        // The reminders come from App.UserCenter with routing keys only. User fields come from the
        // caller.
        params.put("apiv", "2.0");
        params.put("c", "App.UserCenter");
        params.put("m", "get_my_notifications");
        try {
            return RemindListResult.parse(NetworkService.sharedInstance().getSync(URLUtils.LMS_SERVICE_URL, params));
        } catch (Exception e) {
            throw e;
        }
    }

    // 获得最新版本信息
    public static UpgradeBeanResult getUpdateVersionInfo(Context context) throws Exception {

        // This method builds its own map from the given Context. No apiv key is written for this
        // request.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("c", "App.Auth");
        params.put("m", "get_latest_version");
        // Tools.getVersionName supplies the installed version, and String.valueOf turns it into
        // text for the query.
        params.put("current_version", String.valueOf(Tools.getVersionName(context)));
        // device_os is a fixed string. os_version is escaped the same way as in login.
        params.put("device_os", "Android");
        params.put("os_version", Tools.escapeURIComponent(Tools.getDeviceSDK()));
        try {
            return UpgradeBeanResult.parse(NetworkService.sharedInstance().getSync(URLUtils.LMS_SERVICE_URL, params));
        } catch (Exception e) {
            throw e;
        }
    }

    // 模拟数据：通告列表
    public static NoticeBeanResult getNoticeBeanResult(HashMap<String, String> params) throws Exception {
        // These keys end up in the caller's map. The value returned is built from the literal
        // string below, without a request.
        params.put("apiv", "2.0");
        params.put("c", "App.Exam");
        params.put("m", "get_exercise_questions");
        params.put("user_id", String.valueOf(Preferences.getUseId(ApplicationController.getInstance())));
        params.put("username", Preferences.getUseName(ApplicationController.getInstance()));
        params.put("token", Preferences.getToken(ApplicationController.getInstance()));

        String pool_id = params.get("pool_id");
        String kp_id = params.get("kp_id");
        try {
            // The literal holds six notice objects under result. Ids 0 and 1 alternate, so a
            // notice_id is not unique in the list. Only the id-0 entries carry an img key, and its
            // value is empty.
            String s = "{\"result\":[" +
                    "{\"notice_id\":\"0\"," +
                    "\"title\":\"我校举行孔子圣像揭幕仪式\"," +
                    "\"date\":\"2015-07-15\"," +
                    "\"img\":\"\"," +
                    "\"msg\":\"我校举行孔子圣像揭幕仪式," +
                    "地点为教学楼前广场，" +
                    "时间为15日上午九点，" +
                    "请同学们踊跃参加\"}," +
                    "{\"notice_id\":\"1\"," +
                    "\"title\":\"迎新医疗服务队获称赞 (88)\"," +
                    "\"date\":\"2015-12-25\"," +
                    "\"msg\":\"迎新医疗服务队获称赞 (88)\"},"+
                    "{\"notice_id\":\"0\"," +
                    "\"title\":\"我校举行孔子圣像揭幕仪式\"," +
                    "\"date\":\"2015-07-15\"," +
                    "\"img\":\"\"," +
                    "\"msg\":\"我校举行孔子圣像揭幕仪式," +
                    "地点为教学楼前广场，" +
                    "时间为15日上午九点，" +
                    "请同学们踊跃参加\"}," +
                    "{\"notice_id\":\"1\"," +
                    "\"title\":\"迎新医疗服务队获称赞 (88)\"," +
                    "\"date\":\"2015-12-25\"," +
                    "\"msg\":\"迎新医疗服务队获称赞 (88)\"},"+
                    "{\"notice_id\":\"0\"," +
                    "\"title\":\"我校举行孔子圣像揭幕仪式\"," +
                    "\"date\":\"2015-07-15\"," +
                    "\"img\":\"\"," +
                    "\"msg\":\"我校举行孔子圣像揭幕仪式," +
                    "地点为教学楼前广场，" +
                    "时间为15日上午九点，" +
                    "请同学们踊跃参加\"}," +
                    "{\"notice_id\":\"1\"," +
                    "\"title\":\"迎新医疗服务队获称赞 (88)\"," +
                    "\"date\":\"2015-12-25\"," +
                    "\"msg\":\"迎新医疗服务队获称赞 (88)\"}" +

                    "]}";


            // fromJson maps each JSON key onto the bean field with the same name. Keys with no
            // matching field are skipped, and missing keys leave the field at its Java default, so
            // the id-1 notices get a default img.
            return jsonT.fromJson(s, NoticeBeanResult.class);
        } catch (Exception e) {
            throw e;
        }
    }

    // 模拟数据：提醒列表
    public static RemindBeanResult getRemindBeanResult(HashMap<String, String> params) throws Exception {
        // The same routing and credential keys are written into the caller's map. The result comes
        // only from the literal below.
        params.put("apiv", "2.0");
        params.put("c", "App.Exam");
        params.put("m", "get_exercise_questions");
        params.put("user_id", String.valueOf(Preferences.getUseId(ApplicationController.getInstance())));
        params.put("username", Preferences.getUseName(ApplicationController.getInstance()));
        params.put("token", Preferences.getToken(ApplicationController.getInstance()));

        String pool_id = params.get("pool_id");
        String kp_id = params.get("kp_id");

        try {
            // Three reminders with distinct remind_id values and status values "0", "1" and "2".
            // The spaces before some commas are ordinary JSON whitespace and do not affect
            // parsing.
            String s = "{\"result\":[" +
                    "{\"remind_id\":\"0\"," +
                    "\"title\":\"校园卡余额不足5元\"," +
                    "\"bn_date\":\"2015-07-15\" " +
                    "," +
                    "\"en_date\":\"2015-07-15\" " +
                    "," +
                    "\"msg\":\"校园卡余额不足，请及时缴费\" " +
                    "," +
                    "\"status\":\"0\"}," +
                    "{\"remind_id\":\"1\"," +
                    "\"title\":\"四六级考试\"," +
                    "\"bn_date\":\"2015-07-15\" " +
                    "," +
                    "\"en_date\":\"2015-07-16\" " +
                    "," +
                    "\"msg\":\"记得去参加4级考试哦，可别睡过头了\" " +
                    "," +
                    "\"status\":\"1\"}," +
                    "{\"remind_id\":\"2\"," +
                    "\"title\":\"班级聚会\"," +
                    "\"bn_date\":\"2015-07-15\" " +
                    "," +
                    "\"en_date\":\"2015-07-17\" " +
                    "," +
                    "\"msg\":\"I have a patty\" " +
                    "," +
                    "\"status\":\"2\"}" +
                    "]}";
            // Gson fills RemindBeanResult from the literal. A change in any bean field name must
            // be matched by the keys above.
            return jsonT.fromJson(s, RemindBeanResult.class);
        } catch (Exception e) {
            throw e;
        }

    }

    // 模拟数据：日程列表
    public static CalenderBeanResult getNetDiskResult(HashMap<String, String> params) throws Exception {
        // The return type is CalenderBeanResult, so this method supplies calendar entries. The
        // keys written here only change the caller's map.
        params.put("apiv", "2.0");
        params.put("c", "App.Exam");
        params.put("m", "get_exercise_questions");
        params.put("user_id", String.valueOf(Preferences.getUseId(ApplicationController.getInstance())));
        params.put("username", Preferences.getUseName(ApplicationController.getInstance()));
        params.put("token", Preferences.getToken(ApplicationController.getInstance()));

        String pool_id = params.get("pool_id");
        String kp_id = params.get("kp_id");

        try {
            // Four entries, each with startTime and endTime written as date plus hour:minute text
            // and a color code from "0" to "3". The last entry ends two days after it starts, so
            // it spans more than one day.
            String s = "{" +
                    "    \"code\": \"0\"," +
                    "    \"result\": [" +
                    "        {" +
                    "            \"id\": \"0\"," +
                    "            \"title\": \"god is a gril\"," +
                    "            \"context\": \"这是一首不错的单曲\"," +
                    "            \"startTime\": \"2015-11-11 11:50\"," +
                    "            \"endTime\": \"2015-11-11 12:55\"," +
                    "            \"color\": \"0\"" +
                    "        }," +
                    "        {" +
                    "            \"id\": \"1\"," +
                    "            \"title\": \"出来吧，神龙\"," +
                    "            \"context\": \"神龙是不存在的，少年，放弃吧\"," +
                    "            \"startTime\": \"2015-11-11 13:50\"," +
                    "            \"endTime\": \"2015-11-11 20:55\"," +
                    "            \"color\": \"1\"" +
                    "        }," +
                    "        {" +
                    "            \"id\": \"2\"," +
                    "            \"title\": \"天下第一\"," +
                    "            \"context\": \"这是一部不错的电视剧\"," +
                    "            \"startTime\": \"2015-11-12 11:50\"," +
                    "            \"endTime\": \"2015-11-12 23:55\"," +
                    "            \"color\": \"2\"" +
                    "        }," +
                    "        {" +
                    "            \"id\": \"3\"," +
                    "            \"title\": \"花飞才无\"," +
                    "            \"context\": \"这是一个不错的笔名\"," +
                    "            \"startTime\": \"2015-11-13 11:50\"," +
                    "            \"endTime\": \"2015-11-15 23:55\"," +
                    "            \"color\": \"3\"" +
                    "        }" +
                    "    ]" +
                    "}";
            // The object's top-level code and result keys map onto CalenderBeanResult.
            return jsonT.fromJson(s, CalenderBeanResult.class);
        } catch (Exception e) {
            throw e;
        }

    }

    // 书籍列表：接口名取自参数 m
    public static BookBeanResult getBookBeanResult(HashMap<String, String> params) throws Exception {
        try {
            params.put("apiv", "2.0");
            // The request path is ZHXY_SERVICE_URL with the caller's m value appended as text. For
            // example, m = "list" gives ZHXY_SERVICE_URL + "list". If m is absent, get returns
            // null and the text "null" is appended.
            String baseUrl = URLUtils.ZHXY_SERVICE_URL + params.get("m");
            // m is removed once it has been used in the path, so it is not sent again as a query
            // parameter. This also deletes it from the caller's map.
            params.remove("m");
            // getSyncZhxy sends the rest of params. The reply goes straight into Gson rather than
            // a parse method, so its JSON shape must match BookBeanResult field for field.
            return jsonT.fromJson(NetworkService.sharedInstance().getSyncZhxy(baseUrl, params), BookBeanResult.class);
        } catch (Exception e) {
            throw e;
        }

    }

    // 模拟数据：课程列表
    public static CourseBeanResult getCourseBeanResult(HashMap<String, String> params) throws Exception {
        // Routing and credential keys are written into the caller's map. The value returned is
        // built from the literal below.
        params.put("apiv", "2.0");
        params.put("c", "App.Exam");
        params.put("m", "get_exercise_questions");
        params.put("user_id", String.valueOf(Preferences.getUseId(ApplicationController.getInstance())));
        params.put("username", Preferences.getUseName(ApplicationController.getInstance()));
        params.put("token", Preferences.getToken(ApplicationController.getInstance()));

        String pool_id = params.get("pool_id");
        String kp_id = params.get("kp_id");

        try {
            // Two course objects whose keys are short codes. Every value, counts included, is
            // quoted, so they arrive as text unless the bean declares numeric fields.
            String s = "{\"result\":[" +
                    "{\"course_id\": \"0\"," +
                    "            \"kch\": \"13646895\"," +
                    "            \"kcmc\": \"老子\"," +
                    "            \"kcywmc\": \"laozhi\"," +
                    "            \"xf\": \"2\"," +
                    "            \"mzxs\": \"4\"," +
                    "            \"zxs\": \"20\"," +
                    "            \"kcjj\": \"老子西出函谷\"," +
                    "            \"jc\": \"老子\"," +
                    "            \"cksm\": \"道德经\"," +
                    "            \"sksj\": \"周二56节，周三78节\"," +
                    "            \"skzrs\": \"60\"," +
                    "            \"skdd\": \"综合楼302\"}," +
                    "{\"course_id\": \"1\"," +
                    "            \"kch\": \"13259498\"," +
                    "            \"kcmc\": \"电影赏析\"," +
                    "            \"kcywmc\": \"Movie Appreciation\"," +
                    "            \"xf\": \"2\"," +
                    "            \"mzxs\": \"2\"," +
                    "            \"zxs\": \"16\"," +
                    "            \"kcjj\": \"电影的艺术\"," +
                    "            \"jc\": \"多媒体\"," +
                    "            \"cksm\": \"蒙太奇的学问\"," +
                    "            \"sksj\": \"周五9,10节\"," +
                    "            \"skzrs\": \"60\"," +
                    "            \"skdd\": \"阶梯教室106\"}" +
                    "]}";
            // Gson fills CourseBeanResult from the two objects, in list order.
            return jsonT.fromJson(s, CourseBeanResult.class);
        } catch (Exception e) {
            throw e;
        }

    }

    // 模拟数据：新闻列表
    public static NewsBeanResult getNewsBeanResult(HashMap<String, String> params) throws Exception {
        // The caller's map gains these keys. The news result comes from the literal that follows.
        params.put("apiv", "2.0");
        params.put("c", "App.Exam");
        params.put("m", "get_exercise_questions");
        params.put("user_id", String.valueOf(Preferences.getUseId(ApplicationController.getInstance())));
        params.put("username", Preferences.getUseName(ApplicationController.getInstance()));
        params.put("token", Preferences.getToken(ApplicationController.getInstance()));

        String pool_id = params.get("pool_id");
        String kp_id = params.get("kp_id");

        try {
            // Seven news objects with ids 0, 1, 2, 1, 2, 1, 2, so ids 1 and 2 each appear three
            // times. Each img value is a long opaque string that Gson copies into the bean as
            // plain text.
            String s = "{\"result\":[{ \"news_id\": \"0\"," +
                    "            \"title\": \"淄博桓台化工厂爆炸\"," +
                    "            \"date\": \"2015-08-23\"," +
                    "            \"img\": \"/9j/4AAQSkZJRgABAQEAAQABAAD/2wBDAAgGBgcGBQgHBwcJCQgKDBQNDAsLDBkSEw8UHRofHh0aHBwgJC4nICIsIxwcKDcpLDAxNDQ0Hyc5PTgyPC4zNDL/2wBDAQkJCQwLDBgNDRgyIRwhMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjL/wAARCAAgACADASIAAhEBAxEB/8QAFwAAAwEAAAAAAAAAAAAAAAAABAUHBv/EACsQAAIBAwMDAgUFAAAAAAAAAAECAwAEEQUSMQYhQRMUByIjMlFCYaGxsv/EABgBAQADAQAAAAAAAAAAAAAAAAQAAQMF/8QAIBEAAgEEAQUAAAAAAAAAAAAAAAECAwQRIRQiMTJBUf/aAAwDAQACEQMRAD8AnU+lXttEs0sDLGwBDcjBodgWxkngVQta08xaYLfeHVQozjue9ZiXStoJXOQOKDSulJdR0Klm14dhVcxlba0P5Rv9mhSK0Fxpks9nYKhRfpSHLnA+80sudPmtyPU2DOP1Z8ZreFWL1kPOjNbwUe2duoL/ANvGqqJWVFRmyTwQR2p7qfRT6XCjAB2ZyNuSew48VGrLV7qwkDwemGHBZckfzRzdYa41ylx7wh0BA+UYwf2PPFF4b2hTvFplLOl3FutoI403LnKlMgHcTgjzSXVLRoL+V5oo97qUIKgAE48fmsxF8QepoXjZdSJEfCNEhXnPcY78mgr3qzWr93ae9JL87Y1X+hVcKX0ivV7R/9k=\"," +
                    "            \"msg\": \"2015年8月22日20点40分许，淄博市桓台县果里镇东付村的润兴化工厂发生爆炸并起火\"},{ \"news_id\": \"1\"," +
                    "            \"title\": \"全球公益性音乐会\"," +
                    "            \"date\": \"2015-04-18\"," +
                    "            \"img\": \"/9j/4AAQSkZJRgABAQEAAQABAAD/2wBDAAgGBgcGBQgHBwcJCQgKDBQNDAsLDBkSEw8UHRofHh0aHBwgJC4nICIsIxwcKDcpLDAxNDQ0Hyc5PTgyPC4zNDL/2wBDAQkJCQwLDBgNDRgyIRwhMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjL/wAARCABAAEADASIAAhEBAxEB/8QAGwAAAQUBAQAAAAAAAAAAAAAAAgMEBQYHAQD/xAA0EAACAQMDAQQHBwUAAAAAAAABAgMABBEFEiExBiJBUQcTMmFxkaEUFRYjUoHRM1OS4fD/xAAYAQADAQEAAAAAAAAAAAAAAAABAgMABP/EACgRAAICAQMCBAcAAAAAAAAAAAABAhEDBBIhFEETIjFhIzJCUXGB8P/aAAwDAQACEQMRAD8AzK0k2KDjg9DS90IPs7SM4D461BuZI4Fw+8L3VyTkeOKFB65mMhKhRuIkOAfga7Vk420FisdzGEO/LNuGBjjFTlnPbPH/AFgD7qY2tzaJH3kXHwxTa4it7h2eH8ohSQVQkMfLjp8aEX4a3eoW7dElqF1bRg/mhjjp4moy31BBJHJKCXU/SlrZrW0Zw6bh/cdcE/xXLy4glU7VBHhWk7qfBk+w8fUbZ1DK4VvjTGWYTyBY+8TxnIGPnTHAV2ZY2lRWC5B7p8xkfvXsF3fJ2A8hOuB4UryOT5N2pDJWOcgmjd2bAJJx0pMcV4nkVKgh5ZuNxxSzyHhedgyVQEgDOOnypJfPBP7UbKxI7rfKnSdE21YavuVlI7hB7pYkZxgH4im4LjjJxSyq5zhG/wATQOrKSSpA94rNOgp8gKxwRk4PlQkkN1Oa4prvWpux0E48cYpSFEMgDnC1aodGhkHM69e8pXwxn+PnU1p2naZYv3kTOMYPewTjPl4+X6a7FpMyfMRd0K9S8ejrs9Z3Po8tLmVEDtcShHYjkbz1z16VdpNB064hjKrHFIFwNpAUisstda+xwxxpIpROBHJESijkjGT9Pj5kVNPfWv4euLw3JmCrsaMRuoJyFzuVuB0GRznpVfjxSVP2JrTxnLiRclsYbWVnVIiVODhhg5NVn0o2GnD0bzSRJGk5u4GYAjPLEfKo/Rb6HVbq3jhnlgzHubaWZRjlsjdnApHWZoMz2kk020rgrKpwemOCTjnkH30uRZpeVp2FYIRe7dwYjPGiSFVIIxnNJ7GIHB6+ArTryxtbq2V2gjd0IZS0YUMvHkPj7uKgr7sz6hd6SRoA6hl54BxyPnmoy0+Rdivl+5Naj2MGl6Zc3x1O0dIV3bctuI8uvnj/ALmojQbWPWdRWw9bDA8isVaTcRkYPgfEbvp76hW7Q6lLE0UtyJImGGVlBBHkaG21G502cXNtBBA/QOsYB5q0te3wpOv73AsMbukaYvo4mZSUvbBueo9YPP8A1UuLCOy08aGzQuXs5AyowyWyOQCf1N0rMIe2vaFpXKzRFFXPsDgefWj/ABnq24uUtdx9o+q6/Wl6uK+pv8nRi2QdpUaN2a0C50Gym1K99TFMbV0VA3fVj1zzg9PCltX7KDXLv7wgu7QCWKMMCzNyBz0OMezWdjt/rEqiGdo5FxtHdJP1NFH21uctGZY1x7SiPBpJaxXe5/oLUHDbRbG7ENCQ7alZIUBJ2l+PmfPNUU3lteXK2xkkSOVgm4y5PJxyKWuu2dyUKRuCSMZNV1r8q4dFiVwd24IM586XrZL5ZMjPFBvhI//Z\"," +
                    "            \"msg\": \"4月17日，全球公益性音乐会“和平音乐会”在国家体育场（“鸟巢”）上演。\"},{ \"news_id\": \"2\"," +
                    "            \"title\": \"客机坠河解体事故\"," +
                    "            \"date\": \"2015-04-15\"," +
                    "            \"img\": \"/9j/4AAQSkZJRgABAQEASABIAAD/2wBDAAgGBgcGBQgHBwcJCQgKDBQNDAsLDBkSEw8UHRofHh0aHBwgJC4nICIsIxwcKDcpLDAxNDQ0Hyc5PTgyPC4zNDL/2wBDAQkJCQwLDBgNDRgyIRwhMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjL/wAARCABAAEADASIAAhEBAxEB/8QAGwAAAgMBAQEAAAAAAAAAAAAABQYDBAcCCAD/xAA1EAACAQIFAgMGBQMFAAAAAAABAgMEEQAFEiExBhMiQVEUMmFxkaEHFYHh8CRy8UKCscHR/8QAGAEAAwEBAAAAAAAAAAAAAAAAAgMEAQD/xAAhEQACAgEFAAMBAAAAAAAAAAABAgARAwQSITFBIlFxsf/aAAwDAQACEQMRAD8AE02YSMuoze8D4SSMM3SmcGmzRauUlI1235a/+nGcRzkG4aynytg1l9YYnHcLEg4uJKgyGq5noinq4amnE8bgoed+D6fPCp1LV93wQRumhyTIoDKwvbVtuDfbGfjO63uqsEzEA3MQPh/uxcrM6rZYywm0Oq6NIsNII3vbb/OJSQhsxpfdxLtPm35Ln8M8x7hVtJKNcEEcfU3xx1nmZWRpu3EutLIykhm/uB39cLk2YStWLUtIveQghn8ViPnzgNmtbJVzEltaHUQisbJffYX2+WCDgmDXFSWif+rjmk19gEE25IvvYfbDnSqlXk8+a01XJSVMF9dOzCSORBvZb77W4N+MIVHBNU1EUMDN3CfiNPx/TBbMYoKYrTwXVipJkaVrE+dxxvinBp3y7nXoSfJnTE4Q9mLFDBNVSLHFDJISeEUnDnQdG55UIoWjaMEg3eRV+18F+mcyyilqIqIyxlr6VMJ8J2+W/wC+NNpY4JIbxrKATyWYYU5qWFQYip+GNdFRB1rYjU3vosSFHoDgJmnT+a5dqNXBJGgBuw3Uj1vjYlM0Q3JmXnfZv3xIrxVCMmzDhkYf8g4Q3y7m7BPM86SrOVUht7AgYgnpZIUJkDI+xs3Nsbzm3QGS5izTQwmlnPnE1kPrdePpgDL05Dl08aVcM0qpp0agCvh93jyF8axbaSguvPYl8qYiBkNA++RbyHp9cty8S1srpW1A3jCFjGnkvzPJ/bArqino6aITDv8AdlLKgcW4HP1th2rayElg1ROBxsBhL6rl9oq6cRHuxInLDgn+DEmPLrlCByyg8kefnQ/sLEukyM7rRbz7/e5oVNmPTHT1OHWkpo5SzLeng7jkg+vA5G98Vqr8RKr2kpTZNU+zKpBlexYt5cG2m/Jv57YVYBTiKaOWoa3K6SbE2sb+f0wMhhkDyUlLK3sSDUGZTGHJG4Hnt5X9MWY3VhZlOyaLQ9R53WU1RXQZXJanXWab8wViw+KlePkQcfZZ+IVDWt283pJMtlB8LObgf7uR+uE/p2gzuozlHFSI4lUpI8ROrQR9zff574ZJ8mLoy1Fe863vaVVY3+l8EWQcwaj1S5jBKmpKyKeM20sGF/qOcTszSBo5oo3jI5vz8CMZpl1I2Q1z1dBDT1bke44vp+ItwcdZh1t1CLwwUVPHNpL7oTYAXPJtsMLBU8gzCtioz5j0nl1bMGgmenffYeJfvxikejOnqWLuZhaWZVs0klR2x9L7YzWq656kqHP9bKq2HhhVV+1r4XK6TMcxqGnqJKmWZ/EzSMScPfKWXa7WIhNLjxsWVaMZKNoZp1dYPFexBJN/kMFKd3ppH7VKVL8qWIHw2OKEFLEjhkJUrsLAKP5fEs9N7SzES6zsSS97D1wGNOJTul2atMQ12MTOwUMh03Ppcc4ufnVXHAFE5k2uxK3PPrhXp4qrJah6qCWOo7iEGOob3fiCfP8A9wWpuoqWWFxU07QGXwBdQkuP04388R6pX8M0C4RbPoHYntFH8inmfK9xt++JqnNo6yMwpCndKi6yWsD8D54Au9BUxgr3IXtYE7qT538x/wBYoCqMWkhw1jsRsf8AOJkejMIqGIMgiq6kiomp4TfZTz+mO6rIjBQBEdAQ7KCSBe3Fj64DTVRMXfiB23ZSBtizHUUlTTaJJdOgEqjE/wA3wWXU40HVztxPc//Z\"," +
                    "            \"msg\": \"4月13日，印度尼西亚东部西巴布亚省发生一架客机坠河解体事故，造成20人受伤。\"},{ \"news_id\": \"1\"," +
                    "            \"title\": \"全球公益性音乐会\"," +
                    "            \"date\": \"2015-04-18\"," +
                    "            \"img\": \"/9j/4AAQSkZJRgABAQEAAQABAAD/2wBDAAgGBgcGBQgHBwcJCQgKDBQNDAsLDBkSEw8UHRofHh0aHBwgJC4nICIsIxwcKDcpLDAxNDQ0Hyc5PTgyPC4zNDL/2wBDAQkJCQwLDBgNDRgyIRwhMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjL/wAARCABAAEADASIAAhEBAxEB/8QAGwAAAQUBAQAAAAAAAAAAAAAAAgMEBQYHAQD/xAA0EAACAQMDAQQHBwUAAAAAAAABAgMABBEFEiExBiJBUQcTMmFxkaEUFRYjUoHRM1OS4fD/xAAYAQADAQEAAAAAAAAAAAAAAAABAgMABP/EACgRAAICAQMCBAcAAAAAAAAAAAABAhEDBBIhFEETIjFhIzJCUXGB8P/aAAwDAQACEQMRAD8AzK0k2KDjg9DS90IPs7SM4D461BuZI4Fw+8L3VyTkeOKFB65mMhKhRuIkOAfga7Vk420FisdzGEO/LNuGBjjFTlnPbPH/AFgD7qY2tzaJH3kXHwxTa4it7h2eH8ohSQVQkMfLjp8aEX4a3eoW7dElqF1bRg/mhjjp4moy31BBJHJKCXU/SlrZrW0Zw6bh/cdcE/xXLy4glU7VBHhWk7qfBk+w8fUbZ1DK4VvjTGWYTyBY+8TxnIGPnTHAV2ZY2lRWC5B7p8xkfvXsF3fJ2A8hOuB4UryOT5N2pDJWOcgmjd2bAJJx0pMcV4nkVKgh5ZuNxxSzyHhedgyVQEgDOOnypJfPBP7UbKxI7rfKnSdE21YavuVlI7hB7pYkZxgH4im4LjjJxSyq5zhG/wATQOrKSSpA94rNOgp8gKxwRk4PlQkkN1Oa4prvWpux0E48cYpSFEMgDnC1aodGhkHM69e8pXwxn+PnU1p2naZYv3kTOMYPewTjPl4+X6a7FpMyfMRd0K9S8ejrs9Z3Po8tLmVEDtcShHYjkbz1z16VdpNB064hjKrHFIFwNpAUisstda+xwxxpIpROBHJESijkjGT9Pj5kVNPfWv4euLw3JmCrsaMRuoJyFzuVuB0GRznpVfjxSVP2JrTxnLiRclsYbWVnVIiVODhhg5NVn0o2GnD0bzSRJGk5u4GYAjPLEfKo/Rb6HVbq3jhnlgzHubaWZRjlsjdnApHWZoMz2kk020rgrKpwemOCTjnkH30uRZpeVp2FYIRe7dwYjPGiSFVIIxnNJ7GIHB6+ArTryxtbq2V2gjd0IZS0YUMvHkPj7uKgr7sz6hd6SRoA6hl54BxyPnmoy0+Rdivl+5Naj2MGl6Zc3x1O0dIV3bctuI8uvnj/ALmojQbWPWdRWw9bDA8isVaTcRkYPgfEbvp76hW7Q6lLE0UtyJImGGVlBBHkaG21G502cXNtBBA/QOsYB5q0te3wpOv73AsMbukaYvo4mZSUvbBueo9YPP8A1UuLCOy08aGzQuXs5AyowyWyOQCf1N0rMIe2vaFpXKzRFFXPsDgefWj/ABnq24uUtdx9o+q6/Wl6uK+pv8nRi2QdpUaN2a0C50Gym1K99TFMbV0VA3fVj1zzg9PCltX7KDXLv7wgu7QCWKMMCzNyBz0OMezWdjt/rEqiGdo5FxtHdJP1NFH21uctGZY1x7SiPBpJaxXe5/oLUHDbRbG7ENCQ7alZIUBJ2l+PmfPNUU3lteXK2xkkSOVgm4y5PJxyKWuu2dyUKRuCSMZNV1r8q4dFiVwd24IM586XrZL5ZMjPFBvhI//Z\"," +
                    "            \"msg\": \"4月17日，全球公益性音乐会“和平音乐会”在国家体育场（“鸟巢”）上演。\"},{ \"news_id\": \"2\"," +
                    "            \"title\": \"客机坠河解体事故\"," +
                    "            \"date\": \"2015-04-15\"," +
                    "            \"img\": \"/9j/4AAQSkZJRgABAQEASABIAAD/2wBDAAgGBgcGBQgHBwcJCQgKDBQNDAsLDBkSEw8UHRofHh0aHBwgJC4nICIsIxwcKDcpLDAxNDQ0Hyc5PTgyPC4zNDL/2wBDAQkJCQwLDBgNDRgyIRwhMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjL/wAARCABAAEADASIAAhEBAxEB/8QAGwAAAgMBAQEAAAAAAAAAAAAABQYDBAcCCAD/xAA1EAACAQIFAgMGBQMFAAAAAAABAgMEEQAFEiExBhMiQVEUMmFxkaEHFYHh8CRy8UKCscHR/8QAGAEAAwEBAAAAAAAAAAAAAAAAAgMEAQD/xAAhEQACAgEFAAMBAAAAAAAAAAABAgARAwQSITFBIlFxsf/aAAwDAQACEQMRAD8AE02YSMuoze8D4SSMM3SmcGmzRauUlI1235a/+nGcRzkG4aynytg1l9YYnHcLEg4uJKgyGq5noinq4amnE8bgoed+D6fPCp1LV93wQRumhyTIoDKwvbVtuDfbGfjO63uqsEzEA3MQPh/uxcrM6rZYywm0Oq6NIsNII3vbb/OJSQhsxpfdxLtPm35Ln8M8x7hVtJKNcEEcfU3xx1nmZWRpu3EutLIykhm/uB39cLk2YStWLUtIveQghn8ViPnzgNmtbJVzEltaHUQisbJffYX2+WCDgmDXFSWif+rjmk19gEE25IvvYfbDnSqlXk8+a01XJSVMF9dOzCSORBvZb77W4N+MIVHBNU1EUMDN3CfiNPx/TBbMYoKYrTwXVipJkaVrE+dxxvinBp3y7nXoSfJnTE4Q9mLFDBNVSLHFDJISeEUnDnQdG55UIoWjaMEg3eRV+18F+mcyyilqIqIyxlr6VMJ8J2+W/wC+NNpY4JIbxrKATyWYYU5qWFQYip+GNdFRB1rYjU3vosSFHoDgJmnT+a5dqNXBJGgBuw3Uj1vjYlM0Q3JmXnfZv3xIrxVCMmzDhkYf8g4Q3y7m7BPM86SrOVUht7AgYgnpZIUJkDI+xs3Nsbzm3QGS5izTQwmlnPnE1kPrdePpgDL05Dl08aVcM0qpp0agCvh93jyF8axbaSguvPYl8qYiBkNA++RbyHp9cty8S1srpW1A3jCFjGnkvzPJ/bArqino6aITDv8AdlLKgcW4HP1th2rayElg1ROBxsBhL6rl9oq6cRHuxInLDgn+DEmPLrlCByyg8kefnQ/sLEukyM7rRbz7/e5oVNmPTHT1OHWkpo5SzLeng7jkg+vA5G98Vqr8RKr2kpTZNU+zKpBlexYt5cG2m/Jv57YVYBTiKaOWoa3K6SbE2sb+f0wMhhkDyUlLK3sSDUGZTGHJG4Hnt5X9MWY3VhZlOyaLQ9R53WU1RXQZXJanXWab8wViw+KlePkQcfZZ+IVDWt283pJMtlB8LObgf7uR+uE/p2gzuozlHFSI4lUpI8ROrQR9zff574ZJ8mLoy1Fe863vaVVY3+l8EWQcwaj1S5jBKmpKyKeM20sGF/qOcTszSBo5oo3jI5vz8CMZpl1I2Q1z1dBDT1bke44vp+ItwcdZh1t1CLwwUVPHNpL7oTYAXPJtsMLBU8gzCtioz5j0nl1bMGgmenffYeJfvxikejOnqWLuZhaWZVs0klR2x9L7YzWq656kqHP9bKq2HhhVV+1r4XK6TMcxqGnqJKmWZ/EzSMScPfKWXa7WIhNLjxsWVaMZKNoZp1dYPFexBJN/kMFKd3ppH7VKVL8qWIHw2OKEFLEjhkJUrsLAKP5fEs9N7SzES6zsSS97D1wGNOJTul2atMQ12MTOwUMh03Ppcc4ufnVXHAFE5k2uxK3PPrhXp4qrJah6qCWOo7iEGOob3fiCfP8A9wWpuoqWWFxU07QGXwBdQkuP04388R6pX8M0C4RbPoHYntFH8inmfK9xt++JqnNo6yMwpCndKi6yWsD8D54Au9BUxgr3IXtYE7qT538x/wBYoCqMWkhw1jsRsf8AOJkejMIqGIMgiq6kiomp4TfZTz+mO6rIjBQBEdAQ7KCSBe3Fj64DTVRMXfiB23ZSBtizHUUlTTaJJdOgEqjE/wA3wWXU40HVztxPc//Z\"," +
                    "            \"msg\": \"4月13日，印度尼西亚东部西巴布亚省发生一架客机坠河解体事故，造成20人受伤。\"},{ \"news_id\": \"1\"," +
                    "            \"title\": \"全球公益性音乐会\"," +
                    "            \"date\": \"2015-04-18\"," +
                    "            \"img\": \"/9j/4AAQSkZJRgABAQEAAQABAAD/2wBDAAgGBgcGBQgHBwcJCQgKDBQNDAsLDBkSEw8UHRofHh0aHBwgJC4nICIsIxwcKDcpLDAxNDQ0Hyc5PTgyPC4zNDL/2wBDAQkJCQwLDBgNDRgyIRwhMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjL/wAARCABAAEADASIAAhEBAxEB/8QAGwAAAQUBAQAAAAAAAAAAAAAAAgMEBQYHAQD/xAA0EAACAQMDAQQHBwUAAAAAAAABAgMABBEFEiExBiJBUQcTMmFxkaEUFRYjUoHRM1OS4fD/xAAYAQADAQEAAAAAAAAAAAAAAAABAgMABP/EACgRAAICAQMCBAcAAAAAAAAAAAABAhEDBBIhFEETIjFhIzJCUXGB8P/aAAwDAQACEQMRAD8AzK0k2KDjg9DS90IPs7SM4D461BuZI4Fw+8L3VyTkeOKFB65mMhKhRuIkOAfga7Vk420FisdzGEO/LNuGBjjFTlnPbPH/AFgD7qY2tzaJH3kXHwxTa4it7h2eH8ohSQVQkMfLjp8aEX4a3eoW7dElqF1bRg/mhjjp4moy31BBJHJKCXU/SlrZrW0Zw6bh/cdcE/xXLy4glU7VBHhWk7qfBk+w8fUbZ1DK4VvjTGWYTyBY+8TxnIGPnTHAV2ZY2lRWC5B7p8xkfvXsF3fJ2A8hOuB4UryOT5N2pDJWOcgmjd2bAJJx0pMcV4nkVKgh5ZuNxxSzyHhedgyVQEgDOOnypJfPBP7UbKxI7rfKnSdE21YavuVlI7hB7pYkZxgH4im4LjjJxSyq5zhG/wATQOrKSSpA94rNOgp8gKxwRk4PlQkkN1Oa4prvWpux0E48cYpSFEMgDnC1aodGhkHM69e8pXwxn+PnU1p2naZYv3kTOMYPewTjPl4+X6a7FpMyfMRd0K9S8ejrs9Z3Po8tLmVEDtcShHYjkbz1z16VdpNB064hjKrHFIFwNpAUisstda+xwxxpIpROBHJESijkjGT9Pj5kVNPfWv4euLw3JmCrsaMRuoJyFzuVuB0GRznpVfjxSVP2JrTxnLiRclsYbWVnVIiVODhhg5NVn0o2GnD0bzSRJGk5u4GYAjPLEfKo/Rb6HVbq3jhnlgzHubaWZRjlsjdnApHWZoMz2kk020rgrKpwemOCTjnkH30uRZpeVp2FYIRe7dwYjPGiSFVIIxnNJ7GIHB6+ArTryxtbq2V2gjd0IZS0YUMvHkPj7uKgr7sz6hd6SRoA6hl54BxyPnmoy0+Rdivl+5Naj2MGl6Zc3x1O0dIV3bctuI8uvnj/ALmojQbWPWdRWw9bDA8isVaTcRkYPgfEbvp76hW7Q6lLE0UtyJImGGVlBBHkaG21G502cXNtBBA/QOsYB5q0te3wpOv73AsMbukaYvo4mZSUvbBueo9YPP8A1UuLCOy08aGzQuXs5AyowyWyOQCf1N0rMIe2vaFpXKzRFFXPsDgefWj/ABnq24uUtdx9o+q6/Wl6uK+pv8nRi2QdpUaN2a0C50Gym1K99TFMbV0VA3fVj1zzg9PCltX7KDXLv7wgu7QCWKMMCzNyBz0OMezWdjt/rEqiGdo5FxtHdJP1NFH21uctGZY1x7SiPBpJaxXe5/oLUHDbRbG7ENCQ7alZIUBJ2l+PmfPNUU3lteXK2xkkSOVgm4y5PJxyKWuu2dyUKRuCSMZNV1r8q4dFiVwd24IM586XrZL5ZMjPFBvhI//Z\"," +
                    "            \"msg\": \"4月17日，全球公益性音乐会“和平音乐会”在国家体育场（“鸟巢”）上演。\"},{ \"news_id\": \"2\"," +
                    "            \"title\": \"客机坠河解体事故\"," +
                    "            \"date\": \"2015-04-15\"," +
                    "            \"img\": \"/9j/4AAQSkZJRgABAQEASABIAAD/2wBDAAgGBgcGBQgHBwcJCQgKDBQNDAsLDBkSEw8UHRofHh0aHBwgJC4nICIsIxwcKDcpLDAxNDQ0Hyc5PTgyPC4zNDL/2wBDAQkJCQwLDBgNDRgyIRwhMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjL/wAARCABAAEADASIAAhEBAxEB/8QAGwAAAgMBAQEAAAAAAAAAAAAABQYDBAcCCAD/xAA1EAACAQIFAgMGBQMFAAAAAAABAgMEEQAFEiExBhMiQVEUMmFxkaEHFYHh8CRy8UKCscHR/8QAGAEAAwEBAAAAAAAAAAAAAAAAAgMEAQD/xAAhEQACAgEFAAMBAAAAAAAAAAABAgARAwQSITFBIlFxsf/aAAwDAQACEQMRAD8AE02YSMuoze8D4SSMM3SmcGmzRauUlI1235a/+nGcRzkG4aynytg1l9YYnHcLEg4uJKgyGq5noinq4amnE8bgoed+D6fPCp1LV93wQRumhyTIoDKwvbVtuDfbGfjO63uqsEzEA3MQPh/uxcrM6rZYywm0Oq6NIsNII3vbb/OJSQhsxpfdxLtPm35Ln8M8x7hVtJKNcEEcfU3xx1nmZWRpu3EutLIykhm/uB39cLk2YStWLUtIveQghn8ViPnzgNmtbJVzEltaHUQisbJffYX2+WCDgmDXFSWif+rjmk19gEE25IvvYfbDnSqlXk8+a01XJSVMF9dOzCSORBvZb77W4N+MIVHBNU1EUMDN3CfiNPx/TBbMYoKYrTwXVipJkaVrE+dxxvinBp3y7nXoSfJnTE4Q9mLFDBNVSLHFDJISeEUnDnQdG55UIoWjaMEg3eRV+18F+mcyyilqIqIyxlr6VMJ8J2+W/wC+NNpY4JIbxrKATyWYYU5qWFQYip+GNdFRB1rYjU3vosSFHoDgJmnT+a5dqNXBJGgBuw3Uj1vjYlM0Q3JmXnfZv3xIrxVCMmzDhkYf8g4Q3y7m7BPM86SrOVUht7AgYgnpZIUJkDI+xs3Nsbzm3QGS5izTQwmlnPnE1kPrdePpgDL05Dl08aVcM0qpp0agCvh93jyF8axbaSguvPYl8qYiBkNA++RbyHp9cty8S1srpW1A3jCFjGnkvzPJ/bArqino6aITDv8AdlLKgcW4HP1th2rayElg1ROBxsBhL6rl9oq6cRHuxInLDgn+DEmPLrlCByyg8kefnQ/sLEukyM7rRbz7/e5oVNmPTHT1OHWkpo5SzLeng7jkg+vA5G98Vqr8RKr2kpTZNU+zKpBlexYt5cG2m/Jv57YVYBTiKaOWoa3K6SbE2sb+f0wMhhkDyUlLK3sSDUGZTGHJG4Hnt5X9MWY3VhZlOyaLQ9R53WU1RXQZXJanXWab8wViw+KlePkQcfZZ+IVDWt283pJMtlB8LObgf7uR+uE/p2gzuozlHFSI4lUpI8ROrQR9zff574ZJ8mLoy1Fe863vaVVY3+l8EWQcwaj1S5jBKmpKyKeM20sGF/qOcTszSBo5oo3jI5vz8CMZpl1I2Q1z1dBDT1bke44vp+ItwcdZh1t1CLwwUVPHNpL7oTYAXPJtsMLBU8gzCtioz5j0nl1bMGgmenffYeJfvxikejOnqWLuZhaWZVs0klR2x9L7YzWq656kqHP9bKq2HhhVV+1r4XK6TMcxqGnqJKmWZ/EzSMScPfKWXa7WIhNLjxsWVaMZKNoZp1dYPFexBJN/kMFKd3ppH7VKVL8qWIHw2OKEFLEjhkJUrsLAKP5fEs9N7SzES6zsSS97D1wGNOJTul2atMQ12MTOwUMh03Ppcc4ufnVXHAFE5k2uxK3PPrhXp4qrJah6qCWOo7iEGOob3fiCfP8A9wWpuoqWWFxU07QGXwBdQkuP04388R6pX8M0C4RbPoHYntFH8inmfK9xt++JqnNo6yMwpCndKi6yWsD8D54Au9BUxgr3IXtYE7qT538x/wBYoCqMWkhw1jsRsf8AOJkejMIqGIMgiq6kiomp4TfZTz+mO6rIjBQBEdAQ7KCSBe3Fj64DTVRMXfiB23ZSBtizHUUlTTaJJdOgEqjE/wA3wWXU40HVztxPc//Z\"," +
                    "            \"msg\": \"4月13日，印度尼西亚东部西巴布亚省发生一架客机坠河解体事故，造成20人受伤。\"}]}";


            // Gson builds NewsBeanResult from all seven entries, duplicates included.
            return jsonT.fromJson(s, NewsBeanResult.class);
        } catch (Exception e) {
            throw e;
        }
    }

    // 模拟数据：通讯录列表
    public static SelectContactsResult getContactResult(HashMap<String, String> params) throws Exception {
        // Routing keys and credentials are placed in the caller's map. The contact list comes from
        // the literal.
        params.put("apiv", "2.0");
        params.put("c", "App.Exam");
        params.put("m", "get_exercise_questions");
        params.put("user_id", String.valueOf(Preferences.getUseId(ApplicationController.getInstance())));
        params.put("username", Preferences.getUseName(ApplicationController.getInstance()));
        params.put("token", Preferences.getToken(ApplicationController.getInstance()));

        String pool_id = params.get("pool_id");
        String kp_id = params.get("kp_id");

        try {
            // Four contacts with userId values 0 to 3. Only the third carries an extra time key,
            // which Gson ignores unless SelectContactsResult's element type declares such a field.
            String s = "{" +
                    "    \"code\": \"0\"," +
                    "    \"result\": [" +
                    "        {" +
                    "            \"userId\": \"0\"," +
                    "            \"userName\": \"王道\"," +
                    "            \"xueyuan\": \"软件学院\"," +
                    "            \"yuanxi\": \"计算机\"" +
                    "        }," +
                    "        {" +
                    "            \"userId\": \"1\"," +
                    "            \"userName\": \"李丽\"," +
                    "            \"xueyuan\": \"软件学院\"," +
                    "            \"yuanxi\":\"计算机\" " +
                    "        }," +
                    "        {" +
                    "            \"userId\": \"2\"," +
                    "            \"userName\": \"孙文\"," +
                    "            \"xueyuan\": \"生物工程\"," +
                    "            \"time\": \"2015-11-12 23:55\"," +
                    "            \"yuanxi\": \"生物工程\"" +
                    "        }," +
                    "        {" +
                    "            \"userId\": \"3\"," +
                    "            \"userName\": \"花飞\"," +
                    "            \"xueyuan\": \"建筑工程\"," +
                    "            \"yuanxi\": \"土木工程\"" +
                    "        }" +
                    "    ]" +
                    "}";
            // The whole literal is logged at info level under the tag "json" before parsing.
            android.util.Log.i("json", s);
            // SelectContactsResult receives code and result from the literal.
            return jsonT.fromJson(s, SelectContactsResult.class);
        } catch (Exception e) {
            throw e;
        }

    }

    // 模拟数据：站内信收件列表
    public static MailResult getWebMessageResult(HashMap<String, String> params) throws Exception {
        // Same key writes as the other literal-backed methods. The inbox comes from the string
        // below.
        params.put("apiv", "2.0");
        params.put("c", "App.Exam");
        params.put("m", "get_exercise_questions");
        params.put("user_id", String.valueOf(Preferences.getUseId(ApplicationController.getInstance())));
        params.put("username", Preferences.getUseName(ApplicationController.getInstance()));
        params.put("token", Preferences.getToken(ApplicationController.getInstance()));

        String pool_id = params.get("pool_id");
        String kp_id = params.get("kp_id");

        try {
            // Four messages with ids 0 to 3. The first type is the bare number 0 and the rest are
            // the string "0". Gson reads either form into a numeric or a string field, so all four
            // parse the same way.
            String s = "{" +
                    "    \"code\": \"0\"," +
                    "    \"result\": [" +
                    "        {" +
                    "            \"id\": \"0\"," +
                    "            \"title\": \"接教务处通知，本周五进行全校安全演习\"," +
                    "            \"context\": \"接教务处通知，本周五进行全校安全演习，请同学们在班主任的带领下，安全有序的完成演习。\"," +
                    "            \"sender\": \"王道\"," +
                    "            \"receiver\": \"李丽\"," +
                    "            \"time\": \"2015-11-11 20:55\"," +
                    "            \"type\": 0 " +
                    "        }," +
                    "        {" +
                    "            \"id\": \"1\"," +
                    "            \"title\": \"教务通知：期末考试安排\"," +
                    "            \"context\": \"教务通知：期末考试安排。详情参见学校教务处网站 “考务安排”  \"," +
                    "            \"sender\": \"赵强\"," +
                    "            \"receiver\": \"李丽\"," +
                    "            \"time\": \"2015-11-11 20:55\"," +
                    "            \"type\":\"0\" " +
                    "        }," +
                    "        {" +
                    "            \"id\": \"2\"," +
                    "            \"title\": \"高数作业\"," +
                    "            \"context\": \"高数作业：P112 第3,4,5,6题，记得下周一之前做完交给我，我最晚周日交给老师\"," +
                    "            \"sender\": \"孙文\"," +
                    "            \"receiver\": \"李丽\"," +
                    "            \"time\": \"2015-11-12 23:55\"," +
                    "            \"type\": \"0\"" +
                    "        }," +
                    "        {" +
                    "            \"id\": \"3\"," +
                    "            \"title\": \"你预约的物理实验是什么时间\"," +
                    "            \"context\": \"你预约的物理实验是什么时间，我预约了周六上午10点的\"," +
                    "            \"sender\": \"李强\"," +
                    "            \"receiver\": \"李丽\"," +
                    "            \"time\": \"2015-11-15 23:55\"," +
                    "            \"type\":  \"0\"" +
                    "        }" +
                    "    ]" +
                    "}";
            // The literal is logged under the tag "json" before Gson parses it.
            Log.i("json", s);
            return jsonT.fromJson(s, MailResult.class);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Returns the same MailResult type as getWebMessageResult but from a different literal, so a
     * caller picks which message list to show by choosing the method.
     */
    public static MailResult getWebMessageResult2(HashMap<String, String> params) throws Exception {
        params.put("apiv", "2.0");
        params.put("c", "App.Exam");
        params.put("m", "get_exercise_questions");
        params.put("user_id", String.valueOf(Preferences.getUseId(ApplicationController.getInstance())));
        params.put("username", Preferences.getUseName(ApplicationController.getInstance()));
        params.put("token", Preferences.getToken(ApplicationController.getInstance()));

        String pool_id = params.get("pool_id");
        String kp_id = params.get("kp_id");

        try {
            // Four more messages, again mixing a bare number 0 and quoted "0" for type, with each
            // sender and receiver pair different.
            String s = "{" +
                    "    \"code\": \"0\"," +
                    "    \"result\": [" +
                    "        {" +
                    "            \"id\": \"0\"," +
                    "            \"title\": \"高数作业完成\"," +
                    "            \"context\": \"高数作业已经发给你了，请查收\"," +
                    "            \"sender\": \"王道\"," +
                    "            \"receiver\": \"孙文\"," +
                    "            \"time\": \"2015-11-10 20:55\"," +
                    "            \"type\": 0 " +
                    "        }," +
                    "        {" +
                    "            \"id\": \"1\"," +
                    "            \"title\": \"预约物理实验时间\"," +
                    "            \"context\": \"我也是预约了周六10点的，到时候一起去\"," +
                    "            \"sender\": \"赵强\"," +
                    "            \"receiver\": \"李强\"," +
                    "            \"time\": \"2015-11-11 20:55\"," +
                    "            \"type\":\"0\" " +
                    "        }," +
                    "        {" +
                    "            \"id\": \"2\"," +
                    "            \"title\": \"张老师，今天身体不舒服跟你请个假\"," +
                    "            \"context\": \"张老师，今天身体不舒服跟你请个假，假条我让同学捎给您了\"," +
                    "            \"sender\": \"李丽\"," +
                    "            \"receiver\": \"张老师\"," +
                    "            \"time\": \"2015-11-12 07:25\"," +
                    "            \"type\": \"0\"" +
                    "        }," +
                    "        {" +
                    "            \"id\": \"3\"," +
                    "            \"title\": \"周末去看电影吧\"," +
                    "            \"context\": \"文文 ，周末去看电影《寻龙诀》吧，听说很好看\"," +
                    "            \"sender\": \"李丽\"," +
                    "            \"receiver\": \"孙文\"," +
                    "            \"time\": \"2015-11-15 23:55\"," +
                    "            \"type\":  \"0\"" +
                    "        }" +
                    "    ]" +
                    "}";
            // The second literal is logged under the same "json" tag.
            Log.i("json", s);
            // Gson parses this list into a separate MailResult instance.
            return jsonT.fromJson(s, MailResult.class);
        } catch (Exception e) {
            throw e;
        }
    }

    // 模拟数据：相关资源
    public static TeachResBeanResult getTeachResResult(HashMap<String, String> params) throws Exception {
        // The key writes only affect the caller's map. The resource list is built from the
        // literal.
        params.put("apiv", "2.0");
        params.put("c", "App.Exam");
        params.put("m", "get_exercise_questions");
        params.put("user_id", String.valueOf(Preferences.getUseId(ApplicationController.getInstance())));
        params.put("username", Preferences.getUseName(ApplicationController.getInstance()));
        params.put("token", Preferences.getToken(ApplicationController.getInstance()));

        try {
            // Three resources with ids 0 to 2, each with describe, type, link and time. Here type
            // is a text label, not a number.
            String s = "{" +
                    "    \"code\": \"0\"," +
                    "    \"result\": [" +
                    "        {" +
                    "            \"id\": \"0\"," +
                    "            \"describe\": \"线性代数指导\"," +
                    "            \"type\": \"数学\"," +
                    "            \"link\": \"http://www.tushu001.com/ISBN-9787030211774.html\"," +
                    "            \"time\": \"2015-11-11\"" +
                    "        }," +
                    "       {" +
                    "            \"id\": \"1\"," +
                    "            \"describe\": \"英语语法指导与训练\"," +
                    "            \"type\": \"英语\"," +
                    "            \"link\": \"http://www.tushu001.com/ISBN-9787030211774.html\"," +
                    "            \"time\": \"2015-11-11\"" +
                    "        }," +
                    "         {" +
                    "            \"id\": \"2\"," +
                    "            \"describe\": \"大学物理详解\"," +
                    "            \"type\": \"物理\"," +
                    "            \"link\": \"http://www.tushu001.com/ISBN-9787030211774.html\"," +
                    "            \"time\": \"2015-11-11\"" +
                    "        }" +
                    "    ]" +
                    "}";
            // TeachResBeanResult receives the three entries in order.
            return jsonT.fromJson(s, TeachResBeanResult.class);
        } catch (Exception e) {
            throw e;
        }

    }

    // 模拟数据：需求列表
    public static DemandBeanResult getDemandResult(HashMap<String, String> params) throws Exception {
        // The same key writes as above. The demand list comes from the literal.
        params.put("apiv", "2.0");
        params.put("c", "App.Exam");
        params.put("m", "get_exercise_questions");
        params.put("user_id", String.valueOf(Preferences.getUseId(ApplicationController.getInstance())));
        params.put("username", Preferences.getUseName(ApplicationController.getInstance()));
        params.put("token", Preferences.getToken(ApplicationController.getInstance()));

        try {
            // All three entries share id "0", so id cannot tell them apart. Any code that looks
            // entries up by id would find only the first match.
            String s = "{" +
                    "    \"code\": \"0\"," +
                    "    \"result\": [" +
                    "        {" +
                    "            \"id\": \"0\"," +
                    "            \"describe\": \"美观大方\"," +
                    "            \"xuqiu\": \"界面设计\"," +
                    "            \"link\": \"www.demo.example\"," +
                    "            \"time\": \"2015-11-11\"" +
                    "        }," +
                    "       {" +
                    "            \"id\": \"0\"," +
                    "            \"describe\": \"活泼健康向上，美观大方\"," +
                    "            \"xuqiu\": \"UI设计\"," +
                    "            \"link\": \"www.demo.example\"," +
                    "            \"time\": \"2015-11-11\"" +
                    "        }," +
                    "         {" +
                    "            \"id\": \"0\"," +
                    "            \"describe\": \"清晰有条理，简洁\"," +
                    "            \"xuqiu\": \"文档设计\"," +
                    "            \"link\": \"www.demo.example\"," +
                    "            \"time\": \"2015-11-11\"" +
                    "        }" +
                    "    ]" +
                    "}";
            // Gson fills DemandBeanResult. The shared ids are kept as written.
            return jsonT.fromJson(s, DemandBeanResult.class);
        } catch (Exception e) {
            throw e;
        }

    }

    // 模拟数据：科研成果列表
    public static ScientificAchievementBeanResult getScientificResult(HashMap<String, String> params) throws Exception {
        // The routing and credential keys are written into the caller's map. The return value
        // comes from the literal.
        params.put("apiv", "2.0");
        params.put("c", "App.Exam");
        params.put("m", "get_exercise_questions");
        params.put("user_id", String.valueOf(Preferences.getUseId(ApplicationController.getInstance())));
        params.put("username", Preferences.getUseName(ApplicationController.getInstance()));
        params.put("token", Preferences.getToken(ApplicationController.getInstance()));

        try {
            // Three entries with no id key. Each has the same seven text fields, so position in
            // the list is the only thing that tells them apart.
            String s = "{" +
                    "    \"code\": \"0\"," +
                    "    \"result\": [" +
                    "        {" +
                    "            \"bxxs\": \"著作\"," +
                    "            \"kycgmc\": \"智慧校园\"," +
                    "            \"kycgsyz\": \"示例科技\"," +
                    "            \"rddj\": \"一级\"," +
                    "            \"gzdd\": \"济南\"," +
                    "            \"ljdz\": \"www.demo.example\"," +
                    "            \"fbsj\": \"2015-11-11\"" +
                    "        }," +
                    "       {" +
                    "            \"bxxs\": \"著作\"," +
                    "            \"kycgmc\": \"大数据\"," +
                    "            \"kycgsyz\": \"示例科技\"," +
                    "            \"rddj\": \"一级\"," +
                    "            \"gzdd\": \"济南\"," +
                    "            \"ljdz\": \"www.demo.example\"," +
                    "            \"fbsj\": \"2015-11-11\"" +
                    "        }," +
                    "         {" +
                    "            \"bxxs\": \"著作\"," +
                    "            \"kycgmc\": \"能耗监测\"," +
                    "            \"kycgsyz\": \"示例科技\"," +
                    "            \"rddj\": \"一级\"," +
                    "            \"gzdd\": \"济南\"," +
                    "            \"ljdz\": \"www.demo.example\"," +
                    "            \"fbsj\": \"2015-11-11\"" +
                    "        }" +
                    "    ]" +
                    "}";
            // ScientificAchievementBeanResult receives the entries. Any id field in the bean stays
            // at its default.
            return jsonT.fromJson(s, ScientificAchievementBeanResult.class);
        } catch (Exception e) {
            throw e;
        }

    }

    // 模拟数据：考研招生列表
    public static GraduateExamListBeanResult getGraduateResult(HashMap<String, String> params) throws Exception {
        // Same key writes. The result is parsed from the literal.
        params.put("apiv", "2.0");
        params.put("c", "App.Exam");
        params.put("m", "get_exercise_questions");
        params.put("user_id", String.valueOf(Preferences.getUseId(ApplicationController.getInstance())));
        params.put("username", Preferences.getUseName(ApplicationController.getInstance()));
        params.put("token", Preferences.getToken(ApplicationController.getInstance()));

        try {
            // Three entries with ids 0 to 2. The count fields hold quoted values such as "20",
            // "12" and "8", which arrive as text unless the bean declares numbers.
            String s = "{" +
                    "    \"code\": \"0\"," +
                    "    \"result\": [" +
                    "        {" +
                    "            \"id\": \"0\"," +
                    "            \"kyxx\": \"济南大学\"," +
                    "            \"zszy\": \"生物工程\"," +
                    "            \"zsjh\": \"20\"," +
                    "            \"njstmsrs\": \"12\"," +
                    "            \"gkzkrs\": \"8\"," +
                    "            \"time\": \"2015-11-11 12:55\"" +
                    "        }," +
                    "       {" +
                    "            \"id\": \"1\"," +
                    "            \"kyxx\": \"济南大学\"," +
                    "            \"zszy\": \"土木工程\"," +
                    "            \"zsjh\": \"20\"," +
                    "            \"njstmsrs\": \"12\"," +
                    "            \"gkzkrs\": \"8\"," +
                    "            \"time\": \"2015-11-11 12:55\"" +
                    "        }," +
                    "         {" +
                    "            \"id\": \"2\"," +
                    "            \"kyxx\": \"济南大学\"," +
                    "            \"zszy\": \"生物工程\"," +
                    "            \"zsjh\": \"20\"," +
                    "            \"njstmsrs\": \"12\"," +
                    "            \"gkzkrs\": \"8\"," +
                    "            \"time\": \"2015-11-11 12:55\"" +
                    "        }" +
                    "    ]" +
                    "}";
            // Gson builds GraduateExamListBeanResult from the three entries.
            return jsonT.fromJson(s, GraduateExamListBeanResult.class);
        } catch (Exception e) {
            throw e;
        }

    }

    // 模拟数据：雇佣列表
    public static EmploymentListBeanResult getEmploymentResult(HashMap<String, String> params) throws Exception {
        // The caller's map gains routing and credential keys. The list comes from the literal.
        params.put("apiv", "2.0");
        params.put("c", "App.Exam");
        params.put("m", "get_exercise_questions");
        params.put("user_id", String.valueOf(Preferences.getUseId(ApplicationController.getInstance())));
        params.put("username", Preferences.getUseName(ApplicationController.getInstance()));
        params.put("token", Preferences.getToken(ApplicationController.getInstance()));

        try {
            // Three employer entries that all have id "0". The salary texts mix forms such as a
            // monthly range and a per-hour rate, so they stay free text.
            String s = "{" +
                    "    \"code\": \"0\"," +
                    "    \"result\": [" +
                    "        {" +
                    "            \"id\": \"0\"," +
                    "            \"yrdw\": \"济南第1工厂\"," +
                    "            \"xzqk\": \"1500—2000每月\"," +
                    "            \"gzjy\": \"不限\"," +
                    "            \"gzdd\": \"济南\"," +
                    "            \"zpgw\": \"全职\"," +
                    "            \"zdxl\": \"不限\"," +
                    "            \"zprs\": \"20\"," +
                    "            \"time\": \"2015-11-11 12:55\"" +
                    "        }," +
                    "       {" +
                    "            \"id\": \"0\"," +
                    "            \"yrdw\": \"济南第2工厂\"," +
                    "            \"xzqk\": \"15每小时\"," +
                    "            \"gzjy\": \"自由安排\"," +
                    "            \"gzdd\": \"济南\"," +
                    "            \"zpgw\": \"全职\"," +
                    "            \"zdxl\": \"不限\"," +
                    "            \"zprs\": \"20\"," +
                    "            \"time\": \"2015-11-11 12:55\"" +
                    "        }," +
                    "         {" +
                    "            \"id\": \"0\"," +
                    "            \"yrdw\": \"济南第3工厂\"," +
                    "            \"xzqk\": \"1500—2000每月\"," +
                    "            \"gzjy\": \"不限\"," +
                    "            \"gzdd\": \"济南\"," +
                    "            \"zpgw\": \"全职\"," +
                    "            \"zdxl\": \"不限\"," +
                    "            \"zprs\": \"20\"," +
                    "            \"time\": \"2015-11-11 12:55\"" +
                    "        }" +
                    "    ]" +
                    "}";
            // EmploymentListBeanResult is filled by Gson from the entries.
            return jsonT.fromJson(s, EmploymentListBeanResult.class);
        } catch (Exception e) {
            throw e;
        }

    }

    // 模拟数据：热点新闻列表
    public static HotNewsBeanResult getHotNewsResult(HashMap<String, String> params) throws Exception {
        // Same key writes. The returned list comes from the literal.
        params.put("apiv", "2.0");
        params.put("c", "App.Exam");
        params.put("m", "get_exercise_questions");
        params.put("user_id", String.valueOf(Preferences.getUseId(ApplicationController.getInstance())));
        params.put("username", Preferences.getUseName(ApplicationController.getInstance()));
        params.put("token", Preferences.getToken(ApplicationController.getInstance()));

        try {
            // Three entries with ids 0 to 2. Each image is a single space, not an empty string, so
            // a test for empty text would not treat it as missing.
            String s = "{" +
                    "    \"code\": \"0\"," +
                    "    \"result\": [" +
                    "        {" +
                    "            \"id\": \"0\"," +
                    "            \"image\": \" \"," +
                    "            \"title\": \"正月十五元宵节\"," +
                    "            \"time\": \"2015-11-11 12:55\"" +
                    "        }," +
                    "       {" +
                    "            \"id\": \"1\"," +
                    "            \"image\": \" \"," +
                    "            \"title\": \"新年新气象，恭贺大家\"," +
                    "            \"time\": \"2015-11-11 12:55\"" +
                    "        }," +
                    "         {" +
                    "            \"id\": \"2\"," +
                    "            \"image\": \" \"," +
                    "            \"title\": \"马上就要开学了，小伙伴们准备好了吗\"," +
                    "            \"time\": \"2015-11-11 12:55\"" +
                    "        }" +
                    "    ]" +
                    "}";
            // Gson builds HotNewsBeanResult. The one-space image values are kept as they are.
            return jsonT.fromJson(s, HotNewsBeanResult.class);
        } catch (Exception e) {
            throw e;
        }

    }

    // 模拟数据：二手市场出售列表
    public static SecondHandBeanResult getSecondResult(HashMap<String, String> params) throws Exception {
        // The same key writes. The listing comes from the literal.
        params.put("apiv", "2.0");
        params.put("c", "App.Exam");
        params.put("m", "get_exercise_questions");
        params.put("user_id", String.valueOf(Preferences.getUseId(ApplicationController.getInstance())));
        params.put("username", Preferences.getUseName(ApplicationController.getInstance()));
        params.put("token", Preferences.getToken(ApplicationController.getInstance()));

        try {
            // Three items with no id key. image is again a single space, and price jg is quoted
            // text, for example "450" and "2450".
            String s = "{" +
                    "    \"code\": \"0\"," +
                    "    \"result\": [" +
                    "        {" +
                    "            \"image\": \" \"," +
                    "            \"lx\": \"自行车\"," +
                    "            \"jg\": \"450\"," +
                    "            \"lxr\": \"张三\"," +
                    "            \"lxfs\": \"0000000000\"," +
                    "            \"wpms\": \"8成新，山地自行车\"," +
                    "            \"xxly\": \"www.58.com\"," +
                    "            \"time\": \"2015-11-11 12:55\"" +
                    "        }," +
                    "       {" +
                    "            \"image\": \" \"," +
                    "            \"lx\": \"电脑\"," +
                    "            \"jg\": \"2450\"," +
                    "            \"lxr\": \"张三\"," +
                    "            \"lxfs\": \"0000000000\"," +
                    "            \"wpms\": \"9成新，去年刚买的\"," +
                    "            \"xxly\": \"www.58.com\"," +
                    "            \"time\": \"2015-11-11 12:55\"" +
                    "        }," +
                    "         {" +
                    "            \"image\": \" \"," +
                    "            \"lx\": \"电脑桌\"," +
                    "            \"jg\": \"450\"," +
                    "            \"lxr\": \"张三\"," +
                    "            \"lxfs\": \"0000000000\"," +
                    "            \"wpms\": \"8成新，毕业不要了\"," +
                    "            \"xxly\": \"www.58.com\"," +
                    "            \"time\": \"2015-11-11 12:55\"" +
                    "        }" +
                    "    ]" +
                    "}";
            // SecondHandBeanResult is filled from the three items in order.
            return jsonT.fromJson(s, SecondHandBeanResult.class);
        } catch (Exception e) {
            throw e;
        }

    }

    // 模拟数据：兼职列表
    public static PartTimeListBeanResult getPartTimeResult(HashMap<String, String> params) throws Exception {
        // Same key writes. The result comes from the literal.
        params.put("apiv", "2.0");
        params.put("c", "App.Exam");
        params.put("m", "get_exercise_questions");
        params.put("user_id", String.valueOf(Preferences.getUseId(ApplicationController.getInstance())));
        params.put("username", Preferences.getUseName(ApplicationController.getInstance()));
        params.put("token", Preferences.getToken(ApplicationController.getInstance()));

        try {
            // Same shape as the employment literal, with jzsj in place of zpgw. All three ids are
            // "0" here as well.
            String s = "{" +
                    "    \"code\": \"0\"," +
                    "    \"result\": [" +
                    "        {" +
                    "            \"id\": \"0\"," +
                    "            \"yrdw\": \"济南第1工厂\"," +
                    "            \"xzqk\": \"1500—2000每月\"," +
                    "            \"gzjy\": \"不限\"," +
                    "            \"gzdd\": \"济南\"," +
                    "            \"jzsj\": \"8-12点\"," +
                    "            \"zdxl\": \"不限\"," +
                    "            \"zprs\": \"20\"," +
                    "            \"time\": \"2015-11-11 12:55\"" +
                    "        }," +
                    "       {" +
                    "            \"id\": \"0\"," +
                    "            \"yrdw\": \"济南第2工厂\"," +
                    "            \"xzqk\": \"15每小时\"," +
                    "            \"gzjy\": \"自由安排\"," +
                    "            \"gzdd\": \"济南\"," +
                    "            \"jzsj\": \"随时\"," +
                    "            \"zdxl\": \"不限\"," +
                    "            \"zprs\": \"20\"," +
                    "            \"time\": \"2015-11-11 12:55\"" +
                    "        }," +
                    "         {" +
                    "            \"id\": \"0\"," +
                    "            \"yrdw\": \"济南第3工厂\"," +
                    "            \"xzqk\": \"1500—2000每月\"," +
                    "            \"gzjy\": \"不限\"," +
                    "            \"gzdd\": \"济南\"," +
                    "            \"jzsj\": \"晚上8-12点\"," +
                    "            \"zdxl\": \"不限\"," +
                    "            \"zprs\": \"20\"," +
                    "            \"time\": \"2015-11-11 12:55\"" +
                    "        }" +
                    "    ]" +
                    "}";
            // Gson parses the entries into PartTimeListBeanResult.
            return jsonT.fromJson(s, PartTimeListBeanResult.class);
        } catch (Exception e) {
            throw e;
        }

    }

    // 获取个人空间动态模拟数据
    public static PerZoneDynamicBeanResult getPerZoneDynamicBeanResult(HashMap<String, String> params) throws Exception {
        // Routing and credential keys are written into the caller's map. The feed is built from
        // the literal.
        params.put("apiv", "2.0");
        params.put("c", "App.Exam");
        params.put("m", "get_exercise_questions");
        params.put("user_id", String.valueOf(Preferences.getUseId(ApplicationController.getInstance())));
        params.put("username", Preferences.getUseName(ApplicationController.getInstance()));
        params.put("token", Preferences.getToken(ApplicationController.getInstance()));

        String pool_id = params.get("pool_id");
        String kp_id = params.get("kp_id");

        try {
            // Four posts with ids 0 to 3. comment, up and down are unquoted numbers and isUp and
            // isDown are JSON booleans, unlike the quoted values elsewhere, so the bean's fields
            // must accept those types.
            String s = "{" +
                    "    \"code\": \"0\"," +
                    "    \"result\": [" +
                    "        {" +
                    "            \"id\": \"0\"," +
                    "            \"content\": \"今天的环境真差啊\"," +
                    "            \"name\": \"李丽\"," +
                    "            \"comment\": 3," +
                    "            \"up\": 2," +
                    "            \"isUp\": false," +
                    "            \"isDown\": false," +
                    "            \"down\": 1 ," +
                    "            \"date\":\"2015-11-12 23:55\"  " +
                    "        }," +
                    "        {" +
                    "           \"id\": \"1\"," +
                    "            \"content\": \"明天有跟我一起去图书馆学习的吗\"," +
                    "            \"name\": \"王道\"," +
                    "            \"comment\": 3," +
                    "            \"up\": 2," +
                    "            \"isUp\": false," +
                    "            \"isDown\": false," +
                    "            \"down\": 1 ," +
                    "            \"date\":\"2015-11-12 23:55\"  " +
                    "        }," +
                    "        {" +
                    "            \"id\": \"2\"," +
                    "            \"content\": \"周末有跟我一起去看电影《万万》的嘛\"," +
                    "            \"name\": \"李丽\"," +
                    "            \"comment\": 2," +
                    "            \"up\": 4," +
                    "            \"isUp\": false," +
                    "            \"isDown\": false," +
                    "            \"down\": 1 ," +
                    "            \"date\":\"2015-11-12 23:55\"  " +
                    "        }," +
                    "        {" +
                    "         \"id\": \"3\"," +
                    "            \"content\": \"就要放假了， 哈哈\"," +
                    "            \"name\": \"李丽\"," +
                    "            \"comment\": 2," +
                    "            \"up\": 2," +
                    "            \"isUp\": false," +
                    "            \"isDown\": false," +
                    "            \"down\": 1 ," +
                    "            \"date\":\"2015-11-12 23:55\"  " +
                    "        }" +
                    "    ]" +
                    "}";
            // The feed literal is logged at info level under the tag "json".
            android.util.Log.i("json", s);
            // PerZoneDynamicBeanResult receives the four posts.
            return jsonT.fromJson(s, PerZoneDynamicBeanResult.class);
        } catch (Exception e) {
            throw e;
        }

    }

    // 获取评论列表模拟数据
    public static ReplyListBeanResult getReplyListBeanResult(HashMap<String, String> params) throws Exception {
        // Same key writes. The replies come from the literal.
        params.put("apiv", "2.0");
        params.put("c", "App.Exam");
        params.put("m", "get_exercise_questions");
        params.put("user_id", String.valueOf(Preferences.getUseId(ApplicationController.getInstance())));
        params.put("username", Preferences.getUseName(ApplicationController.getInstance()));
        params.put("token", Preferences.getToken(ApplicationController.getInstance()));

        String pool_id = params.get("pool_id");
        String kp_id = params.get("kp_id");

        try {
            // The id key is spelled "Id" with a capital letter, and all three entries share "0".
            // By default Gson matches names exactly, so this key fills a field named Id and not
            // one named id.
            String s = "{" +
                    "    \"code\": \"0\"," +
                    "    \"result\": [" +
                    "        {" +
                    "            \"Id\": \"0\"," +
                    "            \"content\": \"是啊 不怎么样\"," +
                    "            \"name\": \"李丽\"," +
                    "            \"r_name\": \"孙强\"," +
                    "            \"date\":\"2015-11-12 10:55\"  " +
                    "        }," +
                    "        {" +
                    "          \"Id\": \"0\"," +
                    "            \"content\": \"可不是啊\"," +
                    "            \"name\": \"李丽\"," +
                    "            \"r_name\": \"孙文\"," +
                    "            \"date\":\"2015-11-12 11:55\"  " +
                    "        }," +
                    "        {" +
                    "          \"Id\": \"0\"," +
                    "            \"content\": \"有空没 出去玩\"," +
                    "            \"name\": \"孙强\"," +
                    "            \"r_name\": \"孙兴\"," +
                    "            \"date\":\"2015-11-12 12:55\"  " +
                    "        }" +
                    "    ]" +
                    "}";
            // The reply literal is logged under the "json" tag.
            android.util.Log.i("json", s);
            // Gson builds ReplyListBeanResult from the three replies.
            return jsonT.fromJson(s, ReplyListBeanResult.class);
        } catch (Exception e) {
            throw e;
        }

    }

    // 获取文章列表模拟数据
    public static PerZoneArticleBeanResult getPerZoneArticleBeanResult(HashMap<String, String> params) throws Exception {
        // The caller's map gains the same keys. The article list comes from the literal.
        params.put("apiv", "2.0");
        params.put("c", "App.Exam");
        params.put("m", "get_exercise_questions");
        params.put("user_id", String.valueOf(Preferences.getUseId(ApplicationController.getInstance())));
        params.put("username", Preferences.getUseName(ApplicationController.getInstance()));
        params.put("token", Preferences.getToken(ApplicationController.getInstance()));

        String pool_id = params.get("pool_id");
        String kp_id = params.get("kp_id");

        try {
            // Three articles keyed by "Id" with values 0 to 2, each holding a title, a long
            // content text and a date-time string.
            String s = "{" +
                    "    \"code\": \"0\"," +
                    "    \"result\": [" +
                    "        {" +
                    "            \"Id\": \"0\"," +
                    "            \"content\": \"实习期间，我利用此次难得的机会，努力工作，严格要求自己， 社会真的是很残酷，很现实。我唯一庆幸的是我还是一名在校学生，我只有真正的把本领学好，才能在未来真正进入社会时不至于这样不知所措。 这一次参加社会实践，我明白大学生社会实践是引导我们学生走出校门，走向社会，接触社会，了解社会，投身社会的良好形式；是促使大学生投身改革开放，向人民群众，培养锻炼才干的好渠道；是提升思想，修身养性，树立服务社会的思想的有效途径。通过参加社会实践活动，有助于我们在校大学生更新观念，吸收新的思想与知识。社会实践拉近了我与社会的距离，也让自己在社会实践中开拓了视野，增长了才干，半个月的社会实践，一晃而过，却让我从中领悟到了很多的东西，而这些东西将让我终生受用。\"," +
                    "            \"title\": \"实践活动总结\"," +
                    "            \"date\":\"2015-11-12 10:55\"  " +
                    "        }," +
                    "        {" +
                    "           \"Id\": \"1\"," +
                    "            \"content\": \"生活，只是一件外衣，有的人为它别上璀璨夺目的胸针，有的人在上边缝着一个又一个粗糙的补丁，但无论是华丽还是褴褛，我们都穿着专属于自己的外衣行走在风尘中，承受着外界的一切，感知着身边的一切，有爱有痛，有苦有甜。生存，还是生活，仅仅是一线之隔，一生为什么而活，需要我们用心去体验，只有当内心与外物和谐之时，在人世的一遭才叫真正的生活。\"," +
                    "            \"title\": \"读书摘记\"," +
                    "            \"date\":\"2015-11-12 10:55\"  " +
                    "        }," +
                    "        {" +
                    "            \"Id\": \"2\"," +
                    "            \"content\": \"世界上那么多纷纷扰扰，能真正和你产生关系的不多；外面那么冷，你更要记住那个帮你暖被窝的。\"," +
                    "            \"title\": \"读书摘记2\"," +
                    "            \"date\":\"2015-11-12 10:55\"  " +
                    "        }" +
                    "    ]" +
                    "}";
            // Even the long article bodies are logged in full under the "json" tag.
            android.util.Log.i("json", s);
            // PerZoneArticleBeanResult is filled by Gson.
            return jsonT.fromJson(s, PerZoneArticleBeanResult.class);
        } catch (Exception e) {
            throw e;
        }

    }

    // 获取成绩列表模拟数据
    public static ScoreBeanResult getScoreBeanResult(HashMap<String, String> params) throws Exception {
        // Same key writes. The score list comes from the literal.
        params.put("apiv", "2.0");
        params.put("c", "App.Exam");
        params.put("m", "get_exercise_questions");
        params.put("user_id", String.valueOf(Preferences.getUseId(ApplicationController.getInstance())));
        params.put("username", Preferences.getUseName(ApplicationController.getInstance()));
        params.put("token", Preferences.getToken(ApplicationController.getInstance()));

        String pool_id = params.get("pool_id");
        String kp_id = params.get("kp_id");

        try {
            // Two score entries under result with no top-level code key. ksrq and lrrq are
            // eight-digit date strings with no separators, and the score kccj is quoted text.
            String s = "{" +
            		"\"result\":[" +
            		"{  \"id\": \"0\"," +
                    "            \"xn\": \"2014-2015\"," +
                    "            \"ksrq\": \"20140115\"," +
                    "            \"kmc\": \"语文\"," +
                    "            \"kccj\": \"65\"," +
                    "            \"rkjs\": \"张虎\"," +
                    "            \"lrrq\": \"20150902\"" +
                    "}," +
                    "{  \"id\": \"1\"," +
                    "            \"xn\": \"2014-2015\"," +
                    "            \"ksrq\": \"20140116\"," +
                    "            \"kmc\": \"离散数学\"," +
                    "            \"kccj\": \"85\"," +
                    "            \"rkjs\": \"刘莉莉\"," +
                    "            \"lrrq\": \"20150902\"" +
                    "}" +
                    "]}";
            // Gson parses the two entries into ScoreBeanResult.
            return jsonT.fromJson(s, ScoreBeanResult.class);
        } catch (Exception e) {
            throw e;
        }

    }

    public static SettingsReslut getSettings() throws Exception {
        // The map is built locally, so the call needs no arguments and sends no credentials. Only
        // the routing keys and apiv go out.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("c", "App.Auth");
        params.put("m", "get_app_settings");
        params.put("apiv", "2.0");
        try {
            // SettingsReslut.parse turns the settings reply into its bean.
            return SettingsReslut.parse(NetworkService.sharedInstance().getSync(
                    URLUtils.LMS_SERVICE_URL, params));
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     *@param baseUrl post地址
     *@param params 拼接到地址上的参数
     * **/
    private static String MakePostUrl(String baseUrl,
                                      HashMap<String, String> params) {
        // The StringBuffer collects only the query part. For a null map nothing is built and
        // baseUrl comes back unchanged.
        StringBuffer base = new StringBuffer();
        if (params != null) {

            // A '?' is added only when baseUrl has none yet. Otherwise the pairs follow whatever
            // query baseUrl already has.
            if (!baseUrl.contains("?")) {
                base.append("?");
            }
            Set<String> keys = params.keySet();

            // Pairs come out in HashMap iteration order, which is unspecified, so their order in
            // the URL can vary. Keys and values are appended as given, without escaping, which
            // suits the fixed routing names callers pass.
            for (String key : keys) {
                base.append(key + "=" + params.get(key) + "&");
            }
        }
        // For example, with {c=App.Exam, m=save_exam_paper} the buffer holds
        // "?c=App.Exam&m=save_exam_paper&" in one possible order, and dropping its last character
        // gives the final query. With an empty map and no '?' in baseUrl, the buffer is just "?",
        // so dropping it returns baseUrl itself.
        String query = base.toString();
        // 去掉末尾多余的 "&"
        return params != null ? baseUrl + query.substring(0, query.length() - 1) : baseUrl;
    }
}
