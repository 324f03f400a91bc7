/*
 * Drives the app's demo builds under Robolectric against a local server loaded from a JSON data
 * file. Each test sets a package type, opens a screen from the intent the previous screen started,
 * acts on its views and checks views, saved preferences or the next started intent. Results go
 * back through returnTo, which replays a finished screen's result into its caller, so a test
 * returns screens in the reverse order it opened them. Tests share the application's preferences
 * and the static DemoConfig lists, which the home's tiles change.
 */
package com.green.weclass.mvc.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.JobTest;
import com.green.weclass.R;
import com.green.weclass.mvc.LoginActivity;
import com.green.weclass.mvc.student.activity.home.SHomeMainActivity;
import com.green.weclass.mvc.student.activity.home.grfw.txl.ContactsActivity;
import com.green.weclass.mvc.student.bean.HomeServiceItemBean;
import com.green.weclass.mvc.teacher.activity.GPDAFragmentActivity;
import com.green.weclass.other.cusView.ExpandTvEt;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The demo home, the server switcher, the case showcase (demo builds 14 / 24). */
public class DemoJobsTest extends JobTest {

    @Override
    protected String data() {
        // The same path is what the server is started from elsewhere, so every record the tests
        // read comes from this file.
        return "src/test/resources/jobs/shell.json";
    }

