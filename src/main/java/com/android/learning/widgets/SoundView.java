package com.android.learning.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical volume bar: touching it sets the volume step (0 at the bottom to the stream's
 * maximum at the top) and tells the listener.
 */
public class SoundView extends View {

	public interface OnVolumeChangedListener {
		void setYourVolume(int index);
	}

	private final int maxVolume;
	private int index;
	private final Paint paint = new Paint();
	private OnVolumeChangedListener listener;

	public SoundView(Context context) {
		super(context);
		AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		index = am.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	public void setOnVolumeChangeListener(OnVolumeChangedListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int height = Math.max(getHeight(), 1);
		int step = Math.round(maxVolume * (height - event.getY()) / height);
		index = Math.max(0, Math.min(maxVolume, step));
		invalidate();
		if (listener != null) {
			listener.setYourVolume(index);
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int height = getHeight();
		int filled = maxVolume == 0 ? 0 : height * index / maxVolume;
		paint.setColor(Color.DKGRAY);
		canvas.drawRect(0, 0, getWidth(), height - filled, paint);
		paint.setColor(Color.WHITE);
		canvas.drawRect(0, height - filled, getWidth(), height, paint);
	}
}
