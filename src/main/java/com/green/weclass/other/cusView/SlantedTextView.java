package com.green.weclass.other.cusView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.green.weclass.R;

/**
 * Ribbon across the top right corner of a row (e.g. "shared" on a net disk file): a band in the
 * background colour with its text written along it. Text and colours come
 * from the attributes slantedText, slantedTextColor and slantedBackgroundColor.
 */
public class SlantedTextView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private String mText = "";
    private int mTextColor = Color.WHITE;
    private int mBackgroundColor = 0xFFFF9800;

    public SlantedTextView(Context context) {
        super(context);
    }

    public SlantedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlantedTextView);
        if (a.getString(R.styleable.SlantedTextView_slantedText) != null) {
            mText = a.getString(R.styleable.SlantedTextView_slantedText);
        }
        mTextColor = a.getColor(R.styleable.SlantedTextView_slantedTextColor, mTextColor);
        mBackgroundColor = a.getColor(R.styleable.SlantedTextView_slantedBackgroundColor, mBackgroundColor);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wrapped, the ribbon takes a 40dp corner.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        // The band joins the top edge to the right edge between the lines at b and b / 2 from the
        // corner.
        float b = Math.min(w, getHeight());
        mPath.reset();
        mPath.moveTo(w - b, 0);
        mPath.lineTo(w - b / 2, 0);
        mPath.lineTo(w, b / 2);
        mPath.lineTo(w, b);
        mPath.close();
        mPaint.setColor(mBackgroundColor);
        canvas.drawPath(mPath, mPaint);

        // The text is centred on the band's middle line, turned 45 degrees along it.
        float cx = w - 3 * b / 8;
        float cy = 3 * b / 8;
        mPaint.setColor(mTextColor);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(b / 5);
        canvas.save();
        canvas.rotate(45, cx, cy);
        canvas.drawText(mText, cx, cy - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        canvas.restore();
    }
}
