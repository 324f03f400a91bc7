/*
 * Runs the background reminder path end to end with data from shell.json, which this class names
 * through data(). A boot broadcast starts DaemonService, which schedules a repeating alarm, and
 * the alarm's saved intent runs PollingService until a notification is posted. The tests log in
 * through loginAs, then check the notification's text and what tapping it opens. They also check
 * that switching sound off in the notice settings drops the default sound but keeps vibration.
 */
package com.green.weclass.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.green.weclass.JobTest;
import com.green.weclass.R;
import com.green.weclass.mvc.student.activity.me.NoticeSettingActivity;
import com.green.weclass.mvc.teacher.activity.home.THomeMainActivity;
import com.green.weclass.mvc.teacher.activity.home.zxyfw.ZhxyZxfwOatxActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

/** Reminders in the background (and the settings they follow), against the stand-in. */
public class ReminderJobsTest extends JobTest {

    @Override
    protected String data() {
        return "src/test/resources/jobs/shell.json";
    }

    /** The phone starts: the daemon schedules polling, and the alarm runs one poll; returns the reminder. */
    private Notification poll() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Clears earlier starts so getNextStartedService returns the service the boot broadcast
        // starts.
        shadowOf(application).clearStartedServices();
        application.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Delivers the boot broadcast before its started service is read.
        ShadowLooper.idleMainLooper();
        Intent daemon = shadowOf(application).getNextStartedService();
        assertEquals(DaemonService.class.getName(), daemon.getComponent().getClassName());
        // The daemon runs from the very intent the receiver sent, which is what schedules the
        // alarm read below.
        Robolectric.buildService(DaemonService.class, daemon).create().startCommand(0, 1);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // Polling repeats every 300 s, five minutes.
        assertEquals(300 * 1000L, alarm.getIntervalMs());
        Intent polling = shadowOf(alarm.operation).getSavedIntent();
        // Runs PollingService from the alarm's saved intent directly instead of waiting for the
        // alarm to fire.
        Robolectric.buildService(PollingService.class, polling).create().startCommand(0, 2);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification may not be there when startCommand returns, so this waits until at
        // least one is posted.
        waitFor(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        // The reminder is read by its notification id, 101.
        return shadowOf(notifications).getNotification(101);
    }

    @Test
    public void oaReminderNotifiesAndOpensReminders() throws Exception {
        loginAs(22, "teacher01", "YOUR_PASSWORD");
        Notification reminder = poll();
        assertEquals("OA提醒  1条未读消息", shadowOf(reminder).getContentTitle().toString());
        assertEquals("请审批：差旅报销单", shadowOf(reminder).getContentText().toString());

        // Sends the tap's PendingIntent, then idles the looper so the started activities are
        // recorded.
        reminder.contentIntent.send();
        ShadowLooper.idleMainLooper();
        // the reminders' list on top of the teacher home
        Application application = RuntimeEnvironment.getApplication();
        Intent reminders = shadowOf(application).getNextStartedActivity();
        assertEquals(ZhxyZxfwOatxActivity.class.getName(), reminders.getComponent().getClassName());
        assertEquals("sms?P=", reminders.getStringExtra("urlType"));
        // The home screen comes second in the started order, after the reminders list.
        assertEquals(THomeMainActivity.class.getName(), shadowOf(application).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void soundSwitchedOffGivesSilentReminder() throws Exception {
        THomeMainActivity home = open(THomeMainActivity.class, loginAs(22, "teacher01", "YOUR_PASSWORD"));
        // Opens the notice settings from the me tab, then reads the activity that tap started.
        meTab(home).findViewById(R.id.setting_all).performClick();
        NoticeSettingActivity settings = open(NoticeSettingActivity.class, started(home));
        // Switching the sound toggle before polling is what the reminder below must reflect.
        settings.findViewById(R.id.setup_sound_togglebtn).performClick();
        Notification reminder = poll();
        // defaults is a bitmask: the sound bit is cleared while the vibrate bit stays set.
        assertEquals(0, reminder.defaults & Notification.DEFAULT_SOUND);
        assertTrue((reminder.defaults & Notification.DEFAULT_VIBRATE) != 0);
    }
}
