/*
 * loadBitmap tries three sources in turn. It checks the shared soft-reference cache keyed by URL,
 * then a file saved under BitmapUtil.getFileName(url), then downloads on a four-thread pool that
 * scales, saves and caches the image. The per-manager imageViews map records the latest URL asked
 * for each view. The main-thread handler sets a downloaded image only if that view still wants the
 * same URL.
 */
package com.android.learning.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.android.learning.net.ApiClient;

import java.io.FileOutputStream;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows images from the server in image views: from memory, else from the saved copy, else a
 * placeholder while the image is downloaded (and saved) in the background.
 */
public class BitmapManager {

	/**
	 * Soft references let the system reclaim bitmaps when memory runs low, so a cache hit may give
	 * null and fall through to the file.
	 */
	private static final Map<String, SoftReference<Bitmap>> cache = Collections
			.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());
	/**
	 * At most four downloads run at once; further ones wait in the pool's queue.
	 */
	private static final ExecutorService pool = Executors.newFixedThreadPool(4);
	/** The address each view is to show: a recycled view drops an older download. */
	private final Map<ImageView, String> imageViews = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	private final Handler handler = new Handler(Looper.getMainLooper());

	public void loadBitmap(String url, ImageView imageView) {
		loadBitmap(url, imageView, null, 0, 0);
	}

	public void loadBitmap(String url, ImageView imageView, Bitmap defaultBmp) {
		loadBitmap(url, imageView, defaultBmp, 0, 0);
	}

	/** width and height above 0 scale the downloaded image to that size. */
	public void loadBitmap(final String url, final ImageView imageView, Bitmap defaultBmp,
			final int width, final int height) {
		// Recorded before any early return, so a late download for this view's earlier URL is not
		// drawn over this one.
		imageViews.put(imageView, url);
		SoftReference<Bitmap> ref = cache.get(url);
		Bitmap bitmap = ref == null ? null : ref.get();
		final Context context = imageView.getContext();
		if (bitmap == null) {
			bitmap = BitmapUtil.getBitmap(context, BitmapUtil.getFileName(url));
		}
		if (bitmap != null) {
			// A file hit is also put into the memory cache, so the next request skips the disk.
			cache.put(url, new SoftReference<Bitmap>(bitmap));
			imageView.setImageBitmap(bitmap);
			return;
		}
		// The placeholder, or null when none is given, clears a recycled view's old image while
		// the download runs.
		imageView.setImageBitmap(defaultBmp);
		pool.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap loaded = download(context, url, width, height);
				if (loaded != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							// Example: a recycled row asks for A, then for B. When A finishes, the
							// map holds B for that view, so A is dropped.
							if (url.equals(imageViews.get(imageView))) {
								imageView.setImageBitmap(loaded);
							}
						}
					});
				}
			}
		});
	}

	private Bitmap download(Context context, String url, int width, int height) {
		try {
			Bitmap bitmap = ApiClient.getNetBitmap(url);
			if (bitmap == null) {
				return null;
			}
			// Scaling needs both sizes above 0; the 0s from the shorter overloads keep the
			// original size.
			if (width > 0 && height > 0) {
				bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
			}
			try (FileOutputStream out = context.openFileOutput(BitmapUtil.getFileName(url), Context.MODE_PRIVATE)) {
				// Saved as PNG, which is lossless, so the quality value of 100 has no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			cache.put(url, new SoftReference<Bitmap>(bitmap));
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}
}
