/*
 * Robolectric tests drive the teacher's student-affairs screens end to end against the stub
 * CampusServer and then check what the stub's store recorded. Each test opens a home tile, waits
 * for a known row, and walks list to detail or edit screens by clicking. Every screen after the
 * first is built with open(...) from the intent its parent started, and results travel back up
 * through returnTo in the reverse order of opening. Assertions then read the stored JSON through
 * record(path, index). Some tests add records to CampusServer.store() before the first screen
 * opens, so the list loads them.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.activity.home.zxfw.cxgl.ZhxyCxglEditActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.ddbz.ZhxyDdbzEditActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.fsrj.ZhxyFsrjEditActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.fsrj.ZhxyFsrjGrjhAddActivity;
import com.green.weclass.mvc.teacher.activity.ZhxySelectRyActivity;
import com.green.weclass.mvc.teacher.activity.ZhxySelectWsryActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.cxgl.ZhxyCxglActivityT;
import com.green.weclass.mvc.teacher.activity.home.hnxq.cxgl.ZhxyCxglShActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.ddbz.ZhxyDdbzActivityT;
import com.green.weclass.mvc.teacher.activity.home.hnxq.ddbz.ZhxyDdbzShActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.fsrj.ZhxyFsrjActivityT;
import com.green.weclass.mvc.teacher.activity.home.hnxq.lhkh.ZhxyLhkhActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.lhkh.ZhxyLhkhEditActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.lhkh.ZhxyLhkhSubmitActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.lhkh.ZhxyLhkhXzkhxActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.lssh.ZhxyLsshActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.lssh.ZhxyLsshDescActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.lssh.ZhxyLsshEditActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.lsshBY.ZhxyLsshBYActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.lsshBY.ZhxyLsshBYDescActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.lsshBY.ZhxyLsshBYEditActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.qjsh.ZhxyQjdShDescActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.qjsh.ZhxyQjdShEditActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.qjsh.ZhxyQjshActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.sswsjcBY.WsjcEditActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.sswsjcBY.WsjcSsActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.sswsjcBY.WsjcjlActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.wjcf.ZhxyWjcfActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.wjcf.ZhxyWjcfEditActivity;
import com.green.weclass.other.cusView.ExpandTvEt;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.CampusServer;

/** The teacher's student affairs (hnxq), against the GLXG base. */
public class StudentAffairsJobsTest extends HnxqJobTest {

    /**
     * The moral monitor's records and the reflection diaries are a student's to write: the student* tests log in with a
     * student build, as student06 by the student number, whose menu names the two tiles.
     */
    @Override
    protected Intent loginFor(String testName) {
        // Only the prefix is checked, so studentMoralMonitorRecordAdded,
        // studentReflectionDiaryWrittenWithAPlan and any later test whose name starts with
        // "student" get the student login, while stayOver... tests do not.
        if (testName.startsWith("student")) {
            // The student number given here comes back in studentMoralMonitorRecordAdded as the
            // stored record's name field, which ties that assertion to this login.
            return loginAs(12, "20230006", "YOUR_PASSWORD");
        }
        // All tests not caught by the prefix above keep the base class's login, so their tiles
        // come from that login's menu.
        return super.loginFor(testName);
    }

    /** Picks grade n on the grading screen, writes the remark and hands the result back to the caller. */
    private static void grade(Activity caller, WsjcSsActivity grade, int n, String remark) {
        ((RecyclerView) grade.findViewById(R.id.jcpj_rv)).findViewHolderForAdapterPosition(n).itemView.findViewById(R.id.wsjg_rb).performClick();
        ((TextView) grade.findViewById(R.id.jcms_et)).setText(remark);
        // The right title-bar text acts as save. It must follow the grade click and the remark,
        // because it sends what is on screen. Position n is an adapter position, and
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so n must be
        // a row already shown.
        grade.findViewById(R.id.titlebar_text_right).performClick();
        // The caller may be the record list (regrading) or the new-inspection screen. Either way
        // it only sees the grading result once returnTo hands it back.
        returnTo(caller, grade);
    }

