package com.green.weclass.mvc.student.activity.home.grfw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.JobTest;
import com.green.weclass.R;
import com.green.weclass.mvc.student.activity.home.grfw.wdtx.MessageActivity;
import com.green.weclass.mvc.student.activity.home.grfw.wdtx.RemindDetailActivity;
import com.green.weclass.other.utils.MyUtils;

import org.junit.Before;
import org.junit.Test;

/** §6 B: the student's personal services (grfw) and messages. */
public class PersonalServicesJobsTest extends JobTest {

    @Override
    protected String data() {
        return "src/test/resources/jobs/personal.json";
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
    public void remindersListAndOpen() {
        MessageActivity a = open(MessageActivity.class, menu("icon_notice").putExtra("TYPE", 0));
        waitForText(a, "一卡通余额不足");
        RecyclerView list = a.findViewById(R.id.rv_result_list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = started(a);
        RemindDetailActivity d = open(RemindDetailActivity.class, detail);
        assertEquals("您的一卡通余额不足30元，请及时充值。", ((TextView) d.findViewById(R.id.wdbtnr)).getText().toString());

        MessageActivity notices = open(MessageActivity.class, menu("icon_tzgg").putExtra("TYPE", 1));
        waitForText(notices, "元旦放假通知");
    }
}
