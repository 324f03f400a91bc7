package com.green.weclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.CommonTabLayout;
import com.green.weclass.mvc.LoginActivity;
import com.green.weclass.mvc.WelcomeActivity;
import com.green.weclass.mvc.executor.NetWorkEngine;
import com.green.weclass.mvc.student.activity.home.SHomeMainActivity;
import com.green.weclass.mvc.student.activity.home.fragment.SHomeFragmentWeb;
import com.green.weclass.mvc.student.activity.dt.fragment.PerZoneDynamicFragment;
import com.green.weclass.mvc.student.activity.me.fragment.MySettingFragment;
import com.green.weclass.mvc.student.activity.zxjl.fragment.InstantCommunicationFragment;
import com.green.weclass.mvc.teacher.activity.home.THomeMainActivity;
import com.green.weclass.mvc.teacher.activity.home.fragment.THomeFragmentWebNew;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.service.LoginService;
import com.green.weclass.service.WebSocketService;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import stubserver.CampusServer;

/** The start: welcome -> login -> the student or teacher home, against the campus stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    private Context app;
    private int port;

    @Before
    public void setUp() throws Exception {
        // a new process: the app's singletons start empty
        for (Class<?> c : new Class<?>[] {LoginService.class, WebSocketService.class, NetWorkEngine.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        WebSocketService.getInstance().init(RuntimeEnvironment.getApplication());
        MyUtils.HOME_SERVICE_LIST = null;
        MyUtils.CUR_INTERFACE = "";
        URLUtils.FLAG = 0;
        app = RuntimeEnvironment.getApplication();
        port = CampusServer.start(new File("stubs/server/sample.json"), 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        CampusServer.stop();
    }

    private static Intent started(Activity activity) {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no screen was started");
    }

    /** Starts the campus app as its launcher entry does (the learning module has a launcher entry of its own). */
    private Intent startApp() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        boolean listed = false;
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(launcher, 0)) {
            listed |= WelcomeActivity.class.getName().equals(info.activityInfo.name);
        }
        assertTrue(listed);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        return started(welcome);
    }

    /** Saves what the screen shows to target/screenshots/NAME.png. */
    private static void screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/" + name + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private Intent login(Intent loginIntent, String name, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        ShadowLooper.idleMainLooper();
        ((EditText) login.findViewById(R.id.loginusername)).setText(name);
        ((EditText) login.findViewById(R.id.loginpassword)).setText(password);
        login.findViewById(R.id.loginbtn).performClick();
        return started(login);
    }

    /** Four tabs; each one, tapped, shows its own page and hides the others. */
    private static void assertTabs(SHomeMainActivity home, Class<?> homePage) {
        ShadowLooper.idleMainLooper();
        CommonTabLayout tabs = home.findViewById(R.id.home_main_bottom_ctl);
        assertEquals(4, tabs.getTabCount());
        Class<?>[] pages = {homePage, PerZoneDynamicFragment.class, InstantCommunicationFragment.class, MySettingFragment.class};
        ViewGroup tabViews = (ViewGroup) tabs.getChildAt(0);
        for (int i = 3; i >= 0; i--) {
            tabViews.getChildAt(i).performClick();
            ShadowLooper.idleMainLooper();
            for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
                for (int p = 0; p < pages.length; p++) {
                    if (fragment.getClass() == pages[p]) {
                        assertEquals(pages[p].getSimpleName(), p == i, fragment.isVisible());
                    }
                }
            }
        }
    }

    @Test
    public void startWithoutSavedLoginOpensLogin() throws Exception {
        Intent next = startApp();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        // the demo build fills in its demo account
        assertEquals("student01", ((EditText) login.findViewById(R.id.loginusername)).getText().toString());
        screenshot(login, "start");
    }

    @Test
    public void studentLoginOpensStudentHome() {
        // the demo build's server setting, as the IP setting screen stores it
        for (String key : new String[] {"ZHXY_IP", "GLOA_ZHXY_IP", "TDOA_ZHXY_IP", "GLOA_IP", "TDOA_IP", "GLXG_IP", "HQ_IP"}) {
            Preferences.setSharedPreferences(app, key, "127.0.0.1:" + port);
        }
        Intent home = login(startApp(), "student01", "YOUR_PASSWORD");
        assertEquals(SHomeMainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("20230001", Preferences.getZhxyXgh(app));

        SHomeMainActivity activity = Robolectric.buildActivity(SHomeMainActivity.class, home).setup().get();
        assertTabs(activity, SHomeFragmentWeb.class);
    }

    @Test
    public void teacherStartWithSavedLoginOpensTeacherHome() throws Exception {
        // the SC teacher build
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putInt("PACKAGE_TYPE", 20);
        Intent loginIntent = startApp();
        // the SC build's server address, pointed at the stand-in as the IP setting screen does
        URLUtils.ZHXY_BASE_IP = "127.0.0.1:" + port;
        URLUtils.setBaseconfig();
        login(loginIntent, "teacher01", "YOUR_PASSWORD");

        // next start, offline: the saved login opens the teacher home
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Intent home = startApp();
        assertEquals(THomeMainActivity.class.getName(), home.getComponent().getClassName());
        THomeMainActivity activity = Robolectric.buildActivity(THomeMainActivity.class, home).setup().get();
        assertTabs(activity, THomeFragmentWebNew.class);
        assertNotNull(THomeMainActivity.context);
    }
}
