package com.green.weclass.mvc.student.activity.home.zxxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.green.weclass.JobTest;
import com.green.weclass.R;
import com.green.weclass.mvc.student.activity.home.zxxx.dzzy.CompletedJobActivity;
import com.green.weclass.mvc.student.activity.home.zxxx.dzzy.ElectronicWorkActivity;
import com.green.weclass.mvc.student.activity.home.zxxx.dzzy.ElectronicWorkDescActivity;
import com.green.weclass.mvc.student.activity.home.zxxx.dzzy.ElectronicWorkKnowledgeActivity;
import com.green.weclass.mvc.student.activity.home.zxxx.zxkc.ClassOnlineDetailActivity;
import com.green.weclass.mvc.student.activity.home.zxxx.zxkc.CommentAddActivity;
import com.green.weclass.mvc.student.activity.home.zxxx.zxkc.CourseAddQuestionActivity;
import com.green.weclass.mvc.student.activity.home.zxxx.zxkc.OnlineCourseActivity;
import com.green.weclass.mvc.student.activity.home.zxxx.zxkc.VideoActivity;
import com.green.weclass.mvc.student.activity.home.zxxx.zxks.TestOnlineActivity;
import com.green.weclass.mvc.student.activity.home.zxxx.zxks.TestOnlineDetailActivity;
import com.green.weclass.mvc.student.activity.home.zxxx.zxks.TestOnlinePaperActivity;
import com.green.weclass.mvc.student.activity.home.zxxx.zxxxda.ExerciseDetailsActivity;
import com.green.weclass.mvc.student.activity.home.zxxx.zxxxda.ExerciseKnowledgeActivity;
import com.green.weclass.mvc.student.activity.home.zxxx.zxxxda.OnlineLearningArchivesActivity;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.CampusServer;

/** §6 G: online learning in the campus app, against the LMS of the campus stand-in (on a phone's screen). */
@Config(qualifiers = "w360dp-h800dp")
public class StudyOnlineJobsTest extends JobTest {

    @Override
    protected String data() {
        return "src/test/resources/jobs/lms.json";
    }

    @Before
    public void logIn() {
        loginAs(10, "student01", "YOUR_PASSWORD");
        ShadowApplication started = shadowOf((Application) app);
        while (started.getNextStartedActivity() != null || started.getNextStartedActivityForResult() != null) {
            // the screens that the login opened
        }
    }

    /** The records that the stand-in keeps for an LMS list. */
    private static String stored(String list) {
        return CampusServer.store().records(list).toString();
    }

