package com.green.weclass.mvc.student.activity.home.xxfw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.JobTest;
import com.green.weclass.R;
import com.green.weclass.mvc.student.activity.home.SHomeMainActivity;
import com.green.weclass.mvc.student.activity.home.xxfw.wspj.WspjEditActivity;
import com.green.weclass.mvc.student.activity.home.xxfw.wspj.WspjListActivity;
import com.green.weclass.other.utils.MyUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.CampusServer;

/** The student's study services (xxfw). A tall screen shows whole lists. */
@Config(qualifiers = "h2000dp")
public class StudyServicesJobsTest extends JobTest {

    @Override
    protected String data() {
        return "src/test/resources/jobs/study.json";
    }

    private Intent home;

    /** The home that student01's login opens (the user's menu holds the study tiles and course choice), logged in once. */
    private Intent home() {
        if (home == null) {
            home = loginAs(10, "student01", "YOUR_PASSWORD");
        }
        return home;
    }

    /** Taps the home's 学习服务 group, then its tile with the name (a header or grid tile); the screen that it starts. */
    private Intent tile(String name) {
        return tapServiceTile(openGroup(open(SHomeMainActivity.class, home()), "学习服务"), name);
    }

    /** Opens the home, taps its course-choice banner once shown and opens the screen that it starts. */
    private <T extends Activity> T banner(Class<T> screen) {
        SHomeMainActivity h = open(SHomeMainActivity.class, home());
        waitFor(() -> h.findViewById(R.id.start_wsxk_ll).isShown());
        h.findViewById(R.id.wsxk_img).performClick();
        return open(screen, started(h));
    }

    @Test
    public void timetableOfCurrentAndChosenWeek() {
        SchedulePersonActivityNew a = open(SchedulePersonActivityNew.class, tile("我的课表"));
        waitForText(a, "高等数学");
        assertEquals("第1学周", ((TextView) a.findViewById(R.id.titlebar_text_right)).getText().toString());
        a.findViewById(R.id.titlebar_text_right).performClick();
        ListView weeks = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        weeks.performItemClick(null, 1, 1);
        waitForText(a, "大学英语");
        assertFalse(shows(a, "高等数学"));
    }

    @Test
    public void examArrangements() {
        ExamSearchActivity a = open(ExamSearchActivity.class, tile("我的考试"));
        waitForText(a, "高等数学(闭卷)");
        assertTrue(shows(a, "大学英语(开卷)"));
    }

    @Test
    public void scoresAndGradeExams() {
        ScoreSearchActivity a = open(ScoreSearchActivity.class, tile("考试成绩"));
        waitForText(a, "线性代数");
        assertTrue(shows(a, "92分"));

        // the ZY build (type 11) shows the scores and the grade exams in two tabs
        packageType(11);
        MyUtils.getIconActivity(app);
        ScoreSearchActivityZY zy = open(ScoreSearchActivityZY.class, tile("考试成绩"));
        waitForText(zy, "程序设计");
        ((ViewGroup) ((ViewGroup) zy.findViewById(R.id.com_ctb)).getChildAt(0)).getChildAt(1).performClick();
        waitForText(zy, "大学英语四级");
        // the grade exam's row shows the month of the exam, not its place
        assertTrue(shows(zy, "考试年月：2026-06"));
    }

    @Test
    public void credits() {
        MyCreditActivity a = open(MyCreditActivity.class, tile("我的学分"));
        waitForText(a, "程序设计");
        assertTrue(shows(a, "计算机学院"));
        assertEquals("7", ((TextView) a.findViewById(R.id.tv_num_credit)).getText().toString());
    }

    @Test
    public void makeUpResults() {
        ReScoreSearchActivity a = open(ReScoreSearchActivity.class, tile("补考成绩"));
        waitForText(a, "大学物理");
        assertTrue(shows(a, "补考"));
    }

    @Test
    public void graduationDesign() {
        GraduationDetailsActivity a = open(GraduationDetailsActivity.class, tile("毕业设计"));
        waitForText(a, "校园导航系统设计");
        assertTrue(shows(a, "副教授"));
    }

    @Test
    public void freeClassroomsListAndOpenTheirRooms() {
        // the home's 空教室 tile lists the classrooms
        FreeClassroomActivity rooms = openTile(home(), "学习服务", "空教室", FreeClassroomActivity.class);
        waitForText(rooms, "一号教学楼");
        assertTrue(shows(rooms, "东校区"));
        clickRow(rooms, "一号教学楼");
        waitForText(open(EmptyClassRoomActivityNew.class, started(rooms)), "A101教室");
    }

