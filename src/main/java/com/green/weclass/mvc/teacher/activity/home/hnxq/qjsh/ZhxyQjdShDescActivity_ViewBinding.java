/*
 * Butter Knife binding for ZhxyQjdShDescActivity. The constructor finds each annotated field's
 * view by id under the source view, checks its type, and assigns it, after the base class binds
 * its own views. unbind clears the fields again, and a second unbind throws, because target is
 * cleared the first time.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.qjsh;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;

public class ZhxyQjdShDescActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ZhxyQjdShDescActivity target;

  @UiThread
  public ZhxyQjdShDescActivity_ViewBinding(ZhxyQjdShDescActivity target) {
    // With no explicit root, views are looked up from the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhxyQjdShDescActivity_ViewBinding(ZhxyQjdShDescActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted field name is used in that error message.
    target.hn_student_num = Utils.findRequiredViewAsType(source, R.id.hn_student_num, "field 'hn_student_num'", TextView.class);
    target.hn_student_name = Utils.findRequiredViewAsType(source, R.id.hn_student_name, "field 'hn_student_name'", TextView.class);
    target.hn_student_xy = Utils.findRequiredViewAsType(source, R.id.hn_student_xy, "field 'hn_student_xy'", TextView.class);
    target.hn_student_zy = Utils.findRequiredViewAsType(source, R.id.hn_student_zy, "field 'hn_student_zy'", TextView.class);
    target.qjd_type = Utils.findRequiredViewAsType(source, R.id.qjd_type, "field 'qjd_type'", TextView.class);
    target.qjd_sc = Utils.findRequiredViewAsType(source, R.id.qjd_sc, "field 'qjd_sc'", TextView.class);
    target.qjd_start_time = Utils.findRequiredViewAsType(source, R.id.qjd_start_time, "field 'qjd_start_time'", TextView.class);
    target.qjd_end_time = Utils.findRequiredViewAsType(source, R.id.qjd_end_time, "field 'qjd_end_time'", TextView.class);
    target.qjd_qjd_yy = Utils.findRequiredViewAsType(source, R.id.qjd_qjd_yy, "field 'qjd_qjd_yy'", TextView.class);
    target.qjd_bz = Utils.findRequiredViewAsType(source, R.id.qjd_bz, "field 'qjd_bz'", TextView.class);
    target.qjd_sh_status_panel = Utils.findRequiredViewAsType(source, R.id.qjd_sh_status_panel, "field 'qjd_sh_status_panel'", LinearLayout.class);
    target.qjd_status_rv = Utils.findRequiredViewAsType(source, R.id.qjd_status_rv, "field 'qjd_status_rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ZhxyQjdShDescActivity target = this.target;
    // A null target means unbind already ran, which is an illegal state here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hn_student_num = null;
    target.hn_student_name = null;
    target.hn_student_xy = null;
    target.hn_student_zy = null;
    target.qjd_type = null;
    target.qjd_sc = null;
    target.qjd_start_time = null;
    target.qjd_end_time = null;
    target.qjd_qjd_yy = null;
    target.qjd_bz = null;
    target.qjd_sh_status_panel = null;
    target.qjd_status_rv = null;

    // The base class clears its own fields last, after this class has cleared its fields.
    super.unbind();
  }
}
