/*
 * Two decode passes make the copy: the first reads only the size, and the second decodes at a
 * power-of-two sample before an exact rescale. One shared instance comes from getDefault.
 */
package com.green.weclass.other.compressor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import rx.Observable;
import rx.functions.Func0;

/**
 * Shrinks a picture before it is uploaded: scaled down to fit 1280 x 1280 pixels (a smaller one
 * keeps its size) and saved as JPEG at quality 80, under the same name in the app's cache
 * folder "images".
 */
public class Compressor {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;
    private static volatile Compressor INSTANCE;
    private final Context context;

    private Compressor(Context context) {
        // Prefers the application context, so the shared instance holds no short-lived one; the
        // contexts passed to later getDefault calls are ignored.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static Compressor getDefault(Context context) {
        if (INSTANCE == null) {
            synchronized (Compressor.class) {
                if (INSTANCE == null) {
                    INSTANCE = new Compressor(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * The compressed copy of the file, made when the observable is subscribed to; an error if the
     * file is not a picture or can't be written.
     */
    public Observable<File> compressToFileAsObservable(final File file) {
        // Runs compressToFile anew for each subscriber, on the subscribing thread unless
        // subscribeOn moves it.
        return Observable.defer(new Func0<Observable<File>>() {
            @Override
            public Observable<File> call() {
                try {
                    return Observable.just(compressToFile(file));
                } catch (IOException e) {
                    return Observable.error(e);
                }
            }
        });
    }

    private File compressToFile(File file) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Fills only outWidth and outHeight, allocating no pixels; an undecodable file leaves them
        // non-positive.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not a picture: " + file);
        }
        int sample = 1;
        // Doubles the sample while half the longest side still reaches 1280: for a 5000-pixel
        // side, 2500 gives a sample of 2, then 1250 stops the loop, so decoding yields about 2500.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("not a picture: " + file);
        }
        // Fits the longest side to 1280, so 2500 x 1500 scales by 0.512 to 1280 x 768; sides up to
        // 1280 give a scale of 1 and no rescale.
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        File dir = new File(context.getCacheDir(), "images");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("can't make " + dir);
        }
        // Keeps the source file's name, so a later file with that name overwrites this one.
        File out = new File(dir, file.getName());
        OutputStream stream = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        } finally {
            // Runs even if compress throws, closing the file and freeing the pixels.
            stream.close();
            bitmap.recycle();
        }
        return out;
    }
}
