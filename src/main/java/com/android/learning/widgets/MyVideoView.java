package com.android.learning.widgets;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A video view that can be given its size (setVideoScale) and tells when the video's own size is
 * known.
 */
public class MyVideoView extends VideoView {

	public interface MySizeChangeLinstener {
		void doMyThings();
	}

	private int videoWidth;
	private int videoHeight;
	private int scaleWidth;
	private int scaleHeight;
	private MySizeChangeLinstener sizeChangeListener;

	public MyVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMySizeChangeLinstener(MySizeChangeLinstener listener) {
		sizeChangeListener = listener;
	}

	@Override
	public void setOnPreparedListener(final MediaPlayer.OnPreparedListener l) {
		super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				videoWidth = mp.getVideoWidth();
				videoHeight = mp.getVideoHeight();
				if (sizeChangeListener != null) {
					sizeChangeListener.doMyThings();
				}
				if (l != null) {
					l.onPrepared(mp);
				}
			}
		});
	}

	public int getVideoWidth() {
		return videoWidth;
	}

	public int getVideoHeight() {
		return videoHeight;
	}

	public void setVideoScale(int width, int height) {
		scaleWidth = width;
		scaleHeight = height;
		getHolder().setFixedSize(width, height);
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (scaleWidth > 0 && scaleHeight > 0) {
			setMeasuredDimension(scaleWidth, scaleHeight);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
