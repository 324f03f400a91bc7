/*
 * Drives the student's personal-services screens in Robolectric against the stub campus server,
 * and checks both what the screens show and what the server's store records. A test reaches a
 * screen through tile(), which logs in on first use and keeps the home Intent in the home field,
 * so later tile() calls in the same test reuse that login. Each tap that starts a screen is
 * followed by started() to read the Intent it fired and open() to build that screen, so the click
 * must come before started(). Results flow back through returnResult() with the Intent that
 * started the child. Helpers such as newLetter, addCalendarEntry, send, longPress and tapRow chain
 * these steps for the tests.
 */
package com.green.weclass.mvc.student.activity.home.grfw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.JobTest;
import com.green.weclass.R;
import com.green.weclass.mvc.LoginActivity;
import com.green.weclass.mvc.student.activity.dt.DynamicFriendsActivity;
import com.green.weclass.mvc.student.activity.WebviewActivity;
import com.green.weclass.mvc.student.activity.home.SHomeMainActivity;
import com.green.weclass.mvc.student.activity.home.grfw.szda.PersonInformationActivity;
import com.green.weclass.mvc.student.activity.home.grfw.szda.TPersonInformationActivity;
import com.green.weclass.mvc.student.activity.home.grfw.txl.ContactsActivity;
import com.green.weclass.mvc.student.activity.home.grfw.txl.ContartsDetailsActivity;
import com.green.weclass.mvc.student.activity.home.grfw.wdrc.CalenderEditActivity;
import com.green.weclass.mvc.student.activity.home.grfw.wdrc.CalenderPersonActivity;
import com.green.weclass.mvc.student.activity.home.grfw.wdtx.MessageActivity;
import com.green.weclass.mvc.student.activity.home.grfw.znx.NewWebMsgActivity;
import com.green.weclass.mvc.student.activity.home.grfw.znx.PersonalStationLetterActivity;
import com.green.weclass.mvc.student.activity.home.grfw.znx.PersonalStationLetterDescActivity;
import com.green.weclass.mvc.student.activity.home.grfw.znx.SelectContactsActivity;
import com.green.weclass.mvc.student.activity.home.grfw.wdtx.RemindDetailActivity;
import com.green.weclass.mvc.student.activity.zxjl.WcMainActivity;
import com.green.weclass.mvc.teacher.activity.home.THomeMainActivity;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.weekView.WeekViewEvent;
import com.ipaulpro.afilechooser.FileChooserActivityTwo;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.CampusServer;

/** The student's personal services (grfw) and messages. A tall screen shows whole lists. */
@Config(qualifiers = "h2000dp")
public class PersonalServicesJobsTest extends JobTest {

    /**
     * Gives the base class the path of this class's fixture; the tests below expect the records it
     * seeds, such as the contact 王五 and the inbox letters 社团招新 and 选课提醒.
     */
    @Override
    protected String data() {
        return "src/test/resources/jobs/personal.json";
    }

    /** The student's home, once the test has logged in. */
    private Intent home;

    /**
     * Logs the student in (once a test), taps the home's personal-services group and then its tile
     * with the name, in the group's grid or in its header; opens the screen that the tile starts.
     */
    private <T extends Activity> T tile(String name, Class<T> screen) {
        // JUnit 4 builds a new instance for each test method, so home starts null in every test
        // and this logs in at most once per test.
        if (home == null) {
            home = loginAs(10, "student01", "YOUR_PASSWORD");
        }
        // 个人服务 is the home's group label; openTile looks for the named tile both in the group's
        // grid and in its header.
        return openTile(home, "个人服务", name, screen);
    }

    /** The station letters' write button: a new letter. */
    private NewWebMsgActivity newLetter() {
        PersonalStationLetterActivity letters = tile("站内信", PersonalStationLetterActivity.class);
        // The click makes the inbox start the editor; started(letters) must read that Intent
        // before any other screen is started from the inbox.
        letters.findViewById(R.id.write_letters_tv).performClick();
        return open(NewWebMsgActivity.class, started(letters));
    }

