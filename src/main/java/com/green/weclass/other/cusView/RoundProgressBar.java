/*
 * setProgress stores the value under the view's lock and uses postInvalidate, so a call from a
 * worker thread schedules a redraw on the UI thread. onDraw reads the value through the
 * synchronized getter. It paints three layers in order with one Paint, reset between them.
 */
package com.green.weclass.other.cusView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress of an upload or download: a grey ring, a blue arc over the part done (clockwise
 * from the top) and the percentage in the middle. Progress runs from 0 to 100.
 */
public class RoundProgressBar extends View {
    private static final int MAX = 100;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int progress;

    public RoundProgressBar(Context context) {
        super(context);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public synchronized int getProgress() {
        return progress;
    }

    /**
     * May be called from any thread.
     */
    public synchronized void setProgress(int progress) {
        // There is no clamping: a value over 100 sweeps past a full circle, and the text shows the
        // raw number.
        this.progress = progress;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float ringWidth = 5 * density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is inset by half the ring width, so the centred stroke stays inside the view.
        // A 100px square at density 2 gives a ring 10px wide and a radius of 45.
        float radius = Math.min(cx, cy) - ringWidth / 2;

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(ringWidth);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawCircle(cx, cy, radius, mPaint);

        mPaint.setColor(0xFF2196F3);
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // The arc starts at the top (-90 degrees) and sweeps 360 × progress / 100 degrees: 25
        // gives a clockwise quarter.
        canvas.drawArc(mOval, -90, 360f * getProgress() / MAX, false, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        // The style becomes FILL and the stroke width is cleared, so the text is filled, not
        // outlined.
        mPaint.setStrokeWidth(0);
        mPaint.setColor(0xFF2196F3);
        mPaint.setTextSize(radius / 2);
        mPaint.setTextAlign(Paint.Align.CENTER);
        String text = getProgress() + "%";
        canvas.drawText(text, cx, cy - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
    }
}
