/*
 * Runs the learning module's course jobs end to end under Robolectric, against a local
 * CampusServer serving the records of learning-courses.json. Each test enters through the welcome
 * and login screens, picks a channel of the home grid and follows the intents each screen starts,
 * checking the text shown, toasts, dialogs and what the server stored. The helpers build on one
 * another: loginScreen gives the login, home logs in from it, channel opens a grid entry, myCourse
 * opens a course of my list and tab opens one of its detail tabs. The apphost preference written
 * before each test sends the module to the server's port.
 */
package com.android.learning.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;

import com.android.learning.widget.WheelView;
import com.android.learning.widgets.PullToRefreshBase;
import com.google.gson.JsonArray;
import com.green.weclass.JobTest;
import com.green.weclass.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import stubserver.CampusServer;

/** The learning module's course jobs, through its login and home grid. */
public class LearningCourseJobsTest extends JobTest {

	@Override
	protected String data() {
		// The job data the server is started from; answersNothing reads this same file to start a
		// server with one path changed.
		return "src/test/resources/jobs/learning-courses.json";
	}

	@Before
	public void pointAtStandIn() {
		// The trailing slash is needed because the module appends index.php to this address,
		// giving .../lms/index.php. commit writes synchronously, so the screens opened next
		// already read the new host.
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putString("apphost", "http://127.0.0.1:" + port + "/lms/").commit();
		// A device has an id; the login sends it.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
	}

	/** The module's login screen, as its launcher opens it. */
	private LoginActivity loginScreen() {
		// The welcome screen is opened first, and the login is opened with the intent the welcome
		// screen starts, as when the module is launched.
		return open(LoginActivity.class, started(open(WelcomeActivity.class)));
	}

	/** Logs in on the module's login screen and returns its home. */
	private HomeViewActivity home() {
		LoginActivity login = loginScreen();
		((EditText) login.findViewById(R.id.edt_user)).setText("student01");
		((EditText) login.findViewById(R.id.edt_pass)).setText("YOUR_PASSWORD");
		// The click sends the login to the server; the intent the login screen starts after it
		// opens the home screen that is returned.
		login.findViewById(R.id.btn_login).performClick();
		return open(HomeViewActivity.class, started(login));
	}

	/** The screen that the home grid's channel opens: my courses, the course centre, the exercises. */
	private Intent channel(HomeViewActivity home, int position) {
		((GridView) home.findViewById(R.id.home_grid)).performItemClick(null, position, position);
		// Clicking a grid position starts that channel's screen. The array maps positions 0, 1 and
		// 2 to my courses, the course centre and the exercises, so the assertion checks the grid's
		// order; any other position fails with an index out of range.
		Intent next = started(home);
		Class<?>[] channels = {CourseListActivity.class, CourseCenterListActivity.class, ExerciseMainAcitivity.class};
		assertEquals(channels[position].getName(), next.getComponent().getClassName());
		return next;
	}

	private static JsonArray favourites() {
		// Each favourite the app sends is stored as one element of this array, so its size counts
		// the favourites sent.
		return CampusServer.store().records("App.UserCenter/get_my_favorites").getAsJsonArray();
	}

	@Test
	public void registeringLogsTheNewUserIn() {
		LoginActivity login = loginScreen();
		// The login's right title button opens the registration screen.
		login.titleRight.performClick();
		RegisterActivity register = open(RegisterActivity.class, started(login));
		((EditText) register.findViewById(R.id.edt_user)).setText("student09");
		((EditText) register.findViewById(R.id.edt_pass)).setText("secret99");
		((EditText) register.findViewById(R.id.edt_pass_confirm)).setText("secret99");
		((EditText) register.findViewById(R.id.edt_email)).setText("s09@school.example.com");
		register.findViewById(R.id.btn_reg).performClick();
		assertEquals(HomeViewActivity.class.getName(), started(register).getComponent().getClassName());
		// Registering also logs the user in: home is started and the isLogin flag is set.
		assertTrue(register.getBooleanValue("isLogin", false));
	}

