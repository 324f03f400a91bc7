/*
 * Exercises the student's in-school service screens under Robolectric against CampusServer, whose
 * records come from the JSON file that data() names. Each test logs in through loginAs, reaches a
 * screen through a home group, a group tile or the home's own grid, then waits for record texts,
 * switches tabs, fills forms or feeds picture results. Results are checked both on screen and in
 * CampusServer.store(), whose lists are keyed by the request path that the app calls. Tests that
 * rewrite the data restart CampusServer and reassign the shared port before any login, so every
 * later request sees the changed records.
 */
package com.green.weclass.mvc.student.activity.home.zxyfw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.widget.Spinner;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.JobTest;
import com.green.weclass.R;
import com.flyco.tablayout.CommonTabLayout;
import com.green.weclass.mvc.LoginActivity;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.activity.home.SHomeMainActivity;
import com.green.weclass.mvc.student.activity.home.SHomeServiceActivity;
import com.green.weclass.mvc.student.activity.home.ZhxySsfkActivity;
import com.green.weclass.mvc.student.activity.home.ZhxySsfkDescActivity;
import com.green.weclass.mvc.student.activity.home.ZhxySsfkEditActivity;
import com.green.weclass.mvc.student.activity.home.zxyfw.xwqs.LostOrFoundActivity;
import com.green.weclass.mvc.student.activity.home.zxyfw.xwqs.LostOrFoundCreateActivity;
import com.green.weclass.mvc.student.activity.home.zxyfw.xydt.MapMenuActivity;
import com.green.weclass.mvc.student.activity.home.zxyfw.xydt.MapMenuTwoActivity;
import com.green.weclass.mvc.student.activity.home.zxyfw.xydt.MapXinxiActivity;
import com.green.weclass.mvc.student.activity.home.zxyfw.xydt.SchoolMapActivity;
import com.green.weclass.mvc.student.activity.home.zxyfw.xytb.ZhxyMdtbActivity;
import com.green.weclass.mvc.student.activity.home.zxyfw.xytb.ZhxyXytbActivity;
import com.green.weclass.mvc.student.activity.home.zxyfw.xytb.ZhxyXytbEditActivity;
import com.green.weclass.mvc.student.activity.home.zxyfw.xwqs.LostOrFoundDescActivity;
import com.green.weclass.other.cusView.ExpandTvEt;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubserver.CampusServer;

/** The student's in-school services, against the stand-in. */
public class SchoolServicesJobsTest extends JobTest {

    @Override
    protected String data() {
        // The path is relative to the working directory; the dorm tests also read this same file
        // as raw text and patch it before restarting CampusServer.
        return "src/test/resources/jobs/school-services.json";
    }

    /** The student home that a login as a student of the build opens. */
    private SHomeMainActivity home(int packageType) {
        // packageType goes straight to loginAs, and open builds the home from the intent that the
        // login hands back, so each call starts a fresh login.
        return open(SHomeMainActivity.class, loginAs(packageType, "student01", "YOUR_PASSWORD"));
    }

    /** The home's 在校服务 group, after a login as the SC student build. */
    private SHomeServiceActivity schoolServices() {
        // Logs in again on every call, so a test that needs several tiles should keep the returned
        // screen and reuse it, as the scholarship test does.
        return openGroup(home(10), "在校服务");
    }

    /** Logs in as the SC student build and opens the screen of the 在校服务 group's tile. */
    private <T extends Activity> T openSchoolTile(String tile, Class<T> screen) {
        // tapServiceTile yields the intent that the tile started, and open builds the requested
        // screen class from it.
        return open(screen, tapServiceTile(schoolServices(), tile));
    }

    /** Waits until the screen shows every text. */
    private static void sees(Activity screen, String... expected) {
        // Waits for the texts one after another, so a missing text is reported only after the ones
        // before it have appeared.
        for (String text : expected) {
            try {
                waitForText(screen, text);
            } catch (AssertionError e) {
                // The rethrown error lists every text in the window, which shows at once what the
                // screen held instead; the original failure stays attached as the cause.
                throw new AssertionError("no " + text + " in " + texts(screen.getWindow().getDecorView()), e);
            }
        }
    }

    /** Taps a tab of a tab strip (its tabs stand in its first child). */
    private static void tapTab(ViewGroup strip, int tab) {
        ((ViewGroup) strip.getChildAt(0)).getChildAt(tab).performClick();
        // A tab tap only starts a smooth scroll, and the next page is shown only once the looper
        // has run the scroll's frames, so later lookups of that page's texts or fragment would
        // otherwise miss it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the pager's smooth scroll
    }

