/*
 * Drives the student app's information and personal-service screens through real taps under
 * Robolectric, while CampusServer answers every request from records it holds in its store. Each
 * test logs in, reaches a screen from the home page or a service tile, and waits for text the
 * server sent. It then clicks rows or buttons and checks either the Intent that screen started or
 * the records now held in CampusServer.store(). Screens are chained: open is always handed the
 * Intent that the previous screen started, so each step depends on the one before it having
 * started something. Forms hand their outcome back through returnResult, after which the list is
 * expected to reload.
 */
package com.green.weclass.mvc.student.activity.home.zxfw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.JobTest;
import com.green.weclass.R;
import com.green.weclass.mvc.student.activity.WebviewActivity;
import com.green.weclass.mvc.student.activity.home.SHomeMainActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.xwxw.NewsSecondReplyActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.xwxw.OutsideSchoolNewsActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.xwxw.SchoolNewsDetilActivity;
import com.green.weclass.mvc.LoginActivity;
import com.green.weclass.mvc.student.activity.home.grfw.wdtx.MessageActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.esxx.SecondHandActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.esxx.SecondHandDesActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.jysxxx.EmploymentPracticeActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.jysxxx.PartTimeDetailsActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.kyxx.GraduateExamActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.kyxx.GraduateExamDetailsWebActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.lssq.ZhxyLssqActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.lssq.ZhxyLssqEditActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.qjsq.ZhxyQjsqActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.qjsq.ZhxyQjsqDescActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.qjsq.ZhxyQjsqEditActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.rmht.HotNewsActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.rmht.HotNewsDetailsActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.wdsc.MyCollectActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.xyzx.CampusInformationActivity;
import com.green.weclass.mvc.teacher.activity.ZhxySelectActivity;
import com.green.weclass.other.cusView.ExpandTvEt;
import com.green.weclass.other.utils.Preferences;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.CampusServer;

/** Information services and student-affairs requests, against the stand-in. */
public class InformationJobsTest extends JobTest {

    @Override
    protected String data() {
        // The titles, records and ids that the tests below wait for or assert against are expected
        // to come from this JSON file.
        return "src/test/resources/jobs/zxfw.json";
    }

    /** Logs in as student01 and opens the student home. */
    private SHomeMainActivity home() {
        // Each call logs in afresh, so a test that needs the home screen twice keeps the returned
        // activity instead of calling this again.
        return open(SHomeMainActivity.class, loginAs(10, "student01", "YOUR_PASSWORD"));
    }

    /** Taps the home's link to more campus news and opens the screen that it starts. */
    private CampusInformationActivity campusNews(SHomeMainActivity home) {
        // The click has to come first, because started(home) reads the Intent that this click
        // produces.
        home.findViewById(R.id.more_notice).performClick();
        return open(CampusInformationActivity.class, started(home));
    }

    /** Logs in as student01 and opens the screen of the tile in the home's service group. */
    private <T extends Activity> T tile(String group, String tile, Class<T> screen) {
        // Uses the same login as home(), but goes through openTile, which finds the tile by its
        // group label and its own label.
        return openTile(loginAs(10, "student01", "YOUR_PASSWORD"), group, tile, screen);
    }

    @Test
    public void campusNewsListsTheServersNews() {
        CampusInformationActivity news = campusNews(home());
        // The list is filled asynchronously, so its first title is awaited before anything is read
        // or tapped.
        waitForText(news, "图书馆寒假开放时间");
        // Searches every text in the window, not just the list, so the second record only has to
        // be rendered somewhere on screen.
        assertTrue(texts(news.getWindow().getDecorView()).contains("期末考试安排公布"));
        clickRow(news.findViewById(R.id.rv_result_list), 0);
        Intent web = started(news);
        // A campus news row does not open a native detail screen; it hands the record's page
        // address to the generic web screen under the "url" extra.
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/n1", web.getStringExtra("url"));
    }

