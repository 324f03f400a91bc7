/*
 * Drives Robolectric journeys through the asset-management screens and the classroom room-control
 * screens, against the stub campus server loaded with this class's job data. Each test logs in
 * with loginAs, opens a home tile or button, follows each started Intent with open, and waits for
 * server-fed text before acting. It then checks a view's state, the screen's result code, or the
 * first record that CampusServer.store() captured under an endpoint path. scanned() is shared by
 * the two inventory tests, and tapFirstRow and waitShown are used throughout.
 */
package com.green.weclass.mvc.teacher.activity.home.zcgl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.green.weclass.JobTest;
import com.green.weclass.R;
import com.green.weclass.mvc.teacher.activity.DeviceControlActivityNew;
import com.green.weclass.mvc.teacher.activity.RelTimeControlActivityNew;
import com.green.weclass.mvc.teacher.activity.home.THomeMainActivity;
import com.green.weclass.mvc.teacher.activity.home.zcgl.wdzc.WdzcActivity;
import com.green.weclass.mvc.teacher.activity.home.zcgl.wdzc.WdzcEditActivity;
import com.green.weclass.mvc.teacher.activity.home.zcgl.zcqc.ZcqcActivity;
import com.green.weclass.mvc.teacher.activity.home.zcgl.zcqc.ZcqcSmxqActivity;
import com.green.weclass.mvc.teacher.activity.home.zcgl.zcqc.ZcqcZclbActivity;
import com.green.weclass.mvc.teacher.activity.home.zcgl.zcsp.ZcdjSpEditActivity;
import com.green.weclass.mvc.teacher.activity.home.zcgl.zcsp.ZcspActivity;
import com.green.weclass.mvc.teacher.activity.home.zcgl.zcsp.ZcspEditActivity;
import com.green.weclass.mvc.teacher.activity.home.zcgl.zcsp.ZcspSpActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.CampusServer;

/**
 * Asset management and classroom devices: the BY teacher build (23), whose menu
 * maps the assets icon here, and the ZY build (21), whose home shows the energy-saving room.
 */
public class ZcglJobsTest extends JobTest {

    @Override
    protected String data() {
        // Names the job data whose values the assertions below expect, such as task R1 and the
        // task ids T9, T5 and T6.
        return "src/test/resources/jobs/zcgl.json";
    }

