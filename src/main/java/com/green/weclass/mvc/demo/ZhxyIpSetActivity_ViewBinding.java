/*
 * Binds five ExpandTvEt views from the layout into fields of ZhxyIpSetActivity and clears them
 * again. The one-argument constructor uses the activity window's decor view as the root. The
 * two-argument constructor looks up each view by id and casts it, and fails if any view is absent.
 * unbind clears the fields only once, throwing on a second call, and then passes on to the base
 * binding.
 */
package com.green.weclass.mvc.demo;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;
import com.green.weclass.other.cusView.ExpandTvEt;

public class ZhxyIpSetActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ZhxyIpSetActivity target;

  @UiThread
  public ZhxyIpSetActivity_ViewBinding(ZhxyIpSetActivity target) {
    // Delegates with the window's decor view, so the activity's layout must already be set or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhxyIpSetActivity_ViewBinding(ZhxyIpSetActivity target, View source) {
    // The base binding runs first, so base-class views are bound before these five fields.
    super(target, source);

    this.target = target;

    target.ip_zhxy_ete = Utils.findRequiredViewAsType(source, R.id.ip_zhxy_ete, "field 'ip_zhxy_ete'", ExpandTvEt.class);
    target.ip_gloa_ete = Utils.findRequiredViewAsType(source, R.id.ip_gloa_ete, "field 'ip_gloa_ete'", ExpandTvEt.class);
    target.ip_tdoa_ete = Utils.findRequiredViewAsType(source, R.id.ip_tdoa_ete, "field 'ip_tdoa_ete'", ExpandTvEt.class);
    target.ip_xg_ete = Utils.findRequiredViewAsType(source, R.id.ip_xg_ete, "field 'ip_xg_ete'", ExpandTvEt.class);
    target.ip_hq_ete = Utils.findRequiredViewAsType(source, R.id.ip_hq_ete, "field 'ip_hq_ete'", ExpandTvEt.class);
  }

  @Override
  public void unbind() {
    ZhxyIpSetActivity target = this.target;
    // A second unbind throws instead of clearing an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ip_zhxy_ete = null;
    target.ip_gloa_ete = null;
    target.ip_tdoa_ete = null;
    target.ip_xg_ete = null;
    target.ip_hq_ete = null;

    // Base-class fields are cleared last, after this class's own fields and the target reference.
    super.unbind();
  }
}
