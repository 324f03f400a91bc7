package com.green.weclass.mvc.student.activity.home.zxyfw;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.green.weclass.JobTest;
import com.green.weclass.R;
import com.green.weclass.other.utils.MyUtils;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/** §6 E: the student's in-school services, against the stand-in. */
public class SchoolServicesJobsTest extends JobTest {

    @Override
    protected String data() {
        return "src/test/resources/jobs/school-services.json";
    }

    /** Logs in as the SC student build and opens the screen that the menu icon maps to. */
    private Activity openIcon(String icon, Intent intent) {
        loginAs(10, "student01", "YOUR_PASSWORD");
        String name = MyUtils.ICON_ACTICITY_MAP.get(icon);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(name);
            return open(screen, intent.setClassName(app.getPackageName(), name));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private Activity openIcon(String icon) {
        return openIcon(icon, new Intent());
    }

    /** Waits until the screen shows every text. */
    private static void shows(Activity screen, String... expected) {
        for (String text : expected) {
            waitForText(screen, text);
        }
    }

    /** Taps a tab of a tab strip (its tabs stand in its first child). */
    private static void tapTab(ViewGroup strip, int tab) {
        ((ViewGroup) strip.getChildAt(0)).getChildAt(tab).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the pager's smooth scroll
    }

    @Test
    public void campusCardShowsCardTransactionsAndGateRecords() {
        Activity card = openIcon("icon_school_card");
        shows(card, "E9001", "C7001", "第一食堂");
        tapTab(card.findViewById(R.id.library_ctl), 1);
        shows(card, "东门闸机");
    }

    @Test
    public void libraryShowsReservationsLoansAndFines() {
        Activity library = openIcon("icon_school_mybook");
        shows(library, "算法导论");
        tapTab(library.findViewById(R.id.com_ctb), 1);
        shows(library, "数据结构");
        tapTab(library.findViewById(R.id.com_ctb), 2);
        shows(library, "编译原理");
    }

    @Test
    public void scholarshipShowsThePageTheMenuChose() {
        Activity grants = openIcon("icon_school_zizhu", new Intent().putExtra("TITLE", "我的资助").putExtra("POSITION", 2));
        shows(grants, "我的资助", "国家助学金");
    }

    @Test
    public void workStudyShowsApplicationsAssignmentsPayAndPosts() {
        Activity workStudy = openIcon("icon_school_qgzx");
        shows(workStudy, "图书馆助理");
        tapTab(workStudy.findViewById(R.id.wdcg_vp_stb), 3);
        shows(workStudy, "实验室值班");
    }

    @Test
    public void tuitionShowsPaymentRecords() {
        shows(openIcon("icon_school_fee"), "2026-2027", "已缴清");
    }

    @Test
    public void myLeaveShowsLeaveRecords() {
        shows(openIcon("icon_school_qj"), "病假", "已批准");
    }

    @Test
    public void disciplineShowsRecords() {
        shows(openIcon("icon_school_wdwg"), "警告", "2026-05-06");
    }

    @Test
    public void replacementShowsRecords() {
        shows(openIcon("icon_school_zjbb"), "学生证补办");
    }

    @Test
    public void statusChangeShowsRecords() {
        shows(openIcon("icon_school_change"), "转专业", "数学学院");
    }

    @Test
    public void schoolBusShowsTimetable() {
        shows(openIcon("icon_school_car"), "东校区-西校区", "07:30");
    }

    @Test
    public void leavingSchoolShowsTheProceduresOfItsType() {
        loginAs(10, "student01", "YOUR_PASSWORD");
        shows(open(LeaveSchoolActivity.class, new Intent(app, LeaveSchoolActivity.class).putExtra("type", "1")),
                "我的离校", "图书归还", "已完成");
    }
}