    /**
     * Leave review runs list, then detail, then the review form. The detail's right title-bar text
     * is the way into the form, and the approval lands on the list's first stored record.
     */
    @Test
    public void leaveReviewListDetailAndApprove() {
        ZhxyQjshActivity list = openTeacherTile(home, "请假审核", ZhxyQjshActivity.class);
        waitForText(list, "张三");
        row(list, 0).performClick();
        ZhxyQjdShDescActivity desc = open(ZhxyQjdShDescActivity.class, started(list));
        waitForText(desc, "发烧就医");
        desc.findViewById(R.id.titlebar_text_right).performClick();
        // The flag true passes the request. The remark is expected back in bjyj, and the pass as
        // "Y" in bzrshzt.
        review(open(ZhxyQjdShEditActivity.class, started(desc)), true, "同意");
        JsonObject rec = record("TQjSqxxGl/interfaceQjshlist", 0);
        assertEquals("Y", rec.get("bzrshzt").getAsString());
        assertEquals("同意", rec.get("bjyj").getAsString());
    }

    @Test
    public void stayOverReviewOfTickedRows() {
        // The stay-over list is used as a batch screen. Ticking the row check boxes selects
        // records, and the title bar opens one review for all ticked rows.
        ZhxyLsshActivity list = openTeacherTile(home, "离校审核", ZhxyLsshActivity.class);
        waitForText(list, "赵六");
        ((CheckBox) row(list, 0).findViewById(R.id.sfxz_cb)).setChecked(true);
        ((CheckBox) row(list, 1).findViewById(R.id.sfxz_cb)).setChecked(true);
        list.findViewById(R.id.titlebar_text_right).performClick();
        // The flag false rejects. The loop below expects sftg "N" and the same remark on both
        // stored records L1 and L2.
        review(open(ZhxyLsshEditActivity.class, started(list)), false, "需家长签字");
        // the batch (L1,L2,) reviews both, and each keeps its own id
        for (int i = 0; i < 2; i++) {
            assertEquals("L" + (i + 1), record("TXslssqList/interfaceBzrshList", i).get("id").getAsString());
            assertEquals("N", record("TXslssqList/interfaceBzrshList", i).get("sftg").getAsString());
            assertEquals("需家长签字", record("TXslssqList/interfaceBzrshList", i).get("shyj").getAsString());
        }
    }

    /** A tick stays with its row: scrolling a long list shows it on no other row. */
    @Test
    public void stayOverTickStaysWithItsRowWhenScrolled() {
        // Records are added to the stored pending list before the tile is opened, so the list's
        // first load already has enough rows to scroll.
        JsonArray pending = CampusServer.store().records("TXslssqList/interfaceBzrshList").getAsJsonArray();
        // Eight copies, L3 to L10, each with its own id and name, so every extra row is
        // distinguishable.
        for (int i = 3; i <= 10; i++) {
            // deepCopy keeps the property changes below off row 1's own record. Without it, every
            // added entry would be the same object renamed eight times.
            JsonObject more = pending.get(1).getAsJsonObject().deepCopy();
            more.addProperty("id", "L" + i);
            more.addProperty("xm", "学生" + i);
            pending.add(more);
        }
        ZhxyLsshActivity list = openTeacherTile(home, "离校审核", ZhxyLsshActivity.class);
        waitForText(list, "赵六");
        ((CheckBox) row(list, 0).findViewById(R.id.sfxz_cb)).setChecked(true);
        RecyclerView rows = list.findViewById(R.id.rv_result_list);
        // Scrolls one list height at a time until the list cannot move further down. Each step
        // checks every child currently laid out.
        while (rows.canScrollVertically(1)) {
            rows.scrollBy(0, rows.getHeight());
            // Idling the main looper lets the RecyclerView lay out and bind the rows brought in by
            // scrollBy before they are inspected.
            ShadowLooper.idleMainLooper();
            for (int i = 0; i < rows.getChildCount(); i++) {
                View shown = rows.getChildAt(i);
                CheckBox box = shown.findViewById(R.id.sfxz_cb);
                // A child without the check box passes, and so does position 0. Any other bound
                // row must be unticked, which fails if a recycled view keeps the tick of the row
                // it showed before.
                assertTrue(box == null || rows.getChildAdapterPosition(shown) == 0 || !box.isChecked());
            }
        }
    }

