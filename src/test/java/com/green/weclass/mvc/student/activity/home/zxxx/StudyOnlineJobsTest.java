package com.green.weclass.mvc.student.activity.home.zxxx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.green.weclass.JobTest;
import com.green.weclass.R;
import com.green.weclass.mvc.student.activity.home.SHomeMainActivity;
import com.green.weclass.mvc.student.activity.home.zxxx.dzzy.CompletedJobActivity;
import com.green.weclass.mvc.student.activity.home.zxxx.dzzy.ElectronicWorkCardActivity;
import com.green.weclass.mvc.student.activity.home.zxxx.dzzy.ElectronicWorkActivity;
import com.green.weclass.mvc.student.activity.home.zxxx.dzzy.ElectronicWorkDescActivity;
import com.green.weclass.mvc.student.activity.home.zxxx.dzzy.ElectronicWorkKnowledgeActivity;
import com.green.weclass.mvc.student.activity.home.zxxx.zxkc.ClassOnlineDetailActivity;
import com.green.weclass.mvc.student.activity.home.zxxx.zxkc.OnlineCourseActivity;
import com.green.weclass.mvc.student.activity.home.zxxx.zxkc.VideoActivity;
import com.green.weclass.mvc.student.activity.home.zxxx.zxks.TestOnlineActivity;
import com.green.weclass.mvc.student.activity.home.zxxx.zxks.TestOnlineCardActivity;
import com.green.weclass.mvc.student.activity.home.zxxx.zxks.TestOnlineDetailActivity;
import com.green.weclass.mvc.student.activity.home.zxxx.zxks.TestOnlinePaperActivity;
import com.green.weclass.mvc.student.activity.home.zxxx.zxxxda.ExerciseAnswerCardActivity;
import com.green.weclass.mvc.student.activity.home.zxxx.zxxxda.ExerciseDetailsActivity;
import com.green.weclass.mvc.student.activity.home.zxxx.zxxxda.ExerciseKnowledgeActivity;
import com.green.weclass.mvc.student.activity.home.zxxx.zxxxda.OnlineLearningArchivesActivity;

import com.google.gson.JsonObject;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.CampusServer;

/** Online learning in the campus app, against the LMS of the campus stand-in (on a phone's screen). */
@Config(qualifiers = "w360dp-h800dp")
public class StudyOnlineJobsTest extends JobTest {

    @Override
    protected String data() {
        return "src/test/resources/jobs/lms.json";
    }

    /** The home that the login opens. */
    private Intent home;

    @Before
    public void logIn() {
        home = loginAs(10, "student01", "YOUR_PASSWORD");
        // the archive screens read the user id that the login saves
        waitFor(() -> !Preferences.getUseId(app).isEmpty());
        ShadowApplication started = shadowOf((Application) app);
        while (started.getNextStartedActivity() != null || started.getNextStartedActivityForResult() != null) {
            // the screens that the login opened
        }
    }

    /** The online-learning hub, from the 在线学习 tile of the home's fixed service grid (the user has no menu). */
    private StudyOnlineActivity hub() {
        SHomeMainActivity main = open(SHomeMainActivity.class, home);
        clickRow(main.findViewById(R.id.homeview_channels), "在线学习");
        return open(StudyOnlineActivity.class, started(main));
    }

    /** Taps the hub's entry with the name (a header or grid tile) and opens the screen that it starts. */
    private <T extends Activity> T entry(String name, Class<T> screen) {
        StudyOnlineActivity hub = hub();
        waitForText(hub, name);
        tapTile(hub, name);
        return open(screen, started(hub));
    }

    /** The records that the stand-in keeps for an LMS list. */
    private static String stored(String list) {
        return CampusServer.store().records(list).toString();
    }

