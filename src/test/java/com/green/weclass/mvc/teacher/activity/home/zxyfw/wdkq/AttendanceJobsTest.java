package com.green.weclass.mvc.teacher.activity.home.zxyfw.wdkq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.green.weclass.JobTest;
import com.green.weclass.R;
import com.green.weclass.mvc.LoginActivity;
import com.green.weclass.mvc.base.DialogActivity;
import com.green.weclass.mvc.student.activity.home.SHomeMainActivity;
import com.green.weclass.mvc.student.activity.home.zxyfw.SchoolMsgActivityHN;
import com.green.weclass.mvc.student.activity.me.FaceRegActivity;
import com.green.weclass.other.utils.MyUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import stubserver.CampusServer;

/** A teacher's attendance: clock-in by map location (TDOA and HR variants), face and Wi-Fi sign-in. */
@Config(qualifiers = "h3000dp")
public class AttendanceJobsTest extends JobTest {

    @Override
    protected String data() {
        return "src/test/resources/jobs/teacher-attendance.json";
    }

    /** A location fix, as the location service would give it. */
    private static AMapLocation fix() {
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(28.19);
        fix.setLongitude(112.97);
        fix.setAddress("湖南省长沙市岳麓区");
        return fix;
    }

    /** The BY build's clock-in screen, as the menu's attendance tile opens it, with the location service's fix. */
    private BYAttendanceActivityGD byClockAt(double latitude) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Intent home = loginAs(23, "teacher01", "YOUR_PASSWORD");
        BYAttendanceActivityGD clock = openTeacherTile(home, "我的考勤", BYAttendanceActivityGD.class);
        // the sign-in area, which the map would draw
        waitFor(() -> ReflectionHelpers.getField(clock, "polygon") != null);
        AMapLocation fix = fix();
        fix.setLatitude(latitude);
        clock.onLocationChanged(fix);
        return clock;
    }

    @Test
    public void hrClockInInsideTheAreaIsSavedAndTheDaysRecordsShow() {
        BYAttendanceActivityGD clock = byClockAt(28.19);
        clock.findViewById(R.id.attendance_sign_or_out_ll).performClick();
        waitFor(() -> CampusServer.store().records("kqrq/interfaceDkjlList").getAsJsonArray().size() == 2);
        JsonArray records = CampusServer.store().records("kqrq/interfaceDkjlList").getAsJsonArray();
        assertEquals("湖南省长沙市岳麓区", records.get(0).getAsJsonObject().get("location").getAsString());

        // the day's records: the one of today
        records.get(1).getAsJsonObject().addProperty("dksj", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()) + " 07:50");
        clock.findViewById(R.id.titlebar_image_right).performClick();
        waitForText(open(BYAttendanceHistoryActivityGD.class, started(clock)), "行政楼东门");
    }

    @Test
    public void hrAttendanceOfTheDayShowsItsResults() {
        // the day's results, looked up by the day: those of today
        CampusServer.store().records("kqrq/interfaceKqjlList").getAsJsonArray().get(0).getAsJsonObject()
                .addProperty("kqrq", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
        BYAttendanceActivityGD clock = byClockAt(28.19);
        clock.findViewById(R.id.titlebar_image_right).performClick();
        BYAttendanceHistoryActivityGD history = open(BYAttendanceHistoryActivityGD.class, started(clock));
        history.findViewById(R.id.titlebar_text_right).performClick();
        BYKqqkActivityGD results = open(BYKqqkActivityGD.class, started(history));
        waitForText(results, "上午考勤");
        assertTrue(texts(results.getWindow().getDecorView()).contains("迟到"));
    }

    @Test
    public void hrRecordsAndResultsOfABusyDayGoOnPastTheFirstPage() {
        // eleven clock-ins and eleven results of today: one page of ten, and one row more
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        for (int i = 1; i <= 11; i++) {
            JsonObject record = new JsonObject();
            record.addProperty("id", "D" + i);
            record.addProperty("location", String.format(Locale.ROOT, "打卡点%02d", i));
            record.addProperty("dksj", today + " 07:50");
            CampusServer.store().records("kqrq/interfaceDkjlList").getAsJsonArray().add(record);
            JsonObject result = new JsonObject();
            result.addProperty("id", "R" + i);
            result.addProperty("kqrq", today);
            result.addProperty("name", String.format(Locale.ROOT, "考勤%02d", i));
            result.add("results", new JsonArray());
            CampusServer.store().records("kqrq/interfaceKqjlList").getAsJsonArray().add(result);
        }
        BYAttendanceActivityGD clock = byClockAt(28.19);
        clock.findViewById(R.id.titlebar_image_right).performClick();
        BYAttendanceHistoryActivityGD history = open(BYAttendanceHistoryActivityGD.class, started(clock));
        showsNextPageOnDrag(history, "打卡点");
        history.findViewById(R.id.titlebar_text_right).performClick();
        showsNextPageOnDrag(open(BYKqqkActivityGD.class, started(history)), "考勤");
    }

    /** The list of the day's rows named name01 to name11 shows the 11th once the user drags it, each row once. */
    private static void showsNextPageOnDrag(Activity screen, String name) {
        waitForText(screen, name + "09");
        assertFalse(shows(screen, name + "11"));
        dragUp(screen.findViewById(R.id.oa_attendance_rv));
        waitForText(screen, name + "11");
        String shown = texts(screen.getWindow().getDecorView());
        assertEquals(shown.indexOf(name + "01"), shown.lastIndexOf(name + "01"));
    }

    /** The photo sign-in screen, as the sign-in tile's first kind opens it on the class Wi-Fi. */
    private ZhxyPzjyActivity photoSignIn(Intent home) {
        MyUtils.WIFILIST.clear();
        WifiInfo connected = ShadowWifiInfo.newInstance();
        shadowOf(connected).setSSID("JS-101");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(connected);
        ZhxyWdkqActivity kinds = openTeacherTile(home, "考勤签到", ZhxyWdkqActivity.class);
        waitFor(() -> !MyUtils.WIFILIST.isEmpty());
        clickRow((RecyclerView) kinds.findViewById(R.id.rv_result_list), 0);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowCamera.addCameraInfo(1, new Camera.CameraInfo());
        return open(ZhxyPzjyActivity.class, started(kinds));
    }

    /** Takes the photo and confirms it, which sends it to the face check. */
    private static void takePhoto(ZhxyPzjyActivity photo) {
        // the camera's preview surface appears
        SurfaceView preview = photo.findViewById(R.id.surfaceView_sv);
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        photo.findViewById(R.id.pz_img).performClick();
        Intent confirm = started(photo);
        shadowOf(photo).receiveResult(confirm, Activity.RESULT_OK, null);
    }

    @Test
    public void photoSignInIsRefusedUntilTheTeachersFaceIsRegistered() throws Exception {
        Intent home = loginAs(20, "teacher01", "YOUR_PASSWORD");
        // no face on record: the face check fails and nothing is saved
        ZhxyPzjyActivity refused = photoSignIn(home);
        takePhoto(refused);
        waitFor(() -> "人脸校验失败，请重新拍照校验".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refused.isFinishing());
        assertEquals(0, CampusServer.store().records("kqInterface/signs").getAsJsonArray().size());

        // the teacher registers a face from the home's tile with a picked picture
        FaceRegActivity face = openTeacherTile(home, "人脸注册", FaceRegActivity.class);
        View pick = face.findViewById(R.id.face_jz_img_rl);
        waitFor(pick::hasOnClickListeners);
        pick.performClick();
        shadowOf(face).receiveResult(started(face), Activity.RESULT_OK, pickedPicture());
        waitFor(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));

        ZhxyPzjyActivity photo = photoSignIn(home);
        takePhoto(photo);
        waitFor(photo::isFinishing);
        JsonObject sign = CampusServer.store().records("kqInterface/signs").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("JS-101", sign.get("wifiName").getAsString());
        assertEquals("K2026001", sign.get("kch").getAsString());
    }

    @Test
    public void photoSignInOffTheClassWifiListsItsNetworks() {
        ZhxyPzjyActivity photo = photoSignIn(loginAs(20, "teacher01", "YOUR_PASSWORD"));
        // the switch button, tapped before the preview has started, leaves the screen as it is
        photo.findViewById(R.id.zh_img).performClick();
        // the teacher has left the class Wi-Fi when confirming the photo: the networks are listed
        WifiInfo elsewhere = ShadowWifiInfo.newInstance();
        shadowOf(elsewhere).setSSID("HOME");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(elsewhere);
        takePhoto(photo);
        Intent networks = started(photo);
        assertEquals(DialogActivity.class.getName(), networks.getComponent().getClassName());
        assertEquals("1", networks.getStringExtra("TYPE"));
        assertEquals(View.GONE, photo.findViewById(R.id.rl_loading).getVisibility());
    }

    @Test
    public void locationSignInSendsWhereTheTeacherIs() {
        Intent home = loginAs(20, "teacher01", "YOUR_PASSWORD");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(28.19);
        here.setLongitude(112.97);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        ZhxyWdkqActivity kinds = openTeacherTile(home, "考勤签到", ZhxyWdkqActivity.class);
        // a teacher's sign-in kinds: by photo, and by location
        clickRow(kinds, app.getString(R.string.sxqd));
        ZhxyDwqdActivity sign = open(ZhxyDwqdActivity.class, started(kinds));
        sign.findViewById(R.id.dwqd_btn).performClick();
        waitFor(sign::isFinishing);
        JsonObject saved = CampusServer.store().records("kqInterface/signs").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("28.19", saved.get("wd").getAsString());
        assertEquals("112.97", saved.get("jd").getAsString());
    }

    @Test
    public void classAndWorkSignInRecordsShow() {
        // the photo sign-in screen's record button: this week's classes
        ZhxyPzjyActivity photo = photoSignIn(loginAs(20, "teacher01", "YOUR_PASSWORD"));
        photo.findViewById(R.id.titlebar_image_right).performClick();
        waitForText(open(ZhxySkjlActivity.class, started(photo)), "高等数学");
        // the work sign-ins of today, picked from the month's days
        CampusServer.store().records("kqInterface/interfaceJssbqdxx").getAsJsonArray().get(0).getAsJsonObject()
                .addProperty("day", String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)));
        // ... and its second, a teacher's: the work sign-ins
        photo.findViewById(R.id.titlebar_image_right2).performClick();
        waitForText(open(ZhxySbjlActivity.class, started(photo)), "实训楼302");
    }

    @Test
    public void oaClockInAnsweredReloginOpensTheLoginScreen() {
        // only the HN student build's campus services open the OA clock-in, and that build opens no OA session
        Intent home = loginAs(12, "student01", "YOUR_PASSWORD");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SHomeMainActivity main = open(SHomeMainActivity.class, home);
        clickRow(main.findViewById(R.id.homeview_channels), "在校服务");
        SchoolMsgActivityHN hub = open(SchoolMsgActivityHN.class, started(main));
        clickRow((RecyclerView) hub.findViewById(R.id.rv_home_server), 13);
        AttendanceActivityGD clock = open(AttendanceActivityGD.class, started(hub));
        clock.onLocationChanged(fix());
        clock.findViewById(R.id.attendance_sign_or_out_ll).performClick();
        assertEquals(LoginActivity.class.getName(), started(clock).getComponent().getClassName());
    }
}
