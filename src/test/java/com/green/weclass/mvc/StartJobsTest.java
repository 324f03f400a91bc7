/*
 * Covers starts with a saved login, the login screen, and the student and teacher homes against a
 * CampusServer loaded from this class's own data file. ThisMachineURLBean shadows URLBean so that
 * every _IP field of each URLBean built holds the server's address. login and loginScreen set that
 * static address from JobTest's port before the app starts. Tests log in with package type 10 for
 * students and 20 or 22 for teachers, then open the home that the login starts, tap its views and
 * check the class of each screen started. Several teacher tests recreate the home and check that
 * its pages come back.
 */
package com.green.weclass.mvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.android.learning.ExamApplication;
import com.green.weclass.JobTest;
import com.green.weclass.R;
import com.green.weclass.mvc.student.activity.dt.DynamicFriendsActivity;
import com.green.weclass.mvc.student.activity.home.SHomeMainActivity;
import com.green.weclass.mvc.student.activity.home.SHomeServiceActivity;
import com.green.weclass.mvc.student.activity.home.grfw.PersonActivity;
import com.green.weclass.mvc.student.activity.home.grfw.szda.TPersonInformationActivity;
import com.green.weclass.mvc.student.activity.home.grfw.txl.ContactsActivity;
import com.green.weclass.mvc.student.activity.home.grfw.wdrc.CalenderPersonActivity;
import com.green.weclass.mvc.student.activity.home.grfw.wdtx.MessageActivity;
import com.green.weclass.mvc.student.activity.home.grfw.znx.PersonalStationLetterActivity;
import com.green.weclass.mvc.student.activity.home.xxfw.ExamSearchActivity;
import com.green.weclass.mvc.student.activity.home.xxfw.SchedulePersonActivityNew;
import com.green.weclass.mvc.student.activity.home.xxfw.ScoreSearchActivity;
import com.green.weclass.mvc.student.activity.home.xxfw.StudyServiceActivity;
import com.green.weclass.mvc.student.activity.home.yyfw.ContextSearchActivity;
import com.green.weclass.mvc.student.activity.home.yyfw.ExamInfoActicity;
import com.green.weclass.mvc.student.activity.home.yyfw.wdwp.NetWebsiteDiskActivityNew;
import com.green.weclass.mvc.student.activity.home.yyfw.xylt.SchoolForumActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.InformationActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.esxx.SecondHandActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.jysxxx.EmploymentPracticeActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.kyxx.GraduateExamActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.wdsc.MyCollectActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.xwxw.OutsideSchoolNewsActivity;
import com.green.weclass.mvc.student.activity.home.zxfw.xyzx.CampusInformationActivity;
import com.green.weclass.mvc.student.activity.home.zxxx.StudyOnlineActivity;
import com.green.weclass.mvc.student.activity.home.zxyfw.LibraryActivity;
import com.green.weclass.mvc.student.activity.home.zxyfw.SchoolMsgActivity;
import com.green.weclass.mvc.student.activity.home.zxyfw.ScrollableInsideFragmentActivity;
import com.green.weclass.mvc.student.activity.zxjl.WcMainActivity;
import com.green.weclass.mvc.student.bean.URLBean;
import com.green.weclass.mvc.teacher.activity.GPDAFragmentActivity;
import com.green.weclass.mvc.teacher.activity.home.THomeMainActivity;
import com.green.weclass.mvc.teacher.activity.home.fragment.THomeGridFragment;
import com.green.weclass.mvc.teacher.activity.home.zxyfw.WorkflowActivity;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.CampusServer;

/** Start with a saved login, login, the student's and the teacher's homes, against the stand-in. */
@Config(shadows = StartJobsTest.ThisMachineURLBean.class)
public class StartJobsTest extends JobTest {

    /** A build whose compiled addresses (URLBean) name the stand-in, as a build for this machine would. */
    @Implements(URLBean.class)
    public static class ThisMachineURLBean {
        /**
         * Static because the app itself builds URLBean. It must hold this test's address before
         * startApp runs, which is why login and loginScreen set it first.
         */
        static String address;
        /**
         * Robolectric injects the URLBean under construction, so the loop below writes into the
         * app's own instance.
         */
        @RealObject
        URLBean real;

        @Implementation
        protected void __constructor__() throws Exception {
            // The real constructor runs first; only the _IP fields it set are then overwritten,
            // and every other field keeps the real value.
            Shadow.invokeConstructor(URLBean.class, real);
            for (Field f : URLBean.class.getFields()) {
                if (f.getName().endsWith("_IP")) {
                    f.set(real, address);
                }
            }
        }
    }