    /** G7: the hub's entries open online courses, exams, homework and the archive. */
    @Test
    public void hubOpensItsEntries() {
        StudyOnlineActivity hub = hub();
        String[] names = {"在线课程", "在线考试", "电子作业", "学习档案"};
        Class<?>[] entries = {OnlineCourseActivity.class, TestOnlineActivity.class, ElectronicWorkActivity.class,
                OnlineLearningArchivesActivity.class};
        for (int i = 0; i < entries.length; i++) {
            waitForText(hub, names[i]);
            if (i == 0) {
                // the header's entry
                ((View) shown(hub, names[i]).getParent()).performClick();
            } else {
                clickRow(hub, names[i]);
            }
            assertEquals(entries[i].getName(), started(hub).getComponent().getClassName());
        }
    }

    /** G1: my courses; a course shows its courseware, intro and comments; a video plays. */
    @Test
    public void myCoursesOpenACourse() {
        OnlineCourseActivity courses = entry("在线课程", OnlineCourseActivity.class);
        waitForText(courses, "数据结构");
        clickRow(courses, "数据结构");
        ClassOnlineDetailActivity course = open(ClassOnlineDetailActivity.class, started(courses));
        waitForText(course, "线性表、栈、队列、树与图。");
        ((ViewPager) course.findViewById(R.id.vp_class_online_detail)).setCurrentItem(2);
        waitForText(course, "讲得清楚");
        waitForText(course, "第一章 线性表");
        clickRow(course, "第一章 线性表");
        assertEquals(VideoActivity.class.getName(), started(course).getComponent().getClassName());
    }

    /** G1: my courses are listed again in their tab once the screen is recreated (e.g. a rotation), and another tab loads. */
    @Test
    public void myCoursesAreListedAgainAfterARecreation() {
        StudyOnlineActivity hub = hub();
        waitForText(hub, "在线课程");
        tapTile(hub, "在线课程");
        ActivityController<OnlineCourseActivity> courses = Robolectric.buildActivity(OnlineCourseActivity.class, started(hub)).setup();
        waitForText(courses.get(), "数据结构");
        courses.recreate();
        waitForText(courses.get(), "数据结构");
        // the 已完成 tab: the user has no completed course, so it shows its empty notice
        ((ViewGroup) ((ViewGroup) courses.get().findViewById(R.id.com_ctb)).getChildAt(0)).getChildAt(1).performClick();
        View completed = courses.get().getSupportFragmentManager().getFragments().get(1).getView();
        waitFor(() -> completed.findViewById(R.id.rv_result_tv).isShown());
    }

    /** G1: a course's tabs show their course again once its screen is recreated (e.g. a rotation). */
    @Test
    public void aCoursesTabsShowItAgainAfterARecreation() {
        OnlineCourseActivity courses = entry("在线课程", OnlineCourseActivity.class);
        waitForText(courses, "数据结构");
        clickRow(courses, "数据结构");
        ActivityController<ClassOnlineDetailActivity> course = Robolectric.buildActivity(ClassOnlineDetailActivity.class,
                started(courses)).setup();
        waitForText(course.get(), "第一章 线性表");
        ((ViewPager) course.get().findViewById(R.id.vp_class_online_detail)).setCurrentItem(2);
        waitForText(course.get(), "讲得清楚");
        course.recreate();
        // each tab is the one that the system recreated: comments, the course's category and description, its courseware
        waitForText(course.get(), "讲得清楚");
        ((ViewPager) course.get().findViewById(R.id.vp_class_online_detail)).setCurrentItem(1);
        waitForText(course.get(), "计算机");
        waitForText(course.get(), "线性表、栈、队列、树与图。");
        ((ViewPager) course.get().findViewById(R.id.vp_class_online_detail)).setCurrentItem(0);
        waitForText(course.get(), "第一章 线性表");
    }