    /** Opens a screen that a tile of the student home's own grid opens (with the tile's name as its title). */
    private <T extends Activity> T openHomeTile(String tile, Class<T> screen) {
        // The tile is found by its label inside the homeview_channels grid, and started(home)
        // picks up the intent that the tap launched.
        SHomeMainActivity home = home(10);
        clickRow(home.findViewById(R.id.homeview_channels), tile);
        return open(screen, started(home));
    }

    /**
     * Sets the text directly, with no key events, so any watcher on the field sees one whole
     * change; it works for labels such as lost_time_tv as well as edit fields.
     */
    private static void fill(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Picks a picture through the picker that the tile opens; it is scaled before the user goes on. */
    private void pickPicture(Activity form, View tile) throws Exception {
        // The tap must come first: it starts the picker, and started(form) then returns that
        // picker's request for receiveResult to answer.
        tile.performClick();
        // Runs AsyncTask work inline on the calling thread, so the scaling that the picked result
        // triggers is done before receiveResult returns; set after the tap and before the result.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(form).receiveResult(started(form), Activity.RESULT_OK, pickedPicture());
    }

    @Test
    public void campusCardShowsCardTransactionsAndGateRecords() {
        Activity card = openSchoolTile("一卡通信息", ScrollableInsideFragmentActivity.class);
        sees(card, "E9001", "C7001", "第一食堂");
        // Tab 1 of library_ctl holds the gate records, while tab 0 shows the card and its
        // transactions.
        tapTab(card.findViewById(R.id.library_ctl), 1);
        sees(card, "东门闸机");
    }

    @Test
    public void campusCardLeftByItsBackButtonCloses() {
        // Built through a controller rather than open, so the test can drive the later lifecycle
        // steps itself.
        ActivityController<ScrollableInsideFragmentActivity> screen = Robolectric.buildActivity(
                ScrollableInsideFragmentActivity.class, tapServiceTile(schoolServices(), "一卡通信息")).setup();
        ScrollableInsideFragmentActivity card = screen.get();
        sees(card, "E9001");
        card.findViewById(R.id.titlebar_left).performClick();
        // The back button only finishes the screen; Robolectric does not move a finished screen
        // through the rest of its lifecycle on its own.
        assertTrue(card.isFinishing());
        // the system then ends the finished screen, its card page with it
        screen.pause().stop().destroy();
        assertTrue(card.isDestroyed());
    }

    @Test
    public void libraryShowsReservationsLoansAndFines() {
        Activity library = openSchoolTile("我的图书", LibraryActivity.class);
        sees(library, "算法导论");
        // The three com_ctb tabs are checked in order 0, 1, 2, each by one record text from the
        // data file.
        tapTab(library.findViewById(R.id.com_ctb), 1);
        sees(library, "数据结构");
        tapTab(library.findViewById(R.id.com_ctb), 2);
        sees(library, "编译原理");
    }

    @Test
    public void scholarshipShowsThePageTheMenuChose() {
        Activity grants = openSchoolTile("我的资助", ScholarshipActivity.class);
        // Both the title and a grant record are awaited, so the page shown must be the one that
        // the tile's intent asked for.
        sees(grants, "我的资助", "国家助学金");
    }

    @Test
    public void workStudyShowsApplicationsAssignmentsPayAndPosts() {
        Activity workStudy = openSchoolTile("勤工助学", WorkStudyProgramActivity.class);
        sees(workStudy, "图书馆助理");
        // Four tabs, indices 0 to 3, each identified by one record that only that page lists.
        tapTab(workStudy.findViewById(R.id.wdcg_vp_stb), 1);
        sees(workStudy, "2026-09-15");
        tapTab(workStudy.findViewById(R.id.wdcg_vp_stb), 2);
        sees(workStudy, "2026-11");
        tapTab(workStudy.findViewById(R.id.wdcg_vp_stb), 3);
        sees(workStudy, "实验室值班");
    }

    @Test
    public void scholarshipAndLoanPagesShowTheirRecords() {
        // One login serves both tiles; both open ScholarshipActivity, so the different records
        // prove the page comes from the intent and not from the class.
        SHomeServiceActivity services = schoolServices();
        sees(open(ScholarshipActivity.class, tapServiceTile(services, "我的奖学金")), "国家励志奖学金", "5000");
        sees(open(ScholarshipActivity.class, tapServiceTile(services, "我的贷款")), "国家开发银行", "8000");
    }

    @Test
    public void tuitionShowsPaymentRecords() {
        // Single-list screens: each is opened from its tile and checked by a couple of texts from
        // its record.
        sees(openSchoolTile("我的缴费", TuitionActivity.class), "2026-2027", "已缴清");
    }

    @Test
    public void myLeaveShowsLeaveRecords() {
        sees(openSchoolTile("我的请假", MyLeaveActivity.class), "病假", "已批准");
    }

    @Test
    public void disciplineShowsRecords() {
        sees(openSchoolTile("我的纪律", MyDisciplineActivity.class), "警告", "2026-05-06");
    }

    @Test
    public void replacementShowsRecords() {
        sees(openSchoolTile("证件补办", MyReplacementActivity.class), "学生证补办");
    }

    @Test
    public void statusChangeShowsRecords() {
        sees(openSchoolTile("异动申请", SchoolChangeActivity.class), "转专业", "数学学院");
    }

    @Test
    public void schoolBusShowsTimetable() {
        sees(openSchoolTile("校车查询", SchoolCarActivity.class), "东校区-西校区", "07:30");
    }

    @Test
    public void lostAndFoundListsEachTabsNoticesAndOpensOne() {
        LostOrFoundActivity list = openSchoolTile("失物招领", LostOrFoundActivity.class);
        sees(list, "黑色雨伞");
        tapTab(list.findViewById(R.id.com_ctb), 1);
        // Fragment index 1 is the second tab's page; searching only its view keeps rows of the
        // first tab from matching.
        View found = list.getSupportFragmentManager().getFragments().get(1).getView();
        waitFor(() -> findText(found, "蓝色水杯") != null);
        // The first tab's notice must not appear here, so each tab lists only its own kind.
        assertNull(findText(found, "黑色雨伞"));

        ((View) findText(found, "蓝色水杯").getParent()).performClick();
        Intent detail = started(list);
        // The detail request carries TYPE 1, the same index as the tab the notice was opened from;
        // -1 is returned only when the extra is missing.
        assertEquals(1, detail.getIntExtra("TYPE", -1));
        sees(open(LostOrFoundDescActivity.class, detail), "图书馆", "王五", "13900000000", "保温杯");
    }

    @Test
    public void lostAndFoundTabsListTheirNoticesAgainAfterARecreation() {
        ActivityController<LostOrFoundActivity> list = Robolectric.buildActivity(LostOrFoundActivity.class,
                tapServiceTile(schoolServices(), "失物招领")).setup();
        sees(list.get(), "黑色雨伞");
        // e.g. a rotation: the system recreates the screen and its tabs
        list.recreate();
        sees(list.get(), "黑色雨伞");
        tapTab(list.get().findViewById(R.id.com_ctb), 1);
        // Fragments are read from the recreated activity, since the old instance's views are gone.
        View found = list.get().getSupportFragmentManager().getFragments().get(1).getView();
        waitFor(() -> findText(found, "蓝色水杯") != null);
    }

    @Test
    public void publishingANoticeWithAPhotoAddsItToTheList() throws Exception {
        Activity list = openSchoolTile("失物招领", LostOrFoundActivity.class);
        sees(list, "黑色雨伞");
        list.findViewById(R.id.lost_found_fab).performClick();
        LostOrFoundCreateActivity form = open(LostOrFoundCreateActivity.class, started(list));
        fill(form, R.id.information_title_et, "学生证");
        fill(form, R.id.detailed_description_et, "红色封皮");
        fill(form, R.id.lost_location_et, "食堂");
        // The time label is filled directly, skipping its date picker.
        fill(form, R.id.lost_time_tv, "2026-12-14");
        fill(form, R.id.contacts_et, "李四");
        fill(form, R.id.mobile_phone_et, "13700000000");
        RecyclerView pictures = form.findViewById(R.id.upload_pictures_rv);
        // The first child of the picture list is the add tile; picking must finish before release,
        // because the form sends the scaled picture with the notice.
        pickPicture(form, pictures.getChildAt(0));
        form.findViewById(R.id.immediate_release_btn).performClick();
        // returnTo hands the form's result to the list, which then reloads and shows the new
        // notice.
        returnTo(list, form);
        sees(list, "学生证", "寻物启事");
        // get(0) reads the newest record, so CampusServer keeps new notices at the front of the
        // list.
        JsonObject saved = CampusServer.store().records("zhxyZxfw/interfaceGetAllSwzl").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("1", saved.get("lx").getAsString());
        // the photo is the record's picture, as the list's rows ask for it
        try (InputStream photo = new URL(URLUtils.getPicUrl + "table_name=zhxy_grfw_swzl&id=" + saved.get("id").getAsString()).openStream()) {
            assertTrue(photo.read() >= 0);
        }
    }

    /** The campus map as the 在校服务 group's tile opens it. */
    private ActivityController<SchoolMapActivity> openMap() {
        Intent next = tapServiceTile(schoolServices(), "校园地图");
        // Checks the tile's target before building, so a wrong tile fails here with a clear class
        // name.
        assertEquals(SchoolMapActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SchoolMapActivity.class, next).setup();
    }

    /** The map's page calls its bridge (the page, not Java, calls it). */
    private static void pageCalls(WebView page, String method, String... args) throws Exception {
        // Fetches the object the map registered with addJavascriptInterface under the name jsObj,
        // the name its page script uses.
        Object bridge = shadowOf(page).getJavascriptInterface("jsObj");
        Class<?>[] types = new Class<?>[args.length];
        // Every bridge method takes only strings, so the argument count alone picks the signature:
        // one argument finds setMenuData(String), two find showxinxi(String, String).
        java.util.Arrays.fill(types, String.class);
        Method m = bridge.getClass().getMethod(method, types);
        // Allows the reflective call even where the bridge class is not reachable from this
        // package.
        m.setAccessible(true);
        m.invoke(bridge, (Object[]) args);
    }

    @Test
    public void campusMapLoadsItsPageAndGoesToAPlaceFromItsMenu() throws Exception {
        ActivityController<SchoolMapActivity> screen = openMap();
        SchoolMapActivity map = screen.get();
        WebView page = map.findViewById(R.id.mapView);
        // The page URL carries the token saved at login, so a map opened before the login
        // completes would load a different address.
        assertEquals(URLUtils.ZHXY_MAP_URL + "xtfw/androidmap/mobile.jsp?token=" + Preferences.getZhxyToken(app),
                shadowOf(page).getLastLoadedUrl());
        // the page hands its places over its bridge; 定位 lists them, and the one chosen is shown
        pageCalls(page, "setMenuData",
                "{\"result\":[{\"dxlxmc\":\"教学楼\",\"children\":[{\"id\":\"7\",\"dxmc\":\"一号教学楼\"}]}]}");
        // The 定位 button lists the places received through setMenuData; it only reads what the
        // bridge call stored.
        map.findViewById(R.id.orient).performClick();
        MapMenuActivity menu = open(MapMenuActivity.class, started(map));
        ExpandableListView places = menu.findViewById(R.id.main_expandablelistview);
        // Child 1 of the expandable list is the first place under the first group, since the group
        // header takes position 0; this also shows the group starts expanded.
        assertEquals("一号教学楼", ((TextView) places.getChildAt(1).findViewById(R.id.second_textview)).getText().toString());
        places.performItemClick(places.getChildAt(1), 1, 0);
        assertTrue(menu.isFinishing());
        // The place is applied when the map resumes, so pause and resume stand in for returning
        // from the menu; the chosen id 7 then yields javascript:dwkz(7).
        screen.pause().resume();
        assertEquals("javascript:dwkz(7)", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void campusMapsSceneMenuShowsAPlaceAndABuildingsInfoOpens() throws Exception {
        ActivityController<SchoolMapActivity> screen = openMap();
        SchoolMapActivity map = screen.get();
        WebView page = map.findViewById(R.id.mapView);
        // the page hands its scenes and, on a building's tap, its name and floors over its bridge
        pageCalls(page, "setListMenuShijing", "[{\"dwh\":\"12\",\"dwmc\":\"图书馆全景\",\"tag\":\"1\"}]");
        map.findViewById(R.id.scene).performClick();
        MapMenuTwoActivity menu = open(MapMenuTwoActivity.class, started(map));
        RecyclerView places = menu.findViewById(R.id.listmenu);
        // texts joins the row's texts with separators; removing them leaves exactly the one scene
        // title, proving the list has a single row.
        assertEquals("图书馆全景", texts(places).replace("|", ""));
        places.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(menu.isFinishing());
        screen.pause().resume();
        // The scene's dwh value 12 becomes the argument of sjMap on resume, the same path the
        // place menu takes.
        assertEquals("javascript:sjMap(12)", shadowOf(page).getLastLoadedUrl());

        // showxinxi starts the building info screen directly, with the name and floors passed
        // through unchanged.
        pageCalls(page, "showxinxi", "一号教学楼", "5层");
        sees(open(MapXinxiActivity.class, started(map)), "一号教学楼", "5层");
    }

    @Test
    public void dormFeedbackListsReportsOpensOneAndDeletesIt() {
        Activity list = openHomeTile("宿舍反馈", ZhxySsfkActivity.class);
        sees(list, "空调不制冷", "已提交", "门锁损坏", "已确认", "宿舍反馈");
        // Tapping the first row opens the report's detail screen with its room and part.
        tap(list, row(list, 0));
        sees(open(ZhxySsfkDescActivity.class, started(list)), "空调不制冷", "三号楼201", "空调");

        // The arrow reveals the row's actions; right_tv is the delete action, which must leave
        // CampusServer with one of the two stored reports.
        tap(list, row(list, 0).findViewById(R.id.arrows_iv));
        tap(list, row(list, 0).findViewById(R.id.right_tv));
        waitFor(() -> !shows(list, "空调不制冷"));
        assertEquals(1, CampusServer.store().records("hqApartment/interfacedormfac").getAsJsonArray().size());
    }

    /** A report added while only confirmed ones are listed reaches the list with its photo and is edited there. */
    @Test
    public void dormFeedbackReportWithAPhotoReachesTheListAndIsEditedThere() throws Exception {
        // The data file is rewritten before starting, so the listed reports are all confirmed and
        // the new one is the only submitted one.
        String data = new String(Files.readAllBytes(Paths.get(data())), StandardCharsets.UTF_8);
        // Port 0 lets CampusServer take any free port; storing it in port makes later requests
        // reach this instance.
        port = CampusServer.start(data.replace("\"空调不制冷\", \"status\": \"0\"", "\"空调不制冷\", \"status\": \"1\""), 0);
        // The form's picture flow is reached with storage read permission already granted, so no
        // permission prompt interrupts the pick.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        BaseActivity list = openHomeTile("宿舍反馈", ZhxySsfkActivity.class);
        sees(list, "空调不制冷", "已确认");
        list.findViewById(R.id.titlebar_text_right).performClick();
        ZhxySsfkEditActivity form = open(ZhxySsfkEditActivity.class, started(list));
        sees(form, "三号楼201");
        Spinner part = form.findViewById(R.id.expand_right_sp);
        part.setSelection(2); // 门锁
        fill(form, R.id.fknr_tv, "门把手松了");
        RecyclerView pictures = form.findViewById(R.id.fj_rv);
        pickPicture(form, pictures.getChildAt(0));
        // Two items means the uploaded photo now sits before the add tile; submitting earlier
        // would send the report without it.
        waitFor(() -> pictures.getAdapter().getItemCount() == 2); // the uploaded photo before the add tile
        form.findViewById(R.id.titlebar_text_right).performClick();
        returnTo(list, form);
        sees(list, "门把手松了", "门锁", "已提交");
        JsonObject saved = CampusServer.store().records("hqApartment/interfacedormfac").getAsJsonArray().get(0).getAsJsonObject();
        // The stored report keeps its photo under tp as a list of entries with picUrl; the first
        // entry's address must serve an image.
        try (InputStream photo = new URL(saved.getAsJsonArray("tp").get(0).getAsJsonObject().get("picUrl").getAsString()).openStream()) {
            assertTrue(photo.read() >= 0);
        }

        tap(list, row(list, 0).findViewById(R.id.arrows_iv));
        // left_tv is the edit action revealed by the arrow, and it must open the same edit form
        // prefilled with the report.
        tap(list, row(list, 0).findViewById(R.id.left_tv));
        Intent request = started(list);
        assertEquals(ZhxySsfkEditActivity.class.getName(), request.getComponent().getClassName());
        ZhxySsfkEditActivity edit = open(ZhxySsfkEditActivity.class, request);
        sees(edit, "门把手松了");
        fill(edit, R.id.fknr_tv, "门把手掉了");
        edit.findViewById(R.id.titlebar_text_right).performClick();
        returnTo(list, edit);
        sees(list, "门把手掉了", "空调不制冷");
        // Three records: the two loaded ones plus the new report, so the edit changed that report
        // in place instead of adding another.
        assertEquals(3, CampusServer.store().records("hqApartment/interfacedormfac").getAsJsonArray().size());
    }

    /** A photo picked offline says so and takes its wait dialog down again; the picture list keeps only its add tile. */
    @Test
    public void dormFeedbackPhotoPickedOfflineLeavesNoWaitDialog() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        BaseActivity list = openHomeTile("宿舍反馈", ZhxySsfkActivity.class);
        list.findViewById(R.id.titlebar_text_right).performClick();
        ZhxySsfkEditActivity form = open(ZhxySsfkEditActivity.class, started(list));
        sees(form, "三号楼201");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app treat the device as offline; it is set after the
        // form loaded its dorm, so only the upload is affected.
        shadowOf(cm).setActiveNetworkInfo(null);
        RecyclerView pictures = form.findViewById(R.id.fj_rv);
        pickPicture(form, pictures.getChildAt(0));
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.net_error2), ShadowToast.getTextOfLatestToast());
        // The wait dialog shown for the upload must be dismissed after the failure, not merely
        // left behind by the toast.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Only the add tile remains, since a failed upload adds no picture.
        assertEquals(1, pictures.getAdapter().getItemCount());
    }

