/*
 * Drives the app's launch through WelcomeActivity and checks where it leads: the login screen when
 * nothing is saved, the student home after a student login, and the teacher home both after a
 * teacher login and on a later offline start that relies on the saved login. assertTabs serves
 * both home checks: it taps every bottom tab and requires that only the matching page's fragment
 * is visible.
 */
package com.green.weclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.CommonTabLayout;
import com.green.weclass.mvc.LoginActivity;
import com.green.weclass.mvc.student.activity.home.SHomeMainActivity;
import com.green.weclass.mvc.student.activity.home.fragment.SHomeFragmentWeb;
import com.green.weclass.mvc.student.activity.dt.fragment.PerZoneDynamicFragment;
import com.green.weclass.mvc.student.activity.me.fragment.MySettingFragment;
import com.green.weclass.mvc.student.activity.zxjl.fragment.InstantCommunicationFragment;
import com.green.weclass.mvc.teacher.activity.home.THomeMainActivity;
import com.green.weclass.mvc.teacher.activity.home.fragment.THomeFragmentWebNew;
import com.green.weclass.other.utils.Preferences;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The start: welcome -> login -> the student or teacher home, against the campus stand-in. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends JobTest {

    /**
     * Expects the tab strip's first child to hold the four tab views in the same order as pages.
     * Tabs are tapped from index 3 down to 0, so the home page is checked last; for example, at i
     * = 1 only PerZoneDynamicFragment may be visible. Fragments of other classes are skipped, and
     * a page whose fragment was never added is not checked.
     */
    private static void assertTabs(SHomeMainActivity home, Class<?> homePage) {
        // Lets the home finish its pending layout and fragment work before the tab count is read.
        ShadowLooper.idleMainLooper();
        CommonTabLayout tabs = home.findViewById(R.id.home_main_bottom_ctl);
        assertEquals(4, tabs.getTabCount());
        Class<?>[] pages = {homePage, PerZoneDynamicFragment.class, InstantCommunicationFragment.class, MySettingFragment.class};
        ViewGroup tabViews = (ViewGroup) tabs.getChildAt(0);
        for (int i = 3; i >= 0; i--) {
            tabViews.getChildAt(i).performClick();
            // Commits the show and hide caused by the click before visibility is read.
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
        // startApp first checks that WelcomeActivity is the launcher entry, then returns the
        // intent that it starts.
        Intent next = startApp();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = open(LoginActivity.class, next);
        // the demo build fills in its demo account
        assertEquals("student01", ((EditText) login.findViewById(R.id.loginusername)).getText().toString());
        // Drawing the screen needs the class's NATIVE graphics mode.
        screenshot(login, "start");
    }

    @Test
    public void studentLoginOpensStudentHome() {
        // the demo build's server setting, as the IP setting screen stores it
        for (String key : new String[] {"ZHXY_IP", "GLOA_ZHXY_IP", "TDOA_ZHXY_IP", "GLOA_IP", "TDOA_IP", "GLXG_IP", "HQ_IP"}) {
            // Written before startApp so that the welcome and login screens read the local server
            // and this test's port.
            Preferences.setSharedPreferences(app, key, "127.0.0.1:" + port);
        }
        Intent home = login(startApp(), "student01", "YOUR_PASSWORD");
        assertEquals(SHomeMainActivity.class.getName(), home.getComponent().getClassName());
        // The student number that the app saved from the login answer.
        assertEquals("20230001", Preferences.getZhxyXgh(app));

        SHomeMainActivity activity = open(SHomeMainActivity.class, home);
        assertTabs(activity, SHomeFragmentWeb.class);
    }

    @Test
    public void teacherLoginAndStartWithSavedLoginOpenTeacherHome() throws Exception {
        // the SC teacher build
        Intent first = loginAs(20, "teacher01", "YOUR_PASSWORD");
        assertEquals(THomeMainActivity.class.getName(), first.getComponent().getClassName());

        // next start, offline: the saved login opens the teacher home
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the start is offline, so only the login saved by the first login
        // can lead to the home.
        shadowOf(cm).setActiveNetworkInfo(null);
        Intent home = startApp();
        assertEquals(THomeMainActivity.class.getName(), home.getComponent().getClassName());
        THomeMainActivity activity = open(THomeMainActivity.class, home);
        assertTabs(activity, THomeFragmentWebNew.class);
        assertNotNull(THomeMainActivity.context);
    }
}
