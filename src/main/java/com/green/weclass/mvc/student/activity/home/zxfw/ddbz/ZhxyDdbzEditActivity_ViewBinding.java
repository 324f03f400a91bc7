/*
 * Connects the activity's six view fields to the views with their ids under a root view, by
 * default the window's decor view. Utils.findRequiredViewAsType fails if an id is missing or the
 * view has the wrong type. unbind clears the fields and then calls the base class.
 */
package com.green.weclass.mvc.student.activity.home.zxfw.ddbz;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;
import com.green.weclass.other.cusView.ExpandTvEt;

public class ZhxyDdbzEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ZhxyDdbzEditActivity target;

  @UiThread
  public ZhxyDdbzEditActivity_ViewBinding(ZhxyDdbzEditActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout is
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhxyDdbzEditActivity_ViewBinding(ZhxyDdbzEditActivity target, View source) {
    super(target, source);

    this.target = target;

    target.glmb_et = Utils.findRequiredViewAsType(source, R.id.glmb_et, "field 'glmb_et'", EditText.class);
    target.ssff_et = Utils.findRequiredViewAsType(source, R.id.ssff_et, "field 'ssff_et'", EditText.class);
    target.yjjy_et = Utils.findRequiredViewAsType(source, R.id.yjjy_et, "field 'yjjy_et'", EditText.class);
    target.fj_rv = Utils.findRequiredViewAsType(source, R.id.fj_rv, "field 'fj_rv'", RecyclerView.class);
    target.shzt_yj_ete = Utils.findRequiredViewAsType(source, R.id.shzt_yj_ete, "field 'shzt_yj_ete'", ExpandTvEt.class);
    target.shyj_view = Utils.findRequiredView(source, R.id.shyj_view, "field 'shyj_view'");
  }

  @Override
  public void unbind() {
    ZhxyDdbzEditActivity target = this.target;
    // A second unbind throws, because the first one clears target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.glmb_et = null;
    target.ssff_et = null;
    target.yjjy_et = null;
    target.fj_rv = null;
    target.shzt_yj_ete = null;
    target.shyj_view = null;

    super.unbind();
  }
}
