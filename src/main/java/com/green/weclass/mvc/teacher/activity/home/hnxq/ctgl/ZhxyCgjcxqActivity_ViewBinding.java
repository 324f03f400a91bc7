/*
 * Connects ZhxyCgjcxqActivity's annotated view fields to the views of its layout and releases them
 * again. The constructor first lets BaseActivity_ViewBinding bind the base fields, then looks up
 * each view by id under the given root. unbind clears this class's fields before handing over to
 * the superclass, and it may run only once per binding.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.ctgl;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;
import com.green.weclass.other.cusView.ExpandTvEt;

public class ZhxyCgjcxqActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Remembers the bound activity so unbind can clear its fields; null afterwards marks the
   * bindings as released.
   */
  private ZhxyCgjcxqActivity target;

  @UiThread
  public ZhxyCgjcxqActivity_ViewBinding(ZhxyCgjcxqActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhxyCgjcxqActivity_ViewBinding(ZhxyCgjcxqActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, with the quoted
    // field name in the message.
    target.spmcEte = Utils.findRequiredViewAsType(source, R.id.spmc_ete, "field 'spmcEte'", ExpandTvEt.class);
    target.ggEte = Utils.findRequiredViewAsType(source, R.id.gg_ete, "field 'ggEte'", ExpandTvEt.class);
    target.slEte = Utils.findRequiredViewAsType(source, R.id.sl_ete, "field 'slEte'", ExpandTvEt.class);
    target.bctjEte = Utils.findRequiredViewAsType(source, R.id.bctj_ete, "field 'bctjEte'", ExpandTvEt.class);
    target.bzqEte = Utils.findRequiredViewAsType(source, R.id.bzq_ete, "field 'bzqEte'", ExpandTvEt.class);
    target.gysEte = Utils.findRequiredViewAsType(source, R.id.gys_ete, "field 'gysEte'", ExpandTvEt.class);
    target.jhrqEte = Utils.findRequiredViewAsType(source, R.id.jhrq_ete, "field 'jhrqEte'", ExpandTvEt.class);
    target.scrqEte = Utils.findRequiredViewAsType(source, R.id.scrq_ete, "field 'scrqEte'", ExpandTvEt.class);
    target.cjsjEte = Utils.findRequiredViewAsType(source, R.id.cjsj_ete, "field 'cjsjEte'", ExpandTvEt.class);
    target.cjrqEte = Utils.findRequiredViewAsType(source, R.id.cjrq_ete, "field 'cjrqEte'", ExpandTvEt.class);
    target.cjrEte = Utils.findRequiredViewAsType(source, R.id.cjr_ete, "field 'cjrEte'", ExpandTvEt.class);
    target.ysqkEte = Utils.findRequiredViewAsType(source, R.id.ysqk_ete, "field 'ysqkEte'", ExpandTvEt.class);
    target.ysztEte = Utils.findRequiredViewAsType(source, R.id.yszt_ete, "field 'ysztEte'", ExpandTvEt.class);
    target.ysrqEte = Utils.findRequiredViewAsType(source, R.id.ysrq_ete, "field 'ysrqEte'", ExpandTvEt.class);
    target.ysrEte = Utils.findRequiredViewAsType(source, R.id.ysr_ete, "field 'ysrEte'", ExpandTvEt.class);
    target.hgzRv = Utils.findRequiredViewAsType(source, R.id.hgz_rv, "field 'hgzRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ZhxyCgjcxqActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spmcEte = null;
    target.ggEte = null;
    target.slEte = null;
    target.bctjEte = null;
    target.bzqEte = null;
    target.gysEte = null;
    target.jhrqEte = null;
    target.scrqEte = null;
    target.cjsjEte = null;
    target.cjrqEte = null;
    target.cjrEte = null;
    target.ysqkEte = null;
    target.ysztEte = null;
    target.ysrqEte = null;
    target.ysrEte = null;
    target.hgzRv = null;

    // Base fields are cleared last, the reverse of the constructor, which bound them first.
    super.unbind();
  }
}
