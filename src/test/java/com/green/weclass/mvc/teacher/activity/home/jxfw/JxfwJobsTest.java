/*
 * Drives the teaching-service screens that a teacher reaches from the home menu, under
 * Robolectric, against the records in jxfw.json. Each test logs in first, opens a tile's screen
 * and waits for a fixture record to appear. Where a row or tab leads on, the test taps it and
 * follows the started intent into the next screen. Two private helpers wrap the taps that several
 * tests share, and a third completes a WebView's progress, because some lists only show once their
 * page has loaded. The recreation tests keep an ActivityController, so they can rebuild a screen
 * mid-test and check that it lists again.
 */
package com.green.weclass.mvc.teacher.activity.home.jxfw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.JobTest;
import com.green.weclass.R;
import com.green.weclass.mvc.student.activity.WebviewActivity;
import com.green.weclass.mvc.teacher.activity.ZhxyDataServicesActivity;
import com.green.weclass.mvc.teacher.activity.home.THomeMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** Teaching services, opened as the teacher home's menu icons open them. */
public class JxfwJobsTest extends JobTest {

    @Override
    protected String data() {
        // The records every test waits for, such as 高等数学 or K1, come from this fixture. Changing
        // the fixture means changing the expected strings here.
        return "src/test/resources/jobs/jxfw.json";
    }

    /**
     * The teacher home's intent. It is set fresh before each test and is the starting point of
     * every tile opener.
     */
    private Intent home;

    @Before
    public void login() {
        // Runs before each test, so no test relies on a session left over by another.
        // dataServiceTileOpensItsDashboard checks that the returned intent targets
        // THomeMainActivity.
        home = loginAs(20, "teacher01", "YOUR_PASSWORD");
    }

