package com.green.weclass.other.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Floating composer menu of the detail screens: its first child is the button, the other children
 * are the menu's items, hidden until the button is tapped and hidden again by the next tap.
 */
public class ComposerLayout extends RelativeLayout {
    private boolean mShowing;

    public ComposerLayout(Context context) {
        super(context);
    }

    public ComposerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() == 0) {
            return;
        }
        showItems(false);
        getChildAt(0).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showItems(!mShowing);
            }
        });
    }

    private void showItems(boolean show) {
        mShowing = show;
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(show ? VISIBLE : GONE);
        }
    }
}
