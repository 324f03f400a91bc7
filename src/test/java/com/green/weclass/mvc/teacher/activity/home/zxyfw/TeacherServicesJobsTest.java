package com.green.weclass.mvc.teacher.activity.home.zxyfw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.green.weclass.JobTest;
import com.green.weclass.R;
import com.green.weclass.mvc.teacher.activity.home.zxyfw.gwcy.ZhxyZxfwGwcyActivity;
import com.green.weclass.mvc.teacher.activity.home.zxyfw.gwcy.ZhxyZxfwGwcyDescActivityNew;
import com.green.weclass.mvc.teacher.activity.home.zxyfw.gwcy.ZhzyGwcyContactActivity;
import com.green.weclass.mvc.teacher.activity.home.zxyfw.gwcy.ZhzyGwcyContactListActivity;
import com.green.weclass.mvc.teacher.activity.home.THomeMainActivity;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.CampusServer;

/** The teacher's in-school services (salary, leave, meetings, assets, attendance, work, documents). */
@Config(qualifiers = "h3000dp")
public class TeacherServicesJobsTest extends JobTest {

    @Override
    protected String data() {
        return "src/test/resources/jobs/teacher-oa.json";
    }

    private Intent home;

    /** teacher01's home, logged in at first use: its server menu names the tiles. */
    private Intent home() {
        if (home == null) {
            home = loginAs(20, "teacher01", "YOUR_PASSWORD");
        }
        return home;
    }

    /** Taps the home's menu tile with the name and opens the screen that it starts. */
    private <T extends Activity> T tile(String name, Class<T> screen) {
        return openTeacherTile(home(), name, screen);
    }

    /**
     * The fixed service page 在校服务 of the home of a teacher without a server menu (teacher02):
     * taps its tile with the name and opens the screen that it starts.
     */
    private <T extends Activity> T fixedTile(String name, Class<T> screen) {
        return open(screen, fixedTileStarts(name, screen));
    }

    /** What the tile with the name on the fixed service page 在校服务 (as fixedTile) starts. */
    private Intent fixedTileStarts(String name, Class<? extends Activity> screen) {
        THomeMainActivity fixedHome = open(THomeMainActivity.class, loginAs(20, "teacher02", "YOUR_PASSWORD"));
        ((ViewPager) fixedHome.findViewById(R.id.vp_home_main)).setCurrentItem(5, false);
        ShadowLooper.idleMainLooper();
        clickRow(fixedHome, name);
        Intent next = started(fixedHome);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * The read tab's first row is a document row that shows its read time (while the list loads, the
     * first row can be the footer, which has none).
     */
    private static boolean readTimeShown(RecyclerView read) {
        RecyclerView.ViewHolder first = read.findViewHolderForAdapterPosition(0);
        View readTime = first == null ? null : first.itemView.findViewById(R.id.ydsj_ll);
        return readTime != null && readTime.isShown();
    }

    /** Taps the tab of a two-tab list screen (未读 0, 已读 1); returns the tab's page. */
    private static View tab(ActivityController<? extends FragmentActivity> screen, int n) {
        ((ViewGroup) ((ViewGroup) screen.get().findViewById(R.id.com_ctb)).getChildAt(0)).getChildAt(n).performClick();
        ShadowLooper.idleMainLooper();
        return screen.get().getSupportFragmentManager().getFragments().get(n).getView();
    }

    /** Taps the tab of the my-work screen (我的工作) at the position; returns the tab's page. */
    private static View workTab(ActivityController<ZhxyZxfwWdgzActivity> work, int n) {
        ((ViewGroup) ((ViewGroup) work.get().findViewById(R.id.wdgz_vp_stb)).getChildAt(0)).getChildAt(n).performClick();
        ShadowLooper.idleMainLooper();
        return work.get().getSupportFragmentManager().getFragments().get(n).getView();
    }

    /** The readers of the document with the number, as its screen's send button opens them. */
    private ZhzyGwcyContactActivity readersOf(String number) {
        ZhxyZxfwGwcyActivity docs = tile("公文传阅", ZhxyZxfwGwcyActivity.class);
        waitForText(docs, number);
        clickRow(docs, number);
        ZhxyZxfwGwcyDescActivityNew desc = open(ZhxyZxfwGwcyDescActivityNew.class, started(docs));
        desc.findViewById(R.id.gw_send_tv).performClick();
        return open(ZhzyGwcyContactActivity.class, started(desc));
    }