    @Test
    public void freeClassroomsAreListedAgainAfterARecreation() {
        ActivityController<FreeClassroomActivity> rooms = Robolectric.buildActivity(FreeClassroomActivity.class,
                tile("空教室")).setup();
        waitForText(rooms.get(), "一号教学楼");
        // e.g. a rotation: the system recreates the screen and its campus tabs
        rooms.recreate();
        waitForText(rooms.get(), "一号教学楼");
        clickRow(rooms.get(), "一号教学楼");
        waitForText(open(EmptyClassRoomActivityNew.class, started(rooms.get())), "A101教室");
    }

    /**
     * The training plan, laid out before the stand-in answers: on a device the first frame, which
     * makes the pager's pages, comes before any answer is handled.
     */
    private TrainingPlanActivity openTrainingPlan() {
        Intent plan = tile("培养方案");
        synchronized (CampusServer.store()) {
            return open(TrainingPlanActivity.class, plan);
        }
    }

    @Test
    public void trainingPlanTheoryAndPractice() {
        TrainingPlanActivity a = openTrainingPlan();
        waitForText(a, "数据结构");
        assertTrue(shows(a, "软件工程"));
        ((ViewGroup) ((ViewGroup) a.findViewById(R.id.library_ctl)).getChildAt(0)).getChildAt(1).performClick();
        waitForText(a, "毕业实习");
    }

    @Test
    public void chooseCourseFromHomeBanner() {
        WsxkListActivity list = banner(WsxkListActivity.class);
        waitForText(list, "摄影艺术");
        clickRow(list, "摄影艺术");
        list.findViewById(R.id.titlebar_text_right).performClick();
        waitFor(list::isFinishing);

        // the round closes: the banner of the home, opened again, shows the chosen courses
        CampusServer.store().records("TJwglXkglXsxk/interfaceShowXklcInfo").getAsJsonArray().get(0).getAsJsonObject()
                .addProperty("xkzt", "show");
        WsxkActivity chosen = banner(WsxkActivity.class);
        waitForText(chosen, "摄影艺术");
        assertFalse(shows(chosen, "人工智能导论"));
    }

    @Test
    public void evaluateTeacher() {
        WspjListActivity a = open(WspjListActivity.class, tile("网上评教"));
        waitForText(a, "数据结构");
        assertTrue(shows(a, "2026秋季评教"));
        clickRow(a, "数据结构");
        WspjEditActivity e = open(WspjEditActivity.class, started(a));
        waitForText(e, "备课充分");
        ((EditText) e.findViewById(R.id.yjjy_edt)).setText("讲解清楚");
        e.findViewById(R.id.titlebar_text_right).performClick();
        waitFor(e::isFinishing);

        JsonObject saved = CampusServer.store().records("jwWspjSq/interfaceSavePjxx").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("C1", saved.get("kcid").getAsString());
        assertEquals("LC1", saved.get("pjlcid").getAsString());
        assertEquals("10,10", saved.get("checkVal").getAsString());
        assertEquals("讲解清楚", saved.get("yjjy").getAsString());
    }

    /** A score's +/- pass over a cleared field, and - stops at 1, the lowest score the field takes. */
    @Test
    public void scoreButtonsKeepTheScoreAtOneOrMore() {
        WspjListActivity a = open(WspjListActivity.class, tile("网上评教"));
        waitForText(a, "数据结构");
        clickRow(a, "数据结构");
        WspjEditActivity e = open(WspjEditActivity.class, started(a));
        waitForText(e, "备课充分");
        View score = (View) shown(e, "备课充分").getParent();
        EditText field = score.findViewById(R.id.expand_right_et);
        field.setText("");
        score.findViewById(R.id.expand_right_add_btn).performClick();
        field.setText("1");
        score.findViewById(R.id.expand_right_subtract_btn).performClick();
        assertEquals("1", field.getText().toString());
        e.findViewById(R.id.titlebar_text_right).performClick();
        waitFor(e::isFinishing);

        JsonObject saved = CampusServer.store().records("jwWspjSq/interfaceSavePjxx").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("1,10", saved.get("checkVal").getAsString());
    }

