/*
 * Measures a SlidingDrawer from its handle and content instead of taking the whole size offered.
 * Both constructors read orientation, layout_centerVertical and topOffset from the Android
 * attribute namespace. onMeasure gives the content whatever space is left after the handle and the
 * offset along the sliding axis. It then reports handle plus offset plus content along that axis,
 * and the larger of the two children across it.
 */
package com.android.learning.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SlidingDrawer;

public class FlexibleDrawer extends SlidingDrawer{
	private boolean centerVertical = true;
	private boolean mVertical;
	/**
	 * Raw integer read from the topOffset attribute, default 0, kept free along the sliding axis
	 * in onMeasure.
	 */
	private int mTopOffset;
	
	public FlexibleDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
		int orientation = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "orientation", 0);
		centerVertical = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res/android", "layout_centerVertical", true);
		mTopOffset = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "topOffset", 0);
		// 1 = vertical orientation
		mVertical = (orientation == 1);
	}

	public FlexibleDrawer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		int orientation = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "orientation", 0);
		centerVertical = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res/android", "layout_centerVertical", true);
		mTopOffset = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "topOffset", 0);
		mVertical = (orientation == 1);
	}
	
	@Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
		int widthSpecMode = MeasureSpec.getMode (widthMeasureSpec);
		int widthSpecSize = MeasureSpec.getSize (widthMeasureSpec);
		int heightSpecMode = MeasureSpec.getMode (heightMeasureSpec);
		int heightSpecSize = MeasureSpec.getSize (heightMeasureSpec);
		
		View handle = getHandle();
		View content = getContent();
		// This first pass gives the handle size used below; the content is measured again inside
		// the branch with a smaller spec.
		measureChild(handle, widthMeasureSpec, heightMeasureSpec);
		measureChild(content, widthMeasureSpec, heightMeasureSpec);

		int ww = 0;  
		int wh = 0; 
		if(mVertical) {
				// Example: a height spec of 800 AT_MOST, a handle of 60 and an offset of 20 give
				// the content 720 AT_MOST; if it uses all 720, the drawer height is 60 + 20 + 720
				// = 800.
				content.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((heightSpecSize - handle.getMeasuredHeight() - mTopOffset), heightSpecMode));
				wh = handle.getMeasuredHeight() + mTopOffset + content.getMeasuredHeight();
				ww = content.getMeasuredWidth();
				if (handle.getMeasuredWidth() > ww) {
					ww = handle.getMeasuredWidth();
				}
		}	
		else{
				// Same rule along x: the content gets the width minus the handle width and the
				// offset, and the height is the taller of handle and content.
				content.measure(MeasureSpec.makeMeasureSpec((widthSpecSize - handle.getMeasuredWidth() - mTopOffset), widthSpecMode), heightMeasureSpec);
				ww = handle.getMeasuredWidth() + mTopOffset + content.getMeasuredWidth();
				wh = content.getMeasuredHeight();
				if (handle.getMeasuredHeight() > wh) {
					wh = handle.getMeasuredHeight();
				}
		}
		
		setMeasuredDimension(ww, wh);  
	}  
}
