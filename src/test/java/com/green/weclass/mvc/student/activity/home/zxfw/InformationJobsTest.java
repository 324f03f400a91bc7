package com.green.weclass.mvc.student.activity.home.zxfw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.JobTest;
import com.green.weclass.R;
import com.green.weclass.mvc.student.activity.WebviewActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.xwxw.OutsideSchoolNewsActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.xwxw.SchoolNewsDetilActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.esxx.SecondHandActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.esxx.SecondHandDesActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.jysxxx.EmploymentPracticeActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.jysxxx.PartTimeDetailsActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.kyxx.GraduateExamActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.kyxx.GraduateExamDetailsWebActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.rmht.HotNewsActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.rmht.HotNewsDetailsActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.wdsc.MyCollectActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.xyzx.CampusInformationActivity;

import org.junit.Test;

/** §6 D: information services and student-affairs requests, against the stand-in. */
public class InformationJobsTest extends JobTest {

    @Override
    protected String data() {
        return "src/test/resources/jobs/zxfw.json";
    }

    static void clickRow(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private <T extends android.app.Activity> T openMapped(Class<T> screen) {
        return open(screen, new Intent().setClassName(app.getPackageName(), screen.getName()));
    }

    @Test
    public void campusNewsListsTheServersNews() {
        loginAs(10, "student01", "YOUR_PASSWORD");
        CampusInformationActivity news = openMapped(CampusInformationActivity.class);
        waitForText(news, "图书馆寒假开放时间");
        assertTrue(texts(news.getWindow().getDecorView()).contains("期末考试安排公布"));
        clickRow(news.findViewById(R.id.rv_result_list), 0);
        Intent web = started(news);
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/n1", web.getStringExtra("url"));
    }

    @Test
    public void outsideNewsOpensItsDetailAndTakesAComment() {
        loginAs(10, "student01", "YOUR_PASSWORD");
        OutsideSchoolNewsActivity list = openMapped(OutsideSchoolNewsActivity.class);
        waitForText(list, "高校科研新进展");
        clickRow(list.findViewById(R.id.rv_result_list), 0);
        SchoolNewsDetilActivity detail = open(SchoolNewsDetilActivity.class, started(list));
        waitForText(detail, "很有意义");
        assertTrue(texts(detail.getWindow().getDecorView()).contains("多所高校联合发布年度科研成果。"));

        detail.findViewById(R.id.tv_comment).performClick();
        ((android.widget.EditText) detail.findViewById(R.id.et_reply)).setText("值得一读");
        detail.findViewById(R.id.llayout_reply).findViewById(R.id.btn_reply).performClick();
        waitForText(detail, "值得一读");
    }

    /** Opens the mapped list, waits for its first record's text, taps it and returns what it starts. */
    private Intent listAndOpen(Class<? extends android.app.Activity> screen, String text, Class<?> detail) {
        android.app.Activity list = openMapped(screen);
        waitForText(list, text);
        clickRow(list.findViewById(R.id.rv_result_list), 0);
        Intent next = started(list);
        assertEquals(detail.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void graduateExamListsAndOpensItsPage() {
        loginAs(10, "student01", "YOUR_PASSWORD");
        Intent next = listAndOpen(GraduateExamActivity.class, "计算机科学与技术", GraduateExamDetailsWebActivity.class);
        GraduateExamDetailsWebActivity page = open(GraduateExamDetailsWebActivity.class, next);
        WebView web = page.findViewById(R.id.wv_search);
        waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("kyxxxq.jsp?id=K1"));
    }

    @Test
    public void jobOffersListAndShowTheirDetail() {
        loginAs(10, "student01", "YOUR_PASSWORD");
        Intent next = listAndOpen(EmploymentPracticeActivity.class, "软件测试实习生", PartTimeDetailsActivity.class);
        waitForText(open(PartTimeDetailsActivity.class, next), "张经理");
    }

    @Test
    public void secondHandListsAndShowsItsDetail() {
        loginAs(10, "student01", "YOUR_PASSWORD");
        Intent next = listAndOpen(SecondHandActivity.class, "二手自行车", SecondHandDesActivity.class);
        waitForText(open(SecondHandDesActivity.class, next), "13800000000");
    }

    @Test
    public void favouritesListAndOpenTheirRecord() {
        loginAs(10, "student01", "YOUR_PASSWORD");
        Intent next = listAndOpen(MyCollectActivity.class, "二手自行车（收藏）", SecondHandDesActivity.class);
        assertEquals("E1", next.getStringExtra("ID"));
    }

    @Test
    public void hotTopicsListAndShowTheirDetail() {
        // no screen opens the hot topics: started as the others are
        loginAs(10, "student01", "YOUR_PASSWORD");
        Intent next = listAndOpen(HotNewsActivity.class, "食堂新菜品投票", HotNewsDetailsActivity.class);
        waitForText(open(HotNewsDetailsActivity.class, next), "本周五前投出你最爱的新菜。");
    }
}