    /** The bulletins, from the student home's tile. */
    private ZhxyXytbActivity bulletins() {
        // openTile goes from the login intent through the group to the tile in one step.
        return openTile(loginAs(10, "student01", "YOUR_PASSWORD"), "在校服务", "校园投报", ZhxyXytbActivity.class);
    }

    /** My bulletins, from the bulletins' 我的发布. */
    private ZhxyMdtbActivity myBulletins() {
        ZhxyXytbActivity all = bulletins();
        // The right title button is 我的发布, which lists only the user's own bulletins.
        all.findViewById(R.id.titlebar_text_right).performClick();
        return open(ZhxyMdtbActivity.class, started(all));
    }

    @Test
    public void myBulletinIsEdited() {
        ZhxyMdtbActivity mine = myBulletins();
        sees(mine, "二手自行车");
        RecyclerView rows = mine.findViewById(R.id.rv_result_list);
        // The swipe reveals the row's actions, and left_tv among them opens the edit form.
        swipe(rows, row(mine, 0));
        tap(mine, row(mine, 0).findViewById(R.id.left_tv));
        ZhxyXytbEditActivity form = open(ZhxyXytbEditActivity.class, started(mine));
        sees(form, "编辑");
        ((ExpandTvEt) form.findViewById(R.id.lxdh_ete)).setRightText("13600000001");
        form.findViewById(R.id.titlebar_text_right).performClick();
        returnTo(mine, form);
        sees(mine, "13600000001");
        // One stored bulletin after saving shows the edit replaced the record rather than adding
        // one.
        assertEquals(1, CampusServer.store().records("zhxyZxfw/interfaceGetAllXytb").getAsJsonArray().size());
    }