    @Test
    public void dormStayReviewAsHeadTeacher() {
        // Same batch pattern as the stay-over list, but on the dorm-stay endpoint with type=bzr.
        // The list shows the stage text for records waiting for the head teacher.
        ZhxyLsshBYActivity list = openTeacherTile(home, "班主任留宿审核", ZhxyLsshBYActivity.class);
        waitForText(list, "待班主任审核");
        ((CheckBox) row(list, 0).findViewById(R.id.sfxz_cb)).setChecked(true);
        list.findViewById(R.id.titlebar_text_right).performClick();
        // A pass with an empty remark. The assertion checks only the new stage, not any stored
        // opinion.
        review(open(ZhxyLsshBYEditActivity.class, started(list)), true, "");
        // the head teacher's pass sends the application on to the department (35)
        assertEquals("35", record("hqApartmentStayApply/interfaceshList?type=bzr", 0).get("shzt").getAsString());
    }

    @Test
    public void stayOverReviewedFromItsDetail() {
        // Here the stay-over record is reviewed from its detail rather than by ticking. The edit
        // screen is started by the detail, not by the list.
        ZhxyLsshActivity list = openTeacherTile(home, "离校审核", ZhxyLsshActivity.class);
        waitForText(list, "赵六");
        row(list, 0).performClick();
        ZhxyLsshDescActivity desc = open(ZhxyLsshDescActivity.class, started(list));
        // The detail screen shows the record's night summary before any action, which proves the
        // detail loaded the first row's record.
        assertTrue(shows(desc, "共10晚不留宿"));
        desc.findViewById(R.id.titlebar_text_right).performClick();
        ZhxyLsshEditActivity edit = open(ZhxyLsshEditActivity.class, started(desc));
        review(edit, true, "同意留校");
        // After the edit screen's result is returned, the detail finishes itself, so the user
        // lands back on the list.
        returnTo(desc, edit);
        assertTrue(desc.isFinishing());
        assertEquals("Y", record("TXslssqList/interfaceBzrshList", 0).get("sftg").getAsString());
    }

    @Test
    public void dormStayRejectedFromItsDetailByTheDepartment() {
        // The department's list reads the same stay-apply endpoint with type=xb instead of
        // type=bzr, and shows records waiting at the department stage.
        ZhxyLsshBYActivity list = openTeacherTile(home, "系部留宿审核", ZhxyLsshBYActivity.class);
        waitForText(list, "周十");
        row(list, 0).performClick();
        ZhxyLsshBYDescActivity desc = open(ZhxyLsshBYDescActivity.class, started(list));
        assertTrue(shows(desc, "待院系审核"));
        desc.findViewById(R.id.titlebar_text_right).performClick();
        ZhxyLsshBYEditActivity edit = open(ZhxyLsshBYEditActivity.class, started(desc));
        // Rejection with a remark. The stored stage becomes the negative of the stage under
        // review, as the comment below states.
        review(edit, false, "材料不全");
        returnTo(desc, edit);
        // the department's rejection is the negative of the stage it reviews
        assertEquals("-35", record("hqApartmentStayApply/interfaceshList?type=xb", 0).get("shzt").getAsString());
    }

    @Test
    public void studentMoralMonitorRecordAdded() {
        // a student build's sign-in type (dllx "1") offers the add action
        ZhxyDdbzActivityT list = openTile(home, "学工服务", "道德班长", ZhxyDdbzActivityT.class);
        // The student build reaches this list through the 学工服务 group with openTile, not
        // openTeacherTile. The wait proves the list loaded before the add action is used.
        waitForText(list, "吴十");
        list.findViewById(R.id.titlebar_text_right).performClick();
        // The form is started by the list's right title-bar text, which this sign-in type shows as
        // an add action.
        ZhxyDdbzEditActivity form = open(ZhxyDdbzEditActivity.class, started(list));
        ((TextView) form.findViewById(R.id.glmb_et)).setText("早读不迟到");
        ((TextView) form.findViewById(R.id.ssff_et)).setText("每天点名");
        ((TextView) form.findViewById(R.id.yjjy_et)).setText("无");
        // The three text fields are filled before saving, and glmb is checked on the stored record
        // afterwards.
        form.findViewById(R.id.titlebar_text_right).performClick();
        returnTo(list, form);
        JsonObject rec = record("TDdbzPdxx/interfaceGetSqList", 0);
        assertEquals("早读不迟到", rec.get("glmb").getAsString());
        // The stored name is the student number used at sign-in, not the student's display name.
        assertEquals("20230006", rec.get("name").getAsString());
    }