    /**
     * Row 0 must already be bound, so callers first wait for its text; otherwise
     * findViewHolderForAdapterPosition gives null and the click throws NullPointerException.
     */
    private static Intent tapFirstRow(Activity a) {
        ((RecyclerView) a.findViewById(R.id.rv_result_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click opens nothing by itself; started(a) hands back the Intent so the test can open
        // the next screen.
        return started(a);
    }

    private static void waitShown(Activity a, int id) {
        // Only the view's own visibility is polled, not whether its parents are shown.
        waitFor(() -> a.findViewById(id).getVisibility() == View.VISIBLE);
    }

    @Test
    public void myAssetsOpenAsReadOnlyDetails() {
        WdzcActivity list = openTeacherTile(loginAs(23, "teacher02", "YOUR_PASSWORD"), "我的资产", WdzcActivity.class);
        waitForText(list, "投影仪");
        // The detail screen can only be reached by tapping a row of the list.
        WdzcEditActivity detail = open(WdzcEditActivity.class, tapFirstRow(list));
        waitForText(detail, "电子设备");
        // the only way in is the read-only detail: its save (interface "zc", m "?") is never offered
        assertEquals(View.GONE, detail.findViewById(R.id.titlebar_text_right).getVisibility());
    }

    /** Opens the first inventory task from its home tile, scans the asset ZC0001 and returns the check that the scan starts. */
    private Intent scanned() {
        ZcqcActivity tasks = openTeacherTile(loginAs(23, "teacher02", "YOUR_PASSWORD"), "资产清查", ZcqcActivity.class);
        waitForText(tasks, "PD2026-01");
        ZcqcZclbActivity assets = open(ZcqcZclbActivity.class, tapFirstRow(tasks));
        waitForText(assets, "未清查");
        // The camera permission is granted before the scan button is tapped, so the tap is not
        // held up by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assets.findViewById(R.id.titlebar_text_right).performClick();
        shadowOf(assets).receiveResult(started(assets), Activity.RESULT_OK, new Intent().putExtra("codedContent", "ZC0001"));
        return started(assets);
    }

    @Test
    public void inventoryCheckOfAScannedAsset() {
        Intent check = scanned();
        // The check carries the id of the task it came from.
        assertEquals("R1", check.getStringExtra("RWID"));
        ZcqcSmxqActivity asset = open(ZcqcSmxqActivity.class, check);
        waitShown(asset, R.id.qc_btn);
        asset.findViewById(R.id.qc_btn).performClick();
        waitFor(asset::isFinishing);
        // A finished check reports RESULT_OK to the asset list.
        assertEquals(Activity.RESULT_OK, shadowOf(asset).getResultCode());
    }

    @Test
    public void scannedAssetStatusChanged() {
        ZcqcSmxqActivity asset = open(ZcqcSmxqActivity.class, scanned());
        waitShown(asset, R.id.bg_btn);
        asset.findViewById(R.id.bg_btn).performClick();
        // The status choice is a platform AlertDialog, unlike the androidx dialog used for the
        // room application below.
        android.app.AlertDialog choice = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(choice).clickOnItem(1);
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(asset::isFinishing);
        // The stub keeps records per endpoint path, and get(0) is the first record it stored for
        // task R1.
        JsonObject record = CampusServer.store().records("TZcZcqc/interfacerwidByzclb?rwid=R1").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("2", record.get("xz").getAsString());
    }

    @Test
    public void registrationApprovalReachesTheServer() {
        ZcspActivity approvals = openTeacherTile(loginAs(23, "teacher02", "YOUR_PASSWORD"), "资产审批", ZcspActivity.class);
        waitForText(approvals, "DJ2026-07");
        ZcdjSpEditActivity detail = open(ZcdjSpEditActivity.class, tapFirstRow(approvals));
        // The title-bar action only shows once the detail has loaded, so it is waited for before
        // the tap.
        waitShown(detail, R.id.titlebar_text_right);
        detail.findViewById(R.id.titlebar_text_right).performClick();
        // The verdict screen is where approval is confirmed; btn_ok sends it.
        ZcspSpActivity verdict = open(ZcspSpActivity.class, started(detail));
        verdict.findViewById(R.id.btn_ok).performClick();
        waitFor(verdict::isFinishing);
        JsonObject record = CampusServer.store().records("TZcJzdj/interfaceGetSpList").getAsJsonArray().get(0).getAsJsonObject();
        // sftg "Y" is the approve verdict, and taskId ties it to the approved item.
        assertEquals("Y", record.get("sftg").getAsString());
        assertEquals("T9", record.get("taskId").getAsString());
    }

    @Test
    public void transferAndRepairApprovalsReachTheServer() {
        ZcspActivity approvals = openTeacherTile(loginAs(23, "teacher02", "YOUR_PASSWORD"), "资产审批", ZcspActivity.class);
        // Each row holds the list number to find, a text its detail shows, the endpoint path the
        // verdict posts to, and the expected taskId.
        String[][] tabs = {{"BD2026-03", "实验室需要", "TZcJzdj/interfaceZcbdlb", "T5"},
                {"WX2026-02", "13700000000", "zcZcwxsb/interfacewxsplb", "T6"}};
        // Tabs 1 and 2 map to tabs[0] and tabs[1]; tab 0 holds the registrations covered by the
        // test above.
        for (int tab = 1; tab <= 2; tab++) {
            String[] t = tabs[tab - 1];
            ((ViewGroup) ((ViewGroup) approvals.findViewById(R.id.com_ctb)).getChildAt(0)).getChildAt(tab).performClick();
            waitForText(approvals, t[0]);
            clickRow(approvals, t[0]);
            ZcspEditActivity detail = open(ZcspEditActivity.class, started(approvals));
            waitForText(detail, t[1]);
            detail.findViewById(R.id.titlebar_text_right).performClick();
            ZcspSpActivity verdict = open(ZcspSpActivity.class, started(detail));
            verdict.findViewById(R.id.btn_ok).performClick();
            waitFor(verdict::isFinishing);
            // Each tab's verdict lands under its own path, so get(0) is always that tab's single
            // record.
            JsonObject record = CampusServer.store().records(t[2]).getAsJsonArray().get(0).getAsJsonObject();
            assertEquals("Y", record.get("sftg").getAsString());
            assertEquals(t[3], record.get("taskId").getAsString());
        }
    }

    @Test
    public void approvalsAreListedAgainAfterARecreationAndTheTransferTabLoads() {
        // The controller, not just the activity, is kept so the screen can be recreated.
        ActivityController<ZcspActivity> approvals = teacherTileScreen(loginAs(23, "teacher02", "YOUR_PASSWORD"), "资产审批", ZcspActivity.class);
        waitForText(approvals.get(), "DJ2026-07");
        // e.g. a rotation: the system recreates the screen and its tabs
        approvals.recreate();
        // recreate builds a new activity, so approvals.get() must be read again rather than
        // reusing the old instance.
        waitForText(approvals.get(), "DJ2026-07");
        // the 资产变动 tab lists the transfers, not the repairs
        ((ViewGroup) ((ViewGroup) approvals.get().findViewById(R.id.com_ctb)).getChildAt(0)).getChildAt(1).performClick();
        waitForText(approvals.get(), "BD2026-03");
    }

    @Test
    public void roomLightSwitchesFromTheTeacherHome() {
        // The 21 build is used here because its home shows the room-control button.
        THomeMainActivity home = open(THomeMainActivity.class, loginAs(21, "teacher01", "YOUR_PASSWORD"));
        waitShown(home, R.id.jnkz_btn);
        home.findViewById(R.id.jnkz_btn).performClick();
        DeviceControlActivityNew room = open(DeviceControlActivityNew.class, started(home));
        waitForText(room, "房间：A101");
        ToggleButton light = room.findViewById(R.id.d_sdkz_tb);
        // The tap sends the switch command; the reading that follows arrives separately.
        light.performClick();
        // the controller's answer, then its reading
        waitForText(room, "26℃");
        // The toggle is checked only after the controller's reading has arrived.
        assertEquals(true, light.isChecked());
    }

    @Test
    public void roomAppliedForFromTheRoomScreen() {
        THomeMainActivity home = open(THomeMainActivity.class, loginAs(21, "teacher01", "YOUR_PASSWORD"));
        waitShown(home, R.id.jnkz_btn);
        home.findViewById(R.id.jnkz_btn).performClick();
        DeviceControlActivityNew room = open(DeviceControlActivityNew.class, started(home));
        // The room screen's title-bar action opens the list of rooms that can be applied for.
        room.findViewById(R.id.titlebar_text_right).performClick();
        RelTimeControlActivityNew rooms = open(RelTimeControlActivityNew.class, started(room));
        // Rows are numbered, so "1、A102" marks the loaded list.
        waitForText(rooms, "1、A102");
        clickRow(rooms, "A102");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // returnTo hands the list's result back to the room screen, which then finishes.
        returnTo(room, rooms);
        assertTrue(room.isFinishing());
        JsonObject applied = CampusServer.store().records("Service1.asmx/roomapply").getAsJsonArray().get(0).getAsJsonObject();
        // The application stores the room id of A102 and the logged-in teacher's name.
        assertEquals("R102", applied.get("rid").getAsString());
        assertEquals("王老师", applied.get("tname").getAsString());
    }
}