    @Test
    public void bulletinsListAndOpenOne() {
        ZhxyXytbActivity list = bulletins();
        sees(list, "二手自行车", "李四", "13600000000");
        ((View) findText(list.getWindow().getDecorView(), "二手自行车").getParent()).performClick();
        sees(open(ZhxyXytbEditActivity.class, started(list)), "详情", "九成新", "全体师生", "上架");
    }

    @Test
    public void publishingABulletinWithAPhotoShowsItInMyBulletins() throws Exception {
        ZhxyMdtbActivity mine = myBulletins();
        sees(mine, "二手自行车");
        mine.findViewById(R.id.titlebar_text_right).performClick();
        ZhxyXytbEditActivity form = open(ZhxyXytbEditActivity.class, started(mine));
        ((ExpandTvEt) form.findViewById(R.id.wpmc_ete)).setRightText("台灯");
        ((ExpandTvEt) form.findViewById(R.id.wpjg_ete)).setRightText("30");
        ((ExpandTvEt) form.findViewById(R.id.lxdh_ete)).setRightText("13500000000");
        ((Spinner) form.findViewById(R.id.fbfw_ets).findViewById(R.id.expand_right_sp)).setSelection(2);
        ((Spinner) form.findViewById(R.id.zt_ets).findViewById(R.id.expand_right_sp)).setSelection(1);
        pickPicture(form, ((RecyclerView) form.findViewById(R.id.tp_rv)).getChildAt(0));
        form.findViewById(R.id.titlebar_text_right).performClick();
        returnTo(mine, form);
        sees(mine, "台灯", "13500000000");
        // The newest bulletin is first in CampusServer's list, and its id is used to fetch the
        // stored picture by table name.
        String id = CampusServer.store().records("zhxyZxfw/interfaceGetAllXytb").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
        try (InputStream photo = new URL(URLUtils.getPicUrl + "table_name=ZHXY_ZXFW_XYTB&id=" + id).openStream()) {
            assertTrue(photo.read() >= 0);
        }
    }

