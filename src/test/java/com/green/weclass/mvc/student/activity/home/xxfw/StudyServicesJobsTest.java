package com.green.weclass.mvc.student.activity.home.xxfw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.green.weclass.JobTest;
import com.green.weclass.R;
import com.green.weclass.other.utils.MyUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** §6 C: the student's study services (xxfw). A tall screen shows whole lists. */
@Config(qualifiers = "h2000dp")
public class StudyServicesJobsTest extends JobTest {

    @Override
    protected String data() {
        return "src/test/resources/jobs/study.json";
    }

    @Before
    public void login() {
        loginAs(10, "student01", "YOUR_PASSWORD");
    }

    /** The screen that the home's service grid opens for the icon, as SHomeServiceActivity builds it. */
    private Intent menu(String icon) {
        return new Intent().setClassName(app, MyUtils.ICON_ACTICITY_MAP.get(icon));
    }

    @Test
    public void timetableOfCurrentAndChosenWeek() {
        SchedulePersonActivityNew a = open(SchedulePersonActivityNew.class, menu("icon_study_course"));
        waitForText(a, "高等数学");
        assertEquals("第1学周", ((TextView) a.findViewById(R.id.titlebar_text_right)).getText().toString());
        a.findViewById(R.id.titlebar_text_right).performClick();
        ListView weeks = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        weeks.performItemClick(null, 1, 1);
        waitForText(a, "大学英语");
        assertTrue(!texts(a.getWindow().getDecorView()).contains("高等数学"));
    }

    @Test
    public void examArrangements() {
        ExamSearchActivity a = open(ExamSearchActivity.class, menu("icon_study_exam"));
        waitForText(a, "高等数学(闭卷)");
        assertTrue(texts(a.getWindow().getDecorView()).contains("大学英语(开卷)"));
    }

    @Test
    public void scoresAndGradeExams() {
        ScoreSearchActivity a = open(ScoreSearchActivity.class, menu("icon_study_kscj"));
        waitForText(a, "线性代数");
        assertTrue(texts(a.getWindow().getDecorView()).contains("92分"));

        // the ZY build (type 11) shows the scores and the grade exams in two tabs
        packageType(11);
        MyUtils.getIconActivity(app);
        ScoreSearchActivityZY zy = open(ScoreSearchActivityZY.class, menu("icon_study_kscj"));
        waitForText(zy, "程序设计");
        ((ViewGroup) ((ViewGroup) zy.findViewById(R.id.com_ctb)).getChildAt(0)).getChildAt(1).performClick();
        waitForText(zy, "大学英语四级");
    }

    @Test
    public void credits() {
        MyCreditActivity a = open(MyCreditActivity.class, menu("icon_myxf"));
        waitForText(a, "程序设计");
        assertTrue(texts(a.getWindow().getDecorView()).contains("计算机学院"));
        assertEquals("7", ((TextView) a.findViewById(R.id.tv_num_credit)).getText().toString());
    }

    @Test
    public void makeUpResults() {
        ReScoreSearchActivity a = open(ReScoreSearchActivity.class, menu("icon_study_reexam"));
        waitForText(a, "大学物理");
        assertTrue(texts(a.getWindow().getDecorView()).contains("补考"));
    }

    @Test
    public void graduationDesign() {
        GraduationDetailsActivity a = open(GraduationDetailsActivity.class, menu("icon_study_bysj"));
        waitForText(a, "校园导航系统设计");
        assertTrue(texts(a.getWindow().getDecorView()).contains("副教授"));
    }

    @Test
    public void freeClassroomsAndLaboratoryTimes() {
        // as the study-services hub opens it for its two entries
        FreeClassroomActivity rooms = open(FreeClassroomActivity.class, new Intent(app, FreeClassroomActivity.class)
                .putExtra("TITLE", app.getString(R.string.free_classroom)));
        waitForText(rooms, "一号教学楼");
        assertTrue(texts(rooms.getWindow().getDecorView()).contains("东校区"));
        clickRow(rooms, "一号教学楼");
        waitForText(open(EmptyClassRoomActivityNew.class, started(rooms)), "A101教室");

        FreeClassroomActivity labs = open(FreeClassroomActivity.class, new Intent(app, FreeClassroomActivity.class)
                .putExtra("TITLE", app.getString(R.string.laboratory_time)));
        waitForText(labs, "物理实验楼");
        clickRow(labs, "物理实验楼");
        waitForText(open(LaboratoryActivity.class, started(labs)), "力学实验室");
    }
}
