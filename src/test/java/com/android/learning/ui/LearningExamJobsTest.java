package com.android.learning.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.GridView;
import android.webkit.WebView;
import android.widget.TabHost;

import com.android.learning.bean.ExamInfoDB;
import com.green.weclass.JobTest;
import com.green.weclass.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.CampusServer;

/** The learning module's exams, messages and "mine" pages (§6 N 9-17) against the stand-in. */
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
		LoginActivity login = open(LoginActivity.class, started(open(WelcomeActivity.class)));
		((EditText) login.findViewById(R.id.edt_user)).setText("student01");
		((EditText) login.findViewById(R.id.edt_pass)).setText("YOUR_PASSWORD");
		login.findViewById(R.id.btn_login).performClick();
		return open(HomeViewActivity.class, started(login));
	}

	/** Opens the home's channel n (3 exams, 4 messages, 5 mine) as a tap does. */
	private <T extends Activity> T channel(int n, Class<T> screen) {
		HomeViewActivity home = home();
		((GridView) home.findViewById(R.id.home_grid)).performItemClick(null, n, n);
		return open(screen, started(home));
	}

	/**
	 * The screen of a tab page's tab, started in the page with the intent that the page gives the
	 * tab (Robolectric's tab host starts no content of its own).
	 */
	private <T extends Activity> T tab(Activity page, String tag, Class<T> screen) {
		TabHost tabs = (TabHost) page.findViewById(R.id.mTabHost);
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
		String saved = CampusServer.store().records("App.Exam/get_exam_result_list").toString();
		assertTrue(saved, saved.contains("\"exam_id\":\"E1\"") && saved.contains("\"track_id\":\"T1\"")
				&& saved.contains("Q1"));
	}

	@Test
	public void aMockExamOpensItsAnnouncementAndPaper() {
		Intent paper = started(startExam("mock_exam", ExamMockActivity.class, "模拟考试一", "不限制(已参与次数2)"));
		assertEquals(ExamJoinActivity.class.getName(), paper.getComponent().getClassName());
		assertEquals("M1", ((ExamInfoDB) paper.getSerializableExtra("zhenti")).getExam_id());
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
		WebView web = (WebView) detail.findViewById(R.id.webView);
		assertEquals("<p>图书馆开放到23点。</p>", shadowOf(web).getLastLoadData().data);
		waitForText(tab(messages, "notice", MessageNoticeActivity.class), "考试安排通知");
		waitForText(tab(messages, "remind", MessageRemindActivity.class), "请按时交作业");
	}
}
