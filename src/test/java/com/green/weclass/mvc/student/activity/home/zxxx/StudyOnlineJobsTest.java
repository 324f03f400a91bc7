package com.green.weclass.mvc.student.activity.home.zxxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.green.weclass.JobTest;
import com.green.weclass.R;
import com.green.weclass.mvc.student.activity.home.zxxx.dzzy.ElectronicWorkActivity;
import com.green.weclass.mvc.student.activity.home.zxxx.zxkc.ClassOnlineDetailActivity;
import com.green.weclass.mvc.student.activity.home.zxxx.zxkc.CommentAddActivity;
import com.green.weclass.mvc.student.activity.home.zxxx.zxkc.OnlineCourseActivity;
import com.green.weclass.mvc.student.activity.home.zxxx.zxkc.VideoActivity;
import com.green.weclass.mvc.student.activity.home.zxxx.zxks.TestOnlineActivity;
import com.green.weclass.mvc.student.activity.home.zxxx.zxxxda.OnlineLearningArchivesActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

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
    }

    /** The records that the stand-in keeps for an LMS list. */
    private static String stored(String list) {
        return CampusServer.store().records(list).toString();
    }

    /** G7: the hub's entries open online courses, exams, homework and the archive. */
    @Test
    public void hubOpensItsEntries() {
        StudyOnlineActivity hub = open(StudyOnlineActivity.class);
        RecyclerView grid = hub.findViewById(R.id.rv_home_server);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.first_ll).performClick();
        assertEquals(OnlineCourseActivity.class.getName(), started(hub).getComponent().getClassName());
        Class<?>[] entries = {TestOnlineActivity.class, ElectronicWorkActivity.class, OnlineLearningArchivesActivity.class};
        for (int i = 0; i < entries.length; i++) {
            grid.findViewHolderForAdapterPosition(i + 1).itemView.performClick();
            assertEquals(entries[i].getName(), started(hub).getComponent().getClassName());
        }
    }

    /** G1: my courses; a course shows its courseware, intro and comments; a video plays. */
    @Test
    public void myCoursesOpenACourse() {
        OnlineCourseActivity courses = open(OnlineCourseActivity.class);
        waitForText(courses, "数据结构");
        RecyclerView list = courses.findViewById(R.id.rv_result_list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = started(courses);
        ClassOnlineDetailActivity course = open(ClassOnlineDetailActivity.class, detail);
        waitForText(course, "线性表、栈、队列、树与图。");
        waitForText(course, "第一章 线性表");
        ((ViewPager) course.findViewById(R.id.vp_class_online_detail)).setCurrentItem(2);
        waitForText(course, "讲得清楚");
        ListView wares = course.findViewById(R.id.attachment_lv);
        wares.performItemClick(wares.getChildAt(0), 0, 0);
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
}
