/*
 * Plays a short tone on the notification stream, a different tone for each of three payment
 * choices, all through play.
 */
package com.green.weclass.other.utils;

import android.app.Activity;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * 演示缴费：选择银联、支付宝或微信支付时的提示音
 */
public class PlayUtils {

	private Activity mActivity;

	public PlayUtils(Activity activity) {
		this.mActivity = activity;
	}

	private void play(int tone) {
		// Volume 80 is on ToneGenerator's 0–100 scale, and startTone stops the tone after 200 ms;
		// a new generator is built on every call.
		ToneGenerator generator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80);
		generator.startTone(tone, 200);
	}

	public void ylPlay() {
		play(ToneGenerator.TONE_PROP_BEEP);
	}

	public void zfbPlay() {
		play(ToneGenerator.TONE_PROP_ACK);
	}

	public void wxPlay() {
		play(ToneGenerator.TONE_PROP_BEEP2);
	}
}
