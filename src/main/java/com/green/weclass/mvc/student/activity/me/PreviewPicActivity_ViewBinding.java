/*
 * Fills the five @BindView fields of PreviewPicActivity from the view tree and clears them again
 * on unbind. The one-argument constructor uses the window's decor view as the root for lookups.
 * Utils.findRequiredViewAsType throws if an id is missing or the view has another type. unbind
 * nulls every field and refuses to run twice.
 */
package com.green.weclass.mvc.student.activity.me;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.green.weclass.R;

public class PreviewPicActivity_ViewBinding implements Unbinder {
    private PreviewPicActivity target;

    @UiThread
    public PreviewPicActivity_ViewBinding(PreviewPicActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PreviewPicActivity_ViewBinding(PreviewPicActivity target, View source) {
        this.target = target;

        target.header_view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", FrameLayout.class);
        target.titlebarLeft = Utils.findRequiredViewAsType(source, R.id.titlebar_left, "field 'titlebarLeft'", ImageButton.class);
        target.titlebarContent = Utils.findRequiredViewAsType(source, R.id.titlebar_content, "field 'titlebarContent'", TextView.class);
        target.titlebarTextRight = Utils.findRequiredViewAsType(source, R.id.titlebar_text_right, "field 'titlebarTextRight'", TextView.class);
        target.preview_pic_vp = Utils.findRequiredViewAsType(source, R.id.preview_pic_vp, "field 'preview_pic_vp'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PreviewPicActivity target = this.target;
        // The stored target is cleared on the first unbind, so a second call fails here instead of
        // quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header_view = null;
        target.titlebarLeft = null;
        target.titlebarContent = null;
        target.titlebarTextRight = null;
        target.preview_pic_vp = null;
    }
}
