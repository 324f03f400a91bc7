/*
 * mCount mirrors the adapter's page count and drives both measuring and drawing. The
 * DataSetObserver registered in setAdapter keeps it current. onPageScrolled and onPageSelected
 * store the current page and its scroll fraction, and onDraw places the white dot at dotX of their
 * sum, so it glides between grey dots during a swipe. setAdapter unregisters from any previous
 * adapter first, so only one adapter notifies this view.
 */
package com.green.weclass.other.cusView;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Page dots of a ViewPager: one grey dot per page of the adapter and a white dot that slides along
 * with the pages. Added to the pager as its page change listener; setAdapter gives it the pager's
 * adapter, whose changes it follows.
 */
public class MaterialIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PagerAdapter mAdapter;
    private int mCount;
    private int mPosition;
    private float mOffset;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mCount = mAdapter.getCount();
            // The layout is requested again because the measured width depends on the count.
            requestLayout();
            invalidate();
        }
    };

    public MaterialIndicator(Context context) {
        super(context);
    }

    public MaterialIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        mCount = adapter == null ? 0 : adapter.getCount();
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        requestLayout();
        invalidate();
    }

    private float dotRadius() {
        return 4 * getResources().getDisplayMetrics().density;
    }

    /** Centre x of dot i: dots are 3 radii apart, centred in the view. */
    private float dotX(float i) {
        float r = dotRadius();
        // Centres are 4r apart. With r 8 and 3 dots the span is 48 + 32 = 80; in a 200px view the
        // centres fall at 68, 100 and 132, and the last dot ends at 140.
        float width = mCount * 2 * r + (mCount - 1) * 2 * r;
        return (getWidth() - width) / 2f + r + i * 4 * r;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float r = dotRadius();
        // At least one 4r slot is kept, so an empty adapter still has a width. Three dots at r 8
        // give 96 plus padding.
        int w = (int) (Math.max(mCount, 1) * 4 * r) + getPaddingLeft() + getPaddingRight();
        int h = (int) (2 * r) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no pages, nothing is drawn, not even the white dot.
        if (mCount == 0) {
            return;
        }
        float r = dotRadius();
        float cy = getHeight() / 2f;
        mPaint.setColor(0x88888888);
        for (int i = 0; i < mCount; i++) {
            canvas.drawCircle(dotX(i), cy, r, mPaint);
        }
        mPaint.setColor(Color.WHITE);
        // A fractional position places the dot between two slots: position 1 with offset 0.5 lands
        // halfway between dots 1 and 2.
        canvas.drawCircle(dotX(mPosition + mOffset), cy, r, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        // On the last page the offset is zeroed, so the white dot cannot pass the last grey dot.
        mOffset = position + 1 < mCount ? positionOffset : 0;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        // Selection snaps the dot onto its page's slot.
        mOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
