/*
 * Looks up the six DialogActivity views by id in a root view and assigns them to its fields, and
 * unbind clears them again. The one-argument constructor uses the window's decor view as that
 * root.
 */
package com.green.weclass.mvc.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.green.weclass.R;

public class DialogActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DialogActivity target;

  @UiThread
  public DialogActivity_ViewBinding(DialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogActivity_ViewBinding(DialogActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the given class;
    // the quoted field name appears in that error.
    target.qdTv = Utils.findRequiredViewAsType(source, R.id.qd_tv, "field 'qdTv'", TextView.class);
    target.qxTv = Utils.findRequiredViewAsType(source, R.id.qx_tv, "field 'qxTv'", TextView.class);
    target.dialogBottomLl = Utils.findRequiredViewAsType(source, R.id.dialog_bottom_ll, "field 'dialogBottomLl'", LinearLayout.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.contentTv2 = Utils.findRequiredViewAsType(source, R.id.content_tv2, "field 'contentTv2'", TextView.class);
    target.contentSv = Utils.findRequiredViewAsType(source, R.id.content_sv, "field 'contentSv'", ScrollView.class);
  }

  @Override
  public void unbind() {
    DialogActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qdTv = null;
    target.qxTv = null;
    target.dialogBottomLl = null;
    target.contentTv = null;
    target.contentTv2 = null;
    target.contentSv = null;

    // The subclass fields are cleared before the parent binding releases its own.
    super.unbind();
  }
}