    /** Logs in and opens the first outside news from its list, with its comments loaded. */
    private SchoolNewsDetilActivity newsDetail() {
        OutsideSchoolNewsActivity list = tile("资讯服务", "校外新闻", OutsideSchoolNewsActivity.class);
        waitForText(list, "高校科研新进展");
        clickRow(list.findViewById(R.id.rv_result_list), 0);
        SchoolNewsDetilActivity detail = open(SchoolNewsDetilActivity.class, started(list));
        // Waiting for the existing comment's text guarantees the comment list has loaded, which
        // the comment and reply tests below rely on.
        waitForText(detail, "很有意义");
        return detail;
    }

    @Test
    public void outsideNewsOpensItsDetailAndTakesAComment() {
        SchoolNewsDetilActivity detail = newsDetail();
        assertTrue(texts(detail.getWindow().getDecorView()).contains("多所高校联合发布年度科研成果。"));

        // Tapping the comment label reveals the reply bar that holds et_reply and btn_reply.
        detail.findViewById(R.id.tv_comment).performClick();
        ((android.widget.EditText) detail.findViewById(R.id.et_reply)).setText("值得一读");
        // btn_reply is looked up inside llayout_reply, because findViewById returns the first
        // match and other views in the layout may carry the same id.
        detail.findViewById(R.id.llayout_reply).findViewById(R.id.btn_reply).performClick();
        // Hiding the input is the sign that the send finished; only then is the new comment
        // expected to appear in the list.
        waitFor(() -> !detail.findViewById(R.id.et_reply).isShown());
        waitForText(detail, "值得一读");
    }