    /** The exam's paper, opened from the list and its details, with the first option chosen. */
    private TestOnlinePaperActivity answeredPaper() {
        TestOnlineActivity exams = entry("在线考试", TestOnlineActivity.class);
        waitForText(exams, "期中考试");
        clickRow(exams, "期中考试");
        TestOnlineDetailActivity detail = open(TestOnlineDetailActivity.class, started(exams));
        waitForText(detail, "KS01");
        detail.findViewById(R.id.kstx).performClick();
        TestOnlinePaperActivity paper = open(TestOnlinePaperActivity.class, started(detail));
        waitForText(paper, "等于二");
        shown(paper, "等于二").performClick();
        return paper;
    }

    /** G4: an online exam: list, details, the paper, an answer chosen and the paper handed in. */
    @Test
    public void takeAnOnlineExam() {
        TestOnlinePaperActivity paper = answeredPaper();
        paper.findViewById(R.id.test_title_submit).performClick();
        waitFor(paper::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(paper).getResultCode());
        // the first option of a single choice goes as '1'
        String handedIn = stored("App.Exam/get_exam_track_list");
        assertTrue(handedIn, handedIn.contains("{'Q1':'1'}") && handedIn.contains("\"exam_id\":\"E1\""));
    }

    /** The open homework, opened from the list and its description, with the first option chosen. */
    private ElectronicWorkKnowledgeActivity answeredHomework(ElectronicWorkActivity work) {
        waitForText(work, "第一次作业");
        clickRow(work, "第一次作业");
        ElectronicWorkDescActivity desc = open(ElectronicWorkDescActivity.class, started(work));
        // the question count, once the questions have come
        waitFor(() -> "1".equals(((TextView) desc.findViewById(R.id.tmzs)).getText().toString()));
        desc.findViewById(R.id.kstx).performClick();
        ElectronicWorkKnowledgeActivity answer = open(ElectronicWorkKnowledgeActivity.class, started(desc));
        waitForText(answer, "先进后出");
        shown(answer, "先进后出").performClick();
        return answer;
    }

    /** G5: homework: an open one is answered and handed in; a done one shows its answers. */
    @Test
    public void doElectronicHomework() {
        ElectronicWorkActivity work = entry("电子作业", ElectronicWorkActivity.class);
        ElectronicWorkKnowledgeActivity answer = answeredHomework(work);
        waitForText(answer, answer.getString(R.string.sumit_work_text));
        shown(answer, answer.getString(R.string.sumit_work_text)).performClick();
        waitFor(answer::isFinishing);
        assertTrue(stored("App.Course/get_survey_finished").contains("{'SQ1':'1'}"));

        ((ViewPager) work.findViewById(R.id.com_vp)).setCurrentItem(1);
        waitForText(work, "课前调查");
        clickRow(work, "课前调查");
        CompletedJobActivity done = open(CompletedJobActivity.class, started(work));
        waitForText(done, "你学过C语言吗？");
    }

    /** G5: the open homework is listed again once the screen is recreated (e.g. a rotation). */
    @Test
    public void homeworkIsListedAgainAfterARecreation() {
        StudyOnlineActivity hub = hub();
        waitForText(hub, "电子作业");
        tapTile(hub, "电子作业");
        ActivityController<ElectronicWorkActivity> work = Robolectric.buildActivity(ElectronicWorkActivity.class, started(hub)).setup();
        waitForText(work.get(), "第一次作业");
        work.recreate();
        waitForText(work.get(), "第一次作业");
    }

    /** G6: the archive's course page lists the courses again once the screen is recreated. */
    @Test
    public void theArchiveListsItsCoursesAgainAfterARecreation() {
        StudyOnlineActivity hub = hub();
        waitForText(hub, "学习档案");
        clickRow(hub, "学习档案");
        ActivityController<OnlineLearningArchivesActivity> archive = Robolectric.buildActivity(OnlineLearningArchivesActivity.class,
                started(hub)).setup();
        waitForText(archive.get(), "数据结构");
        archive.recreate();
        View courses = archive.get().getSupportFragmentManager().getFragments().get(0).getView();
        waitFor(() -> findText(courses, "数据结构") != null);
    }

