/*
 * Shows a web page full-screen with the title bar hidden. The page's URL is URLUtils.TDOA_PDA_URL
 * followed by the "TYPE" extra, and it is loaded in a PDAFramesWebViewFragment placed in the
 * oa_fragment container.
 */
package com.green.weclass.mvc.teacher.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.teacher.activity.home.fragment.PDAFramesWebViewFragment;
import com.green.weclass.other.utils.URLUtils;

public class GPDAFragmentActivity extends BaseActivity {
   @Override
   public void baseSetContentView(Bundle savedInstanceState) {
      this.hideTitlebar();
      String url = this.getIntent().getStringExtra("TYPE");
      FragmentTransaction mFragmentTransaction = this.getSupportFragmentManager().beginTransaction();
      PDAFramesWebViewFragment webViewFragment = new PDAFramesWebViewFragment();
      // A fragment is added only when the container is empty, so a fragment already in the
      // container is kept and no second one is stacked; the transaction is committed either way.
      if (this.getSupportFragmentManager().findFragmentById(R.id.oa_fragment) == null) {
         mFragmentTransaction.add(R.id.oa_fragment, webViewFragment.newInstance(URLUtils.TDOA_PDA_URL + url));
      }
      mFragmentTransaction.commit();
   }

   @Override
   public int getLayoutId() {
      return R.layout.oa_activity_fragment_layout;
   }
}
