package com.green.weclass.other.cusView;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.green.weclass.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExpandTvAttrsTest {

    /**
     * The label/value rows read their attributes by index into R.styleable.ExpandTV, so the
     * attributes declared in attrs.xml must keep the order those indexes expect.
     */
    @Test
    public void rowReadsItsAttributesByIndex() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.left_text, "姓名")
                .addAttribute(R.attr.right_text, "张三")
                .addAttribute(R.attr.imgVisibility, "true")
                .addAttribute(R.attr.right_maxLines, "0")
                .build();
        ExpandTvTv row = new ExpandTvTv(activity, attrs);

        assertEquals("姓名", ((TextView) row.findViewById(R.id.expand_left_tv)).getText().toString());
        assertEquals("张三", row.getRightText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.fk_img).getVisibility());
        // "0" lifts the one-line limit of the value.
        assertEquals(Integer.MAX_VALUE, row.getmRightTextView().getMaxLines());
    }
}