    /** Hands a finished screen's result back to the screen that started it. */
    private static void returnTo(Activity caller, Intent started, Activity finished) {
        // The result is matched to the caller's request by the started intent, so the intent must
        // be the one the caller actually started. Idling the main looper runs the work the caller
        // posts in its result handler before any assertion reads its views.
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** A demo build whose server settings (as the switcher stores them) name the stand-in. */
    private void demoBuildAtStandIn(int packageType) {
        packageType(packageType);
        // Every server key gets the same local address, so whichever service a screen calls
        // reaches the test server on port.
        for (String key : new String[] {"ZHXY_IP", "GLOA_ZHXY_IP", "TDOA_ZHXY_IP", "GLOA_IP", "TDOA_IP", "GLXG_IP", "HQ_IP"}) {
            Preferences.setSharedPreferences(app, key, "127.0.0.1:" + port);
        }
    }

    /** A demo build's login screen: a long press on its logo opens the server settings. */
    private SysSetActivity serverSettings() {
        packageType(14);
        LoginActivity login = open(LoginActivity.class, startApp());
        // The long press is what starts the settings screen. Without it, started(login) has no
        // intent to hand to open.
        login.findViewById(R.id.zhxy_ip_img).performLongClick();
        return open(SysSetActivity.class, started(login));
    }

    @Test
    public void serverSwitcherPointsLoginAtAddedAddress() {
        packageType(14);
        LoginActivity login = open(LoginActivity.class, startApp());
        login.findViewById(R.id.zhxy_ip_img).performLongClick();
        Intent toSys = started(login);
        SysSetActivity sys = open(SysSetActivity.class, toSys);
        sys.findViewById(R.id.ip_set_tv).performClick();
        Intent toIpSet = started(sys);
        ZhxyIpSetActivity ipSet = open(ZhxyIpSetActivity.class, toIpSet);
        ipSet.findViewById(R.id.ip_zhxy_ete).findViewById(R.id.expand_right_et).performClick();
        Intent toAll = started(ipSet);
        ZhxyAllIpActivity all = open(ZhxyAllIpActivity.class, toAll);
        assertTrue(shows(all, "智慧校园演示环境"));

        // add this machine's address, then pick it
        RecyclerView list = all.findViewById(R.id.rv_result_list);
        // Row 1 opens the add dialog. After the positive button and the idle, row 1 holds the new
        // address, so the second click on it below picks that address instead of opening the
        // dialog again.
        list.getChildAt(1).performClick();
        AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
        String ip = "127.0.0.1:" + port;
        ((ExpandTvEt) add.findViewById(R.id.ip_ip_ete)).setRightText(ip);
        ((ExpandTvEt) add.findViewById(R.id.ip_name_ete)).setRightText("本机");
        ((ExpandTvEt) add.findViewById(R.id.jszh_ete)).setRightText("teacher01*YOUR_PASSWORD");
        ((ExpandTvEt) add.findViewById(R.id.xszh_ete)).setRightText("student01*YOUR_PASSWORD");
        add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        list.getChildAt(1).performClick();
        // Picking sets the result of the list screen. Only after it is replayed into ipSet do the
        // field and the ZHXY_IP preference both hold the address.
        returnTo(ipSet, toAll, all);
        assertEquals(ip, ((ExpandTvEt) ipSet.findViewById(R.id.ip_zhxy_ete)).getRightText().toString());
        assertEquals(ip, Preferences.getSharedPreferences(app, "ZHXY_IP"));

        // Save, then back: each screen's result is returned to the screen that started it,
        // innermost first, so the login screen sees the new settings.
        ipSet.findViewById(R.id.titlebar_text_right).performClick();
        returnTo(sys, toIpSet, ipSet);
        sys.findViewById(R.id.titlebar_left).performClick();
        returnTo(login, toSys, sys);
        login.findViewById(R.id.loginbtn).performClick();
        assertEquals(SHomeMainActivity.class.getName(), started(login).getComponent().getClassName());
        // The login button goes to the student home with nothing typed, using the account saved
        // with the address. The user number comes from the server's data for that account.
        assertEquals("20230001", Preferences.getZhxyXgh(app));
    }

    /** An address added with its account fields left blank is picked with an empty account. */
    @Test
    public void addressAddedWithoutAccountIsPicked() {
        SysSetActivity sys = serverSettings();
        sys.findViewById(R.id.ip_set_tv).performClick();
        ZhxyIpSetActivity ipSet = open(ZhxyIpSetActivity.class, started(sys));
        ipSet.findViewById(R.id.ip_zhxy_ete).findViewById(R.id.expand_right_et).performClick();
        Intent toAll = started(ipSet);
        ZhxyAllIpActivity all = open(ZhxyAllIpActivity.class, toAll);
        RecyclerView list = all.findViewById(R.id.rv_result_list);
        list.getChildAt(1).performClick();
        AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
        ((ExpandTvEt) add.findViewById(R.id.ip_ip_ete)).setRightText("127.0.0.1:" + port);
        ((ExpandTvEt) add.findViewById(R.id.ip_name_ete)).setRightText("本机");
        add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        list.getChildAt(1).performClick();
        returnTo(ipSet, toAll, all);
        assertEquals("127.0.0.1:" + port, Preferences.getSharedPreferences(app, "ZHXY_IP"));
        // Blank account fields are stored as empty strings, not left unset, so both reads return
        // an empty string.
        assertEquals("", Preferences.getSharedPreferences(app, "demo_zhxy_user_name"));
        assertEquals("", Preferences.getSharedPreferences(app, "demo_zhxy_user_password"));
    }

    @Test
    public void changedSettingsFromMeTabLogOut() {
        demoBuildAtStandIn(14);
        SHomeMainActivity home = meTab(open(SHomeMainActivity.class, login(startApp(), "student01", "YOUR_PASSWORD")));
        home.findViewById(R.id.demo_config_img).performClick();
        Intent toSys = shadowOf(home).getNextStartedActivity();
        assertEquals(SysSetActivity.class.getName(), toSys.getComponent().getClassName());
        // The settings screen is never opened here. A RESULT_OK alone is enough for the home to
        // start the login screen and set zhxy_login to "0".
        shadowOf(home).receiveResult(toSys, Activity.RESULT_OK, null);
        assertEquals(LoginActivity.class.getName(), started(home).getComponent().getClassName());
        assertEquals("0", Preferences.getSharedPreferences(app, "zhxy_login"));
    }

    @Test
    public void addressListKeepsAddRowAfterBackKey() {
        SysSetActivity sys = serverSettings();
        sys.findViewById(R.id.ip_set_tv).performClick();
        ZhxyIpSetActivity ipSet = open(ZhxyIpSetActivity.class, started(sys));
        View field = ipSet.findViewById(R.id.ip_zhxy_ete).findViewById(R.id.expand_right_et);
        field.performClick();
        // Back goes through onKeyDown rather than a click, and it returns no pick. Reopening then
        // shows all three rows, the add row among them, and tapping row 0 still sets RESULT_OK.
        open(ZhxyAllIpActivity.class, started(ipSet)).onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        field.performClick();
        ZhxyAllIpActivity again = open(ZhxyAllIpActivity.class, started(ipSet));
        RecyclerView list = again.findViewById(R.id.rv_result_list);
        assertEquals(3, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
    }

    @Test
    public void showcaseOpensAppLink() {
        SysSetActivity sys = serverSettings();
        sys.findViewById(R.id.xsal_zs_tv).performClick();
        XsalLbActivity cases = open(XsalLbActivity.class, started(sys));
        assertTrue(shows(cases, "微课堂（学生端）"));
        ((RecyclerView) cases.findViewById(R.id.home_grid_rv)).getChildAt(0).performClick();
        XsalDescActivity desc = open(XsalDescActivity.class, started(cases));
        assertTrue(shows(desc, "体验账户：student01*YOUR_PASSWORD"));

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://campus.example/weclass/WeClassForStudent.apk"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Browser";
        // Without a registered handler the view intent would resolve to nothing. The download
        // button wraps the intent in a chooser, and the chooser's EXTRA_INTENT carries the same
        // URI.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, browser);
        desc.findViewById(R.id.download_app_btn).performClick();
        Intent chooser = shadowOf(desc).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(view.getData(), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData());
    }

    @Test
    public void demoHomeTilesOpenTheirScreens() {
        demoBuildAtStandIn(24);
        Intent next = login(startApp(), "teacher01", "YOUR_PASSWORD");
        assertEquals(DHomeMainActivity.class.getName(), next.getComponent().getClassName());
        DHomeMainActivity home = open(DHomeMainActivity.class, next);
        // a tile opens its mapped screen with its page, and goes first among the recently used
        ((RecyclerView) home.findViewById(R.id.home_app_rv)).getChildAt(1).performClick();
        Intent mail = started(home);
        assertEquals(MyUtils.ICON_ACTICITY_MAP.get("oa_email"), mail.getComponent().getClassName());
        // TYPE carries the page path followed by the login token, so only its prefix is fixed.
        assertTrue(mail.getStringExtra("TYPE").startsWith("email/?token="));
        assertEquals("oa_email", DemoConfig.zjsyHomeAppsLeve.get(0));

        home.findViewById(R.id.gzl_rl).performClick();
        Intent workflow = started(home);
        assertEquals(GPDAFragmentActivity.class.getName(), workflow.getComponent().getClassName());
        assertTrue(workflow.getStringExtra("TYPE").startsWith("workflow/?token="));
        home.findViewById(R.id.contact_img).performClick();
        assertEquals(ContactsActivity.class.getName(), started(home).getComponent().getClassName());
    }

    @Test
    public void demoHomeRecreatedWhileItsCountsComeShowsThemAgain() {
        demoBuildAtStandIn(24);
        ActivityController<DHomeMainActivity> home = Robolectric.buildActivity(DHomeMainActivity.class,
                login(startApp(), "teacher01", "YOUR_PASSWORD")).setup();
        // e.g. a rotation while the home's counts are still on their way: the counts asked for by the
        // home that was replaced come after it is gone
        home.recreate();
        waitFor(() -> "1 个".equals(((TextView) home.get().findViewById(R.id.bxd_tv)).getText().toString()));
        assertTrue(shows(home.get(), "787.76 元"));
    }

    @Test
    public void demoHomeAddsAppFromAllApps() {
        demoBuildAtStandIn(24);
        login(startApp(), "teacher01", "YOUR_PASSWORD");
        // Once the big-data login has finished, startApp goes straight to the demo home instead of
        // the login screen.
        waitForBigDataLogin();
        Intent next = startApp();
        assertEquals(DHomeMainActivity.class.getName(), next.getComponent().getClassName());
        DHomeMainActivity home = open(DHomeMainActivity.class, next);
        RecyclerView tiles = home.findViewById(R.id.home_app_rv);
        // With n apps on the home, the adapter holds n + 2 items, and position n is the all-apps
        // tile clicked below. For example, 5 home apps give 7 items, and the click lands on index
        // 5.
        assertEquals(DemoConfig.homeAppsLeve.size() + 1, tiles.getAdapter().getItemCount() - 1);
        waitFor(() -> shows(home, "787.76 元"));

        // "更多" opens all apps; in edit mode a tap takes an app off the home or puts one on (at most 11)
        tiles.getChildAt(DemoConfig.homeAppsLeve.size()).performClick();
        Intent toAll = started(home);
        DHomeAppsActivity all = open(DHomeAppsActivity.class, toAll);
        all.findViewById(R.id.titlebar_text_right).performClick();
        // Entering edit mode is posted, so 100 ms are run before the grid is tapped.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        List<?> group = DemoConfig.ALL_APP_LIST.get(0).getList();
        int on = -1;
        int off = -1;
        // The ternaries keep only the first match, so on is the first app of group 0 already on
        // the home and off the first one not on it. If the group lacks either kind, the index
        // stays -1 and getChildAt returns null.
        for (int i = 0; i < group.size(); i++) {
            boolean onHome = DemoConfig.homeAppsLeve.contains(((HomeServiceItemBean) group.get(i)).getIcon());
            on = onHome && on < 0 ? i : on;
            off = !onHome && off < 0 ? i : off;
        }
        ViewGroup grid = all.findViewById(R.id.home_allapp_rv).findViewById(R.id.home_appapp_rv);
        // Taking one app off before putting one on keeps the home count unchanged, so the cap on
        // home apps cannot refuse the addition.
        grid.getChildAt(on).performClick();
        grid.getChildAt(off).performClick();
        all.findViewById(R.id.titlebar_left).performClick();
        returnTo(home, toAll, all);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // The home rebuilds its tiles from the returned result only after the idle, so the removed
        // name is gone and the added one shows.
        assertFalse(shows(home, ((HomeServiceItemBean) group.get(on)).getName()));
        assertTrue(shows(home, ((HomeServiceItemBean) group.get(off)).getName()));
    }
}
