/*
 * Binds the fragment's title, right title and list views from the given root view, and sends
 * clicks on the right title to target.onClick through a debounced listener. unbind clears those
 * fields and the listener, and throws if it is called a second time.
 */
package com.green.weclass.mvc.student.activity.home.xxfw.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.green.weclass.R;

public class HnMyScheduleFragment_ViewBinding implements Unbinder {
  private HnMyScheduleFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View titleTvRightView;

  @UiThread
  public HnMyScheduleFragment_ViewBinding(final HnMyScheduleFragment target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    View view;
    // findRequiredView throws when the layout lacks this id; the message names both the field and
    // the click method.
    view = Utils.findRequiredView(source, R.id.title_tv_right, "field 'titleTvRight' and method 'onClick'");
    target.titleTvRight = Utils.castView(view, R.id.title_tv_right, "field 'titleTvRight'", TextView.class);
    titleTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.schedule_person_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnMyScheduleFragment target = this.target;
    // A null target means unbind already ran, so a second call fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.titleTvRight = null;
    target.mRecyclerView = null;

    titleTvRightView.setOnClickListener(null);
    titleTvRightView = null;
  }
}
