package com.green.weclass.mvc.teacher.activity.home.hnxq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.green.weclass.R;
import com.green.weclass.mvc.teacher.activity.home.hnxq.cxgl.ZhxyCxglActivityT;
import com.green.weclass.mvc.teacher.activity.home.hnxq.cxgl.ZhxyCxglShActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.lhkh.ZhxyLhkhActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.qjsh.ZhxyQjdShDescActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.qjsh.ZhxyQjshActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.sswsjcBY.WsjcjlActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.CampusServer;

/** The rules and error paths that the hnxq jobs rest on. */
public class HnxqRulesTest extends HnxqJobTest {

    /** A list whose server can't be reached stops loading and stays open. */
    @Test
    public void unreachableServerEndsTheListsLoading() {
        CampusServer.stop();
        ZhxyQjshActivity list = openTeacherTile(home, "请假审核", ZhxyQjshActivity.class);
        waitFor(() -> list.findViewById(R.id.rl_loading).getVisibility() == View.GONE);
        assertFalse(list.isFinishing());
    }

    /** A delete that the server refuses shows its message and leaves the list as it was. */
    @Test
    public void refusedDeleteShowsTheServersMessage() {
        WsjcjlActivity list = openTeacherTile(home, "卫生检查", WsjcjlActivity.class);
        waitForText(list, "5栋305");
        CampusServer.store().records("hqApartment/interfaceInspecHygiene").getAsJsonArray().remove(0);
        option(list, 0, R.id.right_tv);
        waitFor(() -> "没有这条记录".equals(ShadowToast.getTextOfLatestToast()));
        waitForText(list, "5栋305");
    }

    /** A review without an opinion is refused before anything is sent. */
    @Test
    public void reviewNeedsAnOpinion() {
        ZhxyCxglActivityT list = openTeacherTile(home, "操行管理", ZhxyCxglActivityT.class);
        waitForText(list, "待审");
        option(list, 0, R.id.right_tv2);
        ZhxyCxglShActivity sh = open(ZhxyCxglShActivity.class, started(list));
        sh.findViewById(R.id.btn_ok).performClick();
        assertEquals(app.getString(R.string.hn_hint_yj_input), ShadowToast.getTextOfLatestToast());
        assertFalse(record("TDailyConductInfo/interfaceSelectRcCxInfromationList", 0).has("shzt"));
    }

    /** A leave request that isn't the reader's to review (shqx 0) shows no review action. */
    @Test
    public void leaveDetailOffersReviewOnlyToItsReviewer() {
        ZhxyQjshActivity list = openTeacherTile(home, "请假审核", ZhxyQjshActivity.class);
        waitForText(list, "李五");
        row(list, 1).performClick();
        ZhxyQjdShDescActivity desc = open(ZhxyQjdShDescActivity.class, started(list));
        waitForText(desc, "回家");
        assertEquals(View.GONE, desc.findViewById(R.id.titlebar_text_right).getVisibility());
    }

    /** A leave request withdrawn after the list loaded opens to an error message, and no review starts. */
    @Test
    public void withdrawnLeaveRequestOpensToAnError() {
        ZhxyQjshActivity list = openTeacherTile(home, "请假审核", ZhxyQjshActivity.class);
        waitForText(list, "张三");
        CampusServer.store().records("TQjSqxxGl/interfaceQjshlist").getAsJsonArray().remove(0);
        row(list, 0).performClick();
        ZhxyQjdShDescActivity desc = open(ZhxyQjdShDescActivity.class, started(list));
        waitFor(() -> "数据获取出错！".equals(ShadowToast.getTextOfLatestToast()));
        desc.findViewById(R.id.titlebar_text_right).performClick();
        assertEquals("获取申请单详情失败！", ShadowToast.getTextOfLatestToast());
    }

    /** Only the teacher who gave a score may delete it. */
    @Test
    public void assessmentScoreDeletedOnlyByItsScorer() {
        ZhxyLhkhActivity list = openTeacherTile(home, "量化考核", ZhxyLhkhActivity.class);
        waitForText(list, "宿舍整洁");
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.arrows_iv).getVisibility());
        option(list, 1, R.id.right_tv);
        waitFor(() -> CampusServer.store().records("TXgBjlhpfjl/interfaceGetBjlhpfjlList").getAsJsonArray().size() == 1);
        assertEquals("K1", record("TXgBjlhpfjl/interfaceGetBjlhpfjlList", 0).get("id").getAsString());
    }
}