	@Test
	public void aCustomServerAddressIsWhereTheLoginGoes() {
		// Without apphost the module goes to its default host. The login below reaches the local
		// server only if the address typed on the config screen is saved and used.
		PreferenceManager.getDefaultSharedPreferences(app).edit().remove("apphost").commit();
		LoginActivity login = loginScreen();
		login.findViewById(R.id.btn_config_server).performClick();
		Intent request = started(login);
		ConfigServerActivity config = open(ConfigServerActivity.class, request);
		config.findViewById(R.id.radio_custom_server).performClick();
		((EditText) config.findViewById(R.id.edt)).setText("http://127.0.0.1:" + port + "/lms/");
		config.titleRight.performClick();
		// Finishing the config screen hands control back to the login, which has to pick up the
		// new address before the login click.
		returnTo(login, config);
		((EditText) login.findViewById(R.id.edt_user)).setText("student01");
		((EditText) login.findViewById(R.id.edt_pass)).setText("YOUR_PASSWORD");
		login.findViewById(R.id.btn_login).performClick();
		assertEquals(HomeViewActivity.class.getName(), started(login).getComponent().getClassName());
	}

	@Test
	public void myCoursesListAndAFavouriteReachesTheServer() {
		CourseListActivity courses = open(CourseListActivity.class, channel(home(), 0));
		waitForText(courses, "数据结构");
		assertTrue(shows(courses, "高等数学"));
		android.widget.ListView list = ((com.android.learning.widgets.PullToRefreshListBottomView)
				courses.findViewById(R.id.mycourse_pull_refresh_list)).getRefreshableView();
		// The list's first data row is the one after its header views. Clicking its collect icon
		// sends that course, C1, as a favourite; the favourite arrives asynchronously, hence the
		// wait.
		list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.course_collect_img).performClick();
		waitFor(() -> favourites().size() == 1);
		assertEquals("C1", favourites().get(0).getAsJsonObject().get("item_id").getAsString());
	}

	@Test
	public void theCourseCentreFiltersByCategoryAndSubscribes() {
		HomeViewActivity home = home();
		CourseCenterListActivity centre = open(CourseCenterListActivity.class, channel(home, 1));
		waitForText(centre, "操作系统");
		assertTrue(shows(centre, "线性代数"));
		centre.titleRight.performClick();
		CourseCategoryActivity categories = open(CourseCategoryActivity.class, started(centre));
		waitForText(categories, "数学");
		clickRow(categories, "数学");
		// Choosing the 数学 category and returning reloads the centre with that category only: 操作系统
		// goes and 线性代数 stays.
		returnTo(centre, categories);
		waitFor(() -> !shows(centre, "操作系统") && shows(centre, "线性代数"));

		clickRow(centre, "线性代数");
		CourseCenterDetailMainActivity detail = open(CourseCenterDetailMainActivity.class, started(centre));
		// The action bar subscribes after a confirmation dialog; the detail screen closes once the
		// server has answered.
		detail.findViewById(R.id.action_bar).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(detail::isFinishing);
		assertEquals("审核通过,成功报名(不需要审核)", ShadowToast.getTextOfLatestToast());
		// 我的课程 lists the course with its title and tutor
		CourseListActivity courses = open(CourseListActivity.class, channel(home, 0));
		waitForText(courses, "线性代数");
		assertTrue(shows(courses, "讲师：孙老师"));
	}

	/**
	 * A tab of a course's detail screen, opened with the intent that the screen gives its tab
	 * host (Robolectric's ActivityThread can't start a LocalActivityManager's activities).
	 */
	private <T extends Activity> T tab(Activity detail, String intent, Class<T> screen) {
		// Reads the detail screen's field by name, so a renamed field breaks here at run time
		// rather than at compile time.
		return open(screen, (Intent) ReflectionHelpers.getField(detail, intent));
	}

	/** The detail screen of one of my courses, as the list opens it. */
	private CourseDetailMainActivity myCourse(String title) {
		CourseListActivity courses = open(CourseListActivity.class, channel(home(), 0));
		waitForText(courses, title);
		// Clicking the row starts the course's detail screen, which is then opened with that
		// intent.
		clickRow(courses, title);
		return open(CourseDetailMainActivity.class, started(courses));
	}

	/** My course's detail: its courseware, intro and comments, and a comment added. */
	@Test
	public void studyingACourseShowsItsPartsAndTakesAComment() {
		CourseDetailMainActivity detail = myCourse("数据结构");
		CourseDetailCoursewareActivity wares = tab(detail, "intentCourseware", CourseDetailCoursewareActivity.class);
		waitForText(wares, "第一章 线性表");
		clickRow(wares, "第一章 线性表");
		// Clicking a courseware opens the video player, whose extralView has to carry the
		// courseware's title.
		VideoPlayerActivity player = open(VideoPlayerActivity.class, started(wares));
		assertTrue(findText(ReflectionHelpers.getField(player, "extralView"), "第一章 线性表") != null);
		waitForText(tab(detail, "intentIntro", MyCourseDetailIntroActivity.class), "线性表、栈、队列、树与图。");
		waitForText(tab(detail, "intentComment", MyCourseDetailCommentActivity.class), "讲得清楚");

		((RadioButton) detail.findViewById(R.id.tab_comment)).setChecked(true);
		// The title bar's right button acts for the checked tab. The comment tab is checked first
		// so that the button opens the add-comment screen.
		detail.findViewById(R.id.titlebar_button_right).performClick();
		MyCourseDetailCommentAddActivity add = open(MyCourseDetailCommentAddActivity.class, started(detail));
		((EditText) add.findViewById(R.id.comment_content)).setText("例题很多");
		add.titleRight.performClick();
		waitFor(add::isFinishing);
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		// The comment tab is opened anew so that its list is fetched again and shows the added
		// comment.
		waitForText(tab(detail, "intentComment", MyCourseDetailCommentActivity.class), "例题很多");
	}

	/** A course's Q&A: its questions, a question's answers, a reply and a new question. */
	@Test
	public void courseQuestionsShowTheirAnswersAndTakeRepliesAndQuestions() {
		CourseDetailMainActivity detail = myCourse("数据结构");
		MyCourseDetailAnswerActivity questions = tab(detail, "intentAnswer", MyCourseDetailAnswerActivity.class);
		waitForText(questions, "递归怎么写");
		clickRow(questions, "递归怎么写");
		MyCourseDetailAnswerDetailActivity answers = open(MyCourseDetailAnswerDetailActivity.class, started(questions));
		waitForText(answers, "看第三章的例题");
		assertTrue(shows(answers, "求一个递归的例子"));

		// The reply link opens the reply screen. Finishing that screen returns to the answers,
		// which then have to show the reply.
		answers.findViewById(R.id.answer_reply_text).performClick();
		MyCourseDetailAnswerReplyActivity reply = open(MyCourseDetailAnswerReplyActivity.class, started(answers));
		((EditText) reply.findViewById(R.id.answer_add_title_edit)).setText("补充");
		((EditText) reply.findViewById(R.id.answer_add_content_eidt)).setText("尾递归也可以");
		reply.titleRight.performClick();
		returnTo(answers, reply);
		waitForText(answers, "尾递归也可以");

		((RadioButton) detail.findViewById(R.id.tab_answer)).setChecked(true);
		// With the Q&A tab checked, the title bar's right image opens a new question.
		detail.findViewById(R.id.titlebar_image_right).performClick();
		MyCourseDetailAnswerAddActivity ask = open(MyCourseDetailAnswerAddActivity.class, started(detail));
		((EditText) ask.findViewById(R.id.answer_add_title_edit)).setText("栈和队列的区别");
		((EditText) ask.findViewById(R.id.answer_add_content_eidt)).setText("先进先出还是后进先出");
		ask.titleRight.performClick();
		waitFor(ask::isFinishing);
		waitForText(tab(detail, "intentAnswer", MyCourseDetailAnswerActivity.class), "栈和队列的区别");
	}

	/** Restarts the stand-in with an empty reply ({}) for the LMS path, as a server that stored nothing gives. */
	private void answersNothing(String path) throws Exception {
		// Inserts the path with an empty object as the first entry of "records". This works only
		// if the file has exactly "records": { with one space; otherwise the replace changes
		// nothing.
		String data = new String(Files.readAllBytes(Paths.get(data())), StandardCharsets.UTF_8);
		// The new server's port replaces the old one, and pointAtStandIn runs again so that
		// apphost names the new port.
		port = CampusServer.start(data.replace("\"records\": {", "\"records\": {\"" + path + "\": {},"), 0);
		pointAtStandIn();
	}

	/** A question that the server answers with nothing stays on its screen, to be sent again. */
	@Test
	public void aQuestionAnsweredWithNothingCanBeSentAgain() throws Exception {
		answersNothing("App.Course/post_course_ask_question");
		CourseDetailMainActivity detail = myCourse("数据结构");
		((RadioButton) detail.findViewById(R.id.tab_answer)).setChecked(true);
		detail.findViewById(R.id.titlebar_image_right).performClick();
		MyCourseDetailAnswerAddActivity ask = open(MyCourseDetailAnswerAddActivity.class, started(detail));
		sendsAndStays(ask, "栈和队列的区别", "先进先出还是后进先出");
	}

	/** A reply that the server answers with nothing stays on its screen, to be sent again. */
	@Test
	public void aReplyAnsweredWithNothingCanBeSentAgain() throws Exception {
		answersNothing("App.Course/course_ask_answer_reply");
		MyCourseDetailAnswerActivity questions = tab(myCourse("数据结构"), "intentAnswer", MyCourseDetailAnswerActivity.class);
		waitForText(questions, "递归怎么写");
		clickRow(questions, "递归怎么写");
		MyCourseDetailAnswerDetailActivity answers = open(MyCourseDetailAnswerDetailActivity.class, started(questions));
		waitForText(answers, "看第三章的例题");
		answers.findViewById(R.id.answer_reply_text).performClick();
		MyCourseDetailAnswerReplyActivity reply = open(MyCourseDetailAnswerReplyActivity.class, started(answers));
		sendsAndStays(reply, "补充", "尾递归也可以");
	}

	/** The title and content are sent; the failure is shown, and the screen stays with its send button on. */
	private static void sendsAndStays(BaseActivity screen, String title, String content) {
		((EditText) screen.findViewById(R.id.answer_add_title_edit)).setText(title);
		((EditText) screen.findViewById(R.id.answer_add_content_eidt)).setText(content);
		screen.titleRight.performClick();
		// The failure is known only once the server's empty reply has been handled, so the test
		// waits for the toast. An enabled send button and an unfinished screen let the user send
		// again.
		waitFor(() -> "发送失败".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(screen.titleRight.isEnabled());
		assertFalse(screen.isFinishing());
	}

	/** The home's exercises: a pool's knowledge points, a question, its favourite, its answer and the card's score. */
	@Test
	public void exercisesOfAPoolsKnowledgePointAreAnsweredAndScored() {
		ExerciseMainAcitivity pools = open(ExerciseMainAcitivity.class, channel(home(), 2));
		waitForText(pools, "数据结构题库");
		// A pool's row opens the knowledge points of that pool.
		clickRow(pools, "数据结构题库");
		Intent request = started(pools);
		assertEquals(MyCourseDetailExerciseActivity.class.getName(), request.getComponent().getClassName());
		MyCourseDetailExerciseActivity points = open(MyCourseDetailExerciseActivity.class, request);
		waitForText(points, "线性表");
		clickRow(points, "线性表");
		// Confirming the wheels with 线性表 chosen opens the exercise screen with its question.
		points.findViewById(R.id.wheelSureBtn).performClick();
		ExerciseDetailsActivity exercise = open(ExerciseDetailsActivity.class, started(points));
		waitForText(exercise, "顺序表的存取方式是?");
		// Collecting the question sends it, X1, to the server as a favourite.
		exercise.findViewById(R.id.exercise_title_collect).performClick();
		waitFor(() -> favourites().size() == 1);
		assertEquals("X1", favourites().get(0).getAsJsonObject().get("item_id").getAsString());

		// Choosing 随机存取 and submitting opens the answer card, which scores one right answer out of
		// one as 100%.
		shown(exercise, "随机存取").performClick();
		exercise.findViewById(R.id.submit_exercise_btn).performClick();
		ExerciseAnswerCardActivity card = open(ExerciseAnswerCardActivity.class, started(exercise));
		assertTrue(shows(card, "共1题，答对1题，正确率100%"));
	}

	/** A mismatched confirmation is refused on the form; an account the server has is refused with its message. */
	@Test
	public void registrationRefusesAMismatchAndATakenName() {
		LoginActivity login = loginScreen();
		login.titleRight.performClick();
		RegisterActivity register = open(RegisterActivity.class, started(login));
		((EditText) register.findViewById(R.id.edt_user)).setText("student01");
		((EditText) register.findViewById(R.id.edt_pass)).setText("secret99");
		EditText confirm = register.findViewById(R.id.edt_pass_confirm);
		confirm.setText("secret98");
		((EditText) register.findViewById(R.id.edt_email)).setText("s01@school.example.com");
		// The mismatch is caught on the form: the confirmation field is emptied and gets an error
		// message.
		register.findViewById(R.id.btn_reg).performClick();
		assertEquals("密码输入不一致", confirm.getError().toString());
		assertEquals("", confirm.getText().toString());

		confirm.setText("secret99");
		// With matching passwords the request reaches the server, which already has student01. The
		// screen finishes with the server's message and starts no home.
		register.findViewById(R.id.btn_reg).performClick();
		waitFor(register::isFinishing);
		assertEquals("用户已存在", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(register).getNextStartedActivity());
	}

	/** Without a network my courses come from what the last list saved on the device. */
	@Test
	public void myCoursesAreReadFromTheDeviceWhenOffline() {
		HomeViewActivity home = home();
		// Loading the list once while online saves it on the device. A null active network then
		// makes the module read that saved copy.
		waitForText(open(CourseListActivity.class, channel(home, 0)), "数据结构");
		ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(network).setActiveNetworkInfo(null);
		CourseListActivity offline = open(CourseListActivity.class, channel(home, 0));
		waitForText(offline, "高等数学");
		assertTrue(shows(offline, "数据结构"));
	}

	/** Unsubscribing from my course's detail takes the course off my list on the server. */
	@Test
	public void unsubscribingTakesTheCourseOffMyList() {
		CourseDetailMainActivity detail = myCourse("数据结构");
		detail.findViewById(R.id.titlebar_button_right).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(detail::isFinishing);
		assertEquals("成功取消课程报名", ShadowToast.getTextOfLatestToast());
		// The server takes the course off its my-course records, which leaves one entry.
		assertEquals(1, CampusServer.store().records("App.Course/get_my_course_list").getAsJsonArray().size());
	}

	/** A course of the centre that the user has not subscribed lists its courseware but opens none. */
	@Test
	public void coursewareOpensOnlyOnceSubscribed() {
		CourseCenterListActivity centre = open(CourseCenterListActivity.class, channel(home(), 1));
		waitForText(centre, "线性代数");
		// The course is opened from the centre, not from my list, so it has not been subscribed.
		clickRow(centre, "线性代数");
		CourseCenterDetailMainActivity detail = open(CourseCenterDetailMainActivity.class, started(centre));
		CourseDetailCoursewareActivity wares = tab(detail, "intentCourseware", CourseDetailCoursewareActivity.class);
		waitForText(wares, "第一节 矩阵");
		clickRow(wares, "第一节 矩阵");
		assertEquals("您还没报名，只有报名了才能学习该课件", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(wares).getNextStartedActivity());
	}

	/** With downloads kept to Wi-Fi, a courseware's download over mobile data asks first. */
	@Test
	public void aDownloadOverMobileDataAsksWhenKeptToWifi() {
		// Wi-Fi-only downloads are switched on, and external storage is also marked mounted for
		// the download.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("key_wifi_only", true).commit();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		CourseDetailCoursewareActivity wares = tab(myCourse("数据结构"), "intentCourseware", CourseDetailCoursewareActivity.class);
		waitForText(wares, "第一章 线性表");
		View row = (View) shown(wares, "第一章 线性表").getParent();
		// Walks up from the title's view until an ancestor holds the download button; a layout
		// without one would run out of parents and fail.
		while (row.findViewById(R.id.courseware_download) == null) {
			row = (View) row.getParent();
		}
		row.findViewById(R.id.courseware_download).performClick();
		assertEquals("当前网络不是wifi，是否继续下载？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	/** A knowledge point without questions opens no choice; a choice that gives none says so. */
	@Test
	public void exercisesNeedQuestionsOfTheChosenKind() {
		MyCourseDetailExerciseActivity points = tab(myCourse("数据结构"), "intentExercise", MyCourseDetailExerciseActivity.class);
		waitForText(points, "栈");
		// A point with no questions leaves the type and difficulty wheels hidden.
		clickRow(points, "栈");
		assertEquals("该题库没练习题目", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, points.findViewById(R.id.wheelTypeRelativeLayout).getVisibility());

		clickRow(points, "线性表");
		((WheelView) points.findViewById(R.id.mTypeWheelView)).setCurrentItem(1);
		// Wheel item 1 gives no questions of that kind for 线性表, so confirming shows a dialog and
		// starts nothing.
		points.findViewById(R.id.wheelSureBtn).performClick();
		waitFor(() -> "暂无此种类型、难度题目,请重新选择".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		assertEquals(null, shadowOf(points).getNextStartedActivity());
	}

	/** Searches the list's screen for the word (so that the other course goes), then pulls the list up at its end for the next page. */
	private static void searchAndPullUp(Activity screen, int list, String word, String other) {
		EditText search = screen.findViewById(R.id.course_search_edit);
		search.setText(word);
		// Typing the word and sending the search action runs the search. Waiting until other is
		// gone makes sure the filtered list is the one that gets paged.
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor(() -> !shows(screen, other));
		PullToRefreshBase<?> pull = screen.findViewById(list);
		long t = SystemClock.uptimeMillis();
		int y = pull.getHeight() / 2;
		// The touch starts at the middle of the list and moves up 20 pixels a step, 20 steps to
		// 400 pixels, before the finger lifts; every event uses one time stamp.
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		for (int up = 20; up <= 400; up += 20) {
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y - up, 0));
		}
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y - 400, 0));
		// Pulling up this far at the list's end starts loading the next page, and isRefreshing
		// stays true until that page has arrived.
		assertTrue(pull.isRefreshing());
		waitFor(() -> !pull.isRefreshing());
	}

	/** The next page of a search, in my courses and in the course centre, keeps the search's keyword. */
	@Test
	public void aSearchKeepsItsKeywordOnItsNextPage() {
		HomeViewActivity home = home();
		CourseListActivity courses = open(CourseListActivity.class, channel(home, 0));
		waitForText(courses, "高等数学");
		// The next page for 数据 has to hold only matches, so 高等数学 stays gone after the pull; the
		// centre then repeats the check with 操作.
		searchAndPullUp(courses, R.id.mycourse_pull_refresh_list, "数据", "高等数学");
		assertTrue(shows(courses, "数据结构"));
		assertFalse(shows(courses, "高等数学"));

		CourseCenterListActivity centre = open(CourseCenterListActivity.class, channel(home, 1));
		waitForText(centre, "线性代数");
		searchAndPullUp(centre, R.id.coursecenter_pull_refresh_list, "操作", "线性代数");
		assertTrue(shows(centre, "操作系统"));
		assertFalse(shows(centre, "线性代数"));
	}
}