    @Override
    protected String data() {
        // Resolved against the working directory; the repair-count test below edits one of this
        // file's records in the server's store.
        return "src/test/resources/jobs/shell.json";
    }

    /**
     * Sets the address before loginAs, which also sets the package type and points URLUtils'
     * non-empty _IP fields at the same port.
     */
    private Intent login(int packageType, String name, String password) {
        ThisMachineURLBean.address = "127.0.0.1:" + port;
        return loginAs(packageType, name, password);
    }

    /** The login screen of a first start, filled in for student01. */
    private LoginActivity loginScreen(String password) {
        // Student build type. Unlike login, this stops at the filled screen without tapping the
        // button, so tests can still change the checkboxes or send a wrong password.
        packageType(10);
        ThisMachineURLBean.address = "127.0.0.1:" + port;
        LoginActivity login = open(LoginActivity.class, startApp());
        ((EditText) login.findViewById(R.id.loginusername)).setText("student01");
        ((EditText) login.findViewById(R.id.loginpassword)).setText(password);
        return login;
    }

    @Test
    public void savedLoginWithValidTokenOpensHome() {
        login(10, "student01", "YOUR_PASSWORD");
        // Waits for the background BigData answer, which clears LoginService's callback; if it
        // arrived during the second start, it would clear that start's callback instead.
        waitForBigDataLogin();
        // A second launch in the same process; with the saved token still valid, the welcome
        // screen goes straight to the home.
        Intent home = startApp();
        assertEquals(SHomeMainActivity.class.getName(), home.getComponent().getClassName());
        // the card balance that the token check fetched
        assertEquals("128.50", Preferences.getSharedPreferences(app, "yktye"));
        // the learning module's application is the running one
        assertSame(app, ExamApplication.getInstance());
    }

    @Test
    public void savedLoginWithStaleTokenLogsInAgain() {
        login(10, "student01", "YOUR_PASSWORD");
        // a token that the server no longer knows
        Preferences.setZhxyToken(app, "stale");
        waitForBigDataLogin();
        Intent home = startApp();
        assertEquals(SHomeMainActivity.class.getName(), home.getComponent().getClassName());
        // The new login stored a fresh token in place of the rejected one.
        assertNotEquals("stale", Preferences.getZhxyToken(app));
    }

