/*
 * Binds an SHomeFragment to the views of its inflated layout and releases them again, using the
 * ButterKnife Unbinder contract. The constructor resolves each id under the root view, checks the
 * widget type and assigns the view to a field of the fragment. unbind later nulls the fragment
 * reference and all 47 of those fields, and can succeed only once. The set of views is the one
 * used by SHomeFragmentWeb_ViewBinding minus six, so this layout needs none of start_wsxk_ll,
 * wsxk_img, wsxk_tv, wdks_ll, wdcj_ll or xyzx_ll.
 */
package com.green.weclass.mvc.student.activity.home.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.green.weclass.R;
import com.green.weclass.other.widget.SmartScrollView;

/**
 * Holds nothing but the fragment. Its view fields must be assignable from this package.
 */
public class SHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind, which later calls check to detect
   * reuse.
   */
  private SHomeFragment target;

  /**
   * Meant for the main thread, since it reads views. Lookups are scoped to source, the fragment's
   * layout root.
   */
  @UiThread
  public SHomeFragment_ViewBinding(SHomeFragment target, View source) {
    // Saved before the lookups. A failing lookup leaves the earlier fields assigned and the later
    // ones untouched.
    this.target = target;

    // Fails with IllegalStateException, naming the quoted field, when the id is missing under
    // source or the view cannot be cast to the given class.
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", ImageView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    // Only SmartScrollView or a subclass of it passes this cast.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", SmartScrollView.class);
    target.homeviewChannels = Utils.findRequiredViewAsType(source, R.id.homeview_channels, "field 'homeviewChannels'", RecyclerView.class);
    target.tvMyMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_money, "field 'tvMyMoney'", TextView.class);
    target.llMyMoney = Utils.findRequiredViewAsType(source, R.id.ll_my_money, "field 'llMyMoney'", LinearLayout.class);
    target.tvMyBook = Utils.findRequiredViewAsType(source, R.id.tv_my_book, "field 'tvMyBook'", TextView.class);
    target.llMyBook = Utils.findRequiredViewAsType(source, R.id.ll_my_book, "field 'llMyBook'", LinearLayout.class);
    target.moreNotice = Utils.findRequiredViewAsType(source, R.id.more_notice, "field 'moreNotice'", RelativeLayout.class);
    target.ivImage1 = Utils.findRequiredViewAsType(source, R.id.iv_image1, "field 'ivImage1'", ImageView.class);
    target.tvNoticeTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_notice_title_1, "field 'tvNoticeTitle1'", TextView.class);
    target.tvNoticeText1 = Utils.findRequiredViewAsType(source, R.id.tv_notice_text_1, "field 'tvNoticeText1'", TextView.class);
    target.tvNoticeData1 = Utils.findRequiredViewAsType(source, R.id.tv_notice_data_1, "field 'tvNoticeData1'", TextView.class);
    target.xnzxRl1 = Utils.findRequiredViewAsType(source, R.id.xnzx_rl1, "field 'xnzxRl1'", RelativeLayout.class);
    target.ivImage2 = Utils.findRequiredViewAsType(source, R.id.iv_image2, "field 'ivImage2'", ImageView.class);
    target.tvNoticeTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_notice_title_2, "field 'tvNoticeTitle2'", TextView.class);
    target.tvNoticeText2 = Utils.findRequiredViewAsType(source, R.id.tv_notice_text_2, "field 'tvNoticeText2'", TextView.class);
    target.tvNoticeData2 = Utils.findRequiredViewAsType(source, R.id.tv_notice_data_2, "field 'tvNoticeData2'", TextView.class);
    target.xnzxRl2 = Utils.findRequiredViewAsType(source, R.id.xnzx_rl2, "field 'xnzxRl2'", RelativeLayout.class);
    target.tvClassDate = Utils.findRequiredViewAsType(source, R.id.tv_class_date, "field 'tvClassDate'", TextView.class);
    target.jc1 = Utils.findRequiredViewAsType(source, R.id.jc_1, "field 'jc1'", TextView.class);
    target.kcmc1 = Utils.findRequiredViewAsType(source, R.id.kcmc_1, "field 'kcmc1'", TextView.class);
    target.skdd1 = Utils.findRequiredViewAsType(source, R.id.skdd_1, "field 'skdd1'", TextView.class);
    target.kcmcLl1 = Utils.findRequiredViewAsType(source, R.id.kcmc_ll1, "field 'kcmcLl1'", LinearLayout.class);
    // ltClass1 to ltClass4 each follow their jc, kcmc, skdd and kcmcLl lookups. Adding a slot
    // means one line here and one in unbind.
    target.ltClass1 = Utils.findRequiredViewAsType(source, R.id.lt_class_1, "field 'ltClass1'", LinearLayout.class);
    target.jc2 = Utils.findRequiredViewAsType(source, R.id.jc_2, "field 'jc2'", TextView.class);
    target.kcmc2 = Utils.findRequiredViewAsType(source, R.id.kcmc_2, "field 'kcmc2'", TextView.class);
    target.skdd2 = Utils.findRequiredViewAsType(source, R.id.skdd_2, "field 'skdd2'", TextView.class);
    target.kcmcLl2 = Utils.findRequiredViewAsType(source, R.id.kcmc_ll2, "field 'kcmcLl2'", LinearLayout.class);
    target.ltClass2 = Utils.findRequiredViewAsType(source, R.id.lt_class_2, "field 'ltClass2'", LinearLayout.class);
    target.jc3 = Utils.findRequiredViewAsType(source, R.id.jc_3, "field 'jc3'", TextView.class);
    target.kcmc3 = Utils.findRequiredViewAsType(source, R.id.kcmc_3, "field 'kcmc3'", TextView.class);
    target.skdd3 = Utils.findRequiredViewAsType(source, R.id.skdd_3, "field 'skdd3'", TextView.class);
    target.kcmcLl3 = Utils.findRequiredViewAsType(source, R.id.kcmc_ll3, "field 'kcmcLl3'", LinearLayout.class);
    target.ltClass3 = Utils.findRequiredViewAsType(source, R.id.lt_class_3, "field 'ltClass3'", LinearLayout.class);
    target.jc4 = Utils.findRequiredViewAsType(source, R.id.jc_4, "field 'jc4'", TextView.class);
    target.kcmc4 = Utils.findRequiredViewAsType(source, R.id.kcmc_4, "field 'kcmc4'", TextView.class);
    target.skdd4 = Utils.findRequiredViewAsType(source, R.id.skdd_4, "field 'skdd4'", TextView.class);
    target.kcmcLl4 = Utils.findRequiredViewAsType(source, R.id.kcmc_ll4, "field 'kcmcLl4'", LinearLayout.class);
    target.ltClass4 = Utils.findRequiredViewAsType(source, R.id.lt_class_4, "field 'ltClass4'", LinearLayout.class);
    target.ivNoClass = Utils.findRequiredViewAsType(source, R.id.iv_no_class, "field 'ivNoClass'", ImageView.class);
    target.rlLookWeekClass = Utils.findRequiredViewAsType(source, R.id.rl_look_week_class, "field 'rlLookWeekClass'", RelativeLayout.class);
    target.kmcKkss = Utils.findRequiredViewAsType(source, R.id.kmc_kkss, "field 'kmcKkss'", TextView.class);
    target.rlMyExamMore = Utils.findRequiredViewAsType(source, R.id.rl_my_exam_more, "field 'rlMyExamMore'", RelativeLayout.class);
    target.kmcKccj = Utils.findRequiredViewAsType(source, R.id.kmc_kccj, "field 'kmcKccj'", TextView.class);
    target.rlMyScoreMore = Utils.findRequiredViewAsType(source, R.id.rl_my_score_more, "field 'rlMyScoreMore'", RelativeLayout.class);
    // The fragment may rely on every field only after this final lookup returns.
    target.swipeRefreshWidget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the fragment reachable after this.target is cleared on the next lines.
    SHomeFragment target = this.target;
    // Unbinding twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The nulled fields match the constructor's assignments in the same order. Keep both lists in
    // step when adding a view.
    target.message = null;
    target.etInput = null;
    target.scrollView = null;
    target.homeviewChannels = null;
    target.tvMyMoney = null;
    target.llMyMoney = null;
    target.tvMyBook = null;
    target.llMyBook = null;
    target.moreNotice = null;
    target.ivImage1 = null;
    target.tvNoticeTitle1 = null;
    target.tvNoticeText1 = null;
    target.tvNoticeData1 = null;
    target.xnzxRl1 = null;
    target.ivImage2 = null;
    target.tvNoticeTitle2 = null;
    target.tvNoticeText2 = null;
    target.tvNoticeData2 = null;
    target.xnzxRl2 = null;
    target.tvClassDate = null;
    target.jc1 = null;
    target.kcmc1 = null;
    target.skdd1 = null;
    target.kcmcLl1 = null;
    target.ltClass1 = null;
    target.jc2 = null;
    target.kcmc2 = null;
    target.skdd2 = null;
    target.kcmcLl2 = null;
    target.ltClass2 = null;
    target.jc3 = null;
    target.kcmc3 = null;
    target.skdd3 = null;
    target.kcmcLl3 = null;
    target.ltClass3 = null;
    target.jc4 = null;
    target.kcmc4 = null;
    target.skdd4 = null;
    target.kcmcLl4 = null;
    target.ltClass4 = null;
    target.ivNoClass = null;
    target.rlLookWeekClass = null;
    target.kmcKkss = null;
    target.rlMyExamMore = null;
    target.kmcKccj = null;
    target.rlMyScoreMore = null;
    // After this no bound field holds a view until a new binding is made.
    target.swipeRefreshWidget = null;
  }
}