    @Test
    public void dailyConductRecordOpensReadOnly() {
        // Tapping the name text view inside row 0, rather than the whole row, opens the record in
        // the same edit activity used for adding.
        ZhxyCxglActivityT list = openTeacherTile(home, "操行管理", ZhxyCxglActivityT.class);
        waitForText(list, "钱八");
        tap(list, row(list, 0).findViewById(R.id.xm_tv));
        ZhxyCxglEditActivity detail = open(ZhxyCxglEditActivity.class, started(list));
        assertTrue(shows(detail, "早读迟到10分钟"));
        // Opened from the name, the form hides its save action, so the record cannot be changed
        // from here.
        assertEquals(View.GONE, detail.findViewById(R.id.titlebar_text_right).getVisibility());
    }

    @Test
    public void dailyConductRecordAddedByATeacher() {
        ZhxyCxglActivityT list = openTeacherTile(home, "操行管理", ZhxyCxglActivityT.class);
        waitForText(list, "钱八");
        // The teacher's add path starts with choosing a student. The conduct form is started by
        // the selector, not by the list.
        list.findViewById(R.id.titlebar_text_right).performClick();
        ZhxySelectRyActivity students = open(ZhxySelectRyActivity.class, started(list));
        waitForText(students, "孙九");
        row(students, 0).performClick();
        ZhxyCxglEditActivity form = open(ZhxyCxglEditActivity.class, started(students));
        // pick is called on the type field before the name field. The name saved afterwards is
        // expected as "M2".
        pick(form, R.id.bzlx_ete);
        pick(form, R.id.bzmc_ete);
        // The date field opens a picker through its inner right-hand text, and confirm() accepts
        // the picker's default date.
        form.findViewById(R.id.pxrq_ete).findViewById(R.id.expand_right_et).performClick();
        confirm();
        ((TextView) form.findViewById(R.id.ms_edt)).setText("午休喧哗");
        form.findViewById(R.id.titlebar_text_right).performClick();
        // Results go back in reverse order: the form closes into the selector, then the selector
        // into the list.
        returnTo(students, form);
        returnTo(list, students);
        JsonObject rec = record("TDailyConductInfo/interfaceSelectRcCxInfromationList", 0);
        // The stored student number is that of the selector's first row, the student 孙九 waited for
        // above.
        assertEquals("20230008", rec.get("xsbh").getAsString());
        assertEquals("M2", rec.get("bzmc").getAsString());
        assertEquals("午休喧哗", rec.get("ms").getAsString());
    }

    @Test
    public void dailyConductDraftEditedByItsAuthor() {
        ZhxyCxglActivityT list = openTeacherTile(home, "操行管理", ZhxyCxglActivityT.class);
        waitForText(list, "钱八");
        // The left option on row 1 opens that record as an editable draft. The form arrives
        // filled, as the bzmc check shows.
        option(list, 1, R.id.left_tv);
        ZhxyCxglEditActivity form = open(ZhxyCxglEditActivity.class, started(list));
        assertEquals("旷课", ((ExpandTvEt) form.findViewById(R.id.bzmc_ete)).getRightText().toString());
        ((TextView) form.findViewById(R.id.ms_edt)).setText("上午旷课两节");
        form.findViewById(R.id.titlebar_text_right).performClick();
        returnTo(list, form);
        // The saved draft is the list's second stored record. Its id C2 is kept, and cztype
        // becomes "bcu", which shows an update to the existing record rather than a new one.
        JsonObject rec = record("TDailyConductInfo/interfaceSelectRcCxInfromationList", 1);
        assertEquals("C2", rec.get("id").getAsString());
        assertEquals("上午旷课两节", rec.get("ms").getAsString());
        assertEquals("bcu", rec.get("cztype").getAsString());
    }