    @Test
    public void outsideNewsFavouritedFromItsMenu() {
        SchoolNewsDetilActivity detail = newsDetail();
        detail.findViewById(R.id.titlebar_image_right).performClick();
        // The menu is a popup window rather than part of the activity's layout, so it is reached
        // through the application shadow's latest popup.
        View menu = shadowOf(detail.getApplication()).getLatestPopupWindow().getContentView();
        TextView collect = menu.findViewById(R.id.collection_tv);
        assertEquals(app.getString(R.string.collection), collect.getText().toString());
        menu.findViewById(R.id.collection_ll).performClick();
        // The success toast marks the server's reply, so the label check below happens only after
        // the favourite was stored.
        waitFor(() -> app.getString(R.string.success_to_caozuo).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(app.getString(R.string.cancel_collection), collect.getText().toString());
        // The first record the server stored for the favourite call must carry the news id W1 and
        // the zt value the screen sends for adding.
        JsonObject mark = CampusServer.store().records("zhxyZxfw/interfaceDczxx").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("W1", mark.get("id").getAsString());
        assertEquals("z", mark.get("zt").getAsString());
    }

    @Test
    public void commentsRepliesOpenAndTakeAReply() {
        SchoolNewsDetilActivity detail = newsDetail();
        View comment = shown(detail, "很有意义");
        // Walks up from the comment's text view until it reaches an ancestor that contains
        // btn_comment, which is that comment's row.
        while (comment.findViewById(R.id.btn_comment) == null) {
            comment = (View) comment.getParent();
        }
        comment.findViewById(R.id.btn_comment).performClick();
        NewsSecondReplyActivity replies = open(NewsSecondReplyActivity.class, started(detail));
        waitForText(replies, "很有意义");
        View reply = shown(replies, "很有意义");
        // The same climb is done on the replies screen, this time stopping at the row that holds
        // its own btn_reply.
        while (reply.findViewById(R.id.btn_reply) == null) {
            reply = (View) reply.getParent();
        }
        View bar = replies.findViewById(R.id.llayout_reply_news);
        // The reply bar stays hidden until a row's reply button is tapped, and it is hidden again
        // once the reply has been sent.
        assertFalse(bar.isShown());
        reply.findViewById(R.id.btn_reply).performClick();
        assertTrue(bar.isShown());
        ((EditText) bar.findViewById(R.id.et_reply)).setText("说得好");
        bar.findViewById(R.id.btn_reply).performClick();
        waitFor(() -> texts(replies.findViewById(R.id.rv_news_sec_reply)).contains("说得好"));
        assertFalse(bar.isShown());
        JsonObject sent = CampusServer.store().records("zhxyGrfwXwpl/interfaceGetXwpl").getAsJsonArray().get(0).getAsJsonObject();
        // The reply sent to the server names the comment it answers through nrid, here C1.
        assertEquals("C1", sent.get("nrid").getAsString());
    }

    @Test
    public void newsTypeChosenIsFollowedOnLeaving() {
        OutsideSchoolNewsActivity list = tile("资讯服务", "校外新闻", OutsideSchoolNewsActivity.class);
        waitForText(list, "高校科研新进展");
        // the type tab opens the drop-down menu of types
        shown(list, list.getString(R.string.tj)).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        waitForText(list, "国内");
        View type = shown(list, "国内");
        // Climbs to the RecyclerView's direct child, the item view, because the type is chosen by
        // that view's click listener and not by its text view.
        while (!(type.getParent() instanceof RecyclerView)) {
            type = (View) type.getParent();
        }
        type.performClick();
        // Back is sent through onKeyDown, because the chosen type is sent to the server only when
        // the screen is left.
        list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitFor(list::isFinishing);
        JsonObject followed = CampusServer.store().records("zhxyZxfw/interfaceTjgzxx").getAsJsonArray().get(0).getAsJsonObject();
        // The follow record carries the chosen type's code in gznr and the kind of follow in gzxl.
        assertEquals("gn", followed.get("gznr").getAsString());
        assertEquals("xwlx", followed.get("gzxl").getAsString());
    }

    /** Waits for the list's first record's text, taps it and returns what it starts. */
    private Intent listAndOpen(android.app.Activity list, String text, Class<?> detail) {
        waitForText(list, text);
        clickRow(list.findViewById(R.id.rv_result_list), 0);
        Intent next = started(list);
        assertEquals(detail.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void graduateExamListsAndOpensItsPage() {
        Intent next = listAndOpen(tile("资讯服务", "考研信息", GraduateExamActivity.class), "计算机科学与技术", GraduateExamDetailsWebActivity.class);
        GraduateExamDetailsWebActivity page = open(GraduateExamDetailsWebActivity.class, next);
        WebView web = page.findViewById(R.id.wv_search);
        // String.valueOf turns a still-null last URL into the text "null", so waitFor keeps
        // polling until the page request is made instead of failing on null.
        waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("kyxxxq.jsp?id=K1"));
    }

    /** A list of two pages: its footer offers more, then loads, then says there is no more, and its row stays all along. */
    @Test
    @Config(qualifiers = "h3000dp")
    public void graduateExamsFooterFollowsTheSecondPage() {
        // Adds ten exams, K2 to K11. For example, i = 2 gives the major "专业02" through the %02d
        // format. Together with the file's record, that makes eleven in all.
        for (int i = 2; i <= 11; i++) {
            JsonObject exam = new JsonObject();
            exam.addProperty("id", "K" + i);
            exam.addProperty("zszy", String.format(java.util.Locale.ROOT, "专业%02d", i));
            exam.addProperty("xx", "东方大学");
            exam.addProperty("nf", "2027");
            CampusServer.store().records("zhxyZxfw/interfaceGetAllKyxx").getAsJsonArray().add(exam);
        }
        GraduateExamActivity list = tile("资讯服务", "考研信息", GraduateExamActivity.class);
        // The test expects a first page of ten rows, ending with "专业10", with the footer at
        // position 10. "专业11" only comes with the second page and pushes the footer down to
        // position 11.
        waitForText(list, "专业10");
        RecyclerView rows = list.findViewById(R.id.rv_result_list);
        // The builder is filled while the rows are watched, and it must still be empty when the
        // test ends.
        StringBuilder wrong = rowsToldWrong(rows);
        View footer = row(rows, 10);
        assertTrue(texts(footer).contains("点击加载更多"));
        // a drag at the end of the list asks for the next page half a second later
        dragUp(rows);
        // Running the pending main-looper tasks applies the footer's loading state at once, before
        // the delayed page request.
        ShadowLooper.idleMainLooper();
        assertTrue(texts(row(rows, 10)).contains("正在加载…"));
        // Advancing the clock by a second passes the half-second delay, so the second page is
        // requested and its row bound.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        waitForText(list, "专业11");
        assertTrue(texts(row(rows, 11)).contains("没有更多了"));
        assertEquals("", wrong.toString());
    }

    @Test
    public void jobOffersListAndShowTheirDetail() {
        Intent next = listAndOpen(tile("资讯服务", "就业与实习", EmploymentPracticeActivity.class), "软件测试实习生", PartTimeDetailsActivity.class);
        PartTimeDetailsActivity detail = open(PartTimeDetailsActivity.class, next);
        waitForText(detail, "张经理");
        // the offer gives no link to more details: the button says so and opens nothing
        detail.findViewById(R.id.ibtn_gdxq).performClick();
        // The button reports the missing link with a toast, and no screen is started.
        assertEquals("没有更多详情", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void secondHandListsAndShowsItsDetail() {
        Intent next = listAndOpen(tile("资讯服务", "二手信息", SecondHandActivity.class), "二手自行车", SecondHandDesActivity.class);
        // The detail screen is ready once the seller's phone number is shown.
        waitForText(open(SecondHandDesActivity.class, next), "13800000000");
    }

    @Test
    public void favouritesListAndOpenTheirRecord() {
        Intent next = listAndOpen(tile("资讯服务", "我的收藏", MyCollectActivity.class), "二手自行车（收藏）", SecondHandDesActivity.class);
        // A favourite row opens the detail screen of the record it points to, passing that
        // record's id under "ID".
        assertEquals("E1", next.getStringExtra("ID"));
    }

    @Test
    public void hotTopicsListAndShowTheirDetail() {
        Intent next = listAndOpen(tile("资讯服务", "热门话题", HotNewsActivity.class), "食堂新菜品投票",
                HotNewsDetailsActivity.class);
        waitForText(open(HotNewsDetailsActivity.class, next), "本周五前投出你最爱的新菜。");
    }

    /** Taps the first row's shown edit option, changes the form's text from was to now, saves; the list reloads. */
    private void editFirstRow(Activity list, Class<? extends Activity> screen, int field, String was, String now, int save) {
        RecyclerView rows = list.findViewById(R.id.rv_result_list);
        tap(rows, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.left_tv));
        Intent request = started(list);
        Activity form = open(screen, request);
        EditText text = form.findViewById(field);
        // The form opens filled with the record's current text, which proves the edit screen
        // received the row's data.
        assertEquals(was, text.getText().toString());
        text.setText(now);
        form.findViewById(save).performClick();
        // The form's result exists only once it is finishing, so it is awaited before returnResult
        // passes it back to the list.
        waitFor(form::isFinishing);
        returnResult(list, request, form);
        // The list shows the new text only after it has reloaded in response to the returned
        // result.
        waitFor(() -> texts(rows).contains(now));
    }

    @Test
    public void leaveRequestSubmittedAppearsInItsList() {
        ZhxyQjsqActivity list = tile("个人服务", "请假申请", ZhxyQjsqActivity.class);
        waitForText(list, "感冒发烧");
        list.findViewById(R.id.titlebar_text_right).performClick();
        Intent request = started(list);
        ZhxyQjsqEditActivity form = open(ZhxyQjsqEditActivity.class, request);

        // the leave type comes from the picker
        ((ExpandTvEt) form.findViewById(R.id.qj_type)).findViewById(R.id.expand_right_et).performClick();
        Intent pick = started(form);
        ZhxySelectActivity picker = open(ZhxySelectActivity.class, pick);
        waitForText(picker, "事假");
        clickRow(picker.findViewById(R.id.rv_result_list), 0);
        returnResult(form, pick, picker);

        ((ExpandTvEt) form.findViewById(R.id.qj_start_time)).setRightText("2026-12-20 08:00");
        ((ExpandTvEt) form.findViewById(R.id.qj_end_time)).setRightText("2026-12-22 18:00");
        ((EditText) form.findViewById(R.id.qj_yy_edt)).setText("回家参加婚礼");
        form.findViewById(R.id.titlebar_text_right).performClick();
        waitFor(form::isFinishing);
        returnResult(list, request, form);
        // The new request appears in the list only after the form's result has been returned and
        // the list has reloaded.
        waitForText(list, "回家参加婚礼");
    }

    @Test
    public void leaveRequestOpensItsDetailWithApprovalSteps() {
        ZhxyQjsqActivity list = tile("个人服务", "请假申请", ZhxyQjsqActivity.class);
        waitForText(list, "感冒发烧");
        tap(list.findViewById(R.id.rv_result_list), shown(list, "感冒发烧"));
        ZhxyQjsqDescActivity detail = open(ZhxyQjsqDescActivity.class, started(list));
        TextView reason = detail.findViewById(R.id.qjd_qjd_yy);
        // Fields are filled once the detail's request returns, so the reason is awaited before the
        // other fields are read.
        waitFor(() -> "感冒发烧".equals(reason.getText().toString()));
        assertEquals("病假", ((TextView) detail.findViewById(R.id.qjd_type)).getText().toString());
        // The approval steps list must hold at least one step for this request.
        assertTrue(((RecyclerView) detail.findViewById(R.id.qjd_status_rv)).getAdapter().getItemCount() > 0);
    }

    /** Logs in and opens the leave requests, with the first one's options shown. */
    private ZhxyQjsqActivity leaveOptions() {
        ZhxyQjsqActivity list = tile("个人服务", "请假申请", ZhxyQjsqActivity.class);
        waitForText(list, "感冒发烧");
        RecyclerView rows = list.findViewById(R.id.rv_result_list);
        // Swiping the first row reveals its options, which the edit, submit and delete taps below
        // use.
        swipe(rows, rows.findViewHolderForAdapterPosition(0).itemView);
        return list;
    }

    @Test
    public void leaveRequestEditedAsDraftThenDeleted() {
        ZhxyQjsqActivity list = leaveOptions();
        RecyclerView rows = list.findViewById(R.id.rv_result_list);
        editFirstRow(list, ZhxyQjsqEditActivity.class, R.id.qj_yy_edt, "感冒发烧", "感冒复诊", R.id.qj_save_btn);
        // Saving from the edit form sends the record with opt set to zc, the value this save
        // button uses.
        assertEquals("zc", CampusServer.store().records("TQjSqxxGl/interfaceGetQjxxList").getAsJsonArray()
                .get(0).getAsJsonObject().get("opt").getAsString());

        // After the reload the row is bound anew, so it is fetched again and swiped again before
        // its delete option is tapped.
        View edited = rows.findViewHolderForAdapterPosition(0).itemView;
        swipe(rows, edited);
        tap(rows, edited.findViewById(R.id.right_tv));
        waitFor(() -> !texts(rows).contains("感冒复诊"));
        // Deleting removes the record from the server's store as well as from the list.
        assertEquals(0, CampusServer.store().records("TQjSqxxGl/interfaceGetQjxxList").getAsJsonArray().size());
    }

    @Test
    public void leaveRequestSubmittedFromItsOptions() {
        RecyclerView rows = leaveOptions().findViewById(R.id.rv_result_list);
        tap(rows, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.center_tv));
        // The record is fetched before the tap, so waiting on it relies on the server updating
        // that same object when the submit arrives.
        JsonObject leave = CampusServer.store().records("TQjSqxxGl/interfaceGetQjxxList").getAsJsonArray().get(0).getAsJsonObject();
        waitFor(() -> leave.has("opt"));
        assertEquals("tj", leave.get("opt").getAsString());
        assertEquals("感冒发烧", leave.get("qjsy").getAsString());
    }

    @Test
    public void stayOverRequestSubmittedAppearsAndADraftIsDeleted() {
        ZhxyLssqActivity list = tile("个人服务", "留宿申请", ZhxyLssqActivity.class);
        waitForText(list, "周末回家");
        list.findViewById(R.id.titlebar_text_right).performClick();
        Intent request = started(list);
        ZhxyLssqEditActivity form = open(ZhxyLssqEditActivity.class, request);
        ((ExpandTvEt) form.findViewById(R.id.ksrq_ete)).setRightText("2026-12-25");
        ((ExpandTvEt) form.findViewById(R.id.jsrq_ete)).setRightText("2026-12-27");
        ((EditText) form.findViewById(R.id.bz_et)).setText("寒假前回家");
        form.findViewById(R.id.titlebar_text_right).performClick();
        waitFor(form::isFinishing);
        returnResult(list, request, form);
        waitForText(list, "寒假前回家");

        // the draft's options: its arrow opens them, delete takes it away
        RecyclerView rows = list.findViewById(R.id.rv_result_list);
        // The new request now sits at position 0, which pushes the original draft down to position
        // 1. Scrolling there and running the looper makes its view holder exist.
        rows.scrollToPosition(1);
        ShadowLooper.idleMainLooper();
        View draft = rows.findViewHolderForAdapterPosition(1).itemView;
        // The arrow opens the draft's options; right_tv is then its delete.
        tap(rows, draft.findViewById(R.id.arrows_iv));
        tap(rows, draft.findViewById(R.id.right_tv));
        // Both conditions are checked together so that deleting the draft is shown not to take the
        // new request with it.
        waitFor(() -> !texts(rows).contains("周末回家") && texts(rows).contains("寒假前回家"));
    }

    @Test
    public void stayOverDraftEditedThenViewed() {
        ZhxyLssqActivity list = tile("个人服务", "留宿申请", ZhxyLssqActivity.class);
        waitForText(list, "周末回家");
        RecyclerView rows = list.findViewById(R.id.rv_result_list);
        // Tapping the arrow shows the row's options, which editFirstRow requires.
        tap(rows, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.arrows_iv));
        editFirstRow(list, ZhxyLssqEditActivity.class, R.id.bz_et, "周末回家", "周末回家看望父母", R.id.submit_btn);
        // The store still holds a single record, so the edit replaced the draft instead of adding
        // a new one.
        assertEquals(1, CampusServer.store().records("TXslssq/interfaceGetLsSqList").getAsJsonArray().size());

        tap(rows, shown(list, "周末回家看望父母"));
        // Tapping the row itself, not its options, opens the same form for viewing: the fields are
        // disabled and the record's status is shown.
        ZhxyLssqEditActivity view = open(ZhxyLssqEditActivity.class, started(list));
        assertEquals("周末回家看望父母", ((EditText) view.findViewById(R.id.bz_et)).getText().toString());
        assertFalse(view.findViewById(R.id.bz_et).isEnabled());
        assertTrue(shows(view, "待提交"));
    }

    @Test
    public void hubOpensItsServices() {
        // a student without a server menu gets the fixed grid, whose information tile opens the hub
        SHomeMainActivity home = open(SHomeMainActivity.class, loginAs(10, "student03", "YOUR_PASSWORD"));
        clickRow(home.findViewById(R.id.homeview_channels), "资讯服务");
        InformationActivity hub = open(InformationActivity.class, started(home));
        hub.findViewById(R.id.first_ll).performClick();
        assertEquals(CampusInformationActivity.class.getName(), started(hub).getComponent().getClassName());
        hub.findViewById(R.id.secend_ll).performClick();
        Intent notices = started(hub);
        assertEquals(MessageActivity.class.getName(), notices.getComponent().getClassName());
        // The notices entry opens the message screen with TYPE 1; the default 0 makes a missing
        // extra fail the check.
        assertEquals(1, notices.getIntExtra("TYPE", 0));
        Class<?>[] entries = {OutsideSchoolNewsActivity.class, GraduateExamActivity.class, EmploymentPracticeActivity.class,
                SecondHandActivity.class, MyCollectActivity.class};
        // The service rows are checked from position 1, and entry i is expected at row i + 1; row
        // 0 is not tested here.
        for (int i = 0; i < entries.length; i++) {
            clickRow(hub.findViewById(R.id.rv_home_server), i + 1);
            assertEquals(entries[i].getName(), started(hub).getComponent().getClassName());
        }
    }

    // ---- the rules these jobs rest on

    @Test
    public void newsSearchAsksForTheKeyword() {
        CampusInformationActivity news = campusNews(home());
        waitForText(news, "期末考试安排公布");
        ((EditText) news.findViewById(R.id.search_edit)).setText("图书馆");
        // The search must send the keyword to the server. The test passes only when the matching
        // record is shown and the other one has gone.
        news.findViewById(R.id.bn_search).performClick();
        View root = news.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("图书馆寒假开放时间") && !texts(root).contains("期末考试安排公布"));
    }

