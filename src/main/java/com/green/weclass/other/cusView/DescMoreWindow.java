/*
 * Full-screen popup menu with top, step-on, collection and close entries; the caller sets and
 * reads back their icon and label. init must run before showMoreWindow or any state setter, since
 * it inflates the layout and assigns every view field. Showing slides each entry up with a
 * staggered delay. Tapping an entry forwards the click to the caller's listener and then plays the
 * closing slide, while tapping the more_window_top area only closes the menu.
 */
package com.green.weclass.other.cusView;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.other.utils.KickBackAnimator;

public class DescMoreWindow extends PopupWindow implements View.OnClickListener {
    private RelativeLayout layout;
    private View.OnClickListener mOnClickListener;
    private Activity mContext;
    /**
     * Created with the constructing thread's Looper, so the delayed animation and dismiss
     * runnables run on that thread.
     */
    private Handler mHandler = new Handler();

    private ImageView top_img;
    private ImageView step_on_img;
    private ImageView collection_img;

    private TextView top_tv;
    private TextView step_on_tv;
    private TextView collection_tv;

    public DescMoreWindow(Activity context, View.OnClickListener onClickListener) {
        this.mContext = context;
        this.mOnClickListener = onClickListener;
    }

    public void init() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Inflated with no parent; the window's own width and height are set to fill the screen
        // above.
        layout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.desc_more_window, null);
        setContentView(layout);
        // 初始化菜单项
        LinearLayout top = (LinearLayout) layout.findViewById(R.id.more_window_top);
        // The top area closes the menu without notifying mOnClickListener, unlike the four entries
        // that route through onClick.
        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    closeAnimation(layout);
                }
            }
        });
        LinearLayout top_ll = (LinearLayout) layout.findViewById(R.id.top_ll);
        // The window itself handles entry clicks so it can forward them and then close.
        top_ll.setOnClickListener(this);
        top_img = (ImageView) layout.findViewById(R.id.top_img);
        top_tv = (TextView) layout.findViewById(R.id.top_tv);
        LinearLayout step_on_ll = (LinearLayout) layout.findViewById(R.id.step_on_ll);
        step_on_ll.setOnClickListener(this);
        step_on_img = (ImageView) layout.findViewById(R.id.step_on_img);
        step_on_tv = (TextView) layout.findViewById(R.id.step_on_tv);
        LinearLayout collection_ll = (LinearLayout) layout.findViewById(R.id.collection_ll);
        collection_ll.setOnClickListener(this);
        collection_img = (ImageView) layout.findViewById(R.id.collection_img);
        collection_tv = (TextView) layout.findViewById(R.id.collection_tv);
        LinearLayout close_ll = (LinearLayout) layout.findViewById(R.id.close_ll);
        close_ll.setOnClickListener(this);
    }

    /**
     * @param parent（弹出窗口所依附的view，窗口显示在屏幕底部）
     * @param xoff      （未使用）
     */
    public void showMoreWindow(View parent, int xoff) {
        // Starts the entry animation before showing; outside-touch and focus are set before
        // showAtLocation so they apply to this showing.
        showAnimation(layout);
        setOutsideTouchable(true);
        setFocusable(true);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void setTopState(int drawbleId, String string) {
        top_img.setImageResource(drawbleId);
        top_tv.setText(string);
    }

    public String getTopState() {
        return top_tv.getText().toString().trim();
    }

    public void setStepOnState(int drawbleId, String string) {
        step_on_img.setImageResource(drawbleId);
        step_on_tv.setText(string);
    }

    public String getStepOnState() {
        return step_on_tv.getText().toString().trim();
    }

    public void setCollectionState(int drawbleId, String string) {
        collection_img.setImageResource(drawbleId);
        collection_tv.setText(string);
    }

    public String getCollectionState() {
        return collection_tv.getText().toString().trim();
    }

    private void showAnimation(ViewGroup vg) {
        for (int i = 0; i < vg.getChildCount(); i++) {
            // Each direct child of the layout is cast to ViewGroup, so only view groups may sit at
            // that level.
            ViewGroup vg_child = (ViewGroup) vg.getChildAt(i);
            vg_child.setVisibility(View.VISIBLE);
            if (vg_child.getChildCount() > 0) {
                for (int j = 0; j < vg_child.getChildCount(); j++) {
                    final View child = vg_child.getChildAt(j);
                    // Each child stays hidden until its delayed start at j * 50 ms. The third
                    // child (j = 2) appears at 100 ms and moves from translationY 600 to 0 over
                    // 300 ms, using a KickBackAnimator as its evaluator.
                    child.setVisibility(View.INVISIBLE);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            child.setVisibility(View.VISIBLE);
                            ValueAnimator transAnim = ObjectAnimator.ofFloat(child, "translationY", 600, 0).setDuration(300);
                            KickBackAnimator kickAnimator = new KickBackAnimator();
                            kickAnimator.setDuration(150);
                            transAnim.setEvaluator(kickAnimator);
                            transAnim.start();
                        }
                    }, j * 50);
                }
            }
        }

    }

    /**
     * Slides every grandchild of the layout down by 600 over 200 ms and hides it when its
     * animation ends. Groups later in the layout start sooner, with a delay of (count - i - 1) *
     * 30, so with three groups the last starts at 0 ms and the first at 60 ms.
     */
    private void closeAnimation(ViewGroup vg) {
        for (int i = 0; i < vg.getChildCount(); i++) {
            ViewGroup vg_child = (ViewGroup) vg.getChildAt(i);
            if (vg_child.getChildCount() > 0) {
                for (int j = 0; j < vg_child.getChildCount(); j++) {
                    final View child = vg_child.getChildAt(j);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            child.setVisibility(View.VISIBLE);
                            ValueAnimator transAnim = ObjectAnimator.ofFloat(child, "translationY", 0, 600).setDuration(200);
                            KickBackAnimator kickAnimator = new KickBackAnimator();
                            kickAnimator.setDuration(100);
                            transAnim.setEvaluator(kickAnimator);
                            transAnim.start();
                            transAnim.addListener(new Animator.AnimatorListener() {

                                @Override
                                public void onAnimationStart(Animator arg0) {
                                }

                                @Override
                                public void onAnimationRepeat(Animator arg0) {

                                }

                                @Override
                                public void onAnimationEnd(Animator arg0) {
                                    child.setVisibility(View.INVISIBLE);
                                }

                                @Override
                                public void onAnimationCancel(Animator arg0) {

                                }
                            });
                        }
                    }, (vg.getChildCount() - i - 1) * 30);
                    // Dismissal is tied to the child with id top_ll and runs at (count - i) * 30 +
                    // 80 ms; if that child sits in group 1 of three, dismiss runs at 140 ms.
                    if (child.getId() == R.id.top_ll) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismiss();
                            }
                        }, (vg.getChildCount() - i) * 30 + 80);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Forwards the click first so the caller sees the tap, then closes only if the window is
        // still showing.
        mOnClickListener.onClick(v);
        if (isShowing()) {
            closeAnimation(layout);
        }
    }
}