    @Test
    public void dailyConductRecordReviewed() {
        ZhxyCxglActivityT list = openTeacherTile(home, "操行管理", ZhxyCxglActivityT.class);
        // a reviewer (czType 2) sees the record that waits for review
        waitForText(list, "待审");
        // The second right-hand option on row 0 opens the review screen for the record waiting for
        // review.
        option(list, 0, R.id.right_tv2);
        ZhxyCxglShActivity sh = open(ZhxyCxglShActivity.class, started(list));
        // Rejected with a reason. The stored record then carries shzt "3", and the reason is kept
        // in shpz.
        review(sh, false, "证据不足");
        returnTo(list, sh);
        JsonObject rec = record("TDailyConductInfo/interfaceSelectRcCxInfromationList", 0);
        assertEquals("3", rec.get("shzt").getAsString());
        assertEquals("证据不足", rec.get("shpz").getAsString());
    }

    @Test
    public void moralMonitorRecordReviewed() {
        ZhxyDdbzActivityT list = openTeacherTile(home, "道德班长", ZhxyDdbzActivityT.class);
        waitForText(list, "未批阅");
        // The right option on row 0 opens the moral monitor review for the record that is not yet
        // marked as read.
        option(list, 0, R.id.right_tv);
        ZhxyDdbzShActivity sh = open(ZhxyDdbzShActivity.class, started(list));
        review(sh, true, "管理目标明确");
        returnTo(list, sh);
        // Returning from the review reloads the list, which now shows the read status for that
        // record.
        waitForText(list, "已批阅");
        assertEquals("管理目标明确", record("TDdbzPdxx/interfaceGetSqList", 0).get("spyj").getAsString());
    }

    @Test
    public void reflectionDiaryReadAndReplied() {
        ZhxyFsrjActivityT list = openTeacherTile(home, "反思日记", ZhxyFsrjActivityT.class);
        waitForText(list, "郑一");
        // Tapping the name text view of the first row opens the diary with its text filled in,
        // read here from fsrj_et.
        tap(list, row(list, 0).findViewById(R.id.fsrj_xm_etv));
        ZhxyFsrjEditActivity diary = open(ZhxyFsrjEditActivity.class, started(list));
        assertEquals("这周学会了按时完成作业", ((TextView) diary.findViewById(R.id.fsrj_et)).getText().toString());
        ((TextView) diary.findViewById(R.id.et_reply)).setText("继续保持");
        // The reply button sends the reply from the diary screen itself, without leaving it. So
        // the test polls the store until one reply exists instead of calling returnTo.
        diary.findViewById(R.id.btn_reply).performClick();
        waitFor(() -> CampusServer.store().records("TFsrj/interfaceGetPostById").getAsJsonArray().size() == 1);
        JsonObject reply = record("TFsrj/interfaceGetPostById", 0);
        assertEquals("继续保持", reply.get("posttitle").getAsString());
        // The reply is linked to the diary through pid, which carries the diary's id F1.
        assertEquals("F1", reply.get("pid").getAsString());
    }

    @Test
    public void studentReflectionDiaryWrittenWithAPlan() {
        // Student path: the right title-bar text on the diary list opens an empty diary form for
        // writing.
        ZhxyFsrjActivityT list = openTile(home, "学工服务", "反思日记", ZhxyFsrjActivityT.class);
        waitForText(list, "郑一");
        list.findViewById(R.id.titlebar_text_right).performClick();
        ZhxyFsrjEditActivity diary = open(ZhxyFsrjEditActivity.class, started(list));
        RecyclerView plans = diary.findViewById(R.id.grjh_rv);
        // Row 0 of the plan list on the diary form opens the plan editor, which is started by the
        // diary, not by the list.
        tap(plans, row(plans, 0));
        ZhxyFsrjGrjhAddActivity plan = open(ZhxyFsrjGrjhAddActivity.class, started(diary));
        ((TextView) plan.findViewById(R.id.grjh_et)).setText("每天背单词");
        ((TextView) plan.findViewById(R.id.wcqk_et)).setText("完成一半");
        plan.findViewById(R.id.titlebar_text_right).performClick();
        returnTo(diary, plan);
        // The diary's plan list shows the new plan once the result is returned, before the diary
        // itself is saved.
        waitForText(diary, "每天背单词");
        ((TextView) diary.findViewById(R.id.byysgy_et)).setText("本月收获");
        ((TextView) diary.findViewById(R.id.fsrj_et)).setText("学会了做计划");
        diary.findViewById(R.id.titlebar_text_right).performClick();
        returnTo(list, diary);
        JsonObject written = record("TFsrj/interfaceGetSqList", 0);
        assertEquals("学会了做计划", written.get("fsrj").getAsString());
        // The stored plan's rjid must equal the saved diary's pid, which shows that the plan was
        // saved under the diary written here.
        assertEquals(written.get("pid").getAsString(), record("TFsrj/interfaceGetGrjh", 0).get("rjid").getAsString());
    }

