package com.green.weclass.mvc.teacher.activity.home.zxyfw.wdkq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonObject;
import com.green.weclass.JobTest;
import com.green.weclass.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.CampusServer;

/** §6 J: a teacher's attendance: clock-in by map location (TDOA and HR variants), face and Wi-Fi sign-in. */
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

    @Test
    public void oaClockInSendsTheMapLocation() {
        loginAs(22, "teacher01", "YOUR_PASSWORD");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AttendanceActivityGD clock = open(AttendanceActivityGD.class);
        // no location service runs here: the fix that it would give goes to the screen
        clock.onLocationChanged(fix());
        clock.findViewById(R.id.attendance_sign_or_out_ll).performClick();
        waitFor(() -> CampusServer.store().records("attendance/signs").getAsJsonArray().size() == 1);
        JsonObject sign = CampusServer.store().records("attendance/signs").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("28.19", sign.get("LAT").getAsString());
        assertEquals("湖南省长沙市岳麓区", sign.get("LOCATION").getAsString());

        // the history: this month's days with records, and today's clock-ins
        clock.findViewById(R.id.titlebar_image_right).performClick();
        AttendanceHistoryActivityGD history = open(AttendanceHistoryActivityGD.class, started(clock));
        waitForText(history, "2026-12-15 07:58:12");
        assertTrue(texts(history.getWindow().getDecorView()).contains("湖南省长沙市岳麓区"));
    }
}
