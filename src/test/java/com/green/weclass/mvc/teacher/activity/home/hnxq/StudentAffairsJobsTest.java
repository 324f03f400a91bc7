package com.green.weclass.mvc.teacher.activity.home.hnxq;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.green.weclass.R;
import com.green.weclass.mvc.student.activity.home.zxfw.fsrj.ZhxyFsrjEditActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.cxgl.ZhxyCxglActivityT;
import com.green.weclass.mvc.teacher.activity.home.hnxq.cxgl.ZhxyCxglShActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.ddbz.ZhxyDdbzActivityT;
import com.green.weclass.mvc.teacher.activity.home.hnxq.ddbz.ZhxyDdbzShActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.fsrj.ZhxyFsrjActivityT;
import com.green.weclass.mvc.teacher.activity.home.hnxq.lssh.ZhxyLsshActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.lssh.ZhxyLsshEditActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.lsshBY.ZhxyLsshBYActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.lsshBY.ZhxyLsshBYEditActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.qjsh.ZhxyQjdShDescActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.qjsh.ZhxyQjdShEditActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.qjsh.ZhxyQjshActivity;

import org.junit.Test;

import stubserver.CampusServer;

/** §6 K: the teacher's student affairs (hnxq), against the GLXG base. */
public class StudentAffairsJobsTest extends HnxqJobTest {

    @Test
    public void leaveReviewListDetailAndApprove() {
        ZhxyQjshActivity list = open(ZhxyQjshActivity.class, menu("icon_hn_teacher_qjsh"));
        waitForText(list, "张三");
        row(list, 0).performClick();
        ZhxyQjdShDescActivity desc = open(ZhxyQjdShDescActivity.class, started(list));
        waitForText(desc, "发烧就医");
        desc.findViewById(R.id.titlebar_text_right).performClick();
        review(open(ZhxyQjdShEditActivity.class, started(desc)), true, "同意");
        JsonObject rec = record("TQjSqxxGl/interfaceQjshlist", 0);
        assertEquals("Y", rec.get("bzrshzt").getAsString());
        assertEquals("同意", rec.get("bjyj").getAsString());
    }

    @Test
    public void stayOverReviewOfTickedRows() {
        ZhxyLsshActivity list = open(ZhxyLsshActivity.class, menu("icon_hn_teacher_lssh"));
        waitForText(list, "赵六");
        ((CheckBox) row(list, 0).findViewById(R.id.sfxz_cb)).setChecked(true);
        list.findViewById(R.id.titlebar_text_right).performClick();
        review(open(ZhxyLsshEditActivity.class, started(list)), false, "需家长签字");
        assertEquals("N", record("TXslssqList/interfaceBzrshList", 0).get("sftg").getAsString());
        assertEquals("需家长签字", record("TXslssqList/interfaceBzrshList", 0).get("shyj").getAsString());
    }

    @Test
    public void dormStayReviewAsHeadTeacher() {
        ZhxyLsshBYActivity list = open(ZhxyLsshBYActivity.class,
                new Intent(app, ZhxyLsshBYActivity.class).putExtra("TITLE", "班主任留宿审核"));
        waitForText(list, "待班主任审核");
        ((CheckBox) row(list, 0).findViewById(R.id.sfxz_cb)).setChecked(true);
        list.findViewById(R.id.titlebar_text_right).performClick();
        review(open(ZhxyLsshBYEditActivity.class, started(list)), true, "");
        // the head teacher's pass sends the application on to the department (35)
        assertEquals("35", record("hqApartmentStayApply/interfaceshList?type=bzr", 0).get("shzt").getAsString());
    }

    @Test
    public void dailyConductRecordReviewed() {
        ZhxyCxglActivityT list = open(ZhxyCxglActivityT.class, new Intent(app, ZhxyCxglActivityT.class));
        // a reviewer (czType 2) sees the record that waits for review
        waitForText(list, "待审");
        option(list, 0, R.id.right_tv2);
        ZhxyCxglShActivity sh = open(ZhxyCxglShActivity.class, started(list));
        review(sh, false, "证据不足");
        returnTo(list, sh);
        JsonObject rec = record("TDailyConductInfo/interfaceSelectRcCxInfromationList", 0);
        assertEquals("3", rec.get("shzt").getAsString());
        assertEquals("证据不足", rec.get("shpz").getAsString());
    }

    @Test
    public void moralMonitorRecordReviewed() {
        ZhxyDdbzActivityT list = open(ZhxyDdbzActivityT.class, menu("icon_tea_ddbz"));
        waitForText(list, "未批阅");
        option(list, 0, R.id.right_tv);
        ZhxyDdbzShActivity sh = open(ZhxyDdbzShActivity.class, started(list));
        review(sh, true, "管理目标明确");
        returnTo(list, sh);
        waitForText(list, "已批阅");
        assertEquals("管理目标明确", record("TDdbzPdxx/interfaceGetSqList", 0).get("spyj").getAsString());
    }

    @Test
    public void reflectionDiaryReadAndReplied() {
        ZhxyFsrjActivityT list = open(ZhxyFsrjActivityT.class, menu("icon_tea_fsrj"));
        waitForText(list, "郑一");
        tap(list, row(list, 0).findViewById(R.id.fsrj_xm_etv));
        ZhxyFsrjEditActivity diary = open(ZhxyFsrjEditActivity.class, started(list));
        assertEquals("这周学会了按时完成作业", ((TextView) diary.findViewById(R.id.fsrj_et)).getText().toString());
        ((TextView) diary.findViewById(R.id.et_reply)).setText("继续保持");
        diary.findViewById(R.id.btn_reply).performClick();
        waitFor(() -> CampusServer.store().records("TFsrj/interfaceGetPostById").getAsJsonArray().size() == 1);
        JsonObject reply = record("TFsrj/interfaceGetPostById", 0);
        assertEquals("继续保持", reply.get("posttitle").getAsString());
        assertEquals("F1", reply.get("pid").getAsString());
    }
}