    @Test
    public void quantitativeAssessmentScored() {
        ZhxyLhkhActivity list = openTeacherTile(home, "量化考核", ZhxyLhkhActivity.class);
        waitForText(list, "宿舍整洁");
        // Scoring runs list, then item picker, then item, then a child of that item, then the
        // submit form, each screen started by the one before.
        list.findViewById(R.id.titlebar_text_right).performClick();
        ZhxyLhkhXzkhxActivity items = open(ZhxyLhkhXzkhxActivity.class, started(list));
        waitForText(items, "纪律");
        row(items, 0).performClick();
        ZhxyLhkhEditActivity item = open(ZhxyLhkhEditActivity.class, started(items));
        // Each row of the item screen holds a nested RecyclerView. The first child of row 0's
        // nested list opens the submit form.
        RecyclerView children = row(item, 0).findViewById(R.id.xzmc_rv);
        children.findViewHolderForAdapterPosition(0).itemView.performClick();
        ZhxyLhkhSubmitActivity form = open(ZhxyLhkhSubmitActivity.class, started(item));
        pick(form, R.id.yx_ete);
        pick(form, R.id.zy_ete);
        pick(form, R.id.khbj_ete);
        form.findViewById(R.id.titlebar_text_right).performClick();
        // The submit form closes itself after saving, so the test waits for isFinishing instead of
        // returning a result to a parent.
        waitFor(form::isFinishing);
        JsonObject score = record("TXgBjlhpfjl/interfaceGetBjlhpfjlList", 0);
        assertEquals("X111", score.get("xzdm").getAsString());
        // The stored score carries the child's code X111 and the class code BJ1 chosen with the
        // third pick.
        assertEquals("BJ1", score.get("bjdm").getAsString());
    }

    /** Twelve items to pick from: a drag at the list's end brings the eleventh and twelfth, each once. */
    @Test
    public void quantitativeAssessmentItemsSecondPageFollowsTheFirst() {
        // Eleven copies of the first item, named 考核项2 to 考核项12, are added before the tile opens.
        // Per the doc comment, twelve items are offered to pick from.
        JsonArray items = CampusServer.store().records("TXgBjlhpfjl/interfaceGetUserRoleLhxm").getAsJsonArray();
        for (int i = 2; i <= 12; i++) {
            JsonObject more = items.get(0).getAsJsonObject().deepCopy();
            more.addProperty("xmmc", "考核项" + i);
            items.add(more);
        }
        ZhxyLhkhActivity list = openTeacherTile(home, "量化考核", ZhxyLhkhActivity.class);
        waitForText(list, "宿舍整洁");
        list.findViewById(R.id.titlebar_text_right).performClick();
        ZhxyLhkhXzkhxActivity picker = open(ZhxyLhkhXzkhxActivity.class, started(list));
        waitForText(picker, "纪律");
        RecyclerView rows = picker.findViewById(R.id.rv_result_list);
        // The returned row is not used; the call runs only for its effect on the list before the
        // drag.
        row(rows, 10);
        // Dragging up at the end of the list is what asks for the next page, which holds the
        // eleventh and twelfth items.
        dragUp(rows);
        // Idles the main looper for one second so that delayed work posted by the drag runs.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) rows.getAdapter();
        // Polls until the adapter's getState no longer returns 1, so the count below is read after
        // the state has changed.
        waitFor(() -> adapter.getState() != 1);
        // twelve items and the footer
        assertEquals(13, adapter.getItemCount());
        // Position 11 shows only the twelfth item's name, and the count of 13 above proves no item
        // was added twice.
        assertEquals("考核项12|", texts(row(rows, 11)));
    }

