package com.green.weclass.other.cusView;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Drag-away unread badge: pressing an attached view lifts a copy of it that follows the finger,
 * tied to its place by a shrinking dot. Let go far enough away and the badge stays hidden
 * (onComplete: the messages count as seen); let go near its place and the drag is called off
 * (onCancel: the listener shows the badge again).
 */
public class TipsView extends View {
    private final Activity mActivity;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap mBitmap;
    private float startX, startY, touchX, touchY;
    private float mRadius;

    private TipsView(Activity activity) {
        super(activity);
        mActivity = activity;
        mPaint.setColor(Color.RED);
    }

    public static TipsView create(Activity activity) {
        return new TipsView(activity);
    }

    /** Distance past which a let-go removes the badge: three badge heights. */
    private float limit() {
        return mRadius * 6;
    }

    public void attach(final View view, final DragListener listener) {
        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
                int[] decorLoc = new int[2];
                decor.getLocationOnScreen(decorLoc);
                touchX = event.getRawX() - decorLoc[0];
                touchY = event.getRawY() - decorLoc[1];
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        int[] loc = new int[2];
                        v.getLocationOnScreen(loc);
                        startX = loc[0] - decorLoc[0] + v.getWidth() / 2f;
                        startY = loc[1] - decorLoc[1] + v.getHeight() / 2f;
                        mRadius = v.getHeight() / 2f;
                        mBitmap = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()),
                                Bitmap.Config.ARGB_8888);
                        v.draw(new Canvas(mBitmap));
                        if (v.getParent() != null) {
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        decor.addView(TipsView.this, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        v.setVisibility(View.INVISIBLE);
                        listener.onStart();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        invalidate();
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        decor.removeView(TipsView.this);
                        if (event.getActionMasked() == MotionEvent.ACTION_UP && distance() > limit()) {
                            listener.onComplete();
                        } else {
                            listener.onCancel();
                        }
                        return true;
                }
                return false;
            }
        });
    }

    private float distance() {
        return (float) Math.hypot(touchX - startX, touchY - startY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float d = distance();
        if (d < limit()) {
            // The dot left behind shrinks as the badge is pulled away.
            canvas.drawCircle(startX, startY, mRadius * (1 - d / limit()), mPaint);
        }
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, touchX - mBitmap.getWidth() / 2f, touchY - mBitmap.getHeight() / 2f, null);
        }
    }

    public interface DragListener {
        void onStart();

        void onComplete();

        void onCancel();
    }
}
