/*
 * Inflates teacher-screen layouts and checks, by id, that each view exists and is an instance of
 * the expected class. It also checks a few starting visibilities, checked states and parent links.
 * inflate builds a fresh themed AppCompatActivity for each layout. has does the lookup and, on
 * failure, reports the id's resource name and the expected type.
 */
package com.green.weclass.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.green.weclass.R;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.green.weclass.other.cusView.MaterialIndicator;
import com.green.weclass.other.cusView.MyTableTextView;
import com.green.weclass.other.cusView.SyncHorizontalScrollView;
import com.green.weclass.other.weekView.WeekView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Teacher screens' layouts: the views their code looks up, of the class it casts them to. */
@RunWith(RobolectricTestRunner.class)
public class TeacherLayoutsTest {

    private View inflate(int layout) {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        a.setTheme(R.style.AppTheme);
        return LayoutInflater.from(a).inflate(layout, new FrameLayout(a), false);
    }

    /**
     * type.isInstance(null) is false, so a missing id fails here just like a view of the wrong
     * class.
     */
    private static void has(View root, int id, Class<?> type) {
        View v = root.findViewById(id);
        assertTrue(root.getResources().getResourceEntryName(id) + " is a " + type.getSimpleName(), type.isInstance(v));
    }

    @Test
    public void screensHoldTheViewsTheirCodeCasts() {
        View home = inflate(R.layout.home_start_layout);
        has(home, R.id.swipe_refresh_widget, SwipeRefreshLayout.class);
        has(home, R.id.start_ykt_ll, LinearLayout.class);
        has(home, R.id.jnkz_ktkz_ll, LinearLayout.class);
        has(home, R.id.agency_work_look_btn, Button.class);
        has(home, R.id.wmxy_btn, Button.class);

        View web = inflate(R.layout.fragment_home_t_web);
        has(web, R.id.ykt_rl, RelativeLayout.class);
        has(web, R.id.banner_indicator, MaterialIndicator.class);
        has(web, R.id.vp_home_main, ViewPager.class);

        View week = inflate(R.layout.activity_schedule_person);
        has(week, R.id.weekView, WeekView.class);
        has(week, R.id.gridview, GridView.class);
        // The month strip starts hidden in the personal schedule layout.
        assertEquals(View.GONE, week.findViewById(R.id.ll_month).getVisibility());

        View table = inflate(R.layout.zhxyxsxx_layout);
        has(table, R.id.title_horsv, SyncHorizontalScrollView.class);
        has(table, R.id.right_container_recyclerview, RecyclerView.class);
        View row = inflate(R.layout.layout_right_item);
        View score = row.findViewById(R.id.tv_test_scores);
        // The score text must sit directly inside ll_test_scores, not deeper.
        assertSame(row.findViewById(R.id.ll_test_scores), score.getParent());

        // ZhxyXsxxActivityNew fills columns 1 to 8 and shows the ninth only in score mode
        View cells = inflate(R.layout.zhxy_xscj_item_layout);
        has(cells, R.id.list_1_8, MyTableTextView.class);
        // The ninth column starts hidden and appears only when score mode turns it on.
        assertEquals(View.GONE, cells.findViewById(R.id.list_1_9).getVisibility());
    }

    @Test
    public void reviewScreensStartWithPassChecked() {
        // the review activities send "pass" only when the checked button reads 是, and read the
        // checked button's text with no null check
        for (int layout : new int[] {R.layout.zhxy_qjshyj_edit_layout, R.layout.zhxy_ddbz_zdyj_layout}) {
            View v = inflate(layout);
            RadioGroup group = v.findViewById(R.id.passOrNoRp);
            // If no button were checked, getCheckedRadioButtonId gives -1, findViewById finds
            // nothing and the next line fails with an exception.
            RadioButton checked = v.findViewById(group.getCheckedRadioButtonId());
            // Each layout must start with the 是 button checked.
            assertEquals("是", checked.getText().toString());
            has(v, R.id.shyj_edt, EditText.class);
        }
        // btn_ok is checked only in the leave-review layout.
        has(inflate(R.layout.zhxy_qjshyj_edit_layout), R.id.btn_ok, ImageButton.class);
    }

    @Test
    public void swipeRowsPutTheOptionsBehindTheRow() {
        // RecyclerTouchListener slides rowFG over rowBG and hit-tests the option views in rowBG
        View item = inflate(R.layout.list_of_zhxyznbx_item);
        ViewGroup bg = item.findViewById(R.id.rowBG);
        View fg = item.findViewById(R.id.rowFG);
        // Both layers are direct children of the item, so the foreground can slide over the
        // background.
        assertSame(item, bg.getParent());
        assertSame(item, fg.getParent());
        // Both options sit directly in rowBG, where the touch listener looks for them.
        assertSame(bg, item.findViewById(R.id.left_tv).getParent());
        assertSame(bg, item.findViewById(R.id.right_tv).getParent());
        // The right option needs visible text to be tapped.
        assertTrue(((TextView) item.findViewById(R.id.right_tv)).getText().length() > 0);
        // These are looked up inside the foreground layer, so they move with the row.
        has(fg, R.id.zt_btn, com.rey.material.widget.Button.class);
        has(fg, R.id.gzms_etv, ExpandTvTv.class);
        has(fg, R.id.bxtp_rv, RecyclerView.class);
    }
}
