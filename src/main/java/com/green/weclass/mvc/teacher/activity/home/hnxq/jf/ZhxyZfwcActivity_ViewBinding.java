/*
 * Butter Knife binding for ZhxyZfwcActivity: it looks up the ExpandTvTv with id jyje_ete in the
 * source view, which defaults to the window's decor view, and stores it in the activity. unbind
 * clears that field once, throws on a second call, and then lets the base binding clear its own.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.jf;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;
import com.green.weclass.other.cusView.ExpandTvTv;

public class ZhxyZfwcActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ZhxyZfwcActivity target;

  @UiThread
  public ZhxyZfwcActivity_ViewBinding(ZhxyZfwcActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhxyZfwcActivity_ViewBinding(ZhxyZfwcActivity target, View source) {
    super(target, source);

    this.target = target;

    target.jyjeEte = Utils.findRequiredViewAsType(source, R.id.jyje_ete, "field 'jyjeEte'", ExpandTvTv.class);
  }

  @Override
  public void unbind() {
    ZhxyZfwcActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jyjeEte = null;

    super.unbind();
  }
}
