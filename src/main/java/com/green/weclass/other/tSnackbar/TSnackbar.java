package com.green.weclass.other.tSnackbar;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.green.weclass.R;

/**
 * A message bar that slides down from the top of the screen's content, stays for its duration and
 * goes away. Durations are those of Snackbar: 0 long (2.75 s), -1 short (1.5 s), -2 until
 * dismissed, a positive value in milliseconds.
 */
public class TSnackbar {
    private final ViewGroup mParent;
    private final View mView;
    private final int mDuration;

    private TSnackbar(ViewGroup parent, CharSequence text, int duration) {
        this.mParent = parent;
        this.mDuration = duration;
        mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tsnackbar_layout, parent, false);
        ((TextView) mView.findViewById(R.id.snackbar_text)).setText(text);
    }

    /**
     * @param view     a view of the screen: the bar is shown at the top of the screen's content
     */
    public static TSnackbar make(View view, CharSequence text, int duration) {
        ViewGroup parent = null;
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v instanceof FrameLayout) {
                parent = (ViewGroup) v;
                if (v.getId() == android.R.id.content) {
                    break;
                }
            }
        }
        if (parent == null) {
            parent = (ViewGroup) view.getRootView();
        }
        return new TSnackbar(parent, text, duration);
    }

    public View getView() {
        return mView;
    }

    public void show() {
        if (mView.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
            mParent.addView(mView, params);
        }
        mView.setTranslationY(-mView.getResources().getDisplayMetrics().density * 48);
        mView.animate().translationY(0).setInterpolator(AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR).setDuration(250);
        long time = mDuration == -2 ? -1 : mDuration == -1 ? 1500 : mDuration == 0 ? 2750 : mDuration;
        if (time > 0) {
            mView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, time);
        }
    }

    public void dismiss() {
        mParent.removeView(mView);
    }
}
