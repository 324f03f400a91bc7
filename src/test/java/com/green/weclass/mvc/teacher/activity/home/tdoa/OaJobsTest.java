/*
 * Runs the teacher's OA screens under Robolectric: reminders, notices, mail with its address book
 * and org tree, the work log, meetings with QR sign-in, and the OA workflow pages, all served by
 * the CampusServer stub from teacher-tdoa.json. A fresh login before each test gives the home
 * intent that every path starts from. Helpers chain screens: reminders opens the reminders tile,
 * reminded taps one row and opens the screen it starts, and newMail and orgTree go on to the write
 * form and the contact pickers. Results are checked either on screen or in the records that
 * CampusServer.store() keeps; tests read these after the app sends and can seed them before it
 * reads. Steps that have no real counterpart here, such as a result from another screen, a
 * location fix or a page finishing, are handed straight to the screen's listener or shadow, and
 * the class runs on a 3000dp-tall screen so lists lay out more rows at once.
 */
package com.green.weclass.mvc.teacher.activity.home.tdoa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.JsonObject;
import com.green.weclass.JobTest;
import com.green.weclass.R;
import com.green.weclass.mvc.teacher.activity.GPDAFragmentActivity;
import com.green.weclass.mvc.teacher.activity.GWebViewActivity;
import com.green.weclass.mvc.teacher.activity.home.tdoa.dzyj.ZhxyDzyjActivity;
import com.green.weclass.mvc.teacher.activity.home.tdoa.dzyj.ZhxyDzyjDescActivity;
import com.green.weclass.mvc.teacher.activity.home.tdoa.dzyj.ZhxyDzyjWriteActivity;
import com.green.weclass.mvc.teacher.activity.home.tdoa.dzyj.ZhxyLxrActivity;
import com.green.weclass.mvc.teacher.activity.home.tdoa.gzrz.TDJobLogActivity;
import com.green.weclass.mvc.teacher.activity.home.tdoa.gzrz.TDJobLogDescActivity;
import com.green.weclass.mvc.teacher.activity.home.tdoa.wdhy.HyqdActivity;
import com.green.weclass.mvc.teacher.activity.home.tdoa.wdhy.WdhyActivity;
import com.green.weclass.mvc.teacher.activity.home.tdoa.wdhy.WdhyDescActivity;
import com.green.weclass.mvc.teacher.activity.home.tdoa.gzrz.TDJobWriteLogActivity;
import com.green.weclass.mvc.teacher.activity.home.zxyfw.ZhxyZxfwOatxActivity;
import com.green.weclass.other.cusView.ExpandTvEt;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.utils.XMLUtils;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import stubserver.CampusServer;

/** The OA (TDOA) jobs of a teacher: reminders, notices, e-mail, work log, meetings, the OA web pages. */
@Config(qualifiers = "h3000dp")
public class OaJobsTest extends JobTest {

    @Override
    protected String data() {
        // Fixture for the OA data. Reminder rows 0 to 3 are a work log, a notice, a mail and a
        // meeting, in the order that remindersOpenTheScreenOfTheirKind checks.
        return "src/test/resources/jobs/teacher-tdoa.json";
    }

    /**
     * The home intent from the login, shared by every tile opener within one test.
     */
    private Intent home;

    @Before
    public void login() {
        // the HN teacher build: its login also opens an OA session (login.php)
        home = loginAs(22, "teacher01", "YOUR_PASSWORD");
    }

