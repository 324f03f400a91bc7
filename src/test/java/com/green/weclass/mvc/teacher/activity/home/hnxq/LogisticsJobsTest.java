/*
 * Drives the teacher's logistics screens through their UI under Robolectric: repair requests,
 * repair work orders, canteen management and today's dishes, plus the student fees centre. After
 * each walk through the screens, the test checks what the campus server's store recorded. Each
 * walk begins at the screen the login opens, then goes through a home tile or a canteen hub row,
 * moving between screens with open, started and returnTo. Records are read back by interface path
 * and index. Several tests first stop the server or remove a stored record to exercise failure and
 * empty cases. Private helpers chain screens, and remark fills the popup that work-order actions
 * show.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.green.weclass.R;
import com.green.weclass.mvc.student.activity.home.SHomeMainActivity;
import com.green.weclass.mvc.student.activity.home.zxyfw.SchoolMsgActivityHN;
import com.green.weclass.mvc.teacher.activity.DemoPicActivity;
import com.green.weclass.mvc.teacher.activity.GWebViewActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.ctgl.ZhxyCgjcActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.ctgl.ZhxyCgjcXkzActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.ctgl.ZhxyCgjcxqActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.ctgl.ZhxyCtSjActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.ctgl.ZhxyCtglActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.ctgl.ZhxyFlfgActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.ctgl.ZhxyLyjcActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.ctgl.ZhxySsbzActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.jf.ZhxyCzzxActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.jf.ZhxyFkzxActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.jf.ZhxyJfActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.jf.ZhxyJfjlActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.jf.ZhxyZfzxActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.jrcp.ZhxyJrcpActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.jrcp.ZhxyJrcpPJActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.jrcp.ZhxyJrcpSjxqActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.rcjc.ZhxyJcjlActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.rcjc.ZhxyJcjlDescActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.rcjc.ZhxyRcjcActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.rcjc.ZhxyRcjcEditActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.rcjc.ZhxyRcjcEditZgActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.znbx.ZhxyZnbxActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.znbx.ZhxyZnbxDescActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.znbx.ZhxyZnbxEditActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.znbx.ZhxyZnbxPJActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.znwx.ZhxyZnwxActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.znwx.ZhxyZnwxCgAddActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.znwx.ZhxyZnwxEditActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.znwx.ZhxyWxrySelectActivity;
import com.green.weclass.mvc.teacher.activity.home.hnxq.znwx.ZhxyZdrySelectActivity;
import com.green.weclass.other.cusView.ExpandTvEt;
import com.green.weclass.other.cusView.ExpandTvRb;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.CampusServer;

/** The teacher's logistics and canteen (hnxq), against the HQ base. */
public class LogisticsJobsTest extends HnxqJobTest {

    /** The fees centre is a student's: its tests log in with the HN student build. */
    @Override
    protected Intent loginFor(String testName) {
        // The match is on the JUnit method name taken from the base class's TestName rule, and it
        // runs in @Before. So paymentDemoScreens and any test whose name starts with "topUp" log
        // in as the type-12 student, because the fees centre is reached from the student home.
        // Renaming such a test changes its account.
        if (testName.equals("paymentDemoScreens") || testName.startsWith("topUp")) {
            return loginAs(12, "student06", "YOUR_PASSWORD");
        }
        return super.loginFor(testName);
    }

    /**
     * Opens a request's detail from its description field, then files a new request. The address
     * is typed, the voice button is pressed with RECORD_AUDIO granted, two picker fields take
     * their first entry, and the visit time gets a date and then a time. The stored first record
     * must keep the typed address.
     */
    @Test
    public void repairRequestedWithDictationAndOpened() {
        ZhxyZnbxActivity list = openTeacherTile(home, "智能报修", ZhxyZnbxActivity.class);
        waitForText(list, "水龙头漏水");
        tap(list, row(list, 0).findViewById(R.id.gzms_etv));
        ZhxyZnbxDescActivity desc = open(ZhxyZnbxDescActivity.class, started(list));
        waitForText(desc, "3栋201");

        // The new-request form is started from the list screen's title button, not from the detail
        // screen opened just before.
        list.findViewById(R.id.titlebar_text_right).performClick();
        ZhxyZnbxEditActivity form = open(ZhxyZnbxEditActivity.class, started(list));
        type(form, R.id.bxdz_ete, "5栋101");
        // dictation: the recognizer stand-in hears no words, so the address stays as typed
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        form.findViewById(R.id.bxdz_yy).performClick();
        // Runs whatever the voice button posted to the main thread before the form is filled in
        // further.
        ShadowLooper.idleMainLooper();
        pick(form, R.id.xmfl_ete);
        pick(form, R.id.bxxm_ete);
        ((TextView) form.findViewById(R.id.bxxq_edt)).setText("电灯不亮");
        // The visit-time field opens a date dialog and, once that is confirmed, a time dialog, so
        // two confirm() calls are needed.
        form.findViewById(R.id.yysj_ete).findViewById(R.id.expand_right_et).performClick();
        confirm();
        confirm();
        type(form, R.id.bxrdh_ete, "13900000000");
        form.findViewById(R.id.titlebar_text_right).performClick();
        returnTo(list, form);
        waitForText(list, "电灯不亮");
        // The test expects the new request at index 0 of the store. "DD" is the code of the first
        // entry the project picker listed.
        JsonObject request = record("workOrderProcessing/interfaceMyGdList", 0);
        assertEquals("5栋101", request.get("xxdz").getAsString());
        assertEquals("DD", request.get("bxxm").getAsString());
    }

