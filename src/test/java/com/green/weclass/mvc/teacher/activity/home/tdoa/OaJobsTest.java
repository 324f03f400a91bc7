package com.green.weclass.mvc.teacher.activity.home.tdoa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.JobTest;
import com.green.weclass.R;
import com.green.weclass.mvc.teacher.activity.home.tdoa.gzrz.TDJobLogActivity;
import com.green.weclass.mvc.teacher.activity.home.tdoa.gzrz.TDJobWriteLogActivity;
import com.green.weclass.mvc.teacher.activity.home.zxyfw.ZhxyZxfwOatxActivity;
import com.green.weclass.other.utils.MyUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

/** §6 J: the OA (TDOA) jobs of a teacher: reminders, notices, e-mail, work log, meetings, the OA web pages. */
@Config(qualifiers = "h3000dp")
public class OaJobsTest extends JobTest {

    @Override
    protected String data() {
        return "src/test/resources/jobs/teacher-tdoa.json";
    }

    @Before
    public void login() {
        // the HN teacher build: its login also opens an OA session (login.php)
        loginAs(22, "teacher01", "YOUR_PASSWORD");
    }

    private static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void reminderIsMarkedReadAndOpensItsItem() {
        ZhxyZxfwOatxActivity reminders = open(ZhxyZxfwOatxActivity.class,
                new Intent().setClassName(app, MyUtils.ICON_ACTICITY_MAP.get("oa_remind")));
        waitForText(reminders, "请提交本周工作日志");
        tap(reminders.findViewById(R.id.rv_result_list), 0);
        Intent next = started(reminders);
        assertEquals(TDJobLogActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void workLogIsListedAndANewLogIsSaved() {
        TDJobLogActivity log = open(TDJobLogActivity.class);
        waitForText(log, "完成期末试卷命题");
        log.findViewById(R.id.base_fab).performClick();
        Intent write = started(log);
        assertEquals("写日志", write.getStringExtra("TITLE"));
        TDJobWriteLogActivity form = open(TDJobWriteLogActivity.class, write);
        ((Spinner) form.findViewById(R.id.rzlx_etp).findViewById(R.id.expand_right_sp)).setSelection(1);
        ((EditText) form.findViewById(R.id.nr_et)).setText("批改期末试卷");
        form.findViewById(R.id.titlebar_text_right).performClick();
        waitFor(form::isFinishing);
        shadowOf(log).receiveResult(write, Activity.RESULT_OK, null);
        waitForText(log, "批改期末试卷");
    }
}
