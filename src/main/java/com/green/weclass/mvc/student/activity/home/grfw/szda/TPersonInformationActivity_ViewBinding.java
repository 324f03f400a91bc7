/*
 * Connects the views of a person-information screen to fields of a TPersonInformationActivity, and
 * disconnects them again. The constructor looks up each view by resource id under one root view,
 * casts it to the expected type and stores it in the matching activity field. unbind later nulls
 * those same fields and then lets the base binding clear its own. Construction and unbind each run
 * once, in that order, on the UI thread.
 */
package com.green.weclass.mvc.student.activity.home.grfw.szda;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity_ViewBinding;
import com.green.weclass.other.cusView.RoundImageView;

public class TPersonInformationActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields this binding fills. It is kept so unbind can clear them, and set to null
   * by unbind so that a second call is detected.
   */
  private TPersonInformationActivity target;

  @UiThread
  public TPersonInformationActivity_ViewBinding(TPersonInformationActivity target) {
    // Uses the window's decor view as the search root, so any id in the whole window can be found.
    // The activity's layout must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TPersonInformationActivity_ViewBinding(TPersonInformationActivity target, View source) {
    // The base binding attaches its shared views from the same root before this class binds its
    // own fields.
    super(target, source);

    this.target = target;

    // Utils.findRequiredViewAsType throws IllegalStateException if no view has this id, or if the
    // view found is not a RoundImageView. The quoted field name is used in that error message. So
    // a layout that drops or retypes this view fails here, during binding, rather than later with
    // a null field.
    target.roundiv_personInfo_image = Utils.findRequiredViewAsType(source, R.id.roundiv_personInfo_image, "field 'roundiv_personInfo_image'", RoundImageView.class);
    // All lookups from here on expect a TextView. Changing any of these views to another type in
    // the layout breaks this constructor.
    target.tv_personInfo_name = Utils.findRequiredViewAsType(source, R.id.tv_personInfo_name, "field 'tv_personInfo_name'", TextView.class);
    target.tv_personInfo_stuID = Utils.findRequiredViewAsType(source, R.id.tv_personInfo_stuID, "field 'tv_personInfo_stuID'", TextView.class);
    target.tv_personInfo_enterSchoolTime = Utils.findRequiredViewAsType(source, R.id.tv_personInfo_enterSchoolTime, "field 'tv_personInfo_enterSchoolTime'", TextView.class);
    target.tv_personInfo_cjgzny = Utils.findRequiredViewAsType(source, R.id.tv_personInfo_cjgzny, "field 'tv_personInfo_cjgzny'", TextView.class);
    target.tv_personInfo_cjny = Utils.findRequiredViewAsType(source, R.id.tv_personInfo_cjny, "field 'tv_personInfo_cjny'", TextView.class);
    target.tv_personInfo_qxrq = Utils.findRequiredViewAsType(source, R.id.tv_personInfo_qxrq, "field 'tv_personInfo_qxrq'", TextView.class);
    target.tv_personInfo_rkqk = Utils.findRequiredViewAsType(source, R.id.tv_personInfo_rkqk, "field 'tv_personInfo_rkqk'", TextView.class);
    target.tv_personInfo_college = Utils.findRequiredViewAsType(source, R.id.tv_personInfo_college, "field 'tv_personInfo_college'", TextView.class);
    target.tv_personInfo_dqzt = Utils.findRequiredViewAsType(source, R.id.tv_personInfo_dqzt, "field 'tv_personInfo_dqzt'", TextView.class);
    target.tv_personInfo_department = Utils.findRequiredViewAsType(source, R.id.tv_personInfo_department, "field 'tv_personInfo_department'", TextView.class);
    target.tv_personInfo_dabh = Utils.findRequiredViewAsType(source, R.id.tv_personInfo_dabh, "field 'tv_personInfo_dabh'", TextView.class);
    target.tv_personInfo_bzlx = Utils.findRequiredViewAsType(source, R.id.tv_personInfo_bzlx, "field 'tv_personInfo_bzlx'", TextView.class);
    target.tv_personInfo_dawb = Utils.findRequiredViewAsType(source, R.id.tv_personInfo_dawb, "field 'tv_personInfo_dawb'", TextView.class);
    target.tv_personInfo_jzglb = Utils.findRequiredViewAsType(source, R.id.tv_personInfo_jzglb, "field 'tv_personInfo_jzglb'", TextView.class);
    // Some fields (tv_pastname, tv_namepy, tv_guoji) lack the tv_personInfo_ prefix. Each id and
    // field name must match the layout and the activity exactly as written, prefix or not.
    target.tv_pastname = Utils.findRequiredViewAsType(source, R.id.tv_pastname, "field 'tv_pastname'", TextView.class);
    target.tv_personInfo_sex = Utils.findRequiredViewAsType(source, R.id.tv_personInfo_sex, "field 'tv_personInfo_sex'", TextView.class);
    target.tv_namepy = Utils.findRequiredViewAsType(source, R.id.tv_namepy, "field 'tv_namepy'", TextView.class);
    target.tv_personInfo_tc = Utils.findRequiredViewAsType(source, R.id.tv_personInfo_tc, "field 'tv_personInfo_tc'", TextView.class);
    target.tv_personInfo_bloodType = Utils.findRequiredViewAsType(source, R.id.tv_personInfo_bloodType, "field 'tv_personInfo_bloodType'", TextView.class);
    target.tv_guoji = Utils.findRequiredViewAsType(source, R.id.tv_guoji, "field 'tv_guoji'", TextView.class);
    target.tv_personInfo_jiguan = Utils.findRequiredViewAsType(source, R.id.tv_personInfo_jiguan, "field 'tv_personInfo_jiguan'", TextView.class);
    target.tv_personInfo_hktype = Utils.findRequiredViewAsType(source, R.id.tv_personInfo_hktype, "field 'tv_personInfo_hktype'", TextView.class);
    target.tv_personInfo_nation = Utils.findRequiredViewAsType(source, R.id.tv_personInfo_nation, "field 'tv_personInfo_nation'", TextView.class);
    target.tv_personInfo_huji = Utils.findRequiredViewAsType(source, R.id.tv_personInfo_huji, "field 'tv_personInfo_huji'", TextView.class);
    target.tv_personInfo_birthData = Utils.findRequiredViewAsType(source, R.id.tv_personInfo_birthData, "field 'tv_personInfo_birthData'", TextView.class);
    target.tv_personInfo_birthplace = Utils.findRequiredViewAsType(source, R.id.tv_personInfo_birthplace, "field 'tv_personInfo_birthplace'", TextView.class);
    target.tv_personInfo_idtype = Utils.findRequiredViewAsType(source, R.id.tv_personInfo_idtype, "field 'tv_personInfo_idtype'", TextView.class);
    target.tv_personInfo_IDCard = Utils.findRequiredViewAsType(source, R.id.tv_personInfo_IDCard, "field 'tv_personInfo_IDCard'", TextView.class);
    target.tv_personInfo_politicalStatus = Utils.findRequiredViewAsType(source, R.id.tv_personInfo_politicalStatus, "field 'tv_personInfo_politicalStatus'", TextView.class);
    target.tv_personInfo_whcd = Utils.findRequiredViewAsType(source, R.id.tv_personInfo_whcd, "field 'tv_personInfo_whcd'", TextView.class);
    target.tv_personInfo_hyzt = Utils.findRequiredViewAsType(source, R.id.tv_personInfo_hyzt, "field 'tv_personInfo_hyzt'", TextView.class);
    target.tv_personInfo_yzbm = Utils.findRequiredViewAsType(source, R.id.tv_personInfo_yzbm, "field 'tv_personInfo_yzbm'", TextView.class);
    target.tv_personInfo_zydz = Utils.findRequiredViewAsType(source, R.id.tv_personInfo_zydz, "field 'tv_personInfo_zydz'", TextView.class);
    target.tv_personInfo_Cel = Utils.findRequiredViewAsType(source, R.id.tv_personInfo_Cel, "field 'tv_personInfo_Cel'", TextView.class);
    target.tv_personInfo_bgdh = Utils.findRequiredViewAsType(source, R.id.tv_personInfo_bgdh, "field 'tv_personInfo_bgdh'", TextView.class);
    target.tv_personInfo_Tel = Utils.findRequiredViewAsType(source, R.id.tv_personInfo_Tel, "field 'tv_personInfo_Tel'", TextView.class);
    target.tv_personInfo_czhm = Utils.findRequiredViewAsType(source, R.id.tv_personInfo_czhm, "field 'tv_personInfo_czhm'", TextView.class);
    target.tv_personInfo_email = Utils.findRequiredViewAsType(source, R.id.tv_personInfo_email, "field 'tv_personInfo_email'", TextView.class);
    target.tv_personInfo_contactsAdd = Utils.findRequiredViewAsType(source, R.id.tv_personInfo_contactsAdd, "field 'tv_personInfo_contactsAdd'", TextView.class);
    target.tv_personInfo_familyAdd = Utils.findRequiredViewAsType(source, R.id.tv_personInfo_familyAdd, "field 'tv_personInfo_familyAdd'", TextView.class);
    target.tv_personInfo_Add = Utils.findRequiredViewAsType(source, R.id.tv_personInfo_Add, "field 'tv_personInfo_Add'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first, so the fields stay reachable after the member is cleared below.
    TPersonInformationActivity target = this.target;
    // A second unbind throws instead of running again, because the target was set to null on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so that once unbind has started, any later call is rejected by
    // the check above.
    this.target = null;

    // Each field assigned in the constructor is nulled here, so the activity no longer holds the
    // old view hierarchy. A field added to the constructor needs a matching line in this list.
    target.roundiv_personInfo_image = null;
    target.tv_personInfo_name = null;
    target.tv_personInfo_stuID = null;
    target.tv_personInfo_enterSchoolTime = null;
    target.tv_personInfo_cjgzny = null;
    target.tv_personInfo_cjny = null;
    target.tv_personInfo_qxrq = null;
    target.tv_personInfo_rkqk = null;
    target.tv_personInfo_college = null;
    target.tv_personInfo_dqzt = null;
    target.tv_personInfo_department = null;
    target.tv_personInfo_dabh = null;
    target.tv_personInfo_bzlx = null;
    target.tv_personInfo_dawb = null;
    target.tv_personInfo_jzglb = null;
    target.tv_pastname = null;
    target.tv_personInfo_sex = null;
    target.tv_namepy = null;
    target.tv_personInfo_tc = null;
    target.tv_personInfo_bloodType = null;
    target.tv_guoji = null;
    target.tv_personInfo_jiguan = null;
    target.tv_personInfo_hktype = null;
    target.tv_personInfo_nation = null;
    target.tv_personInfo_huji = null;
    target.tv_personInfo_birthData = null;
    target.tv_personInfo_birthplace = null;
    target.tv_personInfo_idtype = null;
    target.tv_personInfo_IDCard = null;
    target.tv_personInfo_politicalStatus = null;
    target.tv_personInfo_whcd = null;
    target.tv_personInfo_hyzt = null;
    target.tv_personInfo_yzbm = null;
    target.tv_personInfo_zydz = null;
    target.tv_personInfo_Cel = null;
    target.tv_personInfo_bgdh = null;
    target.tv_personInfo_Tel = null;
    target.tv_personInfo_czhm = null;
    target.tv_personInfo_email = null;
    target.tv_personInfo_contactsAdd = null;
    target.tv_personInfo_familyAdd = null;
    target.tv_personInfo_Add = null;

    // The base binding releases its own views last, after this class's fields are cleared.
    super.unbind();
  }
}