    @Test
    public void salaryInsuranceAndHousingFundShowTheirRecords() {
        ZhxyJsfwGzxxActivity salary = tile("工资信息", ZhxyJsfwGzxxActivity.class);
        waitForText(salary, "5400");
        assertTrue(texts(salary.getWindow().getDecorView()).contains("5300"));
        waitForText(tile("五险信息", ZhxyJsfwWxxxActivity.class), "640.00");
        waitForText(tile("公积金信息", ZhxyJsfwGjjxxActivity.class), "48000.00");
    }

    @Test
    public void myLeaveListShowsRecords() {
        waitForText(tile("我的请假", ZhxyJxfwJwdqjActivity.class), "家中有事");
    }

    @Test
    public void myMeetingListShowsRecords() {
        waitForText(tile("我的会议", ZhxyJxfwWdhyActivity.class), "期末教学工作会议");
    }

    @Test
    public void myAssetListShowsRecords() {
        waitForText(tile("我的资产", ZhxyJxfwWdzcActivity.class), "投影仪");
    }

    @Test
    public void oaWorkListOpensTheWorkflowItem() {
        ZhxyZxfwWdgzActivity work = tile("我的工作", ZhxyZxfwWdgzActivity.class);
        assertEquals("oa", work.getIntent().getStringExtra("TYPE"));
        waitForText(work, "教师请假流程");
        RecyclerView list = work.findViewById(R.id.rv_result_list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = started(work);
        assertEquals(WorkflowActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("TYPE").contains("workFlowDetailInfo&pid=P1001"));
        WebView page = open(WorkflowActivity.class, next).findViewById(R.id.webview);
        assertEquals(next.getStringExtra("TYPE"), shadowOf(page).getLastLoadedUrl());
    }

    /** What the first item of the OA work list (my work, 我的工作) starts: its workflow page. */
    private Intent workflowItem() {
        ZhxyZxfwWdgzActivity work = tile("我的工作", ZhxyZxfwWdgzActivity.class);
        waitForText(work, "教师请假流程");
        ((RecyclerView) work.findViewById(R.id.rv_result_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        return started(work);
    }

    @Test
    public void workflowPageAsksForTheOaLogin() throws Exception {
        WebView page = open(WorkflowActivity.class, workflowItem()).findViewById(R.id.webview);
        // the page's script calls the app's bridge for the OA login
        Object bridge = shadowOf(page).getJavascriptInterface("callByJs");
        Method clickOnAndroid = bridge.getClass().getMethod("clickOnAndroid");
        clickOnAndroid.setAccessible(true);
        clickOnAndroid.invoke(bridge);
        ShadowLooper.idleMainLooper();
        String login = shadowOf(page).getLastLoadedUrl();
        assertTrue(login, login != null && login.startsWith(URLUtils.TDOA_PDA_URL + "login.php?")
                && login.contains("USERNAME=teacher01&PASSWORD=" + Preferences.getSharedPreferences(app, "oa_user_password_md5")));
    }

    @Test
    public void workflowPageShowsAgainAfterARecreation() {
        Intent item = workflowItem();
        ActivityController<WorkflowActivity> page = Robolectric.buildActivity(WorkflowActivity.class, item).setup();
        page.recreate();
        WebView web = page.get().findViewById(R.id.webview);
        assertEquals(item.getStringExtra("TYPE"), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void oaWorkIsListedAgainAfterARecreationAndTheAllWorkTabLoads() {
        ActivityController<ZhxyZxfwWdgzActivity> work = teacherTileScreen(home(), "我的工作", ZhxyZxfwWdgzActivity.class);
        waitForText(work.get(), "教师请假流程");
        work.recreate();
        waitForText(work.get(), "教师请假流程");
        // the 全部工作 tab lists the work as well
        View all = workTab(work, 1);
        waitFor(() -> findText(all, "教师请假流程") != null);
    }

    @Test
    public void myWorkIsListedAgainAfterARecreationAndTheAllWorkTabLoads() {
        ActivityController<ZhxyZxfwWdgzActivity> work = Robolectric.buildActivity(ZhxyZxfwWdgzActivity.class,
                fixedTileStarts("我的工作", ZhxyZxfwWdgzActivity.class)).setup();
        waitForText(work.get(), "实验室设备采购审批");
        work.recreate();
        waitForText(work.get(), "实验室设备采购审批");
        // the 全部工作 tab: the stand-in lists work to do only, so it shows its empty notice
        View all = workTab(work, 1);
        waitFor(() -> all.findViewById(R.id.rv_result_tv).isShown());
    }

    @Test
    public void myWorkListShowsTheTasksToDo() {
        // the older teacher home's 在校服务 grid, position 3
        ZhxyZxfwWdgzActivity work = fixedTile("我的工作", ZhxyZxfwWdgzActivity.class);
        assertEquals("zhxy", work.getIntent().getStringExtra("TYPE"));
        waitForText(work, "实验室设备采购审批");
    }

    @Test
    public void documentIsReadWithItsAttachmentsAndMarkedRead() {
        ZhxyZxfwGwcyActivity docs = tile("公文传阅", ZhxyZxfwGwcyActivity.class);
        waitForText(docs, "校办〔2026〕12号");
        RecyclerView list = docs.findViewById(R.id.rv_result_list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = started(docs);
        ZhxyZxfwGwcyDescActivityNew desc = open(ZhxyZxfwGwcyDescActivityNew.class, next);
        waitForText(desc, "寒假安排.docx");
        desc.findViewById(R.id.gw_readed_tv).performClick();
        waitFor(desc::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(desc).getResultCode());
        assertEquals("90000001", CampusServer.store().records("zhxyZxfwWdgw/interfaceGetWdgw")
                .getAsJsonArray().get(0).getAsJsonObject().get("ydr").getAsString());
    }

    @Test
    public void documentIsPassedToAColleagueWhoIsTakenOffWhileUnread() {
        ZhzyGwcyContactActivity readers = readersOf("教务〔2026〕30号");
        waitForText(readers, "李老师");
        readers.findViewById(R.id.titlebar_image_right).performClick();
        ZhzyGwcyContactListActivity colleagues = open(ZhzyGwcyContactListActivity.class, started(readers));
        waitForText(colleagues, "张老师");
        clickRow(colleagues, "张老师");
        colleagues.findViewById(R.id.btn_sure).performClick();
        returnTo(readers, colleagues);
        waitForText(readers, "张老师");
        // a reader who has not read it yet is taken off again (李老师 has read it: sorted first)
        delete(readers, 1);
        waitFor(() -> CampusServer.store().records("fwyd/interfaceFwydUsers").getAsJsonArray().size() == 1);
        waitFor(() -> !shows(readers, "张老师"));
    }

    @Test
    public void aReaderWhoHasReadTheDocumentStays() {
        ZhzyGwcyContactActivity readers = readersOf("教务〔2026〕30号");
        waitForText(readers, "李老师");
        delete(readers, 0);
        assertEquals("该人员已读公文，不能进行删除", ShadowToast.getTextOfLatestToast());
        assertTrue(shows(readers, "李老师"));
        assertEquals(1, CampusServer.store().records("fwyd/interfaceFwydUsers").getAsJsonArray().size());
    }

    /** Swipes the list's row open and taps its delete option. */
    private static void delete(Activity list, int n) {
        View row = row(list, n);
        swipe(list.findViewById(R.id.rv_result_list), row);
        tap(list, row.findViewById(R.id.right_tv));
    }

    @Test
    public void documentsAreListedAgainAfterARecreationAndTheReadTabShowsReadTimes() {
        ActivityController<ZhxyZxfwGwcyActivity> docs = teacherTileScreen(home(), "公文传阅", ZhxyZxfwGwcyActivity.class);
        waitForText(docs.get(), "校办〔2026〕12号");
        docs.recreate();
        waitForText(docs.get(), "校办〔2026〕12号");
        // the 已读 tab: its rows show when each document was read
        RecyclerView read = tab(docs, 1).findViewById(R.id.rv_result_list);
        waitFor(() -> readTimeShown(read));
    }

    @Test
    public void myDocumentsListShowsRecords() {
        // the older teacher home's 在校服务 grid, position 2
        waitForText(fixedTile("我的公文", ZhxyZxfwWdgwActivity.class), "关于寒假安排的通知");
    }

    @Test
    public void myDocumentsAreListedAgainAfterARecreationWithTheirReadTimes() {
        ActivityController<ZhxyZxfwWdgwActivity> docs = Robolectric.buildActivity(ZhxyZxfwWdgwActivity.class,
                fixedTileStarts("我的公文", ZhxyZxfwWdgwActivity.class)).setup();
        waitForText(docs.get(), "关于寒假安排的通知");
        docs.recreate();
        waitForText(docs.get(), "关于寒假安排的通知");
        // the 已读 tab: its rows show when each document was read
        RecyclerView read = tab(docs, 1).findViewById(R.id.rv_result_list);
        waitFor(() -> readTimeShown(read));
    }

    @Test
    public void oaRemindersAreListedAgainAfterARecreationAndTheReadTabLoads() {
        THomeMainActivity teacherHome = open(THomeMainActivity.class, home());
        waitFor(() -> !Preferences.getSharedPreferences(app, "session_id").isEmpty());
        clickRow(teacherHome, "事务提醒");
        ActivityController<ZhxyZxfwOatxActivity> reminders = Robolectric.buildActivity(ZhxyZxfwOatxActivity.class,
                started(teacherHome)).setup();
        waitForText(reminders.get(), "新公告：元旦放假通知");
        reminders.recreate();
        waitForText(reminders.get(), "新公告：元旦放假通知");
        // the 已读 tab: no reminder has been read, so it shows its empty notice
        View read = tab(reminders, 1);
        waitFor(() -> read.findViewById(R.id.rv_result_tv).isShown());
    }

    /** What the OA's reminder of a notice starts: the OA notices (OA通告). */
    private Intent oaNotices() {
        // the home's workflow count finds no OA session yet, and the OA login that it then starts
        // opens one
        THomeMainActivity teacherHome = open(THomeMainActivity.class, home());
        waitFor(() -> !Preferences.getSharedPreferences(app, "session_id").isEmpty());
        clickRow(teacherHome, "事务提醒");
        ZhxyZxfwOatxActivity reminders = open(ZhxyZxfwOatxActivity.class, started(teacherHome));
        waitForText(reminders, "新公告：元旦放假通知");
        clickRow(reminders, "新公告：元旦放假通知");
        return started(reminders);
    }

    @Test
    public void oaAnnouncementOpensItsDetail() {
        ZhxyZxfwOatgActivity notices = open(ZhxyZxfwOatgActivity.class, oaNotices());
        waitForText(notices, "元旦放假通知");
        ((RecyclerView) notices.findViewById(R.id.rv_result_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        waitForText(open(ZhxyOatgDescActivity.class, started(notices)), "校办");
    }

    @Test
    public void oaNoticesAreListedAgainAfterARecreationAndTheReadTabLoads() {
        ActivityController<ZhxyZxfwOatgActivity> notices = Robolectric.buildActivity(ZhxyZxfwOatgActivity.class,
                oaNotices()).setup();
        waitForText(notices.get(), "元旦放假通知");
        notices.recreate();
        waitForText(notices.get(), "元旦放假通知");
        // the 已读 tab loads its notices
        View read = tab(notices, 1);
        waitFor(() -> findText(read, "元旦放假通知") != null);
    }

    @Test
    public void myAttendanceMonthShowsTodaysClockTimes() {
        // the records are of today, the month that the screen opens on
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        for (JsonElement record : CampusServer.store().records("zhxyJxfwWdkq/interfaceGetWdkq").getAsJsonArray()) {
            JsonObject o = record.getAsJsonObject();
            o.addProperty("kqsj", today + o.get("kqsj").getAsString().substring(10));
        }
        ZhxyZxfwWdkqActivity attendance = tile("我的考勤", ZhxyZxfwWdkqActivity.class);
        waitForText(attendance, "07:55");
        assertTrue(texts(attendance.getWindow().getDecorView()).contains("17:40"));

        // the teacher pages back a month, picks the day view and leaves; opened again, the screen
        // shows this month's grid and its clock times
        attendance.findViewById(R.id.tv_last_period).performClick();
        attendance.findViewById(R.id.titlebar_image_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.one_day2).performClick();
        attendance.findViewById(R.id.titlebar_left).performClick();
        ZhxyZxfwWdkqActivity again = tile("我的考勤", ZhxyZxfwWdkqActivity.class);
        waitForText(again, "07:55");
        assertTrue(texts(again.getWindow().getDecorView()).contains("17:40"));
    }
}
