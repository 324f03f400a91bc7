package com.green.weclass.mvc.teacher.activity.home.zxyfw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.JobTest;
import com.green.weclass.R;
import com.green.weclass.mvc.teacher.activity.home.zxyfw.gwcy.ZhxyZxfwGwcyActivity;
import com.green.weclass.mvc.teacher.activity.home.zxyfw.gwcy.ZhxyZxfwGwcyDescActivityNew;
import com.green.weclass.mvc.teacher.activity.home.zxyfw.gwcy.ZhzyGwcyContactActivity;
import com.green.weclass.mvc.teacher.activity.home.zxyfw.gwcy.ZhzyGwcyContactListActivity;
import com.green.weclass.mvc.teacher.bean.ZhxyZxfwGwcyBean;
import com.green.weclass.other.utils.MyUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.CampusServer;

/** §6 J: the teacher's in-school services (salary, leave, meetings, assets, attendance, work, documents). */
@Config(qualifiers = "h3000dp")
public class TeacherServicesJobsTest extends JobTest {

    @Override
    protected String data() {
        return "src/test/resources/jobs/teacher-oa.json";
    }

    @Before
    public void login() {
        loginAs(20, "teacher01", "YOUR_PASSWORD");
    }

    /** The screen that the home's menu opens for the icon, as THomeGridFragmentWeb builds it. */
    private Intent menu(String icon) {
        return new Intent().setClassName(app, MyUtils.ICON_ACTICITY_MAP.get(icon));
    }

    @Test
    public void salaryInsuranceAndHousingFundShowTheirRecords() {
        ZhxyJsfwGzxxActivity salary = open(ZhxyJsfwGzxxActivity.class, menu("icon_salary"));
        waitForText(salary, "5400");
        assertTrue(texts(salary.getWindow().getDecorView()).contains("5300"));
        waitForText(open(ZhxyJsfwWxxxActivity.class, menu("icon_insurance_information")), "640.00");
        waitForText(open(ZhxyJsfwGjjxxActivity.class, menu("icon_provident_fund")), "48000.00");
    }

    @Test
    public void myLeaveListShowsRecords() {
        waitForText(open(ZhxyJxfwJwdqjActivity.class, menu("icon_school_qj")), "家中有事");
    }

    @Test
    public void myMeetingListShowsRecords() {
        waitForText(open(ZhxyJxfwWdhyActivity.class, menu("icon_meeting")), "期末教学工作会议");
    }

    @Test
    public void myAssetListShowsRecords() {
        waitForText(open(ZhxyJxfwWdzcActivity.class, menu("icon_assets")), "投影仪");
    }

    @Test
    public void oaWorkListOpensTheWorkflowItem() {
        ZhxyZxfwWdgzActivity work = open(ZhxyZxfwWdgzActivity.class, menu("icon_work").putExtra("TYPE", "oa"));
        waitForText(work, "教师请假流程");
        RecyclerView list = work.findViewById(R.id.rv_result_list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = started(work);
        assertEquals(WorkflowActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("TYPE").contains("workFlowDetailInfo&pid=P1001"));
        WebView page = open(WorkflowActivity.class, next).findViewById(R.id.webview);
        assertEquals(next.getStringExtra("TYPE"), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void myWorkListShowsTheTasksToDo() {
        // the older teacher home's 在校服务 grid, position 3
        ZhxyZxfwWdgzActivity work = open(ZhxyZxfwWdgzActivity.class,
                new Intent(app, ZhxyZxfwWdgzActivity.class).putExtra("TYPE", "zhxy"));
        waitForText(work, "实验室设备采购审批");
    }

    @Test
    public void documentIsReadWithItsAttachmentsAndMarkedRead() {
        ZhxyZxfwGwcyActivity docs = open(ZhxyZxfwGwcyActivity.class, menu("icon_document_circulation"));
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
        ZhxyZxfwGwcyActivity docs = open(ZhxyZxfwGwcyActivity.class, menu("icon_document_circulation"));
        waitForText(docs, "教务〔2026〕30号");
        clickRow(docs, "教务〔2026〕30号");
        ZhxyZxfwGwcyDescActivityNew desc = open(ZhxyZxfwGwcyDescActivityNew.class, started(docs));
        desc.findViewById(R.id.gw_send_tv).performClick();
        ZhzyGwcyContactActivity readers = open(ZhzyGwcyContactActivity.class, started(desc));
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
        ZhxyZxfwGwcyBean doc = new Gson().fromJson(CampusServer.store().records("zhxyZxfwWdgw/interfaceGetWdgw")
                .getAsJsonArray().get(1), ZhxyZxfwGwcyBean.class);
        ZhzyGwcyContactActivity readers = open(ZhzyGwcyContactActivity.class,
                new Intent(app, ZhzyGwcyContactActivity.class).putExtra("bean", doc));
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
    public void myDocumentsListShowsRecords() {
        // the older teacher home's 在校服务 grid, position 2
        waitForText(open(ZhxyZxfwWdgwActivity.class), "关于寒假安排的通知");
    }

    @Test
    public void oaAnnouncementOpensItsDetail() {
        ZhxyZxfwOatgActivity notices = open(ZhxyZxfwOatgActivity.class);
        waitForText(notices, "元旦放假通知");
        ((RecyclerView) notices.findViewById(R.id.rv_result_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        waitForText(open(ZhxyOatgDescActivity.class, started(notices)), "校办");
    }

    @Test
    public void myAttendanceMonthShowsTodaysClockTimes() {
        // the records are of today, the month that the screen opens on
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        for (JsonElement record : CampusServer.store().records("zhxyJxfwWdkq/interfaceGetWdkq").getAsJsonArray()) {
            JsonObject o = record.getAsJsonObject();
            o.addProperty("kqsj", today + o.get("kqsj").getAsString().substring(10));
        }
        ZhxyZxfwWdkqActivity attendance = open(ZhxyZxfwWdkqActivity.class, menu("icon_check_work_attendance"));
        waitForText(attendance, "07:55");
        assertTrue(texts(attendance.getWindow().getDecorView()).contains("17:40"));
    }
}
