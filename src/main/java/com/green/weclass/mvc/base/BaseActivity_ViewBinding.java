/*
 * Binds the title-bar, selection-row and loading-overlay views of a BaseActivity layout into the
 * activity's fields, and clears them again. A constructor looks up each id under a source view and
 * stores the typed view on the target. Later, unbind nulls the same sixteen fields and drops the
 * target. Binding must happen after the activity's content view is set, and unbind can succeed
 * only once per binding object.
 */
package com.green.weclass.mvc.base;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.green.weclass.R;
import com.rey.material.widget.Button;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // The window's decor view is the root searched, so every id below must be present somewhere in
    // the activity's window, with its content already set. Otherwise the required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // Each lookup is required. ButterKnife raises an error quoting the field description given
    // here when the id is absent or the view is not of the requested class. Button is the imported
    // material widget, not android.widget.Button.
    target.titlebarLeft = Utils.findRequiredViewAsType(source, R.id.titlebar_left, "field 'titlebarLeft'", ImageButton.class);
    target.titlebarContent = Utils.findRequiredViewAsType(source, R.id.titlebar_content, "field 'titlebarContent'", TextView.class);
    target.baseLineTv = Utils.findRequiredViewAsType(source, R.id.base_line_tv, "field 'baseLineTv'", TextView.class);
    target.titlebarBtnRight = Utils.findRequiredViewAsType(source, R.id.titlebar_btn_right, "field 'titlebarBtnRight'", Button.class);
    target.titlebarImageRight = Utils.findRequiredViewAsType(source, R.id.titlebar_image_right, "field 'titlebarImageRight'", ImageView.class);
    target.titlebarImageRight2 = Utils.findRequiredViewAsType(source, R.id.titlebar_image_right2, "field 'titlebarImageRight2'", ImageView.class);
    target.titlebarTextRight = Utils.findRequiredViewAsType(source, R.id.titlebar_text_right, "field 'titlebarTextRight'", TextView.class);
    target.titlebarTextRight2 = Utils.findRequiredViewAsType(source, R.id.titlebar_text_right2, "field 'titlebarTextRight2'", TextView.class);
    target.selectIb = Utils.findRequiredViewAsType(source, R.id.select_ib, "field 'selectIb'", ImageButton.class);
    target.selectContent = Utils.findRequiredViewAsType(source, R.id.select_content, "field 'selectContent'", TextView.class);
    target.selectRight = Utils.findRequiredViewAsType(source, R.id.select_right, "field 'selectRight'", TextView.class);
    target.selectRl = Utils.findRequiredViewAsType(source, R.id.select_rl, "field 'selectRl'", RelativeLayout.class);
    target.baseTitlebarRl = Utils.findRequiredViewAsType(source, R.id.base_titlebar_rl, "field 'baseTitlebarRl'", LinearLayout.class);
    target.baseTitlebar = Utils.findRequiredViewAsType(source, R.id.base_titlebar, "field 'baseTitlebar'", RelativeLayout.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    target.ivLoading2 = Utils.findRequiredViewAsType(source, R.id.iv_loading2, "field 'ivLoading2'", ImageView.class);
  }

  /**
   * Marked CallSuper, so a subclass binding that overrides unbind must call this to release the
   * base fields too.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared before the views are nulled. A
    // second unbind call therefore hits the null check and throws instead of clearing twice.
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarLeft = null;
    target.titlebarContent = null;
    target.baseLineTv = null;
    target.titlebarBtnRight = null;
    target.titlebarImageRight = null;
    target.titlebarImageRight2 = null;
    target.titlebarTextRight = null;
    target.titlebarTextRight2 = null;
    target.selectIb = null;
    target.selectContent = null;
    target.selectRight = null;
    target.selectRl = null;
    target.baseTitlebarRl = null;
    target.baseTitlebar = null;
    target.rlLoading = null;
    target.ivLoading2 = null;
  }
}