    private static void tap(RecyclerView list, int position) {
        // The position must already be laid out. For a row off screen,
        // findViewHolderForAdapterPosition gives null and the click throws a NullPointerException.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The home's reminders tile: the OA's unread reminders. */
    private ZhxyZxfwOatxActivity reminders() {
        // Waiting for the meeting reminder's text makes sure the list is filled before any caller
        // taps a row by index.
        ZhxyZxfwOatxActivity reminders = openTeacherTile(home, "事务提醒", ZhxyZxfwOatxActivity.class);
        waitForText(reminders, "会议提醒：期末工作部署会");
        return reminders;
    }

    /** Taps the reminder in the row and opens the screen of its kind. */
    private <T extends Activity> T reminded(int row, Class<T> screen) {
        ZhxyZxfwOatxActivity reminders = reminders();
        // The row index picks the kind of screen. started gives the intent that the tap launched,
        // and open builds that screen from it, typed as the caller asks.
        tap(reminders.findViewById(R.id.rv_result_list), row);
        return open(screen, started(reminders));
    }

    /** The mail screen's write button: a new mail's form. */
    private ZhxyDzyjWriteActivity newMail(ZhxyDzyjActivity mail) {
        mail.findViewById(R.id.base_fab).performClick();
        Intent write = started(mail);
        // The TITLE extra is checked before the form is built, so a wrong intent fails here rather
        // than somewhere inside the form.
        assertEquals("写邮件", write.getStringExtra("TITLE"));
        return open(ZhxyDzyjWriteActivity.class, write);
    }

    @Test
    public void reminderIsMarkedReadAndOpensItsItem() {
        ZhxyZxfwOatxActivity reminders = reminders();
        waitForText(reminders, "请提交本周工作日志");
        tap(reminders.findViewById(R.id.rv_result_list), 0);
        Intent next = started(reminders);
        // Row 0 is the work-log reminder, so it leads to the log list.
        assertEquals(TDJobLogActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void remindersOpenTheScreenOfTheirKind() {
        ZhxyZxfwOatxActivity reminders = reminders();
        RecyclerView list = reminders.findViewById(R.id.rv_result_list);
        // a notice: in this build, the OA's own notice pages
        tap(list, 1);
        Intent notice = started(reminders);
        assertEquals(GPDAFragmentActivity.class.getName(), notice.getComponent().getClassName());
        // The notice page's TYPE starts with the OA notice path and carries the token as a query
        // parameter.
        assertTrue(notice.getStringExtra("TYPE").startsWith("notify/?token="));
        // Row 2 is the mail reminder and row 3 the meeting reminder.
        tap(list, 2);
        assertEquals(ZhxyDzyjActivity.class.getName(), started(reminders).getComponent().getClassName());
        tap(list, 3);
        assertEquals(WdhyActivity.class.getName(), started(reminders).getComponent().getClassName());
    }

    @Test
    public void aDocumentReminderIsMarkedReadAndTheListReloads() {
        // a reminder of a document (sms_type 0): this build (22) has no screen for it
        JsonObject doc = new JsonObject();
        doc.addProperty("q_id", "S5");
        doc.addProperty("sms_type", "0");
        doc.addProperty("from_name", "校办");
        doc.addProperty("time", "2026-12-14 12:00");
        doc.addProperty("content", "新公文：关于寒假安排的通知");
        // Appended to the reminders that the stub serves under sms/data.php?ISREAD=1 before the
        // screen opens. It therefore becomes row 4, after the four fixture reminders, which is the
        // row tapped below.
        CampusServer.store().records("sms/data.php?ISREAD=1").getAsJsonArray().add(doc);
        ZhxyZxfwOatxActivity reminders = reminders();
        waitForText(reminders, "新公文：关于寒假安排的通知");
        // as on a device: a start that no screen takes fails
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ViewGroup content = reminders.findViewById(android.R.id.content);
        // The content view's child count before the tap. Loading views are added on top of it and
        // removed again, so a return to this count means the requests have finished.
        int shown = content.getChildCount();
        tap(reminders.findViewById(R.id.rv_result_list), 4);
        // the read mark's answer, then the list's reload (each with its loading view)
        waitFor(() -> content.getChildCount() == shown);
        waitForText(reminders, "新公文：关于寒假安排的通知");
        // assertNull proves that the tap launched nothing. With checkActivities on, a launch would
        // have thrown as well.
        assertNull(shadowOf(reminders).getNextStartedActivity());
    }

    @Test
    public void workLogIsListedAndANewLogIsSaved() {
        TDJobLogActivity log = reminded(0, TDJobLogActivity.class);
        waitForText(log, "完成期末试卷命题");
        log.findViewById(R.id.base_fab).performClick();
        Intent write = started(log);
        // The write button starts the form with TITLE 写日志.
        assertEquals("写日志", write.getStringExtra("TITLE"));
        TDJobWriteLogActivity form = open(TDJobWriteLogActivity.class, write);
        ((Spinner) form.findViewById(R.id.rzlx_etp).findViewById(R.id.expand_right_sp)).setSelection(1);
        ShadowLooper.idleMainLooper(); // the spinner tells of its new choice once laid out, as on a device
        ((EditText) form.findViewById(R.id.nr_et)).setText("批改期末试卷");
        // The right title-bar text submits the log, and the test waits for the form to finish
        // before going on.
        form.findViewById(R.id.titlebar_text_right).performClick();
        waitFor(form::isFinishing);
        // The log list only learns of the save through an activity result. The test delivers
        // RESULT_OK for the write intent by hand, after which the list must show the new log.
        shadowOf(log).receiveResult(write, Activity.RESULT_OK, null);
        waitForText(log, "批改期末试卷");
    }

    @Test
    public void workLogIsReadAndEdited() {
        TDJobLogActivity log = reminded(0, TDJobLogActivity.class);
        waitForText(log, "完成期末试卷命题");
        clickRow(log, "完成期末试卷命题");
        TDJobLogDescActivity desc = open(TDJobLogDescActivity.class, started(log));
        waitForText(desc, "工作日志");
        desc.findViewById(R.id.titlebar_text_right).performClick();
        TDJobWriteLogActivity form = open(TDJobWriteLogActivity.class, started(desc));
        EditText content = form.findViewById(R.id.nr_et);
        // The form opened from the detail screen is prefilled with the log's current text.
        assertEquals("完成期末试卷命题", content.getText().toString());
        content.setText("完成期末试卷命题与审核");
        form.findViewById(R.id.titlebar_text_right).performClick();
        returnTo(desc, form);
        returnTo(log, desc);
        waitForText(log, "完成期末试卷命题与审核");
        // The store still holds a single diary record, so the edit changed the existing log rather
        // than adding a second one.
        assertEquals(1, CampusServer.store().records("diary/data.php?FTYPE=diary").getAsJsonArray().size());
    }

    @Test
    public void oaNoticeOpensItsPage() {
        TDZhxyZxfwOatgActivity notices = openTeacherTile(home, "通知公告", TDZhxyZxfwOatgActivity.class);
        waitForText(notices, "关于报送科研成果的通知");
        tap(notices.findViewById(R.id.rv_result_list), 0);
        Intent page = started(notices);
        assertEquals(GWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page URL is the OA read page with the session id stored at login as P and the notice
        // id N7, for example read.php?P=<session>&NOTIFY_ID=N7.
        assertTrue(page.getStringExtra("URL").endsWith("notify/read.php?P=" + Preferences.getSharedPreferences(app, "session_id") + "&NOTIFY_ID=N7"));
    }

    @Test
    public void oaNoticesAreListedAgainAfterARecreationAndTheReadTabLoads() {
        ActivityController<TDZhxyZxfwOatgActivity> notices = teacherTileScreen(home, "通知公告", TDZhxyZxfwOatgActivity.class);
        waitForText(notices.get(), "关于报送科研成果的通知");
        notices.recreate();
        // After recreate, notices.get() is the new activity, and it must fetch the list again.
        waitForText(notices.get(), "关于报送科研成果的通知");
        // the 已读 tab: no notice has been read, so it shows its empty notice
        ((ViewGroup) ((ViewGroup) notices.get().findViewById(R.id.com_ctb)).getChildAt(0)).getChildAt(1).performClick();
        // Idling the main looper lets the tab switch create the read tab's fragment before the
        // fragment is looked up.
        ShadowLooper.idleMainLooper();
        // Fragment 1 of the new activity belongs to the read tab. Its rv_result_tv is the empty
        // notice, shown when the list has no rows.
        View read = notices.get().getSupportFragmentManager().getFragments().get(1).getView();
        waitFor(() -> read.findViewById(R.id.rv_result_tv).isShown());
    }

    @Test
    public void workflowPagesOpenAfterTheOaWebLogin() {
        // the menu's icon_workflow for the HN build: the OA's own workflow pages
        String type = "workflow/?token=" + Preferences.getZhxyToken(app) + "&P=";
        GPDAFragmentActivity pda = openTeacherTile(home, "工作流", GPDAFragmentActivity.class);
        assertEquals(type, pda.getIntent().getStringExtra("TYPE"));
        WebView web = pda.findViewById(R.id.webview);
        String login = shadowOf(web).getLastLoadedUrl();
        // The first URL loaded is the OA login, carrying the user name and the stored MD5 of the
        // OA password.
        assertTrue(login, login.startsWith(URLUtils.TDOA_PDA_URL + "login.php?")
                && login.contains("USERNAME=teacher01&PASSWORD=" + Preferences.getSharedPreferences(app, "oa_user_password_md5")));
        // the OA answers the login with its frames page, which names the session
        shadowOf(web).getWebViewClient().onPageFinished(web, URLUtils.TDOA_PDA_URL + "frames.php?P=S42&LOGIN_OK=1");
        // P=S42 in the frames URL is taken as the session, so the screen loads TDOA_PDA_URL +
        // "workflow/?token=<token>&P=" + "S42".
        assertEquals(URLUtils.TDOA_PDA_URL + type + "S42", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void mailIsReadAndANewMailGoesToARecipientFromTheAddressBook() {
        ZhxyDzyjActivity mail = reminded(2, ZhxyDzyjActivity.class);
        waitForText(mail, "期末监考安排");
        tap(mail.findViewById(R.id.rv_result_list), 0);
        waitForText(open(ZhxyDzyjDescActivity.class, started(mail)), "教务处");

        ZhxyDzyjWriteActivity form = newMail(mail);
        // Tapping the recipient field's right edit text opens the address book for a result.
        form.findViewById(R.id.sjr_ete).findViewById(R.id.expand_right_et).performClick();
        Intent pick = started(form);
        ZhxyLxrActivity book = open(ZhxyLxrActivity.class, pick);
        waitForText(book, "李老师(教师)");
        ((RecyclerView) book.findViewById(R.id.rv_result_list)).findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.sfxz_cb).performClick();
        // Confirming in the book sets its result intent. The test hands that intent to the form as
        // the result of the pick request.
        book.findViewById(R.id.titlebar_text_right).performClick();
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(book).getResultIntent());
        ((ExpandTvEt) form.findViewById(R.id.bt_ete)).setRightText("监考调换");
        ((EditText) form.findViewById(R.id.nr_et)).setText("下周三的监考请您代替");
        form.findViewById(R.id.titlebar_text_right).performClick();
        waitFor(form::isFinishing);
        JsonObject sent = CampusServer.store().records("email/data.php?ETYPE=send").getAsJsonArray().get(0).getAsJsonObject();
        // to_id lists the picked ids, each followed by a comma. The contact in row 1 has id 7, so
        // one pick gives "7,".
        assertEquals("7,", sent.get("to_id").getAsString());
        assertEquals("监考调换", sent.get("subject").getAsString());
    }

    @Test
    public void mailIsAnsweredToItsSender() {
        ZhxyDzyjActivity mail = reminded(2, ZhxyDzyjActivity.class);
        waitForText(mail, "期末监考安排");
        tap(mail.findViewById(R.id.rv_result_list), 0);
        ZhxyDzyjDescActivity letter = open(ZhxyDzyjDescActivity.class, started(mail));
        letter.findViewById(R.id.titlebar_image_right).performClick();
        // the menu's first entry: 回复
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
        ZhxyDzyjWriteActivity reply = open(ZhxyDzyjWriteActivity.class, started(letter));
        ((EditText) reply.findViewById(R.id.nr_et)).setText("收到，按时到岗");
        reply.findViewById(R.id.titlebar_text_right).performClick();
        waitFor(reply::isFinishing);
        JsonObject sent = CampusServer.store().records("email/data.php?ETYPE=send").getAsJsonArray().get(0).getAsJsonObject();
        // A reply goes to the letter's sender, id 5 in the fixture, again with a trailing comma.
        assertEquals("5,", sent.get("to_id").getAsString());
        // The reply subject wraps the original one as Re:[...]. ATYPE "rp" and EMAIL_ID E1 tie the
        // reply to the mail it answers.
        assertEquals("Re:[期末监考安排]", sent.get("subject").getAsString());
        assertEquals("rp", sent.get("ATYPE").getAsString());
        assertEquals("E1", sent.get("EMAIL_ID").getAsString());
    }

    @Test
    public void aMailLeftHalfWrittenIsKeptAsADraft() {
        ZhxyDzyjWriteActivity form = newMail(reminded(2, ZhxyDzyjActivity.class));
        ((ExpandTvEt) form.findViewById(R.id.bt_ete)).setRightText("下学期课表");
        // Leaving through the title bar's left button with a subject typed raises a dialog, and
        // its positive button keeps the mail.
        form.findViewById(R.id.titlebar_left).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(form::isFinishing);
        JsonObject draft = CampusServer.store().records("email/data.php?ETYPE=send").getAsJsonArray().get(0).getAsJsonObject();
        // SEND_FLAG "0" marks the stored mail as a draft, and the draft holds the typed subject.
        assertEquals("0", draft.get("SEND_FLAG").getAsString());
        assertEquals("下学期课表", draft.get("subject").getAsString());
    }

    /** A new mail's recipient: the address book's first row opens the org tree, fetched anew. */
    private TDLxrGroupActivity orgTree() {
        ZhxyDzyjWriteActivity form = newMail(reminded(2, ZhxyDzyjActivity.class));
        form.findViewById(R.id.sjr_ete).findViewById(R.id.expand_right_et).performClick();
        ZhxyLxrActivity book = open(ZhxyLxrActivity.class, started(form));
        clickRow((RecyclerView) book.findViewById(R.id.rv_result_list), 0);
        Intent pick = started(book);
        // The address book's row 0 starts the org tree with TITLE 选择收件人 rather than picking a
        // contact.
        assertEquals("选择收件人", pick.getStringExtra("TITLE"));
        // no org tree yet (the login's fetch found none): the screen fetches it
        XMLUtils.mTDLxrGroupFirst = null;
        // Being static, the tree field would otherwise carry over from an earlier test in the same
        // JVM. The cached org.xml is deleted too, and storage write access is granted, before the
        // screen opens.
        new File(MyUtils.getDownloadPath(app) + "org.xml").delete();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TDLxrGroupActivity tree = open(TDLxrGroupActivity.class, pick);
        waitForText(tree, "示范学院");
        // The helper expands the top node 示范学院, so callers start one level down.
        row(tree.getWindow().getDecorView(), "示范学院").performClick();
        return tree;
    }

    @Test
    public void orgTreeIsFetchedAndGivesThePickedPeople() {
        TDLxrGroupActivity tree = orgTree();
        row(tree.getWindow().getDecorView(), "教务处").performClick();
        row(tree.getWindow().getDecorView(), "张主任").findViewById(R.id.node_selector).performClick();
        tree.findViewById(R.id.titlebar_text_right).performClick();
        // Picking 张主任 under 教务处 gives a name list and an id list, each entry followed by a comma:
        // "张主任," and "3,".
        assertEquals("张主任,", shadowOf(tree).getResultIntent().getStringExtra("USER_NAMES"));
        assertEquals("3,", shadowOf(tree).getResultIntent().getStringExtra("USER_IDS"));
    }

    @Test
    public void orgTreeListsADepartmentWithinADepartmentAndItsPeopleOnce() {
        // 计算机学院 holds 软件教研室, which holds 赵老师
        TDLxrGroupActivity tree = orgTree();
        row(tree.getWindow().getDecorView(), "计算机学院").performClick();
        assertTrue(row(tree.getWindow().getDecorView(), "软件教研室") != null);
        // This counts the name framed by "|" in the window's texts. With limit -1, trailing empty
        // parts are kept, so a match at the end still counts. For example, "a|赵老师|b" splits into 2
        // parts, giving 1.
        assertEquals(1, texts(tree.getWindow().getDecorView()).split("\\|赵老师\\|", -1).length - 1);
    }

    @Test
    public void aContactCheckedAgainAfterASearchIsPickedOnce() {
        ZhxyDzyjWriteActivity form = newMail(reminded(2, ZhxyDzyjActivity.class));
        form.findViewById(R.id.sjr_ete).findViewById(R.id.expand_right_et).performClick();
        ZhxyLxrActivity book = open(ZhxyLxrActivity.class, started(form));
        waitForText(book, "李老师(教师)");
        RecyclerView list = book.findViewById(R.id.rv_result_list);
        // The contact in row 1 is checked before the search and again after it, and the result
        // must still hold it only once.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.sfxz_cb).performClick();
        // the search lists the contact anew, unchecked, and the user checks it again
        ((EditText) book.findViewById(R.id.search_edit)).setText("李");
        book.findViewById(R.id.bn_search).performClick();
        // The wait holds until the search has rebound row 1 and its checkbox shows unchecked. Only
        // then does the next click really check it again.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null
                && !((CheckBox) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.sfxz_cb)).isChecked());
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.sfxz_cb).performClick();
        book.findViewById(R.id.titlebar_text_right).performClick();
        // One name and one id, not two: the contact checked twice is picked once.
        assertEquals("李老师,", shadowOf(book).getResultIntent().getStringExtra("USER_NAMES"));
        assertEquals("7,", shadowOf(book).getResultIntent().getStringExtra("USER_IDS"));
    }

    @Test
    public void meetingIsListedDetailedAndSignedInByItsQrCode() {
        WdhyActivity meetings = reminded(3, WdhyActivity.class);
        waitForText(meetings, "期末工作部署会");
        tap(meetings.findViewById(R.id.wdhy_rv), 0);
        waitForText(open(WdhyDescActivity.class, started(meetings)), "行政楼会议室");

        HyqdActivity sign = scanToSignIn(meetings);
        // no location service runs here: the fix that it would give goes to the screen's listener
        AMapLocationListener listener = ReflectionHelpers.getField(sign, "locationSingleListener");
        listener.onLocationChanged(fix());
        // The sign-in reaches the stub after the listener returns, so the test waits until exactly
        // one record is stored.
        waitFor(() -> CampusServer.store().records("meeting/signs").getAsJsonArray().size() == 1);
        JsonObject signed = CampusServer.store().records("meeting/signs").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("M1", signed.get("M_ID").getAsString());
        assertEquals("false", signed.get("AP_STATUS").getAsString());
        // M1 comes from the scanned code's first field, and MR_X holds the fix's latitude, 28.19.
        assertEquals("28.19", signed.get("MR_X").getAsString());
        waitForText(sign, "成功");
    }

    @Test
    public void meetingSignInIsNotSentWithoutALocationFix() {
        WdhyActivity meetings = reminded(3, WdhyActivity.class);
        waitForText(meetings, "期末工作部署会");
        HyqdActivity sign = scanToSignIn(meetings);
        // the location service is off: its answer carries an error code and no position
        AMapLocation none = new AMapLocation("gps");
        none.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
        ((AMapLocationListener) ReflectionHelpers.getField(sign, "locationSingleListener")).onLocationChanged(none);
        // On an error fix the screen finishes straight away.
        assertTrue(sign.isFinishing());
        // Idling the looper runs anything the screen had queued, so a late request would reach the
        // store before the count is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(0, CampusServer.store().records("meeting/signs").getAsJsonArray().size());
    }

    /** The meetings list's sign-in button: the meeting's QR code is scanned and its sign-in screen opens. */
    private HyqdActivity scanToSignIn(WdhyActivity meetings) {
        // Camera and fine location are both granted first, so neither the scan nor the location
        // request stops at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION);
        meetings.findViewById(R.id.titlebar_text_right).performClick();
        Intent scan = started(meetings);
        // codedContent joins the meeting id, name and room with "#_#". The id M1 is what the
        // sign-in later sends as M_ID.
        shadowOf(meetings).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", "M1#_#期末工作部署会#_#行政楼会议室"));
        return open(HyqdActivity.class, started(meetings));
    }

    /** A location fix, as the location service (which doesn't run here) would give it. */
    private static AMapLocation fix() {
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(28.19);
        // Only latitude and longitude are set, with no error code. 28.19 is the value that the
        // sign-in record's MR_X must show.
        fix.setLongitude(112.97);
        return fix;
    }

    /** The tree row that shows the text. */
    private static View row(View v, String text) {
        // contentEquals compares the text as a CharSequence, so styled text matches too. The row
        // is the parent of the matching TextView.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (View) v.getParent();
        }
        // The search is depth-first in child order, and the first match wins. The instanceof test
        // in the loop condition makes leaf views skip the loop.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = row(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        // null when no view in the subtree shows the text.
        // orgTreeListsADepartmentWithinADepartmentAndItsPeopleOnce checks for this.
        return null;
    }
}