    @Test
    public void disciplineSanctionReported() {
        ZhxyWjcfActivity list = openTeacherTile(home, "违纪处分", ZhxyWjcfActivity.class);
        waitForText(list, "冯二");
        list.findViewById(R.id.titlebar_text_right).performClick();
        ZhxyWjcfEditActivity form = open(ZhxyWjcfEditActivity.class, started(list));
        // Six expand fields are picked in this fixed order. The stored codes and names checked
        // below come from these picks.
        for (int field : new int[] {R.id.yx_ete, R.id.zy_ete, R.id.bj_ete, R.id.bcfr_ete, R.id.wjlx_ete, R.id.cflx_ete}) {
            pick(form, field);
        }
        // The violation date is set the same way as the conduct date: a click on the inner
        // right-hand text, then confirm().
        form.findViewById(R.id.wjsj_ete).findViewById(R.id.expand_right_et).performClick();
        confirm();
        type(form, R.id.cfyy_ete, "连续旷课三天");
        // This form submits through its own sb_btn rather than the title bar. The list then
        // reloads and shows the new entry's name.
        form.findViewById(R.id.sb_btn).performClick();
        returnTo(list, form);
        waitForText(list, "陈三");
        JsonObject report = record("TWjcfSb/interfaceGetWjcfsbList", 0);
        assertEquals("CF1", report.get("cflxdm").getAsString());
        assertEquals("信息学院", report.get("yxsh").getAsString());
        assertEquals("软件工程", report.get("zymc").getAsString());
        // Among the stored values is kcfz "3", next to the chosen sanction code CF1 and the chosen
        // college and major.
        assertEquals("3", report.get("kcfz").getAsString());
    }

