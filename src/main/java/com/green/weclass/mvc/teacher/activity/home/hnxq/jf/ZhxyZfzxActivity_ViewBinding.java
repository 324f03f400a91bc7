/*
 * Butter Knife binding for ZhxyZfzxActivity: it finds the item list, the payment-method list and
 * the total TextView by id in the source view, by default the window's decor view, and assigns
 * them to the activity's fields. unbind nulls those three fields, throws if called a second time,
 * and calls the base unbind last.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.jf;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;

public class ZhxyZfzxActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ZhxyZfzxActivity target;

  @UiThread
  public ZhxyZfzxActivity_ViewBinding(ZhxyZfzxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhxyZfzxActivity_ViewBinding(ZhxyZfzxActivity target, View source) {
    super(target, source);

    this.target = target;

    target.zfkxRv = Utils.findRequiredViewAsType(source, R.id.zfkx_rv, "field 'zfkxRv'", RecyclerView.class);
    target.zffsRv = Utils.findRequiredViewAsType(source, R.id.zffs_rv, "field 'zffsRv'", RecyclerView.class);
    target.xyjfjeTv = Utils.findRequiredViewAsType(source, R.id.xyjfje_tv, "field 'xyjfjeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ZhxyZfzxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zfkxRv = null;
    target.zffsRv = null;
    target.xyjfjeTv = null;

    super.unbind();
  }
}