    /** G6: the archive lists courses and exercise pools; a pool's knowledge point is practised and a question kept. */
    @Test
    public void practiseFromTheArchive() {
        OnlineLearningArchivesActivity archive = entry("学习档案", OnlineLearningArchivesActivity.class);
        // the pool page lists "数据结构练习" too: the course row is looked for on the course page
        ViewPager pages = archive.findViewById(R.id.com_vp);
        View courses = ((FragmentPagerAdapter) pages.getAdapter()).getItem(0).getView();
        waitFor(() -> findText(courses, "数据结构") != null);
        clickRow(courses, "数据结构");
        assertEquals(ClassOnlineDetailActivity.class.getName(), started(archive).getComponent().getClassName());
        ExerciseDetailsActivity exercise = open(ExerciseDetailsActivity.class, practice(archive));
        waitForText(exercise, "顺序表按下标读取的时间复杂度？");
        exercise.findViewById(R.id.exercise_title_collect).performClick();
        waitFor(() -> stored("App.UserCenter/get_my_favorites").contains("EQ1"));
        exercise.findViewById(R.id.exercise_title_collect).performClick();
        waitFor(() -> !stored("App.UserCenter/get_my_favorites").contains("EQ1"));
    }

    /** G1: a PDF of a course is downloaded to the download folder and handed to a viewer; a second tap opens the copy. */
    @Test
    public void aCoursePdfIsDownloadedAndOpened() throws Exception {
        // the stand-in keeps no documents of its own: one of its answers stands for the PDF
        String served = "http://127.0.0.1:" + port + "/lms/?c=App.Course&m=get_course_information&course_code=C1";
        JsonObject pdf = new JsonObject();
        pdf.addProperty("course_code", "C1");
        pdf.addProperty("title", "第二章讲义");
        pdf.addProperty("cw_type", "pdf");
        pdf.addProperty("path", served);
        CampusServer.store().records("App.Course/get_courseware_list").getAsJsonArray().set(0, pdf);
        OnlineCourseActivity courses = entry("在线课程", OnlineCourseActivity.class);
        waitForText(courses, "数据结构");
        clickRow(courses, "数据结构");
        ClassOnlineDetailActivity course = open(ClassOnlineDetailActivity.class, started(courses));
        waitForText(course, "第二章讲义");
        clickRow(course, "第二章讲义");
        File copy = new File(MyUtils.getDownloadPath(app), "第二章讲义.pdf");
        Intent viewer = started(course);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        try (InputStream in = new URL(served).openStream()) {
            assertArrayEquals(readAll(in), Files.readAllBytes(copy.toPath()));
        }
        clickRow(course, "第二章讲义");
        assertEquals(viewer.getData(), started(course).getData());
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** G4: the answer card marks the answered question and takes the user back to it. */
    @Test
    public void theExamsAnswerCardMarksAnsweredQuestions() {
        TestOnlinePaperActivity paper = answeredPaper();
        paper.findViewById(R.id.test_title_card).performClick();
        Intent request = started(paper);
        TestOnlineCardActivity card = open(TestOnlineCardActivity.class, request);
        GridView grid = card.findViewById(R.id.test_answercard_gridview);
        TextView first = grid.getChildAt(0).findViewById(R.id.exam_answer_questionindex);
        assertEquals("1", first.getText().toString());
        assertEquals(MyUtils.getColor(app, R.color.red), first.getCurrentTextColor());
        assertFalse(card.findViewById(R.id.test_answer_result).isShown());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        waitFor(card::isFinishing);
        assertEquals(5, shadowOf(card).getResultCode());
        returnResult(paper, request, card);
        assertFalse(paper.isFinishing());
    }

    /** G5: the homework's card counts the answered question and hands the work in from there. */
    @Test
    public void theHomeworkCardGradesTheAnswers() {
        ElectronicWorkKnowledgeActivity answer = answeredHomework(entry("电子作业", ElectronicWorkActivity.class));
        answer.findViewById(R.id.exercise_title_card).performClick();
        Intent request = started(answer);
        ElectronicWorkCardActivity card = open(ElectronicWorkCardActivity.class, request);
        card.findViewById(R.id.submit_exercise_btn).performClick();
        waitForText(card, "共1题");
        assertTrue(shadowOf(card).getResultIntent().getBooleanExtra("seeAnswer", false));
    }

    /** G6: a practised question is graded on the exercise's answer card. */
    @Test
    public void theExerciseCardGradesThePractice() {
        ExerciseDetailsActivity exercise = open(ExerciseDetailsActivity.class, practice(entry("学习档案", OnlineLearningArchivesActivity.class)));
        waitForText(exercise, "顺序表按下标读取的时间复杂度？");
        shown(exercise, "O(1)").performClick();
        exercise.findViewById(R.id.exercise_title_card).performClick();
        ExerciseAnswerCardActivity card = open(ExerciseAnswerCardActivity.class, started(exercise));
        card.findViewById(R.id.submit_exercise_btn).performClick();
        waitForText(card, card.getString(R.string.answer_result_text, "1", "1", "100%"));
        assertTrue(shadowOf(card).getResultIntent().getBooleanExtra("seeAnswer", false));
    }

    /** The exercise screen that the archive's knowledge point opens. */
    private Intent practice(OnlineLearningArchivesActivity archive) {
        ExerciseKnowledgeActivity points = pointPicked(archive);
        points.findViewById(R.id.wheel_comfirm_btn).performClick();
        return started(points);
    }

    /** The archive's pool of knowledge points, its point 线性表 tapped (the question type and difficulty wheels up). */
    private ExerciseKnowledgeActivity pointPicked(OnlineLearningArchivesActivity archive) {
        ((ViewPager) archive.findViewById(R.id.com_vp)).setCurrentItem(1);
        waitForText(archive, "数据结构练习");
        clickRow(archive, "数据结构练习");
        ExerciseKnowledgeActivity points = open(ExerciseKnowledgeActivity.class, started(archive));
        waitForText(points, "线性表");
        clickRow(points, "线性表");
        return points;
    }

    /** The question type picked on the wheel is the one asked for: the pool has no 多选题. */
    @Test
    public void theQuestionTypePickedOnTheWheelIsAskedFor() {
        ExerciseKnowledgeActivity points = pointPicked(entry("学习档案", OnlineLearningArchivesActivity.class));
        shown(points, "多选题").performClick();
        points.findViewById(R.id.wheel_comfirm_btn).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "暂无此种类型、难度题目,请重新选择"));
        assertNull(shadowOf(points).getNextStartedActivity());
    }

    /** The questions' answer, come after the user left the points, shows nothing on the closed screen. */
    @Test
    public void questionsAnsweredAfterLeavingThePointsShowNoAlert() throws Exception {
        ExerciseKnowledgeActivity points = pointPicked(entry("学习档案", OnlineLearningArchivesActivity.class));
        // 多选题: the pool has none, whose answer is an alert
        shown(points, "多选题").performClick();
        Set<Thread> running = Thread.getAllStackTraces().keySet();
        points.findViewById(R.id.wheel_comfirm_btn).performClick();
        Set<Thread> asking = new HashSet<>(Thread.getAllStackTraces().keySet());
        asking.removeAll(running);
        // back closes the wait dialog and back again leaves, before the answer is handled
        Dialog wait = ShadowDialog.getLatestDialog();
        wait.onBackPressed();
        points.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(points.isFinishing());
        for (Thread t : asking) {
            t.join(10000);
        }
        ShadowLooper.idleMainLooper();
        assertSame(wait, ShadowDialog.getLatestDialog());
    }
}
