package com.green.weclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.green.weclass.db.Database;
import com.green.weclass.mvc.LoginActivity;
import com.green.weclass.mvc.WelcomeActivity;
import com.green.weclass.mvc.executor.NetWorkEngine;
import com.green.weclass.mvc.teacher.activity.home.THomeMainActivity;
import com.green.weclass.mvc.student.activity.home.SHomeMainActivity;
import com.green.weclass.mvc.student.activity.home.SHomeServiceActivity;
import com.green.weclass.mvc.student.bean.FileItem;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.service.LoginService;
import com.green.weclass.service.UpdateApkService;
import com.green.weclass.service.WebSocketService;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import stubserver.CampusServer;

/**
 * What the campus app's job tests share: a new process, the campus stand-in started with the
 * test's records on 127.0.0.1, and a user logged in through the app's own start and login screens
 * with the server settings pointed at the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected Context app;
    protected int port;

    /** The stand-in's data file; a test class with records of its own names its file. */
    protected String data() {
        return "stubs/server/sample.json";
    }

    @Before
    public void startServer() throws Exception {
        // a new process: the app's singletons start empty
        for (Class<?> c : new Class<?>[] {LoginService.class, WebSocketService.class, NetWorkEngine.class,
                UpdateApkService.class, Class.forName("com.google.android.material.snackbar.SnackbarManager")}) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        // ... and its file provider has read no roots yet (another test's would point elsewhere)
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        app = RuntimeEnvironment.getApplication();
        WebSocketService.getInstance().init(app);
        MyUtils.HOME_SERVICE_LIST = null;
        Database.openHelper = null;
        com.android.learning.db.Database.openHelper = com.android.learning.db.DatabaseMessage.openHelper = null;
        MyUtils.CUR_INTERFACE = "";
        MyUtils.CUR_HOME_ITEM = null;
        ApplicationController.isNotify = true;
        URLUtils.FLAG = 0;
        for (Field f : URLUtils.class.getFields()) {
            if (f.getName().endsWith("_IP")) {
                f.set(null, "");
            }
        }
        port = CampusServer.start(new File(data()), 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void stopServer() {
        CampusServer.stop();
    }

    /** The build's package type (MyUtils.getPackageType), as its manifest would give it. */
    protected void packageType(int type) {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putInt("PACKAGE_TYPE", type);
    }

    /** Starts the campus app from its launcher entry and returns the screen that it opens. */
    protected Intent startApp() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        boolean listed = false;
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(launcher, 0)) {
            listed |= WelcomeActivity.class.getName().equals(info.activityInfo.name);
        }
        assertTrue(listed);
        return started(Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get());
    }

    /**
     * Waits for the BigData login that goes on behind the home after a login: its answer clears
     * LoginService's callback, that of a next start or login included.
     */
    protected void waitForBigDataLogin() {
        waitFor(() -> !Preferences.getBigDataToken(app).isEmpty());
    }

    /** Each subsystem address that the build set (URLBean), pointed at the stand-in; those it left empty stay empty. */
    protected void pointAtServer() {
        for (Field f : URLUtils.class.getFields()) {
            if (f.getName().endsWith("_IP") && !ReflectionHelpers.<String>getStaticField(f).isEmpty()) {
                ReflectionHelpers.setStaticField(f, "127.0.0.1:" + port);
            }
        }
        URLUtils.setBaseconfig();
    }

    /** The picture picker's answer: one picture, written to the cache as picked.png. */
    protected Intent pickedPicture() throws Exception {
        File picked = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<FileItem> list = new ArrayList<>();
        list.add(new FileItem(picked.getPath(), true));
        return new Intent().putExtra("LIST", list);
    }

    /** Fills in and sends the login screen, returning the screen that it opens. */
    protected Intent login(Intent loginIntent, String name, String password) {
        LoginActivity login = open(LoginActivity.class, loginIntent);
        ((EditText) login.findViewById(R.id.loginusername)).setText(name);
        ((EditText) login.findViewById(R.id.loginpassword)).setText(password);
        login.findViewById(R.id.loginbtn).performClick();
        return started(login);
    }

    /**
     * Logs in as a build of the given package type (not a demo one: requests go to the server),
     * with its addresses pointed at the stand-in; returns the home screen's intent.
     */
    protected Intent loginAs(int packageType, String name, String password) {
        packageType(packageType);
        Intent loginIntent = startApp();
        pointAtServer();
        return login(loginIntent, name, password);
    }

    /**
     * Opens the teacher home that the login gave, swipes its pages on until the group with the menu tile of the name is
     * laid out (the page shown and those beside it are), taps the tile and opens the screen that the tile starts.
     */
    protected <T extends Activity> T openTeacherTile(Intent home, String name, Class<T> screen) {
        Intent next = tapTeacherTile(home, name);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(screen, next);
    }

    /** Taps the teacher home's tile with the name (as openTeacherTile) and builds the screen that it starts, to be recreated. */
    protected <T extends Activity> ActivityController<T> teacherTileScreen(Intent home, String name, Class<T> screen) {
        return Robolectric.buildActivity(screen, tapTeacherTile(home, name)).setup();
    }

    /** Opens the teacher home that the login gave, swipes to the tile of the name, taps it and gives the intent it starts. */
    private Intent tapTeacherTile(Intent home, String name) {
        THomeMainActivity teacherHome = open(THomeMainActivity.class, home);
        ViewPager pages = teacherHome.findViewById(R.id.vp_home_main);
        for (int i = 0; i < pages.getAdapter().getCount() && !texts(teacherHome.getWindow().getDecorView()).contains(name); i++) {
            swipe(pages, pages.getChildAt(0));
        }
        waitForText(teacherHome, name);
        clickRow(teacherHome, name);
        return started(teacherHome);
    }

    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        // a started intent names the screen that it opens
        assertTrue(intent.getComponent() == null || screen.getName().equals(intent.getComponent().getClassName()));
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    protected <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(app, screen));
    }

    /** Runs the main looper until the condition holds (answers come from worker threads). */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 600; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** The texts that a view and its children show, each followed by '|'. */
    protected static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView && v.isShown()) {
            sb.append(((TextView) v).getText()).append('|');
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** Runs the main looper until the screen shows the text. */
    protected static void waitForText(Activity activity, String text) {
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains(text));
    }

    /** Taps the list row (of a RecyclerView or an AdapterView) that shows the text. */
    protected static void clickRow(Activity activity, String text) {
        clickRow(activity.getWindow().getDecorView(), text);
    }

    /** Taps the list row under root that shows the text. */
    protected static void clickRow(View root, String text) {
        View row = find(root, text, true);
        while (!(row.getParent() instanceof RecyclerView || row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        if (row.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else {
            row.performClick();
        }
    }

    /** The shown text view (or button) whose text holds the text. */
    protected static TextView shown(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text, true);
    }

    private static TextView find(View v, String text, boolean shownOnly) {
        if (v instanceof TextView && (!shownOnly || v.isShown()) && ((TextView) v).getText().toString().contains(text)) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = find(((ViewGroup) v).getChildAt(i), text, shownOnly);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Opens the student home of a login, taps its service group and then the group's tile, as a
     * user does; checks that the tile starts the screen and opens it.
     */
    protected <T extends Activity> T openTile(Intent home, String group, String tile, Class<T> screen) {
        Intent next = tapServiceTile(openGroup(open(SHomeMainActivity.class, home), group), tile);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(screen, next);
    }

    /** Taps a row of a list. */
    protected static void clickRow(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Hands what a finished screen set as its result back to the screen that asked for it. */
    protected static void returnResult(Activity caller, Intent request, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** The next screen that the activity starts. */
    protected static Intent started(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The first text view under root whose text contains the given text, or null. */
    protected static TextView findText(View root, String text) {
        return find(root, text, false);
    }

    /** Whether the screen shows the text. */
    protected static boolean shows(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text) != null;
    }

    /** Row n of a list screen's list. */
    protected static View row(Activity list, int n) {
        return row((RecyclerView) list.findViewById(R.id.rv_result_list), n);
    }

    /** Row n of a list, scrolled into view. */
    protected static View row(RecyclerView rv, int n) {
        if (rv.findViewHolderForAdapterPosition(n) == null) {
            rv.scrollToPosition(n);
            ShadowLooper.idleMainLooper();
        }
        return rv.findViewHolderForAdapterPosition(n).itemView;
    }

    /** Drags the list up and lets go, as a user does at its end to load more. */
    protected static void dragUp(RecyclerView list) {
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, 100, 0));
    }

    /**
     * Watches what the list's adapter tells the list from now on: the rows it says were inserted
     * or removed must add up to its row count. Holds the first notice that didn't (empty while all did).
     */
    protected static StringBuilder rowsToldWrong(RecyclerView rv) {
        RecyclerView.Adapter<?> adapter = rv.getAdapter();
        StringBuilder wrong = new StringBuilder();
        int[] told = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told[0] = adapter.getItemCount();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                told(itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                told(-itemCount);
            }

            private void told(int change) {
                told[0] += change;
                if (told[0] != adapter.getItemCount() && wrong.length() == 0) {
                    wrong.append("told ").append(told[0]).append(" rows, has ").append(adapter.getItemCount());
                }
            }
        });
        return wrong;
    }

    /** Taps a view of a row of the list screen (rows whose taps a RecyclerTouchListener reads). */
    protected static void tap(Activity list, View v) {
        tap((RecyclerView) list.findViewById(R.id.rv_result_list), v);
    }

    /** Taps a view of a row of the list (rows whose taps a RecyclerTouchListener reads). */
    protected static void tap(RecyclerView rv, View v) {
        Rect r = new Rect(0, 0, v.getWidth(), v.getHeight());
        rv.offsetDescendantRectToMyCoords(v, r);
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
        ShadowLooper.idleMainLooper();
    }

    /** Swipes a row of a list whose rows take touches (or a pager's page) to the left (to show its options, or the next page). */
    protected static void swipe(ViewGroup list, View row) {
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getWidth() - 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, row.getWidth() / 2f, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 10, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the row slides open
    }

    /** Hands the result that a finished screen set back to the screen that started it. */
    protected static void returnTo(Activity caller, Activity done) {
        waitFor(done::isFinishing);
        returnResult(caller, done.getIntent(), done);
        ShadowLooper.idleMainLooper();
    }

    /** Saves what the screen shows to target/screenshots/NAME.png (needs @GraphicsMode(NATIVE)). */
    protected static void screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/" + name + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Taps the tile (a hub's header or grid entry) that shows the text. */
    protected static void tapTile(Activity screen, String text) {
        View tile = shown(screen, text);
        while (!tile.hasOnClickListeners()) {
            tile = (View) tile.getParent();
        }
        tile.performClick();
    }

    /** Taps the home's "me" tab (student and teacher homes alike); returns the home. */
    protected static SHomeMainActivity meTab(SHomeMainActivity home) {
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.home_main_bottom_ctl)).getChildAt(0)).getChildAt(3).performClick();
        ShadowLooper.idleMainLooper();
        shadowOf(home).clearNextStartedActivities();
        return home;
    }

    /** Taps a service group on the student home and opens the group's screen, as a user does. */
    protected SHomeServiceActivity openGroup(SHomeMainActivity main, String group) {
        clickRow(main.findViewById(R.id.homeview_channels), group);
        return open(SHomeServiceActivity.class, started(main));
    }

    /**
     * Taps the tile with the name on a service group's screen, in its header or its grid (scrolled
     * into view), as a user does; returns the intent that the tile starts.
     */
    protected Intent tapServiceTile(SHomeServiceActivity services, String name) {
        RecyclerView grid = services.findViewById(R.id.rv_home_server);
        TextView text = null;
        for (int i = 0; text == null && i < grid.getAdapter().getItemCount(); i++) {
            text = findText(row(grid, i), name);
        }
        assertTrue(name, text != null);
        ((View) text.getParent()).performClick();
        return started(services);
    }
}