    @Test
    public void anExpiredSessionAsksForTheLoginAgain() {
        SHomeMainActivity home = home();
        // The token is replaced after login but before the news screen asks for data, so that
        // screen's first request meets it.
        Preferences.setZhxyToken(app, "expired");
        CampusInformationActivity news = campusNews(home);
        assertEquals(LoginActivity.class.getName(), started(news).getComponent().getClassName());
        // The login screen is started, and the "TokenFailure" preference is set to "1".
        assertEquals("1", Preferences.getSharedPreferences(app, "TokenFailure"));
    }

    @Test
    public void requestFormsRefuseMissingOrReversedFieldsAndSendNothing() {
        Intent home = loginAs(10, "student01", "YOUR_PASSWORD");
        ZhxyQjsqActivity leaves = openTile(home, "个人服务", "请假申请", ZhxyQjsqActivity.class);
        leaves.findViewById(R.id.titlebar_text_right).performClick();
        ZhxyQjsqEditActivity leave = open(ZhxyQjsqEditActivity.class, started(leaves));
        // Saving an empty form stops at the first missing field, the leave type, and shows its
        // hint.
        leave.findViewById(R.id.titlebar_text_right).performClick();
        assertEquals(app.getString(R.string.hint_qj_type), ShadowToast.getTextOfLatestToast());
        ExpandTvEt type = leave.findViewById(R.id.qj_type);
        type.setRightText("事假");
        // The tag is set along with the text, standing in for what the picker would set when a
        // type is chosen.
        type.setTag("01");
        ((ExpandTvEt) leave.findViewById(R.id.qj_start_time)).setRightText("2026-12-22 08:00");
        ((ExpandTvEt) leave.findViewById(R.id.qj_end_time)).setRightText("2026-12-20 08:00");
        leave.findViewById(R.id.titlebar_text_right).performClick();
        // With the end time before the start, saving shows the start/end hint.
        assertEquals(app.getString(R.string.hint_qj_start_end), ShadowToast.getTextOfLatestToast());

        ZhxyLssqActivity stays = openTile(home, "个人服务", "留宿申请", ZhxyLssqActivity.class);
        stays.findViewById(R.id.titlebar_text_right).performClick();
        ZhxyLssqEditActivity stay = open(ZhxyLssqEditActivity.class, started(stays));
        ((ExpandTvEt) stay.findViewById(R.id.ksrq_ete)).setRightText("2026-12-25");
        ((ExpandTvEt) stay.findViewById(R.id.jsrq_ete)).setRightText("2026-12-27");
        stay.findViewById(R.id.submit_btn).performClick();
        // A stay form with both dates but no reason shows the reason hint.
        assertEquals(app.getString(R.string.hint_lxyy), ShadowToast.getTextOfLatestToast());

        // Running the looper lets any queued request complete. Each store still holding only its
        // one original record proves that none of the refused forms sent anything.
        ShadowLooper.idleMainLooper();
        assertEquals(1, CampusServer.store().records("TQjSqxxGl/interfaceGetQjxxList").getAsJsonArray().size());
        assertEquals(1, CampusServer.store().records("TXslssq/interfaceGetLsSqList").getAsJsonArray().size());
    }

    @Test
    public void aRefusedDeleteShowsTheServersMessageAndKeepsTheRow() {
        ZhxyLssqActivity list = tile("个人服务", "留宿申请", ZhxyLssqActivity.class);
        waitForText(list, "周末回家");
        // meanwhile the draft went from the server
        CampusServer.store().records("TXslssq/interfaceGetLsSqList").getAsJsonArray().remove(0);
        RecyclerView rows = list.findViewById(R.id.rv_result_list);
        View draft = rows.findViewHolderForAdapterPosition(0).itemView;
        tap(rows, draft.findViewById(R.id.arrows_iv));
        tap(rows, draft.findViewById(R.id.right_tv));
        // The toast shows the server's own message, and the row stays in the list because the
        // delete was refused.
        waitFor(() -> "没有这条记录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(rows).contains("周末回家"));
    }
}