    @Test
    public void studyHubsOpenTheirScreens() {
        Class<?>[] screens = {SchedulePersonActivityNew.class, ExamSearchActivity.class, ScoreSearchActivity.class,
                MyCreditActivity.class, ReScoreSearchActivity.class, GraduationDetailsActivity.class, FreeClassroomActivity.class};
        // student03 has no menu: the home's fixed grid opens the hubs
        SHomeMainActivity main = open(SHomeMainActivity.class, loginAs(10, "student03", "YOUR_PASSWORD"));
        clickRow(main.findViewById(R.id.homeview_channels), "学习服务");
        assertHubOpens(open(StudyServiceActivity.class, started(main)), screens);
        Class<?>[] zy = {SchedulePersonActivityNew.class, ExamSearchActivity.class, TrainingPlanActivity.class,
                ScoreSearchActivityZY.class, MyCreditActivity.class, ReScoreSearchActivity.class, GraduationDetailsActivity.class,
                FreeClassroomActivity.class};
        // a ZY build (type 11) opens the ZY hub
        packageType(11);
        clickRow(main.findViewById(R.id.homeview_channels), "学习服务");
        assertHubOpens(open(StudyServiceActivityZY.class, started(main)), zy);
    }

    /** Taps the hub's two header tiles, then each grid entry, checking the screen each opens. */
    private static void assertHubOpens(Activity hub, Class<?>[] screens) {
        RecyclerView grid = hub.findViewById(R.id.rv_home_server);
        Intent next = null;
        for (int i = 0; i < screens.length; i++) {
            View tile = i == 0 ? hub.findViewById(R.id.first_ll) : i == 1 ? hub.findViewById(R.id.secend_ll)
                    : grid.findViewHolderForAdapterPosition(i - 1).itemView;
            tile.performClick();
            next = started(hub);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
        // the last entry opens the free classrooms, not the laboratories
        assertEquals(hub.getString(R.string.free_classroom), next.getStringExtra("TITLE"));
    }

    // ---- the rules these jobs rest on

    @Test
    public void trainingPlanOfAnotherMajor() {
        TrainingPlanActivity a = openTrainingPlan();
        waitForText(a, "数据结构");
        // a touch on the major's tab opens the list of majors
        shown(a, "软件工程").dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        waitForText(a, "网络工程");
        clickRow(a, "网络工程");
        waitForText(a, "计算机网络");
        assertFalse(shows(a, "数据结构"));
    }

    /** A practice course opened to its details, then another major picked: the list is cleared and filled with that major's. */
    @Test
    public void practiceOfAnotherMajorAfterACourseWasOpened() {
        TrainingPlanActivity a = openTrainingPlan();
        waitForText(a, "数据结构");
        ((ViewGroup) ((ViewGroup) a.findViewById(R.id.library_ctl)).getChildAt(0)).getChildAt(1).performClick();
        waitForText(a, "毕业实习");
        View course = shown(a, "毕业实习");
        while (!(course.getParent() instanceof RecyclerView)) {
            course = (View) course.getParent();
        }
        RecyclerView practice = (RecyclerView) course.getParent();
        tap(practice, course);
        waitFor(() -> texts(practice).contains("修读年级：2023"));
        shown(a, "软件工程").dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        waitForText(a, "网络工程");
        clickRow(a, "网络工程");
        // the new major has no practice courses: the header row alone
        waitFor(() -> texts(practice).contains("环节"));
        assertFalse(texts(practice).contains("毕业实习"));
    }

    @Test
    public void evaluatedCourseShowsItsScoreAndIsNotSentAgain() {
        WspjListActivity a = open(WspjListActivity.class, tile("网上评教"));
        waitForText(a, "操作系统");
        assertTrue(shows(a, "已评"));
        clickRow(a, "操作系统");
        WspjEditActivity e = open(WspjEditActivity.class, started(a));
        waitForText(e, "收获很大");
        assertTrue(texts(e.findViewById(R.id.pjdf_etv)).contains("18"));
        assertEquals("条理清楚", ((EditText) e.findViewById(R.id.yjjy_edt)).getText().toString());
        assertFalse(e.findViewById(R.id.titlebar_text_right).isShown());
    }

    @Test
    public void courseChoiceNeedsACourse() {
        WsxkListActivity list = banner(WsxkListActivity.class);
        waitForText(list, "摄影艺术");
        list.findViewById(R.id.titlebar_text_right).performClick();
        assertEquals("请选择课程再进行此操作", ShadowToast.getTextOfLatestToast());
        // a course marked and unmarked again is not sent either
        clickRow(list, "摄影艺术");
        clickRow(list, "摄影艺术");
        list.findViewById(R.id.titlebar_text_right).performClick();
        assertEquals("请选择课程再进行此操作", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        assertFalse(list.isFinishing());
        assertNull(CampusServer.store().records("TJwglXkglXsxk/interfaceXsxkjgShow"));
    }
}
