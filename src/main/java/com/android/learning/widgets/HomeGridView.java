/*
 * Draws the normal grid, then paints semi-transparent grey lines two pixels thick over it: one
 * vertical line at half the width and horizontal lines at one third and two thirds of the height.
 */
package com.android.learning.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.GridView;

public class HomeGridView extends GridView{
	private Paint mPaint = new Paint();
	
	
	public HomeGridView(Context context) {
		super(context);
		mPaint.setColor(0x80bfbfbf);
	}
	
	public HomeGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		mPaint.setColor(0x80bfbfbf);
	}
	
	@Override protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		int width = getWidth();
		int height = getHeight();
		// Integer division happens first, so a width of 301 gives 150 and the line covers 149 to
		// 151.
		float center = width/2;
		canvas.drawRect(center-1, 0, center+1, height, mPaint);
		center = height/3;
		canvas.drawRect(0, center-1, width, center+1, mPaint);
		center = height*2/3;
		canvas.drawRect(0, center-1, width, center+1, mPaint);
	}
	
}
