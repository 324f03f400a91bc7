package com.green.weclass.other.cusView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Cell of a table built from rows of these views: its text with a grid line on each side, so that
 * the cells of the rows form a table.
 */
public class MyTableTextView extends TextView {
    private final Paint mPaint = new Paint();

    public MyTableTextView(Context context) {
        this(context, null);
    }

    public MyTableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.GRAY);
        mPaint.setStrokeWidth(1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - 1;
        int h = getHeight() - 1;
        canvas.drawLine(0, 0, w, 0, mPaint);
        canvas.drawLine(0, 0, 0, h, mPaint);
        canvas.drawLine(w, 0, w, h, mPaint);
        canvas.drawLine(0, h, w, h, mPaint);
    }
}
