package com.android.learning.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.ToggleButton;

import com.android.learning.ExamApplication;
import com.android.learning.bean.CourseDB;
import com.android.learning.bean.CoursewareDB;
import com.android.learning.bean.CoursewareFile;
import com.android.learning.bean.ExamInfoDB;
import com.android.learning.bean.ExerciseDetailResult;
import com.android.learning.bean.ExerciseKnowledgePointHistory;
import com.android.learning.db.Database;
import com.android.learning.db.DatabaseCourseware;
import com.green.weclass.JobTest;
import com.green.weclass.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import stubserver.CampusServer;

/** The learning module's exams, messages and "mine" pages against the stand-in. */
public class LearningExamJobsTest extends JobTest {

	@Override
	protected String data() {
		return "src/test/resources/jobs/learning-exams.json";
	}

	/** Starts the module, logs in through its own login screen and returns its home. */
	private HomeViewActivity home() {
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putString("apphost", "http://127.0.0.1:" + port + "/lms/").commit();
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
		Intent next = started(open(WelcomeActivity.class));
		if (HomeViewActivity.class.getName().equals(next.getComponent().getClassName())) {
			return open(HomeViewActivity.class, next); // the session of an earlier login
		}
		LoginActivity login = open(LoginActivity.class, next);
		((EditText) login.findViewById(R.id.edt_user)).setText("student01");
		((EditText) login.findViewById(R.id.edt_pass)).setText("YOUR_PASSWORD");
		login.findViewById(R.id.btn_login).performClick();
		return open(HomeViewActivity.class, started(login));
	}

	/** Opens the home's channel n (3 exams, 4 messages, 5 mine) as a tap does. */
	private <T extends Activity> T channel(int n, Class<T> screen) {
		HomeViewActivity home = home();
		((GridView) home.findViewById(R.id.home_grid)).performItemClick(null, n, n);
		Intent next = started(home);
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return open(screen, next);
	}

	/**
	 * The screen of a tab page's tab, started in the page with the intent that the page gives the
	 * tab (Robolectric's tab host starts no content of its own).
	 */
	private <T extends Activity> T tab(Activity page, String tag, Class<T> screen) {
		TabHost tabs = page.findViewById(R.id.mTabHost);
		ActivityController<T> controller = Robolectric.buildActivity(screen,
				shadowOf(shadowOf(tabs).getSpecByTag(tag)).getContentAsIntent());
		shadowOf(controller.get()).setParent(page);
		controller.setup();
		ShadowLooper.idleMainLooper();
		return controller.get();
	}

	/** Taps a list view's row that shows the text. */
	private static void tapRow(Activity screen, String text) {
		waitForText(screen, text);
		clickRow(screen, text);
	}

	/** Opens an exam of the exams page's tab (ExamActivity or ExamMockActivity), taps "start" on its announcement. */
	private ExamAnnouncementActivity startExam(String tag, Class<? extends Activity> list, String title, String shown) {
		Activity exams = tab(channel(3, ExamMainActivity.class), tag, list);
		tapRow(exams, title);
		ExamAnnouncementActivity notice = open(ExamAnnouncementActivity.class, started(exams));
		waitForText(notice, shown);
		notice.findViewById(R.id.exam_btn).performClick();
		return notice;
	}