    @Test
    public void weChatPaymentShowsTheStepsAndOpensWeChat() {
        Activity steps = openHomeTile("微信缴费", WxjfActivity.class);
        sees(steps, "微信缴费操作说明", "青松大学");
        // WeChat installed: 去缴费 opens it
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        weChat.applicationInfo.nonLocalizedLabel = "微信";
        shadowOf(app.getPackageManager()).installPackage(weChat);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(weChat.packageName);
        ResolveInfo main = new ResolveInfo();
        main.activityInfo = new ActivityInfo();
        main.activityInfo.packageName = weChat.packageName;
        main.activityInfo.name = "com.tencent.mm.ui.LauncherUI";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launch, main);
        steps.findViewById(R.id.titlebar_btn_right).performClick();
        // Only the package name is compared, since the launch intent may name its activity in
        // different ways.
        assertEquals("com.tencent.mm", started(steps).getComponent().getPackageName());
    }

    @Test
    public void serviceHubEntriesOpenTheirScreens() {
        // a user without a menu gets the school's fixed home, whose 在校服务 is this hub
        SHomeMainActivity home = open(SHomeMainActivity.class, loginAs(10, "student02", "YOUR_PASSWORD"));
        // student02 has no menu, so the home shows the fixed grid whose in-school tile opens
        // SchoolMsgActivity.
        clickRow(home.findViewById(R.id.homeview_channels), "在校服务");
        Activity hub = open(SchoolMsgActivity.class, started(home));
        // The twelve classes match grid positions 1 to 12 in order; position 0 is not tapped in
        // the loop.
        Class<?>[] screens = {MyLeaveActivity.class, TuitionActivity.class, ScholarshipActivity.class, ScholarshipActivity.class,
                ScholarshipActivity.class, MyDisciplineActivity.class, WorkStudyProgramActivity.class, MyReplacementActivity.class,
                SchoolChangeActivity.class, LostOrFoundActivity.class, SchoolCarActivity.class, SchoolMapActivity.class};
        RecyclerView grid = hub.findViewById(R.id.rv_home_server);
        for (int i = 1; i <= screens.length; i++) {
            // Scrolling binds the item's view holder and idling lays it out;
            // findViewHolderForAdapterPosition returns null for an item not laid out.
            grid.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent next = started(hub);
            assertEquals(screens[i - 1].getName(), next.getComponent().getClassName());
            if (i >= 3 && i <= 5) {
                // Positions 3 to 5 all open ScholarshipActivity and differ only in POSITION: for
                // example position 4 reads index 1 of the array and expects 2.
                assertEquals(new int[] {1, 2, 0}[i - 3], next.getIntExtra("POSITION", -1));
            }
        }
        // The two header entries sit at the top, so the grid is scrolled back before they are
        // clicked.
        grid.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        hub.findViewById(R.id.first_ll).performClick();
        assertEquals(LibraryActivity.class.getName(), started(hub).getComponent().getClassName());
        hub.findViewById(R.id.secend_ll).performClick();
        assertEquals(ScrollableInsideFragmentActivity.class.getName(), started(hub).getComponent().getClassName());
    }

    @Test
    public void leavingSchoolShowsTheProceduresOfItsType() {
        // One login, then group and tile; the texts include the procedure type and its state.
        sees(openTile(loginAs(10, "student01", "YOUR_PASSWORD"), "在校服务", "我的离校", LeaveSchoolActivity.class),
                "我的离校", "图书归还", "已完成");
    }

    // ---- the rules that these screens rest on

    @Test
    public void listsAskForANewLoginWhenTheServerRejectsTheToken() {
        SHomeServiceActivity services = schoolServices();
        // An unknown token makes the server reject the list request, and the flag is reset first
        // so its change can be observed.
        Preferences.setZhxyToken(app, "expired");
        Preferences.setSharedPreferences(app, "TokenFailure", "0");
        MyLeaveActivity leave = open(MyLeaveActivity.class, tapServiceTile(services, "我的请假"));
        assertEquals(LoginActivity.class.getName(), started(leave).getComponent().getClassName());
        // The flag turns to 1 once the rejection sends the user to the login screen.
        assertEquals("1", Preferences.getSharedPreferences(app, "TokenFailure"));
    }

    @Test
    public void campusCardOpenedAfterLoggingInAgainShowsOneCard() {
        Intent main = loginAs(10, "student01", "YOUR_PASSWORD");
        // the session has run out: the home's requests send the user to the login screen
        Preferences.setZhxyToken(app, "expired");
        SHomeMainActivity home = open(SHomeMainActivity.class, main);
        Intent relogin = started(home);
        assertEquals(LoginActivity.class.getName(), relogin.getComponent().getClassName());
        LoginActivity login = open(LoginActivity.class, relogin);
        fill(login, R.id.loginusername, "student01");
        fill(login, R.id.loginpassword, "YOUR_PASSWORD");
        login.findViewById(R.id.loginbtn).performClick();
        // TokenFailure reaching 2 marks the completed new login, after which the home's requests
        // succeed again.
        waitFor(() -> "2".equals(Preferences.getSharedPreferences(app, "TokenFailure")));
        // Clears the screens queued so far, so started(home) below returns the card screen and not
        // an earlier request.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.ll_my_money).performClick();
        BaseActivity card = open(ScrollableInsideFragmentActivity.class, started(home));
        sees(card, "E9001", "第一食堂");
        // A single fragment shows the card page was not attached a second time after the new
        // login.
        assertEquals(1, card.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void aListOpenedOfflineSaysSoAndShowsItsEmptyNotice() {
        SHomeServiceActivity services = schoolServices();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline before the screen opens, so its very first load fails.
        shadowOf(cm).setActiveNetworkInfo(null);
        SchoolCarActivity bus = open(SchoolCarActivity.class, tapServiceTile(services, "校车查询"));
        assertEquals(app.getString(R.string.net_error2), ShadowToast.getTextOfLatestToast());
        // The empty notice rv_result_tv shows instead of rows, and no route text appears.
        assertTrue(bus.findViewById(R.id.rv_result_tv).isShown());
        assertNull(findText(bus.getWindow().getDecorView(), "东校区-西校区"));
    }

    @Test
    public void lostAndFoundFormRefusesAMissingFieldAndSendsNothing() {
        LostOrFoundActivity list = openSchoolTile("失物招领", LostOrFoundActivity.class);
        list.findViewById(R.id.lost_found_fab).performClick();
        LostOrFoundCreateActivity lost = open(LostOrFoundCreateActivity.class, started(list));
        lost.findViewById(R.id.immediate_release_btn).performClick();
        sees(lost, app.getString(R.string.information_title_nonull));
        // its message goes first: a message that waits behind another is held only weakly, and a
        // garbage collection in the wait would drop it
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        // a found notice asks for where it was picked up
        tapTab(list.findViewById(R.id.com_ctb), 1);
        list.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.lost_found_fab).performClick();
        LostOrFoundCreateActivity found = open(LostOrFoundCreateActivity.class, started(list));
        fill(found, R.id.information_title_et, "钥匙");
        fill(found, R.id.detailed_description_et, "一串");
        found.findViewById(R.id.immediate_release_btn).performClick();
        // A found notice is refused without a pickup location, even with title and description
        // filled.
        sees(found, app.getString(R.string.pick_up_locations_nonull));
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        // every field given but no picture chosen
        fill(found, R.id.lost_location_et, "操场");
        fill(found, R.id.lost_time_tv, "2026-12-14");
        fill(found, R.id.contacts_et, "李四");
        fill(found, R.id.mobile_phone_et, "13700000000");
        found.findViewById(R.id.immediate_release_btn).performClick();
        sees(found, app.getString(R.string.upload_pictures_nonull));
        // CampusServer still holds the two loaded notices, so none of the refused forms sent
        // anything.
        assertEquals(2, CampusServer.store().records("zhxyZxfw/interfaceGetAllSwzl").getAsJsonArray().size());
    }

    @Test
    public void dormFeedbackTellsSomeoneNotLivingInADormItIsUnavailable() throws Exception {
        String data = new String(Files.readAllBytes(Paths.get(data())), StandardCharsets.UTF_8);
        // With the stay flag rewritten to false, the user is treated as not living in a dorm.
        port = CampusServer.start(data.replace("\"zs\": true", "\"zs\": false"), 0);
        BaseActivity list = openHomeTile("宿舍反馈", ZhxySsfkActivity.class);
        sees(list, "当前未住宿，无法使用此功能！");
        // The add button is hidden, so no report can be started.
        assertFalse(list.findViewById(R.id.titlebar_text_right).isShown());
    }

    @Test
    public void theHnBuildsCardShowsOneBalanceAndTheTransactionsOnly() {
        // the home's card shows the balance that it fetched and keeps
        SHomeMainActivity home = home(12);
        waitForText(home, "128.50");
        home.findViewById(R.id.ll_my_money).performClick();
        Activity card = open(ScrollableInsideFragmentActivity.class, started(home));
        sees(card, "余额", "128.50", "E9001", "第一食堂");
        // One tab only: this build shows transactions without the gate records page.
        assertEquals(1, ((CommonTabLayout) card.findViewById(R.id.library_ctl)).getTabCount());
    }
}
