/*
 * Holds app-wide static state and stateless helpers. getIconActivity builds the icon-to-page and
 * icon-to-log-interface maps from the package type. CUR_HOME_ITEM and CUR_INTERFACE are set before
 * a request: getCzrzInterface uses the first to tag the url, and getResult uses the second to
 * serve demo data. getResult also needs setWriteInterfaces to have filled its list. The other
 * helpers cover dates, files and MIME types, bitmaps, keyboards, web views and image-loader
 * options. All static fields are shared by every caller.
 */
package com.green.weclass.other.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.green.weclass.R;
import com.green.weclass.mvc.LoginActivity;
import com.green.weclass.mvc.demo.DemoData;
import com.green.weclass.mvc.student.bean.FileItem;
import com.green.weclass.mvc.student.bean.HomeItems;
import com.green.weclass.mvc.student.bean.HomeServiceBean;
import com.green.weclass.mvc.student.bean.PerZoneDynamicBean;
import com.green.weclass.mvc.student.bean.WcMessageUser;
import com.green.weclass.mvc.teacher.bean.ComDDMBean;
import com.green.weclass.mvc.teacher.bean.DeviceControlBean;
import com.green.weclass.mvc.teacher.bean.ZhxyKqBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 公共工具：菜单图标与页面的对应、包类型、演示数据、日期、文件、图片和键盘等
 */
public class MyUtils {

	/**
	 * One shared Gson instance for callers that convert JSON.
	 */
	public static Gson jsonT = new Gson();

	/** 登录返回的首页功能菜单 */
	public static List<HomeServiceBean> HOME_SERVICE_LIST;
	/** 菜单图标 -> 页面全类名 */
	public static Map<String, String> ICON_ACTICITY_MAP = new HashMap<String, String>();
	/** 菜单图标 -> 记录操作日志的接口 */
	public static Map<String, String> INTEFACE_CZRZ_MAP = new HashMap<String, String>();
	/** 当前打开的功能菜单项 */
	public static HomeItems CUR_HOME_ITEM;
	/** 当前请求的接口（UIHelper 写入），演示系统按它取示例数据 */
	public static String CUR_INTERFACE = "";
	/** 演示系统中只返回成功、不真正提交的写接口 */
	private static List<String> WRITE_INTERFACES = new ArrayList<String>();

	/** 数据服务各菜单图标，下标即 ZhxyDataServicesActivity 的 position */
	public static final String[] DATA_SERVICE = {"icon_school_intelligence_information", "icon_student_information",
			"icon_faculty_of_information", "icon_teaching_information", "icon_scientific_research_information",
			"icon_book_information", "icon_ic_card_information", "icon_energy_consumption_information"};
	/**
	 * A list view backed by DATA_SERVICE, so indexOf(icon) gives the position that icon has in the
	 * array.
	 */
	public static final List<String> DATA_SERVICE_S = Arrays.asList(DATA_SERVICE);

	public static final String BROADCAST_ACTION = "com.green.weclass.noreadcount";

	public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
	public static SimpleDateFormat msgFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
	/**
	 * A date-only formatter shared by getDate, getMondayOfThisWeek and getSpecifiedDayBefore.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

	public static boolean FRIEND_FLUSH_LOCK = false;
	public static boolean SETTING_FLUSH_LOCK = false;
	public static boolean isRecordAudio = false;
	public static int notifyId = 0;

	/** 即时交流好友：学工号 -> 用户，姓名 -> 用户 */
	public static Map<String, WcMessageUser> xghAndUser = new HashMap<String, WcMessageUser>();
	public static Map<String, WcMessageUser> realnameAndUser = new HashMap<String, WcMessageUser>();
	/** 考勤专用WIFI */
	public static List<ZhxyKqBean> WIFILIST = new ArrayList<ZhxyKqBean>();
	/** 图片预览列表 */
	public static List<FileItem> FDTPS = new ArrayList<FileItem>();
	/**
	 * Holds a single listener; each assignment replaces the previous one.
	 */
	public static UpdateListenter updateListenter;
	/**
	 * Filled by getAppInfo; until then both values are empty strings.
	 */
	public static AppInfo mAppInfo = new AppInfo();

	/** 演示缴费 */
	public static final String[] JFMC = {"学费", "住宿费", "教材费", "体检费"};
	public static final String[] CZJE = {"50", "100", "200", "300", "500"};
	/** 缴费方式：银联、支付宝、微信 */
	public static final int[] ZFFS = {R.drawable.icon_ylian, R.drawable.icon_zfb, R.drawable.icon_wxin};
	/** 演示支付页面 */
	public static final int[] WXPAGES = {R.drawable.icon_wxin};
	public static final int[] ZFBPAGES = {R.drawable.icon_zfb};
	/** 网盘文件图标，与 R.array.net_website_file_type 按下标对应 */
	public static final int[] docIcons = {R.drawable.ft_doc, R.drawable.ft_docx, R.drawable.ft_html, R.drawable.ft_mp3,
			R.drawable.ft_pdf, R.drawable.ft_txt, R.drawable.ft_xlsx, R.drawable.ft_xml};
	/** 节能控制：灯控、空调控制的选项和指令 */
	public static final String[] JNKZDKZ = {"开灯", "关灯"};
	/**
	 * Commands are matched to JNKZDKZ by index: the first option sends "1", the second sends "0".
	 */
	public static final String[] JNKZDKZC = {"1", "0"};
	public static final String[] JNKZKTKZ = {"开机", "关机", "制冷", "制热"};
	/**
	 * Matched to JNKZKTKZ by index, so the third option sends "2" and the fourth sends "3".
	 */
	public static final String[] JNKZKTKZC = {"1", "0", "2", "3"};