    @Test
    public void disciplineReportOpensReadOnlyAndAPendingOneIsDeleted() {
        ZhxyWjcfActivity list = openTeacherTile(home, "违纪处分", ZhxyWjcfActivity.class);
        waitForText(list, "冯二");
        // Tapping the bcfr text view on row 1 opens that report in the edit activity without its
        // submit button.
        tap(list, row(list, 1).findViewById(R.id.bcfr_tv));
        ZhxyWjcfEditActivity detail = open(ZhxyWjcfEditActivity.class, started(list));
        assertTrue(shows(detail, "夜不归宿"));
        assertEquals(View.GONE, detail.findViewById(R.id.sb_btn).getVisibility());
        // a reviewed report (shzt 99) can't be deleted, one that waits for review can
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.arrows_iv).getVisibility());
        // The right option on row 1 deletes that report. The store then keeps only W1, which shows
        // the deleted report was the second one.
        option(list, 1, R.id.right_tv);
        waitFor(() -> CampusServer.store().records("TWjcfSb/interfaceGetWjcfsbList").getAsJsonArray().size() == 1);
        assertEquals("W1", record("TWjcfSb/interfaceGetWjcfsbList", 0).get("id").getAsString());
    }

    @Test
    public void dormHygieneRegraded() {
        WsjcjlActivity list = openTeacherTile(home, "卫生检查", WsjcjlActivity.class);
        waitForText(list, "5栋305");
        // The left option on row 0 opens grading for a record that was already checked, so its
        // grade can be changed.
        option(list, 0, R.id.left_tv);
        WsjcSsActivity grade = open(WsjcSsActivity.class, started(list));
        waitForText(grade, "合格");
        // Grade position 1 is stored as evaluate "2". In dormRoomInspectedByTwo, position 0 is
        // stored as "1".
        grade(list, grade, 1, "桌面有杂物");
        JsonObject rec = record("hqApartment/interfaceInspecHygiene", 0);
        assertEquals("2", rec.get("evaluate").getAsString());
        assertEquals("桌面有杂物", rec.get("remark").getAsString());
    }

    @Test
    public void dormRoomInspectedByTwo() {
        WsjcjlActivity list = openTeacherTile(home, "卫生检查", WsjcjlActivity.class);
        waitForText(list, "5栋305");
        // a head teacher (the list's bzr) checks the rooms of the server's choosing
        list.findViewById(R.id.titlebar_text_right).performClick();
        WsjcEditActivity check = open(WsjcEditActivity.class, started(list));
        waitForText(check, "5栋306");
        // bxdz_yy opens the inspector selector. The chosen row is appended after the inspector
        // already listed, giving "王老师,李老师".
        check.findViewById(R.id.bxdz_yy).performClick();
        ZhxySelectWsryActivity inspectors = open(ZhxySelectWsryActivity.class, started(check));
        waitForText(inspectors, "李老师");
        row(inspectors, 0).performClick();
        returnTo(check, inspectors);
        ((Spinner) check.findViewById(R.id.jclx_ets).findViewById(R.id.expand_right_sp)).setSelection(1);
        // Choosing the check type by spinner needs the looper idled so the selection is handled
        // before a room row is tapped.
        ShadowLooper.idleMainLooper();
        row((RecyclerView) check.findViewById(R.id.ss_rv), 0).performClick();
        // the reminder to check the inspectors
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Only after the reminder is accepted does the check screen start grading for the tapped
        // room.
        WsjcSsActivity grade = open(WsjcSsActivity.class, started(check));
        waitForText(grade, "优秀");
        grade(check, grade, 0, "整洁");
        // Once grading returns, the room row shows its checked status.
        waitForText(check, "已检查");
        JsonObject rec = record("hqApartment/interfaceInspecHygiene", 0);
        assertEquals("R306", rec.get("roomId").getAsString());
        assertEquals("王老师,李老师", rec.get("checkUser").getAsString());
        assertEquals("1", rec.get("evaluate").getAsString());
    }

    @Test
    public void dormInspectorWhoseNameIsPartOfAListedNameIsAdded() {
        WsjcjlActivity list = openTeacherTile(home, "卫生检查", WsjcjlActivity.class);
        waitForText(list, "5栋305");
        list.findViewById(R.id.titlebar_text_right).performClick();
        WsjcEditActivity check = open(WsjcEditActivity.class, started(list));
        waitForText(check, "5栋306");
        // The selector is opened twice, and rows 1 and 2 are added. 张伟 is part of 张伟东, yet both
        // must be kept, so the duplicate check has to compare whole names.
        for (int n = 1; n <= 2; n++) {
            check.findViewById(R.id.bxdz_yy).performClick();
            ZhxySelectWsryActivity inspectors = open(ZhxySelectWsryActivity.class, started(check));
            waitForText(inspectors, "张伟东");
            row(inspectors, n).performClick();
            returnTo(check, inspectors);
        }
        assertEquals("王老师,张伟东,张伟", ((ExpandTvEt) check.findViewById(R.id.jcr_ete)).getRightText().toString());
    }

    @Test
    public void dormRoomWhoseIdIsPartOfACheckedRoomsIdStaysOpenToCheck() {
        WsjcjlActivity list = openTeacherTile(home, "卫生检查", WsjcjlActivity.class);
        waitForText(list, "5栋305");
        list.findViewById(R.id.titlebar_text_right).performClick();
        WsjcEditActivity check = open(WsjcEditActivity.class, started(list));
        waitForText(check, "5栋306");
        ((Spinner) check.findViewById(R.id.jclx_ets).findViewById(R.id.expand_right_sp)).setSelection(1);
        ShadowLooper.idleMainLooper();
        RecyclerView rooms = check.findViewById(R.id.ss_rv);
        row(rooms, 0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        WsjcSsActivity grade = open(WsjcSsActivity.class, started(check));
        waitForText(grade, "优秀");
        grade(check, grade, 0, "整洁");
        waitForText(check, "已检查");
        // R306 was checked today, R30 (part of its id) was not
        assertEquals("未检查", ((TextView) row(rooms, 1).findViewById(R.id.jczt_tv)).getText().toString());
        // Tapping the unchecked R30 row shows the reminder dialog again, the same first step that
        // room R306 went through.
        row(rooms, 1).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
