/*
 * Inflates the shared base frame and reads the student home menu arrays under the app theme. It
 * also starts a list of student activities by class name and checks that each puts exactly one
 * view into the frame's container. activity() gives a created AppCompatActivity with AppTheme set,
 * so layouts using AppCompat widgets and theme attributes can inflate.
 */
package com.green.weclass.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.green.weclass.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The frame every campus screen is put into, and the student home menu's titles and icons. */
@RunWith(RobolectricTestRunner.class)
public class CampusResourcesTest {

    private AppCompatActivity activity() {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        a.setTheme(R.style.AppTheme);
        return a;
    }

    @Test
    public void baseFrameHoldsTheViewsBaseActivityBindsAndAnimatesLoading() {
        AppCompatActivity a = activity();
        // Passing a FrameLayout parent with attachToRoot false gives the root its layout params
        // without attaching it anywhere.
        View frame = LayoutInflater.from(a).inflate(R.layout.a_base, new FrameLayout(a), false);
        assertTrue(frame.findViewById(R.id.titlebar_left) instanceof ImageButton);
        assertTrue(frame.findViewById(R.id.titlebar_content) instanceof TextView);
        assertTrue(frame.findViewById(R.id.titlebar_btn_right) instanceof com.rey.material.widget.Button);
        assertTrue(frame.findViewById(R.id.base_titlebar_rl) instanceof LinearLayout);
        assertTrue(frame.findViewById(R.id.select_rl) instanceof RelativeLayout);
        // BaseActivity inflates each screen into container and casts it to LinearLayout
        assertTrue(frame.findViewById(R.id.container) instanceof LinearLayout);
        // The loading overlay must start hidden, or it would cover every screen from the start.
        assertEquals(View.GONE, frame.findViewById(R.id.rl_loading).getVisibility());
        ImageView loading = frame.findViewById(R.id.iv_loading2);
        // The loading drawable must inflate as an AnimationDrawable with more than one frame, or
        // the spinner would not move.
        loading.setBackgroundResource(R.drawable.loading);
        assertTrue(loading.getBackground() instanceof AnimationDrawable);
        assertTrue(((AnimationDrawable) loading.getBackground()).getNumberOfFrames() > 1);
    }

    /** Service pages, contacts, net disk, forms and settings open in the frame, their own layout in its container. */
    @Test
    public void studentScreensOpenInTheirFrame() throws Exception {
        // Class names relative to the student home activity package, rebuilt with Class.forName
        // below.
        String[] screens = {
            "grfw.PersonActivity", "xxfw.StudyServiceActivity", "zxyfw.SchoolMsgActivity", "grfw.txl.ContactsActivity",
            "yyfw.wdwp.NetWebsiteDiskActivityNew", "yyfw.wdwp.NetWebsiteDiskListActivity", "zxfw.qjsq.ZhxyQjsqEditActivity",
            "xxfw.TrainingPlanDescActivity",
        };
        for (String s : screens) {
            Class<? extends Activity> c = Class.forName("com.green.weclass.mvc.student.activity.home." + s).asSubclass(Activity.class);
            // setup runs the activity through create, start and resume, and idling the main looper
            // then runs any posted work before the container is counted.
            Activity a = Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c)).setup().get();
            ShadowLooper.idleMainLooper();
            ViewGroup container = a.findViewById(R.id.container);
            // Exactly one child means the screen's own layout was put into the container once.
            assertTrue(s, container.getChildCount() == 1);
            assertTrue(s, a.findViewById(R.id.titlebar_content) instanceof TextView);
        }
        // Screens under the me package, checked the same way but without idling the looper.
        for (String s : new String[] {"NoticeSettingActivity", "AboutMeActivity", "SelectPicActivity", "UpdatePassWordActivity"}) {
            Class<? extends Activity> c = Class.forName("com.green.weclass.mvc.student.activity.me." + s).asSubclass(Activity.class);
            Activity a = Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c)).setup().get();
            assertTrue(s, ((ViewGroup) a.findViewById(R.id.container)).getChildCount() == 1);
        }
    }

    @Test
    public void homeMenuHasAnIconForEveryTitle() {
        Resources r = activity().getResources();
        String[] titles = r.getStringArray(R.array.homeactivity_arrays_new);
        TypedArray icons = r.obtainTypedArray(R.array.homeactivity_icon_arrays_new);
        try {
            // Titles and icons are matched by index, so both arrays must be the same length.
            assertEquals(titles.length, icons.length());
            // getResourceId returns the default 0 for an item that is not a resource reference,
            // which this catches.
            for (int i = 0; i < icons.length(); i++) assertNotEquals(0, icons.getResourceId(i, 0));
        } finally {
            // Recycled in finally so the TypedArray is released even when an assertion fails.
            icons.recycle();
        }
    }
}
