/*
 * Hosts one WebViewFragment, built from the intent's "TYPE" string, in the R.id.fragment container
 * with the title bar hidden. baseSetContentView hands straight to initView, which runs the
 * fragment transaction.
 */
package com.green.weclass.mvc.teacher.activity.home.zxyfw;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.teacher.activity.home.fragment.WebViewFragment;

/**
 * Shows a WebViewFragment for the type passed in the intent.
 */

public class WorkflowActivity extends BaseActivity {
    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        hideTitlebar();
        // getStringExtra yields null when the caller set no "TYPE" extra, and that null goes into
        // the fragment unchanged.
        String url = getIntent().getStringExtra("TYPE");

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // After recreation the fragment manager restores the earlier fragment into the container,
        // so adding only when it is empty keeps a second WebViewFragment from being stacked on
        // top.
        if (fragmentManager.findFragmentById(R.id.fragment) == null) {
            transaction.add(R.id.fragment, new WebViewFragment(url));
        }
        transaction.commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_workflow_layout;
    }
}