	@Test
	public void aFormalExamIsTakenAndHandedIn() {
		ExamAnnouncementActivity notice = startExam("exam", ExamActivity.class, "期中考试", "次数限制3(已参与次数0)");
		assertTrue(shows(notice, "KS01"));
		ExamJoinActivity paper = open(ExamJoinActivity.class, started(notice));
		waitForText(paper, "先进后出");
		shown(paper, "先进后出").performClick();
		shown(paper, "交卷").performClick();
		waitFor(() -> "试卷提交成功！".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		// 考试成绩 lists it with its title and its score (the right answer chosen)
		MineScoreListActivity scores = mine(4, MineScoreListActivity.class);
		waitForText(scores, "期中考试");
		assertTrue(texts((android.view.View) shown(scores, "期中考试").getParent()).contains("100.0"));
	}

	/** When the paper's time (60 minutes) is up it is handed in as it stands. */
	@Test
	public void aPaperIsHandedInWhenItsTimeIsUp() {
		ExamJoinActivity paper = open(ExamJoinActivity.class, started(startExam("exam", ExamActivity.class, "期中考试", "KS01")));
		waitForText(paper, "先进后出");
		assertTrue(shows(paper, "您还有01时00秒"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(59));
		assertTrue(shows(paper, "您还有01分00秒"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
		waitFor(() -> CampusServer.store().records("App.Exam/get_exam_result_list").toString().contains("\"track_id\":\"T1\""));
	}

	/** A paper with questions left open is handed in from its answer card only when the user confirms. */
	@Test
	public void anUnfinishedPaperAsksBeforeItIsHandedIn() {
		ExamJoinActivity paper = open(ExamJoinActivity.class, started(startExam("exam", ExamActivity.class, "期中考试", "KS01")));
		waitForText(paper, "先进后出");
		paper.findViewById(R.id.exam_title_card).performClick();
		ExamAnswerCardActivity card = open(ExamAnswerCardActivity.class, started(paper));
		shown(card, "交卷").performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("还有题目未作答，确定要交卷吗？", shadowOf(ask).getMessage().toString());
		String results = "App.Exam/get_exam_result_list";
		assertTrue(!CampusServer.store().records(results).toString().contains("T1"));
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> CampusServer.store().records(results).toString().contains("\"track_id\":\"T1\""));
	}

	@Test
	public void aMockExamOpensItsAnnouncementAndPaper() {
		Intent paper = started(startExam("mock_exam", ExamMockActivity.class, "模拟考试一", "不限制(已参与次数2)"));
		assertEquals(ExamJoinActivity.class.getName(), paper.getComponent().getClassName());
		assertEquals("M1", ((ExamInfoDB) paper.getSerializableExtra("zhenti")).getExam_id());
	}

	/** Without a network the favourite courses are those that the last list left on the device. */
	@Test
	public void offlineTheFavouriteCoursesComeFromTheDevice() {
		MineHomeActivity mine = channel(5, MineHomeActivity.class);
		keepCourse();
		waitForText(row(mine, 1, MineCollectActivity.class), "数据结构");
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		waitForText(row(mine, 1, MineCollectActivity.class), "数据结构");
	}

	/** Without a network the mock exams are those that the last list left on the device; joining one is refused, and its screen stays usable. */
	@Test
	public void offlineTheMockExamsComeFromTheDevice() {
		ExamMainActivity exams = channel(3, ExamMainActivity.class);
		waitForText(tab(exams, "mock_exam", ExamMockActivity.class), "模拟考试一");
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		Activity offline = tab(exams, "mock_exam", ExamMockActivity.class);
		tapRow(offline, "模拟考试一");
		ExamAnnouncementActivity notice = open(ExamAnnouncementActivity.class, started(offline));
		waitForText(notice, "不限制(已参与次数2)");
		notice.findViewById(R.id.exam_btn).performClick();
		assertEquals("您没有参加此考试的权限", ShadowToast.getTextOfLatestToast());
		assertFalse(notice.progressBar.isShowing());
	}

	/** An exam whose time is over is refused with the reason; no paper opens. */
	@Test
	public void anExamPastItsEndIsRefused() {
		ExamAnnouncementActivity notice = startExam("exam", ExamActivity.class, "上学期补考", "KS00");
		waitFor(() -> "考试已经结束".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(notice).getNextStartedActivity());
	}

	@Test
	public void newsNoticesAndRemindersAreRead() {
		MessageMainActivity messages = channel(4, MessageMainActivity.class);
		MessageNewsActivity news = tab(messages, "news", MessageNewsActivity.class);
		tapRow(news, "图书馆延长开放");
		MessageDetailActivity detail = open(MessageDetailActivity.class, started(news));
		assertTrue(shows(detail, "图书馆延长开放"));
		WebView web = detail.findViewById(R.id.webView);
		assertEquals("<p>图书馆开放到23点。</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
		waitForText(tab(messages, "notice", MessageNoticeActivity.class), "考试安排通知");
		waitForText(tab(messages, "remind", MessageRemindActivity.class), "请按时交作业");
	}

	/** Opens row n of the "mine" page (channel 5) as a tap does. */
	private <T extends Activity> T mine(int n, Class<T> screen) {
		return row(channel(5, MineHomeActivity.class), n, screen);
	}

	private <T extends Activity> T row(MineHomeActivity mine, int n, Class<T> screen) {
		ListView rows = mine.findViewById(R.id.mine_main_list);
		rows.performItemClick(null, n, n);
		return open(screen, started(mine));
	}

	@Test
	public void aScoreIsReviewedAndItsQuestionPutInTheWrongBank() {
		MineScoreListActivity scores = mine(4, MineScoreListActivity.class);
		tapRow(scores, "第一次测验");
		MineScoreInventActivity attempts = open(MineScoreInventActivity.class, started(scores));
		tapRow(attempts, "第1次");
		MineScoreDetailActivity paper = open(MineScoreDetailActivity.class, started(attempts));
		waitForText(paper, "队列的特点是");
		shown(paper, "加入错题").performClick();
		String wrong = "App.UserCenter/get_my_error_questions";
		waitFor(() -> CampusServer.store().records(wrong).toString().contains("\"question_id\":\"Q0\""));
		assertTrue(shows(paper, "移出错题"));
		shown(paper, "移出错题").performClick();
		waitFor(() -> !CampusServer.store().records(wrong).toString().contains("Q0"));
		assertTrue(shows(paper, "加入错题"));
	}

	/** A score shown only from its release date can't be opened before then. */
	@Test
	public void anUnreleasedScoreIsNotOpened() {
		MineScoreListActivity scores = mine(4, MineScoreListActivity.class);
		tapRow(scores, "期末考试");
		assertEquals("暂时不能查看！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(scores).getNextStartedActivity());
	}

	@Test
	public void theWrongBankShowsItsQuestionsByPool() {
		MineWrongBankActivity banks = mine(6, MineWrongBankActivity.class);
		tapRow(banks, "数据结构题库");
		MineWrongListActivity questions = open(MineWrongListActivity.class, started(banks));
		tapRow(questions, "二叉树第i层最多几个结点");
		MineWrongDetailActivity detail = open(MineWrongDetailActivity.class, started(questions));
		waitForText(detail, "2^(i-1)");
	}

	@Test
	public void aFavouriteQuestionIsReadAndRemoved() {
		MineCollectGroupActivity groups = mine(2, MineCollectGroupActivity.class);
		tapRow(groups, "数据结构题库");
		MineCollectActivity favourites = open(MineCollectActivity.class, started(groups));
		tapRow(favourites, "图的遍历有哪两种");
		MineCollectDetailActivity detail = open(MineCollectDetailActivity.class, started(favourites));
		waitForText(detail, "深度优先和广度优先");
		detail.findViewById(R.id.exercise_title_collect).performClick();
		waitFor(detail::isFinishing);
		String kept = CampusServer.store().records("App.UserCenter/get_my_favorites").toString();
		assertTrue(kept, !kept.contains("FQ1") && kept.contains("C1"));
	}

	/** The course 数据结构 (C1) as the last list of the signed-in user's courses left it on the device. */
	private static void keepCourse() {
		CourseDB course = new CourseDB();
		course.setCourse_code("C1");
		course.setUser_id(ExamApplication.getInstance().userId);
		course.setTitle("数据结构");
		new Database().saveCourseDB(course);
	}

	/** A favourite course (kept on the device) is picked in edit mode and removed at the server. */
	@Test
	public void aFavouriteCourseIsRemovedInEditMode() {
		removesAFavouriteInEditMode();
	}

	/** Mine → 我的收藏: the kept course is picked in edit mode, deleted, and gone at the server. */
	private void removesAFavouriteInEditMode() {
		MineHomeActivity mine = channel(5, MineHomeActivity.class);
		keepCourse();
		MineCollectActivity favourites = row(mine, 1, MineCollectActivity.class);
		waitForText(favourites, "数据结构");
		shown(favourites, "编辑").performClick();
		favourites.findViewById(R.id.collect_checkbox).performClick();
		favourites.findViewById(R.id.collect_delete).performClick();
		waitFor(favourites::isFinishing);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertTrue(!CampusServer.store().records("App.UserCenter/get_my_favorites").toString().contains("C1"));
	}

	/** A user whose name has a space (registered, so signed in) removes a favourite course as well. */
	@Test
	public void aFavouriteCourseIsRemovedForANameWithASpace() {
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putString("apphost", "http://127.0.0.1:" + port + "/lms/").commit();
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
		LoginActivity login = open(LoginActivity.class, started(open(WelcomeActivity.class)));
		login.titleRight.performClick();
		RegisterActivity register = open(RegisterActivity.class, started(login));
		((EditText) register.findViewById(R.id.edt_user)).setText("li si");
		((EditText) register.findViewById(R.id.edt_pass)).setText("secret99");
		((EditText) register.findViewById(R.id.edt_pass_confirm)).setText("secret99");
		((EditText) register.findViewById(R.id.edt_email)).setText("lisi@school.example.com");
		register.findViewById(R.id.btn_reg).performClick();
		assertEquals(HomeViewActivity.class.getName(), started(register).getComponent().getClassName());
		removesAFavouriteInEditMode();
	}

	/** A courseware file in the state that the download engine leaves it (paused or done). */
	private static void keep(String wareId, String title, int state, String path) {
		int user = ExamApplication.getInstance().userId;
		CoursewareDB ware = new CoursewareDB();
		ware.setWareId(wareId);
		ware.setUserId(user);
		ware.setCourseId("C1");
		ware.setTitle(title);
		ware.setCw_type("media");
		new DatabaseCourseware().saveCoursewareDB(ware);
		CoursewareFile file = new CoursewareFile();
		file.setWareId(wareId);
		file.setUserId(user);
		file.setFileSavePath(path);
		file.setIsDownload(state);
		new DatabaseCourseware().saveCoursewareFile(file);
	}

	/** A paused download is listed among those under way; a finished one plays from its file. */
	@Test
	public void downloadsAreListedAndAFinishedOnePlaysFromItsFile() throws Exception {
		MineHomeActivity mine = channel(5, MineHomeActivity.class);
		File video = File.createTempFile("ware", ".mp4");
		keep("W1", "第一章 线性表", CoursewareFile.DOWNLOADED, video.getPath());
		keep("W2", "第二章 栈", CoursewareFile.PAUSE, video.getPath() + ".part");

		MineDownloadMainActivity downloads = row(mine, 7, MineDownloadMainActivity.class);
		waitForText(tab(downloads, "downloading", MineDownloadingActivity.class), "第二章 栈");
		MineDownloadedActivity done = tab(downloads, "downloaded", MineDownloadedActivity.class);
		tapRow(done, "第一章 线性表");
		Intent play = started(done);
		assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
		assertEquals(video.getPath(), play.getStringExtra("filePath"));
		assertTrue(play.getBooleanExtra("isLocal", false));
	}

	/** In edit mode all downloads under way are picked, one is unpicked again, and only the others are deleted. */
	@Test
	public void anUnpickedDownloadIsKeptWhenThePickedAreDeleted() {
		MineHomeActivity mine = channel(5, MineHomeActivity.class);
		keep("W1", "第一章 线性表", CoursewareFile.PAUSE, "/none/w1.part");
		keep("W2", "第二章 栈", CoursewareFile.PAUSE, "/none/w2.part");
		MineDownloadingActivity downloading = tab(row(mine, 7, MineDownloadMainActivity.class), "downloading", MineDownloadingActivity.class);
		waitForText(downloading, "第二章 栈");
		// what the title's 编辑 calls on the current tab (Robolectric's tab host holds none)
		downloading.onRefreshLayout();
		downloading.findViewById(R.id.download_all_select).performClick();
		ShadowLooper.idleMainLooper();
		((android.view.View) shown(downloading, "第一章 线性表").getParent()).findViewById(R.id.download_checkbox).performClick();
		downloading.findViewById(R.id.download_delete).performClick();
		assertNotNull(new Database().getCoursewareFileByWareId("W1"));
		assertNull(new Database().getCoursewareFileByWareId("W2"));
	}

	/** A practice run (as the exercise screen saves it) is listed and its questions shown again. */
	@Test
	public void anExercisePractisedIsReviewed() throws Exception {
		MineHomeActivity mine = channel(5, MineHomeActivity.class);
		ExerciseDetailResult.parse("[{\"id\":\"EQ1\",\"type\":\"1\",\"question\":\"顺序表按下标读取的时间复杂度？\",\"answer\":\"A\","
				+ "\"answers\":[{\"answer_name\":\"O(1)\",\"isCorrect\":\"1\"},{\"answer_name\":\"O(n)\",\"isCorrect\":\"0\"}]}]", "P1", "KP1");
		ExerciseKnowledgePointHistory run = new ExerciseKnowledgePointHistory();
		run.setGroupName("线性表");
		run.setPoolId("P1");
		run.setQuestions("EQ1");
		run.setQuestion_count("1");
		run.setCreateTime("2026-12-14 20:00:00");
		new Database().saveKnowledgePoint(run);

		MineExerciseHistoryActivity history = row(mine, 3, MineExerciseHistoryActivity.class);
		tapRow(history, "线性表");
		MineExerciseHistoryDetailActivity detail = open(MineExerciseHistoryDetailActivity.class, started(history));
		waitForText(detail, "顺序表按下标读取的时间复杂度");
	}

	@Test
	public void settingsKeepWifiOnlyClearFilesOpenAboutAndHelpAndFindAnUpdate() throws Exception {
		MoreOptionsActivity settings = mine(8, MoreOptionsActivity.class);
		ToggleButton wifi = settings.findViewById(R.id.setup_wifi_togglebtn);
		assertTrue(wifi.isChecked());
		wifi.performClick();
		assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("key_wifi_only", true));
		settings.findViewById(R.id.set_about_text).performClick();
		assertEquals(MineAboutActivity.class.getName(), started(settings).getComponent().getClassName());
		settings.findViewById(R.id.set_help_text).performClick();
		assertEquals(MineHelpActivity.class.getName(), started(settings).getComponent().getClassName());
		File kept = new File(Environment.getExternalStorageDirectory(), "Vision-Info/ware.mp4");
		kept.getParentFile().mkdirs();
		assertTrue(kept.createNewFile());
		settings.findViewById(R.id.set_cleancache_text).performClick();
		waitFor(() -> !kept.exists());
		settings.findViewById(R.id.set_check_update).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != null
				&& findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即更新") != null);
	}

	/** Force sync fetches the courses with their courseware, then favourites and wrong questions, into the device. */
	@Test
	public void forceSyncRefetchesTheUsersData() {
		MoreOptionsActivity settings = mine(8, MoreOptionsActivity.class);
		settings.findViewById(R.id.set_synchrodata_text).performClick();
		waitFor(() -> "同步学习记录完成".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("isSync", false));
		int user = ExamApplication.getInstance().userId;
		assertEquals("第一章 线性表", new DatabaseCourseware().getCoursewareDBWareById("W1", user).getTitle());
		assertNotNull(new Database().getExerciseQuestionInfoById("W7"));
	}

	/** Logging out forgets the user and goes back to the login screen. */
	@Test
	public void logOutForgetsTheUser() {
		MineHomeActivity mine = channel(5, MineHomeActivity.class);
		((ListView) mine.findViewById(R.id.mine_main_list)).performItemClick(null, 9, 9);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(LoginActivity.class.getName(), started(mine).getComponent().getClassName());
		assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("isLogin", true));
		assertEquals("", ExamApplication.getInstance().sessionId);
	}
}