	/**
	 * The extension-to-MIME table read by getMIMEType. Keys are lower case and include the dot.
	 * The final empty key is never matched there, because an extension taken from a name always
	 * starts with the dot.
	 */
	public static final String[][] MIME_MapTable = {
			{".3gp", "video/3gpp"}, {".apk", "application/vnd.android.package-archive"},
			{".avi", "video/x-msvideo"}, {".bmp", "image/bmp"}, {".doc", "application/msword"},
			{".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
			{".xls", "application/vnd.ms-excel"},
			{".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
			{".gif", "image/gif"}, {".htm", "text/html"}, {".html", "text/html"}, {".jpeg", "image/jpeg"},
			{".jpg", "image/jpeg"}, {".m4a", "audio/mp4a-latm"}, {".mp3", "audio/x-mpeg"}, {".mp4", "video/mp4"},
			{".pdf", "application/pdf"}, {".png", "image/png"}, {".ppt", "application/vnd.ms-powerpoint"},
			{".pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
			{".rar", "application/x-rar-compressed"}, {".txt", "text/plain"}, {".wav", "audio/x-wav"},
			{".xml", "text/plain"}, {".zip", "application/zip"}, {"", "*/*"}};

	/**
	 * Callback carrying one dynamic item and its list position; the single instance is kept in
	 * updateListenter.
	 */
	public interface UpdateListenter {
		void callback(PerZoneDynamicBean bean, int position);
	}

	/** 本应用的版本信息 */
	public static class AppInfo {
		/**
		 * Only getAppInfo writes these two fields.
		 */
		private String verCode = "";
		private String verName = "";

		public String getVerCode() {
			return verCode;
		}

		public String getVerName() {
			return verName;
		}
	}

	/**
	 * 包类型：十位 1 学生端、2 教师端；个位 0 SC、1 ZY、2 HN、3 BY、4 演示。取自清单的 PACKAGE_TYPE。
	 */
	public static int getPackageType(Context context) {
		// Reads the integer meta-data PACKAGE_TYPE of this app. Missing meta-data or any lookup
		// failure gives 0, which is below 20 and so takes the student choices in getIconActivity.
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			return info.metaData.getInt("PACKAGE_TYPE");
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Adds the com.green.weclass.mvc. prefix to the page name. A null czrz stores no
	 * INTEFACE_CZRZ_MAP entry for the icon, and a later call for the same icon overwrites the
	 * earlier one.
	 */
	private static void put(String icon, String activity, String czrz) {
		ICON_ACTICITY_MAP.put(icon, "com.green.weclass.mvc." + activity);
		if (czrz != null) {
			INTEFACE_CZRZ_MAP.put(icon, czrz);
		}
	}

	/**
	 * 建立菜单图标与页面（全类名）的对应关系
	 */
	public static boolean getIconActivity(Context context) {
		// A tens digit of 2 means teacher, so any value from 20 up counts as teacher; e.g. 23 is
		// teacher and 13 is student.
		int type = getPackageType(context);
		boolean teacher = type >= 20;
		// Both maps are cleared first, so entries built for an earlier package type do not remain.
		ICON_ACTICITY_MAP.clear();
		INTEFACE_CZRZ_MAP.clear();
		// 个人服务
		put("icon_notice", "student.activity.home.grfw.wdtx.MessageActivity", "zhxyGrfwWdtx/interfaceGetAllWdtx");
		put("icon_tzgg", "student.activity.home.grfw.wdtx.MessageActivity", "zhxyZxfw/interfaceGetAllTzgg");
		put("icon_myricheng", "student.activity.home.grfw.wdrc.CalenderPersonActivity", "zhxyGrfwWdrc/interfaceGetWdrcList");
		put("icon_contacts1", "student.activity.home.grfw.txl.ContactsActivity", "zhxyGrfwTxl/interfaceGetTxl");
		put("icon_sys_msg", "student.activity.home.grfw.znx.PersonalStationLetterActivity", "zhxyGrfwZnx/interface_getAllZnx");
		put("icon_elc_doc", "student.activity.home.grfw.szda.PersonInformationActivity", "zhxyGrfwSzda/interfacegetXsSzda");
		put("icon_per_room", "student.activity.dt.DynamicFriendsActivity", "zhxyGrkjRzxx/interfaceGetHydt");
		put("icon_communicate", "student.activity.zxjl.WcMainActivity", null);
		put("icon_rlzc", "student.activity.me.FaceRegActivity", null);
		// 学习服务
		put("icon_study_course", "student.activity.home.xxfw.SchedulePersonActivityNew", "zhxyKcxx/interfaceGetKcb");
		put("icon_study_exam", "student.activity.home.xxfw.ExamSearchActivity", "zhxyXxfwWdks/interfaceGetAllKsap");
		// Only type 11 gets the ZY score page; the log interface is the same in both cases.
		put("icon_study_kscj", type == 11 ? "student.activity.home.xxfw.ScoreSearchActivityZY"
				: "student.activity.home.xxfw.ScoreSearchActivity", "zhxyXxfwKscj/interfaceGetAllKscj");
		put("icon_myxf", "student.activity.home.xxfw.MyCreditActivity", "zhxyWdxf/interfaceGetAllWdxf");
		put("icon_study_reexam", "student.activity.home.xxfw.ReScoreSearchActivity", "zhxyXxfwBkcx/interfaceGetAllBkcx");
		put("icon_study_bysj", "student.activity.home.xxfw.GraduationDetailsActivity", "zhxyXxfwBysj/interfaceGetAlljBysj");
		put("icon_emptyroom", "student.activity.home.xxfw.FreeClassroomActivity", "zhxyXxfwKxjs/interfaceGetAllKxjs");
		put("icon_training_plan", "student.activity.home.xxfw.TrainingPlanActivity", "zhxyXxfwPyfa/interfaceGetZymc");
		put("icon_school_wspj", "student.activity.home.xxfw.wspj.WspjListActivity", "jwWspjSq/interfaceGetWspj");
		// 资讯服务
		put("icon_xyzx", "student.activity.home.zxfw.xyzx.CampusInformationActivity", "zhxyZxfw/interfaceGetAllXyzx");
		put("icon_outnews", "student.activity.home.zxfw.xwxw.OutsideSchoolNewsActivity", "zhxyZxfw/interfaceGetAllNews");
		put("icon_school_ky", "student.activity.home.zxfw.kyxx.GraduateExamActivity", "zhxyZxfw/interfaceGetAllKyxx");
		put("icon_school_sx", "student.activity.home.zxfw.jysxxx.EmploymentPracticeActivity", "zhxyZxfw/interfaceGetAllZpxx");
		put("icon_school_sechand", "student.activity.home.zxfw.esxx.SecondHandActivity", "zhxyZxfw/interfaceGetAllEsxx");
		put("icon_my_collect", "student.activity.home.zxfw.wdsc.MyCollectActivity", "zhxyWdsc/interfaceGetWdsc");
		put("icon_hn_student_qj", "student.activity.home.zxfw.qjsq.ZhxyQjsqActivity", "TQjSqxxGl/interfaceGetQjxxList");
		put("icon_hn_student_ls", "student.activity.home.zxfw.lssq.ZhxyLssqActivity", "TXslssq/interfaceGetLsSqList");
		put("icon_rmht", "student.activity.home.zxfw.rmht.HotNewsActivity", "zhxyZxfw/interfaceGetAllRmht");
		// 在校服务
		put("icon_school_card", "student.activity.home.zxyfw.ScrollableInsideFragmentActivity", "zhxyXyfwYktSave/interfaceGetAllJyjl");
		put("icon_school_mybook", "student.activity.home.zxyfw.LibraryActivity", "zhxyXyfwTsxx/interfaceGetAllTsxx");
		put("icon_school_rewards", "student.activity.home.zxyfw.ScholarshipActivity", "zhxyXyfwJxjzl/interfaceGetAllJxjxx");
		put("icon_school_zizhu", "student.activity.home.zxyfw.ScholarshipActivity", "zhxyXyfwZxjzl/interfaceGetAllZxjxx");
		put("icon_dai", "student.activity.home.zxyfw.ScholarshipActivity", "zhxyXyfwDkzl/interfaceGetAllDkzl");
		put("icon_school_qgzx", "student.activity.home.zxyfw.WorkStudyProgramActivity", "zhxyXyfwQgzx/interfaceGetAllQgzx");
		put("icon_school_fee", "student.activity.home.zxyfw.TuitionActivity", "zhxyXyfwXfjf/interfacegetAllXfjfxx");
		// For a teacher type, this one icon maps to a teacher page and a teacher log interface;
		// otherwise both are the student ones.
		put("icon_school_qj", teacher ? "teacher.activity.home.zxyfw.ZhxyJxfwJwdqjActivity"
				: "student.activity.home.zxyfw.MyLeaveActivity", teacher ? "zhxyJxfwJwdqj/interfaceGetWdqj"
				: "zhxyJxfwXwdqj/interfaceGetAllXwdqj");
		put("icon_school_wdwg", "student.activity.home.zxyfw.MyDisciplineActivity", "zhxyJxfwWdwj/interfaceGetAllWdwj");
		put("icon_school_zjbb", "student.activity.home.zxyfw.MyReplacementActivity", "zhxyXyfwZjbb/interfaceGetAllZjbb");
		put("icon_school_change", "student.activity.home.zxyfw.SchoolChangeActivity", "zhxyZxfwXjyd/interfaceGetXjyd");
		put("icon_school_car", "student.activity.home.zxyfw.SchoolCarActivity", "zhxyZxfwXcskb/interfaceGetXcskb");
		put("icon_lost_or_found", "student.activity.home.zxyfw.xwqs.LostOrFoundActivity", "zhxyZxfw/interfaceGetAllSwzl");
		put("icon_school_map", "student.activity.home.zxyfw.xydt.SchoolMapActivity", null);
		put("icon_school_xyt", "student.activity.home.zxyfw.xytb.ZhxyXytbActivity", "zhxyZxfw/interfaceGetAllXytb");
		put("icon_school_lx", "student.activity.home.zxyfw.LeaveSchoolActivity", "zhxyXyfwRxlx/interfaceGetAllRxlxfw");
		put("icon_school_yx", "student.activity.home.zxyfw.LeaveSchoolActivity", "zhxyXyfwRxlx/interfaceGetAllRxlxfw");
		put("icon_school_hdzb", "teacher.activity.GWebViewActivity", null);
		// 应用服务
		put("icon_sys_search", "student.activity.home.yyfw.ContextSearchActivity", null);
		put("icon_sys_webnet", "student.activity.home.yyfw.wdwp.NetWebsiteDiskActivityNew", "grwp/interfaceGetAllWjxx");
		put("icon_sys_bbs", "student.activity.home.yyfw.xylt.SchoolForumActivity", null);
		// 在线学习
		put("icon_cour_online", "student.activity.home.zxxx.zxkc.OnlineCourseActivity", null);
		put("icon_test", "student.activity.home.zxxx.zxks.TestOnlineActivity", null);
		put("icon_homework", "student.activity.home.zxxx.dzzy.ElectronicWorkActivity", null);
		put("icon_stu_document", "student.activity.home.zxxx.zxxxda.OnlineLearningArchivesActivity", null);
		// 教学服务
		put("icon_lessons", "teacher.activity.home.jxfw.TeachingTaskActivity", "zhxyKcxx/interfaceGetKcb");
		put("icon_invigilator", "teacher.activity.home.jxfw.ZhxyKsxxActivity", "zhxyJxfwKsap/interfaceGetWdjk");
		put("icon_teaching_achievement", "teacher.activity.home.jxfw.ZhxyCjxxActivity", "zhxyJxfwKscj/interfaceGetKscj");
		put("icon_graduation_design_guidance", "teacher.activity.home.jxfw.ZhxyBysjxxActivity", "zhxyJxfwBysj/interfaceGetBysjzd");
		put("teach_works", "teacher.activity.home.jxfw.ZhxyJxfwJxgzlActivity", "zhxyJxgzl/interfaceGetJxgzl");
		put("my_postgraduate", "teacher.activity.home.jxfw.ZhxyJxfwWdyjsActivity", "zhxyWdyjs/interfaceGetWdyjs");
		put("my_reward", "teacher.activity.home.jxfw.ZhxyJxfwWdjlActivity", "zhxyJxfwWdjl/interfaceGetJxjl");
		put("icon_scientific_research", "teacher.activity.home.jxfw.ZhxyKjxmxxActivity", "zhxyJxfwKyqk/interfaceGetAllKyxx");
		put("icon_research_funds", "teacher.activity.home.jxfw.ZhxyZxfwXmjfActivity", "zhxyJxfwXmjfLs/interfaceGetXmjf");
		put("icon_achievements", "teacher.activity.home.jxfw.ZhxyKyfwWdcgActivity", "zhxyKycgWdlw/interfaceGetWdcg");
		put("icon_academic_activities", "teacher.activity.home.jxfw.ZhxyJxfwWdxshdActivity", "zhxyJxfwWdxshd/interfaceGetWdxshd");
		put("icon_teaching_resources", "teacher.activity.home.jxfw.ZhxyXyfwJxzyActivity", "zhxyXyfwJxzy/interfaceGetJxzy");
		put("icon_teaching_plan", "teacher.activity.home.jxfw.ZhxyZyjhckActivity", "TJwglJxjhZyjxjh/interfaceZyjxjhList");
		// 教师在校服务、办公OA
		put("icon_salary", "teacher.activity.home.zxyfw.ZhxyJsfwGzxxActivity", "zhxyXyfwCxgz/interfaceGetAllGzxx");
		put("icon_insurance_information", "teacher.activity.home.zxyfw.ZhxyJsfwWxxxActivity", "zhxyXyfwWxxx/interfaceGetWxxx");
		put("icon_provident_fund", "teacher.activity.home.zxyfw.ZhxyJsfwGjjxxActivity", "zhxyXyfwGjj/interfaceGetGjj");
		put("icon_meeting", "teacher.activity.home.zxyfw.ZhxyJxfwWdhyActivity", "zhxyJxfwWdhy/interfaceGetWdhy");
		// Types 13 and 23 share a ones digit of 3 on either client; for them, icon_assets and
		// icon_check_work_attendance switch their page and interface.
		boolean by = type == 13 || type == 23;
		put("icon_assets", by ? "teacher.activity.home.zcgl.wdzc.WdzcActivity" : "teacher.activity.home.zxyfw.ZhxyJxfwWdzcActivity",
				by ? "TZcJzdj/interfaceGetSqList" : "zhxyJxfwWdzc/interfaceGetWdzc");
		put("icon_assets_inventory", "teacher.activity.home.zcgl.zcqc.ZcqcActivity", "TZcZcpdrwd/interfacepdrwlb");
		put("icon_assets_approval", "teacher.activity.home.zcgl.zcsp.ZcspActivity", "TZcJzdj/interfaceGetSpList");
		put("icon_check_work_attendance", by ? "teacher.activity.home.zxyfw.wdkq.BYAttendanceActivityGD"
				: "teacher.activity.home.zxyfw.ZhxyZxfwWdkqActivity", by ? "kqrq/interfaceKqjlList" : "zhxyJxfwWdkq/interfaceGetWdkq");
		put("icon_photo_attendance", "teacher.activity.home.zxyfw.wdkq.ZhxyWdkqActivity", "kqInterface/interfaceJskyqdxx");
		put("icon_work", "teacher.activity.home.zxyfw.ZhxyZxfwWdgzActivity", "workFlow/interfaceWorkFlow");
		put("icon_document_circulation", "teacher.activity.home.zxyfw.gwcy.ZhxyZxfwGwcyActivity", "zhxyZxfwWdgw/interfaceGetWdgw");
		put("icon_workflow", "teacher.activity.home.zxyfw.WorkflowActivity", "workFlowController.do");
		put("oa_remind", "teacher.activity.home.zxyfw.ZhxyZxfwOatxActivity", "sms/data.php");
		put("oa_notify", "teacher.activity.home.tdoa.TDZhxyZxfwOatgActivity", "notify/data.php");
		// These OA icons all open the same page and have no log interface.
		put("oa_notice", "teacher.activity.GPDAFragmentActivity", null);
		put("oa_email", "teacher.activity.GPDAFragmentActivity", null);
		put("icon_job_log", "teacher.activity.GPDAFragmentActivity", null);
		put("oa_ggwjg", "teacher.activity.GPDAFragmentActivity", null);
		put("oa_grwjg", "teacher.activity.GPDAFragmentActivity", null);
		put("oa_calendar", "teacher.activity.GPDAFragmentActivity", null);
		// 学工、后勤
		put("icon_hn_teacher_qjsh", "teacher.activity.home.hnxq.qjsh.ZhxyQjshActivity", "TQjSqxxGl/interfaceQjshlist");
		put("icon_hn_teacher_lssh", "teacher.activity.home.hnxq.lssh.ZhxyLsshActivity", "TXslssqList/interfaceBzrshList");
		put("icon_tea_lssh", "teacher.activity.home.hnxq.lsshBY.ZhxyLsshBYActivity", "hqApartmentStayApply/interfaceshList");
		put("icon_tea_ddbz", "teacher.activity.home.hnxq.ddbz.ZhxyDdbzActivityT", "TDdbzPdxx/interfaceGetSqList");
		put("icon_tea_fsrj", "teacher.activity.home.hnxq.fsrj.ZhxyFsrjActivityT", "TFsrj/interfaceGetSqList");
		put("icon_tea_cxgl", "teacher.activity.home.hnxq.cxgl.ZhxyCxglActivityT", "TDailyConductInfo/interfaceSelectRcCxInfromationList");
		put("icon_tea_wsjc", "teacher.activity.home.hnxq.sswsjcBY.WsjcjlActivity", "hqApartment/interfaceInspecHygiene");
		put("icon_lhkh", "teacher.activity.home.hnxq.lhkh.ZhxyLhkhActivity", "TXgBjlhpfjl/interfaceGetBjlhpfjlList");
		put("icon_wjsb", "teacher.activity.home.hnxq.wjcf.ZhxyWjcfActivity", "TWjcfSb/interfaceGetWjcfsbList");
		put("icon_wsbx", "teacher.activity.home.hnxq.znbx.ZhxyZnbxActivity", "workOrderProcessing/interfaceMyGdList");
		put("icon_ctgl", "teacher.activity.home.hnxq.ctgl.ZhxyCtglActivity", null);
		put("icon_jrcp", "teacher.activity.home.hnxq.jrcp.ZhxyJrcpActivity", "jrcp/interfaceJrcpCtSj");
		// 数据服务
		for (String icon : DATA_SERVICE) {
			put(icon, "teacher.activity.ZhxyDataServicesActivity", null);
		}
		// Always returns true; the value carries no status.
		return true;
	}

	/**
	 * 操作日志：请求的是当前菜单项登记的接口时，在地址后附加菜单项id
	 */
	public static String getCzrzInterface(String url) {
		// The shared current item is read once, so every check and the appended id use the same
		// object.
		HomeItems item = CUR_HOME_ITEM;
		// Returns "" unless the current item has a log interface and the url contains it, so
		// appending the result leaves other urls unchanged.
		if (item == null || TextUtils.isEmpty(item.getInterfaceCzrz()) || url == null
				|| !url.contains(item.getInterfaceCzrz())) {
			return "";
		}
		// The separator depends on whether the url already has a query: with item id 5, "a/b?x=1"
		// gets "&czrz=1&gnid=5" and "a/b" gets "?czrz=1&gnid=5".
		return (url.contains("?") ? "&" : "?") + "czrz=1&gnid=" + item.getId();
	}

	/**
	 * 演示系统的写接口：只返回成功，不改动演示服务器上的数据
	 */
	public static void setWriteInterfaces() {
		// The list is cleared first, so repeated calls leave exactly this set of entries with no
		// duplicates.
		WRITE_INTERFACES.clear();
		Collections.addAll(WRITE_INTERFACES,
				"TDailyConductInfo/interfaceSaveRcCxInformation", "TDailyConductInfo/interfaceUpdateRcCxInformation",
				"TDailyConductInfo/interfaceDropRcCxInformation", "TDailyConductInfo/interfaceExaminesRcCxInformation",
				"TDdbzPdxx/interfaceAddSpyj", "TDdbzPdxx/interfaceDdbzAddJbsj", "TDdbzPdxx/interfaceDelDdbzById",
				"TFsrj/interfaceAddGrjh", "TFsrj/interfaceDelFsrj", "TFsrj/interfaceDelGrjh",
				"TFsrj/interfaceFsrjAddJbsj", "TFsrj/interfaceFsrjAddPost",
				"TQjSqxxGl/interfaceDelSbxx", "TQjSqxxGl/interfaceQjsbSaveOrUpdate", "TQjSqxxGl/interfaceQjxxsh",
				"TWjcfSb/interfaceDelSbxx", "TWjcfSb/interfaceWjsbSaveOrUpdate",
				"TXgBjlhpfjl/interfaceDoDelRpf", "TXgBjlhpfjl/interfaceDoSaveRpf",
				"TXslssq/interfaceAddOrUpdate", "TXslssq/interfaceDel", "TXslssq/interfaceSubmit",
				"TXslssqList/interfaceBzrsh", "hqApartmentStayApply/interfaceSh",
				"TZcJzdj/interfaceSpzc", "TZcZcqc/interfacezcbg", "TZcZcqc/interfacezcqcForupdate",
				"zcZcwxsb/interfaceSpwx", "zcbdSp/interfaceBdSp", "zcbdSp/interfaceSp",
				"hqApartment/interfaceDelHqAC", "hqApartment/interfaceDelMd", "hqApartment/interfaceUpdateAddHqAC",
				"hqApartment/interfaceUpdateAddtsffm", "hqApartment/interfaceUploadImage", "hqApartment/interfacedelImage",
				"hqFjgl/interfaceFjdel", "xgFjgl/interfaceDelFj",
				"jcjl/interfaceJcjlDel", "jcjl/interfaceSaveTgWt", "jcjl/interfaceSaveZgwt", "jrcp/interfaceJrcpCtpj",
				"jwWspjSq/interfaceChangePjxx", "jwWspjSq/interfaceSavePjxx",
				"kqInterface/interfaceSaveJzgqdxx", "kqInterface/interfaceSaveXsqdxx", "kqrq/interfaceSaveDkjl",
				"workOrderProcessing/interfaceDeleteGD", "workOrderProcessing/interfaceEditAll",
				"workOrderProcessing/interfaceHandleEdit", "workOrderProcessing/interfaceGdRepair",
				"fwyd/interfaceAddUserToOrg", "fwyd/interfaceDel", "fwyd/interfaceYdupdate",
				"swyd/interfaceAddUserToOrg", "swyd/interfaceDel",
				"login/interfaceUpdateGrxx", "login/updatePassWord", "login/updatePassWordHn",
				"zhxyGrfwXwpl/interfaceAddXwpl", "zhxyGrfwZnx/interfaceRecallZnx", "zhxyGrfwZnx/interfaceWriteAllZnx",
				"zhxyGrkjGrxx/interfaceSaveGxtx", "zhxyGrkjPlxx/interfaceAddPlxx", "zhxyGrkjPlxx/interfaceDelPlxx",
				"zhxyGrkjRzxx/interfaceAddRzxx", "zhxySwzl/interfaceSaveSwzl", "zhxySwzl/interfaceSaveTp",
				"zhxyZxfw/interfaceXytb");
	}

	/**
	 * 演示系统（URLUtils.FLAG 为 1）按当前接口返回 DemoData 中的示例数据：接口路径的 "/" 换成 "_"、去掉 "?"
	 * 之后的部分即字段名；写接口返回 write_interface。其它情况返回空串，照常请求服务器。
	 */
	public static String getResult() {
		String cur = CUR_INTERFACE;
		if (URLUtils.FLAG != 1 || TextUtils.isEmpty(cur)) {
			return "";
		}
		// The query is dropped first. E.g. "TFsrj/interfaceDelFsrj?id=3" becomes
		// "TFsrj/interfaceDelFsrj", which is listed and so reads field write_interface.
		// "zhxyKcxx/interfaceGetKcb" reads field zhxyKcxx_interfaceGetKcb.
		String path = cur.split("\\?")[0];
		String name = WRITE_INTERFACES.contains(path) ? "write_interface" : path.replace("/", "_");
		try {
			// getField finds only public fields; a missing field throws, and that exception, like
			// any failure reading the field, gives "".
			Field field = DemoData.class.getField(name);
			// Static fields are read without an instance; an instance field is read from a new
			// DemoData.
			Object value = field.get(Modifier.isStatic(field.getModifiers()) ? null : new DemoData());
			return value == null ? "" : value.toString();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 令牌失效：提示并打开登录页重新登录（登录成功后回到原页面）
	 */
	public static void tipLogin(Context context) {
		// The TokenFailure preference works as a one-time latch. The login page opens only while
		// the value is "0" or unset. The value becomes "1" before the start, so later calls return
		// early until it is "0" again.
		if (!"0".equals(Preferences.getSharedPreferences(context, "TokenFailure", "0"))) {
			return;
		}
		Preferences.setSharedPreferences(context, "TokenFailure", "1");
		Intent intent = new Intent(context, LoginActivity.class);
		// NEW_TASK is needed because the context may be something other than an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** 空值显示为空串 */
	public static String getTYString(String str) {
		// The literal text "null" is treated the same as a null reference.
		if (str == null || "null".equals(str)) {
			return "";
		}
		return str;
	}

	public static int getColor(Context context, int id) {
		return ContextCompat.getColor(context, id);
	}

	public static Drawable getDrawable(Context context, int id) {
		return ContextCompat.getDrawable(context, id);
	}

	/** 按名称取 drawable 资源id，没有时为0 */
	public static int getResID(Context context, String name) {
		// Looks the name up only among the drawables of this app's package.
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	/** "0"~"3" 的日程颜色转成颜色下标 */
	public static int getColorFormStr(String color) {
		try {
			int i = Integer.parseInt(color);
			// Values outside 0 to 3 and non-numeric text fall back to 0; e.g. "5" and "red" both
			// give 0.
			return i >= 0 && i < 4 ? i : 0;
		} catch (Exception e) {
			return 0;
		}
	}

	/** 返回 "jsonObject"、"jsonArray" 或 "string" */
	public static String getJSONType(String str) {
		// Only the first non-blank character decides, and the text is not checked as valid JSON;
		// null or blank input gives "string".
		String s = str == null ? "" : str.trim();
		if (s.startsWith("{")) {
			return "jsonObject";
		}
		if (s.startsWith("[")) {
			return "jsonArray";
		}
		return "string";
	}

	public static String getDeviceID(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** 附件图标，按地址的扩展名 */
	public static int getFilePic(Context context, String url) {
		// Matches the end of the whole lower-cased string, so "A.JPG" gets the picture icon; null
		// or an unknown extension gives the default icon.
		String name = url == null ? "" : url.toLowerCase(Locale.ROOT);
		if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".gif")
				|| name.endsWith(".bmp")) {
			return R.drawable.ic_cate_pic;
		} else if (name.endsWith(".mp4") || name.endsWith(".3gp") || name.endsWith(".avi")) {
			return R.drawable.ic_cate_video;
		} else if (name.endsWith(".mp3") || name.endsWith(".wav") || name.endsWith(".m4a")) {
			return R.drawable.ft_mp3;
		} else if (name.endsWith(".docx")) {
			return R.drawable.ft_docx;
		} else if (name.endsWith(".doc")) {
			return R.drawable.ft_doc;
		} else if (name.endsWith(".xls") || name.endsWith(".xlsx")) {
			return R.drawable.ft_xlsx;
		} else if (name.endsWith(".pdf")) {
			return R.drawable.ft_pdf;
		} else if (name.endsWith(".txt")) {
			return R.drawable.ft_txt;
		}
		return R.drawable.icon_default_file;
	}

	public static void getAppInfo(Activity activity) {
		try {
			PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
			// versionCode is stored as a string; if the lookup fails, both fields keep their
			// earlier values.
			mAppInfo.verCode = String.valueOf(info.versionCode);
			mAppInfo.verName = info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 进程中是否已有本应用的页面在运行 */
	public static boolean isAppAlive(Context context, String packageName) {
		android.app.ActivityManager am = (android.app.ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// A null process list counts as not alive.
		List<android.app.ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes == null) {
			return false;
		}
		for (android.app.ActivityManager.RunningAppProcessInfo process : processes) {
			// The process name must equal packageName exactly, so a process named with a ":"
			// suffix does not match.
			if (process.processName.equals(packageName)) {
				return true;
			}
		}
		return false;
	}

	/** apk文件是否完整可安装 */
	public static boolean getUninatllApkInfo(Context context, String filePath) {
		try {
			// getPackageArchiveInfo returns null for a file it cannot parse as a package, so a
			// partly written download gives false.
			return context.getPackageManager().getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES) != null;
		} catch (Exception e) {
			return false;
		}
	}

	public static int getWidthPixels(Activity activity) {
		return activity.getResources().getDisplayMetrics().widthPixels;
	}

	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	/**
	 * orientation takes a LinearLayoutManager constant, VERTICAL or HORIZONTAL.
	 */
	public static LinearLayoutManager setRecyclerView(Context context, RecyclerView recyclerView, int orientation) {
		LinearLayoutManager manager = new LinearLayoutManager(context);
		manager.setOrientation(orientation);
		recyclerView.setLayoutManager(manager);
		return manager;
	}

	public static void openKeybord(EditText editText, Context context) {
		editText.requestFocus();
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The field takes focus first so the keyboard has a target; SHOW_FORCED keeps the keyboard
		// up until it is hidden explicitly, e.g. by closeKeybord.
		imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
	}

	public static void closeKeybord(EditText editText, Context context) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	/** 只读显示：布局中的输入框不可编辑 */
	public static void setEditFocusable(LinearLayout layout) {
		// Recurses only into LinearLayout children, so an EditText inside any other kind of
		// ViewGroup stays editable.
		for (int i = 0; i < layout.getChildCount(); i++) {
			View child = layout.getChildAt(i);
			if (child instanceof LinearLayout) {
				setEditFocusable((LinearLayout) child);
			} else if (child instanceof EditText) {
				child.setFocusable(false);
				child.setFocusableInTouchMode(false);
			}
		}
	}

	/** 输入框不接受表情字符 */
	public static void setNullEmoji(List<EditText> editTexts) {
		// All the given fields share one filter instance.
		InputFilter emojiFilter = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// If any inserted char is a surrogate (half of a character outside the basic
				// plane, as most emoji are) or an other-symbol, returning "" drops the whole
				// insertion; returning null keeps the input as typed.
				for (int i = start; i < end; i++) {
					int type = Character.getType(source.charAt(i));
					if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
						return "";
					}
				}
				return null;
			}
		};
		for (EditText editText : editTexts) {
			// setFilters replaces any filters the field already had, such as a length limit.
			editText.setFilters(new InputFilter[]{emojiFilter});
		}
	}

	public static void initWebView(WebView webView, DownloadListener downloadListener) {
		WebSettings settings = webView.getSettings();
		// Turns on JavaScript and DOM storage. Wide viewport with overview mode fits the page to
		// the screen width, and pinch zoom works while the on-screen zoom buttons are hidden.
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setBuiltInZoomControls(true);
		settings.setDisplayZoomControls(false);
		// A plain WebViewClient keeps navigation inside this WebView instead of opening an
		// external browser.
		webView.setWebViewClient(new WebViewClient());
		if (downloadListener != null) {
			webView.setDownloadListener(downloadListener);
		}
	}

	// 日期
	public static String getDate() {
		return dateFormat.format(new Date());
	}

	public static String getDateTime() {
		return dateTimeFormat.format(new Date());
	}

	/** 星期几，日期为空时取今天 */
	public static String getWeekOfDate(Date date) {
		// DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes this array starting at
		// 星期日.
		String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
		Calendar cal = Calendar.getInstance();
		if (date != null) {
			cal.setTime(date);
		}
		return weekDays[cal.get(Calendar.DAY_OF_WEEK) - 1];
	}

	/** 今天是一周的第几天（星期日为1） */
	public static int getWeek() {
		return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
	}

	/** 当前月份（1~12） */
	public static int getMouth() {
		// Calendar.MONTH is zero-based, hence the +1.
		return Calendar.getInstance().get(Calendar.MONTH) + 1;
	}

	/** "yyyy-MM-dd HH:mm" 转成日历 */
	public static Calendar getCalender(String dateTime) {
		Calendar cal = Calendar.getInstance();
		try {
			// On a parse failure the exception is only printed, and the calendar keeps the current
			// time.
			cal.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(dateTime));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return cal;
	}

	/** 本周的第 day 天（星期一为1）的日期 */
	public static String getMondayOfThisWeek(int day) {
		Calendar cal = Calendar.getInstance();
		// Days since Monday: Monday (2) gives (2+5)%7 = 0, and Sunday (1) gives (1+5)%7 = 6.
		int offset = (cal.get(Calendar.DAY_OF_WEEK) + 5) % 7;
		// Day 1 is Monday and day 7 is Sunday; e.g. on a Wednesday (offset 2), day 1 moves back
		// 1-1-2 = -2 days.
		cal.add(Calendar.DATE, day - 1 - offset);
		return dateFormat.format(cal.getTime());
	}

	/** date（yyyy-MM-dd）之前 day 天的日期 */
	public static String getSpecifiedDayBefore(String date, int day) {
		Calendar cal = Calendar.getInstance();
		try {
			// An unparsable date is only printed, and today is used as the base.
			cal.setTime(dateFormat.parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// A negative day moves the date forward instead.
		cal.add(Calendar.DATE, -day);
		return dateFormat.format(cal.getTime());
	}

	/** 两个日期相差的天数 */
	public static int differentDaysByMillisecond(Date date1, Date date2) {
		// Truncates toward zero, e.g. 47 hours apart gives 1; date2 before date1 gives a negative
		// count.
		return (int) ((date2.getTime() - date1.getTime()) / (1000 * 3600 * 24));
	}

	// 文件
	private static String getDir(Context context, String name) {
		// Uses the app's external files directory, or internal storage when that returns null.
		File dir = context.getExternalFilesDir(name);
		if (dir == null) {
			dir = new File(context.getFilesDir(), name);
		}
		if (!dir.exists()) {
			// Creates the directory if needed; the returned path ends with "/", so a file name can
			// be appended directly, as AppStartUtils does.
			dir.mkdirs();
		}
		return dir.getPath() + "/";
	}

	/** 下载目录（以 / 结尾） */
	public static String getDownloadPath(Context context) {
		return getDir(context, Environment.DIRECTORY_DOWNLOADS);
	}

	public static String getImagePath(Context context) {
		return getDir(context, Environment.DIRECTORY_PICTURES);
	}

	public static String getHeaderPath(Context context) {
		return getDir(context, "header");
	}

	public static String getCachePath(Context context) {
		// Unlike the other directory helpers, this path has no trailing "/".
		return context.getCacheDir().getPath();
	}

	/** 打开文件的Intent，类型按扩展名取 */
	public static Intent openFile(Context context, File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri uri;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			uri = Uri.fromFile(file);
		}
		intent.setDataAndType(uri, getMIMEType(file.getName()));
		return intent;
	}

	private static String getMIMEType(String fileName) {
		String type = "*/*";
		int dot = fileName.lastIndexOf(".");
		if (dot < 0) {
			return type;
		}
		String end = fileName.substring(dot).toLowerCase(Locale.ROOT);
		// The loop does not stop at a match, but the table keys are unique, so at most one entry
		// matches.
		for (int i = 0; i < MIME_MapTable.length; i++) {
			if (end.equals(MIME_MapTable[i][0])) {
				type = MIME_MapTable[i][1];
			}
		}
		return type;
	}

	/** 文件大小（字节）显示为 B/KB/MB/GB */
	public static String getSize(String size) {
		try {
			// Non-numeric input is returned unchanged.
			return getPrintSize(Long.parseLong(size));
		} catch (Exception e) {
			return size;
		}
	}

	public static String getPrintSize(long size) {
		// Divides by 1024 until the value is below 1024 or has reached GB; e.g. 1536 gives 1.50KB
		// and 3,221,225,472 gives 3.00GB, and larger sizes stay in GB.
		if (size < 1024) {
			return size + "B";
		}
		String[] units = {"KB", "MB", "GB"};
		double value = size;
		// i starts at -1 because the first division moves into KB; since size is at least 1024
		// here, the loop runs at least once.
		int i = -1;
		while (value >= 1024 && i < units.length - 1) {
			value /= 1024;
			i++;
		}
		return String.format(Locale.ROOT, "%.2f%s", value, units[i]);
	}

	/** 删除文件或目录，返回删除的字节数 */
	public static long RecursionDeleteFileSize(File file) {
		long size = 0;
		// Children are deleted first because a directory can be deleted only when it is empty; the
		// total counts the lengths of files, not directories.
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					size += RecursionDeleteFileSize(child);
				}
			}
		} else {
			size = file.length();
		}
		file.delete();
		return size;
	}

	public static String getFilePathByUri(Uri uri, Context context) {
		return getPath(context, uri);
	}

	public static File getFileByUri(Uri uri, Context context) {
		String path = getPath(context, uri);
		return path == null ? null : new File(path);
	}

	public static String getPath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		// file: URIs carry their path directly; other URIs are looked up through the content
		// resolver's DATA column.
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				// getColumnIndexOrThrow throws when the provider has no DATA column; the catch
				// then falls through to the URI path below.
				return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// When the query fails or finds no row, the URI's own path is returned, which for a
		// content URI need not be a real file path.
		return uri.getPath();
	}

	/** 后勤系统附件地址 */
	public static String getFileUrl(String path) {
		if (path == null || path.startsWith("http")) {
			return path;
		}
		return "http://" + URLUtils.HQ_BASE_IP + path;
	}

	// 图片
	public static String bitmapToBase64(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Encodes as JPEG at quality 100, which has no alpha channel, so any transparency is lost.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
	}

	public static Bitmap stringtoBitmap(String string) {
		try {
			// Invalid Base64 throws IllegalArgumentException, which is caught to return null;
			// bytes that are not an image make decodeByteArray return null.
			byte[] bytes = Base64.decode(string, Base64.DEFAULT);
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (Exception e) {
			return null;
		}
	}

	public static Bitmap getBitmap(String path) {
		return BitmapFactory.decodeFile(path);
	}

	/** 按目标尺寸缩小读取图片 */
	public static Bitmap getBitmap(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first decode reads only the dimensions and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int scale = 1;
		// Doubles the sample size until both sides fit; e.g. a 4000x3000 image with a 1000x1000
		// target stops at scale 4 (1000x750).
		while (options.outWidth / scale > width || options.outHeight / scale > height) {
			scale *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = scale;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * Cached in memory and on disk, and rotated according to the EXIF orientation.
	 */
	public static DisplayImageOptions getHeadImageOptions() {
		return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.build();
	}

	public static DisplayImageOptions getHeadImageOptionsNoCache() {
		return new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(false).considerExifParams(true)
				.build();
	}

	/**
	 * RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha.
	 */
	public static DisplayImageOptions getNewsImageOptions() {
		return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	 * Caches on disk only, so each display decodes the image again.
	 */
	public static DisplayImageOptions getNewsImageOptions2() {
		return new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true).considerExifParams(true)
				.build();
	}

	/**
	 * The given resource is shown while loading, for an empty URI and on failure.
	 */
	public static DisplayImageOptions getFileImageOptions(int resId) {
		return new DisplayImageOptions.Builder().showImageOnLoading(resId).showImageForEmptyUri(resId)
				.showImageOnFail(resId).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
	}

	public static ImageLoadingListener getImageListener() {
		return new AnimateFirstDisplayListener();
	}

	/** 图片第一次显示时淡入 */
	public static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
		/**
		 * Static, so shared by every listener instance: an image fades in only the first time any
		 * of them loads it.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// Only images that loaded successfully into an ImageView fade, over 500 ms.
			if (loadedImage != null && view instanceof ImageView) {
				if (!displayedImages.contains(imageUri)) {
					FadeInBitmapDisplayer.animate(view, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

	/** 当前连接的WIFI名称（带引号） */
	public static String getConnectWifiSsid(Context context) {
		WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		return wifiManager.getConnectionInfo().getSSID();
	}

	/**
	 * Reads code and name pairs in turn, e.g. ("0", "未检查", "1", "已检查") gives two beans; an odd
	 * count throws ArrayIndexOutOfBoundsException on the last code.
	 */
	private static List<ComDDMBean> ddm(String... codeAndNames) {
		List<ComDDMBean> list = new ArrayList<ComDDMBean>();
		for (int i = 0; i < codeAndNames.length; i += 2) {
			ComDDMBean bean = new ComDDMBean();
			bean.setDm(codeAndNames[i]);
			bean.setMc(codeAndNames[i + 1]);
			list.add(bean);
		}
		return list;
	}

	/** 留样检查类型 */
	public static List<ComDDMBean> getSecondLylx() {
		// Each of these lists starts with the code "" named 全部.
		return ddm("", "全部", "0", "未检查", "1", "已检查");
	}

	/** 检查记录状态 */
	public static List<ComDDMBean> getSecondDataZT() {
		return ddm("", "全部", "0", "待整改", "1", "已整改");
	}

	/** 采购验收状态 */
	public static List<ComDDMBean> getSecondDataYS() {
		return ddm("", "全部", "0", "未验收", "1", "已验收");
	}

	/** 节能控制的演示设备：灯和空调 */
	public static List<DeviceControlBean> getJNKZSBS() {
		List<DeviceControlBean> list = new ArrayList<DeviceControlBean>();
		DeviceControlBean light = new DeviceControlBean();
		light.setName("灯");
		// Type 0 goes with the light and type 1 with the air conditioner, matching the names set
		// here.
		light.setType(0);
		list.add(light);
		DeviceControlBean air = new DeviceControlBean();
		air.setName("空调");
		air.setType(1);
		list.add(air);
		return list;
	}
}
