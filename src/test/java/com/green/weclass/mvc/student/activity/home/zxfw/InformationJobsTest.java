package com.green.weclass.mvc.student.activity.home.zxfw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.JobTest;
import com.green.weclass.R;
import com.green.weclass.mvc.student.activity.WebviewActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.xwxw.OutsideSchoolNewsActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.xwxw.SchoolNewsDetilActivity;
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
}