    /** The calendar's add button and the add entry of the menu that it shows. */
    private CalenderEditActivity addCalendarEntry() {
        CalenderPersonActivity a = tile("我的日程", CalenderPersonActivity.class);
        // The right title-bar image opens a menu dialog rather than a screen, so the add entry is
        // reached through the latest dialog Robolectric has recorded.
        a.findViewById(R.id.titlebar_image_right).performClick();
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.add_event).performClick();
        return open(CalenderEditActivity.class, started(a));
    }

    @Test
    public void remindersListAndOpen() {
        // The same MessageActivity class serves both the 我的提醒 and 通知公告 tiles; what it lists
        // depends on the tile that started it.
        MessageActivity a = tile("我的提醒", MessageActivity.class);
        waitForText(a, "一卡通余额不足");
        RecyclerView list = a.findViewById(R.id.rv_result_list);
        clickRow(list, 0);
        // The row click starts the detail screen; its Intent is read here and handed to open().
        Intent detail = started(a);
        RemindDetailActivity d = open(RemindDetailActivity.class, detail);
        assertEquals("您的一卡通余额不足30元，请及时充值。", ((TextView) d.findViewById(R.id.wdbtnr)).getText().toString());

        // This second tile() call reuses the stored home Intent, so no second login happens.
        MessageActivity notices = tile("通知公告", MessageActivity.class);
        waitForText(notices, "元旦放假通知");
    }

    @Test
    public void noticeOpensItsPage() {
        MessageActivity notices = tile("通知公告", MessageActivity.class);
        waitForText(notices, "元旦放假通知");
        clickRow(notices.findViewById(R.id.rv_result_list), 0);
        Intent web = started(notices);
        // Only the Intent is checked: the notice row starts the web screen with the notice's
        // address in the url extra, and the page itself is never opened.
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/tz/1", web.getStringExtra("url"));
    }

    @Test
    public void calendarAddThenDelete() {
        CalenderEditActivity add = addCalendarEntry();
        ((EditText) add.findViewById(R.id.title)).setText("班会");
        ((EditText) add.findViewById(R.id.context)).setText("三楼会议室");
        // The end is set 30 minutes past now; the form refuses an end before its start, as
        // formsRefuseIncompleteEntries shows.
        Calendar end = Calendar.getInstance();
        end.add(Calendar.MINUTE, 30);
        ((TextView) add.findViewById(R.id.endTime)).setText(MyUtils.dateTimeFormat.format(end.getTime()));
        add.findViewById(R.id.save).performClick();
        // Saving waits for the server's answer before the editor finishes, so the test polls
        // rather than asserting at once.
        waitFor(add::isFinishing);

        CalenderPersonActivity list = tile("我的日程", CalenderPersonActivity.class);
        Calendar now = Calendar.getInstance();
        List<WeekViewEvent> events = new ArrayList<>();
        // Calendar.MONTH counts from 0 while onMonthChange is given a 1-based month: in March get
        // returns 2 and 3 is passed. addAll returns true only once the list has events, so waitFor
        // retries until the loaded entry shows up.
        waitFor(() -> events.addAll(list.onMonthChange(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1)));
        assertEquals("班会", events.get(0).getName());
        // Opened from a click on an existing event, the editor's save button removes the entry,
        // which the empty calendar record below confirms.
        list.onEventClick(events.get(0), null);
        CalenderEditActivity delete = open(CalenderEditActivity.class, started(list));
        delete.findViewById(R.id.save).performClick();
        waitFor(delete::isFinishing);
        assertEquals(0, CampusServer.store().records("zhxyGrfwWdrc/interfaceGetWdrcList").getAsJsonArray().size());
    }

    @Test
    public void calendarEntryEditedByLongPress() {
        Calendar start = Calendar.getInstance();
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.MINUTE, 30);
        // The entry is put straight into the store before the calendar screen opens, because the
        // screen loads its events when it starts.
        JsonObject entry = new JsonObject();
        entry.addProperty("id", "7");
        entry.addProperty("title", "班会");
        entry.addProperty("context", "三楼会议室");
        entry.addProperty("startTime", MyUtils.dateTimeFormat.format(start.getTime()));
        entry.addProperty("endTime", MyUtils.dateTimeFormat.format(end.getTime()));
        entry.addProperty("color", "0");
        CampusServer.store().records("zhxyGrfwWdrc/interfaceGetWdrcList").getAsJsonArray().add(entry);

        CalenderPersonActivity list = tile("我的日程", CalenderPersonActivity.class);
        List<WeekViewEvent> events = new ArrayList<>();
        waitFor(() -> events.addAll(list.onMonthChange(start.get(Calendar.YEAR), start.get(Calendar.MONTH) + 1)));
        // A long press opens the editor filled with the entry, shown by its context field.
        list.onEventLongPress(events.get(0), null);
        CalenderEditActivity edit = open(CalenderEditActivity.class, started(list));
        assertEquals("三楼会议室", ((EditText) edit.findViewById(R.id.context)).getText().toString());
        ((EditText) edit.findViewById(R.id.title)).setText("年级大会");
        edit.findViewById(R.id.save).performClick();
        waitFor(edit::isFinishing);
        JsonArray saved = CampusServer.store().records("zhxyGrfwWdrc/interfaceGetWdrcList").getAsJsonArray();
        // Saving an edited entry replaces it in place: the store still holds one record, now with
        // the new title.
        assertEquals(1, saved.size());
        assertEquals("年级大会", saved.get(0).getAsJsonObject().get("title").getAsString());
    }

    @Test
    public void contactsListDetailAndAddFriend() {
        ContactsActivity a = tile("通讯录", ContactsActivity.class);
        waitForText(a, "王五");
        RecyclerView list = a.findViewById(R.id.rv_contacts);
        clickRow(list, 0);
        ContartsDetailsActivity d = open(ContartsDetailsActivity.class, started(a));
        assertEquals("王五", ((TextView) d.findViewById(R.id.contactsdetails_name)).getText().toString());
        assertEquals("13800000002", ((TextView) d.findViewById(R.id.contactsd_xddh)).getText().toString());
        d.findViewById(R.id.bn_addfriend).performClick();
        // A successful add-friend hides the button, which serves as the signal that the request
        // has finished.
        waitFor(() -> d.findViewById(R.id.bn_addfriend).getVisibility() == View.GONE);
        // 20230003 is 王五's number in the fixture; the add-friend request carries it as friendXgh.
        assertTrue(CampusServer.store().records("zhxyZxjlXtxx/addXtxx").toString().contains("\"friendXgh\":\"20230003\""));
    }

    @Test
    public void contactsOfEveryPageAreListed() {
        // thirteen contacts: the server's second page holds the last three
        JsonArray book = CampusServer.store().records("zhxyGrfwTxl/interfaceGetTxl").getAsJsonArray();
        // Eleven copies of the first contact, each with its own id, number and name, bring the
        // book to thirteen; with three on the second page the first page holds ten.
        for (int i = 0; i < 11; i++) {
            JsonObject c = book.get(0).getAsJsonObject().deepCopy();
            c.addProperty("id", "P" + i);
            c.addProperty("xsid", "2023010" + i);
            c.addProperty("xsxm", "同学" + i);
            book.add(c);
        }
        // The screen must fetch both pages to reach 13 rows; the adapter also counts the footer,
        // hence 14.
        ContactsActivity a = tile("通讯录", ContactsActivity.class);
        // the contacts and the list's footer
        waitFor(() -> ((RecyclerView) a.findViewById(R.id.rv_contacts)).getAdapter().getItemCount() == 14);
    }

    /** Fills in the letter's title and text, sends it and returns what the server got. */
    private static JsonObject send(NewWebMsgActivity w, String title, String text) {
        ((EditText) w.findViewById(R.id.et_messageTitle)).setText(title);
        ((EditText) w.findViewById(R.id.et_messageContent)).setText(text);
        // The right title-bar text is the send button; the letter is sent only once the editor
        // finishes.
        w.findViewById(R.id.titlebar_text_right).performClick();
        waitFor(w::isFinishing);
        // Takes the first letter the server stored, so it expects a test to send only one letter.
        return CampusServer.store().records("zhxyGrfwZnx/interfaceWriteAllZnx").getAsJsonArray().get(0).getAsJsonObject();
    }

    @Test
    public void contactDetailWritesALetterToThem() {
        ContactsActivity a = tile("通讯录", ContactsActivity.class);
        waitForText(a, "王五");
        clickRow(a.findViewById(R.id.rv_contacts), 0);
        ContartsDetailsActivity d = open(ContartsDetailsActivity.class, started(a));
        // The detail's letter button opens the editor with the contact already set as recipient.
        d.findViewById(R.id.bn_zhanneixin).performClick();
        NewWebMsgActivity w = open(NewWebMsgActivity.class, started(d));
        assertTrue(texts(w.findViewById(R.id.et_receiverName)).contains("王五"));
        // The recipient 王五 reaches the server as userId 20230003.
        assertEquals("20230003", send(w, "借书", "明天还你").get("userId").getAsString());
    }

    @Test
    public void stationLetterOpenAndDelete() {
        PersonalStationLetterActivity a = tile("站内信", PersonalStationLetterActivity.class);
        waitForText(a, "社团招新");
        clickRow(a, "社团招新");
        Intent detail = started(a);
        PersonalStationLetterDescActivity d = open(PersonalStationLetterDescActivity.class, detail);
        // The detail fetches the letter's body after opening, so the test waits for its text.
        waitForText(d, "欢迎加入摄影社");
        assertEquals("团委", ((TextView) d.findViewById(R.id.maildetail_from)).getText().toString());
        d.findViewById(R.id.trash_tv).performClick();
        waitFor(d::isFinishing);
        // The detail's result, keyed by the Intent that started it, is handed back to the inbox,
        // which then reloads its list.
        returnResult(a, detail, d);
        // the inbox reloads without it
        waitFor(() -> shows(a, "选课提醒") && !shows(a, "社团招新"));
    }

    /** Long-presses the letter's row, which selects it; returns the row. */
    private static View longPress(Activity a, String title) {
        // shown() yields the view holding the title; the loop climbs to the row that is a direct
        // child of the list, since the long-click listener sits on that row.
        View row = shown(a, title);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        // Gives the posted selection-mode work 100 ms of the main looper before the caller goes
        // on.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return row;
    }

    @Test
    public void stationLetterSentBoxAndTrashRecall() {
        PersonalStationLetterActivity a = tile("站内信", PersonalStationLetterActivity.class);
        // The tab strip is the first child of com_ctb; its children 1 and 2 are the sent box and
        // the trash, with the inbox at 0.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) a.findViewById(R.id.com_ctb)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        waitFor(() -> shows(a, "活动报名表"));
        tabs.getChildAt(2).performClick();
        waitForText(a, "旧的停电通知");
        View row = longPress(a, "旧的停电通知");
        View page = row;
        // The recall button sits on the trash page, not in the row, so the loop climbs from the
        // selected row until a parent holds recovery_tv.
        while (page.findViewById(R.id.recovery_tv) == null) {
            page = (View) page.getParent();
        }
        page.findViewById(R.id.recovery_tv).performClick();
        // A recall reports success by toast before the row leaves the trash list.
        waitFor(() -> app.getString(R.string.recall_success).equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> !shows(a, "旧的停电通知"));
    }

    @Test
    public void writeLetterToPickedContactWithAttachment() throws Exception {
        NewWebMsgActivity w = newLetter();
        w.findViewById(R.id.et_receiverName).performClick();
        Intent pick = started(w);
        SelectContactsActivity s = open(SelectContactsActivity.class, pick);
        waitForText(s, "王五");
        // In the picker a tap marks the contact, and 确定 returns the choice to the editor through
        // returnResult.
        clickRow(s, "王五");
        shown(s, "确定").performClick();
        returnResult(w, pick, s);
        ((EditText) w.findViewById(R.id.et_messageTitle)).setText("周末聚会");
        ((EditText) w.findViewById(R.id.et_messageContent)).setText("周六晚六点见");

        File file = new File(app.getFilesDir(), "plan.txt");
        Files.write(file.toPath(), "地点：二食堂".getBytes(StandardCharsets.UTF_8));
        // Read permission is granted before the upload click; the picker Intent that the click
        // starts is answered directly with the file's Uri, so no chooser screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        w.findViewById(R.id.btn_upload).performClick();
        shadowOf(w).receiveResult(started(w), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The attachment's name appears in the editor once the file is taken.
        waitForText(w, "plan.txt");
        w.findViewById(R.id.titlebar_text_right).performClick();
        waitFor(w::isFinishing);

        JsonObject sent = CampusServer.store().records("zhxyGrfwZnx/interfaceWriteAllZnx").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("20230003", sent.get("userId").getAsString());
        assertEquals("周末聚会", sent.get("title").getAsString());
        // znxfjlist arrives as a JSON array in string form; the first attachment's rowkey names
        // the file the server stored, and its bytes must equal what was written.
        String rowkey = new JSONArray(sent.get("znxfjlist").getAsString()).getJSONObject(0).getString("rowkey");
        assertEquals("地点：二食堂", new String(CampusServer.store().file(rowkey).bytes, StandardCharsets.UTF_8));
    }

    /**
     * A letter's attachment picked in the file chooser after going back up by a folder's crumb,
     * the folder's name being the start of its subfolder's.
     */
    @Test
    public void attachmentPickedAfterGoingUpByACrumb() throws Exception {
        // doc is both the start of documents' name and its parent, so picking the doc crumb must
        // show doc's own listing, checked by documents/ reappearing.
        File folder = new File(FileChooserActivityTwo.EXTERNAL_BASE_PATH, "doc/documents");
        folder.mkdirs();
        Files.write(new File(folder, "plan.txt").toPath(), "地点：二食堂".getBytes(StandardCharsets.UTF_8));
        NewWebMsgActivity w = newLetter();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        w.findViewById(R.id.btn_upload).performClick();
        Intent choose = started(w);
        FileChooserActivityTwo chooser = open(FileChooserActivityTwo.class, choose);
        View files = chooser.findViewById(R.id.lv_file_list);
        waitForText(chooser, "|doc/|");
        clickRow(files, "doc/");
        waitForText(chooser, "|documents/|");
        clickRow(files, "documents/");
        waitForText(chooser, "|plan.txt|");
        // the crumbs are "/", "doc" and "documents"
        clickRow(chooser.findViewById(R.id.title_bar), "doc");
        waitForText(chooser, "|documents/|");
        clickRow(files, "documents/");
        waitForText(chooser, "|plan.txt|");
        clickRow(files, "plan.txt");
        returnResult(w, choose, chooser);
        waitForText(w, "plan.txt");
    }

    /** A finger's tap on the row that shows the text; returns its list. */
    private static RecyclerView tapRow(Activity a, String text) {
        // Climbs to the list's direct child as longPress does, then sends a touch through the list
        // instead of performClick, so the list's own touch handling runs.
        View row = shown(a, text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        RecyclerView list = (RecyclerView) row.getParent();
        tap(list, row);
        // 500 ms of the main looper lets the tap's follow-up work run before the caller searches
        // the list.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return list;
    }

    @Test
    public void letterToAMemberOfMyGroup() {
        NewWebMsgActivity w = newLetter();
        w.findViewById(R.id.et_receiverName).performClick();
        Intent pick = started(w);
        SelectContactsActivity s = open(SelectContactsActivity.class, pick);
        ((ViewGroup) ((ViewGroup) s.findViewById(R.id.select_contacts_ctl)).getChildAt(0)).getChildAt(1).performClick();
        waitForText(s, "摄影社");
        // Tapping a group opens its members in the same list, so the member is looked for in
        // groups.
        RecyclerView groups = tapRow(s, "摄影社");
        waitFor(() -> findText(groups, "王五") != null);
        View member = findText(groups, "王五");
        // The member's select area is inside its row, so the search climbs to the list's direct
        // child first.
        while (member.getParent() != groups) {
            member = (View) member.getParent();
        }
        member.findViewById(R.id.select_contacts_rl).performClick();
        shown(s, "确定").performClick();
        returnResult(w, pick, s);
        assertTrue(texts(w.findViewById(R.id.et_receiverName)).contains("王五"));
        assertEquals("20230003", send(w, "社团活动", "周日外拍").get("userId").getAsString());
    }

    @Test
    public void digitalArchiveShowsMyRecord() {
        PersonInformationActivity a = tile("电子档案", PersonInformationActivity.class);
        // The class name is shown only after the record loads, so it is waited for before the
        // other fields are read.
        waitForText(a, "软件2301");
        assertEquals("计算机学院", ((TextView) a.findViewById(R.id.tv_personInfo_college)).getText().toString());
        assertEquals("20230001", ((TextView) a.findViewById(R.id.tv_personInfo_stuID)).getText().toString());
    }

    @Test
    public void teacherArchiveShowsTheRecord() {
        // a teacher's me tab opens the teacher's record
        SHomeMainActivity teacherHome = meTab(open(THomeMainActivity.class, loginAs(20, "teacher01", "YOUR_PASSWORD")));
        // This button on the teacher's me tab opens the teacher's archive screen, not the
        // student's.
        teacherHome.findViewById(R.id.rela_elc_personinfo).performClick();
        TPersonInformationActivity a = open(TPersonInformationActivity.class, started(teacherHome));
        TextView number = a.findViewById(R.id.tv_personInfo_dabh);
        // The archive number arrives with the loaded record, so the test polls for it before
        // reading the college.
        waitFor(() -> "DA2023001".equals(number.getText().toString()));
        assertEquals("计算机学院", ((TextView) a.findViewById(R.id.tv_personInfo_college)).getText().toString());
    }

    @Test
    public void personalHubOpensItsScreens() {
        // the fixed service grid of a student without a menu from the server
        SHomeMainActivity main = open(SHomeMainActivity.class, loginAs(10, "student03", "YOUR_PASSWORD"));
        // student03 gets no menu from the server, so the home falls back to its fixed channels,
        // where 个人服务 opens the hub.
        clickRow(main.findViewById(R.id.homeview_channels), "个人服务");
        PersonActivity hub = open(PersonActivity.class, started(main));
        // Order matters: screens[0] is started by first_ll, and screens[i] for i from 1 to 6 by
        // grid position i; grid position 0 is never tapped.
        Class<?>[] screens = {MessageActivity.class, CalenderPersonActivity.class, ContactsActivity.class,
                PersonalStationLetterActivity.class, WcMainActivity.class, DynamicFriendsActivity.class,
                PersonInformationActivity.class};
        RecyclerView grid = hub.findViewById(R.id.rv_home_server);
        hub.findViewById(R.id.first_ll).performClick();
        for (int i = 0; i < screens.length; i++) {
            if (i > 0) {
                clickRow(grid, i);
            }
            // started(hub) reads the latest Intent the hub fired, so each tap is checked before
            // the next.
            assertEquals(screens[i].getName(), started(hub).getComponent().getClassName());
        }
    }

    // ---- the rules these jobs rest on

    @Test
    public void formsRefuseIncompleteEntries() {
        CalenderEditActivity add = addCalendarEntry();
        // With no title, the toast names the title first and the form stays open.
        add.findViewById(R.id.save).performClick();
        assertEquals(app.getString(R.string.input_title), ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.title)).setText("班会");
        ((EditText) add.findViewById(R.id.context)).setText("三楼会议室");
        ((TextView) add.findViewById(R.id.startTime)).setText("2026-12-16 10:00:00");
        ((TextView) add.findViewById(R.id.endTime)).setText("2026-12-16 09:00:00");
        add.findViewById(R.id.save).performClick();
        assertEquals(app.getString(R.string.start_time_no_end), ShadowToast.getTextOfLatestToast());

        // a letter needs its recipients
        NewWebMsgActivity w = newLetter();
        ((EditText) w.findViewById(R.id.et_messageTitle)).setText("周末聚会");
        ((EditText) w.findViewById(R.id.et_messageContent)).setText("周六晚六点见");
        w.findViewById(R.id.titlebar_text_right).performClick();
        assertEquals(app.getString(R.string.please_complete_the_specific_content2), ShadowToast.getTextOfLatestToast());
        // Runs pending main-looper work so a late finish or send would show up in the checks
        // below.
        ShadowLooper.idleMainLooper();
        assertFalse(add.isFinishing() || w.isFinishing());
        assertEquals(0, CampusServer.store().records("zhxyGrfwWdrc/interfaceGetWdrcList").getAsJsonArray().size());
        // The letter store has no record at all, so no send was ever attempted.
        assertNull(CampusServer.store().records("zhxyGrfwZnx/interfaceWriteAllZnx"));
    }

    @Test
    public void stationLettersSelectedByLongPressAreDeletedTogether() {
        PersonalStationLetterActivity a = tile("站内信", PersonalStationLetterActivity.class);
        waitForText(a, "选课提醒");
        // The long press on 社团招新 turns on selection, in which the plain click on 选课提醒 adds it to
        // the selection.
        View row = longPress(a, "社团招新");
        clickRow(a, "选课提醒");
        // the inbox page's delete button
        View page = row;
        // The delete button belongs to the inbox page, so the search climbs from the row to the
        // first parent that holds trash_tv.
        while (page.findViewById(R.id.trash_tv) == null) {
            page = (View) page.getParent();
        }
        page.findViewById(R.id.trash_tv).performClick();
        waitFor(() -> !shows(a, "选课提醒"));
        // Both letters are gone and the inbox record is empty, so the fixture's inbox held these
        // two letters only.
        assertEquals(0, CampusServer.store().records("zhxyGrfwZnx/interface_getAllZnx?type=0").getAsJsonArray().size());
    }

    @Test
    public void contactsOpenOfflineFromTheirSavedCopy() {
        // The first online load is what saves the copy the offline screen later reads.
        waitForText(tile("通讯录", ContactsActivity.class), "王五");
        CampusServer.stop();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the server stopped and no active network, the list can come only from the saved
        // copy.
        shadowOf(cm).setActiveNetworkInfo(null);
        ContactsActivity offline = tile("通讯录", ContactsActivity.class);
        waitForText(offline, "王五");
        assertTrue(shows(offline, "张三"));
    }

    @Test
    public void contactPickerReloadsAfterLoggingInAgain() {
        NewWebMsgActivity w = newLetter();
        // The stored token is replaced with an invalid value so the picker's contact request is
        // refused.
        Preferences.setZhxyToken(app, "expired");
        w.findViewById(R.id.et_receiverName).performClick();
        // The picker is built through a controller and kept, so it can be paused and resumed after
        // the new login.
        ActivityController<SelectContactsActivity> picker = Robolectric.buildActivity(SelectContactsActivity.class, started(w)).setup();
        // the expired token sends the user to the login screen
        Intent relogin = started(picker.get());
        assertEquals(LoginActivity.class.getName(), relogin.getComponent().getClassName());
        LoginActivity login = open(LoginActivity.class, relogin);
        ((EditText) login.findViewById(R.id.loginusername)).setText("student01");
        ((EditText) login.findViewById(R.id.loginpassword)).setText("YOUR_PASSWORD");
        waitForBigDataLogin();
        login.findViewById(R.id.loginbtn).performClick();
        // The TokenFailure preference turns to 2 once the login has completed, which is when the
        // picker can reload.
        waitFor(() -> "2".equals(Preferences.getSharedPreferences(app, "TokenFailure")));
        // Resuming the picker makes it fetch the contacts again with the new token.
        picker.pause().resume();
        waitForText(picker.get(), "王五");
    }
}
