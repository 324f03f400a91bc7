package com.green.weclass.other.contacts;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContactLettersTest {

    /** Contacts are sorted and sectioned by the pinyin of their names. */
    @Test
    public void namesGivePinyinForSorting() {
        assertEquals("ZS", CharacterParser.getInstance().getAllFirstChar("张三"));
        assertEquals("zhangsan", CharacterParserJava.getInstance().getSelling("张三"));
        // ü is spelt v, so the name still sorts under a letter.
        assertEquals("lvbu", CharacterParserJava.getInstance().getSelling("吕布"));
        // Latin names keep their letters: lower case in the spelling, upper case as initials.
        assertEquals("tom", CharacterParserJava.getInstance().getSelling("Tom"));
        assertEquals("TOM", CharacterParser.getInstance().getAllFirstChar("Tom"));
        assertEquals("1", CharacterParser.getInstance().getAllFirstChar("1"));
    }

    private static MotionEvent touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 5, y, 0);
    }

    /** Touching the side bar picks the letter under the finger and shows it until the finger lifts. */
    @Test
    public void sideBarPicksLetterUnderTouch() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SideBar sideBar = new SideBar(activity);
        TextView dialog = new TextView(activity);
        sideBar.setTextView(dialog);
        final List<String> picked = new ArrayList<String>();
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                picked.add(s);
            }
        });
        // 27 cells of 10 px: A … Z, then #.
        sideBar.layout(0, 0, 20, 270);

        sideBar.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 25));
        sideBar.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 28));
        assertEquals("C", dialog.getText().toString());
        assertEquals(View.VISIBLE, dialog.getVisibility());
        sideBar.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 265));
        sideBar.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 300));
        sideBar.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 300));

        assertEquals("[C, #]", picked.toString());
        assertEquals(View.INVISIBLE, dialog.getVisibility());
    }
}
