/*
 * The rating lives in starStep. Code sets it through setStar, and a tap sets it in onTouchEvent;
 * every change invalidates, so onDraw repaints all five stars from it. The width is split into
 * five equal cells by cell(), and both touch mapping and drawing use them, so a tap lands on the
 * star drawn under it. One Path is rebuilt for each star by buildStar, and one Paint gets its
 * style, stroke and colour set again for every star.
 */
package com.green.weclass.other.cusView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five-star rating: the stars up to the rating are drawn filled, the others as outlines. While it
 * is clickable (the default), a tap on a star sets the rating to that star's number and tells the
 * listener; setClickable(false) makes it show a rating only.
 */
public class ExpandRatingBar extends View {
    private static final int STAR_COUNT = 5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    /**
     * setStar does not clamp or round it. A star fills only once the rating reaches its whole
     * number, so 3.5 fills three, 7 fills all five and 0 fills none.
     */
    private float starStep;
    private OnRatingChangeListener mListener;

    public ExpandRatingBar(Context context) {
        this(context, null);
    }

    public ExpandRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.mListener = listener;
    }

    public void setStar(float rating) {
        starStep = rating;
        invalidate();
    }

    public float getStarStep() {
        return starStep;
    }

    /** Width of one star's cell. */
    private float cell() {
        return (float) getWidth() / STAR_COUNT;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each star gets 24dp as its wrap size. At density 2 that is 48px tall and 240px wide,
        // unless the parent's specs limit it.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STAR_COUNT, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the touch to the parents, and the rating stays as it is.
        if (!isClickable()) {
            return false;
        }
        // Only the lift sets the rating, so a drag picks the star where the finger comes up.
        // Returning true for every event keeps the rest of the gesture coming here.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // With width 500, each cell is 100 and x 250 gives star 3. The clamp covers a lift
            // past the edges: x 500 gives 6, clamped to 5, and x -150 gives 0, raised to 1.
            int star = (int) (event.getX() / cell()) + 1;
            setStar(Math.max(1, Math.min(STAR_COUNT, star)));
            if (mListener != null) {
                mListener.onRatingChange(starStep);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cell();
        // The radius is 45% of the smaller of cell width and height, so the star keeps a margin
        // inside its cell.
        float radius = Math.min(cell, getHeight()) * 0.45f;
        for (int i = 0; i < STAR_COUNT; i++) {
            buildStar(cell * i + cell / 2, getHeight() / 2f, radius);
            boolean filled = i + 1 <= starStep;
            mPaint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
            mPaint.setStrokeWidth(radius / 8);
            mPaint.setColor(filled ? 0xFFFFB300 : Color.GRAY);
            canvas.drawPath(mStar, mPaint);
        }
    }

    /** A five-pointed star: ten corners, alternating between the outer and the inner radius. */
    private void buildStar(float cx, float cy, float radius) {
        mStar.reset();
        for (int k = 0; k < 10; k++) {
            // Angles start at -90 degrees, so the first corner points straight up, and they step
            // 36 degrees. The even corners use the full radius and the odd corners 40% of it.
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? radius : radius * 0.4f;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (k == 0) {
                mStar.moveTo(x, y);
            } else {
                mStar.lineTo(x, y);
            }
        }
        mStar.close();
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}