    /** A visit-time pick cancelled once leaves the next one free: the date and time then picked fill the field. */
    @Test
    public void repairVisitTimePickedAfterACancelledPick() {
        ZhxyZnbxActivity list = openTeacherTile(home, "智能报修", ZhxyZnbxActivity.class);
        waitForText(list, "水龙头漏水");
        list.findViewById(R.id.titlebar_text_right).performClick();
        ZhxyZnbxEditActivity form = open(ZhxyZnbxEditActivity.class, started(list));
        TextView time = form.findViewById(R.id.yysj_ete).findViewById(R.id.expand_right_et);
        time.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling lets the cancel's dismissal run, so the next click opens a fresh date dialog
        // instead of finding the old one.
        ShadowLooper.idleMainLooper();
        time.performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2026, 11, 18);
        // DatePickerDialog months are zero-based: month 11 above shows as 12 in the field.
        confirm();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(9, 30);
        confirm();
        // The field joins year-month-day and a zero-padded 24-hour time, so hour 9 and minute 30
        // become 09:30.
        assertEquals("2026-12-18 09:30", time.getText().toString());
    }

    @Test
    public void pendingRepairRequestEditedThenDeleted() {
        ZhxyZnbxActivity list = openTeacherTile(home, "智能报修", ZhxyZnbxActivity.class);
        waitForText(list, "水龙头漏水");
        // only a request that waits for acceptance (lczt 1) offers its options
        option(list, 1, R.id.left_tv);
        // The edit option opens the same form used for new requests, filled with row 1's data,
        // which the address check confirms.
        ZhxyZnbxEditActivity form = open(ZhxyZnbxEditActivity.class, started(list));
        assertEquals("4栋102", ((TextView) form.findViewById(R.id.bxdz_ete).findViewById(R.id.expand_right_et)).getText().toString());
        ((TextView) form.findViewById(R.id.bxxq_edt)).setText("灯管烧坏");
        form.findViewById(R.id.titlebar_text_right).performClick();
        returnTo(list, form);
        // The changed description shows up in bxxx of record 1, the row that was edited.
        assertEquals("灯管烧坏", record("workOrderProcessing/interfaceMyGdList", 1).get("bxxx").getAsString());
        // Waits for the list to reload before the row's options are used again.
        waitForText(list, "水龙头漏水");
        option(list, 1, R.id.right_tv);
        // Deleting row 1 must leave one stored request, down from the two the list started with.
        waitFor(() -> CampusServer.store().records("workOrderProcessing/interfaceMyGdList").getAsJsonArray().size() == 1);
    }

    @Test
    public void workOrderAccepted() {
        // a menu item with functionorder 22 opens the work orders
        ZhxyZnwxActivity orders = openTeacherTile(home, "维修工单", ZhxyZnwxActivity.class);
        waitForText(orders, "空调不制冷");
        // Row 0's left option accepts the order and opens the remark popup that remark() fills.
        option(orders, 0, R.id.left_tv);
        remark("下午上门");
        // Sending is asynchronous: the stored order gets a bz field only once the accept has
        // reached the server.
        waitFor(() -> record("workOrderProcessing/interfaceGdList?handle=0", 0).has("bz"));
        JsonObject order = record("workOrderProcessing/interfaceGdList?handle=0", 0);
        // "SL" is the action type the accept stores with the order.
        assertEquals("SL", order.get("type").getAsString());
        assertEquals("下午上门", order.get("bz").getAsString());
    }

    @Test
    public void workOrdersAreListedAgainAfterARecreationAndTheHandledTabLoads() {
        // Keeps the ActivityController rather than the activity, so the screen can be recreated
        // and the new instance fetched.
        ActivityController<ZhxyZnwxActivity> orders = teacherTileScreen(home, "维修工单", ZhxyZnwxActivity.class);
        waitForText(orders.get(), "空调不制冷");
        // e.g. a rotation: the system recreates the screen and its tabs
        orders.recreate();
        // After recreate, orders.get() returns the new activity, so the wait must use it and not a
        // reference taken before.
        waitForText(orders.get(), "空调不制冷");
        // the 已处理 tab: no order is handled yet, so it shows its empty notice
        ((ViewGroup) ((ViewGroup) orders.get().findViewById(R.id.com_ctb)).getChildAt(0)).getChildAt(1).performClick();
        // Takes the second fragment the manager holds as the handled tab's page.
        View handled = orders.get().getSupportFragmentManager().getFragments().get(1).getView();
        // The page shows its empty-result text once its load comes back with no orders.
        waitFor(() -> handled.findViewById(R.id.rv_result_tv).isShown());
    }

    /** Writes the remark in the popup that a work-order action opens, and sends it. */
    private static void remark(String text) {
        // Takes the latest PopupWindow recorded for the app, so this must run right after the
        // action that opens the popup.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) popup.findViewById(R.id.bz_et)).setText(text);
        popup.findViewById(R.id.bz_ok_btn).performClick();
    }

    /** The canteen hub, from its home tile. */
    private ZhxyCtglActivity canteen() {
        // Each call opens a new hub from the home screen.
        return openTeacherTile(home, "餐厅管理", ZhxyCtglActivity.class);
    }

    /** What row n of the canteen hub starts. */
    private Intent canteenRow(int n) {
        // Returns the Intent rather than a screen, so callers open it as the class they expect. In
        // these tests, row 2 leads to daily checks, row 3 to purchases and row 4 to samples.
        ZhxyCtglActivity hub = canteen();
        row(hub, n).performClick();
        return started(hub);
    }

    /** The goods bought for the first window of the purchase inspection's windows. */
    private ZhxyCgjcActivity goods(Intent purchases) {
        // The windows list, then its first window, then that window's goods. Waiting for 大米
        // ensures the goods list has loaded before it is returned.
        ZhxyCtSjActivity windows = open(ZhxyCtSjActivity.class, purchases);
        waitForText(windows, "主食窗口");
        row(windows, 0).performClick();
        ZhxyCgjcActivity goods = open(ZhxyCgjcActivity.class, started(windows));
        waitForText(goods, "大米");
        return goods;
    }

    /** The fees centre (缴费中心): the last tile of the HN student build's in-school services hub (SchoolMsgActivityHN). */
    private ZhxyJfActivity fees() {
        SHomeMainActivity main = open(SHomeMainActivity.class, home);
        // The "在校服务" channel on the student home opens the hub; index 15 below is the fees tile.
        clickRow(main.findViewById(R.id.homeview_channels), "在校服务");
        SchoolMsgActivityHN hub = open(SchoolMsgActivityHN.class, started(main));
        row((RecyclerView) hub.findViewById(R.id.rv_home_server), 15).performClick();
        return open(ZhxyJfActivity.class, started(hub));
    }

    @Test
    public void workOrderDispatchedAndReviewerAssigned() {
        ZhxyZnwxActivity orders = openTeacherTile(home, "维修工单", ZhxyZnwxActivity.class);
        waitForText(orders, "空调不制冷");
        // Row 1's left option dispatches the order through the repairer picker. Row 2's left
        // option later assigns a reviewer through the reviewer picker. Each picker sends only
        // after the remark popup.
        option(orders, 1, R.id.left_tv);
        ZhxyWxrySelectActivity repairers = open(ZhxyWxrySelectActivity.class, started(orders));
        waitForText(repairers, "刘师傅");
        ((CheckBox) row(repairers, 0).findViewById(R.id.wxry_cb)).setChecked(true);
        repairers.findViewById(R.id.titlebar_text_right).performClick();
        remark("带上新锁");
        // The picker finishes only once its send has gone through, so waiting here keeps the
        // second action after the first.
        waitFor(repairers::isFinishing);
        option(orders, 2, R.id.left_tv);
        ZhxyZdrySelectActivity reviewers = open(ZhxyZdrySelectActivity.class, started(orders));
        waitForText(reviewers, "陈主管");
        ((CheckBox) row(reviewers, 0).findViewById(R.id.zdry_cb)).setChecked(true);
        reviewers.findViewById(R.id.titlebar_text_right).performClick();
        remark("请验收");
        waitFor(reviewers::isFinishing);
        // Row positions match store indexes here: row 1's order gets the repairer code, and row
        // 2's gets the reviewer code.
        assertEquals("WXG1", record("workOrderProcessing/interfaceGdList?handle=0", 1).get("wxg").getAsString());
        assertEquals("SHR1", record("workOrderProcessing/interfaceGdList?handle=0", 2).get("shr").getAsString());
    }

    @Test
    public void workOrderFinishedWithAPurchase() {
        ZhxyZnwxActivity orders = openTeacherTile(home, "维修工单", ZhxyZnwxActivity.class);
        waitForText(orders, "空调不制冷");
        // Row 3's left option opens the finish form. The toggle turns on the purchase part, and
        // tapping its first row opens the form for one purchased item.
        option(orders, 3, R.id.left_tv);
        ZhxyZnwxEditActivity work = open(ZhxyZnwxEditActivity.class, started(orders));
        work.findViewById(R.id.sfcg_tb).performClick();
        RecyclerView purchases = work.findViewById(R.id.cg_rv);
        tap(purchases, row(purchases, 0));
        ZhxyZnwxCgAddActivity item = open(ZhxyZnwxCgAddActivity.class, started(work));
        type(item, R.id.cgwpmc_ete, "LED灯管");
        type(item, R.id.cgwpxh_ete, "T8");
        type(item, R.id.cgwpsl_ete, "2");
        type(item, R.id.cgbz_ete, "库存不足");
        item.findViewById(R.id.titlebar_text_right).performClick();
        returnTo(work, item);
        work.findViewById(R.id.titlebar_text_right).performClick();
        waitFor(work::isFinishing);
        JsonObject order = record("workOrderProcessing/interfaceGdList?handle=0", 3);
        // Finishing stores type "WG". The purchase fields carry an index suffix (cgmc0 for the
        // first item), and cgindex is "1" with the single item added.
        assertEquals("WG", order.get("type").getAsString());
        assertEquals("LED灯管", order.get("cgmc0").getAsString());
        assertEquals("1", order.get("cgindex").getAsString());
    }

    /** Dispatching when the server lists no repair departments: the picker still lists the repairers. */
    @Test
    public void workOrderDispatchedWithNoDepartmentsListed() {
        // Removes the stored department list, so the dispatch picker's department request comes
        // back empty.
        CampusServer.store().records("hqBxWxry/interfaceWXBM").getAsJsonArray().remove(0);
        ZhxyZnwxActivity orders = openTeacherTile(home, "维修工单", ZhxyZnwxActivity.class);
        waitForText(orders, "空调不制冷");
        option(orders, 1, R.id.left_tv);
        ZhxyWxrySelectActivity repairers = open(ZhxyWxrySelectActivity.class, started(orders));
        waitForText(repairers, "刘师傅");
        // The picker still lists the repairers and stays open without departments.
        assertFalse(repairers.isFinishing());
    }

    /** A work order finished while the server is out of reach: the consumables never came, the send fails and says so. */
    @Test
    public void workOrderFinishedWhileTheServerIsOutOfReach() {
        ZhxyZnwxActivity orders = openTeacherTile(home, "维修工单", ZhxyZnwxActivity.class);
        waitForText(orders, "空调不制冷");
        // The server stops after the list has loaded, so row 3 exists but every request the finish
        // form makes fails.
        CampusServer.stop();
        option(orders, 3, R.id.left_tv);
        ZhxyZnwxEditActivity work = open(ZhxyZnwxEditActivity.class, started(orders));
        // Waits for the form's loading overlay to hide after its failed loads.
        waitFor(() -> work.findViewById(R.id.rl_loading).getVisibility() == View.GONE);
        work.findViewById(R.id.titlebar_text_right).performClick();
        // Sending with no server shows the submit-error toast.
        waitFor(() -> app.getString(R.string.submitdata_error).equals(ShadowToast.getTextOfLatestToast()));
        // After the failure, the overlay is hidden again and the form stays open for another try.
        assertEquals(View.GONE, work.findViewById(R.id.rl_loading).getVisibility());
        assertFalse(work.isFinishing());
    }

    @Test
    public void finishedRepairRated() {
        ZhxyZnbxActivity list = openTeacherTile(home, "智能报修", ZhxyZnbxActivity.class);
        waitForText(list, "水龙头漏水");
        // Row 0's status button opens the rating screen.
        tap(list, row(list, 0).findViewById(R.id.zt_btn));
        ZhxyZnbxPJActivity rating = open(ZhxyZnbxPJActivity.class, started(list));
        // the first item that the server lists is not rated
        waitForText(rating, "服务态度");
        // An ACTION_UP far to the right (x = 1000) of the first item's rating bar sets its highest
        // rating, which is stored as pj_TD "5".
        View stars = row((RecyclerView) rating.findViewById(R.id.pj_rv), 0).findViewById(R.id.pj_etb);
        ((ExpandTvRb) stars).getmRightExpandRatingBar().dispatchTouchEvent(
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1000, 1, 0));
        ((TextView) rating.findViewById(R.id.pj_et)).setText("修得很快");
        rating.findViewById(R.id.titlebar_text_right).performClick();
        returnTo(list, rating);
        JsonObject rated = record("workOrderProcessing/interfaceMyGdList", 0);
        // The rating is stored on the request itself, as type "PJ", in record 0.
        assertEquals("PJ", rated.get("type").getAsString());
        assertEquals("5", rated.get("pj_TD").getAsString());
    }

    @Test
    public void purchaseDetailAndCertificateOpen() {
        ZhxyCgjcActivity goods = goods(canteenRow(3));
        // Row 0 opens the purchase detail, which must show the item's packing and its supplier.
        // The row's own certificate button opens a certificate list with one entry.
        row(goods, 0).performClick();
        ZhxyCgjcxqActivity detail = open(ZhxyCgjcxqActivity.class, started(goods));
        assertTrue(shows(detail, "25kg/袋"));
        assertTrue(shows(detail, "粮油公司"));
        row(goods, 0).findViewById(R.id.ckxkz_btn).performClick();
        ZhxyCgjcXkzActivity certificate = open(ZhxyCgjcXkzActivity.class, started(goods));
        assertEquals(1, ((RecyclerView) certificate.findViewById(R.id.ckxkz_rv)).getAdapter().getItemCount());
    }

    @Test
    public void purchaseThatFailedItsCheckShowsSoInItsDetail() {
        ZhxyCgjcActivity goods = goods(canteenRow(3));
        // Row 1 is the purchase that failed its check, so its detail's acceptance field reads 不合格.
        row(goods, 1).performClick();
        ZhxyCgjcxqActivity detail = open(ZhxyCgjcxqActivity.class, started(goods));
        assertEquals("不合格", ((ExpandTvEt) detail.findViewById(R.id.yszt_ete)).getRightText().toString());
    }

    @Test
    public void purchaseDatePickedAgainAfterClearingItFiltersTheGoods() {
        ZhxyCgjcActivity goods = goods(canteenRow(3));
        RecyclerView.Adapter<?> list = ((RecyclerView) goods.findViewById(R.id.rv_result_list)).getAdapter();
        // 大米 of the 14th and 青菜 of the 13th, and the list's footer
        waitFor(() -> list.getItemCount() == 3);
        // The date tab is the first child of the first child of the dropdown menu view.
        TextView date = (TextView) ((ViewGroup) ((ViewGroup) goods.findViewById(R.id.information_ddm)).getChildAt(0)).getChildAt(0);
        pickDate(date);
        // With the date picked, only the 大米 purchase and the footer remain: 2 items.
        waitFor(() -> list.getItemCount() == 2);
        // the date tab's clear icon, then the same date again
        date.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, date.getWidth() - 1, 1, 0));
        // Clearing the date brings back both purchases and the footer: 3 items.
        waitFor(() -> list.getItemCount() == 3);
        pickDate(date);
        waitFor(() -> list.getItemCount() == 2);
        // Picking the same date again after clearing still filters, and the tab shows the picked
        // date.
        assertEquals("2026-12-14", date.getText().toString());
    }

    /** Opens the date tab's picker and picks 2026-12-14. */
    private static void pickDate(TextView tab) {
        // Touching at x = 1, the tab's left edge, opens the picker; touching at the right edge
        // hits the clear icon instead.
        tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 11 is zero-based, so the tab shows month 12.
        picker.updateDate(2026, 11, 14);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void canteenWithoutWindowsShowsAnEmptyList() {
        // no canteen is set up yet
        CampusServer.store().records("jrcp/interfaceJrcpCtSj").getAsJsonArray().remove(0);
        // With the window list removed, the windows screen shows its no-data text instead of rows.
        waitForText(open(ZhxyCtSjActivity.class, canteenRow(3)), "暂无数据");
    }

    @Test
    public void sampleInspectionPassed() {
        // Hub row 4 opens the windows screen for sample checks. The first window leads to its
        // samples.
        ZhxyCtSjActivity windows = open(ZhxyCtSjActivity.class, canteenRow(4));
        waitForText(windows, "主食窗口");
        row(windows, 0).performClick();
        ZhxyLyjcActivity samples = open(ZhxyLyjcActivity.class, started(windows));
        waitForText(samples, "午餐留样");
        ((RadioButton) row(samples, 0).findViewById(R.id.rb_hg)).setChecked(true);
        // Checking 合格 sends the result at once, without a save button. Record 0 then gets jcjg
        // "1".
        waitFor(() -> record("hqCtLyjc/interfaceLyjcList", 0).has("jcjg"));
        assertEquals("1", record("hqCtLyjc/interfaceLyjcList", 0).get("jcjg").getAsString());
    }

    @Test
    public void dishWindowDetailOpens() {
        ZhxyJrcpActivity dishes = openTeacherTile(home, "今日菜谱", ZhxyJrcpActivity.class);
        waitForText(dishes, "红烧肉");
        row(dishes, 0).performClick();
        // The window detail shows the window's location.
        waitForText(open(ZhxyJrcpSjxqActivity.class, started(dishes)), "一食堂一楼东侧");
    }

    @Test
    public void canteenHubAndPurchaseInspection() {
        ZhxyCtglActivity hub = canteen();
        Class<?>[] screens = {ZhxyFlfgActivity.class, ZhxySsbzActivity.class, ZhxyRcjcActivity.class,
                ZhxyCtSjActivity.class, ZhxyCtSjActivity.class};
        Intent purchases = null;
        // Hub rows 0 to 4 must start these classes in order. Rows 3 and 4 both start
        // ZhxyCtSjActivity, and only row 3's Intent is kept, to reach the purchase goods.
        for (int i = 0; i < screens.length; i++) {
            row(hub, i).performClick();
            Intent next = started(hub);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            purchases = i == 3 ? next : purchases;
        }
        ZhxyCgjcActivity goods = goods(purchases);
        ((RadioButton) row(goods, 0).findViewById(R.id.rb_hg)).setChecked(true);
        // Checking 合格 on the first goods row sends at once, so the purchase record gets ysqk "1".
        waitFor(() -> record("hqCtCgjl/interfaceCgList", 0).has("ysqk"));
        assertEquals("1", record("hqCtCgjl/interfaceCgList", 0).get("ysqk").getAsString());
    }

    @Test
    public void todaysDishRated() {
        ZhxyJrcpActivity dishes = openTeacherTile(home, "今日菜谱", ZhxyJrcpActivity.class);
        waitForText(dishes, "红烧肉");
        // The dish row's rating button opens the dish rating screen, rated the same way as a
        // repair.
        row(dishes, 0).findViewById(R.id.pj_btn).performClick();
        ZhxyJrcpPJActivity rating = open(ZhxyJrcpPJActivity.class, started(dishes));
        // the first item that the server lists is not rated
        waitForText(rating, "口味");
        View stars = row((RecyclerView) rating.findViewById(R.id.pj_rv), 0).findViewById(R.id.pj_etb);
        ((ExpandTvRb) stars).getmRightExpandRatingBar().dispatchTouchEvent(
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1000, 1, 0));
        ((TextView) rating.findViewById(R.id.pj_et)).setText("分量足");
        rating.findViewById(R.id.titlebar_text_right).performClick();
        waitFor(rating::isFinishing);
        // The rating is stored as a new record, with the top taste score and the window id SJ1 of
        // the rated dish.
        JsonObject rated = record("jrcp/interfaceJrcpCtpj", 0);
        assertEquals("5", rated.get("pj_KW").getAsString());
        assertEquals("SJ1", rated.get("sjid").getAsString());
    }

    /** A rating sent before its items could load (the server out of reach) is not sent, and the screen stays. */
    @Test
    public void ratingsSentBeforeTheirItemsLoadedStayOpen() {
        // Both lists load before the server stops, so their rows exist. The two rating screens
        // opened after the stop cannot load their items.
        ZhxyJrcpActivity dishes = openTeacherTile(home, "今日菜谱", ZhxyJrcpActivity.class);
        waitForText(dishes, "红烧肉");
        ZhxyZnbxActivity repairs = openTeacherTile(home, "智能报修", ZhxyZnbxActivity.class);
        waitForText(repairs, "水龙头漏水");
        CampusServer.stop();
        row(dishes, 0).findViewById(R.id.pj_btn).performClick();
        ZhxyJrcpPJActivity dish = open(ZhxyJrcpPJActivity.class, started(dishes));
        tap(repairs, row(repairs, 0).findViewById(R.id.zt_btn));
        ZhxyZnbxPJActivity repair = open(ZhxyZnbxPJActivity.class, started(repairs));
        // The same check runs for both rating screens. Once the overlay hides, a send with only
        // the comment text must leave the screen open.
        for (Activity rating : new Activity[] {dish, repair}) {
            waitFor(() -> rating.findViewById(R.id.rl_loading).getVisibility() == View.GONE);
            ((TextView) rating.findViewById(R.id.pj_et)).setText("很好");
            rating.findViewById(R.id.titlebar_text_right).performClick();
            // Idling runs anything the send posted, so isFinishing reflects its outcome.
            ShadowLooper.idleMainLooper();
            assertFalse(rating.isFinishing());
        }
    }

    @Test
    public void dailyInspectionRecordPrinted() throws Exception {
        // Hub row 2 leads through areas and their records to one record's detail. The detail must
        // show its problem text before printing.
        ZhxyRcjcActivity areas = open(ZhxyRcjcActivity.class, canteenRow(2));
        waitForText(areas, "操作间");
        row(areas, 0).performClick();
        ZhxyJcjlActivity records = open(ZhxyJcjlActivity.class, started(areas));
        waitForText(records, "主食窗口操作间");
        row(records, 0).performClick();
        ZhxyJcjlDescActivity record = open(ZhxyJcjlDescActivity.class, started(records));
        waitForText(record, "地面有积水");
        // the Bluetooth printer is a device: a paired one that takes what is sent
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(
                Collections.singleton(ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")));
        // Grants the location permission as well, before the print button is pressed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        record.findViewById(R.id.titlebar_text_right).performClick();
        // what the printer received: the socket that Robolectric's device hands out
        Field socket = ShadowBluetoothDevice.class.getDeclaredField("bluetoothSocket");
        socket.setAccessible(true);
        InputStream printed = shadowOf((BluetoothSocket) socket.get(null)).getOutputStreamSink();
        // available() counts the bytes written so far, and all of them are read in one call.
        byte[] text = new byte[printed.available()];
        printed.read(text);
        // The printout is decoded as GBK, and its problems appear numbered, here as the first.
        assertTrue(new String(text, "GBK").contains("1、地面有积水"));
    }

    /** A new daily check of the first area, from the canteen hub, its items loaded. */
    private ZhxyRcjcEditActivity newCheck() {
        // Goes through hub row 2 to the first area's records, where the title button starts a new
        // check. The method waits for the first item, 地面清洁, before returning.
        ZhxyRcjcActivity areas = open(ZhxyRcjcActivity.class, canteenRow(2));
        waitForText(areas, "操作间");
        row(areas, 0).performClick();
        ZhxyJcjlActivity records = open(ZhxyJcjlActivity.class, started(areas));
        waitForText(records, "主食窗口操作间");
        records.findViewById(R.id.titlebar_text_right).performClick();
        ZhxyRcjcEditActivity check = open(ZhxyRcjcEditActivity.class, started(records));
        waitForText(check, "地面清洁");
        return check;
    }

    @Test
    public void dailyInspectionPassesOneItemAndRectifiesOne() {
        ZhxyRcjcEditActivity check = newCheck();
        // Passes the current item and then sends the next one, 刀具消毒, to rectification, which opens
        // the problem form.
        check.findViewById(R.id.tg_tv).performClick();
        check.findViewById(R.id.zg_tv).performClick();
        ZhxyRcjcEditZgActivity problem = open(ZhxyRcjcEditZgActivity.class, started(check));
        assertTrue(shows(problem, "刀具消毒"));
        ((Spinner) problem.findViewById(R.id.zgfs_ets).findViewById(R.id.expand_right_sp)).setSelection(1);
        ShadowLooper.idleMainLooper();
        type(problem, R.id.xxms_ete, "刀具未消毒");
        problem.findViewById(R.id.titlebar_text_right).performClick();
        returnTo(check, problem);
        // the last item done, the passed ones go under the record that the rectification opened
        assertEquals(ZhxyJcjlDescActivity.class.getName(), started(check).getComponent().getClassName());
        // The rectification saves item WT2. The passed item WT1 is then saved under JL2, the
        // record that the rectification created.
        assertEquals("WT2", record("jcjl/interfaceSaveZgwt", 0).get("wtid").getAsString());
        JsonObject passed = record("jcjl/interfaceSaveTgWt", 0);
        assertEquals("WT1", passed.get("wtids").getAsString());
        assertEquals("JL2", passed.get("jlid").getAsString());
    }

    /** Every item passed but the save failed (the server out of reach): a further pass does nothing. */
    @Test
    public void dailyInspectionPassedAgainAfterAFailedSave() {
        ZhxyRcjcEditActivity check = newCheck();
        // With the server stopped, passing both items ends the check, and the save shows the
        // submit-error toast.
        CampusServer.stop();
        check.findViewById(R.id.tg_tv).performClick();
        check.findViewById(R.id.tg_tv).performClick();
        waitFor(() -> app.getString(R.string.submitdata_error).equals(ShadowToast.getTextOfLatestToast()));
        // A third pass after the failed save must not close the screen.
        check.findViewById(R.id.tg_tv).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(check.isFinishing());
    }

    /** A canteen with no windows set up: the inspection areas still list, with no window chosen. */
    @Test
    public void dailyInspectionAreasWithNoCanteenListed() {
        // Removes the canteen window list, so the areas load with no window chosen.
        CampusServer.store().records("jrcp/interfaceJrcpCtSj").getAsJsonArray().remove(0);
        ZhxyRcjcActivity areas = open(ZhxyRcjcActivity.class, canteenRow(2));
        waitForText(areas, "操作间");
        row(areas, 0).performClick();
        // Tapping an area then only shows the choose-a-window toast, and the screen stays open.
        assertEquals(app.getString(R.string.select_sj), ShadowToast.getTextOfLatestToast());
        assertFalse(areas.isFinishing());
    }

    @Test
    public void lawsAndStandardsOpenTheirDocuments() {
        ZhxyCtglActivity hub = canteen();
        row(hub, 0).performClick();
        ZhxyFlfgActivity laws = open(ZhxyFlfgActivity.class, started(hub));
        waitForText(laws, "食品安全法");
        row(laws, 0).performClick();
        // A law's row starts a document screen whose URL extra carries the document id and a
        // token.
        assertTrue(started(laws).getStringExtra("URL").startsWith("http://127.0.0.1/flfg.jsp?id=FG1&token="));
        row(hub, 1).performClick();
        ZhxySsbzActivity standards = open(ZhxySsbzActivity.class, started(hub));
        waitForText(standards, "餐饮服务操作规范");
        // A standard's row must start GWebViewActivity with a URL extra in the same form.
        row(standards, 0).performClick();
        Intent doc = started(standards);
        assertEquals(GWebViewActivity.class.getName(), doc.getComponent().getClassName());
        assertTrue(doc.getStringExtra("URL").startsWith("http://127.0.0.1/ssbz.jsp?id=BZ1&token="));
    }

    @Test
    public void lawsOfACategoryWithoutSubTypesAreListed() {
        ZhxyCtglActivity hub = canteen();
        row(hub, 0).performClick();
        ZhxyFlfgActivity laws = open(ZhxyFlfgActivity.class, started(hub));
        waitForText(laws, "食品安全法");
        // the first tab opens the categories; 地方法规 has no sub-types
        ViewGroup tabs = (ViewGroup) ((ViewGroup) laws.findViewById(R.id.information_ddm)).getChildAt(0);
        // A down event at (1, 1) on the first tab opens the category list.
        tabs.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        waitForText(laws, "地方法规");
        // Picking the category with no sub-types must still list its laws, numbered from 1.
        clickRow(laws, "地方法规");
        waitForText(laws, "1、本省食品安全条例");
    }

    @Test
    public void paymentDemoScreens() {
        ZhxyJfActivity fees = fees();
        // the code asks for m="?" and, whatever comes back, lists its own fees
        waitForText(fees, "住宿费");
        ((CheckBox) row((RecyclerView) fees.findViewById(R.id.zfkx_rv), 0).findViewById(R.id.xz_cb)).setChecked(true);
        // Only the first fee is checked before the pay button is pressed.
        fees.findViewById(R.id.zf_btn).performClick();
        ZhxyZfzxActivity pay = open(ZhxyZfzxActivity.class, started(fees));
        // The pay screen's amount field must read 800.0.
        assertEquals("800.0", ((TextView) pay.findViewById(R.id.xyjfje_tv)).getText().toString());
        // The third payment method (index 2) starts DemoPicActivity with TYPE "0".
        row((RecyclerView) pay.findViewById(R.id.zffs_rv), 2).performClick();
        Intent demo = started(pay);
        assertEquals(DemoPicActivity.class.getName(), demo.getComponent().getClassName());
        assertEquals("0", demo.getStringExtra("TYPE"));
    }

    @Test
    public void topUpPayCodeAndRecordsOpenFromTheFeesScreen() {
        ZhxyJfActivity fees = fees();
        waitForText(fees, "住宿费");
        int[] buttons = {R.id.cz_btn, R.id.titlebar_text_right2, R.id.titlebar_text_right};
        Class<?>[] screens = {ZhxyCzzxActivity.class, ZhxyFkzxActivity.class, ZhxyJfjlActivity.class};
        Intent topUp = null;
        // Presses the top-up, second title and first title buttons in turn, checking each against
        // the screen class at the same index. Only the top-up Intent is kept.
        for (int i = 0; i < buttons.length; i++) {
            fees.findViewById(buttons[i]).performClick();
            Intent next = started(fees);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            topUp = i == 0 ? next : topUp;
        }
        // the top-up names the user and shows a demo picture for the chosen way (no real payment)
        ZhxyCzzxActivity centre = open(ZhxyCzzxActivity.class, topUp);
        // The top-up centre shows the logged-in student's name.
        assertEquals("吴十", ((TextView) centre.findViewById(R.id.xm_tv)).getText().toString());
        row((RecyclerView) centre.findViewById(R.id.zffs_rv), 1).performClick();
        // On the top-up screen, the second method (index 1) starts its demo screen with TYPE "1".
        assertEquals("1", started(centre).getStringExtra("TYPE"));
    }
}
