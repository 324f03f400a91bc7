/*
 * Runs each server request on its own background thread and reports the outcome to a
 * caller-supplied Handler as a Message. Every method follows the same path: it creates a Message,
 * calls the matching ApiClient method, and sets what to 1 with the parsed result in obj, or to 3
 * with the caught exception in obj. Many methods then stamp arg1 with a fixed request code, and
 * some echo a caller value in arg2, before posting. No state is shared between calls, and nothing
 * orders them, so concurrent requests deliver their messages in whatever order the threads finish.
 */
package com.android.learning.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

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
import com.android.learning.net.ApiClient;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * UI数据请求控制
 * 每个请求在后台线程执行，结果通过Handler发送：what为1表示成功，3表示异常；arg1标识请求类型
 */
public class UIHelper {

	/**
	 * 用户登陆
	 * 
	 * @param params
	 *            参数集合
	 * @param mHandler
	 *            传递到UI界面的数据容器
	 */
	public static void login(final HashMap<String, String> params, final Handler mHandler) {

		// A new Thread is created per call with no pool or cancellation, so calling this twice
		// runs two logins at once and the handler gets two messages.
		new Thread() {
			@Override
			public void run() {
				// A fresh Message starts with what, arg1 and arg2 at 0 and obj at null, so any
				// field left unset here reaches the handler as 0 or null.
				Message message = new Message();
				try {
					// The login call blocks this worker thread, not the caller's; params is handed
					// over as-is with no copy, so the caller should not change the map after
					// calling.
					LoginResult result = ApiClient.login(params);

					// what = 1 marks success, and obj then holds a LoginResult the handler can
					// cast to.
					message.what = 1;
					message.obj = result;
				} catch (Exception e) {
					// On failure the trace is printed and the exception itself goes into obj, so
					// the handler can show or inspect it when what is 3.
					e.printStackTrace();
					message.what = 3;
					message.obj = e;
				}
				// arg1 is set after the try/catch so both the success and the failure message
				// carry request code 1.
				message.arg1 = 1;
				// sendMessage queues the message on the Handler's Looper, so handleMessage runs on
				// the thread that Handler belongs to rather than on this worker; a null mHandler
				// only fails here, after the request has already run.
				mHandler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * 用户注册
	 * 
	 * @param params
	 *            参数集合
	 * @param mHandler
	 *            传递到UI界面的数据容器
	 */
	public static void register(final HashMap<String, String> params, final Handler mHandler) {

		new Thread() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					// The SuccessReslut from registration is passed through unchanged; this code
					// does not read it.
					SuccessReslut reslut = ApiClient.register(params);

					message.what = 1;
					message.obj = reslut;
				} catch (Exception e) {
					e.printStackTrace();
					message.what = 3;
					message.obj = e;
				}
				// Registration replies carry arg1 = 2 on both outcomes, which separates them from
				// login's 1 when one handler serves both.
				message.arg1 = 2;
				mHandler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * 我的课程
	 */
	public static void getMyCourseList(final Map<String, String> params, final Handler mHandler) {

		new Thread() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					// Uses a plain Map parameter rather than HashMap, so any Map implementation
					// can be passed through to ApiClient.
					CourseListResult result = ApiClient.getMyCourseList(params);

					message.what = 1;
					message.obj = result;
				} catch (Exception e) {
					e.printStackTrace();
					message.what = 3;
					message.obj = e;
				}
				// arg1 is 18 for this request whether it succeeds or fails.
				message.arg1 = 18;
				mHandler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * 选课中心
	 */
	public static void getCourseCenterList(final Map<String, String> params, final Handler mHandler) {

		new Thread() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					// Result type here is CourseCenterListResult, which is what tells it apart
					// from getMyCourseList's CourseListResult.
					CourseCenterListResult result = ApiClient.getCourseCenterList(params);

					message.what = 1;
					message.obj = result;
				} catch (Exception e) {
					e.printStackTrace();
					message.what = 3;
					message.obj = e;
				}
				// arg1 is 18 here as well, the same code getMyCourseList uses, so a handler
				// serving both must check obj's type to know which list arrived.
				message.arg1 = 18;
				mHandler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * 课程分类
	 * 
	 * @param params
	 *            参数集合
	 * @param mHandler
	 *            传递到UI界面的数据容器
	 */
	public static void getCourseCategoryList(final HashMap<String, String> params, final Handler mHandler) {

		new Thread() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					// Category results are sent without an arg1 code.
					CourseCategoryResult result = ApiClient.getCourseCategoryList(params);

					message.what = 1;
					message.obj = result;
				} catch (Exception e) {
					e.printStackTrace();
					message.what = 3;
					message.obj = e;
				}
				// No arg1 is set, so the handler sees arg1 = 0 for both success and failure of
				// this request.
				mHandler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * 课件列表
	 * 
	 * @param params
	 *            参数集合
	 * @param mHandler
	 *            传递到UI界面的数据容器
	 * @param courseId
	 *            课程id
	 */
	public static void getCoursewareList(final HashMap<String, String> params, final Handler mHandler, final String courseId) {

		new Thread() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					// courseId travels as its own argument next to params, and both go straight to
					// ApiClient without changes.
					CoursewareListResult result = ApiClient.getCoursewareList(params, courseId);

					message.what = 1;
					message.obj = result;
				} catch (Exception e) {
					e.printStackTrace();
					message.what = 3;
					message.obj = e;
				}
				// arg1 = 6 tags courseware results on either outcome.
				message.arg1 = 6;
				mHandler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * 课程简介
	 * 
	 * @param params
	 *            参数集合
	 * @param mHandler
	 *            传递到UI界面的数据容器
	 */
	public static void getCourseDetail(final HashMap<String, String> params, final Handler mHandler) {

		new Thread() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					// Course detail is fetched with params alone; no course id argument is passed
					// separately here.
					CourseDetailResult result = ApiClient.getCourseDetail(params);

					message.what = 1;
					message.obj = result;
				} catch (Exception e) {
					e.printStackTrace();
					message.what = 3;
					message.obj = e;
				}
				// Sent with arg1 left at 0.
				mHandler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * 课程评论
	 * 
	 * @param params
	 *            参数集合
	 * @param mHandler
	 *            传递到UI界面的数据容器
	 * @param courseId
	 *            课程id
	 */
	public static void getCommentList(final HashMap<String, String> params, final Handler mHandler, final String courseId) {

		new Thread() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					// Like getCoursewareList, the course id is a separate argument; the reply
					// carries arg1 = 0.
					CommentListResult result = ApiClient.getCommentList(params, courseId);

					message.what = 1;
					message.obj = result;
				} catch (Exception e) {
					e.printStackTrace();
					message.what = 3;
					message.obj = e;
				}
				mHandler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * 课程申请
	 * 
	 * @param params
	 *            参数集合
	 * @param mHandler
	 *            传递到UI界面的数据容器
	 */
	public static void courseApply(final HashMap<String, String> params, final Handler mHandler) {

		new Thread() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					// This request yields a raw String rather than a result bean, so on success
					// obj is a String and the handler must not cast it to a bean type.
					String result = ApiClient.courseApply(params);

					message.what = 1;
					message.obj = result;
				} catch (Exception e) {
					e.printStackTrace();
					message.what = 3;
					message.obj = e;
				}
				// arg1 = 33 marks an apply reply.
				message.arg1 = 33;
				mHandler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * 取消课程申请
	 * 
	 * @param params
	 *            参数集合
	 * @param mHandler
	 *            传递到UI界面的数据容器
	 */
	public static void cancelCourseApply(final HashMap<String, String> params, final Handler mHandler) {

		new Thread() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					SuccessReslut reslut = ApiClient.cancelCourseApply(params);

					message.what = 1;
					message.obj = reslut;
				} catch (Exception e) {
					e.printStackTrace();
					message.what = 3;
					message.obj = e;
				}
				// Cancelling an application is tagged 32, one below the apply code 33, so a screen
				// handling both can branch on arg1.
				message.arg1 = 32;
				mHandler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * 发表课程评论
	 */
	public static void saveCourseComment(final HashMap<String, String> params, final Handler mHandler) {

		new Thread() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					// A posted comment returns a SuccessReslut; arg1 stays 0 for this request.
					SuccessReslut reslut = ApiClient.saveCourseComment(params);

					message.what = 1;
					message.obj = reslut;
				} catch (Exception e) {
					e.printStackTrace();
					message.what = 3;
					message.obj = e;
				}
				mHandler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * 问答列表
	 */
	public static void getCourseAnswerList(final HashMap<String, String> params, final Handler mHandler, final int action) {

		new Thread() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					// The answer list comes back as CourseAnswerListResult in obj on success.
					CourseAnswerListResult result = ApiClient.getCourseAnswerList(params);

					message.what = 1;
					message.obj = result;
				} catch (Exception e) {
					e.printStackTrace();
					message.what = 3;
					message.obj = e;
				}
				// action is copied into arg2 unchanged on both outcomes, so the handler can match
				// the reply to the call that asked for it; arg1 stays 0.
				message.arg2 = action;
				mHandler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * 问答详情列表
	 */
	public static void getCourseAnswerDetailList(final HashMap<String, String> params, final Handler mHandler) {

		new Thread() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					// Answer detail replies carry no arg1 or arg2, so both are 0 on delivery.
					CourseAnswerDetailResult result = ApiClient.getCourseAnswerDetailList(params);

					message.what = 1;
					message.obj = result;
				} catch (Exception e) {
					e.printStackTrace();
					message.what = 3;
					message.obj = e;
				}
				mHandler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * 课程：发布问答
	 * 
	 * @param params
	 *            参数集合
	 * @param mHandler
	 *            传递到UI界面的数据容器
	 */
	public static void saveCourseAnswer(final HashMap<String, String> params, final Handler mHandler) {

		new Thread() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					// Posting a question returns CourseAnswerSuccessReslut, a different type from
					// the SuccessReslut used by the attachment upload below.
					CourseAnswerSuccessReslut reslut = ApiClient.saveCourseAnswer(params);

					message.what = 1;
					message.obj = reslut;
				} catch (Exception e) {
					e.printStackTrace();
					message.what = 3;
					message.obj = e;
				}
				// arg1 = 8 for the post itself; the attachment upload uses 9.
				message.arg1 = 8;
				mHandler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * 课程：发布问题附件
	 * 
	 * @param params
	 *            参数集合
	 * @param mHandler
	 *            传递到UI界面的数据容器
	 * @param files
	 *            附件
	 */
	public static void saveCourseAnswerFile(final ExamApplication examApplication, final HashMap<String, String> params, final Handler mHandler, final Map<String, File> files) {

		new Thread() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					// examApplication and the files map are passed straight through to ApiClient
					// alongside params; this thread only relays the result.
					SuccessReslut reslut = ApiClient.saveCourseAnswerFile(examApplication, params, files);

					message.what = 1;
					message.obj = reslut;
				} catch (Exception e) {
					e.printStackTrace();
					message.what = 3;
					message.obj = e;
				}
				// arg1 = 9 tags the attachment upload on both outcomes.
				message.arg1 = 9;
				mHandler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * 问答回复
	 */
	public static void replyCourseAnswer(final HashMap<String, String> params, final Handler mHandler) {

		new Thread() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					// A reply to an answer returns SuccessReslut and is sent with arg1 at 0.
					SuccessReslut reslut = ApiClient.replyCourseAnswer(params);

					message.what = 1;
					message.obj = reslut;
				} catch (Exception e) {
					e.printStackTrace();
					message.what = 3;
					message.obj = e;
				}
				mHandler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * 练习列表
	 * 
	 * @param params
	 *            参数集合
	 * @param mHandler
	 *            传递到UI界面的数据容器
	 */
	public static void getExerciseList(final HashMap<String, String> params, final Handler mHandler) {

		new Thread() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					// Exercise groups arrive as ExerciseGroupListResult; no request code is
					// stamped.
					ExerciseGroupListResult result = ApiClient.getExerciseList(params);

					message.what = 1;
					message.obj = result;
				} catch (Exception e) {
					e.printStackTrace();
					message.what = 3;
					message.obj = e;
				}
				mHandler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * 根据试题库获取知识点列表
	 * 
	 * @param params
	 *            参数集合
	 * @param mHandler
	 *            传递到UI界面的数据容器
	 * @param poolId
	 *            试题库ID
	 */
	public static void getKnowledgePointList(final HashMap<String, String> params, final Handler mHandler, final String poolId) {

		new Thread() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					// poolId is passed as its own argument next to params.
					ExerciseKnowledgePointListResult result = ApiClient.getKnowledgePointList(params, poolId);

					message.what = 1;
					message.obj = result;
				} catch (Exception e) {
					e.printStackTrace();
					message.what = 3;
					message.obj = e;
				}
				// arg1 is left at 0 for knowledge point results.
				mHandler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * 试题列表
	 */
	public static void getExerciseQuestionList(final HashMap<String, String> params, final Handler mHandler) {

		new Thread() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					// The question list comes back as ExerciseDetailResult in obj.
					ExerciseDetailResult result = ApiClient.getExerciseQuestionList(params);

					message.what = 1;
					message.obj = result;
				} catch (Exception e) {
					e.printStackTrace();
					message.what = 3;
					message.obj = e;
				}
				// arg1 = 24 on both outcomes.
				message.arg1 = 24;
				mHandler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * 获取试题详情
	 */
	public static void getQuestionInfo(final HashMap<String, String> params, final Handler mHandler) {

		new Thread() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					// Question detail is returned as ExamQuestionInfoResult.
					ExamQuestionInfoResult result = ApiClient.getQuestionInfo(params);

					message.what = 1;
					message.obj = result;
				} catch (Exception e) {
					e.printStackTrace();
					message.what = 3;
					message.obj = e;
				}
				// arg1 = 25, one above the question list's 24.
				message.arg1 = 25;
				mHandler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * 考试中心
	 * 
	 * @param params
	 *            参数集合
	 * @param mHandler
	 *            传递到UI界面的数据容器
	 */
	public static void getExamList(final HashMap<String, String> params, final Handler mHandler) {

		new Thread() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					// Exam list results are posted with arg1 at 0.
					ExamListResult result = ApiClient.getExamList(params);

					message.what = 1;
					message.obj = result;
				} catch (Exception e) {
					e.printStackTrace();
					message.what = 3;
					message.obj = e;
				}
				// getExamMockList also sends an ExamListResult with arg1 = 0, so a handler shared
				// by both cannot tell them apart from the message alone.
				mHandler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * 考试详情
	 */
	public static void getExamInfo(final HashMap<String, String> params, final Handler mHandler) {

		new Thread() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					// Exam detail arrives as ExamInfoResult in obj on success.
					ExamInfoResult result = ApiClient.getExamInfo(params);

					message.what = 1;
					message.obj = result;
				} catch (Exception e) {
					e.printStackTrace();
					message.what = 3;
					message.obj = e;
				}
				// arg1 = 20 for exam detail.
				message.arg1 = 20;
				mHandler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * 判断用户是否参加考试
	 */
	public static void judgeUserJoinExam(final HashMap<String, String> params, final Handler mHandler) {

		new Thread() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					// The join check returns a SuccessReslut; this code does not read it.
					SuccessReslut reslut = ApiClient.judgeUserJoinExam(params);

					message.what = 1;
					message.obj = reslut;
				} catch (Exception e) {
					e.printStackTrace();
					message.what = 3;
					message.obj = e;
				}
				// arg1 = 19 marks the join check reply.
				message.arg1 = 19;
				mHandler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * 用户参加考试
	 */
	public static void getExamJoin(final HashMap<String, String> params, final Handler mHandler) {

		new Thread() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					// Joining returns ExamJoinResult in obj on success.
					ExamJoinResult result = ApiClient.getExamJoin(params);

					message.what = 1;
					message.obj = result;
				} catch (Exception e) {
					e.printStackTrace();
					message.what = 3;
					message.obj = e;
				}
				// arg1 = 21 for the join reply on either outcome.
				message.arg1 = 21;
				mHandler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * 保存试卷
	 */
	public static void saveExamPaper(final HashMap<String, String> params, final Handler mHandler) {

		new Thread() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					// Saving a paper returns ExamSaveResult in obj on success.
					ExamSaveResult result = ApiClient.saveExamPaper(params);

					message.what = 1;
					message.obj = result;
				} catch (Exception e) {
					e.printStackTrace();
					message.what = 3;
					message.obj = e;
				}
				// arg1 = 22 for the save reply.
				message.arg1 = 22;
				mHandler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * 模考中心
	 */
	public static void getExamMockList(final HashMap<String, String> params, final Handler mHandler) {

		new Thread() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					// Mock exams reuse the ExamListResult type from getExamList.
					ExamListResult result = ApiClient.getExamMockList(params);

					message.what = 1;
					message.obj = result;
				} catch (Exception e) {
					e.printStackTrace();
					message.what = 3;
					message.obj = e;
				}
				mHandler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * 获取考试结果信息
	 */
	public static void getExamScoreList(final HashMap<String, String> params, final Handler mHandler) {

		new Thread() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					// Score list results are delivered with arg1 at 0.
					ScoreListResult result = ApiClient.getExamScoreList(params);

					message.what = 1;
					message.obj = result;
				} catch (Exception e) {
					e.printStackTrace();
					message.what = 3;
					message.obj = e;
				}
				mHandler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * 获取考试成绩
	 */
	public static void getScoreInventList(final HashMap<String, String> params, final Handler mHandler) {

		new Thread() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					// Score inventory results also carry arg1 = 0.
					ScoreInventResult result = ApiClient.getScoreInventList(params);

					message.what = 1;
					message.obj = result;
				} catch (Exception e) {
					e.printStackTrace();
					message.what = 3;
					message.obj = e;
				}
				mHandler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * 获取成绩详情
	 */
	public static void getScoreDetail(final HashMap<String, String> params, final Handler mHandler) {

		new Thread() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					// Score detail comes back as ScoreDetailResult in obj on success.
					ScoreDetailResult result = ApiClient.getScoreDetail(params);

					message.what = 1;
					message.obj = result;
				} catch (Exception e) {
					e.printStackTrace();
					message.what = 3;
					message.obj = e;
				}
				// arg1 = 36 tags score detail.
				message.arg1 = 36;
				mHandler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * 添加错题
	 */
	public static void addWrongQuestion(final HashMap<String, String> params, final Handler mHandler) {

		new Thread() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					// Adding a wrong question returns SuccessReslut on success.
					SuccessReslut reslut = ApiClient.addWrongQuestion(params);
					message.what = 1;
					message.obj = reslut;
				} catch (Exception e) {
					e.printStackTrace();
					message.what = 3;
					message.obj = e;
				}
				// arg1 = 34 for adding; removal below uses 35.
				message.arg1 = 34;
				mHandler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * 移除错题
	 */
	public static void removeWrongQuestion(final HashMap<String, String> params, final Handler mHandler) {

		new Thread() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					SuccessReslut reslut = ApiClient.removeWrongQuestion(params);

					message.what = 1;
					message.obj = reslut;
				} catch (Exception e) {
					e.printStackTrace();
					message.what = 3;
					message.obj = e;
				}
				// arg1 = 35 for removing, so one handler can tell add from remove.
				message.arg1 = 35;
				mHandler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * 错题库列表
	 * 
	 * @param params
	 *            参数集合
	 * @param mHandler
	 *            传送数据的Handler
	 */
	public static void getWrongBankList(final HashMap<String, String> params, final Handler mHandler) {

		new Thread() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					// The wrong bank list is posted with arg1 at 0.
					WrongBankListResult result = ApiClient.getWrongBankList(params);

					message.what = 1;
					message.obj = result;
				} catch (Exception e) {
					e.printStackTrace();
					message.what = 3;
					message.obj = e;
				}
				mHandler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * 获取错题列表
	 */
	public static void getWrongTopicList(final HashMap<String, String> params, final Handler mHandler, final String pool_id, final String kp_id) {

		new Thread() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					// pool_id and kp_id go to ApiClient as separate arguments next to params.
					WrongQuestionListResult result = ApiClient.getWrongTopicList(params, pool_id, kp_id);

					message.what = 1;
					message.obj = result;
				} catch (Exception e) {
					e.printStackTrace();
					message.what = 3;
					message.obj = e;
				}
				// arg1 = 38 marks the wrong question list.
				message.arg1 = 38;
				mHandler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * 获取新闻
	 * 
	 * @param params
	 *            参数集合
	 * @param mHandler
	 *            传递到UI界面的数据容器
	 */
	public static void getNewsList(final HashMap<String, String> params, final Handler mHandler, final int action) {

		new Thread() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					NewsListResult result = ApiClient.getNewsList(params);

					message.what = 1;
					message.obj = result;
				} catch (Exception e) {
					e.printStackTrace();
					message.what = 3;
					message.obj = e;
				}
				// News replies carry arg1 = 3 plus the caller's action in arg2; this arg1 is a
				// request code, separate from what = 3, which marks failure.
				message.arg1 = 3;
				message.arg2 = action;
				mHandler.sendMessage(message);

			}
		}.start();
	}

