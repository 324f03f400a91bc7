/*
 * Hosts three fragments (LoanFragment, ScholarshipFragment, GentFragment, in that order) in a
 * NoScrollViewPager with swiping turned off. The page shown is chosen only by the POSITION extra,
 * and the TITLE extra becomes the screen title. On resume, a "TokenFailure" preference value of
 * "2" is reset to "0", and the fragment at the same index is told to reload through pageRestart.
 */
package com.green.weclass.mvc.student.activity.home.zxyfw;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.activity.home.zxyfw.fragment.GentFragment;
import com.green.weclass.mvc.student.activity.home.zxyfw.fragment.LoanFragment;
import com.green.weclass.mvc.student.activity.home.zxyfw.fragment.ScholarshipFragment;
import com.green.weclass.mvc.student.adapter.ScholshipAdapter;
import com.green.weclass.other.cusView.NoScrollViewPager;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 困难生、助学金、贷款
 */
public class ScholarshipActivity extends BaseActivity implements View.OnClickListener {
   /**
    * Screen title, read from the TITLE intent extra.
    */
   private String titele;
   /**
    * Index of the page to show, read from POSITION, with -1 when the extra is absent. Values 0, 1
    * and 2 match the order in which fragments are added in initView.
    */
   private int pos;
   private LoanFragment mLoanFragment;
    private ScholarshipFragment mScholarshipFragment;
    private GentFragment mGentFragment;
    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // The extras must be read before initView, which uses both titele and pos.
        titele=getIntent().getStringExtra("TITLE");
        pos=getIntent().getIntExtra("POSITION",-1);
        initView();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    private void initView() {
        setTextView(titele);
        NoScrollViewPager viewPager= (NoScrollViewPager) findViewById(R.id.vp_scholarship);
        // With swiping disabled, the only way the page changes is setCurrentItem(pos) below.
        viewPager.setNoScroll(true);
        List<Fragment> fragments=new ArrayList<Fragment>();
        mLoanFragment =new LoanFragment();
        fragments.add(mLoanFragment);
        mScholarshipFragment =new ScholarshipFragment();
        fragments.add(mScholarshipFragment);
        mGentFragment =new GentFragment();
        fragments.add(mGentFragment);
        ScholshipAdapter adapter=new ScholshipAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(pos);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // This relies on the fragment fields set in initView. The flag is cleared before the
        // reload, so a later resume does not restart the page again unless the flag is set back to
        // "2". A pos outside 0 to 2 restarts no page.
        if ("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
            Preferences.setSharedPreferences(mContext,"TokenFailure","0");
            if (pos == 0){
                mLoanFragment.pageRestart();
            }else if (pos==1){
                mScholarshipFragment.pageRestart();
            }else if (pos==2){
                mGentFragment.pageRestart();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scholarship;
    }

}