    /** Taps the first row of the screen's list and returns the screen that it opens. */
    private static Intent tapFirstRow(Activity a, int listId) {
        ((RecyclerView) a.findViewById(listId)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Row 0 must already be laid out. Otherwise findViewHolderForAdapterPosition gives null
        // and the click throws a NullPointerException. started yields the intent that the click
        // launched, and callers pass it to open.
        return started(a);
    }

    /** The first tab shows its list; tapping the second shows the second's. */
    private static void tabsShow(Activity a, int tabsId, String first, String second) {
        // The tab strip's child 0 is the row of tabs and that row's child 1 is the second tab.
        // Waiting for the first tab's text first makes sure its list is in before the switch.
        waitForText(a, first);
        ((ViewGroup) ((ViewGroup) a.findViewById(tabsId)).getChildAt(0)).getChildAt(1).performClick();
        // A text found only in the second list proves that the switch fetched its own data rather
        // than still showing the first list.
        waitForText(a, second);
    }

    /** The web page of a screen has loaded (the list under it waits for that). */
    private static void pageLoaded(WebView web) {
        // Robolectric's WebView loads nothing, so the test calls the screen's own chrome client
        // with progress 100, the point at which the page counts as loaded.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
    }

    @Test
    public void timetableShowsTheCurrentWeeksCourses() {
        TeachingTaskActivity a = openTeacherTile(home, "授课任务", TeachingTaskActivity.class);
        waitForText(a, "高等数学");
        // texts gathers the text of the whole window, so the week label is found wherever the
        // screen places it.
        assertTrue(texts(a.getWindow().getDecorView()).contains("第3学周"));
    }

    @Test
    public void invigilationListOpensTheExamsStudents() {
        ZhxyKsxxActivity a = openTeacherTile(home, "监考安排", ZhxyKsxxActivity.class);
        waitForText(a, "线性代数期末");
        Intent students = tapFirstRow(a, R.id.rv_result_list);
        // The exam's id K1 reaches the students screen as the "id" extra, and the roster opened
        // from it must show 张三.
        assertEquals("K1", students.getStringExtra("id"));
        waitForText(open(ZhxyXsxxActivityNew.class, students), "张三");
    }

    @Test
    public void scoreListOpensTheClassRosterWithScores() {
        ZhxyCjxxActivity a = openTeacherTile(home, "学生成绩", ZhxyCjxxActivity.class);
        waitForText(a, "大学物理");
        ZhxyXsxxActivityNew roster = open(ZhxyXsxxActivityNew.class, tapFirstRow(a, R.id.rv_result_list));
        waitForText(roster, "李四");
        // 55 is a fixture score, shown on the roster next to the class's students.
        assertTrue(texts(roster.getWindow().getDecorView()).contains("55"));
        assertFalse(shows(roster, "周八")); // a student of another class
    }

    @Test
    public void graduationDesignOpensItsDetail() {
        ZhxyBysjxxActivity a = openTeacherTile(home, "毕业设计指导", ZhxyBysjxxActivity.class);
        waitForText(a, "校园网络设计");
        ((RecyclerView) a.findViewById(R.id.rv_result_list)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.ll_desc).performClick();
        // Only the ll_desc view inside row 0 is clicked. BYSJ01 on the detail screen shows that
        // the started intent carried the chosen record.
        waitForText(open(ZhxyBysjDescActivity.class, started(a)), "BYSJ01");
    }

    @Test
    public void workloadPostgraduatesAndAwardsList() {
        // Three plain lists, each checked for one fixture record. Each one opens from the same
        // home intent.
        waitForText(openTeacherTile(home, "教学工作量", ZhxyJxfwJxgzlActivity.class), "数据结构");
        waitForText(openTeacherTile(home, "我的研究生", ZhxyJxfwWdyjsActivity.class), "孙七");
        waitForText(openTeacherTile(home, "我的奖励", ZhxyJxfwWdjlActivity.class), "教学成果一等奖");
    }

    @Test
    public void researchProjectsListUnderTheirChart() {
        ZhxyKjxmxxActivity a = openTeacherTile(home, "科研项目", ZhxyKjxmxxActivity.class);
        waitForText(a, "智慧校园平台研究");
        // The chart is a web page. Its last requested URL must point at the local stub server on
        // port and at the research-project chart page.
        String chart = shadowOf((WebView) a.findViewById(R.id.kjxm_wv)).getLastLoadedUrl();
        assertTrue(chart, chart.startsWith("http://127.0.0.1:" + port + "/") && chart.contains("kyfw/wdxm/wdxm_for_android.jsp"));
    }

    @Test
    public void fundingTabsListSpendingAndCarryOver() {
        ZhxyZxfwXmjfActivity a = openTeacherTile(home, "项目经费", ZhxyZxfwXmjfActivity.class);
        ViewGroup pages = a.findViewById(R.id.com_vp);
        // Each page of the view pager holds its own WebView, and each one must report loaded
        // before its list shows. The loop therefore finishes all of them before the tabs are
        // checked.
        for (int i = 0; i < pages.getChildCount(); i++) {
            pageLoaded(pages.getChildAt(i).findViewById(R.id.kjxm_wv));
        }
        tabsShow(a, R.id.com_ctb, "平台研究经费开支", "平台研究预算结转");
    }

    @Test
    public void fundingTabsListAgainAfterARecreation() {
        // teacherTileScreen returns the controller rather than the activity, so recreate can be
        // called on it later.
        ActivityController<ZhxyZxfwXmjfActivity> a = teacherTileScreen(home, "项目经费", ZhxyZxfwXmjfActivity.class);
        ViewGroup pages = a.get().findViewById(R.id.com_vp);
        // Only page 0 is finished here, which is enough for the first tab's list to appear.
        pageLoaded(pages.getChildAt(0).findViewById(R.id.kjxm_wv));
        waitForText(a.get(), "平台研究经费开支");
        // e.g. a rotation: the system recreates the screen and its tabs
        a.recreate();
        // After recreate, a.get() is a new activity with a new view tree, and the earlier pages
        // reference belongs to the destroyed one. So the pager is looked up again and its first
        // WebView is finished once more.
        ViewGroup recreated = a.get().findViewById(R.id.com_vp);
        pageLoaded(recreated.getChildAt(0).findViewById(R.id.kjxm_wv));
        tabsShow(a.get(), R.id.com_ctb, "平台研究经费开支", "平台研究预算结转");
    }

    @Test
    public void achievementsTabsLoadOnFirstOpening() {
        // The second tab's list is checked on the very first opening, with no recreation before
        // it.
        tabsShow(openTeacherTile(home, "科研成果", ZhxyKyfwWdcgActivity.class), R.id.wdcg_vp_stb, "校园数据治理论文", "数据挖掘教程");
    }

    @Test
    public void achievementsTabsLoadAgainAfterARecreation() {
        ActivityController<ZhxyKyfwWdcgActivity> a = teacherTileScreen(home, "科研成果", ZhxyKyfwWdcgActivity.class);
        // The test waits for the first list before recreating, so the recreation happens with the
        // tabs already loaded.
        waitForText(a.get(), "校园数据治理论文");
        // e.g. a rotation: the system recreates the screen and its tabs
        a.recreate();
        tabsShow(a.get(), R.id.wdcg_vp_stb, "校园数据治理论文", "数据挖掘教程");
    }

    @Test
    public void academicActivitiesTabsLoadOnFirstOpening() {
        tabsShow(openTeacherTile(home, "学术活动", ZhxyJxfwWdxshdActivity.class), R.id.com_ctb, "全国教育信息化会议", "学术讲座：数据科学");
    }

    @Test
    public void academicActivitiesTabsLoadAgainAfterARecreation() {
        ActivityController<ZhxyJxfwWdxshdActivity> a = teacherTileScreen(home, "学术活动", ZhxyJxfwWdxshdActivity.class);
        waitForText(a.get(), "全国教育信息化会议");
        // e.g. a rotation: the system recreates the screen and its tabs
        a.recreate();
        // Both tab lists must load again in the rebuilt screen, not only the first one.
        tabsShow(a.get(), R.id.com_ctb, "全国教育信息化会议", "学术讲座：数据科学");
    }

    @Test
    public void teachingResourcesListAndOpenTheirLinks() {
        ZhxyXyfwJxzyActivity a = openTeacherTile(home, "教学资源", ZhxyXyfwJxzyActivity.class);
        waitForText(a, "第一章课件");
        ((RecyclerView) a.findViewById(R.id.rv_result_list)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.xgzy).performClick();
        Intent link = started(a);
        // Tapping the xgzy view in row 0 starts WebviewActivity with the resource's address in the
        // "url" extra.
        assertEquals(WebviewActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("http://127.0.0.1/kj.ppt", link.getStringExtra("url"));
    }

    @Test
    public void teachingPlanOpensItsTerms() {
        ZhxyZyjhckActivity a = openTeacherTile(home, "教学计划查看", ZhxyZyjhckActivity.class);
        waitForText(a, "计算机科学与技术");
        waitForText(open(ZhxyZyjxjhDescActivity.class, tapFirstRow(a, R.id.rv_result_list)), "程序设计基础");
    }

    @Test
    public void dataServiceTileOpensItsDashboard() {
        // The login intent itself targets the home screen, which is opened here directly rather
        // than through a tile.
        assertEquals(THomeMainActivity.class.getName(), home.getComponent().getClassName());
        THomeMainActivity a = open(THomeMainActivity.class, home);
        waitForText(a, "学生类信息");
        ((RecyclerView) a.findViewById(R.id.home_grid_rv)).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent tile = started(a);
        assertEquals(ZhxyDataServicesActivity.class.getName(), tile.getComponent().getClassName());
        // The tapped grid position 1 is passed on as the "position" extra. The default of -1 makes
        // a missing extra fail the check.
        assertEquals(1, tile.getIntExtra("position", -1));
        ZhxyDataServicesActivity board = open(ZhxyDataServicesActivity.class, tile);
        waitForText(board, "学生类信息");
        // The dashboard's search WebView must have requested the data-services menu page from the
        // local stub server.
        String page = shadowOf((WebView) board.findViewById(R.id.wv_search)).getLastLoadedUrl();
        assertTrue(page, page.startsWith("http://127.0.0.1:" + port + "/") && page.contains("sjfw/bixsl/meau_weixin.jsp"));
    }
}