    @Test
    public void savedLoginRefusedOpensLoginWithMessage() {
        login(10, "student01", "YOUR_PASSWORD");
        // the token has run out and the password was changed elsewhere
        Preferences.setZhxyToken(app, "stale");
        // With both the token and the saved password refused, the app can't log in again, so it
        // opens the login screen and shows the expired message as a toast.
        Preferences.setZhxyPass(app, "changed");
        waitForBigDataLogin();
        Intent next = startApp();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(app.getString(R.string.username_or_password_has_expired), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordShowsServersMessage() {
        LoginActivity login = loginScreen("wrong");
        login.findViewById(R.id.loginbtn).performClick();
        // The server's error text arrives on a worker thread, so the looper is run until it
        // appears.
        waitFor(() -> shows(login, "用户名或密码错误"));
        // The first-start flag is still set after a refused login.
        assertTrue(Preferences.getFirst());
    }

    @Test
    public void withoutAutoLoginNextStartOffersSavedAccount() {
        LoginActivity login = loginScreen("YOUR_PASSWORD");
        ((CheckBox) login.findViewById(R.id.auto_login_cb)).setChecked(false);
        ((CheckBox) login.findViewById(R.id.remind_password_cb)).setChecked(false);
        // With both boxes cleared, the next start must neither log in automatically nor fill in
        // the password.
        login.findViewById(R.id.loginbtn).performClick();
        // Waits until the login has finished and started the home, so the account is saved before
        // the next start.
        started(login);

        Intent next = startApp();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity again = open(LoginActivity.class, next);
        EditText name = again.findViewById(R.id.loginusername);
        assertEquals("student01", name.getText().toString());
        // The password field stays empty because remembering the password was turned off.
        assertEquals("", ((EditText) again.findViewById(R.id.loginpassword)).getText().toString());
        // the saved accounts' drop-down
        assertEquals("student01", ((android.widget.AutoCompleteTextView) name).getAdapter().getItem(0));
    }

    @Test
    public void studentHomeShowsTodayAndOpensServiceGroup() {
        SHomeMainActivity home = open(SHomeMainActivity.class, login(10, "student01", "YOUR_PASSWORD"));
        TextView books = home.findViewById(R.id.tv_my_book);
        // Waits for all of the home's answers to arrive: the course texts and the card balance
        // from the data file, and a book count of 2.
        waitFor(() -> shows(home, "高等数学") && shows(home, "128.50") && shows(home, "数据结构") && shows(home, "大学英语")
                && "2".equals(books.getText().toString()));

        RecyclerView groups = home.findViewById(R.id.homeview_channels);
        // The second group tile; its start intent carries the group's title in the TITLE extra.
        View tile = groups.getChildAt(1);
        tile.performClick();
        // No waiting is needed here because the tap starts the group screen synchronously.
        Intent service = shadowOf(home).getNextStartedActivity();
        assertEquals(SHomeServiceActivity.class.getName(), service.getComponent().getClassName());
        assertEquals("学习服务", service.getStringExtra("TITLE"));
    }

    /** Taps each view of the screen in turn, checking the screen that each opens. */
    private static void assertOpens(android.app.Activity screen, View[] views, Class<?>[] screens) {
        // views and screens are parallel arrays. started waits for each tap's intent and removes
        // it, so no check can see an intent started by an earlier tap. The started screens are
        // never opened.
        for (int i = 0; i < views.length; i++) {
            views[i].performClick();
            assertEquals(screens[i].getName(), started(screen).getComponent().getClassName());
        }
    }

    @Test
    public void studentHomeLinksOpenTheirScreens() {
        SHomeMainActivity home = open(SHomeMainActivity.class, login(10, "student01", "YOUR_PASSWORD"));
        // Paired by position with the classes below; for example, R.id.ll_my_money must open
        // ScrollableInsideFragmentActivity.
        int[] links = {R.id.message, R.id.more_notice, R.id.rl_look_week_class, R.id.rl_my_exam_more,
                R.id.rl_my_score_more, R.id.ll_my_book, R.id.ll_my_money, R.id.et_input};
        View[] views = new View[links.length];
        for (int i = 0; i < links.length; i++) {
            views[i] = home.findViewById(links[i]);
        }
        assertOpens(home, views, new Class<?>[] {MessageActivity.class,
                CampusInformationActivity.class, SchedulePersonActivityNew.class, ExamSearchActivity.class,
                ScoreSearchActivity.class, LibraryActivity.class, ScrollableInsideFragmentActivity.class, ContextSearchActivity.class});
    }

    @Test
    public void serviceGroupOpensItsMappedScreens() {
        SHomeMainActivity home = open(SHomeMainActivity.class, login(10, "student01", "YOUR_PASSWORD"));
        // clickRow climbs from the group's text up to its list row before it taps.
        clickRow(home.findViewById(R.id.homeview_channels), "学习服务");
        SHomeServiceActivity group = open(SHomeServiceActivity.class, started(home));
        // The header shows the group's first entry. Tapping the header (secend_ll) must open
        // ExamSearchActivity, and grid position 1 must open ScoreSearchActivity.
        assertEquals("我的考试", ((TextView) group.findViewById(R.id.secend_tv)).getText().toString());
        RecyclerView grid = group.findViewById(R.id.rv_home_server);
        assertOpens(group, new View[] {group.findViewById(R.id.secend_ll), grid.findViewHolderForAdapterPosition(1).itemView},
                new Class<?>[] {ExamSearchActivity.class, ScoreSearchActivity.class});
    }

    @Test
    public void studentWithoutServerMenuGetsTheFixedServiceGrid() {
        // This account's login yields a fixed grid whose first six positions, 0 to 5, must open
        // the screens in this order.
        SHomeMainActivity home = open(SHomeMainActivity.class, login(10, "student03", "YOUR_PASSWORD"));
        RecyclerView grid = home.findViewById(R.id.homeview_channels);
        Class<?>[] screens = {PersonActivity.class, InformationActivity.class, StudyServiceActivity.class,
                StudyOnlineActivity.class, SchoolMsgActivity.class, ExamInfoActicity.class};
        View[] tiles = new View[screens.length];
        for (int i = 0; i < tiles.length; i++) {
            tiles[i] = grid.findViewHolderForAdapterPosition(i).itemView;
        }
        assertOpens(home, tiles, screens);
    }

    /** The tiles of the teacher home's fixed service page with the title (a page of the home tab's pager). */
    private static View[] tiles(THomeMainActivity home, String title, int count) {
        // The home's first fragment is the home tab, and its child fragments are the pager's
        // pages; only the pages laid out near the current one are present. That is why callers set
        // the page first, and why no matching title throws an AssertionError naming the title.
        for (Fragment page : home.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            View root = page.getView();
            if (page instanceof THomeGridFragment
                    && title.equals(((TextView) root.findViewById(R.id.tv_homegrid_title)).getText().toString())) {
                RecyclerView grid = root.findViewById(R.id.home_grid_rv);
                View[] tiles = new View[count];
                for (int i = 0; i < count; i++) {
                    // Every position below count must already be bound, or
                    // findViewHolderForAdapterPosition returns null; the h2000dp tests give a
                    // screen tall enough for all ten tiles.
                    tiles[i] = grid.findViewHolderForAdapterPosition(i).itemView;
                }
                return tiles;
            }
        }
        throw new AssertionError(title);
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void teacherWithoutServerMenuGetsTheFixedServicePages() {
        Intent next = login(20, "teacher02", "YOUR_PASSWORD");
        assertEquals(THomeMainActivity.class.getName(), next.getComponent().getClassName());
        THomeMainActivity home = open(THomeMainActivity.class, next);
        ViewPager pager = home.findViewById(R.id.vp_home_main);
        // Switches without smooth scrolling so that page 2 and its neighbours are laid out after a
        // single idle.
        pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        assertOpens(home, tiles(home, "系统服务", 10), new Class<?>[] {MessageActivity.class, CalenderPersonActivity.class,
                ContactsActivity.class, PersonalStationLetterActivity.class, WcMainActivity.class, DynamicFriendsActivity.class,
                TPersonInformationActivity.class, NetWebsiteDiskActivityNew.class, ContextSearchActivity.class, SchoolForumActivity.class});
        // Page 3 holds the second fixed group; it is shown before its tiles are read.
        pager.setCurrentItem(3, false);
        ShadowLooper.idleMainLooper();
        assertOpens(home, tiles(home, "信息服务", 7), new Class<?>[] {CampusInformationActivity.class, MessageActivity.class,
                OutsideSchoolNewsActivity.class, GraduateExamActivity.class, EmploymentPracticeActivity.class,
                SecondHandActivity.class, MyCollectActivity.class});
    }

    /** The texts that the home tab which the system recreated shows (the home's first fragment). */
    private static String recreatedHomeTab(ActivityController<THomeMainActivity> home) {
        // get(0) is read again on every call because recreation replaces the fragment.
        return texts(home.get().getSupportFragmentManager().getFragments().get(0).getView());
    }

    @Test
    public void teacherHomeShowsItsMenuPagesAgainAfterARecreation() {
        // Keeps the controller so the test can call recreate on it.
        ActivityController<THomeMainActivity> home = Robolectric.buildActivity(THomeMainActivity.class,
                login(20, "teacher01", "YOUR_PASSWORD")).setup();
        // The menu's text comes from the server, so the test waits for it before recreating.
        waitForText(home.get(), "工作流");
        // e.g. a rotation: the system recreates the home and the pages of its home tab
        home.recreate();
        // Waits until the recreated home tab shows both the repair tile's text and the workflow
        // tile's text again.
        waitFor(() -> recreatedHomeTab(home).contains("网上报修") && recreatedHomeTab(home).contains("工作流"));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void teacherHomeShowsItsFixedPagesAgainAfterARecreation() {
        ActivityController<THomeMainActivity> home = Robolectric.buildActivity(THomeMainActivity.class,
                login(20, "teacher02", "YOUR_PASSWORD")).setup();
        ((ViewPager) home.get().findViewById(R.id.vp_home_main)).setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        home.recreate();
        ShadowLooper.idleMainLooper();
        // Tapping only the first restored tile proves the recreated grid is bound and still works.
        assertOpens(home.get(), new View[] {tiles(home.get(), "系统服务", 10)[0]}, new Class<?>[] {MessageActivity.class});
    }

    @Test
    public void teacherHomeOfType22ShowsItsFixedPagesAgainAfterARecreation() {
        ActivityController<THomeMainActivity> home = Robolectric.buildActivity(THomeMainActivity.class,
                login(22, "teacher02", "YOUR_PASSWORD")).setup();
        // Type 22's start page text is awaited before recreating, and the check below waits for it
        // again after recreation.
        waitForText(home.get(), "待办提醒");
        home.recreate();
        waitFor(() -> recreatedHomeTab(home).contains("在校服务") && recreatedHomeTab(home).contains("待办提醒"));
    }

    @Test
    public void teacherHomeTilesOpenTheirMappedScreens() {
        Intent next = login(20, "teacher01", "YOUR_PASSWORD");
        assertEquals(THomeMainActivity.class.getName(), next.getComponent().getClassName());
        THomeMainActivity home = open(THomeMainActivity.class, next);
        waitForText(home, "网上报修");
        clickRow(home, "网上报修");
        // The repair tile's screen is the class name that MyUtils.ICON_ACTICITY_MAP maps from
        // icon_wsbx.
        assertEquals(MyUtils.ICON_ACTICITY_MAP.get("icon_wsbx"), started(home).getComponent().getClassName());
        clickRow(home, "工作流");
        Intent workflow = started(home);
        assertEquals(WorkflowActivity.class.getName(), workflow.getComponent().getClassName());
        // Under type 20 the workflow tile opens WorkflowActivity, with TYPE set to the full OA
        // address plus the current token.
        assertEquals(URLUtils.GLOA_OA + "workFlowController.do?flowsListForAndroid&token=" + Preferences.getZhxyToken(app),
                workflow.getStringExtra("TYPE"));
    }

    @Test
    public void teacherHomeShowsCountsAndSwipesToItsTiles() {
        Intent next = login(22, "teacher01", "YOUR_PASSWORD");
        assertEquals(THomeMainActivity.class.getName(), next.getComponent().getClassName());
        THomeMainActivity home = open(THomeMainActivity.class, next);
        // Waits for both server counts to appear, the card balance and the repair count, before
        // reading the other counts.
        waitFor(() -> "128.50".equals(((TextView) home.findViewById(R.id.zqb_tv)).getText().toString())
                && "1".equals(((TextView) home.findViewById(R.id.wsbx_tv)).getText().toString()));
        assertEquals("3", ((TextView) home.findViewById(R.id.agency_work_count_tv)).getText().toString());
        assertEquals("2", ((TextView) home.findViewById(R.id.start_book_tv)).getText().toString());
        // The login must have saved a session id.
        assertFalse(Preferences.getSharedPreferences(app, "session_id").isEmpty());

        // the start page stands alone: a swipe brings the menu's tiles
        ViewPager pager = home.findViewById(R.id.vp_home_main);
        // A hand-made drag instead of swipe: down at width-10, four moves of width/5 each, 20 ms
        // apart, then up at 10. With a width of 1000 the points are 990, 790, 590, 390, 190 and
        // then up at 10.
        int y = pager.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, pager.getWidth() - 10, y, 0));
        for (int i = 1; i <= 4; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, pager.getWidth() - 10 - i * pager.getWidth() / 5f, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, y, 0));
        // the page slides in over the next frames
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View screen = home.getWindow().getDecorView();
        // Draws and idles twice, because ViewPager advances its settle scroll as it draws.
        for (int frame = 0; frame < 2; frame++) {
            screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
            ShadowLooper.idleMainLooper();
        }
        // After this single swipe from the start page, the pager is expected on page 2.
        assertEquals(2, pager.getCurrentItem());
        // Searches only the view of page 2, so a tile with the same text on another page can't be
        // tapped instead.
        clickRow(((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView(), "工作流");
        Intent workflow = started(home);
        assertEquals(GPDAFragmentActivity.class.getName(), workflow.getComponent().getClassName());
        // Under type 22 the workflow tile opens GPDAFragmentActivity, with a relative TYPE that
        // ends in an empty P parameter.
        assertEquals("workflow/?token=" + Preferences.getZhxyToken(app) + "&P=", workflow.getStringExtra("TYPE"));
    }

    @Test
    public void teacherHomeLoadsWhenTheRepairCountIsMissing() {
        // the repair-order count answers success without a count
        CampusServer.store().records("workOrderProcessing/interfaceMyGdWwgsl").getAsJsonObject().remove("wwgsl");
        THomeMainActivity home = open(THomeMainActivity.class, login(22, "teacher01", "YOUR_PASSWORD"));
        // The home must still finish loading: the book count is shown and the refresh spinner has
        // stopped.
        waitFor(() -> "2".equals(((TextView) home.findViewById(R.id.start_book_tv)).getText().toString())
                && !((SwipeRefreshLayout) home.findViewById(R.id.swipe_refresh_widget)).isRefreshing());
    }
}
