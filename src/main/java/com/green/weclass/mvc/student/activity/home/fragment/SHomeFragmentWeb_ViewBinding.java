/*
 * Connects a SHomeFragment-Web fragment to the views of its inflated layout and later lets them
 * go, following the ButterKnife Unbinder contract. The constructor looks up each id under the root
 * view, checks the widget type and stores the view in the matching field of the fragment. It has
 * to run after the layout exists and before the fragment reads those fields. unbind is the one
 * teardown step: it drops the fragment reference, sets all 53 assigned fields back to null, and
 * may run only once per binding.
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
 * Keeps only the fragment reference. The views live in the fragment's own fields, which must
 * therefore be assignable from this package.
 */
public class SHomeFragmentWeb_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. unbind treats null here as meaning the
   * bindings were already cleared.
   */
  private SHomeFragmentWeb target;

  /**
   * Touches view objects, so it is meant for the main thread. Every lookup below searches inside
   * source, the root of the fragment's layout.
   */
  @UiThread
  public SHomeFragmentWeb_ViewBinding(SHomeFragmentWeb target, View source) {
    // Stored first so unbind reaches the same fragment. If a later lookup throws, the fields
    // assigned before it stay set.
    this.target = target;

    // Each call finds the view by id under source and casts it to the given class. ButterKnife
    // throws IllegalStateException if the id is absent or the view has another type, and the
    // quoted text names the field in that message. For example, a layout without R.id.message
    // fails here before etInput is assigned.
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", ImageView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    // The layout must hold the project's SmartScrollView, or a subclass of it, at this id. A plain
    // ScrollView fails the type check.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", SmartScrollView.class);
    target.homeviewChannels = Utils.findRequiredViewAsType(source, R.id.homeview_channels, "field 'homeviewChannels'", RecyclerView.class);
    target.tvMyMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_money, "field 'tvMyMoney'", TextView.class);
    target.llMyMoney = Utils.findRequiredViewAsType(source, R.id.ll_my_money, "field 'llMyMoney'", LinearLayout.class);
    target.tvMyBook = Utils.findRequiredViewAsType(source, R.id.tv_my_book, "field 'tvMyBook'", TextView.class);
    target.llMyBook = Utils.findRequiredViewAsType(source, R.id.ll_my_book, "field 'llMyBook'", LinearLayout.class);
    target.moreNotice = Utils.findRequiredViewAsType(source, R.id.more_notice, "field 'moreNotice'", RelativeLayout.class);
    // This class binds six views that SHomeFragment_ViewBinding does not: these three, plus
    // wdks_ll, wdcj_ll and xyzx_ll below. A layout without any one of them makes construction
    // throw.
    target.start_wsxk_ll = Utils.findRequiredViewAsType(source, R.id.start_wsxk_ll, "field 'start_wsxk_ll'", LinearLayout.class);
    target.wsxk_img = Utils.findRequiredViewAsType(source, R.id.wsxk_img, "field 'wsxk_img'", ImageView.class);
    target.wsxk_tv = Utils.findRequiredViewAsType(source, R.id.wsxk_tv, "field 'wsxk_tv'", TextView.class);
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
    // The groups numbered 1 to 4 repeat one pattern. A new group needs a lookup here and a
    // matching null assignment in unbind.
    target.jc1 = Utils.findRequiredViewAsType(source, R.id.jc_1, "field 'jc1'", TextView.class);
    target.kcmc1 = Utils.findRequiredViewAsType(source, R.id.kcmc_1, "field 'kcmc1'", TextView.class);
    target.skdd1 = Utils.findRequiredViewAsType(source, R.id.skdd_1, "field 'skdd1'", TextView.class);
    target.kcmcLl1 = Utils.findRequiredViewAsType(source, R.id.kcmc_ll1, "field 'kcmcLl1'", LinearLayout.class);
    target.wdks_ll = Utils.findRequiredViewAsType(source, R.id.wdks_ll, "field 'wdks_ll'", LinearLayout.class);
    target.wdcj_ll = Utils.findRequiredViewAsType(source, R.id.wdcj_ll, "field 'wdcj_ll'", LinearLayout.class);
    target.xyzx_ll = Utils.findRequiredViewAsType(source, R.id.xyzx_ll, "field 'xyzx_ll'", LinearLayout.class);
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
    // The fields are all usable only once this final lookup has succeeded.
    target.swipeRefreshWidget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so this.target can be cleared first while the fields are still reached
    // through the local.
    SHomeFragmentWeb target = this.target;
    // A second call fails here rather than doing nothing, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same fields the constructor set, in the same order. A field added above without a
    // line here would keep its view after unbind.
    target.message = null;
    target.etInput = null;
    target.scrollView = null;
    target.homeviewChannels = null;
    target.tvMyMoney = null;
    target.llMyMoney = null;
    target.tvMyBook = null;
    target.llMyBook = null;
    target.moreNotice = null;
    target.start_wsxk_ll = null;
    target.wsxk_img = null;
    target.wsxk_tv = null;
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
    target.wdks_ll = null;
    target.wdcj_ll = null;
    target.xyzx_ll = null;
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
    // From here on no bound field points at a view. Fragment code must not use them until a new
    // binding is created.
    target.swipeRefreshWidget = null;
  }
}