    /** G7: the hub's entries open online courses, exams, homework and the archive. */
    @Test
    public void hubOpensItsEntries() {
        StudyOnlineActivity hub = open(StudyOnlineActivity.class);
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
        OnlineCourseActivity courses = open(OnlineCourseActivity.class);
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

    /** G2: a comment on a course reaches the server's comment list. */
    @Test
    public void commentOnACourse() {
        CommentAddActivity add = open(CommentAddActivity.class, new Intent(app, CommentAddActivity.class).putExtra("course_code", "C1"));
        ((RatingBar) add.findViewById(R.id.comment_ratingbar)).setRating(4);
        ((EditText) add.findViewById(R.id.comment_content)).setText("例题很多");
        add.findViewById(R.id.titlebar_text_right).performClick();
        waitFor(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertTrue(stored("App.Course/get_course_comment_list").contains("例题很多"));
    }

    /** G3: a question on a course, with a photo taken by the camera, reaches the server. */
    @Test
    public void askACourseQuestionWithAPhoto() throws Exception {
        CourseAddQuestionActivity ask = open(CourseAddQuestionActivity.class,
                new Intent(app, CourseAddQuestionActivity.class).putExtra("course_code", "C1"));
        // a device's storage, its public folders under its root; a new process, whose file
        // provider has read no roots yet
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        ask.findViewById(R.id.answer_add_camera).performClick();
        Intent camera = shadowOf(ask).getNextStartedActivityForResult().intent;
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the camera saves its photo where the URI points (the provider's "external" root)
        try (OutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(),
                photo.getPath().substring("/external".length())))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(ask).receiveResult(camera, Activity.RESULT_OK, null);
        ((EditText) ask.findViewById(R.id.answer_add_title_edit)).setText("栈和队列");
        ((EditText) ask.findViewById(R.id.answer_add_content_eidt)).setText("两者的区别是什么？");
        ask.findViewById(R.id.titlebar_text_right).performClick();
        waitFor(ask::isFinishing);
        JsonObject question = CampusServer.store().records("App.Course/get_course_ask_question_list").getAsJsonArray()
                .get(0).getAsJsonObject();
        assertEquals("两者的区别是什么？", question.get("post_text").getAsString());
        // the photo follows, naming the new post
        assertTrue(stored("App.Course/post_course_ask_question_files").contains("\"post_id\":\"" + question.get("id").getAsString()));
    }

    /** G4: an online exam: list, details, the paper, an answer chosen and the paper handed in. */
    @Test
    public void takeAnOnlineExam() {
        TestOnlineActivity exams = open(TestOnlineActivity.class);
        waitForText(exams, "期中考试");
        clickRow(exams, "期中考试");
        TestOnlineDetailActivity detail = open(TestOnlineDetailActivity.class, started(exams));
        waitForText(detail, "KS01");
        detail.findViewById(R.id.kstx).performClick();
        TestOnlinePaperActivity paper = open(TestOnlinePaperActivity.class, started(detail));
        waitForText(paper, "等于二");
        shown(paper, "等于二").performClick();
        paper.findViewById(R.id.test_title_submit).performClick();
        waitFor(paper::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(paper).getResultCode());
        // the first option of a single choice goes as '1'
        String handedIn = stored("App.Exam/get_exam_track_list");
        assertTrue(handedIn, handedIn.contains("{'Q1':'1'}") && handedIn.contains("\"exam_id\":\"E1\""));
    }

    /** G5: homework: an open one is answered and handed in; a done one shows its answers. */
    @Test
    public void doElectronicHomework() {
        ElectronicWorkActivity work = open(ElectronicWorkActivity.class);
        waitForText(work, "第一次作业");
        clickRow(work, "第一次作业");
        ElectronicWorkDescActivity desc = open(ElectronicWorkDescActivity.class, started(work));
        waitForText(desc, "1");
        desc.findViewById(R.id.kstx).performClick();
        ElectronicWorkKnowledgeActivity answer = open(ElectronicWorkKnowledgeActivity.class, started(desc));
        waitForText(answer, "先进后出");
        shown(answer, "先进后出").performClick();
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

    /** G6: the archive lists courses and exercise pools; a pool's knowledge point is practised and a question kept. */
    @Test
    public void practiseFromTheArchive() {
        OnlineLearningArchivesActivity archive = open(OnlineLearningArchivesActivity.class);
        waitForText(archive, "数据结构");
        clickRow(archive, "数据结构");
        assertEquals(ClassOnlineDetailActivity.class.getName(), started(archive).getComponent().getClassName());
        ((ViewPager) archive.findViewById(R.id.com_vp)).setCurrentItem(1);
        waitForText(archive, "数据结构练习");
        clickRow(archive, "数据结构练习");
        ExerciseKnowledgeActivity points = open(ExerciseKnowledgeActivity.class, started(archive));
        waitForText(points, "线性表");
        clickRow(points, "线性表");
        points.findViewById(R.id.wheel_comfirm_btn).performClick();
        ExerciseDetailsActivity exercise = open(ExerciseDetailsActivity.class, started(points));
        waitForText(exercise, "顺序表按下标读取的时间复杂度？");
        exercise.findViewById(R.id.exercise_title_collect).performClick();
        waitFor(() -> stored("App.UserCenter/get_my_favorites").contains("EQ1"));
        exercise.findViewById(R.id.exercise_title_collect).performClick();
        waitFor(() -> !stored("App.UserCenter/get_my_favorites").contains("EQ1"));
    }
}