	/**
	 * 获取通知
	 * 
	 * @param params
	 *            参数集合
	 * @param mHandler
	 *            传递到UI界面的数据容器
	 */
	public static void getNoticeList(final HashMap<String, String> params, final Handler mHandler, final int action) {

		new Thread() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					NoticeListResult result = ApiClient.getNoticeList(params);

					message.what = 1;
					message.obj = result;
				} catch (Exception e) {
					e.printStackTrace();
					message.what = 3;
					message.obj = e;
				}
				// Notices use arg1 = 4 and echo action in arg2.
				message.arg1 = 4;
				message.arg2 = action;
				mHandler.sendMessage(message);

			}
		}.start();
	}

	/**
	 * 获取提醒
	 * 
	 * @param params
	 *            参数集合
	 * @param mHandler
	 *            传递到UI界面的数据容器
	 */
	public static void getRemindList(final HashMap<String, String> params, final Handler mHandler, final int action) {

		new Thread() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					RemindListResult result = ApiClient.getRemindList(params);

					message.what = 1;
					message.obj = result;
				} catch (Exception e) {
					e.printStackTrace();
					message.what = 3;
					message.obj = e;
				}
				// Reminders use arg1 = 5 and echo action in arg2.
				message.arg1 = 5;
				message.arg2 = action;
				mHandler.sendMessage(message);

			}
		}.start();
	}

	/**
	 * 获取我的收藏
	 */
	public static void getCollectCourse(final HashMap<String, String> params, final Handler mHandler, final String type, final int action) {

		new Thread() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					// type is passed to ApiClient alongside params.
					CollectCourseResult result = ApiClient.getCollectCourse(params, type);

					message.what = 1;
					message.obj = result;
				} catch (Exception e) {
					e.printStackTrace();
					message.what = 3;
					message.obj = e;
				}
				// arg1 = 37 for the collection list, with the caller's action echoed in arg2.
				message.arg1 = 37;
				message.arg2 = action;
				mHandler.sendMessage(message);

			}
		}.start();
	}

	/**
	 * 添加收藏
	 * 
	 * @param params
	 *            参数集合
	 * @param mHandler
	 *            传递到UI界面的数据容器
	 */
	public static void addCollect(final HashMap<String, String> params, final Handler mHandler) {

		new Thread() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					// Adding a collection returns SuccessReslut in obj on success.
					SuccessReslut reslut = ApiClient.addCollect(params);

					message.what = 1;
					message.obj = reslut;
				} catch (Exception e) {
					e.printStackTrace();
					message.what = 3;
					message.obj = e;
				}
				// arg1 = 16 for add; remove uses 17.
				message.arg1 = 16;
				mHandler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * 取消收藏
	 * 
	 * @param position
	 *            列表位置，通过arg2传回
	 * @param params
	 *            参数集合
	 * @param mHandler
	 *            传递到UI界面的数据容器
	 */
	public static void removeCollect(final int position, final HashMap<String, String> params, final Handler mHandler) {

		new Thread() {
			@Override
			public void run() {
				Message message = new Message();
				// arg2 is set before the request runs, so the list position comes back even when
				// what is 3 and the call failed.
				message.arg2 = position;
				try {
					SuccessReslut reslut = ApiClient.removeCollect(params);

					message.what = 1;
					message.obj = reslut;
				} catch (Exception e) {
					e.printStackTrace();
					message.what = 3;
					message.obj = e;
				}
				// arg1 = 17 for removal on either outcome.
				message.arg1 = 17;
				mHandler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * 获取收藏分组列表
	 * 
	 * @param mHandler
	 *            传递到UI界面的数据容器
	 */
	public static void getCollectQuestionGroup(final Handler mHandler) {

		new Thread() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					// This request takes no params map; ApiClient is called with no arguments.
					CollectGroupListResult result = ApiClient.getCollectQuestionGroup();

					message.what = 1;
					message.obj = result;
				} catch (Exception e) {
					e.printStackTrace();
					message.what = 3;
					message.obj = e;
				}
				// arg1 stays 0 for collection groups.
				mHandler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * 检测版本信息
	 * 
	 * @param mHandler
	 *            传递到UI界面的数据容器
	 */
	public static void getVersionUpdateInfo(final Context context, final Handler mHandler) {

		new Thread() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					// The Context is handed to ApiClient as-is.
					UpgradeBeanResult result = ApiClient.getUpdateVersionInfo(context);

					message.what = 1;
					message.obj = result;
				} catch (Exception e) {
					e.printStackTrace();
					message.what = 3;
					message.obj = e;
				}
				// Version info is posted with arg1 at 0.
				mHandler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * 获取设置
	 * 
	 * @param mHandler
	 *            传递到UI界面的数据容器
	 */
	public static void getSettings(final Handler mHandler) {

		new Thread() {
			@Override
			public void run() {
				Message message = new Message();
				try {
					// Settings take no arguments and come back as SettingsReslut in obj on
					// success.
					SettingsReslut result = ApiClient.getSettings();

					message.what = 1;
					message.obj = result;
				} catch (Exception e) {
					e.printStackTrace();
					message.what = 3;
					message.obj = e;
				}
				// arg1 = 23 for settings replies on both outcomes.
				message.arg1 = 23;
				mHandler.sendMessage(message);
			}
		}.start();
	}


}
